// Stand-in for the RuStore SDK's dependency module (the purchase-flow parts).
package di

class AppModule {
    val mediaAction = lazy { MediaAction() }
    val pendingPurchase = lazy { PendingPurchase() }

    /** Opens the RuStore sign-in; without the RuStore app there is nothing to open. */
    class MediaAction {
        fun perform() {}
    }

    class PendingPurchase {
        var purchaseId: String? = null
    }

    companion object {
        private val module = AppModule()

        fun instance() = module
    }
}
