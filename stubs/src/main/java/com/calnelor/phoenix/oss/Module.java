// Stand-in for the maker's phoenix oss library (not available): business modules that own stored files.
package com.calnelor.phoenix.oss;

public enum Module {
    PURCHASER,
    PIM
}
