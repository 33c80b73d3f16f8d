/*
 * Shows a centered dialog offering two ways to play music: an external player described by the
 * region config's referrer, or a built-in player reached through a listener. onCreate fills the
 * external button's title and icon from referrer.player_feature and wires both buttons to onClick,
 * which dismisses the dialog after either choice. Each time the dialog is shown, a shared count in
 * ViaDialogCountUtil is decremented.
 */
package com.facebook.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.support.referrer.BaseReferrer;
import com.android.support.referrer.ReferrerStream;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ViaDialogCountUtil;
import com.facebook.common.z.MusicBean;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.check.RegionConfigManager;

import java.util.ArrayList;

public class PlayMusicViaDialog extends Dialog implements View.OnClickListener {

    private ArrayList<MusicBean> musicList;
    private int position;
    OnBuiltInPlayListener builtInPlayListener;

    public PlayMusicViaDialog(Context context, ArrayList<MusicBean> list, int index) {
        super(context, R.style.BottomDialogStyle);
        this.musicList = list;
        this.position = index;

        final Window window = getWindow();

        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is four fifths of the screen, dividing first: a 1080 px wide screen gives 1080 / 5
        // * 4 = 864 px.
        wlp.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.external_play) {
            // The referrer is read again at click time, so a config change after onCreate shows up
            // here. With no referrer nothing is opened, but the dialog still closes.
            ReferrerStream referrer = RegionConfigManager.getInstance().config.referrer;
            if (null != referrer) {
                // A non-empty web app URL takes priority. Only when it is empty is the package
                // from getPkg(true) opened in an app.
                if (!TextUtils.isEmpty(referrer.player_feature.webappurl)) {
                    SendUtils.openUrl(getContext(), referrer.player_feature.webappurl);
                } else {
                    String pkg = referrer.player_feature.getPkg(true);
                    SendUtils.openInApp(getContext(), pkg);
                }
            }
            dismiss();
        }
        if (id == R.id.built_in_play) {
            // Errors from the listener are printed and swallowed so dismiss still runs. With no
            // listener set, the button only closes the dialog.
            try {
                if (null != builtInPlayListener) {
                    builtInPlayListener.onBuiltInPlay();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_music_via, null, false);
        setContentView(view);
        View externalPlay = view.findViewById(R.id.external_play);
        View builtInPlay = view.findViewById(R.id.built_in_play);
        TextView externalPlayText = view.findViewById(R.id.external_text);
        ImageView externalPlayIcon = view.findViewById(R.id.external_icon);
        externalPlay.setOnClickListener(this);
        builtInPlay.setOnClickListener(this);

        // Without a referrer, the external button keeps the layout's own text and icon.
        ReferrerStream referrer = RegionConfigManager.getInstance().config.referrer;
        if (null != referrer) {
            BaseReferrer playerFeature = referrer.player_feature;
            String icon = playerFeature.icon;
            externalPlayText.setText(playerFeature.title);
            Picasso.get().load(icon).into(externalPlayIcon);
        }

        // The show listener runs on every show, not only the first.
        setOnShowListener(dialogInterface -> recordShow(dialogInterface));
    }

    private static void recordShow(DialogInterface dialogInterface) {
        ViaDialogCountUtil.decrementCount();
    }

    public void setBuiltInPlayListener(OnBuiltInPlayListener listener) {
        builtInPlayListener = listener;
    }

    public interface OnBuiltInPlayListener {
        void onBuiltInPlay();
    }
}
