package com.renvenix.ma.maapplicationfinalAmul.api;

public class ApiRequestParam {
    int Hello = 0;
    private int hello;

    /**
     * The returned name comes from paramName's own declared fields, so it never depends on the
     * value of temp.
     */
    public String getName(final Object temp) {
        return new paramName(temp).toName();
    }

    class paramName {
        Object temp;

        paramName(final Object temp) {
            this.temp = temp;
        }

        // Name of the first field declared in this inner class
        public String toName() {
            return getClass().getDeclaredFields()[0].getName();
        }
    }

}
