package com.cydenex.ocen.man.common.persistence;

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

public class CenmanCuadroPrecios
{
  // SQL Sentence to insert all the columns of the table
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CUADRO_PRECIOS(ID_CUADRO,ID_NODO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CONTRATISTA,COD_CUADRO,DES_CUADRO,COD_ESTADO,FLG_OTS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

  // SQL Sentence to delete data
  private static final String SQL_DELETE = "DELETE FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO=? AND OPTIMIST_LOCK=?";

  // SQL Sentence to read data
  private static final String SQL_READ = "SELECT * FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO=?";

  // Data of table: CENMAN_CUADRO_PRECIOS.ID_CUADRO
  private long idCuadro;
  private boolean idCuadroNull = true;
  private boolean idCuadroModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.ID_NODO
  private long idNodo;
  private boolean idNodoNull = true;
  private boolean idNodoModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.CREATE_DATE
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.UPDATE_DATE
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.UPDATE_USER
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.UPDATE_PROGRAM
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA
  private long codContratista;
  private boolean codContratistaNull = true;
  private boolean codContratistaModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.COD_CUADRO
  private String codCuadro;
  private boolean codCuadroNull = true;
  private boolean codCuadroModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.DES_CUADRO
  private String desCuadro;
  private boolean desCuadroNull = true;
  private boolean desCuadroModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.COD_ESTADO
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;

  // Data of table: CENMAN_CUADRO_PRECIOS.FLG_OTS
  private boolean flgOts;
  private boolean flgOtsNull = true;
  private boolean flgOtsModified = false;

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.ID_CUADRO
   * @return Value of ID_CUADRO
   */
  public long getIdCuadro()
  {
    return idCuadro;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.ID_CUADRO
   * @param _idCuadro New value for ID_CUADRO
   */
  public void setIdCuadro(long _idCuadro)
  {
    idCuadro = _idCuadro;
    idCuadroModified = true;
    idCuadroNull = false;
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.ID_CUADRO
   */
  public void setNullIdCuadro()
  {
    idCuadro = 0l;
    idCuadroModified = true;
    idCuadroNull = true;
  }

  /**
   * Make sumatory among column CENMAN_CUADRO_PRECIOS.ID_CUADRO
   * @param _connection opened database connection 
   * @param _where the clause 'where'
   * @return the sum of the column
   */
  public static double sumIdCuadro(Connection _connection, String _where) throws SQLException
  {
    return CenmanCuadroPrecios.sumByCriteria(_connection, _where, "ID_CUADRO");
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.ID_CUADRO is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullIdCuadro()
  {
    return idCuadroNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.ID_NODO
   * @return Value of ID_NODO
   */
  public long getIdNodo()
  {
    return idNodo;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.ID_NODO
   * @param _idNodo New value for ID_NODO
   */
  public void setIdNodo(long _idNodo)
  {
    idNodo = _idNodo;
    idNodoModified = true;
    idNodoNull = false;
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.ID_NODO
   */
  public void setNullIdNodo()
  {
    idNodo = 0l;
    idNodoModified = true;
    idNodoNull = true;
  }

  /**
   * Make sumatory among column CENMAN_CUADRO_PRECIOS.ID_NODO
   * @param _connection opened database connection 
   * @param _where the clause 'where'
   * @return the sum of the column
   */
  public static double sumIdNodo(Connection _connection, String _where) throws SQLException
  {
    return CenmanCuadroPrecios.sumByCriteria(_connection, _where, "ID_NODO");
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.ID_NODO is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullIdNodo()
  {
    return idNodoNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.CREATE_DATE
   * @return Value of CREATE_DATE
   */
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Sets new value for column CENMAN_CUADRO_PRECIOS.CREATE_DATE
   * @param _createDate New value for CREATE_DATE
   */
  public void setCreateDate(Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set value for column CENMAN_CUADRO_PRECIOS.CREATE_DATE directly. **Use carefully**
   * @param _createDate New value for CREATE_DATE
   */
  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (_createDate == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.CREATE_DATE
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.CREATE_DATE is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.UPDATE_DATE
   * @return Value of UPDATE_DATE
   */
  public Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * Sets new value for column CENMAN_CUADRO_PRECIOS.UPDATE_DATE
   * @param _updateDate New value for UPDATE_DATE
   */
  public void setUpdateDate(Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set value for column CENMAN_CUADRO_PRECIOS.UPDATE_DATE directly. **Use carefully**
   * @param _updateDate New value for UPDATE_DATE
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (_updateDate == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.UPDATE_DATE
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.UPDATE_DATE is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.UPDATE_USER
   * @return Value of UPDATE_USER
   */
  public String getUpdateUser()
  {
    // If field is null return an empty string
    if (updateUser == null)
    {
      return "";
    }
    // The "null" string is also returned as an empty string
    if (updateUser.equals("null"))
    {
      return "";
    }
    return updateUser;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.UPDATE_USER
   * @param _updateUser New value for UPDATE_USER
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (_updateUser == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.UPDATE_USER
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.UPDATE_USER is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.UPDATE_PROGRAM
   * @return Value of UPDATE_PROGRAM
   */
  public String getUpdateProgram()
  {
    // If field is null return an empty string
    if (updateProgram == null)
    {
      return "";
    }
    // The "null" string is also returned as an empty string
    if (updateProgram.equals("null"))
    {
      return "";
    }
    return updateProgram;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.UPDATE_PROGRAM
   * @param _updateProgram New value for UPDATE_PROGRAM
   */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (_updateProgram == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.UPDATE_PROGRAM
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.UPDATE_PROGRAM is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK
   * @return Value of OPTIMIST_LOCK
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK
   * @param _optimistLock New value for OPTIMIST_LOCK
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0l;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Make sumatory among column CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK
   * @param _connection opened database connection 
   * @param _where the clause 'where'
   * @return the sum of the column
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return CenmanCuadroPrecios.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA
   * @return Value of COD_CONTRATISTA
   */
  public long getCodContratista()
  {
    return codContratista;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA
   * @param _codContratista New value for COD_CONTRATISTA
   */
  public void setCodContratista(long _codContratista)
  {
    codContratista = _codContratista;
    codContratistaModified = true;
    codContratistaNull = false;
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA
   */
  public void setNullCodContratista()
  {
    codContratista = 0l;
    codContratistaModified = true;
    codContratistaNull = true;
  }

  /**
   * Make sumatory among column CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA
   * @param _connection opened database connection 
   * @param _where the clause 'where'
   * @return the sum of the column
   */
  public static double sumCodContratista(Connection _connection, String _where) throws SQLException
  {
    return CenmanCuadroPrecios.sumByCriteria(_connection, _where, "COD_CONTRATISTA");
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullCodContratista()
  {
    return codContratistaNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.COD_CUADRO
   * @return Value of COD_CUADRO
   */
  public String getCodCuadro()
  {
    // If field is null return an empty string
    if (codCuadro == null)
    {
      return "";
    }
    // The "null" string is also returned as an empty string
    if (codCuadro.equals("null"))
    {
      return "";
    }
    return codCuadro;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.COD_CUADRO
   * @param _codCuadro New value for COD_CUADRO
   */
  public void setCodCuadro(String _codCuadro)
  {
    codCuadro = _codCuadro;
    codCuadroModified = true;
    codCuadroNull = (_codCuadro == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.COD_CUADRO
   */
  public void setNullCodCuadro()
  {
    codCuadro = null;
    codCuadroModified = true;
    codCuadroNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.COD_CUADRO is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullCodCuadro()
  {
    return codCuadroNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.DES_CUADRO
   * @return Value of DES_CUADRO
   */
  public String getDesCuadro()
  {
    // If field is null return an empty string
    if (desCuadro == null)
    {
      return "";
    }
    // The "null" string is also returned as an empty string
    if (desCuadro.equals("null"))
    {
      return "";
    }
    return desCuadro;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.DES_CUADRO
   * @param _desCuadro New value for DES_CUADRO
   */
  public void setDesCuadro(String _desCuadro)
  {
    desCuadro = _desCuadro;
    desCuadroModified = true;
    desCuadroNull = (_desCuadro == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.DES_CUADRO
   */
  public void setNullDesCuadro()
  {
    desCuadro = null;
    desCuadroModified = true;
    desCuadroNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.DES_CUADRO is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullDesCuadro()
  {
    return desCuadroNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.COD_ESTADO
   * @return Value of COD_ESTADO
   */
  public String getCodEstado()
  {
    // If field is null return an empty string
    if (codEstado == null)
    {
      return "";
    }
    // The "null" string is also returned as an empty string
    if (codEstado.equals("null"))
    {
      return "";
    }
    return codEstado;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.COD_ESTADO
   * @param _codEstado New value for COD_ESTADO
   */
  public void setCodEstado(String _codEstado)
  {
    codEstado = _codEstado;
    codEstadoModified = true;
    codEstadoNull = (_codEstado == null);
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.COD_ESTADO
   */
  public void setNullCodEstado()
  {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.COD_ESTADO is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }

  /**
   * Get value of table column CENMAN_CUADRO_PRECIOS.FLG_OTS
   * @return Value of FLG_OTS
   */
  public boolean getFlgOts()
  {
    return flgOts;
  }

  /**
   * Set new value for column CENMAN_CUADRO_PRECIOS.FLG_OTS
   * @param _flgOts New value for FLG_OTS
   */
  public void setFlgOts(boolean _flgOts)
  {
    flgOts = _flgOts;
    flgOtsModified = true;
    flgOtsNull = false;
  }

  /**
   * Set null column CENMAN_CUADRO_PRECIOS.FLG_OTS
   */
  public void setNullFlgOts()
  {
    flgOts = false;
    flgOtsModified = true;
    flgOtsNull = true;
  }

  /**
   * Make sumatory among column CENMAN_CUADRO_PRECIOS.FLG_OTS
   * @param _connection opened database connection 
   * @param _where the clause 'where'
   * @return the sum of the column
   */
  public static double sumFlgOts(Connection _connection, String _where) throws SQLException
  {
    return CenmanCuadroPrecios.sumByCriteria(_connection, _where, "FLG_OTS");
  }

  /**
   * Ask if CENMAN_CUADRO_PRECIOS.FLG_OTS is a null value or not
   * @return true if the column is null. False otherwise
   */
  public boolean isNullFlgOts()
  {
    return flgOtsNull;
  }

  /**
   * Copies data on other CenmanCuadroPrecios object
   * @return other CenmanCuadroPrecios with the same data
   */
  public CenmanCuadroPrecios copy()
  {
    CenmanCuadroPrecios newObj = new CenmanCuadroPrecios();

    if (idCuadroNull)
    {
      newObj.setNullIdCuadro();
    }
    else
    {
      newObj.setIdCuadro(getIdCuadro());
    }

    if (idNodoNull)
    {
      newObj.setNullIdNodo();
    }
    else
    {
      newObj.setIdNodo(getIdNodo());
    }

    if (createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }

    if (updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }

    if (updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }

    if (updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }

    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (codContratistaNull)
    {
      newObj.setNullCodContratista();
    }
    else
    {
      newObj.setCodContratista(getCodContratista());
    }

    if (codCuadroNull)
    {
      newObj.setNullCodCuadro();
    }
    else
    {
      newObj.setCodCuadro(getCodCuadro());
    }

    if (desCuadroNull)
    {
      newObj.setNullDesCuadro();
    }
    else
    {
      newObj.setDesCuadro(getDesCuadro());
    }

    if (codEstadoNull)
    {
      newObj.setNullCodEstado();
    }
    else
    {
      newObj.setCodEstado(getCodEstado());
    }

    if (flgOtsNull)
    {
      newObj.setNullFlgOts();
    }
    else
    {
      newObj.setFlgOts(getFlgOts());
    }

    return newObj;
  }

  /**
   * Reset flags for modified attributes
   */
  protected void resetModifiedFlags()
  {
    idCuadroModified = false;
    idNodoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    codContratistaModified = false;
    codCuadroModified = false;
    desCuadroModified = false;
    codEstadoModified = false;
    flgOtsModified = false;
  }

  /**
   * Set flags for all attributes as modified
   */
  protected void setModifiedFlags()
  {
    idCuadroModified = true;
    idNodoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    codContratistaModified = true;
    codCuadroModified = true;
    desCuadroModified = true;
    codEstadoModified = true;
    flgOtsModified = true;
  }

  /**
   * Insert current data on table CENMAN_CUADRO_PRECIOS
   * @return true if the data was inserted
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Construct sentence
    StringBuffer strColumns = new StringBuffer(164);
    StringBuffer strValues = new StringBuffer(36);
    char cFirstTime = ' ';

    if (idCuadroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CUADRO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idNodoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_NODO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codContratistaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CONTRATISTA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codCuadroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CUADRO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (desCuadroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_CUADRO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codEstadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ESTADO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (flgOtsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_OTS");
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

    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_CUADRO_PRECIOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Execute SQL sentence and update object in the memory
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idCuadroModified)
      {
        if (idCuadroNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idCuadro);
        }
        iIndex++;
      }

      if (idNodoModified)
      {
        if (idNodoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idNodo);
        }
        iIndex++;
      }

      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      if (updateDateModified)
      {
        if (updateDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }

      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }

      if (codContratistaModified)
      {
        if (codContratistaNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codContratista);
        }
        iIndex++;
      }

      if (codCuadroModified)
      {
        if (codCuadroNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codCuadro);
        }
        iIndex++;
      }

      if (desCuadroModified)
      {
        if (desCuadroNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, desCuadro);
        }
        iIndex++;
      }

      if (codEstadoModified)
      {
        if (codEstadoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codEstado);
        }
        iIndex++;
      }

      if (flgOtsModified)
      {
        if (flgOtsNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else if (flgOts)
        {
          ps.setInt(iIndex, 1);
        }
        else
        {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }

      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // All the data is up to date now!
    resetModifiedFlags();
    return true;
  }

  /**
   * Insert current data on table CENMAN_CUADRO_PRECIOS. Executes static SQL_INSERT_ALL
   * @return true if the data was inserted
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    // Execute SQL sentence and update object in the memory
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idCuadroNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idCuadro);
      }
      iIndex++;

      if (idNodoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idNodo);
      }
      iIndex++;

      if (createDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;

      if (updateUserNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;

      if (updateProgramNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;

      if (codContratistaNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codContratista);
      }
      iIndex++;

      if (codCuadroNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codCuadro);
      }
      iIndex++;

      if (desCuadroNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, desCuadro);
      }
      iIndex++;

      if (codEstadoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codEstado);
      }
      iIndex++;

      if (flgOtsNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, flgOts == true ? 1 : 0);
      }
      iIndex++;

      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Update current data on table CENMAN_CUADRO_PRECIOS
   * @return true if the data was updated
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Construct sentence
    StringBuffer strSet = new StringBuffer(188);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1l;

    if (idCuadroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_CUADRO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idNodoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_NODO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codContratistaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CONTRATISTA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codCuadroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CUADRO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desCuadroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DES_CUADRO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codEstadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (flgOtsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_OTS");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {

      StringBuffer strSentence = new StringBuffer(71 + strSet.length());
      strSentence.append("UPDATE CENMAN_CUADRO_PRECIOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CUADRO=? AND OPTIMIST_LOCK=?");

      // Execute sentence
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idCuadroModified)
        {
          if (idCuadroNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idCuadro);
          }
          iIndex++;
        }

        if (idNodoModified)
        {
          if (idNodoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idNodo);
          }
          iIndex++;
        }

        if (createDateModified)
        {
          if (createDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified)
        {
          if (updateDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        if (codContratistaModified)
        {
          if (codContratistaNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codContratista);
          }
          iIndex++;
        }

        if (codCuadroModified)
        {
          if (codCuadroNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codCuadro);
          }
          iIndex++;
        }

        if (desCuadroModified)
        {
          if (desCuadroNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, desCuadro);
          }
          iIndex++;
        }

        if (codEstadoModified)
        {
          if (codEstadoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codEstado);
          }
          iIndex++;
        }

        if (flgOtsModified)
        {
          if (flgOtsNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else if (flgOts)
          {
            psUpdate.setInt(iIndex, 1);
          }
          else
          {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }

        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idCuadro);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CUADRO_PRECIOS");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Remove current data on table CENMAN_CUADRO_PRECIOS
   * @return true if the data was deleted
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Execute SQL sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idCuadro);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CUADRO_PRECIOS");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Read data from table CENMAN_CUADRO_PRECIOS and save it on CenmanCuadroPrecios object
   * @return The CenmanCuadroPrecios if some registry was returned, null otherwise
   */
  public static CenmanCuadroPrecios read(Connection _connection, long _idCuadro) throws SQLException
  {
    CenmanCuadroPrecios refCenmanCuadroPrecios = new CenmanCuadroPrecios();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idCuadro);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanCuadroPrecios.loadResultSet(rs);
    }
    else
    {
      // Empty query, discarding the object
      refCenmanCuadroPrecios = null;
    }
    ps.close();
    return refCenmanCuadroPrecios;
  }

  /**
   * Set values of CenmanCuadroPrecios from a query's resultset
   * @param _rs, the resultset
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idCuadro = _rs.getLong("ID_CUADRO");
    idCuadroNull = _rs.wasNull();

    idNodo = _rs.getLong("ID_NODO");
    idNodoNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    codContratista = _rs.getLong("COD_CONTRATISTA");
    codContratistaNull = _rs.wasNull();

    codCuadro = _rs.getString("COD_CUADRO");
    codCuadroNull = _rs.wasNull();

    desCuadro = _rs.getString("DES_CUADRO");
    desCuadroNull = _rs.wasNull();

    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();

    flgOts = _rs.getBoolean("FLG_OTS");
    flgOtsNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Search all the CenmanCuadroPrecios that satisfies a filter condition in a custom order
   * @param _connection opened database connection
   * @param _where the filter
   * @param _sort order criteria
   * @return a list of all the CenmanCuadroPrecios who match the criteria
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_CUADRO_PRECIOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Adding all the CenmanCuadroPrecios to the vector
    Vector<CenmanCuadroPrecios> myCenmanCuadroPrecioses = new Vector<CenmanCuadroPrecios>();
    while (ls_rs.next())
    {
      CenmanCuadroPrecios myCenmanCuadroPrecios = new CenmanCuadroPrecios();
      myCenmanCuadroPrecios.loadResultSet(ls_rs);
      myCenmanCuadroPrecioses.addElement(myCenmanCuadroPrecios);
    }

    ls_rs.close();
    myStatement.close();
    return myCenmanCuadroPrecioses;
  }

  /**
   * Search a CenmanCuadroPrecios that satisfies a search criteria and returns an iterator on a ResultSet
   * @param _connection opened database connection
   * @param _where the filter
   * @param _sort order criteria
   * @return a list of all the CenmanCuadroPrecios who match search criteria
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_CUADRO_PRECIOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator keeps the result set open until it is closed
    ISQLIterator itCenmanCuadroPrecioses = new SQLIterator(ls_rs);
    return itCenmanCuadroPrecioses;
  }

  /**
   * Count the records which the where clause, returns them
   * @param _connection, opened database connection
   * @param _where, the filter
   * @return the count of the registers which the search clause returns them
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CUADRO_PRECIOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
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
   * Sum the values of a column over the records which the where clause returns
   * @param _connection, opened database connection
   * @param _where, the filter
   * @param _columnName, the column to sum
   * @return the sum of the column
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CUADRO_PRECIOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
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
   * Return something according to the function execute in the query
   * @param _connection opened database connection
   * @param _where the criteria
   * @param _columnName the column used to evaluate
   * @param _function the function to execute
   * @return the result of the operation
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
      throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CUADRO_PRECIOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results are returned as Double
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      // Applying the same criteria for date that for number
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Return the max value of the column _columnName
   * @param _connection opened database connection
   * @param _where the criteria
   * @param _columnName the column used to evaluate
   * @return the max value of the column
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return CenmanCuadroPrecios.functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Return the min value of the column _columnName
   * @param _connection opened database connection
   * @param _where the criteria
   * @param _columnName the column used to evaluate
   * @return the min value of the column
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return CenmanCuadroPrecios.functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Asks the next idCuadro for the table CENMAN_CUADRO_PRECIOS
   * @param _connection opened database connection
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdCuadro(SequenceGeneratorManager.getInstance().getDefaultGenerator()
        .getSequence("CENMAN_SEQ_CUADRO_PRECIOS", this.getClass().getName(), _connection));
  }

  /**
   * Associates the next ID of the sequence, using a connection from the pool
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * ISQLIterator's class
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanCuadroPrecios myCenmanCuadroPrecios = new CenmanCuadroPrecios();
        myCenmanCuadroPrecios.loadResultSet(rs);
        ne = rs.next();
        return myCenmanCuadroPrecios;
      }
      throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
} // TABLE CenmanCuadroPrecios
