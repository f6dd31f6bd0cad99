// Stand-in for the maker's xplatdata library (not available): marker type of the MyBatis DAOs.
package com.calnelor.xplatdata.base;

public interface BaseDao {
}
