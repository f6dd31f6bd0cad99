// Stand-in for the maker's xplatdata library (not available): base class of the MyBatis entities.
package com.calnelor.xplatdata.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
