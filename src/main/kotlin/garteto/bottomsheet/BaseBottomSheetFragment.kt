package garteto.bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that names the context its dependencies are resolved with. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * requireContext throws before the sheet is attached; subclasses may override this to supply
     * another context.
     */
    open fun provideContext(): Context = requireContext()
}
