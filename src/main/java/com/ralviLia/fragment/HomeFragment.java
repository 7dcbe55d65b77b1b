/*
 * Drives the home tab: it wires four shortcut tiles, a module grid, a lesson pager and a directory
 * button to the screens they open, and shows a title bar once the page has scrolled far enough.
 * onActivityCreated binds the views, fetches the module list once, fetches lessons and user info,
 * and registers a receiver for the "UPDATE_LESSON" action that onDestroy unregisters. onResume
 * fetches lessons and user info again, so both requests run at creation and on every return to the
 * fragment. Lesson responses refill the shared lessons list and course, then rebuild the pager and
 * choose its starting page, while selectedPage carries the user's last swiped page across reloads.
 */
package com.ralviLia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.common.data.DataParser;
import base.common.data.UserInfoStore;
import base.common.util.ScreenUtils;
import base.common.util.ToastUtil;
import base.net.ApiCallbacks;
import base.net.ApiClient;

import com.ralviLia.R;
import com.ralviLia.activity.CourseVideoPlay;
import com.ralviLia.activity.CulturesActivity;
import com.ralviLia.activity.QjhtActivity;
import com.ralviLia.activity.VocabularyActivity;
import com.ralviLia.adapter.LessonPageAdapter;
import com.ralviLia.adapter.MenuAdapter;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.MenuItem;
import com.ralviLia.widget.BaseFullBottomSheetFragment;
import com.ralviLia.widget.MyGridView;
import com.ralviLia.widget.MyScrollView;
import com.ralviLia.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, MyScrollView.OnScrollListener {
    public View rootView;
    public LinearLayout titleLayout;
    public MyScrollView scrollView;
    /**
     * Pixel scroll offset at which the title bar appears; bindViews sets it from ScreenUtils.dp2px
     * for 20.
     */
    public int scrollThreshold;
    public RelativeLayout vocabularyLayout;
    public RelativeLayout dailyLayout;
    public RelativeLayout qjhtLayout;
    public RelativeLayout whtsLayout;
    public ViewPager viewPager;
    public TextView courseNameTv;
    public MyTextView courseIntroductionTv;
    public LinearLayout directoryLayout;
    /**
     * Filled only by a successful lesson response, then given to the pager adapter and the
     * directory sheet.
     */
    public List<LessonItem> lessons = new ArrayList<>();
    public LessonPageAdapter lessonPageAdapter;
    public CourseItem course;
    /**
     * Last page the user landed on, written by the pager listener and used by initLessonPager as
     * the fallback when no lesson matches its rules.
     */
    public int selectedPage = 0;

    public MyGridView gridView;
    /**
     * Cleared and refilled on each successful module response before a new MenuAdapter wraps it.
     */
    public List<MenuItem> menuItems = new ArrayList<>();
    public MenuAdapter menuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container,false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(savedInstanceState != null){
            savedInstanceState.remove("Android:support:fragments");
        }

        // Without a host activity the views cannot be bound and the receiver cannot be registered,
        // so setup stops here.
        if(getActivity() == null){
            return;
        }

        // Views must be bound before the requests start, because their callbacks write to the
        // pager, the course title and the grid.
        bindViews();
        loadModules();
        loadData();

        //注册广播
        registerUpdateReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with registerUpdateReceiver, which registered the receiver on the host activity.
        getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes lessons and user info each time the fragment comes back to the foreground; the
        // module grid is not reloaded here.
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Matches by identity against the bound views; the first two tiles open the same activity
        // and differ only in the "type" extra, 0 or 1.
        if(view == vocabularyLayout){
            Intent intent = new Intent(getActivity(),VocabularyActivity.class);
            intent.putExtra("type",0);
            startActivity(intent);
        }else if(view ==dailyLayout){
            Intent intent = new Intent(getActivity(),VocabularyActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else if(view == qjhtLayout){
            Intent intent = new Intent(getActivity(),QjhtActivity.class);
            startActivity(intent);
        }else if(view == whtsLayout){
            Intent intent = new Intent(getActivity(),CulturesActivity.class);
            startActivity(intent);
        }else if(view == courseIntroductionTv){
            Intent intent = new Intent(getActivity(), CourseVideoPlay.class);
            intent.putExtra("course",course);
            startActivity(intent);
        }else if(view == directoryLayout){
            showDirectory();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: with a 60 px threshold, scrollY 59 hides the title and 60 or more shows it;
        // INVISIBLE keeps the title's space in the layout.
        if(scrollY >= scrollThreshold){
            titleLayout.setVisibility(View.VISIBLE);
        }else{
            titleLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews(){
        titleLayout = rootView.findViewById(R.id.title_layout_01);
        scrollView = rootView.findViewById(R.id.scroll_view);
        vocabularyLayout = rootView.findViewById(R.id.vocabulary_layout);
        dailyLayout = rootView.findViewById(R.id.daily_layout);
        qjhtLayout = rootView.findViewById(R.id.qjht_layout);
        whtsLayout = rootView.findViewById(R.id.whts_layout);
        courseNameTv = rootView.findViewById(R.id.course_tv);
        courseIntroductionTv = rootView.findViewById(R.id.course_introduction);
        directoryLayout = rootView.findViewById(R.id.directory_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        gridView = rootView.findViewById(R.id.grid_view);

        vocabularyLayout.setOnClickListener(this);
        dailyLayout.setOnClickListener(this);
        qjhtLayout.setOnClickListener(this);
        whtsLayout.setOnClickListener(this);
        courseIntroductionTv.setOnClickListener(this);
        directoryLayout.setOnClickListener(this);


        //设置viewpager宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Width is the screen width minus the dp2px value for 40, and height keeps a 325:340
        // ratio; on a 1080 px screen where that value is 120, width is 960 and height is 960 * 340
        // / 325 = 1004 after integer division.
        params.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(getActivity(),40);
        params.height = params.width * 340 / 325;
        viewPager.setLayoutParams(params);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(ScreenUtils.dp2px(getActivity(),5));

        scrollView.setOnScrollListener(this);
        scrollThreshold = ScreenUtils.dp2px(getActivity(),20);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Routes by grid position, not by the parsed menu item, so positions 0 to 3 mirror the
        // four shortcut tiles and any later position does nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i == 0){
                    Intent intent = new Intent(getActivity(),VocabularyActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else if(i == 1){
                    Intent intent = new Intent(getActivity(),VocabularyActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else if(i == 2){
                    Intent intent = new Intent(getActivity(),QjhtActivity.class);
                    startActivity(intent);
                }else if(i == 3){
                    Intent intent = new Intent(getActivity(),CulturesActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData(){
        loadLessons();
        loadUserInfo();
    }

    private void loadUserInfo(){
        // Only a response whose "code" is 0 is stored; a missing code reads as -1, and other codes
        // or network failures leave the stored user info as it was, with no message.
        ApiClient.getUserInfo(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject resp = new JSONObject(s);
                    int code = resp.optInt("code",-1);
                    if(code == 0){
                        String data = resp.optString("data");
                        UserInfoStore.getInstance().setUserInfo(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void loadLessons(){
        ApiClient.getLessons(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject resp = new JSONObject(s);
                    int code = resp.optInt("code",-1);
                    // The list is cleared and refilled rather than replaced, so the lessons field
                    // keeps the same object; a non-zero code shows the server's "msg" and a
                    // network failure shows the exception message.
                    if(code == 0){
                        JSONObject data = resp.optJSONObject("data");
                        //课程列表
                        lessons.clear();
                        lessons.addAll(DataParser.getInstance().parseLessonList(data.optString("lessonList")));
                        //课程 name
                        course = DataParser.getInstance().parseCourse(data.optString("course"));
                        //绑定课程页面
                        initLessonPager();

                    }else{
                        ToastUtil.show(getActivity(),resp.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(getActivity(),e.getMessage());
            }
        });
    }

    private void initLessonPager(){
        // A new adapter is built on every successful load instead of updating the old one.
        lessonPageAdapter = new LessonPageAdapter(getActivity(),lessons,course);
        viewPager.setAdapter(lessonPageAdapter);
        viewPager.setOffscreenPageLimit(2);
        courseNameTv.setText(course.getCourseName());

        // Scans lessons in order and stops at the first match: a type 0 or type 1 lesson with
        // status 1 selects its own index, and a type 1 lesson with status 2 selects the last page.
        // Example: types [0, 1, 1] with statuses [2, 0, 1] select index 2. With no match,
        // selectedPage is kept.
        int selectedPos = selectedPage;
        for (int i = 0; i < lessons.size(); i++) {
            LessonItem lesson = lessons.get(i);
            if(lesson.getType() == 0 && lesson.getStatus() == 1){
                selectedPos = i;
                break;
            }else if(lesson.getType() == 1){
                if(lesson.getStatus()==1){
                    selectedPos = i;
                    break;
                }else if(lesson.getStatus()==2){
                    selectedPos = lessons.size()-1;
                    break;
                }
            }
        }

        // Position 0 is never set explicitly, so the pager stays on whatever item it shows after
        // the new adapter; false skips the scroll animation.
        if(selectedPos!=0){
            viewPager.setCurrentItem(selectedPos,false);
        }
    }

    private void loadModules(){
        // Requested only from onActivityCreated; code 0 replaces the menu list and sets a fresh
        // adapter, while other codes and failures leave the grid unchanged.
        ApiClient.getModules(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject resp = new JSONObject(s);
                    int code = resp.optInt("code",-1);
                    if(code == 0){
                        JSONObject data = resp.optJSONObject("data");
                        menuItems.clear();
                        menuItems.addAll(DataParser.getInstance().parseMenuList(data.optString("moduleList")));

                        menuAdapter = new MenuAdapter(getActivity(),menuItems);
                        gridView.setAdapter(menuAdapter);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void showDirectory(){
        // Uses page 0 when the pager is null, then hands the lessons list and this page to the
        // bottom sheet.
        int currentPage = 0;
        if(viewPager !=null){
            currentPage = viewPager.getCurrentItem();
        }

        BaseFullBottomSheetFragment bs = BaseFullBottomSheetFragment.getInstance(lessons,currentPage);
        bs.show(getFragmentManager(),"dialog");
    }

    //注册一个广播接收
    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_LESSON");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("UPDATE_LESSON")){
                // no action is taken on this broadcast
            }
        }
    };
}
