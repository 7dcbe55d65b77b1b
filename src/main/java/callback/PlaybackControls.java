package callback;

import androidx.annotation.NonNull;

import app.player.MediaServiceProxy;

/**
 * 跟读页面（TradeTextDetailActivity、ResourceReadActivity）提供给其中每一页（句子/对话）的操作：
 * 共用的播放器、停止播放我的录音、上一句、下一句
 */
public interface PlaybackControls {

    /** 页面共用的播放器 */
    @NonNull
    MediaServiceProxy getAudioPlayer();

    /** 页内开始播放原音前，停止页面正在播放的我的录音 */
    void onPlaybackReset();

    /** 上一句 */
    void showPreviousPage();

    /** 下一句 */
    void showNextPage();
}
