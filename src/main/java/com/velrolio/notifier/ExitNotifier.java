/*
 * Callbacks for an exit request: success, or failure with message and detail.
 */
package com.velrolio.notifier;

public abstract interface ExitNotifier
{
  public abstract void onFailed(String message, String detail);
  
  public abstract void onSuccess();
}
