/*
 * Adds nothing to AchievementListener and only gives the same callback another name.
 */
package com.valvolia.achievement;

public interface OnHualeAchievementLoadedListener extends AchievementListener {
}
