/*
 * Base for dialogs shown as fragments: a subclass supplies a layout id and binds its views, and
 * this class builds a CancelableDialog, sizes its window and shows it. onCreateDialog registers
 * this fragment as both cancel callbacks, so canCancelOnBack and canCancelOnTouch decide
 * cancelling. Showing and dismissing use the variants that tolerate saved host state.
 */
package azzz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.common.StringFog;
import com.facebook.common.popup.WindowCreater;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public abstract class BaseDialogFragment extends DialogFragment implements CancelableDialog.PreCancelCallback, CancelableDialog.ShouldCancelCallback
{
  @Override
  public void dismiss()
  {
    // Routes every dismiss through the state-loss variant, which does not throw when called after
    // the host's state has been saved.
    dismissAllowingStateLoss();
  }

  @LayoutRes
  public abstract int getLayoutResId();

  public abstract void bindViews(View rootView);

  @Override
  public int getTheme()
  {
    return R.style.ViewsBaseDialogFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Runs before the framework calls onCreateDialog; STYLE_NO_FRAME drops the default frame, and
    // the theme from getTheme is reused for the dialog itself.
    setStyle(STYLE_NO_FRAME, getTheme());
  }

  @NonNull
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Final so the cancel callbacks are always installed; the theme passed here is also read by
    // CancelableDialog for its dialogGravity attribute.
    CancelableDialog dialog = new CancelableDialog(getActivity(), getTheme());
    dialog.getWindow().setDimAmount(getDimAmount());
    dialog.setPreCancelCallback(this);
    dialog.setShouldCancelCallback(this);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View dialogView = inflater.inflate(getLayoutResId(), container, false);
    bindViews(dialogView);
    return dialogView;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
  }

  @Override
  public void onPreCancel()
  {

  }

  @Override
  public boolean canCancelOnTouch()
  {
    return true;
  }

  @Override
  public boolean canCancelOnBack()
  {
    return true;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Reapplied on each resume: the width comes from WindowCreater.dp2px for 300, and the height
    // wraps the content.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowCreater.dp2px(getContext(), 300.0F);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  protected String identityTag()
  {
    // Hex form of the identity hash code, so a hash of 255 gives "ff".
    return Integer.toHexString(System.identityHashCode(this));
  }

  protected float getDimAmount()
  {
    return 0.5f;
  }

  public String createTag()
  {
    return StringFog.decrypt(new byte[]{}, new byte[]{}) + identityTag();
  }

  @Override
  public void show(FragmentManager manager, String tag)
  {
    // Adds the fragment with commitAllowingStateLoss; any Throwable is swallowed, and the dialog
    // is then simply not shown.
    try
    {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
    }
    catch (Throwable ignored)
    {

    }
  }

  @Override
  @Deprecated
  public int show(FragmentTransaction transaction, String tag)
  {
    return super.show(transaction, tag);
  }

  public void showDialog(FragmentManager fm)
  {
    show(fm, createTag());
  }
}
