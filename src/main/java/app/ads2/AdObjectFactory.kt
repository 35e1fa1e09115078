/*
 * A function object that builds a TemplateBridge from the renderer and surface; the scheduler goes
 * unused.
 */
package app.ads2

object AdObjectFactory : (AdTemplateRenderer, VideoSurface, Scheduler) -> TemplateBridge {
    override fun invoke(renderer: AdTemplateRenderer, surface: VideoSurface, scheduler: Scheduler) = TemplateBridge(
        renderer, surface
    )
}
