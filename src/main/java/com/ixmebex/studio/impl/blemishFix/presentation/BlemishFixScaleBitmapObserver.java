package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.lifecycle.s;

import garteto.blemishfix.ScaleDataBitmapObserver;
import garteto.lifecycle.Observer;

/**
 * Second stage after BlemishFixBitmapObserver: pairs the captured bitmap with each incoming matrix
 * for the scale-data step.
 */
public final class BlemishFixScaleBitmapObserver implements Observer {
   public final BlemishFixManualFragment fragment;
   public final Bitmap bitmap;

   public BlemishFixScaleBitmapObserver(BlemishFixManualFragment fragment, Bitmap bitmap) {
      this.fragment = fragment;
      this.bitmap = bitmap;
   }

   @Override
   public final void onMatrixChanged(Object value) {
      // A non-Matrix value throws ClassCastException.
      Matrix matrix = (Matrix)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      ((s)androidx.lifecycle.e.b(null, new BlemishFixManualViewModel$getScaleData$1(viewModel, null), 3)).e(fragment.getViewLifecycleOwner(), new ScaleDataBitmapObserver(matrix, fragment, this.bitmap));
   }
}
