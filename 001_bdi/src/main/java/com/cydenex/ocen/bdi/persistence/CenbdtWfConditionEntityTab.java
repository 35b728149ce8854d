/*
 * Maps one row of CENBDT_WF_CONDITION_ENTITY_TAB, keyed by ID_ENTITY_TABLE, to an object with one
 * field per column, each paired with a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their SQL from the flagged columns, then clear the flags.
 * loadResultSet fills every field from a query row and also clears them. OPTIMIST_LOCK is handled
 * apart: insert writes 1, update moves it through a 1 to 99 cycle, and both update and delete
 * match on the held value, so a row changed since it was read raises
 * GcgcCorruptedRegisterException. Static methods run searches, counts, sums and MIN/MAX over
 * caller-supplied WHERE text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.NoSuchElementException;

/**
 * Instances are plain mutable holders with no synchronization. Each caller supplies the
 * Connection, and no method here commits or rolls back, so transaction control stays with that
 * connection.
 */
public class CenbdtWfConditionEntityTab  {
  /**
   * Each column follows one pattern of three fields: the value, a Null flag that starts true so a
   * new object reads as all-null, and a Modified flag that starts false so nothing is written
   * until a setter runs.
   */
  private long idEntityTable;
  private boolean idEntityTableNull = true;
  private boolean idEntityTableModified = false;
  private String desEntity;
  private boolean desEntityNull = true;
  private boolean desEntityModified = false;
  private String conectBbdd;
  private boolean conectBbddNull = true;
  private boolean conectBbddModified = false;
  private String tableName;
  private boolean tableNameNull = true;
  private boolean tableNameModified = false;
  private String idEntityType;
  private boolean idEntityTypeNull = true;
  private boolean idEntityTypeModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /**
   * insert and insertAll overwrite this with 1, and update replaces it with the next value in its
   * cycle. A value set by hand therefore matters only as the match value in the WHERE of update
   * and delete.
   */
  private  long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String pkTable;
  private boolean pkTableNull = true;
  private boolean pkTableModified = false;

	/**
	 * Fixed eleven-placeholder statement used by insertAll. Its column order must match the
	 * binding order there, where PK_TABLE comes tenth and OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_CONDITION_ENTITY_TAB(" +
                                              "ID_ENTITY_TABLE," +
                                              "DES_ENTITY," +
                                              "CONECT_BBDD," +
                                              "TABLE_NAME," +
                                              "ID_ENTITY_TYPE," +
                                              "CREATE_DATE," +
                                              "UPDATE_DATE," +
                                              "UPDATE_USER," +
                                              "UPDATE_PROGRAM," +
                                              "PK_TABLE," +
												"OPTIMIST_LOCK" +
                                              ") VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both placeholders are bound from the object's fields, so a delete only succeeds while the
	 * row still carries the lock value this object last read or wrote.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_CONDITION_ENTITY_TAB WHERE ID_ENTITY_TABLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read. The key is the only criterion, and read uses only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_CONDITION_ENTITY_TAB WHERE ID_ENTITY_TABLE=?";

  // Constructor
  public  CenbdtWfConditionEntityTab() { }
  // Column IdEntityTable access methods
  public long getIdEntityTable() {
    return idEntityTable;
  }
  /**
   * Primitive columns carry no Java null, so the Null flag is the only record of SQL NULL. Any
   * value, zero included, clears it.
   */
  public void setIdEntityTable(long _idEntityTable) {
    idEntityTable = _idEntityTable;
    idEntityTableModified = true;
    idEntityTableNull = false;
  }
  /**
   * Stores 0 alongside the raised flag. getIdEntityTable returns that same 0, so readers must
   * check isNullIdEntityTable to tell a NULL from a real zero.
   */
  public void setNullIdEntityTable() {
    idEntityTable = 0; 
    idEntityTableModified = true;
    idEntityTableNull = true;
  }
  /**
   * Sums ID_ENTITY_TABLE over the rows matching the WHERE text; see sumByCriteria for what happens
   * when nothing matches.
   */
  public static double sumIdEntityTable(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_ENTITY_TABLE");
  }
  public boolean isNullIdEntityTable() {
    return idEntityTableNull;
  }
  // Column DesEntity access methods
  public String getDesEntity() {
    // Both a Java null and the four-letter text null come back as an empty string, so
    // isNullDesEntity is the way to tell an absent value from an empty one. The other text getters
    // follow the same rule.
    if (desEntity==null) return "";
    if (desEntity.equals("null")) return "";
    return desEntity;
  }
  public void setDesEntity(String _desEntity) {
    desEntity = _desEntity;
    desEntityModified = true;
    // Passing null here acts like setNullDesEntity, because the flag follows the value.
    desEntityNull = (desEntity == null);
  }
  public void setNullDesEntity() {
    desEntity = null;
    desEntityModified = true;
    desEntityNull = true;
  }
  public boolean isNullDesEntity() {
    return desEntityNull;
  }
  // Column ConectBbdd access methods
  public String getConectBbdd() {
    if (conectBbdd==null) return "";
    if (conectBbdd.equals("null")) return "";
    return conectBbdd;
  }
  public void setConectBbdd(String _conectBbdd) {
    conectBbdd = _conectBbdd;
    conectBbddModified = true;
    conectBbddNull = (conectBbdd == null);
  }
  public void setNullConectBbdd() {
    conectBbdd = null;
    conectBbddModified = true;
    conectBbddNull = true;
  }
  public boolean isNullConectBbdd() {
    return conectBbddNull;
  }
  // Column TableName access methods
  public String getTableName() {
    if (tableName==null) return "";
    if (tableName.equals("null")) return "";
    return tableName;
  }
  public void setTableName(String _tableName) {
    tableName = _tableName;
    tableNameModified = true;
    tableNameNull = (tableName == null);
  }
  public void setNullTableName() {
    tableName = null;
    tableNameModified = true;
    tableNameNull = true;
  }
  public boolean isNullTableName() {
    return tableNameNull;
  }
  // Column IdEntityType access methods
  public String getIdEntityType() {
    if (idEntityType==null) return "";
    if (idEntityType.equals("null")) return "";
    return idEntityType;
  }
  public void setIdEntityType(String _idEntityType) {
    idEntityType = _idEntityType;
    idEntityTypeModified = true;
    idEntityTypeNull = (idEntityType == null);
  }
  public void setNullIdEntityType() {
    idEntityType = null;
    idEntityTypeModified = true;
    idEntityTypeNull = true;
  }
  public boolean isNullIdEntityType() {
    return idEntityTypeNull;
  }
  // Column CreateDate access methods
  public Date getCreateDate() {
    return createDate;
  }
  public void setCreateDate(Date _createDate) {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
    // itself, and the Null flag is taken from that result. setCreateDateExtended keeps the
    // argument unchanged.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }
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
    return createDateNull;
  }
  // Column UpdateDate access methods
  public Date getUpdateDate() {
    return updateDate;
  }
  public void setUpdateDate(Date _updateDate) {
    // Same handling as setCreateDate. Use setUpdateDateExtended to keep the value exactly as
    // passed.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }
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
    return updateDateNull;
  }
  // Column UpdateUser access methods
  public String getUpdateUser() {
    if (updateUser==null) return "";
    if (updateUser.equals("null")) return "";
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
    return updateUserNull;
  }
  // Column UpdateProgram access methods
  public String getUpdateProgram() {
    if (updateProgram==null) return "";
    if (updateProgram.equals("null")) return "";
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
    return updateProgramNull;
  }
  // Column OptimistLock access methods
  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Sets the value used as the match in the WHERE of update and delete. For example, a row read
   * with lock 7 can only be updated or deleted while the table still holds 7.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  public void setNullOptimistLock() {
    optimistLock = 0; 
    optimistLockModified = true;
    optimistLockNull = true;
  }
  /**
   * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  // Column PkTable access methods
  public String getPkTable() {
    if (pkTable==null) return "";
    if (pkTable.equals("null")) return "";
    return pkTable;
  }
  public void setPkTable(String _pkTable) {
    pkTable = _pkTable;
    pkTableModified = true;
    pkTableNull = (pkTable == null);
  }
  public void setNullPkTable() {
    pkTable = null;
    pkTableModified = true;
    pkTableNull = true;
  }
  public boolean isNullPkTable() {
    return pkTableNull;
  }

  /**
   * Builds a new instance by replaying each null flag and value through the setters, so every
   * Modified flag on the copy ends up true and a following insert would list every column. Values
   * pass through the getters first: a text field holding the text null becomes an empty string,
   * and dates go through setCreateDate and setUpdateDate rather than the Extended setters.
   */
  public CenbdtWfConditionEntityTab copy() {
    CenbdtWfConditionEntityTab newObj = new CenbdtWfConditionEntityTab();
    if (idEntityTableNull) newObj.setNullIdEntityTable();
    else newObj.setIdEntityTable(this.getIdEntityTable());
    if (desEntityNull) newObj.setNullDesEntity();
    else newObj.setDesEntity(this.getDesEntity());
    if (conectBbddNull) newObj.setNullConectBbdd();
    else newObj.setConectBbdd(this.getConectBbdd());
    if (tableNameNull) newObj.setNullTableName();
    else newObj.setTableName(this.getTableName());
    if (idEntityTypeNull) newObj.setNullIdEntityType();
    else newObj.setIdEntityType(this.getIdEntityType());
    // Uses setCreateDate, so the copy holds the simpleDateWithoutTime result of this object's
    // date, not the date itself.
    if (createDateNull) newObj.setNullCreateDate();
    else newObj.setCreateDate(this.getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(this.getUpdateDate());
    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(this.getUpdateUser());
    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(this.getUpdateProgram());
    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(this.getOptimistLock());
    if (pkTableNull) newObj.setNullPkTable();
    else newObj.setPkTable(this.getPkTable());

    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or loadResultSet. The object then matches
   * the row, so a later update sends only changes made after that point.
   */
  protected void  resetModifiedFlags() {
    idEntityTableModified = false;
    desEntityModified = false;
    conectBbddModified = false;
    tableNameModified = false;
    idEntityTypeModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    pkTableModified = false;
  }

  /**
   * Used after delete. With every flag raised, a later insert writes all columns, putting the row
   * back from the object's fields.
   */
  protected void  setModifiedFlags() {
    idEntityTableModified = true;
    desEntityModified = true;
    conectBbddModified = true;
    tableNameModified = true;
    idEntityTypeModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    pkTableModified = true;
  }

  // Insert record
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// Build SQL sentence
		StringBuffer strColumns = new StringBuffer(161);
		// These capacities are only starting sizes; the buffers grow as needed.
		StringBuffer strValues = new StringBuffer(33);
		// Separator prefix: a space before the first column and a comma before each later one. For
		// example, two flagged columns give "ID_ENTITY_TABLE","DES_ENTITY" and ?,? with one
		// leading space.
		char cFirstTime = ' ';

		// Each flagged column adds a quoted name and one placeholder. Columns that were never set
		// are left out, so they get the table's default or NULL.
		if (idEntityTableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_ENTITY_TABLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
			cFirstTime = ',';
		}
		if (desEntityModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("DES_ENTITY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
			cFirstTime = ',';
		}
		if (conectBbddModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("CONECT_BBDD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
			cFirstTime = ',';
		}
		if (tableNameModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("TABLE_NAME");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
			cFirstTime = ',';
		}
		if (idEntityTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_ENTITY_TYPE");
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
		if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("UPDATE_USER");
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
		if (pkTableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("PK_TABLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
			cFirstTime = ',';
		}
    // OPTIMIST_LOCK is always appended last, whatever its Modified flag, so every insert has at
    // least one column. With nothing else flagged, the statement inserts only the lock.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
      cFirstTime = ',';

		// The 54 is a starting capacity covering the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_CONDITION_ENTITY_TAB(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// Prepare statement
		java.sql.PreparedStatement ps = null;
		// Placeholders are numbered from 1 in the same order the columns were appended, so the
		// binding blocks below must test the same flags in the same sequence.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// A flagged null column is bound as an explicit SQL NULL of the column's type rather
			// than being left out.
			if (idEntityTableModified) {
				if (idEntityTableNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,idEntityTable);
				iIndex++;
			}
			if (desEntityModified) {
				if (desEntityNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,desEntity);
				iIndex++;
			}
			if (conectBbddModified) {
				if (conectBbddNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,conectBbdd);
				iIndex++;
			}
			if (tableNameModified) {
				if (tableNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,tableName);
				iIndex++;
			}
			if (idEntityTypeModified) {
				if (idEntityTypeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,idEntityType);
				iIndex++;
			}
			// Dates are bound as Timestamps built from the millisecond value, so any time of day
			// held in the field reaches the database.
			if (createDateModified) {
				if (createDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (pkTableModified) {
				if (pkTableNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,pkTable);
				iIndex++;
			}
		// The last placeholder is the lock column, always given 1, and the field is set to match.
		// setOptimistLock also raises its Modified flag, which resetModifiedFlags clears once the
		// statement has run.
		ps.setLong(iIndex, 1);
		setOptimistLock(1);
		// Execute statement
			ps.executeUpdate();
		}
  	finally {
			// The statement is closed whether or not executeUpdate throws. If it throws, the
			// method exits here with the Modified flags still raised and the lock field already at
			// 1.
			if (ps != null) ps.close();
		}
		// Reached only after the row was written. The method has no false path, so when it returns
		// it always returns true.
		resetModifiedFlags();
		// Exit method
		return true;
	}

    /**
     * Writes all eleven columns with SQL_INSERT_ALL regardless of the Modified flags, binding SQL
     * NULL wherever a Null flag is set. A fresh object with no setters called therefore inserts a
     * row of NULLs, apart from OPTIMIST_LOCK = 1.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		// Prepare statement
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
		    ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idEntityTableNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,idEntityTable);
			iIndex++;
			if (desEntityNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,desEntity);
			iIndex++;
			if (conectBbddNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,conectBbdd);
			iIndex++;
			if (tableNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,tableName);
			iIndex++;
			if (idEntityTypeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,idEntityType);
			iIndex++;
			if (createDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,updateUser);
			iIndex++;
			if (updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,updateProgram);
			iIndex++;
			if (pkTableNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,pkTable);
			iIndex++;
			// As in insert, the lock is always written as 1 and copied into the field.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// Execute statement
		    ps.executeUpdate();
		}
		finally {
		    if (ps != null) ps.close();
		}
		resetModifiedFlags();
        // Exit method
        return true;
    }
  // Update Record
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Build SQL sentence
		StringBuffer strSet = new StringBuffer(183);
		// Same separator scheme as insert. The list always ends with OPTIMIST_LOCK=?, no matter
		// which columns were flagged.
		char cFirstTime = ' ';
		// Tracks whether any real column changed. The lock alone does not count, so an object with
		// no Modified flags makes no database call.
		boolean hasColumnToUpdate = false;
		// Overwritten below before use whenever the statement runs.
		long lNextOptimistLock = 1;

      if (idEntityTableModified) {
        strSet.append(cFirstTime);
        strSet.append("ID_ENTITY_TABLE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (desEntityModified) {
        strSet.append(cFirstTime);
        strSet.append("DES_ENTITY");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (conectBbddModified) {
        strSet.append(cFirstTime);
        strSet.append("CONECT_BBDD");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (tableNameModified) {
        strSet.append(cFirstTime);
        strSet.append("TABLE_NAME");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (idEntityTypeModified) {
        strSet.append(cFirstTime);
        strSet.append("ID_ENTITY_TYPE");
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
      if (pkTableModified) {
        strSet.append(cFirstTime);
        strSet.append("PK_TABLE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
    // Appended after the flagged columns, so its placeholder follows theirs and comes before the
    // two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

		// When false, the method skips the database and the flag reset but still returns true,
		// leaving the lock field unchanged.
		if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(86 + strSet.length());
		strSentence.append("UPDATE CENBDT_WF_CONDITION_ENTITY_TAB SET ");
		strSentence.append(strSet);
			// The row is matched both by key and by the lock value held in the object, so a row
			// whose lock has moved on since it was read is not touched.
			strSentence.append(" WHERE ID_ENTITY_TABLE=? AND OPTIMIST_LOCK=?");
		// Prepare statement
		java.sql.PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idEntityTableModified) {
				if (idEntityTableNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else psUpdate.setLong(iIndex,idEntityTable);
				iIndex++;
			}
			if (desEntityModified) {
				if (desEntityNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,desEntity);
				iIndex++;
			}
			if (conectBbddModified) {
				if (conectBbddNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,conectBbdd);
				iIndex++;
			}
			if (tableNameModified) {
				if (tableNameNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,tableName);
				iIndex++;
			}
			if (idEntityTypeModified) {
				if (idEntityTypeNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,idEntityType);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (pkTableModified) {
				if (pkTableNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else psUpdate.setString(iIndex,pkTable);
				iIndex++;
			}
		  // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. A held
		  // value of 0 or below, such as a null lock, becomes that value plus one.
		  if (optimistLock<99)
				lNextOptimistLock = optimistLock + 1;
		  else
				lNextOptimistLock = 1;
			// After the flagged columns, values are bound in the order new lock, key, old lock,
			// matching SET ... OPTIMIST_LOCK=? WHERE ID_ENTITY_TABLE=? AND OPTIMIST_LOCK=?.
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// The key comes from the current field, which is also the SET value when
			// ID_ENTITY_TABLE was flagged.
			psUpdate.setLong(iIndex,idEntityTable);
			iIndex++;
		  psUpdate.setLong(iIndex, optimistLock);
		  // Zero affected rows means no row has this key with this lock, either because the row is
		  // gone or because another writer moved the lock. The exception leaves before the field
		  // and flags are changed.
		  if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION_ENTITY_TAB");
			}
  	finally {
			if (psUpdate != null) psUpdate.close();
		}
		// The object takes the new lock only after a successful update, so its next update or
		// delete matches the row as it is now stored.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		// Exit method
		return true;
 	}

  // Delete record with optimist lock checking
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Prepare statement
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Deletes by key and held lock only, ignoring every other column and flag.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idEntityTable);
			iIndex++;
			// If the key or lock no longer match, zero rows are deleted and
			// GcgcCorruptedRegisterException is thrown, leaving the object as it was.
			ps.setLong(iIndex, optimistLock);
			// Execute statement
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION_ENTITY_TAB");
		}
		finally {
			// Close statement
			if (ps != null) ps.close();
		}
		// Once the row is gone every flag is raised, so calling insert on this object would write
		// back every column with the lock reset to 1.
		setModifiedFlags();
		// Exit method
		return true;
	}
  // Read Record into a CenbdtWfConditionEntityTab Object
  public static CenbdtWfConditionEntityTab read(Connection _connection, long _idEntityTable) throws java.sql.SQLException {
    // Returns null when no row has the key. Otherwise it returns an object loaded from the first
    // row, with its flags cleared.
    CenbdtWfConditionEntityTab refCenbdtWfConditionEntityTab = new CenbdtWfConditionEntityTab();
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idEntityTable);
    iIndex++;
    java.sql.ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenbdtWfConditionEntityTab.loadResultSet(rs);
    else
        refCenbdtWfConditionEntityTab = null;
    // Closing the statement also closes the ResultSet it produced, as JDBC requires.
    ps.close();
    return refCenbdtWfConditionEntityTab;
  }
  /**
   * Copies every column of the cursor's current row by name. The cursor must already be positioned
   * on a row, and this method does not advance it.
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
      idEntityTable = _rs.getLong("ID_ENTITY_TABLE");
    // wasNull reports on the column read just before it, so each check must directly follow its
    // own getter.
    idEntityTableNull = _rs.wasNull();
      desEntity = _rs.getString("DES_ENTITY");
    desEntityNull = _rs.wasNull();
      conectBbdd = _rs.getString("CONECT_BBDD");
    conectBbddNull = _rs.wasNull();
      tableName = _rs.getString("TABLE_NAME");
    tableNameNull = _rs.wasNull();
      idEntityType = _rs.getString("ID_ENTITY_TYPE");
    idEntityTypeNull = _rs.wasNull();
      // When the value is present, getDate is called twice, and the Null flag below reflects the
      // second read. The time part kept is whatever the driver's java.sql.Date carries.
      if (_rs.getDate("CREATE_DATE")!=null) 
        createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
      else
        createDate = null;
    createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE")!=null) 
        updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
      else
        updateDate = null;
    updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
    optimistLockNull = _rs.wasNull();
      pkTable = _rs.getString("PK_TABLE");
    pkTableNull = _rs.wasNull();
		// The loaded object matches the row, so nothing is flagged for a later update.
		resetModifiedFlags();
  	}

  /**
   * Loads every matching row into memory at once and returns a Vector of instances, empty when
   * nothing matches. The WHERE and ORDER BY texts go into the SQL exactly as given, without their
   * keywords. For example, _where ID_ENTITY_TYPE = 'A' and _sort DES_ENTITY DESC give SELECT *
   * FROM CENBDT_WF_CONDITION_ENTITY_TAB WHERE ID_ENTITY_TYPE = 'A'  ORDER BY DES_ENTITY DESC.
   */
  public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException{
    // Build SQL sentence
    String query = "SELECT * FROM CENBDT_WF_CONDITION_ENTITY_TAB ";
    // A null or blank WHERE text selects the whole table, and a null or blank sort leaves the
    // order to the database.
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
    // Generate Result Set
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // Read Result Set
    java.util.Vector myCenbdtWfConditionEntityTabes = new java.util.Vector();
    // Each row gets a fresh instance, so the returned objects share no state.
    while (ls_rs.next()) {
      CenbdtWfConditionEntityTab myCenbdtWfConditionEntityTab = new CenbdtWfConditionEntityTab();
      myCenbdtWfConditionEntityTab.loadResultSet(ls_rs);
      myCenbdtWfConditionEntityTabes.addElement(myCenbdtWfConditionEntityTab);
    }
    // Close Result Set
    ls_rs.close();
    // Close statement
    myStatement.close();
    // Exit
    return myCenbdtWfConditionEntityTabes;
  }

  /**
   * Works like search but streams rows. The returned iterator holds the open ResultSet and
   * Statement, and the caller must call its close to release both.
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    // Build SQL sentence
    String query = "SELECT * FROM CENBDT_WF_CONDITION_ENTITY_TAB ";
    if (_where != null && _where.trim().length()> 0 ) 
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0 ) 
      query += " ORDER BY " + _sort + " ";
    // Generate Result Set
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // Read Result Set
    ISQLIterator itCenbdtWfConditionEntityTabes = new SQLIterator(ls_rs);
    // Exit
    return itCenbdtWfConditionEntityTabes;
  }

  /**
   * Wraps a ResultSet with one row of look-ahead; ne records whether the cursor currently sits on
   * an unread row.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator (ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at once, so hasNext is true only for a non-empty result.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row, then advances before returning. After the last row hasNext turns
     * false, and a further call throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtWfConditionEntityTab myCenbdtWfConditionEntityTab = new CenbdtWfConditionEntityTab();
        myCenbdtWfConditionEntityTab.loadResultSet(rs);
        ne = rs.next();
        // Return object
        return (Object)myCenbdtWfConditionEntityTab;
      }
      else throw new NoSuchElementException();
    }
    /**
     * Closes the statement that produced the ResultSet, then the ResultSet itself. This is the
     * only place the statement opened by searchIterator is closed.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }


  /**
   * COUNT(*) always yields one row, so the result of next is not checked. With no matches the
   * count is 0.
   */
  public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
    // Build SQL sentence
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CONDITION_ENTITY_TAB ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    // Generate Result Set
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // Read Result Set
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    // Close Result Set and Statement
    ls_rs.close();
    myStatement.close();
    // Return
    return ll_recordCount;
  }

  /**
   * Private helper for the sum methods; the column name goes into SUM( ) as given. When no row
   * matches, SUM returns SQL NULL and getDouble turns it into 0.0, so an empty match looks the
   * same as a true zero.
   */
  private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    // Build SQL sentence
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_CONDITION_ENTITY_TAB ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    // Generate Result Set
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // Read Result Set
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    // Close Result Set and Statement
    ls_rs.close();
    myStatement.close();
    // Return
    return ld_sumatory;
  }

  /**
   * Shared by maxByCriteria and minByCriteria. It builds SELECT function(column) over the matching
   * rows and normalizes the single result.
   */
  private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
    // Build SQL sentence
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_CONDITION_ENTITY_TAB ";
    if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    // Generate Result Set
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // Read Result Set
    Object obj_result = null;
    // An aggregate without GROUP BY returns one row. With no matches its value is NULL, so
    // getObject gives null.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results that arrive as BigDecimal become Double; for example, MAX over lock values
      // 3 and 7 gives 7.0. Timestamps become java.sql.Date with the same milliseconds. Other
      // types, such as strings, pass through unchanged.
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    // Close Result Set and Statement
    ls_rs.close();
    myStatement.close();
    // Return
    return obj_result;
  }

  /**
   * Returns the largest value of the named column among matching rows, converted as in
   * functionByCriteria, or null when none match.
   */
  public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Returns the smallest value of the named column among matching rows, with the same conversions
   * and the same null for no match.
   */
  public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Draws the next value of the CENBDT_SEQ_WF_COND_ENTITY_TAB sequence with an Oracle-style SELECT
   * FROM DUAL and stores it as the key. Call it before insert so the new row gets that id. Each
   * call uses up a sequence value even if the row is never inserted.
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    java.sql.ResultSet rs = null;
    java.sql.Statement st = null;
    try {
      st = _connection.createStatement();
      // Retrieve next id
      rs = st.executeQuery("SELECT CENBDT_SEQ_WF_COND_ENTITY_TAB.NEXTVAL FROM DUAL");
      // If the query returns no row, the key is left as it was.
      if (rs.next()) {
        // Goes through setIdEntityTable, so the key is flagged and insert will include it.
        setIdEntityTable(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }
  /**
   * Same as newId(Connection), but it borrows a connection from the shared Pool and hands it back
   * in the finally block, even when the query fails.
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    java.sql.Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
