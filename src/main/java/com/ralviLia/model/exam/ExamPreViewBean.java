/*
 * Carries the details of one test offering: name, type, price, duration, pass score, explanatory
 * texts, certificate links, purchase and pass flags, and the list of papers it contains. Most
 * members are plain getters and setters that store or return values unchanged. The one computed
 * member, getEffectiveTypeName, turns the effectiveType code into a display label. That field
 * starts as "MONTH" and no other member reads it.
 */
package com.ralviLia.model.exam;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <功能概述>
 * 测试信息实体类
 */
public class ExamPreViewBean implements Serializable {
    /*
     * 获得证书
     * */
    private String certificateFile;
    /*
     * 证书URL
     * */
    private String certificateUrl;
    /*
     * id
     * */
    private int id;
    /*
     * 创建时间
     * */
    private String createTime;
    /*
     * 有效类型
     * PERMANENT 永久
     * MONTH 1个月
     * HALF_YEAR 半年
     * QUARTER 1个季度
     * YEAR 1年
     * */
    private String effectiveType = "MONTH";
    /*
     * 更新时间
     * */
    private String updateTime;
    /*
     * 考试类型id
     * */
    private String examTypeId;
    /*
     * 考试名称
     * */
    private String examName;
    /*
     * 考试包含的试卷ID
     * */
    private String examPaperIds;
    /*
     * 考试包含的试卷列表
     * */
    private ArrayList<ExamInfoBean> examList;
    /*
     * 考试模式
     * */
    private int examPattern;
    /*
     * 考试价格
     * */
    private double examPrice;
    /*
     * 考试时间
     * */
    private int examTime;
    /*
     * 考试及格分数
     * */
    private int examPassScore;
    /*
     * 考试类型名称
     * */
    private String examType;
    /*
     * 测评风险与注意事项
     * */
    private String evaluationPrecautions;
    /*
     * 考试说明
     * */
    private String examExplain;
    /*
     * 测试是否通过
     * */
    private int testPass;
    /*
     * 是否购买
     * */
    private boolean isBuy;
    /*
     * 数字证书密码
     * */
    private String digitalPassword;

    public String getCertificateFile() {
        return certificateFile;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDigitalPassword() {
        return digitalPassword;
    }

    /*
     * PERMANENT 永久
     * MONTH 1个月
     * HALF_YEAR 半年
     * QUARTER 1个季度
     * YEAR 1年
     * */
    public String getEffectiveTypeName() {
        // Starting from "" lets null, empty and unrecognised codes all end with the same empty
        // result.
        String strText = "";
        // TextUtils.isEmpty is true for both null and "". This guard also keeps null away from the
        // string switch below, which would throw NullPointerException on it.
        if (TextUtils.isEmpty(this.effectiveType)) return strText;

        // A string switch matches with equals, so matching is exact and case-sensitive. "QUARTER"
        // reaches the fourth case and gets its label, while "quarter" or "WEEK" match nothing and,
        // with no default branch, leave the result as "".
        switch (this.effectiveType) {
            case "PERMANENT":
                // Each case assigns a fixed label written as Unicode escapes and then breaks, so
                // no later case can overwrite it.
                strText = "\u6c38\u4e45";
                break;
            case "MONTH":
                strText = "1\u4e2a\u6708";
                break;
            case "HALF_YEAR":
                strText = "\u534a\u5e74";
                break;
            case "QUARTER":
                strText = "1\u4e2a\u5b63\u5ea6";
                break;
            case "YEAR":
                strText = "1\u5e74";
                break;
        }

        // Unknown codes give "" rather than the raw code, so a caller cannot tell an unknown code
        // from a missing one.
        return strText;
    }

    public String getEvaluationPrecautions() {
        return evaluationPrecautions;
    }

    public String getExamExplain() {
        return examExplain;
    }

    /**
     * Returns the stored list itself, null until setExamList is called; changes made to it change
     * this bean.
     */
    public ArrayList<ExamInfoBean> getExamList() {
        return examList;
    }

    public String getExamName() {
        return examName;
    }

    /**
     * One string rather than a list; nothing here splits it or checks it against the papers in
     * examList.
     */
    public String getExamPaperIds() {
        return examPaperIds;
    }

    public int getExamPassScore() {
        return examPassScore;
    }

    public int getExamPattern() {
        return examPattern;
    }

    public double getExamPrice() {
        return examPrice;
    }

    public int getExamTime() {
        return examTime;
    }

    public String getExamType() {
        return examType;
    }

    public String getExamTypeId() {
        return examTypeId;
    }

    /**
     * Boxes the int field, so the result is never null; an id that was never set reads as 0.
     */
    public Integer getId() {
        return id;
    }

    public int getTestPass() {
        return testPass;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * JavaBeans introspection sees isBuy and setBuy as one boolean property named buy, while the
     * field behind it is named isBuy.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setCertificateFile(String certificateFile) {
        this.certificateFile = certificateFile;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDigitalPassword(String digitalPassword) {
        this.digitalPassword = digitalPassword;
    }

    public void setEvaluationPrecautions(String evaluationPrecautions) {
        this.evaluationPrecautions = evaluationPrecautions;
    }

    public void setExamExplain(String examExplain) {
        this.examExplain = examExplain;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setExamList(ArrayList<ExamInfoBean> examList) {
        this.examList = examList;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamPaperIds(String examPaperIds) {
        this.examPaperIds = examPaperIds;
    }

    public void setExamPassScore(int examPassScore) {
        this.examPassScore = examPassScore;
    }

    public void setExamPattern(int examPattern) {
        this.examPattern = examPattern;
    }

    public void setExamPrice(double examPrice) {
        this.examPrice = examPrice;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setExamTypeId(String examTypeId) {
        this.examTypeId = examTypeId;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setTestPass(int testPass) {
        this.testPass = testPass;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
