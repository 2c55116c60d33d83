package device.rpc;

import android.util.Log;

import com.pax.api.BaseSystemManager;
import com.pax.api.ComputingManager;
import com.pax.api.FileOperateManager;
import com.pax.api.IccManager;
import com.pax.api.MagManager;
import com.pax.api.PedManager;
import com.pax.api.PiccManager;
import com.pax.api.PortManager;
import com.pax.api.PosSideException;
import com.pax.api.PrintManager;

/**
 * Process-wide singleton that opens the RPC channel when it is built and closes it only from
 * finalize, once every module is disabled.
 */
public class RpcClient {
	/**
	 * Native return codes of RpcNative.ST() that get their own log message. Any other nonzero code
	 * is also reported as ERROR_DATA_CONNECT.
	 */
	private static final int ERROR_DATA_INITED = -2147479552;
	private static final int ERROR_DATA_CONNECT = -2147418112;

	private boolean rpcOpen = false;
	private static RpcClient instance = null;
	private static boolean allModulesDisabled = false;
	/**
	 * Indexed by Module ordinal. All entries start false, and keyboard, modem and scanner are
	 * never set in setModuleEnabled.
	 */
	private static boolean[] moduleEnabled = new boolean[Module.values().length];
	public final Object lock = new Object();

	/**
	 * A failed open throws from the constructor, so instance stays null and the next getInstance
	 * tries again.
	 */
	private RpcClient() throws PosSideException{
		openRpc();
	}

	/**
	 * Synchronized so that concurrent first calls open the channel only once.
	 */
	public static synchronized RpcClient getInstance() throws PosSideException {
		if(instance == null) {
			instance = new RpcClient();
		}
		return instance;
	}

	private boolean openRpc() throws PosSideException {
		System.out.println("RpcClient open rpc");
		int ret = RpcNative.ST();
		if(ret == 0){
			System.out.println("RpcClient open rpc success!");
			rpcOpen = true;
		}
		else if(ret ==ERROR_DATA_INITED){
            rpcOpen = false;
          Log.e("RpcClient","open rpc failure:ERROR_DATA_INITED,"+ret);

            throw new PosSideException("ERROR_DATA_INITED");
        }else if(ret ==ERROR_DATA_CONNECT){
            rpcOpen = false;
          Log.e("RpcClient","open rpc failure:ERROR_DATA_CONNECT,"+ret);

            throw new PosSideException("ERROR_DATA_CONNECT");
        }
        else{
          rpcOpen = false;
           Log.e("RpcClient","open rpc failure:other,"+ret);

          // Unknown codes reuse the connect message, so the exception text alone does not tell
          // them apart from ERROR_DATA_CONNECT.
          throw new PosSideException("ERROR_DATA_CONNECT");
        }
		return rpcOpen;
	}

	private void closeRpc() {
		if(rpcOpen) {
			System.out.println("RpcClient close rpc");
			rpcOpen = false;
			RpcNative.SU();
		}
	}

    /**
     * An object of an unlisted type changes no flag, but allModulesDisabled is still recomputed.
     */
    public static void setModuleEnabled(Object manager, boolean enabled) {
		if(manager instanceof BaseSystemManager) {
			moduleEnabled[Module.baseSystem.ordinal()] = enabled;
		} else if(manager instanceof ComputingManager) {
			moduleEnabled[Module.computing.ordinal()] = enabled;
		} else if(manager instanceof FileOperateManager) {
			moduleEnabled[Module.fileOperate.ordinal()] = enabled;
		} else if(manager instanceof IccManager) {
			moduleEnabled[Module.icc.ordinal()] = enabled;
		} else if(manager instanceof MagManager) {
			moduleEnabled[Module.magic.ordinal()] = enabled;
		} else if(manager instanceof PedManager) {
			moduleEnabled[Module.ped.ordinal()] = enabled;
		} else if(manager instanceof PiccManager) {
			moduleEnabled[Module.picc.ordinal()] = enabled;
		} else if(manager instanceof PortManager) {
			moduleEnabled[Module.port.ordinal()] = enabled;
		} else if(manager instanceof PrintManager) {
			moduleEnabled[Module.printer.ordinal()] = enabled;
		}		
		// Ends true only when every entry is false; the first true entry sets false and stops.
		for(boolean isEnabled : moduleEnabled) {
			if(isEnabled) {
				allModulesDisabled = false;
				break;
			} else {
				allModulesDisabled = true;
			}
		}
	}

    /**
     * Closes the channel only when every module is disabled and the channel is open; otherwise
     * super.finalize is skipped.
     */
    @Override
    public void finalize() throws Throwable {
        if(allModulesDisabled&&rpcOpen) {
            closeRpc();
            instance = null;
            System.out.println("RpcClient finalize()");
            super.finalize();
        }
    }

}
