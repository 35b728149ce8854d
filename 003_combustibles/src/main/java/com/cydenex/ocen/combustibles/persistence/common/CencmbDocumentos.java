/*
 * Maps one row of table CENCMB_DOCUMENTOS to a mutable object that keeps, per column, a value, a
 * null flag and a modified flag. Setters mark columns modified, and insert and update build their
 * SQL from the modified columns. After a successful write they clear the flags, as does
 * loadResultSet after filling every field from a row. OPTIMIST_LOCK guards concurrent writes:
 * insert stores 1, update requires the old value in its WHERE and stores the next one, and delete
 * also requires a match. Static helpers read by key, search, count, sum, max and min with
 * caller-supplied WHERE text, and the nested iterator turns a result set into objects one row at a
 * time.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CencmbDocumentos {

  /**
   * Fixed-column insert used by insertAll; its seven placeholders must be bound in exactly this
   * column order.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_DOCUMENTOS(N_DOCUMENTOS,N_USUARIO,FEC_HOR_ACT,COD_ENTIDAD,ID_ENTIDAD,ID_DOCUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

  /**
   * Deletes only when both the key and the lock value still match, so a row changed since it was
   * loaded is left alone.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_DOCUMENTOS WHERE N_DOCUMENTOS=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENCMB_DOCUMENTOS WHERE N_DOCUMENTOS=?";

  private long nDocumentos;

  /**
   * Null flags start true and modified flags false, so a fresh object is all NULL and insert
   * writes only the columns later set, plus FEC_HOR_ACT and OPTIMIST_LOCK.
   */
  private boolean nDocumentosNull = true;

  private boolean nDocumentosModified = false;

  private long nUsuario;

  private boolean nUsuarioNull = true;

  private boolean nUsuarioModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  private String codEntidad;

  private boolean codEntidadNull = true;

  private boolean codEntidadModified = false;

  private long idEntidad;

  private boolean idEntidadNull = true;

  private boolean idEntidadModified = false;

  private long idDocum;

  private boolean idDocumNull = true;

  private boolean idDocumModified = false;

  /**
   * Returns 0 while the column is NULL; callers must check isNullNDocumentos to tell NULL from a
   * real zero.
   */
  public  long getNDocumentos()  {
    return nDocumentos;
  }

  public  void setNDocumentos(long _nDocumentos){
    nDocumentos = _nDocumentos;
    nDocumentosModified = true;
    nDocumentosNull = false;
  }

  /**
   * Marks the column modified as well as null, so the next insert or update writes an explicit
   * NULL instead of skipping the column.
   */
  public  void setNullNDocumentos(){
    nDocumentos = 0;
    nDocumentosModified = true;
    nDocumentosNull = true;
  }

  /**
   * Sums the whole column over the rows matching the raw WHERE text; see sumByCriteria for the
   * empty-match result.
   */
  public static double sumNDocumentos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_DOCUMENTOS");
  }

  public  boolean isNullNDocumentos(){
    return nDocumentosNull;
  }

  public  long getNUsuario()  {
    return nUsuario;
  }

  public  void setNUsuario(long _nUsuario){
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public  void setNullNUsuario(){
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public  boolean isNullNUsuario(){
    return nUsuarioNull;
  }

  public  Date getFecHorAct()  {
    return fecHorAct;
  }

  /**
   * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
   */
  public  void setFecHorAct(Date _fecHorAct){
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /**
   * Same effect as setFecHorAct: stores the reference, marks it modified and derives the null flag
   * from it.
   */
  public  void setFecHorActExtended(Date _fecHorAct){
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  public  void setNullFecHorAct(){
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public  boolean isNullFecHorAct(){
    return fecHorActNull;
  }

  public  long getOptimistLock()  {
    return optimistLock;
  }

  public  void setOptimistLock(long _optimistLock){
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public  void setNullOptimistLock(){
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public  boolean isNullOptimistLock(){
    return optimistLockNull;
  }

  /**
   * Both a Java null and the literal text "null" come back as an empty string, so this getter
   * cannot tell them apart; isNullCodEntidad reports only the Java null case.
   */
  public  String getCodEntidad()  {
      if (codEntidad == null) return "";
      if (codEntidad.equals("null")) return "";
      return codEntidad;
  }

  /**
   * A null argument sets the null flag, while the string "null" counts as a real value and is
   * written as that text.
   */
  public  void setCodEntidad(String _codEntidad){
    codEntidad = _codEntidad;
    codEntidadModified = true;
    codEntidadNull = (codEntidad == null);
  }

  public  void setNullCodEntidad(){
    codEntidad = null;
    codEntidadModified = true;
    codEntidadNull = true;
  }

  public  boolean isNullCodEntidad(){
    return codEntidadNull;
  }

  public  long getIdEntidad()  {
    return idEntidad;
  }

  public  void setIdEntidad(long _idEntidad){
    idEntidad = _idEntidad;
    idEntidadModified = true;
    idEntidadNull = false;
  }

  public  void setNullIdEntidad(){
    idEntidad = 0;
    idEntidadModified = true;
    idEntidadNull = true;
  }

  public static double sumIdEntidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ENTIDAD");
  }

  public  boolean isNullIdEntidad(){
    return idEntidadNull;
  }

  public  long getIdDocum()  {
    return idDocum;
  }

  public  void setIdDocum(long _idDocum){
    idDocum = _idDocum;
    idDocumModified = true;
    idDocumNull = false;
  }

  public  void setNullIdDocum(){
    idDocum = 0;
    idDocumModified = true;
    idDocumNull = true;
  }

  public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }

  public  boolean isNullIdDocum(){
    return idDocumNull;
  }

  /**
   * Every value goes through a setter, so each column in the copy is marked modified and an insert
   * of the copy writes all of them. The copy's COD_ENTIDAD comes from getCodEntidad, so a stored
   * "null" text becomes an empty string.
   */
  public CencmbDocumentos copy(){
    CencmbDocumentos newObj = new CencmbDocumentos();
    if (nDocumentosNull)
      newObj.setNullNDocumentos();
    else
      newObj.setNDocumentos(getNDocumentos());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (codEntidadNull)
      newObj.setNullCodEntidad();
    else
      newObj.setCodEntidad(getCodEntidad());
    if (idEntidadNull)
      newObj.setNullIdEntidad();
    else
      newObj.setIdEntidad(getIdEntidad());
    if (idDocumNull)
      newObj.setNullIdDocum();
    else
      newObj.setIdDocum(getIdDocum());
    return newObj;
  }

  /**
   * Called after each successful write or load so that later writes send only columns changed
   * since then.
   */
  protected  void resetModifiedFlags(){
    nDocumentosModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codEntidadModified = false;
    idEntidadModified = false;
    idDocumModified = false;
  }

  /**
   * Used after delete, so a later insert of the same object writes every column again.
   */
  protected  void setModifiedFlags(){
    nDocumentosModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codEntidadModified = true;
    idEntidadModified = true;
    idDocumModified = true;
  }

  /**
   * Builds the column and placeholder lists in a fixed order and then binds parameters in that
   * same order. Any change to one sequence must be mirrored in the other, or values land in the
   * wrong columns.
   */
  public boolean insert(Connection _connection) throws SQLException{
    StringBuffer strColumns = new StringBuffer(95);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';

    // An insert without an explicit FEC_HOR_ACT is stamped with the current time. The value is
    // bound as a Timestamp below, so the time of day is sent along with the date.
    if (fecHorActModified == false){
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    // cFirstTime is a space before the first item and a comma afterwards. For example, with only
    // N_USUARIO set this yields columns ` "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and values `
    // ?,?,?`.
    if (nDocumentosModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_DOCUMENTOS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (codEntidadModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ENTIDAD");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (idEntidadModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_ENTIDAD");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified){
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_DOCUM");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always listed, whatever its modified flag, so every inserted row starts
    // with a lock value.
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_DOCUMENTOS("); strSentence.append(strColumns); strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(strSentence.toString());
      if (nDocumentosModified){
        if (nDocumentosNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,nDocumentos);
      iIndex++;
      }
      if (nUsuarioModified){
        if (nUsuarioNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,nUsuario);
      iIndex++;
      }
      if (fecHorActModified){
        if (fecHorActNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      }
      if (codEntidadModified){
        if (codEntidadNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,codEntidad);
      iIndex++;
      }
      if (idEntidadModified){
        if (idEntidadNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idEntidad);
      iIndex++;
      }
      if (idDocumModified){
        if (idDocumNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idDocum);
      iIndex++;
      }
      // The lock is always bound as 1, ignoring any value given to setOptimistLock. The object
      // takes 1 before executeUpdate runs, so if the insert throws, the lock already reads 1 while
      // the modified flags stay set.
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    }finally{
      if( ps!=null ) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all seven columns regardless of modified flags and, unlike insert, leaves a NULL
   * FEC_HOR_ACT as NULL instead of stamping the current time.
   */
  public  boolean insertAll(Connection _connection) throws SQLException{
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nDocumentosNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,nDocumentos);
      iIndex++;
      if (nUsuarioNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,nUsuario);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codEntidadNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,codEntidad);
      iIndex++;
      if (idEntidadNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idEntidad);
      iIndex++;
      if (idDocumNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idDocum);
      iIndex++;
      // The lock placeholder comes last in SQL_INSERT_ALL and is always set to 1, matching insert.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }finally{
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes the modified columns plus a new lock value. The WHERE clause binds the current
   * nDocumentos field, so if the key was changed through its setter, the row is looked up by the
   * new key.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
    StringBuffer strSet = new StringBuffer(109);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // This stamp always leaves FEC_HOR_ACT modified, so the SET list below always holds at least
    // that column plus OPTIMIST_LOCK.
    if (fecHorActModified == false){
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nDocumentosModified){
      strSet.append(cFirstTime);strSet.append("N_DOCUMENTOS");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified){
      strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified){
      strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEntidadModified){
      strSet.append(cFirstTime);strSet.append("COD_ENTIDAD");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idEntidadModified){
      strSet.append(cFirstTime);strSet.append("ID_ENTIDAD");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified){
      strSet.append(cFirstTime);strSet.append("ID_DOCUM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always the last SET item, and its placeholder is bound after all the
    // modified columns.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
    if (hasColumnToUpdate){
      StringBuffer strSentence = new StringBuffer(70+strSet.length());
      strSentence.append("UPDATE CENCMB_DOCUMENTOS SET "); strSentence.append(strSet); strSentence.append(" WHERE N_DOCUMENTOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try{
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (nDocumentosModified){
          if (nDocumentosNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nDocumentos);
            iIndex++;
        }
        if (nUsuarioModified){
          if (nUsuarioNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,nUsuario);
            iIndex++;
        }
        if (fecHorActModified){
          if (fecHorActNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
        }
        if (codEntidadModified){
          if (codEntidadNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,codEntidad);
            iIndex++;
        }
        if (idEntidadModified){
          if (idEntidadNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idEntidad);
            iIndex++;
        }
        if (idDocumModified){
          if (idDocumNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idDocum);
            iIndex++;
        }
        // The lock cycles from 1 to 99: a value of 5 becomes 6, while 99 or anything above it
        // wraps to 1.
        if (optimistLock < 99){
        lNextOptimistLock = optimistLock + 1;}
        else{
          lNextOptimistLock = 1;}
        psUpdate.setLong(iIndex,lNextOptimistLock);
        // The last two placeholders are the WHERE key and the lock value the object was read with.
        iIndex++;        psUpdate.setLong(iIndex,nDocumentos);iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means the key is gone or another writer already moved the lock. The exception
        // leaves the object's lock and flags untouched, so the caller can reload it.
        if (psUpdate.executeUpdate() == 0){
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DOCUMENTOS");
        }
      }finally{
        if (psUpdate != null) psUpdate.close();
      }
      // Only after a successful update does the object take the new lock, so its next update or
      // delete matches the stored row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and the lock value last read or written. It throws when nothing matched, for
   * example when another writer updated the row in the meantime.
   */
  public  boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,nDocumentos);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0){
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DOCUMENTOS");
      }
    }finally{
      if( ps!=null ) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key, otherwise an object whose flags are all clear. Closing
   * the statement also closes its result set under JDBC.
   */
  public static CencmbDocumentos read(Connection _connection, long _nDocumentos) throws SQLException{
    CencmbDocumentos refCencmbDocumentos = new CencmbDocumentos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nDocumentos);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()){
      refCencmbDocumentos.loadResultSet(rs);
    }
    else
      refCencmbDocumentos = null;
    ps.close();
    return refCencmbDocumentos;
  }

  /**
   * Reads every column by name and checks wasNull right after each read, because wasNull refers
   * only to the most recent getter call. It clears the modified flags so a freshly loaded object
   * counts as unchanged.
   */
  public void loadResultSet( ResultSet _rs) throws SQLException{
    nDocumentos = _rs.getLong("N_DOCUMENTOS");
    nDocumentosNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // getDate is called twice here, and the later call is the one that wasNull on the next line
    // checks.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codEntidad = _rs.getString("COD_ENTIDAD");
    codEntidadNull = _rs.wasNull();
    idEntidad = _rs.getLong("ID_ENTIDAD");
    idEntidadNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * The WHERE and ORDER BY text is pasted into the query as given, and a null or blank string
   * omits that clause. All matching rows are loaded at once into the Vector, which is empty when
   * none match.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
    String query = "SELECT * FROM CENCMB_DOCUMENTOS ";
    if (_where != null && _where.trim().length() > 0)
    query += "WHERE "+_where+" ";
    if (_sort != null && _sort.trim().length() > 0)
    query += " ORDER BY "+_sort+" ";
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbDocumentoses = new Vector();
    while (ls_rs.next()){
      CencmbDocumentos myCencmbDocumentos = new CencmbDocumentos();
      myCencmbDocumentos.loadResultSet(ls_rs);
      myCencmbDocumentoses.addElement(myCencmbDocumentos);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbDocumentoses;
  }

  /**
   * Unlike search, this leaves the statement and result set open. The caller must call close on
   * the returned iterator to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
    String query = "SELECT * FROM CENCMB_DOCUMENTOS ";
    if (_where != null && _where.trim().length() > 0)
    query += "WHERE "+_where+" ";
    if (_sort != null && _sort.trim().length() > 0)
    query += " ORDER BY "+_sort+" ";
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbDocumentoses = new SQLIterator(ls_rs);
    return itCencmbDocumentoses;
  }

  /**
   * COUNT(*) always yields one row, so the single next() call is enough, and the result is 0 when
   * nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DOCUMENTOS ";
    if (_where != null && _where.trim().length() > 0)
    query += "WHERE "+_where+" ";
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * The column name and WHERE text are pasted into the SQL. SUM over no rows is SQL NULL, which
   * getDouble returns as 0, so an empty match gives 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_DOCUMENTOS ";
    if (_where != null && _where.trim().length() > 0)
    query += "WHERE "+_where+" ";
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the named aggregate over one column. A numeric BigDecimal result becomes a Double and a
   * Timestamp becomes a java.sql.Date; other types pass through as the driver returns them, and a
   * NULL aggregate gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
    String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENCMB_DOCUMENTOS ";
    if (_where != null && _where.trim().length() > 0)
    query += "WHERE "+_where+" ";
    java.sql.Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      else
        if (obj_result instanceof Timestamp)
          obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of the given column among matching rows, typed as functionByCriteria
   * converts it.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENCMB_SEQ_DOCUMENTOS sequence through the default generator and
   * stores it as the key. The key is marked modified, so the next insert writes it.
   */
  public  void newId(Connection _connection) throws SQLException{
    setNDocumentos(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_DOCUMENTOS", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a pooled connection just for the sequence call and returns it in finally, even when
   * the call throws.
   */
  public  void newId() throws SQLException{
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    Connection conn = null;
    try{
      conn =  refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open result set and yields one loaded object per row. The closing is left to close().
   */
  protected static class SQLIterator implements ISQLIterator {

    java.sql.ResultSet rs;
    /**
     * True while the cursor sits on an unread row. The constructor advances once so hasNext can
     * answer without moving the cursor.
     */
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances the cursor to find out whether another row follows. It
     * throws NoSuchElementException once the rows are exhausted.
     */
    public Object next() throws SQLException {
      if (hasNext()){
        CencmbDocumentos myCencmbDocumentos = new CencmbDocumentos();
        myCencmbDocumentos.loadResultSet(rs);
        ne = rs.next();
        return myCencmbDocumentos;
      }
      throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the statement behind the result set that searchIterator created, then the result set
     * itself.
     */
    public void close() throws SQLException{
      rs.getStatement().close();
      rs.close();
    }

  }

}
