/*
 * Binds a recommended-book card: a ConstraintLayout root with a category label, a chapter block, a
 * cover image, a book name and a StarView rating. The chapter block is a LinearLayout with a
 * PlainTextView for content and a title. bind requires nine ids through b_2.n, including two
 * Barrier helpers that are left out of the holder; the other seven children plus the root become
 * public final fields. The first id that yields null aborts the bind with a NullPointerException
 * carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import group.deny.reader.widget.PlainTextView;

public final class RecommendBookBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView category;

  public final LinearLayout chapterLayout;

  public final PlainTextView chapterContent;

  public final TextView chapterTitle;

  public final ShapeableImageView cover;

  public final TextView bookName;

  public final StarView rating;

  public RecommendBookBinding(ConstraintLayout rootView, TextView category,
      LinearLayout chapterLayout, PlainTextView chapterContent,
      TextView chapterTitle, ShapeableImageView cover,
      TextView bookName, StarView rating) {
    this.rootView = rootView;
    this.category = category;
    this.chapterLayout = chapterLayout;
    this.chapterContent = chapterContent;
    this.chapterTitle = chapterTitle;
    this.cover = cover;
    this.bookName = bookName;
    this.rating = rating;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RecommendBookBinding bind(View rootView) {
    int id;
    missingId: {
      // A Barrier is a ConstraintLayout helper that positions other views rather than drawing
      // anything. Here its presence is checked but it is not stored, so removing it from the XML
      // breaks bind even though no field refers to it.
      Barrier recommendBookBarrier = (Barrier) b_2.n(rootView, R.id.recommend_book_barrier);
      if (recommendBookBarrier == null) {
        id = R.id.recommend_book_barrier;
        break missingId;
      }

      TextView category = (TextView) b_2.n(rootView, R.id.recommend_book_category);
      if (category == null) {
        id = R.id.recommend_book_category;
        break missingId;
      }

      LinearLayout chapterLayout = (LinearLayout) b_2.n(rootView, R.id.recommend_book_chapter);
      if (chapterLayout == null) {
        id = R.id.recommend_book_chapter;
        break missingId;
      }

      PlainTextView chapterContent = (PlainTextView) b_2.n(rootView, R.id.recommend_book_chapter_content);
      if (chapterContent == null) {
        id = R.id.recommend_book_chapter_content;
        break missingId;
      }

      TextView chapterTitle = (TextView) b_2.n(rootView, R.id.recommend_book_chapter_title);
      if (chapterTitle == null) {
        id = R.id.recommend_book_chapter_title;
        break missingId;
      }

      ShapeableImageView cover = (ShapeableImageView) b_2.n(rootView, R.id.recommend_book_cover);
      if (cover == null) {
        id = R.id.recommend_book_cover;
        break missingId;
      }

      // Checked between cover and name, following the id order, so a missing cover barrier is
      // reported only after the category, chapter views and cover were all found.
      Barrier recommendBookCoverBarrier = (Barrier) b_2.n(rootView, R.id.recommend_book_cover_barrier);
      if (recommendBookCoverBarrier == null) {
        id = R.id.recommend_book_cover_barrier;
        break missingId;
      }

      TextView bookName = (TextView) b_2.n(rootView, R.id.recommend_book_name);
      if (bookName == null) {
        id = R.id.recommend_book_name;
        break missingId;
      }

      StarView rating = (StarView) b_2.n(rootView, R.id.recommend_book_rating);
      if (rating == null) {
        id = R.id.recommend_book_rating;
        break missingId;
      }

      // The seven children go to the constructor in field order, and the root is cast to
      // ConstraintLayout unchecked, so another root type throws ClassCastException.
      return new RecommendBookBinding((ConstraintLayout) rootView, category, chapterLayout,
          chapterContent, chapterTitle, cover, bookName, rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
