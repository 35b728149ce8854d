/*
 * Maps one row of table CENMAM_WAS_CODE to an object and runs JDBC insert, update, delete, read
 * and query calls for it. Each column keeps a value, a null flag and a modified flag: setters mark
 * the column modified, insert and update build SQL only from modified columns, and each successful
 * write or load clears the flags. OPTIMIST_LOCK is a version counter: inserts write 1, updates
 * match the held value and write the next one, deletes match it, and a zero-row update or delete
 * raises GcgcCorruptedRegisterException. The static search, count and aggregate methods build
 * SELECTs from caller-given WHERE and ORDER BY text, and fill objects through loadResultSet,
 * either all at once in a Vector or lazily through SQLIterator.
 */
package com.cydenex.ocen.mam.waste.persistence;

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

public class CenmamWasCode
{
	
	/**
	 * Lists all eight columns in the same order that insertAll binds its parameters, so adding a
	 * column means changing both places together.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_WAS_CODE("+
													"ID_W_CODE"+
													",DESCRIPTION"+
													",ID_WAS_TYPE_CODE"+
													",CREATE_DATE"+
													",UPDATE_DATE"+
													",UPDATE_USER"+
													",UPDATE_PROGRAM"+
													",OPTIMIST_LOCK"+
													") VALUES(?,?,?,?,?,?,?,?)";
	
	/**
	 * Matches both the key and the version, so a row whose OPTIMIST_LOCK has moved on since this
	 * object read it is left alone and the delete affects zero rows.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAM_WAS_CODE "+
												"WHERE ID_W_CODE=? AND OPTIMIST_LOCK=?";
												
	private static final String SQL_READ="SELECT * FROM CENMAM_WAS_CODE WHERE ID_W_CODE=?";
												
	/**
	 * Each column has three fields: the value, a Null flag that stays true until a value is set or
	 * loaded, and a Modified flag that decides whether insert and update put the column in their
	 * SQL.
	 */
	private long idWCode;
	private boolean idWCodeNull = true;
	private boolean idWCodeModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String idWasTypeCode;
	private boolean idWasTypeCodeNull = true;
	private boolean idWasTypeCodeModified = false;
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
	 * Version number of the row: insert and insertAll set it to 1, and update moves it forward
	 * within 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	public CenmamWasCode()
	{
		super();
	}
	public long getIdWCode()
	{
		return idWCode;
	}
	public void setIdWCode(long _idWCode)
	{
		idWCode = _idWCode;
		idWCodeModified = true; idWCodeNull = false;
	}
	/**
	 * Stores 0 but marks the column null, so writes bind SQL NULL while getIdWCode still returns
	 * 0; isNullIdWCode is the way to tell the two apart.
	 */
	public void setNullIdWCode()
	{
		idWCode = 0;
		idWCodeModified = true; idWCodeNull = true;
	}
			
	public static double sumIdWCode(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_W_CODE");
	}		
	public boolean isNullIdWCode()
	{
		return idWCodeNull;
	}
	
	/**
	 * Returns "" both for a null value and for the literal text "null", so callers cannot tell
	 * these from an empty string; isNullDescription reports the stored flag instead.
	 */
	public String getDescription()
	{
		if(description==null)
		{
			return "";
		}
		if(description.equals("null"))
		{
			return "";
		}
		return description;	
	}
	/**
	 * A null argument marks the column both null and modified, so the next insert or update writes
	 * NULL for it.
	 */
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true; descriptionNull = (description==null);
	}
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true; descriptionNull = true;
	}
			
	public boolean isNullDescription()
	{
		return descriptionNull;
	}
	
	public String getIdWasTypeCode()
	{
		if(idWasTypeCode==null)
		{
			return "";
		}
		if(idWasTypeCode.equals("null"))
		{
			return "";
		}
		return idWasTypeCode;	
	}
	public void setIdWasTypeCode(String _idWasTypeCode)
	{
		idWasTypeCode = _idWasTypeCode;
		idWasTypeCodeModified = true; idWasTypeCodeNull = (idWasTypeCode==null);
	}
	public void setNullIdWasTypeCode()
	{
		idWasTypeCode = null;
		idWasTypeCodeModified = true; idWasTypeCodeNull = true;
	}
			
	public boolean isNullIdWasTypeCode()
	{
		return idWasTypeCodeNull;
	}
	
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * the null flag follows that result; setCreateDateExtended stores the Date exactly as given.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true; createDateNull = (createDate==null);
	}
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true; createDateNull = (createDate==null);
	}
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true; createDateNull = true;
	}
			
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	public Date getUpdateDate()
	{
		return updateDate;
	}
	/**
	 * Same pattern as setCreateDate: the helper's result is stored, and setUpdateDateExtended
	 * keeps the argument unchanged.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true; updateDateNull = (updateDate==null);
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true; updateDateNull = (updateDate==null);
	}
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true; updateDateNull = true;
	}
			
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	public String getUpdateUser()
	{
		if(updateUser==null)
		{
			return "";
		}
		if(updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;	
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true; updateUserNull = (updateUser==null);
	}
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true; updateUserNull = true;
	}
			
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	public String getUpdateProgram()
	{
		if(updateProgram==null)
		{
			return "";
		}
		if(updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;	
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true; updateProgramNull = (updateProgram==null);
	}
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true; updateProgramNull = true;
	}
			
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * Also marks the column modified, though insert, update and delete bind the lock value
	 * themselves whatever this flag says.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true; optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true; optimistLockNull = true;
	}
			
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}		
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and a following insert writes all of them. Strings come through the getters, so a
	 * value of null text "null" arrives as "", and dates go through setCreateDate and
	 * setUpdateDate rather than the Extended setters.
	 */
	public CenmamWasCode copy()
	{
		CenmamWasCode newObj = new CenmamWasCode();
		if(idWCodeNull)
		{
			newObj.setNullIdWCode();
		}
		else
		{
			newObj.setIdWCode(getIdWCode());
		}
		if(descriptionNull)
		{
			newObj.setNullDescription();
		}
		else
		{
			newObj.setDescription(getDescription());
		}
		if(idWasTypeCodeNull)
		{
			newObj.setNullIdWasTypeCode();
		}
		else
		{
			newObj.setIdWasTypeCode(getIdWasTypeCode());
		}
		if(createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}//end copy	
	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so the object then
	 * counts as matching the database row.
	 */
	protected void resetModifiedFlags()
	{
		idWCodeModified=false;
		descriptionModified=false;
		idWasTypeCodeModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
	}//end resetModifiedFLags
	
	/**
	 * Used by delete, so that a later insert from the same object sends every column again.
	 */
	protected void setModifiedFlags()
	{
		idWCodeModified=true;
		descriptionModified=true;
		idWasTypeCodeModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
	}//end setModifiedFlags
	
	/**
	 * Builds an INSERT holding only the modified columns plus OPTIMIST_LOCK, then binds values in
	 * the same order. For example, if only description and idWasTypeCode were set, the SQL is
	 * INSERT INTO CENMAM_WAS_CODE( "DESCRIPTION","ID_WAS_TYPE_CODE","OPTIMIST_LOCK") VALUES (
	 * ?,?,?). Columns left unmodified are omitted from the SQL entirely, so the database supplies
	 * their values.
	 */
	public boolean insert(Connection _connection) throws SQLException	
	{
		StringBuffer strColumns = new StringBuffer(120);
		StringBuffer strValues = new StringBuffer(24);
		// Separator put before each item: a space for the first column, a comma after that, which
		// keeps a leading comma out of the list.
		char cFirstTime = ' ';
		
		if(idWCodeModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_W_CODE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(descriptionModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DESCRIPTION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(idWasTypeCodeModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_WAS_TYPE_CODE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when
		// nothing was modified.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		// 39 is the length of the fixed text appended below: 28 for the INSERT prefix, 10 for ")
		// VALUES (" and 1 for the closing bracket.
		StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_WAS_CODE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Bind order must follow the column order built above; iIndex advances only for
			// modified columns so each value lands on its own placeholder.
			if(idWCodeModified)
			{
				if(idWCodeNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idWCode);
				}
				iIndex++;
			}
			if(descriptionModified)
			{
				if(descriptionNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,description);
				}
				iIndex++;
			}
			if(idWasTypeCodeModified)
			{
				if(idWasTypeCodeNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,idWasTypeCode);
				}
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));  
				}
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));  
				}
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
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
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			// The new row always starts at version 1, and the object takes that value before the
			// statement runs.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			iIndex++;
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate returned normally; if it throws, the modified flags stay
		// set.
		resetModifiedFlags();
		return true;
	}//end insert
	
	/**
	 * Writes all eight columns with the fixed SQL_INSERT_ALL whatever the modified flags say; the
	 * null flags alone decide which columns get NULL, and OPTIMIST_LOCK is always written as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException	{
		PreparedStatement ps=null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idWCodeNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idWCode);
			}
			iIndex++;
			if(descriptionNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,description);
			}
			iIndex++;
			if(idWasTypeCodeNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,idWasTypeCode);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));  
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));  
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			iIndex++;
			
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}//end insertAll
	
	/**
	 * Sends an UPDATE of the modified columns for the row whose ID_W_CODE and OPTIMIST_LOCK equal
	 * this object's values, and writes the next lock value in the same statement. Returns true
	 * also when nothing was modified, in which case no SQL runs.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(136);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version the row will carry after this update; it is worked out just before
		// binding.
		long lNextOptimistLock = 1L;
		if(idWCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_W_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idWasTypeCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_WAS_TYPE_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always in the SET list, but it does not count toward
		// hasColumnToUpdate, so a changed lock alone never triggers an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate)
		{
			// 65 equals 27 characters of "UPDATE CENMAM_WAS_CODE SET " plus 38 of the WHERE
			// clause.
			StringBuffer strSentence = new StringBuffer(65+strSet.length());
			strSentence.append("UPDATE CENMAM_WAS_CODE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_W_CODE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idWCodeModified)
				{
					if(idWCodeNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idWCode);
					}
					iIndex++;
				}
				if(descriptionModified)
				{
					if(descriptionNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,description);
					}
					iIndex++;
				}
				if(idWasTypeCodeModified)
				{
					if(idWasTypeCodeNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,idWasTypeCode);
					}
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));  
					}
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));  
					}
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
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
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				// Wraps the counter inside 1 to 99: a held lock of 5 writes 6, while a held lock
				// of 99 writes 1.
				if(optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE placeholders take the current idWCode and the lock value held before
				// this update, so the row matches only if no other writer changed its version.
				psUpdate.setLong(iIndex,idWCode);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
			
	
				// Zero rows means the key is missing or another writer has already moved
				// OPTIMIST_LOCK on; the exception leaves this object's lock and flags unchanged.
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CODE");
				}
			}
			finally
			{
				if(psUpdate!=null)
				{
					psUpdate.close();
				}
			}
			// The object takes the new version only after the row was written, so the next update
			// or delete matches what is now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} // hasColumnToUpdate
		return true;
	}//end update
	
	/**
	 * Deletes the row with this idWCode and optimistLock and throws GcgcCorruptedRegisterException
	 * when no row matched, so the held lock must be the one last read or written.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException	{
		PreparedStatement ps=null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idWCode);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CODE");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		// Marks every column modified so the object can be inserted again in full after the
		// delete.
		setModifiedFlags();
		return true;
	}//end delete
	/**
	 * Looks up one row by key and returns a freshly loaded object, or null when no row has that
	 * ID_W_CODE.
	 */
	public static CenmamWasCode read(Connection _connection,long _idWCode) throws SQLException	{
		CenmamWasCode refCenmamWasCode = new CenmamWasCode();
		PreparedStatement ps=null;
		ResultSet rs=null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idWCode);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmamWasCode.loadResultSet(rs);
		}
		else
		{
			refCenmamWasCode=null;
		}
		ps.close();
		return refCenmamWasCode;
	}//end read
	/**
	 * Fills every field from the current row of the ResultSet, reading each null flag with wasNull
	 * right after its getter, then clears the modified flags so later updates send only new
	 * changes.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idWCode = _rs.getLong("ID_W_CODE");
		idWCodeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		idWasTypeCode = _rs.getString("ID_WAS_TYPE_CODE");
		idWasTypeCodeNull = _rs.wasNull();
		// getDate is called again when the value is present, so wasNull below refers to that last
		// call; the value is copied into a new java.sql.Date.
		if(_rs.getDate("CREATE_DATE")!=null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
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
		resetModifiedFlags();
	}//end loadResultSet
	
	/**
	 * Runs SELECT * with _where and _sort inserted verbatim as SQL text, skipping either when it
	 * is null or blank, and returns one loaded object per row in result order; no rows gives an
	 * empty Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAM_WAS_CODE ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		if(_sort!=null)
		{
			if(_sort.trim().length()>0)
			{
				query+=" ORDER BY "+_sort+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamWasCodees = new Vector();
		while(ls_rs.next())
		{
			CenmamWasCode myCenmamWasCode = new CenmamWasCode();
			myCenmamWasCode.loadResultSet(ls_rs);
			myCenmamWasCodees.addElement(myCenmamWasCode);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamWasCodees;
	}//end search	
	
	/**
	 * Same query as search, but rows are loaded one at a time as the iterator advances. The
	 * Statement stays open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAM_WAS_CODE ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		if(_sort!=null)
		{
			if(_sort.trim().length()>0)
			{
				query+=" ORDER BY "+_sort+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamWasCodees = new SQLIterator(ls_rs);
		
		return itCenmamWasCodees;
	}//end searchIterator	
	/**
	 * COUNT(*) always returns exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_CODE ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}//end countByCriteria
	/**
	 * Column name and criteria go straight into the SQL. SUM over no rows or only NULLs gives SQL
	 * NULL, which getDouble reports as 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_CODE ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}//end sumByCriteria
	/**
	 * Applies the given aggregate to a column and returns the raw value, turning BigDecimal into
	 * Double and Timestamp into java.sql.Date. Returns null when the result set has no row or the
	 * aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_WAS_CODE ";
		if(_where!=null)
		{
			if(_where.trim().length()>0)
			{
				query+="WHERE "+_where+" ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}//end functionByCriteria
	/**
	 * _columnName and _where are inserted into the SQL as given; the result type depends on the
	 * column, as described for functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}//end maxByCriteria
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}//end minByCriteria
	/**
	 * Takes the next value of sequence CENMAM_SEQ_WAS_CODE from the default generator, passing
	 * this class name and the caller's connection, and sets it through setIdWCode so the id counts
	 * as modified.
	 */
	public void newId(Connection _connection) throws SQLException	{
		setIdWCode(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_WAS_CODE",this.getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from the Pool for the sequence call and returns it to the pool in
	 * finally, even if the call throws.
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
			if(conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * Look-ahead iterator over a ResultSet: the constructor advances to the first row, and each
	 * next loads the current row before advancing again.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while rs is positioned on a row that next has not yet returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Throws NoSuchElementException once the rows are used up, instead of returning null.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmamWasCode myCenmamWasCode = new CenmamWasCode();
				myCenmamWasCode.loadResultSet(rs);
				ne = rs.next();
				return myCenmamWasCode;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the Statement that produced the rows and then the ResultSet; callers of
		 * searchIterator must call this to release them.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}//end SQLIterator
}//end CenmamWasCode
