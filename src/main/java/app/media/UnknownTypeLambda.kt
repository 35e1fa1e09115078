/*
 * Ignores its argument and always returns UnauthorizedProductType.UNKNOWN.
 */
package app.media

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType

object UnknownTypeLambda : (Any?) -> Any? {

    override fun invoke(error: Any?): Any = UnauthorizedProductType.UNKNOWN

}
