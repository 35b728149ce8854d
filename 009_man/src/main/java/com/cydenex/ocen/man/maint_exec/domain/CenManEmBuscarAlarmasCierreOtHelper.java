package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * <b>Clase:</b> CenManEmBuscarAlarmasCierreOtHelper. <br>
 * <b>Componente:</b> CenMan. <br>
 * <b>Subcomponente:</b> CenManEm. <br>
 * <b>Descripción:</b> Esta clase contiene la funcionalidad para realizar 
 * el proceso batch para enviar las alertas de corrección de datos en las
 * OT's no cerradas y fuera de plazo <br/> 
 */
public class CenManEmBuscarAlarmasCierreOtHelper {

	// Definición y Declaración del log del sistema
	private static Log log = Log.getInstance();
	
	//Etiquetas de los recursos de configuración
	private static final String NUM_OT = "TextNumOt" ;
	private static final String ASSOCIATED_EQUIPMENT = "TextAssociatedEquipment" ;
	private static final String AGRUPATION 	= "TextAgrupation" ;
	private static final String MAIN_ELEMENT = "TextMainElement" ;
	private static final String STATUS_OT = "TextEstadoOt" ;
	private static final String TYPE_ALARM = "TextTypeOfAlarm" ;
	private static final String DAYS_DELAY_ALARM = "TextDaysDelayAlarm" ;
	
	/**
	 * Método para obtener los correos a los que debe llegar la alerta. Los correos devueltos son
	 * el nivel más alto (más arriba) en la jerarquía de estructura de activos
	 * @param loIdOTs -> Identificador de la OT
	 * @return sListMails -> Lista de correos electrónicos
	 */
	private static String[] obtainListOfMails(long loIdOTs)
	{
		CenManBatchSessionObject object = null;
		List vecQS = null;
		List lConsulta = null;
		String strloIdOT = "";
		// With no rows, one empty string is returned, so the caller's length check still passes.
		String[] sListMails = new String[1];
		sListMails[0] = "";
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		try
		{
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
        	// Each helper takes its own pooled connection. While the search holds one, this method
        	// and the mail text lookup each take another.
        	object.setConnection(Pool.getInstance().getConnection(profileDB,new CenmanUpdateDatesAmsHelper().getClass().getName()));
        	strloIdOT = String.valueOf(loIdOTs);
			Object[][] obQueryValue = new Object[2][1];
			obQueryValue[0] = new Object[0];
			// Same query method the batch search uses with "0". Here the real OT id is passed and
			// the mails are read from the second result set (index 1).
			obQueryValue[1][0] = strloIdOT;	
			vecQS =	CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_GET_MAILS_AND_OTS_OUT_TIME_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
        	if(!vecQS.isEmpty())
        	{
        		lConsulta = (List)vecQS.get(1);
        		if (!lConsulta.isEmpty())
            	{
        			HashMap hmp = new HashMap();
        			// Only levels above zero can replace this start value, so the lookup after the
        			// loop assumes the query returns at least one level of zero or more.
        			Long loValMax = new Long("0");
        			List lstAux = new ArrayList();
        			for (int i = 0; i < lConsulta.size(); i++)
        			{
        				Object[] objList = null;
                		objList = (Object[])lConsulta.get(i);
                		Long loNivel = null;
                		// The level column must hold a whole number. A fractional value makes new
                		// Long throw NumberFormatException, which none of the catch blocks handle.
                		loNivel = new Long(((BigDecimal)objList[1]).toString());
                		String strMails = null;
                		strMails = objList[0].toString();
                		/*-----------------------Tabla hash-------------------------------*/
                		if (hmp.isEmpty())
                		{
                			// Each level's mails go into one list, so rows with the same level
                			// must arrive one after another. An existing level appends to the list
                			// created most recently, not to the one stored under that level.
                			lstAux.add(strMails);
                			hmp.put(loNivel, lstAux);
                		}
                		else
                		{
                			hmp.get(loNivel);
                			if (hmp.containsKey(loNivel))
                			{
                				lstAux.add(strMails);
                    			hmp.put(loNivel, lstAux);
                			}
                			else
                			{
                				lstAux = new ArrayList();
                				lstAux.add(strMails);
                    			hmp.put(loNivel, lstAux);
                			}
                		}
                		if (loNivel.compareTo(loValMax)>0)
                		{
                			loValMax = loNivel;
                		}
                	}
        			// Only the mails at the highest level reached are returned. For rows at levels
        			// 1, 2 and 2, the two mails at level 2 are returned.
        			lstAux = new ArrayList();
        			lstAux = (List)hmp.get(loValMax);
        			String[] sArrayCadena = new String[lstAux.size()];
        			for (int i = 0; i < lstAux.size(); i++)
        			{
        				sArrayCadena[i] = lstAux.get(i).toString();
        			}
        			sListMails = sArrayCadena;
            	}
        	}
		}
		catch (SQLException sqlEx)
        {
            // Query failures are only printed. The caller receives the default array.
            sqlEx.printStackTrace();
        }
		catch (InvalidRequest ex)
		{
			ex.printStackTrace();
		}
		catch (GcqsQuerySystemException ex)
		{
			ex.printStackTrace();
		}
		finally
        {
            Pool.getInstance().freeConnection(profileDB, new CenManEmBuscarAlarmasCierreOtHelper().getClass().getName(), object.getConnection());
        }
		return sListMails;
	}
		
	/**
	 * Busca las OTs no cerradas y fuera de plazo para enviar el correspondiente correo
	 * @param loIdZonaHoraria -> identificador de la zona horaria (null => batch)
	 */
	public static void buscarOtsNoCerradasFueraPlazo(Long loIdZonaHoraria)
	{
		CenManBatchSessionObject object = null;
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		try
		{			 
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
        	object.setConnection(Pool.getInstance().getConnection(profileDB,new CenmanUpdateDatesAmsHelper().getClass().getName()));
        	CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = null;
        	String strWhere = "COD_PARAMETRO = '" + CenManShared.getEnableSendMail() + "'";
			List lstParam = CenmanParametrizacionInstalc.search(object.getConnection(),strWhere,"");				
			// The parameter table must contain a row for this code, and only the first row read is
			// checked. Sending happens only when its value is exactly "SI".
			pCenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
			//Mirar si está activado el envío de correos en la base de datos
			if (pCenmanParametrizacionInstalc.getValor().equals("SI"))
        	{
				//Buscar las OTs no cerradas y fuera de plazo
				List vecQS = null;
				Object[][] obQueryValue = new Object[2][];
				String strMetodo = ""; 
				
				//Si se trata del batch, busco todas las OTs no cerradas y fuera de plazo
				if (loIdZonaHoraria == null)
				{
					// The first group of values is empty in the batch case. The node case fills it
					// with the time zone id and the element level count.
					obQueryValue = new Object[2][1];
					obQueryValue[0] = new Object[0];
					obQueryValue[1][0] = "0";	
					strMetodo = "CENMAN_GET_MAILS_AND_OTS_OUT_TIME_METHOD";
				}
				else	//Si se trata de una comprobación por zona horaria, busco las OTs no cerradas y fuera de plazo por nodo
				{
					obQueryValue = new Object[2][];
					obQueryValue[0] = new Object[2];
					obQueryValue[1] = new Object[1];
					obQueryValue[0][0] = String.valueOf(loIdZonaHoraria);
					obQueryValue[0][1] = String.valueOf(CenManShared.getNumNivelElementos());
					obQueryValue[1][0] = "0";						
					strMetodo = "CENMAN_GET_MAILS_AND_OTS_OUT_TIME_BY_NODE_METHOD";
				}
				vecQS =	CenManVerifications.callQuerySystem(obQueryValue,
						strMetodo,
						object.getSession().getUser().getName(),
						object.getSession().getLanguage().getLanguageCode(),
						object.getSession().getCountry().getCountryCode(),
						object.getSession().getUser().getId(),
						object.getSession().getProfile().getId(),
						object.getResourceBundle(),
						object.getConnection());
	        	if(!vecQS.isEmpty())
	        	{
	        		List lConsulta = null;
	        		String[] lstMails = null;
	        		// The OT list comes from the first result set (index 0). The mail lookup reads
	        		// the second.
	        		lConsulta = (Vector)vecQS.get(0);
	        		log.info("Comprobación de OTs no cerradas y fuera de plazo...");
	        		for (int i = 0; i < lConsulta.size(); i++)
	        		{
	        			Object[] objReg = null;
		        		objReg = (Object[])lConsulta.get(i);
		        		Long loIdOt = null;
		        		Long loFlagCorreo = null;
		        		Long loDiasDif = null;
		        		Long loDiasAma = null;
		        		Long loDiasRoj = null;	        		
		        		// Column order: 0 OT id, 1 send flag, 2 days of delay, 3 red threshold, 4
		        		// yellow threshold. The thresholds are passed to sendMail as yellow, then
		        		// red.
		        		loIdOt = new Long(((BigDecimal)objReg[0]).toString());
		        		loFlagCorreo = new Long(((BigDecimal)objReg[1]).toString());
		        		loDiasDif = new Long(((BigDecimal)objReg[2]).toString());
		        		loDiasRoj = new Long(((BigDecimal)objReg[3]).toString());
		        		loDiasAma = new Long(((BigDecimal)objReg[4]).toString());
		        		
		        		log.info("Comprobación de activación de envío para la OT " + loIdOt);
		        		
		        		//Si la OT tiene activado el envío se envía la alerta a los mails correspondientes
		        		if (loFlagCorreo.longValue()==1)
		        		{		
		        			log.info("Busqueda de destinatarios de la OT " + loIdOt);
		        			//Existe algún correo solicitando recibir alarma sobre esta OT
		        			lstMails = obtainListOfMails(loIdOt);
		        			if (lstMails.length>0)
		        			{
		        				log.info("Envío de la alerta a los destinatarios de la OT " + loIdOt);
		        				sendMail(loIdOt,loDiasDif,lstMails,loDiasAma,loDiasRoj);
		        			}
		        		}
	        		}
	        	}
        	}
		}
		catch (SQLException ex)
        {
            ex.printStackTrace();
        }
		catch (InvalidRequest ex)
		{
			ex.printStackTrace();
		}
		catch (GcqsQuerySystemException ex)
		{
			ex.printStackTrace();
		}
		catch (CenBusinessRuleException ex)
		{
			ex.printStackTrace();
		}
		finally
        {
            Pool.getInstance().freeConnection(profileDB, new CenManEmBuscarAlarmasCierreOtHelper().getClass().getName(), object.getConnection());
        }
	}
	
	/**
	 * Método para obtener el texto del mail. Para ello realizo una llamada a la
	 * consulta que me devuelve el Nº de OT, Activo asociado y Estado de la OT.
	 * El resto lo obtengo de los recursos de configuración
	 * @param loIdOt -> Identificador de la OT
	 * @param loDiasDif -> Numero días de diferencia
	 * @param loDiasAma -> Días a partir de los que la alarma es amarilla
	 * @param loDiasRoj -> Días a partir de los que la alarma es roja
	 * @return strText -> Texto del correo
	 */
	private static String obtainTextOfMail(Long loIdOt, Long loDiasDif, Long loDiasAma, Long loDiasRoj)
	{
		String strText = "";
		CenManBatchSessionObject object = null;
		List vecQS = null;
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		try
		{	
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
        	object.setConnection(Pool.getInstance().getConnection(profileDB,new CenmanUpdateDatesAmsHelper().getClass().getName()));
        	
 			// Parameter slot 0 holds the alarm state and slot 1 holds the OT id.
 			Object[][] obQueryValue = new Object[1][2];
			obQueryValue[0][1] = loIdOt;
			//Comprobamos que tipo de alarma es (amarilla o roja) en función de los días de retraso
			if ((loDiasAma <= loDiasDif) && (loDiasDif < loDiasRoj))
			{
				obQueryValue[0][0] = CenManShared.getYellowStateAlarm();
			}
			else
			{
				obQueryValue[0][0] = CenManShared.getRedStateAlarm(); 
			}
			vecQS =	CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_INV_GET_BODY_MAIL_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
        	// An empty result leaves the body as an empty string, and that body is still mailed.
        	if(!vecQS.isEmpty())
        	{
        		// Only the first row is used. Columns: 0 OT number, 1 and 2 asset text, 3 status,
        		// 6 grouping marker, 7 alarm type.
        		List lConsulta = (List)vecQS.get(0);
        		Object[] objData = null;
        		objData = (Object[])lConsulta.get(0);
        		Long loNumOT = new Long(((BigDecimal)objData[0]).toString());
        		String strActivo = "";
        		String strEstado = "";
        		String strTipAlarma = objData[7].toString();
        		//strEstado
        		if (objData[3]!=null)
        		{	
        			strEstado = strEstado.concat(objData[3].toString());
        		}
        		//Añadimos el Nº de OT al texto del correo (recurso TextNumOt)
        		strText = strText.concat(object.getResourceBundle().getString(NUM_OT) + loNumOT + "\n");
        		//Si la OT pertenece a una agrupación se indica también el elemento principal
        		if (objData[6] == null)
        		{
        			strActivo = strActivo.concat(objData[1].toString() + " " + objData[2].toString());
        		}
        		else
        		{
        			strActivo = strActivo.concat(objData[1].toString() + " " + 
        					                     object.getResourceBundle().getString(AGRUPATION) + "\n" + 
        					                     "\t" + object.getResourceBundle().getString(MAIN_ELEMENT) + objData[2].toString());
        		}
        		//Añadir el equipo asociado
        		strText = strText.concat(object.getResourceBundle().getString(ASSOCIATED_EQUIPMENT) + strActivo + "\n");
        		//Añadir Estado de la OT al cuerpo de texto
        		strText = strText.concat(object.getResourceBundle().getString(STATUS_OT) + " " + strEstado + "\n");
        		//Añadir el tipo de alarma
        		strText = strText.concat(object.getResourceBundle().getString(TYPE_ALARM) + strTipAlarma + "\n");
        		//Mostrar el nº de días de retraso
        		strText = strText.concat(object.getResourceBundle().getString(DAYS_DELAY_ALARM) + loDiasDif + "\n");
        		
        	}
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		catch (InvalidRequest ex)
		{
			ex.printStackTrace();
		}
		catch (GcqsQuerySystemException ex)
		{
			ex.printStackTrace();
		}
		catch (CenBusinessRuleException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (object != null)
			{
				Pool.getInstance().freeConnection(profileDB, new CenManEmBuscarAlarmasCierreOtHelper().getClass().getName(), object.getConnection());
			}
		}
		return strText;		
	}
	
	/**
	 * Método para enviar el mail con los datos de la alerta que se está comunicando a los
	 * destinatarios que la solicitaron
	 * @param loIdOt
	 * @param loDiasDif
	 * @param lstMails
	 * @param loDiasAma
	 * @param loDiasRoj
	 */
	private static void sendMail(Long loIdOt, Long loDiasDif, String[] lstMails, Long loDiasAma, Long loDiasRoj)
	{
		String strBodyEmail = "";
		CenManBatchSessionObject object = null;
		String strDestinatary = "";
		try
		{
			//Obtenemos el texto del mensaje
			strBodyEmail = obtainTextOfMail(loIdOt,loDiasDif,loDiasAma,loDiasRoj);
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			CenMailHelper mailHelper = new CenMailHelper(object.getResourceBundle());
			// A failure while sending stops the loop, so later recipients in the array get no
			// mail.
			for(int i=0;i<lstMails.length;i++)
            {
				//Envío del mail con los datos de la alerta
				strDestinatary = lstMails[i];
				mailHelper.sendMail(strDestinatary,CenManShared.getIssueMail(),strBodyEmail);
            }		
		}
		catch (CenBusinessRuleException ex)
		{
			ex.printStackTrace();
		}
		catch (BusinessRuleException ex)
		{
			ex.printStackTrace();
		}
		
	}
}
