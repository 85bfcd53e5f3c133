/*
 * Handles the exit dialog's YES button: it shows a short toast, finishes the facade's activity,
 * then ends the whole process with status zero.
 */
package com.valvolia;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitQuitListener implements DialogInterface.OnClickListener
{
	final ExitDialog owner;
	
	ExitQuitListener(ExitDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Toast.makeText(owner.facade.activity, "YES button pressed", Toast.LENGTH_SHORT).show();
		
		owner.facade.activity.finish();
		System.exit(0);
	}
}
