/*
 * Shows a list of `MusicBean` rows in a `RecyclerView` and handles two actions per row. A tap
 * opens `PlayingDetailActivity`. The download icon can first pass through a rewarded-ad step, then
 * resolves audio entries and shows a quality dialog, which hands the chosen bean to a listener or
 * to `MusicDownloadManager`. For three channel groups, a bean with no audio entries has them
 * fetched through `YTManager`, while one shared, non-cancellable loading dialog is shown. Fetched
 * lists are padded to at least three entries and stored back on the bean, so later clicks skip the
 * fetch. Beans are changed in place inside the list the caller passed in.
 */
package com.facebook.common.home.adapter;

import com.android.support.ad.LoadingDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import base.util.ImageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.support.ad.AdRewardedDialog;
import com.android.support.ad.MaxRewarded;
import com.facebook.common.StringFog;
import com.facebook.common.popup.WindowCreater;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.views.QualityDialog;
import com.facebook.common.z.MusicBean;
import com.test.example.YTAudioBean;
import com.test.example.YTGetAudios;
import com.test.example.YTManager;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.MusicDownloadManager;
import app.main.EventTracker;
import app.main.MainApplication;
import app.download.PlayingDetailActivity;

import app.check.RegionConfigManager;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host used to build dialogs, to reach the support fragment manager and to launch the detail
     * screen.
     */
    private FragmentActivity activity;
    /**
     * May be null; `showQualityDialog` then falls back to `MusicDownloadManager`.
     */
    private DownloadListener listener;
    /**
     * The constructor replaces this initial empty list with the caller's list itself. Updates
     * written to `ytlist` and `downloadUrl` therefore land in the caller's beans.
     */
    private ArrayList<MusicBean> musicList = new ArrayList<>();
    /**
     * Created on the first fetch and reused for every later one, so at most one loading dialog
     * exists per adapter.
     */
    private LoadingDialog loadingDialog;

    public VideoAdapter(FragmentActivity fragmentActivity, ArrayList<MusicBean> list, DownloadListener downloadListener) {
        this.activity = fragmentActivity;
        this.listener = downloadListener;
        this.musicList = list;
    }

    /**
     * Refuses with a toast when `downloadUrl` is empty, before any dialog is built, so a bean
     * whose fetch filled no url never reaches the download path.
     */
    private void showQualityDialog(MusicBean musicBean) {
        if (TextUtils.isEmpty(musicBean.downloadUrl)) {
            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            QualityDialog qualityDialog = new QualityDialog();
            qualityDialog.setTitle(musicBean.title);
            // The ad step is switched off in the dialog.
            qualityDialog.setAdEnabled(false);
            qualityDialog.setListener(new QualityDialog.OnSelectListner() {
                @Override
                public void onItemSelected(int which) {
                    // rows 1 to 3 pick that entry of the fetched qualities, where there are any
                    if (musicBean.ytlist != null && musicBean.ytlist.size() >= which) {
                        // Example: with three entries, picking row 2 takes index 1. Its url
                        // replaces the entry-0 default that `handleDownload` set, before the bean
                        // is handed on.
                        musicBean.downloadUrl = musicBean.ytlist.get(which - 1).url;
                    }
                    // A supplied listener takes precedence; otherwise the download manager
                    // singleton starts the download directly.
                    if (listener != null) {
                        listener.onDownload(musicBean);
                    } else {
                        MusicDownloadManager.getInstance().download(musicBean);
                    }
                }

                @Override
                public void onTargetSelected(String target) {
                    if (!TextUtils.isEmpty(target)) {
                        // Targets with a fixed prefix go to `SendUtils.openUrl`, and all other
                        // non-empty targets go to `SendUtils.openInApp`. Empty targets are
                        // ignored.
                        if (target.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            SendUtils.openUrl(activity, target);
                        } else {
                            SendUtils.openInApp(activity, target);
                        }
                    }
                }
            });
            qualityDialog.showDialog(activity.getSupportFragmentManager());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Errors during dismissal are swallowed, so the callbacks that call this still go on to their
     * toast or dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Swallows any error, so a failed show never stops the fetch that follows.
     */
    private void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity, R.style.loadingdialog);
                // Not cancellable, so only `dismissLoadingDialog` in a fetch callback closes it.
                loadingDialog.setCancelable(false);
            }
            // The `isShowing` check stops a second show when a fetch starts while the dialog is
            // already open.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Throwable unused) {
        }
    }

    // Channels 8, 21 and 22 resolve their audio through getAudiosYT, channel 3 through getAudiosSound.
    private void handleDownload(MusicBean musicBean) {
        int channel = musicBean.channel;
        // When the bean already has entries, entry 0's url becomes the default and the dialog
        // opens at once. Otherwise the fetch's `onSuccess` does the same after filling `ytlist`.
        if (channel == MusicBean.CHANNEL_YT || channel == MusicBean.CHANNEL_YTM_MUSIC || channel == MusicBean.CHANNEL_YTM_VIDEO) {
            List<YTAudioBean> list = musicBean.ytlist;
            if (list == null || list.size() <= 0) {
                showLoadingDialog();
                // The request is keyed by the bean's current download url, and its result arrives
                // in the callbacks below.
                YTManager.getInstance().getAudiosYT(musicBean.getDownloadUrl(), new YTGetAudios.onAudiosListener() {
                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSuccess(List<YTAudioBean> list) {
                        dismissLoadingDialog();
                        if (list != null && list.size() > 0) {
                            ArrayList<YTAudioBean> arrayList = new ArrayList<>();
                            // Padding example: two results `[a, b]` become `[a, b, b]`, and one
                            // result `[a]` becomes `[a, a, a]`. Either way the three dialog rows
                            // each map to an entry. Four results stay as four.
                            if (list.size() >= 3) {
                                for (int i = 0; i < list.size(); i++) {
                                    arrayList.add(list.get(i));
                                }
                            } else if (list.size() == 2) {
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(1));
                                arrayList.add(list.get(1));
                            } else if (list.size() == 1) {
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(0));
                            }
                            musicBean.ytlist = arrayList;
                            // Entry 0 becomes the default url. `showQualityDialog` then re-checks
                            // it for emptiness.
                            musicBean.downloadUrl = arrayList.get(0).url;
                            showQualityDialog(musicBean);
                            return;
                        }
                        // A null or empty result only shows a toast. `ytlist` stays empty, so the
                        // next click fetches again.
                        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
                // Returning here leaves the dialog to the async callback, so it is not shown
                // twice.
                return;
            }
            musicBean.downloadUrl = musicBean.ytlist.get(0).url;
            showQualityDialog(musicBean);
        } else if (channel == MusicBean.CHANNEL_SOUND) {
            // Same flow as the branch above, but entries come from `getAudiosSound`.
            List<YTAudioBean> list = musicBean.ytlist;
            if (list == null || list.size() <= 0) {
                showLoadingDialog();
                YTManager.getInstance().getAudiosSound(musicBean.getDownloadUrl(), new YTGetAudios.onAudiosListener() {
                    @Override
                    public void onError() {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSuccess(List<YTAudioBean> list) {
                        dismissLoadingDialog();
                        if (list != null && list.size() > 0) {
                            ArrayList<YTAudioBean> arrayList = new ArrayList<>();
                            if (list.size() >= 3) {
                                for (int i = 0; i < list.size(); i++) {
                                    arrayList.add(list.get(i));
                                }
                            } else if (list.size() == 2) {
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(1));
                                arrayList.add(list.get(1));
                            } else if (list.size() == 1) {
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(0));
                                arrayList.add(list.get(0));
                            }
                            musicBean.ytlist = arrayList;
                            musicBean.downloadUrl = arrayList.get(0).url;
                            showQualityDialog(musicBean);
                            return;
                        }
                        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                });
                return;
            }
            musicBean.downloadUrl = musicBean.ytlist.get(0).url;
            showQualityDialog(musicBean);
        } else {
            // Beans of any other channel go straight to the dialog with their existing
            // `downloadUrl`.
            showQualityDialog(musicBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (musicList == null) {
            return 0;
        }
        return musicList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder myHolder = (MyHolder) viewHolder;
        final MusicBean musicBean = musicList.get(position);
        if (!TextUtils.isEmpty(musicBean.image)) {
            try {
                // The icon is requested at 60dp square, converted to pixels for this activity.
                // Load failures are ignored, and the row keeps its previous image.
                ImageHelper.loadMusicIcon(myHolder.imageIv, musicBean.image, WindowCreater.dp2px(activity, 60.0f), WindowCreater.dp2px(activity, 60.0f));
            } catch (Throwable unused) {
            }
        }
        myHolder.titleTv.setText(musicBean.title);
        // While the app-wide `blocked` flag is set, the artist line is blanked instead of showing
        // `artistName`.
        if (MainApplication.getApp().blocked) {
            myHolder.artistTv.setText("");
        } else {
            myHolder.artistTv.setText(musicBean.artistName);
        }
        if (!TextUtils.isEmpty(musicBean.getImage())) {
            ImageHelper.loadMusicIcon(myHolder.imageIv, musicBean.getImage(), WindowCreater.dp2px(activity, 60.0f), WindowCreater.dp2px(activity, 60.0f));
        }
        // The duration text and its icon are shown or hidden together. The `GONE` branch matters
        // because a recycled row may still carry `VISIBLE` from the row it showed before.
        if (!TextUtils.isEmpty(musicBean.getDurationstr())) {
            myHolder.durationTv.setText(musicBean.getDurationstr());
            myHolder.durationTv.setVisibility(View.VISIBLE);
            myHolder.durationIv.setVisibility(View.VISIBLE);
        } else {
            myHolder.durationTv.setVisibility(View.GONE);
            myHolder.durationIv.setVisibility(View.GONE);
        }
        // The bind-time position is stored as a tag and read back on click to fetch the bean from
        // `musicList` at that moment.
        myHolder.downloadIv.setTag(position);
        myHolder.downloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds a boxed `Integer`, so the cast unboxes it back into a list index.
                int position = (Integer) view.getTag();
                final MusicBean musicBean = musicList.get(position);
                downloadWithAdGate(musicBean);
            }
        });
        myHolder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed text prefix followed by this app's package name, through the row
                // view's context.
                SendUtils.shareText(view.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}) + view.getContext().getPackageName());
            }
        });
        // The tap listener reads this plain tag back as the row's index.
        myHolder.itemView.setTag(position);
        myHolder.itemView.setTag(R.string.app_name, position);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                MusicBean musicBean = musicList.get(position);
                ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                int channel = musicBean.channel;
                // For this channel, a bean that already has entries opens the detail screen with a
                // one-item list. Otherwise the entries are fetched first, with the same padding as
                // in `handleDownload`.
                if (channel == MusicBean.CHANNEL_SOUND) {
                    List<YTAudioBean> list = musicBean.ytlist;
                    if (list != null && list.size() > 0) {
                        ArrayList<MusicBean> arrayList = new ArrayList<>();
                        arrayList.add(musicBean);
                        EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        PlayingDetailActivity.launch(activity, arrayList, 0);
                        return;
                    }
                    showLoadingDialog();
                    YTManager.getInstance().getAudiosSound(musicBean.getDownloadUrl(), new YTGetAudios.onAudiosListener() {
                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSuccess(List<YTAudioBean> list) {
                            dismissLoadingDialog();
                            if (list != null && list.size() > 0) {
                                ArrayList<YTAudioBean> arrayList = new ArrayList<>();
                                if (list.size() >= 3) {
                                    for (int i = 0; i < list.size(); i++) {
                                        arrayList.add(list.get(i));
                                    }
                                } else if (list.size() == 2) {
                                    arrayList.add(list.get(0));
                                    arrayList.add(list.get(1));
                                    arrayList.add(list.get(1));
                                } else if (list.size() == 1) {
                                    arrayList.add(list.get(0));
                                    arrayList.add(list.get(0));
                                    arrayList.add(list.get(0));
                                }
                                // Writes through `musicList.get(position)` using the click-time
                                // position, so the result goes to whichever bean sits at that
                                // index when the fetch completes.
                                musicList.get(position).ytlist = arrayList;
                                musicList.get(position).downloadUrl = arrayList.get(0).url;
                                ArrayList<MusicBean> arrayList2 = new ArrayList<>();
                                arrayList2.add(musicList.get(position));
                                EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // The detail screen gets only the tapped bean, at index 0 of a new
                                // list.
                                PlayingDetailActivity.launch(activity, arrayList2, 0);
                                return;
                            }
                            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    });
                } else if (channel == MusicBean.CHANNEL_YT || channel == MusicBean.CHANNEL_YTM_MUSIC || channel == MusicBean.CHANNEL_YTM_VIDEO) {
                    List<YTAudioBean> list = musicBean.ytlist;
                    if (list == null || list.size() <= 0) {
                        showLoadingDialog();
                        YTManager.getInstance().getAudiosYT(musicBean.getDownloadUrl(), new YTGetAudios.onAudiosListener() {
                            @Override
                            public void onError() {
                                dismissLoadingDialog();
                                ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onSuccess(List<YTAudioBean> list) {
                                dismissLoadingDialog();
                                if (list != null && list.size() > 0) {
                                    ArrayList<YTAudioBean> arrayList = new ArrayList<>();
                                    if (list.size() >= 3) {
                                        for (int i = 0; i < list.size(); i++) {
                                            arrayList.add(list.get(i));
                                        }
                                    } else if (list.size() == 2) {
                                        arrayList.add(list.get(0));
                                        arrayList.add(list.get(1));
                                        arrayList.add(list.get(1));
                                    } else if (list.size() == 1) {
                                        arrayList.add(list.get(0));
                                        arrayList.add(list.get(0));
                                        arrayList.add(list.get(0));
                                    }
                                    musicList.get(position).ytlist = arrayList;
                                    musicList.get(position).downloadUrl = arrayList.get(0).url;
                                    ArrayList<MusicBean> arrayList2 = new ArrayList<>();
                                    arrayList2.add(musicList.get(position));
                                    PlayingDetailActivity.launch(activity, arrayList2, 0);
                                    EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        });
                        return;
                    }
                    // Entries are already present, so the detail screen opens at once with the
                    // tapped bean alone.
                    ArrayList<MusicBean> arrayList2 = new ArrayList<>();
                    arrayList2.add(musicBean);
                    PlayingDetailActivity.launch(activity, arrayList2, 0);
                    EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    // Beans of any other channel are passed as the whole list with the tapped
                    // position, so the detail screen receives every row, not a one-item list.
                    PlayingDetailActivity.launch(activity, musicList, position);
                    EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but not attaching gives the row the parent's layout params.
        // `RecyclerView` attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false);
        // The view type argument is ignored, and every row uses the `item_song` layout.
        return new MyHolder(itemView);
    }

    /**
     * Holds one row's views. `ButterKnife.bind` in the constructor fills each annotated field
     * through the generated `VideoAdapter$MyHolder_ViewBinding`.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artist_tv)
        TextView artistTv;
        @BindView(R.id.download_iv)
        ImageView downloadIv;
        @BindView(R.id.duration_iv)
        ImageView durationIv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.image_iv)
        ImageView imageIv;
        @BindView(R.id.more_iv)
        ImageView moreIv;
        @BindView(R.id.share_iv)
        ImageView shareIv;
        @BindView(R.id.title_tv)
        TextView titleTv;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void downloadWithAdGate(final MusicBean musicBean) {
        // The rewarded ad is shown only when the region config enables ads and the stored download
        // count is below zero. `onError` and `onRewarded` both continue to `handleDownload`, so an
        // ad failure does not stop the download.
        if (RegionConfigManager.getInstance().config.loadad && DownloadCountUtil.getDownloadCount() < 0) {
            MaxRewarded.getInstance().showRewarded(activity, musicBean, new AdRewardedDialog.OnRewardCallback() {

                @Override
                public void onError() {
                    handleDownload(musicBean);
                }

                @Override
                public void onRewarded() {
                    handleDownload(musicBean);
                }
            });
            // Returning here lets only the ad callbacks start the download in this branch.
            return;
        }
        handleDownload(musicBean);
    }

    /**
     * Implemented by the host to take over the download of the bean chosen in the quality dialog.
     */
    public interface DownloadListener {
        void onDownload(MusicBean musicBean);
    }
}
