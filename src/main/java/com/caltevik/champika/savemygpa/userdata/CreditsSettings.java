package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One grade row: its label, grade point and CCD weight.
 */
public class CreditsSettings implements Serializable {

    /**
     * Placeholder label, also used as the first row of getInitialCreditData, so a lookup on an
     * unset grade maps to 0.0 points and 0.0 weight.
     */
    public final static String INITIAL_GRADE = "zzz";

    private String grade = "A";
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
     * Builds a fresh default table on each call, so users never share rows. Grade labels must stay
     * unique, because createHashMaps keys on them and a duplicate would overwrite the earlier row.
     */
    public static List<CreditsSettings> getInitialCreditData()
    {
        List<CreditsSettings> tmpList= new ArrayList<>();

        CreditsSettings diff = new CreditsSettings();
        diff.setGrade(INITIAL_GRADE);
        diff.setGradePoint(0.0);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("A+");
        diff.setGradePoint(4.0);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("A");
        diff.setGradePoint(4.0);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("A-");
        diff.setGradePoint(3.7);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("B+");
        diff.setGradePoint(3.3);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("B");
        diff.setGradePoint(3.0);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("B-");
        diff.setGradePoint(2.7);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("C+");
        diff.setGradePoint(2.3);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("C");
        diff.setGradePoint(2.0);
        diff.setGradeCCDWeight(0.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("C-");
        diff.setGradePoint(1.7);
        // Only C- and below carry a nonzero CCD weight. For example, a D+ counts 0.667 toward CCD
        // and D or E count 1.0.
        diff.setGradeCCDWeight(0.5);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("D+");
        diff.setGradePoint(1.3);
        diff.setGradeCCDWeight(0.667);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("D");
        diff.setGradePoint(1.0);
        diff.setGradeCCDWeight(1.0);
        tmpList.add(diff);

        diff = new CreditsSettings();
        diff.setGrade("E");
        diff.setGradePoint(0.0);
        diff.setGradeCCDWeight(1.0);
        tmpList.add(diff);

        return tmpList;
    }

}
