/*
 * Shows up to two ResourceBean items as exercise rows, each drawn on either the left or the right
 * side of a shared row layout. Items that need evaluation use the right side, whose text follows
 * the item's dialogue status. The others use the left side, with content, role name and
 * translation all visible. Rows are recycled through a Holder kept in the view tag, and the
 * typeface loaded once in the constructor is reused on every bind.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.model.study.ResourceBean;

import app.util.ImageLoaderHelper;

import java.util.List;

/**
 *  功能:课堂练习适配器
 *
 */
public class LessonExerciseAdapter extends BaseAdapter {
    private Context  mContext;
    private List<ResourceBean>  mDatas;
    private static final int MAX_ITEM_COUNT =2;
    private Typeface  mTypeface;

    public LessonExerciseAdapter(Context context,List<ResourceBean> datas){
        this.mContext=context;
        this.mDatas=datas;
        // The font is read from the app's assets here, once per adapter, rather than on each
        // getView call.
        mTypeface = Typeface.createFromAsset(context.getAssets(), "TimesNewRoman.ttf");
    }

    @Override
    public int getCount() {
        if(null==mDatas){return 0;}
        // A null list gives no rows, and the count is capped at MAX_ITEM_COUNT: five items give 2
        // rows, and one item gives 1.
        return Math.min(MAX_ITEM_COUNT,mDatas.size());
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
        if(null==convertView){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_lesson_exercise,null);
            holder=new Holder();
            initHolderView(convertView,holder);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        ResourceBean  data= mDatas.get(position);
        // Each branch hides the other side's layout, so a recycled row never shows both sides.
        if(data.isNeedEval()) {
            holder.mLeftLayout.setVisibility(View.GONE);
            holder.mRightLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayPlaceholder(data.getRoleImage(), holder.mRightRoleIv);
            holder.mRightRoleName.setText(data.getRoleName());
            if(null!=mTypeface){
                holder.mRightContentTv.setTypeface(mTypeface);
                holder.mRightRoleName.setTypeface(mTypeface);
            }
            int dialogStatus=data.getDialogueStatus();
            // Status 0 shows the content, 1 shows the translation, and 2 shows a fixed run of
            // asterisks in place of the text.
            switch (dialogStatus){
                case 0:
                    holder.mRightContentTv.setText(data.getContent());
                    break;
                case 2:
                    holder.mRightContentTv.setText("*************");
                    break;
                case 1:
                    holder.mRightContentTv.setText(data.getTranslation());
                    break;
            }
        }else{
            holder.mLeftLayout.setVisibility(View.VISIBLE);
            holder.mRightLayout.setVisibility(View.GONE);
            ImageLoaderHelper.displayPlaceholder(data.getRoleImage(), holder.mLeftRoleIv);
            if(null!=mTypeface ){
                holder.mLeftContentTv.setTypeface(mTypeface);
                holder.mLeftRoleName.setTypeface(mTypeface);
            }
            // The left side sets content, role name and translation together, unlike the right
            // side, which shows a single text chosen by status.
            holder.mLeftContentTv.setText(data.getContent());
            holder.mLeftRoleName.setText(data.getRoleName());
            holder.mLeftTranslation.setText(data.getTranslation());
        }
        // Only the second row shows the background view; the else branch resets it for recycled
        // rows.
        if(position==1){
            holder.mBackgroundView.setVisibility(View.VISIBLE);
        }else{
            holder.mBackgroundView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class Holder{
        public LinearLayout mLeftLayout;
        public ImageView    mLeftRoleIv;
        public TextView     mLeftContentTv;
        public TextView     mLeftRoleName;
        public TextView     mLeftTranslation;
        public RelativeLayout mRightLayout;
        public ImageView    mRightRoleIv;
        public TextView     mRightContentTv;
        public TextView     mRightRoleName;
        public View         mBackgroundView;
    }

    /**
     * Binds the Holder's left and right widgets by id; item_lesson_exercise must provide every one
     * of them, including background_view.
     */
    private void initHolderView(View convertView,Holder holder){
        holder.mLeftLayout=(LinearLayout)convertView.findViewById(R.id.left_layout);
        holder.mLeftRoleIv=(ImageView)convertView.findViewById(R.id.left_role_iv);
        holder.mLeftContentTv=(TextView)convertView.findViewById(R.id.left_content_tv);
        holder.mLeftRoleName=(TextView)convertView.findViewById(R.id.tv_left_name);
        holder.mLeftTranslation=(TextView)convertView.findViewById(R.id.left_content_translation);

        holder.mRightLayout=(RelativeLayout)convertView.findViewById(R.id.right_layout);
        holder.mRightRoleIv=(ImageView)convertView.findViewById(R.id.right_role_iv);
        holder.mRightContentTv=(TextView)convertView.findViewById(R.id.right_content_tv);
        holder.mRightRoleName=(TextView)convertView.findViewById(R.id.tv_right_name);
        holder.mBackgroundView=convertView.findViewById(R.id.background_view);
    }
}
