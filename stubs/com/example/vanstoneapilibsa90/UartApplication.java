// Stand-in for the Vanstone A90 API library com.example.vanstoneapilibsa90 (vendor jar, not on any registry).
package com.example.vanstoneapilibsa90;

import android.app.Application;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

/** The vendor's Application holds the shared CH34x driver. */
public class UartApplication extends Application {
    public static CH34xUARTDriver driver;
}
