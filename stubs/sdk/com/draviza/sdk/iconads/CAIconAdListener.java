// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

public interface CAIconAdListener {
    void didRefreshIconAd(String gameId);
    void didDisplayIconAd(String gameId);
    void didFailedToDisplayIconAd(String gameId, String error);
    void didCloseIconAd(String gameId);
    void didClickIconAd(String gameId, String custom);
}
