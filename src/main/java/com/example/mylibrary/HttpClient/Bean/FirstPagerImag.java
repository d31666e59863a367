/*
 * Holds one content object that groups fourteen image lists under short keys. Each list has its
 * own element class, and every element exposes at least an img_url string.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class FirstPagerImag {
    private ContentBean content;

    /**
     * content may be null; every list inside it may be null as well, so each getter result needs a
     * check.
     */
    public ContentBean getContent() { return content; }

    /**
     * The fourteen lists are independent fields with separate types, even where the types are
     * identical in shape, so code cannot pass one list where another's type is expected.
     */
    public static class ContentBean {
        private List<BtlbBean> btlb;
        private List<JflbBean> jflb;
        private List<MysyBean> mysy;
        private List<SjtjBean> sjtj;
        private List<RxphBean> rxph;
        private List<MrtmBean> mrtm;
        private List<RhxtBean> rhxt;
        private List<LqxtBean> lqxt;
        private List<DiyBean> diy;
        private List<ScxtBean> scxt;
        private List<JxjxBean> jxjx;
        private List<RhtpBean> rhtp;
        private List<PzhhBean> pzhh;
        private List<BtbBean> btb;

        public List<BtlbBean> getBtlb() { return btlb; }
        public List<JflbBean> getJflb() { return jflb; }
        public List<MysyBean> getMysy() { return mysy; }
        public List<SjtjBean> getSjtj() { return sjtj; }
        public List<RxphBean> getRxph() { return rxph; }
        public List<MrtmBean> getMrtm() { return mrtm; }
        public List<RhxtBean> getRhxt() { return rhxt; }
        public List<LqxtBean> getLqxt() { return lqxt; }
        public List<DiyBean> getDiy() { return diy; }
        public List<ScxtBean> getScxt() { return scxt; }
        public List<JxjxBean> getJxjx() { return jxjx; }
        public List<RhtpBean> getRhtp() { return rhtp; }
        public List<PzhhBean> getPzhh() { return pzhh; }
        public List<BtbBean> getBtb() { return btb; }

        /**
         * This and the twelve classes after it each hold only img_url, so handling one list is the
         * same as handling any of those others.
         */
        public static class BtlbBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class JflbBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class MysyBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class SjtjBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class RxphBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class MrtmBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class RhxtBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class LqxtBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class DiyBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class ScxtBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class JxjxBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class RhtpBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        public static class PzhhBean {
            private String img_url;

            public String getImg_url() { return img_url; }
        }

        /**
         * The only element type with a second field: content is read alongside img_url.
         */
        public static class BtbBean {
            private String img_url;
            private String content;

            public String getImg_url() { return img_url; }
            public String getContent() { return content; }
        }
    }
}
