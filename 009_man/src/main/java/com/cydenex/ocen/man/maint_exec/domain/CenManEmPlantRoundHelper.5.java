package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class CenManEmPlantRoundHelper {

	private CenmanEmRondas setFechaPrevistaOt(Calendar calFecPrev,CenmanEmRondas pOt,
			CenmanEmPlantillas pAm,Connection conn,boolean ibBatch,String strHora, long lUserId) throws BusinessRuleException,SQLException
	{
		Vector vecAms=null;
		CenmanEmPlantGenMedida pAmGenMedida=null;
		CenmanEmPlantGenPeriod pAmGenPeriod=null;
		Calendar calAux=null;
		Date datAux=null;
		Date datFecConvertida = null;
		Log.getInstance().trace(
				"FPI-OT - calFecPrev:"+calFecPrev.getTime());

		calAux=Calendar.getInstance();
		calAux.setTime(calFecPrev.getTime());
		calAux.set(Calendar.HOUR_OF_DAY,0);
		calAux.set(Calendar.MINUTE,0);
		calAux.set(Calendar.SECOND,0);

		Log.getInstance().trace(
				"FPI-OT - calAux:"+calAux.getTime());

		datAux=calAux.getTime();

		Log.getInstance().trace(
				"FPI-OT - datAux:"+datAux);

		//Search AmsGenMedida
		vecAms=CenmanEmPlantGenMedida.search(conn,"id_plantilla="+pAm.getIdPlantilla(),"");
		Log.getInstance().trace(
				"FPI-OT - GenMedidas Size:"+vecAms.size());

		if(vecAms.size()==1){
			pAmGenMedida=(CenmanEmPlantGenMedida)vecAms.elementAt(0);
			if(null!=pAmGenMedida.getFecProxGen()){
				Log.getInstance().trace(
						"FPI-OT - GenMedidas Date:"+pAmGenMedida.getFecProxGen());
				Log.getInstance().trace(
						"FPI-OT - GenMedidas Date:"+datAux);
			}
		}

		//Search AmsGenPeriod
		vecAms=CenmanEmPlantGenPeriod.search(conn,"id_plantilla="+pAm.getIdPlantilla(),"");
		Log.getInstance().trace(
				"FPI-OT - GenPeriod Size:"+vecAms.size());
		
		if(vecAms.size()==1){
			pAmGenPeriod=(CenmanEmPlantGenPeriod)vecAms.elementAt(0);
			if(null!=pAmGenPeriod.getFecProxGen()){
				Log.getInstance().trace(
						"FPI-OT - GenPeriod Date:"+pAmGenPeriod.getFecProxGen());
				Log.getInstance().trace(
						"FPI-OT - GenPeriod Date:"+datAux);
				if(datAux.compareTo(pAmGenPeriod.getFecProxGen())<=0){
					Log.getInstance().trace(
							"FPI-OT - GenPeriod Date:"+pAmGenPeriod.getFecProxGen());
				}
			}
		}

		// The start date is first set to midnight, so it keeps that value when the template has no
		// hour or the hour cannot be parsed.
		pOt.setFecPrevInicioTs(new Timestamp(datAux.getTime()));
		// agregar hora a la fecha prevista
		if(pAm.getHorProximaGen() != null){
			SimpleDateFormat formatter=new SimpleDateFormat( "HH:mm", Locale.getDefault() );
	        Calendar cal = Calendar.getInstance();			
			cal.setTimeInMillis(datAux.getTime());
			Date dHorFecProxGen = null;
			Calendar calHour = Calendar.getInstance();
	        
			try {
				// Online calls with a supplied hour use strHora; batch calls, or calls with a null
				// strHora, use the template's hour.
				if(!ibBatch && strHora != null){
					if(strHora != null && !strHora.equals("")){
						dHorFecProxGen = formatter.parse(strHora);
					}
				}else
					dHorFecProxGen = formatter.parse(pAm.getHorProximaGen());
		        calHour.setTime(dHorFecProxGen);
		        // Only hour and minute come from the parsed "HH:mm" value; the day always comes
		        // from the planned date.
		        cal.set(Calendar.HOUR_OF_DAY, calHour.get(Calendar.HOUR_OF_DAY));
		        cal.set(Calendar.MINUTE, calHour.get(Calendar.MINUTE));
		        
		        // The user-local time is converted to server time for lUserId before it is stored.
		        datFecConvertida = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cal.getTime(), lUserId);
				pOt.setFecPrevInicioTs(new Timestamp(datFecConvertida.getTime()));
			} catch (ParseException ex) {
				// A parse failure is only logged, and the midnight start date from above is kept.
				Log.getInstance().info("Error al procesar hora próxima generación");
			}
		}

		return pOt;
	}
	
	/**
	 * Verifica si una AM tiene un doc de tipo 25K
	 * @param lIdAccionMto
	 * @param conn
	 * @return boolean
	 */
	private boolean checkPmHas25kDoc(long lIdAccionMto, Connection conn) throws SQLException, CenBusinessRuleException{
		boolean booRetorno = false;
		CenmanEmPlantDocInt pAmDocInt = null;
		CenmanEmDocumentoInt pDocInt = null;
		List vRes = CenmanEmPlantDocInt.search(conn,"ID_PLANTILLA = " + lIdAccionMto, null);
		if (vRes != null) {
	    	for(int i = 0;i < vRes.size();i++){
	    		pAmDocInt = (CenmanEmPlantDocInt)vRes.get(i);
	    		pDocInt = CenmanEmDocumentoInt.read(conn, pAmDocInt.getIdDocumento());
				// Stops at the first linked document of the 25K type. A null or empty link list
				// returns false, and links whose document cannot be read are skipped.
				if (pDocInt != null && pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {
					booRetorno = true;
					break;
				}
	    	}
		}
		return booRetorno;
	}
	
	/**
	 * Obtiene la empresa de un inventario
	 * @param loIdSecuencialInventario
	 * @param object
	 * @return long
	 */
	private long obtainEmpresa(long loIdSecuencialInventario, CenManBatchSessionObject object) throws CenBusinessRuleException {

		// Company 1 is the fallback when the query returns no rows or a null first column.
		Long loIdSecuencialEmpresa = Long.valueOf(1L);
		
		try{
			Object[][] obQueryValue = new Object[1][1]; 
			obQueryValue[0][0] = loIdSecuencialInventario;
			Log.getInstance().trace(String.valueOf(loIdSecuencialInventario));
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_EmObtainEmpresa", object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(), object.getSession().getProfile().getId(), 
					object.getResourceBundle(), object.getConnection());
				
			if (!vecQS.isEmpty()){
				List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
				if (!vecMeasure.isEmpty()){
					Object[] objRow = (Object[]) (Object[]) ((Vector) vecMeasure).elementAt(0);
					if (objRow != null && objRow[0] != null)
						loIdSecuencialEmpresa =  Long.valueOf(String.valueOf(objRow[0]));
				}
			}
		}catch (InvalidRequest e) {
			// All query failures are reported with the same code, -100, and message key.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		}
		return loIdSecuencialEmpresa;
	}
	
	/**
	 * Actualiza la fecha de proxima generación a partir del registro de un AM en el Scheduler
	 * @param pCenmanEmPlantillas
	 * @param pCenmanEmPlantGenPeriod
	 * @param conn
	 * @param booOnline 
	 * @return
	 * @throws SQLException
	 */
	private CenbdtPlanifCalendar actualizaAmScheduler(CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, 
			Connection conn, boolean booOnline) throws SQLException{
		CenbdtPlanifCalendar pPlanifCal = null;
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
		StringBuffer strBufSel = new StringBuffer(200);

		strBufSel.append("cod_entidad = ").append(pCenmanEmPlantillas.getIdPlantilla())
				 .append(" and cod_tipo_entidad =  ").append(pCenmanEmPlantillas.getIdTipoTbjo());
		// Online runs include today's calendar entries (>=), while batch runs take only days
		// strictly after today. Both are ordered by day, so element 0 is the earliest.
		if(booOnline){
			strBufSel.append(" and trunc(dia) >= to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		}else{
			strBufSel.append(" and trunc(dia) > to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		}
		Log.getInstance().info("SQL consulta planif Calendar:" + strBufSel.toString());
		
		List vCalendar = CenbdtPlanifCalendar.search(conn, strBufSel.toString(), "dia ASC");
		if(!vCalendar.isEmpty()){
			pPlanifCal = ((CenbdtPlanifCalendar)vCalendar.get(0));
			Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:" + pPlanifCal.getIdPlanifCalendar() + " para AM = " + pCenmanEmPlantillas.getIdPlantilla());
			// Only batch runs copy the calendar day into the period record. It is set on the
			// object, not saved here.
			if(!pPlanifCal.isNullDia() && !booOnline){
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar, fecha:" + pPlanifCal.getDia());
				if(pCenmanEmPlantGenPeriod != null)
					pCenmanEmPlantGenPeriod.setFecProxGen(pPlanifCal.getDia());
			}
		}else{
			// In batch, when no later calendar entry exists, the period's next-generation date is
			// cleared. Online leaves it untouched.
			if(!booOnline && pCenmanEmPlantGenPeriod != null)
				pCenmanEmPlantGenPeriod.setNullFecProxGen();
		}
		return pPlanifCal;
	}
	
	
	private CenmanEmRondas setSolicOtfromAM(
			CenmanEmPlantillas pCenmanEmPlantillas,
			CenmanEmRondas pCenmanEmRondas,
			long loGenerationMode,
			Connection conn
			) throws CenBusinessRuleException, SQLException {
		long lonIdSolic = 0;
		Log.getInstance().trace("SOLIC OT INIT");	
		Log.getInstance().trace("SOLIC OT Param:"+checkParametrizationInstalationResponsableAM(conn));
		Log.getInstance().trace("SOLIC OT loGenerationMode:"+loGenerationMode);
		// The parameter check queries the database on every call, so this method runs it twice.
		// The requester is replaced only when the setting is enabled and the run is not online.
		if(checkParametrizationInstalationResponsableAM(conn) && loGenerationMode!=CenManShared.getManProcessOnline()){
			Log.getInstance().trace("SOLIC OT Res AM:"+pCenmanEmPlantillas.getIdResponsable());
			if(!pCenmanEmPlantillas.isNullIdResponsable()){
				lonIdSolic= getIdSolicitanteFromResposable(pCenmanEmPlantillas.getIdResponsable(),conn);
				Log.getInstance().trace("SOLIC lonIdSolic:"+lonIdSolic);	
				// A user code of 0 means no user was found for the responsible person, so the
				// requester is left null.
				if(lonIdSolic>0)
					pCenmanEmRondas.setCodSolicitante(String.valueOf(lonIdSolic));
				else
					pCenmanEmRondas.setNullCodSolicitante();
			}else{
				pCenmanEmRondas.setNullCodSolicitante();
			}
			// Whenever the setting applies, the round loses its responsible person, whether or not
			// a requester was found.
			pCenmanEmRondas.setNullIdResponsable();
		}
		Log.getInstance().trace("SOLIC OT OT Sol:"+pCenmanEmRondas.getCodSolicitante());	
		Log.getInstance().trace("SOLIC OT OT Res:"+pCenmanEmRondas.getIdResponsable());
		Log.getInstance().trace("SOLIC OT END");	
		return pCenmanEmRondas;
	}
	private  boolean checkParametrizationInstalationResponsableAM(Connection conn) throws CenBusinessRuleException, SQLException{
		boolean booResult=false;
		Vector vecParam=null;
		CenmanParametrizacionInstalc pParametrizacionInstalc=null;
		
		// The setting is always read for company 1, whatever company the template belongs to.
		vecParam=CenmanParametrizacionInstalc.search(conn,
				"cod_parametro='"+CenManShared.getMandatorySupervisorAm()+"' and id_secuencial_empresa="+1L,
				null);
		
		// Exactly one parameter row is required; no row or duplicate rows both mean disabled.
		if(vecParam.size()==1){
			pParametrizacionInstalc=(CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booResult=true;
			}
		}
		
		return booResult;
	}
	
	private long getIdSolicitanteFromResposable(long lonIdResponsable,Connection conn) throws SQLException {
		long resultado = 0;
		String consulta = null;
		consulta = " SELECT  CENBDT_V_USUARIOS_CL.CODIGO FROM  CENBDT_V_USUARIOS_CL, CENMAN_PERSONAL WHERE " +
					"(CENBDT_V_USUARIOS_CL.DESCRIPCION = CENMAN_PERSONAL.COD_PERSONAL) AND " +
					" (CENMAN_PERSONAL.ID_PERSONAL = :P_ID_PERSONAL) ";
		PreparedStatement prepSt = conn.prepareStatement(consulta);
		// The named placeholder is bound by position; it is the only parameter.
		prepSt.setLong(1,lonIdResponsable);
		ResultSet rs=prepSt.executeQuery();
		// Only the first matching row is used; no match returns 0.
		if(rs.next()){
			resultado = rs.getLong(1);
			Log.getInstance().trace("SOLIC getIdSolicitanteFromResposable:"+resultado);
		}
		rs.close();
        prepSt.close();
        
        return resultado;
	}
	
	
	/**
	 * Determina si el Am debe continuar o no en el proceso de generación de la OT, verificando el valor de referencia
	 * del contador. Si el Valor del contador es mayor que el valor de referencia en AM_GEN_CONTADOR 
	 * se permite continuar en el proceso, sino se descarta al AM.
	 * 
	 * @param pCenmanEmPlantillas, referencia a la AM
	 * @param pCenmanEmAcMtoGenContad, referencia al contador asociado a la AM
	 * @param object, objeto de sesión batch
	 * @return booContinuar, Si es true se permite pasar al siguiente paso que es la creación de la OT, sino se descarta la en este paso
	 */
	private static boolean processContad(
		CenmanEmPlantillas pCenmanEmPlantillas, 
		CenmanEmPlantGenContador pCenmanEmAcMtoGenContad, 
		CenManBatchSessionObject object
	) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		boolean booContinuar = true;
		boolean booEntrarProceso = false;
		
		Date datFecActual = new Date(System.currentTimeMillis());
		Date datFecGeneracion = null;
		Calendar calendar = Calendar.getInstance();
		
		CenbdmMedidas pCenBdmMedidas = null;
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = 
			CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantillas.getIdPlantilla());
		
		if(pCenmanEmPlantGenPeriod != null){
			Log.getInstance().info("CALEN>Es periodica y de contador.");
		}else{
			Log.getInstance().info("CALEN>Es de contador.");
		}
			
		
		if(pCenmanEmPlantillas.getFlgGenContad() && pCenmanEmAcMtoGenContad != null){
			pCenBdmMedidas = CenbdmMedidas.read(object.getConnection(), pCenmanEmAcMtoGenContad.getCodContador());
			Log.getInstance().info("CALEN>1.1.");
			if(pCenBdmMedidas != null && !pCenBdmMedidas.isNullValor()){
				Log.getInstance().info("CALEN>1.2.");
				// Strictly greater: a reading of 105 against a reference of 100 enters the
				// calendar step, while a reading of exactly 100 stops generation. A missing
				// measure or null value also stops it.
				if(pCenBdmMedidas.getValor() > pCenmanEmAcMtoGenContad.getValReferencia()){
					Log.getInstance().info("CALEN>1.3.");
					booEntrarProceso = true;
				}else{
					Log.getInstance().info("CALEN>1.4.");
					booContinuar = false;
				}
			}else{
				Log.getInstance().info("CALEN>1.5.");
				booContinuar = false;
			}
		}
		
		// For templates without the calendar flag the counter result is overridden: the method
		// always returns true and skips the calendar block, even when the counter check above said
		// to stop.
		if(!pCenmanEmPlantillas.getFlgCalendar()){
			booEntrarProceso = false;
			booContinuar = true;
			Log.getInstance().info("CALEN>1.6.");
		}
		if(booEntrarProceso){
			Log.getInstance().info("CALEN>Dentro del proceso de contadores calendario.");
			// The next counter date is recomputed from today and saved before the check below, so
			// that check compares the freshly stored date with the periodic template's date.
			if(pCenmanEmPlantillas.getFecProximaGen() != null && pCenmanEmPlantillas.getFlgCalendar()){
				//calcular nueva fecha proxima gen contador
					java.sql.Date datFecNextGen = CenManEmWorkingPlantCalendarHelper.getNextGenDateCounter(new java.sql.Date(System.currentTimeMillis()),
										pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
										object.getResourceBundle(), object.getConnection());
					pCenmanEmPlantillas.setFecProximaGen(datFecNextGen);
					pCenmanEmPlantillas.update(object.getConnection());
					Log.getInstance().info("CALEN>Fecha prox gen contador = "+datFecNextGen);
			}
			
			if(pCenmanEmPlantillas.getFlgCalendar()){
				/*Comprobar si tengo fecha de proxima generacion*/
				if(!pCenmanEmPlantillas.isNullFecProximaGen() && 
											(pCenmanEmPlantGenPeriod == null || (pCenmanEmPlantGenPeriod != null 
													&& !pCenmanEmPlantillas.getFecProximaGen().equals(pCenmanEmPlantGenPeriod.getFecProxGen())))){
					//fecha actual
					calendar.setTime(datFecActual);
					// Milliseconds are cleared as well, so equals() compares whole days only.
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					datFecActual = calendar.getTime();
					//fecha prox gen
					calendar.setTime(pCenmanEmPlantillas.getFecProximaGen());
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					datFecGeneracion = calendar.getTime();
					// Generation proceeds only when the stored date falls on today. The date is
					// then cleared on the object only; the update above ran before this and does
					// not include the clearing.
					if(datFecActual.equals(datFecGeneracion)){
						booContinuar = true;
						pCenmanEmPlantillas.setNullFecProximaGen();
						Log.getInstance().info("CALEN>Poniendo a null fecha prox gen.");
					}else
						booContinuar = false;
				}else{
					
					// Verificar que la fecha actual se cumpla en el calendario.
					if(CenManEmWorkingPlantCalendarHelper.isProperDayType(new java.sql.Date(System.currentTimeMillis()),
							pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
							object.getResourceBundle(), object.getConnection())){
						///----> Esta dentro del calendario
						booContinuar = true;
					}else{
						///----> No se pudo generar porque no es un día válido del calendario
						java.sql.Date datFecNextGen = CenManEmWorkingPlantCalendarHelper.getNextGenDateCounter(new java.sql.Date(System.currentTimeMillis()),
								pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
								object.getResourceBundle(), object.getConnection());
						
						///---> Verificar si la fecha del calendario es menor a fecha generacion AM
						if(pCenmanEmPlantGenPeriod!= null && datFecNextGen != null) {
							if(pCenmanEmPlantGenPeriod.getFecProxGen() != null) {
								// A calendar date is stored only when it comes before the periodic
								// next-generation date. Whatever is stored, this run does not
								// generate.
								if(datFecNextGen.before(pCenmanEmPlantGenPeriod.getFecProxGen())) {
									pCenmanEmPlantillas.setFecProximaGen(datFecNextGen);
									pCenmanEmPlantillas.update(object.getConnection());
									Log.getInstance().info("CALEN>ACT. F. PROX GEN AM:"+datFecNextGen);
								}
							}
						}
						booContinuar = false;
					}
				}
			}
		}
		
		return booContinuar;
	}

}
