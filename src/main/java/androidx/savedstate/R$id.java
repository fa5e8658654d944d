/*
 * Holds one integer resource id constant, assigned in a static initializer.
 */
package androidx.savedstate;

public final class R$id {
   public static final int view_tree_saved_state_registry_owner;

   static {
      view_tree_saved_state_registry_owner = 2131364286;
   }
}
