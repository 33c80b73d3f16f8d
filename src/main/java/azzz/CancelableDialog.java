/*
 * Dialog that lets a ShouldCancelCallback decide, per event, whether the back key or a touch
 * outside the window cancels it, and that calls a PreCancelCallback before each cancel. Window
 * gravity may come from the theme's dialogGravity attribute. Both cancel paths end in cancel().
 */
package azzz;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class CancelableDialog extends Dialog
{
  private PreCancelCallback preCancelCallback;
  private ShouldCancelCallback shouldCancelCallback;

  public CancelableDialog(@NonNull Context context, int themeResId)
  {
    super(context, themeResId);

    TypedArray typedArray = context.obtainStyledAttributes(themeResId, R.styleable.CancelableDialog);
    int gravity = typedArray.getInt(R.styleable.CancelableDialog_dialogGravity, Gravity.NO_GRAVITY);
    // The TypedArray is recycled once read; NO_GRAVITY as the default means a theme without
    // dialogGravity leaves the window gravity untouched.
    typedArray.recycle();

    if (gravity != Gravity.NO_GRAVITY)
    {
      getWindow().setGravity(gravity);
    }
  }

  private boolean isOutside(Context context, MotionEvent event)
  {
    int x = (int) event.getX();
    int y = (int) event.getY();

    int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    Window window = getWindow();
    if (window == null)
      return true;

    View decorView = getWindow().getDecorView();
    // Coordinates are relative to the decor view, so with a slop of 16 and a decor width of 300, x
    // = -20 or x = 317 is outside while x = 310 is not.
    return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
  }

  private boolean shouldCancelOnTouch(Context context, MotionEvent event)
  {
    // Only ACTION_DOWN is considered, and the callback is checked first, so a veto skips the
    // bounds test; a null callback allows cancelling.
    if ((shouldCancelCallback == null || shouldCancelCallback.canCancelOnTouch()) && event.getAction() == MotionEvent.ACTION_DOWN && isOutside(context, event))
    {
      if (getWindow() == null || getWindow().peekDecorView() != null)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public void cancel()
  {
    // Runs before super.cancel, so the callback sees the dialog still showing.
    if (preCancelCallback != null)
      preCancelCallback.onPreCancel();

    super.cancel();
  }

  @Override
  public void onBackPressed()
  {
    // When the callback vetoes, the back press is consumed and nothing happens.
    if (shouldCancelCallback == null || shouldCancelCallback.canCancelOnBack())
    {
      cancel();
    }
  }

  /**
   * Calls are ignored; outside touches are handled by onTouchEvent and the ShouldCancelCallback
   * instead.
   */
  @Override
  @Deprecated
  public void setCanceledOnTouchOutside(boolean cancel)
  {

  }

  @Override
  @Deprecated
  public void setCancelable(boolean flag)
  {

  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event)
  {
    if (isShowing())
    {
      if (shouldCancelOnTouch(getContext(), event))
      {
        cancel();
        // Consumes the event only when it cancelled; every other touch returns false.
        return true;
      }
    }
    return false;
  }

  public void setPreCancelCallback(PreCancelCallback preCancelCallback)
  {
    this.preCancelCallback = preCancelCallback;
  }

  public void setShouldCancelCallback(ShouldCancelCallback shouldCancelCallback)
  {
    this.shouldCancelCallback = shouldCancelCallback;
  }

  public interface PreCancelCallback
  {
    void onPreCancel();
  }

  public interface ShouldCancelCallback
  {
    boolean canCancelOnTouch();

    boolean canCancelOnBack();
  }
}
