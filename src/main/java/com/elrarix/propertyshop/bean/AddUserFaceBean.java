/*
 * Carries the user id plus the bind name, photo and mobile that DBManager.addUserFace posts as the
 * JSON body of the cloud/add request; the Gson converter writes each field under its own name, so
 * renaming a field changes the request.
 */
package com.elrarix.propertyshop.bean;

public class AddUserFaceBean {
    private int userId;
    private String bindName;
    private String bindPhoto;
    private String bindMobile;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindPhoto() {
        return bindPhoto;
    }

    public void setBindPhoto(String bindPhoto) {
        this.bindPhoto = bindPhoto;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }
}
