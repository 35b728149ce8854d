/*
 * Maps rows of table CENEMI_PANEL_CONF_INFO to objects that hold ten column values, each with a
 * null flag and a modified flag. Setters mark columns as modified. insert and update then build
 * SQL from only the modified columns and clear the flags when they succeed; loadResultSet fills an
 * object from a row and clears them too. OPTIMIST_LOCK is written as 1 on insert and moved forward
 * on update. update and delete match on the key plus the lock value, and throw
 * GcgcCorruptedRegisterException when no row matches. Static finders take free SQL text for WHERE
 * and ORDER BY and return a Vector, an iterator, a count, a sum, a minimum or a maximum; newId
 * takes the key from a database sequence.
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

/**
 * Instances are not tied to a row until read, search, searchIterator or loadResultSet fills them,
 * or until the caller sets values and calls insert or insertAll.
 */
public class CenemiPanelConfInfo
{
	// SQL statements being used
	private static final String SQL_INSERT_ALL	="INSERT INTO CENEMI_PANEL_CONF_INFO(ID_PANEL_CONF_INFO,ID_PANEL_CONFIGURATION,ID_INFO_MANAGEMENT,CALC_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TYPE_INFO_MANAGE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row whose lock has moved since this
	 * object last saw it is not deleted, so delete throws instead.
	 */
	private static final String SQL_DELETE		="DELETE FROM CENEMI_PANEL_CONF_INFO WHERE ID_PANEL_CONF_INFO=? AND OPTIMIST_LOCK=?";
	/**
	 * Only the key is bound; every column is selected because loadResultSet reads all ten by name.
	 */
	private static final String SQL_READ		= "SELECT * FROM CENEMI_PANEL_CONF_INFO WHERE ID_PANEL_CONF_INFO=?";
	/**
	 * Each column has three fields: the value, a Null flag that is true until a value is set or
	 * loaded, and a Modified flag that decides whether insert and update write the column. Numeric
	 * columns hold 0 while they are null.
	 */
	private long 	idPanelConfInfo;
	private boolean idPanelConfInfoNull = true;
	private boolean idPanelConfInfoModified = false;
	private long 	idPanelConfiguration;
	private boolean idPanelConfigurationNull = true;
	private boolean idPanelConfigurationModified = false;
	private long 	idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;
	private long 	calcOrder;
	private boolean calcOrderNull = true;
	private boolean calcOrderModified = false;
	private Date 	createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date 	updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String 	updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String 	updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter. insert and insertAll store 1, and update cycles it through 1 to 99. update
	 * and delete put this value in their WHERE clause.
	 */
	private long 	optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long 	idTypeInfoManage;
	private boolean idTypeInfoManageNull = true;
	private boolean idTypeInfoManageModified = false;

	public long getIdPanelConfInfo()
	{
		return idPanelConfInfo;
	}
	/**
	 * Any call marks the column modified, even with the current value, so the next insert or
	 * update writes it.
	 */
	public void setIdPanelConfInfo( long _idPanelConfInfo)
	{
		idPanelConfInfo = _idPanelConfInfo;
		idPanelConfInfoModified = true;
		idPanelConfInfoNull = false;
	}
	/**
	 * Stores 0 but flags null. insert and update test the Null flag before the value, so they bind
	 * SQL NULL rather than 0.
	 */
	public void setNullIdPanelConfInfo()
	{
		idPanelConfInfo = 0;
		idPanelConfInfoModified = true;
		idPanelConfInfoNull = true;
	}
	/**
	 * Sumarizes values of ID_PANEL_CONF_INFO for given criteria
	 */
	public static double sumIdPanelConfInfo(Connection _connection, String _where)
		throws SQLException
	{
		// _where is added as raw SQL text after WHERE. A SUM over no matching rows is SQL NULL,
		// which getDouble returns as 0.
		return sumByCriteria(_connection,_where,"ID_PANEL_CONF_INFO");
	}
	/**
	 * The getter returns 0 both for a null column and for a stored 0; only this flag tells them
	 * apart.
	 */
	public boolean isNullIdPanelConfInfo()
	{
		return idPanelConfInfoNull;
	}
	public long getIdPanelConfiguration()
	{
		return idPanelConfiguration;
	}
	public void setIdPanelConfiguration( long _idPanelConfiguration)
	{
		idPanelConfiguration = _idPanelConfiguration;
		idPanelConfigurationModified = true;
		idPanelConfigurationNull = false;
	}
	public void setNullIdPanelConfiguration()
	{
		idPanelConfiguration = 0;
		idPanelConfigurationModified = true;
		idPanelConfigurationNull = true;
	}
	/**
	 * Sumarizes values of ID_PANEL_CONFIGURATION for given criteria
	 */
	public static double sumIdPanelConfiguration(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PANEL_CONFIGURATION");
	}
	public boolean isNullIdPanelConfiguration()
	{
		return idPanelConfigurationNull;
	}
	public long getIdInfoManagement()
	{
		return idInfoManagement;
	}
	public void setIdInfoManagement( long _idInfoManagement)
	{
		idInfoManagement = _idInfoManagement;
		idInfoManagementModified = true;
		idInfoManagementNull = false;
	}
	public void setNullIdInfoManagement()
	{
		idInfoManagement = 0;
		idInfoManagementModified = true;
		idInfoManagementNull = true;
	}
	/**
	 * Sumarizes values of ID_INFO_MANAGEMENT for given criteria
	 */
	public static double sumIdInfoManagement(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_INFO_MANAGEMENT");
	}
	public boolean isNullIdInfoManagement()
	{
		return idInfoManagementNull;
	}
	public long getCalcOrder()
	{
		return calcOrder;
	}
	public void setCalcOrder( long _calcOrder)
	{
		calcOrder = _calcOrder;
		calcOrderModified = true;
		calcOrderNull = false;
	}
	public void setNullCalcOrder()
	{
		calcOrder = 0;
		calcOrderModified = true;
		calcOrderNull = true;
	}
	/**
	 * Sumarizes values of CALC_ORDER for given criteria
	 */
	public static double sumCalcOrder(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"CALC_ORDER");
	}
	public boolean isNullCalcOrder()
	{
		return calcOrderNull;
	}
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * Passing null has the same effect as setNullCreateDate, because the Null flag follows the
	 * argument.
	 */
	public void setCreateDate( Date _createDate )
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	/**
	 * Behaves exactly like setCreateDate.
	 */
	public void setCreateDateExtended( Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	public Date getUpdateDate()
	{
		return updateDate;
	}
	public void setUpdateDate( Date _updateDate )
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}
	public void setUpdateDateExtended( Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	public String getUpdateProgram()
	{
		// Returns "" for a real null and also for the literal text "null". For example, after
		// setUpdateProgram("null") this returns "" while isNullUpdateProgram stays false.
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}
	/**
	 * No "null" text check is made on set, so the raw string is what insert and update bind.
	 */
	public void setUpdateProgram( String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
	}
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	public String getUpdateUser()
	{
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}
	public void setUpdateUser( String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * update and delete put this value in their WHERE clause, so a value that differs from the
	 * stored row makes them match nothing and throw.
	 */
	public void setOptimistLock( long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Sumarizes values of OPTIMIST_LOCK for given criteria
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	public long getIdTypeInfoManage()
	{
		return idTypeInfoManage;
	}
	public void setIdTypeInfoManage( long _idTypeInfoManage)
	{
		idTypeInfoManage = _idTypeInfoManage;
		idTypeInfoManageModified = true;
		idTypeInfoManageNull = false;
	}
	public void setNullIdTypeInfoManage()
	{
		idTypeInfoManage = 0;
		idTypeInfoManageModified = true;
		idTypeInfoManageNull = true;
	}
	/**
	 * Sumarizes values of ID_TYPE_INFO_MANAGE for given criteria
	 */
	public static double sumIdTypeInfoManage(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_TYPE_INFO_MANAGE");
	}
	public boolean isNullIdTypeInfoManage()
	{
		return idTypeInfoManageNull;
	}

	/**
	 * Copies all values to a new instance of the same class.
	 *
	 * @return Copy of this CenemiPanelConfInfo.
	 */
	public CenemiPanelConfInfo copy()
	{
		// Fills the copy through the setters, so every column of the copy is flagged modified
		// whatever this object's flags are. The Date instances are shared, not cloned. A stored
		// "null" string comes back from the getters as "", so it is copied as "".
		CenemiPanelConfInfo newObj = new CenemiPanelConfInfo();
		if (idPanelConfInfoNull) newObj.setNullIdPanelConfInfo();
		else newObj.setIdPanelConfInfo(this.getIdPanelConfInfo());
		if (idPanelConfigurationNull) newObj.setNullIdPanelConfiguration();
		else newObj.setIdPanelConfiguration(this.getIdPanelConfiguration());
		if (idInfoManagementNull) newObj.setNullIdInfoManagement();
		else newObj.setIdInfoManagement(this.getIdInfoManagement());
		if (calcOrderNull) newObj.setNullCalcOrder();
		else newObj.setCalcOrder(this.getCalcOrder());
		if (createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(this.getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(this.getUpdateDate());
		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(this.getUpdateProgram());
		if (updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(this.getUpdateUser());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		if (idTypeInfoManageNull) newObj.setNullIdTypeInfoManage();
		else newObj.setIdTypeInfoManage(this.getIdTypeInfoManage());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loading a row. A later
	 * update then writes only the columns set since.
	 */
	protected void resetModifiedFlags()
	{
		idPanelConfInfoModified = false;
		idPanelConfigurationModified = false;
		idInfoManagementModified = false;
		calcOrderModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idTypeInfoManageModified = false;
	}
	/**
	 * Used after delete so that a following insert writes every column back.
	 */
	protected void setModifiedFlags()
	{
		idPanelConfInfoModified = true;
		idPanelConfigurationModified = true;
		idInfoManagementModified = true;
		calcOrderModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idTypeInfoManageModified = true;
	}
	/**
	 * Builds a column list and "?" list from the modified columns only, binds them in the same
	 * order, and always adds OPTIMIST_LOCK with value 1. Returns true, or throws SQLException.
	 */
	public boolean insert( Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(177);
		StringBuffer strValues = new StringBuffer(30);
		// Separator written before each item: a space before the first, a comma after that.
		// Example: if only the key is modified, the columns read '
		// "ID_PANEL_CONF_INFO","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK"' and the values '
		// ?,?,?,?'.
		char cFirstTime = ' ';
		// Dates the caller did not set get the current time. The setter marks them modified, so
		// both date columns are always part of the statement.
		if(!createDateModified) setCreateDate( new Date( System.currentTimeMillis()));
		if(!updateDateModified) setUpdateDate( new Date( System.currentTimeMillis()));
		if (idPanelConfInfoModified)
		{
			// Column names are written as double-quoted identifiers, so they must match the
			// table's stored case exactly.
			strColumns.append(cFirstTime).append('"').append("ID_PANEL_CONF_INFO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idPanelConfigurationModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PANEL_CONFIGURATION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idInfoManagementModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_INFO_MANAGEMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (calcOrderModified)
		{
			strColumns.append(cFirstTime).append('"').append("CALC_ORDER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idTypeInfoManageModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_TYPE_INFO_MANAGE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flag says; the value bound for it later is 1, not
		// the field.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(0);
		strSentence.ensureCapacity(  (46 + strColumns.length() + strValues.length()));
		strSentence.append("INSERT INTO CENEMI_PANEL_CONF_INFO(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// Parameter positions follow the column order above. Each bind block must test the same
		// flag as its column block, or the values shift onto the wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPanelConfInfoModified)
			{
				if (idPanelConfInfoNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPanelConfInfo);
				}
				iIndex++;
			}
			if (idPanelConfigurationModified)
			{
				if (idPanelConfigurationNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPanelConfiguration);
				}
				iIndex++;
			}
			if (idInfoManagementModified)
			{
				if (idInfoManagementNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idInfoManagement);
				}
				iIndex++;
			}
			if (calcOrderModified)
			{
				if (calcOrderNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, calcOrder);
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
					// The Timestamp is built from the Date's milliseconds, so the time of day held
					// in the Date is bound as well.
					ps.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime()));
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime()));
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
					ps.setString(iIndex,  updateProgram);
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
					ps.setString(iIndex,  updateUser);
				}
				iIndex++;
			}
			if (idTypeInfoManageModified)
			{
				if (idTypeInfoManageNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idTypeInfoManage);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			// Brings the object in line with the stored lock of 1. This happens before
			// executeUpdate, so if that call throws, the field already holds 1 and the modified
			// flags are left set.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only on success; after an exception the flags stay set, so a retry writes the
		// same columns.
		resetModifiedFlags();
		return true;
	}
	public boolean insertAll( Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds all ten columns in the fixed order of SQL_INSERT_ALL, with OPTIMIST_LOCK last.
			// The modified flags are ignored, and unlike insert no default dates are filled in, so
			// unset dates are stored as NULL.
			ps = _connection.prepareStatement( SQL_INSERT_ALL);
			if (idPanelConfInfoNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPanelConfInfo);
			}
			iIndex++;
			if (idPanelConfigurationNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPanelConfiguration);
			}
			iIndex++;
			if (idInfoManagementNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idInfoManagement);
			}
			iIndex++;
			if (calcOrderNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, calcOrder);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,  updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,  updateUser);
			}
			iIndex++;
			if (idTypeInfoManageNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idTypeInfoManage);
			}
			iIndex++;
			// The lock is always stored as 1, whatever the field held.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Writes only the modified columns plus a new lock value. The row is matched on the current
	 * key and lock fields.
	 */
	public boolean update( Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(197);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next lock value. It is only worked out once the statement is being bound.
		long lNextOptimistLock = 1;
		if (idPanelConfInfoModified)
		{
			strSet.append(cFirstTime)
						.append("ID_PANEL_CONF_INFO")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPanelConfigurationModified)
		{
			strSet.append(cFirstTime)
						.append("ID_PANEL_CONFIGURATION")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idInfoManagementModified)
		{
			strSet.append(cFirstTime)
						.append("ID_INFO_MANAGEMENT")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (calcOrderModified)
		{
			strSet.append(cFirstTime)
						.append("CALC_ORDER")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime)
						.append("CREATE_DATE")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime)
						.append("UPDATE_DATE")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime)
						.append("UPDATE_PROGRAM")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime)
						.append("UPDATE_USER")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTypeInfoManageModified)
		{
			strSet.append(cFirstTime)
						.append("ID_TYPE_INFO_MANAGE")
						.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always appended, but it is only used when some other column was
		// modified.
		strSet.append(cFirstTime)
						.append("OPTIMIST_LOCK")
						.append("=?");
		// With no modified column, no statement runs: the lock and flags are left as they are and
		// the method still returns true.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(0);
			strSentence.ensureCapacity(  (81 + strSet.length()));
			strSentence.append("UPDATE CENEMI_PANEL_CONF_INFO SET ");
			strSentence.append( strSet).append(" WHERE ID_PANEL_CONF_INFO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPanelConfInfoModified)
				{
					if (idPanelConfInfoNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPanelConfInfo);
					}
					iIndex++;
				}
				if (idPanelConfigurationModified)
				{
					if (idPanelConfigurationNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPanelConfiguration);
					}
					iIndex++;
				}
				if (idInfoManagementModified)
				{
					if (idInfoManagementNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idInfoManagement);
					}
					iIndex++;
				}
				if (calcOrderModified)
				{
					if (calcOrderNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, calcOrder);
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
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime()));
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
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime()));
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
						psUpdate.setString(iIndex,  updateProgram);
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
						psUpdate.setString(iIndex,  updateUser);
					}
					iIndex++;
				}
				if (idTypeInfoManageModified)
				{
					if (idTypeInfoManageNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idTypeInfoManage);
					}
					iIndex++;
				}
				// Moves the lock forward and wraps it. For example 5 becomes 6 and 99 becomes 1. A
				// lock of 0, such as from a null column, becomes 1, and any value above 99 also
				// becomes 1.
				if(optimistLock<99) lNextOptimistLock = optimistLock+1;
				else lNextOptimistLock=1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the fields as they are now. Key and lock are bound after all the
				// SET values.
				psUpdate.setLong(iIndex, idPanelConfInfo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock value, for example because
				// another write already moved the lock on. The exception leaves the local lock and
				// flags unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PANEL_CONF_INFO");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The local lock moves only after the row was written, so the next update or delete
			// matches the stored value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	public boolean delete( Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds the current key and lock fields; null flags are not checked, so a null key or
			// lock binds 0.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idPanelConfInfo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PANEL_CONF_INFO");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// The object keeps its values and is marked fully modified, so insert can store it again.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the key. When a row is found, all modified flags are clear.
	 */
	public static CenemiPanelConfInfo read(
				Connection _connection
				, long _idPanelConfInfo
		)
		throws SQLException
	{
		CenemiPanelConfInfo refCenemiPanelConfInfo = new CenemiPanelConfInfo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ);
		ps.setLong(iIndex, _idPanelConfInfo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenemiPanelConfInfo.loadResultSet(rs);
		}
		else
		{
			refCenemiPanelConfInfo = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenemiPanelConfInfo;
	}

	/**
	 * Reads each column by name. Each wasNull call refers to the get just before it, so a get and
	 * its wasNull must stay next to each other.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		idPanelConfInfo = _rs.getLong("ID_PANEL_CONF_INFO");
		idPanelConfInfoNull = _rs.wasNull();
		idPanelConfiguration = _rs.getLong("ID_PANEL_CONFIGURATION");
		idPanelConfigurationNull = _rs.wasNull();
		idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
		idInfoManagementNull = _rs.wasNull();
		calcOrder = _rs.getLong("CALC_ORDER");
		calcOrderNull = _rs.wasNull();
		// getDate is called twice here. The wasNull below reflects the last call, which is the one
		// inside the branch that ran.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idTypeInfoManage = _rs.getLong("ID_TYPE_INFO_MANAGE");
		idTypeInfoManageNull = _rs.wasNull();
		// A freshly loaded object writes nothing on update until a setter is called.
		resetModifiedFlags();
	}
	/**
	 * Runs the query and loads every row into a new instance, returned in a raw Vector; it is
	 * empty when nothing matches.
	 */
	public static Vector search( Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENEMI_PANEL_CONF_INFO ";
		// WHERE and ORDER BY are added only for non-blank text, which is inserted as given.
		// Example: _where "CALC_ORDER > 2" with _sort "CALC_ORDER" gives "SELECT * FROM
		// CENEMI_PANEL_CONF_INFO WHERE CALC_ORDER > 2  ORDER BY CALC_ORDER ".
		if(_where!=null) if(_where.trim().length()>0) query = query + "WHERE " + _where + " ";
		if(_sort!=null) if(_sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiPanelConfInfoes = new Vector();
		while (ls_rs.next())
		{
			CenemiPanelConfInfo myCenemiPanelConfInfo = new CenemiPanelConfInfo();
			myCenemiPanelConfInfo.loadResultSet(ls_rs);
			myCenemiPanelConfInfoes.addElement(myCenemiPanelConfInfo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiPanelConfInfoes;
	}

	/**
	 * The statement and result set stay open after return. The caller walks them through the
	 * iterator and must call its close method to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENEMI_PANEL_CONF_INFO ";
		if(_where!=null) if(_where.trim().length()>0) query = query + "WHERE " + _where + " ";
		if(_sort!=null) if(_sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiPanelConfInfoes = new SQLIterator(ls_rs);
		return itCenemiPanelConfInfoes;
	}

	/**
	 * COUNT always returns exactly one row, so the single next() call is not checked.
	 */
	public static long countByCriteria( Connection _connection,String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_PANEL_CONF_INFO ";
		if(_where!=null) if(_where.trim().length()>0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name is placed into the SQL text. The public sum methods pass only fixed column
	 * names.
	 */
	private static double sumByCriteria( Connection _connection,String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_PANEL_CONF_INFO ";
		if(_where!=null) if(_where.trim().length()>0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Builds "SELECT fn(column)" with the rest added as in search. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds; other types are
	 * returned as the driver gives them. A function over no rows yields SQL NULL, so null is
	 * returned.
	 */
	private static Object functionByCriteria( Connection _connection,String _where, String _columnName,String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_PANEL_CONF_INFO ";
		if(_where!=null) if(_where.trim().length()>0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				 obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column name and where text go into the SQL as given. The result type follows
	 * functionByCriteria, for example a Double for a NUMBER column.
	 */
	public static Object maxByCriteria(  Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where, _columnName,"MAX");
	}
	public static Object minByCriteria(  Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where, _columnName,"MIN");
	}

	/**
	 * Sets the key from the next sequence value; the setter marks it modified, so call this before
	 * insert. If the query returns no row, the key is left as it was. The statement is closed in
	 * finally.
	 */
	public void newId( Connection _connection)
		throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_PANEL_CONF_INFO.NEXTVAL FROM DUAL");
			if(rs.next()) setIdPanelConfInfo( rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st!=null) st.close();
		}
	}
	/**
	 * Takes a connection from the shared Pool and hands it back in finally, even when newId(conn)
	 * throws.
	 */
	public void newId( )
		throws SQLException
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
			if(conn!=null) refPool.freeConnection( conn );
		}
	}
	/**
	 * Reads one row ahead. The constructor already moves to the first row, and ne records whether
	 * a row is waiting to be returned.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator( ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the waiting row into a new instance, then moves the cursor on for the next call.
		 * Once the rows run out it throws NoSuchElementException.
		 */
		public Object next()
			throws SQLException
		{
			if( hasNext())
			{
				CenemiPanelConfInfo myCenemiPanelConfInfo = new CenemiPanelConfInfo();
				myCenemiPanelConfInfo.loadResultSet(rs);
				ne = rs.next();
				return myCenemiPanelConfInfo;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement taken from the result set, then the result set itself, which
		 * releases what searchIterator left open.
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
