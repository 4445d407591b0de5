package app.share

import android.content.Context

/**
 * The network helper that the app module provides to the use cases (network state itself is read
 * through ConnectivityHelper).
 */
class DeviceServices(context: Context)
