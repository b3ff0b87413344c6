/*
 * Both methods walk the list by index and set checked only on index 0, changing the given list's
 * elements and returning that same list.
 */
package com.example.home.inspection.helper;

import com.wi.share.xiang.yuan.entity.HouseStandardItemDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;

import java.util.List;

/**
 * Checks the first item of a list and unchecks the others, in place.
 */
public class SpaceDtoHelper {

    public static List<HouseStandardQuestionDto> firstCheckedQuestions(List<HouseStandardQuestionDto> list) {
        for (int i = 0; i < list.size(); i++) {
            // An empty list comes back untouched; a list of three ends as checked, unchecked,
            // unchecked.
            list.get(i).setChecked(i == 0);
        }
        return list;
    }

    public static List<HouseStandardItemDto> firstCheckedItems(List<HouseStandardItemDto> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == 0);
        }
        return list;
    }
}
