/*
 * Builds slide animations for the top panel, the bottom panel and a given view, each running from
 * an offset equal to its own height back to 0. It then launches a fragment-scoped coroutine that
 * receives all three animations and the visible flag. Nothing happens when the fragment has no
 * view.
 */
package com.ixmebex.studio.impl.common.aiToolsExecution.view;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.animation.TranslationRange;
import garteto.animation.ViewAnimation;
import garteto.binding.ToolsPanelBinding;
import garteto.coroutines.CoroutineLauncher;

public final class AiToolsAnimateAction implements Function1 {
   public final ToolModeFragment fragment;
   public final ToolsPanelBinding binding;
   public final boolean visible;

   public AiToolsAnimateAction(ToolModeFragment fragment, ToolsPanelBinding binding, boolean visible) {
      this.fragment = fragment;
      this.binding = binding;
      this.visible = visible;
   }

   @Override
   public final Object invoke(Object value) {
      View view = (View)value;
      ToolModeFragment fragment = this.fragment;
      // Skipped after the fragment's view is destroyed; the method still returns Unit.
      if(fragment.getView() != null) {
         ToolsPanelBinding binding = this.binding;
         // The top panel is offset upward by its height; for a height of 120 the range runs from
         // -120 to 0.
         TranslationRange topRange = new TranslationRange(-(float)binding.topPanel.getHeight(), 0.0F);
         // Each view is held through a WeakReference, so a pending animation does not keep the
         // view from being collected.
         ViewAnimation topAnimation = new ViewAnimation(new WeakReference(binding.topPanel), topRange);
         View bottomPanel = binding.bottomPanel;
         // The bottom panel and the passed view are offset downward by their own heights, so they
         // slide in from below.
         TranslationRange bottomRange = new TranslationRange(bottomPanel.getHeight(), 0.0F);
         ViewAnimation bottomAnimation = new ViewAnimation(new WeakReference(bottomPanel), bottomRange);
         TranslationRange viewRange = new TranslationRange(view.getHeight(), 0.0F);
         ViewAnimation viewAnimation = new ViewAnimation(new WeakReference(view), viewRange);
         CoroutineLauncher.launch(fragment, new AiToolsHolderFragment$animate$1$1$1$1(fragment, topAnimation, bottomAnimation, viewAnimation, this.visible, null));
      }

      return Unit.INSTANCE;
   }
}
