/*
 * Maps one row of the CENCMB_TOP_DERECHOS_PERIOD table to an object with ten columns, each kept as
 * a value, a null flag and a modified flag. Setters mark a column as modified. insert and update
 * build SQL from only the modified columns, bind values in the same order, then clear the flags.
 * read, loadResultSet, search and the iterator fill objects from rows and clear the flags too.
 * OPTIMIST_LOCK carries a version number: insert writes 1, update matches the loaded version and
 * moves it forward within 1 to 99, and delete matches it as well. Static helpers run COUNT, SUM,
 * MAX and MIN with caller-written WHERE text, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A class that implements the Data Access Object (DAO) pattern
 * for the CENCMB_TOP_DERECHOS_PERIOD table. It can be used to 
 * persist and query the data in the CENCMB_TOP_DERECHOS_PERIOD table.
 * 
 */
public class CencmbTopDerechosPeriod {
    /**
     * Column order here is the binding order used by insertAll: ten placeholders, with
     * OPTIMIST_LOCK last. Changing one without the other binds values to the wrong columns.
     */
    private static final String SQL_INSERT_ALL =
                                             "INSERT INTO CENCMB_TOP_DERECHOS_PERIOD(N_TOP_DERECHOS_PERIOD," +
                                             "N_USUARIO,FEC_HOR_ACT,N_TOP_DERECHOS,CANTIDAD_FINAL_PERIODO," +
                                             "CANTIDAD_PERIODO,VALOR_FINAL_PERIODO,VALOR_PERIODO,PERIODO_DETALLE," +
                                             "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both key and lock means a row whose lock was moved on by another update since
     * this object was loaded is not deleted, and delete then throws.
     */
    private static final String SQL_DELETE =
                                             "DELETE FROM CENCMB_TOP_DERECHOS_PERIOD WHERE N_TOP_DERECHOS_PERIOD=? " +
                                             "AND OPTIMIST_LOCK=?";
    /**
     * SELECT * is enough here because loadResultSet reads every column by name, not by position.
     */
    private static final String SQL_READ =
                                             "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD WHERE N_TOP_DERECHOS_PERIOD=?";
    /**
     * Each column has three fields: the value, a Null flag and a Modified flag. For primitive
     * columns the value stays 0 while the Null flag is set. So a stored zero and a null differ
     * only in the flag.
     */
    private long nTopDerechosPeriod;
    /**
     * Null flags start true, so a freshly built object reads as all-null until setters or
     * loadResultSet change them.
     */
    private boolean nTopDerechosPeriodNull = true;
    /**
     * Modified flags decide which columns insert and update send. Every setter sets them,
     * including the setNull variants. resetModifiedFlags clears them after a successful write or a
     * load.
     */
    private boolean nTopDerechosPeriodModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * insert and update overwrite this with the current time unless a setter touched it first.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter for optimistic locking. insert forces it to 1 and update derives the next
     * value, so the caller's value matters only as the version update and delete expect to find.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nTopDerechos;
    private boolean nTopDerechosNull = true;
    private boolean nTopDerechosModified = false;
    private double cantidadFinalPeriodo;
    private boolean cantidadFinalPeriodoNull = true;
    private boolean cantidadFinalPeriodoModified = false;
    private double cantidadPeriodo;
    private boolean cantidadPeriodoNull = true;
    private boolean cantidadPeriodoModified = false;
    private double valorFinalPeriodo;
    private boolean valorFinalPeriodoNull = true;
    private boolean valorFinalPeriodoModified = false;
    private double valorPeriodo;
    private boolean valorPeriodoNull = true;
    private boolean valorPeriodoModified = false;
    /**
     * setPeriodoDetalle stores the value after passing it through SQLLanguageHelper, while
     * setPeriodoDetalleExtended stores the argument as given.
     */
    private Date periodoDetalle;
    private boolean periodoDetalleNull = true;
    private boolean periodoDetalleModified = false;

    /**
     * Returns the value of nTopDerechosPeriod
     */
    public long getNTopDerechosPeriod() {
        return nTopDerechosPeriod;
    }

    /**
     * Sets the value of nTopDerechosPeriod
     * @param _nTopDerechosPeriod The new value for nTopDerechosPeriod
     */
    public void setNTopDerechosPeriod(long _nTopDerechosPeriod) {
        nTopDerechosPeriod = _nTopDerechosPeriod;
        nTopDerechosPeriodModified = true;
        nTopDerechosPeriodNull = false;
    }

    /**
     * Sets nTopDerechosPeriod to be null in the database
     */
    public void setNullNTopDerechosPeriod() {
        // A null primitive column is held as 0, so getNTopDerechosPeriod returns 0 here. Check
        // isNullNTopDerechosPeriod to tell this apart from a stored zero.
        nTopDerechosPeriod = 0;
        nTopDerechosPeriodModified = true;
        nTopDerechosPeriodNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column name. _where is pasted verbatim after WHERE, and
     * a null or blank _where sums over the whole table.
     */
    public static double sumNTopDerechosPeriod(Connection _connection,
                                               String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_TOP_DERECHOS_PERIOD");
    }

    /**
     * Determines if nTopDerechosPeriod is null in the database
     */
    public boolean isNullNTopDerechosPeriod() {
        return nTopDerechosPeriodNull;
    }

    /**
     * Returns the value of nUsuario
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Sets the value of nUsuario
     * @param _nUsuario The new value for nUsuario
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets nUsuario to be null in the database
     */
    public void setNullNUsuario() {
        // As with the other numeric columns, a null leaves 0 in the value and only the flag marks
        // it.
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Sums N_USUARIO through sumByCriteria. If no rows match, the result is 0.0.
     */
    public static double sumNUsuario(Connection _connection,
                                     String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Determines if nUsuario is null in the database
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Returns the value of fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets the value of fecHorAct
     * @param _fecHorAct The new value for fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // A null argument is accepted and recorded exactly as setNullFecHorAct would record it, so
        // insert and update bind SQL NULL.
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of fecHorAct
     * @param _fecHorAct The new value for fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Same body as setFecHorAct; the value is stored as given, with no call to the helper used
        // by setPeriodoDetalle.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets fecHorAct to be null in the database
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Determines if fecHorAct is null in the database
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns the value of optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of optimistLock
     * @param _optimistLock The new value for optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // Setting this before update or delete changes which row version their WHERE clause will
        // match.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets optimistLock to be null in the database
     */
    public void setNullOptimistLock() {
        // A null lock is held as 0. An update from this state binds 0 in its WHERE clause and 1 as
        // the next lock.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the lock column itself through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection,
                                         String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Determines if optimistLock is null in the database
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns the value of nTopDerechos
     */
    public long getNTopDerechos() {
        return nTopDerechos;
    }

    /**
     * Sets the value of nTopDerechos
     * @param _nTopDerechos The new value for nTopDerechos
     */
    public void setNTopDerechos(long _nTopDerechos) {
        nTopDerechos = _nTopDerechos;
        nTopDerechosModified = true;
        nTopDerechosNull = false;
    }

    /**
     * Sets nTopDerechos to be null in the database
     */
    public void setNullNTopDerechos() {
        nTopDerechos = 0;
        nTopDerechosModified = true;
        nTopDerechosNull = true;
    }

    /**
     * Sums N_TOP_DERECHOS over the rows selected by _where.
     */
    public static double sumNTopDerechos(Connection _connection,
                                         String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_TOP_DERECHOS");
    }

    /**
     * Determines if nTopDerechos is null in the database
     */
    public boolean isNullNTopDerechos() {
        return nTopDerechosNull;
    }

    /**
     * Returns the value of cantidadFinalPeriodo
     */
    public double getCantidadFinalPeriodo() {
        return cantidadFinalPeriodo;
    }

    /**
     * Sets the value of cantidadFinalPeriodo
     * @param _cantidadFinalPeriodo The new value for cantidadFinalPeriodo
     */
    public void setCantidadFinalPeriodo(double _cantidadFinalPeriodo) {
        cantidadFinalPeriodo = _cantidadFinalPeriodo;
        cantidadFinalPeriodoModified = true;
        cantidadFinalPeriodoNull = false;
    }

    /**
     * Sets cantidadFinalPeriodo to be null in the database
     */
    public void setNullCantidadFinalPeriodo() {
        cantidadFinalPeriodo = 0;
        cantidadFinalPeriodoModified = true;
        cantidadFinalPeriodoNull = true;
    }

    public static double sumCantidadFinalPeriodo(Connection _connection,
                                                 String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_FINAL_PERIODO");
    }

    /**
     * Determines if cantidadFinalPeriodo is null in the database
     */
    public boolean isNullCantidadFinalPeriodo() {
        return cantidadFinalPeriodoNull;
    }

    /**
     * Returns the value of cantidadPeriodo
     */
    public double getCantidadPeriodo() {
        return cantidadPeriodo;
    }

    /**
     * Sets the value of cantidadPeriodo
     * @param _cantidadPeriodo The new value for cantidadPeriodo
     */
    public void setCantidadPeriodo(double _cantidadPeriodo) {
        cantidadPeriodo = _cantidadPeriodo;
        cantidadPeriodoModified = true;
        cantidadPeriodoNull = false;
    }

    /**
     * Sets cantidadPeriodo to be null in the database
     */
    public void setNullCantidadPeriodo() {
        cantidadPeriodo = 0;
        cantidadPeriodoModified = true;
        cantidadPeriodoNull = true;
    }

    public static double sumCantidadPeriodo(Connection _connection,
                                            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_PERIODO");
    }

    /**
     * Determines if cantidadPeriodo is null in the database
     */
    public boolean isNullCantidadPeriodo() {
        return cantidadPeriodoNull;
    }

    /**
     * Returns the value of valorFinalPeriodo
     */
    public double getValorFinalPeriodo() {
        return valorFinalPeriodo;
    }

    /**
     * Sets the value of valorFinalPeriodo
     * @param _valorFinalPeriodo The new value for valorFinalPeriodo
     */
    public void setValorFinalPeriodo(double _valorFinalPeriodo) {
        valorFinalPeriodo = _valorFinalPeriodo;
        valorFinalPeriodoModified = true;
        valorFinalPeriodoNull = false;
    }

    /**
     * Sets valorFinalPeriodo to be null in the database
     */
    public void setNullValorFinalPeriodo() {
        valorFinalPeriodo = 0;
        valorFinalPeriodoModified = true;
        valorFinalPeriodoNull = true;
    }

    public static double sumValorFinalPeriodo(Connection _connection,
                                              String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_FINAL_PERIODO");
    }

    /**
     * Determines if valorFinalPeriodo is null in the database
     */
    public boolean isNullValorFinalPeriodo() {
        return valorFinalPeriodoNull;
    }

    /**
     * Returns the value of valorPeriodo
     */
    public double getValorPeriodo() {
        return valorPeriodo;
    }

    /**
     * Sets the value of valorPeriodo
     * @param _valorPeriodo The new value for valorPeriodo
     */
    public void setValorPeriodo(double _valorPeriodo) {
        valorPeriodo = _valorPeriodo;
        valorPeriodoModified = true;
        valorPeriodoNull = false;
    }

    /**
     * Sets valorPeriodo to be null in the database
     */
    public void setNullValorPeriodo() {
        valorPeriodo = 0;
        valorPeriodoModified = true;
        valorPeriodoNull = true;
    }

    public static double sumValorPeriodo(Connection _connection,
                                         String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_PERIODO");
    }

    /**
     * Determines if valorPeriodo is null in the database
     */
    public boolean isNullValorPeriodo() {
        return valorPeriodoNull;
    }

    /**
     * Returns the value of periodoDetalle
     */
    public Date getPeriodoDetalle() {
        return periodoDetalle;
    }

    /**
     * Sets the value of periodoDetalle and truncates the time portion
     * @param _periodoDetalle The new value for periodoDetalle
     */
    public void setPeriodoDetalle(Date _periodoDetalle) {
        // The null flag is derived from the helper's result, not from the argument, so the flag
        // always agrees with the stored field.
        periodoDetalle = SQLLanguageHelper.simpleDateWithoutTime(_periodoDetalle);
        periodoDetalleModified = true;
        periodoDetalleNull = (periodoDetalle == null);
    }

    /**
     * Sets the value of periodoDetalle
     * @param _periodoDetalle The new value for periodoDetalle
     */
    public void setPeriodoDetalleExtended(Date _periodoDetalle) {
        // Unlike setPeriodoDetalle, the date is kept exactly as passed, time of day included.
        periodoDetalle = _periodoDetalle;
        periodoDetalleModified = true;
        periodoDetalleNull = (periodoDetalle == null);
    }

    /**
     * Sets periodoDetalle to be null in the database
     */
    public void setNullPeriodoDetalle() {
        periodoDetalle = null;
        periodoDetalleModified = true;
        periodoDetalleNull = true;
    }

    /**
     * Determines if periodoDetalle is null in the database
     */
    public boolean isNullPeriodoDetalle() {
        return periodoDetalleNull;
    }

    /**
     * Returns a copy of the calling object.
     */
    public CencmbTopDerechosPeriod copy() {
        // Builds the copy through the public setters, so every field of the copy ends up flagged
        // as modified, whatever the source's flags were. An insert on the copy therefore sends
        // every column. The Date setters store the reference they receive, so the copy's fecHorAct
        // is the same Date object as the source's.
        CencmbTopDerechosPeriod newObj = new CencmbTopDerechosPeriod();

        if (nTopDerechosPeriodNull) {
            newObj.setNullNTopDerechosPeriod();
        } else {
            newObj.setNTopDerechosPeriod(this.getNTopDerechosPeriod());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (nTopDerechosNull) {
            newObj.setNullNTopDerechos();
        } else {
            newObj.setNTopDerechos(this.getNTopDerechos());
        }

        if (cantidadFinalPeriodoNull) {
            newObj.setNullCantidadFinalPeriodo();
        } else {
            newObj.setCantidadFinalPeriodo(this.getCantidadFinalPeriodo());
        }

        if (cantidadPeriodoNull) {
            newObj.setNullCantidadPeriodo();
        } else {
            newObj.setCantidadPeriodo(this.getCantidadPeriodo());
        }

        if (valorFinalPeriodoNull) {
            newObj.setNullValorFinalPeriodo();
        } else {
            newObj.setValorFinalPeriodo(this.getValorFinalPeriodo());
        }

        if (valorPeriodoNull) {
            newObj.setNullValorPeriodo();
        } else {
            newObj.setValorPeriodo(this.getValorPeriodo());
        }

        if (periodoDetalleNull) {
            newObj.setNullPeriodoDetalle();
        } else {
            newObj.setPeriodoDetalle(this.getPeriodoDetalle());
        }

        return newObj;
    }

    /**
     * Resets the modified flags on all the fields
     */
    protected void resetModifiedFlags() {
        // Only the Modified flags are touched; values and Null flags stay as they are. After this
        // call, update sends just the timestamp and lock until a setter is called again.
        nTopDerechosPeriodModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nTopDerechosModified = false;
        cantidadFinalPeriodoModified = false;
        cantidadPeriodoModified = false;
        valorFinalPeriodoModified = false;
        valorPeriodoModified = false;
        periodoDetalleModified = false;
    }

    /**
     * Sets the modified flags on all the fields
     */
    protected void setModifiedFlags() {
        // delete calls this after removing the row, so a following insert writes every column
        // again from the retained values.
        nTopDerechosPeriodModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nTopDerechosModified = true;
        cantidadFinalPeriodoModified = true;
        cantidadPeriodoModified = true;
        valorFinalPeriodoModified = true;
        valorPeriodoModified = true;
        periodoDetalleModified = true;
    }

    /**
     * Insert a row in the CENCMB_TOP_DERECHOS_PERIOD table.
     * @param _connection A non null connection to the database
     * @return true if successful
     */
    public boolean insert(Connection _connection) throws SQLException {
        // only modified fields should be inserted
        StringBuffer strColumns = new StringBuffer(183);
        // strColumns and strValues grow in step: one quoted column name and one placeholder for
        // each modified field, in the same order the values are bound below.
        StringBuffer strValues = new StringBuffer(30);
        // cFirstTime is the separator: a space before the first item and a comma after it. For
        // example, with N_USUARIO and N_TOP_DERECHOS modified, strColumns becomes '
        // "N_USUARIO","FEC_HOR_ACT","N_TOP_DERECHOS","OPTIMIST_LOCK"' and strValues becomes '
        // ?,?,?,?'.
        char cFirstTime = ' ';

        // Fills FEC_HOR_ACT with the current time when the caller left it alone. setFecHorAct
        // marks it modified, so this column is always part of the insert. An explicit
        // setNullFecHorAct counts as modified, so NULL is written instead.
        if (!fecHorActModified){
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis())) ;
        }

        // The key is sent only when set, normally through newId or setNTopDerechosPeriod.
        // Otherwise the column is left out of the statement.
        if (nTopDerechosPeriodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_TOP_DERECHOS_PERIOD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nTopDerechosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_TOP_DERECHOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadFinalPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANTIDAD_FINAL_PERIODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANTIDAD_PERIODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorFinalPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VALOR_FINAL_PERIODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VALOR_PERIODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (periodoDetalleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PERIODO_DETALLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended on every insert. cFirstTime is already a comma here because
        // FEC_HOR_ACT always precedes it.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The extra 50 characters cover the fixed INSERT text around the two lists.
        StringBuffer strSentence = new StringBuffer(50 +
                                                    strColumns.length() +
                                                    strValues.length());
        strSentence.append("INSERT INTO CENCMB_TOP_DERECHOS_PERIOD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex advances only for modified columns, so each value lands on its own placeholder.
        // These blocks must stay in the same order as the append blocks above.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nTopDerechosPeriodModified) {
                if (nTopDerechosPeriodNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nTopDerechosPeriod);
                }

                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }

                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Dates are bound as Timestamp built from getTime, which carries the time of
                    // day that a java.sql.Date field may hold.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                                                    fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (nTopDerechosModified) {
                if (nTopDerechosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nTopDerechos);
                }

                iIndex++;
            }

            if (cantidadFinalPeriodoModified) {
                if (cantidadFinalPeriodoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadFinalPeriodo);
                }

                iIndex++;
            }

            if (cantidadPeriodoModified) {
                if (cantidadPeriodoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadPeriodo);
                }

                iIndex++;
            }

            if (valorFinalPeriodoModified) {
                if (valorFinalPeriodoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valorFinalPeriodo);
                }

                iIndex++;
            }

            if (valorPeriodoModified) {
                if (valorPeriodoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valorPeriodo);
                }

                iIndex++;
            }

            if (periodoDetalleModified) {
                if (periodoDetalleNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                                    new java.sql.Timestamp(
                                            periodoDetalle.getTime()));
                }

                iIndex++;
            }

            // The inserted lock is 1 whatever the object held, and the object is set to match, so
            // an update right after insert expects version 1.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1) ;
            iIndex++;

            // If executeUpdate throws, finally still closes the statement and the flags below are
            // not reset, so a retry sends the same columns.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Clearing the flags only after success makes the object count as matching the stored row.
        resetModifiedFlags();

        // The result is always true; failures surface only as SQLException.
        return true;
    }

    /**
     * Unconditionally insert all the fields. It can be used to restore values.
     * 
     * @param _connection A non null connection to the database
     * @return true if succesful
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Writes all ten columns based on the Null flags and ignores the Modified flags. Unlike
        // insert, it does not stamp FEC_HOR_ACT with the current time, so an unset date is
        // inserted as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Bind order follows the column list in SQL_INSERT_ALL, one placeholder per column,
            // ending with the lock.
            if (nTopDerechosPeriodNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nTopDerechosPeriod);
            }

            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new java.sql.Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (nTopDerechosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nTopDerechos);
            }

            iIndex++;

            if (cantidadFinalPeriodoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadFinalPeriodo);
            }

            iIndex++;

            if (cantidadPeriodoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadPeriodo);
            }

            iIndex++;

            if (valorFinalPeriodoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valorFinalPeriodo);
            }

            iIndex++;

            if (valorPeriodoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valorPeriodo);
            }

            iIndex++;

            if (periodoDetalleNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new java.sql.Timestamp(periodoDetalle.getTime()));
            }

            iIndex++;

            // As in insert, the lock is written as 1 and the object adopts it.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1) ;
            iIndex++;

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Updates a modified row in the CENCMB_TOP_DERECHOS_PERIOD table.<br>
     * The following criteria is used for the WHERE clause.
     * <ul>
     * <li>N_TOP_DERECHOS_PERIOD
     * <li>OPTIMIST_LOCK
     * </ul>
     * The following fields are updated when modified
     * <ul>
     * <li>N_TOP_DERECHOS_PERIOD
     * <li>N_USUARIO
     * <li>FEC_HOR_ACT
     * <li>N_TOP_DERECHOS
     * <li>CANTIDAD_FINAL_PERIODO
     * <li>CANTIDAD_PERIODO
     * <li>VALOR_FINAL_PERIODO
     * <li>VALOR_PERIODO
     * <li>PERIODO_DETALLE
     * </ul>
     * OPTIMIST_LOCK is always updated.
     * @param _connection A non null connection to the database
     * @return true if successful
     */
    public boolean update(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException {
        // strSet collects "COLUMN=?" pairs for the modified fields, in the same order they are
        // bound below.
        StringBuffer strSet = new StringBuffer(203);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is always recomputed from optimistLock before binding.
        long lNextOptimistLock = 1;
        // Stamps FEC_HOR_ACT with now unless the caller set it. Because this marks the column
        // modified, hasColumnToUpdate is always true and the UPDATE always runs.
        if (!fecHorActModified){
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis())) ;
        }
        if (nTopDerechosPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("N_TOP_DERECHOS_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nTopDerechosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_TOP_DERECHOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadFinalPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_FINAL_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorFinalPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_FINAL_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (periodoDetalleModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIODO_DETALLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is in every SET list. cFirstTime is a comma here because FEC_HOR_ACT is
        // always appended first.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // The extra 88 characters cover the fixed UPDATE and WHERE text.
            StringBuffer strSentence = new StringBuffer(88 + strSet.length());
            strSentence.append("UPDATE CENCMB_TOP_DERECHOS_PERIOD SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_TOP_DERECHOS_PERIOD=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // As in insert, iIndex advances only for modified columns. The binding blocks must
            // mirror the SET blocks one for one.
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nTopDerechosPeriodModified) {
                    if (nTopDerechosPeriodNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nTopDerechosPeriod);
                    }

                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }

                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new java.sql.Timestamp(
                                                      fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (nTopDerechosModified) {
                    if (nTopDerechosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nTopDerechos);
                    }

                    iIndex++;
                }

                if (cantidadFinalPeriodoModified) {
                    if (cantidadFinalPeriodoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadFinalPeriodo);
                    }

                    iIndex++;
                }

                if (cantidadPeriodoModified) {
                    if (cantidadPeriodoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadPeriodo);
                    }

                    iIndex++;
                }

                if (valorFinalPeriodoModified) {
                    if (valorFinalPeriodoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valorFinalPeriodo);
                    }

                    iIndex++;
                }

                if (valorPeriodoModified) {
                    if (valorPeriodoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valorPeriodo);
                    }

                    iIndex++;
                }

                if (periodoDetalleModified) {
                    if (periodoDetalleNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new java.sql.Timestamp(
                                                      periodoDetalle.getTime()));
                    }

                    iIndex++;
                }

                // The next version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
                // anything larger becomes 1. A null lock held as 0 becomes 1.
                if ( optimistLock < 99)
                    lNextOptimistLock =  (optimistLock + 1) ;
                else
                    lNextOptimistLock = 1 ;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The last two placeholders are the WHERE pair: the key, then the lock the object
                // currently holds, so only the version that was loaded is matched.
                psUpdate.setLong(iIndex, nTopDerechosPeriod);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key and version, for example because another
                // writer moved the lock on. The exception leaves the object's lock and flags
                // unchanged, so the caller can reload and retry.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TOP_DERECHOS_PERIOD");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object adopts the new lock only after a successful update, so its next update or
            // delete matches the stored version.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        // true is returned after a successful update; a mismatch raises
        // GcgcCorruptedRegisterException instead.
        return true;
    }

    /**
     * Deletes a particular row from the CENCMB_TOP_DERECHOS_PERIOD table.
     * This operations does not reset the state of the object. The object
     * retains any non-null fields.
     * @param _connection A non null connection to the database
     * @return true if succesful
     */
    public boolean delete(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Key and lock are bound from the fields without checking their Null flags, so a null
            // key or lock is bound as its stored 0.
            ps.setLong(iIndex, nTopDerechosPeriod);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows deleted means the key or version did not match. The exception skips
            // setModifiedFlags, so the object's flags keep their earlier state.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TOP_DERECHOS_PERIOD");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // With all flags set, insert can put the row back from the values the object kept. insert
        // still resets the lock to 1.
        setModifiedFlags();

        return true;
    }

    /**
     * Reads the CencmbTopDerechosPeriod with the given primary key.
     * 
     * @param _connection A non null connection to the database
     * @param _nTopDerechosPeriod The N_TOP_DERECHOS_PERIOD of the row
     * @return The loaded object, or null if no row matches
     */
    public static CencmbTopDerechosPeriod read(Connection _connection,
                                               long _nTopDerechosPeriod) throws SQLException {
        // The object is built up front and replaced by null when no row matches, which is the
        // "null if no row" result.
        CencmbTopDerechosPeriod refCencmbTopDerechosPeriod = new CencmbTopDerechosPeriod();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nTopDerechosPeriod);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        // Only the first row of the result is loaded.
        if (rs.next()) {
            refCencmbTopDerechosPeriod.loadResultSet(rs);
        } else {
            refCencmbTopDerechosPeriod = null;
        }

        // Closing the statement also closes its result set under JDBC.
        ps.close();

        return refCencmbTopDerechosPeriod;
    }

    /**
     * Load this CencmbTopDerechosPeriod from the ResultSet
     * 
     * @param _rs The ResultSet of the query
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // wasNull reports only the column read last, so every get must be followed right away by
        // its wasNull call.
        nTopDerechosPeriod = _rs.getLong("N_TOP_DERECHOS_PERIOD");
        nTopDerechosPeriodNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // When the column is NULL, the first getDate returns null and the else branch reads
        // nothing more, so wasNull below reflects that read. Otherwise the second getDate is the
        // last read and its value is copied into a new Date.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(
                                _rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nTopDerechos = _rs.getLong("N_TOP_DERECHOS");
        nTopDerechosNull = _rs.wasNull();
        cantidadFinalPeriodo = _rs.getDouble("CANTIDAD_FINAL_PERIODO");
        cantidadFinalPeriodoNull = _rs.wasNull();
        cantidadPeriodo = _rs.getDouble("CANTIDAD_PERIODO");
        cantidadPeriodoNull = _rs.wasNull();
        valorFinalPeriodo = _rs.getDouble("VALOR_FINAL_PERIODO");
        valorFinalPeriodoNull = _rs.wasNull();
        valorPeriodo = _rs.getDouble("VALOR_PERIODO");
        valorPeriodoNull = _rs.wasNull();

        // Same pattern as FEC_HOR_ACT: the null test and the final read leave wasNull on the right
        // column.
        if (_rs.getDate("PERIODO_DETALLE") != null) {
            periodoDetalle = new java.sql.Date(
                                     _rs.getDate("PERIODO_DETALLE").getTime());
        } else {
            periodoDetalle = null;
        }

        periodoDetalleNull = _rs.wasNull();
        // A freshly loaded object counts as unmodified, so a later update sends only the columns
        // changed afterward, plus the timestamp and lock.
        resetModifiedFlags();
    }

    /**
     * Queries the CENCMB_TOP_DERECHOS_PERIOD table returning all the
     * CENCMB_TOP_DERECHOS_PERIOD in a Vector. One should be very careful with this
     * method since a simple search criteria could return a great number of
     * rows which would be loaded into memory in this Vector. 
     * 
     * @param _connection A non null connection to the database
     * @param _where Passed after the WHERE keyword in SQL statement
     * @param _sort Passed after the ORDER BY keyword in SQL statement
     * 
     * @return A Vector containing CencmbTopDerechosPeriod objects.
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        // _where and _sort are pasted verbatim, and null or blank parts are left out. For example,
        // "N_TOP_DERECHOS=7" with "PERIODO_DETALLE" gives "SELECT * FROM
        // CENCMB_TOP_DERECHOS_PERIOD WHERE N_TOP_DERECHOS=7  ORDER BY PERIODO_DETALLE ".
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector<CencmbTopDerechosPeriod> myCencmbTopDerechosPeriodes =
                new Vector<CencmbTopDerechosPeriod>();

        // Each row gets its own new object, loaded and flagged as unmodified by loadResultSet.
        while (ls_rs.next()) {
            CencmbTopDerechosPeriod myCencmbTopDerechosPeriod =
                    new CencmbTopDerechosPeriod();
            myCencmbTopDerechosPeriod.loadResultSet(ls_rs);
            myCencmbTopDerechosPeriodes.addElement(myCencmbTopDerechosPeriod);
        }

        // Both result set and statement are closed only after every row has been read into the
        // Vector.
        ls_rs.close();
        myStatement.close();

        return myCencmbTopDerechosPeriodes;
    }

    /**
     * Queries the CENCMB_TOP_DERECHOS_PERIOD table returning the result in 
     * an ISQLIterator. It is advised that the ISQLIterator object is 
     * closed after been used.
     * 
     * @param _connection A non null connection to the database
     * @param _where Passed after the WHERE keyword in SQL statement
     * @param _sort Passed after the ORDER BY keyword in SQL statement
     * 
     * @return An ISQLIterator object for the CENCMB_TOP_DERECHOS_PERIOD
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort) throws SQLException {
        // Builds the same query text as search. Here the statement stays open and is handed,
        // through its result set, to the iterator.
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator owns the result set and its statement from here on. Its close method closes
        // both, so the caller must call it.
        ISQLIterator itCencmbTopDerechosPeriodes = new SQLIterator(ls_rs);

        return itCencmbTopDerechosPeriodes;
    }

    /**
     * Allows the count of records matching a criteria 
     * in the CENCMB_TOP_DERECHOS_PERIOD table.
     * 
     * @param _connection A non null connection to the database
     * @param _where A String that will be added into WHERE clause
     * 
     * @return A count of CENCMB_TOP_DERECHOS_PERIOD records matching a criteria.
     */
    public static long countByCriteria(Connection _connection,
                                       String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so the unchecked next call below always lands on
        // it.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TOP_DERECHOS_PERIOD ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Allows the sum of a field matching an optional criteria.
     * 
     * @param _connection A non null connection to the database
     * @param _where A String that will be added into WHERE clause
     * @param _columnName The column to sum
     * 
     * @return Sum of records.
     */
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName)
                                 throws SQLException {
        // _columnName is spliced into SUM(...) as text. SUM over no matching rows gives SQL NULL,
        // which getDouble returns as 0.0, so an empty match yields 0.0.
        String query =
                "SELECT SUM(" + _columnName +
                ") AS SUMATORY FROM CENCMB_TOP_DERECHOS_PERIOD ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs _function over _columnName, both spliced into the SQL as text. The result is null when
     * the query yields no row or the aggregate is NULL. A BigDecimal becomes a Double, for example
     * MAX returning 42 gives 42.0, and a Timestamp becomes a java.sql.Date. Any other type is
     * returned as the driver produced it.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where, String _columnName,
                                             String _function)
                                      throws SQLException {
        String query =
                "SELECT " + _function + "(" + _columnName +
                ") AS CALCULATION FROM CENCMB_TOP_DERECHOS_PERIOD ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result =
                        new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result =
                        new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the MAX of _columnName as produced by functionByCriteria, so numeric columns come
     * back as Double.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
                                throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the MIN of _columnName with the same conversions and null result as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
                                throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_TOP_DERECHOS_PER sequence from the default generator,
     * passing this class's name and the caller's connection. Setting it through the setter marks
     * the key modified, so a following insert sends it.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setNTopDerechosPeriod(SequenceGeneratorManager.getInstance()
                                                      .getDefaultGenerator()
                                                      .getSequence("CENCMB_SEQ_TOP_DERECHOS_PER",
                                                                   this.getClass()
                                                                       .getName(),
                                                                   _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence lookup and returns it in finally,
     * even when the lookup throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * A class that implements the ISQLIterator interface.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is read one row ahead, and ne records whether that row exists and has not been
         * returned yet.
         */
        ResultSet rs;
        boolean ne;

        /**
         * The first next call happens here, so for an empty result hasNext is false from the
         * start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances, so hasNext describes the
         * following row. Past the end it throws NoSuchElementException.
         */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbTopDerechosPeriod myCencmbTopDerechosPeriod =
                        new CencmbTopDerechosPeriod();
                myCencmbTopDerechosPeriod.loadResultSet(rs);
                ne = rs.next();

                return myCencmbTopDerechosPeriod;
            } else {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException {
            // The statement is closed first, which under JDBC also closes its result set. The
            // rs.close call that follows then has no further effect.
            rs.getStatement().close();
            rs.close();
        }
    }
}
