/*
 * Turns one budgetary-configuration insert request into database rows: a header row, its budget
 * units and their elements, the fuels of each unit, the costs of each fuel, the exchange-rate
 * entries, and, when enabled, the Reparto US, merma and Reparto No US rows. The constructor
 * captures the request's configuration, fuel list and cost list together with the connection and
 * user id, and insertBudgetConf is the only public entry, calling the private helpers in a fixed
 * order. Fuels and costs are tied to their parents by request-side ids matched in nested scans. A
 * map from request unit ids to generated ids is filled while units are inserted and read again
 * when merma rows are placed. All writes go through the one connection passed in, and nothing here
 * commits or rolls back.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCambios;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgComb;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgCostes;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgMermas;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgPresup;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoNoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgRepartoUs;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPres;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgUnidPresElem;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpInsertBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.ICenCmbGpInsertBudgetaryConfInRequest.Data;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Holds per-request state; _budgetUnitIdList is only ever added to and never cleared, so an
 * instance is meant to drive a single insertBudgetConf call.
 */
public class CenCmbGpInsertDataBudget {

    private ResourceBundle _errorBundle = null;
    private Data.BudgetaryConfig _budgetConf = null;
    private Data.FuelList _fuelList = null;
    private Data.CostList _costList = null;
    private Connection _connection = null;
    private long _user;

    private final static int _HASHMAP_SIZE = 150;
    private Log _log = Log.getInstance();
    /**
     * Maps each new budget unit's request id to the id generated for its CencmbPptCfgUnidPres row;
     * written by insertBudgetUnit and read by its central-flag-1 branch and by updateMermas, so
     * units must be inserted before either lookup happens.
     */
    private HashMap _budgetUnitIdList = new HashMap(_HASHMAP_SIZE);




    /**
     * Delegates the whole string form to ObjectAnalyzer, so the output follows that helper's rules
     * and not any field list kept here.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Reads the configuration, fuel list, cost list and user id once from the request; every later
     * method works from these fields and the shared connection, and the error bundle is only
     * passed on to the parameter lookup.
     */
    public CenCmbGpInsertDataBudget(final CenCmbGpInsertBudgetaryConfInRequestDOMImpl rq,
                                    final Connection conn, final ResourceBundle error)
                               throws InvalidRequest {
        _budgetConf = rq.getData().getBudgetaryConfig();
        _fuelList = rq.getData().getFuelList();
        _costList = rq.getData().getCostList();
        _connection = conn;
        _user = rq.getUser().getId();
        _errorBundle = error;
    }

    /**
     * Inserts Budgetary Configuration
     * @return List <0> = idBudgetaryConf, <1> = optimist lock
     */
    public List insertBudgetConf() throws InvalidRequest, SQLException,
                                          GcgcCorruptedRegisterException,
                                          BusinessRuleException {
        String ls_data = "";
        CencmbPptCfgPresup objBudgetConf = null;
        String strBudgetCode = null;
        CencmbPptCfgPresup objCfgPresup = null;
        // The budgetary year both filters the existing configurations and forms part of the new
        // code, so it is read once and reused.
        long YEAR = _budgetConf.getBudgetaryYear().longValue();
        long numRows = 0;
        List listData = new ArrayList(10);
        List lstSearch = null;

        // Fetches the year's configurations with the highest id first, so element 0 is the most
        // recently created one and its code holds the latest counter.
        lstSearch = CencmbPptCfgPresup.search(_connection,
                                              "anyo = " + YEAR,
                                              "ID_CFG_PRESUP DESC");
        if (lstSearch.size() > 0){
            objCfgPresup = (CencmbPptCfgPresup)lstSearch.get(0);
            strBudgetCode = objCfgPresup.getCodCfgPresup();
            // Codes are built below as "CP-" + year + "-" + a five-digit counter; with a
            // four-digit year that prefix is eight characters, so substring(8) leaves just the
            // counter, e.g. "CP-YYYY-00012" gives 12.
            numRows = Long.valueOf(strBudgetCode.substring(8)).longValue();
        } else {
          // No configuration exists yet for the year, so the counter starts from zero and the
          // first code ends in 00001.
          numRows = 0;
        }

        objBudgetConf = new CencmbPptCfgPresup();
        // The id is assigned before insert so that the units and change types inserted afterwards
        // can reference it through getIdCfgPresup.
        objBudgetConf.newId(_connection);
        // Next counter is the last one plus one, padded to five digits: a last counter of 12
        // yields 13, which insertZeros turns into "00013".
        objBudgetConf.setCodCfgPresup("CP-" + YEAR + "-" + insertZeros(String.valueOf(numRows+1)));
        objBudgetConf.setDesCfgPresup(_budgetConf.getBudgetaryDes());
        objBudgetConf.setAnyo(YEAR);
        objBudgetConf.setCodEstado(_budgetConf.getBudgetaryState());
        objBudgetConf.setCodTipoDesglose(_budgetConf.getBudgetaryDesg());
        objBudgetConf.setCodTipoReparto(_budgetConf.getBudgetaryRep());
        objBudgetConf.setCodEmpresa(_budgetConf.getCodCompany());
        ls_data = _budgetConf.getBudgetaryCharge();
        // Charge and services types are optional; a null from the request becomes an explicit null
        // column rather than being passed to the typed setter.
        if (ls_data == null) {
            objBudgetConf.setNullCodTipoCarga();
        } else {
            objBudgetConf.setCodTipoCarga(ls_data);
        }
        ls_data = _budgetConf.getBudgetaryServices();
        if (ls_data == null) {
            objBudgetConf.setNullCodTipoServicios();
        } else {
            objBudgetConf.setCodTipoServicios(ls_data);
        }
        objBudgetConf.setNUsuario(_user);
        objBudgetConf.insert(_connection);
        // Result holds the new configuration id at index 0 and the optimistic lock value read back
        // after insert at index 1, as the method's javadoc states.
        listData.add(new Long(objBudgetConf.getIdCfgPresup()));
        listData.add(new Long(objBudgetConf.getOptimistLock()));

        //Budget Units
        insertBudgetUnit(_budgetConf.getBudgetaryUnitList(), objBudgetConf.getIdCfgPresup());

        //Change Types
        insertChangeTypes(_budgetConf.getChangeTypesList(), objBudgetConf.getIdCfgPresup());

        //Aspectos Comunes
        if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(_connection,
                                                               _user, "GP_ASPECTOS_COMUNES",
                                                               _errorBundle))) {
            // These three steps run only when the user-level parameter GP_ASPECTOS_COMUNES is "S",
            // and each one is further gated on getExistDataAspects; updateMermas depends on the
            // unit id map filled earlier by insertBudgetUnit.
            updateUsDivide(_budgetConf.getBudgetaryUsList(), objBudgetConf.getIdCfgPresup());
            updateMermas(_budgetConf.getMermasList(), objBudgetConf.getIdCfgPresup());
            updateContracts(_budgetConf.getBudgetaryNoUsList(),
                            objBudgetConf.getIdCfgPresup());
        }


        return listData;

    }

    /**
     * Walks the request's budget units in order: central flag 0 creates a unit with its first
     * element and its fuels, flag 1 adds another element to a unit created earlier in the same
     * list, and any other flag value is ignored.
     */
    private void insertBudgetUnit(final Data.BudgetaryConfig.BudgetaryUnitList budgetUnitList,
                                  final long idBudgetaryConf)
                                  throws InvalidRequest, SQLException {

        CencmbPptCfgUnidPres objBudgetUnit = null;
        CencmbPptCfgUnidPresElem objUnitElem = null;
        long numBudgetUnit = 0;
        Long unitId = null;
        Long group = null;
        Data.BudgetaryConfig.BudgetaryUnitList.BudgetaryUnit budgetUnit=null;

        numBudgetUnit = budgetUnitList.getBudgetaryUnitCount();

        for (int i=0; i<numBudgetUnit ; i++) {
            budgetUnit = budgetUnitList.getBudgetaryUnit(i);

            // A new unit is written as a CencmbPptCfgUnidPres row plus one
            // CencmbPptCfgUnidPresElem row carrying the central and optional group.
            if (budgetUnit.getCentralFlag().longValue() == 0) {

                objBudgetUnit = new CencmbPptCfgUnidPres();
                objBudgetUnit.newId(_connection);
                objBudgetUnit.setIdCfgPresup(idBudgetaryConf);
                // Any flag string other than "0" marks the unit as complete.
                objBudgetUnit.setFlagCompleto(!budgetUnit.getFlag().equals("0"));
                objBudgetUnit.setDesUnidPresup(budgetUnit.getBudgetDes());
                objBudgetUnit.setNUsuario(_user);
                objBudgetUnit.insert(_connection);

                objUnitElem = new CencmbPptCfgUnidPresElem();
                objUnitElem.newId(_connection);
                objUnitElem.setIdCfgUnidPresup(objBudgetUnit.getIdCfgUnidPresup());
                objUnitElem.setCodCentral(budgetUnit.getBudgetCen());
                group = budgetUnit.getBudgetGroup();
                // A missing group is stored as an explicit null on the element row.
                if(group == null) {
                    objUnitElem.setNullCodGrupo();
                } else {
                    objUnitElem.setCodGrupo(group);
                }
                objUnitElem.setNUsuario(_user);
                objUnitElem.insert(_connection);

                // Records request id to generated id so later central-flag-1 entries and merma
                // rows for this unit can find the database row.
                _budgetUnitIdList.put(budgetUnit.getBudgetUnitId(), new Long(objBudgetUnit.getIdCfgUnidPresup()));

                // Fuels are inserted right after their unit, passing the request id used to pick
                // matching fuels and the generated id they must point to.
                insertFuels(budgetUnit.getBudgetUnitId(),
                            objBudgetUnit.getIdCfgUnidPresup());

            } else {

                // Flag 1 attaches an extra central to a unit already created; it only works if the
                // flag-0 entry with the same request id came earlier in the list.
                if (budgetUnit.getCentralFlag().longValue() == 1) {
                    objUnitElem = new CencmbPptCfgUnidPresElem();
                    objUnitElem.newId(_connection);
                    unitId = (Long)_budgetUnitIdList.get(budgetUnit.getBudgetUnitId());
                    // When no unit with this request id was created before, no element row is
                    // inserted for this entry and processing moves on.
                    if (unitId != null) {
                        objUnitElem.setIdCfgUnidPresup(unitId);
                        objUnitElem.setCodCentral(budgetUnit.getBudgetCen());
                        group = budgetUnit.getBudgetGroup();
                        if(group == null) {
                            objUnitElem.setNullCodGrupo();
                        } else {
                            objUnitElem.setCodGrupo(group);
                        }
                        objUnitElem.setNUsuario(_user);
                        objUnitElem.insert(_connection);
                    }

                }
            }
        }
    }

    /**
     * Inserts one CencmbPptCfgCambios row per request change type, all tied to the new
     * configuration; value, parameter and risk stage are optional and stored as nulls when absent.
     */
    private void insertChangeTypes(final Data.BudgetaryConfig.ChangeTypesList changeTypesList,
                                   final long idBudgetaryConf)
                                   throws InvalidRequest, SQLException {
        CencmbPptCfgCambios objChangeTypes = null;
        long numChangeTypes = 0;
        Data.BudgetaryConfig.ChangeTypesList.ChangeType changeType = null;
        Double value = null;
        Long parameter = null;

        numChangeTypes = changeTypesList.getChangeTypeCount();

        for (int i=0; i<numChangeTypes ; i++) {
            changeType = changeTypesList.getChangeType(i);

            objChangeTypes = new CencmbPptCfgCambios();
            objChangeTypes.newId(_connection);
            objChangeTypes.setIdCfgPresup(idBudgetaryConf);
            objChangeTypes.setIdMoneda1(changeType.getCurrency1());
            objChangeTypes.setIdMoneda2(changeType.getCurrency2());
            objChangeTypes.setCodTipoCambio(changeType.getType());
            value = changeType.getValue();
            if (value == null) {
                objChangeTypes.setNullValor();
            } else {
                objChangeTypes.setValor(value);
            }
            parameter = changeType.getParameter();
            if(parameter == null) {
                objChangeTypes.setNullIdParametro();
            } else {
                objChangeTypes.setIdParametro(parameter);
            }
            // The parameter variable is reused for the risk stage, which maps to the escenario
            // column.
            parameter = changeType.getRiskStage();
            if(parameter == null) {
                objChangeTypes.setNullEscenario();
            } else {
                objChangeTypes.setEscenario(parameter);
            }
            objChangeTypes.setNUsuario(_user);
            objChangeTypes.insert(_connection);
        }
    }

    /**
     * Scans the whole fuel list for each unit and inserts only the fuels whose budget unit id
     * equals the unit's request id, so a fuel referring to no created unit is never inserted; cost
     * is the fuel count times the unit count.
     */
    private void insertFuels(final long xmlIdBudgetUnit,
                             final long idBudgetUnit)
                             throws InvalidRequest, SQLException {
        CencmbPptCfgComb objFuels = null;
        long numFuels = 0;
        Data.FuelList.Fuel fuel = null;
        Long lValue = null;
        Double dValue = null;
        String sValue = null;

        numFuels = _fuelList.getFuelCount();

        for (int i=0; i<numFuels ; i++) {
            fuel = _fuelList.getFuel(i);

            // Matching is on the request-side id, not on the generated id, which is only used as
            // the foreign key below.
            if (fuel.getBudgetUnitId().longValue() == xmlIdBudgetUnit) {

                objFuels = new CencmbPptCfgComb();
                objFuels.newId(_connection);
                // As with units, any flag string other than "0" sets the complete flag.
                objFuels.setFlagCompleto(!fuel.getFlag().equals("0"));
                objFuels.setIdTipo(fuel.getType());
                lValue = fuel.getSubtype();
                if (lValue == null) {
                    objFuels.setNullIdSubtipo();
                } else {
                    objFuels.setIdSubtipo(lValue);
                }
                lValue = fuel.getFuelId();
                if (lValue == null) {
                    objFuels.setNullIdCombustible();
                } else {
                    objFuels.setIdCombustible(lValue);
                }
                objFuels.setIdCfgUnidPresup(idBudgetUnit);
                objFuels.setExistMin(fuel.getExistMin());
                objFuels.setIdUnidadCombus(fuel.getFuelUnit());
                objFuels.setPciCompra(fuel.getBuyPci());
                objFuels.setIdUnidadPciCompra(fuel.getBuyPciUnit());
                // Consumption PCI, its unit, the factor and its unit are each optional; each null
                // becomes an explicit null column through its matching setNull method.
                dValue = fuel.getConPci();
                if (dValue == null) {
                    objFuels.setNullPciConsumo();
                } else {
                    objFuels.setPciConsumo(dValue);
                }
                lValue = fuel.getConPciUnit();
                if (lValue == null) {
                    objFuels.setNullIdUnidadPciConsumo();
                } else {
                    objFuels.setIdUnidadPciConsumo(lValue);
                }
                dValue = fuel.getFactor();
                if (dValue == null) {
                    objFuels.setNullFactorCE();
                } else {
                    objFuels.setFactorCE(dValue);
                }

                // Currency valuation flag follows the same rule: only "0" maps to false.
                objFuels.setFlagValorarMoneda(!fuel.getCurrencyFlag().equals("0"));
                sValue = fuel.getFactorUnit();
                if (sValue == null) {
                    objFuels.setNullIdUnidadCE();
                } else {
                    objFuels.setIdUnidadCE(sValue);
                }
                objFuels.setTipoEntregas(fuel.getDelivery());
                dValue = fuel.getQuantity();
                if (dValue == null) {
                    objFuels.setNullCantEntregas();
                } else {
                    objFuels.setCantEntregas(dValue);
                }
                // Delivery quantity and delivery unit are optional, while the delivery type is
                // always set.
                if (fuel.getDeliveryUnit() == null) {
                    objFuels.setNullIdUnidadEntregas();
                } else {
                    objFuels.setIdUnidadEntregas(fuel.getDeliveryUnit());
                }
                objFuels.setNUsuario(_user);
                objFuels.insert(_connection);

                // Costs are linked through the fuel's getFuelBdId value, which is what the cost
                // entries' getFuelId is compared against, not through getFuelId of this fuel.
                insertCosts(fuel.getFuelBdId(),
                            objFuels.getIdCfgComb());
            }
        }
    }

    /**
     * Scans the whole cost list for each inserted fuel and writes a CencmbPptCfgCostes row for
     * every cost whose fuel id equals the given request id, pointing it at the generated fuel id.
     */
    private void insertCosts(final long xmlIdFuel,
                             final long idFuel)
                             throws InvalidRequest, SQLException {
        CencmbPptCfgCostes objCost = null;
        long numCost = 0;
        Data.CostList.Cost cost = null;
        Long lValue = null;
        Double dValue = null;
        String strValue = "";

        numCost = _costList.getCostCount();

        for (int i=0; i<numCost ; i++) {
            cost = _costList.getCost(i);

            if (cost.getFuelId().longValue() == xmlIdFuel) {

                objCost = new CencmbPptCfgCostes();
                objCost.newId(_connection);
                objCost.setIdCfgComb(idFuel);
                objCost.setIdTipoElemCoste(cost.getElementType());
                objCost.setIdElemCoste(cost.getElement());
                objCost.setCodTipoPrecio(cost.getPriceType());
                dValue = cost.getValue();
                if (dValue == null) {
                    objCost.setNullValor();
                } else {
                    objCost.setValor(dValue);
                }
                lValue = cost.getForm();
                if (lValue == null) {
                    objCost.setNullIdFormula();
                } else {
                    objCost.setIdFormula(lValue);
                }
                objCost.setIdMoneda(cost.getCurrency());
                objCost.setIdUnidad(cost.getUnit());
                strValue = cost.getExpiryDate();
                // A null or empty expiry date string is stored as a null column; any other string
                // is handed to setFecVencimiento as it is.
                if (strValue == null || strValue.equals("")) {
                    objCost.setNullFecVencimiento();
                } else {
                    objCost.setFecVencimiento(strValue);
                }
                lValue = cost.getRiskStage();
                if (lValue == null) {
                    objCost.setNullEscenario();
                } else {
                    objCost.setEscenario(lValue);
                }
                objCost.setNUsuario(_user);
                objCost.insert(_connection);
            }
        }
    }

    /**
     * Updates "Reparto US" table
     * @param budgetUsList Data.BudgetaryConfig.BudgetaryUsList
     * @param idBudgetaryConf long
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void updateUsDivide(final Data.BudgetaryConfig.BudgetaryUsList budgetUsList,
                                final long idBudgetaryConf)
                                throws InvalidRequest, SQLException,
                                       GcgcCorruptedRegisterException {
        String strWhere = "";
        CencmbPptCfgRepartoUs objUs = null;
        List objUsList=null;
        Data.BudgetaryConfig.BudgetaryUsList.BudgetaryUs budgetaryUs=null;
        long lNumUs = 0;
        Double ld_data=null;

        _log.trace("INIT CenCmbGpModifyDataBudget.updateUsDivide");

        _log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
        // Runs only when the request says common-aspect data exists; otherwise the Reparto US rows
        // for this configuration are left untouched.
        if (_budgetConf.getExistDataAspects().intValue() == 1) {
            _log.trace ("Eliminando repartos asociados a US");
            // Replaces rather than merges: every existing row for the configuration id is deleted
            // before the request's rows are inserted, so the result mirrors the request list
            // exactly.
            strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;
            objUsList = CencmbPptCfgRepartoUs.search(_connection, strWhere, "");
            lNumUs = objUsList.size();
            for (int i=0; i<lNumUs; i++) {
                objUs = (CencmbPptCfgRepartoUs)objUsList.get(i);
                objUs.delete(_connection);
            }

            _log.trace ("Insertando repartos asociados a US");
            lNumUs = budgetUsList.getBudgetaryUsCount();
            for (int i=0; i<lNumUs; i++) {
                budgetaryUs = budgetUsList.getBudgetaryUs(i);

                objUs = new CencmbPptCfgRepartoUs();
                objUs.newId(_connection);
                objUs.setIdCfgPresup(idBudgetaryConf);
                objUs.setNUnidadSumin(budgetaryUs.getUsId());
                objUs.setNomUdSumin(budgetaryUs.getUsName());
                objUs.setCodAlmacenEntregas(budgetaryUs.getStoreId());
                // A missing percentage is stored as a null column instead of zero.
                ld_data = budgetaryUs.getPercentage();
                if (ld_data == null) {
                    objUs.setNullPorcentaje();
                } else {
                    objUs.setPorcentaje(ld_data);
                }
                objUs.setNUsuario(_user);
                // New rows start with optimistic lock 1, set explicitly before insert.
                objUs.setOptimistLock(1);
                objUs.insert(_connection);
            }
        }
        _log.trace("END CenCmbGpModifyDataBudget.updateUsDivide");
    }

    /**
     * Updates "Mermas" table
     * @param mermasList Data.BudgetaryConfig.MermasList
     * @param idBudgetaryConf long
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void updateMermas(final Data.BudgetaryConfig.MermasList mermasList,
                              final long idBudgetaryConf)
                              throws InvalidRequest, SQLException,
                                     GcgcCorruptedRegisterException {

        String strWhere = "";
        CencmbPptCfgMermas objMerma = null;
        List objMermasList=null;
        Data.BudgetaryConfig.MermasList.Merma merma=null;
        long lNumMermas = 0;
        long lunitId = 0L;
        Long unitRealId = null;
        Long ll_data=null;
        Double ld_data=null;

        _log.trace("INIT CenCmbGpModifyDataBudget.updateMermas");

        _log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
        // Same gate and same delete-then-insert pattern as updateUsDivide, applied to
        // CencmbPptCfgMermas rows.
        if (_budgetConf.getExistDataAspects().intValue() == 1) {

            _log.trace ("Eliminando mermas");
            strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;
            objMermasList = CencmbPptCfgMermas.search(_connection, strWhere, "");
            lNumMermas = objMermasList.size();
            for (int i=0; i<lNumMermas; i++) {
                objMerma = (CencmbPptCfgMermas)objMermasList.get(i);
                objMerma.delete(_connection);
            }

            _log.trace("Insertando mermas");
            lNumMermas = mermasList.getMermaCount();
            for (int i=0; i<lNumMermas; i++) {
                merma = mermasList.getMerma(i);

                objMerma = new CencmbPptCfgMermas();
                objMerma.newId(_connection);
                objMerma.setIdCfgPresup(idBudgetaryConf);
                objMerma.setNTipo(merma.getTypeFuel());
                objMerma.setNSubtipo(merma.getSubtype());
                // Fuel, value, central id and formula are optional and become explicit nulls;
                // type, subtype, fuel description and merma type are always set.
                ll_data = merma.getFuel();
                if (ll_data == null) {
                    objMerma.setNullNCombustible();
                } else {
                    objMerma.setNCombustible(ll_data);
                }
                objMerma.setDesCombustible(merma.getFuelDesc());
                objMerma.setTipo(merma.getType());
                ld_data = merma.getValue();
                if (ld_data == null) {
                    objMerma.setNullValor();
                } else {
                    objMerma.setValor(merma.getValue());
                }
                ll_data = merma.getCentralId();
                if (ll_data == null) {
                    objMerma.setNullIdCentral();
                } else {
                    objMerma.setIdCentral(ll_data);
                }
                // A negative unit id refers to a unit created in this same request and is
                // translated through the map; a zero or positive id is taken as an existing
                // database id and stored directly.
                lunitId = merma.getBudgetUnitId();
                if (lunitId < 0){
                    // When the negative id was not recorded by insertBudgetUnit, the unit id is
                    // simply not set on the row before insert.
                    unitRealId = (Long)_budgetUnitIdList.get(merma.getBudgetUnitId());
                    if (unitRealId != null) {
                        objMerma.setIdCfgUnidPresup(unitRealId);
                    }
                } else {
                    objMerma.setIdCfgUnidPresup(lunitId);
                }
                ll_data = merma.getFormula();
                if (ll_data == null) {
                    objMerma.setNullIdFormula();
                } else {
                    objMerma.setIdFormula(merma.getFormula());
                }
                objMerma.setNUsuario(_user);
                // Like the other rows written in the common-aspects step, each merma starts with
                // optimistic lock 1.
                objMerma.setOptimistLock(1);

                objMerma.insert(_connection);
            }
        }
        _log.trace("END CenCmbGpModifyDataBudget.updateMermas");
    }

    /**
     * Updates "Reparto No US" table
     * @param contractsList Data.BudgetaryConfig.BudgetaryNoUsList
     * @param idBudgetaryConf long
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void updateContracts(final Data.BudgetaryConfig.BudgetaryNoUsList
                                 contractsList,
                                 final long idBudgetaryConf)
                                 throws InvalidRequest, SQLException,
                                        GcgcCorruptedRegisterException {
        String strWhere = "";
        CencmbPptCfgRepartoNoUs objContract = null;
        List objContractsList=null;
        Data.BudgetaryConfig.BudgetaryNoUsList.BudgetaryNoUs contract=null;
        long lNumContracts = 0;
        Double ld_data=null;
        Long ll_data=null;

        _log.trace("INIT CenCmbGpModifyDataBudget.updateContracts");

        _log.trace("Comprobando que existen datos de \"Aspectos Comunes\"");
        // Same gate and same delete-then-insert pattern as the other common-aspects methods,
        // applied to CencmbPptCfgRepartoNoUs rows.
        if (_budgetConf.getExistDataAspects().intValue() == 1) {
            _log.trace ("Eliminando contratos no asociados a US");
            strWhere = "ID_CFG_PRESUP = " + idBudgetaryConf;
            objContractsList = CencmbPptCfgRepartoNoUs.search(_connection,
                strWhere, "");
            lNumContracts = objContractsList.size();
            for (int i = 0; i < lNumContracts; i++) {
                objContract = (CencmbPptCfgRepartoNoUs)objContractsList.get(i);
                objContract.delete(_connection);
            }

            _log.trace("Insertando contratos no asociados a US");
            lNumContracts = contractsList.getBudgetaryNoUsCount();
            for (int i = 0; i < lNumContracts; i++) {
                contract = contractsList.getBudgetaryNoUs(i);

                objContract = new CencmbPptCfgRepartoNoUs();
                objContract.newId(_connection);
                objContract.setIdCfgPresup(idBudgetaryConf);
                objContract.setNContrato(contract.getContractId());
                objContract.setNContratoComb(contract.getContractFuelId());
                objContract.setDesContrato(contract.getContractDes());
                objContract.setSuministrador(contract.getSupplier());
                objContract.setNSuministrador(contract.getSupplierId());
                objContract.setTipo(contract.getType());
                objContract.setSubtipo(contract.getSubtype());
                // Fuel, supplying store and percentage are optional and stored as nulls; contract,
                // supplier, type, subtype and store fields are always copied across.
                ll_data = contract.getFuel();
                if (ll_data == null) {
                    objContract.setNullCombustible();
                } else {
                    objContract.setCombustible(ll_data);
                }
                objContract.setDesCombustible(contract.getFuelDesc());
                objContract.setCodAlmacen(contract.getStoreId());
                ll_data = contract.getStoreSupplyId();
                if (ll_data == null) {
                    objContract.setNullCodAlmacenSumin();
                } else {
                    objContract.setCodAlmacenSumin(ll_data);
                }
                // Both validity dates are converted through their millisecond value into
                // java.sql.Date, which keeps only the date part for the column.
                objContract.setFecVigenciaDesde(
                        new java.sql.Date(contract.getFromDate().getTime()));
                objContract.setFecVigenciaHasta(
                        new java.sql.Date(contract.getToDate().getTime()));
                ld_data = contract.getPercentage();
                if (ld_data == null) {
                    objContract.setNullPorcentaje();
                } else {
                    objContract.setPorcentaje(ld_data);
                }
                objContract.setNUsuario(_user);
                objContract.setOptimistLock(1);
                objContract.insert(_connection);
            }
        }
        _log.trace("END CenCmbGpModifyDataBudget.updateContracts");
    }

    /**
     * Left-pads a counter string with zeros up to five characters, e.g. "13" becomes "00013";
     * strings of five or more characters come back unchanged.
     */
    private static String insertZeros(final String arg) {

        final int NUM_CHARACTERS = 5;
        int numLoop = 0;
        StringBuffer str = new StringBuffer(arg);

        // Length is measured on the trimmed text, so surrounding spaces do not reduce the padding,
        // though they stay in the result.
        numLoop = NUM_CHARACTERS - arg.trim().length();

        // When numLoop is zero or negative the loop does not run, which is how longer counters
        // pass through unpadded.
        for(int i=0; i<numLoop; i++){
            str = str.insert(0, "0");
        }
        return str.toString();
    }

}
