/*
 * Declares an empty final resource class with no attribute identifiers.
 */
package com.pax;

public final class R$attr {}
