/* Stand-in for the premium helper's rate dialog style (com.zipoapps, not served): its colours. */
package td;

public final class g_2 {
    public final int a;
    public final Integer b;
    public final Integer c;
    public final Integer d;
    public final Integer e;
    public final Integer f;

    public g_2(int mainButtonColor, Integer b, Integer c, Integer d, Integer e, Integer f) {
        this.a = mainButtonColor;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** Builder: a is the main button colour resource. */
    public static final class a_2 {
        public Integer a;
        public Integer b;
        public Integer c;
        public Integer d;
        public Integer e;
        public Integer f;
    }
}
