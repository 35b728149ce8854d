package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Static helpers, one per message type, that each resolve a queue name from properties and hand
 * the message to sendMessage or sendMessageSynchro. Each method catches Exception around the
 * lookup and send and reports the outcome in the returned ArrayList.
 */
public class CenTibPubHelper {
    
    
    /**
	 * Envio de un NoticeTibPwayNote
	 * 
	 */
	public static ArrayList sendNoticePwayNote(CenTibPwayNoteNEData pData)
    {               
            // Returns a list with exactly one Integer. It holds -1000 when the queue name entry is
            // missing, -500 when an exception is thrown, and otherwise the value returned by
            // sendMessage.
            Log         logInstance         = null;
            String      szNombreColaMensaje = null;
            ArrayList 	alReturn 			= new ArrayList();
            Serializable  	sData         	= null;
            int  		iError        		= 0;
        
            try {
            
                    logInstance = Log.getInstance();
                    
                    // Timestamp.toString yields the "yyyy-mm-dd hh:mm:ss.fffffffff" form. Every
                    // trace in this class wraps it in brackets the same way, which keeps entries
                    // in one format.
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion sendNoticePwayNote ");  
            
    
            // This assignment compiles without a cast only while CenTibPwayNoteNEData implements
            // Serializable. Changing the parameter to a type that does not will break compilation
            // here.
            sData = pData;
                    // The queue name is looked up on every call, under node
                    // "ocen.interfaces.tibco.publish.sendNoticePwayNote" and entry
                    // "NombreColaMensaje". Renaming either string needs the same change in the
                    // properties.
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticePwayNote", 
                                                                        "NombreColaMensaje");
            // Only null counts as missing, so an empty string is passed on to sendMessage as a
            // queue name.
            if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": sendTibPwayNote: No se ha encontrado"
                                                    + "el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.publish" + ".sendNoticeTibPwayNote" + "| :"
                                                    + "En la entrada |"	+ "NombreColaMensaje" + "|");
                            
            // -1000 marks a missing queue name and is kept apart from -500, which marks an
            // exception, so the two outcomes can be told apart in the returned list.
            iError = -1000;
                    }
            else 
                    {
                    iError = sendMessage(sData,szNombreColaMensaje);
            }
    
    
            // Reached only when no exception was thrown; the catch path writes its own trace
            // instead.
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": sendTibPwayNote: El resultado del envío es " + new Integer(iError).toString());
    
            } catch (Exception e) {
                 logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                     + ": sendNoticeTibPwayNote: Capturando la excepcion " + e.toString());
                 // The stack trace goes to standard error, not to the Log instance, so it does not
                 // appear with the trace entries.
                 e.printStackTrace();
                 iError = -500;
            }
            // Added after the try/catch so the list gets its single element whichever path ran.
            // For example, a missing entry yields [-1000] and a thrown exception yields [-500].
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                        + ": FIN FUNCION sendNoticeTibPwayNote");
            return alReturn;
    }     
    
    
     
    /**
     * Envio sincrono de un PIMeasurementValue. Devuelve la respuesta recibida.
     * 
     */
    public static ArrayList sendPIMeasurementValue(CenTibPIMeasurementValueData pData)
    {          
            // The returned list holds exactly one element, the response object or the default
            // instance, and never an Integer status. The value in iError only reaches the trace
            // log.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            ArrayList      alObjectReturn     = new ArrayList();
            Serializable  sData    = null;
            Serializable  obResult = null;
            // Starts as a fresh instance so that when the queue name is missing or the send
            // throws, the returned list still holds an object of the response type.
            CenTibPIMeasurementValueNEData pResult = new CenTibPIMeasurementValueNEData();
            boolean booResult   = false;
            int   iError        = 0;
            
            try {
            
                 logInstance = Log.getInstance();
                 
                 logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                         + ": Inicio funcion sendPIMeasurementValue ");  
                        
                     // Compiles without a cast only while CenTibPIMeasurementValueData implements
                     // Serializable.
                     sData = pData;
                 // Node "ocen.interfaces.tibco.publish.sendPIMeasurementValue", entry
                 // "NombreColaMensaje".
                 szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendPIMeasurementValue", 
                                                                     "NombreColaMensaje");
                     
                 if (szNombreColaMensaje == null)
                 {
                         logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                         + ": sendPIMeasurementValue: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                 + "ocen.interfaces.tibco.publish"  + ".sendPIMeasurementValue" + "| : "
                                                 + "En la entrada |"  + "NombreColaMensaje" + "|");
                             
                         iError = -1000;
                 }
                 else 
                 {
                     // Only this method uses sendMessageSynchro and passes alObjectReturn, which
                     // is read back after the call. The other methods use sendMessage and read
                     // nothing back.
                     iError = sendMessageSynchro(sData,alObjectReturn,szNombreColaMensaje);
                     // The response is read from index 0 of the list handed to sendMessageSynchro.
                     // An empty list throws IndexOutOfBoundsException and an element of another
                     // type throws ClassCastException; both are caught below and leave pResult as
                     // the instance created at its declaration.
                     obResult = (Serializable) alObjectReturn.get(0);
                     // pResult is assigned only after the cast succeeds, so a failed cast never
                     // replaces the default instance. A null element at index 0 passes the cast
                     // and is returned as null.
                     pResult = (CenTibPIMeasurementValueNEData)obResult;      
                 }
                 // The logged value is the sendMessageSynchro result or -1000, and is reached only
                 // without an exception.
                 logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                         + ": sendPIMeasurementValue: El resultado del envío es " + new Integer(iError).toString());
                
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": sendPIMeasurementValue: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            if (booResult)
                iError = 500;
            else
                iError = -500;
            
            alReturn.add(pResult);
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION sendPIMeasurementValue ");
            return alReturn;
    }     
    
    /**
     * Envio de um PI Measurement Auto
     * 
     */
    public static ArrayList sendNoticePIMeasurementAuto(CenTibPIMeasurementAutoNEData pData)
    {          
        // Same contract as sendNoticePwayNote: one Integer in the returned list, -1000 for a
        // missing queue name, -500 for an exception, otherwise the sendMessage result.
        Log logInstance     = null;
        String szNombreColaMensaje = null;
        ArrayList alReturn 			= new ArrayList();
        Serializable  sData      = null;
        int   iError        = 0;
        
        try {
                
            logInstance = Log.getInstance();
                     
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                + ": Inicio funcion sendNoticePIMeasurementAuto ");  
                        
            // Compiles without a cast only while CenTibPIMeasurementAutoNEData implements
            // Serializable.
            sData = pData;
            // Node "ocen.interfaces.tibco.publish.sendNoticePIMeasurementAuto", entry
            // "NombreColaMensaje". Both strings must match the properties.
            szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticePIMeasurementAuto", 
                                                                   "NombreColaMensaje");
            if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": sendNoticePIMeasurementAuto: No se ha encontrado"
                                                    + "el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.publish" + ".sendNoticePIMeasurementAuto" + "| :"
                                                    + "En la entrada |"	+ "NombreColaMensaje" + "|");
                            
                            iError = -1000;
                    }
            else 
                    {
                            iError = sendMessage(sData,szNombreColaMensaje);
            }
    
    
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                        + ": sendNoticePIMeasurementAuto: El resultado del env\ufffdo es " + new Integer(iError).toString());
    
            } catch (Exception e) {
                 logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                     + ": sendNoticePIMeasurementAuto: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                        + ": FIN FUNCION sendNoticePIMeasurementAuto");
            return alReturn;
    }     
    
    
    
    //////////////////////////////////////////////////////////////////////////////
    //							I N T E R F E C E    T I B C O : SUSCRIPTION
    //////////////////////////////////////////////////////////////////////////////
    
    
    
    /**
     * Suscripcion a un Tibco de un RupDinamico
     * 
     */
    public static ArrayList receivedRupDinamico(CenTibRupDinamicoData pData)
    {          
            // Despite the "received" name and the subscribe node, this method sends pData through
            // sendMessage to the configured queue. It returns a single Integer: -1000, -500, or
            // the sendMessage result.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                     logInstance = Log.getInstance();
                     
                     logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                             + ": Inicio funcion receivedRupDinamico ");  
                            
                     // Compiles without a cast only while CenTibRupDinamicoData implements
                     // Serializable.
                     sData = pData;
                     // Read from the "subscribe" node rather than "publish"; the entry name stays
                     // "NombreColaMensaje".
                     szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedRupDinamico", 
                                                                         "NombreColaMensaje");
                     
                     if (szNombreColaMensaje == null)
                     {
                             logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                             + ": receivedRupDinamico: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                     + "ocen.interfaces.tibco.subscribe"  + ".receivedRupDinamico" + "| : "
                                                     + "En la entrada |"  + "NombreColaMensaje" + "|");
                                 
                             iError = -1000;
                     }
                     else 
                     {
                         iError = sendMessage(sData,szNombreColaMensaje);
                     }
                     logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                             + ": receivedRupDinamico: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedRupDinamico: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedRupDinamico ");
            return alReturn;
        }
    
    
    
    /**
     * Suscripcion a um Tibco de um RupAnagraficaUP
     * 
     */
    public static ArrayList receivedRupAnagraficaUP(CenTibRupAnagraficaUPData pData)
    {          
            // Sends pData through sendMessage to the queue under
            // "ocen.interfaces.tibco.subscribe.receivedRupAnagraficaUP". It returns a single
            // Integer: -1000, -500, or the sendMessage result.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                    logInstance = Log.getInstance();
                    
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion receivedSapPmCatAdm ");  
                           
                    // Compiles without a cast only while CenTibRupAnagraficaUPData implements
                    // Serializable.
                    sData = pData;
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedRupAnagraficaUP", 
                                                                        "NombreColaMensaje");
                    
                    if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": receivedRupAnagraficaUP: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.subscribe"  + ".receivedRupAnagraficaUP" + "| : "
                                                    + "En la entrada |"  + "NombreColaMensaje" + "|");
                                
                            iError = -1000;
                    }
                    else 
                    {
                        iError = sendMessage(sData,szNombreColaMensaje);
                    }
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                            + ": receivedRupAnagraficaUP: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedRupAnagraficaUP: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedRupAnagraficaUP ");
            return alReturn;
        }
    
    
    
    
    /**
     * Suscripcion a um Tibco de um SirapMeetering
     * 
     */
    public static ArrayList receivedSirapMeetering(CenTibSirapMeeteringData pData)
    {          
            // Sends pData through sendMessage to the queue under
            // "ocen.interfaces.tibco.subscribe.receivedSirapMeetering", with the same
            // single-Integer return.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                    logInstance = Log.getInstance();
                    
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion receivedSirapMeetering ");  
                           
                    // Compiles without a cast only while CenTibSirapMeeteringData implements
                    // Serializable.
                    sData = pData;
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSirapMeetering", 
                                                                        "NombreColaMensaje");
                    
                    if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": receivedSirapMeetering: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.subscribe"  + ".receivedSirapMeetering" + "| : "
                                                    + "En la entrada |"  + "NombreColaMensaje" + "|");
                                
                            iError = -1000;
                    }
                    else 
                    {
                        iError = sendMessage(sData,szNombreColaMensaje);
                    }
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                            + ": receivedSirapMeetering: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedSirapMeetering: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedSirapMeetering ");
            return alReturn;
        }
    
    
    
    
        /**
     * Suscripcion a um Tibco de um SirapPVMC
     * 
     */
    public static ArrayList receivedSirapPVMC(CenTibSirapPVMCData pData)
    {          
            // Sends pData through sendMessage to the queue under
            // "ocen.interfaces.tibco.subscribe.receivedSirapPVMC", with the same single-Integer
            // return.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                    logInstance = Log.getInstance();
                    
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion receivedSirapPVMC ");  
                           
                    // Compiles without a cast only while CenTibSirapPVMCData implements
                    // Serializable.
                    sData = pData;
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSirapPVMC", 
                                                                        "NombreColaMensaje");
                    
                    if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": receivedSirapPVMC: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.subscribe"  + ".receivedSirapPVMC" + "| : "
                                                    + "En la entrada |"  + "NombreColaMensaje" + "|");
                                
                            iError = -1000;
                    }
                    else 
                    {
                        iError = sendMessage(sData,szNombreColaMensaje);
                    }
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                            + ": receivedSirapPVMC: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedSirapPVMC: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedSirapPVMC ");
            return alReturn;
        }
    
    
    
    /**
     * Suscripcion a um Tibco de um Ext15PV
     * 
     */
    public static ArrayList receivedExt15PV(CenTibExt15PVData pData)
    {          
            // Sends pData through sendMessage to the queue under
            // "ocen.interfaces.tibco.subscribe.receivedExt15PV", with the same single-Integer
            // return.
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                    logInstance = Log.getInstance();
                    
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion receivedExt15PV ");  
                           
                    // Compiles without a cast only while CenTibExt15PVData implements
                    // Serializable.
                    sData = pData;
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedExt15PV", 
                                                                        "NombreColaMensaje");
                    
                    if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": receivedExt15PV: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.subscribe"  + ".receivedExt15PV" + "| : "
                                                    + "En la entrada |"  + "NombreColaMensaje" + "|");
                                
                            iError = -1000;
                    }
                    else 
                    {
                        iError = sendMessage(sData,szNombreColaMensaje);
                    }
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                            + ": receivedExt15PV: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedExt15PV: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedExt15PV ");
            return alReturn;
        }
    
    
    /**
     * Follows the pattern of the other subscription methods. The queue name is under
     * "ocen.interfaces.tibco.subscribe.receivedSapPsIpNetNew", and the list holds one Integer:
     * -1000, -500, or the sendMessage result.
     */
    public static ArrayList receivedSapPsIpNetNew(CenTibSapPsIpNetNewData pData)
    {          
            Log logInstance     = null;
            String szNombreColaMensaje = null;
            ArrayList alReturn 			= new ArrayList();
            Serializable  sData    = null;
            int   iError        = 0;
            
            try {
            
                    logInstance = Log.getInstance();
                    
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": Inicio funcion receivedSapPsIpNetNew ");  
                           
                    // Compiles without a cast only while CenTibSapPsIpNetNewData implements
                    // Serializable.
                    sData = pData;
                    szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPsIpNetNew", 
                                                                        "NombreColaMensaje");
                    
                    if (szNombreColaMensaje == null)
                    {
                            logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                            + ": receivedSapPsIpNetNew: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                    + "ocen.interfaces.tibco.subscribe"  + ".receivedSapPsIpNetNew" + "| : "
                                                    + "En la entrada |"  + "NombreColaMensaje" + "|");
                                
                            iError = -1000;
                    }
                    else 
                    {
                        iError = sendMessage(sData,szNombreColaMensaje);
                    }
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                            + ": receivedSapPsIpNetNew: El resultado del envío es " + new Integer(iError).toString());
            
            } catch (Exception e) {
                logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": receivedSapPsIpNetNew: Capturando la excepcion " + e.toString());
                e.printStackTrace();	
                iError = -500;
            }
            alReturn.add(new Integer(iError));
            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                    + ": FIN FUNCION receivedSapPsIpNetNew ");
            return alReturn;
        }
    
    
    
/**
 * Follows the pattern of the other subscription methods. The queue name is under
 * "ocen.interfaces.tibco.subscribe.receivedSapPsIpNetUpdate", and the list holds one Integer:
 * -1000, -500, or the sendMessage result.
 */
public static ArrayList receivedSapPsIpNetUpdate(CenTibSapPsIpNetUpdateData pData)
        {          
                Log logInstance     = null;
                String szNombreColaMensaje = null;
                ArrayList alReturn 			= new ArrayList();
                Serializable  sData    = null;
                int   iError        = 0;
                
                    try {
                
                            logInstance = Log.getInstance();
                            
                            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                                    + ": Inicio funcion receivedSapPsIpNetUpdate ");  
                                   
                            // Compiles without a cast only while CenTibSapPsIpNetUpdateData
                            // implements Serializable.
                            sData = pData;
                            szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPsIpNetUpdate", 
                                                                                "NombreColaMensaje");
                            
                            if (szNombreColaMensaje == null)
                            {
                                logInstance.error(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                                + ": receivedSapPsIpNetUpdate: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"
                                                        + "ocen.interfaces.tibco.subscribe"  + ".receivedSapPsIpNetUpdate" + "| : "
                                                        + "En la entrada |"  + "NombreColaMensaje" + "|");
                                    
                                iError = -1000;
                            }
                            else 
                            {
                                iError = sendMessage(sData,szNombreColaMensaje);
                            }
                            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                + ": receivedSapPsIpNetUpdate: El resultado del envío es " + new Integer(iError).toString());
                
                         } catch (Exception e) {
                            logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                               + ": receivedSapPsIpNetUpdate: Capturando la excepcion " + e.toString());
                            e.printStackTrace();	
                            iError = -500;
                        }
                    // Outside the try/catch, so the single status element is added on every path
                    // that reaches here.
                    alReturn.add(new Integer(iError));
                    logInstance.trace(  "[" + new Timestamp(System.currentTimeMillis()).toString() + "]"
                                       + ": FIN FUNCION receivedSapPsIpNetUpdate ");
                    return alReturn;
            }
    
}
