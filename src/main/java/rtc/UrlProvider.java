/*
 * Builds the call endpoints on demand from ServerConfig.socketUrl and the string resources,
 * reading them again on every call rather than caching them.
 */
package rtc;

import android.content.Context;

import app.radio.ServerConfig;
import app.radio.StringIds;

/**
 * The call's addresses from the app's settings: the signaling server's two WebSocket URLs, both on
 * ServerConfig.socketUrl, and the username of the station's host who takes the video call.
 */
public class UrlProvider {
    private final Context context;

    public UrlProvider(Context context) {
        this.context = context;
    }

    /**
     * Appends the /ws path to the base URL, while socketStreamUrl2 returns the bare base.
     */
    public String socketStreamUrl1() {
        return ServerConfig.socketUrl + "/ws";
    }

    public String socketStreamUrl2() {
        return ServerConfig.socketUrl;
    }

    /**
     * Read from the Context's resources on each call, so it follows the current configuration.
     */
    public String getTargetUsername() {
        return context.getString(StringIds.default_target_username);
    }
}
