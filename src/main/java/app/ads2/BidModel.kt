/*
 * Holds one parsed bid with its price, markup and ExtensionModel. It is compared, hashed and
 * printed field by field over all eight fields.
 */
package app.ads2

internal class BidModel(
    val id: String,
    val impid: String,
    val price: Double,
    val burl: String,
    val crid: String,
    val adm: String,
    val mtype: Int,
    val ext: ExtensionModel,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BidModel) return false

        // Price is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode below, where plain == on doubles would not. The ext field is
        // compared through ExtensionModel.equals.
        return id == other.id &&
                impid == other.impid &&
                price.compareTo(other.price) == 0 &&
                burl == other.burl &&
                crid == other.crid &&
                adm == other.adm &&
                mtype == other.mtype &&
                ext == other.ext
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + impid.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + burl.hashCode()
        result = 31 * result + crid.hashCode()
        result = 31 * result + adm.hashCode()
        result = 31 * result + mtype.hashCode()
        result = 31 * result + ext.hashCode()
        return result
    }

    override fun toString(): String {
        return "BidModel(" +
                "id=$id, " +
                "impid=$impid, " +
                "price=$price, " +
                "burl=$burl, " +
                "crid=$crid, " +
                "adm=$adm, " +
                "mtype=$mtype, " +
                "ext=$ext" +
                ")"
    }
}
