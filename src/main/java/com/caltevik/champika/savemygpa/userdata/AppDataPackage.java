/*
 * Holds the saved app state: the list of user records, the id of the current user and the current
 * semester number. Every setter and list method changes the fields directly with no checks, so
 * callers must keep the current id pointing at a user that is in the list.
 */
package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppDataPackage implements Serializable {

    //store all the user data on list and pointer to current user.
    private List<InputUserData> applicationUsersList = new ArrayList<>();
    private int currentUserId = 0;
    private int currentSemesterID = 1; //starts at 1

    public void setApplicationUserList(List<InputUserData> applicationUsersList) {
        this.applicationUsersList = applicationUsersList;
    }
    public List<InputUserData> getApplicationUsersList() { return this.applicationUsersList; }
    public void addApplicationUser(InputUserData inputUserData) { this.applicationUsersList.add(inputUserData); }
    /**
     * InputUserData does not override equals, so only the same instance is removed; an
     * equal-looking copy is left in place.
     */
    public void removeApplicationUser(InputUserData inputUserData) { this.applicationUsersList.remove(inputUserData); }
    public void setCurrentUserId(int userId) { this.currentUserId = userId; }
    public int getCurrentUserId() { return this.currentUserId; }

    public void setCurrentSemesterID(int semesterID) {this.currentSemesterID = semesterID; }
    public int getCurrentSemesterID() {return currentSemesterID;}

}
