package com.ralvelio.jqkpro.object;

/**
 * A player offered in the invite list (cmd 114); value is the money text shown beside the name.
 * The last two constructor arguments are kept by no reader.
 */
public class InProfile {
    public String name;
    public String displayName;
    public String value;

    /**
     * Stores the three strings as given, with no formatting or checks.
     */
    public InProfile(String name, String displayName, String value, int type, boolean isInvited) {
        this.name = name;
        this.displayName = displayName;
        this.value = value;
    }

}
