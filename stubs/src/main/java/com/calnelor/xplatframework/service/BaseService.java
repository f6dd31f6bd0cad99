// Stand-in for the maker's xplatframework library (not available): base class of the services (subclasses use its logger).
package com.calnelor.xplatframework.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
}
