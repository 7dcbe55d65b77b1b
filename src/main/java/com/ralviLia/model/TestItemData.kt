/*
 * Holds one test paper's settings and its topics grouped by question type, and derives from them a
 * flat ordered topic list, the section a topic index falls in, and per-type counts, scores and
 * explanations. Nine type keys (CHOOSE, SAY, RECITE, MAN_MACHINE_DIALOGUE, LISTENING_BLANK,
 * LISTENING_CHOICE, TRANSLATION, WRITING, DICTATION) select fields in each lookup method, and
 * questionTypeSort lists them comma-separated to set topic order. The index helpers
 * getPositionForNo and the get...Position methods assume the fixed order choose, recite, say,
 * dialog and never read questionTypeSort. Nothing is cached, so every call reads the current
 * values again.
 */
package com.ralviLia.model

import android.text.TextUtils

/**
 * Fields are val, but the topic lists are MutableList, so their contents, and every count and list
 * derived from them, can change after construction; a null list is treated as empty by every
 * method here.
 */
data class TestItemData (
    val examType               : String,
    //选择总分
    val chooseScore            : Double,
    //选择每道题的分数
    val chooseOneScore         : Double,
    //背诵每道题的分数
    val reciteOneScore         : Double,
    //朗读每道题的分数
    val sayOneScore            : Double,
    //人机对话每道题的分数
    val manMachineOneScore     : Double,
    //创建日期
    val createTime             : String,
    //是否删除
    val deleted                : Boolean,
    //对话总分
    val dialogScore            : Double,
    //试卷ID
    val id                     : Int,
    val name                   : String,
    //测试名称
    val paperName              : String,
    val reciteScore            : Double,
    val sayScore               : Double,
    //选择题说明
    val chooseExplain          : String,
    //背诵说明
    val reciteExplain          : String,
    //朗读说明
    val sayExplain             : String,
    //人机对话说明
    val manMachineExplain      : String,
    //听写题数量
    val dictationCount                     : Int,
    //听写说明
    val dictationExplain                   : String,
    //听写每道单题的分数
    val dictationOneScore                  : Double,
    //听写总分
    val dictationScore                     : Double,
    //判断听写题是否显示
    val dictationStatus                    : Boolean,
    //听选空余每道题数量
    val listeningBlankCount                : Int,
    //听选空余说明
    val listeningBlankExplain              : String,
    //听选空余每道题的分数
    val listeningBlankOneScore             : Double,
    //听选空余总分数
    val listeningBlankScore                : Double,
    //判断听选空余题是否显示
    val listeningBlankStatus               : Boolean,
    //听选选择题数量
    val listeningChoiceCount               : Int,
    //听选选择说明
    val listeningChoiceExplain             : String,
    //听选选择每道题的分数
    val listeningChoiceOneScore            : Double,
    //听选选择总分
    val listeningChoiceScore               : Double,
    //判断听选选择是否显示
    val listeningChoiceStatus              : Boolean,
    //翻译题数量
    val translationCount                   : Int,
    //翻译说明
    val translationExplain                 : String,
    //翻译每道题的分数
    val translationOneScore                : Double,
    //翻译总分
    val translationScore                   : Double,
    //判断翻译是否显示
    val translationStatus                  : Boolean,
    //写作题数量
    val writingCount                       : Int,
    //写作说明
    val writingExplain                     : String,
    //写作每道题的分数
    val writingOneScore                    : Double,
    //写作总分
    val writingScore                       : Double,
    //判断写作是否显示
    val writingStatus                      : Boolean,
    //题总道数
    val topicCount                         : Int,
    //题总分数
    val totalScore                         : Double,
    //人机对话题目总分
    val manMachineScore                    : Double,
    //人机对话题目
    val dialogTopics           : MutableList<TestTopic>? = null,
    //背诵题目
    val reciteTopics           : MutableList<TestTopic>? = null,
    //朗读题目
    val sayTopics              : MutableList<TestTopic>? = null,
    //选择题目
    val chooseTopics           : MutableList<TestTopic>? = null,
    //听力填空题目
    val listeningBlankTopics  : MutableList<TestTopic>? = null,
    //听力选择题目
    val listeningChoiceTopics : MutableList<TestTopic>? = null,
    //翻译题目
    val translationTopics     : MutableList<TestTopic>? = null,
    //写作题目
    val writingTopics : MutableList<TestTopic>? = null,
    //听写题目
    val dictationTopics : MutableList<TestTopic>? = null,
    //题目类型排序
    val questionTypeSort       : String
) {

    // Counts for these four types come only from list sizes, so a null list gives 0.
    fun getChooseCount() : Int = chooseTopics?.size ?: 0

    fun getDialogCount() : Int = dialogTopics?.size ?: 0

    fun getReciteCount() : Int = reciteTopics?.size ?: 0

    fun getSayCount() : Int = sayTopics?.size ?: 0

    // Maps a zero-based topic index to a section numeral by stacking the choose, recite, say and
    // dialog counts in that order. With 5 choose, 3 recite, 2 say and 4 dialog topics, indexes 0-4
    // give 一, 5-7 二, 8-9 三, 10-13 四, and 14 or more give 未知, as do all listening, translation,
    // writing and dictation topics placed after them.
    fun getPositionForNo(no : Int) : String {
        val chooseCount = this.getChooseCount()
        val reciteCount = this.getReciteCount()
        val sayCount    = this.getSayCount()
        val dialogCount = this.getDialogCount()
        // Has no lower bound, so any negative index also returns 一, even when there are no choose
        // topics.
        if (no <= chooseCount - 1) {
            return "一"
        } else if (chooseCount - 1 + 1 <= no  &&  no <= chooseCount - 1 + reciteCount) {
            return "二"
        } else if (chooseCount - 1 + reciteCount + 1 <= no  &&  no <= chooseCount - 1 + reciteCount + sayCount)  {
            return "三"
        } else if (chooseCount - 1 + reciteCount + sayCount + 1 <= no  &&  no <= chooseCount - 1 + reciteCount + sayCount + dialogCount) {
            return "四"
        } else {
            return "未知"
        }
    }

    //试卷所有题目
    fun getTestTopics(): MutableList<TestTopic> {
        // Built fresh on each call, so adding to or removing from the result leaves the paper's
        // own lists unchanged, though the TestTopic objects themselves are shared.
        val testTopics = arrayListOf<TestTopic>()
        // With no sort string, all nine lists are appended in a fixed order that starts with
        // choose, recite, say and dialog, matching the order the index helpers assume.
        if (TextUtils.isEmpty(questionTypeSort)) {
            chooseTopics?.let        { testTopics.addAll(it) }
            reciteTopics?.let        { testTopics.addAll(it) }
            sayTopics?.let           { testTopics.addAll(it) }
            dialogTopics?.let        { testTopics.addAll(it) }
            listeningBlankTopics?.let{ testTopics.addAll(it) }
            listeningChoiceTopics?.let{ testTopics.addAll(it) }
            translationTopics?.let   { testTopics.addAll(it) }
            writingTopics?.let       { testTopics.addAll(it) }
            dictationTopics?.let     { testTopics.addAll(it) }
        } else {
            // Tokens are not trimmed, so "CHOOSE, SAY" yields " SAY", which matches nothing.
            // Unknown tokens are skipped, types left out of the string are omitted entirely, and a
            // repeated token appends its list again.
            val questionTypeArray = questionTypeSort.split(",")
            questionTypeArray.forEach {
                when (it) {
                    "CHOOSE"               -> if (null != chooseTopics)         testTopics.addAll(chooseTopics)
                    "SAY"                  -> if (null != sayTopics)            testTopics.addAll(sayTopics)
                    "RECITE"               -> if (null != reciteTopics)         testTopics.addAll(reciteTopics)
                    "MAN_MACHINE_DIALOGUE" -> if (null != dialogTopics)         testTopics.addAll(dialogTopics)
                    "LISTENING_BLANK"      -> if (null != listeningBlankTopics) testTopics.addAll(listeningBlankTopics)
                    "LISTENING_CHOICE"     -> if (null != listeningChoiceTopics)testTopics.addAll(listeningChoiceTopics)
                    "TRANSLATION"          -> if (null != translationTopics)    testTopics.addAll(translationTopics)
                    "WRITING"              -> if (null != writingTopics)        testTopics.addAll(writingTopics)
                    "DICTATION"            -> if (null != dictationTopics)      testTopics.addAll(dictationTopics)
                }
            }
        }
        // The order of the result follows questionTypeSort when it is set, so it can differ from
        // the order getPositionForNo counts in.
        return testTopics
    }

    //答题的位置，即每种题型开始作答位置(第几题)
    fun getChoosePosition() : Int = 0
    // Start index of each section in the fixed order, e.g. 5 choose and 3 recite topics give a
    // recite start of 5 and a say start of 8.
    fun getRecitePosition() : Int = getChoosePosition()  + getChooseCount()
    fun getSayPosition()    : Int = getRecitePosition()  + getReciteCount()

    // Sums the nine section totals using manMachineScore, not dialogScore, and never reads
    // totalScore, so the result can differ from that stored field.
    fun getQuestionTotalScore() : Double = chooseScore + reciteScore + sayScore + manMachineScore +
            listeningBlankScore + listeningChoiceScore + translationScore + writingScore + dictationScore

    //获取题型对应的题目数量
    fun getTypeForTopics(type : String): Int {
        // The first four types count their actual lists, but the other five return stored count
        // fields, so for those the number can differ from the size of their topic lists; an
        // unknown type gives 0.
        return when(type) {
            "CHOOSE"               -> chooseTopics?.size ?: 0
            "SAY"                  -> sayTopics?.size ?: 0
            "RECITE"               -> reciteTopics?.size ?: 0
            "MAN_MACHINE_DIALOGUE" -> dialogTopics?.size ?: 0
            "LISTENING_BLANK"      -> listeningBlankCount
            "LISTENING_CHOICE"     -> listeningChoiceCount
            "TRANSLATION"          -> translationCount
            "WRITING"              -> writingCount
            "DICTATION"            -> dictationCount
            else -> 0
        }
    }

    //获取题型分数
    fun getTypeForScore(type : String) : Double {
        // Returns the section total for a type key; an unknown key gives 0.0 rather than an error.
        return when(type) {
            "CHOOSE"               -> chooseScore
            "SAY"                  -> sayScore
            "RECITE"               -> reciteScore
            "MAN_MACHINE_DIALOGUE" -> manMachineScore
            "LISTENING_BLANK"      -> listeningBlankScore
            "LISTENING_CHOICE"     -> listeningChoiceScore
            "TRANSLATION"          -> translationScore
            "WRITING"              -> writingScore
            "DICTATION"            -> dictationScore
            else                   -> 0.toDouble()
        }
    }

    //获取每道题的分数
    fun getTypeForOneScore(type : String) : Double {
        // Returns the per-topic score for a type key; an unknown key also gives 0.0, so callers
        // cannot tell it from a zero score.
        return when(type) {
            "CHOOSE"               -> chooseOneScore
            "SAY"                  -> sayOneScore
            "RECITE"               -> reciteOneScore
            "MAN_MACHINE_DIALOGUE" -> manMachineOneScore
            "LISTENING_BLANK"      -> listeningBlankOneScore
            "LISTENING_CHOICE"     -> listeningChoiceOneScore
            "TRANSLATION"          -> translationOneScore
            "WRITING"              -> writingOneScore
            "DICTATION"            -> dictationOneScore
            else                   -> 0.toDouble()
        }
    }

    // Unlike the other lookups, an unknown type key does not give an empty result but falls back
    // to the choose explanation.
    fun getTypeForExplain(type : String) : String {
        return when(type) {
            "CHOOSE"               -> chooseExplain
            "SAY"                  -> sayExplain
            "RECITE"               -> reciteExplain
            "MAN_MACHINE_DIALOGUE" -> manMachineExplain
            "LISTENING_BLANK"      -> listeningBlankExplain
            "LISTENING_CHOICE"     -> listeningChoiceExplain
            "TRANSLATION"          -> translationExplain
            "WRITING"              -> writingExplain
            "DICTATION"            -> dictationExplain
            else                   -> chooseExplain
        }
    }

}
