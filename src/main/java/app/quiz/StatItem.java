/*
 * Holds the mutable right and wrong answer counts of one category.
 */
package app.quiz;

/**
 * The counts of right and wrong answers given in one category.
 */
public final class StatItem {

    public String category;

    public int ok;

    public int notOk;

    public StatItem(String category, int ok, int notOk) {
        this.category = category;
        this.ok = ok;
        this.notOk = notOk;
    }
}
