// Stand-in for Play Core's review logger: the same logger as logging.PlayCoreLogger.
package service;

import logging.PlayCoreLogger;

public final class ReviewLogger extends PlayCoreLogger {

    public ReviewLogger(String tag) {
        super(tag);
    }
}
