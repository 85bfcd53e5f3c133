/*
 * Flattens an achievement array into a JSON array string, with one object holding id, name, state
 * and steps per element, in array order; an empty array gives "[]".
 */
package com.valvolia.utils;

import com.valvolia.achievement.HualeAchievement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONHelper {
    private JSONHelper() {
    }

    /**
     * A JSON array of the achievements' fields, e.g. [{"id":"a1","name":"a1","state":2,"steps":0}].
     */
    public static String toJSON(HualeAchievement[] achievements) {
        JSONArray array = new JSONArray();
        try {
            for (HualeAchievement achievement : achievements) {
                array.put(new JSONObject().put("id", achievement.id).put("name", achievement.name)
                        .put("state", achievement.state).put("steps", achievement.steps));
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the objects added before it stay in the returned
            // array.
            e.printStackTrace();
        }
        return array.toString();
    }
}
