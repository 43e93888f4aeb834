/*
 * Mutable holder pairing a folder name with a file count and a verified flag; fields start null or
 * false and setters store values without checks.
 */
package app.lock.model;

public class AccountInfo {
    /**
     * The count is kept as a String, so callers format or parse it themselves.
     */
    private String fileCount;
    private String folderName;
    private boolean verified;

    public AccountInfo() {
    }

    public String getFileCount() {
        return this.fileCount;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void clearVerified(boolean verified) {
        // Has no effect.
    }

    public boolean isVerified() {
        return this.verified;
    }
}
