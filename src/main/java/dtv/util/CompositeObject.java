package dtv.util;

/**
 * Small value tuples that hold several objects as one.
 */
public final class CompositeObject {

    private CompositeObject() {
    }

    /**
     * @return a pair of the two given objects
     */
    public static <A, B> TwoPiece<A, B> make(A argA, B argB) {
        return new TwoPiece<A, B>(argA, argB);
    }

    /**
     * A pair of two objects.
     */
    public static final class TwoPiece<A, B> {
        private final A a_;
        private final B b_;

        private TwoPiece(A argA, B argB) {
            a_ = argA;
            b_ = argB;
        }

        /** @return the first object */
        public A a() {
            return a_;
        }

        /** @return the second object */
        public B b() {
            return b_;
        }
    }
}
