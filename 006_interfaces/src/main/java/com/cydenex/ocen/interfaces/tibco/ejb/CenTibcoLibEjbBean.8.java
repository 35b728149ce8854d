package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6NEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

// Handlers that receive Tibco messages, call the main interface, build a fallback reply when the
// call fails, send the reply back through a second interface, and commit the connection.
public class CenTibcoLibEjbBean implements SessionBean
{
	
    ///////////////////////////////////////////////////////////////////////////////
    // METODOS PRIVADOS
    ///////////////////////////////////////////////////////////////////////////////
    
    	/**
    	 * 	Metodo que recibe los datos de rettifiche de Geode.
    	 */
        private static int receivedGeodeDatiRettifiche(CenRqHeaderData stHeader, 
        								  			   ResourceBundle errorBundle, 
        								  			   CenTibGeodeDatiRettificheData pData) 
        															throws BusinessRuleException
    { 
    			
    	// Runs the main interface TIBSINT136, then always sends a reply through TIBPINT036, built
    	// from the main result or from a KO fallback. Returns the reply call's value, -100 when
    	// the reply comes back under an unexpected name, or -500 when anything in the body throws.
    	// In the -500 case the commit below is skipped.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibGeodeDatiRettificheNEData stDataResult = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	// Stays empty unless the main call returned a result. The failure path updates the
    	// statistic only when an id was read from index 5.
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeDatiRettifiche ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT136";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("DATI_RETTIFICHE");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			// Only a BusinessRuleException from the main call is turned into a KO reply. Any other
			// exception skips the reply and ends in -500.
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so the fallback reply is sent but no
				// statistic is updated.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_V")==0))
				{	
					// The result list carries values at index 0 and their names at index 1. Only
					// the first value is used.
					stDataResult = (CenTibGeodeDatiRettificheNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodExito();
					// A code counts as failure only when its first two characters are KO: "KO" and
					// "KO-5" match, "OK" and a single "K" do not. The length check keeps
					// substring(0,2) from throwing on shorter codes. A null code throws and ends
					// in -500 with no reply. On KO the statistic is marked, but this structure is
					// still sent on unchanged.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: El nombre del valor a devolver no coincide con el esperado <DATI_RETTIFICHE_V> ";
					// The statistic id was already read above, so the failure path marks the
					// statistic with this message.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibGeodeDatiRettificheNEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodExito("KO"); 
				// Lista de vuelta con un unico elemento de error.
				ArrayList alDataResultListaRet = new ArrayList();
				// The fallback list holds exactly one element. Both ids are 0 and the description
				// is the error text prefixed with KO.
				CenTibGeodeDatiRettificheListNEData stDataResultListRet = new CenTibGeodeDatiRettificheListNEData();
				stDataResultListRet.setDesExito("KO "+szErrorPrincipal);
				stDataResultListRet.setId1(0L);
				stDataResultListRet.setId2(0L);
				alDataResultListaRet.add(stDataResultListRet);
				stDataResult.setListaRet(alDataResultListaRet);
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			// Both lists are reused for the reply call. They must be emptied so that only the
			// reply structure is passed.
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT036";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			// The reply is sent whether it came from the main call or from the fallback. The
			// message id copied just above ties it to the incoming data.
			lstArgumentsName.add("DATI_RETTIFICHE_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			// Reached only when nothing above threw, after the reply call has returned.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				// A failed commit is only logged. iError keeps the reply call's value.
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			// Any exception ends here with -500, including a BusinessRuleException from the reply
			// call or from modifyStatisticData.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeDatiRettifiche ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedGeodeDatiRettifiche Fin metodo.   
    
    	/**
    	 * 	Metodo que recibe el envio de consumos de Geode.
    	 */
        private static int receivedGeodeSendConsumption(CenRqHeaderData stHeader, 
        								  				ResourceBundle errorBundle, 
        								  				CenTibGeodeInvioConsumiData pData) 
        															throws BusinessRuleException
    { 
    			
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT132 and reply
    	// interface TIBPINT032. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibGeodeInvioConsumiNEData stDataResult = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeSendConsumption ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT132";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("INVIO_CONSUMPTION");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("INVIO_CONSUMPTION_V")==0))
				{	
					stDataResult = (CenTibGeodeInvioConsumiNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodExito();
					// A code starting with KO marks the statistic, but the structure is still sent
					// as the reply. A null code throws and ends in -500.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: El nombre del valor a devolver no coincide con el esperado <INVIO_CONSUMPTION_V> ";
					// The fallback below sets only DesExito, to KO-5, and leaves CodExito unset.
					// The error text reaches only the statistic, and only when an id was read.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibGeodeInvioConsumiNEData();			
				// Informamos la descripcion de exito.
				stDataResult.setDesExito("KO-5"); 
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT032";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			// The reply name here is CONSUMPTION_NE, not INVIO_CONSUMPTION_NE. The check below
			// expects CONSUMPTION_NE_V.
			lstArgumentsName.add("CONSUMPTION_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CONSUMPTION_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeSendConsumption ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedGeodeSendConsumption Fin metodo.   
    	
    	/**
    	 * 	Metodo que recibe el mensaje en NBL Pway S6.
    	 */    	
        private static int receivedPwayReportS6(CenRqHeaderData stHeader, 
        								  		ResourceBundle errorBundle, 
        								  		CenTibPwayReportS6Data pData) 
        															throws BusinessRuleException
    { 
    			
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT164 and reply
    	// interface TIBPINT064. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibPwayReportS6NEData stDataResult   = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedPwayReportS6 ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT164";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("PWAYRS6");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_V")==0))
				{	
					stDataResult = (CenTibPwayReportS6NEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodSuccess().toString();
					// getCodSuccess() is converted with toString(), so a null code throws here and
					// ends in -500 with no reply sent.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: El nombre del valor a devolver no coincide con el esperado <PWAYRS6_V> ";
					// In the fallback below, DateReport and IdModS6 are copied from the incoming
					// data, CodMeasure is set to 0, and the error text goes into DesSuccess.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibPwayReportS6NEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodSuccess("KO"); 
				// Informamos la descripcion de exito.
				stDataResult.setDesSuccess("KO "+szErrorPrincipal); 
				// Fecha del report.
				stDataResult.setDateReport(pData.getDateReport()); 
				// Id de la mod s6.
				stDataResult.setIdModS6(pData.getIdModS6()); 
				// Medida del contador.
				stDataResult.setCodMeasure(new Long(0)); 			
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT064";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			lstArgumentsName.add("PWAYRS6_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedPwayReportS6 ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedPwayReportS6 Fin metodo.   
    
    /**
     * 	Metodo que recibe la nota Pway.       
     */    	
    private static int receivedPwayNote(CenRqHeaderData stHeader,
    									ResourceBundle errorBundle,
    									CenTibPwayNoteData pData) 
    												throws BusinessRuleException
    {
        				
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT165 and reply
    	// interface TIBPINT065. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 				= null;
    	String      	szInterfaceCode 			= null;
    	ArrayList      	lstArguments 				= null;
    	ArrayList      	lstArgumentsName 			= null;
    	ArrayList      	lstResult 					= null;
    	CenTibPwayNoteNEData stDataResult   		= null;
    	String			szErrorPrincipal			= null;
    	int 			iError 						= 0;
    	boolean			bPrincipalResult	 		= true;
    	String			szIdLog 					= new String("");
		    	

        try
        {
		   	logInstance = Log.getInstance();
		    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedPwayNote ");
		    		    													
			// Declaramos las variables para llamar a la interfaz principal.									
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT165";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("PWAY_NOTE");												
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote:" +
							  " Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote:" +
									   " La funcion principal no devuelve la estructura de" +
									   " vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote: " +
								   "Capturando la excepcion de " +
								   "la llamada a la interfaz principal " + bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_V")==0))
				{	
					stDataResult = (CenTibPwayNoteNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodSuccess();
					// A null code throws and ends in -500 with no reply. A KO code marks the
					// statistic, but the structure is still sent on.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote: El nombre del valor" +
									   " a devolver no coincide con el esperado " +
									   "<PWAY_NOTE_V> ";
					// The fallback below sets only CodSuccess to KO. The error text goes only to
					// the statistic.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibPwayNoteNEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodSuccess("KO"); 				 
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT065";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			lstArgumentsName.add("PWAY_NOTE_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
								  "receivedPwayNote: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
							  "receivedPwayNote: El resultado es " + new Integer(iError).toString() );
        }
        catch(Exception e)
        {
        	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
							  "receivedPwayNote: Capturando la excepcion " + e.toString());        	
        	
        	e.printStackTrace();
        	
        	// Ha ido mal.
        	iError = -500;
        }
        
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedPwayNote");
    		
        // Devolvemos el resultado.
    	return iError;
        
    }
   	
}
