package com.dalvarex.yz;

/**
 * Adds nothing. Links the platform activity to the Unity activity.
 */
public class GameBaseActivity extends UnityPlayerActivity {

}
