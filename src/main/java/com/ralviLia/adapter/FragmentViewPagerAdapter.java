/*
 * Backs a ViewPager with a list of fragments and a matching list of titles, filled one at a time
 * or replaced as a whole. A replacement first removes the old fragments from the FragmentManager.
 * Because getItemPosition always reports POSITION_NONE, the pager then rebuilds every page on
 * notifyDataSetChanged.
 */
package com.ralviLia.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentsTitles = new ArrayList<>();

    private FragmentManager fm;

    public FragmentViewPagerAdapter(FragmentManager fm) {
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

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes notifyDataSetChanged recreate all pages instead of
        // keeping the old ones.
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container,int position){
        return super.instantiateItem(container, position);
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
        // Titles are looked up by page position. A non-empty title list therefore needs an entry
        // for every page, or get throws IndexOutOfBoundsException.
        if (mFragmentsTitles.size()==0)
        {
            return "";
        }
        return mFragmentsTitles.get(position);
    }

    /**
     * executePendingTransactions runs the removal synchronously, before the lists change. Without
     * the removal, FragmentPagerAdapter would find the old fragment stored under a position's tag
     * and reattach it in place of the new one.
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
