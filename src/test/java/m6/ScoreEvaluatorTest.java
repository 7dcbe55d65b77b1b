/*
 * Tests ScoreEvaluator under Robolectric against a local StandInServer. Each setUp starts the
 * server, reads the OSS upload settings from it, clears the DatabaseHelper and StudyDataManager
 * singletons and saves user 7 in the session. Each test then saves a ListenRecord, hands the
 * evaluator one ListenActionItem and blocks until the listener reports a count of 0. The first
 * test writes a real tone file and checks the score range, the full score, the upload key and the
 * object the server received. The second test points at a file that does not exist and checks that
 * the question is listed as failed.
 */
package m6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.ralviLia.model.ListenActionItem;
import com.ralviLia.model.ListenQuestionItem;
import com.ralviLia.speech.AudioRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.db.DatabaseHelper;
import app.db.ListenRecord;
import app.db.StudyDataManager;
import app.player.OssConfigProvider;
import app.player.UserSession;
import server.StandInServer;

/** A paper's recorded answer is scored through the TAI stand-in, uploaded, and kept in its ListenRecord. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = launcher.Launcher.NumericAddressShadow.class)
public class ScoreEvaluatorTest {

    private StandInServer server;
    private StudyDataManager records;
    private ScoreEvaluator evaluator;

    @Before
    public void setUp() throws Exception {
        // Robolectric's MimeTypeMap knows no extensions until they are added, so this maps mp3 for
        // any code under test that looks up the type of the .mp3 files used below.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        server = StandInServer.start();
        // This must run after the server has started, because it uses its baseUrl. The "\\A"
        // delimiter makes the Scanner return the whole body as one token, and only its "data"
        // field is passed on as the config string.
        try (InputStream in = new URL(server.baseUrl() + "/hn-english-api/api/base-data/oss-upload-info").openStream()) {
            OssConfigProvider.getInstance().setConfig(
                    new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optString("data"));
        }
        Context context = RuntimeEnvironment.getApplication();
        // Nulling both static fields means the getInstance calls below cannot return instances
        // kept from an earlier test.
        DatabaseHelper.instance = null;
        StudyDataManager.instance = null;
        // The username matches the one set on the seeded record in recordedAnswer, and it is saved
        // before the managers are created.
        UserSession.getInstance().saveUserInfo("{\"userId\":7,\"username\":\"13800000001\"}");
        records = StudyDataManager.getInstance(context);
        evaluator = ScoreEvaluator.getInstance(context);
        // ScoreEvaluator's singleton is not nulled like the other two, so clear() resets whatever
        // totals and failed questions it still holds.
        evaluator.clear();
    }

    @After
    public void tearDown() {
        // The server is stopped after each test, so the next setUp starts a new one.
        server.stop();
    }

    /** What the paper screen does when an answer has been recorded: a record at -2, then addAction. */
    private ListenActionItem recordedAnswer(String recordFile) {
        ListenQuestionItem question = new ListenQuestionItem();
        question.setId(31);
        // The question's score of 10 is the expected allScore and the upper bound checked in the
        // first test.
        question.setScore(10);
        question.setAnswer("good morning");
        question.setEvalContent("Good morning");
        ListenActionItem action = new ListenActionItem();
        action.setQuestionList(Collections.singletonList(question));
        action.setPaperId(4);
        action.setPartId(2);
        // The paper, part, question and task ids set here (4, 2, 31, -1) are the same four keys
        // findListenRecord is called with.
        action.setTaskId(-1);
        action.setRecordFile(recordFile);
        ListenRecord record = new ListenRecord();
        record.setUserName("13800000001");
        record.setPaperId(4);
        record.setPartId(2);
        record.setQuestionId(31);
        record.setTaskId(-1);
        // A score of -2 is the state that findListenRecord does not return: the missing-recording
        // test relies on it giving null while the score stays at -2.
        record.setScore(-2.0);
        records.saveListenRecord(record);
        return action;
    }

    /** Waits for the end of the round (onEvaluated(0)). */
    private void evaluate(ListenActionItem action) throws InterruptedException {
        // The listener may be called with other counts during the round, and only a count of 0
        // releases the latch.
        final CountDownLatch done = new CountDownLatch(1);
        evaluator.setListener(new ScoreListener() {
            @Override
            public void onEvaluated(int evaluatedCount) {
                if (evaluatedCount == 0) {
                    done.countDown();
                }
            }
        });
        evaluator.addAction(action, 1);
        // The 30-second bound makes a stalled round fail instead of hanging the test run.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // This holds for both a scored round and a failed one.
        assertFalse(evaluator.isEvaluated());
    }

    @Test
    public void recordedAnswerIsScoredAndUploaded() throws Exception {
        // one second of a loud tone: voiced for both words
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "4_2_31.mp3");
        // Each sample takes two bytes, so pcm.length / 2 samples at SAMPLE_RATE make one second.
        byte[] pcm = new byte[AudioRecorder.SAMPLE_RATE * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            // The tone is a 440 Hz sine at amplitude 8000, well inside the 16-bit range of ±32767.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / AudioRecorder.SAMPLE_RATE));
            // Samples are stored low byte first, the little-endian order of WAV PCM data.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // The header takes the data length and goes before the samples, so the file is WAV
            // data even though its name ends in .mp3.
            out.write(AudioRecorder.wavHeader(pcm.length));
            out.write(pcm);
        }

        evaluate(recordedAnswer(wav.getPath()));

        assertEquals(1, evaluator.getTotal());
        assertEquals(1, evaluator.getEvaluated());
        assertTrue(evaluator.getFailedQuestions().isEmpty());
        ListenRecord record = records.findListenRecord(4, 2, 31, -1);
        // The score must be above half the question's 10 points and no more than 10.
        assertTrue(record.getScore() > 5 && record.getScore() <= 10);
        assertEquals(10.0, record.getAllScore(), 0);
        // The key ends with the recording's file name, 4_2_31.mp3.
        String key = "debug/android_4_2_31.mp3";
        assertTrue(record.getWebRecordAudio().endsWith("/" + key));
        // The server keeps what was uploaded under the key, so a non-null value means the bytes
        // arrived.
        assertNotNull(server.uploadedObject(key));
    }

    @Test
    public void missingRecordingIsLeftForAnotherRound() throws Exception {
        // This file is never created.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.mp3");

        evaluate(recordedAnswer(missing.getPath()));

        assertEquals(0, evaluator.getEvaluated());
        assertEquals(1, evaluator.getFailedQuestions().size());
        // A null result means the record was left at -2, so the question is still open for a later
        // round.
        assertNull(records.findListenRecord(4, 2, 31, -1)); // still at -2: not scored
    }
}
