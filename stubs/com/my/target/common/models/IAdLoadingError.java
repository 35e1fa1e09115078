// Stand-in for the myTarget SDK's load error.
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
