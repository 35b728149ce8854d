/*
 * Maps one row of table CENCMB_CARGA_SCADA to an object in which each of the six columns carries a
 * value, a null flag and a modified flag. Setters raise the modified flag. insert and update build
 * their SQL only from modified columns and clear the flags after success, while insertAll writes
 * every column. OPTIMIST_LOCK works as a row version: inserts write 1, update requires the
 * in-memory value in its WHERE and then advances it, and delete requires it to match. read,
 * search, searchIterator and loadResultSet fill objects from rows, static helpers run COUNT, SUM,
 * MAX and MIN over a caller-given WHERE text, and newId draws the key from the
 * CENCMB_SEQ_CARGA_SCADA sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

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
 * A new instance has every column null and unmodified, so an insert right after construction
 * writes only FEC_HOR_ACT, which insert stamps itself, and OPTIMIST_LOCK.
 */
public class CencmbCargaScada {

    /**
     * The six placeholders are bound by insertAll in exactly this column order, so the two must
     * change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CARGA_SCADA(N_CARGA_SCADA,N_USUARIO,FEC_HOR_ACT,FECHA_INSERCION,TRAMA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the key means a row whose version changed since it was
     * read is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CARGA_SCADA WHERE N_CARGA_SCADA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_CARGA_SCADA WHERE N_CARGA_SCADA=?";

    public CencmbCargaScada() {
    }

    /**
     * Each column uses the same three fields: the value, a null flag that is true until a value is
     * set or loaded, and a modified flag that decides whether insert and update write the column.
     */
    private long nCargaScada;
    private boolean nCargaScadaNull = true;
    private boolean nCargaScadaModified = false;
    public long getNCargaScada() {
        return nCargaScada;
    }
    /**
     * Marking the column non-null and modified makes the next insert or update bind this value.
     */
    public void setNCargaScada(long _nCargaScada) {
        nCargaScada = _nCargaScada;
        nCargaScadaModified = true;
        nCargaScadaNull = false;
    }
    /**
     * The value becomes 0 only as a placeholder; the null flag makes insert and update bind SQL
     * NULL instead.
     */
    public void setNullNCargaScada() {
        nCargaScada = 0;
        nCargaScadaModified = true;
        nCargaScadaNull = true;
    }
    /**
     * Runs SUM over the column through sumByCriteria; with no matching rows the result comes back
     * as 0.
     */
    public static double sumNCargaScada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CARGA_SCADA");
    }
    public boolean isNullNCargaScada() {
        return nCargaScadaNull;
    }

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    public long getNUsuario() {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * A null argument sets the null flag, so the column is written as SQL NULL while still
     * counting as modified.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Stores the date exactly as setFecHorAct does, with no conversion.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Holds the row version read from the database; update and delete send it as the expected
     * value in their WHERE clauses.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Changing this by hand changes which row version a later update or delete will match.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    private Date fechaInsercion;
    private boolean fechaInsercionNull = true;
    private boolean fechaInsercionModified = false;
    public Date getFechaInsercion() {
        return fechaInsercion;
    }
    /**
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
     * null flag follows the stored result rather than the argument; setFechaInsercionExtended
     * stores the date unchanged.
     */
    public void setFechaInsercion(Date _fechaInsercion) {
        fechaInsercion = SQLLanguageHelper.simpleDateWithoutTime(_fechaInsercion);
        fechaInsercionModified = true;
        fechaInsercionNull = (fechaInsercion == null);
    }
    public void setFechaInsercionExtended(Date _fechaInsercion) {
        fechaInsercion = _fechaInsercion;
        fechaInsercionModified = true;
        fechaInsercionNull = (fechaInsercion == null);
    }
    public void setNullFechaInsercion() {
        fechaInsercion = null;
        fechaInsercionModified = true;
        fechaInsercionNull = true;
    }
    public boolean isNullFechaInsercion() {
        return fechaInsercionNull;
    }

    private String trama;
    private boolean tramaNull = true;
    private boolean tramaModified = false;
    /**
     * Returns an empty string both for null and for the literal text "null", so callers who must
     * tell these apart from a real empty value need isNullTrama.
     */
    public String getTrama() {
        if (trama == null)
            return "";
        if (trama.equals("null"))
            return "";
        return trama;
    }
    public void setTrama(String _trama) {
        trama = _trama;
        tramaModified = true;
        tramaNull = (trama == null);
    }
    public void setNullTrama() {
        trama = null;
        tramaModified = true;
        tramaNull = true;
    }
    public boolean isNullTrama() {
        return tramaNull;
    }

    /**
     * Every branch goes through a setter, so all six columns of the copy are marked modified and
     * an insert of the copy writes each of them. Dates are handed over as the same objects,
     * FECHA_INSERCION goes through simpleDateWithoutTime again, and a TRAMA holding the text
     * "null" becomes an empty string through getTrama.
     */
    public CencmbCargaScada copy() {
        CencmbCargaScada newObj = new CencmbCargaScada();

        if (nCargaScadaNull)
            newObj.setNullNCargaScada();
        else
            newObj.setNCargaScada(getNCargaScada());
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (fechaInsercionNull)
            newObj.setNullFechaInsercion();
        else
            newObj.setFechaInsercion(getFechaInsercion());
        if (tramaNull)
            newObj.setNullTrama();
        else
            newObj.setTrama(getTrama());

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and after loadResultSet, so the object
     * then counts as matching its row.
     */
    protected void resetModifiedFlags() {

        nCargaScadaModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        fechaInsercionModified = false;
        tramaModified = false;

    }

    /**
     * Used after delete so that inserting the same object again writes all of its columns.
     */
    protected void setModifiedFlags() {

        nCargaScadaModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        fechaInsercionModified = true;
        tramaModified = true;

    }

    /**
     * Stamps FEC_HOR_ACT with the current time when it was not set, lists only modified columns
     * and always appends OPTIMIST_LOCK with 1. For an object with only the key and TRAMA set, the
     * text is INSERT INTO CENCMB_CARGA_SCADA(
     * "N_CARGA_SCADA","FEC_HOR_ACT","TRAMA","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(7*12);
        StringBuffer strValues = new StringBuffer(18);
        // Holds a blank before the first column and a comma afterwards, so the list never starts
        // with a comma.
        char cFirstTime = ' ';

        // Establecemos la fecha por defecto o del momento actual
        // para la columna FEC_HOR_ACT
        if (!fecHorActModified) {
            // Going through the setter marks the column modified, which is what puts FEC_HOR_ACT
            // into the column list below.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nCargaScadaModified) {

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CARGA_SCADA");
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

        if (fechaInsercionModified) {

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_INSERCION");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';

        }

        if (tramaModified) {

            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TRAMA");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';

        }

        // OPTIMIST_LOCK

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        // The 42 only sizes the buffer at the start; the buffer grows if the text is longer.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_CARGA_SCADA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // The index advances only for modified columns, in the same order the column list was
        // built, so the blocks here and above must stay in step or values land in the wrong
        // columns.
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(strSentence.toString());

            if (nCargaScadaModified) {
                if (nCargaScadaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCargaScada);
                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (fechaInsercionModified) {
                if (fechaInsercionNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fechaInsercion.getTime()));
                iIndex++;
            }

            if (tramaModified) {
                if (tramaNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, trama);
                iIndex++;
            }

            // The version always takes the last placeholder. The in-memory lock becomes 1 before
            // the statement runs, so it stays 1 even if executeUpdate throws.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1);
            ps.executeUpdate();

        } finally {

            if (ps != null) {
                ps.close();
            }

        }

        // Only reached when the insert succeeded; on an exception the modified flags stay set and
        // a retry writes the same columns.
        resetModifiedFlags();

        return true;

    }

    /**
     * Binds every column, using SQL NULL where a null flag is set, whatever the modified flags
     * say. Unlike insert, it does not stamp FEC_HOR_ACT, so that column stays null unless it was
     * given a value.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // N_CARGA_SCADA
            if (nCargaScadaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nCargaScada);
            iIndex++;

            // N_USUARIO
            if (nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;

            // FEC_HOR_ACT
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;

            // FECHA_INSERCION
            if (fechaInsercionNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fechaInsercion.getTime()));
            iIndex++;

            // TRAMA
            if (tramaNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, trama);
            iIndex++;

            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1L);
            setOptimistLock(1);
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
     * Builds SET from the modified columns plus OPTIMIST_LOCK and matches the row on the key and
     * the in-memory version. Because FEC_HOR_ACT is stamped whenever it was not set, that column
     * is always in the list and the statement always runs.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(8*12);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1, which is also the value a version of 99 wraps to.
        long lNextOptimistLock = 1;

        // Establecemos la fecha por defecto o del momento actual
        // para la columna FEC_HOR_ACT
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nCargaScadaModified) {

            strSet.append(cFirstTime);
            strSet.append("N_CARGA_SCADA");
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

        if (fechaInsercionModified) {

            strSet.append(cFirstTime);
            strSet.append("FECHA_INSERCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (tramaModified) {

            strSet.append(cFirstTime);
            strSet.append("TRAMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        // OPTIMIST_LOCK

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {

            // The numbers only size the buffer; appends beyond that grow it.
            StringBuffer strSentence = new StringBuffer(64 + 8 + strSet.length());
            strSentence.append("UPDATE CENCMB_CARGA_SCADA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CARGA_SCADA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {

                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nCargaScadaModified) {
                    if (nCargaScadaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCargaScada);
                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (fechaInsercionModified) {
                    if (fechaInsercionNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaInsercion.getTime()));
                    iIndex++;
                }

                if (tramaModified) {
                    if (tramaNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, trama);
                    iIndex++;
                }

                // The version climbs and wraps: 5 becomes 6, 98 becomes 99, 99 becomes 1, and a
                // null version loaded as 0 becomes 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key in the WHERE clause is the field's current value, bound after all the
                // SET values in the same order as the text.
                psUpdate.setLong(iIndex, nCargaScada);
                iIndex++;

                // The old version goes last, so if another writer has already advanced it, the
                // WHERE clause matches no row.
                psUpdate.setLong(iIndex, optimistLock);

                // No updated row means the key is absent or the version changed. The exception
                // leaves the in-memory version and the modified flags untouched, so the caller can
                // reread the row before retrying.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CARGA_SCADA");
                }

            } finally {

                if (psUpdate != null) {
                    psUpdate.close();
                }

            }

            // The version advances in memory only after the database accepted it, keeping the
            // object in step with the row for the next update.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();

        }

        return true;

    }

    /**
     * Binds the raw key and version values without looking at their null flags, so a null version
     * is sent as 0. Zero deleted rows raise the same exception that update uses.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_DELETE);

            // N_CARGA_SCADA
            ps.setLong(iIndex, nCargaScada);
            iIndex++;

            // OPTIMIST_LOCK
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CARGA_SCADA");
            }

        } finally {

            if (ps != null) {
                ps.close();
            }

        }

        // With every column marked modified, a later insert of this object writes the full row
        // back.
        setModifiedFlags();

        return true;

    }

    /**
     * Looks up a single row by key and returns a loaded object, or null when no row has that key.
     */
    public static CencmbCargaScada read(Connection _connection, long _nCargaScada) throws SQLException {

        CencmbCargaScada refCencmbCargaScada = new CencmbCargaScada();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        // N_CARGA_SCADA
        ps.setLong(iIndex, _nCargaScada);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbCargaScada.loadResultSet(rs);
        } else {
            refCencmbCargaScada = null;
        }
        ps.close();

        return refCencmbCargaScada;

    }

    /**
     * Copies the columns of the result set's current row; the caller must already have moved to a
     * row. Date columns are read through getDate, while insert and update bind them as Timestamp.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        nCargaScada = _rs.getLong("N_CARGA_SCADA");
        nCargaScadaNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;

        // In either branch the last getDate call was for this column, so wasNull reports that
        // column's state.
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getDate("FECHA_INSERCION") != null)
            fechaInsercion = new Date(_rs.getDate("FECHA_INSERCION").getTime());
        else
            fechaInsercion = null;

        fechaInsercionNull = _rs.wasNull();

        trama = _rs.getString("TRAMA");
        tramaNull = _rs.wasNull();
        // After loading, nothing counts as modified, so an immediate update writes only the
        // freshly stamped FEC_HOR_ACT and the new version.
        resetModifiedFlags();

    }

    /**
     * The where and sort arguments are placed verbatim after WHERE and ORDER BY, and each clause
     * is left out when its argument is null or blank. The result holds one loaded object per row
     * and is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENCMB_CARGA_SCADA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbCargaScadaes = new Vector();

        while (ls_rs.next()) {

            CencmbCargaScada myCencmbCargaScada = new CencmbCargaScada();
            myCencmbCargaScada.loadResultSet(ls_rs);
            myCencmbCargaScadaes.addElement(myCencmbCargaScada);

        }

        ls_rs.close();
        myStatement.close();

        return myCencmbCargaScadaes;

    }

    /**
     * The statement and result set stay open inside the returned iterator and are released only by
     * its close method, so the caller must call close when done.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENCMB_CARGA_SCADA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbCargaScadaes = new SQLIterator(ls_rs);

        return itCencmbCargaScadaes;

    }

    /**
     * COUNT always yields one row, so the single next call is enough to read the total.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CARGA_SCADA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * The column name is written into the SQL text. getDouble gives 0 when SUM is NULL, so an
     * empty match returns 0, not null.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CARGA_SCADA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * The function and column names are written into the SQL text. A BigDecimal result becomes a
     * Double and a Timestamp becomes a java.sql.Date, while other types are returned as the driver
     * gives them. The result is null when there is no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CARGA_SCADA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;

    }

    /**
     * Returns MAX of the named column through functionByCriteria, so numbers arrive as Double and
     * timestamps as Date.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns MIN of the named column with the same type conversions as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for the next value of CENCMB_SEQ_CARGA_SCADA, passing
     * this class name, and stores it through the setter so the next insert includes the key.
     */
    public void newId(Connection _connection) throws SQLException {
        setNCargaScada(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CARGA_SCADA", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the pool for the sequence call and returns it in finally, even
     * when the call fails.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne records whether a row is waiting to be turned into an object.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row here makes hasNext true at once for a non-empty result.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the waiting row and then advances, so ne always describes the next call. Calling
         * it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCargaScada myCencmbCargaScada = new CencmbCargaScada();
                myCencmbCargaScada.loadResultSet(rs);
                ne = rs.next();
                return myCencmbCargaScada;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that searchIterator created and then the result set.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
