/*
 * Holds one word and its integer score through plain getters and setters; they stay null and 0
 * until set.
 */
package com.ralviLia.model;

/**
 * 测评结果中的单词得分
 */
public class EvaWordItem {
    private String word;
    private int score;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
