/*
 * OrmLite entity for the VideoTimeData table, holding a watch duration for one user, lesson and
 * level. StudyDataManager builds these from a "lessonId&level" string and keeps one row per
 * userId, lessonId and level, replacing the duration on each save.
 */
package app.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VideoTimeData")
public class VideoTimeRecord {

    /**
     * Generated on insert; saveVideoTime copies an existing row's id here so createOrUpdate
     * overwrites that row.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long userId;
    @DatabaseField
    private int lessonId;
    @DatabaseField
    private int level;
    /**
     * Stored exactly as passed to saveVideoTime, with no unit conversion in this class.
     */
    @DatabaseField
    private long duration;

    public long getDuration() {

        return this.duration;
    }

    public int getId() {

        return this.id;
    }

    public int getLessonId() {

        return this.lessonId;
    }

    public int getLevel() {

        return this.level;
    }

    public long getUserId() {

        return this.userId;
    }

    public void setDuration(long duration) {

        this.duration = duration;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setLessonId(int lessonId) {

        this.lessonId = lessonId;
    }

    public void setLevel(int level) {

        this.level = level;
    }

    public void setUserId(long userId) {

        this.userId = userId;
    }
}
