package action

/** A callback without arguments, passed where a `() -> Unit` is expected. */
interface NoArgAction : () -> Unit
