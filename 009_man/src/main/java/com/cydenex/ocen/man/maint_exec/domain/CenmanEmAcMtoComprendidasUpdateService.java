package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoComprendidasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoComprendidasResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoComprendidasUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * This class is used to update several entries on CenmanEmAcMtoComprendidas
 * database table. It make this operation executing "delete-insert" of all previous data
 * for CenmanEmAcMtoComprendidas.
 */
public class CenmanEmAcMtoComprendidasUpdateService
        extends CenManTraceService {
		
    /**
     * The same pool profile and class name are used both to take the connection and to return it.
     */
    private final static String DB_PROFILE = "dbcenman";

    /**
     * Return ICenmanEmAcMtoComprendidasResult.
     *
     * @param	request
     *                isf.servlets.Request
     * @return	ICenmanEmAcMtoComprendidasResult interface implementation.
     */
    public Result executeMaintenanceBusiness(Request request)
            throws BusinessRuleException,
                   SQLException,
                   InvalidRequest,
                   InvalidResult,
                   GcgcCorruptedRegisterException,
                   MissingMandatoryFieldException,
                   InvalidValueFormatException,
                   GcqsQuerySystemException,
                   DeviceException {
        Connection conn = null;
        ICenmanEmAcMtoComprendidasResult result = null;
        ICenmanEmAcMtoComprendidasResult.CenmanEmAcMtoComprendidas rCenmanEmAcMtoComprendidas = null;
        ICenmanEmAcMtoComprendidasUpdateRequest updateRequest = null;

        // To create the response xml document
        result = new CenmanEmAcMtoComprendidasResultDOMImpl();

        // Get Request data
        updateRequest = (ICenmanEmAcMtoComprendidasUpdateRequest) request;
        // Verify all mandatory fields
        updateRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        // Error texts come from this bundle, localised with the request's language and country.
        resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(
                request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode()));


        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
        CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;
        CenmanEmAccionMantenimiento pCenmanEmAcMtoVerif = null;
        Long loIdAccionMto = null;
        Long loIdAccionComp = null;
        Vector vec_CenmanEmAcMtoComprendidas = new Vector();
        boolean boo_seguir = false;


        /**
         * Elements for update entries on CenmanEmAcMtoComprendidas database table
         */
        // UpdateGlobal object into UpdateRequest object
        ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal cenmanEmAcMtoComprendidasUpdateGlobal = null;
        // AcMtoComprendidas object into UpdateGlobal object
        ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.AcMtoComprendidas cenmanEmIdAcMtoComprendidas = null;
        // Comprendidas object into UpdateGlobal object
        ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.Comprendidas comprendidas = null;
        // AcMtoComprendidas object into Comprendidas object
        ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.Comprendidas.AcMtoComprendidas cenmanEmAcMtoComprendidas = null;

        // To control the operation into database
        conn = Pool.getInstance().getConnection(DB_PROFILE,
                this.getClass().getName());
        // With autocommit off, all deletes and inserts form one transaction. They become permanent
        // only at the commit below, so a business rule failure midway leaves the previous set
        // intact.
        try {
            // To reset autocommit in memory
            conn.setAutoCommit(false);

            // UpdateGlobal object into UpdateRequest object
            cenmanEmAcMtoComprendidasUpdateGlobal =
                    updateRequest.getUpdateGlobal();
            // We obtain the idAccionMto
            cenmanEmIdAcMtoComprendidas =
                    cenmanEmAcMtoComprendidasUpdateGlobal.getAcMtoComprendidas();

            // Creamos las instancias para el objeto de CenmanEmAcMtoComprendida...
            pCenmanEmAcMtoComprendidas = new CenmanEmAcMtoComprendidas();
            // y sus respectivas acciones de mantenimiento...
            pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
            pCenmanEmAcMtoVerif = new CenmanEmAccionMantenimiento();

            // Se obtiene la accion de mantenimiento pasada como cabecera de la...
            loIdAccionMto = cenmanEmIdAcMtoComprendidas.getIdAccionMto();
            pCenmanEmAccionMantenimiento =
                    CenmanEmAccionMantenimiento.read(conn, loIdAccionMto);
            // The header action must exist. Otherwise the call fails before any existing rows are
            // deleted.
            if (pCenmanEmAccionMantenimiento == null) {
                // La accion de mantenimiento no existe
                /**--------------------------**/
                /* Accion de mantenimiento no encontrada */
                /**--------------------------**/
                throw new BusinessRuleException(resourceBundle.getString(
                        "ErrorNotMaintenanceActionExits"),
                        -100);
            }

            // lista de CenmanEmAcMtoComprendidas relacionadas con esta lista
            vec_CenmanEmAcMtoComprendidas =
                    CenmanEmAcMtoComprendidas.search(conn,
                    "id_accion_mto=" + loIdAccionMto.longValue(),
                    "");

            // Delete-insert: every existing included action of this header is deleted first, so
            // the request's list replaces the stored set entirely. An empty list leaves the header
            // with none.
            if (vec_CenmanEmAcMtoComprendidas != null && vec_CenmanEmAcMtoComprendidas.size() > 0) {
                // Para cada una de las acciones comprendidas
                for (int int_cont = 0; int_cont < vec_CenmanEmAcMtoComprendidas.size(); int_cont++) {
                    // La cogemos y la eliminamos
                    pCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas) vec_CenmanEmAcMtoComprendidas.elementAt(int_cont);
                    // Se elimina
                    pCenmanEmAcMtoComprendidas.delete(conn);
                }
            }

            // Se establecen los datos de la tabla
            if (null == loIdAccionMto) {
                pCenmanEmAcMtoComprendidas.setNullIdAccionMto();
            } else {
                pCenmanEmAcMtoComprendidas.setIdAccionMto(loIdAccionMto);
            }

            // Comprendidas object into UpdateGlobal object
            comprendidas =
                    cenmanEmAcMtoComprendidasUpdateGlobal.getComprendidas();
            // Get the total number of the AcMtoComprendidas elements into Comprendidas element
            // It could be 0-N includeds IdsAccionMtoComp
            int nElementSize = comprendidas.getAcMtoComprendidasCount();
            // A count of zero skips the loop, so the call then only deletes the existing rows.
            for (int nCount = 0; nCount < nElementSize; nCount++) {
                // AcMtoComprendidas object into Comprendidas object
                cenmanEmAcMtoComprendidas =
                        comprendidas.getAcMtoComprendidas(nCount);
                // We obtain the idAccionComp
                loIdAccionComp =
                        cenmanEmAcMtoComprendidas.getIdAccionComp();

                // Se obtiene la accion de mantenimiento comprendida y se...
                // Si es inactiva...
                pCenmanEmAcMtoVerif =
                        CenmanEmAccionMantenimiento.read(conn, loIdAccionComp);
                // Each included id must name an existing action, or the whole call fails and
                // nothing is committed.
                if (pCenmanEmAcMtoVerif == null) {
                    // La accion de mantenimiento comprendida no existe
                    throw new BusinessRuleException(resourceBundle.getString(
                            "ErrorNotMaintActIncludedExits"),
                            -100);
                }
                // Inactive actions cannot be included. This check runs before the grouping,
                // generation and update type checks.
                if (pCenmanEmAcMtoVerif.getCodEstado().equals(CenManShared.getEmInactiveStateMaintenanceAction())) {
                    // No pueden comprender acciones de mantenimiento inactivas
                    /**--------------------------**/
                    /* No se pueden comprender acciones inactivas */
                    /**--------------------------**/
                    throw new BusinessRuleException(resourceBundle.getString(
                            "ErrorMaintActComprendInactive"),
                            -100);
                } else {
                    // Si no hay un mismo identificador de agrupacion por el que crearlas o...
                    // si no se construye a partir de la misma maquina (misma compo-maquina)...
                    // y el mismo elemento de inventario...
                    if (!pCenmanEmAcMtoVerif.isNullIdAgrupacion()) {
                        // Tienen que ser del mismo id de agrupacion
                        if (pCenmanEmAcMtoVerif.getIdAgrupacion() != pCenmanEmAccionMantenimiento.getIdAgrupacion()) {
                            // No pueden comprender acciones de mantenimiento que no partan del mismo grupo de maquinas
                            /**--------------------------**/
                            /* No se pueden comprender acciones con...
                             different id_agrupacion */
                            /**--------------------------**/
                            throw new BusinessRuleException(resourceBundle.getString(
                                    "ErrorMaintActSameIdAgrup"),
                                    -100);
                        }
                    } else {
                        // Tienen que ser el mismo Elemento de Inventario
                        if (pCenmanEmAcMtoVerif.getIdSecuencialInventario() != pCenmanEmAccionMantenimiento.getIdSecuencialInventario() || pCenmanEmAcMtoVerif.getIdSecuencialElementos() != pCenmanEmAccionMantenimiento.getIdSecuencialElementos()) {
                            // No pueden comprender acciones de mantenimiento que no partan del mismo grupo de maquinas...
                            // ni del mismo elemento de inventario
                            /**--------------------------**/
                            /* No se pueden comprender acciones con...
                             distinto elemento de inventario */
                            /**--------------------------**/
                            throw new BusinessRuleException(resourceBundle.getString(
                                    "ErrorMaintActSameElemInv"),
                                    -100);
                        }
                    }
                    // Se comprueba que si la accion correspondiente es generada...
                    // por la Id Pareja...
                    boo_seguir = false;
                    // The included action passes only if one of its generation flags is set and
                    // the header has the same flag. Example: included period=false, counter=true,
                    // with header counter=true, passes. An included action with neither flag set
                    // always fails.
                    if (pCenmanEmAcMtoVerif.getFlgGenPeriod()) {
                        // Si la considerada es por Periodo y la pareja igual...
                        if (pCenmanEmAccionMantenimiento.getFlgGenPeriod() == pCenmanEmAcMtoVerif.getFlgGenPeriod()) {
                            boo_seguir = true;
                        }
                    }
                    if (pCenmanEmAcMtoVerif.getFlgGenContad()) {
                        // Si la considerada es por Contador y la pareja igual...
                        if (pCenmanEmAccionMantenimiento.getFlgGenContad() == pCenmanEmAcMtoVerif.getFlgGenContad()) {
                            boo_seguir = true;
                        }
                    }
                    // Si ha fallado...
                    if (!boo_seguir) {
                        // No pueden comprender acciones de mantenimiento generadas por periodo o contador no sean...
                        // del mismo grupo de maquinas
                        /**--------------------------**/
                        /* No se pueden comprender acciones...
                         generadas distintas por contador o periodo */
                        /**--------------------------**/
                        throw new BusinessRuleException(resourceBundle.getString(
                                "ErrorMaintActGeneration"),
                                -100);
                    }
                    // se comprueba que tengan el mismo tipo de actualizacion
                    if (!pCenmanEmAcMtoVerif.getTipoActualiz().equals(pCenmanEmAccionMantenimiento.getTipoActualiz())) {
                        // No pueden comprender acciones de mantenimiento de tipos diferente
                        /**--------------------------**/
                        /* No pueden comprender acciones de mantenimiento...
                         distinto tipos de actualizacion */
                        /**--------------------------**/
                        throw new BusinessRuleException(resourceBundle.getString(
                                "ErrorMaintActTypeUpdate"),
                                -100);
                    }

                    // To calculate the new primary key
                    pCenmanEmAcMtoComprendidas.newId(conn);
                    // To set creation date
                    pCenmanEmAcMtoComprendidas.setCreateDate(new Date(new java.util.Date().getTime()));
                    // To set the modification date
                    pCenmanEmAcMtoComprendidas.setUpdateDate(new Date(new java.util.Date().getTime()));
                    // To set the user's session identification
                    pCenmanEmAcMtoComprendidas.setUpdateUser("" + request.getUser().getId());
                    // To add the application name
                    pCenmanEmAcMtoComprendidas.setUpdateProgram(this.getClass().getName());


                    // Valida que no este ya comprendida
                    String query = "ID_ACCION_MTO='" + loIdAccionMto + "' AND ID_ACCION_COMP='" + loIdAccionComp + "'";
                    // The old rows were deleted above on this same connection, so a hit here means
                    // the same IdAccionComp appears twice in this request and was already inserted
                    // by an earlier iteration.
                    long loEncontrado = 0;
                    loEncontrado = CenmanEmAcMtoComprendidas.countByCriteria(
                            conn,
                            query);

                    if (loEncontrado > 0) {
                        /**--------------------------**/
                        /* - Accion de mantenimiento comprendida ya existe */
                        /**--------------------------**/
                        throw new BusinessRuleException(resourceBundle.getString(
                                "ErrorMaintActIncludedExits"),
                                -100);
                    }

                    if (null == loIdAccionMto) {
                        pCenmanEmAcMtoComprendidas.setNullIdAccionMto();
                    } else {
                        pCenmanEmAcMtoComprendidas.setIdAccionMto(loIdAccionMto);
                    }

                    if (null == loIdAccionComp) {
                        pCenmanEmAcMtoComprendidas.setNullIdAccionComp();
                    } else {
                        pCenmanEmAcMtoComprendidas.setIdAccionComp(loIdAccionComp);
                    }

                    // To insert the instance using database
                    pCenmanEmAcMtoComprendidas.insert(conn);

                    // One entry is added to the response for each inserted row, carrying its newly
                    // generated id.
                    rCenmanEmAcMtoComprendidas = new ICenmanEmAcMtoComprendidasResult.CenmanEmAcMtoComprendidas();
                    rCenmanEmAcMtoComprendidas.setIdComprendida(new Long(pCenmanEmAcMtoComprendidas.getIdComprendida()));
                    //Let's Add the new object in response
                    ((ICenmanEmAcMtoComprendidasResult) result).addCenmanEmAcMtoComprendidas(rCenmanEmAcMtoComprendidas);
                }
            }

            // To commit the transaction
            conn.commit();
        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            // The SQL error is logged and the transaction rolled back here, then rethrown
            // unchanged to the caller. Other exceptions rely on the rollback in finally.
            conn.rollback();
            throw sqle;
        } finally {
            // This runs on every exit. It discards uncommitted work after a BusinessRuleException
            // or any other throw; after a successful commit there is nothing left for it to undo.
            conn.rollback();
            // Returning connection to the Pool
            Pool.getInstance().freeConnection(DB_PROFILE,
                    this.getClass().getName(),
                    conn);
        }
        // To return the created response
        return result;
    }

}
