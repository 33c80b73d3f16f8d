/*
 * A dialog that carries its loading layout from construction on.
 */
package com.android.support.ad;

import android.app.Dialog;
import android.content.Context;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

// The small "loading" dialog shown on the home screen before the open interstitial.
public class LoadingDialog extends Dialog {

    /**
     * The theme comes from the caller, and the content view is set here, so the dialog is ready to
     * show once constructed.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
    }
}
