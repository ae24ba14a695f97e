package app.config;

public final class CodedException extends Exception {
    public final Integer code;

    public CodedException(String str) {
        this(str, null, 2);
    }

    public CodedException(String str, Integer num) {
        this(str, num, 0);
    }

    /**
     * Constructor in defaults-mask style: the int says which arguments were omitted.
     */
    public CodedException(String str, Integer num, int i) {
        super(str);
        // bit 1 of the mask means the code argument was left out
        this.code = (i & 2) != 0 ? null : num;
    }
}
