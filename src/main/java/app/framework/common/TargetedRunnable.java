/*
 * Runs one deferred call on a view model chosen by kind. Kind 0 casts the target to
 * BaseFragmentViewModel and passes the argument to its state's update. Every other kind casts the
 * target to BookReaderViewModel and loads paragraph comments for the argument. The target must
 * match its kind, or the cast throws ClassCastException when run.
 */
package app.framework.common;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.reader.BookReaderViewModel;

import kotlinx.coroutines.d0_2;

public final class TargetedRunnable implements Runnable {
   // Selects which view model type the target is and what is run on it.
   public final int kind;
   public final ViewModel target;
   public final int argument;

   public TargetedRunnable(ViewModel target, int argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         BaseFragmentViewModel viewModel = (BaseFragmentViewModel)this.target;
         int argument = this.argument;
         d0_2.k(viewModel, "this$0");
         viewModel.state.update(argument);
         return;
      }
      default: {
         BookReaderViewModel viewModel = (BookReaderViewModel)this.target;
         int argument = this.argument;
         d0_2.k(viewModel, "this$0");
         viewModel.loadParagraphComments(argument);
      }
      }
   }
}
