/*
 * Maps layout ids to data-binding classes. getLayoutId turns a root view's tag string into a
 * layout id through InnerLayoutIdLookup. getDataBinder turns that layout id into a small local
 * index through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the expected string and
 * constructs the matching binding. convertBrIdToString resolves variable ids through
 * InnerBrLookup, and collectDependencies supplies the base adapters mapper. Adding a layout
 * requires changes in several places kept in step: an index constant, an entry in both static
 * tables, a switch case and a tag string.
 */
package com.ralviLia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralviLia.databinding.ActivityPrivacyBindingImpl;
import com.ralviLia.databinding.ActivityStudyPreBindingImpl;
import com.ralviLia.databinding.PopupViewAnswerBindingImpl;
import com.ralviLia.databinding.PopupViewStudyCheckBindingImpl;
import com.ralviLia.databinding.PopupViewTestPaperPassWordBindingImpl;
import com.ralviLia.databinding.PopupviewAgreementBindingImpl;
import com.ralviLia.databinding.PopupviewDateSelectorBindingImpl;
import com.ralviLia.databinding.PopupviewPosterBindingImpl;
import com.ralviLia.databinding.PopupviewShareBindingImpl;
import com.ralviLia.databinding.PopupviewTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not handled here". No constant may therefore be 0, and each must be
   * unique for the switch to pick the right binding.
   */
  public static final int LAYOUT_ACTIVITYPRIVACY = 1;

  public static final int LAYOUT_ACTIVITYSTUDYPRE = 2;

  public static final int LAYOUT_POPUPVIEWANSWER = 3;

  public static final int LAYOUT_POPUPVIEWSTUDYCHECK = 4;

  public static final int LAYOUT_POPUPVIEWTESTPAPERPASSWORD = 5;

  public static final int LAYOUT_POPUPVIEWAGREEMENT = 6;

  public static final int LAYOUT_POPUPVIEWDATESELECTOR = 7;

  public static final int LAYOUT_POPUPVIEWPOSTER = 8;

  public static final int LAYOUT_POPUPVIEWSHARE = 9;

  public static final int LAYOUT_POPUPVIEWTIPS = 10;

  /**
   * The capacity of 10 matches the ten put calls below. It is only an initial size, so adding
   * entries still works.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_pre, LAYOUT_ACTIVITYSTUDYPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_answer, LAYOUT_POPUPVIEWANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_study_check, LAYOUT_POPUPVIEWSTUDYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_view_test_paper_pass_word, LAYOUT_POPUPVIEWTESTPAPERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupview_agreement, LAYOUT_POPUPVIEWAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupview_date_selector, LAYOUT_POPUPVIEWDATESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupview_poster, LAYOUT_POPUPVIEWPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupview_share, LAYOUT_POPUPVIEWSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupview_tips, LAYOUT_POPUPVIEWTIPS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, which skips the switch and reaches the final
    // return null, leaving the layout to any other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is what confirms that the view was inflated from the expected layout, so a
      // missing tag is a hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVACY: {
          // Example: a view inflated from activity_privacy maps to index 1, and its tag must equal
          // "layout/activity_privacy_0". Any other tag throws IllegalArgumentException carrying
          // the received value, and every case below follows the same pattern.
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYPRE: {
          if ("layout/activity_study_pre_0".equals(tag)) {
            return new ActivityStudyPreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWANSWER: {
          if ("layout/popup_view_answer_0".equals(tag)) {
            return new PopupViewAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_view_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWSTUDYCHECK: {
          if ("layout/popup_view_study_check_0".equals(tag)) {
            return new PopupViewStudyCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_view_study_check is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWTESTPAPERPASSWORD: {
          if ("layout/popup_view_test_paper_pass_word_0".equals(tag)) {
            return new PopupViewTestPaperPassWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_view_test_paper_pass_word is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWAGREEMENT: {
          if ("layout/popupview_agreement_0".equals(tag)) {
            return new PopupviewAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupview_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWDATESELECTOR: {
          if ("layout/popupview_date_selector_0".equals(tag)) {
            return new PopupviewDateSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupview_date_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWPOSTER: {
          if ("layout/popupview_poster_0".equals(tag)) {
            return new PopupviewPosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupview_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWSHARE: {
          if ("layout/popupview_share_0".equals(tag)) {
            return new PopupviewShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupview_share is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIEWTIPS: {
          if ("layout/popupview_tips_0".equals(tag)) {
            return new PopupviewTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupview_tips is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout id, this overload only checks that the first view has a tag. Every path
    // through it ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag, so callers test for one "no layout"
    // value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a tag missing from the map returns 0 instead of
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from InnerBrLookup come back as null, and id 0 resolves to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returning the library mapper lets the data-binding runtime also consult the bindings it
    // knows about.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds a single entry, id 0 mapped to "_all", which convertBrIdToString reads.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings that getDataBinder compares against. A tag with any
     * other spelling or suffix misses here, and getLayoutId returns 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_study_pre_0", R.layout.activity_study_pre);
      sKeys.put("layout/popup_view_answer_0", R.layout.popup_view_answer);
      sKeys.put("layout/popup_view_study_check_0", R.layout.popup_view_study_check);
      sKeys.put("layout/popup_view_test_paper_pass_word_0", R.layout.popup_view_test_paper_pass_word);
      sKeys.put("layout/popupview_agreement_0", R.layout.popupview_agreement);
      sKeys.put("layout/popupview_date_selector_0", R.layout.popupview_date_selector);
      sKeys.put("layout/popupview_poster_0", R.layout.popupview_poster);
      sKeys.put("layout/popupview_share_0", R.layout.popupview_share);
      sKeys.put("layout/popupview_tips_0", R.layout.popupview_tips);
    }
  }
}
