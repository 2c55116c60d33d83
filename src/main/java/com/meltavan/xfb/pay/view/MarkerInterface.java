package com.meltavan.xfb.pay.view;

/**
 * marker接口
 * 
 */
interface MarkerInterface {
}
