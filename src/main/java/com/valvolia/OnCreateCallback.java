package com.valvolia;

import com.valvolia.utils.UnityMassager;

/**
 * Tells Unity that the facade has been set up.
 */
class OnCreateCallback implements HualeFacade.IHualeListener {
	final OnCreateRunnable owner;

	OnCreateCallback(OnCreateRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void success() {
		// Sent with empty content; Unity gets only the event name.
		UnityMassager.Send("OnCreateComplete", "");
	}
}
