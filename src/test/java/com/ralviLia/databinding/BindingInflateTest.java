/*
 * Inflates generated binding classes with a themed application context and checks that their
 * fields point to the right views. It covers an included tab layout, data-binding layouts that
 * produce their Impl subclasses, and the NullPointerException that bind raises when a required
 * view is missing.
 */
package com.ralviLia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The binding classes find their views in the layouts of res/layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
  /**
   * Wrapping the application in AppTheme lets layouts that use theme attributes inflate outside an
   * activity.
   */
  private final ContextThemeWrapper context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void viewBindingBindsItsIncludedLayout() {
    ActivityHomeMainBinding binding = ActivityHomeMainBinding.inflate(inflater);

    HomeBottomTabBinding tabs = binding.bottomTabLayout;
    // The included layout's root is the view with id bottom_tab_layout, and the radio buttons are
    // direct children of the radio group.
    assertSame(tabs.getRoot(), binding.getRoot().findViewById(R.id.bottom_tab_layout));
    assertSame(tabs.homeBottomRadiogroup, tabs.homeRadioVip.getParent());
    // Clicking a RadioButton checks it within its group, so the group's checked id follows the
    // click.
    tabs.homeRadioMe.performClick();
    assertEquals(R.id.home_radio_me, tabs.homeBottomRadiogroup.getCheckedRadioButtonId());
  }

  @Test
  public void dataBindingLayoutsGiveTheirImplClasses() {
    ActivityPrivacyBinding privacy =
        DataBindingUtil.inflate(inflater, R.layout.activity_privacy, null, false);
    assertTrue(privacy instanceof ActivityPrivacyBindingImpl);
    // getBinding on the root returns the same object, so the binding is attached to its root view.
    assertSame(privacy, DataBindingUtil.getBinding(privacy.getRoot()));
    privacy.tvTitle.setText("用户协议");
    assertEquals("用户协议", privacy.tvTitle.getText().toString());

    PopupviewTipsBinding tips = PopupviewTipsBinding.inflate(inflater);
    assertTrue(tips instanceof PopupviewTipsBindingImpl);
    assertSame(tips.slConfirm, tips.tvDefine.getParent());
    assertSame(tips.slCancel, tips.tvCancel.getParent());
  }

  @Test
  public void bindingNamesTheViewALayoutLacks() {
    try {
      // An empty LinearLayout has none of the layout's views, and the message names clear_iv by
      // its full resource name.
      ActivityChangeNicknameBinding.bind(new LinearLayout(context));
      fail("bound a layout without the binding's views");
    } catch (NullPointerException e) {
      assertEquals("Missing required view with ID: com.ralviLia:id/clear_iv", e.getMessage());
    }
  }
}
