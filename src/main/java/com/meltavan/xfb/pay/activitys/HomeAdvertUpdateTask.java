/*
 * Background fetch of the home page advert images. It sends the stored advertImg_version, or "0"
 * if none is stored. On flag "00" it stores any returned versionno, saves the parsed banners and
 * posts HomeAdvertUpdateDoneTask. sFlagRedirect is set true after any returned response and on
 * PayException.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.BannerModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.PrefsUtil;

import java.util.HashMap;

class HomeAdvertUpdateTask implements Runnable {

	final HomeActivity activity;
	
	HomeAdvertUpdateTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try{
	    	String version= PrefsUtil.getString(activity, "advertImg_version");
	    	if(TextUtils.isEmpty(version)){
	    		version = "0";
	    	}
	        XmlDataModel model= activity.payService.getAdvertImage(version+"");
	        final String flag=model.getFlag();
	        HomeActivity.sFlagRedirect = true;
	        if("00".equals(flag)){
	        	HashMap map=model.getData();
	    		// Without versionno the stored version stays the same, so the next request sends
	    		// the old one again.
	    		if(map.containsKey("versionno")){
	    			PrefsUtil.putString(activity, "advertImg_version", (String) map.get("versionno"));
	    		}
	    		activity.payHelper.saveAdverts(BannerModel.parseBanners(model), true);
                activity.runOnUiThread(new HomeAdvertUpdateDoneTask(this));
        	}
		}catch (PayException e) {
			HomeActivity.sFlagRedirect = true;
            e.printStackTrace();
        }
	}

}
