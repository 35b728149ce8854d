package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper that moves the next-generation date or counter value of maintenance-action templates
 * forward, and picks out related actions that an inhibiting action suppresses.
 */
public class CenManPlantOtHelper {
	private int inActualizaNullFecproxgeneAmDespues = 0;
	
	//Calendar with the system date and time
	private Calendar calFecSystem = null;
	
	/**
     * <b> Metodo privado que verifica las acciones de mantenimiento relacionadas, evaluando los valores correspondientes a la inhibicion 
     * @param pCenmanEmPlantillas
     * @param vecAMRelationated
     * @param vecAmOriginales
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
	private Vector checkRelationated(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAMRelationated, Vector vecAmOriginales, Connection conn)throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		// Filters vecAMRelationated in place and returns the same Vector. Actions that get
		// suppressed are also dropped from vecAmOriginales, and their period or counter rows may
		// be advanced and saved.
		Vector vecComprendidasAux = null;
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = null;
		CenmanEmPlantillas pCenmanEmPlantillasAux = null;
		
		//Variables utilizadas para la verificación de la fecha inicio-fin de puesta fuera de servicio
		Calendar calFecha = null;
		Date dateInicioInhPadre = null;
		Date dateFinInhPadre = null;
		double doInicioInhPadre = 0;
		double doFinInhPadre = 0;
		Double douInicioInhPadre = null;
		Double douFinInhPadre = null;
		
		// Positional in/out holder: calculateInterval's results are read back as Date start, Date
		// end, Double start, Double end. The four slots must stay in this order.
		Vector vecContainer = new Vector();
		vecContainer.addElement(dateInicioInhPadre);
		vecContainer.addElement(dateFinInhPadre);
		vecContainer.addElement(douInicioInhPadre);
		vecContainer.addElement(douFinInhPadre);
		calculateInterval(pCenmanEmPlantillas, vecContainer, conn);
		dateInicioInhPadre = (Date)vecContainer.elementAt(0);
		dateFinInhPadre = (Date)vecContainer.elementAt(1);
		douInicioInhPadre = (Double)vecContainer.elementAt(2);
		douFinInhPadre = (Double)vecContainer.elementAt(3);
		// A missing numeric bound stays 0. With both at 0, the strict counter test below can never
		// pass, so no counter row is touched.
		if(douInicioInhPadre != null){
			doInicioInhPadre = douInicioInhPadre.doubleValue();
		}
		if(douFinInhPadre != null){
			doFinInhPadre = douFinInhPadre.doubleValue();
		}
		
		/*  Para cada accion de mantenimiento relacionada */
		for (int intCont = 0; intCont < vecAMRelationated.size(); intCont++) {
			boolean booElimina = false;

			/* Obtengo la planificacion de la accion de mantenimiento */
			pCenmanEmPlantillasAux = (CenmanEmPlantillas)vecAMRelationated.elementAt(intCont);
			
			// Only related actions listed as comprised by this template are checked. The others
			// stay in the list unchanged.
			String strCondicion = "id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla() + " and id_plant_comp=" + pCenmanEmPlantillasAux.getIdPlantilla();
			vecComprendidasAux = CenmanEmPlantComprendidas.search(conn, strCondicion, "");
			
			if(!vecComprendidasAux.isEmpty()){
				pCenmanEmPlantGenPeriodAux = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantillasAux.getIdPlantilla());
				pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pCenmanEmPlantillasAux.getIdPlantilla());
				
				if (pCenmanEmPlantGenPeriodAux != null) {
					if(!pCenmanEmPlantGenPeriodAux.isNullFecProxGen()){
						if(pCenmanEmPlantillasAux.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
							Date daFecProxGenPadre = calculoFechaProximaGeneracion(pCenmanEmPlantillas.getIdPlantilla(), conn);
							Date daFecProxGenHija = calculoFechaProximaGeneracion(pCenmanEmPlantGenPeriodAux.getIdPlantilla(), conn);
							// For the "maintenance action" update type, the child is suppressed
							// when its date falls in the inhibition window, or when the parent's
							// next generation is on or before the child's.
							if ((dateInicioInhPadre != null && (pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre) >= 0 && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre) <= 0)) || daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija)) {
								booElimina = true;
							}
						}else{
							//Fecha Próxima Generación dentro del rango de fuera de servicio
							if (dateInicioInhPadre != null && (pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre) >= 0
									&& pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre) <= 0)){
								// The date window is inclusive at both ends, unlike the counter
								// window below.
								booElimina = true;
								//obtener la fecha de referencia de la fecha de servicio
								pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
								//calcular fecha de proxima generacion				
								calFecha = Calendar.getInstance();
								calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());
								// The old next date becomes the reference, and the new next date
								// is one period past it. The period row and the template row are
								// both saved so they agree.
								calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), new Long(pCenmanEmPlantGenPeriodAux.getCanPeriodo()).intValue(),pCenmanEmPlantGenPeriodAux.getUndPeriodo()));
								//actualizar fecha proxima generacion en registros periodo y plantillas
								pCenmanEmPlantGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
								pCenmanEmPlantGenPeriodAux.update(conn);					
								CenmanEmPlantillas pAM = CenmanEmPlantillas.read(conn, pCenmanEmPlantillasAux.getIdPlantilla());
								pAM.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());
								pAM.update(conn);
								booElimina = true;
							}
						}
					}
				}
				//Valor dentro del rango fuera de servicio en plantillas contador
				if(pCenmanEmPlantGenContadorAux!=null && !pCenmanEmPlantGenContadorAux.isNullValProxGen() && pCenmanEmPlantGenContadorAux.getValProxGen()>doInicioInhPadre && pCenmanEmPlantGenContadorAux.getValProxGen()<doFinInhPadre){
					//actualizar valores de referencia y proxima generacion del contador
					booElimina = true;
					
					double doValIntervalo = 0;
					if(!pCenmanEmPlantGenContadorAux.isNullValIntervalo()){
						doValIntervalo = pCenmanEmPlantGenContadorAux.getValIntervalo();
					}
					// The outer test already requires a non-null value, so the update takes the
					// else path. For example, a next value of 1000 with an interval of 500 gives
					// reference 1000 and next 1500.
					if(pCenmanEmPlantGenContadorAux.isNullValProxGen()){
						pCenmanEmPlantGenContadorAux.setNullValReferencia();
						pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);
					}else{
						pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
						pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo + pCenmanEmPlantGenContadorAux.getValReferencia());
					}
					pCenmanEmPlantGenContadorAux.update(conn);
				}
				
				/* Si es necesario, elimino la accion de mantenimiento de las iniciales */
				if (booElimina) {
					// Removing at intCont and then stepping intCont back keeps the loop on the
					// element that shifted into this slot.
					vecAMRelationated.removeElementAt(intCont);
					CenmanEmPlantillas pAmTemp  = null;
					
					for(int i=0; i<vecAmOriginales.size();i++){
						pAmTemp = (CenmanEmPlantillas)vecAmOriginales.elementAt(i);
						if(pAmTemp.getIdPlantilla() == pCenmanEmPlantillasAux.getIdPlantilla()) {
							vecAmOriginales.removeElementAt(i);
							Log.getInstance().trace("Accion: "+pCenmanEmPlantillas.getCodAccionMto()+" inhibe a: "+pAmTemp.getCodAccionMto());
						}
					}
					intCont--;
				}
			}
		}
		return vecAMRelationated;
 	}
	
	/**
     * <b> Metodo privado que carga las acciones de mantenimiento a verificar, tanto por vinculo como por inhibicion
     * @param pCenmanEmPlantillas
     * @param vecAmOriginales
     * @return
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private Vector cargaAccionesVinculadas(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAmOriginales, long loGenerationMode, Connection conn)throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		// The result lists the initial action's active siblings in num_tarea order, then the
		// related actions, then each related action's active siblings. Duplicates are not removed.
		Vector      vecTotalAcMto                    = new Vector();
		Vector      vecCenmanRelationated            = new Vector();   /* Vectores de acciones */
		Vector      vecCenmanAssociated              = new Vector();
		String      strcondition                     = "";
		String      strCodAccionMto                  = "";
		// First of all, I get the actions related with the preventive initial action
        strCodAccionMto= pCenmanEmPlantillas.getCodAccionMto();
        long lonIdGrupoRelac = pCenmanEmPlantillas.getIdGrupoRelac();
        long lonIdSecuencialEmpresa = pCenmanEmPlantillas.getIdSecuencialEmpresa();
        long loIdPlantOriginal= pCenmanEmPlantillas.getIdPlantilla();
        
        // Related actions come only from the same relation group, excluding the template itself.
        // Without a group, the related list is empty.
        if (!pCenmanEmPlantillas.isNullIdGrupoRelac()){
            strcondition = "ID_GRUPO_RELAC='" + lonIdGrupoRelac +"' and id_plantilla <>"+loIdPlantOriginal;   /*tmb por grupo*/
            vecCenmanRelationated = CenmanEmPlantillas.search(conn,strcondition,"");
        }
        
        //Batch Process
        if(loGenerationMode == CenManShared.getManProcessBatch()){
        	vecCenmanRelationated = checkRelationated(pCenmanEmPlantillas, vecCenmanRelationated, vecAmOriginales, conn);
        }
        /**
         * GENERAR OTS PARA LA ACCION INICIAL:
         * Aunque sea comprendida, para generar la OT de la acción original.
         */
        strcondition = "COD_ACCION_MTO='"               +  escapeLiteral(strCodAccionMto)     +  "'" +
                       " and ID_SECUENCIAL_EMPRESA=" + lonIdSecuencialEmpresa 
                       + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'"; //Solo los estados activos
                       
        // Not excluded by id, so the initial template itself is included when its state is active.
        vecCenmanAssociated     = CenmanEmPlantillas.search(conn,strcondition, "num_tarea asc"); /*obtener acs asociadas*/
        
        vecTotalAcMto = new Vector();
        vecTotalAcMto.addAll(vecCenmanAssociated);
        vecTotalAcMto.addAll(vecCenmanRelationated);
        
        CenmanEmPlantillas pCenmanEmAMAux = null;
        /* Para cada una de las acciones de mantenimiento relacionadas */
        for (int intCount = 0 ; intCount < vecCenmanRelationated.size() ; intCount++){
            pCenmanEmAMAux = ((CenmanEmPlantillas)vecCenmanRelationated.elementAt(intCount));
            // Cogemos el id secuencial empresa y el codigo de la accion de mantenimiento 
            // que está relacionada con la accion inicial
            String strCodAMRel = pCenmanEmAMAux.getCodAccionMto();
            long loIdSecuencialEmpresa = pCenmanEmAMAux.getIdSecuencialEmpresa();
            long loIdPlantRel = pCenmanEmAMAux.getIdPlantilla();
            // Con estos datos rellenamos la condicion
            strcondition = "COD_ACCION_MTO='" + escapeLiteral(strCodAMRel) + "' and ID_SECUENCIAL_EMPRESA= " + loIdSecuencialEmpresa
            + " and id_plantilla <>" + loIdPlantRel + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction()
            + "'";
            Vector vecAMAssociatedRel = CenmanEmPlantillas.search(conn,strcondition, "num_tarea asc");  /*obtener acs asociadas*/
            vecTotalAcMto.addAll(vecAMAssociatedRel);
        }//for
        return vecTotalAcMto;
	}//cargaAccionesVinculadas
	
	/**
     * <b> Metodo privado que duplica las comillas simples de un valor para usarlo dentro de un literal SQL
     * @param value
     * @return
     */
	private static String escapeLiteral(String value) {
		// Doubles each single quote, so a'b becomes a''b inside a '…' literal. A null value
		// returns null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
     * <b> Metodo para actualizar los datos de generacion de ordenes de trabajo planificadas por periodo
     * @param pCenmanEmPlantGenPeriod
     * @param pCenmanEmPlantillas
     * @param strUndPeriodo
     * @param loCanPeriodo
     * @param loTypeProcess
     * @throws CenBusinessRuleException
     */
	public void actualizaAMFija(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pCenmanEmPlantillas, String strUndPeriodo, long loCanPeriodo, long loTypeProcess)throws CenBusinessRuleException{
		// calFecSystem starts as null and must be set before this runs.
		Calendar calAddDaysFecha = null;
		Date dateFecTemp = null;
        
		// Sets the reference date, for calculating the next preventive mainntance date
      	if((loTypeProcess != CenManShared.getManProcessOnline()) && (!pCenmanEmPlantGenPeriod.isNullFecProxGen())){
      		if((pCenmanEmPlantillas.isNullIdGrupoRelac() || pCenmanEmPlantillas.getIdGrupoRelac()==0) && pCenmanEmPlantGenPeriod.getFecProxGen().after(calFecSystem.getTime())){ // Fecha proxima generacion es futura
      			pCenmanEmPlantGenPeriod.setFecReferencia(pCenmanEmPlantGenPeriod.getFecProxGen());
      		}else{
      			pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      		}
      	}else{
      		pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      	}
        
        // Calculate the next maintenance date whith the days period is set
        calAddDaysFecha = Calendar.getInstance();
        calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());
        // The next date is the reference plus loCanPeriodo units of strUndPeriodo. The period row
        // and the template get separate Date objects with the same value.
        dateFecTemp = new Date((CenManDatesHelper.addDateType(calAddDaysFecha.getTime(),new Long(loCanPeriodo).intValue(), strUndPeriodo)).getTime());
        calAddDaysFecha.setTime(dateFecTemp);
        pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp.getTime()));
        pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecTemp.getTime()));
        
	}//actualizaAMFija
	
	/**
     * <b> Metodo para actualizar los datos de generacion de ordenes de trabajo planificadas por variable
     * @param pCenmanEmPlantGenPeriod
     * @param pCenmanEmPlantillas
     * @param pCenmanEmPlantGenContador
     * @param pCenmanEmPlantGenMedida
     * @param conn
     * @param request
     * @param resourceBundle
     * @throws CenBusinessRuleException
     */
	public void actualizaAMVariable(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantGenContador pCenmanEmPlantGenContador,CenmanEmPlantGenMedida pCenmanEmPlantGenMedida, Connection conn, Request request, ResourceBundle resourceBundle)throws CenBusinessRuleException{
		
		// Se marca que la fecha de proxima generacion se anulara despues
		if (!pCenmanEmPlantillas.isNullFlgGenPeriod() && pCenmanEmPlantillas.getFlgGenPeriod()) {
			// Logs the value before it is set to 1.
			Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
			inActualizaNullFecproxgeneAmDespues=1;
			
		}
		
		if (!pCenmanEmPlantillas.isNullFlgGenContad() && pCenmanEmPlantillas.getFlgGenContad()) {
			try{
				//Ejecutar query para obtener el valor actule de lectura
				Object [][] obQueryValue = new Object[1][1];
				// The query takes one parameter, the counter code passed as a Double.
				obQueryValue[0][0] = new Double(pCenmanEmPlantGenContador.getCodContador());
				List vecQS = CenManVerifications.callQuerySystem(
						obQueryValue,
						"CENMAN_BDI_MeasurementValueQuery",
						request,
						resourceBundle,
						conn
				);
				// The first element of the query result is the row list. Only its first row and
				// first column are read.
				List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
				
				Object[] objRow = null;
				if(!vecMeasure.isEmpty()){
					
					objRow = (Object[])(Object[])((Vector)vecMeasure).elementAt(0);
					if(objRow[0] != null){
						BigDecimal loValActualContador = (BigDecimal)objRow[0];
						// longValue drops any fractional part of the reading.
						pCenmanEmPlantGenContador.setValUltGen((long)loValActualContador.longValue());
					}else{
						// A null reading and an empty result both clear the last-generation value.
						pCenmanEmPlantGenContador.setNullValUltGen();
					}
				}else{
					pCenmanEmPlantGenContador.setNullValUltGen();
				}
			}catch (InvalidRequest e){
				// Every query failure is rethrown as a business rule error with code -100.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}catch (GcqsQuerySystemException e){
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}catch (SQLException e){
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}
		}
		
		if (!pCenmanEmPlantillas.isNullFlgGenMedida() && pCenmanEmPlantillas.getFlgGenMedida()) {
			pCenmanEmPlantGenMedida.setNullFecProxGen();
		}
		
		// This simplifies to: keep the template's next date only when both the calendar flag and
		// the counter flag are true. Otherwise it is cleared.
		if(pCenmanEmPlantillas.getFlgCalendar() == false || (pCenmanEmPlantillas.getFlgCalendar() == true && pCenmanEmPlantillas.getFlgGenContad() == false)
				|| (pCenmanEmPlantillas.getFlgCalEntidad() == true && pCenmanEmPlantillas.getFlgGenContad() == false)){
			
			pCenmanEmPlantillas.setNullFecProximaGen();
		}	
	}//actualizaAMVariable
	
	/**
	 * <b>Metodo que actualiza los datos de fecha de proxima generacion del Sheduler para las acciones de mantenimiento</b> 
	 * <i><b>Prerequisitos:</b></i> Ninguno
	 *
	 * @param pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, conn, booOnline
	 * @exception SQLException
	 */
	private CenbdtPlanifCalendar actualizaAmScheduler(CenmanEmPlantillas pCenmanEmPlantillas,CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,Connection conn, boolean booOnline) throws SQLException {
		// Returns the earliest calendar entry strictly after today for this template and work
		// type, or null if none exists. Online calls only look the entry up and change nothing.
		List vCalendar = null;
		CenbdtPlanifCalendar pPlanifCal = null;
		// Today is formatted in the JVM's default time zone, while the comparison truncates dia in
		// the database.
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		String strSelect = "cod_entidad = "+ pCenmanEmPlantillas.getIdPlantilla() + " and cod_tipo_entidad =  "+ pCenmanEmPlantillas.getIdTipoTbjo()+
		" and trunc(dia) > to_date ('" + sdf.format(dFecActual)+"','yyyy-MM-dd')";
		
		Log.getInstance().info("SQL consulta planif Calendar:" + strSelect);
		
		vCalendar=CenbdtPlanifCalendar.search(conn, strSelect,"dia ASC");
		
		if (!vCalendar.isEmpty()) {
			pPlanifCal = (CenbdtPlanifCalendar) vCalendar.get(0);
			
			Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:" + pPlanifCal.getIdPlanifCalendar()
					+ " para Plantilla = " + pCenmanEmPlantillas.getIdPlantilla());                
			
			if (!pPlanifCal.isNullDia() && booOnline == false) {
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar, fecha:" + pPlanifCal.getDia());
				
				if(pCenmanEmPlantGenPeriod!=null){
					pCenmanEmPlantGenPeriod.setFecProxGen(pPlanifCal.getDia());
				}
			}
		}else{
			// In batch mode with no future calendar entry, the period's next date is cleared.
			if(booOnline == false && pCenmanEmPlantGenPeriod!=null){
				pCenmanEmPlantGenPeriod.setNullFecProxGen();
			}
		} 
		return pPlanifCal;
	}
}
