// Plain stand-in for the banner ad SDK's context data (not served).
package com.criteo.publisher.context

class ContextData
