/*
 * Integer alignment codes and negative size sentinels, with LEFT/TOP sharing 0 and RIGHT/BOTTOM
 * sharing 3.
 */
package dtv.ui.layout;

public interface TableLayoutConstants {

    public int LEFT = 0;
    public int TOP = 0;
    public int CENTER = 1;
    public int FULL = 2;
    public int BOTTOM = 3;
    public int RIGHT = 3;

    public double FILL = -1;
    public double PREFERRED = -2;
    public double MINIMUM = -3;

    public int MIN_ALIGN = 0;
    public int MAX_ALIGN = 3;

}
