package com.cydenex.ocen.bdi.bdmef.servlets;

/**
 * WsAccesoDeppCallbackHandler.java
 */

public abstract class WsAccesoDeppCallbackHandler {

    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking Web service call is
     * finished and appropriate method of this CallBack is called.
     * 
     * @param clientData
     *            Object mechanism by which the user can pass in user data that will be avilable at the
     *            time this callback is called.
     */
    public WsAccesoDeppCallbackHandler(Object clientData) {
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public WsAccesoDeppCallbackHandler() {
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        return clientData;
    }

    /**
     * call back method for LecturaDatos method
     * override this method for handling normal response from LecturaDatos operation
     */
    public void receiveResultlecturaDatos(
            com.cydenex.ocen.bdi.bdmef.servlets.WsAccesoDeppStub.LecturaDatosResponse result) {
    }

    /**
     * Error handler
     * override this method for handling error response from LecturaDatos operation
     */
    public void receiveErrorlecturaDatos(java.lang.Exception e) {
    }

}
