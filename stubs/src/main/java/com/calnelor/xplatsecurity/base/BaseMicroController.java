// Stand-in for the maker's xplatsecurity library (not available): base class of micro-service controllers (callers use no inherited member).
package com.calnelor.xplatsecurity.base;

public abstract class BaseMicroController {
}
