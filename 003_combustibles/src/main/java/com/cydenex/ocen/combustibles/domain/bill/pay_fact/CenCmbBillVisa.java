/*
 * Handles a visa request for either a bill ("FAC") or a payment voucher ("CPA"). In both cases it
 * stamps the request's optimistic lock on the document, inserts a visa record, and, once the
 * document is final, writes a "VIS" history entry and moves every row of that version to state
 * "VIS". A document is final when the requested state is "VIS" or this visa is the last one
 * required. For bills the final step also checks the supply's payment prevision, may send
 * conformity, may visa parent bills, and recomputes the prevision's real costs. execute owns the
 * pooled connection: both branches turn auto-commit off, execute commits only if the branch
 * returns normally, and the rollback in finally undoes everything after any exception.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbCalculateMonValuationNewPvPg;
import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbAvcVisaMultiBill;
import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbSendConformityProcess;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConcMonth;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.VisarBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.VisarBillResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * Service that visa invoices or payments in the
 * billing cycle.</p>
 */

public class CenCmbBillVisa  implements Service {

    /**
     * Bundle key for the message reported when the request or result XML cannot be handled
     * (InvalidRequest or InvalidResult).
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Initial capacity of the WHERE-clause buffers built in updateRealCostsPrevPay.
     */
    private static final int _SIZE = 100;

    
     /**
      * Entry point of the service: opens the connection, picks the branch by type mode, commits,
      * and converts every checked failure into a BusinessRuleException with a localized message. A
      * BusinessRuleException thrown by a branch keeps its own message.
      */
     @SuppressWarnings("unused")
	public Result execute(Request request)
             throws BusinessRuleException,
                    GcqsQuerySystemException,
                    GcgcCorruptedRegisterException,
                    SQLException,
                    InvalidRequest,
                    MissingResourceException,
                    InvalidResult,
                    MissingMandatoryFieldException,
                    InvalidValueFormatException
     {

        Log log = Log.getInstance();
        log.trace("INIT billVisa");
        ResourceBundle resourceBundle = null;
        Result rs = null;
        Pool dbPool = null;
        Connection conn = null;

        try {
           rs = new ResultDOMImpl();
           dbPool = Pool.getInstance();
           // Borrowed under this class name; the finally block returns it under the same pool name
           // and class name.
           conn = dbPool.getConnection("dbcencom", this.getClass().getName());
           Language language = request.getLanguage();
           Country country = request.getCountry();
           String method = request.getMethod().getMethodName();
           String methodName = null;
           // Messages are localized by the request's language and country, and every later lookup
           // goes through this bundle.
           resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

           // The request must be a VisarBillRequestDOMImpl; both branches cast it again.
           VisarBillRequestDOMImpl rq = (VisarBillRequestDOMImpl) request;
           String strTypeMode = rq.getBill().getTypeMode();
           // A type mode other than "FAC" or "CPA" runs no branch, so the empty ResultDOMImpl
           // created above is committed and returned.
           if (strTypeMode.equals("FAC")){
               rs =this.billVisaFact(request, resourceBundle, conn);
           }else if (strTypeMode.equals("CPA")){
               rs =this.billVisaCompr(request, resourceBundle, conn);
           }
               // Reached only when the branch returned normally; any exception skips the commit
               // and leaves the work for the rollback in finally.
               conn.commit();
        } catch (InvalidResult ex) {
            ex.printStackTrace();
            // Request and result format errors produce the same localized message.
            throw new BusinessRuleException(CenCmbError.getString(resourceBundle, _INVALID_XML_FORMAT), 1L);
        } catch (InvalidRequest ex) {
            ex.printStackTrace();
            throw new BusinessRuleException(CenCmbError.getString(resourceBundle, _INVALID_XML_FORMAT), 1L);
        } catch (SQLException e) {
            e.printStackTrace();
            String KEY = "ErrorWhileOperatingDatabase";
            // The database message is inserted into the localized "ErrorWhileOperatingDatabase"
            // text.
            String MESSAGE = String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"), e.getMessage());
            throw new BusinessRuleException(MESSAGE, 1L);
        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            String KEY = "CorruptedRegister";
            String MESSAGE = resourceBundle.getString("CorruptedRegister");
            throw new BusinessRuleException(MESSAGE, 1L);
        } catch (BusinessRuleException e) {
            // Rethrown as-is so the generic catch below does not replace the branch's specific
            // message with "ServerInternalError".
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessRuleException(resourceBundle.getString("ServerInternalError"), 1L);
        } finally {
            // After a successful commit nothing is pending, so this rollback matters only when an
            // exception skipped the commit. Its own errors are swallowed so the connection is
            // still returned to the pool.
            try {
                log.trace("Rollback");
                conn.rollback();
            }catch (Exception ex) {}

            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        log.trace("END billVisa");
        return rs;
    }


/**
 * Visas one bill version. It stamps the optimistic lock, inserts a CencmbFactVisados row, and, if
 * this is the final visa, validates the payment prevision, records history, marks each row of the
 * version "VIS", handles conformity and parent bills, and updates real costs. Any
 * BusinessRuleException it throws makes execute roll all of this back.
 */
public ResultDOMImpl billVisaFact (Request request,
                                                 ResourceBundle resourceBundle,
                                                 Connection conn)
                                                   throws InvalidResult,
                                                         MissingResourceException,
                                                         BusinessRuleException,
                                                         InvalidRequest,
                                                         SQLException,
                                                         GcgcCorruptedRegisterException

{
   // Set when conformity sending fails for any row; the loop still finishes and the error is
   // thrown only after the real-cost update, so the rollback in execute discards that work too.
   boolean sendConformityError = false;
   long optimistLock = 0;
   Long nBill = null;
   Long nBillBersion = null;
   Long empresa = null;
   Long nVisado = null;
   Long mVisado = null;
   Long lonUv = null;
   String sort = new String("");
   VisarBillResultDOMImpl rs = new VisarBillResultDOMImpl();
   VisarBillRequestDOMImpl rq = (VisarBillRequestDOMImpl) request;
   try {
     // Check Mandatory and coerent fields .
     rq.validateMandatoryFields();
     conn.setAutoCommit(false);
     nBillBersion = rq.getBill().getNBillVersion();
     empresa = rq.getBillEmpresa().getCodEmpresa();
     nVisado = rq.getBillUser().getNVisado();
     mVisado = rq.getBillUser().getMVisado();
     lonUv = rq.getBillUser().getUv();
     java.util.Date dteFecha = rq.getBillData().getFecha();
     String typeMode = rq.getBill().getTypeMode();
     String observaciones = rq.getBillObservations().getObservaciones();
     String estado = rq.getBillData().getEstado();
     long nUnidadSumin = 0;
     // ----------------------------------------
     // - Update the optimistic lock of the bill
     // ----------------------------------------
     optimistLock = rq.getBill().getOtimistLock();
     String where = "n_fact_version = " + nBillBersion.longValue() + "";
     // Rows come back newest COD_VERSION first, so index 0 supplies the supply unit and the bill
     // id used later. With no rows both stay 0 and the lock update is skipped.
     java.util.List vBill = CencmbFacturas.search(conn, where, "COD_VERSION DESC");
     long lIdFactura = 0;
     if(vBill.size() > 0){
       CencmbFacturas cmbFacturas = (CencmbFacturas)vBill.get(0);
       // Writes the lock value sent by the client onto the latest row so the update goes through
       // the persistence layer's optimistic-lock handling.
       cmbFacturas.setOptimistLock(optimistLock);
       cmbFacturas.update(conn);
       nUnidadSumin = cmbFacturas.getNUnidadSumin();
       lIdFactura = cmbFacturas.getNFacturas();
     }
     // ----------------------------------------------
     // - Create a visa registry.
     // ----------------------------------------------
     CencmbFactVisados cfaFactVisados = null;
     CencmbFacturas cfaFacturas=null;
     cfaFactVisados = new CencmbFactVisados();
     // newId fills in the generated key, which is read back, kept in nBill, and set again below.
     cfaFactVisados.newId(conn);
     nBill = new Long(cfaFactVisados.getNFactVisados());
     java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
     cfaFactVisados.setNFactVisados(nBill);
     cfaFactVisados.setNFactVersion(nBillBersion);
     cfaFactVisados.setNUsuarioVis(rq.getUser().getId());
     cfaFactVisados.setNVisado(nVisado);
     cfaFactVisados.setNUsuario(rq.getUser().getId());
     cfaFactVisados.setFecHorAct(datActualTime);
     // The request's date must be present here; it becomes the visa date, while FecHorAct receives
     // the current time.
     cfaFactVisados.setFecha(new java.sql.Date(dteFecha.getTime()));
     cfaFactVisados.setObservaciones(observaciones);
     cfaFactVisados.insert(conn);
     if(mVisado.longValue() == 0L)
     {
     }

     // Final visa when the requested state is "VIS" or when this visa completes the count.
     // Example: mVisado 2 and lonUv 3 gives 2+1 == 3, so the bill is fully visaed. Otherwise only
     // the visa record above is stored. If estado is "VIS", the || means mVisado and lonUv are not
     // read.
     if (estado.equals("VIS") || ((mVisado.longValue() + 1L) == lonUv.longValue())) {

        // Checked in this order: supply unit 0 skips the check, and exactly one delivery frame
        // skips it too. Only when both pass does existPrevPay run, which also sets the result's
        // update-prevision flag. The throw happens when no payment prevision exists.
        if (nUnidadSumin != 0 &&  this.hasTransits(conn, nUnidadSumin) && !this.existPrevPay(conn, nUnidadSumin, rs, resourceBundle))
        {
          throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "supplyErrNoAssociated", "billErrPrevition"), 1L);
        }

        this.historicalRegisterVis(typeMode, nBillBersion.longValue(), rq.getUser().getId(), conn, resourceBundle);

        // Defaults to company 1 when the request carries none, for the multi-bill parameter lookup
        // only.
        long lonCodEmpresa = 1;
        if(empresa!=null){
            lonCodEmpresa=empresa.longValue();
        }

        // "S" makes each visaed row also visa its parent bill inside the loop below.
        String FMC_CLASSIC = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCodEmpresa,
            "useClassicMultiCptBills", resourceBundle);

       where = "n_fact_version = " + nBillBersion.longValue() + "";
       java.util.List vecBill =  new java.util.Vector();
       // Re-reads every row of the version, unsorted; the last element becomes the bill passed to
       // the real-cost update.
       vecBill = CencmbFacturas.search(conn, where, sort);

       if(vecBill.size() > 0){
         CencmbPrevisPago cencmbPrevisPago=null;
         String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin;
         java.util.Vector vPrevisPago = CencmbPrevisPago.search(conn, strWhere,"");
         if(vPrevisPago.size()>0){
           // Only the first prevision found for the supply is considered.
           cencmbPrevisPago = (CencmbPrevisPago)vPrevisPago.get(0);
         }
         String strMonthlyRevision=CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_MONTHLY",resourceBundle);
         String strTipoEnviosSistEcon=CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON",resourceBundle);
         String strWithoutRevision=CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_WITHOUT_REVISION",resourceBundle);
         String strTipoEnviosSistEcond=CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON_DETAIL",resourceBundle);
         boolean booCheckPrevpago=false;
         String generatePrebills=CenCmbParamFuncComb.getParamStringByCompany(conn,empresa,"generatePrebillsForMonthlyCost",resourceBundle);
         if(cencmbPrevisPago!=null){
           // true when the prevision uses monthly revision and prebills are not generated ("N"),
           // or when it is without revision and the two send-type constants differ. This equality
           // test is case-sensitive, unlike the lowercased one in existPrevPay.
           booCheckPrevpago=( (strMonthlyRevision.equals(cencmbPrevisPago.getCodTipoRevision())&&("N".equals(generatePrebills))) || (strWithoutRevision.equals(cencmbPrevisPago.getCodTipoRevision()) && !( strTipoEnviosSistEcon.equals(strTipoEnviosSistEcond) )));
         }
         // Every row of the version is set to "VIS"; the prevision flag is only ever set true
         // here, never cleared.
         for(int i = 0; i < vecBill.size(); i++){
           cfaFacturas  = (CencmbFacturas)vecBill.get(i);
           cfaFacturas.setCodEstado("VIS");
           if(booCheckPrevpago){
             cfaFacturas.setPrevPago(true);
           }
           // Conformity is sent only when the flag is present and 0. Success stores 1 so it is not
           // sent again; failure only raises sendConformityError.
           if(!cfaFacturas.isNullEnvioConformidad()&&cfaFacturas.getEnvioConformidad()==0L){
             long strProfileId = 0;
             String strUserName = null;
             long strUserId = 0;
             CenRqHeaderData strHeader = null;
             strUserId = request.getUser().getId();
             String strSessionId = null;
             String strSessionAuthorityId = null;
             Country cCountry = request.getCountry();
             Language lLanguage = request.getLanguage();
             strUserName = request.getUser().getName();
             strProfileId = request.getProfile().getId();
             strSessionId  = request.getSessionId();
             strSessionAuthorityId = request.getSessionAuthorityId();
             // Built from the same request and connection, so the conformity process runs inside
             // this transaction.
             strHeader = new CenRqHeaderData(request, conn);
             CenCmbSendConformityProcess cmbSendConformityProcess = null;

             cmbSendConformityProcess = new CenCmbSendConformityProcess(conn,
                                                                        isf.util.log.Log.getInstance(),
                                                                        strProfileId,
                                                                        strUserName,
                                                                        strUserId,
                                                                        cCountry,
                                                                        lLanguage,
                                                                        strSessionId,
                                                                        strSessionAuthorityId,
                                                                        strHeader,
                                                                        resourceBundle);

             // Every row passes the same bill id, the one taken from the newest version row found
             // at the start.
             if(cmbSendConformityProcess.sendingProcess(cmbSendConformityProcess, lIdFactura)){
                 cfaFacturas.setEnvioConformidad(1L);
             }else{
                 sendConformityError = true;
             }
           }
           // Persists in one update the "VIS" state, the prevision mark, and any conformity
           // change.
           cfaFacturas.update(conn);

           if (FMC_CLASSIC.equals("S")){
                // The state-change text comes from the bundle key "changeStateAutomatic".
                CenCmbAvcVisaMultiBill.visaParentBill(conn,request,resourceBundle,resourceBundle.getString("changeStateAutomatic"), cfaFacturas);
           }
         } //for

            // Update the real costs of the payment prevision once, with the last bill.
            CenRqHeaderData rqHeader = new CenRqHeaderData(rq,conn);
            // The static method reads both the connection and the bundle from this header.
            rqHeader.setErrBundle(resourceBundle);
            // cfaFacturas is the last row of the loop and is non-null here because vecBill was not
            // empty.
            this.updateRealCostsPrevPay(cfaFacturas,rqHeader);

         if (sendConformityError){
            String KEY = "ErrorSendConformityProcess";
            // Thrown after every row was updated; execute then skips the commit and its rollback
            // undoes all of these changes.
            throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorSendConformityProcess"), 1L);
         }

       } //if
     }// If change update
   } catch (MissingMandatoryFieldException e) {
     isf.util.log.Log.getInstance().error(e.toString());
     // Validation failures become localized business errors.
     throw new BusinessRuleException(resourceBundle.getString("MissingMandatoryFieldInRequestXML"), 1L);
   } catch (InvalidValueFormatException e) {
     isf.util.log.Log.getInstance().error(e.toString());
     throw new BusinessRuleException(resourceBundle.getString("InvalidRequestXMLFormat"), 1L);
   } catch (GcqsQuerySystemException qse) {
     isf.util.log.Log.getInstance().error(qse.getMessage());
     // Query-system failures are converted by CenCmbExceptions into a business error carrying a
     // bundle message.
     throw CenCmbExceptions.getBusinessRuleException(qse, resourceBundle);
   }
   return rs;
 }

   /**
    * Payment-voucher counterpart of billVisaFact. It applies the same lock stamp, visa record,
    * final-visa test and "VIS" history, but runs no prevision, conformity, parent-bill or
    * real-cost steps. It returns an empty ModifyBillOutPutResultDOMImpl.
    */
   private ResultDOMImpl billVisaCompr (Request request,
                                                       ResourceBundle resourceBundle,
                                                       Connection conn)
                                                         throws InvalidResult,
                                                         InvalidRequest,
                                                         BusinessRuleException,
                                                         GcgcCorruptedRegisterException,
                                                               SQLException


   {
     Long nBill = null;
     Long nBillVersion = null;
     Long nVisado = null;
     Long mVisado = null;
     Long lonUv = null;
     String strSort = new String("");
     ModifyBillOutPutResultDOMImpl rs = new ModifyBillOutPutResultDOMImpl();
     VisarBillRequestDOMImpl rq = (VisarBillRequestDOMImpl) request;

     try {
       // Check Mandatory and coerent fields.
       rq.validateMandatoryFields();
     } catch (MissingMandatoryFieldException e) {
       isf.util.log.Log.getInstance().error(e.toString());
       throw new BusinessRuleException(resourceBundle.getString("MissingMandatoryFieldInRequestXML"), 1L);
     }catch (InvalidValueFormatException e) {
       isf.util.log.Log.getInstance().error(e.toString());
       throw new BusinessRuleException(resourceBundle.getString("InvalidRequestXMLFormat"), 1L);
     }
     conn.setAutoCommit(false);
     nBillVersion = rq.getBill().getNBillVersion();

     nVisado = rq.getBillUser().getNVisado();
     mVisado = rq.getBillUser().getMVisado();
     lonUv = rq.getBillUser().getUv();
     java.util.Date dteFecha = rq.getBillData().getFecha();
     String strTypeMode = rq.getBill().getTypeMode();
     String strObservaciones = rq.getBillObservations().getObservaciones();
     String strEstado = rq.getBillData().getEstado();
     // ----------------------------------------
     // - Update the optimistic lock of the payment
     // ----------------------------------------
     long lonOptimistLock = rq.getBill().getOtimistLock();
     String strWhere = "n_compr_version = " + nBillVersion.longValue() + "";
     // Unlike the bill branch, no sort order is given, so index 0 is whatever row the search
     // returns first.
     java.util.List vBill = CencmbComprPago.search(conn, strWhere, "");
     if (vBill.size() > 0) {
       CencmbComprPago cmbComprPago=(CencmbComprPago)vBill.get(0);
       cmbComprPago.setOptimistLock(lonOptimistLock);
       cmbComprPago.update(conn);
     }

     // ----------------------------------------------
     // - Create a visa registry
     // ----------------------------------------------
     CencmbComprVisados cfaComprVisados = null;
     CencmbComprPago cfaComprPago=null;
     cfaComprVisados = new CencmbComprVisados();
     // The generated key is read back and set again, as in the bill branch.
     cfaComprVisados.newId(conn);
     nBill = new Long(cfaComprVisados.getNComprVisados());
     java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
     cfaComprVisados.setNComprVisados(nBill);
     cfaComprVisados.setNComprVersion(nBillVersion);
     cfaComprVisados.setNUsuarioVis(rq.getUser().getId());
     cfaComprVisados.setNVisado(nVisado);
     cfaComprVisados.setNUsuario(rq.getUser().getId());
     cfaComprVisados.setFecHorAct(datActualTime);
     cfaComprVisados.setFecha(new java.sql.Date(dteFecha.getTime()));
     cfaComprVisados.setObservaciones(strObservaciones);
     cfaComprVisados.insert(conn);

     if (mVisado.longValue() == 0L) {
     }
     // Same final-visa rule as for bills: requested state "VIS", or mVisado + 1 equal to lonUv.
     if (strEstado.equals("VIS") || ( mVisado.longValue() + 1L ) == lonUv.longValue() ) {

       this.historicalRegisterVis(strTypeMode, nBillVersion.longValue(), rq.getUser().getId(), conn, resourceBundle);

       strWhere = "n_compr_version = " + nBillVersion.longValue() + "";
       java.util.List vecBill = new java.util.Vector();
       vecBill = CencmbComprPago.search(conn, strWhere, strSort);
       if (vecBill.size() > 0) {
         // Each payment row of this version is moved to "VIS" and updated one by one.
         for (int i = 0; i < vecBill.size(); i++) {
           cfaComprPago=(CencmbComprPago) vecBill.get(i);
           cfaComprPago.setCodEstado("VIS");
           cfaComprPago.update(conn);
        }
      }
    }
    return rs;
    }


    /**
     * Do the historical register when regulate the bill.
     * @param typeMode Document type mode ("FAC" or "CPA").<br>
     * @param nBillVersion Bill version identifier.<br>
     * @param nuser User identifier.<br>
     * @param conn Connection the database.<br>
     * @param dbPool Pool the Db. <br>
     * @param resourceBundle Properties's object <br>
     * @throws SQLException When any errors of Db.<br>
     * @throws MissingResourceException I can't load resource bundle.<b>
     * @throws BusinessRuleException General error.<br>
     */
    private void historicalRegisterReg (String typeMode,
                                        long nBillVersion,
                                        long nuser,
                                        Connection conn,
                                        Pool dbPool,
                                        ResourceBundle resourceBundle)
                                            throws SQLException,
                                                   MissingResourceException,
                                                   BusinessRuleException
    {

        boolean booResult = false;
        String strCodTipoDocumento = "";
        String strState = "";
        java.sql.Date dteChangeDate = new java.sql.Date((new java.util.Date()).getTime());

        // if is bill, "FAC"
        if(typeMode.equals("FAC")){
            strCodTipoDocumento = "FAC";
            strState = "REG";
            booResult = CenCmbSaveHistoric.saveHistoric(  conn,
                                                          strCodTipoDocumento,
                                                          strState,
                                                          dteChangeDate,
                                                          " ",
                                                          nBillVersion,
                                                          nuser);
        }else if(typeMode.equals("CPA")){ // if is pay, "CPA"
            strCodTipoDocumento = "CPA";
            strState = "GEN";
            booResult = CenCmbSaveHistoric.saveHistoric(  conn,
                                                          strCodTipoDocumento,
                                                          strState,
                                                          dteChangeDate,
                                                          " ",
                                                          nBillVersion,
                                                          nuser);
        }
        // A failed save, or a type mode other than "FAC"/"CPA" (booResult stays false), aborts
        // with "errRegisterHistoric".
        if (!booResult){
            throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1L);
        }
    }


    /**
     * Do the historical register when visar the bill.
     * @param typeMode Document type mode ("FAC" or "CPA").<br>
     * @param nBillVersion Bill version identifier.<br>
     * @param nuser User identifier.<br>
     * @param conn Connection the database.<br>
     * @param resourceBundle Properties's object <br>
     * @throws SQLException When any errors of Db.<br>
     * @throws MissingResourceException I can't load resource bundle.<b>
     * @throws BusinessRuleException General error.<br>
     */
    private void historicalRegisterVis (String typeMode,
                                        long nBillVersion,
                                        long nuser,
                                        Connection conn,
                                        ResourceBundle resourceBundle)
                                            throws SQLException,
                                                   MissingResourceException,
                                                   BusinessRuleException
    {

        boolean booResult = false;
        String strCodTipoDocumento = "";
        String strState = "";
        java.sql.Date dteChangeDate = new java.sql.Date((new java.util.Date()).getTime());

        // if is bill, "FAC"
        if(typeMode.equals("FAC")){
            strCodTipoDocumento = "FAC";
            strState = "VIS";
            booResult = CenCmbSaveHistoric.saveHistoricWithVersion(  conn,
                                                          strCodTipoDocumento,
                                                          strState,
                                                          dteChangeDate,
                                                          " ",
                                                          " ",
                                                          nBillVersion,
                                                          nuser,
                                                          1L);
        }else if(typeMode.equals("CPA")){ // if is pay, "CPA"
            strCodTipoDocumento = "CPA";
            strState = "VIS";
            booResult = CenCmbSaveHistoric.saveHistoricWithVersion(  conn,
                                                          strCodTipoDocumento,
                                                          strState,
                                                          dteChangeDate,
                                                          " ",
                                                          " ",
                                                          nBillVersion,
                                                          nuser,
                                                          1L);
        }
        // An unknown type mode leaves booResult false, so it fails like a failed save.
        if (!booResult){
            throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1L);
        }
    }

    /**
    * This function verify if the supply has a number of logistic points
    * other than one. I.e. connection point of the supply whit the distribution net.
    * @param conn This is the connection of database.
    * @param nUnidadSumin This is the supply identifier.
    * @throws BusinessRuleException If exists any error.
    * @throws SQLException If exists any struct error.
    * @return false if the supply has exactly 1 logistic point, otherwise true.
    */
    public static boolean hasTransits (Connection conn, long nUnidadSumin)
        throws BusinessRuleException,
        SQLException
    {
        // The supply id is concatenated into the filter as a number.
        String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
        java.util.Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere,"");
        // Only an exact count of one returns false. Example: 0 frames returns true, 1 returns
        // false, 3 returns true.
        if (vMarcosEntrega.size() == 1){
            return false;
        }
        return true;
    }


    /**
     * This function checks if a payment prevision exists for the supply and
     * flags in the result whether the prevision must be updated.
     * @param conn The connection of database.<br>
     * @param nUnidadSumin The supplyUnit identifier.<br>
     * @param rs The result.<br>
     * @param rsBundle Properties's object.<br>
     * @throws SQLException If exists any errors in the struct or the database.<br>
     * @throws BusinessRuleException If exists any error at any rule.<br>
     * @throws InvalidResult If result object as an invalid argument.<br>
     * @return true if exist the previsión of payment, in otherwise false.
     */
    private boolean existPrevPay( Connection conn, long nUnidadSumin, VisarBillResultDOMImpl rs, ResourceBundle rsBundle)
        throws SQLException,
        BusinessRuleException,
        InvalidResult

    {

        List vPrevPago = null;
        CencmbPrevisPago pCencmbPrevisPago = null;
        String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin;
        // All previsions of the supply are fetched, but only the first is inspected.
        vPrevPago = CencmbPrevisPago.search(conn, strWhere,"");
        // With no prevision, the result flag is left untouched and the method returns false.
        if(vPrevPago.size()>0){

          String strMonthlyRevision=CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_MONTHLY",rsBundle);
          String strWithOutRevision=CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_WITHOUT_REVISION",rsBundle);
          String strTipoEnviosSistEcon=CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON",rsBundle);
          String strTipoEnviosSistEconDetail=CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON_DETAIL",rsBundle);

          pCencmbPrevisPago = (CencmbPrevisPago)vPrevPago.get(0);
          Log.getInstance().trace(pCencmbPrevisPago.getCodTipoRevision());
          // Flag 0 when the prevision is monthly revision, or is without revision and the two
          // send-type constants match ignoring case; any other revision type gives flag 1.
          if(!(strMonthlyRevision.equals(pCencmbPrevisPago.getCodTipoRevision())||( strWithOutRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) && (strTipoEnviosSistEconDetail.toLowerCase()).equals(strTipoEnviosSistEcon.toLowerCase())))){
            rs.setCallUpdatePrevPay(1L);
          }else{
            rs.setCallUpdatePrevPay(0L);
          }
        }
        // Existence is judged by the row count alone, independent of the flag chosen above.
        return (vPrevPago.size()!=0);
    }


    /**
    * If the mark is for monthly revision, updates the real costs.
    * @param rgFact the bill
    * @param rqHeader a CenRqHeaderData
    * @throws GcgcCorruptedRegisterException
    * @throws BusinessRuleException
    * @throws java.sql.SQLException
    */
    public static void updateRealCostsPrevPay(CencmbFacturas rgFact,CenRqHeaderData rqHeader)
            throws BusinessRuleException,
            java.sql.SQLException,
            GcgcCorruptedRegisterException
    {
        CencmbPrevpagoConc pvpgConc = null;
        double value = 0;
        // Real costs are recomputed only for previsions with this monthly revision code.
        String strMonthlyRevision=CenCmbShared.getGlobalCteString(rqHeader.getConn(),
            "CMB_COD_TIPO_REVISION_MONTHLY",rqHeader.getErrBundle());
        // Filter for every bill of the same supply in state VIS, CON or ASO; its sum becomes the
        // prevision's total real cost.
        StringBuffer sbWhereFact = new StringBuffer("N_UNIDAD_SUMIN=")
            .append(rgFact.getNUnidadSumin()).append(" AND COD_ESTADO")
            .append(" IN ('").append("VIS").append("','")
            .append("CON").append("','")
            .append("ASO").append("')");

        StringBuffer sbWhere = new StringBuffer("N_UNIDAD_SUMIN = ")
        .append(rgFact.getNUnidadSumin());
        // No prevision for the supply means nothing is updated.
        List vList =CencmbPrevisPago.search(rqHeader.getConn(),sbWhere.toString(),"");
        if (vList.size()>0) {

          CencmbPrevisPago pCencmbPrevisPago = (CencmbPrevisPago) vList.get(0);

          // The prebill parameter is read for the bill's own company.
          String generatePrebills=CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(),
          rgFact.getCodEmpresa(),"generatePrebillsForMonthlyCost",rqHeader.getErrBundle());

              // Both must hold: monthly revision, and prebills not generated ("N").
              if((strMonthlyRevision.equals(pCencmbPrevisPago.getCodTipoRevision())
              &&("N".equals(generatePrebills)))){

              // update cost wirhout vat of previsión de pago.
              CenCmbCalculateMonValuationNewPvPg.updatePrvPgConcMonth(rqHeader,
                                                                      null,
                                                                      pCencmbPrevisPago.getNPrevisPago(),
                                                                      rgFact.getFecFactura());

              // Stores the sum computed by CencmbFacturas.sumImpFact2 over the supply-wide filter
              // as the prevision's real cost.
              value = CencmbFacturas.sumImpFact2(rqHeader.getConn(), sbWhereFact.toString());
              pCencmbPrevisPago.setCosteRealPrev(value);
              pCencmbPrevisPago.update(rqHeader.getConn());

              // update cost wirhout vat of previsión de pago concepto.
              sbWhereFact = new StringBuffer("N_CONCEPTOS_MARCO=")
                  .append(rgFact.getNConceptosMarco())
                  .append(" AND COD_ESTADO")
                  .append(" IN ('").append("VIS")
                  .append("','").append("CON")
                  .append("','").append("ASO")
                  .append("')");

              // Selects this prevision's concept rows for the bill's frame concept.
              sbWhere = new StringBuffer(_SIZE);
              sbWhere.append("N_PREVIS_PAGO=")
                  .append(pCencmbPrevisPago.getNPrevisPago())
                  .append(" AND N_CONCEPTOS_MARCO=")
                  .append(rgFact.getNConceptosMarco());

                vList = CencmbPrevpagoConc.search(rqHeader.getConn(),sbWhere.toString(),"");

                sbWhere = new StringBuffer(_SIZE);
                // Monthly rows are limited to the month of the bill date (TRUNC to 'MM'). The id
                // list is seeded with -100 so the IN list is never empty, and each concept id is
                // appended in the loop below.
                sbWhere.append("MES=")
                    .append("TRUNC(TO_DATE('")
                    .append(CenCmbDate.getDateString(rgFact.getFecFactura()))
                    .append("','YYYY-MM-DD'),'MM') ")
                    .append(" AND N_PREVPAGO_CONC")
                    .append(" in (").append("-100");

                java.util.Iterator iter = vList.iterator();
                while (iter.hasNext()) {
                  pvpgConc = (CencmbPrevpagoConc) iter.next();
                  sbWhere.append(",").append(pvpgConc.getNPrevpagoConc());
                  // The filter does not depend on the concept, so every matching concept gets the
                  // same cost and VAT sums.
                  value = CencmbFacturas.sumImpFact2(rqHeader.getConn(), sbWhereFact.toString());
                  pvpgConc.setCosteReal(value);

                  // update vat cost of payment concept.
                  value = CencmbFacturas.sumImpIva(rqHeader.getConn(), sbWhereFact.toString());
                  pvpgConc.setImporteIvaReal(value);

                  pvpgConc.update(rqHeader.getConn());
                }

                // Closes the IN list opened with the -100 seed.
                sbWhere.append(")");

                // Monthly rows of the matched concepts for the bill's month.
                vList = CencmbPrevpagoConcMonth.search(rqHeader.getConn(),sbWhere.toString(),"");

                CencmbPrevpagoConcMonth pvpgConcMonth=null;
                java.util.Iterator iter1 = vList.iterator();
                while (iter1.hasNext()) {
                  pvpgConcMonth = (CencmbPrevpagoConcMonth) iter1.next();
                  // Each monthly row receives the same concept-wide cost and VAT sums used above,
                  // not figures for its month alone.
                  value = CencmbFacturas.sumImpFact2(rqHeader.getConn(), sbWhereFact.toString());
                  pvpgConcMonth.setCosteReal(value);
                  value = CencmbFacturas.sumImpIva(rqHeader.getConn(), sbWhereFact.toString());
                  pvpgConcMonth.setImporteIvaReal(value);
                  pvpgConcMonth.update(rqHeader.getConn());
                }
              }
        }
    }

}
