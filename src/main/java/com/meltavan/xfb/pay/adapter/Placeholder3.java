/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.meltavan.xfb.pay.adapter;

class Placeholder3 {

}
