/*
 * Submits a long score to the leaderboard named by the stored id, through the facade on the UI
 * thread.
 */
package com.valvolia;

class SubmitScoreRunnable implements Runnable {
	private final String leaderboardId;
	private final long score;

	SubmitScoreRunnable(String leaderboardId, long score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.submitScore(leaderboardId, score);
	}
}
