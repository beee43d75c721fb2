/*
 * Robolectric tests of MessagingService's notifications and token handling, read back through the
 * shadow NotificationManager. shown requires exactly one posted notification, and opens is the
 * intent its content PendingIntent would start. Both are getters, so each read sees the current
 * state.
 */
package com.calravel.messaging

import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.calravel.R
import com.calravel.activity.InitialActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * The service is created fresh with each test instance, since JUnit makes a new instance for
     * each test method.
     */
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()
    private val shown get() = shadowOf(manager).allNotifications.single()
    private val opens get() = shadowOf(shown.contentIntent).savedIntent

    @Test
    fun messageIsPostedAndReplacesTheOneShowing() {
        for (title in listOf("First", "Second")) {
            service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to title, "gcm.n.body" to "$title news", "station" to "14")))
        }
        // single() in shown fails unless the second message replaced the first rather than adding
        // a notification.
        assertEquals("WAUS messages", manager.getNotificationChannel(shown.channelId).name)
        assertEquals(MessagingService.CHANNEL_ID_NOTIFICATION, shown.channelId)
        assertEquals("Second" to "Second news", shown.extras.getString(EXTRA_TITLE) to shown.extras.getString(EXTRA_TEXT))
        assertEquals(R.drawable.ic_notification, shown.smallIcon.resId)
        assertEquals(InitialActivity::class.java.name, opens.component!!.className)
        // The message's station data travels through as an extra on the intent that opens
        // InitialActivity.
        assertEquals("14", opens.getStringExtra("station"))
    }

    @Test
    fun testNotificationOpensAlarm() {
        MessagingService.createTestNotification(app)
        assertEquals("Open Alarm" to "Test notification", shown.extras.getString(EXTRA_TITLE) to shown.extras.getString(EXTRA_TEXT))
        // The test notification's intent carries exactly these four extras, with controls holding
        // JSON that selects the Alarm navigation.
        assertEquals(setOf("body", "controls", "title", "messageLink"), opens.extras!!.keySet())
        assertTrue(opens.getStringExtra("controls")!!.contains("\"selectNavigation\":\"Alarm\""))
    }

    @Test
    fun newTokenReachesCloudMessaging() {
        service.onNewToken("token")
        // Mode 0 is MODE_PRIVATE; with false as the default, the assertion only passes if the flag
        // was written.
        assertTrue(app.getSharedPreferences("cloud_messaging", 0).getBoolean("registration_outdated", false))
    }
}
