package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrupHis;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that move a supply unit group between states and record each change in the group
 * history table. None of them commits; the transaction stays with the caller's connection.
 */
public class CenCmbStateChangeSupplyUnitAgrup {

    /**
     * This method changes the state of the supply unit group to current when
     * it is validated, and stores the change in the historical.
     *
     * @param _conn Connction variable.
     * @param id_user User identifier.
     * @param l_UnidadSumin  Register with record of the unit supply group.
     * @param errorBundle Variable that contains all the bundles with error.
     * @param log The log.
     * @throws SQLException, GcgcCorruptedRegisterException , BusinessRuleException
     */
    public static void setStateGroupCur(Connection _conn, long id_user, long l_UnidadSumin, ResourceBundle errorBundle, Log log) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
        CencmbUnidadSumin UnidadSumin = null;                          // Supply unit.
        CencmbUnidadSuminAgrup agrupacion = null;                      // The group of supply unit.
        String str_ValueStateGroupUnitSupply = "";                     // String to save the state of the supply unit group.

        log.trace("Begin setStateGroupCur");

        UnidadSumin = CencmbUnidadSumin.read(_conn, l_UnidadSumin);

        // Units that belong to no group are skipped and nothing is written.
        if (!UnidadSumin.isNullNUnidadSuminAgrup()) {
            long l_AgrupUS = UnidadSumin.getNUnidadSuminAgrup(); // The key ID of UnidadminAgrup.
            agrupacion = CencmbUnidadSuminAgrup.read(_conn, l_AgrupUS);

            // Get the current state of supply unit group.
            str_ValueStateGroupUnitSupply = agrupacion.getCodEstado();

            // if the state of supply unit group is validated.
            if (str_ValueStateGroupUnitSupply.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_val", errorBundle))) {
                // Only a group in the validated state is moved to current. Groups in any other
                // state are left alone and no history row is written. State codes come from global
                // constants, not literals.
                agrupacion.setCodEstado(CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cur", errorBundle)); // Get the Global Constant Values to state of change to "Current".
                agrupacion.update(_conn);
                String str_state = CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cur", errorBundle);

                // The history row is written after the group update and carries the same
                // current-state code.
                CenCmbStateChangeSupplyUnitAgrup.insertHistoricRegister(_conn, agrupacion, str_state, id_user, errorBundle, log);

                // Logged only when a change was made.
                log.trace("End setStateGroupCur");
            }
        }
    }

    /**
     * This method authomatic close the group of supply units: if all supply
     * units of the group are under closing, it changes the state of the supply
     * unit group to "Close" and stores it in the historical.
     *
     * @param _conn Connection of data base.
     * @param l_UnidadSumin Contains the key of the supply unit group.
     * @param id_user User identifier.
     * @param errorBundle Variable that contains all the bundles with error.
     * @param log The log.
     * @throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException
     */
    public static void authomaticCloseSUGroup(Connection _conn, long l_UnidadSumin, long id_user, ResourceBundle errorBundle, Log log) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
        CencmbUnidadSumin UnidadSumin = null;                          // Supply unit.
        CencmbUnidadSuminAgrup agrupacion = null;                      // The group of supply unit.
        // Taken once at the start, so the closing date stored on the group is the time the method
        // began.
        Date Dat_current = new Date((new java.util.Date()).getTime()); // Current date.
        boolean boo_closePhysicGroup = true;                           // True close the physic group, otherwise False.

        UnidadSumin = CencmbUnidadSumin.read(_conn, l_UnidadSumin);

        if (!UnidadSumin.isNullNUnidadSuminAgrup()) {
            long l_AgrupUS = UnidadSumin.getNUnidadSuminAgrup(); // The key ID of UnidadminAgrup.
            String str_where = "N_UNIDAD_SUMIN_AGRUP = " + l_AgrupUS;
            // Every unit of the group is checked, including the one passed in.
            Vector unidadesSuministro = CencmbUnidadSumin.search(_conn, str_where, null);

            // If the Vector have register.
            if (unidadesSuministro.size() > 0) {
                // Iterate the collection of unit supply.
                for (int i = 0; i < unidadesSuministro.size() && boo_closePhysicGroup; i++) {
                    UnidadSumin = (CencmbUnidadSumin) unidadesSuministro.get(i);

                    // If the state of the unit supply is not "close under" do not close the physical group.
                    if (!UnidadSumin.getCodEstado().equals("CFI")) {
                        boo_closePhysicGroup = false;
                    }
                }

                // If it was needed close the physic group.
                if (boo_closePhysicGroup) {
                    // The group row is read only when it will be closed, then given the closed
                    // state and closing date.
                    agrupacion = CencmbUnidadSuminAgrup.read(_conn, l_AgrupUS);
                    agrupacion.setCodEstado(CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cer", errorBundle)); // The historical state is close.
                    agrupacion.setFecCierre(Dat_current);
                    agrupacion.update(_conn);
                    // Same constant as the one set on the group, so the history row matches the
                    // stored state.
                    String str_state = CenCmbShared.getGlobalCteString(_conn, "CMB_agr_udsumin_state_cer", errorBundle);

                    // insert the register in the history table.
                    CenCmbStateChangeSupplyUnitAgrup.insertHistoricRegister(_conn, agrupacion, str_state, id_user, errorBundle, log);
                }
            }
        }
    }

    /**
     * This method insert the register in the supply unit group history table.
     *
     * @param _conn Connection of data base.
     * @param agrupacion Supply unit group.
     * @param str_state The historic state.
     * @param id_user User identifier.
     * @param errorBundle Variable that contains all the bundles with error.
     * @param log The log.
     * @throws SQLException, BusinessRuleException
     * @return boo_result True, if the operation is ok, otherwise False.
     */
    public static boolean insertHistoricRegister(Connection _conn, CencmbUnidadSuminAgrup agrupacion, String str_state, long id_user, ResourceBundle errorBundle, Log log) throws SQLException,
                                                                                                                                                                  BusinessRuleException {
        boolean boo_result = true;                                     // The insert result.
        CencmbUnidadSuminAgrupHis cmb_us_agrup_his = null;             // The CencmbUnidadSuminAgrupHis object.
        // A separate current date, so it can differ slightly from any date set by the caller.
        Date Dat_current = new Date((new java.util.Date()).getTime()); // Current date.

        log.trace("Begin insertHistoricRegister");

        cmb_us_agrup_his = new CencmbUnidadSuminAgrupHis();
        // A new key is allocated before the fields are filled.
        cmb_us_agrup_his.newId(_conn);
        cmb_us_agrup_his.setNUsuario(id_user);
        cmb_us_agrup_his.setCodAgrupacion(agrupacion.getCodAgrupacion());
        cmb_us_agrup_his.setNUnidadSuminAgrup(agrupacion.getNUnidadSuminAgrup());
        cmb_us_agrup_his.setCodEstado(str_state);
        cmb_us_agrup_his.setFecCambioEstadoExtended(Dat_current);

        // Nullable minimum, maximum and unit values are copied as explicit nulls rather than left
        // at defaults.
        if (agrupacion.isNullCdgMinimo()) {
            cmb_us_agrup_his.setNullCdgMinimo();
        } else {
            cmb_us_agrup_his.setCdgMinimo(agrupacion.getCdgMinimo());
        }

        if (agrupacion.isNullCdgMaximo()) {
            cmb_us_agrup_his.setNullCdgMaximo();
        } else {
            cmb_us_agrup_his.setCdgMaximo(agrupacion.getCdgMaximo());
        }

        if (agrupacion.isNullCodUnidadCdg()) {
            // The group's CodUnidadCdg is stored in the history's CodUnidad field.
            cmb_us_agrup_his.setNullCodUnidad();
        } else {
            cmb_us_agrup_his.setCodUnidad(agrupacion.getCodUnidadCdg());
        }

        // Get a Vector with the history records of the group, latest first.
        Vector vHistorico = CencmbUnidadSuminAgrupHis.search(_conn, "N_UNIDAD_SUMIN_AGRUP = " + agrupacion.getNUnidadSuminAgrup(), "FEC_HOR_ACT DESC");

        // If the Vector have register
        if (vHistorico.size() > 0) {
            // Get the first register
            CencmbUnidadSuminAgrupHis agrupHis = (CencmbUnidadSuminAgrupHis) vHistorico.get(0);

            // The search is ordered by FEC_HOR_ACT descending and runs before the insert, so row 0
            // is the previous latest record. Its FecCambioCdg is carried forward unchanged. With
            // no earlier history the field is left unset.
            Date dat_changeCDG = agrupHis.getFecCambioCdg();

            cmb_us_agrup_his.setFecCambioCdg(dat_changeCDG);
        }

        // The insert result is returned as is; false does not raise an exception.
        boo_result = cmb_us_agrup_his.insert(_conn);

        log.trace("End insertHistoricRegister");

        return boo_result;
    }
}
