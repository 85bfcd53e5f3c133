/*
 * Holds one leaderboard id and passes it to the facade's showLeaderBoards when run on the UI
 * thread.
 */
package com.valvolia;

class ShowLeaderBoardsRunnable implements Runnable {
	private final String leaderBoardId;

	ShowLeaderBoardsRunnable(String leaderBoardId) {
		this.leaderBoardId = leaderBoardId;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showLeaderBoards(leaderBoardId);
	}
}
