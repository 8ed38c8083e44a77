/*
 * Implements UserSession on top of a user cache, where the cached User, or User.EMPTY if none, is
 * re-read on every getUser call. refreshUser loads the user from the network inside a lifecycle
 * coroutine, stores it and broadcasts it. logout overwrites the cache with EMPTY, clears the token
 * and caches, and queues file deletions. Both flows go through notifyUserUpdate, which re-saves
 * the user, syncs the API key, sets the analytics user id and notifies content observers.
 */
package com.renlenex.user.userstate

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.facebook.internal.M
import com.google.android.gms.tasks.Tasks
import com.renlenex.localnotification.NotifierActions
import com.renlenex.logger.PALog
import com.renlenex.user.model.User
import com.renlenex.user.service.UpdateUserObserver
import java.io.File
import kotlinx.coroutines.launch
import garteto.analytics.LocationInfo
import garteto.executors.TaskExecutors
import garteto.network.NetworkUtils
import garteto.notifier.ActionNotifier
import garteto.preferences.Preferences
import garteto.provider.UserContract
import garteto.result.RequestResult
import garteto.tasks.DeleteFileTask
import garteto.tasks.DeleteNetworkCacheTask
import garteto.token.TokenUseCase
import garteto.usersession.UserRequestCallback
import garteto.usersession.UserSession
import garteto.userusecase.GetUserUseCase
import garteto.userusecase.UserCacheUseCase

internal class UserStateManager(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val actionNotifier: ActionNotifier,
    private val userCacheUseCase: UserCacheUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val tokenUseCase: TokenUseCase,
    private val preferencesService: Preferences,
) : UserSession {

    /**
     * Replaced by each refreshUser call that gets past its early return; if it is null, the result
     * is only cached and broadcast.
     */
    private var requestCallback: UserRequestCallback? = null

    override fun logout(logoutAction: () -> Unit) {
        // Saving EMPTY first means notifyUserUpdate sees a logged-out user, so the analytics id
        // becomes -1 and observers see the cleared state.
        userCacheUseCase.saveUser(User.EMPTY)
        notifyUserUpdate()
        tokenUseCase.clearToken()
        userCacheUseCase.clearCache()
        val cacheDir = File(context.cacheDir, "network")
        val executor = TaskExecutors.getExecutor(UserStateManager::class.java.simpleName)
        // The deletions run on executors through Tasks.call and are not awaited, so logoutAction
        // may run before the files are gone.
        Tasks.call(executor, DeleteNetworkCacheTask(cacheDir))
        M.d(context)
        val outputFile = File(context.externalCacheDir, "pa_notifications_info.txt")
        val deleteFileExecutor = TaskExecutors.getExecutor(UserStateManager::class.java.simpleName)
        Tasks.call(deleteFileExecutor, DeleteFileTask(outputFile))
        preferencesService.remove("ad_remover_enabled")
        logoutAction.invoke()
    }

    override fun isLoggedIn(): Boolean {
        // Logged in needs a non-EMPTY user plus either a non-empty key or a stored token, so a
        // cached user with a null key and no token counts as logged out.
        return getUser() != User.EMPTY &&
                (!getUser().key.isNullOrEmpty() || tokenUseCase.hasToken())
    }

    override fun syncApiKey() {
        userCacheUseCase.updateApiKey(userCacheUseCase.getApiKey())
    }

    override fun refreshUser(
        lifecycle: Lifecycle,
        callback: UserRequestCallback?,
        logoutAction: () -> Unit,
    ) = lifecycle.coroutineScope.launch {
        // With no cached user or no network, the coroutine returns without calling or storing the
        // callback.
        if (getUser() == User.EMPTY || !NetworkUtils.isConnected(context)) {
            return@launch
        }
        requestCallback = callback
        // The lambda passed to loadUser runs a full logout; GetUserUseCase decides when to invoke
        // it.
        when (val result = getUserUseCase.loadUser { logout(logoutAction) }) {
            is RequestResult.FailureResult -> {
                val exception = result.exception
                PALog.log("User", "Failed to load user" + exception.localizedMessage)
                requestCallback?.onFailure(result.exception)
            }

            is RequestResult.Success -> {
                val user = result.value
                userCacheUseCase.saveUser(user)
                // The cache is updated and observers are signalled before the callback sees the
                // user.
                notifyUserUpdate()
                actionNotifier.notifyAction(NotifierActions.ACTION_UPDATE_USER)
                actionNotifier.postAction(NotifierActions.ACTION_UPDATE_USER)
                requestCallback?.onSuccess(user)
            }
        }
    }

    override fun notifyUserUpdate() {
        userCacheUseCase.saveUser(getUser())
        actionNotifier.notifyAction(NotifierActions.ACTION_UPDATE_USER_SHOP_ITEMS)
        getUser().key
        syncApiKey()
        // Analytics gets -1 instead of the id whenever isLoggedIn is false.
        val userID = if (isLoggedIn()) getUser().id else -1L
        LocationInfo.setUserId(userID)
        // The observer's Handler uses the calling thread's looper, or the main looper on threads
        // that have none.
        contentResolver.notifyChange(
            UserContract.CONTENT_URI,
            UpdateUserObserver(Handler(Looper.myLooper() ?: Looper.getMainLooper()))
        )
    }

    override fun getUser(): User {
        // A missing cached user is reported as User.EMPTY, which this class compares against
        // instead of null.
        return userCacheUseCase.getUser() ?: User.EMPTY
    }

    override fun getUserId(): Long {
        return getUser().id
    }
}
