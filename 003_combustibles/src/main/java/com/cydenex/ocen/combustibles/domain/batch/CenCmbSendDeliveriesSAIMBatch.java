/*
 * Selects fuel deliveries whose recalculation date falls in a month window and turns each into one
 * semicolon-delimited text line. Each line holds the date, plant, store, storage element, supply
 * unit, status, reference, fuel descriptions, a rounded quantity with its unit and the quality
 * results, and the text goes to the FTP sender under the SAIM interface code. start reads login,
 * language, country and company from the properties, resolves the batch user and calls
 * interfazSAIM only when the user parameter MEJ_CMB_INTERFAZ_SAIM is "S". interfazSAIM opens its
 * own connection and fixes the date window. loadQuanAndQualDeliveries returns a two-slot list
 * (deliveries, quality map) that processDatas and getDatasDeliveries read by position.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportDetourPrebillHelper;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportUSTransitCommon;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Batch to generate and send data to SAIM.
 * Format Delimited Semicolons.
 */
public class CenCmbSendDeliveriesSAIMBatch extends CenCmbBatchProcessInterface{

	// Constants
	private final static String FORMAT_DATE1         = "dd/MM/yyyy";
	private final static String DELIMITED            = ";";	 // Char delimits files.
	private final static char ENTER                  =  '\n';// New line
	private final static String TERMIAS              = "te/";
	/**
	 * Passed as strObject to getDatasByNivelAgr so it takes the delivery unit and term fields
	 * (CodUnidadEnt, CodTermEnEnt) instead of the Con ones.
	 */
	private final static String EXIST                = "EXI";
	
	/**
	 * Member Method: main
	 * Main
	 */
	public static void main(String[] args) 
	{
		// Command-line arguments are ignored; the run is driven by the properties file alone.
		CenCmbSendDeliveriesSAIMBatch batch = new CenCmbSendDeliveriesSAIMBatch();
		batch.start();
	}

	
	@Override
	public void start(String[] args)
	{
		// The arguments are dropped, so both entry points behave the same.
		start();
	}

	
	@Override
	public void start()
	{
		Pool dbPool = null;
		Connection conn = null;
		CenRqHeaderData rqHeaderData = null;
		long lonIdBatchUser = 0;
		long lIdCompany = 0;
		ResourceBundle errorBundle = null;
		Log log = Log.getInstance();
		log.trace("INIT CenCmbSendDeliveriesSAIMBatch.start()");
		try
		{
			// Init the log manager
			CenBdiLogMonitor.initExecution("OCENCBSS");
		
			// All run settings come from this properties path; a missing companyCode makes
			// parseLong below throw, which the catch records as a failed execution.
			String sPathProperties = getPathProperties();
			CenCmbProperties objProperties = new CenCmbProperties();
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
			String sLanguage = objProperties.getProperty(sPathProperties, "languageCode");
			String sCountry = objProperties.getProperty(sPathProperties, "countryCode");
			lIdCompany = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",  new Locale(sLanguage, sCountry));
			rqHeaderData = new CenRqHeaderData();

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Auto-commit is off and this method never commits; the catch rolls back on any error.
			conn.setAutoCommit(false);
			
				// Search the user which will execute the batch
				List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + sLoginName + "'", "");
				// An unknown login stops the run here, and the catch logs it through
				// endExecutionNOK.
				if(vUser.isEmpty())
				{
					throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist",1);
				}
				//Populate Input Search Header Data - Into rqHeaderData
				lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
				User user = new User();
				user.setId(lonIdBatchUser);
				user.setName(sLoginName);
				Language language = new Language();
				language.setLanguageCode(sLanguage);
				Country country = new Country();
				country.setCountryCode(sCountry);
				Profile profile = new Profile();
				// Profile id is fixed at 1 for the batch header.
				profile.setId(1);
				rqHeaderData.setCountry(country);
				rqHeaderData.setLanguage(language);
				rqHeaderData.setProfile(profile);
				rqHeaderData.setUser(user);
				rqHeaderData.setErrBundle(errorBundle);
				rqHeaderData.setConn(conn);
				rqHeaderData.setLog(log);
			// Only the exact value "S" sends data; any other value ends the run as successful with
			// nothing sent.
			if("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "MEJ_CMB_INTERFAZ_SAIM",errorBundle)))
			    interfazSAIM(lIdCompany, sLoginName, sLanguage, sCountry);
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Every exception, including those thrown inside interfazSAIM, ends up here and marks
			// the execution as failed.
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			try
			{
				log.trace("Rollback processBillDatas");
				// This rolls back only the connection opened in start; interfazSAIM works on its
				// own connection.
				conn.rollback();
			}
			catch (Exception e2)
			{
				log.trace("**** FAILED ROLLBACK ****");
			}
		} 
		finally 
		{
			if (dbPool != null)
			{
				// The connection goes back to the pool on success and failure alike.
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			}
			conn = null;
		}
		log.trace("END CenCmbSendDeliveriesSAIMBatch.start()");
	}
	
	// Process the file - Get datas and send them at SAIM
	private void interfazSAIM(long lonIdCompany, String strLoginName, String strLanguage, String strCountry) throws Exception
	{
		Pool dbPool = null;
		Connection conn = null;
		int iMonth = 0;
		Date datHasta = null;
		Date datDesde = null;
		long lonIdBatchUser = 0;
		List lstQuanAndQual = null;
		Log log = Log.getInstance();
		log.trace("INIT interfazSAIM");
		
		Language language = new Language();
		language.setLanguageCode(strLanguage);
		Country country = new Country();
		country.setCountryCode(strCountry);
		Profile profile = new Profile();
		profile.setId(1);
		ResourceBundle errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",  new Locale(strLanguage, strCountry));
		dbPool = Pool.getInstance();
		// Taken before the try so the finally block can always return it to the pool.
		conn = dbPool.getConnection("dbcencom", getClass().getName());
		try
		{
		conn.setAutoCommit(false);
			// Search the user which will execute the batch

		List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + strLoginName + "'", "");
		// The user is looked up again on this second connection; an unknown login throws, and
		// start handles the exception.
		if(!vUser.isEmpty())
		{
			lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
			User user = new User();
			user.setId(lonIdBatchUser);

			// Get static elements which will use later
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonIdCompany);
			// Get period of months
			iMonth = new Integer(CenCmbShared.getGlobalCteString(conn, "CMB_PERIODO_SAIM", errorBundle)).intValue();
			// Get subtypes for fuels
			String strSubtypes = CenCmbShared.getGlobalCteString(conn, "CMB_COMBUSTIBLES_SAIM", errorBundle);
			// From current date minus number of months
			datHasta = new Date(new java.util.Date().getTime());
			// Default window: with CMB_PERIODO_SAIM = 3 it runs from the date calculaFecha gives
			// for three months before today up to today.
			datDesde = CenCmbDate.calculaFecha(datHasta, "MEN", -1 * iMonth);
			// Run manual process
			String manual = CenCmbParamFuncComb.getParamStringByCompany(conn,lonIdCompany ,"PROCESO_SAIM_MANUAL",errorBundle);
			// In manual mode both ends are recomputed from company parameters. With SAIM_MES_DESDE
			// = 2 and SAIM_MES_HASTA = 1, the window runs from firstDay of the month two back to
			// lastDay of the month one back.
			if("S".equals(manual)){
				// Seach parameters(SAIM_MES_DESDE Y SAIM_MES_HASTA)
				int mesesDesde = CenCmbParamFuncComb.getParamIntegerByCompany(conn, lonIdCompany,"SAIM_MES_DESDE" ,errorBundle);
				int mesesHasta = CenCmbParamFuncComb.getParamIntegerByCompany(conn, lonIdCompany,"SAIM_MES_HASTA"  ,errorBundle);
				// Current date
				datHasta = new Date(new java.util.Date().getTime());
				//Start date (SAIM_MES_DESDE)
				datDesde = CenCmbDate.calculaFecha(datHasta, "MEN", -1 * mesesDesde);
				// Put to first day
				datDesde = CenCmbDate.firstDay(datDesde);
				//Final date (SAIM_MES_HASTA)
				datHasta = CenCmbDate.calculaFecha(datHasta, "MEN", -1 * mesesHasta);
				// Put to last day
				datHasta = CenCmbDate.lastDay(datHasta);
			}
			// Get quantity datas and quality(Dates)
			lstQuanAndQual = loadQuanAndQualDeliveries(conn, cmbBdiElements, datDesde, datHasta, errorBundle, strSubtypes);
			// Set all datas in file
			StringBuffer strbDatas = processDatas(cmbBdiElements, lstQuanAndQual, conn, errorBundle);
			// Get file name
			String strFileName = getFileName(conn);
			// Sent by FTP the file
			CenCmbUtilsOmega.sendFTPOmega(conn, strFileName, strbDatas, "SAIM", log);
			log.trace("END interfazSAIM");
		}
		else
		{
		    throw new Exception("Batch User " + strLoginName + " doesn't exist");
		}
		}
		finally
		{
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
		}
	}
	
	
	// Get the data of delivery and process the file
	private StringBuffer processDatas(CenCmbBdiElements cmbBdiElements, 
									  List lstQuanAndQual,
									  Connection conn,
									  ResourceBundle errorBundle) throws Exception
	{
		CencmbEntregas cmbEntregas = null;
		StringBuffer strbDatas = null;
		// Loaded once and shared by all deliveries, because getDatasByNivelAgr scans it for every
		// line.
		List vDatosNivelAgr = CencmbDatosNivelAgr.search(conn, "", "");
		// Element Index 0 it is quantity datas 
		List lstQuantityDeliveries = (List)lstQuanAndQual.get(0);
		// Process Datas. Include quality datas.
		strbDatas = new StringBuffer();
		for(int i = 0; i < lstQuantityDeliveries.size(); i++)
		{
			cmbEntregas = (CencmbEntregas)lstQuantityDeliveries.get(i);
			// Get Date
			strbDatas.append(CenCmbDate.getDateString(cmbEntregas.getFechaRecalculo(), FORMAT_DATE1));
			strbDatas.append(DELIMITED);
			// Get Central
			strbDatas.append(getDescCentral(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);
			// Get Store
			strbDatas.append(getDescAlmacen(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);
			// Get descripcion elemento almacenamiento
			strbDatas.append(getDescElemento(conn, cmbEntregas, cmbBdiElements));
			strbDatas.append(DELIMITED);
			// Get datas from deliveries
			strbDatas = getDatasDeliveries(strbDatas, 
										   cmbBdiElements.getStorageElement(cmbEntregas.getCodElemAlmac()),
										   lstQuanAndQual,
										   conn,
										   errorBundle,
										   vDatosNivelAgr,
										   cmbEntregas);
			// Each delivery ends with '\n', one record per line.
			strbDatas.append(ENTER);
		}
		
		return strbDatas;
	}

	
	// Get file name from database asociated at SAIM
	private String getFileName(Connection conn) throws SQLException
	{
		String strFileName = "";
		// Only the first matching row's file name is used.
		List vFtp = CencmbInterfaseFtp.search(conn, "COD_INTERFASE = 'SAIM'", "");
		if(!vFtp.isEmpty())
		{
			Iterator iFtp = vFtp.iterator();
			CencmbInterfaseFtp cmbFtp = (CencmbInterfaseFtp)iFtp.next();
			strFileName = cmbFtp.getNombreFichero();
		}
		
		return strFileName;
	}
	
	
	// Get datas of table deliveries and set them in file
	private StringBuffer getDatasDeliveries(StringBuffer strbDatas,
											CenCmbStorageElements cmbSE,
											List lstDatasDeliveries,
											Connection conn,
											ResourceBundle errorBundle,
											List vDatosNivelAgr,
											CencmbEntregas cmbEntregas) throws SQLException, BusinessRuleException
	{
		double cantEntrega = 0;			
		// Element Index 1 it is quality datas 
		Map hmQualityDel = (Map)lstDatasDeliveries.get(1);
		// Set incoterm and unity of basic data
		String[] strDatosNivelAgr = getDatasByNivelAgr(conn, errorBundle, vDatosNivelAgr, EXIST, cmbSE);
		String strCodUnidadEnt = strDatosNivelAgr[0];
		// Get supply unity from header deliveries
		CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn, cmbEntregas.getNUnidadSumin());
		// Without a supply unit none of its three values is written; only the delimiter below
		// follows.
		if(objSupplyUnit != null)
		{
			strbDatas.append(objSupplyUnit.getCodUdSumin()).append(DELIMITED).append(objSupplyUnit.getNomUdSumin());
			strbDatas.append(DELIMITED);
			// Element 1 of the supplier data list is written as the supplier field.
			strbDatas.append(CenCmbReportUSTransitCommon.getSupplierData(conn, objSupplyUnit.getNUnidadSumin(), errorBundle).get(1));
		}
		strbDatas.append(DELIMITED);
		strbDatas.append(cmbEntregas.getCodEstado());
		strbDatas.append(DELIMITED);
		strbDatas.append(cmbEntregas.getCodReferencia());
		strbDatas.append(DELIMITED);
		strbDatas.append(cmbEntregas.getNEntregas());
		strbDatas.append(DELIMITED);
		// Fuel data
		strbDatas.append(CenCmbReportDetourPrebillHelper.getTypeFuelDescriprion(conn, cmbEntregas.getCodTipoCombustible()) == null ? "": CenCmbReportDetourPrebillHelper.getTypeFuelDescriprion(conn, cmbEntregas.getCodTipoCombustible()));
		strbDatas.append(DELIMITED);
		strbDatas.append(CenCmbReportDetourPrebillHelper.getSubTypeFuelDescriprion(conn, cmbEntregas.getCodSubtipoCombustible()) == null ? "": CenCmbReportDetourPrebillHelper.getSubTypeFuelDescriprion(conn, cmbEntregas.getCodSubtipoCombustible()));
		strbDatas.append(DELIMITED);
		strbDatas.append(CenCmbReportDetourPrebillHelper.getFuelDescriprion(conn, cmbEntregas.getNCombustible()) == null ? "": CenCmbReportDetourPrebillHelper.getFuelDescriprion(conn, cmbEntregas.getNCombustible()));
		strbDatas.append(DELIMITED);
		// Value charged 
		cantEntrega = roundDecimals(cmbEntregas.getCantidadEntPago(), 3);
		String strCantDeliveries = BigDecimal.valueOf(cantEntrega).toPlainString();
		// SAIM gets a decimal comma so numbers never clash with the ';' delimiter. The quantity is
		// written in plain form: 1234.5 becomes "1234,5" and 12345678.0 becomes "12345678".
		strbDatas.append(strCantDeliveries.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadEnt);
		strbDatas.append(DELIMITED);
		// Deliveries with no quality rows have no entry in the map, so their line ends after the
		// unit field.
		if(hmQualityDel.containsKey(String.valueOf(cmbEntregas.getNEntregas())))
		{
			// Get quality datas 
			Map hmQuality = (Map)hmQualityDel.get(String.valueOf(cmbEntregas.getNEntregas()));
			// Set in file
			Iterator iter = hmQuality.keySet().iterator();
			while(iter.hasNext())
			{
				double value = 0.00;
				String key = (String)iter.next();
				Double objValue = (Double)hmQuality.get(key);
				// Check if value of valuation it is null
				if(objValue == null)
					strbDatas.append(DELIMITED).append(DELIMITED).append(DELIMITED);
				else
				{
					value = roundDecimals(objValue.doubleValue(), 3);
					// Writes name;value;unit for each parameter, e.g. 12.3456 is rounded to 12.346
					// and written as "12,346".
					strbDatas.append(key).append(DELIMITED).append(Double.toString(value).replace('.', ',')).append(DELIMITED).append(CenCmbReportUSTransitCommon.getDescUnitParam(conn,key)).append(DELIMITED);
				}
			}
		}
		return strbDatas;
	}
	
	
	/**
	 * Member Method: loadQuanAndQualDeliveries
	 * Get the quantity and quality datas from table deliveries
	 **/
	public List loadQuanAndQualDeliveries(Connection conn, 
											CenCmbBdiElements cmbBdiElements,
											Date datFechaDesde, 
											Date datFechaHasta,
			                               ResourceBundle errorBundle,
										   String strSubtypes) throws Exception 
	{
		List lstDeliveries = null;
		StringBuffer sbWhere = new StringBuffer(5000);
		List lstQuantityDeliveries = new ArrayList();
		Map hmQualityDeliveries = new Hashtable();
		List lstResult = new ArrayList();
		Log log = Log.getInstance();
		log.trace("BEGIN loadQuanAndQualDeliveries");
		
		// strSubtypes comes from CMB_COMBUSTIBLES_SAIM and is inserted as-is.
		sbWhere.append("COD_SUBTIPO_COMBUSTIBLE IN ( ").append(strSubtypes).append(" )");
		sbWhere.append(" AND ");
		// Only deliveries with status LEV, CON or NOR are taken.
		sbWhere.append("COD_ESTADO IN ('");
		sbWhere.append("LEV").append("','");
		sbWhere.append("CON").append("','");
		sbWhere.append("NOR").append("')");
		sbWhere.append(" AND ");
		// Rows with a FEC_REGUL value are left out.
		sbWhere.append("FEC_REGUL").append(" IS NULL");
		sbWhere.append(" AND ");
		// BETWEEN includes both end dates; getDateString output must match the 'YYYY/MM/DD' mask
		// given to TO_DATE.
		sbWhere.append("FECHA_RECALCULO").append(" BETWEEN TO_DATE('").append(CenCmbDate.getDateString(datFechaDesde));
		sbWhere.append("', 'YYYY/MM/DD')").append(" AND ").append("TO_DATE('").append(CenCmbDate.getDateString(datFechaHasta)).append("', 'YYYY/MM/DD')");
		
		lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "FECHA_RECALCULO, COD_ALMACEN");
		
		// Recorremos y recogemos datos
		for(int i = 0; i < lstDeliveries.size(); i ++)
		{
			CencmbEntregas objEntrega = (CencmbEntregas)lstDeliveries.get(i);
			// Insertamos objeto obtenido en la lista de resultado
			lstQuantityDeliveries.add(objEntrega);
			// Insertamos objeto obtenido en la lista de Quality
			hmQualityDeliveries = loadQualityDeliveries(conn, objEntrega, hmQualityDeliveries);
		}
		
		log.trace("END loadQuanAndQualDeliveries");
		
		// Consumers read these by position: 0 is the delivery list, 1 is the quality map.
		lstResult.add(lstQuantityDeliveries);
		lstResult.add(hmQualityDeliveries);
		
		return lstResult;
	}

	
	// Search quality datas from database
	private Map loadQualityDeliveries( Connection conn, 
									   CencmbEntregas objEntrega,
									   Map hmQualityDeliveries) throws Exception 
	{
		StringBuffer sbWhere = null;
		CencmbCalidadResultados objQuality = null;
		Map hmQuality = new HashMap();
		
		// The supply unit's test id decides which parameters appear and in what order.
		long nTestCalidad = CenCmbReportUSTransitCommon.getNTestQualityFirstFrame(conn, objEntrega.getNUnidadSumin());
		
		// Obtenemos valoraciones de Calidades
		sbWhere = new StringBuffer();
		// Results are matched on both delivery number and version, so results of other versions
		// are ignored.
		sbWhere.append("N_ENTREGAS").append(" = ").append(objEntrega.getNEntregas()).append(" AND ").append("COD_VERSION").append(" = ").append(objEntrega.getCodVersion());
		List lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(conn, sbWhere.toString(),"");
		for(int i = 0; i < lstQualityDel.size(); i ++)
		{
			objQuality = (CencmbCalidadResultados)lstQualityDel.get(i);
			// Cargamos en el objeto de resultado, los datos requeridos
			if(objQuality != null)
			{
				// Comprobamos si la valoracion es nula
				if (objQuality.isNullResultado())
					hmQuality.put(new Long(objQuality.getCodParametro()), null);
				else
					hmQuality.put(new Long(objQuality.getCodParametro()), new Double(objQuality.getResultado()));
			}
		}
		
		// Insertamos en los resultados los datos sobre parametros de Calidades
		if(!lstQualityDel.isEmpty())
		{
			 hmQuality = sortQualityTestParameters(conn,	nTestCalidad, 	hmQuality);
			// Keyed by the delivery number as a String to match the lookup in getDatasDeliveries.
			hmQualityDeliveries.put(String.valueOf(objEntrega.getNEntregas()), hmQuality);
		}
		
		return hmQualityDeliveries;
	}

	
	// Round the number to decimals
	private double roundDecimals(double cifra, int numDecimales)
	{
		double douCifra = cifra;
		// Works on the exact binary value of the double; e.g. 1.23456 at three decimals gives
		// 1.235.
		BigDecimal objRound = new BigDecimal(cifra);
		douCifra = objRound.setScale(numDecimales, BigDecimal.ROUND_HALF_UP).doubleValue();
		return douCifra;
	}

	
	/**
	 * Member Method: sortQualityTestParameters
	 **/
	public static Map sortQualityTestParameters(Connection conn, long nTestCalidad, Map hmQuality) throws SQLException 
	{
		List lstParamOrder = new ArrayList(100);
		Map hmResult = new LinkedHashMap();
		
		// Parameters of the quality test, ordered by their ORDEN column.
		List lstParamTestCalidad = CencmbParamTestCalidad.search(conn, "N_TEST_CALIDAD" + " = " + nTestCalidad, "ORDEN");
		
		for(int i = 0; i < lstParamTestCalidad.size(); i ++)
		{
			CencmbParamTestCalidad obj = (CencmbParamTestCalidad)lstParamTestCalidad.get(i);
			// ORDEN is 1-based and used as a list position. Values must run 1, 2, 3… without gaps,
			// because List.add at an index past the current size throws IndexOutOfBoundsException.
			lstParamOrder.add(new Long(obj.getOrden()).intValue() - 1, new Long(obj.getCodParametro()));
		}
		
		// Every parameter of the test gets an entry, valued or not, and results for parameters
		// outside the test are dropped.
		for(int i = 0; i < lstParamOrder.size(); i ++)
		{
			Long key = (Long)lstParamOrder.get(i);
			// Comprobamos que se haya valorado el parametro de esa entrega
			if (hmQuality.get(key) != null )
			{
				Double value = (Double)hmQuality.get(key);
				CenbdmMedidas bdmMedidas = CenbdmMedidas.read( conn, key );
				// The output key is the measure description, so two parameters with the same
				// description would share one entry.
				hmResult.put(bdmMedidas.getDesMedida(), value);
			}
			else
			{
				CenbdmMedidas bdmMedidas = CenbdmMedidas.read( conn, key );
				hmResult.put(bdmMedidas.getDesMedida(), null);
			}
		}
		
		return hmResult;
	}

	
	// Get description of central
	public static String getDescCentral(Connection conn, 
									 	CencmbEntregas cmbEntregas,
									 	CenCmbBdiElements cmbBdiElements)
	{
		String descCentral = "";
		// Goes from the delivery's store to its plant code, then to that plant's description.
		long codCentral = cmbBdiElements.getCodCentralByStore(cmbEntregas.getCodAlmacen());
		CenCmbCentrals cmbCentral = cmbBdiElements.getCentral(codCentral);
		descCentral = cmbCentral.getSDescripcion();
		return descCentral;
	}


	// Get description of store
	public static String getDescAlmacen(Connection conn, 
									 	CencmbEntregas cmbEntregas,
									 	CenCmbBdiElements cmbBdiElements)
	{
		String descAlmacen = "";
		CenCmbStores cmbStores = cmbBdiElements.getStore(cmbEntregas.getCodAlmacen());
		descAlmacen = cmbStores.getSDescripcion();
		return descAlmacen;
	}

	
	// Get description of element of storage
	public static String getDescElemento(Connection conn, 
									 	 CencmbEntregas cmbEntregas,
									 	 CenCmbBdiElements cmbBdiElements)
	{
		String descElemento = "";
		CenCmbStorageElements cmbStores = cmbBdiElements.getStorageElement(cmbEntregas.getCodElemAlmac());
		descElemento = cmbStores.getSDescripcion();
		return descElemento;
	}


	// Method get datas From codDatosNivelAgr
	public static String[] getDatasByNivelAgr(Connection conn, 
											  ResourceBundle errorBundle,
									 	 	  List vDatosNivelAgr,
									 	 	  String strObject,
									 	 	  CenCmbStorageElements cmbSE) throws SQLException, BusinessRuleException
	{
		String strCodUnidad = "";
		String strIncoterm = "";
		String strCodUnidadPci = "";
		String strCodUnidadPcs = "";
		// Fuel type and subtype constants that decide whether the PCI/PCS unit names are looked
		// up.
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		long lonFactorConversionPCI = 0;
		long lonFactorConversionPCS = 0;
		
		//Loop tanque|subtipocomb
		Iterator iDNA = vDatosNivelAgr.iterator();
		// The first matching row wins. Level 1 matches on fuel type only, level 2 on type and
		// subtype, and any other level matches nothing.
		while (iDNA.hasNext()){
			CencmbDatosNivelAgr cmbDNA = (CencmbDatosNivelAgr) iDNA.next();
			if (cmbSE.getNNivelAgr() == 1 
					&& cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible() ){
				// EXIST selects the delivery unit and term; any other value selects the Con
				// columns.
				if(strObject.equals(EXIST))
				{
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadEnt());
					strIncoterm = cmbDNA.getCodTermEnEnt();
				}
				else
				{
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadCon());
					strIncoterm = cmbDNA.getCodTermEnCon();
				}
				lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
				lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
				// solo si el tipo y el subtipo son distintos de los de GN
				if(cmbSE.getNTipoCombustible() != tipoGN || cmbSE.getNSubtipoCombustible() != subtipoGN)
				{
					strCodUnidadPcs = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
					strCodUnidadPci = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
				}
				break;
			}else if (cmbSE.getNNivelAgr() == 2 
					&& cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible() 
					&& cmbSE.getNSubtipoCombustible() == cmbDNA.getCodSubtipoCombustible()){
				if(strObject.equals(EXIST))
				{
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadEnt());
					strIncoterm = cmbDNA.getCodTermEnEnt();
				}
				else
				{
					strCodUnidad = Long.toString(cmbDNA.getCodUnidadCon());
					strIncoterm = cmbDNA.getCodTermEnCon();
				}
				lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
				lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
				// solo si el tipo y el subtipo son distintos de los de GN
				if(cmbSE.getNTipoCombustible() != tipoGN || cmbSE.getNSubtipoCombustible() != subtipoGN)
				{
					strCodUnidadPcs = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
					strCodUnidadPci = getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
				}
				break;
			}
		}//Loop
		
		String[] astrReturn = new String[6];
		// When no row matched, strCodUnidad is still empty and parseLong throws
		// NumberFormatException. Layout: [0] unit name, [1] term, [2] PCI unit, [3] PCI factor,
		// [4] PCS unit, [5] PCS factor.
		astrReturn[0] = getDesUnidad(conn, Long.parseLong(strCodUnidad));
	    astrReturn[1] = strIncoterm;
	    astrReturn[2] = strCodUnidadPci;
	    astrReturn[3] = Long.toString(lonFactorConversionPCI);
	    astrReturn[4] = strCodUnidadPcs;
	    astrReturn[5] = Long.toString(lonFactorConversionPCS);
		return astrReturn;
	}

	
	// Get descrption measure m3, kg, etc	
	public static String getDesUnidadMedida(Connection conn, long codMedida)throws SQLException{
		String desUnidad = "";
		// Goes from the measure to its unit and returns the unit's ArvUnidad; empty when either
		// read finds nothing.
		CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn, codMedida);
		if(bdmMedidas != null)
		{
			CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, bdmMedidas.getCodUnidad());
			if(bdtUnidades != null)
			{
				desUnidad = bdtUnidades.getArvUnidad();
			}
		}
		return desUnidad;
	}

	
	// get descrption Unidad from CEN_BDT_UNIDAD
	public static String getDesUnidad(Connection conn, long codUnidad)throws SQLException{
		String desUnidad = "";
		// Returns an empty string when the unit code has no row.
		CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, codUnidad);
		if(bdtUnidades != null)
		{
			desUnidad = bdtUnidades.getArvUnidad();
		}
		return desUnidad;
	}	
}
