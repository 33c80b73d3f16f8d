/*
 * Builds the search tab, where typed text or a tapped tag chip opens SearchActivity with that
 * query. The tab also shows a referral banner carousel and an MREC ad slot. Tags come from the
 * region config's searchWords, either split on a delimiter or taken whole, or from a built-in list
 * when that setting is empty. Work is split across the BaseFragment hooks: bindViews sets up the
 * banner, initListeners fills the tags and attaches the adapter and share button, and initData
 * wires the keyboard search action and layout manager. The MREC ad is loaded again on resume, on
 * becoming visible, after listener setup, and on each NavtiveEvent.
 */
package tab;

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
import com.facebook.common.StringFog;
import com.facebook.common.home.adapter.BannerReferrerItemHolder;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.MusicBean;
import com.facebook.common.z.NavtiveEvent;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import app.main.EventTracker;

import fzzz.SearchActivity;

import app.check.RegionConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTabFragment extends BaseFragment {
    /**
     * These view fields are assigned by SearchTabFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.shareIv)
    ImageView shareIv;

    /**
     * Wrapper around the banner carousel; the visibility refreshAdBanner gives it also decides
     * whether onPause and onResume pause or start the carousel.
     */
    @BindView(R.id.ad_layout)
    View adLayout;

    /**
     * Container that MaxMrec loads the MREC ad into.
     */
    @BindView(R.id.native_ad_container)
    LinearLayout adFrameLayout;

    @BindView(R.id.banner)
    MZBannerView mBannerView;

    @BindView(R.id.search_et)
    EditText searchEv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.tagView)
    RecyclerView tagView;

    /**
     * Tag texts shown by TagAdapter; initListeners clears and refills the list, and
     * onBindViewHolder reads it by position.
     */
    private List<String> searchTags = new ArrayList<>();

    public static SearchTabFragment newInstance() {
        return new SearchTabFragment();
    }

    /**
     * Holder factory passed to setPages, returning a fresh BannerReferrerItemHolder on each call.
     */
    private static MZViewHolder createBannerHolder() {
        return new BannerReferrerItemHolder();
    }

    /**
     * Shows the carousel only when the region config has a referrer stream whose general group for
     * the given key exists and is valid; otherwise it hides adLayout and sets no pages.
     */
    private void refreshAdBanner() {
        // Returns early when the views are not bound yet.
        if (adLayout == null) return;
        ReferrerStream banner = RegionConfigManager.getInstance().config.getUseReferrer();
        // The three checks short-circuit left to right, so a null stream or a null group hides the
        // area before isInvalid is ever called.
        if (banner == null || (banner.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})) == null) || (banner.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})).isInvalid())) {
            adLayout.setVisibility(View.GONE);
            return;
        } else {
            adLayout.setVisibility(View.VISIBLE);
        }
        // The same valid item list is captured by the click listener and passed to setPages, so a
        // page position indexes straight into it.
        List<ReferrerItem> data = banner.getGeneral(StringFog.decrypt(new byte[]{}, new byte[]{})).getValidItems();
        mBannerView.setBannerPageClickListener((view, position) -> onBannerClick(data, view, position));
        mBannerView.setPages(data, () -> createBannerHolder());
    }

    /**
     * 刷新广告
     */
    private void loadMrecAd() {
        // Loads only when the container is bound and the config's loadad flag is true. Any
        // Throwable from the config or the ad loader is caught and printed, so a failed load does
        // not escape this method.
        try {
            if (adFrameLayout != null && RegionConfigManager.getInstance().config.loadad) {
                MaxMrec.getInstance().load(getActivity(), adFrameLayout);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Records a tap and then opens the item. It uses webappurl as a web link when that is
     * non-empty; otherwise it opens the package from getPkg(true) in-app. The tap is recorded with
     * the same target that is opened.
     */
    private void onBannerClick(List<ReferrerItem> data, View view, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ReferrerItem item = data.get(position);
        if (!TextUtils.isEmpty(item.webappurl)) {
            EventTracker.trackTap(item.webappurl);
            SendUtils.openUrl(getContext(), item.webappurl);
        } else {
            EventTracker.trackTap(item.getPkg(true));
            SendUtils.openInApp(getContext(), item.getPkg(true));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The subscription is sticky, so a NavtiveEvent posted before registration is still delivered
     * on the main thread and triggers an ad load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NavtiveEvent event) {
        loadMrecAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses auto-scroll only when the carousel was shown, which matches the start call in
        // onResume.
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
        loadMrecAd();
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked() {
        // Empty input shows a long toast and stays on this tab. Any other text, even spaces only,
        // goes untrimmed to SearchActivity: for example, "  " is not empty and starts a search.
        String inputText = searchEv.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showLongToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        SearchActivity.start(getActivity(), inputText);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible loads an ad; being hidden does nothing here.
        if (isVisibleToUser){
            loadMrecAd();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_search;
    }

    @Override
    protected void bindViews(@Nullable View parentView) {
        super.bindViews(parentView);
        // Hides the page indicator before any pages are set.
        mBannerView.setIndicatorVisible(false);
        refreshAdBanner();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Clearing first keeps the list from growing when this hook runs again.
        searchTags.clear();
        if (!TextUtils.isEmpty(RegionConfigManager.getInstance().config.searchWords)) {
            try {
                // When the delimiter is present, each piece is checked for emptiness before it is
                // trimmed. Pieces "a", " ", "b" therefore give the tags "a", "", "b". Without the
                // delimiter, the whole trimmed value becomes a single tag.
                if (RegionConfigManager.getInstance().config.searchWords.contains(StringFog.decrypt(new byte[]{-119}, new byte[]{}))) {
                    String[] tags = RegionConfigManager.getInstance().config.searchWords.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    for (String tag : tags) {
                        if (!TextUtils.isEmpty(tag)) {
                            searchTags.add(tag.trim());
                        }
                    }
                } else {
                    searchTags.add(RegionConfigManager.getInstance().config.searchWords.trim());
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // the hidden delimiter cannot be read (empty key): no tags
            }

        } else {
            // With no configured words, a fixed list of eighteen built-in tags is used.
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            searchTags.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // The adapter is created after the list is filled, so its first layout shows the final
        // contents.
        tagView.setAdapter(new TagAdapter());

        if (shareIv != null)
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text is a fixed prefix followed by this app's package name.
                    String link = StringFog.decrypt(new byte[]{}, new byte[]{}) + getActivity().getPackageName();
                    SendUtils.shareText(getActivity(), link);
                    // After sharing, it posts a sticky DownloadEvent with status 2, progress 100
                    // and a new empty MusicBean. Subscribers that register later still receive it.
                    DownloadEvent event = new DownloadEvent();
                    event.status = 2;
                    event.progress = 100;
                    event.bean = new MusicBean();
                    EventBus.getDefault().postSticky(event);
                }
            });

        // Loads the ad once the listeners are in place.
        loadMrecAd();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void initData() {
        super.initData();

        // The keyboard's search action mirrors onViewClicked: empty text shows the toast, and any
        // other text starts SearchActivity. Returning false for every action lets the default
        // editor handling continue.
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputText = searchEv.getText().toString();
                    if (TextUtils.isEmpty(inputText)) {
                        ToastUtils.showLongToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    SearchActivity.start(getActivity(), inputText);
                }
                return false;
            }
        });

        // The Flexbox layout wraps tag chips onto new lines when a row runs out of width.
        tagView.setLayoutManager(new FlexboxLayoutManager(getContext()));

    }

    /**
     * Binds searchTags to chip views by reading the outer list directly. Changes made after
     * setAdapter need a notify call before they appear.
     */
    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {


        @Override
        public int getItemCount() {
            return searchTags.size();
        }

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.tag_item_layout, viewGroup, false);
            return new TagHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder viewHolder, int position) {
            viewHolder.tagText.setText(searchTags.get(position));
        }

        private class TagHolder extends RecyclerView.ViewHolder {

            TextView tagText;

            public TagHolder(View itemView) {
                super(itemView);
                tagText = itemView.findViewById(R.id.tv);
                // Tapping a chip copies its text into the search box and clicks the search button.
                // It therefore goes through the same empty check and launch as a manual search.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchEv.setText(tagText.getText());
                        searchTv.performClick();
                    }
                });
            }
        }
    }
}
