/*
 * Records speech through EvaluationManagerKt, with ShadowAudioRecord fed by microphone(), stops
 * after 600 ms and waits for the scoring callback. A spoken sentence scores above 80 with all four
 * words matched and its audio saved. Silence scores zero with words missing, and an empty text
 * gives a parameter error and no result. Recorded collects each callback and counts its latch down
 * on the first result or error. tearDown releases the manager and clears the audio source, so one
 * test's input does not reach the next.
 */
package com.ralviLia.speech;

import static com.ralviLia.ui.home.activity.CoursesTestSupport.microphone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralviLia.model.EvalString;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import audio.EvalStringParser;

/** Oral evaluation: recording through AudioRecorder, scored by the TAI stand-in; silence and a missing text. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationManagerTest {

    private static final String TEXT = "How are you today";

    /**
     * Start and stop only set flags; the result callback and both error callbacks end the wait.
     */
    static class Recorded implements EvaluationManagerKt.EvaluationCallback {
        final CountDownLatch done = new CountDownLatch(1);
        boolean started, stopped;
        TAIOralEvaluationRet result;
        TAIError error;

        @Override public void onRecordStart() { started = true; }
        @Override public void onRecordStop() { stopped = true; }
        @Override public void onEvaluationResult(TAIOralEvaluationRet r, TAIOralEvaluationData d) { result = r; done.countDown(); }
        @Override public void onEvaluationError(TAIError e) { error = e; done.countDown(); }
        @Override public void onRecordError(TAIError e) { error = e; done.countDown(); }
    }

    private Recorded record(String text, String fileName) throws InterruptedException {
        EvaluationManagerKt manager = EvaluationManagerKt.INSTANCE;
        Recorded cb = new Recorded();
        // 0L, false and the trailing null are the same in every test, and the file name is what
        // buildAudioPath later resolves.
        manager.startRecording(RuntimeEnvironment.getApplication(), text, 0L, false, fileName, cb, null);
        // Gives the recorder time to capture audio before it is stopped.
        Thread.sleep(600);
        manager.stopRecording(cb);
        assertTrue(cb.done.await(10, TimeUnit.SECONDS));
        return cb;
    }

    @After
    public void tearDown() {
        EvaluationManagerKt.INSTANCE.release();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void spokenSentenceIsScoredAndSaved() throws Exception {
        microphone(8000);
        // The session id is generated before recording and put into the file name, so the result's
        // sessionId and the saved path can be matched to it.
        String session = EvaluationManagerKt.INSTANCE.generateSessionId();
        String fileName = "tradeType_text_7" + session + ".mp3";
        Recorded cb = record(TEXT, fileName);

        assertTrue(cb.started);
        assertTrue(cb.stopped);
        assertNull(cb.error);
        assertEquals(session, cb.result.sessionId);
        assertTrue(cb.result.suggestedScore > 80);
        assertEquals(4, cb.result.words.size());
        for (TAIOralEvaluationWord w : cb.result.words) {
            assertEquals(TAIOralEvaluationWord.MATCH, w.matchTag);
        }
        // Kind text, id 7 and the session rebuild the file name tradeType_text_7 + session + .mp3,
        // so both path builders must agree.
        String path = EvaluationManagerKt.INSTANCE.buildTradeAudioPath("text", 7, cb.result.sessionId);
        assertEquals(EvaluationManagerKt.INSTANCE.buildAudioPath(fileName), path);
        assertTrue(new File(path).length() > 44 + 16000);
        // Once the callback has fired, evaluation is no longer running.
        assertTrue(!EvaluationManagerKt.INSTANCE.isEvaluating());

        // The result becomes one span per word. In How are you today, the third word starts at
        // index 8.
        EvalString evalString = EvalStringParser.parse(cb.result, TEXT);
        assertEquals(4, evalString.getEvalSpans().size());
        // The first word was matched in a high-scoring result, so it gets COLOR_GOOD.
        assertEquals(EvalStringParser.COLOR_GOOD, evalString.getEvalSpans().get(0).getForegroundColor());
        assertEquals(8, evalString.getEvalSpans().get(2).getStartIndex());
    }

    @Test
    public void silenceScoresZero() throws Exception {
        microphone(0);
        EvaluationManagerKt.INSTANCE.generateSessionId();
        Recorded cb = record(TEXT, "silence.mp3");

        assertNull(cb.error);
        assertEquals(0.0, cb.result.suggestedScore, 0.001);
        // With microphone(0) the first word is tagged MISSING, and the parser colours it
        // COLOR_POOR.
        assertEquals(TAIOralEvaluationWord.MISSING, cb.result.words.get(0).matchTag);
        assertEquals(EvalStringParser.COLOR_POOR, EvalStringParser.parse(cb.result, TEXT).getEvalSpans().get(0).getForegroundColor());
    }

    @Test
    public void missingTextIsAnEvaluationError() throws Exception {
        microphone(8000);
        EvaluationManagerKt.INSTANCE.generateSessionId();
        Recorded cb = record("", "empty.mp3");

        // An empty text reaches the evaluation error path with ERROR_PARAM instead of producing a
        // result.
        assertNull(cb.result);
        assertNotNull(cb.error);
        assertEquals(TAIError.ERROR_PARAM, cb.error.code);
    }
}
