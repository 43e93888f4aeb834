package app.lock.model;

/**
 * verified starts false.
 */
public class AccountInfo {
    private String phone;
    private String email;
    private boolean verified;

    public AccountInfo() {
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The argument is ignored. Only setVerified changes verified.
     */
    public void clearVerified(boolean verified) {
        // Has no effect.
    }

    public boolean isVerified() {
        return this.verified;
    }
}
