package com.caltevik.champika.savemygpa;

import com.caltevik.champika.savemygpa.userdata.AppDataPackage;
import com.caltevik.champika.savemygpa.userdata.InputUserData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.List;

/**
 * Static holder, so every screen shares one package. Apart from the package getter and setter, the
 * accessors use appDataPackage, which must be set first.
 */
public class ApplicationDataHolder {
    private static boolean isNewUser;
    private static AppDataPackage appDataPackage;
    private static String directoryName = "/sdcard/MyGPA/";
    /**
     * This file lies inside directoryName; saveDataOnDisk creates that directory before it writes.
     */
    private static String filename = "/sdcard/MyGPA/saveMyGPA.ser";

    /**
     * Used to store the current status of the user in app.
     * @return whether the user is flagged as new
     */
    public static boolean isIsNewUser() {
        return isNewUser;
    }

    /**
     * Sets whether the user is flagged as new
     * @param isNewUser new user flag
     */
    public static void setIsNewUser(boolean isNewUser) {
        ApplicationDataHolder.isNewUser = isNewUser;
    }

    /**
     * Through this app data package can be accessed from any place.
     * All data stored in app will be in this package
     */
    public static AppDataPackage getAppDataPackage() {
        return appDataPackage;
    }

    public static void setAppDataPackage(AppDataPackage appDataPackage) {
        ApplicationDataHolder.appDataPackage = appDataPackage;
    }


    /**
     * Replaces the users list of the current app data package.
     * The app data package must be set before calling this method.
     */
    public static void setApplicationUsersList(List<InputUserData> applicationUsersList) {
        appDataPackage.setApplicationUserList(applicationUsersList);
    }

    /**
     *
     * @return Users list belongs to this Application
     */
    public static List<InputUserData> getApplicationUsersList() {
        return appDataPackage.getApplicationUsersList();
    }

    public static void addApplicationUser(InputUserData inputUserData){
        appDataPackage.getApplicationUsersList().add(inputUserData);
    }

    public static void removeApplicationUser(InputUserData inputUserData){
        // Removes only the first element that equals the given one; if none does, the list stays
        // as it is.
        appDataPackage.getApplicationUsersList().remove(inputUserData);
    }

    /**
     * currentUserId is the User id of current active user.
     * @param currentUserId
     */
    public static void setCurrentUserId(int currentUserId) {
        appDataPackage.setCurrentUserId(currentUserId);
    }
    public static int getCurrentUserId() {
        return appDataPackage.getCurrentUserId();
    }


    public static void setCurrentSemesterID(int semID){
        appDataPackage.setCurrentSemesterID(semID);

    }

    public static int getCurrentSemesterID(){
        return appDataPackage.getCurrentSemesterID();
    }





    /**
     * Save data package to disk
     * @param appDataPackage app data package
     */
    public static void saveDataOnDisk(AppDataPackage appDataPackage){
        // If the directory cannot be made, opening the file fails and the IOException is only
        // printed; the caller is not told.
        File file = new File(directoryName);
        if(!file.exists()){
            file.mkdirs();
        }
        // Resources close in reverse order, so the object stream flushes into the file stream
        // before that one closes.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filename);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(appDataPackage);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Read data from the disk. If the saved file can not be read, the given data package is returned
     * @param appDataPackage fallback data package
     */
    public static AppDataPackage getDataOnDisk(AppDataPackage appDataPackage) {
        // On a first run (no file) or unreadable content, the fallback comes back unchanged. The
        // assignment happens only once readObject returns a whole object.
        try (FileInputStream fileInputStream = new FileInputStream(filename);
             ObjectInputStream objectInputStream = openPackageStream(fileInputStream)) {
            appDataPackage = (AppDataPackage) objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return appDataPackage;
    }

    /**
     * Opens an object stream that only resolves the app's own classes and core Java types.
     */
    private static ObjectInputStream openPackageStream(InputStream in) throws IOException {
        // resolveClass runs for every class descriptor in the stream, array types included, before
        // any instance is built.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int dims = 0;
                // Counts the leading '['. "[[Ljava.util.Date;" gives dims 2, then element
                // "Ljava.util.Date;", stripped below to "java.util.Date".
                while (dims < name.length() && name.charAt(dims) == '[') {
                    dims++;
                }
                String element = name.substring(dims);
                if (dims > 0) {
                    // Primitive arrays such as "[I" have no "L...;" form and pass to the default
                    // resolution.
                    if (!(element.startsWith("L") && element.endsWith(";"))) {
                        return super.resolveClass(desc);
                    }
                    element = element.substring(1, element.length() - 1);
                }
                if (!(element.startsWith("com.caltevik.champika.savemygpa.")
                        || element.startsWith("java.lang.")
                        || element.startsWith("java.util."))) {
                    // getDataOnDisk catches this as an IOException and returns its fallback.
                    throw new InvalidClassException(name, "Unexpected class in saved data");
                }
                return super.resolveClass(desc);
            }
        };
    }

}
