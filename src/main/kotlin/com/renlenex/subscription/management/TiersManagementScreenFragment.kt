package com.renlenex.subscription.management

import androidx.fragment.app.Fragment

/** The management of the user's subscription tier. */
class TiersManagementScreenFragment : Fragment()
