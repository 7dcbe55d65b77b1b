/*
 * Carries one lesson's self-assessment figures. These are completion scores for words, sentences,
 * culture and dialog, each with a display flag and a change flag, plus homework scores, several
 * dialog scores, a string-keyed map of dialog scores and overall totals. It holds state only:
 * nothing here computes a total from the parts or links one field to another, so keeping them
 * consistent is up to whoever fills it in.
 */
package com.ralviLia.model;

import java.util.Map;

public class SelfScoreItem {
    private double finishWord;//完成度得分单词
    /**
     * finishWord, finishSentence, finishCulture and finishDialog form one completion score per
     * category, and each category has matching display and change flags below.
     */
    private double finishSentence;
    private double finishCulture;
    private double finishDialog;
    private double homeworkScore;//课堂作业最后提交得分
    private double finishHomeworkScore;//课堂作业最后提交满分

    /**
     * Has no default value, so getDialogScoreMap returns null until setDialogScoreMap runs. The
     * setter stores the caller's map reference itself.
     */
    private Map<String, Double> dialogScoreMap;
    private String lessonName;
    /**
     * Holds one display flag per category, and these start out false like every boolean field
     * here.
     */
    private boolean displayWord;
    private boolean displaySentence;
    private boolean displayCulture;
    private boolean displayDialog;
    private boolean wordChange;
    private boolean sentenceChange;
    /**
     * The extra e is part of the field name and of its accessors isCultureChangee and
     * setCultureChangee, so renaming it changes the property name that callers use.
     */
    private boolean cultureChangee;
    private boolean dialogChange;
    /**
     * This is an int, while totalScore and the other scores are doubles, so a fractional total has
     * to be converted before setTotalAllScore accepts it.
     */
    private int totalAllScore;
    private double totalScore;//自我评价总分进度得分
    private double firstDialogScore;
    private double secondDialogScore;
    /**
     * This field is separate from finishDialog, and no code here ties it to firstDialogScore or
     * secondDialogScore.
     */
    private double finishDialogScore;
    /**
     * A plain flag with no logic attached to it in this class.
     */
    private boolean exerciseScoreUpdate;

    public Map<String, Double> getDialogScoreMap() {
        return dialogScoreMap;
    }

    public double getFinishCulture() {
        return finishCulture;
    }

    public double getFinishDialog() {
        return finishDialog;
    }

    public double getFinishDialogScore() {
        return finishDialogScore;
    }

    public double getFinishHomeworkScore() {
        return finishHomeworkScore;
    }

    public double getFinishSentence() {
        return finishSentence;
    }

    public double getFinishWord() {
        return finishWord;
    }

    public double getFirstDialogScore() {
        return firstDialogScore;
    }

    public double getHomeworkScore() {
        return homeworkScore;
    }

    public String getLessonName() {
        return lessonName;
    }

    public double getSecondDialogScore() {
        return secondDialogScore;
    }

    public int getTotalAllScore() {
        return totalAllScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public boolean isCultureChangee() {
        return cultureChangee;
    }

    public boolean isDialogChange() {
        return dialogChange;
    }

    public boolean isDisplayCulture() {
        return displayCulture;
    }

    public boolean isDisplayDialog() {
        return displayDialog;
    }

    public boolean isDisplaySentence() {
        return displaySentence;
    }

    public boolean isDisplayWord() {
        return displayWord;
    }

    public boolean isExerciseScoreUpdate() {
        return exerciseScoreUpdate;
    }

    public boolean isSentenceChange() {
        return sentenceChange;
    }

    public boolean isWordChange() {
        return wordChange;
    }

    public void setCultureChangee(boolean cultureChangee) {
        this.cultureChangee = cultureChangee;
    }

    public void setDialogChange(boolean dialogChange) {
        this.dialogChange = dialogChange;
    }

    public void setDialogScoreMap(Map<String, Double> dialogScoreMap) {
        this.dialogScoreMap = dialogScoreMap;
    }

    public void setDisplayCulture(boolean displayCulture) {
        this.displayCulture = displayCulture;
    }

    public void setDisplayDialog(boolean displayDialog) {
        this.displayDialog = displayDialog;
    }

    public void setDisplaySentence(boolean displaySentence) {
        this.displaySentence = displaySentence;
    }

    public void setDisplayWord(boolean displayWord) {
        this.displayWord = displayWord;
    }

    public void setExerciseScoreUpdate(boolean exerciseScoreUpdate) {
        this.exerciseScoreUpdate = exerciseScoreUpdate;
    }

    public void setFinishCulture(double finishCulture) {
        this.finishCulture = finishCulture;
    }

    public void setFinishDialog(double finishDialog) {
        this.finishDialog = finishDialog;
    }

    public void setFinishDialogScore(double finishDialogScore) {
        this.finishDialogScore = finishDialogScore;
    }

    public void setFinishHomeworkScore(double finishHomeworkScore) {
        this.finishHomeworkScore = finishHomeworkScore;
    }

    public void setFinishSentence(double finishSentence) {
        this.finishSentence = finishSentence;
    }

    public void setFinishWord(double finishWord) {
        this.finishWord = finishWord;
    }

    public void setFirstDialogScore(double firstDialogScore) {
        this.firstDialogScore = firstDialogScore;
    }

    public void setHomeworkScore(double homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setSecondDialogScore(double secondDialogScore) {
        this.secondDialogScore = secondDialogScore;
    }

    public void setSentenceChange(boolean sentenceChange) {
        this.sentenceChange = sentenceChange;
    }

    public void setTotalAllScore(int totalAllScore) {
        this.totalAllScore = totalAllScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setWordChange(boolean wordChange) {
        this.wordChange = wordChange;
    }

}
