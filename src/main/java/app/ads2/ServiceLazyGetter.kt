package app.ads2

/**
 * Returns one of the owner's lazily created dependencies, selected by [index].
 */
internal class ServiceLazyGetter(private val owner: DependencyHolder, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Any index other than 0 or 1, negatives included, selects cacheStore.
        return when (index) {
            0 -> owner.baseUrl.value as EventTable
            1 -> owner.logger.value as NetworkService
            else -> owner.cacheStore.value as ConfigStore
        }
    }
}
