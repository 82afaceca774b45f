// Stand-in for the crash-reporting service, which can't be had here: it keeps the information it is given, so that
// it can be read back, and logs it.
package com.obvizo.v2.stubs;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.crashlog.interfaces.IGBCrashlogInterface;

import java.util.HashMap;
import java.util.Map;

public class CrashReportingServiceStandIn implements IGBCrashlogInterface {

    private final Map<String, String> mCrashLogInfo = new HashMap<>();

    @Override
    public void setCrashLogInfo(String key, String value) {
        mCrashLogInfo.put(key, value);
        GBLog.d("CrashReporting", key + " = " + value);
    }

    public String getCrashLogInfo(String key) {
        return mCrashLogInfo.get(key);
    }
}
