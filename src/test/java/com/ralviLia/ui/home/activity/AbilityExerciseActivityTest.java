package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.ui.home.fragment.AbilityExerciseFragment;

/** J20: ability training shows a tab per training group with that group's courses. */
@RunWith(RobolectricTestRunner.class)
public class AbilityExerciseActivityTest extends CoursesTestSupport {

    @Test
    public void showsEachGroupWithItsCourses() {
        AbilityExerciseActivity screen = Robolectric.buildActivity(AbilityExerciseActivity.class).setup().get();
        RecyclerView list = waitForFragmentList(screen, AbilityExerciseFragment.class, f -> true, R.id.rvUniversalLesson);

        TabLayout groups = screen.findViewById(R.id.tabLayout);
        assertEquals(2, groups.getTabCount());
        assertEquals("听说能力", groups.getTabAt(0).getText().toString());
        assertEquals("职业能力", groups.getTabAt(1).getText().toString());
        List<List<String>> rows = rows(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.get(0).contains("常用英语"));
        assertTrue(rows.toString(), rows.get(1).contains("旅游导览英语"));
    }
}
