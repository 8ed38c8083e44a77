/*
 * Receives a Boolean flag and builds a fresh matrix LiveData from the blemish view model. It
 * observes that LiveData on the fragment's view lifecycle, handing each matrix to a
 * BlemishFixScaleFlagObserver that carries the flag on to the scale-data step.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.observers.FunctionObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BlemishFixMatrixLiveDataObserver implements Function1 {
   public final BlemishFixManualFragment fragment;

   public BlemishFixMatrixLiveDataObserver(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean flag = (Boolean)value;
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      // A new LiveData is created on each invocation, so repeated flags stack separate
      // observations.
      LiveData liveData = CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getMatrixLiveData$1(viewModel, null));
      LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
      BlemishFixScaleFlagObserver observer = new BlemishFixScaleFlagObserver(fragment, flag);
      // FunctionObserver adapts the Function1 observer to the LiveData Observer interface.
      liveData.observe(viewLifecycleOwner, new FunctionObserver(observer));
      return Unit.INSTANCE;
   }
}
