// Stand-in for an R8-merged helper that logs a message with its argument and cause.
package `in`

object g1 {
    @JvmStatic
    fun d(message: String, value: String?, cause: Throwable?) {
        android.util.Log.e("Volley", message + value, cause)
    }
}
