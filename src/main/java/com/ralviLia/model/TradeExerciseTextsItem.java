/*
 * Holds one text of an alternating practice exercise. It keeps what is shown for the text
 * (content, rich and styled text, phonetic spellings, translation, audio and image links), the
 * category types it belongs to, the user's answer and a set of evaluation scores. Every member
 * after the fields is a plain getter or setter that stores or returns the value unchanged, with no
 * checks and no copying. Int fields read 0 and reference fields read null until set. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing fields stops older serialized instances from being read back.
 */
package com.ralviLia.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <功能概述>
 * 交替练习文本项
 */
public class TradeExerciseTextsItem implements Serializable{

    /**
     * Id of this text; it reads 0 until setTextId is called, so an unset id and an id of 0 look
     * the same.
     */
    private int textId;

    /**
     * 自定义音标
     */
    private String customizedPron;
    /**
     * 富文本
     */
    private String richText;

    /**
     * 翻译
     */
    private String translation;

    /**
     * 音频地址
     */
    private String audioUrl;
    /**
     * 播放图片
     */
    private String imageUrl;

    /**
     * Plain text of the item, kept apart from richText and evalContent; nothing in this class
     * keeps the three in step.
     */
    private String content;

    /**
     * 音标
     */
    private String phonogram;

    /**
     * 用户答案
     */
    private String userAnswer;

    //以下是评分使用的数据字段

    /**
     * 评测文本
     */
    private String evalContent;

    /**
     * 评测总分
     */
    private int score;

    /**
     * 发音总分
     */
    private int pronunciation;

    /**
     * 流利度分数
     */
    private int fluency;

    /**
     * 语调分数
     */
    private int rhythm;

    /**
     * 完整度分数
     */
    private int integrity;

    /**
     * 评测时长
     */
    private int evalDuration;

    /**
     * Styled text, stored as given to setSpannableRichText; Java serialization of this item works
     * only if this field is null or holds a serializable object.
     */
    private EvalString spannableRichText;
    /**
     * Category types of this text, null until set; getTradeTypes returns this same list, so
     * changes made through it change the item.
     */
    private ArrayList<TradeTypeItem> tradeTypes;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCustomizedPron() {
        return customizedPron;
    }

    public int getEvalDuration() {
        return evalDuration;
    }

    public int getFluency() {
        return fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getPhonogram() {
        return phonogram;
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

    public EvalString getSpannableRichText() {
        return spannableRichText;
    }

    public int getTextId() {
        return textId;
    }

    public ArrayList<TradeTypeItem> getTradeTypes() {
        return tradeTypes;
    }

    public String getTranslation() {
        return translation;
    }


    public String getEvalContent() {
        return evalContent;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores the overall score as given; no range is enforced, and it is not derived from
     * pronunciation, fluency, rhythm or integrity.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomizedPron(String customizedPron) {
        this.customizedPron = customizedPron;
    }

    public void setEvalDuration(int evalDuration) {
        this.evalDuration = evalDuration;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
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

    public void setSpannableRichText(EvalString spannableRichText) {
        this.spannableRichText = spannableRichText;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show through
     * this item.
     */
    public void setTradeTypes(ArrayList<TradeTypeItem> tradeTypes) {
        this.tradeTypes = tradeTypes;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Overwrites any earlier answer; null is accepted and clears it.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
