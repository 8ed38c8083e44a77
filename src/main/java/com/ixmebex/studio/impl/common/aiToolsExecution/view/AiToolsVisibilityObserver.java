/*
 * Reacts to a visibility Boolean in two steps. It launches a fragment-scoped coroutine with the
 * new visibility. It then updates the current tool's enabled state on the base fragment.
 */
package com.ixmebex.studio.impl.common.aiToolsExecution.view;

import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment;
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.coroutines.CoroutineLauncher;
import kotlin.reflect.KProperty;

public final class AiToolsVisibilityObserver implements Function1 {
   public final ToolModeFragment fragment;

   public AiToolsVisibilityObserver(ToolModeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean visible = (Boolean)value;
      KProperty<Object>[] properties = ToolModeFragment.delegatedProperties;
      ToolModeFragment fragment = this.fragment;
      CoroutineLauncher.launch(fragment, new AiToolsHolderFragment$initObservers$2$1(fragment, visible, null));
      BeautifySharedViewModel sharedViewModel;
      // The tool is enabled only when visible is true and there is no shared view model or it is
      // not busy; visible true with a busy model gives false.
      boolean enabled = visible && ((sharedViewModel = ((BeautifyBaseFragment)fragment).getSharedViewModel()) == null || !sharedViewModel.isBusy());
      ((BeautifyBaseFragment)fragment).updateToolState(fragment.getViewModel().toolState.getTool(), enabled);
      return Unit.INSTANCE;
   }
}
