package com.facebook.appevents.codeless.internal;

import android.content.res.Resources;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.comment.Comment;
import app.comment.CommentBook;
import app.model.Chapter;
import app.model.Image;
import com.elritix.data.comment.network.model.CommentBookModel;
import com.elritix.data.comment.network.model.CommentChapterModel;
import com.elritix.data.comment.network.model.CommentModel;
import com.novanovel.app.R;

/**
 * Static helpers of the app that the shrinker merged into this package: the view lookup of the
 * view bindings, the e-mail form checks, and small mappers.
 */
public final class b_2 {
    private b_2() {
    }

    /** Finds the view with this id among the descendants of rootView (not rootView itself). */
    public static View n(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static boolean z(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A password is 6 to 20 characters long. */
    public static boolean K(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** The e-mail with the name part after its first two characters hidden: ab****@mail.com. */
    public static String p(String email) {
        if (email == null) {
            return "";
        }
        String name = l(email);
        return name.substring(0, Math.min(2, name.length())) + "****" + m(email);
    }

    /** The domain part of the e-mail, from the "@" on; empty when there is none. */
    public static String m(String email) {
        int at = email == null ? -1 : email.lastIndexOf('@');
        return at < 0 ? "" : email.substring(at);
    }

    /** The name part of the e-mail, before the "@". */
    public static String l(String email) {
        if (email == null) {
            return "";
        }
        int at = email.lastIndexOf('@');
        return at < 0 ? email : email.substring(0, at);
    }

    /** The age badge for an age class such as "18+"; classes below 12 or unknown get the all-ages badge. */
    public static int r(String ageClass) {
        int age = 0;
        for (int i = 0; ageClass != null && i < ageClass.length() && Character.isDigit(ageClass.charAt(i)); i++) {
            age = age * 10 + (ageClass.charAt(i) - '0');
        }
        if (age >= 18) {
            return R.drawable.ic_age_class_18;
        } else if (age >= 16) {
            return R.drawable.ic_age_class_16;
        } else if (age >= 12) {
            return R.drawable.ic_age_class_12;
        }
        return R.drawable.ic_age_class_all;
    }

    /** dp to px on the device's screen density. */
    public static float t(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static Comment R(CommentModel model) {
        List<Comment> replay = null;
        if (model.getReplay() != null) {
            replay = new ArrayList<>();
            for (CommentModel reply : model.getReplay()) {
                replay.add(R(reply));
            }
        }
        CommentChapterModel chapter = model.getChapter();
        CommentBookModel book = model.getCommentBook();
        return new Comment(model.getCommentId(), model.getType(), model.getTarget(), model.getTop(),
                model.getGood(), model.getParentId(), model.getUserId(), model.getCommentTitle(),
                model.getCommentContent(), model.getCommentTimeSeconds(), model.getCommentTime(),
                model.getSender(), model.getVoteNum(), model.isVote(), model.getUserNick(),
                model.getUserAvatar(), model.isVip(), model.isAuthor(),
                chapter == null ? null : new Chapter(chapter.getId(), chapter.getBookId(), chapter.getTitle(), 0, 0),
                replay, model.getDiscountVip(),
                book == null ? null : new CommentBook(book.getBookId(), book.getBookName(), book.getBookStatus(),
                        book.getClassName(), book.getBookWords(), book.getCover() == null ? null : new Image(book.getCover().getVert())),
                model.getUserVipLevel(), model.getUserVipType());
    }
}
