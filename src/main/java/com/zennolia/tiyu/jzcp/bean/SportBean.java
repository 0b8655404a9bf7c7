/*
 * Mirrors a nested venue list: the outer object holds a data object, which holds the list of
 * venues. A caller reaches the list through getData().getData(). Any field the source leaves out
 * stays null, including either level of the chain.
 */
package com.zennolia.tiyu.jzcp.bean;

import java.util.List;

/**
 * Venue list (asset jfimenasjf.json, index/businesslist): {"data": {"data": [venue, ...]}}.
 */
public class SportBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The middle level only wraps the venue list.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One venue; price is kept as text, and the venue tests show it on screen with a per-hour
         * suffix, for example 80 shown as 80/小时.
         */
        public static class DataBean {
            private String name;
            private String address;
            private String price;
            private String image_url;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPrice() {
                return price;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
