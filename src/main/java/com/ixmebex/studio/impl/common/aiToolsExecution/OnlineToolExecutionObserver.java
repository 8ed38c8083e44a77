/*
 * Ignores the value it receives and launches a coroutine on the stored lifecycle owner. That
 * coroutine gets the same owner, the online tool execution view model and the listener. Each
 * invocation starts another coroutine, and the method returns Unit immediately.
 */
package com.ixmebex.studio.impl.common.aiToolsExecution;

import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.coroutines.CoroutineLauncher;
import androidx.lifecycle.LifecycleOwner;

public final class OnlineToolExecutionObserver implements Function1 {
   public final LifecycleOwner lifecycleOwner;
   public final OnlineToolExecutionViewModel viewModel;
   public final ToolExecutionListener listener;

   public OnlineToolExecutionObserver(LifecycleOwner lifecycleOwner, OnlineToolExecutionViewModel viewModel, ToolExecutionListener listener) {
      this.lifecycleOwner = lifecycleOwner;
      this.viewModel = viewModel;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object value) {
      OnlineToolExecutionViewModel viewModel = this.viewModel;
      ToolExecutionListener listener = this.listener;
      LifecycleOwner lifecycleOwner = this.lifecycleOwner;
      // The owner serves both as the coroutine scope and as an argument, so the launched block can
      // tie its own work to that lifecycle.
      CoroutineLauncher.launch(lifecycleOwner, new OnlineToolsViewExecutor$initObserver$6$1(lifecycleOwner, viewModel, listener, null));
      return Unit.INSTANCE;
   }
}
