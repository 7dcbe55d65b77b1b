/*
 * Exercises StudyDataManager on Robolectric's SQLite. Listen records are saved, looked up by
 * paper, part, question and task, overwritten, removed by a negative score, and deleted per paper
 * and task. Video durations are stored under a string key and replaced on a second save. setUp
 * clears both static instances and sets the session user before getInstance runs, so a test does
 * not reuse instances left by an earlier one.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player.UserSession;

/**
 * StudyDataManager on Robolectric's SQLite
 */
@RunWith(RobolectricTestRunner.class)
public class StudyDataManagerTest {

    private StudyDataManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper.instance = null;
        StudyDataManager.instance = null;
        UserSession.getInstance().saveUserInfo("{\"userId\":7,\"username\":\"13800000001\"}");
        manager = StudyDataManager.getInstance(context);
    }

    @Test
    public void listenRecordIsSavedFoundUpdatedAndDeleted() {
        manager.saveListenRecord(record(8.0, "A"));
        // The four ids follow record(): paper 11, part 2, question 3, task 5.
        ListenRecord found = manager.findListenRecord(11, 2, 3, 5);
        assertNotNull(found);
        assertEquals("A", found.getUserAnswer());

        // saving the same question again updates that row
        manager.saveListenRecord(record(6.0, "B"));
        assertEquals("B", manager.findListenRecord(11, 2, 3, 5).getUserAnswer());

        // a negative score marks an unanswered question
        manager.saveListenRecord(record(-2.0, ""));
        assertNull(manager.findListenRecord(11, 2, 3, 5));

        manager.saveListenRecord(record(6.0, "C"));
        // Deletes by paper 11 and task 5, so the question 3 row saved just before goes with it.
        manager.deleteListenRecords(11, 5);
        assertNull(manager.findListenRecord(11, 2, 3, 5));
    }

    @Test
    public void videoTimeIsKeptPerLessonAndLevel() {
        // The second save under the same key replaces 30 with 45 instead of adding a row, and a
        // different key is still absent.
        manager.saveVideoTime("101&2", 30);
        manager.saveVideoTime("101&2", 45);
        assertEquals(45, manager.findVideoTime("101&2").getDuration());
        assertNull(manager.findVideoTime("101&3"));

        manager.deleteVideoTimes("101&2");
        assertNull(manager.findVideoTime("101&2"));
    }

    /**
     * Fixed ids make every save in the test target the same question, so only the score and the
     * answer change between calls.
     */
    private static ListenRecord record(double score, String answer) {
        ListenRecord record = new ListenRecord();
        record.setUserName("13800000001");
        record.setPaperId(11);
        record.setPartId(2);
        record.setQuestionId(3);
        record.setTaskId(5);
        record.setScore(score);
        record.setUserAnswer(answer);
        return record;
    }
}
