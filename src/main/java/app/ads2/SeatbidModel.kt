/*
 * Pairs a seat name with its list of bids, held untyped.
 */
package app.ads2

data class SeatbidModel (
    val seat: String,
    val bidList : List<Any>,
)
