/*
 * Handles the export step of the HD portrait screen as a Kotlin Function0. When the fragment still
 * has an activity, it first reports an "export" action for the HD_PORTRAIT tool along with the
 * shared image path. It then launches the save coroutine through the fragment's view model. The
 * coroutine is launched whether or not the report ran, and the method always returns Unit.
 */
package com.ixmebex.studio.impl.auto;

import androidx.fragment.app.FragmentActivity;

import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment;
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel;
import com.ixmebex.studio.settings.entity.BeautifyTools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import garteto.reporting.ToolActionReporter;

public final class HdPortraitSaveAction implements Function0 {
   public final HdPortraitFragment fragment;

   public HdPortraitSaveAction(HdPortraitFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int i = HdPortraitFragment.DEFAULT_LABEL;
      final HdPortraitFragment _this = this.fragment;
      FragmentActivity activity = _this.getActivity();
      // getActivity is null once the fragment is detached; in that case only reporting is skipped.
      if(activity != null) {
         ToolActionReporter reporter = (ToolActionReporter)((Lazy)_this.toolActionReporter).getValue();
         BeautifySharedViewModel viewModel = ((BeautifyBaseFragment)_this).getSharedViewModel();
         String imagePath;
         // The path falls back to an empty string when there is no shared view model or it holds
         // no image path, so the reporter never receives null.
         if(viewModel != null && (imagePath = viewModel.getSharedData().imagePath) != null) {
         } else {
            imagePath = "";
         }

         reporter.report(activity, imagePath, BeautifyTools.HD_PORTRAIT.getToolName(), "export");
      }

      ((BeautifyBaseViewModel)_this.getViewModel()).launch(new HdPortraitFragment$onSaveToGalleryButtonClicked$1$2(_this, null));
      return Unit.INSTANCE;
   }
}
