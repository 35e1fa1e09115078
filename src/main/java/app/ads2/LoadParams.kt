/*
 * Pairs an app request with an optional banner height and width for one load, and gives each
 * instance its own fresh LoadState.
 */
package app.ads2

class LoadParams(val appRequest: app.ads2.AppRequest, val bannerHeight: Int?, val bannerWidth: Int?) {
    /**
     * The state is created per instance and ignored by equals, hashCode and toString, so two equal
     * params may carry different states.
     */
    val state: LoadState

    init {
        val loaderState = LoadState()
        this.state = loaderState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other !is LoadParams) {
            false
        } else if (this.appRequest != other.appRequest || this.bannerHeight != other.bannerHeight || this.bannerWidth != other.bannerWidth) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // The hash folds in a constant true hash, in line with the fixed isCacheRequest=true that
        // toString prints. A null size contributes 0.
        val i = (this.appRequest.hashCode() * 31 + true.hashCode()) * 31
        val num = this.bannerHeight
        val i2 = (i + (num?.hashCode() ?: 0)) * 31
        val num2 = this.bannerWidth
        return i2 + if (num2 != null) num2.hashCode() else 0
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LoadParams(appRequest=")
        sb.append(this.appRequest)
        sb.append(", isCacheRequest=")
        sb.append(true)
        sb.append(", bannerHeight=")
        sb.append(this.bannerHeight)
        sb.append(", bannerWidth=")
        sb.append(this.bannerWidth)
        sb.append(')')
        return sb.toString()
    }
}
