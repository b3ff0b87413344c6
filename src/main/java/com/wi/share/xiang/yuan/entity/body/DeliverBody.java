/*
 * Request body for the delivery call, assembled through the nested builder. aDeliverBody starts
 * it, the with methods set the house id, photo list, state and remark in any order, and build
 * copies them into a new DeliverBody. DeliverBody has no getters or setters, and its private
 * fields are assigned only in build.
 */
package com.wi.share.xiang.yuan.entity.body;

import com.wi.share.xiang.yuan.entity.UploadImageDto;

import java.util.List;

/**
 * The delivery of a house: the remark, the proof photos and the new state.
 */
public class DeliverBody {
    private String houseId;
    private List<UploadImageDto> picUrls;
    private Integer state;
    private String deliverRemark;

    public static final class DeliverBodyBuilder {
        private String houseId;
        private List<UploadImageDto> picUrls;
        private Integer state;
        private String deliverRemark;

        private DeliverBodyBuilder() {
        }

        public static DeliverBodyBuilder aDeliverBody() {
            return new DeliverBodyBuilder();
        }

        public DeliverBodyBuilder withHouseId(String houseId) {
            this.houseId = houseId;
            return this;
        }

        public DeliverBodyBuilder withPicUrls(List<UploadImageDto> picUrls) {
            this.picUrls = picUrls;
            return this;
        }

        public DeliverBodyBuilder withState(Integer state) {
            this.state = state;
            return this;
        }

        public DeliverBodyBuilder withDeliverRemark(String deliverRemark) {
            this.deliverRemark = deliverRemark;
            return this;
        }

        /**
         * Copies the current values, including any that are still null. The photo list is shared,
         * not copied, so later changes to it also show in the built body.
         */
        public DeliverBody build() {
            DeliverBody deliverBody = new DeliverBody();
            deliverBody.houseId = houseId;
            deliverBody.picUrls = picUrls;
            deliverBody.state = state;
            deliverBody.deliverRemark = deliverRemark;
            return deliverBody;
        }
    }
}
