/*
 * Wraps the list of schedules read from a schedules response.
 */
package com.calravel.rbm.impl

import com.calravel.rbm.data.Schedule

data class SchedulesResponse(val schedules: List<Schedule>)
