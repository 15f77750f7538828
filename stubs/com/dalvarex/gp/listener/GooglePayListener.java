// Stand-in for UgameSDK's payment listener (the maker's billing SDK is not rebuilt here).
package com.dalvarex.gp.listener;

public interface GooglePayListener {
	void success(String reason);

	void cancel(String reason);
}
