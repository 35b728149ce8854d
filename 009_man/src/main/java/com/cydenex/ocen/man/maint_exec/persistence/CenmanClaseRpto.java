/*
 * Maps one row of table CENMAN_CLASE_RPTO, keyed by ID_CLASE_RPTO, to an object and moves it to
 * and from the database over a JDBC Connection that the caller supplies. Two bit masks with one
 * bit per column record which fields are SQL NULL and which were set since the last load or save.
 * Setters update both masks, loadResultSet fills the fields and clears the modified mask, and
 * insert and update write only the modified columns. OPTIMIST_LOCK acts as a row version: inserts
 * store 1, while update and delete match on it and raise GcgcCorruptedRegisterException when no
 * row matches. Static helpers run free-form SELECT, COUNT, SUM, MAX and MIN queries.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanClaseRpto
{
    /**
     * Column order here fixes the parameter indexes used by insertAll, with OPTIMIST_LOCK as the
     * ninth and last placeholder.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CLASE_RPTO(CODIGO,DESCRIPCION,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_CLASE_RPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both key and version, so a row whose OPTIMIST_LOCK has changed since this object was
     * loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_CLASE_RPTO WHERE ID_CLASE_RPTO=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; selecting every column lets loadResultSet fetch each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_CLASE_RPTO WHERE ID_CLASE_RPTO=?";

    private String codigo;
    private String descripcion;
    private long orden;
    private long optimistLock;
    private Date createDate;
    private Date updateDate;
    private String updateProgram;
    private String updateUser;
    private long idClaseRpto;
    /**
     * A set bit means the column is SQL NULL: 1 CODIGO, 2 DESCRIPCION, 4 ORDEN, 8 OPTIMIST_LOCK,
     * 16 CREATE_DATE, 32 UPDATE_DATE, 64 UPDATE_PROGRAM, 128 UPDATE_USER, 256 ID_CLASE_RPTO. The
     * start value 511 is the sum of all nine bits, so a new object reads as all-null until setters
     * or loadResultSet clear bits.
     */
    private short __flagsNul = (short) 511;
    /**
     * Same bit layout as __flagsNul. A set bit means the field was assigned since the last load,
     * insert or update and is written by insert or update. It starts at zero, so a fresh object
     * has nothing marked for writing.
     */
    private short __flagsMod = (short) 0;
    
    public String getCodigo()
    {
        // A null reference and the literal text "null" both come back as an empty string, so
        // callers cannot tell them apart here; isNullCodigo reports the real null state.
        if (codigo == null) return "";
        else if (codigo.equals("null"))
            return "";
        else
            return codigo;
    }
    
    public void setCodigo(String _codigo)
    {
        this.codigo = _codigo;
        this.__flagsMod |= 1;
        // Keeps the null bit in step with the value: passing null sets bit 1 and any other string
        // clears it. Either way, bit 1 in __flagsMod marks the column for the next write.
        this.__flagsNul = (short) (this.codigo == null ? (this.__flagsNul | 1) : (this.__flagsNul & ~1));
    }
    
    /**
     * Clears the value and marks the column both null and modified, so the next insert or update
     * binds SQL NULL.
     */
    public void setNullCodigo()
    {
        this.codigo = null;
        this.__flagsMod |= 1;
        this.__flagsNul |= 1;
    }
    
    /**
     * Reads the flag rather than the field, which matters because getCodigo hides null behind an
     * empty string.
     */
    public boolean isNullCodigo()
    {
        return (this.__flagsNul & 1) != 0;
    }
    
    public String getDescripcion()
    {
        // Same mapping of null and "null" to an empty string as getCodigo.
        if (descripcion == null) return "";
        else if (descripcion.equals("null"))
            return "";
        else
            return descripcion;
    }
    
    public void setDescripcion(String _descripcion)
    {
        this.descripcion = _descripcion;
        this.__flagsMod |= 2;
        // Bit 2 follows the value the same way bit 1 does in setCodigo.
        this.__flagsNul = (short) (this.descripcion == null ? (this.__flagsNul | 2) : (this.__flagsNul & ~2));
    }
    
    public void setNullDescripcion()
    {
        this.descripcion = null;
        this.__flagsMod |= 2;
        this.__flagsNul |= 2;
    }
    
    public boolean isNullDescripcion()
    {
        return (this.__flagsNul & 2) != 0;
    }
    
    public long getOrden()
    {
        // A primitive cannot hold null, so after setNullOrden this returns 0; isNullOrden tells a
        // stored zero from a NULL column.
        return this.orden;
    }
    
    public void setOrden(long _orden)
    {
        this.orden = _orden;
        this.__flagsMod |= 4;
        // A primitive value is never null, so setting one always clears the null bit.
        this.__flagsNul &= ~4;
    }
    
    public void setNullOrden()
    {
        // Zero is only a placeholder here; bit 4 in __flagsNul is what makes insert and update
        // bind SQL NULL.
        this.orden = 0;
        this.__flagsMod |= 4;
        this.__flagsNul |= 4;
    }
    
    public static double sumOrden(Connection _connection, String _where) throws SQLException
    {
        // Sums ORDEN over the rows matching the SQL condition _where, or over all rows when _where
        // is null or blank; see sumByCriteria for the empty-match case.
        return sumByCriteria(_connection, _where, "ORDEN");
    }
    
    public boolean isNullOrden()
    {
        return (this.__flagsNul & 4) != 0;
    }
    
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
    
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        // Bit 8 marks the version as modified, but insert and update never test it when choosing
        // columns, since both always write OPTIMIST_LOCK themselves.
        this.__flagsMod |= 8;
        this.__flagsNul &= ~8;
    }
    
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.__flagsMod |= 8;
        this.__flagsNul |= 8;
    }
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        // Summing the version column goes through the same sumByCriteria path as ORDEN.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock()
    {
        return (this.__flagsNul & 8) != 0;
    }
    
    public Date getCreateDate()
    {
        // Returns the stored reference itself, so changing the returned Date changes this object
        // without setting any modified bit.
        return this.createDate;
    }
    
    public void setCreateDate(Date _createDate)
    {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime, unlike
        // setCreateDateExtended, which stores it as given.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod |= 16;
        this.__flagsNul = (short) (this.createDate == null ? (this.__flagsNul | 16) : (this.__flagsNul & ~16));
    }
    
    public void setCreateDateExtended(Date _createDate)
    {
        // Stores the Date unchanged, skipping the SQLLanguageHelper.simpleDateWithoutTime step
        // that setCreateDate applies; insert and update later bind it as a Timestamp built from
        // its millisecond value.
        this.createDate = _createDate;
        this.__flagsMod |= 16;
        this.__flagsNul = (short) (this.createDate == null ? (this.__flagsNul | 16) : (this.__flagsNul & ~16));
    }
    
    public void setNullCreateDate()
    {
        // Marks CREATE_DATE for an explicit NULL on the next write.
        this.createDate = null;
        this.__flagsMod |= 16;
        this.__flagsNul |= 16;
    }
    
    public boolean isNullCreateDate()
    {
        return (this.__flagsNul & 16) != 0;
    }
    
    public Date getUpdateDate()
    {
        // Returns the stored reference, as getCreateDate does.
        return this.updateDate;
    }
    
    public void setUpdateDate(Date _updateDate)
    {
        // Same conversion through SQLLanguageHelper.simpleDateWithoutTime as setCreateDate,
        // tracked by bit 32.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod |= 32;
        this.__flagsNul = (short) (this.updateDate == null ? (this.__flagsNul | 32) : (this.__flagsNul & ~32));
    }
    
    public void setUpdateDateExtended(Date _updateDate)
    {
        // Keeps the Date exactly as passed, like setCreateDateExtended.
        this.updateDate = _updateDate;
        this.__flagsMod |= 32;
        this.__flagsNul = (short) (this.updateDate == null ? (this.__flagsNul | 32) : (this.__flagsNul & ~32));
    }
    
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.__flagsMod |= 32;
        this.__flagsNul |= 32;
    }
    
    public boolean isNullUpdateDate()
    {
        return (this.__flagsNul & 32) != 0;
    }
    
    public String getUpdateProgram()
    {
        // Empty string for null or "null", as with getCodigo.
        if (updateProgram == null) return "";
        else if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }
    
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.__flagsMod |= 64;
        // Bit 64 follows null-ness of the stored string.
        this.__flagsNul = (short) (this.updateProgram == null ? (this.__flagsNul | 64) : (this.__flagsNul & ~64));
    }
    
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.__flagsMod |= 64;
        this.__flagsNul |= 64;
    }
    
    public boolean isNullUpdateProgram()
    {
        return (this.__flagsNul & 64) != 0;
    }
    
    public String getUpdateUser()
    {
        // Empty string for null or "null", as with getCodigo.
        if (updateUser == null) return "";
        else if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }
    
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.__flagsMod |= 128;
        // Bit 128 follows null-ness of the stored string.
        this.__flagsNul = (short) (this.updateUser == null ? (this.__flagsNul | 128) : (this.__flagsNul & ~128));
    }
    
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.__flagsMod |= 128;
        this.__flagsNul |= 128;
    }
    
    public boolean isNullUpdateUser()
    {
        return (this.__flagsNul & 128) != 0;
    }
    
    public long getIdClaseRpto()
    {
        // Returns 0 both for a real zero key and after setNullIdClaseRpto; isNullIdClaseRpto
        // separates the two.
        return this.idClaseRpto;
    }
    
    public void setIdClaseRpto(long _idClaseRpto)
    {
        // Changing the key also changes the WHERE clause of a later update or delete, since both
        // match on this field's current value.
        this.idClaseRpto = _idClaseRpto;
        this.__flagsMod |= 256;
        this.__flagsNul &= ~256;
    }
    
    public void setNullIdClaseRpto()
    {
        this.idClaseRpto = 0;
        this.__flagsMod |= 256;
        this.__flagsNul |= 256;
    }
    
    public static double sumIdClaseRpto(Connection _connection, String _where) throws SQLException
    {
        // Sums the key column over the matching rows through sumByCriteria.
        return sumByCriteria(_connection, _where, "ID_CLASE_RPTO");
    }
    
    public boolean isNullIdClaseRpto()
    {
        return (this.__flagsNul & 256) != 0;
    }
    
    /**
     * Builds a new object through the public setters, so all nine modified bits end up set and
     * inserting the copy writes every column. Strings are read through the getters, so a stored
     * "null" is copied as an empty string. Dates go through setCreateDate and setUpdateDate rather
     * than the Extended setters, so they pass through SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenmanClaseRpto copy()
    {
        CenmanClaseRpto newObj = new CenmanClaseRpto();
        
        // Each branch tests the null bit rather than the field, so a NULL ORDEN or key stays NULL
        // in the copy instead of turning into 0.
        if ((__flagsNul & 1) != 0)
            newObj.setNullCodigo();
        else
            newObj.setCodigo(this.getCodigo());
        
        if ((__flagsNul & 2) != 0)
            newObj.setNullDescripcion();
        else
            newObj.setDescripcion(this.getDescripcion());
        
        if ((__flagsNul & 4) != 0)
            newObj.setNullOrden();
        else
            newObj.setOrden(this.getOrden());
        
        if ((__flagsNul & 8) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        
        if ((__flagsNul & 16) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        
        if ((__flagsNul & 32) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        
        if ((__flagsNul & 64) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        
        if ((__flagsNul & 128) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        
        if ((__flagsNul & 256) != 0)
            newObj.setNullIdClaseRpto();
        else
            newObj.setIdClaseRpto(this.getIdClaseRpto());
        
        return newObj;
    }
    
    /**
     * Called after a successful load, insert or update, when the object matches its row; the null
     * mask is left untouched.
     */
    protected void resetModifiedFlags()
    {
        __flagsMod &= ~1;
        __flagsMod &= ~2;
        __flagsMod &= ~4;
        __flagsMod &= ~8;
        __flagsMod &= ~16;
        __flagsMod &= ~32;
        __flagsMod &= ~64;
        __flagsMod &= ~128;
        __flagsMod &= ~256;
    }
    
    /**
     * Used after delete: with every bit set, a following insert writes all columns and recreates
     * the full row.
     */
    protected void setModifiedFlags()
    {
        __flagsMod |= 1;
        __flagsMod |= 2;
        __flagsMod |= 4;
        __flagsMod |= 8;
        __flagsMod |= 16;
        __flagsMod |= 32;
        __flagsMod |= 64;
        __flagsMod |= 128;
        __flagsMod |= 256;
    }
    
    /**
     * Builds an INSERT naming only the columns whose modified bit is set, then binds values in the
     * same order so each placeholder index matches its column. OPTIMIST_LOCK is always added last
     * with the value 1, whatever bit 8 says.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(122);
        StringBuffer strValues = new StringBuffer(27);
        // Holds a space before the first entry and a comma after it, so no list gets a leading
        // comma. Example: with only bits 1 and 4 modified, strColumns becomes
        // "CODIGO","ORDEN","OPTIMIST_LOCK" after a leading space, and strValues becomes ?,?,?
        // after a leading space.
        char cFirstTime = ' ';
        
        if ((__flagsMod & 1) != 0)
        {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted SQL identifiers.
            strColumns.append('"');
            strColumns.append("CODIGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 2) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 4) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // Bit 8, OPTIMIST_LOCK, has no block here; that column is appended unconditionally after
        // the last optional one.
        if ((__flagsMod & 16) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 32) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 64) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 128) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if ((__flagsMod & 256) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CLASE_RPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // Always appended, so an object with no modified field still yields a valid INSERT of
        // OPTIMIST_LOCK alone; cFirstTime is still a space in that case.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // The 41 only sizes the initial buffer, which grows as needed.
        StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_CLASE_RPTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            
            if ((__flagsMod & 1) != 0)
            {
                // A modified column whose null bit is set is bound as a typed SQL NULL instead of
                // its value.
                if ((__flagsNul & 1) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigo);
                
                // The index advances only for columns that were included, keeping it aligned with
                // the placeholders built above.
                iIndex++;
            }
            
            if ((__flagsMod & 2) != 0)
            {
                if ((__flagsNul & 2) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, descripcion);
                
                iIndex++;
            }
            
            if ((__flagsMod & 4) != 0)
            {
                if ((__flagsNul & 4) != 0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, orden);
                
                iIndex++;
            }
            
            if ((__flagsMod & 16) != 0)
            {
                if ((__flagsNul & 16) != 0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                
                iIndex++;
            }
            
            if ((__flagsMod & 32) != 0)
            {
                if ((__flagsNul & 32) != 0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                
                iIndex++;
            }
            
            if ((__flagsMod & 64) != 0)
            {
                if ((__flagsNul & 64) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                
                iIndex++;
            }
            
            if ((__flagsMod & 128) != 0)
            {
                if ((__flagsNul & 128) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                
                iIndex++;
            }
            
            if ((__flagsMod & 256) != 0)
            {
                if ((__flagsNul & 256) != 0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idClaseRpto);
                
                iIndex++;
            }
            
            // iIndex is now one past the last optional column, which is the position of the
            // OPTIMIST_LOCK placeholder.
            ps.setLong(iIndex, 1);
            // The in-memory version is set before executeUpdate runs. If the statement throws, the
            // object already holds 1 and keeps its modified flags, because the reset below is
            // skipped.
            this.setOptimistLock(1);
            
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                // Closed in finally, so the statement is released even when binding or execution
                // throws.
                ps.close();
            }
        }
        
        // Clears every modified bit, including bit 8 that setOptimistLock just set.
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Writes all nine columns whatever the modified flags say, using only the null flags to choose
     * between the value and SQL NULL; OPTIMIST_LOCK again gets 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            // Indexes run from 1 to 9 in fixed steps, matching the column list of SQL_INSERT_ALL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            if ((__flagsNul & 1) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigo);
            
            iIndex++;
            
            if ((__flagsNul & 2) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, descripcion);
            
            iIndex++;
            
            if ((__flagsNul & 4) != 0)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, orden);
            
            iIndex++;
            
            if ((__flagsNul & 16) != 0)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            
            iIndex++;
            
            if ((__flagsNul & 32) != 0)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            
            iIndex++;
            
            if ((__flagsNul & 64) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            
            iIndex++;
            
            if ((__flagsNul & 128) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            
            iIndex++;
            
            if ((__flagsNul & 256) != 0)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idClaseRpto);
            
            iIndex++;
            
            // Position 9, the last placeholder of SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Builds an UPDATE that sets only the modified columns plus the next version, matching the row
     * on ID_CLASE_RPTO and the version this object last saw. When no column other than
     * OPTIMIST_LOCK is modified, no statement runs and the method returns true with nothing
     * changed.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(140);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 so the version wraps back to 1 once it has reached 99.
        long lNextOptimistLock = 1;
        
        if ((__flagsMod & 1) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 2) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 4) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 16) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 32) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 64) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 128) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if ((__flagsMod & 256) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CLASE_RPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK is always added after the modified columns but does not set
        // hasColumnToUpdate, so on its own it never triggers a write.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if (hasColumnToUpdate)
        {
            // The 71 only sets the starting capacity.
            StringBuffer strSentence = new StringBuffer(71 + strSet.length());
            strSentence.append("UPDATE CENMAN_CLASE_RPTO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CLASE_RPTO=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                if ((__flagsMod & 1) != 0)
                {
                    if ((__flagsNul & 1) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codigo);
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 2) != 0)
                {
                    if ((__flagsNul & 2) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, descripcion);
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 4) != 0)
                {
                    if ((__flagsNul & 4) != 0)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, orden);
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 16) != 0)
                {
                    if ((__flagsNul & 16) != 0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 32) != 0)
                {
                    if ((__flagsNul & 32) != 0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 64) != 0)
                {
                    if ((__flagsNul & 64) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 128) != 0)
                {
                    if ((__flagsNul & 128) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    
                    iIndex++;
                }
                
                if ((__flagsMod & 256) != 0)
                {
                    if ((__flagsNul & 256) != 0)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idClaseRpto);
                    
                    iIndex++;
                }
                
                // Worked example: a version of 5 becomes 6 and 98 becomes 99, while 99 or any
                // higher value leaves the initial 1, so the stored version cycles through 1 to 99.
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                
                // Binds the current key field. If setIdClaseRpto changed it since loading, the
                // WHERE looks for the new key rather than the row that was read.
                psUpdate.setLong(iIndex, this.idClaseRpto);
                iIndex++;
                
                // The old version goes into the WHERE; if the stored row's version differs, no row
                // matches.
                psUpdate.setLong(iIndex, this.optimistLock);
                
                // Zero affected rows means the key is absent or the version no longer matches. The
                // exception leaves this object's version and modified flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CLASE_RPTO");
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            
            // The object takes the new version only after a successful write, so its next update
            // matches the row it just wrote.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Deletes only the row whose key and version both match this object; zero affected rows raises
     * GcgcCorruptedRegisterException and leaves the flags as they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idClaseRpto);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CLASE_RPTO");
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        
        // Marks every column modified, so inserting this same object again writes all fields
        // rather than just those changed before the delete.
        setModifiedFlags();
        return true;
    }
    
    /**
     * Returns a fully loaded object with all modified bits clear, or null when no row has the key.
     */
    public static CenmanClaseRpto read(Connection _connection, long _idClaseRpto) throws SQLException
    {
        CenmanClaseRpto refCenmanClaseRpto = new CenmanClaseRpto();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idClaseRpto);
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmanClaseRpto.loadResultSet(rs);
        }
        else
        {
            refCenmanClaseRpto = null;
        }
        
        // Closing the statement also closes its ResultSet, per JDBC.
        ps.close();
        return refCenmanClaseRpto;
    }
    
    /**
     * Reads the current row by column name and sets each null bit from wasNull, so for the long
     * fields a stored 0 and a NULL column stay distinguishable. It ends with resetModifiedFlags
     * because the object now matches the row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        codigo = _rs.getString("CODIGO");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 1) : (this.__flagsNul & ~1));
        descripcion = _rs.getString("DESCRIPCION");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 2) : (this.__flagsNul & ~2));
        orden = _rs.getLong("ORDEN");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 4) : (this.__flagsNul & ~4));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 8) : (this.__flagsNul & ~8));
        // getDate is called a second time to copy the value, so wasNull on the following line
        // refers to that later call, which reads the same column.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 16) : (this.__flagsNul & ~16));
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 32) : (this.__flagsNul & ~32));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 64) : (this.__flagsNul & ~64));
        updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 128) : (this.__flagsNul & ~128));
        // The key is read last, and its null bit comes from wasNull like the others.
        idClaseRpto = _rs.getLong("ID_CLASE_RPTO");
        this.__flagsNul = (short) (_rs.wasNull() ? (this.__flagsNul | 256) : (this.__flagsNul & ~256));
        resetModifiedFlags();
    }
    
    /**
     * _where and _sort are inserted verbatim into the SQL text as the WHERE and ORDER BY bodies; a
     * null or blank value drops that clause. Every matching row is loaded into memory before
     * returning, and the Vector is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_CLASE_RPTO ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanClaseRptoes = new Vector();
        CenmanClaseRpto myCenmanClaseRpto;
        
        while (ls_rs.next())
        {
            myCenmanClaseRpto = new CenmanClaseRpto();
            myCenmanClaseRpto.loadResultSet(ls_rs);
            myCenmanClaseRptoes.addElement(myCenmanClaseRpto);
        }
        
        ls_rs.close();
        myStatement.close();
        return myCenmanClaseRptoes;
    }
    
    /**
     * Builds the query the same way as search, but hands the open Statement and ResultSet to a
     * SQLIterator, which the caller must close to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_CLASE_RPTO ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanClaseRptoes = new SQLIterator(ls_rs);
        return itCenmanClaseRptoes;
    }
    
    /**
     * COUNT(*) always yields exactly one row, so a single next() call suffices; an empty match
     * gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CLASE_RPTO ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount;
        
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /**
     * SUM over no rows is SQL NULL, and getDouble turns NULL into 0, so an empty match and a true
     * zero both return 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CLASE_RPTO ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory;
        
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * _function and _columnName go into the SQL text as written. BigDecimal results become Double
     * and Timestamp results become java.sql.Date, while other types pass through unchanged. Null
     * is returned when the aggregate is NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CLASE_RPTO ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Returns null for an empty match, since MAX over no rows is SQL NULL.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Like maxByCriteria, an empty match gives null.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Draws the next value of sequence CENMAN_SEQ_CLASE_RPTO from the default generator, also
     * passing this class's name, and stores it through setIdClaseRpto so the key is marked
     * modified and non-null.
     */
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdClaseRpto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CLASE_RPTO", this.getClass().getName(), _connection));
    }
    
    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * even if the call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
    
    /**
     * Reads one row ahead: ne holds whether the ResultSet is positioned on a row that has not yet
     * been returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // The first row is fetched at construction, so hasNext needs no database call.
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        
        /**
         * Loads the current row into a new object and then advances; once the rows run out it
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanClaseRpto myCenmanClaseRpto = new CenmanClaseRpto();
                myCenmanClaseRpto.loadResultSet(rs);
                ne = rs.next();
                return (Object) myCenmanClaseRpto;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }
        
        public void close() throws SQLException
        {
            // Closes the Statement reached through the ResultSet, which releases the one that
            // searchIterator created and left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
