package com.external.docutor.bean;

/** Bean of another app version's news pages; only its type is used. */
public class NewsSummary {
}
