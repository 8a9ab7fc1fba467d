package com.jalbedor.login.ui.bean;

import java.util.List;

/**
 * Reply of vip/GetVIP_DetailByLevelId and vip/GetVIP_PermanentDetailByPkgName: the privileges of
 * a VIP level.
 */
public class PrerogativeBean {
    private List<Prerogative> detail;

    public List<Prerogative> getDetail() {
        return detail;
    }

    public static class Prerogative {
        private String Title;
        private String Content;
        /** icon URL */
        private String Icon;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getIcon() {
            return Icon;
        }
    }
}
