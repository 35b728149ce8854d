/*
 * Inserts a set of UUPP rows for one central and SIE company in a single transaction, unless rows
 * for that pair already exist. execute reads the user and locale from the request and opens a
 * pooled connection with auto-commit off. It then hands over to insertSieCcUupp, whose return
 * value (1 when rows already exist, 0 after inserting) is copied into the result, and commits only
 * on 0. Checked failures are logged and rethrown as business rule exceptions built from the
 * locale's error bundle. The finally block always rolls back and returns the connection to the
 * pool.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcInsertUuppRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcInsertUuppResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcInsertUuppRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcInsertUupp
    implements Service {

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public Result execute(Request request)
        throws InvalidRequest, InvalidResult, BusinessRuleException {

        _log.trace("BEGIN CenCmbSieCcInsertUupp");

        CenCmbSieCcInsertUuppResultDOMImpl rs = null;
        rs = new CenCmbSieCcInsertUuppResultDOMImpl();

        int existsUupp = 0;
        Pool dbPool = null;
        Connection conn = null;
        ICenCmbSieCcInsertUuppRequest rq = null;
        // The request must be this DOM implementation; any other type throws ClassCastException
        // here, before a connection is opened and outside the catch blocks.
        rq = (CenCmbSieCcInsertUuppRequestDOMImpl)request;

        // Runs outside the try, so its InvalidRequest propagates unwrapped; it also sets
        // _errorBundle, which the catch blocks below use.
        loadAttributes(rq);

        try {

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // With auto-commit off, all inserts from the loop succeed or fail together.
            conn.setAutoCommit(false);

            existsUupp = insertSieCcUupp(conn, rq);
            rs.setExists(existsUupp);
            // When the pair already exists nothing was written, so skipping the commit and letting
            // finally roll back leaves the database unchanged.
            if (existsUupp == 0){
                _log.trace("commit");
                conn.commit();
            }

        } catch (MissingMandatoryFieldException mmfe) {
            _log.error(mmfe.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
        } catch (InvalidValueFormatException ivfe) {
            _log.error(ivfe.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
        } catch (InvalidRequest irq) {
            _log.error(irq.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
        } catch (InvalidResult irs) {
            _log.error(irs.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
        } catch (SQLException sqle) {
            _log.error(sqle.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
        } catch (GcgcCorruptedRegisterException cre) {
            _log.error(cre.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
        } finally {
            // Runs on success and on failure: after a commit the rollback has nothing pending,
            // while after an exception it discards any partial inserts before the connection goes
            // back under the same pool name and owner.
            if (conn != null) {
                rollback(conn);
                dbPool.freeConnection("dbcencom", getClass().getName(),
                                      conn);
                conn = null;
            }
        }
        _log.trace("END CenCmbSieCcInsertUupp");
        return rs;
    }

    /**
     * Rollback errors are only logged, so the connection is still freed and the exception that is
     * already propagating is not replaced.
     */
    private void rollback(Connection conn) {
        _log.trace("rollback");
        try {
            conn.rollback();
        } catch (SQLException e) {
            _log.error(e.getMessage());
        }
    }


    /**
     * Returns 1 without inserting when any row matches the central and company; otherwise it
     * inserts one row per list entry and returns 0. For example, a count of 0 and three entries
     * gives three inserts and 0, and an empty list inserts nothing but still returns 0.
     */
    private int insertSieCcUupp(Connection conn,
                                ICenCmbSieCcInsertUuppRequest uupp)
        throws MissingMandatoryFieldException, InvalidValueFormatException,
               InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException {

        _log.trace("BEGIN insertSieCcUupp");
        // Checked before any query, so a missing field fails without touching the database.
        uupp.validateMandatoryFields();
        int existsUupp = 0;
        StringBuffer where = new StringBuffer(_INITIAL_SIZE);
        // quotes are doubled so the value stays inside the SQL literal
        where.append("COD_CENTRAL = ").append(uupp.getCodCentral()).append(" AND COD_EMPRESA_SIE = '")
        .append(String.valueOf(uupp.getCodEmpresaSie()).replace("'", "''")).append("'");
        if (CencmbSieCcUupp.countByCriteria(conn, where.toString())>0) {
            existsUupp = 1;
        } else {
            ICenCmbSieCcInsertUuppRequest.List uuppList = null;
            uuppList = uupp.getList();
            int UUPP_COUNT = uuppList.getUuppCount();
            CencmbSieCcUupp table = null;
            long userId = _userId;
            for (int i=0;i<UUPP_COUNT;i++) {
                ICenCmbSieCcInsertUuppRequest.List.Uupp up = null;
                up = uuppList.getUupp(i);
                table = new CencmbSieCcUupp();
                // Each row takes a new id from the connection before its fields are set.
                table.newId(conn);
                table.setCodCentral(uupp.getCodCentral());
                table.setCodEmpresaSie(uupp.getCodEmpresaSie());
                // Only the exact value 1 stores true; every other number stores false.
                table.setEnvioSie(up.getEnvioSie()==1);
                // Null optional values become explicit SQL nulls through the setNull methods.
                if(up.getCodTipo()==null){
                    table.setNullCodTipoCombustible();
                }else{
                    table.setCodTipoCombustible(up.getCodTipo());
                }
                if(up.getCodSubtipo()==null){
                    table.setNullCodSubtipoCombustible();
                }else{
                    table.setCodSubtipoCombustible(up.getCodSubtipo());
                }
                if(up.getDesglosarConsumo()==null){
                    table.setNullDesglosarConsumo();
                }else{
                    // Non-null values map 1 to true and anything else to false.
                    table.setDesglosarConsumo(up.getDesglosarConsumo().intValue()==1);
                }
                table.setNUsuario(userId);
                table.setCodUupp(up.getCodUupp());
                table.setCodTipoOperacion(up.getCodTipoOperacion());
                // A null group calls no setter at all, unlike the other optional fields.
                if(up.getCodGrupo()!=null){
                    table.setCodGrupo(up.getCodGrupo());
                }
                table.insert(conn);
            }
        }
        _log.trace("END insertSieCcUupp");
        return existsUupp;
    }


    private void loadAttributes(ICenCmbSieCcInsertUuppRequest rq) throws
        InvalidRequest {
      _userId = rq.getUser().getId();
      _country = rq.getCountry().getCountryCode();
      _language = rq.getLanguage().getLanguageCode();
      // The locale is built from language and country, so the error bundle is looked up per
      // request.
      _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
          new Locale(_language, _country));
    }

    private Log _log = Log.getInstance();

    /**
     * Stamped as NUsuario on every inserted row.
     */
    private long _userId = 0;
    private String _country = null;
    private String _language = null;
    private ResourceBundle _errorBundle = null;
    /**
     * Starting capacity of the where buffer; StringBuffer grows past it when needed.
     */
    private static final int _INITIAL_SIZE = 50;

}
