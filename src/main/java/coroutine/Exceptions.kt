package coroutine

import app.image.transform.Request
import java.util.concurrent.CancellationException

object Exceptions {
    val sentinel1 = Request(13)
    val sentinel2 = Request(13)
    val sentinel3 = Request(13)
    val sentinel4 = Request(13)
    val sentinel5 = Request(13)

    // Strips CancellationException wrappers; falls back to the original throwable when no cause remains.
    fun unwrapCancellation(throwable: Throwable): Throwable {
        var result = throwable
        while (result is CancellationException) {
            // A cause pointing to itself would loop forever, so the original throwable is
            // returned.
            if (result == result.cause) return throwable
            result = result.cause ?: return throwable
        }
        return result
    }
}
