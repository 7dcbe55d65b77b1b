// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served). The service scores speech
// against a reference text; this stand-in scores on the device from the audio it is given: the audio is cut
// into 20 ms frames and a frame counts as voiced when its loudness (RMS) is above VOICE_RMS. The reference
// text is expected to take WORD_MS of voice per word: completion = voiced time / expected time, fluency =
// voiced share of the span from the first to the last voiced frame, accuracy = completion scaled by loudness.
// Each word gets the frames of its share of that span, in order. Silence or no audio scores 0.
package com.tencent.taisdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TAIOralEvaluation {
    public static final int SAMPLE_RATE = 16000;
    public static final int FRAME_MS = 20;
    public static final double VOICE_RMS = 500;
    public static final double FULL_RMS = 2000;
    public static final int WORD_MS = 350;

    private TAIOralEvaluationListener listener;
    private final Map<String, ByteArrayOutputStream> sessions = new HashMap<>();

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    /** Takes one piece of the session's audio; the last piece (bEnd) yields the result through the listener. */
    public void oralEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationData data) {
        if (param.refText == null || splitWords(param.refText).isEmpty()) {
            sessions.remove(param.sessionId);
            listener.onEvaluationError(new TAIError(TAIError.ERROR_PARAM, "评测文本为空"));
            return;
        }
        ByteArrayOutputStream audio = sessions.get(param.sessionId);
        if (audio == null) {
            audio = new ByteArrayOutputStream();
            sessions.put(param.sessionId, audio);
        }
        if (data.audio != null) {
            audio.write(data.audio, 0, data.audio.length);
        }
        if (data.bEnd) {
            sessions.remove(param.sessionId);
            listener.onEvaluationData(data, evaluate(param, audio.toByteArray()));
        }
    }

    static List<String> splitWords(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.split("[^A-Za-z0-9']+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    static TAIOralEvaluationRet evaluate(TAIOralEvaluationParam param, byte[] pcm) {
        int frameSamples = SAMPLE_RATE * FRAME_MS / 1000;
        int frames = pcm.length / 2 / frameSamples;
        double[] rms = new double[frames];
        int first = -1, last = -1, voiced = 0;
        double voicedRms = 0;
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = 0; i < frameSamples; i++) {
                int at = (f * frameSamples + i) * 2;
                short sample = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
                sum += (double) sample * sample;
            }
            rms[f] = Math.sqrt(sum / frameSamples);
            if (rms[f] > VOICE_RMS) {
                if (first < 0) first = f;
                last = f;
                voiced++;
                voicedRms += rms[f];
            }
        }
        List<String> words = splitWords(param.refText);
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = param.sessionId;
        ret.audioUrl = "";
        double loudness = voiced == 0 ? 0 : Math.min(1, voicedRms / voiced / FULL_RMS);
        ret.pronCompletion = Math.min(1, (double) voiced * FRAME_MS / (words.size() * WORD_MS));
        ret.pronFluency = voiced == 0 ? 0 : (double) voiced / (last - first + 1);
        ret.pronAccuracy = 100 * ret.pronCompletion * (0.5 + 0.5 * loudness);
        ret.suggestedScore = ret.pronAccuracy * 0.6 + ret.pronFluency * 100 * 0.2 + ret.pronCompletion * 100 * 0.2;
        int span = voiced == 0 ? 0 : last - first + 1;
        for (int w = 0; w < words.size(); w++) {
            TAIOralEvaluationWord word = new TAIOralEvaluationWord();
            word.word = words.get(w);
            int from = voiced == 0 ? 0 : first + span * w / words.size();
            int to = voiced == 0 ? 0 : first + span * (w + 1) / words.size();
            int wordVoiced = 0;
            for (int f = from; f < to; f++) {
                if (rms[f] > VOICE_RMS) wordVoiced++;
            }
            word.beginTime = from * FRAME_MS;
            word.endTime = to * FRAME_MS;
            double share = to > from ? (double) wordVoiced / (to - from) : 0;
            double wordCompletion = Math.min(1, (double) wordVoiced * FRAME_MS / WORD_MS);
            word.pronAccuracy = 100 * wordCompletion * (0.5 + 0.5 * loudness);
            word.pronFluency = share;
            word.matchTag = wordVoiced > 0 ? TAIOralEvaluationWord.MATCH : TAIOralEvaluationWord.MISSING;
            ret.words.add(word);
        }
        return ret;
    }
}
