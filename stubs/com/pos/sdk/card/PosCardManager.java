// Stand-in for the POS vendor SDK com.pos.sdk (A90S terminals; vendor jar, not on any registry).
package com.pos.sdk.card;

import android.os.Bundle;

import com.pos.sdk.utils.PosByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Card reader (IC, PICC, memory cards). The stand-in reader holds no card: detection finds
 * nothing (returns -1 and reports an error to the listeners), every card command fails with -1.
 */
public class PosCardManager {
    public interface EventListener {
        void onInfo(PosCardManager mgr, int what, int extra);

        void onError(PosCardManager mgr, int what, int extra);

        void onCardDetected(PosCardManager mgr, int cardType);
    }

    /** 未检测到卡 */
    public static final int ERR_NO_CARD = -1;
    private static PosCardManager instance;
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private int openTypes = 0;

    public static synchronized PosCardManager getDefault() {
        if (instance == null) {
            instance = new PosCardManager();
        }
        return instance;
    }

    public void registerListener(EventListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void unregisterListener(EventListener l) {
        listeners.remove(l);
    }

    public int open(int cardTypes, Bundle param) {
        openTypes = cardTypes;
        return 0;
    }

    public void close() {
        openTypes = 0;
    }

    public int detectCard(Bundle param, int timeoutMs) {
        for (EventListener l : new ArrayList<EventListener>(listeners)) {
            l.onError(this, ERR_NO_CARD, 0);
        }
        return ERR_NO_CARD;
    }

    public int removeCard(Bundle param) {
        return 0;
    }

    public int resetCard() {
        return ERR_NO_CARD;
    }

    public int getCardInfo(int cardType, PosCardInfo info) {
        return ERR_NO_CARD;
    }

    public int transmitApduToCard(byte[] apdu, int len, PosByteArray outData, PosByteArray outSw) {
        return ERR_NO_CARD;
    }

    public int SidCardTransmitCmd(byte[] cmd, PosByteArray out) {
        return ERR_NO_CARD;
    }

    public int MifareCardTransmitCmd(byte[] cmd, PosByteArray out) {
        return ERR_NO_CARD;
    }

    public int MemoryCardTransmitCmd(byte[] cmd, PosByteArray out) {
        return ERR_NO_CARD;
    }

    public int M1CardKeyAuth(int keyType, int block, byte[] key, byte[] uid) {
        return ERR_NO_CARD;
    }

    public int M1CardReadBlock(int block, PosByteArray out) {
        return ERR_NO_CARD;
    }

    public int M1CardWriteBlock(int block, byte[] data) {
        return ERR_NO_CARD;
    }

    public int M1CardOperateBlock(int op, int block, int value, int updateBlock) {
        return ERR_NO_CARD;
    }
}
