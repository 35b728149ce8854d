package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetDates;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase auxiliar para calcular las fechas de generación de los diferentes tipos de acción de mantenimiento
 */


public class CenManEmCalcSimDatesHelper {

	/**
	 * Static state is shared by all callers of this class and is only valid after
	 * getNextGenerationDatesPM has set it.
	 */
	private static String strTypeWo;
	private static String strTypePm;
	private static String strRelationTypeHierarchical;
	private static String strRelationTypeAssociated;
	private static String strRelationTypeRelated;
	
	//Cada cuantas filas se hace el commit
	private static long lRegsCommit;
	
	private static final String CLASS_NAME = "CenManEmCalcSimDatesHelper";
	
	
	/**
	 * Computes generation dates for every PM detail of the simulation in RELATION_TYPE order. The
	 * shared static settings are refreshed on every call.
	 */
	public static void getNextGenerationDatesPM (CenmanEmAcMtoSimulation refSimulation, String strUserId, Connection conn, Hashtable hshProcesosTerminados,
			Request request, ResourceBundle resourceBundle)
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		
		//Inicializamos
		strTypeWo = CenManShared.getManSimulationTypeWo();
		strTypePm = CenManShared.getManSimulationTypePm();
		strRelationTypeHierarchical = CenManShared.getManSimulationRelationTypeHier();
		strRelationTypeRelated = CenManShared.getManSimulationRelationTypeRelated();
		strRelationTypeAssociated = CenManShared.getManSimulationRelationTypeAssoc();		
		lRegsCommit = CenManShared.getManSimulationRegsCommit();
		
		List vResultados = null;
		CenmanEmAcMtoSimDetail pSimDetail = null;
		long lTam = 0;
		
		boolean booInserted = false;

		//Recuperamos el id de simulaci?n
		long idSimulation = refSimulation.getIdSimulation();
		
		// Auto-commit stays off so commits happen only per detail or per batch. This method never
		// turns it back on.
		conn.setAutoCommit(false);
		
		//Recuperamos la cantidad de horas de trabajo por día
		long lonWorkingHoursADay = CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();
		
		//Recuperamos todos las acciones de mantenimiento relacionadas con la simulaci?n en cuesti?n PM 
		vResultados = CenmanEmAcMtoSimDetail.search(conn, "ID_SIMULATION = "+idSimulation+" AND TYPE = '"+strTypePm+"'", "RELATION_TYPE");
		//Recorremos los resultados de la consulta anterior que son acciones de mantenimiento
		if (vResultados!=null && !vResultados.isEmpty()){
			lTam = vResultados.size();
			for (int i=0; i<lTam; i++) {
				pSimDetail = (CenmanEmAcMtoSimDetail) vResultados.get(i);
				booInserted = processRegister(pSimDetail, refSimulation, conn, lonWorkingHoursADay, strUserId, request, resourceBundle);

			    // Updates of a detail that saved nothing stay uncommitted until a later commit on
			    // this connection; no final commit follows the loop.
			    if (booInserted) {
			    	conn.commit();//Vamos realizando el commit de a una tupla
			    }//if (booInserted)
				
			}//for (int i=0; i<lTam; i++) 
		}
		Log.getInstance().info("Fin 10");
		// Marks this step as finished for the caller.
		hshProcesosTerminados.put("10", "1");
	}

	
	/**
	 * Saves the first generation date and its repetitions for one detail inside the simulation
	 * range. Returns true when at least one date was saved through saveFirstDate; dates saved by
	 * processEvent do not count.
	 */
	private static boolean processRegister(CenmanEmAcMtoSimDetail pSimDetail, CenmanEmAcMtoSimulation refSimulation, Connection conn, long lonWorkingHoursADay, String strUserId, Request request, ResourceBundle resourceBundle)
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		
		Date datFecNextGenerationDate = null;
		
		Date datFecNextGenerationDatePrev = null;
		
		long lonInterval = 0;
		boolean booSaveFirstDate = true;
		
		long lCounter=0;
		boolean booInserted = false;
		
		Calendar calendar = Calendar.getInstance();
		
		//Recuperamos la acción de mantenimiento correspondiente al detalle
		CenmanEmAccionMantenimiento pAcMto = CenmanEmAccionMantenimiento.read(conn, pSimDetail.getIdEntity());
		
		//Para tipo de actualizaci?n especial (variable) dadas las horas de trabajo
		//necesarias de la acci?n de mantenimiento hay que recuperar la cantidad de 
		//d?as de trabajo necesarios.
		getNumberWorkingDays(pAcMto, pSimDetail, lonWorkingHoursADay, conn);
		
		//Recuperamos el primer registro de la tabla de simulaciones correspondiente
		pSimDetail = CenmanEmAcMtoSimDetail.read(conn, pSimDetail.getIdSimulationDetail());
		
		// The detail is read again because getNumberWorkingDays may have moved its next generation
		// date and stored it. The copy from the search would be stale.
		datFecNextGenerationDate = pSimDetail.getNextGenerationDate();
		// A null interval gives 0. The first date can still be saved, but the repetition loop
		// below never runs.
		lonInterval = getInterval(pSimDetail);
		
		Log.getInstance().info("ID_AC MTO = "+pSimDetail.getIdEntity());
		
		//Comprobamos que el primer tirón de generación esté dentro del rango de simulación
		if (isDateInIntervalEnd(datFecNextGenerationDate, refSimulation)) {
			if (booSaveFirstDate) {
				if (isDateInIntervalIni(datFecNextGenerationDate, refSimulation)) {

					//Si genera por contador o es de actualización por código con OT en curso se recalcula la fecha con el calendario de trabajo
					if (pAcMto.getFlgGenContad() || (pAcMto.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()) && !pAcMto.isNullIdOtCurso()) ) {

						// Counter-generated actions, and code-update actions with a work order in
						// progress, always have their first date recalculated by the working
						// calendar and stored. Other actions are recalculated only when their own
						// next date differs and they use a calendar.
						datFecNextGenerationDate = CenManEmWorkingCalendarHelper.getGenDateSimByCalendar(datFecNextGenerationDate, pAcMto, pSimDetail, request, resourceBundle, conn);
						pSimDetail.setNextGenerationDate(datFecNextGenerationDate);
						pSimDetail.update(conn);
					}else{
						//Si la fecha de próxima generación de la acción de mantenimiento no coincide con la del detalle
						//y la acción usa calendario, se actualiza la fecha
						if (pAcMto.getFecProximaGen()!=null && !pAcMto.getFecProximaGen().equals(pSimDetail.getNextGenerationDate())){
							// isNullFlgCalendar is checked first so getFlgCalendar is read only
							// when the flag has a value.
							if (!pAcMto.isNullFlgCalendar() && pAcMto.getFlgCalendar()) {
								
								datFecNextGenerationDate = CenManEmWorkingCalendarHelper.getGenDateSimByCalendar(datFecNextGenerationDate, pAcMto, pSimDetail, request, resourceBundle, conn);
								pSimDetail.setNextGenerationDate(datFecNextGenerationDate);
								pSimDetail.update(conn);								
							}
						}
					}
					
					// Detail with an event id get their dates from processEvent instead, so no
					// first date is saved for them here.
					if (pSimDetail.isNullEventId()) {
					    booInserted = saveFirstDate(datFecNextGenerationDate, strUserId, conn, pSimDetail);
					}
					
				}
				
			}//if (booSaveFirstDate)
			
			//Sumamos el intervalo a la fecha de generación calculada anteriormente, previamente 
			//verificamos que el intervalo no sea nulo.
			calendar = addInterval(datFecNextGenerationDate, pSimDetail, lonInterval, false);
			
			//Procesamos según el evento
			if (!refSimulation.isNullPmEvent1()){
				// processEvent does not use calendar, so it can run between adding the interval
				// and adding the working days.
				processEvent(refSimulation, pSimDetail, conn, strUserId);
			}//if (!refSimulation.isNullPmEvent1()
			
			// The next candidate is the first date plus the interval, plus the working days for
			// the type. For example, one month and 10 hours at 8 a day turn 1 March into 3 April.
			datFecNextGenerationDate = getWorkingDaysByType(pAcMto, pSimDetail, lonWorkingHoursADay, conn, calendar);
			
			Log.getInstance().info("(1)AM="+pSimDetail.getIdEntity()+"Fec Prox Gen:"+datFecNextGenerationDate);

			//Mientras la fecha de generación está en el intervalo y el intervalo es mayor a 0
			while (isDateInIntervalEnd(datFecNextGenerationDate, refSimulation)&&(lonInterval>0)) {
			    
				if (isDateInIntervalIni(datFecNextGenerationDate, refSimulation)) {
					
					// The candidate date is also set on pAcMto so the calendar helper receives it
					// both ways. pAcMto is never written back to the database in this class.
					pAcMto.setFecProximaGen(datFecNextGenerationDate);
					datFecNextGenerationDate = CenManEmWorkingCalendarHelper.getGenDateSimByCalendar(datFecNextGenerationDate, pAcMto, pSimDetail, request, resourceBundle, conn);
					//Comprobamos que la fecha de generación se encuentre en el intervalo de la simulación
					//y la guardamos en la tabla de fechas del detalle de simulación
					if (isDateInIntervalEnd(datFecNextGenerationDate, refSimulation)) {
					    booInserted = saveFirstDate(datFecNextGenerationDate, strUserId, conn, pSimDetail);
						lCounter++;
					}
				    
					// lRegsCommit bounds the uncommitted inserts of one detail: commit when the
					// counter passes it, then restart at 1. With lRegsCommit 100 the first commit
					// comes after 101 inserts and later ones after every 100. The commit also
					// takes in any earlier updates on this connection.
					if (lCounter > lRegsCommit) {
						conn.commit();
						lCounter = 1;
					}
					
				}//(isDateInIntervalIni(datFecNextGenerationDate, refSimulation)
				//Tomamos la fecha de generación calculada anteriormente y le sumamos el intervalo para volver a calcular una fecha de generación proxima
				//en caso que la misma esté dentro del rango de la simulación.
				//En la siguiente vuelta del while sino se cumple la condici?n se sale.
				calendar.setTime(datFecNextGenerationDate);
				// The previous date is kept so the loop stops when the interval plus working days
				// do not move the date strictly forward. Without this check a zero shift would
				// produce the same date forever.
				datFecNextGenerationDatePrev = datFecNextGenerationDate;
	
				//Sumamos el intervalo a la fecha de generación calculada anteriormente
				calendar = addInterval(new Date(calendar.getTime().getTime()), pSimDetail, lonInterval, false);
				
				//Sumamos los días de trabajo necesarios según el tipo de acción de mantenimiento
				datFecNextGenerationDate = getWorkingDaysByType(pAcMto, pSimDetail, lonWorkingHoursADay, conn, calendar);
				
				// From here the next pass of the loop starts over: the while condition must see
				// this date within the end date, and lonInterval must still be above 0.
				Log.getInstance().info("(2)AM="+pSimDetail.getIdEntity()+"Fec Prox Gen:"+datFecNextGenerationDate);

				//Si no se pudo obtener una fecha mayor a la anterior cortamos
				if ( datFecNextGenerationDatePrev.equals(datFecNextGenerationDate) || (datFecNextGenerationDatePrev.after(datFecNextGenerationDate)) )
					return booInserted;
				
			}//posibles repeticiones
			
		}//if (isDateInIntervalEnd(
		
		return booInserted;
	}
	
	/**
	 * Función que recupera las acciones de mantenimiento por OT y las inserta como Acciones de mantenimiento simuladas
	 * a ser procesadas en los casos de gestion de comprendidas
	 *
	 * @param refSimulation Simulation in process
	 * @param strUserId String with user logged user into system
	 * @param strClassName String with class name
	 * @param conn Data base connection
	 * @param hshProcesosTerminados Hash used to know the process done
	 * @exception SQLException if fails reading the data in the DB
	 */
	public static void getNextGenerationDatesOT (CenmanEmAcMtoSimulation refSimulation, String strUserId, String strClassName, Connection conn, Hashtable hshProcesosTerminados)
			throws SQLException, CenBusinessRuleException {
			
			List vResultados = null;
			CenmanEmAcMtoSimDetail pSimDetail = null;
			CenmanEmAcMtoSimDetDates pSimDetDates = null;
			Date datFecNextGenerationDate = null;
			Date dFIni = null;
			Date dFFin = null;
			
			strTypeWo = CenManShared.getManSimulationTypeWo();
			//Obtenemos fecha inicial y final de la simulación
			dFIni = refSimulation.getStartDate();
			dFFin = refSimulation.getEndDate();
			
			
			//Recuperamos el id de simulaci?n
			long idSimulation = refSimulation.getIdSimulation();

			//Recuperamos todos las acciones de mantenimiento relacionadas con la simulaci?n en cuesti?n OT 
			vResultados = CenmanEmAcMtoSimDetail.search(conn, "ID_SIMULATION = "+idSimulation+" AND TYPE = '"+strTypeWo+"'", "RELATION_TYPE");
			//Recorremos los resultados de la consulta anterior que son acciones de mantenimiento
			if (vResultados!=null && !vResultados.isEmpty()){
				long lTam = vResultados.size();
				for (int i=0; i<lTam; i++) {
					//Recuperamos el primer registro de la tabla de simulaciones correspondiente
					pSimDetail = (CenmanEmAcMtoSimDetail) vResultados.get(i);
					datFecNextGenerationDate = pSimDetail.getNextGenerationDate();
					//Verificamos que la fecha de generación se encuentre entre la fecha inicial y final correspondiente a la simulación
					//representado por el rectangulo.
					if ((datFecNextGenerationDate.after(dFIni) || datFecNextGenerationDate.equals(dFIni)) && 
					    (datFecNextGenerationDate.before(dFFin) || datFecNextGenerationDate.equals(dFFin))	) {
					    // Both range ends are inclusive and only the detail's one next date is
					    // stored; work orders get no repetitions. The next generation date must be
					    // non-null. Nothing is committed here.
					    pSimDetDates = new CenmanEmAcMtoSimDetDates();
					    pSimDetDates.setIdSimulationDetail(pSimDetail.getIdSimulationDetail());
					    pSimDetDates.setGenerationDate(datFecNextGenerationDate);

					    pSimDetDates.setCreateDateExtended(new Date(System.currentTimeMillis()));
					    pSimDetDates.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					    pSimDetDates.setUpdateUser(strUserId);
					    pSimDetDates.setUpdateProgram(strClassName);
					    pSimDetDates.setOptimistLock(1);
					    
					    pSimDetDates.newId(conn);
					    pSimDetDates.insert(conn);
					}//if (datFecNextGenerationDate.before
				}//for i
			}
			
			Log.getInstance().info("Fin 9");
			hshProcesosTerminados.put("9", "1");
		}
	
	/**
	 * Función que borra los días de generación que son iguales a otros días de generación
	 *
	 * @param refSimulation Simulation in process
	 * @param conn Data base connection
	 * @param hshProcesosTerminados Hash used to know the process done
	 * @exception SQLException if fails deleting the data in the DB
	 */
	
	public static void deleteDuplicates(CenmanEmAcMtoSimulation refSimulation, Connection conn, Hashtable hshProcesosTerminados)
			throws SQLException, GcgcCorruptedRegisterException {
			
			// strTypePm and strRelationTypeHierarchical are static and set only by
			// getNextGenerationDatesPM. That method must have run first in this class for the
			// query to carry the right values.
			long    lRows = 0;
			//Recuperamos el id de simulaci?n
			long idSimulation = refSimulation.getIdSimulation();

			//Borramos las fechas de generación de las comprendidas que caen dentro del valor de inhibición de la acción jerárquica
			String strDelete = "DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES WHERE"+
				" ID_SIMULATION_DETAIL_DATE IN ("+
				" SELECT CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL_DATE"+
				" FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_SIM_DET_DATES, CENMAN_EM_AC_MTO_COMPRENDIDAS COMP,"+
				"  CENMAN_EM_AC_MTO_SIM_DETAIL DET, CENMAN_EM_AC_MTO_SIM_DET_DATES DAT"+
				" WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL ="+
				"  CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL"+
				" AND CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE = '"+strRelationTypeHierarchical+"'"+
				" AND CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = '"+strTypePm+"'"+
				" AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = "+idSimulation+
				" AND ID_ACCION_COMP = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY"+ 
				" AND DET.ID_SIMULATION_DETAIL = DAT.ID_SIMULATION_DETAIL"+
				" AND COMP.ID_ACCION_MTO = DET.ID_ENTITY"+ 
				" AND DET.TYPE = '"+strTypePm+"'"+
				" AND DAT.GENERATION_DATE >= "+
				" (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE - "+
				"CENMAN_EM_AC_MTO_SIM_DETAIL.INHIBITION_VALUE)"+
				" AND DAT.GENERATION_DATE <= "+
				" (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE + "+
				"CENMAN_EM_AC_MTO_SIM_DETAIL.INHIBITION_VALUE))";
			
			// Deletes dates of this simulation's hierarchical PM details whose entity is
			// ID_ACCION_COMP. A date goes when a PM detail of the comprising action
			// (COMP.ID_ACCION_MTO) has a date within the hierarchical detail's INHIBITION_VALUE,
			// both ends inclusive. With inhibition 3 on date D, any such date from D-3 to D+3
			// deletes it. Nothing is committed here.
			Statement delStatement= conn.createStatement();
			Log.getInstance().info("Eliminando duplicados.");
			lRows = delStatement.executeUpdate(strDelete);
			Log.getInstance().info("Fin de eliminar duplicados, borrados:"+lRows);
			delStatement.close();
			
			Log.getInstance().info("Fin 6");
			
			hshProcesosTerminados.put("6", "1");
		}
	
	
	/**
	 * Función que devuelve la cantidad de días de trabajo correspondiente.
	 *
	 * @param dblWorkLoad that represent the working hours
	 * @param lonWorkingHoursADay that represents the amount of working hour per day.
	 * @return the working days, rounded up
	 */
	private static long getWorkingDays(double dblWorkLoad, long lonWorkingHoursADay)
	{
		// Rounds workload over hours per day up to whole days. 10 hours at 8 a day gives 1.25 and
		// becomes 2; 16 hours gives exactly 2; 0 hours gives 0.
		double dblWorkingDays = dblWorkLoad/lonWorkingHoursADay;
		long lonNumberWorkingDays = 0;
		
		if ((dblWorkingDays - (new Double(dblWorkingDays)).longValue()) > 0)
			lonNumberWorkingDays = (new Double(dblWorkingDays)).longValue() + 1;
		else
			lonNumberWorkingDays = (new Double(dblWorkingDays)).longValue();
		
		
		return lonNumberWorkingDays;
	}


	/**
	 * Función que acutaliza el detalle la tabla de detalle de simulación.
	 *
	 * @param lonNumberWorkingDays days to add to the next generation date
	 * @param pSimDetail the simulation detail to update
	 * @param conn Data base connection
	 * @exception SQLException
	 */
	private static void updateDetail(long lonNumberWorkingDays, CenmanEmAcMtoSimDetail pSimDetail, Connection conn) 
	    throws SQLException, GcgcCorruptedRegisterException 
	{
	    Calendar calendarNextGen = Calendar.getInstance();
		
		// Only for details without an event. The shift is in plain calendar days, not through the
		// working calendar, and it is stored at once.
		if (lonNumberWorkingDays!=0 && pSimDetail.isNullEventId()) {
			calendarNextGen.setTime(pSimDetail.getNextGenerationDate());
			calendarNextGen.add( Calendar.DATE, (new Long(lonNumberWorkingDays)).intValue() );
			
			pSimDetail.setNextGenerationDate(new Date(calendarNextGen.getTime().getTime()));
			pSimDetail.update(conn);
		}
	}


	/**
	 * Función que guarda la primer fecha de generación dentro del rango de la simualación.
	 * 
	 * @param datFecNextGenerationDate where is saved the first date.
	 * @param strUserId user name.
	 * @param conn DBConnection object
	 * @param pSimDetail the represent the CenManAcMtoSimDetail for saving information.
	 */
	private static boolean saveFirstDate(Date datFecNextGenerationDate, String strUserId, Connection conn, CenmanEmAcMtoSimDetail pSimDetail)
	    throws SQLException
	{
	    CenmanEmAcMtoSimDetDates pSimDetDates = new CenmanEmAcMtoSimDetDates();
	    pSimDetDates.setIdSimulationDetail(pSimDetail.getIdSimulationDetail());
	    pSimDetDates.setGenerationDate(datFecNextGenerationDate);

	    pSimDetDates.setCreateDateExtended(new Date(System.currentTimeMillis()));
	    pSimDetDates.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	    pSimDetDates.setUpdateUser(strUserId);
	    pSimDetDates.setUpdateProgram(CLASS_NAME);
	    pSimDetDates.setOptimistLock(1);

	    pSimDetDates.newId(conn);
	    pSimDetDates.insert(conn);
	    // Always returns true, and each call inserts a new row with a fresh id without checking
	    // for an existing equal date.
	    return true;
	}

	/**
	 * Función que devuelve calcula de nuevo las fechas de generación de acuerdo al intervalo.
	 * 
	 * @param datFecNextGenerationDate first date of the simulation.
	 * @param pSimDetail represent the simulation detail
	 * @param lonInterval with the interval of dates.
	 * @return calendar with the new generation date.
	 * @exception CenBusinessRuleException when the data available to set the interval isn't correct.
	 */

	private static Calendar addInterval(Date datFecNextGenerationDate, CenmanEmAcMtoSimDetail pSimDetail, long lonInterval, boolean booAddInterval) 
		throws CenBusinessRuleException
	{
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(datFecNextGenerationDate);
	    // Callers here always pass booAddInterval false. So a non-null interval shifts the date by
	    // the interval in its own unit, and a null interval returns the date unchanged. DaysBefore
	    // and lonInterval are then never applied.
	    if (!pSimDetail.isNullInterval()) {
		calendar.setTime(CenManDatesHelper.addDateType(calendar.getTime(), (new Long(pSimDetail.getInterval())).intValue(), pSimDetail.getIntervalType()));
		
		if (booAddInterval)
			calendar.add(Calendar.DATE, (-1)*(new Long(pSimDetail.getDaysBefore())).intValue());
	    }
	    else {
		if (booAddInterval)
			calendar.add(Calendar.DATE, (new Long(lonInterval)).intValue());
	    }

		return calendar;
	}

	/**
	 * Función que devuelve la cantidad de días de trabajo que necesita una acción de mantenimiento.
	 *
	 * @param pAcMto that represent the maintenance action
	 * @param pSimDetail that represent the detail of the simulation in progress.
	 * @param lonWorkingHoursADay that represents the amount of working hour per day.
	 * @return lonNumberWorkingDays represent the amount of working days that the maintenance actino needs.
	 * @exception SQLException
	 */
	private static long getNumberWorkingDays(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoSimDetail pSimDetail, long lonWorkingHoursADay, Connection conn) 
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		long lonNumberWorkingDays = 0;
		
		// All four conditions are needed: variable update type, neither related nor associated,
		// and a work order in progress. The return value is unused by processRegister; the stored
		// date shift is the effect that matters.
		if (pAcMto.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()) && 
				!pSimDetail.getRelationType().equals(strRelationTypeRelated) && 
				!pSimDetail.getRelationType().equals(strRelationTypeAssociated) && 
				!pAcMto.isNullIdOtCurso()) {
			
			lonNumberWorkingDays = getWorkingDays(pAcMto.getHrsDuracion(), lonWorkingHoursADay);
			updateDetail(lonNumberWorkingDays, pSimDetail, conn);
		}
		else
			lonNumberWorkingDays = 0;
		
		return lonNumberWorkingDays;
	}

	/**
	 * Función que suma los días pasados como parametro a una fecha de generación.
	 *
	 * @param calendar represent the calendar with the date
	 * @param lonNumberWorkingDays represents the amount of working days to add.
	 * @return datFecNextGenerationDate represent the date to generate the AC MTO in simulatio.
	 */
	private static Date addWorkingDays(Calendar calendar, long lonNumberWorkingDays)
	{
		Date datFecNextGenerationDate = null;

		//Se suman a la fecha de generación los días de trabajo necesarios para realizar la acción de mantenimiento.
		calendar.add( Calendar.DATE, (new Long(lonNumberWorkingDays)).intValue() );
		datFecNextGenerationDate = new Date(calendar.getTime().getTime());
		
		return datFecNextGenerationDate;
	}

	/**
	 * Función que suma los días pasados como parametro a una fecha de generación y devuelve la fecha del día en que se debe generar la
	 * acción de mantenimiento.
	 *
	 * @param pAcMto maintenance action.
	 * @param pSimDetail that represent the detail of the simulation in progress.
	 * @param lonWorkingHoursADay that represents the amount of working hour per day.
	 * @param calendar represent the calendar with the date
	 * @return datFecNextGenerationDate represent the date to generate the AC MTO in simulatio.
	 */
	private static Date getWorkingDaysByType(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoSimDetail pSimDetail, long lonWorkingHoursADay, Connection conn, Calendar calendar)
		throws CenBusinessRuleException, SQLException
	{
		long lonNumberWorkingDays = 0;
		Date datFecNextGenDate = null;

		//Calendario para realizar el traslado de fecha.
		//Si la acci?n de mantenimiento es verdadera como parte de la comprendida entonces
		//significa que como tenemos el valor de duración de la acci?n de mantenimiento se 
		//usa dicho valor como si fuera la relaci?n. Si se encuentra de una OT colgada entonces se tiene 
		//que encontrar el padre para tomar la duración de la OT.
		if (pAcMto.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()) && 
				!pSimDetail.getRelationType().equals(strRelationTypeRelated) && 
				!pSimDetail.getRelationType().equals(strRelationTypeAssociated)) {
			
			// Here no work order in progress is required, unlike getNumberWorkingDays.
			// Non-variable details that are not related get 0 days.
			lonNumberWorkingDays = getWorkingDays(pAcMto.getHrsDuracion(), lonWorkingHoursADay);

		}else
			if (pSimDetail.getRelationType().equals(strRelationTypeRelated)){
				 //Si es realated tenemos el valor de inhibición en días
				lonNumberWorkingDays =  pSimDetail.getInhibitionValue();
			}else
				//si es associated, lo tenemos que sacar del padre en horas de trabajo, dependiendo el padre es variable o no dependera el calculo.
				if (pSimDetail.getRelationType().equals(strRelationTypeAssociated) && pAcMto.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
					//Obtenemos la acción de mantenimiento padre
					if (pAcMto.getNumTarea()== 0){
						lonNumberWorkingDays = getWorkingDays(pAcMto.getHrsDuracion(), lonWorkingHoursADay);
						
					}else{
						// The parent is the task 0 row with the same COD_ACCION_MTO, taking the
						// first match. With no parent found the days stay 0.
						List vAmPadre = CenmanEmAccionMantenimiento.search(conn, "COD_ACCION_MTO = '"+pAcMto.getCodAccionMto()+"'"+" AND NUM_TAREA = 0", null);
						
						if (vAmPadre!= null && !vAmPadre.isEmpty()){
							CenmanEmAccionMantenimiento pAmParent = (CenmanEmAccionMantenimiento) vAmPadre.get(0);
							lonNumberWorkingDays = getWorkingDays(pAmParent.getHrsDuracion(), lonWorkingHoursADay);
						}
					}
				}
		
		// addWorkingDays advances the caller's calendar in place, so the calendar passed in also
		// holds the returned date afterwards.
		datFecNextGenDate = addWorkingDays(calendar, lonNumberWorkingDays);

		return datFecNextGenDate;
	}

	/**
	 * Función que evalua si la fecha de generación se encuentra dentro del intervalor de la simulación.
	 *
	 * @param datFecNextGenerationDate that represent the date of generation of an AM.
	 * @param pSimulation represent the simulation in progress.
	 * @return boolean true if in dentro, false otherwise.
	 */
	private static boolean isDateInIntervalEnd(Date datFecNextGenerationDate, CenmanEmAcMtoSimulation pSimulation){
		
	    //Obtenemos fecha final de la simulación
		Date dFFin = pSimulation.getEndDate();
		boolean booReturn = false;
		
	    // Dates are compared on the full millisecond value, so a time of day other than the end
	    // date's own makes an otherwise equal day fall outside.
	    if (datFecNextGenerationDate.equals(dFFin) || datFecNextGenerationDate.before(dFFin))
	    	booReturn = true;
	    
	    return booReturn;
	}
	
	/**
	 * Función que evalua si la fecha de generación se encuentra dentro del intervalor de la simulación.
	 *
	 * @param datFecNextGenerationDate that represent the date of generation of an AM.
	 * @param pSimulation represent the simulation in progress.
	 * @return boolean true if in dentro, false otherwise.
	 */
	private static boolean isDateInIntervalIni(Date datFecNextGenerationDate, CenmanEmAcMtoSimulation pSimulation){
		
	    //Obtenemos fecha inicial de la simulación
		Date dFIni = pSimulation.getStartDate();
		boolean booReturn = false;
		
	    if ( datFecNextGenerationDate.after(dFIni) || datFecNextGenerationDate.equals(dFIni))
	    	booReturn = true;
	    
	    return booReturn;
	}
	
	/**
	 * Función que evalua si el intervalo de simulación es nulo o no.
	 *
	 * @param pSimDetail represent the detail of the simulation in progress
	 * @return lonInterval with value of the interval
	 */
	private static long getInterval(CenmanEmAcMtoSimDetail pSimDetail){
		long lonInterval = 0;
	
		if (pSimDetail.isNullInterval())
			lonInterval = 0;
		else
			lonInterval = pSimDetail.getInterval();
	
		return lonInterval;
	}
	
	/**
	 * Función que procesa el evento
	 *
	 * @param refSimulation represent the simulation in progress
	 * @param pSimDetail represent the detail of the simulation in progress
	 * @param conn data base connection
	 * @param strUserId user name
	 */
	private static void processEvent(CenmanEmAcMtoSimulation refSimulation, CenmanEmAcMtoSimDetail pSimDetail, Connection conn, String strUserId)
	throws SQLException, GcgcCorruptedRegisterException {
		
		CenmanEmAcMtoSimDetDates pSimDetDates = null;
		long lCountCase = 0;
		long lResto = 0;
		long lCounter = 0;
		Date datFecNextGenDate = null;
		boolean booInserted = false;
		List vDetDates = null;
		
		
		if (!pSimDetail.isNullEventId()) {

			// All dates already stored for this detail are deleted first, so the event-driven
			// dates replace them rather than add to them.
			vDetDates = CenmanEmAcMtoSimDetDates.search(conn, "ID_SIMULATION_DETAIL = "+pSimDetail.getIdSimulationDetail(), "");
			long lonTAMDATES = vDetDates.size();
			
			//Si tiene ya algún valor borralos
			for (int k=0; k<lonTAMDATES; k++){
				pSimDetDates = (CenmanEmAcMtoSimDetDates) vDetDates.get(k);
				pSimDetDates.delete(conn);
			}
			
			//Obtengo las veces que aparece el evento
			lCountCase = getCountCase(refSimulation, pSimDetail.getEventId());
			
			//Recorro las fechas que estén en el evento para calcular las fechas
			for (int j=1; j<=lCountCase; j++){
				// A date is saved only when j plus VActual is a multiple of VGen. With VActual 1
				// and VGen 2, occurrence 1 is saved (2 % 2 = 0) and occurrence 2 is not. VGen must
				// not be 0, because long remainder by zero throws ArithmeticException.
				lResto = (j + pSimDetail.getVActual()) % pSimDetail.getVGen();
				if (lResto == 0){
					datFecNextGenDate = getDateOfCount(refSimulation, pSimDetail.getEventId(), j);
					booInserted = saveFirstDate(datFecNextGenDate, strUserId, conn, pSimDetail);
					
					if (booInserted) {
	    				lCounter++;
					}//if
					
					if (lCounter > lRegsCommit) {
						conn.commit();
						lCounter = 1;
					}
				}//if (lResto == 0) 
			}//for (int j=1; j<=lCountCase; j++)
		}//if (!pSimDetail.isNullEventId()
	}
	
	/**
	 * Función que devuelve la fecha de ocurrencia de un evento
	 *
	 * @param refSimulation represent the simulation in progress
	 * @param strCodCaso represent the code of case in the simulation to work with
	 * @param lPosition the position of repetition on the event
	 */

	private static Date getDateOfCount(CenmanEmAcMtoSimulation refSimulation, String strCodCaso, long lPosition){
		Date ldFecReturn = null;
		
		long lMatch = 0;
		// Returns the date of the slot (1 to 3) that is the lPosition-th one whose event code
		// matches. Returns null when no slot qualifies.
		if (refSimulation.getPmEvent1().equals(strCodCaso) && ++lMatch==lPosition)
			ldFecReturn = refSimulation.getPmEventDate1();
		else
			if (refSimulation.getPmEvent2().equals(strCodCaso) && ++lMatch==lPosition)
				ldFecReturn = refSimulation.getPmEventDate2();
			else
				if (refSimulation.getPmEvent3().equals(strCodCaso) && ++lMatch==lPosition)
						ldFecReturn = refSimulation.getPmEventDate3();
		
		return ldFecReturn;
	}

	/**
	 * Función que devuelve la cantidad de repeticiones de un evento
	 *
	 * @param refSimulation represent the simulation in progress
	 * @param strCodCaso represent the code of case in the simulation to work with
	 */

	private static long getCountCase(CenmanEmAcMtoSimulation refSimulation, String strCodCaso){
		long lCountCase = 0;
		
		// Counts how many of the three event slots carry this code, from 0 to 3.
		if (refSimulation.getPmEvent1().equals(strCodCaso))
				lCountCase++;
		
				if (refSimulation.getPmEvent2().equals(strCodCaso))
				lCountCase++;
		
					if (refSimulation.getPmEvent3().equals(strCodCaso))
						lCountCase++;
		return lCountCase;
	}
}
