// Stand-in for WeChat OpenSDK's answer: errCode 0 done, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
