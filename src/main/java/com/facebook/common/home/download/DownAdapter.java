/*
 * Lists the songs held in MusicDownloadManager's reversed bean list in a RecyclerView, with one
 * item_download row per song showing title, artist, icon, duration and a status icon or progress
 * bar. Tapping a row opens either the local PlayingDetailActivity or an external player via
 * Diversion, chosen by the region config's toPlayer value. The delete button asks for confirmation
 * in a MaterialDialog, then removes the song from the manager, refreshes the whole list and saves
 * the downloaded beans through LocalStore. Every count, bind and click reads the list from the
 * manager again, so the adapter holds no copy of its own.
 */
package com.facebook.common.home.download;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.util.ImageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.support.referrer.Diversion;
import com.facebook.common.StringFog;
import com.facebook.common.popup.WindowCreater;
import com.facebook.common.z.MusicBean;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.LocalStore;
import app.main.EventTracker;
import app.download.MusicDownloadManager;
import app.main.MainApplication;
import app.download.PlayingDetailActivity;

import app.check.RegionConfigManager;

public class DownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for dp to pixel conversion when loading icons and as the context for starting playback.
     */
    private Activity activity;

    public DownAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows. The list is fetched twice, once to test it and once to
        // size it.
        return MusicDownloadManager.getInstance().getBeansReversed() == null ? 0 : MusicDownloadManager.getInstance().getBeansReversed().size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Positions index the same reversed list that getItemCount sizes. Any exception
            // anywhere in binding is caught at the end and leaves the row as far as it got.
            MusicBean musicBean = MusicDownloadManager.getInstance().getBeansReversed().get(position);
            // A null bean returns early, so a recycled row keeps the previous song's contents.
            if (musicBean == null)
                return;

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            //设置数据
            myViewHolder.itemName.setText(musicBean.getTitle());
            myViewHolder.itemArtist.setText(musicBean.getArtistName());
            // The icon is loaded at 60 dp square only when an image string exists. Otherwise the
            // view keeps whatever a recycled row showed, and load errors are ignored.
            if (!TextUtils.isEmpty(musicBean.getImage())) {
                try {
                    ImageHelper.loadMusicIcon(myViewHolder.itemIcon, musicBean.getImage(), WindowCreater.dp2px(activity, 60F), WindowCreater.dp2px(activity, 60F));
                } catch (Throwable ignored) {
                }
            }

            // GONE rather than INVISIBLE, so an empty duration takes no space in the row.
            if (TextUtils.isEmpty(musicBean.getDurationstr())) {
                myViewHolder.durationTv.setVisibility(View.GONE);
            } else {
                myViewHolder.durationTv.setText(musicBean.getDurationstr());
                myViewHolder.durationTv.setVisibility(View.VISIBLE);
            }

            //设置tag
            myViewHolder.itemView.setTag(position);
            // The click reads the position back from the tag set just above. Rebinding after
            // notifyDataSetChanged refreshes that tag, so a click after a deletion gets the new
            // index.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    invokeItemClick(index);
                }
            });
            //图标
            if (musicBean.downloadStats == 2) {
                // Status 2 shows the ic_right icon, 3 shows ic_fault, and any other value shows
                // the progress bar. For example, a bean with status 1 and progress 40 shows a bar
                // at 40.
                myViewHolder.itemResult.setVisibility(View.VISIBLE);
                myViewHolder.itemResult.setImageResource(R.drawable.ic_right);
                myViewHolder.itemProgressBar.setVisibility(View.GONE);
            } else if (musicBean.downloadStats == 3) {
                myViewHolder.itemResult.setVisibility(View.VISIBLE);
                myViewHolder.itemResult.setImageResource(R.drawable.ic_fault);
                myViewHolder.itemProgressBar.setVisibility(View.GONE);
            } else {
                myViewHolder.itemResult.setVisibility(View.GONE);
                myViewHolder.itemProgressBar.setVisibility(View.VISIBLE);
                myViewHolder.itemProgressBar.setProgress(musicBean.progress);
            }

            //本地
            if (musicBean.isLocal) {
                // Local songs override the status above: no result icon, and the bar is INVISIBLE
                // so it keeps its space.
                myViewHolder.itemResult.setVisibility(View.GONE);
                myViewHolder.itemProgressBar.setVisibility(View.INVISIBLE);
            }

            //删除
            myViewHolder.itemDelete.setTag(musicBean);
            // The bean sits in the default tag and the row view under the R.string.app_name id as
            // a second key, so the listener can find both from the clicked view.
            myViewHolder.itemDelete.setTag(R.string.app_name, myViewHolder.itemView);
            myViewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicBean music = (MusicBean) view.getTag();
                    View item = (View) view.getTag(R.string.app_name);
                    try {
                        // The content string is formatted with the song title. Any failure
                        // building or showing the dialog is swallowed.
                        new MaterialDialog.Builder(view.getContext())
                                .widgetColor(MainApplication.getInstance().getResources().getColor(R.color.colorAccent))
                                .titleColor(MainApplication.getInstance().getResources().getColor(R.color.colorAccent))
                                .title(R.string.delete_dialog_title)
                                .dividerColorRes(R.color.dark_gray)
                                .positiveColorRes(R.color.colorAccent)
                                .negativeColorRes(R.color.dark_gray)
                                .content(String.format(MainApplication.getInstance().getString(R.string.delete_dialog_content), music.title))
                                .contentGravity(GravityEnum.START)
                                .positiveText(R.string.delete_dialog_ok)
                                .negativeText(R.string.delete_dialog_cancle)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Removal runs 100 ms later through a Handler on the
                                        // clicking thread's looper. The bean is removed before the
                                        // list is saved, so the saved list no longer holds it, and
                                        // the whole adapter is refreshed rather than one row.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                MusicDownloadManager.getInstance().removeBean(music);
                                                DownAdapter.this.notifyDataSetChanged();
                                                LocalStore.saveDownloadList(MusicDownloadManager.getInstance().getDownloadedBeans());
                                            }
                                        }, 100);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Cancel only closes the dialog, and nothing is removed.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .show();
                    } catch (Throwable ignore) {
                    }
                }
            });

        } catch (Throwable ignored) {
        }

    }

    /**
     * 点击事件分开一个方法处理
     */
    private void invokeItemClick(int position) {
        // An empty toPlayer, or one equal to the decrypted constant, opens the local player and
        // records a search event. Any other value is handed to Diversion.playMusic as the target
        // player.
        String toPlayer = RegionConfigManager.getInstance().config.toPlayer;
        if (!TextUtils.isEmpty(toPlayer)) {
            if (TextUtils.equals(toPlayer, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                PlayingDetailActivity.launchLocal(activity, MusicDownloadManager.getInstance().getBeansReversed(), position);
                EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                Diversion.playMusic(activity, MusicDownloadManager.getInstance().getBeansReversed(), position, toPlayer);
            }
        } else {
            PlayingDetailActivity.launchLocal(activity, MusicDownloadManager.getInstance().getBeansReversed(), position);
            EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes the RecyclerView's
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.title_tv)
        TextView itemName;
        @BindView(R.id.artist_tv)
        TextView itemArtist;
        @BindView(R.id.item_del)
        ImageView itemDelete;
        @BindView(R.id.result_iv)
        ImageView itemResult;
        @BindView(R.id.pb)
        BGAProgressBar itemProgressBar;
        @BindView(R.id.duration_tv)
        TextView durationTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind looks up DownAdapter$MyViewHolder_ViewBinding, which fills each field above
            // from itemView by id.
            ButterKnife.bind(this, itemView);
        }

    }
}
