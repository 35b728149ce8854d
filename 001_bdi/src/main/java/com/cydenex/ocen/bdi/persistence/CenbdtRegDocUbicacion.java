package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Almacena los par&aacute;metros de Ubicaci&oacute;n de Registros Documentales.
 */
public class CenbdtRegDocUbicacion {

  private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_REG_DOC_UBICACION("
      + "ID_REG_DOC_UBICACION,"
      + "FEC_HOR_CREACION,"
      + "FEC_HOR_ACT,"
      + "COD_USUARIO_ACT,"
      + "ID_REGISTRO_DOCUMENTAL,"
      + "ID_ELEMENTO,"
      + "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  
  private final static String SQL_DELETE = "DELETE FROM CENBDT_REG_DOC_UBICACION "
      + "WHERE ID_REG_DOC_UBICACION=? AND OPTIMIST_LOCK=?";
  
  private final static String SQL_READ = "SELECT * FROM CENBDT_REG_DOC_UBICACION "
      + "WHERE ID_REG_DOC_UBICACION=?";
  
  // Identificador  de la Ubicaci&oacute;n de Registro Documental
  private long idRegDocUbicacion;
  private boolean idRegDocUbicacionNull = true;
  private boolean idRegDocUbicacionModified = false;
  
  // Fecha de Creaci&oacute;n
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull = true;
  private boolean fecHorCreacionModified = false;
  
  // Fecha de la Actualizaci&oacute;n
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  
  // Usuario Actualizador
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  
  // Optimist Lock
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  // Identificador del Registro Documental
  private long idRegistroDocumental;
  private boolean idRegistroDocumentalNull = true;
  private boolean idRegistroDocumentalModified = false;
  
  // Identificador del Elemento al que pertenece el Registro
  private long idElemento;
  private boolean idElementoNull = true;
  private boolean idElementoModified = false;
  
    public long getIdRegDocUbicacion() {
     return idRegDocUbicacion;
    }
     
    public void setIdRegDocUbicacion(long _idRegDocUbicacion) {
      idRegDocUbicacion = _idRegDocUbicacion;
      idRegDocUbicacionModified = true;
      idRegDocUbicacionNull = false;
    }
     
    public void setNullIdRegDocUbicacion() { 
        idRegDocUbicacion = 0;
        idRegDocUbicacionModified = true;
        idRegDocUbicacionNull = true;
    }
     
    public static double sumIdRegDocUbicacion(Connection _connection, 
    String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REG_DOC_UBICACION");
    }
     
    public boolean isNullIdRegDocUbicacion() { 
        return idRegDocUbicacionNull;
    }
      
    public Date getFecHorCreacion() {
     return fecHorCreacion;
    }
     
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified =  true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }
    
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified =  true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }
     
    public void setNullFecHorCreacion() { 
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }
     
    public boolean isNullFecHorCreacion() { 
        return fecHorCreacionNull;
    }
      
    public Date getFecHorAct() {
     return fecHorAct;
    }
     
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified =  true;
        fecHorActNull = (fecHorAct == null);
    }
    
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified =  true;
        fecHorActNull = (fecHorAct == null);
    }
     
    public void setNullFecHorAct() { 
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
     
    public boolean isNullFecHorAct() { 
        return fecHorActNull;
    }
      
    public String getCodUsuarioAct() {
     if (codUsuarioAct == null)
     {
         return "";
     }
     else if (codUsuarioAct.equals("null"))
     {
         return "";
     }
     else
     {        
         return codUsuarioAct;
     }
    }
     
    public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct=_codUsuarioAct;
    codUsuarioActModified=true;
    codUsuarioActNull=(codUsuarioAct==null);
    }
     
    public void setNullCodUsuarioAct() { 
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
     
    public boolean isNullCodUsuarioAct() { 
        return codUsuarioActNull;
    }
      
    public long getOptimistLock() {
     return optimistLock;
    }
     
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
     
    public static double sumOptimistLock(Connection _connection, 
    String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
     
    public boolean isNullOptimistLock() { 
        return optimistLockNull;
    }
      
    public long getIdRegistroDocumental() {
     return idRegistroDocumental;
    }
     
    public void setIdRegistroDocumental(long _idRegistroDocumental) {
      idRegistroDocumental = _idRegistroDocumental;
      idRegistroDocumentalModified = true;
      idRegistroDocumentalNull = false;
    }
     
    public void setNullIdRegistroDocumental() { 
        idRegistroDocumental = 0;
        idRegistroDocumentalModified = true;
        idRegistroDocumentalNull = true;
    }
     
    public static double sumIdRegistroDocumental(Connection _connection, 
    String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REGISTRO_DOCUMENTAL");
    }
     
    public boolean isNullIdRegistroDocumental() { 
        return idRegistroDocumentalNull;
    }
      
    public long getIdElemento() {
     return idElemento;
    }
     
    public void setIdElemento(long _idElemento) {
      idElemento = _idElemento;
      idElementoModified = true;
      idElementoNull = false;
    }
     
    public void setNullIdElemento() { 
        idElemento = 0;
        idElementoModified = true;
        idElementoNull = true;
    }
     
    public static double sumIdElemento(Connection _connection, 
    String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ELEMENTO");
    }
     
    public boolean isNullIdElemento() { 
        return idElementoNull;
    }
  
  /**
   * Copia esta clase en otra clase
   *
   * @return crea un objeto de la clase actual con los mismos atributos que la
   * clase CenbdtRegDocUbicacion
   */
  public CenbdtRegDocUbicacion copy() {
    CenbdtRegDocUbicacion newObj = new CenbdtRegDocUbicacion();
    if (idRegDocUbicacionNull) newObj.setNullIdRegDocUbicacion();
    else newObj.setIdRegDocUbicacion(getIdRegDocUbicacion());
    if (fecHorCreacionNull) newObj.setNullFecHorCreacion();
    else newObj.setFecHorCreacion(getFecHorCreacion());
    if (fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(getFecHorAct());
    if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(getCodUsuarioAct());
    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    if (idRegistroDocumentalNull) newObj.setNullIdRegistroDocumental();
    else newObj.setIdRegistroDocumental(getIdRegistroDocumental());
    if (idElementoNull) newObj.setNullIdElemento();
    else newObj.setIdElemento(getIdElemento());
    return newObj;
  }

  protected void resetModifiedFlags() {
        idRegDocUbicacionModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        idRegistroDocumentalModified = false;
        idElementoModified = false;
  }
  
  protected void setModifiedFlags() {
        idRegDocUbicacionModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        idRegistroDocumentalModified = true;
        idElementoModified = true;
  }
  
  /**
   * Inserta un objeto SQL en la base de datos.
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   *
   * @return  true cuando se inserta el registro
   *
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(129);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';

    // Se toma la fecha del sistema si no se seteo la fecha de actualizacion
    if (!fecHorActModified)
        setFecHorAct(new Date( System.currentTimeMillis()));
    
    if (idRegDocUbicacionModified) {
        strColumns.append(cFirstTime).append('"').append("ID_REG_DOC_UBICACION")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
    if (fecHorCreacionModified) {
        strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
    if (fecHorActModified) {
        strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
    if (codUsuarioActModified) {
        strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
    if (idRegistroDocumentalModified) {
        strColumns.append(cFirstTime).append('"').append("ID_REGISTRO_DOCUMENTAL")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
    if (idElementoModified) {
        strColumns.append(cFirstTime).append('"').append("ID_ELEMENTO")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
    }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(48 + 
        strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_REG_DOC_UBICACION(").append(
        strColumns).append(") VALUES (").append(strValues).append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idRegDocUbicacionModified) {
        if (idRegDocUbicacionNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, idRegDocUbicacion);
        iIndex = iIndex + 1;
      }
      if (fecHorCreacionModified) {
        if (fecHorCreacionNull)
            ps.setNull(iIndex, Types.DATE);
        else
            ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
        iIndex = iIndex + 1;
      }
      if (fecHorActModified) {
        if (fecHorActNull)
            ps.setNull(iIndex, Types.DATE);
        else
           ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex = iIndex + 1;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull)
            ps.setNull(iIndex, Types.VARCHAR);
        else
            ps.setString(iIndex, codUsuarioAct);
        iIndex = iIndex + 1;
      }
      if (idRegistroDocumentalModified) {
        if (idRegistroDocumentalNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, idRegistroDocumental);
        iIndex = iIndex + 1;
      }
      if (idElementoModified) {
        if (idElementoNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, idElemento);
        iIndex = iIndex + 1;
      }
      ps.setLong(iIndex,1);
      setOptimistLock(1);
        ps.executeUpdate();
    } finally {
      if (ps != null)
            ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idRegDocUbicacionNull)
          ps.setNull(iIndex, Types.NUMERIC);
      else
          ps.setLong(iIndex, idRegDocUbicacion);
      iIndex = iIndex + 1;
      if (fecHorCreacionNull)
          ps.setNull(iIndex, Types.DATE);
      else
          ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
      iIndex = iIndex + 1;
      if (fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
      else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex = iIndex + 1;
      if (codUsuarioActNull)
          ps.setNull(iIndex, Types.VARCHAR);
      else
          ps.setString(iIndex, codUsuarioAct);
      iIndex = iIndex + 1;
      if (idRegistroDocumentalNull)
          ps.setNull(iIndex, Types.NUMERIC);
      else
          ps.setLong(iIndex, idRegistroDocumental);
      iIndex = iIndex + 1;
      if (idElementoNull)
          ps.setNull(iIndex, Types.NUMERIC);
      else
          ps.setLong(iIndex, idElemento);
      iIndex = iIndex + 1;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null)
            ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Actualiza un objeto SQL en la base de datos (Utilizando el C&aacute;lculo
   * del LOCK)
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   *
   * @return  true cuando se actualiza el registro
   *
   * @throws  SQLException, GcgcCorruptedRegisterException  Cuando hay
   * problemas con la SQL.
   */
  public boolean update(Connection _connection)
          throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(143);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Se toma la fecha del sistema si no se seteo la fecha de actualizacion
    if (!fecHorActModified)
        setFecHorAct(new Date( System.currentTimeMillis()));
    
    if (idRegDocUbicacionModified) {
        strSet.append(cFirstTime).append("ID_REG_DOC_UBICACION").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (fecHorCreacionModified) {
        strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
        strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
        strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (idRegistroDocumentalModified) {
        strSet.append(cFirstTime).append("ID_REGISTRO_DOCUMENTAL").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (idElementoModified) {
        strSet.append(cFirstTime).append("ID_ELEMENTO").append("=?");
    cFirstTime = ',';
        hasColumnToUpdate = true;
    }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(64 + 21 + strSet.length());
        strSentence.append("UPDATE CENBDT_REG_DOC_UBICACION SET ").append(strSet).append(
            " WHERE ID_REG_DOC_UBICACION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idRegDocUbicacionModified) {
          if (idRegDocUbicacionNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
          else
              psUpdate.setLong(iIndex, idRegDocUbicacion);
          iIndex = iIndex + 1;
        }
        if (fecHorCreacionModified) {
          if (fecHorCreacionNull)
              psUpdate.setNull(iIndex, Types.DATE);
          else
              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
          iIndex = iIndex + 1;
        }
        if (fecHorActModified) {
          if (fecHorActNull)
              psUpdate.setNull(iIndex, Types.DATE);
          else
              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex = iIndex + 1;
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull)
              psUpdate.setNull(iIndex, Types.VARCHAR);
          else
              psUpdate.setString(iIndex, codUsuarioAct);
          iIndex = iIndex + 1;
        }
        if (idRegistroDocumentalModified) {
          if (idRegistroDocumentalNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
          else
              psUpdate.setLong(iIndex, idRegistroDocumental);
          iIndex = iIndex + 1;
        }
        if (idElementoModified) {
          if (idElementoNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
          else
              psUpdate.setLong(iIndex, idElemento);
          iIndex = iIndex + 1;
        }
      if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
      else
            lNextOptimistLock = 1;
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex = iIndex + 1;
        psUpdate.setLong(iIndex, idRegDocUbicacion);
      iIndex = iIndex + 1;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) throw new 
            GcgcCorruptedRegisterException("No rows updated in table " + 
            "CENBDT_REG_DOC_UBICACION");
      } finally {
      if (psUpdate != null)
            psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Elimina un objeto SQL en la base de datos.
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   *
   * @return  true cuando se elimina el registro
   *
   * @throws  SQLException, GcgcCorruptedRegisterException  Cuando hay
   * problemas con la SQL.
   */
  public boolean delete(Connection _connection)
          throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement
          (SQL_DELETE);
        ps.setLong(iIndex, idRegDocUbicacion);
      iIndex = iIndex + 1;
      ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0) throw new 
            GcgcCorruptedRegisterException("No rows updated in table " + 
            "CENBDT_REG_DOC_UBICACION");
    } finally {
      if (ps != null)
            ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Este m&eacute;todo recibe un objeto conexion y retorna un CenbdtRegDocUbicacion
   * usando la llave primaria
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   *
   * @return CenbdtRegDocUbicacion que esta en la base de datos con la llave primaria
   * igual al argumento pasado, o null si no existe.
   *
   * @throws  SQLException Cuando hay problemas con la SQL.
   */
  public static CenbdtRegDocUbicacion read(Connection _connection, 
          long _idRegDocUbicacion)
          throws SQLException {
    CenbdtRegDocUbicacion refCenbdtRegDocUbicacion = new CenbdtRegDocUbicacion();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idRegDocUbicacion);
    iIndex = iIndex + 1;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtRegDocUbicacion.loadResultSet(rs);
    }
    else refCenbdtRegDocUbicacion = null;
    ps.close();
    return refCenbdtRegDocUbicacion;
  }

  /**
   * Carga los valores de la CenbdtRegDocUbicacion desde la SQL DB
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
        idRegDocUbicacion = _rs.getLong("ID_REG_DOC_UBICACION");
        idRegDocUbicacionNull  = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_CREACION") != null)
            fecHorCreacion = new Date( _rs.getDate("FEC_HOR_CREACION").getTime());
        else 
            fecHorCreacion = null;
        fecHorCreacionNull  = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date( _rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull  = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull  = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull  = _rs.wasNull();
        idRegistroDocumental = _rs.getLong("ID_REGISTRO_DOCUMENTAL");
        idRegistroDocumentalNull  = _rs.wasNull();
        idElemento = _rs.getLong("ID_ELEMENTO");
        idElementoNull  = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * M&eacute;todo usado para leer todos los datos en la tabla
   * CENBDT_REG_DOC_UBICACION
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _sort  La clave de ordenamiento como string
   *
   * @return Vector consiste en objetos CenbdtRegDocUbicacion en la db
   *
   * @throws  SQLException  Cuando hay errores con la SQL.
   */
  public static Vector search(
      Connection _connection,
      String _where,
      String _sort) throws SQLException {
    // query
    String query = "SELECT * FROM CENBDT_REG_DOC_UBICACION ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
        query += " ORDER BY " + _sort + " ";

    // llena en el vector con instancias de resultados
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtRegDocUbicaciones = new java.util.Vector();
    CenbdtRegDocUbicacion myCenbdtRegDocUbicacion;
    while (ls_rs.next()) {
      myCenbdtRegDocUbicacion = new CenbdtRegDocUbicacion();
      myCenbdtRegDocUbicacion.loadResultSet(ls_rs);
      myCenbdtRegDocUbicaciones.addElement(myCenbdtRegDocUbicacion);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtRegDocUbicaciones;
  }

  /**
   * M&eacute;todo para leer todos los datos en la tabla
   * CENBDT_REG_DOC_UBICACION con una ISQLIterator
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _sort  La clave de ordenamiento como string
   *
   * @return ISQLIterator consiste en objetos CenbdtRegDocUbicacion en la db
   *
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  public static ISQLIterator searchIterator(
      Connection _connection,
      String _where,
      String _sort) throws SQLException {
    // query
    String query = "SELECT * FROM CENBDT_REG_DOC_UBICACION ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
        query += " ORDER BY " + _sort + " ";

    // ejecuta la consulta y envuelve el resultado en un iterador
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtRegDocUbicaciones = 
        new CenbdtRegDocUbicacion.SQLIterator(ls_rs);
    return itCenbdtRegDocUbicaciones;
  }

  /**
   * M&eacute;todo para contar los datos por un criterio en particular
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @return regresa el contador de las filas de la tabla.
   * @throws SQLException Cuando hay problemas con la base de datos
   */
  public static long countByCriteria(Connection _connection, String _where)
          throws SQLException {
    // construye la consulta SQL
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_REG_DOC_UBICACION ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";

    // ejecuta la consulta
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong(
        "RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Este m&eacute;todo suma un campo en particular por los criterios de
   * b&uacute;squeda hechos
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _columnName  El nombre de la columna en el que se har&aacute; la suma
   * @return regresa la suma de los campos que conforman la columna espec&iacute;ficada
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    // construye la consulta SQL
    String query = "SELECT SUM(" + _columnName + 
        ") AS SUMATORY FROM CENBDT_REG_DOC_UBICACION ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";

    // ejecuta la consulta
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Ejecuta en la db un c&aacute;lculo con la funci&oacute;n enviada. Retorna
   * Date si el campo es de fecha y Double si es num&eacute;rico.
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _columnName  El nombre de la columna en el que se realiza el c&aacute;lculo
   * @param _function  El nombre de la funci&oacute;n de SQL
   *
   * @return regresa un objeto que contiene el resultado de hacer la funci&oacute;n
   * en la base de datos considerando los criterios pasados como par&aacute;metro.
   *
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  private static Object functionByCriteria(Connection _connection, 
          String _where,
      String _columnName, String _function) throws SQLException {
    // construye la consulta SQL
    String query = "SELECT " + _function + "(" + _columnName + 
        ") AS CALCULATION FROM CENBDT_REG_DOC_UBICACION ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";
    // ejecuta la consulta
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
          obj_result = new Double(((java.math.BigDecimal) obj_result).
            doubleValue());
      else
        if (obj_result instanceof java.sql.Timestamp)
            obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Regresa el valor m&aacute;ximo de un campo espec&iacute;fico en una
   * tabla, con los criterios de la query. Retorna Date si el campo
   * es de fecha y Double si es num&eacute;rico.
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _columnName  El nombre de la columna en el que se hace el c&aacute;lculo.
   *
   * @return regresa el valor m&aacute;ximo de un campo espec&iacute;fico en una
   * tabla, con los criterios de la query.
   *
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
          String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Regresa el valor m&iacute;nimo de un campo espec&iacute;fico en una
   * tabla, con los criterios de la query. Retorna Date si el campo
   * es de fecha y Double si es num&eacute;rico.
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   * @param _where  La consulta WHERE como string
   * @param _columnName  El nombre de la columna en el que se hace el c&aacute;lculo.
   *
   * @return regresa el valor m&iacute;nimo de un campo espec&iacute;fico en una
   * tabla, con los criterios de la query.
   *
   * @throws  SQLException  Cuando hay problemas con la SQL.
   */
  public static Object minByCriteria(Connection _connection, String _where,
          String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  
  /**
   * Crea un nuevo identificador para el registro (Clave primaria)
   *
   * @param _connection  Conexi&oacute;n con la base de datos
   */
   public void newId(Connection _connection) throws SQLException {
       // toma el siguiente valor de la secuencia como identificador
       ResultSet rs = null;
       Statement st = null;
       try {
           st = _connection.createStatement();
           rs = st.executeQuery("SELECT CENBDT_SEQ_REG_DOC_UBICACION.NEXTVAL FROM DUAL");
           if (rs.next())
               setIdRegDocUbicacion(rs.getLong(1));
           rs.close();
       } finally {
           if (st != null) st.close();
       }
   }
   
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
   * Clase Iterator usada para obtener los resultados de una SQL.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = this.rs.next();
    }

    /**
     * Indica si existe mas elementos
     *
     * @return true si existe algun objeto por obtener, false en caso
     * contrario.
     *
     * @throws SQLException Cuando hay problemas con la SQL.
     */
    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Recibe el siguiente objecto del iterator.
     *
     * @return Object
     *
     * @throws SQLException Cuando hay problemas con la SQL.
     */
    public Object next() throws SQLException {
      if (this.hasNext()) {
        CenbdtRegDocUbicacion myCenbdtRegDocUbicacion = new CenbdtRegDocUbicacion();
        myCenbdtRegDocUbicacion.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCenbdtRegDocUbicacion;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Cierra el Iterator.
     *
     * @throws SQLException Cuando no se puede cerrar el iterator.
     */
    public void close() throws SQLException {
      // el Statement se obtiene antes de cerrar el ResultSet
      Statement statement = this.rs.getStatement();
      this.rs.close();
      statement.close();
    }
  }
}
