// Stand-in for the unserved pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip):
// drives the tab items of a PageNavigationView: one item is checked at a time, tapping an item
// selects it (and the page of a ViewPager bound with setupWithViewPager), and a page change
// checks the matching item.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class NavigationController {

    private final List<BaseTabItem> mItems;

    private ViewPager mViewPager;

    NavigationController(List<BaseTabItem> items) {
        mItems = new ArrayList<>(items);
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            mItems.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
        }
        if (!mItems.isEmpty()) {
            setSelect(0);
        }
    }

    public int getItemCount() {
        return mItems.size();
    }

    public void setSelect(int index) {
        if (index < 0 || index >= mItems.size()) return;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setChecked(i == index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    public void setMessageNumber(int index, int number) {
        mItems.get(index).setMessageNumber(number);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        setSelect(viewPager.getCurrentItem());
    }
}
