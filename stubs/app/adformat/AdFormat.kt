// Plain stand-in for the banner ad SDK's ad formats (not served).
package app.adformat

enum class AdFormat { CRITEO_BANNER, CRITEO_INTERSTITIAL }
