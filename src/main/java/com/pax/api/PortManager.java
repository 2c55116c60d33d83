package com.pax.api;

import device.rpc.RpcClient;

/**
 * Serial port module of the RPC session: holding it keeps the session open (RpcClient counts it
 * as the "port" module).
 */
public class PortManager {

	private static PortManager uniqueInstance = null;
	private RpcClient mRpcClient = null;

	private PortManager() throws PosSideException {
		// The constructor may throw PosSideException; in that case no instance is kept and the
		// next call tries again.
		mRpcClient = RpcClient.getInstance();
		RpcClient.setModuleEnabled(this, true);
	}

	/**
	 * Synchronized, so concurrent first calls still build just one instance.
	 */
	public static synchronized PortManager getInstance() throws PosSideException {
		if (uniqueInstance == null) {
			uniqueInstance = new PortManager();
		}
		return uniqueInstance;
	}

	/**
	 * Releases the module; the session closes once no module is left enabled.
	 */
	public void close() {
		RpcClient.setModuleEnabled(this, false);
		// Clearing the instance makes the next getInstance enable the module again.
		uniqueInstance = null;
	}
}
