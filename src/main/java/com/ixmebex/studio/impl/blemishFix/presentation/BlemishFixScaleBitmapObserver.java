/*
 * Forms the middle step of the bitmap chain. For each matrix it receives, it subscribes to the
 * view model's scale-data LiveData on the view lifecycle. It passes that matrix, the fragment and
 * the bitmap captured earlier to a ScaleDataBitmapObserver.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import garteto.blemishfix.ScaleDataBitmapObserver;
import androidx.lifecycle.Observer;

public final class BlemishFixScaleBitmapObserver implements Observer {
   public final BlemishFixManualFragment fragment;
   /**
    * Bitmap captured by BlemishFixBitmapObserver and reused unchanged for every matrix that
    * arrives.
    */
   public final Bitmap bitmap;

   public BlemishFixScaleBitmapObserver(BlemishFixManualFragment fragment, Bitmap bitmap) {
      this.fragment = fragment;
      this.bitmap = bitmap;
   }

   @Override
   public final void onChanged(Object value) {
      Matrix matrix = (Matrix)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      ((LiveData)CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getScaleData$1(viewModel, null))).observe(fragment.getViewLifecycleOwner(), new ScaleDataBitmapObserver(matrix, fragment, this.bitmap));
   }
}
