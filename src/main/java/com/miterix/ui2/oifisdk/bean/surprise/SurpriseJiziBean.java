/*
 * Holds a list of award entries, each with merchant and award details, a quantity, a status and
 * the character records tied to that award. The top object only wraps a list of AwardListBean.
 * Each AwardListBean owns its list of WordRecordsBean, and setHaveExchange rewrites that award's
 * status in place. All lists are null until set, and no field is range-checked.
 */
package com.miterix.ui2.oifisdk.bean.surprise;

import java.util.List;

/**
 * 集字、拼图奖励
 */
public class SurpriseJiziBean {
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<AwardListBean> awardList;

    public List<AwardListBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardListBean> awardList) {
        this.awardList = awardList;
    }
    /**
     * One award; its status and wordRecords change only through its own setters and
     * setHaveExchange.
     */
    public static class AwardListBean {
        private String merchantName;
        private String awardName;
        /**
         * A plain int with no range check, zero until set.
         */
        private int awardQuantity;
        private String awardImageUrl;
        private String awardComment;
        private String awardNo;
        private String awardRecordId;
        private String merchantId;
        /**
         * Starts at 0; setStatus stores any value, while setHaveExchange always writes 2.
         */
        private int status;
        /**
         * Character records for this award, null until set.
         */
        private List<WordRecordsBean> wordRecords;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public int getAwardQuantity() {
            return awardQuantity;
        }

        public void setAwardQuantity(int awardQuantity) {
            this.awardQuantity = awardQuantity;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<WordRecordsBean> getWordRecords() {
            return wordRecords;
        }

        public void setWordRecords(List<WordRecordsBean> wordRecords) {
            this.wordRecords = wordRecords;
        }
        /**
         * 标记为已兑换
         */
        public void setHaveExchange() {
            // The exchanged marker here is 2, unlike the 1 written by SurpriseGuajiangBean's
            // ListBean, so the same status number means different things in the two types.
            status = 2;
        }
        /**
         * One character record; character, num, charInx and charAddress are stored as given, with
         * no checks.
         */
        public static class WordRecordsBean {
            private String character;
            private int num;
            private int charInx;
            private String charAddress;

            public String getCharacter() {
                return character;
            }

            public void setCharacter(String character) {
                this.character = character;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getCharInx() {
                return charInx;
            }

            public void setCharInx(int charInx) {
                this.charInx = charInx;
            }

            public String getCharAddress() {
                return charAddress;
            }

            public void setCharAddress(String charAddress) {
                this.charAddress = charAddress;
            }

        }

    }

}
