/*
 * Checked exception caught by PayClient.send and rethrown as PayException with error code 0.
 */
package com.gardetra.xfbpay.net;

public class NetworkUnavailableException extends Exception {

}
