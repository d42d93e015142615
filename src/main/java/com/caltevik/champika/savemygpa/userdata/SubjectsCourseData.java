package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;

/**
 * One course of a semester: its name, grade and credits. A general course (1) counts for GPA; an
 * elective (0) is a NON GPA course. A new course counts for GPA.
 */
public class SubjectsCourseData implements Serializable {

    private String courseName;
    private String grade;
    private int credits;
    /**
     * Only 1 or 0 is ever stored. MainGpaActivity counts a course for GPA only when this is 1.
     */
    private int isGeneral = 1;

    public void setCourseName(String cname) { this.courseName = cname; }
    public String getCourseName() { return this.courseName; }

    public void setGrade(String grade) { this.grade = grade; }
    public String getGrade() { return this.grade; }

    public void setCredits(int credits) { this.credits = credits; }
    public int getCredits() { return this.credits; }

    public int getIsGeneral() { return this.isGeneral; }
    public void setGeneral() { this.isGeneral = 1; }
    /**
     * A NON GPA course still adds its CCD weight and its credits to the total credits.
     */
    public void setElective() { this.isGeneral = 0; }
}
