/*
 * Maps rows of the CENMAN_RPTO_LIMIT table to objects and back through plain JDBC. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise both flags, and insert and
 * update build their SQL from the modified flags only, while read, loadResultSet and the search
 * methods fill objects from result sets and then clear those flags. Rows are guarded by the
 * OPTIMIST_LOCK column: both inserts write 1, update and delete match the value last held, and
 * update moves it on. Static helpers count, sum, or take the maximum or minimum over a
 * caller-supplied WHERE fragment, and newId draws the key from a database sequence.
 */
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
 * An instance holds one row; a fresh one has every column null and unmodified, so calling insert
 * on it writes only OPTIMIST_LOCK.
 */
public class CenmanRptoLimit{

	//Constants
	private static final String SQL_INSERT_ALL	= "INSERT INTO CENMAN_RPTO_LIMIT(ID_RPTO_LIMIT,COD_RPTO,CANTIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matching both the key and the lock means a row changed since this object last saw it is not
	 * removed, and delete then raises GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE	= "DELETE FROM CENMAN_RPTO_LIMIT WHERE ID_RPTO_LIMIT=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ	= "SELECT * FROM CENMAN_RPTO_LIMIT WHERE ID_RPTO_LIMIT=?";

	//Fields
	private long idRptoLimit;
	/**
	 * Null flags start true and Modified flags start false, so a new object reports every column
	 * as null and adds no column to insert or update until a setter runs.
	 */
	private boolean idRptoLimitNull		= true;
	private boolean idRptoLimitModified	= false;

	private String codRpto;
	private boolean codRptoNull		= true;
	private boolean codRptoModified	= false;

	private double cantidad;
	private boolean cantidadNull		= true;
	private boolean cantidadModified	= false;

	private Date createDate;
	private boolean createDateNull		= true;
	private boolean createDateModified	= false;

	private Date updateDate;
	private boolean updateDateNull		= true;
	private boolean updateDateModified	= false;

	private String updateUser;
	private boolean updateUserNull		= true;
	private boolean updateUserModified	= false;

	private String updateProgram;
	private boolean updateProgramNull		= true;
	private boolean updateProgramModified	= false;

	/**
	 * Version counter: both inserts set it to 1, update advances it within 1 to 99, and the WHERE
	 * clauses of update and delete compare against it.
	 */
	private long optimistLock;
	private boolean optimistLockNull		= true;
	private boolean optimistLockModified	= false;

	//Getters and Setters
	public long getIdRptoLimit()	{ return idRptoLimit; }
	/**
	 * Every setter marks its column modified even when the value does not change, so that column
	 * is written by the next insert or update.
	 */
	public void setIdRptoLimit(long _idRptoLimit)	{ idRptoLimit = _idRptoLimit; idRptoLimitModified = true;idRptoLimitNull=false; }
	/**
	 * The primitive null setter also zeroes the value; that zero is never bound, because the null
	 * flag makes insert and update call setNull instead.
	 */
	public void setNullIdRptoLimit()	{ idRptoLimit = 0; idRptoLimitModified = true;idRptoLimitNull=true; }
	/**
	 * Delegates to sumByCriteria with the column name, so the result is a double even for this
	 * integer column.
	 */
	public static double sumIdRptoLimit(Connection _connection,String _where) throws SQLException		{ return sumByCriteria(_connection,_where,"ID_RPTO_LIMIT"); }
	public boolean isNullIdRptoLimit()	{ return idRptoLimitNull; }

	public String getCodRpto()	{ 
		// Both a Java null and the four-letter text "null" come back as an empty string, so
		// callers cannot tell them apart here; isNullCodRpto reports only the null flag.
		if (codRpto == null)
			return "";
		else if (codRpto.equals("null"))
			return "";
		else
			return codRpto;
	}
	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullCodRpto.
	 */
	public void setCodRpto(String _codRpto)	{ codRpto = _codRpto; codRptoModified = true;codRptoNull = (codRpto == null);}
	public void setNullCodRpto()	{ codRpto = null; codRptoModified = true;codRptoNull=true; }
	public boolean isNullCodRpto()	{ return codRptoNull; }

	public double getCantidad()	{ return cantidad; }
	public void setCantidad(double _cantidad)	{ cantidad = _cantidad; cantidadModified = true;cantidadNull=false; }
	public void setNullCantidad()	{ cantidad = 0; cantidadModified = true;cantidadNull=true; }
	public static double sumCantidad(Connection _connection,String _where) throws SQLException		{ return sumByCriteria(_connection,_where,"CANTIDAD"); }
	public boolean isNullCantidad()	{ return cantidadNull; }

	public Date getCreateDate()	{ return createDate; }
	public void setCreateDate(Date _createDate)	{ 
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setCreateDateExtended stores it as given; the null flag is taken from the stored result.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
		createDateModified = true; 
		createDateNull = ( createDate == null ); 
	}
	public void setCreateDateExtended(Date _createDate)	{ 
		createDate = _createDate; 
		createDateModified = true; 
		createDateNull = ( createDate == null ); 
	}
	public void setNullCreateDate()	{ createDate = null; createDateModified = true;createDateNull=true; }
	public boolean isNullCreateDate()	{ return createDateNull; }

	public Date getUpdateDate()	{ return updateDate; }
	public void setUpdateDate(Date _updateDate)	{ 
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
		updateDateModified = true; 
		updateDateNull = ( updateDate == null ); 
	}
	public void setUpdateDateExtended(Date _updateDate)	{ 
		updateDate = _updateDate; 
		updateDateModified = true; 
		updateDateNull = ( updateDate == null ); 
	}
	public void setNullUpdateDate()	{ updateDate = null; updateDateModified = true;updateDateNull=true; }
	public boolean isNullUpdateDate()	{ return updateDateNull; }

	public String getUpdateUser()	{ 
		if (updateUser == null)
			return "";
		else if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}
	public void setUpdateUser(String _updateUser)	{ updateUser = _updateUser; updateUserModified = true;updateUserNull = (updateUser == null);}
	public void setNullUpdateUser()	{ updateUser = null; updateUserModified = true;updateUserNull=true; }
	public boolean isNullUpdateUser()	{ return updateUserNull; }

	public String getUpdateProgram()	{ 
		if (updateProgram == null)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram)	{ updateProgram = _updateProgram; updateProgramModified = true;updateProgramNull = (updateProgram == null);}
	public void setNullUpdateProgram()	{ updateProgram = null; updateProgramModified = true;updateProgramNull=true; }
	public boolean isNullUpdateProgram()	{ return updateProgramNull; }

	public long getOptimistLock()	{ return optimistLock; }
	public void setOptimistLock(long _optimistLock)	{ optimistLock = _optimistLock; optimistLockModified = true;optimistLockNull=false; }
	public void setNullOptimistLock()	{ optimistLock = 0; optimistLockModified = true;optimistLockNull=true; }
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException		{ return sumByCriteria(_connection,_where,"OPTIMIST_LOCK"); }
	public boolean isNullOptimistLock()	{ return optimistLockNull; }


	/**
	 * Every value goes through a public setter, so all columns of the copy are marked modified and
	 * inserting it writes them all. Values are read through the getters, so a stored "null" text
	 * arrives as an empty string, and dates pass through setCreateDate and setUpdateDate and so
	 * through SQLLanguageHelper.simpleDateWithoutTime.
	 */
	public CenmanRptoLimit copy()	{
		CenmanRptoLimit newObj = new CenmanRptoLimit();
		if ( idRptoLimitNull )
			newObj.setNullIdRptoLimit();
		else
			newObj.setIdRptoLimit(this.getIdRptoLimit()); 

		if ( codRptoNull )
			newObj.setNullCodRpto();
		else
			newObj.setCodRpto(this.getCodRpto()); 

		if ( cantidadNull )
			newObj.setNullCantidad();
		else
			newObj.setCantidad(this.getCantidad()); 

		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate()); 

		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate()); 

		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser()); 

		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram()); 

		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock()); 

		return newObj;
	}


	//Reset modified fields
	protected void resetModifiedFlags()	{
		// Called after a successful write and after loading, so the object then matches its row
		// and a following update sends nothing until a setter is called again.
		idRptoLimitModified = false;
		codRptoModified = false;
		cantidadModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}


	//Set modified fields
	protected void setModifiedFlags()	{
		// Used by delete, so that a later insert of the same object writes every column.
		idRptoLimitModified = true;
		codRptoModified = true;
		cantidadModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	// Methods to persist the bean
	public boolean insert(Connection _connection) throws SQLException	{
		StringBuffer strColumns = new StringBuffer(113);
		StringBuffer strValues = new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, so a separator precedes
		// every entry but the first. Example: with only COD_RPTO and CANTIDAD modified, the
		// columns become ' "COD_RPTO","CANTIDAD","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';

		if ( idRptoLimitModified ) {
			// Column names are wrapped in double quotes, which makes them quoted identifiers in
			// the SQL text.
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_RPTO_LIMIT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( codRptoModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("COD_RPTO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( cantidadModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CANTIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( createDateModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( updateDateModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( updateUserModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		if ( updateProgramModified ) {
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ','; 
		}

		// OPTIMIST_LOCK is appended whatever optimistLockModified says, so even an object with no
		// modified column produces a one-column insert.
		strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ','; 

		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_RPTO_LIMIT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try	{
			ps = _connection.prepareStatement(strSentence.toString());

			// These blocks must test the same flags in the same order as the column list above;
			// iIndex counts placeholders, so any mismatch would shift every later value.
			if ( idRptoLimitModified ) {
				if ( idRptoLimitNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, idRptoLimit);
				iIndex++;
			}
			if ( codRptoModified ) {
				if ( codRptoNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, codRpto);
				iIndex++;
			}
			if ( cantidadModified ) {
				if ( cantidadNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidad);
				iIndex++;
			}
			if ( createDateModified ) {
				if ( createDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ( updateDateModified ) {
				if ( updateDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ( updateUserModified ) {
				if ( updateUserNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ( updateProgramModified ) {
				if ( updateProgramNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			// The lock is always bound as 1, whatever the field holds, and the field is set to
			// match so that a following update on this object finds the new row. The modified mark
			// that setOptimistLock raises is cleared by resetModifiedFlags below.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}	finally {
			if ( ps != null ) ps.close();
		}
		// Reached only when executeUpdate did not throw; on failure the flags stay raised, so a
		// retry writes the same columns.
		resetModifiedFlags();
		return true;
	}


	/**
	 * Writes all eight columns in the order of SQL_INSERT_ALL and ignores the modified flags; null
	 * columns are sent as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException	{
		PreparedStatement ps = null;
		int iIndex=1;
		try	{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idRptoLimitNull )
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, idRptoLimit);
			iIndex++;

			if ( codRptoNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, codRpto);
			iIndex++;

			if ( cantidadNull )
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantidad);
			iIndex++;

			if ( createDateNull )
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if ( updateDateNull )
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if ( updateUserNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if ( updateProgramNull )
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}	finally {
			if ( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
	 * key together with the lock this object currently holds.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(129);
		char cFirstTime = ' ';
		// Only the seven data columns set this flag. If none is modified, no statement runs, the
		// flags stay as they are and the method still returns true; a changed lock on its own does
		// not trigger a write.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( idRptoLimitModified ) {
			strSet.append(cFirstTime);strSet.append("ID_RPTO_LIMIT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codRptoModified ) {
			strSet.append(cFirstTime);strSet.append("COD_RPTO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( cantidadModified ) {
			strSet.append(cFirstTime);strSet.append("CANTIDAD");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( createDateModified ) {
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateDateModified ) {
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateUserModified ) {
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateProgramModified ) {
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment comes last in SET, so its placeholder is bound after the data
		// columns and before the two WHERE placeholders.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		if ( hasColumnToUpdate )	{

			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENMAN_RPTO_LIMIT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RPTO_LIMIT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex=1;
			try	{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( idRptoLimitModified ) {
					if ( idRptoLimitNull )
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRptoLimit);
					iIndex++;
				}

				if ( codRptoModified ) {
					if ( codRptoNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codRpto);
					iIndex++;
				}

				if ( cantidadModified ) {
					if ( cantidadNull )
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantidad);
					iIndex++;
				}

				if ( createDateModified ) {
					if ( createDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}

				if ( updateDateModified ) {
					if ( updateDateNull )
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}

				if ( updateUserModified ) {
					if ( updateUserNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}

				if ( updateProgramModified ) {
					if ( updateProgramNull )
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}

				// The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1;
				// any value below 99, including 0, is simply incremented.
				if ( optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE placeholders take the current key and the lock value held before this
				// update.
				psUpdate.setLong(iIndex, idRptoLimit);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock, for example because another
				// writer advanced the lock or removed the row; the exception leaves the lock and
				// the flags unchanged.
				if ( psUpdate.executeUpdate() == 0 )
					throw  new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_LIMIT");
			}	finally {
				if ( psUpdate != null ) psUpdate.close();
			}
			// The object takes the new lock only after the row was actually updated, so it stays
			// in step for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * The object's values are kept after deletion; all columns are marked modified so that
	 * inserting it again writes the full row.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try	{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idRptoLimit);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if ( ps.executeUpdate() == 0 )
				throw  new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RPTO_LIMIT");
		} finally {
			if ( ps != null ) ps.close();
		}
		setModifiedFlags();
		return true;
	}


	//Static method for read current bean
	public static CenmanRptoLimit read(Connection _connection, long _idRptoLimit) throws SQLException {
		// Returns null when no row has the key; closing the statement also closes its ResultSet
		// under JDBC.
		CenmanRptoLimit refCenmanRptoLimit = new CenmanRptoLimit();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRptoLimit);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanRptoLimit.loadResultSet(rs);
		} else {
			refCenmanRptoLimit = null;
		}
		ps.close();
		return refCenmanRptoLimit;
	}

	/**
	 * Reads the current row by column name, calling wasNull right after each read it belongs to,
	 * and ends unmodified so that the loaded object writes nothing until changed.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException		{
		idRptoLimit = _rs.getLong("ID_RPTO_LIMIT");
		idRptoLimitNull = _rs.wasNull();

		codRpto = _rs.getString("COD_RPTO");
		codRptoNull = _rs.wasNull();

		cantidad = _rs.getDouble("CANTIDAD");
		cantidadNull = _rs.wasNull();

		// When the date is not null, getDate runs twice, and wasNull below still refers to this
		// same column. The value is copied into a new java.sql.Date with the same milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null)createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();

		if(_rs.getDate("UPDATE_DATE")!=null)updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}


	/**
	 * The _where and _sort texts are inserted into the SQL as given, so callers write real column
	 * names and literals in SQL syntax; a null or blank text omits its clause. All rows are loaded
	 * into memory, and an empty Vector is returned when none match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RPTO_LIMIT ";
		if ( (_where != null) && (_where.trim().length() > 0) )	{
			query = query + "WHERE " + _where + " ";
		}
		if ( (_sort != null) && (_sort.trim().length() > 0) )	{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanRptoLimit myCenmanRptoLimit;
		Vector myCenmanRptoLimites = new Vector();

		while (ls_rs.next())	{
			myCenmanRptoLimit = new CenmanRptoLimit();
			myCenmanRptoLimit.loadResultSet(ls_rs);
			myCenmanRptoLimites.addElement(myCenmanRptoLimit);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmanRptoLimites;
	}


	/**
	 * The Statement stays open behind the returned iterator, and the caller must call its close to
	 * release both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException	{
		String query = "SELECT * FROM CENMAN_RPTO_LIMIT ";
		if ( (_where != null) && (_where.trim().length() > 0) )	{
			query = query + "WHERE " + _where + " ";
		}
		if ( (_sort != null) && (_sort.trim().length() > 0) )	{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRptoLimites = new SQLIterator(ls_rs);
		return itCenmanRptoLimites;
	}

	/**
	 * COUNT(*) always yields exactly one row, so a single next() lands on it; when nothing
	 * matches, the count is 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RPTO_LIMIT ";
		if ( (_where != null) && (_where.trim().length() > 0) )	{
			query = query + "WHERE " + _where + " ";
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
	 * The column name is concatenated into the SQL. getDouble returns 0 when SUM is SQL NULL, as
	 * it is when no row matches, so an empty match and a real zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RPTO_LIMIT ";
		if ( (_where != null) && (_where.trim().length() > 0) )	{
			query = query + "WHERE " + _where + " ";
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
	 * Returns null when there is no row or the aggregate is SQL NULL. A BigDecimal result becomes
	 * a Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver
	 * gives them.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RPTO_LIMIT ";
		if ( (_where != null) && (_where.trim().length() > 0) )	{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if ( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is placed raw inside MAX(...), so it may be any SQL expression the database
	 * accepts there.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}


	/**
	 * Takes the next value of the sequence CENMAN_SEQ_RPTO_LIMIT from the default generator and
	 * stores it through setIdRptoLimit, which marks the key modified so the next insert includes
	 * it.
	 */
	public void newId(Connection _connection) throws SQLException	{
		setIdRptoLimit(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RPTO_LIMIT",getClass().getName(),_connection));
	}

	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even when
	 * that call throws.
	 */
	public void newId() throws SQLException	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}




// Internal class SQLIterator
protected static class SQLIterator implements ISQLIterator{
	ResultSet rs;
	/**
	 * Holds the result of the latest rs.next(): true while rs is on a row not yet handed out.
	 */
	boolean ne;

	// Constructor
	public SQLIterator(ResultSet _rs) throws SQLException {
		rs = _rs;
		// Reads one row ahead, so hasNext can answer without moving the cursor; an empty result
		// makes ne false at once.
		ne = rs.next();
	}

	// Method that states if the iterator has more elements or not.
	public boolean hasNext() throws SQLException{
		return ne;
	}

	// Method that returns the next queried element.
	public Object next() throws SQLException{
		// Loads the current row and only then advances the cursor; after the last row ne is false,
		// and any further call throws NoSuchElementException.
		if ( hasNext() ) {
			CenmanRptoLimit myCenmanRptoLimit = new CenmanRptoLimit();
			myCenmanRptoLimit.loadResultSet(rs);
			ne=rs.next();
			return myCenmanRptoLimit;
		} else {
			throw new NoSuchElementException();
		}
	}

	// Closes the iterator's internal resources.
	public void close() throws SQLException{
		// Closing the statement first also closes its result set under JDBC, and the following
		// close on an already closed ResultSet has no effect.
		rs.getStatement().close();
		rs.close();
	}
}



}
