/*
 * Holds one part of a stored result: its earned and full scores, ids, HTML content, a preview URL,
 * a list of per-question LabelItem entries, and raw question content that getEvaluationResult
 * parses on demand. All other members are plain accessors.
 */
package com.ralviLia.model;

import android.text.TextUtils;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordPartItem {
    private double allScore;
    /**
     * This is a string, while LabelItem.gradingPapers is an int, and this class does no conversion
     * between the two.
     */
    private String gradingPapers;
    private String htmlContent;
    private long id;
    private String partName;
    private String previewResultUrl;
    private String questionContent;
    private long resultId;
    private double score;

    public double getAllScore() {
        return allScore;
    }

    public String getGradingPapers() {
        return gradingPapers;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public long getId() {
        return id;
    }

    public List<LabelItem> getLabelList() {
        return labelList;
    }

    public String getPartName() {
        return partName;
    }

    public String getPreviewResultUrl() {
        return previewResultUrl;
    }

    public double getScore() {
        return score;
    }

    /**
     * Starts as an empty list, so reading it before setLabelList gives an empty list. setLabelList
     * stores whatever it is given, null included.
     */
    private List<LabelItem> labelList=new ArrayList<>();

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public void setGradingPapers(String gradingPapers) {
        this.gradingPapers = gradingPapers;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabelList(List<LabelItem> labelList) {
        this.labelList = labelList;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPreviewResultUrl(String previewResultUrl) {
        this.previewResultUrl = previewResultUrl;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * One entry of labelList for a single question of the part, holding its number, question id,
     * earned and full score, the user's answer, a webRecordAudio string and a type string. Its
     * values are only stored and returned.
     */
    public static class LabelItem{
        private double allScore;
        private int gradingPapers;
        private String labelName;
        private int no;
        private long questionId;
        private double score;
        private String type;
        private String userAnswer;
        private String webRecordAudio;

        public double getAllScore() {
            return allScore;
        }

        public int getGradingPapers() {
            return gradingPapers;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getNo() {
            return no;
        }

        public long getQuestionId() {
            return questionId;
        }

        public double getScore() {
            return score;
        }

        public String getType() {
            return type;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public String getWebRecordAudio() {
            return webRecordAudio;
        }

        public void setAllScore(double allScore) {
            this.allScore = allScore;
        }

        public void setGradingPapers(int gradingPapers) {
            this.gradingPapers = gradingPapers;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public void setWebRecordAudio(String webRecordAudio) {
            this.webRecordAudio = webRecordAudio;
        }
    }

    public Question getEvaluationResult() {
        // Parses questionContent as JSON into a Question on every call, with no caching.
        // TextUtils.isEmpty is true for both null and an empty string, and either case returns
        // null without calling JsonUtils.
        if (!TextUtils.isEmpty(questionContent)) {
          return (Question) JsonUtils.fromJson2(questionContent, Question.class);
        }
        return null;
    }
}
