// Stand-in for the MoEngage SDK (not served here): the data centre an app's data belongs to.
package com.moengage.core

enum class DataCenter { DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3, DATA_CENTER_4 }
