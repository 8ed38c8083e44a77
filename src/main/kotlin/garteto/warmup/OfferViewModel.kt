/*
 * Fetches a touch point's warm-up offer from the repository in the view model's scope and keeps
 * the latest one for collectors.
 */
package garteto.warmup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.warmup.MobileActivationWarmUpEntity
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The mobile-activation warm-up offer of a touch point, from [repo]; [sourceSid] is this screen's session. */
class OfferViewModel(private val repo: MobileActivationWarmUpRepo) : ViewModel() {
    val sourceSid = AtomicReference(UUID.randomUUID().toString())
    private val state = MutableStateFlow<MobileActivationWarmUpEntity?>(null)
    /**
     * Hides the initial null, so collectors wait until the first fetch emits.
     */
    val data: Flow<MobileActivationWarmUpEntity> = state.filterNotNull()

    /**
     * Each call starts another collection that later calls do not cancel; whichever flow emits
     * last sets the shown entity, until the scope ends.
     */
    fun getData(touchPoint: String?) {
        viewModelScope.launch {
            repo.fetchMobileActivationWarmUpData(touchPoint ?: "default").collect { state.value = it }
        }
    }
}
