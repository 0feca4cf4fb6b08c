package com.lanlalin.center.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for what the game engine sends.
 */
public class GameUtils {
    /**
     * The engine's function call, a JSON object such as {"functionName":"onWatchAudio","url":"…"},
     * as a map of names to values; empty when the text holds none.
     */
    public static Map<String, String> functionData(String content) {
        Map<String, String> data = new Gson().fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        return data != null ? data : new HashMap<>();
    }
}
