package garteto.injection

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Koin parameters that hand a view model's saved state to what it injects. */
class SavedStateParameters(private val savedStateHandle: SavedStateHandle, private val index: Int) : () -> ParametersHolder {
    /**
     * The handle is the only parameter, so definitions read it at position 0.
     */
    override fun invoke(): ParametersHolder = parametersOf(savedStateHandle)
}
