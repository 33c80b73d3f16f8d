package app.check;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.facebook.common.StringFog;
import com.facebook.common.util.SendUtils;
import com.safedk.android.utils.Logger;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class UpdateDialog extends Dialog {

    private View rootView;
    private TextView okButton;
    private boolean isForce = false;

    private String targetPackage = "";

  
    private TextView contentText;
    private String message = "";
    private Context context;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up);
        setCancelable(!isForce);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = findViewById(R.id.rootview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isForce) {
                    dismiss();
                }
                String url = RegionConfigManager.getInstance().config.webappurl;
                if (!TextUtils.isEmpty(url)) {
                    SendUtils.openUrl(context, url);
                } else {
                    if (!openTarget(context, TextUtils.isEmpty(targetPackage) ? context.getPackageName() : targetPackage)) {
                        dismiss();
                    }
                }
            }
        });
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isForce) {
                    dismiss();
                }
                String url = RegionConfigManager.getInstance().config.webappurl;
                if (!TextUtils.isEmpty(url)) {
                    SendUtils.openUrl(context, url);
                } else {
                    if (!openTarget(context, TextUtils.isEmpty(targetPackage) ? context.getPackageName() : targetPackage)) {
                        dismiss();
                    }
                }
            }
        });
        contentText = findViewById(R.id.content);
        if (TextUtils.isEmpty(message)) {
            contentText.setVisibility(View.GONE);
            okButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(message);
            okButton.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (isForce) {
            findViewById(R.id.cancel).setVisibility(View.GONE);
        }
    }

    public void setOptions(boolean isForce, String targetPackage, String content) {
        this.isForce = isForce;
        this.targetPackage = targetPackage;
        this.message = content;
    }

    public boolean openTarget(Context context, String targetPackage) {
        try {
            if (!TextUtils.isEmpty(targetPackage)) {
                try {
                    Intent intent = new Intent();
                    intent.setPackage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    intent.setData(Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + targetPackage));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(context,intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivityLogged(context,new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + targetPackage)));
                        return true;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        return false;
                    }
                }
            } else {
                return false;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
