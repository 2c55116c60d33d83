/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.meltavan.xfb.pay.adapter;

class ImageItemMarker {

}
