/*
 * Wraps a SavedStateRegistry for one SavedStateRegistryOwner. performRestore hands the registry
 * the bundle saved earlier and hooks it to the owner's lifecycle. performSave gathers the restored
 * entries plus the current state of each registered provider. Both methods use one fixed key, so a
 * later performRestore reads back what performSave wrote. performRestore may run only once, while
 * the lifecycle is still INITIALIZED.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import arch.IterableMap;

import java.util.Map;
import java.util.Objects;

public final class b_2 {
   public final SavedStateRegistryOwner a;
   public final SavedStateRegistry b;

   public b_2(SavedStateRegistryOwner owner) {
      this.a = owner;
      this.b = new SavedStateRegistry();
   }

   public final void performRestore(Bundle savedState) {
      Lifecycle lifecycle = this.a.getLifecycle();
      if(lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
         throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
      } else {
         lifecycle.addObserver(new Recreator(this.a));
         SavedStateRegistry registry = this.b;
         if(registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
         } else {
            if(savedState != null) {
               // Only the nested bundle under the shared key is kept; a null saved state leaves
               // mRestoredState unset.
               registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            }

            lifecycle.addObserver(new SavedStateRegistry$1(registry));
            registry.mRestored = true;
         }
      }
   }

   public final void performSave(Bundle outBundle) {
      SavedStateRegistry registry = this.b;
      Objects.requireNonNull(registry);
      Bundle components = new Bundle();
      Bundle restoredState = registry.mRestoredState;
      if(restoredState != null) {
         // Restored entries go in first so providers overwrite them: restored keys a and b plus a
         // provider registered under b gives the old a and a fresh b.
         components.putAll(restoredState);
      }

      IterableMap.EntryIterator iterator = registry.mComponents.entryIterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         components.putBundle((String)entry.getKey(), ((SavedStateRegistry.SavedStateProvider)entry.getValue()).saveState());
      }

      outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
   }
}
