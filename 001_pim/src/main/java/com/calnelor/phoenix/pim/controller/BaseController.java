package com.calnelor.phoenix.pim.controller;

/**
 * Base class of the pim controllers of this package.
 */
public abstract class BaseController {
}
