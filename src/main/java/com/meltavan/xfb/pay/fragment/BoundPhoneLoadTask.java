/*
 * Background job that calls dataManager.updatePhone with the new phone and the user's uid and
 * stores the reply in payResult; a non-null reply sends message 2, and a PayException goes to
 * sendException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class BoundPhoneLoadTask implements Runnable {
    final BoundPhoneFragment fragment;

    BoundPhoneLoadTask(BoundPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.payResult = fragment.dataManager.updatePhone(fragment.newPhone, fragment.userInfo.getUid());
            if (fragment.payResult != null) {
                fragment.sendMessage2(2, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            // Sent from finally, so message 3 reaches the handler after a reply, a null result or
            // a PayException alike.
            fragment.getHandler().sendEmptyMessage(3);
        }
    }
}
