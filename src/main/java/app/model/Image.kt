/*
 * Wraps one image string, kept in the vert field.
 */
package app.model

data class Image(val vert: String)
