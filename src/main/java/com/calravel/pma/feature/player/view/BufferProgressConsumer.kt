package com.calravel.pma.feature.player.view

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

// Advances the buffer progress indicator by one step on every tick
internal class BufferProgressConsumer(
    private val counter: AtomicInteger,
    private val step: Int,
    private val count: Int,
    private val fragment: PlayerControlFragment
) : Consumer<Long> {

    override fun accept(tick: Long) {
        // getAndAdd returns the pre-add value, so the first tick shows 0; with step 5, count 100:
        // 0, 0.05.
        val percents = counter.getAndAdd(step).toFloat() / count
        fragment.expanded.holoCircularBufferProgress.progress = percents
    }
}
