/*
 * Builds the search tab: a query box, a set of tag chips that each start a search in
 * SearchActivity, a referrer banner and an MREC ad slot. initData fills mTags from the region
 * config's searchWords, or from a fixed list, and attaches TagAdapter, which reads mTags directly
 * for its count and text. A tag click copies its text into the query box and clicks searchTv, so
 * tags and typed queries share onViewClicked and its empty check. Whether the banner shows is
 * decided in bindViews by showad. shownative retries the MREC load on initData, on resume, on
 * becoming visible and on each NavtiveEvent.
 */
package tabs;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.support.ad.MaxMrec;
import com.android.support.referrer.ReferrerItem;
import com.android.support.referrer.ReferrerStream;
import com.facebook.common.home.adapter.BannerReferrerItemHolder;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.MusicBean;
import com.facebook.common.z.NavtiveEvent;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;
import com.zhouwei.mzbanner.MZBannerView;

import app.download.AnalyticsLogger;

import fzzz.SearchActivity;

import app.check.RegionConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTabFragment extends BaseFragment {


    /**
     * These view fields are assigned by SearchTabFragment_ViewBinding and set back to null by its
     * unbind, which is why several methods null-check them before use.
     */
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.native_ad_container)
    LinearLayout adFrameLayout;
    @BindView(R.id.search_et)
    EditText searchEv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.tagView)
    RecyclerView tagView;
    /**
     * Wrapper around the banner; the visibility that showad gives it is what onPause and onResume
     * test before pausing or starting mBannerView.
     */
    @BindView(R.id.ad_layout)
    View adLayout;
    @BindView(R.id.banner)
    MZBannerView mBannerView;
    /**
     * Suggestion texts shown by TagAdapter; rebuilt from scratch on every initData call.
     */
    private List<String> mTags = new ArrayList<>();



    public static SearchTabFragment newInstance() {
        return new SearchTabFragment();
    }

    /**
     * Shows adLayout and fills the banner only when the config has a "titlebar" general stream
     * that is not invalid; otherwise hides adLayout. Nothing happens when adLayout is unbound.
     */
    private void showad() {
        if (adLayout != null) {
            ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
            if (referrerStream != null && referrerStream.getGeneral("titlebar") != null && !referrerStream.getGeneral("titlebar").isInvalid()) {
                adLayout.setVisibility(View.VISIBLE);
                List<ReferrerItem> cardItems = referrerStream.getGeneral("titlebar").getValidItems();
                // The listener captures the same cardItems list that is given to setPages, so the
                // page index it receives points at the matching item.
                mBannerView.setBannerPageClickListener((view, index) -> {
                    onBannerItemClick(cardItems, view, index);
                });
                // The holder factory builds a new BannerReferrerItemHolder each time the banner
                // asks for one.
                mBannerView.setPages(cardItems, () -> new BannerReferrerItemHolder());
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads an MREC into adFrameLayout only when config.loadad is true. Any Throwable from reading
     * the config or loading the ad is printed and swallowed, so the lifecycle callbacks that call
     * this keep running.
     */
    private void shownative() {
        try {
            if (adFrameLayout != null) {
                if (RegionConfigManager.getInstance().config.loadad) {
                    MaxMrec.getInstance().load(getActivity(), adFrameLayout);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty list. A non-empty webappurl is logged and opened with
     * SendUtils.openUrl; otherwise getPkg(true) is logged and passed to SendUtils.openInApp. For
     * example, page 2 uses cardItems.get(2).
     */
    private void onBannerItemClick(List<ReferrerItem> cardItems, View view, int index) {
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        ReferrerItem referrerItem = cardItems.get(index);
        if (!TextUtils.isEmpty(referrerItem.webappurl)) {
            AnalyticsLogger.logAdHomeClick(referrerItem.webappurl);
            SendUtils.openUrl(getContext(), referrerItem.webappurl);
        } else {
            AnalyticsLogger.logAdHomeClick(referrerItem.getPkg(true));
            SendUtils.openInApp(getContext(), referrerItem.getPkg(true));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared first because initData can run again; without this the tags would repeat.
        mTags.clear();
        // searchWords is split on dashes; "a - b--c" gives "a", "b", "c". Empty pieces are skipped
        // and the rest trimmed, so a space-only piece becomes an empty tag. A non-empty value with
        // no dash is the one tag, and the defaults below are not used.
        if (!TextUtils.isEmpty(RegionConfigManager.getInstance().config.searchWords)) {
            if (RegionConfigManager.getInstance().config.searchWords.contains("-")) {
                String[] strings = RegionConfigManager.getInstance().config.searchWords.split("-");
                for (String string : strings) {
                    if (!TextUtils.isEmpty(string)) {
                        mTags.add(string.trim());
                    }
                }
            } else {
                mTags.add(RegionConfigManager.getInstance().config.searchWords.trim());
            }
        } else {
            // This fallback is used when searchWords is null or empty, as TextUtils.isEmpty
            // reports both.
            mTags.add("Blessed");
            mTags.add("Back End");
            mTags.add("If We'll Ever Be Remembered");
            mTags.add("Provenza");
            mTags.add("You Proof");
            mTags.add("Romantic Homicide");
            mTags.add("UH OH!");
            mTags.add("No Se Va");
            mTags.add("About Damn Time");
            mTags.add("Love Story");
            mTags.add("Mamas");
            mTags.add("Take The Lead");
            mTags.add("Have You Ever Seen The Rain");
            mTags.add("Heat Waves");
            mTags.add("Poland");
            mTags.add("Unholy");
            mTags.add("KEEP IT BURNIN");
            mTags.add("Elevator");
        }
        // A fresh adapter is attached after mTags is rebuilt. It holds no copy of the list and
        // reads mTags on every count and bind.
        tagView.setAdapter(new TagAdapter());
        if (shareIv != null) {
            // Shares a Play Store link built from this app's package name, then posts a sticky
            // DownloadEvent. getActivity() is dereferenced, so the fragment must be attached when
            // the icon is clicked.
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendUtils.shareText(getActivity(), "I discover a Best Music Download app,come and try http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    DownloadEvent event = new DownloadEvent();
                    event.status = 2;
                    event.progress = 100;
                    event.bean = new MusicBean();
                    // postSticky keeps the event, so subscribers that register later still receive
                    // it.
                    EventBus.getDefault().postSticky(event);
                }
            });
        }
        shownative();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Only the search IME action is handled. Returning false even after starting a search
        // leaves the event unconsumed, so default editor handling still runs.
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchEv.getText().toString();
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showLongToast("Please input Search Key");
                    } else {
                        SearchActivity.start(getActivity(), query);
                    }
                }
                return false;
            }
        });

        // The flexbox manager wraps the tag chips across lines instead of stacking them in one
        // column.
        tagView.setLayoutManager(new FlexboxLayoutManager(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Because it is sticky, the last NavtiveEvent posted is also delivered on registration, on the
     * main thread. Each delivery retries the MREC load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NavtiveEvent event) {
        shownative();
    }

    /**
     * mBannerView is used here without a null check, so it must already be bound. The indicator is
     * hidden before showad decides whether the banner gets pages.
     */
    @Override
    protected void bindViews(@Nullable View view) {
        super.bindViews(view);
        mBannerView.setIndicatorVisible(false);
        showad();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_search;
    }

    /**
     * The banner is paused only when showad made adLayout visible, and onResume restarts it under
     * the same test, so a hidden banner is never started.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adLayout.getVisibility() == View.VISIBLE) {
            mBannerView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLayout.getVisibility() == View.VISIBLE) {
            mBannerView.start();
        }
        shownative();
    }

    /**
     * Reached through the binding's debouncing listener on search_tv, and from tag clicks via
     * performClick. An empty query shows a toast; a query of only spaces is not empty and is
     * searched as typed.
     */
    @OnClick(R.id.search_tv)
    public void onViewClicked() {
        String query = searchEv.getText().toString();
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showLongToast("Please input Query Keywords");
        } else {
            SearchActivity.start(getActivity(), query);
        }

    }

    /**
     * Becoming visible retries the MREC load; becoming hidden does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            shownative();
        }
    }


    //热搜
    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

        /**
         * The count follows mTags live, so it is zero until initData fills the list.
         */
        @Override
        public int getItemCount() {
            return mTags.size();
        }

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View itemView = getLayoutInflater().inflate(R.layout.tag_item_layout, parent, false);
            return new TagHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            holder.tagText.setText(mTags.get(position));
        }

        /**
         * Gives TagHolder a path back to the outer fragment, which it uses to reach searchEv.
         */
        final SearchTabFragment getFragment() {
            return SearchTabFragment.this;
        }


        private class TagHolder extends RecyclerView.ViewHolder {

            TextView tagText;

            public TagHolder(View itemView) {
                super(itemView);
                tagText = itemView.findViewById(R.id.tv);

                // One listener is set per holder at creation. It reads tagText at click time, so
                // it follows whichever tag the recycled holder is currently bound to.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAdapter().getFragment().searchEv.setText(tagText.getText());
                        // performClick goes through searchTv's bound listener to onViewClicked,
                        // which reads the text that was just set.
                        searchTv.performClick();
                    }
                });
            }

            final TagAdapter getAdapter() {
                return TagAdapter.this;
            }
        }
    }
}
