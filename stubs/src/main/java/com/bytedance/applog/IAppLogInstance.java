// Stand-in for ByteDance AppLog (not served here): the analytics instance the video SDK reports through.
package com.bytedance.applog;

public interface IAppLogInstance {
    void setUserUniqueID(String id);
}
