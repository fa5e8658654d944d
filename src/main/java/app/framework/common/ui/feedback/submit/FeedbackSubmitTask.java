/*
 * Runs one of two deferred actions chosen by kind. Kind 0 gathers a feedback submission from the
 * fragment: the trimmed text, the reply target, the chosen label type and every attached image,
 * each re-encoded as JPEG and shrunk toward 50 KB, and hands them to the view model's postFeed.
 * Any other kind only clears the loading flag on the account settings view model. Kind 0 opens
 * content streams and compresses bitmaps on whatever thread calls run, and throws
 * FileNotFoundException when an image URI cannot be opened.
 */
package app.framework.common.ui.feedback.submit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.framework.common.ui.settings.account.AccountSettingViewModel;

import app.ui.binding.FeedBackBinding;



import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;


import androidx.viewbinding.ViewBinding;

public final class FeedbackSubmitTask implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public FeedbackSubmitTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() throws FileNotFoundException {
        byte[] byteArray;
        switch (this.kind) {
            case 0:
                final SubmitFeedBackFragment submitFeedBackFragment = (SubmitFeedBackFragment) this.target;
                Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
                SubmitFeedBackViewModel viewModel = submitFeedBackFragment.getViewModel();
                ViewBinding viewBinding = submitFeedBackFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);

                String content = StringsKt.trim(String.valueOf(((FeedBackBinding) viewBinding).feedBackEditInput.getText())).toString();
                // feedId stays 0 unless the fragment is in reply mode, in which case its stored
                // feedId is sent.
                int feedId = 0;
                if (submitFeedBackFragment.reply) {
                    feedId = submitFeedBackFragment.feedId;
                }
                int i = submitFeedBackFragment.feedType;
                String str = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(str, "RELEASE");

                Iterable data = submitFeedBackFragment.getImgAdapter().getData();
                Intrinsics.checkNotNullExpressionValue(data, "mViewImgAdapter.data");
                ArrayList imageItems = new ArrayList();
                // Only ItemImg entries are images; the add entry and any other type in the adapter
                // data are skipped.
                for (Object obj : data) {
                    if (obj instanceof SubmitFeedBackImgAdapter.ItemImg) {
                        imageItems.add(obj);
                    }
                }

                ArrayList eventuallyArrayList = new ArrayList(imageItems.size());
                Iterator it = imageItems.iterator();
                while (it.hasNext()) {
                    SubmitFeedBackImgAdapter.ItemImg itemImg = (SubmitFeedBackImgAdapter.ItemImg) it.next();

                    // An image whose URI cannot be opened throws FileNotFoundException out of run,
                    // which stops the whole submission before postFeed is called.
                    InputStream inputStream = submitFeedBackFragment.requireContext().getContentResolver().openInputStream(itemImg.uri);
                    Bitmap decodeStream;
                    try {
                        decodeStream = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        // The stream is closed whether decoding succeeded or not, and a failure
                        // while closing is ignored.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // A URI that does not decode to a bitmap still adds an empty byte array, so
                    // the list keeps one entry per image item, in adapter order.
                    if (decodeStream != null) {
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Compress to jpeg first.
                        int i2 = 90;
                        decodeStream.compress(Bitmap.CompressFormat.JPEG, i2, byteArrayOutputStream);
                        // Recompress while the image is larger than 50 KB.
                        while (true) {
                            // Size is compared in whole kilobytes by integer division: 52,000
                            // bytes gives 50 and stops, while 52,224 bytes gives 51 and triggers
                            // another pass.
                            if (byteArrayOutputStream.toByteArray().length / 1024 > 50) {
                                byteArrayOutputStream.reset();
                                // Lower the quality by 10 each step and stop once it reaches 10.
                                i2 -= 10;
                                // Qualities tried are 90, 80 and so on down to 20, then 10; the
                                // quality-10 result is kept whatever its size, so the loop always
                                // ends.
                                if (i2 <= 10) {
                                    decodeStream.compress(Bitmap.CompressFormat.JPEG, i2, byteArrayOutputStream);
                                    byteArray = byteArrayOutputStream.toByteArray();
                                    break;
                                }
                                decodeStream.compress(Bitmap.CompressFormat.JPEG, i2, byteArrayOutputStream);
                            } else {
                                byteArray = byteArrayOutputStream.toByteArray();
                                break;
                            }
                        }
                    } else {
                        byteArray = new byte[0];
                    }
                    // Each entry is the last compression result, or the empty array for an
                    // undecodable image.
                    eventuallyArrayList.add(byteArray);
                }

                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(content, "content");
                viewModel.postFeed(content, feedId, i, eventuallyArrayList);

                return;
            default:
                AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) this.target;
                Intrinsics.checkNotNullParameter(accountSettingViewModel, "this$0");
                // Other kinds do nothing but end the loading state on the account settings view
                // model.
                accountSettingViewModel.setLoading(false);
                return;
        }
    }
}
