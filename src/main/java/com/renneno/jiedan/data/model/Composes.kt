/*
 * Holds source and target lists, either of which may be null.
 */
package com.renneno.jiedan.data.model

data class Composes(
    val sources: List<Source>?,
    val targets: List<Target>?,
)
