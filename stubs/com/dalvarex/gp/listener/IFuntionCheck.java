// Stand-in for UgameSDK's function check listener (the maker's SDK is not rebuilt here).
package com.dalvarex.gp.listener;

public interface IFuntionCheck {
	void checkFunctionOpen(String flagFb, String flagRate, String flagPayment);
}
