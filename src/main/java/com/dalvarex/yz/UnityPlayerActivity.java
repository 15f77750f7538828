/*
 * Adds nothing to UnityPlayerNativeActivity; it exposes that class under this package.
 */
package com.dalvarex.yz;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
