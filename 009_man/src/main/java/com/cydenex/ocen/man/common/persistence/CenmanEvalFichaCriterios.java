/*
 * Maps one row of CENMAN_EVAL_FICHA_CRITERIOS to an object and runs its insert, update, delete,
 * read, search and aggregate SQL through JDBC. Two bit masks drive every write. Each setter marks
 * its field as modified and records whether it is null. Insert and update turn the modified bits
 * into a column list with matching ? placeholders, bound in the same order, and loadResultSet
 * fills the fields from a row and clears every modified bit. OPTIMIST_LOCK acts as a version
 * counter: inserts write 1, update and delete match on the held value, and an update advances it.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* This class represents a row in the table <code>CENMAN_EVAL_FICHA_CRITERIOS</code> in the database.
 */
public class CenmanEvalFichaCriterios {
    /*==============================
        S Q L   S t a t e m e n t s
      ==============================*/

    // Template for INSERT statement
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EVAL_FICHA_CRITERIOS("
        + "ID_FIC_CRITERIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_FICHA,ID_CRITERIO,VAL_PESO,OPTIMIST_LOCK"
        + ") VALUES(?,?,?,?,?,?,?,?,?)";

    // Template for DELETE statement
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EVAL_FICHA_CRITERIOS WHERE ID_FIC_CRITERIO=? AND OPTIMIST_LOCK=?";

    // Template for SELECT statement for Read Method
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EVAL_FICHA_CRITERIOS WHERE ID_FIC_CRITERIO=?";

    /*======================================================
        V a r i a b l e   M e m b e r   D e c l a r a t i o n
      ======================================================*/

    private long idFicCriterio;
    private java.sql.Date createDate;
    private java.sql.Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version counter for the row. Insert sets it to 1, update cycles it through 1 to 99, and
     * update and delete only touch the row whose OPTIMIST_LOCK equals this value.
     */
    private long optimistLock;
    private long idFicha;
    private long idCriterio;
    private double valPeso;

    /**
     * One bit per column marks SQL NULL: 0x1 ID_FIC_CRITERIO, 0x2 CREATE_DATE, 0x4 UPDATE_DATE,
     * 0x8 UPDATE_USER, 0x10 UPDATE_PROGRAM, 0x20 OPTIMIST_LOCK, 0x40 ID_FICHA, 0x80 ID_CRITERIO,
     * 0x100 VAL_PESO. Starting at 0xFFFF makes every field null until a setter or loadResultSet
     * clears its bit. A numeric field holding 0 with its bit set is written as NULL, not 0.
     */
    private short __flagsNul = (short)0xFFFF;
    /**
     * Same bit layout, marking fields changed since the last load or successful write. It starts
     * empty, so insert on a fresh object writes only OPTIMIST_LOCK, and update returns without
     * sending a statement.
     */
    private short __flagsMod =  (short)0x0;

    /*=========================================
        G e t t e r s   &   S e t t e r s
      =========================================*/

    /**
    * id_fic_criterio
    */
    public long getIdFicCriterio() {return idFicCriterio;}
    /**
     * Every value setter sets its modified bit and clears its null bit, so the value is written on
     * the next insert or update even if it equals the stored one.
     */
    public void setIdFicCriterio(long _idFicCriterio) {
        idFicCriterio = _idFicCriterio;
        __flagsMod |= 0x1;
        __flagsNul &= ~0x1;
    }
    /**
     * Stores 0 as the value, but the null bit makes insert and update bind SQL NULL instead of 0.
     */
    public void setNullIdFicCriterio() {
        idFicCriterio = 0;
        __flagsMod |= 0x1;
        __flagsNul |= 0x1;
    }
    /**
     * Static, so it sums the column over every row matching _where, not this object's value. See
     * sumByCriteria for what an empty match returns.
     */
    public static double sumIdFicCriterio(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FIC_CRITERIO");
    }
    public boolean isNullIdFicCriterio() {
        return (__flagsNul & 0x1) != 0;
    }

    /**
    * create_date
    */
    public java.sql.Date getCreateDate() {return createDate;}
    public void setCreateDate(java.sql.Date _createDate) {
        // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
        // null bit is derived from the stored value, so a null argument marks the column NULL
        // rather than failing.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x2;
        __flagsNul = createDate == null ? (short) (__flagsNul | 0x2) : (short)(__flagsNul & ~0x2);
    }
        /**
        * Sets the date keeping its time part.
        */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Insert and update bind the date as a Timestamp built from getTime(), so whatever time
        // this value carries reaches the database.
        createDate = _createDate;
        __flagsMod |= 0x2;
        __flagsNul = createDate == null ? (short) (__flagsNul | 0x2) : (short)(__flagsNul & ~0x2);
    }
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 0x2;
        __flagsNul |= 0x2;
    }
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x2) != 0;
    }

    /**
    * update_date
    */
    public java.sql.Date getUpdateDate() {return updateDate;}
    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same rule as setCreateDate: the helper runs first and the null bit follows the stored
        // result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x4;
        __flagsNul = updateDate == null ? (short) (__flagsNul | 0x4) : (short)(__flagsNul & ~0x4);
    }
        /**
        * Sets the date keeping its time part.
        */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 0x4;
        __flagsNul = updateDate == null ? (short) (__flagsNul | 0x4) : (short)(__flagsNul & ~0x4);
    }
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 0x4;
        __flagsNul |= 0x4;
    }
    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x4) != 0;
    }

    /**
    * update_user
    */
    public String getUpdateUser()
    {
        // Returns empty text both for null and for the literal text "null", so callers never
        // receive null. isNullUpdateUser is the way to tell a NULL column apart.
        if(updateUser == null)
            return "";
        if(updateUser.equals("null"))
            return "";
        return updateUser;
    }
    /**
     * A null argument sets the null bit, so getUpdateUser returns empty text and insert or update
     * binds a VARCHAR NULL.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= 0x8;
        __flagsNul = updateUser == null ? (short) (__flagsNul | 0x8) : (short)(__flagsNul & ~0x8);
    }
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 0x8;
        __flagsNul |= 0x8;
    }
    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x8) != 0;
    }

    /**
    * update_program
    */
    public String getUpdateProgram()
    {
        // Same mapping as getUpdateUser: null and the text "null" both come back as empty text.
        if(updateProgram == null)
            return "";
        if(updateProgram.equals("null"))
            return "";
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 0x10;
        __flagsNul = updateProgram == null ? (short) (__flagsNul | 0x10) : (short)(__flagsNul & ~0x10);
    }
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 0x10;
        __flagsNul |= 0x10;
    }
    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x10) != 0;
    }

    /**
    * optimist_lock
    */
    public long getOptimistLock() {return optimistLock;}
    /**
     * Normally set from a loaded row or by insert and update. Changing it by hand changes which
     * row version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= 0x20;
        __flagsNul &= ~0x20;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 0x20;
        __flagsNul |= 0x20;
    }
    public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x20) != 0;
    }

    /**
    * id_ficha
    */
    public long getIdFicha() {return idFicha;}
    public void setIdFicha(long _idFicha) {
        idFicha = _idFicha;
        __flagsMod |= 0x40;
        __flagsNul &= ~0x40;
    }
    public void setNullIdFicha() {
        idFicha = 0;
        __flagsMod |= 0x40;
        __flagsNul |= 0x40;
    }
    public static double sumIdFicha(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FICHA");
    }
    public boolean isNullIdFicha() {
        return (__flagsNul & 0x40) != 0;
    }

    /**
    * id_criterio
    */
    public long getIdCriterio() {return idCriterio;}
    public void setIdCriterio(long _idCriterio) {
        idCriterio = _idCriterio;
        __flagsMod |= 0x80;
        __flagsNul &= ~0x80;
    }
    public void setNullIdCriterio() {
        idCriterio = 0;
        __flagsMod |= 0x80;
        __flagsNul |= 0x80;
    }
    public static double sumIdCriterio(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIO");
    }
    public boolean isNullIdCriterio() {
        return (__flagsNul & 0x80) != 0;
    }

    /**
    * val_peso
    */
    public double getValPeso() {return valPeso;}
    public void setValPeso(double _valPeso) {
        valPeso = _valPeso;
        __flagsMod |= 0x100;
        __flagsNul &= ~0x100;
    }
    public void setNullValPeso() {
        valPeso = 0;
        __flagsMod |= 0x100;
        __flagsNul |= 0x100;
    }
    public static double sumValPeso(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_PESO");
    }
    public boolean isNullValPeso() {
        return (__flagsNul & 0x100) != 0;
    }

    /*==========================================
        C o p y   O p e r a t i o n
      ==========================================*/

    public CenmanEvalFichaCriterios copy()
    {
        // Builds the copy through its public setters, so every field of the copy ends up flagged
        // modified and a later insert or update on it writes all columns. Strings come through the
        // getters, so a stored "null" text becomes empty text. Dates pass through setCreateDate
        // and setUpdateDate rather than the Extended setters.
        CenmanEvalFichaCriterios newObj = new CenmanEvalFichaCriterios();
        if ((__flagsNul & 0x1) != 0){
            newObj.setNullIdFicCriterio(); }
        else {
            newObj.setIdFicCriterio(getIdFicCriterio());}
        if ((__flagsNul & 0x2) != 0){
            newObj.setNullCreateDate(); }
        else {
            newObj.setCreateDate(getCreateDate());}
        if ((__flagsNul & 0x4) != 0){
            newObj.setNullUpdateDate(); }
        else {
            newObj.setUpdateDate(getUpdateDate());}
        if ((__flagsNul & 0x8) != 0){
            newObj.setNullUpdateUser(); }
        else {
            newObj.setUpdateUser(getUpdateUser());}
        if ((__flagsNul & 0x10) != 0){
            newObj.setNullUpdateProgram(); }
        else {
            newObj.setUpdateProgram(getUpdateProgram());}
        if ((__flagsNul & 0x20) != 0){
            newObj.setNullOptimistLock(); }
        else {
            newObj.setOptimistLock(getOptimistLock());}
        if ((__flagsNul & 0x40) != 0){
            newObj.setNullIdFicha(); }
        else {
            newObj.setIdFicha(getIdFicha());}
        if ((__flagsNul & 0x80) != 0){
            newObj.setNullIdCriterio(); }
        else {
            newObj.setIdCriterio(getIdCriterio());}
        if ((__flagsNul & 0x100) != 0){
            newObj.setNullValPeso(); }
        else {
            newObj.setValPeso(getValPeso());}
        return newObj;
    }

    /**
     * Called after a successful insert, update or load, so that only later setter calls count as
     * changes. The null bits are left untouched.
     */
    protected void resetModifiedFlags(){
        __flagsMod &= ~0x1;
        __flagsMod &= ~0x2;
        __flagsMod &= ~0x4;
        __flagsMod &= ~0x8;
        __flagsMod &= ~0x10;
        __flagsMod &= ~0x20;
        __flagsMod &= ~0x40;
        __flagsMod &= ~0x80;
        __flagsMod &= ~0x100;
    }

    /**
     * Used after delete: with every field marked modified, a following insert writes all of them
     * again.
     */
    protected void setModifiedFlags(){
        __flagsMod |= 0x1;
        __flagsMod |= 0x2;
        __flagsMod |= 0x4;
        __flagsMod |= 0x8;
        __flagsMod |= 0x10;
        __flagsMod |= 0x20;
        __flagsMod |= 0x40;
        __flagsMod |= 0x80;
        __flagsMod |= 0x100;
    }

    /*================================
        D B   O p e r a t i o n s
      ================================*/

    /**
    * Do a DB Insert of this object.
    * Only the "modified" fields are written to the database
    */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities only; each StringBuffer grows if the lists run longer.
        StringBuffer strColumns = new StringBuffer(129);
        StringBuffer strValues = new StringBuffer(3 * 9);
        PreparedStatement ps;
        int iIndex;
        // Separator placed before each column: a space for the first and a comma afterwards, so no
        // leading comma appears. Example: with only idFicha and valPeso modified the statement
        // becomes INSERT INTO CENMAN_EVAL_FICHA_CRITERIOS( "ID_FICHA","VAL_PESO","OPTIMIST_LOCK")
        // VALUES ( ?,?,?).
        char cFirstTime = ' ';
        // Modified columns are appended in a fixed order that the binding block below repeats
        // exactly, because each ? position depends on it.
        if ((__flagsMod & 0x1) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FIC_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x2) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x4) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x8) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x10) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Bit 0x20 has no block here: the lock column is always appended last with the value 1,
        // whatever the field holds.
        if ((__flagsMod & 0x40) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FICHA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x80) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x100) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_PESO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Appended unconditionally, so the column list is never empty even when no field was
        // modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // Initial size only: the fixed statement text plus both lists.
        StringBuffer strSentence = new StringBuffer(43+8+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EVAL_FICHA_CRITERIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        ps = null;
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // iIndex advances only for modified columns, which keeps each bound value aligned with
            // the placeholder built for it above.
            if ((__flagsMod & 0x1) != 0)
            {
                if ((__flagsNul & 0x1) != 0){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    ps.setLong(iIndex, idFicCriterio); }
                iIndex++;
            }
            if ((__flagsMod & 0x2) != 0)
            {
                if ((__flagsNul & 0x2) != 0){
                    ps.setNull(iIndex, java.sql.Types.DATE); }
                else {
                    // A clear null bit means createDate was set to a non-null value, so getTime()
                    // has an object to read. The Timestamp keeps any time of day the field
                    // carries.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime())); }
                iIndex++;
            }
            if ((__flagsMod & 0x4) != 0)
            {
                if ((__flagsNul & 0x4) != 0){
                    ps.setNull(iIndex, java.sql.Types.DATE); }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime())); }
                iIndex++;
            }
            if ((__flagsMod & 0x8) != 0)
            {
                if ((__flagsNul & 0x8) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); }
                else {
                    ps.setString(iIndex, updateUser); }
                iIndex++;
            }
            if ((__flagsMod & 0x10) != 0)
            {
                if ((__flagsNul & 0x10) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); }
                else {
                    ps.setString(iIndex, updateProgram); }
                iIndex++;
            }
            if ((__flagsMod & 0x40) != 0)
            {
                if ((__flagsNul & 0x40) != 0){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    ps.setLong(iIndex, idFicha); }
                iIndex++;
            }
            if ((__flagsMod & 0x80) != 0)
            {
                if ((__flagsNul & 0x80) != 0){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    ps.setLong(iIndex, idCriterio); }
                iIndex++;
            }
            if ((__flagsMod & 0x100) != 0)
            {
                if ((__flagsNul & 0x100) != 0){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE); }
                else {
                    ps.setDouble(iIndex, valPeso); }
                iIndex++;
            }
            // The lock is always the last placeholder, and a new row starts at version 1.
            ps.setLong(iIndex, 1);
            // The field is set to 1 before executeUpdate. If the statement throws, the object
            // already holds 1 and its modified bits are still set.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate returned without an exception; the affected row count is
        // not checked.
        resetModifiedFlags();
        return true;
    }

    /**
    * Do a DB Insert of this object.
    * All fields are written to the database
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps;
        int iIndex;
        ps = null;
        iIndex = 1;
        try {
            // SQL_INSERT_ALL lists nine columns with OPTIMIST_LOCK last. The eight bindings below
            // follow that column order and ignore the modified bits, so fields never set go in as
            // NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((__flagsNul & 0x1) != 0){
                ps.setNull(iIndex, java.sql.Types.NUMERIC); }
            else {
                ps.setLong(iIndex, idFicCriterio); }
            iIndex++;
            if ((__flagsNul & 0x2) != 0){
                ps.setNull(iIndex, java.sql.Types.DATE); }
            else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime())); }
            iIndex++;
            if ((__flagsNul & 0x4) != 0){
                ps.setNull(iIndex, java.sql.Types.DATE); }
            else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime())); }
            iIndex++;
            if ((__flagsNul & 0x8) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR); }
            else {
                ps.setString(iIndex, updateUser); }
            iIndex++;
            if ((__flagsNul & 0x10) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR); }
            else {
                ps.setString(iIndex, updateProgram); }
            iIndex++;
            if ((__flagsNul & 0x40) != 0){
                ps.setNull(iIndex, java.sql.Types.NUMERIC); }
            else {
                ps.setLong(iIndex, idFicha); }
            iIndex++;
            if ((__flagsNul & 0x80) != 0){
                ps.setNull(iIndex, java.sql.Types.NUMERIC); }
            else {
                ps.setLong(iIndex, idCriterio); }
            iIndex++;
            if ((__flagsNul & 0x100) != 0){
                ps.setNull(iIndex, java.sql.Types.DOUBLE); }
            else {
                ps.setDouble(iIndex, valPeso); }
            iIndex++;
            // Ninth placeholder: the lock starts at 1, as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps!=null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * Do a DB update of this object.
    * Only the "modified" fields are written to the database
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(147);
        PreparedStatement psUpdate;
        int iIndex;
        char cFirstTime = ' ';
        // Records whether any data column was modified. OPTIMIST_LOCK on its own does not count.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ((__flagsMod & 0x1) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FIC_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x2) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x4) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x8) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x10) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        // As in insert, bit 0x20 has no SET entry of its own; the lock always receives the next
        // version computed below.
        if ((__flagsMod & 0x40) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FICHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x80) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if ((__flagsMod & 0x100) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_PESO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        // The lock assignment is added before the emptiness check. With no modified data column
        // the method still returns first, so nothing is sent and the version does not move.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // Returns true with no database access when nothing was modified.
        if (!hasColumnToUpdate) return true;
        StringBuffer strSentence = new StringBuffer(22+strSet.length()+61);
        strSentence.append("UPDATE CENMAN_EVAL_FICHA_CRITERIOS SET ");
        strSentence.append(strSet);
        // The WHERE clause uses the in-memory idFicCriterio and optimistLock. If ID_FIC_CRITERIO
        // is itself modified, the same field value feeds both its SET placeholder and the key
        // placeholder here.
        strSentence.append(" WHERE ID_FIC_CRITERIO=? AND OPTIMIST_LOCK=?");
        psUpdate = null;
        iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 0x1) != 0)
            {
                if ((__flagsNul & 0x1) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    psUpdate.setLong(iIndex, idFicCriterio); }
                iIndex++;
            }
            if ((__flagsMod & 0x2) != 0)
            {
                if ((__flagsNul & 0x2) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.DATE); }
                else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime())); }
                iIndex++;
            }
            if ((__flagsMod & 0x4) != 0)
            {
                if ((__flagsNul & 0x4) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.DATE); }
                else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime())); }
                iIndex++;
            }
            if ((__flagsMod & 0x8) != 0)
            {
                if ((__flagsNul & 0x8) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); }
                else {
                    psUpdate.setString(iIndex, updateUser); }
                iIndex++;
            }
            if ((__flagsMod & 0x10) != 0)
            {
                if ((__flagsNul & 0x10) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); }
                else {
                    psUpdate.setString(iIndex, updateProgram); }
                iIndex++;
            }
            if ((__flagsMod & 0x40) != 0)
            {
                if ((__flagsNul & 0x40) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    psUpdate.setLong(iIndex, idFicha); }
                iIndex++;
            }
            if ((__flagsMod & 0x80) != 0)
            {
                if ((__flagsNul & 0x80) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); }
                else {
                    psUpdate.setLong(iIndex, idCriterio); }
                iIndex++;
            }
            if ((__flagsMod & 0x100) != 0)
            {
                if ((__flagsNul & 0x100) != 0){
                    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE); }
                else {
                    psUpdate.setDouble(iIndex, valPeso); }
                iIndex++;
            }
            // The next version cycles within 1 to 99. A held lock of 5 writes 6, 98 writes 99, and
            // 99 wraps to 1. Any value below 99, including 0, is simply incremented.
            if ( optimistLock < 99 ) {
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }
            // Placeholder order after the SET values: the new lock, then the key, then the old
            // lock for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idFicCriterio);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero rows means the key is absent or the stored lock differs from the held one. The
            // exception leaves the in-memory lock and the modified bits unchanged.
            if( psUpdate.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_FICHA_CRITERIOS");
        } finally {
            if (psUpdate != null) psUpdate.close();
        }
        // Advanced only after a row was updated, so the object now carries the stored version.
        setOptimistLock( lNextOptimistLock );
        resetModifiedFlags();
        return true;
    }

    /**
    * Do a DB Delete of this object.
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps;
        int iIndex;
        ps = null;
        iIndex = 1;
        try {
            // Deletes by key and held version together, so an object whose version is behind the
            // stored one deletes nothing and throws below.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idFicCriterio);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_FICHA_CRITERIOS");
        } finally {
            if (ps != null) ps.close();
        }
        // The fields keep their values; see setModifiedFlags.
        setModifiedFlags();
        return true;
    }

    /*=========================
        R e a d   M e t h o d s
      =========================*/

    /**
    * Read an object from the database.
    */
    public static CenmanEvalFichaCriterios read(Connection _connection, long _idFicCriterio) throws SQLException {
        CenmanEvalFichaCriterios refCenmanEvalFichaCriterios = new CenmanEvalFichaCriterios();
        PreparedStatement ps = null;
        int iIndex = 1;
        // Keyed lookup on ID_FIC_CRITERIO; only the first returned row is loaded.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFicCriterio);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEvalFichaCriterios.loadResultSet(rs);
        } else {
            // No matching row gives null, not an empty object, so callers must check for it.
            refCenmanEvalFichaCriterios = null;
        }
        // Closing the statement also closes its open ResultSet, per JDBC rules.
        ps.close();
        return refCenmanEvalFichaCriterios;
    }

    /**
    * Load the fields of this object from a <code>ResultSet</code>.
    * The program has to do the call to <code>next()</code> in the <code>ResultSet</code> object.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getter is followed by wasNull, which reports on the last column read, to set or
        // clear that column's null bit. A NULL numeric column leaves 0 in the field with its null
        // bit set.
        idFicCriterio = _rs.getLong("ID_FIC_CRITERIO");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x1) : (short)(__flagsNul & ~0x1);
        // For a non-null value getDate is called twice; the second call is the last read before
        // wasNull, so the null bit still reflects this column. The value is copied with its full
        // milliseconds and does not pass through SQLLanguageHelper.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x2) : (short)(__flagsNul & ~0x2);
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x4) : (short)(__flagsNul & ~0x4);
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x8) : (short)(__flagsNul & ~0x8);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x10) : (short)(__flagsNul & ~0x10);
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x20) : (short)(__flagsNul & ~0x20);
        idFicha = _rs.getLong("ID_FICHA");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x40) : (short)(__flagsNul & ~0x40);
        idCriterio = _rs.getLong("ID_CRITERIO");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x80) : (short)(__flagsNul & ~0x80);
        valPeso = _rs.getDouble("VAL_PESO");
        __flagsNul = _rs.wasNull() ? (short) (__flagsNul | 0x100) : (short)(__flagsNul & ~0x100);
        // Leaves the object as an unmodified image of the row, so a following update sends nothing
        // until a setter is called.
        resetModifiedFlags();
    }

    /*=========================
        S e a r c h   M e t h o d
      =========================*/

    /**
    * Return a list of objects with all objects found in the table given the criteria.
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are inserted verbatim as SQL text, not as parameters, and a null or
        // blank value drops its clause. Example: _where "ID_FICHA = 3" and _sort "VAL_PESO"
        // produce SELECT * FROM CENMAN_EVAL_FICHA_CRITERIOS WHERE ID_FICHA = 3 ORDER BY VAL_PESO.
        String query = "SELECT * FROM CENMAN_EVAL_FICHA_CRITERIOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory in result order. An empty result gives an empty
        // Vector, not null.
        Vector myCenmanEvalFichaCriterioses = new Vector();
        while (ls_rs.next()) {
            CenmanEvalFichaCriterios myCenmanEvalFichaCriterios = new CenmanEvalFichaCriterios();
            myCenmanEvalFichaCriterios.loadResultSet(ls_rs);
            myCenmanEvalFichaCriterioses.addElement(myCenmanEvalFichaCriterios);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEvalFichaCriterioses;
    }

    /**
    * Returns an iterator with all objects found in the table given the criteria.
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EVAL_FICHA_CRITERIOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        // The statement is not closed here. The returned iterator holds it through its ResultSet,
        // and the caller must call close on the iterator to release both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEvalFichaCriterioses = new SQLIterator(ls_rs);
        return itCenmanEvalFichaCriterioses;
    }

    /**
    * Return the number of records in the table that match the criteria.
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVAL_FICHA_CRITERIOS ";
        long ll_recordCount = 0;
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next is called without checking its result.
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is spliced into the SQL text; the public sum methods pass fixed column
        // names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EVAL_FICHA_CRITERIOS ";
        double ld_sumatory = 0;
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, which getDouble returns as 0. An empty match and
        // a true zero sum therefore look the same.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // _function and _columnName both become SQL text. maxByCriteria and minByCriteria supply
        // MAX or MIN, and pass their caller's column name through unchanged.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EVAL_FICHA_CRITERIOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date keeping
        // its milliseconds. Other types pass through as the driver returned them, and a NULL
        // aggregate, as MAX or MIN give over no rows, comes back as null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new java.lang.Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column and driver: Double for BigDecimal values,
     * java.sql.Date for timestamps, or null when nothing matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generate the next value for the Primary Key.
     * @param _connection the DB open connection.
     */
    public void newId(Connection _connection) throws SQLException {
        // Asks the default sequence generator for the next value of
        // CENMAN_SEQ_EVAL_FICHA_CRITERIO, passing the class name. The value is stored through
        // setIdFicCriterio, so the key is flagged modified and non-null and is written by the next
        // insert.
        setIdFicCriterio(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EVAL_FICHA_CRITERIO", getClass().getName(), _connection));
    }

    /**
     * Generate the next value for the Primary Key. This method allocates and deallocates its own database connection.
     * @see CenmanEvalFichaCriterios#newId(Connection)
     */
    public void newId() throws SQLException {
        // Borrows a pooled connection and hands it back in the finally block, also when
        // newId(Connection) throws.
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
 * The goal of this inner class is to serve as an iteractor.
 * It has an instance of a resultSet that is iterated to the next element.
 * The iteration is started from the constructor, to the first element is directly available
 * with a call to <code>next</code>.
 */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor taken from searchIterator; its Statement is reached only through it.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while the cursor sits on a row that has not yet been returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)  throws SQLException  {
            rs = _rs;
            // Moves to the first row at once, so hasNext is correct before any call to next.
            ne = rs.next();
        }
        public boolean hasNext()  throws SQLException  {
            return ne;
        }
        public Object next()  throws SQLException  {
            if (hasNext()) {
                CenmanEvalFichaCriterios myCenmanEvalFichaCriterios = new CenmanEvalFichaCriterios();
                // Loads the current row into a new object, then advances the cursor and refreshes
                // the look-ahead flag for the following hasNext.
                myCenmanEvalFichaCriterios.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEvalFichaCriterios;
            } else {
                // Thrown once the rows are exhausted, as java.util.Iterator does.
                throw new NoSuchElementException();
            }
        }
        public void close()  throws SQLException  {
            // Closes the Statement that searchIterator left open, reached through the result set
            // because the iterator keeps no other reference to it, and then the ResultSet itself.
            rs.getStatement().close();
            rs.close();
        }
    }

}
