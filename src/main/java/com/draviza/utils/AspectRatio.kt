/*
 * Data holder for an X:Y aspect ratio; both parts default to zero.
 */
package com.draviza.utils

data class AspectRatio(
    val aspectX: Int = 0,
    val aspectY: Int = 0
)
