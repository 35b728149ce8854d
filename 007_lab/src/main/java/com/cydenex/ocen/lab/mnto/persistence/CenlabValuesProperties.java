/*
 * Maps rows of the CENLAB_VALUES_PROPERTIES table to objects. Each column is held as a value with
 * its own null flag and modified flag. insert and update build their SQL from the modified columns
 * only, and reading or writing a row clears those flags. The OPTIMIST_LOCK column acts as a
 * version counter: it is set to 1 on insert, advanced by update, and checked by update and delete
 * so that a stale copy cannot overwrite or remove a row. Static helpers run reads, searches,
 * counts and aggregates against the same table, and newId takes the next key from a database
 * sequence.
 */
package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

public class CenlabValuesProperties {

	/**
	 * Fixed statement used by insertAll, listing all ten columns. insertAll binds its parameters
	 * in exactly this order, with OPTIMIST_LOCK as the tenth.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_VALUES_PROPERTIES(ID_VALUE_PROPERTY,ID_PROPERTY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DESCRIPTION,CODIFY_ANALYZER,COD_CMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches a row only when both its key and its lock value equal the ones held in memory, so a
	 * row changed elsewhere since it was read is left untouched.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_VALUES_PROPERTIES WHERE ID_VALUE_PROPERTY=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key, used by read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_VALUES_PROPERTIES WHERE ID_VALUE_PROPERTY=?";

	/**
	 * Each column is stored as three fields: the value, a Null flag and a Modified flag. A new
	 * object starts with every Null flag true and every Modified flag false, so nothing is written
	 * until a setter marks it.
	 */
	private long idValueProperty;
	private boolean idValuePropertyNull=true;
	private boolean idValuePropertyModified=false;

	private long idProperty;
	private boolean idPropertyNull=true;
	private boolean idPropertyModified=false;

	private Date    createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date    updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	/**
	 * Version counter for optimistic locking. It becomes 1 after insert or insertAll and cycles
	 * from 1 to 99 through update.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified=false;

	private String codifyAnalyzer;
	private boolean codifyAnalyzerNull=true;
	private boolean codifyAnalyzerModified=false;

	private String codCmb;
	private boolean codCmbNull=true;
	private boolean codCmbModified=false;


	/** ID_VALUE_PROPERTY */

	public long getIdValueProperty()
	{
		return idValueProperty;
	}

	/**
	 * Storing any value, including 0, marks the column as modified and not null.
	 */
	public void setIdValueProperty(long _idValueProperty)
	{
		idValueProperty = _idValueProperty;
		this.idValuePropertyModified=true;
		this.idValuePropertyNull=false;
	}

	/**
	 * A long cannot hold null, so 0 is stored and the Null flag carries the distinction. Callers
	 * must check isNullIdValueProperty to tell a real 0 from SQL NULL.
	 */
	public void setNullIdValueProperty()
	{
		idValueProperty = 0;
		this.idValuePropertyModified=true;
		this.idValuePropertyNull=true;
	}

	/**
	 * Sums the column over the rows matched by the given WHERE text, which is used without the
	 * WHERE keyword. The result is 0 when no row matches, because getDouble reads a SQL NULL sum
	 * as 0.
	 */
	public static double sumIdValueProperty(Connection   _connection,
											 String       _where)
									  throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_VALUE_PROPERTY");
	}

	public boolean isNullIdValueProperty()
	{
		return this.idValuePropertyNull;
	}

	/** ID_PROPERTY */

	public long getIdProperty()
	{
		return idProperty;
	}

	public void setIdProperty(long _idProperty)
	{
		idProperty = _idProperty;
		this.idPropertyModified=true;
		this.idPropertyNull=false;
	}

	public void setNullIdProperty()
	{
		idProperty = 0;
		this.idPropertyModified=true;
		this.idPropertyNull=true;
	}

	public static double sumIdProperty(Connection   _connection,
											 String       _where)
									  throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_PROPERTY");
	}

	public boolean isNullIdProperty()
	{
		return this.idPropertyNull;
	}

	/** CREATE_DATE */

	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Stores the date as given. Its behaviour is the same as setCreateDateExtended, and passing
	 * null is equivalent to setNullCreateDate.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}

	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}

	public void setNullCreateDate()
	{
		this.createDate=null;
		this.createDateModified=true;
		this.createDateNull=true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;

	}

	/** UPDATE_DATE */

	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * Unlike setUpdateDateExtended, this setter first passes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime. The Null flag is then taken from that helper's
	 * result, not from the argument.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}

	/**
	 * Stores the date unchanged, so whatever time-of-day part it carries is kept when insert or
	 * update binds it as a Timestamp.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}

	public void setNullUpdateDate()
	{
		this.updateDate=null;
		this.updateDateModified=true;
		this.updateDateNull=true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;

	}

	/** UPDATE_PROGRAM */

	public String getUpdateProgram()
	{
		// Returns an empty string both for a null value and for the literal text "null". Use
		// isNullUpdateProgram to learn whether the column is really NULL: after
		// setUpdateProgram("null") the flag is false but this getter still returns "".
		if ( updateProgram == null )
			return "";
		else if ( updateProgram.equals("null" ) )
			return "";
		else
			return updateProgram;
	}

	/**
	 * Null is accepted and sets the Null flag, the same as calling setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified=true;
		this.updateProgramNull=(this.updateProgram==null);
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram=null;
		this.updateProgramModified=true;
		this.updateProgramNull=true;
	}

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	/** UPDATE_USER */

	public String getUpdateUser()
	{
		if ( updateUser == null )
			return "";
		else if ( updateUser.equals("null" ) )
			return "";
		else
			return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified=true;
		this.updateUserNull=(this.updateUser==null);
	}

	public void setNullUpdateUser()
	{
		this.updateUser=null;
		this.updateUserModified=true;
		this.updateUserNull=true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	/** OPTIMIST_LOCK */

	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}

	/**
	 * Sums the lock column over the rows matched by the WHERE text, returning 0 when nothing
	 * matches.
	 */
	public static double sumOptimistLock(Connection   _connection,
											 String       _where)
									  throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/** DESCRIPTION */

	public String getDescription()
	{
		// Same null and "null" handling as getUpdateProgram.
		if ( description == null )
			return "";
		else if ( description.equals("null" ) )
			return "";
		else
			return description;
	}

	public void setDescription(String _description)
	{
		this.description = _description;
		this.descriptionModified=true;
		this.descriptionNull=(this.description==null);
	}

	public void setNullDescription()
	{
		this.description=null;
		this.descriptionModified=true;
		this.descriptionNull=true;
	}

	public boolean isNullDescription()
	{
		return this.descriptionNull;
	}

	/** CODIFY_ANALYZER */

	public String getCodifyAnalyzer()
	{
		if ( codifyAnalyzer == null )
			return "";
		else if ( codifyAnalyzer.equals("null" ) )
			return "";
		else
			return codifyAnalyzer;
	}

	public void setCodifyAnalyzer(String _codifyAnalyzer)
	{
		this.codifyAnalyzer = _codifyAnalyzer;
		this.codifyAnalyzerModified=true;
		this.codifyAnalyzerNull=(this.codifyAnalyzer==null);
	}

	public void setNullCodifyAnalyzer()
	{
		this.codifyAnalyzer=null;
		this.codifyAnalyzerModified=true;
		this.codifyAnalyzerNull=true;
	}

	public boolean isNullCodifyAnalyzer()
	{
		return this.codifyAnalyzerNull;
	}

	/** COD_CMB */

	public String getCodCmb()
	{
		if ( codCmb == null )
			return "";
		else if ( codCmb.equals("null" ) )
			return "";
		else
			return codCmb;
	}

	public void setCodCmb(String _codCmb)
	{
		this.codCmb = _codCmb;
		this.codCmbModified=true;
		this.codCmbNull=(this.codCmb==null);
	}

	public void setNullCodCmb()
	{
		this.codCmb=null;
		this.codCmbModified=true;
		this.codCmbNull=true;
	}

	public boolean isNullCodCmb()
	{
		return this.codCmbNull;
	}


	/** Objeto */

	public CenlabValuesProperties copy()
	{
		// Builds the copy through the public setters, so every column of the new object is marked
		// modified and a later insert writes them all. Because it reads values through the
		// getters, a string stored as the text "null" is copied as an empty string. The update
		// date is also passed again through the time-stripping setter.
		CenlabValuesProperties newObj = new CenlabValuesProperties();
		if ( idValuePropertyNull )
			newObj.setNullIdValueProperty();
		else
			newObj.setIdValueProperty( this.getIdValueProperty() );
		if ( idPropertyNull )
			newObj.setNullIdProperty();
		else
			newObj.setIdProperty( this.getIdProperty() );
		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );
		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );
		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );
		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );
		if ( descriptionNull )
			newObj.setNullDescription();
		else
			newObj.setDescription( this.getDescription() );
		if ( codifyAnalyzerNull )
			newObj.setNullCodifyAnalyzer();
		else
			newObj.setCodifyAnalyzer( this.getCodifyAnalyzer() );
		if ( codCmbNull )
			newObj.setNullCodCmb();
		else
			newObj.setCodCmb( this.getCodCmb() );
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load so that a later update sends only the
	 * changes made afterwards.
	 */
	protected void resetModifiedFlags()
	{
		this.idValuePropertyModified=false;
		this.idPropertyModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateProgramModified=false;
		this.updateUserModified=false;
		this.optimistLockModified=false;
		this.descriptionModified=false;
		this.codifyAnalyzerModified=false;
		this.codCmbModified=false;
	}

	/**
	 * Marks every column as modified. delete uses this so that inserting the same object again
	 * writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idValuePropertyModified=true;
		this.idPropertyModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateProgramModified=true;
		this.updateUserModified=true;
		this.optimistLockModified=true;
		this.descriptionModified=true;
		this.codifyAnalyzerModified=true;
		this.codCmbModified=true;
	}

	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK. Unmodified columns are
	 * left to the table defaults. It returns true or throws SQLException.
	 */
	public boolean insert(Connection _connection)
			   throws SQLException
	{
		// These numbers are initial capacities only; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(151);
		StringBuffer strValues = new StringBuffer(30);
		// The first column is preceded by a space and every later one by a comma, which keeps the
		// lists free of a leading comma.
		char cFirstTime = ' ';

		// When the caller never set CREATE_DATE, it is filled with the current time, and
		// setCreateDate marks it modified so the block below includes it.
		if (! this.createDateModified ){
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}


		if ( this.idValuePropertyModified )
		{
			strColumns.append(cFirstTime);
			// Column names are written as quoted identifiers, so they must match the table's
			// upper-case names exactly.
			strColumns.append('"');
			strColumns.append("ID_VALUE_PROPERTY");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.idPropertyModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROPERTY");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.descriptionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.codifyAnalyzerModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIFY_ANALYZER");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if ( this.codCmbModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CMB");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is always appended last, whatever else was modified. For example, with
		// only the id set, the lists become "ID_VALUE_PROPERTY","CREATE_DATE","OPTIMIST_LOCK" and
		// ?,?,?.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// The 48 added to the capacity covers the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENLAB_VALUES_PROPERTIES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// The bind index advances only for modified columns. These checks must follow the same
		// column order as the list built above, or values would land in the wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( this.idValuePropertyModified )
			{
				if ( this.idValuePropertyNull )
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idValueProperty);
				}
				iIndex++;
			}
			if ( this.idPropertyModified )
			{
				if ( this.idPropertyNull )
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idProperty);
				}
				iIndex++;
			}
			if ( this.createDateModified )
			{
				if ( this.createDateNull )
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					// Dates are bound as Timestamps, so any time-of-day part is written along with
					// the date.
					ps.setTimestamp(iIndex, new Timestamp( this.createDate.getTime() ) );
				}
				iIndex++;
			}
			if ( this.updateDateModified )
			{
				if ( this.updateDateNull )
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp( this.updateDate.getTime() ) );
				}
				iIndex++;
			}
			if ( this.updateProgramModified )
			{
				if ( this.updateProgramNull )
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if ( this.updateUserModified )
			{
				if ( this.updateUserNull )
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if ( this.descriptionModified )
			{
				if ( this.descriptionNull )
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.description);
				}
				iIndex++;
			}
			if ( this.codifyAnalyzerModified )
			{
				if ( this.codifyAnalyzerNull )
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codifyAnalyzer);
				}
				iIndex++;
			}
			if ( this.codCmbModified )
			{
				if ( this.codCmbNull )
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codCmb);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, and it is always 1 for a new row. The
			// in-memory lock is set before execution, so it already reads 1 even if executeUpdate
			// throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		// Flags are cleared only after the statement runs. If it throws, the modified flags remain
		// set and the insert can be retried.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns using SQL_INSERT_ALL regardless of the modified flags, binding NULL
	 * wherever a Null flag is set. Unlike insert, it does not default CREATE_DATE.
	 */
	public boolean insertAll(Connection _connection)
			   throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			// Binding order must match the column order of SQL_INSERT_ALL: id, property id, the
			// two dates, program, user, description, analyzer code, COD_CMB, and finally the lock.
			if ( this.idValuePropertyNull )
			{
                ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
                ps.setLong( iIndex, this.idValueProperty );
			}
			iIndex++;
			if ( this.idPropertyNull )
			{
                ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
                ps.setLong( iIndex, this.idProperty );
			}
			iIndex++;
			if ( this.createDateNull )
			{
                ps.setNull( iIndex, Types.DATE );
			}
			else
			{
                ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
			}
			iIndex++;
			if ( this.updateDateNull )
			{
                ps.setNull( iIndex, Types.DATE );
			}
			else
			{
                ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
			}
			iIndex++;
			if ( this.updateProgramNull )
			{
                ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
                ps.setString( iIndex, this.updateProgram );
			}
			iIndex++;
			if ( this.updateUserNull )
			{
                ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
                ps.setString( iIndex, this.updateUser );
			}
			iIndex++;
			if ( this.descriptionNull )
			{
                ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
                ps.setString( iIndex, this.description );
			}
			iIndex++;
			if ( this.codifyAnalyzerNull )
			{
                ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
                ps.setString( iIndex, this.codifyAnalyzer );
			}
			iIndex++;
			if ( this.codCmbNull )
			{
                ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
                ps.setString( iIndex, this.codCmb );
			}
			iIndex++;
			// The tenth parameter, OPTIMIST_LOCK, always starts new rows at 1.
			ps.setLong(iIndex, 1);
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
	 * Builds an UPDATE whose SET clause holds only the modified columns plus the next lock value.
	 * The WHERE clause requires both the held id and the held lock value to match. When nothing is
	 * modified, no statement runs and true is still returned.
	 */
	public boolean update( Connection   _connection)
			throws SQLException,
				GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(171);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value to write. It replaces the in-memory lock only after the row has
		// actually been updated.
		long lNextOptimistLock = 1;
		if ( this.idValuePropertyModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_VALUE_PROPERTY");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.idPropertyModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.createDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.updateDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.updateProgramModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.updateUserModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.descriptionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.codifyAnalyzerModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CODIFY_ANALYZER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if ( this.codCmbModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CMB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		// The lock assignment is appended unconditionally but does not set hasColumnToUpdate, so a
		// lock bump alone never triggers an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate )
		{
			// The 82 added to the capacity covers the fixed UPDATE, SET and WHERE text.
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENLAB_VALUES_PROPERTIES");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_VALUE_PROPERTY=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// As in insert, this binding sequence must follow the SET clause order exactly:
				// modified columns first, then the new lock, then the id and the old lock for the
				// WHERE clause.
				if ( this.idValuePropertyModified )
				{
					if ( this.idValuePropertyNull )
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idValueProperty);
					}
					iIndex++;
				}
				if ( this.idPropertyModified )
				{
					if ( this.idPropertyNull )
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idProperty);
					}
					iIndex++;
				}
				if ( this.createDateModified )
				{
					if ( this.createDateNull )
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if ( this.updateDateModified )
				{
					if ( this.updateDateNull )
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if ( this.updateProgramModified )
				{
					if ( this.updateProgramNull )
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if ( this.updateUserModified )
				{
					if ( this.updateUserNull )
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if ( this.descriptionModified )
				{
					if ( this.descriptionNull )
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.description);
					}
					iIndex++;
				}
				if ( this.codifyAnalyzerModified )
				{
					if ( this.codifyAnalyzerNull )
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codifyAnalyzer);
					}
					iIndex++;
				}
				if ( this.codCmbModified )
				{
					if ( this.codCmbNull )
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codCmb);
					}
					iIndex++;
				}

				// The lock cycles through 1 to 99. For example, 5 becomes 6, while 99 wraps back
				// to 1 instead of becoming 100.
				if ( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;

				// The WHERE parameters use the id and lock currently held in memory, normally the
				// values from the last read or write.
				psUpdate.setLong(iIndex, this.idValueProperty );
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock );
				// Zero affected rows means no row has this id with the old lock value, for example
				// because the row was deleted or another writer already advanced its lock. This is
				// reported as GcgcCorruptedRegisterException rather than silently ignored.
				if ( psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_VALUES_PROPERTIES");
			}
			finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
			// Only after success does the object take on the new lock and clear its flags, so the
			// next update compares against the value now stored in the row.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if its key and lock still match the values held here, throwing
	 * GcgcCorruptedRegisterException when no row is removed.
	 */
	public boolean delete( Connection   _connection)
						   throws SQLException,
								GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idValueProperty);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock );
			if ( ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_VALUES_PROPERTIES");
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		// The object keeps its values after deletion and has every column marked modified, ready
		// to be inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with the given key loaded into a new object, or null when no such row
	 * exists.
	 */
	public static CenlabValuesProperties read( Connection   _connection,
												  long _idValueProperty)
								  throws SQLException
	{
		CenlabValuesProperties refCenlabValuesProperties = new CenlabValuesProperties();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idValueProperty);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// Only the first row is used; the key is expected to identify at most one row.
		if ( rs.next() )
		{
			refCenlabValuesProperties.loadResultSet(rs);
		}
		else
		{
			refCenlabValuesProperties =  null;
		}
		ps.close();
		return refCenlabValuesProperties;
	}

	/**
	 * Copies the current row of the result set into this object, reading columns by name. The
	 * caller must already have positioned the cursor with next.
	 */
	public void loadResultSet(ResultSet _rs)
	       throws SQLException
	{
		idValueProperty = _rs.getLong("ID_VALUE_PROPERTY");
		// wasNull must be called straight after each getter, because it reports only on the last
		// column read. A NULL numeric column is left as 0 with its Null flag set.
		idValuePropertyNull = _rs.wasNull();

		idProperty = _rs.getLong("ID_PROPERTY");
		idPropertyNull = _rs.wasNull();

		// The date is copied into a fresh java.sql.Date. The wasNull call below still refers to
		// this column, since both getDate calls read CREATE_DATE.
		if ( _rs.getDate("CREATE_DATE") != null )
			createDate =  new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate =  null;
		createDateNull = _rs.wasNull();

		if ( _rs.getDate("UPDATE_DATE") != null )
			updateDate =  new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate =  null;
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		codifyAnalyzer = _rs.getString("CODIFY_ANALYZER");
		codifyAnalyzerNull = _rs.wasNull();

		codCmb = _rs.getString("COD_CMB");
		codCmbNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an immediate update would send
		// nothing.
		resetModifiedFlags();
	}


	/**
	 * Loads every matching row into a Vector, returning an empty Vector when nothing matches. The
	 * where and sort arguments are SQL text inserted as given, without their WHERE and ORDER BY
	 * keywords. A null or blank argument leaves that clause out.
	 */
	public static Vector search( Connection _connection,
								 String _where,
								 String _sort)
					 throws SQLException
	{
		String query = "SELECT * FROM CENLAB_VALUES_PROPERTIES ";
		if (( _where != null ) && (_where.trim().length() > 0) )
			query += "WHERE " + _where + " ";
		if (( _sort  != null ) && (_sort.trim().length()  > 0) )
		{
			query += (" ORDER BY " + _sort + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs       = myStatement.executeQuery(query);
		Vector myCenlabValuesPropertieses = new Vector();
		while( ls_rs.next() )
		{
			CenlabValuesProperties myCenlabValuesProperties = new CenlabValuesProperties();
			myCenlabValuesProperties.loadResultSet(ls_rs);
			myCenlabValuesPropertieses.addElement(myCenlabValuesProperties);
		}
		ls_rs.close();
		myStatement.close();
		return myCenlabValuesPropertieses;
	}


	/**
	 * Same query as search, but rows are loaded one at a time through SQLIterator. The statement
	 * stays open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator( Connection _connection,
								 String _where,
								 String _sort)
					 throws SQLException
	{
		String query = "SELECT * FROM CENLAB_VALUES_PROPERTIES ";
		if (( _where != null ) && (_where.trim().length() > 0) )
			query += "WHERE " + _where + " ";
		if (( _sort  != null ) && (_sort.trim().length()  > 0) )
		{
			query += (" ORDER BY " + _sort + " ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs       = myStatement.executeQuery(query);
		// The iterator takes ownership of the result set, and its close also closes the statement
		// that produced it.
		ISQLIterator itCenlabValuesPropertieses = new SQLIterator(ls_rs);
		return itCenlabValuesPropertieses;
	}


	/**
	 * Returns the number of rows matching the WHERE text, or all rows when it is null or blank.
	 */
	public static long countByCriteria( Connection   _connection,
										String       _where )
					throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_VALUES_PROPERTIES ";
		if (( _where != null ) && (_where.trim().length() > 0) )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs       = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared body of the sum getters. The column name is inserted into the SQL text, and a NULL
	 * sum is read as 0.
	 */
	private static double sumByCriteria( Connection   _connection,
										 String       _where,
										 String       _columnName )
					throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_VALUES_PROPERTIES ";
		if (( _where != null ) && (_where.trim().length() > 0) )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs       = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

    /**
     * Runs an aggregate such as MAX or MIN over one column. Both the function and the column name
     * are inserted into the SQL text. Returns null when no row comes back or the aggregate is
     * NULL.
     */
    private static Object functionByCriteria( Connection   _connection,
										 String       _where,
										 String       _columnName,
										 String       _function)
					throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_VALUES_PROPERTIES ";
		if (( _where != null ) && (_where.trim().length() > 0) )
			query += "WHERE " + _where + " ";


        Statement myStatement = _connection.createStatement();
		ResultSet ls_rs       = myStatement.executeQuery(query);
		Object obj_result  = null;
		if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal become Double, and Timestamps become
            // java.sql.Date. Any other type is returned as the driver gave it.
            if ( obj_result instanceof java.math.BigDecimal )
            {
                obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
            }
            else if ( obj_result instanceof java.sql.Timestamp )
            {
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
            }
        }
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


    /**
     * Largest value of the named column among the matching rows, converted as in
     * functionByCriteria.
     */
    public static Object maxByCriteria( Connection   _connection,
										  String       _where,
										  String       _columnName)
				    throws SQLException
	{
	    return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


    /**
     * Smallest value of the named column among the matching rows, converted as in
     * functionByCriteria.
     */
    public static Object minByCriteria( Connection   _connection,
										  String       _where,
										  String       _columnName)
				    throws SQLException
	{
	    return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

    /**
     * Draws the next value of the table's sequence and stores it as the primary key, marking it
     * modified so a following insert includes it.
     */
    public void newId(Connection   _connection)
                      throws SQLException
    {
    	java.sql.ResultSet rs=null;
    	Statement		   st=null;

    	try
    	{
    		st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENLAB_SEQ_VALUES_PROPERTIES.NEXTVAL FROM DUAL");

    		// When the query returns no row, the id is left unchanged.
    		if ( rs.next() )
    			setIdValueProperty(rs.getLong(1));

    		rs.close();
    	}
    	finally
    	{
    		// Closing the statement in finally also releases the result set if an exception
    		// skipped rs.close.
    		if (st!=null)
    			st.close();
    	}
    }

    /**
     * Borrows a connection from the shared Pool for the sequence query and always returns it, even
     * when the query fails.
     */
    public void newId()
                      throws SQLException
    {
        Pool refPool = Pool.getInstance();
		Connection conn    = null;
		try
		{
			conn    = refPool.getConnection();
            newId(conn);
        }
		finally
		{
			if (conn   !=null)
				refPool.freeConnection(conn);
		}
    }

	/**
	 * Forward-only iterator over a live result set that turns each row into a
	 * CenlabValuesProperties object.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		/**
		 * True while the cursor rests on a row that has not yet been returned; the iterator always
		 * reads one row ahead.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Advancing here puts the cursor on the first row, so hasNext is correct before next
			// is first called. An empty result makes it false at once.
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}

		/**
		 * Loads the current row, then moves the cursor ahead to keep the read-ahead flag current.
		 * Once rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if ( this.hasNext() )
			{
				CenlabValuesProperties myCenlabValuesProperties = new CenlabValuesProperties();
				myCenlabValuesProperties.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenlabValuesProperties;
			}
			throw new NoSuchElementException();
		}

		/**
		 * The statement is taken from the result set before either is closed, because it cannot be
		 * fetched from a closed result set.
		 */
		public void close() throws SQLException
		{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
