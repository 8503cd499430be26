/*
 * Search suggestion model for the floating search view: a lowercase site name plus a flag telling
 * whether it is shown as history. It is Parcelable: it writes the name, then the flag as 1 or 0,
 * and the Parcel constructor reads them back in that same order.
 */
package com.alleno.gpsmovi.searchRadioBase.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class RadioBaseSuggestion implements SearchSuggestion {

    private String siteName;
    /**
     * Set by DataHelper.getHistory and cleared by resetSuggestionsHistory; when it is true, the
     * activity draws a history icon.
     */
    private boolean mIsHistory = false;

    public boolean getIsHistory() {
        return mIsHistory;
    }

    public void setIsHistory(boolean isHistory) {
        this.mIsHistory = isHistory;
    }


    /**
     * Lowercases the name, so getBody is always lowercase; for example, "Site A" is stored as
     * "site a". A null argument throws NullPointerException.
     */
    public RadioBaseSuggestion(String suggestion) {
        this.siteName = suggestion.toLowerCase();
    }

    @Override
    public String getBody() {
        return siteName;
    }


    public RadioBaseSuggestion(Parcel source) {
        siteName = source.readString();
        mIsHistory = source.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteName);
        dest.writeInt(mIsHistory ? 1 : 0);
    }

    public static final Parcelable.Creator<RadioBaseSuggestion> CREATOR = new Parcelable.Creator<RadioBaseSuggestion>() {
        @Override
        public RadioBaseSuggestion createFromParcel(Parcel in) {
            return new RadioBaseSuggestion(in);
        }

        @Override
        public RadioBaseSuggestion[] newArray(int size) {
            return new RadioBaseSuggestion[size];
        }
    };
}
