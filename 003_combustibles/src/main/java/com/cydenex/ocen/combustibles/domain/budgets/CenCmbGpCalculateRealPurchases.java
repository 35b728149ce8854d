/*
 * Turns one year of real purchase records into calculated purchase rows for one budget.
 * calculateRealPurchases receives a list holding two result sets. First, fillPurchases folds the
 * purchase records of the ratio date's year into twelve monthly totals per key. Then each row of
 * the other result set inserts a purchase header and twelve monthly detail rows filled from those
 * totals, converted to energy units and to dollars. The monthly costs and the header id of each
 * key are kept in a map that get_hmCalcCompras returns after the run.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCompras;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcComprasDat;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * _hmCalcCompras is null until calculateRealPurchases runs, and each run replaces it with a new
 * map.
 */
public class CenCmbGpCalculateRealPurchases {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Initial capacities only; the maps and buffers grow beyond them.
     */
    private static final int _HASH_MAP_SIZE = 50;
    private static final int _STRING_BUFFER_SIZE = 25;

    /**
     * Each instance keeps its own arguments.
     */
    public CenCmbGpCalculateRealPurchases(Date fecRatio,
                                          long budgetId,
                                          Connection conn,
                                          long userId,
                                          Map hmChanges,
                                          ResourceBundle errorBundle,
                                          String language,
                                          String country, CenRqHeaderData rqHeader) {
        _rqHeader= rqHeader;
        _fecRatio = fecRatio;
        _budgetId = budgetId;
        _conn = conn;
        _userId = userId;
        _hmChanges = hmChanges;
        _errorBundle = errorBundle;
        _strLanguage = language;
        _strCountry = country;
    }

    /**
     * purcharsesData must hold, at index 0, a list whose element 1 is the result set of keys to
     * create, and at index 1 a list whose element 1 is the result set of purchase records. Every
     * key row produces a header and twelve monthly rows, whether or not it has purchases.
     */
    public void calculateRealPurchases(List purcharsesData) throws SQLException,
                                                                          BusinessRuleException,
                                                                          GcqsQuerySystemException,
                                                                          NumberFormatException, InvalidRequest {
        Map hmResult = null;
        ResultSet rs = null;
        StringBuffer strKey = null;
        Calendar calDate = null;
        List lstValues = null;
        CencmbPptCalcCompras objPurchases = null;
        CencmbPptCalcComprasDat objPurchasesDat = null;
        String strNecessaryType = "";
        double dValue = -1;
        double dValuePciReal = -1;
        CenCmbGpCurrencyConversion currencyConvers = null;
        List lstAux = null;

        _log.trace("INIT CenCmbGpCalculateRealValues.calculateRealPurchases");

        calDate = Calendar.getInstance();
        // Every monthly row is tagged with this purchase-type constant.
        strNecessaryType =
                CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_compra_necesaria", _errorBundle);

        // This must run before the main loop, which looks each key up in the monthly totals it
        // returns.
        hmResult = fillPurchases(((ResultSet) ((List) purcharsesData.get(1)).get(1)));

        // Only this result set is closed at the end of the method.
        rs = (ResultSet) ((List) purcharsesData.get(0)).get(1);

        // Objeto para convertir a dólares
        currencyConvers =
                CenCmbGpCurrencyConversion.getInstance(_conn, _hmChanges, _errorBundle, _strLanguage, _strCountry,
                                                       _fecRatio);
        // Mapa para guardar el conjunto completo de compras.
        _hmCalcCompras = new HashMap(_HASH_MAP_SIZE);

        // Para cada registro
        while (rs.next()) {
            // The key concatenates type, subtype and fuel when they are not null, then the budget
            // unit, in the same order fillPurchases uses. For example, type 2, no subtype, fuel 15
            // and unit 4 gives "2154".
            strKey = new StringBuffer(_STRING_BUFFER_SIZE);
            String strType = rs.getString("ID_TIPO");
            strKey.append(strType);
            String strSubtype = rs.getString("ID_SUBTIPO");
            if (strSubtype != null) {
                strKey.append(strSubtype);
            }
            String strFuel = rs.getString("ID_COMBUSTIBLE");
            if (strFuel != null) {
                strKey.append(strFuel);
            }
            String strBudgetUnit = rs.getString("ID_CFG_UNID_PRESUP");
            strKey.append(strBudgetUnit);

            // Reset from the ratio date for each record, because the month loop below leaves the
            // calendar in month index 11. The ratio's day of month is reused for every monthly
            // row.
            calDate.setTime(_fecRatio);
            int iDayOfMonth = calDate.get(Calendar.DAY_OF_MONTH);
            // Creo las compras necesarias para cada tipo, subtipo y combustible
            objPurchases = new CencmbPptCalcCompras();
            objPurchases.newId(_conn);
            objPurchases.setIdPresupuesto(_budgetId);
            objPurchases.setIdTipo(Long.parseLong(strType));
            if (strSubtype != null) {
                objPurchases.setIdSubtipo(Long.parseLong(strSubtype));
            } else {
                objPurchases.setNullIdSubtipo();
            }
            if (strFuel != null) {
                objPurchases.setIdCombustible(Long.parseLong(strFuel));
            } else {
                objPurchases.setNullIdCombustible();
            }
            objPurchases.setIdCfgUnidPresup(Long.parseLong(strBudgetUnit));
            objPurchases.setIdUnidad(rs.getLong("ID_UNIDAD_COMBUS"));
            objPurchases.setIdUnidadUe(rs.getLong("ID_UNIDAD_UE"));
            objPurchases.setNUsuario(_userId);
            objPurchases.setOptimistLock(1);
            objPurchases.insert(_conn);

            // Holds the twelve monthly cost values followed by the header id at index 12, 13
            // elements in all.
            lstAux = new Vector(13);
            // Creo los datos para cada mes
            for (int i = 0; i < 12; i++) {
                // insertar los datos mensuales de la compra
                objPurchasesDat = new CencmbPptCalcComprasDat();
                objPurchasesDat.newId(_conn);
                objPurchasesDat.setIdCalcCompras(objPurchases.getIdCalcCompras());
                // Day 1 is set first so that changing the month cannot overflow into the next one.
                // The ratio day is then restored but capped, so ratio day 31 becomes 30 in month
                // index 3.
                calDate.set(Calendar.DAY_OF_MONTH, 1);
                calDate.set(Calendar.MONTH, i);
                calDate.set(Calendar.DAY_OF_MONTH, Math.min(iDayOfMonth, calDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
                objPurchasesDat.setFecha(new Date(calDate.getTime().getTime()));
                objPurchasesDat.setTipoCompra(strNecessaryType);
                objPurchasesDat.setNUsuario(_userId);
                objPurchasesDat.setOptimistLock(1);

                // Si el mapa contiene el registro, obtenemos los datos.
                if (hmResult.containsKey(new Integer(strKey.toString()))) {
                    lstValues = (List) hmResult.get(new Integer(strKey.toString()));
                    dValue = ((Double) ((List) lstValues.get(i)).get(0)).doubleValue();
                    objPurchasesDat.setCantidad(dValue);
                    // The purchase PCI is used when it is positive. When it is exactly 0, the
                    // budget-unit PCI at index 3 replaces it. A negative value is passed on
                    // unchanged.
                    dValuePciReal = ((Double) ((List) lstValues.get(i)).get(2)).doubleValue(); // PCI
                    if (dValuePciReal > 0) {
                        // ya está asignado
                    } else if (dValuePciReal == 0) {
                        dValuePciReal = ((Double) ((List) lstValues.get(i)).get(3)).doubleValue(); // PCI
                        // Unidad Presupuestaria
                    }
                    // cantidadUe is the month's quantity converted by CenCmbGpUnitsConverter with
                    // the chosen PCI; a null subtype is passed as 0.
                    dValue =
                            CenCmbGpUnitsConverter.getEnergyQuantity(Integer.parseInt(strType), strSubtype == null ? 0 : Integer.parseInt(strSubtype),
                                                                     dValuePciReal, dValue, _conn,_rqHeader,
                                                                     _errorBundle);
                    objPurchasesDat.setCantidadUe(dValue);
                    // The month's cost is stored as it is, and also as a dollar value obtained
                    // from currencyConvers with the month index.
                    objPurchasesDat.setValor(((Double) ((List) lstValues.get(i)).get(1)).doubleValue());
                    // Convertir el valor a dolares.
                    objPurchasesDat.setValorDolar(currencyConvers.getDolarValue(((Double) ((List) lstValues.get(i)).get(1)),
                                                                                i));
                } else {
                    // A key with no purchases in the ratio year still gets its twelve rows, with
                    // zero quantity, energy quantity, value and dollar value.
                    objPurchasesDat.setCantidad(0);
                    objPurchasesDat.setCantidadUe(0);
                    objPurchasesDat.setValor(0);
                    objPurchasesDat.setValorDolar(0);
                }
                objPurchasesDat.insert(_conn);
                // Añadimos el valor a la lista.
                lstAux.add(new Double(objPurchasesDat.getValor()));
            }
            // Añadimos al final el id de las compras calculadas.
            lstAux.add(new Long(objPurchases.getIdCalcCompras()));
            // Keyed by the key string, unlike the Integer keys of hmResult. A key repeated in the
            // result set inserts its own rows but replaces the earlier map entry.
            _hmCalcCompras.put(strKey.toString(), lstAux);
        }
        // cerrar el result set
        rs.close();
        _log.trace("END CenCmbGpCalculateRealValues.calculateRealPurchases");
    }

    /**
     * Groups purchase records by key into twelve monthly vectors of quantity, cost, purchase PCI
     * and budget-unit PCI. Only records whose FEC_RATIO falls in the ratio date's year are kept.
     * The calendar month index, 0 to 11, is used directly as the list index.
     */
    private Map fillPurchases(ResultSet rs) throws SQLException, BusinessRuleException {
        Map hmPurchases = new HashMap(_HASH_MAP_SIZE);
        StringBuffer strKey = null;
        List lstValues = null;
        String strData = null;
        Calendar calDate = null;
        Calendar calDate2 = null;
        List lstQuantities = null;
        double dSum = 0;

        _log.trace("INIT CenCmbGpCalculateRealValues.fillPurchases");

        calDate = Calendar.getInstance();
        calDate.setTime(_fecRatio);

        calDate2 = Calendar.getInstance();

        // mientras haya datos en el rs
        while (rs.next()) {
            strKey = new StringBuffer(_STRING_BUFFER_SIZE);
            strKey.append(rs.getString("ID_TIPO"));
            strData = rs.getString("ID_SUBTIPO");
            if (strData != null) {
                strKey.append(strData);
            }
            strData = rs.getString("ID_COMBUSTIBLE");
            if (strData != null) {
                strKey.append(strData);
            }
            strKey.append(rs.getString("ID_CFG_UNID_PRESUP"));

            calDate2.setTime(rs.getDate("FEC_RATIO"));

            // Records from any other year are skipped entirely and leave no entry in the map.
            if (calDate.get(Calendar.YEAR) == calDate2.get(Calendar.YEAR)) {
                lstValues = (List) hmPurchases.get(new Integer(strKey.toString()));

                if (lstValues == null) {
                    // creo la lista
                    lstValues = new ArrayList(12);
                    for (int i = 0; i < 12; i++) {
                        // Vector para contener los datos necesarios para cada mes
                        lstQuantities = new Vector(4);
                        lstQuantities.add(new Double(0));
                        lstQuantities.add(new Double(0));
                        lstQuantities.add(new Double(0)); // PCI
                        lstQuantities.add(new Double(0)); // PCI Unidad Pres.
                        lstValues.add(i, lstQuantities);
                    }

                    lstQuantities = (Vector) lstValues.get(calDate2.get(Calendar.MONTH));
                    lstQuantities.set(0, new Double(rs.getDouble("COMPRAS_PERIODO")));
                    lstQuantities.set(1, new Double(rs.getDouble("COSTE_PERIODO")));
                    lstQuantities.set(2, new Double(rs.getDouble("PCI_COMPRA")));
                    lstQuantities.set(3, new Double(rs.getDouble("PCI_UNIDAD_PRESUP")));
                    lstValues.set(calDate2.get(Calendar.MONTH), lstQuantities);
                    hmPurchases.put(new Integer(strKey.toString()), lstValues);
                } else {
                    lstQuantities = (Vector) (Vector) lstValues.get(calDate2.get(Calendar.MONTH));
                    // Quantities accumulate: two records of 10 and 5 units for the same key and
                    // month leave 15 at index 0. Costs add up the same way.
                    dSum = ((Double) lstQuantities.get(0)).doubleValue() + rs.getDouble("COMPRAS_PERIODO");
                    lstQuantities.set(0, new Double(dSum));
                    // Acumular el coste
                    dSum = ((Double) lstQuantities.get(1)).doubleValue() + rs.getDouble("COSTE_PERIODO");
                    lstQuantities.set(1, new Double(dSum));
                    // The PCIs are not accumulated; each record replaces them, so the last record
                    // read for a month wins.
                    lstQuantities.set(2, new Double(rs.getDouble("PCI_COMPRA")));
                    lstQuantities.set(3, new Double(rs.getDouble("PCI_UNIDAD_PRESUP")));
                    lstValues.set(calDate2.get(Calendar.MONTH), lstQuantities);
                    hmPurchases.put(new Integer(strKey.toString()), lstValues);
                }
            }
        }
        _log.trace("END CenCmbGpCalculateRealValues.fillPurchases");
        return hmPurchases;
    }

    private Date _fecRatio = null; // Fecha seleccionada para el ratio.
    private long _budgetId = -1; // Id del presupuesto seleccionado.
    private Connection _conn = null; // Conexion.
    private long _userId = -1; // usuario.
    private Map _hmChanges = null; // Mapa de cambios
    private ResourceBundle _errorBundle = null;
    private static Log _log = Log.getInstance(); // Trazas interface
    private String _strLanguage = null;
    private String _strCountry = null;
    private Map _hmCalcCompras = null;
    private CenRqHeaderData _rqHeader =null;

    /**
     * Returns null before calculateRealPurchases runs. Afterwards it maps each key string to its
     * twelve monthly costs followed by the header id.
     */
    public Map get_hmCalcCompras() {
        return _hmCalcCompras;
    }
}
