package speedtest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stream out of the SDK's resolver service's answer for one platform.
 */
public interface ResourceResolver {

    /**
     * The answer is {"url": "..."}; null when it names no stream.
     */
    default VideoResource resolve(String response) throws JSONException {
        String url = new JSONObject(response).optString("url");
        return url.isEmpty() ? null : new VideoResource(url, true);
    }
}
