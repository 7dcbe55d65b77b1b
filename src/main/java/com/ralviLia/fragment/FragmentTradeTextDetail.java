/*
 * Shows one practice text as a page: the content, its translation and, once an answer has been
 * recorded, the scores and evaluation. fromType changes only the layout: 0 centres the content and
 * shows the top word image, and any other value left-aligns it. Two buttons play the material
 * audio or the user's recording through the AudioPlayer that TradeTextDetailActivity.getPlayer()
 * returns in onActivityCreated. myAudioPlaying, the buttons' selected state and their animations
 * record which source was toggled last. Clicks are dropped while the shared AudioHelper is busy.
 */
package com.ralviLia.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import base.core.audio.AudioHelper;
import base.core.player.AudioPlayer;
import base.core.util.ToastUtil;

import com.ralviLia.R;
import com.ralviLia.activity.TradeTextDetailActivity;
import com.ralviLia.model.TradeExerciseTextsItem;

import java.io.File;

public class FragmentTradeTextDetail extends Fragment implements View.OnClickListener {

    public View rootView;
    public LinearLayout contentLayout;
    public TextView contentTv;
    public TextView traTv;
    public LinearLayout evalLayout;
    public TextView pronunciationTv;
    public TextView fluencyTv;
    public TextView rhythmTv;
    public TextView integrityTv;
    public LinearLayout scoreLayout;
    public TextView scoreTv;
    public ImageView audioIv;
    public ImageView myAudioIv;
    public RelativeLayout bottomLayout;
    public ImageView wordTopIv;

    /**
     * Set true by toggleMyAudio and false by toggleAudio. stopAll, clearSelection and
     * resetPlayIcons use it to choose which button to reset.
     */
    public boolean myAudioPlaying = false;

    /**
     * Taken from myAudioIv's background on each selecting toggle; it stays null until then.
     */
    public AnimationDrawable myAudioAnimation;

    public TradeExerciseTextsItem item;
    public AudioHelper audioHelper;

    /**
     * Null until onActivityCreated; the toggles do nothing while it is null.
     */
    public AudioPlayer player;

    /**
     * Taken from audioIv's background when the material button becomes selected.
     */
    public AnimationDrawable audioAnimation;

    public int position;
    /**
     * Read from the arguments with default 0, so a missing value gives the centred layout.
     */
    public int fromType;

    /**
     * Set in onAttach and needed by initViews to load drawables.
     */
    public Activity activity;

    public FragmentTradeTextDetail() {
    }

    /**
     * The three keys must match the ones read in onCreateView.
     */
    public static FragmentTradeTextDetail newInstance(TradeExerciseTextsItem item, int position, int fromType) {
        FragmentTradeTextDetail pagerItemFragment = new FragmentTradeTextDetail();
        Bundle data = new Bundle();
        data.putSerializable("item", item);
        data.putInt("position", position);
        data.putInt("fromType", fromType);
        pagerItemFragment.setArguments(data);
        return pagerItemFragment;
    }

    private void stopPlayer() {
        if (null != player) {
            player.stop();
        }
    }

    /**
     * Plays the file name after the last slash of the audio URL, for example "m/n/t5.mp3" becomes
     * "t5.mp3". An empty URL shows a toast instead. Only toggleAudio calls it, after its null
     * check on player.
     */
    private void playMaterialAudio() {
        if (item != null) {
            String audioUrl = item.getAudioUrl();
            if (TextUtils.isEmpty(audioUrl)) {
                ToastUtil.show(activity, "素材音频文件不存在");
            } else {
                String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                player.play(fileName);
            }
        }
    }

    /**
     * Plays the recording only if the file exists; otherwise it shows a toast, provided an
     * activity is attached.
     */
    private void playUserAnswer() {
        if (null != player && item != null) {
            String local_url = item.getUserAnswer();
            File file = new File(local_url);
            if (file.exists()) {
                player.play(local_url.substring(local_url
                        .lastIndexOf("/") + 1));
            } else {
                if (activity != null) {
                    ToastUtil.show(activity, "音频文件不存在, 请返回重新进入");
                }
            }
        }
    }

    /**
     * Stops the animation of the last-toggled source and shows its idle icon; the selected state
     * is kept. Call it only once the views and activity exist.
     */
    public void resetPlayIcons() {

        if (myAudioPlaying) {
            if (myAudioAnimation != null) {
                myAudioAnimation.stop();
            }
            myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
        } else {
            if (audioAnimation != null) {
                audioAnimation.stop();
            }
            audioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
        }
    }

    /**
     * Flips the recording button and its animation. If the recording was toggled last, state 2
     * stops the player and any other state replays it. Otherwise the material button goes back to
     * idle and the recording starts.
     */
    public void toggleMyAudio() {
        if ((null == player) || (null == activity)) {
            return;
        }
        myAudioIv.setSelected(!myAudioIv.isSelected());
        if (myAudioIv.isSelected()) {
            myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.bg_myaudio_animationn));
            // Throws ClassCastException unless bg_myaudio_animationn inflates to an
            // AnimationDrawable.
            myAudioAnimation = (AnimationDrawable) myAudioIv.getBackground();
            myAudioAnimation.start();
        } else {
            if (myAudioAnimation != null) {
                myAudioAnimation.stop();
            }
            myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
        }

        if (myAudioPlaying) {
            int state = player.getState();
            if (state == 2) {
                stopPlayer();
            } else {
                playUserAnswer();
            }
        } else {
            audioIv.setSelected(false);
            if (audioAnimation != null) {
                audioAnimation.stop();
            }
            audioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
            playUserAnswer();
        }

        // Set only after the branch, which must see the source from the previous toggle.
        myAudioPlaying = true;
    }

    /**
     * Counterpart of toggleMyAudio. Switching from the recording resets its button and plays the
     * material. A repeat toggle stops the player at state 2 and otherwise plays again.
     */
    public void toggleAudio() {
        if ((null == player) || (null == activity)) {
            return;
        }
        audioIv.setSelected(!audioIv.isSelected());
        if (audioIv.isSelected()) {
            audioIv.setBackground(activity.getResources().getDrawable(R.drawable.bg_mp3_animation_detail_play));
            audioAnimation = (AnimationDrawable) audioIv.getBackground();
            audioAnimation.start();
        } else {
            if (audioAnimation != null) {
                audioAnimation.stop();
            }
            audioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
        }

        if (myAudioPlaying) {
            myAudioIv.setSelected(false);
            if (myAudioAnimation != null) {
                myAudioAnimation.stop();
            }
            myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
            playMaterialAudio();

        } else {
            int state = player.getState();
            if (state == 2) {
                // 正在播放则停止播放
                stopPlayer();
            } else {
                // 未在播放则继续播放
                playMaterialAudio();
            }
        }

        // Ordered after the branch, as in toggleMyAudio.
        myAudioPlaying = false;
    }

    /**
     * Always stops an existing player. Icons are reset only if the state was 2 before stopping,
     * and only for the source named by myAudioPlaying.
     */
    public void stopAll() {
        if (player != null) {
            if (player.getState() == 2) {
                player.stop();
                if (myAudioPlaying) {
                    if (myAudioIv != null && (null != activity)) {
                        if (myAudioAnimation != null) {
                            myAudioAnimation.stop();
                        }
                        myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
                        myAudioIv.setSelected(false);
                    }
                } else {
                    if (audioIv != null && (null != activity)) {
                        if (audioAnimation != null) {
                            audioAnimation.stop();
                        }
                        audioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                        audioIv.setSelected(false);
                    }
                }
            } else {
                player.stop();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast fails if another activity hosts the fragment.
        player = ((TradeTextDetailActivity) getActivity()).getPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        if (view == audioIv) {
            if (audioHelper.isBusy()) {
                return;
            }
            toggleAudio();
        } else if (view == myAudioIv) {
            if (audioHelper.isBusy()) {
                return;
            }
            toggleMyAudio();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_trade_viewcard, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both ints default to 0 when absent; item stays null if the bundle lacks it.
            position = bundle.getInt("position", 0);
            fromType = bundle.getInt("fromType", 0);
            item = (TradeExerciseTextsItem) bundle.getSerializable("item");
        }
        initViews(rootView);
        // Set after initViews, yet before any click can reach onClick.
        audioHelper = AudioHelper.getInstance();
        return rootView;
    }

    private void initViews(View rootView) {

        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        contentTv = (TextView) rootView.findViewById(R.id.content_tv);
        traTv = (TextView) rootView.findViewById(R.id.tra_tv);
        evalLayout = (LinearLayout) rootView.findViewById(R.id.eval_layout);
        pronunciationTv = (TextView) rootView.findViewById(R.id.pronunciation_tv);

        fluencyTv = (TextView) rootView.findViewById(R.id.fluency_tv);
        rhythmTv = (TextView) rootView.findViewById(R.id.rhythm_tv);
        integrityTv = (TextView) rootView.findViewById(R.id.integrity_tv);

        scoreLayout = (LinearLayout) rootView.findViewById(R.id.score_layout);
        scoreTv = (TextView) rootView.findViewById(R.id.score_tv);

        audioIv = (ImageView) rootView.findViewById(R.id.audio_iv);
        myAudioIv = (ImageView) rootView.findViewById(R.id.myaudio_iv);

        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_layout);
        wordTopIv = (ImageView) rootView.findViewById(R.id.word_top_iv);
        // fromType 0 centres the content and shows the top image; any other value left-aligns it
        // and removes the image from the layout.
        if (fromType == 0) {
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            wordTopIv.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setGravity(Gravity.LEFT);
            wordTopIv.setVisibility(View.GONE);
        }

        // Without an item or activity, the text views keep their layout defaults.
        if (item != null && (null != activity)) {
            traTv.setText(item.getTranslation());

            // An empty answer means no scores, an invisible bottom bar that still takes space, and
            // a disabled recording button.
            if (TextUtils.isEmpty(item.getUserAnswer())) {
                contentTv.setText(item.getContent());
                evalLayout.setVisibility(View.GONE);
                scoreLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.INVISIBLE);
                myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_unplay));
                myAudioIv.setEnabled(false);
            } else {
                // Rich text is parsed as HTML; each score is turned into text by concatenating it
                // with "".
                contentTv.setText(Html.fromHtml(item.getRichText()));
                scoreLayout.setVisibility(View.VISIBLE);
                scoreTv.setText(item.getScore() + "");
                pronunciationTv.setText(item.getPronunciation() + "");
                fluencyTv.setText(item.getFluency() + "");
                rhythmTv.setText(item.getRhythm() + "");
                integrityTv.setText(item.getIntegrity() + "");
                bottomLayout.setVisibility(View.VISIBLE);

                String locAudi = item.getUserAnswer();
                File file = new File(locAudi);
                // The recording button is enabled only if the answer file exists when the view is
                // bound.
                if (file.exists()) {
                    myAudioIv.setEnabled(true);
                    myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
                } else {
                    myAudioIv.setEnabled(false);
                    myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_unplay));
                }

                String evalContent = item.getEvalContent();
                // Hides the evaluation breakdown when the evaluation is a single word.
                if (isSingleWord(evalContent)) {
                    evalLayout.setVisibility(View.GONE);
                } else {
                    evalLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        audioIv.setOnClickListener(this);
        myAudioIv.setOnClickListener(this);

        // Both buttons start unselected, so the first tap selects them.
        audioIv.setSelected(false);
        myAudioIv.setSelected(false);
    }

    /**
     * Resets only the last-toggled source's icon and selection; the player is left running.
     */
    public void clearSelection() {
        if (myAudioPlaying) {
            if (myAudioIv != null && activity != null) {
                if (myAudioAnimation != null) {
                    myAudioAnimation.stop();
                }
                myAudioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_myaudio_play002));
                myAudioIv.setSelected(false);
            }
        } else {
            if (audioIv != null && activity != null) {
                if (audioAnimation != null) {
                    audioAnimation.stop();
                }
                audioIv.setBackground(activity.getResources().getDrawable(R.drawable.ic_mp3_detail_play002));
                audioIv.setSelected(false);
            }
        }
    }

    /**
     * 判断是否为单个单词
     */
    private boolean isSingleWord(String string) {
        // "ok" gives one part and true, while "well done" gives two and false. Null or empty
        // returns false, and a trailing space such as "ok " still counts as one word.
        if (TextUtils.isEmpty(string)) {
            return false;
        }

        String[] array = string.split(" ");
        return array.length == 1;
    }
}
