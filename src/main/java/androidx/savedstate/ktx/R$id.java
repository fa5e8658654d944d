/*
 * Declares one integer id constant with the same value, initialised inline.
 */
package androidx.savedstate.ktx;

public final class R$id {
   public static final int view_tree_saved_state_registry_owner = 2131364286;
}
