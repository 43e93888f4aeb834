/*
 * Mutable per-file record read and written through paired getters and setters, plus a selected
 * flag set independently of the file data. Size, dates and times are kept as Strings, so any
 * formatting or parsing happens in the caller, and nothing ties the fields to one another.
 */
package app.lock.model;

/**
 * Plain holder for one file's details. Fields start null or false, and setters store values as
 * given without checks.
 */
public class FileDetails {
    /**
     * originalPath is a free-form String, and nothing here limits its values.
     */
    private String originalPath;
    /**
     * Size is text, not a number, so comparing two sizes as Strings orders them by characters
     * rather than by value: "10" sorts before "9".
     */
    private String fileSize;
    private String fileName;
    /**
     * Date and time live in separate fields with no shared format, so a caller wanting one
     * timestamp must combine both.
     */
    private String modifiedDate;
    /**
     * filePath and originalPath are set separately; nothing here keeps them consistent after
     * either changes.
     */
    private String filePath;
    private String fileType;
    private String fileExtension;
    private String modifiedTime;
    /**
     * Selection state is written through setSelected and read through isSelected; it carries no
     * file data.
     */
    private boolean selected;

    public FileDetails() {
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getModifiedTime() {
        return this.modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
