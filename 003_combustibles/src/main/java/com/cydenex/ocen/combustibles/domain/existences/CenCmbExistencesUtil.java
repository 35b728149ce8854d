package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Static helpers that read existences, transits, prices and qualities for fuels. Many results are
 * positional lists or string-keyed maps, so callers depend on the index order and key formats used
 * here.
 */
public class CenCmbExistencesUtil {

	/**
	 * Returns the average unit price of the first existence row for this storage element and
	 * ratio, or 0 when there is none.
	 */
	public static double getPriceExistMonthClosed(Connection conn, long codElemAlmac,
			long nRatiosConsumo) throws SQLException {

		double price = 0D;
		String strWhere = "N_RATIOS_CONSUMOS = " + nRatiosConsumo 
        			+ " AND COD_ELEM_ALMAC = " + codElemAlmac;

        List listExist = CencmbExistencias.search(conn, strWhere, "");
        if (!listExist.isEmpty()) {
			CencmbExistencias cmbExist = (CencmbExistencias)listExist.get(0);
			price = cmbExist.getPrecUnitMedio();
        }
        return price;
	}

	/**
	 * Returns the unit value from the latest FIR ratio of the central for this fuel. Zero and null
	 * values are filtered out, so 0 means nothing was found.
	 */
	public static double getPriceExistMonthClosed(Connection conn, long codCentral, long typeFuel, 
			long subTypeFuel, long fuel) throws SQLException {

		double price = 0D;
		StringBuffer strWhere = new StringBuffer(500);
		strWhere.append("COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
		   .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
		// Fuel 0 selects rows where the fuel column is null, not rows with fuel 0.
		if (fuel == 0L)
		{
			strWhere.append(" AND N_COMBUSTIBLE IS NULL");
		}
		else
		{
			strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
		}
		strWhere.append(" AND VALOR_UNIT_EXISTENCIAS <> 0 AND VALOR_UNIT_EXISTENCIAS IS NOT NULL ")
				.append(" AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE ")
				.append(" COD_CENTRAL = ").append(codCentral)
				.append(" AND COD_TIPO_RATIO = '")
				.append("FIR").append("')");

		// Descending ratio id puts the most recent closing first, and only that row is used.
		List listPrecios = CencmbValorConsExist.search(conn, strWhere.toString(), "N_RATIOS_CONSUMO DESC");

		if (!listPrecios.isEmpty()) {
			CencmbValorConsExist cmbPrecio = (CencmbValorConsExist)listPrecios.get(0);
			price = cmbPrecio.getValorUnitExistencias();
		}

		return price;
	}

	/**
	 * Returns a six-element list, always with the same order and length. Any value with no
	 * closed-month data stays 0.
	 */
	public static List<Double> getQualityExistMonthClosed(Connection conn, long codCentral, long typeFuel, 
			long subTypeFuel, long fuel, ResourceBundle bundle, long idCompany) 
			throws SQLException, BusinessRuleException {

		long cenizas = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "PARAM_CALIDAD_CENIZAS_SS", bundle);
		long azufre = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "PARAM_CALIDAD_AZUFRE_SB", bundle);
		long humedad = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "PARAM_CALIDAD_HUMEDAD_SB", bundle);
		long volatiles = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "PARAM_CALIDAD_VOLATILES_SS", bundle);

		// PCI and PCS codes are taken from every aggregation-level row, so a quality row matches
		// if its parameter is any of them.
		List<Long> listPCI = new ArrayList<Long>();
		List<Long> listPCS = new ArrayList<Long>();
		List listDatosNArg = CencmbDatosNivelAgr.search(conn, "", "");
		CencmbDatosNivelAgr cmbDatosNAgr = null;
		for (int i=0; i<listDatosNArg.size(); i++)
		{
			cmbDatosNAgr = (CencmbDatosNivelAgr)listDatosNArg.get(i);
			if (!cmbDatosNAgr.isNullCodParametroPciSb())
			{
				listPCI.add(new Long(cmbDatosNAgr.getCodParametroPciSb()));
			}
			if (!cmbDatosNAgr.isNullCodParametroPcsSb())
			{
				listPCS.add(new Long(cmbDatosNAgr.getCodParametroPcsSb()));
			}
		}

		List<Double> listQuality = new ArrayList<Double>();
		listQuality.add(new Double(0D)); // PCS
		listQuality.add(new Double(0D)); // PCI
		listQuality.add(new Double(0D)); // CENIZAS_SS
		listQuality.add(new Double(0D)); // AZUFRE_SB
		listQuality.add(new Double(0D)); // HUMEDAD_SB
		listQuality.add(new Double(0D)); // VOLATILES_SS

		StringBuffer strWhere = new StringBuffer(500);
		strWhere.append("COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
		   .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
		if (fuel == 0L)
		{
			strWhere.append(" AND N_COMBUSTIBLE IS NULL");
		}
		else
		{
			strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
		}
		strWhere.append(" AND VALOR_UNIT_EXISTENCIAS <> 0 AND VALOR_UNIT_EXISTENCIAS IS NOT NULL ")
				.append(" AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE ")
				.append(" COD_CENTRAL = ").append(codCentral)
				.append(" AND COD_TIPO_RATIO = '")
				.append("FIR").append("')");

		List listPrecios = CencmbValorConsExist.search(conn, strWhere.toString(), "N_RATIOS_CONSUMO DESC");

		// Only the latest closed-month valuation (highest ratio id) is used, and only its E rows
		// are read as quality.
		if (!listPrecios.isEmpty()) {
			CencmbValorConsExist cmbValoConsExi = (CencmbValorConsExist)listPrecios.get(0);
			strWhere = new StringBuffer(500);
			strWhere.append("N_VALOR_CONS_EXIST = ").append(cmbValoConsExi.getNValorConsExist())
			   .append(" AND DIFERENCIADOR = '")
			   .append("E").append("' ");
			List listCalRatios = CencmbCalidadRatios.search(conn, strWhere.toString(), "");
			CencmbCalidadRatios cmbCalRatios = null;
			// A later row overwrites an earlier one for the same slot. One parameter can fill more
			// than one slot if its code appears in several lists.
			for (int i=0; i<listCalRatios.size(); i++)
			{
				cmbCalRatios = (CencmbCalidadRatios)listCalRatios.get(i);
				if (listPCS.contains(cmbCalRatios.getCodParametro()))
				{
					listQuality.set(0, cmbCalRatios.getValor());
				}
				if (listPCI.contains(cmbCalRatios.getCodParametro()))
				{
					listQuality.set(1, cmbCalRatios.getValor());
				}
				if (cmbCalRatios.getCodParametro() == cenizas)
				{
					listQuality.set(2, cmbCalRatios.getValor());
				}
				if (cmbCalRatios.getCodParametro() == azufre)
				{
					listQuality.set(3, cmbCalRatios.getValor());
				}
				if (cmbCalRatios.getCodParametro() == humedad)
				{
					listQuality.set(4, cmbCalRatios.getValor());
				}
				if (cmbCalRatios.getCodParametro() == volatiles)
				{
					listQuality.set(5, cmbCalRatios.getValor());
				}
			}
		}

		return listQuality;
	}

	/**
	 * The date is moved to the last day of its month, where the monthly existence row is stored.
	 * It returns 0 when no row exists.
	 */
	public static double getPriceElemAlmac(Connection conn, long codElemAlmac, Date dateSearch) 
			throws BusinessRuleException, SQLException {

		double price = 0D;
        // Ultimo dia del mes de la fecha de busqueda.
        Date datMonth = CenCmbDate.lastDay(dateSearch);

        StringBuffer strWhere = new StringBuffer(150);
        strWhere.append("COD_ELEM_ALMAC = ")
             .append(codElemAlmac).append(" AND FEC_REGISTRO")
             .append(" = TO_DATE('").append(CenCmbDate.getDateString(datMonth)).append("', 'YYYY-MM-DD') ");
        List listExist = CencmbExistencias.search(conn, strWhere.toString(), "");
		// Obtenemos el precio.
		if (!listExist.isEmpty())
		{
			CencmbExistencias cmbExist = (CencmbExistencias)listExist.get(0);
			price = cmbExist.getPrecUnitMedio();
		}
		return price;
	}

	public static List<Number> getDatasExist(List listExistences, long lFuelType, 
			long lFuelSubtype, long lNFuel) {

		boolean bEnc = false;
		long lFuelTypeHm = 0L;
		long lFuelSubtypeHm = 0L;
		long lNCombustibleHm = 0L;
		Double douQuantity = null;
		Double douImporte = null;
		Long codUnit = null;
		List<Number> listReturn = new ArrayList<Number>();

		Map<String,Number> hmExistences = null;
		for (int k=0; k<listExistences.size() && !bEnc; k++)
		{
			hmExistences = (Map<String,Number>)listExistences.get(k);
			// Each map must hold all three fuel keys. A null Long here cannot be unboxed to long
			// and throws NullPointerException.
			lFuelTypeHm = (Long)hmExistences.get("N_TIPO_COMBUSTIBLE");
			lFuelSubtypeHm = (Long)hmExistences.get("N_SUBTIPO_COMBUSTIBLE");
			lNCombustibleHm = (Long)hmExistences.get("N_COMBUSTIBLE");
			// An entry with fuel 0 matches on type and subtype only, whatever lNFuel is. The first
			// matching entry stops the loop.
			if (lNCombustibleHm != 0)
			{
				if (lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm 
						&& lNCombustibleHm == lNFuel)
				{
					douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
					douImporte = (Double)hmExistences.get("UNIDADES_ECONOMICAS");
					codUnit = (Long)hmExistences.get("COD_UNIDAD");
					bEnc = true;
				}
			}
			else
			{
				if (lFuelType == lFuelTypeHm && lFuelSubtype == lFuelSubtypeHm)
				{
					douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
					douImporte = (Double)hmExistences.get("UNIDADES_ECONOMICAS");
					codUnit = (Long)hmExistences.get("COD_UNIDAD");
					bEnc = true;
				}
			}
		}
		// With no match the list is empty. Otherwise it holds four items: quantity, amount, unit
		// price and unit code. A missing value becomes Integer 0, so callers must read them as
		// Number.
		if (bEnc)
		{
			if (douQuantity == null)
			{
				listReturn.add(new Integer(0));
			} else
			{
				listReturn.add(douQuantity);
			}
			if (douImporte == null)
			{
				listReturn.add(new Integer(0));
			} else
			{
				listReturn.add(douImporte);
			}
			// Unit price is amount over quantity, for example 500 / 200 = 2.5. It is 0 when either
			// is null or zero, which avoids dividing by zero.
			if (douQuantity != null && douImporte != null 
					&& douQuantity.doubleValue() != 0D && douImporte.doubleValue() != 0D)
			{
				listReturn.add(new Double(douImporte.doubleValue() / douQuantity.doubleValue()));
			} else
			{
				listReturn.add(new Integer(0));
			}
			if (codUnit == null)
			{
				listReturn.add(new Integer(0));
			} else
			{
				listReturn.add(codUnit);
			}
		}

		return listReturn;
	}

	/**
	 * Obtiene las cantidades y los valores de las existencias iniciales de todas las centrales
	 * solicitadas en la consulta.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param dateConsult Fecha de la consulta.
	 * @param listCentrals Listado con las centrales de la consulta.
	 * 
	 * @return List. Listado con cantidades y valores de las existencias.
	 * 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * 
	 */
	public static List getCantValExistInit(CenRqHeaderData cenRqData, Date dateConsult, List listCentrals,
			long idCompany, ResourceBundle errorBundle) throws SQLException, InvalidRequest, BusinessRuleException {

		// Parametros de la query.
        String sMethodName = "CENCMB_TRANSITOS_CIERRE_CONTABLE";
		// Returns two lists: quantities first, then values. Each row is [first day of month, type,
		// subtype, amount].
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        String strValTTR = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany, "VALENTTR", errorBundle);

		Log log = Log.getInstance();
		Date dateData = null;

		String strKey = "";
		List listData = null;
		List listCantExistIni = new ArrayList();
		List listValExistIni = new ArrayList();
		GcqsQuerySystem querySystem = null;
		String[] listCentralsId = null;
		try
		{
	        // Obtenemos los datos de la query de las existencias.
	        List vArgumentosQuery1 = new Vector(2);
	        vArgumentosQuery1.add(CenCmbDate.getDateString(dateConsult));
	        // The same central id array is passed to both queries. List elements must be Long.
	        listCentralsId = getCentralsId(listCentrals);
	        vArgumentosQuery1.add(listCentralsId);
	        vArguments.add(vArgumentosQuery1);
	        List vArgumentosQuery2 = new Vector(3);
	        vArgumentosQuery2.add(strValTTR);
	        vArgumentosQuery2.add(CenCmbDate.getDateString(dateConsult));
	        vArgumentosQuery2.add(listCentralsId);
	        vArguments.add(vArgumentosQuery2);
    
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        dateConsult = CenCmbDate.calculaFecha(dateConsult, "MEN", -1);
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para la cantidad de existencias.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			dateData = getDate(rs.getString("FECHA"));
	        			listData = new ArrayList();
	        			listData.add(dateData);
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Double(rs.getDouble("CANT_EXIST")));
	        			listCantExistIni.add(listData);	        			
	        		}
	        	}
				// Resultset para el valor de existencias.
    			rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			dateData = getDate(rs.getString("FECHA"));
	        			listData = new ArrayList();
	        			listData.add(dateData);
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Double(rs.getDouble("VALOR_EXIST")));
	        			listValExistIni.add(listData);	        			
	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   // A query system failure is only logged, so callers get empty lists rather than an
		   // error.
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   // Closing the statements in finally releases them on success and on a logged failure
		   // alike.
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}
		List listReturn = new ArrayList(2);
		listReturn.add(listCantExistIni);
		listReturn.add(listValExistIni);

		return listReturn;
	}
	/**
	 * Devuelve el primer dia del mes a partir de un texto con formato anio-mes.
	 * 
	 * 
	 * @param strDate Fecha.
	 * 
	 * @return Date. Fecha.
	 * 
	 */
	public static Date getDate(String strDate)
	{

		// Expects year, a hyphen, then month, with the month as a number from 1 to 12. Text
		// without a hyphen makes substring throw.
		int index = strDate.indexOf('-');

		String strAnio = strDate.substring(0, index);
		String strMes = strDate.substring(index + 1, strDate.length());

		int intAnio = new Integer(strAnio).intValue();
		int intMes = new Integer(strMes).intValue();

		Calendar calendar = Calendar.getInstance();
		// The clear step removes the current time of day, so the result is midnight on day 1.
		calendar.clear();

		// Calendar months count from 0, so the month from the text is reduced by one.
		calendar.set(intAnio, intMes - 1, 1);

		return new Date(calendar.getTime().getTime());
	}
	/**
	 * Obtiene las cantidades y los valores de los transitos por producto y puerto por rango
	 * de fechas. Ademas, calcula el precio medio mensual.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param datDesde Fecha inicial.
	 * @param datHasta Fecha final.
	 * 
	 * @return List. Listado con las cantidades y los valores diarios, las cantidades de fin de mes
	 * y los precios medios mensuales de los transitos.
	 * 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws ParseException
	 * 
	 */
	public static List getCantValExistTranPort(CenRqHeaderData cenRqData, Date datDesde, 
			Date datHasta) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {

		// Parametros de la query.
        String sMethodName = "CENCMB_TRANSITOS_BY_FUEL_PORT";
		// Errors from the query system are logged, not thrown, so a failed query returns empty
		// maps.
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();

		Log log = Log.getInstance();
		Date dateData = null;

		Map mapCantTranMen = new HashMap();
		double cantTranAnt = 0D;
		Map mapPriceTransMen = new HashMap();
		String strKey = "";
		String monthAnio = "";
		String diaMonthAnio = "";
		String strAlmTSC = "";
		double price = 0D;
		double importe = 0D;

		// Contabiliza la cantidad y el valor por
		// fecha-puerto-tipo-subtipo-combustible.
		Map mapCantTranDia = new HashMap();
		Map mapValTranDia = new HashMap();

		List listData = null;
		GcqsQuerySystem querySystem = null;
		String strFecha = "";
		Date datFecha = null;
		double cantTran = 0D;
		try
		{
	        List vArgumentosQuery1 = new Vector(2);
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery1);
	        List vArgumentosQuery2 = new Vector(1);
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery2);
    
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para la cantidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			strFecha = rs.getString("FEC_REGISTRO");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("COD_ALMACEN_ENTREGAS")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			cantTran = rs.getDouble("SUM(TRAN.CANT_TRANS)");
	        			listData.add(new Double(cantTran));

	        			strAlmTSC = rs.getLong("COD_ALMACEN_ENTREGAS") + "-"
			        		+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("N_COMBUSTIBLE");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        mapCantTranDia.put(strKey, listData);

	        			monthAnio = CenCmbDate.getDateString(datFecha, "yyyy-MM");
			        	strKey = monthAnio + "-" + strAlmTSC;
	        			// The monthly quantity is taken only from the last-day-of-month row, so a
	        			// month without that row gets no price in the second pass.
	        			if (CenCmbDate.compareDate(datFecha, CenCmbDate.lastDay(datFecha)) == 0)
	        			{
	        				mapCantTranMen.put(strKey, new Double(cantTran));
	        			}

	        		}
	        	}
				// Resultset para el valor de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			listData.add(dateData);
	        			strFecha = rs.getString("FECHA");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("COD_ALMACEN")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			importe = rs.getDouble("VALOR_EXIST");
	        			listData.add(new Double(importe));

	        			strAlmTSC = rs.getLong("COD_ALMACEN") + "-" 
				        		+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-" 
				        		+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-" 
				        		+ rs.getLong("N_COMBUSTIBLE");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        mapValTranDia.put(strKey, listData);

						monthAnio = CenCmbDate.getDateString(datFecha, "yyyy-MM");
						strKey = monthAnio + "-" + strAlmTSC;
						// Price is value over month-end quantity, for example 1000 / 400 = 2.5. It
						// is zero when either one is zero. Value rows from months with no closing
						// quantity add nothing here.
						if (mapCantTranMen.containsKey(strKey))
						{
							cantTranAnt = ((Double)mapCantTranMen.get(strKey)).doubleValue();
							price = 0D;
							if (importe != 0D && cantTranAnt != 0D)
							{
								price = (importe / cantTranAnt);
							}
							mapPriceTransMen.put(strKey, new Double(price));
						}

	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}

		// Callers read the result by position: 0 daily quantities, 1 daily values, 2 month-end
		// quantities, 3 monthly prices. Day keys start with dd-MM-yyyy and month keys with
		// yyyy-MM, followed by warehouse-type-subtype-fuel.
		List listReturn = new ArrayList(4);
		listReturn.add(mapCantTranDia);
		listReturn.add(mapValTranDia);
		listReturn.add(mapCantTranMen);
		listReturn.add(mapPriceTransMen);

		return listReturn;
	}

	/**
	 * Obtiene las existencias diarias de transitos por U.S. y almacen, con su calidad y su importe
	 * calculado con el precio medio del mes anterior.
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param datDesde Fecha inicial.
	 * @param datHasta Fecha final.
	 * @param idCompany Codigo de empresa.
	 * 
	 * @return List. Listado con las existencias diarias, los valores diarios, las cantidades de fin
	 * de mes y los precios medios mensuales de los transitos.
	 * 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws ParseException
	 */
	public static List getCantCalValExistTranUsMe(CenRqHeaderData cenRqData, Date datDesde, 
			Date datHasta, long idCompany) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {

		// Parametros de la query.
        String sMethodName = "CENCMB_EXISTENCIAS_TRANSITOS_US_ODIM_METHOD";
		// Returns four items in this order: the daily existences with quality and amount, the
		// daily values by supply unit and warehouse, the month-end quantities and the monthly
		// prices. Month keys have the form yyyy-MM-US-warehouse. Errors from the query system are
		// logged and give partly filled results, not an exception.
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();

		Log log = Log.getInstance();
		log.trace("Inicio getCantCalValExistTranUsMe");

		Map mapCantTranMen = new HashMap();
		double cantTranAnt = 0D;
		Map mapPriceTransMen = new HashMap();
		String strKey = "";
		String monthAnio = "";
		String diaMonthAnio = "";
		String strAlmTSC = "";
		double price = 0D;

		List<CenCmbExistence> listExisDialy = new ArrayList<CenCmbExistence>();
		Map mapValTranDia = new HashMap();

		GcqsQuerySystem querySystem = null;
		CenCmbExistence cmbExistence = null;
		try
		{
	        List vArgumentosQuery1 = new Vector(3);
	        vArgumentosQuery1.add(String.valueOf(idCompany));
	        // The first query starts one month before datDesde. This lets the previous month's
	        // closing quantity and price be built before the requested days are valued.
	        vArgumentosQuery1.add(CenCmbDate.getDateString(CenCmbDate.calculaFecha(datDesde, "MEN", -1)));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery1);
	        List vArgumentosQuery2 = new Vector(1);
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery2);
    
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para la cantidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		Date dateFecha;
	        		while (rs.next()) {
        				dateFecha = CenCmbDate.getDate(rs.getString("FEC_REGISTRO"), "yyyy-MM-dd");
	        			// Rows before datDesde are not added to the daily list, but they still
	        			// feed the month-end quantity map below.
	        			if (CenCmbDate.compareDate(dateFecha, datDesde) >= 0)
	        			{
		        			cmbExistence = new CenCmbExistence();
	        				cmbExistence.setFecha(CenCmbDate.getDate(rs.getString("FEC_REGISTRO"), "yyyy-MM-dd"));
	        				cmbExistence.setAlmacen(rs.getLong("COD_ALMACEN_ENTREGAS"));
	        				cmbExistence.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
	        				cmbExistence.setSubTipoCombustible(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));
	        				cmbExistence.setCombustible(rs.getLong("N_COMBUSTIBLE"));
	        				cmbExistence.setCantidad(rs.getDouble("CANTIDAD"));
		        			cmbExistence.setNUnidadSumin(rs.getLong("N_UNIDAD_SUMIN"));
		        			cmbExistence.setNMarcosEntrega(rs.getLong("N_MARCOS_ENTREGA"));

	        				cmbExistence.setCodUnidad(rs.getLong("COD_UNIDAD"));
	        				cmbExistence.setPCI(rs.getDouble("PCI"));
	        				cmbExistence.setPCS(rs.getDouble("PCS"));
	        				cmbExistence.setCenizasSS(rs.getDouble("CENIZAS"));
	        				cmbExistence.setAzufreSB(rs.getDouble("AZUFRE"));
	        				cmbExistence.setHumedadSB(rs.getDouble("HUMEDAD"));
	        				cmbExistence.setVolatilesSS(rs.getDouble("VOLATILES"));
	        				listExisDialy.add(cmbExistence);
	        			}

	        			monthAnio = CenCmbDate.getDateString(
	        					dateFecha, "yyyy-MM");
	        			// NUNIDADSUMIN - NALMACEN
	        			strAlmTSC = rs.getLong("N_UNIDAD_SUMIN") + "-" 
	        					+ rs.getLong("COD_ALMACEN_ENTREGAS");
	        			strKey = monthAnio + "-" + strAlmTSC;
	        			// Only the row on the last day of its month gives the closing quantity for
	        			// that supply unit and warehouse. A month with no last-day row never gets
	        			// a price.
	        			if (CenCmbDate.compareDate(dateFecha, CenCmbDate.lastDay(dateFecha)) == 0)
	        			{
	        				mapCantTranMen.put(
	        						strKey, new Double(rs.getDouble("CANTIDAD")));
	        			}
	        		}
	        	}
				// Resultset para el valor de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
	        	if (rs != null) {
					while (rs.next()) {
						cmbExistence= new CenCmbExistence();
	        			cmbExistence.setNUnidadSumin(rs.getLong("N_UNIDAD_SUMIN"));
						cmbExistence.setFecha(CenCmbDate.getDate(rs.getString("FECHA"), "yyyy-MM-dd"));
	        			cmbExistence.setAlmacen(rs.getLong("COD_ALMACEN"));
	        			cmbExistence.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
	        			cmbExistence.setSubTipoCombustible(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));
	        			cmbExistence.setCombustible(rs.getLong("N_COMBUSTIBLE"));
	        			cmbExistence.setImporte(rs.getDouble("VALOR_EXIST"));

    		        	diaMonthAnio = CenCmbDate.getDateString(
    		        			cmbExistence.getFecha(), "dd-MM-yyyy");
    		        	// NUNIDADSUMIN - NALMACEN
    		        	strAlmTSC = cmbExistence.getNUnidadSumin() + "-" + cmbExistence.getAlmacen();
    		        	strKey = diaMonthAnio + "-" + strAlmTSC;
						// In this method the daily value map holds CenCmbExistence objects, not
						// lists as in the port methods.
						mapValTranDia.put(strKey, cmbExistence);

    		        	monthAnio = CenCmbDate.getDateString(
    		        			cmbExistence.getFecha(), "yyyy-MM");
				    	strKey = monthAnio + "-" + strAlmTSC;
						// Price is the month's value divided by its closing quantity. For example,
						// value 1000 over 400 units gives 2.5. The first result set must be read
						// before this one, or the lookup finds no quantity.
						if (mapCantTranMen.containsKey(strKey))
						{
							cantTranAnt = (Double)mapCantTranMen.get(strKey);
							price = 0D;
							if (cmbExistence.getImporte() != 0D 
									&& cantTranAnt != 0D)
							{
								price = (cmbExistence.getImporte() / cantTranAnt);
							}
							mapPriceTransMen.put(strKey, new Double(price));
						}

					}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		   e.printStackTrace();
		} finally {
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}

		// Valoracion de las existencias diarias con el precio del mes anterior.
		for (int i=0; i<listExisDialy.size(); i++)
		{
			cmbExistence = (CenCmbExistence)listExisDialy.get(i);
			// Each day is valued with the price of the month before its own, so the key uses the
			// date moved back one month.
			monthAnio = CenCmbDate.getDateString(
					CenCmbDate.calculaFecha(cmbExistence.getFecha(), "MEN", -1), "yyyy-MM");
			// NUNIDADSUMIN - NALMACEN
        	strAlmTSC = cmbExistence.getNUnidadSumin() + "-" + cmbExistence.getAlmacen();
			strKey = monthAnio + "-" + strAlmTSC;
			if (cmbExistence.getNUnidadSumin() == 1468L)
			{
				log.trace("");
			}
			if (mapPriceTransMen.containsKey(strKey))
			{
				price = ((Double)mapPriceTransMen.get(strKey)).doubleValue();
				cmbExistence.setImporte(cmbExistence.getCantidad() * price);
				listExisDialy.set(i, cmbExistence);
			}
			else
			{
				// If no transit price was built for that month, the price comes from the delivery
				// frame. It is stored under the same key so later days of the month skip the
				// database. A zero price is stored as well.
				price = getPrice(cenRqData.getConn(), cmbExistence.getNMarcosEntrega(), 
						cmbExistence.getFecha());
				cmbExistence.setImporte(cmbExistence.getCantidad() * price);
				listExisDialy.set(i, cmbExistence);
				mapPriceTransMen.put(strKey, new Double(price));
			}
		}

		List listReturn = new ArrayList(4);
		listReturn.add(listExisDialy);
		listReturn.add(mapValTranDia);
		listReturn.add(mapCantTranMen);
		listReturn.add(mapPriceTransMen);

		log.trace("Fin getCantCalValExistTranUsMe");
		return listReturn;
	}
	/**
	 * Obtiene el precio de un marco de entrega.
	 * Si no se puede obtener la cotizacion del mes anterior, se busca la de hasta
	 * tres meses anteriores.
	 * 
	 * 
	 * @param conn Conexion a la BBDD.
	 * @param nMarcosEntrega Marco de entrega.
	 * @param datFecha Mes a obtener el precio.
	 * 
	 * @return double. Precio del marco de entrega.
	 * 
	 * @throws SQLException
	 * 
	 */
	private static double getPrice(Connection conn, long nMarcosEntrega, Date datFecha) throws SQLException {

		// A stored price of zero is treated as missing, so a real zero quote also triggers the
		// older lookups.
		double precio = 0D;

		// Obtenemos los marcos de entrega.
		CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(
				conn, nMarcosEntrega);

		// Cotizacion a 1 mes anterior.
		Date dateAnt = CenCmbDate.calculaFecha(datFecha, "MEN", -1);
		// Each step goes one month further back, and only while the price is still zero. After
		// three tries a zero result means no quote was found in that window.
		precio = CenCmbTransitosUtil.getPriceFrame(
				conn, cmbME, dateAnt);

		// Cotizacion a 2 mes anterior.
		if (precio == 0D)
		{
			dateAnt = CenCmbDate.calculaFecha(dateAnt, "MEN", -1);
			precio = CenCmbTransitosUtil.getPriceFrame(
					conn, cmbME, dateAnt);

			// Cotizacion a 3 mes anterior.
			if (precio == 0D)
			{
				dateAnt = CenCmbDate.calculaFecha(dateAnt, "MEN", -1);
				precio = CenCmbTransitosUtil.getPriceFrame(
						conn, cmbME, dateAnt);
			}
		}

		return precio;
	}
	/**
	 * Obtiene las cantidades y las calidades de los transitos de todos los puertos para un rango
	 * de fechas determinado.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param datDesde Fecha inicial.
	 * @param datHasta Fecha final.
	 * 
	 * @return List. Listado con las cantidades y las calidades de los transitos.
	 * 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws ParseException
	 * 
	 */
	public static List getCantCalExistPort(CenRqHeaderData cenRqData, Date datDesde, 
			Date datHasta) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {

		// Parametros de la query.
        String sMethodName = "CENCMB_DATAS_EXISTENCES_PORTS";
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();

		Log log = Log.getInstance();
		log.trace("Inicio getCantCalExistPort " + datDesde + "-" + datHasta);
		Date dateData = null;

		String strKey = "";
		String diaMonthAnio = "";
		String strAlmTSC = "";

		// Contabiliza la cantidad por fecha-puerto-tipo-subtipo-combustible.
		Map mapCantTranDia = new TreeMap();
		// Contabiliza la calidad por fecha-puerto-tipo-subtipo-combustible-parametro.
		Map mapCalTranDia = new HashMap();

		List listData = null;
		GcqsQuerySystem querySystem = null;
		String strFecha = "";
		Date datFecha = null;
		double cantTran = 0D;
		try
		{
	        List vArgumentosQuery1 = new Vector(2);
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery1);
	        List vArgumentosQuery2 = new Vector(2);
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery2);
    
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para la cantidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			strFecha = rs.getString("FEC_REGISTRO");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("COD_ALMACEN_ENTREGAS")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			cantTran = rs.getDouble("SUM(TRAN.CANT_TRANS)");
	        			listData.add(new Double(cantTran));

	        			strAlmTSC = rs.getLong("COD_ALMACEN_ENTREGAS") + "-"
			        		+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("N_COMBUSTIBLE");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        mapCantTranDia.put(strKey, listData);
	        		}
	        	}
				// Resultset para la calidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			strFecha = rs.getString("FECHA");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("PUERTO")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_PARAMETRO")));
	        			listData.add(new Double(rs.getDouble("VALOR_PARAM")));
	        			listData.add(new Long(rs.getLong("COD_UNIDAD")));

	        			strAlmTSC = rs.getLong("PUERTO") + "-" 
				        		+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-" 
				        		+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-" 
				        		+ rs.getLong("N_COMBUSTIBLE") + "-"
				        		+ rs.getLong("COD_PARAMETRO");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        // The quality key also carries the parameter, so each parameter of a day
	        	        // and port has its own entry. A repeated key keeps the last row.
	        	        mapCalTranDia.put(strKey, listData);
	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}

		// The result holds two maps: quantities at index 0 and qualities at index 1. They are
		// empty if the query fails.
		List listReturn = new ArrayList(2);
		listReturn.add(mapCantTranDia);
		listReturn.add(mapCalTranDia);

		log.trace("Fin getCantCalExistPort");
		return listReturn;
	}
	/**
	 * Obtiene las cantidades y las calidades de los transitos de todos los puertos para un rango
	 * de fechas determinado, desglosadas por U.S.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param datDesde Fecha inicial.
	 * @param datHasta Fecha final.
	 * 
	 * @return List. Listado con las cantidades y las calidades de los transitos.
	 * 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws ParseException
	 * 
	 */
	public static List getCantCalExistPortByUS(CenRqHeaderData cenRqData, Date datDesde, 
			Date datHasta) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {

		// Parametros de la query.
        String sMethodName = "CENCMB_DATAS_EXISTENCES_PORTS_BY_US";
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();

        Log log = Log.getInstance();
		log.trace("Inicio getCantCalExistPortByUS " + datDesde + "-" + datHasta);
		Date dateData = null;

		String strKey = "";
		String diaMonthAnio = "";
		String strAlmTSC = "";

		// Contabiliza la cantidad por fecha-puerto-tipo-subtipo-combustible-US.
		Map mapCantTranDia = new TreeMap();
		// Contabiliza la calidad por fecha-puerto-tipo-subtipo-combustible-parametro-US.
		Map mapCalTranDia = new HashMap();

		List listData = null;
		GcqsQuerySystem querySystem = null;
		String strFecha = "";
		Date datFecha = null;
		double cantTran = 0D;
		try
		{
	        List vArgumentosQuery1 = new Vector(2);
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery1);
	        List vArgumentosQuery2 = new Vector(2);
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery2.add(CenCmbDate.getDateString(datHasta));
	        vArguments.add(vArgumentosQuery2);

	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para la cantidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			strFecha = rs.getString("FEC_REGISTRO");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("COD_ALMACEN_ENTREGAS")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			cantTran = rs.getDouble("SUM(TRAN.CANT_TRANS)");
	        			listData.add(new Double(cantTran));
	        			// Positions 6 to 8 add the supply unit code, its name and the ship, after
	        			// the same six fields the port method has.
	        			listData.add(rs.getString("COD_UD_SUMIN"));
	        			listData.add(rs.getString("NOM_UD_SUMIN"));
	        			listData.add(rs.getString("BARCO"));

	        			// The supply unit code is the last key part, so one port and fuel can have
	        			// several entries per day.
	        			strAlmTSC = rs.getLong("COD_ALMACEN_ENTREGAS") + "-"
			        		+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-"
							+ rs.getLong("N_COMBUSTIBLE") + "-"
							+ rs.getString("COD_UD_SUMIN");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        mapCantTranDia.put(strKey, listData);
	        		}
	        	}
				// Resultset para la calidad de transitos.
    			rs = (ResultSet)((Vector)vResuls.get(1)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
	        			listData = new ArrayList();
	        			strFecha = rs.getString("FECHA");
	        			datFecha = CenCmbDate.getDate(strFecha, "yyyy-MM-dd");
	        			listData.add(datFecha);
	        			listData.add(new Long(rs.getLong("PUERTO")));
	        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("N_COMBUSTIBLE")));
	        			listData.add(new Long(rs.getLong("COD_PARAMETRO")));
	        			listData.add(new Double(rs.getDouble("VALOR_PARAM")));
	        			listData.add(new Long(rs.getLong("COD_UNIDAD")));
	        			// Quality rows gain the supply unit code and name at positions 8 and 9.
	        			listData.add(rs.getString("COD_UD_SUMIN"));
	        			listData.add(rs.getString("NOM_UD_SUMIN"));

	        			strAlmTSC = rs.getLong("PUERTO") + "-" 
	        				+ rs.getLong("COD_TIPO_COMBUSTIBLE") + "-" 
	        				+ rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-" 
	        				+ rs.getLong("N_COMBUSTIBLE") + "-" 
	        				+ rs.getLong("COD_PARAMETRO") + "-" 
	        				+ rs.getString("COD_UD_SUMIN");
	        			diaMonthAnio = CenCmbDate.getDateString(datFecha, "dd-MM-yyyy");
			        	strKey = diaMonthAnio + "-" + strAlmTSC;
	        	        mapCalTranDia.put(strKey, listData);
	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}

		List listReturn = new ArrayList(2);
		listReturn.add(mapCantTranDia);
		listReturn.add(mapCalTranDia);

		log.trace("Fin getCantCalExistPortByUS");
		return listReturn;
	}

	/**
	 * Convierte el listado de codigos de central en un String[].
	 * 
	 * 
	 * @param listCmbCentrals Listado con los codigos de central.
	 * 
	 * 
	 * @return String [] listCentralsId.
	 * 
	 */
	public static String [] getCentralsId(List listCmbCentrals)
	{
		String [] listCentralsId = new String[listCmbCentrals.size()];
		Long lonCentral = null;
		for (int i=0; i<listCmbCentrals.size(); i++)
		{
			lonCentral = ((Long)listCmbCentrals.get(i));
			// Each element must be a Long. String.valueOf turns a null element into the text
			// "null".
			listCentralsId[i] = String.valueOf(lonCentral);
		}
		return listCentralsId;
	}

	/**
	 * Obtiene los codigos de todas las centrales de la empresa.
	 * 
	 * 
	 * @param idCompany Codigo de empresa.
	 * 
	 * 
	 * @return String [] listCentralsId.
	 * 
	 */
	public static String [] getCentralsId(long idCompany)
	{
		// The order of the ids follows the central list of the company's BDI elements.
		CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
		List listCmbCentrals = bdiElements.getCentrals();
		String [] listCentralsId = new String[listCmbCentrals.size()];
		CenCmbCentrals cmbCentral = null;
		for (int i=0; i<listCmbCentrals.size(); i++)
		{
			cmbCentral = ((CenCmbCentrals)listCmbCentrals.get(i));
			listCentralsId[i] = String.valueOf(cmbCentral.getNCodCentral());
		}
		return listCentralsId;
	}

    /**
      * Obtiene el listado de existencias asignadas al elemento de almacenamiento.
      * @param conn     Conexion a la BBDD.
      * @param codElemAlmac   Elemento de Almacenamiento.
      * @param datDesde Fecha Inicial para las existencias.
      * @param datHasta Fecha final para las existencias.
      *
      * @throws SQLException
      *
      * @return List Listado con las existencias del elemento de almacenamiento.
      */
	public static List getExistencesElemAlmac(Connection conn, long codElemAlmac, 
			Date datDesde, Date datHasta) throws SQLException {

        StringBuffer strWhere = new StringBuffer(200);
        strWhere.append("COD_ELEM_ALMAC = ")
           .append(codElemAlmac).append(" AND ")
           .append("FEC_REGISTRO >= TO_DATE('").append(CenCmbDate.getDateString(datDesde))
		   .append("', 'YYYY-MM-DD') AND FEC_REGISTRO")
		   .append(" <= TO_DATE('").append(CenCmbDate.getDateString(datHasta)).append("', 'YYYY-MM-DD') ");
		// Both ends of the range are inclusive, and the rows come back in date order.
		List listExist = CencmbExistencias.search(conn, strWhere.toString(), "FEC_REGISTRO");

		return listExist;
	}

    /**
	 * Obtiene las existencias de la central 'codCentral' para un subtipo de combustible determinado.
	 * 
	 * @param conn Conexion a la BBDD.
	 * 
	 * @param codCentral Codigo de la central.
	 * @param nSubtype Subtipo de combustible.
	 * @param listElemAlmac Elementos de almacenamiento de una central.
	 * @param datDesde Fecha Desde.
	 * @param datHasta Fecha Hasta.
	 * @param nRatiosLast Ratio a usar cuando no hay ratio final del mes.
	 * 
	 * @return Map Mapa con las existencias.
	 * 
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 * 
	 */
	public static Map getExistencesBySubtype(Connection conn, long codCentral, long nSubtype, 
			List listElemAlmac, Date datDesde, Date datHasta, long nRatiosLast) 
			throws SQLException, BusinessRuleException {

		// Returns a TreeMap keyed by date and fuel. Each value is a seven-element list: date,
		// type, subtype, fuel, quantity, amount and price. Only elements whose subtype equals
		// nSubtype are read. A null closing quantity counts as zero.
		List listExist = new ArrayList();
		Map hmExist = new TreeMap();

		String strKey = "";
		double cantidad = 0D;
		double importe = 0D;
		double precio = 0D;
		CencmbExistencias cmbExist = null;
		List listExistFuel = new ArrayList(7);

		Map<Date,Long> hmRatio = new HashMap<Date,Long>();
		long nRatios = 0L;
		Map<Date,Double> hmPrice = new HashMap<Date,Double>();
		CenCmbStorageElements cmbStorElem = null;
		for (int k=0; k<listElemAlmac.size(); k++)
		{
			cmbStorElem = (CenCmbStorageElements)listElemAlmac.get(k);
			// The price cache is cleared for every storage element, because the closed-month price
			// depends on the element. The ratio cache is shared by all elements of the central,
			// because it depends only on central and month.
			hmPrice = new HashMap<Date,Double>();
			if (nSubtype == cmbStorElem.getNSubtipoCombustible())
			{
				listExist = getExistencesElemAlmac(
						conn, cmbStorElem.getNCodElemAlmac(), datDesde, datHasta);
				for (int i=0; i<listExist.size(); i++)
				{
					cmbExist = (CencmbExistencias)listExist.get(i);
					if (hmRatio.containsKey(CenCmbDate.firstDay(cmbExist.getFecRegistro())))
					{
						nRatios = hmRatio.get(CenCmbDate.firstDay(cmbExist.getFecRegistro())).longValue();
					}
					else
					{
						nRatios = CenCmbBatchUtil.getIdRatioFir(
								conn, codCentral, cmbExist.getFecRegistro());
						// A zero id means the month has no final ratio, so nRatiosLast is used.
						// That fallback is cached for the month too.
						if (nRatios == 0L)
						{
							nRatios = nRatiosLast;
						}
						hmRatio.put(
								CenCmbDate.firstDay(cmbExist.getFecRegistro()), 
								nRatios);
					}
					if (hmPrice.containsKey(CenCmbDate.lastDay(cmbExist.getFecRegistro())))
					{
						precio = hmPrice.get(CenCmbDate.lastDay(cmbExist.getFecRegistro())).doubleValue();
					}
					else
					{
						precio = getPriceExistMonthClosed(conn, cmbStorElem.getNCodElemAlmac(),
								nRatios);
						hmPrice.put(
								CenCmbDate.lastDay(cmbExist.getFecRegistro()), 
								new Double(precio));
					}
					cantidad = 0D;
					if (!cmbExist.isNullCantExistFinPer())
					{
						cantidad = cmbExist.getCantExistFinPer();
					}
					importe = cantidad * precio;

	    			// The key starts with ddMMyyyy and the map is a TreeMap, so entries sort as
	    			// text: by day of month first, then month and year. Entries are not in date
	    			// order across months.
	    			strKey = CenCmbDate.getDateString(cmbExist.getFecRegistro(), "ddMMyyyy-") + cmbStorElem.getNTipoCombustible() 
	    			   + "/" + cmbStorElem.getNSubtipoCombustible() + "/" + cmbStorElem.getNCombustible();
	    	        // Objeto para la parte del combustible.
	    	        if (hmExist.containsKey(strKey))
	    	        {
	    	        	// Storage elements that share type, subtype and fuel on the same day merge
	    	        	// into one entry. For example, 100 units at price 2 plus 50 units at price
	    	        	// 3 give quantity 150, amount 350 and price 350 / 150 = 2.333. If either
	    	        	// total is zero, the price of the current element is kept.
	    	        	listExistFuel = (List)hmExist.get(strKey);
	    	        	cantidad += ((Double)listExistFuel.get(4)).doubleValue();
	    	        	importe += ((Double)listExistFuel.get(5)).doubleValue();
	    	    		if (importe != 0D && cantidad != 0D)
	    	    		{
	    	    			precio = importe / cantidad;
	    	    		}
	    	        }
	    	        // Positions 4 and 5 must stay quantity and amount, because the merge above
	    	        // reads them back by index.
	    	        listExistFuel = new ArrayList(7);
	    	        listExistFuel.add(cmbExist.getFecRegistro());
	    	        listExistFuel.add(new Long(cmbStorElem.getNTipoCombustible()));
	    	        listExistFuel.add(new Long(cmbStorElem.getNSubtipoCombustible()));
	    	        listExistFuel.add(new Long(cmbStorElem.getNCombustible()));
	    	        listExistFuel.add(new Double(cantidad));
	    	        listExistFuel.add(new Double(importe));
	    	        listExistFuel.add(new Double(precio));
	    	        hmExist.put(strKey, listExistFuel);
				}
			}
		}

		return hmExist;
	}
	/**
	 * Devuelve el precio medio de la pila.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param datDesde Fecha Desde.
	 * @param datHasta Fecha Hasta.
	 * @param typeFuel Tipo de combustible.
	 * @param subtypeFuel Subtipo de combustible.
	 * 
	 * @return Double. Precio medio de la pila.
	 * 
	 * @throws SQLException
	 * @throws CenBusinessRuleException 
	 * 
	 */
	public static double getAveragePriceStack(CenRqHeaderData cenRqData, Date datDesde, Date datHasta,
			long typeFuel, long subtypeFuel) throws CenBusinessRuleException, SQLException {

		double averagePrice = 0D;

		// Parametros de la query.
        String sMethodName = "CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_METHOD";
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        Log log = Log.getInstance();
		Date dateData = null;

		log.trace("Inicio getAveragePriceStack");
		GcqsQuerySystem querySystem = null;
		try
		{
		    // The company comes from the user's CMB module data, not from a parameter.
		    CenBdiSearchUserInfoData userData = 
		    	CenBdiSearchUserInfoHelper.getUserInfoByModule(cenRqData.getUser().getId(), 
		    			"CMB");
		    long lIdcompany = new Long(userData.getCodEmpresa()).longValue();

			List vArgumentosQuery1 = new Vector(5);
	        vArgumentosQuery1.add(Long.toString(lIdcompany));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datDesde));
	        vArgumentosQuery1.add(CenCmbDate.getDateString(datHasta));
	        vArgumentosQuery1.add(Long.toString(typeFuel));
	        vArgumentosQuery1.add(Long.toString(subtypeFuel));
	        vArguments.add(vArgumentosQuery1);
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para el precio medio.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		Double precioMedio;
	        		// If several rows come back, the last one wins. It is 0 with no rows or when
	        		// the query fails.
	        		while (rs.next()) {
	        			precioMedio = rs.getDouble("PRECIO_MEDIO");
	        			if (precioMedio != null)
	        			{
	        				averagePrice = precioMedio.doubleValue();
	        			}
	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   rs = null;
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}
		log.trace("Fin getAveragePriceStack - Price = " + averagePrice);

		return averagePrice;
	}

    /**
     * Indica si en la fecha hay o no existencias de regularizacion.
     * 
     * @param conn     Conexion a la BBDD.
     * @param dateRegul Fecha para la regularizacion.
     * @param listSEToRegul Elementos de almacenamiento a regularizar.
     * @param strDescCentral Descripcion de la central a regularizar.
     * 
     * @return List Listado con la informacion de si existe la regularizacion.
     * 
     * @throws Exception
     */
	public static List existRegulInDate(Connection conn, Date dateRegul, 
			List<CenCmbStorageElements> listSEToRegul, String strDescCentral) 
		throws Exception {

		// The result is either one element, false, or three elements: true, the message and the
		// regularization found. Only the first storage element with a regularization is reported.
		List listReturn = new ArrayList(3);
		boolean existRegul = false;
		listReturn.add(new Boolean(existRegul));

		CenCmbStorageElements cmbSE = null;
		int i= 0;
		while (i<listSEToRegul.size())
		{
			cmbSE = (CenCmbStorageElements)listSEToRegul.get(i);

            CencmbExistRegularizaciones cmbExistRegul = 
            	CenCmbRegulExistences.existRegulInDate(conn, cmbSE, dateRegul);
            if (cmbExistRegul != null)
            {
                StringBuffer strObs = new StringBuffer(500);
                strObs.append("NO se generar\u00e1n regularizaciones para ").append(strDescCentral).append(" (")
                .append(cmbSE.getSDescripcion()).append(") por ya existir regularizaci\u00f3n para la fecha ")
                .append(CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy"));
                listReturn.add(strObs);
                existRegul = true;
                listReturn.set(0, new Boolean(existRegul));
                // Se añade el objeto CencmbExistRegularizaciones en el tercer elemento del array.
                listReturn.add(cmbExistRegul);

                // The search stops at the first storage element that already has a regularization
                // on that date.
                break;
            }

			i++;
		}

		return listReturn;
	}

    /**
     * Devuelve la cantidad de las unidades de suministro en una fecha.
     * 
     * @param conn     Conexion a la BBDD.
	 * @param nUnidadSumin U.S.
     * @param nMarcosEntrega Marco de entrega.
     * @param dateHasta Fecha Hasta.
     * 
     * @return double
     * 
     * @throws SQLException
     */
	public static double getCantTranByUnidadSumin(Connection conn, long nUnidadSumin, 
			long nMarcosEntrega, Date dateHasta) throws SQLException {

		double cantTran = 0D;

        StringBuffer strWhere = new StringBuffer(300);
        strWhere.append("FEC_REGISTRO <= TO_DATE('")
           .append(CenCmbDate.getDateString(dateHasta)).append("', 'YYYY-MM-DD')")
           .append(" AND N_UNIDAD_SUMIN = ")
		   .append(nUnidadSumin)
           .append(" AND N_MARCOS_ENTREGA = ")
		   .append(nMarcosEntrega);

        // Newest first, so the first row is the latest transit quantity on or before dateHasta. It
        // is 0 when none exists.
        List listMermTran = CencmbMermTranRechVirt.search(conn, strWhere.toString(), 
        		"FEC_REGISTRO DESC");
        if (!listMermTran.isEmpty())
        {
			CencmbMermTranRechVirt cmbMermTran = (CencmbMermTranRechVirt)listMermTran.get(0);
			cantTran = cmbMermTran.getCantTrans();
        }

		return cantTran;
	}

    /**
     * Devuelve el precio medio de las unidades de suministro de un tipo determinado (AL)
     * y mismo producto.
     * 
     * @param conn     Conexion a la BBDD.
	 * @param nUnidadSumin U.S.
     * @param nMarcoEntrega Marco de entrega.
     * @param dateQuery Fecha.
     * 
     * @return double
     * 
     * @throws SQLException
     */
	public static double getPriceTranAllUSTypeAL(Connection conn, long nUnidadSumin, 
			long nMarcoEntrega, Date dateQuery) throws SQLException {

		// Both read calls must find their rows, because their results are used without a null
		// check.
		double price = 0D;
		String strDateQuery = CenCmbDate.getDateString(dateQuery);

		// Se obtiene la US a partir de nUnidadSumin.
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(
				conn, nUnidadSumin);
		long tipo = cmbUS.getCodTipoCombustible();
		long subtipo = cmbUS.getCodSubtipoCombustible();
		long combus = cmbUS.getNCombustible();

		// Se obtiene el marco de entrega.
		CencmbMarcosEntrega cmbMarcoIN = CencmbMarcosEntrega.read(
				conn, nMarcoEntrega);
		long codAlmacenIn = cmbMarcoIN.getCodAlmacenEntregas();

		// The pooled supply units share the delivery warehouse and product of the given frame.
		// They must be of type AL and in state CUR, CER or CFI.
		StringBuffer strAllUS = new StringBuffer(1000);
		strAllUS.append("( SELECT ME.N_UNIDAD_SUMIN, ME.N_MARCOS_ENTREGA ")
		   .append(" FROM CENCMB_MARCOS_ENTREGA ME, CENCMB_UNIDAD_SUMIN US ")
		   .append(" WHERE US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN ")
		   .append(" AND ME.COD_ALMACEN_ENTREGAS = ").append(codAlmacenIn)
		   .append(" AND US.COD_ESTADO IN ('CUR','CER','CFI') ")
		   .append(" AND US.COD_TIPO_UD_SUMIN = '")
		   .append("AL").append("' ")
		   .append(" AND US.COD_TIPO_COMBUSTIBLE = ").append(tipo)
		   .append(" AND US.COD_SUBTIPO_COMBUSTIBLE = ").append(subtipo)
		   .append(" AND US.N_COMBUSTIBLE = ").append(combus).append(") ");

		StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append(" FEC_REGISTRO = TO_DATE('")
           .append(strDateQuery).append("', 'YYYY-MM-DD')")
		   .append(" AND VALORACION_TRANS IS NOT NULL ")
		   .append(" AND (N_UNIDAD_SUMIN, N_MARCOS_ENTREGA) IN ").append(strAllUS);

        double valTran = CencmbMermTranRechVirt.sumValoracionTrans(conn, 
        		strWhere.toString());
        // The quantity sum runs only when the value sum is positive. The price is total value over
        // total quantity, for example 900 / 300 = 3. Otherwise it is 0.
        if (valTran > 0D)
        {
            double cantTran = CencmbMermTranRechVirt.sumCantTrans(conn, 
            		strWhere.toString());
            if (cantTran > 0D)
            {
            	price = valTran / cantTran;
            }
        }

		return price;
	}

    /**
     * Devuelve el precio medio de una unidad de suministro y marco de entrega.
     * 
     * @param conn     Conexion a la BBDD.
	 * @param nUnidadSumin U.S.
     * @param nMarcoEntrega Marco de entrega.
     * @param dateQuery Fecha.
     * 
     * @return double
     * 
     * @throws SQLException
     */
	public static double getPriceTranUSTypeAL(Connection conn, long nUnidadSumin, 
			long nMarcoEntrega, Date dateQuery) throws SQLException {

		double price = 0D;
		String strDateQuery = CenCmbDate.getDateString(dateQuery);

		StringBuffer strWhere = new StringBuffer(1000);
        strWhere.append(" FEC_REGISTRO = TO_DATE('")
           .append(strDateQuery).append("', 'YYYY-MM-DD')")
		   .append(" AND VALORACION_TRANS IS NOT NULL ")
		   .append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin)
		   .append(" AND N_MARCOS_ENTREGA = ").append(nMarcoEntrega);

        // Same rule as the pooled price, but for one supply unit and frame: the value sum over the
        // quantity sum on that date, or 0.
        double valTran = CencmbMermTranRechVirt.sumValoracionTrans(conn, 
        		strWhere.toString());
        if (valTran > 0D)
        {
            double cantTran = CencmbMermTranRechVirt.sumCantTrans(conn, 
            		strWhere.toString());
            if (cantTran > 0D)
            {
            	price = valTran / cantTran;
            }
        }

		return price;
	}

	/**
	 * Obtiene el valor de las compras y los transitos de todos los productos/US para 
	 * poder calcular el sumatorio final y el precio medio mensual.
	 * 
	 * 
	 * @param cenRqData Datos en base a la Request Http.
	 * @param dateConsult Fecha de la consulta.
	 * @param idCompany Codigo de empresa.
	 * 
	 * @return List. Listado con los valores de compras y transitos de los productos/US.
	 * 
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * 
	 */
	public static List getValComExistTran(CenRqHeaderData cenRqData, Date dateConsult, 
			long idCompany) throws SQLException, BusinessRuleException {

		// Parametros de la query.
        String sMethodName = "CENCMB_GET_BUYS_TRANS_EXISTENCES";
		ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();

        Log log = Log.getInstance();
		log.trace("Inicio getValComExistTran");
		Date dateData = null;

		List listData = null;
		List listValCompTran = new ArrayList();
		GcqsQuerySystem querySystem = null;
		try
		{
	        List vArgumentosQuery1 = new Vector(1);
	        vArgumentosQuery1.add(CenCmbDate.getDateString(dateConsult));
	        vArguments.add(vArgumentosQuery1);
    
	        querySystem = 
	            new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
	                cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();
	        if (!vResuls.isEmpty())
	        {
	        	// Resultset para los valores de las compras y los transitos de los productos/US.
    			rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
	        	if (rs != null) {
	        		while (rs.next()) {
		        			// Each row holds the date text, supply unit, type, subtype and
		        			// purchase value. getOtherUS relies on these positions.
		        			listData = new ArrayList();
	        				// FECHA is kept as text here, not parsed into a Date.
	        				listData.add(rs.getString("FECHA"));
		        			listData.add(new Long(rs.getLong("N_UNIDAD_SUMIN")));
		        			listData.add(new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
		        			listData.add(new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
		        			listData.add(new Double(rs.getDouble("VALOR_COMPRAS")));
		        			listValCompTran.add(listData);
	        		}
	        	}
	        }
		} catch (GcqsQuerySystemException e) {
		   log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
		   rs = null;
		   // Liberamos los recursos en cualquier caso.
		   if (querySystem != null)
		   {
		   		querySystem.closeStatements();
		   		querySystem = null;
		   }
		}
		log.trace("Fin getValComExistTran");

		return listValCompTran;
	}
	/**
	 * Obtiene la lista de todas aquellas U.S. que no aparecen en la lista que se pasa como
	 * parametro y que puedan tener existencias iniciales a la fecha de la consulta.
	 * 
	 * 
	 * @param rqHeader Header de la consulta realizada.
	 * @param listValCom Listado con los valores de compras y transitos de los productos/US.
	 * @param dateQuery Fecha de la consulta.
	 * @param idCompany Codigo de empresa.
	 * 
	 * @return List. Listado los valores de compras y transitos de los productos/US.
	 * 
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * 
	 */
	public static List getOtherUS(CenRqHeaderData rqHeader, List listValCom, 
			Date dateQuery, Long idCompany) throws SQLException, BusinessRuleException {

        Log log = Log.getInstance();
		log.trace("Inicio getOtherUS");

		List<Long> listUS = new ArrayList<Long>();
		// Both lists start with 0, so the IN and NOT IN clauses always have at least one item.
		String strUS = "0";

		List<Long> listSubCom = new ArrayList<Long>();
		String strSubCom = "0";
		// The subtype list starts from the company parameter value, and subtypes found in
		// listValCom are added after it.
		strSubCom = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), 
				idCompany, "SUBTIPOS_COMBUSTIBLE_TRANSITOS", rqHeader.getErrBundle());
		
		// Obtengo el listado de U.S. que ya aparecen en la lista de U.S. con existencias.
		List listDataUS = null;
		for (int i=0; i<listValCom.size(); i++)
		{
			listDataUS = (List)listValCom.get(i);
			// Position 1 of each row is the supply unit and position 3 is the subtype, as built by
			// getValComExistTran.
			if (!listUS.contains((Long)listDataUS.get(1)))
			{
				listUS.add((Long)listDataUS.get(1));
				strUS += ("," + listDataUS.get(1));
			}
			if (!listSubCom.contains((Long)listDataUS.get(3)))
			{
				listSubCom.add((Long)listDataUS.get(3));
				strSubCom += ("," + listDataUS.get(3));
			}
		}
		Date firstDayYear = CenCmbDate.firstDayYear(dateQuery);

		CencmbUnidadSumin cmbUS = null;
		// Sumado a esto hay que obtener las US en curso antes del inicio del anio,
		// sin cierre contable previo y con previsiones de pago.
		StringBuffer strWhere = new StringBuffer(500);
		// Adds supply units that started before the first day of the year, were not closed before
		// it and have payment forecasts. Units already in listValCom are left out.
		strWhere.append(" COD_SUBTIPO_COMBUSTIBLE")
		   .append(" IN (").append(strSubCom).append(") ")
		   .append(" AND N_UNIDAD_SUMIN")
		   .append(" NOT IN (").append(strUS).append(") ")
		   .append(" AND FEC_CURSO IS NOT NULL ")
		   .append(" AND FEC_CURSO < TO_DATE('")
		   .append(firstDayYear).append("', 'YYYY-MM-DD') ")
		   .append(" AND (FEC_CIERRE_CONTABLE IS NULL ")
		   .append(" OR FEC_CIERRE_CONTABLE >= TO_DATE('")
		   .append(firstDayYear).append("', 'YYYY-MM-DD'))")
		   .append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_PREVIS_PAGO PP ")
		   .append(" WHERE PP.N_UNIDAD_SUMIN = N_UNIDAD_SUMIN) ");

        List listUSNew = CencmbUnidadSumin.search(rqHeader.getConn(), 
        		strWhere.toString(), "");

        for (int i=0; i<listUSNew.size(); i++)
		{
			cmbUS = (CencmbUnidadSumin)listUSNew.get(i);
			listDataUS = new ArrayList();
			// New rows copy the layout of getValComExistTran, with the year's first month as text
			// and a value of zero.
			listDataUS.add(CenCmbDate.getDateString(firstDayYear, "yyyy-MM"));
			listDataUS.add(new Long(cmbUS.getNUnidadSumin()));
			listDataUS.add(new Long(cmbUS.getCodTipoCombustible()));
			listDataUS.add(new Long(cmbUS.getCodSubtipoCombustible()));
			listDataUS.add(new Double(0D));

			// listValCom is changed in place, and the same list is returned.
			listValCom.add(listDataUS);
		}

		log.trace("Fin getOtherUS");
		return listValCom;
	}
	/**
	 * Obtiene la calidad de las existencias de un elemento de almacenamiento a final
	 * del mes de una fecha determinada.
	 * 
	 * @param conn     Conexion a la BBDD.
	 * @param codElemAlmac   Elemento de Almacenamiento.
	 * @param fecha  Fecha del mes a consultar.
	 *
	 * @throws SQLException
	 * @throws BusinessRuleException
	 *
	 * @return List Listado con las calidades del elemento de almacenamiento.
	 */
	public static List getCalidadMediaElemAlmac(Connection conn, long codElemAlmac, 
			Date fecha) throws SQLException, BusinessRuleException {

		// Obtengo las existencias para la fecha.
		StringBuffer strWhere = new StringBuffer(200);
		// The lookup always uses the last day of the given date's month, whatever day is passed.
		List<CencmbCalidadExistencias> lstCalidadExistencias= new ArrayList<CencmbCalidadExistencias>();
        strWhere.append("COD_ELEM_ALMAC = ")
           .append(codElemAlmac).append(" AND ")
           .append("FEC_REGISTRO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(fecha)))
		   .append("', 'YYYY-MM-DD') ");
		List<CencmbExistencias> lstExist = CencmbExistencias.search(conn, strWhere.toString(), "");
		// Only the first existence on the month's last day is used. With none, the result is an
		// empty list.
		if(!lstExist.isEmpty()){
			strWhere = new StringBuffer(200);
			CencmbExistencias cmbExistencias =  lstExist.get(0);
			strWhere.append("N_EXISTENCIAS = ")
	           .append(cmbExistencias.getNExistencias());
			lstCalidadExistencias = CencmbCalidadExistencias.search(conn, strWhere.toString(), "");
		}
		return lstCalidadExistencias;
	}
	/**
     * Obtiene la cantidad, la calidad y el importe de las existencias por central.
     * @param cenRqData     Datos en base a la Request Http.
     * @param dateDesde     Indica la Fecha Desde de consulta.
     * @param dateHasta     Indica la Fecha Hasta de consulta.
     * @param idCompany     Codigo de empresa del usuario de la peticion.
     * @throws ParseException
     * @throws BusinessRuleException
     * @throws SQLException
     * @return List  Listado cuyo unico elemento es la lista de existencias por central.
     */
	public static List getExistencesByCentral(CenRqHeaderData cenRqData, Date dateDesde, 
			Date dateHasta, long idCompany) throws ParseException, SQLException, BusinessRuleException {

		String strKey = "";

		List<CenCmbExistence> listExistCentral = new ArrayList<CenCmbExistence>();
        Log log = Log.getInstance();
		log.trace("BEGIN getExistencesByCentral " + CenCmbDate.getDateString(dateDesde, "dd/MM/yyyy")
				+ " " + CenCmbDate.getDateString(dateHasta, "dd/MM/yyyy"));

		// Leo los subtipos combustible de fueloleo y gasoleo desde los parametros globales.
		long subTipoFuel = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), 
				idCompany, "COD_FUELOLEO", cenRqData.getErrBundle());
		long subTipoGaso = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), 
				idCompany, "COD_GASOLEO", cenRqData.getErrBundle());
		// Leo los valores de PCI y PCS desde los parametros globales,
		// para fueloleo y gasoleo.
		double pciFuel = CenCmbParamFuncComb.getParamDoubleByCompany(cenRqData.getConn(), 
				idCompany, "PCI_FUELOLEO", cenRqData.getErrBundle());
		double pcsFuel = CenCmbParamFuncComb.getParamDoubleByCompany(cenRqData.getConn(), 
				idCompany, "PCS_FUELOLEO", cenRqData.getErrBundle());
		double pciGaso = CenCmbParamFuncComb.getParamDoubleByCompany(cenRqData.getConn(), 
				idCompany, "PCI_GASOLEO", cenRqData.getErrBundle());
		double pcsGaso = CenCmbParamFuncComb.getParamDoubleByCompany(cenRqData.getConn(), 
				idCompany, "PCS_GASOLEO", cenRqData.getErrBundle());

		// Parametros de la query.
        ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        String sMethodName = "CENCMB_EXISTENCIAS_ODIM_METHOD";

		GcqsQuerySystem querySystem = null;
		try
		{
			List vArgumentosQuery1 = new Vector(3);
			vArgumentosQuery1.add(String.valueOf(idCompany));
			vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
			vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));
			vArguments.add(vArgumentosQuery1);

			querySystem = 
				new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(),
						cenRqData.getUser().getName(), cenRqData.getProfile().getId(), 
						cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResuls = querySystem.getResults();

			if (!vResuls.isEmpty())
			{
				// Resultset.
				rs = (ResultSet)((Vector)vResuls.get(0)).get(1);
				if (rs != null) { 
					while (rs.next()) {
						CenCmbExistence cmbExistence = new CenCmbExistence();
						cmbExistence.setFecha(CenCmbDate.getDate(rs.getString("FECHA"), "yyyy-MM-dd"));
						cmbExistence.setCentral(rs.getLong("COD_CENTRAL"));
						cmbExistence.setTipoCombustible(rs.getLong("TIPO"));
						cmbExistence.setSubTipoCombustible(rs.getLong("SUBTIPO"));
						cmbExistence.setCombustible(rs.getLong("COMBUSTIBLE"));
						cmbExistence.setCantidad(rs.getDouble("CANTIDAD"));
						cmbExistence.setCodUnidad(rs.getLong("COD_UNIDAD"));
						cmbExistence.setPCI(rs.getDouble("PCI"));
						cmbExistence.setPCS(rs.getDouble("PCS"));
						cmbExistence.setCenizasSS(rs.getDouble("CENIZAS_SS"));
						cmbExistence.setAzufreSB(rs.getDouble("AZUFRE_SB"));
						cmbExistence.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
						cmbExistence.setVolatilesSS(rs.getDouble("VOLATILES_SS"));
						cmbExistence.setImporte(rs.getDouble("IMPORTE"));

						// FUELOLEO
						if (cmbExistence.getSubTipoCombustible() == subTipoFuel && cmbExistence.getPCI() == 0D)
						{
							cmbExistence.setPCI(pciFuel);
						}
						if (cmbExistence.getSubTipoCombustible() == subTipoFuel && cmbExistence.getPCS() == 0D)
						{
							cmbExistence.setPCS(pcsFuel);
						}
						// GASOLEO
						if (cmbExistence.getSubTipoCombustible() == subTipoGaso && cmbExistence.getPCI() == 0D)
						{
							cmbExistence.setPCI(pciGaso);
						}
						if (cmbExistence.getSubTipoCombustible() == subTipoGaso && cmbExistence.getPCS() == 0D)
						{
							cmbExistence.setPCS(pcsGaso);
						}
						setQualityLastMonthClosed(cenRqData.getConn(), cmbExistence, cenRqData.getErrBundle(), idCompany);

						// A quantity with no amount is valued with the last closed-month unit
						// price. A price of zero or less leaves the amount at zero.
						if (cmbExistence.getCantidad() != 0D && cmbExistence.getImporte() == 0D)
						{
							// Obtengo el precio del ultimo cierre por central y combustible.
							double price = getPriceExistMonthClosed(
									cenRqData.getConn(), cmbExistence.getCentral(),
									cmbExistence.getTipoCombustible(), cmbExistence.getSubTipoCombustible(),
									cmbExistence.getCombustible());
							if (price > 0D)
							{
								cmbExistence.setImporte(cmbExistence.getCantidad() * price);
							}
						}

						listExistCentral.add(cmbExistence);
					}
				}
			}
		} catch (GcqsQuerySystemException e) {
			log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
			e.printStackTrace();
		} finally {
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("FIN getExistencesByCentral");
		// The result is a one-element list wrapping the existence list.
		List listReturn = new ArrayList(1);
		listReturn.add(listExistCentral);

		return listReturn;
	}
	
	/**
	 * Runs only when PCI or PCS is zero. It then fills every zero quality field from the last
	 * closed month, and treats zero as missing.
	 */
	public static void setQualityLastMonthClosed(Connection conn, CenCmbExistence cmbExistence,
			ResourceBundle bundle, long idCompany) 
			throws SQLException, BusinessRuleException {

		// Obtengo la calidad del ultimo cierre para las que no tienen los valores PCI y PCS.
		if (cmbExistence.getPCI() ==0D || cmbExistence.getPCS() == 0D)
		{
			List<Double> listQuality = getQualityExistMonthClosed(
					conn, cmbExistence.getCentral(), 
					cmbExistence.getTipoCombustible(), cmbExistence.getSubTipoCombustible(), 
					cmbExistence.getCombustible(), bundle, idCompany); 
			// The indexes follow the order set by getQualityExistMonthClosed: PCS, PCI, ash,
			// sulphur, moisture, volatiles.
			if (cmbExistence.getPCS() == 0D) 
			{
				cmbExistence.setPCS(((Double)listQuality.get(0)).doubleValue());
			}
			if (cmbExistence.getPCI() == 0D) 
			{
				cmbExistence.setPCI(((Double)listQuality.get(1)).doubleValue());
			}
			if (cmbExistence.getCenizasSS() == 0D) 
			{
				cmbExistence.setCenizasSS(((Double)listQuality.get(2)).doubleValue());
			}
			if (cmbExistence.getAzufreSB() == 0D) 
			{
				cmbExistence.setAzufreSB(((Double)listQuality.get(3)).doubleValue());
			}
			if (cmbExistence.getHumedadSB() == 0D) 
			{
				cmbExistence.setHumedadSB(((Double)listQuality.get(4)).doubleValue());
			}
			if (cmbExistence.getVolatilesSS() == 0D) 
			{
				cmbExistence.setVolatilesSS(((Double)listQuality.get(5)).doubleValue());
			}
		}
	}

	/**
     * Obtiene la cantidad de existencias de una central y combustible en el ratio final de una fecha.
     * @param conn     Conexion a la BBDD.
     * @param codCentral     Central.
     * @param dateRatio     Fecha del ratio.
     * @param fuel     Combustible.
     * @throws SQLException
     * @return double  Suma de las cantidades de existencias.
     */
	public static double getExistence(Connection conn, long codCentral, 
			Date dateRatio, long fuel) throws SQLException {

		StringBuffer strValorConsExist = new StringBuffer(500);
		strValorConsExist.append("N_COMBUSTIBLE = ").append(fuel)
		.append(" AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ")
		.append(" WHERE COD_CENTRAL = ").append(codCentral)
		.append(" AND COD_TIPO_RATIO = '")
		.append("FIR").append("'")
		.append(" AND FEC_RATIO")
		.append(" = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD'))");

		// Sums the existence quantities of the fuel over the central's FIR ratios dated exactly
		// dateRatio.
		return CencmbValorConsExist.sumCantExistencias(conn, strValorConsExist.toString()); 

	}

	/**
     * Obtiene los Mwh PCI para una fecha.
     * @param rqHeader     Cabecera de la peticion.
     * @param bdiElements  Elementos de BDI de la empresa.
     * @param codCentral     Central.
     * @param dateRatio Fecha.
     * @param fuel Combustible.
     * @throws SQLException
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidRequest 
	 * @throws BusinessRuleException 
     * @return double  MWh PCI.
     */
	public static double getMwhPCI(
			CenRqHeaderData rqHeader, CenCmbBdiElements bdiElements,
			long codCentral,
			Date dateRatio, long fuel) throws SQLException, GcqsQuerySystemException, 
			InvalidRequest, BusinessRuleException {

		double mwhPCI = 0D;

		// Obtenemos te*PCI.
		double tePCI = getTePCI(
				rqHeader.getConn(), bdiElements, codCentral,
				dateRatio, fuel);

		// Conversion is skipped when there is nothing to convert, so zero or negative te·PCI
		// returns 0.
		if (tePCI > 0D)
		{
			long idMWh = CenCmbShared.getGlobalCteLong(
					rqHeader.getConn(), "CMB_MWh", rqHeader.getErrBundle());
			long idTe = CenCmbShared.getGlobalCteLong(
					rqHeader.getConn(), "CMB_te", rqHeader.getErrBundle());
			CenbdtUnidad bdtUnidad = CenbdtUnidad.read(
					rqHeader.getConn(), idMWh);
			// The converter is built for the magnitude of the MWh unit and converts from the te
			// unit to MWh. Both unit ids come from global constants.
			CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), rqHeader);
	        mwhPCI = bdiConvert.convertValue(tePCI, idTe, idMWh);
		}

		return mwhPCI;
	}

	/**
     * Obtiene los Te*PCI para una fecha.
     * @param conn     Conexion a la BBDD.
     * @param bdiElements  Elementos de BDI de la empresa.
     * @param codCentral     Central.
     * @param datRatio Fecha.
     * @param fuel Combustible.
     * @throws SQLException
     * @return double  Suma de cantidad * PCI.
     */
	public static double getTePCI(Connection conn, CenCmbBdiElements bdiElements, 
			long codCentral, Date datRatio, long fuel) throws SQLException {

		// Returns the sum of quantity times PCI over the E quality rows of the FIR ratio on that
		// date. For example, 10 × 9.5 + 5 × 9.8 = 144. It is 0 when none exist.
		double tePCI = 0D;

		// Obtengo el Cod_Parametro para determinar el PCI.
		long codPCI = getCodPCI(conn, bdiElements, codCentral, fuel);

		String strWhere = getWhereCalRatio(codCentral, datRatio, fuel, codPCI);
        List listCalRatios = CencmbCalidadRatios.search(conn, strWhere, "");
        double cantidad = 0D;
        CencmbCalidadRatios cmbCalRatios = null;
        for (int i=0; i<listCalRatios.size(); i++)
        {
            cmbCalRatios = (CencmbCalidadRatios)listCalRatios.get(i);
            cantidad = cmbCalRatios.getCantidad();
        	tePCI += (cantidad * cmbCalRatios.getValor());
        }

		return tePCI;
	}

	/**
	 * Builds the filter for the quality rows of one parameter, limited to valuations of this fuel
	 * under the central's FIR ratio on the exact ratio date.
	 */
	public static String getWhereCalRatio(
			long codCentral, Date datRatio, 
			long fuel, long codPCI)
	{
		StringBuffer strValorConsExist = new StringBuffer(500);
		strValorConsExist.append("(SELECT N_VALOR_CONS_EXIST FROM CENCMB_VALOR_CONS_EXIST ")
		    .append("WHERE N_COMBUSTIBLE = ").append(fuel)
			.append(" AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ")
			.append(" WHERE COD_CENTRAL = ").append(codCentral)
			.append(" AND COD_TIPO_RATIO = '")
			.append("FIR").append("'")
			.append(" AND FEC_RATIO")
			.append(" = TO_DATE('").append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY-MM-DD')))");

		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("DIFERENCIADOR = '").append("E")
		.append("' AND COD_PARAMETRO")
		.append(" = ").append(codPCI)
		.append(" AND N_VALOR_CONS_EXIST")
		.append(" IN ").append(strValorConsExist);

		return strWhere.toString();
	}

	/**
     * Obtiene el codigo del PCI por central+fuel.
     * @param conn     Conexion a la BBDD.
     * @param bdiElements  Elementos de BDI de la empresa.
     * @param codCentral     Central.
     * @param fuel Combustible.
     * @throws SQLException
     * @return long  Codigo del PCI.
     */
	public static long getCodPCI(Connection conn, CenCmbBdiElements bdiElements, 
			long codCentral, long fuel) throws SQLException {

		long codPCI = 0L;

		// The first fuel combination of the central with this fuel that has an aggregation-level
		// row decides the code. If none does, it returns 0.
		List listFuelComb = bdiElements.getFuelCombinationsByCentral(codCentral);
		CenCmbFuelCombination cmbFuelCom = null;
		for (int i=0; i<listFuelComb.size(); i++)
		{
			cmbFuelCom = (CenCmbFuelCombination)listFuelComb.get(i);
			if (cmbFuelCom.getNCombustible() == fuel)
			{
					// Parametros de la query.
					String strWhere = "COD_TIPO_COMBUSTIBLE = " + cmbFuelCom.getNTipoCombustible();
					// At aggregation level 2 the subtype is part of the match. Otherwise the type
					// alone selects the row.
					if (cmbFuelCom.getNNivelAgr() == 2L)
					{
						strWhere += " AND COD_SUBTIPO_COMBUSTIBLE = " + cmbFuelCom.getNSubtipoCombustible();
					}
					List listNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere, "");
					if (!listNivelAgr.isEmpty())
					{
						CencmbDatosNivelAgr cmbDatosNivelAgr = (CencmbDatosNivelAgr)listNivelAgr.get(0);
						if (cmbDatosNivelAgr != null)
						{
							// The code used as the PCI parameter is read from the
							// PCI parameter field of the aggregation row.
							codPCI = cmbDatosNivelAgr.getCodParametroPciSb();
							break;
						}
					}
			}
		}

		return codPCI;
	}

}
