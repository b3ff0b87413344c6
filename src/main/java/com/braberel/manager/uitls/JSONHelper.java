package com.braberel.manager.uitls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JSONHelper {

    /** The JSON array as a list of type; empty for null or empty text. */
    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
