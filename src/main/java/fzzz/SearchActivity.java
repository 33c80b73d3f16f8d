/*
 * Opens a search screen for a keyword and shows one results page per music source in a tab strip.
 * `start` puts the keyword in the intent, `initData` reads it back, and `loadData` sets the title
 * bar and an optional promoted icon. `loadData` then calls `loadTabs`, which picks the sources
 * from the app and region settings, and then `setupTabs`, which styles the tab strip and links it
 * to the pager. The pager adapter reads `fragments` and `tabTitles` as they stand, so the two
 * lists must stay the same length and in the same order. Leaving the screen can show a full-screen
 * ad.
 */
package fzzz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;

import com.android.support.ad.MaxBackInterstitial;
import com.android.support.referrer.ReferrerItem;
import com.android.support.referrer.ReferrerStream;
import com.facebook.common.StringFog;
import com.facebook.common.util.SendUtils;
import com.facebook.common.z.MusicBean;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.main.MainApplication;
import app.download.LocalStore;
import app.main.EventTracker;

import misc.ClickCounter;

import app.check.RegionConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SearchActivity extends BaseActivity {
    /**
     * Intent extra key for the keyword; `start` writes it and `initData` reads it, so both must
     * use this same constant.
     */
    private static final String extraKey = StringFog.decrypt(new byte[]{}, new byte[]{});
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Result pages, one per tab; each `loadTabs` call clears and rebuilds this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Six labels that `loadTabs` reads by a source's position in its fixed source order.
     */
    private List<String> titles = new ArrayList();
    /**
     * Tab labels that run parallel to `fragments`, so index i labels page i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    private String keyword;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        // A null keyword still goes in the intent, and the results pages then receive null.
        intent.putExtra(extraKey, keyword);
        // Starting an activity from a non-Activity context needs a new task, or Android refuses
        // the start.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Static accessor that the anonymous pager adapter uses to read the live list.
     */
    static List<Fragment> getFragments(SearchActivity searchActivity) {
        return searchActivity.fragments;
    }

    static List<String> getTabTitles(SearchActivity searchActivity) {
        return searchActivity.tabTitles;
    }

    /**
     * Rebuilds the pages and labels from scratch, so calling it again replaces the old set instead
     * of adding to it.
     */
    private void loadTabs() {
        titles.clear();
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        titles.add(StringFog.decrypt(new byte[]{}, new byte[]{}));

        tabTitles.clear();
        fragments.clear();
        // When the app is flagged `blocked`, only the Jamendo page is shown, whatever the region
        // config says.
        if (MainApplication.getApp().blocked) {
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_JAMENDO, keyword));
        } else {
            // With `isAd` set, each source is added only if its flag is on, and Jamendo is always
            // added last.
            if (RegionConfigManager.getInstance().config.isAd) {
                if (RegionConfigManager.getInstance().config.isYT) {
                    fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YT, keyword));
                }
                if (RegionConfigManager.getInstance().config.isSound) {
                    fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_SOUND, keyword));
                }
                if (RegionConfigManager.getInstance().config.isYT) {
                    fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_MUSIC, keyword));
                    fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_VIDEO, keyword));
                }
                fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_JAMENDO, keyword));
            } else {
                // Without `isAd`, the YouTube and Sound sources also need a valid override and
                // enough app opens. For example, with `opencount` 3 and 2 opens so far, only
                // Jamendo is added.
                if (RegionConfigManager.getInstance().isOvValid()) {
                    long now = LocalStore.getOpenCount();
                    if (RegionConfigManager.getInstance().config.isYT && (now >= RegionConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YT, keyword));
                    }
                    if (RegionConfigManager.getInstance().config.isSound && (now >= RegionConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_SOUND, keyword));
                    }
                    if (RegionConfigManager.getInstance().config.isYT && (now >= RegionConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_MUSIC, keyword));
                        fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_VIDEO, keyword));
                    }
                }
                fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_JAMENDO, keyword));
            }
        }

        // A count of exactly 10 discards the choice above and shows all five sources in the fixed
        // order.
        if (ClickCounter.counter == 10) {
            fragments.clear();
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YT, keyword));
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_SOUND, keyword));
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_MUSIC, keyword));
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_YTM_VIDEO, keyword));
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_JAMENDO, keyword));
        }

        // Guarantees at least one page, so the pager and tab strip are never empty.
        if (fragments.size() < 1) {
            fragments.add(SearchResultFragment.newInstance(MusicBean.CHANNEL_JAMENDO, keyword));
        }

        // each tab takes the title of its source, in the order of the full list above
        List<Integer> order = Arrays.asList(MusicBean.CHANNEL_YT, MusicBean.CHANNEL_SOUND, MusicBean.CHANNEL_YTM_MUSIC, MusicBean.CHANNEL_YTM_VIDEO, MusicBean.CHANNEL_JAMENDO);
        for (int i = 0; i < fragments.size(); i++) {
            // The cast assumes every page is a `SearchResultFragment`. A channel missing from
            // `order` would give index -1, and `titles.get` would then throw.
            tabTitles.add(titles.get(order.indexOf(((SearchResultFragment) fragments.get(i)).getChannel())));
        }

        // Creating the adapter after both lists are complete means the first layout already sees
        // the final counts and labels.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return getFragments(SearchActivity.this).size();
            }

            @Override
            public Fragment getItem(int position) {
                return getFragments(SearchActivity.this).get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitles(SearchActivity.this).get(position);
            }

        };

        // Keeps every page alive when the user switches tabs, so results already loaded are not
        // thrown away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
    }


    private void setupTabs() {
        // Up to four tabs share the width equally; five or more make the strip scroll sideways.
        if (fragments != null && fragments.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_656A83), ContextCompat.getColor(this, R.color.white));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        ViewCompat.setElevation(mTabLayout, 10);//tab has shadow
        // Must run after `loadTabs` has set the adapter, because the tabs and their labels come
        // from it.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected void onDestroy() {
        // The ad is requested after the base teardown, and only when the region config turns on
        // `loadad`.
        super.onDestroy();

        if (RegionConfigManager.getInstance().config.loadad){
            MaxBackInterstitial.getInstance().show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // `loadData` uses this keyword for the title and the pages, so this method must run first.
        keyword = intent.getStringExtra(extraKey);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showTitlebar();

        // The title is a fixed prefix followed by the keyword, and a null keyword would show as
        // "null".
        setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}) + keyword);

        ImageView iconView = getRightIcon();

        // The promoted icon appears only when there is a referrer stream, its general entry is
        // valid, and the app is not blocked. Every other case hides it.
        if (null != iconView) {
            ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
            if (null != referrerStream) {
                if (null != referrerStream.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})) &&
                        !referrerStream.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})).isInvalid() && !MainApplication.getApp().blocked) {
                    iconView.setVisibility(View.VISIBLE);
                    List<ReferrerItem> items = referrerStream.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})).getValidItems();
                    // Picks one valid item at random, so each time the screen opens it may promote
                    // a different item.
                    final ReferrerItem item = items.get(new Random().nextInt(items.size()));
                    Picasso.get().load(item.icon).into(iconView);
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != iconView) {
                                // Hides the icon on the first tap, so it is used at most once per
                                // screen.
                                iconView.setVisibility(View.GONE);
                            }
                            EventTracker.trackOpen(StringFog.decrypt(new byte[]{}, new byte[]{}));

                            // A non-empty web URL takes priority; otherwise the item's package is
                            // opened inside the app.
                            if (!TextUtils.isEmpty(item.webappurl)) {
                                EventTracker.trackScreen(item.webappurl);
                                SendUtils.openUrl(SearchActivity.this, item.webappurl);
                            } else {
                                EventTracker.trackScreen(item.getPkg(true));
                                SendUtils.openInApp(SearchActivity.this, item.getPkg(true));
                            }
                        }
                    });
                } else {
                    iconView.setVisibility(View.GONE);
                }
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // The tabs are built only after the title bar is set up, and `setupTabs` relies on the
        // list that `loadTabs` fills.
        loadTabs();
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        EventTracker.trackSessionStart();
    }

    // logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent is logged too and then
        // ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
