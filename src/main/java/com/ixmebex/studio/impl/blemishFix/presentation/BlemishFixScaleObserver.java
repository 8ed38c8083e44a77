/*
 * Handles the matrix-only variant of the scale step. For each matrix, it subscribes to scale-data
 * LiveData on the fragment's view lifecycle and routes emissions to a ScaleDataObserver holding
 * the matrix and fragment. No bitmap or flag is involved.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Matrix;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import garteto.blemishfix.ScaleDataObserver;
import androidx.lifecycle.Observer;

public final class BlemishFixScaleObserver implements Observer {
   public final BlemishFixManualFragment fragment;

   public BlemishFixScaleObserver(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      Matrix matrix = (Matrix)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      ((LiveData)CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getScaleData$1(viewModel, null))).observe(fragment.getViewLifecycleOwner(), new ScaleDataObserver(matrix, fragment));
   }
}
