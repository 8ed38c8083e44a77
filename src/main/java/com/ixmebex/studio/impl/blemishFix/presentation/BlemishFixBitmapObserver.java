/*
 * Starts the first link of a chain of observers. For each bitmap it receives, it builds a new
 * matrix LiveData from the blemish view model and observes it on the view lifecycle. A
 * BlemishFixScaleBitmapObserver carries the bitmap forward into that observation.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Bitmap;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlemishFixBitmapObserver implements Function1 {
   public final BlemishFixManualFragment fragment;

   public BlemishFixBitmapObserver(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Bitmap bitmap = (Bitmap)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      ((LiveData)CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getMatrixLiveData$1(viewModel, null))).observe(fragment.getViewLifecycleOwner(), new BlemishFixScaleBitmapObserver(fragment, bitmap));
      return Unit.INSTANCE;
   }
}
