/*
 * Carries one stored file-path record (message id, time, direction, remote and local URLs, file
 * name and type, thumbnails and session id) as a plain bean that can pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sequences must
 * stay in step: Parcel values carry no field names, so a shifted read would put data in the wrong
 * field.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class FilePathMessage implements Parcelable {

    private String msgid ;
    private int msgtime ;
    private int msgdir ;
    private String url ;
    private String localurl ;
    private String filename ;
    private String filetype ;
    private int type ;
    private int localtype ;
    private String thumburl ;
    private String localthumburl ;
    private String imservicenum ;
    private String rtcsessionid ;

    private String columnone ;
    private String columntwo ;




    /**
     * Empty bean for callers to fill through the setters; strings start as null and ints as zero.
     */
    public FilePathMessage() {

    }

    /**
     * Reads the strings and ints in exactly the order writeToParcel writes them, so a new field
     * must be added at the same position in both methods.
     */
    protected FilePathMessage(Parcel in) {
        msgid = in.readString();
        msgtime = in.readInt();
        msgdir = in.readInt();
        url = in.readString();
        localurl = in.readString();
        filename = in.readString();
        filetype = in.readString();
        type = in.readInt();
        localtype = in.readInt();
        thumburl = in.readString();
        localthumburl = in.readString();
        imservicenum = in.readString();
        rtcsessionid = in.readString();
        columnone = in.readString();
        columntwo = in.readString();
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(int msgtime) {
        this.msgtime = msgtime;
    }

    public int getMsgdir() {
        return msgdir;
    }

    public void setMsgdir(int msgdir) {
        this.msgdir = msgdir;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalurl() {
        return localurl;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocaltype() {
        return localtype;
    }

    public void setLocaltype(int localtype) {
        this.localtype = localtype;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getLocalthumburl() {
        return localthumburl;
    }

    public void setLocalthumburl(String localthumburl) {
        this.localthumburl = localthumburl;
    }

    /**
     * Reads and writes the imservicenum field, which is also the value parceled right after
     * localthumburl.
     */
    public String getUserName() {
        return imservicenum;
    }

    public void setUserName(String imservicenum) {
        this.imservicenum = imservicenum;
    }

    public String getRtcsessionid() {
        return rtcsessionid;
    }

    public void setRtcsessionid(String rtcsessionid) {
        this.rtcsessionid = rtcsessionid;
    }

    public String getColumnone() {
        return columnone;
    }

    public void setColumnone(String columnone) {
        this.columnone = columnone;
    }

    public String getColumntwo() {
        return columntwo;
    }

    public void setColumntwo(String columntwo) {
        this.columntwo = columntwo;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; a null string is written as null and comes back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgid);
        dest.writeInt(msgtime);
        dest.writeInt(msgdir);
        dest.writeString(url);
        dest.writeString(localurl);
        dest.writeString(filename);
        dest.writeString(filetype);
        dest.writeInt(type);
        dest.writeInt(localtype);
        dest.writeString(thumburl);
        dest.writeString(localthumburl);
        dest.writeString(imservicenum);
        dest.writeString(rtcsessionid);
        dest.writeString(columnone);
        dest.writeString(columntwo);
    }

    /**
     * Parcelable factory that Android looks up by the name CREATOR; createFromParcel delegates to
     * the protected constructor, and newArray builds an empty typed array.
     */
    public static final Creator<FilePathMessage> CREATOR = new Creator<FilePathMessage>() {
        @Override
        public FilePathMessage createFromParcel(Parcel in) {
            return new FilePathMessage(in);
        }

        @Override
        public FilePathMessage[] newArray(int size) {
            return new FilePathMessage[size];
        }
    };
}
