/*
 * Works like a plain fragment pager but also keeps a list of data strings that are delivered to
 * pages as they are instantiated. refreshFragment appends one string per page, in page order.
 * instantiateItem hands the string at a page's position to any fragment that implements
 * DataCallback. Because getItemPosition reports POSITION_NONE, notifyDataSetChanged instantiates
 * the pages again and delivers the data again. clearFragmentData stops delivery until new strings
 * are added.
 */
package com.ralviLia.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentsTitles = new ArrayList<>();

    /**
     * Indexed by page position. Once the list is non-empty, it needs an entry for every page that
     * gets instantiated, or get throws.
     */
    private final List<String> mFragmentsData = new ArrayList<>();

    private FragmentManager fm;

    public HomeFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * 获取指定的Fragment
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * 动态加载Fragment
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentsTitles.add(title);
    }

    /**
     * Appends rather than replaces, so strings must be added in the same order as the pages.
     */
    public void refreshFragment(String data)
    {
        mFragmentsData.add(data);
    }

    /**
     * Returns the field itself, so changes a caller makes to it affect what later pages receive.
     */
    public List<String> getFragmentListData()
    {
        return mFragmentsData;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void clearFragmentData()
    {
        mFragmentsData.clear();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container,int position){
            // Pages receive data only while the list is non-empty, and only a fragment that
            // implements DataCallback receives it. In every other case the page comes from the
            // superclass call below.
            DataCallback dataCallback = null;
            if(mFragmentsData.size()>0) {
                Object obj = super.instantiateItem(container, position);
                if (obj instanceof DataCallback) {
                    dataCallback = (DataCallback) obj;
                    dataCallback.onDataReceived(mFragmentsData.get(position));
                }
            }
            if (dataCallback == null) {
                return super.instantiateItem(container, position);
            } else {
                return dataCallback;
            }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * ViewPager的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mFragmentsTitles.size()==0)
        {
            return "";
        }
        return mFragmentsTitles.get(position);
    }

    /**
     * Clears only the fragments and titles. Strings added through refreshFragment stay and are
     * delivered by position to the new pages.
     */
    public void setFragments(List<Fragment> fragments, List<String> title) {
        if (mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mFragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        mFragments.clear();
        mFragments.addAll(fragments);

        mFragmentsTitles.clear();
        mFragmentsTitles.addAll(title);
        notifyDataSetChanged();
    }
}
