package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.jms.QueueRequestor;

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

	/*
	 * Publishes messages to the queue named in the properties for each method, logging the result.
	 */
	/**
	 * Publishes pData to the queue configured for this method. Returns a one-element list holding
	 * the Integer result code: -1000 when no queue name is configured, -500 when any exception is
	 * caught, otherwise the value returned by sendMessage. Every other method in this class
	 * repeats these steps, so a change here must be made in each of them.
	 */
	public static ArrayList sendNoticeSapPmOdmPmidNew(CenTibSapPmOdmPmidNewNEData pData){
		// This string is also the properties node suffix, so renaming it changes which node is
		// read: here "ocen.interfaces.tibco.publish.sendNoticeSapPmOdmPmidNew".
		String szMetodo = "sendNoticeSapPmOdmPmidNew";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		// Declared Serializable, so every data type passed to these methods must implement it, or
		// the assignment from pData will not compile.
		Serializable sData = null;
		
		// Every path assigns this before it is returned, so 0 reaches the caller only when
		// sendMessage itself returns 0.
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			// Only a missing entry is caught here. An empty queue name is not null and still goes
			// on to sendMessage.
			if (szNombreColaMensaje == null) {
				// The node suffix in this message is written out rather than built from szMetodo,
				// so it has to be kept equal to that string by hand.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendNoticeSapPmOdmPmidNew" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			// This is logged at trace level even for -1000, which has already been logged as an
			// error above.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			// Any exception from the log lookup, the property lookup or the send ends here and
			// becomes -500, whatever value was set before.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			// The stack trace goes to standard error, so only e.toString() reaches the log.
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		// The list always holds exactly one Integer, at index 0.
		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendNoticeSapPmOdmPmidUpdate", entry "NombreColaMensaje".
	 */
	public static ArrayList sendNoticeSapPmOdmPmidUpdate(CenTibSapPmOdmPmidUpdateNEData pData){
		String szMetodo = "sendNoticeSapPmOdmPmidUpdate";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendNoticeSapPmOdmPmidUpdate" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendNoticeSapPmCatPerfilAdd".
	 */
	public static ArrayList sendNoticeSapPmCatPerfilAdd(CenTibSapPmCatPerfilAddNEData pData){
		String szMetodo = "sendNoticeSapPmCatPerfilAdd";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendNoticeSapPmCatPerfilAdd" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendIppPianoGiornaliero".
	 */
	public static ArrayList sendIppPianoGiornaliero(CenTibIppPianoGiornalieroData pData){
		String szMetodo = "sendIppPianoGiornaliero";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendIppPianoGiornaliero" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendRupPianoGiorDeca".
	 */
	public static ArrayList sendRupPianoGiorDeca(CenTibRupPianoGiorDecaData pData){
		String szMetodo = "sendRupPianoGiorDeca";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendRupPianoGiorDeca" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendRupVariazioniPiano".
	 */
	public static ArrayList sendRupVariazioniPiano(CenTibRupVariazioniPianoData pData){
		String szMetodo = "sendRupVariazioniPiano";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendRupVariazioniPiano" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendSapPsIpNetDegeAdd".
	 */
	public static ArrayList sendSapPsIpNetDegeAdd(CenTibSapPsIpNetDegeAddData pData){
		String szMetodo = "sendSapPsIpNetDegeAdd";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendSapPsIpNetDegeAdd" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendSapPmCreaAdm".
	 */
	public static ArrayList sendSapPmCreaAdm(CenTibSapPmCreaAdmData pData){
		String szMetodo = "sendSapPmCreaAdm";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendSapPmCreaAdm" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendSapPmOdmPmidDegeAdd".
	 */
	public static ArrayList sendSapPmOdmPmidDegeAdd(CenTibSapPmOdmPmidDegeAddData pData){
		String szMetodo = "sendSapPmOdmPmidDegeAdd";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendSapPmOdmPmidDegeAdd" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/**
	 * Same steps and result codes as sendNoticeSapPmOdmPmidNew. The queue name is read from node
	 * "ocen.interfaces.tibco.publish.sendNoticeGeodeInvioAnagrafica".
	 */
	public static ArrayList sendNoticeGeodeInvioAnagrafica(CenTibGeodeInvioAnagraficaNEData pData){
		String szMetodo = "sendNoticeGeodeInvioAnagrafica";
		Log logInstance = null;
		
		String szNombreColaMensaje = null;
		
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		
		int iError = 0;
		
		try {
			// Crear componente log 
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: "+ "Inicio funcion " + szMetodo + " ");
			
			// Parametro de entr
			sData = pData;
			
			// Buscar el nombre de la cola de mensajes en el properties
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish." + szMetodo,  "NombreColaMensaje");
			if (szNombreColaMensaje == null) {
				// The hard-coded suffix in this message must match szMetodo.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": No se ha encontrado el nombre de la cola del mensaje en la clave del properties |ocen.interfaces.tibco.publish" + ".sendNoticeGeodeInvioAnagrafica" + "| : En la entrada |NombreColaMensaje|");
				
				// Asignar el error de parametro
				iError = -1000;  
			}
			else {
				// Enviar el mensaje 
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": El resultado del envío es " + (new Integer(iError)).toString());
		} 
		catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + szMetodo + ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500; 
		}		
		
		// Retornar el error  
		alReturn.add(new Integer(iError));
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION " + szMetodo + " ");

		return alReturn;
	}

	/*
	 * Public static methods that each send one notice to a TIBCO queue, reading the queue
	 * name from properties and reporting the result.
	 */
	/**
	 * Returns a list with exactly one Integer. It is -1000 when the queue name property is
	 * missing, -500 when any exception is thrown, and otherwise whatever sendMessage returns.
	 */
	public static ArrayList sendNoticeGeodeAssocGrupComb(CenTibGeodeAssocGrupCombNEData pData){
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendNoticeGeodeAssocGrupComb ");
			
			// If the payload is not Serializable, this cast throws and the result is -500.
			sData = (Serializable)pData;
			// The queue name comes from entry NombreColaMensaje of this method's property node.
			// Only null counts as missing, so an empty value is still passed on to sendMessage.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticeGeodeAssocGrupComb", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeAssocGrupComb: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendNoticeGeodeAssocGrupComb" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeAssocGrupComb: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeAssocGrupComb: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		// Every path reaches this line, so the list never comes back empty.
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendNoticeGeodeAssocGrupComb ");
        return alReturn;
      }
	
	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, but sends the consumption payload.
	 */
	public static ArrayList sendNoticeGeodeConsumption(CenTibGeodeInvioConsumiNEData pData){
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendNoticeGeodeConsumption ");
			
			sData = (Serializable)pData;
			// The property node is sendNoticeGeodeInvioConsumo, not this method's name. Renaming
			// the method therefore leaves the configuration key unchanged, and the error message
			// below also uses the node name.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticeGeodeInvioConsumo", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeInvioConsumo: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendNoticeGeodeInvioConsumo" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeConsumption: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeConsumption: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendNoticeGeodeConsumption ");
        return alReturn;
      }
	
	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node sendGeodeModCanDat.
	 */
	public static ArrayList sendGeodeModCanDat(CenTibGeodeModCanDatProdData pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendGeodeModCanDat ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendGeodeModCanDat", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeModCanDat: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendGeodeModCanDat" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeModCanDat: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeModCanDat: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendGeodeModCanDat ");
        return alReturn;
      }
	
	/**
	 * Sends a block or unblock request and waits for a reply. Unlike the other methods here, the
	 * returned list holds one CenTibGeodeNotificaBloccoNEData, never an Integer code, so callers
	 * must cast the element to that type.
	 */
	public static ArrayList sendGeodeNotificaBlocco(CenTibGeodeNotificaBloccoData pData){
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		ArrayList alObjectReturn = new ArrayList();
		Serializable sData = null;
		Serializable obResult = null;
		// This default instance is what the caller receives whenever no reply is read. That
		// happens when the queue name is missing or when any exception is thrown before the reply
		// is assigned.
		CenTibGeodeNotificaBloccoNEData pResult = new CenTibGeodeNotificaBloccoNEData();
		boolean booResult = false;

		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendGeodeNotificaBlocco ");
			
			// Only the exact string "BLOCCO" selects the block queue. Any other value, including
			// "blocco" or an empty string, takes the unblock branch. A null operation throws here
			// and ends in the catch below, returning the default pResult.
			if (pData.getOperazione().equals("BLOCCO")){
			
				logInstance.trace("Interfaz 55: Vamos a realizar un bloqueo");
				
				sData = (Serializable)pData;
				// Block and unblock read separate property nodes, so each queue name can be
				// configured, or be missing, on its own.
				szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendGeodeNotificaBlocco", "NombreColaMensaje");
				if (szNombreColaMensaje == null){
					logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeNotificaBlocco: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
							"ocen.interfaces.tibco.publish" + ".sendGeodeNotificaBlocco" + "| : En la entrada |" + "NombreColaMensaje" + "|");
					iError = -1000;
				}else{
					// The reply is read from index 0 of alObjectReturn. If sendMessageSynchro
					// leaves that list empty, get(0) throws and the default pResult is returned
					// instead.
					iError = sendMessageSynchro(sData, alObjectReturn, szNombreColaMensaje);
					obResult = (Serializable)alObjectReturn.get(0);
					// A reply of any other type makes this cast throw, and the catch below handles
					// it.
					pResult = (CenTibGeodeNotificaBloccoNEData)obResult;
					logInstance.trace("Blocco:El valor obtenido es " + pResult);
					logInstance.trace("Blocco:El valor obtenido es " + pResult.toString());
					logInstance.trace("Blocco:El valor obtenido es " + pResult.getCodExito());
					logInstance.trace("Blocco:El valor obtenido es " + pResult.getIdMsg());
					// The operation is set after the reply arrives, so it reflects the branch
					// taken here and overwrites any value the reply carried.
					pResult.setOperazione("BLOCCO");
				}
				}else{
				logInstance.trace("Interfaz 55: Vamos a realizar un desbloqueo");
					
					sData = (Serializable)pData;
					// The unblock queue name is looked up only when the operation is not "BLOCCO".
					// A missing unblock entry therefore affects unblock requests alone.
					szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendGeodeNotificaSblocco", "NombreColaMensaje");
					if (szNombreColaMensaje == null){
						logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeNotificaSblocco: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
								"ocen.interfaces.tibco.publish" + ".sendGeodeNotificaSblocco" + "| : En la entrada |" + "NombreColaMensaje" + "|");
						iError = -1000;
					}else{
						iError = sendMessageSynchro(sData, alObjectReturn, szNombreColaMensaje);
						obResult = (Serializable)alObjectReturn.get(0);
						pResult = (CenTibGeodeNotificaBloccoNEData)obResult;
						logInstance.trace("SBlocco:El valor obtenido es " + pResult);
						logInstance.trace("SBlocco:El valor obtenido es " + pResult.toString());
						logInstance.trace("SBlocco:El valor obtenido es " + pResult.getCodExito());
						logInstance.trace("SBlocco:El valor obtenido es " + pResult.getIdMsg());
						// As in the block branch, the reply is marked SBLOCCO by this code,
						// whatever it held before.
						pResult.setOperazione("SBLOCCO");
						

					}
					

					}
					
				
			
			// iError here is 0, -1000 or the value from sendMessageSynchro, but it is only logged.
			// The caller receives pResult, not this code.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeNotificaBlocco: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendGeodeNotificaBlocco: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		if (booResult)		
			iError = 500;
		else
			iError = -500;
		
		//add to alReturn
		alReturn.add((CenTibGeodeNotificaBloccoNEData) (pResult));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendGeodeNotificaBlocco ");
        return alReturn;
      }
	
	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node
	 * sendNoticeGeodeModCanCon.
	 */
	public static ArrayList sendNoticeGeodeModCanCon(CenTibGeodeModCanConNEData pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendNoticeGeodeModCanCon ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticeGeodeModCanCon", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeModCanCon: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendNoticeGeodeModCanCon" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeModCanCon: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeModCanCon: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendNoticeGeodeModCanCon ");
        return alReturn;
      }

	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node
	 * sendNoticeGeodeDatiRettifiche.
	 */
	public static ArrayList sendNoticeGeodeDatiRettifiche(CenTibGeodeDatiRettificheNEData pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendNoticeGeodeDatiRettifiche ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticeGeodeDatiRettifiche", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeDatiRettifiche: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendNoticeGeodeDatiRettifiche" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeDatiRettifiche: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticeGeodeDatiRettifiche: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendNoticeGeodeDatiRettifiche ");
        return alReturn;
      }

	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node
	 * sendPwayAnagraficaMeasure.
	 */
	public static ArrayList sendPwayAnagraficaMeasure(CenTibPwayAnagraficaMeasureData pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendPwayAnagraficaMeasure ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendPwayAnagraficaMeasure", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaMeasure: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendPwayAnagraficaMeasure" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaMeasure: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaMeasure: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendPwayAnagraficaMeasure ");
        return alReturn;
      }

	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node
	 * sendPwayAnagraficaModS6.
	 */
	public static ArrayList sendPwayAnagraficaModS6(CenTibPwayAnagraficaModS6Data pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendPwayAnagraficaModS6 ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendPwayAnagraficaModS6", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaModS6: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendPwayAnagraficaModS6" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaModS6: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendPwayAnagraficaModS6: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendPwayAnagraficaModS6 ");
        return alReturn;
      }

	/**
	 * Same contract as sendNoticeGeodeAssocGrupComb, using the property node
	 * sendNoticePwayReportS6.
	 */
	public static ArrayList sendNoticePwayReportS6(CenTibPwayReportS6NEData pData) {
		Log logInstance = null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;
		
		try {
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion sendNoticePwayReportS6 ");
			
			sData = (Serializable)pData;
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticePwayReportS6", "NombreColaMensaje");
			if (szNombreColaMensaje == null){
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticePwayReportS6: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.publish" + ".sendNoticePwayReportS6" + "| : En la entrada |" + "NombreColaMensaje" + "|");
				iError = -1000;
			}else{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticePwayReportS6: El resultado del envío es " + (new Integer(iError)).toString());
		} catch (Exception e) {
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: sendNoticePwayReportS6: Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));
		
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION sendNoticePwayReportS6 ");
        return alReturn;
      }

    /*
     * Static helpers, one per message type, that each resolve a queue name from properties and hand
     * the message to sendMessage or sendMessageSynchro. Each method catches Exception around the
     * lookup and send and reports the outcome in the returned ArrayList.
     */
    
    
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

	// Receive entry points: each looks up the queue name for its message in the
	// properties and hands the data to the shared send method. The returned list
	// holds the result code of the send (-1000 when no queue name is configured,
	// -500 on an exception).
	/**
	 * Entry point for CenTibSapPmAnagraficaData. The returned list holds one Integer: the code
	 * from sendMessage, -1000 when no queue name is configured, or -500 when an Exception is
	 * caught. Every method below follows the same steps and codes.
	 */
	public static ArrayList receivedSapPmAnagrafica(CenTibSapPmAnagraficaData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmAnagrafica ");

			// This assignment compiles only because the data class implements Serializable, which
			// sendMessage takes. If a data class stops implementing it, this line fails to
			// compile.
			sData = pData;
			
			// The node is "ocen.interfaces.tibco.subscribe." followed by this method's name, and
			// the entry is "NombreColaMensaje". Renaming the method leaves this literal as it is,
			// so the properties file and the error text below must be changed with it.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmAnagrafica", "NombreColaMensaje");
			
			// Only null counts as missing. An empty queue name still goes on to sendMessage.
			if (szNombreColaMensaje == null)
			{
				// The key is rebuilt here from separate literals. It has to stay in step with the
				// one passed to getPropertyFromNode, or the log names the wrong entry.
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmAnagrafica: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmAnagrafica" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				// -1000 is set without calling sendMessage, so nothing is sent when the
				// configuration is missing.
				iError = -1000;
			}
			else
			{
				// The code from sendMessage is returned unchanged, next to the local -1000 and
				// -500 values.
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmAnagrafica: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmAnagrafica: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			// Any Exception from the lookup or the send becomes -500. The stack trace goes to
			// standard error as well as the trace line. Errors are not caught and pass on to the
			// caller.
			iError = -500;
		}
		
		// This runs outside the try, so the list gets its single element for a successful send,
		// for -1000 and for -500 alike.
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmAnagrafica ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPmModifAdmData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedSapPmModifAdm".
	 */
	public static ArrayList receivedSapPmModifAdm(CenTibSapPmModifAdmData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmModifAdm ");

			sData = pData;
			
			// The node literal must match the error text below and the properties file.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmModifAdm", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmModifAdm: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmModifAdm" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmModifAdm: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmModifAdm: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmModifAdm ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPmCatAdmData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedSapPmCatAdm".
	 */
	public static ArrayList receivedSapPmCatAdm(CenTibSapPmCatAdmData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmCatAdm ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmCatAdm", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmCatAdm: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmCatAdm" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmCatAdm: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmCatAdm: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmCatAdm ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPmOdmPmidNewData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedSapPmOdmPmidNew".
	 */
	public static ArrayList receivedSapPmOdmPmidNew(CenTibSapPmOdmPmidNewData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmOdmPmidNew ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmOdmPmidNew", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmOdmPmidNew: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmOdmPmidNew" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmOdmPmidNew: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmOdmPmidNew: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmOdmPmidNew ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPmOdmPmidUpdateData. Its node differs from the one in
	 * receivedSapPmOdmPmidNew only in the last word, so a copy-and-edit has to change both the
	 * lookup and the log literal.
	 */
	public static ArrayList receivedSapPmOdmPmidUpdate(CenTibSapPmOdmPmidUpdateData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmOdmPmidUpdate ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmOdmPmidUpdate", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmOdmPmidUpdate: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmOdmPmidUpdate" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmOdmPmidUpdate: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmOdmPmidUpdate: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmOdmPmidUpdate ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPmCatPerfilAddData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedSapPmCatPerfilAdd".
	 */
	public static ArrayList receivedSapPmCatPerfilAdd(CenTibSapPmCatPerfilAddData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedSapPmCatPerfilAdd ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedSapPmCatPerfilAdd", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedSapPmCatPerfilAdd: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedSapPmCatPerfilAdd" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmCatPerfilAdd: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedSapPmCatPerfilAdd: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedSapPmCatPerfilAdd ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibIppPianoGiornalieroNEData. The node carries the full method name,
	 * including "Notice", not the data class name.
	 */
	public static ArrayList receivedNoticeIppPianoGiornaliero(CenTibIppPianoGiornalieroNEData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedNoticeIppPianoGiornaliero ");

			sData = pData;
			
			// A missing entry here gives -1000 for this message only. Each method reads its own
			// node, so the others still send.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeIppPianoGiornaliero", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedNoticeIppPianoGiornaliero: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedNoticeIppPianoGiornaliero" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeIppPianoGiornaliero: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeIppPianoGiornaliero: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedNoticeIppPianoGiornaliero ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibRupPianoGiorDecaNEData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedNoticeRupPianoGiorDeca".
	 */
	public static ArrayList receivedNoticeRupPianoGiorDeca(CenTibRupPianoGiorDecaNEData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedNoticeRupPianoGiorDeca ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeRupPianoGiorDeca", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedNoticeRupPianoGiorDeca: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedNoticeRupPianoGiorDeca" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeRupPianoGiorDeca: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeRupPianoGiorDeca: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedNoticeRupPianoGiorDeca ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibRupVariazioniPianoNEData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedNoticeRupVariazioniPiano".
	 */
	public static ArrayList receivedNoticeRupVariazioniPiano(CenTibRupVariazioniPianoNEData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedNoticeRupVariazioniPiano ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeRupVariazioniPiano", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedNoticeRupVariazioniPiano: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedNoticeRupVariazioniPiano" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeRupVariazioniPiano: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeRupVariazioniPiano: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedNoticeRupVariazioniPiano ");

		return alReturn;
	}

	/**
	 * Same steps for CenTibSapPsIpNetDegeAddNEData. The queue name is read from node
	 * "ocen.interfaces.tibco.subscribe.receivedNoticeSapPsIpNetDegeAdd".
	 */
	public static ArrayList receivedNoticeSapPsIpNetDegeAdd(CenTibSapPsIpNetDegeAddNEData pData) 
	{
		Log log=null;
		String szNombreColaMensaje = null;
		ArrayList alReturn = new ArrayList();
		Serializable sData = null;
		int iError = 0;

		try
		{
			log=Log.getInstance();
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: Inicio funcion receivedNoticeSapPsIpNetDegeAdd ");

			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeSapPsIpNetDegeAdd", "NombreColaMensaje");
			
			if (szNombreColaMensaje == null)
			{
				log.error("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+
						"]: receivedNoticeSapPsIpNetDegeAdd: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |" +
						"ocen.interfaces.tibco.subscribe" +
						".receivedNoticeSapPsIpNetDegeAdd" +
						"| : En la entrada |" +
						"NombreColaMensaje"+
						"|");
				iError = -1000;
			}
			else
			{
				// pData is passed on as it is, and no null check is made here. What happens with a
				// null message depends on sendMessage.
				iError = sendMessage(sData, szNombreColaMensaje);
			}
			
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeSapPsIpNetDegeAdd: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: receivedNoticeSapPsIpNetDegeAdd: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		
		alReturn.add(new Integer(iError));

		log.trace("["+((new java.sql.Timestamp(System.currentTimeMillis())).toString())+"]: FIN FUNCION receivedNoticeSapPsIpNetDegeAdd ");

		return alReturn;
	}

	/*
	 * Static entry points, one per incoming message type, all following the same steps. Each reads a
	 * queue name from the property node "ocen.interfaces.tibco.subscribe.<name>", entry
	 * "NombreColaMensaje", and hands the data to sendMessage. It returns a list holding exactly one
	 * Integer: -1000 when the property is missing, -500 when an Exception was caught, otherwise
	 * whatever sendMessage returned. Callers get failures through element 0 of the list, not as a
	 * thrown exception.
	 */
	/**
	 * Recibe las notificaciones SapPmCreaAdm de Sap y las envia a su cola.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedNoticeSapPmCreaAdm.NombreColaMensaje
	 * @param Los datos recibidos de tibco.
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedNoticeSapPmCreaAdm(CenTibSapPmCreaAdmNEData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Exceptions from the property lookup or from sendMessage end in the catch block below and
		// become code -500. Errors and other non-Exception Throwables are not caught and leave the
		// method.
		try
		{
			// The log is fetched first so that every later step, including the catch block and the
			// final trace, can write to it.
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedNoticeSapPmCreaAdm ");
			
			// This assignment compiles only because the data class implements Serializable, the
			// declared type that is passed to sendMessage.
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeSapPmCreaAdm","NombreColaMensaje");
			// Only null counts as a missing property. An empty or blank queue name is not caught
			// here and is passed to sendMessage as it is.
			if (szNombreColaMensaje == null)
			{
				// The message names both the node and the entry, so the missing key can be looked
				// up in the properties without reading this code.
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmCreaAdm: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedNoticeSapPmCreaAdm"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmCreaAdm: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmCreaAdm: Capturando la excepcion "+e.toString());
			// The stack trace goes to standard error, not to the Log instance, so the trace line
			// above holds only the exception text.
			e.printStackTrace();
			// -500 is kept apart from -1000 so a caller can tell a runtime failure from a
			// configuration gap.
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));

		// This trace sits after the catch, so a start/end pair is written both on success and when
		// an Exception was turned into -500.
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedNoticeSapPmCreaAdm ");
		return alReturn;
	}
	
	
	/**
	 * Recibe las notificaciones SapPmOdmPmidDegeAdd de Sap y las envia a su cola.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedNoticeSapPmOdmPmidDegeAdd.NombreColaMensaje
	 * @param Los datos recibidos de tibco.
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedNoticeSapPmOdmPmidDegeAdd(CenTibSapPmOdmPmidDegeAddNEData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm. Only the data type and the
		// property node, which ends in receivedNoticeSapPmOdmPmidDegeAdd, differ.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedNoticeSapPmOdmPmidDegeAdd ");
			
			// Compiles only while CenTibSapPmOdmPmidDegeAddNEData implements Serializable.
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeSapPmOdmPmidDegeAdd","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmOdmPmidDegeAdd: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedNoticeSapPmOdmPmidDegeAdd"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmOdmPmidDegeAdd: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeSapPmOdmPmidDegeAdd: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedNoticeSapPmOdmPmidDegeAdd ");
		return alReturn;
	}
	
	/**
	 * Recibe los datos de anagrafica de Geode y los envia a su cola 
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedGeodeInvioAnagrafica.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedGeodeInvioAnagrafica(CenTibGeodeInvioAnagraficaData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedGeodeInvioAnagrafica.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeInvioAnagrafica ");
			
			// Compiles only while CenTibGeodeInvioAnagraficaData implements Serializable.
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedGeodeInvioAnagrafica","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeInvioAnagrafica: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedGeodeInvioAnagrafica"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeInvioAnagrafica: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeInvioAnagrafica: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeInvioAnagrafica ");
		return alReturn;
	}

	/**
	 * Recibe los datos AssocGrupComb de Geode y los envia a su cola 
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedGeodeAssocGrupComb.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedGeodeAssocGrupComb(CenTibGeodeAssocGrupCombData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedGeodeAssocGrupComb.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeAssocGrupComb ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedGeodeAssocGrupComb","NombreColaMensaje");

			// Traces the raw looked-up value before the null check, so a missing property shows
			// here as "null" and again in the error below.
			logInstance.trace("(Bruno)El valor de la cola es: "+szNombreColaMensaje);

			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeAssocGrupComb: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedGeodeAssocGrupComb"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeAssocGrupComb: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeAssocGrupComb: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeAssocGrupComb ");
		return alReturn;
	}
	
	
	/**
	 * Recibe los datos de Consumption de Geode y los envia a su cola 
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedGeodeInvioConsumo.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedGeodeConsumption(CenTibGeodeInvioConsumiData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm. The property node ends in
		// receivedGeodeInvioConsumo, not in the method name, so the queue must be configured under
		// that name. Renaming the method does not move the key.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeConsumption ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedGeodeInvioConsumo","NombreColaMensaje");
			// Traces the raw value before the null check, so a missing property appears here as
			// "null" as well as in the error log.
			logInstance.trace("El valor de la cola es: "+szNombreColaMensaje);
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeConsumption: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedGeodeInvioConsumo"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeConsumption: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeConsumption: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeConsumption ");
		return alReturn;
	}
	
	/**
	 * Recibe las notificaciones ModCanDat de Geode y las
	 * envia a su cola correspondiente.
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedNoticeGeodeModCanDat.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedNoticeGeodeModCanDat(CenTibGeodeModCanDatProdNEData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedNoticeGeodeModCanDat.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedNoticeGeodeModCanDat ");
			
			// Compiles only while CenTibGeodeModCanDatProdNEData implements Serializable.
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticeGeodeModCanDat","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeGeodeModCanDat: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedNoticeGeodeModCanDat"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeGeodeModCanDat: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticeGeodeModCanDat: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedNoticeGeodeModCanDat ");
		return alReturn;
	}
	
	
	
	
	/**
	 * Recibe las notificaciones ModCanCon de Geode y las
	 * envia a su cola correspondiente.
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedGeodeModCanCon.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedGeodeModCanCon(CenTibGeodeModCanConData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedGeodeModCanCon.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeModCanCon ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedGeodeModCanCon","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeModCanCon: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedGeodeModCanCon"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeModCanCon: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeModCanCon: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeModCanCon ");
		return alReturn;
	}
	

	/**
	 * Recibe las notificaciones de datos de rettifiche de Geode y las
	 * envia a su cola correspondiente.
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedGeodeDatiRettifiche.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedGeodeDatiRettifiche(CenTibGeodeDatiRettificheData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedGeodeDatiRettifiche.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeDatiRettifiche ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedGeodeDatiRettifiche","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedGeodeDatiRettifiche"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeDatiRettifiche ");
		return alReturn;
	}
	/**
	 * Recibe las notificaciones de medidas de pway anagrafica y las
	 * envia a su cola correspondiente.
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedNoticePwayAnagraficaMeasure.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedNoticePwayAnagraficaMeasure(CenTibPwayAnagraficaMeasureNEData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedNoticePwayAnagraficaMeasure.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedNoticePwayAnagraficaMeasure ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticePwayAnagraficaMeasure","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaMeasure: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedNoticePwayAnagraficaMeasure"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaMeasure: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaMeasure: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedNoticePwayAnagraficaMeasure ");
		return alReturn;
	}
	/**
	 * Recibe las notificaciones de datos de mod s6 de pway anagrafica y las
	 * envia a su cola correspondiente.
	 * @param Los datos recibidos de tibco.
	 * Properties: ocen.interfaces.tibco.subscribe.receivedNoticePwayAnagraficaModS6.NombreColaMensaje
	 * @return <code>ArrayList</code> con el resultado del proceso.
	 * 	Posibilidades del resultado:<p>
	 * 			-1000:Fallo de properties<p>			 
	 * 			-500:Excepcion<p>
	 * 			El resto son resultados de sendMessage.
	 */
	public static ArrayList receivedNoticePwayAnagraficaModS6(CenTibPwayAnagraficaModS6NEData pData)
	{
		// El log
		Log logInstance = null;
		
		// El nombre de la cola del mensaje 
		String szNombreColaMensaje = null;
		// La variable que devuelve el resultado del proceso.
		ArrayList alReturn = new ArrayList(); 
		// Los datos a enviar
		Serializable sData = null;
		// Errores del proceso
		int iError = 0;
		
		// Same steps and result codes as receivedNoticeSapPmCreaAdm, with the property node ending
		// in receivedNoticePwayAnagraficaModS6.
		try
		{
			logInstance = Log.getInstance();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedNoticePwayAnagraficaModS6 ");
			
			sData = pData;

			//Obtenemos el nombre de la cola desde el properties.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedNoticePwayAnagraficaModS6","NombreColaMensaje");
			if (szNombreColaMensaje == null)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaModS6: No se ha encontrado el nombre de la cola del mensaje en la clave del properties "
						+"|"+"ocen.interfaces.tibco.subscribe"+".receivedNoticePwayAnagraficaModS6"+"| : En la entrada "+"|"+"NombreColaMensaje"+"|" );
				//Pondremos un error de properties
				iError=-1000;
			}
			else
			{
				// Invocamos a la funcion generica:
				iError=sendMessage(sData,szNombreColaMensaje);				
			}
			// Resultado del proceso
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaModS6: El resultado del envío es "+new Integer(iError).toString());
		}
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedNoticePwayAnagraficaModS6: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError=-500;
		}
		// Rellenamos el ArrayList con el resultado
		alReturn.add(new Integer(iError));
		

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedNoticePwayAnagraficaModS6 ");
		return alReturn;
	}
	
	/**
	 * Puts the received P-Way report in the message queue configured for it.
	 * 
	 * @param pData		report to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayReportS6(CenTibPwayReportS6Data pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayReportS6 ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayReportS6","NombreColaMensaje");
			
			// A missing entry is reported as -1000 and nothing is sent.
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPwayReportS6"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			// -500 stands for a failure in this wrapper itself, kept apart from the -1 to -5 codes
			// returned by sendMessage.
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPwayReportS6 ");
		return alReturn;
	}
	
	/**
	 * Puts the P-Way note in the message queue configured for it.
	 * 
	 * @param pData		note to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayNote(CenTibPwayNoteData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayNote ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayNote","NombreColaMensaje");
			logInstance.trace("El valor de la cola es: " + szNombreColaMensaje);
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: No se ha encontrado el nombre de"+
						"la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".R"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPwayNote ");
		return alReturn;
	}

	
	/**
	 * Puts the P-Way measurement in the message queue configured for it.
	 * 
	 * @param pData		measurement to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayMeasurement(CenTibPwayMeasurementData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayMeasurement ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayMeasurement","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPwayMeasurement"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION CenTibPwayMeasurementData ");
		return alReturn;
	}
	
	/**
	 * Puts the P-Way measurement notice in the message queue configured for it.
	 * 
	 * @param pData		notice to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList sendNoticePwayMeasurement(CenTibPwayMeasurementNEData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion sendNoticePwayMeasurement ");
			sData = pData;
			
			// The key lives under "ocen.interfaces.tibco.publish", the same prefix sendMessage
			// uses for its factory, provider and contexto entries.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticePwayMeasurement","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.publish"+".sendNoticePwayMeasurement"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION sendNoticePwayMeasurement ");
		return alReturn;
	}
	
	
	/**
	 * Puts the automatic PI measurement in the message queue configured for it.
	 * 
	 * @param pData		measurement to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPIMeasurementAuto(CenTibPIMeasurementAutoData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPIMeasurementAuto ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPIMeasurementAuto","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPIMeasurementAuto"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPIMeasurementAuto ");
		return alReturn;
	}
	
	/**
	 * Default entry point: asks for online mode, which line 293 may still turn into batch.
	 */
	private static int sendMessage(Serializable pData, String pNombreCola)
	{
		return CenTibPubHelper.sendMessage(pData, pNombreCola, false);
	}
	
	/**
	 * Sends pData as one ObjectMessage to the JNDI queue pNombreCola and returns 0 on success, or
	 * -1 to -5 by exception type. pBatch picks where the JNDI settings come from: the properties
	 * file if true, the JVM system properties and the default InitialContext if false.
	 */
	private static int sendMessage(Serializable pData, String pNombreCola, boolean pBatch)
	{
		Log logInstance=null;
		QueueSession qSession = null;
		String szProfileFactory=null, szProfileProvider=null, szProfileContexto=null, szTemp = null;
		String szProfileFactoryLast = null, szProfileProviderLast=null;
		Properties pContextProperties=null;
		Context cContextoInicial=null;
		QueueConnectionFactory qcFactory = null;
		Queue qColaMensajes=null;
		QueueConnection qcConexion=null;
		QueueSender qsEnviaACola=null;
		ObjectMessage omMensaje=null;
		
		
		
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion sendMessage en modo "+(pBatch?"Batch":"Online"));
		
			// Check if the system properties are present
			szTemp = System.getProperty("OcenInterfTibcoPublishFactory","-1");
			if (!szTemp.equals("-1")) szProfileFactory = szTemp;
			
			szTemp = System.getProperty("OcenInterfTibcoPublishProvider","-1");
			if (!szTemp.equals("-1")) szProfileProvider = szTemp;
			
			szTemp = System.getProperty("OcenInterfTibcoPublishContexto","-1");
			if (!szTemp.equals("-1")) szProfileContexto = szTemp;
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion  "+"[-DOcenInterfTibcoPublishFactory= "+(szProfileFactory==null?"Vacio]":szProfileFactory + "]")+"[-DOcenInterfTibcoPublishProvider= "+(szProfileProvider==null?"Vacio]":szProfileProvider + "]")+"[-DOcenInterfTibcoPublishContexto= "+(szProfileContexto==null?"Vacio]":szProfileContexto + "]"));
			
			
			// Online mode needs at least one of the three -D system properties. With none of them
			// set, the call is switched to batch even when the caller asked for online.
			if (szProfileFactory==null && szProfileProvider==null && szProfileContexto==null)
				pBatch=true;
			if (pBatch)
			{
				logInstance.trace("Estoy dentro de pBatch");
				// Check the properties file
				szProfileFactory = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","factory");
				szProfileProvider = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","provider");
				szProfileContexto = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","contexto");
				
				logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion Batch "+"["+"ocen.interfaces.tibco.publish"+"."+"factory"+"= "+(szProfileFactory==null?"Vacio (weblogic.jndi.WLInitialContextFactory)]":szProfileFactory + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"provider"+"= "+(szProfileProvider==null?"Vacio (t3://jms-broker.example:7001)]":szProfileProvider + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"contexto"+"= "+(szProfileContexto==null?"Vacio (QueueConnectionFactory)]":szProfileContexto + "]"));
			
				// Batch builds a fresh environment. Any factory or provider missing from the
				// properties file is filled with the same hard-coded defaults used further down.
				pContextProperties = new Properties();
				
				if (szProfileFactory!=null)
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
				
				if (szProfileProvider!=null)
					pContextProperties.put(Context.PROVIDER_URL,szProfileProvider);
				else
					pContextProperties.put(Context.PROVIDER_URL,"t3://jms-broker.example:7001");
				
				// Context Creation
				
				cContextoInicial = new InitialContext(pContextProperties);
			}
			else
			{
				// Online starts from the default environment and overrides single entries.
				// addToEnvironment returns the value it replaced, and the *Last variables keep
				// that value so it can be written back after the send.
				cContextoInicial = new InitialContext();
				logInstance.trace("El valor de cContextoInicial es "+cContextoInicial);
				// Reassign the context factory if one was given, otherwise keep or default it
				if (szProfileFactory!=null)
					szProfileFactoryLast = (String) cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
				{
					try
					{
						// If the environment holds no factory, the hard-coded default factory is added.
						// szProfileFactory is then no longer null, so the later fallback context
						// uses this default as well.
						szProfileFactoryLast = (String) cContextoInicial.getEnvironment().get(Context.INITIAL_CONTEXT_FACTORY);
						if (szProfileFactoryLast == null) throw new NamingException(Context.INITIAL_CONTEXT_FACTORY);
					}
					catch(NamingException e)
					{
						szProfileFactory = "weblogic.jndi.WLInitialContextFactory";
						logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: No se encuentra la variable ("+Context.INITIAL_CONTEXT_FACTORY+"). Se añade con el valor ["+szProfileFactory+"]");
						szProfileFactoryLast = (String) cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
					}
				}	
				// Reassign the context provider if one was given, otherwise keep or default it
				if (szProfileProvider!=null)
					szProfileProviderLast = (String) cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProvider);
				else
				{
					try
					{
						szProfileProviderLast = (String) cContextoInicial.getEnvironment().get(Context.PROVIDER_URL);
						if (szProfileProviderLast == null) throw new NamingException(Context.PROVIDER_URL);
					}
					catch(NamingException e)
					{
						szProfileProvider = "t3://jms-broker.example:7001";
						logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: No se encuentra la variable ("+Context.PROVIDER_URL+"). Se añade con el valor ["+szProfileProvider+"]");
						szProfileProviderLast = (String) cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProvider);
					}
				
				}
				logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion Online "+"["+"ocen.interfaces.tibco.publish"+"."+"factory"+"= "+(szProfileFactory==null?szProfileFactoryLast+"]":szProfileFactory + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"provider"+"= "+(szProfileProvider==null?szProfileProviderLast+"]":szProfileProvider + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"contexto"+"= "+(szProfileContexto==null?"Vacio(QueueConnectionFactory)]":szProfileContexto + "]"));
			}
			
			// The context is rebuilt from a copy of the adjusted environment so that the factory
			// and provider changes apply to the lookups that follow.
			Hashtable _env = cContextoInicial.getEnvironment();
			
			
			// Recreamos el context con las variables de entorno nuevas
			cContextoInicial = new InitialContext(_env);
			
			
			// Connection Factory 
			if (szProfileContexto!=null)
				qcFactory = (QueueConnectionFactory) cContextoInicial.lookup(szProfileContexto);
			else
			{
				pContextProperties = new Properties();
				if (szProfileFactory!=null)
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
				
				if (szProfileProvider!=null)
					pContextProperties.put(Context.PROVIDER_URL,szProfileProvider);
				else
					pContextProperties.put(Context.PROVIDER_URL,"t3://jms-broker.example:7001");
				
				cContextoInicial = new InitialContext(pContextProperties);
				qcFactory = (QueueConnectionFactory) cContextoInicial.lookup("OCEN.INTERFASES.TIBCO.JMS.CONNECTION_FACTORY.QueueConnectionFactory");
			}
			
			// Queue
			qColaMensajes = (Queue) cContextoInicial.lookup(pNombreCola);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Especificada la Cola de Mensajes [" + pNombreCola + "]");
			
			// Connection and session
			qcConexion = qcFactory.createQueueConnection();
			QueueSession session = qSession;
			qSession = qcConexion.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Creada la conexion y la sesion");
			
			// Producer
			qsEnviaACola = qSession.createSender(qColaMensajes);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Capturada la cola de mensajes");
			
			// Message
			omMensaje=qSession.createObjectMessage();
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Creado el mensaje");
			// pData must be serializable in full. A failure here surfaces as
			// MessageFormatException (-2), or as -5 if it is a runtime exception.
			omMensaje.setObject(pData);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Asignado el mensaje");
			qsEnviaACola.send(omMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Mensaje enviado");
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Inicio Conexion");
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Fin Conexion");
			
			
			// Close environment
			if (pBatch)
				cContextoInicial.close();
			else
			{
				// Restore properties
				if (szProfileFactoryLast!=null)
					cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactoryLast);
				if (szProfileProviderLast!=null)
					cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProviderLast);
			}
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Restaurados los valores de los contextos");

			
		}
		catch(UnsupportedOperationException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion java.lang.UnsupportedOperationException: "+e.toString());
			e.printStackTrace();
			return -1;	
		}
		catch(MessageFormatException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion MessageFormatException: "+e.toString());
			e.printStackTrace();
			return -2;	
		}
		catch(NamingException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion NamingException: "+e.toString());
			e.printStackTrace();
			return -3;	
		}
		catch(JMSException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion JMSException: "+e.toString());
			e.printStackTrace();
			return -4;	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion : "+e.toString());
			e.printStackTrace();
			return -5;	
		}

		
		
		finally
		{
			if (qcConexion != null)
			{
				try
				{
					qcConexion.close();
				}
				catch(JMSException e)
				{
					e.printStackTrace();
				}
			}
		}
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Fin");
		return 0;
	}

  /*
   * Sends a serializable object to a JMS queue and waits for the reply. JNDI settings come either
   * from JVM system properties (online) or from the "ocen.interfaces.tibco.publish" node properties
   * (batch), with fixed defaults when a value is absent.
   */
  /**
   * Same call as the four-argument overload, with the queue name and result list swapped and
   * pBatch false. The other overload still switches to batch when none of the three system
   * properties is set.
   */
  private static int sendMessageSynchro(Serializable pData,
                                        ArrayList arrObjectResult,
                                        String pNombreCola)
  {
  
    return sendMessageSynchro(pData,
                              pNombreCola,
                              arrObjectResult,
                              false);
                                    }                                    

  /**
   * Enviamos un mensaje a la cola y esperamos la respuesta
   *
   * @param pData               Serializable: Datos a enviar.
   * @param pNombreCola         String: Nombre de la cola
   * @param arrObjectResult     ArrayList: Recibe el objeto de la respuesta
   * @param pBatch              boolean: true, lanzado desde proceso Batch, false: en caso contrario
   *
   * @return                    integer: 0 si todo va bien, valor negativo en caso de error
   */
  private static int sendMessageSynchro(Serializable pData,
                                        String pNombreCola,
                                        ArrayList arrObjectResult,
                                        boolean pBatch)
  {
    Log logInstance = null;
    QueueSession qSession = null;
    String szProfileFactory = null;
    String szProfileProvider = null;
    String szProfileContexto = null;
    String szTemp = null;
    String szProfileFactoryLast = null;
    String szProfileProviderLast = null;
    Properties pContextProperties = null;
    Context cContextoInicial = null;
    QueueConnectionFactory qcFactory = null;
    Queue qColaMensajes = null;
    QueueConnection qcConexion = null;
    QueueRequestor qsEnviaACola = null;
    ObjectMessage omMensaje = null;
    ObjectMessage omMessageResult = null;
    Serializable obResult = null;

    try
    {
        logInstance = Log.getInstance();

       logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis()) .
        toString() +
        "]" +
        ": Inicio funcion sendMessage en modo " + (pBatch ? "Batch" : "Online"));
        
        szTemp = System.getProperty("OcenInterfTibcoPublishFactory",
                                                      "-1");

        // "-1" marks an unset property. A property whose value is literally "-1" is treated as
        // unset.
        if (!szTemp.equals("-1"))
        {
            szProfileFactory = szTemp;
        } 
        
        szTemp = System.getProperty("OcenInterfTibcoPublishProvider",
                                                      "-1");
                                        
        if (!szTemp.equals("-1"))
        {
            szProfileProvider = szTemp; 
        } 

        szTemp = System.getProperty("OcenInterfTibcoPublishContexto",
                                                        "-1");

        if (!szTemp.equals("-1"))
        {
            szProfileContexto = szTemp; 
        } 
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis()) .
            toString() +
            "]" +
            ":" +
            " sendMessage con configuracion " +
            " [-DOcenInterfTibcoPublishFactory= " +
            (szProfileFactory == null ? "Vacio]" : szProfileFactory + "]") +
            "[-DOcenInterfTibcoPublishProvider= " +
            (szProfileProvider == null ? "Vacio]" : szProfileProvider + "]") + 
            "[-DOcenInterfTibcoPublishContexto= " +
            (szProfileContexto == null ? "Vacio]" : szProfileContexto + "]")                                                                
            );

        //Si no se ha llamado como Batch y no se encuentra el PROFILE, se llama como Batch al subsistema
        if ((szProfileFactory == null) &&
            (szProfileProvider == null) &&
            (szProfileContexto == null)) 
        {
            // Setting any one of the three system properties keeps the call online. Setting none
            // forces batch mode, whatever the caller passed.
            pBatch = true;  
        }
                
        if (pBatch)
        {
            // Any of these may be null. A null factory or provider falls back to the defaults
            // below, and a null contexto selects the fixed connection-factory name at the lookup
            // stage.
            szProfileFactory = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                "factory");
            
            szProfileProvider = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                       "provider");

            szProfileContexto = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                       "contexto");
            // When a node property is missing, the log shows the default that will be applied in
            // its place.
            logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                            "]" +
                        ":" + 
                        " sendMessage con configuracion Batch " +
                        "[" + "ocen.interfaces.tibco.publish" + "." + "factory" + "= " + 
                            (szProfileFactory == null ? "Vacio (weblogic.jndi.WLInitialContextFactory)]" : szProfileFactory + "]") + 
                        "[" + "ocen.interfaces.tibco.publish" + "." + "provider" + "= " + 
                            (szProfileProvider == null ? "Vacio (t3://queuehost.example:7001)]" : szProfileProvider + "]") +                            
                        "[" + "ocen.interfaces.tibco.publish" + "." + "contexto" + "= " + 
                            (szProfileContexto == null ? "Vacio (QueueConnectionFactory)]" : szProfileContexto + "]")                                                                
                    );
            
            //Solo cogemos TIBCO de las propiedades del nodo
            pContextProperties = new Properties();
            
            // The contexto value is not part of the JNDI environment. It is only the JNDI name of
            // the QueueConnectionFactory.
            if (szProfileFactory != null) 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    szProfileFactory);
    
            }
            else 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    "weblogic.jndi.WLInitialContextFactory");            
            }

            if (szProfileProvider != null) 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    szProfileProvider);
            }
            else 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    "t3://queuehost.example:7001");            
            }
            // In batch mode the context comes only from these explicit properties, never from
            // system properties.
            cContextoInicial = new InitialContext(pContextProperties);        
            
                        
        }
        else 
        {
            //Solo cogemos desde las propiedades del sistema    
            //Obtener el contexto inicial para buscar la cola destino en el JNDI  
            cContextoInicial = new InitialContext();   
                                    
            if (szProfileFactory != null) 
            {
                // addToEnvironment returns the previous value. It is kept in szProfileFactoryLast
                // so the online path can put it back after sending.
                szProfileFactoryLast = (String)
                    cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                                         
                                                    szProfileFactory);
    
            }
            else
            {
                try 
                {
                    // Online with no factory property, the value already in the environment is
                    // kept. Only when it is absent is the default factory added. Setting
                    // szProfileFactory here makes the later fallback branch and the log use that
                    // default.
                    szProfileFactoryLast = (String)
                        cContextoInicial.getEnvironment().get(Context.INITIAL_CONTEXT_FACTORY);
                    if (szProfileFactoryLast == null) throw new NamingException(Context.INITIAL_CONTEXT_FACTORY);
                }
                catch (NamingException en) 
                {
                    szProfileFactory = "weblogic.jndi.WLInitialContextFactory";
                    logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                        "]: sendMessageSynchro: No se encuentra la variable (" + 
                        "java.naming.factory.initial" + 
                        "). Se añade con el valor [" + szProfileFactory + 
                        "]"
                        );
                    szProfileFactoryLast = (String)
                        cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                                         
                                                    szProfileFactory);                              
                }                                                        
            }

            if (szProfileProvider != null) 
            {
                szProfileProviderLast = (String)
                    cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                                         
                                                    szProfileProvider);    
            }
            else
            {
                try 
                {                    
                    // Same fallback as for the factory: a NamingException adds the default
                    // provider URL and records it in szProfileProvider.
                    szProfileProviderLast = (String)
                        cContextoInicial.getEnvironment().get(Context.PROVIDER_URL);
                    if (szProfileProviderLast == null) throw new NamingException(Context.PROVIDER_URL);
                }
                catch (NamingException en) 
                {                    
                    szProfileProvider = "t3://queuehost.example:7001";
                    logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                        "]: sendMessageSynchro: No se encuentra la variable (" + 
                        "java.naming.provider.url" + 
                        "). Se añade con el valor [" + szProfileProvider + 
                        "]"
                        );
                    szProfileProviderLast = (String)
                        cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                                         
                                                    szProfileProvider);                
                }                                                                                                                
            }
                        

            // When no system property was given, the log shows the previous environment value for
            // the factory and provider.
            logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())          .
            toString()     +
            "]" +
                ":" +
                " sendMessage con configuracion Online " +
                "[" + "ocen.interfaces.tibco.publish" + "." + "factory" + "= " + 
                    (szProfileFactory == null ? szProfileFactoryLast + "]" : szProfileFactory + "]") + 
                "[" + "ocen.interfaces.tibco.publish" + "." + "provider" + "= " + 
                    (szProfileProvider == null ? szProfileProviderLast + "]" : szProfileProvider + "]") + 
                "[" + "ocen.interfaces.tibco.publish" + "." + "contexto" + "= " + 
                    (szProfileContexto == null ? "Vacio(QueueConnectionFactory)]" : szProfileContexto + "]")                                                                
                );

        }
        
        //Creamos un nuevo contexto con el entorno recuperado
        Hashtable environment = cContextoInicial.getEnvironment(); 
        // Lookups use this rebuilt context. It is built from the current environment, so the
        // factory and provider added above apply to it.
        cContextoInicial = new InitialContext(environment);
                                                                
        if (szProfileContexto != null)
        {
            qcFactory =
                (QueueConnectionFactory) cContextoInicial.lookup(szProfileContexto);
          
        } else 
        {
            // With no connection-factory name, a further context is built from the factory and
            // provider (or their defaults). The fixed factory name is looked up there, and the
            // queue lookup below also uses this context.
            pContextProperties = new Properties();
            
            if (szProfileFactory != null) 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    szProfileFactory);
    
            }
            else 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    "weblogic.jndi.WLInitialContextFactory");            
            }

            if (szProfileProvider != null) 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    szProfileProvider);
            }
            else 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    "t3://queuehost.example:7001");            
            }            

            cContextoInicial = new InitialContext(pContextProperties);                    
            qcFactory =
                (QueueConnectionFactory) cContextoInicial.lookup("OCEN.INTERFASES.TIBCO.JMS.CONNECTION_FACTORY.QueueConnectionFactory");
                
        }
        
        // obtener cola destino 
        qColaMensajes = (Queue)cContextoInicial.lookup(pNombreCola);     
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())                    .
            toString()     +
                "]: sendMessageSynchro: Especificada la Cola de Mensajes [" + pNombreCola + 
                "]"
            );

        // crear conexion y sesion 
        qcConexion = qcFactory.createQueueConnection();
        qSession = qSession; 
        // A QueueRequestor needs a non-transacted session with AUTO_ACKNOWLEDGE or
        // DUPS_OK_ACKNOWLEDGE, which is why false and AUTO_ACKNOWLEDGE are used.
        qSession =
                qcConexion.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Creada la conexion y la sesion"
            );

        // enviar mensaje a cola 

        qsEnviaACola = new QueueRequestor(qSession, qColaMensajes);

        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())                         .
            toString()     +
            "]: sendMessageSynchro: Capturada la cola de mensajes" 
            );
            
        //creamos el mensaje 
        omMensaje = qSession.createObjectMessage();
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Creado el mensaje" 
            );
        
        //Insertamos los datos a enviar al mensaje
        omMensaje.setObject(pData);
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Asignado el mensaje" 
            );
        
        //Inicio de la Conexion
        qcConexion.start();
        
        // request() blocks until a reply arrives and has no timeout. It only works because
        // qcConexion.start() runs first; on a stopped connection the reply is never delivered. A
        // reply that is not an ObjectMessage causes a ClassCastException, which the generic
        // handler turns into -5.
        omMessageResult = (ObjectMessage)qsEnviaACola.request(omMensaje);
        
        // The reply object may be null and is still appended. arrObjectResult must be non-null, or
        // the NullPointerException ends as -5. The result is added to whatever the list already
        // holds.
        obResult = omMessageResult.getObject();
        
        //Insertamos el resultado en el ArrayList.
        arrObjectResult.add(obResult);

        // Closing the connection also closes its session and the requestor. If an error comes
        // first, the finally block below closes it instead.
        qcConexion.close();
        
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Mensaje enviado" 
             );        

        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Inicio Conexion" 
         );        

        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Fin Conexion" 
         );        

        // Batch contexts are closed here. Online contexts instead get back the factory and
        // provider values that existed before this call; values that were absent (null) are not
        // put back.
        if (pBatch)
        {
            //Solo en el caso que sea batch se cierra el contexto
            cContextoInicial.close();            
        }           
        else
        {
            //Solo en caso que no sea batch es necesario restaurar los valores del contexto
            if (szProfileFactoryLast != null) 
            {
                cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                     
                                                  szProfileFactoryLast);                        
            }
            
            if (szProfileProviderLast != null) 
            {
                cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                     
                                                    szProfileProviderLast);

            }                                                            
        }
        
        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Restaurados los valores de los contextos" 
         );        
         
    }

    catch (UnsupportedOperationException e)
    {
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion java.lang.UnsupportedOperationException: " +
            e.toString() 
            );        
        
        e.printStackTrace();
        // Return codes: -1 unsupported operation, -2 message format, -3 JNDI naming, -4 other JMS
        // error, -5 anything else. On every error path the result list is left unchanged.
        return -1;
    }

    catch (MessageFormatException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion MessageFormatException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -2;
    }

    catch (NamingException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion NamingException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -3;
    }

    catch (JMSException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion JMSException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -4;
    }

    catch (Exception e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion : " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -5;
    }
    finally
    {
        if (qcConexion != null)
        {
            try
            {
                qcConexion.close();
            }
            catch (JMSException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Fin" 
        );        

    // 0 means the reply object was appended to arrObjectResult.
    return 0;
  }

} //- end CenTibPubHelper
