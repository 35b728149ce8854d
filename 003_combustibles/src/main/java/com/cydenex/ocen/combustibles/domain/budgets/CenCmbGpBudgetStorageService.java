/*
 * Saves a budget header and its data sections in one database transaction per request. execute
 * takes a pooled connection with auto-commit off and hands it to budgetManagement, then commits on
 * success; its finally block rolls back and returns the connection whenever one was obtained.
 * budgetManagement validates the request and asks decideInsertOrUpdate whether to create a new
 * header row or update an existing one. It writes the header through updateGeneralData, which
 * calls generateNewBudgetCode for new budgets that are not validated, then passes the header id to
 * the initial-value and calculated-value storers one section at a time. execute stores the user id
 * and the locale's message bundle in instance fields that the helpers read, so each save must go
 * through execute.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetDataRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service entry point whose fields hold per-call state (acting user id, message bundle); execute
 * sets them again at the start of every call.
 */
public class CenCmbGpBudgetStorageService implements Service {

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Runs the whole save in one transaction and returns the id and optimistic-lock value built by
     * budgetManagement. A BusinessRuleException raised by the helpers is not among the catches
     * below, so it passes through unchanged.
     */
    public Result execute(Request request)
        throws BusinessRuleException, InvalidRequest {
        Result rs = null;
        Pool dbPool = null;
        Connection conn = null;

        _log.trace("INIT CenCmbGpBudgetStorage");

        String language = request.getLanguage().getLanguageCode();
        String country = request.getCountry().getCountryCode();
        // Kept in a field because updateGeneralData and both storers record it as the acting user.
        _lUserId = request.getUser().getId();

        // Built from the request's language and country; this bundle feeds the exception
        // translator and the status-constant lookups, so it must be set before budgetManagement
        // runs.
        _errorBundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                         new Locale(language,
                                                    country));

        dbPool = Pool.getInstance();
        // The same pool key and caller name are passed again to freeConnection in the finally
        // block.
        conn =
                dbPool.getConnection("dbcencom", this.getClass().getName());
        try {
            // Auto-commit is off so the header and every section are written as one unit; nothing
            // is committed until the call below.
            conn.setAutoCommit(false);
            rs = budgetManagement(request, conn);
            // Reached only when budgetManagement returns normally; any exception skips it and
            // leaves the work to the rollback in finally.
            conn.commit();
        } catch (java.sql.SQLException e) {
            // Every caught type here and below follows one pattern: log the message, then rethrow
            // as a BusinessRuleException whose text comes from the request locale's bundle.
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } catch (isf.servlets.MissingMandatoryFieldException e) {
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } catch (isf.servlets.InvalidValueFormatException e) {
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } catch (isf.servlets.InvalidRequest e) {
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } catch (isf.servlets.InvalidResult e) {
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } catch (GcgcCorruptedRegisterException e) {
            _log.error(e.getMessage());
            throw (CenCmbExceptions.getBusinessRuleException(e,
                                                             _errorBundle));
        } finally {
            if (conn != null) {
                // Runs even after a successful commit. JDBC rollback only undoes changes made
                // since the last commit, so after a commit it discards nothing, while on a failure
                // it drops every write of this call.
                rollback(conn);
                dbPool.freeConnection("dbcencom",
                                      this.getClass().getName(),
                                      conn);
                conn = null;
            }
        }
        _log.trace("END CenCmbGpBudgetStorage");
        return rs;
    }

    private Result budgetManagement(Request request,
                                    Connection conn) throws MissingMandatoryFieldException,
                                                            InvalidValueFormatException,
                                                            InvalidResult,
                                                            GcgcCorruptedRegisterException,
                                                            InvalidRequest,
                                                            java.sql.SQLException,
                                                            BusinessRuleException {
        BudgetOutResultDOMImpl rs = null;
        IBudgetDataRequest.General generalData = null;
        IBudgetDataRequest.InitialExistences initialExists = null;
        IBudgetDataRequest.InitialConsumptions initConsumptions = null;
        IBudgetDataRequest.InitialChangeTypes initChangeTypes = null;
        IBudgetDataRequest.InitialMixConsumptions initialMixConsu =
            null;
        IBudgetDataRequest.InitialSpecificConsumption initSpecifConsu =
            null;
        IBudgetDataRequest.InitialEnergy initialEnergy = null;
        IBudgetDataRequest.InitialEnergyProduction initialEnergyProd =
            null;
        IBudgetDataRequest.InitialValMarket initialValMarket = null;
        IBudgetDataRequest.CalcCompras calcCompras = null;
        IBudgetDataRequest.CalcCostes calcCostes = null;
        IBudgetDataRequest.CalcConsumos calcConsumos = null;
        IBudgetDataRequest.CalcExistencias calcExistencias = null;

        CenCmbGpBudgetStoreInitialValues insInitialValues = null;
        CenCmbGpBudgetStoreCalculatedValues insCalculatedValues =
            null;
        CencmbPptPresupuestos pDatGeneralPresup = null;

        long lIdPresupuesto = 0;
        boolean booIsNewBudget = false;

        _log.trace("INIT budgetManagement");

        // The cast requires the request to be a BudgetDataRequestDOMImpl; any other Request type
        // fails here with a ClassCastException before anything is written.
        IBudgetDataRequest rq = (BudgetDataRequestDOMImpl)request;

        // Runs before any section is read, so a request missing a mandatory field fails as a whole
        // instead of storing part of a budget.
        rq.validateMandatoryFields();
        generalData = rq.getGeneral();

        //Decide si será un insert o una actualización de la cabecera
        booIsNewBudget = decideInsertOrUpdate(generalData, conn);

        // The header is written first because every section below is keyed by its id; for a new
        // budget that id is only generated inside updateGeneralData.
        pDatGeneralPresup =
                updateGeneralData(generalData, booIsNewBudget, conn);

        // For a new budget this is the freshly generated id; for an update it is the id the
        // request sent.
        lIdPresupuesto = pDatGeneralPresup.getIdPresupuesto();

        // Both storers get the same new-or-existing flag and share this connection, so their
        // writes join the transaction that execute commits or rolls back.
        insInitialValues =
                new CenCmbGpBudgetStoreInitialValues(booIsNewBudget, lIdPresupuesto,
                                                     _lUserId, conn, _errorBundle);

        // Each section has its own try. A section the request does not carry reads as null and is
        // skipped; an InvalidRequest while reading or storing one section is only printed, and the
        // remaining sections still run and are committed. Any other
        // exception, such as SQLException, aborts the whole save and everything is rolled back.
        try {

            //Saca los datos de existencias iniciales y los graba en su tabla determinando si es un insert o update
            initialExists = rq.getInitialExistences();
            if (initialExists != null) insInitialValues.storeInitialExists(initialExists);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los consumos Iniciales
            initConsumptions = rq.getInitialConsumptions();
            if (initConsumptions != null) insInitialValues.storeInicialConsumptions(initConsumptions,
                                                      pDatGeneralPresup);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los tipos de Cambio
            initChangeTypes = rq.getInitialChangeTypes();
            if (initChangeTypes != null) insInitialValues.storeInitialChangeTypes(initChangeTypes);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los Mix consumo 
            initialMixConsu = rq.getInitialMixConsumptions();
            if (initialMixConsu != null) insInitialValues.storeInitialMixConsu(initialMixConsu,
                                                  pDatGeneralPresup);

        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los Consumos específicos
            initSpecifConsu = rq.getInitialSpecificConsumption();
            if (initSpecifConsu != null) insInitialValues.storeInitialSpecifConsu(initSpecifConsu, pDatGeneralPresup);

        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los valores Energía
            initialEnergy = rq.getInitialEnergy();
            if (initialEnergy != null) insInitialValues.storeInitialEnergy(initialEnergy, pDatGeneralPresup);

        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los valores de Mercado
            initialValMarket = rq.getInitialValMarket();
            if (initialValMarket != null) insInitialValues.storeInitialValMarket(initialValMarket, pDatGeneralPresup);

        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los valores de Producción de energía
            initialEnergyProd = rq.getInitialEnergyProduction();
            if (initialEnergyProd != null) insInitialValues.storeInitialEnergyProd(initialEnergyProd, pDatGeneralPresup);

        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        // Built after all initial sections are done; unlike the initial-value storer it is given
        // no message bundle.
        insCalculatedValues =
                new CenCmbGpBudgetStoreCalculatedValues(booIsNewBudget, lIdPresupuesto,
                                                        _lUserId, conn);
        try {

            //Guardar los valores de Compras y Costes calculados
            calcCompras = rq.getCalcCompras();
            // Purchases and costs are stored together. If either one is missing, neither is
            // stored.
            calcCostes = rq.getCalcCostes();
            if (calcCompras != null && calcCostes != null) insCalculatedValues.storeCalcCompras(calcCompras, calcCostes,
                                                  pDatGeneralPresup);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        

        try {

            // Guarda los Consumos Calculados
            calcConsumos = rq.getCalcConsumos();
            if (calcConsumos != null) insCalculatedValues.storeCalcConsumos(calcConsumos,
                                                  pDatGeneralPresup);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        try {

            // Guarda los Existencias Calculadas
            calcExistencias = rq.getCalcExistencias();
            if (calcExistencias != null) insCalculatedValues.storeCalcExistencias(calcExistencias,
                                                     pDatGeneralPresup);
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        rs = new BudgetOutResultDOMImpl();
        // Both values are read back from the header entity after its insert or update, so for a
        // new budget the caller learns the generated id and the starting lock value.
        rs.setIdPresupuesto(new Long(pDatGeneralPresup.getIdPresupuesto()));
        rs.setOptimistLock(new Long(pDatGeneralPresup.getOptimistLock()));

        return rs;
    }

    /**
     * Método que determina si se realizará un INSERT o un UPDATE según el identificador y el estado
     * @param generalData
     * @param conn
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     * @return
     */
    private boolean decideInsertOrUpdate(IBudgetDataRequest.General generalData, Connection conn)
        throws InvalidRequest, java.sql.SQLException, BusinessRuleException {

        CencmbPptPresupuestos presupuesto = null;

        CenCmbGpBudgetChangeStateService changeStateValidation =
            null;
        boolean booMustBeInserted = true;
        Long lIdPresup = null;
        String strWhere = "";

        lIdPresup = generalData.getIdPresupuesto();

        // Three outcomes. For example, a null id gives true and a new header. Id 42 with the
        // validated status loads row 42, checks its period and also gives true, so validating
        // stores a new header row rather than changing row 42. Id 42 with any other status gives
        // false, which updates row 42.
        if (lIdPresup == null) {
            booMustBeInserted = true;
        } else if (generalData.getCodEstado().equals(CenCmbShared.getGlobalCteString(conn,
                                                                              "CMB_GP_budget_status_validated",
                                                                              _errorBundle))) {

            strWhere =
                    "ID_PRESUPUESTO = " + lIdPresup.longValue();
            // Takes the first row matching the id as the stored budget whose period is checked.
            presupuesto =
                    (CencmbPptPresupuestos)CencmbPptPresupuestos.search(conn,
                                                                        strWhere,
                                                                        "").get(0);
            changeStateValidation =
                    new CenCmbGpBudgetChangeStateService();
            // On a false answer the save stops with the bundle text under key
            // alreadyExistsValidatedBudgetForPeriod and code 1; no header has been written yet,
            // and execute's finally rolls back.
            if (!changeStateValidation.validateBudgetStateForPeriod(presupuesto,
                                                          conn)) {
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle,
                                                                      "alreadyExistsValidatedBudgetForPeriod"),
                                                1L);
            }
            booMustBeInserted = true;
        } else {
            booMustBeInserted = false;
        }
        return booMustBeInserted;
    }

    /**
     * Funcion que realiza las actualización de la cabecera del Presupuesto, además de generar el código
     * @param generalData
     * @param booIsNewBudget
     * @param conn
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @return
     */
    private CencmbPptPresupuestos updateGeneralData(IBudgetDataRequest.General generalData,
                                                    boolean booIsNewBudget,
                                                    Connection conn)
        throws InvalidRequest, java.sql.SQLException,
               GcgcCorruptedRegisterException, BusinessRuleException {

        CencmbPptPresupuestos presupuesto = null;
        String strData = null;
        java.sql.Date dateData = null;
        String strWhere = "";
        long lIdPresupuesto = 0;

        if (booIsNewBudget) {
            // newId assigns the id before the insert at the end of this method; budgetManagement
            // reads that id afterwards.
            presupuesto = new CencmbPptPresupuestos();

            //Generar nuevo Id            
            presupuesto.newId(conn);

            //Generar nuevo Codigo según el estado de presupuesto
            if (generalData.getCodEstado().equals(CenCmbShared.getGlobalCteString(conn,
                                                                                  "CMB_GP_budget_status_validated",
                                                                                  _errorBundle))) {
                // A validated budget is stored as a new row that keeps the request's existing
                // code, so its rows share one code; other new budgets get a fresh code.
                presupuesto.setCodPresupuesto(generalData.getCodPresupuesto());
            } else {
                presupuesto.setCodPresupuesto(generateNewBudgetCode(generalData));
            }
            presupuesto.setIdCfgPresup(generalData.getIdCfgPresup());
            presupuesto.setCodTipoPresup(generalData.getCodTipoPresup());
            // The request's budget date is converted to java.sql.Date with the same millisecond
            // value.
            dateData =
                    new java.sql.Date(generalData.getFechaPresup().getTime());
            presupuesto.setFechaPresup(dateData);
        } else {
            //En el caso de que sea una actualización se cogen los datos
            lIdPresupuesto = generalData.getIdPresupuesto();
            strWhere =
                    "ID_PRESUPUESTO = " + lIdPresupuesto;
            // On update the stored configuration, type, code and date are kept; only the fields
            // set below change.
            presupuesto =
                    (CencmbPptPresupuestos)CencmbPptPresupuestos.search(conn,
                                                                        strWhere,
                                                                        "").get(0);
        }

        //Para ambos casos el resto de valores son iguales

        if (generalData.getEscenario() == null) {
            // A null in the request clears the column instead of keeping the stored value; the
            // same holds for the integration level and the observations below.
            presupuesto.setNullEscenario();
        } else {
            presupuesto.setEscenario(generalData.getEscenario());
        }

        if (generalData.getNivelIntegracion() == null) {
            presupuesto.setNullNivelIntegracion();
        } else {
            presupuesto.setNivelIntegracion(generalData.getNivelIntegracion());
        }

        presupuesto.setCodEstado(generalData.getCodEstado());

        //Si el presupuesto está validado, la versión es la anterior más uno
        if (generalData.getCodEstado().equals(CenCmbShared.getGlobalCteString(conn,
                                                                              "CMB_GP_budget_status_validated",
                                                                              _errorBundle))) {
            // Example: version 3 sent with the validated status is stored as 4, and with any other
            // status it stays 3. Together with decideInsertOrUpdate, validating therefore creates
            // a new row with the next version.
            presupuesto.setVersion(generalData.getVersion() + 1);
        } else {
            presupuesto.setVersion(generalData.getVersion());
        }

        strData = generalData.getObservaciones();
        if (strData == null) {
            presupuesto.setNullObservaciones();
        } else {
            presupuesto.setObservaciones(strData);
        }

        // Each of these completeness flags becomes true only when it equals 1; 0, 2 or any other
        // value gives false.
        if (generalData.getFlagCompletoConsumos() == 1) {
            presupuesto.setCompletoConsumos(true);
        } else {
            presupuesto.setCompletoConsumos(false);
        }

        if (generalData.getFlagCompletoExistencias() == 1) {
            presupuesto.setCompletoExistencias(true);
        } else {
            presupuesto.setCompletoExistencias(false);
        }

        if (generalData.getFlagCompletoTiposCambio() == 1) {
            presupuesto.setCompletoTiposCambio(true);
        } else {
            presupuesto.setCompletoTiposCambio(false);
        }

        // These five flags may be absent from the request; a null is stored as false, the same as
        // any value other than 1.
        if (generalData.getFlagCompletoMixConsumos() != null) {
           if (generalData.getFlagCompletoMixConsumos() == 1) {
              presupuesto.setCompletoMixConsumo(true);
           } else {
              presupuesto.setCompletoMixConsumo(false);
           }
        } else {
           presupuesto.setCompletoMixConsumo(false);
        }
        
        if (generalData.getFlagCompletoConsumosEspe() != null) {
           if (generalData.getFlagCompletoConsumosEspe() == 1) {
              presupuesto.setCompletoConsumosEsp(true);
           } else {
              presupuesto.setCompletoConsumosEsp(false);
           }
        } else {
           presupuesto.setCompletoConsumosEsp(false);
        }
        
        if (generalData.getFlagCompletoEnergiaTermica() != null) {
           if (generalData.getFlagCompletoEnergiaTermica() == 1) {
              presupuesto.setCompletoEnergia(true);
           } else {
              presupuesto.setCompletoEnergia(false);
           }
        } else {
           presupuesto.setCompletoEnergia(false);
        }
                
        if (generalData.getFlagCompletoValoresMercado() != null) {
           if (generalData.getFlagCompletoValoresMercado() == 1) {
              presupuesto.setCompletoMercValor(true);
           } else {
              presupuesto.setCompletoMercValor(false);
           }
        } else {
           presupuesto.setCompletoMercValor(false);
        }
        
        if (generalData.getFlagCompletoProduccionEnergia() != null) {
           if (generalData.getFlagCompletoProduccionEnergia() == 1) {
              presupuesto.setCompletoEnergiaProd(true);
           } else {
              presupuesto.setCompletoEnergiaProd(false);
           }
        } else {
           presupuesto.setCompletoEnergiaProd(false);
        }
        
        presupuesto.setNUsuario(_lUserId);
        // Modification stamp taken from the current clock, set for both insert and update.
        presupuesto.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

        if (booIsNewBudget) {
            // A new header starts at lock value 1; an update writes back the lock value the client
            // sent before calling update.
            presupuesto.setOptimistLock(1);
            presupuesto.insert(conn);
        } else {
            presupuesto.setOptimistLock(generalData.getOptimistLock());
            presupuesto.update(conn);
        }

        return presupuesto;
    }

    /**
     * Builds codes as type, year and padded sequence joined by hyphens; for example type T, a
     * budget date in year Y and sequence 42 give T-Y-00042.
     */
    private String generateNewBudgetCode(IBudgetDataRequest.General generalData)
        throws InvalidRequest, java.sql.SQLException {
        String strYear = "";
        String strType = "";
        String strNewCode = "";
        String strSecuencial = "";
        long lonNewSequence = 0;

        DecimalFormat dcfFormatter = null;
        Calendar calDate = null;
        Pool dbPool = null;

        calDate = Calendar.getInstance();
        // The year comes from the budget date, read in the default calendar and time zone, not
        // from the current date.
        calDate.setTime(generalData.getFechaPresup());
        strYear = String.valueOf(calDate.get(Calendar.YEAR));

        strType = generalData.getCodTipoPresup();

        dbPool = Pool.getInstance();
        // Takes the next value of the named database sequence through the pool, outside the
        // budget's connection.
        lonNewSequence =
                dbPool.getSequence("CENCMB_SEQ_PPT_PRESUP_CODIGO");

        //Dar formato a la secuencia
        dcfFormatter = new DecimalFormat("00000");
        // The pattern pads to at least five digits, so 42 becomes 00042, but it never truncates:
        // 123456 stays 123456.
        strSecuencial =
                strSecuencial + dcfFormatter.format(lonNewSequence).toString();

        strNewCode =
                strType + "-" + strYear + "-" + strSecuencial;
        return strNewCode;
    }

    //***************************************************************
    // PRIVATE FIELDS
    //***************************************************************
    private Log _log = Log.getInstance();
    /**
     * Set by execute from the request, then written into the header and passed to both storers as
     * the acting user.
     */
    private long _lUserId = 0;
    /**
     * Package-visible; set by execute and used for exception text, for the storer of initial
     * values and for the validated-status constant lookups.
     */
    ResourceBundle _errorBundle = null;


    /**
     * Logs and swallows a failed rollback so execute's finally still returns the connection and
     * does not replace the exception already on its way out.
     */
    private void rollback(Connection conn) {
        _log.trace("Rollback");
        try {
            conn.rollback();
        } catch (java.sql.SQLException e) {
            _log.error(e.getMessage());
        }
    }


}
