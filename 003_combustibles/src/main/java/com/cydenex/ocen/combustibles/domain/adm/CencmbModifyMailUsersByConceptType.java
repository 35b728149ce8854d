/*
 * Applies an edit to the list of mail recipients per concept type: it removes the entries named in
 * the request's delete list, then inserts the entries in its new list, all within one database
 * transaction. executeBusiness opens the connection, calls deleteMailUsers and then addMailUsers
 * with that same connection, and commits or rolls back the whole batch. The result is stored on
 * the ExecuteObject, which is where getResult later reads it. Any failure in either helper undoes
 * all earlier deletes and inserts, and it reaches the caller as a CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbDestCorreoTConcepto;
import com.cydenex.ocen.combustibles.servlets.adm.IDestCorreoTiposConceptoRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CencmbModifyMailUsersByConceptType extends CenCmbStandardService {

    /**
     * Returns whatever executeBusiness stored with setBusinessObject. That is an empty
     * ResultDOMImpl on success, so executeBusiness has to run first.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (Result) object.getBusinessObject();
    }

    /**
     * Ejecuta el método de negocio
     *
     * @param object un Objeto con el Request de Negocio.
     * @exception CenBusinessRuleException
     */
    public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Counts come from the request lists. The flags record which phases actually ran, so that
        // a commit is issued only when something changed.
        int deleteCount = 0;
        int addCount = 0;
        boolean doneAdd = false;
        boolean doneDel = false;

        Log log = Log.getInstance();
        log.trace("BEGIN CenCmbModifyMailUsersByConceptType");

        Pool dbPool = null;
        Connection conn = null;

        Request request = object.getRequest();
        IDestCorreoTiposConceptoRequest rq = (IDestCorreoTiposConceptoRequest) request;

        try {
            rq.validateMandatoryFields();

            String country = rq.getCountry().getCountryCode();
            String language = rq.getLanguage().getLanguageCode();
            long userId = rq.getUser().getId();

            // Error messages raised by the helpers are read from this bundle, in the requester's
            // language and country.
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // With autocommit off, every delete and insert made by the helpers stays pending until
            // the single commit below.
            conn.setAutoCommit(false);

            deleteCount = rq.getDeleteList().getUserCount();
            addCount = rq.getNewList().getUserCount();

            // Deletes run before inserts. A request that removes an entry and re-adds the same
            // address therefore never has old and new rows present at once.
            if (deleteCount > 0) {
                deleteMailUsers(conn, rq.getDeleteList(), errorBundle);
                log.trace(deleteCount + " mail users deleted");
                doneDel = true;
            }

            if (addCount > 0) {
                addMailUsers(conn, rq.getNewList(), userId, errorBundle);
                log.trace(addCount + " mail users added");
                doneAdd = true;
            }

            // When both lists are empty, no commit is issued, but a success result is still set.
            if (doneAdd || doneDel) {
                log.trace("commit");
                conn.commit();
            }

            object.setBusinessObject(new ResultDOMImpl());

        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());

            // Rolls back every pending delete and insert from this call. A rollback failure is
            // only logged, so the original error is still the one reported.
            try {
                log.trace("rollback");
                conn.rollback();
            } catch (Exception e2) {
                log.error(e2.toString());
            }
            // Every failure is wrapped with code 1. A missing record, a failed insert and an SQL
            // error therefore all look the same to the caller, apart from the message.
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } finally {
            // Runs on success and on failure, so the connection returns to the pool either way.
            if (dbPool != null) {
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            }
            conn = null;
        }

        log.trace("END CenCmbModifyMailUsersByConceptType");
    }

    /* **********************************************
         **
         * Add Mail Users
         **
         ******************************************** */
    private void addMailUsers(Connection conn, IDestCorreoTiposConceptoRequest.NewList mailUsersNew, long userId, ResourceBundle errorBundle) throws Exception {
        CencmbDestCorreoTConcepto cmbDestCorreo = null;
        Log log = Log.getInstance();

        log.trace("BEGIN addMailUsersByConceptType");

        // Each user in the new list becomes one row. All rows share the requesting user's id as
        // creator and take the current time.
        int usuariosCount = mailUsersNew.getUserCount();
        for (int i = 0; i < usuariosCount; i++) {
            IDestCorreoTiposConceptoRequest.NewList.User newUser = mailUsersNew.getUser(i);

            cmbDestCorreo = new CencmbDestCorreoTConcepto();
            // A fresh key is taken from the database before the fields are set, so each inserted
            // row gets its own id.
            cmbDestCorreo.newId(conn);
            cmbDestCorreo.setCodTipoConcepto(newUser.getCodTipoConcepto());
            cmbDestCorreo.setDirCorreo(newUser.getDirCorreo());
            cmbDestCorreo.setNombreUsuario(newUser.getNombre());
            // Converts the current instant to a java.sql.Date for the record's update-time column.
            cmbDestCorreo.setFecHoraActualExtended(new Date(new java.util.Date().getTime()));
            cmbDestCorreo.setNUsuario(userId);

            // A false return is turned into an exception. It aborts the remaining inserts and
            // makes executeBusiness roll back everything done so far.
            if (!cmbDestCorreo.insert(conn)) {
                throw new Exception(errorBundle.getString("errInsertRegister"));
            }
        }

        log.trace("END addMailUsersByConceptType");
    }

    /* **********************************************
         **
         * Delete Mail Users
         **
         ******************************************** */
    private void deleteMailUsers(Connection conn, IDestCorreoTiposConceptoRequest.DeleteList mailUsersDeleted, ResourceBundle errorBundle) throws Exception {
        CencmbDestCorreoTConcepto cmbDestCorreo = null;
        Log log = Log.getInstance();

        log.trace("BEGIN deleteMailUsers");

        int usuariosCount = mailUsersDeleted.getUserCount();

        for (int i = 0; i < usuariosCount; i++) {
            cmbDestCorreo = new CencmbDestCorreoTConcepto();
            IDestCorreoTiposConceptoRequest.DeleteList.User deleteUser = mailUsersDeleted.getUser(i);
            long nDestCorreo = deleteUser.getNDestCorreoTipoConcepto();
            // Each entry is looked up by its key before deletion, so an id that does not exist is
            // detected instead of being silently ignored.
            cmbDestCorreo = CencmbDestCorreoTConcepto.read(conn, nDestCorreo);

            // A missing record stops the loop. Because this is caught as a general Exception in
            // executeBusiness, deletes made earlier in the loop are rolled back too.
            if (cmbDestCorreo == null) {
                log.error(errorBundle.getString("errRegisterNotFound"));
                throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
            }

            cmbDestCorreo.delete(conn);
        }

        log.trace("END deleteMailUsers");
    }

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
}
