package garteto.brushsettings

import android.view.View

/** The views of the brush settings panel: one row per setting, each marked while the user has changed it. */
class BrushSettingsBinding(val root: View) {
    /** A setting's row; [isChanged] while its value differs from the brush's default. */
    class Setting {
        /**
         * Starts false and nothing in this class sets it, so whoever changes a value must mark it.
         */
        var isChanged = false
    }

    /**
     * One Setting per row; all are made with the binding and, being vals, never replaced.
     */
    val sizeSetting = Setting()
    val opacitySetting = Setting()
    val hardnessSetting = Setting()
    val toleranceSetting = Setting()
    val scaleSetting = Setting()
    val thicknessSetting = Setting()
    val spacingSetting = Setting()
    val angleSetting = Setting()
    val smoothingSetting = Setting()
    val strengthSetting = Setting()
    val flowSetting = Setting()
    val patternSetting = Setting()
    val blendSetting = Setting()
}
