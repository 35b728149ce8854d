package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers over the attribute-per-measure interval rows (CenbdmMedicionesAttrMed), each
 * keyed by COD_ATTR and COD_MEDIDA and valid from FECHA_DESDE up to FECHA_HASTA, where a null
 * FECHA_HASTA means the interval is open.
 */
public class CenBdiMeasurementHelper {

	/**
	 * Removes, for each entry, the stretch of its attribute intervals that falls between forDate
	 * and toDate. Any part of an overlapping row outside that stretch is kept. Returns true
	 * whenever no exception is thrown.
	 */
	public static boolean delAttrMeasurement(CenRqHeaderData pRqHeaderData,Vector vData)
	throws CenBusinessRuleException, InvalidResult
	{
		CenBdiUserValidationData userValData = null;
		Log logInstance = null;
		CenbdmMedicionesAttrMed attrMedPers = null, attrMedPersAux = null;
		ResourceBundle bundle = null;
		Vector eltos = null;
		ArrayList aIntervals = null;
		boolean bInsert = false;

		try
		{
			logInstance = Log.getInstance();
			bundle = pRqHeaderData.getErrBundle();
			for(int t= 0; t < vData.size(); t++)
			{
				userValData = (CenBdiUserValidationData) vData.elementAt(t);
				aIntervals = new ArrayList(2);
				// Attribute code, measure code and forDate are mandatory. A null toDate means
				// everything from forDate onward is removed.
				if(userValData.getAttrCodeIsNull() ||
					userValData.getMeasureCodeIsNull() || userValData.getForDateIsNull())
					{
						logInstance.error("Intervalo no valido:[" + userValData.getAttrCode() + "]["
							+ userValData.getMeasureCode() + "][" + userValData.getForDate() + "][" + userValData.getToDate() + "]");
							throw new CenBusinessRuleException(-100,"MissingMandatoryData",((CenBdiResourceBundle) bundle).getString("MissingMandatoryData"));
					}
				// An entry whose forDate equals toDate is only logged and skipped. A null toDate
				// never equals forDate, so it goes on to the open-ended query.
				if(!userValData.getForDate().equals( userValData.getToDate()))
				{
					if(userValData.getToDateIsNull()){
						// substring(0,19) cuts Timestamp.toString() down to "yyyy-mm-dd hh:mm:ss"
						// and drops the fractional seconds, so it matches the TO_DATE mask. The
						// rows picked start after forDate, or are open, or end on or after it.
						eltos = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),
																	 "COD_ATTR = " + userValData.getAttrCode()
																	 + " AND COD_MEDIDA = " + userValData.getMeasureCode()
																	 +" AND "
																	 + "(FECHA_DESDE > TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss') "
																	 + "OR NVL(FECHA_HASTA,TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss') "
																	 + "OR ( FECHA_DESDE < TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')  AND NVL(FECHA_HASTA,TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')"+" )"+" )"
																	 +"ORDER BY FECHA_DESDE",
																	 "");
					} else
						eltos = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),
							"COD_ATTR = " + userValData.getAttrCode()
							+ " AND COD_MEDIDA = " + userValData.getMeasureCode()
							+ " AND FECHA_DESDE <= TO_DATE('"
							+ userValData.getToDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')"
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ userValData.getToDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"
							+ userValData.getForDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss') ORDER BY FECHA_DESDE",
							"");
					// Rows come ordered by FECHA_DESDE, so the first row is the earliest and the
					// last row is the latest.
					if(eltos != null && eltos.size() != 0)
					{
						attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(0);
						// If the earliest row starts before forDate, its leading part is kept as a
						// new row running from its own start to forDate, with the same value.
						if(attrMedPers.getFechaDesde().compareTo(
								new java.sql.Date(userValData.getForDate().getTime())) < 0)
						{
							attrMedPersAux = new CenbdmMedicionesAttrMed();
							attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
							attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
							attrMedPersAux.setFechaDesdeExtended(attrMedPers.getFechaDesde());
							attrMedPersAux.setFechaHastaExtended(new java.sql.Date(userValData.getForDate().getTime()));
							attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							attrMedPersAux.setCodUsuarioAct(String.valueOf(pRqHeaderData.getUser().getId()));
							attrMedPersAux.setValor(attrMedPers.getValor());
							aIntervals.add(attrMedPersAux);
						}
						attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(eltos.size() - 1);
						// If the latest row is open or ends after toDate, its trailing part is
						// kept from toDate to its original end. With no toDate no tail piece is
						// made.
						if(!userValData.getToDateIsNull() && (attrMedPers.isNullFechaHasta() ||
							(!attrMedPers.isNullFechaHasta() && attrMedPers.getFechaHasta().compareTo(
									new java.sql.Date(userValData.getToDate().getTime())) > 0)))
						{
							attrMedPersAux = new CenbdmMedicionesAttrMed();
							attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
							attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
							attrMedPersAux.setFechaDesdeExtended(new java.sql.Date(userValData.getToDate().getTime()));
							attrMedPersAux.setFechaHastaExtended(attrMedPers.getFechaHasta());
							attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							attrMedPersAux.setCodUsuarioAct(String.valueOf(pRqHeaderData.getUser().getId()));
							attrMedPersAux.setValor(attrMedPers.getValor());
							aIntervals.add(attrMedPersAux);
						}
						// Every matched row is deleted before any piece is inserted. The head
						// piece carries the same attribute, measure and start as a row being
						// deleted.
						for(int i = 0; i < eltos.size(); i++)
						{
							attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(i);
							attrMedPers.delete(pRqHeaderData.getConn());
						}
						for(int i = 0; i < aIntervals.size(); i++)
						{
							attrMedPers = (CenbdmMedicionesAttrMed) aIntervals.get(i);
							attrMedPers.insert(pRqHeaderData.getConn());
						}
					}
				} else
				{
					logInstance.error("Intervalo no valido:[" + userValData.getAttrCode() + "]["
							+ userValData.getMeasureCode() + "][" + userValData.getForDate() + "]["
							+ userValData.getToDate() + "][" + userValData.getAttrValue()+"]");
				}
			}
		}catch (SQLException sqe) 
		{
			Object[] errArg = new Object[1];
			errArg[0] = sqe.toString();
			throw Exception_helper.convertToCenBusinessRuleException(sqe, -100,"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", errArg));
		} catch (GcgcCorruptedRegisterException cre)
		{
			throw Exception_helper.convertToCenBusinessRuleException(cre, -100,"CorruptedData", ((CenBdiResourceBundle) bundle).getString("CorruptedData"));
		}
		bInsert = true;
		return bInsert;
	}
	/**
	 * Returns the readings not covered by a block interval (the attribute from
	 * CenBdiShared.getAttrBlockedMeasurement()), keyed by getMeasurementHashCode.
	 */
	public static Hashtable getNotBlockedMeasurements(List lstData, CenRqHeaderData pRqHeaderData)
	throws BusinessRuleException 	{

		Log logInstance = null;
		List dataBlocked = null;
		ResourceBundle bundle = null;
		Hashtable hashData = null;
		List lstRegistros = null;
		Hashtable hashCodigos = null;
		Iterator iterData = null;
		Vector vCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
		CenbdmMedidas pCenbdmMedidas = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		// Distinct measure codes are queried in batches of at most 1000, which is Oracle's limit
		// on expressions in an IN list.
		int iORAInBlockLength = 1000;
		long lFechaDesde = 0;
		long lFechaHasta = 0;
		long lFechaMedicion = 0;
		long codMedidaAnterior = 0;
		String szWhere = "";
		String szIn = "";
		Hashtable htRetorno = null;
		DateFormat dfCompare = new SimpleDateFormat("yyyyMMddHHmmss");
		Date adtDate = null;

		try{
			logInstance = Log.getInstance();
			bundle = pRqHeaderData.getErrBundle();
			htRetorno = new Hashtable(0);

			dataBlocked = new ArrayList();
			hashData = new Hashtable();
			hashCodigos= new Hashtable();

			long lCodAttrBlock = new Long(CenBdiShared.getAttrBlockedMeasurement()).longValue();
			if (!lstData.isEmpty()){
				iterData = lstData.listIterator();
				/*Se consultan los bloqueos en bloques de iORAInBlockLength codigos de medida*/
				while( iterData.hasNext() ) {
					measureData = (CenBdiMeasureReadingsValuesData) iterData.next();
					if(!hashCodigos.containsKey(new Long(measureData.getMeasureCode()))) {
						hashCodigos.put(new Long(measureData.getMeasureCode()),new Long(measureData.getMeasureCode()));
						szIn += measureData.getMeasureCode() + ",";
					}
					// A batch is sent when it holds 1000 distinct codes or when the input runs
					// out. The trailing comma is removed first.
					if(hashCodigos.keySet().size() == iORAInBlockLength || !iterData.hasNext()){
						szIn = szIn.substring(0,szIn.length()-1);
						szWhere = "COD_ATTR = " + lCodAttrBlock + " AND COD_MEDIDA IN (" + szIn + ")";
						logInstance.detail("Consulta:[" + szWhere + "]");
						// Rows come ordered by COD_MEDIDA, so consecutive rows for one measure go
						// into the same list. A new list starts only when the code changes.
						vCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),szWhere,"COD_MEDIDA, FECHA_DESDE");
						for(int i = 0; i < vCenbdmMedicionesAttrMed.size(); i++){
							pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed)vCenbdmMedicionesAttrMed.get(i);
							if(codMedidaAnterior != pCenbdmMedicionesAttrMed.getCodMedida())
								lstRegistros = new ArrayList();
							lstRegistros.add(pCenbdmMedicionesAttrMed);
							hashData.put(new Long(pCenbdmMedicionesAttrMed.getCodMedida()),lstRegistros);
							codMedidaAnterior = pCenbdmMedicionesAttrMed.getCodMedida();
						}
						hashCodigos.clear();
						szIn = "";
					}
				}
			}
			for(int i = 0; i < lstData.size();i++){
				measureData = (CenBdiMeasureReadingsValuesData) lstData.get(i);
				adtDate = new java.sql.Date(measureData.getMeasureDate().getTime());

				// A measure record already attached to the reading is used without reading the
				// database. If none is found, RegisterNotFound is thrown.
				if(!measureData.getMeasurePersistenceObjectIsNull()){
					pCenbdmMedidas = measureData.getMeasurePersistenceObject();
				}
				else{
					pCenbdmMedidas = CenbdmMedidas.read(pRqHeaderData.getConn(), measureData.getMeasureCode());
				}
				if (pCenbdmMedidas == null) {
					Object[] msg = new Object[1];
					msg[0] = "Codigo de medida: " + measureData.getMeasureCode();
					throw new CenBusinessRuleException(100,"RegisterNotFound",((CenBdiResourceBundle) bundle).getString("RegisterNotFound", msg));
				}

				lstRegistros = (ArrayList)hashData.get(new Long(measureData.getMeasureCode()));
				if(lstRegistros != null){
					for(int j = 0; j < lstRegistros.size(); j++){
						pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstRegistros.get(j);
						// The yyyyMMddHHmmss pattern gives a 14-digit number whose numeric order
						// is time order, with second precision.
						lFechaMedicion = Long.parseLong(dfCompare.format(adtDate));
						lFechaDesde = Long.parseLong(dfCompare.format(pCenbdmMedicionesAttrMed.getFechaDesde()));
						lFechaHasta = pCenbdmMedicionesAttrMed.getFechaHasta() == null? -1:Long.parseLong(dfCompare.format(pCenbdmMedicionesAttrMed.getFechaHasta()));
						// A reading is blocked when FECHA_DESDE <= reading time < FECHA_HASTA,
						// with -1 standing for an open end. It counts as not blocked only after
						// the last interval for that measure has been checked without a match.
						if(lFechaDesde <= lFechaMedicion && (lFechaHasta == -1 || lFechaMedicion < lFechaHasta)){
							dataBlocked.add(pCenbdmMedicionesAttrMed);
							break;
						}
						else if(j == (lstRegistros.size()-1)){
							htRetorno.put(CenBdiMeasurementHelper.getMeasurementHashCode(measureData),measureData);
						}
					}
				}
				else
					htRetorno.put(CenBdiMeasurementHelper.getMeasurementHashCode(measureData),measureData);
			}
			return htRetorno;
		}catch(SQLException sqe){
			Object[] msg = new Object [1];
			msg[0] = sqe.toString();
			throw Exception_helper.convertToCenBusinessRuleException(sqe, -100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", msg));
		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) bundle).getString("ErrorWhileExecutingMethod"));
		}
	}

	/**
	 * Returns, in input order, the elements of data that have no block interval covering their
	 * time. Each element is checked with its own query.
	 */
	public static ArrayList getNotBlockedMea(Vector data, boolean bGesCal,Connection conn)
	throws BusinessRuleException
	{
		Log logInstance = null;
		Vector resultado = null;
		ArrayList dataRetorno = null;
		ArrayList dataBlocked = null;
		ResourceBundle bundle = null;
		CenbdmMedicionCadena pMedCadena = null;
		CenbdmMedicionC pMedicionC = null;
		CenbdmMedicionS pMedicionS = null;

		String where;
		logInstance = Log.getInstance();
		try {
			CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
			dataRetorno = new ArrayList();
			dataBlocked = new ArrayList();
			for (int i=0; i< data.size() ; i++)
			{
				long lCodAttrBlock = new Long(
					CenBdiShared.getAttrBlockedMeasurement()).longValue();
				// Chain readings are recognised by their type. Any other element is cast to
				// CenbdmMedicionC when bGesCal is true and to CenbdmMedicionS otherwise. A
				// mismatched type ends in the generic catch as a BusinessRuleException.
				if(data.get(i) instanceof CenbdmMedicionCadena)
				{
					pMedCadena = (CenbdmMedicionCadena) data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedCadena.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ pMedCadena.getFechaTs().toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ pMedCadena.getFechaTs().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ pMedCadena.getFechaTs().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					// An element is returned only with zero matches. With two or more matches it
					// is dropped from the result as well.
					if(resultado.size() == 0)
						dataRetorno.add(pMedCadena);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
				else if (bGesCal)
				{
					pMedicionC = new CenbdmMedicionC();
					pMedicionC = (CenbdmMedicionC)data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedicionC.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					if(resultado.size() == 0)
						dataRetorno.add(pMedicionC);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
				else
				{
					pMedicionS = new CenbdmMedicionS();
					pMedicionS = (CenbdmMedicionS)data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedicionS.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					if(resultado.size() == 0)
						dataRetorno.add(pMedicionS);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
			}
			return dataRetorno;
		} catch (SQLException e) {
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L,"ErrorWhileOperatingDatabase",e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L,"ErrorWhileOperatingDatabase",e.toString());
		}
	}
}
