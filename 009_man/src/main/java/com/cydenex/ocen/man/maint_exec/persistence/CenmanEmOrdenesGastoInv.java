package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class for table CENMAN_EM_ORDENES_GASTO_INV
 */
 
public class CenmanEmOrdenesGastoInv {

  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_ORDENES_GASTO_INV(ID_ORDEN_GASTO,CODIGO,DESCRIPCION,NATURALEZA,ZONA,GRUPO,ACTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_ORDENES_GASTO_INV WHERE ID_ORDEN_GASTO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_ORDENES_GASTO_INV WHERE ID_ORDEN_GASTO=?";

  private long idOrdenGasto;
  private boolean idOrdenGastoNull = true;
  private boolean idOrdenGastoModified = false;
  
  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;
  
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  
  private String naturaleza;
  private boolean naturalezaNull = true;
  private boolean naturalezaModified = false;
  
  private String zona;
  private boolean zonaNull = true;
  private boolean zonaModified = false;
  
  private String grupo;
  private boolean grupoNull = true;
  private boolean grupoModified = false;
  
  private boolean activo;
  private boolean activoNull = true;
  private boolean activoModified = false;
  
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  

 
  /**
   * Getter for idOrdenGasto
   * @return Propiedad idOrdenGasto
   */
  public long getIdOrdenGasto() {
    return idOrdenGasto;
  }
  
  /**
   * Setter for the property idOrdenGasto
   * @param _idOrdenGasto
   */
  public void setIdOrdenGasto(long _idOrdenGasto) {
  
    idOrdenGasto = _idOrdenGasto;
    idOrdenGastoModified = true;
    idOrdenGastoNull = false;
  }

  /**
   * Set the column _idOrdenGasto as null
   */
  public void setNullIdOrdenGasto() {

    idOrdenGasto   = 0L;
    idOrdenGastoModified = true;
    idOrdenGastoNull = true;
  }

  public static double sumIdOrdenGasto(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection, _where, "ID_ORDEN_GASTO");
  }

  /**
   * Getter for the property idOrdenGasto is null?
   * @return Propiedad idOrdenGasto is null?
   */
  public boolean isNullIdOrdenGasto() {
    return idOrdenGastoNull;
  }
 
 
  /**
   * Getter for codigo
   * @return Propiedad codigo
   */
  public String getCodigo() {
    if (codigo == null)
      return "";
    if (codigo.equals("null"))
      return "";
    return codigo;
  }
  
  /**
   * Setter for the property codigo
   * @param _codigo
   */
  public void setCodigo(String _codigo) {
  
    codigo = _codigo;
    codigoModified = true;
    codigoNull = codigo == null;
  }

  /**
   * Set the column _codigo as null
   */
  public void setNullCodigo() {

    codigo   = null;
    codigoModified = true;
    codigoNull = true;
  }


  /**
   * Getter for the property codigo is null?
   * @return Propiedad codigo is null?
   */
  public boolean isNullCodigo() {
    return codigoNull;
  }
 
 
  /**
   * Getter for descripcion
   * @return Propiedad descripcion
   */
  public String getDescripcion() {
    if (descripcion == null)
      return "";
    if (descripcion.equals("null"))
      return "";
    return descripcion;
  }
  
  /**
   * Setter for the property descripcion
   * @param _descripcion
   */
  public void setDescripcion(String _descripcion) {
  
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = descripcion == null;
  }

  /**
   * Set the column _descripcion as null
   */
  public void setNullDescripcion() {

    descripcion   = null;
    descripcionModified = true;
    descripcionNull = true;
  }


  /**
   * Getter for the property descripcion is null?
   * @return Propiedad descripcion is null?
   */
  public boolean isNullDescripcion() {
    return descripcionNull;
  }
 
 
  /**
   * Getter for naturaleza
   * @return Propiedad naturaleza
   */
  public String getNaturaleza() {
    if (naturaleza == null)
      return "";
    if (naturaleza.equals("null"))
      return "";
    return naturaleza;
  }
  
  /**
   * Setter for the property naturaleza
   * @param _naturaleza
   */
  public void setNaturaleza(String _naturaleza) {
  
    naturaleza = _naturaleza;
    naturalezaModified = true;
    naturalezaNull = naturaleza == null;
  }

  /**
   * Set the column _naturaleza as null
   */
  public void setNullNaturaleza() {

    naturaleza   = null;
    naturalezaModified = true;
    naturalezaNull = true;
  }


  /**
   * Getter for the property naturaleza is null?
   * @return Propiedad naturaleza is null?
   */
  public boolean isNullNaturaleza() {
    return naturalezaNull;
  }
 
 
  /**
   * Getter for zona
   * @return Propiedad zona
   */
  public String getZona() {
    if (zona == null)
      return "";
    if (zona.equals("null"))
      return "";
    return zona;
  }
  
  /**
   * Setter for the property zona
   * @param _zona
   */
  public void setZona(String _zona) {
  
    zona = _zona;
    zonaModified = true;
    zonaNull = zona == null;
  }

  /**
   * Set the column _zona as null
   */
  public void setNullZona() {

    zona   = null;
    zonaModified = true;
    zonaNull = true;
  }


  /**
   * Getter for the property zona is null?
   * @return Propiedad zona is null?
   */
  public boolean isNullZona() {
    return zonaNull;
  }
 
 
  /**
   * Getter for grupo
   * @return Propiedad grupo
   */
  public String getGrupo() {
    if (grupo == null)
      return "";
    if (grupo.equals("null"))
      return "";
    return grupo;
  }
  
  /**
   * Setter for the property grupo
   * @param _grupo
   */
  public void setGrupo(String _grupo) {
  
    grupo = _grupo;
    grupoModified = true;
    grupoNull = grupo == null;
  }

  /**
   * Set the column _grupo as null
   */
  public void setNullGrupo() {

    grupo   = null;
    grupoModified = true;
    grupoNull = true;
  }


  /**
   * Getter for the property grupo is null?
   * @return Propiedad grupo is null?
   */
  public boolean isNullGrupo() {
    return grupoNull;
  }
 
 
  /**
   * Getter for activo
   * @return Propiedad activo
   */
  public boolean getActivo() {
    return activo;
  }
  
  /**
   * Setter for the property activo
   * @param _activo
   */
  public void setActivo(boolean _activo) {
  
    activo = _activo;
    activoModified = true;
    activoNull = false;
  }

  /**
   * Set the column _activo as null
   */
  public void setNullActivo() {

    activo   = false;
    activoModified = true;
    activoNull = true;
  }

  public static double sumActivo(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection, _where, "ACTIVO");
  }

  /**
   * Getter for the property activo is null?
   * @return Propiedad activo is null?
   */
  public boolean isNullActivo() {
    return activoNull;
  }
 
 
  /**
   * Getter for createDate
   * @return Propiedad createDate
   */
  public Date getCreateDate() {
    return createDate;
  }
  
  /**
   * Setter for the property createDate
   * @param _createDate
   */
  public void setCreateDate(Date _createDate) {
  
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }
  public void setCreateDateExtended(Date _createDate) {
  
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
   * Set the column _createDate as null
   */
  public void setNullCreateDate() {

    createDate   = null;
    createDateModified = true;
    createDateNull = true;
  }


  /**
   * Getter for the property createDate is null?
   * @return Propiedad createDate is null?
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }
 
 
  /**
   * Getter for updateDate
   * @return Propiedad updateDate
   */
  public Date getUpdateDate() {
    return updateDate;
  }
  
  /**
   * Setter for the property updateDate
   * @param _updateDate
   */
  public void setUpdateDate(Date _updateDate) {
  
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }
  public void setUpdateDateExtended(Date _updateDate) {
  
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  /**
   * Set the column _updateDate as null
   */
  public void setNullUpdateDate() {

    updateDate   = null;
    updateDateModified = true;
    updateDateNull = true;
  }


  /**
   * Getter for the property updateDate is null?
   * @return Propiedad updateDate is null?
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }
 
 
  /**
   * Getter for updateUser
   * @return Propiedad updateUser
   */
  public String getUpdateUser() {
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";
    return updateUser;
  }
  
  /**
   * Setter for the property updateUser
   * @param _updateUser
   */
  public void setUpdateUser(String _updateUser) {
  
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }

  /**
   * Set the column _updateUser as null
   */
  public void setNullUpdateUser() {

    updateUser   = null;
    updateUserModified = true;
    updateUserNull = true;
  }


  /**
   * Getter for the property updateUser is null?
   * @return Propiedad updateUser is null?
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
 
 
  /**
   * Getter for updateProgram
   * @return Propiedad updateProgram
   */
  public String getUpdateProgram() {
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }
  
  /**
   * Setter for the property updateProgram
   * @param _updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
  
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  /**
   * Set the column _updateProgram as null
   */
  public void setNullUpdateProgram() {

    updateProgram   = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }


  /**
   * Getter for the property updateProgram is null?
   * @return Propiedad updateProgram is null?
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }
 
 
  /**
   * Getter for optimistLock
   * @return Propiedad optimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }
  
  /**
   * Setter for the property optimistLock
   * @param _optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
  
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set the column _optimistLock as null
   */
  public void setNullOptimistLock() {

    optimistLock   = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Getter for the property optimistLock is null?
   * @return Propiedad optimistLock is null?
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
 

  /**
   * Creates a copy of CenmanEmOrdenesGastoInv
   * @return CenmanEmOrdenesGastoInv a copy of CenmanEmOrdenesGastoInv
   */
  public CenmanEmOrdenesGastoInv copy() {
    CenmanEmOrdenesGastoInv newObj = new CenmanEmOrdenesGastoInv();
    if (idOrdenGastoNull) newObj.setNullIdOrdenGasto(); else newObj.setIdOrdenGasto(getIdOrdenGasto());
    if (codigoNull) newObj.setNullCodigo(); else newObj.setCodigo(getCodigo());
    if (descripcionNull) newObj.setNullDescripcion(); else newObj.setDescripcion(getDescripcion());
    if (naturalezaNull) newObj.setNullNaturaleza(); else newObj.setNaturaleza(getNaturaleza());
    if (zonaNull) newObj.setNullZona(); else newObj.setZona(getZona());
    if (grupoNull) newObj.setNullGrupo(); else newObj.setGrupo(getGrupo());
    if (activoNull) newObj.setNullActivo(); else newObj.setActivo(getActivo());
    if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    return newObj;
  }
  
  /**
   * Resets modification flags
   */
  protected void resetModifiedFlags() {
    idOrdenGastoModified = false;
    codigoModified = false;
    descripcionModified = false;
    naturalezaModified = false;
    zonaModified = false;
    grupoModified = false;
    activoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }
  
  /**
   * Set modification flags up
   */
  protected void setModifiedFlags() {
    idOrdenGastoModified = true;
    codigoModified = true;
    descripcionModified = true;
    naturalezaModified = true;
    zonaModified = true;
    grupoModified = true;
    activoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }
 

  /**
   * Inserts in the database the actual object
   * @param _connection A valid connection with the database
   * @return boolean true if everything is Ok, false otherwise
   * @throws SQLException 
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(152);
    StringBuffer strValues  = new StringBuffer(36);
    char cFirstTime = ' ';

    if (idOrdenGastoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ORDEN_GASTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (codigoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (descripcionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (naturalezaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NATURALEZA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (zonaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ZONA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (grupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (activoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACTIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
      
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime  = ',';
    }
        
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime  = ',';


    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length()); 
    strSentence.append("INSERT INTO CENMAN_EM_ORDENES_GASTO_INV(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");      
    strSentence.append(strValues);
    strSentence.append(")");      


    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString()); 

        if (idOrdenGastoModified) { 
          if (idOrdenGastoNull) 
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            ps.setLong(iIndex, idOrdenGasto);
          iIndex++;
        } 
 
        if (codigoModified) { 
          if (codigoNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, codigo);
          iIndex++;
        } 
 
        if (descripcionModified) { 
          if (descripcionNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, descripcion);
          iIndex++;
        } 
 
        if (naturalezaModified) { 
          if (naturalezaNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, naturaleza);
          iIndex++;
        } 
 
        if (zonaModified) { 
          if (zonaNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, zona);
          iIndex++;
        } 
 
        if (grupoModified) { 
          if (grupoNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, grupo);
          iIndex++;
        } 
 
        if (activoModified) { 
          if (activoNull) 
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
          if (activo)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
          iIndex++;
        } 
 
        if (createDateModified) { 
          if (createDateNull) 
            ps.setNull(iIndex, java.sql.Types.DATE);
          else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); 
          iIndex++;
        } 

        if (updateDateModified) { 
          if (updateDateNull) 
            ps.setNull(iIndex, java.sql.Types.DATE);
          else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); 
          iIndex++;
        } 
 
        if (updateUserModified) { 
          if (updateUserNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, updateUser);
          iIndex++;
        } 
 
        if (updateProgramModified) { 
          if (updateProgramNull) 
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex, updateProgram);
          iIndex++;
        } 

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      
     
      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }


  /**
   * insertAll inserts in the database a row with all values set by the user.
   * @param _connection A valid connection with the database
   * @return boolean true if everything is Ok, false otherwise
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idOrdenGastoNull) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idOrdenGasto);
      iIndex++;
       
 
      if (codigoNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codigo);
      iIndex++;
       
 
      if (descripcionNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, descripcion);
      iIndex++;
       
 
      if (naturalezaNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, naturaleza);
      iIndex++;
       
 
      if (zonaNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, zona);
      iIndex++;
       
 
      if (grupoNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, grupo);
      iIndex++;
       
 
      if (activoNull) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, activo ? 1 : 0);
      iIndex++;
       
 
      if (createDateNull) 
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
       

      if (updateDateNull) 
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
       
 
      if (updateUserNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
       
 
      if (updateProgramNull) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
       

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }


  /**
   * Updates the persistent object with the schema of the object
   * @param _connection A valid connection with the database
   * @return boolean true if everything is Ok, false otherwise
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException  Thrown when optimist lock fails
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(176);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;



    if (idOrdenGastoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ORDEN_GASTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (codigoModified) {
      strSet.append(cFirstTime);
      strSet.append("CODIGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (descripcionModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (naturalezaModified) {
      strSet.append(cFirstTime);
      strSet.append("NATURALEZA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (zonaModified) {
      strSet.append(cFirstTime);
      strSet.append("ZONA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (grupoModified) {
      strSet.append(cFirstTime);
      strSet.append("GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (activoModified) {
      strSet.append(cFirstTime);
      strSet.append("ACTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
      
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
        
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");


    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(82 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_ORDENES_GASTO_INV SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ORDEN_GASTO=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());  

        if (idOrdenGastoModified) {
          if (idOrdenGastoNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOrdenGasto);
          iIndex++;
        }
         
 
        if (codigoModified) {
          if (codigoNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codigo);
          iIndex++;
        }
         
 
        if (descripcionModified) {
          if (descripcionNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, descripcion);
          iIndex++;
        }
         
 
        if (naturalezaModified) {
          if (naturalezaNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, naturaleza);
          iIndex++;
        }
         
 
        if (zonaModified) {
          if (zonaNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, zona);
          iIndex++;
        }
         
 
        if (grupoModified) {
          if (grupoNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, grupo);
          iIndex++;
        }
         
 
        if (activoModified) {
          if (activoNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
          if (activo)
          psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
         
 
        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }
         

        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }
         
 
        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
         
 
        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
         
      
        if (optimistLock < 99L) {
          lNextOptimistLock = optimistLock + 1L;
        } else {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idOrdenGasto);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ORDENES_GASTO_INV");
        }
      }
      finally {
        if (psUpdate != null) psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }


  /**
   * Delete the actual object in database
   * @param _connection a valid connection to the database
   * @return boolean true if everything is Ok, false otherwise
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException Thrown when optimist lock fails
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps  = _connection.prepareStatement(SQL_DELETE);  

      ps.setLong(iIndex, idOrdenGasto);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ORDENES_GASTO_INV");
      }
    }
    finally {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    
    return true;
  }
 

  /**
   * Retrieves by primary key a CenmanEmOrdenesGastoInv persisent object
   * @param _connection a valid connection to the database
   * @param _idOrdenGasto
   * @return CenmanEmOrdenesGastoInv object
   * @throws SQLException
   */
  public static CenmanEmOrdenesGastoInv read(Connection _connection, long _idOrdenGasto)
                                    throws SQLException {
    CenmanEmOrdenesGastoInv refCenmanEmOrdenesGastoInv = new CenmanEmOrdenesGastoInv();

    PreparedStatement ps  = null;
    int iIndex = 1;
    ps  = _connection.prepareStatement(SQL_READ);  
    ps.setLong(iIndex, _idOrdenGasto);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    
    
    if (rs.next()) {
      refCenmanEmOrdenesGastoInv.loadResultSet(rs);
    } else {
      refCenmanEmOrdenesGastoInv = null;
    }
    ps.close();
    
    return refCenmanEmOrdenesGastoInv;
  }

  /**
   * Copy the columns of ResultSet into the actual object
   * This is the convenience method of read that as well as query will use
   * @param _rs a ResultSet previously positioned into table CENMAN_EM_ORDENES_GASTO_INV
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idOrdenGasto = _rs.getLong("ID_ORDEN_GASTO");
    idOrdenGastoNull = _rs.wasNull();
    codigo = _rs.getString("CODIGO");
    codigoNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    naturaleza = _rs.getString("NATURALEZA");
    naturalezaNull = _rs.wasNull();
    zona = _rs.getString("ZONA");
    zonaNull = _rs.wasNull();
    grupo = _rs.getString("GRUPO");
    grupoNull = _rs.wasNull();
    activo = _rs.getBoolean("ACTIVO");
    activoNull = _rs.wasNull();



    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull  = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull  = _rs.wasNull();


    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    resetModifiedFlags();
  }
          

  /**
   * Returns a collection of CenmanEmOrdenesGastoInv
   * @param _where condition of SQL sentence
   * @param _sort Sort expression
   * @return Vector
   * @throws SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENMAN_EM_ORDENES_GASTO_INV ";   
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOrdenesGastoInves = new Vector();
  
    while (ls_rs.next()) {
      CenmanEmOrdenesGastoInv myCenmanEmOrdenesGastoInv = new CenmanEmOrdenesGastoInv();
      myCenmanEmOrdenesGastoInv.loadResultSet(ls_rs);
      myCenmanEmOrdenesGastoInves.addElement(myCenmanEmOrdenesGastoInv);
    }
  
    ls_rs.close();
    myStatement.close();
      
    return myCenmanEmOrdenesGastoInves;
  }

  /**
   * Returns an Iterator of CenmanEmOrdenesGastoInv
   * @param _where condition of SQL sentence
   * @param _sort Sort expression
   * @return ISQLIterator
   * @throws SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENMAN_EM_ORDENES_GASTO_INV ";   
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOrdenesGastoInves = new SQLIterator(ls_rs);
      
    return itCenmanEmOrdenesGastoInves;
  }
  /**
   * Returns the number of rows into database
   * @param _connection  Connection to the database
   * @param _where condition of SQL sentence
   * @return long with the count
   * @throws SQLException
   */
  public static long countByCriteria(Connection _connection, String _where)
                    throws SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_ORDENES_GASTO_INV ";   
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
   * Returns the sum of a column over the matching rows
   * @param _connection  Connection to the database
   * @param _where SQL where clause
   * @param _columnName Column name to add
   * @return Sum Result
   * @throws SQLException
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_ORDENES_GASTO_INV ";   
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
   * Executes a function over a table
   * @param _connection Connection to the database
   * @param _where SQL where clause
   * @param _columnName Column name where execute the function
   * @param _function Function name
   * @return Result of function
   * @throws java.sql.SQLException
   */
  private static Object functionByCriteria(Connection _connection, String _where,
                          String _columnName, String _function) throws SQLException {
    String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_ORDENES_GASTO_INV ";   
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
  
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
          obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
      
    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }

   /**
   * Obtains the MAX value of a column over a table
   * @param _connection Connection to the database
   * @param _where SQL where clause
   * @param _columnName Column name where execute the function
   * @return Result of function
   * @throws java.sql.SQLException
   */
   public static Object maxByCriteria(Connection _connection, String _where,
                          String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
   
   /**
   * Obtains the MIN value of a column over a table
   * @param _connection Connection to the database
   * @param _where SQL where clause
   * @param _columnName Column name where execute the function
   * @return Result of function
   * @throws java.sql.SQLException
   */
   public static Object minByCriteria(Connection _connection, String _where,
                          String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
   
 
  /**
   * Gets a new identifier from sequence generator
   * @param _connection a valid connection to the database.
   * @throws SQLException
   */
  public void newId(Connection _connection) throws SQLException {
    setIdOrdenGasto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_ORDEN_GASTO_INV", this.getClass().getName(), _connection));
  }


  /**
   * Gets a new identifier from sequence generator
   * @throws SQLException
   */
  public void newId() throws SQLException {

    Pool refPool = Pool.getInstance();
    Connection conn  = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn  != null)
        refPool.freeConnection(conn);
    }
  }



  /**
   * Iterator implementation
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne    = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmOrdenesGastoInv myCenmanEmOrdenesGastoInv = new CenmanEmOrdenesGastoInv();
        myCenmanEmOrdenesGastoInv.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOrdenesGastoInv;
      } else 
        throw new NoSuchElementException();
    }
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
 
}
