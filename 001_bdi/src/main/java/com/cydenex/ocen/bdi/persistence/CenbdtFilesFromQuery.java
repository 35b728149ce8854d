/*
 * Maps one row of table CENBDT_FILES_FROM_QUERY to an object and runs its insert, update, delete,
 * read and query SQL over a JDBC connection supplied by the caller. Each column is held as a value
 * plus a null flag and a modified flag. Setters raise the modified flag, insert and update build
 * their column lists only from modified columns, and both clear the flags after the statement
 * succeeds. OPTIMIST_LOCK serves as a row version: inserts store 1, updates advance it and match
 * the old value in WHERE, and delete matches it too. Static search methods return loaded objects,
 * either all at once in a Vector or lazily through the nested iterator.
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

public class CenbdtFilesFromQuery
{

	/**
	 * Column order here must match the binding order in insertAll, which fills all 14 placeholders
	 * in this sequence and ends with OPTIMIST_LOCK.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_FILES_FROM_QUERY(ID_FILES_FROM_QUERY,FEC_HOR_ACT,COD_USUARIO_ACT,CODE,DESCRIPTION,MODULE,ACTIVE,COD_INTERFASE,FILE_NAME,QUERY,FIELDS,ADD_HEADER,DEL_FILES_OLDER_THAN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both id and row version, so a row changed by someone else since it was read is
	 * not deleted and delete throws instead.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_FILES_FROM_QUERY WHERE ID_FILES_FROM_QUERY=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_FILES_FROM_QUERY WHERE ID_FILES_FROM_QUERY=?";

	/**
	 * Every column uses three fields: the value, a Null flag that starts true and a Modified flag
	 * that starts false. A new object therefore stands for an all-NULL row with nothing marked for
	 * writing. When binding, the Null flag decides whether SQL NULL is sent, not the value; for
	 * primitive columns a null column holds 0 or false.
	 */
	private long idFilesFromQuery;
	private boolean idFilesFromQueryNull = true;
	private boolean idFilesFromQueryModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Row version matched by update and delete in their WHERE clauses, so it must hold the value
	 * last read or written before either call; insert and update set it themselves.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String code;
	private boolean codeNull = true;
	private boolean codeModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String module;
	private boolean moduleNull = true;
	private boolean moduleModified = false;
	/**
	 * Written to the database as 1 or 0 in a NUMERIC column and read back with getBoolean.
	 */
	private boolean active;
	private boolean activeNull = true;
	private boolean activeModified = false;
	private String codInterfase;
	private boolean codInterfaseNull = true;
	private boolean codInterfaseModified = false;
	private String fileName;
	private boolean fileNameNull = true;
	private boolean fileNameModified = false;
	private String query;
	private boolean queryNull = true;
	private boolean queryModified = false;
	private String fields;
	private boolean fieldsNull = true;
	private boolean fieldsModified = false;
	private boolean addHeader;
	private boolean addHeaderNull = true;
	private boolean addHeaderModified = false;
	private String delFilesOlderThan;
	private boolean delFilesOlderThanNull = true;
	private boolean delFilesOlderThanModified = false;

	public long getIdFilesFromQuery()
	{
		return idFilesFromQuery;
	}
	/**
	 * Marks the id present and modified, so the next insert includes ID_FILES_FROM_QUERY; newId
	 * goes through this setter.
	 */
	public void setIdFilesFromQuery(long _idFilesFromQuery)
	{
		idFilesFromQuery = _idFilesFromQuery;
		idFilesFromQueryModified = true;
		idFilesFromQueryNull = false;
	}
	/**
	 * Leaves the id at 0 with the Null flag set, so insert binds SQL NULL for it.
	 */
	public void setNullIdFilesFromQuery()
	{
		idFilesFromQuery = 0;
		idFilesFromQueryModified = true;
		idFilesFromQueryNull = true;
	}
	/**
	 * Sums ID_FILES_FROM_QUERY over rows matching the WHERE text, through sumByCriteria.
	 */
	public static double sumIdFilesFromQuery(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FILES_FROM_QUERY");
	}
	public boolean isNullIdFilesFromQuery()
	{
		return idFilesFromQueryNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	/**
	 * A null argument is recorded as SQL NULL by deriving the Null flag from the stored reference.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	/**
	 * Has the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Returns "" both for a null field and for the literal string "null", so callers cannot tell
	 * those apart from an empty value; isNullCodUsuarioAct reports SQL NULL.
	 */
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct == null;
	}
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * insert and update overwrite this value themselves after writing, so setting it is mainly
	 * needed to make update or delete match a known version.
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
	/**
	 * Sums the row version column over matching rows, through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Same normalisation as the other string getters: null and "null" both come back as "".
	 */
	public String getCode()
	{
		if (code == null)
			return "";
		if (code.equals("null"))
			return "";
		return code;
	}
	public void setCode(String _code)
	{
		code = _code;
		codeModified = true;
		codeNull = code == null;
	}
	public void setNullCode()
	{
		code = null;
		codeModified = true;
		codeNull = true;
	}
	public boolean isNullCode()
	{
		return codeNull;
	}

	public String getDescription()
	{
		if (description == null)
			return "";
		if (description.equals("null"))
			return "";
		return description;
	}
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = description == null;
	}
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	public String getModule()
	{
		if (module == null)
			return "";
		if (module.equals("null"))
			return "";
		return module;
	}
	public void setModule(String _module)
	{
		module = _module;
		moduleModified = true;
		moduleNull = module == null;
	}
	public void setNullModule()
	{
		module = null;
		moduleModified = true;
		moduleNull = true;
	}
	public boolean isNullModule()
	{
		return moduleNull;
	}

	/**
	 * Returns false for a NULL column as well, so isNullActive is needed to tell NULL from an
	 * explicit false.
	 */
	public boolean getActive()
	{
		return active;
	}
	public void setActive(boolean _active)
	{
		active = _active;
		activeModified = true;
		activeNull = false;
	}
	public void setNullActive()
	{
		active = false;
		activeModified = true;
		activeNull = true;
	}
	/**
	 * Rows written by this class store 1 or 0 in ACTIVE, so for such rows the sum equals the count
	 * of active rows, e.g. 3 active rows out of 5 matching gives 3.0.
	 */
	public static double sumActive(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE");
	}
	public boolean isNullActive()
	{
		return activeNull;
	}

	public String getCodInterfase()
	{
		if (codInterfase == null)
			return "";
		if (codInterfase.equals("null"))
			return "";
		return codInterfase;
	}
	public void setCodInterfase(String _codInterfase)
	{
		codInterfase = _codInterfase;
		codInterfaseModified = true;
		codInterfaseNull = codInterfase == null;
	}
	public void setNullCodInterfase()
	{
		codInterfase = null;
		codInterfaseModified = true;
		codInterfaseNull = true;
	}
	public boolean isNullCodInterfase()
	{
		return codInterfaseNull;
	}

	public String getFileName()
	{
		if (fileName == null)
			return "";
		if (fileName.equals("null"))
			return "";
		return fileName;
	}
	public void setFileName(String _fileName)
	{
		fileName = _fileName;
		fileNameModified = true;
		fileNameNull = fileName == null;
	}
	public void setNullFileName()
	{
		fileName = null;
		fileNameModified = true;
		fileNameNull = true;
	}
	public boolean isNullFileName()
	{
		return fileNameNull;
	}

	public String getQuery()
	{
		if (query == null)
			return "";
		if (query.equals("null"))
			return "";
		return query;
	}
	public void setQuery(String _query)
	{
		query = _query;
		queryModified = true;
		queryNull = query == null;
	}
	public void setNullQuery()
	{
		query = null;
		queryModified = true;
		queryNull = true;
	}
	public boolean isNullQuery()
	{
		return queryNull;
	}

	public String getFields()
	{
		if (fields == null)
			return "";
		if (fields.equals("null"))
			return "";
		return fields;
	}
	public void setFields(String _fields)
	{
		fields = _fields;
		fieldsModified = true;
		fieldsNull = fields == null;
	}
	public void setNullFields()
	{
		fields = null;
		fieldsModified = true;
		fieldsNull = true;
	}
	public boolean isNullFields()
	{
		return fieldsNull;
	}

	/**
	 * Returns false for a NULL column too; check isNullAddHeader to tell them apart.
	 */
	public boolean getAddHeader()
	{
		return addHeader;
	}
	public void setAddHeader(boolean _addHeader)
	{
		addHeader = _addHeader;
		addHeaderModified = true;
		addHeaderNull = false;
	}
	public void setNullAddHeader()
	{
		addHeader = false;
		addHeaderModified = true;
		addHeaderNull = true;
	}
	/**
	 * As with ACTIVE, a 1/0 column, so the sum counts the matching rows that have a header flag
	 * set.
	 */
	public static double sumAddHeader(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ADD_HEADER");
	}
	public boolean isNullAddHeader()
	{
		return addHeaderNull;
	}

	/**
	 * Stored and written as plain text, VARCHAR, with no parsing in this class.
	 */
	public String getDelFilesOlderThan()
	{
		if (delFilesOlderThan == null)
			return "";
		if (delFilesOlderThan.equals("null"))
			return "";
		return delFilesOlderThan;
	}
	public void setDelFilesOlderThan(String _delFilesOlderThan)
	{
		delFilesOlderThan = _delFilesOlderThan;
		delFilesOlderThanModified = true;
		delFilesOlderThanNull = delFilesOlderThan == null;
	}
	public void setNullDelFilesOlderThan()
	{
		delFilesOlderThan = null;
		delFilesOlderThanModified = true;
		delFilesOlderThanNull = true;
	}
	public boolean isNullDelFilesOlderThan()
	{
		return delFilesOlderThanNull;
	}

	/**
	 * Builds the copy by replaying each column through its setter, so every column of the copy is
	 * marked modified whatever the source's flags were, and an insert of the copy writes all
	 * columns. String values pass through the getters, so a stored "null" string arrives as "".
	 * The Date reference is handed over as is, not duplicated.
	 */
	public CenbdtFilesFromQuery copy()
	{
		CenbdtFilesFromQuery newObj = new CenbdtFilesFromQuery();
		if (idFilesFromQueryNull)
			newObj.setNullIdFilesFromQuery();
		else
			newObj.setIdFilesFromQuery(getIdFilesFromQuery());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codeNull)
			newObj.setNullCode();
		else
			newObj.setCode(getCode());
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if (moduleNull)
			newObj.setNullModule();
		else
			newObj.setModule(getModule());
		if (activeNull)
			newObj.setNullActive();
		else
			newObj.setActive(getActive());
		if (codInterfaseNull)
			newObj.setNullCodInterfase();
		else
			newObj.setCodInterfase(getCodInterfase());
		if (fileNameNull)
			newObj.setNullFileName();
		else
			newObj.setFileName(getFileName());
		if (queryNull)
			newObj.setNullQuery();
		else
			newObj.setQuery(getQuery());
		if (fieldsNull)
			newObj.setNullFields();
		else
			newObj.setFields(getFields());
		if (addHeaderNull)
			newObj.setNullAddHeader();
		else
			newObj.setAddHeader(getAddHeader());
		if (delFilesOlderThanNull)
			newObj.setNullDelFilesOlderThan();
		else
			newObj.setDelFilesOlderThan(getDelFilesOlderThan());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * only later setter calls count as changes.
	 */
	protected void resetModifiedFlags()
	{
		idFilesFromQueryModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codeModified = false;
		descriptionModified = false;
		moduleModified = false;
		activeModified = false;
		codInterfaseModified = false;
		fileNameModified = false;
		queryModified = false;
		fieldsModified = false;
		addHeaderModified = false;
		delFilesOlderThanModified = false;
	}
	
	/**
	 * Used after delete so that a following insert of the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idFilesFromQueryModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codeModified = true;
		descriptionModified = true;
		moduleModified = true;
		activeModified = true;
		codInterfaseModified = true;
		fileNameModified = true;
		queryModified = true;
		fieldsModified = true;
		addHeaderModified = true;
		delFilesOlderThanModified = true;
	}

	/**
	 * Builds an INSERT naming only modified columns, each quoted in double quotes, plus
	 * OPTIMIST_LOCK, which is always last. Example: on a new object after setCode("X"), the column
	 * list is "FEC_HOR_ACT","CODE","OPTIMIST_LOCK" with three placeholders, because FEC_HOR_ACT is
	 * stamped automatically. Returns true on success, and SQLException propagates.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(190);
		StringBuffer strValues = new StringBuffer(42);
		// Separator put before each column and placeholder: a space before the first, then a
		// comma, so no leading comma is produced.
		char cFirstTime = ' ';
		// An unmodified timestamp is replaced with the current time, so every insert writes
		// FEC_HOR_ACT unless the caller set it, even to null.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (idFilesFromQueryModified)
		{
			// Add field ID_FILES_FROM_QUERY to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FILES_FROM_QUERY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			// Add field FEC_HOR_ACT to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			// Add field COD_USUARIO_ACT to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codeModified)
		{
			// Add field CODE to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified)
		{
			// Add field DESCRIPTION to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (moduleModified)
		{
			// Add field MODULE to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activeModified)
		{
			// Add field ACTIVE to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInterfaseModified)
		{
			// Add field COD_INTERFASE to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fileNameModified)
		{
			// Add field FILE_NAME to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FILE_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (queryModified)
		{
			// Add field QUERY to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUERY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fieldsModified)
		{
			// Add field FIELDS to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FIELDS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (addHeaderModified)
		{
			// Add field ADD_HEADER to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ADD_HEADER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (delFilesOlderThanModified)
		{
			// Add field DEL_FILES_OLDER_THAN to the sentence.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEL_FILES_OLDER_THAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
		// column even when nothing else was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_FILES_FROM_QUERY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Values must be bound in exactly the order the columns were appended above; iIndex
			// advances only for included columns, keeping placeholder positions aligned.
			if (idFilesFromQueryModified)
			{
				// Add ID_FILES_FROM_QUERY's value to the sentence.
				if (idFilesFromQueryNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idFilesFromQuery);
				iIndex++;
			}
			// The date is bound as a Timestamp built from its milliseconds, so the time of day is
			// sent; a null value is bound with type DATE.
			if (fecHorActModified)
			{
				// Add FEC_HOR_ACT's value to the sentence.
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				// Add COD_USUARIO_ACT's value to the sentence.
				if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (codeModified)
			{
				// Add CODE's value to the sentence.
				if (codeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, code);
				iIndex++;
			}
			if (descriptionModified)
			{
				// Add DESCRIPTION's value to the sentence.
				if (descriptionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			if (moduleModified)
			{
				// Add MODULE's value to the sentence.
				if (moduleNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, module);
				iIndex++;
			}
			if (activeModified)
			{
				// Add ACTIVE's value to the sentence.
				if (activeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (active)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (codInterfaseModified)
			{
				// Add COD_INTERFASE's value to the sentence.
				if (codInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codInterfase);
				iIndex++;
			}
			if (fileNameModified)
			{
				// Add FILE_NAME's value to the sentence.
				if (fileNameNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fileName);
				iIndex++;
			}
			if (queryModified)
			{
				// Add QUERY's value to the sentence.
				if (queryNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, query);
				iIndex++;
			}
			if (fieldsModified)
			{
				// Add FIELDS's value to the sentence.
				if (fieldsNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fields);
				iIndex++;
			}
			if (addHeaderModified)
			{
				// Add ADD_HEADER's value to the sentence.
				if (addHeaderNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (addHeader)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (delFilesOlderThanModified)
			{
				// Add DEL_FILES_OLDER_THAN's value to the sentence.
				if (delFilesOlderThanNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, delFilesOlderThan);
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, and a new row always starts at version 1; the
			// object is set to match before executing.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the flags stay set,
		// but the in-memory lock has already become 1.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 14 columns in the fixed order of SQL_INSERT_ALL whatever the modified flags say.
	 * Unlike insert, it does not stamp FEC_HOR_ACT, so a null date is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idFilesFromQueryNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idFilesFromQuery);
			iIndex++;
			// A non-null date is bound as a Timestamp so the time of day is kept.
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (codeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, code);
			iIndex++;
			if (descriptionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
			if (moduleNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, module);
			iIndex++;
			if (activeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, active ? 1:0);
			iIndex++;
			if (codInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codInterfase);
			iIndex++;
			if (fileNameNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fileName);
			iIndex++;
			if (queryNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, query);
			iIndex++;
			if (fieldsNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fields);
			iIndex++;
			if (addHeaderNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, addHeader ? 1:0);
			iIndex++;
			if (delFilesOlderThanNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, delFilesOlderThan);
			iIndex++;
			// Placeholder 14 is OPTIMIST_LOCK, always 1 for a new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds UPDATE ... SET with only the modified columns plus OPTIMIST_LOCK, then WHERE
	 * ID_FILES_FROM_QUERY=? AND OPTIMIST_LOCK=?. Example: with CODE and DESCRIPTION changed and
	 * lock 5, SET is FEC_HOR_ACT=?,CODE=?,DESCRIPTION=?,OPTIMIST_LOCK=?, and the values bound are
	 * time, code, description, 6, id, 5.
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(218);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// New version to write; computed inside the try from the current lock and only copied into
		// the object after the row was updated.
		long lNextOptimistLock = 1;
		// Stamps the current time when the caller did not set FEC_HOR_ACT, so every update
		// refreshes it; this happens before the statement runs, so it stays even if the update
		// fails.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (idFilesFromQueryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FILES_FROM_QUERY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (moduleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fileNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FILE_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (queryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("QUERY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fieldsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FIELDS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (addHeaderModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ADD_HEADER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (delFilesOlderThanModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DEL_FILES_OLDER_THAN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new version is always the last SET entry, so its placeholder follows all modified
		// column values.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (!hasColumnToUpdate)
		{
		// There aren't columns to be updated
		}
		else
		{
			// Appends the WHERE clause that pins the row to both the id and the version last known
			// to this object.
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENBDT_FILES_FROM_QUERY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_FILES_FROM_QUERY=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFilesFromQueryModified)
				{
					// Add ID_FILES_FROM_QUERY's value to the sentence.
					if (idFilesFromQueryNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idFilesFromQuery);
					iIndex ++;
				}
				if (fecHorActModified)
				{
					// Add FEC_HOR_ACT's value to the sentence.
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex ++;
				}
				if (codUsuarioActModified)
				{
					// Add COD_USUARIO_ACT's value to the sentence.
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex ++;
				}
				if (codeModified)
				{
					// Add CODE's value to the sentence.
					if (codeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, code);
					iIndex ++;
				}
				if (descriptionModified)
				{
					// Add DESCRIPTION's value to the sentence.
					if (descriptionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex ++;
				}
				if (moduleModified)
				{
					// Add MODULE's value to the sentence.
					if (moduleNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, module);
					iIndex ++;
				}
				if (activeModified)
				{
					// Add ACTIVE's value to the sentence.
					if (activeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (active)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if (codInterfaseModified)
				{
					// Add COD_INTERFASE's value to the sentence.
					if (codInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codInterfase);
					iIndex ++;
				}
				if (fileNameModified)
				{
					// Add FILE_NAME's value to the sentence.
					if (fileNameNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, fileName);
					iIndex ++;
				}
				if (queryModified)
				{
					// Add QUERY's value to the sentence.
					if (queryNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, query);
					iIndex ++;
				}
				if (fieldsModified)
				{
					// Add FIELDS's value to the sentence.
					if (fieldsNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, fields);
					iIndex ++;
				}
				if (addHeaderModified)
				{
					// Add ADD_HEADER's value to the sentence.
					if (addHeaderNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (addHeader)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if (delFilesOlderThanModified)
				{
					// Add DEL_FILES_OLDER_THAN's value to the sentence.
					if (delFilesOlderThanNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, delFilesOlderThan);
					iIndex ++;
				}
				// Versions cycle from 1 to 99: lock 5 becomes 6, lock 98 becomes 99, and lock 99
				// wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex ++;
				// The WHERE id is the current field value, so if setIdFilesFromQuery changed it,
				// the row matched is the one with the new id.
				psUpdate.setLong(iIndex, idFilesFromQuery);
				iIndex ++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id with this version, for example after another
				// writer advanced it; the exception leaves the in-memory lock and the modified
				// flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILES_FROM_QUERY");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Only after a successful update does the object take the new version, so a following
			// update or delete matches the row as now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row with this id and version and throws GcgcCorruptedRegisterException when no
	 * row matched. The object keeps its values afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idFilesFromQuery);
			iIndex ++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILES_FROM_QUERY");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Marks every column modified, so inserting this object again writes all columns,
		// including those never changed through setters.
		setModifiedFlags();
		return true;
	}

	/**
	 * Loads the row with the given id, or returns null when no row matches. Only the first row is
	 * used.
	 */
	public static CenbdtFilesFromQuery read(Connection _connection,
		long _idFilesFromQuery) throws SQLException
	{
		CenbdtFilesFromQuery refCenbdtFilesFromQuery = new CenbdtFilesFromQuery();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idFilesFromQuery);
		iIndex ++;
		rs = ps.executeQuery();
		// The query filters on the single id, so at most one row is read here.
		if (rs.next())
			refCenbdtFilesFromQuery.loadResultSet(rs);
		else
			refCenbdtFilesFromQuery = null;
		ps.close();
		return refCenbdtFilesFromQuery;
	}

	/**
	 * Reads every column of the current row by name, records wasNull right after each get so the
	 * Null flags follow SQL NULL, then clears the modified flags. The caller must already have
	 * positioned the ResultSet on a row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idFilesFromQuery = _rs.getLong("ID_FILES_FROM_QUERY");
		idFilesFromQueryNull = _rs.wasNull();
		// getDate is called twice for the same column; wasNull after the second call still
		// describes FEC_HOR_ACT. The result is copied into a new Date from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// For a NULL lock getLong returns 0 and the Null flag is set; update would then match
		// OPTIMIST_LOCK=0.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		code = _rs.getString("CODE");
		codeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		module = _rs.getString("MODULE");
		moduleNull = _rs.wasNull();
		// getBoolean maps the stored 1 to true and 0 to false, matching what insert and update
		// write.
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		codInterfase = _rs.getString("COD_INTERFASE");
		codInterfaseNull = _rs.wasNull();
		fileName = _rs.getString("FILE_NAME");
		fileNameNull = _rs.wasNull();
		query = _rs.getString("QUERY");
		queryNull = _rs.wasNull();
		fields = _rs.getString("FIELDS");
		fieldsNull = _rs.wasNull();
		addHeader = _rs.getBoolean("ADD_HEADER");
		addHeaderNull = _rs.wasNull();
		delFilesOlderThan = _rs.getString("DEL_FILES_OLDER_THAN");
		delFilesOlderThanNull = _rs.wasNull();
		// Clearing the flags makes a freshly loaded object write only the columns changed later,
		// plus the automatic timestamp and version.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text inserted verbatim and loads every
	 * row into a Vector of CenbdtFilesFromQuery. An empty or all-blank condition or sort is left
	 * out, so e.g. (null, null) returns the whole table in database order.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILES_FROM_QUERY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtFilesFromQueryes = new Vector();
		CenbdtFilesFromQuery myCenbdtFilesFromQuery;
		// Each row gets a fresh object, so the Vector elements share no state.
		while (ls_rs.next())
		{
			myCenbdtFilesFromQuery = new CenbdtFilesFromQuery();
			myCenbdtFilesFromQuery.loadResultSet(ls_rs);
			myCenbdtFilesFromQueryes.addElement(myCenbdtFilesFromQuery);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtFilesFromQueryes;
	}

	/**
	 * Same SQL as search, but rows are loaded one at a time by SQLIterator. The Statement stays
	 * open, and the caller must call close on the iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILES_FROM_QUERY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtFilesFromQueryes = new SQLIterator(ls_rs);
		return itCenbdtFilesFromQueryes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call is enough even when
	 * nothing matches, giving 0.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILES_FROM_QUERY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Backs the public sum methods; the column name is inserted into the SQL as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FILES_FROM_QUERY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM over no matching rows yields SQL NULL, and getDouble turns that into 0.0, so an
		// empty match and a true zero sum look the same.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named aggregate to a column and normalises the result type: BigDecimal becomes
	 * Double and Timestamp becomes java.sql.Date. Any other type is returned as the driver gives
	 * it, and a NULL result, such as MAX over no rows, comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FILES_FROM_QUERY ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric aggregates thus reach callers as Double, e.g. a BigDecimal 42 becomes 42.0.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the column over matching rows, typed as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default sequence generator for the next value of sequence
	 * CENBDT_SEQ_FILES_FROM_QUERY, passing this class's name, and stores it through
	 * setIdFilesFromQuery so the next insert includes it. Call before insert when the id is not
	 * set by hand.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdFilesFromQuery(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
			"CENBDT_SEQ_FILES_FROM_QUERY", getClass().getName(),	_connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * even if the generator throws.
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
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterates a live ResultSet with one row of look-ahead: ne tells whether the cursor currently
	 * sits on a row not yet handed out.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Advancing once here puts the cursor on the first row, so hasNext on an empty result
			// is false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances, so hasNext reflects the
		 * following row. Calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtFilesFromQuery myCenbdtFilesFromQuery = new CenbdtFilesFromQuery();
				myCenbdtFilesFromQuery.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtFilesFromQuery;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closing the Statement also closes its ResultSet under JDBC, and the later rs.close on an
		 * already closed ResultSet has no effect.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}

}
