/*
 * Maps one row of table CENMAN_EM_CONFIG_REPORT_STAT, keyed by ID_CONFIG, to an object and back
 * over JDBC connections the caller supplies. Each column has a value field, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their SQL only from
 * modified columns; loadResultSet, insert and update then clear those flags. OPTIMIST_LOCK works
 * as a version counter: inserts write 1, while update and delete match the current value in their
 * WHERE clause and throw GcgcCorruptedRegisterException when no row matches. Static methods run
 * read, search, count, sum, max and min queries, and newId draws a key from a named sequence.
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
 * A new instance starts with every column null and unmodified, so calling insert on it straight
 * away writes a row that sets only OPTIMIST_LOCK.
 */
public class CenmanEmConfigReportStat {

  /**
   * insertAll binds the eight placeholders in this column order, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_CONFIG_REPORT_STAT(" +
                     "ID_CONFIG,TIPO_ELEM,COD_ELEM,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK" +
                     ") VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Matching on both the key and the lock value means a row changed since it was read is not
   * deleted; delete turns zero affected rows into an exception.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CONFIG_REPORT_STAT WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read; SELECT * lets loadResultSet pick each column by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CONFIG_REPORT_STAT WHERE ID_CONFIG=?";

  /**
   * Holds 0 whenever idConfigNull is true, because a primitive cannot carry SQL NULL; the flag,
   * not this value, decides whether NULL is written.
   */
  private long idConfig;

  /**
   * Null flags start true and modified flags start false for every column, so a fresh object
   * reports all columns as null and none as changed.
   */
  private boolean idConfigNull=true;
  private boolean idConfigModified=false;

  private String tipoElem;

  private boolean tipoElemNull=true;
  private boolean tipoElemModified=false;

  private String codElem;

  private boolean codElemNull=true;
  private boolean codElemModified=false;

  private Date createDate;

  private boolean createDateNull=true;
  private boolean createDateModified=false;

  private Date updateDate;

  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  private String updateUser;

  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  private String updateProgram;

  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  private long optimistLock;

  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  public long getIdConfig() {
    return idConfig;
  }

  public void setIdConfig( long _idConfig ) {
    this.idConfig = _idConfig;
    this.idConfigModified = true;
    // Clearing the null flag makes insert and update bind the value instead of NULL.
    idConfigNull=false;
  }
  public void setNullIdConfig() {
    // The value falls back to 0 but stays marked modified, so the next insert or update writes
    // NULL explicitly for this column.
    this.idConfig = 0;
    this.idConfigModified = true;
    idConfigNull=true;
  }

  /**
   * Sums ID_CONFIG over the rows matching _where, through sumByCriteria.
   */
  public static double sumIdConfig(Connection _connection, String _where) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_CONFIG" );
  }
  public boolean isNullIdConfig() {
    return idConfigNull;
  }

  public String getTipoElem() {
    // Returns "" both for null and for the stored text "null", so the result can't tell these
    // apart from a real empty string; isNullTipoElem reports the null flag instead.
    if (this.tipoElem == null) {
      return "";
    }
    if ( this.tipoElem.equals( "null" ) ) {
      return "";
    }
    return this.tipoElem;
  }

  public void setTipoElem(String _tipoElem) {
    this.tipoElem = _tipoElem;
    this.tipoElemModified = true;
    // Passing null here acts like setNullTipoElem, because the null flag follows the argument.
    tipoElemNull = ( this.tipoElem == null );
  }
  public void setNullTipoElem() {
    this.tipoElem = null;
    this.tipoElemModified = true;
    tipoElemNull=true;
  }
  public boolean isNullTipoElem() {
    return tipoElemNull;
  }

  /**
   * Same mapping as getTipoElem: null and the text "null" both read as "".
   */
  public String getCodElem() {
    if (this.codElem == null) {
      return "";
    }
    if ( this.codElem.equals( "null" ) ) {
      return "";
    }
    return this.codElem;
  }

  public void setCodElem(String _codElem) {
    this.codElem = _codElem;
    this.codElemModified = true;
    codElemNull = ( this.codElem == null );
  }
  public void setNullCodElem() {
    this.codElem = null;
    this.codElemModified = true;
    codElemNull=true;
  }
  public boolean isNullCodElem() {
    return codElemNull;
  }

  /**
   * Returns the stored reference, which may be null; there is no empty default as in the string
   * getters.
   */
  public Date getCreateDate() {
    return this.createDate;
  }

  public void setCreateDate(Date _createDate) {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
    // takes the null flag from that result; setCreateDateExtended stores the argument unchanged.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    this.createDateModified = true;
    createDateNull = ( this.createDate == null );
  }
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    createDateNull = ( this.createDate == null );
  }
  public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    createDateNull=true;
  }
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Same split as the create-date setters: this one goes through simpleDateWithoutTime, and
   * setUpdateDateExtended does not.
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    this.updateDateModified = true;
    updateDateNull = ( this.updateDate == null );
  }
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    updateDateNull = ( this.updateDate == null );
  }
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    updateDateNull=true;
  }
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    }
    if ( this.updateUser.equals( "null" ) ) {
      return "";
    }
    return this.updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    updateUserNull = ( this.updateUser == null );
  }
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    updateUserNull=true;
  }
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    }
    if ( this.updateProgram.equals( "null" ) ) {
      return "";
    }
    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    updateProgramNull = ( this.updateProgram == null );
  }
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    updateProgramNull=true;
  }
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Insert and update write OPTIMIST_LOCK on every call whatever this setter was given; the value
   * held here is the lock that update and delete expect to find in the row.
   */
  public void setOptimistLock( long _optimistLock ) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    optimistLockNull=true;
  }

  /**
   * Sums OPTIMIST_LOCK over the rows matching _where, through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Builds the copy through the public setters, so every column in it is marked modified and an
   * insert of the copy writes all columns. Strings pass through the getters, so a stored "null"
   * text becomes "" in the copy. Dates pass through setCreateDate and setUpdateDate, and so
   * through simpleDateWithoutTime.
   */
  public CenmanEmConfigReportStat copy() {
    CenmanEmConfigReportStat newObj = new CenmanEmConfigReportStat();

    if( idConfigNull ) {
      newObj.setNullIdConfig();
    } else {
      newObj.setIdConfig( getIdConfig() );
    }

    if( tipoElemNull ) {
      newObj.setNullTipoElem();
    } else {
      newObj.setTipoElem( getTipoElem() );
    }

    if( codElemNull ) {
      newObj.setNullCodElem();
    } else {
      newObj.setCodElem( getCodElem() );
    }

    if( createDateNull ) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate( getCreateDate() );
    }

    if( updateDateNull ) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate( getUpdateDate() );
    }

    if( updateUserNull ) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser( getUpdateUser() );
    }

    if( updateProgramNull ) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram( getUpdateProgram() );
    }

    if( optimistLockNull ) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock( getOptimistLock() );
    }
    return newObj;
  }

  /**
   * Called after a successful load, insert or update, so that a later update sends only the
   * columns changed after that point.
   */
  protected void resetModifiedFlags() {
    idConfigModified = false;
    tipoElemModified = false;
    codElemModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }
  /**
   * Used by delete, so that inserting a deleted object again with insert writes every column.
   */
  protected void setModifiedFlags() {
    idConfigModified = true;
    tipoElemModified = true;
    codElemModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }

  /**
   * Builds the column and placeholder lists from the modified flags. cFirstTime is a space before
   * the first item and a comma after it, so neither list starts with a comma. Example: with only
   * TIPO_ELEM and COD_ELEM modified, the columns read  "TIPO_ELEM","COD_ELEM","OPTIMIST_LOCK" and
   * the values read  ?,?,? .
   */
  public boolean insert( Connection _connection ) throws SQLException {

    StringBuffer strColumns = new StringBuffer(110);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    if( idConfigModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_CONFIG" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( tipoElemModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "TIPO_ELEM" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( codElemModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "COD_ELEM" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( createDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "CREATE_DATE" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( updateDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_DATE" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( updateUserModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_USER" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    if( updateProgramModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_PROGRAM" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    // The lock column is appended whatever the flags say, so even an object with no modified
    // columns inserts a row holding OPTIMIST_LOCK.
    strColumns.append( cFirstTime );
    strColumns.append( '"' );
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append( '"' );
    strValues.append( cFirstTime );
    strValues.append( '?' );
    cFirstTime = ',';

    // The 52 is only a capacity hint: it matches the 41, 10 and 1 characters of fixed text
    // appended around the two lists.
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length() );
    strSentence.append("INSERT INTO CENMAN_EM_CONFIG_REPORT_STAT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null ;
    // iIndex must advance in the same flag order used for the column list, so that each ? receives
    // its own column's value.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );

      if( idConfigModified ) {
        if( idConfigNull ) {
          ps.setNull( iIndex,  Types.NUMERIC );
        } else {
          ps.setLong( iIndex, idConfig );
        }
        iIndex++;
      }

      if( tipoElemModified ) {
        if( tipoElemNull ) {
          ps.setNull( iIndex,  Types.VARCHAR );
        } else {
          ps.setString( iIndex, tipoElem );
        }
        iIndex++;
      }

      if( codElemModified ) {
        if( codElemNull ) {
          ps.setNull( iIndex,  Types.VARCHAR );
        } else {
          ps.setString( iIndex, codElem );
        }
        iIndex++;
      }

      if( createDateModified ) {
        if( createDateNull ) {
          ps.setNull( iIndex,  Types.DATE );
        } else {
          // Dates are bound as Timestamps built from getTime, so any time part the Date carries is
          // sent as well.
          ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
        }
        iIndex++;
      }

      if( updateDateModified ) {
        if( updateDateNull ) {
          ps.setNull( iIndex,  Types.DATE );
        } else {
          ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
        }
        iIndex++;
      }

      if( updateUserModified ) {
        if( updateUserNull ) {
          ps.setNull( iIndex,  Types.VARCHAR );
        } else {
          ps.setString( iIndex, updateUser );
        }
        iIndex++;
      }

      if( updateProgramModified ) {
        if( updateProgramNull ) {
          ps.setNull( iIndex,  Types.VARCHAR );
        } else {
          ps.setString( iIndex, updateProgram );
        }
        iIndex++;
      }
      // The lock is bound as 1 into the last placeholder. The field is set to 1 before
      // executeUpdate, so if the statement throws, the object already holds lock 1 and its
      // modified flags stay raised.
      ps.setLong( iIndex, 1 );
      this.setOptimistLock( 1 );
      ps.executeUpdate();
    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }
    // Flags are cleared only after the statement has run without an exception.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eight columns through the fixed SQL_INSERT_ALL whatever the modified flags say,
   * choosing NULL or the value from each null flag; the lock is again written as 1.
   */
  public boolean insertAll( Connection _connection ) throws SQLException {
    PreparedStatement ps=null ;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if( idConfigNull ) {
        ps.setNull( iIndex,  Types.NUMERIC );
      } else {
        ps.setLong( iIndex, idConfig );
      }
      iIndex++;

      if( tipoElemNull ) {
        ps.setNull( iIndex,  Types.VARCHAR );
      } else {
        ps.setString( iIndex, tipoElem );
      }
      iIndex++;

      if( codElemNull ) {
        ps.setNull( iIndex,  Types.VARCHAR );
      } else {
        ps.setString( iIndex, codElem );
      }
      iIndex++;

      if( createDateNull ) {
        ps.setNull( iIndex,  Types.DATE );
      } else {
        ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
      }
      iIndex++;

      if( updateDateNull ) {
        ps.setNull( iIndex,  Types.DATE );
      } else {
        ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
      }
      iIndex++;

      if( updateUserNull ) {
        ps.setNull( iIndex,  Types.VARCHAR );
      } else {
        ps.setString( iIndex, updateUser );
      }
      iIndex++;

      if( updateProgramNull ) {
        ps.setNull( iIndex,  Types.VARCHAR );
      } else {
        ps.setString( iIndex, updateProgram );
      }
      iIndex++;
      ps.setLong( iIndex, 1 );
      this.setOptimistLock( 1 );
      ps.executeUpdate();
    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds the SET list from the modified columns, without quoting names as insert does, and
   * always ends it with OPTIMIST_LOCK=?.
   */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(126);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if( idConfigModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_CONFIG" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( tipoElemModified ) {
      strSet.append( cFirstTime );
      strSet.append( "TIPO_ELEM" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( codElemModified ) {
      strSet.append( cFirstTime );
      strSet.append( "COD_ELEM" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( createDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( updateDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( updateUserModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if( updateProgramModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_PROGRAM" );
      strSet.append( "=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append( cFirstTime );
    strSet.append( "OPTIMIST_LOCK" );
    strSet.append( "=?");
    // When no column is modified, no statement is sent, the lock stays unchanged, and the method
    // still returns true.
    if( hasColumnToUpdate ) {
      // The 78 is a capacity hint matching the 40 characters of fixed text before the SET list and
      // the 38 after it.
      StringBuffer strSentence = new StringBuffer(78 + strSet.length() );
      strSentence.append("UPDATE CENMAN_EM_CONFIG_REPORT_STAT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null ;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if( idConfigModified ) {
          if( idConfigNull ) {
            psUpdate.setNull( iIndex,  Types.NUMERIC );
          } else {
            psUpdate.setLong( iIndex, idConfig );
          }
          iIndex++;
        }

        if( tipoElemModified ) {
          if( tipoElemNull ) {
            psUpdate.setNull( iIndex,  Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, tipoElem );
          }
          iIndex++;
        }

        if( codElemModified ) {
          if( codElemNull ) {
            psUpdate.setNull( iIndex,  Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, codElem );
          }
          iIndex++;
        }

        if( createDateModified ) {
          if( createDateNull ) {
            psUpdate.setNull( iIndex,  Types.DATE );
          } else {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
          }
          iIndex++;
        }

        if( updateDateModified ) {
          if( updateDateNull ) {
            psUpdate.setNull( iIndex,  Types.DATE );
          } else {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
          }
          iIndex++;
        }

        if( updateUserModified ) {
          if( updateUserNull ) {
            psUpdate.setNull( iIndex,  Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, updateUser );
          }
          iIndex++;
        }

        if( updateProgramModified ) {
          if( updateProgramNull ) {
            psUpdate.setNull( iIndex,  Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, updateProgram );
          }
          iIndex++;
        }

        // the lock counter cycles through 1..99
        if( optimistLock < 99 ) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // After the SET values come the new lock, then ID_CONFIG and the current lock for the
        // WHERE clause. Example: with optimistLock 42 the SET binds 43 and the WHERE matches 42;
        // with 99 the SET binds 1.
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        psUpdate.setLong( iIndex, idConfig );
        iIndex++;
        psUpdate.setLong( iIndex, optimistLock );
        // Zero rows means no row has this key with the expected lock, either because the row is
        // gone or because its lock moved on since it was read. The exception leaves the object's
        // lock and flags as they were.
        if ( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_CONFIG_REPORT_STAT");
        }
      } finally {
        if ( psUpdate != null ) {
          psUpdate.close();
        }
      }
      // The object takes the new lock only once the row is updated, so its next update or delete
      // matches the stored value.
      this.setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock; a mismatch in either gives zero rows and an exception,
   * leaving the flags untouched.
   */
  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong( iIndex, idConfig );
      iIndex++;

      ps.setLong( iIndex, optimistLock );
      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_CONFIG_REPORT_STAT");
      }
    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }
    // After a delete every column counts as modified, so a following insert writes the full row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key and otherwise loads only the first row. The ResultSet is
   * not closed on its own; closing the statement closes it under JDBC.
   */
  public static CenmanEmConfigReportStat read( Connection _connection, long _idConfig ) throws SQLException {

    CenmanEmConfigReportStat refCenmanEmConfigReportStat = new CenmanEmConfigReportStat();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong( iIndex, _idConfig );
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmConfigReportStat.loadResultSet( rs );
    } else {
      refCenmanEmConfigReportStat = null;
    }
    ps.close();
    return refCenmanEmConfigReportStat;
  }

  public void loadResultSet( ResultSet _rs ) throws SQLException {
    // getLong and getString return 0 or null for SQL NULL, so the wasNull call right after each
    // read is what sets the null flag.
    this.idConfig = _rs.getLong("ID_CONFIG");
    this.idConfigNull = _rs.wasNull();
    this.tipoElem = _rs.getString("TIPO_ELEM");
    this.tipoElemNull = _rs.wasNull();
    this.codElem = _rs.getString("COD_ELEM");
    this.codElemNull = _rs.wasNull();
    // wasNull on the following line refers to the last getDate call on CREATE_DATE in whichever
    // branch ran. A non-null value is copied into a new java.sql.Date.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if ( _rs.getDate("UPDATE_DATE") != null ) {
      this.updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // A freshly loaded object has no modified columns, so an immediate update sends nothing.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are put into the SQL text exactly as given, and null or blank values are
   * skipped. Each matching row is loaded into its own new object, and the Vector is empty when
   * nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
    String query = "SELECT * FROM CENMAN_EM_CONFIG_REPORT_STAT ";
    if ( (_where != null) && ( _where.trim().length()>0 ) ) {
      query +=  "WHERE " + _where + " ";
    }
    if ( (_sort != null) && ( _sort.trim().length()>0 ) ) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmConfigReportStates = new Vector();

    while ( ls_rs.next() ) {
      CenmanEmConfigReportStat myCenmanEmConfigReportStat = new CenmanEmConfigReportStat();
      myCenmanEmConfigReportStat.loadResultSet( ls_rs );
      myCenmanEmConfigReportStates.addElement( myCenmanEmConfigReportStat );
    }
    ls_rs.close();
    myStatement.close();
    return( myCenmanEmConfigReportStates );
  }

  /**
   * The statement and result set stay open after return; the caller must call close on the
   * iterator to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
    String query = "SELECT * FROM CENMAN_EM_CONFIG_REPORT_STAT ";
    if ( (_where != null) && ( _where.trim().length()>0 ) ) {
      query +=  "WHERE " + _where + " ";
    }
    if ( (_sort != null) && ( _sort.trim().length()>0 ) ) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmConfigReportStates = new SQLIterator( ls_rs );
    return( itCenmanEmConfigReportStates );
  }

  /**
   * COUNT(*) returns exactly one row even when nothing matches, so the result of next() is not
   * checked.
   */
  public static long countByCriteria( Connection _connection, String _where ) throws SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CONFIG_REPORT_STAT ";
    if ( (_where != null) && ( _where.trim().length()>0 ) ) {
      query +=  "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount );
  }

  /**
   * SUM over no matching rows yields NULL, which getDouble returns as 0, so an empty match and a
   * true sum of zero both give 0.0. _columnName is inserted into the SQL as given.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_CONFIG_REPORT_STAT ";
    if ( (_where != null) && ( _where.trim().length()>0 ) ) {
      query +=  "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory );
  }

  /**
   * Returns null when no row comes back or the aggregate is NULL. BigDecimal results become Double
   * and Timestamp results become java.sql.Date; any other type is returned as the driver gives it.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
                                            String _columnName, String _function)
                                    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_CONFIG_REPORT_STAT ";
    if ( (_where != null) && ( _where.trim().length()>0 ) ) {
      query +=  "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result=null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      } else if ( obj_result instanceof Timestamp) {
        obj_result = new Date( ((Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return( obj_result );
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
         throws SQLException {
    return( functionByCriteria( _connection, _where, _columnName, "MAX" ) );
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
         throws SQLException {
    return( functionByCriteria( _connection, _where, _columnName, "MIN" ) );
  }
  /**
   * Sets idConfig to the value the default generator returns for sequence CENMAN_SEQ_CONFIG_STAT,
   * passing this class's name along. This marks the key as modified, so the next insert writes it.
   */
  public void newId(Connection _connection) throws SQLException{
    setIdConfig( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONFIG_STAT", this.getClass().getName(), _connection) );
  }
  /**
   * Borrows a connection from the pool and hands it back in finally, even when sequence generation
   * throws.
   */
  public void newId() throws SQLException{
    Connection conn = null;
    Pool refPool=Pool.getInstance();
    try {
      conn = refPool.getConnection();
      newId( conn );
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne is true while rs sits on a row that next() has not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator( ResultSet _rs ) throws SQLException{
      rs = _rs;
      // The constructor moves to the first row, so an empty result makes hasNext false at once.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException{
      return( ne );
    }
    /**
     * Loads the current row, then advances the cursor; once the rows run out it throws
     * NoSuchElementException.
     */
    public Object next() throws SQLException {
      if ( this.hasNext() ) {
        CenmanEmConfigReportStat myCenmanEmConfigReportStat = new CenmanEmConfigReportStat();
        myCenmanEmConfigReportStat.loadResultSet( rs );
        ne = rs.next();
        return myCenmanEmConfigReportStat;
      }
      else throw new NoSuchElementException();
    }
    /**
     * Also closes the statement that searchIterator created, which nothing else closes.
     */
    public void close() throws SQLException{
      rs.getStatement().close();
      rs.close();
    }
  }
}
