package com.cydenex.ocen.bdi.comunAddon.helper;

/**
 *  WsAccesoPiCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class WsAccesoPiCallbackHandler{
    protected Object clientData;

   /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public WsAccesoPiCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

   /**
    * Please use this constructor if you don't want to set any clientData
    */
    public WsAccesoPiCallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }

        
           /**
            * auto generated Axis2 call back method for lecturaDatos method
            * override this method for handling normal response from lecturaDatos operation
            */
           public void receiveResultLecturaDatos(
                    WsAccesoPiStub.LecturaDatosResponse result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from lecturaDatos operation
           */
            public void receiveErrorLecturaDatos(java.lang.Exception e) {
            }
                
           /**
            * auto generated Axis2 call back method for escrituraDatos method
            * override this method for handling normal response from escrituraDatos operation
            */
           public void receiveResultEscrituraDatos(
                    WsAccesoPiStub.EscrituraDatosResponse result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from escrituraDatos operation
           */
            public void receiveErrorEscrituraDatos(java.lang.Exception e) {
            }
                


}
