package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData;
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
 * Session bean whose static methods each run a receiving interface on an incoming message, always
 * send a confirmation through a second interface, commit the header connection and return the
 * confirmation status.
 */
public class CenTibcoLibEjbBean implements SessionBean 
{

	/**
	 * Runs TIBSINT112 on the data, then sends a confirmation through TIBPINT012 carrying the
	 * received message id. Returns that interface's status, -100 when the reply name is not
	 * DINAMIC_NE_V, or -500 on any exception.
	 */
	private static int receivedRupDinamico(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibRupDinamicoData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibRupDinamicoNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedRupDinamico ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT112";
			lstArguments.add(pData);
			lstArgumentsName.add("DINAMIC");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				
				// Index 5 of the launch result holds the statistics log id. It is read before the
				// name check so the mismatch branch can still mark that record as failed.
				szIdLog = (String)lstResult.get(5);
				
				
				// Index 1 holds the list of returned value names and index 0 the matching values.
				// Only the first pair is inspected.
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("DINAMIC_V")==0)
				{
					stDataResult = (CenTibRupDinamicoNEData)( (ArrayList)lstResult.get(0)).get(0);
					
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibRupDinamicoListaNEData) stDataResult.getListaValores().get(0)).getDesExito();
					// A description counts as failure only when it has at least two characters and
					// starts with "KO". For example, "KO sin datos" marks the statistics record
					// failed, while "K" or "OK" do not. The returned structure is still sent on as
					// the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				} /* fin if */
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: El nombre del valor a devolver no coincide con el esperado <DINAMIC_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				// A reply with a single GENERICO element is built here so the confirmation is sent
				// even when the receiving call failed.
				stDataResult = new CenTibRupDinamicoNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLV = new ArrayList();
				CenTibRupDinamicoListaNEData stDataResultSubLV = new CenTibRupDinamicoListaNEData();
				stDataResultSubLV.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLV.setCodElem("GENERICO");
				// The "KO " prefix makes the generated reply pass the same two-character failure
				// test applied to real replies.
				stDataResultSubLV.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLV.add(stDataResultSubLV);
				stDataResult.setListaValores(alDataResultSubLV);
				
				// szIdLog stays empty when the launch threw or returned null, because no log id
				// was read. In that case there is no statistics record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos 
			   Empleamos el mismo identificador de mensaje recibido. */
			stDataResult.setIdMsg(pData.getIdMsg());
			    		
			// The argument lists are reused. Clearing them keeps the inbound data from reaching
			// the confirmation interface as an extra argument.
			lstArguments.clear();
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT012";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("DINAMIC_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from the confirmation call is not caught here. It
			// falls to the outer catch, skips the commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("DINAMIC_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				// -100 separates an unexpected reply name from any status returned by the
				// confirmation interface.
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// The commit runs only after both calls. A commit failure is only logged, so the
				// returned code does not reflect it.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				// Any exception ends here, including a cast error or an empty list while unpacking
				// results, and no commit is made.
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedRupDinamico ");
				
			
		return iError;
	
	
}/* fin funcion */
	
	/**
	 * Runs TIBSINT105 on the data, then sends a confirmation through TIBPINT005. Returns that
	 * interface's status, -100 when the reply name is not METERIN_NE_V, or -500 on any exception.
	 * This method copies no message id from pData onto the confirmation.
	 */
	private static int receivedSirapMeetering(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibSirapMeeteringData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibSirapMeeteringNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSirapMeetering ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT105";
			lstArguments.add(pData);
			lstArgumentsName.add("METERIN");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				// Index 5 holds the statistics log id. It is read before the name check so a
				// mismatch can still mark the record failed.
				szIdLog = (String)lstResult.get(5);
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("METERIN_V")==0)
				{
					stDataResult = (CenTibSirapMeeteringNEData)( (ArrayList)lstResult.get(0)).get(0);
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibSirapMeeteringElemNEData) stDataResult.getListaElementos().get(0)).getDesExito();
					// Failure means at least two characters starting with "KO". The returned
					// structure is still sent as the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				} /* fin if */
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: El nombre del valor a devolver no coincide con el esperado <METERIN_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				stDataResult = new CenTibSirapMeeteringNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLE = new ArrayList();
				CenTibSirapMeeteringElemNEData stDataResultSubLE = new CenTibSirapMeeteringElemNEData();
				stDataResultSubLE.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLE.setCodElem("GENERICO");
				stDataResultSubLE.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLE.add(stDataResultSubLE);
				stDataResult.setListaElementos(alDataResultSubLE);
				
				// The log id is empty when the launch threw or returned null, so there is no
				// record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
				
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos */
			    		
			lstArguments.clear();
			// Clearing the reused lists leaves the reply as the only argument to the confirmation
			// interface.
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT005";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("METERIN_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from this call falls to the outer catch, skips the
			// commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("METERIN_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// A commit failure is only logged and does not change the returned code.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSirapMeetering ");
				
			
		return iError;
	
	
}/* fin funcion */
	
	/**
	 * Runs TIBSINT106 on the data, then sends a confirmation through TIBPINT006 carrying the
	 * received message id. Returns that interface's status, -100 when the reply name is not
	 * SIRPVMC_NE_V, or -500 on any exception.
	 */
	private static int receivedSirapPVMC(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibSirapPVMCData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibSirapPVMCNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSirapPVMC ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT106";
			lstArguments.add(pData);
			lstArgumentsName.add("SIRPVMC");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				
				// Index 5 holds the statistics log id. It is read before the name check so a
				// mismatch can still mark the record failed.
				szIdLog = (String)lstResult.get(5);
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("SIRPVMC_V")==0)
				{
					stDataResult = (CenTibSirapPVMCNEData)( (ArrayList)lstResult.get(0)).get(0);
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibSirapPVMCElemNEData) stDataResult.getListaElementos().get(0)).getDesExito();
					// Failure means at least two characters starting with "KO". The returned
					// structure is still sent as the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				}
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: El nombre del valor a devolver no coincide con el esperado <SIRPVMC_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				stDataResult = new CenTibSirapPVMCNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLE = new ArrayList();
				CenTibSirapPVMCElemNEData stDataResultSubLE = new CenTibSirapPVMCElemNEData();
				stDataResultSubLE.setCodElem("GENERICO");
				stDataResultSubLE.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLE.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLE.add(stDataResultSubLE);
				stDataResult.setListaElementos(alDataResultSubLE);
				
				// The log id is empty when the launch threw or returned null, so there is no
				// record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
				
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos 
			   Empleamos el mismo identificador de mensaje recibido. */
			stDataResult.setIdMsg(pData.getIdMsg());
			    		
			// Clearing the reused lists leaves the reply as the only argument to the confirmation
			// interface.
			lstArguments.clear();
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT006";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("SIRPVMC_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from this call falls to the outer catch, skips the
			// commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("SIRPVMC_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// A commit failure is only logged and does not change the returned code.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSirapPVMC ");
				
			
		return iError;
	
	
}/* fin funcion */

}/* fin clase */
