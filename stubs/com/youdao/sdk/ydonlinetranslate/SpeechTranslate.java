// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate.SpeechTranslate), which no registry
// serves: a plain stand-in of the speech translation service. It hears only the English phrases of its own small
// dictionary (PhraseRecogniser: templates spoken by FreeTTS, which speaks only English, so Chinese speech is never
// heard): the answer (on a background thread, as the SDK's) gives the phrase heard as the recognised text and the
// phrase with its dictionary translation, in the direction asked, as the translation; when nothing is heard both
// texts are empty. It answers no translated speech (no tts_results): FreeTTS can't speak the Chinese that English
// is translated into. A request without a recording, or towards "detect the language", is refused as the service
// refuses it (codes 101 and 102).
package com.youdao.sdk.ydonlinetranslate;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.youdao.sdk.app.Language;

public final class SpeechTranslate {

    private final SpeechTranslateParameters parameters;

    private SpeechTranslate(SpeechTranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static SpeechTranslate getInstance(SpeechTranslateParameters parameters) {
        return new SpeechTranslate(parameters);
    }

    /** Translates the recording (Base64 of a 16 kHz 16-bit mono WAV file). */
    public void lookup(String audioBase64, String requestId, SpeechTranslateListener listener) {
        new Thread(() -> {
            if (audioBase64 == null || audioBase64.isEmpty()) {
                listener.onError(SpeechTranslateHelper.TranslateErrorCode.INPUT_PARAM_ILLEGAL, requestId);
            } else if (parameters.to == Language.AUTO) {
                listener.onError(SpeechTranslateHelper.TranslateErrorCode.LANGUAGE_NOT_SUPPORTED, requestId);
            } else {
                listener.onResult(answer(requestId, heard(audioBase64)).toString(), requestId);
            }
        }, "SpeechTranslate").start();
    }

    /** The dictionary entry {English, Chinese} heard in the recording, or null. */
    private String[] heard(String audioBase64) {
        if (parameters.from != Language.ENGLISH) {
            return null;
        }
        byte[] wav = Base64.decode(audioBase64, Base64.DEFAULT);
        short[] samples = new short[Math.max(0, (wav.length - 44) / 2)];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((wav[44 + 2 * i] & 0xff) | (wav[45 + 2 * i] << 8));
        }
        int phrase = PhraseRecogniser.recognise(samples);
        return phrase < 0 ? null : PhraseRecogniser.PHRASES[phrase];
    }

    private String text(String[] entry, Language language) {
        return entry == null ? "" : entry[language == Language.CHINESE ? 1 : 0];
    }

    private JsonObject answer(String requestId, String[] entry) {
        JsonObject header = new JsonObject();
        header.addProperty("code", 0);
        header.addProperty("message", "success");
        header.addProperty("sid", requestId);
        header.addProperty("status", 2);

        JsonObject recognition = new JsonObject();
        recognition.addProperty("encoding", "utf8");
        recognition.addProperty("format", "plain");
        recognition.addProperty("text", text(entry, parameters.from));
        recognition.addProperty("status", 2);

        JsonObject sentence = new JsonObject();
        sentence.addProperty("src", text(entry, parameters.from));
        sentence.addProperty("dst", text(entry, parameters.to));
        sentence.addProperty("is_final", 1);
        sentence.addProperty("wb", 0);
        sentence.addProperty("we", 0);
        JsonObject translation = new JsonObject();
        translation.addProperty("encoding", "utf8");
        translation.addProperty("format", "json");
        translation.addProperty("text", sentence.toString());
        translation.addProperty("status", 2);

        JsonObject payload = new JsonObject();
        payload.add("recognition_results", recognition);
        payload.add("streamtrans_results", translation);

        JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("payload", payload);
        return response;
    }
}
