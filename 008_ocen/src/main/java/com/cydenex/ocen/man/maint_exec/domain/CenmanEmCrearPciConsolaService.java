/*
 * Creates a PCI record for a work order (OT) in one transaction, then runs the workflow actions
 * set up for PCI at that order's plant. executeBusiness turns off auto-commit, has
 * executeBusinessImpl build and store the result, and commits. Each listed checked failure is
 * rewrapped as a CenBusinessRuleException with code -100. crearPCI inserts a document and its link
 * to the OT through crearDoc before inserting the PCI row, because the PCI stores the new document
 * id. After that it fills the result node and executes the matching workflow actions. getResult
 * returns what executeBusinessImpl stored, so it is only meaningful after executeBusiness has run.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCrearPciConsolaResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCrearPciConsolaRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCrearPciConsolaResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

public class CenmanEmCrearPciConsolaService
    extends CenManStandardService {

    /**
     * Bundle keys passed as both error key and message when failures are rewrapped; only the
     * corrupted-register key is resolved through the bundle and formatted.
     */
    private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private final static String _ERROR_XML = "InvalidRequestXMLFormat";
    private final static String _ERR_CORRUPT_REG = "CorruptedRegister";

    /**
     * Bundle keys for the PCI description, picked in crearPCI by tipoPci values 1 to 4 in this
     * order.
     */
    private final static String _PERM_ALM = "TipoPermAlm";
    private final static String _PERM_SOL = "TipoPermSol";
    private final static String _PERM_ROT = "TipoPermRot";
    private final static String _PERM_INT = "TipoPermInt";

    private static final String _COD_ENTIDAD_OPE = "PCI";

    /**
     * Action code matched against COD_ACCION when selecting PCI workflow actions; it is spliced
     * into the SQL text unquoted, so it is compared as a number.
     */
    private static final String _ACCION_PCI = "1";

    public String toString() {
        return (ObjectAnalyzer.toString(this, false, true));
    }

    // Control de errores
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException {
        try {
            // Auto-commit is off so the document, its entity link, the PCI row and any writes made
            // by the workflow actions are committed together or not at all.
            object.getConnection().setAutoCommit(false);
            executeBusinessImpl(object);
            object.getConnection().commit();
        } catch (InvalidResult e) {
            // Request and result format failures, missing or badly formatted fields and
            // business-rule failures are all reported under the invalid-XML key; SQL and
            // query-system failures use the method-error key.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_XML, _ERROR_XML);
        } catch (MissingMandatoryFieldException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_XML, _ERROR_XML);
        } catch (InvalidValueFormatException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_XML, _ERROR_XML);
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_METHOD, _ERROR_METHOD);
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_XML, _ERROR_XML);
        } catch (GcgcCorruptedRegisterException e) {
            // The corrupted-register bundle message is formatted with 0 as its argument before it
            // is wrapped.
            String strMessage = String_helper.format(
                object.getBundleValue(_ERR_CORRUPT_REG),
                new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERR_CORRUPT_REG,
                strMessage);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_XML, _ERROR_XML);
        } catch (GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                -100, _ERROR_METHOD, _ERROR_METHOD);
        } finally {
            // Intentar rollback en caso de error
            try {
                // Runs on every path. After a failure it discards the partial inserts, and after a
                // successful commit nothing is pending. A rollback failure is only logged, so the
                // exception already being thrown is the one that propagates.
                object.getConnection().rollback();
            } catch (SQLException ex) {
                Log.getInstance().info("Error rollback:" + ex.getMessage());
            }

        }


    }

    private void executeBusinessImpl(ExecuteObject object)
        throws
        InvalidResult,
        MissingMandatoryFieldException,
        InvalidValueFormatException, SQLException, InvalidRequest, InvalidResult,
        GcgcCorruptedRegisterException, BusinessRuleException,
        GcqsQuerySystemException {

        // The request must be the PCI console request type; any other type makes this cast throw
        // ClassCastException.
        ICenManEmCrearPciConsolaRequest rq =
            (ICenManEmCrearPciConsolaRequest) object.getRequest();
        ICenManEmCrearPciConsolaResult.Global res =
            new ICenManEmCrearPciConsolaResult.Global();
        ICenManEmCrearPciConsolaResult
            result = new CenManEmCrearPciConsolaResultDOMImpl();

        // crearPCI fills res, which is then placed in the DOM result and stored on the
        // ExecuteObject for getResult.
        crearPCI(rq, res, object);
        result.setGlobal(res);
        object.setBusinessObject(result);
    }

    /**
     * crearPCI - Crea un PCI asociado a una OT
     * @param request
     * @param result
     * @param object
     *
     * @throws InvalidRequest
     * @throws SQLException
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    private static void crearPCI(ICenManEmCrearPciConsolaRequest request,
                                 ICenManEmCrearPciConsolaResult.Global result
                                 , ExecuteObject object
    ) throws InvalidRequest, SQLException,
        InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException,
        GcqsQuerySystemException {

        // Recuperar el año de la fecha del sistema
        Calendar cal = Calendar.getInstance();
        // The current year becomes the suffix of the generated PCI code.
        cal.setTimeInMillis(System.currentTimeMillis());
        int lYear = cal.get(Calendar.YEAR);

        // Crear una secuencia para rellenar el campo codPci de CENMAN_EM_OT_PCI
        Pool myPool = Pool.getInstance();
        // The OtPci sequence gives the numeric part of the code: value 57 becomes "57-" followed
        // by the four-digit year, used for both codPci and codPciInt.
        long lonCodPci = myPool.getSequence("OtPci");
        String strDescripcion = "";
        long idOt = request.getGlobal().getNodePciConsola().getIdOt();

        CenmanAccionesEntidad pActionEnt = null;
        CenbdtWfAction pAction = null;

        // crear objeto del resultado
        ICenManEmCrearPciConsolaResult.Global.NodePciConsola resNodePciConsola =
            new ICenManEmCrearPciConsolaResult.Global.
            NodePciConsola();
        // Any tipoPci other than 1 to 4 leaves the description as the empty string, since the
        // switch has no default branch.
        switch (request.getGlobal().getNodePciConsola().
                getTipoPci().intValue()) {
            case 1:
                strDescripcion = object.getBundleValue(_PERM_ALM);
                break;
            case 2:
                strDescripcion = object.getBundleValue(_PERM_SOL);
                break;
            case 3:
                strDescripcion = object.getBundleValue(_PERM_ROT);
                break;
            case 4:
                strDescripcion = object.getBundleValue(_PERM_INT);
                break;
        }
        // se crea el nuevo PCI
        CenmanEmOtPciBasicData pOtPci = new CenmanEmOtPciBasicData();
        // newId assigns the PCI id on this connection before the fields are set; the id is read
        // back later for the result.
        pOtPci.newId(object.getConnection());
        pOtPci.setIdOt(idOt);
        pOtPci.setCodPci(String.valueOf(lonCodPci) + "-" + String.valueOf(lYear));
        pOtPci.setCodPciInt(String.valueOf(lonCodPci) + "-" + String.valueOf(lYear));
        pOtPci.setDescripcion(strDescripcion);
        // Start and end dates from the request are converted to java.sql.Date through their
        // millisecond values.
        pOtPci.setFechaInicioExtended(new Date(request.getGlobal().getNodePciConsola().getFechaInicio().getTime()));
        pOtPci.setFechaFinExtended(new Date(request.getGlobal().getNodePciConsola().getFechaFin().getTime()));
        pOtPci.setCodEstado(CenManShared.getEstadoPendPci());
        // crear y asociar un documento ficticio
        pOtPci.setIdDocum(crearDoc(object, idOt, request.getUser().getId(), pOtPci.getCodPci()));
        pOtPci.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pOtPci.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOtPci.setUpdateUser(request.getUser().getId());
        // The PCI row records the CenManEmOtUpdateSem class name as its update program.
        pOtPci.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
        // The insert happens inside the open transaction and is committed only when
        // executeBusiness commits.
        pOtPci.insert(object.getConnection());
        // informar el resultado con el codigo generado para el ID_PCI
        resNodePciConsola.setIdOt(pOtPci.getIdOt());
        // The returned PCI id is the one assigned by newId above.
        resNodePciConsola.setIdPci(pOtPci.getIdPci());

        result.setNodePciConsola(resNodePciConsola);

        // Recupera la OT asociada al PCI
        List otList = CenmanEmOrdenTrabajo.search(object.getConnection(), "ID_OT = " + idOt, "");
        // The OT is expected to exist; an empty search result makes get(0) throw
        // IndexOutOfBoundsException.
        CenmanEmOrdenTrabajo ot = (CenmanEmOrdenTrabajo) otList.get(0);

        // Selects entity actions for PCI with action code 1 whose ID_SECUENCIAL_ELEMENTOS equals
        // the OT's plant, ordered by the orden column so they run in that order.
        List lstAcciones = CenmanAccionesEntidad.search(
            object.getConnection(),
            "COD_ENTIDAD = 'PCI' AND COD_ACCION = " + _ACCION_PCI + " AND ID_SECUENCIAL_ELEMENTOS = " +
            ot.getIdPlanta(), "orden");
        int k, numacciones = lstAcciones.size();
        List lstActions;
        Log.getInstance().info("Acciones encontradas = " + numacciones);
        for (k = 0; k < numacciones; k++) {
            pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(k);
            // Each entity action names a workflow action by its COD_DEVELOP. An entry with no
            // match is skipped, and when several match only the first one is used.
            lstActions = CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pActionEnt.getCodAccionWf() +
                "'", null);
            if (lstActions.isEmpty() == false) {
                pAction = (CenbdtWfAction) lstActions.get(0);
                // ejecuto la accion
                Log.getInstance().info("Ejecutando acciones: " + pAction.getCodDevelop());

                // Runs the workflow action against the OT on the same ExecuteObject connection, so
                // its writes join the transaction that executeBusiness commits; the -1, "-1" and
                // empty arguments are passed as shown.
                CenManAccionesWfHelper.ejecutarAccion(pAction, ot, new Long( -1), object, "-1", "");

            }
        }

    }

    /**
     *
     * @param object ExecuteObject
     * @param lIdOt long
     * @param userId long
     * @param codDocum String
     * @return Long
     */
    private static Long crearDoc(ExecuteObject object, long lIdOt,
                                 long userId, String codDocum) throws CenBusinessRuleException,
        SQLException {
        CenbdtDocumentos pDocumNew = null;
        // One timestamp is shared by the creation and update fields of both the document and its
        // link row.
        Date dFecAct = new Date(System.currentTimeMillis());
        long lIdTipoEntOt = 0;
        Connection conn = object.getConnection();
        // recuperar el NUM_OT de la OT

        CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, lIdOt);
        // The OT number is appended to the PCI code to build the document code and title.
        long lNumOt = ot.getNumOt();

        // se genera un documento asociado a la OT en CENBDI_DOC_DOCUMENTOS
        // Recuperar el ID del tipo entidad PCI y guardarlo en lIdTipoEntOt
        CenbdtDocTipoEntidad pDocEnt = null;
        // Looks up the PCI entity type. If none is found, lIdTipoEntOt stays 0 and the link row is
        // stored with type 0.
        List lstTipoEnt = CenbdtDocTipoEntidad.search(object.getConnection(),
            "ID_TIPO_ENTIDAD = '" +
            CenManShared.getManTipoEntidadPci() + "'", null);
        if (lstTipoEnt.isEmpty() == false) {
            pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);
            lIdTipoEntOt = pDocEnt.getIdTipoEntidad();
        }
        // Crear un documento nuevo
        pDocumNew = new CenbdtDocumentos();
        pDocumNew.newId(conn);
        // With codDocum C and OT number 900, the code becomes C_900 and the title C 900.
        pDocumNew.setCodDocum(codDocum + "_" + lNumOt);
        pDocumNew.setCodTipoDocum(CenManShared.getManCodTipDocumPci());
        pDocumNew.setTituloDocum(codDocum + " " + lNumOt);
        pDocumNew.setVersionDocum(1);
        pDocumNew.setFecHorActExtended(dFecAct);
        pDocumNew.setFecHorCreacionExtended(dFecAct);
        pDocumNew.setProgramaAct(CenManManagementOTsHelper.class.getName());
        pDocumNew.setCodUsuarioAct(Long.toString(userId));
        // The document's node is the OT's plant, the same value crearPCI uses to filter workflow
        // actions.
        pDocumNew.setNodo(ot.getIdPlanta());
        pDocumNew.setCodEstadoDocum(CenManShared.getEstadoPendPci());
        // El campo DOC_FLAG se forza a False.
        pDocumNew.setDocFlag(false);

        // Se crea con valor 1 el campo OPTIMIST_LOCK
        pDocumNew.setOptimistLock(1);
        // Fijar el tipo de almacenamiento en BBDD
        pDocumNew.setTipoAlmacenamiento(CenBdiShared.getDocStorageDb());
        // The document must be inserted before the link row, which takes its id from getIdDocum.
        pDocumNew.insert(object.getConnection());
        // Crear un documento entidad asociado a la ot
        CenbdtDocEntidadesDocum pDocEntDoc = new CenbdtDocEntidadesDocum();
        pDocEntDoc.newId(object.getConnection());
        pDocEntDoc.setIdDocum(pDocumNew.getIdDocum());
        // Links the document to the OT id, not the PCI id, using the PCI entity type found above.
        pDocEntDoc.setIdEntidad(lIdOt);
        pDocEntDoc.setIdTipoEntidad(lIdTipoEntOt);
        pDocEntDoc.setSendMobile(true);
        pDocEntDoc.setFecHorActExtended(dFecAct);
        pDocEntDoc.setFecHorCreacionExtended(dFecAct);
        pDocEntDoc.setProgramaAct(CenManManagementOTsHelper.class.getName());
        pDocEntDoc.setCodUsuarioAct(Long.toString(userId));
        pDocEntDoc.insert(object.getConnection());
        // Returns the id assigned by newId; crearPCI stores it on the PCI.
        return pDocumNew.getIdDocum();

    }

    /**
     *
     * @param object ExecuteObject
     * @return Result
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
        // Returns the object stored by executeBusinessImpl; if that has not run, the cast of a
        // null business object yields null.
        return ( (ICenManEmCrearPciConsolaResult) object.getBusinessObject());
    }

}
