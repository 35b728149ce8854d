/*
 * Maps one row of the CENBDT_DATA_MAP table to an object and runs its create, read, update, delete
 * and aggregate queries over JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise both flags. loadResultSet fills the values and clears the modified flags.
 * insert and update build their SQL from the modified columns only. OPTIMIST_LOCK is a version
 * counter: insert writes 1, update and delete match the row on ID_DATA_MAP and the held version,
 * and update advances it. The static search, count, sum, max and min methods run queries built
 * from SQL fragments the caller supplies, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtDataMap {

	/**
	 * Each column is kept as three fields: the value, a flag telling whether the column is SQL
	 * NULL, and a flag telling whether insert or update must write it. Null flags start true and
	 * modified flags start false, so a fresh object is all NULL and writes only the columns that
	 * insert and update add by themselves.
	 */
	private long   idDataMap;                  // DB Name: ID_DATA_MAP                
	private boolean idDataMapNull = true;       // DB Name: ID_DATA_MAP                
	private boolean idDataMapModified = false;
	private String code;                     // DB Name: CODE                       
	private boolean codeNull = true;            // DB Name: CODE                       
	private boolean codeModified = false;
	private Date   fecHorAct;                  // DB Name: FEC_HOR_ACT                
	private boolean fecHorActNull = true;       // DB Name: FEC_HOR_ACT                
	private boolean fecHorActModified = false;
	private String codUsuarioAct;            // DB Name: COD_USUARIO_ACT            
	private boolean codUsuarioActNull = true;   // DB Name: COD_USUARIO_ACT            
	private boolean codUsuarioActModified = false;
	/**
	 * Version counter for optimistic locking: insert writes 1 and update advances it, wrapping
	 * from 99 back to 1.
	 */
	private long   optimistLock;               // DB Name: OPTIMIST_LOCK              
	private boolean optimistLockNull = true;    // DB Name: OPTIMIST_LOCK              
	private boolean optimistLockModified = false;
	private String dataInt;                  // DB Name: DATA_INT                   
	private boolean dataIntNull = true;         // DB Name: DATA_INT                   
	private boolean dataIntModified = false;
	private String dataExt;                  // DB Name: DATA_EXT                   
	private boolean dataExtNull = true;         // DB Name: DATA_EXT                   
	private boolean dataExtModified = false;

	/**
	 * Fixed statement used by insertAll; its placeholder order, with OPTIMIST_LOCK last, must
	 * match the binding order there.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_DATA_MAP(ID_DATA_MAP,CODE,FEC_HOR_ACT,COD_USUARIO_ACT,DATA_INT," +
		"DATA_EXT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	/**
	 * Matches both key and version, so the delete affects zero rows if the row's version changed
	 * since this object read or wrote it.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENBDT_DATA_MAP WHERE ID_DATA_MAP=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ = "SELECT * FROM CENBDT_DATA_MAP WHERE ID_DATA_MAP=?";

	// getter for ID_DATA_MAP
	public long getIdDataMap()
	{
		return idDataMap;
	}

	// setter for ID_DATA_MAP
	public void setIdDataMap(long _idDataMap)
	{
		this.idDataMap = _idDataMap;
		idDataMapModified = true;
		idDataMapNull = false;
	}

	// set database null for ID_DATA_MAP
	public void setNullIdDataMap()
	{
		// The long field is reset to 0; only the null flag decides that insert and update bind SQL
		// NULL.
		idDataMap = 0;
		idDataMapModified = true;
		idDataMapNull = true;
	}

	// get sumatory for ID_DATA_MAP
	public static double sumIdDataMap(Connection _connection, String _where) throws SQLException
	{
		// Sums the column over the rows that match the caller's WHERE text; see sumByCriteria.
		return sumByCriteria(_connection, _where, "ID_DATA_MAP");
	}

	// get database null for ID_DATA_MAP
	public boolean isNullIdDataMap()
	{
		return idDataMapNull;
	}

	// getter for CODE
	public String getCode()
	{
		// A Java null and the literal text null both read back as an empty string, so callers must
		// use isNullCode to tell NULL from an empty value.
		if (code == null)
		{
			return "";
		}
		else if (code.equals("null"))
		{
			return "";
		}
		return code;
	}

	// setter for CODE
	public void setCode(String _code)
	{
		// Passing null marks the column NULL as well as modified, the same as setNullCode.
		code = _code;
		codeModified = true;
		codeNull = (code == null);
	}

	// set database null for CODE
	public void setNullCode()
	{
		code = null;
		codeModified = true;
		codeNull = true;
	}

	// get database null for CODE
	public boolean isNullCode()
	{
		return codeNull;
	}

	// getter for FEC_HOR_ACT
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	// setter for FEC_HOR_ACT
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	// setter for FEC_HOR_ACT
	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Has the same effect as setFecHorAct: stores the date and updates both flags.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	// set database null for FEC_HOR_ACT
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	// get database null for FEC_HOR_ACT
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	// getter for COD_USUARIO_ACT
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
		{
			return "";
		}
		else if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		return codUsuarioAct;
	}

	// setter for COD_USUARIO_ACT
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	// set database null for COD_USUARIO_ACT
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	// get database null for COD_USUARIO_ACT
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	// getter for OPTIMIST_LOCK
	public long getOptimistLock()
	{
		return optimistLock;
	}

	// setter for OPTIMIST_LOCK
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	// set database null for OPTIMIST_LOCK
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	// get sumatory for OPTIMIST_LOCK
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	// get database null for OPTIMIST_LOCK
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	// getter for DATA_INT
	public String getDataInt()
	{
		if (dataInt == null)
		{
			return "";
		}
		else if (dataInt.equals("null"))
		{
			return "";
		}
		return dataInt;
	}

	// setter for DATA_INT
	public void setDataInt(String _dataInt)
	{
		dataInt = _dataInt;
		dataIntModified = true;
		dataIntNull = (dataInt == null);
	}

	// set database null for DATA_INT
	public void setNullDataInt()
	{
		dataInt = null;
		dataIntModified = true;
		dataIntNull = true;
	}

	// get database null for DATA_INT
	public boolean isNullDataInt()
	{
		return dataIntNull;
	}

	// getter for DATA_EXT
	public String getDataExt()
	{
		if (dataExt == null)
		{
			return "";
		}
		else if (dataExt.equals("null"))
		{
			return "";
		}
		return dataExt;
	}

	// setter for DATA_EXT
	public void setDataExt(String _dataExt)
	{
		dataExt = _dataExt;
		dataExtModified = true;
		dataExtNull = (dataExt == null);
	}

	// set database null for DATA_EXT
	public void setNullDataExt()
	{
		dataExt = null;
		dataExtModified = true;
		dataExtNull = true;
	}

	// get database null for DATA_EXT
	public boolean isNullDataExt()
	{
		return dataExtNull;
	}

	/**
	 * Builds a separate object through the setters, so every column of the copy, null or not, is
	 * flagged modified and an insert of the copy writes all of them.
	 */
	public CenbdtDataMap copy()
	{

		CenbdtDataMap newObj = new CenbdtDataMap();
		if (idDataMapNull)
		{
			newObj.setNullIdDataMap();
		}
		else
		{
			newObj.setIdDataMap(getIdDataMap());
		}
		if (codeNull)
		{
			newObj.setNullCode();
		}
		else
		{
			newObj.setCode(getCode());
		}
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (dataIntNull)
		{
			newObj.setNullDataInt();
		}
		else
		{
			newObj.setDataInt(getDataInt());
		}
		if (dataExtNull)
		{
			newObj.setNullDataExt();
		}
		else
		{
			newObj.setDataExt(getDataExt());
		}

		return newObj;
	}

	/**
	 * Called after a successful write or load, so later writes send only the columns changed since
	 * then.
	 */
	protected void resetModifiedFlags()
	{
		idDataMapModified = false;
		codeModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		dataIntModified = false;
		dataExtModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		idDataMapModified = true;
		codeModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		dataIntModified = true;
		dataExtModified = true;
	}

	/**
	 * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK. cFirstTime starts
	 * as a space and becomes a comma after the first column, so separators fall only between
	 * entries. Example: with only setCode called, the text is INSERT INTO CENBDT_DATA_MAP(
	 * "CODE","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// construct SQL sentence
		StringBuffer strColumns = new StringBuffer(13 * 7);
		StringBuffer strValues = new StringBuffer(3 * 7);
		char cFirstTime = ' ';

		// default for FEC_HOR_ACT
		if (!fecHorActModified)
		{
			// Stamping the date through the setter also flags the column modified, so FEC_HOR_ACT
			// is always part of the column list below.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idDataMapModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_DATA_MAP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (codeModified)
		{
			strColumns.append(cFirstTime).append('"').append("CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (dataIntModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATA_INT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (dataExtModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATA_EXT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		//OPTIMIST_LOCK Handling
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		// The version column is appended whether or not it was modified, since every new row
		// starts at version 1.
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(13 * 3 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_DATA_MAP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString()); //NOSONAR Con sentencia controlada

			// Values are bound in exactly the order the columns were appended above. Each block
			// advances iIndex only when its column was included, which keeps placeholders and
			// values aligned.
			if (idDataMapModified)
			{
				if (idDataMapNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idDataMap);
				}
				iIndex++;
			}

			if (codeModified)
			{
				if (codeNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, code);
				}
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its milliseconds, so the time of
					// day held in the Date reaches the database.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}

			if (dataIntModified)
			{
				if (dataIntNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, dataInt);
				}
				iIndex++;
			}

			if (dataExtModified)
			{
				if (dataExtNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, dataExt);
				}
				iIndex++;
			}

			// Version 1 is bound and also stored in the object, so a later update or delete
			// matches the new row.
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

		// Flags are cleared only after executeUpdate returns. If it throws, the flags stay set and
		// a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column in the fixed SQL_INSERT_ALL order regardless of the modified flags,
	 * using the null flags to choose NULL. Unlike insert, it does not stamp FEC_HOR_ACT, so an
	 * unset date is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idDataMapNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idDataMap);
			}
			iIndex++;
			if (codeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, code);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (dataIntNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, dataInt);
			}
			iIndex++;
			if (dataExtNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, dataExt);
			}
			iIndex++;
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
	 * Builds UPDATE ... SET from the modified columns, always adding OPTIMIST_LOCK, and matches
	 * the row on ID_DATA_MAP and the version held in this object.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{

		//Construct SQL Sentence
		StringBuffer strSet = new StringBuffer(15 * 7);
		StringBuffer strSentence = null;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// default for FEC_HOR_ACT
		if (!fecHorActModified)
		{
			// The date is stamped through the setter, so each update rewrites FEC_HOR_ACT with the
			// current time unless the caller set it.
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idDataMapModified)
		{
			strSet.append(cFirstTime).append("ID_DATA_MAP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codeModified)
		{
			strSet.append(cFirstTime).append("CODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dataIntModified)
		{
			strSet.append(cFirstTime).append("DATA_INT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dataExtModified)
		{
			strSet.append(cFirstTime).append("DATA_EXT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//Always update Optimistic Lock
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			strSentence = new StringBuffer(24 * 2 + 7 + strSet.length() + 12);
			strSentence.append("UPDATE CENBDT_DATA_MAP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DATA_MAP=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idDataMapModified)
				{
					if (idDataMapNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idDataMap);
					}
					iIndex++;
				}

				if (codeModified)
				{
					if (codeNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, code);
					}
					iIndex++;
				}

				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}

				if (dataIntModified)
				{
					if (dataIntNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, dataInt);
					}
					iIndex++;
				}

				if (dataExtModified)
				{
					if (dataExtNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, dataExt);
					}
					iIndex++;
				}

				// The version cycles up to 99: a held version of 5 writes 6, while 99 wraps back
				// to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// WHERE section
				psUpdate.setLong(iIndex, idDataMap);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is gone or another writer already advanced the version.
				// The object's version and flags are then left unchanged, because the exception
				// skips the steps below.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DATA_MAP");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}

			// The new version is kept only after success, so the next update matches the row as it
			// is now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row only if both the key and the held version still match; zero rows raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idDataMap);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int rowsAffected = ps.executeUpdate();

			if (rowsAffected == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DATA_MAP");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns an object loaded from the row with this key, or null when no row matches.
	 */
	public static CenbdtDataMap read(Connection _connection, long _idDataMap) throws SQLException
	{
		CenbdtDataMap refCenbdtDataMap = new CenbdtDataMap();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDataMap);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtDataMap.loadResultSet(rs);
		}
		else
		{
			refCenbdtDataMap = null;
		}
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();

		return refCenbdtDataMap;
	}

	/**
	 * Reads every column by name and takes each null flag from wasNull right after that column's
	 * getter, so each getter must stay directly followed by its wasNull call. It ends by clearing
	 * the modified flags.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		idDataMap = _rs.getLong("ID_DATA_MAP");
		idDataMapNull = _rs.wasNull();
		code = _rs.getString("CODE");
		codeNull = _rs.wasNull();
		// getDate is called again inside the branch for the same column, so the wasNull below
		// still reflects FEC_HOR_ACT.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			// A new java.sql.Date is built from the millisecond value the driver returns.
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		dataInt = _rs.getString("DATA_INT");
		dataIntNull = _rs.wasNull();
		dataExt = _rs.getString("DATA_EXT");
		dataExtNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Appends the caller's WHERE and ORDER BY text as given when it is not blank. Every matching
	 * row is loaded into a Vector of CenbdtDataMap, so the whole result is held in memory.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_DATA_MAP ";

		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtDataMapes = new Vector();

		while (ls_rs.next())
		{
			CenbdtDataMap myCenbdtDataMap = new CenbdtDataMap();
			myCenbdtDataMap.loadResultSet(ls_rs);
			myCenbdtDataMapes.addElement((CenbdtDataMap) myCenbdtDataMap);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtDataMapes;
	}

	/**
	 * Returns an iterator that loads rows one at a time from the same query. The statement and
	 * result set stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_DATA_MAP ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtDataMapes = new SQLIterator(ls_rs);
		return itCenbdtDataMapes;
	}

	/**
	 * COUNT(*) always yields one row, so a single next() call positions on it.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DATA_MAP ";

		if (_where != null && _where.trim().length() > 0)
		{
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
	 * Aggregates one column, and _columnName is placed in the SQL text as given. SUM over no
	 * matching rows is SQL NULL, which getDouble reads as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DATA_MAP ";

		if (_where != null && _where.trim().length() > 0)
		{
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
	 * Runs the named aggregate over one column and converts driver types: BigDecimal becomes
	 * Double and Timestamp becomes java.sql.Date. Other types pass through unchanged, and null is
	 * returned when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DATA_MAP ";

		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column may be of any type, so the result is an Object that the caller casts.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of the CENBDT_SEQ_DATA_MAP sequence, passing this class name to the
	 * generator, and stores it through setIdDataMap so that it is flagged for insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdDataMap(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DATA_MAP", getClass().getName(),
			_connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and hands it back in finally, even when
	 * the call throws.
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
	 * Reads one row ahead: ne tells whether rs is positioned on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// The first row is fetched here so that hasNext can answer without touching the result
			// set.
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		@Override
		public Object next() throws SQLException
		{
			// Loads the current row and then advances. On an empty or exhausted result,
			// NoSuchElementException is thrown.
			if (hasNext())
			{
				CenbdtDataMap myCenbdtDataMap = new CenbdtDataMap();
				myCenbdtDataMap.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDataMap;
			}

			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException
		{
			// The statement is taken from the result set before the set is closed, which releases
			// the statement that searchIterator opened.
			rs.getStatement().close();
			rs.close();
		}
	}

}
