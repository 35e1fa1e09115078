/*
 * A function object that builds an AdViewHolder2 from selected AdParams fields and the parent view
 * group.
 */
package app.ads2

import android.view.ViewGroup

object AdViewFactory : (AdParams, ViewGroup) -> AdViewHolder2 {
    override fun invoke(adParams: AdParams, parent: ViewGroup) = AdViewHolder2(
        adParams.appRequest,
        adParams.display,
        adParams.assets,
        parent,
        adParams.callback,
        adParams.loadCallback,
        adParams.showCallback,
    )
}
