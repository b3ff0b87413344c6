/*
 * Groups the coded values the app exchanges and shows into nested holder classes, most pairing
 * string or int constants with a static lookup that turns a code into a Chinese display label. The
 * lookups keep no state and share nothing, so they can be called in any order. They differ at the
 * edges: most give an empty string for an unknown code, while CONSTRUCTION_MODE gives an entry
 * prompt, VEHICLE_COBOM echoes the code and UserType falls back to a resource label. Lookups that
 * switch on the argument or call equals on it need a non-null code. UserType alone reads its
 * labels from Android string resources and can also map a label back to its code.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.text.TextUtils;

import com.braberel.manager.R;

public class ValueConstant {
    public static class PAY_STATUS {
        public static final String STATUS_PAID = "1";   //已支付
        public static final String STATUS_UNPAID = "0";   //未支付

        /**
         * Calling equals on the constant rather than on status lets a null or unknown status fall
         * through to the empty string.
         */
        public static String getStatusValue(String status) {
            String value = "";
            if (STATUS_UNPAID.equals(status))   //未支付
                value = "未支付";
            else if (STATUS_PAID.equals(status))    //已支付
                value = "已支付";

            return value;
        }
    }

    public static class INVOICE_TYPE {
        public static final String TYPE_NONE = "0"; //无
        public static final String TYPE_NORMAL = "1"; //普通发票
        public static final String TYPE_SPECIAL = "2"; //专用发票

        /**
         * The labels name the VAT invoice kinds in full, which is wider than the constant
         * comments, and TYPE_NONE gets its own label. A null or unknown type stays "".
         */
        public static String getTypeValue(String type) {
            String value = "";
            if (TYPE_NORMAL.equals(type))   //普通发票
                value = "增值税普通发票";
            else if (TYPE_SPECIAL.equals(type))    //专用发票
                value = "增值税专用发票";
            else if (TYPE_NONE.equals(type))
                value = "无";

            return value;
        }
    }

    public static class VEHICLE_COBOM {
        public static final String MONTH = "1"; //包月
        public static final String YEAR = "2"; //包年
        public static final String FREE = "3"; //免费


        /**
         * A null or empty code returns "" early. An unknown non-empty code is returned unchanged
         * so something still shows, e.g. "4" displays as "4".
         */
        public static String getCobomValue(String cobom) {
            String value = "";
            if (TextUtils.isEmpty(cobom))
                return value;

            if (FREE.equals(cobom))
                value = "免费"; //免费
            else if (MONTH.equals(cobom))
                value = "包月";
            else if (YEAR.equals(cobom))
                value = "包年"; //包年
            else
                value = cobom;
            return value;
        }
    }


    public static class DecorationCodeStatus {
        public static final int VALID = 1; //有效
        public static final int INVALID = 2; //已失效
        public static final int NULLIFY = 3; //已作废

        /**
         * VALID and INVALID both render "<date> 到期" from endTime, formatted by DateUtils. Any
         * status outside 1..3 gives "".
         */
        public static String setStatusValue(String endTime, String recordTime, int status) {
            switch (status) {
                case VALID:
                    return String.format("%s 到期", DateUtils.formatDateTimeValue(endTime));
                case NULLIFY:
                    return "已作废";
                case INVALID:
                    return String.format("%s 到期", DateUtils.formatDateTimeValue(endTime));
            }
            return "";

        }

        /**
         * Uses the same codes as setStatusValue but gives a bare status word. Here VALID reads as
         * normal rather than as an expiry date, and any other number gives "".
         */
        public static String getValue(int value) {
            switch (value) {
                case VALID:
                    return "正常";
                case INVALID:
                    return "已失效";
                case NULLIFY:
                    return "已作废";

            }
            return "";
        }
    }

    public static class CONSTRUCTION_MODE {
        public static final String MODE_COMPANY = "1"; //单位施工
        public static final String MODE_BY_SELF = "2"; //个人施工

        /**
         * type must be non-null because equals is called on it. Any non-matching value, including
         * "", gets the prompt to enter the mode rather than an empty string.
         */
        public static String constructionModeValue(String type) {
            if (type.equals(MODE_COMPANY)) {
                return "单位施工";
            } else if (type.equals(MODE_BY_SELF)) {
                return "个人施工";
            }
            return "去录入";
        }
    }

    public static class TRASH_CLEAR_MODE {
        public static final String MODE_SERVICE = "1"; //委托服务
        public static final String MODE_BY_SELF = "2"; //自行清运

        /**
         * Maps MODE_SERVICE and MODE_BY_SELF to their labels; any other code gives "".
         */
        public static String modeValue(String type) {
            String mode = "";
            // The comparison starts from the constant, so a null type also ends on the empty
            // string.
            if (MODE_SERVICE.equals(type))
                mode = "委托服务中心";
            else if (MODE_BY_SELF.equals(type))
                mode = "自行清运";
            return mode;
        }
    }

    public static class DecorationImgType {
        public static final String TYPE_LISENCE = "1"; //施工许可证
        public static final String TYPE_APPLICATION = "2"; //施工申请表
        public static final String TYPE_AGREE = "3"; //管理协议书
        public static final String TYPE_UNDER_TAKING = "4"; //承诺书
        public static final String TYPE_DRAWING = "5"; //图纸

        /**
         * A String switch needs a non-null type. Codes that match no case keep the initial empty
         * label.
         */
        public static String getTypeValue(String type) {
            String textValue = "";
            switch (type) {
                case TYPE_LISENCE:
                    textValue = "施工许可";
                    break;
                case TYPE_APPLICATION:
                    textValue = "申请表";
                    break;
                case TYPE_AGREE:
                    textValue = "管理协议书";
                    break;
                case TYPE_UNDER_TAKING:
                    textValue = "承诺书";
                    break;
                case TYPE_DRAWING:
                    textValue = "图纸";
                    break;
            }

            return textValue;
        }

        /**
         * 各类图片可上传的最大数量
         */
        public static int getTypeMaxImage(String type) {
            // Caps per type are 4 for the licence and the undertaking, 6 for the agreement and the
            // application, and 20 for drawings. An unknown code keeps the initial 0.
            int maxImage = 0;
            switch (type) {
                case TYPE_LISENCE:
                    maxImage = 4;
                    break;
                // TYPE_AGREE has no body of its own and falls through, so it shares
                // TYPE_APPLICATION's limit of 6.
                case TYPE_AGREE:
                case TYPE_APPLICATION:
                    maxImage = 6;
                    break;
                case TYPE_DRAWING:
                    maxImage = 20;
                    break;
                case TYPE_UNDER_TAKING:
                    maxImage = 4;
                    break;
            }
            return maxImage;
        }
    }

    /**
     * Only codes, with no lookup; note that these numbers differ from those in UserType.
     */
    public static class USER_TYPE {
        public static final String TYPE_USER = "0"; //自然人
        public static final String TYPE_COMPANY = "1"; //企业

    }

    public static class DecorationPersonType {
        public static final String TYPE_HEAD = "1"; //负责人
        public static final String TYPE_UNIT_HEAD = "2"; //单位负责人
        public static final String TYPE_STAFF = "3"; //工作人员
    }

    public static class DecorationState {
        /**
         * These constants hold the display labels themselves rather than numeric codes.
         */
        public static final String START = "进场检查";
        public static final String FINISH = "竣工验收";

    }


    //0 未领取 1已领取
    public static class ExpAcceptState {
        public static final int UNACCEPT = 0;
        public static final int ACCEPT = 1;
    }

    public static class UserType {
        public static final String TYPE_OWNER = "1";
        public static final String TYPE_FAMILY = "2";
        public static final String TYPE_TENANT = "3";
        public static final String TYPE_PARTNER = "4";
        public static final String TYPE_GUEST = "5";

        public static String getTypeValue(Context context, String type) {
            // The argument goes through StringUtils.newString before the switch. Any code matching
            // none of the five cases, "" included, gets the unverified-identity resource label
            // rather than an empty string.
            switch (StringUtils.newString(type)) {
                case TYPE_OWNER:
                    return context.getString(R.string.type_owner);
                case TYPE_FAMILY:
                    return context.getString(R.string.type_family);
                case TYPE_TENANT:
                    return context.getString(R.string.type_tenant);
                case TYPE_PARTNER:
                    return context.getString(R.string.type_partner);
                case TYPE_GUEST:
                    return context.getString(R.string.type_guest);
                default:
                    return context.getString(R.string.type_unverified_identity);
            }
        }

        /**
         * Reverses getTypeValue by comparing str with each label as resolved through this
         * Context's resources, so only text matching those strings maps back. The
         * unverified-identity label and any other text give "". str must be non-null since equals
         * is called on it.
         */
        public static String getTypeId(Context context, String str) {
            String id = "";
            if (str.equals(context.getString(R.string.type_owner))) {
                id = TYPE_OWNER;
            } else if (str.equals(context.getString(R.string.type_family))) {
                id = TYPE_FAMILY;
            } else if (str.equals(context.getString(R.string.type_tenant))) {
                id = TYPE_TENANT;
            } else if (str.equals(context.getString(R.string.type_partner))) {
                id = TYPE_PARTNER;
            } else if (str.equals(context.getString(R.string.type_guest))) {
                id = TYPE_GUEST;
            } else
                id = "";

            return id;
        }
    }

    //1 app注册用户 3 活动用户 4 导入用户 2 快递用户
    public static class UserDataFrom {
        public static final String FROM_REGISTER = "1";
        public static final String FROM_EXP = "2";
        public static final String FROM_ACTI = "3";
        public static final String FROM_GUIDE = "4";

        public static String getDataFromValue(String dataFrom) {
            String value = "";

            // dataFrom must be non-null for the String switch. Codes 2 and 3 sit out of numeric
            // order here, but each still gets its own label, and unknown codes give "".
            switch (dataFrom) {
                case FROM_REGISTER:
                    value = "app注册用户";
                    break;
                case FROM_ACTI:
                    value = "活动用户";
                    break;
                case FROM_EXP:
                    value = "快递用户";
                    break;
                case FROM_GUIDE:
                    value = "导入用户";
                    break;
            }

            return value;
        }
    }

    /**
     * 上传label
     */
    public static class UPLOAD_INDEX {
        public static final String CAR_PARK = "1";  // 车辆管理
        public static final String REPORT = "2"; // 报事报修
        public static final String PATROL = "3"; // 设备巡检
        public static final String PANEL = "4";  // 设备抄录
        public static final String MAINT = "5";  // 设备维保
        public static final String EPATROL = "6"; // 电子巡更
        public static final String INSPECT = "7"; // 巡查

        public static String getUploadTabName(String tabIndex) {
            String tabName = "";
            // Only the first five indices have tab names, and some differ from the constant
            // comments, e.g. PANEL shows a meter-reading name. EPATROL, INSPECT and unknown values
            // give "", and tabIndex must be non-null for the switch.
            switch (tabIndex) {
                case CAR_PARK:
                    tabName = "车辆违停";
                    break;
                case REPORT:
                    tabName = "报事管理";
                    break;
                case PATROL:
                    tabName = "设备巡检";
                    break;
                case PANEL:
                    tabName = "仪表抄表";
                    break;
                case MAINT:
                    tabName = "设备维保";
                    break;
            }
            return tabName;
        }
    }

    public static class UploadType {
        /**
         * These are lower-case words rather than the numeric strings used by the other groups.
         */
        public static final String COMMUNITY = "community";
        public static final String DECORATION = "decoration";
    }

    public static class InspectType {
        public static final String PARK = "1"; //园区巡查
        public static final String VACANT_HOUSE = "2"; //空关房巡查
        public static final String DECORATION = "3"; //装修巡查
        public static final String VACANT_ROOM = "4"; //空置房巡查
        public static final String UNCLAIMED_ROOM = "5"; //未领房巡查

        public static String getTypeValue(String type) {
            // A null or empty type is caught before the switch, which would throw on null. The
            // default branch keeps every other unknown code at "".
            if (TextUtils.isEmpty(type))
                return "";
            String value;
            switch (type) {
                case PARK:
                    value = "园区巡查";
                    break;
                case VACANT_HOUSE:
                    value = "空关房巡查";
                    break;
                case DECORATION:
                    value = "装修巡查";
                    break;
                case VACANT_ROOM:
                    value = "空置房巡查";
                    break;
                case UNCLAIMED_ROOM:
                    value = "未领房巡查";
                    break;
                default:
                    value = "";
            }
            return value;
        }
    }

    public static class InspectMode {
        public static final String BLUETOOTH = "1"; //蓝牙
        public static final String QRCODE = "2"; //二维码
        public static final String NOT_BLUETOOTH = "3"; //非蓝牙

        public static String getModeValue(String mode) {
            // Uses the same guard-then-switch shape as InspectType.getTypeValue: null or empty
            // returns "", and unknown modes fall to the default "".
            if (TextUtils.isEmpty(mode))
                return "";
            String value;
            switch (mode) {
                case BLUETOOTH:
                    value = "蓝牙";
                    break;
                case QRCODE:
                    value = "二维码";
                    break;
                case NOT_BLUETOOTH:
                    value = "非蓝牙";
                    break;
                default:
                    value = "";
            }
            return value;
        }
    }

    //性别
    public static class SEX {
        public static final int MALE = 1;
        public static final int FEMALE = 2;
    }


    public static final String EXP_FIRM_ELSE_CODE = "qita"; // 其他快递公司code
}
