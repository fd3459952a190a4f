package com.veldatia.gold.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享需要
 */
public class WXEntryActivity extends WXCallbackActivity {
}
