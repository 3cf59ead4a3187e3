// Stand-in for the obfuscated JSON conversion interface.
package m7;

import org.json.JSONObject;

public interface cn0 {
    JSONObject d(Object obj);

    Object b(JSONObject jsonObject);
}
