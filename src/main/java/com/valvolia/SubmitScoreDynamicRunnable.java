/*
 * Sends an int score with a dynamic string to MYW_submitScore; SubmitScoreRunnable handles long
 * scores by leaderboard id.
 */
package com.valvolia;

class SubmitScoreDynamicRunnable implements Runnable {
	private final int score;
	private final String dynamic;

	SubmitScoreDynamicRunnable(int score, String dynamic) {
		this.score = score;
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_submitScore(score, dynamic);
	}
}
