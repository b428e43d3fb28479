// Plain stand-in for the banner ad SDK's integration modes (not served).
package app.integration

enum class IntegrationMode { STANDALONE, IN_HOUSE }
