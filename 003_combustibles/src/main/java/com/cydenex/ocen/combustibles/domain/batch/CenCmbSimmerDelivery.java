package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportDetourPrebillHelper;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportUSTransitCommon;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Static helpers that build the SIMMER deliveries file and send it by FTP. The file has one
 * ';'-separated line per delivery, followed by its PCI/PCS quality values.
 */
public class CenCmbSimmerDelivery {

	private static final String FORMAT_DATE1 = "dd/MM/yyyy";
	private static final String DELIMITED = ";";
	private static final char ENTER='\n';
	private static final String EXI = "EXI";


	/**
	 * Builds the deliveries file with their quality data and sends it by FTP.
	 * 
	 * @param conn
	 * @param lonIdCompany - company id
	 * @param fecDesde - Date
	 * @param fecHasta - Date
	 * @param errorBundle - ResourceBundle - for data base errors
	 * @throws Exception
	 */
	public static void simmerDelivey(Connection conn, long lonIdCompany, String strLoginName, String strLanguage,
							   			String strCountry, ResourceBundle errorBundle, Date fecDesde, 
							   			Date fecHasta) 
	throws Exception {

		// The list of objects containing the data has initial state: empty
		List lstQuanAndQual = null;
		Log log = Log.getInstance();
		log.trace("INIT simmerDelivey");
		
		Language language = new Language();
		language.setLanguageCode(strLanguage);
		Country country = new Country();
		country.setCountryCode(strCountry);
		Profile profile = new Profile();
		profile.setId(1L);

		// Get the Bdi elements instance
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonIdCompany);
		
		// The constant is pasted verbatim inside IN ( ... ), so it must hold a valid SQL list of
		// subtype codes, e.g. 3,7.
		String strSubtypes = CenCmbShared.getGlobalCteString(conn, "CMB_COMBUSTIBLES_SIMMER",errorBundle);
		
		lstQuanAndQual = loadQuanAndQualDeliveries(conn, cmbBdiElements, fecDesde, fecHasta, errorBundle, strSubtypes);
		
		StringBuffer strbDatas = processDatas(cmbBdiElements, fecDesde, fecHasta, lstQuanAndQual, conn, errorBundle);

		String strFileName = getFileName(conn, "ENTREGAS");
		
		CenCmbUtilsOmega.sendFTPOmega(conn, strFileName, strbDatas , "ENTREGAS", log);

		log.trace("END simmerDelivey");
		
	}

	/**
	 * Method that is used to get the file name to send.
	 * 
	 * @param conn
	 * @param codFichero - file code
	 * @return String with the name 
	 * @throws SQLException
	 */
	public static String getFileName(Connection conn, String codFichero)
		throws SQLException {
		String strFileName = "";

		// codFichero is concatenated inside quotes, so it must not contain a quote.
		List vFtp = CencmbInterfaseFtp.search(conn, 
					"COD_INTERFASE = 'SIMMER' AND COD_FICHERO = '" + codFichero + "'", "");
		// With several matching rows only the first is used; with none an empty name is returned.
		if(!vFtp.isEmpty()) {
			Iterator iFtp = vFtp.iterator();
			CencmbInterfaseFtp cmbFtp = (CencmbInterfaseFtp)iFtp.next();
			strFileName = cmbFtp.getNombreFichero();
		}
		
		return strFileName;
	}
	
	/**
	 * Gets the deliveries and their quality results.
	 * 
	 * @param conn
	 * @param cmbBdiElements - instance of CenCmbBdiElements
	 * @param datFechaDesde - Date
	 * @param datFechaHasta - Date
	 * @param errorBundle - ResourceBundle - for data base errors
	 * @param strSubtypes - fuel subtypes
	 * @return List - the list of deliveries and the map of quality results by delivery
	 * @throws Exception
	 */
	public static List loadQuanAndQualDeliveries(Connection conn, CenCmbBdiElements cmbBdiElements, 
													Date datFechaDesde, Date datFechaHasta, 
													ResourceBundle errorBundle, String strSubtypes) 
		throws Exception {

		List lstDeliveries = null;
		StringBuffer sbWhere = new StringBuffer(5000);
		Map hmQualityDeliveries = new Hashtable();
		List lstResult = new ArrayList();

		Log log = Log.getInstance();
		log.trace("BEGIN loadQuanAndQualDeliveries");

		// Deliveries of the given subtypes in state LEV, CON or NOR, with FEC_REGUL null and
		// FECHA_RECALCULO between both dates inclusive. getDateString must yield the 'YYYY/MM/DD'
		// layout that TO_DATE expects.
		sbWhere.append("COD_SUBTIPO_COMBUSTIBLE IN ( ") 
			   .append(strSubtypes)
			   .append(" )")
			   .append(" AND COD_ESTADO IN ('")
			   .append("LEV").append("','")
			   .append("CON").append("','")
			   .append("NOR").append("')")
			   .append(" AND FEC_REGUL IS NULL")
			   .append(" AND FECHA_RECALCULO BETWEEN ")
			   .append("TO_DATE('" + CenCmbDate.getDateString(datFechaDesde) + "', 'YYYY/MM/DD')")
			   .append(" AND ")
			   .append("TO_DATE('" + CenCmbDate.getDateString(datFechaHasta) + "', 'YYYY/MM/DD')");
		
		log.trace("CONSULTA CENCMB_ENTREGAS = [" + sbWhere.toString() + "]");
		
		// File lines keep this order: by recalculation date, then by store.
		lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "FECHA_RECALCULO,COD_ALMACEN");

		CencmbEntregas cmbEntregas = null;
		for (int i = 0; i < lstDeliveries.size(); i++) {

			cmbEntregas = (CencmbEntregas)lstDeliveries.get(i);

			hmQualityDeliveries = loadQualityDeliveries(conn, cmbEntregas, hmQualityDeliveries);

		} //end of for

		log.trace("END loadQuanAndQualDeliveries");
		
		// Position matters: index 0 is the delivery list and index 1 the quality map keyed by
		// delivery number as a String. processDatas and getDatasDeliveries read them by these
		// indexes.
		lstResult.add(lstDeliveries);
		lstResult.add(hmQualityDeliveries);

		return lstResult;

	}//end of loadQuanAndQualDeliveries

	/**
	 * Adds the quality results of a delivery to the map of quality results by delivery.
	 * 
	 * @param conn
	 * @param objEntrega - the delivery
	 * @param hmQualityDeliveries - map of quality results by delivery
	 * @return Map - the map of quality results by delivery
	 * @throws Exception
	 */
	public static Map loadQualityDeliveries(Connection conn, CencmbEntregas objEntrega, Map hmQualityDeliveries)
		throws Exception {

		StringBuffer sbWhere = null;
		CencmbCalidadResultados objQuality = null;
		Map hmQuality = new HashMap();

		long nTestCalidad = CenCmbReportUSTransitCommon.getNTestQualityFirstFrame(conn, objEntrega.getNUnidadSumin());	

		sbWhere = new StringBuffer();
		sbWhere.append("N_ENTREGAS").append(" = ").append(objEntrega.getNEntregas()).append(" AND ")
			   .append("COD_VERSION").append(" = ").append(objEntrega.getCodVersion());

		List lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(conn, sbWhere.toString(), "");

		for(int i = 0; i < lstQualityDel.size(); i++) {

			objQuality = (CencmbCalidadResultados)lstQualityDel.get(i);

			// Null rows and rows without a result are skipped.
			if (objQuality != null && !objQuality.isNullResultado()) {
				hmQuality.put(new Long(objQuality.getCodParametro()), new Double(objQuality.getResultado()));
			}

		} //end of for

		// A map is stored whenever result rows exist, even if all were skipped above. A later
		// delivery with the same N_ENTREGAS and another COD_VERSION replaces the earlier entry.
		if (!lstQualityDel.isEmpty()) {
			// The sorted map replaces the Long-keyed one. getDatasDeliveries casts its keys to
			// String and compares them with measure descriptions, so the sort must return String
			// keys.
			hmQuality = CenCmbReportUSTransitCommon.sortQualityTestParameters(conn, nTestCalidad, hmQuality);
			hmQualityDeliveries.put(String.valueOf(objEntrega.getNEntregas()), hmQuality);
		}

		return hmQualityDeliveries;

	}//end of loadQualityDeliveries

	/**
	 * Process and get data to create a file.
	 * 
	 * @param cmbBdiElements - instance of CenCmbBdiElements
	 * @param datDesde - Date
	 * @param datHasta - Date
	 * @param lstQuanAndQual - the list of deliveries and the map of quality results by delivery
	 * @param conn
	 * @param errorBundle - ResourceBundle - for data base errors
	 * @return strbDatas - StringBuffer - string with data to create to the file
	 * @throws Exception
	 */
	public static StringBuffer processDatas(CenCmbBdiElements cmbBdiElements, Date datDesde, 
											Date datHasta, List lstQuanAndQual, 
											Connection conn, ResourceBundle errorBundle) 
		throws Exception {
		// Aggregation level rows are read once and reused for every delivery.
		List vDatosNivelAgr = CencmbDatosNivelAgr.search(conn, "", "");
		StringBuffer strbDatas = new StringBuffer();
		List listEntregas = (List) lstQuanAndQual.get(0);
		CencmbEntregas cmbEntregas = null;

		// Each line holds the date dd/MM/yyyy, central, store and element, then the fields of
		// getDatasDeliveries, and ends with '\n'.
		for(int i = 0; i < listEntregas.size(); i++) {
			cmbEntregas = (CencmbEntregas) listEntregas.get(i);

			strbDatas.append(CenCmbDate.getDateString(cmbEntregas.getFechaRecalculo(), FORMAT_DATE1));
			strbDatas.append(DELIMITED);
			strbDatas.append(getDescCentral(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);
			strbDatas.append(getDescAlmacen(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);

			strbDatas.append(getDescElemento(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);

			strbDatas = getDatasDeliveries(strbDatas, cmbBdiElements.getStorageElement(cmbEntregas.getCodElemAlmac()), 
					datDesde, cmbEntregas.getCodAlmacen(), lstQuanAndQual, conn, 
					errorBundle, vDatosNivelAgr, cmbEntregas);
			
			strbDatas.append(ENTER);
		}
		
		return strbDatas;
	}

	public static String getDescCentral(Connection conn, CencmbEntregas cmbEntregas, CenCmbBdiElements cmbBdiElements) {

		String descCentral = "";
		
		long codCentral = cmbBdiElements.getCodCentralByStore(cmbEntregas.getCodAlmacen());
		CenCmbCentrals cmbCentral = cmbBdiElements.getCentral(codCentral);
		
		descCentral = cmbCentral.getSDescripcion();
		
		return descCentral;
	}

	public static String getDescAlmacen(Connection conn, CencmbEntregas cmbEntregas, CenCmbBdiElements cmbBdiElements) {

		String descAlmacen = "";
		
		CenCmbStores cmbStores = cmbBdiElements.getStore(cmbEntregas.getCodAlmacen());
		
		descAlmacen = cmbStores.getSDescripcion();
		
		return descAlmacen;
	}

	public static String getDescElemento(Connection conn, CencmbEntregas cmbEntregas, CenCmbBdiElements cmbBdiElements) {

		String descElemento = "";
		
		CenCmbStorageElements cmbStores = cmbBdiElements.getStorageElement(cmbEntregas.getCodElemAlmac());
		descElemento = cmbStores.getSDescripcion();
		
		return descElemento;
	}
	
	public static StringBuffer getDatasDeliveries(StringBuffer strbDatas, CenCmbStorageElements cmbSE, Date datFecha, 
			long codAlmacen, List lstDatasDeliveries, Connection conn, ResourceBundle errorBundle,
			List vDatosNivelAgr, CencmbEntregas cmbEntregas)
		throws SQLException, BusinessRuleException {
			
		Map hmQualityDel = (Map) lstDatasDeliveries.get(1);
		double cantEntrega = 0;

		// EXI selects the Ent unit and incoterm. Index 0 is the unit description; 3 and 5 are the
		// PCI and PCS conversion factors.
		String[] strDatosNivelAgr = getDatasByNivelAgr(conn, errorBundle, vDatosNivelAgr, EXI, cmbSE);
		String strCodUnidadEnt = strDatosNivelAgr[0];
		long lonFactorConversionPCI = new Long(strDatosNivelAgr[3]).longValue();
		long lonFactorConversionPCS = new Long(strDatosNivelAgr[5]).longValue();
		// The conversion factors are used as measure codes; their descriptions are the keys the
		// quality parameters are matched against.
		String strDesPCI = getDesMedida(conn, lonFactorConversionPCI);
		String strDesPCS = getDesMedida(conn, lonFactorConversionPCS);
		
		CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn, cmbEntregas.getNUnidadSumin());
		// Without a supply unit, code, name and supplier are skipped but the delimiter after them
		// is still written, so the line has two fewer fields.
		if (objSupplyUnit != null) {
			strbDatas.append(objSupplyUnit.getCodUdSumin()).append(DELIMITED).append(objSupplyUnit.getNomUdSumin());
			strbDatas.append(DELIMITED);
			// Only the second element of the supplier data is written.
			strbDatas.append(CenCmbReportUSTransitCommon.getSupplierData(
					conn, objSupplyUnit.getNUnidadSumin(), errorBundle).get(1));
		}
		
		strbDatas.append(DELIMITED);
		
		strbDatas.append(cmbEntregas.getCodEstado());
		strbDatas.append(DELIMITED);
		
		strbDatas.append(cmbEntregas.getCodReferencia());
		strbDatas.append(DELIMITED);
	
		strbDatas.append(cmbEntregas.getNEntregas());
		strbDatas.append(DELIMITED);
		
		// Each description is looked up twice; null becomes an empty field.
		strbDatas.append(CenCmbReportDetourPrebillHelper
				.getTypeFuelDescriprion(conn, cmbEntregas.getCodTipoCombustible())==null?"":CenCmbReportDetourPrebillHelper
						.getTypeFuelDescriprion(conn, cmbEntregas.getCodTipoCombustible()));
		strbDatas.append(DELIMITED);
		
		strbDatas.append(CenCmbReportDetourPrebillHelper
				.getSubTypeFuelDescriprion(conn, cmbEntregas.getCodSubtipoCombustible())==null?"":CenCmbReportDetourPrebillHelper
						.getSubTypeFuelDescriprion(conn, cmbEntregas.getCodSubtipoCombustible()));
		strbDatas.append(DELIMITED);
		
		strbDatas.append(CenCmbReportDetourPrebillHelper
				.getFuelDescriprion(conn, cmbEntregas.getNCombustible())==null?"":CenCmbReportDetourPrebillHelper
						.getFuelDescriprion(conn, cmbEntregas.getNCombustible()));
		strbDatas.append(DELIMITED);
		
		// Example: 1234.56789 rounds to 1234.568 and is written "1234,568". Double.toString
		// switches to exponent form from 10^7 upwards, e.g. "1,2345678E7".
		cantEntrega = roundDecimals(cmbEntregas.getCantidadEntPago(), 3);
		String strCantDeliveries = Double.toString(cantEntrega);
		strbDatas.append(strCantDeliveries.replace('.', ','));
		strbDatas.append(DELIMITED);
		
		strbDatas.append(strCodUnidadEnt);
		strbDatas.append(DELIMITED);
		
		// Deliveries without a stored quality map add no quality fields.
		if(hmQualityDel.containsKey(String.valueOf(cmbEntregas.getNEntregas()))) {
			Map hmQuality = (Map) hmQualityDel.get(String.valueOf(cmbEntregas.getNEntregas()));
			
			Iterator iter = hmQuality.keySet().iterator();	
			
			while(iter.hasNext()) {
				String key = (String)iter.next();
														
				// Only PCI/PCS parameters are written, matched by measure description or by the
				// literal name. Each adds key;value;unit; in the sorted map's order, so the field
				// count varies per delivery.
				if(key.equals(String.valueOf(strDesPCI)) || key.equals(String.valueOf(strDesPCS)) || 
						key.equals("PCI") || key.equals("PCS")) {
					
					double value = roundDecimals(((Double)hmQuality.get(key)).doubleValue(), 3);
					strbDatas.append(key).append(DELIMITED).append(Double.toString(value).replace('.', ','))
							.append(DELIMITED).append(CenCmbReportUSTransitCommon.getDescUnitParam(conn, key))
							.append(DELIMITED);
				}
			} //end of while	
		}
		
		return strbDatas;
	}
	
	public static double roundDecimals(double cifra, int numDecimales) {
		
		double douCifra = cifra;
		
		// new BigDecimal(double) takes the exact binary value, so a number that only looks like a
		// half may round down. Example: roundDecimals(1.23456, 3) is 1.235.
		BigDecimal objRound = new BigDecimal(cifra);
		douCifra = objRound.setScale(numDecimales, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		return douCifra;
	}
	
	/**
	 * Gets the unit, incoterm and conversion factors of the aggregation level data
	 * that matches the storage element.
	 * 
	 * @param conn
	 * @param errorBundle - ResourceBundle - for data base errors
	 * @param vDatosNivelAgr - aggregation level data
	 * @param strObject - object type
	 * @param cmbSE - storage element
	 * @return String[] - unit, incoterm, PCI unit, PCI factor, PCS unit, PCS factor
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static String[] getDatasByNivelAgr(Connection conn, ResourceBundle errorBundle, 
											  List vDatosNivelAgr,
											  String strObject, CenCmbStorageElements cmbSE)
														throws SQLException, BusinessRuleException {
		String strCodUnidad = "";
		String strIncoterm = "";
		String strCodUnidadPci = "";
		String strCodUnidadPcs = "";
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		long lonFactorConversionPCI = 0;
		long lonFactorConversionPCS = 0;
		// The first matching row wins. Level 1 matches on fuel type only, level 2 on type and
		// subtype; any other level never matches.
		for(Iterator iDNA = vDatosNivelAgr.iterator(); iDNA.hasNext();) {
			CencmbDatosNivelAgr cmbDNA = (CencmbDatosNivelAgr) iDNA.next();
						
			if((cmbSE.getNNivelAgr() == 1L && 
					cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible())) {
				// EXI takes the Ent unit and incoterm; any other object takes the Con ones.
				if(strObject.equals(EXI)) {				
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadEnt());
					strIncoterm = cmbDNA.getCodTermEnEnt();
				} else {
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadCon());
					strIncoterm = cmbDNA.getCodTermEnCon();
				}
				lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
				lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
				
				//solo se obtiene si el combustible no es GN
				if(cmbSE.getNTipoCombustible() != tipoGN || cmbSE.getNSubtipoCombustible() != subtipoGN) {
					strCodUnidadPcs = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
					strCodUnidadPci = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
				}
				break;
			} else if((cmbSE.getNNivelAgr() == 2L && cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible() && 
					cmbSE.getNSubtipoCombustible() == cmbDNA.getCodSubtipoCombustible() )) {
				if(strObject.equals(EXI)) {				
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadEnt());
					strIncoterm = cmbDNA.getCodTermEnEnt();
				} else {
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadCon());
					strIncoterm = cmbDNA.getCodTermEnCon();
				}
				lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
				lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
				
				//solo se obtiene si el combustible no es GN
				if(cmbSE.getNTipoCombustible() != tipoGN || cmbSE.getNSubtipoCombustible() != subtipoGN) {
					strCodUnidadPcs = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
					strCodUnidadPci = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
				}
				break;
			}
		} //end of for
		
		
		String[] astrReturn = new String[6];
		// If no row matched, strCodUnidad is empty and Long.parseLong throws
		// NumberFormatException, so every storage element needs a matching row.
		astrReturn[0] = getDesUnidad(conn, Long.parseLong(strCodUnidad));
		astrReturn[1] = strIncoterm;
		astrReturn[2] = strCodUnidadPci;
		astrReturn[3] = Long.toString(lonFactorConversionPCI);
		astrReturn[4] = strCodUnidadPcs;
		astrReturn[5] = Long.toString(lonFactorConversionPCS);
		
		return astrReturn;
	}
	
	/**
	 * Gets the unit description of a measure.
	 * 
	 * @param conn
	 * @param codMedida - measure code
	 * @return String - unit description, empty if not found
	 * @throws SQLException
	 */
	public static String getDesUnidadMedida(Connection conn, long codMedida) throws SQLException {
		String desUnidad = "";
		CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn,codMedida);
		
		if(bdmMedidas != null) {
			CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, bdmMedidas.getCodUnidad());
			
			if(bdtUnidades != null) {
				desUnidad = bdtUnidades.getArvUnidad();
			}
		}
		
		return desUnidad;
	}
	
	/**
	 * Gets the description of a measure.
	 * 
	 * @param conn
	 * @param codMedida - measure code
	 * @return String - measure description, empty if not found
	 * @throws SQLException
	 */
	public static String getDesMedida(Connection conn, long codMedida) throws SQLException {
		String desMedida = "";
		CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn,codMedida);
		
		if(bdmMedidas != null) {
			desMedida = bdmMedidas.getDesMedida();
		}
		
		return desMedida;
	}
	
	/**
	 * Gets the description of a unit.
	 * 
	 * @param conn
	 * @param codUnidad - unit code
	 * @return String - unit description, empty if not found
	 * @throws SQLException
	 */
	public static String getDesUnidad(Connection conn, long codUnidad) throws SQLException {
		String desUnidad = "";
		CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, codUnidad);
			
		if(bdtUnidades != null) {
			desUnidad = bdtUnidades.getArvUnidad();
		}
		
		return desUnidad;
	}

}//end of class
