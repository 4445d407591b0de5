/*
 * Holds one timed screen or background interaction, filled in and reported by the tracker.
 */
package app.config2

data class InteractionDataModel(
    val instructionId:String,
    var entityType:String?,
    var entityId:String?,
    val enterTs:Long,
    var exitTs:Long,

    var screenName:String?="",
    var bookId:String?=null
)
