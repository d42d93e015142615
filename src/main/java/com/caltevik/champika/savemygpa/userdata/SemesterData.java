/*
 * One semester: its number and its list of course entries, which can be added, removed by position
 * or by instance, or replaced all at once. getSubjectsCourseDataList returns the live list, so
 * changes made through it change the semester.
 */
package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SemesterData implements Serializable {

    /**
     * Stays 0 until setSemesterNumber is called.
     */
    private int semesterNumber = 0;
    private List<SubjectsCourseData> subjectsCourseDataList = new ArrayList<>();

    public void setSemesterNumber(int semnum) {
        this.semesterNumber = semnum;
    }

    public int getSemesterNumber() {
        return this.semesterNumber;
    }

    public void addCourse(SubjectsCourseData scd) {
        this.subjectsCourseDataList.add(scd);
    }

    public void removeCourse(int index) {
        this.subjectsCourseDataList.remove(index);
    }

    public void removeCourse(SubjectsCourseData scd) {
        this.subjectsCourseDataList.remove(scd);
    }

    public List<SubjectsCourseData> getSubjectsCourseDataList() {
        return this.subjectsCourseDataList;
    }

    public void setCourseDetails(List<SubjectsCourseData> scd) { this.subjectsCourseDataList = scd; }
}
