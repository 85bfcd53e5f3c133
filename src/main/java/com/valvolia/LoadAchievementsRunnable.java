/*
 * Asks the facade to load achievements; the listener it supplies converts the returned array to
 * JSON with JSONHelper and sends it to Unity as OnLoadAchievementsComplete.
 */
package com.valvolia;

import com.valvolia.achievement.HualeAchievement;
import com.valvolia.achievement.OnHualeAchievementLoadedListener;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

class LoadAchievementsRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.loadAchievements(
				new OnHualeAchievementLoadedListener() {
					@Override
					public void onAchievementsLoaded(
							HualeAchievement[] achievements) {
						UnityMassager.Send("OnLoadAchievementsComplete",
								JSONHelper.toJSON(achievements));
					}
				});
	}
}
