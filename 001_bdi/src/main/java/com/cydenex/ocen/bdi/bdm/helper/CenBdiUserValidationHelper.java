/*
 * Writes attribute values as date intervals into CenbdmMedicionesAttrMed rows, replacing whatever
 * the new range overlaps. For each list element it searches rows with the same attribute and
 * measure code that overlap the element's range and deletes them. It then inserts up to three
 * intervals: the surviving head of the earliest match, the new value, and the surviving tail of
 * the latest match, merging neighbours with equal values. SQL and corrupted-register errors are
 * rethrown as CenBusinessRuleException with a localized message.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiUserValidationHelper {
	
	private static final String _CEN_ERR_DATABASE     = "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_CORRUPTED_DATA = "CorruptedData";

	/**
	 * Returns true once every element is processed; failures throw instead, so false is never
	 * returned. An empty list returns true without any database call. Each element must be a
	 * CenBdiUserValidationData with non-null from and to dates, because both are dereferenced
	 * regardless of the IsNull flags.
	 */
	public static boolean updateUserValidation (CenRqHeaderData header, java.util.List lstData)
		throws CenBusinessRuleException {

		boolean 					bInsert = false;
		CenBdiUserValidationData 	userValData = null;
		List 						eltos = null;
		CenbdmMedicionesAttrMed 	attrMedPers = null;
		CenbdmMedicionesAttrMed 	attrMedPersAux = null;
		List 						lstIntervals = null;
		StringBuffer 				sbWhere = null;
		ResourceBundle		 		bundle = header.getErrBundle();
		try {
			for(int i=0; i<lstData.size(); i++){
				userValData = (CenBdiUserValidationData)lstData.get(i);
				lstIntervals = new ArrayList(3);				
				sbWhere = new StringBuffer();
				// Matches rows overlapping the new range: starting on or before toDate and ending
				// on or after forDate, with a null FECHA_HASTA replaced by toDate so open-ended
				// rows match. Ordering by FECHA_DESDE puts the earliest match first and the latest
				// last.
				sbWhere.append("COD_ATTR = ").append(userValData.getAttrCode()).append(" AND ");
				sbWhere.append("COD_MEDIDA = ").append(userValData.getMeasureCode()).append(" AND ");
				sbWhere.append("FECHA_DESDE <= TO_DATE('");
				// Timestamp.toString gives yyyy-mm-dd hh:mm:ss followed by fractional seconds, so
				// the first 19 characters fit the TO_DATE mask.
				sbWhere.append(userValData.getToDate().toString().substring(0, 19)).append("','yyyy-mm-dd hh24:mi:ss') AND ");
				sbWhere.append("NVL(FECHA_HASTA,TO_DATE('");
				sbWhere.append(userValData.getToDate().toString().substring(0, 19)).append("','yyyy-mm-dd hh24:mi:ss')) >= ");
				sbWhere.append("TO_DATE('").append(userValData.getForDate().toString().substring(0, 19));
				sbWhere.append("','yyyy-mm-dd hh24:mi:ss') ORDER BY FECHA_DESDE");

				eltos = CenbdmMedicionesAttrMed.search(header.getConn(), sbWhere.toString(), null);

				if ((eltos != null) && (eltos.size() != 0)) {

					// Keep the part of the first overlapping interval that lies before the new one
					attrMedPers = (CenbdmMedicionesAttrMed)eltos.get(0);
					// When the earliest match starts on or after forDate, it lies inside the new
					// range and no head is kept.
					if (attrMedPers.getFechaDesde().compareTo(new java.sql.Date(userValData.getForDate().getTime())) < 0) {
						attrMedPersAux = new CenbdmMedicionesAttrMed();
						attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
						attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
						attrMedPersAux.setFechaDesdeExtended(attrMedPers.getFechaDesde());
						attrMedPersAux.setFechaHastaExtended(new java.sql.Date(userValData.getForDate().getTime()));
						attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
						attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						attrMedPersAux.setValor(attrMedPers.getValor());

						lstIntervals.add(attrMedPersAux);
					}
					attrMedPersAux = new CenbdmMedicionesAttrMed();
					attrMedPersAux.setCodAttr(userValData.getAttrCode());
					attrMedPersAux.setCodMedida(userValData.getMeasureCode());
					attrMedPersAux.setFechaDesdeExtended(new java.sql.Date(userValData.getForDate().getTime()));
					attrMedPersAux.setFechaHastaExtended(new java.sql.Date(userValData.getToDate().getTime()));
					attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					attrMedPersAux.setValor(userValData.getAttrValue());

					lstIntervals.add(attrMedPersAux);

					// Keep the part of the last overlapping interval that lies after the new one
					attrMedPers = (CenbdmMedicionesAttrMed)eltos.get(eltos.size()-1);
					// An open-ended match, or one ending after toDate, keeps a tail from toDate to
					// its original end, which stays open when that end is null.
					if (attrMedPers.isNullFechaHasta() ||
						(!attrMedPers.isNullFechaHasta() &&
						 (attrMedPers.getFechaHasta().compareTo(new java.sql.Date(userValData.getToDate().getTime())) > 0))) {
						attrMedPersAux = new CenbdmMedicionesAttrMed();
						attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
						attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
						attrMedPersAux.setFechaDesdeExtended(new java.sql.Date(userValData.getToDate().getTime()));
						attrMedPersAux.setFechaHastaExtended(attrMedPers.getFechaHasta());
						attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
						attrMedPersAux.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
						attrMedPersAux.setValor(attrMedPers.getValor());

						lstIntervals.add(attrMedPersAux);
					}
					
					// All matches are deleted before the first insert, so the rebuilt intervals do
					// not sit beside the rows they replace.
					for(int k=0; k<eltos.size(); k++){
						attrMedPers = (CenbdmMedicionesAttrMed)eltos.get(k);
						attrMedPers.delete(header.getConn());
					}
					
					// Merge consecutive intervals with the same value before inserting
					for(int j=0; j<lstIntervals.size(); j++){
						attrMedPers = (CenbdmMedicionesAttrMed)lstIntervals.get(j);
						for(int k=j+1; k<lstIntervals.size(); k++){
							attrMedPersAux = (CenbdmMedicionesAttrMed)lstIntervals.get(k);
							// Equal values, with two nulls counted as equal, extend the current
							// interval to the neighbour's end, and j++ skips the absorbed
							// neighbour. Example: head A, new A, tail B inserts one A row from the
							// head's start to toDate, then the B tail.
							if ((attrMedPers.getValor() == null) ? (attrMedPersAux.getValor() == null)
									: attrMedPers.getValor().equals(attrMedPersAux.getValor())){
								attrMedPers.setFechaHastaExtended(attrMedPersAux.getFechaHasta());
								j++;
							} else {
								break;
							}
						}
						attrMedPers.insert(header.getConn());
					}
				}
				else {
					attrMedPers = new CenbdmMedicionesAttrMed();
					attrMedPers.setCodAttr(userValData.getAttrCode());
					attrMedPers.setCodMedida(userValData.getMeasureCode());
					attrMedPers.setFechaDesdeExtended(new java.sql.Date(userValData.getForDate().getTime()));
					attrMedPers.setFechaHastaExtended(new java.sql.Date(userValData.getToDate().getTime()));
					attrMedPers.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					attrMedPers.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					attrMedPers.setValor(userValData.getAttrValue());

					attrMedPers.insert(header.getConn());
				}

			}
		}
		catch (SQLException e){
			// The SQL error text fills the message argument. Both handlers use code -100 and
			// require the header's bundle to be a CenBdiResourceBundle.
			Object args[] = {e.toString()};

			throw Exception_helper
				.convertToCenBusinessRuleException( e, -100, _CEN_ERR_DATABASE
						, ((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE, args));
		}
		catch (GcgcCorruptedRegisterException e){
			throw Exception_helper
				.convertToCenBusinessRuleException( e, -100, _CEN_ERR_CORRUPTED_DATA
						, ((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CORRUPTED_DATA));
		}

		bInsert = true;

		return bInsert;
	}


}
