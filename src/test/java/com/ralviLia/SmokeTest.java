package com.ralviLia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
  @Test public void appName() {
    assertEquals("海南英语", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    assertEquals(R.id.class.getFields().length, R.ViewIds.class.getFields().length);
  }
}
