/*
 * Starts the loading image's frame animation each time the dialog is shown. The image's drawable
 * must be an AnimationDrawable, otherwise the cast throws.
 */
package com.velrolio.utility;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class LoadingShowListener
  implements DialogInterface.OnShowListener
{
  final LoadingDialog loadingDialog;
  private final ImageView animationView;

  LoadingShowListener(LoadingDialog loadingDialog, ImageView animationView)
  {
    this.loadingDialog = loadingDialog;
    this.animationView = animationView;
  }
  
  @Override
  public final void onShow(DialogInterface dialog)
  {
    ((AnimationDrawable)this.animationView.getDrawable()).start();
  }
}
