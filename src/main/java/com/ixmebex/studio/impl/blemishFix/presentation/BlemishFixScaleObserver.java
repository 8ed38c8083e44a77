package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Matrix;

import androidx.lifecycle.s;

import garteto.blemishfix.ScaleDataObserver;
import garteto.lifecycle.Observer;

/**
 * On each matrix, subscribes a ScaleDataObserver that holds that matrix, tied to the fragment's
 * view lifecycle owner.
 */
public final class BlemishFixScaleObserver implements Observer {
   public final BlemishFixManualFragment fragment;

   public BlemishFixScaleObserver(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onMatrixChanged(Object value) {
      // A non-Matrix value throws ClassCastException.
      Matrix matrix = (Matrix)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      ((s)androidx.lifecycle.e.b(null, new BlemishFixManualViewModel$getScaleData$1(viewModel, null), 3)).e(fragment.getViewLifecycleOwner(), new ScaleDataObserver(matrix, fragment));
   }
}
