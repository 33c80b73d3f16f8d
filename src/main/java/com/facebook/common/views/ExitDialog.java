/*
 * Exit confirmation dialog that shows a points total and the gap to the next tier, with buttons to
 * rate or exit. The caller sets points and a listener before the view is bound. bindViews reads
 * points once, so a later setPoints does not refresh the text. Clicks reach onViewClicked through
 * the generated binding and are forwarded to the listener.
 */
package com.facebook.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import azzz.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class ExitDialog extends BaseDialogFragment {
    @BindView(R.id.alltv)
    TextView alltv;
    @BindView(R.id.needtv)
    TextView needtv;
    @BindView(R.id.profileiv)
    ImageView profileiv;
    @BindView(R.id.profiletv)
    TextView profiletv;

    long points;

    @OnClick({R.id.ratetv, R.id.exittv})
    public void onViewClicked(View view) {
        // Rate notifies the listener before dismissing, while exit dismisses first and then
        // notifies; with a null listener either button just closes the dialog.
        switch (view.getId()) {
            case R.id.ratetv:
                if (listener != null) {
                    listener.onRateClicked();
                }
                dismiss();
                break;
            case R.id.exittv:
                dismiss();
                if (listener != null) {
                    listener.onExitClicked();
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_exit;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
        alltv.setText(String.valueOf(points));
        // Tier bounds are 10, 20, 50, 100 and 1000, and needtv shows the distance to the next one.
        // For example, 37 points takes the under-50 branch, shows 13 and uses the third icon.
        if (points < 10) {
            needtv.setText(String.valueOf(10 - points));
            profileiv.setImageResource(R.drawable.icon1);
            profiletv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (points < 20) {
            needtv.setText(String.valueOf(20 - points));
            profileiv.setImageResource(R.drawable.icon2);
            profiletv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (points < 50) {
            needtv.setText(String.valueOf(50 - points));
            profileiv.setImageResource(R.drawable.icon3);
            profiletv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (points < 100) {
            needtv.setText(String.valueOf(100 - points));
            profileiv.setImageResource(R.drawable.icon4);
            profiletv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        } else {
            // From 100 points up, all values share the fifth icon. At 1000 or more there is no
            // next bound, so needtv is made invisible but still keeps its layout space.
            if (points < 1000) {
                needtv.setText(String.valueOf(1000 - points));

            } else {
                needtv.setVisibility(View.INVISIBLE);
            }
            profileiv.setImageResource(R.drawable.icon5);
            profiletv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public interface OnexitListner {
        public void onRateClicked();

        public void onExitClicked();
    }

    private OnexitListner listener;

    public void setListener(OnexitListner listener) {
        this.listener = listener;
    }

    public void setPoints(long points) {
        this.points = points;
    }
}
