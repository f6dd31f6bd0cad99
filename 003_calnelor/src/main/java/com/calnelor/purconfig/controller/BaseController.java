/*
 * Common abstract parent for this service's controllers, adding nothing to BaseMicroController.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.xplatsecurity.base.BaseMicroController;

public abstract class BaseController extends BaseMicroController {
}
