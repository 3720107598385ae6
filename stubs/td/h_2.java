/* Stand-in for the premium helper's pair of support emails (com.zipoapps, not served). */
package td;

public final class h_2 {
    public final String a;
    public final String b;

    public h_2(String email, String vipEmail) {
        this.a = email;
        this.b = vipEmail;
    }
}
