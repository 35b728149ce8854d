/*
 * Maps one row of table CENEMI_TRADING_PER_DEAL to an object and moves it to and from the database
 * over JDBC. Each column has a value field, a null flag and a modified flag. Setters raise the
 * modified flag, insert and update write only flagged columns, and afterwards the flags are
 * cleared, as they are when loadResultSet fills the object from a row. OPTIMIST_LOCK is written as
 * 1 on insert, and update and delete match on both key and current lock. Static helpers run
 * search, count, sum, max and min queries with caller-supplied WHERE text, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;

public class CenemiTradingPerDeal
{
	
	/**
	 * Binds all nine columns in this fixed order, so insertAll must set its parameters in exactly
	 * this sequence, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_TRADING_PER_DEAL(ID_TRADING_PER_DEAL,ID_TRADING_DEAL,DATE_VALUE_TS,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches only when both the key and the lock equal the values held by the object, so a row
	 * whose lock moved on since it was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_PER_DEAL=? AND OPTIMIST_LOCK=?";
	/**
	 * Columns come back under their own names, which is how loadResultSet reads them.
	 */
	private static final String SQL_READ = "SELECT * FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_PER_DEAL=?";
	/**** CID_TRADING_PER_DEAL  [0] ****/
	private long idTradingPerDeal;
	/**
	 * The null flag starts true, so a new object reports every column as null until a setter or
	 * loadResultSet gives it a value; the same pattern repeats for each column below.
	 */
	private boolean idTradingPerDealNull = true;
	/**
	 * The modified flag decides whether the column appears in the column list of insert and in the
	 * SET list of update; it starts false so untouched columns are left out.
	 */
	private boolean idTradingPerDealModified = false;
	
	/**** CID_TRADING_DEAL  [1] ****/
	private long idTradingDeal;
	private boolean idTradingDealNull = true;
	private boolean idTradingDealModified = false;
	
	/**** CDATE_VALUE_TS  [2] ****/
	private java.sql.Timestamp dateValueTs;
	private boolean dateValueTsNull = true;
	private boolean dateValueTsModified = false;
	
	/**** CQUANTITY  [3] ****/
	private double quantity;
	private boolean quantityNull = true;
	private boolean quantityModified = false;
	
	/**** CCREATE_DATE  [4] ****/
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	/**** CUPDATE_DATE  [5] ****/
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	/**** CUPDATE_PROGRAM  [6] ****/
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	/**** CUPDATE_USER  [7] ****/
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	/**** COPTIMIST_LOCK  [8] ****/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
/* ---------------------------------------------------------------------- */
/*] Getters / Setters [----------------------------------------------------*/

	public long getIdTradingPerDeal()
	{
		return idTradingPerDeal;
	}	
	
		
	/**
	 * A primitive value can never be null, so this setter always clears the null flag as well as
	 * marking the column modified.
	 */
	public void setIdTradingPerDeal(long _idTradingPerDeal)
	{
		idTradingPerDeal = _idTradingPerDeal;
		idTradingPerDealModified = true;
		idTradingPerDealNull = false;
	}
	
	/**
	 * The value is zeroed but the null flag is what counts: insert and update bind SQL NULL for
	 * this column rather than 0.
	 */
	public void setNullIdTradingPerDeal()
	{
		this.idTradingPerDeal = 0;
		idTradingPerDealModified = true;
		idTradingPerDealNull = true;
	}
	
	/**
	 * Runs SUM over the key column for rows matching _where and returns it as a double via
	 * sumByCriteria.
	 */
	public static double sumIdTradingPerDeal(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TRADING_PER_DEAL");	
	}
	
	public boolean isNullIdTradingPerDeal()
	{
		return idTradingPerDealNull;	
	}
	
	public long getIdTradingDeal()
	{
		return idTradingDeal;
	}	
	
		
	public void setIdTradingDeal(long _idTradingDeal)
	{
		idTradingDeal = _idTradingDeal;
		idTradingDealModified = true;
		idTradingDealNull = false;
	}
	
	public void setNullIdTradingDeal()
	{
		this.idTradingDeal = 0;
		idTradingDealModified = true;
		idTradingDealNull = true;
	}
	
	public static double sumIdTradingDeal(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TRADING_DEAL");	
	}
	
	public boolean isNullIdTradingDeal()
	{
		return idTradingDealNull;	
	}
	
	public java.sql.Timestamp getDateValueTs()
	{
		return dateValueTs;
	}	
	
		
	/**
	 * Passing null here has the same effect as setNullDateValueTs, since the null flag is derived
	 * from the argument.
	 */
	public void setDateValueTs(java.sql.Timestamp _dateValueTs)
	{
		dateValueTs = _dateValueTs;
		dateValueTsModified = true;
		dateValueTsNull = (dateValueTs == null);
	}
	
	public void setNullDateValueTs()
	{
		this.dateValueTs = null;
		dateValueTsModified = true;
		dateValueTsNull = true;
	}
	
	public boolean isNullDateValueTs()
	{
		return dateValueTsNull;	
	}
	
	public double getQuantity()
	{
		return quantity;
	}	
	
		
	public void setQuantity(double _quantity)
	{
		quantity = _quantity;
		quantityModified = true;
		quantityNull = false;
	}
	
	public void setNullQuantity()
	{
		this.quantity = 0;
		quantityModified = true;
		quantityNull = true;
	}
	
	public static double sumQuantity(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "QUANTITY");	
	}
	
	public boolean isNullQuantity()
	{
		return quantityNull;	
	}
	
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}	
	
		
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Same body as setCreateDate: stores the reference, marks the column modified and derives the
	 * null flag from the argument.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate()
	{
		return createDateNull;	
	}
	
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}	
	
		
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Same body as setUpdateDate.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate()
	{
		return updateDateNull;	
	}
	
	/**
	 * Returns an empty string both when the field is null and when it holds the literal text
	 * "null", so only isNullUpdateProgram tells whether the column is really null. copy() goes
	 * through this getter, so a stored "null" text arrives in the copy as an empty string.
	 */
	public String getUpdateProgram()
	{
		if ( updateProgram == null )
			return "";
		else if (updateProgram.equals("null"))
			return "";	
		else
			return updateProgram;
	}	
	
		
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;	
	}
	
	/**
	 * Same mapping as getUpdateProgram: null and the text "null" both come back as an empty
	 * string.
	 */
	public String getUpdateUser()
	{
		if ( updateUser == null )
			return "";
		else if (updateUser.equals("null"))
			return "";	
		else
			return updateUser;
	}	
	
		
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	public void setNullUpdateUser()
	{
		this.updateUser = null;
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
	
		
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");	
	}
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;	
	}
	
	
	
	
	
/** Makes a copy of the object **/
/**********************************/

	public CenemiTradingPerDeal copy()
	{
		// Every column of the new object goes through a setter or setNull call, so all nine
		// modified flags end up true whatever the source flags were; inserting the copy writes
		// every column. Date and Timestamp values are shared references, not new objects.
		CenemiTradingPerDeal newObj = new CenemiTradingPerDeal();
		
		if (idTradingPerDealNull)
			newObj.setNullIdTradingPerDeal();
		else
			newObj.setIdTradingPerDeal(this.getIdTradingPerDeal());
		
		if (idTradingDealNull)
			newObj.setNullIdTradingDeal();
		else
			newObj.setIdTradingDeal(this.getIdTradingDeal());
		
		if (dateValueTsNull)
			newObj.setNullDateValueTs();
		else
			newObj.setDateValueTs(this.getDateValueTs());
		
		if (quantityNull)
			newObj.setNullQuantity();
		else
			newObj.setQuantity(this.getQuantity());
		
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		
		return newObj;
	}
	
	/**
	 * Called after a successful insert or update and at the end of loadResultSet, so the flags
	 * then describe only changes made since the object last matched the stored row.
	 */
	protected void resetModifiedFlags()
	{
		 idTradingPerDealModified = false;
		 idTradingDealModified = false;
		 dateValueTsModified = false;
		 quantityModified = false;
		 createDateModified = false;
		 updateDateModified = false;
		 updateProgramModified = false;
		 updateUserModified = false;
		 optimistLockModified = false;
	}

	/**
	 * Called after delete, so a following insert writes every column of the object again.
	 */
	protected void setModifiedFlags()
	{
		 idTradingPerDealModified = true;
		 idTradingDealModified = true;
		 dateValueTsModified = true;
		 quantityModified = true;
		 createDateModified = true;
		 updateDateModified = true;
		 updateProgramModified = true;
		 updateUserModified = true;
		 optimistLockModified = true;
	}


	/**
	 * Builds the column list and the placeholder list from the modified flags, then binds values
	 * in the same order. Returns true whenever no exception is thrown.
	 */
	public boolean insert(Connection _connection)
	throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(142);
		StringBuffer strValues = new StringBuffer(10 + 10 + 7);
		// Starts as a space and becomes a comma after the first column, so commas fall only
		// between items. Example: with the key and QUANTITY set and both dates stamped, the
		// columns read
		// "ID_TRADING_PER_DEAL","QUANTITY","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and the
		// values read ?,?,?,?,?.
		char cFirstTime = ' ';
		
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		// FCREATE_DATE
		if (!createDateModified)
		{
			// A create date the caller never touched is stamped with the current time. Going
			// through the setter sets the modified flag, so the column is included below. A column
			// explicitly set to null keeps its flag and is inserted as NULL.
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		// FUPDATE_DATE
		if (!updateDateModified)
		{
			// Same stamping rule as the create date, for the update date.
			setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		
		if (idTradingPerDealModified)
		{
			// Column names are written as double-quoted identifiers, so they must match the
			// table's column names exactly, including case.
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("ID_TRADING_PER_DEAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTradingDealModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("ID_TRADING_DEAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dateValueTsModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("DATE_VALUE_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (quantityModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("QUANTITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// Optimist Lock
		strColumns.append(cFirstTime);strColumns.append('"');
		// OPTIMIST_LOCK is always added here, whatever its modified flag says.
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// Only an initial capacity; the buffer grows if the statement is longer.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_TRADING_PER_DEAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			// Parameters must be bound under the same flag checks and in the same order as the
			// column list was built; iIndex advances only for included columns, so it stays
			// aligned with the placeholders.
			if (idTradingPerDealModified)
			{
				if (idTradingPerDealNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idTradingPerDeal);
				}
				iIndex++;
			}
			if (idTradingDealModified)
			{
				if (idTradingDealNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idTradingDeal);
				}
				iIndex++;
			}
			if (dateValueTsModified)
			{
				if (dateValueTsNull)
				{
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, dateValueTs );
				}
				iIndex++;
			}
			if (quantityModified)
			{
				if (quantityNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, quantity);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The java.sql.Date is bound as a Timestamp built from its milliseconds, so
					// any time of day it carries, such as the one stamped above, is sent as well.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram );
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser );
				}
				iIndex++;
			}
			
			// Optimist Lock
			ps.setLong(iIndex, 1);
			// A new row always starts with lock 1, and the field is set to match so a later update
			// or delete on this object compares against 1. The modified flag this raises is
			// cleared by resetModifiedFlags below.
			this.setOptimistLock(1);
			
			// If this throws, the finally block still closes the statement, and the modified flags
			// stay set, so a retry writes the same columns.
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column regardless of modified flags, binding SQL NULL for each null flag.
	 * Unlike insert it stamps no dates, so a null create or update date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection)
	throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if (idTradingPerDealNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idTradingPerDeal);
			}
			iIndex++;
			if (idTradingDealNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idTradingDeal);
			}
			iIndex++;
			if (dateValueTsNull)
			{
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else
			{
				// The Timestamp is rebuilt from getTime(), which keeps milliseconds only, whereas
				// insert and update bind the field directly.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateValueTs.getTime()));
			}
			iIndex++;
			if (quantityNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, quantity);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			
			// Optimist Lock
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from the modified flags, always adds the next lock value, and matches
	 * the row by key and current lock. Throws GcgcCorruptedRegisterException when no row matches.
	 */
	public boolean update(Connection _connection)
	throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(160);
		char cFirstTime = ' ';
		// Tracks whether any data column was modified; the lock column alone does not count.
		boolean hasColumnToUpdate = false;
		
		java.sql.PreparedStatement psUpdate = null;
		int iIndex = 1;
		
		long lNextOptimistLock=1;
		
		if (idTradingPerDealModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TRADING_PER_DEAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idTradingDealModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TRADING_DEAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (dateValueTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_VALUE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (quantityModified)
		{
			strSet.append(cFirstTime);
			strSet.append("QUANTITY");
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
		
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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
		
		// The lock column is always written, so every successful update moves the stored lock
		// forward.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (!hasColumnToUpdate)
		{
			// With no data column modified, nothing is sent to the database and true is returned
			// with the lock unchanged.
			return true;
		}
		
		StringBuffer strSentence = new StringBuffer(46 + 37 + strSet.length());
		strSentence.append("UPDATE CENEMI_TRADING_PER_DEAL SET ");
		strSentence.append(strSet);
		// Both WHERE values come from the current fields, so the row matched is the one whose key
		// equals idTradingPerDeal as it stands now and whose lock equals optimistLock.
		strSentence.append(" WHERE ID_TRADING_PER_DEAL=? AND OPTIMIST_LOCK=?");
		
		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			
			if (idTradingPerDealModified)
			{
				if (idTradingPerDealNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, idTradingPerDeal);
				}
				iIndex++;
			}
			if (idTradingDealModified)
			{
				if (idTradingDealNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, idTradingDeal);
				}
				iIndex++;
			}
			if (dateValueTsModified)
			{
				if (dateValueTsNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else
				{
					psUpdate.setTimestamp(iIndex, dateValueTs );
				}
				iIndex++;
			}
			if (quantityModified)
			{
				if (quantityNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex, quantity);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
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
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex, updateProgram );
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex, updateUser );
				}
				iIndex++;
			}
			
			// The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
			// wraps to 1.
			if ( optimistLock < 99 )
				lNextOptimistLock = optimistLock + 1;		
			else
				lNextOptimistLock = 1;		
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			
			psUpdate.setLong(iIndex, idTradingPerDeal); 
			iIndex++;
			
			psUpdate.setLong(iIndex, optimistLock); 
			
			// Zero rows means no row has this key with this lock value, for example because
			// another writer updated or deleted it after this object was read. The object then
			// keeps its old lock and its modified flags.
			if (psUpdate.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_PER_DEAL");
			}
		}
		finally
		{
			if (psUpdate != null)
			{
				psUpdate.close();
			}
		}
		
		// The object takes the new lock only after the database accepted it, so it matches the
		// stored row for the next update or delete.
		this.setOptimistLock(lNextOptimistLock);				
		this.resetModifiedFlags();
		return true;
	}

	public boolean delete(Connection _connection)
	throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			
			// Key and lock are bound straight from the fields without checking the null flags, so
			// a null key binds 0.
			ps.setLong(iIndex, idTradingPerDeal); 
			iIndex++; 
			ps.setLong(iIndex, optimistLock); 
			
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_PER_DEAL");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
			
		// Every flag is raised so the object, still holding its values, would write all columns if
		// inserted again.
		this.setModifiedFlags();		
		return true;
	}
		
	/**
	 * Returns null when no row has the given key. Otherwise it returns a fully loaded object with
	 * all modified flags cleared.
	 */
	public static CenemiTradingPerDeal read(Connection _connection, long _idTradingPerDeal)
	throws java.sql.SQLException
	{
		CenemiTradingPerDeal refCenemiTradingPerDeal = new CenemiTradingPerDeal();
       	java.sql.PreparedStatement ps = null;
       	int iIndex = 1;
		java.sql.ResultSet rs;
		
		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex, _idTradingPerDeal); 
		iIndex++;
		
		rs = ps.executeQuery();
		if (rs.next())
		{
			refCenemiTradingPerDeal.loadResultSet(rs);
		}
		else
		{
			refCenemiTradingPerDeal = null;
		}		
		// Closing the statement also closes its result set under JDBC.
		ps.close();
		return refCenemiTradingPerDeal;
	}

	/**
	 * Reads the row the cursor currently points at, so the caller must already have moved it with
	 * next(). The object afterwards mirrors that row with no pending changes.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
	throws java.sql.SQLException
	{
		// CID_TRADING_PER_DEAL
		idTradingPerDeal = _rs.getLong("ID_TRADING_PER_DEAL");
		// wasNull() reports on the last getter call, which is how a SQL NULL is told apart from a
		// stored 0.
		idTradingPerDealNull = _rs.wasNull();
		// CID_TRADING_DEAL
		idTradingDeal = _rs.getLong("ID_TRADING_DEAL");
		idTradingDealNull = _rs.wasNull();
		// CDATE_VALUE_TS
		if ( _rs.getTimestamp("DATE_VALUE_TS") != null )
			dateValueTs = _rs.getTimestamp("DATE_VALUE_TS");
		else
			dateValueTs = null;
		// The last getter called is the second getTimestamp when the value is non-null, or the
		// first when it is null; either way wasNull() reflects this column.
		dateValueTsNull = _rs.wasNull();
		// CQUANTITY
		quantity = _rs.getDouble("QUANTITY");
		quantityNull = _rs.wasNull();
		// CCREATE_DATE
		if ( _rs.getDate("CREATE_DATE") != null )
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		// The date is rebuilt as a new java.sql.Date from the driver's value in milliseconds;
		// wasNull() again follows the last getDate call.
		createDateNull = _rs.wasNull();
		// CUPDATE_DATE
		if ( _rs.getDate("UPDATE_DATE") != null )
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		// CUPDATE_PROGRAM
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		// A SQL NULL leaves updateProgram null here, which the getter later turns into an empty
		// string.
		updateProgramNull = _rs.wasNull();
		// CUPDATE_USER
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// COPTIMIST_LOCK
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		this.resetModifiedFlags();
	}


	/**
	 * Loads every matching row into memory and returns a Vector of CenemiTradingPerDeal objects,
	 * which is empty when nothing matches. _where and _sort are inserted into the SQL text as
	 * given, so they must be valid SQL fragments.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort)
	throws java.sql.SQLException
	{
		java.sql.ResultSet ls_rs;

		String query = "SELECT * FROM CENEMI_TRADING_PER_DEAL ";
		
		// A null or blank _where omits the WHERE clause and selects the whole table.
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";	
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";	
		}
			
		java.sql.Statement myStatement = _connection.createStatement();

		ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenemiTradingPerDeales = new java.util.Vector();

		while (ls_rs.next()) 
		{
			CenemiTradingPerDeal myCenemiTradingPerDeal = new CenemiTradingPerDeal();

			myCenemiTradingPerDeal.loadResultSet(ls_rs);
			myCenemiTradingPerDeales.addElement(myCenemiTradingPerDeal);
		}

		ls_rs.close();
		myStatement.close();

		return myCenemiTradingPerDeales;
	}

	/**
	 * Unlike search, this leaves the statement and result set open and hands them to an iterator
	 * that loads rows on demand; the caller must call close() on the iterator to release them.
	 */
	public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws java.sql.SQLException
	{

		String query = "SELECT * FROM CENEMI_TRADING_PER_DEAL ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";	
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";	
		}
			
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenemiTradingPerDeales = new SQLIterator(ls_rs);
		return itCenemiTradingPerDeales;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_TRADING_PER_DEAL ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";	
		}
			
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
	 * A SUM over no rows is SQL NULL, which getDouble returns as 0. The column name is inserted
	 * into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_TRADING_PER_DEAL ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";	
		}
			
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	/**
	 * Wraps any single-column aggregate named by _function. A BigDecimal result becomes a Double
	 * and a Timestamp becomes a java.sql.Date. Example: MAX of QUANTITY returned as a BigDecimal
	 * of 12.5 comes back as a Double of 12.5. The method returns null when there is no row or the
	 * aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName
	,String _function)
	throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_TRADING_PER_DEAL ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";	
		}
			
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				//We have to convert BigDecimal Oracle object, into a Double object
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				//We have to convert Timestamp Oracle object, into a java.sql.Date
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	/**
	 * Returns MAX of the given column over rows matching _where, converted as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	/**
	 * Returns MIN of the given column, with the same conversions as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

/**
 * Takes the next value of the sequence CENEMI_SEQ_TRADING_PER_DEAL and stores it as the key,
 * marking it modified so insert includes it. If the query returns no row, the key is left
 * unchanged.
 */
public void newId(Connection _connection) throws java.sql.SQLException
{
	java.sql.ResultSet rs = null;
	java.sql.Statement st = null;
	try
	{
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENEMI_SEQ_TRADING_PER_DEAL.NEXTVAL FROM DUAL");
		if (rs.next())
		{
			this.setIdTradingPerDeal(rs.getLong(1));
		}
		rs.close();
	}
	finally
	{
		if ( st != null )
			st.close();
	}
}
/**
 * Borrows a connection from the isf.db.Pool singleton and returns it in the finally block, even
 * when fetching the value fails.
 */
public void newId() throws java.sql.SQLException
{
	isf.db.Pool refPool = isf.db.Pool.getInstance();
	Connection conn = null;
	try
	{
		conn = refPool.getConnection();
		this.newId(conn);
	}
	finally
	{
		if (conn != null)
			refPool.freeConnection(conn);
	}
}

		
	/**
	 * Reads one row ahead: the constructor moves to the first row, and ne holds whether a current
	 * row is waiting to be returned.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances, so hasNext() always reflects the
		 * row after the one returned. Throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws java.sql.SQLException
		{
			if (this.hasNext())
			{
				CenemiTradingPerDeal myCenemiTradingPerDeal = new CenemiTradingPerDeal();
				myCenemiTradingPerDeal.loadResultSet(rs);
				ne = rs.next();
				return myCenemiTradingPerDeal;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException
		{
			// Closes the statement that produced the result set, then the result set itself,
			// releasing what searchIterator left open.
			rs.getStatement().close();
			rs.close();
		}

	}
}
