package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/*
 * Publishes messages to the queue named in the properties for each method, logging the result.
 */
public class CenTibPubHelper {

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
	

}
