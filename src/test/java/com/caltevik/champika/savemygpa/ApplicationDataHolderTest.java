/*
 * Tests the data file with plain JUnit: saveDataOnDisk writes a package, and getDataOnDisk reads
 * it back or returns the fallback it is given when there is no file or the file holds another
 * class.
 */
package com.caltevik.champika.savemygpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userdata.InputUserData;
import com.caltevik.champika.savemygpa.userdata.SemesterData;
import com.caltevik.champika.savemygpa.userdata.SubjectsCourseData;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/** The saved data file: written, read back on the next start, and refused when foreign. */
public class ApplicationDataHolderTest {

    /**
     * A fallback never saved, compared by identity with assertSame.
     */
    private final AppDataPackage fallback = new AppDataPackage();

    @Test
    public void savedPackageComesBack() {
        InputUserData user = TestSupport.newUser(5, "Nimal");
        SemesterData semester = new SemesterData();
        SubjectsCourseData course = new SubjectsCourseData();
        course.setGrade("B+");
        course.setElective();
        semester.addCourse(course);
        user.addSemester(semester);
        AppDataPackage saved = TestSupport.resetData(user);
        ApplicationDataHolder.saveDataOnDisk(saved);

        // The file exists here, so the fallback is not returned.
        AppDataPackage read = ApplicationDataHolder.getDataOnDisk(fallback);

        assertEquals(5, read.getCurrentUserId());
        InputUserData readUser = read.getApplicationUsersList().get(0);
        assertEquals("Nimal", readUser.getUserName());
        // newUser fills in the default grade table, and all 13 of its rows must survive the round
        // trip.
        assertEquals(13, readUser.getCreditsSettings().size());
        SubjectsCourseData readCourse = readUser.getSemesterDataList().get(0).getSubjectsCourseDataList().get(0);
        assertEquals("B+", readCourse.getGrade());
        // setElective's 0 comes back, so the course still does not count for GPA.
        assertEquals(0, readCourse.getIsGeneral());
    }

    @Test
    public void foreignClassOrMissingFileGivesTheFallback() throws Exception {
        // resetData deletes the file, so this read finds no file.
        TestSupport.resetData();
        assertSame(fallback, ApplicationDataHolder.getDataOnDisk(fallback));

        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(TestSupport.DATA_FILE))) {
            // A File can be serialized, but it is not an AppDataPackage, so reading it must give
            // the fallback.
            out.writeObject(new File("x"));
        }
        assertSame(fallback, ApplicationDataHolder.getDataOnDisk(fallback));
    }
}
