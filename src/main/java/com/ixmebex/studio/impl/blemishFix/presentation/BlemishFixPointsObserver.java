/*
 * Ignores the value it receives and subscribes to the view model's manual-points LiveData on the
 * fragment's view lifecycle. Each emission goes to a ManualPointsHandler built from the fragment.
 * Every call creates a new LiveData and a new subscription.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.observers.FunctionObserver;
import garteto.blemishfix.ManualPointsHandler;
import androidx.lifecycle.LifecycleOwner;

public final class BlemishFixPointsObserver implements Function1 {
   public final BlemishFixManualFragment fragment;

   public BlemishFixPointsObserver(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      BlemishFixManualViewModel viewModel = fragment.getBlemishViewModel();
      LiveData liveData = CoroutineLiveDataKt.liveData(new BlemishFixManualViewModel$getManualPoints$1(viewModel, null));
      LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
      // The handler is constructed with the fragment and the constant 1; it is wrapped in
      // FunctionObserver so LiveData can call it.
      ManualPointsHandler handler = new ManualPointsHandler(fragment, 1);
      liveData.observe(viewLifecycleOwner, new FunctionObserver(handler));
      return Unit.INSTANCE;
   }
}
