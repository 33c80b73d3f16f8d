/*
 * Shows the downloads tab: a list of downloads from DownAdapter, a label with the download folder
 * path, an optional banner ad and an optional open-folder button. bindViews runs after the layout
 * is bound. It fills the path label, wires the center tap counter, attaches the adapter and calls
 * bindOpenDir, which shows the button only when the region config holds a valid open_dir entry.
 * Tapping the button opens the folder in the referred app if that app is installed, and otherwise
 * shows a referrer dialog. Sticky DownloadEvent posts refresh the list on the main thread, and
 * onResume loads the banner when the config allows it.
 */
package com.facebook.common.home.download;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.support.ad.MaxDownBanner;
import com.android.support.ad.util.AppUtil;
import com.android.support.referrer.BaseReferrer;
import com.android.support.referrer.ReferrerStream;
import com.android.support.referrer.ReferrerUtil;
import com.android.support.referrer.SpecialReferrer;
import com.facebook.common.StringFog;
import com.facebook.common.z.DownloadEvent;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.MusicDownloadManager;
import app.main.EventTracker;
import app.main.MainApplication;

import app.check.RegionConfigManager;

import misc.ClickCounter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BaseFragment {

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    /**
     * These views are set by DownloadFragment_ViewBinding and nulled by its unbind, so they are
     * usable only between the two.
     */
    @BindView(R.id.ad_ll)
    FrameLayout adLl;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.open_dir)
    TextView openDir;
    @BindView(R.id.center_ll)
    View centerLayout;

    /**
     * Created in bindViews; onEvent does nothing while it is still null.
     */
    private DownAdapter adapter;

    private void loadBannerAd() {
        // Every Throwable is caught so a failing ad load cannot break onResume; the null check
        // covers adLl after unbind.
        try {
            if (adLl != null){
                MaxDownBanner.getInstance().load(getActivity(), adLl);
            }
        }catch (Throwable throwable){

        }
    }

    /**
     * Reads back the package name that bindOpenDir stored in the tag. The path passed on is the
     * part after the last occurrence of a decrypted separator; if the separator is absent,
     * lastIndexOf returns -1 and s + 1 = 0, so the whole path is passed.
     */
    private void openDownloadDir(){
        String pkg = (String) openDir.getTag();
        if (AppUtil.isPackageInstalled(pkg)) {
            String path = MusicDownloadManager.getInstance().getDownloadDir();
            int s = path.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
            int e = path.length();
            ReferrerUtil.launchAppPath(pkg, path.substring(s + 1, e));
            EventTracker.trackPause(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            showReferrerDialog();
        }
    }

    /**
     * Returns silently when the fragment is detached or the config has no valid open_dir entry, so
     * a tap can end with nothing shown.
     */
    private void showReferrerDialog(){
        if (getActivity() == null) return;
        ReferrerStream features = RegionConfigManager.getInstance().config.getUseReferrer();
        if (features != null){
            SpecialReferrer special = features.open_dir;
            if (special == null){
                return;
            }
            if (special.isInvalid()){
                return;
            }
            EventTracker.trackPause(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReferrerUtil.showReferrerDialog(getActivity(),
                    R.layout.player_advance_feature_dlg,
                    special,
                    new ReferrerUtil.ActionCallback(){
                        @Override
                        public void onAction(MaterialDialog dialog) {
                            // The dialog is dismissed before the tap is logged and before
                            // getPkg(true) is passed to AppUtil.openUri; the tag set in
                            // bindOpenDir uses getPkg(false) instead.
                            dialog.dismiss();
                            EventTracker.trackPause(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AppUtil.openUri(special.getPkg(true));
                        }
                    });

        }
    }

    private static void onCenterClick(View view){
        // The count lives in the static ClickCounter.counter, so taps add up across fragment
        // instances; the test is equality, so taps after the tenth do nothing more.
        ClickCounter.counter++;
        // the tenth tap clears the flag
        if (ClickCounter.counter == 10){
            MainApplication.getApp().blocked = false;
        }
    }

    /**
     * Without a valid open_dir entry the button keeps the visibility set in its layout; only the
     * valid case makes it visible and clickable.
     */
    private void bindOpenDir(){
        ReferrerStream features = RegionConfigManager.getInstance().config.getUseReferrer();
        if (features != null){
            BaseReferrer special = features.open_dir;
            if (special == null){
                return;
            }
            if (special.isInvalid()){
                return;
            }
            openDir.setVisibility(View.VISIBLE);
            openDir.setTag(special.getPkg(false));
            openDir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDownloadDir();
                }
            });
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_download;
    }

    @Override
    protected void bindViews(@Nullable View view) {
        super.bindViews(view);

        TextView downPathTv = view.findViewById(R.id.down_path_text);
        String downPath = MusicDownloadManager.getInstance().getDownloadDir();
        // On Android 10 (Q) and later, the label shows a decrypted prefix plus
        // MusicDownloadManager.folderName instead of the manager's directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downPath = StringFog.decrypt(new byte[]{}, new byte[]{}) + MusicDownloadManager.folderName;
        }

        // TextUtils.isEmpty guards the contains call against a null path; every occurrence of the
        // decrypted substring is removed before display.
        if (!TextUtils.isEmpty(downPath) && downPath.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            downPath = downPath.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        }
        downPathTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + downPath);

        centerLayout.setOnClickListener(DownloadFragment::onCenterClick);

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownAdapter(getActivity());
        list.setAdapter(adapter);
        // An empty list shows the empty state right away; onEvent switches to content once items
        // exist, but never switches back.
        if (adapter.getItemCount() == 0) {
            // 如果列表是空的，主动刷新
            showEmpty();
        }
        bindOpenDir();
    }

    /**
     * Because it is sticky, the last DownloadEvent posted before registration is also delivered at
     * registration; MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadEvent data) {
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                showContent();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded on every resume while config.loadad is true.
        if (RegionConfigManager.getInstance().config.loadad){
            loadBannerAd();
        }
    }

}
