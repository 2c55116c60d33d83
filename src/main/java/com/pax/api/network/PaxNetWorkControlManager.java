/*
 * Static wrapper around a system binder service, found by the name "PaxNetWorkControlService",
 * that adds, lists and deletes per-app filter items and system-wide forbidden addresses. Each
 * public method looks up the service again, so no connection state is shared between calls. Local
 * FilterItem objects are copied into the AIDL FilterItem type on the way in, and back out again in
 * the filter-list calls. A null argument, a missing service or a caught RemoteException or
 * NoSuchMethodError gives -1 for the int methods and an empty list for the list methods.
 */
package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;

import java.util.ArrayList;
import java.util.List;

public class PaxNetWorkControlManager {
    private static final String TAG = "PaxNetWorkControlManager";

    private PaxNetWorkControlManager() {}
    
    /**
     * Returns null when no binder is registered under that name, so every caller null-checks the
     * result. Otherwise asInterface wraps the binder in the generated interface type.
     */
    private static IPaxNetWorkControlManager getNetWorkControlService() {
        IBinder ibinder = ServiceManager.getService("PaxNetWorkControlService");
        if(ibinder == null) {
        	Log.e(TAG, "getNetWorkControlService null");
            return null;
        }
        
        return IPaxNetWorkControlManager.Stub.asInterface(ibinder);
    }
    
    public static int addAppFilterItem(FilterItem item) {
        // -1 stays the result for a null item, a missing service or a caught error. Otherwise the
        // service's own return value is passed through unchanged.
        int ret = -1;
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if((item == null) || (manager == null)) {
    		return ret;
    	}
    	
    	try {
			// The binder interface takes the AIDL parcelable type, so opType, pkgName and addr are
			// copied field by field out of the local FilterItem.
			com.pax.networkmanager.aidl.FilterItem rpcItem = 
				new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),
						item.getPkgName(), item.getAddr());
    		ret = manager.addAppFilterItem(rpcItem);
    	} catch(RemoteException rex) {
    		rex.printStackTrace();
    	} catch(NoSuchMethodError e) {
    	    e.printStackTrace();
    	}
    	
    	return ret;
    }

    public static int addSysForbidItem(String addr) {
        int ret = -1;
        IPaxNetWorkControlManager manager = getNetWorkControlService();
        if((addr == null) || (manager == null)) {
            return ret;
        }
        
        try {
            ret = manager.addSysForbidItem(addr);
        } catch(RemoteException rex) {
            rex.printStackTrace();
        } catch(NoSuchMethodError e) {
            e.printStackTrace();
        }
        
        return ret;
    }

    /**
     * Appends to dest without clearing it. Every element of src must be the AIDL FilterItem, or
     * the cast throws ClassCastException, which none of the callers catch.
     */
    private static void transList(List dest, List src) {
    	int count = src.size();
    	for(int i = 0; i < count; i++) {
    		com.pax.networkmanager.aidl.FilterItem rpcItem = 
    			(com.pax.networkmanager.aidl.FilterItem)src.get(i);
    		FilterItem item = new FilterItem(rpcItem.getOpType(),
    				rpcItem.getPkgName(), rpcItem.getAddr());
    		dest.add(item);
    	}
    }

    public static List listAppFilterItems(String pkg) {
    	// The caller gets this empty list, never null, when pkg is null, the service is missing,
    	// the reply is null or a call fails.
    	List<FilterItem> list = new ArrayList<FilterItem>();
        IPaxNetWorkControlManager manager = getNetWorkControlService();
        if((pkg == null) || (manager == null)) {
            return list;
        }

		try {
			@SuppressWarnings("rawtypes")
			List listModel = manager.listAppFilterItems(pkg);
			// A null reply from the service leaves the list empty rather than being passed to
			// transList.
			if(listModel != null) {
				transList(list, listModel);
			}
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}

		return list;
    }
    
    public static List listAllAppFilterItems() {
    	List<FilterItem> list = new ArrayList<FilterItem>();
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if(manager == null) {
    		return list;
    	}

		try {
			@SuppressWarnings("rawtypes")
			List listModel = manager.listAllAppFilterItems();
			if(listModel != null) {
				transList(list, listModel);
			}
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}
    	
    	return list;
    }

    public static List listSysForbidItems() {
        List<String> list = new ArrayList<String>();
        IPaxNetWorkControlManager manager = getNetWorkControlService();
        if(manager == null) {
            return list;
        }

        try {
            // Unlike the filter-list methods, this returns the service's list object itself with
            // no conversion. A new empty list comes back only when the service is missing, the
            // reply is null or a call fails.
            List listModel = manager.listSysForbidItems();
            if(listModel != null) {
                return listModel;
            }
        } catch(RemoteException rex) {
            rex.printStackTrace();
        } catch(NoSuchMethodError e) {
            e.printStackTrace();
        }
        
        return list;
    }
    
    public static int delAppFilterItem(FilterItem item) {
    	int ret = -1;
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if((item == null) || (manager == null)) {
    		return ret;
    	}

		try {
			com.pax.networkmanager.aidl.FilterItem rpcItem = 
				new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),
						item.getPkgName(), item.getAddr());
			ret = manager.delAppFilterItem(rpcItem);
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}

    	return ret;
    }
    
    public static int delAppFilterItemByName(String pkg) {
    	int ret = -1;
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if((pkg == null) || (manager == null)) {
    		return ret;
    	}

		try {
			ret = manager.delAppFilterItemByName(pkg);
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}

    	return ret;
    }
    
    /**
     * Only pkg is null-checked; uid is a primitive long and is passed straight through.
     */
    public static int delAppFilterItemByNameAndUid(String pkg, long uid) {
    	int ret = -1;
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if((pkg == null) || (manager == null)) {
    		return ret;
    	}

		try {
			ret = manager.delAppFilterItemByNameAndUid(pkg, uid);
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}

    	return ret;
    }

    public static int delSysForbidItem(String addr) {
        int ret = -1;
        IPaxNetWorkControlManager manager = getNetWorkControlService();
        if((addr == null) || (manager == null)) {
            return ret;
        }
        
        try {
            ret = manager.delSysForbidItem(addr);
        } catch(RemoteException rex) {
            rex.printStackTrace();
        } catch(NoSuchMethodError e) {
            e.printStackTrace();
        }
        
        return ret;
    }
    
    /**
     * Returns nothing, so a missing service or a failed call is not visible to the caller beyond a
     * printed stack trace.
     */
    public static void delAllItems() {
    	IPaxNetWorkControlManager manager = getNetWorkControlService();
    	if(manager == null) {
    		return;
    	}

		try {
			manager.delAllItems();
		} catch(RemoteException rex) {
			rex.printStackTrace();
		} catch(NoSuchMethodError e) {
            e.printStackTrace();
		}
    }
}
