/*
 * Shows a centred, non-cancelable rewarded subscription popup that closes when the payment state
 * turns true. onCreate reads the screen params from the arguments and starts watching payment
 * state. onCreateView builds both bindings through the initializer objects but returns only the
 * dialog root. onResume sizes the window, rounds the background and refreshes payment.
 * onViewCreated requests the popup, and each update restyles both binding roots with stroke
 * drawables.
 */
package com.renlenex.ads

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.core.os.bundleOf
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.extensions.android.ViewExtensions
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.PaymentViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import garteto.colors.ColorPalette
import garteto.databinding.DialogFragmentSubscriptionRewardedBinding
import garteto.databinding.LayoutSubscriptionRewardedCtaBinding
import garteto.payment.PaymentRepositoryHolder
import garteto.viewmodel.RewardedOpInViewModel
import garteto.rewarded.ScreenContract
import garteto.subscription.SubscriptionRepositoryHolder
import garteto.utils.ToastUtils
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Build it with instanceOf so the params travel in the arguments that onCreate reads.
 */
class RewardedDialogFragment : DialogFragment(), ScreenContract {


    /**
     * Koin's inject resolves lazily, so the view model is fetched on first use in onCreate.
     */
    val paymentViewModel: PaymentViewModel by inject()

    val subscriptionRepository: SubscriptionRepositoryHolder by inject()
    val paymentRepository: PaymentRepositoryHolder by inject()

    /**
     * Stays null when the arguments are missing or hold no TransformableScreenParams under the
     * expected key.
     */
    var screenParams: TransformableScreenParams? = null

    /**
     * Both bindings are set in onCreateView and cleared in onDestroyView, so no reference to a
     * destroyed view tree is kept.
     */
    var binding: DialogFragmentSubscriptionRewardedBinding? = null
    var ctaBinding: LayoutSubscriptionRewardedCtaBinding? = null

    /**
     * viewModel() scopes these view models to this fragment instance.
     */
    val analyticsViewModel: SubscriptionAnalyticsViewModel by viewModel()

    val rewardedViewModel: RewardedOpInViewModel by viewModel()

    /**
     * Typed to return plain ViewBinding, so onCreateView casts the results back with as?.
     */
    val bindingInitializer: (LayoutInflater) -> ViewBinding = BindingInitializer::invoke
    val ctaBindingInitializer: (LayoutInflater) -> ViewBinding = CtaBindingInitializer::invoke

    /**
     * requireNotNull throws IllegalArgumentException with this message when called outside that
     * window.
     */
    fun requireBinding(): DialogFragmentSubscriptionRewardedBinding =
        requireNotNull(binding) { "Binding is non-null only after the onCreateView() and before the onDestroyView()" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132083438)
        arguments?.let { args ->
            (args.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)?.apply {
                screenParams = this
            }
        }

        // Observed with the fragment as owner, so the observer is added once per instance and
        // outlives view recreation.
        paymentViewModel.paymentState.observe(this, ::onPaymentStateChanged)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The CTA layout is inflated separately; only the dialog layout becomes the root view.
        val ctaViewBinding = ctaBindingInitializer.invoke(inflater)
        // If the initializer returned another binding type, ctaBinding stays null and CTA styling
        // is skipped.
        ctaBinding = ctaViewBinding as? LayoutSubscriptionRewardedCtaBinding
        val viewBinding = bindingInitializer.invoke(inflater)
        binding = viewBinding as? DialogFragmentSubscriptionRewardedBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks see null and return early.
        binding = null
        ctaBinding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        // The dismiss goes to the activity when it listens; otherwise it goes to the parent
        // fragment. It never goes to both.
        if (activity is DialogInterface.OnDismissListener) {
            activity.onDismiss(dialog)
        } else if (parentFragment is DialogInterface.OnDismissListener) {
            (parentFragment as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }

    override fun onResume() {
        super.onResume()
        // WRAP_CONTENT in both directions lets the layout's own size decide the window size.
        this.dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.dialog?.window?.setGravity(Gravity.CENTER)

        this.dialog?.window?.setWindowAnimations(0)

        // Back presses and outside taps do not dismiss; this file closes the dialog through
        // onPaymentStateChanged.
        this.dialog?.setCancelable(false)

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Eight values give an x and a y radius for each of the four corners, in pixels.
            cornerRadii = floatArrayOf(26f, 26f, 26f, 26f, 26f, 26f, 26f, 26f)
            // When the theme color is null, no fill is set and the drawable draws no fill.
            backgroundColor?.let {
                setColor(it)
            }
        }
        // If the dialog has no view with this id, the drawable is not applied.
        this.dialog?.findViewById<View>(R.id.parent)?.background = drawable

        // Runs on every resume, so a payment finished while paused dismisses the dialog on return.
        paymentViewModel.refreshPayment()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the rounded corners show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(0)
    }



    // Popup background color taken from the theme, or null when it cannot be resolved.
    val backgroundColor: Int? by lazy(LazyThreadSafetyMode.NONE) {
        // With NONE the value is computed once and cached. If first read while detached, the
        // cached value stays null. takeIf gives null when the theme lacks the attribute.
        context?.let { ctx ->
            TypedValue().takeIf { ctx.theme.resolveAttribute(R.attr.fenix_background_popup_color, it, true) }?.data
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog?.window?.setWindowAnimations(0)

        rewardedViewModel.getRewardedPopup()
        // viewLifecycleOwner stops delivery once the view is destroyed.
        rewardedViewModel.rewardedPopupState.observe(viewLifecycleOwner, ::onRewardedPopupSuccess)
    }


    private fun onPaymentStateChanged(state: Any?) {
        // Only a Boolean true dismisses; null, false and other values are ignored.
        if (state == true) {
            // The state-loss variant avoids an exception when the update arrives after the state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun onRewardedPopupSuccess(data: Any?) {
        // The incoming data is not read; the callback only restyles, and it stops once the view is
        // gone.
        val binding = binding ?: return
        applyBackground(binding.root, null)
        ctaBinding?.let { applyStroke(it.root, null, null) }
    }


    /**
     * Draws a stroke in the theme's stroke color, chosen for night or day mode, using the
     * companion cornerRadius. Then it tints an optional image's background with the current accent
     * color.
     */
    fun applyBackground(view: View, imageView: SimpleDraweeView?) {
        val backgroundColors = ColorPalette.backgroundColors
        val colorSource = ColorPalette.themeColors.inner.strokeColor
        // Night mode of the fragment's context; false when detached.
        val isDark = ToastUtils.orFalse(context?.let {
            (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        })
        ViewExtensions.setStroke(view, colorSource.resolve(isDark), cornerRadius)
        imageView?.apply {
            // mutate() keeps the tint from changing other views that share the same drawable
            // state.
            background?.mutate()?.setTint(ColorPalette.accentColors.provider.current())
        }
    }

    /**
     * Replaces the view's background with a new drawable that has a stroke and no fill. The text
     * and image are optionally recoloured to the same stroke color.
     */
    fun applyStroke(view: View, textView: TextView?, imageView: SimpleDraweeView?) {
        val colorPalette = ColorPalette.themeColors.inner
        val isDark = ToastUtils.orFalse(context?.let {
            (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        })
        val color = colorPalette.strokeColor.resolve(isDark)
        val hierarchyDrawable = GradientDrawable().apply {
            // The width of 2 is in raw pixels and does not scale with density.
            setStroke(2, color)
            cornerRadius = RewardedDialogFragment.Companion.cornerRadius
        }
        view.background = hierarchyDrawable
        textView?.setTextColor(color)
        imageView?.apply {
            background?.mutate()?.setTint(color)
        }
    }


    companion object {

        /**
         * Computed once, when the companion object is first initialized.
         */
        val cornerRadius: Float = ToastUtils.dp(20).toFloat()
        val spacingLarge: Int = ToastUtils.dp(12)
        val spacingMedium: Int = ToastUtils.dp(8)
        val spacingXSmall: Float = ToastUtils.dp(6).toFloat()

        fun instanceOf(params: TransformableScreenParams) = RewardedDialogFragment().apply {
            // Stored under the same key that onCreate reads, so the params come back when the
            // fragment is recreated from its arguments.
            arguments = bundleOf("extra.subscription.transformable.params" to params)
        }
    }
}
