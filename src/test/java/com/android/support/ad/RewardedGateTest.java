/*
 * Drives a download from the search screen with ads switched on and no free downloads left, and
 * checks the order of dialogs. The tap first shows a MaterialDialog gate and no QualityDialog;
 * confirming the gate opens the quality dialog, and choosing a quality adds exactly one new bean
 * to MusicDownloadManager.
 */
package com.android.support.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.views.QualityDialog;
import com.facebook.common.z.MusicBean;
import com.google.android.material.tabs.TabLayout;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.check.RegionConfigManager;
import app.download.MusicDownloadManager;
import testsupport.AppHost;

/** The rewarded ad before a download: ads never fill, so the gate lets the download go on. */
@RunWith(RobolectricTestRunner.class)
public class RewardedGateTest {

    @Test
    public void unfilledRewardedAdLetsTheDownloadGoOn() {
        Activity home = AppHost.startToHomeWithConfig();
        // the config asks for ads, and the free downloads are used up
        RegionConfigManager.getInstance().config.loadad = true;
        for (int i = 0; i < 3; i++) {
            DownloadCountUtil.decrementDownloadCount();
        }
        ((android.widget.EditText) home.findViewById(R.id.search_et)).setText("rain");
        // The search_tv tap starts the search, unlike the editor action the download tests use.
        home.findViewById(R.id.search_tv).performClick();
        FragmentActivity search = AppHost.follow(home);
        ((TabLayout) search.findViewById(R.id.tabLayout)).getTabAt(4).view.performClick();
        // Tab 4 and fragment 4 are taken to be the same page, so the fragment list must follow the
        // tab order.
        RecyclerView rows = search.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.rv);
        assertTrue(AppHost.idleUntil(() -> rows.getAdapter().getItemCount() > 0, 10_000));
        // An exact 480 × 800 layout makes the RecyclerView bind its first rows, so position 0 has
        // a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);

        // Copied so that beans added later do not show up in the snapshot.
        java.util.List<MusicBean> before = new java.util.ArrayList<>(MusicDownloadManager.getInstance().getDownloadedBeans());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_iv).performClick();
        MaterialDialog gate = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // The quality dialog must not open before the gate is answered.
        assertTrue(qualityDialog(search) == null);
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.idle(500);

        assertFalse(gate.isShowing());
        QualityDialog quality = qualityDialog(search);
        assertNotNull(quality);
        quality.getView().findViewById(R.id.common1_ll).performClick();
        AppHost.idle(200);
        java.util.List<MusicBean> started = new java.util.ArrayList<>(MusicDownloadManager.getInstance().getDownloadedBeans());
        // Compared by identity, so only bean objects added by this tap remain, even if an older
        // bean has the same title.
        started.removeIf(bean -> before.stream().anyMatch(old -> old == bean));
        assertEquals(1, started.size());
        assertEquals("City Rain", started.get(0).title);
    }

    private static QualityDialog qualityDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityDialog) {
                return (QualityDialog) fragment;
            }
        }
        // Returns null when no quality dialog is shown, which the test asserts before the gate is
        // confirmed.
        return null;
    }
}
