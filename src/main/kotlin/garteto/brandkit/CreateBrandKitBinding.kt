package garteto.brandkit

import android.view.View

/** The create-brand-kit sheet's views: the kit's name field. */
class CreateBrandKitBinding(val nameInput: View)
