/*
 * Builds warm-up data as a cold Flow. It reads a remote setting, lets SubscriptionOfferService
 * pick one offer for the touch point, and maps that offer's pages into
 * MobileActivationWarmUpPageEntity items. When the offer has an offer type, it appends one extra
 * page carrying it. The result is wrapped in a MobileActivationWarmUpEntity. The work runs on the
 * injected IO dispatcher, and each collection emits at most once.
 */
package com.renlenex.subscription.warmup

import com.renlenex.subscription.BannerType
import com.renlenex.subscription.SubscriptionMappers
import com.renlenex.subscription.SubscriptionSimpleBanner
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.warmup.MobileActivationWarmUpData
import garteto.warmup.MobileActivationWarmUpMapper
import garteto.warmup.MobileActivationWarmUpRepo

class MobileActivationWarmUpRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteSettings: RemoteSettings,
    private val mobileActivationWarmUpMapper: MobileActivationWarmUpMapper,
    private val subsOfferService: SubscriptionOfferService,
) : MobileActivationWarmUpRepo {

    /**
     * flowOn moves the settings read, offer selection and mapping onto ioDispatcher, while the
     * collector receives the value in its own context.
     */
    override fun fetchMobileActivationWarmUpData(touchPoint: String): Flow<MobileActivationWarmUpEntity> =
        flow {
            // If the setting is absent (null), the let body is skipped and the flow completes
            // without emitting anything.
            remoteSettings.getSetting("trial_onboarding_offer_screen_data_sf", MobileActivationWarmUpData::class.java)
                ?.let { data ->
                    val offer =
                        data.offers?.let { offers ->
                            subsOfferService.selectOffer(
                                offers,
                                data.defaultOffer,
                                touchPoint,
                            )
                        }
                    // If the setting has no offers or selectOffer returns null, a placeholder
                    // entity with two nulls, an empty string and no pages is emitted instead.
                    val entity =
                        offer?.let { singleOffer ->
                            val pages = mutableListOf<MobileActivationWarmUpPageEntity>()
                            // Each content page gets a fresh random UUID, so page ids differ on
                            // every fetch even for identical settings. offerType is null on these
                            // pages. The with block makes the mapper the receiver for the
                            // unqualified asBannerType and toSimpleButton calls.
                            singleOffer.pages.forEach { data ->
                                pages.add(
                                    with(mobileActivationWarmUpMapper) {
                                        // A missing banner becomes an IMAGE banner with an empty
                                        // URL, and a banner without a type defaults to IMAGE.
                                        // title and description go through map, textButton through
                                        // mapOrNull, and both skipButton and button through
                                        // skipButtonMapper.mapOrNull followed by toSimpleButton.
                                        MobileActivationWarmUpPageEntity(
                                            id = UUID.randomUUID().toString(),
                                            offerType = null,
                                            banner = data.banner?.let { banner ->
                                                SubscriptionSimpleBanner(
                                                    type = banner.type?.asBannerType()
                                                        ?: BannerType.IMAGE,
                                                    url = banner.url
                                                )
                                            } ?: SubscriptionSimpleBanner(
                                                type = BannerType.IMAGE, url = ""
                                            ),
                                            title = SubscriptionMappers.textConfigMapper.map(data.title),
                                            description = SubscriptionMappers.textConfigMapper.map(data.description),
                                            skipButton = toSimpleButton(
                                                SubscriptionMappers.skipButtonMapper.mapOrNull(data.skipButton)
                                            ),
                                            button = toSimpleButton(
                                                SubscriptionMappers.skipButtonMapper.mapOrNull(data.button)
                                            ),
                                            textButton = SubscriptionMappers.textConfigMapper.mapOrNull(data.textButton)
                                        )
                                    }
                                )
                            }
                            // A final page carries the offer type when one is set
                            if (!singleOffer.offerType.isNullOrEmpty()) {
                                // For example, an offer with three pages and offerType "x" yields
                                // four pages, the last having offerType "x" and every content
                                // field null. A null or empty offerType adds nothing.
                                pages.add(
                                    MobileActivationWarmUpPageEntity(
                                        id = UUID.randomUUID().toString(),
                                        offerType = singleOffer.offerType,
                                        banner = null,
                                        title = null,
                                        description = null,
                                        skipButton = null,
                                        button = null,
                                        textButton = null
                                    )
                                )
                            }
                            // The offer's offerType is also passed as image, and a null
                            // description becomes an empty string.
                            MobileActivationWarmUpEntity(
                                id = singleOffer.id,
                                image = singleOffer.offerType,
                                title = singleOffer.title,
                                description = singleOffer.description.orEmpty(),
                                pages = pages,
                                isTrialOffer = singleOffer.isTrialOffer,
                                caption = singleOffer.caption,
                                position = singleOffer.position,
                                autoScroll = singleOffer.autoScroll,
                                backgroundColor = singleOffer.backgroundColor
                            )
                        } ?: MobileActivationWarmUpEntity(
                        null,
                        null,
                        "",
                        emptyList()
                    )
                    // Runs only inside the settings let, so emission happens once per collection
                    // and only when the setting exists.
                    emit(entity)
                }
        }.flowOn(ioDispatcher)
}
