/*
 * Logs a user in, opens AbilityExerciseActivity and finds an AbilityExerciseFragment's course list
 * among nested fragments. It checks the two group tabs and the two course rows of the first page.
 * It then selects the second tab and waits for the page tagged f1. Next, it redeems a code in a
 * separately built ExchangeActivity for course 2. The second page's first row must then change to
 * the purchased label while the ability screen stays open.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.ui.home.fragment.AbilityExerciseFragment;

/** Ability training shows a tab per training group with that group's courses, refreshed on a redeemed code. */
@RunWith(RobolectricTestRunner.class)
public class AbilityExerciseActivityTest extends CoursesTestSupport {

    @Test
    public void showsEachGroupWithItsCoursesAndRefreshesThemOnARedeemedCode() throws Exception {
        login("13900000201");
        AbilityExerciseActivity screen = Robolectric.buildActivity(AbilityExerciseActivity.class).setup().get();
        // The predicate accepts any page, so the first fragment whose list has rows is taken.
        RecyclerView list = waitForFragmentList(screen, AbilityExerciseFragment.class, f -> true, R.id.rvUniversalLesson);

        TabLayout groups = screen.findViewById(R.id.tabLayout);
        assertEquals(2, groups.getTabCount());
        assertEquals("听说能力", groups.getTabAt(0).getText().toString());
        assertEquals("职业能力", groups.getTabAt(1).getText().toString());
        List<List<String>> rows = rows(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.get(0).contains("常用英语"));
        assertTrue(rows.toString(), rows.get(1).contains("旅游导览英语"));

        // both pages shown, then a code for the second group's course is redeemed: the pages refresh in place
        groups.getTabAt(1).select();
        // Picks the page tagged f1 specifically, since the first page also matches the class and
        // has rows.
        RecyclerView career = waitForFragmentList(screen, AbilityExerciseFragment.class, f -> "f1".equals(f.getTag()), R.id.rvUniversalLesson);
        assertTrue(rows(career).toString(), rows(career).get(0).contains("付费课程"));
        // The id extra names course 2, the course the code is for.
        Intent intent = new Intent(screen, ExchangeActivity.class).putExtra("id", 2);
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        ((EditText) exchange.findViewById(R.id.etExchangeCode)).setText("HNEN2024A");
        exchange.findViewById(R.id.slColorful).performClick();
        // Each pass lays the list out again, because rows() reads child views, which show new data
        // only after a fresh layout.
        waitUntil(() -> {
            layout(career);
            return rows(career).get(0).contains("已购课程");
        });
    }
}
