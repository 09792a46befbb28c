package t;

/**
 * A zone's config: its code and its ad type.
 */
public class D_2 {
    public String adzCode;
    public int adzType;
}
