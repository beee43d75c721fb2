/*
 * Mutable holder for a file name, save location and external-storage flag.
 */
package com.lanranix.lightcompressorlibrary.config

data class StorageConfiguration(
    var fileName: String? = null,
    var saveAt: String? = null,
    var isExternal: Boolean = true
)
