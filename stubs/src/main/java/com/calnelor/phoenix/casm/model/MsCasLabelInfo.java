// Stand-in for the maker's casm (supplier index) service client SDK (not available): a supplier label.
package com.calnelor.phoenix.casm.model;

import lombok.Data;

@Data
public class MsCasLabelInfo {
    private String taxNo;
    private String casLabel;
}
