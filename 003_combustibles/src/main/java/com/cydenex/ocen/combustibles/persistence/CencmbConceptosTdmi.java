/*
 * Maps one row of the CENCMB_CONCEPTOS_TDMI table to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, insert and update build their statements from the modified columns
 * only, and loadResultSet and successful writes clear the flags. Rows come in through read, search
 * or searchIterator, all of which fill objects through loadResultSet, and update and delete
 * require the OPTIMIST_LOCK column to match the value last loaded or written. Static helpers
 * count, sum and take MIN or MAX over rows picked by caller-supplied WHERE text, and newId draws
 * the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;

public class CencmbConceptosTdmi {
  /**
   * Binds all ten columns in a fixed order with OPTIMIST_LOCK last; insertAll sets its parameters
   * in this same order, so adding a column means changing both.
   */
  private static final String SQL_INSERT_ALL= "INSERT INTO CENCMB_CONCEPTOS_TDMI"+
   "(N_CONCEPTOS_TDMI,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,CODE_CONCEPTO,TYPE_CONCEPTO,DATE_TYPE,VALUE_TYPE,"+
   "GENERATED_FLAG,OPTIMIST_LOCK)"+
   " VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock match; delete reports zero affected rows as an
   * exception.
   */
  private static final String SQL_DELETE= "DELETE FROM CENCMB_CONCEPTOS_TDMI WHERE N_CONCEPTOS_TDMI=? AND OPTIMIST_LOCK=?";
  /**
   * Fetches by primary key; read loads at most the first row returned.
   */
  private static final String SQL_READ= "SELECT * FROM CENCMB_CONCEPTOS_TDMI WHERE N_CONCEPTOS_TDMI=?";


  /**
   * Primary key; update and delete always bind this value in their WHERE clause, whether or not it
   * is flagged as modified.
   */
  private long nConceptosTdmi;
  /**
   * Every null flag starts true, so a new object reports each column as null until a setter or
   * loadResultSet fills it.
   */
  private boolean nConceptosTdmiNull= true;
  /**
   * Every modified flag starts false; insert and update write a column only when its flag is true,
   * and resetModifiedFlags clears them all after a successful write or a load.
   */
  private boolean nConceptosTdmiModified= false;
  private long nUsuario;
  private boolean nUsuarioNull= true;
  private boolean nUsuarioModified= false;
  private Date fecHorAct;
  private boolean fecHorActNull= true;
  private boolean fecHorActModified= false;
  /**
   * Row version counter: insert stores 1, update writes the next value from 1 to 99 and wraps, and
   * update and delete both require the stored value to equal this one.
   */
  private long optimistLock;
  private boolean optimistLockNull= true;
  private boolean optimistLockModified= false;
  private long nConcepto;
  private boolean nConceptoNull= true;
  private boolean nConceptoModified= false;
  private String codeConcepto;
  private boolean codeConceptoNull= true;
  private boolean codeConceptoModified= false;
  private String typeConcepto;
  private boolean typeConceptoNull= true;
  private boolean typeConceptoModified= false;
  private String dateType;
  private boolean dateTypeNull= true;
  private boolean dateTypeModified= false;
  private String valueType;
  private boolean valueTypeNull= true;
  private boolean valueTypeModified= false;
  /**
   * Written to the database as the integer 1 or 0 and read back through getBoolean.
   */
  private boolean generatedFlag;
  private boolean generatedFlagNull= true;
  private boolean generatedFlagModified= false;


  public long getNConceptosTdmi(){
    return nConceptosTdmi;
  }
  /**
   * Also used by update's WHERE clause, so changing the key before update makes the statement look
   * for a row that already has the new key, not the one that was loaded.
   */
  public void setNConceptosTdmi(long _nConceptosTdmi){
    nConceptosTdmi= _nConceptosTdmi;
    nConceptosTdmiModified= true;
    nConceptosTdmiNull= false;
  }
  /**
   * Stores 0 and flags the key null, so insert binds SQL NULL for the column.
   */
  public void setNullNConceptosTdmi(){
    nConceptosTdmi= 0l;
    nConceptosTdmiModified= true;
    nConceptosTdmiNull= true;
  }
  /**
   * Static total of the column over rows matched by _where; an empty match yields 0, as explained
   * at sumByCriteria.
   */
  public static double sumNConceptosTdmi(Connection _connection,String _where)throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"N_CONCEPTOS_TDMI");
  }
  public boolean isNullNConceptosTdmi(){
    return nConceptosTdmiNull;
  }

  public long getNUsuario(){
    return nUsuario;
  }
  public void setNUsuario(long _nUsuario){
    nUsuario= _nUsuario;
    nUsuarioModified= true;
    nUsuarioNull= false;
  }
  public void setNullNUsuario(){
    nUsuario= 0l;
    nUsuarioModified= true;
    nUsuarioNull= true;
  }
  public static double sumNUsuario(Connection _connection,String _where)throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  public boolean isNullNUsuario(){
    return nUsuarioNull;
  }

  public Date getFecHorAct(){
    return fecHorAct;
  }
  /**
   * A null argument marks the column null rather than storing a value; insert and update call this
   * with the current time when the caller has not set the column.
   */
  public void setFecHorAct(Date _fecHorAct){
    fecHorAct= _fecHorAct;
    fecHorActModified= true;
    fecHorActNull= (fecHorAct == null);
  }
  /**
   * Behaves exactly like setFecHorAct: it stores the date, flags it modified and derives the null
   * flag from the argument.
   */
  public void setFecHorActExtended(Date _fecHorAct){
   fecHorAct= _fecHorAct;
   fecHorActModified= true;
   fecHorActNull= (fecHorAct == null);
  }
  public void setNullFecHorAct(){
    fecHorAct= null;
    fecHorActModified= true;
    fecHorActNull= true;
  }
  public boolean isNullFecHorAct(){
    return fecHorActNull;
  }

  public long getOptimistLock(){
    return optimistLock;
  }
  /**
   * Setting the lock by hand changes which row version update and delete will match.
   */
  public void setOptimistLock(long _optimistLock){
    optimistLock= _optimistLock;
    optimistLockModified= true;
    optimistLockNull= false;
  }
  public void setNullOptimistLock(){
    optimistLock= 0l;
    optimistLockModified= true;
    optimistLockNull= true;
  }
  public static double sumOptimistLock(Connection _connection,String _where)throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock(){
    return optimistLockNull;
  }

  public long getNConcepto(){
    return nConcepto;
  }
  public void setNConcepto(long _nConcepto){
    nConcepto= _nConcepto;
    nConceptoModified= true;
    nConceptoNull= false;
  }
  public void setNullNConcepto(){
    nConcepto= 0l;
    nConceptoModified= true;
    nConceptoNull= true;
  }
  public static double sumNConcepto(Connection _connection,String _where)throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"N_CONCEPTO");
  }
  public boolean isNullNConcepto(){
    return nConceptoNull;
  }

  /**
   * Returns an empty string both when the column is null and when it holds the literal text null;
   * isNullCodeConcepto is the way to detect SQL NULL.
   */
  public String getCodeConcepto(){
    if(codeConcepto == null) return "";
    if(codeConcepto.equals("null")) return "";
    return codeConcepto;
  }
  public void setCodeConcepto(String _codeConcepto){
    codeConcepto= _codeConcepto;
    codeConceptoModified= true;
    // The null flag follows the argument, so setCodeConcepto(null) has the same effect as
    // setNullCodeConcepto.
    codeConceptoNull= (codeConcepto == null);
  }
  public void setNullCodeConcepto(){
    codeConcepto= null;
    codeConceptoModified= true;
    codeConceptoNull= true;
  }
  public boolean isNullCodeConcepto(){
    return codeConceptoNull;
  }

  /**
   * Like getCodeConcepto, null and the literal text null both come back as an empty string.
   */
  public String getTypeConcepto(){
    if(typeConcepto == null) return "";
    if(typeConcepto.equals("null")) return "";
    return typeConcepto;
  }
  public void setTypeConcepto(String _typeConcepto){
    typeConcepto= _typeConcepto;
    typeConceptoModified= true;
    typeConceptoNull= (typeConcepto == null);
  }
  public void setNullTypeConcepto(){
    typeConcepto= null;
    typeConceptoModified= true;
    typeConceptoNull= true;
  }
  public boolean isNullTypeConcepto(){
    return typeConceptoNull;
  }

  /**
   * Null and the literal text null both come back as an empty string; isNullDateType tells a real
   * NULL apart.
   */
  public String getDateType(){
    if(dateType == null) return "";
    if(dateType.equals("null")) return "";
    return dateType;
  }
  public void setDateType(String _dateType){
    dateType= _dateType;
    dateTypeModified= true;
    dateTypeNull= (dateType == null);
  }
  public void setNullDateType(){
    dateType= null;
    dateTypeModified= true;
    dateTypeNull= true;
  }
  public boolean isNullDateType(){
    return dateTypeNull;
  }

  /**
   * Null and the literal text null both come back as an empty string; isNullValueType tells a real
   * NULL apart.
   */
  public String getValueType(){
    if(valueType == null) return "";
    if(valueType.equals("null")) return "";
    return valueType;
  }
  public void setValueType(String _valueType){
    valueType= _valueType;
    valueTypeModified= true;
    valueTypeNull= (valueType == null);
  }
  public void setNullValueType(){
    valueType= null;
    valueTypeModified= true;
    valueTypeNull= true;
  }
  public boolean isNullValueType(){
    return valueTypeNull;
  }

  /**
   * Returns false both for a false flag and for a null column; isNullGeneratedFlag tells them
   * apart.
   */
  public boolean getGeneratedFlag(){
    return generatedFlag;
  }
  public void setGeneratedFlag(boolean _generatedFlag){
    generatedFlag= _generatedFlag;
    generatedFlagModified= true;
    generatedFlagNull= false;
  }
  public void setNullGeneratedFlag(){
    generatedFlag= false;
    generatedFlagModified= true;
    generatedFlagNull= true;
  }
  /**
   * Because insert and update write the flag as 1 or 0, this sum counts the matching rows that
   * have the flag set, among rows written through this class.
   */
  public static double sumGeneratedFlag(Connection _connection,String _where)throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"GENERATED_FLAG");
  }
  public boolean isNullGeneratedFlag(){
    return generatedFlagNull;
  }

  /**
   * Builds a detached object with the same values through the setters, so every field in the copy
   * is flagged modified and an insert of the copy writes every column. String fields pass through
   * their getters, so a stored text null is copied as an empty string. The copy's lock equals the
   * source's, so it can update or delete the same row version.
   */
  public CencmbConceptosTdmi copy(){
    CencmbConceptosTdmi newObj= new CencmbConceptosTdmi();
    if(nConceptosTdmiNull)
      newObj.setNullNConceptosTdmi();
    else
      newObj.setNConceptosTdmi(getNConceptosTdmi());
    if(nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if(fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if(nConceptoNull)
      newObj.setNullNConcepto();
    else
      newObj.setNConcepto(getNConcepto());
    if(codeConceptoNull)
      newObj.setNullCodeConcepto();
    else
      newObj.setCodeConcepto(getCodeConcepto());
    if(typeConceptoNull)
      newObj.setNullTypeConcepto();
    else
      newObj.setTypeConcepto(getTypeConcepto());
    if(dateTypeNull)
      newObj.setNullDateType();
    else
      newObj.setDateType(getDateType());
    if(valueTypeNull)
      newObj.setNullValueType();
    else
      newObj.setValueType(getValueType());
    if(generatedFlagNull)
      newObj.setNullGeneratedFlag();
    else
      newObj.setGeneratedFlag(getGeneratedFlag());

    return newObj;
  }
  /**
   * Called after successful inserts and updates and at the end of loadResultSet. A following
   * update then writes only FEC_HOR_ACT, which update re-stamps, plus the lock.
   */
  protected void resetModifiedFlags(){
    nConceptosTdmiModified= false;
    nUsuarioModified= false;
    fecHorActModified= false;
    optimistLockModified= false;
    nConceptoModified= false;
    codeConceptoModified= false;
    typeConceptoModified= false;
    dateTypeModified= false;
    valueTypeModified= false;
    generatedFlagModified= false;

  }
  /**
   * Used after delete so that inserting the same object again writes every column, putting back
   * the deleted row's values.
   */
  protected void setModifiedFlags(){
    nConceptosTdmiModified= true;
    nUsuarioModified= true;
    fecHorActModified= true;
    optimistLockModified= true;
    nConceptoModified= true;
    codeConceptoModified= true;
    typeConceptoModified= true;
    dateTypeModified= true;
    valueTypeModified= true;
    generatedFlagModified= true;

  }
  /**
   * Inserts a row holding only the modified columns plus OPTIMIST_LOCK, leaving the rest to table
   * defaults. For example, after only setNConceptosTdmi and setNConcepto, the statement lists
   * N_CONCEPTOS_TDMI, FEC_HOR_ACT, N_CONCEPTO and OPTIMIST_LOCK with four placeholders. The method
   * returns true whenever it returns; failures come out as SQLException, and the modified flags
   * then stay set.
   */
  public boolean insert(java.sql.Connection _connection)throws java.sql.SQLException{
    StringBuffer strColumns= new StringBuffer(148);
    StringBuffer strValues= new StringBuffer(30);
    // Separator written before each column: a space before the first and a comma afterwards, which
    // keeps the column and placeholder lists aligned without a trailing comma.
    char cFirstTime= ' ';
    // Stamps the current time when the caller has not set FEC_HOR_ACT; this also marks it
    // modified, so the column is always part of the insert.
    if(!fecHorActModified)
      setFecHorAct(new Date(System.currentTimeMillis()));
    if(nConceptosTdmiModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_CONCEPTOS_TDMI");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(nUsuarioModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(fecHorActModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(nConceptoModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_CONCEPTO");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(codeConceptoModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CODE_CONCEPTO");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(typeConceptoModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("TYPE_CONCEPTO");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(dateTypeModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DATE_TYPE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(valueTypeModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VALUE_TYPE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    if(generatedFlagModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("GENERATED_FLAG");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime= ',';
    }
    // OPTIMIST_LOCK is added unconditionally and last, so its placeholder is always the final one.
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime= ',';
    StringBuffer strSentence= new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONCEPTOS_TDMI("); strSentence.append(strColumns);
    strSentence.append(") VALUES ("); strSentence.append(strValues);strSentence.append(")");
    java.sql.PreparedStatement ps= null;
    int iIndex= 1;
    try{
      ps= _connection.prepareStatement(strSentence.toString());
      // Parameters must be bound in the same order and under the same conditions as the columns
      // appended above, or values land in the wrong columns.
      if(nConceptosTdmiModified){
        if(nConceptosTdmiNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nConceptosTdmi);
        iIndex++;
      }
      if(nUsuarioModified){
        if(nUsuarioNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nUsuario);
        iIndex++;
      }
      if(fecHorActModified){
        if(fecHorActNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if(nConceptoModified){
        if(nConceptoNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,nConcepto);
        iIndex++;
      }
      if(codeConceptoModified){
        if(codeConceptoNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,codeConcepto);
        iIndex++;
      }
      if(typeConceptoModified){
        if(typeConceptoNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,typeConcepto);
        iIndex++;
      }
      if(dateTypeModified){
        if(dateTypeNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,dateType);
        iIndex++;
      }
      if(valueTypeModified){
        if(valueTypeNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,valueType);
        iIndex++;
      }
      if(generatedFlagModified){
        if(generatedFlagNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else{
          if(generatedFlag) ps.setInt(iIndex,1);else  ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      // New rows always start at lock 1 whatever optimistLock held; the object is set to match so
      // that an immediate update or delete finds the row.
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);
      ps.executeUpdate();
    }finally{
      if(ps != null) ps.close();
    }
    // Reached only when executeUpdate did not throw.
    resetModifiedFlags();
    return true;
  }
  /**
   * Writes all ten columns through SQL_INSERT_ALL, binding SQL NULL for each null field regardless
   * of the modified flags. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is
   * stored as NULL.
   */
  public boolean insertAll(Connection _connection)throws java.sql.SQLException{
    java.sql.PreparedStatement ps= null;
    int iIndex= 1;
    try{
      ps= _connection.prepareStatement(SQL_INSERT_ALL);
      if(nConceptosTdmiNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nConceptosTdmi);
      iIndex++;
      if(nUsuarioNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nUsuario);
      iIndex++;
      if(fecHorActNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if(nConceptoNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nConcepto);
      iIndex++;
      if(codeConceptoNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,codeConcepto);
      iIndex++;
      if(typeConceptoNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,typeConcepto);
      iIndex++;
      if(dateTypeNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,dateType);
      iIndex++;
      if(valueTypeNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,valueType);
      iIndex++;
      if(generatedFlagNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex,generatedFlag?1:0);
      iIndex++;
      // As in insert, the new row starts at lock 1 and the object is set to match.
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);
      ps.executeUpdate();
    }finally{
      if(ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * Writes the modified columns and a new lock value to the row whose key and lock match this
   * object. Because FEC_HOR_ACT is re-stamped when not modified, hasColumnToUpdate always ends
   * true and the statement always runs. If no row matches, for instance because the row was
   * updated or deleted after this object was loaded, GcgcCorruptedRegisterException is thrown and
   * the object's lock and flags stay unchanged.
   */
  public boolean update(java.sql.Connection _connection)throws java.sql.SQLException, GcgcCorruptedRegisterException{
    StringBuffer strSet= new StringBuffer(168);
    char cFirstTime= ' ';
    boolean hasColumnToUpdate= false;
    long lNextOptimistLock= 1l;
    if(!fecHorActModified)
      setFecHorAct(new Date(System.currentTimeMillis()));
    if(nConceptosTdmiModified){
      strSet.append(cFirstTime);strSet.append("N_CONCEPTOS_TDMI");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(nUsuarioModified){
      strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(fecHorActModified){
      strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(nConceptoModified){
      strSet.append(cFirstTime);strSet.append("N_CONCEPTO");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(codeConceptoModified){
      strSet.append(cFirstTime);strSet.append("CODE_CONCEPTO");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(typeConceptoModified){
      strSet.append(cFirstTime);strSet.append("TYPE_CONCEPTO");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(dateTypeModified){
      strSet.append(cFirstTime);strSet.append("DATE_TYPE");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(valueTypeModified){
      strSet.append(cFirstTime);strSet.append("VALUE_TYPE");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    if(generatedFlagModified){
      strSet.append(cFirstTime);strSet.append("GENERATED_FLAG");strSet.append("=?");
      cFirstTime= ',';
      hasColumnToUpdate= true;
    }
    // The lock is always in the SET list, after every modified column.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

    if(hasColumnToUpdate){
      StringBuffer strSentence= new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONCEPTOS_TDMI SET "); strSentence.append(strSet);
      strSentence.append(" WHERE N_CONCEPTOS_TDMI=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement psUpdate= null;
      int iIndex= 1;
      try{
        psUpdate= _connection.prepareStatement(strSentence.toString());
        if(nConceptosTdmiModified){
          if(nConceptosTdmiNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nConceptosTdmi);
          iIndex++;
        }
        if(nUsuarioModified){
          if(nUsuarioNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nUsuario);
          iIndex++;
        }
        if(fecHorActModified){
          if(fecHorActNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if(nConceptoModified){
          if(nConceptoNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nConcepto);
          iIndex++;
        }
        if(codeConceptoModified){
          if(codeConceptoNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,codeConcepto);
          iIndex++;
        }
        if(typeConceptoModified){
          if(typeConceptoNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,typeConcepto);
          iIndex++;
        }
        if(dateTypeModified){
          if(dateTypeNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,dateType);
          iIndex++;
        }
        if(valueTypeModified){
          if(valueTypeNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,valueType);
          iIndex++;
        }
        if(generatedFlagModified){
          if(generatedFlagNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else{
            if(generatedFlag) psUpdate.setInt(iIndex,1);else psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        // The next lock value cycles from 1 to 99: a loaded lock of 5 writes 6 with WHERE
        // OPTIMIST_LOCK=5, and a lock of 99 writes 1.
        if(optimistLock < 99){
          lNextOptimistLock= optimistLock + 1;
        }else{
          lNextOptimistLock= 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
        // The WHERE clause uses the current key and the lock held before this update.
        psUpdate.setLong(iIndex,nConceptosTdmi);iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_TDMI");
        }
      }finally{
        if(psUpdate!=null) psUpdate.close();
      }
      // Keeps the object in step with the row so the next update or delete matches it.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Deletes the row only if its key and lock equal this object's, and throws
   * GcgcCorruptedRegisterException when nothing is deleted. Afterwards every column is flagged
   * modified, so insert on the same object would write all its values back.
   */
  public boolean delete(Connection _connection)throws java.sql.SQLException, GcgcCorruptedRegisterException{
    java.sql.PreparedStatement ps= null;
    int iIndex= 1;
    try{
      ps= _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,nConceptosTdmi);iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_TDMI");
      }
    }finally{
      if(ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }


  /**
   * Returns a loaded object for the given key, or null when no row has it. Closing the statement
   * also closes its result set under JDBC rules.
   */
  public static CencmbConceptosTdmi read(Connection _connection,long _nConceptosTdmi)throws java.sql.SQLException{
    CencmbConceptosTdmi refCencmbConceptosTdmi= new CencmbConceptosTdmi();
    java.sql.PreparedStatement ps= null;
    int iIndex= 1;
    ps= _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nConceptosTdmi);iIndex++;
    java.sql.ResultSet rs= ps.executeQuery();
    if(rs.next()){
      refCencmbConceptosTdmi.loadResultSet(rs);
    }else{
      refCencmbConceptosTdmi= null;
    }
    ps.close();
    return refCencmbConceptosTdmi;
  }

  /**
   * Copies every column from the current row of _rs, taking each null flag from wasNull right
   * after the matching getter, then clears the modified flags so the object counts as unchanged.
   * The caller must already have moved _rs onto a row; this method neither advances nor closes it.
   */
  public void loadResultSet(java.sql.ResultSet _rs)throws java.sql.SQLException{
          nConceptosTdmi= _rs.getLong("N_CONCEPTOS_TDMI");
          nConceptosTdmiNull= _rs.wasNull();
          nUsuario= _rs.getLong("N_USUARIO");
          nUsuarioNull= _rs.wasNull();
          // FEC_HOR_ACT is read twice when non-null; wasNull at the next step reflects the last
          // getDate call, which read the same column.
          if(_rs.getDate("FEC_HOR_ACT") != null){
            fecHorAct= new Date(_rs.getDate("FEC_HOR_ACT").getTime());
          }else{
            fecHorAct= null;
          }
          fecHorActNull= _rs.wasNull();
          optimistLock= _rs.getLong("OPTIMIST_LOCK");
          optimistLockNull= _rs.wasNull();
          nConcepto= _rs.getLong("N_CONCEPTO");
          nConceptoNull= _rs.wasNull();
          codeConcepto= _rs.getString("CODE_CONCEPTO");
          codeConceptoNull= _rs.wasNull();
          typeConcepto= _rs.getString("TYPE_CONCEPTO");
          typeConceptoNull= _rs.wasNull();
          dateType= _rs.getString("DATE_TYPE");
          dateTypeNull= _rs.wasNull();
          valueType= _rs.getString("VALUE_TYPE");
          valueTypeNull= _rs.wasNull();
          // Under JDBC, getBoolean maps a numeric 1 to true and 0 to false, the same encoding that
          // insert and update write.
          generatedFlag= _rs.getBoolean("GENERATED_FLAG");
          generatedFlagNull= _rs.wasNull();
    resetModifiedFlags();
  }


  /**
   * Loads every row matching _where, ordered by _sort, into a Vector of objects. Both strings are
   * placed as-is after WHERE and ORDER BY, so they must be valid SQL fragments for this table; a
   * null or blank string leaves that clause out, so null for both returns the whole table.
   */
  public static java.util.Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException{
    String query= "SELECT * FROM CENCMB_CONCEPTOS_TDMI ";
    if ((_where!=null) && (_where.trim().length()>0)){
      query= query + "WHERE " + _where + " ";
    }
    if ((_sort!=null) && (_sort.trim().length()>0)){
      query= query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement= _connection.createStatement();
    java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
    java.util.Vector myCencmbConceptosTdmies= new java.util.Vector();
    while(ls_rs.next()){
      CencmbConceptosTdmi myCencmbConceptosTdmi= new CencmbConceptosTdmi();
      myCencmbConceptosTdmi.loadResultSet(ls_rs);
      myCencmbConceptosTdmies.addElement(myCencmbConceptosTdmi);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbConceptosTdmies;
  }


  /**
   * Runs the same query as search but returns an iterator that loads one object per row on demand;
   * the statement stays open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException{
    String query= "SELECT * FROM CENCMB_CONCEPTOS_TDMI ";
    if ((_where!=null) && (_where.trim().length()>0)){
      query= query + "WHERE " + _where + " ";
    }
    if ((_sort!=null) && (_sort.trim().length()>0)){
      query= query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement= _connection.createStatement();
    java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
    ISQLIterator itCencmbConceptosTdmies= new SQLIterator(ls_rs);
    return itCencmbConceptosTdmies;
  }


  /**
   * COUNT(*) always yields one row, so the single next call is enough; the result is 0 when
   * nothing matches.
   */
  public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONCEPTOS_TDMI ";
    if ((_where!=null) && (_where.trim().length()>0)){
      query= query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement= _connection.createStatement();
    java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * Sums one column over the matching rows. SUM over no rows gives SQL NULL, which getDouble
   * returns as 0, so an empty match and a real total of 0 look the same. _columnName is placed
   * into the SQL unquoted.
   */
  private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException{
    String query= "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONCEPTOS_TDMI ";
    if ((_where!=null) && (_where.trim().length()>0)){
      query= query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement= _connection.createStatement();
    java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory= ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * Applies an aggregate such as MAX or MIN to a column and returns the value as the driver gives
   * it, except that BigDecimal becomes Double and Timestamp becomes java.sql.Date, keeping its
   * milliseconds. When no row matches, the aggregate yields NULL and the result is null.
   */
  private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException{
    String query= "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONCEPTOS_TDMI ";
    if ((_where!=null) && (_where.trim().length()>0)){
      query= query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement= _connection.createStatement();
    java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
    Object obj_result= null;
    if(ls_rs.next()){
      obj_result= ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal){
        obj_result= new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
      }else if (obj_result instanceof java.sql.Timestamp){
        obj_result= new Date( ((java.sql.Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
   * Any column name works; the type of the result depends on the column, as described at
   * functionByCriteria.
   */
  public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Draws the next value of the CENCMB_SEQ_CONCEPTOS_TDMI sequence through the default generator
   * and stores it as the key, marking it modified; call this before insert when the caller does
   * not supply the key.
   */
  public void newId(Connection _connection)throws java.sql.SQLException{
  setNConceptosTdmi(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONCEPTOS_TDMI", this.getClass().getName(), _connection));
}
  /**
   * Borrows a connection from the shared Pool for the sequence call and hands it back in finally,
   * even when the call throws.
   */
  public void newId()throws java.sql.SQLException{
    Pool refPool= Pool.getInstance();
    Connection conn= null;
    try{
      conn= refPool.getConnection();
      newId(conn);
    }finally{
      if(conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Iterator that stays one row ahead: ne records whether the result set sits on a row not yet
   * handed out.
   */
  protected static class SQLIterator implements ISQLIterator{
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs)throws java.sql.SQLException{
      rs= _rs;
      // Moves to the first row at construction, so an empty result gives hasNext false from the
      // start.
      ne= rs.next();
    }

    public boolean hasNext()throws java.sql.SQLException{
      return ne;
    }

    /**
     * Builds an object from the current row and then advances; past the last row it throws
     * NoSuchElementException.
     */
    public Object next()throws java.sql.SQLException{
      if(hasNext()){
        CencmbConceptosTdmi myCencmbConceptosTdmi= new CencmbConceptosTdmi();
        myCencmbConceptosTdmi.loadResultSet(rs);
        ne= rs.next();
        return myCencmbConceptosTdmi;
      }else{
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * Closes the owning statement and then the result set; searchIterator leaves both open, so
     * callers must call this when done.
     */
    public void close()throws java.sql.SQLException{
      rs.getStatement().close();
      rs.close();
    }
  }



}
