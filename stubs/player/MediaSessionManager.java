package player;
// TEMPORARY local verification stand-in (never in the repo)
public class MediaSessionManager {
    private static final MediaSessionManager I = new MediaSessionManager();
    public static MediaSessionManager getInstance() { return I; }
    public boolean handleBackPressed() { return false; }
    public void release() { }
    public void setCurrentPlayer(com.nicevideoplayer.NiceVideoPlayer p) { }
}
