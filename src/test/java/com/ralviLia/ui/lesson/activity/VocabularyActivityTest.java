/*
 * Opens VocabularyActivity with a type and its study-mode extras, then waits for the RecyclerView
 * of trade types and the adapter of texts. Clicking another type reloads the texts, and clicking
 * the single word opens TradeTextDetailActivity on it. The second test opens type 1 and reads its
 * one sentence.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Vocabulary of a trade type, switched to another type, and a word opened for follow-reading. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyActivityTest extends LessonTestSupport {

    private static VocabularyActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocabularyActivity.class);
        // as the study hub opens 常用词汇 (0) / 日常口语 (1)
        intent.putExtra("type", type);
        intent.putExtra("addStudyModeType", 4);
        // The details value is 10 for type 0 and 11 for any other type.
        intent.putExtra("addStudyModeTypeDetails", type == 0 ? 10 : 11);
        return Robolectric.buildActivity(VocabularyActivity.class, intent).setup().get();
    }

    @Test
    public void tradeTypeListsItsWordsAndOpensOne() {
        VocabularyActivity vocabulary = open(0);
        RecyclerView types = vocabulary.findViewById(R.id.id_recyclerview);
        PullToRefreshListView list = vocabulary.findViewById(R.id.list_view);
        // Both lists load asynchronously, so the test waits for three types and two words
        // together.
        waitUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3
                && vocabulary.textsAdapter != null && vocabulary.textsAdapter.getCount() == 2);
        assertEquals("lobby", vocabulary.textsAdapter.getData().get(0).getContent());
        assertEquals("suite", vocabulary.textsAdapter.getData().get(1).getContent());

        // 餐饮
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // RecyclerView creates view holders only during layout, so it is measured and laid out by
        // hand.
        types.layout(0, 0, 1080, 200);
        types.scrollToPosition(1);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Lays out again after scrollToPosition so that position 1 is bound; otherwise
        // findViewHolderForAdapterPosition could return null.
        types.layout(0, 0, 1080, 200);
        RecyclerView.ViewHolder catering = types.findViewHolderForAdapterPosition(1);
        assertEquals("餐饮", ((TextView) catering.itemView.findViewById(R.id.name)).getText().toString());
        catering.itemView.performClick();
        // Selecting the type reloads the words, leaving only one.
        waitUntil(() -> vocabulary.textsAdapter.getCount() == 1);
        assertEquals("menu", vocabulary.textsAdapter.getData().get(0).getContent());

        ListView rows = list.getRefreshableView();
        // the footer row below the one word opens nothing
        rows.performItemClick(null, 2, 2);
        // A null intent means no activity was started.
        assertNull(shadowOf(vocabulary).getNextStartedActivity());
        // the pull-to-refresh header is row 0
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 1, 1);
        Intent detailIntent = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals(TradeTextDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The selected type's name is passed on as the detail title.
        assertEquals("餐饮", detailIntent.getStringExtra("title"));
        TradeTextDetailActivity detail = Robolectric.buildActivity(TradeTextDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> detail.pagerAdapter != null && detail.getCurrentFragment() != null
                && detail.getCurrentFragment().getView() != null);
        TextView content = detail.getCurrentFragment().getView().findViewById(R.id.content_tv);
        assertEquals("menu", content.getText().toString());
        // One word gives a total of "/1".
        assertEquals("/1", detail.totalPosTv.getText().toString());
    }

    @Test
    public void dailyPhrasesListTheSentencesOfTheType() {
        VocabularyActivity phrases = open(1);
        waitUntil(() -> phrases.textsAdapter != null && phrases.textsAdapter.getCount() == 1);
        List<ResourceBean> texts = phrases.textsAdapter.getData();
        assertEquals("How long will you be staying?", texts.get(0).getContent());
    }
}
