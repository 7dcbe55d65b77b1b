package audio;

/**
 * 录音评测过程的事件：状态变化（1 开始录音，4 等待评测结果，10 出错（errorCode < 0），12 评测完成（errorCode 为得分）），
 * 录音上传到阿里云后的地址，评测结果 JSON
 */
public interface PlaybackCallback {

    void onPlayState(int state, int errorCode);

    void onUploadResult(int code, String recordFileUrl);

    void onEvalJson(String jsonData);
}
