/*
 * Models one question of a test paper, holding the fields it arrives with plus a mutable
 * userAnswer and engQuestionVO that are filled in later. The companion turns type codes into
 * Chinese display names and back, and getTypeByName returns its input unchanged when no name
 * matches, so a code passes straight through. Derived properties build local audio file names and
 * report the question as answered when userAnswer is non-empty. They also mark every type except
 * the choice, blank, dictation, translation and writing kinds as needing evaluation.
 */
package com.ralviLia.model

import android.text.TextUtils
import com.ralviLia.model.exam.EngQuestionVO

data class TestTopic(
    val answerList: List<String>?,
    val audioUrl: String?,
    val createTime: String,
    val dialogModel: String?,
    val id: Int,
    val image: String?,
    val indexSort: Int,
    val name: String?,
    val optionContentList: List<String>,
    val testPaperId: Int,
    val topicId: Int = id,
    val type: String,
    var userAnswer: String,
    var engQuestionVO: EngQuestionVO
) {

    companion object {
        /**
         * A new type code must be added both to getTypeName and to the getTypeByName list, or the
         * lookup back from its name fails.
         */
        const val TYPE_CHOOSE = "CHOOSE"//单选

        /**
         * 是否是听力单选
         */
        const val TYPE_LISTENING_CHOICE = "LISTENING_CHOICE"//听力单选

        const val TYPE_DIALOG = "MAN_MACHINE_DIALOGUE"//人机对话

        const val TYPE_WRITING = "WRITING"//写作

        const val TYPE_SAY = "SAY"//跟读

        const val TYPE_RECITE = "RECITE"//背诵

        const val TYPE_TRANSLATION = "TRANSLATION"//翻译

        const val TYPE_DICTATION = "DICTATION"//听写

        const val DIALOG_MODEL_BEFORE = "BEFORE"//对话之前题目

        const val DIALOG_MODEL_AFTER = "AFTER"//对话之后题目

        const val TYPE_LISTENING_BLANK = "LISTENING_BLANK"//听力填空

        /**
         * 题型名称
         */
        @JvmStatic
        fun getTypeName(type: String): String = when (type) {
            // Unknown codes give an empty string, so partName is empty for them.
            TYPE_CHOOSE -> "单选"
            TYPE_LISTENING_CHOICE -> "听力单选"
            TYPE_DIALOG -> "人机对话"
            TYPE_WRITING -> "写作"
            TYPE_SAY -> "跟读"
            TYPE_RECITE -> "背诵"
            TYPE_TRANSLATION -> "翻译"
            TYPE_DICTATION -> "听写"
            TYPE_LISTENING_BLANK -> "听力填空"
            else -> ""
        }

        /**
         * 题型名称对应的题型（已是题型时原样返回）
         */
        @JvmStatic
        fun getTypeByName(name: String): String = listOf(
            TYPE_CHOOSE, TYPE_LISTENING_CHOICE, TYPE_DIALOG, TYPE_WRITING, TYPE_SAY, TYPE_RECITE,
            TYPE_TRANSLATION, TYPE_DICTATION, TYPE_LISTENING_BLANK
        ).firstOrNull { getTypeName(it) == name } ?: name

    }

    /**
     * Type SAY and id 7 give test_SAY_7.mp3.
     */
    val localAudioUrl: String
        get() = "test_${type}_${id}.mp3"

    /**
     * Adds the session, so SAY, 7 and s1 give test_SAY_7_s1.mp3 and each session gets its own
     * file.
     */
    fun getLocalAudioUrl(session: String): String {
        return "test_${type}_${id}_$session.mp3"
    }

    val partName: String
        get() = getTypeName(type)

    //判断是否答题
    val isAnswer: Boolean
        get() = !TextUtils.isEmpty(userAnswer)

    //判断是否需要评测
    val isNeedEval: Boolean
        get() = type != TYPE_CHOOSE && type != TYPE_LISTENING_BLANK && type != TYPE_LISTENING_CHOICE && type != TYPE_DICTATION && type != TYPE_TRANSLATION && type != TYPE_WRITING

}
