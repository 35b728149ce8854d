package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbAvcVisaMultiBill;
import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbSendConformityProcess;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillResult;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.VisarMultipleBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.VisarMultipleBillResultDOMImpl;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that visas every bill selected in the request on one pooled connection with auto-commit
 * off. All bills are committed together after the loop, or none are.
 */
public class CenCmbBillVisaMultiple implements Service {

  /**
   * Constructor.
   */
  public CenCmbBillVisaMultiple() {
    super();
  }

  private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
   * Visas every selected bill of the request in a single transaction.
   * @param pRequest request
   * @return result
   * @throws isf.servlets.BusinessRuleException exception
   * @throws isf.util.GcqsQuerySystemException exception
   * @throws isf.persistence.GcgcCorruptedRegisterException exception
   * @throws java.sql.SQLException exception
   * @throws isf.servlets.InvalidRequest exception
   * @throws java.util.MissingResourceException exception
   * @throws isf.servlets.InvalidResult exception
   * @throws isf.servlets.MissingMandatoryFieldException exception
   * @throws isf.servlets.InvalidValueFormatException exception
   */
  public Result execute(Request pRequest) throws BusinessRuleException,
                                                     GcqsQuerySystemException,
                                                     GcgcCorruptedRegisterException,
                                                     SQLException,
                                                     InvalidRequest,
                                                     MissingResourceException,
                                                     InvalidResult,
                                                     MissingMandatoryFieldException,
                                                     InvalidValueFormatException {
    Log log = Log.getInstance();
    log.trace("INIT billVisa");
    ResourceBundle  resourceBundle = null;           // Resurce bundle.
    Result          rs = null;                       // Result for the request
    Pool            dbPool = null;                   // Pool of connections.
      Connection      conn = null;                   // JDBC connection.
    try {
      rs = new ResultDOMImpl();
      dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        // Auto-commit is off so a failure on any bill leaves none of the earlier bills' inserts
        // and updates committed.
        conn.setAutoCommit(false);

      // get resource bundle
      Language lLanguage = pRequest.getLanguage();
      Country cCountry = pRequest.getCountry();
      resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                new Locale(lLanguage.getLanguageCode(), cCountry.getCountryCode()));
      
      // The request must be this DOM class. Any other type throws ClassCastException, which the
      // generic catch reports as ServerInternalError.
      VisarMultipleBillRequestDOMImpl rq = (VisarMultipleBillRequestDOMImpl) pRequest;
      IVisarMultipleBillRequest.BillSelectedList rqList=rq.getBillSelectedList();
      IVisarMultipleBillRequest.BillSelectedList.BillElement rqBill=null;

      // This list is shared across all bills, so it collects the visa entries of every bill in the
      // request.
      IVisarMultipleBillResult.VisarBillList visarList=new IVisarMultipleBillResult.VisarBillList();
            
    // Each call replaces rs, so the last bill's result is returned; it carries the not-sent bills
    // of every bill in the request. With no selected bills,
    // rs stays the empty ResultDOMImpl and the commit has nothing to write.
    this.billsNotSentAllBills = new ArrayList();
    for (int i = 0; i < rqList.getBillElementCount(); i ++) {
        rqBill = rqList.getBillElement(i);
        rs=billVisaFact(pRequest,rqBill,resourceBundle,conn,visarList);
    }

      // The commit runs only once every bill has succeeded. An exception on one bill skips it and
      // falls through to the rollback in finally.
      conn.commit();
      log.trace("Commit ejecutado");
    }
    catch (InvalidResult e) {
      e.printStackTrace();
      throw new BusinessRuleException(CenCmbError.getString(resourceBundle, INVALID_XML_FORMAT),
                                      1L);
    }
    catch (InvalidRequest e) {
      e.printStackTrace();
      throw new BusinessRuleException(CenCmbError.getString(resourceBundle, INVALID_XML_FORMAT),
                                      1L);
    }
    catch (SQLException e) {
      e.printStackTrace();
      String codError = "ErrorWhileOperatingDatabase";
      String msg = String_helper.format(resourceBundle.getString(codError), e.getMessage());
      throw new BusinessRuleException(msg, 1L);
    }
    catch (GcgcCorruptedRegisterException e) {
      e.printStackTrace();
      String codError = "CorruptedRegister";
      String msg = resourceBundle.getString(codError);
      throw new BusinessRuleException(msg, 1L);
    }
    catch(BusinessRuleException e) {
        e.printStackTrace();
        throw e;
    }    
    catch (Exception e) {
      e.printStackTrace();
      throw new BusinessRuleException(resourceBundle.getString("ServerInternalError"),
                                      1L);
    }
    finally {
      try {
        // The rollback runs on every path. After a successful commit it has nothing to undo; after
        // a failure it discards the work of all bills.
        log.trace("Rollback");
        conn.rollback();
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
      this.billsNotSentAllBills = null;
    }
    log.trace("END billVisa");
    return rs;
  }
  
    /**
   * Visas one bill and returns the visa result.
   * @param pRequest Request
   * @param rq selected bill
   * @param resourceBundle language
   * @param pConn JDBC connection
   * @param visarList visa bill list
   * @throws isf.servlets.InvalidResult exception
   * @throws java.util.MissingResourceException exception
   * @throws isf.servlets.BusinessRuleException exception
   * @throws isf.servlets.InvalidRequest exception
   * @throws java.sql.SQLException exception
   * @throws isf.persistence.GcgcCorruptedRegisterException exception
   */
    public ResultDOMImpl billVisaFact(Request pRequest,IVisarMultipleBillRequest.BillSelectedList.BillElement rq,ResourceBundle resourceBundle,Connection pConn,IVisarMultipleBillResult.VisarBillList visarList) throws InvalidResult, MissingResourceException, BusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {

        // Visas one bill on the caller's connection without committing. Fills visarList and
        // returns the list of bills whose conformity sending failed.
        boolean sendConformityError = false;
        Date fecha = null;
        String typeMode = null;
        String observaciones = null;
        String estado = null;
        long optimistLock = 0;
        Long nBill = null;
        Long nBillVersion = null;
        Long empresa = null;
        Long nVisado= null;
        Long mVisado=null;
        Long uV=null;
        String where="";
        String sort="";
        IVisarMultipleBillResult.BillNotSentConformityProcessList listBillsNotSent = null;        
        
        VisarMultipleBillResultDOMImpl rs=new VisarMultipleBillResultDOMImpl();
      
        try {
            rq.validateMandatoryFields();
            // The caller owns the transaction; this method never commits.
            pConn.setAutoCommit(false);

            //*******************Factura
            nBillVersion = rq.getBill().getNBillVersion();
            empresa = rq.getBillEmpresa().getCodEmpresa();

            //*******************Visado
            nVisado = rq.getBillUser().getNVisado();
            mVisado = rq.getBillUser().getMVisado();
            uV = rq.getBillUser().getUv();

            //Fecha de visado
            fecha = rq.getBillData().getFecha();
            typeMode = rq.getBill().getTypeMode();
            observaciones = rq.getBillObservations().getObservaciones();
            estado = rq.getBillData().getEstado();

            long nUnidadSumin = 0;

            //Update de la marca de optimistLock
            optimistLock=rq.getBill().getOtimistLock();
            where="n_fact_version = "+nBillVersion.longValue()+"";

            // Only the first row of this version gets the client's lock mark and supplies the
            // supply unit and bill id. With no rows, both stay 0.
            List vBill= CencmbFacturas.search(pConn, where,"");

            long lIdFactura = 0;
        
            if(vBill.size() >0){
                CencmbFacturas cmbFacturas=(CencmbFacturas) vBill.get(0);
                // The lock mark sent by the client is stored on the bill before anything else
                // changes in this visa.
                cmbFacturas.setOptimistLock(optimistLock);
                cmbFacturas.update(pConn);

                //Para coger la unidad de suministro
                nUnidadSumin = cmbFacturas.getNUnidadSumin();

                //Para la llamada al proceso de envio de conformidad a autofacturacion
                lIdFactura = cmbFacturas.getNFacturas();            
            }
        
            CencmbFactVisados cmbFactVisados=null;
            CencmbFacturas cmbFacturas=null;

            // newId fills the key, which is then read back into nBill and written again just
            // below.
            cmbFactVisados= new CencmbFactVisados();
            cmbFactVisados.newId(pConn);
            nBill=new Long(cmbFactVisados.getNFactVisados());

            java.sql.Date datActualTime = new java.sql.Date(new Date().getTime());

            cmbFactVisados.setNFactVisados(nBill);
            cmbFactVisados.setNFactVersion(nBillVersion);
            cmbFactVisados.setNUsuarioVis(pRequest.getUser().getId());
            cmbFactVisados.setNVisado(nVisado);
            cmbFactVisados.setNUsuario(pRequest.getUser().getId());
            cmbFactVisados.setFecHorAct(datActualTime);
            cmbFactVisados.setFecha(new java.sql.Date(fecha.getTime()));

            cmbFactVisados.setObservaciones(observaciones);
            cmbFactVisados.insert(pConn);


                //Es el último visado
            //si (estado VIS visado) o( murtubiedo + 1 == uvtubiedo) -> es la última pagina -> es el último visado
                if(estado.equals("VIS")||mVisado.longValue()+1==uV.longValue()){
                    // Si es la última pagina, se cambia el estado de la factura a VIS

                    boolean isUSStorage = false;
                    CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read( pConn, nUnidadSumin );

                    // Storage units (type AL) are exempt from the payment forecast check below.
                    if( cmbUS != null && cmbUS.getCodTipoUdSumin().equals("AL") )
                        isUSStorage = true;


                    // Si UD Suministro tiene Marcos de Entrega o no tiene, pero existe prev de Pago para la US
                    if( nUnidadSumin != 0 && hasTransits(pConn, nUnidadSumin)  && !isUSStorage && !existPrevPay(pConn, nUnidadSumin, visarList, nBillVersion, resourceBundle) )
                        throw new BusinessRuleException(CenCmbError.getString( resourceBundle, "supplyErrNoAssociated", "billErrPrevition") ,1L);

                    //grabamos el historico
                    historicalRegisterVis (typeMode,nBillVersion, pRequest.getUser().getId(), pConn, resourceBundle);

                    //Updates a la version de factura.
                    where="n_fact_version = "+nBillVersion.longValue()+"";
                    List listBill=new Vector();

                    listBill= CencmbFacturas.search(pConn, where,sort);

                    if(listBill.size()>0){

                        CencmbPrevisPago cencmbPrevisPago = null;

                        String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
                        // Only the first payment forecast of the unit is used.
                        Vector vPrevisPago = CencmbPrevisPago.search( pConn, strWhere, "");
                        
                        if( vPrevisPago.size() > 0)
                                cencmbPrevisPago = (CencmbPrevisPago) vPrevisPago.get(0);

                        String monthlyRevision = CenCmbShared.getGlobalCteString( pConn, "CMB_COD_TIPO_REVISION_MONTHLY", resourceBundle);
                        String tipoEnviosSistEcon = CenCmbShared.getGlobalCteString( pConn, "CMB_TIPO_ENVIOS_SIST_ECON", resourceBundle);
                        String withoutRevision = CenCmbShared.getGlobalCteString( pConn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", resourceBundle);
                        String tipoEnviosSistEconD = CenCmbShared.getGlobalCteString( pConn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", resourceBundle);
                        boolean checkPrevpago = false;
                        String generatePrebills = CenCmbParamFuncComb.getParamStringByCompany(pConn,empresa, "generatePrebillsForMonthlyCost", resourceBundle);
                        if (cencmbPrevisPago != null) {
                            // && binds tighter than ||, so this reads (monthly and prebills "N")
                            // or (without revision and the two send types differ). Both send types
                            // are global constants, so the second term depends only on the
                            // revision type.
                            checkPrevpago = monthlyRevision.equals(cencmbPrevisPago.getCodTipoRevision()) && "N".equals(generatePrebills) ||
                                            withoutRevision.equals(cencmbPrevisPago.getCodTipoRevision()) &&
                                            !tipoEnviosSistEcon.equals(tipoEnviosSistEconD);

                        }   
                        // Every row with this version is set to VIS. setPrevPago is only ever set
                        // to true here, never cleared.
                        for(int i=0;i<listBill.size();i++){
                            cmbFacturas=(CencmbFacturas)listBill.get(i);
                            cmbFacturas.setCodEstado("VIS");
                            if (checkPrevpago) {
                                cmbFacturas.setPrevPago(true);
                            }
                            //Si la factura tiene el campo de envio de conformidad a fase de autofacturacion a 0 se inicia el proceso. En caso contrario se salta la llamada al proceso de autofacturacion
                            if( !cmbFacturas.isNullEnvioConformidad() && cmbFacturas.getEnvioConformidad() == 0 ){                            

                                long strProfileId = 0;

                                String strUserName = null;

                                long strUserId = 0;

                                CenRqHeaderData strHeader = null;

                                strUserId = pRequest.getUser().getId();

                                String strSessionId = null;
                                String strSessionAuthorityId = null;

                                Country cCountry = pRequest.getCountry();
                                Language lLanguage = pRequest.getLanguage();

                                strUserName = pRequest.getUser().getName();

                                strProfileId = pRequest.getProfile().getId();

                                strSessionId = pRequest.getSessionId();

                                strSessionAuthorityId = pRequest.getSessionAuthorityId();

                                // Cabecera para pasar a la if
                                strHeader = new CenRqHeaderData(pRequest, pConn);

                                // Se llama al proceso de envio de conformidad a fase de autofacturacion
                                CenCmbSendConformityProcess cmbSendConformityProcess = null;
                                cmbSendConformityProcess = new CenCmbSendConformityProcess(pConn, Log.getInstance(), strProfileId, strUserName, strUserId, cCountry, lLanguage, strSessionId, strSessionAuthorityId, strHeader, resourceBundle);
                                // lIdFactura comes from the first row found at the top, so every
                                // row in this loop sends that same id.
                                if(cmbSendConformityProcess.sendingProcess( cmbSendConformityProcess, lIdFactura)){
                                    //Si la respuesta es true quiere decir que se ha realizado correctametne la llamada y la respuesta es OK y se actualiza la factura al proceso dejando la traza de que se ha enviado
                                    cmbFacturas.setEnvioConformidad(1);                                        
                                }else{
                                    //Si la respuesta es falsa añadimos el codigo de la factura a la lista.
                                    this.billsNotSentConformityProcess.add(cmbFacturas.getCodFactura());
                                    sendConformityError = true;
                                }
                            }
                            // The row must be saved with its new state before real costs and the
                            // parent bill are updated from it.
                            cmbFacturas.update(pConn);
                            CenRqHeaderData rqHeader = new CenRqHeaderData(pRequest ,pConn);
							rqHeader.setErrBundle( resourceBundle );
                            CenCmbBillVisa.updateRealCostsPrevPay( cmbFacturas, rqHeader );
                            CenCmbAvcVisaMultiBill.visaParentBill(pConn, pRequest, resourceBundle
														,resourceBundle.getString("changeStateAutomatic"), cmbFacturas);													
                        }
                    }
                }

            }

        catch (MissingMandatoryFieldException e) {
            Log.getInstance().error(e.toString());
            throw new BusinessRuleException(resourceBundle.getString("MissingMandatoryFieldInRequestXML"),1L);
        }
        catch(InvalidValueFormatException e) {
            Log.getInstance().error(e.toString());
            throw new BusinessRuleException(resourceBundle.getString("InvalidRequestXMLFormat"),1L);
        }catch(GcqsQuerySystemException qse) {

            Log.getInstance().error(qse.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(qse,resourceBundle);
        }
                // Para controlar que si ha habido error devolviendo la lista de facturas que no se han enviado correctamente. En caso de no ser asi se devuelve lo que hubiera en el proceso automatico
        if(! sendConformityError ){
            this.billsNotSentConformityProcess = CenCmbAvcVisaMultiBill.getBillsNotSentConformityProcess();
        }
        
        if( this.billsNotSentAllBills != null ){
            this.billsNotSentAllBills.addAll(this.billsNotSentConformityProcess);
            this.billsNotSentConformityProcess = this.billsNotSentAllBills;
        }
        listBillsNotSent = new IVisarMultipleBillResult.BillNotSentConformityProcessList();
        for( int k = 0; k < this.billsNotSentConformityProcess.size(); k ++){
            listBillsNotSent.setCodFactura((String)this.billsNotSentConformityProcess.get(k));
        }
            
        rs.setVisarBillList(visarList);
        rs.setBillNotSentConformityProcessList(listBillsNotSent);
        // Se vacía la lista de facturas que no se han podido enviar a fase del proceso de autofacturacion.
        this.billsNotSentConformityProcess = new ArrayList();
        // Vaciamos la lista del controller CenCmbAvcVisaMultiBill
        CenCmbAvcVisaMultiBill.setBillsNotSentConformityProcess( new ArrayList() );
        return rs;
    }
    
    /**
     * Writes the VIS history row for a FAC or CPA document. Any other type mode leaves booResult
     * false and throws errRegisterHistoric.
     */
    private void historicalRegisterVis ( String typeMode,
                                        long nBillVersion,
                                        long nUser,
                                        Connection pConn,
                                        ResourceBundle resourceBundle )
                                        throws SQLException, BusinessRuleException{

        boolean booResult = false;
        String codTipoDocumento = null;

        java.sql.Date changeDate = new java.sql.Date(new Date().getTime());
    
        if (typeMode.equals ("FAC")) {
            codTipoDocumento = "FAC";
            booResult = (CenCmbSaveHistoric.saveHistoricWithVersion(pConn,
                                                                    codTipoDocumento,
                                                                    "VIS",
                                                                    changeDate,
																	" ",
																	" ",
                                                                    nBillVersion,
                                                                    nUser,
                                                                    1));
        }
        else if (typeMode.equals ("CPA")) {
            codTipoDocumento = "CPA";
            booResult = (CenCmbSaveHistoric.saveHistoricWithVersion(pConn,
                                                                    codTipoDocumento,
                                                                    "VIS",
                                                                    changeDate,
																	" ",
																	" ",
                                                                    nBillVersion,
                                                                    nUser,
                                                                    1));
        }

        if (!booResult)
            throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1L);
    }
    
    /**
     * Tells whether the supply unit has transits (delivery frames).
     * @param pConn JDBC connection
     * @param nUnidadSumin Unit supply number
     * @throws isf.servlets.BusinessRuleException exception
     * @throws java.sql.SQLException exception
     */
    public static boolean hasTransits( Connection pConn, long nUnidadSumin )
                                                    throws BusinessRuleException, SQLException{
                                                    
        // nUnidadSumin is a long, so the concatenated filter holds only digits.
        String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;                       
        Vector vMarcosEntrega = CencmbMarcosEntrega.search( pConn, strWhere, "");
        // This returns false only for exactly one delivery frame. Zero frames and two or more both
        // count as having transits.
        if( vMarcosEntrega.size() == 1 )
            return false;
        else
            return true;
    }


    /**
     * Tells whether a payment forecast exists for the supply unit and adds the bill to the visa list.
     * @param pConn JDBC connection
     * @param nUnidadSumin Unit supply number
     * @param visarList Visar bill list
     * @param nFactVersion Bill number
     * @param rsBundle ResourceBundle
     * @throws isf.servlets.InvalidResult exception
     * @throws java.sql.SQLException exception
     * @throws isf.servlets.BusinessRuleException exception
     */
    private boolean existPrevPay( Connection pConn, long nUnidadSumin, IVisarMultipleBillResult.VisarBillList visarList, Long nFactVersion, ResourceBundle rsBundle )
                                    throws SQLException,BusinessRuleException, InvalidResult{
                                                                                            
        String strMonthlyRevision ="";
        String strWithOutRevision ="";
        String strTipoEnviosSistEcon ="";
        String strTipoEnviosSistEconDetail ="";
        IVisarMultipleBillResult.VisarBillList.VisarBill visarBill = null;
        CencmbPrevisPago pCencmbPrevisPago = null;
        String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
        // Only the first forecast row is used. With none, nothing is added to visarList and false
        // is returned.
        List vPrevPago = CencmbPrevisPago.search(pConn, strWhere, "");

        if (vPrevPago.size() > 0){
            strMonthlyRevision = CenCmbShared.getGlobalCteString( pConn, "CMB_COD_TIPO_REVISION_MONTHLY", rsBundle);
            strWithOutRevision = CenCmbShared.getGlobalCteString( pConn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", rsBundle);
            strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString( pConn, "CMB_TIPO_ENVIOS_SIST_ECON", rsBundle);
            strTipoEnviosSistEconDetail = CenCmbShared.getGlobalCteString( pConn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", rsBundle);  
        
            visarBill=new IVisarMultipleBillResult.VisarBillList.VisarBill();
        
            pCencmbPrevisPago = (CencmbPrevisPago) vPrevPago.get(0);
            Log.getInstance().trace(pCencmbPrevisPago.getCodTipoRevision());
            // callUpdatePrevPay is 1 unless the revision is monthly, or the revision is
            // without-revision and the two send types match ignoring case.
            if( !strMonthlyRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) && !(strWithOutRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) && strTipoEnviosSistEconDetail.toLowerCase().equals(strTipoEnviosSistEcon.toLowerCase())) ) {
                visarBill.setCallUpdatePrevPay(1);
                visarBill.setNFacturas(nFactVersion);
                visarList.addVisarBill(visarBill);
            }else{
                visarBill.setCallUpdatePrevPay(0);
                visarBill.setNFacturas(nFactVersion);
                visarList.addVisarBill(visarBill);
            }                                                    
        }
            
        if( vPrevPago.size() == 0 ) 
            return false;
        
        return true;
    }
    
    // Para controlar las que devuelven error del proceso de autofacturacion y que la información mostrada por pantalla sea completa.
    private List billsNotSentConformityProcess = new ArrayList();

    // Bills not sent for every bill of one execute call; null outside execute.
    private List billsNotSentAllBills = null;
    
}
