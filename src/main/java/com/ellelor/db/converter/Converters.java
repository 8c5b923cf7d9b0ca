/*
 * Room converters: Date is stored as epoch milliseconds and back, with null kept as null, and a
 * string list is stored as JSON text.
 */
package com.ellelor.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class Converters {

    // room数据库，当使用日期类型，需要在这里转换时间戳
    @TypeConverter
    public static Date toDate(Long timestamp) {
        // A round trip keeps the value exactly: toDate(1000L) gives a Date whose getTime() is
        // 1000.
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * @param takeMedicine
     * @return String
     */
    @TypeConverter
    public static String toList(List<String> takeMedicine) {
        return new Gson().toJson(takeMedicine);
    }

    /**
     * Converts json to a string list
     *
     * @param json
     * @return
     */
    @TypeConverter
    public static List<String> toString(String json) {
        // 如果要转换成一个集合时，需要实现以下方法
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }


}
