package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

/**
 * The gateway stand-in's operations for bank cards, real-name and merchant authentication, payment channels (J26–J28).
 */
final class MerchantService implements Gateway.Service {

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        return null;
    }

    @Override
    public void reset() {
    }
}
