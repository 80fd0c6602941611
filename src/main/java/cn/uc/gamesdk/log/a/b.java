package cn.uc.gamesdk.log.a;

/**
 * Define all log levels.
 * 
 */
public enum b {
    ERROR, WARN, DEBUG, STAT, INFO, ANAL;

    /**
     * Return the log level by its name.
     * 
     * @param name
     *            Name of the log level
     * @return log level
     */
    public static b a(String name) {
        // Throws IllegalArgumentException for a name matching no constant exactly,
        // NullPointerException for null.
        return Enum.valueOf(b.class, name);
    }

    /**
     * Return copy of all supported log levels.
     * 
     * @return log levels
     */
    public static b[] a() {
        return b.values().clone();
    }
}
