/*
 * Caches the push ID, asking the job manager only while no ID is held.
 */
package com.ixtanix.core;

public class Push {
	
	private static String gPushId;
	
	public static String getPushId(){
		if( gPushId==null){
			gPushId = DMLib.getJobManager().getPushId();
		}
		return gPushId;
	}
	
	public static void setPushId(String pushId){
		gPushId =  pushId;
	}

}
