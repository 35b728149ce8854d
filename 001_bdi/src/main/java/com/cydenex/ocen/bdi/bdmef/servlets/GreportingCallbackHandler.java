package com.cydenex.ocen.bdi.bdmef.servlets;

/**
 *  GreportingCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class GreportingCallbackHandler{
    /**
     * Returned unchanged by getClientData(); null when the no-argument constructor is used. Both
     * receive methods below are empty, so a subclass that does not override receiveErrorgetData
     * silently drops errors from getData.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public GreportingCallbackHandler(Object clientData){
        // Any object, including null, is stored as given.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public GreportingCallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }
    

    /**
     * Call back method for getData method
     * override this method for handling normal response from getData operation
     */
    public void receiveResultgetData(
             GreportingStub.GetDataResponse result
            ) {
    }

    /**
     * Error handler
     * override this method for handling error response from getData operation
     */
    public void receiveErrorgetData(java.lang.Exception e) {
    }
}
