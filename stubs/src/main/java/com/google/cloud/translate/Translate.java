package com.google.cloud.translate;

/**
 * Stands for Google Cloud Translation's client (a Google Cloud service this machine can't reach); the app only holds
 * a field of this type (TranslateCache), which it never sets or calls.
 */
public interface Translate {
}
