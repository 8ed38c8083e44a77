package com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data

/** The options of the invitation sheet. */
enum class InvitationOptionType { CAN_VIEW, CAN_COMMENT, RESTRICTED, RESEND, REMOVE }
