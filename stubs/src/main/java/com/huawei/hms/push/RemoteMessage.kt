// Stand-in for Huawei HMS push's RemoteMessage (not served here): the app's handler interface only names the type.
package com.huawei.hms.push

open class RemoteMessage
