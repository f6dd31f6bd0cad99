/*
 * Requests a download of the listed attached images and records the download group and user.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceDownloadAttachImagesRequest {
    private List<Long> imageIds;
    private Long downloadGroupId;
    private Long downloadUserId;
    private String downloadUserName;
}
