package com.valvolia;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valvolia.ad.IAdListener;

/**
 * Exit confirmation posted as a Runnable; "YES" kills the process, "RATE" just closes the dialog,
 * as does the back key.
 */
class ExitDialog implements Runnable, DialogInterface.OnCancelListener
{
	final HualeFacade facade;
	private final IAdListener listener;
	
	ExitDialog(HualeFacade facade, IAdListener listener)
	{
		this.facade = facade;
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		new AlertDialog.Builder(facade.activity).setTitle("EXIT").setMessage("Are you sure?")
				.setPositiveButton("YES", new ExitQuitListener(this)).setNegativeButton("RATE", new ExitRateListener(this, listener)).setOnCancelListener(this).show();
		
		// onAdShow fires right after show(), treating the dialog as the displayed ad.
		if (listener != null)
		{
			listener.onAdShow();
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (listener != null)
		{
			listener.onAdHide();
		}
	}
}
