/*
 * Styles the profile screen's views with a fixed palette: each bind method takes a view binding
 * and sets typography, colors, control sizes and icons on its children. Follow buttons go through
 * applyFollowState, which swaps color, label and leading icon on isFollowing. The companion
 * helpers hold the shared button recipes (text, toolbar icon, filled icon) and a circle separator
 * drawable. Both labels are read once in the constructor; apart from them no state is kept, so the
 * bind methods can run in any order and more than once on the same binding.
 */
package garteto.follow

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import com.ds.cascade.atoms.button.ButtonType
import com.ds.renlenex.view.button.RenlenexButton
import com.tokens.guide.ControlsGuide
import com.tokens.radius.RadiusSystem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.colors.ButtonColor
import garteto.resources.ColorResolver
import garteto.databinding.ProfileDividerBinding
import garteto.databinding.ProfileFullBinding
import garteto.databinding.ProfileHeaderBinding
import garteto.databinding.ProfileStatsBinding
import garteto.databinding.ProfileToolbarBinding
import garteto.drawable.CircleDrawable
import garteto.palette.ColorPalette
import garteto.strings.StringsService
import garteto.typography.TypographyModel

/**
 * Implements FollowStyler; the strings service is used only in the constructor, to resolve the two
 * follow labels.
 */
class FollowStateBinder(stringsService: StringsService) : FollowStyler {
    @JvmField
    val followingText: String = stringsService.getString(2132020821, "")
    @JvmField
    val followText: String = stringsService.getString(2132020819, "")

    /**
     * Low-emphasis variant: the not-followed state takes the plain color, and the followed state
     * always falls back to muted inside applyFollowState.
     */
    override fun bindTextFollowButton(button: RenlenexButton, isFollowing: Boolean) {
        applyFollowState(button, isFollowing, ButtonType.TEXT, ColorPalette.button.plain)
    }

    /**
     * Filled variant: the not-followed state takes the accent color; the followed state is muted,
     * the same as the text variant.
     */
    override fun bindFilledFollowButton(button: RenlenexButton, isFollowing: Boolean) {
        applyFollowState(button, isFollowing, ButtonType.FILLED, ColorPalette.button.accent)
    }

    /**
     * The toolbar follow button is styled directly rather than through applyFollowState, so it
     * always shows followText with the plain color and MD size, whatever the follow state. The
     * three icon buttons share the XL text-style recipe.
     */
    override fun bindToolbar(binding: ProfileToolbarBinding) {
        binding.toolbarBackground.setBackgroundColor(ColorPalette.surface.base.resolve(false))

        binding.toolbarTitle.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T6, FontWights.BOLD))
            setTextColor(ColorPalette.text.emphasis.resolve(false))
        }
        binding.followButton.apply {
            setDarkMode(false)
            setControl(ControlsGuide.MD)
            setButtonType(ButtonType.TEXT)
            setButtonColor(ColorPalette.button.plain)
            text = followText
        }

        applyToolbarButtonStyle(binding.profileToolbarMenuSaved, 2131233586)
        applyToolbarButtonStyle(binding.profileToolbarMenuIconTop, 2131234020)
        applyToolbarButtonStyle(binding.profileToolbarInviteFriends, 2131234118)
    }

    /**
     * isHidden affects only the optional button: it becomes GONE and its icon styling is skipped.
     * Styling from an earlier call with isHidden false stays on the view, so it is still there if
     * the button is shown again.
     */
    override fun bindProfileHeader(binding: ProfileHeaderBinding, isHidden: Boolean) {
        val content = binding.content
        content.profileMenu.profileTitle.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
            setTextColor(ColorPalette.text.heading.resolve(true))
        }
        val menu = content.profileMenu

        menu.profileOptionalButton.visibility = if (isHidden) View.GONE else View.VISIBLE

        if (!isHidden) {
            applyFilledButtonStyle(menu.profileOptionalButton, 2131233646)
        }

        applyFilledButtonStyle(menu.profileInviteFriends, 2131234118)
        applyFilledButtonStyle(menu.profileMenuSaved, 2131233586)
        applyFilledButtonStyle(menu.profileMenuIconTop, 2131234020)
        applyFilledButtonStyle(menu.btnEditProfile, 2131233768)

        // Center the title horizontally within its parent
        val constraintSet = ConstraintSet()
        val parentView = menu.container
        constraintSet.clone(parentView)
        constraintSet.connect(menu.profileTitle.id, 6, 0, 6)
        constraintSet.connect(menu.profileTitle.id, 7, 0, 7)
        constraintSet.applyTo(parentView)

        // The constraints center the title's box in the container; gravity also centers the text
        // inside that box when the box is wider than the text.
        menu.profileTitle.gravity = Gravity.CENTER

        content.actionButton.apply {
            setDarkMode(false)
            setControl(ControlsGuide.MD)
        }

        // The header variant uses textButton.primary and base-surface separators, where
        // bindFullProfile uses textButton.secondary and elevated ones.
        content.counters.apply {
            this.countersTitle.apply {
                setDarkMode(false)
                setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
                setTextColor(ColorPalette.text.body.resolve(false))
            }

            applyTextButtonStyle(this.btnFollowers, ColorPalette.textButton.primary)
            applyTextButtonStyle(this.btnFollowings, ColorPalette.textButton.primary)
            applyTextButtonStyle(this.btnTopFans, ColorPalette.textButton.primary)

            this.separatorFollowers.setCircleImage(ColorPalette.surface.base.fill())
            this.topFansSeparator.setCircleImage(ColorPalette.surface.base.fill())
        }
    }

    /**
     * Same title and menu styling as bindProfileHeader, except that btnEditProfile is not styled
     * here. The counters sit directly on the root binding rather than in a nested counters
     * binding. primaryButton gets the accent color, while secondaryButton keeps whatever color it
     * already had.
     */
    override fun bindFullProfile(binding: ProfileFullBinding, isHidden: Boolean) {
        val header = binding.header
        header.profileMenu.profileTitle.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
            setTextColor(ColorPalette.text.heading.resolve(true))
        }
        val menu = header.profileMenu

        menu.profileOptionalButton.visibility = if (isHidden) View.GONE else View.VISIBLE

        if (!isHidden) {
            applyFilledButtonStyle(menu.profileOptionalButton, 2131233646)
        }

        applyFilledButtonStyle(menu.profileInviteFriends, 2131234118)
        applyFilledButtonStyle(menu.profileMenuSaved, 2131233586)
        applyFilledButtonStyle(menu.profileMenuIconTop, 2131234020)

        header.primaryButton.apply {
            setDarkMode(false)
            setControl(ControlsGuide.MD)
            setButtonColor(ColorPalette.button.accent)
        }
        header.secondaryButton.apply {
            setDarkMode(false)
            setControl(ControlsGuide.MD)
        }

        binding.countersTitle.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T5, FontWights.SEMI_BOLD))
            setTextColor(ColorPalette.text.body.resolve(false))
        }

        applyTextButtonStyle(binding.btnFollowers, ColorPalette.textButton.secondary)
        applyTextButtonStyle(binding.btnFollowings, ColorPalette.textButton.secondary)
        applyTextButtonStyle(binding.btnTopFans, ColorPalette.textButton.secondary)

        binding.separatorFollowers.setCircleImage(ColorPalette.surface.elevated.fill())
        binding.topFansSeparator.setCircleImage(ColorPalette.surface.elevated.fill())
    }

    override fun bindStats(binding: ProfileStatsBinding) {
        binding.title.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T5, FontWights.MEDIUM))
            setTextColor(ColorPalette.text.heading.resolve(false))
        }

        binding.subtitle.apply {
            setDarkMode(false)
            setTypographyApiModel(TypographyModel(Typography.T3, FontWights.MEDIUM))
            setTextColor(ColorPalette.text.caption.resolve(false))
        }

        // The separator is an image tinted through a color filter rather than given a background,
        // so its drawable shape is kept and only its color changes.
        @ColorInt val separatorColor = ColorPalette.surface.iconTint.tint()
        binding.separator.setColorFilter(separatorColor)
    }

    override fun bindDivider(binding: ProfileDividerBinding) {
        val backgroundColor = ColorPalette.surface.base.resolve(false)

        binding.divider.setBackgroundColor(backgroundColor)
    }

    /**
     * Example: bindFilledFollowButton(button, false) gives FILLED, accent, followText and its
     * icon. A second call with true switches to muted, followingText and the other icon, while the
     * type stays FILLED because it is reapplied on every call. Color, label and icon are set in
     * both branches, so toggling leaves no stale value.
     */
    override fun applyFollowState(button: RenlenexButton, isFollowing: Boolean, type: ButtonType, followStateColor: ButtonColor) {
        button.setDarkMode(false)
        button.setControl(ControlsGuide.SM)

        button.setButtonType(type)

        if (isFollowing) {
            button.setButtonColor(ColorPalette.button.muted)
            button.text = followingText
            button.setLeadingIcon(ColorResolver.getDrawable(button.context, 2131234345))
        } else {
            button.setButtonColor(followStateColor)
            button.text = followText
            button.setLeadingIcon(ColorResolver.getDrawable(button.context, 2131234096))
        }
    }

    companion object {
        @JvmStatic
        fun applyTextButtonStyle(button: RenlenexButton, textColor: ButtonColor) {
            button.setDarkMode(false)
            button.setControl(ControlsGuide.MD)
            button.setButtonType(ButtonType.TEXT)
            button.setButtonColor(textColor)
        }

        @JvmStatic
        fun applyToolbarButtonStyle(button: RenlenexButton, @DrawableRes iconRes: Int) {
            button.setDarkMode(false)
            button.setControl(ControlsGuide.XL)
            button.setButtonType(ButtonType.TEXT)
            button.setButtonColor(ColorPalette.textButton.secondary)
            button.setIcon(ColorResolver.getDrawable(button.context, iconRes), true)
        }

        @JvmStatic
        fun applyFilledButtonStyle(button: RenlenexButton, @DrawableRes iconRes: Int) {
            button.setDarkMode(true)
            button.setControl(ControlsGuide.SM)
            button.setButtonType(ButtonType.FILLED)
            button.setButtonColor(ColorPalette.button.muted)
            button.setIcon(ColorResolver.getDrawable(button.context, iconRes), true)
        }

        @JvmStatic
        fun ImageView.setCircleImage(@ColorInt borderColor: Int) {
            setImageDrawable(CircleDrawable(RadiusSystem.CIRCLE.getPxValue(), borderColor))
        }
    }
}
