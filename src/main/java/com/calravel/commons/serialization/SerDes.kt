/*
 * Gives each thread its own XML deserializer, made on first use, with Jackson's Kotlin module so
 * data classes like Station are filled through their constructors.
 */
package com.calravel.commons.serialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

object SerDes {

    /** One XML deserializer a thread. */
    val XML: ThreadLocal<Deserializer> = ThreadLocal.withInitial { Deserializer(XmlMapper().registerKotlinModule()) }

    class Deserializer(private val mapper: ObjectMapper) {
        fun <T> deserialize(raw: String, type: Class<T>): T = mapper.readValue(raw, type)
    }
}
