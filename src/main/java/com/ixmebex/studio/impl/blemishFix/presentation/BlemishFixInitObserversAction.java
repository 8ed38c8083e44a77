/*
 * As a Function0, launches the fragment's init-observers coroutine through CoroutineLauncher,
 * scoped to the fragment, and returns Unit without waiting for the coroutine.
 */
package com.ixmebex.studio.impl.blemishFix.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.coroutines.CoroutineLauncher;

public final class BlemishFixInitObserversAction implements Function0 {
   public final BlemishFixManualFragment fragment;

   public BlemishFixInitObserversAction(BlemishFixManualFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int i = BlemishFixManualFragment.DEFAULT_LABEL;
      BlemishFixManualFragment fragment = this.fragment;
      CoroutineLauncher.launch(fragment, new BlemishFixManualFragment$initObservers$15$1$1$1(fragment, null));
      return Unit.INSTANCE;
   }
}
