/*
 * Shows a cancelable, title-less loading dialog with a frame animation, built from resources
 * looked up by name in the caller's package. One shared instance keeps the current dialog and the
 * context it was built for. show builds the dialog, or rebuilds it when the context changes.
 * dismissDialog only hides it for reuse, while closeDialog drops both the dialog and the context
 * so the next show starts fresh.
 */
package com.velrolio.utility;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class LoadingDialog
{
    private Dialog dialog;
    private Context context;
    private static final String TAG = LoadingDialog.class.getName();
    
    /**
     * getIdentifier returns 0 when a name is missing, so the app must ship game_style_loading,
     * game_view_loading and game_img_loading.
     */
    private void setupDialog(Context context)
    {
        this.context = context;
        this.dialog = new Dialog(this.context, this.context.getResources().getIdentifier("game_style_loading", "style", this.context.getPackageName()));
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this.context).inflate(this.context.getResources().getIdentifier("game_view_loading", "layout", this.context.getPackageName()), null);
        ImageView animationView = (ImageView)view.findViewById(this.context.getResources().getIdentifier("game_img_loading", "id", this.context.getPackageName()));
        this.dialog.setContentView(view);
        this.dialog.setCancelable(true);
      
        this.dialog.setOnShowListener(new LoadingShowListener(this, animationView));
    }
    
    /**
     * Returns the same object on every call. It is created when LoadingDialogHolder is first
     * initialized.
     */
    public static LoadingDialog getInstance()
    {
        
        return LoadingDialogHolder.instance;
    }
    
    /**
     * 创建加载完整Dialog
     */
    private void createDialog()
    {
        this.dialog = new Dialog(this.context, this.context.getResources().getIdentifier("game_style_loading", "style", this.context.getPackageName()));
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this.context).inflate(this.context.getResources().getIdentifier("game_view_loading", "layout", this.context.getPackageName()), null);
        ImageView animationView = (ImageView)view.findViewById(this.context.getResources().getIdentifier("game_img_loading", "id", this.context.getPackageName()));
        this.dialog.setContentView(view);
        this.dialog.setCancelable(true);
      
        this.dialog.setOnShowListener(new LoadingShowListener(this, animationView));
    }
    
    /**
     * 关闭Dialog
     */
    public final void closeDialog()
    {
       try {
            if ((this.dialog != null && this.dialog.isShowing())) {
                this.dialog.dismiss();
            }
            // Clearing the context makes the next show rebuild the dialog for whatever context it
            // receives.
            this.dialog = null;
            this.context = null;
       }catch(Exception e) {
           
       }
       
    }
    
    
    /**
     * 显示等待加载动画
     * @param context
     */
    public final void show(Context context)
    {
        if (this.dialog == null)
        {
            setupDialog(context);
        }
        // Right after a fresh setup the contexts match, so this branch fires only for an existing
        // dialog built for another context. That dialog is dismissed before it is replaced.
        if (this.context != context) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            setupDialog(context);
        }
        if (this.dialog != null) {
            if (!this.dialog.isShowing()) {
                try
                {
                    this.dialog.show();
                }
                catch (Exception e)
                {
                    Log.w(TAG, "pop not show");
                }
            }
        }
    }
    
    /**
     * 隐藏动画
     */
    public final void dismissDialog()
    {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.dismiss();
        }
    }
}
