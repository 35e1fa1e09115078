// Stand-in for the RuStore SDK's suspend product fetch (an R8-merged lambda, kind 3).
package com.moloco.sdk.internal.services.bidtoken

import kotlin.coroutines.Continuation
import repository.PaylibProductsHolder

class w_2(
    private val holder: PaylibProductsHolder,
    private val productIds: List<String>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = holder.getProducts(productIds)
}
