/*
 * Maps one row of the CENBDM_MEA_MATRIX_COL table to an object and runs its JDBC reads and writes.
 * Each column is kept as a value plus a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their SQL from only the flagged columns, then clear the flags
 * once the statement succeeds. loadResultSet fills an object from a row and clears the flags, so a
 * freshly read object has no pending changes. OPTIMIST_LOCK starts at 1 on insert and moves on
 * with each update, and update and delete only touch the row when its lock still matches the
 * object's. The static search, count, sum, min and max helpers paste the caller's WHERE and ORDER
 * BY text into the query.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold only column state and no connection; each database method takes the Connection to
 * use, and none of them commit or close it, so transactions stay with the caller.
 */
public class CenbdmMeaMatrixCol {
    /**
     * Column order here is the order insertAll binds its twelve parameters in, so a change to this
     * list must be matched there.
     */
    private static final String SQL_INSERT_ALL 
        = "INSERT INTO CENBDM_MEA_MATRIX_COL(ID_MEA_MATRIX_COL,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX,COL_NUMBER,TYPE,TEXT,F_PROTECT,F_VISIBLE,WIDTH,HEIGHT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both the id and the lock means a row changed since it was read is left alone and
     * zero rows are reported.
     */
    private static final String SQL_DELETE
        = "DELETE FROM CENBDM_MEA_MATRIX_COL WHERE ID_MEA_MATRIX_COL=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ
        = "SELECT * FROM CENBDM_MEA_MATRIX_COL WHERE ID_MEA_MATRIX_COL=?";
    /**
     * Every column is held as three fields: the value, a Null flag that starts true, and a
     * Modified flag that decides whether insert and update write that column.
     */
    private long idMeaMatrixCol;
    private boolean idMeaMatrixColNull = true;
    private boolean idMeaMatrixColModified = false;
    /**
     * When not set by the caller before insert or update, this is filled with the current time so
     * the stored row always carries a change time.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Version counter checked in the WHERE clause of update and delete; insert sets it to 1 and
     * each successful update moves it to the next value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idMeaMatrix;
    private boolean idMeaMatrixNull = true;
    private boolean idMeaMatrixModified = false;
    private long colNumber;
    private boolean colNumberNull = true;
    private boolean colNumberModified = false;
    private String type;
    private boolean typeNull = true;
    private boolean typeModified = false;
    private String text;
    private boolean textNull = true;
    private boolean textModified = false;
    private boolean fProtect;
    private boolean fProtectNull = true;
    private boolean fProtectModified = false;
    private boolean fVisible;
    private boolean fVisibleNull = true;
    private boolean fVisibleModified = false;
    private long width;
    private boolean widthNull = true;
    private boolean widthModified = false;
    private long height;
    private boolean heightNull = true;
    private boolean heightModified = false;
    
    
    /**
     * Returns 0 while the column is null, so isNullIdMeaMatrixCol is the only way to tell null
     * from a real 0.
     */
    public long getIdMeaMatrixCol() {
        return this.idMeaMatrixCol;
    }
    
    /**
     * Clearing the null flag and raising the modified flag makes insert and update write this
     * value; newId also goes through here.
     */
    public void setIdMeaMatrixCol(long _idMeaMatrixCol) {
        this.idMeaMatrixCol = _idMeaMatrixCol;
        this.idMeaMatrixColModified = true;
        this.idMeaMatrixColNull = false;
    }
    
    /**
     * Value is zeroed and the flag stays modified, so the next insert or update writes SQL NULL
     * rather than skipping the column.
     */
    public void setNullIdMeaMatrixCol() {
        this.idMeaMatrixCol = 0;
        this.idMeaMatrixColModified = true;
        this.idMeaMatrixColNull = true;
    }
    
    /**
     * Sums this column over the rows matching _where through sumByCriteria; with no matching rows
     * the result is 0.
     */
    public static double sumIdMeaMatrixCol(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_COL");
    }
    
    public boolean isNullIdMeaMatrixCol() {
        return this.idMeaMatrixColNull;
    }
    
    
    public Date getFecHorAct() {
        return this.fecHorAct;
    }
    
    /**
     * Passing null is the same as setNullFecHorAct: the null flag follows the argument, and the
     * column is still written as NULL.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }
    
    /**
     * Behaves exactly like setFecHorAct: same assignment and same flag handling.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }
    
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    
    
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }
    
    
    /**
     * Both a null field and the literal text "null" come back as an empty string;
     * isNullCodUsuarioAct reports only the real null, so after setCodUsuarioAct("null") this
     * returns "" while isNull returns false.
     */
    public String getCodUsuarioAct() {
        if (this.codUsuarioAct == null)
            return "";
        if (this.codUsuarioAct.equals("null"))
            return "";
        return this.codUsuarioAct;
    }
    
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }
    
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }
    
    
    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }
    
    
    public long getOptimistLock() {
        return this.optimistLock;
    }
    
    /**
     * Overwriting the lock changes which row version update and delete will match, so it should
     * normally come from a read or from this class.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    /**
     * Totals the lock counters of the matching rows; each counter lies between 1 and 99 once
     * written by insert or update.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    
    
    public long getIdMeaMatrix() {
        return this.idMeaMatrix;
    }
    
    public void setIdMeaMatrix(long _idMeaMatrix) {
        this.idMeaMatrix = _idMeaMatrix;
        this.idMeaMatrixModified = true;
        this.idMeaMatrixNull = false;
    }
    
    public void setNullIdMeaMatrix() {
        this.idMeaMatrix = 0;
        this.idMeaMatrixModified = true;
        this.idMeaMatrixNull = true;
    }
    
    public static double sumIdMeaMatrix(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX");
    }
    
    public boolean isNullIdMeaMatrix() {
        return this.idMeaMatrixNull;
    }
    
    
    public long getColNumber() {
        return this.colNumber;
    }
    
    public void setColNumber(long _colNumber) {
        this.colNumber = _colNumber;
        this.colNumberModified = true;
        this.colNumberNull = false;
    }
    
    public void setNullColNumber() {
        this.colNumber = 0;
        this.colNumberModified = true;
        this.colNumberNull = true;
    }
    
    public static double sumColNumber(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COL_NUMBER");
    }
    
    public boolean isNullColNumber() {
        return this.colNumberNull;
    }
    
    
    /**
     * Same mapping as the other String getters: null or the text "null" gives "".
     */
    public String getType() {
        if (this.type == null)
            return "";
        if (this.type.equals("null"))
            return "";
        return this.type;
    }
    
    public void setType(String _type) {
        this.type = _type;
        this.typeModified = true;
        this.typeNull = (this.type == null);
    }
    
    public void setNullType() {
        this.type = null;
        this.typeModified = true;
        this.typeNull = true;
    }
    
    
    public boolean isNullType() {
        return this.typeNull;
    }
    
    
    public String getText() {
        if (this.text == null)
            return "";
        if (this.text.equals("null"))
            return "";
        return this.text;
    }
    
    public void setText(String _text) {
        this.text = _text;
        this.textModified = true;
        this.textNull = (this.text == null);
    }
    
    public void setNullText() {
        this.text = null;
        this.textModified = true;
        this.textNull = true;
    }
    
    
    public boolean isNullText() {
        return this.textNull;
    }
    
    
    /**
     * Returns false while the flag is null, so isNullFProtect is needed to tell null from false.
     */
    public boolean getFProtect() {
        return this.fProtect;
    }
    
    public void setFProtect(boolean _fProtect) {
        this.fProtect = _fProtect;
        this.fProtectModified = true;
        this.fProtectNull = false;
    }
    
    public void setNullFProtect() {
        this.fProtect = false;
        this.fProtectModified = true;
        this.fProtectNull = true;
    }
    
    /**
     * The flag is stored as 1 or 0, so this sum is the number of matching rows with the flag set;
     * for example three rows stored as 1, 0, 1 give 2.
     */
    public static double sumFProtect(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "F_PROTECT");
    }
    
    public boolean isNullFProtect() {
        return this.fProtectNull;
    }
    
    
    public boolean getFVisible() {
        return this.fVisible;
    }
    
    public void setFVisible(boolean _fVisible) {
        this.fVisible = _fVisible;
        this.fVisibleModified = true;
        this.fVisibleNull = false;
    }
    
    public void setNullFVisible() {
        this.fVisible = false;
        this.fVisibleModified = true;
        this.fVisibleNull = true;
    }
    
    /**
     * As with F_PROTECT, the 1/0 storage makes the sum a count of rows marked visible.
     */
    public static double sumFVisible(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "F_VISIBLE");
    }
    
    public boolean isNullFVisible() {
        return this.fVisibleNull;
    }
    
    
    public long getWidth() {
        return this.width;
    }
    
    public void setWidth(long _width) {
        this.width = _width;
        this.widthModified = true;
        this.widthNull = false;
    }
    
    public void setNullWidth() {
        this.width = 0;
        this.widthModified = true;
        this.widthNull = true;
    }
    
    public static double sumWidth(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "WIDTH");
    }
    
    public boolean isNullWidth() {
        return this.widthNull;
    }
    
    
    public long getHeight() {
        return this.height;
    }
    
    public void setHeight(long _height) {
        this.height = _height;
        this.heightModified = true;
        this.heightNull = false;
    }
    
    public void setNullHeight() {
        this.height = 0;
        this.heightModified = true;
        this.heightNull = true;
    }
    
    public static double sumHeight(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "HEIGHT");
    }
    
    public boolean isNullHeight() {
        return this.heightNull;
    }
    
    
    /**
     * Each field is passed through its setter or setNull method, so the copy has every modified
     * flag raised and an insert of it writes all twelve columns.
     */
    public CenbdmMeaMatrixCol copy() {
        CenbdmMeaMatrixCol newObj = new CenbdmMeaMatrixCol();
        if (this.idMeaMatrixColNull)
            newObj.setNullIdMeaMatrixCol();
        else
            newObj.setIdMeaMatrixCol(getIdMeaMatrixCol());
        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if (this.codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (this.idMeaMatrixNull)
            newObj.setNullIdMeaMatrix();
        else
            newObj.setIdMeaMatrix(getIdMeaMatrix());
        if (this.colNumberNull)
            newObj.setNullColNumber();
        else
            newObj.setColNumber(getColNumber());
        if (this.typeNull)
            newObj.setNullType();
        else
            newObj.setType(getType());
        if (this.textNull)
            newObj.setNullText();
        else
            newObj.setText(getText());
        if (this.fProtectNull)
            newObj.setNullFProtect();
        else
            newObj.setFProtect(getFProtect());
        if (this.fVisibleNull)
            newObj.setNullFVisible();
        else
            newObj.setFVisible(getFVisible());
        if (this.widthNull)
            newObj.setNullWidth();
        else
            newObj.setWidth(getWidth());
        if (this.heightNull)
            newObj.setNullHeight();
        else
            newObj.setHeight(getHeight());
        return newObj;
    }
    
    
    /**
     * Called after a successful insert, insertAll, update or load, so later writes only send
     * columns changed from then on.
     */
    protected void resetModifiedFlags() {
        this.idMeaMatrixColModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.idMeaMatrixModified = false;
        this.colNumberModified = false;
        this.typeModified = false;
        this.textModified = false;
        this.fProtectModified = false;
        this.fVisibleModified = false;
        this.widthModified = false;
        this.heightModified = false;
    }
    
    
    /**
     * Called after delete, so an insert of the same object afterwards writes every column instead
     * of only those changed since the last write.
     */
    protected void setModifiedFlags() {
        this.idMeaMatrixColModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.idMeaMatrixModified = true;
        this.colNumberModified = true;
        this.typeModified = true;
        this.textModified = true;
        this.fProtectModified = true;
        this.fVisibleModified = true;
        this.widthModified = true;
        this.heightModified = true;
    }
    
    
    /**
     * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds them in the same
     * order, and writes the row with lock 1.
     */
    public boolean insert(Connection _connection)
        throws SQLException {
        // The numbers are only starting capacities; the buffers grow if the text is longer.
        StringBuffer strColumns = new StringBuffer(152);
        StringBuffer strValues = new StringBuffer(36);
        // The separator starts as a space and turns into a comma after the first column, so no
        // list begins with a comma.
        char cFirstTime = ' ';
        // Setting the date through the setter also raises its modified flag, so FEC_HOR_ACT is in
        // every insert, written as NULL only if the caller set it null.
        if (!this.fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // Example: with only the id and the date modified, the lists become
        // "ID_MEA_MATRIX_COL","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,? once the lock column is
        // added below.
        if (this.idMeaMatrixColModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX_COL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idMeaMatrixModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEA_MATRIX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.colNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COL_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.typeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.textModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TEXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fProtectModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_PROTECT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fVisibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("F_VISIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.widthModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WIDTH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.heightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HEIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Lock column is appended unconditionally and last, which is where the final
        // setLong(iIndex, 1) binds it.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The extra 45 covers the fixed INSERT INTO, VALUES and bracket text around the two lists.
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_COL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex;
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding checks the same flags in the same order as the column list, and iIndex moves
            // only when a column was added, keeping each ? paired with its column.
            if (this.idMeaMatrixColModified) {
                if (this.idMeaMatrixColNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idMeaMatrixCol);
                iIndex++;
            }
            if (this.fecHorActModified) {
                // The date is bound as a Timestamp built from its milliseconds, so the time of day
                // is sent along with the date.
                if (this.fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                iIndex++;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuarioAct);
                iIndex++;
            }
            if (this.idMeaMatrixModified) {
                if (this.idMeaMatrixNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idMeaMatrix);
                iIndex++;
            }
            if (this.colNumberModified) {
                if (this.colNumberNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.colNumber);
                iIndex++;
            }
            if (this.typeModified) {
                if (this.typeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.type);
                iIndex++;
            }
            if (this.textModified) {
                if (this.textNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.text);
                iIndex++;
            }
            // Booleans are written as the numbers 1 and 0, which is how loadResultSet and the sum
            // helpers read them back.
            if (this.fProtectModified) {
                if (this.fProtectNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (this.fProtect)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (this.fVisibleModified) {
                if (this.fVisibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (this.fVisible)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (this.widthModified) {
                if (this.widthNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.width);
                iIndex++;
            }
            if (this.heightModified) {
                if (this.heightNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.height);
                iIndex++;
            }
            // iIndex now points past the last modified column, which is the OPTIMIST_LOCK
            // placeholder.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate returns; on an exception the flags stay raised so the
        // same changes can be written again.
        resetModifiedFlags();
        return true;
    }
    
    
    /**
     * Writes all twelve columns whatever their modified flags, using SQL NULL for each null field;
     * unlike insert it does not fill in the current date, so an unset FEC_HOR_ACT is stored as
     * NULL.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException {
        PreparedStatement ps = null;
        int iIndex;
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Parameters 1 to 11 follow the column order of SQL_INSERT_ALL exactly.
            if (this.idMeaMatrixColNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idMeaMatrixCol);
            iIndex++;
            if (this.fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
            if (this.codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.codUsuarioAct);
            iIndex++;
            if (this.idMeaMatrixNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idMeaMatrix);
            iIndex++;
            if (this.colNumberNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.colNumber);
            iIndex++;
            if (this.typeNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.type);
            iIndex++;
            if (this.textNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.text);
            iIndex++;
            if (this.fProtectNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, ((this.fProtect?1:0)));
            iIndex++;
            if (this.fVisibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, ((this.fVisible?1:0)));
            iIndex++;
            if (this.widthNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.width);
            iIndex++;
            if (this.heightNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.height);
            iIndex++;
            // Twelfth parameter is OPTIMIST_LOCK, always written as 1 like in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    
    /**
     * Builds an UPDATE whose SET lists only modified columns plus the next lock value, guarded by
     * the current id and lock, and throws GcgcCorruptedRegisterException when no row matches.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(176);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the lock value the row and the object will carry after a successful update.
        long lNextOptimistLock = 1;
        // As in insert, this fills the change time through the setter, so FEC_HOR_ACT is in the
        // SET list of each update.
        if (!this.fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // Each modified column adds "NAME=?" with the same space-then-comma separator used in
        // insert.
        if (this.idMeaMatrixColModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX_COL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.idMeaMatrixModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEA_MATRIX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.colNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("COL_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.typeModified) {
            strSet.append(cFirstTime);
            strSet.append("TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.textModified) {
            strSet.append(cFirstTime);
            strSet.append("TEXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.fProtectModified) {
            strSet.append(cFirstTime);
            strSet.append("F_PROTECT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.fVisibleModified) {
            strSet.append(cFirstTime);
            strSet.append("F_VISIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.widthModified) {
            strSet.append(cFirstTime);
            strSet.append("WIDTH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (this.heightModified) {
            strSet.append(cFirstTime);
            strSet.append("HEIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK is always the last SET item, matched by the setLong of lNextOptimistLock
        // after the column bindings.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // The 79 covers the fixed UPDATE and WHERE text around the SET list.
            StringBuffer strSentence = new StringBuffer(79+strSet.length());
            strSentence.append("UPDATE CENBDM_MEA_MATRIX_COL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MEA_MATRIX_COL=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex;
            iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding order repeats the SET order: one parameter per modified column, then the
                // new lock, then the id and old lock of the WHERE clause.
                if (this.idMeaMatrixColModified) {
                    if (this.idMeaMatrixColNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idMeaMatrixCol);
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    iIndex++;
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    iIndex++;
                }
                if (this.idMeaMatrixModified) {
                    if (this.idMeaMatrixNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idMeaMatrix);
                    iIndex++;
                }
                if (this.colNumberModified) {
                    if (this.colNumberNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.colNumber);
                    iIndex++;
                }
                if (this.typeModified) {
                    if (this.typeNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.type);
                    iIndex++;
                }
                if (this.textModified) {
                    if (this.textNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.text);
                    iIndex++;
                }
                if (this.fProtectModified) {
                    if (this.fProtectNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (this.fProtect)
                        psUpdate.setInt(iIndex, 1);
                    else 
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (this.fVisibleModified) {
                    if (this.fVisibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (this.fVisible)
                        psUpdate.setInt(iIndex, 1);
                    else 
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (this.widthModified) {
                    if (this.widthNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.width);
                    iIndex++;
                }
                if (this.heightModified) {
                    if (this.heightNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.height);
                    iIndex++;
                }
                // the lock counter cycles through 1..99
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // Example: an object read with lock 7 sends 8 here and 7 in the WHERE clause; one
                // read with lock 99 sends 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the object's current id and lock, so the row is only
                // written if nobody else updated it since it was read.
                psUpdate.setLong(iIndex, this.idMeaMatrixCol);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row has this id with this lock; the object is left unchanged,
                // with its old lock and its flags still raised.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_COL");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new lock only after the row did, so a second update from the
            // same object matches again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    
    /**
     * Deletes the row matching both id and lock and throws GcgcCorruptedRegisterException when
     * none matches; modified flags are raised afterwards, as noted in setModifiedFlags.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex;
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Id and lock are bound as plain longs, so a null id or lock is sent as 0.
            ps.setLong(iIndex, this.idMeaMatrixCol);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // No deleted row means the id is absent or the row's lock has moved on since this
            // object was read or last written.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_COL");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }
    
    
    /**
     * Looks up one row by primary key and returns a loaded object, or null when no row has that
     * id.
     */
    public static CenbdmMeaMatrixCol read(Connection _connection, long _idMeaMatrixCol)
        throws SQLException {
        CenbdmMeaMatrixCol refCenbdmMeaMatrixCol = new CenbdmMeaMatrixCol();
        PreparedStatement ps = null;
        int iIndex;
        iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeaMatrixCol);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // The id is the key, so only the first row is read.
        if (rs.next()) {
            refCenbdmMeaMatrixCol.loadResultSet(rs);
        } else {
            // Callers must check for null before using the result.
            refCenbdmMeaMatrixCol = null;
        }
        ps.close();
        return refCenbdmMeaMatrixCol;
    }
    
    
    /**
     * Copies the current row of _rs into this object, setting each null flag from wasNull right
     * after reading that column, then clears the modified flags.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException {
        // getLong gives 0 for SQL NULL, so the null flag comes from wasNull straight after the
        // read.
        this.idMeaMatrixCol = _rs.getLong("ID_MEA_MATRIX_COL");
        this.idMeaMatrixColNull = _rs.wasNull();
        // When the column is not null it is read a second time; wasNull below then refers to that
        // second read of the same column, so the flag is right in both branches.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idMeaMatrix = _rs.getLong("ID_MEA_MATRIX");
        this.idMeaMatrixNull = _rs.wasNull();
        this.colNumber = _rs.getLong("COL_NUMBER");
        this.colNumberNull = _rs.wasNull();
        this.type = _rs.getString("TYPE");
        this.typeNull = _rs.wasNull();
        this.text = _rs.getString("TEXT");
        this.textNull = _rs.wasNull();
        // The stored 1 or 0 is read back as true or false; SQL NULL gives false with the null flag
        // set.
        this.fProtect = _rs.getBoolean("F_PROTECT");
        this.fProtectNull = _rs.wasNull();
        this.fVisible = _rs.getBoolean("F_VISIBLE");
        this.fVisibleNull = _rs.wasNull();
        this.width = _rs.getLong("WIDTH");
        this.widthNull = _rs.wasNull();
        this.height = _rs.getLong("HEIGHT");
        this.heightNull = _rs.wasNull();
        // A loaded object has nothing pending, so an update right after a read sends only
        // FEC_HOR_ACT and the new lock.
        resetModifiedFlags();
    }
    
    
    /**
     * Returns every matching row as a loaded object in a Vector, empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_COL ";
        // Null or blank text adds no WHERE clause, so all rows are returned; otherwise the text is
        // pasted in as raw SQL and must be a valid condition on this table.
        if ((_where != null)&&(_where.trim().length()>0)) {
            query += "WHERE "+_where+" ";
        }
        // Sort text is also pasted in as raw SQL after ORDER BY; null or blank leaves the order to
        // the database.
        if ((_sort != null)&&(_sort.trim().length()>0)) {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMeaMatrixColes = new Vector();
        // Each row gets its own new object, so the objects in the Vector share no state.
        while (ls_rs.next()) {
            CenbdmMeaMatrixCol myCenbdmMeaMatrixCol = new CenbdmMeaMatrixCol();
            myCenbdmMeaMatrixCol.loadResultSet(ls_rs);
            myCenbdmMeaMatrixColes.addElement(myCenbdmMeaMatrixCol);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmMeaMatrixColes;
    }
    
    
    /**
     * Same query building as search, but rows are loaded one at a time by the returned
     * SQLIterator, which keeps the Statement and ResultSet open until its close method is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_COL ";
        if ((_where != null)&&(_where.trim().length()>0)) {
            query += "WHERE "+_where+" ";
        }
        if ((_sort != null)&&(_sort.trim().length()>0)) {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator reads the first row at once, so an empty result shows up as hasNext false
        // straight away.
        ISQLIterator itCenbdmMeaMatrixColes = new SQLIterator(ls_rs);
        return itCenbdmMeaMatrixColes;
    }
    
    
    /**
     * Counts the rows matching the optional WHERE text, which is added the same way as in search.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_COL ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, giving 0 when nothing matches.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    
    /**
     * Shared by the public sum methods; the column name and the WHERE text are both pasted into
     * the SQL.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEA_MATRIX_COL ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows or only nulls is SQL NULL, which getDouble turns into 0.0, so an empty
        // match and a true zero total look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    
    /**
     * Runs an aggregate function on one column and converts the driver's result: a BigDecimal
     * becomes a Double and a Timestamp becomes a java.sql.Date; other types are returned as the
     * driver gives them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_MEA_MATRIX_COL ";
        if ((_where != null) && (_where.trim().length()>0)) {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // If no row comes back the result stays null; MIN or MAX over no matching rows also gives
        // null through getObject.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: a MAX of WIDTH returned as BigDecimal 120 comes out as Double 120.0.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    
    /**
     * Returns the largest value of the named column among the matching rows, or null when none
     * match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    
    /**
     * Returns the smallest value of the named column among the matching rows, or null when none
     * match.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    
    /**
     * Takes the next value of the CENBDM_SEQ_MEA_MATRIX_COL sequence from the default generator,
     * passing this class's name and the connection, and stores it through setIdMeaMatrixCol so the
     * next insert writes it.
     */
    public void newId(Connection _connection)
        throws SQLException {
        setIdMeaMatrixCol(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX_COL", getClass().getName(), _connection));
    }
    
    
    /**
     * Same as newId(Connection) but borrows a connection from the pool for the sequence call.
     */
    public void newId()
        throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // The connection goes back to the pool in finally, also when the sequence call throws.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
    
    
    /**
     * Wraps an open ResultSet and turns each row into a loaded CenbdmMeaMatrixCol, reading one row
     * ahead to answer hasNext.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the ResultSet is positioned on a row that next has not returned yet.
         */
        boolean ne;
        
        public SQLIterator(ResultSet _rs)
            throws SQLException {
            this.rs = _rs;
            // Moving to the first row here is what lets hasNext answer without touching the
            // ResultSet.
            this.ne = this.rs.next();
        }
        
        
        public boolean hasNext()
            throws SQLException {
            return this.ne;
        }
        
        
        /**
         * Loads the current row, then moves ahead so hasNext reflects the following row; throws
         * NoSuchElementException once the rows are used up.
         */
        public Object next()
            throws SQLException {
            if (hasNext()) {
                CenbdmMeaMatrixCol myCenbdmMeaMatrixCol = new CenbdmMeaMatrixCol();
                myCenbdmMeaMatrixCol.loadResultSet(this.rs);
                // Advance only after loading, since loadResultSet reads the row the cursor is on.
                this.ne = this.rs.next();
                return myCenbdmMeaMatrixCol;
            }
            throw new NoSuchElementException();
        }
        
        
        /**
         * Closes the Statement that produced the rows and then the ResultSet; searchIterator
         * leaves both open, so this is the only place they are released.
         */
        public void close()
            throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
        
        
    }
    
}
