package base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class ImageHelper {

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            float roundPx = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            int x = (int) ((bitmap.getWidth() - roundPx * 2) / 2);
            int y = (int) ((bitmap.getHeight() - roundPx * 2) / 2);
            canvas.drawBitmap(bitmap, -x, -y, paint);
            bitmap.recycle();
            return output;
        } catch (Exception e) {

        }
        return  bitmap;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int inSampleSize = 1;

        // A zero requested size means no downsampling
        if (reqWidth != 0 && reqHeight != 0) {
            final int height = options.outHeight;
            final int width = options.outWidth;

            if (height > reqHeight || width > reqHeight) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void loadMusicIcon(ImageView imageView, String imageUrl, int w, int h) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                imageView .setImageResource(R.drawable.icon_default_music);
                return;
            }
            Picasso.get().load(imageUrl)
                    .error(R.drawable.icon_default_music)
                    .placeholder(R.drawable.icon_default_music)
                    .resize(w, h)
                    .into(imageView);
        } catch (Throwable e) {
            imageView .setImageResource(R.drawable.icon_default_music);
        }
    }

    public static void loadDiscIcon(ImageView imageView, String imageUrl, int w, int h) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                imageView .setImageResource(R.drawable.play_disc);
                return;
            }
            Picasso.get().load(imageUrl)
                    .error(R.drawable.play_disc)
                    .placeholder(R.drawable.play_disc)
                    .resize(w, h)
                    .into(imageView);
        } catch (Throwable e) {
            imageView .setImageResource(R.drawable.play_disc);
        }
    }
}
