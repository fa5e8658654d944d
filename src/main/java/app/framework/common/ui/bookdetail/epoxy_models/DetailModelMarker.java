/*
 * Declares an empty interface with no members, which types may implement as a marker.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

public interface DetailModelMarker {
}
