/*
 * Holds one response whose data is a single DataInfo object, not a list, carrying four text fields
 * under update names with plain getters and setters.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

public class AppVersionBean extends BaseBean
{
    private String status;
    private DataInfo data;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public DataInfo getData()
    {
        return data;
    }

    public void setData(DataInfo data)
    {
        this.data = data;
    }


    public static class DataInfo extends BaseBean
    {
        private String updateLink;
        private String updateDescription;
        /**
         * A string, so comparing two versions with compareTo works character by character:
         * "1.10".compareTo("1.9") is negative, which places 1.10 before 1.9.
         */
        private String updateVersion;
        /**
         * Text as well, so a caller branching on it compares strings and must handle a null here
         * before calling equals on it.
         */
        private String updateType;

        public String getUpdateLink() {
            return updateLink;
        }

        public void setUpdateLink(String updateLink) {
            this.updateLink = updateLink;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public String getUpdateVersion() {
            return updateVersion;
        }

        public void setUpdateVersion(String updateVersion) {
            this.updateVersion = updateVersion;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

    }
}
