package com.cydenex.ocen.bdi.bdmef.servlets;

/**
 * ScadaServiceImplCallbackHandler.java
 */

public abstract class ScadaServiceImplCallbackHandler {

    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking Web service call is
     * finished and appropriate method of this CallBack is called.
     * 
     * @param clientData
     *            Object mechanism by which the user can pass in user data that will be avilable at the
     *            time this callback is called.
     */
    public ScadaServiceImplCallbackHandler(Object clientData) {
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public ScadaServiceImplCallbackHandler() {
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        return clientData;
    }

    /**
     * call back method for getTagInfo method
     * override this method for handling normal response from getTagInfo operation
     */
    public void receiveResultgetTagInfo(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetTagInfoResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getTagInfo operation
     */
    public void receiveErrorgetTagInfo(java.lang.Exception e) {
    }

    /**
     * call back method for getIdInfo method
     * override this method for handling normal response from getIdInfo operation
     */
    public void receiveResultgetIdInfo(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetIdInfoResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getIdInfo operation
     */
    public void receiveErrorgetIdInfo(java.lang.Exception e) {
    }

    /**
     * call back method for getIdPunto method
     * override this method for handling normal response from getIdPunto operation
     */
    public void receiveResultgetIdPunto(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetIdPuntoResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getIdPunto operation
     */
    public void receiveErrorgetIdPunto(java.lang.Exception e) {
    }

    /**
     * call back method for getTagValue method
     * override this method for handling normal response from getTagValue operation
     */
    public void receiveResultgetTagValue(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetTagValueResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getTagValue operation
     */
    public void receiveErrorgetTagValue(java.lang.Exception e) {
    }

    /**
     * call back method for getIdValue method
     * override this method for handling normal response from getIdValue operation
     */
    public void receiveResultgetIdValue(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetIdValueResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getIdValue operation
     */
    public void receiveErrorgetIdValue(java.lang.Exception e) {
    }

    /**
     * call back method for getTagHdrVal method
     * override this method for handling normal response from getTagHdrVal operation
     */
    public void receiveResultgetTagHdrVal(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetTagHdrValResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getTagHdrVal operation
     */
    public void receiveErrorgetTagHdrVal(java.lang.Exception e) {
    }

    /**
     * call back method for getLbgEvents method
     * override this method for handling normal response from getLbgEvents operation
     */
    public void receiveResultgetLbgEvents(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetLbgEventsResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getLbgEvents operation
     */
    public void receiveErrorgetLbgEvents(java.lang.Exception e) {
    }

    /**
     * call back method for getDBRows method
     * override this method for handling normal response from getDBRows operation
     */
    public void receiveResultgetDBRows(
            com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub.GetDBRowsResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from getDBRows operation
     */
    public void receiveErrorgetDBRows(java.lang.Exception e) {
    }

}
