package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Object which represents the database table: CENMAN_EM_OT_HISTORICO
 */
public class CenmanEmOtHistorico {

  /**
   * Statement that inserts every column of the table, in table order.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAN_EM_OT_HISTORICO(ID_OT_HISTORICO,ID_OT,CREATE_DATE,CREATE_USER,VALOR_NUEVO,VALOR_ANTIGUO,CAMPO_MODIFICADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_HISTORICO WHERE ID_OT_HISTORICO=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_HISTORICO WHERE ID_OT_HISTORICO=?";

  /**
   * Field that represents the column: ID_OT_HISTORICO
   */
  private long idOtHistorico;


  private boolean idOtHistoricoNull = true;

  private boolean idOtHistoricoModified = false;


  /**
   * ID_OT_HISTORICO accessor 
   * @return The field idOtHistorico
   * */
  public long getIdOtHistorico() {
    return idOtHistorico;
  }
 
  /**
   * ID_OT_HISTORICO set
   * @param _idOtHistorico New value for the field
   */
  public void setIdOtHistorico(long _idOtHistorico)  {
    this.idOtHistorico = _idOtHistorico;
    idOtHistoricoModified = true;
    idOtHistoricoNull = false;
  }
  
  /**
   * ID_OT_HISTORICO set 
   */
  public void setNullIdOtHistorico()  {
    this.idOtHistorico = 0;
    idOtHistoricoModified = true;
    idOtHistoricoNull = true;
  }

  /**
   * Sum of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to sum data
   * @return Total sum
   */
  public static double sumIdOtHistorico(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    // Return the sum
    return sumByCriteria(_connection,_where,"ID_OT_HISTORICO");
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'idOtHistorico' is null
   */
  public boolean isNullIdOtHistorico() {
    return idOtHistoricoNull;
  }

  /**
   * Field that represents the column: ID_OT
   */
  private long idOt;


  private boolean idOtNull = true;

  private boolean idOtModified = false;


  /**
   * ID_OT accessor 
   * @return The field idOt
   * */
  public long getIdOt() {
    return idOt;
  }
 
  /**
   * ID_OT set
   * @param _idOt New value for the field
   */
  public void setIdOt(long _idOt)  {
    this.idOt = _idOt;
    idOtModified = true;
    idOtNull = false;
  }
  
  /**
   * ID_OT set 
   */
  public void setNullIdOt()  {
    this.idOt = 0;
    idOtModified = true;
    idOtNull = true;
  }

  /**
   * Sum of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to sum data
   * @return Total sum
   */
  public static double sumIdOt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    // Return the sum
    return sumByCriteria(_connection,_where,"ID_OT");
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'idOt' is null
   */
  public boolean isNullIdOt() {
    return idOtNull;
  }

  /**
   * Field that represents the column: CREATE_DATE
   */
  private java.sql.Date createDate;


  private boolean createDateNull = true;

  private boolean createDateModified = false;


  /**
   * CREATE_DATE accessor 
   * @return The field createDate
   * */
  public java.sql.Date getCreateDate() {
    return createDate;
  }
 
  /**
   * CREATE_DATE set
   * @param _createDate New value for the field
   */
  public void setCreateDate(java.sql.Date _createDate)  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }
  
  public void setCreateDateExtended(java.sql.Date _createDate)  {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }
  
  /**
   * CREATE_DATE set 
   */
  public void setNullCreateDate()  {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'createDate' is null
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Field that represents the column: CREATE_USER
  */
  private String createUser;


  private boolean createUserNull = true;

  private boolean createUserModified = false;


  /**
   * CREATE_USER accessor 
   * @return The field createUser
   * */
    public String getCreateUser() {
      if (createUser==null) {
        return "";
      }
      else {
        return (createUser.equals("null")) ? "" : createUser;
      }
    }
 
  /**
   * CREATE_USER set
   * @param _createUser New value for the field
   */
  public void setCreateUser(String _createUser)  {
    this.createUser = _createUser;
    createUserModified = true;
    createUserNull = (createUser == null);
  }
  
  
  
  /**
   * CREATE_USER set 
   */
  public void setNullCreateUser()  {
    this.createUser = null;
    createUserModified = true;
    createUserNull = true;
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'createUser' is null
   */
  public boolean isNullCreateUser() {
    return createUserNull;
  }

  /**
   * Field that represents the column: VALOR_NUEVO
  */
  private String valorNuevo;


  private boolean valorNuevoNull = true;

  private boolean valorNuevoModified = false;


  /**
   * VALOR_NUEVO accessor 
   * @return The field valorNuevo
   * */
    public String getValorNuevo() {
      if (valorNuevo==null) {
        return "";
      }
      else {
        return (valorNuevo.equals("null")) ? "" : valorNuevo;
      }
    }
 
  /**
   * VALOR_NUEVO set
   * @param _valorNuevo New value for the field
   */
  public void setValorNuevo(String _valorNuevo)  {
    this.valorNuevo = _valorNuevo;
    valorNuevoModified = true;
    valorNuevoNull = (valorNuevo == null);
  }
  
  
  
  /**
   * VALOR_NUEVO set 
   */
  public void setNullValorNuevo()  {
    this.valorNuevo = null;
    valorNuevoModified = true;
    valorNuevoNull = true;
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'valorNuevo' is null
   */
  public boolean isNullValorNuevo() {
    return valorNuevoNull;
  }

  /**
   * Field that represents the column: VALOR_ANTIGUO
  */
  private String valorAntiguo;


  private boolean valorAntiguoNull = true;

  private boolean valorAntiguoModified = false;


  /**
   * VALOR_ANTIGUO accessor 
   * @return The field valorAntiguo
   * */
    public String getValorAntiguo() {
      if (valorAntiguo==null) {
        return "";
      }
      else {
        return (valorAntiguo.equals("null")) ? "" : valorAntiguo;
      }
    }
 
  /**
   * VALOR_ANTIGUO set
   * @param _valorAntiguo New value for the field
   */
  public void setValorAntiguo(String _valorAntiguo)  {
    this.valorAntiguo = _valorAntiguo;
    valorAntiguoModified = true;
    valorAntiguoNull = (valorAntiguo == null);
  }
  
  
  
  /**
   * VALOR_ANTIGUO set 
   */
  public void setNullValorAntiguo()  {
    this.valorAntiguo = null;
    valorAntiguoModified = true;
    valorAntiguoNull = true;
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'valorAntiguo' is null
   */
  public boolean isNullValorAntiguo() {
    return valorAntiguoNull;
  }

  /**
   * Field that represents the column: CAMPO_MODIFICADO
  */
  private String campoModificado;


  private boolean campoModificadoNull = true;

  private boolean campoModificadoModified = false;


  /**
   * CAMPO_MODIFICADO accessor 
   * @return The field campoModificado
   * */
    public String getCampoModificado() {
      if (campoModificado==null) {
        return "";
      }
      else {
        return (campoModificado.equals("null")) ? "" : campoModificado;
      }
    }
 
  /**
   * CAMPO_MODIFICADO set
   * @param _campoModificado New value for the field
   */
  public void setCampoModificado(String _campoModificado)  {
    this.campoModificado = _campoModificado;
    campoModificadoModified = true;
    campoModificadoNull = (campoModificado == null);
  }
  
  
  
  /**
   * CAMPO_MODIFICADO set 
   */
  public void setNullCampoModificado()  {
    this.campoModificado = null;
    campoModificadoModified = true;
    campoModificadoNull = true;
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'campoModificado' is null
   */
  public boolean isNullCampoModificado() {
    return campoModificadoNull;
  }

  /**
   * Field that represents the column: OPTIMIST_LOCK
   */
  private long optimistLock;


  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;


  /**
   * OPTIMIST_LOCK accessor 
   * @return The field optimistLock
   * */
  public long getOptimistLock() {
    return optimistLock;
  }
 
  /**
   * OPTIMIST_LOCK set
   * @param _optimistLock New value for the field
   */
  public void setOptimistLock(long _optimistLock)  {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * OPTIMIST_LOCK set 
   */
  public void setNullOptimistLock()  {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sum of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to sum data
   * @return Total sum
   */
  public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    // Return the sum
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
    
    /**
   * Check of null value 
   * @return Returns true if the 'optimistLock' is null
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Create a CenmanEmOtHistorico with the same data
   * @return The CenmanEmOtHistorico copied
   */
  public CenmanEmOtHistorico copy() {
    CenmanEmOtHistorico newObj = new CenmanEmOtHistorico();
      if(idOtHistoricoNull) {
          newObj.setNullIdOtHistorico();
      }
      else {
          newObj.setIdOtHistorico(getIdOtHistorico());
      }
      if(idOtNull) {
          newObj.setNullIdOt();
      }
      else {
          newObj.setIdOt(getIdOt());
      }
      if(createDateNull) {
          newObj.setNullCreateDate();
      }
      else {
          newObj.setCreateDate(getCreateDate());
      }
    
      if(createUserNull) {
          newObj.setNullCreateUser();
      }
      else {
        newObj.setCreateUser(getCreateUser());
	  }

      if(valorNuevoNull) {
          newObj.setNullValorNuevo();
      }
      else {
        newObj.setValorNuevo(getValorNuevo());
	  }

      if(valorAntiguoNull) {
          newObj.setNullValorAntiguo();
      }
      else {
        newObj.setValorAntiguo(getValorAntiguo());
	  }

      if(campoModificadoNull) {
          newObj.setNullCampoModificado();
      }
      else {
        newObj.setCampoModificado(getCampoModificado());
	  }

      if(optimistLockNull) {
          newObj.setNullOptimistLock();
      }
      else {
          newObj.setOptimistLock(getOptimistLock());
      }
    return newObj;
  }

  /**
   * Reset the modification flags
   */
  protected void resetModifiedFlags() {
    idOtHistoricoModified = false;
    idOtModified = false;
    createDateModified = false;
    createUserModified = false;
    valorNuevoModified = false;
    valorAntiguoModified = false;
    campoModificadoModified = false;
    optimistLockModified = false;
  }
  /**
   * Set the modification flags
   */
  protected void setModifiedFlags() {
    idOtHistoricoModified = true;
    idOtModified = true;
    createDateModified = true;
    createUserModified = true;
    valorNuevoModified = true;
    valorAntiguoModified = true;
    campoModificadoModified = true;
    optimistLockModified = true;
  }
  /**
   * Insert data
   * @param _connection Connection with the database
   * @return true if the insert is done.
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
    StringBuffer strColumns = new StringBuffer(15*7+14);
    StringBuffer strValues  = new StringBuffer(2*7+10);
    char cFirstTime = ' ';
    if(idOtHistoricoModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_OT_HISTORICO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(idOtModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_OT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(createDateModified) {
      strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(createUserModified) {
      strColumns.append(cFirstTime).append('\"').append("CREATE_USER").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(valorNuevoModified) {
      strColumns.append(cFirstTime).append('\"').append("VALOR_NUEVO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(valorAntiguoModified) {
      strColumns.append(cFirstTime).append('\"').append("VALOR_ANTIGUO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if(campoModificadoModified) {
      strColumns.append(cFirstTime).append('\"').append("CAMPO_MODIFICADO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(35+strColumns.length()+10+strValues.length()+1);
    strSentence.append("INSERT INTO ").append("CENMAN_EM_OT_HISTORICO").append("(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps = _connection.prepareStatement(strSentence.toString()); 
        if(idOtHistoricoModified) {
          if(idOtHistoricoNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex,idOtHistorico);
          }
          iIndex++;
        }
        if(idOtModified) {
          if(idOtNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex,idOt);
          }
          iIndex++;
        }
        if(createDateModified) {
          if(createDateNull) {
            ps.setNull(iIndex,java.sql.Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if(createUserModified) {
          if(createUserNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            ps.setString(iIndex,createUser);
          }
          iIndex++;
        }
        if(valorNuevoModified) {
          if(valorNuevoNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            ps.setString(iIndex,valorNuevo);
          }
          iIndex++;
        }
        if(valorAntiguoModified) {
          if(valorAntiguoNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            ps.setString(iIndex,valorAntiguo);
          }
          iIndex++;
        }
        if(campoModificadoModified) {
          if(campoModificadoNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            ps.setString(iIndex,campoModificado);
          }
          iIndex++;
        }
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        iIndex++;
      ps.executeUpdate();
    } finally { 
      if(ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Insert all data
   * @param _connection Connection with the database
   * @return true if the insert is done.
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps = _connection.prepareStatement(SQL_INSERT_ALL); 
        if(idOtHistoricoNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idOtHistorico);
        }
        iIndex++;
        if(idOtNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idOt);
        }
        iIndex++;
        if(createDateNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
        if(createUserNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,createUser);
        }
        iIndex++;
        if(valorNuevoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,valorNuevo);
        }
        iIndex++;
        if(valorAntiguoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,valorAntiguo);
        }
        iIndex++;
        if(campoModificadoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,campoModificado);
        }
        iIndex++;
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        iIndex++;
      ps.executeUpdate();
    } finally {
      if(ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * UPDATE data
   * @throws Throws whether the optimistic block is not the expected or is another problem with the connection
   * @param _connection Connection with the database
   * @return true if the update is done.
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(15*7+30);
    char cFirstTime = ' ';
    boolean modifyAnyColumn = false;
    long lNextOptimistLock = 1;
    if(idOtHistoricoModified) {
      strSet.append(cFirstTime).append("ID_OT_HISTORICO").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(idOtModified) {
      strSet.append(cFirstTime).append("ID_OT").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(createUserModified) {
      strSet.append(cFirstTime).append("CREATE_USER").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(valorNuevoModified) {
      strSet.append(cFirstTime).append("VALOR_NUEVO").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(valorAntiguoModified) {
      strSet.append(cFirstTime).append("VALOR_ANTIGUO").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    if(campoModificadoModified) {
      strSet.append(cFirstTime).append("CAMPO_MODIFICADO").append("=?");
      cFirstTime = ',';
      modifyAnyColumn = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    cFirstTime = ',';
    if(modifyAnyColumn) {
      StringBuffer strSentence = new StringBuffer(34+strSet.length()+44);
      strSentence.append("UPDATE ").append("CENMAN_EM_OT_HISTORICO").append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_OT_HISTORICO=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString()); 
        if(idOtHistoricoModified) {
          if(idOtHistoricoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idOtHistorico);
          }
          iIndex++;
        }
        if(idOtModified) {
          if(idOtNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idOt);
          }
          iIndex++;
        }
        if(createDateModified) {
          if(createDateNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if(createUserModified) {
          if(createUserNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,createUser);
          }
          iIndex++;
        }
        if(valorNuevoModified) {
          if(valorNuevoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,valorNuevo);
          }
          iIndex++;
        }
        if(valorAntiguoModified) {
          if(valorAntiguoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,valorAntiguo);
          }
          iIndex++;
        }
        if(campoModificadoModified) {
          if(campoModificadoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,campoModificado);
          }
          iIndex++;
        }
        if(optimistLock<99) {
          lNextOptimistLock = optimistLock+1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idOtHistorico);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if(psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HISTORICO");
        }
      }
      finally {
        if(psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * DELETE data
   * @throws Throws if the optimistic block is not the expected or any problem with the connection
   * @param _connection Connection with the database
   * @return true if is deleted satisfactorily.
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idOtHistorico);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HISTORICO");
      }
    } finally{
      if(ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Loads and returns the data of an entity of the database.
   * @param _connection Connection with the database
   * @param _idOtHistorico Search criteria
   * @return CenmanEmOtHistorico with the database data.
   */
  public static CenmanEmOtHistorico read(java.sql.Connection _connection,long _idOtHistorico) throws java.sql.SQLException {
    CenmanEmOtHistorico refCenmanEmOtHistorico = new CenmanEmOtHistorico();
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ); 
      ps.setLong(iIndex,_idOtHistorico);
      iIndex++;
    java.sql.ResultSet rs = ps.executeQuery();
    if(rs.next()) {
      refCenmanEmOtHistorico.loadResultSet(rs);
    }
    else {
      refCenmanEmOtHistorico = null;
    }
    ps.close();
    return refCenmanEmOtHistorico;
  }

  /**
   * Load a result set in the object
   * @param _rs ResultSet with the data of the database
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
    idOtHistorico = _rs.getLong("ID_OT_HISTORICO");
    idOtHistoricoNull = _rs.wasNull();
    idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE")!=null) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    createUser = _rs.getString("CREATE_USER");
    createUserNull = _rs.wasNull();
    valorNuevo = _rs.getString("VALOR_NUEVO");
    valorNuevoNull = _rs.wasNull();
    valorAntiguo = _rs.getString("VALOR_ANTIGUO");
    valorAntiguoNull = _rs.wasNull();
    campoModificado = _rs.getString("CAMPO_MODIFICADO");
    campoModificadoNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    
    resetModifiedFlags();
  }

  /**
   * Returns a Vector containing all records of Database data
   * @param _connection Connection with the database
   * @param _where Criteria to search data. The _where parameter do not contain the word WHERE
   * @param _sort Sort(Order) criteria. The _sort parameter do not contain the words ORDER BY
   * @return Vector with the database data
   */
  public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException { 
    String query = "SELECT * FROM CENMAN_EM_OT_HISTORICO ";
    if(_where!=null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if(_sort!=null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    
    
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOtHistoricoes = new Vector();
    while(ls_rs.next()) {
      CenmanEmOtHistorico myCenmanEmOtHistorico = new CenmanEmOtHistorico();
      myCenmanEmOtHistorico.loadResultSet(ls_rs);
      myCenmanEmOtHistoricoes.addElement(myCenmanEmOtHistorico);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtHistoricoes;
  }

  /**
   * Returns a SQLIterator containing all records of Database data
   * @param _connection Connection with the database
   * @param _where Criteria to search data. The _where parameter do not contain the word WHERE
   * @param _sort Sort(Order) criteria. The _sort parameter do not contain the words ORDER BY
   * @return SQLIterator with the database data
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_HISTORICO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    
    
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOtHistoricoes = new SQLIterator(ls_rs);
    return itCenmanEmOtHistoricoes;
  }

  /**
   * Count records with the criteria 
   * @param _connection To the database
   * @param _where Criteria to count data
   * @return Number of recods
   */
  public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_HISTORICO ";
    if(_where!=null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    long ll_recordCount = 0;
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Sum of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to sum data
   * @param _columnName Column name
   * @return Total sum
   */
  private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_HISTORICO ";
    if(_where!=null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    double ld_sumatory = 0;
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Function aggregation of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to sum data
   * @param _columnName Column name
   * @param _function Function(MAX, MIN, AVG, SUM)
   * @return Function result
   */
  private static Object functionByCriteria(java.sql.Connection _connection,String _where,
                                           String _columnName,
                                           String _function) throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_HISTORICO ";
    if(_where!=null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Find the maximum value of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to find the maximum value
   * @param _columnName Column name
   * @throws SQLException Database exception
   * @return Maximum value found
   */
  public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
    // Return the maximum value
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
    
    /**
   * Find the minimum value of the database data with the criteria 
   * @param _connection To the database
   * @param _where Criteria to find the minimum value
   * @param _columnName Column name
   * @throws SQLException Database exception
   * @return Minimum value found
   */
  public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
    // Return the minimum value
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
    
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
        this.setIdOtHistorico( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EM_OT_HISTORICO", this.getClass().getName(), _connection ) );
    }
    
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId( conn );
        } finally {
            if( conn != null ) {
                refPool.freeConnection( conn );
            }
        }
    }

  /**
   * Iterator over the rows of a result set, one CenmanEmOtHistorico per row
   */
  protected static class SQLIterator implements ISQLIterator {
    /** Result Set */
    java.sql.ResultSet rs;
    /** Next Element */
    boolean ne;
    /**
     * Constructor
     * @param _rs ResultSet with the database data
     */
    public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Best practice to use an iterator
     * @return True if there is a next object in the result set.
     */
    public boolean hasNext() throws java.sql.SQLException {
      return ne;
    }

    /**
     * Best practice to use an iterator
     * @return The next object as Object.
     */
    public Object next() throws java.sql.SQLException {
      if(hasNext()) {
        CenmanEmOtHistorico myCenmanEmOtHistorico = new CenmanEmOtHistorico();
        myCenmanEmOtHistorico.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOtHistorico;
      }
      else {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * This method must be called after be used for the iterator
     */
    public void close() throws java.sql.SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }
}
