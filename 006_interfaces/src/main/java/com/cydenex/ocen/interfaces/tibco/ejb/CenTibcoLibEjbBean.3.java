package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmNEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

/**
 * Session bean for the TIBCO interfaces. Its static handlers receive incoming
 * interface messages (EXT15PV, SAP PM anagrafica and SAP PM modification of
 * administration data), call the principal interface, build an error reply when
 * needed, forward the reply and return a result code.
 */
public class CenTibcoLibEjbBean implements SessionBean
{
	/**
	 * receivedExt15PV
	 * 
	 * Trata un mensaje de tipo Ext15PVData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedExt15PV(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibExt15PVData stindata) throws BusinessRuleException
	{
		// Objects
		Log									stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibExt15PVNEData					stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		// The empty id is the marker tested later to decide whether a statistics entry exists.
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedExt15PV ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT107";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("EXT15PV");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			// Only BusinessRuleException is turned into a KO reply here. Any other exception goes
			// to the outer catch, no reply is sent and the result is -500.
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// The launch result is read by position: index 0 holds the list of returned
				// values, index 1 their names and index 5 the statistics log id. The id is read
				// before the name check, so a name mismatch still gets its statistics marked KO
				// below.
				idLog = (String)lstResult.get(5);
				// Only the first returned value's name is checked. A different name is treated
				// like a failed principal call.
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("EXT15PV_V") == 0)
				{
					stResultData = (CenTibExt15PVNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = ((CenTibExt15PVElemNEData)stResultData.getListaElementos().get(0)).getDesExito();
					// A description starting with "KO" marks the message as failed in the
					// statistics. The length check keeps substring(0,2) from throwing on "" or a
					// one-character text: "KO timeout" is flagged, while "OK" and "K" are not. A
					// null description throws and ends in the outer catch with -500.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"El nombre del valor a devolver no coincide con el esperado <EXT15PV_V> ");
				}
			}
			
			// On any principal failure a substitute reply is built, with one GENERICO element
			// whose description is "KO " plus the reason. This way the reply interface is still
			// called and the sender always gets an answer.
			if(!bPrincipalOK)
			{
				stResultData = new CenTibExt15PVNEData();
	             // Params
	             stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
	             ArrayList alResultElems = new ArrayList();
	             CenTibExt15PVElemNEData stResultElem = new CenTibExt15PVElemNEData();
	             stResultElem.setCodElem("GENERICO");
	             stResultElem.setFecha(new Date(System.currentTimeMillis()));
	             stResultElem.setDesExito("KO"+" "+strErrorDesc);
	             alResultElems.add(stResultElem);
	             stResultData.setListaElementos(alResultElems);
	             // idLog stays "" when the principal call threw or returned null, so statistics
	             // are only updated when a log id came back.
	             if(idLog.length() > 0)
	             {
	                 CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	             }
			}

			
			// The reply carries the incoming message id so the receiver can match it to its
			// request.
			stResultData.setIdMsg(stindata.getIdMsg());
				
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT007";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("EXT15PV_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// The reply's own return code is used only when the first returned value has the
			// expected name. Otherwise -100 marks an unexpected reply.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("EXT15PV_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged and does not change the return code already set.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedExt15PV ");
		
		return iReturnCode;
	}
	
	/**
	 * receivedSapPmAnagrafica
	 * 
	 * Trata un mensaje de tipo SapPmAnagraficaData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedSapPmAnagrafica(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibSapPmAnagraficaData stindata) throws BusinessRuleException
	{
		// Objects
		Log					stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibSapPmAnagraficaNEData			stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedSapPmAnagrafica ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT108";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("ANAGRAF");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// The log id sits at index 5, as in receivedExt15PV, and is read before the name
				// check for the same reason.
				idLog = (String)lstResult.get(5);
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_V") == 0)
				{
					stResultData = (CenTibSapPmAnagraficaNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = stResultData.getCodExito();
					// The success code itself is tested for the "KO" prefix. The length check
					// guards substring against codes shorter than two characters.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"El nombre del valor a devolver no coincide con el esperado <ANAGRAF_V> ");
				}
			}
			
			// The substitute reply copies destination system and IDoc number from the incoming
			// message, with success code "KO" and ST code GENERICO.
			if(!bPrincipalOK)
			{
				stResultData = new CenTibSapPmAnagraficaNEData();
	             // Params
	             stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
	             stResultData.setCodExito("KO");                
	             stResultData.setDesExito("KO"+" "+strErrorDesc);
	             stResultData.setCodST("GENERICO");
	             stResultData.setDestSystem(stindata.getSapSorgente());
	             stResultData.setIdocNumber(stindata.getIdDocSap());
	             // SAP system and client are copied only from the first element. With an empty
	             // element list they are left unset in the reply.
	             if(!stindata.getAnagraficaElem().isEmpty())
	             {
	                 stResultData.setSapSystem(((CenTibSapPmAnagraficaElemData)stindata.getAnagraficaElem().get(0)).getSapSystem());
	                 stResultData.setSapClient(((CenTibSapPmAnagraficaElemData)stindata.getAnagraficaElem().get(0)).getSapClient());
	             }
	             // Statistics are only touched when the principal call returned a log id.
	             if(idLog.length() > 0)
	             {
	                 CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	             }
			}

			
			// The reply carries the incoming message id for correlation.
			stResultData.setIdMsg(stindata.getIdMsg());
				
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT008";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("ANAGRAF_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// -100 marks a reply whose first value name is not ANAGRAF_NE_V.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged. The return code stays as computed.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedSapPmAnagrafica ");
		
		return iReturnCode;
	}

	/**
	 * receivedSapPmModifAdm
	 * 
	 * Trata un mensaje de tipo SapPmModifAdmData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedSapPmModifAdm(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibSapPmModifAdmData stindata) throws BusinessRuleException
	{
		// Objects
		Log									stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibSapPmModifAdmNEData			stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedSapPmModifAdm ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT110";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("MOD_ADM");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			// Only BusinessRuleException from the principal call leads to a KO reply. Other
			// exceptions skip the reply and return -500.
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// Index 5 of the launch result holds the statistics log id. It is read before the
				// name check so mismatches are also recorded as KO.
				idLog = (String)lstResult.get(5);
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_V") == 0)
				{
					stResultData = (CenTibSapPmModifAdmNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = stResultData.getCodExito();
					// The "KO" prefix on the success code marks failure. Codes shorter than two
					// characters are not flagged.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"El nombre del valor a devolver no coincide con el esperado <MOD_ADM_V> ");
				}
			}
			
			if(!bPrincipalOK)
			{
				// The substitute reply fills every field with fixed values, with empty strings for
				// system fields and "0" for the IDoc number, so it can be forwarded without data
				// from the incoming message.
				stResultData = new CenTibSapPmModifAdmNEData();
                
                // Params
                stResultData.setCodAnomaliaSAP("0000000000");
                stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
                stResultData.setCodExito("KO");                
	            stResultData.setDesExito("KO"+" "+strErrorDesc);
	            stResultData.setDestSystem("");
	            stResultData.setSapClient("");
	            stResultData.setSapSystem("");
	            stResultData.setIdocNumber("0");
	            
	            // Statistics are only updated when the principal call returned a log id.
	            if(idLog.length() > 0)
	            {
	                CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	            }
			}		
			
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT010";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("MOD_ADM_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// -100 marks a reply whose first value name is not MOD_ADM_NE_V.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged. The return code stays as computed.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedSapPmModifAdm ");
		
		return iReturnCode;
	}
}
