// Stand-in for the maker's xplatframework library (not available): base class of the controllers (callers use no inherited member).
package com.calnelor.xplatframework.controller;

public abstract class BaseController {
}
