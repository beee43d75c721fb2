/*
 * Posts a system notification for each incoming Firebase Cloud Messaging message and forwards
 * token refreshes to the injected CloudMessaging. Both the received RemoteMessage and the
 * hand-built test payload end in the Intent-based createNotification. That method makes sure the
 * channel exists, copies the payload extras into a launch intent for InitialActivity, and posts
 * under one fixed notification id. Because that id never changes, each new notification replaces
 * the previous one instead of stacking.
 */
package com.calravel.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calravel.R
import com.calravel.activity.InitialActivity
import com.calravel.commons.extension.android.app.PendingIntents
import com.calravel.pra.common.AppStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {

    /**
     * Hilt fills this in when the service is created; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cloudMessaging: CloudMessaging

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only signals the refresh; the token string itself is not passed on.
        cloudMessaging.onFcmNewToken()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        createNotification(applicationContext, remoteMessage)
    }

    companion object {

        internal val TAG = "MessagingService"
        const val CHANNEL_ID_NOTIFICATION = "com.calravel.pma.CLOUD_MESSAGING"

        internal fun createNotification(ctx: Context, remoteMessage: RemoteMessage) {
            // toIntent carries the message data as extras, so tapping the notification opens the
            // app with the same payload.
            createNotification(
                ctx,
                remoteMessage.toIntent(),
                remoteMessage.notification?.title,
                remoteMessage.notification?.body
            )
        }

        internal fun createNotification(ctx: Context, intent: Intent, title: String?, body: String?) {
            createNotificationChannel(ctx)

            val launchIntent = Intent(ctx, InitialActivity::class.java)
            // Copies every extra from the payload intent so the launched activity receives the
            // message data.
            launchIntent.putExtras(intent)

            val notification = NotificationCompat.Builder(ctx, CHANNEL_ID_NOTIFICATION)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntents.getActivity(ctx, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true).build()

            val notificationManager = NotificationManagerCompat.from(ctx)
            notificationManager.notify(3, notification)
        }

        @JvmStatic
        fun createNotificationChannel(context: Context) {
            // Channels exist only from API 26, and older versions post without one. Creating a
            // channel again with the same id does not add a second one, so this can run before
            // every post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID_NOTIFICATION,
                    AppStrings.format(context.getString(R.string.messaging_service_channel_name)),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                val nm = context.getSystemService(NotificationManager::class.java)!!
                nm.createNotificationChannel(channel)
            }
        }

        fun createTestNotification(context: Context) {
            val intent = Intent()
            // A fresh Intent has no extras, so this always starts from an empty Bundle.
            val bun: Bundle = intent.extras ?: Bundle()
            bun.putString("body", "Body")
            bun.putString(
                "controls", "{\n" +
                        "   \"selectNavigation\":\"Alarm\"\n" +
                        "}"
            )
            bun.putString("title", "TITLE")
            bun.putString("messageLink", "https://www.google.com/")
            intent.putExtras(bun)
            createNotification(context, intent, "Open Alarm", "Test notification")
        }
    }
}
