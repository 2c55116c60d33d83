package com.pax;

public final class R {}
