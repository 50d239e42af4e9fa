// Stand-in for Mojang's JSON operations, building gson elements.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override
    public JsonElement createInt(int value) {
        return new JsonPrimitive(value);
    }
}
