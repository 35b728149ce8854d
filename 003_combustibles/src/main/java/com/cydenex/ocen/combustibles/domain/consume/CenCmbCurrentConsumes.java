/*
 * Builds the current month's fuel consumption report for one plant, one row per fuel group key.
 * Each row holds the energy consumed from the first of the month to the day before the cut date,
 * the PCI and PCS energy units, the group's production on the day before the cut date, and the
 * estimated production from the cut date to month end. executeBusiness resolves the user and
 * company, gets the consume map and the last closed ratio, then fills a DOM result through the
 * private generateResult. getCurrentConsumes runs the same steps for other callers and returns
 * plain lists instead. The field secElementos is state shared across calls on one instance and is
 * read when measure codes are looked up.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbEnergiaMedidas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.servlets.consume.CurrentConsumeOutputResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICurrentConsumeInputRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICurrentConsumeOutputResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenCmbCurrentConsumes extends CenCmbStandardService{

	/**
	 * Sequential company-elements id of the requesting user; executeBusiness sets it, and
	 * getCodMedida loads it lazily while it is still zero, so it keeps its value between calls on
	 * the same instance.
	 */
	private long secElementos;

	/**
	 * Returns the DOM result that executeBusiness stored as the business object.
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {

		return (Result) executeObject.getBusinessObject();
	}

	/**
	 * Checked failures from SQL, request validation and result building become rule exceptions
	 * with code 1 carrying their message; any other exception becomes code 100. The connection is
	 * rolled back and returned to the pool on every exit.
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {

		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;

		log.trace("START method CenCmbCurrentConsumes");

		request = executeObject.getRequest();

		try {

			Language language = request.getLanguage();
			Country country = request.getCountry();

			// The error bundle follows the request's language and country and reaches the helpers
			// through rqHeader, which use it for their messages.
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			ICurrentConsumeInputRequest rq = (ICurrentConsumeInputRequest)request;
			rq.validateMandatoryFields();

			CurrentConsumeOutputResultDOMImpl rs = new CurrentConsumeOutputResultDOMImpl();

			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(),"CMB");
			// Stored on the instance so getCodMedida can filter measures by it without fetching
			// the user data again.
			secElementos = new Long(userData.getIdSecuencialElementosEmpresa()).longValue();

			long lIdcompany = new Long(userData.getCodEmpresa()).longValue();
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lIdcompany);

			// The header bundles connection, error bundle and user context so helpers take one
			// argument; its user id also drives the per-user parameter lookups.
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setProfile(rq.getProfile());


			long codCentral = rq.getCodCentral();
			// The cut date is the upper bound, and consumes are taken from the first day of its
			// month to the day before it; a cut date on the 15th covers days 1 to 14.
			Date fechaHasta = new java.sql.Date(rq.getFechaCorte().getTime());
			Date fechaDesde = CenCmbDate.firstDay(fechaHasta);

			Map mapConsumes = CenCmbCommonProcessRatiosContables.getQualityConsumesCurrentMonthByFuelGroup(fechaDesde, CenCmbDate.calculaFecha(fechaHasta,"DIA",-1), cmbBdiElements, codCentral, rqHeader);

			// Number of the last closed ratio for the plant, used later to look up each group's
			// closing production.
			long lastNRatio = CenCmbCommonProcessRatiosContables.getLastRatioClosed(rqHeader, codCentral, lIdcompany, 0);

			rs = generateResult(conn, rs, mapConsumes, codCentral, lastNRatio, rqHeader, fechaHasta);

			executeObject.setBusinessObject(rs);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch(InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			try{
				if (conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}catch(SQLException sqle){
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		log.trace("END method CenCmbCurrentConsumes");
	}


	/**
	 * Same computation as executeBusiness without the DOM: the caller supplies the connection,
	 * elements, header and company, and gets one 11-item list per fuel group key, with consumes
	 * taken from the first of the month to the day before fechaCorte.
	 */
	public List getCurrentConsumes(Connection conn, CenCmbBdiElements bdi, long codCentral, Date fechaCorte, CenRqHeaderData rqHeader, long lIdcompany) throws Exception{

		Date fechaHasta = CenCmbDate.calculaFecha(fechaCorte,"DIA",-1);
		Date fechaDesde = CenCmbDate.firstDay(fechaCorte);


		Map mapConsumes = CenCmbCommonProcessRatiosContables.getQualityConsumesCurrentMonthByFuelGroup(fechaDesde, fechaHasta, bdi, codCentral, rqHeader);
		long lastNRatio = CenCmbCommonProcessRatiosContables.getLastRatioClosed(rqHeader, codCentral, lIdcompany, 0);
		List listReturn = generateResult(conn, mapConsumes, codCentral, lastNRatio, rqHeader, fechaCorte);

		return listReturn;
	}

	/**
	 * Row layout: plant, fuel type, subtype, comb and group as Long; energy and 0.0 as Double; PCI
	 * and PCS unit codes as Long; then day production and estimated production as Double. Rows
	 * follow the iteration order of mapConsumes' key set.
	 */
	public List generateResult (Connection conn, Map mapConsumes, long codCentral, long lastNRatio, CenRqHeaderData rqHeader, Date fechaCorte)throws Exception{


		long subtypeFuel = 0;
		long typeFuel = 0;
		long codGrupo = 0;
		List lstProducciones = null;

		List listReturn = new ArrayList();
		List listConsume = new ArrayList();

		StringTokenizer strToken = null;

		// The GN subtype constant decides which element of each data list holds the energy value.
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_Subtype_GN",rqHeader.getErrBundle());

		Iterator iterConsumes = mapConsumes.keySet().iterator();
		String key = "";
		List listData = new ArrayList();
		List listUnits = new ArrayList();
		while(iterConsumes.hasNext()) {
			key = (String)iterConsumes.next();
			listData = (List)mapConsumes.get(key);
			// Keys need at least four numeric tokens split on "/"; for example "2/5/7/10" gives
			// type 2, subtype 5, comb 7 and group 10. Here the comb token is parsed as a number,
			// so a non-numeric token throws NumberFormatException, and a missing token throws
			// NoSuchElementException.
			strToken = new StringTokenizer(key,"/");

			listConsume = new ArrayList();

			listConsume.add(new Long(codCentral));

			typeFuel = (new Long(strToken.nextToken())).longValue();
			listConsume.add(new Long(typeFuel));

			subtypeFuel = (new Long(strToken.nextToken())).longValue();
			listConsume.add(new Long(subtypeFuel));

			listConsume.add(new Long(strToken.nextToken()));

			codGrupo = (new Long(strToken.nextToken())).longValue();
			listConsume.add(new Long(codGrupo));



			// Type 0 rows get zero energy and zero units and skip the unit lookup. Other types
			// take element 0 of the data list for the GN subtype and element 1 otherwise, or 0.0
			// when the list is empty.
			if (typeFuel!= 0){
				if (subtypeFuel == subtipoGN){
					if (listData.isEmpty()){
						listConsume.add(new Double (0));
					}else {
						listConsume.add((Double)listData.get(0));
					}
					listConsume.add(new Double (0));
				} else {
					if (listData.isEmpty()){
						listConsume.add(new Double (0));
					}else {
						listConsume.add((Double)listData.get(1));
					}
					listConsume.add(new Double (0));
				}
				listUnits = getCodUnidadPciPcs(conn, typeFuel, subtypeFuel, codCentral, rqHeader.getErrBundle());
				listConsume.add((Long)listUnits.get(0));
				listConsume.add((Long)listUnits.get(1));
			} else {
				listConsume.add(new Double(0));
				listConsume.add(new Double(0));
				listConsume.add(new Long(0));
				listConsume.add(new Long(0));
			}

			// Only the day production (element 0) is used; the closing production in element 1 is
			// not copied into the row.
			lstProducciones = getProduccionAndProduccionCierre(conn, codGrupo, lastNRatio, rqHeader, fechaCorte);
			listConsume.add((Double)lstProducciones.get(0));

			Double productionEstimated = new Double(getProductionEstimated(rqHeader, fechaCorte, codGrupo));
			listConsume.add(productionEstimated);



			listReturn.add(listConsume);
		}
		return listReturn;
	}


	/**
	 * DOM counterpart of the public generateResult: the same loop, but values are written as
	 * strings. Energy goes into the PCS field while the PCI energy field stays empty, and empty
	 * data lists or type 0 give empty strings rather than zeros.
	 */
	private CurrentConsumeOutputResultDOMImpl generateResult (Connection conn, CurrentConsumeOutputResultDOMImpl rs, Map mapConsumes, long codCentral, long lastNRatio, CenRqHeaderData rqHeader, Date fechaCorte)throws Exception{

		long subtypeFuel = 0;
		long typeFuel = 0;
		long codGrupo = 0;
		List lstProducciones = null;

		ICurrentConsumeOutputResult.ConsumesReales consumesList =  null;
		consumesList = new ICurrentConsumeOutputResult.ConsumesReales();
		ICurrentConsumeOutputResult.ConsumesReales.ConsumeReal consume = null;
		StringTokenizer strToken = null;

		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),"CMB_Subtype_GN",rqHeader.getErrBundle());

		Iterator iterConsumes = mapConsumes.keySet().iterator();
		String key = "";
		List listData = new ArrayList();
		List listUnits = new ArrayList();
		while(iterConsumes.hasNext()) {
			key = (String)iterConsumes.next();
			listData = (List)mapConsumes.get(key);
			strToken = new StringTokenizer(key,"/");

			consume = new ICurrentConsumeOutputResult.ConsumesReales.ConsumeReal();

			consume.setCodCentral(String.valueOf(codCentral));

			typeFuel = (new Long(strToken.nextToken())).longValue();
			consume.setTipoComb(String.valueOf(typeFuel));

			subtypeFuel = (new Long(strToken.nextToken())).longValue();
			consume.setSubtipoComb(String.valueOf(subtypeFuel));

			// The comb token is kept as raw text here, unlike the numeric parse in the list
			// version.
			consume.setComb(strToken.nextToken());

			codGrupo = (new Long(strToken.nextToken())).longValue();
			consume.setCodGrupo(String.valueOf(codGrupo));


			if (typeFuel!= 0){
				if (subtypeFuel == subtipoGN){
					if (listData.isEmpty()){
						consume.setEnergiaConsumoPcs("");
					}else {
						consume.setEnergiaConsumoPcs(((Double)listData.get(0)).toString());
					}
					consume.setEnergiaConsumoPci("");
				}else {
					consume.setEnergiaConsumoPci("");
					if (listData.isEmpty()){
						consume.setEnergiaConsumoPcs("");
					}else {
						consume.setEnergiaConsumoPcs(((Double)listData.get(1)).toString());
					}

				}
				listUnits = getCodUnidadPciPcs(conn, typeFuel, subtypeFuel, codCentral, rqHeader.getErrBundle());
				consume.setCodUnidadPci(((Long)listUnits.get(0)).toString());
				consume.setCodUnidadPcs(((Long)listUnits.get(1)).toString());
			} else {
				consume.setEnergiaConsumoPcs("");
				consume.setEnergiaConsumoPci("");
				consume.setCodUnidadPci("");
				consume.setCodUnidadPcs("");
			}

			lstProducciones = getProduccionAndProduccionCierre(conn, codGrupo, lastNRatio, rqHeader, fechaCorte);
			consume.setProduccion(String.valueOf(((Double)lstProducciones.get(0)).doubleValue()));

			Double productionEstimated = new Double(getProductionEstimated(rqHeader, fechaCorte, codGrupo));
			consume.setProduccionEstimada(String.valueOf(productionEstimated.doubleValue()));



			consumesList.addConsumeReal(consume);
		}
		rs.setConsumesReales(consumesList);
		return rs;
	}

	/**
	 * Returns [PCI unit, PCS unit] from the aggregation-level row for fuel type, subtype and
	 * plant. With magnitude code 3, both end up as the consumption unit. With any other magnitude,
	 * they are the PCI and PCS energy units respectively.
	 */
	private List getCodUnidadPciPcs(Connection conn, long typeFuel, long subtypeFuel, long codCentral, ResourceBundle errorBundle)throws Exception{
		List listUnits = new ArrayList (2);

		long codUnidadPCI = 0;
		long codUnidadPCS = 0;
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn,"CMB_Subtype_GN",errorBundle);
		CencmbDatosNivelAgr cmbDatosNivelAgr = null;
		cmbDatosNivelAgr = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(conn, typeFuel, subtypeFuel, codCentral);
		if (cmbDatosNivelAgr.getCodMagnitudCon() == 3){
			codUnidadPCI = cmbDatosNivelAgr.getCodUnidadCon();
			codUnidadPCS = cmbDatosNivelAgr.getCodUnidadCon();
		}else {
			codUnidadPCI = cmbDatosNivelAgr.getCodUnidadEnConPci();
			codUnidadPCS = cmbDatosNivelAgr.getCodUnidadEnConPci();
		}

		if (cmbDatosNivelAgr.getCodMagnitudCon() == 3){
			if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCS")){
				codUnidadPCS = cmbDatosNivelAgr.getCodUnidadCon();
			}else if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCI")){
				codUnidadPCI = cmbDatosNivelAgr.getCodUnidadCon();
			}
		} else {
			codUnidadPCS = cmbDatosNivelAgr.getCodUnidadEnConPcs();
			codUnidadPCI = cmbDatosNivelAgr.getCodUnidadEnConPci();
			if (subtypeFuel == subtipoGN){
				codUnidadPCS = cmbDatosNivelAgr.getCodUnidadEnConPcs();
				codUnidadPCI = cmbDatosNivelAgr.getCodUnidadEnConPci();
			}
		}

		listUnits.add(new Long(codUnidadPCI));
		listUnits.add(new Long(codUnidadPCS));

		return listUnits;
	}

	/**
	 * Returns two doubles: the group's production on the day before the cut date, and the closing
	 * production stored for ratio nRatiosConsumo, or 0 when there is no row or the value is null.
	 * A user parameter USAR_MEDIDA_PROD_TABLA equal to "S" reads production through the "ECC"
	 * measure; any other value, including null, uses the value-by-date lookup.
	 */
	public static List getProduccionAndProduccionCierre(Connection conn, long codGrupo, long nRatiosConsumo, CenRqHeaderData rqHeader, Date fechaCorte) throws Exception {

		List lstResult = new ArrayList();
		double douProduction = 0;
		String usarMedProTabla = CenCmbParamFuncComb.getParamStringByUser(conn,rqHeader.getUser().getId(),
			"USAR_MEDIDA_PROD_TABLA",rqHeader.getErrBundle());
		if ("S".equals(usarMedProTabla)){
			CenCmbInterfazBdm cenCmbInterfazBdm = new CenCmbInterfazBdm();
			List vProduccion = cenCmbInterfazBdm.getProduction(rqHeader,codGrupo,CenCmbDate.calculaFecha(fechaCorte,"DIA",-1),"ECC");
			douProduction = ( (Double) vProduccion.get(0) ).doubleValue();
		}else {
			CenCmbInterfazBdm cenCmbInterfazBdm = new CenCmbInterfazBdm();
			List vProduccion = cenCmbInterfazBdm.getProductionValueByDate(rqHeader,codGrupo,CenCmbDate.calculaFecha(fechaCorte,"DIA",-1));
			douProduction = ( (Double) vProduccion.get(0) ).doubleValue();

		}
		lstResult.add(new Double(douProduction));
		lstResult.add(new Double(0));

		// The filter is built from the two numeric values, and only the first matching ratio row
		// is read.
		String strWhere = "N_RATIOS_CONSUMO = "+nRatiosConsumo+" AND "+
										"COD_GRUPO = "+codGrupo;
		List listRatios = CencmbRatiosConsumoGrupo.search(conn,strWhere,"");
		if (!listRatios.isEmpty()){
			CencmbRatiosConsumoGrupo cmbRatios = (CencmbRatiosConsumoGrupo)listRatios.get(0);
			if (!cmbRatios.isNullProduccionCierre()){
				lstResult.set(1,new Double(cmbRatios.getProduccionCierre()));
			}
		}


		return lstResult;

	}




	/**
	 * Sums every reading of the group's "PP" measure from midnight of the cut date to 23:59:59 on
	 * the last day of its month. A cut date on the 20th of a 30-day month spans days 20 to 30, and
	 * no readings give 0.
	 */
	private double getProductionEstimated (CenRqHeaderData rqHeader, Date fechaCorte, long codGroup)throws Exception{

		Log.getInstance().trace("Start getProductionEstimated");
		double value = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(fechaCorte.getTime());
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		Timestamp timeIni = new Timestamp(cal.getTime().getTime());

		cal = Calendar.getInstance();
		cal.setTimeInMillis(CenCmbDate.lastDay(fechaCorte).getTime());
		cal.set(Calendar.HOUR_OF_DAY ,23);
		cal.set(Calendar.MINUTE,59);
		cal.set(Calendar.SECOND,59);
		Timestamp timeEnd = new Timestamp(cal.getTime().getTime());

		long codMeasurePP = getCodMedida(rqHeader, codGroup, "PP");


		CenCmbInterfazBdm bdm = new CenCmbInterfazBdm();
		List lstValues = bdm.getMeasureValueList(codMeasurePP, timeIni, timeEnd, rqHeader, rqHeader.getConn(), rqHeader.getErrBundle());
		for (int i=0; i<lstValues.size();i++){
			CenBdiMeasureReadingsValuesData measureDataValues = (CenBdiMeasureReadingsValuesData)lstValues.get(i);
			value += measureDataValues.getValue();
		}
		Log.getInstance().trace("End getProductionEstimated");
		return value;
	}

	/**
	 * Finds the measure code for a group and identifier within the user's elements sequence,
	 * returning 0 when no row matches. secElementos is reloaded while it is zero, which happens
	 * when this instance is reached through getCurrentConsumes without executeBusiness.
	 */
	private long getCodMedida (CenRqHeaderData rqHeader, long codGrupo, String strIdentificador) throws Exception{
		long value = 0;
		if (secElementos == 0){
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(),"CMB");
			secElementos = new Long(userData.getIdSecuencialElementosEmpresa()).longValue();
		}

		String strWhere = "COD_GRUPO = "+codGrupo+" AND "+
											"IDENTIFICADOR_MEDIDA = '"+strIdentificador+"' AND "+
											"ID_SECUENCIAL_ELEMENTOS = "+secElementos;
		List lstEnergiaMedidas = CencmbEnergiaMedidas.search(rqHeader.getConn(),strWhere,"");
		if (!lstEnergiaMedidas.isEmpty()){
			value = ((CencmbEnergiaMedidas)lstEnergiaMedidas.get(0)).getCodMedida();
		}
		return value;
	}
}
