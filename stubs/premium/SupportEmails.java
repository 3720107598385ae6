/* Stand-in for the premium helper's pair of support emails (com.zipoapps, not served). */
package premium;

public final class SupportEmails {
    public final String email;
    public final String vipEmail;

    public SupportEmails(String email, String vipEmail) {
        this.email = email;
        this.vipEmail = vipEmail;
    }
}
