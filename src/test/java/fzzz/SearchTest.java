/*
 * Robolectric tests of the search flow. Each test starts through the splash with the server
 * config, types a query into the home screen's search box and sends it with the keyboard action or
 * the search button. It then follows into SearchActivity. Result pages are picked by channel
 * number rather than position: index walks the ViewPager's FragmentPagerAdapter until a
 * SearchResultFragment reports that channel. page taps that tab, waits until the loading view is
 * gone and returns the row texts in layout order.
 */
package fzzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import testsupport.AppHost;

/** Search from the home screen's search tab to the result page of each source, with the stand-in server's config. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    @Test
    public void catalogueApiPageListsMatches() {
        SearchActivity search = search("rain", false);
        // The channel 1 page holds one match, read as its title and then its duration.
        assertEquals(Arrays.asList("City Rain", "02:56"), page(search, 1));
        // Writes a picture only when the screens system property is set; otherwise nothing
        // happens.
        AppHost.show(search, "search-rain");
    }

    @Test
    public void youTubePageListsMatches() {
        SearchActivity search = search("blue harbor", true);
        // Each row here yields title, artist and duration, so two matches give six texts.
        assertEquals(Arrays.asList("Ocean Drift", "Blue Harbor", "03:07", "Night River", "Blue Harbor", "03:34"),
                page(search, 8));
        AppHost.show(search, "search-blue-harbor");
    }

    @Test
    public void youTubeMusicPagesListMatches() {
        SearchActivity search = search("clara", false);
        List<String> rows = Arrays.asList("Morning Light", "Clara Vey", "02:43", "City Rain", "Clara Vey", "02:56");
        // Channels 21 and 22 get the same query and must list the same two rows.
        assertEquals(rows, page(search, 21));
        assertEquals(rows, page(search, 22));
    }

    @Test
    public void soundCloudPageListsMatches() {
        SearchActivity search = search("golden", true);
        assertEquals(Arrays.asList("Golden Hour", "Mato Reyes", "03:52"), page(search, 3));
    }

    @Test
    public void noMatchShowsEmptyStateOnEveryPage() {
        SearchActivity search = search("nothing like this", false);
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Five pages, one for each channel in the loop below.
        assertEquals(5, pager.getAdapter().getCount());
        for (int channel : new int[]{8, 3, 21, 22, 1}) {
            assertEquals(Arrays.asList(), page(search, channel));
            // A page with no match still leaves the loading state, and its empty-state view must
            // then be visible.
            View empty = fragment(search, channel).getView().findViewById(R.id.common_state_empty_ll);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    /** Types the query in the search tab and sends it with the keyboard's search key or the search button. */
    private static SearchActivity search(String query, boolean imeAction) {
        Activity home = AppHost.startToHomeWithConfig();
        EditText input = home.findViewById(R.id.search_et);
        input.setText(query);
        if (imeAction) {
            // Calling onEditorAction with IME_ACTION_SEARCH runs the box's editor listener as the
            // keyboard's search key would.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            home.findViewById(R.id.search_tv).performClick();
        }
        return AppHost.follow(home);
    }

    /** Taps the tab of the channel's page and returns the texts of its rows once it has loaded. */
    private static List<String> page(SearchActivity search, int channel) {
        int index = index(search, channel);
        ((TabLayout) search.findViewById(R.id.tabLayout)).getTabAt(index).view.performClick();
        // Confirms the tap switched pages before the page's views are read.
        assertEquals(index, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
        View root = fragment(search, channel).getView();
        // A hidden loading view marks the end of the load, waited for up to ten seconds; the
        // further 200 ms lets the list lay out its rows before texts are read.
        assertTrue(AppHost.idleUntil(() -> root.findViewById(R.id.common_state_loading_ll).getVisibility() != View.VISIBLE, 10_000));
        AppHost.idle(200);
        return AppHost.visibleTexts(root.findViewById(R.id.rv));
    }

    private static int index(SearchActivity search, int channel) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (((SearchResultFragment) pages.getItem(i)).getChannel() == channel) {
                return i;
            }
        }
        // Thrown when no page of the adapter reports that channel.
        throw new AssertionError("no page for channel " + channel);
    }

    private static Fragment fragment(SearchActivity search, int channel) {
        return ((FragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter())
                .getItem(index(search, channel));
    }
}
