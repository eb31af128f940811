/*
 * An immutable object_master row built through ObjectMasterBuilder. The builder's constructor
 * takes every column, and build hands the builder to the private constructor, which copies the six
 * kept fields. getPrimeClue splits the stored qualifier string anew on each call.
 */
package com.seltavik.game.theme.pojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One object_master row: the name, the word hidden in the grid (sort name), an image name and the
 * prime qualifier, "Key=Value" segments joined by "|".
 */
public class ObjectMaster {

    private final int id;
    private final String name;
    private final String sortName;
    private final String image;
    private final String primeQualifier;
    private final String answer;

    private ObjectMaster(ObjectMasterBuilder builder) {
        id = builder.id;
        name = builder.name;
        sortName = builder.sortName;
        image = builder.image;
        primeQualifier = builder.primeQualifier;
        answer = builder.answer;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortName() {
        return sortName;
    }

    public String getImage() {
        return image;
    }

    /** The text shown for the entity in the edubank detail. */
    public String getAnswer() {
        return answer;
    }

    /** The prime qualifier's segments in order, e.g. "Capital=Paris|Continent=Europe" gives two. */
    public List<String> getPrimeClue() {
        // The pipe is escaped for split's regex, and the result is copied into an ArrayList so
        // callers get a list they can change; a null prime qualifier throws NullPointerException
        // here.
        return new ArrayList<String>(Arrays.asList(primeQualifier.split("\\|")));
    }

    /**
     * The builder's constructor fixes every field, so build can be called any number of times and
     * each call gives a new ObjectMaster with the same values.
     */
    public static class ObjectMasterBuilder {

        private final int id;
        private final String name;
        private final String sortName;
        private final String image;
        private final String primeQualifier;
        private final String answer;

        /** description and premiumClue are read with the row but not kept. */
        public ObjectMasterBuilder(int id, String name, String sortName, String description, String image,
                                   String premiumClue, String primeQualifier, String answer) {
            this.id = id;
            this.name = name;
            this.sortName = sortName;
            this.image = image;
            this.primeQualifier = primeQualifier;
            this.answer = answer;
        }

        public ObjectMaster build() {
            return new ObjectMaster(this);
        }
    }
}
