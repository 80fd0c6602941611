package com.velrolio.utility;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/**
 * Starts the loading animation when the dialog appears.
 */
final class LoadingShowListener
  implements DialogInterface.OnShowListener
{
  final LoadingDialog loadingDialog;
  private final ImageView animationView;

  LoadingShowListener(LoadingDialog paramLoadingDialog, ImageView paramImageView)
  {
    this.loadingDialog = paramLoadingDialog;
    this.animationView = paramImageView;
  }
  
  @Override
  public final void onShow(DialogInterface paramDialogInterface)
  {
    ((AnimationDrawable)this.animationView.getDrawable()).start();
  }
}
