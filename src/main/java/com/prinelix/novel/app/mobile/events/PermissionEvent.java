/*
 * Event object holding permission names and a request code; the one-argument constructor leaves
 * the request code at 0, and the nested Permissions class holds int constants.
 */
package com.prinelix.novel.app.mobile.events;

public class PermissionEvent {

  private String[] permissions;
  private int reqeuestCode;

  public PermissionEvent(String[] permissions) {
    this.permissions = permissions;
  }

  public PermissionEvent(String[] permissions, int reqeuestCode) {
    this.permissions = permissions;
    this.reqeuestCode = reqeuestCode;
  }

  public String[] getPermissions() {
    return permissions;
  }

  public int getReqeuestCode() {
    return reqeuestCode;
  }

  public final static class Permissions {
    public static final int READ_MEDIA_AUDIO = 1;
    public static final int WRITE_EXTERNAL_STORAGE = 1;
    public static final int READ_EXTERNAL_STORAGE = 1;
  }
}
