/*
 * Stateless static helpers for the inspection screens. They read and edit JSON arrays kept in the
 * default shared preferences, convert between photo types, collect checked selections and test
 * connectivity. Saved inspection records form one JSON array under HOME_INSPECTION_UPLOAD_LIST,
 * and the standard questions form another under STANDARD_QUESTION. Each read or delete parses the
 * whole stored string again with Gson, and a delete writes the whole array back. Records are
 * matched by their time value and filtered by house id. Exceptions are caught and printed, so
 * readers return an empty list or null instead of throwing.
 */
package com.example.home.inspection.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.logger.Logger;
import com.wi.share.common.lang.Strings;
import com.wi.share.common.storage.SPrefsManager;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.HouseStandardItemDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.Photo1;
import com.wi.share.xiang.yuan.entity.QuestionItemDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionHelper {

    /**
     * Preference key holding the JSON array of HouseStandardQuestionDto that getQuestionList
     * reads.
     */
    public static final String STANDARD_QUESTION = "standard_question";


    /**
     * Overwrites the stored record array with an empty string, so later reads take their
     * blank-content early return and find no records.
     */
    public static void clearHomeInspection(Context context) {
        SPrefsManager.getDefaultPrefs(context).putString(HOME_INSPECTION_UPLOAD_LIST, "");
    }

    /**
     * 获取指定房屋已保存的验房记录
     */
    public static List<HomeInspectionUploadBean> getHomeInspectionList(Context context, String houseId) {
        // Returns the stored records whose house id equals houseId, compared with equals, so
        // records with a null house id never match. Blank storage gives an empty list, and any
        // exception leaves only the matches collected before it.
        String contents = SPrefsManager.getDefaultPrefs(context).getString(HOME_INSPECTION_UPLOAD_LIST, "");
        List<HomeInspectionUploadBean> dataList = new ArrayList<>();
        if (Strings.isBlank(contents)) {
            return dataList;
        }
        try {
            Gson gson = new Gson();
            List<HomeInspectionUploadBean> jsonList = gson.fromJson(contents, new TypeToken<ArrayList<HomeInspectionUploadBean>>() {
            }.getType());
            for (HomeInspectionUploadBean bean : jsonList) {
                if (houseId.equals(bean.getHouseId())) {
                    dataList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Removes every record whose time equals the given value, so duplicates are all dropped. It
     * then writes the remaining array back and logs it. If parsing fails, storage is left as it
     * was.
     */
    public static void deleteHomeInspection(Context context, String time) {
        String contents = SPrefsManager.getDefaultPrefs(context).getString(HOME_INSPECTION_UPLOAD_LIST, "");
        if (Strings.isBlank(contents)) {
            return;
        }
        try {
            Gson gson = new Gson();
            List<HomeInspectionUploadBean> jsonList = gson.fromJson(contents, new TypeToken<ArrayList<HomeInspectionUploadBean>>() {
            }.getType());
            Iterator<HomeInspectionUploadBean> iterator = jsonList.iterator();
            while (iterator.hasNext()) {
                HomeInspectionUploadBean dto = iterator.next();
                if (time.equals(dto.getTime())) {
                    iterator.remove();
                }
            }
            String json = gson.toJson(jsonList);
            Logger.e(json);
            SPrefsManager.getDefaultPrefs(context).putString(HOME_INSPECTION_UPLOAD_LIST, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first record whose time matches, or null when storage is blank, nothing matches
     * or an exception occurs.
     */
    public static HomeInspectionUploadBean getHomeInspection(Context context, String time) {
        String contents = SPrefsManager.getDefaultPrefs(context).getString(HOME_INSPECTION_UPLOAD_LIST, "");
        if (Strings.isBlank(contents)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<HomeInspectionUploadBean> jsonList = gson.fromJson(contents, new TypeToken<ArrayList<HomeInspectionUploadBean>>() {
            }.getType());

            for (int i = 0; i < jsonList.size(); i++) {
                HomeInspectionUploadBean dto = jsonList.get(i);
                if (time.equals(dto.getTime())) {
                    return dto;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Wraps one path in a single-element list of Photo with a null name and type and zero for
     * every numeric field.
     */
    public static List<Photo> pathToPhotos(String path) {
        List<Photo> photos = new ArrayList<>();
        photos.add(new Photo(null, path, 0, 0, 0, 0, 0, null));
        return photos;
    }


    /**
     * Copies each Photo1 field by field into a Photo. photosToPhoto1s does the reverse.
     */
    public static List<Photo> photo1sToPhotos(List<Photo1> content) {
        List<Photo> photos = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            Photo1 photo = content.get(i);

            photos.add(new Photo(photo.name, photo.path, photo.time, photo.width, photo.height, photo.size, photo.duration, photo.type));
        }
        return photos;
    }


    public static List<Photo1> photosToPhoto1s(List<Photo> content) {
        List<Photo1> photo1s = new ArrayList<>();
        // The output keeps the order of the input list.
        for (int i = 0; i < content.size(); i++) {
            Photo photo = content.get(i);
            photo1s.add(new Photo1(photo.name, photo.path, photo.time, photo.width, photo.height, photo.size, photo.duration, photo.type));
        }
        return photo1s;
    }


    /**
     * Returns the first checked item in list order, or null when none is checked.
     */
    public static HouseStandardItemDto getChecked(List<HouseStandardItemDto> data) {
        for (HouseStandardItemDto dto : data) {
            if (dto.isChecked()) {
                return dto;
            }
        }
        return null;
    }


    /**
     * Collects the checked items in order and joins their ids with commas. For checked ids 3 and 7
     * the string is "3,7". A comma is added only once the buffer already holds an id, so there is
     * no leading or trailing comma. With nothing checked, both the list and the string are empty.
     */
    public static QuestionCheckedDto questionChecked(List<QuestionItemDto> data) {
        QuestionCheckedDto questionCheckedDto = new QuestionCheckedDto();
        List<QuestionItemDto> items = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            QuestionItemDto dto = data.get(i);
            if (dto.isChecked()) {
                items.add(dto);
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(dto.getId());
            }
        }
        questionCheckedDto.setQuestions(items);
        questionCheckedDto.setQuestionsIds(stringBuffer.toString());

        return questionCheckedDto;
    }


    /**
     * Builds remote photos by prefixing each file key with the server's file host. All other
     * fields are zero or null, as in pathToPhotos.
     */
    public static List<Photo> getPhotos(List<UploadImageDto> content) {
        List<Photo> photos = new ArrayList<>();
        for (UploadImageDto image : content) {
            photos.add(new Photo(null, Server.I.getFileHost() + image.getFileKey(), 0, 0, 0, 0, 0, null));
        }
        return photos;
    }


    /**
     * Like getPhotos, but each input string is already the key appended to the file host.
     */
    public static List<Photo> getPhotos1(List<String> content) {
        List<Photo> photos = new ArrayList<>();
        for (String image : content) {
            photos.add(new Photo(null, Server.I.getFileHost() + image, 0, 0, 0, 0, 0, null));
        }
        return photos;
    }


    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Lollipop on, each network from getAllNetworks is checked, and the method returns
        // true as soon as one reports CONNECTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network network : networks) {
                networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // Older releases use getAllNetworkInfo, with null checks on the manager and on the
            // returned array.
            if (connectivityManager != null) {
                @SuppressLint("MissingPermission") NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns every stored standard question in stored order. Blank storage or any parse exception
     * gives an empty list, never null.
     */
    public static List<HouseStandardQuestionDto> getQuestionList(Context context) {
        String contents = SPrefsManager.getDefaultPrefs(context).getString(STANDARD_QUESTION, "");
        List<HouseStandardQuestionDto> dataList = new ArrayList<>();
        if (Strings.isBlank(contents)) {
            return dataList;
        }
        try {
            Gson gson = new Gson();
            List<HouseStandardQuestionDto> jsonList = gson.fromJson(contents, new TypeToken<ArrayList<HouseStandardQuestionDto>>() {
            }.getType());
            dataList.addAll(jsonList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }


    /**
     * Preference key for the JSON array of saved inspection records, shared by the clear, list,
     * delete and get methods.
     */
    public static final String HOME_INSPECTION_UPLOAD_LIST = "HomeInspectionUploadList";


}
