// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import com.here.android.mpa.search.ErrorCode;
import java.util.concurrent.Executor;

public abstract class BaseRequest {
    protected BaseRequest(boolean a0) {}
    protected void deliverSearchError(ErrorCode a0) {}
    protected Object toResponseObject(byte[] a0) throws ParseException { return null; }
    protected void deliverResponse(Object a0) {}
    protected void executeOnExecutor(Executor a0, String[] a1) {}
    protected void onResume() {}
    public void setMaxAlternatives(int a0) {}
}
