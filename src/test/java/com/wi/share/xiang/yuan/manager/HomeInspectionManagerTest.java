package com.wi.share.xiang.yuan.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.TestBackend;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class HomeInspectionManagerTest {
    private final HomeInspectionManager manager = new HomeInspectionManager();

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private static <T> T result(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        TestBackend.until(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void standardsWithoutChildrenGetOneCheckedChildOfTheirOwn() {
        List<HouseStandardQuestionDto> standards = result(manager.apiHouseStandard());
        HouseStandardQuestionDto balcony = standards.get(2);
        assertEquals(1, balcony.getChildren().size());
        assertEquals("s3", balcony.getChildren().get(0).getId());
        assertEquals("阳台", balcony.getChildren().get(0).getName());
        assertTrue(balcony.getChildren().get(0).isChecked());
        assertEquals(1, standards.get(3).getChildren().size());
        assertEquals(2, standards.get(0).getChildren().size());
        assertEquals("空鼓", standards.get(0).getChildren().get(0).getQuestionList().get(0).getName());
    }

    @Test
    public void checkListListsAPostedRecordAsUploaded() {
        HomeInspectionUploadBean bean = new HomeInspectionUploadBean();
        bean.setHouseId("h201");
        bean.setElectricity(1);
        bean.setElectricityNum("12.5");
        bean.setQualitySatisfy(4);
        result(manager.addHomeInspectionCheck(bean));

        List<HouseInfoDetailDto> records = result(manager.checkList("h201"));
        assertEquals(1, records.size());
        assertEquals("12.5", records.get(0).getElectricityNum());
        assertEquals(Integer.valueOf(4), records.get(0).getQualitySatisfy());
        assertTrue(records.get(0).isUpload());
    }

    @Test
    public void aFailedStatusReachesOnErrorWithTheServersMessage() {
        TestObserver<HouseInfoDto> observer = manager.getHouseInfo("none").test();
        TestBackend.until(() -> observer.errorCount() > 0 || observer.valueCount() > 0);
        observer.assertErrorMessage("房屋不存在");
    }
}
