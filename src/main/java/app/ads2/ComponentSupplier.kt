package app.ads2

/**
 * Supplies a new EmptyHolder2.
 * returns () -> EmptyHolder2
 */
object ComponentSupplier2 : () -> EmptyHolder2 {
  /**
   * Every call returns a fresh EmptyHolder2; instances are never shared.
   */
  override fun invoke(): EmptyHolder2 = EmptyHolder2()
}
