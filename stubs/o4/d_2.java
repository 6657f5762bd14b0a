package o4;

/** Stand-in for the User Messaging Platform request parameters. */
public class d_2 {

    private final boolean underAge;

    private d_2(boolean underAge) {
        this.underAge = underAge;
    }

    public static class a_2 {

        private boolean underAge;

        /** Tag for under age of consent. */
        public a_2 b(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public d_2 a() {
            return new d_2(underAge);
        }
    }
}
