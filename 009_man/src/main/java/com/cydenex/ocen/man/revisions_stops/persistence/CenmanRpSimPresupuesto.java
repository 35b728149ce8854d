/*
 * Maps one row of the CENMAN_RP_SIM_PRESUPUESTO table onto an object with ten column fields, plus
 * two bit masks. One mask records which columns hold SQL NULL and the other records which columns
 * were set since the last load or write. The setters mark bits, insert and update build their SQL
 * from only the marked columns, and loadResultSet, insert and update clear the marks so the object
 * matches the stored row. OPTIMIST_LOCK works as an optimistic-lock counter: insert writes 1,
 * update writes the next value only where the old value still matches, and delete also requires a
 * match. Static methods run free-form where/sort text against the table and return objects, an
 * iterator, counts, sums or min/max values, and newId draws the key from a sequence generator.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
* Persistent class for the CENMAN_RP_SIM_PRESUPUESTO table
*/

public class CenmanRpSimPresupuesto
{
  // Constants

  /** String with the sentence to insert a new row with all the columns */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAN_RP_SIM_PRESUPUESTO" +
    "(ID_RP_PPTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION,COD_USUARIO,FEC_PPTO_TS,FEC_PPTO_UPDATE_TS,OPTIMIST_LOCK) " +
    "VALUES(?,?,?,?,?,?,?,?,?,?)";
  /** String with the sentence to delete a row */
  private static final String SQL_DELETE =
    "DELETE FROM CENMAN_RP_SIM_PRESUPUESTO WHERE ID_RP_PPTO=? AND OPTIMIST_LOCK=?";
  /** String with the sentence to read a row */
  private static final String SQL_READ =
    "SELECT * FROM CENMAN_RP_SIM_PRESUPUESTO WHERE ID_RP_PPTO=?";

  // Attributes

  /** ID_RP_PPTO NUMERIC */
  private long idRpPpto;
  /** CREATE_DATE DATE */
  private Date createDate;
  /** UPDATE_DATE DATE */
  private Date updateDate;
  /** UPDATE_USER VARCHAR */
  private String updateUser;
  /** UPDATE_PROGRAM VARCHAR */
  private String updateProgram;
  /** ID_REVISION NUMERIC */
  private long idRevision;
  /** COD_USUARIO VARCHAR */
  private String codUsuario;
  /** FEC_PPTO_TS TIMESTAMP */
  private Timestamp fecPptoTs;
  /** FEC_PPTO_UPDATE_TS TIMESTAMP */
  private Timestamp fecPptoUpdateTs;
  /** OPTIMIST_LOCK NUMERIC */
  private long optimistLock;
  /** Bit flags of the null values */
  private short __flagsNul = (short)0xFFFF;
  /** Bit flags of the modified values */
  private short __flagsMod = 0;

  // Getters and setters

  /** Getter for the IdRpPpto property */
  public long getIdRpPpto()
  { return idRpPpto; }

  /** Setter for the IdRpPpto property */
  public void setIdRpPpto(long _idRpPpto)
  {
    idRpPpto = _idRpPpto;
    // Each column owns one bit in both masks, in declaration order: bit 0 is ID_RP_PPTO and bit 9
    // is OPTIMIST_LOCK. Setting the modified bit makes insert and update include this column, and
    // clearing the null bit makes them bind the value instead of NULL.
    __flagsMod |= (1L << 0);
    __flagsNul &= ~(1L << 0);
  }

  /** Setter to null for the IdRpPpto property */
  public void setNullIdRpPpto()
  {
    // A primitive long cannot hold null, so 0 is stored and only the null bit records NULL;
    // callers must use isNullIdRpPpto rather than test for 0.
    idRpPpto = 0;
    __flagsMod |= (1L << 0);
    __flagsNul |= (1L << 0);
  }

  /** Sum by criteria method for the IdRpPpto column */
  public static double sumIdRpPpto(Connection _connection, String _where) throws SQLException
  { return sumByCriteria(_connection, _where, "ID_RP_PPTO"); }

  /** Check for null value of the IdRpPpto property */
  public boolean isNullIdRpPpto()
  { return (__flagsNul & (1L << 0)) != 0; }

  /** Getter for the CreateDate property */
  public Date getCreateDate()
  { return createDate; }

  /** Setter for the CreateDate property */
  public void setCreateDate(Date _createDate)
  {
    // The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, unlike
    // setCreateDateExtended, which keeps the Date exactly as given.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    __flagsMod |= (1L << 1);
    // The null bit follows whatever ended up stored, so passing null here has the same effect as
    // setNullCreateDate. The cast back to short is needed because the mask arithmetic is done in
    // long; for example 0xFFFF with bit 1 cleared becomes 0xFFFD.
    __flagsNul = (short)(createDate == null ? __flagsNul |  (1L << 1) : __flagsNul & ~(1L << 1));
  }

  /** Setter for the CreateDate property, keeping the time part */
  public void setCreateDateExtended(Date _createDate)
  {
    // Stores the caller's Date without the helper, so any time part reaches the database, where
    // insert and update bind it as a Timestamp.
    createDate = _createDate;
    __flagsMod |= (1L << 1);
    __flagsNul = (short)(createDate == null ? __flagsNul |  (1L << 1) : __flagsNul & ~(1L << 1));
  }

  /** Setter to null for the CreateDate property */
  public void setNullCreateDate()
  {
    createDate = null;
    __flagsMod |= (1L << 1);
    __flagsNul |= (1L << 1);
  }


  /** Check for null value of the CreateDate property */
  public boolean isNullCreateDate()
  { return (__flagsNul & (1L << 1)) != 0; }

  /** Getter for the UpdateDate property */
  public Date getUpdateDate()
  { return updateDate; }

  /** Setter for the UpdateDate property */
  public void setUpdateDate(Date _updateDate)
  {
    // Same helper path as setCreateDate, applied to bit 2.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    __flagsMod |= (1L << 2);
    __flagsNul = (short)(updateDate == null ? __flagsNul |  (1L << 2) : __flagsNul & ~(1L << 2));
  }

  /** Setter for the UpdateDate property, keeping the time part */
  public void setUpdateDateExtended(Date _updateDate)
  {
    // Keeps the caller's time part, as setCreateDateExtended does for bit 1.
    updateDate = _updateDate;
    __flagsMod |= (1L << 2);
    __flagsNul = (short)(updateDate == null ? __flagsNul |  (1L << 2) : __flagsNul & ~(1L << 2));
  }

  /** Setter to null for the UpdateDate property */
  public void setNullUpdateDate()
  {
    updateDate = null;
    __flagsMod |= (1L << 2);
    __flagsNul |= (1L << 2);
  }


  /** Check for null value of the UpdateDate property */
  public boolean isNullUpdateDate()
  { return (__flagsNul & (1L << 2)) != 0; }

  /** Getter for the UpdateUser property */
  public String getUpdateUser()
  {
    // Both a Java null and the literal text "null" come back as an empty string, so this getter
    // cannot distinguish them from an empty value; isNullUpdateUser reports the real null state.
    if (updateUser == null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }

  /** Setter for the UpdateUser property */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    __flagsMod |= (1L << 3);
    __flagsNul = (short)(updateUser == null ? __flagsNul |  (1L << 3) : __flagsNul & ~(1L << 3));
  }

  /** Setter to null for the UpdateUser property */
  public void setNullUpdateUser()
  {
    updateUser = null;
    __flagsMod |= (1L << 3);
    __flagsNul |= (1L << 3);
  }

  /** Check for null value of the UpdateUser property */
  public boolean isNullUpdateUser()
  { return (__flagsNul & (1L << 3)) != 0; }

  /** Getter for the UpdateProgram property */
  public String getUpdateProgram()
  {
    // Same empty-string mapping as getUpdateUser; use isNullUpdateProgram to detect NULL.
    if (updateProgram == null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  /** Setter for the UpdateProgram property */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    __flagsMod |= (1L << 4);
    __flagsNul = (short)(updateProgram == null ? __flagsNul |  (1L << 4) : __flagsNul & ~(1L << 4));
  }

  /** Setter to null for the UpdateProgram property */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    __flagsMod |= (1L << 4);
    __flagsNul |= (1L << 4);
  }

  /** Check for null value of the UpdateProgram property */
  public boolean isNullUpdateProgram()
  { return (__flagsNul & (1L << 4)) != 0; }

  /** Getter for the IdRevision property */
  public long getIdRevision()
  { return idRevision; }

  /** Setter for the IdRevision property */
  public void setIdRevision(long _idRevision)
  {
    // Bit 5 covers ID_REVISION; like the other numeric setters, it clears the null bit
    // unconditionally because a long is never null.
    idRevision = _idRevision;
    __flagsMod |= (1L << 5);
    __flagsNul &= ~(1L << 5);
  }

  /** Setter to null for the IdRevision property */
  public void setNullIdRevision()
  {
    // Stores 0 as a placeholder; the null bit decides that insert and update bind NULL.
    idRevision = 0;
    __flagsMod |= (1L << 5);
    __flagsNul |= (1L << 5);
  }

  /** Sum by criteria method for the IdRevision column */
  public static double sumIdRevision(Connection _connection, String _where) throws SQLException
  { return sumByCriteria(_connection, _where, "ID_REVISION"); }

  /** Check for null value of the IdRevision property */
  public boolean isNullIdRevision()
  { return (__flagsNul & (1L << 5)) != 0; }

  /** Getter for the CodUsuario property */
  public String getCodUsuario()
  {
    // Returns an empty string for null or the text "null"; isNullCodUsuario gives the stored null
    // state.
    if (codUsuario == null) return "";
    if (codUsuario.equals("null")) return "";
    return codUsuario;
  }

  /** Setter for the CodUsuario property */
  public void setCodUsuario(String _codUsuario)
  {
    codUsuario = _codUsuario;
    __flagsMod |= (1L << 6);
    __flagsNul = (short)(codUsuario == null ? __flagsNul |  (1L << 6) : __flagsNul & ~(1L << 6));
  }

  /** Setter to null for the CodUsuario property */
  public void setNullCodUsuario()
  {
    codUsuario = null;
    __flagsMod |= (1L << 6);
    __flagsNul |= (1L << 6);
  }

  /** Check for null value of the CodUsuario property */
  public boolean isNullCodUsuario()
  { return (__flagsNul & (1L << 6)) != 0; }

  /** Getter for the FecPptoTs property */
  public Timestamp getFecPptoTs()
  { return fecPptoTs; }

  /** Setter for the FecPptoTs property */
  public void setFecPptoTs(Timestamp _fecPptoTs)
  {
    // The Timestamp reference is stored as given, with no trimming of the time part.
    fecPptoTs = _fecPptoTs;
    __flagsMod |= (1L << 7);
    __flagsNul = (short)(fecPptoTs == null ? __flagsNul |  (1L << 7) : __flagsNul & ~(1L << 7));
  }

  /** Setter to null for the FecPptoTs property */
  public void setNullFecPptoTs()
  {
    fecPptoTs = null;
    __flagsMod |= (1L << 7);
    __flagsNul |= (1L << 7);
  }


  /** Check for null value of the FecPptoTs property */
  public boolean isNullFecPptoTs()
  { return (__flagsNul & (1L << 7)) != 0; }

  /** Getter for the FecPptoUpdateTs property */
  public Timestamp getFecPptoUpdateTs()
  { return fecPptoUpdateTs; }

  /** Setter for the FecPptoUpdateTs property */
  public void setFecPptoUpdateTs(Timestamp _fecPptoUpdateTs)
  {
    // Bit 8; a null argument sets the null bit exactly as setNullFecPptoUpdateTs would.
    fecPptoUpdateTs = _fecPptoUpdateTs;
    __flagsMod |= (1L << 8);
    __flagsNul = (short)(fecPptoUpdateTs == null ? __flagsNul |  (1L << 8) : __flagsNul & ~(1L << 8));
  }

  /** Setter to null for the FecPptoUpdateTs property */
  public void setNullFecPptoUpdateTs()
  {
    fecPptoUpdateTs = null;
    __flagsMod |= (1L << 8);
    __flagsNul |= (1L << 8);
  }


  /** Check for null value of the FecPptoUpdateTs property */
  public boolean isNullFecPptoUpdateTs()
  { return (__flagsNul & (1L << 8)) != 0; }

  /** Getter for the OptimistLock property */
  public long getOptimistLock()
  { return optimistLock; }

  /** Setter for the OptimistLock property */
  public void setOptimistLock(long _optimistLock)
  {
    // Bit 9. Insert and update overwrite this field after writing, so a value set here only
    // matters as the WHERE match for update and delete.
    optimistLock = _optimistLock;
    __flagsMod |= (1L << 9);
    __flagsNul &= ~(1L << 9);
  }

  /** Setter to null for the OptimistLock property */
  public void setNullOptimistLock()
  {
    // A null lock stores 0; update then writes 1, because 0 is below 99 and 0 + 1 = 1.
    optimistLock = 0;
    __flagsMod |= (1L << 9);
    __flagsNul |= (1L << 9);
  }

  /** Sum by criteria method for the OptimistLock column */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  { return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }

  /** Check for null value of the OptimistLock property */
  public boolean isNullOptimistLock()
  { return (__flagsNul & (1L << 9)) != 0; }

  /**
  * Returns a copy of this object
  */
  public CenmanRpSimPresupuesto copy()
  {
    CenmanRpSimPresupuesto newObj = new CenmanRpSimPresupuesto();
    // Each column is copied through its setter or null-setter according to this object's null bit.
    // Because every setter also marks its column modified, the copy starts with all ten modified
    // bits set, so inserting the copy writes every column. Dates pass through setCreateDate and
    // setUpdateDate rather than the Extended setters.
    if ((__flagsNul & (1L << 0)) != 0) newObj.setNullIdRpPpto();
    else newObj.setIdRpPpto(getIdRpPpto());
    if ((__flagsNul & (1L << 1)) != 0) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());
    if ((__flagsNul & (1L << 2)) != 0) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());
    if ((__flagsNul & (1L << 3)) != 0) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());
    if ((__flagsNul & (1L << 4)) != 0) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());
    if ((__flagsNul & (1L << 5)) != 0) newObj.setNullIdRevision();
    else newObj.setIdRevision(getIdRevision());
    if ((__flagsNul & (1L << 6)) != 0) newObj.setNullCodUsuario();
    else newObj.setCodUsuario(getCodUsuario());
    if ((__flagsNul & (1L << 7)) != 0) newObj.setNullFecPptoTs();
    else newObj.setFecPptoTs(getFecPptoTs());
    if ((__flagsNul & (1L << 8)) != 0) newObj.setNullFecPptoUpdateTs();
    else newObj.setFecPptoUpdateTs(getFecPptoUpdateTs());
    if ((__flagsNul & (1L << 9)) != 0) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    return newObj;
  }

  /**
  * Clears all the modified flags
  */
  protected void resetModifiedFlags()
  {
    // Called after a successful insert, insertAll or update and at the end of loadResultSet. A
    // later update then writes only columns changed after that point.
    __flagsMod &= ~(1L << 0);
    __flagsMod &= ~(1L << 1);
    __flagsMod &= ~(1L << 2);
    __flagsMod &= ~(1L << 3);
    __flagsMod &= ~(1L << 4);
    __flagsMod &= ~(1L << 5);
    __flagsMod &= ~(1L << 6);
    __flagsMod &= ~(1L << 7);
    __flagsMod &= ~(1L << 8);
    __flagsMod &= ~(1L << 9);
  }

  /**
  * Sets all the modified flags
  */
  protected void setModifiedFlags()
  {
    // Called after delete, so a following insert on the same object writes every column again, not
    // only the ones set most recently.
    __flagsMod |= (1L << 0);
    __flagsMod |= (1L << 1);
    __flagsMod |= (1L << 2);
    __flagsMod |= (1L << 3);
    __flagsMod |= (1L << 4);
    __flagsMod |= (1L << 5);
    __flagsMod |= (1L << 6);
    __flagsMod |= (1L << 7);
    __flagsMod |= (1L << 8);
    __flagsMod |= (1L << 9);
  }

  // Methods

  /** Method insert, creates a new record in the database */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Builds the column list and the placeholder list in step from the modified bits. cFirstTime
    // is a space before the first entry and a comma after it, so no leading comma appears. For
    // example, with bits 0 and 5 set, the columns become
    // "ID_RP_PPTO","ID_REVISION","OPTIMIST_LOCK" and the values ?,?,?.
    StringBuffer strColumns = new StringBuffer(151);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if ((__flagsMod & (1L << 0)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RP_PPTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 1)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 2)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 3)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 4)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 5)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REVISION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 6)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 7)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_PPTO_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & (1L << 8)) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_PPTO_UPDATE_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whether or not its modified bit is set, because insert always
    // writes it, with the value fixed at 1 below.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    // Column names in this statement are double-quoted identifiers, whereas update's SET list uses
    // bare names.
    strSentence.append("INSERT INTO CENMAN_RP_SIM_PRESUPUESTO");
    strSentence.append('(');
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(')');
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding must test the same bits in the same order as the column list above. Otherwise
      // iIndex would drift away from the placeholder positions and values would land in the wrong
      // columns.
      if ((__flagsMod & (1L << 0)) != 0)
      {
        if ((__flagsNul & (1L << 0)) != 0) ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, idRpPpto);
        iIndex++;
      }
      if ((__flagsMod & (1L << 1)) != 0)
      {
        if ((__flagsNul & (1L << 1)) != 0) ps.setNull(iIndex, Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod & (1L << 2)) != 0)
      {
        if ((__flagsNul & (1L << 2)) != 0) ps.setNull(iIndex, Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod & (1L << 3)) != 0)
      {
        if ((__flagsNul & (1L << 3)) != 0) ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if ((__flagsMod & (1L << 4)) != 0)
      {
        if ((__flagsNul & (1L << 4)) != 0) ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if ((__flagsMod & (1L << 5)) != 0)
      {
        if ((__flagsNul & (1L << 5)) != 0) ps.setNull(iIndex, Types.NUMERIC);
        else ps.setLong(iIndex, idRevision);
        iIndex++;
      }
      if ((__flagsMod & (1L << 6)) != 0)
      {
        if ((__flagsNul & (1L << 6)) != 0) ps.setNull(iIndex, Types.VARCHAR);
        else ps.setString(iIndex, codUsuario);
        iIndex++;
      }
      if ((__flagsMod & (1L << 7)) != 0)
      {
        if ((__flagsNul & (1L << 7)) != 0) ps.setNull(iIndex, Types.TIMESTAMP);
        else ps.setTimestamp(iIndex, fecPptoTs);
        iIndex++;
      }
      if ((__flagsMod & (1L << 8)) != 0)
      {
        if ((__flagsNul & (1L << 8)) != 0) ps.setNull(iIndex, Types.TIMESTAMP);
        else ps.setTimestamp(iIndex, fecPptoUpdateTs);
        iIndex++;
      }
      // After the loop, iIndex points at the last placeholder, the OPTIMIST_LOCK one. The row
      // always starts at version 1, and the field is set to match so a following update or delete
      // finds the row.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally { if (ps != null) ps.close(); }
    // Modified flags are cleared only after executeUpdate returns. If it throws, the flags stay
    // set and a retry writes the same columns. The method returns true on every path that does not
    // throw.
    resetModifiedFlags();
    return true;
  }

  /** Method insertAll, creates a new record in the database, with all the fields set to the corresponding value */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    // Writes all ten columns in the fixed SQL_INSERT_ALL order, ignoring the modified bits, so
    // unset columns are written as NULL because a fresh object has every null bit set.
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ((__flagsNul & (1L << 0)) != 0) ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, idRpPpto);
      iIndex++;
      if ((__flagsNul & (1L << 1)) != 0) ps.setNull(iIndex, Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if ((__flagsNul & (1L << 2)) != 0) ps.setNull(iIndex, Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if ((__flagsNul & (1L << 3)) != 0) ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, updateUser);
      iIndex++;
      if ((__flagsNul & (1L << 4)) != 0) ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, updateProgram);
      iIndex++;
      if ((__flagsNul & (1L << 5)) != 0) ps.setNull(iIndex, Types.NUMERIC);
      else ps.setLong(iIndex, idRevision);
      iIndex++;
      if ((__flagsNul & (1L << 6)) != 0) ps.setNull(iIndex, Types.VARCHAR);
      else ps.setString(iIndex, codUsuario);
      iIndex++;
      if ((__flagsNul & (1L << 7)) != 0) ps.setNull(iIndex, Types.TIMESTAMP);
      else ps.setTimestamp(iIndex, new Timestamp(fecPptoTs.getTime()));
      iIndex++;
      if ((__flagsNul & (1L << 8)) != 0) ps.setNull(iIndex, Types.TIMESTAMP);
      else ps.setTimestamp(iIndex, new Timestamp(fecPptoUpdateTs.getTime()));
      iIndex++;
      // As in insert, OPTIMIST_LOCK is written as 1 regardless of the field's earlier value.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally { if (ps != null) ps.close(); }
    resetModifiedFlags();
    return true;
  }

  /** Method update, updates the modified fields of the record in the database */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Builds the SET list from the modified bits. hasColumnToUpdate becomes true only for bits 0
    // to 8; OPTIMIST_LOCK alone never triggers a write.
    StringBuffer strSet = new StringBuffer(171);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if ((__flagsMod & (1L << 0)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_RP_PPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 1)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 2)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 3)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 4)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 5)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_REVISION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 6)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 7)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_PPTO_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & (1L << 8)) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_PPTO_UPDATE_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock column is always appended last, so its placeholder follows every modified column
    // and comes just before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // With nothing modified, no statement runs, the lock and the flags are left unchanged, and the
    // method still returns true.
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENMAN_RP_SIM_PRESUPUESTO SET ");
      strSentence.append(strSet);
      // The row is matched by both key and the lock value this object last saw, so the update only
      // takes effect if no other writer has advanced the lock since.
      strSentence.append(" WHERE ID_RP_PPTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Bind order mirrors the SET list exactly, as in insert.
        if ((__flagsMod & (1L << 0)) != 0)
        {
          if ((__flagsNul & (1L << 0)) != 0) psUpdate.setNull(iIndex, Types.NUMERIC);
          else psUpdate.setLong(iIndex, idRpPpto);
          iIndex++;
        }
        if ((__flagsMod & (1L << 1)) != 0)
        {
          if ((__flagsNul & (1L << 1)) != 0) psUpdate.setNull(iIndex, Types.DATE);
          else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod & (1L << 2)) != 0)
        {
          if ((__flagsNul & (1L << 2)) != 0) psUpdate.setNull(iIndex, Types.DATE);
          else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod & (1L << 3)) != 0)
        {
          if ((__flagsNul & (1L << 3)) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
          else psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if ((__flagsMod & (1L << 4)) != 0)
        {
          if ((__flagsNul & (1L << 4)) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
          else psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if ((__flagsMod & (1L << 5)) != 0)
        {
          if ((__flagsNul & (1L << 5)) != 0) psUpdate.setNull(iIndex, Types.NUMERIC);
          else psUpdate.setLong(iIndex, idRevision);
          iIndex++;
        }
        if ((__flagsMod & (1L << 6)) != 0)
        {
          if ((__flagsNul & (1L << 6)) != 0) psUpdate.setNull(iIndex, Types.VARCHAR);
          else psUpdate.setString(iIndex, codUsuario);
          iIndex++;
        }
        if ((__flagsMod & (1L << 7)) != 0)
        {
          if ((__flagsNul & (1L << 7)) != 0) psUpdate.setNull(iIndex, Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex, fecPptoTs);
          iIndex++;
        }
        if ((__flagsMod & (1L << 8)) != 0)
        {
          if ((__flagsNul & (1L << 8)) != 0) psUpdate.setNull(iIndex, Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex, fecPptoUpdateTs);
          iIndex++;
        }
        // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
        // wraps to 1.
        if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1L;
        else lNextOptimistLock = 1L;
        // Placeholders after the SET columns are, in order, the new lock, the key for WHERE, and
        // the old lock for WHERE.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idRpPpto);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows means either no row has this key or its lock differs from the one
        // held here. The exception leaves the fields, the lock and the modified flags unchanged.
        if (psUpdate.executeUpdate() == 0)
        { throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_PRESUPUESTO"); }
      }
      finally { if (psUpdate != null) psUpdate.close(); }
      // Runs only after success, so the in-memory lock matches the row and the next update or
      // delete matches again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /** Method delete, deletes the record from the database */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Deletes only when both the key and the current lock value match; other fields and modified
    // bits play no part.
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idRpPpto);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Zero affected rows raises the same exception as update, and setModifiedFlags is then
      // skipped.
      if (ps.executeUpdate() == 0)
      { throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_PRESUPUESTO"); }
    }
    finally { if (ps != null) ps.close(); }
    setModifiedFlags();
    return true;
  }

  /** Method read static, reads the record from the database */
  public static CenmanRpSimPresupuesto read(Connection _connection, long _idRpPpto) throws SQLException
  {
    // Returns null when no row has the key; with a row present, it returns a new object loaded by
    // loadResultSet, whose modified flags are clear.
    CenmanRpSimPresupuesto refCenmanRpSimPresupuesto = new CenmanRpSimPresupuesto();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRpPpto);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) refCenmanRpSimPresupuesto.loadResultSet(rs);
    else refCenmanRpSimPresupuesto = null;
    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close();
    return refCenmanRpSimPresupuesto;
  }

  /** Method load, reads the record from a resultSet */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // After each get, wasNull sets or clears that column's null bit. A NULL numeric column leaves
    // 0 in the field, so the null bit is the only record of it.
    idRpPpto = _rs.getLong("ID_RP_PPTO");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 0) : __flagsNul & ~(1L << 0));
    // getDate is called twice; wasNull reflects the second call, which reads the same column. The
    // value is copied into a new java.sql.Date.
    if (_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else createDate = null;
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 1) : __flagsNul & ~(1L << 1));
    if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else updateDate = null;
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 2) : __flagsNul & ~(1L << 2));
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 3) : __flagsNul & ~(1L << 3));
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 4) : __flagsNul & ~(1L << 4));
    idRevision = _rs.getLong("ID_REVISION");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 5) : __flagsNul & ~(1L << 5));
    codUsuario = _rs.getString("COD_USUARIO");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 6) : __flagsNul & ~(1L << 6));
    // Timestamps are stored as the objects returned by the driver, without copying.
    if (_rs.getTimestamp("FEC_PPTO_TS") != null) fecPptoTs = _rs.getTimestamp("FEC_PPTO_TS");
    else fecPptoTs = null;
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 7) : __flagsNul & ~(1L << 7));
    if (_rs.getTimestamp("FEC_PPTO_UPDATE_TS") != null) fecPptoUpdateTs = _rs.getTimestamp("FEC_PPTO_UPDATE_TS");
    else fecPptoUpdateTs = null;
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 8) : __flagsNul & ~(1L << 8));
    // The lock read here is what update and delete later put in their WHERE clause.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | (1L << 9) : __flagsNul & ~(1L << 9));
    // Clearing the modified bits makes the object represent the stored row exactly, so an
    // immediate update writes nothing.
    resetModifiedFlags();
  }

  /** Method search static, reads a set of records from the database filtered by criteria */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // _where and _sort are appended as raw SQL text, without the WHERE or ORDER BY keywords, and a
    // null or blank value omits its clause. For example, "ID_REVISION = 7" and "FEC_PPTO_TS DESC"
    // produce ...WHERE ID_REVISION = 7  ORDER BY FEC_PPTO_TS DESC.
    String query = "SELECT * FROM CENMAN_RP_SIM_PRESUPUESTO ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanRpSimPresupuestoes = new Vector();
    // Every matching row is loaded into memory at once; an empty result gives an empty Vector, not
    // null.
    while (ls_rs.next())
    {
      CenmanRpSimPresupuesto myCenmanRpSimPresupuesto = new CenmanRpSimPresupuesto();
      myCenmanRpSimPresupuesto.loadResultSet(ls_rs);
      myCenmanRpSimPresupuestoes.addElement(myCenmanRpSimPresupuesto);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanRpSimPresupuestoes;
  }

  /** Method searchIterator static, iterates a set of records from the database filtered by criteria */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    // The statement and result set stay open after return; the caller must call close() on the
    // iterator, which closes both.
    String query = "SELECT * FROM CENMAN_RP_SIM_PRESUPUESTO ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0)) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator reads the first row during construction, so any query error surfaces here.
    ISQLIterator itCenmanRpSimPresupuestoes = new SQLIterator(ls_rs);
    return itCenmanRpSimPresupuestoes;
  }

  /** Method countByCriteria static, counts a set of records from the database filtered by criteria */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    // COUNT(*) always yields exactly one row, so the single next() call below finds a row even
    // when nothing matches.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_SIM_PRESUPUESTO ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /** Method sumByCriteria static, sums the values of the column name adding a where condition */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Used only through sumIdRpPpto, sumIdRevision and sumOptimistLock, which pass fixed column
    // names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_SIM_PRESUPUESTO ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no rows, or over only NULL values, gives SQL NULL, which getDouble returns as 0.0,
    // so an empty match and a true zero look the same.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** Method functionByCriteria static, used to calculate an aggregated like calculation */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // _function and _columnName are placed directly into the SQL, so _columnName must name a
    // column of this table.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_SIM_PRESUPUESTO ";
    if ((_where != null) && (_where.trim().length() > 0)) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results, such as numeric columns on many drivers, become Double, Timestamp
      // results become java.sql.Date keeping their milliseconds, and any other type is returned as
      // the driver gives it. A NULL aggregate returns null.
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** Method maxByCriteria static, used to get the maximum value depending on a where clause */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The column is chosen by the caller, so the result type depends on that column, as converted
    // by functionByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /** Method minByCriteria static, used to get the minimum value depending on a where clause */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /** Method newId, sets the PrimaryKey value from the default sequence generator */
  public void newId(Connection _connection) throws SQLException
  {
    // Takes the next value from the CENMAN_SEQ_RP_SIM_PRESUPUESTO sequence via the default
    // generator and stores it through setIdRpPpto. The key is therefore marked modified and
    // non-null for the following insert.
    setIdRpPpto(SequenceGeneratorManager.getInstance().
      getDefaultGenerator().
        getSequence("CENMAN_SEQ_RP_SIM_PRESUPUESTO",getClass().getName(),_connection));
  }

  /** Method newId, sets the PrimaryKey value using a connection taken from the pool */
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared pool just for the sequence call; the finally block
    // returns it even if the call throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally { if (conn != null) refPool.freeConnection(conn); }
  }

  /**
  * ISQLIterator implementation for the CenmanRpSimPresupuesto class
  */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * rs stays positioned on the next unread row.
     */
    ResultSet rs;
    /**
     * ne is the look-ahead flag: true while rs sits on a row that next() has not yet returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Advancing once here lets hasNext answer without touching the ResultSet; an empty result
      // makes hasNext false from the start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances the look-ahead. Calling it after the
     * last row throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanRpSimPresupuesto myCenmanRpSimPresupuesto = new CenmanRpSimPresupuesto();
        myCenmanRpSimPresupuesto.loadResultSet(rs);
        ne = rs.next();
        return myCenmanRpSimPresupuesto;
      }
      else throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // The statement is obtained through the ResultSet, because searchIterator keeps no other
      // reference to it; it is closed first, then the ResultSet.
      rs.getStatement().close();
      rs.close();
    }
  }
}
