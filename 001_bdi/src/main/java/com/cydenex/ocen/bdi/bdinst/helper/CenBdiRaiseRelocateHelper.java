/*
 * Lifts a functional element and its descendants out of service, and records the history of each
 * element that changes. changeChilds loads the subtree with a hierarchical query and runs an
 * interface-module check. For each element it validates the type and the inventory link, changes
 * functional and inventory states, and writes element and lifting history through
 * updateHistoryRaising. It then notifies interfaces of the changed elements and finally clears the
 * inventory link of every element found. validateType reads the element type's getLevantable flag.
 * SQL and corrupted-register errors become CenBusinessRuleException with messages taken from the
 * bundle, which must be a CenBdiResourceBundle because every method casts it.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoLevantamiento;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
*Las clases java distribuidas solamente sirven como interface con CENTRICS
* para mayor informacion sobre la forma como funcionan refiérase al manual de programador de Centrics.
*/

/**
* La clase CenBdiRaiseRelocateHelper ...
* Solamente sirven de interface con Centrics para una mayor informacion de
* para que sirven las clases java refierase al Diseñador de Centrics.
*/

public class CenBdiRaiseRelocateHelper {
    /**
     * Message keys looked up in the CenBdiResourceBundle; the same key is also passed as the error
     * identifier to Exception_helper or CenBusinessRuleException, so renaming one changes both the
     * text and the reported code.
     */
    private static final String CEN_ERR_REG_MOD = "RegisterWasModified";
    private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_CAU_DEA = "NotDeallocCauseDeactivat";
    private static final String CEN_ERR_CAU_NOT_INV = "NotDeallocCauseNotInventory";
    private static final String CEN_ERR_CAU_NON_DEL = "NotDeallocCauseNonDeallocable";
    private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
    /**
     * Action code handed to CenBdiInterfasesHelper.interfasesListBDI so the other modules can say
     * whether they allow this action on the elements.
     */
    private static final String COD_ACTION_CHECK_RAISE = "ACC-013";

    /**
     * metodo que actualiza la tabla de Historico_Levantamiento al levantar los equipos
     * @param con objeto de conexion
     * @param user Objeto usuario
     * @param cod_state Codigo de estado
     * @param cod_inventory_father Codigo de inventario del padre
     * @param id_sequential_father Identificador secuencial del padre
     * @param special_location ubicacion especial
     * @param Inventory Objeto inventario
     * @param id_historic_element Identificador del histórico del equipo
     * @param date Fecha
     * @param bundle the resource bundle
     * @throws BusinessRuleException
     * @throws InvalidResult
     * @throws InvalidRequest
     */
    public static void updateHistoryRaising(Connection con, User user, String cod_state, String cod_inventory_father,
            long id_sequential_father, String special_location, CenbdeInventario Inventory, long id_historic_element,
            Date date, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException {
        // A fresh history record is built on every call; its id comes from the caller (the
        // element-history id), not from this method.
        CenbdeHistoricoLevantamiento h_Raising = new CenbdeHistoricoLevantamiento();

        try {
            h_Raising.setCodTipoEstado(cod_state);
            h_Raising.setCodUbicacionEspecial(special_location);
            h_Raising.setCodInventario(Inventory.getCodInventario());
            h_Raising.setIdSecuencialInventario(Inventory.getIdSecuencialInventario());
            // The one date passed in is used as change, creation and update time, so all three
            // timestamps of the row are identical.
            h_Raising.setFecHorCambioExtended(date);
            h_Raising.setFecHorCreacionExtended(date);
            h_Raising.setCodInventarioPadre(cod_inventory_father);
            h_Raising.setIdSecuencialPadre(id_sequential_father);
            h_Raising.setFecHorActExtended(date);
            // The user id is stored as its decimal text, e.g. id 42 becomes "42".
            h_Raising.setCodUsuarioAct(new Long(user.getId()).toString());
            h_Raising.setItem(Inventory.getItem());
            h_Raising.setCodTipoElemento(Inventory.getCodTipoElemento());
            h_Raising.setFabricante(Inventory.getFabricante());
            h_Raising.setMarca(Inventory.getMarca());
            h_Raising.setModelo(Inventory.getModelo());
            h_Raising.setNumSerie(Inventory.getNumSerie());
            // The service date is copied only when the inventory has one; otherwise the history
            // field is left unset.
            if (!Inventory.isNullFecPuestaServicio()) {
                h_Raising.setFecPuestaServicio(Inventory.getFecPuestaServicio());
            }
            h_Raising.setCodClaseElemento(Inventory.getCodClaseElemento());
            h_Raising.setCodBarras(Inventory.getCodBarras());
            h_Raising.setSituacion(Inventory.getSituacion());
            h_Raising.setObservaciones(Inventory.getObservaciones());
            h_Raising.setIdHistoricoLevantamiento(id_historic_element);
            // The history row is inserted before the inventory's special location is changed, so
            // if the insert throws, the inventory is not updated.
            h_Raising.insert(con);
            Inventory.setCodUbicacionEspecial(special_location);
            Inventory.update(con);
        } catch (SQLException e) {
            // SQL failures are reported with code -100 and the exception text filled into the
            // bundle message.
            Object[] errArg = { e.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE,
                    ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errArg));
        } catch (GcgcCorruptedRegisterException e) {
            // A GcgcCorruptedRegisterException is reported as RegisterWasModified with code -100.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_REG_MOD, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD));
        }
    }


    /**
    * metodo que asigna estados a los hijos del padre, que se este levantando.
    * @param con the connection
    * @param user Objeto usuario
    * @param reason Razon o motivo
    * @param comment Comentario o detalle
    * @param special_location ubicacion especial
    * @param Element the element
    * @param cod_inventory_father Codigo de inventario del padre
    * @param id_sequential_father Identificador secuencial del padre
    * @param States_Funtional Estados funcionales
    * @param States_Inventory Estados de inventario
    * @param Verify_States_Funtional Estados funcionales de verificacion
    * @param Verify_Funtional_Deactivate Estados funcionales de verificacion de desactivacion
    * @param rq the request
    * @param bundle the bundle
    *
    * @throws BusinessRuleException the business rule exception
    * @throws InvalidRequest the invalid request exception
    * @throws InvalidResult the invalid result exception
    */

    public static void changeChilds(Connection con, User user, String reason, String comment, String special_location,
            CenbdeElementos Element, String cod_inventory_father, long id_sequential_father,
            CenbdtRelacionesEstados States_Funtional, CenbdtRelacionesEstados States_Inventory,
            CenbdtRelacionesEstados Verify_States_Funtional, CenbdtRelacionesEstados Verify_Funtional_Deactivate,
            Request rq, ResourceBundle bundle) throws BusinessRuleException, InvalidRequest, InvalidResult {
        String where = null;
        CenRqHeaderData header = null;
        CenbdeElementos element = new CenbdeElementos();
        CenbdeInventario inventory = new CenbdeInventario();
        // One timestamp is taken per call, so every lifting history row written in this call
        // carries the same date.
        Date date = new Date(new java.util.Date().getTime());
        long id_historic_elem = 0;
        // Index into lstElements, advanced together with the enumeration at the end of each pass.
        int i = 0;
        boolean change = false;
        Vector lstElements = new Vector();
        Vector lstElementsRaised = new Vector();
        ArrayList modules = new ArrayList();

        try {
            //Paquete global para la logica funcional
            header = new CenRqHeaderData(rq, con);
            // Login name recorded in each element history row.
            String loginUser = CenBdiActivateDeactivateHelper.getLoginUser(rq, user, bundle, con);
            // Three flag characters concatenated in the order activo, borrado, levantado
            // disponible, matching the COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO ||
            // COD_ESTADO_DISPONIBLE expression in the query below.
            String states_verify = ConvertHelper
                    .convertBoolean((new Boolean(Verify_States_Funtional.getValorActivo())).toString())
                    + ConvertHelper.convertBoolean((new Boolean(Verify_States_Funtional.getValorBorrado())).toString())
                    + ConvertHelper
                            .convertBoolean((new Boolean(Verify_States_Funtional.getValorLevantadoDisponible()))
                                    .toString());
            // Same three-flag string built from the deactivate verification states; it is the
            // second value accepted by the query.
            String states_deactivate = ConvertHelper
                    .convertBoolean((new Boolean(Verify_Funtional_Deactivate.getValorActivo())).toString())
                    + ConvertHelper.convertBoolean((new Boolean(Verify_Funtional_Deactivate.getValorBorrado()))
                            .toString())
                    + ConvertHelper.convertBoolean((new Boolean(Verify_Funtional_Deactivate
                            .getValorLevantadoDisponible())).toString());

            where = "ID_SECUENCIAL_EMPRESA=" + Element.getIdSecuencialEmpresa()
                    + " START WITH ID_SECUENCIAL_ELEMENTOS = " + Element.getIdSecuencialElementos()
                    + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE AND COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE IN ('"
                    + states_verify + "', '" + states_deactivate + "')";
            // Starts at the given element and walks down to children whose COD_FUNCIONAL_PADRE
            // equals the parent's COD_FUNCIONAL. A child is connected only if its concatenated
            // state codes equal one of the two strings above, so a child outside both is skipped
            // along with its whole branch. The starting row is returned whatever its states.
            lstElements = CenbdeElementos.search(con, where, null);

            // A null result skips all checks, updates and notifications.
            if (lstElements != null) {
                // INTERFASES BDI =============================================================================
                if (CenBdiInterfasesHelper.interfasesListBDI(header, lstElements, COD_ACTION_CHECK_RAISE,
                        special_location, modules, bundle).size() != 0) {
                    String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
                    Object[] msgs = { msg };
                    throw new CenBusinessRuleException(100, CEN_ERR_INTERF_NOT_ALLOW,
                            ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW,msgs));
                }

                // The enumeration only controls how many passes run; each element is read by index
                // i.
                for (Enumeration e = lstElements.elements(); e.hasMoreElements();) {
                    element = (CenbdeElementos)lstElements.elementAt(i);
                    // Reset for each element so history is written only for elements whose states
                    // changed in this pass.
                    change = false;

                    // A single element whose type fails validateType stops the loop with an
                    // exception.
                    if (!validateType(con, element, bundle)) {
                        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CAU_NON_DEL),
                                100);
                    }

                    // Every element must be linked to an inventory record, or the loop stops here.
                    if (element.isNullIdSecuencialInventario()) {
                        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CAU_NOT_INV),
                                100);
                    }

                    //ACTUALIZA LA INFORMACION DEL ELEMENTO
                    if (CenBdiActivateDeactivateHelper.validateChange(element, Verify_States_Funtional)) {
                        // Elements matching the verify states get their functional states changed,
                        // then their inventory is read and its states changed, and the element is
                        // kept for the notice sent after the loop.
                        CenBdiActivateDeactivateHelper.changeStates(con, user, element, null, States_Funtional, bundle);
                        change = true;
                        inventory = CenbdeInventario.read(con, element.getIdSecuencialInventario());
                        CenBdiActivateDeactivateHelper.changeStates(con, user, null, inventory, States_Inventory,
                                bundle);
                        lstElementsRaised.add(element);
                    } else if (CenBdiActivateDeactivateHelper.validateChange(element, Verify_Funtional_Deactivate)) {
                        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CAU_DEA), 100);
                    }

                    //ACTUALIZA EL HISTORICO
                    if (change) {
                        // The returned element-history id becomes the id of the lifting history
                        // row written below.
                        id_historic_elem = CenBdiActivateDeactivateHelper.updateHistoryElement(con, user, loginUser,
                                States_Funtional.getCodEstado(), inventory.getCodInventario(), reason, comment, element,
                                bundle);

                        // The father is looked up by functional code within the same company, with
                        // single quotes in the code doubled so the literal stays closed.
                        String whereFather = "ID_SECUENCIAL_EMPRESA = " + element.getIdSecuencialEmpresa()
                                + " AND COD_FUNCIONAL = '" + escapeLiteral(element.getCodFuncionalPadre()) + "'";
                        Vector lstFather = CenbdeElementos.search(con, whereFather, null);

                        // Only the first match is used. The father parameters are reassigned here
                        // and keep their values into later passes, so an element whose father is
                        // not found reuses the previous father's values.
                        if (!lstFather.isEmpty()) {
                            CenbdeElementos Elem = (CenbdeElementos)lstFather.elementAt(0);
                            CenbdeInventario Inv_father = CenbdeInventario.read(con, Elem
                                    .getIdSecuencialInventario());

                            // If the father element has no readable inventory, the previous father
                            // values stay in place.
                            if (Inv_father != null) {
                                cod_inventory_father = Inv_father.getCodInventario();
                                id_sequential_father = Inv_father.getIdSecuencialInventario();
                            }
                        } else if (Element.getCodFuncionalPadre().equals("-1")) {
                            cod_inventory_father = "-1";
                            id_sequential_father = -1L;
                        }

                        // The lifting history uses the inventory state code, while the element
                        // history above used the functional one.
                        updateHistoryRaising(con, user, States_Inventory.getCodEstado(), cod_inventory_father,
                                id_sequential_father, special_location, inventory, id_historic_elem, date, bundle);
                    }

                    //INI - CONTROLES
                    if (CenBdiShared.getActivateRegisterChangesTree()
                            && CenBdiShared.getActivateFilterLiftRelocateElemenPortalGenerationt()) {
                        CenbdeInventario invent = null;
                        CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(header.getConn(),
                                (CenBdiResourceBundle)header.getErrBundle(), header.getUser(), "M", element,
                                invent, 0, 0);
                    }

                    //FIN - CONTROLES
                    i++;
                    // Advances the enumeration in step with i.
                    e.nextElement();
                }

                // Interfaces are notified once, after the loop, and only with the elements whose
                // states were changed.
                CenBdiInterfasesHelper.interfasesAvisoLevantarEquipos(header, lstElementsRaised, special_location,
                        bundle);

                // Reaching this loop means no element threw, so every element returned by the
                // query, changed or not, has its inventory link cleared and saved.
                for (int x = 0; x < lstElements.size(); x++) {
                    CenbdeElementos ele = (CenbdeElementos)lstElements.elementAt(x);
                    ele.setNullIdSecuencialInventario();
                    ele.update(con);
                }
            }
        } catch (SQLException e) {
            // Errors from any step above are reported as a database error with code -100.
            Object[] errArg = { e.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE,
                    ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errArg));
        } catch (GcgcCorruptedRegisterException e) {
            // A GcgcCorruptedRegisterException from any step is reported as RegisterWasModified.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_REG_MOD, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD));
        }
    }


    /**
    * metodo que valida que el tipo de elemento sea levantable
    * @param con the connection
    * @param Element the element
    * @param bundle the bundle
    * @return true, si es levantable
    *
    * @throws BusinessRuleException the business rule exception
    */
    private static String escapeLiteral(String value) {
        // Doubles each single quote for use inside an SQL literal, e.g. A'B becomes A''B. A null
        // value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Reads the element's type by its code and returns that type's getLevantable flag. Only
     * SQLException is caught here; it is turned into the database-error business exception.
     */
    public static boolean validateType(Connection con, CenbdeElementos Element, ResourceBundle bundle)
            throws BusinessRuleException {
        boolean validate = false;

        try {
            CenbdeTipoElemento type_element = CenbdeTipoElemento.read(con, Element
                    .getCodTipoElemento());

            // The branch only copies the flag, so the result is true exactly when getLevantable is
            // true.
            if (type_element.getLevantable()) {
                validate = true;
            } else {
                validate = false;
            }

            return validate;
        } catch (SQLException e) {
            Object[] errArg = { e.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE,
                    ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errArg));
        }
    }
}
