/*
 * Wraps an already inflated seven-day check-in layout, looking up its views and holding typed
 * references to them, so callers need no lookups of their own. The static bind method walks a
 * fixed list of view ids against the given root. It stops at the first id that yields null and
 * reports that id by its resource name in a NullPointerException. Only when every lookup succeeds
 * does it cast the root to ConstraintLayout and pass the found views to the constructor, which
 * just stores them in final fields. getRoot hands back that same root, so the object is a
 * read-only view holder built once per layout instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind or from a direct constructor call; nothing here inflates a layout,
 * so the caller owns inflation and any attaching to a parent.
 */
public final class CheckInBinding2 implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to ConstraintLayout; bind fails with a
   * ClassCastException if the layout root is of another type.
   */
  public final ConstraintLayout rootView;

  /**
   * Each of the seven days has three view fields: a CardView, a FrameLayout with the checked
   * suffix and an image view. The days are kept in the same name order as the constructor's
   * parameters: five, four, one, seven, six, three, two.
   */
  public final CardView dayFiveCard;

  public final FrameLayout dayFiveChecked;

  public final AppCompatImageView dayFiveIcon;

  public final CardView dayFourCard;

  public final FrameLayout dayFourChecked;

  public final AppCompatImageView dayFourIcon;

  public final CardView dayOneCard;

  public final FrameLayout dayOneChecked;

  public final AppCompatImageView dayOneIcon;

  public final CardView daySevenCard;

  public final FrameLayout daySevenChecked;

  public final AppCompatImageView daySevenIcon;

  public final CardView daySixCard;

  public final FrameLayout daySixChecked;

  public final AppCompatImageView daySixIcon;

  public final CardView dayThreeCard;

  public final FrameLayout dayThreeChecked;

  public final AppCompatImageView dayThreeIcon;

  public final CardView dayTwoCard;

  public final FrameLayout dayTwoChecked;

  public final AppCompatImageView dayTwoIcon;

  /**
   * The seven text view pairs follow the card groups, one reward count and one title per day,
   * again in the five, four, one, seven, six, three, two order.
   */
  public final AppCompatTextView dayFiveRewardsCount;

  public final AppCompatTextView dayFiveTitle;

  public final AppCompatTextView dayFourRewardsCount;

  public final AppCompatTextView dayFourTitle;

  public final AppCompatTextView dayOneRewardsCount;

  public final AppCompatTextView dayOneTitle;

  public final AppCompatTextView daySevenRewardsCount;

  public final AppCompatTextView daySevenTitle;

  public final AppCompatTextView daySixRewardsCount;

  public final AppCompatTextView daySixTitle;

  public final AppCompatTextView dayThreeRewardsCount;

  public final AppCompatTextView dayThreeTitle;

  public final AppCompatTextView dayTwoRewardsCount;

  public final AppCompatTextView dayTwoTitle;

  /**
   * Stores arguments by position only. Many neighbouring parameters share a type, so swapping two
   * of them, for example dayFiveChecked and dayFourChecked, still compiles but binds the wrong
   * view. The argument list in bind must change in step with this signature.
   */
  public CheckInBinding2(ConstraintLayout rootView, CardView dayFiveCard,
      FrameLayout dayFiveChecked, AppCompatImageView dayFiveIcon,
      CardView dayFourCard, FrameLayout dayFourChecked,
      AppCompatImageView dayFourIcon, CardView dayOneCard,
      FrameLayout dayOneChecked, AppCompatImageView dayOneIcon,
      CardView daySevenCard, FrameLayout daySevenChecked,
      AppCompatImageView daySevenIcon, CardView daySixCard,
      FrameLayout daySixChecked, AppCompatImageView daySixIcon,
      CardView dayThreeCard, FrameLayout dayThreeChecked,
      AppCompatImageView dayThreeIcon, CardView dayTwoCard,
      FrameLayout dayTwoChecked, AppCompatImageView dayTwoIcon,
      AppCompatTextView dayFiveRewardsCount, AppCompatTextView dayFiveTitle,
      AppCompatTextView dayFourRewardsCount, AppCompatTextView dayFourTitle,
      AppCompatTextView dayOneRewardsCount, AppCompatTextView dayOneTitle,
      AppCompatTextView daySevenRewardsCount, AppCompatTextView daySevenTitle,
      AppCompatTextView daySixRewardsCount, AppCompatTextView daySixTitle,
      AppCompatTextView dayThreeRewardsCount, AppCompatTextView dayThreeTitle,
      AppCompatTextView dayTwoRewardsCount, AppCompatTextView dayTwoTitle) {
    // No null checks here; bind passes only views it found, but direct callers carry that duty
    // themselves.
    this.rootView = rootView;
    this.dayFiveCard = dayFiveCard;
    this.dayFiveChecked = dayFiveChecked;
    this.dayFiveIcon = dayFiveIcon;
    this.dayFourCard = dayFourCard;
    this.dayFourChecked = dayFourChecked;
    this.dayFourIcon = dayFourIcon;
    this.dayOneCard = dayOneCard;
    this.dayOneChecked = dayOneChecked;
    this.dayOneIcon = dayOneIcon;
    this.daySevenCard = daySevenCard;
    this.daySevenChecked = daySevenChecked;
    this.daySevenIcon = daySevenIcon;
    this.daySixCard = daySixCard;
    this.daySixChecked = daySixChecked;
    this.daySixIcon = daySixIcon;
    this.dayThreeCard = dayThreeCard;
    this.dayThreeChecked = dayThreeChecked;
    this.dayThreeIcon = dayThreeIcon;
    this.dayTwoCard = dayTwoCard;
    this.dayTwoChecked = dayTwoChecked;
    this.dayTwoIcon = dayTwoIcon;
    this.dayFiveRewardsCount = dayFiveRewardsCount;
    this.dayFiveTitle = dayFiveTitle;
    this.dayFourRewardsCount = dayFourRewardsCount;
    this.dayFourTitle = dayFourTitle;
    this.dayOneRewardsCount = dayOneRewardsCount;
    this.dayOneTitle = dayOneTitle;
    this.daySevenRewardsCount = daySevenRewardsCount;
    this.daySevenTitle = daySevenTitle;
    this.daySixRewardsCount = daySixRewardsCount;
    this.daySixTitle = daySixTitle;
    this.dayThreeRewardsCount = dayThreeRewardsCount;
    this.dayThreeTitle = dayThreeTitle;
    this.dayTwoRewardsCount = dayTwoRewardsCount;
    this.dayTwoTitle = dayTwoTitle;
  }

  @Override
  public final View getRoot() {
    // Returns the stored root, the same reference bind received, so callers can attach it or set
    // it as content.
    return rootView;
  }

  /**
   * Requires a root whose subtree contains every one of the thirty-seven ids below. Thirty-five of
   * the found views become fields, while check_rule and tv_title are only checked for presence, so
   * removing either from the layout still makes bind throw.
   */
  public static CheckInBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is assigned before each lookup, it still holds the failed id when the block is
    // left. For example, if day_five is found but day_five_checked returns null, the message names
    // day_five_checked and no later lookups run. A fully successful pass returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // check_rule is required first, so a layout lacking it fails before any day view is
      // examined.
      id = R.id.check_rule;
      // A null result passes the cast and is caught by the check below, but a view of another
      // class under the same id throws ClassCastException rather than the missing-view
      // NullPointerException.
      AppCompatImageButton checkRule = (AppCompatImageButton) CodelessViewLookup.findChildViewById(rootView, id);
      if (checkRule == null) {
        break missingId;
      }

      // Each day's lookups go card, checked, icon, with the days in the same five, four, one,
      // seven, six, three, two order as the fields; this order fixes which id is reported when
      // several are missing.
      id = R.id.day_five;
      CardView dayFiveCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFiveCard == null) {
        break missingId;
      }

      id = R.id.day_five_checked;
      FrameLayout dayFiveChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFiveChecked == null) {
        break missingId;
      }

      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFiveIcon == null) {
        break missingId;
      }

      id = R.id.day_four;
      CardView dayFourCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFourCard == null) {
        break missingId;
      }

      id = R.id.day_four_checked;
      FrameLayout dayFourChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFourChecked == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFourIcon == null) {
        break missingId;
      }

      id = R.id.day_one;
      CardView dayOneCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayOneCard == null) {
        break missingId;
      }

      id = R.id.day_one_checked;
      FrameLayout dayOneChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayOneChecked == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayOneIcon == null) {
        break missingId;
      }

      id = R.id.day_seven;
      CardView daySevenCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySevenCard == null) {
        break missingId;
      }

      id = R.id.day_seven_checked;
      FrameLayout daySevenChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySevenChecked == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySevenIcon == null) {
        break missingId;
      }

      id = R.id.day_six;
      CardView daySixCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySixCard == null) {
        break missingId;
      }

      id = R.id.day_six_checked;
      FrameLayout daySixChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySixChecked == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySixIcon == null) {
        break missingId;
      }

      id = R.id.day_three;
      CardView dayThreeCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayThreeCard == null) {
        break missingId;
      }

      id = R.id.day_three_checked;
      FrameLayout dayThreeChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayThreeChecked == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayThreeIcon == null) {
        break missingId;
      }

      id = R.id.day_two;
      CardView dayTwoCard = (CardView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayTwoCard == null) {
        break missingId;
      }

      id = R.id.day_two_checked;
      FrameLayout dayTwoChecked = (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayTwoChecked == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIcon = (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayTwoIcon == null) {
        break missingId;
      }

      // Text views are checked only after all twenty-one card, checked and icon views succeed,
      // each day's reward count before its title.
      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView dayFiveRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_five_title;
      AppCompatTextView dayFiveTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView dayFourRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_title;
      AppCompatTextView dayFourTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayFourTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView dayOneRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_title;
      AppCompatTextView dayOneTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView daySevenRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_title;
      AppCompatTextView daySevenTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySevenTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView daySixRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_title;
      AppCompatTextView daySixTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (daySixTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView dayThreeRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_title;
      AppCompatTextView dayThreeTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayThreeTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView dayTwoRewardsCount = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayTwoRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_title;
      AppCompatTextView dayTwoTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (dayTwoTitle == null) {
        break missingId;
      }

      // tv_title is the last required id; it must be present even though the binding keeps no
      // field for it.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds, so a missing child is
      // reported even when the root type is also wrong.
      return new CheckInBinding2((ConstraintLayout) rootView, dayFiveCard, dayFiveChecked,
          dayFiveIcon, dayFourCard, dayFourChecked, dayFourIcon, dayOneCard, dayOneChecked,
          dayOneIcon, daySevenCard, daySevenChecked, daySevenIcon, daySixCard, daySixChecked,
          daySixIcon, dayThreeCard, dayThreeChecked, dayThreeIcon, dayTwoCard, dayTwoChecked,
          dayTwoIcon, dayFiveRewardsCount, dayFiveTitle, dayFourRewardsCount, dayFourTitle,
          dayOneRewardsCount, dayOneTitle, daySevenRewardsCount, daySevenTitle, daySixRewardsCount,
          daySixTitle, dayThreeRewardsCount, dayThreeTitle, dayTwoRewardsCount, dayTwoTitle);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name, so a missing day_two_iv yields the
    // prefix followed by that view's qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
