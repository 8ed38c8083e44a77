/*
 * Registers the chooser's dependencies with Koin: singletons for payments, the fragment factory,
 * features, preferences and tab factories, and a view-model factory for each chooser screen.
 */
package rensatix.tfarc.rotinom

import android.content.Context
import garteto.chooser.ChooserViewModel
import garteto.chooser.TabCreator
import garteto.choosercore.ChooserFragmentFactory
import garteto.features.FeatureRegistry
import garteto.font.SubscreenPresenter
import garteto.payment.PaymentHandler
import garteto.payment.StandInPaymentHandler
import garteto.preferences.Preferences
import garteto.replay.ReplayViewModel
import garteto.shape.ToolPresenter
import garteto.tabs.MediaTabFactory
import garteto.tabs.TabFactory
import garteto.template.TemplateViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import rensatix.tfarc.rotinom.collections.CollectionTabType
import rensatix.tfarc.rotinom.sticker.StickerViewModel

/** The media chooser: its view models, child factory, tab factories (one a kind), payments (a stand-in) and preferences. */
val chooserModule = module {
    single<PaymentHandler> { StandInPaymentHandler() }
    single { ChooserFragmentFactory() }
    single { FeatureRegistry() }
    // Registered under the qualifier "default", so it must be requested with that qualifier; it
    // wraps the app-private shared preferences file of that name.
    single(named("default")) { Preferences(androidContext().getSharedPreferences("default", Context.MODE_PRIVATE)) }
    single { MediaTabFactory() }
    // One tab factory per listed type, each under the type's name as its qualifier, e.g.
    // named("FONT"); MEDIA and WORKSPACE get none here.
    listOf(CollectionTabType.FONT, CollectionTabType.STICKER, CollectionTabType.REPLAY, CollectionTabType.TEMPLATE, CollectionTabType.SHAPE)
        .forEach { type -> single(named(type.name)) { TabFactory(type) } }
    // Also bound as TabCreator, so requests for either type get the same instance.
    single { ChooserTabCreatorImpl() } bind TabCreator::class
    // The chooser view model takes one dependency resolved from this graph.
    viewModel { ChooserViewModel(get()) }
    viewModel { SubscreenPresenter() }
    viewModel { ReplayViewModel() }
    viewModel { StickerViewModel() }
    viewModel { ToolPresenter() }
    viewModel { TemplateViewModel() }
}
