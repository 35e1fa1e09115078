package animation

import kotlinx.coroutines.CoroutineDispatcher

// Picks one of the holder's dispatcher providers by index.
class DispatcherSelector(
    val owner: DispatcherHolder,
    val index: Int
) : () -> CoroutineDispatcher {

    /**
     * The order differs from the names: 0 is fourth, 1 is third, 2 is first. Any other index,
     * negative ones included, gives second.
     */
    override fun invoke(): CoroutineDispatcher = when (index) {
        0 -> owner.fourthDispatcher.invoke()
        1 -> owner.thirdDispatcher.invoke()
        2 -> owner.firstDispatcher.invoke()
        else -> owner.secondDispatcher.invoke()
    }
}
