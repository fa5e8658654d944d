/*
 * Binds the footer of the exchange page and holds its join button, a TextView under ID join_prime.
 * bind casts the root to FrameLayout and throws a NullPointerException with the resource name when
 * join_prime yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the footer of the exchange page: the join button.
 */
public final class JoinPrimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView joinPrime;

  /**
   * Both arguments are stored as given, with no checks and no further state.
   */
  public JoinPrimeBinding(@NonNull FrameLayout rootView, @NonNull TextView joinPrime) {
    this.rootView = rootView;
    this.joinPrime = joinPrime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinPrimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.join_prime;
      TextView joinPrime = (TextView) b_2.n(rootView, id);
      if (joinPrime == null) {
        break missingId;
      }

      return new JoinPrimeBinding((FrameLayout) rootView, joinPrime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
