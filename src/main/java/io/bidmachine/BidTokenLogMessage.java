/*
 * Builds the log text for a bid token only when the logger asks for it, labelling the token id
 * according to kind.
 */
package io.bidmachine;

import logging.MessageSupplier;
import text.StringUtils;

public final class BidTokenLogMessage implements MessageSupplier {
    public final int kind;
    public final BidToken token;

    public BidTokenLogMessage(BidToken bidToken, int i) {
        this.kind = i;
        this.token = bidToken;
    }

    @Override
    public final Object get() {
        String id;
        String prefix;
        // Kind 0 marks a newly issued token; every other value is rendered as an expiry message.
        switch (this.kind) {
            case 0:
                id = this.token.getId();
                prefix = "BidTokenId - ";
                break;

            default:
                id = this.token.getId();
                prefix = "BidToken expired - ";
                break;
        }
        return StringUtils.concat(prefix, id);
    }
}
