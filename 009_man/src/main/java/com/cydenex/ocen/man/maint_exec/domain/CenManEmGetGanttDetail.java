/*
 * Builds the detail rows of a maintenance simulation Gantt chart from one named query, turning
 * each row into a result row whose fields depend on whether it is a PM or a work order (WO).
 * executeBusiness wraps executeBusinessImpl and converts each checked exception into a
 * CenBusinessRuleException with code -100. executeBusinessImpl opens a pooled connection and
 * validates the request, then calls obtainParameterRequestQuery, which gets its rows through
 * callQuery and prepareArgsQuery. The filled result is stored in the ExecuteObject, where
 * getResult later reads it, so getResult depends on executeBusiness having run on the same object
 * first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetGanttDetailDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetGanttDetailDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetGanttDetailDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmGetGanttDetail extends	CenManStandardService
{
	/**
	 * Pool profile used both to take and to free the connection in executeBusinessImpl; the two
	 * must match.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INPUT = 0;
	private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";
	/**
	 * Error code given to every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Passed as the action argument of the CantMakeTheActionInTable message when an SQLException
	 * reaches executeBusiness.
	 */
	private static final String _UPDATE = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Table name passed to the same SQL error message.
	 */
	private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimulation";

	/**
	 * Return a string version of the object.
	 * 
	 * @return the string that represents this object
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Each branch maps one checked exception from executeBusinessImpl to a bundle key and message
	 * and hands it to Exception_helper; a CenBusinessRuleException is printed and rethrown
	 * unchanged.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException
	{

		try
		{
			executeBusinessImpl(object);
		}
		catch (CenBusinessRuleException cexc)
		{
			cexc.printStackTrace();
			throw cexc;
		}
		catch (BusinessRuleException ex)
		{
			ex.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex
					.getErrorDescription(), ex.getErrorDescription());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			String strKEY = _INVALID_XML_FORMAT;
			// The message pattern for the invalid-format key is filled with _INPUT (0) as its
			// argument.
			String strMESSAGE = String_helper.format(object
					.getBundleValue(strKEY), new Integer(_INPUT));

			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);

		}
		catch (InvalidValueFormatException e)
		{
			e.printStackTrace();
			String strKEY = _INVALID_XML_FORMAT;
			String strMESSAGE = String_helper.format(object
					.getBundleValue(strKEY), new Integer(_INPUT));

			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
			
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			String strKEY = _INVALID_XML_FORMAT;
			// For InvalidResult the bundle text is used as is, without formatting.
			String strMESSAGE = object.getBundleValue(strKEY);
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);

		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The pattern receives the action text and the simulation table name as its two
			// arguments.
			String strMESSAGE = String_helper.format(object
					.getBundleValue(strKEY), _UPDATE, _TABLE_NAME_SIM);
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);

		}
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			String strKEY = _CORRUPTED_REGISTER;
			String strMESSAGE = object.getBundleValue(strKEY);
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);

		}
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			// Missing mandatory fields go through treatXmlFormatException, which also rolls back
			// the ExecuteObject before converting.
			treatXmlFormatException(e, object);

		}
	}

	/**
	 * <i>executeBusinessImpl(...)</i> Es la implementación de lo acciones
	 * necesarias para ejecutar el caso de uso
	 */

	protected void executeBusinessImpl(ExecuteObject object)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException

	{

		Request request = object.getRequest();
		ResourceBundle resourceBundle = object.getBundle();
		// The connection is taken before the try, so if getConnection fails the finally block
		// never runs and nothing is freed.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,
				getClass().getName());
		try
		{
			// With auto-commit off, the statements run in this method stay in one transaction
			// until the commit or a rollback.
			conn.setAutoCommit(false);
			ICenmanEmGetGanttDetailDataResult.Global rGlobal = null;
			ICenmanEmGetGanttDetailDataRequest modRequest = null;

			ICenmanEmGetGanttDetailDataResult result = new CenmanEmGetGanttDetailDataResultDOMImpl();
			ICenmanEmGetGanttDetailDataRequest.Global global = null;

			modRequest = (ICenmanEmGetGanttDetailDataRequest) request;

			// Validation runs before getGlobal so that a request missing fields fails with
			// MissingMandatoryFieldException instead of reaching the query.
			modRequest.validateMandatoryFields();

			global = modRequest.getGlobal();

			rGlobal = new ICenmanEmGetGanttDetailDataResult.Global();

			obtainParameterRequestQuery(global, rGlobal, conn, resourceBundle,
					request);

			result.setGlobal(rGlobal);

			// getResult reads this business object, so it must be set before the method returns
			// normally.
			object.setBusinessObject(result);

			conn.commit();

		}
		catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			// The transaction is rolled back and the error is logged before the SQLException is
			// rethrown, so executeBusiness can map it to the CantMakeTheActionInTable message.
			conn.rollback();
			throw sqle;
		}
		catch (GcqsQuerySystemException e)
		{
			// Query-system failures are turned into a CenBusinessRuleException with the
			// ErrorCallingQuerySystem message.
			treatGcGcException(e);
		}
		finally
		{
			// Runs on every exit; after the commit there is nothing left to undo. The connection
			// then goes back to the pool under the same profile and class name it was taken with.
			conn.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE,
					getClass().getName(), conn);
		}
	}

	/**
	 * Ejecuta la consulta del detalle del Gantt y rellena las filas del
	 * resultado.
	 */
	private static void obtainParameterRequestQuery(
			ICenmanEmGetGanttDetailDataRequest.Global global,
			ICenmanEmGetGanttDetailDataResult.Global result, Connection conn,
			ResourceBundle resourceBundle, Request request)
			throws InvalidRequest, InvalidResult, SQLException,
			CenBusinessRuleException, GcqsQuerySystemException
	{
		long lonIdSimulationDetail = 0L;
		long lonIdEntity = 0L;
		long lonInterval = 0L;
		long lonNumOt = 0L;
		long lonNumTarea = 0L;
		String strCodFuncional = "";
		String strNomFuncional = "";
		String strNomInventario = "";
		String strIntervalType = "";
		String strRelationType = "";
		String strDescEvento = "";
		String strDescManGroup = "";
		String strDescEstadoPm = "";
		String strDescEstadoOt = "";
		String strDescGrupo = "";
		String strType = "";

		String strCodEstado = "";
		String strDescOt = "";
		String strDescAm = "";
		String strCodAccion = "";
		String strTipoActualiz = "";
		String strCodAmOt = "";

		Double dblOwnWorkload = null;
		Double dblExtWorkload = null;
		Double dblReferenceValue = null;
		double dblHrsDuracion = 0.0;
		long lonDuracion = 0L;
		long lonOptimistLock = 0L;
		long lonUpdated = 0L;
		long lonFlgCalendar = 0L;
		long lonCalendarDayType = 0L;
		long loIdAmOt = 0L;

		Long lonDailyMeter = null;
		Long lonIdParentAm = null;

		Date datReferenceDate = null;
		Date datEndDate = null;
		Date datPlStartDate = null;
		Date datPlEndDate = null;
		Date datActualStartDate = null;
		Date datNextGenDate = null;
		Date datFecRealInicio = null;
		Date datFecNula = null;
		Date datFecPrevInicio = null;
		Date datFecPrevFinal = null;

		List vecQs = null;
		List vecElems = null;
		Object[] objRow = null;
		
		// Computed once per call and used as the placeholder for every date that stays null in a
		// row.
		datFecNula = getFechaNula();
		ICenmanEmGetGanttDetailDataResult.Global.Row row = null;

		/****************************************************************
		* Valores configurables
		*****************************************************************/
		String strTYPEPM = CenManShared.getManSimulationTypePm();
		String strTYPEWO = CenManShared.getManSimulationTypeWo();
		String strTIPOACTUALIZ = CenManShared.getManVariableTipActualizMaintenanceAction();
		String strOTESTADOSOLIC = CenManShared.getManOtEstadoSolic();
		String strOTESTADOPLANIF = CenManShared.getManOtEstadoPlanif();
		String strOTESTADOEJEC = CenManShared.getManOtEstadoEjec();
		String strOTESTADOCERR = CenManShared.getManOtEstadoCerr();
		String strOTESTADOREALI = CenManShared.getManOtEstadoReali();
		String strOTESTADOESPERA = CenManShared.getManOtEstadoEspera();
		// Verifica que se haya parametrizado correctamente 
		// el numero de horas laborables (para PMs)
		long lWorkingHours = CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();

		vecQs = callQuery(global, request, resourceBundle, conn);

		// Only the first element of the query result is read. It holds a Vector of Object[] rows
		// whose columns are addressed by position.
		if (!vecQs.isEmpty())
		{
			vecElems = (Vector) vecQs.get(0);
			long lTAM = vecElems.size();
			Log.getInstance().trace("Procesando " + lTAM + " registros.");
			for (int i = 0; i < lTAM; i++)
			{

				row = new ICenmanEmGetGanttDetailDataResult.Global.Row();
				objRow = (Object[]) ((Vector) vecElems).elementAt(i);

				// Columns 0, 1 and 31 are cast without a null check, so the query must always
				// return them.
				lonIdSimulationDetail = ((BigDecimal) objRow[0]).longValue();
				lonIdEntity = ((BigDecimal) objRow[1]).longValue();
				strType = (String) objRow[2];
				strCodFuncional = (String) objRow[3];
				strNomFuncional = (String) objRow[4];
				strNomInventario = (String) objRow[5];

				// comienzo control de nulos en campos de la consulta.
				if (objRow[6] != null)
				{
					strIntervalType = (String) objRow[6];
				}
				else
				{
					strIntervalType = "";
				}

				if (objRow[7] != null)
				{
					lonInterval = ((BigDecimal) objRow[7]).longValue();
				}
				else
				{
					// A missing interval becomes -1. Because the frequency text at the end is only
					// built for intervals above 0, such a row gets an empty frequency.
					lonInterval = -1;
				}

				strRelationType = (String) objRow[8];

				if (objRow[9] != null)
				{
					dblOwnWorkload = new Double(((BigDecimal) objRow[9])
							.doubleValue());
				}
				else
				{
					// Workloads default to 0 so that the sum set on the row never meets a null.
					dblOwnWorkload = new Double(0);
				}

				if (objRow[10] != null)
				{
					dblExtWorkload = new Double(((BigDecimal) objRow[10])
							.doubleValue());
				}
				else
				{
					dblExtWorkload = new Double(0);
				}

				datReferenceDate = (Date) objRow[11];
				datEndDate = (Date) objRow[12];

				if (objRow[13] != null)
				{
					strDescEvento = (String) objRow[13];
				}
				else
				{
					strDescEvento = "";
				}

				if (objRow[14] != null)
				{
					strDescManGroup = (String) objRow[14];
				}
				else
				{
					strDescManGroup = "";
				}

				if (objRow[15] != null)
				{
					strDescEstadoPm = (String) objRow[15];
				}
				else
				{
					strDescEstadoPm = "";
				}

				if (objRow[16] != null)
				{
					strDescEstadoOt = (String) objRow[16];
				}
				else
				{
					strDescEstadoOt = "";
				}

				if (objRow[17] != null)
				{
					strDescGrupo = (String) objRow[17];
				}
				else
				{
					strDescGrupo = "";
				}

				if (objRow[18] != null)
				{
					dblReferenceValue = new Double(((BigDecimal) objRow[18])
							.doubleValue());
				}
				else
				{
					// The reference value is left null here; it becomes 0 only when set on the
					// row. Column 18 itself also drives the PM reference-value flag.
					dblReferenceValue = null;
				}

				// Cod estado
				if (objRow[19] != null)
				{
					strCodEstado = (String) objRow[19];
				}
				else
				{
					strCodEstado = "";
				}
				// Code
				if (objRow[20] != null)
					lonNumOt = ((BigDecimal) objRow[20]).longValue();

				// description
				if (objRow[21] != null)
				{
					strDescOt = (String) objRow[21];
				}
				else
				{
					strDescOt = "";
				}
				// codAccion
				if (objRow[22] != null)
				{
					strCodAccion = (String) objRow[22];
				}
				else
				{
					strCodAccion = "";
				}
				// numTarea
				if (objRow[23] != null)
					lonNumTarea = ((BigDecimal) objRow[23]).longValue();
				else
					lonNumTarea = 0L;
				// description
				if (objRow[24] != null)
				{
					strDescAm = (String) objRow[24];
				}
				else
				{
					strDescAm = "";
				}
				// duration
				if (objRow[25] != null)
					dblHrsDuracion = ((BigDecimal) objRow[25]).doubleValue();
				else
					dblHrsDuracion = 0;

				
				// Next generation date
				datNextGenDate = (Date) objRow[27];

				if (objRow[28] != null)
				{
					strTipoActualiz = (String) objRow[28];
				}
				else
				{
					strTipoActualiz = "";
				}

				// Fecha real de inicio
				datFecRealInicio = (Date) objRow[29];

				if (objRow[30] != null)
				{
					lonDailyMeter = new Long(((BigDecimal) objRow[30])
							.longValue());
				}
				else
				{
					lonDailyMeter = new Long(0);
				}

				// The optimistic-lock column is read without a null check.
				lonOptimistLock = ((BigDecimal) objRow[31]).longValue();

				if (objRow[32] != null)
				{
					lonIdParentAm = new Long(((BigDecimal) objRow[32])
							.longValue());
				}
				else
				{
					lonIdParentAm = null;
				}

				// updated
				if (objRow[34] != null)
					lonUpdated = ((BigDecimal) objRow[34]).longValue();
				
				//Fecha Inicio Prevista
				if (objRow[35] != null)
				{
					datFecPrevInicio = (Date) objRow[35];;
				}
				else
				{
					datFecPrevInicio = null;
				}
				
				//Fecha Fin Prevista
				if (objRow[36] != null)
				{
					datFecPrevFinal = (Date) objRow[36];
				}
				else
				{
					datFecPrevFinal = null;
				}

				//lonFlgCalendar 
				if (objRow[37] != null)
				{
					lonFlgCalendar = ((BigDecimal) objRow[37]).longValue();
				}
				else
				{
					lonFlgCalendar = 0;
				}

              //lonCalendarDayType 
				if (objRow[38] != null)
				{
					lonCalendarDayType = ((BigDecimal) objRow[38]).longValue();
				}
				else
				{
					lonCalendarDayType = -1;
				}
				
				// nuevos campos sobre la OT actual:
				// Cod AM de la OT
				if (objRow[39] != null)
				{
					strCodAmOt = (String) objRow[39];
				}
				else
				{
					strCodAmOt = "";
				}

                // id AM de la OT
                if (objRow[40] != null)
                    loIdAmOt = ((BigDecimal) objRow[40]).longValue();
                else
                    loIdAmOt = 0L;
		
				// fin control de nulos
				
				if (strType.equals(strTYPEPM))
				{
					row.setCode(strCodAccion);
					row.setNumTarea(new Long(lonNumTarea));
					// Descriptions longer than 70 characters are cut to their first 69. For
					// example, a 75-character text keeps 69 characters, while a 70-character one
					// is kept whole.
					if (strDescAm.length() > 70)
					{
						strDescAm = strDescAm.substring(0, 69);
					}
					row.setDescription(strDescAm);
					row.setDescEstado(strDescEstadoPm);
					// duracion en dias a partir de las horas de trabajo,
					// redondeando hacia arriba.
					double dblDuracion = dblHrsDuracion / lWorkingHours;
					// Rounds the day count up. With 8 working hours, 20 hours gives 2.5 and
					// becomes 3 days, while 16 hours gives exactly 2 and stays 2.
					if ((dblDuracion - (new Double(dblDuracion).longValue()))
							 > 0)
					{
						lonDuracion = new Double(dblDuracion).longValue() + 1;
					}
					else
					{
						lonDuracion = new Double(dblDuracion).longValue();
					}

					// The reference-date flag is 1 only for a row without a task number (0 or
					// less) that has a reference date and either a different update type than the
					// configured one or a null column 26; otherwise it is 0.
					if (lonNumTarea <= 0)
					{
						if (datReferenceDate != null)
						{
							
							if	(!strTipoActualiz.equals(strTIPOACTUALIZ)|| objRow[26] == null) 	
							{
								row.setModPMRefDate(new Long(1));
							}
							else
							{
								row.setModPMRefDate(new Long(0));
							}
						}
						else
						{
							row.setModPMRefDate(new Long(0));
						}
					}
					else
					{
						row.setModPMRefDate(new Long(0));
					}
					// Same rule as the reference-date flag, but it tests for a reference value in
					// column 18.
					if (lonNumTarea <= 0)
					{
						if (objRow[18] != null)
						{
							if	(!strTipoActualiz.equals(strTIPOACTUALIZ)|| objRow[26] == null)
							{
								row.setModPMRefValue(new Long(1));
							}
							else
							{
								row.setModPMRefValue(new Long(0));
							}
						}
						else
						{
							row.setModPMRefValue(new Long(0));
						}
					}
					else
					{
						row.setModPMRefValue(new Long(0));
					}

					// Datos de la Ot , para las pm seran siempre 0 y sin OT :
					row.setModWOEnd(new Long(0));
					row.setModWOStart(new Long(0));
					// When column 26 is present, the current WO comes from column 33, which is
					// then cast without a null check; otherwise it is 0.
					if (objRow[26] != null)
					{
						row.setCurrentWo(new Long(((BigDecimal) objRow[33])
								.longValue()));
					}
					else
					{
						row.setCurrentWo(new Long(0));
					}
					row.setTipoActualiz(strTipoActualiz);
					// PM rows carry no plan or actual dates, so all three fall back to the
					// placeholder date when set on the row.
					datPlStartDate = null;
					datPlEndDate = null;
					datActualStartDate = null;
				}
				else if (strType.equals(strTYPEWO))
				{
					//Indicamos que no hay ninguna tarea
					row.setCode(String.valueOf(lonNumOt));
					// The WO code is its number as text. Its description is trimmed with the same
					// 70/69 rule used for PMs.
					if (strDescOt.length() > 70)
					{
						strDescOt = strDescOt.substring(0, 69);
					}
					row.setNumTarea(new Long(0));
					row.setCurrentWo(new Long(0));
					row.setDescription(strDescOt);

					row.setDescEstado(strDescEstadoOt);
					row.setModPMRefDate(new Long(0));
					row.setModPMRefValue(new Long(0));

					//Interval , campo interrelacionado con duration.

					lonDuracion = lonInterval;

					// Duration comes from the interval column, with 0 raised to 1. A null interval
					// was stored as -1 and stays -1.
					if (lonDuracion == 0)
					{
						lonDuracion = 1;
					}
					//Fin Logica duracion.		

					if (strCodEstado.equals(strOTESTADOSOLIC) ||
							 strCodEstado.equals(strOTESTADOPLANIF))
					{
						//En estos casos no hay calendario de creacion.
						//Las OT pueden cambiar de fecha.
						//En estos casos no hay que igualar las fechas reales
						//(que son nulas).
						datPlStartDate = datReferenceDate;
						datPlEndDate = datEndDate;
						datActualStartDate = null;
					}
					else if (strCodEstado.equals(strOTESTADOEJEC) ||
							 strCodEstado.equals(strOTESTADOCERR) ||
							 strCodEstado.equals(strOTESTADOREALI) ||
							 strCodEstado.equals(strOTESTADOESPERA))
					{
						
						//En estos casos se ha creado un calendario de 
						//ejecucion. y tenemos los datos reales.
						//Siempre
						//tenemos las fechas reales calculadas. 

						datActualStartDate = datNextGenDate;
						datPlStartDate = datFecPrevInicio;
						datPlEndDate = datFecPrevFinal;
						datReferenceDate = null;

					}
					else
					{
						datActualStartDate = null;
						datPlStartDate = null;
						datPlEndDate = null;
						datReferenceDate = null;
					}
					// This overrides the assignment above: a requested WO ends up with no plan
					// dates at all.
					if (strCodEstado.equals(strOTESTADOSOLIC))
					{
						datPlStartDate = null;
						datPlEndDate = null;
					}
					if (strCodEstado.equals(strOTESTADOEJEC) || 
					    strCodEstado.equals(strOTESTADOESPERA))
					{
						// Executing or waiting WOs are loaded by number, and a non-null real end
						// timestamp replaces the end date. The search is expected to return at
						// least one order, since get(0) fails on an empty vector.
						Vector vOTs = CenmanEmOrdenTrabajo.search(conn
								, "num_ot = " + lonNumOt, "");
						Date daFecFinReal = ((CenmanEmOrdenTrabajo)vOTs.get(0)).getFecRealFinalTs();
						if (daFecFinReal != null)
						{  
							datEndDate = daFecFinReal;
						}
					}

					//Modificacion fechas OT's
					if (strCodEstado.equals(strOTESTADOEJEC) ||
							 strCodEstado.equals(strOTESTADOREALI) ||
							 strCodEstado.equals(strOTESTADOCERR) || 
							 (strCodEstado.equals(strOTESTADOESPERA)
							 && objRow[29] != null))
					{
						row.setModWOStart(new Long(0));
						row.setModWOEnd(new Long(0));
					}
					else
					{
						row.setModWOStart(new Long(1));
						row.setModWOEnd(new Long(1));
					}
					row.setTipoActualiz("");

					// WO rows clear interval, type and reference date, so their frequency is empty
					// and their reference date falls back to the placeholder.
					lonInterval = 0;
					strIntervalType = null;
					datReferenceDate = null;
				}
				//Asignaciones de datos que fijamos anteriormente dependiendo
				// del
				//Tipo PM o OT
				row.setId(new Long(lonIdEntity));
				// The simulation id comes from the request, not from the query row.
				row.setIdSimulation(new Long(global.getIdSimulation()
						.longValue()));
				row.setIdSimulationDetail(new Long(lonIdSimulationDetail));
				row.setCodFuncional(strCodFuncional);
				
				// Every '/' in the functional name becomes '-'.
				strNomFuncional = strNomFuncional.replace('/','-');
				row.setNomFuncional(strNomFuncional);
				row.setNomInventario(strNomInventario);
				if ((strIntervalType != null) && (lonInterval > 0))
				{
					// Joins interval and type with a space; an interval of 3 with type "X" gives
					// "3 X".
					row.setFrecuencia(lonInterval + " " + strIntervalType);
				}
				else
				{
					row.setFrecuencia("");
				}

				if (strDescEvento != null)
				{
					row.setDescEvent(strDescEvento);
				}
				else
				{
					row.setDescEvent("");
				}

				if (strDescManGroup != null)
				{
					row.setDescMaintGroup(strDescManGroup);
				}
				else
				{
					row.setDescMaintGroup("");
				}

				if (strDescGrupo != null)
				{
					row.setDescRelatedGroup(strDescGrupo);
				}
				else
				{
					row.setDescRelatedGroup("");
				}
				if (strRelationType != null)
				{
					row.setRelationType(strRelationType);
				}
				else
				{
					row.setRelationType("");
				}

				// Workload is own plus external; 2.5 and 1.5 give 4.0.
				row.setWorkload(new Double(dblOwnWorkload.doubleValue()
						+ dblExtWorkload.doubleValue()));
				row.setDuration(new Long(lonDuracion));

				if (datReferenceDate != null)
				{
					row.setReferenceDate(datReferenceDate);
				}
				else
				{
					row.setReferenceDate(datFecNula);
				}

				if (datPlStartDate != null)
				{
					row.setPlStartDate(datPlStartDate);
				}
				else
				{
					row.setPlStartDate(datFecNula);
				}
				if (datPlEndDate != null)
				{
					row.setPlEndDate(datPlEndDate);
				}
				else
				{
					row.setPlEndDate(datFecNula);
				}
				if (datActualStartDate != null)
				{
					row.setActualStartDate(datActualStartDate);
				}
				else
				{
					row.setActualStartDate(datFecNula);
				}
				if (dblReferenceValue != null)
				{
					row.setReferenceValue(dblReferenceValue);
				}
				else
				{
					row.setReferenceValue(new Double(0));
				}
				if (datNextGenDate != null)
				{
					row.setNextGenerationDate(datNextGenDate);
				}
				else
				{
					row.setNextGenerationDate(datFecNula);
				}

				if (datEndDate != null)
				{
					row.setEndDate(datEndDate);
				}
				else
				{
					row.setEndDate(datFecNula);
				}

				if (lonDailyMeter != null)
				{
					row.setDailyMeterIncrease(lonDailyMeter);
				}
				else
				{
					row.setDailyMeterIncrease(new Long(0));
				}

				if (lonIdParentAm != null)
				{
					row.setIdParentAm(lonIdParentAm);
				}
				else
				{
					row.setIdParentAm(new Long(0));
				}

				row.setOptimistLock(new Long(lonOptimistLock));
				row.setUpdated(new Long(lonUpdated));
				row.setFlgCalendar(new Long(lonFlgCalendar));
				// A null calendar day type column arrives here as -1, while a null calendar flag
				// arrives as 0.
				row.setCalendarDayType(new Long(lonCalendarDayType));

				if (strCodEstado != null)
				{
					row.setCodEstado(strCodEstado);
				}
				else
				{
					row.setCodEstado("");
				}

				if (strCodAmOt != null)
				{
					row.setCodAmOt(strCodAmOt);
				}
				else
				{
					row.setCodAmOt("");
				}
				row.setIdAmOt(new Long(loIdAmOt));

				result.addRow(row);
				
			}//Fin del For
		}

	}

	/**
	 * <i>prepareArgsQuery(..)</i> Monta el Object [][] de argumentos a pasar a
	 * la query
	 */
	private static Object[][] prepareArgsQuery(
			ICenmanEmGetGanttDetailDataRequest.Global global)
			throws InvalidRequest
	{
		// The query takes one row of 14 arguments. Slot 0 is the simulation id, slots 1 and 2 are
		// the start and end dates, slots 3 to 12 are five (number, type) interval pairs, and slot
		// 13 flags whether any interval was given.
		Object[][] obQueryValue = new Object[1][14];

		obQueryValue[0][0] = new Long(global.getIdSimulation().longValue());
		obQueryValue[0][1] = new java.sql.Date(global.getFechaIni().getTime());
		obQueryValue[0][2] = new java.sql.Date(global.getFechaFin().getTime());

		// Each pair defaults to 0 and "", which is what the query receives for an interval that is
		// absent.
		obQueryValue[0][4] = "";//Default
		obQueryValue[0][3] = new Long(0);//Default
		obQueryValue[0][6] = "";//Default
		obQueryValue[0][5] = new Long(0);//Default
		obQueryValue[0][8] = "";//Default
		obQueryValue[0][7] = new Long(0);//Default
		obQueryValue[0][10] = "";//Default
		obQueryValue[0][9] = new Long(0);//Default
		obQueryValue[0][12] = "";//Default
		obQueryValue[0][11] = new Long(0);//Default
		obQueryValue[0][13] = new Long(0);//Default

		// Only the intervals that are present overwrite their pair, and giving any one of them
		// sets slot 13 to 1. For example, "10AB" as interval 1 sets slot 3 to 10 and slot 4 to
		// "B".
		if (global.getInterval1() != null || global.getInterval2() != null
				|| global.getInterval3() != null
				|| global.getInterval4() != null
				|| global.getInterval5() != null)
		{
			if (global.getInterval1() != null)
			{
				obQueryValue[0][3] = new Long(getNumInterval(global
						.getInterval1()));
				obQueryValue[0][4] = getStrInterval(global.getInterval1());
			}
			// Valor para el varboud (longitud-cadena)
			
			if (global.getInterval2() != null)
			{
				obQueryValue[0][5] = new Long(getNumInterval(global
						.getInterval2()));
				obQueryValue[0][6] = getStrInterval(global.getInterval2());
			}
			// Valor para el varboud (longitud-cadena)

			if (global.getInterval3() != null)
			{
				obQueryValue[0][7] = new Long(getNumInterval(global
						.getInterval3()));
				obQueryValue[0][8] = getStrInterval(global.getInterval3());
			}
			// Valor para el varboud (longitud-cadena)

			if (global.getInterval4() != null)
			{
				obQueryValue[0][9] = new Long(getNumInterval(global
						.getInterval4()));
				obQueryValue[0][10] = getStrInterval(global.getInterval4());
			}
			// Valor para el varboud (longitud-cadena)
			
			if (global.getInterval5() != null)
			{
				obQueryValue[0][11] = new Long(getNumInterval(global
						.getInterval5()));
				obQueryValue[0][12] = getStrInterval(global.getInterval5());
			}
			//Valor de si tiene intervalos.
			obQueryValue[0][13] = new Long(1);
		}
		return obQueryValue;
	}

	/**
	 * Devuelve la parte numerica del intervalo (todo salvo los dos ultimos
	 * caracteres).
	 */
	public static long getNumInterval(String strInterval)
	{
		// Returns 0 for null or empty input. A one-character string makes substring throw
		// StringIndexOutOfBoundsException, and non-digits before the last two characters make
		// parseLong throw NumberFormatException.
		long lReturn = 0;
		String strNumber = "";
		if (strInterval != null)
		{
			if (strInterval.length() > 0)
			{
				strNumber = strInterval
						.substring(0, strInterval.length() - 2);
				lReturn = Long.parseLong(strNumber);
			}
		}
		return lReturn;

	}

	/**
	 * Devuelve el tipo del intervalo (ultimo caracter).
	 */
	public static String getStrInterval(String strInterval)
	{
		// Returns "" for null or empty input; otherwise only the final character is kept, so the
		// second-to-last character is read by neither helper.
		String strReturn = "";
		if (strInterval != null)
		{
			if (strInterval.length() > 0)
			{
				strReturn = strInterval.substring(strInterval.length() - 1,
						strInterval.length());
			}
		}
		return strReturn;

	}

	/**
	 * Fecha usada en lugar de nulo: 01/01/1900 00:00:00.
	 */
	private static Date getFechaNula()
	{
		// Built in the default time zone from the current time; year, month, day, hour, minute and
		// second are overwritten, while milliseconds are kept.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 1900);
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		Date datFecNula = cal.getTime();
		return datFecNula;

	}

	private static List callQuery(
			ICenmanEmGetGanttDetailDataRequest.Global global, Request request,
			ResourceBundle resourceBundle, Connection conn)
			throws InvalidRequest, SQLException, GcqsQuerySystemException
	{
		Object[][] obQueryValue = prepareArgsQuery(global);
		// Runs the named query CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL with the argument matrix on
		// the caller's connection, inside its open transaction.
		List vecQs = CenManVerifications.callQuerySystem(obQueryValue,
				"CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DETAIL", request,
				resourceBundle, conn);

		return vecQs;
	}

	/**
	 * Used for missing mandatory fields; it rolls back the ExecuteObject before building the
	 * invalid-format error.
	 */
	private static void treatXmlFormatException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException
	{
		String strKEY = _INVALID_XML_FORMAT;
		String strMESSAGE = object.getBundleValue(strKEY);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}

	/**
	 * No ExecuteObject is passed in here, so the message bundle is loaded for the language and
	 * country codes of CenManEmInterfacesDataHelper, and its text is formatted with _INPUT.
	 */
	private static void treatGcGcException(Exception e)
			throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance()
								.getCountryCode()));
		String strKEY = _GCGC_ERROR;
		String strMESSAGE = String_helper.format(bundle.getString(strKEY),
				new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}

	/**
	 * Método protegido que devuelve el Result.
	 * 
	 * @param object
	 *            ExecuteObject
	 * @return Result
	 */
	protected Result getResult(ExecuteObject object)
	{

		// Returns the object stored by executeBusinessImpl, cast to the Gantt detail result type.
		ICenmanEmGetGanttDetailDataResult result = (ICenmanEmGetGanttDetailDataResult) object
				.getBusinessObject();

		return result;
	}

}
