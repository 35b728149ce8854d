package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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
 * Entity Object representing a record the CENBDT_TIT_PARCELAS table
 */
public class CenbdtTitParcelas {

  // Database specific SQL instructions
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIT_PARCELAS(ID_PARCELA,DESCRIPTION,CODIGO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_TIT_PARCELAS WHERE ID_PARCELA=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_TIT_PARCELAS WHERE ID_PARCELA=?";
  private long idParcela;
  private boolean idParcelaNull = true;
  private boolean idParcelaModified = false;
  private String description;
  private boolean descriptionNull = true;
  private boolean descriptionModified = false;
  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /**
   * Getter use to retrieve the IdParcela column
   */
  public long getIdParcela() {
    return idParcela;
  }

  /**
   * Setter used to set the IdParcela column
   */
  public void setIdParcela(long _idParcela) {
    idParcela = _idParcela;
    idParcelaModified = true;
    idParcelaNull = false;
  }

  /**
   * Sets the IdParcela column to null
   */
  public void setNullIdParcela() {
    idParcela = 0;
    idParcelaModified = true;
    idParcelaNull = true;
  }

  /**
   * Sums all column IdParcela data according with  a where clause
   */
  public static double sumIdParcela(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PARCELA");
  }

  /**
   * Checks if the IdParcela column is set to null
   */
  public boolean isNullIdParcela() {
    return idParcelaNull;
  }

  /**
   * Getter use to retrieve the Description column
   */
  public String getDescription() {
    if (this.description == null) {
      return "";
    } else if (this.description.equals("null")) {
      return "";
    } else {
      return this.description;
    }
  }

  /**
   * Setter used to set the Description column
   */
  public void setDescription(String _description) {
    description = _description;
    descriptionModified = true;
    descriptionNull = (description == null);
  }

  /**
   * Sets the Description column to null
   */
  public void setNullDescription() {
    description = null;
    descriptionModified = true;
    descriptionNull = true;
  }

  /**
   * Checks if the Description column is set to null
   */
  public boolean isNullDescription() {
    return descriptionNull;
  }

  /**
   * Getter use to retrieve the Codigo column
   */
  public String getCodigo() {
    if (this.codigo == null) {
      return "";
    } else if (this.codigo.equals("null")) {
      return "";
    } else {
      return this.codigo;
    }
  }

  /**
   * Setter used to set the Codigo column
   */
  public void setCodigo(String _codigo) {
    codigo = _codigo;
    codigoModified = true;
    codigoNull = (codigo == null);
  }

  /**
   * Sets the Codigo column to null
   */
  public void setNullCodigo() {
    codigo = null;
    codigoModified = true;
    codigoNull = true;
  }

  /**
   * Checks if the Codigo column is set to null
   */
  public boolean isNullCodigo() {
    return codigoNull;
  }

  /**
   * Getter use to retrieve the OptimistLock column
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Setter used to set the OptimistLock column
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets the OptimistLock column to null
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums all column OptimistLock data according with  a where clause
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Checks if the OptimistLock column is set to null
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Getter use to retrieve the CreateDate column
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Setter used to set the CreateDate column
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * There is an extended setter for when the database column is DATE or
   * DATETIME so you can loose or not the time data
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Sets the CreateDate column to null
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Checks if the CreateDate column is set to null
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Getter use to retrieve the UpdateDate column
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Setter used to set the UpdateDate column
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * There is an extended setter for when the database column is DATE or
   * DATETIME so you can loose or not the time data
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Sets the UpdateDate column to null
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Checks if the UpdateDate column is set to null
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Getter use to retrieve the UpdateProgram column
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
   * Setter used to set the UpdateProgram column
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  /**
   * Sets the UpdateProgram column to null
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  /**
   * Checks if the UpdateProgram column is set to null
   */
  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }

  /**
   * Getter use to retrieve the UpdateUser column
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
   * Setter used to set the UpdateUser column
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  /**
   * Sets the UpdateUser column to null
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  /**
   * Checks if the UpdateUser column is set to null
   */
  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }

  /**
   * Makes a copy of this object.
   */
  public CenbdtTitParcelas copy() {
    CenbdtTitParcelas newObj = new CenbdtTitParcelas();
    if (this.isNullIdParcela()) {
      newObj.setNullIdParcela();
    } else {
      newObj.setIdParcela(this.getIdParcela());
    }
    if (this.isNullDescription()) {
      newObj.setNullDescription();
    } else {
      newObj.setDescription(this.getDescription());
    }
    if (this.isNullCodigo()) {
      newObj.setNullCodigo();
    } else {
      newObj.setCodigo(this.getCodigo());
    }
    if (this.isNullOptimistLock()) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.isNullCreateDate()) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.isNullUpdateDate()) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.isNullUpdateProgram()) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.isNullUpdateUser()) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    return newObj;
  }

  /**
   * All the modified columns are marked as non-modified.
   */
  protected void resetModifiedFlags() {
    idParcelaModified = false;
    descriptionModified = false;
    codigoModified = false;
    optimistLockModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
  }

  /**
   * All the columns are marked as modified.
   */
  protected void setModifiedFlags() {
    idParcelaModified = true;
    descriptionModified = true;
    codigoModified = true;
    optimistLockModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
  }

  /**
   * This method allows to insert just one table row. It receives the database
   * connection to execute the SQL sentence and returns true once the row is
   * inserted. CAUTION: This method does not check if other
   * information in database is consistent with contents of this instance
   */
  public boolean insert(Connection _connection) throws SQLException {
    //Gets the insert SQL sentence
    StringBuffer strColumns = new StringBuffer(111);
    StringBuffer strValues = new StringBuffer(24);

    char cFirstTime = ' ';
    if (idParcelaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARCELA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (descriptionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPTION");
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

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_TIT_PARCELAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idParcelaModified) {
        if (idParcelaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idParcela);
        }
        iIndex++;
      }
      if (descriptionModified) {
        if (descriptionNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, description);
        }
        iIndex++;
      }
      if (codigoModified) {
        if (codigoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codigo);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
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

  /**
   * This method allows to insert just one table row. It receives the database
   * connection to execute the SQL sentence. All database columns from table
   * will be inserted. CAUTION: Using this method you are totally responsible
   * of database consistency. You must make sure that every column has the
   * right data. This method does not check execution errors.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idParcelaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idParcela);
      }
      iIndex++;
      if (descriptionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, description);
      }
      iIndex++;
      if (codigoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codigo);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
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
   * This method updates all modified columns
   */
  public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    //Gets the update SQL sentence
    StringBuffer strSet = new StringBuffer(127);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idParcelaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARCELA"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (descriptionModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codigoModified) {
      strSet.append(cFirstTime);
      strSet.append("CODIGO"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER"); //Use the column name
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK"); //Use the column name
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(70 + strSet.length());
      strSentence.append("UPDATE CENBDT_TIT_PARCELAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PARCELA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idParcelaModified) {
          if (idParcelaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idParcela);
          }
          iIndex++;
        }
        if (descriptionModified) {
          if (descriptionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, description);
          }
          iIndex++;
        }
        if (codigoModified) {
          if (codigoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codigo);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1l;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idParcela);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new isf.persistence.GcgcCorruptedRegisterException(
                  "No rows updated in table CENBDT_TIT_PARCELAS");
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
   * This method deletes a database row using the primary key columns
   */
  public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idParcela);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new isf.persistence.GcgcCorruptedRegisterException(
                "No rows updated in table CENBDT_TIT_PARCELAS");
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
   * This method returns one entity object that contains the row with the
   * received primary key columns. It receives the database connection and
   * the primary key values to get the data from. If there is not a database
   * row with received primary key values it returns null.
   */
  public static CenbdtTitParcelas read(Connection _connection, long _idParcela)
          throws SQLException {
    CenbdtTitParcelas refCenbdtTitParcelas = new CenbdtTitParcelas();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idParcela);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtTitParcelas.loadResultSet(rs);
    } else {
      refCenbdtTitParcelas = null;
    }
    ps.close();
    return refCenbdtTitParcelas;
  }

  /**
   * This method receives a ResultSet object and loads the data into the
   * corresponding object fields
   */
  public void loadResultSet(ResultSet _rs)
          throws SQLException {
    idParcela = _rs.getLong("ID_PARCELA");
    idParcelaNull = _rs.wasNull();
    description = _rs.getString("DESCRIPTION");
    descriptionNull = _rs.wasNull();
    codigo = _rs.getString("CODIGO");
    codigoNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * This method returns a vector of all rows in the table that match the
   * condition. If there are no rows matching the condition it returns an
   * empty vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
          throws SQLException {
    String query = "SELECT * FROM CENBDT_TIT_PARCELAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtTitParcelases = new Vector();
    while (ls_rs.next()) {
      CenbdtTitParcelas myCenbdtTitParcelas = new CenbdtTitParcelas();
      myCenbdtTitParcelas.loadResultSet(ls_rs);
      myCenbdtTitParcelases.addElement(myCenbdtTitParcelas);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTitParcelases;
  }

  /**
   * This method returns a iterator of all rows in the table that match the
   * condition. If there are no rows matching the condition the iterator will
   * be empty.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
          throws SQLException {
    String query = "SELECT * FROM CENBDT_TIT_PARCELAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtTitParcelases = new SQLIterator(ls_rs);
    return itCenbdtTitParcelases;
  }

  /**
   * Returns the number of rows on this table that fulfills the criteria
   */
  public static long countByCriteria(Connection _connection, String _where)
          throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_PARCELAS ";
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
   * Sums all columns data according with a where clause
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIT_PARCELAS ";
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
   * Applies a SQL function to a column on a criteria
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
          throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIT_PARCELAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Applies the SQL max function to a column on a criteria
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Applies the SQL min function to a column on a criteria
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
          throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the sequence CENBDT_SEQ_TIT_PARCELAS as the key
   *
   * @param _connection a currently open connection to the database
   */
  public void newId(Connection _connection) throws SQLException {
    setIdParcela(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TIT_PARCELAS", this.getClass().getName(), _connection));
  }

  /**
   * Takes the next value of the sequence CENBDT_SEQ_TIT_PARCELAS as the key,
   * using a pooled connection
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

  protected static class SQLIterator implements isf.persistence.ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs)
            throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtTitParcelas myCenbdtTitParcelas = new CenbdtTitParcelas();
        myCenbdtTitParcelas.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtTitParcelas;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close()
            throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
