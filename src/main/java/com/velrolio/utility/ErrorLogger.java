package com.velrolio.utility;

import android.util.Log;

/**
 * Writes an error that the SDK caught to the Android log.
 */
public final class ErrorLogger
{
  private static final String LOG_TAG = "game error";

  public static void log(Exception e)
  {
    // String.valueOf logs "null" for an exception without a message.
    Log.e(LOG_TAG, String.valueOf(e.getMessage()), e);
  }
}
