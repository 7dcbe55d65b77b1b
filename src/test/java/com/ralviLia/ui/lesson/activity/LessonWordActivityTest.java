/*
 * Tests word follow-reading for lesson 101. Each test opens the word list with the extras
 * LessonActivity uses and clicks a word to get the intent for TradeTextDetailActivity. It builds
 * that screen and waits for its first page and for the evaluation manager. The cases are a loud
 * recording that scores at least 80 and is stored on the server; silence that scores 0 and colours
 * the word poor; a daily limit that blocks recording; the previous and next buttons at the ends of
 * the list; and an empty evaluation text that gives an error toast and no score.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

/** A lesson's words, follow-reading one word scored by the oral-evaluation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LessonWordActivityTest extends LessonTestSupport {

    /** The word screen as LessonActivity opens it for level 2 (words) of lesson 101. */
    private static Intent wordsOfLesson101() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonWordActivity.class);
        intent.putExtra("lessonId", 101);
        intent.putExtra("courseId", 1);
        intent.putExtra(BaseTimerActivity.LEVEL_KEY, 2);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, 2);
        intent.putExtra("type", 0);
        return intent;
    }

    /** Opens the word list, then the follow-read screen of the word at position. */
    private TradeTextDetailActivity openWord(int position) {
        LessonWordActivity words = Robolectric.buildActivity(LessonWordActivity.class, wordsOfLesson101()).setup().get();
        ListView list = words.findViewById(R.id.list_view);
        // header + 3 words + footer
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // position + 1 skips the header row, so word 0 is at adapter index 1.
        list.performItemClick(list.getAdapter().getView(position + 1, null, list), position + 1, position + 1);
        Intent next = shadowOf(words).getNextStartedActivity();
        assertEquals(TradeTextDetailActivity.class.getName(), next.getComponent().getClassName());
        TradeTextDetailActivity detail = Robolectric.buildActivity(TradeTextDetailActivity.class, next).setup().get();
        // The first page's fragment must have a view before its widgets are read, and the
        // evaluation manager must be ready before a record tap.
        waitUntil(() -> detail.pagerAdapter != null && detail.getCurrentFragment() != null
                && detail.getCurrentFragment().getView() != null && EvaluationManagerKt.INSTANCE.initialized);
        return detail;
    }

    private static void followRead(TradeTextDetailActivity detail, int amplitude) throws Exception {
        // The microphone level is set before the tap, so that recording captures it from the
        // start.
        microphone(amplitude);
        tap(detail.recordBtnIv);
        // The record layout becomes visible once recording has begun. Only then do 700 ms of
        // real-time speech pass before recordFlash stops it.
        waitUntil(() -> detail.recordLayout.getVisibility() == View.VISIBLE);
        speak(700);
        tap(detail.recordFlash);
    }

    @Test
    public void wordIsFollowReadScoredAndRecorded() throws Exception {
        TradeTextDetailActivity detail = openWord(0);
        ResourceBean hello = detail.currentBean;
        assertEquals("hello", hello.getContent());
        TextView content = detail.getCurrentFragment().getView().findViewById(R.id.content_tv);
        assertEquals("hello", content.getText().toString());

        followRead(detail, 8000);
        // The answer is set when the result arrives, and the score group may appear after that.
        // Both are awaited before reading the score.
        waitUntil(() -> !android.text.TextUtils.isEmpty(hello.getUserAnswer()));
        waitUntil(() -> detail.getCurrentFragment().getView() != null
                && detail.getCurrentFragment().getView().findViewById(R.id.scoreGroup).getVisibility() == View.VISIBLE);

        assertTrue(hello.getScore() >= 80);
        TextView score = detail.getCurrentFragment().getView().findViewById(R.id.score_tv);
        assertEquals(String.valueOf(hello.getScore()), score.getText().toString());
        assertEquals("再来一次", detail.recordBtnTv.getText().toString());
        // the follow-read counts against today's limit on the server, and the word is ticked off
        waitUntil(() -> {
            try {
                return get("courses/user/study/day?lessonId=101&type=1&typeId=" + hello.getTextId())
                        .getJSONObject("data").getInt("count") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // The schedule is a comma-separated list of text ids, for example "5,7" splits into "5"
        // and "7". The word's id must be one of them.
        JSONObject schedule = get("courses/user/schedule/type?type=1&typeId=101");
        assertTrue(java.util.Arrays.asList(schedule.getJSONObject("data").getString("schedule").split(","))
                .contains(String.valueOf(hello.getTextId())));
    }

    @Test
    public void silenceScoresBelowThePassLineAndMarksTheWordPoor() throws Exception {
        TradeTextDetailActivity detail = openWord(1);
        ResourceBean welcome = detail.currentBean;
        // An amplitude of 0 means silence.
        followRead(detail, 0);
        waitUntil(() -> !android.text.TextUtils.isEmpty(welcome.getUserAnswer()));

        assertEquals(0, welcome.getScore());
        // The first evaluation span of the word is coloured with the poor colour.
        assertEquals(audio.EvalStringParser.COLOR_POOR,
                welcome.getSpannableRichText().getEvalSpans().get(0).getForegroundColor());
    }

    @Test
    public void dailyLimitReachedRefusesToRecord() throws Exception {
        TradeTextDetailActivity detail = openWord(2);
        int textId = detail.currentBean.getTextId();
        // Five follow-reads are registered on the server for this text before the tap. The screen
        // must then refuse with the limit toast.
        for (int i = 0; i < 5; i++) {
            LessonTestSupport.call(cb -> com.network.provider.CourseProvider.Companion.addStudyRead(101, 1, String.valueOf(textId), cb));
        }
        microphone(8000);
        tap(detail.recordBtnIv);
        waitUntil(() -> "该单词今日跟读次数已用完～".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A short pause gives any recording that did start time to show itself. The next checks
        // then prove that no evaluation ran and no answer was stored.
        speak(300);
        assertTrue(!EvaluationManagerKt.INSTANCE.isEvaluating());
        assertTrue(android.text.TextUtils.isEmpty(detail.currentBean.getUserAnswer()));
    }

    /** The speed choice takes the place of the previous/next buttons while it is open. */
    private static void closeSpeedChoice(FragmentTradeTextDetail page) {
        // Tapping multipleTv closes the speed choice only when it is open. Calling this on a
        // closed choice does nothing, so it cannot open it by mistake.
        if (page.multipleRecycler.getVisibility() == View.VISIBLE) {
            tap(page.multipleTv);
        }
    }

    @Test
    public void previousAndNextStopAtTheEndsOfTheList() {
        TradeTextDetailActivity detail = openWord(0);
        closeSpeedChoice(detail.getCurrentFragment());
        View page = detail.getCurrentFragment().getView();
        // On the first word the previous button is hidden and the next button is shown.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_last_sentence).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_next_sentence).getVisibility());

        detail.showPreviousPage();
        LessonTestSupport.idle();
        // Going back from index 0 keeps the pager at 0.
        assertEquals(0, detail.viewPager.getCurrentItem());

        detail.showNextPage();
        detail.showNextPage();
        LessonTestSupport.idle();
        // Two steps forward reach index 2, the last of the three words.
        assertEquals(2, detail.currentIndex);
        closeSpeedChoice(detail.getCurrentFragment());
        View last = detail.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_last_sentence).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.iv_next_sentence).getVisibility());
        detail.showNextPage();
        LessonTestSupport.idle();
        // Going forward from the last word keeps the pager at 2.
        assertEquals(2, detail.viewPager.getCurrentItem());
    }

    @Test
    public void evaluationErrorLeavesTheWordUnscoredAndTellsTheUser() throws Exception {
        LessonWordActivity words = Robolectric.buildActivity(LessonWordActivity.class, wordsOfLesson101()).setup().get();
        ListView list = words.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // Index 1 is the first word, because row 0 is the header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(words).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<ResourceBean> texts = (List<ResourceBean>) next.getSerializableExtra("textDatas");
        // a text with nothing to evaluate: the evaluation service answers an error
        texts.get(0).setEvalContent("");
        next.putExtra("textDatas", (Serializable) texts);
        TradeTextDetailActivity detail = Robolectric.buildActivity(TradeTextDetailActivity.class, next).setup().get();
        waitUntil(() -> detail.pagerAdapter != null && detail.getCurrentFragment() != null
                && detail.getCurrentFragment().getView() != null && EvaluationManagerKt.INSTANCE.initialized);

        followRead(detail, 8000);
        // The toast says the evaluation text is empty.
        waitUntil(() -> "评测文本为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(android.text.TextUtils.isEmpty(detail.currentBean.getUserAnswer()));
        assertEquals(0, detail.currentBean.getScore());
        // With no result, the score group stays hidden and the score stays 0.
        assertEquals(View.GONE, detail.getCurrentFragment().getView().findViewById(R.id.scoreGroup).getVisibility());
    }
}
