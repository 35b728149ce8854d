/*
 * Changes the state of one CencmbUnidadSumin row among the codes ABI, BOR, CUR, CAN, CER and CFI,
 * writing the new state, its dates and a USU history row through the Cencmb persistence classes on
 * a JDBC connection. setState_supplyUnit is the entry point: it checks that linked units, found
 * through frame origin and destination columns, already hold the target state, dispatches to
 * cancel_supplyUnit, close_supplyUnit or physicCloseSupplyUnit, and then repeats the transition on
 * linked units through new instances of this class. The CFI path validates deliveries and quality
 * results, derives an apply date, books losses through calculateLosses or calculateLogisticsLosses
 * and create_delivery, and refreshes payment forecasts and their valuation. Every step reads the
 * identity fields set by the constructor and builds SQL WHERE fragments from a unit, frame or
 * concept number, and no step here commits or rolls back the connection.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbCalculateMonValuationNewPvPg;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQuantityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbStateChangeRequest;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbStateChangeSupplyUnit {
    Log log = Log.getInstance();
    /**
     * Number of the CencmbUnidadSumin row that every get_* query, update and history write of this
     * instance targets; it is set only by the constructors and never changed afterwards.
     */
    private long _att_nUnidadSumin = 0;
    /**
     * User number written into the NUsuario column of every updated row and passed to the per-user
     * parameter lookups (getParamStringByUser), which switch several branches below on or off.
     */
    private long _att_nUser = 0;
    private String _att_language = null;
    private String _att_country = null;
    /**
     * Connection used by most reads and writes. Some public methods also receive a connection
     * argument that certain steps use instead of this field, so one call spreads its work over
     * both.
     */
    private Connection _conn = null;
    private ResourceBundle _att_errorBundle = null;
    /**
     * Null means get_actualTime returns the current moment on each call, so timestamps written in
     * one operation can differ slightly; a non-null value pins every timestamp and history date of
     * the operation to the same instant.
     */
    private Date _att_actualTime = null;
    /**
     * Free text copied into every history row this instance writes (USU, FAC and PCO entries) and
     * passed on to bill annulment and fuel petition closing.
     */
    private String _att_observation = null;
    /**
     * History motive; setState_supplyUnit fills a per-state default ("CAUS", "CIUS", "CFUS" or an
     * empty string) when it is still null at dispatch time.
     */
    private String _att_motive = null;
    private String _att_UserName = "";
    private long _att_ProfileId = 0;
    /**
     * Only the value 1 enables the extra spreading step in calculateLogisticsLosses; it stays 0
     * unless the constructor that takes useQuantityMermas receives a non-null value.
     */
    private long attUseQuantityMermas = 0;

    /**
     * Leaves the clock unset, so get_actualTime hands out the live time on each call. No database
     * access happens here, which makes this the cheapest way to build an instance.
     */
    public CenCmbStateChangeSupplyUnit(Connection _conn,
                                       long _l_nUnidadSumin,
                                       String _language,
                                       String _country,
                                       long _nUser,
                                       String _UserName,
                                       long _nProfileId,
                                       ResourceBundle _errorBundle,
                                       String _observation,
                                       String _motive) throws Exception {
        this.set_att_nUnidadSumin(_l_nUnidadSumin);
        this.set_att_language(_language);
        this.set_att_country(_country);
        this.set_att_nUser(_nUser);
        this.set_att_errorBundle(_errorBundle);
        this.set_att_actualTime(null);
        this.set_att_observation(_observation);
        this.set_att_motive(_motive);
        this._conn = _conn;
        this.set_att_UserName(_UserName);
        this.set_att_ProfileId(_nProfileId);
    }

    /**
     * Pins the clock to the given instant, converted to java.sql.Date; actualTime must be non-null
     * because getTime() is called on it directly.
     */
    public CenCmbStateChangeSupplyUnit(Connection conn,
                                       long nUnidadSumin,
                                       String language,
                                       String country,
                                       long nUser,
                                       String userName,
                                       long nProfileId,
                                       ResourceBundle errorBundle,
                                       java.util.Date actualTime,
                                       String observation,
                                       String motive) throws Exception {
        this.set_att_nUnidadSumin(nUnidadSumin);
        this.set_att_language(language);
        this.set_att_country(country);
        this.set_att_nUser(nUser);
        this.set_att_errorBundle(errorBundle);
        this.set_att_actualTime(new Date(actualTime.getTime()));
        this.set_att_observation(observation);
        this.set_att_motive(motive);
        this._conn = conn;
        this.set_att_UserName(userName);
        this.set_att_ProfileId(nProfileId);
    }

    /**
     * Same as the previous constructor, plus an immediate write: when useQuantityMermas is
     * non-null, the stored unit's UsoCantidadMermas flag is updated before any state change is
     * requested, so building the object already changes the database.
     */
    public CenCmbStateChangeSupplyUnit(Connection conn,
                                       long nUnidadSumin,
                                       String language,
                                       String country,
                                       long nUser,
                                       String userName,
                                       long nProfileId,
                                       ResourceBundle errorBundle,
                                       java.util.Date actualTime,
                                       String observation,
                                       String motive,
                                       Long useQuantityMermas) throws Exception {
        this.set_att_nUnidadSumin(nUnidadSumin);
        this.set_att_language(language);
        this.set_att_country(country);
        this.set_att_nUser(nUser);
        this.set_att_errorBundle(errorBundle);
        this.set_att_actualTime(new Date(actualTime.getTime()));
        this.set_att_observation(observation);
        this.set_att_motive(motive);
        this._conn = conn;
        this.set_att_UserName(userName);
        this.set_att_ProfileId(nProfileId);
        // A null flag leaves attUseQuantityMermas at 0 and the stored unit untouched.
        if (useQuantityMermas != null) {
            this.setAttUseQuantityMermas(useQuantityMermas.longValue());
            // If the unit row is missing, the flag is still kept in memory for
            // calculateLogisticsLosses but nothing is written and no error is raised.
            CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
            if (cmbUnidadSumin != null) {
                // Only exactly 1 turns the stored flag on; 0, 2 or any other value turns it off,
                // while the in-memory field keeps the raw number that calculateLogisticsLosses
                // compares with 1.
                if (useQuantityMermas.longValue() == 1) {
                    cmbUnidadSumin.setUsoCantidadMermas(true);
                } else {
                    cmbUnidadSumin.setUsoCantidadMermas(false);
                }
                cmbUnidadSumin.update(conn);
            }
        }
    }

    /**
     * Takes a java.sql.Date as is; unlike the java.util.Date overloads, a null here is accepted
     * and simply means the live clock is used.
     */
    public CenCmbStateChangeSupplyUnit(Connection _conn,
                                       long _l_nUnidadSumin,
                                       String _language,
                                       String _country,
                                       long _nUser,
                                       String _UserName,
                                       long _nProfileId,
                                       ResourceBundle _errorBundle,
                                       Date _actualTime,
                                       String _observation,
                                       String _motive) throws Exception {
        this.set_att_nUnidadSumin(_l_nUnidadSumin);
        this.set_att_language(_language);
        this.set_att_country(_country);
        this.set_att_nUser(_nUser);
        this.set_att_errorBundle(_errorBundle);
        this.set_att_actualTime(_actualTime);
        this.set_att_observation(_observation);
        this.set_att_motive(_motive);
        this._conn = _conn;
        this.set_att_UserName(_UserName);
        this.set_att_ProfileId(_nProfileId);
    }


    /**
     * Books the quantity missing between the first frame and the receiving frames as loss
     * deliveries, without humidity correction. With lossesPlace "EC" the loss is shared over EC
     * frames in proportion to what each received; with any other place one negative TRA delivery
     * goes on the first frame. It also zeroes transit on EO/IN frames and stores the rounded total
     * on the unit.
     */
    private boolean calculateLosses(Date dApplyDate, String lossesPlace) throws BusinessRuleException, Exception {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbEntregas cmbEntregas = null;
        CencmbEntregas cmbEntregasFirstFrame = null;
        CencmbMermTranRechVirt cmbMermTranRechVirt = null;
        boolean lbResult = false;
        String strState = null;
        long humidityParam = 0;
        int iNumDecimals = 0;
        int i = 0;
        double quantityFirst = 0;
        double quantityTotalCentrals = 0;
        double quantityFrame = 0;
        double quantityTotalLoss = 0;
        Double humidityLosses = null;

        Hashtable hsQuantityByFrame = new Hashtable();
        Vector vDeliveryFrame = new Vector();
        Vector vDelivery = new Vector();
        log.trace("INIT calculateLosses");

        // Number of decimals every written loss figure is rounded to through redondearDecimales;
        // the same precision is used for deliveries, virtual-existence rows and the unit total.
        iNumDecimals = CenCmbParamFuncComb.getParamIntegerByUser(_conn,
                                                                 get_att_nUser(),
                                                                 _PARAM_MERMAS_NUM_DECIMALS_ROUND,
                                                                 get_att_errorBundle());

        // When this per-user flag is "S", frames of EA units still count towards the received
        // total but receive no loss share and no new delivery.
        String mejNoRecalcMermEntreAlmac = CenCmbParamFuncComb.getParamStringByUser(_conn,
                                                                                    get_att_nUser(),
                                                                                    "MEJ_NORECALC_MERM_ENTREALMAC",
                                                                                    get_att_errorBundle());
        double quantityTotalCentralsEA = 0;
        List vFramesEA = new ArrayList();

        try {
            // Fresh read of the unit; it is updated at the end of this method, so
            // physicCloseSupplyUnit re-reads it afterwards instead of reusing its own copy.
            cmbUnidadSumin = get_supplyUnit();
            // Quality parameter code whose result is read as the humidity of the template delivery
            // and copied to the loss rows.
            humidityParam = get_humidityParam(cmbUnidadSumin.getCodTipoCombustible(),
                                              cmbUnidadSumin.getCodSubtipoCombustible());
            // The unit's own frames, ordered by NUM_NIVEL and NUM_NODO, so element 0 is the
            // first-level frame whose TRA/LEV entries form the starting quantity.
            vDeliveryFrame = get_deliveryFrame();
            // Frames of other units that name this unit as their origin and have no destination;
            // their deliveries are created under their own unit numbers because create_delivery
            // copies the frame's NUnidadSumin.
            List vFrameEA = getSupplyUnitsEA(_conn);
            Iterator iterator = vFrameEA.iterator();
            while (iterator.hasNext()) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)iterator.next();
                // The "EC" label is set only on these in-memory objects and never saved, so the EA
                // frames simply join the EC loops below.
                cmbMarcosEntrega.setCodTipoMarco("EC");
            }
            // The same instances go into both lists, so the later vFramesEA.contains checks find
            // them even without value equality on the frame class.
            vDeliveryFrame.addAll(vFrameEA);
            vFramesEA.addAll(vFrameEA);

            String mejExpEntrePuertos = CenCmbParamFuncComb.getParamStringByUser(_conn,
                                                                                 get_att_nUser(),
                                                                                 "MEJ_EXPEDICIONES_ENTRE_PUERTOS",
                                                                                 get_att_errorBundle());
            // With the inter-port flag "S", the EC frames of destination units reached through EA
            // frames of this unit also take part in the sharing.
            if ("S".equals(mejExpEntrePuertos)) {
                List listFrames = getDestinyFrameSuplyUnitEA(_conn, cmbUnidadSumin.getNUnidadSumin());
                if (!listFrames.isEmpty())
                    vDeliveryFrame.addAll(listFrames);
            }

            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);
            // The state text is placed inside COD_ESTADO IN ('...'), so this value becomes IN
            // ('TRA', 'LEV'); the same quoting trick is used for every multi-state filter in this
            // class.
            strState = "TRA', 'LEV";
            // Starting quantity: sum of paid quantity of the first frame's current ENT movements
            // in TRA or LEV state.
            quantityFirst = get_deliveryQuantityFrame(strState, cmbMarcosEntrega.getNMarcosEntrega());
            StringBuffer sbWhere = new StringBuffer("N_MARCOS_ENTREGA=").append(cmbMarcosEntrega.getNMarcosEntrega())
                                                                        .append(" AND N_UNIDAD_SUMIN=")
                                                                        .append(cmbMarcosEntrega.getNUnidadSumin());
            // Regularisation quantity already recorded for the first frame; it is added back, so a
            // regularised amount does not count as a loss.
            double cant_regul = CencmbMermTranRechVirt.sumRegulExist(_conn, sbWhere.toString());
            // Any-state, non-MERMA ENT/VEN deliveries of the first frame; element 0 is the
            // template for company, supply, fuel and units of every loss delivery, so the first
            // frame must have at least one, otherwise elementAt(0) throws.
            vDelivery = get_delivery(null, cmbMarcosEntrega.getNMarcosEntrega());
            cmbEntregasFirstFrame = (CencmbEntregas)vDelivery.elementAt(0);
            humidityLosses = get_quality(cmbEntregasFirstFrame.getNEntregas(),
                                         cmbEntregasFirstFrame.getCodVersion(),
                                         humidityParam);

            // Collects each EC frame's NOR received quantity; frames with zero or negative totals
            // get no map entry and are left out of the total.
            for (i = 0; i < vDeliveryFrame.size(); i++) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                if (cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                    strState = "NOR";
                    quantityFrame = get_deliveryQuantityFrame(strState, cmbMarcosEntrega.getNMarcosEntrega());
                    // Flag not "S": every positive EC frame, EA or not, gets a map entry and
                    // counts towards the total.
                    if (!"S".equals(mejNoRecalcMermEntreAlmac)) {
                        if (quantityFrame > 0) {
                            hsQuantityByFrame.put(new Long(cmbMarcosEntrega.getNMarcosEntrega()),
                                                  new Double(quantityFrame));
                            quantityTotalCentrals = quantityTotalCentrals + quantityFrame;
                        }
                    } else {
                        // Flag "S": EA frames add to both the total and quantityTotalCentralsEA
                        // but get no map entry, so the later division uses only the non-EA
                        // quantity.
                        if (quantityFrame > 0) {
                            quantityTotalCentrals = quantityTotalCentrals + quantityFrame;
                            if (vFramesEA.contains(cmbMarcosEntrega)) {
                                quantityTotalCentralsEA = quantityTotalCentralsEA + quantityFrame;
                            } else {
                                hsQuantityByFrame.put(new Long(cmbMarcosEntrega.getNMarcosEntrega()),
                                                      new Double(quantityFrame));
                            }
                        }

                    }
                }
            }

            // A loss can only be shared over EC frames if something was received; for other places
            // a zero total is allowed and the whole first-frame quantity becomes the loss.
            if (quantityTotalCentrals == 0 && lossesPlace.equals("EC"))
                throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrNoQuantityCen"), 1);

            // Example: 1000 sent, 970 received and 5 regularised gives a loss of 1000 - 970 + 5 =
            // 35; a negative result means more was received than sent and is booked with its sign.
            quantityTotalLoss = quantityFirst - quantityTotalCentrals + cant_regul;
            // An exact zero loss writes nothing at all: no deliveries, no transit reset and no
            // unit total.
            if (quantityTotalLoss == 0)
                return true;
            if (lossesPlace.equals("EC")) {
                for (i = 0; i < vDeliveryFrame.size(); i++) {
                    cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                    // With the flag "S", EA frames neither receive a share nor get a zero
                    // delivery.
                    if ("S".equals(mejNoRecalcMermEntreAlmac) && vFramesEA.contains(cmbMarcosEntrega)) {
                        continue;
                    }

                    if (cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                        if (hsQuantityByFrame.get(new Long(cmbMarcosEntrega.getNMarcosEntrega())) != null) {
                            // Frame share of the loss, rounded later; the map value is still the
                            // frame's received quantity at this point.
                            quantityFrame =
                                    ((Double)hsQuantityByFrame.get(new Long(cmbMarcosEntrega.getNMarcosEntrega()))).doubleValue();
                            if (!"S".equals(mejNoRecalcMermEntreAlmac)) {
                                // Example: loss 35, frame 600 of 970 received gives 35 * 600 / 970
                                // = 21.649..., rounded to 21.65 with two decimals.
                                quantityFrame = quantityTotalLoss * (quantityFrame / quantityTotalCentrals);
                            } else {
                                // Example: loss 35, total 970 of which 170 went to EA frames; a
                                // frame with 600 gets 35 * 600 / 800 = 26.25, so the non-EA frames
                                // together carry the whole loss.
                                quantityFrame =
                                        (quantityTotalLoss * quantityFrame) / (quantityTotalCentrals - quantityTotalCentralsEA);
                            }
                        } else {
                            // EC frames without a positive received quantity still get a loss
                            // delivery, with zero quantity.
                            quantityFrame = 0;

                        }
                        // Loss delivery in NOR state carrying the rounded share; because its
                        // reference is "MERMA", get_delivery will not return it in later loss
                        // runs.
                        cmbEntregas =
                                create_delivery(dApplyDate, cmbMarcosEntrega, cmbEntregasFirstFrame, redondearDecimales(quantityFrame,
                                                                                                                       iNumDecimals),
                                                "NOR");
                        // Virtual-existence row of this frame for the apply date, cloned from a
                        // unit row of that date when the frame has none yet.
                        cmbMermTranRechVirt = get_notRealExistences(dApplyDate, cmbMarcosEntrega.getNMarcosEntrega());
                        // Stores the existence-unit quantity, that is the share times the
                        // template's conversion factor set in create_delivery.
                        cmbMermTranRechVirt.setCantMermas(redondearDecimales(cmbEntregas.getCantidadExist(),
                                                                             iNumDecimals));
                        if (humidityLosses != null)
                            cmbMermTranRechVirt.setHumedadMermas(redondearDecimales(humidityLosses.doubleValue(),
                                                                                    iNumDecimals));
                        cmbMermTranRechVirt.update(_conn);
                        // Propagates the new delivery's quantity into stock through the shared
                        // delivery process, passing the unrounded share only after rounding, so
                        // stock and delivery agree.
                        CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(_conn, cmbEntregas, redondearDecimales(quantityFrame,
                                                                                                                            iNumDecimals),
                                                                                     get_att_nUser(),
                                                                                     get_att_language(),
                                                                                     get_att_country(),
                                                                                     true);
                    }
                }
            } else {
                // Non-EC place: the whole loss goes on the first frame as one TRA delivery with
                // negated quantity, e.g. a loss of 35 becomes -35.
                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);
                cmbEntregas =
                        create_delivery(dApplyDate, cmbMarcosEntrega, cmbEntregasFirstFrame, -(redondearDecimales(quantityTotalLoss,
                                                                                                                  iNumDecimals)),
                                        "TRA");
                cmbMermTranRechVirt = get_notRealExistences(dApplyDate, cmbMarcosEntrega.getNMarcosEntrega());
                cmbMermTranRechVirt.setCantMermas(redondearDecimales(cmbEntregas.getCantidadExist(), iNumDecimals));
                if (humidityLosses != null)
                    cmbMermTranRechVirt.setHumedadMermas(redondearDecimales(humidityLosses.doubleValue(),
                                                                            iNumDecimals));
                cmbMermTranRechVirt.update(_conn);
                CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(_conn, cmbEntregas,
                                                                             -(redondearDecimales(quantityTotalLoss,
                                                                                                  iNumDecimals)),
                                                                             get_att_nUser(),
                                                                             get_att_language(),
                                                                             get_att_country(),
                                                                             true);
            }


            // Transit quantities of EO and IN frames are reset to zero on the apply-date rows, as
            // the loss now accounts for what was in transit.
            for (i = 0; i < vDeliveryFrame.size(); i++) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                if ("S".equals(mejNoRecalcMermEntreAlmac) && vFramesEA.contains(cmbMarcosEntrega)) {
                    continue;
                }

                if (cmbMarcosEntrega.getCodTipoMarco().equals("EO") ||
                    cmbMarcosEntrega.getCodTipoMarco().equals("IN")) {
                    cmbMermTranRechVirt = get_notRealExistences(dApplyDate, cmbMarcosEntrega.getNMarcosEntrega());
                    cmbMermTranRechVirt.setCantTrans(0.0);
                    cmbMermTranRechVirt.update(_conn);
                }
            }
            // The unit keeps the rounded total loss and, if known, the template delivery's
            // humidity.
            cmbUnidadSumin.setMermas(redondearDecimales(quantityTotalLoss, iNumDecimals));
            if (humidityLosses != null)
                cmbUnidadSumin.setHumedadMermas(redondearDecimales(humidityLosses.doubleValue(), iNumDecimals));
            cmbUnidadSumin.update(_conn);
        } catch (Exception e) {
            log.error(e.toString());
            e.printStackTrace();
            throw e;
        }
        log.trace("END calculate_losses");
        // Reached only after a non-zero loss was booked, returning the initial false; the early
        // exit for zero loss is the only path returning true, and physicCloseSupplyUnit ignores
        // the value.
        return lbResult;
    }

    /**
     * Humidity-corrected variant of calculateLosses: each EC or VE frame's received quantity is
     * converted to the first frame's humidity, the difference is its loss, and optional steps
     * spread the unexplained remainder and move EA losses onto the other frames. Only lossesPlace
     * "EC" creates loss deliveries; other places only reset transit and store totals.
     */
    public boolean calculateLogisticsLosses(Date applyDate, String lossesPlace) throws BusinessRuleException,
                                                                                       Exception {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbEntregas cmbEntregas = null;
        CencmbEntregas cmbEntregasFirstFrame = null;
        CencmbMermTranRechVirt cmbMermTranRechVirt = null;
        boolean lbResult = false;
        String strState = null;
        long humidityParam = 0;
        int iNumDecimals = 0;
        int i = 0;
        double quantityTotalCentrals = 0;
        double quantityFrame = 0;
        double quantityTotalLoss = 0;
        Double humidityLosses = null;
        Hashtable quantityByFrame = new Hashtable();
        Double humidity = null;
        double quantityPMHFrame = 0;
        double quantity = 0;
        // comp2 and comp3 are ComparatorDouble instances built with precision arguments 2 and 3,
        // used to decide whether a humidity or a quantity counts as zero.
        ComparatorDouble comp2 = new ComparatorDouble(2);
        ComparatorDouble comp3 = new ComparatorDouble(3);
        // Factors of 1 mean no correction; they stay 1 when no humidity result exists.
        double factorHumidityFirst = 1;
        double factorHumidity = 1;
        Vector vDeliveryFrame = new Vector();
        Vector vDelivery = new Vector();
        double quantityFirst = 0;

        // Received quantity per frame number, kept alongside the loss map for the optional
        // spreading step.
        Map quantityCentral = new Hashtable();
        log.trace("INIT calculate_losses");

        iNumDecimals = CenCmbParamFuncComb.getParamIntegerByUser(_conn,
                                                                 get_att_nUser(),
                                                                 _PARAM_MERMAS_NUM_DECIMALS_ROUND,
                                                                 get_att_errorBundle());

        String mejNoRecalcMermEntreAlmac = CenCmbParamFuncComb.getParamStringByUser(_conn,
                                                                                    get_att_nUser(),
                                                                                    "MEJ_NORECALC_MERM_ENTREALMAC",
                                                                                    get_att_errorBundle());
        double quantityTotalCentralsEA = 0;
        List vFramesEA = new ArrayList();
        double quantityTotalLossNoEA = 0;

        String mejFuncionalidadVentas = CenCmbParamFuncComb.getParamStringByUser(_conn,
                                                                                 get_att_nUser(),
                                                                                 "FUNCIONALIDAD_VENTAS",
                                                                                 get_att_errorBundle());
        // A missing sales flag is treated as "N", so sale frames are only added when explicitly
        // enabled.
        if (mejFuncionalidadVentas == null) {
            mejFuncionalidadVentas = "N";
        }

        try {
            cmbUnidadSumin = get_supplyUnit();
            humidityParam = get_humidityParam(cmbUnidadSumin.getCodTipoCombustible(),
                                              cmbUnidadSumin.getCodSubtipoCombustible());
            vDeliveryFrame = get_deliveryFrame();

            // EA frames are added only for place "EC", and their numbers are kept as Long so the
            // membership checks below compare by value.
            if (lossesPlace.equals("EC")) {
                List vFrameEA = getSupplyUnitsEA(_conn);
                Iterator iterator = vFrameEA.iterator();
                while (iterator.hasNext()) {
                    cmbMarcosEntrega = (CencmbMarcosEntrega)iterator.next();
                    cmbMarcosEntrega.setCodTipoMarco("EC");
                    vFramesEA.add(new Long(cmbMarcosEntrega.getNMarcosEntrega()));
                }
                vDeliveryFrame.addAll(vFrameEA);
            }

            String mejExpEntrePuertos = CenCmbParamFuncComb.getParamStringByUser(_conn,
                                                                                 get_att_nUser(),
                                                                                 "MEJ_EXPEDICIONES_ENTRE_PUERTOS",
                                                                                 get_att_errorBundle());
            if ("S".equals(mejExpEntrePuertos)) {
                List listFrames = getDestinyFrameSuplyUnitEA(_conn, cmbUnidadSumin.getNUnidadSumin());
                if (!listFrames.isEmpty()) {
                    vDeliveryFrame.addAll(listFrames);
                }
            }

            // With sales enabled, sale frames linked to this unit as origin join the loop; their
            // type "VE" is handled like "EC".
            if ("S".equals(mejFuncionalidadVentas)) {
                List listFrameSales = CenCmbSupplyUnitUtil.getFramesSalesToUsOrigin(_conn,
                                                                                    cmbUnidadSumin.getNUnidadSumin());
                if (!listFrameSales.isEmpty()) {
                    vDeliveryFrame.addAll(listFrameSales);
                }
            }

            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);
            strState = "TRA', 'LEV";
            vDelivery = get_delivery(null, cmbMarcosEntrega.getNMarcosEntrega());
            cmbEntregasFirstFrame = (CencmbEntregas)vDelivery.elementAt(0);
            humidityLosses = get_quality(cmbEntregasFirstFrame.getNEntregas(),
                                         cmbEntregasFirstFrame.getCodVersion(),
                                         humidityParam);

            // Starting quantity is the paid quantity of the template delivery only, not a sum over
            // the first frame's deliveries.
            quantityFirst = cmbEntregasFirstFrame.getCantidadEntPago();

            // Example: a humidity of 12.345 is rounded to 12.35, giving factorHumidityFirst = 1 -
            // 12.35 / 100 = 0.8765.
            if (humidityLosses != null) {
                humidityLosses = new Double(redondearDecimales(humidityLosses.doubleValue(), 2));
                factorHumidityFirst = 1 - (humidityLosses.doubleValue() / 100);
            }

            for (i = 0; i < vDeliveryFrame.size(); i++) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                // Only EC and VE frames receive losses; EO/IN frames are handled after the
                // sharing.
                if (cmbMarcosEntrega.getCodTipoMarco().equals("EC") ||
                    cmbMarcosEntrega.getCodTipoMarco().equals("VE")) {
                    strState = "NOR";
                    quantityFrame = 0;
                    quantityPMHFrame = 0;
                    vDelivery = get_delivery(strState, cmbMarcosEntrega.getNMarcosEntrega());
                    quantity = 0;
                    Iterator iter = vDelivery.iterator();
                    while (iter.hasNext()) {
                        cmbEntregas = (CencmbEntregas)iter.next();

                        // A delivery without a humidity result, or with one that comp2 treats as
                        // zero, still adds to the frame quantity but not to the humidity
                        // weighting.
                        humidity = get_quality(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), humidityParam);
                        quantityFrame += cmbEntregas.getCantidadEntPago();
                        if (humidity != null && !comp2.equal(humidity.doubleValue(), 0.0)) {
                            quantity += cmbEntregas.getCantidadEntPago();
                            // Accumulates quantity times humidity so the frame humidity becomes a
                            // quantity-weighted average.
                            quantityPMHFrame += cmbEntregas.getCantidadEntPago() * humidity.doubleValue();
                        }
                    }
                    // Frames where no delivery had a usable humidity are skipped entirely: no
                    // loss, no map entry and no contribution to the totals.
                    if (!comp3.equal(quantity, 0.0)) {
                        // Example: deliveries 300 at 10 and 200 at 15 give (3000 + 3000) / 500 =
                        // 12, so factorHumidity = 0.88.
                        factorHumidity = 1 - (ComparatorDouble.round(quantityPMHFrame / quantity, 2) / 100);
                        // Converts the frame quantity to the first frame's humidity;
                        // quantityPMHFrame is reused here for the converted value. Example: 500 at
                        // factor 0.9 with first factor 0.88 gives 500 * 0.9 / 0.88 = 511.36, a
                        // loss entry of 11.36.
                        quantityPMHFrame = (quantityFrame * factorHumidity) / factorHumidityFirst;
                        quantityByFrame.put(new Long(cmbMarcosEntrega.getNMarcosEntrega()),
                                            new Double(quantityPMHFrame - quantityFrame));
                        quantityTotalCentrals += quantityFrame;
                        quantityTotalLoss += (quantityPMHFrame - quantityFrame);

                        quantityCentral.put(new Long(cmbMarcosEntrega.getNMarcosEntrega()), new Double(quantityFrame));

                        // With the flag "S", EA frames only add to the EA received total while the
                        // other frames add to quantityTotalLossNoEA, the base for spreading EA
                        // losses later.
                        if ("S".equals(mejNoRecalcMermEntreAlmac) &&
                            vFramesEA.contains(new Long(cmbMarcosEntrega.getNMarcosEntrega()))) {
                            quantityTotalCentralsEA += quantityFrame;
                        } else if ("S".equals(mejNoRecalcMermEntreAlmac) &&
                                   !vFramesEA.contains(new Long(cmbMarcosEntrega.getNMarcosEntrega()))) {
                            quantityTotalLossNoEA += (quantityPMHFrame - quantityFrame);
                        }
                    }
                }
            }
            Enumeration enumQuantityByFrame = quantityByFrame.keys();
            double cantCentral = 0;
            double mermaCentral = 0;
            // Optional step: the gap between the starting quantity and everything received is
            // shared by received quantity and added both to each frame's loss and to the total.
            if (getAttUseQuantityMermas() == 1) {
                while (enumQuantityByFrame.hasMoreElements()) {
                    Long nMarcosEntrega = (Long)enumQuantityByFrame.nextElement();
                    mermaCentral = ((Double)quantityByFrame.get(nMarcosEntrega)).doubleValue();
                    cantCentral = ((Double)quantityCentral.get(nMarcosEntrega)).doubleValue();
                    // Example: starting 1000, received 980, frame 490 gives (1000 - 980) * 490 /
                    // 980 = 10 added to that frame.
                    mermaCentral += ((quantityFirst - quantityTotalCentrals) * cantCentral) / quantityTotalCentrals;
                    quantityByFrame.put(nMarcosEntrega, new Double(mermaCentral));
                    quantityTotalLoss += ((quantityFirst - quantityTotalCentrals) * cantCentral) / quantityTotalCentrals;

                    // The non-EA loss base grows too, so the EA spreading below divides by the
                    // enlarged total.
                    if ("S".equals(mejNoRecalcMermEntreAlmac) && !vFramesEA.contains(nMarcosEntrega)) {
                        quantityTotalLossNoEA += ((quantityFirst - quantityTotalCentrals) * cantCentral) / quantityTotalCentrals;
                    }
                }
            }

            // Example: an EA frame with loss 4 and non-EA frames with 6 and 2 (base 8) become 6 +
            // 4 * 6 / 8 = 9 and 2 + 4 * 2 / 8 = 3.
            if ("S".equals(mejNoRecalcMermEntreAlmac)) {
                // Spread the losses of the EA frames over the remaining frames
                int k = 0;
                for (k = 0; k < vFramesEA.size(); k++) {
                    Long lNMarcosEntEA = (Long)vFramesEA.get(k);
                    if (quantityByFrame.containsKey(lNMarcosEntEA)) {
                        double merma = ((Double)quantityByFrame.get(lNMarcosEntEA)).doubleValue();
                        // The EA entry is removed before enumerating, so it neither takes part in
                        // its own spreading nor gets a delivery.
                        quantityByFrame.remove(lNMarcosEntEA);
                        Enumeration enumQuantityFrame = quantityByFrame.keys();
                        double mermaCent = 0;
                        while (enumQuantityFrame.hasMoreElements()) {
                            Long lNMarcosEnt = (Long)enumQuantityFrame.nextElement();
                            if (!vFramesEA.contains(lNMarcosEnt)) {
                                mermaCent = ((Double)quantityByFrame.get(lNMarcosEnt)).doubleValue();
                                mermaCent += merma * mermaCent / quantityTotalLossNoEA;
                                quantityByFrame.put(lNMarcosEnt, new Double(mermaCent));
                            }
                        }
                    }
                }
            }

            // Checked only after all sharing, so with place "EC" and nothing received no delivery
            // is written.
            if (quantityTotalCentrals == 0 && lossesPlace.equals("EC"))
                throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrNoQuantityCen"), 1);

            if (lossesPlace.equals("EC")) {
                for (i = 0; i < vDeliveryFrame.size(); i++) {
                    cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                    // EA frames are skipped only with the flag "S"; otherwise they get their own
                    // loss deliveries under their own unit numbers.
                    if (("S".equals(mejNoRecalcMermEntreAlmac)) &&
                        vFramesEA.contains(new Long(cmbMarcosEntrega.getNMarcosEntrega())))
                        continue;
                    if (cmbMarcosEntrega.getCodTipoMarco().equals("EC") ||
                        cmbMarcosEntrega.getCodTipoMarco().equals("VE")) {
                        // Frames without a map entry (no usable humidity, or an EA frame whose
                        // loss was moved away) get a zero-quantity loss delivery.
                        if (quantityByFrame.get(new Long(cmbMarcosEntrega.getNMarcosEntrega())) != null) {
                            quantityFrame =
                                    ((Double)quantityByFrame.get(new Long(cmbMarcosEntrega.getNMarcosEntrega()))).doubleValue();
                        } else {
                            quantityFrame = 0;
                        }
                        Log.getInstance().trace(cmbMarcosEntrega.getNomMarco() +
                                                ": " +
                                                Double.toString(redondearDecimales(quantityFrame, iNumDecimals)));
                        // NOR loss delivery with the rounded loss; the quantity can be negative
                        // when the converted quantity is below the measured one.
                        cmbEntregas =
                                create_delivery(applyDate, cmbMarcosEntrega, cmbEntregasFirstFrame, redondearDecimales(quantityFrame,
                                                                                                                       iNumDecimals),
                                                "NOR");
                        // Row for this frame and apply date; its CantMermas receives the
                        // delivery's existence-unit quantity.
                        cmbMermTranRechVirt = get_notRealExistences(applyDate, cmbMarcosEntrega.getNMarcosEntrega());
                        cmbMermTranRechVirt.setCantMermas(redondearDecimales(cmbEntregas.getCantidadExist(),
                                                                             iNumDecimals));
                        if (humidityLosses != null)
                            cmbMermTranRechVirt.setHumedadMermas(redondearDecimales(humidityLosses.doubleValue(),
                                                                                    iNumDecimals));
                        cmbMermTranRechVirt.update(_conn);
                        // Pushes the rounded loss into stock through the shared delivery process
                        // so stock matches the new delivery.
                        CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(_conn, cmbEntregas, redondearDecimales(quantityFrame,
                                                                                                                            iNumDecimals),
                                                                                     get_att_nUser(),
                                                                                     get_att_language(),
                                                                                     get_att_country(),
                                                                                     true);
                    }
                }
            }

            // Resets transit of EO/IN frames whatever the place, skipping EA frames only with the
            // flag "S".
            for (i = 0; i < vDeliveryFrame.size(); i++) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                if ("S".equals(mejNoRecalcMermEntreAlmac) && vFramesEA.contains(new Long(cmbMarcosEntrega.getNMarcosEntrega()))) {
                    continue;
                }
                if (cmbMarcosEntrega.getCodTipoMarco().equals("EO") ||
                    cmbMarcosEntrega.getCodTipoMarco().equals("IN")) {
                    cmbMermTranRechVirt = get_notRealExistences(applyDate, cmbMarcosEntrega.getNMarcosEntrega());
                    cmbMermTranRechVirt.setCantTrans(0);
                    cmbMermTranRechVirt.update(_conn);
                }
            }
            // Stores the rounded sum of all per-frame losses plus any spread gap; the EA spreading
            // only moves amounts, so it leaves this total unchanged.
            cmbUnidadSumin.setMermas(redondearDecimales(quantityTotalLoss, iNumDecimals));
            if (humidityLosses != null)
                cmbUnidadSumin.setHumedadMermas(redondearDecimales(humidityLosses.doubleValue(), iNumDecimals));
            cmbUnidadSumin.update(_conn);
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());
            throw e;
        }
        log.trace("END calculate_losses");
        return lbResult;
    }


    /**
     * Only ABI or BOR units can be cancelled; any other state raises supplyErrNotOpen. Dependent
     * payment forecasts, prebills, bills and commitments are deleted with their history, open fuel
     * petitions are annulled, and the unit moves to CAN.
     */
    private boolean cancel_supplyUnit() throws BusinessRuleException, Exception {
        CencmbUnidadSumin _cmbUnidadSumin = null;
        boolean lb_result = false;
        String str_state = null;
        log.trace("INIT cancel_supplyUnit");
        try {
            _cmbUnidadSumin = get_supplyUnit();
            if (_cmbUnidadSumin.getCodEstado().equals("ABI") ||
                _cmbUnidadSumin.getCodEstado().equals("BOR")) {
                // Deletion order: forecasts, then prebills, bills and commitments; each of the
                // last three first detaches and deletes its deviation group.
                delete_payPrev();
                delete_prebill();
                delete_bill();
                delete_commitment();
                // Petitions in PAP, APR, ENV or ACE are annulled; the quoting trick makes this an
                // IN list of four codes.
                str_state = "PAP', 'APR', 'ENV', 'ACE";
                setState_fuelPetition(str_state, "ANU");
                _cmbUnidadSumin.setCodEstado("CAN");
                // The unit is stamped with user and clock before the update, so the history row
                // and the row carry the same instant when the clock is pinned.
                _cmbUnidadSumin.setNUsuario(get_att_nUser());
                _cmbUnidadSumin.setFecHorActExtended(get_actualTime());

                lb_result = _cmbUnidadSumin.update(_conn);
                if (!lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                          "errUpdating",
                                                                          "supplyErr"), 1);
                // History entry of type USU with state CAN for this unit and version 0; a false
                // result aborts with histErr after the unit was already updated.
                lb_result = CenCmbSaveHistoric.saveHistoricWithVersion(_conn,
                                                                       "USU",
                                                                       "CAN",
                                                                       get_actualTime(),
                                                                       get_att_observation(),
                                                                       get_att_motive(),
                                                                       get_att_nUnidadSumin(),
                                                                       get_att_nUser(),
                                                                       0);


                if (!lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                          "errUpdating",
                                                                          "histErr"), 1);
            } else
                throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrNotOpen"), 1);
        } catch (Exception e) {
            log.error(e.toString());
            throw e;
        }
        log.trace("END cancel_supplyUnit");
        return lb_result;
    }


    /**
     * Moves the unit to CER. It is accepted for units already in CFI or of type "SE"; one-frame
     * units must show every delivery billed or committed before their bills are annulled, while
     * multi-frame units need all current VIS bills flagged for forecast payment and then get their
     * forecast prices recalculated.
     */
    public boolean close_supplyUnit() throws BusinessRuleException, Exception {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbConceptosMarco cmbConceptosMarco = null;
        CencmbFacturas cmbFacturas = null;
        CencmbEntregas cmbEntregas = null;
        CencmbComprPago cmbComprPago = null;
        CencmbPrefacturas cmbPrefacturas = null;
        Vector vDeliveryFrame = new Vector();
        Vector vBill = new Vector();
        Vector vPrebill = new Vector();
        Vector vConcepts = new Vector();
        Vector vDelivery = new Vector();
        boolean lbResult = false;
        String sEnvironment = null;
        boolean bContinue = true;
        boolean booTransit = false;
        CencmbPrevisPago cmbPP = null;
        log.trace("INIT close_supplyUnit");
        try {
            cmbUnidadSumin = get_supplyUnit();
            if (cmbUnidadSumin.getCodEstado().equals("CFI") ||
                cmbUnidadSumin.getCodTipoUdSumin().equals("SE")) {
                // Only reachable for an "SE" unit already in CER: in environment "D" this is an
                // error, elsewhere it is logged and the method returns false without changes.
                if (cmbUnidadSumin.getCodEstado().equals("CER")) {
                    sEnvironment =
                            CenCmbParamFuncComb.getParamStringByCompany(_conn,
                                                                        cmbUnidadSumin.getCodEmpresa(),
                                                                        "CMB_ENVIRONMENT",
                                                                        get_att_errorBundle());
                    if (sEnvironment != null && sEnvironment.equals("D"))
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                              "supplyErrStateNotValid",
                                                                              "supplyErrStatePhysic",
                                                                              "supplyErrStateValid"), 1);
                    else {
                        log.warning("ERROR: " +
                                    CenCmbError.getString(get_att_errorBundle(), "supplyErrStateNotValid",
                                                          "supplyErrStatePhysic", "supplyErrStateValid"));
                        bContinue = false;
                        lbResult = false;
                    }
                }
                if (bContinue) {
                    vDeliveryFrame = get_deliveryFrame();
                    // First frame of the level/node ordering; more than one frame marks the
                    // transit case below.
                    cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);

                    if (vDeliveryFrame.size() > 1) {
                        booTransit = true;
                        // Only current (FEC_REGUL IS NULL) bills in VIS state are checked; one
                        // with PrevPago false stops the close before anything is annulled.
                        vBill = get_bill("VIS", true);
                        for (int i = 0; i < vBill.size(); i++) {
                            cmbFacturas = (CencmbFacturas)vBill.elementAt(i);
                            if (cmbFacturas.getPrevPago() == false)
                                throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrPrevUpdate"),
                                                                1);
                        }
                        // In the transit case all REG bills of every concept of every frame are
                        // annulled through setState_bill, with no delivery checks.
                        for (int i = 0; i < vDeliveryFrame.size(); i++) {
                            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);
                            vConcepts = get_concepts(cmbMarcosEntrega.getNMarcosEntrega());
                            for (int j = 0; j < vConcepts.size(); j++) {
                                cmbConceptosMarco = (CencmbConceptosMarco)vConcepts.elementAt(j);
                                String strState = "REG";
                                lbResult =
                                        setState_bill(cmbConceptosMarco.getNConceptosMarco(), strState, "ANU");
                            }
                        }
                    } else {
                        for (int i = 0; i < vDeliveryFrame.size(); i++) {
                            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);
                            vConcepts = get_concepts(cmbMarcosEntrega.getNMarcosEntrega());
                            for (int j = 0; j < vConcepts.size(); j++) {
                                cmbConceptosMarco = (CencmbConceptosMarco)vConcepts.elementAt(j);
                                // Concept type "CC": every current delivery in NOR, CON or LEV
                                // must be covered, by an authorised commitment or by a prebill,
                                // depending on the contract's billing type.
                                if (cmbConceptosMarco.getCodTipoConcepto().equals("CC")) {
                                    String strState = "NOR', 'CON', 'LEV";
                                    vDelivery = get_delivery(strState, cmbMarcosEntrega.getNMarcosEntrega());
                                    for (int k = 0; k < vDelivery.size(); k++) {
                                        cmbEntregas = (CencmbEntregas)vDelivery.elementAt(k);
                                        // The fuel contract is resolved from unit and frame, so
                                        // all deliveries of one frame are checked against the same
                                        // billing type.
                                        long nContratosComb =
                                            CenCmbSupplyUnitUtil.getNContCombByME(_conn, cmbUnidadSumin.getNUnidadSumin(),
                                                                                  cmbMarcosEntrega.getNMarcosEntrega());
                                        // Billing type "CP" needs a payment commitment in AUT or
                                        // CON; any other type needs a prebill. The error text
                                        // distinguishes sales (movement "VEN") from ordinary
                                        // deliveries.
                                        if (get_typeBill(nContratosComb).equals("CP")) {
                                            if (cmbEntregas.isNullNComprPago()) {
                                                if (cmbEntregas.getCodTipoMovimiento().equals("VEN"))
                                                    throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrSaleNoComp"),
                                                                                    1);
                                                else
                                                    throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrDeliveryNoComp"),
                                                                                    1);
                                            } else {
                                                // Reads the current commitment referenced by the
                                                // delivery; get_commitment throws if none is found.
                                                cmbComprPago = get_commitment(cmbEntregas.getNComprPago());
                                                if (!(cmbComprPago.getCodEstado().equals("AUT") ||
                                                      cmbComprPago.getCodEstado().equals("CON")))
                                                    if (cmbEntregas.getCodTipoMovimiento().equals("VEN"))
                                                        throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrSaleNoComp"),
                                                                                        1);
                                                    else
                                                        throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrDeliveryNoComp"),
                                                                                        1);
                                            }
                                        } else {
                                            if (cmbEntregas.isNullNPrefacturas()) {
                                                if (cmbEntregas.getCodTipoMovimiento().equals("VEN"))
                                                    throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrSaleNoBill"),
                                                                                    1);
                                                else
                                                    throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrDeliveryNoBill"),
                                                                                    1);
                                            } else {
                                                // Reads the current prebill referenced by the
                                                // delivery; get_prebill throws if none is found.
                                                cmbPrefacturas = get_prebill(cmbEntregas.getNPrefacturas());
                                                // An ANU or PEN prebill counts as not billed; any
                                                // other prebill must belong to a deviation group,
                                                // otherwise billErrNoDev is raised.
                                                if ((cmbPrefacturas.getCodEstado().equals("ANU") ||
                                                     cmbPrefacturas.getCodEstado().equals("PEN"))) {
                                                    if (cmbEntregas.getCodTipoMovimiento().equals("VEN"))
                                                        throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrSaleNoBill"),
                                                                                        1);
                                                    else
                                                        throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrDeliveryNoBill"),
                                                                                        1);
                                                } else if (!cmbPrefacturas.getCodEstado().equals("ANU") &&
                                                           !cmbPrefacturas.getCodEstado().equals("PEN") &&
                                                           cmbPrefacturas.isNullNGrupoDesvios())
                                                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                                          "billErrNoDev",
                                                                                                          "billErrPreBills"),
                                                                                    1);
                                            }
                                        }
                                    }
                                } else {
                                    // Other concept types: all prebills of the concept, in any
                                    // state, must be ANU, PEN or grouped in a deviation.
                                    vPrebill = get_prebill(null, cmbConceptosMarco.getNConceptosMarco());
                                    if (vPrebill.size() == 0) {}
                                    for (int k = 0; k < vPrebill.size(); k++) {
                                        cmbPrefacturas = (CencmbPrefacturas)vPrebill.elementAt(k);
                                        if (!cmbPrefacturas.getCodEstado().equals("ANU") &&
                                            !cmbPrefacturas.getCodEstado().equals("PEN") &&
                                            cmbPrefacturas.isNullNGrupoDesvios())
                                            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                                  "billErrNoDev",
                                                                                                  "billErrPreBills"),
                                                                            1);
                                    }
                                }
                                // After the checks, the concept's REG and VIS bills are annulled,
                                // for every concept including "CC" ones.
                                String strState = "REG', 'VIS";
                                lbResult = setState_bill(cmbConceptosMarco.getNConceptosMarco(), strState, "ANU");
                            }
                        }
                    }
                    // The accounting close date is set to the same clock value as the update time.
                    cmbUnidadSumin.setCodEstado("CER");
                    cmbUnidadSumin.setNUsuario(get_att_nUser());
                    cmbUnidadSumin.setFecHorActExtended(get_actualTime());
                    cmbUnidadSumin.setFecCierreContableExtended(get_actualTime());
                    lbResult = cmbUnidadSumin.update(_conn);
                    if (!lbResult)
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                              "supplyErr"), 1);

                    lbResult = CenCmbSaveHistoric.saveHistoricWithVersion(_conn,
                                                                          "USU",
                                                                          "CER" , get_actualTime(),
                                                                          get_att_observation() , get_att_motive(),
                                                                          get_att_nUnidadSumin() , get_att_nUser() ,
                                                                          0);
                    if (!lbResult)
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                              "histErr"), 1);
                    // Forecast recalculation runs only in the transit case and only when the unit
                    // has at least one payment forecast; the first one found drives it, with its
                    // booked flag.
                    if (booTransit) {
                        List vPP = get_payPrev(null);
                        if (!vPP.isEmpty()) {
                            cmbPP = (CencmbPrevisPago)vPP.get(0);
                            // Uses the accounting close date just stored as the valuation date.
                            callUpdatePrevPayPrices(_conn, cmbUnidadSumin, cmbPP, cmbUnidadSumin.getFecCierreContable(),
                                                    cmbPP.getContabilizada());
                            CenRqHeaderData rqHeader = new CenRqHeaderData();
                            rqHeader.setConn(_conn);
                            rqHeader.setErrBundle(get_att_errorBundle());
                            rqHeader.setUser(new User(this.get_att_nUser()));
                            rqHeader.setLanguage(new Language(this.get_att_language()));
                            rqHeader.setCountry(new Country(this.get_att_country()));
                            rqHeader.setProfile(new Profile(this.get_att_ProfileId()));
                            // Then revalues the destination units reached through this unit's EA
                            // frames, which happens only when the inter-port flag is "S".
                            callUpdatePrevPayPricesUSDestino(_conn, cmbUnidadSumin.getNUnidadSumin(),
                                                             cmbUnidadSumin.getFecCierreContable(), rqHeader);

                        }
                    }
                }
            } else
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                      "supplyErrStateNotValid",
                                                                      "supplyErrStateClose",
                                                                      "supplyErrStatePhysic"), 1);
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());
            throw e;
        }
        log.trace("END close_supplyUnit");
        return lbResult;
    }

    /**
     * Builds and inserts a loss movement of type ENT with reference "MERMA" on the given frame,
     * copying company, supply, fuel and unit fields from the template delivery. The quantity goes
     * unchanged into delivered, paid and reference quantities; the stock quantity is multiplied by
     * the template's conversion factor.
     */
    private CencmbEntregas create_delivery(Date _dateApply,
                                           CencmbMarcosEntrega _cmbMarcosEntrega,
                                           CencmbEntregas _cmbEntregasFirstFrame,
                                           double _quantity,
                                           String _state) throws SQLException {
        CencmbEntregas _cmbEntregas = new CencmbEntregas();

        // Assigns the new key before any field is set; the row is inserted at the end of this
        // method, so the returned object already exists in the database.
        CencmbEntregasHelper.newId(_conn, _cmbEntregas);
        _cmbEntregas.setCodVersion(1);
        _cmbEntregas.setNUsuario(get_att_nUser());
        // Update time uses the live clock, not get_actualTime, so it can differ from the pinned
        // clock used by FecAlta.
        _cmbEntregas.setFecHorActExtended(new Date(new java.util.Date().getTime()));
        _cmbEntregas.setNullOptimistLock();
        _cmbEntregas.setCodEstado(_state);
        // The "MERMA" reference excludes these rows from get_delivery and checkDateDelMonthClose,
        // but not from get_deliveryQuantityFrame, which filters only by movement type and state.
        _cmbEntregas.setCodReferencia("MERMA");
        _cmbEntregas.setCodTipoMovimiento("ENT");
        // Both delivery timestamp and recalculation date take the apply date, so later max-date
        // scans in physicCloseSupplyUnit see these rows at that date.
        _cmbEntregas.setFecHorEntregaTs(new Timestamp(_dateApply.getTime()));
        _cmbEntregas.setFechaRecalculo(_dateApply);
        _cmbEntregas.setCodEmpresa(_cmbEntregasFirstFrame.getCodEmpresa());
        _cmbEntregas.setNullCodMedioEnt();
        _cmbEntregas.setNSumin(_cmbEntregasFirstFrame.getNSumin());
        _cmbEntregas.setNUnidadSumin(_cmbMarcosEntrega.getNUnidadSumin());
        _cmbEntregas.setNMarcosEntrega(_cmbMarcosEntrega.getNMarcosEntrega());
        _cmbEntregas.setCodTipoCombustible(_cmbEntregasFirstFrame.getCodTipoCombustible());
        _cmbEntregas.setCodSubtipoCombustible(_cmbEntregasFirstFrame.getCodSubtipoCombustible());
        _cmbEntregas.setNCombustible(_cmbEntregasFirstFrame.getNCombustible());
        _cmbEntregas.setFecAlta(get_actualTime());
        _cmbEntregas.setNullPuntoEntrega();
        _cmbEntregas.setCantidadEntrega(_quantity);
        _cmbEntregas.setCodUnidadEnt(_cmbEntregasFirstFrame.getCodUnidadEnt());
        _cmbEntregas.setNullCantidadAlbaran();
        _cmbEntregas.setFactorConvEnt(1);
        _cmbEntregas.setCantidadEntPago(_quantity);
        _cmbEntregas.setFactorConvExist(_cmbEntregasFirstFrame.getFactorConvExist());
        // Example: a share of 21.65 with conversion factor 1000 stores 21650 as stock quantity,
        // the value later copied to CantMermas.
        _cmbEntregas.setCantidadExist(_quantity * _cmbEntregasFirstFrame.getFactorConvExist());
        _cmbEntregas.setCodUnidadExist(_cmbEntregasFirstFrame.getCodUnidadExist());
        _cmbEntregas.setCantidadRefer(_quantity);
        _cmbEntregas.setNullNPeticionesComb();
        _cmbEntregas.setNullNContServicios();
        _cmbEntregas.setCodAlmacen(_cmbMarcosEntrega.getCodAlmacenEntregas());
        _cmbEntregas.setCodElemAlmac(_cmbMarcosEntrega.getCodElemAlmacEnt());
        _cmbEntregas.setNullFechaAlbaran();
        _cmbEntregas.setCantidadPenEnt(0);
        _cmbEntregas.setCantidadPenLote(0);
        _cmbEntregas.setCantidadPenPer(0);
        // Stored as not booked ("0").
        _cmbEntregas.setContabilizada("0");


        _cmbEntregas.insert(_conn);
        return _cmbEntregas;
    }

    /**
     * Deletes every bill of the unit, all versions and states, together with its deviation group
     * and its FAC history entries; returns the last result, true when there are no bills.
     */
    private boolean delete_bill() throws BusinessRuleException, Exception {
        Vector v_bill = new Vector();
        boolean _lb_result = true;

        String _Str_state = null;
        CencmbFacturas _cmbFacturas = new CencmbFacturas();

        v_bill = get_bill(_Str_state, false);

        for (int j = 0; j < v_bill.size(); j++) {

            _cmbFacturas = (CencmbFacturas)v_bill.elementAt(j);
            long _nFactVersion = _cmbFacturas.getNFactVersion();
            long _nFacturas = _cmbFacturas.getNFacturas();

            // The deviation group is removed first because delete_deviation updates bills that
            // point to it.
            if (!_cmbFacturas.isNullNGrupoDesvios())
                delete_deviation(_cmbFacturas.getNGrupoDesvios());


            // Re-reads by bill number so the delete works on the row as delete_deviation left it;
            // a null read means the row is already gone and the delete is skipped.
            _cmbFacturas = CencmbFacturas.read(_conn, _nFacturas);
            if (_cmbFacturas != null) {
                _lb_result = _cmbFacturas.delete(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                          "billErrBills"), 1);
            }
            // History is keyed by bill version number; delete_historic throws if the history
            // delete reports false.
            _lb_result = delete_historic("FAC", _nFactVersion);
        }
        return _lb_result;
    }

    /**
     * Same pattern as delete_bill for payment commitments: deviation group first, re-read by
     * number, delete, then remove the CPA history keyed by commitment version.
     */
    private boolean delete_commitment() throws BusinessRuleException, Exception {
        Vector v_commitment = new Vector();
        boolean _lb_result = true;

        String _Str_state = null;
        CencmbComprPago _cmbComprPago = new CencmbComprPago();

        v_commitment = get_commitment(_Str_state);

        for (int j = 0; j < v_commitment.size(); j++) {
            _cmbComprPago = (CencmbComprPago)v_commitment.elementAt(j);
            long _nComprVersion = _cmbComprPago.getNComprVersion();
            long _nComprPago = _cmbComprPago.getNComprPago();

            if (!_cmbComprPago.isNullNGrupoDesvios())
                delete_deviation(_cmbComprPago.getNGrupoDesvios());


            _cmbComprPago = CencmbComprPago.read(_conn, _nComprPago);
            if (_cmbComprPago != null) {
                _lb_result = _cmbComprPago.delete(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                          "billErrCompromise"), 1);
            }
            _lb_result = delete_historic("CPA", _nComprVersion);
        }
        return _lb_result;
    }


    /**
     * Detaches commitments, prebills and bills from the group by nulling their group number, then
     * deletes the group and its DES history. Any update or delete reporting false raises a
     * BusinessRuleException.
     */
    private boolean delete_deviation(long _nGrupoDesvios) throws SQLException, Exception {
        CencmbGrupoDesvios _cmbGrupoDesvios = null;
        CencmbComprPago _cmbComprPago = null;
        CencmbFacturas _cmbFacturas = null;
        CencmbPrefacturas _cmbPrefacturas = null;

        Vector _vector = null;

        boolean _lb_result = true;


        String _strWhere = null;


        // get_deviation throws when the group does not exist, so the null check here does not lead
        // to a silent skip.
        _cmbGrupoDesvios = get_deviation(_nGrupoDesvios);
        if (_cmbGrupoDesvios != null) {
            // One WHERE fragment serves all three searches because each table carries
            // N_GRUPO_DESVIOS.
            _strWhere = " N_GRUPO_DESVIOS = " + _nGrupoDesvios;
            _vector = CencmbComprPago.search(_conn, _strWhere, "");
            int i = 0;
            for (i = 0; i < _vector.size(); i++) {

                _cmbComprPago = (CencmbComprPago)_vector.elementAt(i);
                _cmbComprPago.setNullNGrupoDesvios();
                _lb_result = _cmbComprPago.update(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "billErrCompromises"), 1);
            }

            _vector = CencmbPrefacturas.search(_conn, _strWhere, null);
            for (i = 0; i < _vector.size(); i++) {

                _cmbPrefacturas = (CencmbPrefacturas)_vector.elementAt(i);
                _cmbPrefacturas.setNullNGrupoDesvios();
                _lb_result = _cmbPrefacturas.update(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "billErrPreBills"), 1);
            }
            _vector = CencmbFacturas.search(_conn, _strWhere, null);
            for (i = 0; i < _vector.size(); i++) {

                _cmbFacturas = (CencmbFacturas)_vector.elementAt(i);
                _cmbFacturas.setNullNGrupoDesvios();
                _lb_result = _cmbFacturas.update(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "billErrBills"), 1);
            }

            // The group row is deleted only after no row references it anymore.
            _lb_result = _cmbGrupoDesvios.delete(_conn);
            if (!_lb_result)
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                      "billErrDeviation"), 1);

            _lb_result = delete_historic("DES", _nGrupoDesvios);
        }
        return _lb_result;
    }

    /**
     * Turns a false result from CenCmbSaveHistoric.deleteHistoric into a BusinessRuleException, so
     * callers only see true or an exception.
     */
    private boolean delete_historic(String _entityType, long _nElement) throws SQLException, Exception {
        boolean _lb_result = false;
        _lb_result = CenCmbSaveHistoric.deleteHistoric(_conn, _entityType, _nElement);
        if (!_lb_result)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting", "histErr"), 1);
        return _lb_result;
    }

    /**
     * Deletes every virtual-existence row of the unit registered strictly after the given date;
     * rows of that date itself are kept, including the ones the loss calculation just wrote.
     */
    private boolean delete_notRealExistences(Date _maxDate) throws BusinessRuleException, Exception {
        Vector v_existences = new Vector();
        boolean _lb_result = true;
        CencmbMermTranRechVirt _cmbMermTranRechVirt = new CencmbMermTranRechVirt();

        v_existences = get_notRealExistences(_maxDate);
        for (int j = 0; j < v_existences.size(); j++) {
            _cmbMermTranRechVirt = (CencmbMermTranRechVirt)v_existences.elementAt(j);
            _lb_result = _cmbMermTranRechVirt.delete(_conn);
            if (!_lb_result)
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                      "existErrNotRealExistences"), 1);
        }
        return _lb_result;
    }

    /**
     * Deletes all payment forecasts of the unit regardless of state; shared rows such as
     * CencmbPrevpagoReparto are not touched here.
     */
    private boolean delete_payPrev() throws BusinessRuleException, Exception {
        Vector v_payPrev = new Vector();
        boolean _lb_result = true;

        String _Str_state = null;
        CencmbPrevisPago _cmbPrevisPago = new CencmbPrevisPago();

        v_payPrev = get_payPrev(_Str_state);
        for (int j = 0; j < v_payPrev.size(); j++) {
            _cmbPrevisPago = (CencmbPrevisPago)v_payPrev.elementAt(j);
            _lb_result = _cmbPrevisPago.delete(_conn);
            if (!_lb_result)
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                      "billErrPrevition"), 1);
        }

        return _lb_result;
    }

    /**
     * Same pattern as delete_bill for prebills: deviation group first, re-read by number, delete,
     * then remove the PRE history keyed by prebill version.
     */
    private boolean delete_prebill() throws BusinessRuleException, Exception {
        Vector v_prebill = new Vector();
        boolean _lb_result = true;

        String Str_State = null;
        CencmbPrefacturas _cmbPrefacturas = new CencmbPrefacturas();

        v_prebill = get_prebill(Str_State);

        for (int j = 0; j < v_prebill.size(); j++) {
            _cmbPrefacturas = (CencmbPrefacturas)v_prebill.elementAt(j);
            long _nPrefacVersion = _cmbPrefacturas.getNPrefacVersion();
            long _nPrefacturas = _cmbPrefacturas.getNPrefacturas();

            if (!_cmbPrefacturas.isNullNGrupoDesvios())
                delete_deviation(_cmbPrefacturas.getNGrupoDesvios());


            _cmbPrefacturas = CencmbPrefacturas.read(_conn, _nPrefacturas);
            if (_cmbPrefacturas != null) {
                _lb_result = _cmbPrefacturas.delete(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errDeleting",
                                                                          "billErrPreBills"), 1);
            }
            _lb_result = delete_historic("PRE", _nPrefacVersion);
        }
        return _lb_result;
    }

    /**
     * Returns the pinned clock when one was given, otherwise a new current time on each call.
     */
    private Date get_actualTime() {
        if (_att_actualTime == null)
            return new Date(new java.util.Date().getTime());
        else
            return _att_actualTime;
    }

    private String get_att_UserName() {
        return _att_UserName;
    }

    private long get_att_ProfileId() {
        return _att_ProfileId;
    }

    private String get_att_country() {
        return _att_country;
    }

    private ResourceBundle get_att_errorBundle() {
        return _att_errorBundle;
    }

    private String get_att_language() {
        return _att_language;
    }

    private String get_att_motive() {
        return _att_motive;
    }

    private long getAttUseQuantityMermas() {
        return attUseQuantityMermas;
    }

    private long get_att_nUnidadSumin() {
        return _att_nUnidadSumin;
    }

    private long get_att_nUser() {
        return _att_nUser;
    }

    private String get_att_observation() {
        return _att_observation;
    }

    /**
     * Bills of the unit; a null state means any state, and lastVersionOnly adds FEC_REGUL IS NULL
     * to keep only rows without a regularisation date.
     */
    private Vector get_bill(String _Str_State, boolean _lastVersionOnly) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();

        // The state is pasted between quotes, so a caller passing "REG', 'VIS" gets COD_ESTADO IN
        // ('REG', 'VIS').
        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "') ";
        if (_lastVersionOnly)
            _Str_Where = _Str_Where + " AND FEC_REGUL IS NULL";

        Vector _vector = CencmbFacturas.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Same as the unit-level search, filtered by concept number instead of unit.
     */
    private Vector get_bill(String _Str_State, long _nConceptosMarco, boolean _lastVersionOnly) throws SQLException,
                                                                                                       Exception {
        String _Str_Where = " N_CONCEPTOS_MARCO = " + _nConceptosMarco;

        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";
        if (_lastVersionOnly)
            _Str_Where = _Str_Where + " AND FEC_REGUL IS NULL";

        Vector _vector = CencmbFacturas.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * All commitments of the unit, optionally filtered by an IN list of states.
     */
    private Vector get_commitment(String _Str_State) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();

        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";

        Vector _vector = CencmbComprPago.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Returns the first current commitment with the given N_COMPR_VERSION and throws errNotFound
     * when none exists, so callers never receive null.
     */
    private CencmbComprPago get_commitment(long _nComprVersion) throws SQLException, Exception {
        CencmbComprPago _cmbComprPago = null;

        String _Str_Where = " N_COMPR_VERSION = " + _nComprVersion + " AND FEC_REGUL IS NULL ";

        Vector _vector = CencmbComprPago.search(_conn, _Str_Where, "");
        if (_vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrCompromises"), 1);
        _cmbComprPago = (CencmbComprPago)_vector.elementAt(0);
        if (_cmbComprPago == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrCompromises"), 1);
        return _cmbComprPago;
    }


    /**
     * Concepts attached to one frame, in database order.
     */
    private Vector get_concepts(long nMarcosEntrega) throws SQLException, Exception {
        String _Str_Where = " N_MARCOS_ENTREGA = " + nMarcosEntrega;
        Vector _vector = CencmbConceptosMarco.search(_conn, _Str_Where, "");
        return _vector;
    }


    /**
     * Reads a contract by number and throws errNotFound instead of returning null.
     */
    private CencmbContratos get_contract(long _nContratos) throws SQLException, Exception {
        CencmbContratos _cmbContratos = null;

        _cmbContratos = CencmbContratos.read(_conn, _nContratos);
        if (_cmbContratos == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "contractErr"),
                                            1);

        return _cmbContratos;
    }

    /**
     * Resolves the parent contract of a fuel contract; each missing link raises its own
     * errNotFound message.
     */
    private CencmbContratos get_contractByChild(long _nContratosComb) throws SQLException, Exception {
        CencmbContratosComb _cmbContratosComb = null;
        CencmbContratos _cmbContratos = null;

        _cmbContratosComb = CencmbContratosComb.read(_conn, _nContratosComb);
        if (_cmbContratosComb == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "fuelConErr"),
                                            1);

        _cmbContratos = get_contract(_cmbContratosComb.getNContratos());
        return _cmbContratos;
    }

    /**
     * Current ENT and VEN movements of one frame, excluding loss movements created by
     * create_delivery; a null state returns all states.
     */
    private Vector get_delivery(String strState, long nMarcosEntrega) throws SQLException, Exception {
        String strWhere =
            " N_MARCOS_ENTREGA = " + nMarcosEntrega + " AND " + "COD_TIPO_MOVIMIENTO IN ('" + "ENT" +
            "','" + "VEN" + "')" + " AND " + "FEC_REGUL IS NULL ";
        // Excluding "MERMA" keeps previously booked losses out of the template lookup and the
        // humidity-weighted sums.
        strWhere = strWhere + " AND COD_REFERENCIA <>'MERMA'";
        if (strState != null)
            strWhere = strWhere + " AND COD_ESTADO IN ('" + strState + "')";

        Vector vVector = CencmbEntregas.search(_conn, strWhere, "");
        return vVector;
    }

    /**
     * Current EXP movements of one frame, used for EA units whose frame criterion is "SS".
     */
    private Vector get_expedition(String _Str_State, long _nMarcosEntrega) throws SQLException, Exception {
        String _Str_Where =
            " N_MARCOS_ENTREGA = " + _nMarcosEntrega + " AND " + "COD_TIPO_MOVIMIENTO = '" + "EXP" +
            "' AND " + "FEC_REGUL IS NULL ";
        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";

        Vector _vector = CencmbEntregas.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * The unit's frames ordered by level then node; it throws usErrUdSuminwithoutFrames when there
     * are none, so element 0 exists for every caller.
     */
    private Vector get_deliveryFrame() throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();
        String _Str_Order = " NUM_NIVEL, NUM_NODO ";
        Vector _vector = CencmbMarcosEntrega.search(_conn, _Str_Where, _Str_Order);
        if (_vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "usErrUdSuminwithoutFrames"),
                                            1);

        return _vector;
    }

    /**
     * Sum of paid quantity over current ENT movements of a frame; VEN movements are not counted
     * and, unlike get_delivery, "MERMA" rows are not excluded.
     */
    private double get_deliveryQuantityFrame(String _Str_State,
                                             long _nMarcosEntrega) throws SQLException, Exception {
        String _Str_Where =
            " N_MARCOS_ENTREGA = " + _nMarcosEntrega + " AND " + "COD_TIPO_MOVIMIENTO = '" + "ENT" +
            "' AND " + "FEC_REGUL IS NULL ";
        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";
        return CencmbEntregas.sumCantidadEntPago(_conn, _Str_Where);
    }


    /**
     * Reads a deviation group and throws errNotFound instead of returning null.
     */
    private CencmbGrupoDesvios get_deviation(long _nGrupoDesvios) throws SQLException, Exception {
        CencmbGrupoDesvios _cmbGrupoDesvios = null;

        _cmbGrupoDesvios = CencmbGrupoDesvios.read(_conn, _nGrupoDesvios);
        if (_cmbGrupoDesvios == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrDeviation"), 1);
        return _cmbGrupoDesvios;
    }

    /**
     * Reads a fuel contract and throws errNotFound instead of returning null.
     */
    private CencmbContratosComb get_fuelContract(long _nContratosComb) throws SQLException, Exception {
        CencmbContratosComb _cmbContratosComb = null;


        _cmbContratosComb = CencmbContratosComb.read(_conn, _nContratosComb);
        if (_cmbContratosComb == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "fuelConErr"),
                                            1);
        return _cmbContratosComb;
    }

    /**
     * All fuel contracts of a contract; an empty result raises errNotFound.
     */
    private Vector get_fuelContractByContract(long _nContratos) throws SQLException, Exception {
        String _Str_Where = " N_CONTRATOS = " + _nContratos;
        Vector _vector = CencmbContratosComb.search(_conn, _Str_Where, "");
        if (_vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "fuelConErr"),
                                            1);
        return _vector;

    }

    /**
     * Fuel petitions of the unit, optionally filtered by an IN list of states.
     */
    private Vector get_fuelPetition(String _Str_State) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();

        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";
        Vector _vector = CencmbPeticionesComb.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Picks the humidity parameter for a fuel type: an exact subtype match returns at once,
     * otherwise the value of the last row read is used, and 0 when the type has no rows. Example:
     * rows for subtypes 3 and 5 with codes 7 and 9 give 9 for subtype 5, and also 9 for subtype 4.
     */
    private long get_humidityParam(long _fuelType, long _fuelSubtype) throws SQLException, Exception {
        CencmbDatosNivelAgr _cmbDatosNivelAgr = new CencmbDatosNivelAgr();
        long _humidityParam = 0;
        String _Str_Where = " COD_TIPO_COMBUSTIBLE = " + _fuelType;

        Vector _vector = CencmbDatosNivelAgr.search(_conn, _Str_Where, "");
        for (int i = 0; i < _vector.size(); i++) {
            _cmbDatosNivelAgr = (CencmbDatosNivelAgr)_vector.elementAt(i);
            if (_cmbDatosNivelAgr.getCodSubtipoCombustible() == _fuelSubtype)
                return _cmbDatosNivelAgr.getCodHumedadMermas();
            _humidityParam = _cmbDatosNivelAgr.getCodHumedadMermas();
        }
        return _humidityParam;
    }

    /**
     * All virtual-existence rows of the unit registered after the given date.
     */
    private Vector get_notRealExistences(Date _maxDate) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();
        // java.sql.Date.toString yields yyyy-mm-dd, which matches the TO_DATE mask.
        _Str_Where = _Str_Where + " AND FEC_REGISTRO > TO_DATE('" + _maxDate.toString() + "','YYYY-MM-DD')";
        Vector _vector = CencmbMermTranRechVirt.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Returns the virtual-existence row of a frame for one day, creating it when missing. The new
     * row is a copy of the unit's first row for that day with a new key, the frame number and the
     * four quantity columns set to null; if the unit has no row for that day either,
     * existErrNotReal is raised.
     */
    private CencmbMermTranRechVirt get_notRealExistences(Date _date,
                                                         long _nMarcosEntrega) throws SQLException, Exception {
        CencmbMermTranRechVirt _cmbMermTranRechVirt = null;

        String _Str_Where = " N_MARCOS_ENTREGA = " + _nMarcosEntrega;
        _Str_Where = _Str_Where + " AND FEC_REGISTRO = TO_DATE('" + _date.toString() + "','YYYY-MM-DD')";

        Vector _vector = CencmbMermTranRechVirt.search(_conn, _Str_Where, "");
        // The frame lookup does not filter by unit, so frames of EA or destination units find
        // their own rows; only the fallback searches by this unit's number.
        if (_vector.size() == 0) {
            _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();
            _Str_Where = _Str_Where + " AND FEC_REGISTRO = TO_DATE('" + _date.toString() + "','YYYY-MM-DD')";
            _vector = CencmbMermTranRechVirt.search(_conn, _Str_Where, "");
            if (_vector.size() > 0) {
                _cmbMermTranRechVirt = (CencmbMermTranRechVirt)_vector.elementAt(0);
                // Only the columns set below change on the copy, so every other column, including
                // its unit number, comes from the template row.
                _cmbMermTranRechVirt = _cmbMermTranRechVirt.copy();
                _cmbMermTranRechVirt.newId(_conn);
                _cmbMermTranRechVirt.setFecHorActExtended(get_actualTime());
                _cmbMermTranRechVirt.setNullOptimistLock();
                _cmbMermTranRechVirt.setNMarcosEntrega(_nMarcosEntrega);
                _cmbMermTranRechVirt.setFecRegistro(_date);
                // Quantities are cleared so the caller sets only the one it owns (losses or
                // transit) and nothing of the template is counted twice.
                _cmbMermTranRechVirt.setNullCantMermas();
                _cmbMermTranRechVirt.setNullCantTrans();
                _cmbMermTranRechVirt.setNullCantVirtual();

                _cmbMermTranRechVirt.setNullCantRechaz();
                _cmbMermTranRechVirt.insert(_conn);

            } else
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                      "existErrNotReal"), 1);
        } else
            _cmbMermTranRechVirt = (CencmbMermTranRechVirt)_vector.elementAt(0);
        return _cmbMermTranRechVirt;
    }

    /**
     * All payment forecasts of the unit, optionally filtered by state; physicCloseSupplyUnit and
     * close_supplyUnit use the first one returned.
     */
    private Vector get_payPrev(String _Str_State) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();
        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";

        Vector _vector = CencmbPrevisPago.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Storage split rows of a forecast that have no month (MES IS NULL); an empty result raises
     * errNotFound.
     */
    private Vector get_payPrevStorages(long _nPrevisPago) throws SQLException, Exception {
        String _Str_Where = "MES IS NULL AND N_PREVIS_PAGO = " + _nPrevisPago;
        Vector _vector = CencmbPrevpagoReparto.search(_conn, _Str_Where, "");
        if (_vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrPrevition"), 1);
        return _vector;
    }

    /**
     * All prebills of the unit, optionally filtered by an IN list of states.
     */
    private Vector get_prebill(String _Str_State) throws SQLException, Exception {
        String _Str_Where = " N_UNIDAD_SUMIN = " + get_att_nUnidadSumin();

        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";

        Vector _vector = CencmbPrefacturas.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Prebills of one concept, optionally filtered by state.
     */
    private Vector get_prebill(String _Str_State, long _nConceptosMarco) throws SQLException, Exception {
        String _Str_Where = " N_CONCEPTOS_MARCO = " + _nConceptosMarco;

        if (_Str_State != null)
            _Str_Where = _Str_Where + " AND COD_ESTADO IN ('" + _Str_State + "')";

        Vector _vector = CencmbPrefacturas.search(_conn, _Str_Where, "");
        return _vector;
    }

    /**
     * Returns the first current prebill with the given N_PREFAC_VERSION and throws errNotFound
     * when none exists.
     */
    private CencmbPrefacturas get_prebill(long _nPrefacVersion) throws SQLException, Exception {
        CencmbPrefacturas _cmbPrefacturas = null;

        String _Str_Where = " N_PREFAC_VERSION = " + _nPrefacVersion + " AND FEC_REGUL IS NULL ";

        Vector _vector = CencmbPrefacturas.search(_conn, _Str_Where, "");
        if (_vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrPreBills"), 1);
        _cmbPrefacturas = (CencmbPrefacturas)_vector.elementAt(0);
        if (_cmbPrefacturas == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound",
                                                                  "billErrPreBills"), 1);
        return _cmbPrefacturas;
    }

    /**
     * Checks that a delivery has non-null quality results: for type "ENT" or "EXP" an empty result
     * throws, with a message per type; other types return the vector even when empty.
     * physicCloseSupplyUnit uses it only for that check.
     */
    private Vector get_quality(long _nEntregas, long codVersion,
                               String tip_entrega) throws SQLException, Exception {

        String _Str_Where =
            " N_ENTREGAS = " + _nEntregas + " AND COD_VERSION = " + codVersion + " AND RESULTADO IS NOT NULL ";
        Vector _vector = CencmbCalidadResultados.search(_conn, _Str_Where, "");
        if (tip_entrega.equals("ENT") && _vector.size() == 0) {
            Log.getInstance().trace(_Str_Where);
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "ratioErrDelNoQuality"), 1);

        }
        if (tip_entrega.equals("EXP") && _vector.size() == 0)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "supplyErrNoQuality",
                                                                  "expeditionErr"), 1);
        return _vector;
    }

    /**
     * Result of one quality parameter for a delivery version, or null when it was not measured;
     * only the first matching row is read.
     */
    private Double get_quality(long _nEntregas, long codVersion,
                               long _codParam) throws SQLException, Exception {
        CencmbCalidadResultados _cmbCalidadResultados = null;

        Double _humidity = null;
        String _Str_Where =
            " N_ENTREGAS = " + _nEntregas + " AND COD_VERSION = " + codVersion + " AND COD_PARAMETRO = " + _codParam;
        Vector _vector = CencmbCalidadResultados.search(_conn, _Str_Where, "");
        if (_vector.size() > 0) {
            _cmbCalidadResultados = (CencmbCalidadResultados)_vector.elementAt(0);
            _humidity = new Double(_cmbCalidadResultados.getResultado());
        }
        return _humidity;
    }

    /**
     * Reads the unit fresh on each call and throws errNotFound when it no longer exists.
     */
    private CencmbUnidadSumin get_supplyUnit() throws BusinessRuleException, Exception {
        CencmbUnidadSumin _cmbUnidadSumin = CencmbUnidadSumin.read(_conn, get_att_nUnidadSumin());
        if (_cmbUnidadSumin == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "supplyErr"),
                                            1);
        return _cmbUnidadSumin;
    }

    /**
     * Billing type (CodFacturReal) of a fuel contract; close_supplyUnit treats "CP" as
     * commitment-based and every other value as prebill-based.
     */
    private String get_typeBill(long nContratosComb) throws SQLException, Exception {
        CencmbContratosComb _cmbContratosComb = new CencmbContratosComb();
        _cmbContratosComb = CencmbContratosComb.read(_conn, nContratosComb);
        if (_cmbContratosComb == null)
            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "fuelConErr"),
                                            1);
        return _cmbContratosComb.getCodFacturReal();
    }

    /**
     * Physical close, moving a CUR unit to CFI. It validates deliveries, expeditions and quality,
     * derives the apply date from recalculation dates and the last rate date, books losses and
     * forecast figures for multi-frame "CO" units, closes petitions of "MAR" contracts, resets
     * transit of "AL" units, then stores the state and may end the fuel contracts.
     */
    private boolean physicCloseSupplyUnit(Connection conn, String callerEntity,
                                          String lossesPlace) throws BusinessRuleException, Exception {
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbEntregas cmbEntregas = null;
        CencmbPrevisPago cmbPrevisPago = null;
        CencmbPrevpagoReparto cmbPrevpagoReparto = null;
        CencmbContratos cmbContratos = null;
        CencmbPeticionesComb cmbPeticionesComb = null;
        CenCmbStateChangeRequest cmbStateChangeRequest = null;
        Vector vDeliveryFrame = new Vector();
        Vector vDelivery = new Vector();
        Vector vQuality = new Vector();
        Vector vPayPrev = new Vector();
        Vector vPayPrevStorages = new Vector();
        Vector vFuelPetition = new Vector();

        Date dMaxFecRecalculo = null;
        Date dMaxFecRatio = null;
        Date dPhysicCloseApply = null;
        boolean lbResult = false;
        boolean lbTypeBuy = false;
        boolean booContabilizada = false;
        long userId = get_att_nUser();
        String userName = get_att_UserName();
        String languageCode = get_att_language();
        String countryCode = get_att_country();
        long idProfile = get_att_ProfileId();
        boolean lbTypeEA = false;
        Vector vExpedition = new Vector();
        String sEnvironment = null;
        boolean bContinue = true;
        boolean lbTypeStorage = false;
        boolean lbTypeSales = false;

        log.trace("INIT physicCloseSupplyUnit");

        try {
            // Any value other than "N", including null, drops the requirement that at least one
            // delivery exists.
            String saltarValidacionEntregasCF =
                CenCmbParamFuncComb.getParamStringByUser(_conn, get_att_nUser(), "SALTAR_VALIDACION_ENTREGAS_CF",
                                                         get_att_errorBundle());
            cmbUnidadSumin = get_supplyUnit();
            // Only a unit in CUR can be physically closed; every other state raises
            // supplyErrStateNotValid.
            if (cmbUnidadSumin.getCodEstado().equals("CUR")) {
                if (cmbUnidadSumin.getCodEstado().equals("CFI")) {
                    sEnvironment =
                            CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUnidadSumin.getCodEmpresa(),
                                                                        "CMB_ENVIRONMENT",
                                                                        get_att_errorBundle());
                    if (sEnvironment != null && sEnvironment.equals("D"))
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                              "supplyErrStateNotValid",
                                                                              "supplyErrStatePhysic",
                                                                              "supplyErrStateValid"), 1);
                    else {
                        log.warning("ERROR: " +
                                    CenCmbError.getString(get_att_errorBundle(), "supplyErrStateNotValid",
                                                          "supplyErrStatePhysic", "supplyErrStateValid"));
                        bContinue = false;
                        lbResult = false;
                    }
                }
                if (bContinue) {
                    // First frame by level and node; its deliveries and expeditions drive the
                    // validations that follow.
                    vDeliveryFrame = get_deliveryFrame();
                    cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);

                    // The same IN-list trick produces COD_ESTADO IN ('TRA', 'NOR', 'CON', 'LEV').
                    String strState = "TRA', 'NOR', 'CON', 'LEV";
                    vDelivery = get_delivery(strState, cmbMarcosEntrega.getNMarcosEntrega());
                    vExpedition = get_expedition(strState, cmbMarcosEntrega.getNMarcosEntrega());
                    // Unit types: "CO", "EA", "AL" and "VE" select the validation and booking
                    // branches below; any other type skips them and only moves the state.
                    lbTypeBuy = cmbUnidadSumin.getCodTipoUdSumin().equals("CO");
                    lbTypeEA = cmbUnidadSumin.getCodTipoUdSumin().equals("EA");
                    lbTypeStorage = cmbUnidadSumin.getCodTipoUdSumin().equals("AL");
                    lbTypeSales = cmbUnidadSumin.getCodTipoUdSumin().equals("VE");

                    String allowDelMonthClose =
                        CenCmbParamFuncComb.getParamStringByUser(_conn, get_att_nUser(),
                                                                 "ALLOW_DELIVERIES_CLOSED_MONTH", get_att_errorBundle());
                    // With the parameter "N", a unit that still has deliveries dated in the
                    // database's current month cannot be closed; the error text comes from another
                    // per-user parameter.
                    if ("N".equals(allowDelMonthClose) && !checkDateDelMonthClose(_conn, get_att_nUnidadSumin())) {
                        String messageFreeAccess =
                            CenCmbParamFuncComb.getParamStringByUser(_conn, get_att_nUser(),
                                                                     "MESSAGE_NOT_CFI_US_MONTH_DELIVERY",
                                                                     get_att_errorBundle());
                        throw new BusinessRuleException(messageFreeAccess, 1);
                    }

                    // && binds tighter than ||, so this covers "CO", "AL", and "EA" units whose
                    // first frame has criterion "SE".
                    if (lbTypeBuy || lbTypeStorage || lbTypeEA &&
                                                      cmbMarcosEntrega.getCritContab().equals("SE")) {
                        String tipEntrega = "ENT";

                        if ("N".equals(saltarValidacionEntregasCF) && vDelivery.size() < 1)
                            throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrNoDelivery"), 1);

                        for (int i = 0; i < vDelivery.size(); i++) {
                            cmbEntregas = (CencmbEntregas)vDelivery.elementAt(i);
                            // EA units only check quality for deliveries at the frame's delivery
                            // warehouse; CO and AL units check every delivery, in both cases only
                            // when the frame has an entry test.
                            if (!lbTypeBuy && !lbTypeStorage) {
                                if (cmbEntregas.getCodAlmacen() ==
                                    cmbMarcosEntrega.getCodAlmacenEntregas() && !cmbMarcosEntrega.isNullNCodTestEnt())
                                    vQuality =
                                            get_quality(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), tipEntrega);
                            } else {
                                if (!cmbMarcosEntrega.isNullNCodTestEnt())
                                    vQuality =
                                            get_quality(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), tipEntrega);
                            }
                        }
                    }

                    // EA units with criterion "SS" must have at least one expedition, and those at
                    // the frame's expedition warehouse need quality results when an expedition
                    // test exists.
                    if (lbTypeEA &&
                        cmbMarcosEntrega.getCritContab().equals("SS")) {
                        if (vExpedition.size() < 1) {
                            throw new BusinessRuleException(get_att_errorBundle().getString("supplyErrNoExpedition"),
                                                            1);
                        }
                        String tipEntrega = "EXP";
                        for (int i = 0; i < vExpedition.size(); i++) {
                            cmbEntregas = (CencmbEntregas)vExpedition.elementAt(i);
                            if (cmbEntregas.getCodAlmacen() ==
                                cmbMarcosEntrega.getCodAlmacenExped() && !cmbMarcosEntrega.isNullNCodTestExp()) {
                                vQuality = get_quality(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), tipEntrega);
                            }
                        }
                    }

                    // EA units look up the rate date by warehouse with entity 1 (expedition
                    // warehouse for "SS", delivery warehouse otherwise); every other unit uses its
                    // own number with entity 2.
                    long lonCode;
                    int intEntity;
                    if (lbTypeEA) {
                        if (cmbMarcosEntrega.getCritContab().equals("SS")) {
                            lonCode = cmbMarcosEntrega.getCodAlmacenExped();
                            intEntity = 1;
                        } else {
                            lonCode = cmbMarcosEntrega.getCodAlmacenEntregas();
                            intEntity = 1;
                        }
                    } else {
                        lonCode = cmbUnidadSumin.getNUnidadSumin();
                        intEntity = 2;
                    }

                    dMaxFecRatio = CenCmbOpenMonth.getMaxRateDate(conn, lonCode, intEntity, userId,
                                                                  userName, idProfile, languageCode, countryCode,
                                                                  cmbUnidadSumin.getCodEmpresa(), get_att_errorBundle());
                    int i;
                    // Finds the latest recalculation date over all frames, extending the states
                    // with REC and VIR; a candidate replaces the maximum when compareDate returns
                    // 1 against it.
                    for (i = 0; i < vDeliveryFrame.size(); i++) {
                        cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);

                        strState = "TRA', 'NOR', 'CON', 'LEV', 'REC', 'VIR";
                        vDelivery = get_delivery(strState, cmbMarcosEntrega.getNMarcosEntrega());

                        vExpedition = get_expedition(strState, cmbMarcosEntrega.getNMarcosEntrega());
                        // For EA units with criterion "SS" the expeditions are scanned instead of
                        // the deliveries.
                        if (lbTypeEA &&
                            cmbMarcosEntrega.getCritContab().equals("SS")) {

                            for (int j = 0; j < vExpedition.size(); j++) {
                                cmbEntregas = (CencmbEntregas)vExpedition.elementAt(j);
                                if (dMaxFecRecalculo == null) {
                                    dMaxFecRecalculo = cmbEntregas.getFechaRecalculo();
                                } else if (CenCmbDate.compareDate(cmbEntregas.getFechaRecalculo(), dMaxFecRecalculo) ==
                                           1) {
                                    dMaxFecRecalculo = cmbEntregas.getFechaRecalculo();
                                }
                            }
                        } else {
                            for (int j = 0; j < vDelivery.size(); j++) {
                                cmbEntregas = (CencmbEntregas)vDelivery.elementAt(j);

                                if (dMaxFecRecalculo == null) {
                                    dMaxFecRecalculo = cmbEntregas.getFechaRecalculo();
                                } else if (CenCmbDate.compareDate(cmbEntregas.getFechaRecalculo(), dMaxFecRecalculo) ==
                                           1) {
                                    dMaxFecRecalculo = cmbEntregas.getFechaRecalculo();
                                }
                            }
                        }

                    }
                    // Apply date: without a rate date it is the latest recalculation date.
                    // Otherwise the rate date moves to the last day of its month; a later
                    // recalculation date wins, else the first day of the following month is used.
                    if (dMaxFecRatio == null)
                        dPhysicCloseApply = dMaxFecRecalculo;
                    else {
                        dMaxFecRatio = CenCmbDate.lastDay(dMaxFecRatio);
                        if (CenCmbDate.compareDate(dMaxFecRecalculo, dMaxFecRatio) == 1)
                            dPhysicCloseApply = dMaxFecRecalculo;
                        else
                            dPhysicCloseApply = CenCmbDate.calculaFecha(dMaxFecRatio, "DIA", 1);
                    }

                    // Loss and forecast booking happens only for "CO" units with more than one
                    // frame; single-frame units go straight to the contract step.
                    if (lbTypeBuy) {
                        if (vDeliveryFrame.size() > 1) {
                            String cmbLossesHumidity =
                                CenCmbParamFuncComb.getParamStringByUser(conn, get_att_nUser(),
                                                                         "CALCULATE_LOSSES_HUMIDITY",
                                                                         get_att_errorBundle());
                            // The humidity variant is used only when enabled and the place is
                            // "EC"; every other combination uses the plain calculation.
                            if ("S".equals(cmbLossesHumidity) &&
                                lossesPlace.equals("EC"))
                                calculateLogisticsLosses(dPhysicCloseApply, lossesPlace);
                            else
                                calculateLosses(dPhysicCloseApply, lossesPlace);
                            strState = null;
                            // A multi-frame "CO" unit must have a payment forecast; the first one
                            // returned is updated.
                            vPayPrev = get_payPrev(strState);
                            if (vPayPrev.size() < 1)
                                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                      "supplyErrNoAssociated",
                                                                                      "billErrPrevition"), 1);

                            cmbPrevisPago = (CencmbPrevisPago)vPayPrev.elementAt(0);
                            booContabilizada = cmbPrevisPago.getContabilizada();
                            strState = "TRA', 'LEV";
                            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(0);
                            double quantityFirstFrame = get_deliveryQuantityFrame(strState, cmbMarcosEntrega.getNMarcosEntrega());
                            // Real quantity is the first frame's TRA/LEV entries; the initial
                            // estimate is overwritten too while the forecast is not booked.
                            cmbPrevisPago.setCantidadReal(quantityFirstFrame);
                            cmbPrevisPago.setNUsuario(get_att_nUser());
                            cmbPrevisPago.setFecHorActExtended(get_actualTime());

                            if (!booContabilizada)
                                cmbPrevisPago.setCantidadEstimInic(quantityFirstFrame);

                            // PCI comes from the first TRA/LEV entry of the first frame, 0 when
                            // that quality result is missing.
                            double douPCIReal = calculatePCI_Real(cmbMarcosEntrega.getNMarcosEntrega(), cmbUnidadSumin);
                            cmbPrevisPago.setPci(douPCIReal);

                            lbResult = cmbPrevisPago.update(_conn);
                            if (!lbResult)
                                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                      "errUpdating",
                                                                                      "billErrPrevitions"), 1);

                            vPayPrevStorages = get_payPrevStorages(cmbPrevisPago.getNPrevisPago());

                            strState = "TRA', 'NOR', 'CON', 'LEV";
                            // Each EC frame's delivered quantity in TRA, NOR, CON or LEV is
                            // written to the storage split row with the same warehouse.
                            for (i = 0; i < vDeliveryFrame.size(); i++) {
                                cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);
                                if (cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                                    vDelivery = get_delivery(strState, cmbMarcosEntrega.getNMarcosEntrega());
                                    double lRealQuantity = 0;
                                    for (int j = 0; j < vDelivery.size(); j++) {
                                        cmbEntregas = (CencmbEntregas)vDelivery.elementAt(j);
                                        lRealQuantity += cmbEntregas.getCantidadEntPago();
                                    }

                                    for (int j = 0; j < vPayPrevStorages.size(); j++) {
                                        cmbPrevpagoReparto = (CencmbPrevpagoReparto)vPayPrevStorages.elementAt(j);
                                        if (cmbPrevpagoReparto.getCodAlmacen() == cmbMarcosEntrega.getCodAlmacenEntregas()) {
                                            cmbPrevpagoReparto.setCantidadReal(lRealQuantity);
                                            cmbPrevpagoReparto.setNUsuario(get_att_nUser());
                                            cmbPrevpagoReparto.setFecHorActExtended(get_actualTime());

                                            if (!booContabilizada)
                                                cmbPrevpagoReparto.setCantidadEstim(lRealQuantity);
                                            lbResult = cmbPrevpagoReparto.update(_conn);
                                            if (!lbResult)
                                                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                                      "errUpdating",
                                                                                                      "billErrPrevitions"),
                                                                                1);
                                            // Setting j beyond the size ends the loop, so only the
                                            // first split row for that warehouse is updated.
                                            j = vPayPrevStorages.size() + 1;
                                        }
                                    }
                                }
                            }
                            // Recalculates forecast prices at the apply date, then revalues
                            // destination units linked through EA frames.
                            callUpdatePrevPayPrices(conn, cmbUnidadSumin, cmbPrevisPago, dPhysicCloseApply,
                                                    booContabilizada);

                            CenRqHeaderData rqHeader = new CenRqHeaderData();
                            rqHeader.setConn(conn);
                            rqHeader.setErrBundle(get_att_errorBundle());
                            rqHeader.setUser(new User(this.get_att_nUser()));
                            rqHeader.setLanguage(new Language(this.get_att_language()));
                            rqHeader.setCountry(new Country(this.get_att_country()));
                            rqHeader.setProfile(new Profile(this.get_att_ProfileId()));
                            callUpdatePrevPayPricesUSDestino(conn, cmbUnidadSumin.getNUnidadSumin(), dPhysicCloseApply,
                                                             rqHeader);

                            // Removes virtual-existence rows after the apply date, keeping the
                            // ones just written for the apply date itself.
                            delete_notRealExistences(dPhysicCloseApply);
                        }
                        // At this point the frame variable holds the last frame of vDeliveryFrame,
                        // which selects the fuel contract.
                        long nContratosComb =
                            CenCmbSupplyUnitUtil.getNContCombByME(_conn, cmbUnidadSumin.getNUnidadSumin(),
                                                                  cmbMarcosEntrega.getNMarcosEntrega());
                        cmbContratos = get_contractByChild(nContratosComb);

                        // Only contract type "MAR" closes petitions: REC petitions are closed at
                        // the apply date, then open ones are annulled.
                        if (cmbContratos.getCodTipoContrato().equals("MAR")) {

                            strState = "REC";
                            vFuelPetition = get_fuelPetition(strState);
                            for (i = 0; i < vFuelPetition.size(); i++) {
                                cmbPeticionesComb = (CencmbPeticionesComb)vFuelPetition.elementAt(i);
                                cmbStateChangeRequest =
                                        new CenCmbStateChangeRequest(_conn, cmbPeticionesComb.getNPeticionesComb(),
                                                                     get_att_nUser(), get_att_errorBundle());
                                cmbStateChangeRequest.close_request(get_att_observation(), get_att_motive(),
                                                                    dPhysicCloseApply);
                            }

                            strState = "PAP', 'APR', 'ENV', 'ACE";
                            setState_fuelPetition(strState, "ANU");
                        }
                    }

                    // "AL" units reset transit on IN frames at the apply date and then drop later
                    // virtual rows.
                    if (lbTypeStorage) {
                        CencmbMermTranRechVirt cmbMermTranRechVirt = null;
                        for (i = 0; i < vDeliveryFrame.size(); i++) {
                            cmbMarcosEntrega = (CencmbMarcosEntrega)vDeliveryFrame.elementAt(i);
                            if (cmbMarcosEntrega.getCodTipoMarco().equals("IN")) {
                                cmbMermTranRechVirt = get_notRealExistences(dPhysicCloseApply, cmbMarcosEntrega.getNMarcosEntrega());
                                cmbMermTranRechVirt.setCantTrans(0);
                                cmbMermTranRechVirt.update(_conn);
                            }
                        }
                        delete_notRealExistences(dPhysicCloseApply);
                    }

                    // Re-read because the loss calculation updated the stored unit through its own
                    // object, leaving this copy stale.
                    cmbUnidadSumin = get_supplyUnit();
                    cmbUnidadSumin.setCodEstado("CFI");
                    cmbUnidadSumin.setNUsuario(get_att_nUser());
                    cmbUnidadSumin.setFecHorActExtended(get_actualTime());
                    cmbUnidadSumin.setFecCierreFisicoExtended(dPhysicCloseApply);

                    // An EA unit takes its origin unit's physical close date when that one is set,
                    // overriding the computed apply date.
                    Date dateCFI = checkCierreFisico(conn, cmbUnidadSumin);
                    if (dateCFI != null) {
                        cmbUnidadSumin.setFecCierreFisicoExtended(dateCFI);
                    }

                    lbResult = cmbUnidadSumin.update(_conn);
                    if (!lbResult)
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                              "supplyErr"), 1);

                    // The history date is the stored physical close date rather than the clock.
                    lbResult =
                            CenCmbSaveHistoric.saveHistoricWithVersion(_conn,
                                                                       "USU",
                                                                       "CFI",
                                                                       cmbUnidadSumin.getFecCierreFisico(),
                                                                       get_att_observation(), get_att_motive(),
                                                                       get_att_nUnidadSumin(), get_att_nUser() ,
                                                                       0);

                    if (!lbResult)
                        throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                              "histErr"), 1);

                    // Only when called for entity "CCO" are the unit's fuel contracts moved to
                    // "FEN", each one only if all its units are finished.
                    if (callerEntity.equals("CCO")) {
                        List<Long> lContratos =
                            CenCmbSupplyUnitUtil.getContratosCombByUS(conn, cmbUnidadSumin.getNUnidadSumin());
                        for (Long nContratosComb : lContratos) {
                            lbResult = setStateFuelContract(nContratosComb, "FEN");
                        }
                    }
                }
            } else
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                      "supplyErrStateNotValid",
                                                                      "supplyErrStatePhysic",
                                                                      "supplyErrStateValid"), 1);

        }
        catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());
            throw e;
        }
        log.trace("END physicClose_supplyUnit");
        return lbResult;
    }

    /**
     * Returns false as soon as any frame of the unit has a current non-"MERMA" ENT movement in
     * TRA, NOR, CON or LEV whose recalculation date is on or after the first day of the database's
     * current month; true otherwise, including for a unit with no frames.
     */
    private boolean checkDateDelMonthClose(Connection conn, long nUnidadSumin) throws SQLException {

        boolean continueCFI = true;

        String strState = "TRA', 'NOR', 'CON', 'LEV";
        String strWhereUS = "N_UNIDAD_SUMIN = " + nUnidadSumin;
        List listME = CencmbMarcosEntrega.search(conn, strWhereUS, "");
        CencmbMarcosEntrega cmbME = null;
        StringBuffer strWhere = new StringBuffer(500);

        for (int i = 0; i < listME.size(); i++) {
            cmbME = (CencmbMarcosEntrega)listME.get(i);

            strWhere = new StringBuffer(500);
            // TRUNC(SYSDATE, 'MM') is evaluated by the database, so "current month" follows the
            // server clock, not the pinned clock of this instance.
            strWhere.append(strWhereUS).append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega()).append(" AND COD_TIPO_MOVIMIENTO = '").append("ENT").append("' AND FEC_REGUL IS NULL ").append(" AND COD_REFERENCIA <> '").append("MERMA").append("' AND COD_ESTADO IN ('").append(strState).append("') AND FECHA_RECALCULO >= TRUNC(SYSDATE, 'MM')");
            List listDel = CencmbEntregas.search(conn, strWhere.toString(), "");

            if (!listDel.isEmpty()) {
                continueCFI = false;
                break;
            }
        }


        return continueCFI;
    }

    /**
     * Revalues payment forecasts of destination units reached through this unit's EA frames, only
     * when the inter-port flag is "S". A destination unit with several EC frames is processed once
     * per frame.
     */
    private void callUpdatePrevPayPricesUSDestino(Connection conn, long nUnidadSumin, Date dPhysicCloseApply,
                                                  CenRqHeaderData rqHeader) throws BusinessRuleException,
                                                                                   SQLException,
                                                                                   GcgcCorruptedRegisterException {

        CencmbMarcosEntrega cmbME = null;
        CencmbUnidadSumin cmbUS = null;
        CencmbPrevisPago cmbPP = null;

        List listPP = new ArrayList();
        String strMonthlyRevision;
        // Global code of the monthly revision type; only forecasts of that type are revalued here.
        strMonthlyRevision =
                CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", rqHeader.getErrBundle());

        String mejExpEntrePuertos =
            CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS",
                                                     rqHeader.getErrBundle());
        // This flag is read per user here, while callUpdatePrevPayPrices reads the same key per
        // company.
        String generatePrebills =
            CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(),
                                                     "generatePrebillsForMonthlyCost",
                                                     rqHeader.getErrBundle());
        if ("S".equals(mejExpEntrePuertos)) {
            List listFrames = getDestinyFrameSuplyUnitEA(conn, nUnidadSumin);
            for (int i = 0; i < listFrames.size(); i++) {
                cmbME = (CencmbMarcosEntrega)listFrames.get(i);
                cmbUS = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSumin());
                listPP =
                        CencmbPrevisPago.search(conn, "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin(), "");
                if (!listPP.isEmpty()) {
                    cmbPP = (CencmbPrevisPago)listPP.get(0);
                    if (cmbPP != null) {
                        // Only the first forecast of each destination unit is examined.
                        if (strMonthlyRevision.equals(cmbPP.getCodTipoRevision())) {
                            // Exactly "N" selects the newer monthly valuation; any other value,
                            // including null, runs the monthly calculation with prebills.
                            if ("N".equals(generatePrebills)) {
                                CenCmbCalculateMonValuationNewPvPg.execute(rqHeader, cmbUS.getNUnidadSumin(),
                                                                           dPhysicCloseApply);
                            } else
                                CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(cmbUS.getCodEmpresa(),
                                                                                                cmbPP.getNUnidadSumin(),
                                                                                                null, conn, rqHeader.getErrBundle(),
                                                                                                dPhysicCloseApply,
                                                                                                rqHeader.getUser().getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * For EA units only: returns the physical close date of the origin unit named on the first
     * frame returned, or null when the unit is not EA, has no frames or no origin, or the origin
     * has no close date yet.
     */
    private Date checkCierreFisico(Connection conn, CencmbUnidadSumin cmbUS) throws SQLException {

        Date dateCFI = null;

        if (cmbUS.getCodTipoUdSumin().equals("EA")) {
            List listME = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin(), "");
            if (!listME.isEmpty()) {

                CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
                if (!cmbME.isNullNUnidadSuminExped()) {

                    CencmbUnidadSumin cmbUSExped = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSuminExped());
                    if (!cmbUSExped.isNullFecCierreFisico()) {
                        dateCFI = cmbUSExped.getFecCierreFisico();
                    }

                }

            }

        }

        return dateCFI;
    }

    /**
     * Monthly-revision forecasts with the company flag "N" go through the newer monthly valuation
     * at the given date. Every other forecast is valued with mode "CRE" and, while not booked,
     * also "CEI".
     */
    private void callUpdatePrevPayPrices(Connection conn, CencmbUnidadSumin cmbUnidadSumin, CencmbPrevisPago cmbPrevisPago,
                                         Date date, boolean booContabilizada) throws BusinessRuleException,
                                                                                     SQLException,
                                                                                     GcgcCorruptedRegisterException {

        String generatePrebills =
            CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUnidadSumin.getCodEmpresa(),
                                                        "generatePrebillsForMonthlyCost",
                                                        get_att_errorBundle());
        String MONTHLY_REVISION =
            CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", get_att_errorBundle());

        // The null checks only guard the monthly branch; a null forecast falls through to the
        // other branch.
        if (MONTHLY_REVISION != null && cmbPrevisPago != null && MONTHLY_REVISION.equals(cmbPrevisPago.getCodTipoRevision()) &&
            "N".equals(generatePrebills)) {
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(get_att_errorBundle());
            rqHeader.setUser(new User(this.get_att_nUser()));
            rqHeader.setLanguage(new Language(this.get_att_language()));
            rqHeader.setCountry(new Country(this.get_att_country()));
            rqHeader.setProfile(new Profile(this.get_att_ProfileId()));
            CenCmbCalculateMonValuationNewPvPg.execute(rqHeader, cmbUnidadSumin.getNUnidadSumin(), date);
        } else {
            CenCmbValorationCalculationPrevPay cenCmbValorationCalculationPrevPay = new CenCmbValorationCalculationPrevPay();
            cenCmbValorationCalculationPrevPay.valorationCalculation(cmbUnidadSumin.getCodEmpresa(),
                                                                     cmbPrevisPago.getNPrevisPago(),
                                                                     "CRE", _conn,
                                                                     get_att_errorBundle());
            // Once the forecast is booked only "CRE" runs, matching physicCloseSupplyUnit, which
            // stops overwriting estimates for booked forecasts.
            if (booContabilizada == false)
                cenCmbValorationCalculationPrevPay.valorationCalculation(cmbUnidadSumin.getCodEmpresa(),
                                                                         cmbPrevisPago.getNPrevisPago(),
                                                                         "CEI",
                                                                         _conn, get_att_errorBundle());
        }
    }

    /**
     * PCI of a frame: the quality result of the fuel's energy parameter on the first current
     * TRA/LEV entry, version 1, or 0 when any link is missing.
     */
    private double calculatePCI_Real(long _lon_nMarcosEntrega,
                                     CencmbUnidadSumin _cmbUnidadSumin) throws Exception, BusinessRuleException {

        long lon_nEntregas = 0;
        double dou_PCIReal = 0;

        CencmbDatosNivelAgr cmbDatosNivelAgr = null;
        CencmbCalidadResultados cmbCalidadResultados = null;

        String str_where = "";
        Vector vVector = new Vector();
        long lon_tipoCombustible = 0;
        long lon_subtipoCombustible = 0;
        int int_VectorSize = 0;
        long lon_codParamEnergPP = 0;


        // Without a matching delivery lon_nEntregas stays 0, and the final search then finds no
        // result, giving 0.
        str_where =
                " N_MARCOS_ENTREGA = " + _lon_nMarcosEntrega + " AND " + "COD_TIPO_MOVIMIENTO = '" + "ENT" +
                "' AND " + "FEC_REGUL IS NULL AND " +
                "COD_ESTADO IN ('" + "TRA" + "', '" + "LEV" + "')";

        vVector = CencmbEntregas.search(_conn, str_where, "");
        if (vVector.size() > 0) {
            CencmbEntregas cmbEntregas = (CencmbEntregas)vVector.elementAt(0);
            lon_nEntregas = cmbEntregas.getNEntregas();
        }


        lon_tipoCombustible = _cmbUnidadSumin.getCodTipoCombustible();
        lon_subtipoCombustible = _cmbUnidadSumin.getCodSubtipoCombustible();

        str_where = " COD_TIPO_COMBUSTIBLE = " + lon_tipoCombustible;

        vVector = CencmbDatosNivelAgr.search(_conn, str_where, "");
        int_VectorSize = vVector.size();
        // Same choice as get_humidityParam: exact subtype match, otherwise the last row read,
        // otherwise 0.
        for (int i = 0; i < int_VectorSize; i++) {
            cmbDatosNivelAgr = (CencmbDatosNivelAgr)vVector.elementAt(i);
            if (cmbDatosNivelAgr.getCodSubtipoCombustible() == lon_subtipoCombustible) {
                lon_codParamEnergPP = cmbDatosNivelAgr.getCodParamEnergPp();
                break;
            }
            lon_codParamEnergPP = cmbDatosNivelAgr.getCodParamEnergPp();

        }


        // Only version 1 of the delivery's quality results is read, whatever version the delivery
        // is at.
        str_where =
                "N_ENTREGAS = " + lon_nEntregas + " AND " + "COD_VERSION = 1 AND " + "COD_PARAMETRO = " + lon_codParamEnergPP;

        vVector = CencmbCalidadResultados.search(_conn, str_where, "");
        if (vVector.size() > 0) {
            cmbCalidadResultados = (CencmbCalidadResultados)vVector.elementAt(0);
            dou_PCIReal = cmbCalidadResultados.getResultado();
        }
        return dou_PCIReal;
    }

    private void set_att_actualTime(Date value) {
        _att_actualTime = value;
    }

    private void set_att_country(String value) {
        _att_country = value;
    }

    private void set_att_errorBundle(ResourceBundle value) {
        _att_errorBundle = value;
    }

    private void set_att_language(String value) {
        _att_language = value;
    }

    private void set_att_motive(String value) {
        _att_motive = value;
    }

    private void set_att_UserName(String value) {
        _att_UserName = value;
    }

    private void set_att_ProfileId(long value) {
        this._att_ProfileId = value;
    }

    private void setAttUseQuantityMermas(long value) {
        this.attUseQuantityMermas = value;
    }

    private void set_att_nUnidadSumin(long value) {
        _att_nUnidadSumin = value;
    }

    private void set_att_nUser(long value) {
        _att_nUser = value;
    }

    private void set_att_observation(String value) {
        _att_observation = value;
    }

    /**
     * Moves the concept's current bills in the given states to the new state. ANU goes through the
     * bill annulment process; other states write one FAC history per bill keyed by its version.
     */
    private boolean setState_bill(long nConceptosMarco, String _Str_StateBill,
                                  String _Str_NewState) throws BusinessRuleException, Exception {

        Vector v_bill = new Vector();
        boolean _lb_result = true;
        // These identity objects are built once per call for CenCmbAnnulBill and are not used by
        // the direct update branch.
        User user = new User();
        user.setId(this.get_att_nUser());
        user.setName(this.get_att_UserName());
        Language language = new Language();
        language.setLanguageCode(this.get_att_language());
        Country country = new Country();
        country.setCountryCode(this.get_att_country());
        Profile profile = new Profile();
        profile.setId(this.get_att_ProfileId());

        CencmbFacturas _cmbFacturas = new CencmbFacturas();

        // Only current bills (FEC_REGUL IS NULL) are moved; the state text may be an IN list such
        // as "REG', 'VIS".
        v_bill = get_bill(_Str_StateBill, nConceptosMarco, true);

        for (int j = 0; j < v_bill.size(); j++) {

            _cmbFacturas = (CencmbFacturas)v_bill.elementAt(j);
            if (_Str_NewState.equals("ANU")) {
                CenCmbAnnulBill.annulBill(_cmbFacturas.getNFacturas(), _cmbFacturas.getOptimistLock(), _conn,
                                          get_att_errorBundle(), user, Log.getInstance(),
                                          get_att_observation(), get_actualTime(), get_att_motive(), language,
                                          country, profile);

            } else {

                _cmbFacturas.setCodEstado(_Str_NewState);
                _cmbFacturas.setFecHorActExtended(get_actualTime());
                _cmbFacturas.setNUsuario(get_att_nUser());
                _lb_result = _cmbFacturas.update(_conn);
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "billErrBills"), 1);

                _lb_result =
                        CenCmbSaveHistoric.saveHistoricWithVersion(_conn, "FAC",
                                                                   _Str_NewState, get_actualTime(),
                                                                   get_att_observation(), get_att_motive(),
                                                                   _cmbFacturas.getNFactVersion(), get_att_nUser(),
                                                                   _cmbFacturas.getCodVersion());
                if (!_lb_result)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "histErr"), 1);

            }
        }
        // The annulment branch never changes the result, so it stays true unless a direct update
        // path was taken.
        return _lb_result;
    }

    /**
     * Handles only target "FEN". The parent contract is ended when no linked unit remains open, no
     * unit sees a renewable contract and the validity end is not after today; otherwise nothing is
     * written and false is returned.
     */
    private boolean setStateFuelContract(long nContratosComb,
                                         String strFuelContract) throws BusinessRuleException, Exception {
        List lSupplyUnit = new ArrayList();
        boolean booDeliveriesEnd = true;
        boolean booResult = false;
        String strWhere = new String();
        CenCmbSaveHistoric cmbSaveHistoric = new CenCmbSaveHistoric();
        CencmbContratosComb cmbContratosComb = new CencmbContratosComb();
        CencmbContratos cmbContratos = new CencmbContratos();
        CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();

        cmbContratosComb = get_fuelContract(nContratosComb);
        cmbContratos = get_contract(cmbContratosComb.getNContratos());


        if (strFuelContract.equals("FEN")) {
            // Units of the parent contract, not only those of this fuel contract, decide whether
            // the contract ends.
            lSupplyUnit = CenCmbSupplyUnitUtil.getUniSuminByContract(_conn, cmbContratosComb.getNContratos());
            booDeliveriesEnd = true;

            for (int j = 0; j < lSupplyUnit.size(); j++) {
                cmbUnidadSumin = (CencmbUnidadSumin)lSupplyUnit.get(j);

                // The renewal and validity checks sit inside the loop, so with an empty unit list
                // they are never evaluated and the contract is moved to FEN.
                if (cmbContratos.getRenovacion())
                    booDeliveriesEnd = false;

                // compareDate returning 1 treats a validity end after the live current date as
                // still running; the live clock is used even when the instance's clock is pinned.
                if ((CenCmbDate.compareDate(cmbContratos.getFecVigenciaHasta(),
                                            new Date(new java.util.Date().getTime())) == 1))
                    booDeliveriesEnd = false;

                // Any unit outside CER, CFI and CAN keeps the contract open.
                if (!cmbUnidadSumin.getCodEstado().equals("CER") &&
                    !cmbUnidadSumin.getCodEstado().equals("CFI") &&
                    !cmbUnidadSumin.getCodEstado().equals("CAN")) {
                    booDeliveriesEnd = false;
                }
            }
            if (booDeliveriesEnd) {
                cmbContratos.setCodEstado(strFuelContract);
                cmbContratos.setFecHorActExtended(get_actualTime());
                cmbContratos.setNUsuario(get_att_nUser());
                booResult = cmbContratos.update(_conn);
                if (!booResult)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "contractErr"), 1);
                // The history entry uses saveHistoric without a version and with an empty
                // observation, keyed by contract number.
                booResult =
                        CenCmbSaveHistoric.saveHistoric(_conn, "CCO", strFuelContract,
                                                        get_actualTime(), "", cmbContratos.getNContratos(),
                                                        get_att_nUser());
                if (!booResult)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "histErr"), 1);
            }
        }
        return booResult;
    }

    /**
     * Moves every petition of the unit in the given states to a new state and writes one PCO
     * history entry per petition; returns true when there are none.
     */
    private boolean setState_fuelPetition(String _Str_fuelStates,
                                          String _Str_StateNew) throws BusinessRuleException,
                                                                       Exception {
        Vector v_fuelPetition = new Vector();
        Vector v_fuelPetCopy = new Vector();
        boolean _lb_result = true;
        String strWhere = new String();
        CencmbPeticionesComb _cmbPeticionesComb = new CencmbPeticionesComb();
        CenCmbSaveHistoric cmbSaveHistoric = new CenCmbSaveHistoric();

        v_fuelPetition = get_fuelPetition(_Str_fuelStates);

        for (int j = 0; j < v_fuelPetition.size(); j++) {
            _cmbPeticionesComb = (CencmbPeticionesComb)v_fuelPetition.elementAt(j);
            _cmbPeticionesComb.setCodEstado(_Str_StateNew);
            // Annulled petitions also lose their renewal flag.
            if (_Str_StateNew.equals("ANU") && _cmbPeticionesComb.getRenovacion()) {
                _cmbPeticionesComb.setRenovacion(false);
            }
            _cmbPeticionesComb.setFecHorActExtended(get_actualTime());
            _cmbPeticionesComb.setFecCambioEstado(get_actualTime());
            _cmbPeticionesComb.setNUsuario(get_att_nUser());
            _lb_result = _cmbPeticionesComb.update(_conn);
            if (!_lb_result)
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                      "petitionErr"), 1);
            _lb_result =
                    CenCmbSaveHistoric.saveHistoricWithVersion(_conn, "PCO",
                                                               _Str_StateNew, get_actualTime(),
                                                               get_att_observation(), get_att_motive(),
                                                               _cmbPeticionesComb.getNPeticionesComb(),
                                                               get_att_nUser(), 0);
            if (!_lb_result)
                throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                      "histErr"), 1);

        }
        return _lb_result;
    }

    /**
     * Entry point. It checks that linked units already hold the target state, dispatches on
     * strState, and then repeats the change on EA units that ship from this unit (not for CAN or
     * CUR) and, when cancelling a "CO" unit with sales enabled, on sale units. An unknown state
     * code returns false without changes.
     */
    public boolean setState_supplyUnit(Connection conn, String strState,
                                       String callerEntity,
                                       String lossesPlace) throws BusinessRuleException, Exception {
        Log log = Log.getInstance();
        log.trace("Inicio setState_supplyUnit");
        boolean lbResult = false;
        CencmbUnidadSumin cmbUnidadSumin = null;
        String sEnvironment = null;

        // Read before any change, so the cascade below uses the EA frames as they were at the
        // start.
        List vFramesEA = getSupplyUnitsEA(conn);
        CenCmbStateChangeSupplyUnit cmbStateChangedEA = null;
        CencmbMarcosEntrega frame = null;

        cmbUnidadSumin = get_supplyUnit();
        // An EA unit moving to anything but ABI or CAN needs its origin unit, from the first
        // frame, to already be in the target state; origins therefore change first, and the
        // cascade at the end follows that order.
        if ("EA".equals(cmbUnidadSumin.getCodTipoUdSumin()) && !strState.equals("ABI") &&
            !strState.equals("CAN")) {

            List vFrame = get_deliveryFrame();
            frame = (CencmbMarcosEntrega)vFrame.get(0);
            // A first frame without an origin unit skips the check.
            if (frame != null && !frame.isNullNUnidadSuminExped()) {
                CencmbUnidadSumin cmbUSOrigen = CencmbUnidadSumin.read(conn, frame.getNUnidadSuminExped());

                if (cmbUSOrigen == null)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                          "RegisterNotFound",
                                                                          "supplyErr"), 1);
                else if (!strState.equals(cmbUSOrigen.getCodEstado())) {
                    Object[] arguments = new Object[1];
                    arguments[0] = cmbUSOrigen.getCodUdSumin();
                    throw new BusinessRuleException(MessageFormat.format(CenCmbError.getString(get_att_errorBundle(),
                                                                                               "ErrNoChangeStateUsEA"),
                                                                         arguments), 1);
                }
            }
        }

        String mejExpEntrePuertos =
            CenCmbParamFuncComb.getParamStringByUser(_conn, get_att_nUser(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS",
                                                     get_att_errorBundle());
        // With the inter-port flag, a non-EA unit needs every unit whose frame names it as
        // destination to already be in the target state, except for ABI and CAN.
        if ("S".equals(mejExpEntrePuertos)) {
            CencmbUnidadSumin cmbUSEA = null;
            CencmbMarcosEntrega cmbMEEA = null;

            if (!cmbUnidadSumin.getCodTipoUdSumin().equals("EA") &&
                !strState.equals("ABI") &&
                !strState.equals("CAN")) {
                String strWhere =
                    "N_UNIDAD_SUMIN_DESTINO = " + cmbUnidadSumin.getNUnidadSumin();
                List listFramesEA = CencmbMarcosEntrega.search(conn, strWhere, "");
                for (int i = 0; i < listFramesEA.size(); i++) {
                    cmbMEEA = (CencmbMarcosEntrega)listFramesEA.get(i);
                    cmbUSEA = CencmbUnidadSumin.read(conn, cmbMEEA.getNUnidadSumin());
                    if (!strState.equals(cmbUSEA.getCodEstado())) {
                        Object[] arguments = new Object[1];
                        arguments[0] = cmbUSEA.getCodUdSumin();
                        throw new BusinessRuleException(MessageFormat.format(CenCmbError.getString(get_att_errorBundle(),
                                                                                                   "ErrNoChangeStateUsEA"),
                                                                             arguments), 1);
                    }
                }
            }
        }
        // Default motives are set only when none was given; the cascaded instances start with a
        // null motive and get their own default.
        if (strState.equals("CAN")) {
            if (get_att_motive() == null) {
                set_att_motive("CAUS");
            }

            lbResult = cancel_supplyUnit();
        }
        if (strState.equals("CER")) {
            if (get_att_motive() == null) {
                set_att_motive("CIUS");
            }
            lbResult = close_supplyUnit();
        }
        if (strState.equals("CFI")) {
            if (get_att_motive() == null) {
                set_att_motive("CFUS");
            }
            lbResult = physicCloseSupplyUnit(conn, callerEntity, lossesPlace);
            // Only a successful physical close triggers the automatic close of the unit's group.
            if (lbResult) {
                CenCmbStateChangeSupplyUnitAgrup.authomaticCloseSUGroup(conn, get_att_nUnidadSumin(), get_att_nUser(),
                                                                        get_att_errorBundle(), Log.getInstance());
            }
        }
        // Simple transitions: the state is written directly after checking that it actually
        // changes.
        if (strState.equals("ABI") || strState.equals("BOR") ||
            strState.equals("CUR")) {
            if (get_att_motive() == null) {

                set_att_motive("");
            }
            cmbUnidadSumin = get_supplyUnit();
            // Requesting the current state is an error in environment "D" and a logged no-op
            // returning false elsewhere.
            if (cmbUnidadSumin.getCodEstado().equals(strState)) {
                sEnvironment =
                        CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUnidadSumin.getCodEmpresa(),
                                                                    "CMB_ENVIRONMENT",
                                                                    get_att_errorBundle());
                if (sEnvironment != null && sEnvironment.equals("D"))
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                          "supplyErrStateNotValid",
                                                                          "supplyErrStatePhysic",
                                                                          "supplyErrStateValid"), 1);
                else {
                    log.warning("ERROR: " +
                                CenCmbError.getString(get_att_errorBundle(), "supplyErrStateNotValid",
                                                      "supplyErrStatePhysic", "supplyErrStateValid"));
                    lbResult = false;
                }
            } else {
                cmbUnidadSumin.setCodEstado(strState);
                cmbUnidadSumin.setNUsuario(get_att_nUser());
                cmbUnidadSumin.setFecHorActExtended(get_actualTime());
                // Opening an EA unit requires its first frame to name an origin unit or an
                // expedition element; opening also clears the course and both close dates, so a
                // reopened unit starts fresh.
                if (strState.equals("ABI")) {
                    if ("EA".equals(cmbUnidadSumin.getCodTipoUdSumin())) {

                        List vFrame = get_deliveryFrame();
                        frame = (CencmbMarcosEntrega)vFrame.get(0);
                        if (frame == null ||
                            (frame.isNullNUnidadSuminExped() && frame.isNullCodElemAlmacExp())) {
                            throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(),
                                                                                  "ErrIncompleteData",
                                                                                  "supplyErr"),
                                                            1);

                        }
                    }
                    cmbUnidadSumin.setFecAperturaExtended(get_actualTime());
                    cmbUnidadSumin.setNullFecCurso();
                    cmbUnidadSumin.setNullFecCierreContable();
                    cmbUnidadSumin.setNullFecCierreFisico();
                } else if (strState.equals("CUR")) {
                    // Entering CUR stamps the course date and clears both close dates, leaving the
                    // opening date as it was.
                    cmbUnidadSumin.setFecCursoExtended(get_actualTime());
                    cmbUnidadSumin.setNullFecCierreContable();
                    cmbUnidadSumin.setNullFecCierreFisico();
                }
                lbResult = cmbUnidadSumin.update(_conn);
                log.trace("Actualizado Estado US N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin());
                if (!lbResult)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "supplyErr"), 1);
                else {
                    // After a successful update to CUR, the unit's group is moved to CUR as well.
                    if (strState.equals("CUR")) {
                        CenCmbStateChangeSupplyUnitAgrup.setStateGroupCur(conn, this._att_nUser,
                                                                          cmbUnidadSumin.getNUnidadSumin(),
                                                                          this._att_errorBundle, Log.getInstance());
                    }
                }


                // BOR, ABI and CUR all write a USU history entry with the new state and version 0.
                lbResult =
                        CenCmbSaveHistoric.saveHistoricWithVersion(_conn, "USU",
                                                                   strState, get_actualTime(),
                                                                   get_att_observation(), get_att_motive(),
                                                                   get_att_nUnidadSumin(), get_att_nUser(), 0);
                if (!lbResult)
                    throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating",
                                                                          "histErr"), 1);
            }
        }

        // Cascades to EA units that ship from this unit, except for CAN and CUR, each handled by a
        // new instance with place "EA", which the loss methods treat like any non-EC place.
        if (lbResult && !strState.equals("CAN") &&
            !strState.equals("CUR")) {
            for (Iterator iterator = vFramesEA.iterator(); iterator.hasNext(); ) {
                frame = (CencmbMarcosEntrega)iterator.next();
                // get_actualTime() is evaluated here, so even with an unpinned clock the child
                // instance gets a fixed instant and a null motive.
                cmbStateChangedEA =
                        new CenCmbStateChangeSupplyUnit(conn, frame.getNUnidadSumin(), this.get_att_language(),
                                                        get_att_country(), get_att_nUser(), get_att_UserName(),
                                                        get_att_ProfileId(), get_att_errorBundle(),
                                                        get_actualTime(), get_att_observation(),
                                                        null);
                // The child runs this same method, so its own EA dependants are cascaded in turn,
                // and its origin check now passes because this unit already changed.
                cmbStateChangedEA.setState_supplyUnit(conn, strState, "USU", "EA");
            }
        }

        String mejFuncionalidadVentas =
            CenCmbParamFuncComb.getParamStringByUser(_conn, get_att_nUser(), "FUNCIONALIDAD_VENTAS",
                                                     get_att_errorBundle());
        if (mejFuncionalidadVentas == null)
            mejFuncionalidadVentas = "N";

        // Cancelling a "CO" unit with sales enabled also cancels each sale unit linked to it as
        // origin, passing place "VE".
        if (lbResult && mejFuncionalidadVentas.equals("S") && strState.equals("CAN") &&
            "CO".equals(cmbUnidadSumin.getCodTipoUdSumin())) {
            List<CencmbMarcosEntrega> listFramesSale =
                CenCmbSupplyUnitUtil.getFramesSalesToUsOrigin(conn, this.get_att_nUnidadSumin());
            for (CencmbMarcosEntrega frameSale : listFramesSale) {
                CenCmbStateChangeSupplyUnit cmbStateChangedSale =
                    new CenCmbStateChangeSupplyUnit(conn, frameSale.getNUnidadSumin(), this.get_att_language(),
                                                    get_att_country(), get_att_nUser(), get_att_UserName(),
                                                    get_att_ProfileId(), get_att_errorBundle(), get_actualTime(),
                                                    get_att_observation(), null);
                cmbStateChangedSale.setState_supplyUnit(conn, strState, "USU", "VE");
            }
        }

        log.trace("Fin setState_supplyUnit");
        return lbResult;
    }

    /**
     * Frames of other units that name this unit as origin (N_UNIDAD_SUMIN_EXPED) and have no
     * destination unit; an empty list means no EA dependants.
     */
    private List getSupplyUnitsEA(Connection conn) throws SQLException {

        StringBuffer sbWere = new StringBuffer();
        sbWere.append("N_UNIDAD_SUMIN_EXPED=").append(this.get_att_nUnidadSumin());
        sbWere.append(" AND N_UNIDAD_SUMIN_DESTINO IS NULL");


        List vFramesEA = CencmbMarcosEntrega.search(conn, sbWere.toString(), "");

        return vFramesEA;
    }

    /**
     * For frames that name the given unit as origin and have a destination, collects the EC frames
     * of each destination unit; a destination reached twice adds its frames twice.
     */
    private List getDestinyFrameSuplyUnitEA(Connection conn, long nUnidadSumin) throws SQLException {

        List listFrames = new ArrayList();

        StringBuffer sbWhere = new StringBuffer();
        CencmbMarcosEntrega cmbMarco = null;
        List listFramesEC = new ArrayList();
        sbWhere.append("N_UNIDAD_SUMIN_EXPED = ").append(nUnidadSumin).append(" AND N_UNIDAD_SUMIN_DESTINO IS NOT NULL");
        List listFramesEA = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
        for (int i = 0; i < listFramesEA.size(); i++) {
            cmbMarco = (CencmbMarcosEntrega)listFramesEA.get(i);
            sbWhere = new StringBuffer();
            // Only frames of type "EC" of the destination unit are returned, since only those
            // receive losses and revaluation.
            sbWhere.append("N_UNIDAD_SUMIN = ").append(cmbMarco.getNUnidadSuminDestino()).append(" AND COD_TIPO_MARCO = '").append("EC").append("'");
            listFramesEC = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
            if (!listFramesEC.isEmpty()) {
                listFrames.addAll(listFramesEC);
            }
        }
        return listFrames;
    }

    /**
     * Runs only the physical close, without the linked-unit checks, group close or cascades of
     * setState_supplyUnit; any state other than "CFI" returns false and changes nothing.
     */
    public boolean setStateClose_supplyUnit(Connection conn, String strState,
                                            String callerEntity,
                                            String lossesPlace) throws BusinessRuleException,
                                                                       Exception {
        boolean lbResult = false;
        if (strState.equals("CFI")) {
            if (get_att_motive() == null) {
                set_att_motive("CFUS");
            }
            lbResult = physicCloseSupplyUnit(conn, callerEntity, lossesPlace);
        }
        return lbResult;
    }


    /**
     * Rounds half-up to the given decimals. Going through String.valueOf makes BigDecimal see the
     * shortest decimal form: 2.675 rounds to 2.68, whereas the exact binary value 2.67499... would
     * give 2.67. Negative input rounds away from zero, e.g. -2.675 becomes -2.68.
     */
    private static double redondearDecimales(double cifra, int numDecimeales) throws Exception {
        double resultado;
        String strNumber = String.valueOf(cifra);
        BigDecimal objRound = new BigDecimal(strNumber);
        resultado = objRound.setScale(numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (resultado);
    }

    /**
     * Parameter key read per user to get the number of decimals used for every loss figure.
     */
    private static String _PARAM_MERMAS_NUM_DECIMALS_ROUND = "MERMAS_NUM_DECIMALS_ROUND";
}
