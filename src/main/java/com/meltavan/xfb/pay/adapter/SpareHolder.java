/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavan.xfb.pay.adapter;

class SpareHolder {
}
