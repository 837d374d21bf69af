/*
 * Holds award records in three levels. The top object wraps a list of ContentBean, each carrying
 * merchant display fields and its own list of ListBean entries. Each ListBean describes one award
 * and keeps an int status that setHaveExchange rewrites in place, so every holder of the same
 * object sees the new value. All lists are null until set, and no field is validated.
 */
package com.miterix.ui2.oifisdk.bean.surprise;

import java.util.List;

/**
 * 刮奖记录，按商家分组
 */
public class SurpriseGuajiangBean {
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }
    /**
     * One merchant group: imageUrl, merchantName and comment, plus the awards listed under that
     * merchant.
     */
    public static class ContentBean {
        private String imageUrl;
        private String merchantName;
        private String comment;
        /**
         * Awards in this group; like content, this list is null until set.
         */
        private List<ListBean> list;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
        /**
         * One award entry with its identifiers, images, comment, a directUrl link and an exchange
         * status.
         */
        public static class ListBean {
            private String awardName;
            private String awardImageUrl;
            private String awardComment;
            private String awardNo;
            private String awardRecordId;
            private String merchantId;
            private String directUrl;
            /**
             * Starts at 0; within this class only setStatus and setHaveExchange change it.
             */
            private int status;

            public String getAwardName() {
                return awardName;
            }

            public void setAwardName(String awardName) {
                this.awardName = awardName;
            }

            public String getAwardImageUrl() {
                return awardImageUrl;
            }

            public void setAwardImageUrl(String awardImageUrl) {
                this.awardImageUrl = awardImageUrl;
            }

            public String getAwardComment() {
                return awardComment;
            }

            public void setAwardComment(String awardComment) {
                this.awardComment = awardComment;
            }

            public String getAwardNo() {
                return awardNo;
            }

            public void setAwardNo(String awardNo) {
                this.awardNo = awardNo;
            }

            public String getAwardRecordId() {
                return awardRecordId;
            }

            public void setAwardRecordId(String awardRecordId) {
                this.awardRecordId = awardRecordId;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public String getDirectUrl() {
                return directUrl;
            }

            public void setDirectUrl(String directUrl) {
                this.directUrl = directUrl;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        /**
         * 标记为已兑换
         */
        public void setHaveExchange() {
            // Writes 1 as the exchanged marker, while SurpriseJiziBean.AwardListBean's method of
            // the same name writes 2. Status values therefore cannot be compared across the two
            // types.
            status = 1;
        }

        }

    }

}
