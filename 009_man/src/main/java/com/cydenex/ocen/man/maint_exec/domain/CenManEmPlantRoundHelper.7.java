package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class CenManEmPlantRoundHelper {
	
	/**
	 * Copia las medidas de la Plantilla a las Medidas de la OT
	 */
	private void copyMeasuresToWo(CenmanEmRondas pOt, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException{
		CenmanEmPlantMedidas pAmMed = null;
		CenmanEmRondaMedidas pRondaMed = null;
		CenbdmMedidas pMed = null;
		java.util.List vAmMed = CenmanEmPlantMedidas.search(conn, "ID_PLANTILLA = "+ pAm.getIdPlantilla(),null);
		Log.getInstance().info("[MEDIDAS] ID_PLANTILLA = "+pAm.getIdPlantilla() +" PLANTILLA = "+vAmMed.size());
		for (int i =0;i<vAmMed.size();i++){
			pAmMed = (CenmanEmPlantMedidas)vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = "+pAmMed.getCodMedida());
			// A null catalog measure is allowed; the round then keeps only the template's values.
			pMed = CenbdmMedidas.read(conn, pAmMed.getCodMedida());
			pRondaMed = new CenmanEmRondaMedidas();
			pRondaMed.newId(conn);
			// Every row is linked to the round's id, so the round must already have its id.
			pRondaMed.setIdRonda(pOt.getIdRonda());
			// CENMAN_RONDA_MEDIDAS.ID_SECUENCIAL_INVENTARIO:
			if(!pOt.isNullIdSecuencialInventario()){
				pRondaMed.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
			}
			pRondaMed.setIdMedida(pAmMed.getCodMedida());
			// .setFlgManual:
			if(!pAmMed.isNullFlgManual())
				pRondaMed.setFlgManual(pAmMed.getFlgManual());
			else
				pRondaMed.setFlgManual(false);
			// .setFlgGeneral:
			if(!pAmMed.isNullFlgGeneral())
				pRondaMed.setFlgGeneral(pAmMed.getFlgGeneral());
			else
				pRondaMed.setFlgGeneral(false);
			// .setAlarmaInf:
			if(!pAmMed.isNullAlarmaInf())
				pRondaMed.setAlarmaInf(pAmMed.getAlarmaInf());
			else
				pRondaMed.setNullAlarmaInf();
			// .setAlarmaSup:
			if(!pAmMed.isNullAlarmaSup())
				pRondaMed.setAlarmaSup(pAmMed.getAlarmaSup());
			else
				pRondaMed.setNullAlarmaSup();
			// .setAlarma3:
			if(!pAmMed.isNullAlarma3())
				pRondaMed.setAlarma3(pAmMed.getAlarma3());
			else
				pRondaMed.setNullAlarma3();
			// CENMAN_RONDA_MEDIDAS.FLG_MARCHA:
			if(!pAmMed.isNullFlgMarcha()){
				pRondaMed.setFlgMarcha(pAmMed.getFlgMarcha());
			} else{
				pRondaMed.setFlgMarcha(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_PARADA:
			if(!pAmMed.isNullFlgParada()){
				pRondaMed.setFlgParada(pAmMed.getFlgParada());
			}else{
				pRondaMed.setFlgParada(false);
			}
			// CENMAN_RONDA_MEDIDAS.ORDEN:
			if(!pAmMed.isNullOrden()){
				pRondaMed.setOrden(pAmMed.getOrden());
			} else{
				pRondaMed.setNullOrden();
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A1
			if(!pAmMed.isNullFlgA1()){
				pRondaMed.setFlgA1(pAmMed.getFlgA1());
			}
			else{
				pRondaMed.setFlgA1(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A2
			if(!pAmMed.isNullFlgA2()){
				pRondaMed.setFlgA2(pAmMed.getFlgA2());
			}
			else{
				pRondaMed.setFlgA2(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A3
			if(!pAmMed.isNullFlgA3()){
				pRondaMed.setFlgA3(pAmMed.getFlgA3());
			}
			else{
				pRondaMed.setFlgA3(false);
			}
			// Si la plantilla no tiene la cota, la alarma correspondiente queda desactivada en la OT
			if(pAmMed.isNullAlarmaSup())
				pRondaMed.setFlgA1(false);
			if(pAmMed.isNullAlarmaInf())
				pRondaMed.setFlgA2(false);
			if(pAmMed.isNullAlarma3())
				pRondaMed.setFlgA3(false);
			//flg_ot_ntc_gen
			if(!pAmMed.isNullFlgMaintNtcGen()){
				pRondaMed.setFlgOtNtcGen(pAmMed.getFlgMaintNtcGen());
			}
			else{
				pRondaMed.setFlgOtNtcGen(false);
			}
			//flg_ot_ntc_mod
			if(!pAmMed.isNullFlgMaintNtcMod()){
				pRondaMed.setFlgOtNtcMod(pAmMed.getFlgMaintNtcMod());
			}
			else{
				pRondaMed.setFlgOtNtcMod(false);
			}
			//flg_ot_ntc_act
			pRondaMed.setFlgOtNtcAct(false);
			// The catalog measure overrides the template's bounds and run/stop flags set above, so
			// this block must stay after the template copy. A bound missing in the catalog clears
			// its flag even if the template enabled it: upper bound with FlgA1, lower bound with
			// FlgA2, third bound with FlgA3.
			if(pMed!=null){
				if(!pMed.isNullAlarmaInf())
					pRondaMed.setAlarmaInf(pMed.getAlarmaInf());
				else{
					pRondaMed.setNullAlarmaInf();
					pRondaMed.setFlgA2(false);					
				}
				if(!pMed.isNullAlarmaSup())
					pRondaMed.setAlarmaSup(pMed.getAlarmaSup());
				else{
					pRondaMed.setNullAlarmaSup();
					pRondaMed.setFlgA1(false);					
				}
				if(!pMed.isNullAlarma3())
					pRondaMed.setAlarma3(pMed.getAlarma3());
				else{
					pRondaMed.setNullAlarma3();
					pRondaMed.setFlgA3(false);					
				}
				
				if(!pMed.isNullFLecturaMarcha()){
					// Only the exact strings "S" or "1" count as true; any other value, including
					// lowercase "s", gives false.
					pRondaMed.setFlgMarcha(pMed.getFLecturaMarcha().equals("S")||pMed.getFLecturaMarcha().equals("1"));
				}
				else{
					pRondaMed.setFlgMarcha(false);
				}
				if(!pMed.isNullFLecturaParada()){
					pRondaMed.setFlgParada(pMed.getFLecturaParada().equals("S")||pMed.getFLecturaParada().equals("1"));
				}
				else{
					pRondaMed.setFlgParada(false);
				}
			}
			
			// Create and update dates come from separate clock reads and carry only the date.
			pRondaMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateProgram(this.getClass().getName());
			pRondaMed.setUpdateUser(strUserId);

			// One row per template measure; a template with no measures inserts nothing.
			pRondaMed.insert(conn); //INSERT
		}
	}
	
	

	/**
	 * Crea los datos que tendra la OT de los correos de la plantilla y de los grupos.
	 */
	public CenmanEmRondasCorreos[] cargaDatosEmailOt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn, String strUserId) throws SQLException {
		// Builds the email rows without inserting them; the caller must persist the array. Its
		// length equals the template's email rows, so it is empty when there are none. Each entry
		// already holds a new id from conn.
		List vAmCorreos = CenmanEmPlantCorreos.search(conn, "ID_PLANTILLA = "+pCenmanEmPlantillas.getIdPlantilla(), null);
		CenmanEmPlantCorreos pAmCorreos = null;
		CenmanEmRondasCorreos[] pOtCorreos = new CenmanEmRondasCorreos[vAmCorreos.size()];
		
		for (int i = 0; i < vAmCorreos.size(); i++) {
			pAmCorreos = (CenmanEmPlantCorreos)vAmCorreos.get(i);
			pOtCorreos[i] = new CenmanEmRondasCorreos();
			// NEW ID:
			pOtCorreos[i].newId(conn);
			
			pOtCorreos[i].setIdRonda(pCenmanEmRondas.getIdRonda());
			// CENMAN_RONDAS_CORREOS.ID_CORREO_ELECTRONICO:
			if(!pAmCorreos.isNullIdCorreoElectronico()){
				pOtCorreos[i].setIdCorreoElectronico(pAmCorreos.getIdCorreoElectronico());
			}else{
				pOtCorreos[i].setNullIdCorreoElectronico();
			}
			// CENMAN_RONDAS_CORREOS.ID_CORREO_GRUPO:
			if(!pAmCorreos.isNullIdCorreoGrupo()){
				pOtCorreos[i].setIdCorreoGrupo(pAmCorreos.getIdCorreoGrupo());
			}else{
				pOtCorreos[i].setNullIdCorreoGrupo();
			}
			pOtCorreos[i].setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateProgram(this.getClass().getName());
			pOtCorreos[i].setUpdateUser(strUserId);
		}
		return pOtCorreos;		
	}
	
	
	
	/**
	 * Copies each routine task of the template into the round, one insert per task. Fields that
	 * are null in the template are left unset rather than explicitly nulled.
	 */
	private void copyTareasRutToWo(CenmanEmRondas pOt, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException{
		CenmanEmPlantTareasRutina pAmTarRut = null;
		CenmanEmRondaTareasRutinas pOtTarRut = null;
		java.util.List vAmMed = CenmanEmPlantTareasRutina.search(conn, "ID_PLANTILLA = "+ pAm.getIdPlantilla(),null);
		Log.getInstance().info("[MEDIDAS] ID_ACCION_MTO = "+pAm.getIdPlantilla() +" AM = "+vAmMed.size());
		for (int i =0;i<vAmMed.size();i++){
			pAmTarRut = (CenmanEmPlantTareasRutina)vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = "+pAmTarRut.getIdPlantTareasRut());			
			pOtTarRut = new CenmanEmRondaTareasRutinas(); 
			// NEW ID:
			pOtTarRut.newId(conn);
			
			pOtTarRut.setIdRonda(pOt.getIdRonda());
			// CENMAN_RONDA_TAREAS_RUTINAS.ORDEN:
			if(!pAmTarRut.isNullOrden())
				pOtTarRut.setOrden(pAmTarRut.getOrden());
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_TAREA:
			if(!pAmTarRut.isNullCodigo()){
				pOtTarRut.setCodTarea(pAmTarRut.getCodigo());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.DESCRIPCION:
			if(!pAmTarRut.isNullDescripcion()){
				pOtTarRut.setDescripcion(pAmTarRut.getDescripcion());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_TIPO:
			if(!pAmTarRut.isNullCodTipo()){
				pOtTarRut.setCodTipo(pAmTarRut.getCodTipo());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COMENTARIOS:
			if(!pAmTarRut.isNullComentarios()){
				pOtTarRut.setComentarios(pAmTarRut.getComentarios());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.ID_DOCUMENTO:
			if(!pAmTarRut.isNullIdDocumento()){
				pOtTarRut.setIdDocumento(pAmTarRut.getIdDocumento());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.ID_TAREA:
			if(!pAmTarRut.isNullIdTarea()){
				pOtTarRut.setIdTarea(pAmTarRut.getIdTarea());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.FECHA:
			if(!pAmTarRut.isNullFecha()){
				pOtTarRut.setFechaExtended(pAmTarRut.getFecha());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_UNIDAD:
			if(!pAmTarRut.isNullCodUnidad()){
				pOtTarRut.setCodUnidad(pAmTarRut.getCodUnidad());
			}
			pOtTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateProgram(this.getClass().getName());
			pOtTarRut.setUpdateUser(strUserId);
			
			pOtTarRut.insert(conn); //INSERT
		}
		
	}
	/**
	 * Returns the union in order: originals first, then new ids from the second vector. Duplicates
	 * from either vector are dropped. For example [3,5,3] and [5,7] give [3,5,7]. Every element
	 * must be a non-null Long, or the cast or unboxing throws.
	 */
	public Vector concatena (Vector vecAmOriginales, Vector vecAmObtenidas){
		Vector vecResultado = new Vector();
		boolean booEsta = false;
		long loIdAccion = 0;
		Long lonIdAccion = null;
		
		if(!vecAmOriginales.isEmpty()){
			for(int intCount =0;intCount< vecAmOriginales.size();intCount++){
				loIdAccion = (Long) vecAmOriginales.elementAt(intCount);
				if(!estaIncluida(vecResultado, loIdAccion)){
					vecResultado.addElement(loIdAccion);					
				}
			}
			
		}
		
		if(!vecAmObtenidas.isEmpty()){
			for(int intCount = 0; intCount <vecAmObtenidas.size();intCount++){
				loIdAccion = (Long) vecAmObtenidas.elementAt(intCount);
				booEsta = false;
				for(int i = 0 ; i<vecResultado.size();i++){					
					lonIdAccion = (Long)vecResultado.elementAt(i);
					if(loIdAccion == lonIdAccion.longValue()){
						booEsta = true;	
					}
				}
				if(!booEsta){
					vecResultado.addElement(loIdAccion);
				}
			}
		}
		return vecResultado;
	}
	
	/**
	 * Scans the whole vector even after a match. An empty vector gives false.
	 */
	public boolean estaIncluida (Vector vecAMs, long loIdAccion){
		boolean booResultado = false;
		
		for(int i = 0; i< vecAMs.size();i++){
			Long loIdAm = null;
			
			loIdAm = (Long)vecAMs.elementAt(i);
			if(loIdAm.longValue() == loIdAccion){
				booResultado = true; 
			}
		}
		return booResultado;
	}
	/**
	 * Indica si se generan las OT segun el dia de la semana que indique el periodo de generacion.
	 * Si hoy no corresponde, tambien se generan cuando alguno de los dias de adelanto coincide.
	 */
	public static boolean generarSegunDiaSem(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pPlant) {
		boolean booGenDiaSem = false;
		String[] strLstPerDia = null;
		// DAY_OF_WEEK is always Sunday = 1 to Saturday = 7, whatever the locale. Against PER_DIA's
		// Monday = 1 numbering, Monday is 2 here and matches "1".
		int iDiaSemana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		if(pCenmanEmPlantGenPeriod != null && !pCenmanEmPlantGenPeriod.isNullPerDia()){
			strLstPerDia = pCenmanEmPlantGenPeriod.getPerDia().split(",");
			for (int i = 0; i < strLstPerDia.length; i++) {
				Log.getInstance().info("Dia semana: "+iDiaSemana+"Dias configurados:<"+i+"> "+strLstPerDia[i]);
				// PER_DIA numera los dias de lunes (1) a domingo (7); Calendar empieza en domingo (1):
				if(iDiaSemana == 1 && strLstPerDia[i].equals("7")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 2 && strLstPerDia[i].equals("1")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 3 && strLstPerDia[i].equals("2")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 4 && strLstPerDia[i].equals("3")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 5 && strLstPerDia[i].equals("4")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 6 && strLstPerDia[i].equals("5")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 7 && strLstPerDia[i].equals("6")){
					booGenDiaSem=true;
				}
			}
		}
		else{// No hay dias en la semana definidos:
			// With no period or no PER_DIA every day generates. This also short-circuits the
			// look-ahead condition below, which would otherwise read the period.
			booGenDiaSem=true;
		}
		// Hoy no se genera, pero hay dias adelanto configurados y dias de la semana definidos:
		if(!booGenDiaSem && pPlant.getDiasAdelanto()>0 && !pCenmanEmPlantGenPeriod.isNullPerDia()){
			// Se genera si alguno de los proximos dias de adelanto coincide:
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// The look-ahead starts again from today, so it covers today plus DiasAdelanto - 1
			// more days. With DiasAdelanto = 3 on a Friday it checks Friday, Saturday and Sunday,
			// so PER_DIA "7" makes this return true.
			for (int j = 0; j < pPlant.getDiasAdelanto(); j++) {
				strLstPerDia = pCenmanEmPlantGenPeriod.getPerDia().split(",");
				for (int i = 0; i < strLstPerDia.length; i++) {
					iDiaSemana = cal.get(Calendar.DAY_OF_WEEK);
					Log.getInstance().info("(2) Dia semana: "+iDiaSemana+"Dias configurados:<"+i+"> "+strLstPerDia[i]);
					if(iDiaSemana == 1 && strLstPerDia[i].equals("7")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 2 && strLstPerDia[i].equals("1")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 3 && strLstPerDia[i].equals("2")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 4 && strLstPerDia[i].equals("3")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 5 && strLstPerDia[i].equals("4")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 6 && strLstPerDia[i].equals("5")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 7 && strLstPerDia[i].equals("6")){
						booGenDiaSem=true;
					}
				}
				// The date moves forward only after all configured days are checked, and the loop
				// stops at the first matching day.
				cal.add(Calendar.DAY_OF_YEAR, 1);
				if(booGenDiaSem){
					break;
				}
			}
			
		}
		return booGenDiaSem;
	}
	
	
	/**
	 * Obtiene los registros de la tabla CENBDT_PLANIF_CALENDAR de la plantilla para el dia
	 * de la fecha actual.
	 */
	private List obtenerPlanifCalendar(CenmanEmPlantillas pCenmanEmPlantillas, Connection conn) throws SQLException {
		
		List lstRetorno = new ArrayList();
		CenbdtPlanifCalendar pPlanifCal = null;
		
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		
		StringBuffer strBufSel = new StringBuffer(200);
		
		// Rows are matched by the template id as entity code and its work type as entity type.
		strBufSel.append("cod_entidad = ").append(pCenmanEmPlantillas.getIdPlantilla())
					.append(" and cod_tipo_entidad =  ").append(pCenmanEmPlantillas.getIdTipoTbjo());
		// trunc drops the time of day, so any row dated today matches. "Today" is taken from the
		// JVM clock and default time zone, not the database's.
		strBufSel.append(" and trunc(dia) = to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		Log.getInstance().info("SQL consulta planif Calendar(2):"+strBufSel.toString());
		
		
		List vCalendar = CenbdtPlanifCalendar.search(conn, strBufSel.toString(), "dia ASC");
		
		// With no rows the method returns an empty list, never null.
		if (!vCalendar.isEmpty()) {
			
			for(int i =0;i<vCalendar.size();i++){
				pPlanifCal = (CenbdtPlanifCalendar) vCalendar.get(i);
				lstRetorno.add(pPlanifCal);
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:"+pPlanifCal.getIdPlanifCalendar()+" para AM = "+pCenmanEmPlantillas.getIdPlantilla());
			}
		}
		return lstRetorno;
		
	}
	
}
