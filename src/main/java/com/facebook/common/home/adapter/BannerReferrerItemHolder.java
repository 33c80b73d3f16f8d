/*
 * Shows one ReferrerItem as a page of the MZBanner carousel. createView inflates the layout and
 * keeps its three views. onBind later fills them with the title, the subtitle and a logo loaded by
 * Picasso.
 */
package com.facebook.common.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.referrer.ReferrerItem;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerReferrerItemHolder implements MZViewHolder<ReferrerItem> {
    private ImageView logoView;
    private TextView titleView;
    private TextView descriptionView;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_holder, null, false);

        // These fields are read in onBind, so createView must run first on this holder.
        logoView = view.findViewById(R.id.ad_logo);
        titleView = view.findViewById(R.id.ad_title);
        descriptionView = view.findViewById(R.id.ad_description);
        return view;
    }

    @Override
    public void onBind(Context context, int position, ReferrerItem data) {
        titleView.setText(data.title);
        descriptionView.setText(data.subtitle);


        // Picasso loads logourl asynchronously and sets the image on logoView when it arrives.
        Picasso.get().load(data.logourl).into(logoView);
    }
}
