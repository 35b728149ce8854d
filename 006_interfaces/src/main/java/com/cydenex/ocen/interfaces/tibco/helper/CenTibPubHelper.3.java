package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Public static methods that each send one notice to a TIBCO queue, reading the queue
 * name from properties and reporting the result.
 */
public class CenTibPubHelper {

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

}
