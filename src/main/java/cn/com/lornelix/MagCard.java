/*
 * Drives a magnetic stripe reader through PosManager. The caller opens the reader, registers a
 * callback, and then reads the error, data length and data of tracks 1 to 3. Track methods reject
 * track numbers outside 1 to 3 with -101, and registering a null callback returns -101 too. The
 * device reports success as 1, MAGCARD_CMD_OK, and the negative MAGCARD_ codes name failures.
 */
package cn.com.lornelix;

public final class MagCard {
    private PosManager mPosManager;
    public MagcardCallback mCallback;

    protected MagCard() {
        mPosManager = PosManager.create();
    }

    public static final int MAGCARD_ON_GET_DATA_LENGTH = -38417; //there is something wrong when getting data length
    public static final int MAGCARD_NO_OPEN = -38416; //magnetic card read device not opened yet
    public static final int MAGCARD_HAS_OPEN_BEFORE = -38415; //magnetic card read device has already opened

    public static final int MAGCARD_INIT_ERROR = -38414; //initialization error
    public static final int MAGCARD_CMD_ERROR = -38401; //command error
    public static final int MAGCARD_CMD_OK = 1; //normal
    public static final int MAGCARD_OPEN_ERROR = -38402; //error when opening magnetic card read device
    public static final int MAGCARD_CLOSE_ERROR = -38403; //error when closing magnetic card read device
    public static final int MAGCARD_SWIPE_CARD_ERROR = -38404; //error when swiping magnetic card
    public static final int MAGCARD_READ_DATA_ERROR = -38407; //error when reading data
    public static final int MAGCARD_CANCEL_SWIPE_CARD_ERROR = -38405; //error when canceling swiping magnetic card
    public static final int MAGCARD_NO_SWIPE_CARD = -38406; //no magnetic card swiped

    public static final int FIRST_TRACK = 1;
    public static final int SECOND_TRACK = 2;
    public static final int THIRD_TRACK = 3;

    /**
     * The LRC setting reaches the device only in open, so enableLRC must be called before open to
     * take effect; it defaults to true.
     */
    private boolean gEnableLRC = true;

    public void enableLRC(boolean enable) {
        gEnableLRC = enable;
    }

    public int open() {
        return mPosManager.msrOpen_int1(gEnableLRC);
    }

    /**
     * Only a successful close, result 1, drops the callback and unregisters the notifier; on
     * failure the registration stays in place.
     */
    public int close() {
        int ret = mPosManager.msrClose();
        if (ret == 1) {
            mCallback = null;
            mPosManager.msrUnregisterNotifier();
        }
        return ret;
    }

    /**
     * The callback is stored only when the device registration returns 1.
     */
    public int registerNotifier(MagcardCallback callback) {
        if (callback == null) {
            return -101;
        }
        int ret = mPosManager.msrRegisterNotifier();
        if (ret == 1) {
            mCallback = callback;
        }
        return ret;
    }

    /**
     * Clears the callback first, whatever the device returns.
     */
    public int unRegisterNotifier() {
        mCallback = null;
        return mPosManager.msrUnregisterNotifier();
    }

    public int getTrackError(int trackNo) {
        if (trackNo >= 1 && trackNo <= 3) {
            return mPosManager.msrGetTrackError(trackNo);
        }
        return -101;
    }

    public int getTrackDataLength(int trackNo) {
        if (trackNo >= 1 && trackNo <= 3) {
            return mPosManager.msrGetTrackDataLength(trackNo);
        }
        return -101;
    }

    /**
     * The buffer must hold at least 79, 40 or 107 bytes for tracks 1, 2 and 3; a shorter buffer
     * returns -101 before the device is read.
     */
    public int getTrackData(int trackNo, byte[] data) {
        if (trackNo >= 1 && trackNo <= 3) {
            int len = 0;
            switch (trackNo) {
                case FIRST_TRACK:
                    len = 79;
                    break;
                case SECOND_TRACK:
                    len = 40;
                    break;
                case THIRD_TRACK:
                    len = 107;
                    break;
            }

            if (data.length < len) {
                return -101;
            }

            return mPosManager.msrGetTrackData(trackNo, data);
        }
        return -101;
    }

    public interface MagcardCallback {
        void onCardSwiped();
        void onError();
    }
}
