/*
 * Names the attached images to delete and the user who deletes them.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceDeleteAttachImagesRequest {
    private List<Long> imageIds;
    private Long deleteUserId;
}
