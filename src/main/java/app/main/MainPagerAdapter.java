/*
 * Supplies the main screen's pages: index 1 is downloads, index 2 local music and every other
 * index the search tab, with the page count fixed by the constructor.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.common.home.download.DownloadFragment;
import com.facebook.common.home.local.LocalFragment;

import tab.SearchTabFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // With a count above 3, indexes from 3 upward also get the search tab.
        if (position == 1) {
            return DownloadFragment.newInstance();
        } else if (position == 2) {
            return LocalFragment.newInstance();
        } else {
            return SearchTabFragment.newInstance();
        }
    }
}
