/* Stand-in for the premium helper's rate dialog style (com.zipoapps, not served): its colours. */
package premium;

public final class RateDialogStyle {
    public final int mainButtonColor;
    public final Integer b;
    public final Integer c;
    public final Integer d;
    public final Integer e;
    public final Integer f;

    public RateDialogStyle(int mainButtonColor, Integer b, Integer c, Integer d, Integer e, Integer f) {
        this.mainButtonColor = mainButtonColor;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** Builder: mainButtonColor is the main button colour resource. */
    public static final class Builder {
        public Integer mainButtonColor;
        public Integer b;
        public Integer c;
        public Integer d;
        public Integer e;
        public Integer f;
    }
}
