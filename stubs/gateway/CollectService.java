package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

/**
 * The gateway stand-in's operations for cashier orders and collecting money: QR code, payment code, cash, enterprise orders, coupons (J06–J09, J12–J14).
 */
final class CollectService implements Gateway.Service {

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        return null;
    }

    @Override
    public void reset() {
    }
}
