// Stand-in for Kuaishou's (快手联盟) KsVideoPlayConfig: play options, none of which the placeholder uses.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
