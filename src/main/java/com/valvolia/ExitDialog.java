package com.valvolia;

import android.app.AlertDialog;

import com.valvolia.ad.IAdListener;

/**
 * Exit confirmation posted as a Runnable; "YES" kills the process, "RATE" just closes the dialog.
 */
class ExitDialog implements Runnable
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
				.setPositiveButton("YES", new ExitQuitListener(this)).setNegativeButton("RATE", new ExitRateListener(this, listener)).show();
		
		// onAdShow fires right after show(), treating the dialog as the displayed ad.
		if (listener != null)
		{
			listener.onAdShow();
		}
	}
}
