/*
 * OrmLite entity for the TextEvalData table, holding a user's numeric scores and answer text for
 * one dialog entry. Besides the numbers, it stores the evaluation result as JSON text: setEvalData
 * serializes an EvalString with Gson, and getEvalData parses it back.
 * StudyDataManager.saveTextEval matches rows on userId, detailId and dialogId and copies the
 * stored id into the incoming record before saving, so it keeps one row per such key.
 */
package app.db;

import com.google.gson.Gson;
import com.ralviLia.model.EvalString;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TextEvalData")
public class TextEvalRecord {

    /**
     * Generated by the database on insert; saveTextEval sets it to an existing row's id so that
     * row is overwritten.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int dialogId;
    @DatabaseField
    private long userId;
    @DatabaseField
    private int detailId;
    @DatabaseField
    private int score;
    @DatabaseField
    private int pronunciation;
    @DatabaseField
    private int rhythm;
    @DatabaseField
    private int integrity;
    @DatabaseField
    private int fluency;
    @DatabaseField
    private String userAnswer;
    /**
     * Holds JSON text; this class writes it only in setEvalData, so read it through getEvalData.
     */
    @DatabaseField
    private String evalString;
    @DatabaseField
    private String richText;
    @DatabaseField
    private String aliyunUrl;

    public String getAliyunUrl() {

        return this.aliyunUrl;
    }

    public int getDetailId() {

        return this.detailId;
    }

    public int getDialogId() {

        return this.dialogId;
    }

    /**
     * Parses the stored JSON into a new EvalString on each call, so changes to the returned object
     * are not saved until it is passed back to setEvalData. Gson returns null when the column is
     * null, for example on a row saved without evaluation data.
     */
    public EvalString getEvalData() {

        return new Gson().fromJson(this.evalString, EvalString.class);
    }

    public int getFluency() {

        return this.fluency;
    }

    public int getId() {

        return this.id;
    }

    public int getIntegrity() {

        return this.integrity;
    }

    public int getPronunciation() {

        return this.pronunciation;
    }

    public int getRhythm() {

        return this.rhythm;
    }

    public String getRichText() {

        return this.richText;
    }

    public int getScore() {

        return this.score;
    }

    public String getUserAnswer() {

        return this.userAnswer;
    }

    public long getUserId() {

        return this.userId;
    }

    public void setAliyunUrl(String aliyunUrl) {

        this.aliyunUrl = aliyunUrl;
    }

    public void setDetailId(int detailId) {

        this.detailId = detailId;
    }

    public void setDialogId(int dialogId) {

        this.dialogId = dialogId;
    }

    /**
     * Replaces the stored JSON with the Gson form of the given object.
     */
    public void setEvalData(EvalString evalString) {

        this.evalString = new Gson().toJson(evalString);
    }

    public void setFluency(int fluency) {

        this.fluency = fluency;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setIntegrity(int integrity) {

        this.integrity = integrity;
    }

    public void setPronunciation(int pronunciation) {

        this.pronunciation = pronunciation;
    }

    public void setRhythm(int rhythm) {

        this.rhythm = rhythm;
    }

    public void setRichText(String richText) {

        this.richText = richText;
    }

    public void setScore(int score) {

        this.score = score;
    }

    public void setUserAnswer(String userAnswer) {

        this.userAnswer = userAnswer;
    }

    public void setUserId(long userId) {

        this.userId = userId;
    }
}
