/*
 * Translates device key codes into the terminal's key numbering through one fixed lookup switch.
 * It keeps no state, so one instance can serve any number of calls.
 */
package com.melmerio.keyboard;

public class KeyConverter {

    /**
     * Maps a device key code to the terminal's key value; unknown codes are returned unchanged.
     *
     * @param KeyValue device key code
     * @return terminal key value
     */
    public int keyConverter(int KeyValue){
        // The parameter itself is overwritten and returned; for example 66 becomes 125, while 7,
        // having no case, comes back as 7.
        switch (KeyValue){
            case 4:
                KeyValue = 123;
                break;
            case 5:
                KeyValue = 7;
                break;
            case 6:
                KeyValue = 11;
                break;
            case 21:
                KeyValue = 24;
                break;
            // Code 42 is listed but maps to itself, which gives the same result as an unlisted
            // code.
            case 42:
                KeyValue = 42;
                break;
            // 56, 229 and 232 all collapse to 0, so a result of 0 cannot tell which of these keys
            // was pressed.
            case 56:
                KeyValue = 0;
                break;
            case 58:
                KeyValue = 35;
                break;
            case 66:
                KeyValue = 125;
                break;
            case 67:
                KeyValue = 124;
                break;
            case 112:
                KeyValue = 9;
                break;
            case 113:
                KeyValue = 5;
                break;
            case 114:
                KeyValue = 32;
                break;
            case 115:
                KeyValue = 20;
                break;
            case 116:
                KeyValue = 21;
                break;
            case 117:
                KeyValue = 8;
                break;
            case 119:
                KeyValue = 12;
                break;
            case 121:
                KeyValue = 3;
                break;
            case 135:
                KeyValue = 10;
                break;
            case 136:
                KeyValue = 6;
                break;
            case 141:
                KeyValue = 25;
                break;
            case 229:
                KeyValue = 0;
                break;
            case 232:
                KeyValue = 0;
                break;
            case 1131:
                KeyValue = 2;
                break;
        }
        // Results are not unique: 5 maps to 7, yet an unlisted input 7 also returns 7.
        return KeyValue;
    }

}
