/*
 * Gson-mapped wrapper that carries a single FandVItemTransaction under the JSON key
 * "FandVItemTransaction", exposed through a plain getter and setter.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

public class Data
{
    @SerializedName("FandVItemTransaction")
    private FandVItemTransaction fandVItemTransaction;

    public FandVItemTransaction getFandVItemTransaction ()
    {
        return fandVItemTransaction;
    }

    public void setFandVItemTransaction (FandVItemTransaction fandVItemTransaction)
    {
        this.fandVItemTransaction = fandVItemTransaction;
    }
}
