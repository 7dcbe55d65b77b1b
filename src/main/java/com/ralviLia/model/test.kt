/*
 * Carries one immutable record of settings for five test sections, each given the same five
 * fields: a count, an explain text, a one score, a score and a status flag.
 */
package com.ralviLia.model

/**
 * Every property is a required constructor parameter with no default, so all 25 must be supplied,
 * and the generated copy and componentN functions follow this declaration order.
 */
data class test(
    val dictationCount: Int,
    val dictationExplain: String,
    val dictationOneScore: Int,
    val dictationScore: Int,
    val dictationStatus: Boolean,
    val listeningBlankCount: Int,
    val listeningBlankExplain: String,
    val listeningBlankOneScore: Int,
    val listeningBlankScore: Int,
    val listeningBlankStatus: Boolean,
    val listeningChoiceCount: Int,
    val listeningChoiceExplain: String,
    val listeningChoiceOneScore: Int,
    val listeningChoiceScore: Int,
    val listeningChoiceStatus: Boolean,
    val translationCount: Int,
    val translationExplain: String,
    val translationOneScore: Int,
    val translationScore: Int,
    val translationStatus: Boolean,
    val writingCount: Int,
    val writingExplain: String,
    val writingOneScore: Int,
    val writingScore: Int,
    val writingStatus: Boolean
)
