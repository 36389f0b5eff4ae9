/*
 * Describes one file queued for upload and the UPLOAD_FILE table that stores it. Constants name
 * the table, its columns and the state codes, while each instance carries one row's values. A new
 * instance starts in UN_SAVE, and its other fields stay null or zero until the setters fill them.
 * The server's id is kept in idFromServer through getNetId/setNetId and has no entry in COLUMNS.
 */
package com.lorlania.starmate.uploadutils;

public class UploadFile {
    public static final String _ID = "_id";//  id
    /**
     * State codes run from -2 to 5; setState accepts any int and never checks it against this set.
     */
    public static final int UN_SAVE = -2;
    public static final int LOST = -1;
    public static final int UN_UPLOAD = 0;//  图片状态
    public static final int UPLOADED = 1;
    public static final int UPLOADING = 2;
    public static final int FAIL = 3;
    public static final int COMPRESS_FAIL = 4;//压缩失败
    public static final int COMPRESS_SUCCESS = 5;//压缩完成

    public static final String TABLE_NAME = "UPLOAD_FILE";
    public static final String TASK_ID = "TASK_ID";//  task id
    public static final String URI = "URI";//  uri
    public static final String STATE = "STATE";//  图片状态
    public static final String NET_TAG = "NET_TAG";//  网络 tag

    public static final String IMG_CATE = "IMG_CATE";
    public static final String HOUSE_VISIT_ID = "HOUSE_VISIT_ID";
    public static final String HOUSE_ID = "HOUSE_ID";//  房
    public static final String FILE_NAME = "FILE_NAME";
    public static final String UP_ID = "UP_ID";// 上传id
    /**
     * When this is used as a query projection, cursor indexes follow this order, with _ID at index
     * 7 rather than 0.
     */
    public static final String[] COLUMNS = {TASK_ID, URI, STATE, NET_TAG, IMG_CATE, HOUSE_VISIT_ID, HOUSE_ID, _ID, UP_ID, FILE_NAME};

    private String _id;//  id
    private String taskId;
    private String uri;// 本地
    /**
     * An int that defaults to 0, so an unset upId cannot be told apart from an upId of 0.
     */
    private int upId;
    private String fileName;
    private String idFromServer;// 网络id
    /**
     * Starts at UN_SAVE (-2) rather than UN_UPLOAD (0), so a fresh object differs from the int
     * default.
     */
    private int state = UN_SAVE;
    private int net_tag;
    private String img_cate;
    private String house_visit_id;
    private String house_id;

    /**
     * With this constructor taskId stays null until setTaskId.
     */
    public UploadFile(String uri) {
        this.uri = uri;
    }

    public UploadFile(String taskId, String uri) {
        this.taskId = taskId;
        this.uri = uri;
    }


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNet_tag() {
        return net_tag;
    }

    public void setNet_tag(int net_tag) {
        this.net_tag = net_tag;
    }

    public String getImg_cate() {
        return img_cate;
    }

    public void setImg_cate(String img_cate) {
        this.img_cate = img_cate;
    }

    public String getHouse_visit_id() {
        return house_visit_id;
    }

    public void setHouse_visit_id(String house_visit_id) {
        this.house_visit_id = house_visit_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getUpId() {
        return upId;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    /**
     * Reads idFromServer; the accessor names differ from the field's name.
     */
    public String getNetId() {
        return idFromServer;
    }

    public void setNetId(String idFromServer) {
        this.idFromServer = idFromServer;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
