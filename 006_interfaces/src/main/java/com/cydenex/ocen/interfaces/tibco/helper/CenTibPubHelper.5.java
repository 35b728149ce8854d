package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;

// Receive entry points: each looks up the queue name for its message in the
// properties and hands the data to the shared send method. The returned list
// holds the result code of the send (-1000 when no queue name is configured,
// -500 on an exception).
public class CenTibPubHelper {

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

}
