package com.cydenex.ocen.combustibles.persistence.imarket;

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
import java.sql.Types;
import java.util.Vector;

public class CencmbConcepFormato {
  private static final String SQL_INSERT_ALL =
    "INSERT INTO " +
    "CENCMB_CONCEP_FORMATO(" +
    "N_CONCEP_FORMATO," +
    "N_USUARIO," +
    "FEC_HOR_ACT," +
    "N_FORMATO," +
    "N_CONCEPTO," +
    "ORDEN," +
    "OPTIMIST_LOCK) " +
    "VALUES" +
    "(?,?,?,?,?,?,?)";
  private static final String SQL_DELETE =
    "DELETE FROM CENCMB_CONCEP_FORMATO " +
    "WHERE N_CONCEP_FORMATO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ =
    "SELECT * " +
    "FROM CENCMB_CONCEP_FORMATO " +
    "WHERE N_CONCEP_FORMATO=?";

  private long nConcepFormato;
  private boolean nConcepFormatoNull = true;
  private boolean nConcepFormatoModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nFormato;
  private boolean nFormatoNull = true;
  private boolean nFormatoModified = false;
  private long nConcepto;
  private boolean nConceptoNull = true;
  private boolean nConceptoModified = false;
  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;

  /**
   * Get the value of nConcepFormato
   * @return the value of nConcepFormato
   */
  public long getNConcepFormato() {
    return nConcepFormato;
  }

  /**
   * Set the value of nConcepFormato
   * @param _nConcepFormato of the nConcepFormato to set
   */
  public void setNConcepFormato(long _nConcepFormato) {
    nConcepFormato = _nConcepFormato;
    nConcepFormatoModified = true;
    nConcepFormatoNull = false;
  }

  /**
   * Set the null value to the nConcepFormato
   */
  public void setNullNConcepFormato(){
    nConcepFormato = 0;
    nConcepFormatoModified = true;
    nConcepFormatoNull = true;
  }

  /**
   * Sum the nConcepFormato by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumNConcepFormato(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONCEP_FORMATO");
  }

  /**
   * Geturn if the value of nConcepFormato is null
   */
  public boolean isNullNConcepFormato() {
    return nConcepFormatoNull;
  }
  /**
   * Get the value of nUsuario
   * @return the value of nUsuario
   */
  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * Set the value of nUsuario
   * @param _nUsuario of the nUsuario to set
   */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /**
   * Set the null value to the nUsuario
   */
  public void setNullNUsuario(){
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /**
   * Sum the nUsuario by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /**
   * Geturn if the value of nUsuario is null
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  /**
   * Get the value of fecHorAct
   * @return the value of fecHorAct
   */
  public java.sql.Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Set the value of fecHorAct
   * @param _fecHorAct of the fecHorAct to set
   */
  public void setFecHorAct(java.sql.Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /**
   * Set the value of the fecHorAct with timestamp
   * @param _fecHorAct of the fecHorAct to set
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct) {
    if (_fecHorAct != null) {
      fecHorAct = _fecHorAct;
    }
    else {
      fecHorAct = null;
    }
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /**
   * Set the null value to the fecHorAct
   */
  public void setNullFecHorAct(){
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Geturn if the value of fecHorAct is null
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  /**
   * Get the value of optimistLock
   * @return the value of optimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Set the value of optimistLock
   * @param _optimistLock of the optimistLock to set
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set the null value to the optimistLock
   */
  public void setNullOptimistLock(){
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sum the optimistLock by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Geturn if the value of optimistLock is null
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  /**
   * Get the value of nFormato
   * @return the value of nFormato
   */
  public long getNFormato() {
    return nFormato;
  }

  /**
   * Set the value of nFormato
   * @param _nFormato of the nFormato to set
   */
  public void setNFormato(long _nFormato) {
    nFormato = _nFormato;
    nFormatoModified = true;
    nFormatoNull = false;
  }

  /**
   * Set the null value to the nFormato
   */
  public void setNullNFormato(){
    nFormato = 0;
    nFormatoModified = true;
    nFormatoNull = true;
  }

  /**
   * Sum the nFormato by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumNFormato(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_FORMATO");
  }

  /**
   * Geturn if the value of nFormato is null
   */
  public boolean isNullNFormato() {
    return nFormatoNull;
  }
  /**
   * Get the value of nConcepto
   * @return the value of nConcepto
   */
  public long getNConcepto() {
    return nConcepto;
  }

  /**
   * Set the value of nConcepto
   * @param _nConcepto of the nConcepto to set
   */
  public void setNConcepto(long _nConcepto) {
    nConcepto = _nConcepto;
    nConceptoModified = true;
    nConceptoNull = false;
  }

  /**
   * Set the null value to the nConcepto
   */
  public void setNullNConcepto(){
    nConcepto = 0;
    nConceptoModified = true;
    nConceptoNull = true;
  }

  /**
   * Sum the nConcepto by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumNConcepto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONCEPTO");
  }

  /**
   * Geturn if the value of nConcepto is null
   */
  public boolean isNullNConcepto() {
    return nConceptoNull;
  }
  /**
   * Get the value of orden
   * @return the value of orden
   */
  public long getOrden() {
    return orden;
  }

  /**
   * Set the value of orden
   * @param _orden of the orden to set
   */
  public void setOrden(long _orden) {
    orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  /**
   * Set the null value to the orden
   */
  public void setNullOrden(){
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }

  /**
   * Sum the orden by criteria
   * @param _where criteria
   * @param _connection connection to database
   * @return the sumatory
   * @exception SQLException
   */
  public static double sumOrden(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  /**
   * Geturn if the value of orden is null
   */
  public boolean isNullOrden() {
    return ordenNull;
  }

  /**
   * Make a full copy of the object
   * @return the object copied
   */
  public CencmbConcepFormato copy() {
    CencmbConcepFormato newObj = new CencmbConcepFormato();

    if (nConcepFormatoNull) {
      newObj.setNullNConcepFormato();
    }
    else {
      newObj.setNConcepFormato(getNConcepFormato());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    }
    else {
      newObj.setNUsuario(getNUsuario());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (nFormatoNull) {
      newObj.setNullNFormato();
    }
    else {
      newObj.setNFormato(getNFormato());
    }
    if (nConceptoNull) {
      newObj.setNullNConcepto();
    }
    else {
      newObj.setNConcepto(getNConcepto());
    }
    if (ordenNull) {
      newObj.setNullOrden();
    }
    else {
      newObj.setOrden(getOrden());
    }
    return newObj;
  }

  /**
   * Inserts the data using the class values
   * @param _connection connection to database
   * @return if everything goes ok
   * @exception SQLException
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(94);
    StringBuffer strValues = new StringBuffer(21);

    char cFirstTime = ' ';

    if (nConcepFormatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONCEP_FORMATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (nFormatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_FORMATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (nConceptoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONCEPTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';


    StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO ");
    strSentence.append("CENCMB_CONCEP_FORMATO");
    strSentence.append('(');
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (nConcepFormatoModified) {
        if (nConcepFormatoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nConcepFormato);
        }
        iIndex++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if (nFormatoModified) {
        if (nFormatoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nFormato);
        }
        iIndex++;
      }

      if (nConceptoModified) {
        if (nConceptoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nConcepto);
        }
        iIndex++;
      }

      if (ordenModified) {
        if (ordenNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, orden);
        }
        iIndex++;
      }

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;

  }

  /**
   * Inserts the data using the class values, setting NULL to the empty fields
   * @param _connection connection to database
   * @return if everything goes ok
   * @exception SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (nConcepFormatoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        iIndex++;
      }
      else {
        ps.setLong(iIndex, nConcepFormato);
        iIndex++;
      }


      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        iIndex++;
      }
      else {
        ps.setLong(iIndex, nUsuario);
        iIndex++;
      }


      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
        iIndex++;
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }


      if (nFormatoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        iIndex++;
      }
      else {
        ps.setLong(iIndex, nFormato);
        iIndex++;
      }


      if (nConceptoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        iIndex++;
      }
      else {
        ps.setLong(iIndex, nConcepto);
        iIndex++;
      }


      if (ordenNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        iIndex++;
      }
      else {
        ps.setLong(iIndex, orden);
        iIndex++;
      }

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;

  }

  /**
   * Update the data using the class values
   * @param _connection connection to database
   * @return if everything goes ok
   * @exception SQLException, GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(108);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;


    if (nConcepFormatoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONCEP_FORMATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nFormatoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FORMATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nConceptoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE ");
      strSentence.append("CENCMB_CONCEP_FORMATO");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CONCEP_FORMATO=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
        ps = _connection.prepareStatement(strSentence.toString());

        if (nConcepFormatoModified) {
          if (nConcepFormatoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            iIndex++;
          }
          else {
            ps.setLong(iIndex, nConcepFormato);
            iIndex++;
          }
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            iIndex++;
          }
          else {
            ps.setLong(iIndex, nUsuario);
            iIndex++;
          }
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
            iIndex++;
          }
          else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
          }
        }

        if (nFormatoModified) {
          if (nFormatoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            iIndex++;
          }
          else {
            ps.setLong(iIndex, nFormato);
            iIndex++;
          }
        }

        if (nConceptoModified) {
          if (nConceptoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            iIndex++;
          }
          else {
            ps.setLong(iIndex, nConcepto);
            iIndex++;
          }
        }

        if (ordenModified) {
          if (ordenNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            iIndex++;
          }
          else {
            ps.setLong(iIndex, orden);
            iIndex++;
          }
        }

        if (optimistLock < 0x63L) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }

        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        ps.setLong(iIndex, nConcepFormato);
        iIndex++;

        ps.setLong(iIndex, optimistLock);

        if (ps.executeUpdate() == 0){
          throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONCEP_FORMATO");
        }
      }
      finally {
        if (ps != null) ps.close();
      }
      setOptimistLock(lNextOptimistLock);
    }
    return true;

  }

  /**
   * Delete the corresponded data
   * @param _connection connection to database
   * @return if everythink goes ok
   * @exception SQLException, GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nConcepFormato);
      iIndex++;

      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0){
        throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONCEP_FORMATO");
      }
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;

  }

  /**
   * Get the object from database with primary key
   * @param _connection connection to database
   * @param _nConcepFormato of the nConcepFormato
   * @return CencmbConcepFormato object or null
   * @exception SQLException
   */
  public static CencmbConcepFormato read(Connection _connection, long _nConcepFormato) throws SQLException {
    CencmbConcepFormato refCencmbConcepFormato = new CencmbConcepFormato();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nConcepFormato);
    iIndex++;

    rs = ps.executeQuery();
    if (rs.next()){
      refCencmbConcepFormato.loadResultSet(rs);
    }
    else {
      refCencmbConcepFormato = null;
    }
    ps.close();
    return refCencmbConcepFormato;
  }

  /**
   * Load the ResultSet in the properties of the instance
   * @param _rs with the query data
   * @exception SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nConcepFormato = _rs.getLong("N_CONCEP_FORMATO");
    nConcepFormatoNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null){
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nFormato = _rs.getLong("N_FORMATO");
    nFormatoNull = _rs.wasNull();
    nConcepto = _rs.getLong("N_CONCEPTO");
    nConceptoNull = _rs.wasNull();
    orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();
  }

  /**
   * Search and get a collection
   * @param _connection connection to database
   * @param _where with the conditions
   * @param _sort definitions
   * @return vector with the CencmbConcepFormato objects
   * @exception SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM " + "CENCMB_CONCEP_FORMATO" + " ";

    if (_where != null && _where.trim().length() > 0) {
      query+="WHERE " + _where + " ";
    }
      if (_sort != null && _sort.trim().length() > 0) {
      query+=" ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbConcepFormatoes = new Vector();
    CencmbConcepFormato myCencmbConcepFormato;

    while(ls_rs.next()) {
      myCencmbConcepFormato = new CencmbConcepFormato();
      myCencmbConcepFormato.loadResultSet(ls_rs);

      myCencmbConcepFormatoes.addElement(myCencmbConcepFormato);
    }

    ls_rs.close();
    myStatement.close();
    return myCencmbConcepFormatoes;

  }

  /**
   * Count the data in table by criteria
   * @param _connection connection to database
   * @param _where conditions
   * @return quantity of registers
   * @exception SQLException
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENCMB_CONCEP_FORMATO" + " ";

    if (_where != null && _where.trim().length() > 0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;

  }

  /**
   * Sum columns using criteria
   * @param _connection connection to database
   * @param _where conditions
   * @param _columnName name of the column to sum
   * @return sumatory result
   * @exception SQLException
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENCMB_CONCEP_FORMATO" + " ";

    if (_where != null && _where.trim().length() > 0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();
    return ld_sumatory;

  }

  /**
   * Function columns using criteria
   * @param _connection connection to database
   * @param _where conditions
   * @param _columnName name of the column to sum
   * @return the result of the function
   * @exception SQLException
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENCMB_CONCEP_FORMATO" + " ";

    if (_where != null && _where.trim().length() > 0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;

  }

  /**
   * Get the maximum value
   * @param _connection connection to database
   * @param _where conditions
   * @param _columnName name of the column to sum
   * @return the maximum value
   * @exception SQLException
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Get the minimum value
   * @param _connection connection to database
   * @param _where conditions
   * @param _columnName name of the column to sum
   * @return the minimum value
   * @exception SQLException
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Get the sequence next value
   * @param _connection connection to database
   * @exception SQLException
   */
  public void newId(Connection _connection) throws SQLException {

    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT " + "CENCMB_SEQ_CONCEP_FORMATO" + ".NEXTVAL FROM DUAL");
      if (rs.next()) {
        setNConcepFormato(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if (st != null) st.close();
    }
  }

  /**
   * Get the sequence next value
   * @exception SQLException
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
}
