package garteto.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/** Starts the given intent for a result (case 1), which comes back as it is. */
class IntentResultContract(private val type: Int) : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The intent goes out unchanged.
     */
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * The result code and data are wrapped as they came, a cancel included.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
