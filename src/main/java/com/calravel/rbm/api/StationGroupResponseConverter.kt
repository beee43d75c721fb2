/*
 * Reads a station group XML response through the calling thread's deserializer into a private
 * wrapper and returns only its stations list.
 */
package com.calravel.rbm.api

import com.calravel.commons.serialization.SerDes
import com.calravel.rbm.data.Station

object StationGroupResponseConverter {

    private data class StationGroupResponse(val stations: List<Station>)

    /** The stations of a station group response. */
    fun deserializeXml(raw: String): List<Station> =
        SerDes.XML.get().deserialize(raw, StationGroupResponse::class.java).stations
}
