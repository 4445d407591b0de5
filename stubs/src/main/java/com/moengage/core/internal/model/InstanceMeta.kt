// Stand-in for the MoEngage SDK (not served here): names an SDK instance, and tells whether it is the default one.
package com.moengage.core.internal.model

class InstanceMeta(val instanceId: String, val isDefaultInstance: Boolean)
