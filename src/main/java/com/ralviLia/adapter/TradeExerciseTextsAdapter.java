/*
 * Binds exercise text rows with translations and an animated play button, and toggles audio for
 * the tapped row through the shared MediaServiceProxy. A tap records the row and sets
 * mClickPending. The next bind of that row decides whether to stop, switch or start playback, and
 * starts or stops a frame animation on the button. One AnimationDrawable is tracked at a time, and
 * the playback branches stop it before starting another. The mType value fixed at construction
 * chooses between two row layouts, and the Times New Roman asset font is loaded once for all rows.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.study.ResourceBean;

import java.util.List;

import app.player.MediaServiceProxy;

public class TradeExerciseTextsAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResourceBean> mDatas;
    private MediaServiceProxy mServiceManager;
    /**
     * Selected row, or -1 for none; the selected row gets a running animation on every rebind.
     */
    private int mSelectPos = -1;
    private Typeface typeface;
    /**
     * 0 picks the standard row layout and any other value the daily layout; the choice is made
     * when a row view is first inflated.
     */
    private int mType = 0;

    /**
     * Background of the selected row's button, kept so it can be stopped when playback ends, fails
     * or moves to another row.
     */
    private AnimationDrawable mAnimationPlay;
    /**
     * Consumed by the first bind of the selected row after a tap, so the playback toggle runs once
     * per tap.
     */
    private boolean mClickPending = false;


    public TradeExerciseTextsAdapter(Context context, List<ResourceBean> list, MediaServiceProxy serviceManager, int type) {
        this.mContext = context;
        this.mDatas = list;
        this.mServiceManager = serviceManager;
        this.mType = type;

        typeface = Typeface.createFromAsset(mContext.getAssets(), "TimesNewRoman.ttf");
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's live list, the same one addList appends to.
     */
    public List<ResourceBean> getData() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Recycled views keep the layout they were inflated with, which stays consistent
            // because mType does not change after construction.
            int layoutId = mType == 0 ? R.layout.item_trade_exercise_texts : R.layout.item_trade_exercise_daily_texts;
            convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
            holder = new Holder();
            initHolderView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ResourceBean bean = mDatas.get(position);
        holder.mContentTv.setText(bean.getContent());
        if (typeface != null) {
            holder.mContentTv.setTypeface(typeface);
        }
        holder.mTraTv.setText(bean.getTranslation());

        holder.mPlayAudo.setTag(position);
        holder.mPlayAudo.setOnClickListener(onClickListener);

        // Pending tap. In play state 2 with the same URL current, playback stops and the selection
        // clears, while a different URL starts this row with a new animation. State 2 with no
        // current item stops everything, and any other state starts this row.
        if (mSelectPos == position && mClickPending) {
            mClickPending = false;
            String url = bean.getAudioUrl();
            if (mServiceManager != null) {
                if (mServiceManager.getPlayState() == 2) {
                    AudioPlayItem item = mServiceManager.getCurrentItem();
                    if (item != null) {
                        if (item.getAudioUrl().equals(bean.getAudioUrl())) {
                            mServiceManager.stopPlayback();
                            mSelectPos = -1;
                            if (mAnimationPlay != null) {
                                mAnimationPlay.stop();
                            }
                            holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_mp3_unplay));
                        } else {
                            if (mAnimationPlay != null) {
                                mAnimationPlay.stop();
                            }
                            holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mp3_animation_list_play));
                            // The cast needs this drawable resource to be an animation list; the
                            // reference is kept so the next switch or stop can halt it.
                            mAnimationPlay = (AnimationDrawable) holder.mPlayAudo.getBackground();
                            mServiceManager.playByUrl(url);
                            mAnimationPlay.start();
                        }
                    } else {
                        mServiceManager.stopPlayback();
                        mSelectPos = -1;
                        if (mAnimationPlay != null) {
                            mAnimationPlay.stop();
                        }
                        holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_mp3_unplay));
                    }
                } else {
                    holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mp3_animation_list_play));
                    mAnimationPlay = (AnimationDrawable) holder.mPlayAudo.getBackground();
                    mServiceManager.playByUrl(url);
                    mAnimationPlay.start();
                }
            }
        } else if (mSelectPos == position) {
            holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mp3_animation_list_play));
            mAnimationPlay = (AnimationDrawable) holder.mPlayAudo.getBackground();
            mAnimationPlay.start();
        } else {
            holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_mp3_unplay));
        }

        return convertView;
    }

    /**
     * Failure and finish both clear the selection, stop the tracked animation and rebind so every
     * row shows the idle icon.
     */
    public void playFialed() {
        mSelectPos = -1;
        if (mAnimationPlay != null) {
            mAnimationPlay.stop();
        }
        notifyDataSetChanged();
    }

    public void playFinished() {
        mSelectPos = -1;
        if (mAnimationPlay != null) {
            mAnimationPlay.stop();
        }
        notifyDataSetChanged();
    }

    public class Holder {
        public TextView mContentTv;
        public TextView mTraTv;
        public ImageView mPlayAudo;
    }

    private void initHolderView(View convertView, Holder holder) {
        holder.mContentTv = (TextView) convertView.findViewById(R.id.content_tv);
        holder.mTraTv = (TextView) convertView.findViewById(R.id.translation_tv);
        holder.mPlayAudo = (ImageView) convertView.findViewById(R.id.play_audio);
    }

    public void addList(List<ResourceBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the row position set in getView; a tap on the playing row leads to a
            // stop on rebind, and a tap on another row to a switch.
            mSelectPos = (int) view.getTag();
            mClickPending = true;
            notifyDataSetChanged();
        }
    };


}
