package antivirus.power.security.booster.applock.data.configsource.model;

/**
 * The update config the config server sends (api/freesecurity/meaner): the latest major and minor
 * version numbers, the update text and where to download it.
 */
public class UpdateConfig {
    private String content;
    private String majorVersion;
    private String minorVersion;
    private String downloadUrl;

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public static class UpdateConfigBuilder {
        private final UpdateConfig config = new UpdateConfig();

        public UpdateConfigBuilder setContent(String content) {
            config.content = content;
            return this;
        }

        public UpdateConfigBuilder setMajorVersion(String majorVersion) {
            config.majorVersion = majorVersion;
            return this;
        }

        public UpdateConfigBuilder setMinorVersion(String minorVersion) {
            config.minorVersion = minorVersion;
            return this;
        }

        public UpdateConfigBuilder setDownloadUrl(String downloadUrl) {
            config.downloadUrl = downloadUrl;
            return this;
        }

        public UpdateConfig build() {
            return config;
        }
    }
}
