/*
 * Handles the flag branch of the scale chain. Given a matrix, it subscribes to the view model's
 * scale-data LiveData on the fragment's view lifecycle. Each emission goes to a
 * ScaleDataFlagHandler holding the matrix, the fragment and the flag captured by
 * BlemishFixMatrixLiveDataObserver.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import android.graphics.Matrix;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.observers.FunctionObserver;
import garteto.blemishfix.ScaleDataFlagHandler;
import androidx.lifecycle.LifecycleOwner;

public final class BlemishFixScaleFlagObserver implements Function1 {
   public final BlemishFixManualFragment fragment;
   /**
    * Boxed flag stored as received and handed on unchanged.
    */
   public final Boolean flag;

   public BlemishFixScaleFlagObserver(BlemishFixManualFragment fragment, Boolean flag) {
      this.fragment = fragment;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object value) {
      Matrix matrix = (Matrix)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      LiveData liveData = CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getScaleData$1(viewModel, null));
      LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
      // The handler takes the matrix, the constant 0, the fragment and the flag; FunctionObserver
      // adapts it for LiveData.
      ScaleDataFlagHandler handler = new ScaleDataFlagHandler(matrix, 0, fragment, this.flag);
      liveData.observe(viewLifecycleOwner, new FunctionObserver(handler));
      return Unit.INSTANCE;
   }
}
