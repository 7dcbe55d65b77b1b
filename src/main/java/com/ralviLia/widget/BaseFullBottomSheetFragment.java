/*
 * Shows a course's lesson directory in a bottom sheet two-thirds of the screen tall and sends taps
 * on it to the lesson screens. getInstance must run first: it fills the static lesson list,
 * selected position and course, and only then is the fragment created. onCreateView builds a
 * RecyclerView whose DirectoryAdapter draws each lesson and nests a content list under ordinary
 * lessons. Taps on a lesson row go through the inner listener class, while taps on content entries
 * open the matching activity or, for an unbought course, pass the course price and a purchase
 * callback to d_2.a.f. Because mDataList, mSelectPos and mCourseItem are static, all instances
 * share them and each getInstance call replaces them.
 */
package com.ralviLia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralviLia.R;
import com.ralviLia.adapter.CatalogContentAdapter;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonContentItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.ExchangeActivity;
import com.ralviLia.ui.lesson.activity.LessonDialogActivity;
import com.ralviLia.ui.lesson.activity.LessonExerciseActivity;
import com.ralviLia.ui.lesson.activity.LessonWordActivity;
import com.ralviLia.ui.lesson.activity.SelfEvaluationActivity;
import com.ralviLia.ui.lesson.activity.TestPrepareActivity;
import com.ralviLia.ui.mine.activity.CertificateActivity;
import com.lxj.xpopup.core.BasePopupView;

import d.h.u.c0;
import d.h.u.d_2;

import e.k2;

import java.util.ArrayList;
import java.util.List;

public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    private View view;
    /**
     * Course shown by the sheet; its unlockType, isBuy, courseId and price decide locking, access
     * and the purchase screens.
     */
    private static CourseItem mCourseItem;
    /**
     * Kept so the row listener can redraw the list after expanding or collapsing a lesson.
     */
    private DirectoryAdapter mAdapter;
    /**
     * Set in onCreateView, so initViews, the adapter and the dialogs must not run before it.
     */
    private Context mContext;
    private RecyclerView mListView;
    /**
     * Static copy of the lessons filled by getInstance; both the adapter and the row listener read
     * it, and each lesson's showContent flag drives which content list is open.
     */
    private static List<LessonItem> mDataList = new ArrayList<>();
    private static int mSelectPos = 0;

    /**
     * Builds the tip text for a closed exercise or self-evaluation entry. Only a lesson with
     * exactly seven content entries is checked, and only its first five; each entry whose status
     * is not 1 adds its level name plus the '、' separator. The last character is then cut to drop
     * the trailing separator, so names A and B give 'A、B'. If nothing was added, which includes
     * any list not of size seven, the fixed 'not yet completed' message is returned instead.
     */
    private String getContent(LessonItem item) {
        StringBuffer stringBuffer = new StringBuffer();
        if (item.getContentList().size() == 7) {
            for (int i = 0; i < 5; i++) {
                LessonContentItem lessonContentItem = item.getContentList().get(i);
                if (lessonContentItem.getStatus() != 1) {
                    stringBuffer.append(lessonContentItem.getLevelName()+"、");
                }
            }
        }
        return TextUtils.isEmpty(stringBuffer.toString()) ? "课后练习还未完成，加油！" : "以下内容还未学完：\n" + stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }
    /**
     * Replaces the shared list with a copy of the given items and marks only the one at selectPos
     * as expanded; a selectPos outside the list expands none. The course and position are stored
     * statically before the fragment is built, because the fragment reads them only later in
     * onCreateView.
     */
    public static BaseFullBottomSheetFragment getInstance(List<LessonItem> list, int selectPos, CourseItem courseItem) {
        mDataList.clear();
        mDataList.addAll(list);
        for (int i = 0; i < mDataList.size(); i++) {
            if (i == selectPos) {
                mDataList.get(i).setShowContent(true);
            } else {
                mDataList.get(i).setShowContent(false);
            }
        }
        mSelectPos = selectPos;
        mCourseItem = courseItem;
        BaseFullBottomSheetFragment fillBottomSheetFragment = new BaseFullBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The bundle stays empty; all state the fragment needs travels through the static fields
        // set above.
        fillBottomSheetFragment.setArguments(bundle);
        return fillBottomSheetFragment;
    }

    /**
     * Needs mContext already set, since both the layout manager and the adapter are built with it.
     */
    private void initViews(View view) {
        mListView = view.findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new DirectoryAdapter(mContext,this);
        mListView.setAdapter(mAdapter);
        // Brings the lesson chosen in getInstance into view when the sheet opens.
        mListView.scrollToPosition(mSelectPos);
    }
    /**
     * Shows a LessonDialog with the given text; its button and its close control both just dismiss
     * it.
     */
    private void showTipsDialog(String title) {
        LessonDialog lessonDialog = new LessonDialog(mContext, true);
        lessonDialog.setContent(title)
                .setBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lessonDialog.dismiss();
                    }
                }).setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lessonDialog.dismiss();
            }
        }).show();
    }
    /**
     * Handles taps on a lesson row; one instance is made per bind with that row's lesson.
     */
    public class listener implements View.OnClickListener {
        public LessonItem lessonItem;
        public MyListView myListView;
        public ImageView imageView01;
        public ImageView imageView02;

        public listener(LessonItem lessonItem, MyListView myListView, ImageView imageView01, ImageView imageView02) {
            this.lessonItem = lessonItem;
            this.myListView = myListView;
            this.imageView01 = imageView01;
            this.imageView02 = imageView02;
        }

        @Override
        public void onClick(View view) {

            // The tapped view carries the lesson id as its tag, set in onBindViewHolder, so the
            // action runs only when the tag matches this listener's lesson.
            if ((Integer) view.getTag() == lessonItem.getLessonId()) {
                if (lessonItem.getType() == 0) {

                    // Accordion step: the tapped lesson's content list flips open or closed and
                    // every other lesson is closed, so at most one stays expanded before the full
                    // redraw.
                    for (LessonItem item : mDataList) {
                        if (item.getLessonId() == lessonItem.getLessonId()) {

                            item.setShowContent(!item.isShowContent());
                        } else {
                            item.setShowContent(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (lessonItem.getType() == 1) {// 测验
                    // Status 4 on a course with unlockType 1 is the locked state, also drawn with
                    // the lock icon in onBindViewHolder; here it only shows a tip.
                    if (lessonItem.getStatus() == 4 && mCourseItem.getUnlockType() == 1) {
                        showTipsDialog("请先完成全部课程学习");
                        return;
                    }
                    TestPrepareActivity.K(mContext, lessonItem.getLessonId(), lessonItem.getDetails(),lessonItem.getTestTime());
                    dismiss();
                } else if (lessonItem.getType() == 2) {
                    // The certificate gate looks at the first test (type 1) in the list to choose
                    // which tip to show.
                    LessonItem testItem=null;
                    for (LessonItem item : mDataList) {
                        if (item.getType()==1){
                            testItem=item;
                            break;
                        }
                    }
                    // A locked certificate shows 'finish all lessons' when there is no test or the
                    // test is itself locked, and 'test not finished' otherwise; in every locked
                    // case nothing is opened.
                    if (lessonItem.getStatus() == 4 && mCourseItem.getUnlockType() == 1) {
                        if (testItem==null){
                            showTipsDialog("请先完成全部课程学习");
                            return;
                        }
                        if (testItem.getStatus()==4){
                            showTipsDialog("请先完成全部课程学习");
                        }else {
                            showTipsDialog("完课测评还未完成");
                        }
                        return;
                    }
                    // Unlocked certificate entries open CertificateActivity for this lesson and
                    // close the sheet.
                    Intent intent = new Intent(mContext, CertificateActivity.class);
                    intent.putExtra("lessonId", lessonItem.getLessonId());
                    mContext.startActivity(intent);
                    dismiss();
                }
            }
        }
    }

    /**
     * Screen height minus a third of it, with integer division: 1920 px gives 1920 - 640 = 1280
     * px.
     */
    public int getPeekHeight() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        return heightPixels - heightPixels / 3;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain BottomSheetDialog; onStart then resizes and expands its sheet view.
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        view = inflater.inflate(R.layout.dialog_directory_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final BottomSheetDialog d = ((BottomSheetDialog) getDialog());
        // Makes the sheet container transparent so the layout's own background shows through.
        d.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        FrameLayout frameLayout = (FrameLayout) d.getDelegate().findViewById(R.id.design_bottom_sheet);//找到弹窗的最外层控件
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();//获取弹窗最外层控件父控件的Params属性
            // Sheet height and peek height are both set to the same two-thirds value, and the
            // state is forced to expanded, so the sheet opens at full size.
            layoutParams.height = getPeekHeight();//设置弹窗最外层控件的高度
            frameLayout.setLayoutParams(layoutParams);//设置弹窗最外层控件父控件的Params属性
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);//获取弹窗的行为对象
            behavior.setPeekHeight(getPeekHeight());//设置弹窗高度
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//设置弹窗展开
            // The close control is wired only when the sheet view was found; it hides the sheet
            // through the behavior instead of calling dismiss.
            RelativeLayout closeLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);//设置弹窗隐藏
                }
            });
        }
    }

    /**
     * Draws one row per entry of the static mDataList; dialogFragment is this fragment, as
     * initViews passes this.
     */
    public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.MyViewHolder> {

        public BottomSheetDialogFragment dialogFragment;
        public Context myContext;

        public DirectoryAdapter(Context myContext, BottomSheetDialogFragment dialogFragment) {
            this.myContext = myContext;
            this.dialogFragment = dialogFragment;
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public DirectoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
            // Inflates with the outer fragment's mContext, not myContext.
            return new DirectoryAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_catalog, arg0, false));
        }

        /**
         * Holds the row's views; listView is the nested content list shown under ordinary lessons.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lessonName;
            public ImageView statusLeftIv;
            public RelativeLayout rightLayout;
            public ImageView lockIv;
            public ImageView statusRightIv;
            public MyListView listView;
            public RelativeLayout clickLayout;
            public TextView statusTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                lessonName = itemView.findViewById(R.id.lesson_title);
                statusLeftIv = itemView.findViewById(R.id.status_iv_left);
                rightLayout = itemView.findViewById(R.id.right_layout);
                lockIv = itemView.findViewById(R.id.lock_iv);
                statusRightIv = itemView.findViewById(R.id.status_iv_right);
                listView = itemView.findViewById(R.id.my_list_view);
                clickLayout = itemView.findViewById(R.id.click_layout);
                statusTv = itemView.findViewById(R.id.status_tv);

            }
        }

        @Override
        public void onBindViewHolder(DirectoryAdapter.MyViewHolder holder, int position) {
            // Binding resets every view state for both branches because rows are recycled between
            // lesson types.
            final LessonItem lessonItem = mDataList.get(position);
            holder.lessonName.setText(lessonItem.getLessonName() + "   " + lessonItem.getEnglishTitle());
            // The lesson id goes on clickLayout as a tag, which the row listener compares before
            // acting.
            holder.clickLayout.setTag(lessonItem.getLessonId());
            // A new content adapter is built on each bind and given the row position.
            CatalogContentAdapter versionAdapter = new CatalogContentAdapter(myContext, lessonItem.getContentList(), mCourseItem, position);
            holder.listView.setAdapter(versionAdapter);
            // Type 0 lessons show their content list and the two arrow states only while
            // showContent is true.
            if (lessonItem.getType() == 0) {// 课程
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.lockIv.setVisibility(View.GONE);
                holder.statusRightIv.setVisibility(View.VISIBLE);
                holder.statusTv.setVisibility(View.GONE);
                holder.clickLayout.setEnabled(true);
                holder.listView.setVisibility(lessonItem.isShowContent() ? View.VISIBLE : View.GONE);
                holder.statusLeftIv.setSelected(lessonItem.isShowContent());
                holder.statusRightIv.setSelected(lessonItem.isShowContent());
                holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.text_black4));
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.statusRightIv.setVisibility(View.GONE);
                holder.clickLayout.setEnabled(true);
                holder.listView.setVisibility(View.GONE);
                holder.statusLeftIv.setSelected(false);
                // Tests and certificates in the locked state are greyed out with the lock icon;
                // otherwise the lock keeps its space as INVISIBLE.
                if (lessonItem.getStatus() == 4 && mCourseItem.getUnlockType() == 1) {
                    holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.color_B9BEC8));
                    holder.lockIv.setVisibility(View.VISIBLE);
                    holder.statusTv.setVisibility(View.GONE);
                } else {
                    holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.text_black4));
                    holder.lockIv.setVisibility(View.INVISIBLE);
                    if (lessonItem.getType() == 1) {
                        // Status 2 on a test shows the score as score/allScore, with the score
                        // passed through c0.k first.
                        if (lessonItem.getStatus() == 2) {
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText(c0.k(lessonItem.getScore()) + "/" + lessonItem.getAllScore() + "分");
                        } else {
                            holder.statusTv.setVisibility(View.GONE);
                        }
                    } else if (lessonItem.getType() == 2) {
                        holder.statusTv.setVisibility(View.VISIBLE);
                        holder.statusTv.setText(lessonItem.getStatusName());
                    }
                }
            }
            // Content taps are resolved against this row's lessonItem and position, captured when
            // the row is bound.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Click handler for the purchase popup: slCancel opens CoursePayActivity and
                // slConfirm opens ExchangeActivity, both with the course id; the popup is
                // dismissed for any view and null is returned.
                private k2 handleDialogAction(View view, BasePopupView popupView) {
                    if (view.getId() == R.id.slCancel) {
                        Log.d("CatalogDebug", "onItemClick: "+mCourseItem);

                        Intent intent = new Intent(mContext, CoursePayActivity.class);
                        intent.putExtra("id", mCourseItem.getCourseId());
                        ContextCompat.startActivity(mContext, intent, null);
                    } else if (view.getId() == R.id.slConfirm) {
                        Intent intent = new Intent(mContext, ExchangeActivity.class);
                        intent.putExtra("id", mCourseItem.getCourseId());
                        ContextCompat.startActivity(mContext, intent, null);
                    }
                    popupView.dismiss();
                    return null;
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Content level decides which screen opens; levels outside 1 to 7 open
                    // nothing.
                    LessonContentItem item = lessonItem.getContentList().get(itemPosition);
                    int level = item.getLevel();
                    Log.d("CatalogDebug", "onItemClick: "+item);
                    // Without purchase only the first entry of the first lesson is open
                    if (mCourseItem.isBuy() || (itemPosition==0&&position==0)) {
                        if (level == 1) {
                            dismiss();
                            Intent intent = new Intent(myContext, VideoPlayActivity.class);
                            intent.putExtra("lessonId", lessonItem.getLessonId());
                            myContext.startActivity(intent);
                        } else if (level == 2 || level == 4) {
                            dismiss();
                            Intent intent = new Intent(myContext, LessonWordActivity.class);
                            intent.putExtra("lessonId", lessonItem.getLessonId());
                            // Levels 2 and 4 share LessonWordActivity, told apart by the type
                            // extra: 0 for level 2, 1 for level 4.
                            intent.putExtra("type", level == 2 ? 0 : 1);
                            myContext.startActivity(intent);
                        } else if (level == 3) {
                            dismiss();
                            Intent intent = new Intent(myContext, LessonDialogActivity.class);
                            intent.putExtra("lessonId", lessonItem.getLessonId());
                            myContext.startActivity(intent);
                        } else if (level == 5) {// 微课
                            // Same video screen as level 1, but with type 1, study-mode extras 2
                            // and 5, and the lesson id also under BaseTimerActivity.n_2.
                            dismiss();
                            Intent intent = new Intent(myContext, VideoPlayActivity.class);
                            intent.putExtra("lessonId", lessonItem.getLessonId());
                            intent.putExtra("type", 1);
                            intent.putExtra("addStudyModeType", 2);
                            intent.putExtra("addStudyModeTypeDetails", 5);
                            intent.putExtra(BaseTimerActivity.n_2, lessonItem.getLessonId());
                            myContext.startActivity(intent);
                        } else if (level == 6) {// 课后练习
                            // Status 2 on an exercise or self-evaluation entry shows the
                            // getContent tip instead of opening the screen.
                            if (item.getStatus() != 2) {
                                dismiss();
                                Intent intent = new Intent(myContext, LessonExerciseActivity.class);
                                // The 'come' extra joins lesson id and level, for example lesson
                                // 12 gives '12&6'.
                                intent.putExtra("come", lessonItem.getLessonId() + "&" + level);
                                intent.putExtra("levelName", item.getLevelName());
                                intent.putExtra("lessonId", lessonItem.getLessonId());
                                myContext.startActivity(intent);
                            } else {
                                showTipsDialog(getContent(lessonItem));
                            }
                        } else if (level == 7) {// 自评
                            if (item.getStatus() != 2) {
                                dismiss();
                                Intent intent = new Intent(myContext, SelfEvaluationActivity.class);
                                intent.putExtra("lessonId", lessonItem.getLessonId());
                                myContext.startActivity(intent);
                            } else {
                                showTipsDialog(getContent(lessonItem));
                            }
                        }

                        // Runs after every branch above, so the sheet also closes when only a tip
                        // dialog was shown or no level matched.
                        dialogFragment.dismiss();
                    } else {

                        // For an unbought course outside the free entry, the course price and the
                        // handleDialogAction callback go to d_2.a.f.
                        d_2.a.f(mContext, mCourseItem.getCoursePrice(), (view1, popupView) -> {
                            return handleDialogAction(view1, popupView);
                        });
                    }
                }
            });

            // A fresh row listener is attached on each bind so it carries the lesson now bound to
            // this recycled holder.
            holder.clickLayout.setOnClickListener(new listener(lessonItem, holder.listView, holder.statusLeftIv, holder.statusRightIv));
        }


    }

}
