package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateNEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

// Session bean CenTibcoLibEjbBean. Among its members are private static handlers for incoming
// SAP messages: each one launches its principal TIBCO interface, checks the reply, builds an
// error result when needed, then sends that result on to a follow-up interface and commits the
// connection.
public class CenTibcoLibEjbBean implements SessionBean {

    /**
     * Handles an incoming catalogue message. It returns the follow-up interface's integer, or -100
     * when that reply is not named "CATADM_NE_V". It returns -500 when any exception escapes,
     * including one from the follow-up launch; in that case the commit is skipped as well.
     */
    private static int receivedSapPmCatAdm(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPmCatAdmData data) throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPmCatAdmNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // idLog stays empty until the principal interface returns a list. The error branch checks
        // its length, so if the launch threw or returned null, no statistic row is updated and the
        // detail only travels in DesExito.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPmCatAdm ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT111";
            // Parameters and their names are matched by position, so both lists must be filled in
            // the same order.
            lstParametros.add(data);
            lstNombresParametros.add("CATADM");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                // A null reply counts as a failure, like an exception, so a KO result is still
                // built and sent on.
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("CATADM_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPmCatAdmNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// The length check guards substring(0,2). A null success code throws
                			// here instead, which ends in the outer catch with -500 and the
                			// follow-up interface is never launched.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					// A KO from the principal only updates the statistic.
                					// esPrincipalCorrecto stays true, so the principal's own
                					// result is forwarded unchanged rather than replaced.
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: El nombre del valor a devolver no coincide con el esperado <CATADM_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// Reached when the launch threw, returned null, or replied under an unexpected name.
        	// In each case a new KO result replaces anything taken from the reply.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPmCatAdmNEData();
        		
        		stDataResultado.setDataOra(new Date(System.currentTimeMillis()));
        	    ArrayList resultado=new ArrayList(); 
        	    stDataResultado.setTipoCatalogo("N");        	    
        	    // The "KO" code and the "KO " prefix on the description follow the same
        	    // two-character prefix that is tested on the principal's reply.
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setDestSystem("");
        	    stDataResultado.setSapClient("");
        	    stDataResultado.setSapSystem("");
                // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             // Both lists were cleared just above, so the follow-up interface receives only the
             // result, under its own name.
             sCodInterfaz="TIBPINT011";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("CATADM_NE");
        	// A null reply or an exception here goes to the outer catch. The method then returns
        	// -500 and nothing is committed.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("CATADM_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // The commit runs only after the follow-up call has returned. A failed commit is only
            // logged and does not change iRetorno.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPmCatAdm ");

		return iRetorno;
	}


	/**
	 * Handles a new IP network message with the same flow as receivedSapPmCatAdm, using TIBSINT121
	 * and then TIBPINT021. It returns -100 when the follow-up reply is not named "IPNETNEW_NE_V"
	 * and -500 on any escaped exception.
	 */
	private static int receivedSapPsIpNetNew(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPsIpNetNewData data) throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPsIpNetNewNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // Empty until the principal returns a list, so a failed launch skips the statistic update
        // below.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPsIpNetNew ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT121";
            lstParametros.add(data);
            lstNombresParametros.add("IPNETNEW");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETNEW_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPsIpNetNewNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// A null success code throws here, the method returns -500 and nothing
                			// is forwarded.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: El nombre del valor a devolver no coincide con el esperado <IPNETNEW_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// The incoming message id is set after this block, so both the principal's result and
        	// the KO result carry it.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPsIpNetNewNEData();
        		        	    
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setFecActualizacion(new Date(System.currentTimeMillis()));
        	    stDataResultado.setHorActualizacion(new Date(System.currentTimeMillis()));  
        	    
        	    stDataResultado.setCodNetwork("");
        	    stDataResultado.setNetworkOperation("");
        	    stDataResultado.setCodRdl("");
        	    stDataResultado.setTipoActividad("");
        	     
        	    // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Guardo el Idmsg que entra por parametro
        	stDataResultado.setIdMsg(data.getIdMsg());
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             sCodInterfaz="TIBPINT021";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("IPNETNEW_NE");
        	// A null reply or an exception here ends in the outer catch with -500, and the commit
        	// is skipped.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETNEW_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // A commit failure is only logged; the follow-up result is still returned.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPsIpNetNew ");

		return iRetorno;
	}

	/**
	 * Handles an IP network update with the same flow as receivedSapPsIpNetNew, using TIBSINT122
	 * and then TIBPINT022. It returns -100 when the follow-up reply is not named "IPNETUPD_NE_V"
	 * and -500 on any escaped exception.
	 */
	private static int receivedSapPsIpNetUpdate(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPsIpNetUpdateData data)  throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPsIpNetUpdateNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // Empty until the principal returns a list, so a failed launch skips the statistic update
        // below.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPsIpNetUpdate ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT122";
            lstParametros.add(data);
            lstNombresParametros.add("IPNETUPD");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETUPD_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPsIpNetUpdateNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// A null success code throws here, the method returns -500 and nothing
                			// is forwarded.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: El nombre del valor a devolver no coincide con el esperado <IPNETUPD_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// The incoming message id is set after this block, so both the principal's result and
        	// the KO result carry it.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPsIpNetUpdateNEData();
        		        	    
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setFecActualizacion(new Date(System.currentTimeMillis()));
        	    stDataResultado.setHorActualizacion(new Date(System.currentTimeMillis()));  
        	    
        	    stDataResultado.setCodNetwork("");
        	    stDataResultado.setNetworkOperation("");
        	    stDataResultado.setCodRdl("");
        	    stDataResultado.setTipoActividad("");
        	     
        	    // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Guardo el Idmsg que entra por parametro
        	stDataResultado.setIdMsg(data.getIdMsg());
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             sCodInterfaz="TIBPINT022";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("IPNETUPD_NE");
        	// A null reply or an exception here ends in the outer catch with -500, and the commit
        	// is skipped.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETUPD_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // A commit failure is only logged; the follow-up result is still returned.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPsIpNetUpdate ");

		return iRetorno;
	}

	

}
