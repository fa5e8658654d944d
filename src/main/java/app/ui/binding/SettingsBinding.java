/*
 * Inflates and binds the settings screen, whose root is a CoordinatorLayout. Both inflate
 * overloads lead to one inflation path, and it passes the new root to bind. bind runs twenty-two
 * lookups in a fixed order and stops at the first that yields null. Eighteen of the found views go
 * to the constructor beside the root. The three environment radio buttons, the notification arrow
 * and title, the content LinearLayout and the app bar are only required to exist. On failure, id
 * holds the identifier of the view that failed, and its resource name goes into the thrown
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RadioGroup aboutEnvironment;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final TextView adId;

  /**
   * A plain View, so any view type with this identifier is accepted.
   */
  @NonNull
  public final View notificationDivider;

  @NonNull
  public final TextView settingNotifyTurn;

  @NonNull
  public final ConstraintLayout settingNotifyView;

  /**
   * Not a child view: bind fills it with the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout settingsActivity;

  @NonNull
  public final TextView settingsBottomtext;

  @NonNull
  public final TextView settingsCacheSize;

  @NonNull
  public final FrameLayout settingsCheckUpdate;

  /**
   * Kept beside settingsCheckUpdate so that both the row and its progress bar can be reached from
   * this binding.
   */
  @NonNull
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout settingsClearCache;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final FrameLayout aboutFeedback;

  /**
   * A plain View with no cast, like the other two dividers.
   */
  @NonNull
  public final View settingNotifyTurnDivider;

  public SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup aboutEnvironment, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull FrameLayout accountSettings,
      @NonNull TextView adId, @NonNull View notificationDivider,
      @NonNull TextView settingNotifyTurn, @NonNull ConstraintLayout settingNotifyView,
      @NonNull CoordinatorLayout settingsActivity, @NonNull TextView settingsBottomtext,
      @NonNull TextView settingsCacheSize, @NonNull FrameLayout settingsCheckUpdate,
      @NonNull ProgressBar settingsCheckUpdateProgress,
      @NonNull FrameLayout settingsClearCache, @NonNull Toolbar toolbar,
      @NonNull View topDivider, @NonNull FrameLayout aboutFeedback,
      @NonNull View settingNotifyTurnDivider) {
    this.rootView = rootView;
    this.aboutEnvironment = aboutEnvironment;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.accountSettings = accountSettings;
    this.adId = adId;
    this.notificationDivider = notificationDivider;
    this.settingNotifyTurn = settingNotifyTurn;
    this.settingNotifyView = settingNotifyView;
    this.settingsActivity = settingsActivity;
    this.settingsBottomtext = settingsBottomtext;
    this.settingsCacheSize = settingsCacheSize;
    this.settingsCheckUpdate = settingsCheckUpdate;
    this.settingsCheckUpdateProgress = settingsCheckUpdateProgress;
    this.settingsClearCache = settingsClearCache;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.aboutFeedback = aboutFeedback;
    this.settingNotifyTurnDivider = settingNotifyTurnDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no LayoutParams from a parent,
    // and the call cannot reach parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams during inflation. Attaching happens afterwards
   * and only when attachToParent is true, in which case a null parent throws NullPointerException.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RadioGroup is checked first, and its three buttons right after it. A layout missing
      // any environment button fails before the privacy row is checked.
      id = R.id.about_environment;
      RadioGroup aboutEnvironment = (RadioGroup) b_2.n(rootView, id);
      if (aboutEnvironment == null) {
        break missingId;
      }

      // The three radio buttons only need to be present and are not kept; callers reach them
      // through aboutEnvironment.
      id = R.id.about_environment1;
      RadioButton aboutEnvironment1 = (RadioButton) b_2.n(rootView, id);
      if (aboutEnvironment1 == null) {
        break missingId;
      }

      id = R.id.about_environment2;
      RadioButton aboutEnvironment2 = (RadioButton) b_2.n(rootView, id);
      if (aboutEnvironment2 == null) {
        break missingId;
      }

      id = R.id.about_environment3;
      RadioButton aboutEnvironment3 = (RadioButton) b_2.n(rootView, id);
      if (aboutEnvironment3 == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) b_2.n(rootView, id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) b_2.n(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.account_settings;
      FrameLayout accountSettings = (FrameLayout) b_2.n(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adId = (TextView) b_2.n(rootView, id);
      if (adId == null) {
        break missingId;
      }

      // Divider lookups have no cast, so a null result is the only way they fail.
      id = R.id.notification_divider;
      View notificationDivider = b_2.n(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      // The notification arrow and title are required but discarded. Only the toggle label, the
      // row container and the dividers around them are stored.
      id = R.id.setting_notify_right;
      ImageView settingNotifyRight = (ImageView) b_2.n(rootView, id);
      if (settingNotifyRight == null) {
        break missingId;
      }

      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = (TextView) b_2.n(rootView, id);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn;
      TextView settingNotifyTurn = (TextView) b_2.n(rootView, id);
      if (settingNotifyTurn == null) {
        break missingId;
      }

      id = R.id.setting_notify_view;
      ConstraintLayout settingNotifyView = (ConstraintLayout) b_2.n(rootView, id);
      if (settingNotifyView == null) {
        break missingId;
      }

      // No lookup and no id change here, so a missing view later in the sequence is still reported
      // by its own identifier.
      CoordinatorLayout settingsActivity = (CoordinatorLayout) rootView;

      id = R.id.settings_bottomtext;
      TextView settingsBottomtext = (TextView) b_2.n(rootView, id);
      if (settingsBottomtext == null) {
        break missingId;
      }

      id = R.id.settings_cache_size;
      TextView settingsCacheSize = (TextView) b_2.n(rootView, id);
      if (settingsCacheSize == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout settingsCheckUpdate = (FrameLayout) b_2.n(rootView, id);
      if (settingsCheckUpdate == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      ProgressBar settingsCheckUpdateProgress = (ProgressBar) b_2.n(rootView, id);
      if (settingsCheckUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      FrameLayout settingsClearCache = (FrameLayout) b_2.n(rootView, id);
      if (settingsClearCache == null) {
        break missingId;
      }

      // The content LinearLayout is a presence check only; no field holds it.
      id = R.id.settings_content_view;
      LinearLayout settingsContentView = (LinearLayout) b_2.n(rootView, id);
      if (settingsContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = b_2.n(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The app-bar identifier comes from the com.appsflyer.R class, while every other identifier
      // comes from the app's own R. The view is required but not kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.about_feedback;
      FrameLayout aboutFeedback = (FrameLayout) b_2.n(rootView, id);
      if (aboutFeedback == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn_divider;
      View settingNotifyTurnDivider = b_2.n(rootView, id);
      if (settingNotifyTurnDivider == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout again for rootView after all twenty-two lookups
      // pass. settingsActivity received the same cast earlier, so a wrong root type throws
      // ClassCastException at that earlier point.
      return new SettingsBinding((CoordinatorLayout) rootView, aboutEnvironment, aboutPrivacy,
          aboutTerms, accountSettings, adId, notificationDivider, settingNotifyTurn,
          settingNotifyView, settingsActivity, settingsBottomtext, settingsCacheSize,
          settingsCheckUpdate, settingsCheckUpdateProgress, settingsClearCache, toolbar, topDivider,
          aboutFeedback, settingNotifyTurnDivider);
    }
    // For example, if only the feedback row is missing, every earlier lookup succeeds, id is left
    // at R.id.about_feedback, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
