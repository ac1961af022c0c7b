package com.velreria.home_page.feature

import com.velreria.xcurrency.plus.R

/**
 * The globe's resources: the texture its sphere is painted with.
 */
object EarthResources {
    @JvmField
    val map = R.drawable.home_page_earth_map
}
