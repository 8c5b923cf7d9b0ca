/*
 * Room converter that stores a list of TakeMedicineEntity as JSON text in one column and reads it
 * back with Gson. The method named toList writes the JSON and toString parses it.
 */
package com.ellelor.db.converter;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.db.entity.bg.TakeMedicineEntity;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class BGTypeConverter {

    public Gson gson = new Gson();

    /**
     * @param takeMedicine
     * @return String
     */
    @TypeConverter
    public String toList(List<TakeMedicineEntity> takeMedicine) {
        return gson.toJson(takeMedicine);
    }

    /**
     * Converts json to Medicine list object
     *
     * @param json
     * @return
     */
    @TypeConverter
    public List<TakeMedicineEntity> toString(String json) {
        // A null or empty column gives an immutable empty list, so callers must not add to the
        // result.
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        // 如果要转换成一个集合时，需要实现以下方法
        Type type = new TypeToken<List<TakeMedicineEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
