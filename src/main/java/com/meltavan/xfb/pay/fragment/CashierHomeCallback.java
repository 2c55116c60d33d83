/*
 * Forwards the tapped location's x and y unchanged to the fragment's animateToTarget.
 */
package com.meltavan.xfb.pay.fragment;

class CashierHomeCallback implements PositionListener {
    final CashierHomeFragment fragment;

    CashierHomeCallback(CashierHomeFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onLocationClick(int x, int y) {
		fragment.animateToTarget(x, y);
	}
}
