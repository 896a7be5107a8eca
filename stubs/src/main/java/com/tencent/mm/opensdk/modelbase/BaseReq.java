// Stand-in for WeChat OpenSDK's request base class (no registry serves it).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
