/*
 * Holds one action of a listening paper: a step with an action type, a part id and position in
 * that part, a play duration and hint, local audio file names including an mp3 used for speech
 * scoring, a task id and a scoring counter. ListenPaperModel.isComplete reads actionType together
 * with fileName or fineNameMp3 to check that each action's audio exists on disk. An action may
 * also carry its own list of ListenQuestionItem entries.
 */
package com.ralviLia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * action 每一个试卷里的 语音的每一段都是一个action
 */
public class ListenActionItem {

    /**
     * Separate from questionList; nothing here keeps this flag in step with that list's contents.
     */
    private boolean hasQuestion = false;
    private int synchro;//文字歌词是否滚动
    private long questionId;//问题id
    /**
     * Typed as a String, so any yes/no meaning comes from its text or from being null.
     */
    private String recordFile;//是否需要录音
    private String fileName;//存储文件名
    private String playParams;//动作资源，包括文字，文件路径等
    private String playHint;//动作提示语
    /**
     * For actionType 4 and 5, ListenPaperModel.isComplete joins this name to the paper directory
     * and checks the file exists; for type 1 it uses fileName instead.
     */
    private String fineNameMp3;//口语评测时的mp3 文件名称
    private long playTime;//动作时长
    private String alyunFile;//阿里的音频
    private long partId;//所属part
    private int subPosition;//在part 中出现的顺序
    private long id;//动作id
    private int actionType;//动作类型
    private long taskId;//阿里云服务的taskId
    /**
     * Starts at 0 and changes only through setmEvaCount; this class never increments it itself.
     */
    private int mEvaCount = 0;//评分次数，用于连续多次评分等
    /**
     * Starts as an empty ArrayList, so getQuestionList is non-null unless setQuestionList is given
     * null; the setter stores the passed list without copying.
     */
    private List<ListenQuestionItem> questionList = new ArrayList<>();
    /**
     * An int here, while ListenPaperModel keeps its paper id as a long.
     */
    private int paperId;

    public int getActionType() {
        return actionType;
    }

    public String getAlyunFile() {
        return alyunFile;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFineNameMp3() {
        return fineNameMp3;
    }

    public long getId() {
        return id;
    }

    public int getPaperId() {
        return paperId;
    }

    public long getPartId() {
        return partId;
    }

    public String getPlayHint() {
        return playHint;
    }

    public String getPlayParams() {
        return playParams;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getQuestionId() {
        return questionId;
    }

    public List<ListenQuestionItem> getQuestionList() {
        return questionList;
    }

    public String getRecordFile() {
        return recordFile;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public int getSynchro() {
        return synchro;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getmEvaCount() {
        return mEvaCount;
    }

    public boolean isHasQuestion() {
        return hasQuestion;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAlyunFile(String alyunFile) {
        this.alyunFile = alyunFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFineNameMp3(String fineNameMp3) {
        this.fineNameMp3 = fineNameMp3;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public void setPlayHint(String playHint) {
        this.playHint = playHint;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionList(List<ListenQuestionItem> questionList) {
        this.questionList = questionList;
    }

    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public void setSynchro(int synchro) {
        this.synchro = synchro;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setmEvaCount(int mEvaCount) {
        this.mEvaCount = mEvaCount;
    }


}
