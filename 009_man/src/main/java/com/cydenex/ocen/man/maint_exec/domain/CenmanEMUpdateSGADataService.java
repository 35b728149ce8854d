/*
 * Creates or updates one CenmanRptoAlmacen row from a single request, keyed by id_rpto and
 * cod_almacen. executeBusiness hands off to executeBusinessImpl, which calls obtainData to copy
 * the request fields into a detached CenmanRptoAlmacen. It then calls modifyOrInsert, which
 * searches for a row with that key and sends the data to modify when a row is found, or to insert
 * when none is. Every database step uses the ExecuteObject's connection, so the single p.commit()
 * at the end covers the whole write. Request, result, SQL and corrupted-register errors are all
 * turned into CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmUpdateSGADataResultResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmUpdateSGADataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmUpdateSGADataResultResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Framework service whose two hooks are executeBusiness, which does the work, and getResult, which
 * returns what the work stored on the ExecuteObject.
 */
public class CenmanEMUpdateSGADataService
        extends CenManStandardService {


    //
    // Definicion de constantes
    //
    private static final int _INPUT = 0;

    /**
     * Serves both as the bundle key and as the error key for request and result parsing failures,
     * and also for SQL failures while searching.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Bundle key for SQL failures while inserting or updating; its message is always formatted
     * with the Modify action and the CenmanRptoAlmacen table name, even on insert.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * Bundle key used when update reports a GcgcCorruptedRegisterException; its message takes no
     * format arguments.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    private static final String _TABLE_NAME_LIST = "CenmanRptoAlmacen";

    private static final String _MODIFY = "Modify";

    /**
     * Every exception this class converts carries this same code, so callers tell failures apart
     * only by key and message.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Initial capacity of the StringBuffer that holds the search condition; a longer condition
     * just makes the buffer grow.
     */
    private static final int _ARRAY_SIZE = 100;

    /**
     * Initial capacity of the search result list, since at most one matching row is expected.
     */
    private static final int _VALUE_1 = 1;

    /**
     * toString method
     *
     * @return java.lang.String
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * This method allows to return the IResult to the client
     * from an ExecuteObject
     *
     * @param	p	Is an ExecuteObject
     * @return	isf.servlets.Result
     */
    protected Result getResult(ExecuteObject p)
            throws CenBusinessRuleException {


        // The cast relies on executeBusiness having run first, because only executeBusinessImpl
        // stores a business object, and it stores an ICenManEmUpdateSGADataResultResult.
        ICenManEmUpdateSGADataResultResult result =
                (ICenManEmUpdateSGADataResultResult) p.getBusinessObject();

        return result;
    }

    /**
     * This method allows to do the parsing and validation
     * of the IRequest into an attribute of ExecuteObject
     *
     * @param	p	Is an ExecuteObject
     */
    protected void executeBusiness(ExecuteObject p)
            throws CenBusinessRuleException {
        // Delegates to a static implementation, so the helpers keep no instance state and share
        // data only through the ExecuteObject.
        executeBusinessImpl(p);
    }

    /**
     * Reads the request data, modifies or inserts the CenmanRptoAlmacen
     * and commits the transaction.
     *
     * @param	p	Is an ExecuteObject
     */
    private static void executeBusinessImpl(ExecuteObject p)
            throws CenBusinessRuleException {
        // GET COPY OF REQUEST
        ICenManEmUpdateSGADataRequest REQUEST =
                (ICenManEmUpdateSGADataRequest) p.getRequest();
        ICenManEmUpdateSGADataRequest.Data data = null;

        CenmanRptoAlmacen pCenmanRptoAlmacen = null;
        CenmanRptoAlmacen pNewRptoAlmacen = null;

        try {
            // CREATE copy of RESULT
            ICenManEmUpdateSGADataResultResult result = new CenManEmUpdateSGADataResultResultDOMImpl();
            // getData may throw InvalidRequest, which the catch below turns into an
            // InvalidXMLFormat business error.
            data = REQUEST.getData();
            // Produces a detached instance holding only the request values; it has no id or audit
            // fields yet.
            pNewRptoAlmacen = obtainData(data, p);

            // Writes the row on p's connection without committing, so the write stays open until
            // the commit below.
            pCenmanRptoAlmacen = modifyOrInsert(pNewRptoAlmacen, p);

            ///2.- bussiness logic
            p.setBusinessObject(result);
            // Commit happens only after both the read and the write succeed; if either throws,
            // control leaves before this line and nothing is committed here.
            p.commit();
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            // The bundle text is formatted with _INPUT (0) as its only argument, the same as in
            // every InvalidXMLFormat handler in this class.
            String MESSAGE =
                    String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    ex,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        } catch (InvalidResult ex) {
            String KEY = _INVALID_XML_FORMAT;
            // InvalidResult is handled exactly like InvalidRequest, so a caller sees the same key
            // and message for both.
            String MESSAGE =
                    String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    ex,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        }
    }

    /**
     * Obtenemos los datos de la request para una unica accion y los
     * copiamos en una instancia de una CenmanRptoAlmacen
     *
     * @param	data ICenManEmUpdateSGADataRequest.Data objeto xml.
     * @param        p            ExecuteObject
     */
    private static CenmanRptoAlmacen obtainData(ICenManEmUpdateSGADataRequest.Data data, ExecuteObject p)
            throws CenBusinessRuleException {


        // Carrier object only; it is never written to the database itself, and insert and modify
        // just read its values and null flags.
        CenmanRptoAlmacen pCenmanRptoAlm = new CenmanRptoAlmacen();

        Long loIdRpto = null;
        String strCodAlmacen = null;
        Double doImpUnitario = null;
        Double doStock = null;
        Double doStockSeg = null;
        Double doCantidadPte = null;

        try {
            // The id is copied as given without checking it here; together with cod_almacen it
            // forms the lookup key in modifyOrInsert.
            loIdRpto = /*REQUERIDO*/ data.getIdRpto();

            strCodAlmacen = /*OPCIONAL*/ data.getCodAlmacen();
            doImpUnitario = /*OPCIONAL*/ data.getImpUnitario();
            doStock = /*OPCIONAL*/ data.getStock();
            doStockSeg = /*OPCIONAL*/ data.getStockSeg();
            doCantidadPte = /*OPCIONAL*/ data.getCantidadPte();

            /*REQUERIDOS------------------------------------------------------------*/

            pCenmanRptoAlm.setIdRpto(loIdRpto);

            /*OPCIONALES------------------------------------------------------------*/
            if (strCodAlmacen == null) {
                // Explicit null setters record that a field was absent, and insert and modify
                // later read them through isNull*. For example, a request without stock calls
                // setNullStock, and modify then writes null over the stored stock instead of
                // keeping it.
                pCenmanRptoAlm.setNullCodAlmacen();
            } else {
                pCenmanRptoAlm.setCodAlmacen(strCodAlmacen);
            }

            if (doImpUnitario == null) {
                pCenmanRptoAlm.setNullImpUnitario();
            } else {
                pCenmanRptoAlm.setImpUnitario(doImpUnitario);
            }

            if (doStock == null) {
                pCenmanRptoAlm.setNullStock();
            } else {
                pCenmanRptoAlm.setStock(doStock);
            }

            if (doStockSeg == null) {
                pCenmanRptoAlm.setNullStockSeg();
            } else {
                pCenmanRptoAlm.setStockSeg(doStockSeg);
            }

            if (doCantidadPte == null) {
                pCenmanRptoAlm.setNullCantidadPte();
            } else {
                pCenmanRptoAlm.setCantidadPte(doCantidadPte);
            }

            return pCenmanRptoAlm;
        } catch (InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE =
                    String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    ex,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        }
    }

    /**
     * Se busca una CenmanRptoAlmacen por los campos de clave.
     * Si existe modificamos los datos, si no la insertamos.
     *
     * @param	pNewData datos de las acciones de mantenimiento.
     * @return	CenmanRptoAlmacen interface implementation.
     */
    private static CenmanRptoAlmacen modifyOrInsert(
            CenmanRptoAlmacen pNewData, ExecuteObject p)
            throws CenBusinessRuleException {
        // The same connection is shared by search, insert, update and the final commit.
        Connection conn = p.getConnection();

        // Vector con el CenmanRptoAlmacen encontrado, o vacio si no existe
        List vec_rptoData = new Vector(_VALUE_1);
        StringBuffer str_search = new StringBuffer(_ARRAY_SIZE);

        CenmanRptoAlmacen pCenmanRptoAlmacen = new CenmanRptoAlmacen();

        try {
            // Buscamos la relacion por los campos de clave compuesta.
            // Se devuelve un Vector de objetos de tipo CenmanRptoAlmacen.
            String codAlmacen = pNewData.getCodAlmacen();
            // The condition is built as literal SQL text. For idRpto 7 and codAlmacen A'1 it
            // becomes " id_rpto = 7  and cod_almacen = 'A''1' ".
            str_search.append(" id_rpto = "
                    + pNewData.getIdRpto() + " ");
            // Quotes are doubled so the value stays inside the SQL literal
            str_search.append(" and cod_almacen = '"
                    + (codAlmacen == null ? null : codAlmacen.replace("'", "''")) + "' ");
            // Returns the rows matching the condition; the third argument is passed as null.
            vec_rptoData =
                    CenmanRptoAlmacen.search(conn,
                    str_search.toString(),
                    null);

            // A null or empty result leads to insert. If several rows match, only the first one is
            // modified.
            if (vec_rptoData != null && vec_rptoData.size() != 0) {
                modify((CenmanRptoAlmacen) vec_rptoData.get(0), pNewData, p);
            } else {
                insert(pNewData, p);
            }

        } catch (SQLException e) {
            String KEY = _INVALID_XML_FORMAT;
            // Search failures are reported under the InvalidXMLFormat key, not the table-action
            // key that insert and modify use.
            String MESSAGE =
                    String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        }

        return pCenmanRptoAlmacen;
    }

    /**
     * Insertamos una CenmanRptoAlmacen.
     *
     * @param	pNewData datos de las acciones de mantenimiento.
     * @return	CenmanRptoAlmacen interface implementation.
     */
    private static CenmanRptoAlmacen insert(
            CenmanRptoAlmacen pNewData, ExecuteObject p)
            throws CenBusinessRuleException {
        // A fresh instance is needed so that newId gives the row its own primary key, separate
        // from the carrier built by obtainData.
        CenmanRptoAlmacen pCenmanRptoAlm = new CenmanRptoAlmacen();

        try {
            Connection conn = p.getConnection();

            // The requesting user's numeric id becomes the string stored as update user.
            String strUserId =
                    new Long(
                    //BUSCAR UPDATE USER
                    p.getRequest().getUser().getId()).toString();


            // Creates a throwaway instance only to read this class's fully qualified name, which
            // is stored as the update program.
            String strClassName =
                    new
                    com.cydenex.ocen.man.maint_exec.domain.CenmanEMUpdateSGADataService().getClass().getName();

            // OBTENEMOS EL ID
            pCenmanRptoAlm.newId(conn);

            // Pongo los datos recibidos
            pCenmanRptoAlm.setIdRpto(pNewData.getIdRpto());
            // cod_almacen is copied straight through; together with idRpto it is the key that the
            // search in modifyOrInsert looked for.
            pCenmanRptoAlm.setCodAlmacen(pNewData.getCodAlmacen());

            // Pongo los datos opcionales
            if (pNewData.isNullImpUnitario()) {
                // The null flags set in obtainData decide between storing null and copying the
                // value, for each of the four optional quantities.
                pCenmanRptoAlm.setNullImpUnitario();
            } else {
                pCenmanRptoAlm.setImpUnitario(pNewData.getImpUnitario());
            }

            if (pNewData.isNullStock()) {
                pCenmanRptoAlm.setNullStock();
            } else {
                pCenmanRptoAlm.setStock(pNewData.getStock());
            }

            if (pNewData.isNullStockSeg()) {
                pCenmanRptoAlm.setNullStockSeg();
            } else {
                pCenmanRptoAlm.setStockSeg(pNewData.getStockSeg());
            }

            if (pNewData.isNullCantidadPte()) {
                pCenmanRptoAlm.setNullCantidadPte();
            } else {
                pCenmanRptoAlm.setCantidadPte(pNewData.getCantidadPte());
            }

            // Create and update dates are both set to the current day as java.sql.Date values,
            // taken from two separate clock reads.
            pCenmanRptoAlm.setCreateDate(new Date(new java.util.Date().getTime()));
            pCenmanRptoAlm.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanRptoAlm.setUpdateUser(strUserId);
            pCenmanRptoAlm.setUpdateProgram(strClassName);

            // Insertamos en Base de Datos
            pCenmanRptoAlm.insert(conn);
        } catch (SQLException e) {
            // Insert failures use the same Modify action text in their message as update failures
            // do.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(p
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                    _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _CANT_MAKE_ACTION_IN_TABLE,
                    MESSAGE);
        } catch (InvalidRequest e) {
            String KEY = _INVALID_XML_FORMAT;
            // Formatted the same way as the other InvalidXMLFormat handlers, with 0 as the
            // argument.
            String MESSAGE = String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        }

        // Returns the inserted row, including its new id and audit fields.
        return pCenmanRptoAlm;
    }


    /**
     * Modifica una CenmanRptoAlmacen.
     *
     * @param	pRptoAlm
     *                Objeto con los datos principales que modificar.
     * @param	pNewData
     *                Objeto con los datos secundarios.
     * @return	CenmanRptoAlmacen interface implementation.
     */
    private static CenmanRptoAlmacen modify(
            CenmanRptoAlmacen pRptoAlm, CenmanRptoAlmacen pNewData,
            ExecuteObject p) throws CenBusinessRuleException {
        try {
            // Works on the row loaded by search, so its id, idRpto, cod_almacen and create date
            // stay unchanged. Only the four quantities and the update audit fields are rewritten.
            Connection conn = p.getConnection();

            String strUserId =
                    new Long(
                    //BUSCAR UPDATE USER
                    p.getRequest().getUser().getId()).toString();


            String strClassName =
                    new
                    com.cydenex.ocen.man.maint_exec.domain.CenmanEMUpdateSGADataService().getClass().getName();

            // Se calculan los datos nuevos

            // Pongo los datos opcionales
            if (pNewData.isNullImpUnitario()) {
                // A field missing from the request clears the stored value rather than leaving it
                // as it was.
                pRptoAlm.setNullImpUnitario();
            } else {
                pRptoAlm.setImpUnitario(pNewData.getImpUnitario());
            }

            if (pNewData.isNullStock()) {
                pRptoAlm.setNullStock();
            } else {
                pRptoAlm.setStock(pNewData.getStock());
            }

            if (pNewData.isNullStockSeg()) {
                pRptoAlm.setNullStockSeg();
            } else {
                pRptoAlm.setStockSeg(pNewData.getStockSeg());
            }

            if (pNewData.isNullCantidadPte()) {
                pRptoAlm.setNullCantidadPte();
            } else {
                pRptoAlm.setCantidadPte(pNewData.getCantidadPte());
            }

            // Only the update date is refreshed; the create date keeps the value that was read
            // from the database.
            pRptoAlm.setUpdateDate(new Date(new java.util.Date().getTime()));
            pRptoAlm.setUpdateUser(strUserId);
            pRptoAlm.setUpdateProgram(strClassName);

            // Sets the optimistic-lock value back to the value the row carried when it was
            // searched, just before the update.
            pRptoAlm.setOptimistLock(pRptoAlm.getOptimistLock());
            // update can raise GcgcCorruptedRegisterException, which the catch below reports under
            // the CorruptedRegister key.
            pRptoAlm.update(conn);

        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(p
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                    _MODIFY, _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _CANT_MAKE_ACTION_IN_TABLE,
                    MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            // Unlike the other handlers, the bundle text is used as is, with no formatting
            // arguments.
            String MESSAGE = p.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _CORRUPTED_REGISTER,
                    MESSAGE);
        } catch (InvalidRequest e) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(
                    p.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    _INVALID_XML_FORMAT,
                    MESSAGE);
        }

        // Returns the same instance it was given, now holding the updated values.
        return pRptoAlm;
    }
}
