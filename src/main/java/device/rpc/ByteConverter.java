package device.rpc;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteConverter {

	/**
	 * Writes a short as two bytes, low byte first; 0x1234 gives {0x34, 0x12}.
	 */
	public static final byte[] toLittleEndianBytes(short value) {
		ByteBuffer buffer = ByteBuffer.allocate(2);
		((Buffer) buffer).clear();
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort(value);
		((Buffer) buffer).flip();//need flip 
        byte[] valBytes = new byte[2]; 
        buffer.get(valBytes);        
        return valBytes;		
	}
	
	/**
	 * Reads the first two bytes as little-endian, so {0x34, 0x12} gives 0x1234. Throws
	 * BufferUnderflowException on fewer than two bytes; extra bytes are ignored.
	 */
	public static final short fromLittleEndianShort(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort();
	}
}
