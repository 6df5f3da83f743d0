package com.brivivel.tools.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of strings in one TEXT column as a JSON array; null stays null.
 */
public final class ConfigListConvertString {
    private final Gson gson = new Gson();

    @TypeConverter
    public final List<String> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : gson.fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public final String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
