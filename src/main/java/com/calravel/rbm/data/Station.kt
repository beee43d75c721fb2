/*
 * A station's numeric id and name, compared by value as a data class.
 */
package com.calravel.rbm.data

data class Station(val id: Long, val name: String)
