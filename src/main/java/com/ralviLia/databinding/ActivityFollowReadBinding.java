/*
 * Turns an inflated follow-read screen into typed references: `inflate` builds the view tree from
 * `R.layout.activity_follow_read`, and `bind` resolves thirty child views by id before handing
 * them to the private constructor. Both `inflate` overloads end in `bind`, so every instance goes
 * through the same lookups. A successful `bind` leaves each public field as a final, non-null
 * view. A layout that lacks any required id yields no binding at all, only a
 * `NullPointerException` naming the first id that failed. The object keeps no other state and can
 * be read from any code holding the root.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.CircleImageView;

/**
 * Instances come only from `bind`, because the constructor is private, and no field changes after
 * construction.
 */
public final class ActivityFollowReadBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`. `bind` fills it by casting the passed view to
   * `ConstraintLayout`, so a root of any other type fails there with `ClassCastException`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioIv;

  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CircleImageView civOne;

  @NonNull
  public final CircleImageView civThree;

  @NonNull
  public final CircleImageView civTwo;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout evalLayout;

  @NonNull
  public final TextView fluencyTv;

  /**
   * A ConstraintLayout `Group` holds no content of its own; changing its visibility applies to
   * every view it references, so it can show or hide several views at once.
   */
  @NonNull
  public final Group groupStartRecord;

  @NonNull
  public final Group groupStopRecord;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgStopRecord;

  @NonNull
  public final TextView integrityTv;

  @NonNull
  public final ImageView myaudioIv;

  @NonNull
  public final TextView pronunciationTv;

  @NonNull
  public final TextView recordBtnTv2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView rhythmTv;

  /**
   * Another ConstraintLayout `Group`; its visibility setting is applied to each view it
   * references.
   */
  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView traTv;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final ImageView wordTopIv;

  private ActivityFollowReadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIv,
      @NonNull ConstraintLayout audioLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CircleImageView civOne, @NonNull CircleImageView civThree,
      @NonNull CircleImageView civTwo, @NonNull TextView contentTv,
      @NonNull LinearLayout evalLayout, @NonNull TextView fluencyTv,
      @NonNull Group groupStartRecord, @NonNull Group groupStopRecord, @NonNull ImageView imageView13,
      @NonNull ImageView imgFollow, @NonNull ImageView imgStopRecord, @NonNull TextView integrityTv,
      @NonNull ImageView myaudioIv, @NonNull TextView pronunciationTv,
      @NonNull TextView recordBtnTv2, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView rhythmTv, @NonNull Group scoreGroup, @NonNull TextView scoreTv,
      @NonNull TextView textView21, @NonNull TextView textView24, @NonNull TextView traTv,
      @NonNull TextView tvChangeSpeed, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo, @NonNull ImageView wordTopIv) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.audioLayout = audioLayout;
    this.bottomLayout = bottomLayout;
    this.civOne = civOne;
    this.civThree = civThree;
    this.civTwo = civTwo;
    this.contentTv = contentTv;
    this.evalLayout = evalLayout;
    this.fluencyTv = fluencyTv;
    this.groupStartRecord = groupStartRecord;
    this.groupStopRecord = groupStopRecord;
    this.imageView13 = imageView13;
    this.imgFollow = imgFollow;
    this.imgStopRecord = imgStopRecord;
    this.integrityTv = integrityTv;
    this.myaudioIv = myaudioIv;
    this.pronunciationTv = pronunciationTv;
    this.recordBtnTv2 = recordBtnTv2;
    this.relativeLayout = relativeLayout;
    this.rhythmTv = rhythmTv;
    this.scoreGroup = scoreGroup;
    this.scoreTv = scoreTv;
    this.textView21 = textView21;
    this.textView24 = textView24;
    this.traTv = traTv;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.wordTopIv = wordTopIv;
  }

  /**
   * Returns the same view object `bind` received, now typed as `ConstraintLayout`.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is neither attached anywhere nor given layout
   * params from a container.
   */
  @NonNull
  public static ActivityFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `attachToRoot` false lets the inflater create layout params suited to
    // `parent` while still returning the inflated root. With true it would return `parent`
    // instead, and `bind` would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_follow_read, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, or `addView` throws
    // `NullPointerException`. Attaching here, after inflation, keeps `root` pointing at the
    // inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any inflated layout must still pass every lookup in `bind`; inflation alone does not
    // guarantee the ids exist.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere as well as on one from `inflate`. Lookups run in a
   * fixed order, and each result is checked before the next id is tried.
   */
  @NonNull
  public static ActivityFollowReadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.audio_iv;
      // `findChildViewById` is generic, so the declared type on the left decides the cast; a view
      // with this id but another class fails with `ClassCastException` rather than the
      // missing-view error.
      ImageView audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      ConstraintLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The three `CircleImageView` lookups run in the order `civOne`, `civThree`, `civTwo`, so
      // that is the order in which a missing one is reported.
      id = R.id.civOne;
      CircleImageView civOne = ViewBindings.findChildViewById(rootView, id);
      if (civOne == null) {
        break missingId;
      }

      id = R.id.civThree;
      CircleImageView civThree = ViewBindings.findChildViewById(rootView, id);
      if (civThree == null) {
        break missingId;
      }

      id = R.id.civTwo;
      CircleImageView civTwo = ViewBindings.findChildViewById(rootView, id);
      if (civTwo == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.eval_layout;
      LinearLayout evalLayout = ViewBindings.findChildViewById(rootView, id);
      if (evalLayout == null) {
        break missingId;
      }

      id = R.id.fluency_tv;
      TextView fluencyTv = ViewBindings.findChildViewById(rootView, id);
      if (fluencyTv == null) {
        break missingId;
      }

      id = R.id.groupStartRecord;
      // `Group` views are looked up like any other child; if one is absent, it too stops the
      // binding.
      Group groupStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupStartRecord == null) {
        break missingId;
      }

      id = R.id.groupStopRecord;
      Group groupStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupStopRecord == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgStopRecord;
      ImageView imgStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgStopRecord == null) {
        break missingId;
      }

      id = R.id.integrity_tv;
      TextView integrityTv = ViewBindings.findChildViewById(rootView, id);
      if (integrityTv == null) {
        break missingId;
      }

      id = R.id.myaudio_iv;
      ImageView myaudioIv = ViewBindings.findChildViewById(rootView, id);
      if (myaudioIv == null) {
        break missingId;
      }

      id = R.id.pronunciation_tv;
      TextView pronunciationTv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationTv == null) {
        break missingId;
      }

      id = R.id.record_btn_tv2;
      TextView recordBtnTv2 = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnTv2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rhythm_tv;
      TextView rhythmTv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmTv == null) {
        break missingId;
      }

      id = R.id.scoreGroup;
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tra_tv;
      TextView traTv = ViewBindings.findChildViewById(rootView, id);
      if (traTv == null) {
        break missingId;
      }

      id = R.id.tvChangeSpeed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.word_top_iv;
      ImageView wordTopIv = ViewBindings.findChildViewById(rootView, id);
      if (wordTopIv == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the root is cast here, after the
      // children, so a wrong root type surfaces only once every id has been found.
      return new ActivityFollowReadBinding((ConstraintLayout) rootView, audioIv, audioLayout,
          bottomLayout, civOne, civThree, civTwo, contentTv, evalLayout, fluencyTv,
          groupStartRecord, groupStopRecord, imageView13, imgFollow, imgStopRecord, integrityTv,
          myaudioIv, pronunciationTv, recordBtnTv2, relativeLayout, rhythmTv, scoreGroup, scoreTv,
          textView21, textView24, traTv, tvChangeSpeed, tvOne, tvThree, tvTwo, wordTopIv);
    }
    // Turns the numeric id into its full resource name for the message. For example, a layout
    // without `tvTwo` passes the `tvThree` check, breaks at `tvTwo`, and reports that name;
    // `wordTopIv` is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that does not match this binding, not a null argument;
    // callers get no partial binding to work with.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
