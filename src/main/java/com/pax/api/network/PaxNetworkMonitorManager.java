/*
 * Static wrapper around the binder service "PaxNetWorkMonitorService" that queries visit records
 * and copies each one into a local VisitItem. Both queries pass begin, end and limit to the
 * service unchanged; listVisitItems also passes a param string. A null string argument returns
 * null, while a missing service, a null reply or a caught error returns an empty list.
 */
package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pax.networkmanager.aidl.IPaxNetworkMonitorManager;

import java.util.ArrayList;
import java.util.List;

public class PaxNetworkMonitorManager {
	private PaxNetworkMonitorManager() {};
	
	/**
	 * Returns null when the service is not registered; callers then skip the remote call.
	 */
	private static IPaxNetworkMonitorManager getNetWorkMonitorService() {
        IBinder ibinder = ServiceManager.getService("PaxNetWorkMonitorService");
        if(ibinder == null) {
            return null;
        }
        
        return IPaxNetworkMonitorManager.Stub.asInterface(ibinder);
    }
	
	/**
	 * Copies count, pkgName and ipAddr from each AIDL VisitItem. Any other element type in src
	 * throws ClassCastException.
	 */
	private static void transList(List dest, List src) {
    	int count = src.size();
    	for(int i = 0; i < count; i++) {
    		com.pax.networkmanager.aidl.VisitItem rpcItem = 
    			(com.pax.networkmanager.aidl.VisitItem)src.get(i);
    		VisitItem item = new VisitItem(rpcItem.getCount(), rpcItem.getPkgName(), rpcItem.getIpAddr());
    		dest.add(item);
    	}
    }
    
    public static List listVisitItems(String param, String begin, String end, int limit) {
    	List<VisitItem> list = new ArrayList<VisitItem>();
        IPaxNetworkMonitorManager manager = getNetWorkMonitorService();
        // The service is looked up before this check, yet null arguments return null rather than
        // the empty list, so callers must handle both results.
        if((param == null) || (begin == null) || (end == null)) {
            return null;
        }
        
        // With no service, control falls through and the empty list is returned.
        if(manager != null) {
	        try {
				@SuppressWarnings("rawtypes")
				List listModel = manager.listVisitItems(param, begin, end, limit);
				if(listModel != null) {
					transList(list, listModel);
				}
			} catch(RemoteException rex) {
				rex.printStackTrace();
			} catch(NoSuchMethodError e) {
	            e.printStackTrace();
			}
        }

		return list;
    }
    
    public static List listAllVisitItems(String begin, String end, int limit) {
    	List<VisitItem> list = new ArrayList<VisitItem>();
        if((begin == null) || (end == null)) {
            return null;
        }
        // The lookup comes after the argument check here, so null arguments skip the binder lookup
        // entirely.
        IPaxNetworkMonitorManager manager = getNetWorkMonitorService();
        
        if(manager != null) {
	        try {
				@SuppressWarnings("rawtypes")
				List listModel = manager.listAllVisitItems(begin, end, limit);
				if(listModel != null) {
					transList(list, listModel);
				}
			} catch(RemoteException rex) {
				rex.printStackTrace();
			} catch(NoSuchMethodError e) {
                e.printStackTrace();
			}
        }

		return list;
    }
    
}
