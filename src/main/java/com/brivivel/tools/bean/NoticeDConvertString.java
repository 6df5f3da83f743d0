package com.brivivel.tools.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

/**
 * Stores the notice bar in one TEXT column as JSON; null stays null.
 */
public final class NoticeDConvertString {
    private final Gson gson = new Gson();

    @TypeConverter
    public final NoticeInfo convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : gson.fromJson(databaseValue, NoticeInfo.class);
    }

    @TypeConverter
    public final String convertToDatabaseValue(NoticeInfo entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
