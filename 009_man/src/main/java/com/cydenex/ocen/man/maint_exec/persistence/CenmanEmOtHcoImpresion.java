/*
 * Maps one row of table CENMAN_EM_OT_HCO_IMPRESION to an object and runs its insert, update,
 * delete, read and search statements over JDBC. Each setter stores a value and changes two bit
 * masks, one marking the column as modified and one marking it as SQL NULL. insert and update
 * build their column lists and bind their parameters from those masks in a fixed column order, and
 * loadResultSet fills the fields and masks from a row and then clears the modified mask.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, and update and delete match on the
 * held value and raise GcgcCorruptedRegisterException when no row matches. The static search,
 * count, sum, min and max helpers append caller-given WHERE and ORDER BY text to a SELECT, and
 * searchIterator hands rows out lazily through the nested SQLIterator, which the caller must
 * close.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column flagged null and none flagged modified, so an insert
 * straight after construction names only OPTIMIST_LOCK.
 */
public class CenmanEmOtHcoImpresion{
    //Constantes para ciertas operaciones comunes en la tabla, para encapsular
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_OT_HCO_IMPRESION(ID_IMPRESION,ID_OT,USER_ID,TIPO_IMP,CREATE_DATE,"+
         "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_IMPRESION,OPTIMIST_LOCK) VALUES("+"?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches both the key and the version, so a delete with a stale OPTIMIST_LOCK affects zero
     * rows, which delete turns into GcgcCorruptedRegisterException.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_OT_HCO_IMPRESION WHERE ID_IMPRESION=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read; only the first returned row is loaded.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_OT_HCO_IMPRESION WHERE ID_IMPRESION=?";

    //-----------------------------------------
    //DECLARACION DE ATRIBUTOS DE LA CLASE
    //-----------------------------------------
    private long idImpresion;
    private long idOt;
    private long userId;
    private String tipoImp;
    /**
     * Date columns are held as java.sql.Date but bound with setTimestamp from their milliseconds,
     * so any time part kept in the value reaches the database.
     */
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version counter compared in the WHERE clauses of update and delete; insert and insertAll set
     * it to 1, and update moves it through 1 to 99 and then back to 1.
     */
    private long optimistLock;
    private Date fecImpresion;
    //-----------------------------------------
    //METODOS DE MANEJO DE PROPIEDADES PARA ATRIBUTOS
    //-----------------------------------------
    private short __flagsNul = (short)0xFFFF;
    /**
     * Bit mask with the same layout as __flagsNul, marking columns changed since the last load or
     * write. insert and update include only the columns whose bit is set here, and starting at
     * zero means nothing is pending.
     */
    private short __flagsMod = (short)0x0000;



    public long getIdImpresion() {
        return idImpresion;
    }
    /**
     * Any value, zero included, clears the null bit, so 0 and SQL NULL stay distinct for this
     * primitive column. The long masks such as 0x0001L are narrowed back to short by the compound
     * assignment.
     */
    public void setIdImpresion(long _idImpresion) {
        this.idImpresion = _idImpresion;
        this.__flagsMod |= 0x0001L;
        this.__flagsNul &= ~0x0001L;
    }
    /**
     * Stores 0 in the field but sets the null bit, which insert and update turn into setNull with
     * type NUMERIC.
     */
    public void setNullIdImpresion() {
        this.idImpresion = 0;
        this.__flagsMod |= 0x0001L;
        this.__flagsNul |= 0x0001L;
    }
    /**
     * Sums the column over the rows that match the raw WHERE text; sumByCriteria explains the
     * result for no rows or only NULLs.
     */
    public static double sumIdImpresion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_IMPRESION");
    }

    /**
     * Reads only the null bit. A freshly constructed object returns true here while getIdImpresion
     * returns 0.
     */
    public boolean isNullIdImpresion() {
        return ((this.__flagsNul & 0x0001L)!=0);
    }

    public long getIdOt() {
        return idOt;
    }
    /**
     * Same two-mask pattern as setIdImpresion, on bit 0x0002.
     */
    public void setIdOt(long _idOt) {
        this.idOt = _idOt;
        this.__flagsMod |= 0x0002L;
        this.__flagsNul &= ~0x0002L;
    }
    public void setNullIdOt() {
        this.idOt = 0;
        this.__flagsMod |= 0x0002L;
        this.__flagsNul |= 0x0002L;
    }
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return ((this.__flagsNul & 0x0002L)!=0);
    }

    public long getUserId() {
        return userId;
    }
    /**
     * Same two-mask pattern as setIdImpresion, on bit 0x0004.
     */
    public void setUserId(long _userId) {
        this.userId = _userId;
        this.__flagsMod |= 0x0004L;
        this.__flagsNul &= ~0x0004L;
    }
    public void setNullUserId() {
        this.userId = 0;
        this.__flagsMod |= 0x0004L;
        this.__flagsNul |= 0x0004L;
    }
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    public boolean isNullUserId() {
        return ((this.__flagsNul & 0x0004L)!=0);
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * cannot tell either from a stored empty string; isNullTipoImp reports the real null state.
     */
    public String getTipoImp() {
        if (tipoImp==null) return "";
        if (tipoImp.equals("null")) return "";
        return tipoImp;
     }
    /**
     * Unlike the numeric setters, a null argument sets the null bit instead of clearing it, so
     * setTipoImp(null) leaves the same state as setNullTipoImp.
     */
    public void setTipoImp(String _tipoImp) {
        this.tipoImp = _tipoImp;
        this.__flagsMod |= 0x0008L;
        this.__flagsNul = (short)((tipoImp==null)?(this.__flagsNul  | 0x0008L):(this.__flagsNul  & ~0x0008L));
    }
    public void setNullTipoImp() {
        this.tipoImp = null;
        this.__flagsMod |= 0x0008L;
        this.__flagsNul |= 0x0008L;
    }

    public boolean isNullTipoImp() {
        return ((this.__flagsNul & 0x0008L)!=0);
    }

    public Date getCreateDate() {
        return createDate;
    }
    /**
     * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null bit follows the stored result rather than the argument.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod |= 0x0010L;
        this.__flagsNul = (short)((createDate!=null)?(this.__flagsNul  & ~0x0010L):(this.__flagsNul  | 0x0010L));
    }
    /**
     * Stores the given Date unchanged, so whatever time of day it carries is written by insert or
     * update.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.__flagsMod |= 0x0010L;
        this.__flagsNul = (short)((createDate!=null)?(this.__flagsNul  & ~0x0010L):(this.__flagsNul  | 0x0010L));
    }
    public void setNullCreateDate() {
        this.createDate = null;
        this.__flagsMod |= 0x0010L;
        this.__flagsNul |= 0x0010L;
    }

    public boolean isNullCreateDate() {
        return ((this.__flagsNul & 0x0010L)!=0);
    }

    public Date getUpdateDate() {
        return updateDate;
    }
    /**
     * Same pattern as setCreateDate, on bit 0x0020: the value goes through simpleDateWithoutTime,
     * while setUpdateDateExtended keeps it as given.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod |= 0x0020L;
        this.__flagsNul = (short)((updateDate!=null)?(this.__flagsNul  & ~0x0020L):(this.__flagsNul  | 0x0020L));
    }
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.__flagsMod |= 0x0020L;
        this.__flagsNul = (short)((updateDate!=null)?(this.__flagsNul  & ~0x0020L):(this.__flagsNul  | 0x0020L));
    }
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.__flagsMod |= 0x0020L;
        this.__flagsNul |= 0x0020L;
    }

    public boolean isNullUpdateDate() {
        return ((this.__flagsNul & 0x0020L)!=0);
    }

    public String getUpdateUser() {
        if (updateUser==null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
     }
    /**
     * Same null handling as setTipoImp: a null argument sets bit 0x0040.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.__flagsMod |= 0x0040L;
        this.__flagsNul = (short)((updateUser==null)?(this.__flagsNul  | 0x0040L):(this.__flagsNul  & ~0x0040L));
    }
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.__flagsMod |= 0x0040L;
        this.__flagsNul |= 0x0040L;
    }

    public boolean isNullUpdateUser() {
        return ((this.__flagsNul & 0x0040L)!=0);
    }

    /**
     * Same empty-string mapping as getTipoImp: null and the literal "null" both come back as an
     * empty string.
     */
    public String getUpdateProgram() {
        if (updateProgram==null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
     }
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.__flagsMod |= 0x0080L;
        this.__flagsNul = (short)((updateProgram==null)?(this.__flagsNul  | 0x0080L):(this.__flagsNul  & ~0x0080L));
    }
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.__flagsMod |= 0x0080L;
        this.__flagsNul |= 0x0080L;
    }

    public boolean isNullUpdateProgram() {
        return ((this.__flagsNul & 0x0080L)!=0);
    }

    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Marks OPTIMIST_LOCK modified, but insert, insertAll and update never read that modified bit.
     * insert always writes 1 and update computes the next value itself, so this value matters as
     * the version used in WHERE clauses.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.__flagsMod |= 0x0100L;
        this.__flagsNul &= ~0x0100L;
    }
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.__flagsMod |= 0x0100L;
        this.__flagsNul |= 0x0100L;
    }
    /**
     * Same sum helper as sumIdImpresion, over OPTIMIST_LOCK.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return ((this.__flagsNul & 0x0100L)!=0);
    }

    public Date getFecImpresion() {
        return fecImpresion;
    }
    /**
     * Same pattern as setCreateDate, on bit 0x0200.
     */
    public void setFecImpresion(Date _fecImpresion) {
        this.fecImpresion = SQLLanguageHelper.simpleDateWithoutTime(_fecImpresion);
        this.__flagsMod |= 0x0200L;
        this.__flagsNul = (short)((fecImpresion!=null)?(this.__flagsNul  & ~0x0200L):(this.__flagsNul  | 0x0200L));
    }
    /**
     * Keeps the argument unchanged, time part included, as setCreateDateExtended does.
     */
    public void setFecImpresionExtended(Date _fecImpresion) {
        this.fecImpresion = _fecImpresion;
        this.__flagsMod |= 0x0200L;
        this.__flagsNul = (short)((fecImpresion!=null)?(this.__flagsNul  & ~0x0200L):(this.__flagsNul  | 0x0200L));
    }
    public void setNullFecImpresion() {
        this.fecImpresion = null;
        this.__flagsMod |= 0x0200L;
        this.__flagsNul |= 0x0200L;
    }

    public boolean isNullFecImpresion() {
        return ((this.__flagsNul & 0x0200L)!=0);
    }


    /**
     * Builds a new object by replaying each column through its setter, so the copy has every
     * modified bit set and inserting it writes all columns. String columns go through the getters,
     * so a non-null "null" text becomes an empty string in the copy. Dates go through the
     * non-Extended setters and so through simpleDateWithoutTime again.
     */
    public CenmanEmOtHcoImpresion copy() {
        CenmanEmOtHcoImpresion newObj = new CenmanEmOtHcoImpresion();
        if (((__flagsNul & 0x0001L)!=0))
            newObj.setNullIdImpresion();
        else
            newObj.setIdImpresion(getIdImpresion());
        if (((__flagsNul & 0x0002L)!=0))
            newObj.setNullIdOt();
        else
            newObj.setIdOt(getIdOt());
        if (((__flagsNul & 0x0004L)!=0))
            newObj.setNullUserId();
        else
            newObj.setUserId(getUserId());
        if (((__flagsNul & 0x0008L)!=0))
            newObj.setNullTipoImp();
        else
            newObj.setTipoImp(getTipoImp());
        if (((__flagsNul & 0x0010L)!=0))
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (((__flagsNul & 0x0020L)!=0))
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (((__flagsNul & 0x0040L)!=0))
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (((__flagsNul & 0x0080L)!=0))
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (((__flagsNul & 0x0100L)!=0))
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (((__flagsNul & 0x0200L)!=0))
            newObj.setNullFecImpresion();
        else
            newObj.setFecImpresion(getFecImpresion());
        return newObj;
    }

    /**
     * Clears bits 0x0001 to 0x0200 and leaves the null mask alone. It runs after a successful
     * write or load, so a later update sends only changes made after that point.
     */
    protected void resetModifiedFlags() {
        this.__flagsMod &= ~0x0001L;
        this.__flagsMod &= ~0x0002L;
        this.__flagsMod &= ~0x0004L;
        this.__flagsMod &= ~0x0008L;
        this.__flagsMod &= ~0x0010L;
        this.__flagsMod &= ~0x0020L;
        this.__flagsMod &= ~0x0040L;
        this.__flagsMod &= ~0x0080L;
        this.__flagsMod &= ~0x0100L;
        this.__flagsMod &= ~0x0200L;
    }

    /**
     * Marks all ten columns as changed. delete calls it so the object, which no longer has a row
     * behind it, can be written back in full by insert.
     */
    protected void setModifiedFlags() {
        this.__flagsMod |= 0x0001L;
        this.__flagsMod |= 0x0002L;
        this.__flagsMod |= 0x0004L;
        this.__flagsMod |= 0x0008L;
        this.__flagsMod |= 0x0010L;
        this.__flagsMod |= 0x0020L;
        this.__flagsMod |= 0x0040L;
        this.__flagsMod |= 0x0080L;
        this.__flagsMod |= 0x0100L;
        this.__flagsMod |= 0x0200L;
    }
    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, then binds the
     * values in the same order. Example: after only setIdImpresion(7) and setIdOt(3), the text is
     * INSERT INTO CENMAN_EM_OT_HCO_IMPRESION( "ID_IMPRESION","ID_OT","OPTIMIST_LOCK") VALUES (
     * ?,?,?) and the bound values are 7, 3 and 1.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(135);
        StringBuffer strValues = new StringBuffer(30);
        // Separator for the next item: a space before the first column and a comma after that, so
        // the list never starts with a comma.
        char cFirstTime = ' ';
        if ((this.__flagsMod & 0x0001L)!=0) {
            // Column names are double-quoted, so the database matches them exactly as written, in
            // upper case.
            strColumns.append(cFirstTime).append('"').append("ID_IMPRESION").append('"');
            strValues.append(cFirstTime).append('?');//2
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0002L)!=0) {
            strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
            strValues.append(cFirstTime).append('?');//2
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0004L)!=0) {
            strColumns.append(cFirstTime).append('"').append("USER_ID").append('"');
            strValues.append(cFirstTime).append('?');//2
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0008L)!=0) {
            strColumns.append(cFirstTime).append('"').append("TIPO_IMP").append('"');
            strValues.append(cFirstTime).append('?');//12
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0010L)!=0) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');//91
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0020L)!=0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');//91
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0040L)!=0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');//12
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 0x0080L)!=0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');//12
            cFirstTime = ',';
        }
        // FEC_IMPRESION is appended after UPDATE_PROGRAM even though its bit 0x0200 is above
        // OPTIMIST_LOCK's 0x0100; the binding section below keeps exactly this order.
        if ((this.__flagsMod & 0x0200L)!=0) {
            strColumns.append(cFirstTime).append('"').append("FEC_IMPRESION").append('"');
            strValues.append(cFirstTime).append('?');//91
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended last and unconditionally, whatever its flags. The placeholder
        // count is therefore the number of modified bits other than 0x0100, plus one.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');//2
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length()).append("INSERT INTO CENMAN_EM_OT_HCO_IMPRESION(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        // 1-based JDBC parameter index. It advances only for columns that were appended, so it
        // stays in step with the placeholders.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((this.__flagsMod & 0x0001L)!=0) {
                // A modified column whose null bit is set is sent as an explicit NULL rather than
                // left out of the statement.
                if (((__flagsNul & 0x0001L)!=0))
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idImpresion);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0002L)!=0) {
                if (((__flagsNul & 0x0002L)!=0))
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idOt);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0004L)!=0) {
                if (((__flagsNul & 0x0004L)!=0))
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, userId);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0008L)!=0) {
                if (((__flagsNul & 0x0008L)!=0))
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoImp);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0010L)!=0) {
                // The setters and loadResultSet keep the null bit set whenever the date field is
                // null, so getTime is reached only for a non-null date.
                if (((__flagsNul & 0x0010L)!=0))
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0020L)!=0) {
                if (((__flagsNul & 0x0020L)!=0))
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0040L)!=0) {
                if (((__flagsNul & 0x0040L)!=0))
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0080L)!=0) {
                if (((__flagsNul & 0x0080L)!=0))
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                ++iIndex;
            }
            if ((this.__flagsMod & 0x0200L)!=0) {
                if (((__flagsNul & 0x0200L)!=0))
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
                ++iIndex;
            }
            // The new row always starts at version 1, and the field is set to match.
            // setOptimistLock also marks the column modified, and resetModifiedFlags below clears
            // that again.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // Closed in finally, so the statement is released whether executeUpdate succeeds or
            // throws.
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw. From here the object counts as in sync
        // with the new row, so an immediate update sends nothing.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns with the fixed SQL_INSERT_ALL text, whatever the modified bits say.
     * Columns never set are still flagged null from construction and go in as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmanEmOtHcoImpresion.SQL_INSERT_ALL);
            // Only the null bit decides between setNull and the value here; parameter positions
            // follow the column order of SQL_INSERT_ALL.
            if (((__flagsNul & 0x0001L)!=0))
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idImpresion);
            ++iIndex;
            if (((__flagsNul & 0x0002L)!=0))
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idOt);
            ++iIndex;
            if (((__flagsNul & 0x0004L)!=0))
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, userId);
            ++iIndex;
            if (((__flagsNul & 0x0008L)!=0))
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, tipoImp);
            ++iIndex;
            if (((__flagsNul & 0x0010L)!=0))
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            ++iIndex;
            if (((__flagsNul & 0x0020L)!=0))
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            ++iIndex;
            if (((__flagsNul & 0x0040L)!=0))
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            ++iIndex;
            if (((__flagsNul & 0x0080L)!=0))
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            ++iIndex;
            if (((__flagsNul & 0x0200L)!=0))
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
            ++iIndex;
            // The tenth parameter, OPTIMIST_LOCK, is fixed at 1 as in insert.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }
    /**
     * Builds an UPDATE whose SET lists the modified columns plus OPTIMIST_LOCK and whose WHERE
     * matches ID_IMPRESION and the version the object holds. If no column other than OPTIMIST_LOCK
     * is modified, nothing is sent and the method still returns true.
     */
    public boolean update(Connection _connection)
        throws SQLException,GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(155);
        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if ((this.__flagsMod & 0x0001L)!=0) {
            strSet.append(cFirstTime).append("ID_IMPRESION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0002L)!=0) {
            strSet.append(cFirstTime).append("ID_OT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0004L)!=0) {
            strSet.append(cFirstTime).append("USER_ID").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0008L)!=0) {
            strSet.append(cFirstTime).append("TIPO_IMP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0010L)!=0) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0020L)!=0) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0040L)!=0) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0080L)!=0) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 0x0200L)!=0) {
            strSet.append(cFirstTime).append("FEC_IMPRESION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always set, to the next version. Its own modified bit is never checked,
        // so hasColumnToUpdate stays false when only the version changed.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            // Example: with only TIPO_IMP modified, the text is UPDATE CENMAN_EM_OT_HCO_IMPRESION
            // SET  TIPO_IMP=?,OPTIMIST_LOCK=? WHERE ID_IMPRESION=? AND OPTIMIST_LOCK=? and it
            // takes four parameters.
            StringBuffer strSentence = new StringBuffer(79+strSet.length()).append("UPDATE CENMAN_EM_OT_HCO_IMPRESION SET ");
            strSentence.append(strSet).append(" WHERE ID_IMPRESION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((this.__flagsMod & 0x0001L)!=0) {
                    if (((__flagsNul & 0x0001L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idImpresion);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0002L)!=0) {
                    if (((__flagsNul & 0x0002L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idOt);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0004L)!=0) {
                    if (((__flagsNul & 0x0004L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, userId);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0008L)!=0) {
                    if (((__flagsNul & 0x0008L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoImp);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0010L)!=0) {
                    if (((__flagsNul & 0x0010L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0020L)!=0) {
                    if (((__flagsNul & 0x0020L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0040L)!=0) {
                    if (((__flagsNul & 0x0040L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0080L)!=0) {
                    if (((__flagsNul & 0x0080L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    ++iIndex;
                }
                if ((this.__flagsMod & 0x0200L)!=0) {
                    if (((__flagsNul & 0x0200L)!=0))
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
                    ++iIndex;
                }
                // The version stays within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // larger goes back to 1.
                if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                // The WHERE parameters come after every SET value and use the held version, not
                // the new one. The row therefore matches only if no other write has changed its
                // version since it was read.
                psUpdate.setLong(iIndex, idImpresion);
                ++iIndex;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is gone or the stored version differs from the held one.
                // The exception leaves the field version and the modified bits as they were.
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HCO_IMPRESION");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // Runs only after a successful execute, so the in-memory version matches the row for
            // the next update.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and held version; a version or key mismatch raises
     * GcgcCorruptedRegisterException instead of finishing quietly.
     */
    public boolean delete(Connection _connection)
        throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmanEmOtHcoImpresion.SQL_DELETE);
            ps.setLong(iIndex, idImpresion);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HCO_IMPRESION");
        } finally {
            if (ps != null) ps.close();
        }
        // The object keeps its values after the row is gone, and marking all columns modified lets
        // insert write it back whole.
        this.setModifiedFlags();
        return true;
    }
    //-----------------------------------------
    //METODOS DE LECTURA DE UN REGISTRO
    //-----------------------------------------

    public static CenmanEmOtHcoImpresion read(Connection _connection, long _idImpresion) throws SQLException {
        // Returns null when no row has the key. Otherwise it returns a fresh object loaded through
        // loadResultSet, with no modified bits set.
        CenmanEmOtHcoImpresion refCenmanEmOtHcoImpresion = new CenmanEmOtHcoImpresion();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenmanEmOtHcoImpresion.SQL_READ);
        ps.setLong(iIndex, _idImpresion);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmOtHcoImpresion.loadResultSet(rs);
        } else {
            refCenmanEmOtHcoImpresion = null;
        }
        ps.close();
        return refCenmanEmOtHcoImpresion;
    }

    //-----------------------------------------
    //METODOS DE CARGA DE DATOS DESDE UN RESULTSET
    //-----------------------------------------
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // getLong returns 0 for SQL NULL, so the wasNull check right after each read is what sets
        // or clears the null bit.
        idImpresion = _rs.getLong("ID_IMPRESION");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0001L):(__flagsNul  & ~0x0001L));
        idOt = _rs.getLong("ID_OT");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0002L):(__flagsNul  & ~0x0002L));
        userId = _rs.getLong("USER_ID");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0004L):(__flagsNul  & ~0x0004L));
        tipoImp = _rs.getString("TIPO_IMP");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0008L):(__flagsNul  & ~0x0008L));
        // A non-null column is read a second time and copied into a new Date from its
        // milliseconds. The wasNull check below reflects the last read of this same column in
        // either branch.
        if(_rs.getDate("CREATE_DATE")!=null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0010L):(__flagsNul  & ~0x0010L));
        if(_rs.getDate("UPDATE_DATE")!=null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0020L):(__flagsNul  & ~0x0020L));
        updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0040L):(__flagsNul  & ~0x0040L));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0080L):(__flagsNul  & ~0x0080L));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0100L):(__flagsNul  & ~0x0100L));
        if(_rs.getDate("FEC_IMPRESION")!=null)
            fecImpresion = new Date(_rs.getDate("FEC_IMPRESION").getTime());
        else
            fecImpresion = null;
        this.__flagsNul = (short)((_rs.wasNull())?(__flagsNul  | 0x0200L):(__flagsNul  & ~0x0200L));
        // A freshly loaded object has no pending changes, so a following update sends only what is
        // set after the load.
        this.resetModifiedFlags();
    }

    //-----------------------------------------
    //METODOS DE BUSQUEDA RETORNAN VECTOR
    //-----------------------------------------
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // _where and _sort are appended verbatim, so they must be valid SQL fragments for this
        // table; a null or blank string drops that clause.
        String query = "SELECT * FROM CENMAN_EM_OT_HCO_IMPRESION ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtHcoImpresiones = new Vector();
        // Loads all rows eagerly into the Vector; an empty result gives an empty Vector, not null.
        while(ls_rs.next())
        {
            CenmanEmOtHcoImpresion myCenmanEmOtHcoImpresion = new CenmanEmOtHcoImpresion();
            myCenmanEmOtHcoImpresion.loadResultSet(ls_rs);
            myCenmanEmOtHcoImpresiones.addElement(myCenmanEmOtHcoImpresion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtHcoImpresiones;
    }
    //-----------------------------------------
    //METODO DE BUSQUEDA RETORNA ITERATOR
    //-----------------------------------------
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_HCO_IMPRESION ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement and result set stay open and belong to the returned iterator, whose
        // close() releases both.
        ISQLIterator itCenmanEmOtHcoImpresiones = new SQLIterator(ls_rs);
        return itCenmanEmOtHcoImpresiones;
    }
    //-----------------------------------------
    //METODO DE CALCULO, COUNT POR CRITERIO
    //-----------------------------------------
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // COUNT(*) yields exactly one row even when nothing matches, so the result of next() is
        // not checked and no matches gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_HCO_IMPRESION ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    //-----------------------------------------
    //METODO DE CALCULO, SUMATORIA POR CRITERIO
    //-----------------------------------------
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // _columnName is placed inside SUM as written. SUM over no rows or over only NULLs gives
        // SQL NULL, which getDouble maps to 0.0, so callers see 0 in both cases.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_HCO_IMPRESION ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    //-----------------------------------------
    //METODO DE CALCULO, FUNCION POR CRITERIO
    //-----------------------------------------
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // _function and _columnName are placed in the SQL as written; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_HCO_IMPRESION ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result is returned as a Double, and a Timestamp as a java.sql.Date with
            // the same milliseconds. Other types pass through unchanged, as does null when there
            // is no row or every value is NULL.
            if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp) {
                Timestamp dt_aux = (Timestamp)obj_result;
                obj_result = new Date(dt_aux.getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    //-----------------------------------------
    //METODO DE CALCULO, MAX POR CRITERIO
    //-----------------------------------------
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Returns whatever functionByCriteria converts, so callers must cast the result to Double,
        // Date or the driver's own type.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    //-----------------------------------------
    //METODO DE CALCULO, MIN POR CRITERIO
    //-----------------------------------------
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    //-----------------------------------------
    //METODO PARA OBTENER UN NUEVO ID ( SI USA SECUENCIAS )
    //-----------------------------------------
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENMAN_SEQ_EM_OT_HCO_IMPRESION from the default
        // generator and stores it through setIdImpresion. That marks ID_IMPRESION modified and not
        // null, so the next insert includes it.
        setIdImpresion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_HCO_IMPRESION",
                getClass().getName(), _connection));
    }
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally, even when the generator throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
           conn = refPool.getConnection();
           newId(conn);
        } finally {
           if(conn != null) refPool.freeConnection(conn);
        }
    }


    //-----------------------------------------
    //CLASE PARA MANEJO DE ITERATOR
    //-----------------------------------------
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor shared with the caller's Statement; the iterator moves it and loads rows from it.
         */
        ResultSet rs;
        /**
         * Read-ahead flag: true while rs sits on a row that has not yet been handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Advancing once in the constructor lets hasNext answer without moving the cursor; an
            // empty result makes it false at once.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row and then advances, so each row is returned once; calling next
         * after the last row throws NoSuchElementException.
         */
        public java.lang.Object next() throws SQLException {
            if(hasNext()) {
                CenmanEmOtHcoImpresion myCenmanEmOtHcoImpresion = new CenmanEmOtHcoImpresion();
                myCenmanEmOtHcoImpresion.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtHcoImpresion;
            }
            else throw new NoSuchElementException();
        }
        public void close() throws SQLException
        {
            // Closes the owning Statement first and then the ResultSet; under JDBC, closing a
            // Statement also closes its current ResultSet.
            rs.getStatement().close();
            rs.close();
        }
    }

}
