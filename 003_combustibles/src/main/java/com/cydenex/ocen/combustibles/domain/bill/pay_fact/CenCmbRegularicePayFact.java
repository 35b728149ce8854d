/*
 * Regularizes an existing bill in one transaction: the stored bill is marked "RGU", and a copy
 * with a new id and the request's amounts is inserted as "ASO". execute loads the error bundle and
 * calls regularicePayFact. That method validates the request, opens a "dbcencom" connection with
 * auto-commit off, runs regularize, chooses the accounting date for SAP, sends the economic
 * movement and commits. Any exception rolls back and is rethrown. regularize also writes history
 * for both states, may move the supply unit to "CUR", and records a deviation group for the change
 * in amount. When the new bill has an accounting month, it also refreshes previous payments and
 * the monthly valuation. The same connection is passed to every step, and the only commit in these
 * methods is in regularicePayFact.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

 
public class CenCmbRegularicePayFact implements Service {

    /**
     * The bundle follows the request's language and country, so every message raised further down
     * is localized to the caller.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
	Result rs = new ResultDOMImpl();
	Log log = Log.getInstance();
	log.trace("INIT regularicePayFact");
	ResourceBundle resourceBundle = null;
	
	resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

	rs = regularicePayFact(request, resourceBundle, log);
	
	log.trace("END regularicePayFact");
	return(rs);
    }

    private ResultDOMImpl regularicePayFact(Request request, ResourceBundle resourceBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception, DeviceException {

	Pool dbPool = null;
	Connection conn = null;
	ModifyBillOutPutResultDOMImpl rs = new ModifyBillOutPutResultDOMImpl();

	Log iLog = Log.getInstance();

	ModifyBillRequestDOMImpl rq = (ModifyBillRequestDOMImpl)request;

	// Validation runs before any connection is taken. Missing fields and badly formatted values
	// map to different bundle messages, both with code 1.
	try {
		rq.validateMandatoryFields();
	} catch(MissingMandatoryFieldException e) { 
		iLog.error(e.toString());
		throw new BusinessRuleException(resourceBundle.getString("MissingMandatoryFieldInRequestXML"), 1);
	} catch(InvalidValueFormatException e) {
		iLog.error(e.toString());
		throw new BusinessRuleException(resourceBundle.getString("InvalidRequestXMLFormat"), 1);
	}

	try{

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", getClass().getName( ));
		conn.setAutoCommit(false);
	
		// regularize returns the inserted bill as re-read from the database, so its id, accounting
		// month and registration date are the stored values.
		CencmbFacturas Cfa_facturas_is_new = regularize(rq, resourceBundle, dbPool, conn);

		Long Lon_n_bill_creado = new Long (Cfa_facturas_is_new.getNFacturas());
		// By default SAP gets the last day of the new bill's accounting month.
		Date dt_mesContab = CenCmbDate.lastDay(Cfa_facturas_is_new.getMesContab());

		// Depending on the company setting, SAP gets the regularization date instead of the end of the accounting month
		if (sendSapDateRegul(conn, resourceBundle, rq.getUser().getId()) &&
		    !Cfa_facturas_is_new.getFecAlta().after(dt_mesContab)) {
			// For example, with an accounting month ending 31 March, a regularization registered
			// on 10 March sends 10 March. One registered on 5 April is after the month end, so 31
			// March is kept.
			dt_mesContab = Cfa_facturas_is_new.getFecAlta();
		}

		// The old bill id comes from the request and the new id from the inserted row. SAP runs
		// inside the same transaction, before the commit.
		sendEconomicDataToSAP(conn, rq, rq.getBill().getNFacturas(), Lon_n_bill_creado, dt_mesContab, resourceBundle);
	
		conn.commit();

		rs.setNFacturas(Lon_n_bill_creado);

		log.trace("Commit");

	}catch(Exception e){

		log.error(e.getMessage());
		try{
			log.trace("Rollback");
			conn.rollback();
		}catch(Exception e2){
			iLog.error(e2.toString());
		}
		throw e;

	} finally {
		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		conn = null;
	}
	return rs;

    }


    /**
     * Regularizes the bill named in the request, using the caller's connection and transaction. It
     * never commits, so the caller decides whether to commit or roll back. It returns the newly
     * inserted bill, read back after its deviation group has been set.
     */
    public static CencmbFacturas regularize(ModifyBillRequestDOMImpl rq, ResourceBundle resourceBundle, Pool dbPool, Connection conn) throws GcgcCorruptedRegisterException, MissingResourceException, BusinessRuleException, SQLException, InvalidRequest, InvalidResult, Exception{


	Long Lon_n_bill  = null;
	Long Lon_cod_version  = null;
	Long Lon_empresa = null;
	Long Lon_n_unidad_suministro = null;
	Long Lon_n_conceptos_marco = null;

	Long Lon_n_moneda_fact  = null;
	Double imp_factura = null;
	Double cod_tipo_cambio = null;
	Double importe_moneda_sistema = null;
	Double imp_fact_sist = null;
	Double iva_repercutido_moneda = null;

	Long Lon_n_bill_creado  = null;

	Lon_n_unidad_suministro = rq.getBillUnidadSuministro().getNUnidadSuministro();
	Lon_n_conceptos_marco = rq.getBillUnidadSuministro().getNConceptosMarco();
	Lon_cod_version = rq.getBill().getCodVersion();
	Lon_empresa = rq.getBillEmpresa().getCodEmpresa();
	Lon_n_moneda_fact = rq.getBill().getNMonedaFact();
	String Str_n_facturas = rq.getBill().getCodFactura();
	String Str_cod_estado = rq.getBill().getCodEstado();
	imp_factura = rq.getBill().getImpFact();
	cod_tipo_cambio = rq.getBill().getCodTipoCambio();
	importe_moneda_sistema = rq.getBill().getImpFactDos();
	imp_fact_sist = rq.getBill().getImpFactSist();
	iva_repercutido_moneda = rq.getBill().getIvaRepercutidoMoneda();
	String Str_cod_condicion_pago = rq.getBill().getCodCondicionPago();
	String Str_codigo_iva = rq.getBill().getCodigoIva();
	java.util.Date Dte_fecFactura = rq.getBill().getFecFactura();

	Lon_n_bill = rq.getBill().getNFacturas();

	CencmbFacturas Cfa_facturas = null;

	// A missing bill id and a bill id with no stored row both fail with the same
	// errRegisterNotFound message.
	if(Lon_n_bill == null){

	    throw new BusinessRuleException(resourceBundle.getString("errRegisterNotFound"), 1);

	}else{

		Cfa_facturas = CencmbFacturas.read(conn, Lon_n_bill);
		if (  Cfa_facturas == null ){

		    throw new BusinessRuleException(resourceBundle.getString("errRegisterNotFound"), 1);

		}

		// The old row's version number is copied unchanged to the new row further down, and it
		// keys both history entries.
		long ln_n_fact_version = Cfa_facturas.getNFactVersion();
		
		



		// The new row starts as a copy of the old one with a fresh key. The setters below then
		// override the fields that the request controls.
		CencmbFacturas Cfa_facturas_new = Cfa_facturas.copy();

		Cfa_facturas_new.newId(conn);






		Date dat_actualTime = new Date ((new java.util.Date()).getTime());


		    // The previous version of the bill is marked as regularized
		    Cfa_facturas.setFecRegul(dat_actualTime);

		    Cfa_facturas.setCodEstado("RGU");

		    Cfa_facturas.update(conn);


		// The old system-currency amount is kept as the baseline for the deviation computed after
		// the insert.
		double imp_fact2_menor_version = Cfa_facturas.getImpFact2();

		// The bill code is replaced only when the request gives a non-empty one; otherwise the
		// copied code stays.
		if (Str_n_facturas != null && !"".equals(Str_n_facturas)){Cfa_facturas_new.setCodFactura(Str_n_facturas);};
		Cfa_facturas_new.setCodVersion(Lon_cod_version);
		Cfa_facturas_new.setImpFact(imp_factura);
		Cfa_facturas_new.setImpFact2(importe_moneda_sistema);
		Cfa_facturas_new.setImpFactSist(imp_fact_sist);
		Cfa_facturas_new.setNMonedaFact(Lon_n_moneda_fact);
		Cfa_facturas_new.setImpIva(iva_repercutido_moneda);
		Cfa_facturas_new.setCodTipoCambio(cod_tipo_cambio);
		// The registration and update times match the "RGU" timestamp on the old row, so both
		// versions show the same moment.
		Cfa_facturas_new.setCodEstado("ASO");
		Cfa_facturas_new.setNUnidadSumin(Lon_n_unidad_suministro);
		Cfa_facturas_new.setFecAlta(dat_actualTime);
		Cfa_facturas_new.setFecHorAct(dat_actualTime);
		// The request must carry an invoice date, since its time value is read without a null
		// check.
		Cfa_facturas_new.setFecFactura(new Date (Dte_fecFactura.getTime()));
		Cfa_facturas_new.setNConceptosMarco(Lon_n_conceptos_marco);
		Cfa_facturas_new.setCodCondicionPago(Str_cod_condicion_pago);
		Cfa_facturas_new.setCodigoIva(Str_codigo_iva);
		Cfa_facturas_new.setNUsuario(rq.getUser().getId());
		Cfa_facturas_new.setCodEmpresa(Lon_empresa);
		
		Cfa_facturas_new.setNFactVersion(ln_n_fact_version);
  

		// Optional fields are set to null explicitly when the request omits them, instead of
		// keeping the values copied from the old row.
		if (rq.getBill().getFecTipCambio() != null){

		    Cfa_facturas_new.setFecTipCambio(new Date(rq.getBill().getFecTipCambio().getTime()));

		}else{

		    Cfa_facturas_new.setNullFecTipCambio();

		}

		if (rq.getBill().getTipDoc() != null){

		    Cfa_facturas_new.setTipDoc(rq.getBill().getTipDoc());

		}else{

		    Cfa_facturas_new.setNullTipDoc();

		}

		Date d_openMonth;
		java.util.Date d_countableDateParent = rq.getBill().getFecContable();
		if (d_countableDateParent != null){
		    d_openMonth = new Date(d_countableDateParent.getTime());
		    Cfa_facturas_new.setMesContab(d_openMonth);
		} else {
			// Without an accounting date, the first day after the last rated month is used
			d_openMonth = CenCmbOpenMonth.getMaxRateDate(conn, 
												Cfa_facturas_new.getNUnidadSumin(), 2,
												Cfa_facturas_new.getNUsuario(), 
												rq.getUser().getName(), rq.getProfile().getId(),
												rq.getLanguage().getLanguageCode(), 
												rq.getCountry().getCountryCode(),
												Cfa_facturas_new.getCodEmpresa(), resourceBundle);
			// Example: if the last rated date is 12 April, lastDay gives 30 April and adding one
			// day gives 1 May as the accounting month. If no rated date is found, setMesContab is
			// not called and d_openMonth stays null for the deviation group.
			if (d_openMonth != null) {
				d_openMonth = CenCmbDate.lastDay(d_openMonth);
				d_openMonth = CenCmbDate.calculaFecha(d_openMonth, "DIA", 1);
				Cfa_facturas_new.setMesContab(d_openMonth);
			}
		}


		// The insert happens only after every field is set, and after the old row has already been
		// marked "RGU".
		Cfa_facturas_new.insert(conn);

		CencmbUnidadSumin CmbUS = null;
		String str_Observaciones = "";
		@SuppressWarnings("unused")
		Date dateActual = new Date(System.currentTimeMillis());


		CmbUS = CencmbUnidadSumin.read(conn, Lon_n_unidad_suministro);
		// Only a supply unit with state "ABI" and type "SE" is moved to "CUR"; any other unit
		// keeps its state.
		if (CmbUS.getCodEstado().equals("ABI") && CmbUS.getCodTipoUdSumin().equals("SE")) {

		   CenCmbStateChangeSupplyUnit _cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(
								conn,
		                        CmbUS.getNUnidadSumin(),
		                        rq.getLanguage().getLanguageCode(),
		                        rq.getCountry().getCountryCode(),
		                        rq.getUser().getId(),
		                        rq.getUser().getName(),
		                        rq.getProfile().getId(),
		                        resourceBundle,
		                        str_Observaciones,
		                        "");
			_cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
		  }





		Lon_n_bill_creado = new Long (Cfa_facturas_new.getNFacturas());

		// Both history entries use ln_n_fact_version, which the old and new rows share. They
		// differ by state and by version: Lon_cod_version - 1 for "RGU" and Lon_cod_version for
		// "ASO".
		historicalRegister(ln_n_fact_version, rq.getUser().getId(), Lon_cod_version, ln_n_fact_version, conn, dbPool, resourceBundle);



	    // Example: a new system-currency amount of 1200.0 against an old one of 1000.0 gives a
	    // deviation of 200.0. That deviation is recorded as a "CAL"/"RFA" group for the accounting
	    // month.
	    double total_desvio = importe_moneda_sistema - imp_fact2_menor_version;
		CencmbGrupoDesvios cmbNewGrupoDesvios =  new CencmbGrupoDesvios();
		cmbNewGrupoDesvios = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(conn, "CAL", total_desvio, "RFA",  d_openMonth, null, resourceBundle, rq.getUser().getId());
		long ln_grupos_desvios = cmbNewGrupoDesvios.getNGrupoDesvios();
		CenCmbNewBillPrefacToFact.setHcoDesvios(conn, ln_grupos_desvios, resourceBundle, rq.getUser().getId());

		CencmbFacturas Cfa_facturas_is_new = new CencmbFacturas();

		// The inserted row is re-read so the deviation group id is saved on the new version and
		// the caller gets the stored state.
		Cfa_facturas_is_new = CencmbFacturas.read(conn, Lon_n_bill_creado);
		Cfa_facturas_is_new.setNGrupoDesvios(cmbNewGrupoDesvios.getNGrupoDesvios());
		Cfa_facturas_is_new.update(conn);

		CenCmbMonthlyValorationCalculationPrevPay xreturn = new CenCmbMonthlyValorationCalculationPrevPay();

		// Previous payments and the monthly valuation are recalculated only when an accounting
		// month could be set on the new bill.
		if (Cfa_facturas_is_new.getMesContab()!=null){
			callUpdatePrevPay(conn, resourceBundle, rq, Cfa_facturas_is_new);
			xreturn.valorationCalculation(
				Lon_empresa,
				Lon_n_unidad_suministro,
				null,
				conn,
				resourceBundle,
				Cfa_facturas_is_new.getMesContab(),
				rq.getUser().getId());
		}

		return Cfa_facturas_is_new;
	}

    }

    /**
     * Writes the "RGU" and "ASO" history entries with one shared timestamp and message. The
     * message is histNewState with the billErrBills text as its single argument, and a failed save
     * leads to errRegisterHistoric.
     */
    private static void historicalRegister(long lon_n_bill, long lon_n_user, long lon_version, long lon_n_bill_creado, Connection conn, Pool dbPool, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException {

		boolean boo_result = false;
		String Str_codTipoDocumento = "FAC";
		Date Dte_changeDate = new Date((new java.util.Date()).getTime());
	
		Object[] arguments = new Object[1];
	
		arguments[0]= resourceBundle.getString("billErrBills");
		String message = java.text.MessageFormat.format(resourceBundle.getString("histNewState"), arguments);
		
		boo_result = CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, Str_codTipoDocumento, "RGU", Dte_changeDate, message, lon_n_bill, lon_n_user, lon_version - 1);
		boo_result = CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, Str_codTipoDocumento, "ASO", Dte_changeDate, message, lon_n_bill_creado, lon_n_user, lon_version);
	
		if(boo_result != true){
	
		    throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1);
	
		}
    }

	    /**
	     * Builds a request header around the shared connection and looks up a SAP key for the new
	     * bill from the bill scheme code. With no key, nothing is sent. Otherwise the old bill's
	     * movement is annulled and the new one is created under the same key and date, both with
	     * the REG_BILL send type.
	     */
	    private void sendEconomicDataToSAP(Connection _conn, Request _rq, 
	    				Long _lgOldBill, Long _lgNewBill, Date _dtMesContabNew,
	    				ResourceBundle _errorBundle) throws BusinessRuleException, Exception {
		Long lgKeyToSAP = null;
		String strCode = null;
		
		_rq.getUser();
		
		CenRqHeaderData rqHeader = new CenRqHeaderData();
	
		rqHeader.setCountry(_rq.getCountry());
		rqHeader.setLanguage(_rq.getLanguage());
		rqHeader.setProfile(_rq.getProfile());
		rqHeader.setUser(_rq.getUser());
		rqHeader.setErrBundle(_errorBundle);
		rqHeader.setConn(_conn);
		
		strCode = CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle);
		
		lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, _lgNewBill, _dtMesContabNew, rqHeader);
	
		// The old bill's movement is annulled and a new one is created for the new bill
		if (lgKeyToSAP != null) {
			strCode = CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_REG_BILL", _errorBundle);
			CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode, _lgOldBill, lgKeyToSAP, _dtMesContabNew, rqHeader);
			
			strCode = CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_REG_BILL", _errorBundle);
			CenCmbSAPBill_PreBill.createMovementSAP(strCode, _lgNewBill, lgKeyToSAP, _dtMesContabNew, rqHeader);
		}
	    }

        /**
         * Runs only when the bill's supply unit already has previous payments. It builds a request
         * document whose content node holds the unit, the framework concept and the company taken
         * from the stored bill, then passes it to CenCmbUpdatePrevPay on the same connection.
         */
        private static void callUpdatePrevPay(Connection conn, ResourceBundle _errorBundle, Request rq, CencmbFacturas cf_register) throws GcgcCorruptedRegisterException, SQLException, BusinessRuleException, InvalidRequest, InvalidResult {

            CenCmbUpdatePrevPay updatePrevPay = new CenCmbUpdatePrevPay();
            if (CenCmbUpdatePrevPay.existPrevPay(conn, cf_register.getNUnidadSumin())) {

		        Document doc = new DocumentFactoryDOMImpl().createNewDocument(new Session(rq));
		        Node node = DOMHelper.getNodeByKey(doc, "content");

		        DOMHelper.insertNewChildElement(node, "n_unidad_sumin", Long.toString(cf_register.getNUnidadSumin()));
		        DOMHelper.insertNewChildElement(node, "n_conceptos_marco", Long.toString(cf_register.getNConceptosMarco()));
				DOMHelper.insertNewChildElement(node, "cod_empresa", Long.toString(cf_register.getCodEmpresa()));

	            UpdatePrevPayRequestDOMImpl request = new UpdatePrevPayRequestDOMImpl(doc);
				updatePrevPay.updatePrevPay(request, conn, _errorBundle);
            }
        }

	/**
	 * Finds the user's company for module "CMB" and reads its SAPtipoFecCtblRegulFact parameter.
	 * It returns true only when that value equals the global constant that selects the
	 * regularization date, and false for any other value.
	 */
	public static boolean sendSapDateRegul(Connection _conn,
				ResourceBundle _errBundle, long _user) throws
						BusinessRuleException, SQLException {
		boolean lbReturn = false;
		long lCheckValue = 0;
		long lIdCompany = 0;
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = null;
		
		objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_user, "CMB");
		lIdCompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
		
	    lCheckValue = CenCmbParamFuncComb.getParamLongByCompany(_conn, lIdCompany, "SAPtipoFecCtblRegulFact", _errBundle);
	    if (lCheckValue == CenCmbShared.getGlobalCteLong(_conn, "CMB_SAP_FecCtblRegulFact_FecRegul", _errBundle)) {
	    	lbReturn = true;
	    }
		return (lbReturn);
	}
    
}
