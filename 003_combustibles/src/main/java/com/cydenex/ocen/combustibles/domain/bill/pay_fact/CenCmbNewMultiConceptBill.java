/*
 * Saves a multi-concept bill from one request in a single transaction: a parent record, its child
 * concept records, and the individual bills that hang under those children. execute first deletes
 * the bills and children listed for removal. It then inserts or updates the parent, then the
 * children, recording in a map each child's request id against its stored child version, and
 * finally the bills, which use that map to find their child. New records get fresh version numbers
 * from sequence helpers, while existing ones are read back and given the request's optimistic
 * lock. Inserts and state changes are written to the history table, optional pre-association runs
 * afterwards, and each failure declared by execute is rethrown as a CenBusinessRuleException with
 * code -100.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturasTrading;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IModBillMultiCptRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IModBillMultiCptResult;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModBillMultiCptRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModBillMultiCptResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * getResult returns the business object that executeBusiness stores on the ExecuteObject, so both
 * must receive the same object and executeBusiness must run first.
 */
public class CenCmbNewMultiConceptBill extends CenCmbStandardService {
    /**
     * Bundle key used both as the error code and to look up the message for malformed request or
     * result documents.
     */
    private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Value substituted into the InvalidXMLFormat message text, naming the request as parameter 0.
     */
    private final static int _INPUT = 0; // Input parameter order
    /**
     * Bundle key for the error raised whenever a parent, child, bill or deviation group referenced
     * by id cannot be read from the database.
     */
    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
    /**
     * Initial capacity of the map from request child ids to stored child versions.
     */
    private final static int _INIT_SIZE = 1000;
    /**
     * Bundle key for the error raised when a new parent's bill code is already registered.
     */
    private static final String _DUPLICATE_REGISTER = "errExistsBillCode";

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Runs execute and maps each checked exception it declares to a CenBusinessRuleException with
     * code -100, choosing the bundle key and message by exception type. Because the commit is the
     * last step of execute, it is reached only when none of these exceptions occurs.
     */
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException {
        try {
            execute(object);

            return;
        } catch (InvalidResult ex) {
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
                _INVALID_XML_FORMAT,
                String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT)));
        } catch (InvalidRequest ex) {
            final String MESSAGE = String_helper.format(object.getBundleValue(
                        _INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
                _INVALID_XML_FORMAT, MESSAGE);
        } catch (java.sql.SQLException e) {
            // Database errors are logged, and the driver's message is inserted into the
            // ErrorWhileOperatingDatabase bundle text.
            Log.getInstance().error(e.getMessage());

            final String KEY = "ErrorWhileOperatingDatabase";
            final String MESSAGE = String_helper.format(object.getBundleValue(
                        KEY), e.getMessage());
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "ErrorWhileOperatingDatabase", MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            // A corrupted register gets only the fixed bundle text, without the exception's own
            // message.
            Log.getInstance().error(e.getMessage());

            final String KEY = "CorruptedRegister";
            final String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "CorruptedRegister", MESSAGE);
        } catch (java.util.MissingResourceException e) {
            // For missing bundle resources, the localized message becomes the error code and the
            // plain message becomes the description; the stack trace is printed as well.
            Log.getInstance().error(e.getMessage());
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                e.getLocalizedMessage(), e.getMessage());
        } catch (BusinessRuleException e) {
            // Business rule failures are logged and rewrapped the same way as missing resources,
            // keeping their own messages.
            Log.getInstance().error(e.getMessage());
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                e.getLocalizedMessage(), e.getMessage());
        }
    }

    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
        // The business object is set by execute only when the request carries a parent bill.
        Result result = (ModBillMultiCptResultDOMImpl) object.getBusinessObject();

        return result;
    }

    /**
     * Deletions run first, bills before children. The parent, children and bills are then saved in
     * that order, because children are linked through the parent's version and bills resolve
     * temporary child ids through the map the children step fills.
     */
    private static void execute(ExecuteObject object)
        throws InvalidRequest, GcgcCorruptedRegisterException, SQLException,
            InvalidResult, MissingResourceException, BusinessRuleException {
        // Without a parent bill, nothing is deleted or saved, but the commit at the end still
        // runs.
        ModBillMultiCptRequestDOMImpl rq = (ModBillMultiCptRequestDOMImpl) object.getRequest();
        IModBillMultiCptRequest.ParentBill parent = rq.getParentBill();

        CencmbFactMulticoncPadre factPadre = null;

        // Every delete and save step is gated on the parent section being present.
        if (parent != null) {
            //Elimina todas las facturas que se manden
            deleteBills(object, rq);
            //Elimina todos los hijos.
            //En caso de que una factura este asociada al hijo
            //elminina tambien el registro asociado a la factura.
            deleteChildrensBills(object, rq);

            // Management for the Parent bill
            factPadre = managementParentBill(object, parent);

            // The id is what the caller gets back. The version is what children are linked to and
            // what bill code numbering searches under.
            final long N_PARENT_BILL = factPadre.getNFactMulticoncPadre();
            final long N_PARENT_BILL_VER = factPadre.getNFactMulticoncVersion();

            // Management for Children bills
            if (rq.getChildrenBills() != null) {
                // Maps each child id sent in the request, whether a negative temporary id or an
                // existing one, to the stored child version. managementChildrenBills fills it and
                // getBill reads it for each bill.
                HashMap hasChild = new HashMap(_INIT_SIZE);
                managementChildrenBills(object, rq, N_PARENT_BILL_VER, hasChild);

                // Management for the bills
                if (rq.getBills() != null) {
                    managementBills(object, rq, parent, hasChild,
                        N_PARENT_BILL_VER);
                }
            }

            // Parent-level pre-association runs after every bill is saved. A BusinessRuleException
            // is rewrapped with code -100, keeping its message and both descriptions.
            if (parent.getPreassociateBill()) {
                try {
                    CenCmbModMultiConceptBillHelper.preAssociateBillMultiCpt(factPadre,
                        rq, object.getConnection(), object.getBundle(),
                        object.getSession().getUser());
                } catch (BusinessRuleException e) {
                    throw new CenBusinessRuleException(-100, e.getMessage(),
                        e.getErrorDescription(), e.getExtendedErrorDescription());
                }
            }

            // The result carries only the parent's id, which the caller needs when it has just
            // been generated for a new parent.
            ModBillMultiCptResultDOMImpl rs = new ModBillMultiCptResultDOMImpl();
            IModBillMultiCptResult.ParentBill rsParent = new IModBillMultiCptResult.ParentBill();
            rsParent.setNBillMC(new Long(N_PARENT_BILL));
            rs.setParentBill(rsParent);
            object.setBusinessObject(rs);
        }

        // A single commit covers all deletions, inserts, updates and history rows of the request.
        object.commit();
    }

    /**
     * Inserts or updates each bill in the insert/modify list. It fills the bill from both the bill
     * entry and the parent entry, gives new bills the next sequential code under the parent, and,
     * if asked, adjusts the bill's deviation group by the change in amount.
     */
    private static void managementBills(ExecuteObject object,
        ModBillMultiCptRequestDOMImpl rq, IModBillMultiCptRequest.ParentBill parent,
        HashMap hasChild, long nFactMultiFather)
        throws MissingResourceException, InvalidRequest,
            GcgcCorruptedRegisterException, SQLException, BusinessRuleException {
        IModBillMultiCptRequest.Bills.BillsInsModList billList = rq.getBills()
                                                                   .getBillsInsModList();
        IModBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill = null;

        CencmbFacturas cmbBill = null;
        // Looks up the requesting user's data for module "CMB" only to obtain their company code,
        // which selects the company parameter below.
        final CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser()
                                                                                                    .getId(),
                "CMB");

        final long lIdcompany = new Long(userData.getCodEmpresa()).longValue();
        // Company-level parameter. When its value is "S", setBillFields also copies the
        // pre-delivery flag and the SAP accounting month onto each bill.
        final String mejPagoAnticipadoBarcos = CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),
                lIdcompany, "MEJ_PAGO_ANTICIPADO_BARCOS", object.getBundle());

        if (billList != null) {
            int LIST_SIZE = billList.getBillInsModCount();
            double IMP_FAC;

            // The starting number is the highest numeric two-digit suffix among the parent's live
            // bills. Each new bill increments before use, so a maximum of 07 gives 08 and then 09
            // to the next two new bills, while existing bills use no number.
            int nCodFact = getMaxCodBill(object, nFactMultiFather);
            for (int i = 0; i < LIST_SIZE; i++) {
                bill = billList.getBillInsMod(i);

                // Returns either a fresh unsaved bill or the stored one, already carrying the
                // request's optimistic lock.
                cmbBill = getBill(object, hasChild, bill);

                //Coloca los campos en la factura hija.
                IMP_FAC = setBillFields(rq, parent, bill, cmbBill,
                        mejPagoAnticipadoBarcos);

                //Crea un nuevo registro dentro de la factura padre
                if (cmbBill.isNullNFacturas()) {
                    // A new bill has no id until newId below, which is how it is told apart from
                    // an existing one.
                    nCodFact++;
                    //Crea el codigo de la factura
                    setCodBill(parent, cmbBill, nCodFact);

                    //Asigna un id nuevo a la factura
                    cmbBill.newId(object.getConnection());
                    // The insert must follow newId, since the id generated there is the record's
                    // key.
                    cmbBill.insert(object.getConnection());

                    // Observations for the history row are built from two bundle entries, the same
                    // text the parent uses on insert.
                    String strObservaciones = String_helper.format(object.getBundleValue(
                                "histNewState"),
                            object.getBundleValue("billErrBills"));

                    // Records the new bill in history as type "FAC", with its initial state, the
                    // current time, its version and code version, and the user.
                    CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                        "FAC", cmbBill.getCodEstado(),
                        new Date(System.currentTimeMillis()), strObservaciones,
                        "", cmbBill.getNFactVersion(),
                        object.getSession().getUser().getId(),
                        cmbBill.getCodVersion());
                } else {
                    //Actualiza el grupo de desvios por la diferencia en el importe
                    if (parent.getIfUpdateDeviation()) {
                        // IMP_FAC is the bill's previous amount, captured by setBillFields before
                        // it was overwritten, so the group is moved by the difference.
                        updateDeviation(object, cmbBill, IMP_FAC);
                    }

                    // Updates with the optimistic lock taken from the request in getBill.
                    cmbBill.update(object.getConnection());
                }

                // Each bill is pre-associated separately, using that bill's accounting date.
                if (parent.getPreassociateBill()) {
                    try {
                        CenCmbModMultiConceptBillHelper.preAssociateBill(cmbBill,
                            bill.getDateCountable(), object.getConnection(),
                            object.getBundle(), object.getSession().getUser());
                    } catch (BusinessRuleException e) {
                        throw new CenBusinessRuleException(-100, e.getMessage(),
                            e.getErrorDescription(),
                            e.getExtendedErrorDescription());
                    }
                }
            }
        }
    }

    /**
     * Updates the deviation
     * @param object
     * @param cmbBill
     * @param IMP_FAC
     * @throws GcgcCorruptedRegisterException
     * @throws MissingResourceException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void updateDeviation(ExecuteObject object,
        CencmbFacturas cmbBill, double IMP_FAC)
        throws GcgcCorruptedRegisterException, MissingResourceException,
            CenBusinessRuleException, SQLException {
        // Moves the deviation group's amount by the change in the bill's amount and recomputes the
        // costs of the group's one open prebill. Bills without a group are left alone.
        CencmbPrefacturas cencmbPref = null;
        StringBuffer strWhere = null;

        if (!cmbBill.isNullNGrupoDesvios()) {
            CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(object.getConnection(),
                    cmbBill.getNGrupoDesvios());

            // A bill that points to a missing group fails with the not-found error.
            if (cencmbDes == null) {
                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
                    object.getBundle().getString(_REGISTER_NOT_FOUNT));
            }

            //Descuenta el importe que se tenia y coloca el nuevo.
            cencmbDes.setImpDesvio(cencmbDes.getImpDesvio() - IMP_FAC +
                cmbBill.getImpFact2());
            // The amount was just shifted by the bill's change: with 500 in the group, an old bill
            // amount of 200 and a new one of 250, 500 - 200 + 250 = 550 is written here.
            cencmbDes.update(object.getConnection());

            //Actualiza las prefacturas relacionadas
            if (!cencmbDes.isNullNPrefacVersion()) {
                // Looks for prebills of the group's prebill version that have not been
                // regularised.
                strWhere = new StringBuffer("N_PREFAC_VERSION=")
                                   .append(cencmbDes.getNPrefacVersion())
                                   .append(" AND FEC_REGUL IS NULL");

                List vPref = CencmbPrefacturas.search(object.getConnection(),
                        strWhere.toString(), null);
                // The prebill is recomputed only when exactly one open prebill matches; with none
                // or several, nothing is changed.
                if (vPref.size() == 1) {
                    cencmbPref = (CencmbPrefacturas) vPref.get(0);
                    // The bill's exchange rate is copied onto the prebill before its costs are
                    // recalculated from the group.
                    cencmbPref.setCodTipoCambio(cmbBill.getCodTipoCambio());

                    //Actualiza los importes de la reclamacion
                    CenCmbPreAssociationMultiBill.updatePrebillCost(cencmbDes,
                        cencmbPref);

                    cencmbPref.update(object.getConnection());
                }
            }
        }
    }

    /**
     * Builds the bill code as the parent code, a slash, and the number padded to at least two
     * digits: parent code MC1 with 3 gives MC1/03. A number of 123 gives MC1/123, whose last two
     * characters are what getMaxCodBill reads back.
     */
    private static void setCodBill(IModBillMultiCptRequest.ParentBill parent,
        CencmbFacturas cmbBill, int nCodFact) throws InvalidRequest {
        String strCodfact = "";
        DecimalFormat format = new DecimalFormat("00");
        strCodfact = format.format(nCodFact);

        StringBuffer sbCod = new StringBuffer(1000);
        sbCod.append(parent.getCodBillMC()).append("/").append(strCodfact);
        cmbBill.setCodFactura(sbCod.toString());
    }

    /**
     * Obtiene el numero maximo de la factura hija y busca en sus facturas.
     * @param object
     * @param nFactMultiFather
     * @return
     * @throws NumberFormatException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static int getMaxCodBill(ExecuteObject object, long nFactMultiFather)
        throws NumberFormatException, CenBusinessRuleException, SQLException {
        // Returns 0 when no live bill has a numeric suffix, so the first new bill becomes number
        // 01.
        int codFact = 0;
        StringBuffer sbWhere = new StringBuffer(1000);

        // Selects bills not yet regularised that belong to live children of the given parent
        // version. The version is numeric, so it is concatenated straight into the clause.
        sbWhere.append("FEC_REGUL IS NULL AND ").append(
            "N_FACT_HIJA_VERSION IN (").append(
            "SELECT HIJA.N_FACT_HIJA_VERSION FROM ").append(
            "CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ").append(
            "HIJA.N_FACT_MULTICONC_VERSION =").append(nFactMultiFather).append(
            " AND HIJA.FEC_REGUL IS NULL").append(")");

        // The order is textual on the whole code, so for codes of one parent MC1/10 sorts before
        // MC1/09, and the first numeric suffix is taken as the highest.
        List vCodFact = CencmbFacturas.search(object.getConnection(),
                sbWhere.toString(), "COD_FACTURA DESC");
        CencmbFacturas item = null;
        Iterator iter = vCodFact.iterator();
        String scod = null;

        //El primero es el ultimo que se creo.
        while (iter.hasNext()) {
            item = (CencmbFacturas) iter.next();
            scod = item.getCodFactura();
            // Keeps the last two characters: MC1/07 gives "07", which parses to 7.
            scod = scod.substring(scod.length() - 2);

            // A code whose last two characters are not numeric is skipped, and the next one in
            // order is tried.
            if (isNumber(scod)) {
                codFact = Integer.parseInt(scod);

                break;
            }
        }

        return codFact;
    }

    /**
     * Copies the request values onto the bill and returns the bill's previous second-currency
     * amount, read before it is overwritten, for the deviation update.
     */
    private static double setBillFields(ModBillMultiCptRequestDOMImpl rq,
        IModBillMultiCptRequest.ParentBill parent,
        IModBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill,
        CencmbFacturas cmbBill, String mejPagoAnticipadoBarcos)
        throws InvalidRequest {
        cmbBill.setNUsuario(rq.getUser().getId());
        cmbBill.setFecFactura(new Date(parent.getDtBill().getTime()));

        final double IMP2 = bill.getBillAmount();
        final double IMP_IVA = (bill.getValIva() == null)
            ? 0 : bill.getValIva().doubleValue();
        // An exchange rate of 0 is stored as 1.
        final double TCHANGE = ((parent.getCodTypeChange().doubleValue() == 0)
            ? 1 : parent.getCodTypeChange().doubleValue());
        // Must be read before setImpFact2 below, or the deviation difference would always be zero.
        final double IMP_FACT2 = cmbBill.getImpFact2();

        cmbBill.setImpFact2(IMP2);
        cmbBill.setNMonedaFact(parent.getBillCurrency());

        // A parent second-currency amount of 0 is replaced by 1 to avoid dividing by zero.
        final double PARENT_IMP_FACT2 = ((parent.getBillAmount2().doubleValue() == 0)
            ? 1.0 : parent.getBillAmount2().doubleValue());
        // Scales the bill's share of the parent's second-currency total to the parent's main
        // amount: 250 / 1000 * 1200 = 300.
        cmbBill.setImpFact(IMP2 / PARENT_IMP_FACT2 * parent.getBillAmount());

        //Incluye el impuesto IVA.
        cmbBill.setImpFactSist(IMP2 + IMP_IVA);
        // The system amount counts a missing IVA as 0 (250 + 40 = 290, or 250 without IVA), yet
        // the IVA column itself is stored as null.
        if (bill.getValIva() == null) {
            cmbBill.setNullImpIva();
        } else {
            cmbBill.setImpIva(IMP_IVA);
        }

        cmbBill.setCodTipoCambio(TCHANGE);
        cmbBill.setNConceptosMarco(bill.getNConceptosMarco());
        if (bill.getNSumin() == null) {
            cmbBill.setNullNSumin();
        } else {
            cmbBill.setNSumin(bill.getNSumin());
        }
        if (parent.getCodCondPayment() == null) {
            cmbBill.setNullCodCondicionPago();
        } else {
            cmbBill.setCodCondicionPago(parent.getCodCondPayment());
        }

        if (bill.getCodIva() == null) {
            cmbBill.setNullCodigoIva();
        } else {
            cmbBill.setCodigoIva(bill.getCodIva());
        }
        // The exchange-rate date is taken from the parent, not from the bill entry.
        if (parent.getDtTypeChange() == null) {
            cmbBill.setNullFecTipCambio();
        } else {
            cmbBill.setFecTipCambio(new Date(parent.getDtTypeChange().getTime()));
        }

        if (parent.getTypeBillMC() == null) {
            cmbBill.setNullTipDoc();
        } else {
            cmbBill.setTipDoc(parent.getTypeBillMC());
        }

        cmbBill.setCodEmpresa(parent.getCodEnterprise());
        cmbBill.setFecDesde(new Date(bill.getDtFrom().getTime()));
        cmbBill.setFecHasta(new Date(bill.getDtUntil().getTime()));

        // When the parameter is not "S", the bill's pre-delivery flag and SAP month are not
        // touched, so an existing bill keeps its stored values.
        if ("S".equals(mejPagoAnticipadoBarcos)) {
            // A missing or zero pre-delivery value means false; any other value means true.
            if ((parent.getPreDelivery() == null) ||
                    (parent.getPreDelivery().longValue() == 0)) {
                cmbBill.setPreDelivery(false);
            } else {
                cmbBill.setPreDelivery(true);
            }

            if (parent.getMesContabSap() == null) {
                cmbBill.setNullMesContabSap();
            } else {
                cmbBill.setMesContabSap(new Date(
                        parent.getMesContabSap().getTime()));
            }
        }

        // For a new bill, this is whatever default CencmbFacturas holds before any amount is set.
        return IMP_FACT2;
    }

    /**
     * A bill entry without an id creates a new bill in state "REG" at code version 1 with a fresh
     * version number. Otherwise the stored bill is read, failing with not-found if absent, and
     * given the request's optimistic lock.
     */
    private static CencmbFacturas getBill(ExecuteObject object, HashMap hasChild,
        IModBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill)
        throws CenBusinessRuleException, MissingResourceException,
            SQLException, InvalidRequest {
        CencmbFacturas cmbBill = null;
        if (bill.getNBill() == null) {
            cmbBill = new CencmbFacturas();
            cmbBill.setCodVersion(1L);

            //Obtiene una nueva secuencia de version
            final long NEW_SEQ = CenCmbBillSequencesCodes.getNewFactVersion();
            cmbBill.setNFactVersion(NEW_SEQ);

            //Comprueba si a quien hace referencia es un hijo ya insertado.
            //La asignacion del hijo se obtiene en funcion del id temporal
            //del hijo.
            setNFactHijaVersion(object, hasChild, bill, cmbBill);
            cmbBill.setCodEstado("REG");
            cmbBill.setNUnidadSumin(bill.getNUnidadSuministro());
            cmbBill.setFecAlta(new Date(System.currentTimeMillis()));
        } else {
            cmbBill = CencmbFacturas.read(object.getConnection(),
                    bill.getNBill());

            if (cmbBill == null) {
                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
                    object.getBundle().getString(_REGISTER_NOT_FOUNT));
            }

            // Bills carry their optimistic lock in the request's second lock field.
            cmbBill.setOptimistLock(bill.getOptimistLock2());
        }

        return cmbBill;
    }

    private static void setNFactHijaVersion(ExecuteObject object, HashMap hasChild,
        IModBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill,
        CencmbFacturas cmbBill)
        throws MissingResourceException, CenBusinessRuleException,
            InvalidRequest {
        // A missing child reference stores null. A negative one is a temporary id resolved through
        // the map. A non-negative one is stored directly as the child version.
        if (bill.getNBillChild() == null) {
            cmbBill.setNullNFactHijaVersion();
        } else if (bill.getNBillChild().longValue() < 0) {
            // For example, if child -1 was saved with version 5000, a bill pointing to -1 is
            // linked to 5000. A temporary id that no child in the request carried fails with
            // not-found.
            Long nBillChild = (Long) hasChild.get(bill.getNBillChild());
            if (nBillChild == null) {
                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
                    object.getBundle().getString(_REGISTER_NOT_FOUNT));
            }
            cmbBill.setNFactHijaVersion(nBillChild.longValue());
        } else {
            cmbBill.setNFactHijaVersion(bill.getNBillChild().longValue());
        }
    }

    /**
     * Saves each child in the insert/modify list and records its request id against its stored
     * version in hasChild. A negative id creates a new child with a fresh version at code version
     * 1; any other id reads the stored child and applies the request's lock.
     */
    private static void managementChildrenBills(ExecuteObject object,
        ModBillMultiCptRequestDOMImpl rq, long nParentBill, HashMap hasChild)
        throws GcgcCorruptedRegisterException, MissingResourceException,
            CenBusinessRuleException, SQLException, InvalidRequest {
        IModBillMultiCptRequest.ChildrenBills.ChildrenInsModList childList = rq.getChildrenBills()
                                                                               .getChildrenInsModList();
        IModBillMultiCptRequest.ChildrenBills.ChildrenInsModList.ChildInsMod childBill = null;

        CencmbFactMulticoncHija cmbChildBill = null;

        if (childList != null) {
            int LIST_SIZE = childList.getChildInsModCount();

            for (int i = 0; i < LIST_SIZE; i++) {
                childBill = childList.getChildInsMod(i);

                //Busca el registro en la base de datos
                if (childBill.getNBillChild() < 0) {
                    cmbChildBill = new CencmbFactMulticoncHija();
                    cmbChildBill.setNFactHijaVersion(CenCmbBillSequencesCodes.getNewNFactHijaVersion());
                    cmbChildBill.setCodVersion(1L);
                } else {
                    cmbChildBill = CencmbFactMulticoncHija.read(object.getConnection(),
                            childBill.getNBillChild());

                    // An existing child id that is not in the database fails with not-found.
                    if (cmbChildBill == null) {
                        throw new CenBusinessRuleException(-100,
                            _REGISTER_NOT_FOUNT,
                            object.getBundle().getString(_REGISTER_NOT_FOUNT));
                    }

                    cmbChildBill.setOptimistLock(childBill.getOptimistLock());
                }

                //Coloca los campos y los actualiza
                setChildFields(object, nParentBill, childBill, cmbChildBill);
                // Existing children are recorded too, keyed by their own id, although only
                // negative keys are looked up by setNFactHijaVersion.
                hasChild.put(childBill.getNBillChild(),
                    new Long(cmbChildBill.getNFactHijaVersion()));
            }
        }
    }

    /**
     * Links the child to the parent version, copies the contract and the nullable amount and IVA
     * fields, then inserts a child that has no id yet or updates a stored one.
     */
    private static void setChildFields(ExecuteObject object, long nParentBill,
        IModBillMultiCptRequest.ChildrenBills.ChildrenInsModList.ChildInsMod childBill,
        CencmbFactMulticoncHija cmbChiuldBill)
        throws GcgcCorruptedRegisterException, SQLException, InvalidRequest,
            CenBusinessRuleException {
        cmbChiuldBill.setNFactMulticoncVersion(nParentBill);
        cmbChiuldBill.setNUsuario(object.getSession().getUser().getId());

        cmbChiuldBill.setNContrato(childBill.getNContract());
        cmbChiuldBill.setTipoContrato(childBill.getTypeContract());
        //Colocar a nulo si viene nulo.
        if (childBill.getConceptAmount() == null) {
            cmbChiuldBill.setNullImporteConcepto();
        } else {
            cmbChiuldBill.setImporteConcepto(childBill.getConceptAmount());
        }

        if (childBill.getCodIva() == null) {
            cmbChiuldBill.setNullCodigoIva();
        } else {
            cmbChiuldBill.setCodigoIva(childBill.getCodIva());
        }

        if (childBill.getValIva() == null) {
            cmbChiuldBill.setNullValorIva();
        } else {
            cmbChiuldBill.setValorIva(childBill.getValIva());
        }

        // A new child has no id until newId, which is what decides between insert and update.
        if (cmbChiuldBill.isNullNFactMulticoncHija()) {
            cmbChiuldBill.newId(object.getConnection());
            cmbChiuldBill.insert(object.getConnection());
        } else {
            cmbChiuldBill.update(object.getConnection());
        }
    }

    /**
     * Optimistic locks, must be send:
     * - optimistLock
     * @param object
     * @param parent
     * @return
     * @throws GcgcCorruptedRegisterException
     * @throws MissingResourceException
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     */
    private static CencmbFactMulticoncPadre managementParentBill(
        ExecuteObject object, IModBillMultiCptRequest.ParentBill parent)
        throws GcgcCorruptedRegisterException, MissingResourceException,
            CenBusinessRuleException, SQLException, InvalidRequest,
            InvalidResult {
        // Creates or loads the parent and fills it. A new parent must have an unused code, gets a
        // fresh version and starts unblocked; an existing one is read back, failing if absent, and
        // takes the request's lock. New parents are inserted with an "FMP" history row; existing
        // ones are updated.
        CencmbFactMulticoncPadre factPadre = null;

        String strObservaciones = String_helper.format(object.getBundleValue(
                    "histNewState"), object.getBundleValue("billErrBills"));

        if (parent.getNBillMC() == null) {
            factPadre = new CencmbFactMulticoncPadre();

            //verifica el codigo de factura.
            //debe ser nuevo para creare un nuevo padre
            checkParentCode(object, parent);
            // New parents start unblocked.
            factPadre.setNFactMulticoncVersion(CenCmbBillSequencesCodes.getNewNFactMuilticoncVersion());
            factPadre.setBloqueado(false);
        } else {
            factPadre = CencmbFactMulticoncPadre.read(object.getConnection(),
                    parent.getNBillMC());

            if (factPadre == null) {
                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,
                    object.getBundle().getString(_REGISTER_NOT_FOUNT));
            }

            factPadre.setOptimistLock(parent.getOptimistLock());
        }

        // The mandatory fields are set first, because that step writes a state-change history row
        // while the stored state is still present on the record.
        setParentMandatoryField(parent, factPadre, object);
        setParentNullField1(parent, factPadre);
        setParentNullField2(parent, factPadre);

        // The accounting month is set only when the request supplies it; a null leaves any stored
        // value in place.
        if (parent.getMesContablePadre() != null) {
            factPadre.setMesContab(new Date(
                    parent.getMesContablePadre().getTime()));
        }

        factPadre.setNUsuario(object.getSession().getUser().getId());

        // Only a new parent lacks an id at this point.
        if (factPadre.isNullNFactMulticoncPadre()) {
            factPadre.newId(object.getConnection());
            factPadre.insert(object.getConnection());

            CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                "FMP", factPadre.getCodEstado(),
                new Date(System.currentTimeMillis()), strObservaciones, "",
                factPadre.getNFactMulticoncVersion(),
                object.getSession().getUser().getId(), factPadre.getCodVersion());
        } else {
            factPadre.update(object.getConnection());
        }

        return factPadre;
    }

    /**
     * Comprueba el codigo de la multi-factura.
     * Lanzara un error si el codigo ya esta registrado
     * o existe una con ese codigo.
     * @param object
     * @param parent
     * @throws MissingResourceException
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private static void checkParentCode(ExecuteObject object,
        IModBillMultiCptRequest.ParentBill parent)
        throws MissingResourceException, CenBusinessRuleException,
            SQLException, InvalidRequest {
        // Single quotes in the code are doubled so that it stays one SQL literal: O'B becomes
        // 'O''B'.
        StringBuffer sbWhere = new StringBuffer(1000);
        //Escapa las comillas del codigo para el literal SQL
        sbWhere.append("COD_FACTURA='")
               .append(String.valueOf(parent.getCodBillMC()).replace("'", "''"))
               .append("'");

        List vCheck = CencmbFactMulticoncPadre.search(object.getConnection(),
                sbWhere.toString(), null);

        // Any parent with the same code, whatever its state, makes the request fail as a
        // duplicate.
        if (vCheck.size() > 0) {
            throw new CenBusinessRuleException(-100, _DUPLICATE_REGISTER,
                object.getBundle().getString(_DUPLICATE_REGISTER));
        }
    }

    private static void setParentNullField2(
        IModBillMultiCptRequest.ParentBill parent,
        CencmbFactMulticoncPadre factPadre) throws InvalidRequest {
        // For each nullable field, a null in the request clears the column; otherwise the value is
        // copied.
        if (parent.getCodTypeChange() == null) {
            factPadre.setNullTipoCambio();
        } else {
            factPadre.setTipoCambio(parent.getCodTypeChange());
        }

        if (parent.getDtTypeChange() == null) {
            factPadre.setNullFecTipoCambio();
        } else {
            factPadre.setFecTipoCambio(new Date(
                    parent.getDtTypeChange().getTime()));
        }

        if (parent.getPercentageIva() == null) {
            factPadre.setNullPorcentajeIva();
        } else {
            factPadre.setPorcentajeIva(parent.getPercentageIva());
        }

        if (parent.getValueIva() == null) {
            factPadre.setNullValorIva();
        } else {
            factPadre.setValorIva(parent.getValueIva());
        }

        if (parent.getSendToSap() == null) {
            factPadre.setNullFlagEnvioSistEcon();
        } else {
            factPadre.setFlagEnvioSistEcon(parent.getSendToSap());
        }

        if (parent.getCodIva() == null) {
            factPadre.setNullCodigoIva();
        } else {
            factPadre.setCodigoIva(parent.getCodIva());
        }

        // A missing or zero pre-delivery value stores false; any other value stores true.
        if ((parent.getPreDelivery() == null) ||
                (parent.getPreDelivery().longValue() == 0)) {
            factPadre.setPreDelivery(false);
        } else {
            factPadre.setPreDelivery(true);
        }

        if (parent.getMesContabSap() == null) {
            factPadre.setNullMesContabSap();
        } else {
            factPadre.setMesContabSap(new Date(
                    parent.getMesContabSap().getTime()));
        }
    }

    private static void setParentNullField1(
        IModBillMultiCptRequest.ParentBill parent,
        CencmbFactMulticoncPadre factPadre) throws InvalidRequest {
        // For each nullable field, a null in the request clears the column; otherwise the value is
        // copied.
        if (parent.getTypeBillMC() == null) {
            factPadre.setNullTipoDocumento();
        } else {
            factPadre.setTipoDocumento(parent.getTypeBillMC());
        }

        if (parent.getCodCondPayment() == null) {
            factPadre.setNullCodCondicionPago();
        } else {
            factPadre.setCodCondicionPago(parent.getCodCondPayment());
        }

        //Se identifica por el null.
        if (parent.getDtPayment() == null) {
            factPadre.setNullFecPago();
        } else {
            factPadre.setFecPago(new Date(parent.getDtPayment().getTime()));
        }

        //Se identifica por el null.
        if (parent.getBillAmount2() == null) {
            factPadre.setNullImpFact2();
        } else {
            factPadre.setImpFact2(parent.getBillAmount2());
        }
    }

    private static void setParentMandatoryField(
        IModBillMultiCptRequest.ParentBill parent,
        CencmbFactMulticoncPadre factPadre, ExecuteObject object)
        throws InvalidRequest, InvalidRequest, CenBusinessRuleException,
            SQLException {
        // The code version comes from the request and, with the optimistic lock, controls
        // concurrent edits. It is set before the history call below, so that row carries the
        // request's code version.
        factPadre.setCodFactura(parent.getCodBillMC());

        //Version para control de concurrencia
        factPadre.setCodVersion(parent.getCodVersion());

        // Only a stored parent can change state. When the requested state differs from the stored
        // one, a history row with the automatic-change text is written before the state is
        // overwritten.
        if (!factPadre.isNullNFactMulticoncPadre()) {
            final String strSTATE = factPadre.getCodEstado();

            if (!strSTATE.equals(parent.getCodState())) {
                CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
                    "FMP", parent.getCodState(),
                    new Date(System.currentTimeMillis()),
                    object.getBundleValue("changeStateAutomatic"), "",
                    factPadre.getNFactMulticoncVersion(),
                    object.getSession().getUser().getId(),
                    factPadre.getCodVersion());
            }
        }
        factPadre.setCodEstado(parent.getCodState());
        factPadre.setFecFactura(new Date(parent.getDtBill().getTime()));
        factPadre.setNSumin(parent.getNSuminFather());
        factPadre.setImporteFact(parent.getBillAmount());
        factPadre.setCodEmpresa(parent.getCodEnterprise());
        factPadre.setNMonedaFact(parent.getBillCurrency());
        // The registration date is always taken from the request, including on updates.
        factPadre.setFecAlta(new Date(parent.getDtRegister().getTime()));
    }

    /**
     * For each child in the delete list, the child is read, failing if absent. Trading bills whose
     * ID_FACTURA_PADRE equals the child's parent version are deleted, and then the child is
     * deleted with the request's lock.
     */
    private static void deleteChildrensBills(ExecuteObject object,
        ModBillMultiCptRequestDOMImpl rq)
        throws GcgcCorruptedRegisterException, MissingResourceException,
            CenBusinessRuleException, SQLException, InvalidRequest {
        CencmbFactMulticoncHija factHija = null;
        CencmbFacturasTrading factTrading = null;
        IModBillMultiCptRequest.ChildrenBills.ChildrenDeleteList listDel = null;
        IModBillMultiCptRequest.ChildrenBills.ChildrenDeleteList.ChildDelete itemDel = null;
        List trading = null;

        long nFactMulticoncHija = 0;

        if (rq.getChildrenBills() != null) {
            listDel = rq.getChildrenBills().getChildrenDeleteList();

            if (listDel != null) {
                final int LIST_SIZE = listDel.getChildDeleteCount();

                for (int i = 0; i < LIST_SIZE; i++) {
                    itemDel = listDel.getChildDelete(i);

                    factHija = CencmbFactMulticoncHija.read(object.getConnection(),
                            itemDel.getNBillChild());

                    if (factHija == null) {
                        throw new CenBusinessRuleException(-100,
                            _REGISTER_NOT_FOUNT,
                            object.getBundle().getString(_REGISTER_NOT_FOUNT));
                    }

                    // This is the parent version the child belongs to, not the child's own id.
                    nFactMulticoncHija = factHija.getNFactMulticoncVersion();

                    String strWhere = "ID_FACTURA_PADRE = " +
                        nFactMulticoncHija;
                    trading = CencmbFacturasTrading.search(object.getConnection(),
                            strWhere, "");

                    // The trading rows are removed before the child itself is deleted.
                    if (trading.size() != 0) {
                        for (int j = 0; j < trading.size(); j++) {
                            factTrading = (CencmbFacturasTrading) trading.get(j);
                            factTrading.delete(object.getConnection());
                        }
                    }

                    factHija.setOptimistLock(itemDel.getOptimistLock());
                    factHija.delete(object.getConnection());
                }
            }
        }
    }

    /**
     * Deletes each bill in the delete list after reading it, failing with not-found if absent,
     * using the second optimistic-lock field from the request.
     */
    private static void deleteBills(ExecuteObject object,
        ModBillMultiCptRequestDOMImpl rq)
        throws GcgcCorruptedRegisterException, MissingResourceException,
            CenBusinessRuleException, SQLException, InvalidRequest {
        CencmbFacturas factura = null;
        IModBillMultiCptRequest.Bills.BillsDelList listDelBills = null;
        IModBillMultiCptRequest.Bills.BillsDelList.BillDelete item = null;

        if (rq.getBills() != null) {
            listDelBills = rq.getBills().getBillsDelList();

            if (listDelBills != null) {
                final int LIST_SIZE = listDelBills.getBillDeleteCount();

                for (int i = 0; i < LIST_SIZE; i++) {
                    item = listDelBills.getBillDelete(i);
                    factura = CencmbFacturas.read(object.getConnection(),
                            item.getNBill());

                    if (factura == null) {
                        throw new CenBusinessRuleException(-100,
                            _REGISTER_NOT_FOUNT,
                            object.getBundle().getString(_REGISTER_NOT_FOUNT));
                    }

                    factura.setOptimistLock(item.getOptimistLock2());
                    factura.delete(object.getConnection());
                }
            }
        }
    }

    /**
     * Integer.valueOf never returns null, so the result is true exactly when the text parses: "07"
     * gives true, while "/7" gives false and prints the parse exception's stack trace.
     */
    private static boolean isNumber(String n) {
        boolean result = false;

        try {
            Integer IVALUE = Integer.valueOf(n);
            result = (IVALUE != null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }
}
