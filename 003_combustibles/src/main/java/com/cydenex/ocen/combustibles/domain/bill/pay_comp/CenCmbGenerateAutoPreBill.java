/*
 * Builds fuel prebills automatically from a stored query (the
 * "CENCMB_GET_AUTOPREBILL_XML_PREBILL_METHOD" query system method) instead of from a user-edited
 * request. A request selects rows by a previs_pago id ("P") or a prevpago_conc id ("C"), plus a
 * vinculante filter and an optional ratio date. callQuerySystem runs the query and returns the
 * rows. prepareXML turns them into a PreBillDataExtendedRequest holding common data, prebills to
 * modify and prebills to delete, and CenCmbGeneratePreBill.genPreBillsPublic then applies that
 * request. The service path owns its connection and commits or rolls back. The public static path
 * uses the caller's connection and leaves the transaction to the caller. callQuerySystem stores
 * the user context in static fields that prepareXML later reads, so it must run first.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbGeneratePreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.GenerateAutoPreBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IPreBillDataExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.PreBillDataExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.PreBillDataResultDOMImpl;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Servicio para generar las preorden de compra automáticas
 */

public class CenCmbGenerateAutoPreBill implements Service {

	/**
	 * Ratio date used when the request carries none. execute refreshes it on each call, but the
	 * static generateAutoPreBill does not, so that path sees the value from class load or from the
	 * last execute.
	 */
	static private Date dat_currentTime = new Date (new java.util.Date ().getTime ());

	private static Log log = Log.getInstance ();

	/**
	 * User context copied by the most recent callQuerySystem and passed by prepareXML to
	 * CenCmbOpenMonth.getMaxRateDate. Being static, it is shared by every call of this class.
	 */
	static private String stcUserName = "";
	static private String stcLanguage = "";
	static private String stcCountry = "";
	static private long stcUserId = 0;
	static private long stcProfileId = 0;

	private static String str_mask_Fuel = "000000000000";
	private static String str_mask_Umbalance_Penalty = "0000000000";
	
	/**
	 * Only accepted searchBy values: "P" selects by previs_pago id and "C" by prevpago_conc id.
	 */
	private static final String _previs_pago = "P";
	private static final String _prevpago_conc = "C";
	/**
	 * Keys looked up in the error ResourceBundle.
	 */
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";
	private final static String _ERROR_BUSSINES_CODE = "errBussiness";
	
	//QS Field Index
	private final static int _C_N_PREFACTURAS = 0;
	/**
	 * Positions of the columns inside each Object[] row of the first result set, zero-based. They
	 * must follow the column order of the query's select.
	 */
	private final static int _C_VINCULANTE = 1;
	private final static int _C_N_UNIDAD_SUMIN = 2;
	private final static int _C_N_CONCEPTOS_MARCO = 3;
	private final static int _C_COD_TIPO_CONCEPTO = 4;
	private final static int _C_FEC_DESDE = 5;
	private final static int _C_FEC_HASTA = 6;
	private final static int _C_IMP_PREFACT = 7;
	private final static int _C_IMP_PREFACT2 = 8;
	private final static int _C_IMP_PREFACT_SIST = 9;
	private final static int _C_PORC_IVA = 10;
	private final static int _C_COD_TIPO_CAMBIO  = 11;
	private final static int _C_N_MONEDA = 12;
	private final static int _C_CANTIDAD = 13;
	private final static int _C_COD_UNIDAD = 14;
	private final static int _C_COD_TERM_EN = 15;
	private final static int _C_COD_EMPRESA = 16;
	/**
	 * Executes this Service.
	 * @param request actual client request
	 * @return result with the response to the client
	 * @exception BusinessRuleException if there is a business rule
	 *            violation error
	 * @exception Exception if there is an undefined error
	 */
	public Result execute (Request request) 
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest 
	{
		// Only a placeholder; it is replaced by the result of generateAutoPreBill.
		Result rs = new ResultDOMImpl ();

		log.trace ("<--INIT generateAutoPreBill-->");
		Language language = request.getLanguage ();
		Country country = request.getCountry ();
		Method method = request.getMethod ();
		String methodName = null;

		// Resets the default ratio date to today before the query runs.
		dat_currentTime =  new Date (new java.util.Date ().getTime ());
		ResourceBundle errorBundle = null; 
		// Every error message raised below is read from this bundle, localized by the request's
		// language and country codes.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

		rs = generateAutoPreBill (request, errorBundle);
		
		log.trace ("<--END generateAutoPreBill-->");
	
		// The result echoes the method of the incoming request.
		rs.setMethod (method);
		
		return rs;
	}
		
	/**
	 * Generate PreBill
	 * @param n_id        Id from Previs_pago or Prevpago_conc
	 * @param searchBy    Filter Flag
	 * @param n_vinc 	  Filter Vinculante
	 * @param _dat_fec 	  Filter FecRatio
	 * @param St_session  Session
	 * @param conn        Connection
	 * @param errorBundle Langauge error
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	public static void generateAutoPreBill (
		long n_id, String searchBy, long n_vinc, Date _dat_fec,
		Request.ActiveSession St_session, 
		Connection conn, ResourceBundle errorBundle
	) throws BusinessRuleException, Exception 
	{
		// Unlike the service path, nothing is committed or rolled back here: the caller's
		// connection and transaction stay under the caller's control, and any exception is logged
		// and rethrown unchanged.
		try
		{
			User user = St_session.getUser();
			Language language = St_session.getLanguage();
			Country country = St_session.getCountry();
			Profile profile = St_session.getProfile();
			Method method = St_session.getMethod();
			
			// A Session is rebuilt from the active session only to create the DOM document behind
			// the prebill request.
			Session session = new Session(user, country, language, profile, method);
			
			DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
			Document document = documentFactoryDOMImpl.createNewDocument(session);
			PreBillDataExtendedRequestDOMImpl rqPreBill = new PreBillDataExtendedRequestDOMImpl(document);
			

			List vec_QS = null;
			boolean prepared = false;
					
			// CALL QUERY SYSTEM
			
			vec_QS = callQuerySystem (
				new Long (n_id), searchBy, _dat_fec, new Long(n_vinc),
				St_session.getUser().getName(), St_session.getLanguage().getLanguageCode(), St_session.getCountry().getCountryCode(),
				St_session.getUser().getId(), St_session.getProfile().getId(),
				errorBundle, conn);
			
			// A null row list is reported as the localized ErrorDatabase business error.
			if (vec_QS == null) {
				throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
			}
	
			// PREPARE DOM XML
			
			prepared = prepareXML (
				vec_QS, rqPreBill, conn, errorBundle);
			
			
			// CALL GENERATE PREBILL
			if (prepared) 
			{
				// Generation runs only when prepareXML reports data; otherwise the call ends
				// silently with no change.
				CenCmbGeneratePreBill genPreBill = new CenCmbGeneratePreBill ();
				
				Pool dbPool = Pool.getInstance ();

				Result rs = genPreBill.genPreBillsPublic 
					(rqPreBill, dbPool, conn, errorBundle);
				
				if (rs == null) {
					throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
				}													
			} // prepared closed.			
		}
		catch (Exception e) {
			log.error(e.toString());
			throw e;
		}
	} // generateAutoPreBill closed.


	/**
	 * Gets a "dbcencom" connection with autocommit off, validates the request, and queries by the
	 * chosen id. It builds the prebill request and commits only after genPreBillsPublic returns a
	 * result. Any exception causes a rollback and is rethrown. The connection is returned to the
	 * pool in every case. When nothing was generated, an empty PreBillDataResultDOMImpl is
	 * returned instead of null.
	 */
	private Result generateAutoPreBill 
		(Request request, ResourceBundle errorBundle) 
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
		Pool dbPool = null;
		Connection conn = null;

		dbPool = Pool.getInstance ();
		conn = dbPool.getConnection ("dbcencom", this.getClass().getName());	
		// With autocommit off, the query, the prebill reads and the generated changes are
		// committed together or rolled back together.
		conn.setAutoCommit (false);

		// Assumes the dispatcher delivered the concrete auto-prebill request type.
		GenerateAutoPreBillRequestDOMImpl rqAuto  = (GenerateAutoPreBillRequestDOMImpl) request;
		Result rs = null;
		PreBillDataResultDOMImpl rsAux = new PreBillDataResultDOMImpl();
		
		Session session = new Session(rqAuto.getUser(), rqAuto.getCountry(), rqAuto.getLanguage(), rqAuto.getProfile(), rqAuto.getMethod());
		
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		
		PreBillDataExtendedRequestDOMImpl rqPreBill = new PreBillDataExtendedRequestDOMImpl(document);
		
		Long n_previs_pago = null;
		Long n_prevpago_conc = null;
		String searchBy = "";
		Date fecRatio = null;
		Long vinculantes = null;

		List vec_QS = null;
		
		boolean prepared = false;
		
		try
		{
			rqAuto.validateMandatoryFields ();
			
			// searchBy must be exactly "P" or "C" and vinculantes must be present. fecRatio may be
			// null, in which case callQuerySystem falls back to the current date.
			searchBy = rqAuto.getSearchBy ();
			fecRatio = (Date)rqAuto.getFecRatio ();
			vinculantes = rqAuto.getVinculantes ();
			
			// CHECK MANDATORY DATA
			if ((searchBy == null) ||
				(!searchBy.equals (_previs_pago) && !searchBy.equals (_prevpago_conc)) ||
				searchBy.equals ("") ||
				(vinculantes == null)
			)
				throw new BusinessRuleException (errorBundle.getString (_ERROR_XML), 1L);
			
			// CALL QUERY SYSTEM
			if (searchBy.equals (_previs_pago))
			{	
				// The id required depends on the flag. A missing id for the chosen flag gives the
				// same InvalidRequestXMLFormat error as a bad flag.
				n_previs_pago = rqAuto.getNPrevisPago ();
				
				if (n_previs_pago == null)
				{
					vec_QS = null;
					throw new BusinessRuleException (errorBundle.getString (_ERROR_XML), 1L);			
				}

				vec_QS = callQuerySystem (
					n_previs_pago, searchBy, fecRatio, vinculantes,
					request, errorBundle, conn);		
			}
			else if (searchBy.equals (_prevpago_conc))
			{
				n_prevpago_conc = rqAuto.getNPrevpagoConc ();

				if (n_prevpago_conc == null)
				{
					vec_QS = null;
					throw new BusinessRuleException (errorBundle.getString (_ERROR_XML), 1L);			
				}
				
				vec_QS = callQuerySystem (
					n_prevpago_conc, searchBy, fecRatio, vinculantes,
					request, errorBundle, conn);	
			}
		
			// A null row list is mapped to ErrorDatabase before any XML is built.
			if (vec_QS == null) {
				throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
			}
	
			// PREPARE DOM XML
			prepared = prepareXML (
				vec_QS, rqPreBill, conn, errorBundle);
		
			// CALL GENERATE PREBILL
			if (prepared) 
			{
				CenCmbGeneratePreBill genPreBill = new CenCmbGeneratePreBill ();
				rs = genPreBill.genPreBillsPublic 
						(rqPreBill, dbPool, conn, errorBundle);
						
				if (rs == null) {
					throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
				}
				// Reached only when rows existed and generation returned a result. When prepared
				// is false nothing is committed and rs stays null.
				conn.commit ();
				log.trace ("<--COMMIT generationAutoPreBill-->");
			}
		} // End try
		catch (Exception e) 
		{
			log.error(e.toString());
			try {
				// A failing rollback is only logged, so the caller still receives the original
				// exception.
				conn.rollback ();
				log.trace ("<--ROLLBACK generationAutoPreBill-->");
			} catch (Exception e2) {
				log.error(e2.toString());
			}	
			
			throw e;
		}
		finally 
		{
			// Runs on success and on failure, so the pooled connection is always handed back under
			// the same pool name and owner.
			dbPool.freeConnection ("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		// Callers get an empty result rather than null when no prebill was generated.
		return  (rs == null)? rsAux : rs;
	}
	
	/**
	 * Add Fields from QS to Request
	 * @param vec_QS       Query System
	 * @param rqPreBill    Pre-bill request
	 * @param conn         Connection
	 * @param errorBundle  Language error
	 * @return prepared    Ready
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private static boolean prepareXML(
		List vec_QS, PreBillDataExtendedRequestDOMImpl rqPreBill, 
		Connection conn, ResourceBundle errorBundle
	) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		// Walks the rows of the first result set. The common data is taken once, from the first
		// row. Each row yields one ModPreBill, kept only if manDataXML stays true, and rows with a
		// non-positive system amount become delete entries. Because the common data is created on
		// the first row, the method returns true whenever at least one row exists.
		log.trace("<--begin prepareXML-->");
		IPreBillDataExtendedRequest.PreBillCommonData rqPreBillCommonData = null;
		IPreBillDataExtendedRequest.ModPreBills rqModPreBills = new IPreBillDataExtendedRequest.ModPreBills();
		IPreBillDataExtendedRequest.ModPreBills.ModPreBill rqModPreBill = null;
	
		IPreBillDataExtendedRequest.DeletePreBills rqDeletePreBills = new IPreBillDataExtendedRequest.DeletePreBills();
		IPreBillDataExtendedRequest.DeletePreBills.DeleteList rqDeleteList = null;
		// N_prefacturas
		Long n_prefacturas = null;
		Calendar calendarAux = Calendar.getInstance();
		// n_unidad_sumin
		Long n_unidad_sumin = null;
		// Cod_empresa
		Long cod_empresa = null;		
		// Cod_unidad
		Long cod_unidad = null;
		// Cantidad
		Double cantidad = null;
		// codTermEn
		String codTermEn = "";
		// OptimistLock
		Long optLock = null;
		// Fec_desde
		Date fecDesde = null;
		// Fec_hasta
		Date fecHasta = null;
		// imp_PreFact2
		Double imp_PreFact2 = null;
		// porc_iva
		Double porcIva = null;

		Double codTipoCambio = null;

		Long codDefaultCurrency = null;
		
		Double imp_PreFact = null;
		
		Double imp_PreFactSist = null;

		Long codigoMarco = null;
		
		
		String codTypePreBill = "";
		
		Iterator iterator = null;
		Object[] record = null;
		// list_QS
		List queryNumberOne = (List)vec_QS.get (0);
		iterator = queryNumberOne.iterator ();
	
		CencmbPrefacturas objPreBill = null;
		
		boolean manDataXML = true;
		boolean deletePreBill = false;
		boolean onlyNotVinculante = true;
		
		while ((iterator != null) && iterator.hasNext ())
		{
			record = (Object[])iterator.next ();	
			// Per-row values are reset so one row's dates or keep/drop decision cannot leak into
			// the next. n_unidad_sumin and cod_empresa are not reset and carry over between rows.
			manDataXML = true;
			fecDesde = null;
			fecHasta = null;
			

			log.trace("<--NEW RECORD prepareXML-->");
			for (int i =0; i < record.length; i++)
				log.trace("<--RECORD[" + i + "]=" + record[i] + ";");
	
	
			// The supply unit is fixed by the first row that has one. The common data copies it on
			// the first row, so if that row lacks it, the common data keeps null.
			if ( (n_unidad_sumin == null) &&
				 (record [_C_N_UNIDAD_SUMIN] != null)
			   ) {
				
				// Numeric columns are converted through their string form. A value such as 12
				// parses, but a text like "12.0" would throw NumberFormatException for Long.
				n_unidad_sumin = new Long(record[_C_N_UNIDAD_SUMIN] + "");
			}
				
			if (rqPreBillCommonData == null)
			{
				rqPreBillCommonData = new IPreBillDataExtendedRequest.PreBillCommonData ();
					
				// Every automatically generated prebill starts in state "CAL".
				rqPreBillCommonData.setCodStatePreBill ("CAL");
				rqPreBillCommonData.setUnidadSumin (n_unidad_sumin);

				// A missing quantity or unit is sent as 0 rather than left out. A missing term
				// code is simply not set.
				if (record [_C_CANTIDAD] != null)
				{
					cantidad = new Double (record[_C_CANTIDAD] + "");
					rqPreBillCommonData.setNumUnitsFuel (cantidad);								
				}
				else
				{
					rqPreBillCommonData.setNumUnitsFuel (new Double(0));
					log.trace("<--(Not Found = numUnitsFuel) prepareXML-->");
				}
							
				if (record [_C_COD_UNIDAD] != null)
				{
					cod_unidad = new Long (record[_C_COD_UNIDAD] + "");
					rqPreBillCommonData.setCodUnidadFuel (cod_unidad);	
				}
				else
				{
					rqPreBillCommonData.setCodUnidadFuel (new Long(0));
					log.trace("<--(Not Found = codUnidadFuel) prepareXML-->");
				}
							
				if (record [_C_COD_TERM_EN] != null)
				{
					codTermEn = (String)record[_C_COD_TERM_EN] + "";
					rqPreBillCommonData.setCodTermEnFuel (codTermEn);									
				}	
			}
			// Read PreBill			
			n_prefacturas = null;
			optLock = null;
			rqModPreBill = new IPreBillDataExtendedRequest.ModPreBills.ModPreBill ();

			// For a row that refers to an existing prebill, the stored optimistic lock is read so
			// the update or delete carries it. If the prebill is not found, optLock stays null.
			if (record [_C_N_PREFACTURAS] != null)
			{
				n_prefacturas = new Long(record[_C_N_PREFACTURAS] + "");
				// READ PREBILL TABLE
				objPreBill = CencmbPrefacturas.read (conn, n_prefacturas);
				
				if (objPreBill != null)				
					optLock = new Long(objPreBill.getOptimistLock () + "");				
			}
			// The query returns Timestamps; they are narrowed to java.sql.Date by epoch millis.
			if (record [_C_FEC_DESDE] != null)
				fecDesde = new Date (((Timestamp)record[_C_FEC_DESDE]).getTime ());

			if (record [_C_FEC_HASTA] != null)
				fecHasta = new Date (((Timestamp)record[_C_FEC_HASTA]).getTime ());
			
			
			// When this row has no company, the value from an earlier row remains in use.
			if (record [_C_COD_EMPRESA] != null)
				cod_empresa = new Long(record[_C_COD_EMPRESA] + "");
		
				
			
			// A row without a start date gets its period from the open-month service, which needs
			// both the supply unit and the company. If that service returns null, both dates stay
			// null and the row is sent without a period.
			if (	
				(fecDesde == null) &&
				(n_unidad_sumin != null) &&
				(cod_empresa != null)
				
			)
			{
				log.trace("<--(CenCmbOpenMonth.getMaxRateDate begin");
				fecDesde = CenCmbOpenMonth.getMaxRateDate (
					conn, n_unidad_sumin.intValue(), 2, stcUserId, stcUserName, 
					stcProfileId, stcLanguage, stcCountry, cod_empresa, errorBundle);
				
				log.trace("<--(CenCmbOpenMonth.getMaxRateDate end");
				if (fecDesde != null)
				{
					log.trace("<--(CenCmbOpenMonth.getMaxRateDate=" + fecDesde.toString() + ";) prepareXML-->");
					
					// Period becomes the whole month following the max rate date
					calendarAux.setTime (fecDesde);
					// Calendar.MONTH is zero-based. A max rate date in March gives 2, then 3. The
					// begin date becomes day 1 of April and the end date is day 1 of May minus one
					// day, which is 30 April. For December, 11 becomes 12, and the lenient
					// Calendar rolls it to 1 January of the next year, with an end of 31 January.
					int month = calendarAux.get (Calendar.MONTH);
					month++;
					int year = calendarAux.get (Calendar.YEAR);
	
					Calendar calBeginDate = Calendar.getInstance ();
					Calendar calEndDate = Calendar.getInstance ();
					
					calBeginDate.set(year, month, 1, 0, 0, 0);
					calEndDate.set(year, month + 1, 1, 0, 0, 0);
					calEndDate.add(Calendar.DATE, -1);
					
					// Calendar.set leaves the milliseconds from getInstance, so they are cleared
					// to give exact midnight values.
					calBeginDate.set(Calendar.MILLISECOND, 0);
					calEndDate.set(Calendar.MILLISECOND, 0);
					
					fecDesde = new Date (calBeginDate.getTime().getTime());
					fecHasta = new Date (calEndDate.getTime().getTime());	
					
					log.trace("<--(NEW fecDesde=" + fecDesde.toString() + ";) prepareXML-->");
	
					log.trace("<--(NEW fecHasta=" + fecHasta.toString() + ";) prepareXML-->");				
				}
			}


			if (n_prefacturas != null)
				rqModPreBill.setNPrefacturas (n_prefacturas);

			if (optLock != null)
				rqModPreBill.setOptimistLock (optLock);
			
			if (fecDesde != null)
				rqModPreBill.setDateSince (fecDesde);
			else
				log.trace("<--(Not Found = dateSince) prepareXML-->");
			
			if (fecHasta != null)
				rqModPreBill.setDateUntil (fecHasta);
			else
				log.trace("<--(Not Found = dateUntil) prepareXML-->");
			
			// Optional amounts, VAT, exchange type and currency are copied only when the column is
			// present. Absent ones are left unset on the ModPreBill.
			if (record [_C_IMP_PREFACT2] != null)
			{
				imp_PreFact2 = new Double (record[_C_IMP_PREFACT2] + "");
				rqModPreBill.setImpPreFact2 (imp_PreFact2);
			}
				
			if (record [_C_PORC_IVA] != null)
			{
				porcIva = new Double (record[_C_PORC_IVA] + "");
				rqModPreBill.setPorcIva (porcIva);				
			}

			if (record [_C_COD_TIPO_CAMBIO] != null)
			{
				codTipoCambio = new Double (record[_C_COD_TIPO_CAMBIO] + "");
				rqModPreBill.setCodTipoCambio (codTipoCambio);				
			}
			else
				log.trace("<--(Not Found = codTipoCambio) prepareXML-->");

			if (record [_C_N_MONEDA] != null)
			{
				codDefaultCurrency = new Long (record[_C_N_MONEDA] + "");
				rqModPreBill.setCodDefaultCurrency (codDefaultCurrency);				
			}
			else
				log.trace("<--(Not Found = codDefaultCurrency) prepareXML-->");
					
			if (record [_C_IMP_PREFACT] != null)
			{
				imp_PreFact = new Double (record[_C_IMP_PREFACT] + "");
				rqModPreBill.setImpPreFact (imp_PreFact);					
			}	
			
			// The system amount decides the row's fate. A value above 0 keeps the row as an
			// update. A value of 0 or below turns it into a delete request when both the prebill
			// id and the lock are known, and drops it otherwise. A null drops the row. For
			// example, an amount of 0 with prebill 10 and lock 3 queues DeleteList(10, 3).
			if (record [_C_IMP_PREFACT_SIST] != null)
			{
				imp_PreFactSist = new Double (record[_C_IMP_PREFACT_SIST] + "");
				
				if (imp_PreFactSist.doubleValue () > 0)
					rqModPreBill.setImpPreFactSist (imp_PreFactSist);	
				else	
				{
					imp_PreFactSist = null;
					
					// DELETE THE RECORD
					log.trace("<--(DELETE this) prepareXML-->");
					rqDeleteList = new IPreBillDataExtendedRequest.DeletePreBills.DeleteList ();
							
					if ( (n_prefacturas == null) ||
						 (optLock == null)
					   )
					{
						manDataXML = false;
					}
					else
					{
						rqDeleteList.setNPrefacturas (n_prefacturas);
						rqDeleteList.setOptimistLock (optLock);
						
						rqDeletePreBills.addDeleteList (rqDeleteList);
						log.trace("<--(ADD TO BE DELETE) prepareXML-->");
						
						deletePreBill = true;
										
						manDataXML = false;
					}
				}							
			} 
			else 
			{
				log.trace("<--(Not Found = imp_PreFactSist) prepareXML-->");
				manDataXML = false;
			}

			// The framework concept number is sent as the prebill's codigoMarco.
			if (record [_C_N_CONCEPTOS_MARCO] != null)
			{
				codigoMarco = new Long (record[_C_N_CONCEPTOS_MARCO] + "");
				rqModPreBill.setCodigoMarco (codigoMarco);					
			}
			else
				log.trace("<--(Not Found = codigoMarco) prepareXML-->");
			
				
			// Concept type codes are mapped LI to LIB, CC to COM and CS to SER. Other codes are
			// not mapped and leave the type unfilled.
			if (record [_C_COD_TIPO_CONCEPTO] != null)
			{					
				codTypePreBill = (String)record[_C_COD_TIPO_CONCEPTO] + "";
				String strCTPB = "";
	
				// RELEASE SPANISH
				if (codTypePreBill.equals ("LI"))
					strCTPB = "LIB";
				else if (codTypePreBill.equals ("CC"))
					strCTPB = "COM";
				else if (codTypePreBill.equals ("CS"))
					strCTPB = "SER";

				if (strCTPB != null)
					// Mod_PreBill
					rqModPreBill.setCodTypePreBill (strCTPB);						
			}
			else
				log.trace("<--(Not Found = codTypePreBill) prepareXML-->");
	        
			// Rows flagged for deletion, or lacking a system amount, are not sent as
			// modifications.
			if (manDataXML)
				rqModPreBills.addModPreBill (rqModPreBill);
		}
		boolean prepared = false;
		
		// Common data exists as soon as one row was read, which is what makes the request ready.
		if (rqPreBillCommonData != null)
		{
			prepared = true;	
			rqPreBill.setPreBillCommonData (rqPreBillCommonData);
		}
	
		if (rqModPreBills != null)
			rqPreBill.setModPreBills (rqModPreBills);
	
		if (deletePreBill)
			prepared = true;
		// The delete section is always attached, even with no entries.
		rqPreBill.setDeletePreBills (rqDeletePreBills);
		
		log.trace("<--end prepareXML-->");

		return prepared;
	}// preparedXML closed.

	/**
	 * Get from QS all fields necessaries to generate prebill
	 * 
	 * @param n_id
	 * @param strFlag
	 * @param fecRatio
	 * @param vinculantes
	 * @param request
	 * @param errorBundle
	 * @param conn
	 * @return Vector
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 */
	private static Vector callQuerySystem
		(Long n_id, String strFlag, Date fecRatio, Long vinculantes, Request request, 
		 ResourceBundle errorBundle, Connection conn
		) throws BusinessRuleException, InvalidRequest 
	{
		// Takes the user, language, country and profile from the request and delegates to the
		// overload that takes them as plain values.
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		return callQuerySystem(n_id, strFlag, fecRatio, vinculantes,
		 					   strUserName, strLanguage, strCountry,
		 					   loUserId, loProfileId, errorBundle, conn);
	}
	
	/**
	 * Runs the query system method with one argument list in the order vinculantes, id, flag,
	 * ratio flag, ratio date. Returns one Vector per result set, each holding Object[] rows whose
	 * index 0 is column 1. SQL and query-system failures become the ErrorDatabase business error.
	 */
	private static Vector callQuerySystem
		(Long n_id, String strFlag, Date fecRatio, Long vinculantes, 
		 String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId, 
		 ResourceBundle errorBundle, Connection conn
		) throws BusinessRuleException 
	{
		String strMethodName = "CENCMB_GET_AUTOPREBILL_XML_PREBILL_METHOD";
		
		String obj[] = null;
		
		String strElementNull = "0";
		String flagFecRatio = "0";

		Vector vec_Results;
		Vector vec_ArgumentsValues = null;
		Vector vec_Matriz = null;
		
		GcqsQuerySystem querySystem = null;
		
		vec_ArgumentsValues = new Vector ();
		
		try
		{
			// The ratio flag is "1" when the caller supplied a date and "0" when today is used, so
			// the query can tell the two apart.
			if (fecRatio == null) {
				fecRatio = dat_currentTime;
				flagFecRatio =  "0";
			} else {
				flagFecRatio =  "1";
			}
			String strFree = "LI";
			String strFuel = "CC";
			String strServ = "CS";
			Object[][] obQueryValue = new Object[][] 
// vinc,       nid,       strFlag,  flagRatio,    fecRatio
	        { {  vinculantes, n_id, strFlag, flagFecRatio, fecRatio} };		
	        // A single query is built, so the result normally holds one result set, which
	        // prepareXML reads.
	        int inNumberOfQuerys = obQueryValue.length;
			
			for (int i = 0; i < inNumberOfQuerys; i++) 
			{
				int nElementsQuery = 1;
				Vector vec_ArgumentsForQuery = null;
	
				// A missing argument row is replaced by a single "0" argument.
				if (obQueryValue[i] == null) 
				{
					vec_ArgumentsForQuery = new Vector (nElementsQuery);
					vec_ArgumentsForQuery.addElement (strElementNull);
				}
				else 
				{
					nElementsQuery = obQueryValue[i].length;
					vec_ArgumentsForQuery = new Vector (nElementsQuery);
	
					for (int j = 0; j < nElementsQuery; j++) 
					{
						try 
						{
							// Values that are not String[] fail the cast and are added through
							// toString, so a Long 42 becomes "42" and a java.sql.Date becomes
							// yyyy-mm-dd text. A null value passes the cast and is added as null.
							obj = (String[])obQueryValue[i][j];
							vec_ArgumentsForQuery.addElement (obj);
						} 
						catch (ClassCastException e) 
						{
							vec_ArgumentsForQuery.addElement (obQueryValue[i][j].toString ());
						}
					}
				}
				vec_ArgumentsValues.addElement (vec_ArgumentsForQuery);
			}	// of for
	
			// This context is stored here because prepareXML later passes it to getMaxRateDate, so
			// this call must precede prepareXML.
			stcUserName = strUserName;
			stcLanguage = strLanguage;
			stcCountry = strCountry;
			stcUserId = loUserId;
			stcProfileId = loProfileId;
			
	        querySystem = new GcqsQuerySystem (strMethodName, vec_ArgumentsValues, loUserId, strUserName, 
     		                               				 loProfileId, strLanguage, strCountry);
			// The query runs on the caller's connection, inside the same transaction as the
			// prebill changes.
			querySystem.setConnection (conn);
	
	        querySystem.execute ();

	        vec_Results = querySystem.getResults();			
			
			int int_vecResultsSize = vec_Results.size ();
			vec_Matriz = new Vector (int_vecResultsSize);

			for (int i = 0; i < int_vecResultsSize; i++)
			{
				Vector vec_Aux = (Vector)vec_Results.elementAt (i);
				// Each result entry is a Vector whose element 1 holds the ResultSet.
				ResultSet rs = (ResultSet)vec_Aux.elementAt (1);
				Vector vec_rowData = new Vector ();
			
				ResultSetMetaData rsmd = rs.getMetaData ();
				int int_nColumn = rsmd.getColumnCount (); // Column Count
				Object obj_row[] = new Object[int_nColumn];
				
				while (rs.next ()) // reading records
				{
					// A new array is created for each row so stored rows are not overwritten by
					// the next one.
					obj_row = new Object[int_nColumn];

					for (int j = 1; j <= int_nColumn; j++) 
					{
						obj_row[j - 1] = rs.getObject (j);
					}
					vec_rowData.addElement (obj_row);
				}
				vec_Matriz.addElement (vec_rowData);
			}// for
		}		
		catch (SQLException e) {
			throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
		} 
		catch (GcqsQuerySystemException e) {	
			throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
		}
		finally
		{
			try
			{
				// Statements are closed whether or not the query succeeded. A failure while
				// closing is thrown as ErrorDatabase, which replaces any exception already
				// propagating.
				if (querySystem != null)
					querySystem.closeStatements ();
			}
			catch (java.sql.SQLException ex) {	
				throw new BusinessRuleException (errorBundle.getString ("ErrorDatabase"), 1L);
			}	
		}	
		return vec_Matriz;
	}// callQuerySystem
}
