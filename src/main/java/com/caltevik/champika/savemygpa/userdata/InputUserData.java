/*
 * Holds one user's saved record: profile text, the GPA class table, the grade table, the
 * semesters, results kept as strings, and flags for which screens have been explained.
 * setInitialCreditData fills both tables with defaults. createHashMaps must run after the grade
 * table is set, because it reads that table into two maps keyed by grade label. Until it runs,
 * getCCDMap and getGradePointMap return null.
 */
package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputUserData implements Serializable {

    /**
     * SelectUserFragment picks a new user's id as the smallest one not yet used in the user list,
     * so ids are unique there.
     */
    private int userID;
    private String userName;
    private String universityName;
    private String degreeName;
    private String gpaClass;

    /**
     * Both tables stay null until setInitialCreditData or their setters run; a user built with new
     * alone has neither.
     */
    private List<GPAClassMap> gpaClassesMap;
    private List<CreditsSettings> creditsSettings;
    private List<SemesterData> semesterDataList = new ArrayList<>();

    /**
     * Results are stored as text and start at "0.0"; nothing in this class parses or computes
     * them.
     */
    private String gpa = "0.0";
    private String ccd = "0.0";
    private String totalCredits = "0.0";

    /**
     * Each flag starts false and only changes through its setter.
     */
    private boolean isSettingsViewExplained = false;
    private boolean isGPAViewExplained = false;
    private boolean isSemesterEditViewExplained = false;
    private boolean isNonGPACheckViewExplained = false;
    private boolean isGPAClassRulesExplained = false;

    /**
     * Built only by createHashMaps and not refreshed by setCreditsSettings, so call createHashMaps
     * again after the grade table changes.
     */
    private Map<String, Double> greadPointMap;
    private Map<String, Double> ccdMap;

    public void setUserID(int id) { this.userID = id; }
    public int getUserID() { return this.userID; }

    public void setUserName(String uname) { this.userName = uname; }
    public String getUserName() { return this.userName; }

    public void setUniversityName(String uniname) { this.universityName = uniname; }
    public String getUniversityName() { return this.universityName; }

    public void setDegreeName(String dname) { this.degreeName = dname; }
    public String getDegreeName() { return this.degreeName; }

    public void setGpaClass(String gpacl) { this.gpaClass = gpacl; }
    public String getGpaClass() { return this.gpaClass; }

    public void setInitialCreditData()
    {
        gpaClassesMap = new ArrayList<>();
        // Listed from the highest value down: 3.7, 3.5, 3.2, 3.0, 2.0.
        gpaClassesMap.add(new GPAClassMap("First Class", 3.7));
        gpaClassesMap.add(new GPAClassMap("Second Upper", 3.5));
        gpaClassesMap.add(new GPAClassMap("Second Class", 3.2));
        gpaClassesMap.add(new GPAClassMap("Second Lower", 3.0));
        gpaClassesMap.add(new GPAClassMap("Third Class", 2.0));

        // Takes a fresh list from getInitialCreditData, so editing this user's grades does not
        // change other users' grades.
        creditsSettings = CreditsSettings.getInitialCreditData();
    }

    public void setGpaClassesMap(List<GPAClassMap> map) { this.gpaClassesMap = map; }
    public List<GPAClassMap> getGpaClassesMap() { return this.gpaClassesMap; }

    public void setCreditsSettings(List<CreditsSettings> sett) { this.creditsSettings = sett; }
    public List<CreditsSettings> getCreditsSettings() { return this.creditsSettings; }

    public List<SemesterData> getSemesterDataList() { return this.semesterDataList; }
    public void setSemesterDataList(List<SemesterData> ssl) { this.semesterDataList = ssl; }
    public void addSemester(SemesterData smr) { this.semesterDataList.add(smr); }

    /**
     * The object overload removes by equals, which SemesterData leaves as identity. The int
     * overload removes by position and throws IndexOutOfBoundsException for a bad index.
     */
    public void removeSemester(SemesterData smr) { this.semesterDataList.remove(smr); }
    public void removeSemester(int index) { this.semesterDataList.remove(index); }

    public void setGpa(String gpa) { this.gpa = gpa; }
    public String getGPA() {return this.gpa; }

    public void setCCD(String ccd) { this.ccd = ccd; }
    public String getCCD() {return this.ccd; }

    public String getTotalCredits() { return this.totalCredits; }
    public void setTotalCredits(String tot_cr) { this.totalCredits = tot_cr;}

    public void createHashMaps() {
        this.greadPointMap = new HashMap<>();
        this.ccdMap = new HashMap<>();

        // If two rows share a label, the later row's values win because put overwrites. Example:
        // the default table gives "B" -> 3.0 in greadPointMap and "B" -> 0.0 in ccdMap. A null
        // creditsSettings makes this loop throw NullPointerException.
        for (CreditsSettings s : this.creditsSettings ) {
            this.greadPointMap.put(s.getGrade(),s.getGradePoint());
            this.ccdMap.put(s.getGrade(), s.getGradeCCDWeight());
        }
    }

    public Map<String, Double> getCCDMap() { return this.ccdMap; }
    public Map<String, Double> getGradePointMap() { return this.greadPointMap; }

    public boolean isSettingsViewExplained() {
        return isSettingsViewExplained;
    }

    public void setSettingsViewExplained(boolean isSettingsViewExplained) {
        this.isSettingsViewExplained = isSettingsViewExplained;
    }

    public boolean isGPAViewExplained() {
        return isGPAViewExplained;
    }

    public void setGPAViewExplained(boolean GPAViewExplained) {
        isGPAViewExplained = GPAViewExplained;
    }

    public boolean isSemesterEditViewExplained() {
        return isSemesterEditViewExplained;
    }

    public void setSemesterEditViewExplained(boolean semesterEditViewExplained) {
        isSemesterEditViewExplained = semesterEditViewExplained;
    }

    public boolean isNonGPACheckViewExplained() {
        return isNonGPACheckViewExplained;
    }

    public void setNonGPACheckViewExplained(boolean nonGPACheckViewExplained) {
        isNonGPACheckViewExplained = nonGPACheckViewExplained;
    }

    public boolean isGPAClassRulesExplained() {
        return isGPAClassRulesExplained;
    }

    public void setGPAClassRulesExplained(boolean GPAClassRulesExplained) {
        isGPAClassRulesExplained = GPAClassRulesExplained;
    }
}
