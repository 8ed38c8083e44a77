/*
 * Passes an email change to EmailUpdateRepo.update inside runInCoroutineScope and returns the
 * EmailUpdateResult that the wrapped call yields.
 */
package com.renlenex.update

import com.renlenex.coroutine.runInCoroutineScope
import garteto.result.EmailUpdateResult
import garteto.update.EmailUpdateRepo
import garteto.update.EmailUpdateUseCase

class EmailUpdateUseCaseImpl(private val updateRepo: EmailUpdateRepo) : EmailUpdateUseCase {
    override suspend fun updateEmail(email: String): EmailUpdateResult = runInCoroutineScope { updateRepo.update(email) }
}
