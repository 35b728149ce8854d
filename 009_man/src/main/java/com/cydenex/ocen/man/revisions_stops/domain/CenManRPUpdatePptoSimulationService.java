/*
 * Saves a budget simulation for a revision from one request: a header row in
 * CenmanRpSimPresupuesto plus its detail rows in CenmanRpSimPptoDetalle, all through the one
 * connection held by the ExecuteObject. executeBusinessImpl picks the path from the header's
 * IdRpPpto. Zero means create: drop the revision's earlier simulation, insert a new header and
 * insert every detail. Non-zero means edit: update the header, insert or update each sent detail,
 * then delete stored details that were not sent. Both paths end by reading the header back into
 * the result that getResult returns. Checked exceptions become CenBusinessRuleException with code
 * -100 and a bundle message.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimPptoDetalle;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpSimPresupuesto;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpSimPptoResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpSimPptoRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpSimPptoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenManRPUpdatePptoSimulationService extends CenManStandardService {

    /**
     * Format argument for the InvalidXMLFormat bundle message; every InvalidRequest or
     * InvalidResult handler in this class passes 0.
     */
    private static final int _INPUT = 0;

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle keys for ao.getBundleValue; the CantMakeTheActionInTable text is formatted with
     * _MODIFY as the action and one of the two table names below.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _TABLE_NAME_LIST = "CenmanRpSimPptoDetalle";
    private static final String _TABLE_NAME_HEADER = "CenmanRpSimPresupuesto";
    private static final String _MODIFY = "Modify";

    /**
     * Code given to every CenBusinessRuleException this class raises, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Initial capacity for the work lists and the sent-id table; the lists are replaced by search
     * results, so it caps nothing.
     */
    private static final int _ARRAY_SIZE = 100;

    /**
     * Method toString.
     * 
     * @return String containing the contents
     */
    @Override
    public String toString() {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false,
                true);
    }

    /**
     * Returns the result stored as business object.
     */
    @Override
    protected Result getResult(ExecuteObject ao) throws CenBusinessRuleException {
        // Holds the simulation result only after executeBusinessImpl reached setBusinessObject;
        // the cast needs that object to be an ICenManRpSimPptoResult.
        ICenManRpSimPptoResult REASULT = (ICenManRpSimPptoResult) ao
                .getBusinessObject();
        return REASULT;
    }

    /**
     * Method executeBusiness
     * 
     * @param ao
     */
    @Override
    protected void executeBusiness(ExecuteObject ao) throws CenBusinessRuleException {
        executeBusinessImpl(ao);
    }

    private void executeBusinessImpl(ExecuteObject ao)
            throws CenBusinessRuleException {
        // The request must implement ICenManRpSimPptoRequest, or the cast fails before any
        // database work.
        ICenManRpSimPptoRequest REQUEST = (ICenManRpSimPptoRequest) ao.getRequest();
        ICenManRpSimPptoRequest.Header header = null;
        ICenManRpSimPptoRequest.DataGlobal dataGlobal = null;
        try {
            ICenManRpSimPptoResult result = new CenManRpSimPptoResultDOMImpl();
            header = REQUEST.getHeader();
            dataGlobal = REQUEST.getDataGlobal();
            Long lo_IdSim = null;

            // 1o. Inserta la simulación (si esta no existe) y Obtiene el ID
            if (header.getIdRpPpto().longValue() == 0) {
                //Borra las simulaciones que hubiera anteriormente con esa misma
                //revision

                deleteSimData(header.getIdRevision(), ao);

                //Insertamos la simulacion
                lo_IdSim = insertSimulation(header, ao);

                // Because the header is new, every Data item is inserted as a new row, whatever
                // IdRpPptoDetail it carries.
                insertDetailSim(REQUEST, lo_IdSim, ao);

            } else {
                //Actualiza el ppto
                lo_IdSim = updateSimData(header, ao);
                //Actualiza el detalle
                updateDetailSim(REQUEST, lo_IdSim, ao);

            }
            // Reading the header back gives the caller the stored id and optimistic-lock value; on
            // the edit path, a header id with no row is first reported here as a not-found table
            // error.
            result = obtainResultFromParam(lo_IdSim, ao);
            ao.setBusinessObject(result);
            // Commit comes only after the result is built, so a failure in the read-back also
            // leaves the header and detail changes uncommitted.
            ao.commit();
        } catch (InvalidRequest ex) {
            // InvalidRequest from reading the header or data is reported as a malformed-input
            // error, not as a table error.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (InvalidResult ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } finally {
            // Runs on every exit: after the commit, and when a CenBusinessRuleException from a
            // helper passes through, so any failure before commit discards this request's changes.
            ao.rollback();
        }

    }

    /**
     * Deletes the revision's earlier simulation: takes the first header row the search returns,
     * deletes each of its detail rows, then the header. With no match nothing is deleted; any
     * further headers for the same revision are left alone.
     */
    private static void deleteSimData(Long loIdRev, ExecuteObject ao) throws CenBusinessRuleException {
        CenmanRpSimPresupuesto pCenmanRpSimPpto = null;
        List listOfSim = new Vector(_ARRAY_SIZE);
        CenmanRpSimPptoDetalle pCenmanRpSimDetalle = null;
        List listOfWO = new Vector(_ARRAY_SIZE);
        long lon_numberOfWO = 0;
        long lon_IdSim = 0;
        Connection conn = ao.getConnection();
        try {
            // The filter is built from the numeric id, so loIdRev must not be null or longValue
            // throws NullPointerException.
            listOfSim = CenmanRpSimPresupuesto.search(conn,
                    "id_revision = " + loIdRev.longValue(), null);
            if (listOfSim.size() > 0) {
                pCenmanRpSimPpto = (CenmanRpSimPresupuesto) listOfSim.get(0);
                lon_IdSim = pCenmanRpSimPpto.getIdRpPpto();
                listOfWO = CenmanRpSimPptoDetalle.search(conn,
                        "id_rp_ppto =" + lon_IdSim, null);
                lon_numberOfWO = listOfWO.size();
                //borramos cada obra de la simulacion	previa	
                for (int int_i = 0; int_i < lon_numberOfWO; int_i++) {
                    pCenmanRpSimDetalle = (CenmanRpSimPptoDetalle) listOfWO
                            .get(int_i);
                    pCenmanRpSimDetalle.delete(conn);
                }
                // The header is deleted only after the loop has deleted all detail rows that point
                // to its id.
                pCenmanRpSimPpto.delete(conn);
            }
        } catch (SQLException e) {
            // SQL failures here are reported with the detail table's name, whether the failing
            // statement was on the detail or the header.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = ao.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Reads the header by the request's id and overwrites it from the input. If no row exists
     * nothing is changed and the id is still returned, so obtainResultFromParam later raises the
     * not-found error.
     */
    private Long updateSimData(ICenManRpSimPptoRequest.Header header,
                               ExecuteObject ao) throws CenBusinessRuleException {
        CenmanRpSimPresupuesto pCenmanRpSimPresupuesto = null;
        long lon_IdSim = 0;
        Connection conn = ao.getConnection();

        try {
            lon_IdSim = header.getIdRpPpto();
            pCenmanRpSimPresupuesto =
                    CenmanRpSimPresupuesto.read(conn, lon_IdSim);
            if (pCenmanRpSimPresupuesto != null) {
                // IdRpPpto is non-zero on this path, so obtainHeaderFromInput keeps the stored
                // FecPptoTs and CreateDate and only refreshes the update fields.
                obtainHeaderFromInput(pCenmanRpSimPresupuesto, header, ao);
                pCenmanRpSimPresupuesto.update(conn);
            }
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = ao.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
        return new Long(lon_IdSim);
    }

    /**
     * Inserts one detail row per Data item, each with a fresh key from newId and IdRpPpto set to
     * loIdSim. For example, three items give three newId calls and three inserts. Zero items
     * insert nothing and raise no error.
     */
    private void insertDetailSim(ICenManRpSimPptoRequest request, Long loIdSim,
                                 ExecuteObject ao) throws CenBusinessRuleException {

        CenmanRpSimPptoDetalle pCenmanRpSimDet = null;
        Connection conn = ao.getConnection();
        ICenManRpSimPptoRequest.DataGlobal dataGlobal = null;
        ICenManRpSimPptoRequest.DataGlobal.Data data = null;

        try {
            dataGlobal = request.getDataGlobal();
            int N_RPTO = dataGlobal.getDataCount();
            if (N_RPTO > 0) {
//				obtenemos los Data y realizamos los insert correspondientes
                for (int i = 0; i < N_RPTO; i++) {
                    data = dataGlobal.getData(i);
                    pCenmanRpSimDet = new CenmanRpSimPptoDetalle();
                    // newId is called before the fields are filled so the row carries its key when
                    // insert runs.
                    pCenmanRpSimDet.newId(conn);
                    obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet, ao);
                    pCenmanRpSimDet.insert(conn);
                }
            }

        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Merges the sent details into the stored ones. Items with id 0 are inserted, other ids are
     * read and overwritten, and every processed id is recorded. Example: stored 10, 11, 12; sent
     * 11 and one item with id 0. Then 11 is updated, the new row gets id N, the set holds 11 and
     * N, and deleteWONotSended removes 10 and 12.
     */
    private void updateDetailSim(ICenManRpSimPptoRequest request, Long loIdSim,
                                 ExecuteObject ao) throws CenBusinessRuleException {
        //actualizamos el detalle de la simulacion
        CenmanRpSimPptoDetalle pCenmanRpSimDet = null;
        Connection conn = ao.getConnection();
        ICenManRpSimPptoRequest.DataGlobal dataGlobal = null;
        ICenManRpSimPptoRequest.DataGlobal.Data data = null;

        Hashtable listOfWOSended = new Hashtable(_ARRAY_SIZE);
        try {
            dataGlobal = request.getDataGlobal();
            int N_RPTO = dataGlobal.getDataCount();
            // deleteWONotSended still runs when the count is 0, so an edit that sends no details
            // deletes every stored detail of the header.
            if (N_RPTO > 0) {
//				obtenemos los Data y realizamos los update o insert correspondientes
                for (int i = 0; i < N_RPTO; i++) {
                    data = dataGlobal.getData(i);
                    if (data.getIdRpPptoDetail().longValue() == 0) //entonces hay que dar de alta
                    {
                        pCenmanRpSimDet = new CenmanRpSimPptoDetalle();
                        pCenmanRpSimDet.newId(conn);
                        obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet,
                                ao);
                        pCenmanRpSimDet.insert(conn);
                    } else //hay que actualizar
                    {
                        pCenmanRpSimDet = CenmanRpSimPptoDetalle
                                .read(conn, data.getIdRpPptoDetail());
                        // A non-zero id with no stored row aborts the whole request through the
                        // SQLException handler; it is not inserted as a new row.
                        if (pCenmanRpSimDet == null) {
                            throw new SQLException("CenmanRpSimPptoDetalle "
                                    + data.getIdRpPptoDetail() + " not found");
                        }
                        // Passing loIdSim rewrites the row's parent id, so an updated detail
                        // always belongs to the header being edited.
                        obtainObjectFromRequest(data, loIdSim, pCenmanRpSimDet,
                                ao);
                        pCenmanRpSimDet.update(conn);
                    }
                    // The id is read from the entity, not the request, so rows just inserted,
                    // whose ids come from newId, are also kept safe from deletion.
                    listOfWOSended.put(new Long(pCenmanRpSimDet.getIdRpPptoDetalle()), new Long(pCenmanRpSimDet.getIdRpPptoDetalle()));
                }
            }

            //borramos las obras que el usuario ha borrado directamente
            deleteWONotSended(listOfWOSended, request.getHeader().getIdRpPpto(),
                    ao);
        }

        catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = ao.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Deletes each stored detail of header loIdSim whose id is missing from listOfWOSended.
     * Hashtable.contains tests values, not keys; every entry maps an id to itself, so checking the
     * value gives the same answer as checking the key.
     */
    private static void deleteWONotSended(Hashtable listOfWOSended, Long loIdSim,
                                          ExecuteObject ao) throws CenBusinessRuleException {
        CenmanRpSimPptoDetalle pCenmanRpSimDetalle = null;
        List listOfWO = new Vector(_ARRAY_SIZE);
        long lon_numberOfWO = 0;
        long lon_IdRpSimDet = 0;
        Connection conn = ao.getConnection();
        try {
            listOfWO = CenmanRpSimPptoDetalle.search(conn,
                    "id_rp_ppto =" + loIdSim.longValue(), null);
            lon_numberOfWO = listOfWO.size();
            //borramos las obras que no hay	
            for (int int_i = 0; int_i < lon_numberOfWO; int_i++) {
                pCenmanRpSimDetalle = (CenmanRpSimPptoDetalle) listOfWO.get(int_i);
                lon_IdRpSimDet = pCenmanRpSimDetalle.getIdRpPptoDetalle();
                // Long equality is by value, so a new Long built from the stored id matches the
                // one put into the table earlier.
                if (!listOfWOSended.contains(new Long(lon_IdRpSimDet))) {
                    pCenmanRpSimDetalle.delete(conn);
                }
            }
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = ao.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Copies one request Data item onto a detail entity; insertDetailSim and updateDetailSim both
     * use it. The four optional text fields use the entity's setNull method when the request value
     * is null, so on an update a missing value replaces the stored one rather than keeping it.
     */
    private void obtainObjectFromRequest(ICenManRpSimPptoRequest.DataGlobal.Data data,
                                         Long loIdPpto, CenmanRpSimPptoDetalle pCenmanRpSimDet, ExecuteObject ao)
            throws CenBusinessRuleException {
        try {
            pCenmanRpSimDet.setIdRpPpto(loIdPpto);
            // These four fields are copied without a null check, unlike the optional fields below.
            pCenmanRpSimDet.setCodContrato(data.getCodContrato());
            pCenmanRpSimDet.setDesContrato(data.getDesContrato());
            pCenmanRpSimDet.setCodContratista(data.getCodContratista());
            pCenmanRpSimDet.setTipoContrato(data.getTipoContrato());

            if (data.getCodServEjec() == null) {
                pCenmanRpSimDet.setNullCodServEjec();
            } else {
                pCenmanRpSimDet.setCodServEjec(data.getCodServEjec());
            }
            if (data.getDetOtros() == null) {
                pCenmanRpSimDet.setNullDetOtros();
            } else {
                pCenmanRpSimDet.setDetOtros(data.getDetOtros());
            }
            if (data.getDetAR() == null) {
                pCenmanRpSimDet.setNullDetAR();
            } else {
                pCenmanRpSimDet.setDetAR(data.getDetAR());
            }
            if (data.getDocSop() == null) {
                pCenmanRpSimDet.setNullDocSop();
            } else {
                pCenmanRpSimDet.setDocSop(data.getDocSop());
            }

            // The amount fields follow the same null rule, handled in one place for both insert
            // and update.
            setCostsFromRequest(data, ao, pCenmanRpSimDet);

            // The optimistic-lock value is taken from the request as sent, for new and existing
            // rows alike.
            pCenmanRpSimDet.setOptimistLock(data.getOptimistLock());
            // CreateDate and UpdateDate are both set to the current date on every call, on insert
            // and on update.
            pCenmanRpSimDet.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanRpSimDet.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            // Records this class's fully qualified name as the program that last wrote the row.
            pCenmanRpSimDet.setUpdateProgram(this.getClass().getName());
            // Concatenating with an empty string turns the user id into its string form for the
            // audit column.
            pCenmanRpSimDet.setUpdateUser(ao.getRequest().getUser().getId() +
                    "");
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Copies the eight amount fields, one at a time through doValue. A null amount calls the
     * matching setNull method, so an absent amount is stored as an explicit null and not as 0. It
     * is static because it reads no instance state.
     */
    private static void setCostsFromRequest(
            ICenManRpSimPptoRequest.DataGlobal.Data data, ExecuteObject ao,
            CenmanRpSimPptoDetalle pCenmanRpSimDet) throws CenBusinessRuleException {
        Double doValue = null;
        try {
            doValue = data.getImpContrato();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpContrato();
            } else {
                pCenmanRpSimDet.setImpContrato(doValue);
            }

            doValue = data.getImpMaterialNoAlm();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpMatNAlm();
            } else {
                pCenmanRpSimDet.setImpMatNAlm(doValue);
            }

            doValue = data.getImpMaterialAlm();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpMatAlm();
            } else {
                pCenmanRpSimDet.setImpMatAlm(doValue);
            }

            doValue = data.getImpOtros();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpOtros();
            } else {
                pCenmanRpSimDet.setImpOtros(doValue);
            }

            doValue = data.getImpOferta();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpOferta();
            } else {
                pCenmanRpSimDet.setImpOferta(doValue);
            }

            doValue = data.getImpAdj();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpAdj();
            } else {
                pCenmanRpSimDet.setImpAdj(doValue);
            }

            doValue = data.getImpAmpl();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpAmpl();
            } else {
                pCenmanRpSimDet.setImpAmpl(doValue);
            }

            doValue = data.getImpRed();
            if (doValue == null) {
                pCenmanRpSimDet.setNullImpRed();
            } else {
                pCenmanRpSimDet.setImpRed(doValue);
            }
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Creates the header row: newId assigns the key, the fields are filled from the request, then
     * the row is inserted. Returns the key read back from the entity, which becomes the parent id
     * of every detail row inserted next.
     */
    private Long insertSimulation(ICenManRpSimPptoRequest.Header header,
                                  ExecuteObject ao) throws CenBusinessRuleException {
        Connection conn = ao.getConnection();
        CenmanRpSimPresupuesto pCenmanRpSim = new CenmanRpSimPresupuesto();
        try {
            pCenmanRpSim.newId(conn);
            // The request's IdRpPpto is 0 on this path, so obtainHeaderFromInput also sets the
            // creation timestamp and CreateDate.
            obtainHeaderFromInput(pCenmanRpSim, header, ao);
            pCenmanRpSim.insert(conn);
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
        return new Long(pCenmanRpSim.getIdRpPpto());
    }

    /**
     * Fills a header entity from the request on both insert and update. Whether to set creation
     * fields depends on the request's IdRpPpto being 0, not on the entity. FecPptoUpdateTs,
     * UpdateDate and the audit fields are refreshed on every call.
     */
    private void obtainHeaderFromInput(CenmanRpSimPresupuesto pCenmanRpSim,
                                       ICenManRpSimPptoRequest.Header header, ExecuteObject ao)
            throws CenBusinessRuleException {
        try {
            pCenmanRpSim.setIdRevision(header.getIdRevision());
            if (header.getIdRpPpto().longValue() == 0) {
                pCenmanRpSim
                        .setFecPptoTs(new java.sql.Timestamp(new java.util.Date()
                                .getTime()));
                pCenmanRpSim.setCreateDate(new java.sql.Date(
                        new java.util.Date().getTime()));
            }
            pCenmanRpSim.setFecPptoUpdateTs(new java.sql.Timestamp(
                    new java.util.Date().getTime()));
            // The optimistic-lock value is copied from the request header; the entity's update
            // receives it as sent.
            pCenmanRpSim.setOptimistLock(header.getOptimistLockPpto());
            pCenmanRpSim.setCodUsuario(header.getCodUsuario());
            pCenmanRpSim.setUpdateDate(new java.sql.Date(new java.util.Date()
                    .getTime()));
            pCenmanRpSim.setUpdateProgram(this.getClass().getName());
            pCenmanRpSim.setUpdateUser(ao.getRequest().getUser().getId() + "");
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
    }

    /**
     * Builds the response from the stored header only: its id and optimistic-lock value, with no
     * detail data. A missing row becomes an SQLException, so the caller sees it as a table error.
     */
    private static ICenManRpSimPptoResult obtainResultFromParam(Long loIdSim,
                                                                ExecuteObject ao) throws CenBusinessRuleException {
        ICenManRpSimPptoResult result = null;
        CenmanRpSimPresupuesto pCenmanRpSimulacion = null;
        ICenManRpSimPptoResult.Header rHeader = null;
        try {
            Connection conn = ao.getConnection();
            pCenmanRpSimulacion =
                    CenmanRpSimPresupuesto.read(conn, loIdSim);
            // If no row is found, a table error is raised.
            if (pCenmanRpSimulacion != null) {
                result = new CenManRpSimPptoResultDOMImpl();
                rHeader = new ICenManRpSimPptoResult.Header();
                rHeader.setIdRpPpto(new Long(pCenmanRpSimulacion
                        .getIdRpPpto()));
                rHeader.setOptimistLockPpto(new Long(pCenmanRpSimulacion
                        .getOptimistLock()));
            } else {
                throw new SQLException("CenmanRpSimPresupuesto " + loIdSim
                        + " not found");
            }
            // Reached only when the row was found, because the else branch throws before result
            // would be used while still null.
            result.setHeader(rHeader);
        } catch (InvalidResult ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(ao.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(ao
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _MODIFY,
                    _TABLE_NAME_HEADER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    KEY, MESSAGE);
        }
        return result;
    }

}
