package com.cydenex.ocen.bdi.comun.helper;

import OPLCliente.Openlink;

import OPLServicios.OpenLinkException;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class CenBdiInterfaceOplinkLaunchHelper {
	
	private static final String CEN_ERR_EXECUTING_INTERFACE				= "InterfaceFailedExecutionError";
	private static final String CEN_ERR_MANIPULATING_INTERFACE_DATA			= "InterfaceFailedWhileManipulatingData";
	private static final String CEN_ERR_OPERATING_DB						= "ErrorWhileOperatingDatabase";
	
	private static final int _MORE_SECTIONS = 5;
	private static final int _FIRST_SECTION = 0;
	private static final int _NOT_COMPLETE = 0;

	private static final int _COMPLETE = 1;
	// Códigos de retorno superiores a este valor son errores de usuario con mensaje en los datos devueltos
	private static final int _USER_ERRORS=90000000;
	
	
	/**
	 * Only read and written inside the synchronized loadConfigurationOPL.
	 */
	private static boolean notLoadedConfigOPL = true;
	private static final String szPropertiesOPL = "ocen.openlink"; 
	private static final String szOsName = "os_arch";
	private static final String szPropertyOsName = "os.arch";

	
	/**
	 * Returns a list with the output field values, the output field names and, if any call failed,
	 * the last CenBusinessRuleException. Database errors and failures while splitting the output
	 * are thrown instead.
	 */
	protected static ArrayList launchOpenlinkInterface (CenRqHeaderData stHeader, ResourceBundle errorBundle, 
										long lInterfaceId, ArrayList lstArguments, ArrayList nameArguments, boolean bDirectInterface) throws BusinessRuleException {
		CenBusinessRuleException exLocal 		= null;
		CenbdtInterfaseOplink rowOpenlinkInterface 	= null;
		ArrayList lstArgResult 					= null;
		ArrayList lstResultData					= null;
		ArrayList lstInterfListaDatos 			= null;
		ArrayList lstObtainedSections 			= null;
		ArrayList lstObtainedRecords 			= null;
		ArrayList lstObtainedArgs 				= null;
		ArrayList lstInputDataLength 			= null;
		int iNumLengths							= 0;
		int[] iInputLengths 					= null;
		int iInputRecordLength 					= 0;
		ArrayList lstOutputDataLength 			= null;
		int[] iOutputLengths					= null;
		int iOutputRecordLength 				= 0;
		boolean bSendManySections 				= false;
		boolean bCompleteSection 				= true;
		boolean bAdmitPartialRecord 			= true;
		boolean bSendManyRecordsInSection 		= true;
		int iSectionLength 						= 0;
		ArrayList lstInputGroups 				= null;
		ArrayList lstMountedSections 			= null;
		Log logInstance 						= null;

		lstResultData = new ArrayList(3);
		lstObtainedRecords = new ArrayList();

		logInstance = Log.getInstance();

		try{
			logInstance.detail("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio de callOpenlinkInterface. InterfaceId :[" + lInterfaceId+"]");
			
			// Recuperar de la base de datos todos los datos que se necesitan para la interfaz
			// 1. Los datos de la tabla de la interfaz
			loadConfigurationOPL();
			rowOpenlinkInterface = CenbdtInterfaseOplink.read(stHeader.getConn(), lInterfaceId);
			
			// 2. Los nombres de cada uno de los argumentos de entrada
			lstInterfListaDatos = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowOpenlinkInterface.getCamposIda());

			// Para mantener la compatibilidad con otros tipos de interfaces, se le prepara el array para que la función
			// que viene no realice cambio alguno.
			if (bDirectInterface) lstArgResult = lstArguments;
			else lstArgResult = CenBdiInterfaceLaunchHelper.prepareInputDataList(errorBundle, lstArguments, nameArguments, lstInterfListaDatos);

			// 3. Los largos de cada uno de los argumentos de entrada
			lstInputDataLength = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowOpenlinkInterface.getLongCamposIda());
			iNumLengths = lstInputDataLength.size();
			iInputLengths = new int[iNumLengths];
			for (int iInputIndex=0; iInputIndex<iNumLengths; iInputIndex++) {
				// A non-numeric length throws NumberFormatException, which is not caught here and
				// leaves the method unconverted.
				iInputLengths[iInputIndex] = Integer.valueOf((String)lstInputDataLength.get(iInputIndex)).intValue();
				iInputRecordLength+= iInputLengths[iInputIndex];
			}

			// 4. Los largos de cada de los argumentos de vuelta
			lstOutputDataLength = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowOpenlinkInterface.getLongCamposVuelta());
			iNumLengths = lstOutputDataLength.size();
			iOutputLengths = new int[iNumLengths];
			for (int iOutputIndex=0; iOutputIndex<iNumLengths; iOutputIndex++) {
				iOutputLengths[iOutputIndex] = Integer.valueOf((String)lstOutputDataLength.get(iOutputIndex)).intValue();
				iOutputRecordLength+= iOutputLengths[iOutputIndex];
			}

			// Determinar el modus operandi de la interfaz
			
			// 1. ¿Enviar argumentos separadamente o juntarlos y hacer una sola llamada?
			if (rowOpenlinkInterface.getEnviarRecibirFlag().equals("E")) bSendManySections = true;

			// 2. ¿Existe un tamaño específico para las tramas?
			iSectionLength = (int)rowOpenlinkInterface.getTamanoTrama();

			// 3. ¿Completar las tramas?
			if (rowOpenlinkInterface.getCompletarTramaFlag().equals("N")) bCompleteSection = false;

			// 4. ¿Admitir Partir registros? (registros incompletos)
			if (rowOpenlinkInterface.getPartirRegistrosFlag().equals("N")) bAdmitPartialRecord = false;

			// 5. ¿Usar varios registros por trama?
			if (rowOpenlinkInterface.getVariasTramasFlag().equals("N")) bSendManyRecordsInSection = false;
			
			lstInputGroups = splitOpenlinkInputDataList(lstArgResult, bSendManySections, bSendManyRecordsInSection, iSectionLength, iInputRecordLength, iInputLengths.length);

			for (int iGroupIndex=0; iGroupIndex<lstInputGroups.size(); iGroupIndex++) {
				lstMountedSections = mountOpenlinkInputSections((ArrayList)lstInputGroups.get(iGroupIndex), lstInputDataLength, iSectionLength, iInputRecordLength, bAdmitPartialRecord, bCompleteSection);

				// 
				// 1. Llamar la función homóloga en el servidor Openlink
				//
				try {
					lstObtainedSections = callOpenlinkInterface(
							stHeader, 
							errorBundle, 
							CenBdiTranslateFilesHelper.getInstance().translate(rowOpenlinkInterface.getNombreServidor()), 
							rowOpenlinkInterface.getIdServidor(), 
							rowOpenlinkInterface.getFuncionNegocio(), 
							CenBdiTranslateFilesHelper.getInstance().translate(rowOpenlinkInterface.getUsuarioOplink()), 
							CenBdiTranslateFilesHelper.getInstance().translate(rowOpenlinkInterface.getPasswordOplink()), 
							lstMountedSections,
							iOutputRecordLength,
							bSendManySections,
							bAdmitPartialRecord);
					
					// La lista que devuelve la función callOpenlinkInterface es una lista de tramas, reconvertirla a una
					// lista de registros, descartando los registros vacíos
					
					lstObtainedRecords.addAll(splitOpenlinkRetrievedSections(lstObtainedSections, iOutputRecordLength, bAdmitPartialRecord));
				}
				catch (CenBusinessRuleException e) {
					// Only the last failure is kept. Groups after a failed one are still called,
					// and their records are still returned.
					exLocal = e;
				} 
				catch (Exception e) {
					Object[] errores = {new Long(3L), rowOpenlinkInterface.getFuncionNegocio(), CenBdiTranslateFilesHelper.getInstance().translate(rowOpenlinkInterface.getNombreServidor())};
					exLocal = Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_EXECUTING_INTERFACE,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_INTERFACE,errores));
				}
			}
			// Dividir los resultados recibidos en variables
			try {
				// Records from all groups are joined first, so the output fields come back in call
				// order.
				lstObtainedArgs = splitOpenlinkOutputRecordsIntoArguments(lstObtainedRecords, iOutputLengths, iOutputRecordLength, errorBundle);
			} catch (BusinessRuleException e) {
				Object[] errores = {new Long(3L), rowOpenlinkInterface.getFuncionNegocio(), CenBdiTranslateFilesHelper.getInstance().translate(rowOpenlinkInterface.getNombreServidor())};
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,CEN_ERR_MANIPULATING_INTERFACE_DATA,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MANIPULATING_INTERFACE_DATA,errores));
			}
			
			// Enviar los resultados de vuelta
			lstResultData.add(lstObtainedArgs);

			lstResultData.add(CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowOpenlinkInterface.getCamposVuelta()));

			// Si hubo error durante la llamada a Openlink, enviar el error al transaction master para que lo registre
			if (exLocal!=null) lstResultData.add(exLocal);

			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Interfaz ejecutada");
			
			return lstResultData;

		} catch (SQLException e) {

			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)
			);
		} finally {
			// liberar variables
			iInputLengths = null;
			iOutputLengths = null;
			lstOutputDataLength = null;
			lstInputDataLength = null;
			lstObtainedArgs = null;
		}
	}
	
	private static ArrayList callOpenlinkInterface(	CenRqHeaderData stHeader, 
													ResourceBundle errorBundle, 
													String szServerName, 
													String szServerId, 
													String szFunctionName, 
													String szUser, 
													String szPassword, 
													ArrayList lstInputSections, 
													int iOutputRecordLength, 
													boolean bSendSeveralSections,
													boolean bAdmitPartialRecord) throws CenBusinessRuleException {
		
		int iNumSections 					= 0;
		int iSectionPointer 				= 0;
		Log logInstance 					= null;
		Openlink oClient 					= null;
		String szTempOutputSection 			= null;
		int iPrimitive 						= 0;
		int iCompletness 					= 0;
		int iReturnCode 					= 0;
		ArrayList lstOutputSections 		= null;
		boolean  useOpenlinkPool=false;
		boolean  connPool=false;
		long keytimeMiliseconds=0;
		CenBdiOpenlinkObject poolClientOpenlink=null;
		boolean callOk=false;
		
		
		lstOutputSections = new ArrayList();
		logInstance = Log.getInstance();

		try {
			logInstance.detail("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio de callOpenlinkInterface. Servidor :[" + szServerName + "] Función de Negocio :["+szFunctionName+"]");
			// Conectarse con el servidor de Openlink
			//Por medio del la clase singleton se verifica si el pool de conexiones esta activo
			//Realizar la conexión con OpenLink.
			useOpenlinkPool=CenBdiOpenlinkPool.isActive();
			
			// A pooled client skips the logon below. keytimeMiliseconds is kept so the same entry
			// can be released in the finally block.
			if(useOpenlinkPool){
				//se recupera el cliente del pool
				poolClientOpenlink=CenBdiOpenlinkPool.getOpenlinkPool(szServerName);
				
				if(poolClientOpenlink!=null)
				{
					oClient=poolClientOpenlink.getOclient();
					keytimeMiliseconds=poolClientOpenlink.getTimeMiliseconds();
					connPool= true;
					
				}
				else				
				{
				connPool= false;
				}
			}
			else
			{
			connPool= false;
			}
			
			
			
			if(!connPool){
				
			//Se consulta si existe configurado un dir para openlinksb.dat
			// sino es vacio se toma por defecto
			oClient = getNewObjectOpenlink(stHeader);
			oClient.of_Logon(szServerName, szServerId, szUser, szPassword, "");
			
			}
				

			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Conectado al servidor Openlink");

			iPrimitive 		= 0;
			iCompletness 	= _NOT_COMPLETE;
			iSectionPointer = _FIRST_SECTION;
			iNumSections 	= lstInputSections.size();
			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se van a enviar ["+iNumSections+"] tramas");

			// Requires at least one input section. An empty list throws here before any data is
			// sent, and the caller converts that into an execution error.
			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Trama a enviar:["+(String)lstInputSections.get(iSectionPointer)+"]");			
			
			do{
				// In multi-section mode the client sets completeness itself and flags only the
				// last section as complete. In single-section mode the flag comes from the server
				// through getComp below.
				if(bSendSeveralSections && (iSectionPointer==iNumSections-1)) iCompletness = _COMPLETE;

				oClient.OplinkCl(	iPrimitive, 
									szServerName, 
									szFunctionName, 
									(String)lstInputSections.get(iSectionPointer), 
									iCompletness
				);
				
				
				
				szTempOutputSection = oClient.getReturnData();
				
                iReturnCode        = oClient.getCodeReturn();
		                // Codes above _USER_ERRORS carry their message in the returned data, so
		                // this check must stay before the generic non-zero check, which takes its
		                // text from getErrorDescr instead.
		                if (iReturnCode > _USER_ERRORS) {
							CenBdiLogMonitor.businessError("Error Openlink ["+Long.toString(iReturnCode)+"] Mensaje["+szTempOutputSection+"]", true);
							throw new CenBusinessRuleException(-100,Long.toString(iReturnCode),szTempOutputSection);
                        }		           
		        if (iReturnCode != 0) {
					CenBdiLogMonitor.businessError("Error Openlink ["+Long.toString(iReturnCode)+"] Mensaje["+oClient.getErrorDescr(iReturnCode)+"]", true);
                 	throw new CenBusinessRuleException(-100,Long.toString(iReturnCode),oClient.getErrorDescr(iReturnCode));
                }
				
				
				if (!bSendSeveralSections) iCompletness = oClient.getComp();

				// Blank returned sections are dropped unless the server marks this one as the
				// final section.
				if (!szTempOutputSection.trim().equals("") || iCompletness == _COMPLETE) lstOutputSections.add(szTempOutputSection);

				// Every call after the first asks for further sections.
				iPrimitive = _MORE_SECTIONS;

				logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Trama a recibir:["+szTempOutputSection+"]");
				// In a do-while, continue jumps straight to the loop condition. In single-section
				// mode the same input section is resent with primitive _MORE_SECTIONS until the
				// server reports completion. In multi-section mode the last section has already
				// set _COMPLETE, so the loop ends after it.
				if (!bSendSeveralSections || (iSectionPointer==iNumSections-1)) continue;
				iSectionPointer++;
				logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Trama a enviar:["+(String)lstInputSections.get(iSectionPointer)+"]");

			}while (iCompletness == _NOT_COMPLETE);
				
			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Obtenidas ["+lstOutputSections.size()+"] tramas.");

			logInstance.detail("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Saliendo de callOpenlinkInterface. Servidor :[" + szServerName + "] Función de Negocio :["+szFunctionName+"]");

			// Se marca la ejecución como exitosa para que la conexión se conserve en el pool
			callOk=true;
			
		} catch (OpenLinkException e) {
			
			CenBdiLogMonitor.businessError("Error Openlink ["+Long.toString(e.getErrorNumber())+"] Desc["+e.getDescription()+"]", true);
			if (e.getMessage() != null && e.getMessage().length() > 0) 
			 throw new CenBusinessRuleException(-100,Long.toString(e.getErrorNumber()),e.getMessage(),e.getDescription());
			// A blank message is used when the exception carries none.
			throw new CenBusinessRuleException(-100,Long.toString(e.getErrorNumber())," ",e.getDescription());
		}	catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)
					);

		} finally {
			// A pooled client is always handed back together with the outcome. A freshly logged-on
			// client is added to the pool only when callOk is set.
			if(connPool){
				
				//se libera el pool
				CenBdiOpenlinkPool.releaseOpenlinkPool(szServerName,oClient,keytimeMiliseconds,callOk);
				
					
				}
			else
			{
				
					//Se ingresan elementos al pool si la conexion resulto exitosa
					if (callOk){
							CenBdiOpenlinkPool.addOpenlinkPool(szServerName, oClient);
					}
			
			oClient=null;
					
			}
			
		}
		return lstOutputSections;
	}
	
	private static Openlink getNewObjectOpenlink(CenRqHeaderData stHeader) throws SQLException, OpenLinkException{
		Openlink oClient=new Openlink();
		boolean bNewPath=false;
		String oplPath=null;
				
		//Se verifica por medio del codigo de parametro refcod si desea usar un nuevo path para el archivo openlinksb.dat
		CenbdtRefCodParam refCodParamDirOplinksb=CenbdtRefCodParam.read(stHeader.getConn(), 594);
		// Reference parameter 594 holds an optional path for setInit. Null or empty falls back to
		// setInit() with no path.
		if(refCodParamDirOplinksb.getCodigo()==null){ 
			bNewPath=false;
		}
	else
	{
		oplPath=refCodParamDirOplinksb.getCodigo();
		if(oplPath.equals(""))
			{
			bNewPath=false;
			}
		else
			{
			bNewPath=true;
			}
		
		
	}
	
	if(bNewPath)
	{
		oClient.setInit(oplPath);	
	}
	else
	{

	oClient.setInit();
	}
	
	return oClient;
	}
	
	
	
	/**
	 * Returns groups of arguments; the caller makes one Openlink call per group.
	 */
	private static ArrayList splitOpenlinkInputDataList(ArrayList lstArguments, boolean bSendManySections, boolean bManyRecordsInSection, int iSectionLength, int iRecordLength, int iNumArgsPerRecord) {
		ArrayList lstResultGroups = null;
		ArrayList lstTempGroup = null;
		int iNumRecords = 0;
		int iNumArgsPerSection = 0;
		int iTotalArguments = 0;
		int iNumSections = 0;
		Log logInstance = null;
		
		logInstance = Log.getInstance();

		// Flag "E" means a single call that streams all sections, so every argument goes into one
		// group.
		if (bSendManySections) {
			lstResultGroups = new ArrayList(1);
			lstResultGroups.add(lstArguments);
			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se va a hacer 1 sola llamada con todos los argumentos.");
		} else {
			// Whole records per section, rounded down. Example: section 100 and record 30 give
			// (100 - 10) / 30 = 3 records.
			if (bManyRecordsInSection) iNumRecords = (iSectionLength-(iSectionLength%iRecordLength))/iRecordLength;
			else iNumRecords = 1;
			iNumArgsPerSection = iNumArgsPerRecord * iNumRecords;
			iTotalArguments = lstArguments.size();
			// Example: 7 arguments at 6 per section give (7 - 1) / 6 + 1 = 2. This value only
			// sizes the list and feeds the log. The loop below builds the actual groups, and the
			// last one may be shorter.
			iNumSections = (iTotalArguments-(iTotalArguments%iNumArgsPerSection))/iNumArgsPerSection + 1;
			lstResultGroups = new ArrayList(iNumSections);
			
			for (int iRecordIndex=0; iRecordIndex<iTotalArguments; iRecordIndex+=iNumArgsPerSection) {
				lstTempGroup = new ArrayList(iNumArgsPerSection);
				for (int iFieldIndex=0; iFieldIndex<iNumArgsPerSection && iRecordIndex+iFieldIndex<iTotalArguments; iFieldIndex++) {
					lstTempGroup.add(lstArguments.get(iRecordIndex+iFieldIndex));
				}
				lstResultGroups.add(lstTempGroup);
			}
			logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se van a hacer ["+iNumSections+"] llamadas de una trama, con un total de ["+iNumRecords+"] registros por trama, y ["+iNumArgsPerRecord+"] campos por registro.");
		}
		return lstResultGroups;
	}
	
	/**
	 * Packs fixed-length records into sections of iSectionLength characters, optionally splitting
	 * records across sections and padding sections with spaces.
	 */
	private static ArrayList mountOpenlinkInputSections(ArrayList lstArguments, ArrayList lstArgsLength, int iSectionLength, int iRecordLength, boolean bAdmitPartialRecord, boolean bCompleteSection) {
		ArrayList lstResultSections = null;
		ArrayList lstRecords = null;
		StringBuffer szTempSection = null;
		StringBuffer szNewSection = null;
		String szTempRecord = null;
		int iNumCharsLeft = 0;
		Log logInstance = null;

		logInstance = Log.getInstance();

		lstRecords = mountOpenlinkInputRecords(lstArguments, lstArgsLength, iRecordLength);

		// Estamos tratando de generar una lista de tramas de envío, con un tamaño definido, y un array de partida
		// con tramas de longitud iRecordLength (registros)
		lstResultSections = new ArrayList((lstRecords.size()*iRecordLength/iSectionLength)+1);

		// Algoritmo:
		// Mientras existan datos por poner en tramas, o que se estén usando...
		while (!lstRecords.isEmpty() || szTempSection != null) {
			// 1. Si no estamos en medio de una trama, empezar una nueva
			if (szTempSection == null) szTempSection = new StringBuffer(iSectionLength);

			// 2. Mientras sea posible incluir completamente un nuevo registro en la trama, agregarlo
			while (szTempSection.length()+iRecordLength <= iSectionLength && !lstRecords.isEmpty()) {
				szTempSection.append(((String)lstRecords.remove(0)).toString());
			}

			// 3. Dependiendo del modo de operación, determinar el número de caracteres disponibles
			iNumCharsLeft = iSectionLength - szTempSection.length();

			// 3.1 Si está permitido partir registros y no se ha alcanzado el final de los datos...
			if (bAdmitPartialRecord && !lstRecords.isEmpty() && iNumCharsLeft > 0) {
				// 3.2 Tomar la parte del siguiente registro que quepa en la trama
				szTempRecord = (String)lstRecords.remove(0);
				// This record did not fit whole, so it is longer than iNumCharsLeft and the
				// substring stays within bounds.
				szTempSection.append(szTempRecord.substring(0,iNumCharsLeft));
				// 3.3 Guardar el sobrante para la siguiente trama
				szNewSection = new StringBuffer(iSectionLength);
				szNewSection.append(szTempRecord.substring(iNumCharsLeft));
			}

			// 4. Completar con espacios todas las secciones (si hay que hacerlo) para obtener una trama válida
			while (bCompleteSection && szTempSection.length()<iSectionLength) szTempSection.append(' ');
			lstResultSections.add(szTempSection.toString());

			// 5. Repetir el ciclo hasta agotar los registros
			szTempSection = szNewSection;
			szNewSection = null;
		}

		logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se van a enviar ["+lstResultSections.size()+"] tramas a la función.");

		return lstResultSections;
	}
	
	private static ArrayList mountOpenlinkInputRecords(ArrayList lstArguments, ArrayList lstArgsLength, int iRecordLength) {
		ArrayList lstResultRecords = null;
		StringBuffer szTempRecord = null;
		String szTempArg = null;
		int iCounter = 0;
		int iNumArgsPerRecord = 0;
		int iNumTotalArgs = 0;
		int iArgLength = 0;

		Log logInstance = null;

		logInstance = Log.getInstance();
		
		iNumArgsPerRecord = lstArgsLength.size();
		iNumTotalArgs = lstArguments.size();
		lstResultRecords = new ArrayList(iNumTotalArgs/iNumArgsPerRecord);
		
		// iCounter advances inside the inner loop, once per field. lstArguments must hold whole
		// records; a trailing incomplete record makes get() throw IndexOutOfBoundsException.
		for (iCounter=0; iCounter<iNumTotalArgs; ) {
			// Crear un nuevo registro de longitud iRecordLength para ir guardando en él los argumentos
			szTempRecord = new StringBuffer(iRecordLength);

			for (int iPointer = 0; iPointer<iNumArgsPerRecord; iPointer++) {
				iArgLength = Integer.parseInt((String)lstArgsLength.get(iPointer));
				szTempArg = (String)lstArguments.get(iCounter);

				// Each field is cut or space-padded to its fixed length. Example: with length 5,
				// "AB" becomes "AB   " and "ABCDEFG" becomes "ABCDE".
				if (szTempArg.length() > iArgLength) szTempArg = szTempArg.substring(0,iArgLength);

				// Agregar el argumento al registro y rellenarlo con espacios hasta el largo respectivo
				szTempRecord.append(szTempArg);
				for (int iPadding = szTempArg.length(); iPadding<iArgLength; iPadding++) szTempRecord.append(' ');
				iCounter++;
			}
			lstResultRecords.add(szTempRecord.toString());
		}
		logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se van a convertir ["+lstResultRecords.size()+"] registros en tramas.");
		return lstResultRecords;
	}
	
	
	/**
	 * Rebuilds fixed-length output records from the returned sections. When bAdmitPartialRecord is
	 * set, records split across section boundaries are joined.
	 */
	private static ArrayList splitOpenlinkRetrievedSections(ArrayList lstSections, int iOutputRecordLength, boolean bAdmitPartialRecord) {	
		ArrayList lstRecords = null;
		String szTempSection = null;
		String szTempRecord = null;
		String szPrevPartialRecord = null;
		int iRecordPtr = 0;
		int iPrevPartialRecordLength = 0;
		int iSectionLength = 0;
		int iNumSections = 0;

		Log logInstance = null;

		logInstance = Log.getInstance();

		// Intentando re-generar el array original de registros
		iNumSections = lstSections.size();
		// Capacity guess based on the length of the first section.
		if (iNumSections>0 && iOutputRecordLength>0) lstRecords = new ArrayList(iNumSections*(((String)lstSections.get(0)).length()/iOutputRecordLength));
		else lstRecords = new ArrayList();

		// Algoritmo...
		if (iOutputRecordLength > 0) {
			for (int iSectionPtr=0; iSectionPtr<iNumSections; iSectionPtr++) {
				szTempSection = (String)lstSections.get(iSectionPtr);
				iSectionLength = szTempSection.length();
		
				// Si estamos interrumpidos o nos encontramos en medio de un registro...
				if (iPrevPartialRecordLength != 0) {
					// Si todavía no completamos el registro... 
					if (iSectionLength<(iOutputRecordLength-iPrevPartialRecordLength)) {
						// The section is shorter than what the carried record still needs. All of
						// it is appended, and the next section continues the same record.
						szPrevPartialRecord += szTempSection;
						iPrevPartialRecordLength += iSectionLength;
						continue;
					} else {
						szTempRecord = szPrevPartialRecord + szTempSection.substring(0,iOutputRecordLength-iPrevPartialRecordLength);
						// From here this variable holds the number of characters taken from this
						// section, so the record loop below starts right after them. Example: with
						// record length 10 and 4 carried characters, 6 are taken here and
						// splitting starts at offset 6.
						iPrevPartialRecordLength = iOutputRecordLength-iPrevPartialRecordLength;
		
						// Records made only of blanks are dropped, both here and in the loop
						// below.
						if (!szTempRecord.trim().equals("")) lstRecords.add(szTempRecord);
					}
				}

				for (iRecordPtr=iPrevPartialRecordLength; iRecordPtr+iOutputRecordLength<=iSectionLength; iRecordPtr+=iOutputRecordLength) {
					szTempRecord = szTempSection.substring(iRecordPtr,iRecordPtr+iOutputRecordLength);
	
					if (!szTempRecord.trim().equals("")) lstRecords.add(szTempRecord);
				}

				// A section that ends on a record boundary carries nothing. Otherwise its tail is
				// kept for the next section when partial records are admitted, and discarded when
				// they are not.
				if (iRecordPtr == iSectionLength) {
					szPrevPartialRecord = null;
					iPrevPartialRecordLength = 0;
				} else {
					szPrevPartialRecord = szTempSection.substring(iRecordPtr,iSectionLength);

					if (!bAdmitPartialRecord) {
						// Si no se está aceptando registros incompletos, usar la mínima cantidad posible de memoria
						szPrevPartialRecord = null;
						iPrevPartialRecordLength = 0;
					} else {
						iPrevPartialRecordLength = szPrevPartialRecord.length();
					}
				}
			}
		}

		logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se han procesado ["+iNumSections+"] tramas, con un total de ["+lstRecords.size()+"] registros válidos.");

		return lstRecords;
	}
	
	/**
	 * Splits each record into fields by iOutputLengths, in order, starting at position 0.
	 */
	private static ArrayList splitOpenlinkOutputRecordsIntoArguments(ArrayList lstRecords, int[] iOutputLengths, int iOutputRecordLength, ResourceBundle errorBundle) throws BusinessRuleException {
		ArrayList lstObtainedRecords = null;
		String szTempRecord = null;
		int iRecordPtr = 0;
		int iNumRecords = 0;
		Log logInstance = null;
		

		String useTrimReturnOpLink = null;
		
		logInstance = Log.getInstance();

		useTrimReturnOpLink = CenBdiShared.getBdiUseTrimReturnOplink();
		// Trimming is the default when no setting is present.
		if(useTrimReturnOpLink==null){
			useTrimReturnOpLink = "S";
		}
		
		iNumRecords = lstRecords.size();
		lstObtainedRecords = new ArrayList(iNumRecords*iOutputLengths.length);

		for (int iRecordCounter=0; iRecordCounter<iNumRecords; iRecordCounter++) {
			szTempRecord = (String)lstRecords.get(iRecordCounter);

			// Revisar que el registro recibido sea igual (en largo) al registro esperado, del contrario,
			// no podrá ser separado.
			if (szTempRecord.length() < iOutputRecordLength) {
				CenBdiLogMonitor.businessError("Error al dividir el registro ["+szTempRecord+"] en ["+iOutputLengths.length+"] argumentos de longitud total :["+iOutputRecordLength+"]", true);
				throw new CenBusinessRuleException(-100,CEN_ERR_MANIPULATING_INTERFACE_DATA,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MANIPULATING_INTERFACE_DATA));
			}
			iRecordPtr = 0;

			// Se va a asumir que el registro comienza en la posición 0, y se va realizando un "split"
			// según el largo de cada argumento de vuelta
			//PTR iLengthPtr sera el indice de iOutputLengths[iLengthPtr]
			for (int iLengthPtr = 0; iLengthPtr<iOutputLengths.length; iLengthPtr++) {
				
				// With "N", padding spaces are kept and only a trailing run of newline, vertical
				// tab, carriage return and any form feeds is removed. Any other value trims the
				// field.
				if(useTrimReturnOpLink.equals("N")){
					
					lstObtainedRecords.add(szTempRecord.substring(iRecordPtr,iRecordPtr+iOutputLengths[iLengthPtr])
							.replaceAll("\\n\\x0b\\r\\f*$",""));
					
				}
				else
				{
					lstObtainedRecords.add(szTempRecord.substring(iRecordPtr,iRecordPtr+iOutputLengths[iLengthPtr]).trim());	
				}
				
				
				iRecordPtr+= iOutputLengths[iLengthPtr];	
				
				
				}
		}

		logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString()+"]: Se han procesado ["+lstRecords.size()+"] registros, con un total de ["+lstObtainedRecords.size()+"] argumentos.");

		return lstObtainedRecords;
	}
	/**
	 * Runs once per JVM: the flag is cleared even when the property is missing, so later calls
	 * never retry. When the property is found, its value replaces the JVM-wide os.arch system
	 * property before this class creates any Openlink client.
	 */
	public static synchronized void loadConfigurationOPL() {
		String propertyValue = null;
		if( notLoadedConfigOPL == true ) {
			propertyValue = CenFilePropertiesHelper.getPropertyWithoutException(szPropertiesOPL, szOsName );
			if( propertyValue == null ) {
				Log.getInstance().trace("Property not found: " + szPropertiesOPL + "." + szOsName );
			}
			else {
				Log.getInstance().trace("Updating system property " + szPropertyOsName + " for openlink, old value:" + System.getProperty(szPropertyOsName) + ". new value:" + propertyValue);
				System.setProperty(szPropertyOsName, propertyValue);
			}
			
			notLoadedConfigOPL = false;
		}
	}

	
	
}
