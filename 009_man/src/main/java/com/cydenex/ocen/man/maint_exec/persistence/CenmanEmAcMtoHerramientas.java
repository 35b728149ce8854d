package com.cydenex.ocen.man.maint_exec.persistence;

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
 * Persistent class of table CENMAN_EM_AC_MTO_HERRAMIENTAS.
 */
public class CenmanEmAcMtoHerramientas
{
  /**
   * Insert SQL sentence.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_HERRAMIENTAS(ID_HERRAMIENTA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,NUM_UNIDADES,ID_HERRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * Delete SQL sentence.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_HERRAMIENTAS WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?";

  /**
   * Read SQL sentence.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_HERRAMIENTAS WHERE ID_HERRAMIENTA=?";

  /**
   * idHerramienta attribute.
   * <br>Table column: ID_HERRAMIENTA.
   */
	private long idHerramienta;

	/**
	 * Indicates if idHerramienta attribute is NULL.
	 */
	private boolean idHerramientaNull = true;

	/**
	 * idHerramienta attribute modification flag.
	 */
	private boolean idHerramientaModified = false;

  /**
   * createDate attribute.
   * <br>Table column: CREATE_DATE.
   */
	private Date createDate;

	/**
	 * Indicates if createDate attribute is NULL.
	 */
	private boolean createDateNull = true;

	/**
	 * createDate attribute modification flag.
	 */
	private boolean createDateModified = false;

  /**
   * updateDate attribute.
   * <br>Table column: UPDATE_DATE.
   */
	private Date updateDate;

	/**
	 * Indicates if updateDate attribute is NULL.
	 */
	private boolean updateDateNull = true;

	/**
	 * updateDate attribute modification flag.
	 */
	private boolean updateDateModified = false;

  /**
   * updateUser attribute.
   * <br>Table column: UPDATE_USER.
   */
	private String updateUser;

	/**
	 * Indicates if updateUser attribute is NULL.
	 */
	private boolean updateUserNull = true;

	/**
	 * updateUser attribute modification flag.
	 */
	private boolean updateUserModified = false;

  /**
   * updateProgram attribute.
   * <br>Table column: UPDATE_PROGRAM.
   */
	private String updateProgram;

	/**
	 * Indicates if updateProgram attribute is NULL.
	 */
	private boolean updateProgramNull = true;

	/**
	 * updateProgram attribute modification flag.
	 */
	private boolean updateProgramModified = false;

  /**
   * optimistLock attribute.
   * <br>Table column: OPTIMIST_LOCK.
   */
	private long optimistLock;

	/**
	 * Indicates if optimistLock attribute is NULL.
	 */
	private boolean optimistLockNull = true;

	/**
	 * optimistLock attribute modification flag.
	 */
	private boolean optimistLockModified = false;

  /**
   * idAccionMto attribute.
   * <br>Table column: ID_ACCION_MTO.
   */
	private long idAccionMto;

	/**
	 * Indicates if idAccionMto attribute is NULL.
	 */
	private boolean idAccionMtoNull = true;

	/**
	 * idAccionMto attribute modification flag.
	 */
	private boolean idAccionMtoModified = false;

  /**
   * numUnidades attribute.
   * <br>Table column: NUM_UNIDADES.
   */
	private double numUnidades;

	/**
	 * Indicates if numUnidades attribute is NULL.
	 */
	private boolean numUnidadesNull = true;

	/**
	 * numUnidades attribute modification flag.
	 */
	private boolean numUnidadesModified = false;

  /**
   * idHerram attribute.
   * <br>Table column: ID_HERRAM.
   */
	private long idHerram;

	/**
	 * Indicates if idHerram attribute is NULL.
	 */
	private boolean idHerramNull = true;

	/**
	 * idHerram attribute modification flag.
	 */
	private boolean idHerramModified = false;

  /**
   * idHerramienta attribute access method.
   * <br>Table column: ID_HERRAMIENTA.
   * @return ID_HERRAMIENTA.
   */
  public long getIdHerramienta()
  {
    return idHerramienta;
  }

  /**
   * Sets idHerramienta field.
   * <br>Table column: ID_HERRAMIENTA.
   * @param _idHerramienta idHerramienta attribute.
   */
  public void setIdHerramienta(long _idHerramienta)
  {
    idHerramienta = _idHerramienta;
    idHerramientaModified = true;
    idHerramientaNull = false;
  }

  /**
   * Sets idHerramienta field to NULL.
   */
  public void setNullIdHerramienta()
  {
    idHerramienta = 0;
    idHerramientaModified = true;
    idHerramientaNull = true;
  }

  /**
   * Sums values of idHerramienta attribute for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @throws SQLException unexpected database error.
   * @return idHerramienta attribute total.
   */
  public static double sumIdHerramienta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_HERRAMIENTA");
  }

  /**
   * Checks if ID_HERRAMIENTA field is NULL.
   * @return true if ID_HERRAMIENTA field is NULL.
   */
  public boolean isNullIdHerramienta()
  {
    return idHerramientaNull;
  }

  /**
   * createDate attribute access method.
   * <br>Table column: CREATE_DATE.
   * @return CREATE_DATE.
   */
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Sets createDate field.
   * <br>Table column: CREATE_DATE.
   * @param _createDate createDate attribute.
   * <br>The time part is removed before it is stored.
   */
  public void setCreateDate(Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Sets createDate field.
   * <br>Table column: CREATE_DATE.
   * @param _createDate createDate attribute.
   * <br>The time part is kept.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Sets createDate field to NULL.
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Checks if CREATE_DATE field is NULL.
   * @return true if CREATE_DATE field is NULL.
   */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
   * updateDate attribute access method.
   * <br>Table column: UPDATE_DATE.
   * @return UPDATE_DATE.
   */
  public Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * Sets updateDate field.
   * <br>Table column: UPDATE_DATE.
   * @param _updateDate updateDate attribute.
   * <br>The time part is removed before it is stored.
   */
  public void setUpdateDate(Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Sets updateDate field.
   * <br>Table column: UPDATE_DATE.
   * @param _updateDate updateDate attribute.
   * <br>The time part is kept.
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Sets updateDate field to NULL.
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Checks if UPDATE_DATE field is NULL.
   * @return true if UPDATE_DATE field is NULL.
   */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * updateUser attribute access method.
   * <br>Table column: UPDATE_USER.
   * @return UPDATE_USER.
   */
  public String getUpdateUser()
  {
  	if(updateUser == null) return "";
  	if(updateUser.equals("null")) return "";
    return updateUser;
  }

  /**
   * Sets updateUser field.
   * <br>Table column: UPDATE_USER.
   * @param _updateUser updateUser attribute.
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Sets updateUser field to NULL.
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Checks if UPDATE_USER field is NULL.
   * @return true if UPDATE_USER field is NULL.
   */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   * updateProgram attribute access method.
   * <br>Table column: UPDATE_PROGRAM.
   * @return UPDATE_PROGRAM.
   */
  public String getUpdateProgram()
  {
  	if(updateProgram == null) return "";
  	if(updateProgram.equals("null")) return "";
    return updateProgram;
  }

  /**
   * Sets updateProgram field.
   * <br>Table column: UPDATE_PROGRAM.
   * @param _updateProgram updateProgram attribute.
   */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Sets updateProgram field to NULL.
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Checks if UPDATE_PROGRAM field is NULL.
   * @return true if UPDATE_PROGRAM field is NULL.
   */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
   * optimistLock attribute access method.
   * <br>Table column: OPTIMIST_LOCK.
   * @return OPTIMIST_LOCK.
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Sets optimistLock field.
   * <br>Table column: OPTIMIST_LOCK.
   * <br>Automatically managed by the insert and update methods.
   * @param _optimistLock optimistLock attribute.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets optimistLock field to NULL.
   * <br>
   * Automatically managed by the insert and update methods.
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums values of optimistLock attribute for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @throws SQLException unexpected database error.
   * @return optimistLock attribute total.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Checks if OPTIMIST_LOCK field is NULL.
   * @return true if OPTIMIST_LOCK field is NULL.
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * idAccionMto attribute access method.
   * <br>Table column: ID_ACCION_MTO.
   * @return ID_ACCION_MTO.
   */
  public long getIdAccionMto()
  {
    return idAccionMto;
  }

  /**
   * Sets idAccionMto field.
   * <br>Table column: ID_ACCION_MTO.
   * @param _idAccionMto idAccionMto attribute.
   */
  public void setIdAccionMto(long _idAccionMto)
  {
    idAccionMto = _idAccionMto;
    idAccionMtoModified = true;
    idAccionMtoNull = false;
  }

  /**
   * Sets idAccionMto field to NULL.
   */
  public void setNullIdAccionMto()
  {
    idAccionMto = 0;
    idAccionMtoModified = true;
    idAccionMtoNull = true;
  }

  /**
   * Sums values of idAccionMto attribute for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @throws SQLException unexpected database error.
   * @return idAccionMto attribute total.
   */
  public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
  }

  /**
   * Checks if ID_ACCION_MTO field is NULL.
   * @return true if ID_ACCION_MTO field is NULL.
   */
  public boolean isNullIdAccionMto()
  {
    return idAccionMtoNull;
  }

  /**
   * numUnidades attribute access method.
   * <br>Table column: NUM_UNIDADES.
   * @return NUM_UNIDADES.
   */
  public double getNumUnidades()
  {
    return numUnidades;
  }

  /**
   * Sets numUnidades field.
   * <br>Table column: NUM_UNIDADES.
   * @param _numUnidades numUnidades attribute.
   */
  public void setNumUnidades(double _numUnidades)
  {
    numUnidades = _numUnidades;
    numUnidadesModified = true;
    numUnidadesNull = false;
  }

  /**
   * Sets numUnidades field to NULL.
   */
  public void setNullNumUnidades()
  {
    numUnidades = 0;
    numUnidadesModified = true;
    numUnidadesNull = true;
  }

  /**
   * Sums values of numUnidades attribute for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @throws SQLException unexpected database error.
   * @return numUnidades attribute total.
   */
  public static double sumNumUnidades(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_UNIDADES");
  }

  /**
   * Checks if NUM_UNIDADES field is NULL.
   * @return true if NUM_UNIDADES field is NULL.
   */
  public boolean isNullNumUnidades()
  {
    return numUnidadesNull;
  }

  /**
   * idHerram attribute access method.
   * <br>Table column: ID_HERRAM.
   * @return ID_HERRAM.
   */
  public long getIdHerram()
  {
    return idHerram;
  }

  /**
   * Sets idHerram field.
   * <br>Table column: ID_HERRAM.
   * @param _idHerram idHerram attribute.
   */
  public void setIdHerram(long _idHerram)
  {
    idHerram = _idHerram;
    idHerramModified = true;
    idHerramNull = false;
  }

  /**
   * Sets idHerram field to NULL.
   */
  public void setNullIdHerram()
  {
    idHerram = 0;
    idHerramModified = true;
    idHerramNull = true;
  }

  /**
   * Sums values of idHerram attribute for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @throws SQLException unexpected database error.
   * @return idHerram attribute total.
   */
  public static double sumIdHerram(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_HERRAM");
  }

  /**
   * Checks if ID_HERRAM field is NULL.
   * @return true if ID_HERRAM field is NULL.
   */
  public boolean isNullIdHerram()
  {
    return idHerramNull;
  }

  /**
   * Makes a copy of this CenmanEmAcMtoHerramientas class instance.
   * @return copy of this CenmanEmAcMtoHerramientas class instance.
   */
  public CenmanEmAcMtoHerramientas copy()
  {
    CenmanEmAcMtoHerramientas newObj = new CenmanEmAcMtoHerramientas();

    if (idHerramientaNull)
    {
      newObj.setNullIdHerramienta();
    }
    else
    {
      newObj.setIdHerramienta(getIdHerramienta());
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

    if (idAccionMtoNull)
    {
      newObj.setNullIdAccionMto();
    }
    else
    {
      newObj.setIdAccionMto(getIdAccionMto());
    }

    if (numUnidadesNull)
    {
      newObj.setNullNumUnidades();
    }
    else
    {
      newObj.setNumUnidades(getNumUnidades());
    }

    if (idHerramNull)
    {
      newObj.setNullIdHerram();
    }
    else
    {
      newObj.setIdHerram(getIdHerram());
    }

    return newObj;
  }

  /**
   * Sets all modified flags so that the next invocation to the
   * update() method will store every column.
   */
  protected void setModifiedFlags()
  {
    idHerramientaModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idAccionMtoModified = true;
    numUnidadesModified = true;
    idHerramModified = true;
  }

  /**
   * Resets all modified flags so that the next invocation to the
   * update() method will not cause an update in the database,
   * because the instance will be considered not modified.
   */
  protected void resetModifiedFlags()
  {
    idHerramientaModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idAccionMtoModified = false;
    numUnidadesModified = false;
    idHerramModified = false;
  }

  /**
   * Inserts this CenmanEmAcMtoHerramientas class instance data into the database.
   * <br>Only modified columns are stored.
   * <br>IMPORTANT: If any column does not allow null values you must set it
   * to a non-null value before invoke insert or update methods.
   * <br>If some column must be non-null and it is null the database will return
   * an SQLException and the insert/update operation will fail.
   * <br>The OPTIMIST_LOCK column will be automatically updated. You must not
   * update it explicitly.
   * @param _connection database connection.
   * @throws SQLException unexpected database error.
   * @return true if success.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(5 * 27);
    StringBuffer strValues = new StringBuffer(27);
    char cFirstTime = ' ';

    if (idHerramientaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_HERRAMIENTA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idAccionMtoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_ACCION_MTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (numUnidadesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_UNIDADES");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idHerramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_HERRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    /* Following sentence is outside an if block because must be always included */
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_HERRAMIENTAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idHerramientaModified)
      {
        if (idHerramientaNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idHerramienta);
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
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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

      if (idAccionMtoModified)
      {
        if (idAccionMtoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idAccionMto);
        }
        iIndex++;
      }

      if (numUnidadesModified)
      {
        if (numUnidadesNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, numUnidades);
        }
        iIndex++;
      }

      if (idHerramModified)
      {
        if (idHerramNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idHerram);
        }
        iIndex++;
      }

      /* Following statements is outside an if block because must be always included */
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
   * Inserts this CenmanEmAcMtoHerramientas class instance data into the database.
   * <br>IMPORTANT: If any column does not allow null values you must set it
   * to a non-null value before invoke insert or update methods.
   * <br>If some column must be non-null and it is null the database will return
   * an SQLException and the insert/update operation will fail.
   * <br>The OPTIMIST_LOCK column will be automatically updated. You must not
   * update it explicitly.
   * <br>All columns will be stored although they were not modified.
   * <br>No dynamic SQL is used, so the values are not used to compose the SQL
   * sentence.
   * @param _connection database connection.
   * @throws SQLException unexpected database error.
   * @return true if success.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idHerramientaNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idHerramienta);
      }
      iIndex++;

      if (createDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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

      if (idAccionMtoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idAccionMto);
      }
      iIndex++;

      if (numUnidadesNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, numUnidades);
      }
      iIndex++;

      if (idHerramNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idHerram);
      }
      iIndex++;

      /* Following statements is outside an if block because must be always included */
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
   * Updates this CenmanEmAcMtoHerramientas class instance data in the database.
   * <br>Only modified columns are stored.
   * <br>IMPORTANT: If any column does not allow null values you must set it
   * to a non-null value before invoke insert or update methods.
   * <br>If some column must be non-null and it is null the database will return
   * an SQLException and the insert/update operation will fail.
   * <br>The OPTIMIST_LOCK column will be automatically updated. You must not
   * update it explicitly.
   * @param _connection database connection.
   * @throws SQLException unexpected database error.
   * @throws GcgcCorruptedRegisterException if no row matches the primary key
   * and the current optimist lock.
   * @return true if success.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(9 * 17);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idHerramientaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_HERRAMIENTA");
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

    if (idAccionMtoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCION_MTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (numUnidadesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_UNIDADES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idHerramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_HERRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    /* Following sentence is outside an if block because must be always included */
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(84 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_AC_MTO_HERRAMIENTAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;

      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idHerramientaModified)
        {
          if (idHerramientaNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idHerramienta);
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
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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

        if (idAccionMtoModified)
        {
          if (idAccionMtoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idAccionMto);
          }
          iIndex++;
        }

        if (numUnidadesModified)
        {
          if (numUnidadesNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, numUnidades);
          }
          iIndex++;
        }

        if (idHerramModified)
        {
          if (idHerramNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idHerram);
          }
          iIndex++;
        }

        /* Following statements is outside an if block because must be always included */
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idHerramienta);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_HERRAMIENTAS");
        }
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
   * Deletes this CenmanEmAcMtoHerramientas class instance data from the database.
   * @param _connection database connection.
   * @throws SQLException unexpected database error.
   * @throws GcgcCorruptedRegisterException if no row matches the primary key
   * and the current optimist lock.
   * @return true if success.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idHerramienta);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_HERRAMIENTAS");
      }
    }
    finally
    {
      if (ps != null) ps.close();
    }

    setModifiedFlags();

    return true;
  }

  /**
   * Finds the CenmanEmAcMtoHerramientas instance corresponding to the
   * specified primary key.
   * @param _connection database connection.
   * @param _idHerramienta idHerramienta value to search.
   * @throws SQLException unexpected database error.
   * @return reference to a CenmanEmAcMtoHerramientas instance if record is found or null if no match.
   */
  public static CenmanEmAcMtoHerramientas read(Connection _connection, long _idHerramienta) throws SQLException
  {
    CenmanEmAcMtoHerramientas refCenmanEmAcMtoHerramientas = new CenmanEmAcMtoHerramientas();
    PreparedStatement ps = null;

    int iIndex = 1;

    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_AC_MTO_HERRAMIENTAS WHERE ID_HERRAMIENTA=?");
    ps.setLong(iIndex, _idHerramienta);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmAcMtoHerramientas.loadResultSet(rs);
    }
    else
    {
      refCenmanEmAcMtoHerramientas = null;
    }

    ps.close();

    return refCenmanEmAcMtoHerramientas;
  }

  /**
   * Loads data of a database row into this CenmanEmAcMtoHerramientas class instance.
   * @param _rs result set with the row.
   * @throws SQLException unexpected database error.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idHerramienta = _rs.getLong("ID_HERRAMIENTA");
    idHerramientaNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {      
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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

    idAccionMto = _rs.getLong("ID_ACCION_MTO");
    idAccionMtoNull = _rs.wasNull();

    numUnidades = _rs.getDouble("NUM_UNIDADES");
    numUnidadesNull = _rs.wasNull();

    idHerram = _rs.getLong("ID_HERRAM");
    idHerramNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Searches the CenmanEmAcMtoHerramientas instances corresponding to specified criteria.<br>
   * <br>
   * Don't abuse this way of searching. It results very inefficient on large tables. Use optimized
   * SQL sentences appropiated to specific module needs.
   * @param _connection database connection.
   * @param _where search condition. If null all records will be returned.
   * @param _sort sort condition. If null no order will be used.
   * @throws SQLException unexpected database error.
   * @return search results on a Vector of CenmanEmAcMtoHerramientas classes.<br>
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_HERRAMIENTAS ";

    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEmAcMtoHerramientases = new Vector();
    CenmanEmAcMtoHerramientas myCenmanEmAcMtoHerramientas;
    while (ls_rs.next())
    {
       myCenmanEmAcMtoHerramientas = new CenmanEmAcMtoHerramientas();
       myCenmanEmAcMtoHerramientas.loadResultSet(ls_rs);
       myCenmanEmAcMtoHerramientases.addElement(myCenmanEmAcMtoHerramientas);
    }

    ls_rs.close();
    myStatement.close();

    return myCenmanEmAcMtoHerramientases;
  }

  /**
   * Searches the CenmanEmAcMtoHerramientas instances corresponding to specified criteria.<br>
   * This method uses the ISQLIterator interface because the returned vector can be very large.
   * <br>
   * Don't abuse this way of searching. It results very inefficient on large tables. Use optimized
   * SQL sentences appropiated to specific module needs.
   * @param _connection database connection.
   * @param _where search condition. If null all records will be returned.
   * @param _sort sort condition. If null no order will be used.
   * @throws SQLException unexpected database error.
   * @return search results on an ISQLIterator implementor whose next method
   * returns a CenmanEmAcMtoHerramientas class instance.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_HERRAMIENTAS ";

    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEmAcMtoHerramientases = new SQLIterator(ls_rs);

    return itCenmanEmAcMtoHerramientases;
  }

  /**
   * Returns number of records that satisfy the specified search criteria.
   * @param _connection database connection.
   * @param _where search condition. If null count all records.
   * @throws SQLException unexpected database error.
   * @return number of records that satisfy the search criteria.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_HERRAMIENTAS ";

    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_HERRAMIENTAS ";

    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_HERRAMIENTAS ";

    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if (ls_rs.next())
    {    
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns maximum value of specified column for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @param _columnName name of the column.
   * @throws SQLException unexpected database error.
   * @return maximum value of specified column for the rows of table
   * that satisfy the specified search condition.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns minimum value of specified column for the rows of table
   * that satisfy the specified search condition.
   * @param _connection database connection.
   * @param _where search condition. If null all rows are searched.
   * @param _columnName name of the column.
   * @throws SQLException unexpected database error.
   * @return minimum value of specified column for the rows of table
   * that satisfy the specified search condition.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /** Assigns a new idHerramienta taken from the CENMAN_SEQ_EM_AC_MTO_HERRAMIEN sequence.
   * @throws SQLException unexpected database error.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdHerramienta(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_HERRAMIEN", getClass().getName(), _connection));
  }

  /** Assigns a new idHerramienta taken from the CENMAN_SEQ_EM_AC_MTO_HERRAMIEN sequence.
   * <br>Pooled version.
   * @throws SQLException unexpected database error.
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
   * Helper class for iterating a table.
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

    /**
     * Verifies if more instances exist in the result set.
     * @return true if more instances exist.
     * @throws SQLException unexpected database error.
     */
    public boolean hasNext() throws SQLException
    {
      return this.ne;
    }

    /**
     * Returns the next instance from the result set.
     * @return an instance.
     * @throws NoSuchElementException if more instances doesn't exist.
     * @throws SQLException unexpected database error.
     */
    public Object next() throws SQLException
    {
      if (this.hasNext())
      {
         CenmanEmAcMtoHerramientas myCenmanEmAcMtoHerramientas = new CenmanEmAcMtoHerramientas();
         myCenmanEmAcMtoHerramientas.loadResultSet(rs);
         ne = rs.next();
         return myCenmanEmAcMtoHerramientas;
      }
      else throw new NoSuchElementException();
    }

    /**
     * Closes the result set.
     * @throws SQLException unexpected database error.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
