package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDesviacion;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Static helpers that build Oracle SQL text by concatenating codes and dates, and run it on the
 * connection taken from CenRqHeaderData.
 */
public class CenBdiAssignForToMeasurementHelper {

	/**
	 * Inserta en la tabla CENBDM_MEDIDAS_CALC_FDA, asociadas a la medida calculada, las fechas con datos
	 * de la medida de disponibilidad dentro del intervalo indicado, junto con su desplazamiento de calendario.
	 * 
	 * @param header Objeto de CenRqHeaderData
	 * @param pMedidaCalculada Medida calculada
	 * @param dateInterval Intervalo de fechas
	 * @param sCodMedDisp Código de la medida de disponibilidad
	 * @param sCodPartAgrDisp Código de partición agregada de la medida de disponibilidad
	 * @param sGestionCalDisp Gestión de calendario de la medida de disponibilidad ("N" si no la tiene)
	 */
	private static void insertUsingDispDates(CenRqHeaderData header, CenbdmMedidas pMedidaCalculada,
	                                         CenBdmDateInterval dateInterval, String sCodMedDisp,
	                                         String sCodPartAgrDisp, String sGestionCalDisp)
	throws BusinessRuleException, SQLException {
		StringBuffer sbQuery=null;
		StringBuffer sbInsert=null;
		Long lIdZonaHoraria=null;
		Long lIdZonaHorariaRef=null;
		// MTZ handling needs both the global flag equal to 1 and CenBdmMTZ enabled.
		boolean bMTZActive=(CenBdiShared.getBdiActivarMtz()==1L && CenBdmMTZ.isEnabled());
		CenBdmDateInterval dateIntervalRef = null;

		if (bMTZActive) {
			lIdZonaHorariaRef=CenBdiShared.getBdiIdZonaHorariaRef();
			lIdZonaHoraria=pMedidaCalculada.getIdZonaHoraria();
			// A zone id <= 0 means the measure has no zone of its own, and the plain non-MTZ query
			// is built instead. A null id fails here with a NullPointerException on unboxing.
			if (lIdZonaHoraria<=0L) {
				// Tratar la medida como si fuese de la zona horaria de referencia
				bMTZActive=false;
				lIdZonaHoraria=lIdZonaHorariaRef;
			}
		}

		sbInsert=new StringBuffer();
		sbInsert.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA ");
		sbInsert.append("(COD_ASOCIACION, FECHA, FECHA_DESPLAZ) ");
		sbQuery=new StringBuffer();
		if (bMTZActive) {
			// The outer SELECT's three columns fill (COD_ASOCIACION, FECHA, FECHA_DESPLAZ) by
			// position. The inner CALEN_DESP column is not carried out.
			sbQuery.append("SELECT COD_MEDIDA");
			// FECHA_Y_CALEN is split by position. Characters 1 to 19 hold the date as 'YYYY-MM-DD
			// HH24:MI:SS' and character 21 holds a single-digit displacement, so this layout only
			// fits displacements 0 to 9.
			sbQuery.append(", TO_DATE( SUBSTR( FECHA_Y_CALEN, 1, 19), 'YYYY-MM-DD HH24:MI:SS') AS FECHA");
			sbQuery.append(", TO_NUMBER( SUBSTR( FECHA_Y_CALEN, 21, 1)) AS FECHA_DESPLAZ FROM ( ");
			sbQuery.append("SELECT ");
			sbQuery.append(pMedidaCalculada.getCodMedida());
			sbQuery.append(" AS COD_MEDIDA, ");
			sbQuery.append(" CENBDM_F_ADJUST_DATE_ZONES_C( CENBDT_F_SRV_TO_ZONA_DATE( ");
			sbQuery.append("A.FECHA ");
			sbQuery.append(", ");
			sbQuery.append(lIdZonaHoraria);
			sbQuery.append("), A.FECHA,");
			// Only "N" takes literal 0 and CENBDM_MEDICION_S. Any other value, null included,
			// takes CALEN_DESP from CENBDM_MEDICION_C. Both tests on sGestionCalDisp must agree.
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(" 0, ");
			}
			else {
				sbQuery.append(" A.CALEN_DESP, ");
			}
			sbQuery.append(lIdZonaHorariaRef);
			sbQuery.append(", ");
			sbQuery.append(lIdZonaHoraria);
			sbQuery.append(") AS FECHA_Y_CALEN ");
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A ");
			}
			else {
				sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A ");
			}
			sbQuery.append(" WHERE A.COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			// Each row must lie in the month partition computed from its own date and the
			// availability measure's partition code.
			sbQuery.append(" AND A.COD_PART_MES_AGR = CENBDM_F_MESAGRCODE( A.FECHA, ");
			sbQuery.append(sCodPartAgrDisp);
			sbQuery.append(") ");
			// Se convierte el intervalo de fechas a la hora del servidor según la zona horaria de la medida
			dateIntervalRef = new CenBdmDateInterval(
				CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone( new Date(dateInterval.getIniDate()), lIdZonaHoraria.longValue() ).getTime(),
				CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone( new Date(dateInterval.getEndDate()), lIdZonaHoraria.longValue() ).getTime());
			// Half-open bounds: a measurement exactly at the end date is left out.
			sbQuery.append(" AND A.FECHA >= ");
			sbQuery.append(dateIntervalRef.getIniDateSql());
			sbQuery.append(" AND A.FECHA < ");
			sbQuery.append(dateIntervalRef.getEndDateSql());
			sbQuery.append(" )");
		}
		else {
			// Without MTZ the dates are copied as stored, with no zone conversion.
			sbQuery.append("SELECT ");
			sbQuery.append(pMedidaCalculada.getCodMedida());
			sbQuery.append(" AS COD_MEDIDA, ");
			sbQuery.append("A.FECHA ");
			if ("N".equals(sGestionCalDisp)) {
				sbQuery.append(", 0 AS CALEN_DESP FROM CENBDM_MEDICION_S A ");
			}
			else {
				sbQuery.append(", CALEN_DESP FROM CENBDM_MEDICION_C A ");
			}
			sbQuery.append(" WHERE A.COD_MEDIDA = ");
			sbQuery.append(sCodMedDisp);
			sbQuery.append(" AND A.COD_PART_MES_AGR = CENBDM_F_MESAGRCODE( A.FECHA, ");
			sbQuery.append(sCodPartAgrDisp);
			sbQuery.append(") ");
			sbQuery.append(" AND A.FECHA >= ");
			sbQuery.append(dateInterval.getIniDateSql());
			sbQuery.append(" AND A.FECHA < ");
			sbQuery.append(dateInterval.getEndDateSql());
		}
		sbInsert.append(sbQuery.toString());
		DynamicQueryObject.executeTempSentence( header.getConn(), sbInsert.toString(), false);
	}


	/**
	 * Divide el intervalo de cálculo en intervalos que no superen el máximo de periodos de recálculo.
	 * 
	 * @param header Objeto de CenRqHeaderData
	 * @param dateInterval Intervalo de fechas
	 * @param secondsPeriod Periodo de tiempo en segundos
	 * @param monthsPeriod Periodo de tiempo en meses (si es mayor que 0 se utiliza en lugar de secondsPeriod)
	 * @return <code>List</code> Lista de <code>CenBdmDateInterval</code>
	 */
	private static List divideIntoIntervals( CenRqHeaderData header, CenBdmDateInterval dateInterval,
									  long secondsPeriod, long monthsPeriod)
	throws BusinessRuleException, SQLException {
		double dCteMaxPeriodosRecalculo=0;
		List lstDateInterval = null;
		CenBdmDateInterval dateIntervalTmp = null;
		String szIniDate = null;
		String szEndDate = null;
		long lIniDateInterval = 0;
		long lEndDateInterval = 0;
		StringBuffer sbQuery = new StringBuffer();
		List lstQueryResult = null;

		RegOutBD reg = null;

		szIniDate = dateInterval.getIniDateSql();
		szEndDate = dateInterval.getEndDateSql();

		dCteMaxPeriodosRecalculo = CenBdiShared.getBdmMaxPeriodosRecalculo();

		// With a maximum of 10 and monthsPeriod 1, a 25-month interval yields cut points at +10
		// and +20 months (+30 is not before the end). That gives three intervals: 0-10, 10-20 and
		// 20-25 months.
		if ( monthsPeriod > 0 ) {	// El cálculo de la medida es un cálculo mensual

			// ROWNUM in the WHERE clause stops the row source at the first row that fails. Once a
			// candidate date reaches szEndDate, ROWNUM no longer advances, so every later row
			// fails too. The cut points come out ascending, one per ROWNUM value, and there can
			// never be more of them than there are rows in CENBDT_SYS_NUM.
			sbQuery.append( "SELECT ADD_MONTHS( ");						
			sbQuery.append( szIniDate );						
			sbQuery.append( "," );											
			sbQuery.append( dCteMaxPeriodosRecalculo );						
			sbQuery.append( " * " );
			sbQuery.append( monthsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( ") FROM CENBDT_SYS_NUM" );
			sbQuery.append( " WHERE ADD_MONTHS( ");
			sbQuery.append( szIniDate );	
			sbQuery.append( "," );
			sbQuery.append( dCteMaxPeriodosRecalculo );
			sbQuery.append( " * " );
			sbQuery.append( monthsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( ") < " );
			sbQuery.append( szEndDate );	

		} else {	// El cálculo de la medida es un cálculo por segundos

			sbQuery.append( "SELECT ");						
			sbQuery.append( szIniDate );						
			sbQuery.append( " + (" );											
			sbQuery.append( dCteMaxPeriodosRecalculo );						
			sbQuery.append( " * " );
			sbQuery.append( secondsPeriod );
			sbQuery.append( " * ROWNUM");
			// With secondsPeriod 3600 and a maximum of 24, each chunk is 24*3600/86400 = 1 day.
			sbQuery.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQuery.append( " FROM CENBDT_SYS_NUM" );
			sbQuery.append( " WHERE  ");
			sbQuery.append( szIniDate );	
			sbQuery.append( " +" );
			sbQuery.append( " (" );
			sbQuery.append( dCteMaxPeriodosRecalculo );
			sbQuery.append( " * " );
			sbQuery.append( secondsPeriod );
			sbQuery.append( " * ROWNUM");
			sbQuery.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQuery.append( " < " );
			sbQuery.append( szEndDate );	
		}
		lIniDateInterval = dateInterval.getIniDate();	

		try {
			lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQuery.toString(), false );
		} catch (SQLException e) {

			// ORA-01841: la fecha resultante queda fuera del rango de años admitido por Oracle.
			// En ese caso se considera que no hay fechas intermedias.

			if( e.toString().indexOf("ORA-01841") == -1 ) {

				// Cualquier otro error de base de datos se relanza
				throw(e);			
			} 

			lstQueryResult = new ArrayList(0);	
		}
		// One extra slot for the trailing remainder.
		lstDateInterval = new ArrayList(lstQueryResult.size()+1);
		if ( !lstQueryResult.isEmpty() ) {
		
			// Cada registro del resultado es la fecha de fin de un intervalo,
			// que comienza en la fecha de fin del anterior
		
			for ( int i = 0; i < lstQueryResult.size(); i++ ) {

				reg = (RegOutBD)lstQueryResult.get( i );

				// Each value must parse with Timestamp.valueOf (yyyy-mm-dd hh:mm:ss[.f...]). Any
				// other text throws IllegalArgumentException.
				lEndDateInterval = (Timestamp.valueOf( reg.getString() )).getTime();

				// Intervals are contiguous: each end becomes the next start, so no instant is
				// skipped or covered twice.
				dateIntervalTmp = new CenBdmDateInterval( lIniDateInterval, lEndDateInterval );
				lstDateInterval.add(dateIntervalTmp);
				lIniDateInterval = lEndDateInterval;
			}

		}

		// Si queda un tramo hasta la fecha de fin del intervalo original, se añade
		// como último intervalo, desde lIniDateInterval hasta dateInterval.getEndDate()

		if ( lIniDateInterval < dateInterval.getEndDate() ) {
		
			dateIntervalTmp = new CenBdmDateInterval( lIniDateInterval, dateInterval.getEndDate() );
			lstDateInterval.add(dateIntervalTmp);
		}
		
		return lstDateInterval;
	}  // FIN del método divideIntoIntervals



	/**
	 * Verifica que el número periodos a cargar en el cálculo, no superara el máximo. En el caso de que se
	 * superara, el máximo, se lanza la excepción CenBdiMaxNumPeriodsExceededException con un valor de status igual a 100.
	 *
	 * @param header Objeto de CenRqHeaderData
	 * @param pCenbdiMedidas	Medida a calcular.
	 * @param dateInterval Intervalo de fechas
	 * @param secondsPeriod Periodo de tiempo en segundos.
	 * @param monthsPeriod Periodo de tiempo en meses
	 * @exception CenBdiMaxNumPeriodsExceededException.
	 */
	private static void checkIfExceedMaximunNumberOfPeriods( CenRqHeaderData header, CenbdmMedidas pCenbdiMedidas, 
												      CenBdmDateInterval dateInterval,
												      long secondsPeriod,
												      int monthsPeriod)
	throws BusinessRuleException, SQLException {
		double dCteMaxPeriodosRecalculo=0;
		double dPeriodosOfInterval=0;
		String szMaxAllowedDate="";
		String strFechaInicio = null;
		String strFechaFin = null;
		StringBuffer sbQueryPeriods = new StringBuffer();
		StringBuffer sbQueryMaxAllowedDate = new StringBuffer();
		List lstQueryResult = null;
		RegOutBD reg = null;
		ResourceBundle errorBundle = header.getErrBundle();	

		strFechaInicio = dateInterval.getIniDateSql();
		strFechaFin = dateInterval.getEndDateSql();

		dCteMaxPeriodosRecalculo = CenBdiShared.getBdmMaxPeriodosRecalculo();

		if ( monthsPeriod > 0 ) {

			sbQueryPeriods.append( "SELECT MONTHS_BETWEEN( ");		
			sbQueryPeriods.append( strFechaFin );
			sbQueryPeriods.append( "," );
			sbQueryPeriods.append( strFechaInicio );
			sbQueryPeriods.append( ") / " );
			sbQueryPeriods.append( monthsPeriod );
			sbQueryPeriods.append( " FROM DUAL" );

			sbQueryMaxAllowedDate.append( "SELECT ADD_MONTHS( ");		
			sbQueryMaxAllowedDate.append( strFechaInicio );
			sbQueryMaxAllowedDate.append( "," );
			sbQueryMaxAllowedDate.append( dCteMaxPeriodosRecalculo );
			sbQueryMaxAllowedDate.append( " * " );
			sbQueryMaxAllowedDate.append( monthsPeriod );
			sbQueryMaxAllowedDate.append( ") FROM DUAL" );
		} else {

			// Periods = days * 86400 / secondsPeriod, so 2 days at 3600 s give 48. A secondsPeriod
			// of 0 with monthsPeriod <= 0 makes Oracle fail with a divide-by-zero error, raised as
			// SQLException.
			sbQueryPeriods.append( "SELECT ( ");		
			sbQueryPeriods.append( strFechaFin );
			sbQueryPeriods.append( " - ");
			sbQueryPeriods.append( strFechaInicio );
			sbQueryPeriods.append( ") * 86400 / " ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQueryPeriods.append( secondsPeriod );
			sbQueryPeriods.append( " FROM DUAL" );

			sbQueryMaxAllowedDate.append( "SELECT ");		
			sbQueryMaxAllowedDate.append( strFechaInicio );
			sbQueryMaxAllowedDate.append( " + (");
			sbQueryMaxAllowedDate.append( dCteMaxPeriodosRecalculo );
			sbQueryMaxAllowedDate.append( " * ");
			sbQueryMaxAllowedDate.append( secondsPeriod );
			sbQueryMaxAllowedDate.append( " / 86400)" ); // 1 día = 60 seg. x 60 min. x 24 h.. = 86400 seg.
			sbQueryMaxAllowedDate.append( " FROM DUAL" );
		}

		lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQueryPeriods.toString() );

		// An empty result leaves the count at 0, so no exception is thrown.
		if ( !lstQueryResult.isEmpty() ) {

			reg = (RegOutBD)lstQueryResult.get( 0 );
			dPeriodosOfInterval = Double.parseDouble( reg.getString() );
		}
	
		// The test is strictly greater: a count equal to the maximum passes, but a fractional
		// excess such as 10.5 against 10 throws.
		if ( dPeriodosOfInterval > dCteMaxPeriodosRecalculo ) {			

			// The limit date is only queried on failure. If that query returns no row, the message
			// and the exception carry an empty string.
			lstQueryResult = DynamicQueryObject.executeTempSentence( header.getConn(), sbQueryMaxAllowedDate.toString() );

			if ( !lstQueryResult.isEmpty() ) {

				reg = (RegOutBD)lstQueryResult.get( 0 );
				szMaxAllowedDate = reg.getString();
			}

			Object[] errArg=new Object[]{ pCenbdiMedidas.getDesMedida(), szMaxAllowedDate  };

			String szKey = "MaximumNumberPeriodExceeded";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString( szKey, errArg );

			throw new CenBdiMaxNumPeriodsExceededException(
				100, szKey, szMessage, 
				pCenbdiMedidas.getCodMedida(), 
				pCenbdiMedidas.getDesMedida(),
				szMaxAllowedDate
			);
		}
	}  // Fin del método checkIfExceedMaximunNumberOfPeriods



	/**
	 * Borra de la tabla CENBDM_MEDIDAS_CALC_FDA las fechas de la medida calculada para las que
	 * alguna de sus medidas de disponibilidad no tiene datos.
	 *
	 * @param header Objeto de CenRqHeaderData
	 * @param pCenbdmMedicionesAttrMed: Objeto de la tabla medicones attr med.
	 * @param pCenbdmMedidasFor: objeto de la tabla CENBDM_MEDIDAS_FOR
	 * @param pMedidaCalculada: Objeto de la tabla CENBDM_MEDIDAS
	 */
	private static void deletePeriodsFromCalcFda( CenRqHeaderData header, 
											CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed,
											CenbdmMedidasFor pCenbdmMedidasFor,
											CenbdmMedidas pMedidaCalculada )
	throws BusinessRuleException {
		String szGesCal=null;
		List lstValues = null;		
		String szDate = "";

		StringBuffer sbWhere=null;
		StringBuffer sbQuery=null;
		List lstCenbdmMedidasDisp=null;
		CenbdmMedidas pCenbdmMedidas=null;
		CenbdmMedidasDisp pCenbdmMedidasDisp=null;
		CenbdmMedidasDesviacion pCenbdmMedidasDesviacion=null;

		try{
			String rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam( header, 13L );
			String rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam( header, 72L );
			Long lIdZonaHoraria=null;
			// Unlike insertUsingDispDates, a zone id <= 0 does not switch MTZ off here. The
			// reference zone is used and the MTZ SQL is still built.
			boolean bMTZActive=(CenBdiShared.getBdiActivarMtz()==1L && CenBdmMTZ.isEnabled());
			if (bMTZActive) {
				lIdZonaHoraria=pMedidaCalculada.getIdZonaHoraria();
				if (lIdZonaHoraria<=0L) {
					// Tratar la medida como si fuese de la zona horaria de referencia
					lIdZonaHoraria=CenBdiShared.getBdiIdZonaHorariaRef();
				}
			}

			// Obtenemos todas las medidas de disponibilidad de la medida calculada
			sbWhere=new StringBuffer();
			sbWhere.append("COD_MEDIDA_CALC = ");
			sbWhere.append(pCenbdmMedicionesAttrMed.getCodMedida());
			sbWhere.append(" AND FECHA_DESDE = ");
			sbWhere.append(CenBdmDateInterval.getDateSql(pCenbdmMedidasFor.getFechaDesde()));
			lstCenbdmMedidasDisp=CenbdmMedidasDisp.search(header.getConn(), sbWhere.toString(), null);
			// Each availability measure that has a deviation row issues its own DELETE, so a date
			// is removed when any one of them lacks data. Measures whose deviation read gives null
			// filter nothing.
			for (int i=0; i<lstCenbdmMedidasDisp.size(); i++) {

					pCenbdmMedidasDisp=(CenbdmMedidasDisp)lstCenbdmMedidasDisp.get(i);
					pCenbdmMedidas=CenbdmMedidas.read(header.getConn(), pCenbdmMedidasDisp.getCodMedidaDisp());
					// Obtenemos la gestión de calendario de la medida de disponibilidad
					szGesCal=pCenbdmMedidas.getGestionCalendario();

					pCenbdmMedidasDesviacion=CenbdmMedidasDesviacion.read(header.getConn(), pCenbdmMedidasDisp.getCodDesviacion());
					if (pCenbdmMedidasDesviacion!=null) {
						String sForDesvDesde=String.valueOf(pCenbdmMedidasDesviacion.getForDesvDesde());
						String sForDesvHasta=String.valueOf(pCenbdmMedidasDesviacion.getForDesvHasta());
						sbQuery = new StringBuffer();
						sbQuery.append( "DELETE FROM CENBDM_MEDIDAS_CALC_FDA WHERE");
						sbQuery.append( " COD_ASOCIACION = ");
						sbQuery.append( pCenbdmMedicionesAttrMed.getCodMedida() );
						sbQuery.append( " AND FECHA IN ( ");
						sbQuery.append( "SELECT ");
						sbQuery.append( rcpFechaActualKey + "/*, MAX(A.FECHA), MAX(A.VALOR)*/ FROM ");
						// Only "S" reads CENBDM_MEDICION_C here, while insertUsingDispDates treats
						// every value except "N" that way. szGesCal is dereferenced, so the
						// measure must have a calendar management value.
						if (szGesCal.equals("S")) {
							sbQuery.append( "CENBDM_MEDICION_C" );
						}
						else {
							sbQuery.append( "CENBDM_MEDICION_S" );
						}
						sbQuery.append( " A," );
						sbQuery.append( " (SELECT COD_MEDIDA, ");
						// In MTZ mode this opens a CENBDT_F_ZONA_TO_SRV_DATE call around
						// FECHA_INI. The next bMTZActive block closes it, using the availability
						// measure's own zone id, so the two blocks must change together.
						if (bMTZActive) {
							sbQuery.append( " CENBDT_F_ZONA_TO_SRV_DATE( ");
						}
						if (bMTZActive) {
							sbQuery.append(cenbdmF8MtzC(header, sForDesvDesde, lIdZonaHoraria));
						}
						else {
							sbQuery.append(cenbdmF8(header, sForDesvDesde));
						}
						if (bMTZActive) {
							sbQuery.append(" ,(SELECT ID_ZONA_HORARIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ");
							sbQuery.append(pCenbdmMedidasDisp.getCodMedidaDisp());
							sbQuery.append(")");
							sbQuery.append(") ");
						}
						sbQuery.append( " AS FECHA_INI, " );
						// FECHA_FIN exists only when ForDesvHasta is not null. The join condition
						// below uses the same test and must stay in step with it, since its range
						// branch reads B.FECHA_FIN.
						if (!pCenbdmMedidasDesviacion.isNullForDesvHasta()) {
							if (bMTZActive) {
								sbQuery.append(cenbdmF8MtzC(header, sForDesvHasta, lIdZonaHoraria));
							}
							else {
								sbQuery.append(cenbdmF8(header, sForDesvHasta));
							}
							sbQuery.append( " AS FECHA_FIN, " );
						}
						// Candidate dates are read back from CENBDM_MEDIDAS_CALC_FDA for this
						// association, limited to [FechaDesde, FechaHasta) and open-ended when
						// FechaHasta is null. This step only removes rows, so it acts on whatever
						// an earlier insert left there.
						sbQuery.append( rcpFechaActualKey + " FROM (SELECT FECHA AS " + rcpFechaActualKey + ", FECHA_DESPLAZ AS COD_DESPLAZAMIENTO, " );
						sbQuery.append( pCenbdmMedidasDisp.getCodMedidaDisp());
						sbQuery.append( " AS ");
						sbQuery.append( rcpCodMedidaKey + " FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION = ");
						sbQuery.append( pCenbdmMedicionesAttrMed.getCodMedida() );
						sbQuery.append( " AND  FECHA >= ");
						sbQuery.append( CenBdmDateInterval.getDateSql( pCenbdmMedidasFor.getFechaDesde() ) );
						if (pCenbdmMedidasFor.getFechaHasta()!=null) {
							sbQuery.append( " AND FECHA < ");
							sbQuery.append( CenBdmDateInterval.getDateSql( pCenbdmMedidasFor.getFechaHasta() ) );
						}
						// The (+) outer joins keep every stored date of the calculated measure,
						// even when the availability measure has no row for it. Those dates reach
						// the HAVING clause with null maxima.
						sbQuery.append( ")) B WHERE B.COD_MEDIDA  = A.COD_MEDIDA(+) AND ");
						if (pCenbdmMedidasDesviacion.isNullForDesvHasta()) {
							sbQuery.append( " a.cod_part_mes_agr (+) = Cenbdm_F_MesAgrCode(B.FECHA_INI,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND  A.FECHA(+) = B.FECHA_INI ");
						}
						else {
							sbQuery.append( " a.cod_part_mes_agr (+) BETWEEN Cenbdm_F_MesAgrCode(B.FECHA_INI,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND Cenbdm_F_MesAgrCode(B.FECHA_FIN,");
							sbQuery.append( pCenbdmMedidas.getCodPartAgr() );
							sbQuery.append( " ) AND  A.FECHA(+) >= B.FECHA_INI AND A.FECHA(+) < B.FECHA_FIN ");
						}
						sbQuery.append( "GROUP BY ");
						sbQuery.append( rcpFechaActualKey);
						// MAX ignores nulls. A date survives only if its window holds at least one
						// measurement with a non-null VALOR. If there is no row, or only null
						// values, the date is deleted.
						sbQuery.append( " HAVING MAX(A.FECHA) IS NULL OR MAX(A.VALOR) IS NULL");
						sbQuery.append( " )");
						lstValues = DynamicQueryObject.executeTempSentence( header.getConn(), sbQuery.toString(), false );
					}
			}
		}
		catch(SQLException e) {

			// Any SQLException leaves as a BusinessRuleException with status -100 and key
			// ErrorWhileOperatingDatabase, carrying the SQL error text.
			Object[] errArg=new Object []{ e.toString() };

			throw(
				Exception_helper.convertToCenBusinessRuleException(
					e, -100, "ErrorWhileOperatingDatabase", 
					((CenBdiResourceBundle)header.getErrBundle()).
					getString( "ErrorWhileOperatingDatabase",  errArg )
				)
			);
		}
	}  // Fin del método deletePeriodsFromCalcFda

}
