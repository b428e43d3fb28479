// Plain stand-in for the banner ad SDK's bid (not served): the markup it holds for each format.
package com.criteo.publisher

import app.adformat.AdFormat

class Bid(private val markups: Map<AdFormat, String>) {
    fun a(format: AdFormat): String? = markups[format]
}
