package com.renlenex.user.userstate

import android.content.Context
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.usersession.UserSession
import org.koin.core.Koin
import org.koin.core.component.get

object UserStateSingleton : AppKoinComponent {

    /**
     * Resolved on each access, from the Koin instance returned by getKoin(), so it is the running app's session.
     */
    val manager: UserSession get() = get()

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    fun provideContext(): Context = AppContextProvider.getContext()

}
