/*
 * Walks the questionnaire flow and two LambdaDispatcher callbacks under Robolectric. The first two
 * tests open QuestionnaireActivity from the launcher. One drives the shared view model's
 * navigation pairs directly, and the other clicks through the welcome, pills and next buttons to
 * the result cards. The other two tests invoke LambdaDispatcher with an int. That int is either a
 * colour sent to DrawingActivity's brush or a gender index sent to QuestionnaireGenderFragment.
 * Each test checks the state that the invocation leaves behind.
 */
package garteto.dispatch2

import android.app.Activity
import android.graphics.Color
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.renlenex.growth.questionnaire.QuestionnaireActivity
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import com.renlenex.growth.questionnaire.QuestionnaireWelcomeFragment
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.socialin.android.photo.draw.DrawingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    @Test
    fun theQuestionnaireGoesFromItsWelcomeScreenToAQuestionAndEndsWithTheSource() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Questionnaire" }
        list.performItemClick(list, entry, entry.toLong())
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val fragments = activity.supportFragmentManager
        // The looper is idled so the first fragment transaction completes and the welcome fragment
        // sits in the container.
        ShadowLooper.idleMainLooper()
        assertTrue(fragments.findFragmentById(R.id.questionnaire_container) is QuestionnaireWelcomeFragment)
        // The navigation value pairs a screen key with a source id. This key opens a
        // QuestionnaireFragment in pills mode and adds one back stack entry.
        activity.sharedViewModel().navigation.value = "questionary_screen_pills_2" to "s1"
        ShadowLooper.idleMainLooper()
        val question = fragments.findFragmentById(R.id.questionnaire_container) as QuestionnaireFragment
        assertTrue(question.requireArguments().getBoolean("pills_view"))
        assertEquals(1, fragments.backStackEntryCount)
        // An empty screen key ends the flow. The activity finishes with RESULT_OK and returns the
        // source id s1. No looper idle is needed, because the finish is observed right after the
        // assignment.
        activity.sharedViewModel().navigation.value = "" to "s1"
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("s1", shadowOf(activity).resultIntent.getStringExtra("source_sid"))
    }

    @Test
    fun theSettingsQuestionnaireGoesFromStartThroughEachNextToTheCardsOfTheAnswers() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Questionnaire" }
        list.performItemClick(list, entry, entry.toLong())
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // The container is read again on every call, because each step replaces the fragment that
        // is shown there.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.questionnaire_container)!! }
        ((shown().requireView() as android.view.ViewGroup).getChildAt(0) as Button).performClick()
        ShadowLooper.idleMainLooper()
        (shown() as QuestionnaireFragment).binding!!.pillsFlowLayout.getChildAt(1).performClick()
        shown().requireView().findViewById<Button>(R.id.questionnaire_next).performClick()
        ShadowLooper.idleMainLooper()
        // After the next button, the following question lists For fun as its first option.
        assertEquals("For fun", (shown() as QuestionnaireFragment).options.value!!.first[0].title)
        shown().requireView().findViewById<Button>(R.id.questionnaire_next).performClick()
        ShadowLooper.idleMainLooper()
        val result = shown().requireView()
        assertEquals("Picked for you", result.findViewById<TextView>(R.id.questionnaire_result_title).text.toString())
        val cards = result.findViewById<ListView>(R.id.questionnaire_result_cards).adapter
        // The result list has exactly one card, whose title and description are joined by a
        // newline.
        assertEquals(listOf("Draw\nBrushes on a blank canvas"), (0 until cards.count).map { cards.getItem(it) })
    }

    @Test
    fun aPickedColourGoesToTheBrushAsRgbHexUnlessDrawingIsLocked() {
        val activity = Robolectric.buildActivity(DrawingActivity::class.java).setup().get()
        // Color.argb(255, 255, 0, 10) reaches the brush as FF000A: red FF, green 00 and blue 0A,
        // with the alpha byte dropped.
        LambdaDispatcher(activity, 27).invoke(Color.argb(255, 255, 0, 10))
        assertEquals("FF000A", activity.brushSettingsViewModel.colorChange.value!!.first)
        activity.isDrawingLocked = true
        LambdaDispatcher(activity, 27).invoke(Color.BLUE)
        // While drawing is locked, the blue pick is ignored and the controller keeps the earlier
        // colour.
        assertEquals(Color.argb(255, 255, 0, 10), activity.colorController.color)
    }

    @Test
    fun aSecondTapOnTheSameGenderClearsTheChoice() {
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java).setup().get()
        val gender = com.renlenex.growth.questionnaire.QuestionnaireGenderFragment()
        activity.supportFragmentManager.beginTransaction().add(gender, null).commitNow()
        // The first tap on index 1 stores it as the second part of the selection pair.
        LambdaDispatcher(gender, 24).invoke(1)
        assertEquals(1, gender.genderViewModel().selection.value!!.second)
        LambdaDispatcher(gender, 24).invoke(1)
        // Tapping the same index again clears the choice, leaving the selected index at -1.
        assertEquals(-1, gender.genderViewModel().selectedIndex)
    }
}
