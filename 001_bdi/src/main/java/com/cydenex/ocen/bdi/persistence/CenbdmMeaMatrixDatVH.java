/*
 * Maps one row of table CENBDM_MEA_MATRIX_DAT_V_H to an object and back over JDBC. Each column is
 * kept as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update write only modified columns, binding parameters in the same order the SQL text
 * was built. The OPTIMIST_LOCK column works as a version counter: both inserts store 1, while
 * update and delete match on the current value and throw GcgcCorruptedRegisterException when no
 * row matches. Static methods run read, search, count, sum, min and max queries with
 * caller-supplied WHERE and ORDER BY text, and an inner iterator turns rows into objects one at a
 * time.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/*****************************************************************************

    File: CenbdmMeaMatrixDatVH.java
    Package: com.cydenex.ocen.bdi.persistence

*****************************************************************************/
public class CenbdmMeaMatrixDatVH {
    // Key fields

    private long idMeaMatrixDatVH;
    /**
     * Every column is held as three fields: the value, a Null flag that starts true, and a
     * Modified flag that starts false. The flags decide which columns insert and update write and
     * whether SQL NULL is bound.
     */
    private boolean idMeaMatrixDatVHNull = true;
    private boolean idMeaMatrixDatVHModified = false;

    /**
     * Returns 0 when the column is null, so use isNullIdMeaMatrixDatVH to tell a stored 0 from
     * NULL.
     */
    public long getIdMeaMatrixDatVH() {
        return idMeaMatrixDatVH;
    }

    /**
     * Marks the key as changed, so update puts it in the SET list. The WHERE clause of update and
     * delete also matches on whatever value this field holds now.
     */
    public void setIdMeaMatrixDatVH(long _idMeaMatrixDatVH) {
        idMeaMatrixDatVH = _idMeaMatrixDatVH;
        idMeaMatrixDatVHModified = true;
        idMeaMatrixDatVHNull = false;
    }

    /**
     * Zeroes the value and flags it null, so a later insert or update binds SQL NULL for the key.
     */
    public void setNullIdMeaMatrixDatVH() {
        idMeaMatrixDatVH = 0;
        idMeaMatrixDatVHModified = true;
        idMeaMatrixDatVHNull = true;
    }

    /**
     * Sums the column over rows matching _where, which is raw SQL condition text without the WHERE
     * keyword. See sumByCriteria for the no-match case.
     */
    public static double sumIdMeaMatrixDatVH(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_DAT_V_H");
    }

    public boolean isNullIdMeaMatrixDatVH() {
        return idMeaMatrixDatVHNull;
    }

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Does exactly what setFecHorAct does.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Never returns null: a missing value and the literal text "null" both come back as an empty
     * string, while isNullCodUsuarioAct still reports the real state.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) return (""); else if (codUsuarioAct.equals(
            "null")) return (""); else return (codUsuarioAct);
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Version counter of the row. Insert sets it to 1, a successful update moves it forward, and
     * update and delete only touch the row whose stored lock equals this value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Normally set by loadResultSet, insert or update. Changing it by hand makes the next update
     * or delete look for a different version of the row.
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

    /**
     * Sums OPTIMIST_LOCK over the matching rows; an empty match gives 0.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    private long idMeaMatrixDatH;
    private boolean idMeaMatrixDatHNull = true;
    private boolean idMeaMatrixDatHModified = false;

    /**
     * Returns 0 when the column is null; check isNullIdMeaMatrixDatH.
     */
    public long getIdMeaMatrixDatH() {
        return idMeaMatrixDatH;
    }

    public void setIdMeaMatrixDatH(long _idMeaMatrixDatH) {
        idMeaMatrixDatH = _idMeaMatrixDatH;
        idMeaMatrixDatHModified = true;
        idMeaMatrixDatHNull = false;
    }

    public void setNullIdMeaMatrixDatH() {
        idMeaMatrixDatH = 0;
        idMeaMatrixDatHModified = true;
        idMeaMatrixDatHNull = true;
    }

    public static double sumIdMeaMatrixDatH(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_DAT_H");
    }

    public boolean isNullIdMeaMatrixDatH() {
        return idMeaMatrixDatHNull;
    }

    private long idMeaMatrixCell;
    private boolean idMeaMatrixCellNull = true;
    private boolean idMeaMatrixCellModified = false;

    /**
     * Returns 0 when the column is null; check isNullIdMeaMatrixCell.
     */
    public long getIdMeaMatrixCell() {
        return idMeaMatrixCell;
    }

    public void setIdMeaMatrixCell(long _idMeaMatrixCell) {
        idMeaMatrixCell = _idMeaMatrixCell;
        idMeaMatrixCellModified = true;
        idMeaMatrixCellNull = false;
    }

    public void setNullIdMeaMatrixCell() {
        idMeaMatrixCell = 0;
        idMeaMatrixCellModified = true;
        idMeaMatrixCellNull = true;
    }

    public static double sumIdMeaMatrixCell(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_CELL");
    }

    public boolean isNullIdMeaMatrixCell() {
        return idMeaMatrixCellNull;
    }

    private String stringVal;
    private boolean stringValNull = true;
    private boolean stringValModified = false;

    /**
     * Like getCodUsuarioAct, maps null and the text "null" to an empty string.
     */
    public String getStringVal() {
        if (stringVal == null) return (""); else if (stringVal.equals(
            "null")) return (""); else return (stringVal);
    }

    public void setStringVal(String _stringVal) {
        stringVal = _stringVal;
        stringValModified = true;
        stringValNull = stringVal == null;
    }

    public void setNullStringVal() {
        stringVal = null;
        stringValModified = true;
        stringValNull = true;
    }

    public boolean isNullStringVal() {
        return stringValNull;
    }

    private double numericVal;
    private boolean numericValNull = true;
    private boolean numericValModified = false;

    /**
     * Returns 0 for a null column, so only isNullNumericVal tells a real 0.0 from NULL.
     */
    public double getNumericVal() {
        return numericVal;
    }

    public void setNumericVal(double _numericVal) {
        numericVal = _numericVal;
        numericValModified = true;
        numericValNull = false;
    }

    public void setNullNumericVal() {
        numericVal = 0;
        numericValModified = true;
        numericValNull = true;
    }

    /**
     * Sums NUMERIC_VAL over rows matching _where; see sumByCriteria.
     */
    public static double sumNumericVal(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "NUMERIC_VAL");
    }

    public boolean isNullNumericVal() {
        return numericValNull;
    }

    /**
     * Builds a new object column by column through the public setters, so every column of the
     * copy, including nulls, is marked modified, and insert on the copy writes all columns. String
     * columns are copied through their getters, so a stored literal "null" becomes an empty,
     * non-null string in the copy.
     */
    public CenbdmMeaMatrixDatVH copy() {
        CenbdmMeaMatrixDatVH newObj = new CenbdmMeaMatrixDatVH();

        if (idMeaMatrixDatVHNull)
            newObj.setNullIdMeaMatrixDatVH(); else
            newObj.setIdMeaMatrixDatVH(getIdMeaMatrixDatVH());

        if (fecHorActNull)
            newObj.setNullFecHorAct(); else
            newObj.setFecHorAct(getFecHorAct());

        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct(); else
            newObj.setCodUsuarioAct(getCodUsuarioAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock(); else
            newObj.setOptimistLock(getOptimistLock());

        if (idMeaMatrixDatHNull)
            newObj.setNullIdMeaMatrixDatH(); else
            newObj.setIdMeaMatrixDatH(getIdMeaMatrixDatH());

        if (idMeaMatrixCellNull)
            newObj.setNullIdMeaMatrixCell(); else
            newObj.setIdMeaMatrixCell(getIdMeaMatrixCell());

        if (stringValNull)
            newObj.setNullStringVal(); else
            newObj.setStringVal(getStringVal());

        if (numericValNull)
            newObj.setNullNumericVal(); else
            newObj.setNumericVal(getNumericVal());

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or load, so later changes are tracked
     * against the state now matching the row.
     */
    protected void resetModifiedFlags() {
        idMeaMatrixDatVHModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        idMeaMatrixDatHModified = false;
        idMeaMatrixCellModified = false;
        stringValModified = false;
        numericValModified = false;
    }

    /**
     * Used by delete so that inserting the same object again writes every column, not only those
     * changed since the last load.
     */
    protected void setModifiedFlags() {
        idMeaMatrixDatVHModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        idMeaMatrixDatHModified = true;
        idMeaMatrixCellModified = true;
        stringValModified = true;
        numericValModified = true;
    }

    /**
     * Fixed column order that insertAll binds its eight parameters against, with OPTIMIST_LOCK
     * last.
     */
    private final static String SQL_INSERT_ALL =
             "INSERT INTO CENBDM_MEA_MATRIX_DAT_V_H"
            + "(ID_MEA_MATRIX_DAT_V_H,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX_DAT_H,ID_MEA_MATRIX_CELL,STRING_VAL,NUMERIC_VAL,OPTIMIST_LOCK)"
            + " VALUES"
            + "(?,?,?,?,?,?,?,?)";

    /**
     * Writes a new row with only the modified columns plus OPTIMIST_LOCK, which is always stored
     * as 1. The column list and placeholder list are built in one pass, with a space before the
     * first entry and a comma before each later one. For example, with only STRING_VAL set, the
     * text becomes INSERT INTO CENBDM_MEA_MATRIX_DAT_V_H(
     * "FEC_HOR_ACT","STRING_VAL","OPTIMIST_LOCK") VALUES ( ?,?,?). Untouched columns are left out
     * of the statement.
     */
    public boolean insert(Connection _connection)
            throws SQLException {
        StringBuffer strColumns = new StringBuffer(142);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        // Stamps the current time when the caller set none. Because this marks FEC_HOR_ACT
        // modified, that column is part of every insert.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (idMeaMatrixDatVHModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX_DAT_V_H");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idMeaMatrixDatHModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX_DAT_H");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idMeaMatrixCellModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX_CELL");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (stringValModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STRING_VAL");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numericValModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUMERIC_VAL");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // The lock column is appended unconditionally and last, so its placeholder is always the
        // final parameter.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_DAT_V_H(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions advance only for modified columns, in the same order the column list
        // was built. Changing the order of either sequence would bind values to the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idMeaMatrixDatVHModified) {
                if (idMeaMatrixDatVHNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixDatVH);
                iIndex++;
            }
            if (fecHorActModified) {
                // The date is bound as a Timestamp built from its milliseconds, so the time of day
                // is sent as well as the day.
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE); else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if (idMeaMatrixDatHModified) {
                if (idMeaMatrixDatHNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixDatH);
                iIndex++;
            }
            if (idMeaMatrixCellModified) {
                if (idMeaMatrixCellNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixCell);
                iIndex++;
            }
            if (stringValModified) {
                if (stringValNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                    ps.setString(iIndex, stringVal);
                iIndex++;
            }
            if (numericValModified) {
                if (numericValNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE); else
                    ps.setDouble(iIndex, numericVal);
                iIndex++;
            }

            // Binds the lock as 1 and mirrors it in memory, so the object can be updated or
            // deleted next without a reload.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw. On failure the flags stay set, so the
        // same changes can be sent again.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all eight columns with the fixed statement and ignores the Modified flags; each null
     * flag binds SQL NULL. Unlike insert, it does not stamp FEC_HOR_ACT, so a date that was never
     * set is stored as NULL.
     */
    public boolean insertAll(Connection _connection)
            throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Values are bound in SQL_INSERT_ALL order: key, date, user, the two ids, string and
            // number. The lock follows as the eighth parameter, although its field sits fourth
            // among the fields.
            if (idMeaMatrixDatVHNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                ps.setLong(iIndex, idMeaMatrixDatVH);
            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE); else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;

            if (idMeaMatrixDatHNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                ps.setLong(iIndex, idMeaMatrixDatH);
            iIndex++;

            if (idMeaMatrixCellNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                ps.setLong(iIndex, idMeaMatrixCell);
            iIndex++;

            if (stringValNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                ps.setString(iIndex, stringVal);
            iIndex++;

            if (numericValNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE); else
                ps.setDouble(iIndex, numericVal);
            iIndex++;

            // OPTIMIST_LOCK is the eighth placeholder and is always 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes the modified columns plus a new lock value to the row whose key and lock match this
     * object, so a row changed elsewhere since it was read is not overwritten. The SET list is
     * built like insert's column list, without quoted names, e.g. "
     * FEC_HOR_ACT=?,STRING_VAL=?,OPTIMIST_LOCK=?".
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(158);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // Refreshes the timestamp on each update unless the caller set it explicitly.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (idMeaMatrixDatVHModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX_DAT_V_H");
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
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMeaMatrixDatHModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX_DAT_H");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMeaMatrixCellModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX_CELL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (stringValModified) {
            strSet.append(cFirstTime);
            strSet.append("STRING_VAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numericValModified) {
            strSet.append(cFirstTime);
            strSet.append("NUMERIC_VAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock assignment always comes last in SET, directly before the two WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (!hasColumnToUpdate)
            return true;

        StringBuffer strSentence = new StringBuffer(87 + strSet.length());
        strSentence.append("UPDATE CENBDM_MEA_MATRIX_DAT_V_H SET ");
        strSentence.append(strSet);
        // The key and the old lock are the last two parameters, after every SET value.
        strSentence.append(" WHERE ID_MEA_MATRIX_DAT_V_H=? AND OPTIMIST_LOCK=?");

        PreparedStatement ps = null;

        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idMeaMatrixDatVHModified) {
                if (idMeaMatrixDatVHNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixDatVH);
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE); else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if (idMeaMatrixDatHModified) {
                if (idMeaMatrixDatHNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixDatH);
                iIndex++;
            }
            if (idMeaMatrixCellModified) {
                if (idMeaMatrixCellNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); else
                    ps.setLong(iIndex, idMeaMatrixCell);
                iIndex++;
            }
            if (stringValModified) {
                if (stringValNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); else
                    ps.setString(iIndex, stringVal);
                iIndex++;
            }
            if (numericValModified) {
                if (numericValNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE); else
                    ps.setDouble(iIndex, numericVal);
                iIndex++;
            }

            // The lock counter wraps back to 1 after 99
            if (optimistLock < 99)
                lNextOptimistLock = optimistLock + 1; else
                lNextOptimistLock = 1;

            // Example: with optimistLock at 7, the parameters end with 8, the key, then 7, so the
            // row changes only if its stored lock is still 7. With optimistLock at 99, the new
            // value is 1.
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The key comes from the field. If it was changed through setIdMeaMatrixDatVH, the
            // WHERE clause looks for the new key.
            ps.setLong(iIndex, idMeaMatrixDatVH);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows means no row has this key with this lock, because the row was deleted or
            // its lock moved on. The exception leaves the in-memory lock and the flags unchanged.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_V_H");
        } finally {
            if (ps != null) ps.close();
        }

        // The object takes the new lock only after the database accepted the change, keeping the
        // in-memory and stored values equal.
        setOptimistLock(lNextOptimistLock);

        resetModifiedFlags();

        return true;
    }

    private final static String SQL_DELETE =
             "DELETE FROM CENBDM_MEA_MATRIX_DAT_V_H"
            + " WHERE ID_MEA_MATRIX_DAT_V_H=? AND OPTIMIST_LOCK=?";

    /**
     * Removes the row only when both key and lock match the values held in memory. Otherwise it
     * throws GcgcCorruptedRegisterException, so an object holding an older lock value cannot
     * delete a row updated since.
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idMeaMatrixDatVH);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_V_H");
        } finally {
            if (ps != null) ps.close();
        }

        // Marks every column modified so the in-memory values can be written back in full with
        // insert.
        setModifiedFlags();

        return true;
    }

    private final static String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V_H WHERE ID_MEA_MATRIX_DAT_V_H=?";

    /**
     * Looks up one row by key and returns a loaded object, or null when no row has that key.
     */
    public static CenbdmMeaMatrixDatVH read(Connection _connection,
            long _idMeaMatrixDatVH)
            throws SQLException {
        CenbdmMeaMatrixDatVH refCenbdmMeaMatrixDatVH = new CenbdmMeaMatrixDatVH();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idMeaMatrixDatVH);
        iIndex++;

        // Closing the statement below also closes this result set, since JDBC closes a statement's
        // current result set along with it.
        ResultSet rs = ps.executeQuery();

        if (rs.next())
            refCenbdmMeaMatrixDatVH.loadResultSet(rs);
        else
            refCenbdmMeaMatrixDatVH = null;

        ps.close();

        return refCenbdmMeaMatrixDatVH;
    }

    /**
     * Copies the current row of _rs into the fields by column name and sets each null flag from
     * wasNull right after the matching get. Each get must stay directly before its wasNull call.
     * Used by read, search and the iterator; it never moves the cursor.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idMeaMatrixDatVH = _rs.getLong("ID_MEA_MATRIX_DAT_V_H");
        idMeaMatrixDatVHNull = _rs.wasNull();
        // The date is fetched twice, and wasNull below reflects the second fetch, which is NULL in
        // the same cases as the first.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idMeaMatrixDatH = _rs.getLong("ID_MEA_MATRIX_DAT_H");
        idMeaMatrixDatHNull = _rs.wasNull();
        idMeaMatrixCell = _rs.getLong("ID_MEA_MATRIX_CELL");
        idMeaMatrixCellNull = _rs.wasNull();
        stringVal = _rs.getString("STRING_VAL");
        stringValNull = _rs.wasNull();
        numericVal = _rs.getDouble("NUMERIC_VAL");
        numericValNull = _rs.wasNull();
        // Clears the Modified flags so the loaded state counts as unchanged. A following update
        // writes only the refreshed timestamp, columns set afterwards and the lock.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CenbdmMeaMatrixDatVH, which is empty when nothing
     * matches. _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be
     * valid SQL for this table. A null or blank string leaves that clause out.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V_H ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMeaMatrixDatVHes = new Vector();

        while (ls_rs.next()) {
            CenbdmMeaMatrixDatVH myCenbdmMeaMatrixDatVH = new CenbdmMeaMatrixDatVH();
            myCenbdmMeaMatrixDatVH.loadResultSet(ls_rs);
            myCenbdmMeaMatrixDatVHes.addElement(myCenbdmMeaMatrixDatVH);
        }

        ls_rs.close();
        myStatement.close();
        return myCenbdmMeaMatrixDatVHes;
    }

    /**
     * Runs the same query as search, but SQLIterator turns rows into objects one at a time. The
     * statement stays open, so the caller must call close on the iterator to release it.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where,
            String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V_H ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMeaMatrixDatVHes = new SQLIterator(ls_rs);

        return itCenbdmMeaMatrixDatVHes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next call is enough even when no rows
     * match.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        String query =
                 "SELECT COUNT(*) AS RECORD_COUNT"
                + " FROM CENBDM_MEA_MATRIX_DAT_V_H ";
        long ll_recordCount = 0;

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();

        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is placed into the SQL as given. SUM over no rows gives SQL NULL, which
     * getDouble returns as 0, so an empty match sums to 0.
     */
    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName)
            throws SQLException {
        String query =
                 "SELECT SUM(" + _columnName + ") AS SUMATORY"
                + " FROM CENBDM_MEA_MATRIX_DAT_V_H ";
        double ld_sumatory = 0;

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();

        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies _function, such as MAX or MIN, to _columnName over the matching rows. BigDecimal
     * results become Double, Timestamp results become java.sql.Date, and other types are returned
     * as read. Returns null when no row comes back or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection,
            String _where,
            String _columnName,
            String _function)
            throws SQLException {
        String query =
                 "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION"
                + " FROM CENBDM_MEA_MATRIX_DAT_V_H ";
        Object obj_result = null;

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue()); else
            if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }

        ls_rs.close();

        myStatement.close();
        return obj_result;
    }

    /**
     * Returns null when no row matches, because MAX over no rows is NULL.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for the next value of CENBDM_SEQ_MEA_MATRIX_DAT_V_H on
     * the given connection. It stores that value as the key and marks it modified, so insert
     * writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdMeaMatrixDatVH(SequenceGeneratorManager.getInstance().
                getDefaultGenerator()
                .getSequence("CENBDM_SEQ_MEA_MATRIX_DAT_V_H", getClass().getName(),
                             _connection));
    }

    /**
     * Borrows a connection from the Pool for the sequence call and returns it in finally, even
     * when the call throws.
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
     * Reads one row ahead: ne says whether the result set is positioned on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The first row is fetched here, so a query with no rows reports hasNext as false from
            // the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Builds the object from the current row, then advances the cursor. Throws
         * NoSuchElementException once the rows run out.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdmMeaMatrixDatVH myCenbdmMeaMatrixDatVH = new CenbdmMeaMatrixDatVH();
                myCenbdmMeaMatrixDatVH.loadResultSet(rs);
                ne = rs.next();
                return myCenbdmMeaMatrixDatVH;
            } else
                throw new NoSuchElementException();
        }

        /**
         * Closes the statement that searchIterator created and left open, then the result set.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
