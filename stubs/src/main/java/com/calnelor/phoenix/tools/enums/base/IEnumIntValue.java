// Stand-in for the maker's phoenix tools library (not available): an enum whose constants carry an Integer value.
package com.calnelor.phoenix.tools.enums.base;

public interface IEnumIntValue {

    Integer value();
}
