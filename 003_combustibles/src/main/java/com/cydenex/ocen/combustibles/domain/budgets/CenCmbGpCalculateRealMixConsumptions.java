/*
 * Builds, for one budget, the monthly fuel-mix share of each calculated consumption from real
 * consumption data. calculateRealMixConsumptions first loads the two breakdown-type constants, and
 * calcMixConsumptions then reads the budget's calculated consumptions. For each one it inserts a
 * mix header row and twelve monthly data rows. Each monthly value is that row's converted energy
 * quantity as a percentage of the total that getSum4Group computes over all real-consumption
 * entries sharing the same breakdown suffix. All reads and inserts use the connection given to the
 * constructor.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumosDatos;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The breakdown-type fields are filled only by calculateRealMixConsumptions, so that public method
 * is the entry point; calcMixConsumptions relies on them being loaded.
 */
public class CenCmbGpCalculateRealMixConsumptions {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Initial capacity of the key buffers only; longer keys simply grow the buffer.
     */
    private static final int _STRING_BUFFER_SIZE = 25;

    /**
     * Each instance keeps its own arguments. hmRealConsumption maps a consumption key to a map from
     * month-year key to a list with the quantity at index 0 and the PCI at index 2.
     */
    public CenCmbGpCalculateRealMixConsumptions(Date fecRatio,
                                                long budgetId,
                                                Connection conn,
                                                long userId,
                                                ResourceBundle errorBundle,
                                                Map hmRealConsumption,
                                                String breakDown,
                                                CenRqHeaderData rqHeader) {
        _rqHeader = rqHeader;
        _fecRatio = fecRatio;
        _budgetId = budgetId;
        _conn = conn;
        _userId = userId;
        _errorBundle = errorBundle;
        _strBreakDown = breakDown;
        _hmRealConsumption = hmRealConsumption;
    }

    /**
     * The constants are loaded before calcMixConsumptions because its ordering, key building and
     * grouping all compare _strBreakDown against them with equals; a null _strBreakDown would
     * throw NullPointerException there.
     */
    public void calculateRealMixConsumptions() throws SQLException, BusinessRuleException,
                                                                              GcqsQuerySystemException,
                                                                              NumberFormatException, SQLException,
                                                                              InvalidRequest, BusinessRuleException,
                                                                              GcqsQuerySystemException,
                                                                              NumberFormatException, SQLException {
        _log.trace("INIT calculateRealMixConsumptions");
        
        _BREAKDOWN_TYPE_CENTRAL =
                CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_central", _errorBundle);
        _BREAKDOWN_TYPE_GROUP = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_desglose_grupo", _errorBundle);

        calcMixConsumptions();

        _log.trace("END calculateRealMixConsumptions");
    }

    private void calcMixConsumptions() throws SQLException, NumberFormatException, GcqsQuerySystemException,
                                                                BusinessRuleException, NumberFormatException, InvalidRequest,
                                                                GcqsQuerySystemException, SQLException {
        CencmbPptCalcConsumos objConsumptions = null;
        CencmbPptMixConsumos objMixCon = null;
        CencmbPptMixConsumosDatos objMixConData = null;
        Vector vConsumptions = null;
        StringBuffer strWhere = null;
        StringBuffer strOrderBy = null;

        try {
            _log.trace("INIT calcMixConsumptions");

            // obtener los consumos calculados del presupuesto
            strWhere = new StringBuffer();
            strWhere.append("ID_PRESUPUESTO = ");
            strWhere.append(_budgetId);

            strOrderBy = new StringBuffer();
            strOrderBy.append("ID_CFG_UNID_PRESUP ");

            // The sort always starts with the budget unit. Central is added for the central
            // breakdown, and central plus group for the group breakdown. Any other breakdown value
            // sorts by budget unit alone.
            if (_strBreakDown.equals(_BREAKDOWN_TYPE_CENTRAL)) {
                strOrderBy.append(", ID_CENTRAL ");
            } else if (_strBreakDown.equals(_BREAKDOWN_TYPE_GROUP)) {
                strOrderBy.append(", ID_CENTRAL ");
                strOrderBy.append(", ID_GRUPO ");
            }

            // Each element is a CencmbPptCalcConsumos; an empty result inserts nothing.
            vConsumptions = CencmbPptCalcConsumos.search(_conn, strWhere.toString(), strOrderBy.toString());

            if (vConsumptions.size() > 0) {
                StringBuffer strKey = null;
                // por cada tipo, subtipo y combustible insertamos el registro
                for (int i = 0; i < vConsumptions.size(); i++) {
                    objConsumptions = (CencmbPptCalcConsumos) vConsumptions.get(i);

                    // One mix header row per calculated consumption; its generated id links the
                    // twelve monthly rows inserted below.
                    objMixCon = new CencmbPptMixConsumos();
                    objMixCon.newId(_conn);
                    objMixCon.setIdPresupuesto(_budgetId);
                    // strKey must follow the layout of the _hmRealConsumption keys: type, subtype
                    // if present, fuel if present, budget unit, then central and group as the
                    // breakdown requires. For example, type 1, no subtype, fuel 7 and unit 3 under
                    // the central breakdown with central 5 gives "1735".
                    strKey = new StringBuffer(_STRING_BUFFER_SIZE);
                    objMixCon.setIdTipo(objConsumptions.getIdTipo());
                    strKey.append(objConsumptions.getIdTipo());

                    if (!objConsumptions.isNullIdSubtipo()) {
                        objMixCon.setIdSubtipo(objConsumptions.getIdSubtipo());
                        strKey.append(objConsumptions.getIdSubtipo());
                    }

                    if (!objConsumptions.isNullIdCombustible()) {
                        objMixCon.setIdCombustible(objConsumptions.getIdCombustible());
                        strKey.append(objConsumptions.getIdCombustible());
                    }

                    objMixCon.setIdCfgUnidPresup(objConsumptions.getIdCfgUnidPresup());
                    StringBuffer strBreakdown = null;
                    // strBreakdown is the tail of strKey (budget unit plus central and group).
                    // getSum4Group matches it as a suffix to find every entry of the same unit,
                    // central and group, whatever its type, subtype or fuel.
                    strBreakdown = new StringBuffer(_STRING_BUFFER_SIZE);
                    strBreakdown.append(objConsumptions.getIdCfgUnidPresup());
                    strKey.append(objConsumptions.getIdCfgUnidPresup());

                    if (_strBreakDown.equals(_BREAKDOWN_TYPE_CENTRAL)) {
                        objMixCon.setCentral(objConsumptions.getIdCentral());
                        strBreakdown.append(objConsumptions.getIdCentral());
                        strKey.append(objConsumptions.getIdCentral());
                    } else if (_strBreakDown.equals(_BREAKDOWN_TYPE_GROUP)) {
                        objMixCon.setCentral(objConsumptions.getIdCentral());
                        strBreakdown.append(objConsumptions.getIdCentral());
                        strKey.append(objConsumptions.getIdCentral());
                        // The group is set on the header even when it is null, but it joins the
                        // keys only when present, so a null group leaves both keys ending at the
                        // central.
                        objMixCon.setGrupo(objConsumptions.getIdGrupo());
                        if (!objConsumptions.isNullIdGrupo()) {
                            strBreakdown.append(objConsumptions.getIdGrupo());
                            strKey.append(objConsumptions.getIdGrupo());
                        }
                    }

                    objMixCon.setNUsuario(_userId);
                    objMixCon.setOptimistLock(1);
                    // Inserted before the monthly rows, which store its id.
                    objMixCon.insert(_conn);

                    // Starts from the ratio date, so each monthly row keeps that date's year and
                    // its day, limited to the length of the month.
                    Calendar calDate = Calendar.getInstance();
                    calDate.setTime(_fecRatio);
                    int iRatioDay = calDate.get(Calendar.DAY_OF_MONTH);
                    StringBuffer strMonthYear = null;

                    for (int k = 0; k < 12; k++) {
                        strMonthYear = new StringBuffer(_STRING_BUFFER_SIZE);
                        objMixConData = new CencmbPptMixConsumosDatos();
                        objMixConData.newId(_conn);
                        objMixConData.setIdMixConsumos(objMixCon.getIdMixConsumos());

                        // The day is set to 1 before the month changes so that a day such as 31
                        // cannot roll the date into the following month. The ratio day is then
                        // restored, capped at the month's length, so ratio day 31 becomes 30 for
                        // month index 3 and 28 or 29 for index 1.
                        calDate.set(Calendar.DAY_OF_MONTH, 1);
                        calDate.set(Calendar.MONTH, k);
                        calDate.set(Calendar.DAY_OF_MONTH,
                                    Math.min(iRatioDay, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        // The month-year key is the 1-based month followed directly by the year,
                        // with no separator, so month index 0 yields "1" followed by the four year
                        // digits. It must match the inner keys of _hmRealConsumption.
                        strMonthYear.append(calDate.get(Calendar.MONTH) + 1);
                        strMonthYear.append(calDate.get(Calendar.YEAR));

                        // The group total for this month. Every term in it is converted with this
                        // row's type and subtype, not with those of the entry the term came from.
                        Double dSum =
                            getSum4Group(strBreakdown.toString(), strMonthYear.toString(), new Long(objMixCon.getIdTipo()),
                                         new Long(objMixCon.getIdSubtipo()));

                        // si dSum es mayor que cero lo rellenamos
                        if (dSum > 0) {

                            Map mDates = null;
                            List lAux = null;
                            double dConsumes = 0;
                            // A positive sum may come from other entries of the group, so this
                            // row's key or month may be absent; then the stored value is 0.
                            mDates = (HashMap) _hmRealConsumption.get(strKey.toString());
                            lAux = (mDates == null) ? null : (List) mDates.get(strMonthYear.toString());
                            if (lAux != null) {
                                dConsumes = ((Double) lAux.get(0)).doubleValue();
                                double dConsumptionsPci = 0;
                                Long lType = new Long(objMixCon.getIdTipo());
                                Long lSubtype = new Long(objMixCon.getIdSubtipo());
                                dConsumptionsPci = ((Double) lAux.get(2)).doubleValue();
                                // The row's own quantity is converted with its own PCI in the same
                                // way getSum4Group converts each term, so the share compares like
                                // units.
                                dConsumes = CenCmbGpUnitsConverter.getEnergyQuantity(Integer.parseInt(lType.toString()),
                                                                                     Integer.parseInt(lSubtype.toString()),
                                                                                     dConsumptionsPci, dConsumes, _conn,_rqHeader, _errorBundle);
                            }
                            // si es mayor que cero dividimos
                            if (dConsumes > 0) {
                                // Stored as a percentage of the group total; for example, 30 out
                                // of a total of 120 gives 25.
                                objMixConData.setValor((dConsumes * 100) / dSum);
                            } else {
                                objMixConData.setValor(0);
                            }
                        } else {
                            objMixConData.setValor(0);
                        }

                        // Uses the calendar as adjusted for month k, so each row's date lies in
                        // the ratio date's year.
                        objMixConData.setFecha(new Date(calDate.getTime().getTime()));
                        objMixConData.setNUsuario(_userId);
                        objMixConData.setOptimistLock(1);
                        objMixConData.insert(_conn);
                    }
                }
            }
        } catch (SQLException e) {
            // Only SQLException is logged before it is rethrown; the other declared exceptions
            // pass through without an error log, and the END trace is written in every case.
            _log.error(e.getMessage());
            throw e;
        } finally {
            _log.trace("END calcMixConsumptions");
        }
    }

    /**
     * Adds up, for one month-year key, the energy quantity of every _hmRealConsumption entry whose
     * key ends with the given breakdown string. Each term is converted with that entry's PCI and
     * the caller's type and subtype. Entries without that month, or with a zero quantity, add
     * nothing, so the result is 0 when nothing matches. The whole map is scanned on each call,
     * which means once per month for each consumption row.
     */
    private Double getSum4Group(String group, String monthYear, Long lType, Long lSubtype) throws NumberFormatException,
                                                                                  GcqsQuerySystemException,
                                                                                  SQLException, BusinessRuleException,
                                                                                  NumberFormatException,
                                                                                  InvalidRequest,
                                                                                  GcqsQuerySystemException,
                                                                                  SQLException {
        double dSum = 0;
        Iterator iter = null;
        String strKey = null;
        Map mDates = null;
        double dConsumes = 0;
        double dConsumptionsPci = 0;

        iter = _hmRealConsumption.keySet().iterator();

        while (iter.hasNext()) {
            strKey = (String) iter.next();

            // A suffix match on the whole key: the leading type, subtype and fuel parts are
            // ignored. This is how all fuels of one budget unit, central and group end up summed
            // together.
            if (strKey.endsWith(group)) {
                mDates = (HashMap) _hmRealConsumption.get(strKey);
                List lAux = (List) mDates.get(monthYear);

                if (lAux != null) {
                    dConsumes = ((Double) lAux.get(0)).doubleValue();
                    dConsumptionsPci = ((Double) lAux.get(2)).doubleValue();

                    // no sumar si la cantidad es cero
                    if (dConsumes != 0.0) {
                        dConsumes =
                                CenCmbGpUnitsConverter.getEnergyQuantity(Integer.parseInt(lType.toString()),
                                                                         Integer.parseInt(lSubtype.toString()),
                                                                         dConsumptionsPci, dConsumes, _conn,_rqHeader,
                                                                         _errorBundle);
                        dSum += dConsumes;
                    }
                }
            }
        }
        return new Double(dSum);
    }

    private Date _fecRatio = null; // Fecha seleccionada para el ratio.
    private long _budgetId = -1; // Id del presupuesto seleccionado.
    private Connection _conn = null; // Conexion.
    private long _userId = -1; // usuario
    private ResourceBundle _errorBundle = null;
    private static Log _log = Log.getInstance(); // Trazas interface
    private Map _hmRealConsumption = null;
    private String _strBreakDown = null;
    /**
     * Both breakdown constants stay null until calculateRealMixConsumptions loads them from the
     * global constants.
     */
    private String _BREAKDOWN_TYPE_CENTRAL = null;
    private String _BREAKDOWN_TYPE_GROUP = null;
    private CenRqHeaderData _rqHeader= null;


}
