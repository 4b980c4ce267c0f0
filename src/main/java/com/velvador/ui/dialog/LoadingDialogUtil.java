package com.velvador.ui.dialog;

import android.content.Context;

import com.velvador.ui.widget.loading.LoadingDialog;

/**
 * Holds at most one loading dialog at a time; showing a new one dismisses the previous.
 */
public class LoadingDialogUtil
{
	public static LoadingDialog dialog = null ; 
	public static void showDialog(Context context, String message,boolean bCancelable)
	{
		dismissDialog();
		
		dialog = new LoadingDialog(context);
		dialog.setCancelable(bCancelable);
		dialog.setCanceledOnTouchOutside(true);
		
		// A null or empty message keeps the dialog's default title.
		if (message != null && message.length()>0)
		{
			dialog.setTitle(message);
		}
		dialog.show();
	}
	
	public static void dismissDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null ;
		}
	}
}
