// Stand-in for the Umeng analytics SDK (not served here): the OAID answer listener.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
