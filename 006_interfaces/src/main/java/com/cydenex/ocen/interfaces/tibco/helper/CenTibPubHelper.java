package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/*
 * Static helpers that publish notices to Tibco queues, one method for each
 * notice type, and report the send result.
 */
public class CenTibPubHelper {

	//- Constantes para la lectura dentro de los properties
	//- Secciones de los Tibco publish
	private static final String _SECTION_PUB_PROPERTIES = "ocen.interfaces.tibco.publish";
	//- Secciones de los Tibco subscribe
	private static final String _SECTION_SUB_PROPERTIES = "ocen.interfaces.tibco.subscribe";
	//- Entradas de los perfiles dentro de cada seccion
	private static final String _PROFILE_CONTEXTO = "contexto";
	private static final String _PROFILE_FACTORY = "factory";
	private static final String _PROFILE_PROVIDER = "provider";
	private static final String _PROFILE_NOMBRECOLA = "NombreColaMensaje";
	//- Claves del contexto JNDI
	private static final String _KEY_FACTORY = "java.naming.factory.initial";
	/**
	 * These are the standard JNDI keys for the initial context factory and the provider URL, the
	 * same strings as the constants in javax.naming.Context.
	 */
	private static final String _KEY_PROVIDER = "java.naming.provider.url";

	/**
	 * Metodo para el envio de la notice RupDinamico
	 * 
	 * @param	CenTibRupDinamicoNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeRupDinamico (CenTibRupDinamicoNEData pData){
		// The log prefix uses Timestamp.toString, in the form yyyy-mm-dd hh:mm:ss.fffffffff, taken
		// from the wall clock at the moment each line is written. The start, result and end lines
		// of one call can therefore show different times.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		// This is created before the try, so it exists on every path that returns. It always ends
		// with exactly one Integer, at index 0.
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		// Every path overwrites this before it is added to the list. The value becomes -1000, the
		// sendMessage result, or -500. The starting 0 never reaches the caller on its own.
		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			// The cast after this line throws ClassCastException when pData is not Serializable,
			// and that ends as -500. A null pData passes the cast and goes on to the lookup and to
			// sendMessage.
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeRupDinamico ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeRupDinamico", "NombreColaMensaje");
				// The lookup node is the publish section plus a literal copy of this method's
				// name, giving ocen.interfaces.tibco.publish.sendNoticeRupDinamico, with the entry
				// NombreColaMensaje. Renaming the method does not move the node, because the
				// suffix is a separate string. Only null counts as missing, so an empty or blank
				// queue name still goes on to sendMessage.
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupDinamico: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeRupDinamico" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					// -1000 means the lookup returned null. In that case sendMessage is not called
					// and nothing is sent.
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			// This is logged for every result reached without an exception, including -1000. The
			// send result is only logged at trace level, while the missing queue above is logged
			// as an error.
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupDinamico: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			// Only Exception is caught. An Error thrown by the lookup or by sendMessage leaves the
			// method without returning a list. Any Exception, whether from the cast, the lookup or
			// sendMessage, becomes -500 and replaces whatever code was set before it.
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupDinamico: Capturando la excepcion " + e.toString());
			// printStackTrace writes to standard error, not to the Log instance. The trace line
			// above records only e.toString(), so the full stack appears only on standard error.
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeRupDinamico ");
		// Callers read the code with get(0). The raw ArrayList holds an Integer, not an int, so it
		// must be unboxed or cast on the caller's side.
		return alReturn;			
	} //- end sendNoticeRupDinamico

	/**
	 * Metodo para el envio de la notice SirapMeetering
	 * 
	 * @param	CenTibSirapMeeteringNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSirapMeetering (CenTibSirapMeeteringNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSirapMeetering, entry
		// NombreColaMensaje. The code is -1000 when that name is null, -500 on any Exception, and
		// otherwise the sendMessage result, returned as the single Integer in the list.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSirapMeetering ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSirapMeetering", "NombreColaMensaje");
				// As in every send method, the node suffix is typed out by hand. A node suffix
				// that does not match the configuration gives -1000 at run time, not a compile
				// error.
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapMeetering: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSirapMeetering" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapMeetering: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapMeetering: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSirapMeetering ");
		return alReturn;			
	} //- end sendNoticeSirapMeetering

	/**
	 * Metodo para el envio de la notice SirapPVMC
	 * 
	 * @param	CenTibSirapPVMCNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSirapPVMC (CenTibSirapPVMCNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSirapPVMC. The code is -1000 when it
		// is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSirapPVMC ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSirapPVMC", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapPVMC: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSirapPVMC" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapPVMC: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSirapPVMC: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSirapPVMC ");
		return alReturn;			
	} //- end sendNoticeSirapPVMC

	/**
	 * Metodo para el envio de la notice Ext15PV
	 * 
	 * @param	CenTibExt15PVNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeExt15PV (CenTibExt15PVNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeExt15PV. The code is -1000 when it is
		// null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeExt15PV ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeExt15PV", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeExt15PV: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeExt15PV" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeExt15PV: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeExt15PV: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeExt15PV ");
		return alReturn;			
	} //- end sendNoticeExt15PV

	/**
	 * Metodo para el envio de la notice SapPsIpNetNew
	 * 
	 * @param	CenTibSapPsIpNetNewNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSapPsIpNetNew (CenTibSapPsIpNetNewNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSapPsIpNetNew. The code is -1000 when
		// it is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSapPsIpNetNew ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSapPsIpNetNew", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetNew: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSapPsIpNetNew" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetNew: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetNew: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSapPsIpNetNew ");
		return alReturn;			
	} //- end sendNoticeSapPsIpNetNew

	/**
	 * Metodo para el envio de la notice RupAnagraficaUP
	 * 
	 * @param	CenTibRupAnagraficaUPNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeRupAnagraficaUP (CenTibRupAnagraficaUPNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeRupAnagraficaUP. The code is -1000
		// when it is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeRupAnagraficaUP ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeRupAnagraficaUP", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupAnagraficaUP: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeRupAnagraficaUP" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupAnagraficaUP: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeRupAnagraficaUP: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeRupAnagraficaUP ");
		return alReturn;			
	} //- end sendNoticeRupAnagraficaUP

	/**
	 * Metodo para el envio de la notice SapPsIpNetUpdate
	 * 
	 * @param	CenTibSapPsIpNetUpdateNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSapPsIpNetUpdate (CenTibSapPsIpNetUpdateNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSapPsIpNetUpdate, which is a different
		// node from sendNoticeSapPsIpNetNew even when both name the same queue.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSapPsIpNetUpdate ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSapPsIpNetUpdate", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetUpdate: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSapPsIpNetUpdate" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetUpdate: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPsIpNetUpdate: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSapPsIpNetUpdate ");
		return alReturn;			
	} //- end sendNoticeSapPsIpNetUpdate

	/**
	 * Metodo para el envio de la notice SapPmAnagrafica
	 * 
	 * @param	CenTibSapPmAnagraficaNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSapPmAnagrafica (CenTibSapPmAnagraficaNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSapPmAnagrafica. The code is -1000
		// when it is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSapPmAnagrafica ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSapPmAnagrafica", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmAnagrafica: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSapPmAnagrafica" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmAnagrafica: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmAnagrafica: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSapPmAnagrafica ");
		return alReturn;			
	} //- end sendNoticeSapPmAnagrafica

	/**
	 * Metodo para el envio de la notice SapPmModifAdm
	 * 
	 * @param	CenTibSapPmModifAdmNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSapPmModifAdm (CenTibSapPmModifAdmNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSapPmModifAdm. The code is -1000 when
		// it is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSapPmModifAdm ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSapPmModifAdm", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmModifAdm: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSapPmModifAdm" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmModifAdm: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmModifAdm: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSapPmModifAdm ");
		return alReturn;			
	} //- end sendNoticeSapPmModifAdm

	/**
	 * Metodo para el envio de la notice SapPmCatAdm
	 * 
	 * @param	CenTibSapPmCatAdmNEData	pData	Informacion necesaria como entrada 
	 * 
	 * @return	ArrayList	Con el Integer generado
	 */
	public static ArrayList sendNoticeSapPmCatAdm (CenTibSapPmCatAdmNEData pData){
		// This follows the same steps and codes as sendNoticeRupDinamico. The queue name comes
		// from node ocen.interfaces.tibco.publish.sendNoticeSapPmCatAdm. The code is -1000 when it
		// is null, -500 on any Exception, and otherwise the sendMessage result.
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList(); // Array de salida
		Serializable sData = null; 			// Objeto donde meter los datos para el envio

		int iError = 0;						// Codigo de error
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio funcion sendNoticeSapPmCatAdm ");
			//- Preparar la estructura de datos para el envio (con metodo es necesario)
			sData = (Serializable) pData;
			//- 1) Obtener del properties el nombre de la cola donde enviar esta notice
			//- bajo la sección y clave indicada
				szNombreColaMensaje = Properties_helper.getPropertyFromNode(
					_SECTION_PUB_PROPERTIES + ".sendNoticeSapPmCatAdm", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					//-- ERROR no se ha encontrado el nombre de la cola del mensaje
					logInstance.error("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmCatAdm: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" + _SECTION_PUB_PROPERTIES + ".sendNoticeSapPmCatAdm" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000; // Error de no se ha encontrado el nombre de la cola del mensaje
				}//- end if szNombreColaMensaje
				else{
					//- 2) Enviar los datos generales por la cola
					iError = sendMessage(sData, szNombreColaMensaje);
				}
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmCatAdm: El resultado del envío es " + new Integer(iError).toString());
		}
		catch(Exception e) { //- Excepciones en las llamadas
			logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: sendNoticeSapPmCatAdm: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; // Error de excepcion
		}
		//-- Crear el array de salida y meter el codigo de error (siempre hay codigo)
		alReturn.add(new Integer(iError));

		//-- Preparar la salida de la funcion	
		logInstance.trace("[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: FIN FUNCION sendNoticeSapPmCatAdm ");
		return alReturn;			
	} //- end sendNoticeSapPmCatAdm

} //- end CenTibPubHelper
