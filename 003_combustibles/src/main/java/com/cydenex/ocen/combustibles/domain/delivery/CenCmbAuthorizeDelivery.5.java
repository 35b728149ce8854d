package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbCalculateExistences;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Authorizes deliveries and updates existences, contracts and supply unit states. hashTable,
 * hashTableVector and vDatasRecalculate are instance fields and are never cleared in this class,
 * so values gathered by one call stay in place for later calls on the same object.
 */
public class CenCmbAuthorizeDelivery implements Service {

    /**
     * Language
     */
    private String str_language = "";

    /**
     * Country
     */
    private String str_country = "";
    /**
     * Hash Table to save StorageElements and dates
     */
    private Hashtable hashTable = new Hashtable();
    /**
     * Hash Table to save SupplyUnits, frames and dates
     */
    private Hashtable hashTableVector = new Hashtable();
    /**
     * Vector to save Values of Store, Unit and TermenCon
     */
    private Vector vDatasRecalculate = new Vector();

    /**
     * Record In Existences Deliveries Authorized
     *
     * @param _conn               Connection
     * @param _deliveriesList     DeliveriesList
     * @param _supplyUnit         Long
     * @param _user               Long
     * @param _errorBundle        ResourceBundle
     * @param _log                Log
     * @throws Exception
     */
    private void recordInExistencesDeliveriesAuthorized(Connection _conn,
                                                        IAuthorizeDeliveryRequest.DeliveriesList _deliveriesList,
                                                        long _supplyUnit, long _user, ResourceBundle _errorBundle, Log _log)
            throws Exception {
        CencmbEntregas cencmbEntregas = null;
        CencmbMarcosEntrega cencmbMarcosEntrega = null;
        String strUnitType = "";
        String strCodEstado = "";
        Date today =  new Date(System.currentTimeMillis());
        double douCantExist = 0;
        long lonCodAlmacen = -1;
        long lonCodUnit = -1;
        String strCodTermEn = "";
        int listCount = _deliveriesList.getDeliveriesCount();
        for (int i = 0; i < listCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = _deliveriesList.getDeliveries(i);
            strUnitType = delivery.getCodTipoUdSumin();
            // Only deliveries of the given supply unit are handled. Missing records and deliveries
            // still in PEN are skipped and left unchanged.
            if (delivery.getNUnidadSumin().longValue() == _supplyUnit) {
                cencmbEntregas = CencmbEntregas.read(_conn, delivery.getNEntregas(), delivery.getCodVersion());
                if (cencmbEntregas != null) {
                    douCantExist = cencmbEntregas.getCantidadExist();
                    strCodEstado = cencmbEntregas.getCodEstado();
                    if (!strCodEstado.equals("PEN")) {
                        // VIR and TRA deliveries of non-EA units change the not-real existence of
                        // their own frame, from the delivery day to today. VIR adds to the virtual
                        // sum and TRA to the transfer sum, both with the same quantity.
                        if ((strCodEstado.equals("VIR")
                                || strCodEstado.equals("TRA"))
                                && !strUnitType.equals("EA")) {
                            //Actualiz. de la Existencia NO Real
                            ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlIn =
                                    new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
                            xmlIn.setNUdSuministro(new Long(_supplyUnit));
                            xmlIn.setNCodMarco(delivery.getNMarcosEntrega());
                            xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                            xmlIn.setSCodTermEn(delivery.getCodTermEnCon());
                            xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setFFechaHasta(today);
                            if (strCodEstado.equals("VIR")) {
                                xmlIn.setDValorSumaVirt(new Double(douCantExist));
                            } else {
                                xmlIn.setDValorSumaTras(new Double(douCantExist));
                            }
                            CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language,
                                    str_country);

                            // Recalculation is switched off for each single update. Instead, the
                            // earliest affected date is collected in hashTable or hashTableVector,
                            // so recalculateExistences can run once per storage element or frame.
                            cenCmbUpdateExistences.setRecalculate(false);
                            // Whichever branch runs first fills vDatasRecalculate as [storage,
                            // unit, term] and so fixes the unit and term for the whole batch. The
                            // not-real branches write 0 as storage. A later NOR delivery
                            // overwrites only index 0 (line 144).
                            if (vDatasRecalculate.isEmpty()) {
                                vDatasRecalculate.add(new Long(0));
                                vDatasRecalculate.add(new Long(cencmbEntregas.getCodUnidadExist()));
                                vDatasRecalculate.add(delivery.getCodTermEnCon());
                            }
                            cenCmbUpdateExistences.updateNotRealExistences(xmlIn,_conn, _log, _user);
                            updateHashFrameVector(delivery.getNMarcosEntrega(), _supplyUnit,CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                        }
                        // NOR deliveries change the real existence for a single day, because the
                        // start and end dates are both the delivery day.
                        if (strCodEstado.equals("NOR") && !strUnitType.equals("EA")) {
                            //Actualiz. de la Existencia Real
                            ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn =
                                    new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
                            xmlIn.setNCodAlmacen(new Long(cencmbEntregas.getCodAlmacen()));
                            // lonCodAlmacen, lonCodUnit and strCodTermEn keep the values of the
                            // first NOR delivery in the list. Later NOR deliveries never replace
                            // them, so the recalculation data always points at that first store,
                            // unit and term.
                            if (lonCodAlmacen == -1) {
                                lonCodAlmacen = cencmbEntregas.getCodAlmacen();
                            }
                            xmlIn.setNCodElemAlmacen(new Long(cencmbEntregas.getCodElemAlmac()));
                            xmlIn.setSCodTermEn(cencmbEntregas.getCodTermEnCon());
                            if (strCodTermEn.equals("")) {
                                strCodTermEn = cencmbEntregas.getCodTermEnCon();
                            }
                            xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setFFechaHasta(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                            if (lonCodUnit == -1) {
                                lonCodUnit = cencmbEntregas.getCodUnidadExist();
                            }
                            xmlIn.setDValorSuma(new Double(douCantExist));
                            CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language,
                                    str_country);
                            cenCmbUpdateExistences.setRecalculate(false);
                            if (vDatasRecalculate.isEmpty()) {
                                vDatasRecalculate.add(new Long(lonCodAlmacen));
                                vDatasRecalculate.add(new Long(lonCodUnit));
                                vDatasRecalculate.add(strCodTermEn);
                            } else {
                                vDatasRecalculate.set(0, new Long(lonCodAlmacen));
                            }
                            cenCmbUpdateExistences.updateNormalExistences(xmlIn,_conn, _log, _user);
                            updateHashStoreElement(cencmbEntregas.getCodElemAlmac(),CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                        }

                        // When the delivery's frame has a previous frame, the same quantity is
                        // subtracted from that frame's transfer sum, from the delivery day to
                        // today.
                        if (!strUnitType.equals("EA")) {
                            cencmbMarcosEntrega = CencmbMarcosEntrega
                                    .read(_conn, cencmbEntregas.getNMarcosEntrega());
                            if (cencmbMarcosEntrega != null
                                    && !cencmbMarcosEntrega.isNullNMarcoAnt()) {
                                //Actualizar la Existencia no Real del Marco Anterior
                                ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlIn =
                                        new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
                                xmlIn.setNUdSuministro(new Long(_supplyUnit));
                                xmlIn.setNCodMarco(new Long(cencmbMarcosEntrega.getNMarcoAnt()));
                                xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                                xmlIn.setFFechaHasta(today);
                                xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                                xmlIn.setSCodTermEn(cencmbEntregas.getCodTermEnCon());
                                xmlIn.setDValorRestaTras(new Double(douCantExist));
                                CenCmbUpdateExistences  cenCmbUpdateExistences= new CenCmbUpdateExistences(str_language,
                                        str_country);
                                cenCmbUpdateExistences.setRecalculate(false);
                                if (vDatasRecalculate.isEmpty()) {
                                    vDatasRecalculate.add(new Long(0));
                                    vDatasRecalculate.add(new Long(cencmbEntregas.getCodUnidadExist()));
                                    vDatasRecalculate.add(cencmbEntregas.getCodTermEnCon());
                                }
                                cenCmbUpdateExistences.updateNotRealExistences(xmlIn,_conn, _log, _user);
                                updateHashFrameVector(cencmbMarcosEntrega.getNMarcoAnt(), _supplyUnit,CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            }
                        }

                        // cencmbMarcosEntrega is declared outside the loop and is only read on
                        // line 151 for non-EA units. This check therefore uses the frame read most
                        // recently in this call, or null if none was read yet.
                        if ((cencmbMarcosEntrega != null)
                                && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
                            cencmbEntregas.setCodTipoCalidad("SME");
                        }

                        // Authorization and last-update dates are both set to today, and the
                        // record is written under the request's user.
                        cencmbEntregas.setFechaAutorizacionExtended(today);

                        long lonOptimistLock = getOptimistLock(cencmbEntregas.getNEntregas(), cencmbEntregas
                                .getCodVersion(), delivery.getOptimistLockDelivery());
                        cencmbEntregas.setOptimistLock(lonOptimistLock);
                        cencmbEntregas.setFecHorActExtended(today);
                        cencmbEntregas.setNUsuario(_user);

                        cencmbEntregas.update(_conn);
                    }
                }
            }
        } //fin del for
    }

      /**
     * Update Fuel Contract and Fuel Request to CURSO when authorizing the
     * first deliver or sale.
     *
     * @param dbPool              Pool
     * @param conn                Connection
     * @param rq                  Request
     * @param deliveriesList      DeliveriesList
     * @param vSupplyUnitTreat             Vector
     * @param movement String
     * @param user Long
     * @throws Exception
     */
    private void updateFuelContractFuelRequestSupplyUnit(Pool dbPool,
            Connection conn,
            Request rq,
            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
            Vector vSupplyUnitTreat, String movement,
            long user, ResourceBundle errorBundle ) throws Exception {
        StringBuffer strCritContab = new StringBuffer("");
        CencmbUnidadSumin cencmbUnidadSumin = null;
        CencmbEntregas cencmbEntregas = null;
        CencmbContratos cencmbContratos = null;
        Date today = new Date(System.currentTimeMillis());
        String strObservaciones = "";
        boolean lbFirstChanel;
        int intvSupplyUnitTreatSize = vSupplyUnitTreat.size();
        long supplyUnit = 0;
        long nMarcosEntrega;
        Vector vSupplyUnit = new Vector();
        Vector vSupplyUnitAndDelivery;
        String expEntrePuertos = "";

        for (int i = 0; i < intvSupplyUnitTreatSize; i++) {
            // A new buffer for each unit, so criterion text from the previous unit never reaches
            // the SS/SE comparison on line 312.
            strCritContab = new StringBuffer("");
            vSupplyUnit = (Vector) vSupplyUnitTreat.elementAt(i);

            // An empty entry leaves supplyUnit at the previous pass's value, or 0 on the first
            // pass.
            if (vSupplyUnit.size() > 0) {
                supplyUnit = ((Long) vSupplyUnit.elementAt(0)).longValue();
            }

            vSupplyUnitAndDelivery = getSupplyUnitAndDelivery(conn, deliveriesList, supplyUnit);

            // Exactly two elements means the unit exists and the list holds a non-PEN delivery for
            // it. Otherwise the whole unit is skipped, including the EA branch.
            if (vSupplyUnitAndDelivery.size() == 2) {
                cencmbUnidadSumin = (CencmbUnidadSumin) vSupplyUnitAndDelivery.elementAt(0);
                cencmbEntregas = (CencmbEntregas) vSupplyUnitAndDelivery.elementAt(1);

                lbFirstChanel =
                        checkFrameDeliveryFirstChanel(conn, cencmbEntregas.getNMarcosEntrega(), strCritContab);

                if (cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")
                        || cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")
                        || cencmbUnidadSumin.getCodTipoUdSumin().equals("VE")) {
                    // An AL unit whose delivery frame has type EC is treated as first channel,
                    // whatever checkFrameDeliveryFirstChanel returned.
                    if (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")) {
                        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cencmbEntregas.getNMarcosEntrega());

                        if (cmbME.getCodTipoMarco().equals("EC")) {
                            lbFirstChanel = true;
                        }
                    }
                    if (lbFirstChanel) {
                        nMarcosEntrega = getMarcoEntrega(deliveriesList, supplyUnit);
                        cencmbContratos = getContract(conn, supplyUnit, nMarcosEntrega);

                        if (cencmbContratos != null) {
                            // Only a contract in VIG moves to CUR. A contract already in CUR or
                            // any other state is left as is, and no historic record is written for
                            // it.
                            if (cencmbContratos.getCodEstado().equals("VIG")) {
                                cencmbContratos.setCodEstado("CUR");
                                cencmbContratos.setOptimistLock(cencmbContratos.getOptimistLock());
                                cencmbContratos.setFecHorActExtended(today);
                                cencmbContratos.setNUsuario(user);
                                cencmbContratos.update(conn);

                                // The movement type of the matched delivery picks the historic
                                // text: VEN uses the first-sale message, anything else the
                                // first-delivery one.
                                if ("VEN".equals(cencmbEntregas.getCodTipoMovimiento())) {
                                    strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstSale");
                                } else {
                                    strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstDel");
                                }

                                CenCmbSaveHistoric.saveHistoric(conn, "CCO",
                                        "CUR",
                                        cencmbEntregas.getFechaRecalculo(),
                                        strObservaciones,
                                        cencmbContratos.getNContratos(),
                                        user);
                                }
                        }

                        setHistoricFuelRequest(dbPool, conn, deliveriesList, user, errorBundle);

                        // The supply unit moves from ABI to CUR. VE units get the first-sale
                        // observation, CO and AL units the first-delivery one.
                        if (cencmbUnidadSumin.getCodEstado().equals("ABI")) {

                            if (cencmbUnidadSumin.getCodTipoUdSumin().equals("VE")) {
                                strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstSale");
                            } else {
                                strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstDel");
                            }

                            CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn,
                                    cencmbEntregas.getNUnidadSumin(),
                                    rq.getLanguage().getLanguageCode(),
                                    rq.getCountry().getCountryCode(),
                                    user,
                                    rq.getUser().getName(),
                                    rq.getProfile().getId(),
                                    errorBundle,
                                    cencmbEntregas.getFechaRecalculo(),
                                    strObservaciones, "");
                            cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");

                        }
                    }
                }
                Log.getInstance().trace("CRIT_CONTAB: " + strCritContab.toString());
                Log.getInstance().trace("TIPO_MOVIMIENTO: " + movement);
                // && binds tighter than ||, so this reads (EXP with criterion SS) or (ENT with
                // criterion SE), and only for an EA unit still in state ABI. Any other pairing,
                // such as EXP with SE, leaves the unit unchanged.
                if ("EA".equals(cencmbUnidadSumin.getCodTipoUdSumin()) &&
                        ("EXP".equals(movement) && "SS".equals(strCritContab.toString()) || "ENT".equals(movement) && "SE".equals(strCritContab.toString())) &&
                        cencmbUnidadSumin.getCodEstado().equals("ABI")) {
                    strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstDel");
                    CenCmbStateChangeSupplyUnit cmbStateSupplyUnit =
                            new CenCmbStateChangeSupplyUnit(conn, cencmbEntregas.getNUnidadSumin(),
                            rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
                            user, rq.getUser().getName(), rq.getProfile().getId(), errorBundle,
                            cencmbEntregas.getFechaRecalculo(), strObservaciones, "");
                    cmbStateSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");

                    expEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn,
                            cencmbEntregas.getCodEmpresa(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorBundle);
                    // Only when the company parameter is exactly "S" is the frame's destination
                    // unit also moved to CUR. This uses the same first-delivery observation.
                    if ("S".equals(expEntrePuertos)) {
                        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cencmbEntregas.getNMarcosEntrega());
                        if (!cmbME.isNullNUnidadSuminDestino()) {
                            CenCmbStateChangeSupplyUnit stateUS = new CenCmbStateChangeSupplyUnit(conn,
                                    cmbME.getNUnidadSuminDestino(), rq.getLanguage().getLanguageCode(),
                                    rq.getCountry().getCountryCode(), user, rq.getUser().getName(),
                                    rq.getProfile().getId(), errorBundle, cencmbEntregas.getFechaRecalculo(),
                                    strObservaciones, "");
                            stateUS.setState_supplyUnit(conn, "CUR", "", "");

                            CencmbUnidadSumin cmbUSDestino = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSuminDestino());
                            CencmbUnidadSumin cmbUSuminEA = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSumin());
                            if(!cmbUSuminEA.isNullFecCurso() && cmbUSDestino.isNullFecCurso()){
                                cmbUSDestino.setFecCurso(cmbUSuminEA.getFecCurso());
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Update Hash with Storage Element and min Date
     * @param 		storageElement 	--> Long
     * @param       date 	    --> Date
     *
     * @throws Exception
     */
    private void updateHashStoreElement(long storageElement, Date date) throws Exception {
        // Keeps the earliest date per storage element. Example: day 5 and then day 2 for element
        // 10 leave day 2, while a later day 7 is ignored.
        if (hashTable.isEmpty()) {
            hashTable.put(new Long(storageElement), date);
        }
        else {
            if (!hashTable.containsKey(new Long(storageElement))) {
                hashTable.put(new Long(storageElement), date);
            }
            else {
                Date dateHash = (Date) hashTable.get(new Long(storageElement));
                if (date.before(dateHash)) {
                    hashTable.put(new Long(storageElement), date);
                }
            }
        }
    }

    /**
     * Update Hash with SupplyUnit and min Date
     * @param 		frame 	--> long
     * @param       supplyUnit --> long
     * @param       date 	    --> Date
     *
     * @throws Exception
     */
    private void updateHashFrameVector(long frame, long supplyUnit, Date date) throws Exception {
        // Keeps the earliest date per frame. The whole [supplyUnit, date] pair is replaced, so the
        // stored unit is always the one that came with the earliest date.
        Vector vector = new Vector();
        if (hashTableVector.isEmpty()) {
            vector.add(new Long(supplyUnit));
            vector.add(date);
            hashTableVector.put(new Long(frame), vector);
        }
        else {
            if (!hashTableVector.containsKey(new Long(frame))) {
                vector.add(new Long(supplyUnit));
                vector.add(date);
                hashTableVector.put(new Long(frame), vector);
            }
            else {
                Vector vectorHash = (Vector) hashTableVector.get(new Long(frame));
                Date dateHash = (Date) vectorHash.elementAt(1);
                // An equal date does not replace the entry, so the first unit stored for that date
                // is kept.
                if (date.before(dateHash)) {
                    vector.add(new Long(supplyUnit));
                    vector.add(date);
                    hashTableVector.put(new Long(frame), vector);
                }
            }
        }
    }

    /**
     * recalculateExistences
     * @param 		hashtable 	--> Hashtable
     * @param       hashtableVector --> Hashtable
     * @param       conn 	    --> Connection
     *
     * @throws Exception
     */
    private void recalculateExistences(Hashtable hashtable, Hashtable hashtableVector,
                                       Connection conn, Vector vDatasRecalculate,long user, Log log, ResourceBundle errorBundle) throws Exception {
        CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();
        long lonCodUnit = 0, lonStorage = 0;
        Vector vector;
        Date datDate;

        String strCodTermEn = "";

        // Getting storageElemetn, lonCodUnit and TermEnCon
        if (vDatasRecalculate.size() == 3) {
            lonStorage = ((Long)vDatasRecalculate.elementAt(0)).longValue();
            lonCodUnit = ((Long)vDatasRecalculate.elementAt(1)).longValue();
            strCodTermEn = (String)vDatasRecalculate.elementAt(2);
        }

        // Real existences are always recalculated with negative existences not allowed.
        boolean permitirExistNega = false;

        // Recalculating Real Existences
        if (!hashtable.isEmpty()) {
            Enumeration e = hashtable.keys();
            while (e.hasMoreElements()) {
                Long storageElement = (Long) e.nextElement();
                datDate = (Date) hashtable.get(storageElement);
                cmbCalcExistence.calculateRealExistences(conn, datDate, lonStorage,
                                                         storageElement.longValue(), lonCodUnit, strCodTermEn,user, log, errorBundle, permitirExistNega);
            }
        }

        // Recalculating NO Real Existences
        if (!hashtableVector.isEmpty()) {
            Enumeration e = hashtableVector.keys();
            while (e.hasMoreElements()) {
                Long frame = (Long) e.nextElement();
                vector = (Vector) hashtableVector.get(frame);
                Long supplyUnit = (Long) vector.elementAt(0);
                datDate = (Date) vector.elementAt(1);
                cmbCalcExistence.calculateNotRealExistences(conn, datDate, supplyUnit.longValue(),
                                                            frame.longValue(), lonCodUnit, strCodTermEn,user, log, errorBundle);
            }

        }
    }

    /**
     * get the supply unit record and the corresponding delivery.
     * @param       conn          --> Connection
     * @param       deliveriesList DeliveriesList
     * @param       supplyUnit    --> long
     * @return      vSupplyUnitAnDelivery --> Vector
     * @throws      Exception
     */
    private Vector getSupplyUnitAndDelivery(Connection conn,
                                            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                            long supplyUnit) throws Exception {
        Vector vSupplyUnitAndDelivery = new Vector();
        // Result layout: empty if the unit does not exist, [unit] if no delivery qualifies, and
        // [unit, delivery] with the first non-PEN delivery of the unit in list order.
        CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);

        if (cencmbUnidadSumin != null) {
            vSupplyUnitAndDelivery.add(cencmbUnidadSumin);

            int intListCount = deliveriesList.getDeliveriesCount();

            for (int i = 0; i < intListCount; i++) {
                IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
                if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                    CencmbEntregas cencmbEntregas =
                            CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
                    if (cencmbEntregas != null && !cencmbEntregas.getCodEstado().equals("PEN")) {
                        vSupplyUnitAndDelivery.add(cencmbEntregas);
                        return vSupplyUnitAndDelivery;
                    }
                }
            }
        }

        return vSupplyUnitAndDelivery;
    }

    /**
     * get the deliveries for generate Lotes.
     * @param       conn          --> Connection
     * @param       deliveriesList DeliveriesList
     * @param       supplyUnit    --> long
     *
     * @return      vDeliveries --> Vector
     *
     * @throws      Exception
     */
    private Vector getDeliveriesForGenerateLotes(Connection conn,
                                                 IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                                 long supplyUnit) throws Exception {
        Vector vDeliveries = new Vector();

        int intListCount = deliveriesList.getDeliveriesCount();

        // Each entry is [nEntregas, version, date as java.sql.Date, hour, quantity, delivery unit,
        // a zero Long, optimistic lock], in the order the deliveries appear in the list. Readers
        // depend on these positions.
        for (int i = 0; i < intListCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                Vector vDelivery = new Vector();
                vDelivery.add(delivery.getNEntregas());
                vDelivery.add(delivery.getCodVersion());
                vDelivery.add(new Date(delivery.getDateDelivery().getTime()));
                vDelivery.add(delivery.getHourDelivery());
                vDelivery.add(delivery.getQuantityRefer());
                vDelivery.add(delivery.getCodUnidadEnt());
                vDelivery.add(new Long(0));
                vDelivery.add(delivery.getOptimistLockDelivery());

                vDeliveries.add(vDelivery);
            }
        }

        return vDeliveries;
    }

}
