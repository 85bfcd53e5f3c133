/*
 * Offers static entry points for the Unity side that forward to one HualeFacade held in the
 * package-private field facade. onCreate must run first: it fetches the facade instance and posts
 * OnCreateRunnable to the activity's UI thread, and nearly every other method dereferences facade.
 * Query methods call the facade on the caller's thread and return its answer. Most actions instead
 * copy their arguments into a small Runnable and post it to the UI thread of facade.context(), so
 * they return before the work runs. Results reach Unity later, as named UnityMassager messages
 * sent by the listeners and callbacks those runnables install.
 */
package com.valvolia;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.valvolia.define.PluginConfig;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.CommonUtil;

public class HualeFacade4Unity {
	/**
	 * Assigned only in onCreate and read by every runnable in this package; it is null before
	 * then, so a facade call made earlier throws NullPointerException.
	 */
	static HualeFacade facade;

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private HualeFacade4Unity() {
	}

	/**
	 * The facade field is set synchronously before posting, but the facade's own onCreate runs
	 * later on the UI thread of the passed activity, since facade.context() cannot be used yet.
	 */
	public static void onCreate(Activity activity) {
		facade = HualeFacade.Instance();
		activity.runOnUiThread(new OnCreateRunnable(activity));
	}

	/**
	 * Runs synchronously on the calling thread; every method here that returns a value does the
	 * same, except OnQuit.
	 */
	public static boolean IsBillingPurchased(int billingId) {
		return facade.isBillingPurchased(billingId);
	}

	/**
	 * Posts the quit work and returns true at once, before onQuit has run, so the result never
	 * reflects its outcome.
	 */
	public static boolean OnQuit() {
		facade.context().runOnUiThread(new OnQuitRunnable());
		return true;
	}

	/**
	 * Calls CommonUtil directly, as Toast does; no runOnUiThread wrapping happens here.
	 */
	public static void ShowAlertDialog(String title, String message,
			String posText, String negText, String neuText, boolean isEd) {
		CommonUtil.ShowAlertDialog(title, message, posText, negText, neuText, isEd);
	}

	public static void Toast(String message, boolean isLong) {
		CommonUtil.Toast(message, isLong);
	}

	/**
	 * OnResumeRunnable hands the facade a fresh GetFreeGoldListener, so free-gold results after a
	 * resume reach Unity as GetFreeGoldSuccess.
	 */
	public static void OnResume(){
		facade.context().runOnUiThread(new OnResumeRunnable());
	}

	public static boolean HasFreeCoin() {
		return facade.hasFreeCoin();
	}

	public static void ShowFreeCoin() {
		facade.context().runOnUiThread(new ShowFreeCoinRunnable());
	}

	public static void ShowMoreGame(boolean useWebview) {
		facade.context().runOnUiThread(new ShowMoreGameRunnable(useWebview));
	}

	public static boolean IsHasMoreGame() {
		return facade.isHasMoreGame();
	}

	public static void ShowInWebView(String url) {
		facade.context().runOnUiThread(new ShowInWebViewRunnable(url));
	}

	public static String GetUniqueIdentifier() {
		return facade.getUniqueIdentifier();
	}

	public static String GetLangCode() {
		return facade.getLangCode();
	}

	public static String GetCountryCode() {
		return facade.getCountryCode();
	}

	public static String GetMoreUrl() {
		return facade.getMoreUrl();
	}

	public static void MYW_ShowRank() {
		facade.context().runOnUiThread(new ShowRankRunnable());
	}

	public static void MYW_ShowTheyAlsePlay() {
		facade.context().runOnUiThread(new ShowTheyAlsePlayRunnable());
	}

	public static void MYW_ShowSns() {
		facade.context().runOnUiThread(new ShowSnsRunnable());
	}

	public static String MYW_GetHistoryBestScore() {
		return facade.MYW_getHistoryBestScore();
	}

	public static void MYW_ShowFloatView(boolean isShowRank) {
		facade.context().runOnUiThread(
				new ShowFloatViewRunnable(isShowRank));
	}

	/**
	 * The lint suppression covers only this method; the string itself is built by the facade.
	 */
	@SuppressLint("DefaultLocale")
	public static String MYW_GetColorString(String color, String title) {
		return facade.MYW_getColorString(color, title);
	}

	public static void MYW_SubmitDynamic(String dynamic) {
		facade.context().runOnUiThread(new SubmitDynamicRunnable(dynamic));
	}

	public static void MYW_SubmitAchievement(int achievementId, String achievementName,
			String dynamic) {
		facade.context().runOnUiThread(
				new SubmitAchievementRunnable(achievementId, achievementName, dynamic));
	}

	public static void MYW_SubmitScore(int score, String dynamic) {
		facade.context().runOnUiThread(
				new SubmitScoreDynamicRunnable(score, dynamic));
	}

	public static String PaymentJson() {
		return facade.paymentJson();
	}

	public static String GetXData(String key) {
		return facade.getXData(key);
	}

	public static String GetXData() {
		return facade.getXData();
	}

	public static String GetNickName() {
		return facade.MYW_getNickName();
	}

	/**
	 * Does not touch facade, so like ShowAlertDialog and Toast it still works before onCreate.
	 */
	public static String GetConfData() {
		return PluginConfig.getConfObject().toString();
	}

	public static boolean IsMusicOn() {
		return facade.isMusicOn();
	}

	public static void Share(boolean capture) {
		facade.context().runOnUiThread(new ShareWithCaptureRunnable(capture));
	}

	public static void Share(String title, String text, boolean capture) {
		facade.context().runOnUiThread(
				new ShareWithTextRunnable(title, text, capture));
	}

	/**
	 * The string is stored under the integer key exactly as given; LoadFromCloud returns nothing,
	 * so any load finishes outside the call that started it.
	 */
	public static void SaveToCloud(int keyNum, String bytes) {
		facade.context().runOnUiThread(new SaveToCloudRunnable(keyNum, bytes));
	}

	public static void LoadFromCloud(int keyNum) {
		facade.context().runOnUiThread(new LoadFromCloudRunnable(keyNum));
	}

	public static void IncrementAchievement(String achievementId, int numSteps) {
		facade.context().runOnUiThread(
				new IncrementAchievementRunnable(achievementId, numSteps));
	}

	public static void RevealAchievement(String achievementId) {
		facade.context().runOnUiThread(new RevealAchievementRunnable(achievementId));
	}

	public static void UnlockAchievement(String achievementId) {
		facade.context().runOnUiThread(new UnlockAchievementRunnable(achievementId));
	}

	public static void ShowAchievements() {
		facade.context().runOnUiThread(new ShowAchievementsRunnable());
	}

	/**
	 * The result comes back as the OnLoadAchievementsComplete message from
	 * LoadAchievementsRunnable's listener.
	 */
	public static void LoadAchievements() {
		facade.context().runOnUiThread(new LoadAchievementsRunnable());
	}

	public static void SubmitScore(String leaderboardId, long score) {
		facade.context().runOnUiThread(new SubmitScoreRunnable(leaderboardId, score));
	}

	public static void ShowAllLeaderBoards() {
		facade.context().runOnUiThread(new ShowAllLeaderBoardsRunnable());
	}

	public static void ShowLeaderBoards(String leaderBoardId) {
		facade.context().runOnUiThread(new ShowLeaderBoardsRunnable(leaderBoardId));
	}

	public static void SignOut() {
		facade.context().runOnUiThread(new SignOutRunnable());
	}

	public static void SignIn() {
		facade.context().runOnUiThread(new SignInRunnable());
	}

	public static String GetProperty(String key) {
		return facade.getProperty(key);
	}

	public static void OnStop() {
		facade.context().runOnUiThread(new OnStopRunnable());
	}

	public static void OnPause() {
		facade.context().runOnUiThread(new OnPauseRunnable());
	}

	public static boolean HasAuthorised() {
		return facade.hasAuthorised();
	}

	public static void OnDestroy() {
		facade.context().runOnUiThread(new OnDestroyRunnable());
	}

	public static void OnStart() {
		facade.context().runOnUiThread(new OnStartRunnable());
	}

	/**
	 * Each call makes a new listener; OnResumeRunnable uses it.
	 */
	static IFreeResultListener newFreeResultListener() {
		return new GetFreeGoldListener();
	}

	public static boolean IsBillingSupported() {
		return facade.isBillingSupported();
	}

	public static int GetPaymentType() {
		return facade.getPaymentType();
	}

	/**
	 * Unlike the other actions, billing starts on the caller's thread; outcomes arrive through the
	 * payment callback that OnCreateRunnable registers when PluginConfig.HAS_PAYMENT is set.
	 */
	public static void DoBilling(int billingId) {
		facade.doBilling(billingId);
	}

	// Joins the arguments with '|'; "0" when there are none.
	static String joinArgs(Object[] arguments) {
		if (arguments == null || arguments.length < 1) return "0";
		// The first element goes through String.valueOf and the rest through string concatenation,
		// so a null element shows as "null"; for example {7, "ok", null} gives "7|ok|null" and {5}
		// gives "5".
		String joined = String.valueOf(arguments[0]);
		for (int i = 1; i < arguments.length; i++) {
			joined += "|" + arguments[i];
		}
		return joined;
	}

	/**
	 * mode and pos stay raw ints until ShowAdRunnable converts them with IAd.AD_MODE.valueOf and
	 * IAd.AD_POS.valueOf on the UI thread.
	 */
	public static void ShowAd(int mode, int pos) {
		facade.context().runOnUiThread(new ShowAdRunnable(mode, pos));
	}

	public static void HideAd(int mode) {
		facade.context().runOnUiThread(new HideAdRunnable(mode));
	}

	public static void CloseBanner() {
		facade.context().runOnUiThread(new CloseBannerRunnable());
	}

	public static void SendTJEvent(String eventName) {
		facade.context().runOnUiThread(new SendTJEventRunnable(eventName));
	}

	public static void TrackView(String appScreen) {
		facade.context().runOnUiThread(new TrackViewRunnable(appScreen));
	}

	/**
	 * value is a boxed Long, so it may be null and is passed on unchanged.
	 */
	public static void TrackEvent(String action, String label, Long value) {
		facade.context().runOnUiThread(
				new TrackEventRunnable(action, label, value));
	}

	public static void TrackException(String description, boolean fatal) {
		facade.context().runOnUiThread(
				new TrackExceptionRunnable(description, fatal));
	}

	public static void TrackSocial(String network, String action, String target) {
		facade.context().runOnUiThread(
				new TrackSocialRunnable(network, action, target));
	}

	public static void TrackTiming(String category,
			long intervalInMilliseconds, String name, String label) {
		facade.context().runOnUiThread(
				new TrackTimingRunnable(category, intervalInMilliseconds, name, label));
	}

	public static void TrackTransaction(String transactionId, long orderTotal,
			long tax, long cost) {
		facade.context().runOnUiThread(
				new TrackTransactionRunnable(transactionId,
						orderTotal, tax, cost));
	}

	/**
	 * All nine values are copied into the runnable in this order and handed to
	 * trackTransactionItem unchanged.
	 */
	public static void TrackTransactionItem(String transactionId,
			long orderTotal, long tax, long cost, String productSku, String productName, long price,
			long num, String category) {
		facade.context().runOnUiThread(
				new TrackTransactionItemRunnable(transactionId, orderTotal,
						tax, cost, productSku, productName, price, num, category));
	}
}
