package com.renlenex.nux.impl.presenter.success

import androidx.fragment.app.Fragment

/** The new-user popup's success page, under the analytics context of its arguments. */
class SuccessFragment : Fragment()
