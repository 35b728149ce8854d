/*
 * Maps one row of table CENEMI_PANEL_CONFIGURATION onto an object holding eleven column values,
 * each paired with a null flag and a modified flag. Setters raise the flags, and successful writes
 * and loads clear them. insert and update build their SQL from the modified columns only, binding
 * parameters in the same order the columns were appended, and add OPTIMIST_LOCK at the end. update
 * and delete match on both the key and the current lock value, so a row changed elsewhere since it
 * was read ends in GcgcCorruptedRegisterException. read, search and the nested SQLIterator fill
 * objects through loadResultSet, while static helpers run COUNT, SUM, MAX and MIN with
 * caller-built where clauses and newId draws keys from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenemiPanelConfiguration {
  /**
   * Lists all eleven columns in the fixed order that insertAll binds them, with OPTIMIST_LOCK as
   * the eleventh placeholder; changing this order means changing every bind in insertAll.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENEMI_PANEL_CONFIGURATION(ID_PANEL_CONFIGURATION,DESCRIPTION,NAME_PANEL,COD_MODULE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_VIRTUAL_TREE,NAME_TOOLBAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Deletes only when both the key and the lock value held in memory still match the stored row.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENEMI_PANEL_CONFIGURATION WHERE ID_PANEL_CONFIGURATION=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ =
    "SELECT * FROM CENEMI_PANEL_CONFIGURATION WHERE ID_PANEL_CONFIGURATION=?";

  /**
   * Every column keeps three fields: the value, a null flag that starts true and a modified flag
   * that starts false. A fresh object therefore reports every column as null, and an insert from
   * it writes only CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK.
   */
  private long idPanelConfiguration;
  private boolean idPanelConfigurationNull             = true;
  private boolean idPanelConfigurationModified         = false;

  private String description;
  private boolean descriptionNull                      = true;
  private boolean descriptionModified                  = false;

  private String namePanel;
  private boolean namePanelNull                        = true;
  private boolean namePanelModified                    = false;

  private String codModule;
  private boolean codModuleNull                        = true;
  private boolean codModuleModified                    = false;

  private java.sql.Date createDate;
  private boolean createDateNull                       = true;
  private boolean createDateModified                   = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull                       = true;
  private boolean updateDateModified                   = false;

  private String updateProgram;
  private boolean updateProgramNull                    = true;
  private boolean updateProgramModified                = false;

  private String updateUser;
  private boolean updateUserNull                       = true;
  private boolean updateUserModified                   = false;

  private long optimistLock;
  private boolean optimistLockNull                     = true;
  private boolean optimistLockModified                 = false;

  private long idVirtualTree;
  private boolean idVirtualTreeNull                    = true;
  private boolean idVirtualTreeModified                = false;

  private String nameToolbar;
  private boolean nameToolbarNull                      = true;
  private boolean nameToolbarModified                  = false;


  public long getIdPanelConfiguration() {
    return idPanelConfiguration;
  }

  /**
   * Marks the column as modified and not null, so the next insert or update binds this value.
   */
  public void setIdPanelConfiguration(long _idPanelConfiguration) {
    idPanelConfiguration = _idPanelConfiguration;
    idPanelConfigurationModified = true;
    idPanelConfigurationNull = false;
  }

  /**
   * Stores 0 only as a placeholder; the null flag makes writes bind SQL NULL instead of 0, while
   * the getter still returns 0.
   */
  public void setNullIdPanelConfiguration() {
    idPanelConfiguration = 0L;
    idPanelConfigurationModified = true;
    idPanelConfigurationNull = true;
  }

  /**
   * Sums the column over the rows matching _where and returns 0.0 when no row matches, since
   * getDouble yields 0 for a NULL sum.
   */
  public static double sumIdPanelConfiguration(Connection _connection, String _where)
                throws SQLException  {
    return ((double) sumByCriteria(_connection, _where, "ID_PANEL_CONFIGURATION"));
  }

  public boolean isNullIdPanelConfiguration() {
    return (idPanelConfigurationNull);
  }

  /**
   * Returns "" both when the field is null and when it holds the literal text "null"; use
   * isNullDescription to tell a real NULL apart. Writes bind the raw field, not this result.
   */
  public String getDescription() {
    if (description==null)
      return "";
    else if (description.equals("null"))
      return "";
    return description;
  }

  public void setDescription(String _description) {
    description = _description;
    descriptionModified = true;
    // The null flag follows the argument, so setDescription(null) has the same effect as
    // setNullDescription.
    descriptionNull = (description == null);
  }

  public void setNullDescription() {
    description = null;
    descriptionModified = true;
    descriptionNull = true;
  }

  public boolean isNullDescription() {
    return (descriptionNull);
  }

  /**
   * Same rule as getDescription: null or the literal "null" comes back as "".
   */
  public String getNamePanel() {
    if (namePanel==null)
      return "";
    else if (namePanel.equals("null"))
      return "";
    return namePanel;
  }

  public void setNamePanel(String _namePanel) {
    namePanel = _namePanel;
    namePanelModified = true;
    namePanelNull = (namePanel == null);
  }

  public void setNullNamePanel() {
    namePanel = null;
    namePanelModified = true;
    namePanelNull = true;
  }

  public boolean isNullNamePanel() {
    return (namePanelNull);
  }

  /**
   * Returns "" for null or the literal "null"; the raw value is what insert and update bind.
   */
  public String getCodModule() {
    if (codModule==null)
      return "";
    else if (codModule.equals("null"))
      return "";
    return codModule;
  }

  public void setCodModule(String _codModule) {
    codModule = _codModule;
    codModuleModified = true;
    codModuleNull = (codModule == null);
  }

  public void setNullCodModule() {
    codModule = null;
    codModuleModified = true;
    codModuleNull = true;
  }

  public boolean isNullCodModule() {
    return (codModuleNull);
  }

  /**
   * Returns the stored Date object itself, so changing it also changes what a later write binds.
   */
  public java.sql.Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(java.sql.Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Behaves exactly like setCreateDate, because the unqualified Date here is the imported
   * java.sql.Date.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return (createDateNull);
  }

  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(java.sql.Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Behaves exactly like setUpdateDate, because the Date type here is java.sql.Date.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return (updateDateNull);
  }

  /**
   * Returns "" for null or the literal "null", as the other string getters do.
   */
  public String getUpdateProgram() {
    if (updateProgram==null)
      return "";
    else if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return (updateProgramNull);
  }

  /**
   * Returns "" for null or the literal "null"; isNullUpdateUser reports the real null state.
   */
  public String getUpdateUser() {
    if (updateUser==null)
      return "";
    else if (updateUser.equals("null"))
      return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return (updateUserNull);
  }

  /**
   * Holds the row's lock value as last read or written. update and delete compare it with the
   * stored value, and insert and update replace it after they succeed.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria; the result is 0.0 when
   * nothing matches.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
                throws SQLException  {
    return ((double) sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }

  public boolean isNullOptimistLock() {
    return (optimistLockNull);
  }

  public long getIdVirtualTree() {
    return idVirtualTree;
  }

  public void setIdVirtualTree(long _idVirtualTree) {
    idVirtualTree = _idVirtualTree;
    idVirtualTreeModified = true;
    idVirtualTreeNull = false;
  }

  public void setNullIdVirtualTree() {
    idVirtualTree = 0L;
    idVirtualTreeModified = true;
    idVirtualTreeNull = true;
  }

  /**
   * Sums ID_VIRTUAL_TREE over the rows matching _where and returns 0.0 when the sum is NULL.
   */
  public static double sumIdVirtualTree(Connection _connection, String _where)
                throws SQLException  {
    return ((double) sumByCriteria(_connection, _where, "ID_VIRTUAL_TREE"));
  }

  public boolean isNullIdVirtualTree() {
    return (idVirtualTreeNull);
  }

  /**
   * Returns "" for null or the literal "null", the same as the other string getters.
   */
  public String getNameToolbar() {
    if (nameToolbar==null)
      return "";
    else if (nameToolbar.equals("null"))
      return "";
    return nameToolbar;
  }

  public void setNameToolbar(String _nameToolbar) {
    nameToolbar = _nameToolbar;
    nameToolbarModified = true;
    nameToolbarNull = (nameToolbar == null);
  }

  public void setNullNameToolbar() {
    nameToolbar = null;
    nameToolbarModified = true;
    nameToolbarNull = true;
  }

  public boolean isNullNameToolbar() {
    return (nameToolbarNull);
  }


  /**
   * Builds a new object through its setters, so each column of the copy is marked modified and an
   * insert of the copy writes every column. String values pass through the getters, so a stored
   * literal "null" becomes "" in the copy. Date objects are shared with this object, not cloned.
   */
  public CenemiPanelConfiguration copy() {
    CenemiPanelConfiguration newObj = new CenemiPanelConfiguration();
    if (idPanelConfigurationNull)
      newObj.setNullIdPanelConfiguration();
    else
      newObj.setIdPanelConfiguration(getIdPanelConfiguration());
    if (descriptionNull)
      newObj.setNullDescription();
    else
      newObj.setDescription(getDescription());
    if (namePanelNull)
      newObj.setNullNamePanel();
    else
      newObj.setNamePanel(getNamePanel());
    if (codModuleNull)
      newObj.setNullCodModule();
    else
      newObj.setCodModule(getCodModule());
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (idVirtualTreeNull)
      newObj.setNullIdVirtualTree();
    else
      newObj.setIdVirtualTree(getIdVirtualTree());
    if (nameToolbarNull)
      newObj.setNullNameToolbar();
    else
      newObj.setNameToolbar(getNameToolbar());
    return newObj;
  }


  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so that later writes
   * send only columns changed since that point.
   */
  protected void resetModifiedFlags() {
    idPanelConfigurationModified = false;
    descriptionModified = false;
    namePanelModified = false;
    codModuleModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    idVirtualTreeModified = false;
    nameToolbarModified = false;
  }

  /**
   * Used after delete so the object counts as fully changed, and a later insert writes every
   * column again.
   */
  protected void setModifiedFlags() {
    idPanelConfigurationModified = true;
    descriptionModified = true;
    namePanelModified = true;
    codModuleModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    idVirtualTreeModified = true;
    nameToolbarModified = true;
  }

  /**
   * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK. The key is not
   * generated here: set it, or call newId, before inserting, or ID_PANEL_CONFIGURATION is left out
   * of the statement.
   */
  public boolean insert(Connection _connection) throws SQLException  {
    StringBuffer strColumns = new StringBuffer(173);
    StringBuffer strValues = new StringBuffer(33);
    // The separator starts as a space and becomes a comma after the first column. For example,
    // with only the two default dates set, the lists come out as `
    // "CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK"` and ` ?,?,?`.
    char cFirstTime = ' ';
    // Defaults both dates to the current time only when the caller has not touched them. Calling
    // setNullCreateDate also counts as a change, so that column is inserted as NULL.
    if (! createDateModified)
      setCreateDate(new java.sql.Date(System.currentTimeMillis()));
    if (! updateDateModified)
      setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
    if (idPanelConfigurationModified) {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, which makes them case-sensitive identifiers, so
      // they must stay in upper case to match the table.
      strColumns.append('"');
      strColumns.append("ID_PANEL_CONFIGURATION");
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
    if (namePanelModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NAME_PANEL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codModuleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MODULE");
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
    if (idVirtualTreeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_VIRTUAL_TREE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nameToolbarModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NAME_TOOLBAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always the last column and placeholder, so its bind comes after every
    // optional column.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // The extra 50 characters reserve room for the fixed INSERT text wrapped around the two lists.
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENEMI_PANEL_CONFIGURATION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // The binds must follow exactly the same order and conditions as the appends above; any
      // mismatch shifts every later parameter to the wrong column.
      if (idPanelConfigurationModified) {
        if (idPanelConfigurationNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idPanelConfiguration);
        iIndex++;
      }
      if (descriptionModified) {
        if (descriptionNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, description);
        iIndex++;
      }
      if (namePanelModified) {
        if (namePanelNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, namePanel);
        iIndex++;
      }
      if (codModuleModified) {
        if (codModuleNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codModule);
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if (idVirtualTreeModified) {
        if (idVirtualTreeNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idVirtualTree);
        iIndex++;
      }
      if (nameToolbarModified) {
        if (nameToolbarNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, nameToolbar);
        iIndex++;
      }
      // A newly inserted row always starts with lock value 1, and the object records the same
      // value so that a following update or delete matches the row.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    // Flags are cleared only after the statement has run; if it throws, they stay set and a retry
    // sends the same columns again.
    resetModifiedFlags();
    return true;
  }


  /**
   * Binds all eleven columns whatever their modified flags say, following SQL_INSERT_ALL's order.
   * Unlike insert, it does not default the dates, so unset dates are stored as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idPanelConfigurationNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idPanelConfiguration);
      iIndex++;
      if (descriptionNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, description);
      iIndex++;
      if (namePanelNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, namePanel);
      iIndex++;
      if (codModuleNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codModule);
      iIndex++;
      if (createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if (idVirtualTreeNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idVirtualTree);
      iIndex++;
      if (nameToolbarNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, nameToolbar);
      iIndex++;
      // The eleventh placeholder is OPTIMIST_LOCK, which again starts at 1.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Sets only the modified columns, moves OPTIMIST_LOCK to its next value, and matches the row by
   * the in-memory key and the old lock. When no column is modified, nothing runs: the method
   * returns true with the lock and the flags unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {
    StringBuffer strSet = new StringBuffer(195);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the value written to OPTIMIST_LOCK; it is recalculated before binding whenever the
    // statement runs.
    long lNextOptimistLock = 1L;
    if (idPanelConfigurationModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PANEL_CONFIGURATION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (descriptionModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (namePanelModified) {
      strSet.append(cFirstTime);
      strSet.append("NAME_PANEL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codModuleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MODULE");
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
    if (idVirtualTreeModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_VIRTUAL_TREE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nameToolbarModified) {
      strSet.append(cFirstTime);
      strSet.append("NAME_TOOLBAR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The statement runs only when some column was appended, so by then the separator here is
    // always a comma.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      // The extra 89 characters cover the fixed UPDATE prefix and WHERE suffix around the SET
      // list.
      StringBuffer strSentence = new StringBuffer(89 + strSet.length());
      strSentence.append("UPDATE CENEMI_PANEL_CONFIGURATION SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PANEL_CONFIGURATION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binds must mirror the SET list order above; after them come, in turn, the new lock, the
        // key and the old lock.
        if (idPanelConfigurationModified) {
          if (idPanelConfigurationNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idPanelConfiguration);
          iIndex++;
        }
        if (descriptionModified) {
          if (descriptionNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, description);
          iIndex++;
        }
        if (namePanelModified) {
          if (namePanelNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, namePanel);
          iIndex++;
        }
        if (codModuleModified) {
          if (codModuleNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codModule);
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if (idVirtualTreeModified) {
          if (idVirtualTreeNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idVirtualTree);
          iIndex++;
        }
        if (nameToolbarModified) {
          if (nameToolbarNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, nameToolbar);
          iIndex++;
        }
        // lock counter cycles from 1 to 99
        if (optimistLock < 99L)
          lNextOptimistLock = optimistLock  +1L;
        else
          lNextOptimistLock = 1L;
        // For example, a stored lock of 5 binds SET OPTIMIST_LOCK=6 and WHERE OPTIMIST_LOCK=5,
        // while a lock of 99 wraps around to 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The key bound here is the current field value, including a value just set through
        // setIdPanelConfiguration.
        psUpdate.setLong(iIndex, idPanelConfiguration);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means either no row has this key or its lock no longer equals the in-memory
        // value because another write changed it. The exception leaves the object's lock and flags
        // as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PANEL_CONFIGURATION");
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The new lock value is recorded only after the row was updated, so the next update or
      // delete matches it.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row only if the key and the lock value both still match; zero affected rows raises
   * GcgcCorruptedRegisterException. The field values are kept in the object.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idPanelConfiguration);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PANEL_CONFIGURATION");
      } finally {
        if (ps != null)
          ps.close();
      }
      // Marking every column as modified lets the same object be inserted again in full.
      setModifiedFlags();
      return true;
  }

  /**
   * Returns a loaded object for the given key, or null when no row has it.
   */
  public static CenemiPanelConfiguration read(Connection _connection, long _idPanelConfiguration) throws SQLException  {
    CenemiPanelConfiguration refCenemiPanelConfiguration =
                                            new CenemiPanelConfiguration();
    PreparedStatement ps = null;
    int iIndex = 1;
  
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPanelConfiguration);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenemiPanelConfiguration.loadResultSet(rs);
    } else {
      refCenemiPanelConfiguration = null;
    }
    ps.close();
    return refCenemiPanelConfiguration;
  }

  /**
   * Fills every field by column name and takes each null flag from wasNull right after the
   * matching getter. Because it then clears the modified flags, an update straight after loading
   * runs no statement.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idPanelConfiguration = _rs.getLong("ID_PANEL_CONFIGURATION");
    idPanelConfigurationNull = _rs.wasNull();
    description = _rs.getString("DESCRIPTION");
    descriptionNull = _rs.wasNull();
    namePanel = _rs.getString("NAME_PANEL");
    namePanelNull = _rs.wasNull();
    codModule = _rs.getString("COD_MODULE");
    codModuleNull = _rs.wasNull();
    // The date is rebuilt as a new java.sql.Date from the driver's value. The null flag below
    // reads wasNull from the most recent getDate call on this column.
    if (_rs.getDate("CREATE_DATE")!=null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idVirtualTree = _rs.getLong("ID_VIRTUAL_TREE");
    idVirtualTreeNull = _rs.wasNull();
    nameToolbar = _rs.getString("NAME_TOOLBAR");
    nameToolbarNull = _rs.wasNull();
    // A freshly loaded object has nothing pending, so no column is marked modified.
    resetModifiedFlags();
  }

  /**
   * Adds _where after WHERE and _sort after ORDER BY as raw SQL text, so both must already be
   * valid SQL. Each row becomes one loaded object in the returned Vector, which is empty when no
   * rows match.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENEMI_PANEL_CONFIGURATION ";
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";
    Statement l_st = _connection.createStatement();
    ResultSet ls_rs = l_st.executeQuery(query);

    Vector myCenemiPanelConfigurationes = new Vector();
    while (ls_rs.next()) {
      CenemiPanelConfiguration myCenemiPanelConfiguration = new CenemiPanelConfiguration();
      myCenemiPanelConfiguration.loadResultSet(ls_rs);
      myCenemiPanelConfigurationes.addElement(myCenemiPanelConfiguration);
    }
    ls_rs.close();
    l_st.close();
    return (myCenemiPanelConfigurationes);
  }

  /**
   * Builds the same query as search but returns rows one at a time. The statement and result set
   * stay open until the caller closes the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENEMI_PANEL_CONFIGURATION ";
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";
    Statement l_st = _connection.createStatement();
    ResultSet ls_rs = l_st.executeQuery(query);

    ISQLIterator itCenemiPanelConfigurationes = new SQLIterator(ls_rs);
    return itCenemiPanelConfigurationes;
  }

  /**
   * Realiza una sentencia SQL SELECT COUNT(*) AS RECORD_COUNT sobre la tabla
   *CENEMI_PANEL_CONFIGURATION con la cláusula where que se le indica.
   * @param _connection conexion a BD donde ejecuta la sentencia.
   * @param _where cláusula where que se le indica. Debe estar ya formateada
   *la sentencia where con los valores adecuados para ejecutar correctamente.
   * @return cuenta de registros encontrados.
   * @throws SQLException producida al ejecutar la sentencia SQL.
   */
  public static long countByCriteria(Connection _connection, String _where)
                     throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_PANEL_CONFIGURATION ";
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    Statement l_st = _connection.createStatement();
    ResultSet ls_rs = l_st.executeQuery(query);
    long ll_recordCount = 0;
    // COUNT(*) always returns exactly one row, so the result of next() is not checked.
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    l_st.close();
    return (ll_recordCount);
  }

  /**
   * Inserts the column name straight into the SQL, so it must be a valid column or expression of
   * this table.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                     throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_PANEL_CONFIGURATION ";
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    Statement l_st = _connection.createStatement();
    ResultSet ls_rs = l_st.executeQuery(query);
    double ld_sumatory = 0.0;
    ls_rs.next();
    // A sum over no matching rows is NULL, and getDouble then returns 0.0.
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    l_st.close();
    return ld_sumatory;
  }

  /**
   * Runs any single-argument aggregate whose name is passed as _function over a named column. It
   * returns null when there is no row or the aggregate is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
                     throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_PANEL_CONFIGURATION ";
    if (_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    Statement l_st = _connection.createStatement();
    ResultSet ls_rs = l_st.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results are turned into Double and Timestamp results into java.sql.Date, the same
      // types this class uses for its fields.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else  if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    l_st.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                     throws SQLException {
    // The result type depends on the column: for example, a numeric column such as ID_VIRTUAL_TREE
    // returns a Double when the driver supplies a BigDecimal.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                     throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value from the CENEMI_SEQ_PANEL_CONFIGURATION sequence and stores it as the
   * key, marking it modified so that insert includes it. If the query returns no row, the key is
   * left unchanged.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENEMI_SEQ_PANEL_CONFIGURATION.NEXTVAL FROM DUAL");
      if(rs.next())
        setIdPanelConfiguration(rs.getLong(1));
      rs.close();
    } finally {
      if (st != null)
        st.close();
    }
  }

  /**
   * Borrows a connection from the shared Pool and hands it back in finally, even if fetching the
   * key throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null)	refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether the result set is positioned on a row that next has
   * not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row here makes hasNext true exactly when the query returned at least
      // one row.
      ne = rs.next();
    }
  
    public boolean hasNext() throws SQLException {
      return (ne);
    }

    /**
     * Loads the current row into a new object before advancing, then updates ne for the following
     * call. When the rows are used up it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenemiPanelConfiguration myCenemiPanelConfiguration = new CenemiPanelConfiguration();
        myCenemiPanelConfiguration.loadResultSet(rs);
        ne = rs.next();
        return (myCenemiPanelConfiguration);
      } else {
        throw new NoSuchElementException();
      }
    }
    
    /**
     * Closes the Statement that produced the rows and then the result set; without this call both
     * stay open.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
