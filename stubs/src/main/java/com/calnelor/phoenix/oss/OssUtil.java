// Stand-in for the maker's phoenix oss library (not available): file storage (a local folder here).
package com.calnelor.phoenix.oss;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * Object storage kept in a local folder: a file key is a path relative to that folder.
 */
public class OssUtil {

    private final Path root;

    private final String downloadUrlPrefix;

    public OssUtil(String rootDir, String downloadUrlPrefix) {
        this.root = Paths.get(rootDir).toAbsolutePath();
        this.downloadUrlPrefix = downloadUrlPrefix;
    }

    /**
     * Stores the stream under a new key (module/random/name) and returns that key.
     */
    public String uploadFileByInputStream(String fileName, InputStream inputStream, Module module, boolean overwrite) {
        String key = module.name().toLowerCase() + "/" + UUID.randomUUID() + "/" + fileName;
        Path target = root.resolve(key);
        try {
            Files.createDirectories(target.getParent());
            if (overwrite) {
                Files.copy(inputStream, target, StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(inputStream, target);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return key;
    }

    public String fileKeyToDownloadUrlViaPlatform(String fileKey) {
        URL shipped = shipped(fileKey);
        if (shipped != null && (downloadUrlPrefix == null || downloadUrlPrefix.isEmpty())) {
            return shipped.toString();
        }
        return downloadUrlPrefix == null || downloadUrlPrefix.isEmpty()
                ? root.resolve(fileKey).toUri().toString()
                : downloadUrlPrefix + fileKey;
    }

    /**
     * Copies the stored file of fileKey to localPath; a key not stored in the folder is served from the
     * class path when a file ships there under that key (the import templates, template/import/...).
     */
    public void downLoadToLocalPath(String fileKey, String localPath) {
        try {
            Path target = Paths.get(localPath);
            if (target.getParent() != null) {
                Files.createDirectories(target.getParent());
            }
            URL shipped = shipped(fileKey);
            if (shipped != null) {
                try (InputStream in = shipped.openStream()) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
                return;
            }
            Files.copy(root.resolve(fileKey), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private URL shipped(String fileKey) {
        return Files.exists(root.resolve(fileKey)) ? null : OssUtil.class.getClassLoader().getResource(fileKey);
    }
}
