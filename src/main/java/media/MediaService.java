/*
 * Declares the playback service's operations in the shape of a generated AIDL interface, where
 * every call can throw RemoteException. Stub is the base class a service implements and hands out
 * as its binder. Its constructor registers the object under DESCRIPTOR, and asInterface looks up
 * that registration to give the caller the same object back.
 */
package media;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralviLia.aidl.AudioPlayItem;

import java.util.List;

/**
 * 播放服务接口（按 AIDL 接口的样子手写；服务与应用在同一进程，Stub 直接交出本地对象）
 */
public interface MediaService extends IInterface {

    void registerCallback(MediaCallback callback) throws RemoteException;

    void setPlaylist(List<AudioPlayItem> playlist) throws RemoteException;

    /** 把当前播放列表填入 playlist */
    void fillPlaylist(List<AudioPlayItem> playlist) throws RemoteException;

    void addItem(AudioPlayItem item) throws RemoteException;

    void clearPlaylist() throws RemoteException;

    /** 播放（或暂停/继续）地址为 url 的一项 */
    void playByUrl(String url) throws RemoteException;

    /** 播放（或暂停/继续）名称为 name 的一项 */
    void playByName(String name) throws RemoteException;

    void playNext() throws RemoteException;

    boolean pause() throws RemoteException;

    void resume() throws RemoteException;

    boolean stop() throws RemoteException;

    void release() throws RemoteException;

    /** 跳到百分比位置 (0-100) */
    void seekTo(int percent) throws RemoteException;

    void setPlayMode(int playMode) throws RemoteException;

    int getPlayMode() throws RemoteException;

    int getPlayState() throws RemoteException;

    int getIndex() throws RemoteException;

    AudioPlayItem getCurrentItem() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    /** 已播放的百分比 */
    int getBufferedPosition() throws RemoteException;

    void setLooping(boolean loop) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    /** 设置倍速并播放名称为 name 的一项 */
    void configure(float speed, String name) throws RemoteException;

    void updateNotification(Bitmap bitmap, String title, String content, boolean play) throws RemoteException;

    abstract class Stub extends Binder implements MediaService {
        public static final String DESCRIPTOR = "media.MediaService";

        public Stub() {
            // Registers this object as the local interface for DESCRIPTOR, which is what
            // queryLocalInterface in asInterface finds.
            attachInterface(this, DESCRIPTOR);
        }

        public static MediaService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // There is no proxy. A binder from another process, or one for a different descriptor,
            // yields null rather than a remote wrapper.
            return local instanceof MediaService ? (MediaService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}
