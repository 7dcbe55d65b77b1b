/*
 * Plain bean for one selectable role, holding its id, name, image string, creation time string and
 * a deleted marker, with no logic beyond the accessors.
 */
package com.ralviLia.model;

public class SelectRoleItem {
    private String createTime;
    /**
     * Kept as an int, and this class gives no meaning to its values and does no filtering on them.
     */
    private int deleted;
    private int id;
    private String roleImage;
    private String roleName;

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getId() {
        return id;
    }

    public String getRoleImage() {
        return roleImage;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoleImage(String roleImage) {
        this.roleImage = roleImage;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
