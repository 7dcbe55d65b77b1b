/*
 * Binds the activity_follow_read2 layout to thirty-two typed final fields plus a private
 * ConstraintLayout root, so callers reach each child view without their own lookups. Creation runs
 * one way: either inflate overload builds the view tree and passes its root to bind, or a caller
 * hands an inflated root to bind directly. bind resolves each child by id in a fixed order and
 * calls the private constructor only once all are present. Every instance therefore holds non-null
 * references for its whole life, and the class keeps no other state.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.CircleImageView;

public final class ActivityFollowRead2Binding implements ViewBinding {
  /**
   * Returned only by getRoot; bind casts the given view to ConstraintLayout when constructing, so
   * a root of any other type ends in ClassCastException after all child lookups have succeeded.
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
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LinearLayout evalLayout;

  @NonNull
  public final TextView fluencyTv;

  /**
   * A ConstraintLayout Group is itself a View and is found like the others; changing its
   * visibility applies to every view it references in the layout, so one field can show or hide a
   * set of views. The same holds for groupStopRecord and scoreGroup.
   */
  @NonNull
  public final Group groupStartRecord;

  @NonNull
  public final Group groupStopRecord;

  @NonNull
  public final ImageView imageView14;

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
  public final TextView recordBtnTv;

  @NonNull
  public final TextView rhythmTv;

  /**
   * Only located here; bind sets no adapter or layout manager, so the caller must supply them
   * before items can appear.
   */
  @NonNull
  public final RecyclerView ryMultiple;

  @NonNull
  public final SeekBar sbAudio;

  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private, so the only path to an instance is bind after its null checks; the references are
   * copied without checking them again.
   */
  private ActivityFollowRead2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioIv, @NonNull ConstraintLayout audioLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull CircleImageView civOne,
      @NonNull CircleImageView civThree, @NonNull CircleImageView civTwo,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout evalLayout,
      @NonNull TextView fluencyTv, @NonNull Group groupStartRecord,
      @NonNull Group groupStopRecord, @NonNull ImageView imageView14, @NonNull ImageView imgFollow,
      @NonNull ImageView imgStopRecord, @NonNull TextView integrityTv, @NonNull ImageView myaudioIv,
      @NonNull TextView pronunciationTv, @NonNull TextView recordBtnTv, @NonNull TextView rhythmTv,
      @NonNull RecyclerView ryMultiple, @NonNull SeekBar sbAudio, @NonNull Group scoreGroup,
      @NonNull TextView scoreTv, @NonNull TextView textView21, @NonNull TextView textView31,
      @NonNull TextView tvChangeSpeed, @NonNull TextView tvChinese, @NonNull TextView tvEnglish,
      @NonNull TextView tvOne, @NonNull TextView tvSpeed, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.audioLayout = audioLayout;
    this.bottomLayout = bottomLayout;
    this.civOne = civOne;
    this.civThree = civThree;
    this.civTwo = civTwo;
    this.constraintLayout2 = constraintLayout2;
    this.evalLayout = evalLayout;
    this.fluencyTv = fluencyTv;
    this.groupStartRecord = groupStartRecord;
    this.groupStopRecord = groupStopRecord;
    this.imageView14 = imageView14;
    this.imgFollow = imgFollow;
    this.imgStopRecord = imgStopRecord;
    this.integrityTv = integrityTv;
    this.myaudioIv = myaudioIv;
    this.pronunciationTv = pronunciationTv;
    this.recordBtnTv = recordBtnTv;
    this.rhythmTv = rhythmTv;
    this.ryMultiple = ryMultiple;
    this.sbAudio = sbAudio;
    this.scoreGroup = scoreGroup;
    this.scoreTv = scoreTv;
    this.textView21 = textView21;
    this.textView31 = textView31;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvOne = tvOne;
    this.tvSpeed = tvSpeed;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the view that contains every bound
   * field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowRead2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is neither attached nor given container
    // LayoutParams; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowRead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns parent instead of the
    // inflated root, and bind would then search and cast the wrong view; parent, when given, still
    // supplies the root's LayoutParams. Attaching is left to the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_read2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowRead2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every break leaves this block with id holding the lookup that returned null and skips the
    // return, landing on the error path. The return is reached only when all thirty-two lookups
    // succeed; lookups after the first missing view are not tried, so a layout missing several
    // views reports only the earliest in this order.
    missingId: {
      id = R.id.audio_iv;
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

      // Example: if civOne and tvTwo were both absent, the break here fires first and the
      // exception names civOne; tvTwo's absence only shows once civOne is present again.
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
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
      Group groupStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupStartRecord == null) {
        break missingId;
      }

      id = R.id.groupStopRecord;
      Group groupStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupStopRecord == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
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

      id = R.id.recordBtnTv;
      TextView recordBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnTv == null) {
        break missingId;
      }

      id = R.id.rhythm_tv;
      TextView rhythmTv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmTv == null) {
        break missingId;
      }

      id = R.id.ry_multiple;
      RecyclerView ryMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ryMultiple == null) {
        break missingId;
      }

      id = R.id.sb_audio;
      SeekBar sbAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbAudio == null) {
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

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.tvChangeSpeed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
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

      // Arguments must follow the constructor's parameter order, which matches the lookup order
      // above; swapping two views of the same type, such as tvOne and tvTwo, would still compile
      // but bind each field to the wrong view.
      return new ActivityFollowRead2Binding((ConstraintLayout) rootView, audioIv, audioLayout,
          bottomLayout, civOne, civThree, civTwo, constraintLayout2, evalLayout, fluencyTv,
          groupStartRecord, groupStopRecord, imageView14, imgFollow, imgStopRecord, integrityTv,
          myaudioIv, pronunciationTv, recordBtnTv, rhythmTv, ryMultiple, sbAudio, scoreGroup,
          scoreTv, textView21, textView31, tvChangeSpeed, tvChinese, tvEnglish, tvOne, tvSpeed,
          tvThree, tvTwo);
    }
    // Java keeps labels apart from variables, so this String can share the name missingId with the
    // label above. getResourceName returns the package:type/entry form, so a missing sb_audio
    // gives a message ending in id/sb_audio.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true for every caller,
    // including both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
