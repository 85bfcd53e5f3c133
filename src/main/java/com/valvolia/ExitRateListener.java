/*
 * Handles the exit dialog's RATE button: it shows a toast, dismisses the dialog, then tells the
 * optional ad listener the ad is hidden, balancing the onAdShow sent when the dialog appeared.
 */
package com.valvolia;

import android.content.DialogInterface;
import android.widget.Toast;

import com.valvolia.ad.IAdListener;

class ExitRateListener implements DialogInterface.OnClickListener
{
	final ExitDialog owner;
	private final IAdListener listener;
	
	ExitRateListener(ExitDialog owner, IAdListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Toast.makeText(owner.facade.activity, "RATE button pressed", Toast.LENGTH_SHORT).show();
		
		dialog.dismiss();
		
		if (listener != null)
		{
			listener.onAdHide();
		}
		
	}
}
