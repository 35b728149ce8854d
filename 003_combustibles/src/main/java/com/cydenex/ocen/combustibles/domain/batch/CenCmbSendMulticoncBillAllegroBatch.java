/*
 * Sends multi-concept fuel bills to Allegro in one batch run over a date window. The window comes
 * from the command-line arguments or, if they are absent, defaults to the month before today.
 * start() opens a connection with auto-commit off and builds the request header. It then calls
 * queryBills, which gathers bill ids from up to two GCQS queries plus a direct search for annulled
 * bills. sendMulticonceptBillAllegro loads each bill and hands the whole list to the sender.
 * Everything runs in one transaction that is committed only if every step succeeds.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbFactMulticoncUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CenCmbSendMulticoncBillAllegroBatch
	extends CenCmbBatchProcessInterface  {

	private static final String CEN_ERR_REGISTER_NOT_FOUND = "errRegisterNotFound";
	private static final String CEN_ERR_READING_REGISTER = "errReadingRegister";
	/**
	 * Pattern for both command-line arguments: date, then a colon, then the time of day.
	 */
	public static final String BATCH_ARG_DATE_FORMAT =  "yyyy-MM-dd:HH:mm:ss";

	/**
	 * Overwritten from the batch configuration in start(). executeQuery and queryBills read it, so
	 * they must run after start() has set it.
	 */
	private long lIdCompany = 1;
	/**
	 * Range bounds read by executeQuery. start() fills them with defaults when null, so they must
	 * be set before queryBills runs.
	 */
	private Date dtIniDate=null;
	private Date dtEndDate=null;


	public static void main (String[] args) {
		CenCmbSendMulticoncBillAllegroBatch batch = null;
		batch = new CenCmbSendMulticoncBillAllegroBatch();
		batch.start(args);
	} //end main

	/**
	 * Reads the optional start and end dates from the first two arguments and ignores any further
	 * ones. A missing or unparsable argument leaves its bound null, and start() later replaces it
	 * with a default.
	 */
	public void start( String[] args) {

		DateFormat dfFormat = new SimpleDateFormat(BATCH_ARG_DATE_FORMAT);
		Date dtIniDateArg = null;
		Date dtEndDateArg = null;

		//Parametros
		dfFormat.setLenient(true);
		if(args.length >= 1)
		{
			try{
				dtIniDateArg = dfFormat.parse(args[0]);
			}
			catch(Exception e){
				// A parse failure only logs a warning, so the run continues with the default
				// bound.
				Log.getInstance().warning("Incorrect initial date format:" + args[0]);
			}
		}

		if(args.length >= 2)
		{
			try{
				dtEndDateArg = dfFormat.parse(args[1]);
			}
			catch(Exception e){
				Log.getInstance().warning("Incorrect final date format:" + args[1]);
			}
		}
		dtIniDate = dtIniDateArg;
		dtEndDate = dtEndDateArg;

		start();
	}


	public void start() {
		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		Set<Long> setFactIds = null;

		log.trace("INICIO CenCmbSendMulticoncBillAllegroBatch");
		try{
			// The whole run is skipped when the execution monitor refuses to start this process
			// code. In that case endExecutionOK is still reported.
			if(CenBdiLogMonitor.initExecution("OCENCBALLGR")) {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				//**** Transaccion abierta
				conn.setAutoCommit(false);

                CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
                
                lIdCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());

                Calendar calTodayDate = CenBdiDateFunctionsHelper.truncDate(Calendar.getInstance(), Calendar.DAY_OF_MONTH);
                // The end bound is taken before the calendar is shifted back. If the two steps
                // were swapped, both bounds would be the same day a month ago.
                if (dtEndDate == null) {
                	dtEndDate = calTodayDate.getTime();
                }

                if (dtIniDate == null) {
                	// Calendar.add clamps to the last valid day; for example, day 31 of a month
                	// whose previous month has 30 days gives day 30.
                	calTodayDate.add(Calendar.MONTH, -1);
                	dtIniDate = calTodayDate.getTime();
                }
                
    			Log.getInstance().detail("Fechas de consulta ["+CenDatesHelper.format(dtIniDate)+ " - "+ CenDatesHelper.format(dtEndDate) +"]");
                
                setFactIds = queryBills(cenRqData);
				sendMulticonceptBillAllegro(cenRqData, setFactIds);

				// Commit is reached only when querying and sending both finish without an
				// exception.
				cenRqData.getConn().commit();
			} //end life monitor

			CenBdiLogMonitor.endExecutionOK();
		}catch(Exception e)	{
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(),e));
		} finally{
			if (dbPool != null){
				if (conn != null) {
					try {
						// After a successful commit, this rollback has nothing left to undo. After
						// a failure, it discards everything done in the run, including bills
						// already handed to the sender.
						conn.rollback();
					}
					catch (SQLException e) {
						Log.getInstance().error(Exception_helper.getStackTrace(e));
					}
				}
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}
			conn = null;
			log.trace("FIN CenCmbSendMulticoncBillAllegroBatch");
			((Log) log).dump();
		}
	}

	/**
	 * Obtiene las facturas que se tienen que enviar a Allegro:
	 * 	1. Se recuperan las facturas definitivas.
	 * 	2. Si el parámetro a nivel de empresa MEJ_V2012_RQ31_ESTADO_PREVISADO está
	 * 	   activo, se recuperan también las facturas PRE.
	 * 	3. Se recuperan las facturas anuladas pendientes de envío.
	 */
	private Set<Long> queryBills(CenRqHeaderData cenRqData) throws Exception {
		String szMejEstadoPrevisado = null;
		String[] aEstados = null;
		String[] aEstadosPre = null;
		String szNSumin = null;
		String szEstRegistrada = null;

		Set<Long> setFactIds = new HashSet<Long>(); 

		szMejEstadoPrevisado = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), lIdCompany, "MEJ_V2012_RQ31_ESTADO_PREVISADO", cenRqData.getErrBundle());
		szNSumin = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), lIdCompany, "SUMINISTRADOR_UF_GAS", cenRqData.getErrBundle());
		// The company parameter is a comma-separated list of states, split into the array that the
		// GCQS query expects.
		aEstados = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), lIdCompany, "ENV_FACT_GAS_ALLEGRO_ESTADOS", cenRqData.getErrBundle()).split(",");
		szEstRegistrada = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_EST_FM_REGISTRADA", cenRqData.getErrBundle());
		// The PRE query receives a single-element state array holding the global 'registered'
		// constant.
		aEstadosPre = new String[1];
		aEstadosPre[0] = szEstRegistrada;

		// Se recuperan las facturas definitivas que se tengan que enviar a Allegro.
		if ("S".equals(szMejEstadoPrevisado)) {
			
			setFactIds.addAll(executeQuery(cenRqData, "CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH", szNSumin, aEstados));
		
			// Se recuperan las facturas PRE que se tengan que enviar a Allegro.
			setFactIds.addAll(executeQuery(cenRqData, "CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH", szNSumin, aEstadosPre));
		} else {
			// Se recuperan solo las facturas definitivas que se tengan que enviar a Allegro.
			setFactIds.addAll(executeQuery(cenRqData, "CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH", szNSumin, aEstados));
		}
		// Because the ids go into a HashSet, a bill returned by more than one source is sent only
		// once.
		setFactIds.addAll(getBillsSendToAllegroAnnulled(cenRqData, szNSumin));

		return setFactIds;
	}

	/**
	 * Devuelve las facturas anuladas con el motivo de envío a Allegro configurado y que no han sido enviadas.
	 */
	private Set<Long> getBillsSendToAllegroAnnulled(
			CenRqHeaderData cenRqData, 
			String szNSumin) throws SQLException, BusinessRuleException {
		StringBuffer sWhere = new StringBuffer(200);
		Set<Long> setFactIds = new HashSet<Long>();
		List<CencmbFactMulticoncPadre> listFactMulticoncPadre = null;
		String sendAllegroOK;
		// Unlike the other parameters, this motive is read per user, here the batch user, not per
		// company.
		sendAllegroOK = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(),
				"ENV_FACT_GAS_ALLEGRO_OK",	cenRqData.getErrBundle());

		// Campos sin valor
		sWhere.append("ENVIO_ALLEGRO IS NULL");
		sWhere.append(" AND MOTIVO_ALLEGRO = '" + sendAllegroOK + "'"); // Envío a Allegro con el motivo configurado
		sWhere.append(" AND N_SUMIN = " + szNSumin);

		// Estados
		sWhere.append(" AND COD_ESTADO = '" + "ANU" + "'");

		// The filter keeps bills that are annulled, not yet sent, carry the configured motive and
		// belong to the configured supplier. The empty string is passed as the order clause.
		listFactMulticoncPadre = CencmbFactMulticoncPadre.search(cenRqData.getConn(), sWhere.toString(), "");
		for (CencmbFactMulticoncPadre cmbFactMulticoncPadre : listFactMulticoncPadre) {
			setFactIds.add(cmbFactMulticoncPadre.getNFactMulticoncPadre());
		}

		return setFactIds;
	}

	/**
	 * Ejecuta la consulta GCQS indicada y devuelve los identificadores de las facturas a enviar a Allegro.
	 */
	private Set<Long> executeQuery(
			CenRqHeaderData cenRqData, 
			String szMethod, 
			String szNSumin, 
			String[] aEstados) throws CenBusinessRuleException, SQLException {
		GcqsQuerySystem querySystem = null;
		Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vResults = null;
		ResultSet rs = null;
		long lNFactMulticoncPadre = 0; // Identificador de la multiconcepto padre
        Set<Long> setFactIds = new HashSet<Long>(); 

		try{
			// The five arguments are positional and must stay in this order: start date, end date,
			// state array, company, supplier.
			vArgQuery1.add(CenCmbDate.getDateString(dtIniDate));//Fecha inicial del rango
			vArgQuery1.add(CenCmbDate.getDateString(dtEndDate));//Fecha final del rango
			vArgQuery1.add(aEstados);//Estados procesados de la factura
			vArgQuery1.add(String.valueOf(lIdCompany));//Compañía
			vArgQuery1.add(szNSumin);//Número de suministro

			vArguments.addElement(vArgQuery1);

			querySystem = new GcqsQuerySystem(szMethod, vArguments,
					cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
					cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());
			querySystem.execute();
			vResults = querySystem.getResults();

			// The rows are in the second element of the first result block returned by the query
			// system.
			rs = (ResultSet) ((Vector) vResults.get(0)).get(1);

			while (rs.next()) {
				lNFactMulticoncPadre = rs.getLong("N_FACT_MULTICONC_PADRE"); // Identificador de la multiconcepto padre
				setFactIds.add(lNFactMulticoncPadre);
			}
		}catch(Exception e){
			// Any failure, including a bad result shape, is reported to the monitor. It is then
			// rethrown as a business rule exception with code -100, which aborts the run before
			// commit.
			CenBdiLogMonitor.businessError(CenCmbError.getString(cenRqData.getErrBundle(), CEN_ERR_READING_REGISTER), true);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					CEN_ERR_READING_REGISTER, cenRqData.getErrBundle().getString(CEN_ERR_READING_REGISTER));
		} finally {
			rs = null;
			if (querySystem != null) {
				// Closing the statements in finally releases the cursor whether or not the loop
				// finished.
				querySystem.closeStatements();
				querySystem = null;
			}
		}

		return setFactIds;
	}

	/**
	 * Envía las facturas a Allegro.
	 */
	private void sendMulticonceptBillAllegro(
			CenRqHeaderData cenRqData,
			Set<Long> setFactIds
			) throws SQLException, BusinessRuleException, ParseException, GcgcCorruptedRegisterException {
		CencmbFactMulticoncPadre pFact = null;
		List lstFact = null;

		Log.getInstance().trace("BEGIN sendMulticonceptBillAllegro");

		lstFact = new ArrayList(setFactIds.size());

		for (Long lNFactMulticoncPadre : setFactIds) {
			// A single missing bill throws and aborts the whole batch, so no bill is sent and the
			// transaction is rolled back.
			pFact = CencmbFactMulticoncPadre.read(cenRqData.getConn(), lNFactMulticoncPadre.longValue());
			if ( pFact == null ) {
				throw new CenBusinessRuleException ( -100, CEN_ERR_REGISTER_NOT_FOUND, cenRqData.getErrBundle().getString ( CEN_ERR_REGISTER_NOT_FOUND )); // Registro no encontrado
			}

			Log.getInstance().detail("Factura a enviar " + lNFactMulticoncPadre);
			// Se asigna a la factura el usuario del proceso batch.
			pFact.setNUsuario(cenRqData.getUser().getId());
			lstFact.add(pFact);
		}

		// When the set is empty, the sender is never called.
		if ( lstFact.isEmpty() ) {
			Log.getInstance().detail("No hay facturas pendientes de enviar.");
		} else {
			Log.getInstance().detail("Enviando " + lstFact.size() + " facturas");
			CenCmbFactMulticoncUtil.sendAllegro(cenRqData.getConn(), lstFact, cenRqData.getUser().getId(), cenRqData.getErrBundle());
			Log.getInstance().detail("Facturas enviadas.");
		}

		Log.getInstance().trace("END sendMulticonceptBillAllegro");
	}

}
