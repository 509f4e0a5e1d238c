package com.brinedor.PowerFingerPrint;

import org.cocos2dx.oldlib.Cocos2dxActivity;

/**
 * Host of the light-pen engine: the engine's activity, with the light-pen native library loaded.
 */
public class PowerFingerPrint extends Cocos2dxActivity {
	static {
		System.loadLibrary("lightpen");
	}
}
