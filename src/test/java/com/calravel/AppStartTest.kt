/*
 * Robolectric tests of app start-up. One launches whatever activity the manifest names for launch
 * and prints its view tree, checking App.ctx() and that InitialActivity opens. The other drives
 * the player's buffer ring with a virtual clock. print walks the views depth first, indenting two
 * spaces a level.
 */
package com.calravel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.calravel.activity.InitialActivity
import com.calravel.pma.feature.player.view.PlayerControlFragment
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app as Android would (README: `mvn -q test -Dtest=AppStartTest#start`) and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through to a resumed, visible state, so the fragment is added
        // and its view built before printing.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        println("${app.javaClass.name} started ${activity.javaClass.name}, showing:")
        print(activity.findViewById(android.R.id.content), "  ")
        assertSame(app.applicationContext, App.ctx())
        assertEquals(InitialActivity::class.java, activity.javaClass)
    }

    private fun print(view: View, indent: String) {
        // Views without an id have NO_ID, -1, which has no resource entry name to look up.
        println("$indent${view.javaClass.simpleName} ${if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""}")
        (view as? ViewGroup)?.run { (0 until childCount).forEach { print(getChildAt(it), "$indent  ") } }
    }

    @Test
    fun bufferProgressTicksUntilFullAndStopsWithTheView() {
        val clock = TestScheduler()
        // The clock must replace the main-thread scheduler before the activities are built,
        // because each fragment picks its scheduler in onViewCreated.
        RxAndroidPlugins.setMainThreadSchedulerHandler { clock }
        val shown = List(2) { Robolectric.buildActivity(InitialActivity::class.java).setup() }
        val rings = shown.map { (it.get().supportFragmentManager.fragments.single() as PlayerControlFragment).expanded.holoCircularBufferProgress }
        val tick = { ms: Long -> clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS); rings[0].progress }
        // Ticks at 50, 100 and 150 ms emit counts 0, 1 and 2, read as 0, 5 and 10 percent of the
        // ring.
        assertEquals(listOf(0f, 0.05f, 0.1f), List(3) { tick(50) })
        shown[1].destroy()
        // After 5000 ms more, all 21 ticks have fired on the first ring, so it is full; the
        // destroyed one stayed at its third tick.
        assertEquals(1f, tick(5000))
        assertEquals(0.1f, rings[1].progress)
        RxAndroidPlugins.reset()
    }
}
