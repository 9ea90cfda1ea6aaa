// Stand-in for the Mintegral (MBridge) SDK (see MBridgeSDK).
package com.mbridge.msdk.out;

public class MBridgeIds {
}
