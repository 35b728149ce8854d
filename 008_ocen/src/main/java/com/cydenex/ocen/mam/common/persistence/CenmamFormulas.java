/*
 * Maps one row of table CENMAM_FORMULAS onto an object with nine columns, each held as a value, a
 * null flag and a modified flag. Setters mark a column modified; insert and update build their SQL
 * from only the modified columns, while insertAll writes every column in a fixed order.
 * OPTIMIST_LOCK works as a row version: inserts write 1, and update and delete match on the value
 * held in the object, throwing GcgcCorruptedRegisterException when no row matches. Static methods
 * read one row by key, search, count, and compute SUM, MAX or MIN over caller-given conditions.
 * newId fills ID_FORMULAS from a database sequence, either on a given connection or on one
 * borrowed from Pool.
 */
package com.cydenex.ocen.mam.common.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmamFormulas {
  /**
   * Nine positional parameters in this column order; insertAll binds them in the same order, and
   * the last one is always 1 for OPTIMIST_LOCK.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAM_FORMULAS(ID_FORMULAS,ID_FORMULA,COD_PARAM,ID_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)" ;
  /**
   * Matches both the key and the version, so a row whose OPTIMIST_LOCK changed after this object
   * was loaded is not deleted.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENMAM_FORMULAS WHERE ID_FORMULAS=? AND OPTIMIST_LOCK=?" ;
  private static final String SQL_READ =
    "SELECT * FROM CENMAM_FORMULAS WHERE ID_FORMULAS=?" ;
  // CENMAM_FORMULAS.ID_FORMULAS
  private long idFormulas ;
  /**
   * Each column keeps a null flag, true until a setter or loadResultSet clears it, and a modified
   * flag, false until a setter runs. The modified flag decides whether insert and update include
   * the column. loadResultSet sets the null flags but never touches the modified flags.
   */
  private boolean idFormulasNull = true ;
  private boolean idFormulasModified = false ;
  // CENMAM_FORMULAS.ID_FORMULA
  private long idFormula ;
  private boolean idFormulaNull = true ;
  private boolean idFormulaModified = false ;
  // CENMAM_FORMULAS.COD_PARAM
  private String codParam ;
  private boolean codParamNull = true ;
  private boolean codParamModified = false ;
  // CENMAM_FORMULAS.ID_MEASURE
  private long idMeasure ;
  private boolean idMeasureNull = true ;
  private boolean idMeasureModified = false ;
  // CENMAM_FORMULAS.CREATE_DATE
  private Date createDate ;
  private boolean createDateNull = true ;
  private boolean createDateModified = false ;
  // CENMAM_FORMULAS.UPDATE_DATE
  private Date updateDate ;
  private boolean updateDateNull = true ;
  private boolean updateDateModified = false ;
  // CENMAM_FORMULAS.UPDATE_PROGRAM
  private String updateProgram ;
  private boolean updateProgramNull = true ;
  private boolean updateProgramModified = false ;
  // CENMAM_FORMULAS.UPDATE_USER
  private String updateUser ;
  private boolean updateUserNull = true ;
  private boolean updateUserModified = false ;
  // CENMAM_FORMULAS.OPTIMIST_LOCK
  private long optimistLock ;
  private boolean optimistLockNull = true ;
  private boolean optimistLockModified = false ;

  // Metodos de idFormulas
  public long getIdFormulas() {
    return this.idFormulas ;
  }
  /**
   * Setting a numeric column clears its null flag and marks it modified, so the next insert or
   * update writes this value.
   */
  public void setIdFormulas(long _idFormulas) {
    this.idFormulas = _idFormulas ;
    this.idFormulasModified = true  ;
    this.idFormulasNull = false ;
  }
  /**
   * The value drops to 0, but the null flag makes insert and update bind SQL NULL rather than 0.
   */
  public void setNullIdFormulas() {
    this.idFormulas = 0 ;
    this.idFormulasModified = true ;
    this.idFormulasNull = true ;
  }
  /**
   * Sums the column over rows matching _where, a SQL condition given without the WHERE keyword;
   * see sumByCriteria for the no-match case.
   */
  public static double sumIdFormulas(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_FORMULAS") ;
  }
  public boolean isNullIdFormulas() {
   return this.idFormulasNull ;
  }
  // Metodos de idFormula
  public long getIdFormula() {
    return this.idFormula ;
  }
  public void setIdFormula(long _idFormula) {
    this.idFormula = _idFormula ;
    this.idFormulaModified = true  ;
    this.idFormulaNull = false ;
  }
  public void setNullIdFormula() {
    this.idFormula = 0 ;
    this.idFormulaModified = true ;
    this.idFormulaNull = true ;
  }
  public static double sumIdFormula(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_FORMULA") ;
  }
  public boolean isNullIdFormula() {
   return this.idFormulaNull ;
  }
  // Metodos de codParam
  public String getCodParam() {
    // The getter turns both null and the literal text "null" into "", but insert and update write
    // the raw field, so a stored "null" text still reaches the database as that text.
    if(this.codParam == null)
      return "" ;
    if(this.codParam.equals("null"))
      return "" ;
    return this.codParam ;
  }
  public void setCodParam(String _codParam) {
    this.codParam = _codParam ;
    this.codParamModified = true ;
    // Passing null behaves like setNullCodParam; an empty string counts as a non-null value.
    this.codParamNull = (this.codParam == null) ;
  }
  public void setNullCodParam() {
    this.codParam = null ;
    this.codParamModified = true ;
    this.codParamNull = true ;
  }
  public boolean isNullCodParam() {
   return this.codParamNull ;
  }
  // Metodos de idMeasure
  public long getIdMeasure() {
    return this.idMeasure ;
  }
  public void setIdMeasure(long _idMeasure) {
    this.idMeasure = _idMeasure ;
    this.idMeasureModified = true  ;
    this.idMeasureNull = false ;
  }
  public void setNullIdMeasure() {
    this.idMeasure = 0 ;
    this.idMeasureModified = true ;
    this.idMeasureNull = true ;
  }
  public static double sumIdMeasure(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_MEASURE") ;
  }
  public boolean isNullIdMeasure() {
   return this.idMeasureNull ;
  }
  // Metodos de createDate
  public Date getCreateDate() {
    return this.createDate ;
  }
  public void setCreateDate(Date _createDate) {
    this.createDate = _createDate ;
    this.createDateModified = true ;
    this.createDateNull = (this.createDate == null) ;
  }
  /**
   * Stores the value unchanged, exactly as setCreateDate does.
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate ;
    this.createDateModified = true ;
    this.createDateNull = (this.createDate == null) ;
  }
  public void setNullCreateDate() {
    this.createDate = null ;
    this.createDateModified = true ;
    this.createDateNull = true ;
  }
  public boolean isNullCreateDate() {
   return this.createDateNull ;
  }
  // Metodos de updateDate
  public Date getUpdateDate() {
    return this.updateDate ;
  }
  public void setUpdateDate(Date _updateDate) {
    // Unlike setUpdateDateExtended, the value first passes through
    // SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from what that call
    // returns.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate) ;
    this.updateDateModified = true ;
    this.updateDateNull = (this.updateDate == null) ;
  }
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate ;
    this.updateDateModified = true ;
    this.updateDateNull = (this.updateDate == null) ;
  }
  public void setNullUpdateDate() {
    this.updateDate = null ;
    this.updateDateModified = true ;
    this.updateDateNull = true ;
  }
  public boolean isNullUpdateDate() {
   return this.updateDateNull ;
  }
  // Metodos de updateProgram
  public String getUpdateProgram() {
    if(this.updateProgram == null)
      return "" ;
    if(this.updateProgram.equals("null"))
      return "" ;
    return this.updateProgram ;
  }
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram ;
    this.updateProgramModified = true ;
    this.updateProgramNull = (this.updateProgram == null) ;
  }
  public void setNullUpdateProgram() {
    this.updateProgram = null ;
    this.updateProgramModified = true ;
    this.updateProgramNull = true ;
  }
  public boolean isNullUpdateProgram() {
   return this.updateProgramNull ;
  }
  // Metodos de updateUser
  public String getUpdateUser() {
    if(this.updateUser == null)
      return "" ;
    if(this.updateUser.equals("null"))
      return "" ;
    return this.updateUser ;
  }
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser ;
    this.updateUserModified = true ;
    this.updateUserNull = (this.updateUser == null) ;
  }
  public void setNullUpdateUser() {
    this.updateUser = null ;
    this.updateUserModified = true ;
    this.updateUserNull = true ;
  }
  public boolean isNullUpdateUser() {
   return this.updateUserNull ;
  }
  // Metodos de optimistLock
  public long getOptimistLock() {
    return this.optimistLock ;
  }
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock ;
    this.optimistLockModified = true  ;
    this.optimistLockNull = false ;
  }
  public void setNullOptimistLock() {
    this.optimistLock = 0 ;
    this.optimistLockModified = true ;
    this.optimistLockNull = true ;
  }
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK") ;
  }
  public boolean isNullOptimistLock() {
   return this.optimistLockNull ;
  }

  /**
   * Builds the copy through the public setters, so every column of the copy is marked modified
   * whatever the source flags were. An insert or update of the copy therefore lists all columns.
   */
  public CenmamFormulas copy()
  {
    CenmamFormulas newObj = new CenmamFormulas() ;

    if(this.idFormulasNull)
      newObj.setNullIdFormulas() ;
    else
      newObj.setIdFormulas(getIdFormulas()) ;

    if(this.idFormulaNull)
      newObj.setNullIdFormula() ;
    else
      newObj.setIdFormula(getIdFormula()) ;

    // The value is read through getCodParam, so a stored "null" text becomes "" in the copy. The
    // same holds for UPDATE_PROGRAM and UPDATE_USER below.
    if(this.codParamNull)
      newObj.setNullCodParam() ;
    else
      newObj.setCodParam(getCodParam()) ;

    if(this.idMeasureNull)
      newObj.setNullIdMeasure() ;
    else
      newObj.setIdMeasure(getIdMeasure()) ;

    if(this.createDateNull)
      newObj.setNullCreateDate() ;
    else
      newObj.setCreateDate(getCreateDate()) ;

    // Copying uses setUpdateDate rather than the Extended setter, so the date passes through
    // simpleDateWithoutTime again instead of being copied as it stands.
    if(this.updateDateNull)
      newObj.setNullUpdateDate() ;
    else
      newObj.setUpdateDate(getUpdateDate()) ;

    if(this.updateProgramNull)
      newObj.setNullUpdateProgram() ;
    else
      newObj.setUpdateProgram(getUpdateProgram()) ;

    if(this.updateUserNull)
      newObj.setNullUpdateUser() ;
    else
      newObj.setUpdateUser(getUpdateUser()) ;

    if(this.optimistLockNull)
      newObj.setNullOptimistLock() ;
    else
      newObj.setOptimistLock(getOptimistLock()) ;

    return newObj ;
  }

  /**
   * Builds the column and placeholder lists from only the modified columns, with names in double
   * quotes, and always adds OPTIMIST_LOCK last. For example, with only ID_FORMULAS and COD_PARAM
   * set, the statement becomes INSERT INTO CENMAM_FORMULAS(
   * "ID_FORMULAS","COD_PARAM","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?). Returns true
   * whenever it does not throw.
   */
  public boolean insert (Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(127) ;
    StringBuffer strValues = new StringBuffer(27) ;
    // The separator is a space before the first item and a comma after that, so neither list needs
    // trimming at the end.
    char cFirstTime = ' ' ;

    // An untouched CREATE_DATE is stamped with the current time, and the setter marks it modified
    // so it joins the column list. After setNullCreateDate the column already counts as modified,
    // so NULL is kept and no timestamp is added.
    if(!createDateModified)
      setCreateDate(new java.sql.Date(System.currentTimeMillis())) ;

    if(idFormulasModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("ID_FORMULAS") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(idFormulaModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("ID_FORMULA") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(codParamModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("COD_PARAM") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(idMeasureModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("ID_MEASURE") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(createDateModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("CREATE_DATE") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(updateDateModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("UPDATE_DATE") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(updateProgramModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("UPDATE_PROGRAM") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    if(updateUserModified) {
      strColumns.append(cFirstTime) ;
      strColumns.append('\"') ;
      strColumns.append("UPDATE_USER") ;
      strColumns.append('\"') ;
      strValues.append(cFirstTime) ;
      strValues.append('?') ;
      cFirstTime = ',' ;
    }

    // OPTIMIST_LOCK is appended without a condition, so the lists are never empty even when no
    // other column was modified.
    strColumns.append(cFirstTime) ;
    strColumns.append('\"') ;
    strColumns.append("OPTIMIST_LOCK") ;
    strColumns.append('\"') ;
    strValues.append(cFirstTime) ;
    strValues.append('?') ;
    cFirstTime = ',' ;

    StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length()) ;
    strSentence.append("INSERT INTO CENMAM_FORMULAS(") ;
    strSentence.append(strColumns) ;
    strSentence.append(") VALUES (") ;
    strSentence.append(strValues) ;
    strSentence.append(")") ;
    PreparedStatement ps = null ;
    int iIndex = 1 ;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString()) ;

      // Binding must follow the same column order as the list-building blocks above. Placeholders
      // are positional, so a column handled in one place and not the other would shift every later
      // value.
      if(this.idFormulasModified) {
        if(this.idFormulasNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
        else
          ps.setLong(iIndex,this.idFormulas) ;
        iIndex++ ;
      }

      if(this.idFormulaModified) {
        if(this.idFormulaNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
        else
          ps.setLong(iIndex,this.idFormula) ;
        iIndex++ ;
      }

      if(this.codParamModified) {
        if(this.codParamNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
        else
          ps.setString(iIndex,this.codParam) ;
        iIndex++ ;
      }

      if(this.idMeasureModified) {
        if(this.idMeasureNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
        else
          ps.setLong(iIndex,this.idMeasure) ;
        iIndex++ ;
      }

      if(this.createDateModified) {
        if(this.createDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE) ;
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime())) ;
        iIndex++ ;
      }

      if(this.updateDateModified) {
        if(this.updateDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE) ;
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime())) ;
        iIndex++ ;
      }

      if(this.updateProgramModified) {
        if(this.updateProgramNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
        else
          ps.setString(iIndex,this.updateProgram) ;
        iIndex++ ;
      }

      if(this.updateUserModified) {
        if(this.updateUserNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
        else
          ps.setString(iIndex,this.updateUser) ;
        iIndex++ ;
      }

      // New rows start at version 1, and the object takes the same value so that a later update or
      // delete on it matches the inserted row.
      ps.setLong(iIndex,1) ;
      setOptimistLock(1) ;
      ps.executeUpdate() ;
    }
    finally
    {
      if(ps != null)
        ps.close() ;
    }
    return true ;
  }
  
  /**
   * Writes all nine columns whatever their modified flags, binding SQL NULL wherever the null flag
   * is set. Unlike insert, it does not default CREATE_DATE, so a column never set is inserted as
   * NULL.
   */
  public boolean insertAll (Connection _connection) throws SQLException
  {
    PreparedStatement ps = null ;
    int iIndex = 1 ;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL) ;

      if(this.idFormulasNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
      else
        ps.setLong(iIndex,this.idFormulas) ;
      iIndex ++ ;

      if(this.idFormulaNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
      else
        ps.setLong(iIndex,this.idFormula) ;
      iIndex ++ ;

      if(this.codParamNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
      else
        ps.setString(iIndex,this.codParam) ;
      iIndex ++ ;

      if(this.idMeasureNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
      else
        ps.setLong(iIndex,this.idMeasure) ;
      iIndex ++ ;

      if(this.createDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE) ;
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime())) ;
      iIndex ++ ;

      if(this.updateDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE) ;
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime())) ;
      iIndex ++ ;

      if(this.updateProgramNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
      else
        ps.setString(iIndex,this.updateProgram) ;
      iIndex ++ ;

      if(this.updateUserNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
      else
        ps.setString(iIndex,this.updateUser) ;
      iIndex ++ ;

      ps.setLong(iIndex,1) ;
      setOptimistLock(1) ;
      ps.executeUpdate() ;
    }
    finally {
      if(ps != null) {
        ps.close() ;
      }
    }
    return true ;
  }
  /**
   * Sets the modified columns plus a new OPTIMIST_LOCK on the row whose key and current lock match
   * this object. When no data column is modified, no statement runs, the lock stays unchanged and
   * the result is still true.
   */
  public boolean update (Connection _connection) throws SQLException,GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(145) ;
    char cFirstTime = ' ' ;
    // Tracks only data columns; OPTIMIST_LOCK alone never causes a statement to be sent.
    boolean hasColumnToUpdate = false ;
    long lNextOptimistLock = 1 ;

    if(this.idFormulasModified) {
      strSet.append(cFirstTime) ;
      strSet.append("ID_FORMULAS") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.idFormulaModified) {
      strSet.append(cFirstTime) ;
      strSet.append("ID_FORMULA") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.codParamModified) {
      strSet.append(cFirstTime) ;
      strSet.append("COD_PARAM") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.idMeasureModified) {
      strSet.append(cFirstTime) ;
      strSet.append("ID_MEASURE") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.createDateModified) {
      strSet.append(cFirstTime) ;
      strSet.append("CREATE_DATE") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.updateDateModified) {
      strSet.append(cFirstTime) ;
      strSet.append("UPDATE_DATE") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.updateProgramModified) {
      strSet.append(cFirstTime) ;
      strSet.append("UPDATE_PROGRAM") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    if(this.updateUserModified) {
      strSet.append(cFirstTime) ;
      strSet.append("UPDATE_USER") ;
      strSet.append("=?") ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true ;
    }

    // Always appended last. When nothing else is modified, strSet holds just " OPTIMIST_LOCK=?"
    // and is then left unused.
    strSet.append(cFirstTime) ;
    strSet.append("OPTIMIST_LOCK") ;
    strSet.append("=?") ;

    if(hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(67+strSet.length()) ;
      strSentence.append("UPDATE CENMAM_FORMULAS SET ") ;
      strSentence.append(strSet) ;
      strSentence.append( " WHERE ID_FORMULAS=? AND OPTIMIST_LOCK=?") ; 

      PreparedStatement ps = null ;
      int iIndex = 1 ;
      try
      {
        // Parameter order is: the modified columns, then the new lock, then the key and the old
        // lock. For example, with lock 99 and only UPDATE_USER modified, the SET clause is
        // UPDATE_USER=?,OPTIMIST_LOCK=?, and the bound values are the user, 1 (the version wraps
        // after 99), the key and 99.
        ps = _connection.prepareStatement(strSentence.toString()) ;

        if(this.idFormulasModified) {
          if(this.idFormulasNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
          else
            ps.setLong(iIndex,this.idFormulas) ;
          iIndex ++ ;
        }

        if(this.idFormulaModified) {
          if(this.idFormulaNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
          else
            ps.setLong(iIndex,this.idFormula) ;
          iIndex ++ ;
        }

        if(this.codParamModified) {
          if(this.codParamNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
          else
            ps.setString(iIndex,this.codParam) ;
          iIndex ++ ;
        }

        if(this.idMeasureModified) {
          if(this.idMeasureNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC) ;
          else
            ps.setLong(iIndex,this.idMeasure) ;
          iIndex ++ ;
        }

        if(this.createDateModified) {
          if(this.createDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE) ;
          else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime())) ;
          iIndex ++ ;
        }

        if(this.updateDateModified) {
          if(this.updateDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE) ;
          else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime())) ;
          iIndex ++ ;
        }

        if(this.updateProgramModified) {
          if(this.updateProgramNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
          else
            ps.setString(iIndex,this.updateProgram) ;
          iIndex ++ ;
        }

        if(this.updateUserModified) {
          if(this.updateUserNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR) ;
          else
            ps.setString(iIndex,this.updateUser) ;
          iIndex ++ ;
        }

        // OPTIMIST_LOCK cycles from 1 to 99
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1 ;
        else
          lNextOptimistLock = 1 ;

        // OPTIMIST_LOCK new value
        ps.setLong(iIndex,lNextOptimistLock) ;
        iIndex ++ ;

        // WHERE
        ps.setLong(iIndex,this.idFormulas) ;
        iIndex ++ ;
        // The WHERE clause uses the current idFormulas field, so after setIdFormulas it looks for
        // the new key value, not the one the row was loaded with.
        ps.setLong(iIndex,this.optimistLock) ;

        // Zero rows means either that no row has this key or that its OPTIMIST_LOCK no longer
        // equals the value held here, for instance after another update.
        if(ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_FORMULAS") ;
      }
      finally
      {
        if(ps != null)
          ps.close() ;
      }
      // The version is advanced only after the statement succeeds and the statement is closed, so
      // a failed update leaves the object still matching the row as it was.
      this.setOptimistLock(lNextOptimistLock) ;
    }
    return true ;
  }
  /**
   * Ignores the modified flags and matches on idFormulas and optimistLock as they stand. Zero
   * deleted rows throws, with the same message update uses.
   */
  public boolean delete (Connection _connection) throws SQLException,GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE) ;
      ps.setLong(iIndex,this.idFormulas) ;
      iIndex++ ;
      ps.setLong(iIndex,this.optimistLock) ;
      if(ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_FORMULAS") ;
    }
    finally
    {
      if(ps != null)
        ps.close() ;
    }
    return true ;
  }
  /**
   * Returns null when no row has the key. A loaded object has every modified flag false, so a
   * following update writes only the columns changed after the read.
   */
  public static CenmamFormulas read(Connection _connection,long _idFormulas) throws SQLException
  {
    CenmamFormulas refCenmamFormulas = new CenmamFormulas() ;
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    ps = _connection.prepareStatement(SQL_READ) ;
    ps.setLong(iIndex,_idFormulas) ;
    iIndex++ ;
    ResultSet rs = ps.executeQuery() ;
    if(rs.next())
      refCenmamFormulas.loadResultSet(rs) ;
    else
      refCenmamFormulas = null ;
    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close() ;
    return refCenmamFormulas ;
  }
  /**
   * Reads the current row by column name and calls wasNull right after each get, because that is
   * the only way to tell SQL NULL from 0 for numeric columns.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException 
  {
    idFormulas = _rs.getLong("ID_FORMULAS") ;
    idFormulasNull = _rs.wasNull() ;

    idFormula = _rs.getLong("ID_FORMULA") ;
    idFormulaNull = _rs.wasNull() ;

    codParam = _rs.getString("COD_PARAM") ;
    codParamNull = _rs.wasNull() ;

    idMeasure = _rs.getLong("ID_MEASURE") ;
    idMeasureNull = _rs.wasNull() ;

    // getDate is called twice here, so wasNull below reflects the second call; both calls read the
    // same column, so the null flag stays consistent.
    if(_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime()) ;
    else
      createDate = null ;
    createDateNull = _rs.wasNull() ;

    if(_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()) ;
    else
      updateDate = null ;
    updateDateNull = _rs.wasNull() ;

    updateProgram = _rs.getString("UPDATE_PROGRAM") ;
    updateProgramNull = _rs.wasNull() ;

    updateUser = _rs.getString("UPDATE_USER") ;
    updateUserNull = _rs.wasNull() ;

    optimistLock = _rs.getLong("OPTIMIST_LOCK") ;
    optimistLockNull = _rs.wasNull() ;
  }

  /**
   * Appends _where and _sort as given, omitting either clause when it is null or blank. For
   * example, search(c,"ID_MEASURE=5","ID_FORMULA") runs SELECT * FROM CENMAM_FORMULAS WHERE
   * ID_MEASURE=5  ORDER BY ID_FORMULA. Returns an empty Vector when nothing matches.
   */
  public static Vector search (Connection _connection,String _where,String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAM_FORMULAS " ;
    if((_where != null) && (_where.trim().length() > 0))
      query = query+"WHERE "+_where+" " ;

    if((_sort != null) && (_sort.trim().length() > 0))
      query = query+" ORDER BY "+_sort+" " ;

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    Vector myCenmamFormulases = new Vector() ;
    while (ls_rs.next()) {
      CenmamFormulas myCenmamFormulas = new CenmamFormulas() ;
      myCenmamFormulas.loadResultSet(ls_rs) ;
      myCenmamFormulases.addElement(myCenmamFormulas) ;
    }
    ls_rs.close() ;
    myStatement.close() ;
    return myCenmamFormulases ;
  }

  /**
   * COUNT(*) always yields exactly one row, which is why next() is called without checking its
   * result; the count is 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_FORMULAS " ;

    if((_where != null) && (_where.trim().length() > 0))
      query = query+"WHERE "+_where+" " ;

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    ls_rs.next() ;
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT") ;
    ls_rs.close() ;
    myStatement.close() ;
    return ll_recordCount ;
  }

  /**
   * SUM over no matching rows is SQL NULL, and getDouble returns 0 for NULL, so such a call
   * returns 0.0. The column name is placed into the query as given.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_FORMULAS " ;
    if((_where != null) && (_where.trim().length() > 0))
      query = query+"WHERE "+_where+" " ;

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    ls_rs.next() ;
    double ld_sumatory = ls_rs.getDouble("SUMATORY") ;
    ls_rs.close() ;
    myStatement.close() ;
    return ld_sumatory ;
  }

  /**
   * Runs the named aggregate over the column and returns null when the query yields no row or the
   * aggregate is NULL. A BigDecimal result becomes a Double and a Timestamp becomes a
   * java.sql.Date; any other type is returned as the driver supplies it.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION"+" FROM CENMAM_FORMULAS " ;

    if((_where != null) && (_where.trim().length() > 0))
      query = query+"WHERE "+_where+" " ;

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    Object obj_result = null ;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION") ;
      if(obj_result instanceof java.math.BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue()) ;
      else if(obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime()) ;
    }
    ls_rs.close() ;
    myStatement.close() ;
    return obj_result ;
  }

  /**
   * Both the column name and the condition are inserted into the SQL text as given.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria (_connection,_where,_columnName,"MAX") ;
  }

  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria (_connection,_where,_columnName,"MIN") ;
  }

  /**
   * Reads the sequence's next value in Oracle style, from DUAL, and stores it through
   * setIdFormulas, which marks the key as modified so insert includes it. If the query returns no
   * row, idFormulas is left as it was.
   */
  public void newId(Connection _connection) throws SQLException
  {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_FORMULAS.NEXTVAL FROM DUAL");
      if(rs.next()) {
        setIdFormulas(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      // Close the Statement
      if(st != null)
        st.close();
    }
  }

  /**
   * Borrows a connection from the Pool singleton for the sequence read and hands it back in
   * finally, so the connection is returned even when the query throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance() ;
    Connection conn = null;
    try
    {
      conn = refPool.getConnection() ;
      newId(conn);
    }
    finally
    {
      // Free the connection
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }
}
