/*
 * Turns the share dialog's intents and startup action into calls on the invitation and public-link
 * managers, and reports the outcomes as state effects and one-shot labels such as toasts, copied
 * links and role pickers. Most network paths follow one pattern: dispatch Loading with the
 * triggering intent, await the manager's OperationResult, publish a success or error toast, then
 * dispatch Done. The store's State is read through getState at each step, not cached, so values
 * reflect effects dispatched earlier in the same call. Startup loads the private invitation list
 * and the existing public link in parallel. Failures become error toasts whose text depends on the
 * exception type.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.store

import androidx.annotation.StringRes
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.mvi.coroutines.SuspendExecutor
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.manager.publiclink.PublicLinkData
import com.renlenex.userProjects.internal.shareLink.shareWith.adapter.InvitedUserUiModel
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore.State
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore.State.CopyLinkPermissionState
import com.renlenex.userProjects.internal.utils.LinkSharingException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garteto.mapper.UsersEmailsToSettingsJsonMapper
import garteto.optionsmenu.OptionsMenuAnalyticsManager
import garteto.paging.PagedItems
import garteto.publiclink.PublicLinkManager
import garteto.result.OperationResult
import garteto.result.OperationResult.FailureResult
import garteto.result.OperationResult.Success
import garteto.sharelink.ShareLinkManager
import garteto.strings.StringsService
import garteto.toast.ToastAnalyticsModel

/**
 * The file uid given here is the only file these calls target, and every manager request is scoped
 * to it.
 */
internal class ShareWithExecutor(
    private val fileUid: String,
    private val stringsService: StringsService,
    private val shareLinkManager: ShareLinkManager,
    private val publicLinkManager: PublicLinkManager,
    private val optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager,
    private val usersEmailsToSettingsJsonMapper: UsersEmailsToSettingsJsonMapper,
) : SuspendExecutor<Intent, Action, State, Effect, Label>() {

    /**
     * The only action, CreateInfo, records that the share option was opened and then loads the
     * initial data.
     */
    override suspend fun handleAction(action: Action, getState: () -> State) {
        when (action) {
            Action.CreateInfo -> {
                val state = getState()
                val analyticParams = state.analyticsParams

                optionsMenuAnalyticsManager.trackOptionAction(
                    OptionType.SHARE_WITH.actionName,
                    analyticParams.trackKey,
                    analyticParams.currentPage,
                    analyticParams.objectId,
                    analyticParams.subObjectId,
                    state.origin,
                    analyticParams.isLightRoom
                )

                // Suspends until both parallel loads have finished, because the member
                // loadInitialData wraps them in coroutineScope.
                loadInitialData()
            }
        }
    }

    override suspend fun handleIntent(intent: Intent, getState: () -> State) {
        when (intent) {
            is Intent.Close -> {
                optionsMenuAnalyticsManager.trackAction(
                    action = SourceParam.CLOSE.getValue(),
                )
            }

            is Intent.InviteUsers -> {
                // Tracking runs before the guard in inviteUsersAsByRole. So an invite attempt is
                // counted even when the users result is a failure or an empty list.
                trackSendInvitation(
                    role = getState().selectedRole,
                    users = intent.users
                )
                inviteUsersAsByRole(intent, getState)
            }

            is Intent.ResendInvitation -> {
                requestReInvite(intent, getState)
            }

            is Intent.UpdateInvitation -> {
                updateInvitationByRole(intent, getState)
            }

            is Intent.RemoveInvitation -> {
                removeInvitation(intent, getState)
            }

            is Intent.LoadMore -> {
                loadMoreInvitations(getState)
            }

            is Intent.CopyInvitationLink -> {
                copyInvitationLink(getState, intent)
            }

            is Intent.CopyLinkPermissionChanged -> {
                val currentState = getState().copyLinkPermissionState
                val newPermissionState = intent.permission
                // An existing link is only re-requested when its role actually changes
                if (currentState is CopyLinkPermissionState.Empty || newPermissionState.role != currentState.role) {
                    // The new permission is dispatched before the request, so the UI shows it at
                    // once. If creating the link fails, requestPublicLinkByRole dispatches
                    // currentState again, which rolls the change back.
                    dispatch(Effect.CopyLinkPermission(newPermissionState))
                    requestPublicLinkByRole(newPermissionState.role, currentState)
                }
            }

            is Intent.RoleChanged -> {
                intent.role?.let {
                    dispatch(Effect.RoleSelected(it))
                }
            }

            is Intent.InvitedUserSelected -> {
                // A user without an id is ignored silently, because the label needs an invitation
                // id to act on.
                val invitationId = intent.user.id ?: return
                // Any status other than COMMENTER maps to the VIEWER role.
                val role = if (intent.user.status == InvitedUserUiModel.Status.COMMENTER) {
                    RoleResponse.Role.COMMENTER
                } else {
                    RoleResponse.Role.VIEWER
                }
                val state = getState()
                // Editing is offered only when editing is enabled for the dialog and the user row
                // itself is editable.
                val isEditable = state.isEditingEnabled && state.isUserEditable
                publish(
                    Label.UserClicked(
                        invitationState = intent.user.invitationState,
                        role = role,
                        invitationId = invitationId,
                        email = intent.user.email,
                        isEditable = isEditable,
                    )
                )

            }

            is Intent.ToggleOption -> {
                val state = getState()
                // forCopyLink chooses between editing the public link's role and changing the role
                // used for new email invites.
                if (intent.forCopyLink) {
                    publish(
                        Label.RoleEdited(
                            role = state.copyLinkPermissionState.role,
                            isEditingEnabled = state.isEditingEnabled
                        )
                    )
                } else {
                    publish(Label.RoleChanged(state.selectedRole))
                }
            }
        }
    }

    /**
     * A failed lookup dispatches nothing, so the copy-link state stays as it was, which is Empty
     * at startup, and a later copy creates the link on demand.
     */
    internal suspend fun getCreatedPublicInvitation() {
        val invitationResult = publicLinkManager.getPublicLink(fileUid)
        if (invitationResult is Success) {
            val invitation =
                invitationResult.data
            dispatch(Effect.CopyLinkPermission(CopyLinkPermissionState.Ready(invitation)))
        }
    }

    private suspend fun copyInvitationLink(
        getState: () -> State,
        intent: Intent.CopyInvitationLink,
    ) {
        optionsMenuAnalyticsManager.trackAction(
            action = OptionType.COPY_LINK.actionName,
        )

        val invitationLinkState = getState().copyLinkPermissionState
        // Empty means no link exists yet, so one is created with the requested role before
        // copying. Ready copies the stored link directly, and any other state is ignored.
        when (invitationLinkState) {
            is CopyLinkPermissionState.Empty -> {
                dispatch(Effect.Loading(intent))
                // A null previous state tells requestPublicLinkByRole not to roll back or show an
                // error on failure, because showError below reports it.
                when (val result: OperationResult<PublicLinkData> =
                    requestPublicLinkByRole(intent.role, null)
                ) {
                    is Success -> onLinkCopied(result.data.link)
                    is FailureResult -> showError(result.exception)
                }
                // Done is dispatched on both outcomes, so loading ends even after a failure.
                dispatch(Effect.Done)
            }

            is CopyLinkPermissionState.Ready -> onLinkCopied(invitationLinkState.publicLinkData.link)
            else -> Unit
        }
    }

    private suspend fun inviteUsersAsByRole(
        intent: Intent.InviteUsers,
        getState: () -> State,
    ) {
        val role = getState().selectedRole
        val usersOperationResult = intent.users
        // A failed email parse and an empty list are rejected alike, with an error toast and
        // without any Loading effect.
        if (usersOperationResult !is Success || usersOperationResult.data.isEmpty()) {
            publish(
                Label.Toast(
                    type = Label.Toast.Type.ERROR,
                    message = stringsService.getString(R.string.social_network_chat_text_number_bad_format, ""),
                    analyticsModel = createAnalytics(
                        action = "unable_to_invite_user",
                        analyticParams = getState().analyticsParams
                    )
                )
            )
            return
        }
        dispatch(Effect.Loading(intent))
        when (val inviteUsersResult =
            shareLinkManager.inviteUsers(
                fileUid, usersOperationResult.data, role
            )) {
            is Success -> {
                val invitedUsers = usersOperationResult.data
                // Chooses the toast text by count. For example, with users a, b and c, the first
                // string is formatted with a and 2, the number of others. With a and b, the second
                // string gets only a. With a single user, the third string gets that user.
                val message = when {
                    invitedUsers.size > 2 -> {
                        stringsService.getString(
                            R.string.invite_share_link_modal_mail_sent_title,
                            ""
                        ).format(
                            invitedUsers[0],
                            invitedUsers.size - 1
                        )
                    }

                    invitedUsers.size == 2 -> {
                        stringsService.getString(
                            R.string.invite_share_modal_mail_sent_title,
                            ""
                        )
                            .format(
                                invitedUsers[0]
                            )
                    }

                    else -> {
                        stringsService.getString(
                            R.string.invite_share_mail_sent_title,
                            ""
                        )
                            .format(
                                invitedUsers[0]
                            )
                    }
                }
                publish(
                    Label.Toast(
                        type = Label.Toast.Type.SUCCESS,
                        message = message,
                        analyticsModel = createAnalytics(
                            action = "email_invited",
                            analyticParams = getState().analyticsParams
                        ),
                        withRefresh = true
                    )
                )

                // Reloads the whole private list so the new invitees appear. The toast's
                // withRefresh flag is set on the same path.
                loadPrivateInvitations()
            }

            is FailureResult -> emitError(
                inviteUsersResult.exception, R.string.social_network_chat_text_number_bad_format,
                analyticsModel = createAnalytics(action = "unable_to_invite_user", analyticParams = getState().analyticsParams)
            )
        }
        dispatch(Effect.Done)
    }

    private suspend fun requestReInvite(
        intent: Intent.ResendInvitation,
        getState: () -> State,
    ) {
        val email = intent.email
        // A null or blank email fails before any network call, so no Loading effect is dispatched.
        if (email.isNullOrBlank()) {
            publish(
                Label.Toast(
                    type = Label.Toast.Type.ERROR,
                    message = stringsService.getString(R.string.social_network_chat_text_number_bad_format, ""),
                    analyticsModel = createAnalytics(
                        action = "unable_to_reinvite_user",
                        analyticParams = getState().analyticsParams
                    )
                )
            )
            return
        }

        dispatch(Effect.Loading(intent))

        val emails = listOf(email)

        // Resending reuses inviteUsers with a single-element list and the role carried by the
        // intent, not the dialog's selected role.
        when (val result =
            shareLinkManager.inviteUsers(
                fileUid, emails, intent.role
            )) {
            is Success -> {
                publish(
                    Label.Toast(
                        type = Label.Toast.Type.SUCCESS,
                        message = stringsService.getString(R.string.invitation_share_link_modal_email_resent_title, ""),
                        analyticsModel = createAnalytics("email_invite_resent", getState().analyticsParams),
                    )
                )
            }

            is FailureResult -> emitError(
                result.exception, R.string.social_network_chat_text_number_bad_format,
                analyticsModel = createAnalytics("unable_to_reinvite_user", getState().analyticsParams)
            )
        }
        dispatch(Effect.Done)
    }

    private suspend fun updateInvitationByRole(
        intent: Intent.UpdateInvitation,
        getState: () -> State,
    ) {
        dispatch(Effect.Loading(intent))
        when (val result =
            shareLinkManager.updateInvitation(
                intent.invitationId, intent.role
            )) {
            is Success -> {
                // Only the matching row's status changes, to COMMENTER or otherwise VIEWER, taken
                // from displayRole rather than the role sent to the server. If the current
                // invitations hold no items, nothing is dispatched.
                val invitations = getState().invitations.items()?.map {
                    if (it.id == intent.invitationId) {
                        it.copy(
                            status = if (intent.displayRole == RoleResponse.Role.COMMENTER) {
                                InvitedUserUiModel.Status.COMMENTER
                            } else {
                                InvitedUserUiModel.Status.VIEWER
                            }
                        )
                    } else it
                }
                if (invitations != null) {
                    dispatch(
                        Effect.InvitationsUpdated(
                            PagedItems(invitations).apply {
                                // Carries the existing next-page cursor over so paging can
                                // continue after the in-place edit.
                                nextPage = (getState().invitations as? PagedItems<*>)?.nextPage
                            }
                        )
                    )
                }
                val message =
                    stringsService.getString(R.string.invitation_share_link_modal_email_role_updated_title, "")
                publish(
                    Label.Toast(
                        type = Label.Toast.Type.SUCCESS,
                        message = message,
                        analyticsModel = createAnalytics(
                            action = "email_invite_resent",
                            analyticParams = getState().analyticsParams
                        )
                    )
                )
            }

            is FailureResult -> emitError(
                result.exception, R.string.social_network_chat_text_number_bad_format,
                analyticsModel = createAnalytics(
                    action = "unable_to_invite_user",
                    analyticParams = getState().analyticsParams
                )
            )
        }
        dispatch(Effect.Done)
    }

    private suspend fun removeInvitation(
        intent: Intent.RemoveInvitation,
        getState: () -> State,
    ) {
        val invitationId = intent.invitationId
        // A missing id produces a generic error toast without analytics, and no request is made.
        if (invitationId.isNullOrBlank()) {
            val unknownErrorMessage =
                stringsService.getString(R.string.support_unknown_error_message, "")
            publish(
                Label.Toast(
                    type = Label.Toast.Type.ERROR,
                    message = unknownErrorMessage
                )
            )
            return
        }

        dispatch(Effect.Loading(intent))
        when (val result = shareLinkManager.deleteInvitation(invitationId)) {
            is Success -> {
                val message =
                    stringsService.getString(R.string.invitation_share_link_modal_email_removed_title, "")
                publish(
                    Label.Toast(
                        type = Label.Toast.Type.SUCCESS,
                        message = message,
                        analyticsModel = createAnalytics(
                            action = "removed_successfully",
                            analyticParams = getState().analyticsParams
                        )
                    )
                )
                val invitations =
                    getState().invitations.items().orEmpty().toMutableList().apply {
                        val index = indexOfFirst { it.id == invitationId }
                        if (index >= 0) {
                            removeAt(index)
                        }
                    }

                dispatch(
                    Effect.InvitationsModified(
                        PagedItems(invitations).apply {
                            nextPage = (getState().invitations as? PagedItems<*>)?.nextPage
                        }
                    )
                )
            }

            is FailureResult -> {
                // This branch dispatches Done itself. The success branch dispatches
                // InvitationsModified and no Done.
                showError(result.exception)
                dispatch(Effect.Done)
            }
        }
    }

    /**
     * Creates or replaces the public link for the given role. On success it stores the link as
     * Ready, and it returns the raw result so callers can react as well.
     */
    private suspend fun requestPublicLinkByRole(
        role: RoleResponse.Role,
        currentPermissionState: CopyLinkPermissionState?,
    ): OperationResult<PublicLinkData> {
        val result: OperationResult<PublicLinkData> = publicLinkManager.createPublicLink(fileUid, role)
        when (result) {
            is Success -> {
                dispatch(
                    Effect.CopyLinkPermission(
                        CopyLinkPermissionState.Ready(
                            result.data
                        )
                    )
                )
            }

            is FailureResult -> {
                // When a previous state is given, a failure restores it and shows an error. With
                // null, the caller owns error reporting and the state is left untouched.
                if (currentPermissionState != null) {
                    dispatch(Effect.CopyLinkPermission(currentPermissionState))
                    emitError(
                        result.exception, R.string.support_unknown_error_message,
                    )
                }
            }
        }
        return result
    }

    /**
     * coroutineScope makes this suspend until both child jobs complete, and a failure in one
     * cancels the other.
     */
    private suspend fun loadInitialData() = coroutineScope {
        launch { loadPrivateInvitations() }
        launch { getCreatedPublicInvitation() }
    }

    internal suspend fun loadPrivateInvitations() {
        // Only pending and accepted invitations are requested, so invitations in other states do
        // not appear in the list.
        val sharedStatuses = listOf(
            InvitationState.PENDING.state, InvitationState.ACCEPTED.state
        )
        val result = shareLinkManager.getInvitations(
            true,
            fileUid,
            sharedStatuses
        )
        // The result is dispatched as returned, failure included, and it replaces whatever list
        // the state held.
        dispatch(Effect.Invitations(result))
    }

    private suspend fun loadMoreInvitations(getState: () -> State) {
        // A missing cursor, or invitations that are not PagedItems, means there is no further
        // page, so nothing is requested.
        val nextPagingParams = (getState().invitations as? PagedItems<*>)?.nextPage
        if (nextPagingParams.isNullOrBlank()) {
            return
        }

        dispatch(Effect.Loading(Intent.LoadMore))

        val result = shareLinkManager.getNextInvitations(
            nextPagingParams,
        )
        // Items are read from state after the request returns, so they include any edits
        // dispatched while it ran. For example, 20 held plus 20 fetched gives 40.
        val prevItems = getState().invitations.items().orEmpty()
        val newInvitations = result.items().orEmpty()
        // Each loaded page goes below the items already held; nextPage is taken from the new result
        // only, so a result that is not PagedItems ends paging.
        val items = PagedItems(prevItems + newInvitations).apply {
            nextPage = (result as? PagedItems<*>)?.nextPage
        }
        dispatch(Effect.Invitations(items))
    }

    private fun trackSendInvitation(role: RoleResponse.Role?, users: OperationResult<List<String>>) {
        // The mapper receives the raw OperationResult and role, so failed or null inputs reach
        // analytics unchanged.
        val settings = usersEmailsToSettingsJsonMapper.map(
            users, role
        )

        optionsMenuAnalyticsManager.trackAction(
            action = "send_invitation",
            additionalParams = settings
        )
    }


    private fun emitError(
        exception: Exception,
        @StringRes
        defaultMessageRes: Int,
        analyticsModel: ToastAnalyticsModel? = null,
    ) {
        // Offline errors always use the device-offline text. A LinkSharingException shows its own
        // message unless that message is null or blank. Every other exception falls back to
        // defaultMessageRes.
        val message = when (exception) {
            is RenleNexNoNetworkException -> {
                stringsService.getString(R.string.deviceOfflineToastMessage, "")
            }

            is LinkSharingException -> {
                val exceptionMessage = exception.message
                if (exceptionMessage.isNullOrBlank()) {
                    stringsService.getString(defaultMessageRes, "")
                } else {
                    exceptionMessage
                }
            }

            else -> stringsService.getString(defaultMessageRes, "")
        }

        publish(
            Label.Toast(
                type = Label.Toast.Type.ERROR,
                message = message,
                analyticsModel = analyticsModel
            )
        )
    }

    /**
     * Uses the generic unknown-error text and attaches no analytics model to the toast.
     */
    private fun showError(exception: Exception) {
        emitError(exception, R.string.support_unknown_error_message)
    }

    private fun onLinkCopied(text: String) {
        // The copied link is published before the confirmation toast, so the link label is emitted
        // first.
        publish(Label.LinkCopied(text))
        val message =
            stringsService.getString(R.string.invitation_share_link_modal_email_copy_link_copied_to_clipboard_title, "")
        val analyticsModel = createAnalytics(
            "link_copied_to_clipboard",
            getState().analyticsParams
        )
        publish(
            Label.Toast(
                type = Label.Toast.Type.SUCCESS,
                message = message,
                analyticsModel = analyticsModel
            )
        )
    }

    /**
     * Toast analytics carry the action with the current page and track key, in that argument
     * order, and leave out the object ids.
     */
    private fun createAnalytics(
        action: String,
        analyticParams: ShareWithArguments.AnalyticsParams,
    ): ToastAnalyticsModel {
        return ToastAnalyticsModel(
            action,
            analyticParams.currentPage,
            analyticParams.trackKey,
        )
    }
}

// Loads the private invitations and the created public invitation in parallel; returns the job of the latter.
internal fun ShareWithExecutor.loadInitialData(scope: CoroutineScope) : Job {
    // Unlike the member loadInitialData, this launches both loads in the caller's scope and
    // returns at once without waiting, and the private-list job is not returned.
    scope.launch { loadPrivateInvitations() }
    return scope.launch { getCreatedPublicInvitation() }
}
