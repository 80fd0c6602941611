/*
 * Callbacks for initialization: success, or failure with message and detail.
 */
package com.velrolio.notifier;

public abstract interface InitNotifier
{
  public abstract void onSuccess();
  
  public abstract void onFailed(String message, String detail);
}
