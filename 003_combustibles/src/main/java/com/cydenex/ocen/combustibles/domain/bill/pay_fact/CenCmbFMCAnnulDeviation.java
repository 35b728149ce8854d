/*
 * Annuls a chosen set of deviation groups on a multi-concept parent bill, then puts the parent
 * bill and the bills tied to those groups back to state VIS or REG. executeBusiness runs the whole
 * chain on one connection and commits only once every step has returned. execute first resets the
 * parent bill. It then annuls each deviation group, sending annul movements to the economic system
 * where the parent had been sent. Next it detaches bills, prebills and payment vouchers through a
 * shared "N_GRUPO_DESVIOS IN (...)" filter built during the deviation loop, and finally hands the
 * changed bills to CenCmbPreAssociationMultiBill.updatePrevPay. The user parameter
 * FACTURA_MULTICONCEPTO_EON decides whether visas are kept (state VIS) or deleted (state REG).
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPMultiCptBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbServiceUSHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.FMCAnnulDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IFMCAnnulDeviationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Service that annuls deviations of a multi-concept bill; all work is static and reaches the
 * database through the connection held by the ExecuteObject.
 */
public class CenCmbFMCAnnulDeviation extends CenCmbStandardService {

	/**
	 * Bundle key for the message used when the request or result XML cannot be processed.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Passed as the single format argument of the invalid-XML message.
	 */
	private static final int _INPUT = 0;
	/**
	 * Bundle key used when the parent bill or a deviation group cannot be read.
	 */
	private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";

        /**
         * Initial capacity for the SQL filter buffers and for the map of bill copies.
         */
        private static final int _INIT_SIZE = 1000;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Runs execute and commits; each checked exception it can throw is rethrown as a
	 * CenBusinessRuleException with code -100 and a bundle message.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
	    try
	      {
	        execute(object);
	        Log.getInstance().trace("Commit");
	        // Reached only when execute returns normally, so a failure anywhere in the chain skips
	        // the commit.
	        object.commit();

	      }
	    catch(InvalidResult ex)
	      {
		// Result and request XML errors are both reported with the same invalid-XML message.
		throw Exception_helper.convertToCenBusinessRuleException(ex, -100, 
									 _INVALID_XML_FORMAT, 
									 String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT)));
	      }
	    catch (InvalidRequest ex)
	      {
		String mESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT, mESSAGE);
	      }
    	    catch (SQLException e)
      	      {
		// Database errors carry the driver message both in the log and as the format argument of
		// the bundle text.
		Log.getInstance().error( e.getMessage());
		final String kEY = "ErrorWhileOperatingDatabase";
		final String mESSAGE = String_helper.format(object.getBundleValue(kEY), e.getMessage());
		throw Exception_helper.convertToCenBusinessRuleException(e, -100, kEY, mESSAGE);
      	      }
	    catch( isf.servlets.BusinessRuleException e)
              {
                Log.getInstance().error( e.getMessage());
                // Business rule errors keep their own description and message instead of a bundle
                // lookup.
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    e.getErrorDescription(),  e.getMessage());
              }
	    catch(GcgcCorruptedRegisterException e)
	      {
	        Log.getInstance().error(e.getMessage());
	        final String kEY="CorruptedRegister";
	        final String mESSAGE = object.getBundleValue(kEY);
	        throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", mESSAGE);
	      }

	}

	/**
	 * Returns the ResultDOMImpl that execute stores as the business object; it carries no data.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		Result result = (Result) object.getBusinessObject();
		return result;
	}

	/**
	 * The order matters: deviations are annulled and sent to SAP while bills, prebills and
	 * vouchers still reference their group, and only afterwards does updateBills, updatePrebills
	 * and updateComprPago clear N_GRUPO_DESVIOS. Swapping these steps would leave the SAP searches
	 * empty.
	 */
	private static void execute(ExecuteObject object) throws 
	InvalidRequest, 
	CenBusinessRuleException, 
	SQLException, 
	InvalidResult, 
	BusinessRuleException, 
	GcgcCorruptedRegisterException
	{
		    FMCAnnulDeviationRequestDOMImpl rq=(FMCAnnulDeviationRequestDOMImpl)object.getRequest();
		    String  strObservation = rq.getParentBill().getObservation();
                    StringBuffer sSentToSAP = new StringBuffer();

		    // A missing observation is stored as empty text in every history record written below.
		    if (strObservation == null)	strObservation = "";

                    long loCompany = 0; 	      
                    // "S" sends bills and the parent back to VIS and keeps their visas; any other
                    // value sends them to REG and deletes the visas.
                    String factEON = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(), 
                                                                        object.getRequest().getUser().getId(), 
                                                                        "FACTURA_MULTICONCEPTO_EON",
                                                                        object.getBundle());
		    // Fills sSentToSAP with the parent's send flag or with "false", and returns the
		    // company used later for updatePrevPay.
		    loCompany = updateParentBill(object, rq, strObservation, sSentToSAP,factEON);

                    // Boolean(String) is true only for the text "true" in any case, so every other
                    // flag text turns SAP sending off for the deviations.
                    Boolean lbSentToSAP = new Boolean(sSentToSAP.toString());
                    // Bundles the request context and connection so the SAP helpers can work
                    // without the ExecuteObject.
                    CenRqHeaderData rqHeader = new CenRqHeaderData();
                    rqHeader.setCountry(object.getRequest().getCountry());
                    rqHeader.setLanguage(object.getRequest().getLanguage());
                    rqHeader.setProfile(object.getRequest().getProfile());
                    rqHeader.setUser(object.getRequest().getUser());
                    rqHeader.setErrBundle(object.getBundle());
                    rqHeader.setConn(object.getConnection());
                    // updateDeviations leaves this open, for example "N_GRUPO_DESVIOS IN (5, 9".
                    StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
                    int listSize = updateDeviations(object, rq, strObservation, sbWhere, lbSentToSAP, rqHeader);

                    if (listSize > 0) 
                    {
	            	// The closing parenthesis is added only when at least one deviation was
	            	// processed, so an empty list skips all bill, prebill and voucher updates.
	            	sbWhere.append(")");
                        // Receives a copy of each bill taken before it is changed, keyed "FACT"
                        // plus the bill number.
                        HashMap hsBills = new HashMap(_INIT_SIZE);
                        String strAux = updateBills(object, sbWhere, strObservation, hsBills,factEON);
                        updatePrebills(object, sbWhere);
                        updateComprPago(object, sbWhere);
                        // Previous payments are recalculated only when updateBills found bills;
                        // strAux is their comma-separated numbers.
                        if (strAux.length() > 0) CenCmbPreAssociationMultiBill.updatePrevPay(object, loCompany, strAux, hsBills);
                    }
		    object.setBusinessObject(new ResultDOMImpl());
	}

        /**
         * Resets the parent bill's state, clears its accounting month, logs history and decides
         * whether its deviations must be annulled in SAP. It returns the parent's company code.
         */
        private static long updateParentBill(ExecuteObject object,
            FMCAnnulDeviationRequestDOMImpl rq,
            String strObservation,
            StringBuffer sSentToSAP,
            String factEON)
            throws
            MissingResourceException,
            InvalidRequest,
            CenBusinessRuleException,
            SQLException,
            BusinessRuleException,
            GcgcCorruptedRegisterException {

            CencmbFactMulticoncPadre cencmbPadre = CencmbFactMulticoncPadre.read(object.getConnection(), rq
                    .getParentBill().getNBillMC());
            // An unknown parent bill stops the whole operation before anything is written.
            if (cencmbPadre == null) 
            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
            object.getBundle().getString(_REGISTER_NOT_FOUNT));
            // Copies the client's lock value onto the record before update.
            cencmbPadre.setOptimistLock(rq.getParentBill().getOptimistLock());
            // Captured before the state is overwritten, because the SAP decision below depends on
            // the state the bill had before this call.
            String strPrevState = cencmbPadre.getCodEstado();
            if (("S".equals(factEON))){
                cencmbPadre.setCodEstado("VIS");
            }
            else{
               cencmbPadre.setCodEstado("REG"); 
            }
           
            cencmbPadre.setNullMesContab();	      
           
            cencmbPadre.update(object.getConnection());
            // Logged as entity type "FMP" with the new state and the parent's version number and
            // code.
            CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                "FMP",
                cencmbPadre.getCodEstado(),
                new Date(new java.util.Date().getTime()),
                strObservation,
                "",
                cencmbPadre.getNFactMulticoncVersion(),
                object.getSession().getUser().getId(),
                cencmbPadre.getCodVersion());

            if (!"S".equals(factEON))deleteParentBillVisas(object, cencmbPadre.getNFactMulticoncVersion());
    
            // SAP sending applies only when the parent has a send flag, was in state ASO and SAP
            // sending is active for its company. For example, a parent previously in VIS always
            // yields "false".
            if (!cencmbPadre.isNullFlagEnvioSistEcon() 
                && strPrevState.equals("ASO")
                && CenCmbInsertDataSAP.sendSAPActivated(cencmbPadre.getCodEmpresa(),
                object.getConnection(),
                object.getBundle())) {
                    sSentToSAP.append(cencmbPadre.getFlagEnvioSistEcon());
            }else 
            sSentToSAP.append(false);
	    return cencmbPadre.getCodEmpresa();
    }

    /**
     * Annuls every requested deviation group, builds the open IN filter in sbWhere and returns the
     * number of deviations in the request.
     */
    private static int updateDeviations(ExecuteObject object,
        FMCAnnulDeviationRequestDOMImpl rq,
        String strObservation,
        StringBuffer sbWhere,
        Boolean lbSentToSAP,
        CenRqHeaderData rqHeader)
        throws
        GcgcCorruptedRegisterException,
        MissingResourceException,
        CenBusinessRuleException,
        SQLException,
        InvalidRequest,
        BusinessRuleException 
    {

        IFMCAnnulDeviationRequest.DeviationList rDList = rq.getDeviationList();
        IFMCAnnulDeviationRequest.DeviationList.Deviation rDev = null;
        CencmbGrupoDesvios cencmbDes = null;
        int listSize = rDList.getDeviationCount();
        Long lgKeyToSAPForDev = null;
	Long lgKeyToSAPForParent = null;
	// The parent's accounting month is normalised with CenCmbDate.lastDay once, and every SAP
	// movement in this call uses it as its date.
	Date dtCountable = new Date(rq.getParentBill().getMesContablePadre().getTime());  
	dtCountable = CenCmbDate.lastDay(dtCountable);
        for (int i = 0; i < listSize; i++) {
            rDev = rDList.getDeviation(i);
            // A missing group aborts the loop with an error, so earlier groups stay uncommitted.
            cencmbDes = CencmbGrupoDesvios.read(object.getConnection(), rDev.getNGrupoDesvios());
            if (cencmbDes == null) 
            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
            object.getBundle().getString(_REGISTER_NOT_FOUNT));
            // The first id opens the clause and later ids are prefixed with ", ". Ids 5 and 9 give
            // "N_GRUPO_DESVIOS IN (5, 9".
            sbWhere.append(i == 0 ? "N_GRUPO_DESVIOS IN (" : ", ").append(cencmbDes.getNGrupoDesvios());
            cencmbDes.setCodEstado("ANU");
            cencmbDes.setOptimistLock(rDev.getOptimistLock());

            cencmbDes.setNUsuario(object.getSession().getUser().getId());
            cencmbDes.setFecHorAct(new Date(System.currentTimeMillis()));
            cencmbDes.update(object.getConnection());
            CenCmbSaveHistoric.saveHistoric(object.getConnection(),
                "DES",
                cencmbDes.getCodEstado(),
                new Date(new java.util.Date().getTime()),
                strObservation,
                cencmbDes.getNGrupoDesvios(),
                object.getSession().getUser().getId());

            // The parameter is read again for every deviation; "S" also marks the group as
            // annulled on the SAP side.
            String marcarAnulDesv = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(), 
                                                                        object.getSession().getUser().getId(),
                                                                        "MEJ_MARCAR_ANULAR_DESVIOS_SAP",
                                                                        rqHeader.getErrBundle());
            if(("S").equals(marcarAnulDesv))
            {
              CenCmbSapUtil.annulDeviation(object.getConnection(),cencmbDes.getNGrupoDesvios(),rqHeader.getErrBundle(), object.getSession().getUser().getId());  
            }
            
            
            // Economic data is sent only when the parent bill had been sent to SAP.
            if (lbSentToSAP.booleanValue()) {
                lgKeyToSAPForDev = sendEconomicDataOfDeviation(cencmbDes.getNGrupoDesvios(),
                    dtCountable,
                    rqHeader);
                // Keeps the first non-null movement key; it is later used once for the parent
                // bill's annul movement.
                if (lgKeyToSAPForDev != null && lgKeyToSAPForParent == null) {
                    lgKeyToSAPForParent = lgKeyToSAPForDev;
                }
            }

            // Also moves the group's new prebills to state ANU.
            CenCmbVisaMultiBill.changeStateNewPrebills(object,
                cencmbDes,
                "ANU");
            
        }
        // The parent movement is annulled only if at least one deviation produced a key, meaning
        // it had linked documents.
        if (lgKeyToSAPForParent != null) {
        	CenCmbSAPMultiCptBill.AnnulMovementSAP(rq.getParentBill().getNBillMC(), 
                                                     lgKeyToSAPForParent, dtCountable, rqHeader);
        }
        return listSize;
    }

        /**
         * Detaches every prebill matching the group filter by clearing its deviation group and
         * recording the current user.
         */
        private static void updatePrebills(ExecuteObject object, StringBuffer sbWhere)
            throws
            GcgcCorruptedRegisterException,
            CenBusinessRuleException,
            SQLException {
            CencmbPrefacturas cencmbPrefact = null;
            List vList = CencmbPrefacturas.search(object.getConnection(), sbWhere.toString(), null);
            Iterator iter = vList.iterator();
            while (iter.hasNext()) {
                cencmbPrefact = (CencmbPrefacturas) iter.next();
	    		cencmbPrefact.setNUsuario(object.getSession().getUser().getId()); 
                cencmbPrefact.setNullNGrupoDesvios();
                cencmbPrefact.update(object.getConnection());
            }
    }

    /**
     * Same as updatePrebills, but for payment vouchers.
     */
    private static void updateComprPago(ExecuteObject object,
        StringBuffer sbWhere) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
        CencmbComprPago cmbComprPago = null;
        List vList = CencmbComprPago.search(object.getConnection(), sbWhere.toString(), null);
        for (int i = 0; i < vList.size(); i++) {
            cmbComprPago = (CencmbComprPago) vList.get(i);
            cmbComprPago.setNUsuario(object.getSession().getUser().getId());
            cmbComprPago.setNullNGrupoDesvios();
            cmbComprPago.update(object.getConnection());
        }
    }

    /**
     * Sets every bill in the annulled groups to VIS or REG, clears its group and accounting month,
     * and logs history. It returns the bill numbers joined by commas.
     */
    private static String updateBills(ExecuteObject object, 
                                      StringBuffer sbWhere, 
                                      String strObservation, 
                                      HashMap hsBills,
                                      String factEON)
    throws
     SQLException, 
            BusinessRuleException, 
            GcgcCorruptedRegisterException, 
            CenBusinessRuleException 
    {
        CencmbFacturas cencmbFact = null;
        StringBuffer sbAux = new StringBuffer(_INIT_SIZE);
        List vList = CencmbFacturas.search(object.getConnection(), sbWhere.toString(), null);
        CencmbUnidadSumin cmbUS = null;
        Iterator iter = vList.iterator();
        while (iter.hasNext()) 
        {
            cencmbFact = (CencmbFacturas) iter.next();
            // The copy is stored before any setter runs, so hsBills holds each bill as it was
            // before annulment.
            hsBills.put("FACT" + Long.toString(cencmbFact.getNFacturas()),
                cencmbFact.copy());
            // A comma is added only while more bills follow, so bills 12 and 15 give "12,15" with
            // no trailing comma.
            sbAux.append(cencmbFact.getNFacturas()).append(iter.hasNext() ? "," : "");
            if (("S".equals(factEON))){
                cencmbFact.setCodEstado("VIS");
            }
            else{
               cencmbFact.setCodEstado("REG"); 
            }	      
	    cencmbFact.setNUsuario(object.getSession().getUser().getId()); 
            cencmbFact.setNullNGrupoDesvios();
            cencmbFact.setNullMesContab();	      
            cencmbFact.update(object.getConnection());
            CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                "FAC", 
                cencmbFact.getCodEstado(), 
                new Date(new java.util.Date().getTime()),
                strObservation, 
                "", 
                cencmbFact.getNFactVersion(), 
                object.getSession().getUser().getId(),                    
                cencmbFact.getCodVersion());				
            // Reads the bill's supply unit; when it is in state CUR and of type SE, its service
            // state is updated as well.
            cmbUS = CencmbUnidadSumin.read(object.getConnection(), cencmbFact.getNUnidadSumin());
            if (cmbUS.getCodEstado().equals("CUR") 
                && cmbUS.getCodTipoUdSumin().equals("SE")) 
            {
                CenCmbServiceUSHelper.updateStateUSService(cencmbFact.getNUnidadSumin(), object);
            }
        }
        // Visas are deleted only outside the EON mode and only when at least one bill was found,
        // so the IN list is never empty.
        if (!("S".equals(factEON)) && sbAux.length() > 0)deleteBillVisas(object, sbAux);
        return sbAux.toString();
    }
	    
    /**
     * Deletes bill visas through a subquery on bill versions. For example, "12,15" yields
     * N_FACT_VERSION IN (SELECT FACT.N_FACT_VERSION FROM CENCMB_FACTURAS FACT WHERE N_FACTURAS IN
     * (12,15)).
     */
    private static void deleteBillVisas(ExecuteObject object, StringBuffer sbAux)
            throws
            GcgcCorruptedRegisterException,
            CenBusinessRuleException,
            SQLException {
            StringBuffer sbVWhere = new StringBuffer(_INIT_SIZE);
            CencmbFactVisados cencmbVisa = null;
            sbVWhere.append("N_FACT_VERSION IN (SELECT FACT.N_FACT_VERSION FROM").append(" CENCMB_FACTURAS FACT WHERE N_FACTURAS IN (").append(sbAux).append("))");

            List vVisa = CencmbFactVisados.search(object.getConnection(), sbVWhere.toString(), null);
            Iterator iter = vVisa.iterator();
            while (iter.hasNext()) {
                cencmbVisa = (CencmbFactVisados) iter.next();
                cencmbVisa.delete(object.getConnection());
            }
    }

    /**
     * Deletes every visa recorded for the given parent bill version.
     */
    private static void deleteParentBillVisas(ExecuteObject object,
        long lonFactMulticoncVersion)
        throws
        GcgcCorruptedRegisterException,
        CenBusinessRuleException,
        SQLException {
        StringBuffer sbVWhere = new StringBuffer(_INIT_SIZE);
        CencmbFactMulticoncVisados cencmbVisa = null;
        sbVWhere.append("N_FACT_MULTICONC_VERSION=").append(
            lonFactMulticoncVersion);
        List vVisa = CencmbFactMulticoncVisados.search(object.getConnection(), sbVWhere.toString(), null);
        Iterator iter = vVisa.iterator();
        while (iter.hasNext()) {
            cencmbVisa = (CencmbFactMulticoncVisados) iter.next();
            cencmbVisa.delete(object.getConnection());
        }
    }
	
    /**
     * Gets an SAP movement key for the deviation group and annuls or recreates the economic
     * movements of its bills, prebills and vouchers. It returns the key only if the group had at
     * least one such document, otherwise null.
     */
    private static Long sendEconomicDataOfDeviation(long lgNGrupoDesvios, 
      																				Date datMesContable,
      																				CenRqHeaderData rqHeader)
      																			throws BusinessRuleException, SQLException {
        Long lgCodeToSAP = null;
        Long lgKeyToSAPForParent = null;
        String strCodDev = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_DESVIO", rqHeader.getErrBundle());
        String strWhere = "";
        List listFacturas = null;
        List listPrefacturas = null;
        						
        lgCodeToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCodDev, new Long(lgNGrupoDesvios), datMesContable, rqHeader);
        // With no key, nothing is sent and null is returned.
        if(lgCodeToSAP != null)
        {
          strWhere = "N_GRUPO_DESVIOS=" + String.valueOf(lgNGrupoDesvios);
          // These searches still find documents because their group link is cleared only later in
          // execute.
          listFacturas = CencmbFacturas.search(rqHeader.getConn(), strWhere, new String());
          sendEconomicDataForBills(listFacturas, lgCodeToSAP, datMesContable, rqHeader);
          listPrefacturas = CencmbPrefacturas.search(rqHeader.getConn(), strWhere, new String());
          sendEconomicDataForPreBills(listPrefacturas, lgCodeToSAP, datMesContable, rqHeader);
          List listCP = CencmbComprPago.search(rqHeader.getConn(), strWhere, "");
          sendEconomicDataForComprPago(listCP, lgCodeToSAP, datMesContable, rqHeader);
          if (listFacturas.size() > 0 || listPrefacturas.size() > 0 || listCP.size()>0) lgKeyToSAPForParent = lgCodeToSAP;
        }

        return lgKeyToSAPForParent;
    }

    /**
     * Annuls the SAP movement of each bill using the scheme code read from the global constant.
     */
    private static void sendEconomicDataForBills(List vBills, 
      																					 Long lgCodeToSAP, 
      																					 Date datMesContable,
      																					 CenRqHeaderData rqHeader)
      																			 throws BusinessRuleException, SQLException
    {
    	String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), 
    																									 "CMB_scheme_value_anufact_desvio",
    																									 rqHeader.getErrBundle());
	    CencmbFacturas cmbFacturas = null;
	    Long lgFactura = null;
	    int i = 0;
	    
	    Iterator iter = vBills.iterator();	    		     				 	    
	    while (iter.hasNext()) 
	    {   
	       cmbFacturas = (CencmbFacturas)iter.next();
	       lgFactura = new Long(cmbFacturas.getNFacturas());
	       CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode, lgFactura, lgCodeToSAP, datMesContable, rqHeader);
	    }
	  }
  
	  /**
	   * For each prebill, looks up its send details with no movement type for this document code,
	   * highest detail id first. A movement is created only when that newest detail has a monthly
	   * close value.
	   */
	  private static void sendEconomicDataForPreBills(List vPreBills, 
	  																								Long lgCodeToSAP, 
	  																								Date datMesContable,
	  																								CenRqHeaderData rqHeader)
	  																						throws BusinessRuleException, SQLException
	  {
	    String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), 
	    																								 "CMB_scheme_value_prefact",
	    																								 rqHeader.getErrBundle());
	    CencmbPrefacturas cmbPrefacturas = null;
	    Long lgPrefactura = null;
	    int i = 0; 
        
      CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null ;
      List lData = null;
      String sWhere = null;
      String sSort = null;
      sSort = "N_ENVIO_SISTEMA_ECON_DET DESC" ;
      
      Iterator iter = vPreBills.iterator();	    	
      while (iter.hasNext()) 
	    { 
	       cmbPrefacturas = (CencmbPrefacturas)iter.next();
	       lgPrefactura = new Long(cmbPrefacturas.getNPrefacturas());
         sWhere = "N_ENTIDAD=" + lgPrefactura.toString() + " AND "
                           + "TIPO_MOVIMIENTO" + " IS NULL " 
                           + " AND " 
                           + "COD_TIPO_DOCUMENTO" 
                           +"='"+strCode+"'";

         lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(), sWhere, sSort);
         // A prebill with no matching send detail is skipped.
         if (lData.size()>0) {
            cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet) lData.get(0);
            if (!cmbEnvStEcnDet.isNullCierreMensual()) CenCmbSAPBill_PreBill.createMovementSAP(strCode, lgPrefactura, lgCodeToSAP, datMesContable, rqHeader);
         } 
	    }  
	  }
    /**
     * Works like sendEconomicDataForPreBills, for payment vouchers with their own scheme code.
     */
    private static void sendEconomicDataForComprPago(List listCP,
        Long lgCodeToSAP,
        Date datMesContable,
        CenRqHeaderData rqHeader)
        throws BusinessRuleException,
        SQLException {
        String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
            "CMB_scheme_value_comppag",
            rqHeader.getErrBundle());

        CencmbComprPago cmbComprPago = null;
        long nComprPago = 0;
        int i = 0;

        CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
        List lData = null;
        String sWhere = null;
        String sSort = null;
        sSort = "N_ENVIO_SISTEMA_ECON_DET DESC";

        Iterator iter = listCP.iterator();
        while (iter.hasNext()) {
            cmbComprPago = (CencmbComprPago) iter.next();
            nComprPago = (new Long(cmbComprPago.getNComprPago())).longValue();

            sWhere = "N_ENTIDAD=" + nComprPago + " AND "
                + "TIPO_MOVIMIENTO"
                + " IS NULL " + " AND "
                + "COD_TIPO_DOCUMENTO" + "='"
                + strCode + "'";

            lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(),
                sWhere, sSort);
            // Only the newest detail is checked; when its monthly close is null, no movement is
            // created.
            if (lData.size() > 0) {
                cmbEnvStEcnDet = (CencmbEnviosSistemaEconDet) lData.get(0);
                if (!cmbEnvStEcnDet.isNullCierreMensual())
                    CenCmbSAPBill_PreBill.createMovementSAP(strCode, nComprPago, lgCodeToSAP, datMesContable, rqHeader);
            }
        }
    }
    
	  
}
