/*
 * Data holder for an app update: title, description, download URL, version name and code, and the
 * forced and ignore flags. The fields are public and also reachable through getters and setters
 * that only read or write them, so code may fill the object either way.
 */
package app.http;

public class UpdateInfo {
    /** APK 描述 **/
    public String updateContent;
    /** 版本名称 **/
    public String versionName;
    /** 内部版本号码 **/
    public int versionCode;
    /** 强制升级标志 **/
    public boolean forced;

    /** apk 下载地址 **/
    public String updateUrl;

    /** 标题 **/
    public String title;

    /** apk 是否忽略选项 **/
    public boolean ignore;


    public String getTitle() {
        return title;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Returns 0 if never set, as int fields start at zero.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * False unless set, as boolean fields start false; the same holds for isIgnore.
     */
    public boolean isForced() {
        return forced;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Builds one line of text from the fields, with the strings in single quotes; a field that is
     * null prints as null.
     */
    @Override
    public String toString() {
        return "Update{" +
                ", forced=" + forced +
                ", updateContent='" + updateContent + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", ignore=" + ignore +
                '}';
    }
}
