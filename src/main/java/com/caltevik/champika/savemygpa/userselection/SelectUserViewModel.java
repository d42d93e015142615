/*
 * Keeps a user list in live data for the selection screen, plus a plain list reference that the
 * fragment sets from its adapter. The live data starts with no value, so observers receive nothing
 * until a value is set.
 */
package com.caltevik.champika.savemygpa.userselection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltevik.champika.savemygpa.userdata.InputUserData;

import java.util.ArrayList;
import java.util.List;

public class SelectUserViewModel extends ViewModel {

    MutableLiveData<List<InputUserData>> userDataList;
    List<InputUserData> localInputUserDataList = new ArrayList<>();

    public SelectUserViewModel() {
        userDataList = new MutableLiveData<>();
    }

    LiveData<List<InputUserData>> getUserDataHolderList() {
        return userDataList;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setInitialUserData(List<InputUserData> inputUserDataList) {
        this.localInputUserDataList = inputUserDataList;
    }
}
