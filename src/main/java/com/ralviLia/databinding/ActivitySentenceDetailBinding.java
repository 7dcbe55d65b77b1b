/*
 * Wraps the inflated activity_sentence_detail layout and holds typed references to twenty-eight of
 * its descendant views, so callers reach them without repeated id lookups. Callers get an instance
 * from one of the inflate methods, or from bind when the view tree already exists; inflate always
 * finishes by calling bind. bind looks each view up by id in a fixed order and passes them all to
 * the private constructor. It fails on the first id it cannot find. The references are final, so
 * an instance reflects one view tree for its whole life.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.nicevideoplayer.NiceVideoPlayer;

/**
 * Sentence detail screen binding.
 */
public final class ActivitySentenceDetailBinding implements ViewBinding {
  /**
   * The layout's own top-level view, kept private and exposed only through getRoot; it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references; like every
   * field here it is assigned once and is non-null after bind succeeds.
   */
  @NonNull
  public final Group groupChangeSpeed;

  @NonNull
  public final Group groupPlayAudio;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgChangeSpeed;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgDateArrow;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareBackground;

  @NonNull
  public final ImageView imgShareLogo;

  /**
   * Video player view from the nicevideoplayer library, found by id exactly like the plain views
   * and typed by this declaration.
   */
  @NonNull
  public final NiceVideoPlayer nvpSentence;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvCutOut;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvRightDate;

  @NonNull
  public final TextView tvRightDay;

  @NonNull
  public final TextView tvShareChinese;

  @NonNull
  public final TextView tvShareEnglish;

  @NonNull
  public final TextView tvShareRightDate;

  @NonNull
  public final TextView tvShareRightDay;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found; the constructor only stores references.
   */
  private ActivitySentenceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout constraintLayout,
      @NonNull Group groupChangeSpeed, @NonNull Group groupPlayAudio, @NonNull ImageView imgAudio,
      @NonNull ImageView imgBack, @NonNull ImageView imgBackground,
      @NonNull ImageView imgChangeSpeed, @NonNull ImageView imgCollect,
      @NonNull ImageView imgDateArrow, @NonNull ImageView imgFollow, @NonNull ImageView imgShare,
      @NonNull ImageView imgShareBackground, @NonNull ImageView imgShareLogo,
      @NonNull NiceVideoPlayer nvpSentence, @NonNull TextView tvAudio,
      @NonNull TextView tvChangeSpeed, @NonNull TextView tvChinese, @NonNull TextView tvCutOut,
      @NonNull TextView tvDate, @NonNull TextView tvEnglish, @NonNull TextView tvExpandAll,
      @NonNull TextView tvRightDate, @NonNull TextView tvRightDay,
      @NonNull TextView tvShareChinese, @NonNull TextView tvShareEnglish,
      @NonNull TextView tvShareRightDate, @NonNull TextView tvShareRightDay) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.constraintLayout = constraintLayout;
    this.groupChangeSpeed = groupChangeSpeed;
    this.groupPlayAudio = groupPlayAudio;
    this.imgAudio = imgAudio;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgChangeSpeed = imgChangeSpeed;
    this.imgCollect = imgCollect;
    this.imgDateArrow = imgDateArrow;
    this.imgFollow = imgFollow;
    this.imgShare = imgShare;
    this.imgShareBackground = imgShareBackground;
    this.imgShareLogo = imgShareLogo;
    this.nvpSentence = nvpSentence;
    this.tvAudio = tvAudio;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvChinese = tvChinese;
    this.tvCutOut = tvCutOut;
    this.tvDate = tvDate;
    this.tvEnglish = tvEnglish;
    this.tvExpandAll = tvExpandAll;
    this.tvRightDate = tvRightDate;
    this.tvRightDay = tvRightDay;
    this.tvShareChinese = tvShareChinese;
    this.tvShareEnglish = tvShareEnglish;
    this.tvShareRightDate = tvShareRightDate;
    this.tvShareRightDay = tvShareRightDay;
  }

  /**
   * Returns the top-level view that all the child lookups ran against.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivitySentenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the new root, and bind needs the root. Passing parent still
    // lets the root's layout attributes be resolved against that parent.
    View root = inflater.inflate(R.layout.activity_sentence_detail, parent, false);
    // Attaching is done by hand here, so a true flag requires a non-null parent or addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, such as one produced by inflate
   * above.
   */
  @NonNull
  public static ActivitySentenceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a jump. Each failed lookup breaks out to the error path below with
    // id still holding the id it was searching for. The return at the end is reached only when all
    // twenty-eight lookups succeed.
    missingId: {
      id = R.id.clShare;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null when no view has the id.
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.groupChangeSpeed;
      Group groupChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeSpeed == null) {
        break missingId;
      }

      id = R.id.groupPlayAudio;
      Group groupPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayAudio == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgChangeSpeed;
      ImageView imgChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeSpeed == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgDateArrow;
      ImageView imgDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDateArrow == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShareBackground;
      ImageView imgShareBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBackground == null) {
        break missingId;
      }

      id = R.id.imgShareLogo;
      ImageView imgShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgShareLogo == null) {
        break missingId;
      }

      id = R.id.nvpSentence;
      NiceVideoPlayer nvpSentence = ViewBindings.findChildViewById(rootView, id);
      if (nvpSentence == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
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

      // Layout ids written with underscores map to camelCase fields, so tv_cut_out fills tvCutOut;
      // tv_expand_all below fills tvExpandAll the same way.
      id = R.id.tv_cut_out;
      TextView tvCutOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCutOut == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.tvRightDate;
      TextView tvRightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDate == null) {
        break missingId;
      }

      id = R.id.tvRightDay;
      TextView tvRightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDay == null) {
        break missingId;
      }

      id = R.id.tvShareChinese;
      TextView tvShareChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvShareChinese == null) {
        break missingId;
      }

      id = R.id.tvShareEnglish;
      TextView tvShareEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEnglish == null) {
        break missingId;
      }

      id = R.id.tvShareRightDate;
      TextView tvShareRightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRightDate == null) {
        break missingId;
      }

      id = R.id.tvShareRightDay;
      TextView tvShareRightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRightDay == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout; a tree with another
      // root type fails here with ClassCastException rather than with the missing-view message.
      return new ActivitySentenceDetailBinding((ConstraintLayout) rootView, clShare, constraintLayout,
          groupChangeSpeed, groupPlayAudio, imgAudio, imgBack, imgBackground, imgChangeSpeed,
          imgCollect, imgDateArrow, imgFollow, imgShare, imgShareBackground, imgShareLogo,
          nvpSentence, tvAudio, tvChangeSpeed, tvChinese, tvCutOut, tvDate, tvEnglish,
          tvExpandAll, tvRightDate, tvRightDay, tvShareChinese, tvShareEnglish, tvShareRightDate,
          tvShareRightDay);
    }
    // Reached only through a break. For example, if clShare and constraintLayout are found but
    // groupChangeSpeed is not, id is R.id.groupChangeSpeed and the message ends with its full
    // resource name in package:type/entry form. The lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
