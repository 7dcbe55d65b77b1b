/*
 * Lists text lines with their translations and a play button per row, and turns button taps into
 * play or stop calls on the shared MediaServiceProxy. A tap only records the row in mSelectPos and
 * sets mTogglePending, then asks for a rebind. The play-or-stop decision happens when getView
 * binds that row. Before recording the tap, the listener pauses the NiceVideoPlayer if it is
 * playing and shows its controls.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.study.ResourceBean;
import com.nicevideoplayer.NiceVideoPlayer;

import java.util.List;

import app.player.MediaServiceProxy;

public class LessonTextAdapter extends BaseAdapter {

    private final Context mContext;
    private final MediaServiceProxy mServiceManager;
    private final List<ResourceBean> mDatas;
    private final NiceVideoPlayer mPlayer;

    /**
     * Row whose audio is selected, or -1 for none; getView shows the playing icon on this row
     * only.
     */
    private int mSelectPos = -1; // 选中的位置

    /**
     * Set by a tap and cleared by the next bind of the selected row, so a tap triggers the toggle
     * once while later rebinds just repaint the icon.
     */
    private boolean mTogglePending = false; // 点击后待处理的播放操作

    private Typeface mTypeface;


    public LessonTextAdapter(Context context, List<ResourceBean> list, MediaServiceProxy mServiceManager, NiceVideoPlayer mPlayer, Typeface tf) {
        this.mContext = context;
        this.mDatas = list;
        this.mServiceManager = mServiceManager;
        this.mPlayer = mPlayer;
        this.mTypeface = tf;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_text, null);
            holder = new Holder();
            initHolderView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ResourceBean bean = mDatas.get(position);
        if (mTypeface != null) {
            holder.mContentTv.setTypeface(mTypeface);
        }
        holder.mContentTv.setText(bean.getContent());
        holder.mTraTv.setText(bean.getTranslation());

        // The position stored in the tag is what the shared click listener reads back, so a
        // recycled view reports the row it is currently bound to.
        holder.mPlayAudo.setTag(position);
        holder.mPlayAudo.setOnClickListener(onClickListener);

        if (mSelectPos == position && !mTogglePending) {
            holder.mPlayAudo.setImageResource(R.drawable.ic_playing);
        } else if (mSelectPos == position) {
            mTogglePending = false;

            String url = bean.getAudioUrl();
            // With no service the pending flag is still consumed, so the tap has no effect on
            // playback.
            if (mServiceManager != null) {
                if (mServiceManager.getPlayState() == 2) {
                    AudioPlayItem item = mServiceManager.getCurrentItem();
                    if (item != null) {
                        if (item.getAudioUrl().equals(bean.getAudioUrl())) {
                            mServiceManager.stopPlayback();
                            mSelectPos = -1;
                            holder.mPlayAudo.setImageResource(R.drawable.ic_play_list);
                        } else {
                            holder.mPlayAudo.setImageResource(R.drawable.ic_playing);
                            mServiceManager.playByUrl(url);
                        }
                    } else {
                        mServiceManager.stopPlayback();
                        mSelectPos = -1;
                        holder.mPlayAudo.setImageResource(R.drawable.ic_play_list);
                    }
                } else {
                    holder.mPlayAudo.setImageResource(R.drawable.ic_playing);
                    mServiceManager.playByUrl(url);
                }
            }
        } else {
            holder.mPlayAudo.setImageResource(R.drawable.ic_play_list);
        }

        return convertView;
    }

    /**
     * Failure and finish both clear the selection and rebind, returning every row to the idle
     * icon.
     */
    public void playFialed() {
        mSelectPos = -1;
        notifyDataSetChanged();
    }

    public void playFinished() {
        mSelectPos = -1;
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
        holder.mPlayAudo = (ImageView) convertView.findViewById(R.id.play_iv);
    }

    public void addList(List<ResourceBean> list) {
        // Appends to the list passed to the constructor, which this adapter holds as its own data.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mPlayer.getController().setTopBottomVisible(true);
                }
            }
            // Reads the position set in getView; the rebind that follows performs the toggle for
            // that row.
            mSelectPos = (int) view.getTag();
            mTogglePending = true;
            notifyDataSetChanged();
        }
    };


    public interface OnItemListener {
        void onItemListener();
    }
}
