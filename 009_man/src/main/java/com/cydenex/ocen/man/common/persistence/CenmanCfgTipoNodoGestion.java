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

/**
 * This class maps the CENMAN_CFG_TIPO_NODO_GESTION table in the DB
 */
public class CenmanCfgTipoNodoGestion {
  private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_CFG_TIPO_NODO_GESTION(" +
    "COD_USUARIO," +
    "COD_TIPO_ELEMENTO," +
    "CREATE_DATE," +
    "UPDATE_DATE," +
    "UPDATE_USER," +
    "UPDATE_PROGRAM," +
    "FLG_MOD_CERRADA," +
    "ID_REVISION," +
    "ID_CFG_TIPO_NODO_GESTION," +
    "FLG_USER_OPE," +
    "OPTIMIST_LOCK" +
  ") VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  private final static String SQL_DELETE = "DELETE FROM CENMAN_CFG_TIPO_NODO_GESTION " +
    "WHERE ID_CFG_TIPO_NODO_GESTION=? AND OPTIMIST_LOCK=?";

  private final static String SQL_READ = "SELECT * FROM CENMAN_CFG_TIPO_NODO_GESTION " +
    "WHERE ID_CFG_TIPO_NODO_GESTION=?";

  /**
   * This field maps the field COD_USUARIO of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private String codUsuario;

  /**
   * This flag indicates if the field codUsuario is null
   */
  private boolean codUsuarioNull = true;

  /**
   * This flag indicates if the field codUsuario is modified
   */
  private boolean codUsuarioModified = false;

  /**
   * This field maps the field COD_TIPO_ELEMENTO of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private String codTipoElemento;

  /**
   * This flag indicates if the field codTipoElemento is null
   */
  private boolean codTipoElementoNull = true;

  /**
   * This flag indicates if the field codTipoElemento is modified
   */
  private boolean codTipoElementoModified = false;

  /**
   * This field maps the field OPTIMIST_LOCK of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private long optimistLock;

  /**
   * This flag indicates if the field optimistLock is null
   */
  private boolean optimistLockNull = true;

  /**
   * This flag indicates if the field optimistLock is modified
   */
  private boolean optimistLockModified = false;

  /**
   * This field maps the field CREATE_DATE of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private java.sql.Date createDate;

  /**
   * This flag indicates if the field createDate is null
   */
  private boolean createDateNull = true;

  /**
   * This flag indicates if the field createDate is modified
   */
  private boolean createDateModified = false;

  /**
   * This field maps the field UPDATE_DATE of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private java.sql.Date updateDate;

  /**
   * This flag indicates if the field updateDate is null
   */
  private boolean updateDateNull = true;

  /**
   * This flag indicates if the field updateDate is modified
   */
  private boolean updateDateModified = false;

  /**
   * This field maps the field UPDATE_USER of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private String updateUser;

  /**
   * This flag indicates if the field updateUser is null
   */
  private boolean updateUserNull = true;

  /**
   * This flag indicates if the field updateUser is modified
   */
  private boolean updateUserModified = false;

  /**
   * This field maps the field UPDATE_PROGRAM of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private String updateProgram;

  /**
   * This flag indicates if the field updateProgram is null
   */
  private boolean updateProgramNull = true;

  /**
   * This flag indicates if the field updateProgram is modified
   */
  private boolean updateProgramModified = false;

  /**
   * This field maps the field FLG_MOD_CERRADA of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private boolean flgModCerrada;

  /**
   * This flag indicates if the field flgModCerrada is null
   */
  private boolean flgModCerradaNull = true;

  /**
   * This flag indicates if the field flgModCerrada is modified
   */
  private boolean flgModCerradaModified = false;

  /**
   * This field maps the field ID_REVISION of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private long idRevision;

  /**
   * This flag indicates if the field idRevision is null
   */
  private boolean idRevisionNull = true;

  /**
   * This flag indicates if the field idRevision is modified
   */
  private boolean idRevisionModified = false;

  /**
   * This field maps the field ID_CFG_TIPO_NODO_GESTION of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private long idCfgTipoNodoGestion;

  /**
   * This flag indicates if the field idCfgTipoNodoGestion is null
   */
  private boolean idCfgTipoNodoGestionNull = true;

  /**
   * This flag indicates if the field idCfgTipoNodoGestion is modified
   */
  private boolean idCfgTipoNodoGestionModified = false;

  /**
   * This field maps the field FLG_USER_OPE of the table CENMAN_CFG_TIPO_NODO_GESTION
   */
  private boolean flgUserOpe;

  /**
   * This flag indicates if the field flgUserOpe is null
   */
  private boolean flgUserOpeNull = true;

  /**
   * This flag indicates if the field flgUserOpe is modified
   */
  private boolean flgUserOpeModified = false;

  public CenmanCfgTipoNodoGestion() {
  }

  /**
   * This method returns the value of the field codUsuario
   * @return The value for the field codUsuario
   */
  public String getCodUsuario() {
    if (this.codUsuario == null) {
      return "";
    } else if (this.codUsuario.equals("null")) {
      return "";
    } else {
      return this.codUsuario;
    }
  }

  /**
   * This method allows the user to set a new value for the field codUsuario
   * @param _codUsuario new value for the field codUsuario
   */
  public void setCodUsuario(String _codUsuario) {
    this.codUsuario = _codUsuario;
    this.codUsuarioModified = true;
    this.codUsuarioNull = (this.codUsuario == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO to NULL
   */
  public void setNullCodUsuario() {
    /* We reset codUsuario so if it was not
     * modified, it will be set to null as well
     */
    this.codUsuario = null;
    this.codUsuarioModified = true;
    this.codUsuarioNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO is NULL; false in another case
   */
  public boolean isNullCodUsuario() {
    return this.codUsuarioNull;
  }

  /**
   * This method returns the value of the field codTipoElemento
   * @return The value for the field codTipoElemento
   */
  public String getCodTipoElemento() {
    if (this.codTipoElemento == null) {
      return "";
    } else if (this.codTipoElemento.equals("null")) {
      return "";
    } else {
      return this.codTipoElemento;
    }
  }

  /**
   * This method allows the user to set a new value for the field codTipoElemento
   * @param _codTipoElemento new value for the field codTipoElemento
   */
  public void setCodTipoElemento(String _codTipoElemento) {
    this.codTipoElemento = _codTipoElemento;
    this.codTipoElementoModified = true;
    this.codTipoElementoNull = (this.codTipoElemento == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO to NULL
   */
  public void setNullCodTipoElemento() {
    /* We reset codTipoElemento so if it was not
     * modified, it will be set to null as well
     */
    this.codTipoElemento = null;
    this.codTipoElementoModified = true;
    this.codTipoElementoNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO is NULL; false in another case
   */
  public boolean isNullCodTipoElemento() {
    return this.codTipoElementoNull;
  }

  /**
   * This method returns the value of the field optimistLock
   * @return The value for the field optimistLock
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * This method allows the user to set a new value for the field optimistLock
   * @param _optimistLock new value for the field optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.OPTIMIST_LOCK to NULL
   */
  public void setNullOptimistLock() {
    /* We reset optimistLock so if it was not
     * modified, it will be set to null as well
     */
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.OPTIMIST_LOCK
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.OPTIMIST_LOCK is NULL; false in another case
   */
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * This method returns the value of the field createDate
   * @return The value for the field createDate
   */
  public java.sql.Date getCreateDate() {
    return this.createDate;
  }

  /**
   * This method allows the user to set a new value for the field createDate
   * @param _createDate new value for the field createDate</p>
   * This method is intended to manage simple dates
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * This method allows the user to set a new value for the field createDate
   * @param _createDate new value for the field createDate</p>
   * This method is intended to manage dates including hours, minutes, seconds, etc.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.CREATE_DATE to NULL
   */
  public void setNullCreateDate() {
    /* We reset createDate so if it was not
     * modified, it will be set to null as well
     */
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.CREATE_DATE
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.CREATE_DATE is NULL; false in another case
   */
  public boolean isNullCreateDate() {
    return this.createDateNull;
  }

  /**
   * This method returns the value of the field updateDate
   * @return The value for the field updateDate
   */
  public java.sql.Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * This method allows the user to set a new value for the field updateDate
   * @param _updateDate new value for the field updateDate</p>
   * This method is intended to manage simple dates
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * This method allows the user to set a new value for the field updateDate
   * @param _updateDate new value for the field updateDate</p>
   * This method is intended to manage dates including hours, minutes, seconds, etc.
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_DATE to NULL
   */
  public void setNullUpdateDate() {
    /* We reset updateDate so if it was not
     * modified, it will be set to null as well
     */
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_DATE
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_DATE is NULL; false in another case
   */
  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }

  /**
   * This method returns the value of the field updateUser
   * @return The value for the field updateUser
   */
  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    } else if (this.updateUser.equals("null")) {
      return "";
    } else {
      return this.updateUser;
    }
  }

  /**
   * This method allows the user to set a new value for the field updateUser
   * @param _updateUser new value for the field updateUser
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_USER to NULL
   */
  public void setNullUpdateUser() {
    /* We reset updateUser so if it was not
     * modified, it will be set to null as well
     */
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_USER
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_USER is NULL; false in another case
   */
  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }

  /**
   * This method returns the value of the field updateProgram
   * @return The value for the field updateProgram
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    } else if (this.updateProgram.equals("null")) {
      return "";
    } else {
      return this.updateProgram;
    }
  }

  /**
   * This method allows the user to set a new value for the field updateProgram
   * @param _updateProgram new value for the field updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_PROGRAM to NULL
   */
  public void setNullUpdateProgram() {
    /* We reset updateProgram so if it was not
     * modified, it will be set to null as well
     */
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_PROGRAM
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.UPDATE_PROGRAM is NULL; false in another case
   */
  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }

  /**
   * This method returns the value of the field flgModCerrada
   * @return The value for the field flgModCerrada
   */
  public boolean getFlgModCerrada() {
    return this.flgModCerrada;
  }

  /**
   * This method allows the user to set a new value for the field flgModCerrada
   * @param _flgModCerrada new value for the field flgModCerrada
   */
  public void setFlgModCerrada(boolean _flgModCerrada) {
    this.flgModCerrada = _flgModCerrada;
    this.flgModCerradaModified = true;
    this.flgModCerradaNull = false;
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_MOD_CERRADA to NULL
   */
  public void setNullFlgModCerrada() {
    /* We reset flgModCerrada so if it was not
     * modified, it will be set to null as well
     */
    this.flgModCerrada = false;
    this.flgModCerradaModified = true;
    this.flgModCerradaNull = true;
  }

  /**
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static double sumFlgModCerrada(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_MOD_CERRADA");
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_MOD_CERRADA
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_MOD_CERRADA is NULL; false in another case
   */
  public boolean isNullFlgModCerrada() {
    return this.flgModCerradaNull;
  }

  /**
   * This method returns the value of the field idRevision
   * @return The value for the field idRevision
   */
  public long getIdRevision() {
    return this.idRevision;
  }

  /**
   * This method allows the user to set a new value for the field idRevision
   * @param _idRevision new value for the field idRevision
   */
  public void setIdRevision(long _idRevision) {
    this.idRevision = _idRevision;
    this.idRevisionModified = true;
    this.idRevisionNull = false;
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION to NULL
   */
  public void setNullIdRevision() {
    /* We reset idRevision so if it was not
     * modified, it will be set to null as well
     */
    this.idRevision = 0;
    this.idRevisionModified = true;
    this.idRevisionNull = true;
  }

  /**
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static double sumIdRevision(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_REVISION");
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION is NULL; false in another case
   */
  public boolean isNullIdRevision() {
    return this.idRevisionNull;
  }

  /**
   * This method returns the value of the field idCfgTipoNodoGestion
   * @return The value for the field idCfgTipoNodoGestion
   */
  public long getIdCfgTipoNodoGestion() {
    return this.idCfgTipoNodoGestion;
  }

  /**
   * This method allows the user to set a new value for the field idCfgTipoNodoGestion
   * @param _idCfgTipoNodoGestion new value for the field idCfgTipoNodoGestion
   */
  public void setIdCfgTipoNodoGestion(long _idCfgTipoNodoGestion) {
    this.idCfgTipoNodoGestion = _idCfgTipoNodoGestion;
    this.idCfgTipoNodoGestionModified = true;
    this.idCfgTipoNodoGestionNull = false;
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.ID_CFG_TIPO_NODO_GESTION to NULL
   */
  public void setNullIdCfgTipoNodoGestion() {
    /* We reset idCfgTipoNodoGestion so if it was not
     * modified, it will be set to null as well
     */
    this.idCfgTipoNodoGestion = 0;
    this.idCfgTipoNodoGestionModified = true;
    this.idCfgTipoNodoGestionNull = true;
  }

  /**
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static double sumIdCfgTipoNodoGestion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CFG_TIPO_NODO_GESTION");
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.ID_CFG_TIPO_NODO_GESTION
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.ID_CFG_TIPO_NODO_GESTION is NULL; false in another case
   */
  public boolean isNullIdCfgTipoNodoGestion() {
    return this.idCfgTipoNodoGestionNull;
  }

  /**
   * This method returns the value of the field flgUserOpe
   * @return The value for the field flgUserOpe
   */
  public boolean getFlgUserOpe() {
    return this.flgUserOpe;
  }

  /**
   * This method allows the user to set a new value for the field flgUserOpe
   * @param _flgUserOpe new value for the field flgUserOpe
   */
  public void setFlgUserOpe(boolean _flgUserOpe) {
    this.flgUserOpe = _flgUserOpe;
    this.flgUserOpeModified = true;
    this.flgUserOpeNull = false;
  }

  /**
   * This method allows to set the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_USER_OPE to NULL
   */
  public void setNullFlgUserOpe() {
    /* We reset flgUserOpe so if it was not
     * modified, it will be set to null as well
     */
    this.flgUserOpe = false;
    this.flgUserOpeModified = true;
    this.flgUserOpeNull = true;
  }

  /**
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static double sumFlgUserOpe(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_USER_OPE");
  }

  /**
   * This method allows to obtain the information about the null condition of the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_USER_OPE
   * @return true if the field CENMAN_CFG_TIPO_NODO_GESTION.FLG_USER_OPE is NULL; false in another case
   */
  public boolean isNullFlgUserOpe() {
    return this.flgUserOpeNull;
  }

  /**
   * This method obtains a copy of the would-be-called object with the same values for the fields
   */
  public CenmanCfgTipoNodoGestion copy() {
    CenmanCfgTipoNodoGestion newObj = new CenmanCfgTipoNodoGestion();

    if (this.codUsuarioNull) {
      newObj.setNullCodUsuario();
    } else {
      newObj.setCodUsuario(this.getCodUsuario());
    }

    if (this.codTipoElementoNull) {
      newObj.setNullCodTipoElemento();
    } else {
      newObj.setCodTipoElemento(this.getCodTipoElemento());
    }

    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }

    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());
    }

    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }

    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }

    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }

    if (this.flgModCerradaNull) {
      newObj.setNullFlgModCerrada();
    } else {
      newObj.setFlgModCerrada(this.getFlgModCerrada());
    }

    if (this.idRevisionNull) {
      newObj.setNullIdRevision();
    } else {
      newObj.setIdRevision(this.getIdRevision());
    }

    if (this.idCfgTipoNodoGestionNull) {
      newObj.setNullIdCfgTipoNodoGestion();
    } else {
      newObj.setIdCfgTipoNodoGestion(this.getIdCfgTipoNodoGestion());
    }

    if (this.flgUserOpeNull) {
      newObj.setNullFlgUserOpe();
    } else {
      newObj.setFlgUserOpe(this.getFlgUserOpe());
    }

    return newObj;
  }

  /**
   *  Sets all the modified flags to false
   */
  protected void resetModifiedFlags() {
    this.codUsuarioModified = false;
    this.codTipoElementoModified = false;
    this.optimistLockModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.flgModCerradaModified = false;
    this.idRevisionModified = false;
    this.idCfgTipoNodoGestionModified = false;
    this.flgUserOpeModified = false;
  }

  /**
   *  Sets all the modified flags to true
   */
  protected void setModifiedFlags() {
    this.codUsuarioModified = true;
    this.codTipoElementoModified = true;
    this.optimistLockModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.flgModCerradaModified = true;
    this.idRevisionModified = true;
    this.idCfgTipoNodoGestionModified = true;
    this.flgUserOpeModified = true;
  }

  /*** GESTION DE LA BASE DE DATOS (GRABAR, ACTUALIZAR, BORRAR) ***/

  /**
   * This method allows the user to add the information from the object into a
   * table using the connection passed as argument
   * @param _connection Connection is used to create the statement and execute
   * the insertion
   * @return true - Always
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(183);
    StringBuffer strValues = new StringBuffer(33);
    int iIndex = 1;
    char cFirstTime = ' ';

    if (this.codUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codTipoElementoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_ELEMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.flgModCerradaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_MOD_CERRADA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idRevisionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REVISION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idCfgTipoNodoGestionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CFG_TIPO_NODO_GESTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.flgUserOpeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_USER_OPE");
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

    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_CFG_TIPO_NODO_GESTION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.codUsuarioModified) {
        if (this.codUsuarioNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codUsuario);
        }
        iIndex++;
      }

      if (this.codTipoElementoModified) {
        if (this.codTipoElementoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codTipoElemento);
        }
        iIndex++;
      }

      if (this.createDateModified) {
        if (this.createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }

      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }

      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }

      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }

      if (this.flgModCerradaModified) {
        if (this.flgModCerradaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else if (this.flgModCerrada) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }

      if (this.idRevisionModified) {
        if (this.idRevisionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idRevision);
        }
        iIndex++;
      }

      if (this.idCfgTipoNodoGestionModified) {
        if (this.idCfgTipoNodoGestionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idCfgTipoNodoGestion);
        }
        iIndex++;
      }

      if (this.flgUserOpeModified) {
        if (this.flgUserOpeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else if (this.flgUserOpe) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }

      /* We set the lock optimist to its initial value */
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.resetModifiedFlags();
    return true;
  }

  /**
   * This method allows the user to add the information from the object into a
   * table using the connection passed as argument
   * This method inserts all fields in spite of the modified flags
   * @param _connection Connection is used to create the statement and execute
   * the insertion
   * @return true - Always
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.codUsuarioNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codUsuario);
      }
      iIndex++;

      if (this.codTipoElementoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codTipoElemento);
      }
      iIndex++;

      if (this.createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      }
      iIndex++;

      if (this.updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      }
      iIndex++;

      if (this.updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;

      if (this.updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;

      if (this.flgModCerradaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, (this.flgModCerrada) ? (1) : (0));
      }
      iIndex++;

      if (this.idRevisionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idRevision);
      }
      iIndex++;

      if (this.idCfgTipoNodoGestionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idCfgTipoNodoGestion);
      }
      iIndex++;

      if (this.flgUserOpeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, (this.flgUserOpe) ? (1) : (0));
      }
      iIndex++;

      /* We set the lock optimist to its initial value */
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.resetModifiedFlags();
    return true;
  }

  /**
   * This method allows the user to update the information of the current object
   * in a table using the connection passed as argument
   * @param _connection Connection is used to create the statement and execute
   * the update
   * @return true - Always
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   * <code>GcgcCorruptedRegisterException</code> Si existe un problema con el
   * lock optimista
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(205);
    char cFirstTime = ' ';
    long lNextOptimistLock = 1;
    // Flag that indicates if there is some field to be updated
    boolean hasColumnToUpdate = false;

    if (this.codUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoElementoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ELEMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.flgModCerradaModified) {
      strSet.append(cFirstTime);
      strSet.append("FLG_MOD_CERRADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idRevisionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_REVISION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idCfgTipoNodoGestionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CFG_TIPO_NODO_GESTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.flgUserOpeModified) {
      strSet.append(cFirstTime);
      strSet.append("FLG_USER_OPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(93 + strSet.length());
      strSentence.append("UPDATE CENMAN_CFG_TIPO_NODO_GESTION SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CFG_TIPO_NODO_GESTION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.codUsuarioModified) {
          if (this.codUsuarioNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codUsuario);
          }
          iIndex++;
        }

        if (this.codTipoElementoModified) {
          if (this.codTipoElementoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codTipoElemento);
          }
          iIndex++;
        }

        if (this.createDateModified) {
          if (this.createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }

        if (this.updateDateModified) {
          if (this.updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }

        if (this.updateUserModified) {
          if (this.updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }

        if (this.updateProgramModified) {
          if (this.updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }

        if (this.flgModCerradaModified) {
          if (this.flgModCerradaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else if (this.flgModCerrada) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }

        if (this.idRevisionModified) {
          if (this.idRevisionNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idRevision);
          }
          iIndex++;
        }

        if (this.idCfgTipoNodoGestionModified) {
          if (this.idCfgTipoNodoGestionNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idCfgTipoNodoGestion);
          }
          iIndex++;
        }

        if (this.flgUserOpeModified) {
          if (this.flgUserOpeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else if (this.flgUserOpe) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }

        // Locking optimista del registro
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // PK para especificar donde se realizara el update
        psUpdate.setLong(iIndex, this.idCfgTipoNodoGestion);
        iIndex++;

        psUpdate.setLong(iIndex, this.optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CFG_TIPO_NODO_GESTION");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return true;
  }

  /**
   * This method allows the user to delete the information form the current
   * object from a table using the connection passed as argument
   * @param _connection Connection is used to create the statement and execute
   * the deletion
   * @return true - Always
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   * <code>GcgcCorruptedRegisterException</code> Si existe un problema con el
   * lock optimista
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idCfgTipoNodoGestion);
      iIndex++;

      ps.setLong(iIndex, this.optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CFG_TIPO_NODO_GESTION");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.setModifiedFlags();
    return true;
  }

  /**
   * Este m&eacute;todo busca en la BD un registro que posea el valor especifi-
   * cado como argumento para la llave primaria indicada.
   * @param _connection Conexi&oacute;n a la BD
   * @param _idCfgTipoNodoGestion Valor usado para buscar el registro ajustado
   * al argumento
   * @return Un objeto con los datos del registro especificado por la llave pri-
   * maria. <code>null</code> si no se encuentra ning&uacute;n registro que
   * cumpla con el criterio.
   * @throws <code>SQLException</code> si existe alg&uacute;n problema de acceso
   * al repositorio de datos
   */
  public static CenmanCfgTipoNodoGestion read(Connection _connection, long _idCfgTipoNodoGestion) throws SQLException {
    CenmanCfgTipoNodoGestion refCenmanCfgTipoNodoGestion = new CenmanCfgTipoNodoGestion();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCfgTipoNodoGestion);
    iIndex++;
    rs = ps.executeQuery();

    if (rs.next()) {
      refCenmanCfgTipoNodoGestion.loadResultSet(rs);
    } else {
      refCenmanCfgTipoNodoGestion = null;
    }

    ps.close();
    return refCenmanCfgTipoNodoGestion;
  }

  /**
   * This method loads the information from the ResultSet passed as argument
   * into the current object
   * @param _rs Resultset with the information of the current object
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.codUsuario = _rs.getString("COD_USUARIO");
    this.codUsuarioNull = _rs.wasNull();
    this.codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
    this.codTipoElementoNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.flgModCerrada = _rs.getBoolean("FLG_MOD_CERRADA");
    this.flgModCerradaNull = _rs.wasNull();
    this.idRevision = _rs.getLong("ID_REVISION");
    this.idRevisionNull = _rs.wasNull();
    this.idCfgTipoNodoGestion = _rs.getLong("ID_CFG_TIPO_NODO_GESTION");
    this.idCfgTipoNodoGestionNull = _rs.wasNull();
    this.flgUserOpe = _rs.getBoolean("FLG_USER_OPE");
    this.flgUserOpeNull = _rs.wasNull();

    this.resetModifiedFlags();
  }

  /**
   * This method allows to load information from a table of the corresponding
   * fields filed
   * @param _connection Connection is used to create the statement and execute
   * the query
   * @param _where You must specify a valid query filter ChainWHERE."..."
   * @param _sort You must specify a valid query filter Chain."..."
   * @return Vector. With the information of the objects from the table
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_CFG_TIPO_NODO_GESTION ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanCfgTipoNodoGestiones = new Vector();

    while (ls_rs.next()) {
      CenmanCfgTipoNodoGestion myCenmanCfgTipoNodoGestion = new CenmanCfgTipoNodoGestion();
      myCenmanCfgTipoNodoGestion.loadResultSet(ls_rs);
      myCenmanCfgTipoNodoGestiones.addElement(myCenmanCfgTipoNodoGestion);
    }

    ls_rs.close();
    myStatement.close();

    return myCenmanCfgTipoNodoGestiones;
  }

  /**
   * This method allows to load information from a table of the corresponding
   * fields filed. The objects will be loaded in a rolling state (The
   * iterator may be closed before going through all the elements)
   * @param _connection Connection is used to create the statement and execute
   * the query
   * @param _where You must specify a valid query filter ChainWHERE."..."
   * @param _sort You must specify a valid query filter Chain."..."
   * @return ISQLIterator. Iterator over the objects from the table
   * @throws <code>SQLException</code> If there is a problem to access the
   * database
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_CFG_TIPO_NODO_GESTION ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanCfgTipoNodoGestiones = new SQLIterator(ls_rs);
    return itCenmanCfgTipoNodoGestiones;
  }

  /**
   * Este m&eacute;todo entrega el n&uacute;mero de registros que cumplan con una
   * condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @return N&uacute;mero total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CFG_TIPO_NODO_GESTION ";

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
   * Este m&eacute;todo entrega la suma de todos los registros que cumplan con
   * una condici&oacute;n especificada
   * @param _connection Conexi&oacute;n a la base de datos
   * @param _where cadena "WHERE...".
   * @param _columnName Nombre de la columna sobre la que se calcular&aacute; la
   * suma
   * @return suma total de registros existentes en la base de datos que cumplen
   * con el criterio especificado
   * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
   * de datos
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CFG_TIPO_NODO_GESTION ";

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
  * Este m&eacute;todo entrega el resultado de una operacion realizada sobre una
  * columna espec&iacute;fica de una tabla en la base de datos
  * @param _connection Conexi&oacute;n a la base de datos
  * @param _where cadena "WHERE...".
  * @param _columnName Nombre de la columna sobre la cual se desea realizar la
  * operaci&oacute;n
  * @param _function La funci&oacute;n que desea ejecutar.
  * @return resultado de la funci&oacute;n sobre los registros que cumplen
  * con el criterio especificado
  * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
  * de datos
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CFG_TIPO_NODO_GESTION ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
  * Este m&eacute;todo entrega el valor m&aacute;ximo para una columna espec&iacute;fica
  * de una tabla en la base de datos
  * @param _connection Conexi&oacute;n a la base de datos
  * @param _where cadena "WHERE...".
  * @param _columnName Nombre de la columna sobre la cual se desea realizar la
  * operaci&oacute;n
  * @return valor m&aacute;ximo de la columna en los registros que cumplen
  * con el criterio especificado
  * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
  * de datos
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
  * Este m&eacute;todo entrega el valor m&iacute;nimo para una columna espec&iacute;fica
  * de una tabla en la base de datos
  * @param _connection Conexi&oacute;n a la base de datos
  * @param _where cadena "WHERE...".
  * @param _columnName Nombre de la columna sobre la cual se desea realizar la
  * operaci&oacute;n
  * @return valor m&iacute;nimo de la columna en los registros que cumplen
  * con el criterio especificado
  * @throws <code>SQLException</code> si ocurre un problema de acceso a la base
  * de datos
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Este m&eacute;todo asigna un valor &uacute;nico para la llave primaria del
   * objeto actual usando la conexi&oacute;n indicada.
   * @param _connection Conexi&oacute;n a la base de datos
   * @throws <code>SQLException</code> si existe alg&uacute;n problema de acceso
   * al repositorio de datos.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdCfgTipoNodoGestion(
      SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
        "CENMAN_SEQ_CFG_TIPO_NODO_GESTI", getClass().getName(), _connection
      )
    );
  }

  /**
   * Este m&eacute;todo asigna un valor &uacute;nico para la llave primaria del
   * objeto actual. Internamente el m&eacute;todo usa el <code>Pool</code> para
   * conseguir la conexi&oacute;n.
   * @throws <code>SQLException</code> si existe alg&uacute;n problema de acceso
   * al repositorio de datos.
   */
  public void newId() throws SQLException {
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
   * Esta clase funciona como un iterador de objetos <code>CenmanCfgTipoNodoGestion</code>
   * devueltos por una consulta usando el m&eacute;todo
   * <code>CenmanCfgTipoNodoGestion.searchIterator(...)</code>. A diferencia del
   * iterador tradicional, &eacute;ste sigue en estado "rolling", es decir, no
   * necesita recorrer todos los elementos y puede cerrarse incluso antes de
   * recorrerlos todos.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    public Object next() throws SQLException {
      if (this.hasNext()) {
        CenmanCfgTipoNodoGestion myCenmanCfgTipoNodoGestion = new CenmanCfgTipoNodoGestion();
        myCenmanCfgTipoNodoGestion.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCenmanCfgTipoNodoGestion;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
}
