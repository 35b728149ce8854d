package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMedExtended;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Static helpers that rewrite the attribute-value intervals of a measurement over a period. Each
 * rewrite deletes the overlapped rows, re-inserts the parts outside the period, and then stores
 * the new value. Both entry points are static synchronized, so they serialize on this class.
 */
public class CenBdiAssignForToMeasurementHelper {


	/**
	 * Replaces the attribute intervals overlapping the given period; commits when bCommit is set
	 * @param header
	 * @param beDoneCalculationData
	 * @throws CenBusinessRuleException
	 */
	private synchronized static void changeAtributeMed(CenRqHeaderData header,CenBdiBeDoneCalculationData beDoneCalculationData,
			boolean bDefaultValue, boolean bNullValue, String szValue,boolean bCommit)
					throws CenBusinessRuleException {
		int i = 0;
		int iSize = 0;
		StringBuffer sbWhere = null;
		StringBuffer sbDeleted = new StringBuffer();
		StringBuffer sbUpdated = new StringBuffer();
		StringBuffer sbInserted = new StringBuffer();
		StringBuffer sbLog = new StringBuffer();
		List lstCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed attrMedPersOverlapped = null;
		CenbdmMedicionesAttrMed attrMedPersNew = null;
		CenbdmMedicionesAttrMed attrMedPersFraction = null;
		ArrayList aFractionedIntervals = null;
		ResourceBundle errorBundle = header.getErrBundle();
		try {
			aFractionedIntervals = new ArrayList(2);
			if(!bDefaultValue){
				attrMedPersNew = new CenbdmMedicionesAttrMed();
				attrMedPersNew.setCodAttr(beDoneCalculationData.getAtributeCode());
				attrMedPersNew.setCodMedida(beDoneCalculationData.getMeasureCode());
				attrMedPersNew.setFechaDesdeExtended(new java.sql.Date(
						beDoneCalculationData.getFechaDesde().getTime()));
				attrMedPersNew.setFechaHastaExtended(new java.sql.Date(
						beDoneCalculationData.getFechaHasta().getTime()));
				// The new row is stamped with the current time and the requesting user's id.
				attrMedPersNew.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				attrMedPersNew.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				attrMedPersNew.setValor(szValue);
			}
			sbWhere = new StringBuffer();
			sbWhere.append("COD_ATTR");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getAtributeCode());
			sbWhere.append(" AND ");
			sbWhere.append("COD_MEDIDA");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getMeasureCode());
			sbWhere.append(" AND ");
			// The overlap test is closed, so rows that only touch the period are included. For
			// example, stored [1..10] matches new [10..20] because 1 <= 20 and 10 >= 10.
			sbWhere.append("FECHA_DESDE");
			sbWhere.append(" <= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaHasta()));
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_HASTA");
			sbWhere.append(" >= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaDesde()));
			// A default value skips rows that only touch the period: those starting at its end or
			// ending at its start.
			if(bDefaultValue){
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_DESDE");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaHasta()));
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_HASTA");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaDesde()));
			}
			// The earliest-starting row comes first, which the head check below relies on.
			sbWhere.append(" ORDER BY ");
			sbWhere.append("FECHA_DESDE");
			lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMedExtended.searchForUpdate(
					header.getConn(),sbWhere.toString(),null);
			if(!lstCenbdmMedicionesAttrMed.isEmpty()){
				attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(0);
				// If the earliest overlapping row starts before the period and has the same value,
				// the new row is widened back to its start. Otherwise the head piece keeps the old
				// value. For example, stored [1..10]=A and new [5..20]=B give head [1..5]=A plus
				// [5..20]=B, so the pieces share the boundary date.
				if(attrMedPersOverlapped.getFechaDesde().getTime() < beDoneCalculationData.getFechaDesde().getTime()){
					if(szValue.equals(attrMedPersOverlapped.getValor())){
						attrMedPersNew.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
						attrMedPersFraction.setFechaHastaExtended(new java.sql.Date(
								beDoneCalculationData.getFechaDesde().getTime()));
						// Fragments keep the original update stamp and user, because their value
						// is not being changed.
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
                // With rows ordered by FECHA_DESDE, the last row is the one that starts latest. It
                // is taken as the interval whose end may reach past the period.
                attrMedPersOverlapped =
                        (CenbdmMedicionesAttrMed) lstCenbdmMedicionesAttrMed.get(lstCenbdmMedicionesAttrMed.size() -
                                                                                 1);
				// This mirrors the head case for the tail. For example, stored [15..30]=A and new
				// [5..20]=B give tail [20..30]=A.
				if(attrMedPersOverlapped.getFechaHasta().getTime() > beDoneCalculationData.getFechaHasta().getTime()){
					if(szValue.equals(attrMedPersOverlapped.getValor())){
						attrMedPersNew.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(new java.sql.Date(
								beDoneCalculationData.getFechaHasta().getTime()));
						attrMedPersFraction.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				iSize = lstCenbdmMedicionesAttrMed.size();
				// Every overlapped row is deleted except one whose codes and dates equal the new
				// row's. Those dates may already be widened above. That row is updated in place,
				// but only when the value differs. The new row is then cleared so it is not
				// inserted again.
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
					if(!bDefaultValue && attrMedPersNew != null && equals(attrMedPersOverlapped,attrMedPersNew)){
						sbUpdated.append("#").append(toStringCenbdmMedicionesAttrMed(attrMedPersOverlapped));
						if(!attrMedPersOverlapped.getValor().equals(attrMedPersNew.getValor())){
							attrMedPersOverlapped.setFecHorActExtended(attrMedPersNew.getFecHorAct());
							attrMedPersOverlapped.setCodUsuarioAct(attrMedPersNew.getCodUsuarioAct());
							attrMedPersOverlapped.setValor(attrMedPersNew.getValor());
							updateAtributeMed(header,attrMedPersOverlapped);
						}
						attrMedPersNew = null;
					}else{
						sbDeleted.append("#").append(toStringCenbdmMedicionesAttrMed(
								attrMedPersOverlapped));
						deleteAtributeMed(header,attrMedPersOverlapped);
					}
				}
				// Fragments are inserted only after all originals are deleted. The head piece
				// keeps its original's FECHA_DESDE.
				iSize = aFractionedIntervals.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)aFractionedIntervals.get(i);
					sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
							attrMedPersOverlapped));
					insertAtributeMed(header,attrMedPersOverlapped);
					
				}
			}
			// A default value never inserts anything; it only removes and trims the overlapped
			// rows.
			if(!bDefaultValue && attrMedPersNew != null){
				sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
						attrMedPersNew));
				insertAtributeMed(header,attrMedPersNew);
			}
			sbLog.append("Pending(");
			sbLog.append(beDoneCalculationData.getValor());
			sbLog.append("): Del[");
			sbLog.append(sbDeleted.toString());
			sbLog.append("] Upd[");
			sbLog.append(sbUpdated.toString());
			sbLog.append("] Ins[");
			sbLog.append(sbInserted.toString());
			sbLog.append("]");
			// Without bCommit the caller owns the transaction. The log line is written only when
			// every step succeeded.
			if(bCommit){
				header.getConn().commit();
				sbLog.append(" commit");
			}
			Log.getInstance().detail(sbLog.toString());
		}catch(SQLException e){
			// Any SQLException becomes a CenBusinessRuleException with code -100. The error bundle
			// must be a CenBdiResourceBundle for the cast to hold.
			Object[] errArg = {(e.toString())};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey,errArg);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					szKey,szMessage);
		}
	}


	/**
	 * Similar to changeAtributeMed.
	 * Change of value PTE or NULL does not need splitting for incompatibility
	 * Commits when bCommit is set
	 * @param header
	 * @param beDoneCalculationData
	 * @throws CenBusinessRuleException
	 */
	private synchronized static void changeAtributeMed(CenRqHeaderData header,CenBdiBeDoneCalculationData beDoneCalculationData,
			int iOverlapType, boolean bDefaultValue, boolean bNullValue, String szValue,boolean bCommit)
					throws CenBusinessRuleException {
		int i = 0;
		int iSize = 0;
		boolean bPteValue = false;
		StringBuffer sbWhere = null;
		StringBuffer sbDeleted = new StringBuffer();
		StringBuffer sbUpdated = new StringBuffer();
		StringBuffer sbInserted = new StringBuffer();
		StringBuffer sbLog = new StringBuffer();
		List lstCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed attrMedPersOverlapped = null;
		CenbdmMedicionesAttrMed attrMedPersNew = null;
		CenbdmMedicionesAttrMed attrMedPersFraction = null;
		ArrayList aFractionedIntervals = null;
		ResourceBundle errorBundle = header.getErrBundle();
		try {
			aFractionedIntervals = new ArrayList(2);
			// A value is pending when it is neither the default nor null. Only then can it merge
			// with stored rows ending in PTE.
			bPteValue = (!bDefaultValue && !bNullValue);
			if(!bDefaultValue){
				attrMedPersNew = new CenbdmMedicionesAttrMed();
				attrMedPersNew.setCodAttr(beDoneCalculationData.getAtributeCode());
				attrMedPersNew.setCodMedida(beDoneCalculationData.getMeasureCode());
				attrMedPersNew.setFechaDesdeExtended(new java.sql.Date(
						beDoneCalculationData.getFechaDesde().getTime()));
				attrMedPersNew.setFechaHastaExtended(new java.sql.Date(
						beDoneCalculationData.getFechaHasta().getTime()));
				attrMedPersNew.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				attrMedPersNew.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				attrMedPersNew.setValor(szValue);
			}
			sbWhere = new StringBuffer();
			sbWhere.append("COD_ATTR");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getAtributeCode());
			sbWhere.append(" AND ");
			sbWhere.append("COD_MEDIDA");
			sbWhere.append(" = ");
			sbWhere.append(beDoneCalculationData.getMeasureCode());
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_DESDE");
			sbWhere.append(" <= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaHasta()));
			sbWhere.append(" AND ");
			sbWhere.append("FECHA_HASTA");
			sbWhere.append(" >= ");
			sbWhere.append(CenBdmDateInterval.getDateSql(
					beDoneCalculationData.getFechaDesde()));
			if(bDefaultValue){
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_DESDE");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaHasta()));
				sbWhere.append(" AND ");
				sbWhere.append("FECHA_HASTA");
				sbWhere.append(" <> ");
				sbWhere.append(CenBdmDateInterval.getDateSql(
						beDoneCalculationData.getFechaDesde()));
			}
			// Overlap type 1 narrows the match. With no pending sequence, only rows with exactly
			// the same period qualify. Otherwise, rows whose VALOR starts with the sequence
			// qualify, as do rows with exactly the same period.
			if(iOverlapType == 1){
				if(beDoneCalculationData.getSequencePteIsNull()){
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_DESDE");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaDesde()));
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_HASTA");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaHasta()));
				}else{
					sbWhere.append(" AND (");
					sbWhere.append("VALOR");
					sbWhere.append(" LIKE '");
					// quotes doubled so the sequence stays inside the SQL literal
					sbWhere.append(String.valueOf(beDoneCalculationData.getSequencePte()).replace("'", "''"));
					sbWhere.append("%' OR (");
					sbWhere.append("FECHA_DESDE");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaDesde()));
					sbWhere.append(" AND ");
					sbWhere.append("FECHA_HASTA");
					sbWhere.append(" = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(
							beDoneCalculationData.getFechaHasta()));
					sbWhere.append(" ))");
				}
			}
			lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMedExtended.searchForUpdate(
					header.getConn(),sbWhere.toString(),null);
			if(!lstCenbdmMedicionesAttrMed.isEmpty()){
				// This query has no ORDER BY, so the first and last intervals are found by
				// scanning.
				attrMedPersOverlapped = getInitialInterval(lstCenbdmMedicionesAttrMed);
				if(attrMedPersOverlapped.getFechaDesde().getTime() < beDoneCalculationData.getFechaDesde().getTime()){
					// Merging here depends on the value's suffix, not equality. A pending new
					// value absorbs any stored value ending in PTE, and a null one absorbs any
					// ending in NULL. The widened row still stores szValue.
					if((bPteValue && attrMedPersOverlapped.getValor().endsWith("PTE")) ||
							(bNullValue && attrMedPersOverlapped.getValor().endsWith("NULL"))){
						attrMedPersNew.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(attrMedPersOverlapped.getFechaDesde());
						attrMedPersFraction.setFechaHastaExtended(new java.sql.Date(
								beDoneCalculationData.getFechaDesde().getTime()));
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				// This is the row with the latest FECHA_HASTA, which may differ from the one that
				// starts last.
				attrMedPersOverlapped = getFinalInterval(lstCenbdmMedicionesAttrMed);
				if(attrMedPersOverlapped.getFechaHasta().getTime() > beDoneCalculationData.getFechaHasta().getTime()){
					if((bPteValue && attrMedPersOverlapped.getValor().endsWith("PTE")) ||
							(bNullValue && attrMedPersOverlapped.getValor().endsWith("NULL"))){
						attrMedPersNew.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
					}else{
						attrMedPersFraction= new CenbdmMedicionesAttrMed();
						attrMedPersFraction.setCodAttr(attrMedPersOverlapped.getCodAttr());
						attrMedPersFraction.setCodMedida(attrMedPersOverlapped.getCodMedida());
						attrMedPersFraction.setFechaDesdeExtended(new java.sql.Date(
								beDoneCalculationData.getFechaHasta().getTime()));
						attrMedPersFraction.setFechaHastaExtended(attrMedPersOverlapped.getFechaHasta());
						attrMedPersFraction.setFecHorActExtended(attrMedPersOverlapped.getFecHorAct());
						attrMedPersFraction.setCodUsuarioAct(attrMedPersOverlapped.getCodUsuarioAct());
						attrMedPersFraction.setValor(attrMedPersOverlapped.getValor());
						aFractionedIntervals.add(attrMedPersFraction);
					}
				}
				// This loop applies the same delete-or-update rule as the other variant.
				iSize = lstCenbdmMedicionesAttrMed.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
					if(!bDefaultValue && attrMedPersNew != null && equals(attrMedPersOverlapped,attrMedPersNew)){
						sbUpdated.append("#").append(toStringCenbdmMedicionesAttrMed(attrMedPersOverlapped));
						if(!attrMedPersOverlapped.getValor().equals(attrMedPersNew.getValor())){
							attrMedPersOverlapped.setFecHorActExtended(attrMedPersNew.getFecHorAct());
							attrMedPersOverlapped.setCodUsuarioAct(attrMedPersNew.getCodUsuarioAct());
							attrMedPersOverlapped.setValor(attrMedPersNew.getValor());
							updateAtributeMed(header,attrMedPersOverlapped);
						}
						attrMedPersNew = null;
					}else{
						sbDeleted.append("#").append(toStringCenbdmMedicionesAttrMed(
								attrMedPersOverlapped));
						deleteAtributeMed(header,attrMedPersOverlapped);
					}
				}
				iSize = aFractionedIntervals.size();
				for(i = 0;i < iSize;i++){
					attrMedPersOverlapped = (CenbdmMedicionesAttrMed)aFractionedIntervals.get(i);
					sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
							attrMedPersOverlapped));
					insertAtributeMed(header,attrMedPersOverlapped);
				}
			}
			if(!bDefaultValue && attrMedPersNew != null){
				sbInserted.append("#").append(toStringCenbdmMedicionesAttrMed(
						attrMedPersNew));
				insertAtributeMed(header,attrMedPersNew);
			}
			sbLog.append("Pending(");
			sbLog.append(beDoneCalculationData.getValor());
			sbLog.append("): Del[");
			sbLog.append(sbDeleted.toString());
			sbLog.append("] Upd[");
			sbLog.append(sbUpdated.toString());
			sbLog.append("] Ins[");
			sbLog.append(sbInserted.toString());
			sbLog.append("]");
			if(bCommit){
				header.getConn().commit();
				sbLog.append(" commit");
			}
			Log.getInstance().detail(sbLog.toString());
		}catch(SQLException e){
			Object[] errArg = {(e.toString())};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey,errArg);
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					szKey,szMessage);
		}
	}

	/**
	 * Returns Cen_bdm_mediciones_attr_med's interval with lesser date from
	 * list of Cen_bdm_mediciones_attr_med's
	 * @param lstCenbdmMedicionesAttrMed
	 * @return  pInitialAttrMed
	 */
	private static CenbdmMedicionesAttrMed getInitialInterval(List lstCenbdmMedicionesAttrMed){
		// This returns null on an empty list, and callers only pass non-empty results. On ties the
		// earlier element wins.
		int iSize = 0;
		int i = 0;
		CenbdmMedicionesAttrMed pInitialAttrMed = null;
		CenbdmMedicionesAttrMed pTmpAttrMed = null;
		iSize = lstCenbdmMedicionesAttrMed.size();
		for(i = 0;i < iSize;i++){
			pTmpAttrMed = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
			if(pInitialAttrMed == null ||
					pTmpAttrMed.getFechaDesde().getTime() < pInitialAttrMed.getFechaDesde().getTime()){
				pInitialAttrMed = pTmpAttrMed;
			}
		}
		return pInitialAttrMed;
	}

	/**
	 * Returns Cen_bdm_mediciones_attr_med's interval with greater date from
	 * list of Cen_bdm_mediciones_attr_med's
	 * @param lstCenbdmMedicionesAttrMed
	 * @return  pFinalAttrMed
	 */
	private static CenbdmMedicionesAttrMed getFinalInterval(List lstCenbdmMedicionesAttrMed){
		// This returns null on an empty list. On ties the earlier element wins.
		int iSize = 0;
		int i = 0;
		CenbdmMedicionesAttrMed pFinalAttrMed = null;
		CenbdmMedicionesAttrMed pTmpAttrMed = null;
		iSize = lstCenbdmMedicionesAttrMed.size();
		for(i = 0;i < iSize;i++){
			pTmpAttrMed = (CenbdmMedicionesAttrMed)lstCenbdmMedicionesAttrMed.get(i);
			if(pFinalAttrMed == null ||
					pTmpAttrMed.getFechaHasta().getTime() > pFinalAttrMed.getFechaHasta().getTime()){
				pFinalAttrMed = pTmpAttrMed;
			}
		}
		return pFinalAttrMed;
	}

	/**
	 * Two Cen_bdm_mediciones_attr_med's are equals if they have the same paramaters
	 * except the value.
	 */
	private static boolean equals(CenbdmMedicionesAttrMed attrMedFirst,
			CenbdmMedicionesAttrMed attrMedSecond){
		// The value is ignored, so a match means the same slot whose value may need updating.
		// Dates compare exactly, to the millisecond held by the Date.
		return (attrMedFirst.getCodAttr() == attrMedSecond.getCodAttr() &&
				attrMedFirst.getCodMedida() == attrMedSecond.getCodMedida() &&
				attrMedFirst.getFechaDesde().equals(attrMedSecond.getFechaDesde()) &&
				attrMedFirst.getFechaHasta().equals(attrMedSecond.getFechaHasta()));
	}


}
