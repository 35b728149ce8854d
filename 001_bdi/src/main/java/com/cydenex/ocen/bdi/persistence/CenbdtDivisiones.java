/*
 * Maps one row of the CENBDT_DIVISIONES table to an object and back, keeping for each column a
 * value, a null flag and a modified flag. Setters mark a column modified; insert and update build
 * their SQL from only the modified columns, bind parameters in the same fixed column order, then
 * clear the flags, while loadResultSet fills every field from a query row and clears them too.
 * OPTIMIST_LOCK is handled apart from the other columns: insert always writes 1, and update and
 * delete match the row on CODIGO_INT plus the lock value held in the object, so a row changed
 * since it was read makes them throw. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries
 * with caller-supplied WHERE and ORDER BY text, and the nested iterator reads rows one at a time
 * from an open result set.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtDivisiones
{
    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_DIVISIONES(CODIGO_INT,CODIGO_EXT,DIVISION,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SAP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on the key and on the lock value the object last saw, so a delete after another
     * writer changed the lock affects no rows.
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDT_DIVISIONES WHERE CODIGO_INT=? AND OPTIMIST_LOCK=?";
    private final static String SQL_READ = "SELECT * FROM CENBDT_DIVISIONES WHERE CODIGO_INT=?";

    /**
     * Each column keeps three fields: the value, a flag for SQL NULL, and a flag for whether it
     * was set since the last load or save. A fresh object has every column null and unmodified, so
     * insert on it writes only OPTIMIST_LOCK.
     */
    private long codigoInt;
    private boolean codigoIntNull = true;
    private boolean codigoIntModified = false;

    private String codigoExt;
    private boolean codigoExtNull = true;
    private boolean codigoExtModified = false;

    private String division;
    private boolean divisionNull = true;
    private boolean divisionModified = false;

    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idSap;
    private boolean idSapNull = true;
    private boolean idSapModified = false;

    public long getCodigoInt() {
      return codigoInt;
    }

    /**
     * Marks the key as modified, so insert includes CODIGO_INT and update puts it in the SET list;
     * update's WHERE also binds this field, so it then matches the row under the new value.
     */
    public void setCodigoInt(long _codigoInt) {
      codigoInt = _codigoInt;
      codigoIntModified = true;
      codigoIntNull = false;
    }

    /**
     * Zero is stored with the null flag; getCodigoInt returns 0 both for null and for a real zero,
     * so callers must check isNullCodigoInt to tell them apart.
     */
    public void setNullCodigoInt() {
      codigoInt = 0;
      codigoIntModified = true;
      codigoIntNull = true;
    }

    /**
     * Returns 0 when no row matches, since SUM over no rows yields SQL NULL and getDouble maps
     * that to 0.
     */
    public static double sumCodigoInt(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "CODIGO_INT");
    }

    public boolean isNullCodigoInt() {
      return codigoIntNull;
    }

    /**
     * Both a Java null and the literal text "null" come back as an empty string; isNullCodigoExt
     * reports only the null flag, so it stays false for stored "null" text.
     */
    public String getCodigoExt() {
      if (codigoExt == null) return "";
      if (codigoExt.equals("null")) return "";
      return codigoExt;
    }

    /**
     * Passing null has the same effect as setNullCodigoExt, because the null flag follows the
     * argument.
     */
    public void setCodigoExt(String _codigoExt) {
      codigoExt = _codigoExt;
      codigoExtModified = true;
      codigoExtNull = (codigoExt == null);
    }

    public void setNullCodigoExt() {
      codigoExt = null;
      codigoExtModified = true;
      codigoExtNull = true;
    }

    public boolean isNullCodigoExt() {
      return codigoExtNull;
    }

    public String getDivision() {
      if (division == null) return "";
      if (division.equals("null")) return "";
      return division;
    }

    public void setDivision(String _division) {
      division = _division;
      divisionModified = true;
      divisionNull = (division == null);
    }

    public void setNullDivision() {
      division = null;
      divisionModified = true;
      divisionNull = true;
    }

    public boolean isNullDivision() {
      return divisionNull;
    }

    public String getDescripcion() {
      if (descripcion == null) return "";
      if (descripcion.equals("null")) return "";
      return descripcion;
    }

    public void setDescripcion(String _descripcion) {
      descripcion = _descripcion;
      descripcionModified = true;
      descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion() {
      descripcion = null;
      descripcionModified = true;
      descripcionNull = true;
    }

    public boolean isNullDescripcion() {
      return descripcionNull;
    }
    /**
     * Unlike the string getters, dates are returned as stored and may be null.
     */
    public Date getCreateDate() {
      return createDate;
    }

    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before storing, and the
     * null flag is taken from that result; setCreateDateExtended stores the given Date untouched.
     */
    public void setCreateDate(Date _createDate) {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
    }

    /**
     * Keeps the Date as given, time included, which insert and update then send as a Timestamp.
     */
    public void setCreateDateExtended(Date _createDate) {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
    }

    public boolean isNullCreateDate() {
      return createDateNull;
    }
    public Date getUpdateDate() {
      return updateDate;
    }

    /**
     * Same handling as setCreateDate: normalised through SQLLanguageHelper.simpleDateWithoutTime,
     * with setUpdateDateExtended as the path that keeps the Date unaltered.
     */
    public void setUpdateDate(Date _updateDate) {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
      return updateDateNull;
    }

    public String getUpdateProgram() {
      if (updateProgram == null) return "";
      if (updateProgram.equals("null")) return "";
      return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
      return updateProgramNull;
    }

    public String getUpdateUser() {
      if (updateUser == null) return "";
      if (updateUser.equals("null")) return "";
      return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
      return updateUserNull;
    }

    /**
     * Holds the lock value read from or last written to the row; update and delete send it in
     * their WHERE clause, so it must equal the value currently in the database for them to match.
     */
    public long getOptimistLock() {
      return optimistLock;
    }

    /**
     * Set by insert, insertAll, update and loadResultSet; setting it by hand makes the next update
     * or delete match against that value instead.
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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
      return optimistLockNull;
    }

    /**
     * Like the key, returns 0 when the column is null; check isNullIdSap to tell the cases apart.
     */
    public long getIdSap() {
      return idSap;
    }

    public void setIdSap(long _idSap) {
      idSap = _idSap;
      idSapModified = true;
      idSapNull = false;
    }

    public void setNullIdSap() {
      idSap = 0;
      idSapModified = true;
      idSapNull = true;
    }

    public static double sumIdSap(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "ID_SAP");
    }

    public boolean isNullIdSap() {
      return idSapNull;
    }

    /**
     * Each field is copied through its public setter, so every modified flag on the copy ends up
     * true and an insert of the copy writes all ten columns. String values come through the
     * getters, so stored text "null" is copied as an empty string, and dates pass through
     * setCreateDate and setUpdateDate rather than the Extended setters.
     */
    public CenbdtDivisiones copy()
    {
      CenbdtDivisiones newObj = new CenbdtDivisiones();
      if (codigoIntNull)
          newObj.setNullCodigoInt();
      else
          newObj.setCodigoInt(getCodigoInt());
      if (codigoExtNull)
          newObj.setNullCodigoExt();
      else
          newObj.setCodigoExt(getCodigoExt());
      if (divisionNull)
          newObj.setNullDivision();
      else
          newObj.setDivision(getDivision());
      if (descripcionNull)
          newObj.setNullDescripcion();
      else
          newObj.setDescripcion(getDescripcion());
      if (createDateNull)
          newObj.setNullCreateDate();
      else
          newObj.setCreateDate(getCreateDate());
      if (updateDateNull)
          newObj.setNullUpdateDate();
      else
          newObj.setUpdateDate(getUpdateDate());
      if (updateProgramNull)
          newObj.setNullUpdateProgram();
      else
          newObj.setUpdateProgram(getUpdateProgram());
      if (updateUserNull)
          newObj.setNullUpdateUser();
      else
          newObj.setUpdateUser(getUpdateUser());
      if (optimistLockNull)
          newObj.setNullOptimistLock();
      else
          newObj.setOptimistLock(getOptimistLock());
      if (idSapNull)
          newObj.setNullIdSap();
      else
          newObj.setIdSap(getIdSap());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or load, so the object then counts as
     * matching its row and a following update with no new changes sends nothing.
     */
    protected void resetModifiedFlags()
    {
        codigoIntModified = false;
        codigoExtModified = false;
        divisionModified = false;
        descripcionModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idSapModified = false;
    }

    /**
     * Used after delete, so that inserting the same object again writes every column rather than
     * only those changed since it was loaded.
     */
    protected void setModifiedFlags()
    {
        codigoIntModified = true;
        codigoExtModified = true;
        divisionModified = true;
        descripcionModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idSapModified = true;
    }

    /**
     * Builds the column and placeholder lists from the modified flags, then binds values in
     * exactly the same column order, so the two passes must stay in step. Example: with only
     * DIVISION and UPDATE_USER modified, the SQL is INSERT INTO CENBDT_DIVISIONES(
     * "DIVISION","UPDATE_USER","OPTIMIST_LOCK") VALUES ( ?,?,?) and parameters 1, 2 and 3 get
     * division, updateUser and 1.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
      StringBuffer strColumns = new StringBuffer(135);
      StringBuffer strValues = new StringBuffer(30);
      // Starts as a space so the first item gets a harmless leading blank; after that every item
      // is preceded by a comma.
      char cFirstTime = ' ';

       if (codigoIntModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CODIGO_INT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (codigoExtModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CODIGO_EXT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (divisionModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DIVISION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (descripcionModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DESCRIPCION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (createDateModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (updateDateModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (updateProgramModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (updateUserModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       if (idSapModified)
       {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_SAP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
       }
       // OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag, so a new
       // row always starts with lock 1.
       strColumns.append(cFirstTime);
       strColumns.append('\"');
       strColumns.append("OPTIMIST_LOCK");
       strColumns.append('\"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';

        // Initial capacity only: 41 is the length of the fixed text around the two lists, 30 + 10
        // + 1 characters.
        StringBuffer strSentence = new StringBuffer(41+((strColumns.length())+(strValues.length())));

        strSentence.append("INSERT INTO CENBDT_DIVISIONES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding must follow the same column order as the lists above; iIndex advances only
            // for modified columns.
            if (codigoIntModified)
            {
                if (codigoIntNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codigoInt);
                iIndex++;
            }
            if (codigoExtModified)
            {
                if (codigoExtNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigoExt);
                iIndex++;
            }
            if (divisionModified)
            {
                if (divisionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, division);
                iIndex++;
            }
            if (descripcionModified)
            {
                if (descripcionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, descripcion);
                iIndex++;
            }
            // Dates are bound as Timestamps built from getTime, so whatever time of day the stored
            // Date carries is sent as well.
            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (idSapModified)
            {
                if (idSapNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSap);
                iIndex++;
            }
            // The lock parameter is always last and always 1, and the field is set to 1 before
            // execution; if executeUpdate throws, optimistLock is already 1 while the modified
            // flags stay set because resetModifiedFlags is skipped.
            ps.setLong(iIndex++, 1);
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
      * Writes all ten columns regardless of the modified flags, binding NULL for each column whose
      * null flag is set; OPTIMIST_LOCK is again forced to 1.
      */
     public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement("INSERT INTO CENBDT_DIVISIONES(CODIGO_INT,CODIGO_EXT,DIVISION,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SAP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");
            
            // iIndex advances after every column, null or not, since all ten placeholders are
            // present.
            if (codigoIntNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codigoInt);
            iIndex++;
            if (codigoExtNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigoExt);
            iIndex++;
            if (divisionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, division);
            iIndex++;
            if (descripcionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, descripcion);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (idSapNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSap);
            iIndex++;
            ps.setLong(iIndex++, 1);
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
     * Sends an UPDATE with only the modified columns plus a new lock value, matched on CODIGO_INT
     * and the lock the object holds. When no column other than the lock is modified, no SQL is
     * run, the flags are left unchanged and true is still returned.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(155);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

       if (codigoIntModified)
       {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_INT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (codigoExtModified)
       {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_EXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (divisionModified)
       {
            strSet.append(cFirstTime);
            strSet.append("DIVISION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (descripcionModified)
       {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (createDateModified)
       {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (updateDateModified)
       {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (updateProgramModified)
       {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (updateUserModified)
       {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       if (idSapModified)
       {
            strSet.append(cFirstTime);
            strSet.append("ID_SAP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
       }
       // The lock is always in the SET list, preceded by the comma from the last modified column
       // or by the initial space.
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append("=?");

       if (hasColumnToUpdate)
       {
            // Sizes the buffer only: 68 is the length of the fixed UPDATE prefix and WHERE suffix,
            // 29 + 39 characters.
            StringBuffer strSentence = new StringBuffer(68+(strSet.length()));

            strSentence.append("UPDATE CENBDT_DIVISIONES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE CODIGO_INT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
              psUpdate = _connection.prepareStatement(strSentence.toString());

              // Binding order must match the SET list built above, with the lock, key and old lock
              // following as the last three parameters.
              if (codigoIntModified)
              {
                  if (codigoIntNull)
                     psUpdate.setNull(iIndex, Types.NUMERIC);
                  else
                     psUpdate.setLong(iIndex, codigoInt);
                  iIndex++;
              }
              if (codigoExtModified)
              {
                  if (codigoExtNull)
                     psUpdate.setNull(iIndex, Types.VARCHAR);
                  else
                     psUpdate.setString(iIndex, codigoExt);
                  iIndex++;
              }
              if (divisionModified)
              {
                  if (divisionNull)
                     psUpdate.setNull(iIndex, Types.VARCHAR);
                  else
                     psUpdate.setString(iIndex, division);
                  iIndex++;
              }
              if (descripcionModified)
              {
                  if (descripcionNull)
                     psUpdate.setNull(iIndex, Types.VARCHAR);
                  else
                     psUpdate.setString(iIndex, descripcion);
                  iIndex++;
              }
              if (createDateModified)
              {
                  if (createDateNull)
                     psUpdate.setNull(iIndex, Types.DATE);
                  else
                     psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                  iIndex++;
              }
              if (updateDateModified)
              {
                  if (updateDateNull)
                     psUpdate.setNull(iIndex, Types.DATE);
                  else
                     psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                  iIndex++;
              }
              if (updateProgramModified)
              {
                  if (updateProgramNull)
                     psUpdate.setNull(iIndex, Types.VARCHAR);
                  else
                     psUpdate.setString(iIndex, updateProgram);
                  iIndex++;
              }
              if (updateUserModified)
              {
                  if (updateUserNull)
                     psUpdate.setNull(iIndex, Types.VARCHAR);
                  else
                     psUpdate.setString(iIndex, updateUser);
                  iIndex++;
              }
              if (idSapModified)
              {
                  if (idSapNull)
                     psUpdate.setNull(iIndex, Types.NUMERIC);
                  else
                     psUpdate.setLong(iIndex, idSap);
                  iIndex++;
              }
              // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
              // value wraps to 1. Example: with only DESCRIPCION modified and optimistLock 5, the
              // parameters are descripcion, 6, codigoInt and 5.
              if (optimistLock < 99)
                lNextOptimistLock = optimistLock + 1;
              else
                lNextOptimistLock = 1;
              psUpdate.setLong(iIndex++, lNextOptimistLock);
              psUpdate.setLong(iIndex++, codigoInt);
              psUpdate.setLong(iIndex++, optimistLock);

              // Zero rows means no row has this key with this lock, either because it was deleted
              // or because another update changed the lock after this object was read; the
              // object's lock and flags then stay as they were.
              if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DIVISIONES");
            }
            finally
            {
              if (psUpdate != null) psUpdate.close();
            }
            // The object takes the new lock only after success, so a following update or delete
            // matches the row as now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
       }

       return true;
    }

    /**
     * Deletes by key and current lock, ignoring the modified flags.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++, codigoInt);
            ps.setLong(iIndex++, optimistLock);

            // Throws when the key is gone or the stored lock differs from the object's; the field
            // values stay in memory either way.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DIVISIONES");

        }
        finally
        {
            if (ps != null) ps.close();
        }

        setModifiedFlags();

        return true;
    }

    /**
     * Returns a fully loaded object with all modified flags cleared, or null when no row has the
     * key; the result set is closed along with the statement.
     */
    public static CenbdtDivisiones read(Connection _connection, long _codigoInt) throws SQLException
    {
        CenbdtDivisiones refCenbdtDivisiones = new CenbdtDivisiones();

        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++, _codigoInt);

        rs = ps.executeQuery();

        if (rs.next())
        {
          refCenbdtDivisiones.loadResultSet(rs);
        }
        else
        {
          refCenbdtDivisiones = null;
        }

        ps.close();

        return refCenbdtDivisiones;
    }

    /**
     * Reads columns by name from the current row, so the result set must already be positioned
     * with next(). Each null flag comes from wasNull right after the matching getter, which is why
     * every read is paired with its check.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
      codigoInt = _rs.getLong("CODIGO_INT");
      codigoIntNull = _rs.wasNull();

      codigoExt = _rs.getString("CODIGO_EXT");
      codigoExtNull = _rs.wasNull();

      division = _rs.getString("DIVISION");
      divisionNull = _rs.wasNull();

      descripcion = _rs.getString("DESCRIPCION");
      descripcionNull = _rs.wasNull();

      // getDate is called twice here; wasNull below reflects the second call, and the value is
      // copied into a new Date built from its time.
      if (_rs.getDate("CREATE_DATE") != null)
        createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
        createDate = null;
      createDateNull = _rs.wasNull();

      if (_rs.getDate("UPDATE_DATE") != null)
        updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
        updateDate = null;
      updateDateNull = _rs.wasNull();

      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();

      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();

      // OPTIMIST_LOCK is loaded like any column, giving update and delete the lock value to match
      // against.
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      idSap = _rs.getLong("ID_SAP");
      idSapNull = _rs.wasNull();

      resetModifiedFlags();
    }

    /**
     * The _where text is placed after WHERE and _sort after ORDER BY exactly as given; null or
     * blank strings leave the clause out. Every row is loaded into a new object before the
     * statement is closed, so the whole result is held in memory.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
      String query = "SELECT * FROM CENBDT_DIVISIONES ";
      if ( (_where != null) && (_where.trim().length()>0))
        query = query + "WHERE "+_where+" ";
       if ( (_sort != null) && (_sort.trim().length()>0))
        query = query + " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenbdtDivisioneses = new Vector();

      while (ls_rs.next())
      {
          CenbdtDivisiones myCenbdtDivisiones = new CenbdtDivisiones();
          myCenbdtDivisiones.loadResultSet(ls_rs);
          myCenbdtDivisioneses.addElement(myCenbdtDivisiones);
      }

      ls_rs.close();
      myStatement.close();

      return myCenbdtDivisioneses;
    }

    /**
     * Same query as search, but rows are loaded one at a time by SQLIterator; the statement and
     * result set stay open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
      String query = "SELECT * FROM CENBDT_DIVISIONES ";
      if ( (_where != null) && (_where.trim().length()>0))
        query = query + "WHERE "+_where+" ";
       if ( (_sort != null) && (_sort.trim().length()>0))
        query = query + " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The iterator takes over the open result set; nothing is closed here.
      ISQLIterator itCenbdtDivisioneses = new SQLIterator(ls_rs);

      return itCenbdtDivisioneses;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is called without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DIVISIONES ";

      if ( (_where != null) && (_where.trim().length()>0))
        query = query + "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
    }

    /**
     * _columnName is put into the SQL as given; the public sum methods pass only fixed column
     * names. A SUM over no rows or only NULLs is SQL NULL, which getDouble reports as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_DIVISIONES ";

      if ( (_where != null) && (_where.trim().length()>0))
        query = query + "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");

      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
    }

    /**
     * Runs one aggregate over the given column and converts the driver's type: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date, while other types pass through. Returns null
     * when the aggregate is SQL NULL, for instance MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_DIVISIONES ";

      if ( (_where != null) && (_where.trim().length()>0))
        query = query + "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Object obj_result = null;
      if (ls_rs.next())
      {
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

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException
    {
    }

    /**
     * Borrows a connection from the shared Pool, passes it to newId(Connection) and returns it to
     * the pool in the finally block, so the connection is freed even when newId throws.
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
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: the constructor advances to the first row, next() loads the current row
     * and advances again, and ne holds whether a row is waiting.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows are used up, so callers loop on hasNext
         * first.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
              CenbdtDivisiones myCenbdtDivisiones = new CenbdtDivisiones();
              myCenbdtDivisiones.loadResultSet(rs);
              ne = rs.next();
              return myCenbdtDivisiones;
            }
            else
              throw new NoSuchElementException();
        }

        /**
         * Closes the Statement that searchIterator created, found through rs.getStatement(), then
         * the result set; callers must call this to release both.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
