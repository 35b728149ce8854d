/*
 * Applies a batch of clause changes for supply units in one database transaction. execute builds a
 * message bundle for the request's language and country, passes it to modifyClausesSupplyUnit, and
 * attaches the request's method to the result. The worker first runs the delete list, removing
 * each listed clause and every clause that shares its version number. It then handles the main
 * list: action "N" inserts a new clause, and any other action edits an existing one in a way set
 * by its supply unit's state code. Any exception rolls back every change made in the call and is
 * rethrown, and the connection always goes back to the pool.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbClausulaTopUs;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.IModifyClausesSupplyUnitRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyClausesSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Description: Clausula de TopUs
 */

public class CenCmbModifyClausesSupplyUnit implements Service {
    /**
     * One logger serves the whole service: trace marks for begin, commit, rollback and end, and
     * error lines for caught exceptions.
     */
    Log milog = Log.getInstance();
    /**
     * Business errors thrown by the worker carry text from the bundle built here, so their
     * language follows the request's language and country codes.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
        Result rs = new ResultDOMImpl();
        request.getLanguage();
        request.getCountry();
        Method method = request.getMethod();
        String methodname = null;
        ResourceBundle resourceBundle = null;
        // Normal ResourceBundle fallback applies. For language es and country ES it tries the
        // _es_ES variant, then _es, before the default-locale and base bundles.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        methodname = method.getMethodName();
        rs = modifyClausesSupplyUnit(request, resourceBundle);
        rs.setMethod(method);
        return rs;
    }

    /**
     * Returns an empty ResultDOMImpl on success, because all effects are in the database and every
     * failure surfaces as an exception. The request must be a
     * ModifyClausesSupplyUnitRequestDOMImpl or the cast below fails.
     */
    private ResultDOMImpl modifyClausesSupplyUnit(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        //Informacion general
        long        l_user              = request.getUser().getId();
        // One timestamp is taken before the loops, so every clause inserted or updated in this
        // call gets the same FecHorAct value.
        Date        dat_currentTime = null;
        dat_currentTime = new Date(new java.util.Date().getTime());


        //Variables para el action query
        String              s_codigo                = null;
        CencmbClausulaTopUs cmbClausula             = null;
        CencmbClausulaTopUs cmbClausula_prev        = null;
        CencmbUnidadSumin   cmbUnidadSumin          = null;
        boolean             b_varCantidad           = true;
        Vector              v_clausulas             = null;

        Pool                dbPool              = null;
        Connection          conn                = null;

        //Result
        ResultDOMImpl                               rs              = new ResultDOMImpl                               ();

        //Variables specific del IRequest
        ModifyClausesSupplyUnitRequestDOMImpl       rq              = null;
        rq=(ModifyClausesSupplyUnitRequestDOMImpl)request;

        // Both lists are read from the request up front, and their counts bound the two loops
        // below. A count of zero simply skips that loop.
        IModifyClausesSupplyUnitRequest.ClausesList          clausesList         = rq.getClausesList();
        IModifyClausesSupplyUnitRequest.ClausesListDel       clausesListDel      = null;
        clausesListDel = rq.getClausesListDel();

        int i_clausesList       = clausesList.getClausulaCount();
        int i_clausesListDel    = clausesListDel.getClausulaCount();

        // Validation happens before a connection is taken. A malformed request therefore fails
        // without opening or rolling back a transaction.
        rq.validateMandatoryFields();

        try {
            milog.trace("BEGIN modifyClausesSupplyUnit");
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // With auto-commit off, the deletions, inserts and updates of the whole batch form one
            // unit. They are committed together after both loops or undone together in the catch.
            conn.setAutoCommit(false);

            //BAJA de clausulas
            for (int i=0; i< i_clausesListDel ; i++) {

                //Leer una clausula
                IModifyClausesSupplyUnitRequest.ClausesListDel.Clausula        clausulaDel = clausesListDel.getClausula(i);
                // The clause id and optimistic-lock value come from the request entry, not from
                // the database.
                long        l_nClausulaTopUs        = clausulaDel.getNClausulaTopUs();

                //Tratamiento IOL (Optimist Lock)
                long        l_optimistLock      = clausulaDel.getOptimistLock();

                //Leido de base dde datos
                cmbClausula = CencmbClausulaTopUs.read(conn, l_nClausulaTopUs);

                // A missing id aborts the whole batch, and the rollback also undoes deletions done
                // in earlier iterations.
                if (cmbClausula == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
                }

                //Grabar
                cmbClausula.setOptimistLock(l_optimistLock);
                // The client's lock value is set before deleting so the persistence layer works
                // against it. A false return from delete aborts the batch.
                if (!cmbClausula.delete(conn)) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletingRegister"),1L);
                }

                // borrar todas las clausulas de la misma version
                v_clausulas = CencmbClausulaTopUs.search(conn, "n_clausula_top_version=" + cmbClausula.getNClausulaTopVersion(), null);
                // Deletes the whole chain of rows sharing the clause's version number. Deleting
                // clause 63 whose version is 57 removes every row with n_clausula_top_version=57.
                // cmbClausula is reused as the loop variable.
                for (int j=0 ; j < v_clausulas.size() ; j++ ) {
                    cmbClausula = (CencmbClausulaTopUs) v_clausulas.get(j);
                    if (!cmbClausula.delete(conn)) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletingRegister"),1L);
                    }
                }
            }


            //ALTA/MODIFICACION/CONSULTA de clausulas
            for (int i=0; i< i_clausesList ; i++) {
                // Chooses the final write below: true means insert, false means update.
                boolean        b_newRecord = false;

                //Pasar a objeto
                IModifyClausesSupplyUnitRequest.ClausesList.Clausula        clausula                    = clausesList.getClausula(i);
                long            l_nUnidadSumin              = clausula.getNUnidadSumin();
                long            l_codUnidad                 = clausula.getCodUnidad();
                // A null formula or value is stored as 0, not as null. A clause sent without a
                // value is saved with valor 0.
                double          d_codFormula;
                if (clausula.getCodFormula()!=null)
                    d_codFormula = clausula.getCodFormula();
                else
                    d_codFormula = 0;

                double          d_valor;
                if (clausula.getValor()!=null)
                    d_valor = clausula.getValor();
                else
                    d_valor = 0;

                String          s_codTipoLimite             = clausula.getCodTipoLimite();
                String          s_codPeriodo                = clausula.getCodPeriodo();
                String          s_codTipoPenaliz            = clausula.getCodTipoPenaliz();
                String          s_codCondicion              = clausula.getCodCondicion();
                s_codigo                                    = clausula.getCodigo();
                // The quantity formula goes through longValue(), so any fractional part is dropped
                // before widening back to double. For example, 2.7 would be stored as 2.0.
                double          d_codFormulaCantidad        = clausula.getCodFormulaCantidad().longValue();

                String          s_action                    = clausula.getAction();

                //Comprobar si alta/modificacion/consulta
                if (s_action.equals("N")) {
                    // Action "N" builds a brand-new clause from the request fields. It is always
                    // inserted, never updated.
                    b_newRecord = true;

                    cmbClausula = new CencmbClausulaTopUs();
                    // newId assigns the primary key using the open connection. The next lines read
                    // it back through getNClausulaTopUs.
                    cmbClausula.newId(conn);
                    cmbClausula.setNUsuario(l_user);
                    cmbClausula.setFecHorActExtended(dat_currentTime);

                    //Specific del parametro
                    cmbClausula.setNUnidadSumin(l_nUnidadSumin);
                    cmbClausula.setCodUnidad(l_codUnidad);

                    //Clausula especifica
                    cmbClausula.setNClausulaTopVersion(cmbClausula.getNClausulaTopUs());
                    // A new clause starts its own version chain, with a version number equal to
                    // its own id (id 57 gives version 57). It is flagged as the latest version.
                    cmbClausula.setUltimaVersion(true);
                    cmbClausula.setCodTipoLimite(s_codTipoLimite);
                    cmbClausula.setCodFormula(d_codFormula);
                    cmbClausula.setValor(d_valor);
                    cmbClausula.setCodPeriodo(s_codPeriodo);
                    cmbClausula.setCodTipoPenaliz(s_codTipoPenaliz);
                    cmbClausula.setCodCondicion(s_codCondicion);
                    cmbClausula.setCodigo(s_codigo);
                    cmbClausula.setCodFormulaCantidad(d_codFormulaCantidad);

                    //Obligatorios
                    if (clausula.getCodVigenciaMakeUp()==null)
                        cmbClausula.setNullCodVigenciaMakeUp();
                    else
                        cmbClausula.setCodVigenciaMakeUp(clausula.getCodVigenciaMakeUp());

                    if (clausula.getCodVigenciaCarryForward()==null)
                        cmbClausula.setNullCodVigenciaCarryForward();
                    else
                        cmbClausula.setCodVigenciaCarryForward(clausula.getCodVigenciaCarryForward());

                    if (clausula.getTipoRecuperacion()==null)
                        cmbClausula.setNullTipoRecuperacion();
                    else
                        cmbClausula.setTipoRecuperacion(clausula.getTipoRecuperacion());

                    if (clausula.getValorRecuperacion()==null)
                        cmbClausula.setNullValorRecuperacion();
                    else
                        cmbClausula.setValorRecuperacion(clausula.getValorRecuperacion());

                    if (clausula.getCodFormulaRecuperacion()==null)
                        cmbClausula.setNullCodFormulaRecuperacion();
                    else
                        cmbClausula.setCodFormulaRecuperacion(clausula.getCodFormulaRecuperacion());

                    //Opcionales
                    if (clausula.getRepartoUs()==null)
                        cmbClausula.setNullRepartoUs();
                    else
                        cmbClausula.setRepartoUs(clausula.getRepartoUs());

                    // ValMax and ValMin are passed through longValue(), so they are stored as
                    // whole numbers. A null clears the column.
                    if (clausula.getValMax()==null)
                        cmbClausula.setNullValMax();
                    else
                        cmbClausula.setValMax(clausula.getValMax().longValue());

                    if (clausula.getValMin()==null)
                        cmbClausula.setNullValMin();
                    else
                        cmbClausula.setValMin(clausula.getValMin().longValue());

                } else {
                    // Any action other than "N" edits an existing clause. What may change depends
                    // on the state code of the supply unit given in the request.
                    b_newRecord = false;

                    //Especifico de la version
                    long        l_nClausulaTopUs        = clausula.getNClausulaTopUs();

                    //Tratamiento IOL (Optimist Lock)
                    long        l_optimistLock      = clausula.getOptimistLock();

                    //Leido de base dde datos
                    cmbClausula = CencmbClausulaTopUs.read(conn, l_nClausulaTopUs);

                    // An unknown clause id aborts and rolls back the whole batch, including
                    // earlier deletions and changes.
                    if (cmbClausula == null) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
                    }

                    //Tratamiento IOL (Optimist Lock)
                    cmbClausula.setOptimistLock(l_optimistLock);

                    //Pasaje de datos específicos de la versión
                    cmbClausula.setCodUnidad(l_codUnidad);
                    // Unit, user, timestamp and lock value are set before the state check. If the
                    // state is none of BOR, ABI or CUR, these are the only changes, and the row is
                    // then updated.
                    cmbClausula.setNUsuario(l_user);
                    cmbClausula.setFecHorActExtended(dat_currentTime);

                    //Por estado del suministro
                    cmbUnidadSumin          = CencmbUnidadSumin.read        (conn,        l_nUnidadSumin);
                    // State BOR: the existing row is edited in place with every field from the
                    // request. The final write is an update.
                    if ("BOR".equals(cmbUnidadSumin.getCodEstado())) {

                        //En Borrador
                        cmbClausula.setCodTipoLimite(s_codTipoLimite);
                        cmbClausula.setCodigo(s_codigo);
                        cmbClausula.setCodCondicion(s_codCondicion);
                        cmbClausula.setCodPeriodo(s_codPeriodo);
                        if (clausula.getValMax()==null)
                            cmbClausula.setNullValMax();
                        else
                            cmbClausula.setValMax(clausula.getValMax().longValue());
                        if (clausula.getValMin()==null)
                            cmbClausula.setNullValMin();
                        else
                            cmbClausula.setValMin(clausula.getValMin().longValue());
                        cmbClausula.setCodUnidad(l_codUnidad);
                        cmbClausula.setCodTipoPenaliz(s_codTipoPenaliz);
                        cmbClausula.setValor(d_valor);
                        cmbClausula.setCodFormula(d_codFormula);
                        cmbClausula.setCodFormulaCantidad(d_codFormulaCantidad);

                        //Obligatorios
                        if (clausula.getCodVigenciaMakeUp()==null)
                            cmbClausula.setNullCodVigenciaMakeUp();
                        else
                            cmbClausula.setCodVigenciaMakeUp(clausula.getCodVigenciaMakeUp());

                        if (clausula.getCodVigenciaCarryForward()==null)
                            cmbClausula.setNullCodVigenciaCarryForward();
                        else
                            cmbClausula.setCodVigenciaCarryForward(clausula.getCodVigenciaCarryForward());

                        if (clausula.getTipoRecuperacion()==null)
                            cmbClausula.setNullTipoRecuperacion();
                        else
                            cmbClausula.setTipoRecuperacion(clausula.getTipoRecuperacion());

                        if (clausula.getValorRecuperacion()==null)
                            cmbClausula.setNullValorRecuperacion();
                        else
                            cmbClausula.setValorRecuperacion(clausula.getValorRecuperacion());

                        if (clausula.getCodFormulaRecuperacion()==null)
                            cmbClausula.setNullCodFormulaRecuperacion();
                        else
                            cmbClausula.setCodFormulaRecuperacion(clausula.getCodFormulaRecuperacion());

                    } else if ("ABI".equals(cmbUnidadSumin.getCodEstado())||"CUR".equals(cmbUnidadSumin.getCodEstado())) {

                        //Abierta o en curso: se cierra la version actual
                        cmbClausula.setUltimaVersion(false);
                        // State ABI or CUR: the current row is closed by clearing its
                        // latest-version flag and saving it with the client's lock value. The new
                        // values go into a copy.
                        if (!cmbClausula.update(conn)) {
                            throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"),1L);
                        }

                        //Copia como nueva version
                        cmbClausula = cmbClausula.copy();
                        // The copy gets a fresh id and the latest-version flag, and b_newRecord
                        // turns the final write into an insert. The closed row and the new row
                        // coexist, with only the new one marked latest.
                        cmbClausula.newId(conn);
                        cmbClausula.setUltimaVersion(true);
                        b_newRecord = true;

                        //Opcionales
                        if (clausula.getValMax()==null)
                            cmbClausula.setNullValMax();
                        else
                            cmbClausula.setValMax(clausula.getValMax().longValue());

                        if (clausula.getValMin()==null)
                            cmbClausula.setNullValMin();
                        else
                            cmbClausula.setValMin(clausula.getValMin().longValue());

                        // In this state only min, max and one penalty amount may change, chosen by
                        // the stored penalty type: FI takes the request's value and VA the
                        // request's formula. Limit type, period, condition and recovery fields
                        // from the request are not applied.
                        if ("FI".equals(cmbClausula.getCodTipoPenaliz())) {
                            cmbClausula.setValor(d_valor);
                        }

                        if ("VA".equals(cmbClausula.getCodTipoPenaliz())) {
                            cmbClausula.setCodFormula(d_codFormula);
                        }
                    }
                }

                //Grabamos de alta o modificación
                boolean b_ok;
                // Insert for new clauses and new versions, update for draft or in-place edits. A
                // false return aborts the batch.
                if (b_newRecord) {
                    b_ok = cmbClausula.insert(conn);
                } else {
                    b_ok = cmbClausula.update(conn);
                }
                if (!b_ok) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"),1L);
                }
            }
            // Commit happens only after both loops, so the batch is all-or-nothing.
            conn.commit();
            milog.trace("COMMIT modifyClausesSupplyUnit");
        } catch (Exception e) {
            // Any failure goes through here, whether a business rule, a SQL error or a runtime
            // error.
            milog.error(e.toString());
            try{
                // Rollback failures are only logged, so the original exception is the one
                // rethrown.
                conn.rollback();
                milog.trace("ROLLBACK modifyClausesSupplyUnit");
            } catch(Exception e2) {
                milog.error(e2.toString());
            }
            // The original exception is rethrown, so the caller sees the localized business
            // message.
            throw e;
        } finally {
            // The connection is released under the same pool name and owner name used to obtain
            // it, on success and on failure alike.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        milog.trace("END modifyClausesSupplyUnit");
        // Reached only after a successful commit. The result carries no data.
        return rs;
    }
}
