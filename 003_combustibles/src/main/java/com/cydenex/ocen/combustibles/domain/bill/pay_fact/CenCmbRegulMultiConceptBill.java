/*
 * Regularizes a multi-concept bill inside one transaction. The stored parent record is closed with
 * state "RGU" and a regularization date, and a new parent version is inserted from the request.
 * Each requested child link is then re-versioned under that new parent. Each listed bill is
 * regularized through CenCmbRegularicePayFact, and a follow-up prebill is created from it.
 * executeBusiness runs execute, stores the result and commits, turning checked failures into
 * CenBusinessRuleException with code -100. When the user parameter FACTURA_MULTICONCEPTO_EON is
 * "S", the movement key comes from the new parent's first child bill and the old parent's movement
 * is annulled. Otherwise each bill sends its own movements and the first key obtained is used for
 * the parent.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPMultiCptBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IRegulBillMultiCptRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModifyBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.RegulBillMultiCptRequestDOMImpl;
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

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.MissingResourceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Service with no instance state: every helper is static and works on the connection, bundle and
 * session carried by the ExecuteObject, so all inserts and updates share the transaction that
 * executeBusiness commits.
 */
public class CenCmbRegulMultiConceptBill  extends CenCmbStandardService
    {
    /**
     * Bundle key whose text is used when the request or result XML cannot be built or read.
     */
    private static final String _INVALID_XML_FORMAT          = "InvalidXMLFormat";
    /**
     * Value passed into the InvalidXMLFormat message as its format argument.
     */
    private static final int    _INPUT                       = 0;
    /**
     * Bundle key reported when the parent or a child multi-concept record named in the request
     * cannot be read.
     */
    private static final String _REGISTER_NOT_FOUNT          = "errRegisterNotFound";
    /**
     * Node names read and written by fillCalculateFields in each per-bill document; impFactDos
     * must be present, while the VAT and exchange-rate nodes may be blank.
     */
    private static final String _IMP_FACT_DOS                = "impFactDos";
    private static final String _IVA_REPERCUTIDO_MONEDA      = "ivaRepercutidoMoneda";
    private static final String _COD_TIPO_CAMBIO             = "codTipoCambio";
    private static final String _IMP_FACT                    = "impFact";
    private static final String _IMP_FACT_SIST               = "impFactSist";
    /**
     * Attribute names set on the "content" node of each per-bill document so the built
     * ModifyBillRequestDOMImpl carries the caller's session.
     */
    private static final String _SESSION_ID                  = "sessionId";
    private static final String _AUTH_ID                     = "authorityId";
    /**
     * Error code given to every CenBusinessRuleException this class builds or converts.
     */
    private static final int    _ERROR_BUSSINES_CODE         = -100;
  
    public String toString()
    {
        // Builds the text through ObjectAnalyzer; the class has only static constants, so no
        // instance fields are involved.
        return ObjectAnalyzer.toString( this, false, true );
    }

     /*
      * (non-Javadoc)
      * 
      * @see
      * com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.
      * cydenex.ocen.domain.ExecuteObject)
      */
    protected void executeBusiness ( ExecuteObject object )
        throws CenBusinessRuleException
    {
        // Commit happens only after execute returns and its result has been stored; any exception
        // skips both, so none of the inserts or updates done by the helpers are committed here.
        try
        {
            Result rs;
            rs = execute( object );
            object.setBusinessObject( rs );
            object.commit();
        }
        catch ( InvalidResult e )
        {
            // Result and request parse failures both produce the same InvalidXMLFormat message,
            // formatted with the _INPUT argument 0.
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, String_helper
                            .format( object
                                    .getBundleValue( _INVALID_XML_FORMAT ),
                                    new Integer( _INPUT ) ) );
        }
        catch ( InvalidRequest ex )
        {
            ex.printStackTrace();
            String message = String_helper.format( object
                    .getBundleValue( _INVALID_XML_FORMAT ), new Integer(
                    _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException( ex,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message );
        }
        catch ( SQLException e )
        {
            // Database failures keep the driver message, which is inserted into the
            // ErrorWhileOperatingDatabase bundle text.
            e.printStackTrace();
            String key = "ErrorWhileOperatingDatabase";
            String message = String_helper.format( object
                    .getBundleValue( key ), e.getMessage() );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        }
        catch ( GcgcCorruptedRegisterException e )
        {
            // A corrupted register is reported with the plain bundle text, with no formatting
            // arguments.
            e.printStackTrace();
            String key = "CorruptedRegister";
            String message = object.getBundleValue( key );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        }
        catch ( BusinessRuleException e )
        {
            // The description and extended description of the source exception become the key and
            // message of the converted exception.
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, e.getErrorDescription(), e
                            .getExtendedErrorDescription() );
        }
        catch ( Exception e )
        {
            // Any other exception, including the CenBusinessRuleException thrown by the helpers
            // and a failed request cast, is rebuilt with code -100 and its own message as both key
            // and text; no stack trace is printed for these.
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, e
                    .getMessage(), e.getMessage() );
        }
    }

    /**
     * Drives the regularization in a fixed order. The parent goes first, because the children need
     * the new parent version id. The children come next, then the bills, and the parent movement
     * is created last. It returns the new parent number.
     */
    private static ModifyBillOutPutResultDOMImpl execute ( ExecuteObject object )
        throws InvalidResult, InvalidRequest, SQLException,
        GcgcCorruptedRegisterException, CenBusinessRuleException,
        BusinessRuleException, MissingResourceException, Exception 
    {
        ModifyBillOutPutResultDOMImpl rs = new ModifyBillOutPutResultDOMImpl();
        // The cast requires the ExecuteObject to hold a RegulBillMultiCptRequestDOMImpl; any other
        // request type fails with ClassCastException and ends in the catch-all handler.
        RegulBillMultiCptRequestDOMImpl rq = (RegulBillMultiCptRequestDOMImpl)object
                                .getRequest();
        
        IRegulBillMultiCptRequest.ParentBill rqParent = rq.getParentBill();
        // One timestamp is taken so the old parent and every old child link get the same FecRegul
        // value.
        Date datRegul = new Date(System.currentTimeMillis());
        Long lgKeyToSAPOfParent = null;
        
        // The header is filled from the request, whereas sendEconomicDataOfBills fills its own
        // header from the session.
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry( object.getRequest().getCountry() );
        rqHeader.setLanguage( object.getRequest().getLanguage() );
        rqHeader.setProfile( object.getRequest().getProfile() );
        rqHeader.setUser(object.getRequest().getUser());
        rqHeader.setErrBundle(object.getBundle());
        rqHeader.setConn(object.getConnection());
        
        /*
         * It is checked if EON is used
         */
        String factMultiEON = CenCmbParamFuncComb.getParamStringByUser
                        (object.getConnection(),
                        rqHeader.getUser().getId(),
                        "FACTURA_MULTICONCEPTO_EON", 
                        object.getBundle());
        
        /*
         * Creation of new Parent Bill
         */
        CencmbFactMulticoncPadre regulParent 
                    = managementRegulParent
                                (object, rqParent, datRegul); 
        
        /*
         * Management of children Bills
         */
        managementRegulChildrenBills 
                (object, rq, regulParent.getNFactMulticoncVersion(), datRegul);
        
        /*
         * Management of Regulation Bill
         */
        lgKeyToSAPOfParent 
                        = managementRegulBill
                                (object, rq, regulParent);
        /*
         * If the EON is active the key is obtained from the first
         * child bill of the multi-concept bill
         */      
        if ("S".equals(factMultiEON))
        {
            // In EON mode managementRegulBill sends nothing and returns null, so the key is taken
            // here from the first child bill of the new parent version instead.
            lgKeyToSAPOfParent 
                            = getIdKeySAP 
                                (regulParent.getNFactMulticoncPadre(),
                                    regulParent.getMesContab(), rqHeader);
        }
        
        // A null key means no bill produced one (nothing was sent, or no movement key was found),
        // so neither the parent movement nor the annulment is written.
        if (lgKeyToSAPOfParent != null)
        {
            /*
             * Creation of RGU type
             */
            CenCmbSAPMultiCptBill.createMovementSAP
                            (new Long (regulParent.getNFactMulticoncPadre()), 
                                    lgKeyToSAPOfParent, 
                                    regulParent.getMesContab(), 
                                    rqHeader);
                
            /*
             * Annulation of old data
             */
            if ("S".equals(factMultiEON))
            {
                // The annulment targets the old parent number taken from the request, paired with
                // the key and accounting month of the new parent.
                CenCmbSAPMultiCptBill.AnnulMovementSAP
                                (new Long(rqParent.getNBillMC().longValue()),
                                        lgKeyToSAPOfParent, 
                                        regulParent.getMesContab(), 
                                        rqHeader);
            }
        }
            
        /*
         * Output result
         */
        rs.setNFacturas(new Long (regulParent.getNFactMulticoncPadre()));
        // The caller receives the id of the newly inserted parent version, not the regularized
        // one.
        return rs;
    }
    
    /**
     * Walks parent, then first child link, then the bill of that link, to find a movement key. It
     * reads the parent by number, selects its child links by version id, takes the first link's
     * bill version, and asks CenCmbInsertDataSAP for the key of that bill's number and month. Any
     * missing step returns null.
     */
    private static Long getIdKeySAP 
                    (long nFactMulticoncPadre, Date mesContab, 
                            CenRqHeaderData rqHead) 
                        throws BusinessRuleException, SQLException
    {
        Long keyToSAP = null;
        
        // The scheme code comes from the global constant CMB_scheme_value_factura, which is the
        // same one sendEconomicDataOfBills uses for its key lookup.
        String strCode = CenCmbShared.getGlobalCteString
                (rqHead.getConn(), 
                        "CMB_scheme_value_factura", 
                        rqHead.getErrBundle());
        
        CencmbFactMulticoncPadre billPadre =
            CencmbFactMulticoncPadre.read(
                    rqHead.getConn(), nFactMulticoncPadre);
        
        if (billPadre != null)
        {
            // The filter is built by concatenating the numeric version id; the search is given an
            // empty order string, so which link comes first depends on the search.
            String strWhere = 
                "N_FACT_MULTICONC_VERSION = " + 
                    billPadre.getNFactMulticoncVersion();
            
            List listRelHijas = 
                CencmbFactMulticoncHija.search(
                        rqHead.getConn(), strWhere, "");
            
            // Only the first child link is used; the remaining links never affect the key.
            if (!listRelHijas.isEmpty())
            {
                CencmbFactMulticoncHija cmbRelHija = 
                    (CencmbFactMulticoncHija) listRelHijas.get(0);
                
                strWhere = 
                    "N_FACT_HIJA_VERSION = " + 
                        cmbRelHija.getNFactHijaVersion();
        
                List listHijas = CencmbFacturas.search(
                        rqHead.getConn(), strWhere, "");
                
                // Only the first bill matching the child's version is used; an empty result leaves
                // the key null.
                if (!listHijas.isEmpty())
                {
                    CencmbFacturas cmbHija = (CencmbFacturas) listHijas.get(0);
                    keyToSAP = 
                        CenCmbInsertDataSAP.getKeyForMovementSAP
                                (strCode, 
                                        cmbHija.getNFacturas(), 
                                        mesContab, 
                                        rqHead);
                }
            }
        }
        // Returns null when the parent, its links or the bill are absent, or when no key exists
        // for the bill.
        return keyToSAP;
    }        
        
    /**
     * Regularizes each bill element of the request and optionally sends its economic data. It
     * returns the first non-null movement key obtained, or null when there are no bills, sendToSap
     * is not TRUE, or the EON parameter is "S".
     */
    private static Long managementRegulBill
                    (ExecuteObject object, 
                        RegulBillMultiCptRequestDOMImpl rq,
                        CencmbFactMulticoncPadre regulParent) 
                    throws SQLException, BusinessRuleException, 
                        MissingResourceException, 
                        GcgcCorruptedRegisterException, InvalidRequest, 
                        InvalidResult, Exception
    {
        IRegulBillMultiCptRequest.Bills bills = rq.getBills();   
        CencmbFacturas newFact = null;  
        Long lgKeyToSAPOfParent = null;   
        Long lgKeyToSAP = null;
        
        // The same user parameter as in execute is read again here; only the value "S" disables
        // the per-bill sending below.
        String factMultiEON = CenCmbParamFuncComb.getParamStringByUser
                        (object.getConnection(),
                        object.getRequest().getUser().getId(),
                        "FACTURA_MULTICONCEPTO_EON", 
                        object.getBundle());
        
        Date mesContab = null;
            
        // The accounting month of the new parent is used both to fill bills that lack one and as
        // the month passed to sendEconomicDataOfBills.
        mesContab = regulParent.getMesContab();
        
        if (bills != null)
        {
            int sizeBILLS = bills.getModifyBillCount();

            IRegulBillMultiCptRequest.Bills.ModifyBill modifyBill = null;
            
            if (sizeBILLS > 0)
            {
                // The first ModifyBill is used only for its element name. All elements with that
                // name are found in the request document, and element i of that list is paired
                // with getModifyBill(i), so both must be in the same document order.
                modifyBill = bills.getModifyBill(0);   
                
                Document doc = rq.getDocument();
                Document docFact = null;
                Node node = null;
                
                NodeList list 
                    = DOMHelper.getNodeListByKey
                                    (doc, modifyBill.readName());
                 
                StringWriter writer=null;
                PrintWriter print = null;
				
                ModifyBillRequestDOMImpl rqFact = null;
                
                for (int i=0; i < sizeBILLS; i++) 
                {
                    modifyBill = bills.getModifyBill(i);
                    
                    // A fresh session-bound document is made for each bill, so the values computed
                    // by fillCalculateFields never leak from one bill into the next.
                    docFact = getEmptyXml(rq);
                    
                    // The session and authority attributes go on the content node before the bill
                    // XML is added. ModifyBillRequestDOMImpl then sees the same session as the
                    // outer request.
                    node = DOMHelper.getNodeByKey(docFact, "content");
                    
                    DOMHelper.insertNewAttribute ((Element) node, _SESSION_ID, 
                            rq.getSessionId());
                    DOMHelper.insertNewAttribute ((Element) node, _AUTH_ID, 
                            rq.getSessionAuthorityId());
                    
                    writer = new StringWriter();
                    print = new PrintWriter(writer);
                    // The bill element is serialized to text and then parsed back under the
                    // content node, which copies it from the request document into docFact.
                    XMLHelper.nodeToXML(list.item(i), print );
                    
                    node = DOMHelper.cloneStringDOMContentsIntoNode(
                            writer.toString(),node); 
                    
                    /*
                     * Values are calculated
                     */
                    fillCalculateFields(docFact);
                  
                    // The wrapper is built from docFact, and its getBill supplies the old bill
                    // number used when sending economic data.
                    rqFact = new ModifyBillRequestDOMImpl(docFact);
                    
                    // The regularization uses both the pool and the current connection. Its
                    // returned bill is the new version, and a null return skips the month fill and
                    // sending steps below.
                    newFact 
                        = CenCmbRegularicePayFact.regularize
                            (rqFact, 
                                object.getBundle(), 
                                Pool.getInstance(), 
                                    object.getConnection());    
                    
                    // The parent's month is only a fallback. A bill that already has a month keeps
                    // it, and a null parent month leaves the bill untouched.
                    if ((newFact != null) && (newFact.getMesContab() == null))
                    {
                        if (mesContab != null) 
                        {
                            newFact.setMesContab(mesContab);
                            newFact.update(object.getConnection());
                        }
                    }
                    
                    /*
                     * The preBills of the new bill are regularized too
                     */
                    generateNewPrebilss(newFact, object, regulParent);
                                   
                    /*
                     * Economic data of old bill and new one are sent to SAP
                     */
                    if ((newFact != null) 
                            && Boolean.TRUE.equals(rq.getParentBill().getSendToSap()) 
                            && !("S".equals(factMultiEON)))
                    {
                        // The old bill number comes from the request wrapper and the new one from
                        // the regularized bill; both are paired with the parent's accounting
                        // month.
                        lgKeyToSAP 
                                = sendEconomicDataOfBills 
                                    (object, 
                                            rqFact.getBill().getNFacturas(), 
                                            new Long (newFact.getNFacturas()),
                                            mesContab);
                        // The first non-null key wins. Keys from later bills are still used by
                        // their own annul and create calls, but are not returned.
                        if (lgKeyToSAPOfParent == null)
                        {
                            if (lgKeyToSAP !=null)
                            {
                                lgKeyToSAPOfParent = lgKeyToSAP;
                            }
                        }
                    }
                }
            }    
        }
        // In non-EON mode this value becomes the key for the parent movement created in execute.
        return lgKeyToSAPOfParent;
    }
    
    /**
     * Builds a follow-up prebill for a regularized bill. It starts from the previous version of
     * the bill and follows its deviation group to that group's prebill, where FEC_REGUL is null. A
     * new prebill is generated against the new bill's deviation group and left in state "CAL" with
     * a history entry. Each missing step ends the method without changes.
     */
    private static void generateNewPrebilss(CencmbFacturas newFact, 
            ExecuteObject object, CencmbFactMulticoncPadre regulParent) 
            throws CenBusinessRuleException, SQLException, 
            GcgcCorruptedRegisterException, BusinessRuleException
    {
        CencmbPrefacturas prefact = null;
        CencmbPrefacturas prefactRegul = null;
        // Every version of the bill shares N_FACT_VERSION, so this filter returns the whole
        // version chain.
        StringBuffer sbWhere = new StringBuffer("N_FACT_VERSION=");
        
        sbWhere.append(newFact.getNFactVersion());
        
        // Ordering by COD_VERSION descending puts the newest version first. For versions 3, 2 and
        // 1, index 0 is version 3 and index 1 is version 2.
        List vList = CencmbFacturas.search
            (object.getConnection(), sbWhere.toString(), "COD_VERSION DESC");
        /*
         * Only the previous version of the invoice is taken
         */
        if (vList.size() > 1)
        {
            // Index 1 is the version just replaced by the regularization; a bill with a single
            // version has no predecessor and gets no new prebill.
            CencmbFacturas lastFact = (CencmbFacturas) vList.get(1);
           
            // Only a previous version linked to a deviation group can lead to a prebill.
            if (!lastFact.isNullNGrupoDesvios()) 
            {
                CencmbGrupoDesvios desvio = CencmbGrupoDesvios.read
                    (object.getConnection(), lastFact.getNGrupoDesvios());
           
                if (desvio != null)
                {
                    if (!desvio.isNullNPrefacVersion())
                    {                
                        sbWhere = 
                            new StringBuffer("N_PREFAC_VERSION=").append(
                                    desvio.getNPrefacVersion());
                        // Only prebill versions still without a regularization date are
                        // candidates; among several matches the first returned is used, since no
                        // order is given.
                        sbWhere.append(" AND FEC_REGUL IS NULL");
        
                        vList = CencmbPrefacturas.search(
                                object.getConnection(), 
                                sbWhere.toString(), 
                                null);
                    
                        if (vList.size() > 0)
                        {
                            prefact = (CencmbPrefacturas) vList.get(0);   
                        
                            // The variable is reused to hold the new bill's deviation group, which
                            // the generated prebill is connected to.
                            desvio 
                                = CencmbGrupoDesvios.read
                                    (object.getConnection(), 
                                            newFact.getNGrupoDesvios());
                        
                            /*
                             * Create new prebill connected with the
                             * deviations of the new bill
                             */
                            prefactRegul 
                                    = CenCmbPreAssociationMultiBill.
                                        generateNewPrebill 
                                            (object, 
                                                prefact, 
                                                desvio, 
                                                regulParent);
            
                            /*
                             * State is not moved to Definitive (DEF)
                             */
                            prefactRegul.setCodEstado("CAL");
                            // The state is forced to "CAL" after generation and saved before the
                            // history entry is written. That entry records "PRE" and "CAL" with
                            // the prebill's version id, the session user and its current
                            // codVersion.
                            prefactRegul.update(object.getConnection());
      
                            /*
                             * The history is updated
                             */
                            CenCmbSaveHistoric.saveHistoricWithVersion(
                                    object.getConnection(), 
                                    "PRE", 
                                    "CAL", 
                                    new Date(System.currentTimeMillis()), 
                                    object.getBundleValue
                                        ("changeStateAutomatic"), 
                                    " ", 
                                    prefactRegul.getNPrefacVersion(), 
                                    object.getSession().getUser().getId(), 
                                    prefactRegul.getCodVersion());  
                        }                    
                    }                               
                }
            }
        }
    }
   
    /**
     * Derives two amounts in the per-bill document: impFact becomes impFactDos divided by
     * codTipoCambio, and impFactSist becomes impFactDos plus ivaRepercutidoMoneda. For example,
     * 200, 42 and a rate of 2 give impFact 100.0 and impFactSist 242.0.
     */
    private static void fillCalculateFields (Document docFact) 
                throws NumberFormatException
    {
        Node node = null;
        double douImp2       = 0;
        double douIva        = 0;
        // The rate defaults to 1, so a missing or blank codTipoCambio leaves impFact equal to
        // impFactDos.
        double douCodTC      = 1;
        String strValue      = "";
            
        // impFactDos has no blank check. A null value makes parseDouble throw
        // NullPointerException, and blank or non-numeric text throws NumberFormatException.
        douImp2 = Double.parseDouble(
                DOMHelper.getValueFromNode(docFact, _IMP_FACT_DOS));
        strValue = DOMHelper.getValueFromNode(
                docFact, _IVA_REPERCUTIDO_MONEDA); 
        // A missing or blank VAT value leaves douIva at 0, so impFactSist equals impFactDos.
        if (strValue != null)
        {
            if (!("".equals(strValue.trim()))) 
            {
                douIva = Double.parseDouble(strValue);
            }
        }
        strValue = 
            DOMHelper.getValueFromNode(docFact, _COD_TIPO_CAMBIO);
        if (strValue != null)
        {
            if (!("".equals(strValue.trim())))
            {
                douCodTC = Double.parseDouble(strValue);
                // A zero rate is treated as 1 rather than dividing by zero, which for doubles
                // would give Infinity or NaN.
                if (douCodTC == 0)
                {
                    douCodTC = 1;
                }
            }
        }
        
        node = DOMHelper.getNodeByKey(docFact,_IMP_FACT);
          
        // Double.toString writes the result in Java notation, for example 100.0, and very large or
        // small values appear in exponent form.
        DOMHelper.setNodeValue
            (node, Double.toString(douImp2 / douCodTC));
           
        node = DOMHelper.getNodeByKey(docFact, _IMP_FACT_SIST);
        
        DOMHelper.setNodeValue(node, Double.toString(douImp2 + douIva));
    }
    
    public static Document getEmptyXml(Request rq) 
            throws InvalidRequest, InvalidResult
    {
        // The document is created through DocumentFactoryDOMImpl with a Session built from the
        // given request; execute then fills its content node for each bill.
        Document docFact = new DocumentFactoryDOMImpl().createNewDocument(
                new Session(rq));            
        return docFact;
    }

    /**
     * Closes the stored parent and inserts its new version. It copies the parent first and then
     * marks the stored record "RGU" with a history entry, regularization date, user and optimistic
     * lock. The copy gets a new id, request values, user, timestamp and accounting month, and is
     * then inserted and returned.
     */
    private static CencmbFactMulticoncPadre managementRegulParent(
            ExecuteObject object, 
            IRegulBillMultiCptRequest.ParentBill rqParent, Date datRegul) 
            throws GcgcCorruptedRegisterException, MissingResourceException, 
            InvalidRequest, CenBusinessRuleException, SQLException
    {
        // The parent is read by the number sent in the request; that same number is later used in
        // execute to annul the old movement in EON mode.
        CencmbFactMulticoncPadre parentBill 
                = CencmbFactMulticoncPadre.read 
                    (object.getConnection(), rqParent.getNBillMC());
            
            // A missing parent stops the whole operation before anything has been written for this
            // request.
            if (parentBill == null) 
            {
                throw new CenBusinessRuleException ( _ERROR_BUSSINES_CODE,
                        _REGISTER_NOT_FOUNT, 
                    object.getBundle().getString(_REGISTER_NOT_FOUNT)); 
            }

            // The copy is taken before the state, date and lock change, so the new version starts
            // from the stored values and not from the closed record.
            CencmbFactMulticoncPadre regulParent = parentBill.copy(); 
            
            /*
             * The state of the old parent invoice is changed to RGU
             * and its update fields are set
             */
            parentBill.setCodEstado("RGU");
            
            // The history entry uses the old record's version id and codVersion, because it
            // describes the closing of that version.
            CenCmbSaveHistoric.saveHistoricWithVersion (
                    object.getConnection(), 
                    "FMP", 
                    "RGU", 
                    new Date(System.currentTimeMillis()), 
                    object.getBundleValue("changeStateAutomatic"),
                    "", 
                    parentBill.getNFactMulticoncVersion(), 
                    object.getSession().getUser().getId(), 
                    parentBill.getCodVersion());
            
            parentBill.setFecRegul(datRegul);
            parentBill.setNUsuario (object.getSession().getUser().getId());
			// The lock value sent by the client is set just before the update, so the update runs
			// with the lock the client read.
			parentBill.setOptimistLock(rqParent.getOptimistLock());  
            parentBill.update(object.getConnection());
                       
            /*
             * A new bill is generated with the new values
             * Is inserted 
             */
            
            regulParent.newId(object.getConnection());  
            // newId runs first, so the history entry written inside setParentMandatoryField
            // already carries the new version id.
            setParentMandatoryField (rqParent, regulParent, object);
            setParentNullField1 (rqParent, regulParent);
            setParentNullField2 (rqParent, regulParent);
            regulParent.setNUsuario (object.getSession().getUser().getId()); 
            // FecHorAct and the accounting month are set after the field copies; the request must
            // supply a non-null parent accounting month, since its getTime is called.
            regulParent.setFecHorAct(new Date(System.currentTimeMillis()));
            regulParent.setMesContab(
                    new Date(rqParent.getMesContablePadre().getTime()));
            
            // The insert makes the new version's id visible to the children and bills that are
            // processed next in the same transaction.
            regulParent.insert(object.getConnection()); 
            
            return regulParent;
    }

    /**
     * For each requested child link, it reads the stored link and copies it, then closes the
     * stored link with the shared regularization date and the client's optimistic lock. The copy
     * is inserted as a new link under the new parent version. A null list does nothing, and a
     * missing link throws before that link is changed.
     */
    private static void managementRegulChildrenBills(ExecuteObject object,
            RegulBillMultiCptRequestDOMImpl rq, long nParentBill, Date datRegul) 
            throws GcgcCorruptedRegisterException, CenBusinessRuleException,
            SQLException, InvalidRequest 
    {
        IRegulBillMultiCptRequest.ChildrenBills childList
                = rq.getChildrenBills();              
            IRegulBillMultiCptRequest.ChildrenBills.ChildInsMod childBill = null;            
            CencmbFactMulticoncHija cmbChildBill = null;
            CencmbFactMulticoncHija cmbChildBillRegul = null;
            int listSIZE = 0;    
            
            if ( childList != null )
            {
                // The loop bound is taken once from the request; children not listed in the
                // request are not carried to the new parent version.
                listSIZE = childList.getChildInsModCount();
                for (int i = 0; i < listSIZE; i++) 
                {
                    
                    childBill = childList.getChildInsMod(i);
           
//                  Is read child of parent invoice
                    cmbChildBill = CencmbFactMulticoncHija.read 
                        (object.getConnection(), childBill.getNBillChild());
                        
                    if (cmbChildBill == null) 
                    {
                        throw new CenBusinessRuleException 
                            (_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUNT, 
                            object.getBundle().getString(_REGISTER_NOT_FOUNT));
                            
                    }
                    
                    /*
                     * Copy the old data
                     */
                    cmbChildBillRegul = cmbChildBill.copy();
         
                    /*
                     * Update parent invoice child of present record
                     */
                    cmbChildBill.setOptimistLock(childBill.getOptimistLock()); 
                    cmbChildBill.setFecRegul(datRegul);
                    // The old link is updated before the new one is inserted, so each child is
                    // closed and replaced within one iteration.
                    cmbChildBill.update(object.getConnection());
                    
                    setChildFields (object, nParentBill, childBill, 
                                cmbChildBillRegul);
                }
            }
    }

    /**
     * Turns a copied child link into the new version. It gets a fresh id, points to the new parent
     * version id passed from execute, takes the session user and has its codVersion increased by
     * one (for example 2 becomes 3). It then overwrites the three optional amounts before the
     * insert.
     */
    private static void setChildFields(ExecuteObject object, 
            long nParentBill, 
            IRegulBillMultiCptRequest.ChildrenBills.ChildInsMod childBill, 
            CencmbFactMulticoncHija cmbChildBill) 
            throws GcgcCorruptedRegisterException, SQLException, 
            InvalidRequest, CenBusinessRuleException
    {
        cmbChildBill.newId(object.getConnection()); 
        cmbChildBill.setNFactMulticoncVersion(nParentBill);
        cmbChildBill.setNUsuario(object.getSession().getUser().getId());
        cmbChildBill.setCodVersion(cmbChildBill.getCodVersion() + 1);
        
        //  Optional fields
        if (childBill.getConceptAmount() == null) 
        {
            // A null request value explicitly clears the column instead of keeping the copied
            // value; the same rule applies to the VAT code and VAT value below.
            cmbChildBill.setNullImporteConcepto();
        }
        else
        {
            cmbChildBill.setImporteConcepto(childBill.getConceptAmount());
        }
        if (childBill.getCodIva() == null) 
        {
            cmbChildBill.setNullCodigoIva();
        }
        else
        {
            cmbChildBill.setCodigoIva(childBill.getCodIva());
        }
        if (childBill.getValIva() == null) 
        {
            cmbChildBill.setNullValorIva();
        }
        else
        {
            cmbChildBill.setValorIva(childBill.getValIva());
        }
        
        cmbChildBill.insert(object.getConnection());
    }

    /**
     * Copies the exchange-rate, VAT and send flag fields from the request to the new parent. A
     * null request value sets the column to null rather than keeping the copied value.
     */
    private static void setParentNullField2 
                (IRegulBillMultiCptRequest.ParentBill parent, 
                    CencmbFactMulticoncPadre factPadre) 
                throws InvalidRequest
    {
        if ( parent.getCodTypeChange() == null ) 
         {
            factPadre.setNullTipoCambio ();
         }
        else
        {
            factPadre.setTipoCambio (parent.getCodTypeChange());
        }
         
        if ( parent.getDtTypeChange() == null ) 
        {
            factPadre.setNullFecTipoCambio ();
        }
       else
       {
           // The request date is converted to java.sql.Date through its millisecond value; the
           // same conversion is used for the payment date.
           factPadre.setFecTipoCambio (
             new Date (parent.getDtTypeChange().getTime() ));   
       }
         
        if ( parent.getPercentageIva() == null ) 
        {
            factPadre.setNullPorcentajeIva ();
        }
       else
       {
           factPadre.setPorcentajeIva (parent.getPercentageIva());   
       }
       
       if ( parent.getValueIva() == null ) 
       {
           factPadre.setNullValorIva ();
       }
      else
      {
          factPadre.setValorIva (parent.getValueIva());   
      }
      
      if ( parent.getSendToSap() == null ) 
      {
          factPadre.setNullFlagEnvioSistEcon ();
      }
     else
     {
         // The stored send flag is the same request value that managementRegulBill checks with
         // Boolean.TRUE before sending each bill's economic data.
         factPadre.setFlagEnvioSistEcon (parent.getSendToSap());   
     }
    }

    /**
     * Copies the payment condition, payment date and second amount from the request. A null value
     * clears the column, so the new version never keeps these three values from the old parent.
     */
    private static void setParentNullField1 
                    (IRegulBillMultiCptRequest.ParentBill parent, 
                            CencmbFactMulticoncPadre factPadre) 
                        throws InvalidRequest
    {
        if ( parent.getCodCondPayment() == null ) 
        {
            factPadre.setNullCodCondicionPago ();
        }
       else
       {
           factPadre.setCodCondicionPago (parent.getCodCondPayment());   
       }
       if ( parent.getDtPayment() == null ) 
       {
           factPadre.setNullFecPago ();
       }
      else
      {
          factPadre.setFecPago   
             (new Date (parent.getDtPayment().getTime()) );   
      }
      if ( parent.getBillAmount2() == null ) 
      {
          factPadre.setNullImpFact2 ();
      }
     else
     {
         factPadre.setImpFact2 (parent.getBillAmount2());   
     }
    }

    /**
     * Sets the state requested by the client and raises codVersion by one, for example 4 to 5. It
     * records a history entry for that state under the new version id and codVersion, then copies
     * the bill amount and currency without null checks.
     */
    private static void setParentMandatoryField 
                    (IRegulBillMultiCptRequest.ParentBill parent, 
            CencmbFactMulticoncPadre factPadre, ExecuteObject object) 
            throws InvalidRequest, CenBusinessRuleException, SQLException
    {
        factPadre.setCodEstado(parent.getCodState());
        factPadre.setCodVersion(factPadre.getCodVersion() + 1);
        
        CenCmbSaveHistoric.saveHistoricWithVersion(
                object.getConnection(), "FMP", parent.getCodState(), 
                new Date(System.currentTimeMillis()), 
                object.getBundleValue("changeStateAutomatic"), "", 
                factPadre.getNFactMulticoncVersion(), 
                object.getSession().getUser().getId(), 
                factPadre.getCodVersion());
         
        factPadre.setImporteFact(parent.getBillAmount());
        factPadre.setNMonedaFact(parent.getBillCurrency());
    }
   
     /*
      * (non-Javadoc)
      * 
      * @see
      * com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex
      * .ocen.domain.ExecuteObject)
      */
     protected Result getResult ( ExecuteObject object )
             throws CenBusinessRuleException
     {
         // The cast relies on executeBusiness having stored the ModifyBillOutPutResultDOMImpl
         // returned by execute.
         Result result 
                 = (ModifyBillOutPutResultDOMImpl) object.getBusinessObject();
         return result;
     }
     
     /**
      * Sends one regularized bill's economic data. The accounting month is normalized through
      * CenCmbDate.lastDay and the movement key of the new bill is looked up. When a key exists,
      * the old bill's movement is annulled and a new one created under the
      * CMB_envio_SAP_tipo_REG_BILL code. The key is returned, or null when none was found.
      */
     private static Long sendEconomicDataOfBills(ExecuteObject object, 
                                Long lgOldBill, 
                                Long lgNewBill,
                                Date dtMesContabNew) 
                                throws BusinessRuleException, SQLException
    {    
        Long lgKeyToSAP = null;
        String strCode = null;
    
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        // This header is built from the session, unlike the one in execute, which is built from
        // the request.
        rqHeader.setCountry( object.getSession().getCountry() );
        rqHeader.setLanguage( object.getSession().getLanguage() );
        rqHeader.setProfile( object.getSession().getProfile() );
        rqHeader.setUser(object.getSession().getUser());
        rqHeader.setErrBundle(object.getBundle());
        rqHeader.setConn(object.getConnection());
        
        strCode = 
            CenCmbShared.getGlobalCteString(object.getConnection(),
                    "CMB_scheme_value_factura", 
                    object.getBundle());
        
        // The normalized month replaces the parameter, so the key lookup, the annulment and the
        // creation all use the same date.
        dtMesContabNew = CenCmbDate.lastDay(dtMesContabNew);
        
        /*
         * Key in movementSAP for the new bill
         */
        lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP 
                            (strCode, lgNewBill, dtMesContabNew, rqHeader);
                
        // Without a key for the new bill, neither the annulment nor the creation is written, and
        // null is returned to managementRegulBill.
        if (lgKeyToSAP != null)
        {
            /*
             * The global constant for the regulation type is asked for 
             */
             strCode = 
                 CenCmbShared.getGlobalCteString
                    (object.getConnection(), 
                    "CMB_envio_SAP_tipo_REG_BILL", 
                    object.getBundle());
                
            /*
             * Annulation of old data
             */
            CenCmbSAPBill_PreBill.AnnulMovementSAP 
                            (strCode, 
                                    lgOldBill, 
                                    lgKeyToSAP, 
                                    dtMesContabNew, 
                                    rqHeader);
            
            /*
             * Creation of RGU type
             */
            CenCmbSAPBill_PreBill.createMovementSAP 
                                  (strCode, lgNewBill, 
                                        lgKeyToSAP, 
                                        dtMesContabNew, 
                                        rqHeader);
        }
        // The key returned is the one found for the new bill, and the caller reuses it for the
        // parent movement.
        return lgKeyToSAP;
    }
}
