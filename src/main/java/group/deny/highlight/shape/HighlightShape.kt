package group.deny.highlight.shape

/**
 * The hole cut around a highlighted view: a rounded rectangle with these corner radii, grown by
 * padding on every side (pixels).
 */
class HighlightShape(val radiusX: Float, val radiusY: Float, val padding: Float)
