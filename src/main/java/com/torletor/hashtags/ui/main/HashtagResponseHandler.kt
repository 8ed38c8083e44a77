/*
 * Turns each status event into a change on the activity: a loading flag, a failure toast, a login
 * redirect, or, for any other status, applying a HashtagResponse. Applying a response updates the
 * hashtag header, the info list through the view model, the signed-in user's followed hashtags and
 * the activity result. Events that are not a HashtagStatusEvent are ignored.
 */
package com.torletor.hashtags.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.renlenex.localnotification.NotifierActions
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.common.constants.SourceParam
import com.torletor.hashtags.R
import garteto.notifier.Notifier
import garteto.social.HashtagEvent
import garteto.social.HashtagResponse
import garteto.social.HashtagStatusEvent

class HashtagResponseHandler(val activity: HashtagActivity) :
    Observer<HashtagEvent?> {

    override fun onChanged(value: HashtagEvent?) {
        (value as? HashtagStatusEvent)?.also { event ->
            when (event.status) {
                ResponseStatus.LOADING -> {
                    activity.uiHolder.setLoading(true)
                }
                ResponseStatus.FAILED -> {
                    Toast.makeText(activity, R.string.server_not_responded, Toast.LENGTH_SHORT).show()
                }
                ResponseStatus.NOT_AUTHORISED -> {
                    val bundle = Bundle().also {
                        // The event is kept in pendingAction before login opens, and the bundle
                        // carries the hashtag-page source.
                        activity.pendingAction = event
                        it.putString("source", SourceParam.HASHTAG_PAGE.value)
                    }
                    activity.openLogin(bundle)
                }
                else -> {
                    (event as? HashtagResponse)?.also { hashtagResponse ->
                        hashtagResponse.item?.also { hashtagItem ->
                            val hashtagData = activity.hashtag
                            // Only isFollow is copied onto the activity's hashtag before the
                            // header is redrawn with it.
                            hashtagData.isFollow = hashtagItem.isFollow
                            activity.uiHolder.onSuccessLoad(hashtagData)
                            val infoAdapter = activity.uiHolder.getInfoAdapter()
                            val items = infoAdapter.currentList

                            activity.getViewModel().executeUpdateHashtag(
                                item = hashtagItem,
                                items = items
                            )
                            val viewModel = activity.getViewModel()
                            // Other statuses that reach this branch still update the header and
                            // list, but do not send ACTION_TAG_FOLLOWING_CHANGED.
                            if (hashtagResponse.status == ResponseStatus.SUCCESS) {
                                Notifier.notifyAction(viewModel.context, NotifierActions.ACTION_TAG_FOLLOWING_CHANGED)
                            }
                        }
                        // Follow data changes only when the response's profile belongs to the
                        // signed-in user, matched by userState.userId; a profile for anyone else
                        // is ignored.
                        hashtagResponse.userProfile?.takeIf {
                            it.id == activity.getViewModel().userState.userId
                        }?.also { user ->
                            activity.getViewModel().userState.user.updateFollowingHashtags(ArrayList(user.followingHashtags))
                            // The count comes from the size of the same list, so the stored count
                            // and the list match.
                            activity.getViewModel().userState.user.updateFollowingHashtagsCount(user.followingHashtags.size)
                            val intent = Intent()
                            hashtagResponse.item?.also {
                                intent.putExtra(
                                    "item.follow",
                                    it.isFollow
                                )
                                intent.putExtra(
                                    "key.items.count",
                                    it.itemsCount
                                )
                                intent.putExtra("photo.item.id", it.id)
                            }
                            // RESULT_OK is set only when the profile matched, and it is set even
                            // when the response has no item, in which case the intent carries no
                            // extras.
                            activity.setResult(Activity.RESULT_OK, intent)
                        }
                    }
                }
            }
        }
    }
}
