/*
 * Holds the credit settings list being edited and republishes it through LiveData after each
 * addition or removal.
 */
package com.caltevik.champika.savemygpa.newuseractivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltevik.champika.savemygpa.userdata.CreditsSettings;

import java.util.ArrayList;
import java.util.List;

public class NewUserViewModel extends ViewModel {

    /**
     * Replaced by setInitialCreditSettings, which posts nothing, so observers first hear of the
     * list after the next change.
     */
    private  List<CreditsSettings> localCreditSettingsList = new ArrayList<>();
    private MutableLiveData<List<CreditsSettings>> creditList = new MutableLiveData<>();

    public List<CreditsSettings> getCreditSettingsList() {
        return localCreditSettingsList;
    }

    public MutableLiveData<List<CreditsSettings>> getCreditList() {
        return creditList;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setNewCredit(CreditsSettings creditsSettings){
        localCreditSettingsList.add(creditsSettings);
        // Posts the same list object again; postValue may be called off the main thread and
        // delivers the value on it.
        creditList.postValue(localCreditSettingsList);
    }

    public void removeACredit(CreditsSettings creditsSettings){
        // Removes the first element equal to the argument; if there is none, the list is unchanged
        // but still posted.
        localCreditSettingsList.remove(creditsSettings);
        creditList.postValue(localCreditSettingsList);
    }

    public void setInitialCreditSettings(List<CreditsSettings> localCreditSettingsList) {
        this.localCreditSettingsList = localCreditSettingsList;
    }
}
