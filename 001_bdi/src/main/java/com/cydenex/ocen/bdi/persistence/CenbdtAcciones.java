package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Class for the management of any data retrieval to CENBDT_ACCIONES <br>
 */
public class CenbdtAcciones
{

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ACCIONES(ID_ACCION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_ACCION,TIPO_ACCION,DES_ACCION,CAMPOS_IDA,CAMPOS_VUELTA,CLASE_DATOS_IDA,CLASE_DATOS_VUELTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_ACCIONES WHERE ID_ACCION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_ACCIONES WHERE ID_ACCION=?";
  /** Field: Identificador de acción<br>Data type: NUMBER<br>PK?Y<br> */
  private long idAccion;
  private boolean idAccionNull = true;
  private boolean idAccionModified = false;
  /** Field: Fecha-hora de actualización<br>Data type: DATE<br> */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /** Field: Código de usuario<br>Data type: VARCHAR2<br> */
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /** Field: Bloqueo optimista<br>Data type: NUMBER<br> */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /** Field: Código de la acción<br>Data type: VARCHAR2<br> */
  private String codAccion;
  private boolean codAccionNull = true;
  private boolean codAccionModified = false;
  /** Field: Tipo de la acción<br>Data type: VARCHAR2<br> */
  private String tipoAccion;
  private boolean tipoAccionNull = true;
  private boolean tipoAccionModified = false;
  /** Field: Descripción de la acción<br>Data type: VARCHAR2<br> */
  private String desAccion;
  private boolean desAccionNull = true;
  private boolean desAccionModified = false;
  /** Field: Campos ida<br>Data type: NUMBER<br> */
  private long camposIda;
  private boolean camposIdaNull = true;
  private boolean camposIdaModified = false;
  /** Field: Campos vuelta<br>Data type: NUMBER<br> */
  private long camposVuelta;
  private boolean camposVueltaNull = true;
  private boolean camposVueltaModified = false;
  /** Field: Clase datos ida<br>Data type: NUMBER<br> */
  private long claseDatosIda;
  private boolean claseDatosIdaNull = true;
  private boolean claseDatosIdaModified = false;
  /** Field: Clase datos vuelta<br>Data type: NUMBER<br> */
  private long claseDatosVuelta;
  private boolean claseDatosVueltaNull = true;
  private boolean claseDatosVueltaModified = false;

  /**
   * Method to obtain the value of the attribute: idAccion.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.ID_ACCION column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna: PK 
   */
  public long getIdAccion()
  {
    return idAccion;
  }
  /**
   * Method to set the value of the attribute: idAccion.
   * @param _idAccion Value to be set to the idAccion, respectively for the CENBDT_ACCIONES.ID_ACCION column: <br>Type: NUMBER <br>consideraciones sobre columna: PK 
   */
  public void setIdAccion(long _idAccion)
  {
    idAccion = _idAccion;
    idAccionModified = true;
    idAccionNull = false;
  }
  /**
   * Method to set to NULL the attribute: idAccion. <br>
   */
  public void setNullIdAccion()
  {
    idAccion = 0L;
    idAccionModified = true;
    idAccionNull = true;
  }
  /**
   * Method to sumarize the column: idAccion. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumIdAccion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ACCION");
  }
  /**
   * Method to establish if the attribute idAccion is being treated as NULL or not. <br>
   * @return true if the idAccion is NULL, false otherwise. 
   */
  public boolean isNullIdAccion()
  {
    return idAccionNull;
  }
  /**
   * Method to obtain the value of the attribute: fecHorAct.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.FEC_HOR_ACT column: <br>Tipo de columna: DATE <br>consideraciones sobre columna:  
   */
  public Date getFecHorAct()
  {
    return fecHorAct;
  }
  /**
   * Method to set the value of the attribute: fecHorAct.
   * @param _fecHorAct Value to be set to the fecHorAct, respectively for the CENBDT_ACCIONES.FEC_HOR_ACT column: <br>Type: DATE <br>consideraciones sobre columna:  
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }
  /**
   * Method to set the value of the attribute: fecHorAct. (keeping Date and Time full data)
   * @param _fecHorAct Value to be set to the fecHorAct, respectively for the CENBDT_ACCIONES.FEC_HOR_ACT column: <br>Type: DATE <br>consideraciones sobre columna:  
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }
  /**
   * Method to set to NULL the attribute: fecHorAct. <br>
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  /**
   * Method to establish if the attribute fecHorAct is being treated as NULL or not. <br>
   * @return true if the fecHorAct is NULL, false otherwise. 
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }
  /**
   * Method to obtain the value of the attribute: codUsuarioAct.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.COD_USUARIO_ACT column: <br>Tipo de columna: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null) return "";
    else if(codUsuarioAct.equals("null")) return ""; 
    else return codUsuarioAct;
  }
  /**
   * Method to set the value of the attribute: codUsuarioAct.
   * @param _codUsuarioAct Value to be set to the codUsuarioAct, respectively for the CENBDT_ACCIONES.COD_USUARIO_ACT column: <br>Type: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = codUsuarioAct == null;
  }
  /**
   * Method to set to NULL the attribute: codUsuarioAct. <br>
   */
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }
  /**
   * Method to establish if the attribute codUsuarioAct is being treated as NULL or not. <br>
   * @return true if the codUsuarioAct is NULL, false otherwise. 
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }
  /**
   * Method to obtain the value of the attribute: optimistLock.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.OPTIMIST_LOCK column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna:  
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }
  /**
   * Method to set the value of the attribute: optimistLock.
   * @param _optimistLock Value to be set to the optimistLock, respectively for the CENBDT_ACCIONES.OPTIMIST_LOCK column: <br>Type: NUMBER <br>consideraciones sobre columna:  
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  /**
   * Method to set to NULL the attribute: optimistLock. <br>
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  /**
   * Method to sumarize the column: optimistLock. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  /**
   * Method to establish if the attribute optimistLock is being treated as NULL or not. <br>
   * @return true if the optimistLock is NULL, false otherwise. 
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  /**
   * Method to obtain the value of the attribute: codAccion.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.COD_ACCION column: <br>Tipo de columna: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public String getCodAccion()
  {
    if (codAccion == null) return "";
    else if(codAccion.equals("null")) return ""; 
    else return codAccion;
  }
  /**
   * Method to set the value of the attribute: codAccion.
   * @param _codAccion Value to be set to the codAccion, respectively for the CENBDT_ACCIONES.COD_ACCION column: <br>Type: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public void setCodAccion(String _codAccion)
  {
    codAccion = _codAccion;
    codAccionModified = true;
    codAccionNull = codAccion == null;
  }
  /**
   * Method to set to NULL the attribute: codAccion. <br>
   */
  public void setNullCodAccion()
  {
    codAccion = null;
    codAccionModified = true;
    codAccionNull = true;
  }
  /**
   * Method to establish if the attribute codAccion is being treated as NULL or not. <br>
   * @return true if the codAccion is NULL, false otherwise. 
   */
  public boolean isNullCodAccion()
  {
    return codAccionNull;
  }
  /**
   * Method to obtain the value of the attribute: tipoAccion.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.TIPO_ACCION column: <br>Tipo de columna: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public String getTipoAccion()
  {
    if (tipoAccion == null) return "";
    else if(tipoAccion.equals("null")) return ""; 
    else return tipoAccion;
  }
  /**
   * Method to set the value of the attribute: tipoAccion.
   * @param _tipoAccion Value to be set to the tipoAccion, respectively for the CENBDT_ACCIONES.TIPO_ACCION column: <br>Type: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public void setTipoAccion(String _tipoAccion)
  {
    tipoAccion = _tipoAccion;
    tipoAccionModified = true;
    tipoAccionNull = tipoAccion == null;
  }
  /**
   * Method to set to NULL the attribute: tipoAccion. <br>
   */
  public void setNullTipoAccion()
  {
    tipoAccion = null;
    tipoAccionModified = true;
    tipoAccionNull = true;
  }
  /**
   * Method to establish if the attribute tipoAccion is being treated as NULL or not. <br>
   * @return true if the tipoAccion is NULL, false otherwise. 
   */
  public boolean isNullTipoAccion()
  {
    return tipoAccionNull;
  }
  /**
   * Method to obtain the value of the attribute: desAccion.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.DES_ACCION column: <br>Tipo de columna: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public String getDesAccion()
  {
    if (desAccion == null) return "";
    else if(desAccion.equals("null")) return ""; 
    else return desAccion;
  }
  /**
   * Method to set the value of the attribute: desAccion.
   * @param _desAccion Value to be set to the desAccion, respectively for the CENBDT_ACCIONES.DES_ACCION column: <br>Type: VARCHAR2 <br>consideraciones sobre columna:  
   */
  public void setDesAccion(String _desAccion)
  {
    desAccion = _desAccion;
    desAccionModified = true;
    desAccionNull = desAccion == null;
  }
  /**
   * Method to set to NULL the attribute: desAccion. <br>
   */
  public void setNullDesAccion()
  {
    desAccion = null;
    desAccionModified = true;
    desAccionNull = true;
  }
  /**
   * Method to establish if the attribute desAccion is being treated as NULL or not. <br>
   * @return true if the desAccion is NULL, false otherwise. 
   */
  public boolean isNullDesAccion()
  {
    return desAccionNull;
  }
  /**
   * Method to obtain the value of the attribute: camposIda.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.CAMPOS_IDA column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna:  
   */
  public long getCamposIda()
  {
    return camposIda;
  }
  /**
   * Method to set the value of the attribute: camposIda.
   * @param _camposIda Value to be set to the camposIda, respectively for the CENBDT_ACCIONES.CAMPOS_IDA column: <br>Type: NUMBER <br>consideraciones sobre columna:  
   */
  public void setCamposIda(long _camposIda)
  {
    camposIda = _camposIda;
    camposIdaModified = true;
    camposIdaNull = false;
  }
  /**
   * Method to set to NULL the attribute: camposIda. <br>
   */
  public void setNullCamposIda()
  {
    camposIda = 0L;
    camposIdaModified = true;
    camposIdaNull = true;
  }
  /**
   * Method to sumarize the column: camposIda. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumCamposIda(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CAMPOS_IDA");
  }
  /**
   * Method to establish if the attribute camposIda is being treated as NULL or not. <br>
   * @return true if the camposIda is NULL, false otherwise. 
   */
  public boolean isNullCamposIda()
  {
    return camposIdaNull;
  }
  /**
   * Method to obtain the value of the attribute: camposVuelta.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.CAMPOS_VUELTA column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna:  
   */
  public long getCamposVuelta()
  {
    return camposVuelta;
  }
  /**
   * Method to set the value of the attribute: camposVuelta.
   * @param _camposVuelta Value to be set to the camposVuelta, respectively for the CENBDT_ACCIONES.CAMPOS_VUELTA column: <br>Type: NUMBER <br>consideraciones sobre columna:  
   */
  public void setCamposVuelta(long _camposVuelta)
  {
    camposVuelta = _camposVuelta;
    camposVueltaModified = true;
    camposVueltaNull = false;
  }
  /**
   * Method to set to NULL the attribute: camposVuelta. <br>
   */
  public void setNullCamposVuelta()
  {
    camposVuelta = 0L;
    camposVueltaModified = true;
    camposVueltaNull = true;
  }
  /**
   * Method to sumarize the column: camposVuelta. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumCamposVuelta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CAMPOS_VUELTA");
  }
  /**
   * Method to establish if the attribute camposVuelta is being treated as NULL or not. <br>
   * @return true if the camposVuelta is NULL, false otherwise. 
   */
  public boolean isNullCamposVuelta()
  {
    return camposVueltaNull;
  }
  /**
   * Method to obtain the value of the attribute: claseDatosIda.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.CLASE_DATOS_IDA column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna:  
   */
  public long getClaseDatosIda()
  {
    return claseDatosIda;
  }
  /**
   * Method to set the value of the attribute: claseDatosIda.
   * @param _claseDatosIda Value to be set to the claseDatosIda, respectively for the CENBDT_ACCIONES.CLASE_DATOS_IDA column: <br>Type: NUMBER <br>consideraciones sobre columna:  
   */
  public void setClaseDatosIda(long _claseDatosIda)
  {
    claseDatosIda = _claseDatosIda;
    claseDatosIdaModified = true;
    claseDatosIdaNull = false;
  }
  /**
   * Method to set to NULL the attribute: claseDatosIda. <br>
   */
  public void setNullClaseDatosIda()
  {
    claseDatosIda = 0L;
    claseDatosIdaModified = true;
    claseDatosIdaNull = true;
  }
  /**
   * Method to sumarize the column: claseDatosIda. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumClaseDatosIda(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CLASE_DATOS_IDA");
  }
  /**
   * Method to establish if the attribute claseDatosIda is being treated as NULL or not. <br>
   * @return true if the claseDatosIda is NULL, false otherwise. 
   */
  public boolean isNullClaseDatosIda()
  {
    return claseDatosIdaNull;
  }
  /**
   * Method to obtain the value of the attribute: claseDatosVuelta.
   * @return The value of the attribute, repcectively for the CENBDT_ACCIONES.CLASE_DATOS_VUELTA column: <br>Tipo de columna: NUMBER <br>consideraciones sobre columna:  
   */
  public long getClaseDatosVuelta()
  {
    return claseDatosVuelta;
  }
  /**
   * Method to set the value of the attribute: claseDatosVuelta.
   * @param _claseDatosVuelta Value to be set to the claseDatosVuelta, respectively for the CENBDT_ACCIONES.CLASE_DATOS_VUELTA column: <br>Type: NUMBER <br>consideraciones sobre columna:  
   */
  public void setClaseDatosVuelta(long _claseDatosVuelta)
  {
    claseDatosVuelta = _claseDatosVuelta;
    claseDatosVueltaModified = true;
    claseDatosVueltaNull = false;
  }
  /**
   * Method to set to NULL the attribute: claseDatosVuelta. <br>
   */
  public void setNullClaseDatosVuelta()
  {
    claseDatosVuelta = 0L;
    claseDatosVueltaModified = true;
    claseDatosVueltaNull = true;
  }
  /**
   * Method to sumarize the column: claseDatosVuelta. <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @exception SQLException
   */
  public static double sumClaseDatosVuelta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CLASE_DATOS_VUELTA");
  }
  /**
   * Method to establish if the attribute claseDatosVuelta is being treated as NULL or not. <br>
   * @return true if the claseDatosVuelta is NULL, false otherwise. 
   */
  public boolean isNullClaseDatosVuelta()
  {
    return claseDatosVueltaNull;
  }

  /**
   * Method to copy the attributes to another CenbdtAcciones <br>
   * @return The resultant copy. 
   */
  public CenbdtAcciones copy()
  {
    CenbdtAcciones newObj = new CenbdtAcciones();
    if (idAccionNull) 
    { 
      newObj.setNullIdAccion(); 
    } 
    else 
    { 
      newObj.setIdAccion(getIdAccion()); 
    }
    if (fecHorActNull) 
    { 
      newObj.setNullFecHorAct(); 
    } 
    else 
    { 
      newObj.setFecHorAct(getFecHorAct()); 
    }
    if (codUsuarioActNull) 
    { 
      newObj.setNullCodUsuarioAct(); 
    } 
    else 
    { 
      newObj.setCodUsuarioAct(getCodUsuarioAct()); 
    }
    if (optimistLockNull) 
    { 
      newObj.setNullOptimistLock(); 
    } 
    else 
    { 
      newObj.setOptimistLock(getOptimistLock()); 
    }
    if (codAccionNull) 
    { 
      newObj.setNullCodAccion(); 
    } 
    else 
    { 
      newObj.setCodAccion(getCodAccion()); 
    }
    if (tipoAccionNull) 
    { 
      newObj.setNullTipoAccion(); 
    } 
    else 
    { 
      newObj.setTipoAccion(getTipoAccion()); 
    }
    if (desAccionNull) 
    { 
      newObj.setNullDesAccion(); 
    } 
    else 
    { 
      newObj.setDesAccion(getDesAccion()); 
    }
    if (camposIdaNull) 
    { 
      newObj.setNullCamposIda(); 
    } 
    else 
    { 
      newObj.setCamposIda(getCamposIda()); 
    }
    if (camposVueltaNull) 
    { 
      newObj.setNullCamposVuelta(); 
    } 
    else 
    { 
      newObj.setCamposVuelta(getCamposVuelta()); 
    }
    if (claseDatosIdaNull) 
    { 
      newObj.setNullClaseDatosIda(); 
    } 
    else 
    { 
      newObj.setClaseDatosIda(getClaseDatosIda()); 
    }
    if (claseDatosVueltaNull) 
    { 
      newObj.setNullClaseDatosVuelta(); 
    } 
    else 
    { 
      newObj.setClaseDatosVuelta(getClaseDatosVuelta()); 
    }
    return newObj;
  }

  /**
   * Method to reset all the modified flags.<br> <br>
   */
  protected void resetModifiedFlags()
  {
    idAccionModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    codAccionModified = false;
    tipoAccionModified = false;
    desAccionModified = false;
    camposIdaModified = false;
    camposVueltaModified = false;
    claseDatosIdaModified = false;
    claseDatosVueltaModified = false;
  }

  /**
   * Method to set to true all the modified flags.<br> <br>
   */
  protected void setModifiedFlags()
  {
    idAccionModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    codAccionModified = true;
    tipoAccionModified = true;
    desAccionModified = true;
    camposIdaModified = true;
    camposVueltaModified = true;
    claseDatosIdaModified = true;
    claseDatosVueltaModified = true;
  }

  /**
   * Method to insert a new Row in CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @return always true.
   * @exception SQLException
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(168);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = 0x20;
    if (idAccionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (codAccionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (tipoAccionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (desAccionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_ACCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (camposIdaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPOS_IDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (camposVueltaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPOS_VUELTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (claseDatosIdaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CLASE_DATOS_IDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    if (claseDatosVueltaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CLASE_DATOS_VUELTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = 0x2C;
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = 0x2C;
    StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_ACCIONES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idAccionModified)
      {
        if (idAccionNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idAccion);
        }
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }
      if (codAccionModified)
      {
        if (codAccionNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codAccion);
        }
        iIndex++;
      }
      if (tipoAccionModified)
      {
        if (tipoAccionNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, tipoAccion);
        }
        iIndex++;
      }
      if (desAccionModified)
      {
        if (desAccionNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, desAccion);
        }
        iIndex++;
      }
      if (camposIdaModified)
      {
        if (camposIdaNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, camposIda);
        }
        iIndex++;
      }
      if (camposVueltaModified)
      {
        if (camposVueltaNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, camposVuelta);
        }
        iIndex++;
      }
      if (claseDatosIdaModified)
      {
        if (claseDatosIdaNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, claseDatosIda);
        }
        iIndex++;
      }
      if (claseDatosVueltaModified)
      {
        if (claseDatosVueltaNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, claseDatosVuelta);
        }
        iIndex++;
      }
      ps.setLong(iIndex, 1L);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) { ps.close(); }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Method to insert a new Row in CENBDT_ACCIONES, with all of the values received in the fields.
   * @param _connection Connection. 
   * @return always true.
   * @exception SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("INSERT INTO CENBDT_ACCIONES(ID_ACCION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_ACCION,TIPO_ACCION,DES_ACCION,CAMPOS_IDA,CAMPOS_VUELTA,CLASE_DATOS_IDA,CLASE_DATOS_VUELTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
      if (idAccionNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idAccion);
      }
      iIndex++;
      if (fecHorActNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;
      if (codAccionNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codAccion);
      }
      iIndex++;
      if (tipoAccionNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, tipoAccion);
      }
      iIndex++;
      if (desAccionNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, desAccion);
      }
      iIndex++;
      if (camposIdaNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, camposIda);
      }
      iIndex++;
      if (camposVueltaNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, camposVuelta);
      }
      iIndex++;
      if (claseDatosIdaNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, claseDatosIda);
      }
      iIndex++;
      if (claseDatosVueltaNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, claseDatosVuelta);
      }
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) { ps.close(); }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Method to update a Row in CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @return always true.
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(190);
    char cFirstTime = 0x20;
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idAccionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCION");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (codAccionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ACCION");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (tipoAccionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("TIPO_ACCION");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (desAccionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DES_ACCION");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (camposIdaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPOS_IDA");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (camposVueltaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPOS_VUELTA");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (claseDatosIdaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CLASE_DATOS_IDA");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    if (claseDatosVueltaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CLASE_DATOS_VUELTA");
      strSet.append("=?");
      cFirstTime = 0x2C;
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(65 + strSet.length());
      strSentence.append("UPDATE CENBDT_ACCIONES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ACCION=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try {
          ps = _connection.prepareStatement(strSentence.toString());
          if (idAccionModified)
          {
            if (idAccionNull)
            {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              ps.setLong(iIndex, idAccion);
            }
            iIndex++;
          }
          if (fecHorActModified)
          {
            if (fecHorActNull)
            {
              ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
          }
          if (codUsuarioActModified)
          {
            if (codUsuarioActNull)
            {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
          }
          if (codAccionModified)
          {
            if (codAccionNull)
            {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              ps.setString(iIndex, codAccion);
            }
            iIndex++;
          }
          if (tipoAccionModified)
          {
            if (tipoAccionNull)
            {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              ps.setString(iIndex, tipoAccion);
            }
            iIndex++;
          }
          if (desAccionModified)
          {
            if (desAccionNull)
            {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              ps.setString(iIndex, desAccion);
            }
            iIndex++;
          }
          if (camposIdaModified)
          {
            if (camposIdaNull)
            {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              ps.setLong(iIndex, camposIda);
            }
            iIndex++;
          }
          if (camposVueltaModified)
          {
            if (camposVueltaNull)
            {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              ps.setLong(iIndex, camposVuelta);
            }
            iIndex++;
          }
          if (claseDatosIdaModified)
          {
            if (claseDatosIdaNull)
            {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              ps.setLong(iIndex, claseDatosIda);
            }
            iIndex++;
          }
          if (claseDatosVueltaModified)
          {
            if (claseDatosVueltaNull)
            {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              ps.setLong(iIndex, claseDatosVuelta);
            }
            iIndex++;
          }
          if (optimistLock < 99)
          {
            lNextOptimistLock = optimistLock + 1L;
          }
          else
          {
            lNextOptimistLock = 1;
          }
          ps.setLong(iIndex, lNextOptimistLock);
          iIndex++;
          ps.setLong(iIndex, idAccion);
          iIndex++;
          ps.setLong(iIndex, optimistLock);
          if (ps.executeUpdate() == 0)
          {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ACCIONES");
          }
      } finally {
        if (ps != null) { ps.close(); }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Method to delete a Row in CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @return always true.
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENBDT_ACCIONES WHERE ID_ACCION=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idAccion);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ACCIONES");
      }
    } finally {
      if (ps != null) { ps.close(); }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Method  to read a RowSet from CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @param _idAccion Primary key of the row.
   * @return The loaded CenbdtAcciones, or null if not found.
   * @exception SQLException
   */
  public static CenbdtAcciones read(Connection _connection, long _idAccion) throws SQLException
  {
    CenbdtAcciones refCenbdtAcciones = new CenbdtAcciones(); // The Class to retrieve data from Database
    int iIndex = 1;
    java.sql.PreparedStatement ps = _connection.prepareStatement("SELECT * FROM CENBDT_ACCIONES WHERE ID_ACCION=?");
    ps.setLong(iIndex, _idAccion);
    iIndex++;
    java.sql.ResultSet rs = null; // result set
    rs = ps.executeQuery(); // executing the query
    if (rs.next())
    {
      refCenbdtAcciones.loadResultSet(rs); // loading data into beans
    }
    else
    {
      refCenbdtAcciones = null; // record not found
    }
    ps.close();
    return refCenbdtAcciones;
  }

  public void loadResultSet(java.sql.ResultSet _rs) throws SQLException
  {
    idAccion = _rs.getLong("ID_ACCION");
    idAccionNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
    {
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codAccion = _rs.getString("COD_ACCION");
    codAccionNull = _rs.wasNull();
    tipoAccion = _rs.getString("TIPO_ACCION");
    tipoAccionNull = _rs.wasNull();
    desAccion = _rs.getString("DES_ACCION");
    desAccionNull = _rs.wasNull();
    camposIda = _rs.getLong("CAMPOS_IDA");
    camposIdaNull = _rs.wasNull();
    camposVuelta = _rs.getLong("CAMPOS_VUELTA");
    camposVueltaNull = _rs.wasNull();
    claseDatosIda = _rs.getLong("CLASE_DATOS_IDA");
    claseDatosIdaNull = _rs.wasNull();
    claseDatosVuelta = _rs.getLong("CLASE_DATOS_VUELTA");
    claseDatosVueltaNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Method to read rows from CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @param _where SQL where
   * @param _sort SQL sort
   * @return A Vector with CenbdtAcciones objects.
   * @exception SQLException
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_ACCIONES ";
    if (_where != null && _where.trim().length()>0) 
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length()>0) 
    {
      query += " ORDER BY " + _sort + " ";
    }

    // getting a statement from the connection
    java.sql.Statement myStatement = _connection.createStatement();

    // executing the query
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    // filling in the Vector with CenbdtAcciones.
    java.util.Vector myCenbdtAccioneses = new java.util.Vector();

    // reading out the resultset
    while (ls_rs.next()) 
    {
      CenbdtAcciones myCenbdtAcciones = new CenbdtAcciones();
      myCenbdtAcciones.loadResultSet(ls_rs); // loading data into beans
      myCenbdtAccioneses.addElement(myCenbdtAcciones);
    }
    // closing resultset
    ls_rs.close();
    // closing the statement used to execute the query
    myStatement.close();
    return myCenbdtAccioneses;
  }

  /**
   * Method to read rows from CENBDT_ACCIONES.
   * @param _connection Connection. 
   * @param _where SQL where
   * @param _sort SQL sort
   * @return A SQLIterator.
   * @exception SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_ACCIONES ";
    if (_where != null && _where.trim().length()>0) 
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length()>0) 
    {
      query += " ORDER BY " + _sort + " ";
    }

    // getting a statement from the connection
    java.sql.Statement myStatement = _connection.createStatement();

    // executing the query
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    // creating the iterator.
    ISQLIterator itCenbdtAccioneses = new SQLIterator(ls_rs);
    return itCenbdtAccioneses;
  }

  protected static class SQLIterator implements ISQLIterator
  {
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws SQLException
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
      if( hasNext() )
      { 
        CenbdtAcciones myCenbdtAcciones = new CenbdtAcciones();
        myCenbdtAcciones.loadResultSet(rs); // loading data into beans
        ne = rs.next();
        return myCenbdtAcciones;
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }

    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * Method to retrieve the number of records in CENBDT_ACCIONES <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @return A long value with the number of records.
   * @exception SQLException
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ACCIONES ";
    if (_where != null && _where.trim().length()>0) 
    {
      query += "WHERE " + _where + " ";
    }

    // getting a statement from the connection
    java.sql.Statement myStatement = _connection.createStatement();

    // executing the query
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    // reading the first and only one row to get the row count value.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    // closing resultset
    ls_rs.close();
    // closing the statement used to execute the query
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Method to retrieve the sumatory of records in CENBDT_ACCIONES <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @return A double value with the sumatory.
   * @exception SQLException
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ACCIONES ";
    if (_where != null && _where.trim().length()>0) 
    {
      query += "WHERE " + _where + " ";
    }
    // getting a statement from the connection
    java.sql.Statement myStatement = _connection.createStatement();
    // executing the query
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // reading the first and only one row to get the sum.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    // closing resultset
    ls_rs.close();
    // closing the statement used to execute the query
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Method to execute a function of a column in CENBDT_ACCIONES <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @param _columnName column name to make the function
   * @param _function function to be executed
   * @return An Object.
   * @exception SQLException
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ACCIONES ";
    if (_where != null && _where.trim().length()>0) 
    {
      query += "WHERE " + _where + " ";
    }
    // getting a statement from the connection
    java.sql.Statement myStatement = _connection.createStatement();
    // executing the query
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // reading the first and only one row to get the calculated value.
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    // closing resultset
    ls_rs.close();
    // closing the statement used to execute the query
    myStatement.close();
    return obj_result;
  }

  /**
   * Method to deduce the maximun of records of CENBDT_ACCIONES <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @return The maximun value.
   * @exception SQLException
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Method to deduce the minimun of records of CENBDT_ACCIONES <br>
   * @param _connection Connection. 
   * @param _where SQL where
   * @return The minimun value.
   * @exception SQLException
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Method to set a new id to a CenbdtAcciones. <br>
   * @param _connection Connection. 
   * @exception SQLException
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdAccion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ACCIONES", getClass().getName(), _connection)); 
  }

  /**
   * Method to set a new id to a CenbdtAcciones, using a connection from the pool. <br>
   * @exception SQLException
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      // requiring a connection from the pool
      conn = refPool.getConnection();
      // generating the new id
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

}
