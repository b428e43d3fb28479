package shared;

/**
 * Up to four values that one task works on together.
 */
public final class MultiHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public MultiHolder(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
