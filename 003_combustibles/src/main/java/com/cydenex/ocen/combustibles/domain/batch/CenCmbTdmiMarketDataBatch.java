package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptosTdmi;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.CenCmbTdmiUtil;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateElement_type1;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateElement_type2;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateElement_type3;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateList_type1;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateList_type2;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.DateList_type3;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.Forward;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorResp;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.Index;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.IndicatorData_type0;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.Spot;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueElement_type0;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueElement_type1;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueElement_type2;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueList_type0;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueList_type1;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ValueList_type2;

/**
 * Clase que realiza la extraccion de informacion de los conceptos de combustibles por Web Service de TDMI
 */
public class CenCmbTdmiMarketDataBatch extends CenCmbBatchProcessInterface {

	/**
	 * Stays 1 until start replaces it with the company configured for this batch.
	 */
	private long lIdCompany = 1L;

	/**
	 * Today's date, or the manual date when TDMI_EXE_MANUAL is "S".
	 */
	private Date dtDateExe = null;

	private String strPeriodAnu = null;

	private String strPeriodDia = null;

	private String strPeriodMen = null;

	private String strPeriodSem = null;

	private String strPeriodSmt = null;

	private String strPeriodTri = null;

	/**
	 * "S" switches the run date to the manual one.
	 */
	private String exeTdmiManual = null;

	
	
	// ------------------------------------------------------
	// Public methods
	// ------------------------------------------------------
	
	/**
	 * Entry point
	 * @see com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchProcessInterface#start(java.lang.String[])
	 */
    public static void main(String[] args) {
        CenCmbTdmiMarketDataBatch batch = new CenCmbTdmiMarketDataBatch();
        batch.start(args);
    }

    /**
     * @see com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchProcessInterface#start(java.lang.String[])
     */
	@Override
	public void start(String[] args) {
		// The arguments are ignored, and all settings come from the database.
		start();
	}

	/**
	 * @see com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchProcessInterface#start()
	 */
	@Override
	public void start() {
		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		log.trace("INICIO CenCmbTdmiMarketDataBatch");
		try {
			if (CenBdiLogMonitor.initExecution("OCENCBTDMI")) {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", getClass().getName());
				// With autocommit off, rows are stored only by the explicit commits in
				// insertUpdateConcMercValores.
				conn.setAutoCommit(false);
				CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, getClass().getName());
				
				//inicializando los datos generales de la aplicacion
				lIdCompany = CenCmbBatchUtil.getCompanyBatch(getClass().getName());
				//inicializando las constantes utilizadas por la aplicacion
				getCtes(cenRqData);
				// obteniendo la fecha actual si no indica que ser lanzado manual
				dtDateExe = new Date(System.currentTimeMillis());
				// exeTdmiManual is loaded per user in getCtes, so getCtes must run before this
				// check. With "S" the run date comes from TDMI_FECHA_MANUAL in dd/MM/yyyy and
				// replaces today for every concept.
				if("S".equals(exeTdmiManual)){
					String fechaManual = CenCmbParamFuncComb.getParamStringByCompany(conn, lIdCompany, "TDMI_FECHA_MANUAL", cenRqData.getErrBundle());
					dtDateExe = CenCmbDate.getDate(fechaManual, "dd/MM/yyyy");
				}
				//Obteniendo los conceptos configurados para extraer 
				getConceptsTdmi(cenRqData);
			}
			// Also reached when initExecution returns false and no work was done.
			CenBdiLogMonitor.endExecutionOK();
		} catch (SQLException | BusinessRuleException | ParseException | RemoteException | GcgcCorruptedRegisterException e) {
			// The specific exceptions are logged and end the execution as NOK. endExecutionOK is
			// skipped for all of them.
			e.printStackTrace();
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(e.toString(), e));
		}catch (Exception e) {
			e.printStackTrace();
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} finally {
			if (dbPool != null) {
				if (conn != null) {
					try {
						// Discards anything not yet committed, since autocommit is off.
						conn.rollback();
					} catch (SQLException e) {
						// dejamos traza de este error
						Log.getInstance().error(Exception_helper.getStackTrace(e));
					}
				}
				// Also called with a null connection when getConnection failed.
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			}
			conn = null;
			log.trace("FIN CenCmbTdmiMarketDataBatch");
			log.dump();
		}
	}

	// ------------------------------------------------------
	// Private methods
	// ------------------------------------------------------

	/**
	 * Metodo que carga las constantes necesarias para la aplicacion
	 * @param cenRqData
	 * @throws BusinessRuleException 
	 * @throws SQLException
	 */
	private void getCtes(CenRqHeaderData cenRqData) throws BusinessRuleException, SQLException {
		Log.getInstance().detail("INICIO getCtes");
		strPeriodAnu = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_yearly", cenRqData.getErrBundle());
		strPeriodDia = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_daily", cenRqData.getErrBundle());
		strPeriodMen = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_monthly", cenRqData.getErrBundle());
		strPeriodSem = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_weekly", cenRqData.getErrBundle());
		strPeriodSmt = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_halfyearly", cenRqData.getErrBundle());
		strPeriodTri = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_periodicity_quarterly", cenRqData.getErrBundle());
		exeTdmiManual = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "TDMI_EXE_MANUAL", cenRqData.getErrBundle());
		Log.getInstance().detail("FIN getCtes");
	}

	/**
	 * Metodo que obtiene los conceptos que por TDMI iremos a actualizar
	 * @param cenRqData
	 * @throws SQLException 
	 * @throws RemoteException 
	 * @throws BusinessRuleException 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private void getConceptsTdmi(CenRqHeaderData cenRqData) throws SQLException, RemoteException, BusinessRuleException, GcgcCorruptedRegisterException {
		Log.getInstance().trace("INICIO getConceptsTdmi");
		
		List<CencmbConceptosTdmi> listConceptosTdmi = null;
		// buscando la lista de conceptos que por TDMI se lanzan para obtener informacion a traves del WebService
		listConceptosTdmi = CencmbConceptosTdmi.search(cenRqData.getConn(), "", "");
		
		// An empty configuration only logs, and the run still ends OK.
		if(listConceptosTdmi.isEmpty()){
			Log.getInstance().detail("NO hay Conceptos parametrizados en CENCMB_CONCEPTOS_TDMI.");
		}else{
			String strIniDate = null;
			String strEndDate = null;
			// recorriendo la lista de conceptos para obtener informacion por TDMI
			for(CencmbConceptosTdmi conceptoTdmi : listConceptosTdmi){
				List<String> listDates = getDatesToConcept(cenRqData, conceptoTdmi);
				// The list is empty when the concept is missing from CENCMB_CONCEPTOS. get(0) then
				// throws, the generic catch in start ends the run as NOK, and the remaining
				// concepts are skipped.
				strIniDate = listDates.get(0);
				strEndDate = listDates.get(1);
				Log.getInstance().detail("Llamando al WS de TDMI para " + conceptoTdmi.getCodeConcepto());
				GetIndicatorResp indicator = CenCmbTdmiUtil.getIndicator(cenRqData, conceptoTdmi, strIniDate, strEndDate);
				Log.getInstance().detail("Regreso del WS de TDMI para " + conceptoTdmi.getCodeConcepto());
				// actualizando el concepto con la informacion que nos retorno el WebService
				updateConcept(cenRqData, conceptoTdmi, indicator);				
			}
		}
		
		Log.getInstance().detail("FIN getConceptsTdmi.");
	}
	
	/**
	 * Metodo que completa las fechas validas el llamado al WebService por concepto
	 * @param cenRqData
	 * @param conceptoTdmi
	 * @return
	 * @throws SQLException
	 */
	private List<String> getDatesToConcept(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptoTdmi) throws SQLException {
		Log.getInstance().detail("INICIO getDatesToConcept.");
		List<String> listDates = new ArrayList<String>();
		Date dateFechaDesde = null;
		//La fecha hasta sera igual a la fecha del dia para todos los llamados a TDMI
		Date dateFechaHasta = dtDateExe;
		// Formato de la fecha para enviar al WS
		String strFormat = "yyyy-MM-dd";
		// buscando informacion del concepto configurado en CENCMB_CONCEPTOS
		CencmbConceptos cmbConceptos = CencmbConceptos.read(cenRqData.getConn(), conceptoTdmi.getNConcepto());
		if(cmbConceptos != null){
			String periodicity = cmbConceptos.getCodPeriodicidad();
			// A null periodicity throws here. A periodicity matching none of the constants leaves
			// dateFechaDesde null.
			if(periodicity.equals(strPeriodDia)){
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "DIA", -1);
			}else if(periodicity.equals(strPeriodSem)){
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "SEM", -1);
			}else if(periodicity.equals(strPeriodMen)){
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "MEN", -1);
			}else if(periodicity.equals(strPeriodTri)){
				// Quarterly and half-yearly reuse the month unit, going back 3 and 6 months from
				// the end date. For example, a run in September asks from June for quarterly and
				// from March for half-yearly.
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "MEN", -3);
			}else if(periodicity.equals(strPeriodSmt)){
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "MEN", -6);
			}else if(periodicity.equals(strPeriodAnu)){
				dateFechaDesde = CenCmbDate.calculaFecha(dateFechaHasta, "ANU", -1);
				
			}
			// Dates are sent to the service as yyyy-MM-dd, while the dates it returns are read as
			// yyyyMMdd further down.
			listDates.add(CenDatesHelper.format(dateFechaDesde,strFormat));
			listDates.add(CenDatesHelper.format(dateFechaHasta,strFormat));
			
			Log.getInstance().detail("FIN getDatesToConcept. Fecha Inicio = " + listDates.get(0) + " - Fecha Fin = " + listDates.get(1));
		}
		
		return listDates;
	}

	/**
	 * Metodo que hace el insert o update de los conceptos de acuerdo a la informacion obtenida a traves del WebService
	 * @param cenRqData
	 * @param conceptoTdmi
	 * @param indicatorResp
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private void updateConcept(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptoTdmi,	GetIndicatorResp indicatorResp) throws SQLException, GcgcCorruptedRegisterException {
		Log.getInstance().detail("INICIO updateConcept.");
		IndicatorData_type0[] indicatorData = indicatorResp.getIndicatorData();
		if(indicatorData != null){
			for (IndicatorData_type0 indicator : indicatorData) {				
				// The three choices are checked independently, so one indicator can feed spot,
				// forward and index values into the same concept.
				if(indicator.getIndicatorDataChoice_type0().isSpotSpecified()){
					Spot spot = indicator.getIndicatorDataChoice_type0().getSpot();
					DateList_type1 dateList = spot.getDateList();
					updateConceptSpot(cenRqData, conceptoTdmi, dateList);
				}
				if(indicator.getIndicatorDataChoice_type0().isForwardSpecified()){
					Forward forward = indicator.getIndicatorDataChoice_type0().getForward();
					DateList_type2 dateList = forward.getDateList();
					updateConceptForward(cenRqData, conceptoTdmi, dateList);
				}
				if(indicator.getIndicatorDataChoice_type0().isIndexSpecified()){
					Index index = indicator.getIndicatorDataChoice_type0().getIndex();
					DateList_type3 dateList = index.getDateList();
					updateConceptIndex(cenRqData, conceptoTdmi, dateList);
				}
			}
		}else{
			// A null indicator list only logs the indicator code and the result message, and
			// nothing is written.
			Log.getInstance().detail("NO hay datos para el indicador = " + indicatorResp.getParameters().getCode());
			Log.getInstance().detail("Message indicator = " + indicatorResp.getResult().getResultMessage());
		}
		Log.getInstance().detail("FIN updateConcept.");
	}

	/**
	 * Metodo para actualizar los conceptos provenientes del WebService cuya estructura interna representa Forward
	 * @param cenRqData
	 * @param conceptoTdmi
	 * @param dateList
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updateConceptForward(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptoTdmi,	DateList_type2 dateList) throws SQLException, GcgcCorruptedRegisterException {
		Log.getInstance().detail("INCIO updateConceptForward.");
		DateElement_type2[] listDateElement = dateList.getDateElement();
		if(listDateElement != null){
			for (DateElement_type2 dateElement : listDateElement) {
				String date = dateElement.getDate();
				//obteniendo el historico del concepto para la fecha y concepto determinados
				CencmbConcMercValores cmbConcMercValores = getConcMercValores(cenRqData, conceptoTdmi.getNConcepto(), date);
				ValueList_type1 valueList = dateElement.getValueList();
				if(valueList != null){
					ValueElement_type1[] listValueElement = valueList.getValueElement();
					if(listValueElement != null){
						// The row is looked up once per date, before this loop. When it exists,
						// every value of the date updates that same row and the last value stays.
						// When it does not exist, the null is passed again on each pass, so each
						// value inserts its own row.
						for (ValueElement_type1 valueElement : listValueElement) {
							insertUpdateConcMercValores(cenRqData, cmbConcMercValores, conceptoTdmi.getNConcepto(), date, valueElement.getValue());
						}
					}
				}			
			}
		}
		Log.getInstance().detail("FIN updateConceptForward.");
	}

	/**
	 * Metodo para actualizar los conceptos provenientes del WebService cuya estructura interna representa Spot
	 * @param cenRqData
	 * @param conceptoTdmi
	 * @param dateList
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private void updateConceptSpot(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptoTdmi, DateList_type1 dateList) throws SQLException, GcgcCorruptedRegisterException {
		Log.getInstance().detail("INCIO updateConceptSpot.");
		DateElement_type1[] listDateElement = dateList.getDateElement();
		if(listDateElement != null){
			for (DateElement_type1 dateElement : listDateElement) {
				String date = dateElement.getDate();
				//obteniendo el historico del concepto para la fecha y concepto determinados
				CencmbConcMercValores cmbConcMercValores = getConcMercValores(cenRqData, conceptoTdmi.getNConcepto(), date);
				ValueList_type0 valueList = dateElement.getValueList();
				if(valueList != null){
					ValueElement_type0[] listValueElement = valueList.getValueElement();
					if(listValueElement != null){
						for (ValueElement_type0 valueElement : listValueElement) {
							insertUpdateConcMercValores(cenRqData, cmbConcMercValores, conceptoTdmi.getNConcepto(), date, valueElement.getValue());
						}
					}
				}
			}
		}
		Log.getInstance().detail("FIN updateConceptSpot.");
	}
	
	/**
	 * Metodo para actualizar los conceptos provenientes del WebService cuya estructura interna representa Index
	 * @param cenRqData
	 * @param conceptoTdmi
	 * @param dateList
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private void updateConceptIndex(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptoTdmi, DateList_type3 dateList) throws SQLException, GcgcCorruptedRegisterException {
		Log.getInstance().detail("INCIO updateConceptSpot.");
		DateElement_type3[] listDateElement = dateList.getDateElement();
		if(listDateElement != null){
			for (DateElement_type3 dateElement : listDateElement) {
				String date = dateElement.getDate();
				//obteniendo el historico del concepto para la fecha y concepto determinados
				CencmbConcMercValores cmbConcMercValores = getConcMercValores(cenRqData, conceptoTdmi.getNConcepto(), date);
				ValueList_type2 valueList = dateElement.getValueList();
				if(valueList != null){
					ValueElement_type2[] listValueElement = valueList.getValueElement();
					if(listValueElement != null){
						for (ValueElement_type2 valueElement : listValueElement) {
							insertUpdateConcMercValores(cenRqData, cmbConcMercValores, conceptoTdmi.getNConcepto(), date, valueElement.getValue());
						}
					}
				}
			}
		}
		Log.getInstance().detail("FIN updateConceptSpot.");
	}
	
	/**
	 * Metodo para obtener el historico de un concepto configurado en la tabla CENCMB_CONC_MERC_VALORES
	 * @param cenRqData
	 * @param nConcepto
	 * @param dateConcept
	 * @return
	 * @throws SQLException
	 */
	private CencmbConcMercValores getConcMercValores(CenRqHeaderData cenRqData, long nConcepto, String dateConcept) throws SQLException{
		CencmbConcMercValores cmbConcMercValores = null;
		//formando el where para la busqueda del concepto para la fecha determinada.
		// la fecha viene del WebService: se escapan las comillas simples
		String safeDateConcept = dateConcept == null ? null : dateConcept.replace("'", "''");
		// The date is placed as a text literal inside TO_DATE with pattern yyyyMMdd, so the
		// service must return dates as eight digits, year then month then day. Single quotes in it
		// were doubled just above so they stay inside the literal.
		StringBuffer sWhere = new StringBuffer(200);
		sWhere.append("N_CONCEPTO = ").append(nConcepto)
				.append(" AND FEC_CONCEPTO = TO_DATE('").append(safeDateConcept).append("', 'yyyyMMdd')");
			List<CencmbConcMercValores> listConcMercValores = CencmbConcMercValores.search(cenRqData.getConn(), sWhere.toString(), null);
			//Si existe se devuelve para realizar un update
			if(listConcMercValores.isEmpty()){
				Log.getInstance().detail("No existe registro para el N_CONCEPTO = " + nConcepto + " y FEC_CONCEPTO = " + dateConcept);
			}else{
				// If several rows match the concept and date, only the first is returned and
				// updated.
				cmbConcMercValores = listConcMercValores.get(0);
				Log.getInstance().detail("Actualizaremos el N_CONC_MERC_VALORES = " + cmbConcMercValores.getNConcMercValores());
			}
			return cmbConcMercValores;
	}
	
	/**
	 * Metodo para analizar si se debe realizar un insert o un update de informacion del concepto
	 * @param cenRqData
	 * @param cmbConcMercValores
	 * @param nConcepto
	 * @param strDateConcept
	 * @param value
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void insertUpdateConcMercValores(CenRqHeaderData cenRqData, 
			CencmbConcMercValores cmbConcMercValores, long nConcepto, String strDateConcept, BigDecimal value) throws SQLException, GcgcCorruptedRegisterException {
		boolean bInsert = false;
		Date dateConcept = null;
		// Update timestamp of the row, taken separately for each value.
		Date fecInsert = new Date(new java.util.Date().getTime()); 
		try {
			// On a parse failure the error is only logged, and the row is still written with a
			// null concept date.
			dateConcept = new Date(CenDatesHelper.parse(strDateConcept,"yyyyMMdd").getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			Log.getInstance().error("Error al formatear la fecha " + strDateConcept + " al formato yyyyMMdd");
		}
		//Como no existe realizamos un insert
		if(cmbConcMercValores == null){
			bInsert = true;
			cmbConcMercValores = new CencmbConcMercValores();
			cmbConcMercValores.newId(cenRqData.getConn());
		}
		//seteando informacion para el insert o update
		cmbConcMercValores.setNConcepto(nConcepto);
		cmbConcMercValores.setFecConcepto(dateConcept);
		cmbConcMercValores.setCodCaracterInfo("PRO");
		// The BigDecimal is stored as a double, so digits beyond double precision are lost. A null
		// value throws here.
		cmbConcMercValores.setValor(value.doubleValue());
		cmbConcMercValores.setNUsuario(cenRqData.getUser().getId());
		cmbConcMercValores.setFecHorAct(fecInsert);
		
		if(bInsert){
			cmbConcMercValores.insert(cenRqData.getConn());
			// Each row is committed on its own. A later failure keeps the rows already stored, and
			// the rollback in start only discards work done after the last commit.
			cenRqData.getConn().commit();
			Log.getInstance().detail("COMMIT - Insert to N_CONCEPTO = " + nConcepto + " and FEC_CONCEPTO = " + strDateConcept + " - VALOR = " + value);
		}else{
			cmbConcMercValores.update(cenRqData.getConn());
			cenRqData.getConn().commit();
			Log.getInstance().detail("COMMIT - Uptade to N_CONCEPTO = " + nConcepto + " and FEC_CONCEPTO = " + strDateConcept + " - VALOR = " + value);
		}
	}
}
