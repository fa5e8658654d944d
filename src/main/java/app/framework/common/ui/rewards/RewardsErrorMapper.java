/*
 * One class fills two roles through two shared instances. As an RxJava Function it wraps a
 * Throwable in a Resource holding LoadState.Error. As an Epoxy span-size callback it gives each
 * model a fixed span, whatever the total span count.
 */
package app.framework.common.ui.rewards;

import com.airbnb.epoxy.EpoxyModel;

public final class RewardsErrorMapper implements io.reactivex.functions.Function, EpoxyModel.SpanSizeOverrideCallback {
   public static final RewardsErrorMapper errorMapper = new RewardsErrorMapper();
   /**
    * Both instances behave alike; the two names only show which role the caller relies on.
    */
   public static final RewardsErrorMapper spanSizeLookup = new RewardsErrorMapper();

   @Override
   public final Object apply(Object value) {
      return new event.Resource<>(new event.LoadState.Error((Throwable) value));
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Two columns, as RewardsController's default span size.
      return 2;
   }
}
