/*
 * Wraps one data object holding evalutesum, a ts/hpl pair of strings, and evalute, a list of
 * entries.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class EvalutBean {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * The summary and the entry list are independent: either can be null while the other is set.
     */
    public static class DataBean {
        private EvalutesumBean evalutesum;
        private List<EvaluteBean> evalute;

        public EvalutesumBean getEvalutesum() { return evalutesum; }
        public List<EvaluteBean> getEvalute() { return evalute; }

        public static class EvalutesumBean {
            private String ts;
            private String hpl;

            public String getTs() { return ts; }
            public String getHpl() { return hpl; }
        }

        /**
         * Each entry has a user name, time, remark, head image, an int gradsum and a list of image
         * URLs.
         */
        public static class EvaluteBean {
            private String user_name;
            private String add_time;
            private String remark;
            private String head_img;
            /**
             * An int here, so a missing value reads 0; MyPjBean keeps its gradsum as a String.
             */
            private int gradsum;
            /**
             * May be null or empty, so code that iterates it must check before use.
             */
            private List<String> img_urls;

            public String getUser_name() { return user_name; }
            public String getAdd_time() { return add_time; }
            public String getRemark() { return remark; }
            public String getHead_img() { return head_img; }
            public int getGradsum() { return gradsum; }
            public List<String> getImg_urls() { return img_urls; }
        }
    }
}
