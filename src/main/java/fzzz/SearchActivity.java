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
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.main.AppState;
import app.main.MusicStore;
import app.main.EventTracker;

import common.Globals;

import config.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchActivity extends BaseActivity {
    private static final String extraKey = StringFog.肌緭(new byte[]{}, new byte[]{});
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList();
    private List<String> tabTitles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    private String keyword;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(extraKey, keyword);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent);
    }

    static List getFragments(SearchActivity searchActivity) {
        return searchActivity.fragments;
    }

    static List getTabTitles(SearchActivity searchActivity) {
        return searchActivity.tabTitles;
    }

    private void loadTabs() {
        titles.clear();
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));
        titles.add(StringFog.肌緭(new byte[]{}, new byte[]{}));

        tabTitles.clear();
        fragments.clear();
        if (AppState.getInstance2().initialized) {
            fragments.add(SearchResultFragment.newInstance(1, keyword));
        } else {
            if (ConfigManager.getInstance().config.isAd) {
                if (ConfigManager.getInstance().config.isYT) {
                    fragments.add(SearchResultFragment.newInstance(8, keyword));
                }
                if (ConfigManager.getInstance().config.isSound) {
                    fragments.add(SearchResultFragment.newInstance(3, keyword));
                }
                if (ConfigManager.getInstance().config.isYT) {
                    fragments.add(SearchResultFragment.newInstance(21, keyword));
                    fragments.add(SearchResultFragment.newInstance(22, keyword));
                }
                fragments.add(SearchResultFragment.newInstance(1, keyword));
            } else {
                if (ConfigManager.getInstance().isOvValid()) {
                    long now = MusicStore.getTimestamp();
                    if (ConfigManager.getInstance().config.isYT && (now >= ConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(8, keyword));
                    }
                    if (ConfigManager.getInstance().config.isSound && (now >= ConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(3, keyword));
                    }
                    if (ConfigManager.getInstance().config.isYT && (now >= ConfigManager.getInstance().config.opencount)) {
                        fragments.add(SearchResultFragment.newInstance(21, keyword));
                        fragments.add(SearchResultFragment.newInstance(22, keyword));
                    }
                }
                fragments.add(SearchResultFragment.newInstance(1, keyword));
            }
        }

        if (Globals.counter == 10) {
            fragments.clear();
            fragments.add(SearchResultFragment.newInstance(8, keyword));
            fragments.add(SearchResultFragment.newInstance(3, keyword));
            fragments.add(SearchResultFragment.newInstance(21, keyword));
            fragments.add(SearchResultFragment.newInstance(22, keyword));
            fragments.add(SearchResultFragment.newInstance(1, keyword));
        }

        if (fragments.size() < 1) {
            fragments.add(SearchResultFragment.newInstance(1, keyword));
        }

        // each tab takes the title at its index, falling back to the first one
        for (int i = 0; i < fragments.size(); i++) {
            if (i < titles.size()) {
                tabTitles.add(titles.get(i));
            } else {
                tabTitles.add(titles.get(0));
            }
        }

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return getFragments(SearchActivity.this).size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return (Fragment) getFragments(SearchActivity.this).get(arg0);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) getTabTitles(SearchActivity.this).get(position);
            }

        };

        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
    }


    private void setupTabs() {
        if (fragments != null && fragments.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_656A83), ContextCompat.getColor(this, R.color.white));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        ViewCompat.setElevation(mTabLayout, 10);//tab has shadow
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ConfigManager.getInstance().config.loadad){
            MaxBackInterstitial.鞈鵚主瀭孩濣痠閕讠陲檓敐().旞莍癡();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        keyword = intent.getStringExtra(extraKey);
    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshView();

        setTitle(StringFog.肌緭(new byte[]{}, new byte[]{}) + keyword);

        ImageView iconView = getBackButton();

        if (null != iconView) {
            ReferrerStream referrerIp = ConfigManager.getInstance().config.getUseReferrer();
            if (null != referrerIp) {
                if (null != referrerIp.getGeneral(StringFog.肌緭(new byte[]{}, new byte[]{})) &&
                        !referrerIp.getGeneral(StringFog.肌緭(new byte[]{}, new byte[]{})).isInvalid() && !AppState.getInstance2().initialized) {
                    iconView.setVisibility(View.VISIBLE);
                    List<ReferrerItem> items = referrerIp.getGeneral(StringFog.肌緭(new byte[]{}, new byte[]{})).getValidItems();
                    final ReferrerItem item = items.get(new Random().nextInt(items.size()));
                    Picasso.get().load(item.icon).into(iconView);
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != iconView) {
                                iconView.setVisibility(View.GONE);
                            }
                            EventTracker.trackOpen(StringFog.肌緭(new byte[]{}, new byte[]{}));

                            if (!TextUtils.isEmpty(item.webappurl)) {
                                EventTracker.trackScreen(item.webappurl);
                                SendUtils.刻槒唱镧詴(SearchActivity.this, item.webappurl);
                            } else {
                                EventTracker.trackScreen(item.getPkg(true));
                                SendUtils.肌緭(SearchActivity.this, item.getPkg(true));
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
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
