package com.valvolia;

import com.tapjoy.OfferWall;

/**
 * Opens the offer wall on the UI thread.
 */
class FreeCoinTask implements Runnable
{
	final HualeFacade facade;
	
	FreeCoinTask(HualeFacade facade)
	{
		this.facade = facade;
	}
	
	/**
	 * Posted as a Runnable because the offer wall opens UI.
	 */
	@Override
	public void run()
	{
		OfferWall.show(facade.activity);
	}
}
