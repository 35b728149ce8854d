/*
 * Maps one row of table CENMAN_EM_AC_MTO_GRUPO_RELAC to an object with nine columns, and reads,
 * writes, deletes and queries that table over JDBC. Two bit masks record which fields are null and
 * which have changed since the last load or write. insert and update build their column lists from
 * the changed bits, and loadResultSet, insert, insertAll and a successful update clear those bits.
 * OPTIMIST_LOCK acts as a row version: inserts store 1, update advances it and requires the stored
 * value to match, and delete also requires a match. Static helpers run searches, counts and
 * aggregates from caller-supplied WHERE and ORDER BY text, and a nested iterator builds objects
 * one row at a time.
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

/**
 * CENMAN_EM_AC_MTO_GRUPO_RELAC
 *
 * Contiene y modela los grupos de relacion.
 */
public class CenmanEmAcMtoGrupoRelac
{
    //SQL sentence definitions
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_GRUPO_RELAC(" + "ID_GRUPO_RELAC," + "COD_GRUPO_RELAC," + "ID_NODO_GESTION," + "DES_GRUPO_REL," + "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_USER," + "UPDATE_PROGRAM," + "OPTIMIST_LOCK) " + "VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * A row is removed only when both the key and the version value match, so a row changed by
     * someone else since it was read is left in place.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE ID_GRUPO_RELAC=? AND OPTIMIST_LOCK=?";
    
    /**
     * Selects all columns by key; read uses only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE ID_GRUPO_RELAC=?";

    // Data Members
    // Fields definition
    private long idGrupoRelac;
    private String codGrupoRelac;
    private long idNodoGestion;
    private String desGrupoRel;
    /**
     * Holds a java.sql.Date; setCreateDate runs the value through
     * SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended stores it exactly as
     * given.
     */
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version value matched by update and delete; insert and insertAll set it to 1, and update
     * advances it, wrapping back to 1 after 99.
     */
    private long optimistLock;

    // Attributes to handle NULL and Modified states, one bit per field
    // __flagsNul bit set: field is null
    // __flagsMod bit set: field is modified
    private short __flagsNul = (short) 0xffff; // Init all fields to null
    /**
     * Bit layout follows the column order: 0x0001 idGrupoRelac, 0x0002 codGrupoRelac, 0x0004
     * idNodoGestion, 0x0008 desGrupoRel, 0x0010 createDate, 0x0020 updateDate, 0x0040 updateUser,
     * 0x0080 updateProgram, 0x0100 optimistLock. Only the low nine bits are used.
     */
    private short __flagsMod = 0x0000;

    // GETTERS & SETTERS for data members
    // Primary Key: IdGrupoRelac
    public long getIdGrupoRelac() {
        return idGrupoRelac;
    }

    public void setIdGrupoRelac(long _idGrupoRelac)
    {
        idGrupoRelac = _idGrupoRelac;
        // The compound assignments convert back to short implicitly. The mask clears only bit
        // 0x0001, so the key is now non-null and will be written by insert or update.
        __flagsMod |= 0x0001; // Modified
        __flagsNul &= 0xfffffffe; // NOT Null
    }

    public void setNullIdGrupoRelac()
    {
        // Primitive fields can't hold null, so they are zeroed and null-ness lives only in the
        // flag bit. The getter returns 0 either way, so callers must check isNullIdGrupoRelac to
        // tell the two apart.
        idGrupoRelac = 0;
        __flagsMod |= 0x0001; // Modified
        __flagsNul |= 0x0001; // Null
    }
    /**
     * Delegates to sumByCriteria with the key column; the result is 0 when no rows match, because
     * getDouble returns 0 for a SQL NULL sum.
     */
    public static double sumIdGrupoRelac(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_GRUPO_RELAC");
    }

    public boolean isNullIdGrupoRelac()
    {
        return (__flagsNul & 0x0001)!=0;
    }
    
    // Ordinal: 2
    // Primary Key: FALSE
    public String getCodGrupoRelac() {
        // Returns an empty string both for a Java null and for the literal text "null", so callers
        // can't tell these from an empty code; isNullCodGrupoRelac reports only the flag bit.
        if (codGrupoRelac == null) {
            return "";
        }
        if (codGrupoRelac.equals("null")) {
            return "";
        }
        return codGrupoRelac;
    }

    public void setCodGrupoRelac(String _codGrupoRelac)
    {
        codGrupoRelac = _codGrupoRelac;
        __flagsMod |= 0x0002; // Modified
        // A null argument sets the null bit, and any other value, including an empty string,
        // clears it; either way the field is marked modified.
        __flagsNul = (short) (codGrupoRelac!=null ? __flagsNul & 0xfffffffd : __flagsNul | 0x0002); // NULL
    }

    public void setNullCodGrupoRelac()
    {
        codGrupoRelac = null;
        __flagsMod |= 0x0002; // Modified
        __flagsNul |= 0x0002; // Null
    }

    public boolean isNullCodGrupoRelac()
    {
        return (__flagsNul & 0x0002)!=0;
    }
    
    // Ordinal: 3
    // Primary Key: FALSE
    public long getIdNodoGestion() {
        return idNodoGestion;
    }

    public void setIdNodoGestion(long _idNodoGestion)
    {
        idNodoGestion = _idNodoGestion;
        __flagsMod |= 0x0004; // Modified
        __flagsNul &= 0xfffffffb; // NOT Null
    }

    public void setNullIdNodoGestion()
    {
        idNodoGestion = 0;
        __flagsMod |= 0x0004; // Modified
        __flagsNul |= 0x0004; // Null
    }
    /**
     * Same aggregation as sumIdGrupoRelac, applied to ID_NODO_GESTION.
     */
    public static double sumIdNodoGestion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
    }

    public boolean isNullIdNodoGestion()
    {
        return (__flagsNul & 0x0004)!=0;
    }
    
    // Ordinal: 4
    // Primary Key: FALSE
    public String getDesGrupoRel() {
        if (desGrupoRel == null) {
            return "";
        }
        if (desGrupoRel.equals("null")) {
            return "";
        }
        return desGrupoRel;
    }

    public void setDesGrupoRel(String _desGrupoRel)
    {
        desGrupoRel = _desGrupoRel;
        __flagsMod |= 0x0008; // Modified
        __flagsNul = (short) (desGrupoRel!=null ? __flagsNul & 0xfffffff7 : __flagsNul | 0x0008); // NULL
    }

    public void setNullDesGrupoRel()
    {
        desGrupoRel = null;
        __flagsMod |= 0x0008; // Modified
        __flagsNul |= 0x0008; // Null
    }

    public boolean isNullDesGrupoRel()
    {
        return (__flagsNul & 0x0008)!=0;
    }
    
    // Ordinal: 5
    // Primary Key: FALSE
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate)
    {
        // The stored value is whatever simpleDateWithoutTime returns, and the null bit is derived
        // from that result rather than from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x0010; // Modified
        __flagsNul = (short) (createDate!=null ? __flagsNul & 0xffffffef : __flagsNul | 0x0010); // NULL
    }

    public void setCreateDateExtended(Date _createDate)
    {
        // Stores the date as passed. insert, insertAll and update bind it as a Timestamp built
        // from getTime(), so any time of day it carries is sent to the database.
        createDate = _createDate;
        __flagsMod |= 0x0010; // Modified
        __flagsNul = (short) (createDate!=null ? __flagsNul & 0xffffffef : __flagsNul | 0x0010); // NULL
    }
    public void setNullCreateDate()
    {
        createDate = null;
        __flagsMod |= 0x0010; // Modified
        __flagsNul |= 0x0010; // Null
    }

    public boolean isNullCreateDate()
    {
        return (__flagsNul & 0x0010)!=0;
    }
    
    // Ordinal: 6
    // Primary Key: FALSE
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        // Same handling as setCreateDate, for UPDATE_DATE under bit 0x0020.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x0020; // Modified
        __flagsNul = (short) (updateDate!=null ? __flagsNul & 0xffffffdf : __flagsNul | 0x0020); // NULL
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        __flagsMod |= 0x0020; // Modified
        __flagsNul = (short) (updateDate!=null ? __flagsNul & 0xffffffdf : __flagsNul | 0x0020); // NULL
    }
    public void setNullUpdateDate()
    {
        updateDate = null;
        __flagsMod |= 0x0020; // Modified
        __flagsNul |= 0x0020; // Null
    }

    public boolean isNullUpdateDate()
    {
        return (__flagsNul & 0x0020)!=0;
    }
    
    // Ordinal: 7
    // Primary Key: FALSE
    public String getUpdateUser() {
        // Same rule as getCodGrupoRelac: null and the text "null" both come back as an empty
        // string.
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        __flagsMod |= 0x0040; // Modified
        __flagsNul = (short) (updateUser!=null ? __flagsNul & 0xffffffbf : __flagsNul | 0x0040); // NULL
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        __flagsMod |= 0x0040; // Modified
        __flagsNul |= 0x0040; // Null
    }

    public boolean isNullUpdateUser()
    {
        return (__flagsNul & 0x0040)!=0;
    }
    
    // Ordinal: 8
    // Primary Key: FALSE
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        __flagsMod |= 0x0080; // Modified
        __flagsNul = (short) (updateProgram!=null ? __flagsNul & 0xffffff7f : __flagsNul | 0x0080); // NULL
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        __flagsMod |= 0x0080; // Modified
        __flagsNul |= 0x0080; // Null
    }

    public boolean isNullUpdateProgram()
    {
        return (__flagsNul & 0x0080)!=0;
    }
    
    // SystemOptimistLock
    // Ordinal: 9
    // Primary Key: FALSE
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and insertAll overwrite this with 1, and update replaces it with the next version. A
     * value set here only matters as the expected version in update's and delete's WHERE clause.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        __flagsMod |= 0x0100; // Modified
        __flagsNul &= 0xfffffeff; // NOT Null
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        __flagsMod |= 0x0100; // Modified
        __flagsNul |= 0x0100; // Null
    }
    /**
     * Sums the version column over matching rows; 0 when nothing matches.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return (__flagsNul & 0x0100)!=0;
    }
    

    /**
     * Copies each field through its setter, so every field in the new object is marked modified,
     * and insert would write all nine columns. Because the getters are used, a string holding the
     * text "null" becomes an empty string in the copy. Dates pass through setCreateDate and
     * setUpdateDate, so a date stored with its time is trimmed by simpleDateWithoutTime in the
     * copy.
     */
    public CenmanEmAcMtoGrupoRelac copy()
    {
        CenmanEmAcMtoGrupoRelac newObj = new CenmanEmAcMtoGrupoRelac();

        if ((this.__flagsNul & 0x0001)!=0) newObj.setNullIdGrupoRelac();
        else newObj.setIdGrupoRelac(getIdGrupoRelac());
        if ((this.__flagsNul & 0x0002)!=0) newObj.setNullCodGrupoRelac();
        else newObj.setCodGrupoRelac(getCodGrupoRelac());
        if ((this.__flagsNul & 0x0004)!=0) newObj.setNullIdNodoGestion();
        else newObj.setIdNodoGestion(getIdNodoGestion());
        if ((this.__flagsNul & 0x0008)!=0) newObj.setNullDesGrupoRel();
        else newObj.setDesGrupoRel(getDesGrupoRel());
        if ((this.__flagsNul & 0x0010)!=0) newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());
        if ((this.__flagsNul & 0x0020)!=0) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());
        if ((this.__flagsNul & 0x0040)!=0) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());
        if ((this.__flagsNul & 0x0080)!=0) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());
        if ((this.__flagsNul & 0x0100)!=0) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }

    /**
     * Clears modified bits 0x0001 through 0x0100 one mask at a time. Each int result is narrowed
     * back to short by the compound assignment.
     */
    protected void resetModifiedFlags()
    {
        __flagsMod &= 0xfffffffe;
        __flagsMod &= 0xfffffffd;
        __flagsMod &= 0xfffffffb;
        __flagsMod &= 0xfffffff7;
        __flagsMod &= 0xffffffef;
        __flagsMod &= 0xffffffdf;
        __flagsMod &= 0xffffffbf;
        __flagsMod &= 0xffffff7f;
        __flagsMod &= 0xfffffeff;
    }

    /**
     * Marks all nine fields as modified; delete calls this so a deleted object can be written back
     * in full.
     */
    protected void setModifiedFlags()
    {
        __flagsMod |= 0x0001;
        __flagsMod |= 0x0002;
        __flagsMod |= 0x0004;
        __flagsMod |= 0x0008;
        __flagsMod |= 0x0010;
        __flagsMod |= 0x0020;
        __flagsMod |= 0x0040;
        __flagsMod |= 0x0080;
        __flagsMod |= 0x0100;
    }

    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK, and returns true unless an
     * SQLException propagates. For example, with only 0x0001 and 0x0002 modified, it builds
     * columns ` "ID_GRUPO_RELAC","COD_GRUPO_RELAC","OPTIMIST_LOCK"` and values ` ?,?,?`. Columns
     * not modified are left to the database defaults.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // Modified fields only
        StringBuffer strColumns = new StringBuffer(144);
        StringBuffer strValues = new StringBuffer(27);

        // Starts as a space so the first item gets no comma, then switches to a comma once any
        // column has been appended.
        char cFirstTime = ' ';
        if ((__flagsMod & 0x0001)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_GRUPO_RELAC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0002)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_GRUPO_RELAC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0004)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODO_GESTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0008)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_GRUPO_REL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0010)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0020)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0040)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0080)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // The version column is appended whether or not bit 0x0100 is set. This also keeps the
        // column list from being empty when no other field was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The 52 only sizes the buffer ahead of time; the statement text is the same whatever
        // capacity is chosen.
        StringBuffer strSentence = new StringBuffer (52+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_GRUPO_RELAC(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in the same order, and under the same modified tests, as
            // the columns were appended above, or values land in the wrong columns.
            if ((__flagsMod & 0x0001)!=0)
            {
                // Primary key
                if ((__flagsNul & 0x0001)!=0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idGrupoRelac);
                iIndex++;
            }
            if ((__flagsMod & 0x0002)!=0)
            {
                if ((__flagsNul & 0x0002)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, codGrupoRelac);
                iIndex++;
            }
            if ((__flagsMod & 0x0004)!=0)
            {
                if ((__flagsNul & 0x0004)!=0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idNodoGestion);
                iIndex++;
            }
            if ((__flagsMod & 0x0008)!=0)
            {
                if ((__flagsNul & 0x0008)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, desGrupoRel);
                iIndex++;
            }
            if ((__flagsMod & 0x0010)!=0)
            {
                if ((__flagsNul & 0x0010)!=0)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x0020)!=0)
            {
                if ((__flagsNul & 0x0020)!=0)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x0040)!=0)
            {
                if ((__flagsNul & 0x0040)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if ((__flagsMod & 0x0080)!=0)
            {
                if ((__flagsNul & 0x0080)!=0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // The version parameter always comes last and is always 1. setOptimistLock runs before
            // executeUpdate, so if the insert fails the object already holds 1 and keeps its
            // modified flags.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw; after this, a following update sends only
        // fields changed later.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns with the fixed SQL_INSERT_ALL statement, ignoring the modified bits.
     * Fields whose null bit is set are sent as SQL NULL, so an untouched new object inserts NULL
     * everywhere except OPTIMIST_LOCK.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        // All fields are inserted
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Primary key
            if ((__flagsNul & 0x0001)!=0)
                ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idGrupoRelac);
            iIndex++;
            if ((__flagsNul & 0x0002)!=0)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, codGrupoRelac);
            iIndex++;
            if ((__flagsNul & 0x0004)!=0)
                ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idNodoGestion);
            iIndex++;
            if ((__flagsNul & 0x0008)!=0)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, desGrupoRel);
            iIndex++;
            // Whether a date is sent as NULL depends only on the null bit; when the bit is clear,
            // the date is bound as a Timestamp from its getTime().
            if ((__flagsNul & 0x0010)!=0)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x0020)!=0)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x0040)!=0)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;
            if ((__flagsNul & 0x0080)!=0)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;
            // The version is forced to 1 for a new row, the same as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }


    /**
     * Updates only the modified columns and always advances OPTIMIST_LOCK, matching the row by key
     * and by the version the object currently holds. If none of the eight data fields is modified,
     * no statement runs and it still returns true. Throws GcgcCorruptedRegisterException when no
     * row matches, which is the case when the row is gone or its version has changed.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Modified fields only
        StringBuffer strSet = new StringBuffer(162);

        char cFirstTime = ' ';
        // Set only by the eight data columns; a modified OPTIMIST_LOCK bit alone does not trigger
        // an update.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ((__flagsMod & 0x0001)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_GRUPO_RELAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0002)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO_RELAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0004)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_NODO_GESTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0008)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_GRUPO_REL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0010)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0020)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0040)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0080)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version assignment is always the last SET item, after any data columns, and it is
        // bound after them below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
        // The 83 only sizes the buffer ahead of time.
        StringBuffer strSentence = new StringBuffer(83+strSet.length());
        strSentence.append("UPDATE CENMAN_EM_AC_MTO_GRUPO_RELAC SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_GRUPO_RELAC=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;

        try
        {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 0x0001)!=0)
            {
                // Primary key
                if ((__flagsNul & 0x0001)!=0)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else psUpdate.setLong(iIndex, idGrupoRelac);
                iIndex++;
            }
            if ((__flagsMod & 0x0002)!=0)
            {
                if ((__flagsNul & 0x0002)!=0)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else psUpdate.setString(iIndex, codGrupoRelac);
                iIndex++;
            }
            if ((__flagsMod & 0x0004)!=0)
            {
                if ((__flagsNul & 0x0004)!=0)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else psUpdate.setLong(iIndex, idNodoGestion);
                iIndex++;
            }
            if ((__flagsMod & 0x0008)!=0)
            {
                if ((__flagsNul & 0x0008)!=0)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else psUpdate.setString(iIndex, desGrupoRel);
                iIndex++;
            }
            if ((__flagsMod & 0x0010)!=0)
            {
                if ((__flagsNul & 0x0010)!=0)
                    psUpdate.setNull(iIndex, Types.DATE);
                else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x0020)!=0)
            {
                if ((__flagsNul & 0x0020)!=0)
                    psUpdate.setNull(iIndex, Types.DATE);
                else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x0040)!=0)
            {
                if ((__flagsNul & 0x0040)!=0)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else psUpdate.setString(iIndex, updateUser);
                iIndex++;
            }
            if ((__flagsMod & 0x0080)!=0)
            {
                if ((__flagsNul & 0x0080)!=0)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else psUpdate.setString(iIndex, updateProgram);
                iIndex++;
            }
            // Computes the next version: a stored 5 becomes 6, while 99, or any larger value,
            // wraps to 1. The old value still goes into the WHERE clause below.
            if (optimistLock<99) lNextOptimistLock = optimistLock+1;
            else lNextOptimistLock = 1;
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The WHERE key is the current field value. If setIdGrupoRelac was called before
            // update, the statement looks for a row with the new id, not the one originally
            // loaded.
            psUpdate.setLong(iIndex, idGrupoRelac);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);

            // Zero affected rows is treated as a version conflict or a missing row. The exception
            // leaves the object's version and modified flags unchanged.
            if (psUpdate.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GRUPO_RELAC");
        }
        finally
        {
            if (psUpdate != null) psUpdate.close();
        }
        // The new version is stored only after a successful update, so the next update or delete
        // expects it. setOptimistLock sets bit 0x0100, which resetModifiedFlags then clears.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and current version. It throws GcgcCorruptedRegisterException when no row
     * matches, for example when the object was never loaded, or holds a version older than the
     * row's.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idGrupoRelac);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GRUPO_RELAC");
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // After a successful delete, every field is marked modified, so calling insert would
        // recreate the row with all nine columns. insert would set its version back to 1.
        setModifiedFlags();
        return true;
    }
    

    /**
     * Returns a loaded object for the given key, or null when no row exists. The object comes back
     * with no modified bits set.
     */
    public static CenmanEmAcMtoGrupoRelac read(Connection _connection, long _idGrupoRelac) throws SQLException
    {
        CenmanEmAcMtoGrupoRelac refCenmanEmAcMtoGrupoRelac = new CenmanEmAcMtoGrupoRelac();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idGrupoRelac);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; ID_GRUPO_RELAC is the key, so at most one row is expected.
        if (rs.next())
        {
            refCenmanEmAcMtoGrupoRelac.loadResultSet(rs);
        }
        else refCenmanEmAcMtoGrupoRelac = null;
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenmanEmAcMtoGrupoRelac;
    }

    /**
     * Copies the current row into this object, setting each null bit from wasNull right after that
     * column is read. Clears all modified bits at the end, so a freshly loaded object updates
     * nothing until a setter is called.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idGrupoRelac = _rs.getLong("ID_GRUPO_RELAC");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0001 : __flagsNul & 0xfffffffe);
        codGrupoRelac = _rs.getString("COD_GRUPO_RELAC");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0002 : __flagsNul & 0xfffffffd);
        idNodoGestion = _rs.getLong("ID_NODO_GESTION");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0004 : __flagsNul & 0xfffffffb);
        desGrupoRel = _rs.getString("DES_GRUPO_REL");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0008 : __flagsNul & 0xfffffff7);
        // getDate is called twice, once to test for null and once to copy its millisecond value
        // into a new java.sql.Date.
        if (_rs.getDate("CREATE_DATE")!=null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        // wasNull refers to the last getDate call, which on the null branch is the test itself, so
        // the bit matches the column's value.
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0010 : __flagsNul & 0xffffffef);
        if (_rs.getDate("UPDATE_DATE")!=null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0020 : __flagsNul & 0xffffffdf);
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0040 : __flagsNul & 0xffffffbf);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0080 : __flagsNul & 0xffffff7f);
        // Numeric columns read as 0 when NULL; the following wasNull check is what records the
        // null.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0100 : __flagsNul & 0xfffffeff);
        resetModifiedFlags();
    }

    /**
     * Returns every row that matches as a Vector of loaded objects, which is empty when nothing
     * matches. _where and _sort are inserted into the SQL as written, so they must be valid SQL
     * fragments. A null or blank value leaves out its clause.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_GRUPO_RELAC ";
        // Whitespace-only criteria count as absent, because of the trim() test.
        if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
        if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are loaded into memory before the statement is closed; searchIterator is the
        // lazy alternative.
        Vector myCenmanEmAcMtoGrupoRelaces = new Vector();
        while(ls_rs.next())
        {
            CenmanEmAcMtoGrupoRelac myCenmanEmAcMtoGrupoRelac = new CenmanEmAcMtoGrupoRelac();
            myCenmanEmAcMtoGrupoRelac.loadResultSet(ls_rs);
            myCenmanEmAcMtoGrupoRelaces.addElement(myCenmanEmAcMtoGrupoRelac);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoGrupoRelaces;
    }

    /**
     * Builds the same query as search, but returns an iterator over the open ResultSet instead of
     * loading every row. The caller owns the Statement and must call close() on the iterator to
     * release it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_GRUPO_RELAC ";
        if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
        if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
        // This statement is not closed here; SQLIterator.close reaches it through
        // rs.getStatement().
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmAcMtoGrupoRelaces = new SQLIterator(ls_rs);
        return itCenmanEmAcMtoGrupoRelaces;
    }

    /**
     * Counts the rows matching _where, or every row when _where is blank; COUNT always returns
     * exactly one row, so one next() call is enough.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_GRUPO_RELAC ";
        if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums _columnName over the rows matching _where. SUM over zero rows yields SQL NULL, which
     * getDouble reports as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_GRUPO_RELAC ";
        if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate such as MAX or MIN to _columnName and returns the single result, or
     * null if there is no row. BigDecimal results are returned as Double, Timestamps as
     * java.sql.Date, and any other type unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_GRUPO_RELAC ";
        if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // For example, a MAX over a NUMERIC column that the driver returns as BigDecimal 42
            // comes back as Double 42.0.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of _columnName among rows matching _where; a NULL result is returned as null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of _columnName among rows matching _where.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Gets the next value of sequence CENMAN_SEQ_EM_AC_MTO_GRUPO_REL from the default generator,
     * passing this class name, and stores it as the key. This marks the key modified and non-null,
     * so the following insert writes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdGrupoRelac(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_GRUPO_REL",getClass().getName(),_connection));
    }

    /**
     * Same as newId(Connection), but borrows a connection from Pool and always returns it in the
     * finally block, including when the sequence call throws.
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
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Lazy iterator over a search result. Each next() builds a fresh object from the current row
     * and then moves the cursor forward.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * Whether a row is waiting to be returned; hasNext reads only this flag and never moves
         * the cursor.
         */
        boolean ne;
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row right away, so a result with no rows makes hasNext false from
            // the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        /**
         * Throws NoSuchElementException once the rows are used up, instead of returning null.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanEmAcMtoGrupoRelac myCenmanEmAcMtoGrupoRelac = new CenmanEmAcMtoGrupoRelac();
                myCenmanEmAcMtoGrupoRelac.loadResultSet(rs);
                // The cursor moves only after the current row has been loaded, because
                // loadResultSet reads from the current position.
                ne = rs.next();
                return myCenmanEmAcMtoGrupoRelac;
            }
            else throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the Statement that searchIterator created and then the ResultSet; iterators from
         * searchIterator must be closed this way, or the statement stays open.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
