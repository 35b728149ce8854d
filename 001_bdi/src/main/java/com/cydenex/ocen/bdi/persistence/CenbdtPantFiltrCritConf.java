package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtPantFiltrCritConf {
  private final static String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_PANT_FILTR_CRIT_CONF(ID_FILTR_CRIT_CONF,CREATE_USER,UPDATE_USER,CREATE_DATE_TS,UPDATE_DATE_TS,ID_CONF_NODO,ID_FILTR_CRITERIO,IND_VISIBLE,IND_OBLIGATORIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private final static String SQL_DELETE =
    "DELETE FROM CENBDT_PANT_FILTR_CRIT_CONF WHERE ID_FILTR_CRIT_CONF=? AND OPTIMIST_LOCK=?";
  private final static String SQL_READ =
    "SELECT * FROM CENBDT_PANT_FILTR_CRIT_CONF WHERE ID_FILTR_CRIT_CONF=?";
    

  private long idFiltrCritConf;
  private boolean idFiltrCritConfNull = true;
  private boolean idFiltrCritConfModified = false;
  
  private String createUser;
  private boolean createUserNull = true;
  private boolean createUserModified = false;
  
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  
  private Timestamp createDateTs;
  private boolean createDateTsNull = true;
  private boolean createDateTsModified = false;
  
  private Timestamp updateDateTs;
  private boolean updateDateTsNull = true;
  private boolean updateDateTsModified = false;
  
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  private long idConfNodo;
  private boolean idConfNodoNull = true;
  private boolean idConfNodoModified = false;
  
  private long idFiltrCriterio;
  private boolean idFiltrCriterioNull = true;
  private boolean idFiltrCriterioModified = false;
  
  private boolean indVisible;
  private boolean indVisibleNull = true;
  private boolean indVisibleModified = false;
  
  private boolean indObligatorio;
  private boolean indObligatorioNull = true;
  private boolean indObligatorioModified = false;
  
	/**
	 * Return the value of the column <b>ID_FILTR_CRIT_CONF</b>.
	 * @return The <b>ID_FILTR_CRIT_CONF</b> value.
	 */
  public long getIdFiltrCritConf() {
    return idFiltrCritConf;
  }
  
	/**
	 * Set the value of the column <b>ID_FILTR_CRIT_CONF</b>.
	 * @param _idFiltrCritConf The new value.
	 */
  public void setIdFiltrCritConf(long _idFiltrCritConf) {
    this.idFiltrCritConf = _idFiltrCritConf;
    idFiltrCritConfModified = true;
    idFiltrCritConfNull = false;
  }
  
	/**
	 * Set the value of the column <b>ID_FILTR_CRIT_CONF</b> to null.
	 */
  public void setNullIdFiltrCritConf() {
    this.idFiltrCritConf = 0;
    idFiltrCritConfModified = true;
    idFiltrCritConfNull = true;
  }
  
	/**
	 * Return the sum of <b>ID_FILTR_CRIT_CONF</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumIdFiltrCritConf(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_FILTR_CRIT_CONF");
  }

	/**
	 * Return true if the column <b>ID_FILTR_CRIT_CONF</b> is null.
	 * @return true if the column <b>ID_FILTR_CRIT_CONF</b> is null.
	 */
  public boolean isNullIdFiltrCritConf() {
    return idFiltrCritConfNull;
  }
  
	/**
	 * Return the value of the column <b>CREATE_USER</b>.
	 * @return The <b>CREATE_USER</b> value.
	 */
  public String getCreateUser() {
    if (createUser == null) {
      return "";
    } else if (createUser.equals("null")) {
      return "";
    }

    return createUser;
  }
  
	/**
	 * Set the value of the column <b>CREATE_USER</b>.
	 * @param _createUser The new value.
	 */
  public void setCreateUser(String _createUser) {
    this.createUser = _createUser;
    createUserModified = true;
    createUserNull = (this.createUser == null);
  }
  
	/**
	 * Set the value of the column <b>CREATE_USER</b> to null.
	 */
  public void setNullCreateUser() {
    this.createUser = null;
    createUserModified = true;
    createUserNull = true;
  }
  
	/**
	 * Return true if the column <b>CREATE_USER</b> is null.
	 * @return true if the column <b>CREATE_USER</b> is null.
	 */
  public boolean isNullCreateUser() {
    return createUserNull;
  }
  
	/**
	 * Return the value of the column <b>UPDATE_USER</b>.
	 * @return The <b>UPDATE_USER</b> value.
	 */
  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    } else if (updateUser.equals("null")) {
      return "";
    }

    return updateUser;
  }
  
	/**
	 * Set the value of the column <b>UPDATE_USER</b>.
	 * @param _updateUser The new value.
	 */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (this.updateUser == null);
  }
  
	/**
	 * Set the value of the column <b>UPDATE_USER</b> to null.
	 */
  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }
  
	/**
	 * Return true if the column <b>UPDATE_USER</b> is null.
	 * @return true if the column <b>UPDATE_USER</b> is null.
	 */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  
	/**
	 * Return the value of the column <b>CREATE_DATE_TS</b>.
	 * @return The <b>CREATE_DATE_TS</b> value.
	 */
  public Timestamp getCreateDateTs() {
    return createDateTs;
  }
  
	/**
	 * Set the value of the column <b>CREATE_DATE_TS</b>.
	 * @param _createDateTs The new value.
	 */
  public void setCreateDateTs(Timestamp _createDateTs) {
    this.createDateTs = _createDateTs;
    createDateTsModified = true;
    createDateTsNull = (this.createDateTs == null);
  }
  
	/**
	 * Set the value of the column <b>CREATE_DATE_TS</b> to null.
	 */
  public void setNullCreateDateTs() {
    this.createDateTs = null;
    createDateTsModified = true;
    createDateTsNull = true;
  }
  
	/**
	 * Return true if the column <b>CREATE_DATE_TS</b> is null.
	 * @return true if the column <b>CREATE_DATE_TS</b> is null.
	 */
  public boolean isNullCreateDateTs() {
    return createDateTsNull;
  }
  
	/**
	 * Return the value of the column <b>UPDATE_DATE_TS</b>.
	 * @return The <b>UPDATE_DATE_TS</b> value.
	 */
  public Timestamp getUpdateDateTs() {
    return updateDateTs;
  }
  
	/**
	 * Set the value of the column <b>UPDATE_DATE_TS</b>.
	 * @param _updateDateTs The new value.
	 */
  public void setUpdateDateTs(Timestamp _updateDateTs) {
    this.updateDateTs = _updateDateTs;
    updateDateTsModified = true;
    updateDateTsNull = (this.updateDateTs == null);
  }
  
	/**
	 * Set the value of the column <b>UPDATE_DATE_TS</b> to null.
	 */
  public void setNullUpdateDateTs() {
    this.updateDateTs = null;
    updateDateTsModified = true;
    updateDateTsNull = true;
  }
  
	/**
	 * Return true if the column <b>UPDATE_DATE_TS</b> is null.
	 * @return true if the column <b>UPDATE_DATE_TS</b> is null.
	 */
  public boolean isNullUpdateDateTs() {
    return updateDateTsNull;
  }
  
	/**
	 * Return the value of the column <b>OPTIMIST_LOCK</b>.
	 * @return The <b>OPTIMIST_LOCK</b> value.
	 */
  public long getOptimistLock() {
    return optimistLock;
  }
  
	/**
	 * Set the value of the column <b>OPTIMIST_LOCK</b>.
	 * @param _optimistLock The new value.
	 */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
	/**
	 * Set the value of the column <b>OPTIMIST_LOCK</b> to null.
	 */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
	/**
	 * Return the sum of <b>OPTIMIST_LOCK</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

	/**
	 * Return true if the column <b>OPTIMIST_LOCK</b> is null.
	 * @return true if the column <b>OPTIMIST_LOCK</b> is null.
	 */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
	/**
	 * Return the value of the column <b>ID_CONF_NODO</b>.
	 * @return The <b>ID_CONF_NODO</b> value.
	 */
  public long getIdConfNodo() {
    return idConfNodo;
  }
  
	/**
	 * Set the value of the column <b>ID_CONF_NODO</b>.
	 * @param _idConfNodo The new value.
	 */
  public void setIdConfNodo(long _idConfNodo) {
    this.idConfNodo = _idConfNodo;
    idConfNodoModified = true;
    idConfNodoNull = false;
  }
  
	/**
	 * Set the value of the column <b>ID_CONF_NODO</b> to null.
	 */
  public void setNullIdConfNodo() {
    this.idConfNodo = 0;
    idConfNodoModified = true;
    idConfNodoNull = true;
  }
  
	/**
	 * Return the sum of <b>ID_CONF_NODO</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumIdConfNodo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONF_NODO");
  }

	/**
	 * Return true if the column <b>ID_CONF_NODO</b> is null.
	 * @return true if the column <b>ID_CONF_NODO</b> is null.
	 */
  public boolean isNullIdConfNodo() {
    return idConfNodoNull;
  }
  
	/**
	 * Return the value of the column <b>ID_FILTR_CRITERIO</b>.
	 * @return The <b>ID_FILTR_CRITERIO</b> value.
	 */
  public long getIdFiltrCriterio() {
    return idFiltrCriterio;
  }
  
	/**
	 * Set the value of the column <b>ID_FILTR_CRITERIO</b>.
	 * @param _idFiltrCriterio The new value.
	 */
  public void setIdFiltrCriterio(long _idFiltrCriterio) {
    this.idFiltrCriterio = _idFiltrCriterio;
    idFiltrCriterioModified = true;
    idFiltrCriterioNull = false;
  }
  
	/**
	 * Set the value of the column <b>ID_FILTR_CRITERIO</b> to null.
	 */
  public void setNullIdFiltrCriterio() {
    this.idFiltrCriterio = 0;
    idFiltrCriterioModified = true;
    idFiltrCriterioNull = true;
  }
  
	/**
	 * Return the sum of <b>ID_FILTR_CRITERIO</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumIdFiltrCriterio(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_FILTR_CRITERIO");
  }

	/**
	 * Return true if the column <b>ID_FILTR_CRITERIO</b> is null.
	 * @return true if the column <b>ID_FILTR_CRITERIO</b> is null.
	 */
  public boolean isNullIdFiltrCriterio() {
    return idFiltrCriterioNull;
  }
  
	/**
	 * Return the value of the column <b>IND_VISIBLE</b>.
	 * @return The <b>IND_VISIBLE</b> value.
	 */
  public boolean getIndVisible() {
    return indVisible;
  }
  
	/**
	 * Set the value of the column <b>IND_VISIBLE</b>.
	 * @param _indVisible The new value.
	 */
  public void setIndVisible(boolean _indVisible) {
    this.indVisible = _indVisible;
    indVisibleModified = true;
    indVisibleNull = false;
  }
  
	/**
	 * Set the value of the column <b>IND_VISIBLE</b> to null.
	 */
  public void setNullIndVisible() {
    this.indVisible = false;
    indVisibleModified = true;
    indVisibleNull = true;
  }
  
	/**
	 * Return the sum of <b>IND_VISIBLE</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumIndVisible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IND_VISIBLE");
  }

	/**
	 * Return true if the column <b>IND_VISIBLE</b> is null.
	 * @return true if the column <b>IND_VISIBLE</b> is null.
	 */
  public boolean isNullIndVisible() {
    return indVisibleNull;
  }
  
	/**
	 * Return the value of the column <b>IND_OBLIGATORIO</b>.
	 * @return The <b>IND_OBLIGATORIO</b> value.
	 */
  public boolean getIndObligatorio() {
    return indObligatorio;
  }
  
	/**
	 * Set the value of the column <b>IND_OBLIGATORIO</b>.
	 * @param _indObligatorio The new value.
	 */
  public void setIndObligatorio(boolean _indObligatorio) {
    this.indObligatorio = _indObligatorio;
    indObligatorioModified = true;
    indObligatorioNull = false;
  }
  
	/**
	 * Set the value of the column <b>IND_OBLIGATORIO</b> to null.
	 */
  public void setNullIndObligatorio() {
    this.indObligatorio = false;
    indObligatorioModified = true;
    indObligatorioNull = true;
  }
  
	/**
	 * Return the sum of <b>IND_OBLIGATORIO</b> for the given criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  public static double sumIndObligatorio(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IND_OBLIGATORIO");
  }

	/**
	 * Return true if the column <b>IND_OBLIGATORIO</b> is null.
	 * @return true if the column <b>IND_OBLIGATORIO</b> is null.
	 */
  public boolean isNullIndObligatorio() {
    return indObligatorioNull;
  }
  
	/**
	 * copy method.
	 * @return A new CenbdtPantFiltrCritConf with the same column values.
	 */
  public CenbdtPantFiltrCritConf copy() {
    CenbdtPantFiltrCritConf newObj = new CenbdtPantFiltrCritConf();
    
    if (this.idFiltrCritConfNull) {
      newObj.setNullIdFiltrCritConf();
    } else {
      newObj.setIdFiltrCritConf(getIdFiltrCritConf());
    }
    if (this.createUserNull) {
      newObj.setNullCreateUser();
    } else {
      newObj.setCreateUser(getCreateUser());
    }
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (this.createDateTsNull) {
      newObj.setNullCreateDateTs();
    } else {
      newObj.setCreateDateTs(getCreateDateTs());
    }
    if (this.updateDateTsNull) {
      newObj.setNullUpdateDateTs();
    } else {
      newObj.setUpdateDateTs(getUpdateDateTs());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (this.idConfNodoNull) {
      newObj.setNullIdConfNodo();
    } else {
      newObj.setIdConfNodo(getIdConfNodo());
    }
    if (this.idFiltrCriterioNull) {
      newObj.setNullIdFiltrCriterio();
    } else {
      newObj.setIdFiltrCriterio(getIdFiltrCriterio());
    }
    if (this.indVisibleNull) {
      newObj.setNullIndVisible();
    } else {
      newObj.setIndVisible(getIndVisible());
    }
    if (this.indObligatorioNull) {
      newObj.setNullIndObligatorio();
    } else {
      newObj.setIndObligatorio(getIndObligatorio());
    }
    return newObj;
  }
  
  protected void resetModifiedFlags() {
    idFiltrCritConfModified = false;
    createUserModified = false;
    updateUserModified = false;
    createDateTsModified = false;
    updateDateTsModified = false;
    optimistLockModified = false;
    idConfNodoModified = false;
    idFiltrCriterioModified = false;
    indVisibleModified = false;
    indObligatorioModified = false;
  }

  protected void setModifiedFlags() {
    idFiltrCritConfModified = true;
    createUserModified = true;
    updateUserModified = true;
    createDateTsModified = true;
    updateDateTsModified = true;
    optimistLockModified = true;
    idConfNodoModified = true;
    idFiltrCriterioModified = true;
    indVisibleModified = true;
    indObligatorioModified = true;
  }

  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(166);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';

    if (this.idFiltrCritConfModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FILTR_CRIT_CONF");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.createUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_USER");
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

    if (this.createDateTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE_TS");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.updateDateTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE_TS");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idConfNodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONF_NODO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idFiltrCriterioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FILTR_CRITERIO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.indVisibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IND_VISIBLE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.indObligatorioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IND_OBLIGATORIO");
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

    StringBuffer strSentence = 
      new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_PANT_FILTR_CRIT_CONF(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idFiltrCritConfModified) {
        if (this.idFiltrCritConfNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idFiltrCritConf);
        }
        iIndex++;
      }

      if (this.createUserModified) {
        if (this.createUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.createUser);
        }
        iIndex++;
      }

      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }

      if (this.createDateTsModified) {
        if (this.createDateTsNull) {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        } else {
          ps.setTimestamp(iIndex, this.createDateTs);
        }
        iIndex++;
      }

      if (this.updateDateTsModified) {
        if (this.updateDateTsNull) {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        } else {
          ps.setTimestamp(iIndex, this.updateDateTs);
        }
        iIndex++;
      }

      if (this.idConfNodoModified) {
        if (this.idConfNodoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idConfNodo);
        }
        iIndex++;
      }

      if (this.idFiltrCriterioModified) {
        if (this.idFiltrCriterioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idFiltrCriterio);
        }
        iIndex++;
      }

      if (this.indVisibleModified) {
        if (this.indVisibleNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          if (this.indVisible) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }

      if (this.indObligatorioModified) {
        if (this.indObligatorioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          if (this.indObligatorio) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }

	ps.setLong(iIndex, 1);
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
    
  public boolean insertAll(Connection _connection) throws SQLException {   
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.idFiltrCritConfNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idFiltrCritConf);
      }
      iIndex++;

      if (this.createUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.createUser);
      }
      iIndex++;

      if (this.updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;

      if (this.createDateTsNull) {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.createDateTs.getTime()));
      }
      iIndex++;

      if (this.updateDateTsNull) {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.updateDateTs.getTime()));
      }
      iIndex++;

      if (this.idConfNodoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idConfNodo);
      }
      iIndex++;

      if (this.idFiltrCriterioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idFiltrCriterio);
      }
      iIndex++;

      if (this.indVisibleNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, this.indVisible ? 1 : 0);
      }
      iIndex++;

      if (this.indObligatorioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, this.indObligatorio ? 1 : 0);
      }
      iIndex++;

	ps.setLong(iIndex, 1);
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
	 * update method.
	 * @Param _connection The Connection which will be used to do the update.
	 * @exception SQLException if an error occurs in the database.
	 * @return true if the update was successfully done.
	 * @exception GcgcCorruptedRegisterException if an optimist lock error occurs.
	 */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(186);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock=1;

    if (this.idFiltrCritConfModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_FILTR_CRIT_CONF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.createUserModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_USER");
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

    if (this.createDateTsModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateDateTsModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idConfNodoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONF_NODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idFiltrCriterioModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_FILTR_CRITERIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.indVisibleModified) {
      strSet.append(cFirstTime);
      strSet.append("IND_VISIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.indObligatorioModified) {
      strSet.append(cFirstTime);
      strSet.append("IND_OBLIGATORIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");


    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(86 + strSet.length());
      strSentence.append("UPDATE CENBDT_PANT_FILTR_CRIT_CONF SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_FILTR_CRIT_CONF=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;  

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.idFiltrCritConfModified) {
          if (this.idFiltrCritConfNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idFiltrCritConf);
          }
          iIndex++;
        }

        if (this.createUserModified) {
          if (this.createUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.createUser);
          }
          iIndex++;
        }

        if (this.updateUserModified) {
          if (this.updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }

        if (this.createDateTsModified) {
          if (this.createDateTsNull) {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          } else {
            psUpdate.setTimestamp(iIndex, this.createDateTs);
          }
          iIndex++;
        }

        if (this.updateDateTsModified) {
          if (this.updateDateTsNull) {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          } else {
            psUpdate.setTimestamp(iIndex, this.updateDateTs);
          }
          iIndex++;
        }

        if (this.idConfNodoModified) {
          if (this.idConfNodoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idConfNodo);
          }
          iIndex++;
        }

        if (this.idFiltrCriterioModified) {
          if (this.idFiltrCriterioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idFiltrCriterio);
          }
          iIndex++;
        }

        if (this.indVisibleModified) {
          if (this.indVisibleNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            if (this.indVisible) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }

        if (this.indObligatorioModified) {
          if (this.indObligatorioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            if (this.indObligatorio) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }

		// The optimist lock counter wraps back to 1 after 99.
		if (this.optimistLock<99) lNextOptimistLock = this.optimistLock+1;
		else lNextOptimistLock=1;
		    	    	    
	    psUpdate.setLong(iIndex, lNextOptimistLock);
	    iIndex++;


        psUpdate.setLong(iIndex, this.idFiltrCritConf); iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANT_FILTR_CRIT_CONF");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
	setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }

    return true;	  

  }
  
	/**
	 * delete method.
	 * @Param _connection The Connection which will be used to do the delete.
	 * @exception SQLException if an error occurs in the database.
	 * @return true if the delete was successfully done.
	 * @exception GcgcCorruptedRegisterException if an optimist lock error occurs.
	 */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idFiltrCritConf); iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANT_FILTR_CRIT_CONF");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    
    setModifiedFlags();
    return true;	  
  }

	/**
	 * read method.
	 * @Param _connection The connection which will be used to query the register.
	 * @return The CenbdtPantFiltrCritConf read, null if the register was not found.
	 * @exception SQLException if an error occurs in the database.
	 */
  public static CenbdtPantFiltrCritConf read(Connection _connection, long _idFiltrCritConf) throws SQLException {
    CenbdtPantFiltrCritConf refCenbdtPantFiltrCritConf = new CenbdtPantFiltrCritConf();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idFiltrCritConf); iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtPantFiltrCritConf.loadResultSet(rs);
    } else {
      refCenbdtPantFiltrCritConf = null;
    }
    ps.close();
    
    return refCenbdtPantFiltrCritConf;
  }
    
	/**
	 * loadResultSet method.
	 * @param _rs The Result used to load the register.
	 * @exception SQLException if an error occurs in the database.
	 */
  public void loadResultSet (ResultSet _rs) throws SQLException {
    this.idFiltrCritConf = _rs.getLong("ID_FILTR_CRIT_CONF");
    idFiltrCritConfNull = _rs.wasNull();

    this.createUser = _rs.getString("CREATE_USER");
    createUserNull = _rs.wasNull();

    this.updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    if (_rs.getTimestamp("CREATE_DATE_TS") != null) {
      this.createDateTs = _rs.getTimestamp("CREATE_DATE_TS");
    } else {
      this.createDateTs = null;
    }

    createDateTsNull = _rs.wasNull();

    if (_rs.getTimestamp("UPDATE_DATE_TS") != null) {
      this.updateDateTs = _rs.getTimestamp("UPDATE_DATE_TS");
    } else {
      this.updateDateTs = null;
    }

    updateDateTsNull = _rs.wasNull();

    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    this.idConfNodo = _rs.getLong("ID_CONF_NODO");
    idConfNodoNull = _rs.wasNull();

    this.idFiltrCriterio = _rs.getLong("ID_FILTR_CRITERIO");
    idFiltrCriterioNull = _rs.wasNull();

    this.indVisible = _rs.getBoolean("IND_VISIBLE");
    indVisibleNull = _rs.wasNull();

    this.indObligatorio = _rs.getBoolean("IND_OBLIGATORIO");
    indObligatorioNull = _rs.wasNull();

    resetModifiedFlags();
  }
  
	/**
	 * Loads the registers into CenbdtPantFiltrCritConf objects.
	 * @param _connection The Connection which search the registers.
	 * @param _where The filter criteria for the searching.
	 * @param _sort The sort criteria for the register list.
	 * @exception SQLException if an error occurs in the database.
	 * @return A Vector of CenbdtPantFiltrCritConf.
	 */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_PANT_FILTR_CRIT_CONF ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtPantFiltrCritConfes = new Vector();
    CenbdtPantFiltrCritConf myCenbdtPantFiltrCritConf;
    
    while (ls_rs.next()) {
      myCenbdtPantFiltrCritConf = new CenbdtPantFiltrCritConf();
      myCenbdtPantFiltrCritConf.loadResultSet(ls_rs);
      myCenbdtPantFiltrCritConfes.addElement(myCenbdtPantFiltrCritConf);
    }
    
    ls_rs.close();
    myStatement.close();
    return myCenbdtPantFiltrCritConfes;
  }
  
	/**
	 * Gets an enumerator of CenbdtPantFiltrCritConf objects.
	 * @param _connection The Connection which search the registers.
	 * @param _where The filter criteria for the searching.
	 * @param _sort The sort criteria for the register list.
	 * @exception SQLException if an error occurs in the database.
	 * @return A ISQLIterator of CenbdtPantFiltrCritConf objects.
	 */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_PANT_FILTR_CRIT_CONF ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtPantFiltrCritConfes = new SQLIterator(ls_rs);

    return itCenbdtPantFiltrCritConfes;
  }
  
	/**
	 * Return the count of the number of registers for the criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @exception SQLException if an error occurs in the database.
	 * @return The number of registers meeting the criteria.
	 */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANT_FILTR_CRIT_CONF ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    long ll_recordCount;
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  
	/**
	 * Return the sum of column for the criteria.
	 * @param _connection The connection to use.
	 * @param _where The criteria to meet.
	 * @param _columnName The name of the column to add.
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated sum.
	 */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PANT_FILTR_CRIT_CONF ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    double ld_sumatory;
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
	/**
	 * Return a function calculated for the criteria.
	 * @param _connection The Connection to use.
	 * @param _where The criteria to meet.
	 * @param _columnName The name of the column to calculate on.
	 * @param _function The function name (SUM, AVG, MAX, MIN... depending of your DBMS).
	 * @exception SQLException if an error occurs in the database.
	 * @return The calculated value, null if no row was returned.
	 */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PANT_FILTR_CRIT_CONF ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
	/**
	 * Return the maximum value of the column for the criteria.
	 * @param _connection The Connection to use.
	 * @param _where The criteria to meet.
	 * @param _columnName The name of the column.
	 * @exception SQLException if an error occurs in the database.
	 * @return The maximum value.
	 */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

	/**
	 * Return the minimum value of the column for the criteria.
	 * @param _connection The Connection to use.
	 * @param _where The criteria to meet.
	 * @param _columnName The name of the column.
	 * @exception SQLException if an error occurs in the database.
	 * @return The minimum value.
	 */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Obtiene un id con SequenceGeneratorManager
   * @exception SQLException if an error occurs in the database.
   * @see SequenceGeneratorManager
   */ 
	public void newId (Connection _connection) throws SQLException { 
      
		this.setIdFiltrCritConf(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENBDT_SEQ_P_FILTR_CRIT_CONF",
                this.getClass().getName(),
                _connection
			)
		);
	} // newId ()
  
/**
	 * Obtiene un id con SequenceGeneratorManager
	 * @exception SQLException if an error occurs in the database.
     * @see SequenceGeneratorManager
	 */    
	public void newId () throws SQLException { 
		Pool refPool = Pool.getInstance(); 
		Connection conn = null; 
		try {
			conn = refPool.getConnection (); 
			newId (conn); 
		}
		finally { 
			if (conn != null) refPool.freeConnection(conn); 
		} 
	} // newId ()

  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator (ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return ne;
    }
    
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtPantFiltrCritConf myCenbdtPantFiltrCritConf = new CenbdtPantFiltrCritConf();
        myCenbdtPantFiltrCritConf.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtPantFiltrCritConf;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close () throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
    
  }
}
