/*
 * Holds typed references to the views of the fragment_my_evaluation layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id in a fixed order, and only then calls the
 * private constructor. bind can also wrap a root that was inflated elsewhere. Every field is final
 * and set once, so an instance stays tied to one view tree, and a missing child makes bind throw
 * rather than return a partly filled binding.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentMyEvaluationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout whose root
   * element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyTextView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupTime;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbDay7;

  @NonNull
  public final RadioButton rbToDay;

  @NonNull
  public final RadioButton rbYesterday;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCustomTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentMyEvaluationBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvView,
      @NonNull LinearLayout empty, @NonNull TextView emptyTextView, @NonNull Group groupTime,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAll, @NonNull RadioButton rbDay7,
      @NonNull RadioButton rbToDay, @NonNull RadioButton rbYesterday,
      @NonNull RecyclerView ryList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCustomTime, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cvView = cvView;
    this.empty = empty;
    this.emptyTextView = emptyTextView;
    this.groupTime = groupTime;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbDay7 = rbDay7;
    this.rbToDay = rbToDay;
    this.rbYesterday = rbYesterday;
    this.ryList = ryList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCustomTime = tvCustomTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMyEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build the root's layout params. Attaching is
   * never left to the inflater, because inflate with attach set to true returns the parent rather
   * than the layout root that bind needs. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static FragmentMyEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEvaluationBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Labeled block: each of the fifteen failed-lookup checks breaks out to the single error path
    // below instead of repeating the throw.
    missingId: {
      id = R.id.cv_view;
      // Lookups run in this order and stop at the first miss. If both ry_list and tv_tip were
      // absent, only ry_list would be reported.
      CardView cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_day_7;
      RadioButton rbDay7 = ViewBindings.findChildViewById(rootView, id);
      if (rbDay7 == null) {
        break missingId;
      }

      id = R.id.rb_to_day;
      RadioButton rbToDay = ViewBindings.findChildViewById(rootView, id);
      if (rbToDay == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      RadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      id = R.id.ry_list;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom_time;
      TextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentMyEvaluationBinding((ConstraintLayout) rootView, cvView, empty,
          emptyTextView, groupTime, radioGroup, rbAll, rbDay7, rbToDay, rbYesterday, ryList,
          swipeRefreshLayout, tvCustomTime, tvEndTime, tvStartTime, tvTip);
    }
    // getResourceName gives the form package:type/entry. For example, a missing rb_all yields a
    // message ending in :id/rb_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
