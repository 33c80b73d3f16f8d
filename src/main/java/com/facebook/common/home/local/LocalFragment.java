/*
 * Shows the local music tab. bindViews attaches a LocalAdapter that shares musicList. lazyLoad
 * checks a permission and the LocalStore.rescanLocalMusic flag, clears the flag, shows loading and
 * starts MusicLoaderTask. That task scans in the background and copies the results into musicList
 * on the main thread. onDestroyView sets the flag again, so the next view created triggers a fresh
 * scan.
 */
package com.facebook.common.home.local;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.facebook.common.StringFog;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.MusicBean;
import com.hjq.permissions.XXPermissions;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.LocalStore;

import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends BaseFragment {

    public static LocalFragment newInstance() {
        return new LocalFragment();
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private LocalAdapter adapter;
    private ArrayList<MusicBean> musicList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the flag here makes the next lazyLoad on a new view scan again.
        LocalStore.rescanLocalMusic = true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(@Nullable View view) {
        super.bindViews(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null animator disables change animations, so a full notifyDataSetChanged just redraws.
        mRecyclerView.setItemAnimator(null);
        // This replaces the LinearLayoutManager set two lines above; a one-column grid is what
        // takes effect.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new LocalAdapter(getActivity(), musicList);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_local;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without the permission, a toast is shown on every lazyLoad and no scan starts.
        if (XXPermissions.isGranted(getActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (LocalStore.rescanLocalMusic) {
                // The flag is cleared before the task starts, so repeated lazyLoad calls do not
                // start a second scan.
                LocalStore.rescanLocalMusic = false;
                showLoading();
                new MusicLoaderTask().execute();

            }
        } else {
            ToastUtils.showLongToastRes( R.string.no_permission);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class MusicLoaderTask extends AsyncTask<Void, Void, List<MusicBean>> {


        @Override
        protected List<MusicBean> doInBackground(Void... params) {
            // A detached fragment has no context to scan with, so an empty list is returned.
            if (getActivity() == null) {
                return new ArrayList<>();
            }

            return ScanLocalMusic.scanAll(getActivity());
        }

        @Override
        protected void onPostExecute(List<MusicBean> list) {
            super.onPostExecute(list);
            try {
                if (list == null) {
                    list = new ArrayList<>();
                }
                // If the fragment is detached, results are dropped; because the flag is already
                // false, no new scan starts until onDestroyView sets it.
                if (getActivity() == null)
                    return;
                // Uses clear and addAll rather than reassignment, because the adapter holds this
                // same list object.
                musicList.clear();
                musicList.addAll(list);
                showContent();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } catch (Throwable e) {
                // Any failure while applying results is printed and swallowed, so the task never
                // crashes the UI thread.
                e.printStackTrace();
            }
        }
    }
}
