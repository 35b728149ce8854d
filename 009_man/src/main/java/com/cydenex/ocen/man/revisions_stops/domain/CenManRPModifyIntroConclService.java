package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementoIntroConcl;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionIntroConcl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpIntroConclResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpIntroConclRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpIntroConclResult;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManRPModifyIntroConclService extends CenManStandardService {

    /**
     * Used both as the write offset into the byte buffer and as the format argument of the
     * invalid-request message.
     */
    private static final int _INPUT = 0;
    /**
     * Every business error raised by this service carries this same code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {
        // 		Petición recibida.
        final ICenManRpIntroConclRequest REQUEST = (ICenManRpIntroConclRequest) object.getRequest();
        try {
            // The commit follows only a successful save. An exception skips it and leaves the work
            // uncommitted.
            final CenManRpIntroConclResultDOMImpl result = modifyIntroConcl(REQUEST, object);
            // 		Si todo fue correcto, entonces hacemos el commit.
            object.commit();

            object.setBusinessObject(result);
        } catch (final InvalidResult e) {
            final String KEY = "InvalidXMLFormat";
            final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
                    MESSAGE);
        } // catch (InvalidResult e)
    } // executeBusinessImpl (ExecuteObject object)

    /**
     *
     * Obtiene si existe el registro en la tabla CENMAN_RP_REVISION_INTRO_CONCL
     *
     * @param rq Petición recibida
     * @param conn Connection.
     * @return Instancia leida de la tabla CENMAN_RP_REVISION_INTRO_CONCL o
     *         nueva si no existe en la tabla.
     * @throws SQLException Error en la ejecución sobre la base de datos.
     * @throws InvalidRequest
     */
    private CenmanRpRevisionIntroConcl getRevData(final ICenManRpIntroConclRequest rq, final Connection conn)
            throws SQLException, InvalidRequest {
        CenmanRpRevisionIntroConcl pIntroConcl = null;
        final Long lonIDINTROCONCL = rq.getIdIntroConcl();
        // An id of 0 means the row does not exist yet, so a fresh object is built and only it gets
        // a create date. A null id throws NullPointerException.
        if (lonIDINTROCONCL.longValue() == 0) {
            // 	REVISA SI EL ESTADO ESTÁ EN BLANCO ENTONCES ES NUEVO
            pIntroConcl = new CenmanRpRevisionIntroConcl();
            pIntroConcl.setCreateDate(today());
        } else { // NO ES NUEVO, LLAMA A LA TABLA COMPARA LOS OPT LOCKS
            pIntroConcl = com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionIntroConcl.read(conn,
                    lonIDINTROCONCL);

        }
        // 		DESPUES DE CAPTURAR O CREAR EL REGISTRO SETEA DATOS DE CONTROL

        pIntroConcl.setIdRevision(rq.getId());
        // The lock value from the request replaces the one just read, so update receives the
        // version the client last saw.
        pIntroConcl.setOptimistLock(rq.getOptimistLock());

        // ESTABLECE LOS DATOS DE CONTROL DE ACTUALIZACIÓN
        pIntroConcl.setUpdateDate(today());
        // The update user is stored as the decimal text of the user id.
        pIntroConcl.setUpdateUser(Long.toString(rq.getUser().getId()));
        // The update program is recorded as this class's fully qualified name.
        pIntroConcl.setUpdateProgram(this.getClass().getName());

        return pIntroConcl;
    }

    /**
     * Writes the given text as bytes in the platform default charset, matching the default-charset
     * decode in getIntroConclFields. Null writes an empty stream, while blank text is written as
     * it is.
     */
    private static void setIntroConclFields(final CenmanRpRevisionIntroConcl pRegister, final Connection conn,
            final boolean boo_intro, final String str_IntroConcl) throws SQLException, Exception {
        final ByteArrayOutputStream STR_MSG = new ByteArrayOutputStream();
        // The WHERE text joins the prefix and the parent revision id, e.g. "ID_REVISION =" + 42
        // gives "ID_REVISION =42". It uses the revision id, not the intro/conclusion id.
        final StringBuffer str_Buffer = new StringBuffer(_FIELD_ID_REVISION);
        str_Buffer.append(Long.toString(pRegister.getIdRevision()));
        if (str_IntroConcl != null) {
            final byte[] bytes = str_IntroConcl.getBytes();
            STR_MSG.write(bytes, _INPUT, bytes.length);
        }

        final CampoBinarioOracle pCB = new CampoBinarioOracle();
        if (boo_intro) {
            pCB.escribirCampoBinario(STR_MSG, conn, _TABLE_NAME_2, _FIELD_INTRO, str_Buffer.toString());
        } else {
            pCB.escribirCampoBinario(STR_MSG, conn, _TABLE_NAME_2, _FIELD_CONCL, str_Buffer.toString());
        }
    }

    /**
     * Unlike the revision version, text that is only whitespace is also written as an empty
     * stream.
     */
    private static void setIntroConclFields(final CenmanRpElementoIntroConcl pRegister, final Connection conn,
            final boolean boo_intro, final String str_IntroConcl) throws SQLException, Exception {
        final ByteArrayOutputStream STR_MSG = new ByteArrayOutputStream();
        if (str_IntroConcl != null) {
            if (!"".equals(str_IntroConcl.trim())) {
                final byte[] bytes = str_IntroConcl.getBytes();
                STR_MSG.write(bytes, _INPUT, bytes.length);
            }
        }
        final StringBuffer str_Buffer = new StringBuffer(_FIELD_ID_ELEMENTO);
        str_Buffer.append(Long.toString(pRegister.getIdElemento()));

        final CampoBinarioOracle pCB = new CampoBinarioOracle();
        if (boo_intro) {
            pCB.escribirCampoBinario(STR_MSG, conn, _TABLE_NAME_1, _FIELD_INTRO, str_Buffer.toString());
        } else {
            pCB.escribirCampoBinario(STR_MSG, conn, _TABLE_NAME_1, _FIELD_CONCL, str_Buffer.toString());
        }
    }

    /**
     * Returns the field opposite to boo_intro: CONCL when boo_intro is true, INTRO otherwise. Text
     * that is blank or equals "null" in any case comes back as null.
     */
    private static String getIntroConclFields(final CenmanRpElementoIntroConcl pRegister, final Connection conn,
            final boolean boo_intro) throws SQLException, Exception {
        final CampoBinarioOracle pCB = new CampoBinarioOracle();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final StringBuffer str_Buffer = new StringBuffer(_FIELD_ID_ELEMENTO);
        String ls_return = null;
        str_Buffer.append(Long.toString(pRegister.getIdElemento()));
        if (boo_intro) {
            pCB.obtenerCampoBinario(out, conn, _TABLE_NAME_1, _FIELD_CONCL, str_Buffer.toString());
            if (out != null) {
                ls_return = out.toString();
            }
        } else {
            pCB.obtenerCampoBinario(out, conn, _TABLE_NAME_1, _FIELD_INTRO, str_Buffer.toString());
            if (out != null) {
                ls_return = out.toString();
            }
        }

        if (ls_return != null) {
            if (_NULL.equals(ls_return.toLowerCase()) || "".equals(ls_return.trim()))
                ls_return = null;
        }
        return ls_return;
    }

    /**
     * Same as the element version, keyed by ID_REVISION. Returns the opposite field, and blank or
     * "null" text becomes null.
     */
    private static String getIntroConclFields(final CenmanRpRevisionIntroConcl pRegister, final Connection conn,
            final boolean boo_intro) throws SQLException, Exception {
        final CampoBinarioOracle pCB = new CampoBinarioOracle();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final StringBuffer str_Buffer = new StringBuffer(_FIELD_ID_REVISION);
        String ls_return = null;
        str_Buffer.append(Long.toString(pRegister.getIdRevision()));
        if (boo_intro) {
            pCB.obtenerCampoBinario(out, conn, _TABLE_NAME_2, _FIELD_CONCL, str_Buffer.toString());
            if (out != null) {
                ls_return = out.toString();
            }
        } else {
            pCB.obtenerCampoBinario(out, conn, _TABLE_NAME_2, _FIELD_INTRO, str_Buffer.toString());
            if (out != null) {
                ls_return = out.toString();
            }
        }

        if (ls_return != null) {
            if (_NULL.equals(ls_return.toLowerCase()) || "".equals(ls_return.trim()))
                ls_return = null;
        }
        return ls_return;
    }

    /**
     *
     * Obtiene si existe el registro en la tabla
     * CENMAN_RP_ELEMENTO_INTRO_CONCL
     *
     * @param rq Petición recibida
     * @param conn Connection.
     * @return Instancia leida de la tabla CENMAN_RP_ELEMENTO_INTRO_CONCL o
     *         nueva si no existe en la tabla.
     * @throws SQLException Error en la ejecución sobre la base de datos.
     * @throws InvalidRequest
     */
    private CenmanRpElementoIntroConcl getElemData(final ICenManRpIntroConclRequest rq, final Connection conn)
            throws SQLException, InvalidRequest {
        CenmanRpElementoIntroConcl pIntroConcl = null;
        final Long lonIDINTROCONCLEL = rq.getIdIntroConcl();
        // An id of 0 means a new row, as in getRevData.
        if (lonIDINTROCONCLEL.longValue() == 0) {
            // 	REVISA SI EL ESTADO ESTÁ EN BLANCO ENTONCES ES NUEVO
            pIntroConcl = new CenmanRpElementoIntroConcl();
            pIntroConcl.setCreateDate(today());
        } else { // NO ES NUEVO, LLAMA A LA TABLA COMPARA LOS OPT LOCKS
            pIntroConcl = com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementoIntroConcl.read(conn,
                    lonIDINTROCONCLEL);
        }
        // 		DESPUES DE CAPTURAR O CREAR EL REGISTRO SETEA DATOS DE CONTROL
        pIntroConcl.setIdElemento(rq.getId());
        // The request's lock value replaces the one read, as in getRevData.
        pIntroConcl.setOptimistLock(rq.getOptimistLock());

        // ESTABLECE LOS DATOS DE CONTROL DE ACTUALIZACIÓN
        pIntroConcl.setUpdateDate(today());
        pIntroConcl.setUpdateUser(Long.toString(rq.getUser().getId()));
        pIntroConcl.setUpdateProgram(this.getClass().getName());

        return pIntroConcl;
    }

    private CenManRpIntroConclResultDOMImpl saveDataRev(final ICenManRpIntroConclRequest rq, final Connection conn)
            throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult, Exception {

        CenmanRpRevisionIntroConcl pRIntroConcl = null;
        String ls_intro = null;
        String ls_concl = null;
        pRIntroConcl = getRevData(rq, conn); // LEE DATOS DE LA TABLA

        // The error message in modifyIntroConcl reports this static table name.
        _table_name = _TABLE_NAME_2; // TABLA PARA OBTENER ARCHIVOS

        // Type 1 means INTRO. Any other value means CONCL.
        final boolean BOO_INTRO = (rq.getTypeField().longValue() == 1) ? true : false;
        // Only one field arrives per request. The other is read from storage so that both are
        // known before deciding between delete, insert and update.
        if (BOO_INTRO) { // TRAE EL CAMPO CONTRARIO AL QUE SE ESTA ACTUALIZANDO
            ls_concl = getIntroConclFields(pRIntroConcl, conn, BOO_INTRO);
            ls_intro = rq.getIntroConcl();
        } else {
            ls_concl = rq.getIntroConcl();
            ls_intro = getIntroConclFields(pRIntroConcl, conn, BOO_INTRO);
        }
        // A blank request value is not null here, so it keeps or creates the row.
        if (ls_concl == null && ls_intro == null) { // SI AMBOS SON NULOS SE DEBE BORRA EL REGISTRO
            if (!pRIntroConcl.isNullIdRevIntroConcl()) {
                pRIntroConcl.delete(conn);
                pRIntroConcl = null;
            }
        } else {
            if (pRIntroConcl.isNullIdRevIntroConcl()) {
                // SI EL ID ESTA EN NULL ENTONCES NO HAY REGISTRO ASI QUE SE
                // CREA UNO
                pRIntroConcl.newId(conn);
                pRIntroConcl.insert(conn);
            } else { // SI NO ES NULO ENTONCES SE ACTUALIZA EL CAMPO
                pRIntroConcl.update(conn);
            }
        }
        // The binary write runs after insert or update because it targets an existing row through
        // a WHERE text such as "ID_REVISION =42". After a delete the reference is null and nothing
        // is written.
        if (pRIntroConcl != null) {
            setIntroConclFields(pRIntroConcl, conn, BOO_INTRO, rq.getIntroConcl());
        }

        return createResult(pRIntroConcl);

    }

    private CenManRpIntroConclResultDOMImpl saveDataElem(final ICenManRpIntroConclRequest rq, final Connection conn)
            throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult, Exception {
        CenmanRpElementoIntroConcl pEIntroConcl = null;
        String ls_intro = null;
        String ls_concl = null;
        final boolean BOO_INTRO = (rq.getTypeField().longValue() == 1) ? true : false;
        // Set for the error message, as in saveDataRev.
        _table_name = _TABLE_NAME_1; // TABLA PARA OBTENER ARCHIVOS
        pEIntroConcl = getElemData(rq, conn);
        if (BOO_INTRO) { // TRAE EL CAMPO CONTRARIO AL QUE SE ESTA ACTUALIZANDO
            ls_concl = getIntroConclFields(pEIntroConcl, conn, BOO_INTRO);
            ls_intro = rq.getIntroConcl();
        } else {
            ls_concl = rq.getIntroConcl();
            ls_intro = getIntroConclFields(pEIntroConcl, conn, BOO_INTRO);
        }
        if (ls_concl == null && ls_intro == null) { // SI AMBOS SON NULOS SE DEBE BORRA EL REGISTRO
            if (!pEIntroConcl.isNullIdElemIntroConcl()) {
                pEIntroConcl.delete(conn);
                pEIntroConcl = null;
            }
        } else {
            if (pEIntroConcl.isNullIdElemIntroConcl()) {
                // SI EL ID ESTA EN NULL ENTONCES NO HAY REGISTRO ASI QUE SE
                // CREA UNO
                pEIntroConcl.newId(conn);
                pEIntroConcl.insert(conn);
            } else { // SI NO ES NULO ENTONCES SE ACTUALIZA EL CAMPO
                pEIntroConcl.update(conn);
            }
        }
        if (pEIntroConcl != null) {
            setIntroConclFields(pEIntroConcl, conn, BOO_INTRO, rq.getIntroConcl());
        }
        return createResult(pEIntroConcl);
    }

    private CenManRpIntroConclResultDOMImpl saveData(final ICenManRpIntroConclRequest rq, final Connection conn)
            throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult, Exception {
        CenManRpIntroConclResultDOMImpl rs = null;
        // Type 1 selects the element table. Any other value selects the revision table.
        if (rq.getTypeTable().longValue() == 1) {
            rs = saveDataElem(rq, conn);
        } else {
            rs = saveDataRev(rq, conn);
        }
        return rs;
    }

    private CenManRpIntroConclResultDOMImpl modifyIntroConcl(final ICenManRpIntroConclRequest rq,
            final ExecuteObject object) throws CenBusinessRuleException, InvalidResult {
        CenManRpIntroConclResultDOMImpl rs = null;
        try {
            final Connection conn = object.getConnection();
            // With auto-commit off, the delete, insert or update and the binary write form one
            // transaction. It is committed only in executeBusinessImpl after everything succeeds.
            conn.setAutoCommit(false); // SETE SETAUTOCOMMIT(FALSE) PARA HACER EL RUN_BACK
            rs = saveData(rq, conn);

        } catch (final InvalidRequest e) {
            final String KEY = "InvalidXMLFormat";
            // The message is formatted with _INPUT, which is 0.
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
                    MESSAGE);
        } // catch (InvalidRequest e)
        catch (final GcgcCorruptedRegisterException e) {

            final String KEY = "CorruptedRegister";
            final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,
                    MESSAGE);
        } // catch (GcgcCorruptedRegisterException e)
        catch (final Exception e) {
            final String KEY = "CantMakeTheActionInTable";
            final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT,
                    _table_name);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                    _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        }

        return rs;
    } // modifyIntroConcl (...)

    /**
     * Returns a {@link ICenManRpIntroConclResult} object from the persistence
     * objects.
     *
     * @param pReg  Object read from the persistence.
     * @return  A ICenManRpIntroConclResult object
     * @throws InvalidResult
     */
    private static CenManRpIntroConclResultDOMImpl createResult(final CenmanRpElementoIntroConcl pReg)
            throws InvalidResult {
        final CenManRpIntroConclResultDOMImpl result = new CenManRpIntroConclResultDOMImpl();
        if (pReg != null) {
            result.setOptimistLock(new Long(pReg.getOptimistLock()));
            result.setIdIntroConcl(new Long(pReg.getIdElemIntroConcl()));
        }
        return result;
    }

    /**
     * Returns a {@link ICenManRpIntroConclResult} object from the persistence
     * objects.
     *
     * @param pReg  Object read from the persistence.
     * @return  A ICenManRpIntroConclResult object
     * @throws InvalidResult
     */
    private static CenManRpIntroConclResultDOMImpl createResult(final CenmanRpRevisionIntroConcl pReg)
            throws InvalidResult {
        final CenManRpIntroConclResultDOMImpl result = new CenManRpIntroConclResultDOMImpl();
        if (pReg != null) {
            result.setOptimistLock(new Long(pReg.getOptimistLock()));
            result.setIdIntroConcl(new Long(pReg.getIdRevIntroConcl()));
        }
        return result;
    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the object stored by executeBusinessImpl. The cast fails if another type was
        // stored.
        ICenManRpIntroConclResult result = (ICenManRpIntroConclResult) object.getBusinessObject();

        return result;
    } // getResult (...)

    // Fecha actual, calculada en cada llamada
    private static Date today() {
        return new Date(new java.util.Date().getTime());
    }

    /**
     * This field is mutable and static. It is reassigned by each save and read by the error
     * message.
     */
    private static String _table_name = "Cenman_RP_Revision_Intro_Concl";
    private static final String _TABLE_NAME_1 = "Cenman_RP_Elemento_Intro_Concl";
    private static final String _TABLE_NAME_2 = "Cenman_RP_Revision_Intro_Concl";
    private static final String _FIELD_INTRO = "INTRO";
    private static final String _FIELD_CONCL = "CONCL";
    /**
     * The WHERE prefix ends with "=", so the id is appended directly after it.
     */
    private static final String _FIELD_ID_ELEMENTO = "ID_ELEMENTO =";
    private static final String _FIELD_ID_REVISION = "ID_REVISION =";
    private static final String _INSERT = "Insert";
    private static final String _NULL = "null";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
}
