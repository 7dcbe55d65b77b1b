/*
 * Holds one sentence of a dialog with its translation, speaking role, audio locations and the
 * scores of a spoken evaluation, as a mutable bean that other code fills through setters and reads
 * through getters. No method does more than read or write its own field, so nothing is checked or
 * derived: unset strings and evalString stay null, ints stay 0 and needEval stays false. Instances
 * are Serializable, and LessonDialogItem's nested dialogList keeps them in its detailList.
 */
package com.ralviLia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change fail to deserialize.
 */
public class DialogDetailItem implements Serializable {
    //句子原文
    private String content;
    //句子原文带样式
    private String richText;
    //句子翻译结果
    private String translation;
    //角色名称
    private String roleName;
    //角色image
    private String roleImage;
    //句子排序数字
    private int sortNumber;
    //是否需要评分
    private boolean needEval;
    //句子语音地址
    private String audioUrl;
    //阿里云URL地址
    private String aliyunUrl;
    //得分
    private int score;
    //流利度
    private int fluency;
    //完整度
    private int integrity;
    //发音
    private int pronunciation;
    //评测数据
    private EvalString evalString;
    //评测文件的文字内容
    private String evalContent;
    //评测时长
    private int evalDuration;
    //创建时间
    private String createTime;
    private int deleted;
    private String customizedPron;
    //用户录入答案
    private String userAnswer;
    private int detailId;
    //对话id
    private int dialogId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * The sort number is only stored; nothing in this class orders items by it, so callers must
     * sort a detail list themselves if order matters.
     */
    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAliyunUrl(String aliyunUrl) {
        this.aliyunUrl = aliyunUrl;
    }

    /**
     * score, fluency, integrity and pronunciation are independent ints: score is not computed from
     * the other three here, no range is enforced, and each must be set separately.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setPronunciation(int pronunciation) {
        this.pronunciation = pronunciation;
    }

    /**
     * Serializing this item with a non-null evalString requires EvalString to be Serializable as
     * well, otherwise writeObject throws NotSerializableException.
     */
    public void setEvalString(EvalString evalString) {
        this.evalString = evalString;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setEvalDuration(int evalDuration) {
        this.evalDuration = evalDuration;
    }

    public void setCustomizedPron(String customizedPron) {
        this.customizedPron = customizedPron;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public String getTranslation() {
        return translation;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAliyunUrl() {
        return aliyunUrl;
    }

    public int getScore() {
        return score;
    }

    public int getFluency() {
        return fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public int getEvalDuration() {
        return evalDuration;
    }

    public EvalString getEvalString() {
        return evalString;
    }

    public String getCustomizedPron() {
        return customizedPron;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * needEval defaults to false, so an item built without a call to setNeedEval reports that no
     * evaluation is needed.
     */
    public boolean isNeedEval() {
        return needEval;
    }

    public void setNeedEval(boolean needEval) {
        this.needEval = needEval;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getDialogId() {
        return dialogId;
    }


    /**
     * createTime is kept as a String exactly as set; no date parsing or format check happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
