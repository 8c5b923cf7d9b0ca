package app.bodyfat.model;

/**
 * The values one body-fat calculation is made from, in the order the body-fat library takes them.
 */
public class BodyFatParams {
    public final int userId;
    public final int age;
    public final double hasFat;
    public final int sex;
    public final int height;

    /**
     * The order matches the fields; swapping two int arguments still compiles.
     */
    public BodyFatParams(int userId, int age, double hasFat, int sex, int height) {
        this.userId = userId;
        this.age = age;
        this.hasFat = hasFat;
        this.sex = sex;
        this.height = height;
    }
}
