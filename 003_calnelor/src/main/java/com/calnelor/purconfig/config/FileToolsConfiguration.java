package com.calnelor.purconfig.config;

import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purconfig.common.utils.ExcelMetaRepo;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * FileTools reads Excel imports by metadata name ("filterInvoiceImport" ...): the names resolve
 * through this service's ExcelMetaRepo.
 */
@Configuration
public class FileToolsConfiguration {

    @Bean
    public FileTools fileTools() {
        return new FileTools(ExcelMetaRepo::getMetaMap);
    }
}
