/*
 * An empty type with no fields or methods of its own.
 */
package com.external.docutor.bean;

public class User {
}
