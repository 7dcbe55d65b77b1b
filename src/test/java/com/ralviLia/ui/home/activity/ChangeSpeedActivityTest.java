package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J19: the speed chosen in ChangeSpeedActivity comes back to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSpeedActivityTest {

    @Test
    public void chosenSpeedIsReturned() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeSpeedActivity.start(from, 1.0f, FollowReadActivity.REQUEST_CODE_SPEED);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(FollowReadActivity.REQUEST_CODE_SPEED, request.requestCode);

        ChangeSpeedActivity page = Robolectric.buildActivity(ChangeSpeedActivity.class, request.intent).setup().get();
        RecyclerView speeds = page.findViewById(R.id.rvChangeSpeed);
        speeds.measure(0, 0);
        speeds.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        speeds.findViewHolderForAdapterPosition(2).itemView.performClick(); // 快1.5x
        page.findViewById(R.id.textView7).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(1.5f, result.getFloatExtra("speed", 0f), 0.001f);
        assertEquals(true, page.isFinishing());
    }
}
