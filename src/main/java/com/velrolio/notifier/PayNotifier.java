/*
 * Payment callbacks keyed by order id: success with the game order id and extra, cancellation, or
 * failure.
 */
package com.velrolio.notifier;

public abstract interface PayNotifier
{
  public abstract void onSuccess(String orderId, String gameOrderId, String extra);
  
  public abstract void onCancel(String orderId);
  
  public abstract void onFailed(String orderId, String message, String detail);
}
