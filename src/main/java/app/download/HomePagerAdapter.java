/*
 * Supplies the fragments of the tabbed home pager: position 1 builds the download fragment,
 * position 2 the local fragment, and any other position the search tab.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.common.home.download.DownloadFragment;
import com.facebook.common.home.local.LocalFragment;

import tabs.SearchTabFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private int size;

    public HomePagerAdapter(@NonNull FragmentManager fm, int size) {
        super(fm);
        // The page count comes from the caller, and positions beyond 2 still return the search tab.
        this.size = size;
    }

    @Override
    public int getCount() {
        return size;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return DownloadFragment.newInstance();
        }else if (position == 2) {
            return LocalFragment.newInstance();
        }
        // Position 0, any negative position and anything past 2 land here, so a new instance is
        // built on each call.
        return SearchTabFragment.newInstance();
    }
}
