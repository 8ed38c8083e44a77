package com.renlenex.user.userstate

import android.content.Context
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.usersession.UserSession
import org.koin.core.Koin
import org.koin.core.component.inject

object UserStateSingleton : AppKoinComponent {

    /**
     * Resolved lazily on first access, from the Koin instance returned by getKoin().
     */
    val manager by inject<UserSession>()

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    fun provideContext(): Context = AppContextProvider.getContext()

}
