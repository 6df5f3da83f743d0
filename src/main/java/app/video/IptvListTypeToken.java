/*
 * Carries the List<IPTVInfo> type so that Gson can parse a JSON array into that list.
 */
package app.video;

import com.google.gson.reflect.TypeToken;
import com.brivivel.tools.bean.IPTVInfo;

import java.util.List;

public final class IptvListTypeToken extends TypeToken<List<IPTVInfo>> {
}
