/*
 * One attachment image of a synced invoice: its id and URL.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceSyncAttachImage {
    private Long imageId;
    private String imageUrl;
}
