/*
 * Holder that pairs a product id with an Android Context, both fixed at construction.
 */
package app.token;

import android.content.Context;

public final class TokenRequest {

    public final String productId;

    public final Context context;

    public TokenRequest(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }
}
