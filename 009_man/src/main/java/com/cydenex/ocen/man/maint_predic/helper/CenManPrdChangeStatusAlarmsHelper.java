package com.cydenex.ocen.man.maint_predic.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaEstados;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Helper con los métodos necesarios para realizar la operativa de los cambios de estado
 *  de las alarmas deferidas
 *
 */

public class CenManPrdChangeStatusAlarmsHelper
{

	//Errores más frecuentes usados en esta clase
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
	private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";
	private static final String CEN_ERR_BAD_CLASS_OBJECTS = "BadMeasureReadingObjectsToSort";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
	private static final String CEN_ERR_REG_EXI= "RegisterNotFound";

	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
	private static final String _szClassName = "com.cydenex.ocen.man.maint_predic.helper.CenManPrdChangeStatusAlarmsHelper";

	//Código del parámetro de BD que contiene el código del estado de tipo NUEVO
	private static final long _REF_COD_PARAM_STATUS_NEW = 502;
	//Código del parámetro de BD que contiene el código del estado de tipo DIFERIDO
	private static final long _REF_COD_PARAM_STATUS_DEFERRED = 504;

	/**
	 *  Método que realiza el cambio de estado de una alarma cuando se produce el desbloqueo de aquellas
	 *	que estaban deferidas. Se recuperan los registros del histórico de alarmas en estado DIFERIDO
	 *  detectadas hasta la fecha indicada y se actualiza su estado a NUEVO. No se recupera, por tanto, el
	 *  estado anterior a DIFERIDO
	 *
	 * @param conn Connection
		  Parámetros necesarios para la conexión con la BD.
	 * @param stHeader stHeader
		  Parámetros localización.
	 * @param szIniDate Desbloqueo
		  Fecha límite de detección de las alarmas diferidas.
	 * @exception BusinessRuleException
		  Excepción si se produce algún error al recuperar los datos de la base de datos.
	 */
	public static void changeStatusAlarms( Connection conn, CenRqHeaderData stHeader, String szIniDate)
		throws BusinessRuleException
	{
		//Estructura para los datos del historico de estados
		CenmanPrdAlarmaHis stAlarmHis=null;

		//Vector para almacenar los resultados
		Vector vResults=null;

		//Lista de los resultados obtenidos
		ArrayList lstResults=null;

		//Resource bundle para la localización
		ResourceBundle errorBundle=null;

		//Log
		Log logInstance=null;

		//Código del estado de tipo diferido
		long lStatusDeferred=0L;

		// The bundle locale is built from the header's language and country before the header is
		// validated below, so those two must already be set on entry.
		logInstance=Log.getInstance();

		//Inicializar loa atributos necesarios para el resource bundle
		errorBundle=ResourceBundle.getBundle(_szBundleClassName, new Locale(stHeader.getLanguage().getLanguageCode(),
																			 stHeader.getCountry().getCountryCode()));
		try
		{
			// Only the empty string is rejected here. Any other value goes into TO_DATE with the
			// mask 'yyyy-mm-dd hh24:mi:ss', so the caller must send that layout.
			if (szIniDate.equals(""))
			{
				logInstance.error("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: Error: " +
								  "Al menos una de las dos fechas de entrada es nula.");

				// Error messages come from the localized bundle. Every failure in this class uses
				// code -100.
				throw new BusinessRuleException( ((CenManResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA),
												 -100L);
			}

			//Se valida la información comprobando que contiene lo básico
			if (!stHeader.validateBasicQSInfo())
			{
				logInstance.error("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: Error: "+
								                     "La clase CenRqHeaderData pasada como parámetro no contiene " +
												      "toda la información necesaria.");

				throw new BusinessRuleException( ((CenManResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA),
												 -100L);
			}
			//Obtener el código correspondiente al estado de tipo DIFERIDO
			lStatusDeferred=new Long(CenBdiRefCodParamHelper.getRefCodeParam(conn,_REF_COD_PARAM_STATUS_DEFERRED, stHeader.getLanguage().
					getLanguageCode(),	stHeader.getCountry().getCountryCode())).longValue();

			//Se construye y se ejecuta la query de búsqueda utilizando los datos que vienen
			//como parámetro para el filtrado (se escapan las comillas del literal de fecha)
			String szWhere="DETECCION_FECHA <= TO_DATE('" + szIniDate.replace("'", "''") + "', " +
					        "'yyyy-mm-dd hh24:mi:ss') AND COD_ESTADO =" + lStatusDeferred + " ";

			// This traces the built filter. Each quote in the date is doubled before it is placed
			// inside the literal, so a'b becomes a''b and cannot end the literal early.
			logInstance.trace("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
					           "Error ["+szWhere+"]");

			// The DEFERRED code is read from reference parameter 504 and not written as a
			// constant, so the filter follows whatever code that parameter holds.
			vResults=CenmanPrdAlarmaHis.search(conn,szWhere,null);

			logInstance.trace("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
			          "Error ["+vResults.size()+"]");

			// An empty result is not an error. Nothing is changed and the method returns normally.
			if (!vResults.isEmpty())
			{
				//Recorrer el vector para ir cambiando el estado
				for (int i=0; i<vResults.size();i++)
				{
					// Rows are changed one at a time on the caller's connection, and nothing here
					// commits or rolls back. If a later row fails, the earlier rows stay changed
					// on that connection.
					stAlarmHis=(CenmanPrdAlarmaHis)vResults.elementAt(i);

					//Método para cambiar el estado de una alarma a NUEVO
					changeStatusNew(conn, stHeader, stAlarmHis,_szClassName,errorBundle);
				}//fin del for
			}//fin del if de !vResults.isEmpty()

		} //fin del try
		//Error en la base de datos
		catch(SQLException e)
		{
			logInstance.error("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
					          "Error ["+ e.toString() + "]");

			// SQL errors are logged and rethrown as BusinessRuleException, with the driver text
			// kept as detail.
			throw new BusinessRuleException( -100L,
											 ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
											 e.toString() );
		}//fin del catch de SQLEception
		catch(BusinessRuleException e)
		{
			logInstance.error("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
			          				  "Error ["+e.toString()+"]");
			// Business errors, including the validation errors above, are logged and rethrown
			// unchanged.
			throw e;
		}

	}


	/**
	 * Método que actualiza la tabla de estados de las alarmas añadiendo un registro con el estado
	 * de tipo NUEVO para la correspondiente alarma.
	 * @param conn Connection
	 * @param stHeader CenRqHeaderData
	 * @param stAlertsHis CenmanPrdAlarmaHis
	 * @param szMethod String
	 * @param errorBundle ResourceBundle
	 * @throws CenBusinessRuleException
	 */
	public static void changeStatusNew( Connection conn,CenRqHeaderData stHeader,CenmanPrdAlarmaHis stAlertsHis, String szMethod,ResourceBundle errorBundle)
	throws CenBusinessRuleException
	{
		CenmanPrdAlarmaEstados rowAlarmStatus=null;
		SimpleDateFormat fmtSqlDate=null;
		Date dtActualDate=null;
		String szUser=null;
		String szWhere=null;
		Vector vFoundedRows=null;

		//Código del estado de tipo NUEVO
		long lStatusNoRecognized=0;

		Log logInstance=null;

		// This format is used only for the trace message, not for any stored value.
		fmtSqlDate=new SimpleDateFormat("yyyyMMdd HH:mm:ss");
		logInstance=Log.getInstance();

		try
		{
			// One timestamp is taken per alarm and reused for every audit and change-date field,
			// so the history row and the new status row carry the same instant.
			dtActualDate = new Date(java.lang.System.currentTimeMillis());
			// The user id is stored as text in the audit user columns.
			szUser = Long.toString(stHeader.getUser().getId());

			logInstance.trace("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
					"Registro obtenido Fecha: ["+fmtSqlDate.format(dtActualDate)+"] ");

			//Obtener el código correspondiente al estado de tipo NUEVO
			lStatusNoRecognized=new Long(CenBdiRefCodParamHelper.getRefCodeParam(conn,_REF_COD_PARAM_STATUS_NEW, stHeader.getLanguage().
				getLanguageCode(),	stHeader.getCountry().getCountryCode())).longValue();

			//Se establecen los campos de auditoría
			stAlertsHis.setFecHorActExtended(dtActualDate);
			stAlertsHis.setCodUsuarioAct(szUser);
			// The program name stored for auditing is whatever the caller passes.
			// changeStatusAlarms passes this class's full name.
			stAlertsHis.setProgramaAct(szMethod);

			//Creación del registro de estado de la alarma
			rowAlarmStatus=new CenmanPrdAlarmaEstados();

			// The status row copies the alarm code and the detection date from the history row, so
			// it belongs to the same detection.
			rowAlarmStatus.setCodAlarma(stAlertsHis.getCodAlarma());
			rowAlarmStatus.setDeteccionFechaExtended(stAlertsHis.getDeteccionFecha());
			rowAlarmStatus.setCambioFechaExtended(dtActualDate);
			rowAlarmStatus.setFecHorActExtended(dtActualDate);
			rowAlarmStatus.setCodUsuarioAct(szUser);
			rowAlarmStatus.setProgramaAct(szMethod);

			///El estado que se le asigna a la alarma es el de NUEVO
			rowAlarmStatus.setCodEstado( (new Long(lStatusNoRecognized)).toString());
			// The NEW code is read again from parameter 502 for every alarm. Both rows must get
			// the same value.
			stAlertsHis.setCodEstado((new Long(lStatusNoRecognized)).toString());
			// The postponement date and user are cleared, since the alarm is no longer deferred.
			stAlertsHis.setNullAplazamientoFecha();
			stAlertsHis.setNullAplazamientoUsuario();

			try
			{
				// The status row is inserted before the history row is updated. If the insert
				// fails, the history row is left unchanged. If the update fails, the inserted row
				// stays on the connection.
				rowAlarmStatus.insert(conn);
			}
			catch(SQLException e)
			{
				// An insert failure is converted here with the same code and message as the outer
				// handlers.
				throw Exception_helper.convertToCenBusinessRuleException(e,
												  -100,
												  CEN_ERR_OPERATING_DB,
												  ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
			}//Fin del catch de SQLException del insert

			//Actualizar la alarma con el nuevo estado
			stAlertsHis.update(conn);
		}
		//Registro corrupto en la base de datos
		catch(GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
										  -100,
										  CEN_ERR_OPERATING_DB,
										  ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
		}//fin del catch de GcgcCorruptedRegisterException

		//Error en la base de datos
		catch(SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
									  -100,
									  CEN_ERR_OPERATING_DB,
									  ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
		}//fin del catch de SQLException
		catch(CenBusinessRuleException e)
		{
			// Already converted errors are passed on unchanged so they are not wrapped a second
			// time.
			throw e;
		}
		catch(BusinessRuleException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
									  -100,
									  CEN_ERR_OPERATING_DB,
									  ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
		}//fin del catch BusinessRuleException

		// This is reached only when the insert and the update both succeed.
		logInstance.trace("["+new Timestamp(java.lang.System.currentTimeMillis()).toString()+"]: " +
											  "Resultado obtenido");
	}

}
