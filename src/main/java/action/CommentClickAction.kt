package action

/** Told a paragraph comment change: paragraph id, paragraph index and comment id. */
interface CommentClickAction : (Int, Int, Int) -> Unit
