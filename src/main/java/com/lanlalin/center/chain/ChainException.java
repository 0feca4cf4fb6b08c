/*
 * An unchecked exception whose constructor also logs the message under the tag "ChainException"
 * each time one is created.
 */
package com.lanlalin.center.chain;

import logger.print.api.TagLogger;

public class ChainException extends RuntimeException {
    public ChainException(String message) {
        super(message);
        TagLogger.tag("ChainException").print(message);
    }
}
