/*
 * Turns a comma-separated setting into a set of purchaser group ids once, at construction, and
 * answers whether a given group is in it.
 */
package com.calnelor.phoenix.pim.common;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Which purchaser groups mark invoices of blacklisted sellers (setting pim.blacklist.group-ids,
 * comma separated).
 */
@Component
public class BlackListTools {

    private final Set<Long> groupIds;

    public BlackListTools(@Value("${pim.blacklist.group-ids:}") String groupIds) {
        // Pieces are trimmed and empty ones dropped, so an unset property gives an empty set and "
        // 7, 9 " gives {7, 9}; a non-numeric piece throws NumberFormatException and the bean is
        // not created.
        this.groupIds = Arrays.stream(groupIds.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(Long::valueOf).collect(Collectors.toSet());
    }

    /**
     * Checks against the set fixed at construction, so later changes to the setting are not seen.
     */
    public boolean useBlack(Long purchaserGroupId) {
        return groupIds.contains(purchaserGroupId);
    }
}
