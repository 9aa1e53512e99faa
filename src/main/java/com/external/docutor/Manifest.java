/*
 * Holds the app's custom permission name as a string constant.
 */
package com.external.docutor;

public final class Manifest {
    public final static class permission{
        public static final String RECEIVE_MSG = "com.external.docutor.permission.RECEIVE_MSG";
    }
}
