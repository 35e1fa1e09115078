/*
 * Builds or fetches one dependency of an f instance, chosen by most, so one class can back many
 * lazy factories. Branches 1, 5 and 8 read through the LazyValue fields f and h, which forces
 * those values on first use. Branch 9 wraps new instances for branches 6, 7 and 8 in lazy
 * factories that share the same self.
 */
package app.ads2

import android.app.Application
import android.content.Context
import app.lazy.LazyFactory
import app.lazy.LazyValue
import io.sentry.android.replay.screenshot.f

class ScreenshotLambda(private val self: f, private val most: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (most) {
            0 -> {
                // Both constructor arguments come from m(): the Application itself and its
                // application context.
                val applicationContext: Context = this.self.m().applicationContext
                val application: Application = this.self.m()
                AppComponents(application, applicationContext)
            }

            1 -> ServiceLocator(
                this.self.l(),
                this.self.n(),
                (this.self.f as LazyValue).value as LazyComponents,
                this.self.b()
            )

            2 -> LazyServices(this.self.l(), this.self.a())

            3 -> LazyComponents(this.self.l(), this.self.b())

            4 -> DeferredHolder(this.self.l(), this.self.b())

            5 -> LoaderRegistry(
                this.self.l(),
                this.self.n(),
                this.self.a(),
                (this.self.h as LazyValue).value as LazyServices,
                this.self.b()
            )

            6 -> this.self.l()

            7 -> this.self.a()

            8 -> ((this.self.f as LazyValue).value as LazyComponents).requestPool.value as RequestPool

            // Each factory wraps a new ScreenshotLambda on the same self, so resolving it runs
            // branch 6, 7 or 8 respectively.
            9 -> DependencyHolder(
                LazyFactory.create(ScreenshotLambda(this.self, 6)),
                LazyFactory.create(ScreenshotLambda(this.self, 7)),
                LazyFactory.create(ScreenshotLambda(this.self, 8))
            )

            else -> {
                // Any most value outside 0 to 9 lands here and returns a new ServiceBundle.
                val appComponents = this.self.l()
                val serviceBundle = ServiceBundle()
                LazyFactory.create(ComponentsLambda(appComponents, 11))
                LazyFactory.create(PoolFactory.INSTANCE)
                serviceBundle
            }
        }
    }
}
