package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbDeleteAgreement;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeletePreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbValueEconStorageRatios;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotesHelper;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbLiftDeliveriesLotsDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICenCmbLiftDeliveriesLotsDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point whose fields hold per-call state shared by the private steps; the fields are
 * set during a call and are not cleared at the start of execute, so values left by one call remain
 * until the next call overwrites them.
 */
public class CenCmbLiftDeliveriesLotsDelivery implements Service {

    /**
     * Value of the generate-new-lots request flag that turns on lot generation in the default-unit
     * path; setLiftDeliveries also compares against it when deciding whether to set the billing
     * date.
     */
    private final String STR_CONST_GENERATE_LOTE = "S";
    /**
     * Total CantidadEntrega of the deliveries kept by getDeliveriesReject; it is replaced on each
     * call of that method and is 0 when the search is skipped.
     */
    private Double _dbl_CantEntregas = null;
    /**
     * Language and country codes copied from the request in execute; they are passed to the
     * supply-unit state change and to the lot quantity and invoicing-quality recalculations.
     */
    private String _languageCode = "";
    private String _countryCode = "";
    /**
     * Profile id of the caller, read only when notIsDefaultUnit builds the supply-unit state
     * change.
     */
    private long _profileId = 0;
    private Log _log = null;
    /**
     * N_MARCOS_ENTREGA of the first requested delivery, read before setDeliveriesSLO can overwrite
     * the frame on the delivery objects. setLiftDeliveries subtracts not-real existences on this
     * original frame, and for a non-default unit the final recalculation adds an entry for it.
     */
    private long _lon_old_nmarcosentrega = 0;
    /**
     * Current date taken when the instance is constructed, not per call; it is used as the date of
     * the contract history record written in notIsDefaultUnit.
     */
    private Date _dat_fec_actual = new Date((new java.util.Date()).getTime());
    /**
     * Placeholder lot for the deliveries that have no lot. get_min_date_deliverySLO copies the
     * entry unit and terminal of the earliest such delivery into it, and notIsDefaultUnit appends
     * it to the lot list only while GenerateNewLots runs.
     */
    private CencmbEntregasLotes _Cencmb_default_Lot = new CencmbEntregasLotes();
    /**
     * New lot that GenerateNewLots created for the placeholder lot, found by reference comparison;
     * setDeliveriesSLO assigns it to lot-less deliveries. It stays null until GenerateNewLots
     * meets the placeholder.
     */
    private CencmbEntregasLotes _Cencmb_default_Lot_new = null;
    /**
     * Set by notIsDefaultUnit according to whether the target contract generates lots.
     * setDeliveriesSLO moves lot-less deliveries into the placeholder's new lot inside its lot
     * loop only while this is true.
     */
    private boolean _boo_generate_lotes = false;

    public CenCmbLiftDeliveriesLotsDelivery() {
    }

    /**
     * Retira lotes y entregas. El proceso es diferente dependiendo de si la unidad seleccionada es
     * la de defecto de la entrega o es una distinta.<br>
     */
    public isf.servlets.Result execute(isf.servlets.Request request) throws isf.servlets.BusinessRuleException, Exception, isf.servlets.InvalidRequest {
        isf.servlets.Result rs = new isf.servlets.ResultDOMImpl();
        // The log is kept in a field because every private step logs through _log, so it must be
        // set before LiftDeliveriesLotsDelivery runs.
        _log = isf.util.log.Log.getInstance();
        _log.trace("INIT CenCmbLiftDeliveriesLotsDelivery");

        isf.servlets.Language language = request.getLanguage();
        isf.servlets.Country country = request.getCountry();
        _languageCode = language.getLanguageCode();
        _countryCode = country.getCountryCode();
        _profileId = request.getProfile().getId();

        isf.servlets.Method method = request.getMethod();
        String methodName = null;

        //creamos el ResourceBundle para los textos de errores
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale((request.getLanguage()).getLanguageCode(), (request.getCountry()).getCountryCode()));

        methodName = method.getMethodName();
        // The result of the real work replaces the empty result created above; the bundle, built
        // from the request's language and country, supplies every error text.
        rs = LiftDeliveriesLotsDelivery(request, errorBundle);
        // The request method is attached to the returned result so the caller gets it back.
        rs.setMethod(method);

        _log.trace("END CenCmbLiftDeliveriesLotsDelivery");
        return rs;
    }


    /**
     * Runs the whole lift inside one transaction and returns an empty result; failures surface
     * only as exceptions, with validation and database problems turned into BusinessRuleException
     * with texts from the bundle.
     */
    private isf.servlets.ResultDOMImpl LiftDeliveriesLotsDelivery(isf.servlets.Request request, ResourceBundle errorBundle) throws isf.servlets.InvalidResult, isf.servlets.InvalidRequest, isf.servlets.BusinessRuleException, isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException, Exception {

        // Starts true, so an empty delivery list counts as the default unit.
        boolean boo_isDefaultUS = true;
        boolean boo_hasLotQuality = false;
        String Str_DeliveryType = "", Str_Observaciones = "", Str_Where = "", Str_Motivo = "";
        double Dbl_CantidadEntrega = 0.0, dbl_PrecLevant = 0.0, dbl_Porcent = 0.0;
        java.util.Date D_FechaLevant = null;
        Vector CenCmbDeliveriesList = null, CenCmbLotsList = new Vector(), l_VectornewLots = new Vector();
        int li_DeliveriesCount = 0, li_LotsCount = 0;
        long lon_nunidadsumin = 0, lon_nentregas = 0, lon_default_nunidadsumin = 0, lon_userId = 0;
        long lon_nmarcosentrega = 0, lon_CodUnidad = 0;
        String Str_CodTermEnCon = "";
        ICenCmbLiftDeliveriesLotsDeliveryRequest.DeliveriesList lst_Deliveries = null;
        ICenCmbLiftDeliveriesLotsDeliveryRequest.LotsList lst_Lots = null;
        CencmbEntregasLotes CencmbLot = null;
        java.sql.Date dsql_FechaLevant = null;
        String Str_TypeStore = "", Str_PrecEntrada = "";
        isf.db.Pool dbPool = null;
        java.sql.Connection conn = null;
        Vector v_cmbEntregas = new Vector();
        Vector v_Entregas = new Vector();
        CencmbEntregas cmbEntregas = new CencmbEntregas();
        String str_Genera_NewLot = "";
        // Declaración y creación filtro
        Hashtable _hashTable = new Hashtable();
        // _hashTable collects store elements by recalculation date and _hashTableVector collects
        // frame and supply-unit entries; together with _vDatasRecalculate they define what
        // recalculateExistences touches at the end.
        Hashtable _hashTableVector = new Hashtable();
        Vector _vDatasRecalculate = new Vector();
        // Grows into the OR of the delivery filter and the lot filter, and is used at the end to
        // find every delivery whose existences must be recalculated.
        String str_whereAll = new String();

// fin filtro
        CenCmbLiftDeliveriesLotsDeliveryRequestDOMImpl rq = (CenCmbLiftDeliveriesLotsDeliveryRequestDOMImpl) request;
        ResultDOMImpl rs = new ResultDOMImpl();

        _log.trace("Init LiftDeliveriesLotsDelivery function");

        _log.trace("check the mandatory fields");
        // Absent or badly formatted fields are reported as business errors before any connection
        // is opened.
        try {
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
        } catch (InvalidValueFormatException e) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1L);
        }

        _log.trace("end check mandatory fields");

        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // Autocommit is off, so every write of this lift, including prebill and agreement
            // deletions and new lots, is committed or rolled back together at the end.
            conn.setAutoCommit(false);

            _log.trace("get parameters");

            Str_DeliveryType = rq.getTipoEntrega();
            // The change reason written to the history is LLO for a lot lift; any other delivery
            // type value counts as a delivery lift with reason LEP.
            if (Str_DeliveryType.equals("LOT")) {
                Str_Motivo = new String("LLO");

            } else {
                Str_Motivo = new String("LEP");
            }
            Dbl_CantidadEntrega = rq.getCantidadEntrega();
            D_FechaLevant = rq.getFecLevant();
            // Without a lift date, dsql_FechaLevant stays null and setLiftDeliveries then uses
            // each delivery's own recalculation date.
            if (D_FechaLevant != null) {
                dsql_FechaLevant = new java.sql.Date(D_FechaLevant.getTime());
            }
            Str_Observaciones = rq.getObservaciones();
            lst_Deliveries = rq.getDeliveriesList();
            li_DeliveriesCount = lst_Deliveries.getDeliveryCount();
            lon_nunidadsumin = rq.getNUnidadSumin();
            lon_nmarcosentrega = rq.getNMarcosEntrega();
            Str_TypeStore = rq.getTipoAlmacen();
            // An absent lift price becomes 0, which setLiftDeliveries later stores as a null price
            // unless the price type is the free-price type; an absent percentage also stays 0 and
            // is stored as null.
            if (rq.getPrecLevant() != null) {
                dbl_PrecLevant = rq.getPrecLevant().doubleValue();
            } else {
                dbl_PrecLevant = 0.0;
            }
            if (rq.getPorcentaje() != null) {
                dbl_Porcent = rq.getPorcentaje().doubleValue();
            }
            Str_PrecEntrada = rq.getPrecEntrada();

            lon_userId = (rq.getUser()).getId();
            lon_CodUnidad = rq.getCodUnidadExist();
            Str_CodTermEnCon = rq.getCodTermEnCon();
            str_Genera_NewLot = rq.getGenerateNewLots();

            String str_OpenMonth = rq.getOpenMonth();

            // Builds one OR term per requested delivery, matching both number and version;
            // deliveries 7 v2 and 9 v1 give (N_ENTREGAS=7 AND COD_VERSION=2) OR (N_ENTREGAS=9 AND
            // COD_VERSION=1).
            for (int i = 0; i < li_DeliveriesCount; i++) {
                if (i == 0) {
                    Str_Where = "(N_ENTREGAS=" + lst_Deliveries.getDelivery(i).getNEntregas() + " AND COD_VERSION=" + lst_Deliveries.getDelivery(i).getCodVersion() + ")";
                } else {
                    Str_Where += " OR (N_ENTREGAS=" + lst_Deliveries.getDelivery(i).getNEntregas() + " AND COD_VERSION=" + lst_Deliveries.getDelivery(i).getCodVersion() + ")";
                }
            }
            str_whereAll = Str_Where;
            // Sorted by delivery number, so element 0 is the lowest-numbered delivery, and the
            // later position-based pairing with the request list follows this order.
            CenCmbDeliveriesList = CencmbEntregas.search(conn, Str_Where, "N_ENTREGAS ASC");
            // Every requested delivery and version must exist; a single stale version makes the
            // counts differ and aborts the lift before any write.
            if ((li_DeliveriesCount > 0 && CenCmbDeliveriesList.size() == 0) || CenCmbDeliveriesList.size() != li_DeliveriesCount) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
            }

            // The first delivery supplies the default unit and the original frame; the request's
            // unit is compared with that unit to choose the path below.
            if (CenCmbDeliveriesList.size() > 0) {
                CencmbEntregas CenCmbDelivery = (CencmbEntregas) CenCmbDeliveriesList.elementAt(0);
                _lon_old_nmarcosentrega = CenCmbDelivery.getNMarcosEntrega();
                lon_default_nunidadsumin = CenCmbDelivery.getNUnidadSumin();
                boo_isDefaultUS = lon_nunidadsumin == lon_default_nunidadsumin;
            }

            lst_Lots = rq.getLotsList();
            li_LotsCount = lst_Lots.getLotCount();
            Str_Where = "";
            // Lot terms always require COD_VERSION 1; the extra opening parenthesis is closed
            // after the loop so that the FEC_REGUL test applies to the whole OR group.
            for (int i = 0; i < li_LotsCount; i++) {
                if (i == 0) {
                    Str_Where = "((N_ENTREGAS_LOTE=" + lst_Lots.getLot(i).getNEntregasLote() + " AND COD_VERSION = 1)";
                } else {
                    Str_Where += " OR (N_ENTREGAS_LOTE=" + lst_Lots.getLot(i).getNEntregasLote() + " AND COD_VERSION = 1 )";
                }
            }

            // Runs only with at least one lot. Lots 10 and 11 give ((N_ENTREGAS_LOTE=10 AND
            // COD_VERSION = 1) OR (N_ENTREGAS_LOTE=11 AND COD_VERSION = 1 )) AND FEC_REGUL IS
            // NULL. The same clause is ORed into str_whereAll, where by SQL precedence its
            // FEC_REGUL test stays bound to the lot part, so the final delivery search also
            // returns the deliveries of these lots.
            if (!Str_Where.equals("") && Str_Where != null) {
                Str_Where += ") AND FEC_REGUL IS NULL";
                CenCmbLotsList = CencmbEntregasLotes.search(conn, Str_Where, "FEC_HOR_LOTE_TS ASC, N_ENTREGAS_LOTE ASC");
                str_whereAll += " OR " + Str_Where;
            }

            // A regularized lot fails this check just like an absent one, because the search above
            // filters on FEC_REGUL IS NULL.
            if ((li_LotsCount > 0 && CenCmbLotsList.size() == 0) || CenCmbLotsList.size() != li_LotsCount) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
            }

            _log.trace("end get parameters");

            // Different unit: the placeholder default lot gets an id first, then notIsDefaultUnit
            // may create lots on the target unit and repoints the delivery objects; the vector it
            // returns is null when no lots are generated.
            if (!boo_isDefaultUS) {
                _log.trace("call notIsDefaultUnit");
                CencmbEntregasLotesHelper.newId(conn, _Cencmb_default_Lot);
                l_VectornewLots = notIsDefaultUnit(CenCmbLotsList, CenCmbDeliveriesList, lon_userId, conn, errorBundle, dbPool, Str_Observaciones, Str_Motivo, dsql_FechaLevant, lon_nunidadsumin, lon_nmarcosentrega);
                _log.trace("end call notIsDefaultUnit");
            } else {
                // In an open month, the prebills or payment agreements held by the lot's other
                // deliveries (those outside the request) are deleted before the lift.
                if (str_OpenMonth.equals("S")) {
                    Vector v_other_del = get_other_deliveries(CenCmbDeliveriesList, conn);
                    if (v_other_del.size() > 0) {
                        Vector v_prefac_compr = get_Prefac_compr(v_other_del, conn);
                        CencmbEntregas CenCmbDelivery = (CencmbEntregas) v_other_del.get(0);
                        int int_size = v_prefac_compr.size();
                        // get_Prefac_compr chose its table from the same element 0 of v_other_del,
                        // so the casts here match: a null N_COMPR_PAGO means the vector holds
                        // prebills, otherwise it holds payment agreements.
                        if (CenCmbDelivery.isNullNComprPago()) {
                            for (int i = 0; i < int_size; i++) {
                                CencmbPrefacturas CmbPF = (CencmbPrefacturas) v_prefac_compr.get(i);
                                CenCmbDeletePreBill.deletePreBill(CmbPF.getNPrefacturas(), CmbPF.getOptimistLock(), dbPool, conn, errorBundle, lon_userId, _log);
                            }
                        } else {
                            for (int i = 0; i < int_size; i++) {
                                CencmbComprPago CmbCP = (CencmbComprPago) v_prefac_compr.get(i);
                                CenCmbDeleteAgreement.deleteAgreement(CmbCP.getNComprPago(), CmbCP.getOptimistLock(), dbPool, conn, errorBundle, lon_userId);
                            }
                        }
                    }
                }

                // Default unit with lot generation requested: one new lot is created on the same
                // unit for each requested lot. No placeholder lot is added on this path, so
                // GenerateNewLots copies only the requested lots.
                if (str_Genera_NewLot.equals(STR_CONST_GENERATE_LOTE)) {
                    l_VectornewLots = GenerateNewLots(CenCmbLotsList, CenCmbDeliveriesList, lon_nunidadsumin, dsql_FechaLevant, Str_Motivo, Str_Observaciones, lon_userId, errorBundle, conn);
                    // Repoints the delivery objects to the requested unit and frame and to the new
                    // lots, in memory only; setLiftDeliveries writes them.
                    setDeliveriesSLO(CenCmbDeliveriesList, CenCmbLotsList, l_VectornewLots, lon_nunidadsumin, lon_nmarcosentrega, lon_userId);
                }

            }


            _log.trace("call setLiftDeliveries");

            // Must run after the path-specific step: the delivery objects already carry the unit,
            // frame and lot set by setDeliveriesSLO, and the update inside setLiftDeliveries
            // writes them. The first delivery's unit is passed as the unit to subtract from, and
            // the requested unit as the one to credit.
            setLiftDeliveries(CenCmbDeliveriesList, lst_Deliveries, Dbl_CantidadEntrega, lon_userId, conn, errorBundle, dbPool, Str_Observaciones, dsql_FechaLevant, Str_Motivo, lon_default_nunidadsumin, lon_nunidadsumin, Str_TypeStore, Str_PrecEntrada, dbl_PrecLevant, dbl_Porcent, lon_CodUnidad, Str_CodTermEnCon, request.getLanguage(), request.getCountry(), str_OpenMonth, str_Genera_NewLot);

            _log.trace("end call setLiftDeliveries");

            // Lot lift: on the default unit the requested lots themselves are marked LEV; on
            // another unit the old lots emptied by the move are deleted, and the remaining and new
            // lots are recalculated.
            if (Str_DeliveryType.equals("LOT")) {
                li_LotsCount = CenCmbLotsList.size();
                if (boo_isDefaultUS) { // retirada lotes en unidades por defecto
                    for (int i = 0; i < li_LotsCount; i++) {
                        CencmbLot = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                        // Only lots still in REC change state; lots in any other state are left as
                        // they are without an error.
                        if ((CencmbLot.getCodEstado()).equals("REC")) {

                            // The lock is taken by position, so the i-th lot of the request
                            // supplies the lock for the i-th lot in timestamp-then-number order.
                            CencmbLot.setOptimistLock(lst_Lots.getLot(i).getOptimistlock());
                            CencmbLot.setCodEstado("LEV");
                            CencmbLot.setNUsuario(lon_userId);
                            CencmbLot.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
                            try {
                                CencmbLot.update(conn);
                            } catch (java.sql.SQLException e) {
                                _log.error(e.getMessage());
                                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
                            }


                            _log.trace("call saveHistoricWithVersion");

                            // The history uses version 1 and reason LLO, matching the lot filter,
                            // which accepted only version 1.
                            CenCmbSaveHistoric.saveHistoricWithVersion(conn, "LOT", "LEV", dsql_FechaLevant, Str_Observaciones, "LLO", CencmbLot.getNEntregasLote(), lon_userId, 1L);
                            _log.trace("end call saveHistoricWithVersion");

                        }
                    }
                } else {
                    li_LotsCount = CenCmbLotsList.size();
                    for (int i = 0; i < li_LotsCount; i++) {
                        CencmbLot = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                        // After notIsDefaultUnit repointed the deliveries, an old lot may hold
                        // none. Such lots are deleted and removed from the list, and the index and
                        // count step back so that the next element is not skipped.
                        if (!CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, CencmbLot.getNEntregasLote())) {
                            CenCmbCommonDeliveryProcess.deleteEmptyLot(conn, CencmbLot.getNEntregasLote(), CencmbLot.getCodVersion(), errorBundle);
                            CenCmbLotsList.removeElementAt(i);
                            i--;
                            li_LotsCount--;
                        }
                    }

                    // Second pass over the surviving lots: quality is recalculated from the
                    // non-regularized deliveries, while status and punishment are updated only
                    // when recalculateLoteQuality reports lot quality; a lot found empty here is
                    // still deleted.
                    if (CenCmbLotsList != null) {
                        for (int i = 0; i < CenCmbLotsList.size(); i++) {
                            CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                            cmbEntregasLotes = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                            if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, cmbEntregasLotes.getNEntregasLote())) {
                                Str_Where = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                                String Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                                v_cmbEntregas = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);

                                boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, cmbEntregasLotes.getNEntregasLote(), v_cmbEntregas, false, request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                                Str_Where = "N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
                                v_Entregas = CencmbEntregas.search(conn, Str_Where, null);

                                if (v_Entregas.size() != 0) {
                                    cmbEntregas = (CencmbEntregas) v_Entregas.elementAt(0);
                                    // The status process is built from the first remaining
                                    // delivery of the lot, whose unit is also passed to
                                    // LotStatusUpdate.
                                    CenCmbCommonStatusDeliveryProcess p_status = new CenCmbCommonStatusDeliveryProcess(conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), request.getLanguage().toString(), request.getCountry().toString(), lon_userId);

                                    if (boo_hasLotQuality) {
                                        p_status.LotStatusUpdate(cmbEntregasLotes.getNEntregasLote(), cmbEntregas.getNUnidadSumin(), false);
                                    }

                                    //Calculo Regularización Lote y Estados caso retira lote
                                    if (boo_hasLotQuality) {

                                        CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), "LOT", request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                                    }

                                }
                            } else {
                                CenCmbCommonDeliveryProcess.deleteEmptyLot(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
                                CenCmbLotsList.removeElementAt(i);
                                i--;
                            }
                        }
                    }

                    // New lots always get their punishment recalculated here, whatever
                    // recalculateLoteQuality returned, unlike the old lots above.
                    if (l_VectornewLots != null) {
                        for (int i = 0; i < l_VectornewLots.size(); i++) {
                            CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                            cmbEntregasLotes = (CencmbEntregasLotes) l_VectornewLots.elementAt(i);
                            if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, cmbEntregasLotes.getNEntregasLote())) {
                                Str_Where = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                                String Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                                v_cmbEntregas = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);
                                boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, cmbEntregasLotes.getNEntregasLote(), v_cmbEntregas, false, request.getLanguage().toString(), request.getCountry().toString(), lon_userId);

                                //Calculo Regularización Lote y Estados caso retira lote
                                CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), "LOT", request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                            }
                        }
                    }
                }
            } else
            // retirada entregas desconectadas de un lote
            {
                // Delivery lift: isDefaultUnit recalculates quality, status, punishment and
                // quantity of each requested lot that still has deliveries, whichever unit was
                // chosen.
                _log.trace("call isDefaultUnit");
                isDefaultUnit(CenCmbLotsList, lst_Lots, lon_userId, conn, dbPool, errorBundle, lon_nunidadsumin, Str_Observaciones, dsql_FechaLevant, Str_TypeStore, Str_PrecEntrada, dbl_PrecLevant, dbl_Porcent, request.getLanguage(), request.getCountry());
                _log.trace("end call isDefaultUnit");
                // On the default-unit path, l_VectornewLots is either the initial empty Vector or
                // the result of GenerateNewLots, so this block always runs there; with no new
                // lots, only the empty-lot deletion has an effect.
                if (boo_isDefaultUS) {
                    if (l_VectornewLots != null) {
                        li_LotsCount = CenCmbLotsList.size();
                        for (int i = 0; i < li_LotsCount; i++) {
                            CencmbLot = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                            if (!CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, CencmbLot.getNEntregasLote())) {
                                CenCmbCommonDeliveryProcess.deleteEmptyLot(conn, CencmbLot.getNEntregasLote(), CencmbLot.getCodVersion(), errorBundle);
                                CenCmbLotsList.removeElementAt(i);
                                i--;
                                li_LotsCount--;
                            }
                        }


                        // Here new lots get a punishment recalculation only when their quality was
                        // reported, unlike in the lot lift.
                        for (int i = 0; i < l_VectornewLots.size(); i++) {
                            CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                            cmbEntregasLotes = (CencmbEntregasLotes) l_VectornewLots.elementAt(i);
                            if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, cmbEntregasLotes.getNEntregasLote())) {
                                Str_Where = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                                String Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                                v_cmbEntregas = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);
                                boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, cmbEntregasLotes.getNEntregasLote(), v_cmbEntregas, false, request.getLanguage().toString(), request.getCountry().toString(), lon_userId);

                                //Calculo Regularización Lote y Estados caso retira lote
                                if (boo_hasLotQuality) {
                                    CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), "LOT", request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                                }
                            }
                        }
                    }
                } else {

                    // Other unit: the same per-lot recalculation as in the lot lift, except that
                    // empty lots are removed only inside this loop.
                    if (CenCmbLotsList != null) {
                        for (int i = 0; i < CenCmbLotsList.size(); i++) {
                            CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                            cmbEntregasLotes = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                            if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, cmbEntregasLotes.getNEntregasLote())) {
                                Str_Where = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                                String Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                                v_cmbEntregas = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);
                                boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, cmbEntregasLotes.getNEntregasLote(), v_cmbEntregas, false, request.getLanguage().toString(), request.getCountry().toString(), lon_userId);

                                Str_Where = "N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL";
                                v_Entregas = CencmbEntregas.search(conn, Str_Where, null);

                                if (v_Entregas.size() != 0) {
                                    cmbEntregas = (CencmbEntregas) v_Entregas.elementAt(0);
                                    CenCmbCommonStatusDeliveryProcess p_status = new CenCmbCommonStatusDeliveryProcess(conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), request.getLanguage().toString(), request.getCountry().toString(), lon_userId);

                                    if (boo_hasLotQuality) {
                                        p_status.LotStatusUpdate(cmbEntregasLotes.getNEntregasLote(), cmbEntregas.getNUnidadSumin(), false);
                                    }

                                    //Calculo Regularización Lote y Estados caso retira lote
                                    if (boo_hasLotQuality) {
                                        CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), "LOT", request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                                    }

                                }
                            } else {
                                CenCmbCommonDeliveryProcess.deleteEmptyLot(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), errorBundle);
                                CenCmbLotsList.removeElementAt(i);
                                i--;
                            }
                        }
                    }

                    // l_VectornewLots is null here when the target contract does not generate
                    // lots, and then this loop is skipped.
                    if (l_VectornewLots != null) {
                        for (int i = 0; i < l_VectornewLots.size(); i++) {
                            CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                            cmbEntregasLotes = (CencmbEntregasLotes) l_VectornewLots.elementAt(i);
                            if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, cmbEntregasLotes.getNEntregasLote())) {
                                Str_Where = " N_ENTREGAS_LOTE = " + cmbEntregasLotes.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                                String Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                                v_cmbEntregas = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);
                                boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, cmbEntregasLotes.getNEntregasLote(), v_cmbEntregas, false, request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                                //Calculo Regularización Lote y Estados caso retira lote
                                CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregasLotes.getNEntregasLote(), cmbEntregasLotes.getCodVersion(), "LOT", request.getLanguage().toString(), request.getCountry().toString(), lon_userId);
                            }
                        }
                    }
                }
            }

            // calculo de cantidad de lotes
            _log.trace("call updateQuantityLote");
            // Lot quantities and invoicing quality are refreshed first for the lots that survived,
            // then for the new lots, which were inserted with quantity and delivery count 0.
            CenCmbCommonDeliveryProcess obj = new CenCmbCommonDeliveryProcess();
            obj.updateQuantityLote(conn, CenCmbLotsList, rq.getUser().getId(), this._languageCode, this._countryCode);

            for (int i = 0; i < CenCmbLotsList.size(); i++) {
                CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                cmbEntregasLotes = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);
                CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(conn, cmbEntregasLotes.getNEntregasLote(), this._languageCode, this._countryCode, rq.getUser().getId());
            }
            if (l_VectornewLots != null && l_VectornewLots.size() > 0) {
                new CenCmbCommonDeliveryProcess().updateQuantityLote(conn, l_VectornewLots, rq.getUser().getId(), this._languageCode, this._countryCode);
                for (int i = 0; i < l_VectornewLots.size(); i++) {
                    CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
                    cmbEntregasLotes = (CencmbEntregasLotes) l_VectornewLots.elementAt(i);
                    CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(conn, cmbEntregasLotes.getNEntregasLote(), this._languageCode, this._countryCode, rq.getUser().getId());
                }
            }
            //Rellamada Bonificación
            if (!boo_isDefaultUS) {
                // After a unit change, each delivery's own punishment is recalculated with type
                // PUN, in delivery-number order.
                int int_size = CenCmbDeliveriesList.size();
                for (int i = 0; i < int_size; i++) {
                    CencmbEntregas CenCmbDelivery = (CencmbEntregas) CenCmbDeliveriesList.get(i);
                    CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, CenCmbDelivery.getNEntregas(), CenCmbDelivery.getCodVersion(), "PUN", this._languageCode, this._countryCode, rq.getUser().getId());
                }

            }

            _log.trace("end call updateQuantityLote");

            _log.trace("call recalculateExistences");

            //Filtro para no recalcular todos los elementos de almacén
            v_cmbEntregas = CencmbEntregas.search(conn, str_whereAll, "");
            // Re-reads the requested deliveries and those of the requested lots after all updates,
            // so the hashes are keyed by their current store element, frame, unit and
            // recalculation date. The store, unit and terminal passed to the recalculation come
            // only from the first delivery found.
            for (int i = 0; i < v_cmbEntregas.size(); i++) {
                cmbEntregas = (CencmbEntregas) v_cmbEntregas.elementAt(i);
                _hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(cmbEntregas.getCodElemAlmac(), CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()), _hashTable);
                _hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(cmbEntregas.getNMarcosEntrega(), cmbEntregas.getNUnidadSumin(), CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()), _hashTableVector);
                if (_vDatasRecalculate.isEmpty()) {
                    _vDatasRecalculate.add(new Long(cmbEntregas.getCodAlmacen()));
                    _vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
                    _vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
                }
            }

            // The deliveries now point at the new frame and unit, so the old frame with the
            // default unit is added explicitly. Its date is element 1 of the vector stored for the
            // old frame or, when there is none, for the requested frame.
            if (!boo_isDefaultUS) {
                Vector vector1 = (Vector) _hashTableVector.get(new Long(_lon_old_nmarcosentrega));
                if (vector1 == null) {
                    vector1 = (Vector) _hashTableVector.get(new Long(lon_nmarcosentrega));
                }
                _hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(_lon_old_nmarcosentrega, lon_default_nunidadsumin, CenCmbDate.getDate((Date) vector1.elementAt(1)), _hashTableVector);
            }

            // Single recalculation pass over everything collected, run inside the same
            // transaction, so a failure here still rolls back the whole lift.
            CenCmbCommonQuantityDeliveryProcess.recalculateExistences(_hashTable, _hashTableVector, conn, _vDatasRecalculate, rq.getUser().getId(), _log, errorBundle);

            CenCmbLotsList = null;
            l_VectornewLots = null;
            CenCmbDeliveriesList = null;

            _log.trace("end recalculateExistences");
            // The commit is the last step, so an exception anywhere earlier leads to the rollback
            // below.
            conn.commit();
            _log.trace("Commit");
        } catch (Exception e) {
            // Rollback failures are swallowed so that the original exception is the one logged and
            // rethrown.
            try {
                conn.rollback();
                _log.trace("Rollback");
            } catch (Exception e1) {
            }
            _log.error(e.getMessage());
            throw e;
        } finally {
            // The connection goes back to the pool after both commit and rollback.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
            _log.trace("Free Conncetion");
        }

        return rs;
    }

    /**
     * Returns the earliest FecHorEntregaTs among deliveries with no lot, or null when there is
     * none or the list is null or empty, and copies that delivery's entry terminal and unit (or
     * their null) into the placeholder lot. Ties go to the later delivery because of the >= test:
     * lot-less deliveries at 09:00, 08:00 and 08:00 return 08:00 with the third delivery's values.
     */
    private Timestamp get_min_date_deliverySLO(Vector Deliveries) {
        Timestamp ts_fecHorLote = null;
        int il_delcount = 0;
        CencmbEntregas CencmbDel = null;

        if (Deliveries != null && Deliveries.size() > 0) {
            il_delcount = Deliveries.size();
            CencmbDel = (CencmbEntregas) Deliveries.get(0);
            // Element 0 is handled separately so that, when it has a lot, ts_fecHorLote stays null
            // and the loop takes the first lot-less delivery it meets.
            if (CencmbDel.isNullNEntregasLote()) {
                ts_fecHorLote = CencmbDel.getFecHorEntregaTs();
                if (!CencmbDel.isNullCodTermEnEnt()) {
                    _Cencmb_default_Lot.setCodTermEn(CencmbDel.getCodTermEnEnt());
                } else {
                    _Cencmb_default_Lot.setNullCodTermEn();
                }
                if (!CencmbDel.isNullCodUnidadEnt()) {
                    _Cencmb_default_Lot.setCodUnidadEnt(CencmbDel.getCodUnidadEnt());
                } else {
                    _Cencmb_default_Lot.setNullCodUnidadEnt();
                }
            }

            for (int i = 1; i < il_delcount; i++) {
                CencmbDel = (CencmbEntregas) Deliveries.get(i);
                if (CencmbDel.isNullNEntregasLote() && (ts_fecHorLote == null || ts_fecHorLote.compareTo(CencmbDel.getFecHorEntregaTs()) >= 0)) {
                    ts_fecHorLote = CencmbDel.getFecHorEntregaTs();

                    if (!CencmbDel.isNullCodTermEnEnt()) {
                        _Cencmb_default_Lot.setCodTermEn(CencmbDel.getCodTermEnEnt());
                    } else {
                        _Cencmb_default_Lot.setNullCodTermEn();
                    }
                    if (!CencmbDel.isNullCodUnidadEnt()) {
                        _Cencmb_default_Lot.setCodUnidadEnt(CencmbDel.getCodUnidadEnt());
                    } else {
                        _Cencmb_default_Lot.setNullCodUnidadEnt();
                    }
                }
            }
        }

        return ts_fecHorLote;
    }

    /**
     * Marks every delivery as lifted and moves its quantity out of not-real existences and, for
     * central stores, into normal existences. lon_nunidadsumin is the unit to subtract from (0
     * means each delivery's own unit) and lon_new_nunidadsumin is the unit to credit; any negative
     * result aborts with existNegative.
     */
    private void setLiftDeliveries(Vector Deliveries, ICenCmbLiftDeliveriesLotsDeliveryRequest.DeliveriesList lst_Deliveries, double CantDeliveries, long lon_userId, java.sql.Connection conn, ResourceBundle errorBundle, isf.db.Pool dbPool, String Str_Observaciones,
                                Date D_FechaLevant, String Str_Motivo, long lon_nunidadsumin, long lon_new_nunidadsumin, String Str_TypeStore, String Str_PrecEntrada, double dbl_PrecLevant, double dbl_Porcent, long lon_CodUnidad, String Str_CodTermEnCon, isf.servlets.Language _language, isf.servlets.Country _country, String str_OpenMonth, String str_Genera_NewLot) throws isf.servlets.BusinessRuleException, Exception {
        long lon_deliverycount = 0, lon_NUnidadSumin = 0;
        CencmbEntregas l_CenCmbDel = null;
        Vector l_List = new Vector();
        CencmbExistencias l_CenCmbExist = null;
        CencmbMermTranRechVirt l_CenCmbMermTranRechVirt = null;
        CencmbMarcosEntrega CenCmbME = null;
        String Str_Where = "", Str_central = "";
        long lon_CodAlmacen = 0, lon_CodElemAlmac = 0, lon_NMarcosEntrega = 0;
        long lon_new_NMarcosEntrega = 0;

        double dbl_CantExist = 0, dbl_sum_CantExist = 0, dbl_SumCantExist = 0;
        double dbl_SumCantTrans = 0, dbl_SumCantNorExist = 0;


        java.sql.Date dsql_fecHorActExtended = new java.sql.Date((new java.util.Date()).getTime());
        // The two request objects are reused for every delivery and every call; each field keeps
        // its last value until it is set again.
        ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences nexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
        ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences notrexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();

        CenCmbUpdateExistences CenCmbExistences = new CenCmbUpdateExistences(_language.getLanguageCode(), _country.getCountryCode());
        double rsNor = 0.0;
        double rsNReal = 0.0;

        lon_deliverycount = Deliveries.size();

        try {
            // Captured once before the loop: D_FechaLevant is reassigned for each delivery when no
            // date was sent, and this flag keeps every later delivery on its own date instead of
            // the first delivery's date.
            boolean boo_FechaLevantNull = (D_FechaLevant == null);

            for (int i = 0; i < lon_deliverycount; i++) {
                l_CenCmbDel = (CencmbEntregas) Deliveries.elementAt(i);
                lon_CodAlmacen = l_CenCmbDel.getCodAlmacen();
                lon_CodElemAlmac = l_CenCmbDel.getCodElemAlmac();
                lon_NMarcosEntrega = l_CenCmbDel.getNMarcosEntrega();
                CenCmbME = CencmbMarcosEntrega.read(conn, lon_NMarcosEntrega);

                if (lon_nunidadsumin == 0) {
                    lon_NUnidadSumin = l_CenCmbDel.getNUnidadSumin();
                } else {
                    lon_NUnidadSumin = lon_nunidadsumin;
                }

                dbl_CantExist = l_CenCmbDel.getCantidadExist();
                // Without a store type in the request, the type comes from the delivery's frame:
                // frame type EC means central store, and anything else means IN.
                if (Str_TypeStore == null) {
                    CenCmbME = CencmbMarcosEntrega.read(conn, l_CenCmbDel.getNMarcosEntrega());
                    if (CenCmbME.getCodTipoMarco().equals("EC")) {
                        Str_central = "EC";
                    } else {
                        Str_central = "IN";
                    }

                } else {
                    Str_central = Str_TypeStore;
                }

                //Almacén central: existencias; en otro caso: trasvase
                if (Str_central.equals("EC")) {
                    dbl_sum_CantExist = dbl_CantExist;
                    dbl_SumCantTrans = 0;
                } else {
                    dbl_sum_CantExist = 0;
                    dbl_SumCantTrans = dbl_CantExist;

                }

                l_CenCmbDel.setNUsuario(lon_userId);
                l_CenCmbDel.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
                l_CenCmbDel.setCodEstado("LEV");
                l_CenCmbDel.setCodTipoPrecLev(Str_PrecEntrada);

                // With no lift date, the delivery keeps its recalculation date and that date
                // drives the history and existences; with a lift date, it replaces the
                // recalculation date.
                if (boo_FechaLevantNull) {
                    D_FechaLevant = l_CenCmbDel.getFechaRecalculo();
                } else {
                    l_CenCmbDel.setFechaRecalculo(D_FechaLevant);
                }

                // The billing date is set to the recalculation date unless the month is open and
                // the delivery either has a lot or new lots are generated. For example, with open
                // month S, generation off and no lot, the date is set; with open month S and the
                // delivery in a lot, it is left as it is.
                if (!str_OpenMonth.equals("S") || (!str_Genera_NewLot.equals(STR_CONST_GENERATE_LOTE) && l_CenCmbDel.isNullNEntregasLote())) {
                    l_CenCmbDel.setFechaFacturacion(l_CenCmbDel.getFechaRecalculo());
                }

                // A zero price is stored as null, except for the free-price type read from global
                // constant CMB_del_free_price, where 0 is kept as an explicit price.
                if (dbl_PrecLevant == 0.0 && !Str_PrecEntrada.equals(CenCmbShared.getGlobalCteString(conn, "CMB_del_free_price", errorBundle))) {
                    l_CenCmbDel.setNullPrecioLevant();
                } else {
                    l_CenCmbDel.setPrecioLevant(dbl_PrecLevant);
                }

                if (dbl_Porcent == 0.0) {
                    l_CenCmbDel.setNullPorcentaje();
                } else {
                    l_CenCmbDel.setPorcentaje(dbl_Porcent);
                }

                // Locks pair with the request by position, so the i-th requested delivery must be
                // the i-th by delivery number.
                if (lst_Deliveries != null) {
                    l_CenCmbDel.setOptimistLock(lst_Deliveries.getDelivery(i).getOptimistlock());
                }

                try {
                    l_CenCmbDel.update(conn);
                } catch (java.sql.SQLException e) {
                    _log.error(e.getMessage());
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
                }

                // A history record is written for each delivery, with the lift date in effect for
                // it and the reason chosen by the caller.
                CenCmbSaveHistoric.saveHistoricWithVersion(conn, "ENT", "LEV", D_FechaLevant, Str_Observaciones, Str_Motivo, l_CenCmbDel.getNEntregas(), lon_userId, 1L);
                // actualizo el valor NOT_REAL de las existencias con los valores de la entrega

                notrexistences.setNUdSuministro(new Long(lon_NUnidadSumin));
                // Subtracts the whole quantity from not-real existences of the subtracting unit on
                // the original frame of the first delivery, for the single lift day; the transfer
                // is added back here only when no crediting unit was given.
                notrexistences.setNCodMarco(new Long(_lon_old_nmarcosentrega));
                notrexistences.setFFechaDesde(D_FechaLevant);
                notrexistences.setFFechaHasta(D_FechaLevant);
                notrexistences.setDValorRestaRech(new Double(dbl_sum_CantExist + dbl_SumCantTrans));
                notrexistences.setNCodUnidad(new Long(lon_CodUnidad));
                notrexistences.setSCodTermEn(Str_CodTermEnCon);
                if (dbl_SumCantTrans != 0 && lon_new_nunidadsumin == 0) {
                    notrexistences.setDValorSumaTras(new Double(dbl_SumCantTrans));
                } else {
                    notrexistences.setDValorSumaTras(new Double(0));
                }

                // Each call is made with recalculation off; the caller's final
                // recalculateExistences pass covers the affected store elements and frames.
                CenCmbExistences.setRecalculate(false);
                rsNReal = CenCmbExistences.updateNotRealExistences(notrexistences, conn, this._log, lon_userId);
                if (rsNReal < 0) {
                    _log.trace(" las existencias para el marco de entrega: " + lon_NMarcosEntrega + " y la unidad: " + lon_NUnidadSumin + " son negativas");
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "existNegative"), 1L);
                }

                // With a crediting unit, its not-real existences on the delivery's current frame,
                // possibly the one set by setDeliveriesSLO, receive the transfer. The first call
                // stored 0 as transfer in this case, so a zero transfer leaves 0.
                if (lon_new_nunidadsumin != 0) {
                    notrexistences.setNUdSuministro(new Long(lon_new_nunidadsumin));
                    notrexistences.setNCodMarco(new Long(lon_NMarcosEntrega));
                    notrexistences.setFFechaDesde(D_FechaLevant);
                    notrexistences.setFFechaHasta(D_FechaLevant);
                    notrexistences.setDValorRestaRech(new Double(0));
                    notrexistences.setNCodUnidad(new Long(lon_CodUnidad));
                    notrexistences.setSCodTermEn(Str_CodTermEnCon);
                    if (dbl_SumCantTrans != 0) {
                        notrexistences.setDValorSumaTras(new Double(dbl_SumCantTrans));
                    }
                    CenCmbExistences.setRecalculate(false);
                    rsNReal = CenCmbExistences.updateNotRealExistences(notrexistences, conn, this._log, lon_userId);
                    if (rsNReal < 0) {
                        _log.trace(" las existencias para el marco de entrega: " + lon_NMarcosEntrega + " y la unidad: " + lon_NUnidadSumin + " son negativas");
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "existNegative"), 1L);
                    }
                }

                // Only central-store quantity is added to the normal existences of the delivery's
                // store and element.
                if (dbl_sum_CantExist != 0) {
                    nexistences.setNCodAlmacen(new Long(lon_CodAlmacen));
                    nexistences.setNCodElemAlmacen(new Long(lon_CodElemAlmac));
                    nexistences.setFFechaDesde(D_FechaLevant);
                    nexistences.setFFechaHasta(D_FechaLevant);
                    nexistences.setDValorSuma(new Double(dbl_sum_CantExist));
                    nexistences.setNCodUnidad(new Long(lon_CodUnidad));
                    nexistences.setSCodTermEn(Str_CodTermEnCon);

                    CenCmbExistences.setRecalculate(false);
                    rsNor = CenCmbExistences.updateNormalExistences(nexistences, conn, this._log, lon_userId);
                    if (rsNor < 0) {
                        _log.trace(" las existencias para el almacen: " + lon_CodAlmacen + " y el elemento: " + lon_CodElemAlmac + " son negativas");
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "existNegative"), 1L);
                    }
                }
            }
        } catch (java.sql.SQLException e) {
            // SQL errors from reads become ErrorDatabase; the update and negative-stock checks
            // have already thrown BusinessRuleException, which passes through unchanged.
            _log.error(e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Searches the deliveries matched by Str_Where and keeps only those whose history has a change
     * with reason RML, CIL, CIE or NER, storing the sum of their CantidadEntrega in
     * _dbl_CantEntregas. For example, deliveries of 100 and 50 where only the first has such a
     * history return one delivery and a total of 100; when the search is skipped, it returns null
     * and the total is 0.
     */
    private Vector getDeliveriesReject(String Str_Where, java.sql.Connection conn) throws java.sql.SQLException {
        Vector l_Dels = null;
        String Str_AllWhere = null;
        CencmbEntregas CenCmbDel = null;
        double dbl_Cant_Entregas = 0;

        if (Str_Where != "") {
            l_Dels = CencmbEntregas.search(conn, Str_Where, "N_ENTREGAS ASC");
            for (int i = 0; i < l_Dels.size(); i++) {
                CenCmbDel = (CencmbEntregas) l_Dels.elementAt(i);
                Str_AllWhere = "(N_ENTREGAS =" + CenCmbDel.getNEntregas() + " AND (( MOTIVO_CAMBIO = '" + "RML" + "')" + " OR ( MOTIVO_CAMBIO = '" + "CIL" + "')" + " OR ( MOTIVO_CAMBIO = '" + "CIE" + "')" + " OR ( MOTIVO_CAMBIO = '" + "NER" + "')))";
                if (CencmbHistoricos.countByCriteria(conn, Str_AllWhere) == 0) {
                    // Removing an element shifts the next delivery into position i, so i steps
                    // back to test it.
                    l_Dels.remove(i);
                    i--;
                } else {
                    dbl_Cant_Entregas += CenCmbDel.getCantidadEntrega();
                }
            }
        }
        _dbl_CantEntregas = new Double(dbl_Cant_Entregas);
        return l_Dels;
    }

    /**
     * Recalcula calidad, estado, bonificación y cantidad de los lotes que tienen entregas.
     */

    private void isDefaultUnit(Vector Lots, ICenCmbLiftDeliveriesLotsDeliveryRequest.LotsList lst_Lots, long lon_userId, Connection conn, isf.db.Pool dbPool, ResourceBundle errorBundle, long lon_nunidadsumin, String Str_Observaciones,
                               Date D_FechaLevant, String Str_TypeStore, String Str_PrecEntrada, double dbl_PrecLevant, double dbl_Porcent, Language _language, Country _country) throws BusinessRuleException, Exception {
        CencmbEntregas CenCmbDel = null;
        CencmbEntregasLotes CenCmbLot = null;
        String Str_Where = "", Str_AllWhere = "", Str_OrderBy = "";
        long lon_RejectDelCount = 0;

        //datos para  almacen
        long lon_CodUnidad = 0;
        String Str_CodTermEnCon = "";

        String Str_motivo = "";
        CencmbUnidadSumin CenCmbSU = null;
        CencmbContratosComb CenCmbCC = null;
        Double dbl_cantidadeliminar = new Double(0.0);
        Vector l_Dels = null;

        boolean boo_hasLotQuality = false;

        try {
            // Lots without deliveries are skipped here, not deleted; the caller deletes them in
            // its own loops.
            if (Lots != null) {
                for (int i = 0; i < Lots.size(); i++) {
                    CenCmbLot = (CencmbEntregasLotes) Lots.elementAt(i);
                    if (CenCmbCommonDeliveryProcess.hasDeliveriesThisLot(conn, CenCmbLot.getNEntregasLote())) {
                        Str_Where = " N_ENTREGAS_LOTE = " + CenCmbLot.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
                        Str_OrderBy = " N_ENTREGAS, COD_VERSION";
                        l_Dels = CencmbEntregas.search(conn, Str_Where, Str_OrderBy);

                        // Quality is recalculated first, and the lot's non-regularized deliveries
                        // are then read again before choosing the delivery that drives the status
                        // update.
                        boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(conn, CenCmbLot.getNEntregasLote(), l_Dels, false, _language.toString(), _country.toString(), lon_userId);
                        // Actualización de estado del lote
                        Str_Where = "N_ENTREGAS_LOTE = " + CenCmbLot.getNEntregasLote() + " AND FEC_REGUL IS NULL";
                        l_Dels = CencmbEntregas.search(conn, Str_Where, null);

                        if (l_Dels.size() != 0) {
                            CenCmbDel = (CencmbEntregas) l_Dels.elementAt(0);
                            CenCmbCommonStatusDeliveryProcess p_status = new CenCmbCommonStatusDeliveryProcess(conn, CenCmbDel.getNEntregas(), CenCmbDel.getCodVersion(), _language.toString(), _country.toString(), lon_userId);

                            if (boo_hasLotQuality) {
                                p_status.LotStatusUpdate(CenCmbLot.getNEntregasLote(), CenCmbDel.getNUnidadSumin(), false);
                            }

                            // Punishment and lot quantity are recalculated for every lot that has
                            // deliveries, while the status update depends on the quality result.
                            CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, CenCmbLot.getNEntregasLote(), CenCmbLot.getCodVersion(), "LOT", _language.toString(), _country.toString(), lon_userId);

                            CenCmbCommonQuantityDeliveryProcess p_quantity = new CenCmbCommonQuantityDeliveryProcess(conn, CenCmbDel.getNEntregas(), CenCmbDel.getCodVersion(), _language.toString(), _country.toString(), lon_userId);
                            p_quantity.recalculateLotQuantity();
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // SQL errors become ErrorDatabase; business errors from the recalculations pass
            // through unchanged.
            _log.error(e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Moves the deliveries to another supply unit. When the unit's contract generates lots, it
     * creates lots there; it then may switch the contract and the unit to CUR, and finally
     * repoints the delivery objects in memory through setDeliveriesSLO. Returns the new lots in
     * the order of Lots, or null when no lots are generated.
     */
    private Vector notIsDefaultUnit(Vector Lots, Vector Dels, long userId, Connection conn, ResourceBundle errorBundle, isf.db.Pool dbPool, String observaciones, String motivoCambio, java.sql.Date fechaLevant, long nUnidadSumin, long nMarcosEntrega) throws Exception {

        CencmbUnidadSumin cenCmbSU = null;
        CencmbContratosComb cenCmbCC = null;
        CencmbContratos cenCmbC = null;
        CencmbMarcosEntrega cenCmbME = null;
        Vector lLots = null;
        java.sql.Timestamp tsFecHorLote = null;

        try {
            cenCmbSU = CencmbUnidadSumin.read(conn, nUnidadSumin);
            // The fuel contract is the one linked to the unit and frame; 0 means none is linked,
            // and the unit's own contract is used.
            long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, nUnidadSumin, nMarcosEntrega);
            if (nContratosComb == 0) {
                nContratosComb = cenCmbSU.getNContratosComb();
            }
            cenCmbCC = CencmbContratosComb.read(conn, nContratosComb);
            cenCmbC = CencmbContratos.read(conn, cenCmbCC.getNContratos());
            cenCmbME = CencmbMarcosEntrega.read(conn, nMarcosEntrega);

            //crea los lotes por defecto

            if (cenCmbC.getCodTipoContrato().equals("SUM") && (cenCmbCC.getDefinLote().equals("NEC") || cenCmbCC.getDefinLote().equals("PER"))) {

                // Only supply contracts whose lot definition is NEC or PER generate lots on the
                // target unit.
                _boo_generate_lotes = true;
                // When lot-less deliveries exist, the placeholder lot takes the earliest of their
                // timestamps and is appended last, so GenerateNewLots also makes a lot for them
                // and records it in _Cencmb_default_Lot_new.
                tsFecHorLote = get_min_date_deliverySLO(Dels);
                if (tsFecHorLote != null) {
                    _Cencmb_default_Lot.setFecHorLoteTs(tsFecHorLote);
                    Lots.add(_Cencmb_default_Lot);
                }
                lLots = GenerateNewLots(Lots, Dels, nUnidadSumin, fechaLevant, motivoCambio, observaciones, userId, errorBundle, conn);

                // Removing the placeholder again leaves Lots aligned by index with the first
                // entries of lLots, which setDeliveriesSLO relies on; the placeholder's new lot
                // stays as the last entry of lLots.
                if (tsFecHorLote != null) {
                    Lots.remove(_Cencmb_default_Lot);
                }
            } else {
                _boo_generate_lotes = false;
            }

            // An open (ABI) unit gets state CUR. Its contract also moves from VIG to CUR, with a
            // history record, when the unit type is CO or AL and the frame's node number is 1.
            if (cenCmbSU.getCodEstado().equals("ABI")) {
                if ((cenCmbSU.getCodTipoUdSumin().equals("CO") || cenCmbSU.getCodTipoUdSumin().equals("AL")) && cenCmbC.getCodEstado().equals("VIG") && cenCmbME.getNumNodo() == 1) {
                    cenCmbC.setCodEstado("CUR");
                    cenCmbC.setNUsuario(userId);
                    cenCmbC.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
                    // The history is written before the contract update; both share the
                    // transaction, so a failed update rolls the history back along with the rest
                    // of the lift.
                    CenCmbSaveHistoric.saveHistoric(conn, "CCO", "CUR", _dat_fec_actual, CenCmbError.getString(errorBundle, "billObsRecordFirstDel"), cenCmbC.getNContratos(), userId);
                    try {
                        cenCmbC.update(conn);
                    } catch (java.sql.SQLException e) {
                        _log.error(e.getMessage());
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
                    }
                }

                // The state change uses the lift date and the supplyObsRecordFirstDel key, and
                // runs on the same connection.
                CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn, cenCmbSU.getNUnidadSumin(), _languageCode, _countryCode, userId, "", _profileId, errorBundle, fechaLevant, "supplyObsRecordFirstDel", "");

                cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
            }

            // Runs in both cases; with lLots null, every delivery ends up with no lot.
            setDeliveriesSLO(Dels, Lots, lLots, nUnidadSumin, nMarcosEntrega, userId);
            return lLots;

        } catch (java.sql.SQLException e) {
            _log.error(e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
        } catch (Exception e) {
            throw e;
        }
    } //NotisDefaultUnit

    /**
     * Creates one new lot in state LEV on the given supply unit for each lot in Lots, in the same
     * order, and returns them. Each new lot's code continues from the code the lookup below finds
     * for its day: if the unit already has lot code 2 on day D and two entries of Lots fall on D,
     * they get codes 3 and 4.
     */
    public Vector GenerateNewLots(Vector Lots, Vector Deliveries, long lon_nunidadsumin, java.sql.Date dat_FechaLevant, String Str_MotivoCambio, String Str_observaciones, long lon_userId, ResourceBundle errorBundle, java.sql.Connection conn) throws BusinessRuleException, Exception {
        Vector DeliveriesOfSU = null, LotsOfSU = new Vector(), l_Vector = new Vector();
        CencmbEntregas CenCmbDel = null;
        CencmbEntregasLotes CenCmbLot = null, CenCmbLotSU = null;
        Timestamp ts_fecHorLote = new Timestamp((new java.util.Date()).getTime());
        // Looks up the non-regularized deliveries of the target unit to learn which lots it
        // already uses.
        String Str_Where = "(FEC_REGUL IS NULL AND N_UNIDAD_SUMIN = " + lon_nunidadsumin + ")";
        String Str_AUX = "";
        boolean boo_salir = false;
        long lon_new_nentregaslote = 0;

        Long Lon_nentregasLote = null;
        int int_delcount = 0;

        try {
            DeliveriesOfSU = CencmbEntregas.search(conn, Str_Where, "");
            Str_Where = "(";
            //rellenamos el vector con los nentregaslote
            int_delcount = DeliveriesOfSU.size();
            // Collects each distinct lot number once into an OR filter; LotsOfSU first holds these
            // numbers and is then replaced by the lot records themselves.
            for (int i = 0; i < int_delcount; i++) {
                CenCmbDel = (CencmbEntregas) DeliveriesOfSU.get(i);
                Lon_nentregasLote = new Long(CenCmbDel.getNEntregasLote());
                if (!LotsOfSU.contains(Lon_nentregasLote)) {
                    if (Str_Where.equals("(")) {
                        Str_Where += "(N_ENTREGAS_LOTE = " + CenCmbDel.getNEntregasLote() + ")";
                    } else {
                        Str_Where += " OR (N_ENTREGAS_LOTE = " + CenCmbDel.getNEntregasLote() + ")";
                    }
                    LotsOfSU.add(Lon_nentregasLote);
                }
            }
            // With no deliveries on the unit, LotsOfSU stays empty and the first new lot of each
            // day gets code 1.
            if (!Str_Where.equals("(")) {
                Str_Where += " ) AND (FEC_REGUL IS NULL)";
                LotsOfSU = CencmbEntregasLotes.search(conn, Str_Where, "FEC_HOR_LOTE_TS ASC,N_ENTREGAS_LOTE ASC");
            }

            for (int i = 0; i < Lots.size(); i++) {
                CenCmbLot = (CencmbEntregasLotes) Lots.get(i);
                // The lookup runs only when the day changes. ts_fecHorLote starts at the current
                // time, so a first lot dated today skips it, gets code 1 and carries the current
                // timestamp instead of its own.
                if (!CenCmbDate.getDate(ts_fecHorLote).equals(CenCmbDate.getDate(CenCmbLot.getFecHorLoteTs()))) {
                    ts_fecHorLote = CenCmbLot.getFecHorLoteTs();

                    lon_new_nentregaslote = 0;
                    for (int j = 0; j < LotsOfSU.size(); j++) {
                        CenCmbLotSU = (CencmbEntregasLotes) LotsOfSU.get(j);
                        // The loop does not stop at the first match, so the code of the last
                        // matching lot in LotsOfSU order is used; with no match it stays 0.
                        if (CenCmbDate.getDate(ts_fecHorLote).equals(CenCmbDate.getDate(CenCmbLotSU.getFecHorLoteTs()))) {
                            lon_new_nentregaslote = CenCmbLotSU.getCodLote();
                        }
                    }
                }

                //generamos el nuevo lote
                CenCmbLotSU = new CencmbEntregasLotes();

                // A reference comparison identifies the placeholder lot appended by
                // notIsDefaultUnit, so that its new lot can be given to lot-less deliveries.
                if (_Cencmb_default_Lot == CenCmbLot) {
                    _Cencmb_default_Lot_new = CenCmbLotSU;
                }

                CencmbEntregasLotesHelper.newId(conn, CenCmbLotSU);
                // The counter is incremented before use, so successive lots of the same day get
                // consecutive codes.
                CenCmbLotSU.setCodLote(lon_new_nentregaslote += 1);
                CenCmbLotSU.setCodVersion(1L);
                CenCmbLotSU.setCodEstado("LEV");

                if (!CenCmbLot.isNullCodUnidadEnt()) {
                    CenCmbLotSU.setCodUnidadEnt(CenCmbLot.getCodUnidadEnt());
                } else {
                    CenCmbLotSU.setNullCodUnidadEnt();
                }

                if (!CenCmbLot.isNullCodTermEn()) {
                    CenCmbLotSU.setCodTermEn(CenCmbLot.getCodTermEn());
                } else {
                    CenCmbLotSU.setNullCodTermEn();
                }

                CenCmbLotSU.setFecHorLoteTs(ts_fecHorLote);
                // Quantity and delivery count start at 0; the caller fills them in later through
                // updateQuantityLote.
                CenCmbLotSU.setCantidad(0D);
                CenCmbLotSU.setCodUnidadEnt(CenCmbLot.getCodUnidadEnt());
                CenCmbLotSU.setNumEntregas(0);
                CenCmbLotSU.setNUsuario(lon_userId);
                CenCmbLotSU.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

                //insertamos el nuevo lote
                CenCmbSaveHistoric.saveHistoricWithVersion(conn, "LOT", "LEV", dat_FechaLevant, Str_observaciones, Str_MotivoCambio, CenCmbLotSU.getNEntregasLote(), lon_userId, 1L);
                try {
                    CenCmbLotSU.insert(conn);
                } catch (java.sql.SQLException e) {
                    _log.error(e.getMessage());
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
                }
                l_Vector.add(CenCmbLotSU);
            }

        } catch (java.sql.SQLException e) {
            _log.error(e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
        } catch (Exception e) {
            throw e;
        }

        return l_Vector;
    } //generateNewLots

    /**
     * Finds the non-regularized deliveries of the first delivery's lot that are not among the
     * given deliveries and carry either a payment agreement or a prebill, but not both; an empty
     * list gives an empty vector.
     */
    private Vector get_other_deliveries(Vector _Deliveries, Connection _conn) throws SQLException, Exception {
        String str_Where = "", str_aux = "";
        Vector v_result = new Vector();
        CencmbEntregas CmbDel = null;

        if (_Deliveries.size() > 0) {
            CmbDel = (CencmbEntregas) _Deliveries.get(0);
            //Entregas del lote con prefactura o compromiso de pago, fuera de las indicadas
            str_Where = "N_ENTREGAS_LOTE =" + CmbDel.getNEntregasLote() + " AND FEC_REGUL IS NULL AND ((N_COMPR_PAGO IS NOT NULL AND N_PREFACTURAS IS NULL) OR (N_COMPR_PAGO IS NULL AND N_PREFACTURAS IS NOT NULL)) AND";
            str_Where = str_Where + " N_ENTREGAS NOT IN (SELECT N_ENTREGAS FROM CENCMB_ENTREGAS WHERE " + CenCmbValueEconStorageRatios.getWhereCondition(_Deliveries, false, _conn) + ")";
            v_result = CencmbEntregas.search(_conn, str_Where, "");
        }

        return v_result;
    }

    /**
     * Returns the prebills referenced by the given deliveries, or their payment agreements when
     * the first delivery has one, limited to the highest version; an empty list gives an empty
     * vector.
     */
    private Vector get_Prefac_compr(Vector _Deliveries, Connection _conn) throws SQLException, Exception {
        String str_Where = "", str_aux = "";
        Vector v_result = new Vector();
        CencmbEntregas CmbDel = null;

        if (_Deliveries.size() > 0) {
            CmbDel = (CencmbEntregas) _Deliveries.get(0);

            if (CmbDel.isNullNComprPago()) {
                str_aux = "N_PREFAC_VERSION IN (SELECT N_PREFACTURAS FROM CENCMB_ENTREGAS WHERE ";
                str_Where = str_aux + CenCmbValueEconStorageRatios.getWhereCondition(_Deliveries, false, _conn) + ")";
                // The MAX subquery repeats the whole condition, so with prebill rows of versions
                // 1, 2 and 2, only the two version-2 rows come back, even when they belong to
                // different prebills.
                str_Where = str_Where + " AND COD_VERSION = (SELECT MAX(COD_VERSION) FROM CENCMB_PREFACTURAS WHERE " + str_Where + ")";
                v_result = CencmbPrefacturas.search(_conn, str_Where, "");
            } else {
                str_aux = "N_COMPR_VERSION IN (SELECT N_COMPR_PAGO FROM CENCMB_ENTREGAS WHERE ";
                str_Where = str_aux + CenCmbValueEconStorageRatios.getWhereCondition(_Deliveries, false, _conn) + ")";
                str_Where = str_Where + " AND COD_VERSION = (SELECT MAX(COD_VERSION) FROM CENCMB_COMPR_PAGO WHERE " + str_Where + ")";
                v_result = CencmbComprPago.search(_conn, str_Where, "");
            }
        }

        return v_result;
    }

    /**
     * Repoints the delivery objects in memory to the given unit and frame and to new lots; nothing
     * is written here, because the later update in setLiftDeliveries stores it. A delivery whose
     * lot is Lots[j] gets NewLots[j], so both vectors must be aligned by index.
     */
    private void setDeliveriesSLO(Vector Deliveries, Vector Lots, Vector NewLots, long lon_nunidadsumin, long lon_nmarcosentrega, long lon_userId) {
        int int_Delssize = 0, int_lotsize = 0;
        CencmbEntregas CenCmbDel = null;
        CencmbEntregasLotes CenCmbLot = null;
        CencmbUnidadSumin CenCmbSU = null;
        boolean boo_encontro = false;

        int_Delssize = Deliveries.size();
        int_lotsize = Lots.size();
        for (int i = 0; i < int_Delssize; i++) {
            CenCmbDel = (CencmbEntregas) Deliveries.get(i);
            CenCmbDel.setNUnidadSumin(lon_nunidadsumin);
            CenCmbDel.setNMarcosEntrega(lon_nmarcosentrega);
            CenCmbDel.setNUsuario(lon_userId);
            CenCmbDel.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

            boo_encontro = false;
            if (NewLots != null) {
                // The search stops at the first match; a lot-less delivery gets the placeholder's
                // new lot only when lot generation is on and Lots is not empty.
                for (int j = 0; j < int_lotsize && !boo_encontro; j++) {
                    CenCmbLot = (CencmbEntregasLotes) Lots.get(j);
                    if (CenCmbDel.getNEntregasLote() == CenCmbLot.getNEntregasLote()) {
                        boo_encontro = true;
                        CenCmbLot = (CencmbEntregasLotes) NewLots.get(j);
                        CenCmbDel.setNEntregasLote(CenCmbLot.getNEntregasLote());
                        CenCmbDel.setCodVersionLote(1);
                    } else {
                        if (CenCmbDel.isNullNEntregasLote() && _boo_generate_lotes) {
                            CenCmbDel.setNEntregasLote(_Cencmb_default_Lot_new.getNEntregasLote());
                            CenCmbDel.setCodVersionLote(1);
                            boo_encontro = true;
                        }
                    }
                }//for
                // With no lots at all, every delivery takes the placeholder's new lot if one
                // exists and otherwise loses its lot; the lot version is set to 1 in both cases.
                if (int_lotsize == 0) {
                    if (_Cencmb_default_Lot_new != null) {
                        CenCmbDel.setNEntregasLote(_Cencmb_default_Lot_new.getNEntregasLote());
                    } else {
                        CenCmbDel.setNullNEntregasLote();
                    }
                    CenCmbDel.setCodVersionLote(1);
                    boo_encontro = true;

                }
            }//lots
            // Deliveries with no matching lot, including all of them when NewLots is null, end up
            // with no lot and no lot version.
            if (!boo_encontro) {
                CenCmbDel.setNullNEntregasLote();
                CenCmbDel.setNullCodVersionLote();
            }
        }//deliveries
    }

}
