package app.lock.model;

/**
 * Plain holder for lock and account settings. Fields start null or false, and setters store values
 * as given without checks.
 */
public class FileDetails {
    /**
     * lockType is a free-form String, and nothing here limits its values.
     */
    private String lockType;
    private String password;
    private String pattern;
    private String question;
    private String answer;
    private String userEmail;
    private String hint;
    private String userName;
    private boolean iconDisguised;

    public FileDetails() {
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setIconDisguised(boolean iconDisguised) {
        this.iconDisguised = iconDisguised;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPattern() {
        return this.pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getLockType() {
        return this.lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isIconDisguised() {
        return this.iconDisguised;
    }
}
