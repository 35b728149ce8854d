package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Marks in-progress OTs of periodic AMs as out of time, and works out generation days from the
 * weekday list in PER_DIA.
 */
public class CenManPlantOtHelper {
	
	public static void buscarOtsFueraPlazo(Long loIdZonaHoraria) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException{
		CenManBatchSessionObject object = null;
		CenmanEmPlantillas pAm = null;
		CenmanEmPlantGenPeriod pAmPeriod = null;
		String strMethodName = "";
		Vector vArgumentsForQuery1 = new Vector();
		Vector vArgumentsValues = new Vector();
		Vector vResults = new Vector();
		Log log = Log.getInstance();
		String strProfile = CenManBatchRequestsHelper.getProfileDB();
		
		object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		// The owner name used here must match the one passed to freeConnection at the end, or the
		// pool will not release the connection.
		object.setConnection(Pool.getInstance().getConnection(strProfile , new CenmanUpdateDatesAmsHelper().getClass().getName()));
		
		//Obtenemos las AMs repetitivas.
		Vector vAmsProcesar = new Vector();
		
		//Si la zona horaria es nula (nodo raíz) no filtramos por ella
		if (loIdZonaHoraria == null){
			String[] strEstados = new String[2];
			strEstados[0] = CenManShared.getManOtEstadoCerr();
			strEstados[1] = CenManShared.getManOtEstadoCanc();
			//Añadiendo argumentos para la consulta de números de OTs
			vArgumentsForQuery1.addElement(CenManShared.getManRepeticionTipActualizMaintenanceAction());
			vArgumentsForQuery1.addElement(strEstados);
			strMethodName = "CENMAN_EM_GET_PLANTS_FUERA_PLAZO_METHOD";
		}
		else{
			String[] strEstados = new String[2];
			strEstados[0] = CenManShared.getManOtEstadoCerr();
			strEstados[1] = CenManShared.getManOtEstadoCanc();
			//Añadiendo argumentos para la consulta de números de OTs
			vArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
			vArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
			vArgumentsForQuery1.addElement(CenManShared.getManRepeticionTipActualizMaintenanceAction());
			vArgumentsForQuery1.addElement(strEstados);
			strMethodName = "CENMAN_EM_GET_PLANTS_FUERA_PLAZO_BY_NODE_METHOD";
		}
		
		vArgumentsValues.addElement(vArgumentsForQuery1);
		
		GcqsQuerySystem querySystem = new GcqsQuerySystem(strMethodName, vArgumentsValues,
	    		  object.getSession().getUser().getId(),object.getSession().getUser().getName(),object.getSession().getProfile().getId(),
	    		  object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());

	    
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		vResults = querySystem.getResults();
		
		//Obtenemos los resultados
		Vector vecAux = (Vector)vResults.elementAt(0);
		// The open ResultSet is at position 1 of the first result entry. It stays open while
		// templates are read and OTs are updated on the same connection.
		ResultSet rs = (ResultSet) vecAux.elementAt(1);
		
		while(rs.next()) {
			long lIdAccionMto = rs.getLong("ID_ACCION_MTO");
			String strUndPeriodo = rs.getString("UND_PERIODO");
			long loCanPeriodo = rs.getLong("CAN_PERIODO");
			log.info("Procesando id_plantilla = " + lIdAccionMto + " unidad:" + strUndPeriodo + " cantidad: " + loCanPeriodo);
			pAm = CenmanEmPlantillas.read(object.getConnection(), lIdAccionMto);
			// Rows with no period unit cannot give a deadline, so they are skipped.
			if (strUndPeriodo != null)
				comprobarFueraPlazo(pAm, strUndPeriodo, loCanPeriodo, object.getConnection());

		}
		
		querySystem.closeStatements();
		if (rs != null) rs.close();

		//Tambien metemos en el Vector los valores obtenidos de plantillas con tipo actualización mantenimiento
		String strSelect = "";
		
		//Si la zona horaria es nula (nodo raíz) no filtramos por ella
		if (loIdZonaHoraria == null)
			strSelect = "FLG_GEN_PERIOD = 1 AND TIPO_ACTUALIZ = '" + CenManShared.getManRepeticionTipActualizMaintenanceAction() + "'";
		else
			strSelect = "FLG_GEN_PERIOD = 1 AND TIPO_ACTUALIZ = '" + CenManShared.getManRepeticionTipActualizMaintenanceAction() + "'" +
			" AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " + 
	        " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM " +
	        " CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria + ") " +
            " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
            " AND NUM_NIVEL > " + CenManShared.getNumNivelElementos() +")";
		
		Log.getInstance().info("Consulta2: " + strSelect);
		vAmsProcesar = CenmanEmPlantillas.search(object.getConnection(), strSelect, null);
		
		for(int i=0; i < vAmsProcesar.size(); i++){
			pAm = (CenmanEmPlantillas)vAmsProcesar.get(i);
			pAmPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pAm.getIdPlantilla());
			// Templates with no period row are skipped.
			if (pAmPeriod != null){
				String strUndPeriodo = pAmPeriod.getUndPeriodo();
				long loCanPeriodo = pAmPeriod.getCanPeriodo();
				comprobarFueraPlazo(pAm, strUndPeriodo, loCanPeriodo, object.getConnection());
			}
		}
		
		// All flag updates from both passes are committed together in this single commit.
		object.getConnection().commit();
		Pool.getInstance().freeConnection(strProfile, new CenmanUpdateDatesAmsHelper().getClass().getName(), object.getConnection());
		
	}

	
	/**
	 * Comprueba si una OT de una AM periódica está fuera de plazo
	 * @param pAm AM a comprobar 
	 * @param strUndPeriodo unidad de tiempo de periodo de generación de la AM
	 * @param loCanPeriodo cantidad de tiempo (a expresar con unidad de tiempo) de periodo de generación de la AM
	 * @param conn conexión a la base de datos de eMaint
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void comprobarFueraPlazo (CenmanEmPlantillas pAm, String strUndPeriodo,
											 long loCanPeriodo, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		CenmanEmRondas pOT = CenmanEmRondas.read(conn, pAm.getIdOtCurso());
		Log log = Log.getInstance();
		// comprobamos si ha de marcarse la OT en curso como fuera de plazo
		if (estaFueraPlazo(pOT, pAm, strUndPeriodo, loCanPeriodo, log)) 
		{
			log.info ("Actualizando flag fuera de plazo para ot = " + pOT.getNumOt() + " de AM = "+ pAm.getCodAccionMto());
			pOT.setFlgFueraPlazo (true);
			pOT.setUpdateProgram (new CenManEmAcOtHelper().getClass().getName());
			// Both branches record the same update program and current date as the flag itself.
			pOT.setUpdateDateExtended (new java.sql.Date(System.currentTimeMillis()));
			pOT.update(conn);
		}
		// en caso de ser una AM de Actualización de Mantenimiento comprobamos si ha de marcarse como fuera de plazo alguna de las
		// OTs asociadas a dicha AM que todavía no ha sido marcada como fuera de plazo
		if(pAm.getTipoActualiz().equals(CenManShared.getManRepeticionTipActualizMaintenanceAction()))
		{
			 List vListaOts = CenmanEmRondas.search (conn, 
					  							  	 "ID_PLANTILLA = " + pAm.getIdPlantilla()
			                              + " AND COD_ESTADO NOT IN ('" + CenManShared.getManOtEstadoCanc() + "','" + CenManShared.getManOtEstadoCerr() + "')"
		                                  + " AND FLG_FUERA_PLAZO = 0",
											null);
			for (int i=0; i < vListaOts.size();i++)
			{

				pOT = (CenmanEmRondas) vListaOts.get(i);
				// The AM's current OT was already checked above, so it is skipped here. The query
				// already leaves out OTs that are closed, cancelled or already flagged.
				if (pOT.getIdRonda()!=pAm.getIdOtCurso() && estaFueraPlazo(pOT, pAm, strUndPeriodo, loCanPeriodo, log)) 
				{
					log.info ("Actualizando flag fuera de plazo para ot = " + pOT.getNumOt() + " de AM = "+ pAm.getCodAccionMto());
					pOT.setFlgFueraPlazo (true);
					pOT.setUpdateProgram (new CenManEmAcOtHelper().getClass().getName());
					pOT.setUpdateDateExtended (new java.sql.Date(System.currentTimeMillis()));
					pOT.update(conn);
				}
			}
		}
	}

	/**
	 * Indica si la OT pasada como parámetro se encuentra fuera de plazo o no.
	 * La OT se marca como fuera de plazo si su fecha de generación ampliada en el periodo de tiempo configurado para su AM es anterior a la hora actual del sistema.
	 * @param pOT OT a comprobar si se encuentra fuera de plazo
	 * @param pAm AM con fecha de próxima generación para la cuál se intentó crear la OT
	 * @param strUndPeriodo unidad de tiempo de periodo de generación de la AM
	 * @param loCanPeriodo cantidad de tiempo (a expresar con unidad de tiempo) de periodo de generación de la AM
	 * @return true si la OT se encuentra fuera de plazo
	 * @throws CenBusinessRuleException
	 */
	private static boolean estaFueraPlazo (CenmanEmRondas pOT, CenmanEmPlantillas pAm, String strUndPeriodo,
											 long loCanPeriodo, Log log)
		throws CenBusinessRuleException
	{
		Calendar calAddDaysFecha = Calendar.getInstance();
		Date datFecTemp = null;
		boolean booFueraPlazo = false;

		// A missing OT, or one already closed or cancelled, is never out of time.
		if (pOT!=null && !pOT.getCodEstado().equals(CenManShared.getManOtEstadoCanc())&& !pOT.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))	
		{
			log.info ("AM Periódica con ot en curso no cerrada ni cancelada. COD AM = " + pAm.getCodAccionMto());
			log.info ("Fecha generación ot en curso = " + pOT.getFecGeneracionTs());
			//Obtenemos la fecha de generación de la plantilla
			calAddDaysFecha = Calendar.getInstance();
			calAddDaysFecha.setTime(pOT.getFecGeneracionTs());
			//Se añaden el periodo.
			datFecTemp = new Date (CenManDatesHelper.addDateType (calAddDaysFecha.getTime(), new Long(loCanPeriodo).intValue(), strUndPeriodo).getTime());
			//Restamos el adelanto a la fecha de la ot.
			calAddDaysFecha.setTime(datFecTemp);
			// The deadline is the generation time plus the AM period, less the AM's advance days.
			// For example, an OT generated on day 10 with a 7-day period and 2 days of advance is
			// due on day 15, and it is out of time once the current time passes that moment.
			calAddDaysFecha.add(Calendar.DATE, -(new Long(pAm.getDiasAdelanto()).intValue()));
			datFecTemp = calAddDaysFecha.getTime();
			log.info ("Fecha generación + periodo - dias adelanto= " + datFecTemp);
			if (datFecTemp.before(new Date (System.currentTimeMillis())))
			{
				booFueraPlazo = true;
			}
		}
		return booFueraPlazo;
	}
	
	/**
	 * Comprueba si hoy es uno de los días que hay que generar la actualizaciones periódicas.
	 * 	@param pCenmanEmPlantGenPeriod CenmanEmPlantGenPeriod con la configuración de las reglas de la plantilla.
	 * 	@param datFecEjec, fecha en que se desea saber si se tiene que generar o no.
	 * 	@return booGenDiaSem booleano indicando si se generará o no.
	 */
	public static boolean generarSegunDiaSem(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, Date datFecEjec){
		
		boolean booGenDiaSem = false;
		String[] strLstPerDia = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(datFecEjec);
		
		int iDiaSemana = cal.get(cal.DAY_OF_WEEK);
		
		if (pCenmanEmPlantGenPeriod != null && !pCenmanEmPlantGenPeriod.isNullPerDia()){
			strLstPerDia = pCenmanEmPlantGenPeriod.getPerDia().split(",");
			
			for(int i=0; i < strLstPerDia.length; i++){
				Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                // Lunes = 2;   Martes = 3, etc.
				
				if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
					booGenDiaSem = true;
				}
			}
		}else{
			// With no period row or no PER_DIA list, every day counts as a generation day.
			booGenDiaSem = true;
		}
		return booGenDiaSem;
	}

	/**
	 * Calcula la fecha de la próxima ejecución hasta que realmente llega la primera que según los días de la semana que se debe generar, toca generar.
	 * @param pPlant CenmanEmPlantillas con la configuración de las propiedades de la plantilla.
	 * @param pPlantGenPeriod CenmanEmPlantGenPeriod con la configuración de dias de la semana que toca generar.
	 * @param conn conexión a la base de datos.
	 */
	public static void ajustarFecProxGenDiaSem(CenmanEmPlantillas pPlant, CenmanEmPlantGenPeriod pPlantGenPeriod, Connection conn){
		String[] strLstPerDia = null;
		boolean booTocaGenerar = false;
		Calendar cal = Calendar.getInstance();
		
		if (pPlantGenPeriod != null && !pPlantGenPeriod.isNullPerDia()){
			strLstPerDia = pPlantGenPeriod.getPerDia().split(",");	
			cal.setTime(pPlantGenPeriod.getFecProxGen());

			// The search starts on FecProxGen itself, so a date that already falls on a listed day
			// is kept. Otherwise it moves forward one day at a time. Tokens are compared exactly
			// ("1" to "7", no spaces), and the loop ends only when a listed day is reached.
			while(booTocaGenerar != true){
				int iDiaSemana = cal.get(cal.DAY_OF_WEEK);
				for(int i=0; i < strLstPerDia.length; i++){
					Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                    // Lunes = 2;   Martes = 3, etc.
					Log.getInstance().info("Procesando fecha:" + cal.getTime());
					
					if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
						booTocaGenerar = true;
						break;
					}
					if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
						booTocaGenerar = true;
						break;
					}				
				}
				if (booTocaGenerar == false)
					cal.add(Calendar.DAY_OF_YEAR, 1);
			}
			// Both dates get the same adjusted value so the template and its period stay in step.
			// These setters only change the objects; nothing is saved in this method.
			pPlantGenPeriod.setFecProxGen(new java.sql.Date(cal.getTimeInMillis()));
			pPlant.setFecProximaGen(new java.sql.Date(cal.getTimeInMillis()));
		}			
	}
	
	/**
	 * Comprueba si la fecha indicada es uno de los días que hay que generar la actualizaciones periódicas.
	 * 	@param calGenerar fecha en que se desea saber si se tiene que generar o no.
	 * 	@param pPlantGenPeriod CenmanEmPlantGenPeriod con la configuración de las reglas de la plantilla.
	 * 	@param conn conexión a la base de datos.
	 * 	@return booTocaGenerar booleano indicando si se generará o no.
	 */
	public static boolean tocaGenerar(Calendar calGenerar, CenmanEmPlantGenPeriod pPlantGenPeriod, Connection conn){
		String[] strLstPerDia = null;
		boolean booTocaGenerar = false;
		Calendar cal = Calendar.getInstance();

		// pPlantGenPeriod must not be null here. A null PER_DIA means every day is a generation
		// day.
		if (!pPlantGenPeriod.isNullPerDia()){
			strLstPerDia = pPlantGenPeriod.getPerDia().split(",");	
			cal.setTime(pPlantGenPeriod.getFecProxGen());
			// The weekday comes from calGenerar, not from FecProxGen; cal only feeds the log line.
			int iDiaSemana = calGenerar.get(calGenerar.DAY_OF_WEEK);
			
			for(int i=0; i < strLstPerDia.length; i++){
				Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                Log.getInstance().info("Procesando fecha:" + cal.getTime());
				
				if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}				
			}
		}else{
			booTocaGenerar = true;
		}
		return booTocaGenerar;
	}
}
