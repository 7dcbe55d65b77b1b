/*
 * Gives typed, non-null access to twenty-eight child views of the item_trade_viewcard2 layout plus
 * its ConstraintLayout root. inflate builds the layout from a LayoutInflater, optionally adds it
 * to a parent, and hands the root to bind. bind can also be called directly on a view inflated
 * elsewhere. bind looks up every child in a fixed order, and the first one it cannot find aborts
 * the whole binding with a NullPointerException naming that id. So a binding either holds all of
 * its views or is never created.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.CircleImageView;

/**
 * Instances come only from bind through the private constructor, so every public field is set once
 * and points into the view tree rooted at getRoot(). Holding a binding therefore keeps that whole
 * tree reachable.
 */
public final class ItemTradeViewcard2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioIv;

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
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout evalLayout;

  @NonNull
  public final TextView fluencyTv;

  @NonNull
  public final TextView integrityTv;

  @NonNull
  public final ImageView ivLastSentence;

  @NonNull
  public final ImageView ivNextSentence;

  @NonNull
  public final NestedScrollView nvView;

  @NonNull
  public final TextView pronunciationTv;

  @NonNull
  public final TextView rhythmTv;

  @NonNull
  public final TextView roleTv;

  @NonNull
  public final RecyclerView ryMultiple;

  @NonNull
  public final SeekBar sbAudio;

  /**
   * A ConstraintLayout Group draws nothing itself, and setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView traTv;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvScoreTip;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final ImageView wordTopIv;

  /**
   * Only stores references, and the parameter order must match the call in bind. Swapping two
   * arguments of the same type, such as the three CircleImageViews or any of the TextViews, would
   * still compile but wire the wrong views to the fields.
   */
  private ItemTradeViewcard2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIv,
      @NonNull ConstraintLayout bottomLayout, @NonNull CircleImageView civOne,
      @NonNull CircleImageView civThree, @NonNull CircleImageView civTwo,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTv, @NonNull LinearLayout evalLayout, @NonNull TextView fluencyTv,
      @NonNull TextView integrityTv, @NonNull ImageView ivLastSentence,
      @NonNull ImageView ivNextSentence, @NonNull NestedScrollView nvView,
      @NonNull TextView pronunciationTv, @NonNull TextView rhythmTv, @NonNull TextView roleTv,
      @NonNull RecyclerView ryMultiple, @NonNull SeekBar sbAudio, @NonNull Group scoreGroup,
      @NonNull TextView scoreTv, @NonNull TextView traTv, @NonNull TextView tvMultiple,
      @NonNull TextView tvOne, @NonNull TextView tvScoreTip, @NonNull TextView tvThree,
      @NonNull TextView tvTwo, @NonNull ImageView wordTopIv) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.bottomLayout = bottomLayout;
    this.civOne = civOne;
    this.civThree = civThree;
    this.civTwo = civTwo;
    this.constraintLayout2 = constraintLayout2;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.evalLayout = evalLayout;
    this.fluencyTv = fluencyTv;
    this.integrityTv = integrityTv;
    this.ivLastSentence = ivLastSentence;
    this.ivNextSentence = ivNextSentence;
    this.nvView = nvView;
    this.pronunciationTv = pronunciationTv;
    this.rhythmTv = rhythmTv;
    this.roleTv = roleTv;
    this.ryMultiple = ryMultiple;
    this.sbAudio = sbAudio;
    this.scoreGroup = scoreGroup;
    this.scoreTv = scoreTv;
    this.traTv = traTv;
    this.tvMultiple = tvMultiple;
    this.tvOne = tvOne;
    this.tvScoreTip = tvScoreTip;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.wordTopIv = wordTopIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeViewcard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout params have no container to build them, so a
    // caller that adds it somewhere later may need to supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeViewcard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return parent instead of the layout root, which the
    // cast in bind could not accept. Passing parent with false still lets it generate layout
    // params.
    View root = inflater.inflate(R.layout.item_trade_viewcard2, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all twenty-eight ids. Lookups run in declaration
   * order, so when several are absent only the first is reported. For example, with both civTwo
   * and tv_score_tip missing, the message names civTwo.
   */
  @NonNull
  public static ItemTradeViewcard2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup leaves this block by break, and success returns from inside it, so the code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.audio_iv;
      ImageView audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.integrity_tv;
      TextView integrityTv = ViewBindings.findChildViewById(rootView, id);
      if (integrityTv == null) {
        break missingId;
      }

      id = R.id.iv_last_sentence;
      ImageView ivLastSentence = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSentence == null) {
        break missingId;
      }

      id = R.id.iv_next_sentence;
      ImageView ivNextSentence = ViewBindings.findChildViewById(rootView, id);
      if (ivNextSentence == null) {
        break missingId;
      }

      id = R.id.nv_view;
      NestedScrollView nvView = ViewBindings.findChildViewById(rootView, id);
      if (nvView == null) {
        break missingId;
      }

      id = R.id.pronunciation_tv;
      TextView pronunciationTv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationTv == null) {
        break missingId;
      }

      id = R.id.rhythm_tv;
      TextView rhythmTv = ViewBindings.findChildViewById(rootView, id);
      if (rhythmTv == null) {
        break missingId;
      }

      id = R.id.role_tv;
      TextView roleTv = ViewBindings.findChildViewById(rootView, id);
      if (roleTv == null) {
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

      id = R.id.tra_tv;
      TextView traTv = ViewBindings.findChildViewById(rootView, id);
      if (traTv == null) {
        break missingId;
      }

      id = R.id.tv_multiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_score_tip;
      TextView tvScoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTip == null) {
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

      // Assumes the layout's top element is a ConstraintLayout; a root of another type throws
      // ClassCastException here, even after all twenty-eight lookups have succeeded.
      return new ItemTradeViewcard2Binding((ConstraintLayout) rootView, audioIv, bottomLayout,
          civOne, civThree, civTwo, constraintLayout2, contentLayout, contentTv, evalLayout,
          fluencyTv, integrityTv, ivLastSentence, ivNextSentence, nvView, pronunciationTv, rhythmTv,
          roleTv, ryMultiple, sbAudio, scoreGroup, scoreTv, traTv, tvMultiple, tvOne, tvScoreTip,
          tvThree, tvTwo, wordTopIv);
    }
    // id still holds the value from the lookup that failed, which is why each step assigns it
    // before searching. getResourceName turns it into the package:type/entry form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
