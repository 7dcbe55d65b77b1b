// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves:
// hears the answer of a speech translation, on a background thread. The answer is the service's JSON:
// {"header":{code,message,sid,status},"payload":{"recognition_results":{text,..},
// "streamtrans_results":{text: JSON {src,dst,is_final,wb,we}},"tts_results":{audio: Base64,..}}}.
package com.youdao.sdk.ydonlinetranslate;

public interface SpeechTranslateListener {

    void onResult(String response, String requestId);

    void onError(SpeechTranslateHelper.TranslateErrorCode errorCode, String requestId);
}
