/*
 * Shows the search results of one source for one keyword in a paged list. newInstance stores the
 * channel and keyword as arguments, initData builds the list and a scroll listener, and loadData
 * shows the loading state and asks for the first page. loadPage picks the source by channel, and
 * every answer goes through showResults, which appends to musics and chooses the empty or content
 * state. The loading and hasMore flags keep one request in flight at a time and stop requests
 * after the last page.
 */
package fzzz;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.http.jam.JamApi;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.home.adapter.VideoAdapter;
import com.facebook.common.z.MusicBean;
import com.test.example.YTSearch;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import base.util.Timeutils;
import butterknife.BindView;

// One source's search results: channel 1 through the app's own API, the others through the stream extractor.
public class SearchResultFragment extends BaseFragment {
    private static final String ARG_CHANNEL = "channel";
    private static final String ARG_KEYWORD = "keyword";
    /**
     * Page size for the API search, also used to guess whether another page exists.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private final ArrayList<MusicBean> musics = new ArrayList<>();
    private VideoAdapter adapter;
    private int channel;
    private String keyword;
    /**
     * Page number for the API search; it goes up only after a successful page.
     */
    private int page = 0;
    /**
     * True while a request is in flight, so scroll events during a load start no second request.
     */
    private boolean loading = false;
    /**
     * Once false, no further pages are requested for this fragment.
     */
    private boolean hasMore = true;

    public static SearchResultFragment newInstance(int channel, String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL, channel);
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public int getChannel() {
        // Requires arguments, so the fragment must be made through newInstance.
        return getArguments().getInt(ARG_CHANNEL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {
        channel = getChannel();
        keyword = getArguments().getString(ARG_KEYWORD);
        // The adapter holds the same musics list that showResults appends to, so
        // notifyDataSetChanged shows the appended items.
        adapter = new VideoAdapter(getActivity(), musics, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads more when the list cannot scroll further down; loadPage's flags drop
                // repeated calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The loading state is shown before the request, and showResults replaces it with the
        // empty or content state.
        showLoading();
        loadPage();
    }

    private void loadPage() {
        // Returns without a request while one is running or after the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        if (channel == MusicBean.CHANNEL_JAMENDO) {
            JamApi.searchJam(keyword, page, PAGE_SIZE, new JamApi.JamCallback() {
                @Override
                public void onResult(boolean succesful) {
                    // onResult ends paging and appends nothing; when succesful is false,
                    // showResults also shows the failure toast.
                    hasMore = false;
                    showResults(new ArrayList<>(), succesful);
                }

                @Override
                public void onSuccess(ArrayList<MusicBean> result) {
                    page++;
                    // A full page means another may follow: 20 results give page 1 and more
                    // loading, 13 results end paging.
                    hasMore = result.size() >= PAGE_SIZE;
                    showResults(result, true);
                }
            });
            return;
        }
        // The stream sources answer one page.
        hasMore = false;
        // Only CHANNEL_SOUND uses service 1; every other channel uses service 0.
        int serviceId = channel == MusicBean.CHANNEL_SOUND ? 1 : 0;
        // CHANNEL_YTM_MUSIC, CHANNEL_YTM_VIDEO and CHANNEL_YT get their own search modes, and any
        // other channel searches with ALL.
        String mode = channel == MusicBean.CHANNEL_YTM_MUSIC ? YTSearch.MUSIC_SONGS
                : channel == MusicBean.CHANNEL_YTM_VIDEO ? YTSearch.MUSIC_VIDEOS
                : channel == MusicBean.CHANNEL_YT ? YTSearch.VIDEOS : YTSearch.ALL;
        new YTSearch().search(serviceId, keyword, mode, new YTSearch.onSearchListener() {
            @Override
            public void onEmpty() {
                showResults(new ArrayList<>(), true);
            }

            @Override
            public void onError() {
                showResults(new ArrayList<>(), false);
            }

            @Override
            public void onSuccess(List<StreamInfoItem> result) {
                ArrayList<MusicBean> beans = new ArrayList<>();
                for (StreamInfoItem item : result) {
                    MusicBean bean = new MusicBean();
                    bean.channel = channel;
                    // The item's url serves as the id and as the download address, so a later
                    // download resolves it back to audio addresses.
                    bean.id = item.getUrl();
                    bean.setTitle(item.getName());
                    bean.setImage(item.getThumbnailUrl());
                    bean.setArtistName(item.getUploaderName());
                    bean.setDurationstr(Timeutils.formatDuration(item.getDuration()));
                    bean.setDownloadUrl(item.getUrl());
                    beans.add(bean);
                }
                showResults(beans, true);
            }
        });
    }

    private void showResults(List<MusicBean> result, boolean succesful) {
        // The flag is cleared before the destroyed check, so an answer that arrives after the view
        // is gone still does not block later loads.
        loading = false;
        if (destroyed || mRecyclerView == null) {
            return;
        }
        // Results are appended, not replaced; a failed load keeps the items already shown and adds
        // the toast.
        musics.addAll(result);
        adapter.notifyDataSetChanged();
        if (!succesful) {
            ToastUtils.showLongToastRes(R.string.search_failed);
        }
        // The empty state depends on the whole list, so a failed later page still shows the
        // earlier results.
        if (musics.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }
}
