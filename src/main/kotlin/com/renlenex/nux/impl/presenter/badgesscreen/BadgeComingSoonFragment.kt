package com.renlenex.nux.impl.presenter.badgesscreen

import androidx.fragment.app.Fragment

/** The badges page that is not open yet; its arguments carry "analytics_context". */
class BadgeComingSoonFragment : Fragment()
