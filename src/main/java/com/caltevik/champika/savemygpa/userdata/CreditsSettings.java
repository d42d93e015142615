/*
 * Each instance is one row of a grade table: a grade label, its grade point and a weight stored as
 * the CCD weight. getInitialCreditData builds the default table, InputUserData copies it in, and
 * InputUserData.createHashMaps turns it into two lookups keyed by grade label.
 */
package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditsSettings implements Serializable {

    /**
     * Label of the first row of the default table, with 0.0 points and 0.0 weight; labels are used
     * as map keys, so it must not match a real grade label or one row would overwrite the other.
     */
    public final static String INITIAL_GRADE = "zzz";

    /**
     * Default label for a bare instance; getInitialCreditData overwrites it in every row it
     * builds.
     */
    private String grade = "A";
    /**
     * Both numbers start at 0.0, so an entry built with new counts as zero points and zero weight
     * until set.
     */
    private double gradePoint = 0.0;
    private double gradeCCDWeight = 0.0;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeCCDWeight(double gccd) {
        this.gradeCCDWeight = gccd;
    }

    public void setGradePoint(double gpoint) {
        this.gradePoint = gpoint;
    }

    public double getGradeCCDWeight() {
        return this.gradeCCDWeight;
    }

    public double getGradePoint() {
        return this.gradePoint;
    }

    public String getGrade() {
        return this.grade;
    }

    /**
     * Builds a new list on each call, so every caller gets its own mutable rows: the placeholder
     * first, then A+ down to E, 13 rows in all.
     */
    public static List<CreditsSettings> getInitialCreditData()
    {
        List<CreditsSettings> tmpList= new ArrayList<>();

        CreditsSettings creditsSettings = new CreditsSettings();
        creditsSettings.setGrade(INITIAL_GRADE);
        creditsSettings.setGradePoint(0.0);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        // A+ and A both carry 4.0 points, so a lookup by points cannot tell them apart; only the
        // label separates them.
        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("A+");
        creditsSettings.setGradePoint(4.0);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("A");
        creditsSettings.setGradePoint(4.0);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("A-");
        creditsSettings.setGradePoint(3.7);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("B+");
        creditsSettings.setGradePoint(3.3);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("B");
        creditsSettings.setGradePoint(3.0);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("B-");
        creditsSettings.setGradePoint(2.7);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("C+");
        creditsSettings.setGradePoint(2.3);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("C");
        creditsSettings.setGradePoint(2.0);
        creditsSettings.setGradeCCDWeight(0.0);
        tmpList.add(creditsSettings);

        // From C- downward the weight turns nonzero and rises 0.5, 0.667, 1.0, 1.0; every row
        // above this one has weight 0.0.
        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("C-");
        creditsSettings.setGradePoint(1.7);
        creditsSettings.setGradeCCDWeight(0.5);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("D+");
        creditsSettings.setGradePoint(1.3);
        creditsSettings.setGradeCCDWeight(0.667);
        tmpList.add(creditsSettings);

        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("D");
        creditsSettings.setGradePoint(1.0);
        creditsSettings.setGradeCCDWeight(1.0);
        tmpList.add(creditsSettings);

        // E has 0.0 points like the placeholder row, so the two rows differ only in label and
        // weight (1.0 here, 0.0 there).
        creditsSettings = new CreditsSettings();
        creditsSettings.setGrade("E");
        creditsSettings.setGradePoint(0.0);
        creditsSettings.setGradeCCDWeight(1.0);
        tmpList.add(creditsSettings);

        return tmpList;
    }

}
