/*
 * One schedule entry: a title, with start and end kept as strings.
 */
package com.calravel.rbm.data

data class Schedule(val title: String, val start: String, val end: String)
