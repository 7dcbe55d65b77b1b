/*
 * Reports when a connection to a MediaService is made or lost.
 */
package listener;

import media.MediaService;

/**
 * 播放服务连接监听
 */
public interface ConnectionListener {
    void onConnected(MediaService service);

    void onDisconnected(MediaService service);
}
