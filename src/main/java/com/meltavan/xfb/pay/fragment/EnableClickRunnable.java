/*
 * Re-enables clicks on the pay button of the fragment owned by the given pay type listener.
 */
package com.meltavan.xfb.pay.fragment;

class EnableClickRunnable implements Runnable {
  final PayTypeClickListener host;
  
  EnableClickRunnable(PayTypeClickListener paramPayTypeClickListener) {
    this.host = paramPayTypeClickListener;
  }
  
  public void run() {
    this.host.fragment.payButton.setClickable(true);
  }
}
