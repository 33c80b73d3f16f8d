package prompt;

import app.rating.RatingActivity;
import app.rating.ReviewHelper;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;

import app.main.MainApplication;

import app.check.RegionConfigManager;
import app.config.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PromptManager {


    private volatile static PromptManager instance = null;
    private List<String> messages = new ArrayList<>();
    public int popTotalCount = 2;

    private PromptManager() {
        String country = DeviceUtils.getCountryCode();
        if (!TextUtils.isEmpty(country) && "br".equals(country)) {
            messages.add("orinal snaptubé app,aplicativo de baixar música , original sneptubè app");
            messages.add("aplicativo de baixar música ! original Snaptubé download sneptubè app");
            messages.add("snaptubé app,aplicativo para baixar música! old sneptubè app");
            messages.add("baixar música gratis, Snaptubé app!");
            messages.add("aplicativo para baixar música snaptubè, original snaptubé!");
            messages.add("aplicativo para baixar música snaptubè,just Snaptubé!");
        } else if (!TextUtils.isEmpty(country) && "mx".equals(country)) {
            messages.add("descargar musica gratis sin internet, mp3 de old snaptubé!aplicación para descargar musica snaptubè");
            messages.add("descargar musica gratis mp3 android gratis,snaptubè app");
            messages.add("descargar musica gratis a mi celular , snaptubè app!");
            messages.add("aplicaciones para descargar musica,original snaptubè!");
            messages.add("app para descargar musica,tube play mp3 music downloader,like original snaptubè!");
        } else if (!TextUtils.isEmpty(country) && "id".equals(country)) {
            messages.add("Unduh musik gratis, musik download mp3 offline");
            messages.add("mp3 downloader music gratis,Pengunduh Musik Gratis,lagu Musik Mp3 dengan bebas.vidmed");
            messages.add("download lagu mp3 gratis, Pengunduh Musik Gratis");
            messages.add("aplikasi download lagu mp3 gratis");
            messages.add("download lagu gratis, like vidmat3,musik download mp3 offline");
            messages.add("aplikasi download lagu tercepat");
        } else {
            messages.add("Best music downloader all songs! I enjoy it!");
            messages.add("Good Job! mp3 music downloader all music for free! I enjoy it!");
            messages.add("I find my songs. thanks this music downloader all songs!");
            messages.add("unlimited music downloader all songs!recommend!");
            messages.add("free music download offline, Download free music,gogogogo!");
            messages.add("music downloader free full songs,love!");
            messages.add("mp3 download app,music downloader free full songs. make it");
        }
        RatingActivity.setLaunchLimit(MainApplication.getInstance(), popTotalCount);
    }


    private boolean copyRandomMessage(Activity context) {
        try {
            int randomInt = new Random().nextInt(messages.size());
            String message = messages.get(randomInt);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, message);
            clipboard.setPrimaryClip(clipData);
            ToastUtils.showLongToast("Copied to clipboard");
            return true;
        } catch (Throwable e) {
        }

        return false;
    }


    public static PromptManager getInstance() {
        if (instance == null) {
            synchronized (PromptManager.class) {
                if (instance == null) {
                    instance = new PromptManager();
                }
            }
        }
        return instance;
    }


    public void share(Activity context) {
        copyRandomMessage(context);
        SendUtils.openInApp(context, context.getPackageName());
    }


    public void showRatePrompt(Activity context) {
        if (RegionConfigManager.getInstance().config.israte) {
            int count = RatingActivity.getLaunchCount(context);
            if (RegionConfigManager.getInstance().config.good || count != 0) {
                RatingActivity.incrementLaunchCount(context);
                RatingActivity.showFromActivity(context, "Your Songs Download Success", "If You Like, Rate us 5-Stars and Write a review", new RatingActivity.RatingClickListener() {
                    @Override
                    public void onHighRating() {
                        copyRandomMessage(context);
                        if (RatingActivity.getLaunchCount(context) == 0) {
                            ReviewHelper.launchReviewFlow(context);
                        } else {
                            SendUtils.openInApp(context, context.getPackageName());
                        }
                        RatingActivity.setRated(MainApplication.getInstance(), true);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLowRating() {
                    }
                });
            } else {
                ReviewHelper.launchReviewFlow(context);
                RatingActivity.incrementLaunchCount(context);
            }
        }
    }

    public void showDownloadedPrompt(Activity context, long totalCount) {
        if (MainApplication.getApp().blocked)
            return;
        if (RegionConfigManager.getInstance().config.israte) {
            RatingActivity.show(context,  String.format("%d songs have downloaded Success", totalCount), "Beg 5-Stars & write review, I make a living!", new RatingActivity.RatingClickListener() {
                @Override
                public void onHighRating() {
                    copyRandomMessage(context);
                    SendUtils.openInApp(context, context.getPackageName());
                    RatingActivity.setRated(MainApplication.getInstance(), true);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onLowRating() {
                }
            });
        }

    }


    public void showPromptIfNeeded(Context context) {
        if (RatingActivity.getLaunchCount(context) == 0) {
            ReviewHelper.requestReview();
        }
    }

}
