package com.valvolia.achievement;

/**
 * One achievement as the game service gives it.
 */
public class HualeAchievement {
	/**
	 * Values copied from the game service's achievement.
	 */
	public final String id;
	public final String name;
	public final int state;
	public final int steps;

	public HualeAchievement(String id, String name, int state, int steps) {
		this.id = id;
		this.name = name;
		this.state = state;
		this.steps = steps;
	}
}
