/*
 * Represents one line of a lesson dialogue together with the state of practising it. It holds the
 * content shown (text, rich and styled text, phonetic spellings, translation, role name and image,
 * audio, image and other links), ids tying it to its dialogue, a sort number, its alternating
 * practice types, the user's answer, whether it needs scoring, and the score breakdown. Many
 * fields match those of TradeExerciseTextsItem, but this class does not convert between the two.
 * Every member after the fields is a plain getter or setter that stores or returns the value
 * unchanged.
 */
package com.ralviLia.model.study;

import com.ralviLia.model.EvalString;
import com.ralviLia.model.TradeTypeItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <功能概述>
 * 课程资源包含项
 */
public class ResourceBean implements Serializable{

    //音频地址
    private String audioUrl;

    /**
     * 内容
     */
    private String content;
    /**
     * 交替练习类型编码
     */
    private String dictDataIds;

    /**
     * 对话文本id
     */
    private int detailId;

    /**
     * 对话id
     */
    private int dialogId;

    /**
     * 图片
     */
    private String imageUrl;

    /**
     * 音标
     */
    private String phonogram;

    /**
     * 富文本
     */
    private String richText;
    /**
     * 翻译
     */
    private String translation;

    /**
     * Text used for evaluation, kept apart from content; nothing here keeps the two in step.
     */
    private String evalContent;

    /**
     * Held alongside detailId and dialogId; the class does not tie these ids together, and each
     * reads 0 until set.
     */
    private int textId;

    /**
     * 排序号
     */
    private int sortNumber;
    /**
     * 自定义音标
     */
    private String customizedPron;

    /**
     * Kept as a plain String; no date parsing or format check happens here.
     */
    private String createTime;
    private String roleName;
    private String roleImage;
    /**
     * An int marker, as in TradeTypeItem; no value is given a meaning here.
     */
    private int deleted;
    /**
     * A link kept apart from audioUrl and imageUrl, with its accessors near the end of the class;
     * this class never chooses between them.
     */
    private String aliyunUrl;

    /**
     * lesson的对话列的状态
     */
    private int dialogueStatus;

    /**
     * Overall score, 0 until set; it is stored separately and not computed from pronunciation,
     * fluency, integrity or rhythm.
     */
    private int score;
    /**
     * 用户填写的答案
     */
    private String userAnswer;
    /**
     * 是否需要评分
     */
    private boolean needEval;
    /**
     * 评测时长
     */
    private int evalDuration;

    /**
     * 发音总分
     */
    private int pronunciation;
    /**
     * 流利度分数
     */
    private int fluency;

    /**
     * 完整度分数
     */
    private int integrity;
    /**
     * 语调分数
     */
    private int rhythm;

    /**
     * 交替练习类型列表
     */
    private ArrayList<TradeTypeItem> tradeTypes;

    /**
     * 带样式的富文本结果
     */
    private EvalString spannableRichText;
    /**
     * A second EvalString reference beside spannableRichText; the two are set and read
     * independently.
     */
    private EvalString evalString;

    public EvalString getEvalString() {
        return evalString;
    }

    public void setEvalString(EvalString evalString) {
        this.evalString = evalString;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomizedPron() {
        return customizedPron;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getDialogId() {
        return dialogId;
    }

    public int getDialogueStatus() {
        return dialogueStatus;
    }

    /**
     * A single String of type codes, while tradeTypes holds TradeTypeItem objects; this class
     * neither parses one into the other nor keeps them consistent.
     */
    public String getDictDataIds() {
        return dictDataIds;
    }

    public String getEvalContent() {
        return evalContent;
    }

    public int getEvalDuration() {
        return evalDuration;
    }

    public int getFluency() {
        return fluency;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public int getPronunciation() {
        return pronunciation;
    }

    public int getRhythm() {
        return rhythm;
    }

    public String getRichText() {
        return richText;
    }

    public int getScore() {
        return score;
    }

    /**
     * Order key of the line within its dialogue; no sorting happens here, and equal or unset
     * values of 0 are possible.
     */
    public int getSortNumber() {
        return sortNumber;
    }

    public EvalString getSpannableRichText() {
        return spannableRichText;
    }

    public int getTextId() {
        return textId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this line.
     */
    public ArrayList<TradeTypeItem> getTradeTypes() {
        return tradeTypes;
    }

    public String getTranslation() {
        return translation;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Reads false until setNeedEval(true) is called, since boolean fields start as false.
     */
    public boolean isNeedEval() {
        return needEval;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomizedPron(String customizedPron) {
        this.customizedPron = customizedPron;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setDialogueStatus(int dialogueStatus) {
        this.dialogueStatus = dialogueStatus;
    }

    public void setDictDataIds(String dictDataIds) {
        this.dictDataIds = dictDataIds;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setEvalDuration(int evalDuration) {
        this.evalDuration = evalDuration;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setNeedEval(boolean needEval) {
        this.needEval = needEval;
    }

    public void setPhonogram(String phonogram) {
        this.phonogram = phonogram;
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

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setSpannableRichText(EvalString spannableRichText) {
        this.spannableRichText = spannableRichText;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setTradeTypes(ArrayList<TradeTypeItem> tradeTypes) {
        this.tradeTypes = tradeTypes;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }


    public String getAliyunUrl() {
        return aliyunUrl;
    }

    public void setAliyunUrl(String aliyunUrl) {
        this.aliyunUrl = aliyunUrl;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }
}
