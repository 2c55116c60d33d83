package gateway;

import gateway.GatewayServer.Reply;
import gateway.GatewayServer.Request;

/**
 * The gateway stand-in's operations for bank-card collection through the terminal and the online-cashier SDK at olservice.example (J10, J11).
 */
final class CardService implements Gateway.Service {

    @Override
    public Reply answer(Gateway gateway, Request r, String op) {
        return null;
    }

    @Override
    public void reset() {
    }
}
