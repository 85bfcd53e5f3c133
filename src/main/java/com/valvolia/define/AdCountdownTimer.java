/*
 * A one-shot countdown whose finish shows the ads switched on in PluginConfig's setting digits: a
 * game-start interstitial when START_AD is above zero, then a banner when BANNER is above zero;
 * onTick is empty.
 */
package com.valvolia.define;

import android.os.CountDownTimer;

import com.valvolia.HualeFacade;
import com.valvolia.ad.IAd;
import com.valvolia.utils.PluginUtils;

class AdCountdownTimer extends CountDownTimer {
	final CountdownStarter owner;

	AdCountdownTimer(CountdownStarter owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		int setting = PluginConfig.getSetting(PluginConfig.SETTING_IDX.START_AD);
		if (setting > 0) {
			HualeFacade.Instance().showAd(IAd.AD_MODE.INTERSTITIAL, IAd.AD_POS.GAME_START);
		}

		setting = PluginConfig.getSetting(PluginConfig.SETTING_IDX.BANNER);
		if (setting > 0) {
			PluginUtils.println("On show banner ad by background admin.");
			// The BANNER digit both enables the banner and, through AD_POS.valueOf, picks its
			// position.
			HualeFacade.Instance().showAd(IAd.AD_MODE.BANNER, IAd.AD_POS.valueOf(setting));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
