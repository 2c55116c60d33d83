/*
 * Exposes static phone, hook, speaker and microphone entry points whose bodies do nothing:
 * PhoneStaQurry_Api and PhoneTelDail_Api always return 1, TelephoneEvent_Api always returns 0, and
 * the void methods leave their arguments and all state untouched.
 */
package com.melmerio.trans.api;

public class PhoneFunApi {
    public static void PhoneHookEnable_Api()
    {

    }
    public static void PhoneHookDisable_Api()
    {

    }
    public static int PhoneStaQurry_Api(byte[] caller, byte[] hookstate)
    {
        return 1;
    }
    public static void PhoneHookDeal_Api()
    {

    }
    public static int PhoneTelDail_Api(int len)
    {
        return 1;
    }
    public static void SpkOpen_Api()
    {

    }
    public static void SpkClose_Api()
    {

    }
    public static void SpkSoundSet_Api(int mode)
    {

    }
    public static void CloseSound_Api()
    {

    }
    public static void PhoneMicSet_Api(int mic)
    {

    }
    public static int TelephoneEvent_Api(int time)
    {
        return 0;
    }
    public static void DispPhoneIcon_Api(int icon, int flag)
    {

    }

}
