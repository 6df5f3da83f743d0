package com.brivivel.tools.bean

/** The answer to the Huawei token request (no caller reads its fields yet). */
class HuaWeiResponseInfo
