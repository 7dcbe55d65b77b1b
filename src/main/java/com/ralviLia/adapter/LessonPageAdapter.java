/*
 * Builds one swipeable card per lesson unit for a ViewPager, filling the title, image,
 * introduction and a status chip from each LessonItem. For each tap it decides where the card
 * leads, from the unit type and the CourseItem's purchase and unlock settings. instantiateItem
 * creates and wires each page and destroyItem removes it, and the page key ViewPager tracks is the
 * inflated View itself. setPrimaryItem remembers the page in front, so setStatus can tag it
 * "changed" and getItemPosition then reports it gone, and the next refresh rebuilds only that
 * card. The certificate-rule dialog reads its HTML from the same CourseItem.
 */
package com.ralviLia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import config.CourseConfig;

import com.ralviLia.R;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.ExchangeActivity;
import com.ralviLia.ui.lesson.activity.LessonActivity;
import com.ralviLia.ui.lesson.activity.TestPrepareActivity;
import com.ralviLia.ui.mine.activity.CertificateActivity;

import app.util.DialogHelper;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.util.NumberUtils;
import app.util.ToastUtils;

import java.util.List;

public class LessonPageAdapter extends PagerAdapter {

    /**
     * Units in display order; the adapter index, the position extra sent to LessonActivity and the
     * JSON list sent with it all refer to this list.
     */
    private List<LessonItem> mDatas;
    private Context mContext;
    /**
     * Page last passed to setPrimaryItem; it stays null until ViewPager has chosen a primary page,
     * and setStatus relies on it being set.
     */
    private View mCurrentView;
    /**
     * Course that owns every unit; it supplies the unlock strategy, purchase state, price and the
     * HTML for the certificate-rule dialog.
     */
    private CourseItem mCourse;
    /**
     * Not read here except to be forwarded unchanged to LessonActivity when a type 0 unit is
     * opened.
     */
    private int typeDetails;


    public LessonPageAdapter(Context context, List<LessonItem> list, CourseItem course, int typeDetails) {
        this.mContext = context;
        this.mDatas = list;
        this.mCourse = course;
        this.typeDetails = typeDetails;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own View, which instantiateItem returns, so an identity check
        // is the whole match.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container at the end; the returned View is
        // also the key ViewPager hands back to destroyItem and getItemPosition.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_card, null);
        RelativeLayout mRootLayout = view.findViewById(R.id.root_layout);
        ImageView mLessonIv = view.findViewById(R.id.lesson_iv);
        TextView mLessonNameTv = view.findViewById(R.id.lessonName_tv);
        TextView mEnglishTitle = view.findViewById(R.id.englishTitle_tv);
        TextView mChineseTitle = view.findViewById(R.id.chineseTitle_tv);
        TextView mIntroductionTv = view.findViewById(R.id.introduction_tv);
        RelativeLayout mIntroductionLayout = view.findViewById(R.id.introduction_layout);

        RelativeLayout mZsgzLayout = view.findViewById(R.id.zsgz_layout);

        RelativeLayout mStatusLayout = view.findViewById(R.id.status_layout);
        ImageView mStatusIv = view.findViewById(R.id.status_iv);
        TextView mStatusNameTv = view.findViewById(R.id.status_name_tv);
        LinearLayout mScoreLayout = view.findViewById(R.id.score_layout);
        TextView mScoreTv = view.findViewById(R.id.score_tv);
        TextView mAllScoreTv = view.findViewById(R.id.all_score_tv);

        LessonItem item = mDatas.get(position);
        mLessonNameTv.setText(item.getLessonName());
        ImageLoader.INSTANCE.loadImageNoAnimation(mContext, item.getImageUrl(), mLessonIv, R.mipmap.image_2);
        mEnglishTitle.setText(item.getEnglishTitle());
        // Loaded from assets on every instantiateItem call, so the English title always renders in
        // this asset font whatever the layout sets.
        Typeface tf = Typeface.createFromAsset(mEnglishTitle.getContext().getAssets(), "TimesNewRoman.ttf");
        mEnglishTitle.setTypeface(tf);
        mChineseTitle.setText(item.getChineseTitle());

        // An empty or null introduction hides the whole block rather than showing an empty box.
        if (!TextUtils.isEmpty(item.getIntroduction())) {
            mIntroductionLayout.setVisibility(View.VISIBLE);
            mIntroductionTv.setText(item.getIntroduction());
        } else {
            mIntroductionLayout.setVisibility(View.GONE);
        }

        // 单元类型 0：训练单元，1：评测单元，2：完课测评
        if (item.getType() == 0 || item.getType() == 1) {
            // The zsgz block appears only for types other than 0 and 1, and its click handler
            // below acts only for type 2.
            mZsgzLayout.setVisibility(View.GONE);
        } else {
            mZsgzLayout.setVisibility(View.VISIBLE);
        }
        int status = item.getStatus();
        // Read once when the page is built but used inside the click listener, so a tap uses the
        // unlock strategy the course had at build time.
        int unlockType = mCourse.getUnlockType();  // 解锁策略

        // Each status from 0 to 6 picks which of icon, text and score the chip shows, and its
        // background; any other value leaves the chip as the layout inflates it. Status 0 with no
        // status name hides the chip entirely.
        if (status == 0) {
            if (TextUtils.isEmpty(item.getStatusName())) {
                mStatusLayout.setVisibility(View.GONE);
            } else {
                mStatusLayout.setVisibility(View.VISIBLE);
                mStatusIv.setVisibility(View.GONE);
                mScoreLayout.setVisibility(View.GONE);
                mStatusNameTv.setVisibility(View.VISIBLE);
                mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_ffc832_15));
                mStatusNameTv.setText(item.getStatusName());
            }
        } else if (status == 1) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
            mStatusNameTv.setVisibility(View.VISIBLE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_46a0fa_15));
            mStatusNameTv.setText(item.getStatusName());
        } else if (status == 2) { // 已完成
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.VISIBLE);
            mStatusNameTv.setVisibility(View.GONE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_46a0fa_15));
            // For example, score 87.5 with total 100.0 shows the formatted score beside "/100分";
            // the total is cast to int, so 99.5 would show as "/99分".
            mScoreTv.setText(NumberUtils.formatScore(item.getScore()));
            mAllScoreTv.setText("/" + (int) item.getAllScore() + "分");
        } else if (status == 3) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
            mStatusNameTv.setVisibility(View.VISIBLE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_46a0fa_15));
            mStatusNameTv.setText(item.getStatusName());
        } else if (status == 4) {
            // Status 4 is the only case that shows the icon and no text; the click handling below
            // refuses status 4 for evaluation units under a non-zero unlock type and for
            // completion units.
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.VISIBLE);
            mStatusNameTv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_46a0fa_15));
        } else if (status == 5) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
            mStatusNameTv.setVisibility(View.VISIBLE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_ff9191_15));
            mStatusNameTv.setText(item.getStatusName());
        } else if (status == 6) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusIv.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
            mStatusNameTv.setVisibility(View.VISIBLE);
            mStatusLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_half_b9bec8_15));
            mStatusNameTv.setText(item.getStatusName());
        }
        // Tap routing: type 0 opens the lesson directly with no purchase check. Other types first
        // pass the purchase gate, then type 1 opens the test and type 2 the certificate, each
        // subject to the checks below. Any other type does nothing after the gate.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every tap before any branch, so the shared CourseConfig holds this unit's
                // course even when the tap ends in a dialog or a toast.
                CourseConfig.courseId = item.getCourseId();
                // 单元类型 0：训练单元，1：评测单元，2：完课测评
                if (item.getType() == 0) {
                    Intent intent = new Intent(mContext, LessonActivity.class);
                    intent.putExtra("lessonId", item.getLessonId());
                    intent.putExtra("courseItem", mCourse);
                    intent.putExtra("position", position);
                    intent.putExtra("typeDetails", typeDetails);
                    // The whole unit list travels as JSON alongside the position, so the next
                    // screen gets the same ordering the pager uses.
                    intent.putExtra("lesson_items", JsonUtils.toJson(mDatas));
                    mContext.startActivity(intent);
                } else {
                    // The gate applies only when the course is not bought, is in course mode 1 and
                    // isUseStatus is false; in every other combination the unit proceeds.
                    if (!mCourse.isBuy() && mCourse.getCourseMode() == 1 && !mCourse.isUseStatus()) { // 未购买
                        DialogHelper.INSTANCE.showPurchaseDialog(mContext,
                                mCourse.getEffectiveTypeName(),
                                mCourse.getCoursePrice(),
                                (v1, popupView) -> {
                                    // slCancel opens payment for the course and slConfirm opens
                                    // the exchange screen with the course id; whichever view fired
                                    // the callback, the popup is dismissed afterwards.
                                    if (v1.getId() == R.id.slCancel){// 支付
                                        CoursePayActivity.Companion.launch(mContext, mCourse.getCourseId(), mCourse.getEffectiveTypeName());
                                    }else if (v1.getId() == R.id.slConfirm){
                                        Intent intent = new Intent(mContext,ExchangeActivity.class);
                                        intent.putExtra("id", mCourse.getCourseId());
                                        ContextCompat.startActivity(mContext,intent, null);
                                    }
                                    popupView.dismiss();
                                    return null;
                                }
                        );
                    } else {
                        if (item.getType() == 1) { // 进入评测
                            // With unlock type 0 the test always starts; with any other unlock
                            // type a status 4 unit is refused with a toast asking to finish the
                            // preceding training units.
                            if (unlockType == 0) {
                                TestPrepareActivity.startTest(mContext, item.getLessonId(), item.getChineseTitle());
                            } else {
                                if (item.getStatus() == 4) {
                                    ToastUtils.show(mContext, "请完成评测单元前的所有训练单元");
                                } else {
                                    TestPrepareActivity.startTest(mContext, item.getLessonId(), item.getChineseTitle());
                                }
                            }
                        } else if (item.getType() == 2) {
                            // firstItem becomes the earliest unit in the list whose status is not
                            // 2 and whose type is not 2, or stays null when every training and
                            // evaluation unit has status 2.
                            LessonItem firstItem = null;
                            for (LessonItem le : mDatas) {
                                if (le.getStatus() == 2) {
                                } else if (le.getType() == 2) {
                                } else {
                                    firstItem = le;
                                    break;
                                }
                            }
                            // A status 4 completion unit never opens. The toast asks to finish all
                            // units when there is no pending unit or the first pending one is
                            // itself status 4, and otherwise says the completion assessment is not
                            // done.
                            if (item.getStatus() == 4) {
                                if (firstItem == null) {
                                    ToastUtils.show(mContext, "请先完成所有训练、评测单元");
                                } else {
                                    if (firstItem.getStatus() == 4) {
                                        ToastUtils.show(mContext, "请先完成所有训练、评测单元");
                                    } else {
                                        ToastUtils.show(mContext, "完课测评还未完成");
                                    }
                                }
                            } else {
                                // Because the loop never picks a status 2 unit, this check passes
                                // only when firstItem is null. Example: types [0, 1] with statuses
                                // [2, 2] leave firstItem null and open the certificate; statuses
                                // [2, 3] select the type 1 unit and show the toast instead.
                                if (firstItem != null && firstItem.getStatus() != 2) {
                                    ToastUtils.show(mContext, "请先完成所有训练、评测单元");
                                } else {
                                    Intent intent = new Intent(mContext, CertificateActivity.class);
                                    intent.putExtra("lessonId", item.getLessonId());
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        mZsgzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only completion units respond; taps on this block for other types are ignored.
                if (item.getType() == 2) {
                    // 证书规则说明
                    showTipDialog();
                }
            }
        });

        // The page is attached here because ViewPager expects instantiateItem to add the view to
        // the container itself before returning the key.
        container.addView(view);
        return view;
    }


    /**
     * Shows the course introduction HTML in a WebView inside a dialog sized to a fraction of the
     * screen; with an empty introduction the WebView is left without content.
     */
    private void showTipDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_certificate_tip, null);
        final TextView mSureBtn = view.findViewById(R.id.sure_btn);
        WebView webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        if (!TextUtils.isEmpty(mCourse.getIntroduction())) {
            webView.loadDataWithBaseURL(null,
                    mCourse.getIntroduction(),
                    "text/html",
                    "utf-8",
                    null);
        }

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值

        // Size is applied after show(); on a 1080 x 2400 screen the dialog becomes 993 x 1800
        // pixels, with the width truncated from 993.6.
        lp.width = (int) (metrics.widthPixels * 0.92); // 宽度
        lp.height = (int) (metrics.heightPixels * 0.75);
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the View that instantiateItem returned as the page key.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        View target = (View) object;
        // A page tagged by setStatus reports POSITION_NONE, so ViewPager destroys it and calls
        // instantiateItem again for that position; every other page keeps its view.
        if ("changed".equals(target.getTag())) return POSITION_NONE;
        return POSITION_UNCHANGED;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The container is passed as a View, which selects the View overload of the superclass
        // method; the page then becomes mCurrentView.
        super.setPrimaryItem((View) container, position, object);
        mCurrentView = (View) object;
    }

    public void setStatus() { // 标记当前页，刷新时重建
        // Must run after setPrimaryItem has set mCurrentView. The page rebuilt on refresh is
        // freshly inflated and untagged, so a later call tags only whichever page is then in
        // front.
        mCurrentView.setTag("changed");
        notifyDataSetChanged();
    }
}
