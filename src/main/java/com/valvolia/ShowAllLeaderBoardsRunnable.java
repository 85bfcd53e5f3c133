/*
 * Calls the facade's showAllLeaderBoards when run on the UI thread.
 */
package com.valvolia;

class ShowAllLeaderBoardsRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.showAllLeaderBoards();
	}
}
