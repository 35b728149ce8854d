package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPCalculateWeightRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPCalculateWeightRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPCalculateWeightRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Business Rules for calculate Weight Revision.
 */
public class CenManRPCalculateWeightRevisionService extends CenManStandardService {
    /**
     * Used both to turn percentages into fractions and as the upper limit for stored advances.
     */
    private final static int _CIEN = 100;
    private final static int _INPUT = 0;
    private final static int _ERROR_BUSSINES_CODE = -100;
    private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private final static String _TABLE_NAME = "CenmanMlFichaCaract";
    private final static String _INSERT = "Insert";
    private final static String _CORRUPTED_REGISTER = "CorruptedRegister";


    /**
     * All work, including the commit, happens in executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    /**
     * Reads the request and puts information in a just created
     * CenManRPCalculateWeightRevisionResultDOMImpl. Makes the commit
     * @param object
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        ICenManRPCalculateWeightRevisionRequest REQUEST = (ICenManRPCalculateWeightRevisionRequest)
                (ICenManRPCalculateWeightRevisionRequest) object.getRequest();
        ICenManRPCalculateWeightRevisionResult result;
        CenmanRpRevision pCenmanRpRevision = null;
        Long loOptimistLock = null;
        Double doAdvance = null;

        try {
            pCenmanRpRevision = calculateWeightRevision(REQUEST, object);
            // One commit covers every element update and the revision update. Lock and advance are
            // read after the update, so the result carries the values the update left on the
            // revision.
            object.commit();
            loOptimistLock = new Long(pCenmanRpRevision.getOptimistLock());
            doAdvance = new Double(pCenmanRpRevision.getAvance());
            result = new CenManRPCalculateWeightRevisionResultDOMImpl();
            result.setOptimistLockRevision(loOptimistLock);
            result.setAdvanceRevision(doAdvance);
            object.setBusinessObject(result);
        }
        catch (InvalidResult e) {
            // A failure while building the result is reported with the invalid-format message.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * @param rq ICenManRPCalculateWeightRevisionRequest -Calculate Weight Revision Request-
     * @param object
     * @return CenmanRpRevision - Info of changed Revision -
     */
    private CenmanRpRevision calculateWeightRevision(ICenManRPCalculateWeightRevisionRequest rq,
            ExecuteObject object) throws CenBusinessRuleException {
        CenmanRpRevision pCenmanRpRevision = null;
        try {
            // A malformed request surfaces from these getters as InvalidRequest and is mapped to
            // the invalid-format message with argument 0.
            final long OPTIMISTLOCK = rq.getOptimistLock();
            final long IDREVISION = rq.getIdRevision();
            // Elements must be saved before the revision total is computed, because the total
            // reads the elements' stored advances.
            calculateSaveWeightElements(IDREVISION, object);
            pCenmanRpRevision = calculateSaveWeightRegisterRevision(IDREVISION, OPTIMISTLOCK,
                    object);
        }
        catch (InvalidRequest e) {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        return pCenmanRpRevision;
    }


    /**
     * Locates all the Elements of the Revision in the order from the highest level to the lowest.
     * For each element it calculates the advance of his children (if he has) and generates an
     * avance ponderado. Saves it in the element.
     * 
     * @param loIdRevision long - id of the Revision
     * @param object ExecuteObject
     */
    private void calculateSaveWeightElements(long loIdRevision, ExecuteObject object)
            throws CenBusinessRuleException {
        CenmanRpRevision pCenmanRpRevision = null;
        List vRpRevisionNivel = null;
        CenmanRpRevisionNivel pCenmanRpRevisionNivel = null;
        List vRpElementos = null;
        CenmanRpElementos pCenmanRpElementos = null;

        try {
            final Connection conn = object.getConnection();
            int inSize1 = 0;
            int inSize2 = 0;
            double douAvance = 0.0;
            // Shared across elements inside the loop; see the reset in the else branch.
            List vHijos = null;

            // The revision is read here only for its NivelOt, which decides where work orders are
            // used.
            pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);

            vRpRevisionNivel = CenmanRpRevisionNivel.search(conn,
                    ("ID_REVISION=" + loIdRevision), "NUM_NIVEL");
            inSize1 = (vRpRevisionNivel.size() - 1);
            // Walks the levels from the highest NUM_NIVEL down, because the search returns them in
            // ascending order. Children at a higher level are saved before their parents are read,
            // so a parent's weighted advance uses the values already updated in this same pass.
            for (int k = inSize1; k >= 0; k--) {
                // The cast needs the search to hand back a Vector; the same holds for every
                // elementAt cast below.
                pCenmanRpRevisionNivel = (CenmanRpRevisionNivel) ((Vector) vRpRevisionNivel)
                        .elementAt(k);
                vRpElementos = CenmanRpElementos.search(conn, ("ID_REVISION=" + loIdRevision
                        + " AND ID_NIVEL=" + pCenmanRpRevisionNivel.getIdNivel()), null);
                inSize2 = vRpElementos.size();
                for (int m = 0; m < inSize2; m++) {
                    pCenmanRpElementos = (CenmanRpElementos) ((Vector) vRpElementos).elementAt(m);
                    // Reset for each element so a value from the previous element is never saved
                    // for this one.
                    douAvance = 0.0;
                    // Only elements at or below the revision's work-order level (NUM_NIVEL >=
                    // NivelOt) take their advance from work orders. Shallower elements always go
                    // straight to their child elements.
                    if (pCenmanRpRevisionNivel.getNumNivel() >= pCenmanRpRevision.getNivelOt()) {
                        vHijos = getOTsHijos(loIdRevision, pCenmanRpElementos.getIdElemento(),
                                object);
                        if (vHijos.size() > 0) {
                            douAvance = calculateAvanceOTsHijos(vHijos, object);
                            // An element with neither work orders nor child elements is never
                            // written, so its stored advance stays as it was.
                            saveWeightRegisterElement(douAvance, pCenmanRpElementos, object);
                        }
                    }
                    else {
                        // Clears the list left over from the previous element. Without this, the
                        // check below could see that element's non-empty list and skip this
                        // element's child elements.
                        vHijos = null;
                    }
                    // Fallback to child elements. It also covers an element at the work-order
                    // level that has no work orders attached.
                    if (vHijos == null || vHijos.size() == 0) {
                        vHijos = getElementosHijos(loIdRevision, pCenmanRpElementos.getIdElemento(),
                                object);
                        if (vHijos.size() > 0) {
                            douAvance = calculateAvanceElementosHijos(vHijos);
                            saveWeightRegisterElement(douAvance, pCenmanRpElementos, object);
                        }
                    }
                }
            }
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // Every SQL failure in this class is reported with the same key and arguments,
            // whatever the actual statement was.
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
    }


    /**
     * Obtains a list of Orders of Work son of the Element on study.
     * 
     * @param loIdRevision long -contains the id of the Revision to which the weight of the Orders
     *            of Work is calculated-
     * @param loIdElemento long -contains the id of the Element to which belongs the weight of the
     *            Orders of Work calculated-
     * @return List -contains the Orders of Work son of the Element studied-
     */
    private static List getOTsHijos(long loIdRevision, long loIdElemento, ExecuteObject object)
            throws CenBusinessRuleException {
        // Counted but not used; the caller checks size itself.
        int inSize = 0;
        List vOTs = null;
        try {
            final Connection conn = object.getConnection();
            vOTs = CenmanEmOrdenTrabajo.search(conn, ("ID_PADRE_REV=" + loIdElemento
                    + " AND ID_REVISION=" + loIdRevision), null);
            inSize = vOTs.size();
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
        return vOTs;
    }


    /**
     * Process a list of Work Orders which are Son to an Element calculating the weight of the
     * Advances.
     * 
     * @param vOTs List -contains a list of Work Orders of which the weight of the Advances will be
     *            calculated-
     * @return double -result of the calculus of the weight of the Advances-
     */
    private static double calculateAvanceOTsHijos(List vOTs, ExecuteObject object)
            throws CenBusinessRuleException {
        Double douAvanceMax = null;
        double douAvance = 0.0;
        double douAux = 0.0;
        double douPeso = 0.0;
        CenmanEmOrdenTrabajo pCenmanOT = null;
        int inSize = 0;
        try {
            final Connection conn = object.getConnection();
            inSize = vOTs.size();
            // An empty list gives 0.0.
            if (inSize != 0) {
                for (int n = 0; n < inSize; n++) {
                    pCenmanOT = (CenmanEmOrdenTrabajo) ((Vector) vOTs).elementAt(n);
                    // Takes the highest AVANCE among the work order's parts. With no parts the
                    // result is null, and the order then adds nothing.
                    douAvanceMax = (Double) CenmanEmOtParteTrabajo.maxByCriteria(conn, (("ID_OT="
                            + pCenmanOT.getIdOt())), "AVANCE");
                    douAux = 0.0;
                    if (douAvanceMax != null) {
                        // The Double is unboxed, so this is floating-point division and 45 becomes
                        // 0.45.
                        douAux = douAvanceMax / _CIEN;
                    }
                    douPeso = 0.0;
                    if (!pCenmanOT.isNullPeso()) {
                        douPeso = pCenmanOT.getPeso();
                    }
                    // Each order adds its advance as a fraction times its weight. For example, a
                    // max advance of 80 with weight 25 adds 0.8 * 25 = 20. A null weight counts as
                    // 0.
                    douAvance += douAux * douPeso;
                }
            }
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
        return douAvance;
    }


    /**
     * Obtains a list of Elements son of the element in study.
     * 
     * @param loIdRevision long -contains the id of the Revision to which the weight of the Elements
     *            is calculated-
     * @param loIdElemento long -contains the id of the Element to which belongs the weight of the
     *            calculated Elements-
     * @return List - contains the Elements son of the Element studied
     */
    private static List getElementosHijos(long loIdRevision, long loIdElemento, ExecuteObject object)
            throws CenBusinessRuleException {
        int inSize = 0;
        List vRpElementosHijos = null;
        try {
            final Connection conn = object.getConnection();
            vRpElementosHijos = CenmanRpElementos.search(conn, ("ID_REVISION=" + loIdRevision
                    + " AND ID_PADRE_REV=" + loIdElemento), null);
            inSize = vRpElementosHijos.size();
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
        return vRpElementosHijos;
    }


    /**
     * Process a list of Elements which are Son to an Element calculating the weight of the Advances
     * 
     * @param vRpElementosHijos List -contains a list of Elements of which the weight of the
     *            Advances will be calculated-
     * @return double -result of the calculus of the weight of the Advances of the Elements-
     */
    private static double calculateAvanceElementosHijos(List vRpElementosHijos)
            throws CenBusinessRuleException {
        CenmanRpElementos pCenmanRpElementosHijo = null;
        double douAvance = 0.0;
        int inSize = 0;
        // An empty list gives 0.0. The caller only calls this with a non-empty list.
        inSize = vRpElementosHijos.size();
        for (int m = 0; m < inSize; m++) {
            pCenmanRpElementosHijo = (CenmanRpElementos) ((Vector) vRpElementosHijos).elementAt(m);
            if (!pCenmanRpElementosHijo.isNullAvance() && !pCenmanRpElementosHijo.isNullPeso()) {
                // Same rule as for work orders, but a child missing either its advance or its
                // weight is skipped entirely. For example, children (50, 40) and (100, 60) give 20
                // + 60 = 80. The result stays in 0..100 only when the weights sum to 100.
                douAvance += pCenmanRpElementosHijo.getAvance() / _CIEN
                        * pCenmanRpElementosHijo.getPeso();
            }
        }
        return douAvance;
    }


    /**
     * Saves in the Board Data Element the result of the weight
     * 
     * @param douAvance double -contains the value of the advance-
     * @param pCenmanRpElementos CenmanRpElementos -business reflection Elements-
     * @param object ExecuteObject
     * @throws CenBusinessRuleException
     */
    private void saveWeightRegisterElement(double douAvance, CenmanRpElementos pCenmanRpElementos,
            ExecuteObject object) throws CenBusinessRuleException {
        try {
            final Connection conn = object.getConnection();
            // The user id is turned into a String by concatenation for the audit columns.
            final String strUserId = object.getRequest().getUser().getId() + "";
            final String strClassName = this.getClass().getName();
            // Caps at 100 in case the weights sum above 100. No lower bound is applied.
            if (douAvance > _CIEN) {
                douAvance = _CIEN;
            }
            pCenmanRpElementos.setAvance(douAvance);
            // Stamps the update with the current time as a java.sql.Date.
            pCenmanRpElementos.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanRpElementos.setUpdateUser(strUserId);
            pCenmanRpElementos.setUpdateProgram(strClassName);
            pCenmanRpElementos.update(conn);
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
        catch (InvalidRequest e) {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e) {
            // Raised from update; mapped to the corrupted-register message.
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }


    /**
     * Saves in the Board Data Revision the result of the weight
     * 
     * @param loIdRevision long -identifier of the revision-
     * @param loOptimistLock long -optimist lock for transactionality-
     * @param object ExecuteObject
     * @return CenmanRpRevision -Revision changed-
     * @throws CenBusinessRuleException
     */
    private CenmanRpRevision calculateSaveWeightRegisterRevision(long loIdRevision,
            long loOptimistLock, ExecuteObject object) throws CenBusinessRuleException {
        CenmanRpRevision pCenmanRpRevision = null;
        List vRpElementosHijos = null;
        CenmanRpElementos pCenmanRpElementosHijo = null;
        double douAvance = 0.0;
        // With no top-level elements the revision's advance is saved as 0.
        int inSize = 0;
        try {
            final Connection conn = object.getConnection();
            final String strUserId = object.getRequest().getUser().getId() + "";
            final String strClassName = this.getClass().getName();
            // The revision's advance is built only from top-level elements, those with no parent.
            // Their values were saved by calculateSaveWeightElements earlier in the same
            // transaction.
            vRpElementosHijos = CenmanRpElementos.search(conn,
                    ("ID_REVISION=" + loIdRevision + " AND ID_PADRE_REV is null"), null);
            inSize = vRpElementosHijos.size();
            for (int l = 0; l < inSize; l++) {
                pCenmanRpElementosHijo = (CenmanRpElementos) ((Vector) vRpElementosHijos)
                        .elementAt(l);
                if (!pCenmanRpElementosHijo.isNullAvance() && !pCenmanRpElementosHijo.isNullPeso()) {
                    douAvance += pCenmanRpElementosHijo.getAvance() / _CIEN
                            * pCenmanRpElementosHijo.getPeso();
                }
            }
            // Same cap of 100 as for elements.
            if (douAvance > _CIEN) {
                douAvance = _CIEN;
            }
            // Reread here rather than reused from the first step, so the update starts from the
            // current row.
            pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);
            pCenmanRpRevision.setAvance(douAvance);
            pCenmanRpRevision.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanRpRevision.setUpdateUser(strUserId);
            pCenmanRpRevision.setUpdateProgram(strClassName);
            // Replaces the lock value just read with the one the caller sent, so update receives
            // the caller's view of the row rather than the fresh one.
            pCenmanRpRevision.setOptimistLock(loOptimistLock);
            pCenmanRpRevision.update(conn);
        }
        catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
        catch (InvalidRequest e) {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e) {
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        return pCenmanRpRevision;
    }


    /**
     * Returns whatever executeBusinessImpl stored. That is null if it failed before
     * setBusinessObject.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenManRPCalculateWeightRevisionResult result = (ICenManRPCalculateWeightRevisionResult)
                object.getBusinessObject();
        return result;
    }
}
