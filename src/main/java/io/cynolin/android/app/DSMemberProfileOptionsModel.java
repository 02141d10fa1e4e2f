package io.cynolin.android.app;

/**
 * One row of the member profile's option list: the option id the adapter acts on, its title and
 * its description.
 */
public class DSMemberProfileOptionsModel {

    private final int id;
    private final String title;
    private final String description;

    public DSMemberProfileOptionsModel(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
