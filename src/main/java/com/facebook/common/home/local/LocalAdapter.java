/*
 * Lists local tracks from a list handed in by the creator. The adapter keeps that same list
 * object, so the owner changes its contents and then calls notifyDataSetChanged. Each row shows
 * the title, the artist, an optional duration and a thumbnail decoded from the image path. A tap
 * passes the whole list and the row's index to play, which picks the in-app player or
 * Diversion.playMusic based on config.toPlayer.
 */
package com.facebook.common.home.local;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import base.util.ImageHelper;
import base.util.SizeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.support.referrer.Diversion;
import com.facebook.common.StringFog;
import com.facebook.common.z.MusicBean;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.main.EventTracker;
import app.download.PlayingDetailActivity;

import app.check.RegionConfigManager;

import java.util.ArrayList;

/**
 * 本地音乐适配器
 */
public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity activity;
    private ArrayList<MusicBean> items;

    public LocalAdapter(FragmentActivity activity, ArrayList<MusicBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder holder = (MyHolder) viewHolder;
        MusicBean item = items.get(position);
        holder.titleTv.setText(item.title);
        holder.artistTv.setText(item.artistName);
        // Rows are recycled, so the else branch must hide the duration; otherwise a row could keep
        // the previous track's duration.
        if (!TextUtils.isEmpty(item.getDurationstr())) {
            holder.durationTv.setText(item.getDurationstr());
            holder.durationTv.setVisibility(View.VISIBLE);
        } else {
            holder.durationTv.setVisibility(View.GONE);
        }

        // Decoding is skipped when the path is empty or equals a decrypted constant; a failed
        // decode (null bitmap) also falls back to the default icon.
        if (!TextUtils.isEmpty(item.image) && !item.image.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            Bitmap b = ImageHelper.decodeSampledBitmap(item.image, SizeUtil.dpToPx(60), SizeUtil.dpToPx(60));
            if (b != null) {
                holder.imageIv.setImageBitmap(b);
            } else {
                holder.imageIv.setImageResource(R.drawable.icon_default_music);
            }
        } else {
            holder.imageIv.setImageResource( R.drawable.icon_default_music);
        }

        // The click handler reads the index from the tag rather than capturing position, then
        // plays from the adapter's current list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                play(LocalAdapter.this.items, index);
            }
        });
    }

    /**
     * An empty toPlayer, or one equal to a decrypted constant, opens PlayingDetailActivity and
     * logs an event. Any other value goes to Diversion.playMusic as the player type, and no event
     * is logged.
     */
    private void play(ArrayList<MusicBean> values, int index) {
        String type = RegionConfigManager.getInstance().config.toPlayer;
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals(type, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                PlayingDetailActivity.launchLocal(activity, values, index);
                EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                Diversion.playMusic(activity, values, index, type);
            }
        } else {
            PlayingDetailActivity.launchLocal(activity, values, index);
            EventTracker.trackSearch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local, viewGroup, false);
        return new MyHolder(view);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_iv)
        ImageView imageIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.artist_tv)
        TextView artistTv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.play_iv)
        ImageView playIv;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through LocalAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
