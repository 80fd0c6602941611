/*
 * Holds the single LoadingDialog, created when this class is first initialized.
 */
package com.velrolio.utility;

final class LoadingDialogHolder
{
  static LoadingDialog instance = new LoadingDialog();

  private LoadingDialogHolder()
  {
  }
}
