package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasCalcFda;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

public class CenBdiAssignForToMeasurementHelper {

	/**
	 * Inserts one CENBDM_MEDIDAS_CALC_FDA row for each period date strictly before the end date.
	 * Dates are worked in server time and stored for the point's zone.
	 */
	private static void insertAllPeriodsToCalcFdaMTZ
			(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed, CenbdmMedidas pCenbdmMedidas,
			 CenbdtPeriodo pCenbdtPeriodo) throws SQLException, BusinessRuleException  {
		CenbdmMedidasCalcFda medidasCalFda = null;
	   	SimpleDateFormat formatterZone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   	boolean bCteFitInitDateInCalculations = true;
	   	java.util.Date dtIni = null;
	   	java.util.Date dtFin = null;
		TimeZone timezone = null;

	   	//Si tengo activadas las zonas horarias obtengo la zona horaria del punto
	   	if (CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled()) {
	   		timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(pCenbdmMedidas.getIdZonaHoraria());
	   		// Without a point zone, the formatter uses the JVM default zone.
	   		if (timezone != null) formatterZone.setTimeZone(timezone);

	   	}

		//Si la zona horaria del punto es distinta a la del servidor ajusto las fechas a la del Servidor.
		if (timezone != null && !timezone.equals(TimeZone.getDefault())) {
			// Both ends move into server time only when the point zone differs from the server
			// zone.
			dtIni = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(pCenbdmMedicionesAttrMed.getFechaDesde(), timezone, TimeZone.getDefault());
			dtFin = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(pCenbdmMedicionesAttrMed.getFechaHasta(), timezone, TimeZone.getDefault());
		} else {
			dtIni = pCenbdmMedicionesAttrMed.getFechaDesde();
			dtFin = pCenbdmMedicionesAttrMed.getFechaHasta();
		}

		/*
	   	* Comprobpo si la flag de ajustar la fecha inicial a un intervalo esta activa.
	   	* En caso contrario lo tomo la fecha como viene.
	   	*/
		bCteFitInitDateInCalculations = CenBdiShared.getBdmFitInitDateInCalculations();

		if (bCteFitInitDateInCalculations) {
			dtIni = CenBdiPeriodicitiesManagement.getNextPeriodDate(header.getConn(), dtIni, pCenbdtPeriodo, timezone);
			Log.getInstance().trace("Fecha Ajustada: [" + formatterZone.format(dtIni) + "] TimeZone: ["+ ((timezone!=null) ? timezone.getID():null)+"]");
		}

	   	//Adecuo la fecha inicial al timezone del punto
		dtIni =  CenBdiTimeZoneHelper.getInstance().adjustDate(dtIni,new Long(0), pCenbdmMedidas.getIdZonaHoraria());

		List<java.util.Date> lstIntervals = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesMTZ(header.getConn(), dtIni, dtFin, pCenbdtPeriodo, 2, timezone);
		for (java.util.Date date : lstIntervals) {
	   		//Si el intervalo es menor que la fecha final.
	   		if (date.getTime() < dtFin.getTime()) {
				medidasCalFda = new CenbdmMedidasCalcFda();
				medidasCalFda.setCodAsociacion(pCenbdmMedicionesAttrMed.getCodMedida());
				// FechaStr is formatted before the zone conversion below, so it uses the
				// unconverted date.
				medidasCalFda.setFechaStr(formatterZone.format(date));

				//Si es periodo de Cambio de Hora asigno el estado del periodo a 1 sino a 0
				if (CenBdiTimeZoneHelper.isWinterChange(date, timezone))
					medidasCalFda.setFechaDesplaz(1);
				else
					medidasCalFda.setFechaDesplaz(0);

				/*El campo FECHA en la tabla puede ser multi-timezone. Cuando no es multitimezone la fecha guardada es en
				 *la timezone del servidor.
				  	IMPORTANTE: La fecha traída se encuentra en hora del Servidor por lo tanto no se debe de volver a ajustar al servidor.*/
				if (timezone != null && !timezone.equals(TimeZone.getDefault()))
					date = CenBdiTimeZoneHelper.getInstance().convertToDateTwoTimeZone(date, TimeZone.getDefault(), timezone);
				medidasCalFda.setFechaExtended(new java.sql.Date(date.getTime()));

				// Each date is inserted on its own, so a failure part way through leaves the
				// earlier rows inserted.
				medidasCalFda.insert(header.getConn());
	   		}
	   	}
	}

	/**
	 * Inserta los periodos en la tabla CENBDM_MEDIDAS_CALC_FDA
	 * @param header
	 * @param bDivideIntoIntervals
	 * @param pCenbdmMedicionesAttrMed - Bean que contiene la medidad Calculada con sus atributos.
	 * @param pCenbdmMedidasFor - Bean que contiene las medidas de Forecast asociadas a la medida Calculada
	 * @param pMedidaCalculada
	 * @param pCenbdtPeriodo  - Bean con la información del periodo.
	 * @throws BusinessRuleException
	 */
	private static void insertPeriodsToCalcFda(CenRqHeaderData header,
			boolean bDivideIntoIntervals,
			CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed,
			CenbdmMedidasFor pCenbdmMedidasFor,
			CenbdmMedidas pMedidaCalculada,
			CenbdtPeriodo pCenbdtPeriodo)
	throws BusinessRuleException {
		Log logInstance = null;
		ResourceBundle errorBundle = null;
		StringBuffer sbQuery = null;
		RegOutBD reg = null;
		long secondsPeriod;
		int monthsPeriod;
		boolean bIgnoreDesv = false;
		boolean bCteFitInitDateInCalculations = true;
		List lstDateInterval = null;
		CenBdmDateInterval dateInterval = null;
		long lFechaInicioMilis = 0;
		long lFechaFinMilis = 0;
		CenBdiMaxNumPeriodsExceededException eMaxNumPeriodsExceededException = null;

		try {
			logInstance = Log.getInstance();
			errorBundle = header.getErrBundle();
			// A fractional second count is truncated toward zero.
			secondsPeriod  = new Double(pCenbdtPeriodo.getEqvRefSsN()).longValue();
			monthsPeriod = (int)pCenbdtPeriodo.getEqvRefMonthN();
			/*
			 * This query reads the available measurements of the calculated one,
			 * ordered by period length. Only the first record is used.
			 */
			sbQuery = new StringBuffer();
			sbQuery.append("SELECT D.COD_MEDIDA_DISP, M.GESTION_CALENDARIO, MD.FOR_DESV_DESDE,");
			sbQuery.append("M.COD_PART_AGR, MD.COD_DESVIACION, P.EQV_REF_SS_N ");
			sbQuery.append("FROM CENBDT_PERIODO P, CENBDM_MEDIDAS M, ");
			sbQuery.append("CENBDM_MEDIDAS_DISP D, CENBDM_MEDIDAS_DESVIACION MD ");
			sbQuery.append("WHERE D.COD_MEDIDA_CALC = ");//$NON-NLS-1$
			sbQuery.append(pCenbdmMedicionesAttrMed.getCodMedida());
			sbQuery.append(" AND D.COD_MEDIDA_DISP = M.COD_MEDIDA");//$NON-NLS-1$
			sbQuery.append(" AND M.COD_PERIODO = P.COD_PERIODO");//$NON-NLS-1$
			sbQuery.append(" AND MD.COD_DESVIACION = D.COD_DESVIACION");//$NON-NLS-1$
			sbQuery.append(" AND D.FECHA_DESDE = TO_DATE('");//$NON-NLS-1$
			sbQuery.append(SQLLanguageHelper.simpleDateToFullString(pCenbdmMedidasFor
					.getFechaDesde()));
			sbQuery.append("','YYYY-MM-DD HH24:MI:SS')");//$NON-NLS-1$
			sbQuery.append(" ORDER BY P.EQV_REF_SS_N ASC");
			String sCodMedDisp = null;
			String sGestionCalDisp = null;
			String sForDesvDesde = null;
			String sCodPartAgrDisp = null;
			String sCodDesv = null;
			long secondsPeriodBase = 0;
			// execute query
			List lstDisp = DynamicQueryObject.executeTempSentence(header.getConn(),
					sbQuery.toString(), false);
			int iSize = lstDisp.size();
			// With no available measurement for this start date, nothing is inserted and no error
			// is raised.
			if(iSize > 0){
				//read only the first record.
				reg = (RegOutBD) lstDisp.get(0);
				// Columns are read in SELECT order, so these reads must stay in step with the
				// select list above.
				sCodMedDisp = reg.getString();
				sGestionCalDisp = reg.getString();
				sForDesvDesde = reg.getString();
				sCodPartAgrDisp = reg.getString();
				sCodDesv = reg.getString();
				// Seconds of the first row's period, which is the shortest because of the
				// ascending order.
				secondsPeriodBase = Long.parseLong(reg.getString());
				// The effective range is the overlap of both beans, e.g. measurement from the 1st
				// and forecast from the 5th starts on the 5th.
				lFechaInicioMilis = Math.max(pCenbdmMedicionesAttrMed.getFechaDesde()
						.getTime(), pCenbdmMedidasFor.getFechaDesde().getTime());
				/*
				 * Comprobpo si la flag de ajustar la fecha inicial a un intervalo esta activa.
				 * En caso contrario lo tomo la fecha como viene.
				 */
				bCteFitInitDateInCalculations = CenBdiShared.getBdmFitInitDateInCalculations();

				if (bCteFitInitDateInCalculations) {
					lFechaInicioMilis = CenBdiPeriodicitiesManagement.getNextPeriodDate(
							header.getConn(), new java.sql.Date(lFechaInicioMilis),
							pMedidaCalculada.getCodPeriodo()).getTime();
					logInstance.trace("Fecha Ajustada: [" + SQLLanguageHelper.simpleDateToFullString(new java.sql.Date(lFechaInicioMilis))+ "]");
				}

				// A forecast with no end is open-ended, so only the measurement end bounds the
				// range.
				if (pCenbdmMedidasFor.isNullFechaHasta()) {
					lFechaFinMilis = pCenbdmMedicionesAttrMed.getFechaHasta().getTime();
				} else {
					lFechaFinMilis = Math.min(pCenbdmMedicionesAttrMed.getFechaHasta()
							.getTime(), pCenbdmMedidasFor.getFechaHasta().getTime());
				}
				dateInterval = new CenBdmDateInterval(lFechaInicioMilis, lFechaFinMilis);
				// Get the list of dev. codes to be ignored.
				Hashtable htDevCodesToIgnore = CenBdiShared.getBDIDeviationListToIngoreInCalculations();
				// A deviation code counts as ignored only when it is a key of the hashtable.
				bIgnoreDesv = (String)htDevCodesToIgnore.get(sCodDesv) != null;
				// This reduces to !bIgnoreDesv || secondsPeriod > secondsPeriodBase. Rows are
				// generated from CENBDT_SYS_NUM unless the deviation is ignored and the calculated
				// period is no longer than the shortest available one; in that case the available
				// dates are copied.
				if(!bIgnoreDesv || bIgnoreDesv && (secondsPeriod > secondsPeriodBase)){
					if (bDivideIntoIntervals) {
						// Breaks the whole date period in several small periods.
						lstDateInterval = divideIntoIntervals(header, dateInterval, secondsPeriod, monthsPeriod);
					}else{
						try{
							// Limita el número máximo de periodos generados
							checkIfExceedMaximunNumberOfPeriods(header, pMedidaCalculada,
									dateInterval, secondsPeriod, monthsPeriod);
						}catch(CenBdiMaxNumPeriodsExceededException eP){
							// The limit exception is held here rather than thrown, so the single
							// whole interval is still inserted and DST-updated; it is rethrown
							// only after that work is done.
							eMaxNumPeriodsExceededException = eP;
						}
						// Without division, the whole overlap is passed on as a single interval.
						lstDateInterval = new ArrayList(1);
						lstDateInterval.add(dateInterval);
					}
					insertUsingCenbdtSysNum(header, pMedidaCalculada, lstDateInterval, secondsPeriod,
							monthsPeriod, sCodMedDisp, sCodPartAgrDisp, sGestionCalDisp, sForDesvDesde, bIgnoreDesv);
					// DST is updated over the whole range, not over each divided piece.
					updateDSTToCalcFda(header, pMedidaCalculada, dateInterval);
				}else{
					insertUsingDispDates(header, pMedidaCalculada, dateInterval, sCodMedDisp,
							sCodPartAgrDisp, sGestionCalDisp);
				}
			}
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileOperatingDatabase",//Error on the database: {0}
					((CenBdiResourceBundle) errorBundle)
					.getString("ErrorWhileOperatingDatabase", errArg));
		}
		// Thrown outside the SQLException handler, so it reaches the caller as is and is not
		// wrapped as a database error.
		if(eMaxNumPeriodsExceededException!=null)
			throw eMaxNumPeriodsExceededException;
	}

	/**
	 * Inserta en la tabla CENBDM_MEDIDAS_CALC_FDA los periodos generados
	 * a partir de la tabla CENBDT_SYS_NUM.
	 *
	 * @param header
	 * @param pMedidaCalculada
	 * @param lstDateInterval
	 * @param secondsPeriod
	 * @param monthsPeriod
	 * @param sCodMedDisp
	 * @param sCodPartAgrDisp
	 * @param sGestionCalDisp
	 * @param sForDesvDesde
	 * @param bIgnoreDesv
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static void insertUsingCenbdtSysNum(CenRqHeaderData header,
			CenbdmMedidas pMedidaCalculada, List lstDateInterval,
			long secondsPeriod, long monthsPeriod, String sCodMedDisp,
			String sCodPartAgrDisp, String sGestionCalDisp, String sForDesvDesde,
			boolean bIgnoreDesv) throws BusinessRuleException, SQLException {
		CenBdmDateInterval dateInterval = null;
		StringBuffer sbQuery = null;
		StringBuffer sbInsert = null;
		String strFechaInicio = null;
		String strFechaFin = null;
		String szCodPartMesAgrInicio = null;
		String szCodPartMesAgrFin = null;
		// The returned value is spliced into the SQL as a column name and alias, so it must be a
		// valid identifier.
		String rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(header, 13L);
		Long lIdZonaHoraria = null;
		Long lIdZonaHorariaRef = null;
		boolean bMTZActive = CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled();

		if (bMTZActive) {
			// obtengo la timezone de referencia
			lIdZonaHorariaRef = CenBdiShared.getBdiIdZonaHorariaRef();
			// obtengo la timezone del punto
			lIdZonaHoraria = pMedidaCalculada.getIdZonaHoraria();
			// si la timezone del punto no existe desactivo multitimezone para este punto
			// y la timezone del punto será la de referencia
			if (lIdZonaHoraria <= 0) {
				bMTZActive = false;
				lIdZonaHoraria = lIdZonaHorariaRef;
			}
		}

		for (int i = 0; i < lstDateInterval.size(); i++) {
			dateInterval = (CenBdmDateInterval) lstDateInterval.get(i);
			strFechaInicio = dateInterval.getIniDateSql();
			strFechaFin = dateInterval.getEndDateSql();

			// get the codigo para la generacion del calendario
			szCodPartMesAgrInicio = String.valueOf( CenBdiMeasurementHelper.getCodPartMesAgr(
					Long.parseLong(sCodPartAgrDisp), new Timestamp(dateInterval.getIniDate())));
			szCodPartMesAgrFin = String.valueOf(CenBdiMeasurementHelper.getCodPartMesAgr(
					Long.parseLong(sCodPartAgrDisp), new Timestamp(dateInterval.getEndDate())));
			// create a query to insert data into CENBDM_MEDIDAS_CALC_FDA
			sbInsert = new StringBuffer();
			sbInsert.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA ");
			sbInsert.append("(COD_ASOCIACION,FECHA, FECHA_DESPLAZ) ");

			sbQuery = new StringBuffer();
			// Conversion a timezone del punto
			if (bMTZActive) {
				sbQuery.append("SELECT ");
				sbQuery.append(pMedidaCalculada.getCodMedida());
				sbQuery.append(" AS COD_MEDIDA, B.");
				sbQuery.append(rcpFechaActualKey);
				// "N" reads CENBDM_MEDICION_S with a constant 0 as CALEN_DESP; any other value
				// reads CENBDM_MEDICION_C and its own CALEN_DESP. The three selected columns fill
				// COD_ASOCIACION, FECHA and FECHA_DESPLAZ by position.
				if ("N".equals(sGestionCalDisp)){
					sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A, ");
				}else{
					sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A, ");
				}
				sbQuery.append("(SELECT ");
				// The point's zone id is passed along with the match date, so both branches must
				// produce the same three output columns.
				sbQuery.append(" CENBDT_F_ZONA_TO_SRV_DATE( ");
				if (bIgnoreDesv) {
					sbQuery.append(rcpFechaActualKey);
				}else{
					sbQuery.append(cenbdmF8MtzC(header, sForDesvDesde, lIdZonaHoraria));
				}
				sbQuery.append(", ");
				sbQuery.append(lIdZonaHoraria);
				sbQuery.append(")");
				sbQuery.append(" AS fecha_ini, ");
				sbQuery.append(rcpFechaActualKey);
			}else{
				sbQuery.append("SELECT ");
				sbQuery.append(pMedidaCalculada.getCodMedida());
				sbQuery.append(" , B.");
				sbQuery.append(rcpFechaActualKey);
				if ("N".equals(sGestionCalDisp))
					sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A, ");
				else
					sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A, ");

				sbQuery.append("(SELECT ");
				// With the deviation ignored, the generated date is matched as is; otherwise the
				// match date comes from sForDesvDesde.
				if (bIgnoreDesv) {
					sbQuery.append(rcpFechaActualKey);
				}else{
					sbQuery.append(cenbdmF8(header, sForDesvDesde));
				}
				sbQuery.append(" AS fecha_ini, ");
				sbQuery.append(rcpFechaActualKey);
			}
			sbQuery.append(" FROM (SELECT ");

			// Monthly periods step with ADD_MONTHS, so month lengths are handled by the database
			// rather than by a fixed number of seconds.
			if(monthsPeriod > 0){
				sbQuery.append(" ADD_MONTHS(");
			}
			sbQuery.append(strFechaInicio);
			if(monthsPeriod > 0){
				sbQuery.append(", ((ROWNUM - 1) * ");
				sbQuery.append(monthsPeriod);
				sbQuery.append(" )) AS ");
				sbQuery.append(rcpFechaActualKey);
			}else{
				// A seconds period is added as a fraction of a day, e.g. 900 / 86400 is one
				// 15-minute step per row.
				sbQuery.append("+ ((ROWNUM - 1) * ");
				sbQuery.append(secondsPeriod);
				sbQuery.append(" / 86400) AS ");
				sbQuery.append(rcpFechaActualKey);
			}
			sbQuery.append(" FROM CENBDT_SYS_NUM");
			sbQuery.append(" WHERE ");
			if(monthsPeriod > 0){
				sbQuery.append(" ADD_MONTHS(");
			}
			sbQuery.append(strFechaInicio);
			if(monthsPeriod > 0){
				sbQuery.append(", ((ROWNUM - 1) * ");
				sbQuery.append(monthsPeriod);
				sbQuery.append(" )) < ");
			}else{
				sbQuery.append("+ ((ROWNUM - 1) * ");
				sbQuery.append(secondsPeriod);
				sbQuery.append(" / 86400) < ");
			}
			sbQuery.append(strFechaFin);
			// The NUM cap is the number of steps in the range plus one, e.g. one day with
			// secondsPeriod 3600 gives 24 + 1 = 25. The strict "< end" test above then drops the
			// step that lands on the end, so the end date is exclusive. secondsPeriod must be
			// non-zero here, since it is a divisor.
			sbQuery.append("AND NUM <= ( ((");
			sbQuery.append(strFechaFin);
			sbQuery.append("- ");
			sbQuery.append(strFechaInicio);
			sbQuery.append(" ) *  86400 /");
			sbQuery.append(secondsPeriod);
			sbQuery.append(" ) + 1 )");
			sbQuery.append(")) B ");
			sbQuery.append("WHERE A.COD_PART_MES_AGR BETWEEN ");
			sbQuery.append(szCodPartMesAgrInicio);
			sbQuery.append(" AND ");
			sbQuery.append(szCodPartMesAgrFin);
			sbQuery.append(" AND COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			// Only generated dates that match a stored row of the available measurement are
			// inserted.
			sbQuery.append(" AND A.FECHA = B.FECHA_INI ");
			sbInsert.append(sbQuery.toString());
			// execute query
			DynamicQueryObject.executeTempSentence(header.getConn(), sbInsert
					.toString(), false);
		}
	}
}
