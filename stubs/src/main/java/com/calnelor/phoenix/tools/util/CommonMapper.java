// Stand-in for the maker's phoenix tools library (not available): shared MapStruct conversions.
package com.calnelor.phoenix.tools.util;

/**
 * Shared MapStruct conversions offered to mappers through {@code uses}; callers need none yet.
 */
public class CommonMapper {
}
