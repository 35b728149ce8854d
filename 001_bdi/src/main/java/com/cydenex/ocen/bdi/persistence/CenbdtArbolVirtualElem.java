/*
 * Maps one row of table CENBDT_ARBOL_VIRTUAL_ELEM to a Java object and moves it to and from the
 * database through JDBC. Each column is held as a value field plus a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update write only the columns whose flag
 * is raised. Loading a row, or finishing an insert or update, clears every modified flag.
 * OPTIMIST_LOCK acts as a version counter: inserts write 1, updates advance it, and updates and
 * deletes match the row on both ID_ELEM_ARBOL and the lock value held in memory. Static helpers
 * run free-form WHERE and ORDER BY text for searches, counts, sums and MAX or MIN.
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtArbolVirtualElem {
  /* Tabla CENBDT_ARBOL_VIRTUAL_ELEM */

  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_ARBOL_VIRTUAL_ELEM(ID_ELEM_ARBOL,FEC_HOR_ACT,COD_USUARIO_ACT,ID_ARBOL,ID_ELEMENTO,ID_ELEMENTO_PADRE,F_EMPRESA,ID_ELEM_ARBOL_PADRE,ORDEN,ORDENADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Matches both the key and the version counter, so a row whose OPTIMIST_LOCK has moved on since
   * this object read it is left in place and delete reports zero rows.
   */
  private static final String SQL_DELETE = 
        "DELETE FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL=? AND OPTIMIST_LOCK=?";
  
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL=?";

  /* Fecha de Actualizacion de la Línea */
  private Date fecHorAct;

  /**
   * Null flag: true until a value is set or loaded, and the only record of SQL NULL for fields
   * whose Java type cannot hold null; setNull methods and loaded NULLs raise it again.
   */
  private boolean fecHorActNull = true;

  /**
   * Modified flag: raised by every setter and setNull method, cleared by resetModifiedFlags;
   * insert and update include this column only while it is raised.
   */
  private boolean fecHorActModified = false;

  /* Contador de Optimistic Lock */
  private long optimistLock;

  /**
   * Cycles through 1 to 99: insert stores 1 and update moves 99 back to 1.
   */
  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  /* Identificador de Arbol */
  private long idArbol;

  private boolean idArbolNull = true;

  private boolean idArbolModified = false;

  /* Identificador Sistema de Elemento */
  private long idElemento;

  private boolean idElementoNull = true;

  private boolean idElementoModified = false;

  /* Identificador de Elemento Padre */
  private long idElementoPadre;

  private boolean idElementoPadreNull = true;

  private boolean idElementoPadreModified = false;

  /**
   * Stored in the database as the number 1 or 0 and read back with getBoolean.
   */
  private boolean fEmpresa;

  private boolean fEmpresaNull = true;

  private boolean fEmpresaModified = false;

  /* Identificador de Elemento Arbol Padre */
  private String idElemArbolPadre;

  private boolean idElemArbolPadreNull = true;

  private boolean idElemArbolPadreModified = false;

  /* Orden */
  private long orden;

  private boolean ordenNull = true;

  private boolean ordenModified = false;

  /* Indicador de ordenado */
  private boolean ordenado;

  private boolean ordenadoNull = true;

  private boolean ordenadoModified = false;

  /**
   * Key column: update, delete and read use this value in their WHERE clause.
   */
  private String idElemArbol;

  private boolean idElemArbolNull = true;

  private boolean idElemArbolModified = false;

  /* Usuario que realizó la última actualización de la Línea */
  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;

  private boolean codUsuarioActModified = false;

  public CenbdtArbolVirtualElem() {
  }

  /**
   * Gives "" for a null field and also for the literal text "null", so an empty result does not
   * tell which case applies; isNullIdElemArbol reads the flag itself.
   */
  public String getIdElemArbol() {
    if (idElemArbol == null)
      return "";
    else if (idElemArbol.equals("null")) return "";
    else
      return idElemArbol;
  }

  public void setIdElemArbol(String _idElemArbol) {
    idElemArbol = _idElemArbol;
    idElemArbolModified = true;
    // The null flag follows the argument, so setIdElemArbol(null) has the same effect as
    // setNullIdElemArbol.
    idElemArbolNull = idElemArbol == null;
  }

  public void setNullIdElemArbol() {
    idElemArbol = null;
    idElemArbolModified = true;
    idElemArbolNull = true;
  }

  public boolean isNullIdElemArbol() { return idElemArbolNull; } 

  public Date getFecHorAct() {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct) {
    // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
    // derives the null flag from that result; setFecHorActExtended below stores the argument
    // unchanged.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }
 
  /**
   * Marks the column modified as well, so the next insert or update writes NULL into FEC_HOR_ACT
   * rather than skipping it.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() { return fecHorActNull; } 

  public String getCodUsuarioAct() {
    if (codUsuarioAct == null)
      return "";
    else if (codUsuarioAct.equals("null")) return "";
    else
      return codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = codUsuarioAct == null;
  }

  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct() { return codUsuarioActNull; } 

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * The value set here is the one update and delete compare with the stored row, so overwriting it
   * by hand changes which row version they will accept.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums the column over the rows matched by _where; with no WHERE text every row counts.
   */
  public static double sumOptimistLock(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() { return optimistLockNull; } 

  public long getIdArbol() {
    return idArbol;
  }

  public void setIdArbol(long _idArbol) {
    idArbol = _idArbol;
    idArbolModified = true;
    idArbolNull = false;
  }

  public void setNullIdArbol() {
    idArbol = 0L;
    idArbolModified = true;
    idArbolNull = true;
  }

  public static double sumIdArbol(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"ID_ARBOL");
  }

  public boolean isNullIdArbol() { return idArbolNull; } 

  public long getIdElemento() {
    return idElemento;
  }

  public void setIdElemento(long _idElemento) {
    idElemento = _idElemento;
    idElementoModified = true;
    idElementoNull = false;
  }

  public void setNullIdElemento() {
    idElemento = 0L;
    idElementoModified = true;
    idElementoNull = true;
  }

  public static double sumIdElemento(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"ID_ELEMENTO");
  }

  public boolean isNullIdElemento() { return idElementoNull; } 

  public long getIdElementoPadre() {
    return idElementoPadre;
  }

  public void setIdElementoPadre(long _idElementoPadre) {
    idElementoPadre = _idElementoPadre;
    idElementoPadreModified = true;
    idElementoPadreNull = false;
  }

  public void setNullIdElementoPadre() {
    idElementoPadre = 0L;
    idElementoPadreModified = true;
    idElementoPadreNull = true;
  }

  public static double sumIdElementoPadre(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"ID_ELEMENTO_PADRE");
  }

  public boolean isNullIdElementoPadre() { return idElementoPadreNull; } 

  /**
   * A null column also reads as false here; isNullFEmpresa tells the two apart.
   */
  public boolean getFEmpresa() {
    return fEmpresa;
  }

  public void setFEmpresa(boolean _fEmpresa) {
    fEmpresa = _fEmpresa;
    fEmpresaModified = true;
    fEmpresaNull = false;
  }

  public void setNullFEmpresa() {
    fEmpresa = false;
    fEmpresaModified = true;
    fEmpresaNull = true;
  }

  /**
   * Because the flag is stored as 1 or 0, the sum counts rows where it is set: rows holding 1, 0
   * and 1 give 2.0.
   */
  public static double sumFEmpresa(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"F_EMPRESA");
  }

  public boolean isNullFEmpresa() { return fEmpresaNull; } 

  public String getIdElemArbolPadre() {
    if (idElemArbolPadre == null)
      return "";
    else if (idElemArbolPadre.equals("null")) return "";
    else
      return idElemArbolPadre;
  }

  public void setIdElemArbolPadre(String _idElemArbolPadre) {
    idElemArbolPadre = _idElemArbolPadre;
    idElemArbolPadreModified = true;
    idElemArbolPadreNull = idElemArbolPadre == null;
  }

  public void setNullIdElemArbolPadre() {
    idElemArbolPadre = null;
    idElemArbolPadreModified = true;
    idElemArbolPadreNull = true;
  }

  public boolean isNullIdElemArbolPadre() { return idElemArbolPadreNull; } 

  public long getOrden() {
    return orden;
  }

  public void setOrden(long _orden) {
    orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  public void setNullOrden() {
    orden = 0L;
    ordenModified = true;
    ordenNull = true;
  }

  public static double sumOrden(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"ORDEN");
  }

  public boolean isNullOrden() { return ordenNull; } 

  public boolean getOrdenado() {
    return ordenado;
  }

  public void setOrdenado(boolean _ordenado) {
    ordenado = _ordenado;
    ordenadoModified = true;
    ordenadoNull = false;
  }

  public void setNullOrdenado() {
    ordenado = false;
    ordenadoModified = true;
    ordenadoNull = true;
  }

  public static double sumOrdenado(Connection _connection, String _where )
    throws SQLException {
      return sumByCriteria(_connection,_where,"ORDENADO");
  }

  public boolean isNullOrdenado() { return ordenadoNull; } 

  /**
   * Builds a new object through the public setters, so every field of the copy is marked modified
   * and its insert will write all columns. String fields go through their getters, so a stored
   * "null" text arrives as "", and the date goes through setFecHorAct and its SQLLanguageHelper
   * step rather than being stored unchanged.
   */
  public CenbdtArbolVirtualElem copy() {
    CenbdtArbolVirtualElem newObj = new CenbdtArbolVirtualElem();
    if (idElemArbolNull) newObj.setNullIdElemArbol();
    else newObj.setIdElemArbol(getIdElemArbol());

    if (fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(getFecHorAct());

    if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(getCodUsuarioAct());

    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    if (idArbolNull) newObj.setNullIdArbol();
    else newObj.setIdArbol(getIdArbol());

    if (idElementoNull) newObj.setNullIdElemento();
    else newObj.setIdElemento(getIdElemento());

    if (idElementoPadreNull) newObj.setNullIdElementoPadre();
    else newObj.setIdElementoPadre(getIdElementoPadre());

    if (fEmpresaNull) newObj.setNullFEmpresa();
    else newObj.setFEmpresa(getFEmpresa());

    if (idElemArbolPadreNull) newObj.setNullIdElemArbolPadre();
    else newObj.setIdElemArbolPadre(getIdElemArbolPadre());

    if (ordenNull) newObj.setNullOrden();
    else newObj.setOrden(getOrden());

    if (ordenadoNull) newObj.setNullOrdenado();
    else newObj.setOrdenado(getOrdenado());

    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * object then matches the stored row and a following update writes only what is set afterwards.
   */
  protected void resetModifiedFlags() {
    idElemArbolModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    idArbolModified = false;
    idElementoModified = false;
    idElementoPadreModified = false;
    fEmpresaModified = false;
    idElemArbolPadreModified = false;
    ordenModified = false;
    ordenadoModified = false;
  }

  /**
   * Called after delete, so a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags() {
    idElemArbolModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    idArbolModified = true;
    idElementoModified = true;
    idElementoPadreModified = true;
    fEmpresaModified = true;
    idElemArbolPadreModified = true;
    ordenModified = true;
    ordenadoModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, then binds values in the
   * same order. For example, with only idArbol and orden modified the text becomes INSERT INTO
   * CENBDT_ARBOL_VIRTUAL_ELEM( "ID_ARBOL","ORDEN","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left
   * out take whatever the database supplies for them.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(18*9);
    StringBuffer strValues = new StringBuffer(3*11);
    // Starts as a space so the first column gets no leading comma; each appended column switches
    // it to a comma for the ones that follow.
    char cFirstTime = ' ';
    if (idElemArbolModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEM_ARBOL"); 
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
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idArbolModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ARBOL"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idElementoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEMENTO"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idElementoPadreModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEMENTO_PADRE"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fEmpresaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("F_EMPRESA"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idElemArbolPadreModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ELEM_ARBOL_PADRE"); 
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
    if (ordenadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDENADO"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is written on every insert whatever its modified flag, so a new row always
    // starts at version 1.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK"); 
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_ARBOL_VIRTUAL_ELEM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameter positions are counted in the same flag order used to build the column list; a
    // column added above must be bound at the same point below, or values shift into the wrong
    // columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idElemArbolModified) {
        // A raised null flag binds a typed SQL NULL; otherwise the field value is bound.
        if (idElemArbolNull) 
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,idElemArbol);
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) 
          ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }

      if (codUsuarioActModified) {
        if (codUsuarioActNull) 
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codUsuarioAct);
        iIndex++;
      }

      if (idArbolModified) {
        if (idArbolNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idArbol);
        iIndex++;
      }

      if (idElementoModified) {
        if (idElementoNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idElemento);
        iIndex++;
      }

      if (idElementoPadreModified) {
        if (idElementoPadreNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idElementoPadre);
        iIndex++;
      }

      if (fEmpresaModified) {
        if (fEmpresaNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else if (fEmpresa) ps.setInt(iIndex,1);
        else ps.setInt(iIndex,0);
        iIndex++;
      }

      if (idElemArbolPadreModified) {
        if (idElemArbolPadreNull) 
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,idElemArbolPadre);
        iIndex++;
      }

      if (ordenModified) {
        if (ordenNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,orden);
        iIndex++;
      }

      if (ordenadoModified) {
        if (ordenadoNull) 
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else if (ordenado) ps.setInt(iIndex,1);
        else ps.setInt(iIndex,0);
        iIndex++;
      }

      // The last placeholder is always OPTIMIST_LOCK; the object's own counter is set to 1 to
      // match the stored row.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate returns; an SQLException skips it and leaves the modified
    // flags raised.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eleven columns with the fixed SQL_INSERT_ALL statement, ignoring modified flags;
   * each column gets NULL or its value according to its null flag alone, and OPTIMIST_LOCK is
   * always 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idElemArbolNull) 
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,idElemArbol);
      iIndex++;

      if (fecHorActNull) 
        ps.setNull(iIndex,java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;

      if (codUsuarioActNull) 
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,codUsuarioAct);
      iIndex++;

      if (idArbolNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idArbol);
      iIndex++;

      if (idElementoNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idElemento);
      iIndex++;

      if (idElementoPadreNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idElementoPadre);
      iIndex++;

      if (fEmpresaNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setInt(iIndex,fEmpresa ? 1 : 0);
      iIndex++;

      if (idElemArbolPadreNull) 
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,idElemArbolPadre);
      iIndex++;

      if (ordenNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,orden);
      iIndex++;

      if (ordenadoNull) 
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setInt(iIndex,ordenado ? 1 : 0);
      iIndex++;

      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, guarded by
   * WHERE ID_ELEM_ARBOL=? AND OPTIMIST_LOCK=?. When no column is modified nothing is sent to the
   * database and true is still returned with the counter unchanged.
   */
  public boolean update(Connection _connection) throws SQLException,
                                                       GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(184);
    char cFirstTime = ' ';
    // Tracks whether any real column was added; OPTIMIST_LOCK alone does not count and does not
    // trigger a statement.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if (idElemArbolModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEM_ARBOL");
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

    if (codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idArbolModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ARBOL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idElementoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idElementoPadreModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEMENTO_PADRE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fEmpresaModified) {
      strSet.append(cFirstTime);
      strSet.append("F_EMPRESA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idElemArbolPadreModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ELEM_ARBOL_PADRE");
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

    if (ordenadoModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDENADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The version column is always the last SET item, so its placeholder follows the modified
    // columns and comes before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
       StringBuffer strSentence = new StringBuffer(79 + strSet.length());
       strSentence.append("UPDATE CENBDT_ARBOL_VIRTUAL_ELEM SET ");
       strSentence.append(strSet);
       strSentence.append(" WHERE ID_ELEM_ARBOL=? AND OPTIMIST_LOCK=?");
       PreparedStatement psUpdate = null;
       int iIndex = 1;
       try {
         psUpdate = _connection.prepareStatement(strSentence.toString());

         if (idElemArbolModified) {
           if (idElemArbolNull) 
              psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex,idElemArbol);
           iIndex++;
         }

         if (fecHorActModified) {
           if (fecHorActNull) 
              psUpdate.setNull(iIndex,java.sql.Types.DATE);
           else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
           iIndex++;
         }

         if (codUsuarioActModified) {
           if (codUsuarioActNull) 
              psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex,codUsuarioAct);
           iIndex++;
         }

         if (idArbolModified) {
           if (idArbolNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex,idArbol);
           iIndex++;
         }

         if (idElementoModified) {
           if (idElementoNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex,idElemento);
           iIndex++;
         }

         if (idElementoPadreModified) {
           if (idElementoPadreNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex,idElementoPadre);
           iIndex++;
         }

         if (fEmpresaModified) {
           if (fEmpresaNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else if (fEmpresa) psUpdate.setInt(iIndex,1);
           else psUpdate.setInt(iIndex,0);
           iIndex++;
         }

         if (idElemArbolPadreModified) {
           if (idElemArbolPadreNull) 
              psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex,idElemArbolPadre);
           iIndex++;
         }

         if (ordenModified) {
           if (ordenNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex,orden);
           iIndex++;
         }

         if (ordenadoModified) {
           if (ordenadoNull) 
              psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           else if (ordenado) psUpdate.setInt(iIndex,1);
           else psUpdate.setInt(iIndex,0);
           iIndex++;
         }

         // Advances the counter and wraps it: 5 becomes 6, 98 becomes 99, and 99 (or anything
         // larger) becomes 1.
         if (optimistLock < 99) {
           lNextOptimistLock = optimistLock + 1;
         } else lNextOptimistLock = 1;
         psUpdate.setLong(iIndex,lNextOptimistLock);
         iIndex++;
         // The WHERE parameters are the key and the counter as they stand before this update, so
         // the row matches only if no one else changed its version since this object read or wrote
         // it.
         psUpdate.setString(iIndex,idElemArbol);
         iIndex++;
         psUpdate.setLong(iIndex,optimistLock);
         // Zero affected rows means no row had this key and version, which is reported as
         // GcgcCorruptedRegisterException instead of a silent no-op.
         if (psUpdate.executeUpdate() == 0) {
           throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_ELEM");
         }
        } finally {
         if (psUpdate != null) {
           psUpdate.close();
         }
        }
        // The new counter is stored only after the statement succeeds, so the next update or
        // delete looks for the version just written.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
     }
    return true;
  }

    /**
     * Deletes the row matching the current key and counter; zero affected rows raise
     * GcgcCorruptedRegisterException, as a row whose version has changed is not removed.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{   
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex,idElemArbol);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0) 
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_ELEM");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every field modified so the in-memory object can be inserted again in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given ID_ELEM_ARBOL, otherwise an object loaded from the
     * first matching row with no modified flags raised.
     */
    public static CenbdtArbolVirtualElem read(Connection _connection, 
                                              String _idElemArbol)
        throws SQLException {
        CenbdtArbolVirtualElem refCenbdtArbolVirtualElem = new CenbdtArbolVirtualElem();
        PreparedStatement ps = null;
        int iIndex=1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex,_idElemArbol);
        iIndex++;
           
        ResultSet rs = ps.executeQuery();
        // Only the first row is read; ID_ELEM_ARBOL is treated as identifying a single row.
        if (rs.next())
            refCenbdtArbolVirtualElem.loadResultSet(rs);
        else 
            refCenbdtArbolVirtualElem = null;
        ps.close();
        return refCenbdtArbolVirtualElem;
    }

  /**
   * Copies every column of the result set's current row into the fields and takes each null flag
   * from wasNull right after the matching getter. The caller positions the cursor; this method
   * never advances it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idElemArbol = _rs.getString("ID_ELEM_ARBOL");
    idElemArbolNull = _rs.wasNull();
    // FEC_HOR_ACT is fetched twice: once to test for null and once to copy its milliseconds into a
    // new Date, so the wasNull check below refers to the second fetch.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
       fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idArbol = _rs.getLong("ID_ARBOL");
    idArbolNull = _rs.wasNull();
    idElemento = _rs.getLong("ID_ELEMENTO");
    idElementoNull = _rs.wasNull();
    idElementoPadre = _rs.getLong("ID_ELEMENTO_PADRE");
    idElementoPadreNull = _rs.wasNull();
    // Boolean columns are read with getBoolean, matching the 1 or 0 the write paths store.
    fEmpresa = _rs.getBoolean("F_EMPRESA");
    fEmpresaNull = _rs.wasNull();
    idElemArbolPadre = _rs.getString("ID_ELEM_ARBOL_PADRE");
    idElemArbolPadreNull = _rs.wasNull();
    orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();
    ordenado = _rs.getBoolean("ORDENADO");
    ordenadoNull = _rs.wasNull();
    // A freshly loaded object has no pending changes, so an update right after loading sends
    // nothing until a setter is called.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the given WHERE and ORDER BY texts, each added only when non-blank after
   * trimming, and loads every row into a Vector before closing the statement; with no matches the
   * Vector is empty.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException { 
      String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_ELEM ";
      // The WHERE text is inserted as written, so its column names and quoting must be valid SQL
      // for this table.
      if ((_where != null) && (_where.trim().length() > 0)) {
          query = query + "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0)) {
          query = query + " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);  
      Vector myCenbdtArbolVirtualElemes = new Vector();
      while (ls_rs.next()) {
          CenbdtArbolVirtualElem myCenbdtArbolVirtualElem = new CenbdtArbolVirtualElem();
          myCenbdtArbolVirtualElem.loadResultSet(ls_rs);
          myCenbdtArbolVirtualElemes.addElement(myCenbdtArbolVirtualElem);
      }        
      ls_rs.close();
      myStatement.close();
      return myCenbdtArbolVirtualElemes;
  }

  /**
   * Builds the same query as search but returns a lazy iterator over the open ResultSet; the
   * caller must call close on it, which also closes the Statement.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException { 
      String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_ELEM ";
      if ((_where != null) && (_where.trim().length() > 0)) {
          query = query + "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0)) {
          query = query + " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);  
      // The iterator reads the first row at construction, so an empty result reports hasNext false
      // from the start.
      ISQLIterator itCenbdtArbolVirtualElemes = new SQLIterator(ls_rs);
      return itCenbdtArbolVirtualElemes;
  }

  /**
   * Counts the rows matched by _where, or all rows when it is blank; COUNT(*) returns one row even
   * when nothing matches, giving 0.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException { 
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ARBOL_VIRTUAL_ELEM ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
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
   * Shared by the sumX methods: runs SELECT SUM(column) over the matched rows and returns it as a
   * double. getDouble turns a NULL sum, as when no row matches, into 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException { 
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ARBOL_VIRTUAL_ELEM ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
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
   * Applies an aggregate such as MAX or MIN to one column and returns its single value as an
   * Object, or null when the query yields no row.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
                                           String _columnName, String _function)
    throws SQLException { 
      String query = "SELECT " + _function + "(" + _columnName + ") " +
        "AS CALCULATION FROM CENBDT_ARBOL_VIRTUAL_ELEM ";
      if ((_where != null) && (_where.trim().length() > 0)) {
         query = query + "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);  
      Object obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         // BigDecimal results become Double and Timestamp results become java.sql.Date, so numeric
         // and date columns come back in the types the getters use; other types are returned
         // unchanged.
         if (obj_result instanceof BigDecimal)
           obj_result = new Double(((BigDecimal) obj_result).doubleValue());
         else if (obj_result instanceof Timestamp)
            obj_result = new Date(((Timestamp) obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
  }

  /**
   * The column name goes straight into the SQL text, so it must be a column of this table, for
   * example "ORDEN".
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
  }


  public void newId(Connection _connection)
    throws SQLException {
  }

  /**
   * Borrows a connection from Pool.getInstance, passes it to newId(Connection) and returns it to
   * the pool in the finally block even if that call throws.
   */
  public void newId()
    throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
        conn = refPool.getConnection();
        newId(conn);
      } finally {
        if (conn != null) {
          refPool.freeConnection(conn);
        }
      }
  }

  /**
   * Lazily turns each ResultSet row into a CenbdtArbolVirtualElem; the cursor is always kept one
   * step ahead, so the next row is fetched before it is requested.
   */
  protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      /**
       * True while the ResultSet is positioned on a row not yet handed out by next.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException {
          rs = _rs;
          // Moves to the first row at once, so hasNext can answer without touching the ResultSet.
          ne = rs.next();
      }

      public boolean hasNext() throws SQLException {
          return ne;
      }

      /**
       * Loads the current row into a new object and then advances the cursor; once the rows run
       * out it throws NoSuchElementException.
       */
      public Object next() throws SQLException {
          if (hasNext()) {
             CenbdtArbolVirtualElem myCenbdtArbolVirtualElem = new CenbdtArbolVirtualElem();
             myCenbdtArbolVirtualElem.loadResultSet(rs);
             ne=rs.next();
             return myCenbdtArbolVirtualElem;
          }
          throw new NoSuchElementException();
      }

      /**
       * Closes the Statement that produced the ResultSet and then the ResultSet itself; search
       * leaves nothing open, but searchIterator leaves its Statement to be closed here.
       */
      public void close() throws SQLException {
          rs.getStatement().close();
          rs.close();
      }
  }
}
