/*
 * Registers a price regularization against payment vouchers that have already been posted, all
 * inside one database transaction. The service entry point picks a message bundle for the
 * request's language and country and hands off to the private worker. The worker validates the
 * request and inserts one regularization header plus one detail row per price received. For each
 * selected voucher it then gathers unregularized deliveries in the date range (loose deliveries
 * first, lots otherwise), computes a quantity-weighted reference price and writes it onto the
 * voucher returned by the regularization step. Nothing is committed until every voucher is done,
 * and any exception rolls everything back before being rethrown.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprpagoRegul;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprpagoRegulDet;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.INewRegPrizeComprBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IRegulCompPayBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.NewRegPrizeComprBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.NewRegPrizeComprBillResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbNewRegPrizeComprBill implements Service {

	 Log
	    milog = Log.getInstance();

	/**
	 *
	 * @param request Request
	 * @return Result
	 * @throws BusinessRuleException
	 * @throws Exception
	 * @throws InvalidResult, InvalidRequest, DeviceException
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception,InvalidResult, InvalidRequest, DeviceException {
	    Result rs = new ResultDOMImpl();
	    Method method = request.getMethod();
	    String methodName = null;
	    ResourceBundle resourceBundle = null;
	    // The bundle is chosen from the request's language code and country code, and the same
	    // bundle supplies every localized error message the worker logs or throws.
	    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
	    methodName = method.getMethodName();
	    // The worker builds the whole result; only the request's method is attached here before it
	    // goes back to the caller.
	    rs = newRegPrizeComprBill(request, resourceBundle);
	    rs.setMethod( method );
	    return rs;

	}
	
	/**
    * Description: Nuevo metodo que registra una regularizacion de precios a partir de una factura ya contabilizada
    *              y se actualiza la factura seleccionada con el coste a pagar calculado segun las entregas a facturar en el rango
    *              de fechas indicado
    * */
   private ResultDOMImpl newRegPrizeComprBill(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

   	Long nContratosComb = null;
   	Long nContratos = null;
   	Long nPeticionesComb = null;
   	Long nUnidadSumin = null;
   	Long nConceptosMarco = null;
   	Long nContCombPrecios = null;
   	Long nContCombPreciosMarco = null;
   	long nComprpagoRegul = 0;
   	Date fechaDesde = null;
	Date fechaHasta = null;
	Date fechaAlta = null;
	CencmbComprPago ccsComprPago = null;
	Vector vecComprPagos = null;
	String strWhere = ""; 
	String strSort = null;
	IRegulCompPayBillRequest.QualityList qualityList = null;
	String strCode = "";
	Vector vecEntregas = null;
	CencmbContratos cmbContratosComb = null;
	String datFechaDesde = null;
	String datFechaHasta = null;
	boolean booByLot = false;
	// Collects the connection, user, language, country and error bundle so the loose-delivery
	// price calculation receives them as one object; the lot calculation gets it too, alongside
	// separate arguments.
	CenRqHeaderData st = new CenRqHeaderData();
	//variables para pillar los datos de User, Language, Country
	User user = null;
    Language language = null;
    Country country = null;
    Pool dbPool = null;
    Connection conn = null;
    CencmbComprpagoRegul cmbComprpagoRegul = null;
    CenCmbRegulComPayBill regulComPayBill = null;
    CencmbComprpagoRegulDet comprpagoRegulDet = null;
       
    // The request must be this DOM implementation, since the typed getters used below exist only
    // on it; any other request type fails on this cast before any database work.
    NewRegPrizeComprBillRequestDOMImpl rq = (NewRegPrizeComprBillRequestDOMImpl)request;
    NewRegPrizeComprBillResultDOMImpl rs = new NewRegPrizeComprBillResultDOMImpl();

    // Validamos Campos obligatorios.
    try {
        // Both kinds of validation failure become a plain Exception carrying the localized
        // message, and this happens before a connection is taken from the pool.
        rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
        milog.error(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
        throw new Exception(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
    } catch (InvalidValueFormatException e) {
        milog.error(errorBundle.getString("InvalidRequestXMLFormat"));
        throw new Exception(errorBundle.getString("InvalidRequestXMLFormat"));
    }

    try {
    	
    	milog.trace("Entro en Metodo NewRegPrizeComprBill");
    	
    	dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom",this.getClass().getName());
        // Auto-commit is off, so the header, the detail rows and every voucher update become
        // visible together at the commit, or are all undone by the rollback in the catch block.
        conn.setAutoCommit(false);
                
        //se recogen los datos de User, Language, Country para el STHeaderData
        st.setConn(conn);
        user = rq.getUser();
        st.setUser(user);
        language = rq.getLanguage();
        st.setLanguage(language);
        country = rq.getCountry();
        st.setCountry(country);
        st.setErrBundle(errorBundle);
        
        
        nContratosComb = rq.getNContratosComb();
        nContratos = rq.getNContratos();
        nUnidadSumin = rq.getNUnidadSumin();
        nConceptosMarco = rq.getNConceptosMarco();
        nPeticionesComb = rq.getNPeticionesComb();
        
        fechaDesde = rq.getFechaDesde();
        fechaHasta = rq.getFechaHasta();
        fechaAlta = rq.getFechaAlta();
        
        //se pasan las fechas pasadas al metodo a string para usarlo en el
        //where del metodo CencmbEntregas.search(...)
        datFechaDesde = CenCmbDate.getDateString(fechaDesde);
        // The dates are turned into strings because they are spliced into
        // TO_DATE(...,'YYYY-MM-DD') literals in the delivery searches, so the string form must
        // match that mask.
        datFechaHasta = CenCmbDate.getDateString(fechaHasta);

        /*Se da de alta un registro en la tabla CENCMB_COMPRPAGO_REGUL con los datos de la 
         * peticion*/
        cmbComprpagoRegul = new CencmbComprpagoRegul();
        // newId assigns the header key through the connection; that key, read back next, links
        // each detail row and is passed to both price calculations and to the agreement
        // regularization.
        cmbComprpagoRegul.newId(conn);
        nComprpagoRegul = cmbComprpagoRegul.getNComprpagoRegul();
        // The petition is optional; when it is absent the header leaves it unset and neither
        // delivery search is narrowed by petition.
        if (nPeticionesComb != null){
        	cmbComprpagoRegul.setNPeticionesComb(nPeticionesComb);
        }
        strCode = getNewCode(dbPool);
        cmbComprpagoRegul.setCodRegulPrecios(strCode);
        // getTime is called on all three request dates, so each must be present at this point.
        cmbComprpagoRegul.setFecDesde(new java.sql.Date(fechaDesde.getTime()));
        cmbComprpagoRegul.setFecHasta(new java.sql.Date(fechaHasta.getTime()));
        cmbComprpagoRegul.setFecAlta(new java.sql.Date(fechaAlta.getTime()));
        cmbComprpagoRegul.setNUnidadSumin(nUnidadSumin);
        cmbComprpagoRegul.setNConceptosMarco(nConceptosMarco);
        cmbComprpagoRegul.setNUsuario(rq.getUser().getId());
        cmbComprpagoRegul.setFecHorActExtended(new java.sql.Date(
                (new java.util.Date()).getTime()));
        cmbComprpagoRegul.insert(conn);
        
        
        /*Se da de alta un registro en la tabla cencmb_comprpago_regul_det por cada precio
         * recibido que depende de cada tipo de producto*/
        int elementCount = rq.getListPrizes().getPrizeCount();
        for (int i = 0; i < elementCount; i++) {
            INewRegPrizeComprBillRequest.ListPrizes.Prize stePrize = rq.getListPrizes().getPrize(i);
            if (stePrize == null) {
                milog.error(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
                throw new Exception(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
            }
            comprpagoRegulDet = new CencmbComprpagoRegulDet();
            comprpagoRegulDet.newId(conn);
            comprpagoRegulDet.setNComprpagoRegul(nComprpagoRegul);
            // longValue drops any fractional part, so a regularized price of 12.75 is stored as
            // 12.
            comprpagoRegulDet.setValorPrecioReg(stePrize.getPrecioRegularizado().longValue());
            nContCombPrecios = stePrize.getNContCombPrecios();
            nContCombPreciosMarco = stePrize.getNContCombPreciosMarco();
            // el precio se asocia al contrato o, si no viene, al contrato marco
            if (nContCombPrecios != null) {
                comprpagoRegulDet.setNContCombPrecios(nContCombPrecios);
            } else if (nContCombPreciosMarco != null) {
                comprpagoRegulDet.setNContCombPreciosMarco(nContCombPreciosMarco);
            }
            comprpagoRegulDet.setNUsuario(rq.getUser().getId());
            comprpagoRegulDet.setFecHorActExtended(new java.sql.Date(
                    (new java.util.Date()).getTime()));
            comprpagoRegulDet.insert(conn);
        }

        // se recogen los comprobantes de pago seleccionados en la peticion
        elementCount = rq.getListComprPago().getComprPagoCount();
        long[] arrComprPagos = new long[elementCount];
        for (int i = 0; i < elementCount; i++) {
            INewRegPrizeComprBillRequest.ListComprPago.ComprPago steComprPago = rq.getListComprPago().getComprPago(i);
            if (steComprPago == null) {
                milog.error(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
                throw new Exception(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
            }
            // Each voucher is read once up front so its key can be stored; the pricing loop
            // re-reads it by that key.
            ccsComprPago = CencmbComprPago.read(conn, steComprPago.getNComprPago());
            arrComprPagos[i] = ccsComprPago.getNComprPago();
        }

        double precioRefer = 0.0;
        double sumRefxQuantity = 0.0;
        double sumQuantity = 0.0;
        Vector vResultRef = null;
        for (int i = 0; i < elementCount; i++) {
            // Every accumulator and the lot flag are reset per voucher, so a voucher with no
            // deliveries and no lots ends with zero sums instead of the previous voucher's values.
            precioRefer = 0.0;
            sumRefxQuantity = 0.0;
            sumQuantity = 0.0;
            vResultRef = null;
            booByLot = false;
            // Re-reading each voucher means the version number and optimistic-lock value handed on
            // below come from the row as currently read on this connection.
            ccsComprPago = CencmbComprPago.read(conn, arrComprPagos[i]);
            cmbContratosComb = CencmbContratos.read(conn, nContratos);

            // primero se buscan entregas sueltas no regularizadas del periodo
            strWhere = "(FECHA_FACTURACION between TO_DATE('" + datFechaDesde
                    + "','YYYY-MM-DD') AND TO_DATE('" + datFechaHasta + "','YYYY-MM-DD'))"
                    + " AND FEC_REGUL is Null AND N_ENTREGAS_LOTE is Null"
                    + " AND N_COMPR_PAGO=" + ccsComprPago.getNComprVersion();
            // The searches match N_COMPR_PAGO against the voucher's version number, not against
            // its own key.
            if (nPeticionesComb != null) {
                strWhere = strWhere + " AND N_PETICIONES_COMB=" + nPeticionesComb;
            }
            vecEntregas = CencmbEntregas.search(conn, strWhere, null);
            if (vecEntregas.size() > 0) {
                vResultRef = CenCmbCalculatePriceBill.getPenaltiespriceDelivery(vecEntregas,
                        nContratosComb.longValue(), cmbContratosComb.getCodTipoContrato(), true, nComprpagoRegul,
                        st, new java.sql.Date(fechaDesde.getTime()), new java.sql.Date(fechaHasta.getTime()));
                // As used here, the calculation returns the sum of reference price times quantity
                // at index 0 and the total quantity at index 1.
                sumRefxQuantity = (Double) vResultRef.get(0);
                sumQuantity = (Double) vResultRef.get(1);
            } else {
                // si no hay entregas sueltas se trabaja por lotes
                booByLot = true;
                // The subquery collects the ids of lots having at least one unregularized delivery
                // in the range on this voucher; its closing parenthesis is appended only after the
                // optional petition filter.
                strWhere = "N_ENTREGAS_LOTE IN (SELECT DISTINCT N_ENTREGAS_LOTE FROM CENCMB_ENTREGAS WHERE(FECHA_FACTURACION between TO_DATE('"
                        + datFechaDesde + "','YYYY-MM-DD') AND TO_DATE('" + datFechaHasta
                        + "','YYYY-MM-DD'))" + " AND FEC_REGUL is Null"
                        + " AND N_COMPR_PAGO=" + ccsComprPago.getNComprVersion();
                if (nPeticionesComb != null) {
                    strWhere = strWhere + " AND N_PETICIONES_COMB=" + nPeticionesComb;
                }
                strWhere = strWhere + ")";
                vecEntregas = CencmbEntregasLotes.search(conn, strWhere, null);
                if (vecEntregas.size() > 0) {
                    vResultRef = CenCmbCalculatePriceBill.getPenaltiespriceLot(vecEntregas,
                            nContratosComb.longValue(), cmbContratosComb.getCodTipoContrato(), true,
                            nComprpagoRegul, new java.sql.Date(fechaDesde.getTime()),
                            new java.sql.Date(fechaHasta.getTime()), rq.getUser().getId(), errorBundle, conn, st);
                    sumRefxQuantity = (Double) vResultRef.get(0);
                    sumQuantity = (Double) vResultRef.get(1);
                }
            }

            CencmbComprPago cmbComprPago = null;
            // precio de referencia medio ponderado por cantidad
            if (sumQuantity == 0.0) {
                precioRefer = 0.0;
            } else {
                precioRefer = sumRefxQuantity / sumQuantity;
            }
            java.sql.Date datToday = new java.sql.Date((new java.util.Date()).getTime());
            regulComPayBill = new CenCmbRegulComPayBill();
            // The agreement regularization returns the voucher record that receives the reference
            // price, identified by the version number and checked against the lock value read
            // above.
            cmbComprPago = regulComPayBill.regulPaymentAgreement(dbPool, conn, qualityList, nComprpagoRegul,
                    booByLot, true, ccsComprPago.getNComprVersion(), nContratosComb.longValue(),
                    new java.sql.Date(fechaAlta.getTime()), ccsComprPago.getOptimistLock(), rq, datToday,
                    errorBundle);
            // Rounding to three decimals is applied only when the voucher's agreement is computed
            // by formula; otherwise the unrounded mean is stored.
            boolean calculateWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn, cmbComprPago);
            if (calculateWithFormula) {
                precioRefer = CenCmbCommonAgreement.redondearPrecio(precioRefer, 3);
            }
            cmbComprPago.setPrecioRefer(precioRefer);
            // The update goes through the shared connection and stays uncommitted until every
            // voucher has been processed.
            cmbComprPago.update(conn);
        }

        conn.commit();
        milog.trace("comit");
        // The new header key is placed in the result only after the commit has succeeded.
        rs.setNComprpagoRegul(nComprpagoRegul);
        }
    catch (Exception e) {
    	
    	milog.error(e.toString());
        e.printStackTrace();        
        // A failed rollback is only logged, so the exception that caused it is still the one
        // rethrown.
        try{
            conn.rollback();
            milog.trace("rollback");           
        }catch (Exception ex) { milog.error(ex.toString()); }
        throw e;
        
    }
    finally {
        // The connection goes back to the pool under the same name and owner used when it was
        // taken, whether the work committed or rolled back.
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn); 
        conn = null;
    }    
	milog.trace("Salgo de Metodo NewRegPrizeComprBill");
    return rs;

   }
   
   	/**Description: Method used to generate a new code for the price regularization,
   	 * zero-padded from the REG_PRIZE_COMPR_BILL_CODE sequence
   	 * @param myPool
   	 * @return String
   	 * @throws Exception*/
   	private static String getNewCode(Pool myPool) throws Exception{
   		
   		String strResul = new String(); 
   		StringBuffer stbNewCode = new StringBuffer();
   		// Twelve zeros pad the sequence value on the left, so 57 becomes "000000000057"; a value
   		// longer than twelve digits is printed in full.
   		DecimalFormat dcfFormatter = new DecimalFormat("000000000000");
   		// The code is drawn from the pool rather than the transaction's connection.
   		long lonNewSequence = myPool.getSequence("REG_PRIZE_COMPR_BILL_CODE");
   		stbNewCode.append(dcfFormatter.format(lonNewSequence));
   		strResul = stbNewCode.toString();
	
   		return strResul;
	
   	}

}
