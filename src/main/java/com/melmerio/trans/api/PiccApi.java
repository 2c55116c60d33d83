/*
 * Routes each contactless-card call to a device back end by comparing PosType.model on every call:
 * "A90Z" goes to PiccApiBY and "A90S" to PiccApiSB. A model matching neither reaches no back end
 * and gets the method's starting value back. The open state, the detected card and the chaining
 * mode live in the back ends, and this class keeps none of its own.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.PosType;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;

public class PiccApi {

	private static final String TAG="PICCAPI";
	
	public static int PiccOpen_Api()
	{
		// 1 is returned for unknown models, while PiccApiBY and PiccApiSB both return 0 for a
		// successful open.
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccOpen_Api();
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.PiccOpen_Api();
		}
		
		return intRet;
	}
	
	public static int PiccClose_Api()
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccClose_Api();
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.PiccClose_Api();
		}
		
		return intRet;
	}
	public static int PiccCheck_Api(int cardmode, byte[] cardType, byte[] cardSerialNo)
	{
		// 0xff is also the back ends' no-card result, so an unknown model looks like an empty
		// field.
		int intRet=0xff;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccCheck_Api(cardmode, cardType, cardSerialNo);
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.PiccCheck_Api(cardmode, cardType, cardSerialNo);
		}
		
		return intRet;
	}
	/**
	 * On an unknown model ApduRespData is left as the caller passed it.
	 */
	public static void PiccIsoCommand_Api(ApduSend ApduSendData, ApduResp ApduRespData)
	{
		if(PosType.model.equals("A90Z"))
		{
			PiccApiBY.PiccIsoCommand_Api(ApduSendData, ApduRespData);
		}
		else if(PosType.model.equals("A90S"))
		{
			PiccApiSB.PiccIsoCommand_Api(ApduSendData, ApduRespData);
		}
	}
	public static int PiccRemove_Api()
	{
		// 0 is the back ends' card-removed answer, so an unknown model reports the card as gone.
		int intRet=0;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccRemove_Api();
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.PiccRemove_Api();
		}
		
		return intRet;
	}

	public static int M1Authority_Api(int keymode,int blkno,byte[] key)
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.M1Authority_Api(keymode, blkno, key);
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.M1Authority_Api(keymode, blkno, key);
		}
		
		return intRet;
	}
	public static int M1ReadBlock_Api(int blkno, byte[] blkDataOut)
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.M1ReadBlock_Api(blkno, blkDataOut);
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.M1ReadBlock_Api(blkno, blkDataOut);
		}
		
		return intRet;
	}
	public static int M1WriteBlock_Api(int blkno, byte[] blkData)
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.M1WriteBlock_Api(blkno, blkData);
		}
		else if(PosType.model.equals("A90S"))
		{
			intRet=PiccApiSB.M1WriteBlock_Api(blkno, blkData);
		}
		
		return intRet;
	}
	public static int M1IncreaseValue_Api(int blkno, int sourceBlkNo, int Value)
	{
		// Only A90Z reaches a back end here, as in the decrease, halt and reset methods below;
		// A90S and other models get 1.
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.M1IncreaseValue_Api(blkno, sourceBlkNo, Value);
		}
		else if(PosType.model.equals("A90S"))
		{
			
		}
		
		return intRet;
	}
	public static int M1DecreaseValue_Api(int blkno, int sourceBlkNo, int Value)
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.M1DecreaseValue_Api(blkno, sourceBlkNo, Value);
		}
		else if(PosType.model.equals("A90S"))
		{
			
		}
		
		return intRet;
	}

	public static int PiccHalt_Api()
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccHalt_Api();
		}
		else if(PosType.model.equals("A90S"))
		{
			
		}
		
		return intRet;
	}
	
	public static int PiccRest_Api(int cardmode, byte[] cardType)
	{
		int intRet=1;
		
		if(PosType.model.equals("A90Z"))
		{
			intRet=PiccApiBY.PiccRest_Api(cardmode, cardType);
		}
		else if(PosType.model.equals("A90S"))
		{
			
		}
		
		return intRet;
	}

	public static int SidCardCommand_Api(byte[] SendApduData, int SendApduLen, byte[] RecvApduData) {
		// 0 is the length PiccApiBY gives when no reply was copied, so models other than A90Z see
		// an exchange with no reply.
		int intresult = 0;
		
		if(PosType.model.equals("A90Z"))
		{
			intresult =PiccApiBY.SidCardCommand_Api(SendApduData,SendApduLen,RecvApduData);
		}else if(PosType.model.equals("A90S"))
		{
		}
		return intresult;
	}
	
	public static int CommCardCommand_Api(byte[] SendApduData, int SendApduLen, byte[] RecvApduData) {
		// -1 is PiccApiBY's result for a null buffer, and other models get it without any
		// transmission.
		int intresult = -1;
		
		if(PosType.model.equals("A90Z"))
		{
			intresult =PiccApiBY.CommCardCommand_Api(SendApduData,SendApduLen,RecvApduData);
		}else if(PosType.model.equals("A90S"))
		{
		}
		
		return intresult;
	}
}
