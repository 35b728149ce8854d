package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Objeto de negocio que corresponde a la tabla CENMAN_PARAM_SEGMENTOS_EBS. 
*/

public class CenmanParamSegmentosEbs {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAM_SEGMENTOS_EBS(ID_SEGMENTO,CODIGO,DESCRIPCION,ORDEN,NUM_SEGMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAM_SEGMENTOS_EBS WHERE ID_SEGMENTO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_PARAM_SEGMENTOS_EBS WHERE ID_SEGMENTO=?";
  private long idSegmento;
  private boolean idSegmentoNull = true;
  private boolean idSegmentoModified = false;
  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;
  private long numSegmento;
  private boolean numSegmentoNull = true;
  private boolean numSegmentoModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String estado;
  private boolean estadoNull = true;
  private boolean estadoModified = false;



  /**
  * Método get para la columna idSegmento
  * @return long Valor del campo ID_SEGMENTO
  */ 
  public long getIdSegmento() {
    return idSegmento;
  }

  /**
  * Método set para el campo ID_SEGMENTO
  * @param _idSegmento Nuevo valor del campo ID_SEGMENTO
  */ 
  public void setIdSegmento(long _idSegmento) {
    idSegmento = _idSegmento;
    idSegmentoModified = true;
    idSegmentoNull = false;
  }

  /**
  * Permite introducir null en el campo ID_SEGMENTO
  */ 
  public void setNullIdSegmento() {
    idSegmento = 0;
    idSegmentoModified = true;
    idSegmentoNull = true;
  }

    
  /**
  * Calcula la sumatoria que meete la sentencia SQL "SUM(ID_SEGMENTO) AS SUMATORY FROM CENMAN_PARAM_SEGMENTOS_EBS "
  * @param _connection Conexi&oacute;n donde buscar
  * @param _where Condiciones "WHERE" para la sentencia SQL
  * @exception SQLException
  * @return double con la sumatoria de la columna ID_SEGMENTO
  */ 
  public static double sumIdSegmento(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SEGMENTO");
  }
  
  /**
  * Indica si el campo ID_SEGMENTO es null
  * @return boolean Indica la nulidad del campo ID_SEGMENTO
  */ 
  
  public boolean isNullIdSegmento() {
    return idSegmentoNull;
  }
  
  /**
  * M&eacute;todo get para la columna codigo
  * @return String Valor del campo CODIGO
  */ 
  public String getCodigo() {
        
    if ( codigo == null) return "";
    
    if (codigo.equals("null") ) return "";
    
        
    return codigo;
  }

  /**
  * M&eacute;todo set para el campo CODIGO
  * @param _codigo Nuevo valor del campo CODIGO
  */ 
  public void setCodigo(String _codigo) {
    codigo = _codigo;
    codigoModified = true;
    codigoNull = (codigo == null);
  }

  /**
  * Permite introducir null en el campo CODIGO
  */ 
  public void setNullCodigo() {
    codigo = null;
    codigoModified = true;
    codigoNull = true;
  }

    
  
  /**
  * Indica si el campo CODIGO es null
  * @return boolean Indica la nulidad del campo CODIGO
  */ 
  
  public boolean isNullCodigo() {
    return codigoNull;
  }
  
  /**
  * M&eacute;todo get para la columna descripcion
  * @return String Valor del campo DESCRIPCION
  */ 
  public String getDescripcion() {
        
    if ( descripcion == null) return "";
    
    if (descripcion.equals("null") ) return "";
    
        
    return descripcion;
  }

  /**
  * M&eacute;todo set para el campo DESCRIPCION
  * @param _descripcion Nuevo valor del campo DESCRIPCION
  */ 
  public void setDescripcion(String _descripcion) {
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = (descripcion == null);
  }

  /**
  * Permite introducir null en el campo DESCRIPCION
  */ 
  public void setNullDescripcion() {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }

    
  
  /**
  * Indica si el campo DESCRIPCION es null
  * @return boolean Indica la nulidad del campo DESCRIPCION
  */ 
  
  public boolean isNullDescripcion() {
    return descripcionNull;
  }
  
  /**
  * M&eacute;todo get para la columna orden
  * @return long Valor del campo ORDEN
  */ 
  public long getOrden() {
    return orden;
  }

  /**
  * M&eacute;todo set para el campo ORDEN
  * @param _orden Nuevo valor del campo ORDEN
  */ 
  public void setOrden(long _orden) {
    orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  /**
  * Permite introducir null en el campo ORDEN
  */ 
  public void setNullOrden() {
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }

    
  /**
  * Calcula la sumatoria que meete la sentencia SQL "SUM(ORDEN) AS SUMATORY FROM CENMAN_PARAM_SEGMENTOS_EBS "
  * @param _connection Conexi&oacute;n donde buscar
  * @param _where Condiciones "WHERE" para la sentencia SQL
  * @exception SQLException
  * @return double con la sumatoria de la columna ORDEN
  */ 
  public static double sumOrden(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }
  
  /**
  * Indica si el campo ORDEN es null
  * @return boolean Indica la nulidad del campo ORDEN
  */ 
  
  public boolean isNullOrden() {
    return ordenNull;
  }
  
  /**
  * M&eacute;todo get para la columna numSegmento
  * @return long Valor del campo NUM_SEGMENTO
  */ 
  public long getNumSegmento() {
    return numSegmento;
  }

  /**
  * M&eacute;todo set para el campo NUM_SEGMENTO
  * @param _numSegmento Nuevo valor del campo NUM_SEGMENTO
  */ 
  public void setNumSegmento(long _numSegmento) {
    numSegmento = _numSegmento;
    numSegmentoModified = true;
    numSegmentoNull = false;
  }

  /**
  * Permite introducir null en el campo NUM_SEGMENTO
  */ 
  public void setNullNumSegmento() {
    numSegmento = 0;
    numSegmentoModified = true;
    numSegmentoNull = true;
  }

    
  /**
  * Calcula la sumatoria que meete la sentencia SQL "SUM(NUM_SEGMENTO) AS SUMATORY FROM CENMAN_PARAM_SEGMENTOS_EBS "
  * @param _connection Conexi&oacute;n donde buscar
  * @param _where Condiciones "WHERE" para la sentencia SQL
  * @exception SQLException
  * @return double con la sumatoria de la columna NUM_SEGMENTO
  */ 
  public static double sumNumSegmento(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "NUM_SEGMENTO");
  }
  
  /**
  * Indica si el campo NUM_SEGMENTO es null
  * @return boolean Indica la nulidad del campo NUM_SEGMENTO
  */ 
  
  public boolean isNullNumSegmento() {
    return numSegmentoNull;
  }
  
  /**
  * M&eacute;todo get para la columna createDate
  * @return java.sql.Date Valor del campo CREATE_DATE
  */ 
  public java.sql.Date getCreateDate() {
    return createDate;
  }

  /**
  * M&eacute;todo set para el campo CREATE_DATE
  * @param _createDate Nuevo valor del campo CREATE_DATE
  */ 
  public void setCreateDate(java.sql.Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
  * M&eacute;todo set para el campo CREATE_DATE sin ignorar la hora,
  * es decir, usando el getTimestamp() recuperará hora,minutos,segundos y nanosegundos.
  * @param _createDate Nuevo valor del campo CREATE_DATE
  */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
  * Permite introducir null en el campo CREATE_DATE
  */ 
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

    
  
  /**
  * Indica si el campo CREATE_DATE es null
  * @return boolean Indica la nulidad del campo CREATE_DATE
  */ 
  
  public boolean isNullCreateDate() {
    return createDateNull;
  }
  
  /**
  * M&eacute;todo get para la columna updateDate
  * @return java.sql.Date Valor del campo UPDATE_DATE
  */ 
  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  /**
  * M&eacute;todo set para el campo UPDATE_DATE
  * @param _updateDate Nuevo valor del campo UPDATE_DATE
  */ 
  public void setUpdateDate(java.sql.Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
  * M&eacute;todo set para el campo UPDATE_DATE sin ignorar la hora,
  * es decir, usando el getTimestamp() recuperará hora,minutos,segundos y nanosegundos.
  * @param _updateDate Nuevo valor del campo UPDATE_DATE
  */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
  * Permite introducir null en el campo UPDATE_DATE
  */ 
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

    
  
  /**
  * Indica si el campo UPDATE_DATE es null
  * @return boolean Indica la nulidad del campo UPDATE_DATE
  */ 
  
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }
  
  /**
  * M&eacute;todo get para la columna updateProgram
  * @return String Valor del campo UPDATE_PROGRAM
  */ 
  public String getUpdateProgram() {
        
    if ( updateProgram == null) return "";
    
    if (updateProgram.equals("null") ) return "";
    
        
    return updateProgram;
  }

  /**
  * M&eacute;todo set para el campo UPDATE_PROGRAM
  * @param _updateProgram Nuevo valor del campo UPDATE_PROGRAM
  */ 
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
  * Permite introducir null en el campo UPDATE_PROGRAM
  */ 
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

    
  
  /**
  * Indica si el campo UPDATE_PROGRAM es null
  * @return boolean Indica la nulidad del campo UPDATE_PROGRAM
  */ 
  
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }
  
  /**
  * M&eacute;todo get para la columna updateUser
  * @return String Valor del campo UPDATE_USER
  */ 
  public String getUpdateUser() {
        
    if ( updateUser == null) return "";
    
    if (updateUser.equals("null") ) return "";
    
        
    return updateUser;
  }

  /**
  * M&eacute;todo set para el campo UPDATE_USER
  * @param _updateUser Nuevo valor del campo UPDATE_USER
  */ 
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
  * Permite introducir null en el campo UPDATE_USER
  */ 
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

    
  
  /**
  * Indica si el campo UPDATE_USER es null
  * @return boolean Indica la nulidad del campo UPDATE_USER
  */ 
  
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  
  /**
  * M&eacute;todo get para la columna optimistLock
  * @return long Valor del campo OPTIMIST_LOCK
  */ 
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
  * M&eacute;todo set para el campo OPTIMIST_LOCK
  * @param _optimistLock Nuevo valor del campo OPTIMIST_LOCK
  */ 
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
  * Permite introducir null en el campo OPTIMIST_LOCK
  */ 
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

    
  /**
  * Calcula la sumatoria que meete la sentencia SQL "SUM(OPTIMIST_LOCK) AS SUMATORY FROM CENMAN_PARAM_SEGMENTOS_EBS "
  * @param _connection Conexi&oacute;n donde buscar
  * @param _where Condiciones "WHERE" para la sentencia SQL
  * @exception SQLException
  * @return double con la sumatoria de la columna OPTIMIST_LOCK
  */ 
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  /**
  * Indica si el campo OPTIMIST_LOCK es null
  * @return boolean Indica la nulidad del campo OPTIMIST_LOCK
  */ 
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  /**
  * M&eacute;todo get para la columna estado
  * @return String Valor del campo ESTADO
  */ 
  public String getEstado() {
        
    if ( estado == null) return "";
    
    if (estado.equals("null") ) return "";
    
        
    return estado;
  }

  /**
  * M&eacute;todo set para el campo ESTADO
  * @param _estado Nuevo valor del campo ESTADO
  */ 
  public void setEstado(String _estado) {
    estado = _estado;
    estadoModified = true;
    estadoNull = (estado == null);
  }

  /**
  * Permite introducir null en el campo ESTADO
  */ 
  public void setNullEstado() {
    estado = null;
    estadoModified = true;
    estadoNull = true;
  }

    
  
  /**
  * Indica si el campo ESTADO es null
  * @return boolean Indica la nulidad del campo ESTADO
  */ 
  
  public boolean isNullEstado() {
    return estadoNull;
  }
  
  /**
  * Copia todos los elementos en un nuevo objeto
  * @return CenmanParamSegmentosEbs con los elementos copiados
  * 
  */ 
  public CenmanParamSegmentosEbs copy() {
    CenmanParamSegmentosEbs newObj = new CenmanParamSegmentosEbs();
    
    if (idSegmentoNull) newObj.setNullIdSegmento(); else newObj.setIdSegmento(getIdSegmento()); 
    if (codigoNull) newObj.setNullCodigo(); else newObj.setCodigo(getCodigo()); 
    if (descripcionNull) newObj.setNullDescripcion(); else newObj.setDescripcion(getDescripcion()); 
    if (ordenNull) newObj.setNullOrden(); else newObj.setOrden(getOrden()); 
    if (numSegmentoNull) newObj.setNullNumSegmento(); else newObj.setNumSegmento(getNumSegmento()); 
    if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate()); 
    if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate()); 
    if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram()); 
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser()); 
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock()); 
    if (estadoNull) newObj.setNullEstado(); else newObj.setEstado(getEstado());     
    return newObj;
  }
  /**
  * Resets all modified flags (used by insert, update and loadResultSet)
  */ 
  protected void resetModifiedFlags() {
    idSegmentoModified = false;
    codigoModified = false;
    descripcionModified = false;
    ordenModified = false;
    numSegmentoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    estadoModified = false;
  }

  /**
  * Sets ALL modified flags (used by delete)
  */ 
  protected void setModifiedFlags() {
    idSegmentoModified = true;
    codigoModified = true;
    descripcionModified = true;
    ordenModified = true;
    numSegmentoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    estadoModified = true;
  }

  /**
  * Builds and sends a 'insert' sentence, according with the modified flags
  * established sending the values of the object classifies modified fields.
  * @param _connection Conexi&oacute;n donde insertar
  * @exception SQLException
  * @return boolean Indica si el insert ha tenido &eacute;xito
  * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs#insertAll
  * 
  */ 
  public boolean insert(Connection _connection)
    throws SQLException {
    StringBuffer strColumns = new StringBuffer (144);
    StringBuffer strValues = new StringBuffer (33);

    char   cFirstTime = ' ';

    if (idSegmentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SEGMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (codigoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (descripcionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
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
    
    if (numSegmentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_SEGMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    
    if (estadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESTADO");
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
    
    StringBuffer strSentence = new StringBuffer (50+strColumns.length()+strValues.length());
        
    strSentence.append("INSERT INTO CENMAN_PARAM_SEGMENTOS_EBS("); 
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idSegmentoModified) {
        if (idSegmentoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,idSegmento);
        iIndex++;
      }
      
      if (codigoModified) {
        if (codigoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,codigo);
        iIndex++;
      }
      
      if (descripcionModified) {
        if (descripcionNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,descripcion);
        iIndex++;
      }
      
      if (ordenModified) {
        if (ordenNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,orden);
        iIndex++;
      }
      
      if (numSegmentoModified) {
        if (numSegmentoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,numSegmento);
        iIndex++;
      }
      
      if (createDateModified) {
        if (createDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp (createDate.getTime()));
        iIndex++;
      }
      
      if (updateDateModified) {
        if (updateDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp (updateDate.getTime()));
        iIndex++;
      }
      
      if (updateProgramModified) {
        if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,updateProgram);
        iIndex++;
      }
      
      if (updateUserModified) {
        if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,updateUser);
        iIndex++;
      }
      
      if (estadoModified) {
        if (estadoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,estado);
        iIndex++;
      }
      
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } 
    finally
    {
      if (ps != null) ps.close();
    }
        
    resetModifiedFlags();
    return true;
  }

  /**
  * Builds and sends a 'insert' sentence with ALL the fields of the object used.
  * @param _connection Conexi&oacute;n donde insertar
  * @exception SQLException
  * @return boolean Indica si el insert ha tenido &eacute;xito
  * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs#insert
  */ 
  public boolean insertAll(Connection _connection)
    throws SQLException {
    
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      
      if (idSegmentoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,idSegmento);
      iIndex++;
      
      if (codigoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,codigo);
      iIndex++;
      
      if (descripcionNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,descripcion);
      iIndex++;
      
      if (ordenNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,orden);
      iIndex++;
      
      if (numSegmentoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,numSegmento);
      iIndex++;
      
      if (createDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp (createDate.getTime()));
      iIndex++;
      
      if (updateDateNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp (updateDate.getTime()));
      iIndex++;
      
      if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,updateProgram);
      iIndex++;
      
      if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,updateUser);
      iIndex++;
      
      if (estadoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,estado);
      iIndex++;
      
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } 
    finally
    {
      if (ps != null) ps.close();
    }
        
    resetModifiedFlags();
    return true;
  }

  /**
  * Builds and sends an 'update' query to the database using the modified flags
  * to determine the FIELDS to modify.
  * @param _connection Conexi&oacute;n donde actualizar
  * @exception SQLException
  * @exception GcgcCorruptedRegisterException
  * @return boolean Devuelve si el update ha tenido &eacute;xito.
  * 
  */ 
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer (166);
    char   cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;


  

    if (idSegmentoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_SEGMENTO"); 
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
    if (ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN"); 
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numSegmentoModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_SEGMENTO"); 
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
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM"); 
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
    if (estadoModified) {
      strSet.append(cFirstTime);
      strSet.append("ESTADO"); 
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK"); 
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer (78+strSet.length());
      strSentence.append("UPDATE CENMAN_PARAM_SEGMENTOS_EBS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_SEGMENTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {

        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idSegmentoModified) {
          if (idSegmentoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,idSegmento);
          iIndex++;
        }
        if (codigoModified) {
          if (codigoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,codigo);
          iIndex++;
        }
        if (descripcionModified) {
          if (descripcionNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,descripcion);
          iIndex++;
        }
        if (ordenModified) {
          if (ordenNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,orden);
          iIndex++;
        }
        if (numSegmentoModified) {
          if (numSegmentoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,numSegmento);
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp (createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp (updateDate.getTime()));
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if (estadoModified) {
          if (estadoNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,estado);
          iIndex++;
        }

        if (optimistLock < 99) lNextOptimistLock = optimistLock+1; else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idSegmento);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) 
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAM_SEGMENTOS_EBS");
      } 
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  
  
  /**
  * Builds and sends a 'delete' query to the database
  * @param _connection Conexi&oacute;n donde borrar
  * @exception SQLException
  * @exception GcgcCorruptedRegisterException
  * 
  */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idSegmento);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAM_SEGMENTOS_EBS");
    } finally {
      if (ps != null)
        ps.close();
    }

    setModifiedFlags();
    return true; 
  }


  /**
  * Efectua la lectura del registro de la base de datos basado en las claves primarias
  * @param _connection Conexi&oacute;n usada para la b&uacute;squeda 
  * @param _idSegmento Clave primaria
  * @exception SQLException
  * @return CenmanParamSegmentosEbs con el registro ya le&iacute;do.
  * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs#loadResultSet
  */ 
  public static CenmanParamSegmentosEbs read(Connection _connection , long _idSegmento)
    throws SQLException {
    CenmanParamSegmentosEbs refCenmanParamSegmentosEbs = new CenmanParamSegmentosEbs();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idSegmento);
    iIndex++;
    
    ResultSet rs = ps.executeQuery();

    if (rs.next()) refCenmanParamSegmentosEbs.loadResultSet(rs);
    else refCenmanParamSegmentosEbs = null;
    ps.close();

    return refCenmanParamSegmentosEbs;
  }
  

  /**
  * Carga los campos del ResultSet recibido. El ResultSet al que se hace referencia
  * debe ser un result set generado de una SELECT * FROM CENMAN_PARAM_SEGMENTOS_EBS
  * Se considera que el setModifiedFlags y resetModifiedFlags forman parte de este método, por lo que
  * no debe llamarse a ninguno de los 2 mientras se esté en este método.
  * @param _rs Resultado de la b&uacute;squeda.
  * @exception SQLException
  */ 
  public void loadResultSet(ResultSet _rs)
    throws SQLException {
      idSegmento = _rs.getLong("ID_SEGMENTO");
    idSegmentoNull = _rs.wasNull();

      codigo = _rs.getString("CODIGO");
    codigoNull = _rs.wasNull();

      descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();

      orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();

      numSegmento = _rs.getLong("NUM_SEGMENTO");
    numSegmentoNull = _rs.wasNull();

     if ( _rs.getDate("CREATE_DATE") != null ) createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()); else createDate = null;
    createDateNull = _rs.wasNull();

     if ( _rs.getDate("UPDATE_DATE") != null ) updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()); else updateDate = null;
    updateDateNull = _rs.wasNull();

      updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

      updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

      optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

      estado = _rs.getString("ESTADO");
    estadoNull = _rs.wasNull();

    resetModifiedFlags();
  }


  /**
  * Efectua la b&uacute;squeda en la base de datos basado en la cláusula <strong>_where</strong> recibida
  * @param _connection Conexi&oacute;n usada para la b&uacute;squeda 
  * @param _where Condición <strong>WHERE</strong>
  * @param _sort Opciones para ordenar (opcional), sin escribir el ORDER BY
  * @exception SQLException
  * @return Vector con todos los CenmanParamSegmentosEbs encontrados por la consulta.
  * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs#loadResultSet
  */ 
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENMAN_PARAM_SEGMENTOS_EBS ";
    
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where +" ";

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort +" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    
    Vector myCenmanParamSegmentosEbses = new Vector();
    while (ls_rs.next()) {
      CenmanParamSegmentosEbs myCenmanParamSegmentosEbs = new CenmanParamSegmentosEbs();
      myCenmanParamSegmentosEbs.loadResultSet(ls_rs);
      myCenmanParamSegmentosEbses.addElement(myCenmanParamSegmentosEbs);
    }
    ls_rs.close();
    myStatement.close();
    
    return myCenmanParamSegmentosEbses;
  }

  /**
  * Returns an ISQLIterator that allows the iterating of the result
  * as if it was a Vector; every object in the list is a full
  * CenmanParamSegmentosEbs object loaded from the open result set.
  * @param _connection Conexi&oacute;n usada para la b&uacute;squeda / consulta 
  * @param _where Condición <strong>WHERE</strong>
  * @param _sort Opciones para ordenar (opcional)
  * @exception SQLException
  * @return ISQLIterator the way to browse any resultSet as if it was a list.
  * @see com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs#loadResultSet
  */ 
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENMAN_PARAM_SEGMENTOS_EBS ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where +" ";

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort +" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanParamSegmentosEbses = new com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs.SQLIterator(ls_rs);
    
    return itCenmanParamSegmentosEbses;
  }

  protected static class SQLIterator
    implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs)
      throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    
    public boolean hasNext()
      throws SQLException {
      return ne;
    }
    
    public Object next()
      throws SQLException {
      if (hasNext()) {
        CenmanParamSegmentosEbs myCenmanParamSegmentosEbs = new CenmanParamSegmentosEbs();
        myCenmanParamSegmentosEbs.loadResultSet(rs);
        ne = rs.next();
        return myCenmanParamSegmentosEbs;
      } else throw new NoSuchElementException();
    }

    public void close()
      throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
  * Cuenta los elementos que hay en la tabla CENMAN_PARAM_SEGMENTOS_EBS cumpliendo la condición WHERE especificada.
  * @param _connection Conexi&oacute;n usada para la b&uacute;squeda 
  * @param _where Condición <strong>WHERE</strong> en formato SQL
  * @exception SQLException
  * @return long con el n&uacute;mero de filas cumpliendo los requisitos del WHERE
  */ 
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
      
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAM_SEGMENTOS_EBS ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where +" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    
    return ll_recordCount;
  }

  /**
  * Calcula la sumatoria en base a las espeficiafiones de formato hechas.
  * @param _connection Conexi&oacute;n usada para la b&uacute;squeda 
  * @param _where Condición <strong>WHERE</strong>
  * @param _columnName Nombre de la columna que se quiere usar para la sumatoria.
  * @exception SQLException
  * @return double con la sumatoria de la columna que se especifica
  * 
  */ 
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PARAM_SEGMENTOS_EBS ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE "+ _where +" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    
    return ld_sumatory;
  }

  /**
  * Devuelve el resultado de la función que se le especifique (MAX / MIN)
  * @param _connection Conexi&oacute;n donde se quiere buscar el m&aacute;ximo
  * @param _where Condici&oacute;n WHERE que se quiere usar para la b&uacute;squeda
  * @param _columnName Nombre de la columna que se quiere usar para la b&uacute;squeda del m&aacute;ximo
  * @param _function Funci&oacute;n que se quiere usar ( puede ser MAX o MIN)
  * @exception SQLException
  * @return Object no se puede especificar mejor pues puede ser string, date, etc...
  * 
  */ 
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PARAM_SEGMENTOS_EBS ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where +" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
  
      if (obj_result instanceof BigDecimal){
        obj_result = new Double (((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp){
        obj_result = new java.sql.Date (((Timestamp) obj_result).getTime());
      } 
    }

    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }
  
  
  /**
  * Devuelve el máximo que encuentre de la columna que se especifique
  * @param _connection Conexi&oacute;n donde se quiere buscar el m&aacute;ximo
  * @param _where Condici&oacute;n WHERE que se quiere usar para la b&uacute;squeda
  * @param _columnName Nombre de la columna que se quiere usar para la b&uacute;squeda del m&aacute;ximo
  * @exception SQLException
  * @return Object no se puede especificar mejor pues puede ser string, date, etc...
  * 
  */ 
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  /**
  * Devuelve el mínimo que encuentre de la columna que se especifique
  * @param _connection Conexi&oacute;n donde se quiere buscar el m&iacute;nimo
  * @param _where Condici&oacute;n WHERE que se quiere usar para la b&uacute;squeda
  * @param _columnName Nombre de la columna que se quiere usar para la b&uacute;squeda del m&iacute;nimo
  * @exception SQLException
  * @return Object no se puede especificar mejor pues puede ser string, date, etc...
  * 
  */ 
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  /**
  * Generates a new id, by using the SequenceGeneratorManager
  * class with it's default generator set. Only for tables
  * with a single field as primary key.
  * @param _connection Conexi&oacute;n usada para conseguir una nueva clave primaria nueva
  * @exception SQLException
  */ 
  public void newId(Connection _connection)
    throws SQLException {
    setIdSegmento(SequenceGeneratorManager.getInstance().
                      getDefaultGenerator().getSequence(
                                                                   "CENMAN_SEQ_PARAM_SEGMENTOS_EBS",
                                                                   getClass().getName(),
                                                                   _connection));
  }

  /**
  * Generates a new id but in this method, you don't need a connection,
  * the function obtains a connection from the pool, generates the key and
  * frees the connection.
  * Only for tables with a single field as primary key.
  * @exception SQLException
  */ 
  public void newId()
    throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    
    try {
      conn =  refPool.getConnection();
      newId(conn);
    } finally {
        if (conn != null) refPool.freeConnection(conn);
    }        
  }
}
