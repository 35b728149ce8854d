/*
 * Maps one row of table CENMAN_EM_RONDA_DOC_INT, keyed by ID_RONDA and ID_DOCUMENTO, to an object
 * with JDBC read, insert, update and delete. Each column keeps a value, a null flag and a modified
 * flag: setters raise the modified flag, insert and update write only flagged columns, and loading
 * or a successful write clears the flags. OPTIMIST_LOCK is written as 1 on insert, advanced on
 * update and matched in update and delete, so a row changed since it was read makes those calls
 * throw GcgcCorruptedRegisterException. Static helpers search, count, sum and aggregate with
 * caller-supplied WHERE text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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
 * A new instance starts with every column null and unmodified, so calling insert on it right away
 * writes only the OPTIMIST_LOCK column.
 */
public class CenmanEmRondaDocInt 
{

    /**
     * Seven placeholders in this column order; insertAll binds them in exactly this sequence with
     * OPTIMIST_LOCK last, so reordering the columns here means reordering those binds too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " +
          "CENMAN_EM_RONDA_DOC_INT(" +
          "CREATE_DATE," +
          "UPDATE_DATE," +
          "UPDATE_USER," +
          "UPDATE_PROGRAM," +
          "ID_RONDA," +
          "ID_DOCUMENTO," +
          "OPTIMIST_LOCK" +
         ") VALUES(?,?,?,?,?,?,?)";

    /**
     * The lock value is part of the match, so when another writer has advanced OPTIMIST_LOCK no
     * row is deleted and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_DOC_INT WHERE " +
          "ID_RONDA=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?";

    /**
     * Looks up by the two-column key; read uses only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_DOC_INT WHERE " +
          "ID_RONDA=? AND ID_DOCUMENTO=?";

    /**
     * Each column is held as three fields: the value, a null flag that stays true until set or
     * loaded, and a modified flag that decides whether insert and update write the column. The
     * setters keep the three in step; assigning the value field alone would bypass the flags.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * In-memory copy of the row version as last read or written; update and delete match on it, so
     * it must equal the stored value or those calls fail.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;

    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;

    public java.sql.Date getCreateDate() 
    {
        return this.createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) 
    {
        // The null flag follows the helper's result, not the argument, so a null argument marks
        // the column null.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    /**
     * Same as setCreateDate but stores the date exactly as given, without the SQLLanguageHelper
     * step.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) 
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() 
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() 
    {
        return this.createDateNull;
    }

    public java.sql.Date getUpdateDate() 
    {
        return this.updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) 
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    public void setUpdateDateExtended(java.sql.Date _updateDate) 
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() 
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() 
    {
        return this.updateDateNull;
    }

    public String getUpdateUser() 
    {
        // Both a real null and the literal text "null" come back as an empty string, while
        // isNullUpdateUser reports only the null flag, so a stored "null" string reads as "" yet
        // is not null.
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) 
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() 
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() 
    {
        return this.updateUserNull;
    }

    public String getUpdateProgram() 
    {
        // Same rule as getUpdateUser: null and the text "null" both read as "".
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) 
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() 
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() 
    {
        return this.updateProgramNull;
    }

    public long getOptimistLock() 
    {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) 
    {
        // A primitive argument cannot be null, so any call here clears the null flag; 0 counts as
        // a real value and only setNullOptimistLock makes the column null.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() 
    {
        // The value is zeroed too, so getOptimistLock returns 0 for a null column; use
        // isNullOptimistLock to tell that from a stored 0.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

        // _where is raw SQL condition text; see sumByCriteria for what an empty or null sum
        // returns.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() 
    {
        return this.optimistLockNull;
    }

    public long getIdRonda() 
    {
        return this.idRonda;
    }

    public void setIdRonda(long _idRonda) 
    {
        this.idRonda = _idRonda;
        this.idRondaModified = true;
        this.idRondaNull = false;
    }

    public void setNullIdRonda() 
    {
        this.idRonda = 0;
        this.idRondaModified = true;
        this.idRondaNull = true;
    }

    public static double sumIdRonda(Connection _connection, String _where) throws SQLException {

        // Same as sumOptimistLock, over ID_RONDA.
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda() 
    {
        return this.idRondaNull;
    }

    public long getIdDocumento() 
    {
        return this.idDocumento;
    }

    public void setIdDocumento(long _idDocumento) 
    {
        this.idDocumento = _idDocumento;
        this.idDocumentoModified = true;
        this.idDocumentoNull = false;
    }

    public void setNullIdDocumento() 
    {
        this.idDocumento = 0;
        this.idDocumentoModified = true;
        this.idDocumentoNull = true;
    }

    public static double sumIdDocumento(Connection _connection, String _where) throws SQLException {

        // Same as sumOptimistLock, over ID_DOCUMENTO.
        return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }

    public boolean isNullIdDocumento() 
    {
        return this.idDocumentoNull;
    }

    public CenmanEmRondaDocInt copy() 
    {

        // Every column goes through a public setter, so the copy has all modified flags true
        // whatever the source's flags were, and inserting the copy writes every column. Values
        // pass through the getters: an update user or program holding the text "null" becomes "",
        // and dates run through SQLLanguageHelper again because the plain setters, not the
        // Extended ones, are used.
        CenmanEmRondaDocInt newObj = new CenmanEmRondaDocInt();
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (this.idRondaNull)
            newObj.setNullIdRonda();
        else
            newObj.setIdRonda(this.getIdRonda());
        if (this.idDocumentoNull)
            newObj.setNullIdDocumento();
        else
            newObj.setIdDocumento(this.getIdDocumento());
        return newObj;    
    }

    protected void resetModifiedFlags() 
    {

         // Called after a successful write or a load, so the object counts as matching the stored
         // row and a later update sends only columns set afterwards.
         this.createDateModified = false;
         this.updateDateModified = false;
         this.updateUserModified = false;
         this.updateProgramModified = false;
         this.optimistLockModified = false;
         this.idRondaModified = false;
         this.idDocumentoModified = false;
    }

    protected void setModifiedFlags() 
    {

         // Used after delete so that inserting the same object again writes every column, nulls
         // included.
         this.createDateModified = true;
         this.updateDateModified = true;
         this.updateUserModified = true;
         this.updateProgramModified = true;
         this.optimistLockModified = true;
         this.idRondaModified = true;
         this.idDocumentoModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException {

        // The separator written before each item: a space for the first, then a comma, so the
        // lists never start or end with a comma.
        char cFirstTime = ' ';

        StringBuffer strColumns = new StringBuffer(101);
        StringBuffer strValues = new StringBuffer(21);

        if (this.createDateModified) {

            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, so the database matches them with exact
            // case.
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idRondaModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RONDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idDocumentoModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always appended and always last, so its placeholder is the final one
        // bound. With only the two keys modified the result is INSERT INTO
        // CENMAN_EM_RONDA_DOC_INT( "ID_RONDA","ID_DOCUMENTO","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 47 is the length of the fixed text around the two lists (36 + 10 + 1 characters), so the
        // buffer is sized to the whole statement up front.
        StringBuffer strSentence = new StringBuffer(
                     47 +
                     strColumns.length() + 
                     strValues.length()
                    );
        strSentence.append("INSERT INTO CENMAN_EM_RONDA_DOC_INT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try  {

            ps = _connection.prepareStatement(strSentence.toString());

            // Binding repeats the same flag checks in the same order as the column list above,
            // which keeps iIndex aligned with the placeholders; changing one list without the
            // other binds values to the wrong columns.
            if (this.createDateModified) {
                if (this.createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateUser);
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }
            if (this.idRondaModified) {
                if (this.idRondaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idRonda);
                iIndex++;
            }
            if (this.idDocumentoModified) {
                if (this.idDocumentoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idDocumento);
                iIndex++;
            }
            // The last placeholder is the lock, fixed at 1 for a new row, and the in-memory lock
            // is set to 1 before the statement runs.
            ps.setLong(iIndex, 1);
            this.setOptimistLock((long)1);
            ps.executeUpdate();

            } finally {
              // The statement is closed even when executeUpdate throws; the method then exits
              // before resetModifiedFlags, so the flags stay set.
              if (ps != null) ps.close();
        }

        // Flags are cleared only once the row is written, marking the object as in step with the
        // database.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column whatever the modified flags say, with each null flag producing an SQL
     * NULL; OPTIMIST_LOCK again starts at 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try  {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            iIndex++;
            if (this.updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;
            if (this.idRondaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idRonda);
            iIndex++;
            if (this.idDocumentoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idDocumento);
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock((long)1);
            ps.executeUpdate();

            } finally {
              if (ps != null) ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // Builds an UPDATE whose SET list holds the modified columns plus the next lock value and
        // whose WHERE matches the two keys and the current lock. When no data column is modified,
        // nothing runs and true is returned with the lock unchanged.
        long lNextOptimistLock = 1;
        char cFirstTime = ' ';
        StringBuffer strSet = new StringBuffer(115);
        boolean hasColumnToUpdate = false;

        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idRondaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idDocumentoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // optimistLockModified is never checked, so a changed lock alone does not trigger an
        // update; only the data columns set hasColumnToUpdate.
        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(
                          91 + strSet.length()
                         );
            strSentence.append("UPDATE CENMAN_EM_RONDA_DOC_INT SET ");
            strSentence.append(strSet);
            // The key binds below read the current idRonda and idDocumento fields, so after
            // setIdRonda or setIdDocumento the row is matched under the new key values.
            strSentence.append(" WHERE ID_RONDA=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {

                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.createDateModified) {
                    if (this.createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                if (this.idRondaModified) {
                    if (this.idRondaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idRonda);
                    iIndex++;
                }
                if (this.idDocumentoModified) {
                    if (this.idDocumentoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idDocumento);
                    iIndex++;
                }
                // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and
                // a stored 0 becomes 1.
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Key and old-lock binds follow all SET values, in the WHERE order ID_RONDA,
                // ID_DOCUMENTO, OPTIMIST_LOCK.
                psUpdate.setLong(iIndex, this.idRonda);
                iIndex++;
                psUpdate.setLong(iIndex, this.idDocumento);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                int rc = psUpdate.executeUpdate();
                // Zero rows means no row with these keys holds the expected lock, because it was
                // removed or changed since this object read it; throwing here skips the lock
                // advance and flag reset below.
                if (rc == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DOC_INT");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }

            // The lock advances only after a row was updated, keeping the in-memory version equal
            // to the stored one for the next update or delete.
            this.setOptimistLock((long)lNextOptimistLock);

            resetModifiedFlags();
        } //if

        return true;
    }

    /**
     * Removes the row only when both keys and the lock match; the object keeps its field values
     * afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException
          ,GcgcCorruptedRegisterException
    {

        PreparedStatement ps = null;
        int iIndex = 1;

        try  {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idRonda);
            iIndex++;
            ps.setLong(iIndex, this.idDocumento);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            int rc = ps.executeUpdate();
            if (rc == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DOC_INT");
            } finally {
              if (ps != null) ps.close();
        }

        // Every column is marked modified, so a following insert recreates the row with all
        // current values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row matches, otherwise an object loaded from the first row with clean
     * flags; the ResultSet is released by ps.close, since closing a JDBC statement closes its
     * result set.
     */
    public static CenmanEmRondaDocInt read(Connection _connection, long _idRonda, long _idDocumento)
        throws SQLException
    {

        CenmanEmRondaDocInt refCenmanEmRondaDocInt = new CenmanEmRondaDocInt();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRonda);
        iIndex++;
        ps.setLong(iIndex, _idDocumento);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) refCenmanEmRondaDocInt.loadResultSet(rs);
        else refCenmanEmRondaDocInt = null;
        ps.close();

        return refCenmanEmRondaDocInt;
    }

    /**
     * Reads the row the cursor is already on and does not move it, so callers must call next
     * first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {


       if (_rs.getDate("CREATE_DATE") != null)
           this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
       else
           this.createDate = null;
       // wasNull reports on the most recent getter, so each null flag has to be taken right after
       // reading its column and before the next one is read.
       this.createDateNull = _rs.wasNull();

       if (_rs.getDate("UPDATE_DATE") != null)
           this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
       else
           this.updateDate = null;
       this.updateDateNull = _rs.wasNull();

       this.updateUser = _rs.getString("UPDATE_USER");
       this.updateUserNull = (_rs.wasNull());

       this.updateProgram = _rs.getString("UPDATE_PROGRAM");
       this.updateProgramNull = (_rs.wasNull());

       // getLong yields 0 for SQL NULL, so only the null flag tells an empty lock from a stored 0.
       this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
       this.optimistLockNull = _rs.wasNull();

       this.idRonda = _rs.getLong("ID_RONDA");
       this.idRondaNull = _rs.wasNull();

       this.idDocumento = _rs.getLong("ID_DOCUMENTO");
       this.idDocumentoNull = _rs.wasNull();
       // A freshly loaded object has no pending changes.
       resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {

        // _where and _sort are inserted verbatim as SQL text, and null or blank leaves out the
        // clause. All matching rows are loaded into the Vector in result order, which is empty
        // when nothing matches.
        String query = "SELECT * FROM CENMAN_EM_RONDA_DOC_INT ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery(query);
        Vector myCenmanEmRondaDocIntes = new Vector();

        while(ls_rs.next()) {
               CenmanEmRondaDocInt myCenmanEmRondaDocInt = new CenmanEmRondaDocInt();
               myCenmanEmRondaDocInt.loadResultSet(ls_rs);
               myCenmanEmRondaDocIntes.addElement(myCenmanEmRondaDocInt);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmRondaDocIntes;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {

        String query = "SELECT * FROM CENMAN_EM_RONDA_DOC_INT ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        // The statement is not closed here; it stays open until the caller calls close on the
        // returned iterator.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondaDocIntes = 
                new SQLIterator(ls_rs);
        return itCenmanEmRondaDocIntes;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_DOC_INT ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so next is not checked and no match gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no rows or only nulls is SQL NULL, which getDouble returns as 0, so a 0 result does
     * not prove any row matched. _columnName is placed into the SQL as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_DOC_INT ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the named aggregate over _columnName and returns null when there is no row or the
     * result is SQL NULL; a BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date with
     * the same milliseconds, and other types are returned as the driver gives them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_DOC_INT ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        // Largest value of _columnName among matching rows, typed as functionByCriteria describes.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        // Smallest value of _columnName among matching rows, typed as functionByCriteria
        // describes.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the shared Pool, runs newId with it and returns the connection in
     * the finally block, even when newId throws.
     */
    public void newId() throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
          conn = refPool.getConnection();
          newId(conn);
        } finally {
          if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Keeps one row of lookahead: hasNextRow records whether rs is positioned on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator 
    {
       ResultSet rs;
       boolean hasNextRow;

       public SQLIterator(ResultSet _rs) throws SQLException 
       {
          rs = _rs;
          // Moves to the first row at once, so an empty result makes hasNext false before any next
          // call.
          hasNextRow = rs.next();
       }

       public boolean hasNext() throws SQLException 
       {
         return hasNextRow;
       }

       public Object next() throws SQLException 
       {
          // Loads the current row and only then advances, so the returned object holds the row
          // that was current; calling next when exhausted throws NoSuchElementException.
          if (this.hasNext()) {
            CenmanEmRondaDocInt myCenmanEmRondaDocInt = new CenmanEmRondaDocInt();
            myCenmanEmRondaDocInt.loadResultSet(rs);
            hasNextRow = rs.next();
            return myCenmanEmRondaDocInt;
          }
          else
             throw new java.util.NoSuchElementException();
       }

       public void close() throws SQLException 
       {
          // The statement opened by searchIterator is reached through the result set and closed
          // first, releasing both.
          rs.getStatement().close();
          rs.close();
       }
    }
}
