/*
 * Reverses earlier transit postings and then runs the accounting for a date range, both inside one
 * transaction. execute validates the request, loads user, profile and locale into fields, and
 * opens a pooled connection with auto-commit off. For ratio type "CON" it may swap the requested
 * accounting date for a cut-off date taken from the consumption ratio on dateFrom.
 * doBackdownTransitLastMonth then reverses matching postings before accounting.doAccounting covers
 * the range, and the commit makes both steps durable together. Checked failures are logged and
 * wrapped as business rule exceptions; finally rolls back and frees the connection.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlConstants;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcInterfaceAccTransitRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcInterfaceAccTransitRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcInterfaceAccTransitServlet
    implements Service {

    /**
     * The signature also declares Exception, so any exception not caught below propagates
     * unwrapped; finally still releases the connection.
     */
    public Result execute(Request request)
        throws InvalidRequest, InvalidResult, BusinessRuleException, Exception {

        Result rs = new ResultDOMImpl();

        _log.trace("BEGIN CenCmbSieCcInterfaceAccTransitServlet");

        Pool dbPool = null;
        Connection conn = null;
        ICenCmbSieCcInterfaceAccTransitRequest rq = null;
        rq = (CenCmbSieCcInterfaceAccTransitRequestDOMImpl) request;

        try {

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            conn.setAutoCommit(false);

            // Runs inside the try, so a validation failure goes through the catch blocks and
            // finally.
            rq.validateMandatoryFields();
            loadAttributes(rq, conn);

            // This header, holding the request parts plus the open connection, is passed to the
            // backdown step, while accounting receives the _header built in loadAttributes.
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            rqHeader.setCountry(rq.getCountry());
            rqHeader.setLanguage(rq.getLanguage());
            rqHeader.setProfile(rq.getProfile());
            rqHeader.setUser(rq.getUser());
            rqHeader.setConn(conn);

            CenCmbSieCcInterfaceAccounting accounting = null;
            // Shares the same connection, so its writes belong to this transaction.
            accounting = new CenCmbSieCcInterfaceAccounting(conn,
                _log,
                _profileId,
                _userName,
                _userId,
                _country,
                _language,
                _header,
                _errorBundle);

            Date dateFrom = null;
            Date dateTo = null;
            Date fechaContable = null;

            // java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask used in the query
            // below.
            dateFrom = new Date(rq.getDateFrom().getTime());
            dateTo = new Date(rq.getDateTo().getTime());
            fechaContable = new Date(rq.getFechaContable().getTime());

            // Only for "CON" is the accounting date recalculated; every other type keeps the date
            // sent in the request.
            if (rq.getTipoRatio().equals("CON")) {
                String sWhere = "COD_TIPO_RATIO = 'CON' AND FEC_RATIO = TO_DATE('" +
                    dateFrom + "','yyyy-mm-dd')";
                List lisRatiosConsumo = CencmbRatiosConsumo.search(conn,
                    sWhere, null);
                // If no consumption ratio exists on dateFrom, the requested accounting date is
                // kept; otherwise only the first match is used.
                if (!lisRatiosConsumo.isEmpty()) {
                    CencmbRatiosConsumo cmbRatiosConsumo = (CencmbRatiosConsumo)
                        lisRatiosConsumo.get(0);
                    fechaContable = CenCmbCommonProcessRatiosContables.getFechaCorteCierreContable(
                        conn,
                        cmbRatiosConsumo.getFecRatio(),
                        false,
                        cmbRatiosConsumo,
                        null);
                }
            }

            // Runs before accounting on the same connection, so a failure in accounting also
            // discards the reversals.
            doBackdownTransitLastMonth(conn, dateFrom, rqHeader);
            _log.trace("Transit Backdown operation done...");

            accounting.doAccounting(dateFrom,
                                    dateTo,
                                    fechaContable,
                                    rq.getTipoRatio());

            // Commits the reversals and the accounting together.
            conn.commit();

            _log.trace("Transit Accounting operation done...");

            conn.commit();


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
        } catch (GcqsQuerySystemException qse) {
            _log.error(qse.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(qse, _errorBundle);
        } finally {
            // After a commit the rollback has nothing to undo; after a failure it discards every
            // write made in this call.
            if (conn != null) {
                rollback(conn);
                dbPool.freeConnection("dbcencom", getClass().getName(), conn);
                conn = null;
            }
        }

        _log.trace("END CenCmbSieCcInterfaceAccTransitServlet");

        return rs;
    }

    private void rollback(Connection conn) {
        _log.trace("rollback");
        try {
            conn.rollback();
        } catch (SQLException e) {
            _log.error(e.getMessage());
        }
    }

    private void loadAttributes(ICenCmbSieCcInterfaceAccTransitRequest rq,
                                Connection conn) throws
        InvalidRequest {
        _userId = rq.getUser().getId();
        _country = rq.getCountry().getCountryCode();
        _language = rq.getLanguage().getLanguageCode();
        _errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(_language, _country));
        _userName = rq.getUser().getName();
        _profileId = rq.getProfile().getId();
        _header = new CenRqHeaderData(rq, conn);
    }

    /**
     * Selects postings whose FECHA_TRANSITOS is on or after the date CenCmbDate.calculaFecha
     * returns for unit "MEN" and offset -2 from datFecRatio, that have SECUENCIA_HECHO set and no
     * SEC_HECHO_RETORNO, and reverses each one that has a matching UUPP entry.
     */
    private void doBackdownTransitLastMonth(Connection conn,
                                            Date datFecRatio,
                                            CenRqHeaderData rqHeader) throws
        SQLException,
        MissingMandatoryFieldException, InvalidValueFormatException,
        InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
        BusinessRuleException, GcqsQuerySystemException, Exception {

        CenCmbOfficeControlConstants cons = null;
        // Read once per call; useDivInterface picks the reversal method for every posting in the
        // loop.
        cons = new CenCmbOfficeControlConstants(conn, _errorBundle);

        StringBuffer where = new StringBuffer(500);
        where.append(" FECHA_TRANSITOS >= TO_DATE('").append(CenCmbDate.calculaFecha(datFecRatio,
            "MEN",
            -2)).
            append("', 'YYYY-MM-DD') ");
        where.append(
            "AND SECUENCIA_HECHO IS NOT NULL AND SEC_HECHO_RETORNO IS NULL ");

        List vNotes = CencmbRatiosSieCcApuntes.search(conn, where.toString(), "");
        CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes;
        CenCmbSieCcInterfaceBackdown cmbSieCcInterfaceBackdown;


        for (int i = 0; i < vNotes.size(); i++) {
            cmbRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) vNotes.get(i);
            // A new backdown object is built for each posting, all on the same connection and
            // header.
            cmbSieCcInterfaceBackdown = new CenCmbSieCcInterfaceBackdown(conn,
                _log,
                _profileId,
                _userName,
                _userId,
                _country,
                _language,
                rqHeader,
                _errorBundle);

            where = new StringBuffer();
            where.append("COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND ");
            where.append("COD_TIPO_OPERACION = '").append(cmbRatiosSieCcApuntes.
                getCodTipoOperacion());
            where.append("'");
            List vUupp = CencmbSieCcUupp.search(conn, where.toString(), "");

            // Postings with no matching UUPP row are skipped; when several match, only the first
            // is used.
            if (vUupp.size() > 0) {
                CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp) vUupp.get(0);
                // Both branches pass the same company, support document and fact sequence.
                if (cons.useDivInterface()) {
                  cmbSieCcInterfaceBackdown.doBackdownByDiv(cmbSieCcUupp.getCodEmpresaSie(),
                      cmbRatiosSieCcApuntes.getDocSoporte(),
                      new Long(cmbRatiosSieCcApuntes.getSecuenciaHecho()));
                } else {
                  cmbSieCcInterfaceBackdown.doBackdown(cmbSieCcUupp.getCodEmpresaSie(),
                      cmbRatiosSieCcApuntes.getDocSoporte(),
                      new Long(cmbRatiosSieCcApuntes.getSecuenciaHecho()));
                }
            }
        }
    }

    /**
     * Takes the date CenCmbDate.calculaFecha returns for unit "DIA" and offset 1 from
     * datLastDayOfMonth, puts it into a cleared calendar, and asks the backdown object to reverse
     * port entries selected on the FECHA_BATCH column.
     */
    private void doBackdownTransitFirstDayOfMonthBatch(Connection conn,
        Date datLastDayOfMonth, CenRqHeaderData rqHeader) throws
        SQLException,  MissingMandatoryFieldException, InvalidValueFormatException,
        InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
        BusinessRuleException, GcqsQuerySystemException, Exception {

          CenCmbSieCcInterfaceBackdown cmbSieCcInterfaceBackdown = new CenCmbSieCcInterfaceBackdown(conn,
              _log,
              _profileId,
              _userName,
              _userId,
              _country,
              _language,
              rqHeader,
              _errorBundle);

          Calendar calendar = Calendar.getInstance();
          calendar.clear();
          _log.trace("doBackdownTransitFirstDayOfMonthBatch: retrocesión FECHA_BATCH = " + CenCmbDate.calculaFecha(datLastDayOfMonth,
              "DIA", 1));
          calendar.setTime(CenCmbDate.calculaFecha(datLastDayOfMonth,
              "DIA", 1));
            cmbSieCcInterfaceBackdown.doBackdownForPortEntries(calendar,
                "FECHA_BATCH");
    }


    private Log _log = Log.getInstance();

    /**
     * These fields are overwritten by loadAttributes on each execute and then read by the backdown
     * helpers and the accounting object.
     */
    private long _profileId = 0;
    private String _userName = null;
    private long _userId = 0;
    private String _country = null;
    private String _language = null;
    private CenRqHeaderData _header = null;
    private ResourceBundle _errorBundle = null;
}
