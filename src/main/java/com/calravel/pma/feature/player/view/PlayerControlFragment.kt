/*
 * Shows the expanded player control and fills its buffer ring on a timer. Once the view exists, an
 * interval on the main thread feeds BufferProgressConsumer. Destroying the view disposes that
 * subscription, so no tick reaches a discarded view.
 */
package com.calravel.pma.feature.player.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calravel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PlayerControlFragment : Fragment(R.layout.player_control_expanded) {

    internal lateinit var expanded: PlayerControlExpandedBinding
    private var bufferProgress: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        expanded = PlayerControlExpandedBinding(view)
        // Ticks until the ring is full: 0, STEP, ... COUNT of COUNT.
        bufferProgress = Observable.interval(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .take(COUNT / STEP + 1L)
            .subscribe(BufferProgressConsumer(AtomicInteger(), STEP, COUNT, this))
    }

    override fun onDestroyView() {
        bufferProgress?.dispose()
        super.onDestroyView()
    }

    private companion object {
        /**
         * With STEP 5 and COUNT 100 the stream takes 100 / 5 + 1 = 21 ticks 50 ms apart, ending
         * about 1050 ms after the view is made.
         */
        const val STEP = 5
        const val COUNT = 100
    }
}
