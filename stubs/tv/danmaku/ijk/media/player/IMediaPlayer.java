// Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer), which no registry
// serves. NiceVideoPlayer hands it out for the calls the app makes on the playing media player.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void setVolume(float leftVolume, float rightVolume);
}
