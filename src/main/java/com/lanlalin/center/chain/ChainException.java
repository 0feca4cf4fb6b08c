/*
 * An unchecked exception whose constructor also passes "ChainException" and the message to c_2
 * each time one is created.
 */
package com.lanlalin.center.chain;

import c.b.a.c_2;

public class ChainException extends RuntimeException {
    public ChainException(String message) {
        super(message);
        c_2.b("ChainException").b(message);
    }
}
