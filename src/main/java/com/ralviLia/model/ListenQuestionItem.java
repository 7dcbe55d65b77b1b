/*
 * Plain holder for one listening question. ListenPartModel uses its id to look up saved
 * ListenRecords, sums its score as full marks, and reads its questionType in isEva.
 */
package com.ralviLia.model;

public class ListenQuestionItem {
    private long id;
    private String answer;
    private String evalContent;
    private int openEvalType;
    private double score;
    /**
     * isEva in ListenPartModel only tests whether this is 0.
     */
    private int questionType;

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public String getEvalContent() {
        return evalContent;
    }


    public long getId() {
        return id;
    }

    public int getOpenEvalType() {
        return openEvalType;
    }


    public double getScore() {
        return score;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setEvalContent(String evalContent) {
        this.evalContent = evalContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpenEvalType(int openEvalType) {
        this.openEvalType = openEvalType;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
