package com.cydenex.ocen.bdi.persistence;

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
 * Esta clase representa la tabla CENBDT_WF_MODEL_ASOC de la base de datos.
 */
public class CenbdtWfModelAsoc {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_MODEL_ASOC(ID_MODEL_ASOC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GRAPH,INIT_DATE,END_DATE,CRITERIA_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_MODEL_ASOC WHERE ID_MODEL_ASOC=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_WF_MODEL_ASOC WHERE ID_MODEL_ASOC=?";
  private long idModelAsoc;
  private boolean idModelAsocNull = true;
  private boolean idModelAsocModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private java.sql.Date updateDate;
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
  private long idGraph;
  private boolean idGraphNull = true;
  private boolean idGraphModified = false;
  private java.sql.Date initDate;
  private boolean initDateNull = true;
  private boolean initDateModified = false;
  private java.sql.Date endDate;
  private boolean endDateNull = true;
  private boolean endDateModified = false;
  private String criteriaCode;
  private boolean criteriaCodeNull = true;
  private boolean criteriaCodeModified = false;

  /** 
   * Obtiene el valor de la columna ID_MODEL_ASOC.
   * @return long
   */
  public long getIdModelAsoc() {
    return idModelAsoc;
  }


  /** 
   * Establece el valor de la columna ID_MODEL_ASOC.
   * @param _idModelAsoc actualiza el valor de idModelAsoc.
   */
  public void setIdModelAsoc(long _idModelAsoc) {
    this.idModelAsoc = _idModelAsoc;
    idModelAsocModified = true;
    idModelAsocNull = false;
  }


  /** 
   * Establece el valor de la columna ID_MODEL_ASOC con el valor nulo.
   */
  public void setNullIdModelAsoc() {
    this.idModelAsoc = 0L;
    idModelAsocModified = true;
    idModelAsocNull = true;
  }


  /** 
   * Retorna la operatoria de totalizar el campo ID_MODEL_ASOC con la condicion indicada.
   * @param _connection conexion.
   * @param _where condicion de filtro.
   * @throws SQLException de acceso a la base de datos.
   * @return operatoria total.
   */
  public static double sumIdModelAsoc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_MODEL_ASOC");
  }


  /** 
   * Informa sobre la nulidad de la columna ID_MODEL_ASOC.
   * @return boolean.
   */
  public boolean isNullIdModelAsoc() {
    return idModelAsocNull;
  }


  /** 
   * Obtiene el valor de la columna CREATE_DATE.
   * @return java.sql.Date
   */
  public java.sql.Date getCreateDate() {
    return createDate;
  }


  /** 
   * Establece el valor de la columna CREATE_DATE.
   * @param _createDate actualiza el valor de createDate.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /** 
   * Establece el valor de la columna CREATE_DATE incluyendo el tiempo.
   * @param _createDate actualiza el valor de createDate.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = (_createDate == null);
  }

  /** 
   * Establece el valor de la columna CREATE_DATE con el valor nulo.
   */
  public void setNullCreateDate() {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna CREATE_DATE.
   * @return boolean.
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }


  /** 
   * Obtiene el valor de la columna UPDATE_DATE.
   * @return java.sql.Date
   */
  public java.sql.Date getUpdateDate() {
    return updateDate;
  }


  /** 
   * Establece el valor de la columna UPDATE_DATE.
   * @param _updateDate actualiza el valor de updateDate.
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /** 
   * Establece el valor de la columna UPDATE_DATE incluyendo el tiempo.
   * @param _updateDate actualiza el valor de updateDate.
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (_updateDate == null);
  }

  /** 
   * Establece el valor de la columna UPDATE_DATE con el valor nulo.
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna UPDATE_DATE.
   * @return boolean.
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }


  /** 
   * Obtiene el valor de la columna UPDATE_USER.
   * @return java.lang.String
   */
  public String getUpdateUser() {
    if(updateUser == null){
      return "";
    }
    else if(updateUser.equals("null")){
      return "";
    }
    else{
      return updateUser;
    }
  }


  /** 
   * Establece el valor de la columna UPDATE_USER.
   * @param _updateUser actualiza el valor de updateUser.
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (_updateUser == null);
  }


  /** 
   * Establece el valor de la columna UPDATE_USER con el valor nulo.
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna UPDATE_USER.
   * @return boolean.
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }


  /** 
   * Obtiene el valor de la columna UPDATE_PROGRAM.
   * @return java.lang.String
   */
  public String getUpdateProgram() {
    if(updateProgram == null){
      return "";
    }
    else if(updateProgram.equals("null")){
      return "";
    }
    else{
      return updateProgram;
    }
  }


  /** 
   * Establece el valor de la columna UPDATE_PROGRAM.
   * @param _updateProgram actualiza el valor de updateProgram.
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (_updateProgram == null);
  }


  /** 
   * Establece el valor de la columna UPDATE_PROGRAM con el valor nulo.
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna UPDATE_PROGRAM.
   * @return boolean.
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }


  /** 
   * Obtiene el valor de la columna OPTIMIST_LOCK.
   * @return long
   */
  public long getOptimistLock() {
    return optimistLock;
  }


  /** 
   * Establece el valor de la columna OPTIMIST_LOCK.
   * @param _optimistLock actualiza el valor de optimistLock.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /** 
   * Establece el valor de la columna OPTIMIST_LOCK con el valor nulo.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }


  /** 
   * Retorna la operatoria de totalizar el campo OPTIMIST_LOCK con la condicion indicada.
   * @param _connection conexion.
   * @param _where condicion de filtro.
   * @throws SQLException de acceso a la base de datos.
   * @return operatoria total.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  /** 
   * Informa sobre la nulidad de la columna OPTIMIST_LOCK.
   * @return boolean.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  /** 
   * Obtiene el valor de la columna ID_GRAPH.
   * @return long
   */
  public long getIdGraph() {
    return idGraph;
  }


  /** 
   * Establece el valor de la columna ID_GRAPH.
   * @param _idGraph actualiza el valor de idGraph.
   */
  public void setIdGraph(long _idGraph) {
    this.idGraph = _idGraph;
    idGraphModified = true;
    idGraphNull = false;
  }


  /** 
   * Establece el valor de la columna ID_GRAPH con el valor nulo.
   */
  public void setNullIdGraph() {
    this.idGraph = 0L;
    idGraphModified = true;
    idGraphNull = true;
  }


  /** 
   * Retorna la operatoria de totalizar el campo ID_GRAPH con la condicion indicada.
   * @param _connection conexion.
   * @param _where condicion de filtro.
   * @throws SQLException de acceso a la base de datos.
   * @return operatoria total.
   */
  public static double sumIdGraph(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_GRAPH");
  }


  /** 
   * Informa sobre la nulidad de la columna ID_GRAPH.
   * @return boolean.
   */
  public boolean isNullIdGraph() {
    return idGraphNull;
  }


  /** 
   * Obtiene el valor de la columna INIT_DATE.
   * @return java.sql.Date
   */
  public java.sql.Date getInitDate() {
    return initDate;
  }


  /** 
   * Establece el valor de la columna INIT_DATE.
   * @param _initDate actualiza el valor de initDate.
   */
  public void setInitDate(java.sql.Date _initDate) {
    this.initDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_initDate);
    initDateModified = true;
    initDateNull = (initDate == null);
  }

  /** 
   * Establece el valor de la columna INIT_DATE incluyendo el tiempo.
   * @param _initDate actualiza el valor de initDate.
   */
  public void setInitDateExtended(java.sql.Date _initDate) {
    this.initDate = _initDate;
    initDateModified = true;
    initDateNull = (_initDate == null);
  }

  /** 
   * Establece el valor de la columna INIT_DATE con el valor nulo.
   */
  public void setNullInitDate() {
    this.initDate = null;
    initDateModified = true;
    initDateNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna INIT_DATE.
   * @return boolean.
   */
  public boolean isNullInitDate() {
    return initDateNull;
  }


  /** 
   * Obtiene el valor de la columna END_DATE.
   * @return java.sql.Date
   */
  public java.sql.Date getEndDate() {
    return endDate;
  }


  /** 
   * Establece el valor de la columna END_DATE.
   * @param _endDate actualiza el valor de endDate.
   */
  public void setEndDate(java.sql.Date _endDate) {
    this.endDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_endDate);
    endDateModified = true;
    endDateNull = (endDate == null);
  }

  /** 
   * Establece el valor de la columna END_DATE incluyendo el tiempo.
   * @param _endDate actualiza el valor de endDate.
   */
  public void setEndDateExtended(java.sql.Date _endDate) {
    this.endDate = _endDate;
    endDateModified = true;
    endDateNull = (_endDate == null);
  }

  /** 
   * Establece el valor de la columna END_DATE con el valor nulo.
   */
  public void setNullEndDate() {
    this.endDate = null;
    endDateModified = true;
    endDateNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna END_DATE.
   * @return boolean.
   */
  public boolean isNullEndDate() {
    return endDateNull;
  }


  /** 
   * Obtiene el valor de la columna CRITERIA_CODE.
   * @return java.lang.String
   */
  public String getCriteriaCode() {
    if(criteriaCode == null){
      return "";
    }
    else if(criteriaCode.equals("null")){
      return "";
    }
    else{
      return criteriaCode;
    }
  }


  /** 
   * Establece el valor de la columna CRITERIA_CODE.
   * @param _criteriaCode actualiza el valor de criteriaCode.
   */
  public void setCriteriaCode(String _criteriaCode) {
    this.criteriaCode = _criteriaCode;
    criteriaCodeModified = true;
    criteriaCodeNull = (_criteriaCode == null);
  }


  /** 
   * Establece el valor de la columna CRITERIA_CODE con el valor nulo.
   */
  public void setNullCriteriaCode() {
    this.criteriaCode = null;
    criteriaCodeModified = true;
    criteriaCodeNull = true;
  }


  /** 
   * Informa sobre la nulidad de la columna CRITERIA_CODE.
   * @return boolean.
   */
  public boolean isNullCriteriaCode() {
    return criteriaCodeNull;
  }

  /** 
   * Efectua una copia integra del objeto.
   * @return la copia del objeto.
   */
  public CenbdtWfModelAsoc copy() {
    CenbdtWfModelAsoc newObj = new CenbdtWfModelAsoc();
    
    if (idModelAsocNull) {
      newObj.setNullIdModelAsoc();
    }
    else {
      newObj.setIdModelAsoc(getIdModelAsoc());
    }
      
    
    if (createDateNull) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(getCreateDate());
    }
      
    
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
      
    
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(getUpdateUser());
    }
      
    
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
      
    
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
      
    
    if (idGraphNull) {
      newObj.setNullIdGraph();
    }
    else {
      newObj.setIdGraph(getIdGraph());
    }
      
    
    if (initDateNull) {
      newObj.setNullInitDate();
    }
    else {
      newObj.setInitDate(getInitDate());
    }
      
    
    if (endDateNull) {
      newObj.setNullEndDate();
    }
    else {
      newObj.setEndDate(getEndDate());
    }
      
    
    if (criteriaCodeNull) {
      newObj.setNullCriteriaCode();
    }
    else {
      newObj.setCriteriaCode(getCriteriaCode());
    }
      
    
    
    return newObj;
  }
  
  /** 
   * Resetea los indicadores de modificado.
   */
  protected void resetModifiedFlags() {
    idModelAsocModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idGraphModified = false;
    initDateModified = false;
    endDateModified = false;
    criteriaCodeModified = false;
    
  }


  /** 
   * Activa todos los indicadores de modificado.
   */
  protected void setModifiedFlags() {
    idModelAsocModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idGraphModified = true;
    initDateModified = true;
    endDateModified = true;
    criteriaCodeModified = true;
    
  }

  /** 
   * Salva el registro en la base de datos.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return true siempre que la sentencia se ha ejecutado correctamente.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(141);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';

    if (idModelAsocModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_MODEL_ASOC");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (createDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CREATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (updateDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (updateUserModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_USER");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (updateProgramModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (idGraphModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_GRAPH");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (initDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("INIT_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (endDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("END_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    if (criteriaCodeModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CRITERIA_CODE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';


    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_WF_MODEL_ASOC(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
        // Crear un PreparedStatement
        ps = _connection.prepareStatement(strSentence.toString());

        if (idModelAsocModified) {
            if (idModelAsocNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idModelAsoc);
            }
            iIndex++;
        }

        if (createDateModified) {
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
        }

        if (updateDateModified) {
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
        }

        if (updateUserModified) {
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
        }

        if (updateProgramModified) {
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
        }

        if (idGraphModified) {
            if (idGraphNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idGraph);
            }
            iIndex++;
        }

        if (initDateModified) {
            if (initDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(initDate.getTime()));
            }
            iIndex++;
        }

        if (endDateModified) {
            if (endDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
            }
            iIndex++;
        }

        if (criteriaCodeModified) {
            if (criteriaCodeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, criteriaCode);
            }
            iIndex++;
        }

        // OPTIMIST LOCK
        ps.setLong(iIndex, 1);
        setOptimistLock(1);

        // Ejecutar la sentencia de SQL de INSERT
        ps.executeUpdate();
    }
    finally {
        if (ps != null) {
            ps.close(); // Cerrar el statement
        }
    }
        
    resetModifiedFlags();
    return true;
  }  


  /** 
   * Inserta el objeto entero en la base de datos sin escanear los cambios.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return true siempre que la sentencia no produzca error.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idModelAsocNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idModelAsoc);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (idGraphNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idGraph);
      }
      iIndex++;
      if (initDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(initDate.getTime()));
      }
      iIndex++;
      if (endDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
      }
      iIndex++;
      if (criteriaCodeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, criteriaCode);
      }
      iIndex++;

      
      // OPTIMIST LOCK
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      
      
      // Ejecutar la sentencia de SQL de INSERT
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close(); // Cerrar el statement
      }
    }
    
    resetModifiedFlags();
    return true;
  }


  /** 
   * Actualiza un registro de la tabla identificada por CenbdtWfModelAsoc.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @throws GcgcCorruptedRegisterException registro corrompido.
   * @return true siempre que la sentencia no produzca error.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(161);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idModelAsocModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_MODEL_ASOC");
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
    if (idGraphModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GRAPH");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (initDateModified) {
      strSet.append(cFirstTime);
      strSet.append("INIT_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (endDateModified) {
      strSet.append(cFirstTime);
      strSet.append("END_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (criteriaCodeModified) {
      strSet.append(cFirstTime);
      strSet.append("CRITERIA_CODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    // OPTIMIST LOCK
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");


    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(74 + strSet.length());
      strSentence.append("UPDATE CENBDT_WF_MODEL_ASOC SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_MODEL_ASOC=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        // Crear un PreparedStatement
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idModelAsocModified) {
          if (idModelAsocNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idModelAsoc);
          }
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        if (idGraphModified) {
          if (idGraphNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idGraph);
          }
          iIndex++;
        }

        if (initDateModified) {
          if (initDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(initDate.getTime()));
          }
          iIndex++;
        }

        if (endDateModified) {
          if (endDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
          }
          iIndex++;
        }

        if (criteriaCodeModified) {
          if (criteriaCodeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, criteriaCode);
          }
          iIndex++;
        }


    // OPTIMIST LOCK: cicla entre 1 y 99
        if (optimistLock < 99) {
            lNextOptimistLock = optimistLock + 1;
        }
        else {
            lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;


        psUpdate.setLong(iIndex, idModelAsoc);
        iIndex++;

        psUpdate.setLong(iIndex, optimistLock);


        // Ejecutar la sentencia de SQL UPDATE
        if (psUpdate.executeUpdate() == 0) {
          // No hay datos modificados: error de conflicto de registro
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODEL_ASOC");
        }
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close(); // Cerrar el statement
        }
      }    
      
      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }
    return true;
  }

  /** 
   * Borra un registro de la tabla identificada por CenbdtWfModelAsoc.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @throws GcgcCorruptedRegisterException registro corrompido.
   * @return true, si el registro ha sido eliminado.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idModelAsoc);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        // No hay datos modificados: error de conflicto de registro
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODEL_ASOC");
      }
    }
    finally {
      if (ps != null) {
        ps.close(); // Cerrar el statement
      }
    }    
    
    setModifiedFlags();
    return true;
  }


  /** 
   * Retorna una instancia de la tabla identificada por CenbdtWfModelAsoc.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return una instancia de CenbdtWfModelAsoc.
   * @param _idModelAsoc clave primaria.
   */
  public static CenbdtWfModelAsoc read(Connection _connection, long _idModelAsoc) throws SQLException {
    CenbdtWfModelAsoc refCenbdtWfModelAsoc = new CenbdtWfModelAsoc();
    PreparedStatement ps = null;
    int iIndex = 1;
      
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idModelAsoc);
    iIndex++;
    
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtWfModelAsoc.loadResultSet(rs);
    }
    else {
      refCenbdtWfModelAsoc = null;
    }
    ps.close();
    
    return refCenbdtWfModelAsoc;
  }


  /** 
   * Rellena el objeto con los datos de un ResultSet.
   * @param _rs valores.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    
    idModelAsoc = _rs.getLong("ID_MODEL_ASOC");
    idModelAsocNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idGraph = _rs.getLong("ID_GRAPH");
    idGraphNull = _rs.wasNull();
    if (_rs.getDate("INIT_DATE") != null) {
      initDate = new java.sql.Date(_rs.getDate("INIT_DATE").getTime());
    }
    else {
      initDate = null;
    }
    initDateNull = _rs.wasNull();
    if (_rs.getDate("END_DATE") != null) {
      endDate = new java.sql.Date(_rs.getDate("END_DATE").getTime());
    }
    else {
      endDate = null;
    }
    endDateNull = _rs.wasNull();
    criteriaCode = _rs.getString("CRITERIA_CODE");
    criteriaCodeNull = _rs.wasNull();

    resetModifiedFlags();
  }


  /** 
   * Retorna una coleccion de instancias de la tabla CENBDT_WF_MODEL_ASOC filtradas segun la condicion y ordenadas segun el criterio de ordenacion.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return una coleccion de instancias de CenbdtWfModelAsoc o vacia.
   * @param _where condicion de filtro.
   * @param _sort criterio de ordenacion.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM " + "CENBDT_WF_MODEL_ASOC" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdtWfModelAsoces = new Vector();
    while (ls_rs.next()) {
      CenbdtWfModelAsoc myCenbdtWfModelAsoc = new CenbdtWfModelAsoc();

      myCenbdtWfModelAsoc.loadResultSet (ls_rs);

      myCenbdtWfModelAsoces.addElement (myCenbdtWfModelAsoc);
    }
    ls_rs.close();
    myStatement.close();
    
    return myCenbdtWfModelAsoces;
  }


  /** 
   * Retorna un iterador de instancias de la tabla CENBDT_WF_MODEL_ASOC
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return un iterador de instancias de CenbdtWfModelAsoc.
   * @param _where condicion de filtro.
   * @param _sort criterio de ordenacion.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_WF_MODEL_ASOC" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtWfModelAsoces = new SQLIterator(ls_rs);
    
    return itCenbdtWfModelAsoces;
  }


  /** 
   * Retorna el recuento de instancias de la tabla CENBDT_WF_MODEL_ASOC filtradas segun la condicion indicada.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @return el recuento de instancias.
   * @param _where condicion de filtro.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_WF_MODEL_ASOC" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    
    return ll_recordCount;
  }


  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENBDT_WF_MODEL_ASOC" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble ("SUMATORY");
    ls_rs.close();
    myStatement.close();
    
    return ld_sumatory;
  }


  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENBDT_WF_MODEL_ASOC" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject ("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date (((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }


  /** 
   * Determina el valor maximo segun la condicion y el campo indicados.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @param _where condicion de filtro.
   * @return el valor maximo.
   * @param _columnName columna de calculo.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /** 
   * Determina el valor minimo segun la condicion y el campo indicados.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   * @param _where condicion de filtro.
   * @return el valor minimo.
   * @param _columnName columna de calculo.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /** 
   * Asigna una nueva clave primaria a la entidad y la memoriza en la instancia.
   * @param _connection conexion.
   * @throws SQLException de acceso a la base de datos.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdModelAsoc(SequenceGeneratorManager.getInstance().
    getDefaultGenerator().
    getSequence("CENBDT_SEQ_WF_MODEL_ASOC", getClass().getName(), _connection));
  }


  /** 
   * Versión simplificada de newId(Connection _connection), obtiene un pool y una conexión
   * @throws SQLException de acceso a la base de datos.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null; 
    try {
        conn = refPool.getConnection();
        this.newId(conn);
    }
    finally {
        if (conn != null) {
            refPool.freeConnection(conn);
        }
    }
  }


  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator (ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = rs.next();
    }
    
    public boolean hasNext () throws SQLException {
      return ne;
    }
    
    public Object next () throws SQLException {
      if (hasNext()) {
        CenbdtWfModelAsoc myCenbdtWfModelAsoc = new CenbdtWfModelAsoc();
        myCenbdtWfModelAsoc.loadResultSet (rs);
        ne = rs.next();
        return myCenbdtWfModelAsoc;      
      }
      throw new NoSuchElementException();
    }
    
    public void close () throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
