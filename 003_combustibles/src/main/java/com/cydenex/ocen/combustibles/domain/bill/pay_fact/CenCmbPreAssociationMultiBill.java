package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPMultiCptBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IPreAssociateBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.PreAssociateBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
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
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Pre-associates the bills of a multi-concept parent. It creates or updates deviation groups and
 * moves the selected bills, prebills and payment vouchers onto them. It then sets the parent's
 * state and month, writes history and, for EON, sends the economic data to SAP. All writes share
 * the request connection and are committed together in executeBusiness.
 */
public class CenCmbPreAssociationMultiBill extends CenCmbStandardService
{
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final int _INPUT = 0;
    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
    /**
     * Initial capacity for every buffer, list and map in this class. It only presizes them and
     * limits nothing.
     */
    private static final int _INIT_SIZE = 1000;

    /**
     * Método utilizado para imprimir los datos del Objeto Mostrando su contenido.
     * @return String que contiene los datos del objeto.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Actualiza las previsiones de pago de las Unidades de Sumistro.
     * @param object con los datos asociados a la transacción.
     * @param company código de compañía
     * @param billsToPreAssociate String con los identificadores de las facturas seleccionadas.
     * @param hsNDeviation HashMap que contiene la lista de los grupos de desvíos y de las facturas.
     * @throws BusinessRuleException cuando existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     * @throws InvalidResult cuando la presentación de los resultados del servlet no es válida.
     */
    public static void updatePrevPay(ExecuteObject object, long company,
            String billsToPreAssociate, HashMap hsNDeviation) throws BusinessRuleException, SQLException,
            GcgcCorruptedRegisterException, InvalidRequest, InvalidResult
    {
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        StringBuffer sbWhere1 = new StringBuffer(_INIT_SIZE);
        // Selects the supply units of the chosen bills that have more than one delivery frame row
        // and at least one payment forecast. The EXISTS clause is left open so both queries can
        // share this text.
        sbWhere
                .append("N_UNIDAD_SUMIN IN ( SELECT N_UNIDAD_SUMIN FROM ")
                .append("CENCMB_FACTURAS WHERE N_FACTURAS IN (")
                .append(toIdList(object, billsToPreAssociate))
                .append(
                        ")) AND (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA ME ")
                .append(
                        "WHERE ME.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.").append(
                        "N_UNIDAD_SUMIN) > 1 AND EXISTS (SELECT PREV.N_PREVIS_PAGO")
                .append(" FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN =")
                .append(" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN");
        // sbWhere1 copies sbWhere while the EXISTS parenthesis is still open. The monthly revision
        // filter therefore lands inside the subquery, where the PREV alias is visible. The closing
        // quote and parenthesis end both the literal and the EXISTS clause.
        sbWhere1.append(sbWhere).append(" AND PREV.COD_TIPO_REVISION='").append(CenCmbShared.getGlobalCteString(object.getConnection(),
                        "CMB_COD_TIPO_REVISION_MONTHLY", object.getBundle()))
                .append("')");
        // Closes EXISTS for the unfiltered variant. This must run after sbWhere1 has taken its
        // copy, or the monthly filter would be appended after a closed subquery.
        sbWhere.append(")");
        CencmbUnidadSumin cencmbUs = null;
        List vList = CencmbUnidadSumin.search(object.getConnection(),
                sbWhere.toString(), "");
        Long loValue = null;
        List vUs1 = new ArrayList(_INIT_SIZE);
        // The search can return a unit more than once; each unit number is kept a single time,
        // compared as a Long value.
        Iterator iter = vList.iterator();
        while (iter.hasNext())
        {
            cencmbUs = (CencmbUnidadSumin) iter.next();
            loValue = new Long(cencmbUs.getNUnidadSumin());
            if (!vUs1.contains(loValue)) vUs1.add(loValue);
        }
        vList = CencmbUnidadSumin.search(object.getConnection(), sbWhere1
                .toString(), "");
        List vUs2 = new ArrayList(_INIT_SIZE);
        Iterator iter1 = vList.iterator();
        while (iter1.hasNext())
        {
            cencmbUs = (CencmbUnidadSumin) iter1.next();
            loValue = new Long(cencmbUs.getNUnidadSumin());
            if (!vUs2.contains(loValue)) vUs2.add(loValue);
        }
        // vUs2, the subset whose forecasts carry the monthly revision type, is valued first. vUs1,
        // every qualifying unit, then gets its forecasts updated. callsAuxiliaryProcess runs the
        // two steps in the opposite order.
        callMonthlyValuation(object.getConnection(), object.getBundle(),
                object.getSession().getUser().getId(), hsNDeviation, vUs2);
        callUpdatePrevPay(object.getConnection(), object.getBundle(), object
                .getRequest(), hsNDeviation, vUs1, company);
    }

    /**
     * Devuelve la lista de identificadores numéricos separados por comas.
     */
    private static String toIdList(ExecuteObject object, String ids)
            throws BusinessRuleException
    {
        // Keeps only tokens that parse as a long and skips blanks. For example, " 12, ,007" gives
        // "12,7". Null or all-blank input gives an empty string.
        StringBuffer sbIds = new StringBuffer(_INIT_SIZE);
        if (ids == null) return sbIds.toString();
        String[] parts = ids.split(",");
        String comma = "";
        for (int i = 0; i < parts.length; i++)
        {
            String part = parts[i].trim();
            if (part.length() == 0) continue;
            try
            {
                sbIds.append(comma).append(Long.parseLong(part));
                comma = ",";
            } catch (NumberFormatException e)
            {
                // A single non-numeric token aborts the request with code -100 and the
                // InvalidXMLFormat message, before the id list is put into any query.
                throw new CenBusinessRuleException(-100, _INVALID_XML_FORMAT,
                        String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                new Integer(0)));
            }
        }
        return sbIds.toString();
    }
    
    /**
     * Actualiza las previsiones de pago de las unidades de suministro de las facturas
     * contenidas en el HashMap que tengan previsión de pago.
     */
    public static void callUpdatePrevPay(Connection conn, ResourceBundle bundle, 
           Request rq, HashMap hsNDeviation, List vUs, long company) throws GcgcCorruptedRegisterException,
           InvalidRequest, InvalidResult, BusinessRuleException, SQLException
    {
       // One document is reused for every call. cod_empresa is set once, and the two other nodes
       // are overwritten before each call, so each call sees that bill's values.
       Document doc = CenCmbRegulMultiConceptBill.getEmptyXml(rq);
       Node node = DOMHelper.getNodeByKey(doc, "content");
       DOMHelper.insertNewChildElement(node, "n_unidad_sumin", "");
       DOMHelper.insertNewChildElement(node, "n_conceptos_marco", "");
       DOMHelper.insertNewChildElement(node, "cod_empresa", Long.toString(company));
       
       CencmbFacturas cencmbFact = null;
       UpdatePrevPayRequestDOMImpl request = null;
       CenCmbUpdatePrevPay updatePrevPay = new CenCmbUpdatePrevPay();
       
       Object obj = null;
       // The map mixes deviation groups and bills, so instanceof keeps only the bills. Calls are
       // made per bill, not per unit, so a unit with several qualifying bills has its forecast
       // updated once for each of them.
       Iterator iter = hsNDeviation.values().iterator();
       while (iter.hasNext())
       {
           obj = iter.next();
           if (obj instanceof CencmbFacturas)
           {
               cencmbFact = (CencmbFacturas) obj;
               // Bills whose unit is not in vUs, or whose unit has no payment forecast, are
               // skipped.
               if (cencmbFact != null
                       && vUs.contains(new Long(cencmbFact.getNUnidadSumin()))
                       && CenCmbUpdatePrevPay.existPrevPay(conn, cencmbFact
                               .getNUnidadSumin()))
               {
                   node = DOMHelper.getNodeByKey(doc, "n_unidad_sumin");
                   DOMHelper.setNodeValue(node, Long.toString(cencmbFact
                           .getNUnidadSumin()));
                   node = DOMHelper.getNodeByKey(doc, "n_conceptos_marco");
                   DOMHelper.setNodeValue(node, Long.toString(cencmbFact
                           .getNConceptosMarco()));
                   request = new UpdatePrevPayRequestDOMImpl(doc);
                   updatePrevPay.updatePrevPay(request, conn, bundle);
               }
           }
       }
    }

    /**
     * Realiza la valoración de las previsiones de las unidades de suministro
     * @param conn conexión porporcionada por el pool de conexiones
     * @param bundle con los mensajes configurados pra la internacionalización
     * @param userId identificador del usuario
     * @param hsNDeviation hashMap con los grupos de desvíos
     * @param vUs con las unidades de suministro
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
    public static void callMonthlyValuation(Connection conn,
            ResourceBundle bundle, long userId, HashMap hsNDeviation, List vUs) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException
    {
        CencmbFacturas cencmbBill = null;
        // Tracks the units already valued, so each unit is valued at most once per call.
        List lstUS = new ArrayList(_INIT_SIZE);
        Object obj = null;
        Iterator iter = hsNDeviation.values().iterator();
        while (iter.hasNext())
        {
            obj = iter.next();
            if (obj instanceof CencmbFacturas)
            {
               cencmbBill = (CencmbFacturas)obj;
                if (cencmbBill != null && vUs.contains(new Long(cencmbBill.getNUnidadSumin())) 
                        && !lstUS.contains(new Long(cencmbBill.getNUnidadSumin())))
                {
                    lstUS.add(new Long(cencmbBill.getNUnidadSumin()));
                    // Only the first bill met for a unit is valued. Its company and accounting
                    // month are used, and HashMap iteration order decides which bill that is.
                    CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(
                            cencmbBill.getCodEmpresa(), cencmbBill.getNUnidadSumin(), 
                            null, conn, bundle, cencmbBill.getMesContab(), userId);
                }
            }
        }
        lstUS = null;
    }
    
    /**
     * Ejecuta los procesos de actualización de previsiones de pago
     * @param conn conexión porporcionada por el pool de conexiones
     * @param rq request
     * @param bundle bundle con los mensajes configurados pra la internacionalización
     * @param parentBill factura padre
     * @param mesContab mes contable a actualizar en la factura
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void callsAuxiliaryProcess(Connection conn, Request rq, ResourceBundle bundle, 
            CencmbFactMulticoncPadre parentBill, Date mesContab) throws SQLException, BusinessRuleException,
            InvalidResult, InvalidRequest, GcgcCorruptedRegisterException
    {
        StringBuffer sbWere = new StringBuffer(_INIT_SIZE);
        HashMap hmapBills = new HashMap(_INIT_SIZE);
        List lstUs = new ArrayList(_INIT_SIZE);
        
        sbWere.append("N_FACT_MULTICONC_VERSION=").append(
                parentBill.getNFactMulticoncVersion()).append(
                " AND COD_VERSION=").append(parentBill.getCodVersion());
        // Loads the children of this exact parent version and code version.
        List list = CencmbFactMulticoncHija.search(conn, sbWere.toString(), null);
        sbWere = new StringBuffer(_INIT_SIZE);
        CencmbFactMulticoncHija child = null;
        // With no children nothing is updated or valued.
        if(list.size() > 0)
        {
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
                child = (CencmbFactMulticoncHija) iter.next();
                sbWere.append("N_FACT_HIJA_VERSION=").append(child.getNFactHijaVersion());
                if(iter.hasNext()){
                    sbWere.append(" OR ");
                }
            }
            // The OR list is wrapped in parentheses so COD_VERSION restricts every child, e.g.
            // "(N_FACT_HIJA_VERSION=5 OR N_FACT_HIJA_VERSION=9) AND COD_VERSION=2". Without them
            // the AND would bind only to the last OR term.
            sbWere = new StringBuffer(_INIT_SIZE).append("(").append(sbWere.toString()).append(
                    ") AND COD_VERSION=").append(parentBill.getCodVersion());
            list = CencmbFacturas.search(conn, sbWere.toString(), null);
            CencmbFacturas fact = null;
            Iterator iter1 = list.iterator();
            while(iter1.hasNext()){
                fact = (CencmbFacturas) iter1.next();
                // The accounting month is set only on the in-memory bills. It feeds the valuation
                // below and is not saved by this method.
                fact.setMesContab(mesContab);
                // Each bill is its own key, which puts every found bill into the map that the
                // shared helpers iterate.
                hmapBills.put(fact,fact);
                lstUs.add(new Long(fact.getNUnidadSumin()));
            }
            // Every child's unit is passed, so no unit filter applies here; duplicates in lstUs do
            // not matter to the contains checks.
            callUpdatePrevPay(conn, bundle, rq, hmapBills, lstUs, parentBill.getCodEmpresa());
            callMonthlyValuation(conn, bundle, rq.getUser().getId(), hmapBills, lstUs);
        }
    }

    /**
     * Realiza la operacion del servlet y lanza las excepciones necesarias.
     *  
     * @param object contiene los datos de conexión y el objeto de petición.
     * @throws CenBusinessRuleException cuando existe una excepción de negocio.
     * 
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException
    {
        try
        {
            // Commit runs only after execute returns normally. Every checked failure is rethrown
            // as a CenBusinessRuleException with code -100 without reaching the commit.
            execute(object);
            Log.getInstance().trace("Commit");
            object.commit();
        } catch (InvalidResult ex)
        {
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                    -100,
                    _INVALID_XML_FORMAT, String_helper.format(object
                            .getBundleValue(_INVALID_XML_FORMAT), new Integer(
                            0)));
        } catch (InvalidRequest ex)
        {
            ex.printStackTrace();
            String mESSAGE = String_helper.format(object
                    .getBundleValue(_INVALID_XML_FORMAT), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                    -100,
                    _INVALID_XML_FORMAT, mESSAGE);
        } catch (SQLException e)
        {
            e.printStackTrace();
            String mESSAGE = String_helper.format(object
                    .getBundleValue("ErrorWhileOperatingDatabase"), e
                    .getMessage());
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    "ErrorWhileOperatingDatabase", mESSAGE);
        } catch (BusinessRuleException e)
        {
            e.printStackTrace();
            // Keeps the business error's own description and message instead of a bundle lookup.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, e
                            .getErrorDescription(), e.getMessage());
        } catch (GcgcCorruptedRegisterException e)
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    "CorruptedRegister", object
                            .getBundleValue("CorruptedRegister"));
        }
    }

    /**
     * Realiza la consulta del servicio.
     * 
     * @param object contiene los datos de conexion y el objeto de petición.
     * @throws CenBusinessRuleException cuando existe una excepción de negocio.
     */
    protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException
    {
        Result result = null;
        // Returns the empty ResultDOMImpl stored at the end of execute.
        result = (Result) object.getBusinessObject();
        return result;
    }

    /**
     * Actualiza los datos y todas las entidades relacionadas.
     * 
     * @param object contiene los datos de conexión y el objeto de petición.
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws InvalidResult cuando la presentación de los resultados del servlet no es válida.
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     */
    private static void execute(ExecuteObject object) throws InvalidRequest,
            SQLException, InvalidResult, BusinessRuleException,
            GcgcCorruptedRegisterException
    {
        //Actualiza los datos de la factura
        String strEstado = CenCmbShared.getGlobalCteString(object
                .getConnection(), "CMB_EST_FM_PREASOCIADA", object.getBundle());
        PreAssociateBillRequestDOMImpl rq = (PreAssociateBillRequestDOMImpl) object
                .getRequest();
        IPreAssociateBillRequest.DeviationList rDevList = rq
                .getDeviationList();
        IPreAssociateBillRequest.BillSelectedList rBillList = rq
                .getBillSelectedList();
        IPreAssociateBillRequest.PreBillSelectedList rPreBillList = rq
                .getPreBillSelectedList();
        HashMap hsNDesvio = new HashMap(_INIT_SIZE);
        String motivoDesvio = "";
        // Prebill generation is on only when the flag equals 1; a null flag means off.
        boolean booGennerate = rq.getGeneratePrebills() == null ? false : rq
                .getGeneratePrebills().compareTo(new Long(1)) == 0;
        List listDesvios = new ArrayList();
        
        //Identificando si es un proyecto EON fact multicon
        String factEON = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(),
                rq.getUser().getId(), "FACTURA_MULTICONCEPTO_EON", object.getBundle());
        // For EON the target state becomes associated instead of pre-associated. The same state is
        // used for the bills and for the parent.
        if ("S".equals(factEON))
        {
           strEstado = CenCmbShared.getGlobalCteString(object
                .getConnection(), "CMB_EST_FM_ASOCIADA", object.getBundle());
        }
        
        // Read before the lists are processed because updatePreBills and updateComprPago need it.
        CencmbFactMulticoncPadre factMulti = CencmbFactMulticoncPadre.read(object.getConnection(),
                rq.getNFactMulticoncPadre());

        // Bills, prebills and vouchers are processed only when a deviation list is sent.
        // createDeviation must run first, since it fills the map the other steps look groups up
        // in.
        if (rDevList != null)
        {
            // A través de esta lista se crean los grupos de desvíos
            motivoDesvio = createDeviation(object, rDevList, hsNDesvio,
                    listDesvios);
            if (rBillList != null)
                updateBills(object, rBillList, hsNDesvio,
                        motivoDesvio, strEstado);
            if (rPreBillList != null)
                updatePreBills(object, rPreBillList, hsNDesvio,booGennerate, factMulti);
           // Payment vouchers are updated only in EON mode.
           if("S".equals(factEON) && rPreBillList != null)
                updateComprPago(object, rPreBillList, hsNDesvio,factMulti);
        }

        //Actualiza los datos de la factura multiconcepto
        factMulti.setCodEstado(strEstado);
        // The parent's state and month are written even when no deviation list was sent.
        factMulti.setMesContab(new Date(rq.getMesContablePadre().getTime()));
        factMulti.update(object.getConnection());
        // The history reason is the first non-empty deviation reason, or empty when there is none.
        CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                "FMP", factMulti.getCodEstado(),
                new Date(System.currentTimeMillis()), motivoDesvio, "", factMulti
                        .getNFactMulticoncVersion(), object.getSession().getUser()
                        .getId(),factMulti.getCodVersion());
        
        //Envío de los datos económicos a SAP
        if("S".equals(factEON))
        {
           CenRqHeaderData rqHeader = new CenRqHeaderData();
           rqHeader.setCountry(rq.getCountry());
           rqHeader.setLanguage(rq.getLanguage());
           rqHeader.setProfile(rq.getProfile());
           rqHeader.setUser(rq.getUser());
           rqHeader.setErrBundle(object.getBundle());
           rqHeader.setConn(object.getConnection());
           // Any exception during the SAP send is printed and swallowed. The state change and
           // history are committed even when the send fails, and rows the send wrote on this
           // connection before failing are committed with them.
           try
           {
              Log log = Log.getInstance();
              log.trace("Inicio envío a SAP Factura Multiconcepto: " + factMulti.getNFactMulticoncPadre());
              sendEconomicDataToSAP(rqHeader, factMulti);
              log.trace("Fin envío a SAP Factura Multiconcepto: " + factMulti.getNFactMulticoncPadre());
           } catch (Exception e) 
           {
              e.printStackTrace();
           }
        }
        
        object.setBusinessObject(new ResultDOMImpl());
    }

    /**
     * Actualiza los datos de las facturas la base de datos.
     * @param object contiene los datos de conexión y el objeto de petición.
     * @param rBillList resultado de la lista de facturas.
     * @param hsNDesvio lista que contiene los grupos de desvíos.
     * @param motivoDesvio string con el motivo del desvío.
     * @param strEstado string con el estado a asignar a las facturas
     * @return String con las facturas seleccionadas
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     * @throws BusinessRuleException  cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     */
    private static String updateBills(ExecuteObject object,
            IPreAssociateBillRequest.BillSelectedList rBillList,
            HashMap hsNDesvio, String motivoDesvio, String strEstado)
            throws InvalidRequest,
            GcgcCorruptedRegisterException, BusinessRuleException,
            SQLException
    {

        IPreAssociateBillRequest.BillSelectedList.BillSelected rBill = null;
        // Every listed bill must exist. The first missing one aborts the request, and bills
        // already updated stay only in the uncommitted transaction.
        int listBillSize = rBillList.getBillSelectedCount();
        StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
        String comma = "";
        CencmbFacturas cmbFactura = null;
        CencmbGrupoDesvios cencmbDes = null;
        for (int i = 0; i < listBillSize; i++)
        {
            rBill = rBillList.getBillSelected(i);
            cmbFactura = CencmbFacturas.read(object.getConnection(), rBill
                    .getNFacturas());
            sbWhere.append(comma).append(rBill.getNFacturas());
            comma = ",";
            if (cmbFactura != null)
            {
                // Looks the group up by the request-side group id that createDeviation used as its
                // key. An id with no matching deviation entry leaves the bill's group and month
                // unchanged.
                cencmbDes = (CencmbGrupoDesvios) hsNDesvio.get(rBill
                        .getNGrupoDesvios());
            } else
            {
                cencmbDes = null;
            }
            if (cmbFactura == null)
            {
                throw new CenBusinessRuleException(
                        -100,
                        _REGISTER_NOT_FOUNT, object.getBundle().getString(
                                _REGISTER_NOT_FOUNT));
            }
            cmbFactura.setCodEstado(strEstado);
            // The lock value from the request makes the update fail with
            // GcgcCorruptedRegisterException if the row changed since it was read.
            cmbFactura.setOptimistLock(rBill.getOptimistLock());
            cmbFactura.setNUsuario(object.getSession().getUser().getId());
            if (cencmbDes != null)
            {
                cmbFactura.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
                // The bill takes the group's month only when the group has one; otherwise it keeps
                // its own month.
                if (!cencmbDes.isNullMesContab())
                {
                    cmbFactura.setMesContab(cencmbDes.getMesContab());
                }
            }
            cmbFactura.update(object.getConnection());
            // Stored under "FACT:" plus the bill id so the string key cannot clash with the
            // numeric group keys. updatePrevPay later picks these bills out of the map by type.
            hsNDesvio.put(
                    "FACT:"
                            + Long.toString(cmbFactura.getNFacturas()),
                    cmbFactura);
            boolean booHISTORIC = CenCmbSaveHistoric.saveHistoricWithVersion(object
                    .getConnection(), "FAC",
                    strEstado, new Date(new java.util.Date().getTime()),
                    motivoDesvio, "", cmbFactura.getNFactVersion(), object
                            .getSession().getUser().getId(),cmbFactura.getCodVersion());
            // A failed history write aborts the request.
            if (!booHISTORIC)
            {
                throw new BusinessRuleException(CenCmbError.getString(object
                        .getBundle(), "errUpdating", "histErr"), 1L);
            }
        }
        // Comma-separated ids of the processed bills, e.g. "4,8".
        return sbWhere.toString();
    }

    /**
     * Actualiza los datos de las prefacturas la base de datos.
     * @param object contiene los datos de conexion y el objeto de petición.
     * @param rPreBillList resultado de la lista de prefacturas.
     * @param hsNDesvio lista que contiene los grupos de desvíos.
     * @param generateNewbills boolean que indica si se deben generar nuevas prefacturas.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     */
    private static void updatePreBills(ExecuteObject object,
            IPreAssociateBillRequest.PreBillSelectedList rPreBillList,
            HashMap hsNDesvio, boolean generateNewbills, CencmbFactMulticoncPadre factMulti)
            throws GcgcCorruptedRegisterException, BusinessRuleException,
            SQLException, InvalidRequest
    {
        List arrDes = new ArrayList(_INIT_SIZE);
        IPreAssociateBillRequest.PreBillSelectedList.PreBillSelected rPreBill = null;
        int preBillSize = rPreBillList.getPreBillSelectedCount();
        CencmbPrefacturas cmbPreFactura = null;
        CencmbGrupoDesvios cencmbDes = null;
        for (int i = 0; i < preBillSize; i++)
        {
            rPreBill = rPreBillList.getPreBillSelected(i);
            //Validación para saber si el registro pertenece realmente a una prefactura
            boolean isPrefact = true;
            // Entries whose code starts with "CP/" are payment vouchers and are handled only by
            // updateComprPago. An entry with a null code is treated as a prebill.
            if(rPreBill.getCodigo() != null && rPreBill.getCodigo().startsWith("CP/")){
               isPrefact = false;
            }
            if(isPrefact)
            {
               cmbPreFactura = CencmbPrefacturas.read(object.getConnection(), rPreBill
                    .getNPrefacturas());
               // A missing prebill aborts the request with code -100.
               if (cmbPreFactura != null)
               {
                   cencmbDes = (CencmbGrupoDesvios) hsNDesvio.get(rPreBill
                       .getNGrupoDesvios());
               } else
               {
                   cencmbDes = null;
               }
               if (cmbPreFactura == null)
               {
                   throw new CenBusinessRuleException(
                           -100,
                           _REGISTER_NOT_FOUNT, object.getBundle().getString(
                                   _REGISTER_NOT_FOUNT));
               }
               // The lock value from the request makes a stale update fail.
               cmbPreFactura.setOptimistLock(rPreBill.getOptimistLock());
               cmbPreFactura.setNUsuario(object.getSession().getUser().getId());
               if (cencmbDes != null)
               {
                   cmbPreFactura.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
               }
               cmbPreFactura.update(object.getConnection());
               // At most one new prebill is generated per deviation group, however many selected
               // prebills share it.
               if (generateNewbills && cencmbDes != null && !arrDes.contains(cencmbDes))
               {
                   arrDes.add(cencmbDes);
                   generateNewPrebill(object, cmbPreFactura, cencmbDes, factMulti);                      
               }
            }
        }
    }
    
    /**
     * Actualiza los datos de los comprobantes de pago en la base de datos.
     * @param object contiene los datos de conexion y el objeto de petición.
     * @param rPreBillList resultado de la lista de prefacturas y comprobantes de pago.
     * @param hsNDesvio lista que contiene los grupos de desvíos.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     * @throws CenBusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     */
    private static void updateComprPago(ExecuteObject object,
            IPreAssociateBillRequest.PreBillSelectedList rPreBillList,
            HashMap hsNDesvio, CencmbFactMulticoncPadre factMulti)
            throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        List arrDes = new ArrayList(_INIT_SIZE);
        IPreAssociateBillRequest.PreBillSelectedList.PreBillSelected rPreBill = null;
        int comprPagoSize = rPreBillList.getPreBillSelectedCount();
        CencmbComprPago cmbComprPago = null;
        CencmbGrupoDesvios cencmbDes = null;
        for (int i = 0; i < comprPagoSize; i++)
        {
            rPreBill = rPreBillList.getPreBillSelected(i);
            //Validación para saber si el registro que se va a editar realmente es un comprobante de pago
            boolean isCompr = false;
            // Only "CP/" entries are vouchers; all others are left to updatePreBills.
            if(rPreBill.getCodigo() != null && rPreBill.getCodigo().startsWith("CP/")){
               isCompr = true;
            }
            if(isCompr)
            {
               // The voucher id travels in the prebill id field of the request.
               cmbComprPago = CencmbComprPago.read(object.getConnection(), rPreBill
                    .getNPrefacturas());
               if (cmbComprPago != null)
               {
                   cencmbDes = (CencmbGrupoDesvios) hsNDesvio.get(rPreBill
                       .getNGrupoDesvios());
               } else
               {
                   cencmbDes = null;
               }
               if (cmbComprPago == null)
               {
                   throw new CenBusinessRuleException(
                           -100,
                           _REGISTER_NOT_FOUNT, object.getBundle().getString(
                                   _REGISTER_NOT_FOUNT));
               }
               // The lock value from the request makes a stale update fail.
               cmbComprPago.setOptimistLock(rPreBill.getOptimistLock());
               cmbComprPago.setNUsuario(object.getSession().getUser().getId());
               if (cencmbDes != null)
               {
                   cmbComprPago.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
               }
               cmbComprPago.update(object.getConnection());
            }
        }
    }

    /**
     * Genera una nueva prefactura
     * @param object contiene los datos de conexión y el objeto de petición.
     * @param cmbPreFactura prefactura original
     * @param cencmbDes grupo de desvíos
     * @param factMulti factura multiconcepto padre
     * @return prefactura
     * @throws BusinessRuleException  cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     */
    public static CencmbPrefacturas generateNewPrebill(ExecuteObject object,
            CencmbPrefacturas cmbPreFactura, CencmbGrupoDesvios cencmbDes, CencmbFactMulticoncPadre factMulti) 
            throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        // Takes the connection, bundle and session user from the request context.
        return generateNewPrebill(cmbPreFactura, cencmbDes, factMulti,
                object.getConnection(), object.getBundle(), object.getSession().getUser().getId());
    }
    
    /**
     * Genera una nueva prefactura
     * @param cmbPreFactura prefactura original
     * @param cencmbDes grupo de desvíos
     * @param factMulti factura multiconcepto padre
     * @param conn conexión porporcionada por el pool de conexiones
     * @param bundle bundle con los mensajes configurados para la internacionalización
     * @param userId identificador del usuario
     * @return prefactura
     * @throws BusinessRuleException  cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     */
    public static CencmbPrefacturas generateNewPrebill(
            CencmbPrefacturas cmbPreFactura, CencmbGrupoDesvios cencmbDes, 
            CencmbFactMulticoncPadre factMulti, Connection conn, ResourceBundle bundle, long userId)
            throws BusinessRuleException, SQLException,
            GcgcCorruptedRegisterException
    {
        Date datCurrentTime = new Date(System.currentTimeMillis());
        Pool dbPool = Pool.getInstance();
        // Starts from a copy of the source prebill and gets a new id before the copied fields are
        // reset.
        CencmbPrefacturas newPreFact = cmbPreFactura.copy();
        newPreFact.newId(conn);
        
        //Elmimar información irrelevante, se copio de la prefactura de donde partio el proceso
        newPreFact.setNullNGrupoDesvios();
        newPreFact.setNullCantidadSol();
        newPreFact.setNullSus();
        newPreFact.setNullPrecioMedio();
        newPreFact.setNullNEntregas();
        newPreFact.setNullFecRegul();
        newPreFact.setNullCodPeriodo();
        newPreFact.setNullNRatiosConsumo();
        // The new prebill always starts at code version 1.
        newPreFact.setCodVersion(1);
        // The VAT percentage is cleared before updatePrebillCost runs at the end. A new prebill
        // built here therefore always takes the branch where the system amount equals ImpPrefact2.
        newPreFact.setNullPorcIva();
        newPreFact.setNullFlagEnvioSistEcon();
        
        //Si no contiene información de la factura padre se asume que no es proyecto EON CONDOR
        //Esta factura utiliza la información genérica (condor) de la moneda y el cambio
        if(factMulti == null)
        {
            // Without a parent, the currency comes from the user's "MON" parameter and the
            // exchange type is 1.
            newPreFact.setNMonedaPref(CenCmbParamFuncComb.getParamLongByUser(conn, userId, "MON", bundle));
            newPreFact.setCodTipoCambio(1);
        }
        //Se asume que es un proyecto EON y la información del padre es valida
        else
        {
           newPreFact.setNMonedaPref(factMulti.getNMonedaFact());
           newPreFact.setCodTipoCambio(factMulti.getTipoCambio());
        }
        // The period covers the whole accounting month of the group, from its first to its last
        // day.
        newPreFact.setFecDesde(CenCmbDate.firstDay(cencmbDes.getMesContab()));
        newPreFact.setFecHasta(CenCmbDate.lastDay(cencmbDes.getMesContab()));
        newPreFact.setNPrefacVersion(dbPool
                .getSequence("N_PREFAC_VERSION_CODE"));
        // The group is pointed at the new prebill version and saved before the code is built and
        // the prebill inserted.
        cencmbDes.setNPrefacVersion(newPreFact.getNPrefacVersion());
        cencmbDes.update(conn);
        // Requires a group code containing "/"; see getCodeForNewPreBill.
        String codPrefact = getCodeForNewPreBill(cencmbDes, conn, bundle);
        newPreFact.setCodPrefac(codPrefact);
        // Runs after the currency and exchange type are set, because the division uses that
        // exchange value. The exchange value is always set on this path, so the division branch is
        // always taken. With type 1, ImpPrefact equals ImpPrefact2.
        updatePrebillCost(cencmbDes, newPreFact);
        // A new prebill is always inserted as pending, and a matching "PRE" history row records
        // the automatic change.
        newPreFact.setCodEstado("PEN");
        newPreFact.insert(conn);
        CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                "PRE",
                "PEN", datCurrentTime,
                bundle.getString("changeStateAutomatic"), " ", newPreFact
                        .getNPrefacVersion(), userId,newPreFact.getCodVersion());
        return newPreFact;
    }
    
    /**
     * Calcula los importes de la prefactura a partir del importe del grupo de desvíos.
     * @param cencmbDes grupo de desvíos
     * @param newFact prefactura a actualizar
     */
    public static void updatePrebillCost(CencmbGrupoDesvios cencmbDes,
                CencmbPrefacturas newFact)
    {
       // Amounts are derived from the negated group amount. Example: an impDesvio of 150, exchange
       // 2 and VAT 21 give ImpPrefact2 -150, ImpPrefact -75 and ImpPrefactSist -181.5. The system
       // amount is computed from ImpPrefact2, not from the converted ImpPrefact.
       newFact.setImpPrefact2(-1 * cencmbDes.getImpDesvio());
       if (newFact.isNullCodTipoCambio())
       {
          newFact.setImpPrefact(newFact.getImpPrefact2());
       } else
       {
          // The exchange value divides the local amount, rounded with ComparatorDouble.round to 2.
          // A null exchange leaves the amount unconverted.
          newFact.setImpPrefact(ComparatorDouble.round((newFact.getImpPrefact2() / newFact
                .getCodTipoCambio()), 2));
       }
       if (newFact.isNullPorcIva())
       {
          newFact.setImpPrefactSist(newFact.getImpPrefact2());
       } else
       {
          // Adds the VAT percentage, e.g. 21 multiplies by 1.21. A null percentage keeps the
          // amount unchanged.
          newFact.setImpPrefactSist(ComparatorDouble.round((newFact
                .getImpPrefact2() * (1 + newFact.getPorcIva() / 100)), 2));
       }
    }

    /**
     * Genera un identificador para la prefactura
     * @param cencmbDes grupo de desvíos
     * @param conn conexión porporcionada por el pool de conexiones
     * @param bundle bundle con los mensajes configurados para la internacionalización
     * @return identificador para la prefactura
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     */
    public static String getCodeForNewPreBill(
            CencmbGrupoDesvios cencmbDes, Connection conn, ResourceBundle bundle)
            throws BusinessRuleException
    {

        StringBuffer sbResult = new StringBuffer(_INIT_SIZE);
        String codDesvio = cencmbDes.getCodDesvio();
        String codPrefact = CenCmbShared.getGlobalCteString(conn,
                "CMB_COD_PREBILL_PFD", bundle);
        sbResult.append(codPrefact);
        // Keeps the deviation code from its first "/" onward, "/" included, and puts the PFD
        // constant in front. For example, "AB/12" becomes the constant followed by "/12". A code
        // without "/" makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        sbResult.append(codDesvio.substring(codDesvio.indexOf("/", 0)));
        return sbResult.toString();
    }

    /**
     * Crea una lista que contiene objetos de tipo CencmbGrupoDesvios
     * @param object contiene los datos de conexión y el objeto de petición.
     * @param rDevList resultado de la lista de desvíos.
     * @param hsNDesvio HashMap con el listado del grupo de desvíos.
     * @param listDesvios lista que contiene el grupo de desvíos.
     * @return String con el motivo del desvío.
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws InvalidRequest cuando la petición del servlet no es válida.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     */
    private static String createDeviation(ExecuteObject object,
            IPreAssociateBillRequest.DeviationList rDevList, HashMap hsNDesvio,
            List listDesvios) throws BusinessRuleException, SQLException,
            InvalidRequest, GcgcCorruptedRegisterException
    {
        IPreAssociateBillRequest.DeviationList.Deviation rDev = null;
        int listDesvSize = rDevList.getDeviationCount();
        // These defaults apply until an entry supplies a value. A state, type or month given by an
        // earlier entry carries over to later entries that leave it null.
        String strEstado = "PEN";
        Date datMesContab = null;
        String strTipoDesv = "PAS";
        double douTotalDev = 0;
        CencmbGrupoDesvios cencmbDesvio = null;
        String strMotivo = "";
        for (int i = 0; i < listDesvSize; i++)
        {
            rDev = rDevList.getDeviation(i);
            if (rDev.getEstado() != null)
            {
                strEstado = rDev.getEstado();
            }
            if (rDev.getTipoDesvio() != null)
            {
                strTipoDesv = rDev.getTipoDesvio();
            }
            if (rDev.getMesContable() != null)
            {
                datMesContab = new Date(rDev.getMesContable().getTime());
            }
            // The total is taken from every entry and is never carried over.
            douTotalDev = rDev.getTotalDesvio();
            // The first non-null reason becomes the overall reason. It is used for every later
            // history row and returned to execute.
            if (rDev.getMotivoDesvio() != null && "".equals(strMotivo))
            {
                strMotivo = rDev.getMotivoDesvio();
            }
            // A negative id asks for a new group built from the values collected so far and that
            // entry's own reason.
            if (rDev.getNGrupoDesvios() < 0)
            {
                cencmbDesvio = CenCmbNewBillPrefacToFact
                        .getNewCencmbGrupoDesvios(object.getConnection(),
                                strEstado, douTotalDev, strTipoDesv,
                                datMesContab, rDev.getMotivoDesvio(), object
                                        .getBundle(), object.getSession()
                                        .getUser().getId());
            } 
            else
            {
                // An existing group that cannot be read aborts the request with code -100.
                cencmbDesvio = CencmbGrupoDesvios.read(object.getConnection(),
                        rDev.getNGrupoDesvios());
                if (cencmbDesvio == null)
                {
                    throw new CenBusinessRuleException(
                            -100,
                            _REGISTER_NOT_FOUNT, object
                                    .getBundleValue(_REGISTER_NOT_FOUNT));
                }
                // The request total replaces the stored amount, and the request lock value makes a
                // stale update fail.
                cencmbDesvio.setImpDesvio(douTotalDev);
                cencmbDesvio.setOptimistLock(rDev.getOptimistLock());
                cencmbDesvio.setNUsuario(object.getSession().getUser().getId());
                cencmbDesvio.update(object.getConnection());
                // Runs after the group update so the prebill amounts follow the new total.
                updateAssocPrefact(object, cencmbDesvio);
            }
            // The map key is the group id as sent in the request, which is negative for groups
            // created in this call, not the stored id. Bills and prebills look their group up with
            // the same request-side id, so both sides must use that numbering.
            hsNDesvio.put(rDev.getNGrupoDesvios(), cencmbDesvio);
            // Collects the stored group id, not the request-side key.
            listDesvios.add(Long.valueOf(cencmbDesvio.getNGrupoDesvios()));
            // One "DES" history row per entry, with the group's current state and the reason
            // gathered so far.
            setHcoDesvios(object, cencmbDesvio, strMotivo);
        }
        return strMotivo;
    }

    /**
     * Actualiza la información de la lista de desvíos de la prefactura.
     * @param object contiene los datos de conexión y el objeto de petición.
     * @param cencmbDesvio entidad que contiene el desvío.
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     * @throws GcgcCorruptedRegisterException cuando el registro que se va a actualizar no es el mismo que el que se ha leído.
     */
    private static void updateAssocPrefact(ExecuteObject object,
            CencmbGrupoDesvios cencmbDesvio) throws BusinessRuleException,
            SQLException, GcgcCorruptedRegisterException
    {
        CencmbPrefacturas newPref = null;
        newPref = CenCmbVisaMultiBill.changeStateNewPrebills(object,
                cencmbDesvio, null);
        // A prebill is returned only in some cases; when it is, its amounts are recomputed from
        // the group's new total and saved.
        if (newPref != null)
        {
            updatePrebillCost(cencmbDesvio, newPref);
            newPref.update(object.getConnection());
        }
    }

    /**
     * Recibe la información de un desvío que ha sido modificado 
     * para guardarlo en el histórico.
     * @param object contiene los datos de conexión y el objeto de petición.
     * @param cencmbDes entidad que contiene el grupo de desvíos.
     * @param strMotivo string que contiene el motivo del desvío.
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     */
    public static void setHcoDesvios(ExecuteObject object,
            CencmbGrupoDesvios cencmbDes, String strMotivo)
            throws BusinessRuleException, SQLException
    {
        // The history row gets its own id and is inserted at once on the request connection.
        CencmbHistoricos cmbHco = new CencmbHistoricos();
        cmbHco.newId(object.getConnection());
        cmbHco.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
        cmbHco.setCodTipoDocumento("DES");
        cmbHco.setCodEstado(cencmbDes.getCodEstado());
        cmbHco.setFecCambio(new Date(new java.util.Date().getTime()));
        cmbHco.setObservaciones(strMotivo);
        cmbHco
                .setFecHorActExtended(new Date(new java.util.Date().getTime()));
        cmbHco.setNUsuario(object.getSession().getUser().getId());
        // The session user is recorded both as the user and as the process user.
        cmbHco.setNUsuarioProceso(object.getSession().getUser().getId());
        cmbHco.insert(object.getConnection());
    }
    
    /**
     * Genera los movimientos a enviar al sistema económico (SAP) a partir de 
     * una factura multiconcepto padre
     * @param rqHeader Header de informacion
     * @param factMulti Factura Multiconcepto Padre
     * @throws BusinessRuleException cuando cuándo existe una excepción de negocio.
     * @throws SQLException cuando existe un error durante la operación con la Base de Datos.
     */
    public static void sendEconomicDataToSAP(CenRqHeaderData rqHeader, 
          CencmbFactMulticoncPadre factMulti) throws BusinessRuleException, SQLException
    {
       CencmbFacturas cmbFacturas = null;
       Long lgKeyToSAP = null;
       Long lgKeyToSAPForParent = null;
       StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
       
       //Condición obligatoria: El envío SAP debe de estar activado
       if (!CenCmbInsertDataSAP.sendSAPActivated(factMulti.getCodEmpresa(), 
             rqHeader.getConn(), rqHeader.getErrBundle()))
       {
          // Nothing is sent when the SAP send is not enabled for the parent's company.
          return;
       }
       Date datContab = null;
       //Identificando el tipo de envio de SAP, si es automatico o manual
       if (factMulti.isNullMesContabSap())
       {//Automático->Se calcula la fecha de contabilización
          // No manual SAP month means automatic mode, and the booking date is derived from the
          // parent's accounting month.
          datContab = getFecContab(rqHeader, factMulti.getMesContab());
       } else
       {//Manual->El usuario proporciona la fecha del envío
          datContab = factMulti.getMesContabSap();
       }
       //1.-Identificar si existen hijas
       sbWhere = new StringBuffer("N_FACT_HIJA_VERSION IN (")
             .append("SELECT HIJA.N_FACT_HIJA_VERSION FROM CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ")
             .append("HIJA.N_FACT_MULTICONC_VERSION =")
             .append(factMulti.getNFactMulticoncVersion())
             .append(" AND HIJA.FEC_REGUL IS NULL) AND FEC_REGUL IS NULL");
       // Only bills of this parent's children are sent, and only when neither the child nor the
       // bill has a regularization date.
       List listBills = CencmbFacturas.search(rqHeader.getConn(), sbWhere.toString(), null);
       //Recorriendo todos los registros de facturas que han sido asociadas	
       for (int i = 0; i < listBills.size(); i++)
       {      
          cmbFacturas =  (CencmbFacturas) listBills.get(i);
          lgKeyToSAP = sendEconomicDataOfDeviation(cmbFacturas.getNGrupoDesvios(),
                new Long(cmbFacturas.getNFacturas()), datContab,
                factMulti.getNFactMulticoncVersion(), rqHeader);
          // Only the first non-null movement key is kept. The parent bill's movement is hung from
          // the deviation movement of the first bill that produced one.
          if (lgKeyToSAP != null && lgKeyToSAPForParent == null)
          {
             lgKeyToSAPForParent = lgKeyToSAP;
          }
       }
       // The parent movement is created only if at least one deviation produced a key.
       if (lgKeyToSAPForParent != null)
       {
          //Factura Multiconcepto Padre
          CenCmbSAPMultiCptBill.createMovementSAP(new Long(factMulti
                .getNFactMulticoncPadre()), lgKeyToSAPForParent, datContab,
                rqHeader);
       }
    }
    
    /**
     * Devuelve la Fecha de Contabilizacion, este método se utiliza si es en automático
     * @param rqHeader Header de informacion
     * @param mesContabMulti Fecha Contabilizacion con la que se encontro en la Factura
     * @return La Fecha de Contabilizacion
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static Date getFecContab(CenRqHeaderData rqHeader, Date mesContabMulti)
            throws BusinessRuleException, SQLException
    {
       // The default booking date is the last day of the parent's accounting month.
       Date dtMesContab = CenCmbDate.lastDay(mesContabMulti);
       Date dtDeviation = new Date(new java.util.Date().getTime());
       boolean useDatDesvio = CenCmbNewBillPrefacToFact.sendSapDateDeviation(rqHeader
             .getConn(), rqHeader.getErrBundle(), rqHeader.getUser().getId());
       // Today replaces the last day of the accounting month only when the parameter allows it and
       // today is not after that last day. A run in the same month books today's date, and a run
       // in a later month books the month's last day.
       if (useDatDesvio && !dtDeviation.after(dtMesContab))
       {
          dtMesContab = dtDeviation;
       }
       return dtMesContab;
    }
    
    /**
     * Genera los movimiento relacionados con un grupo de desvíos
     * @param nGrupoDesvios Identificador del grupo de desvios
     * @param nFacturas Identificador de las facturas que se asociaron
     * @param dtMesContab Fecha de contabilización
     * @return Clave del movimiento enviado a SAP
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static Long sendEconomicDataOfDeviation(long nGrupoDesvios, Long nFacturas,
          Date dtMesContab, Long nFactMultiVersion, CenRqHeaderData rqHeader) throws SQLException,
          BusinessRuleException
    {
       Long lgKeyToSAP = null;
       String strCode = null;
       String factEON = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
             rqHeader.getUser().getId(), "FACTURA_MULTICONCEPTO_EON",
             rqHeader.getErrBundle());
       // Outside EON the date is moved to the last day of its month. From execute this method is
       // reached only with EON set to "S", so the date passes through unchanged there.
       if(!"S".equals(factEON))
       {
          dtMesContab = CenCmbDate.lastDay(dtMesContab);
       }
       
       // A missing group aborts the send with code -100.
       CencmbGrupoDesvios cmbGrupoDesv = CencmbGrupoDesvios.read(rqHeader.getConn(), nGrupoDesvios);
       //No se puede continuar porque el registro no fue encontrado
       if (cmbGrupoDesv == null)
       {
          throw new CenBusinessRuleException(
                -100,
                _REGISTER_NOT_FOUNT, rqHeader.getErrBundle().getString(
                      _REGISTER_NOT_FOUNT));
       }
       //Enviando la información del grupo de desvios relacionado con el movimiento
       strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
             "CMB_envio_SAP_tipo_DESVIO", rqHeader.getErrBundle());
       lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode,
             new Long(nGrupoDesvios), dtMesContab, rqHeader);
       // Prebills and vouchers are sent only when the deviation movement produced a key to hang
       // them from.
       if (lgKeyToSAP != null)
       {
          strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_scheme_value_factura", rqHeader.getErrBundle());
          
          // Enviar PREFACTURAS para que afecten los desvios
          sendEconomicDataForPreBills(nGrupoDesvios, dtMesContab,
                lgKeyToSAP, nFactMultiVersion, rqHeader);	
          
          // Enviar COMPROBANTES DE PAGO para que afecten los desvios
          sendEconomicDataForComprPago(nGrupoDesvios, dtMesContab,
                lgKeyToSAP, nFactMultiVersion, rqHeader);
       }
       return lgKeyToSAP;
    }
    
    /**
     * Genera los movimiento con base a una prefacturas y se las asocia al grupo de desvios.
     * @param nGrupoDesvios Identificador del grupo de desvios
     * @param mesContable Fecha de Contabilizacion
     * @param lgCodeToSAP Cabecera de movimiento
     * @param nFactMultiVersion Identificador de la Factura Multiconcepto a enviar
     * @param rqHeader Header de informacion
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static void sendEconomicDataForPreBills(
          long nGrupoDesvios, Date mesContable,
          Long lgCodeToSAP, Long nFactMultiVersion, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException
    {
       String strCodePrefact = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
             "CMB_scheme_value_prefact", rqHeader.getErrBundle());
       String strCodeAnuPrf = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
             "CMB_scheme_value_anupref", rqHeader.getErrBundle());
       CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
       Long lgPrefactura = null;
       CencmbPrefacturas cmbPrefacturas = null;
       StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
       boolean lbSetMultiCVersion = false;
       // Only prebills of this group without a regularization date are sent.
       sbWhere.append("N_GRUPO_DESVIOS = ").append(nGrupoDesvios).
          append(" AND FEC_REGUL IS NULL");
       List listPreFact = CencmbPrefacturas.search(rqHeader
             .getConn(), sbWhere.toString(), null);
       
       for (int i = 0; i < listPreFact.size(); i++)
       {
          cmbPrefacturas =  (CencmbPrefacturas) listPreFact.get(i);
          lgPrefactura = new Long(cmbPrefacturas.getNPrefacturas());
          // The movement is created only for prebills not already flagged as sent. The annulment
          // movement is created for every prebill, and its returned detail is used directly.
          if (!cmbPrefacturas.getFlagEnvioSistEcon())
          {
             //Pefactura que afecta el desvio
             CenCmbSAPBill_PreBill.createMovementSAP(strCodePrefact,
                   lgPrefactura, lgCodeToSAP, mesContable, rqHeader);
          }
          //Anulación de prefactura
          cmbEnvStEcnDet = CenCmbSAPBill_PreBill
                .AnnulMovementSAP(strCodeAnuPrf, lgPrefactura, lgCodeToSAP,
                      mesContable, rqHeader);
          lbSetMultiCVersion = false;
          //Identificando si la información de Factura Multiconcepto requiere se actualizada
          if (cmbEnvStEcnDet.isNullNFactMulticoncVersion())
          {
             lbSetMultiCVersion = true;
          }
          else
          {  //Identificando porque solo se actualiza la información si el identificador es diferente
             if (cmbEnvStEcnDet.getNFactMulticoncVersion() != nFactMultiVersion.longValue())
             {
                lbSetMultiCVersion = true;
             }
          }
          //Si se necesita actualizar la información de Multiconcepto en el enviio se lo realiza aqui
          if (lbSetMultiCVersion)
          {
             cmbEnvStEcnDet.setNFactMulticoncVersion(nFactMultiVersion);
             try
             {
                cmbEnvStEcnDet.update(rqHeader.getConn());
             }catch(GcgcCorruptedRegisterException e)
             {
                Log.getInstance().error(e.getMessage());
                String mESSAGE = rqHeader.getErrBundle().getString("CorruptedRegister");
                // The lock failure is rethrown as a business error with code -100 because this
                // method does not declare GcgcCorruptedRegisterException.
                throw Exception_helper.convertToCenBusinessRuleException(e,
                        -100,
                        "CorruptedRegister", mESSAGE);
             }
          }
       }  
    }
    
    /**
     * Genera los movimiento con base a un Comprobante de Pago y
     * se los asocia al grupo de desvios.
     * @param nGrupoDesvios Identificador del grupo de desvios
     * @param mesContable Fecha de Contabilizacion
     * @param lgCodeToSAP Cabecera de movimiento
     * @param nFactMultiVersion Identificador del la Factura Multiconcepto Enviada
     * @param rqHeader Header de informacion
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static void sendEconomicDataForComprPago(long nGrupoDesvios,
          Date mesContable, Long lgCodeToSAP, Long nFactMultiVersion, CenRqHeaderData rqHeader) throws SQLException,
          BusinessRuleException
    {
       String strCodeCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
             "CMB_scheme_value_comppag", rqHeader.getErrBundle());
       String strCodeAnuCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
             "CMB_scheme_value_anucomp", rqHeader.getErrBundle());
       CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
       long nComprPago = 0;
       CencmbComprPago cmbComprPago = null;
       boolean lbSetMultiCVersion = false;
       StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
       sbWhere.append("N_GRUPO_DESVIOS = ").append(nGrupoDesvios).
          append(" AND FEC_REGUL IS NULL");
       List listCP = CencmbComprPago.search(rqHeader.getConn(), sbWhere.toString(), null);
       for (int i = 0; i < listCP.size(); i++)
       {
          cmbComprPago = (CencmbComprPago) listCP.get(i);
          // The voucher id is boxed and unboxed back into a long.
          nComprPago = new Long(cmbComprPago.getNComprPago());
          // The movement is created only for vouchers not already flagged as sent. The annulment
          // is created for every voucher, as for prebills.
          if (!cmbComprPago.getFlagEnvioSistEcon())
          {
             //Comprobante de Pago que afecta el desvio
             CenCmbSAPBill_PreBill.createMovementSAP(strCodeCP, nComprPago,
                   lgCodeToSAP, mesContable, rqHeader);
          }
          //Anulación de Comprobante de Pago
          cmbEnvStEcnDet = CenCmbSAPBill_PreBill.AnnulMovementSAP(
                strCodeAnuCP, nComprPago, lgCodeToSAP, mesContable,
                rqHeader);
          lbSetMultiCVersion = false;
          //Identificando si la información de Factura Multiconcepto requiere se actualizada
          if (cmbEnvStEcnDet.isNullNFactMulticoncVersion())
          {
             lbSetMultiCVersion = true;
          }
          else
          {  //Identificando porque solo se actualiza la información si el identificador es diferente
             // As for prebills, the detail is rewritten only when its multi-concept version is
             // null or differs.
             if (cmbEnvStEcnDet.getNFactMulticoncVersion() != nFactMultiVersion.longValue())
             {
                lbSetMultiCVersion = true;
             }
          }
          //Si se necesita actualizar la información de Multiconcepto en el enviio se lo realiza aqui
          if (lbSetMultiCVersion)
          {
             cmbEnvStEcnDet.setNFactMulticoncVersion(nFactMultiVersion);
             try
             {
                cmbEnvStEcnDet.update(rqHeader.getConn());
             }catch(GcgcCorruptedRegisterException e)
             {
                Log.getInstance().error(e.getMessage());
                String mESSAGE = rqHeader.getErrBundle().getString("CorruptedRegister");
                throw Exception_helper.convertToCenBusinessRuleException(e,
                        -100,
                        "CorruptedRegister", mESSAGE);
             }
          }
       }  
    }
}
