package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmCondicionGen {

  // -------------------------------------------------------------------------
  // Constants
  // -------------------------------------------------------------------------

  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_CONDICION_GEN(ID_CONDIC_GEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_CONDIC_GEN,FLG_GEN_AUTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN=?";

  // -------------------------------------------------------------------------
  // Object members (columns of the corresponding table)
  // -------------------------------------------------------------------------

  private long idCondicGen;
  private java.sql.Date createDate;
  private java.sql.Date updateDate;
  private String updateUser;
  private String updateProgram;
  private long optimistLock;
  private String desCondicGen;
  private boolean flgGenAuto;

  // Null flags
  // Every "on" bit represents a null member
  private byte __flagsNul = (byte)-1L;

  // Modified members flags
  // Every "on" bit represents a modified member
  private byte __flagsMod = (byte)0L;

  // -------------------------------------------------------------------------
  // Getter and setter methods
  // -------------------------------------------------------------------------

  /** Retrieves the member <code>idCondicGen</code>. 
   * @return the value of the member <code>idCondicGen</code>. 
   */
  public long getIdCondicGen() {

    return idCondicGen;

  }

  /** Sets the member <code>idCondicGen</code>. 
   */
  public void setIdCondicGen(long _idCondicGen) {

    idCondicGen = _idCondicGen;

    __flagsMod |= 0x1L;
    __flagsNul &= ~0x1L;

  }

  /** Sets the member <code>idCondicGen</code> to null. */
  public void setNullIdCondicGen() {

    idCondicGen = 0;

    __flagsMod |= 0x1L;
    __flagsNul |= 0x1L;

  }

  /** Retrieves the result of the sumatory of the column <code>ID_CONDIC_GEN</code>. 
   * @param _connection a valid connection to the database. 
   * @param _where the SQL clause WHERE for the query (if this String has length 0, no criteria is applied) 
   * @return the sumatory of the column <code>ID_CONDIC_GEN</code>. 
   */
  public static double sumIdCondicGen(Connection _connection, String _where) throws java.sql.SQLException {

    return sumByCriteria(_connection, _where, "ID_CONDIC_GEN");

  }

  /**
   * Checks whether the member <code>idCondicGen</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullIdCondicGen() {

    return (__flagsNul & 0x1L) != 0;

  }

  /** Retrieves the member <code>createDate</code>. 
   * Column <code>CREATE_DATE</code> is <code>Date</code>. 
   * @return the value of the member <code>createDate</code>. 
   */
  public java.sql.Date getCreateDate() {

    return createDate;

  }

  /** Sets the member <code>createDate</code>. 
   * Column <code>CREATE_DATE</code> is <code>Date</code>. 
   */
  public void setCreateDate(java.sql.Date _createDate) {

    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); // Remove time values (hh:mm:ss) from the date
   

    __flagsMod |= 0x2L;
    __flagsNul = (byte)((__flagsNul & ~0x2L) | (createDate == null ? 0x2L : 0));

  }

  /** Sets the member <code>createDate</code> keeping its time values (hh:mm:ss).
   * Unlike setCreateDate, this method DOESN'T remove the time values of the date. 
   * @param _createDate date value. 
   */
public void setCreateDateExtended(java.sql.Date _createDate) {

    createDate = _createDate;

    __flagsMod |= 0x2L;
    __flagsNul = (byte)((__flagsNul & ~0x2L) | (createDate == null ? 0x2L : 0));

}

  /** Sets the member <code>createDate</code> to null. 
   * Column <code>CREATE_DATE</code> is <code>Date</code>. */
  public void setNullCreateDate() {

    createDate = null;

    __flagsMod |= 0x2L;
    __flagsNul |= 0x2L;

  }

  /**
   * Checks whether the member <code>createDate</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullCreateDate() {

    return (__flagsNul & 0x2L) != 0;

  }

  /** Retrieves the member <code>updateDate</code>. 
   * Column <code>UPDATE_DATE</code> is <code>Date</code>. 
   * @return the value of the member <code>updateDate</code>. 
   */
  public java.sql.Date getUpdateDate() {

    return updateDate;

  }

  /** Sets the member <code>updateDate</code>. 
   * Column <code>UPDATE_DATE</code> is <code>Date</code>. 
   */
  public void setUpdateDate(java.sql.Date _updateDate) {

    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); // Remove time values (hh:mm:ss) from the date
   

    __flagsMod |= 0x4L;
    __flagsNul = (byte)((__flagsNul & ~0x4L) | (updateDate == null ? 0x4L : 0));

  }

  /** Sets the member <code>updateDate</code> keeping its time values (hh:mm:ss).
   * Unlike setUpdateDate, this method DOESN'T remove the time values of the date. 
   * @param _updateDate date value. 
   */
public void setUpdateDateExtended(java.sql.Date _updateDate) {

    updateDate = _updateDate;

    __flagsMod |= 0x4L;
    __flagsNul = (byte)((__flagsNul & ~0x4L) | (updateDate == null ? 0x4L : 0));

}

  /** Sets the member <code>updateDate</code> to null. 
   * Column <code>UPDATE_DATE</code> is <code>Date</code>. */
  public void setNullUpdateDate() {

    updateDate = null;

    __flagsMod |= 0x4L;
    __flagsNul |= 0x4L;

  }

  /**
   * Checks whether the member <code>updateDate</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullUpdateDate() {

    return (__flagsNul & 0x4L) != 0;

  }

  /** Retrieves the member <code>updateUser</code>. 
   * Column <code>UPDATE_USER</code> is <code>String</code>. 
   * @return the value of the member <code>updateUser</code>. 
   */
  public String getUpdateUser() {

    if(updateUser == null) return "";

    if(updateUser.equals("null")) return "";

    return updateUser;

  }

  /** Sets the member <code>updateUser</code>. 
   * Column <code>UPDATE_USER</code> is <code>String</code>. 
   */
  public void setUpdateUser(String _updateUser) {

    updateUser = _updateUser;

    __flagsMod |= 0x8L;
    __flagsNul = (byte)((__flagsNul & ~0x8L) | (updateUser == null ? 0x8L : 0));

  }

  /** Sets the member <code>updateUser</code> to null. 
   * Column <code>UPDATE_USER</code> is <code>String</code>. */
  public void setNullUpdateUser() {

    updateUser = null;

    __flagsMod |= 0x8L;
    __flagsNul |= 0x8L;

  }

  /**
   * Checks whether the member <code>updateUser</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullUpdateUser() {

    return (__flagsNul & 0x8L) != 0;

  }

  /** Retrieves the member <code>updateProgram</code>. 
   * Column <code>UPDATE_PROGRAM</code> is <code>String</code>. 
   * @return the value of the member <code>updateProgram</code>. 
   */
  public String getUpdateProgram() {

    if(updateProgram == null) return "";

    if(updateProgram.equals("null")) return "";

    return updateProgram;

  }

  /** Sets the member <code>updateProgram</code>. 
   * Column <code>UPDATE_PROGRAM</code> is <code>String</code>. 
   */
  public void setUpdateProgram(String _updateProgram) {

    updateProgram = _updateProgram;

    __flagsMod |= 0x10L;
    __flagsNul = (byte)((__flagsNul & ~0x10L) | (updateProgram == null ? 0x10L : 0));

  }

  /** Sets the member <code>updateProgram</code> to null. 
   * Column <code>UPDATE_PROGRAM</code> is <code>String</code>. */
  public void setNullUpdateProgram() {

    updateProgram = null;

    __flagsMod |= 0x10L;
    __flagsNul |= 0x10L;

  }

  /**
   * Checks whether the member <code>updateProgram</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullUpdateProgram() {

    return (__flagsNul & 0x10L) != 0;

  }

  /** Retrieves the member <code>optimistLock</code>. 
   * @return the value of the member <code>optimistLock</code>. 
   */
  public long getOptimistLock() {

    return optimistLock;

  }

  /** Sets the member <code>optimistLock</code>. 
   */
  public void setOptimistLock(long _optimistLock) {

    optimistLock = _optimistLock;

    __flagsMod |= 0x20L;
    __flagsNul &= ~0x20L;

  }

  /** Sets the member <code>optimistLock</code> to null. */
  public void setNullOptimistLock() {

    optimistLock = 0;

    __flagsMod |= 0x20L;
    __flagsNul |= 0x20L;

  }

  /** Retrieves the result of the sumatory of the column <code>OPTIMIST_LOCK</code>. 
   * @param _connection a valid connection to the database. 
   * @param _where the SQL clause WHERE for the query (if this String has length 0, no criteria is applied) 
   * @return the sumatory of the column <code>OPTIMIST_LOCK</code>. 
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {

    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

  }

  /**
   * Checks whether the member <code>optimistLock</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullOptimistLock() {

    return (__flagsNul & 0x20L) != 0;

  }

  /** Retrieves the member <code>desCondicGen</code>. 
   * Column <code>DES_CONDIC_GEN</code> is <code>String</code>. 
   * @return the value of the member <code>desCondicGen</code>. 
   */
  public String getDesCondicGen() {

    if(desCondicGen == null) return "";

    if(desCondicGen.equals("null")) return "";

    return desCondicGen;

  }

  /** Sets the member <code>desCondicGen</code>. 
   * Column <code>DES_CONDIC_GEN</code> is <code>String</code>. 
   */
  public void setDesCondicGen(String _desCondicGen) {

    desCondicGen = _desCondicGen;

    __flagsMod |= 0x40L;
    __flagsNul = (byte)((__flagsNul & ~0x40L) | (desCondicGen == null ? 0x40L : 0));

  }

  /** Sets the member <code>desCondicGen</code> to null. 
   * Column <code>DES_CONDIC_GEN</code> is <code>String</code>. */
  public void setNullDesCondicGen() {

    desCondicGen = null;

    __flagsMod |= 0x40L;
    __flagsNul |= 0x40L;

  }

  /**
   * Checks whether the member <code>desCondicGen</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullDesCondicGen() {

    return (__flagsNul & 0x40L) != 0;

  }

  /** Retrieves the member <code>flgGenAuto</code>. 
   * Column <code>FLG_GEN_AUTO</code> is <code>Number field</code>. 
   * @return the value of the member <code>flgGenAuto</code>. 
   */
  public boolean getFlgGenAuto() {

    return flgGenAuto;

  }

  /** Sets the member <code>flgGenAuto</code>. 
   * Column <code>FLG_GEN_AUTO</code> is <code>Number field</code>. 
   */
  public void setFlgGenAuto(boolean _flgGenAuto) {

    flgGenAuto = _flgGenAuto;

    __flagsMod |= 0x80L;
    __flagsNul &= ~0x80L;

  }

  /** Sets the member <code>flgGenAuto</code> to null. 
   * Column <code>FLG_GEN_AUTO</code> is <code>Number field</code>. */
  public void setNullFlgGenAuto() {

    flgGenAuto = false;

    __flagsMod |= 0x80L;
    __flagsNul |= 0x80L;

  }

  /** Retrieves the result of the sumatory of the column <code>FLG_GEN_AUTO</code>. 
   * @param _connection a valid connection to the database. 
   * @param _where the SQL clause WHERE for the query (if this String has length 0, no criteria is applied) 
   * @return the sumatory of the column <code>FLG_GEN_AUTO</code>. 
   */
  public static double sumFlgGenAuto(Connection _connection, String _where) throws java.sql.SQLException {

    return sumByCriteria(_connection, _where, "FLG_GEN_AUTO");

  }

  /**
   * Checks whether the member <code>flgGenAuto</code> is null or not.
   * @return true if the member is null, false if it's not.
   */
  public boolean isNullFlgGenAuto() {

    return (__flagsNul & 0x80L) != 0;

  }

  // -------------------------------------------------------------------------
  // Other facilities
  // -------------------------------------------------------------------------

  public CenmanEmCondicionGen copy() {

    CenmanEmCondicionGen newObj = new CenmanEmCondicionGen();

    if((__flagsNul & 0x1L) != 0) newObj.setNullIdCondicGen(); else newObj.setIdCondicGen(getIdCondicGen());
    if((__flagsNul & 0x2L) != 0) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
    if((__flagsNul & 0x4L) != 0) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
    if((__flagsNul & 0x8L) != 0) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if((__flagsNul & 0x10L) != 0) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
    if((__flagsNul & 0x20L) != 0) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    if((__flagsNul & 0x40L) != 0) newObj.setNullDesCondicGen(); else newObj.setDesCondicGen(getDesCondicGen());
    if((__flagsNul & 0x80L) != 0) newObj.setNullFlgGenAuto(); else newObj.setFlgGenAuto(getFlgGenAuto());

    return newObj;

  }

  /**
   * This method is called when a new bean is loaded from a database or an insert
   * or update was successful in order to do a "commit" in the bean and reset the
   * flags of every modified member to false.
   * 
   * NOTE: this method is only invoked by loadResultSet, insert, insertAll and
   * update methods and it's not intended to be public.
   */
  protected void resetModifiedFlags() {

    __flagsMod &= ~0x1L;
    __flagsMod &= ~0x2L;
    __flagsMod &= ~0x4L;
    __flagsMod &= ~0x8L;
    __flagsMod &= ~0x10L;
    __flagsMod &= ~0x20L;
    __flagsMod &= ~0x40L;
    __flagsMod &= ~0x80L;

  }

  /**
   * This method is called when a bean is deleted in order to mark every member
   * as modified.
   * 
   * NOTE: this method is only invoked by delete() method and it's not intended to
   * be public.
   */
  protected void setModifiedFlags() {

    __flagsMod |= 0x1L;
    __flagsMod |= 0x2L;
    __flagsMod |= 0x4L;
    __flagsMod |= 0x8L;
    __flagsMod |= 0x10L;
    __flagsMod |= 0x20L;
    __flagsMod |= 0x40L;
    __flagsMod |= 0x80L;

  }

  // -------------------------------------------------------------------------
  // JDBC persistence methods
  // -------------------------------------------------------------------------

  /** Inserts this object into the database.
   * 
   * @param _connection a valid connection to the database
   * @return true once the insert is done
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public boolean insert(Connection _connection) throws java.sql.SQLException {

    // Dynamic SQL generation: only the modified members are inserted

    /* OPTIMIST_LOCK must initialize to 1. */

    StringBuffer strColumns = new StringBuffer(123);
    StringBuffer strValues = new StringBuffer(24);

    char cFirstTime = ' ';

    if((__flagsMod & 0x1L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONDIC_GEN");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x2L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x4L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x8L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x10L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x40L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_CONDIC_GEN");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    if((__flagsMod & 0x80L) != 0) {

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_GEN_AUTO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';

    }

    /* OPTIMIST_LOCK column must appear always */

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());

    strSentence.append("INSERT INTO CENMAN_EM_CONDICION_GEN(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;

    int iIndex = 1;

    try {

      ps = _connection.prepareStatement(strSentence.toString());

      if((__flagsMod & 0x1L) != 0) {

        if((__flagsNul & 0x1L) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idCondicGen);

        iIndex++;

      }

      if((__flagsMod & 0x2L) != 0) {

        if((__flagsNul & 0x2L) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

        iIndex++;

      }

      if((__flagsMod & 0x4L) != 0) {

        if((__flagsNul & 0x4L) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

        iIndex++;

      }

      if((__flagsMod & 0x8L) != 0) {

        if((__flagsNul & 0x8L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateUser);

        iIndex++;

      }

      if((__flagsMod & 0x10L) != 0) {

        if((__flagsNul & 0x10L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateProgram);

        iIndex++;

      }

      if((__flagsMod & 0x40L) != 0) {

        if((__flagsNul & 0x40L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, desCondicGen);

        iIndex++;

      }

      if((__flagsMod & 0x80L) != 0) {

        if((__flagsNul & 0x80L) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else if(flgGenAuto) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);

        iIndex++;

      }

      /* OPTIMIST_LOCK column must appear always */

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {

      if(ps != null) ps.close();

    }

    resetModifiedFlags();
    return true;

  }

  /** Inserts this object into the database, with all its columns.
   * 
   * @param _connection a valid connection to the database
   * @return true once the insert is done
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException {

    PreparedStatement ps = null;

    int iIndex = 1;

    try {

      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if((__flagsNul & 0x1L) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idCondicGen);
      iIndex++;
      if((__flagsNul & 0x2L) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if((__flagsNul & 0x4L) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if((__flagsNul & 0x8L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateUser);
      iIndex++;
      if((__flagsNul & 0x10L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateProgram);
      iIndex++;
      if((__flagsNul & 0x40L) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, desCondicGen);
      iIndex++;
      if((__flagsNul & 0x80L) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setInt(iIndex, flgGenAuto?1:0);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {

      if(ps != null) ps.close();

    }

    resetModifiedFlags();
    return true;

  }

  /** Updates this object in the database.
   * 
   * @param _connection a valid connection to the database
   * @return true once the update is done or when there is nothing to update
   * @exception java.sql.SQLException in the event of a SQL database error
   * @exception GcgcCorruptedRegisterException if the element can't be updated
   */
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

    // Dynamic SQL generation: only the modified members are updated

    /* OPTIMIST_LOCK = OPTIMIST_LOCK + 1, back to 1 after 99 */

    StringBuffer strSet = new StringBuffer(139);

    char cFirstTime = ' ';

    boolean hasColumnToUpdate = false;

    long lNextOptimistLock = 1;

    if((__flagsMod & 0x1L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("ID_CONDIC_GEN");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x2L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x4L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x8L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x10L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x40L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("DES_CONDIC_GEN");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    if((__flagsMod & 0x80L) != 0) {

      strSet.append(cFirstTime);
      strSet.append("FLG_GEN_AUTO");
      strSet.append("=?");

      cFirstTime = ',';

      hasColumnToUpdate = true;

    }

    /* OPTIMIST_LOCK column must appear always */

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate) {

      StringBuffer strSentence = new StringBuffer(77+strSet.length());

      strSentence.append("UPDATE CENMAN_EM_CONDICION_GEN SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CONDIC_GEN=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;

      int iIndex = 1;

      try {

        psUpdate = _connection.prepareStatement(strSentence.toString());

        if((__flagsMod & 0x1L) != 0) {

          if((__flagsNul & 0x1L) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex, idCondicGen);

          iIndex++;

        }

        if((__flagsMod & 0x2L) != 0) {

          if((__flagsNul & 0x2L) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

          iIndex++;

        }

        if((__flagsMod & 0x4L) != 0) {

          if((__flagsNul & 0x4L) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

          iIndex++;

        }

        if((__flagsMod & 0x8L) != 0) {

          if((__flagsNul & 0x8L) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, updateUser);

          iIndex++;

        }

        if((__flagsMod & 0x10L) != 0) {

          if((__flagsNul & 0x10L) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, updateProgram);

          iIndex++;

        }

        if((__flagsMod & 0x40L) != 0) {

          if((__flagsNul & 0x40L) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, desCondicGen);

          iIndex++;

        }

        if((__flagsMod & 0x80L) != 0) {

          if((__flagsNul & 0x80L) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); else if(flgGenAuto) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);

          iIndex++;

        }

        /* OPTIMIST_LOCK column must appear always */

        if(optimistLock<99) {

          lNextOptimistLock = optimistLock+1;

        } else {

          lNextOptimistLock = 1;

        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idCondicGen);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONDICION_GEN");

      } finally {

        if(psUpdate != null) psUpdate.close();

      }

      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();

    }

    return true;

  }

  /** Deletes this object from the database.
   * 
   * @param _connection a valid connection to the database
   * @return true once the delete is done
   * @exception java.sql.SQLException in the event of a SQL database error
   * @exception GcgcCorruptedRegisterException if the element can't be deleted
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;

    int iIndex = 1;

    try {

      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idCondicGen);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONDICION_GEN");

    } finally {

      if(ps != null) ps.close();

    }

    setModifiedFlags();
    return true;

  }

  /** Retrieves an object from the database.
   * 
   * @param _connection a valid connection to the database
   * @return the object if the select was done, null if the element does not exist in the database
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static CenmanEmCondicionGen read(Connection _connection,
    long _idCondicGen) throws java.sql.SQLException {

    CenmanEmCondicionGen refCenmanEmCondicionGen = new CenmanEmCondicionGen();

    PreparedStatement ps = null;

    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idCondicGen);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if(rs.next())

      refCenmanEmCondicionGen.loadResultSet(rs);

    else

      refCenmanEmCondicionGen = null;

    ps.close();

    return refCenmanEmCondicionGen;

  }

  /** Loads this object from a <code>ResultSet</code> object.
   * 
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

    idCondicGen = _rs.getLong("ID_CONDIC_GEN");
    __flagsNul &= ~0x1L;

    if(_rs.wasNull()) __flagsNul |= 0x1L;

	if (_rs.getDate("CREATE_DATE") != null) {
		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	} else {
		createDate = null;
	}
    __flagsNul &= ~0x2L;

    if(_rs.wasNull()) __flagsNul |= 0x2L;

	if (_rs.getDate("UPDATE_DATE") != null) {
		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	} else {
		updateDate = null;
	}
    __flagsNul &= ~0x4L;

    if(_rs.wasNull()) __flagsNul |= 0x4L;

    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul &= ~0x8L;

    if(_rs.wasNull()) __flagsNul |= 0x8L;

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul &= ~0x10L;

    if(_rs.wasNull()) __flagsNul |= 0x10L;

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul &= ~0x20L;

    if(_rs.wasNull()) __flagsNul |= 0x20L;

    desCondicGen = _rs.getString("DES_CONDIC_GEN");
    __flagsNul &= ~0x40L;

    if(_rs.wasNull()) __flagsNul |= 0x40L;

    flgGenAuto = _rs.getBoolean("FLG_GEN_AUTO");
    __flagsNul &= ~0x80L;

    if(_rs.wasNull()) __flagsNul |= 0x80L;

    resetModifiedFlags();

  }

  /** Retrieves an ordered Vector with the objects (CenmanEmCondicionGen) found in the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _sort the ORDER BY part of the SQL sentence (if the String has length 0, no order is applied)
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException {

    String query = "SELECT * FROM CENMAN_EM_CONDICION_GEN ";

    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEmCondicionGenes = new Vector();

    while(ls_rs.next()) {

      CenmanEmCondicionGen myCenmanEmCondicionGen = new CenmanEmCondicionGen();

      myCenmanEmCondicionGen.loadResultSet(ls_rs);

      myCenmanEmCondicionGenes.addElement(myCenmanEmCondicionGen);

    }

    ls_rs.close();
    myStatement.close();

    return myCenmanEmCondicionGenes;

  }

  /** Retrieves an iterator with the objects (CenmanEmCondicionGen) found in the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _sort the ORDER BY part of the SQL sentence (if the String has length 0, no order is applied)
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException {

    String query = "SELECT * FROM CENMAN_EM_CONDICION_GEN ";

    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEmCondicionGenes = new SQLIterator(ls_rs);

    return itCenmanEmCondicionGenes;

  }

  /** Retrieves the result of the "SELECT COUNT(*)" on the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws java.sql.SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CONDICION_GEN ";

    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;

  }

  /** Retrieves the result of the SQL sumatory function of the column <code>columnName</code> on the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _columnName the name of the column to be aggregated
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_CONDICION_GEN ";

    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;

  }

  /** Retrieves the result of the function <code>_function</code> on the table CENMAN_EM_CONDICION_GEN. It is used with MAX and MIN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _columnName the name of the column to be sumarized
   * @param _function the name of the SQL function
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws java.sql.SQLException {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_CONDICION_GEN ";

    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;

    if(ls_rs.next()) {

      obj_result = ls_rs.getObject("CALCULATION");

      if(obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue()); else if(obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());

    }

    ls_rs.close();
    myStatement.close();

    return obj_result;

  }

  /** Retrieves the result of the SQL MAX function of the column <code>columnName</code> on the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _columnName the name of the column to be aggregated
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {

    return functionByCriteria(_connection, _where, _columnName, "MAX");

  }

  /** Retrieves the result of the SQL MIN function of the column <code>columnName</code> on the table CENMAN_EM_CONDICION_GEN.
   * 
   * @param _connection a valid connection to the database
   * @param _where the WHERE part of the SQL sentence (if the String has length 0, no condition is applied)
   * @param _columnName the name of the column to be aggregated
   * @exception java.sql.SQLException in the event of a SQL database error
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {

    return functionByCriteria(_connection, _where, _columnName, "MIN");

  }

  /** Fills the primary key with a unique value calculated from a sequence defined for this purpose.
   */
  public void newId(Connection _connection) throws java.sql.SQLException {

    this.setIdCondicGen(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_CONDICION_GEN", this.getClass().getName(), _connection));

  }

  /** Fills the primary key with a unique value calculated from a sequence defined for this purpose.
   */
  public void newId() throws java.sql.SQLException {

    // Takes a connection from the pool and calls newId(Connection)

    Pool refPool = Pool.getInstance();

    Connection conn = null;

    try {

      conn = refPool.getConnection();
      newId(conn);

    } finally {

      if(conn != null) refPool.freeConnection(conn);

    }

  }

  /**
   * This class provides a way to get an ISQLIterator of the result set obtained
   * executing the searchIterator method.
   * 
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {

      rs = _rs;
      ne = rs.next();

    }

    public boolean hasNext() throws java.sql.SQLException {

      return ne;

    }

    public Object next() throws java.sql.SQLException {

      if(hasNext()) {

        CenmanEmCondicionGen myCenmanEmCondicionGen = new CenmanEmCondicionGen();

        myCenmanEmCondicionGen.loadResultSet(rs);

        ne = rs.next();

        return myCenmanEmCondicionGen;

      }

      throw new NoSuchElementException();

    }

    public void close() throws java.sql.SQLException {

      rs.getStatement().close();
      rs.close();

    }

  }

}
