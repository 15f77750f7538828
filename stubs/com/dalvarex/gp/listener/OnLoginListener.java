// Stand-in for UgameSDK's login listener (the maker's sign-in SDK is not rebuilt here).
package com.dalvarex.gp.listener;

public interface OnLoginListener {
	void onLoginSuccessful(String name);

	void onLoginFailed(String reason);
}
