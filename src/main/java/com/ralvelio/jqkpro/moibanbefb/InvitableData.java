package com.ralvelio.jqkpro.moibanbefb;

/**
 * A Facebook friend who can be invited, as the platform hands it over in MainGame.arrlistFriend.
 */
public class InvitableData {
    private String id;
    private String first_name;
    private String url;

    /**
     * Fields are set only here and have getters only, so an instance never changes.
     */
    public InvitableData(String id, String first_name, String url) {
        this.id = id;
        this.first_name = first_name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFirst_name() {
        return first_name;
    }
}
