package cn.uc.gamesdk.log.a;

/**
 * 
 * Define all log storages.
 * 
 */
public enum c {
    INTERNAL, SDCARD;

    /**
     * Return the log storage by its name.
     * 
     * @param name
     *            Name of the log storage
     * @return log storage
     */
    public static c a(String name) {
        // Throws IllegalArgumentException for a name matching no constant exactly,
        // NullPointerException for null.
        return Enum.valueOf(c.class, name);
    }

    /**
     * Return copy of all supported log storages.
     * 
     * @return log storages
     */
    public static c[] a() {
        return c.values().clone();
    }
}
