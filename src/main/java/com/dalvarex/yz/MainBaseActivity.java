/*
 * Base activity that holds session state as fields with getters. Subclass SDK callbacks write uid,
 * state, paycode and bIsFBOpen, and outside code reads them back. Here the login, logout, quit and
 * user-center methods are empty or return false, so a subclass supplies their behaviour. Of the
 * callbacks, only logoutCallBack acts, by messaging Unity.
 */
package com.dalvarex.yz;

import android.os.Bundle;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class MainBaseActivity extends GameBaseActivity{
	/** 初始化是否出错 */
	public boolean init_error = false;

	/** 用户唯一ID */
	protected String uid = "0";
	/** 登录令牌 */
	protected String token = "";
	/** 会话ID */
	protected String session = "";
	/** 时间戳 */
	protected int timestamp_s = 0;

	/** 平台名称枚举 */
	protected int sdkid = 0;
	/** 渠道名称枚举 */
	protected String channelid = "0";

	protected String subchannelid="0";
	/** 手机内存大小 */
	protected int phoneSize = 0;


	/** 返回状态 */
	protected String state = "";
	/** 充值结果 */
	protected int paycode = -1;
	/** 服务器ID */
	protected String serverId = "0";
	
	/** 官方礼包显示 */
	protected boolean bIsFBOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity's window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 平台初始化
	 */
	public void initGameInfo() {

		// Finishes only when init_error is set; isMemoryTooSmall reports the same flag.
		if (init_error) {
			this.finish();
		}
	}

	/**
	 * 登录
	 */
	public void login() {

	}

	/**
	 * 换号登录（重新登录）
	 */
	public void relogin() {

	}

	/**
	 * 切换账号
	 */
	public void switchAccount() {
	}

	/**
	 * 注销
	 */
	public void logout() {
	}
	
	/**
	 * 退出游戏(可选)
	 */
	public boolean quit() {		
		return false;
	}
	
	public int getPayCode() {
		// -1 means no result is pending. A real code is returned once and then reset: after a
		// success, the next call returns 1 and the one after returns -1.
		int code = paycode;
		if (code != -1) {
			paycode = -1;
		}
		return code;
	}

	public boolean getUserCenter() {
		return false;
	}

	public void showUserCenter() {
	}

	public void doAntiAddictionQuery() {
	}

	public void UMIDestroy() {
	}

	/**
	 * 获取返回状态
	 */
	public String getState() {
		return state;
	}
	
	/**
	 * 设置返回状态
	 */
	public void setState(String s) {
		this.state = s;
	}

	public void setServerId(String s) {
		this.serverId = s;
	}

	public String getServerId() {
		return serverId;
	}
	
	public boolean isFBOpen() {
		return bIsFBOpen;
	}
	
	public String getOpenId() {
		return this.uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	

	public String getSession() {
		return this.session;
	}
	
	public String getToken() {
		return this.token;
	}
	
	public int getTimeStamp_s() {
		return this.timestamp_s;
	}
	
	public int getSDKId() {
		return this.sdkid;
	}
	
	public String getChannel() {
		return this.channelid;
	}
	
	public String getSubChannel() {
		return this.subchannelid;
	}
	
	public boolean isMemoryTooSmall() {
		return this.init_error;
	}
	
	public int getPhoneMemorySize() {
		return this.phoneSize;
	}
		
	// sdk返回的消息，如需在unity中处理，则调用unity函数，否则在这里直接处理
	public void initCallBack(boolean result) {
	}

	public void loginCallBack(boolean result) {
	}

	public void logoutCallBack(boolean result) {
		if (result) {
			// Only a successful logout reaches Unity, as method GameLogout on object SoundManager
			// with an empty argument.
			UnityPlayer.UnitySendMessage("SoundManager", "GameLogout", "");
		}

	}

	public void payCallBack(boolean result) {
	}
	
}
