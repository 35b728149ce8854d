package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Static entry points, one per incoming message type, all following the same steps. Each reads a
 * queue name from the property node "ocen.interfaces.tibco.subscribe.<name>", entry
 * "NombreColaMensaje", and hands the data to sendMessage. It returns a list holding exactly one
 * Integer: -1000 when the property is missing, -500 when an Exception was caught, otherwise
 * whatever sendMessage returned. Callers get failures through element 0 of the list, not as a
 * thrown exception.
 */
public class CenTibPubHelper
{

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

	
}
