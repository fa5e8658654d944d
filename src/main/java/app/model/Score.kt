/*
 * Only time is a var, so it alone can change after construction.
 */
package app.model

data class Score(val isScore: Boolean, val target: Int, var time: Long, val scoreInfo: ScoreInfo)
