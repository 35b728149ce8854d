/*
 * Maps one row of table CENCMB_CONT_SOLIC_AJUS_PER, keyed by N_CONT_SOLIC_AJUS_PER, to a mutable
 * object and builds literal SQL text for insert, update, delete, read and aggregate queries over
 * that table. Setters record a value together with a modified flag and a null flag, and insert and
 * update write only the columns whose modified flag is set. OPTIMIST_LOCK acts as a version
 * counter: update and delete first count rows matching both the key and the loaded lock value, and
 * they refuse to proceed when none match. Static finders run a caller-supplied WHERE fragment and
 * fill new instances through loadResultSet.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances come from the no-argument constructor, from read or search, or are filled by
 * loadResultSet; a loaded object has no modified flags set until a setter is called.
 */
public class CencmbContSolicAjusPer{

    /**
     * Each column has a triple of fields: the value, a flag that makes insert and update write SQL
     * null, and a flag that makes the column part of the next insert or update.
     */
    private long nContSolicAjusPer;
    private boolean nContSolicAjusPerNull = false;
    private boolean nContSolicAjusPerModified = false;

    private long nContSolicAjustes;
    private boolean nContSolicAjustesNull = false;
    private boolean nContSolicAjustesModified = false;

    private String codPeriodo;
    private boolean codPeriodoNull = false;
    private boolean codPeriodoModified = false;

    private long numPeriodos;
    private boolean numPeriodosNull = false;
    private boolean numPeriodosModified = false;

    private double porcentaje;
    private boolean porcentajeNull = false;
    private boolean porcentajeModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = false;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = false;
    private boolean fecHorActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = false;
    private boolean optimistLockModified = false;


    public long getNContSolicAjusPer() {
        return nContSolicAjusPer;
    }
    /**
     * Marks the column as modified and clears its null flag, so insert and update write this
     * literal value.
     */
    public void setNContSolicAjusPer(long _nContSolicAjusPer)  {
        nContSolicAjusPer = _nContSolicAjusPer;
        nContSolicAjusPerModified = true;
        nContSolicAjusPerNull = false;
    }
    /**
     * Stores 0 only as a placeholder; the null flag makes insert and update write SQL null instead
     * of the number.
     */
    public void setNullNContSolicAjusPer() {
        nContSolicAjusPer = 0;
        nContSolicAjusPerModified = true;
        nContSolicAjusPerNull = true;
    }
    /**
     * Sums the key column over rows matching _where; see sumByCriteria for the empty-result
     * behaviour.
     */
    public static double sumNContSolicAjusPer(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SOLIC_AJUS_PER");
    }


    public long getNContSolicAjustes() {
        return nContSolicAjustes;
    }
    public void setNContSolicAjustes(long _nContSolicAjustes)  {
        nContSolicAjustes = _nContSolicAjustes;
        nContSolicAjustesModified = true;
        nContSolicAjustesNull = false;
    }
    public void setNullNContSolicAjustes() {
        nContSolicAjustes = 0;
        nContSolicAjustesModified = true;
        nContSolicAjustesNull = true;
    }
    public static double sumNContSolicAjustes(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SOLIC_AJUSTES");
    }


    /**
     * Returns "" both for a Java null and for the literal text "null", so callers never see null
     * here; insert and update read the field directly, not through this getter.
     */
    public String getCodPeriodo() {
        if (codPeriodo == null)
            return "";
        if (codPeriodo.compareTo("null") == 0)
            return "";
        return codPeriodo;
    }
    public void setCodPeriodo(String _codPeriodo)  {
        codPeriodo = _codPeriodo;
        codPeriodoModified = true;
        codPeriodoNull = false;
    }
    public void setNullCodPeriodo() {
        codPeriodo = null;
        codPeriodoModified = true;
        codPeriodoNull = true;
    }

    public long getNumPeriodos() {
        return numPeriodos;
    }
    public void setNumPeriodos(long _numPeriodos)  {
        numPeriodos = _numPeriodos;
        numPeriodosModified = true;
        numPeriodosNull = false;
    }
    public void setNullNumPeriodos() {
        numPeriodos = 0;
        numPeriodosModified = true;
        numPeriodosNull = true;
    }
    public static double sumNumPeriodos(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "NUM_PERIODOS");
    }


    public double getPorcentaje() {
        return porcentaje;
    }
    public void setPorcentaje(double _porcentaje)  {
        porcentaje = _porcentaje;
        porcentajeModified = true;
        porcentajeNull = false;
    }
    public void setNullPorcentaje() {
        porcentaje = 0.0;
        porcentajeModified = true;
        porcentajeNull = true;
    }
    public static double sumPorcentaje(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "PORCENTAJE");
    }


    public long getNUsuario() {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario)  {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }


    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
     * whereas setFecHorActExtended stores the given Date unchanged; both mark the column modified
     * and not null.
     */
    public void setFecHorAct(Date _fecHorAct)  {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = false;
    }



    public void setFecHorActExtended(Date _fecHorAct)  {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = false;
    }
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Holds the version read from the row; update and delete compare it with the stored value
     * before they write.
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    public void setOptimistLock(long _optimistLock)  {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * Builds a column list and a parallel value list from the modified columns in a fixed order,
     * then runs one INSERT. Example: with only setCodPeriodo("M") and setPorcentaje(12.5) called,
     * columns become COD_PERIODO,PORCENTAJE,OPTIMIST_LOCK and values become 'M',12.5,1. Returns
     * true after the statement runs; an SQLException closes the statement and is rethrown.
     */
    public boolean insert(Connection _connection) throws SQLException {
        String ls_columns = new String();
        String ls_values = new String();
        boolean lb_FirstTime = true;

        // lb_FirstTime decides whether a leading comma is needed, keeping the two lists aligned
        // position by position.
        if (nContSolicAjusPerModified) {
            if (lb_FirstTime) {
                ls_columns += "N_CONT_SOLIC_AJUS_PER";
                if (nContSolicAjusPerNull)
                    ls_values += "null";
                else
                    ls_values += nContSolicAjusPer;
            }
            else {
                ls_columns += ",N_CONT_SOLIC_AJUS_PER";
                if (nContSolicAjusPerNull)
                    ls_values += ",null";
                else
                    ls_values += "," + nContSolicAjusPer;
            }
            lb_FirstTime = false;
        }

        if (nContSolicAjustesModified) {
            if (lb_FirstTime) {
                ls_columns += "N_CONT_SOLIC_AJUSTES";
                if (nContSolicAjustesNull)
                    ls_values += "null";
                else
                    ls_values += nContSolicAjustes;
            }
            else {
                ls_columns += ",N_CONT_SOLIC_AJUSTES";
                if (nContSolicAjustesNull)
                    ls_values += ",null";
                else
                    ls_values += "," + nContSolicAjustes;
            }
            lb_FirstTime = false;
        }

        // The text value goes through SQLLanguageHelper.escapeQuote and is wrapped in single
        // quotes; numeric columns are appended as bare literals.
        if (codPeriodoModified) {
            if (lb_FirstTime) {
                ls_columns += "COD_PERIODO";
                if (codPeriodoNull)
                    ls_values += "null";
                else
                    ls_values += "'" + SQLLanguageHelper.escapeQuote(codPeriodo) + "'";
            }
            else {
                ls_columns += ",COD_PERIODO";
                if (codPeriodoNull)
                    ls_values += ",null";
                else
                    ls_values += ",'" + SQLLanguageHelper.escapeQuote(codPeriodo) + "'";
            }
            lb_FirstTime = false;
        }

        if (numPeriodosModified) {
            if (lb_FirstTime) {
                ls_columns += "NUM_PERIODOS";
                if (numPeriodosNull)
                    ls_values += "null";
                else
                    ls_values += numPeriodos;
            }
            else {
                ls_columns += ",NUM_PERIODOS";
                if (numPeriodosNull)
                    ls_values += ",null";
                else
                    ls_values += "," + numPeriodos;
            }
            lb_FirstTime = false;
        }

        // The double is appended with Java's default conversion, so 12.5 becomes 12.5, while very
        // small or large values take exponent form such as 1.0E-5.
        if (porcentajeModified) {
            if (lb_FirstTime) {
                ls_columns += "PORCENTAJE";
                if (porcentajeNull)
                    ls_values += "null";
                else
                    ls_values += porcentaje;
            }
            else {
                ls_columns += ",PORCENTAJE";
                if (porcentajeNull)
                    ls_values += ",null";
                else
                    ls_values += "," + porcentaje;
            }
            lb_FirstTime = false;
        }

        if (nUsuarioModified) {
            if (lb_FirstTime) {
                ls_columns += "N_USUARIO";
                if (nUsuarioNull)
                    ls_values += "null";
                else
                    ls_values += nUsuario;
            }
            else {
                ls_columns += ",N_USUARIO";
                if (nUsuarioNull)
                    ls_values += ",null";
                else
                    ls_values += "," + nUsuario;
            }
            lb_FirstTime = false;
        }

        // The date is turned into text by SQLLanguageHelper.simpleDateToFullString and wrapped in
        // TO_DATE with the pattern YYYY-MM-DD HH24:MI:SS, so the helper's output must match that
        // pattern.
        if (fecHorActModified) {
            if (lb_FirstTime) {
                ls_columns += "FEC_HOR_ACT";
                if (fecHorActNull)
                    ls_values += "null";
                else
                    ls_values += "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
            }
            else {
                ls_columns += ",FEC_HOR_ACT";
                if (fecHorActNull)
                    ls_values += ",null";
                else
                    ls_values += ",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
            }
            lb_FirstTime = false;
        }

        // OPTIMIST_LOCK is appended whether or not it was set, and the field is overwritten with 1
        // on this object; only the null flag from setNullOptimistLock makes it null. Because this
        // column is always added, the statement always has at least one column.
        optimistLock = 1;
        if (lb_FirstTime) {
            lb_FirstTime = false;
            ls_columns += "OPTIMIST_LOCK";
            if (optimistLockNull)
                ls_values += "null";
            else
                ls_values += optimistLock;
        }
        else {
            ls_columns += ",OPTIMIST_LOCK";
            if (optimistLockNull)
                ls_values += ",null";
            else
                ls_values += "," + optimistLock;
        }


        if (lb_FirstTime)
            return false;

        // The statement is closed on both paths, and the original SQLException is passed on to the
        // caller.
        Statement myStatement = null;
        try {
            myStatement = _connection.createStatement();
            myStatement.executeUpdate("INSERT INTO CENCMB_CONT_SOLIC_AJUS_PER (" + ls_columns + ") VALUES (" + ls_values + ")");
            myStatement.close();
        } catch (SQLException e) {
            if (myStatement != null)
                myStatement.close();
            throw e;
        }

        return true;
    }


    /**
     * Two phases: a COUNT query checks that a row still has this key and the lock value held by
     * the object, then an UPDATE writes the modified columns plus the next lock value. Throws
     * GcgcCorruptedRegisterException when the count is zero, asking the caller to reload the
     * record.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        String ls_setValues = new String();
        String ls_where = new String();
        boolean lb_FirstTime = true;
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try {
            myStatement = _connection.createStatement();
            // The check uses the current field values, so calling setNContSolicAjusPer after
            // loading points both the check and the later UPDATE at the new key.
            ls_where = "N_CONT_SOLIC_AJUS_PER = " + nContSolicAjusPer + " AND " + "OPTIMIST_LOCK = " + optimistLock ;

            ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SOLIC_AJUS_PER WHERE " + ls_where);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        } catch (SQLException e) {
            if (ls_rs != null)
                ls_rs.close();
            if (myStatement != null)
                myStatement.close();
        }

        ls_where = "";

        // The message tells the caller that the record was changed and must be fetched again
        // before retrying.
        if (ll_recordCount == 0) {
            throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        // Same comma-joining pattern as insert, but each entry is COLUMN=value; the key column is
        // included in SET only if its setter was called.
        if (nContSolicAjusPerModified) {
            if (lb_FirstTime) {
                ls_setValues += "N_CONT_SOLIC_AJUS_PER";
                if (nContSolicAjusPerNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nContSolicAjusPer;
            }
            else {
                ls_setValues += ",N_CONT_SOLIC_AJUS_PER";
                if (nContSolicAjusPerNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nContSolicAjusPer;
            }
            lb_FirstTime = false;
        }


        if (nContSolicAjustesModified) {
            if (lb_FirstTime) {
                ls_setValues += "N_CONT_SOLIC_AJUSTES";
                if (nContSolicAjustesNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nContSolicAjustes;
            }
            else {
                ls_setValues += ",N_CONT_SOLIC_AJUSTES";
                if (nContSolicAjustesNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nContSolicAjustes;
            }
            lb_FirstTime = false;
        }


        if (codPeriodoModified) {
            if (lb_FirstTime) {
                ls_setValues += "COD_PERIODO";
                if (codPeriodoNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "='" + SQLLanguageHelper.escapeQuote(codPeriodo) + "'";
            }
            else {
                ls_setValues += ",COD_PERIODO";
                if (codPeriodoNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "='" + SQLLanguageHelper.escapeQuote(codPeriodo) + "'";
            }
            lb_FirstTime = false;
        }


        if (numPeriodosModified) {
            if (lb_FirstTime) {
                ls_setValues += "NUM_PERIODOS";
                if (numPeriodosNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + numPeriodos;
            }
            else {
                ls_setValues += ",NUM_PERIODOS";
                if (numPeriodosNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + numPeriodos;
            }
            lb_FirstTime = false;
        }


        if (porcentajeModified) {
            if (lb_FirstTime) {
                ls_setValues += "PORCENTAJE";
                if (porcentajeNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + porcentaje;
            }
            else {
                ls_setValues += ",PORCENTAJE";
                if (porcentajeNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + porcentaje;
            }
            lb_FirstTime = false;
        }


        if (nUsuarioModified) {
            if (lb_FirstTime) {
                ls_setValues += "N_USUARIO";
                if (nUsuarioNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nUsuario;
            }
            else {
                ls_setValues += ",N_USUARIO";
                if (nUsuarioNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=" + nUsuario;
            }
            lb_FirstTime = false;
        }


        if (fecHorActModified) {
            if (lb_FirstTime) {
                ls_setValues += "FEC_HOR_ACT";
                if (fecHorActNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
            }
            else {
                ls_setValues += ",FEC_HOR_ACT";
                if (fecHorActNull)
                    ls_setValues += "=null";
                else
                    ls_setValues += "=TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
            }
            lb_FirstTime = false;
        }


        // Each update advances the lock by one and wraps 99 back to 0, so the stored value stays
        // within 0 to 99. Example: a row loaded with lock 5 is written with 6, and one loaded with
        // 99 is written with 0. The object's field is not changed here, so a second update on the
        // same object needs the row to be read again.
        if (lb_FirstTime) {
            lb_FirstTime = false;
            ls_setValues += "OPTIMIST_LOCK";
            if (optimistLockNull)
                ls_setValues += "=null";
            else if (optimistLock == 99)
                ls_setValues += "=0";
            else ls_setValues += "=" + (optimistLock+1);
        }
        else {
            ls_setValues += ",OPTIMIST_LOCK";
            if (optimistLockNull)
                ls_setValues += "=null";
            else if (optimistLock == 99)
                ls_setValues += "=0";
            else ls_setValues += "=" + (optimistLock+1);
        }



        if (lb_FirstTime)
            return false;


        // lb_FirstTime is set to true just before the test, so the WHERE clause is just
        // N_CONT_SOLIC_AJUS_PER=key, for example N_CONT_SOLIC_AJUS_PER=42.
        lb_FirstTime = true;
        if (lb_FirstTime) {
            ls_where += "N_CONT_SOLIC_AJUS_PER";
            ls_where += "=" + nContSolicAjusPer;
        }
        else {
            ls_where += " AND N_CONT_SOLIC_AJUS_PER";
            ls_where += "=" + nContSolicAjusPer;
        }
        lb_FirstTime = false;


        // The UPDATE's affected-row count is not checked; true is returned whenever the statement
        // runs without an exception.
        try {
            myStatement = _connection.createStatement();
            myStatement.executeUpdate("UPDATE CENCMB_CONT_SOLIC_AJUS_PER SET " + ls_setValues + " WHERE " + ls_where);
            myStatement.close();
        } catch (SQLException e) {
            if (myStatement != null)
                myStatement.close();
            throw e;
        }

        return true;
    }


    /**
     * Uses the same key-plus-lock COUNT check as update and throws GcgcCorruptedRegisterException,
     * with the same message, when no row matches. Then it deletes by key alone.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        String ls_where = new String();
        boolean lb_FirstTime = true;
        ResultSet ls_rs = null;
        Statement myStatement = null;
        long ll_recordCount = 0;

        try {
            myStatement = _connection.createStatement();
            // Example: key 42 with lock 3 gives the check condition N_CONT_SOLIC_AJUS_PER = 42 AND
            // OPTIMIST_LOCK = 3.
            ls_where = "N_CONT_SOLIC_AJUS_PER = " + nContSolicAjusPer + " AND " + "OPTIMIST_LOCK = " + optimistLock ;

            ls_rs = myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SOLIC_AJUS_PER WHERE " + ls_where);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
        } catch (SQLException e) {
            if (ls_rs != null)
                ls_rs.close();
            if (myStatement != null)
                myStatement.close();
        }

        ls_where = "";

        if (ll_recordCount == 0) {
            throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
        }

        // lb_FirstTime is still true at this point, so only the first branch runs and the WHERE
        // clause is the key equality.
        if (lb_FirstTime) {
            ls_where += "N_CONT_SOLIC_AJUS_PER";
            ls_where += "=" + nContSolicAjusPer;
        }
        else {
            ls_where += " AND N_CONT_SOLIC_AJUS_PER";
            ls_where += "=" + nContSolicAjusPer;
        }
        lb_FirstTime = false;

        try {
            myStatement = _connection.createStatement();
            // The DELETE text has no FROM keyword; the statement is closed and any SQLException is
            // rethrown.
            myStatement.executeUpdate("DELETE CENCMB_CONT_SOLIC_AJUS_PER WHERE " + ls_where);
            myStatement.close();
        } catch (SQLException e) {
            if (myStatement != null)
                myStatement.close();
            throw e;
        }

        return true;
    }


    /**
     * Returns a filled instance when a row has the given key, or null when none does. Only the
     * first row is read, and no modified flags are set on the result.
     */
    public static CencmbContSolicAjusPer read(Connection _connection, long _nContSolicAjusPer) throws SQLException {
        String ls_where = new String();
        CencmbContSolicAjusPer ls_CencmbContSolicAjusPer = new CencmbContSolicAjusPer();

        ls_where += "N_CONT_SOLIC_AJUS_PER = " + _nContSolicAjusPer;


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery("SELECT * FROM CENCMB_CONT_SOLIC_AJUS_PER WHERE " + ls_where);

        if (ls_rs.next()) {
            ls_CencmbContSolicAjusPer.loadResultSet(ls_rs);
        }
        else
            ls_CencmbContSolicAjusPer = null;

        ls_rs.close();
        myStatement.close();
        return ls_CencmbContSolicAjusPer;
    }


    /**
     * Copies every column from the cursor's current row; the caller must already have moved the
     * cursor with next(). Under JDBC, SQL NULL in numeric columns reads as 0 and the null flags
     * are left unchanged, so a later update cannot tell a stored null from a stored zero.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        nContSolicAjusPer = _rs.getLong("N_CONT_SOLIC_AJUS_PER");
        nContSolicAjustes = _rs.getLong("N_CONT_SOLIC_AJUSTES");
        codPeriodo = _rs.getString("COD_PERIODO");
        numPeriodos = _rs.getLong("NUM_PERIODOS");
        porcentaje = _rs.getDouble("PORCENTAJE");
        nUsuario = _rs.getLong("N_USUARIO");

        // A null date stays null; otherwise the millisecond value is copied into a new
        // java.sql.Date.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date (_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
    }


    /**
     * Runs a SELECT with optional WHERE and ORDER BY fragments supplied by the caller and appended
     * exactly as given, for example _where "NUM_PERIODOS > 2" and _sort "PORCENTAJE DESC". Returns
     * a raw Vector of new instances, one per row in result order, which is empty when nothing
     * matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {


        String query ="SELECT * FROM CENCMB_CONT_SOLIC_AJUS_PER ";

        // A null, empty or whitespace-only _where leaves the query with no WHERE clause, so every
        // row is returned; _sort is treated the same way at the next check.
        if ((_where != null) && (_where.trim().compareTo("") != 0))
            query += "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().compareTo("") != 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbContSolicAjusPeres = new Vector();

        CencmbContSolicAjusPer myCencmbContSolicAjusPer ;
        while (ls_rs.next()) {
            myCencmbContSolicAjusPer = new CencmbContSolicAjusPer();
            myCencmbContSolicAjusPer.loadResultSet(ls_rs);
            myCencmbContSolicAjusPeres.addElement(myCencmbContSolicAjusPer);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbContSolicAjusPeres;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call is enough; an empty or
     * null _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query ="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SOLIC_AJUS_PER ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, each passing its own column name. An empty match makes SUM
     * return SQL NULL, which getDouble reports as 0.0, so "no rows" and "total zero" give the same
     * result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_SOLIC_AJUS_PER ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Builds, for example, SELECT MAX(PORCENTAJE) AS CALCULATION from the given function and
     * column names. A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date;
     * any other type is returned unchanged. Null is returned when no row comes back or the
     * aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_SOLIC_AJUS_PER ";

        if ((_where != null) && (_where.trim().compareTo("") != 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName can be any column name of the table; the caller casts the Object according to
     * that column's type.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CencmbContSolicAjusPer.functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CencmbContSolicAjusPer.functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new key through the public setter, so the key column is marked modified and is
     * written by the next insert.
     */
    public void newId() throws SQLException
    {
        Pool myPool = Pool.getInstance();
        // The request to the pool's getSequence is keyed by this class's fully qualified name.
        setNContSolicAjusPer(myPool.getSequence(this.getClass().getName()));
    }

}
