/*
 * Keeps a working course list for the subjects screen and publishes it through LiveData after each
 * add or remove. setInitialCourseSettings swaps in the caller's list without posting, so observers
 * hear only of later changes. postValue hands the same list object to observers on the main
 * thread.
 */
package com.caltevik.champika.savemygpa.semestersubjectseditor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import java.util.ArrayList;
import java.util.List;

public class SubjectsViewModel extends ViewModel {

    /**
     * Empty until setInitialCourseSettings replaces it with the caller's list.
     */
    private List<SubjectsCourseData> localSubjectCourseList = new ArrayList<>();

    private MutableLiveData<List<SubjectsCourseData>> subjectCourseList = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void addNewCourse(SubjectsCourseData newCourse) {
        localSubjectCourseList.add(newCourse);
        subjectCourseList.postValue(localSubjectCourseList);
    }

    public void removeCourse(SubjectsCourseData removeCourse) {
        localSubjectCourseList.remove(removeCourse);
        subjectCourseList.postValue(localSubjectCourseList);
    }

    public void setInitialCourseSettings(List<SubjectsCourseData> subjectsCourseDataList) {
        localSubjectCourseList = subjectsCourseDataList;
    }

    public MutableLiveData<List<SubjectsCourseData>> getCourseList() {
        return subjectCourseList;
    }

    public List<SubjectsCourseData> getSubjectsCourseList() {
        return localSubjectCourseList;
    }

}
