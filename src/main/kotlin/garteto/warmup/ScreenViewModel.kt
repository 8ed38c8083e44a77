package garteto.warmup

import androidx.lifecycle.ViewModel

/** The state of a warm-up screen; the advanced warm-up's members come with WarmUpAdvancedFragment, which is not in yet. */
class ScreenViewModel : ViewModel()
