package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.CenBdiBatch;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDateInterval;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiWorksHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseSchedule;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenCronUtils;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * <p>Lanzador de interfaces agrupadas por grupo de ejecución.</p>
 * <p>Las interfaces del mismo grupo se pueden ejecutar secuencialmente o en paralelo.</p>
 * <p>El orden de ejecución se puede determinar con un campo numérico de la tabla CENBDT_INTERFASE_SCHEDULE.</p>
 * <p>De entre un mismo grupo de ejecución se puede lanzar una sola interfaz o todas las del grupo.</p>
 */
public class CenBdiInterfaceScheduler extends CenBdiBatch
{

	/** Código de ejecución programada */
	public static final int SCHEDULED = 0;
	/** Código de ejecución bajo demanda */
	public static final int ON_DEMAND = 1;
	/** Código de resultado con éxito */
	public static final String OK = "OK"; //$NON-NLS-1$
	/** Código de resultado en ejecución */
	public static final String EXECUTING = "EXECUTING"; //$NON-NLS-1$
	/** Código de resultado con errores */
	public static final String NOK = "NOK"; //$NON-NLS-1$
	
	// parámetros
	/** Grupo de ejecución */
	private String execGroup = null;
	/** Código de una interfaz */
	private String codInterfase = null;
	/** Tipo de ejecución: programada o bajo demanda. */
	private int execType = SCHEDULED;
	/** Fecha de inicio para la interfaz a cargar cuando la ejecución no es programada */
	private Date dtRequestDateIni = null;
	/** Fecha de fin para la interfaz a cargar cuando la ejecución no es programada */
	private Date dtRequestDateEnd = null;
	
	// estructuras de datos auxiliares
	/** Interfaces a ejecutar en paralelo */
	private List<CenBdiInterfaceThread> lstInterfacesParallel = new ArrayList<CenBdiInterfaceThread>();
	/** Interfaces a ejecutar secuencialmente, en orden de ejecución */
	private List<CenBdiInterfaceThread> lstInterfacesSequential = new ArrayList<CenBdiInterfaceThread>();


	public CenBdiInterfaceScheduler() 
	{
		setUsage(new String[] {
				"executionGrop [interfaseCode] [processDate]"}); //$NON-NLS-1$
	}

	/**
	 * Método principal de ejecución
	 * @param args parámetros de ejecución
	 */
	public static void main(String[] args)
	{
		CenBdiInterfaceScheduler batch = new CenBdiInterfaceScheduler();
		batch.start(args);
	}
	
	
	/** 
	 * Calcula una fecha de solicitud a partir de una expresión.
	 * La expresión puede ser:
	 * <ul>
	 * <li>Fecha en formato aceptado por el parser de fechas de el sistema</li>
	 * <li>Número positivo: fecha del siguiente periodo de código n respecto a la fecha de proceso</li>
	 * <li>Número negativo: fecha del periodo anterior de código n respecto a la fecha de proceso</li>
	 * <li>Cero: la propia fecha de proceso</li>
	 * <li>Expresión SQL que devuelva una fecha como <code>SELECT SYSDATE FROM DUAL</code></li>
	 * <li>Literales "PROCESS_DATE" y "TIME_ZONE" en la expresión serán reemplazados por la fecha de proceso y la zona horaria activa</li>
	 * </ul>
	 * @param header cabecera con conexión y bundles
	 * @param expression expresión de cálculo
	 * @param processDate fecha de referencia
	 * @param loIdTimeZone código de zona horaria de la entidad o {@code null}
	 * @return fecha solicitud
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 */
	public static Date generateRequestDate(CenRqHeaderData header, String expression, Date processDate, Long loIdTimeZone) 
			throws CenBusinessRuleException, SQLException 
	{
		Date date = null;
		// A missing zone id becomes -1. The default zone is then kept, and -1 is what replaces
		// TIME_ZONE in SQL expressions.
		long lIdTimeZone = (loIdTimeZone == null) ? -1 : loIdTimeZone.longValue();
		TimeZone timezone = TimeZone.getDefault();

		// solo se calcula si el parámetro está informado
		if (expression != null && !"".equals(expression))
		{
			if (lIdTimeZone > 0)
				timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);

			// The order matters. A string the date parser accepts is taken as a date and is never
			// read as a period code or as SQL. Only what fails both earlier forms reaches the
			// database.
			date = applyDateExpression(expression,timezone);

			if (date == null)
				date = applyPeriodExpression(header, expression, processDate, timezone);

			if (date == null)
				date = applySQLExpression(header, expression, processDate, lIdTimeZone);
		}
		return date;
	}
	
	/**
	 * Marca el inicio de la ejecución de la interfaz. Si la ejecución es programada se marca
	 * el resultado como en ejecución, se guarda la fecha de ejecución actual y se calcula la
	 * próxima fecha de ejecución según la programación.
	 *
	 * @param header cabecera con conexión y bundles
	 * @param execType tipo de ejecución: programada / bajo demanda
	 * @param pSchedule datos de configuración de la interfaz
	 * @return fecha de ejecución actual
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static Date updateStatusStart(CenRqHeaderData header, int execType, 
			CenbdtInterfaseSchedule pSchedule)
			throws SQLException, GcgcCorruptedRegisterException
	{
		Date dtCurrentExecDate = null;
		if (execType == SCHEDULED)
		{
			// The planned time, not the wall clock, becomes the current execution date. The next
			// run is computed from it, so after a long stop the new next time can still be before
			// the process date and run again at the next launch.
			dtCurrentExecDate = pSchedule.getNextExecTs();
			pSchedule.setLastExecResult(EXECUTING);
			pSchedule.setLastExecTs(new Timestamp(dtCurrentExecDate.getTime()));
			pSchedule.setNextExecTs(new Timestamp(
					CenCronUtils.getNextRun(pSchedule.getSchedule(), dtCurrentExecDate, true).getTime()));

			// Actualiza registro en tabla CENBDT_INTERFASE_SCHEDULE
			pSchedule.update(header.getConn());
			// Committed at once, so EXECUTING is stored before the interface itself starts
			// working.
			header.getConn().commit();
		}
		else
		{
			// On-demand runs read the stored next time without changing the row. This may be null,
			// since only scheduled entries are filtered on it.
			dtCurrentExecDate = pSchedule.getNextExecTs();
		}

		return dtCurrentExecDate;
	}
	
	public static void updateStatusReqDates(CenRqHeaderData header, int execType, 
			CenbdtInterfaseSchedule pSchedule, 
			Date dtRequestDateIni, Date dtRequestDateEnd)
			throws SQLException, GcgcCorruptedRegisterException
	{
		// Only scheduled runs record request dates. A null date clears the column instead of
		// keeping the old value.
		if (execType == SCHEDULED)
		{
			// Actualiza fechas de solicitud
			if (dtRequestDateIni == null)
				pSchedule.setNullLastReqDateIniTs();
			else
				pSchedule.setLastReqDateIniTs(new Timestamp(dtRequestDateIni.getTime()));
			if (dtRequestDateEnd == null)
				pSchedule.setNullLastReqDateEndTs();
			else
				pSchedule.setLastReqDateEndTs(new Timestamp(dtRequestDateEnd.getTime()));

			// Actualiza registro en tabla CENBDT_INTERFASE_SCHEDULE
			pSchedule.update(header.getConn());
			header.getConn().commit();
		}
	}
	
	public static void updateStatusEnd(CenRqHeaderData header, int execType, 
			CenbdtInterfaseSchedule pSchedule, String status)
			throws SQLException, GcgcCorruptedRegisterException
	{
		// Only scheduled runs record the final result, so an on-demand run leaves the last result
		// as it was.
		if (execType == SCHEDULED)
		{
			pSchedule.setLastExecResult(status);

			// Actualiza registro en tabla CENBDT_INTERFASE_SCHEDULE
			pSchedule.update(header.getConn());
			header.getConn().commit();
		}
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.CenBdiBatch#execute(java.lang.String[])
	 */
	@Override
	protected void execute(String[] args) throws CenBusinessRuleException
	{
		List<CenbdtInterfaseSchedule> lstSchedules = null;
		
		Log.getInstance().detail("Executing group " + execGroup + ", interface/s " + String_helper.nvl(codInterfase, "all"));
		
		// Carga de tabla CENBDT_INTERFASE_SCHEDULE
		lstSchedules = readConfigTable();
		
		// Se preparan las interfaces a cargar
		for(CenbdtInterfaseSchedule pSchedule: lstSchedules)
		{	
			if (hasToExecute(pSchedule))
			{
				// A null or non-negative EXEC_ORDER goes to the sequential list, which keeps the
				// EXEC_ORDER sort of the query. A negative one goes to the parallel list.
				if (pSchedule.isNullExecOrder() || pSchedule.getExecOrder() >= 0)
					lstInterfacesSequential.add(new CenBdiInterfaceThread(pSchedule, execType, dtRequestDateIni, dtRequestDateEnd));
				else
					lstInterfacesParallel.add(new CenBdiInterfaceThread(pSchedule, execType, dtRequestDateIni, dtRequestDateEnd));
			}
		}

		// -Bloque secuencial-
		launchSequential();

		// -Bloque de hilos-
		launchParallel();
		
		// Análisis de errores de las interfaces secuenciales y paralelas
		analyzeErrors();
	}

	@Override
	protected boolean processArguments(String[] args) throws CenBusinessRuleException
	{
		// El primer argumento siempre es el grupo de ejecución
		boolean valid = true;
		Date dtDate = null;

		if (args.length > 0)
		{

			execGroup = args[0];
			// The execution group also serves as the process code.
			setProcessCode(execGroup);

			// Only arguments 1 and 2 are read. Each is a date if the formatter accepts it,
			// otherwise an interface code. The first date is the start, the second the end, and
			// any date switches to on-demand. Example: group, code, date gives a code filter, a
			// start date only, and ON_DEMAND.
			for(int i=1; i<Math.min(args.length, 3); i++)
			{
				try
				{
					dtDate = dtFormatter.parse(args[i]);
					if (dtRequestDateIni == null)
						dtRequestDateIni = dtDate;
					else if (dtRequestDateEnd == null)
						dtRequestDateEnd = dtDate;
					execType = ON_DEMAND;
				}
				catch(Exception e)
				{
					// Any parse failure makes the argument the interface code. If both arguments
					// fail, the second one wins.
					codInterfase = args[i];
				}
			}
		}
		else valid = false;
		return valid;
	}

	/**
	 * Carga las interfaces del grupo en orden de ejecución.
	 * @return lista de interfaces ordenadas
	 * @throws CenBusinessRuleException
	 */
	private List<CenbdtInterfaseSchedule> readConfigTable()
			throws CenBusinessRuleException
	{

		List<CenbdtInterfaseSchedule> lstInterfaseSchedule = null;
		StringBuffer sbWhere = new StringBuffer(60);
		try {

			// Las comillas simples se duplican para que los valores queden dentro del literal SQL
			sbWhere.append("EXEC_GROUP = '"); //$NON-NLS-1$
			sbWhere.append(String.valueOf(execGroup).replace("'", "''"));
			sbWhere.append("' "); //$NON-NLS-1$
			if (codInterfase != null)
			{
				sbWhere.append(" AND COD_INTERFASE = '"); //$NON-NLS-1$
				sbWhere.append(codInterfase.replace("'", "''"));
				sbWhere.append("' "); //$NON-NLS-1$
			}
			sbWhere.append(" AND ACTIVE = 1"); //$NON-NLS-1$

			Log.getInstance().detail("Reading configuration from CENBDT_INTERFASE_SCHEDULE " + sbWhere.toString()); //$NON-NLS-1$
			// The EXEC_ORDER sort here fixes the order of the sequential launch.
			lstInterfaseSchedule = CenbdtInterfaseSchedule.search(header.getConn(), sbWhere
					.toString(), "EXEC_ORDER"); //$NON-NLS-1$
			
			Log.getInstance().detail(lstInterfaseSchedule.size() + " registers read"); //$NON-NLS-1$
		} catch (SQLException e) {
			
			Object[] errArg = new Object[] {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, "ErrorWhileOperatingDatabase",
					((CenBdiResourceBundle)header.getErrBundle()).getString (
							"ErrorWhileOperatingDatabase", errArg));
			
		}

		return lstInterfaseSchedule;
		
	}

	/**
	 * Devuelve true si la entrada de configuración debe ser ejecutada en este momento.
	 * @param pSchedule configuración
	 * @return true si se debe ejecutar
	 */
	private boolean hasToExecute(CenbdtInterfaseSchedule pSchedule) 
	{

		boolean execute = false;
		if (pSchedule.getActive())
		{
			
			if ((execType == ON_DEMAND || (execType == SCHEDULED && isTimeToExecute(pSchedule))))
				execute = true;
			else
			{
				Log.getInstance().detail(
					"Schedule not to be executed yet " + printSchedule(pSchedule)); //$NON-NLS-1$
			}			
		}
		else
		{
			Log.getInstance().detail(
				"Schedule inactive " + printSchedule(pSchedule)); //$NON-NLS-1$
		}
		return execute;
	}
	
	private boolean isTimeToExecute(CenbdtInterfaseSchedule pSchedule)
	{
		// A null next time never runs on schedule, and a next time equal to the process date waits
		// for a later launch.
		return (!pSchedule.isNullNextExecTs() &&
				pSchedule.getNextExecTs().getTime() < dtProcessDate.getTime());
	}
		
	private void launchSequential()
	{
		if (!lstInterfacesSequential.isEmpty())
		{
			for (CenBdiInterfaceThread pInterfThread : lstInterfacesSequential)
			{
				Log.getInstance().detail("Launch sequential " + pInterfThread.toString());
				// run() is called directly on this thread, so each interface ends before the next
				// begins. Failures are kept on the thread object for analyzeErrors.
				pInterfThread.run();
			}
		}
	}
	
	private void launchParallel()
			throws CenBusinessRuleException
	{
		if (!lstInterfacesParallel.isEmpty())
		{
			List<CenBdiWorksHelper.WorkData> lstWorks = new ArrayList<CenBdiWorksHelper.WorkData>(lstInterfacesParallel.size());
			
			for (CenBdiInterfaceThread pInterfThread : lstInterfacesParallel)
			{
				Log.getInstance().detail("Launch parallel " + pInterfThread.toString());
				// Each parallel work carries the timeout configured on its own schedule row.
				lstWorks.add(new CenBdiWorksHelper.WorkData(pInterfThread, pInterfThread.getSchedule().getExecTimeout()));
			}	

			CenBdiWorksHelper.launchWorks(header, lstWorks);
			
			// Espera de un segundo tras lanzar los trabajos
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				// Interruption is only logged, so error analysis still runs.
				Log.getInstance().warning(e.toString());
			}
		}
	}
	
	
	/**
	 * Calcula la fecha de solicitud sabiendo que el parámetro es una fecha.
	 * @param expression expresión de cálculo de la fecha
	 * @param timezone zona horaria
	 * @return fecha solicitud o {@code null} si la expresión no es una fecha
	 */
	private static Date applyDateExpression(String expression, TimeZone timezone)
	{
		return CenDatesHelper.parseMultiFormats(expression, timezone);
	}

	
	/**
	 * Calcula la fecha de solicitud como la fecha del periodo siguiente o anterior a la fecha de proceso.
	 * @param header cabecera con conexión y bundles
	 * @param expression expresión de cálculo de la fecha
	 * @param processDate fecha de referencia
	 * @param timezone zona horaria de la entidad
	 * @return fecha de solicitud o {@code null} si la expresión no es numérica
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 */
	private static Date applyPeriodExpression(CenRqHeaderData header, String expression, Date processDate, TimeZone timezone)
			throws CenBusinessRuleException, SQLException
	{
		Date date = null;
		long lCodPeriod = 0;
		
		try
		{
			// Example: "0" copies the process date, "3" gives the next period of code 3, "-3" the
			// previous one. Non-numeric text returns null and falls through to SQL.
			lCodPeriod = Long.parseLong(expression);
			if (lCodPeriod > 0)
				date = CenBdiPeriodicitiesManagement.getNextPeriodDate(header.getConn(), processDate, Math.abs(lCodPeriod), timezone, false);
			else if (lCodPeriod < 0)
				date = CenBdiPeriodicitiesManagement.getPreviousPeriodDate(header.getConn(), processDate, Math.abs(lCodPeriod), timezone, false);
			else
				date = new Date(processDate.getTime());
			
		}
		catch(NumberFormatException e)
		{
			date = null;
		}
		return date;
	}

	private static Date applySQLExpression(CenRqHeaderData header, String expression, Date processDate, long lIdTimeZone)
	{
		Date date = null;
		String sqlExpression = null;
		
		// se resuelve como fecha sql
		sqlExpression = expression
				.replaceAll("PROCESS_DATE", CenBdmDateInterval.getDateSql(processDate)) //$NON-NLS-1$
				.replaceAll("TIME_ZONE", String.valueOf(lIdTimeZone)); //$NON-NLS-1$
		
		date = CenBdiDateFunctionsHelper.obtainDateInFormula(sqlExpression, 
				new java.sql.Timestamp(processDate.getTime()), header.getConn(), 
				header.getErrBundle());
		return date;
	}		

	
	/**
	 * Resume los errores producidos por las interfaces secuenciales y paralelas.
	 * @throws CenBusinessRuleException si alguna interfaz ha terminado con error
	 */
	private void analyzeErrors()
			throws CenBusinessRuleException
	{
		StringBuffer sbErrors = new StringBuffer();
		Exception exInterf = null;
		// Starts at the largest int and keeps the smallest status among failed interfaces.
		// Example: statuses 3 and 1 give 1. It is applied only when at least one error exists.
		int exitStatus = Integer.MAX_VALUE;
		
		// Análisis de errores secuenciales
		for (CenBdiInterfaceThread pInterfThread : lstInterfacesSequential)
		{
			exInterf = pInterfThread.getException();
			if (exInterf != null)
			{
				// Each failure adds one line, prefixed with its interface code, sequential ones
				// first.
				sbErrors.append('\n');
				sbErrors.append(pInterfThread.getCodInterfase());
				sbErrors.append(": ");
				sbErrors.append(Exception_helper.getDetailedMessage(exInterf));
				exitStatus = Math.min(exitStatus, Exception_helper.getExitStatus(exInterf));
			}
		}

		for (CenBdiInterfaceThread pInterfThread : lstInterfacesParallel)
		{
			exInterf = pInterfThread.getException();
			if (exInterf != null)
			{
				sbErrors.append('\n');
				sbErrors.append(pInterfThread.getCodInterfase());
				sbErrors.append(": ");
				sbErrors.append(Exception_helper.getDetailedMessage(exInterf));
				exitStatus = Math.min(exitStatus, Exception_helper.getExitStatus(exInterf));
			}
		}

		// Lanzamiento de la excepción detallada
		if (sbErrors.length() > 0)
		{
			Object arguments[] = new Object[] {sbErrors.toString()};
			CenBusinessRuleException e = new CenBusinessRuleException(-100, "ProcessErrors", //$NON-NLS-1$
					header.getErrBundleString("ProcessErrors", arguments)); //$NON-NLS-1$
			e.setExitStatus(exitStatus);
			throw e;
		}
	}
		

	private String printSchedule(CenbdtInterfaseSchedule pSchedule)
	{
		// Used only for log lines. Null additional params print as empty.
		return "{ group: " + pSchedule.getExecGroup() + ", interfase: " + pSchedule.getCodInterfase() + ", params: " + String_helper.nullToEmpty(pSchedule.getAdditionalParams()) + ", next: " + pSchedule.getNextExecTs() + '}'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
