package garteto.replay

import garteto.replaydata.ReplayRepository
import garteto.replaydata.ReplayRequest
import garteto.usecase.CommonUseCase

/** Loads the edit history of a replay challenge's item. */
class ReplayUseCase(private val repository: ReplayRepository, private val params: ReplayRequest.Params) :
    CommonUseCase<String?>() {
    /**
     * Null when no history is stored or the context is gone.
     */
    override fun run(): String? = repository.load(params)
}
