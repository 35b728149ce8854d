/*
 * Maps one row of CENMAN_RPTO_KIT to an object and carries out its inserts, updates, deletes,
 * reads and aggregate queries over JDBC. Each of the nine columns owns one bit in two short masks:
 * __flagsNul records which columns hold SQL NULL, and __flagsMod records which were set since the
 * last load or write. Setters mark their bit as modified and set or clear its null bit. Insert and
 * update build their column lists from the modified mask and bind values or NULLs from the null
 * mask, and a successful load, insert or update clears the modified mask. OPTIMIST_LOCK is managed
 * by the class itself: inserts write 1, updates advance it and match on the old value, and deletes
 * match on it too.
 */
package com.cydenex.ocen.man.common.persistence;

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

/**This class represents the table CENMAN_RPTO_KIT

*/

public class CenmanRptoKit{

    /**
     * Column order here fixes the bind order in insertAll. ID_GRUPO_RPTO, CANTIDAD and ID_RPTO
     * follow UPDATE_PROGRAM and OPTIMIST_LOCK comes last, which differs from the bit order of the
     * masks, so any change here must be mirrored in the bind sequence there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RPTO_KIT(ID_KIT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GRUPO_RPTO,CANTIDAD,ID_RPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches a row by key and by the lock value this object holds; delete treats zero affected
     * rows as a failed match.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RPTO_KIT WHERE ID_KIT=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read to load a single row by primary key.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_RPTO_KIT WHERE ID_KIT=?";

    /**
     * Primitive column fields hold 0 when their column is NULL; only the null mask says whether a
     * 0 is a real value.
     */
    private long idKit;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private long idGrupoRpto;
    private double cantidad;
    private long idRpto;

    /**
     * Bit mask of the columns that are currently NULL, one bit per column from 0x01 (ID_KIT) to
     * 0x0100 (ID_RPTO), with 0x20 for OPTIMIST_LOCK. It starts at -1 with all bits set, so a fresh
     * object reports every column as NULL until a setter or loadResultSet clears the bit.
     */
    private short __flagsNul = -1;
    /**
     * Bit mask of the columns changed since the last load, insert or update, using the same bit
     * per column as the null mask. It starts at 0, so a fresh object has nothing to write until
     * setters run.
     */
    private short __flagsMod = 0;

    public long getIdKit() {
        return idKit;
    }

    public void setIdKit(long _idKit) {
        idKit = _idKit;
        // Every setter follows this pattern: raise the column's modified bit so that insert or
        // update writes it, and clear its null bit so that the value is bound instead of NULL.
        __flagsMod |= 0x01;
        __flagsNul &= ~0x01;
    }

    public void setNullIdKit() {
        // The primitive is zeroed, but it is the raised null bit that makes insert and update bind
        // SQL NULL for this column.
        idKit = 0;
        __flagsMod |= 0x01;
        __flagsNul |= 0x01;
    }
    /**
     * sumIdKit
     * Sum of all values of column ID_KIT from table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static double sumIdKit(Connection _connection, String _where) throws SQLException {
        // Each column sum method delegates here with a fixed column name, and the result is a
        // double even for integer columns.
        return sumByCriteria(_connection, _where, "ID_KIT");
    }
    /**
     * isNullIdKit
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullIdKit() {
        // The bit is set by loadResultSet from wasNull and by the setNull method; getIdKit still
        // returns 0 while it is set.
        return (__flagsNul & 0x01) != 0;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // whereas setCreateDateExtended stores it unchanged. In both cases the null bit follows
        // the stored value, so passing null acts like setNullCreateDate.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x02;
        __flagsNul = (short) (createDate != null ? __flagsNul & ~0x02 : __flagsNul | 0x02);
    }

    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= 0x02;
        __flagsNul = (short) (createDate != null ? __flagsNul & ~0x02 : __flagsNul | 0x02);
    }

    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 0x02;
        __flagsNul |= 0x02;
    }
    /**
     * isNullCreateDate
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x02) != 0;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Same split as setCreateDate: this variant stores the helper's result, and the Extended
        // one keeps the argument as given.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x04;
        __flagsNul = (short) (updateDate != null ? __flagsNul & ~0x04 : __flagsNul | 0x04);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 0x04;
        __flagsNul = (short) (updateDate != null ? __flagsNul & ~0x04 : __flagsNul | 0x04);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 0x04;
        __flagsNul |= 0x04;
    }
    /**
     * isNullUpdateDate
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x04) != 0;
    }

    public String getUpdateUser() {
        if (updateUser == null) {
            // A Java null and the literal text null both come back as an empty string, so callers
            // must use isNullUpdateUser to tell a real NULL apart; the field itself keeps whatever
            // was set or loaded.
            return "";
        }else {
            if (updateUser.equals("null")) {
                return "";
            }else{
                return updateUser;
            }
        }
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= 0x08;
        __flagsNul = (short) (updateUser != null ? __flagsNul & ~0x08 : __flagsNul | 0x08);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 0x08;
        __flagsNul |= 0x08;
    }
    /**
     * isNullUpdateUser
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x08) != 0;
    }

    public String getUpdateProgram() {
        if (updateProgram == null) {
            // Same mapping as getUpdateUser: null or the text null yields an empty string.
            return "";
        }else {
            if (updateProgram.equals("null")) {
                return "";
            }else{
                return updateProgram;
            }
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 0x10;
        __flagsNul = (short) (updateProgram != null ? __flagsNul & ~0x10 : __flagsNul | 0x10);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 0x10;
        __flagsNul |= 0x10;
    }
    /**
     * isNullUpdateProgram
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x10) != 0;
    }
/**
     * Optimist Lock
     *
     */
    public long getOptimistLock() {
        // Values written by this class run from 1 to 99. Update and delete send the current value
        // in their WHERE clause, so it must equal the value stored in the row.
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        // Setting the lock raises bit 0x20, but insert and update never test that modified bit;
        // they always write the lock themselves.
        optimistLock = _optimistLock;
        __flagsMod |= 0x20;
        __flagsNul &= ~0x20;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 0x20;
        __flagsNul |= 0x20;
    }
    /**
     * sumOptimistLock
     * Sum of all values of column OPTIMIST_LOCK from table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * isNullOptimistLock
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x20) != 0;
    }

    public long getIdGrupoRpto() {
        return idGrupoRpto;
    }

    public void setIdGrupoRpto(long _idGrupoRpto) {
        idGrupoRpto = _idGrupoRpto;
        __flagsMod |= 0x40;
        __flagsNul &= ~0x40;
    }

    public void setNullIdGrupoRpto() {
        idGrupoRpto = 0;
        __flagsMod |= 0x40;
        __flagsNul |= 0x40;
    }
    /**
     * sumIdGrupoRpto
     * Sum of all values of column ID_GRUPO_RPTO from table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static double sumIdGrupoRpto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_GRUPO_RPTO");
    }
    /**
     * isNullIdGrupoRpto
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullIdGrupoRpto() {
        return (__flagsNul & 0x40) != 0;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double _cantidad) {
        cantidad = _cantidad;
        __flagsMod |= 0x80;
        __flagsNul &= ~0x80;
    }

    public void setNullCantidad() {
        cantidad = 0;
        __flagsMod |= 0x80;
        __flagsNul |= 0x80;
    }
    /**
     * sumCantidad
     * Sum of all values of column CANTIDAD from table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }
    /**
     * isNullCantidad
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullCantidad() {
        return (__flagsNul & 0x80) != 0;
    }

    public long getIdRpto() {
        return idRpto;
    }

    public void setIdRpto(long _idRpto) {
        idRpto = _idRpto;
        __flagsMod |= 0x0100;
        __flagsNul &= ~0x0100;
    }

    public void setNullIdRpto() {
        idRpto = 0;
        __flagsMod |= 0x0100;
        __flagsNul |= 0x0100;
    }
    /**
     * sumIdRpto
     * Sum of all values of column ID_RPTO from table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static double sumIdRpto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RPTO");
    }
    /**
     * isNullIdRpto
     *
     * @return (True) is NULL value / (False) is not NULL value
     */
    public boolean isNullIdRpto() {
        return (__flagsNul & 0x0100) != 0;
    }

    /**
     * copy
     * Make a copy of this object and all its column values
     *
     *
     * @return CenmanRptoKit copy
     */
     public CenmanRptoKit copy() {
        // Each column is copied through its setter or setNull method, so the copy has the same
        // null bits and every column marked as modified, and an insert of the copy writes every
        // column. Values are taken through the getters, so a string column holding the text null
        // arrives as an empty string. Dates go through setCreateDate and setUpdateDate rather than
        // the Extended setters.
        CenmanRptoKit newObj = new CenmanRptoKit();
        if((__flagsNul & 0x01) != 0){
            newObj.setNullIdKit();
        }else{
            newObj.setIdKit(getIdKit());
        }
        if((__flagsNul & 0x02) != 0){
            newObj.setNullCreateDate();
        }else{
            newObj.setCreateDate(getCreateDate());
        }
        if((__flagsNul & 0x04) != 0){
            newObj.setNullUpdateDate();
        }else{
            newObj.setUpdateDate(getUpdateDate());
        }
        if((__flagsNul & 0x08) != 0){
            newObj.setNullUpdateUser();
        }else{
            newObj.setUpdateUser(getUpdateUser());
        }
        if((__flagsNul & 0x10) != 0){
            newObj.setNullUpdateProgram();
        }else{
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if((__flagsNul & 0x20) != 0){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }
        if((__flagsNul & 0x40) != 0){
            newObj.setNullIdGrupoRpto();
        }else{
            newObj.setIdGrupoRpto(getIdGrupoRpto());
        }
        if((__flagsNul & 0x80) != 0){
            newObj.setNullCantidad();
        }else{
            newObj.setCantidad(getCantidad());
        }
        if((__flagsNul & 0x0100) != 0){
            newObj.setNullIdRpto();
        }else{
            newObj.setIdRpto(getIdRpto());
        }
        return newObj;
    }

    /**
     * Called after a successful load, insert or update, so later writes send only the columns
     * changed afterwards; null bits are left alone.
     */
    protected void resetModifiedFlags() {
        __flagsMod &= ~0x01;
        __flagsMod &= ~0x02;
        __flagsMod &= ~0x04;
        __flagsMod &= ~0x08;
        __flagsMod &= ~0x10;
        __flagsMod &= ~0x20;
        __flagsMod &= ~0x40;
        __flagsMod &= ~0x80;
        __flagsMod &= ~0x0100;
    }

    /**
     * Used after delete so that every column counts as modified again, which lets a following
     * insert write the whole object back.
     */
    protected void setModifiedFlags() {
        __flagsMod |= 0x01;
        __flagsMod |= 0x02;
        __flagsMod |= 0x04;
        __flagsMod |= 0x08;
        __flagsMod |= 0x10;
        __flagsMod |= 0x20;
        __flagsMod |= 0x40;
        __flagsMod |= 0x80;
        __flagsMod |= 0x0100;
    }

    public boolean insert(Connection _connection)
                   throws SQLException {
        // Builds the column list and the placeholder list in step. Each modified column adds a
        // quoted name and one ?, with a space before the first entry and a comma before each later
        // one, so both lists always hold the same count.
        StringBuffer strColumns = new StringBuffer(121);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        int iIndex = 1;

        if((__flagsMod & 0x01) != 0){
            strColumns.append(cFirstTime).append('"').append("ID_KIT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x02) != 0){
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x04) != 0){
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x08) != 0){
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x10) != 0){
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // Bit 0x20 is not tested in this sequence; OPTIMIST_LOCK is appended unconditionally after
        // ID_RPTO.
        if((__flagsMod & 0x40) != 0){
            strColumns.append(cFirstTime).append('"').append("ID_GRUPO_RPTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x80) != 0){
            strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if((__flagsMod & 0x0100) != 0){
            strColumns.append(cFirstTime).append('"').append("ID_RPTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always the last column, so a new row always starts with lock 1 whatever
        // the object held. Example: after only setIdKit and setCantidad, the columns are ID_KIT,
        // CANTIDAD and OPTIMIST_LOCK with three placeholders, and no value is sent for the other
        // columns.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RPTO_KIT(")
                   .append(strColumns)
                   .append(") VALUES (")
                   .append(strValues)
                   .append(")");

        PreparedStatement ps = null;
        // Parameters must be bound in exactly the order the column list was built. Each block
        // below tests the same modified bit as above and advances iIndex only when it bound
        // something.
        iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if((__flagsMod & 0x01) != 0){
                if((__flagsNul & 0x01) != 0){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idKit);
                }
                iIndex++;
            }

            if((__flagsMod & 0x02) != 0){
                if((__flagsNul & 0x02) != 0){
                    ps.setNull(iIndex, Types.DATE);
                }else{
                    // A non-null date is sent as a Timestamp built from its milliseconds, so any
                    // time part kept by setCreateDateExtended is written too.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if((__flagsMod & 0x04) != 0){
                if((__flagsNul & 0x04) != 0){
                    ps.setNull(iIndex, Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if((__flagsMod & 0x08) != 0){
                if((__flagsNul & 0x08) != 0){
                    ps.setNull(iIndex, Types.VARCHAR);
                }else{
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if((__flagsMod & 0x10) != 0){
                if((__flagsNul & 0x10) != 0){
                    ps.setNull(iIndex, Types.VARCHAR);
                }else{
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if((__flagsMod & 0x40) != 0){
                if((__flagsNul & 0x40) != 0){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idGrupoRpto);
                }
                iIndex++;
            }

            if((__flagsMod & 0x80) != 0){
                if((__flagsNul & 0x80) != 0){
                    ps.setNull(iIndex, Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
            }

            if((__flagsMod & 0x0100) != 0){
                if((__flagsNul & 0x0100) != 0){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idRpto);
                }
                iIndex++;
            }

            // The lock is bound last to match the list, and the field is set to 1 before
            // executing. If executeUpdate throws, the object already holds 1 and keeps its
            // modified bits, because resetModifiedFlags is not reached.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // After a successful insert nothing counts as modified, so an immediate update writes
        // nothing until a setter runs.
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection)
                   throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Unlike insert, every column is written whatever the modified bits say, with NULL for
            // each column whose null bit is set. Binding follows the column order of
            // SQL_INSERT_ALL, not the bit order.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // A fresh object still has all its null bits set, so any column never given a value is
            // inserted as NULL.
            if((__flagsNul & 0x01) != 0){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idKit);
            }
            iIndex++;

            if((__flagsNul & 0x02) != 0){
                ps.setNull(iIndex, Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;

            if((__flagsNul & 0x04) != 0){
                ps.setNull(iIndex, Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if((__flagsNul & 0x08) != 0){
                ps.setNull(iIndex, Types.VARCHAR);
            }else{
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if((__flagsNul & 0x10) != 0){
                ps.setNull(iIndex, Types.VARCHAR);
            }else{
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if((__flagsNul & 0x40) != 0){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idGrupoRpto);
            }
            iIndex++;

            if((__flagsNul & 0x80) != 0){
                ps.setNull(iIndex, Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, cantidad);
            }
            iIndex++;

            if((__flagsNul & 0x0100) != 0){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idRpto);
            }
            iIndex++;

            // OPTIMIST_LOCK is the ninth placeholder and always receives 1, the same starting
            // value insert uses.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        // The SET list is built from the modified bits the same way insert builds its column list;
        // hasColumnToUpdate records whether any column other than the lock was changed.
        StringBuffer strSet = new StringBuffer(139);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        int iIndex = 1;

        if((__flagsMod & 0x01) != 0){
            strSet.append(cFirstTime).append("ID_KIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x02) != 0){
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x04) != 0){
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x08) != 0){
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x10) != 0){
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x40) != 0){
            strSet.append(cFirstTime).append("ID_GRUPO_RPTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x80) != 0){
            strSet.append(cFirstTime).append("CANTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if((__flagsMod & 0x0100) != 0){
            strSet.append(cFirstTime).append("ID_RPTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        // OPTIMIST_LOCK=? is always the last SET item, but it does not trigger a write on its own.
        // With no other modified column, the method returns true without touching the database and
        // keeps its modified bits.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(62 + strSet.length());
            strSentence.append("UPDATE CENMAN_RPTO_KIT SET ")
                       .append(strSet)
                       .append(" WHERE ID_KIT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // Binding order is: the changed columns in bit order, then the next lock value, then
            // ID_KIT and the current lock for the WHERE clause.
            iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if((__flagsMod & 0x01) != 0){
                    if((__flagsNul & 0x01) != 0){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idKit);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x02) != 0){
                    if((__flagsNul & 0x02) != 0){
                        psUpdate.setNull(iIndex, Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x04) != 0){
                    if((__flagsNul & 0x04) != 0){
                        psUpdate.setNull(iIndex, Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x08) != 0){
                    if((__flagsNul & 0x08) != 0){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x10) != 0){
                    if((__flagsNul & 0x10) != 0){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x40) != 0){
                    if((__flagsNul & 0x40) != 0){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idGrupoRpto);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x80) != 0){
                    if((__flagsNul & 0x80) != 0){
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x0100) != 0){
                    if((__flagsNul & 0x0100) != 0){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idRpto);
                    }
                    iIndex++;
                }
                // the lock counter cycles from 1 to 99
                if(optimistLock < 99){
                    // Example: a row read with lock 5 is written with 6 and matched on 5; at 99
                    // the next value wraps to 1.
                    lNextOptimistLock = optimistLock + 1;
                }else{
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the current idKit field. If ID_KIT was also changed in this
                // update, the statement looks for a row that already holds the new key.
                psUpdate.setLong(iIndex, idKit);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means that either no row has this key or the stored lock differs from
                // this object's. The exception leaves the object's lock and modified bits as they
                // were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_KIT");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object takes the new lock only after a successful write, so a following update
            // or delete matches the row as it now stands.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }


    public boolean delete(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Deletes by key and current lock; the lock must equal the stored value, so an object
            // holding an outdated lock fails here.
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idKit);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            iIndex++;

            // Zero rows, whether from a missing key or a differing lock, is reported as
            // GcgcCorruptedRegisterException rather than as false.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_KIT");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // All columns are marked modified after the delete, while the field values and null bits
        // are kept.
        setModifiedFlags();
        return true;
    }

    public static CenmanRptoKit read(Connection _connection, long _idKit)
                                 throws SQLException {
        // Returns null when no row has the key, and otherwise an object loaded from the row with
        // no modified bits.
        CenmanRptoKit refCenmanRptoKit = new CenmanRptoKit();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idKit);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        // Only the first row of the result is loaded.
        if (rs.next()) {
            refCenmanRptoKit.loadResultSet(rs);
        }
        else {
            refCenmanRptoKit = null;
        }
        ps.close();
        return refCenmanRptoKit;
    }

    /**
     * loadResultSet
     * Load the class variables with the result set of database server.
     * This method resets the modified flags.
     *
     * @param _rs Receive a result set to load class variables.
     */
    public void loadResultSet(ResultSet _rs)
                       throws SQLException {
        // Each column is read and then wasNull decides its null bit, so each get and its wasNull
        // check must stay adjacent; a NULL number is stored as 0.
        idKit = _rs.getLong("ID_KIT");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x01) : (short)(__flagsNul & ~0x01);
        // getDate is called a second time to get the value, and the wasNull check below refers to
        // that call. The stored value is a new java.sql.Date built from the driver's milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x02) : (short)(__flagsNul & ~0x02);
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x04) : (short)(__flagsNul & ~0x04);
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x08) : (short)(__flagsNul & ~0x08);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x10) : (short)(__flagsNul & ~0x10);
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x20) : (short)(__flagsNul & ~0x20);
        idGrupoRpto = _rs.getLong("ID_GRUPO_RPTO");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x40) : (short)(__flagsNul & ~0x40);
        cantidad = _rs.getDouble("CANTIDAD");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x80) : (short)(__flagsNul & ~0x80);
        idRpto = _rs.getLong("ID_RPTO");
        __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x0100) : (short)(__flagsNul & ~0x0100);

        // Loaded values count as unchanged, so an update right after loading writes nothing until
        // a setter runs.
        resetModifiedFlags();
    }
    /**
     * search
     *
     * This method select the rows from table CENMAN_RPTO_KIT  that satisfy
     * parametrs -String _where- and -String _sort- and return the result in
     * java.util.Vector whit elements of CenmanRptoKit type.
     *
     *
     * @param _where Where sentence.
     * @param _sort Sort sentence.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
                         throws SQLException {
        // _where and _sort are inserted into the SQL text as given, and each is skipped when it is
        // null, empty or only spaces. Example: _where "CANTIDAD > 0" with _sort "ID_RPTO" gives
        // SELECT * FROM CENMAN_RPTO_KIT WHERE CANTIDAD > 0  ORDER BY ID_RPTO.
        String query = "SELECT * FROM CENMAN_RPTO_KIT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0){
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanRptoKites = new Vector();
        // Every row becomes a separately loaded object, in result order; no rows give an empty
        // Vector.
        while (ls_rs.next()) {
            CenmanRptoKit myCenmanRptoKit = new CenmanRptoKit();
            myCenmanRptoKit.loadResultSet(ls_rs);
            myCenmanRptoKites.addElement(myCenmanRptoKit);
            myCenmanRptoKit = null;
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanRptoKites;
    }
    /**
     * searchIterator
     *
     * This method select the rows from table CENMAN_RPTO_KIT  that satisfy
     * parametrs -String _where- and -String _sort- and return the result in
     * CenmanRptoKit type iterator.
     *
     *
     * @param _where Where sentence.
     * @param _sort Sort sentence.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                         throws SQLException {
        String query = "SELECT * FROM CENMAN_RPTO_KIT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0){
            query += " ORDER BY " + _sort + " ";
        }

        // The statement and result set stay open after this method returns. They are closed only
        // by SQLIterator.close, which the caller has to invoke when done.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator constructor already moves to the first row, so an empty result shows up as
        // hasNext returning false.
        ISQLIterator itCenmanRptoKites = new SQLIterator(ls_rs);
        return itCenmanRptoKites;
    }

    /**
     * countByCriteria
     * Count the rows of table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    public static long countByCriteria(Connection _connection, String _where)
                               throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RPTO_KIT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields exactly one row even when nothing matches, so the result of next is not
        // checked and the count is 0 when there are no matches.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * sumByCriteria
     * Sum of the values of a column of table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                               throws SQLException {
        // _columnName and _where are inserted into the SQL text; only the fixed column names from
        // the public sum methods reach this method.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RPTO_KIT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        // SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match
        // and a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * functionByCriteria
     * Return the result of a function apply to a field set into table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     * @param _columnName Column name to apply function.
     * @param _function Function name to apply.
     */
    private static Object functionByCriteria(Connection _connection, String _where,
                                             String _columnName, String _function)
                      throws SQLException {
        // The function, column and where text are all concatenated into the query, and the result
        // column is aliased CALCULATION.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RPTO_KIT ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // When there is no row the result stays null, and a NULL aggregate, such as MAX over no
        // matches, also comes back as null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Results that arrive as BigDecimal become Double and Timestamps become java.sql.Date;
            // any other type is returned as the driver gave it. Example: a MAX of CANTIDAD read as
            // BigDecimal 12.5 is returned as Double 12.5.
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
     * maxByCriteria
     * Return the MAX of a field set into table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     * @param _columnName Column name to apply function.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
                         throws SQLException {
        // Callers must cast the returned Object according to the column type and the conversions
        // done in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * minByCriteria
     * Return the MIN of a field set into table CENMAN_RPTO_KIT
     *
     * @param _connection jdbc connection.
     * @param _where where sentence. If no miss it.
     * @param _columnName Column name to apply function.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
                         throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    /**
     * newId
     *
     *
     * @param _connection jdbc connection.
     *
     */
    public void newId(Connection _connection)
                   throws SQLException {
        // Takes the next value for sequence CENMAN_SEQ_RPTO_KIT from the default generator,
        // passing this class name and the caller's connection. It stores the value through
        // setIdKit, so ID_KIT becomes modified and non-null before an insert.
        setIdKit(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_KIT", getClass().getName(), _connection));
    }

    public void newId()
                throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally even if the call throws; a connection that was never obtained is not freed.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    /**
     * SQLIterator
     * SQLIterator iterator implements ISQLIterator and handles
     * iteration over data stored in database.
     *
     */
    protected static class SQLIterator implements ISQLIterator{
        /**
         * Whenever ne is true, rs is positioned on the row that next() will return.
         */
        ResultSet rs;
        /**
         * ne caches whether the cursor sits on an unread row, so hasNext can be called repeatedly
         * without moving the cursor.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances to the first row at construction, so an empty result is known immediately.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanRptoKit myCenmanRptoKit = new CenmanRptoKit();
                // The current row is loaded before the cursor moves on, and ne is then refreshed
                // from that move; calling next past the end throws NoSuchElementException.
                myCenmanRptoKit.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRptoKit;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that produced the result set first, then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }

}
