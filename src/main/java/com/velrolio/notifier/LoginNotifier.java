/*
 * Login callbacks: success carries the user info; also cancellation, and failure with details.
 */
package com.velrolio.notifier;

import com.velrolio.entity.UserInfo;

public abstract interface LoginNotifier
{
  public abstract void onSuccess(UserInfo userInfo);
  
  public abstract void onCancel();
  
  public abstract void onFailed(String message, String detail);
}
