/*
 * Binds a notice dialog layout with a ConstraintLayout root. bind requires seven child IDs, in
 * order cl_1, iv_top, notice_check, notice_content, notice_tips_left_btn, notice_tips_right_btn
 * and notice_title. It keeps only the check box and the two tip buttons. The first null lookup
 * raises a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * A view binding for the notice dialog layout.
 */
public final class NoticeDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout only after all seven checks pass.
   */
  public final ConstraintLayout rootView;

  // R.id.notice_check
  public final CheckBox noticeCheck;

  // R.id.notice_tips_left_btn
  public final ImageView noticeTipsLeftBtn;

  // R.id.notice_tips_right_btn
  public final TextView noticeTipsRightBtn;

  public NoticeDialogBinding(
      ConstraintLayout rootView,
      CheckBox noticeCheck,
      ImageView noticeTipsLeftBtn,
      TextView noticeTipsRightBtn) {
    this.rootView = rootView;
    this.noticeCheck = noticeCheck;
    this.noticeTipsLeftBtn = noticeTipsLeftBtn;
    this.noticeTipsRightBtn = noticeTipsRightBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Nested null checks make the order matter. If both iv_top and notice_title are missing, only
   * iv_top appears in the error.
   */
  public static NoticeDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // cl_1, iv_top, notice_content and notice_title must be present, but they are not stored.
      id = R.id.cl_1;
      ConstraintLayout cl1 = (ConstraintLayout) b_2.n(rootView, R.id.cl_1);
      if (cl1 != null) {
        id = R.id.iv_top;
        ImageView ivTop = (ImageView) b_2.n(rootView, R.id.iv_top);
        if (ivTop != null) {
          id = R.id.notice_check;
          CheckBox noticeCheck = (CheckBox) b_2.n(rootView, R.id.notice_check);
          if (noticeCheck != null) {
            id = R.id.notice_content;
            TextView noticeContent = (TextView) b_2.n(rootView, R.id.notice_content);
            if (noticeContent != null) {
              id = R.id.notice_tips_left_btn;
              ImageView noticeTipsLeftBtn = (ImageView) b_2.n(rootView, R.id.notice_tips_left_btn);
              if (noticeTipsLeftBtn != null) {
                id = R.id.notice_tips_right_btn;
                TextView noticeTipsRightBtn = (TextView) b_2.n(rootView, R.id.notice_tips_right_btn);
                if (noticeTipsRightBtn != null) {
                  id = R.id.notice_title;
                  TextView noticeTitle = (TextView) b_2.n(rootView, R.id.notice_title);
                  if (noticeTitle != null) {
                    // Only three of the seven found views become fields. The rest served solely to
                    // confirm that the layout has them.
                    return new NoticeDialogBinding((ConstraintLayout) rootView, noticeCheck, noticeTipsLeftBtn,
                        noticeTipsRightBtn);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id holds the ID of the lookup that failed, because it is set before each lookup and left
    // unchanged on a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
