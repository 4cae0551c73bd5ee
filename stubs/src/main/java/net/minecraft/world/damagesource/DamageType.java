// Plain stand-in for Minecraft's DamageType: the data-driven kind of a damage (message id, hunger cost).
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

public record DamageType(String msgId, float exhaustion) {
    /** Reads data/<ns>/damage_type/<name>.json. */
    public static DamageType fromJson(JsonObject json) {
        return new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F);
    }
}
