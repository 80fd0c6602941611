/*
 * Callbacks for a charge outcome: success, cancellation, or failure with details.
 */
package com.velrolio.notifier;

public abstract interface ChargeNotifier
{
  public abstract void onSuccess();
  
  public abstract void onCancel();
  
  public abstract void onFailed(String message, String detail);
}
