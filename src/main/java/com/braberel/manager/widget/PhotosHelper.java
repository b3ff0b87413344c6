package com.braberel.manager.widget;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotosHelper {

    /** The photos' file paths, in a list that may be changed. */
    public static List<String> getPath(ArrayList<Photo> photos) {
        List<String> paths = new ArrayList<>();
        if (photos != null) {
            for (Photo photo : photos) {
                paths.add(photo.path);
            }
        }
        return paths;
    }
}
