/*
 * Holds the share sheet's state in a CoroutineStore. Intents go to ShareWithExecutor, which emits
 * Effects that State.reduce folds into a new State, and Labels for one-off UI work such as toasts,
 * the clipboard and dialogs. The store starts from the launch arguments with the viewer role
 * selected, no public link and invitations still loading, and it is handed CreateInfo as its start
 * action. It also implements Flow, so views can collect it directly for each state.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.store

import com.renlenex.mvi.coroutines.CoroutineStore
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.manager.publiclink.PublicLinkData
import com.renlenex.userProjects.internal.shareLink.shareWith.adapter.InvitedUserUiModel
import garteto.paging.LoadedItems
import garteto.paging.LoadingItems
import garteto.paging.PagedItems
import garteto.result.OperationResult
import garteto.toast.ToastAnalyticsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The sharing sheet of one file: who is invited with which role, and the public link per role. */
internal class ShareWithStore(
    arguments: ShareWithArguments,
    executor: ShareWithExecutor,
) : CoroutineStore<Intent, Action, ShareWithStore.State, Effect, Label>(
    State(arguments), executor, State::reduce, listOf(Action.CreateInfo),
), Flow<ShareWithStore.State> {

    /**
     * Delegates to the store's state flow, so a collector gets the current state first and then
     * each change.
     */
    override suspend fun collect(collector: FlowCollector<State>) = stateFlow.collect(collector)

    /**
     * An immutable snapshot in which every change goes through reduce and copy; loading holds the
     * intent whose work is running, or null when the store is idle.
     */
    data class State(
        val arguments: ShareWithArguments,
        val selectedRole: RoleResponse.Role = RoleResponse.Role.VIEWER,
        val copyLinkPermissionState: CopyLinkPermissionState = CopyLinkPermissionState.Empty(),
        val invitations: LoadedItems<InvitedUserUiModel> = LoadingItems,
        val loading: Intent? = null,
        val isUserEditable: Boolean = true,
    ) {
        val analyticsParams get() = arguments.analyticsParams
        val origin get() = arguments.analyticsParams.origin
        val isEditingEnabled get() = arguments.isEditingEnabled
        // Bundles only what the renderer draws; the link role comes from the current
        // CopyLinkPermissionState, so it stays viewer until a link exists.
        val renderData get() = RenderData(isEditingEnabled, selectedRole, copyLinkPermissionState.role)

        data class RenderData(
            val isEditingEnabled: Boolean,
            val selectedRole: RoleResponse.Role,
            val linkRole: RoleResponse.Role,
        )

        /** The public link: none yet, being changed to a role, or made for a role. */
        sealed class CopyLinkPermissionState(val role: RoleResponse.Role) {
            class Empty(role: RoleResponse.Role = RoleResponse.Role.VIEWER) : CopyLinkPermissionState(role)
            class Changing(role: RoleResponse.Role) : CopyLinkPermissionState(role)
            // Ready takes its role from the link data, so the state's role and the link's role
            // always match.
            class Ready(val publicLinkData: PublicLinkData) : CopyLinkPermissionState(publicLinkData.role)
        }

        // Folds one effect into a new state. Invitations and InvitationsModified also clear
        // loading, but InvitationsUpdated keeps it: after Loading(LoadMore) followed by
        // InvitationsUpdated, the progress bar stays until Done or another effect clears it.
        fun reduce(effect: Effect): State = when (effect) {
            is Effect.Loading -> copy(loading = effect.intent)
            Effect.Done -> copy(loading = null)
            is Effect.RoleSelected -> copy(selectedRole = effect.role)
            is Effect.CopyLinkPermission -> copy(copyLinkPermissionState = effect.state)
            is Effect.Invitations -> copy(invitations = effect.items, loading = null)
            is Effect.InvitationsUpdated -> copy(invitations = effect.items)
            is Effect.InvitationsModified -> copy(invitations = effect.items, loading = null)
        }
    }
}

/**
 * Everything the sheet's views can ask of the store; the executor handles each one.
 * RemoveInvitation and RoleChanged accept null.
 */
internal sealed class Intent {
    object Close : Intent()
    class InviteUsers(val users: OperationResult<List<String>>) : Intent()
    class ResendInvitation(val email: String?, val role: RoleResponse.Role) : Intent()
    class UpdateInvitation(val invitationId: String, val role: RoleResponse.Role, val displayRole: RoleResponse.Role) : Intent()
    class RemoveInvitation(val invitationId: String?) : Intent()
    object LoadMore : Intent()
    class CopyInvitationLink(val role: RoleResponse.Role) : Intent()
    class CopyLinkPermissionChanged(val permission: ShareWithStore.State.CopyLinkPermissionState) : Intent()
    class RoleChanged(val role: RoleResponse.Role?) : Intent()
    class InvitedUserSelected(val user: InvitedUserUiModel) : Intent()
    class ToggleOption(val forCopyLink: Boolean) : Intent()
}

/** The sheet's own names for the intents it sends: cancelling the sheet closes it. */
internal object ShareWithIntent {
    /**
     * This is the same object as Intent.Close, so a cancelled sheet and an explicit close are
     * handled identically.
     */
    val Cancelled = Intent.Close
}

/**
 * CreateInfo is the only action, and the store receives it at start.
 */
internal sealed class Action {
    object CreateInfo : Action()
}

/**
 * Produced by the executor and folded into the state by State.reduce.
 */
internal sealed class Effect {
    class Loading(val intent: Intent) : Effect()
    object Done : Effect()
    class RoleSelected(val role: RoleResponse.Role) : Effect()
    class CopyLinkPermission(val state: ShareWithStore.State.CopyLinkPermissionState) : Effect()
    class Invitations(val items: LoadedItems<InvitedUserUiModel>) : Effect()
    class InvitationsUpdated(val items: PagedItems<InvitedUserUiModel>) : Effect()
    class InvitationsModified(val items: PagedItems<InvitedUserUiModel>) : Effect()
}

/**
 * One-off requests to the UI that sit outside the state; ShareWithActionsController reacts to each
 * kind.
 */
internal sealed class Label {
    class Toast(
        val type: Type,
        val message: String,
        val analyticsModel: ToastAnalyticsModel? = null,
        val withRefresh: Boolean = false,
    ) : Label() {
        enum class Type { SUCCESS, ERROR }
    }

    class LinkCopied(val text: String) : Label()
    /**
     * Carries what the member options dialog needs; when isEditable is false, the controller
     * ignores the click.
     */
    class UserClicked(
        val invitationState: com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState,
        val role: RoleResponse.Role,
        val invitationId: String,
        val email: String?,
        val isEditable: Boolean,
    ) : Label()

    /**
     * RoleEdited opens the link role picker, limited to viewer when isEditingEnabled is false;
     * RoleChanged opens the invitation role picker with every role.
     */
    class RoleEdited(val role: RoleResponse.Role, val isEditingEnabled: Boolean) : Label()
    class RoleChanged(val role: RoleResponse.Role) : Label()
}
