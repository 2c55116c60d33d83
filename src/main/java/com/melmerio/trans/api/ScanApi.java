/*
 * Declares a public class with no members.
 */
package com.melmerio.trans.api;

public class ScanApi {
}
