/*
 * Maps one row of table CENMAM_WAS_WASTE_COMPANY to an object that keeps, for every column, a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from the modified columns only, then clear the flags; loadResultSet fills every
 * field from a row and also clears them. The OPTIMIST_LOCK column holds a counter that insert
 * starts at 1 and update advances, and update and delete match on it so that a row changed
 * elsewhere since it was read makes them throw. Static helpers read, search, count, sum, take the
 * max or min, and draw a new key from a database sequence, with the caller's WHERE and ORDER BY
 * text placed into the SQL as given.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
*	Persistence class for table CENMAM_WAS_WASTE_COMPANY.
****************************************************************************/

public class CenmamWasWasteCompany
{
	
	// A.2) ATTRIBUTES 

	private long idWWasteCompany;
	/**
	 * Every column has this triple: the value, a null flag and a modified flag. A new object
	 * starts with every column null and unmodified, so insert on a fresh object writes only
	 * OPTIMIST_LOCK until setters are called.
	 */
	private boolean idWWasteCompanyNull = true;
	private boolean idWWasteCompanyModified = false;
	private long idWCompany;
	private boolean idWCompanyNull = true;
	private boolean idWCompanyModified = false;
	private long idWWaste;
	private boolean idWWasteNull = true;
	private boolean idWWasteModified = false;
	private String idNode;
	private boolean idNodeNull = true;
	private boolean idNodeModified = false;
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
	 * Version counter for optimistic locking, kept in the range 1 to 99 by insert and update;
	 * update and delete send it in their WHERE clause to detect a row changed since it was loaded.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private Date dateRenovation;
	private boolean dateRenovationNull = true;
	private boolean dateRenovationModified = false;
	private long preaviso;
	private boolean preavisoNull = true;
	private boolean preavisoModified = false;


	//A.3) INTERNAL SQL SENTENCES.
	
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_WASTE_COMPANY("+
			"ID_W_WASTE_COMPANY,ID_W_COMPANY,ID_W_WASTE,ID_NODE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DATE_RENOVATION,PREAVISO,OPTIMIST_LOCK"+
			") VALUES(?,?,?,?,?,?,?,?,?,?,?)"; 
	
	/**
	 * Removes a row only if both the key and the version still match; a stale version deletes
	 * nothing, which delete turns into an exception.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAM_WAS_WASTE_COMPANY WHERE "+
			"ID_W_WASTE_COMPANY=? AND "+
			"OPTIMIST_LOCK=?";  
	
	/**
	 * Selects every column so that loadResultSet can read all eleven by name.
	 */
	private static final String SQL_READ="SELECT "+
			"* FROM CENMAM_WAS_WASTE_COMPANY WHERE "+
			"ID_W_WASTE_COMPANY=?"; 
																				

	// A.4) GETTERS, SETTERS AND COLLABORATORS
	
	/* ID_W_WASTE_COMPANY */
	public long getIdWWasteCompany()
	{
		return idWWasteCompany;
	}
	
	/**
	 * Numeric setters always clear the null flag, so the only way to store SQL NULL for this
	 * column is setNullIdWWasteCompany.
	 */
	public void setIdWWasteCompany(long _idWWasteCompany)
	{
		idWWasteCompany = _idWWasteCompany;
		idWWasteCompanyModified = true;
		idWWasteCompanyNull = false;
	}
	
	/**
	 * Stores 0 as the value but marks it null, so insert and update bind SQL NULL rather than 0,
	 * while the getter still returns 0.
	 */
	public void setNullIdWWasteCompany()
	{
		idWWasteCompany = 0;
		idWWasteCompanyModified = true;
		idWWasteCompanyNull = true;
	}
	
	/**
	 * Sums this column over the rows selected by the WHERE text; the text goes into the SQL
	 * unchanged, and null or blank text sums the whole table.
	 */
	public static double sumIdWWasteCompany(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_W_WASTE_COMPANY");
	}		
	
	public boolean isNullIdWWasteCompany()
	{
		return idWWasteCompanyNull;
	} 	
	
	/* ID_W_COMPANY */
	public long getIdWCompany()
	{
		return idWCompany;
	}
	
	public void setIdWCompany(long _idWCompany)
	{
		idWCompany = _idWCompany;
		idWCompanyModified = true;
		idWCompanyNull = false;
	}
	
	public void setNullIdWCompany()
	{
		idWCompany = 0;
		idWCompanyModified = true;
		idWCompanyNull = true;
	}
	
	public static double sumIdWCompany(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_W_COMPANY");
	}		
	
	public boolean isNullIdWCompany()
	{
		return idWCompanyNull;
	} 	
	
	/* ID_W_WASTE */
	public long getIdWWaste()
	{
		return idWWaste;
	}
	
	public void setIdWWaste(long _idWWaste)
	{
		idWWaste = _idWWaste;
		idWWasteModified = true;
		idWWasteNull = false;
	}
	
	public void setNullIdWWaste()
	{
		idWWaste = 0;
		idWWasteModified = true;
		idWWasteNull = true;
	}
	
	public static double sumIdWWaste(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_W_WASTE");
	}		
	
	public boolean isNullIdWWaste()
	{
		return idWWasteNull;
	} 	
	
	/* ID_NODE */
	public String getIdNode()
	{
		// Hides both a Java null and the literal text "null" behind an empty string, so callers
		// can't tell these from an empty value; isNullIdNode reports the real null state.
		if(idNode == null)
			return "";
		if(idNode.equals("null"))
			return "";
		return idNode;
	}
	
	public void setIdNode(String _idNode)
	{
		// The null flag follows the argument, so setIdNode(null) has the same effect as
		// setNullIdNode.
		idNode = _idNode;
		idNodeModified = true;
		idNodeNull = (idNode == null);
	}
	
	public void setNullIdNode()
	{
		idNode = null;
		idNodeModified = true;
		idNodeNull = true;
	}
				
	public boolean isNullIdNode()
	{
		return idNodeNull;
	} 	
	
	/* CREATE_DATE */
	public Date getCreateDate()
	{
		return createDate;
	}
	
	public void setCreateDate(Date _createDate)
	{
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it;
		// setCreateDateExtended stores the argument as given.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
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
	
	/* UPDATE_DATE */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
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
	
	/* UPDATE_USER */
	public String getUpdateUser()
	{
		// Like getIdNode, returns an empty string both for null and for the stored text "null".
		if(updateUser == null)
			return "";
		if(updateUser.equals("null"))
			return "";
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
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
				
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	} 	
	
	/* UPDATE_PROGRAM */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return "";
		if(updateProgram.equals("null"))
			return "";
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
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
				
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	} 	
	
	/* OPTIMIST_LOCK */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Besides being called by callers, insert and update use this setter to store the new version
	 * once their statement has run.
	 */
	public void setOptimistLock(long _optimistLock)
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
	
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}		
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	} 	
	
	/* DATE_RENOVATION */
	public Date getDateRenovation()
	{
		return dateRenovation;
	}
	
	public void setDateRenovation(Date _dateRenovation)
	{
		dateRenovation = SQLLanguageHelper.simpleDateWithoutTime(_dateRenovation);
		dateRenovationModified = true;
		dateRenovationNull = (dateRenovation == null);
	}
	
	public void setDateRenovationExtended(Date _dateRenovation)
	{
		dateRenovation = _dateRenovation;
		dateRenovationModified = true;
		dateRenovationNull = (dateRenovation == null);
	}
	
	public void setNullDateRenovation()
	{
		dateRenovation = null;
		dateRenovationModified = true;
		dateRenovationNull = true;
	}
	
	public boolean isNullDateRenovation()
	{
		return dateRenovationNull;
	} 	
	
	/* PREAVISO */
	public long getPreaviso()
	{
		return preaviso;
	}
	
	public void setPreaviso(long _preaviso)
	{
		preaviso = _preaviso;
		preavisoModified = true;
		preavisoNull = false;
	}
	
	public void setNullPreaviso()
	{
		preaviso = 0;
		preavisoModified = true;
		preavisoNull = true;
	}
	
	public static double sumPreaviso(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"PREAVISO");
	}		
	
	public boolean isNullPreaviso()
	{
		return preavisoNull;
	} 	
	


	// A.5) PUBLIC UTILITY METHODS

	public CenmamWasWasteCompany copy() 
	{
		// Builds the copy through the public setters, so every column of the copy is marked
		// modified and an insert of the copy writes all of them. String columns go through their
		// getters, which turn the text "null" into an empty string, and non-null dates go through
		// the setters that apply simpleDateWithoutTime.
		CenmamWasWasteCompany newObj;
		newObj = new CenmamWasWasteCompany();

		if(idWWasteCompanyNull)
			newObj.setNullIdWWasteCompany();
		else
			newObj.setIdWWasteCompany(getIdWWasteCompany());

		if(idWCompanyNull)
			newObj.setNullIdWCompany();
		else
			newObj.setIdWCompany(getIdWCompany());

		if(idWWasteNull)
			newObj.setNullIdWWaste();
		else
			newObj.setIdWWaste(getIdWWaste());

		if(idNodeNull)
			newObj.setNullIdNode();
		else
			newObj.setIdNode(getIdNode());

		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		// Copies the version too, so an update or delete on the copy is checked against the same
		// version as the original.
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(dateRenovationNull)
			newObj.setNullDateRenovation();
		else
			newObj.setDateRenovation(getDateRenovation());

		if(preavisoNull)
			newObj.setNullPreaviso();
		else
			newObj.setPreaviso(getPreaviso());

		return newObj;

	}
	
	/** Call this method after accessing the database at the load of the object or at the save, to prevent saving the non-modified object */
	protected void resetModifiedFlags()
	{
		// Called at the end of insert, insertAll, update and loadResultSet, so afterwards only
		// columns set later count as changed.
		idWWasteCompanyModified = false;
		idWCompanyModified = false;
		idWWasteModified = false;
		idNodeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		dateRenovationModified = false;
		preavisoModified = false;
	}
	
	/** Marks all the attributes as modified, so that a later insert writes every column */
	protected void setModifiedFlags()
	{
		// Raised by delete after it removes the row, so the object can be inserted again with all
		// its values.
		idWWasteCompanyModified = true;
		idWCompanyModified = true;
		idWWasteModified = true;
		idNodeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		dateRenovationModified = true;
		preavisoModified = true;
	}

	/**
	 * Builds an INSERT naming only the modified columns, in a fixed order, and always adds
	 * OPTIMIST_LOCK at the end whatever its modified flag. The second pass below must test the
	 * same flags in the same order so that each value lands on the matching placeholder.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{

		// Create sentence

		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues = new StringBuffer(33);
		
		// Separator written before each column: a space for the first one, then a comma, which
		// keeps a leading comma out of the lists. With only ID_NODE modified the lists become `
		// "ID_NODE","OPTIMIST_LOCK"` and ` ?,?`.
		char cFirstTime = ' ';
		
		if(idWWasteCompanyModified)
		{
		
			strColumns.append(cFirstTime);
			// Insert puts each column name inside double quotes, while update writes the names
			// without quotes.
			strColumns.append('\"'); strColumns.append("ID_W_WASTE_COMPANY"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(idWCompanyModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("ID_W_COMPANY"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(idWWasteModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("ID_W_WASTE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(idNodeModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("ID_NODE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(createDateModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("CREATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(updateDateModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(updateUserModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_USER"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(updateProgramModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(dateRenovationModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("DATE_RENOVATION"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if(preavisoModified)
		{
		
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("PREAVISO"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is written after the optional columns so that its placeholder is always
		// the last one bound below.
		strColumns.append(cFirstTime);
		strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
				
		strSentence.append("INSERT INTO CENMAM_WAS_WASTE_COMPANY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		
		// One-based JDBC parameter position, advanced only for columns that were added to the
		// statement above.
		int iIndex = 1;


		try
		{

			ps = _connection.prepareStatement(strSentence.toString());
		
			if(idWWasteCompanyModified)
			{
				
				if(idWWasteCompanyNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idWWasteCompany);
				}
				iIndex++;
			}
			
			if(idWCompanyModified)
			{
				
				if(idWCompanyNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idWCompany);
				}
				iIndex++;
			}
			
			if(idWWasteModified)
			{
				
				if(idWWasteNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idWWaste);
				}
				iIndex++;
			}
			
			if(idNodeModified)
			{
				
				if(idNodeNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,idNode);
				}
				iIndex++;
			}
			
			if(createDateModified)
			{
				
				if(createDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					// Dates are bound as Timestamps built from getTime, so any time of day stored
					// in the field is sent, while a null date is bound as Types.DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			
			if(updateDateModified)
			{
				
				if(updateDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			
			if(updateUserModified)
			{
				
				if(updateUserNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			
			if(updateProgramModified)
			{
				
				if(updateProgramNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			
			if(dateRenovationModified)
			{
				
				if(dateRenovationNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(dateRenovation.getTime()));
				}
				iIndex++;
			}
			
			if(preavisoModified)
			{
				
				if(preavisoNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,preaviso);
				}
				iIndex++;
			}
			
			// A new row always starts at version 1; any value set with setOptimistLock before the
			// call is not written.
			ps.setLong(iIndex,1);
			iIndex++;
			// Copy optimistic lock
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed in finally, so it is released even if a bind or
			// executeUpdate throws; in that case the modified flags stay set.
			if (ps!=null)
				ps.close();
		}
		
		// Runs only after a successful execute, and clears the modified flag that
		// setOptimistLock(1) just raised.
		resetModifiedFlags();
		
		return true;
	} 

	/**
	 * Writes all eleven columns with the fixed SQL_INSERT_ALL text, whatever the modified flags;
	 * null columns are bound as SQL NULL, and the version is still forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		
		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
		try
		{

			ps = _connection.prepareStatement(SQL_INSERT_ALL);
								
			if(idWWasteCompanyNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idWWasteCompany);
			}
			iIndex++;
			if(idWCompanyNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idWCompany);
			}
			iIndex++;
			if(idWWasteNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idWWaste);
			}
			iIndex++;
			if(idNodeNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,idNode);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if(dateRenovationNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(dateRenovation.getTime()));
			}
			iIndex++;
			if(preavisoNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,preaviso);
			}
			iIndex++;
			
			ps.setLong(iIndex,1);
			iIndex++;
			// Copy optimistic lock
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	} 

	/**
	 * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, and whose
	 * WHERE clause matches the key and the version held by this object. If no row matches, because
	 * the row was deleted or its version changed since it was read, it throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{



		// Create sentence

		StringBuffer strSet = new StringBuffer(185);
		
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		
		// The version to write; it is worked out once the parameters are bound and stored on the
		// object only after the update succeeds.
		long lNextOptimistLock=1;
		
		
		
		if(idWWasteCompanyModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("ID_W_WASTE_COMPANY"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(idWCompanyModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("ID_W_COMPANY"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(idWWasteModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("ID_W_WASTE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(idNodeModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("ID_NODE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(createDateModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(updateDateModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(updateUserModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(updateProgramModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(dateRenovationModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("DATE_RENOVATION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if(preavisoModified)
		{
		
			strSet.append(cFirstTime);
			strSet.append("PREAVISO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// OPTIMIST_LOCK is appended to SET after the modified columns, so its placeholder comes
		// just before the two in the WHERE clause.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		cFirstTime = ',';

		// With no data column modified, no statement runs and the method returns true without
		// touching the version or the flags; a change to OPTIMIST_LOCK alone counts as no change
		// here.
		if(!hasColumnToUpdate)
			return true;

		StringBuffer strSentence = new StringBuffer(83+strSet.length());
				
		strSentence.append("UPDATE CENMAM_WAS_WASTE_COMPANY SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ");
		strSentence.append("ID_W_WASTE_COMPANY");
		strSentence.append("=? AND ");
		strSentence.append("OPTIMIST_LOCK");
		strSentence.append("=?");

		PreparedStatement psUpdate = null;

		int iIndex = 1;


		try
		{

			psUpdate = _connection.prepareStatement(strSentence.toString());


			// These bindings must follow the same flag order as the SET list built above, or
			// values would be bound to the wrong columns.
			if(idWWasteCompanyModified)
			{
				
				if(idWWasteCompanyNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idWWasteCompany);
				}
				iIndex++;
			}
			if(idWCompanyModified)
			{
				
				if(idWCompanyNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idWCompany);
				}
				iIndex++;
			}
			if(idWWasteModified)
			{
				
				if(idWWasteNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idWWaste);
				}
				iIndex++;
			}
			if(idNodeModified)
			{
				
				if(idNodeNull)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,idNode);
				}
				iIndex++;
			}
			if(createDateModified)
			{
				
				if(createDateNull)
				{
					psUpdate.setNull(iIndex,Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified)
			{
				
				if(updateDateNull)
				{
					psUpdate.setNull(iIndex,Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified)
			{
				
				if(updateUserNull)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified)
			{
				
				if(updateProgramNull)
				{
					psUpdate.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if(dateRenovationModified)
			{
				
				if(dateRenovationNull)
				{
					psUpdate.setNull(iIndex,Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(dateRenovation.getTime()));
				}
				iIndex++;
			}
			if(preavisoModified)
			{
				
				if(preavisoNull)
				{
					psUpdate.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,preaviso);
				}
				iIndex++;
			}
			
			// The version wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1. Any
			// value of 99 or above, or a negative one, maps to 1; a value from 0 to 98 just goes
			// up by one.
			if(optimistLock < 99)
			{
				lNextOptimistLock=optimistLock+1;
			}
			else
			{
				lNextOptimistLock=1;
			}
			
			// The last three parameters are the new version in SET, then the key and the old
			// version in WHERE.
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,idWWasteCompany);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);

			// An update count of zero means the key and version matched no row, which is treated
			// as a concurrent change and reported with an exception instead of a false result.
			if(psUpdate.executeUpdate() == 0)
			{

				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WASTE_COMPANY");
			}
		}
		finally
		{
			if (psUpdate!=null)
				psUpdate.close();
		}
		
		// Stores the new version only after a successful update, so the object can be updated
		// again without reloading; the setter's modified flag is cleared on the next line.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();

		return true;
	} 

	/**
	 * Deletes the row matching both key and version, and throws GcgcCorruptedRegisterException
	 * when nothing matched, just as update does.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		
		int iIndex = 1;


		try
		{

			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex,idWWasteCompany);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate() == 0)
			{

				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WASTE_COMPANY");
			}
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}

		// Marks every column modified once the row is gone, so a following insert would write the
		// whole object back.
		setModifiedFlags();
		
		return true;
	} 

	/**
	 * Looks up one row by primary key and returns a loaded object with its modified flags cleared,
	 * or null when no row has that key.
	 */
	public static CenmamWasWasteCompany read(Connection _connection,long _idWWasteCompany) throws java.sql.SQLException
	{

		CenmamWasWasteCompany refCenmamWasWasteCompany;

		refCenmamWasWasteCompany = new CenmamWasWasteCompany();

		PreparedStatement ps = null;
		
		int iIndex = 1;


		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex,_idWWasteCompany);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			// Only the first row is read; a key selects at most one row.
			refCenmamWasWasteCompany.loadResultSet(rs);
		}
		else
		{
			refCenmamWasWasteCompany = null;
		}
		ps.close();

		return refCenmamWasWasteCompany;
	} 

	/**
	 * Reads every column by name from the current row of the ResultSet and sets each null flag
	 * from wasNull right after that column is read. The ResultSet must already be on a row, and
	 * the cursor is not moved.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		idWWasteCompany = _rs.getLong("ID_W_WASTE_COMPANY");
		idWWasteCompanyNull = _rs.wasNull();

		idWCompany = _rs.getLong("ID_W_COMPANY");
		idWCompanyNull = _rs.wasNull();

		idWWaste = _rs.getLong("ID_W_WASTE");
		idWWasteNull = _rs.wasNull();

		idNode = _rs.getString("ID_NODE");
		idNodeNull = _rs.wasNull();
	
		// The date is read twice, once to test it and once to copy it, so wasNull on the line
		// after always refers to this same column.
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		// Set from wasNull instead of from the null test, which gives the same answer because the
		// last read was of this column.
		createDateNull = _rs.wasNull();
	
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
	
		if(_rs.getDate("DATE_RENOVATION") != null)
			dateRenovation = new java.sql.Date(_rs.getDate("DATE_RENOVATION").getTime());
		else
			dateRenovation = null;
		dateRenovationNull = _rs.wasNull();

		preaviso = _rs.getLong("PREAVISO");
		preavisoNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an immediate update writes nothing.
		resetModifiedFlags();
	} 


	/**
	 * Loads every row that matches the optional WHERE and ORDER BY text into a Vector of objects;
	 * null or blank text leaves that clause out, and an empty Vector means no matches. The whole
	 * result is read into memory before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_WASTE_COMPANY ";
		// The caller's text is placed into the SQL unchanged, so it must be valid SQL for this
		// table, with any values already in it.
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE "+_where+" ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY "+_sort+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmamWasWasteCompanyes = new Vector();
		
		while (ls_rs.next())
		{
			CenmamWasWasteCompany myCenmamWasWasteCompany = new CenmamWasWasteCompany();
			myCenmamWasWasteCompany.loadResultSet(ls_rs);
			myCenmamWasWasteCompanyes.addElement(myCenmamWasWasteCompany);
		}
		
		ls_rs.close();
		myStatement.close();
		
		return myCenmamWasWasteCompanyes;
	}

	/**
	 * Same query as search, but returns an iterator that builds objects one row at a time from an
	 * open ResultSet; the statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_WASTE_COMPANY ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE "+_where+" ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY "+_sort+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator reads the first row as it is built, so hasNext is known right away.
		ISQLIterator itCenmamWasWasteCompanyes = new SQLIterator(ls_rs);
		
		return itCenmamWasWasteCompanyes;
	}

	/**
	 * Returns COUNT(*) for the optional WHERE text; an aggregate with no GROUP BY always yields
	 * one row, so next() is called without testing its result.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_WASTE_COMPANY ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE "+_where+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}

	/**
	 * Shared by the sum getters; the column name is placed into the SQL as given. When no row
	 * matches, SUM yields SQL NULL and getDouble returns 0, so an empty match and a true total of
	 * 0 look the same.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_WASTE_COMPANY ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE "+_where+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}

	/**
	 * Runs the named aggregate on one column and converts the result to a common Java type: a
	 * BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date, while other types pass
	 * through. It returns null when the aggregate is SQL NULL, for example MAX over no rows.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_WAS_WASTE_COMPANY ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE "+_where+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	/**
	 * MAX of any column chosen by name; a numeric result arrives as a Double and a date as a
	 * java.sql.Date.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Draws the next value of sequence CENMAM_SEQ_WAS_WASTE_COMPANY and stores it as this object's
	 * key, marking the key modified so that insert includes it. If the query returns no row, the
	 * key is left as it was.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			// Uses the Oracle NEXTVAL ... FROM DUAL form, so this works only on a database that
			// provides that syntax and the sequence.
			rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_WASTE_COMPANY.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdWWasteCompany(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st!=null)
				st.close();
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
	 * finally, even when the query throws.
	 */
	public void newId() throws java.sql.SQLException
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
				refPool.freeConnection(conn);
		}
	}

	// SQLIterator
	
	protected static class SQLIterator implements ISQLIterator
	{
		
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			// Reads the first row here, so an empty result gives hasNext false before any call to
			// next.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}
			
		/**
		 * Builds the object from the current row, then moves the cursor, so the ResultSet always
		 * sits on the row the next call will return. With no row left it throws
		 * NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException
		{
			if (hasNext())
			{
				CenmamWasWasteCompany myCenmamWasWasteCompany = new CenmamWasWasteCompany();
				myCenmamWasWasteCompany.loadResultSet(rs);
				ne = rs.next();
				return myCenmamWasWasteCompany;
			}
			
			throw new NoSuchElementException();
				
		}

		/**
		 * Closes the statement that produced the ResultSet as well, since searchIterator hands no
		 * statement to the caller; the caller must call this to release both.
		 */
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
		
	} // Iterator
	

}
