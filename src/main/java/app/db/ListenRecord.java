/*
 * OrmLite entity for the ListenData table, holding one user's answer to one question together with
 * audio references, scores and answer text. StudyDataManager treats userName, paperId, partId,
 * questionId and taskId together as the row key when saving or finding. It deletes by userName,
 * paperId and taskId alone. The class only holds columns with plain getters and setters, and
 * OrmLite fills it from query results.
 */
package app.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ListenData")
public class ListenRecord {

    /**
     * Generated by the database on insert; saveListenRecord overwrites it with an existing row's
     * id so that createOrUpdate updates that row instead of adding another.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long paperId;
    @DatabaseField
    private long partId;
    @DatabaseField
    private long questionId;
    @DatabaseField
    private String recordAudio;
    @DatabaseField
    private String webRecordAudio;
    /**
     * findListenRecord treats a row whose score is negative as if no record existed.
     */
    @DatabaseField
    private double score;
    @DatabaseField
    private double allScore;
    /**
     * Stored user name rather than an id, and the first of the five key columns used for lookups.
     */
    @DatabaseField
    private String userName;
    @DatabaseField
    private String userAnswer;
    @DatabaseField
    private String answer;
    /**
     * Last key column; findListenRecord, saveListenRecord and deleteListenRecords all filter on
     * it.
     */
    @DatabaseField
    private long taskId;

    public double getAllScore() {

        return this.allScore;
    }

    public String getAnswer() {

        return this.answer;
    }

    public int getId() {

        return this.id;
    }

    public long getPaperId() {

        return this.paperId;
    }

    public long getPartId() {

        return this.partId;
    }

    public long getQuestionId() {

        return this.questionId;
    }

    public String getRecordAudio() {

        return this.recordAudio;
    }

    public double getScore() {

        return this.score;
    }

    public long getTaskId() {

        return this.taskId;
    }

    public String getUserAnswer() {

        return this.userAnswer;
    }

    public String getUserName() {

        return this.userName;
    }

    public String getWebRecordAudio() {

        return this.webRecordAudio;
    }

    public void setAllScore(double allScore) {

        this.allScore = allScore;
    }

    public void setAnswer(String answer) {

        this.answer = answer;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setPaperId(long paperId) {

        this.paperId = paperId;
    }

    public void setPartId(long partId) {

        this.partId = partId;
    }

    public void setQuestionId(long questionId) {

        this.questionId = questionId;
    }

    public void setRecordAudio(String recordAudio) {

        this.recordAudio = recordAudio;
    }

    public void setScore(double score) {

        this.score = score;
    }

    public void setTaskId(long taskId) {

        this.taskId = taskId;
    }

    public void setUserAnswer(String userAnswer) {

        this.userAnswer = userAnswer;
    }

    public void setUserName(String userName) {

        this.userName = userName;
    }

    public void setWebRecordAudio(String webRecordAudio) {

        this.webRecordAudio = webRecordAudio;
    }
}
