package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CheckProcess;
import com.cydenex.ocen.bdi.comun.domain.CheckProcessThread;
import com.cydenex.ocen.bdi.persistence.CenbdtCheckProcess;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkManager;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Class to launch the processes registered in the CENBDT_CHECK_PROCESS table. These
 * processes run asynchronously on threads of the WorkManager.
 */
public class CheckProcessHelper {
	
	/**
	 * These static fields are set at the start of each processPending run and read later by the
	 * helpers. minInterval must be assigned before applySchedule runs.
	 */
	private static long schedWait = 0;
	
	private static final long POOLING_TIME = 500L;
	
	private static int[] minInterval = null;
	
	private static boolean adjustHour = false;
	
	private static final String COMILLA ="'";
	private static final String SEPARATOR =",";

	public static final String PUNTUAL ="PUNTUAL";
	public static final String FECHA ="FECHA";
	public static final String PERIODICO = "PERIODICO";
	
	/**
	 * Method that finds the active processes marked as web (or not web if
	 * web is false), applies their schedule and launches one thread per
	 * runnable process or group of processes.
	 * If the Check Process must be executed in different minutes in the current hour, then
	 * also there will be a different thread for each minute.
	 * @param web True if searching for processes marked as web, false for not web
	 * @param user Only processes of this user
	 * @throws Exception 
	 */
	public static void processPending(Boolean web, String user) throws Exception {
		Pool dbPool= null;
		Connection conn = null;
		IWorkManager workManager =null;
		IWorkItem submittedWorkItem= null;
		Collection waitedWorks = new ArrayList();
		long lMaxWaitTime = -1;
		boolean bWorksFinished = false;
		List<CenbdtCheckProcess> lstCheckProcess = null;
		List<CheckProcessBean> lstCheckProcessBean = null;
		CheckProcessBean prcBean = null;
		CheckProcessBean prcBeanToLaunch = null;
		Calendar calBatchDate = Calendar.getInstance();
		
		Log.getInstance().detail("Execution date: " + CenDatesHelper.format(calBatchDate.getTime()));
		try {
			// If the constant cannot be read, schedWait keeps its previous value, which is 0 on
			// the first run.
			schedWait = CenBdiShared.getCteWaitThread();
			
		} catch (CenBusinessRuleException e) {
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
		}
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenbdi", new CheckProcess().getClass().getName());
			conn.setAutoCommit(false);

			//Consulta de los procesos
			lstCheckProcess = queryProcesses(conn, web, user, calBatchDate);
			
			//Intérvalo de minutos que se recuperan para calcular las planificaciones periódicas
			minInterval = getMinInterval(conn, calBatchDate);
			
			//Application of the schedule
			lstCheckProcessBean = applySchedule(conn, web, calBatchDate, lstCheckProcess);
			
			Log.getInstance().detail("Recuperados " + lstCheckProcess.size() + " procesos activos, " +
					lstCheckProcessBean.size() + " programados para esta ejecución.");
			
			//Launching the threads
			if(lstCheckProcessBean != null && !lstCheckProcessBean.isEmpty()) {
				
				Log.getInstance().trace("Launching all threads...");
				workManager =  WorkManagerHelper.getWorkManagerFactory().getWorkManager(CenBdiShared.getCteWorkManager());
				for(int i=0; i<lstCheckProcessBean.size();i++) {
					prcBean = lstCheckProcessBean.get(i);
					List<CenbdtCheckProcess> lstProcesses = new ArrayList<CenbdtCheckProcess>();
					lstProcesses.add(prcBean.getProcess());
										
					//Procesos agrupados
					if(!prcBean.getProcess().isNullAgrupado()) {
						CenbdtCheckProcess nextProcess = null;
						boolean seguir = Boolean.TRUE;
						
						// Grouped processes are merged only while they stay adjacent, which the
						// ORDER BY AGRUPADO, ID_CHECK_PROCESS in queryProcesses ensures. Advancing
						// i also moves the outer loop, so each member is launched once, inside the
						// group's thread. The group uses the scheduled minutes of its first bean
						// only.
						while(i+1 < lstCheckProcessBean.size() && seguir) {
							nextProcess = lstCheckProcessBean.get(i+1).getProcess();
							
							if(nextProcess != null && !nextProcess.isNullAgrupado() &&
							   nextProcess.getAgrupado() == prcBean.getProcess().getAgrupado()) {
								lstProcesses.add(nextProcess);
								i++;
							}else {
								seguir = Boolean.FALSE;
							}
						}
					}
					
					// With no minutes, one thread is launched right away with no start time.
					// Otherwise one thread is launched per minute, each with its own start time.
					if(prcBean.getSchedMinutes().isEmpty()) {
						prcBeanToLaunch = new CheckProcessBean(lstProcesses);
						submittedWorkItem = launchThreadWorkM(workManager, prcBeanToLaunch);
						waitedWorks.add(submittedWorkItem);
					}
					else {
						//Lanzar un hilo por cada trabajo por hora por minuto	
						for(Integer iMin : prcBean.getSchedMinutes()) {
							prcBeanToLaunch = new CheckProcessBean(lstProcesses);
							prcBeanToLaunch.setStartExeTime(getExeTime(calBatchDate, iMin));
							
							//Si es periódico, actualizar la última fecha de ejecución
							updateUltimaEjec(conn, prcBeanToLaunch);
							
							submittedWorkItem = launchThreadWorkM(workManager, prcBeanToLaunch);
							waitedWorks.add(submittedWorkItem);
						}
					}
				}
				Log.getInstance().trace("Threads launched");
			
				//Liberar la conexión antes de esperar a que terminen los hilos
				if(conn != null) {
					dbPool.freeConnection("dbcenbdi", new CheckProcess().getClass().getName(), conn);
					conn = null;
				}
				
				//Esperamos a que todo lo lanzado concluya
				lMaxWaitTime = getMaxWaitTime();
				long lIniWait = System.currentTimeMillis();
				long lElapsedTime = 0;
				// Polling happens in 500 ms slices until every work item ends or the maximum wait
				// passes. Long.MAX_VALUE means waiting with no practical limit.
				while(!bWorksFinished && lElapsedTime < lMaxWaitTime) {
					bWorksFinished = workManager.waitForAll(waitedWorks, POOLING_TIME);
					lElapsedTime = System.currentTimeMillis()-lIniWait;
				}
				if(!bWorksFinished) {
					Log.getInstance().trace("Threads finished with timeout");
					Log.getInstance().detail("Se ha alcanzado el tiempo máximo de espera para que finalicen los procesos: " +
					lMaxWaitTime);
					// This is thrown while threads may still be running.
					throw new CenBusinessRuleException(-100, "MaximumTimeExceeded", 
							CenRqHeaderHelper.getBundleBDI().getString("MaximumTimeExceeded"));
				}
				Log.getInstance().trace("Threads finished");
			}
		}finally {
			if (conn != null) {
				try {
					// Schedule updates are already committed, so this rollback discards only
					// uncommitted work.
					conn.rollback();
				} catch (Exception e) {
					CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e), true);
				}				
				dbPool.freeConnection("dbcenbdi", new CheckProcess().getClass().getName(), conn);
			}
		}
	}
	
	/**
	 * Realiza la consulta a la tabla de procesos para recuperar todos aquellos
	 * activos que cumplen las condiciones recibidas.
	 * @param conn Conexión a la base de datos
	 * @param web true si son web, false si no lo son
	 * @param user Usuario que ejecuta los procesos
	 * @param calBatchDate Fecha de ejecución
	 * @return Lista de procesos activos para este nodo y esta hora
	 * @throws UnknownHostException
	 * @throws SQLException
	 */
	private static List<CenbdtCheckProcess> queryProcesses(Connection conn, Boolean web, String user, 
			Calendar calBatchDate) throws UnknownHostException, SQLException{
		String nodo = null;
		List<CenbdtCheckProcess> lstCheckProcess = null;
		StringBuffer strWhere = new StringBuffer(53);
		
		//Construction of where
		strWhere.append("ACTIVO = 1 AND WEB = ");
		// A null web throws NullPointerException on unboxing.
		strWhere.append(web.booleanValue() ? "1" : "0");
		
		if(user != null && !user.equals("")) {
			strWhere.append(" AND USUARIO = "); 
			strWhere.append(CheckProcessHelper.COMILLA);
			// Single quotes are doubled so the user stays inside the SQL literal.
			strWhere.append(user.replace("'", "''"));
			strWhere.append(CheckProcessHelper.COMILLA);
		}
		nodo = InetAddress.getLocalHost().getHostName();
		if(nodo != null && !nodo.equals("")) {
			strWhere.append(" AND (NODO IS NULL OR NODO = "); 
			strWhere.append(CheckProcessHelper.COMILLA);
			strWhere.append(nodo);
			strWhere.append(CheckProcessHelper.COMILLA);
			strWhere.append(')');
		}
			
		// A null HORA makes the process a candidate at every hour.
		strWhere.append(" AND (HORA IS NULL OR HORA = "); 
		strWhere.append(calBatchDate.get(Calendar.HOUR_OF_DAY));
		strWhere.append(')');
			
		//Construction of order by
		String strOrder = "AGRUPADO, ID_CHECK_PROCESS";
		
		//Ejecución de la consulta
		Log.getInstance().trace("Consulta: SELECT * FROM CENBDT_CHECK_PROCESS WHERE " + strWhere);
		lstCheckProcess = CenbdtCheckProcess.search(conn, strWhere.toString(), strOrder);
		
		return lstCheckProcess;
	}
	
	/**
	 * Selects the processes to run in this execution according to their schedule type
	 * and updates their last execution date (deactivating the one-shot ones).
	 * @param conn Database connection
	 * @param web true for web execution
	 * @param calBatchDate Execution date
	 * @param listCheckProcess Candidate processes
	 * @return Processes scheduled for this execution
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static List<CheckProcessBean> applySchedule(Connection conn, Boolean web, Calendar calBatchDate,
			List<CenbdtCheckProcess> listCheckProcess) throws SQLException, GcgcCorruptedRegisterException {
		List<CheckProcessBean> lstScheduled = new ArrayList<CheckProcessBean>();
		List<Integer> lstSchedMinutes = null;
		boolean bDisable = false;
		boolean bApply = false;
		String szType = null;
		Timestamp tsScheduledDate = null;
		CheckProcessBean prcBean = null;
		
		for(CenbdtCheckProcess process: listCheckProcess) {
			bDisable = false;
			bApply = false;
			
			if(!web && !process.getWeb()) {
				bDisable = false;
				lstSchedMinutes = new ArrayList<Integer>();
				szType = process.getProgTipo();
				
				if (CheckProcessHelper.FECHA.equals(szType)){
					tsScheduledDate = process.getProgFechaTs();
					// A FECHA process runs once its date is reached and is then deactivated. A
					// null date never runs.
					if(tsScheduledDate != null && tsScheduledDate.getTime() <= calBatchDate.getTimeInMillis()) {
						prcBean = new CheckProcessBean(process);
						lstScheduled.add(prcBean);
						
						bApply = true;
						bDisable = true;
					}
				}else if (CheckProcessHelper.PERIODICO.equals(szType)) {
					if(scheduleMatches(conn, calBatchDate, process, lstSchedMinutes)) {
						prcBean = new CheckProcessBean(process);
						prcBean.setSchedMinutes(lstSchedMinutes);
						lstScheduled.add(prcBean);
						
						bApply = true;
						bDisable = false;
					}
				}else { // default puntual
					prcBean = new CheckProcessBean(process);
					lstScheduled.add(prcBean);
					
					bApply = true;
					bDisable = true;
				}
			} else { // ejecución web o proceso web: se lanza siempre sin planificación
				prcBean = new CheckProcessBean(process);
				lstScheduled.add(prcBean);
				
				bApply = true;
				bDisable = false;
			}
	
			if(bApply) {
				if(bDisable) {
					process.setActivo(Boolean.FALSE);
				}
				process.setUltimaEjecTs(new java.sql.Timestamp(calBatchDate.getTimeInMillis()));
				// Each process is committed on its own, so its update persists even if a later
				// process fails.
				process.update(conn);
				conn.commit();
			}
			
		}
		return lstScheduled;
	}
	
	/**
	 * Checks whether a periodic process matches the execution date and fills
	 * the list with the minutes it has to run in.
	 * @param conn Database connection
	 * @param calBatchDate Execution date
	 * @param process Periodic process
	 * @param lstSchedMinutes Output list of scheduled minutes
	 * @return true if the schedule matches
	 */
	private static boolean scheduleMatches(Connection conn, Calendar calBatchDate, CenbdtCheckProcess process,
			List<Integer> lstSchedMinutes) {
		boolean bMatches = true;
		String szSchedField = null;
		int iExeValue = -1;
		
		//Try for the months (from 1 to 12)
		if(bMatches) {
			szSchedField = process.getProgMeses();
			// A null, blank or "*" field matches any value.
			if(szSchedField != null && !"".equals(szSchedField.trim()) &&
					!"*".equals(szSchedField.trim())) {
				// Calendar.MONTH is zero-based. Adding 1 makes January 1.
				iExeValue = calBatchDate.get(Calendar.MONTH)+1;
				bMatches = String_helper.stringListContainsInt(szSchedField, SEPARATOR, iExeValue);
			}
		}
		
		//Try for the week day (from 0 to 6)
		if(bMatches) {
			szSchedField = process.getProgDiasSem();
			if(szSchedField != null && !"".equals(szSchedField.trim()) &&
					!"*".equals(szSchedField.trim())) {
				// DAY_OF_WEEK gives Sunday as 1. Subtracting 1 makes Sunday 0 and Saturday 6.
				iExeValue = calBatchDate.get(Calendar.DAY_OF_WEEK)-1;
				bMatches = String_helper.stringListContainsInt(szSchedField, SEPARATOR, iExeValue);
			}
		}
		
		//Try for the month days (from 1 to the last month day)
		if(bMatches) {
			szSchedField = process.getProgDiasMes();
			if(szSchedField != null && !"".equals(szSchedField.trim()) &&
					!"*".equals(szSchedField.trim())) {
				iExeValue = calBatchDate.get(Calendar.DAY_OF_MONTH);
				bMatches = String_helper.stringListContainsInt(szSchedField, SEPARATOR, iExeValue);
			}
		}
		
		//Try for the hours (from 0 to 23)
		if(bMatches) {
			szSchedField = process.getProgHoras();
			if(szSchedField != null && !"".equals(szSchedField.trim()) &&
					!"*".equals(szSchedField.trim())) {
				iExeValue = calBatchDate.get(Calendar.HOUR_OF_DAY);
				bMatches = String_helper.stringListContainsInt(szSchedField, SEPARATOR, iExeValue);
			}
		}
		
		//Try for the minutes
		if(bMatches) {
			szSchedField = process.getProgMins();
			if(szSchedField != null && !"".equals(szSchedField.trim()) &&
					!"*".equals(szSchedField.trim())) {
				// A process with a minutes field runs only when at least one listed minute falls
				// inside the current window.
				lstSchedMinutes.clear();
				lstSchedMinutes.addAll(getSchedMinutes(conn, calBatchDate, szSchedField));
				bMatches = !lstSchedMinutes.isEmpty();
			}
		}
		
		return bMatches;
	}
	
	/**
	 * Returns the scheduled minutes that fall inside the current minutes interval.
	 * @param conn Database connection
	 * @param calBatchDate Execution date
	 * @param szSchedField Comma separated list of minutes
	 * @return Minutes to run in
	 */
	private static List<Integer> getSchedMinutes(Connection conn, Calendar calBatchDate, String szSchedField){
		List<Integer> lstSchedMinutes = new ArrayList<Integer>();
		String[] aMinutes = null;
		int iIniMinute = minInterval[0];
		int iFinalMinute = minInterval[1];
		int iMin = -1;
		
		aMinutes = szSchedField.split(SEPARATOR);
		for(String szMin: aMinutes) {
			try {
				// Entries that are not numbers are skipped.
				iMin = Integer.valueOf(szMin.trim());
				
				//Si lo que hay se encuentra entre los minutos aceptados lo añadimos
				//Caso normal: el intervalo está situado en la misma hora
				//Caso extraño: el intervalo especificado abarca dos horas
				if((iIniMinute <= iFinalMinute && iMin >= iIniMinute && iMin < iFinalMinute) ||
				   (iIniMinute > iFinalMinute && (iMin >= iIniMinute || iMin < iFinalMinute))){
					lstSchedMinutes.add(iMin);
				}
				
			}catch(NumberFormatException e) {
				//Si no es un número, se ignora
				iMin = 0;
			}
		}
		
		return lstSchedMinutes;
	}
	
	/**
	 * Devuelve la fecha/hora de ejecución que tendrá el proceso,
	 * con el minuto en el que debe ejecutarse.
	 * @param calBatchDate Calendario con la fecha real de ejecución
	 * @param iSheduledMin Minuto en el que se tiene que ejecutar
	 * @return Fecha con la hora real de ejecución
	 */
	private static Date getExeTime(Calendar calBatchDate, Integer iSheduledMin) {
		int iBatchMin = 0;
		Calendar calExeTime = Calendar.getInstance();
		calExeTime.setTime(calBatchDate.getTime());
		calExeTime.set(Calendar.SECOND, 0);
		calExeTime.set(Calendar.MILLISECOND, 0);
		iBatchMin = calBatchDate.get(Calendar.MINUTE);
		
		// With adjustHour set (the window starts in earlier periods), the minute is set inside the
		// current hour, or the previous one for minutes of a window that starts in the previous
		// hour, so the time can fall before the batch time.
		if(adjustHour) {
			calExeTime.set(Calendar.MINUTE, iSheduledMin);
			if(minInterval[0] > iBatchMin && iSheduledMin >= minInterval[0]) {
				calExeTime.add(Calendar.HOUR_OF_DAY, -1);
			}
		}else {
			//Aplicamos los minutos
			if(iBatchMin < iSheduledMin) {
				calExeTime.add(Calendar.MINUTE, iSheduledMin - iBatchMin);
			}else {
				if(iBatchMin > iSheduledMin) {
					calExeTime.add(Calendar.MINUTE, iSheduledMin + (60 - iBatchMin));
				}
			}
			
			//Igual a la hora de ejecución del batch
		}
		return calExeTime.getTime();
	}
	
	
	private static void updateUltimaEjec(Connection conn, CheckProcessBean prcBean) throws SQLException, GcgcCorruptedRegisterException {
		for(CenbdtCheckProcess process: prcBean.getProcesses()) {
			process.setUltimaEjecTs(new java.sql.Timestamp(prcBean.getStartExeTime().getTime()));
			process.update(conn);
			conn.commit();
		}
		
	}
	
	private static long getMaxWaitTime() {
		long lMaxWaitTime = -1;
		try{
			lMaxWaitTime = Long.parseLong(CenBdiShared.getCteValueWithOutException("BDI_ChkPrMaxWaitTime"));
			
		}catch(NumberFormatException e) {
			// A value that cannot be parsed, or a negative one, means waiting without limit.
			lMaxWaitTime = Long.MAX_VALUE;
		}		
		if(lMaxWaitTime < 0) {
			lMaxWaitTime = Long.MAX_VALUE;
			Log.getInstance().trace("WAIT INDEFINITE");
		}else {
			Log.getInstance().trace("WAIT " + lMaxWaitTime + " MS");
		}
		return lMaxWaitTime;
	}
	
	private static int[] getMinInterval(Connection conn, Calendar calBatchDate) {
		int[] iPeriodsForMinInterval = null;
		int[] iMinInterval = {0, 60};
		Date dtIniDate = null;
		Date dtFinalDate = null;
		int iIniMinute = 0;
		int iFinalMinute = 0;
		Calendar calAux = Calendar.getInstance();
		
		try {
			// The constant holds "offset,length" in periods. The window's minutes are taken from
			// the start date and from the start date plus the length.
			iPeriodsForMinInterval = String_helper.splitInt(CenBdiShared.getCteValue("BDI_ChkPrPeriodsForMinInterval"), SEPARATOR);
			if(iPeriodsForMinInterval[0] >= 0) {
				dtIniDate = CenBdiPeriodicitiesManagement.getNextPeriodDate(conn, calBatchDate.getTime(), iPeriodsForMinInterval[0]);
				adjustHour = false;
			}else {
				// A negative first value counts periods back from the batch date. This is what
				// turns on adjustHour for getExeTime.
				dtIniDate = CenBdiPeriodicitiesManagement.getPreviousPeriodDate(conn, calBatchDate.getTime(), -iPeriodsForMinInterval[0]);
				adjustHour = true;
			}
			calAux.setTime(dtIniDate);
			iIniMinute = calAux.get(Calendar.MINUTE);
			
			dtFinalDate = CenBdiPeriodicitiesManagement.addPeriodDate(conn, dtIniDate, iPeriodsForMinInterval[1]);
			calAux.setTime(dtFinalDate);
			iFinalMinute = calAux.get(Calendar.MINUTE);
			
			iMinInterval[0] = iIniMinute;
			iMinInterval[1] = iFinalMinute;
		}catch(Exception e) {
			Log.getInstance().error("Error getting minutes interval: " +  Exception_helper.getStackTrace(e));
		}
		Log.getInstance().detail("Minutes interval: [" + iMinInterval[0] + "," + iMinInterval[1] + ")");
		return iMinInterval;
	}
	
	/**
	 * Method that launches the process thread using a workmanager.
	 * @param workManager WorkManager
	 * @param checkProcessBean Process DTO(s)
	 * @return The submitted work item
	 * @throws WorkException
	 * @throws InterruptedException
	 */
	private static IWorkItem launchThreadWorkM(IWorkManager workManager, CheckProcessBean checkProcessBean)
			throws WorkException, InterruptedException {
		IWorkItem submittedWorkItem = null;
		CheckProcessThread pThread =null;
	
		pThread = new CheckProcessThread(checkProcessBean);
		submittedWorkItem = workManager.schedule(pThread);
		// Pausing after each submission spaces the launches by schedWait milliseconds.
		Thread.sleep(schedWait);
		return submittedWorkItem;
	}
	
}
