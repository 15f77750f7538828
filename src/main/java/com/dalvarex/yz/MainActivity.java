/*
 * Connects the game's activity to UgameSDK: it initializes the SDK on creation, forwards lifecycle
 * events and activity results to it, and wraps login, Google payment, role reporting and gift
 * calls. Calls that open SDK screens are posted with runOnUiThread, so they can be made from any
 * thread and return before the SDK acts. SDK callbacks return nothing to the caller; they write
 * inherited fields (uid, state, paycode, bIsFBOpen), and the caller reads those later through the
 * getters in MainBaseActivity. checkFB, openFB and openDalvaRex read serverId, so setServerId
 * should run before them.
 */
package com.dalvarex.yz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.dalvarex.gp.UgameSDK;
import com.dalvarex.gp.listener.GooglePayListener;
import com.dalvarex.gp.listener.IFuntionCheck;
import com.dalvarex.gp.listener.OnLoginListener;

import java.util.Random;

import org.json.JSONObject;

public class MainActivity extends MainBaseActivity {

	public static Activity currentActivity = null;
	public static Handler hd = new Handler();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Points at the most recently created instance so static code can reach the live activity;
		// onDestroy clears it.
		currentActivity = this;
		// Returned by getSDKId in MainBaseActivity; it is set before initGameInfo runs.
		sdkid = 20;
		Log.d("mydebug", "onCreate___1");
		// Runs this class's override, which does not call the base version, so the base init_error
		// check that finishes the activity is not made here.
		initGameInfo();
		Log.d("mydebug", "onCreate___2");
	}

	public void initGameInfo() {
		Log.d("mydebug", "ugamesdk init ___start");
		// Runs during onCreate, ahead of every other UgameSDK.getInstance() call in this class,
		// including the lifecycle forwards.
		UgameSDK.sdkInitialize(this);
		Log.d("mydebug", "ugamesdk init ___end");
		
	}

	/**
	 * 登录
	 */
	public void login() {
		Log.d("mydebug", "___ login");
		// The SDK call is posted to the UI thread, so login returns before any result. Later the
		// listener stores the name in uid on success or sets state to "login_fail", and callers
		// read these through getOpenId or getState.
		this.runOnUiThread(new Runnable() {
			public void run() {
				UgameSDK.getInstance().login(MainActivity.this,
						new OnLoginListener() {
							
							@Override
							public void onLoginSuccessful(String name) {
								Log.e("iiu_kong___","login name = "+ name);
								uid = name;
							}
							
							@Override
							public void onLoginFailed(String reason) {
								Log.e("iiu_kong error___", "===loginfail===" + reason);
								state = "login_fail";
							}
							
						});
			}
		});
		
		// The base login is empty, and it runs right after posting, not after the login result.
		super.login();
	}

	/**
	 * 换号登录（重新登录）
	 */
	public void relogin() {
		Log.d("mydebug", "___ relogin");
		// Starts a fresh login; uid and state keep their old values until the new callback
		// overwrites them.
		login();
		super.relogin();		
	}

	/**
	 * 注销
	 */
	public void logout() {
		Log.d("mydebug", "___ logout");
		// uid is not cleared here; logout only goes through relogin, which starts a new login.
		relogin();
	}

	/**
	 * 发起 Google 支付，结果写入 paycode（1 成功，2 取消）
	 */
	public void initQuotaPayView(String player_uid, String player_name,
			String player_level, String player_diamond, String server_id,
			String server_name, String gang_name, String vip_level,
			String item_price, String item_name, String item_count,
			String item_desc, String item_pid) {

		// With these bounds the suffix has nine digits. For example, if nextInt draws 950000000,
		// then 950000000 % 900000000 + 100000000 = 150000000, and the id is cpOrderId_150000000.
		final String cpOrderId = "cpOrderId_"
				+ randomNum(100000000, 999999999);
		Log.d("mydebug", "___cp order id :" + cpOrderId);

		// Only the server id, item name and item pid go to the SDK.
		this.runOnUiThread(new Runnable() {
			public void run() {
				UgameSDK.getInstance().googlePay(MainActivity.this, server_id, item_name,
					cpOrderId, item_pid, "", new GooglePayListener() {
						
						@Override
						public void success(String reason) {
							// The value stays set until getPayCode reads it and resets it to -1,
							// so each result is seen once.
							paycode = 1;
							Log.e("mydebug", "___pay success reason:"+reason);
						}
						
						@Override
						public void cancel(String reason) {
							paycode = 2;
							Log.e("mydebug", "___pay cancel reason:"+reason);
						}
					});							
			}
		});
	}

	public void sendLoginGame(String player_uid, String player_name,
			String player_level, String player_diamond, String server_id,
			String server_name, String gang_name, String vip_level) {
		// The three role-report methods build the same JSONObject and differ only in the event
		// name passed to submitRoleInfo. Any exception from put or from the SDK call is logged and
		// not rethrown.
		try {
			JSONObject roleInfo = new JSONObject();
			roleInfo.put("roleId", player_uid); // 游戏内角色id
			roleInfo.put("roleName", player_name);// 角色名字
			roleInfo.put("roleLevel", player_level); // 角色等级
			roleInfo.put("zoneId", server_id); // 所在区id（区号）
			roleInfo.put("zoneName", server_name); // 所在区名称
			roleInfo.put("balance", player_diamond); // 钻石
			roleInfo.put("vip", vip_level); // VIP 等级
			roleInfo.put("partyName", gang_name); // 公会名字
			// These two times are fixed strings, not taken from the arguments.
			roleInfo.put("roleCTime", "21322222"); // 角色创建时间
			roleInfo.put("roleLevelMTime", "54456556"); // 等级变更时间
			UgameSDK.getInstance().submitRoleInfo(this, "loginGame", roleInfo);
		} catch (Exception e) {
			Log.e("ganga", "sendLoginGame ERROR:" + e.toString());
		}

	}

	public void sendLevelUp(String player_uid, String player_name,
			String player_level, String player_diamond, String server_id,
			String server_name, String gang_name, String vip_level) {
		// Same fields as sendLoginGame, submitted as the "levelUp" event.
		try {
			JSONObject roleInfo = new JSONObject();
			roleInfo.put("roleId", player_uid); // 游戏内角色id
			roleInfo.put("roleName", player_name);// 角色名字
			roleInfo.put("roleLevel", player_level); // 角色等级
			roleInfo.put("zoneId", server_id); // 所在区id（区号）
			roleInfo.put("zoneName", server_name); // 所在区名称
			roleInfo.put("balance", player_diamond); // 钻石
			roleInfo.put("vip", vip_level); // VIP 等级
			roleInfo.put("partyName", gang_name); // 公会名字
			roleInfo.put("roleCTime", "21322222"); // 角色创建时间
			roleInfo.put("roleLevelMTime", "54456556"); // 等级变更时间
			UgameSDK.getInstance().submitRoleInfo(this, "levelUp", roleInfo);
		} catch (Exception e) {
			Log.e("ganga", "sendLoginGame ERROR:" + e.toString());
		}

	}

	public void sendCreateRole(String player_uid, String player_name,
			String player_level, String player_diamond, String server_id,
			String server_name, String gang_name, String vip_level) {
		// Same fields again, submitted as the "createRole" event.
		try {
			JSONObject roleInfo = new JSONObject();
			roleInfo.put("roleId", player_uid); // 游戏内角色id
			roleInfo.put("roleName", player_name);// 角色名字
			roleInfo.put("roleLevel", player_level); // 角色等级
			roleInfo.put("zoneId", server_id); // 所在区id（区号）
			roleInfo.put("zoneName", server_name); // 所在区名称
			roleInfo.put("balance", player_diamond); // 钻石
			roleInfo.put("vip", vip_level); // VIP 等级
			roleInfo.put("partyName", gang_name); // 公会名字
			roleInfo.put("roleCTime", "21322222"); // 角色创建时间
			roleInfo.put("roleLevelMTime", "54456556"); // 等级变更时间
			UgameSDK.getInstance().submitRoleInfo(this, "createRole", roleInfo);
		} catch (Exception e) {
			Log.e("ganga", "sendLoginGame ERROR:" + e.toString());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if it still points here, so a newer instance created before this
		// one is destroyed keeps its reference.
		if (currentActivity == this) {
			currentActivity = null;
		}
		// The SDK is notified on every destroy, even when currentActivity already points at a
		// newer instance.
		UgameSDK.getInstance().onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UgameSDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		UgameSDK.getInstance().onStop();
	}

	/**
	 * 将结果转发给 SDK
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded, whatever its request code.
		UgameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检测后台是否有充值未完成订单，并更新礼包开启状态
	 * 
	 * @param roleId
	 */
	public void checkFB(long roleId) {
		Log.d("mydebug", "___ checkFB " + roleId);
		this.runOnUiThread(new Runnable() {
			public void run() {
				// Passes serverId from setServerId and uid from the last successful login. roleId
				// is sent as its decimal string, so 42 becomes "42".
				UgameSDK.getInstance().checkFailBill(MainActivity.this,
						serverId, String.valueOf(roleId), uid, "",
						new IFuntionCheck() {
							
							@Override
							public void checkFunctionOpen(String flagFb, String flagRate, String flagPayment) {
								Log.d("mydebug", "___ fbflag===" + flagFb
										+",rateFlag===" + flagRate
										+",paymentflag===" + flagPayment);
								// Only the exact string "1" sets the flag; null or any other
								// value, such as " 1", clears it. flagRate and flagPayment are
								// only logged.
								if("1".equals(flagFb)) {
									bIsFBOpen = true;
								} else {
									bIsFBOpen = false;
								}
							}
						});
			}
		});
	}

	/**
	 * 开始领取礼包
	 * 
	 */
	public void openFB() {
		Log.d("mydebug", "___ openFB " + serverId);
		this.runOnUiThread(new Runnable() {
			public void run() {
				// Uses the stored serverId, which is "0" until setServerId is called.
				UgameSDK.getInstance().startForGift(MainActivity.this, serverId);
			}
		});
	}

	/**
	 * 打开IIU官网评论
	 */
	public void openDalvaRex() {
		Log.d("mydebug", "___ openDalvaRex " + serverId);
		this.runOnUiThread(new Runnable() {
			public void run() {
				// Like openFB, this posts to the UI thread and passes only the stored serverId.
				UgameSDK.getInstance().faceStartGift(MainActivity.this, serverId);
			}
		});
	}

	/**
	 * 取得随机数 [min,max]
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	public static int randomNum(int min, int max) {
		// The generator is seeded with the current millisecond, so two calls in the same
		// millisecond return the same number.
		long time = System.currentTimeMillis();
		Log.d("mydebug", "___ randomNum " + time);
		Random random = new Random(time);
		// nextInt(max) gives 0..max-1, the modulo folds that into 0..max-min, and then min is
		// added. With 1 and 10, a draw of 7 gives 7 % 10 + 1 = 8. nextInt throws unless max is
		// positive.
		return random.nextInt(max) % (max - min + 1) + min;
	}
}
