/*
 * Static helpers that Lua game code reaches through the Cocos2d-x bridge: a writable directory
 * path, alert and message dialogs, and APK installation. Each method uses the activity stored by
 * init, so init must run first. Dialog and install work is posted to the UI thread, and each
 * result goes back to Lua on the GL thread, where the integer handler is called once with a status
 * string and then released so its Lua reference is not kept.
 */
package com.talriria.newzombie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaTools {

    // The global Context.
    private static Cocos2dxActivity context = null;

    /**
     * Relative folder appended to the external storage root; it is not used for the internal
     * fallback.
     */
    private static final String writablePath = "data/com.talriria.newzombie/";

    /**
     * Called from the activity's onCreate; every other method here dereferences this context.
     */
    public static void init(Cocos2dxActivity cxt) {
        context = cxt;
    }

    /**
     * Picks external storage when it is mounted, otherwise the app's private files directory, and
     * creates the directory if absent. For example, with the root /storage/emulated/0 the result
     * is /storage/emulated/0/data/com.talriria.newzombie/ with a trailing slash, while the
     * fallback path has none, so callers joining names should allow for both forms.
     */
    public static String getExtenalWritablePath() {
        String absolutePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + writablePath;
        } else {
            absolutePath = context.getFilesDir().getAbsolutePath();
        }
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return absolutePath;
    }

    /**
     * Show a dialog with one button. On click, or when the dialog is cancelled, the Lua handler is
     * called on the GL thread with an empty string and then released.
     */
    public static void showAlertDialog(final String title, final String message, final String btnTitle,
            final int handler) {
        // The AlertDialog must be built and shown on the UI thread, while the Lua calls below must
        // run on the GL thread that runs the Lua state.
        context.runOnUiThread(new Runnable() {

            public void run() {

                new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                        .setPositiveButton(btnTitle, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface arg0, int arg1) {

                                context.runOnGLThread(new Runnable() {
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "");
                                        Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                                    }
                                });
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                            // A back press or outside touch cancels rather than clicks, so this
                            // path reports the same empty string; a button click dismisses without
                            // cancelling, so the handler runs only once.
                            public void onCancel(DialogInterface arg0) {

                                context.runOnGLThread(new Runnable() {
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "");
                                        Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * show a message box
     * 
     * The Lua handler is called on the GL thread with "OK" or "CANCEL" (also when the box is
     * cancelled) and then released.
     */
    public static void showMessageBox(final String title, final String message, final String okTitle,
            final String cancelTitle, final int handler, final boolean cancelable) {
        context.runOnUiThread(new Runnable() {

            public void run() {

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        context.runOnGLThread(new Runnable() {
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "OK");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                            }
                        });
                    }
                });

                // The explicit cancel button and a cancel event both send CANCEL, so Lua cannot
                // tell them apart.
                builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        context.runOnGLThread(new Runnable() {
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "CANCEL");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                            }
                        });
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                        context.runOnGLThread(new Runnable() {
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "CANCEL");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                            }
                        });
                    }
                });

                final AlertDialog alertDialog = builder.create();
                // When cancelable is false, a back press cannot cancel the box, so only the two
                // buttons end it and the cancel listener never fires.
                alertDialog.setCancelable(cancelable);
                alertDialog.show();
            }
        });
    }

    public static void installPackage(final String url, final int handler) {

        context.runOnUiThread(new Runnable() {
            public void run() {
                try {

                    // url is a local file path, not a web address; the file is made world-readable
                    // so the separate package installer process can open it.
                    final File file = new File(url);
                    file.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);

                    // FINISH only means the installer activity was started without an exception;
                    // it says nothing about whether the user installed the package.
                    context.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "FINISH");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from building or starting the intent reports FAILED instead,
                    // so the handler is still released on this path.
                    context.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler, "FAILED");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(handler);
                        }
                    });
                }

            }
        });
    }
}
