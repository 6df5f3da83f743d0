package com.brivivel.tools.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

/**
 * Stores the ad switches in one TEXT column as JSON; null stays null.
 */
public final class ConfigADConvertString {
    private final Gson gson = new Gson();

    @TypeConverter
    public final ADControlInfo convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : gson.fromJson(databaseValue, ADControlInfo.class);
    }

    @TypeConverter
    public final String convertToDatabaseValue(ADControlInfo entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
