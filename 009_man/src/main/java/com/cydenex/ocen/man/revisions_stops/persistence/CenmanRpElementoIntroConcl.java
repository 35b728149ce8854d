/*
 * Maps one row of table CENMAN_RP_ELEMENTO_INTRO_CONCL to an object with a value field, a Null
 * flag and a Modified flag for each column. Setters set the Modified flag. insert and update write
 * only the modified columns, and loadResultSet clears all Modified flags. The two byte-array
 * columns INTRO and CONCL are written in two steps: the INSERT or UPDATE stores an empty LOB, then
 * insertBlob reselects the row FOR UPDATE and streams the bytes in. update and delete match on
 * OPTIMIST_LOCK as well as the id, and throw GcgcCorruptedRegisterException when no row matches.
 * The static search, count, sum, max and min helpers build their SQL by appending caller-supplied
 * WHERE and ORDER BY text.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenmanRpElementoIntroConcl
{
	/**
	 * Nine placeholders in the fixed column order that insertAll binds, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_ELEMENTO_INTRO_CONCL(ID_ELEM_INTRO_CONCL,ID_ELEMENTO,INTRO,CONCL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock value as well as the id makes a stale object affect zero rows, which
	 * delete turns into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_ELEMENTO_INTRO_CONCL WHERE ID_ELEM_INTRO_CONCL=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_ELEMENTO_INTRO_CONCL WHERE ID_ELEM_INTRO_CONCL=?";
	/**
	 * The row lock taken here lets insertBlob write LOB content through the locators this query
	 * returns.
	 */
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENMAN_RP_ELEMENTO_INTRO_CONCL WHERE ID_ELEM_INTRO_CONCL=? FOR UPDATE";

	/**
	 * Each column uses three fields. The value, a Null flag that stays true until the column is
	 * set or loaded, and a Modified flag that decides whether insert and update include the
	 * column.
	 */
	private long idElemIntroConcl;
	private boolean idElemIntroConclNull = true;
	private boolean idElemIntroConclModified = false;
	private long idElemento;
	private boolean idElementoNull = true;
	private boolean idElementoModified = false;
	private byte[] intro;
	private boolean introNull = true;
	private boolean introModified = false;
	private byte[] concl;
	private boolean conclNull = true;
	private boolean conclModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdElemIntroConcl()
	{
		return idElemIntroConcl;
	}

	public void setIdElemIntroConcl(long _idElemIntroConcl)
	{
		this.idElemIntroConcl = _idElemIntroConcl;
		idElemIntroConclModified = true;
		idElemIntroConclNull = false;
	}

	/**
	 * The value becomes 0, but the Null flag, not the value, makes insert and update bind SQL
	 * NULL.
	 */
	public void setNullIdElemIntroConcl()
	{
		this.idElemIntroConcl = 0;
		idElemIntroConclModified = true;
		idElemIntroConclNull = true;
	}
	/**
	 * Delegates to sumByCriteria; _where is raw SQL condition text without the WHERE keyword, and
	 * blank or null means all rows.
	 */
	public static double sumIdElemIntroConcl(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"ID_ELEM_INTRO_CONCL");
	}


	public boolean isNullIdElemIntroConcl()
	{
		return idElemIntroConclNull;
	}
	public long getIdElemento()
	{
		return idElemento;
	}

	public void setIdElemento(long _idElemento)
	{
		this.idElemento = _idElemento;
		idElementoModified = true;
		idElementoNull = false;
	}

	public void setNullIdElemento()
	{
		this.idElemento = 0;
		idElementoModified = true;
		idElementoNull = true;
	}
	public static double sumIdElemento(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"ID_ELEMENTO");
	}


	public boolean isNullIdElemento()
	{
		return idElementoNull;
	}
	public byte[] getIntro()
	{
		return intro;
	}

	/**
	 * The array is kept by reference, not copied, so later changes by the caller to its contents
	 * are what insertBlob writes. A null argument marks the column null.
	 */
	public void setIntro(byte[] _intro)
	{
		this.intro = _intro;
		this.introModified = true;
		this.introNull = intro == null;
	}

	public void setNullIntro()
	{
		this.intro = null;
		this.introModified = true;
		this.introNull = true;
	}


	public boolean isNullIntro()
	{
		return introNull;
	}
	public byte[] getConcl()
	{
		return concl;
	}

	public void setConcl(byte[] _concl)
	{
		this.concl = _concl;
		this.conclModified = true;
		this.conclNull = concl == null;
	}

	public void setNullConcl()
	{
		this.concl = null;
		this.conclModified = true;
		this.conclNull = true;
	}


	public boolean isNullConcl()
	{
		return conclNull;
	}
	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		// The Date passes through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setCreateDateExtended stores it unchanged. The Null flag is computed from the stored
		// result, not the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = createDate == null;
	}

	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = createDate == null;
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}


	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	public Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		// Same split as the create date: this setter passes the value through
		// SQLLanguageHelper.simpleDateWithoutTime, and setUpdateDateExtended keeps the Date as
		// given.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = updateDate == null;
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = updateDate == null;
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}


	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	 * Returns "" both for a real null and for the literal text "null". Only isNullUpdateUser tells
	 * a real null apart, and it reports false for the literal "null".
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
		{
			return "";
		}

		if(updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return updateUser;
		}
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = updateUser == null;
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}


	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	 * Same mapping as getUpdateUser: null and the text "null" both come back as "".
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
		{
			return "";
		}

		if(updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}


	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Every column of the new object goes through a setter or setNull method, so all of them end
	 * up flagged Modified and a later insert writes every column. The BLOB arrays are copied
	 * element by element. The dates are passed to setCreateDate and setUpdateDate, so they are
	 * normalized again even if they were set through the Extended setters. The strings pass
	 * through the getters, so a stored "null" becomes "".
	 */
	public CenmanRpElementoIntroConcl copy()
	{
		CenmanRpElementoIntroConcl newObj = new CenmanRpElementoIntroConcl();

		if(idElemIntroConclNull)
		{
			newObj.setNullIdElemIntroConcl();
		}
		else
		{
			newObj.setIdElemIntroConcl(getIdElemIntroConcl());
		}

		if(idElementoNull)
		{
			newObj.setNullIdElemento();
		}
		else
		{
			newObj.setIdElemento(getIdElemento());
		}

		if(introNull)
		{
			newObj.setNullIntro();
		}
		else
		{
			byte[] aux = new byte[getIntro().length];
			System.arraycopy(getIntro(),0,aux,0,getIntro().length);
			newObj.setIntro(aux);
		}

		if(conclNull)
		{
			newObj.setNullConcl();
		}
		else
		{
			byte[] aux = new byte[getConcl().length];
			System.arraycopy(getConcl(),0,aux,0,getConcl().length);
			newObj.setConcl(aux);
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
	}
	/**
	 * Called after a successful insert, update or load, so a following update writes only changes
	 * made since then.
	 */
	protected void resetModifiedFlags()
	{
		idElemIntroConclModified = false;
		idElementoModified = false;
		introModified = false;
		conclModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column, including
	 * null ones.
	 */
	protected void setModifiedFlags()
	{
		idElemIntroConclModified = true;
		idElementoModified = true;
		introModified = true;
		conclModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT naming only the modified columns. cFirstTime is a space before the first
	 * entry and a comma after it. For example, with only idElemento and updateUser modified, the
	 * columns become ` "ID_ELEMENTO","UPDATE_USER","OPTIMIST_LOCK"` and the values ` ?,?,?`.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(127);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';

		if(idElemIntroConclModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ELEM_INTRO_CONCL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(idElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ELEMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(introModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("INTRO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(conclModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		// OPTIMIST_LOCK is always part of the INSERT, whatever its Modified flag, so the statement
		// always has at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The starting capacity is only a sizing hint; StringBuffer grows as needed.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_ELEMENTO_INTRO_CONCL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Set when any non-null BLOB column is in the statement; only then does the second
			// pass through insertBlob run.
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same Modified tests as the
			// column list above, so iIndex stays aligned with the placeholders.
			if(idElemIntroConclModified)
			{
				if(idElemIntroConclNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idElemIntroConcl);
				}
				iIndex++;
			}
			if(idElementoModified)
			{
				if(idElementoNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idElemento);
				}
				iIndex++;
			}
			if(introModified)
			{
				if(introNull)
				{
					ps.setNull(iIndex,Types.BLOB);
				}
				else
				{
					createBlob = true;
					// The row receives an empty Oracle LOB here; insertBlob writes the actual
					// bytes after the row exists.
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			if(conclModified)
			{
				if(conclNull)
				{
					ps.setNull(iIndex,Types.BLOB);
				}
				else
				{
					createBlob = true;
					ps.setBlob(iIndex, BLOB.empty_lob());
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
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
					ps.setString(iIndex, updateUser);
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
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			// A new row always starts with lock value 1, and the field is set to match so that a
			// later update or delete on this object finds the row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
			if(createBlob)
			{
				// insertBlob finds the row by the in-memory idElemIntroConcl, so that id must
				// match the row just inserted, for example after newId.
				insertBlob(_connection);
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		// The flags are cleared only when no exception was thrown, so a retry after a failure
		// writes the same columns again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns whatever their Modified flags, using the fixed SQL_INSERT_ALL text;
	 * null flags become SQL NULLs.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idElemIntroConclNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idElemIntroConcl);
			}
			iIndex++;
			if(idElementoNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idElemento);
			}
			iIndex++;
			if(introNull)
			{
				ps.setNull(iIndex,Types.BLOB);
			}
			else
			{
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			if(conclNull)
			{
				ps.setNull(iIndex,Types.BLOB);
			}
			else
			{
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
			if(createBlob)
			{
				insertBlob(_connection);
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Reselects the row FOR UPDATE by idElemIntroConcl and overwrites each non-null BLOB column
	 * with its array. Both columns are rewritten whenever they are non-null, even if only one was
	 * modified. If no row is found, nothing is written and no error is raised. An IOException from
	 * the LOB stream is rethrown as an SQLException carrying its message. The row lock lasts until
	 * the caller's transaction ends.
	 */
	private void insertBlob(Connection _connection)
		throws SQLException
	{
		OracleResultSet rs = null;
		PreparedStatement ps = null;

		int index = 1;

		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setLong(index, idElemIntroConcl);
		index++;

		rs = (OracleResultSet)ps.executeQuery();
		if(rs.next())
		{
			try
			{
				if(!introNull)
				{
					BLOB blob = (BLOB)rs.getBLOB("INTRO");
					// Truncating to zero first means a shorter array does not leave old trailing
					// bytes in the LOB.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(intro);
					os.close();
				}
				if(!conclNull)
				{
					BLOB blob = (BLOB)rs.getBLOB("CONCL");
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(concl);
					os.close();
				}
			}
			catch(IOException e)
			{
				throw new SQLException(e.getMessage());
			}
		}
		if(rs != null)
		{
			rs.close();
		}
		if(ps != null)
		{
			ps.close();
		}
	}

	/**
	 * Builds an UPDATE of the modified columns plus the next lock value, limited to the row whose
	 * id and current lock match this object. When nothing is modified, no SQL runs and true is
	 * still returned.
	 */
	public  boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(145);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idElemIntroConclModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ELEM_INTRO_CONCL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}
		if(idElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}
		if(introModified)
		{
			strSet.append(cFirstTime);
			strSet.append("INTRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}
		if(conclModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CONCL");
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
		// OPTIMIST_LOCK is always appended but does not set hasColumnToUpdate, so the lock alone
		// never triggers an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		if(hasColumnToUpdate)
		{
			boolean createBlob = false;

			StringBuffer strSentence = new StringBuffer(90 + strSet.length());
			strSentence.append("UPDATE CENMAN_RP_ELEMENTO_INTRO_CONCL SET ");
			strSentence.append(strSet);
			// These two placeholders follow all SET placeholders and are bound last, in this
			// order.
			strSentence.append(" WHERE ID_ELEM_INTRO_CONCL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idElemIntroConclModified)
				{
					if(idElemIntroConclNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idElemIntroConcl);
					}
					iIndex++;
				}
				if(idElementoModified)
				{
					if(idElementoNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idElemento);
					}
					iIndex++;
				}
				if(introModified)
				{
					if(introNull)
					{
						psUpdate.setNull(iIndex,Types.BLOB);
					}
					else
					{
						createBlob = true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
					}
					iIndex++;
				}
				if(conclModified)
				{
					if(conclNull)
					{
						psUpdate.setNull(iIndex,Types.BLOB);
					}
					else
					{
						createBlob = true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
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
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
						psUpdate.setString(iIndex, updateUser);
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
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				// The lock cycles through 1..99. For example, 5 becomes 6 and 99 becomes 1; any
				// value of 99 or more, and also 0 from a null lock read as 0, moves to the next
				// step as shown (0 becomes 1).
				if(optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The id bound into WHERE comes from the same field the SET list uses for
				// ID_ELEM_INTRO_CONCL.
				psUpdate.setLong(iIndex, idElemIntroConcl);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				// Zero rows means the row is gone or another writer has already changed its lock
				// since this object was read.
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_ELEMENTO_INTRO_CONCL");
				}
				if(createBlob)
				{
					insertBlob(_connection);
				}
			}
			finally
			{
				if(psUpdate != null)
				{
					psUpdate.close();
				}
			}

			// The in-memory lock advances only after the statement succeeds, so after a failure
			// the object still carries the value the database row had.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if its lock still equals this object's lock value; otherwise it throws.
	 * Afterwards every column is flagged Modified.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idElemIntroConcl);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_ELEMENTO_INTRO_CONCL");
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id. Otherwise it returns a fully loaded object whose
	 * Modified flags are all clear.
	 */
	public  static CenmanRpElementoIntroConcl read(Connection _connection, long _idElemIntroConcl)
		throws SQLException
	{
		CenmanRpElementoIntroConcl refCenmanRpElementoIntroConcl = new CenmanRpElementoIntroConcl();
		PreparedStatement ps = null ;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idElemIntroConcl);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if(rs.next())
		{
		 	// Only the first row is read; the id is the table key in every WHERE clause of this
		 	// class.
		 	refCenmanRpElementoIntroConcl.loadResultSet(rs);
		}
		else
		{
		 	refCenmanRpElementoIntroConcl = null;
		}
		ps.close();
		return refCenmanRpElementoIntroConcl;
	}

	/**
	 * Reads the current row of any result set that has these column names, such as the SELECT *
	 * queries of this class. Each wasNull call directly follows the get it refers to, because
	 * wasNull reports only the last column read.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		idElemIntroConcl = _rs.getLong("ID_ELEM_INTRO_CONCL");
		idElemIntroConclNull = _rs.wasNull();
		idElemento = _rs.getLong("ID_ELEMENTO");
		idElementoNull = _rs.wasNull();

		Blob blob = _rs.getBlob("INTRO");
		introNull = _rs.wasNull();
		if(blob == null)
		{
			intro = null;
		}
		else
		{
			// getBytes counts positions from 1, and the length is cast to int, so the whole LOB is
			// copied into one array.
			intro = blob.getBytes(1, (int)blob.length());
		}
		Blob blob_ = _rs.getBlob("CONCL");
		conclNull = _rs.wasNull();
		if(blob_ == null)
		{
			concl = null;
		}
		else
		{
			concl = blob_.getBytes(1, (int)blob_.length());
		}
		// getDate is called a second time when the first result is non-null, so the wasNull below
		// still refers to this column.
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

		// A freshly loaded object counts as unchanged, so an immediate update runs no SQL.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL text as given. Null or whitespace-only values are
	 * left out. All matching rows are loaded into a Vector before returning, and the statement is
	 * closed here.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RP_ELEMENTO_INTRO_CONCL ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY " +  _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpElementoIntroConcles = new Vector();

		while (ls_rs.next())
		{
			CenmanRpElementoIntroConcl myCenmanRpElementoIntroConcl = new CenmanRpElementoIntroConcl();
			myCenmanRpElementoIntroConcl.loadResultSet(ls_rs);
			myCenmanRpElementoIntroConcles.addElement(myCenmanRpElementoIntroConcl);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpElementoIntroConcles;
	}

	/**
	 * Unlike search, this leaves the statement and result set open. The caller must call close on
	 * the returned iterator, which closes the statement through rs.getStatement().
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RP_ELEMENTO_INTRO_CONCL ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY " +  _sort + " ";
		}


		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpElementoIntroConcles = new SQLIterator(ls_rs);
		return itCenmanRpElementoIntroConcles;
	}

	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_ELEMENTO_INTRO_CONCL ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is inserted as SQL text. SUM over no matching rows is SQL NULL, which getDouble
	 * returns as 0, so an empty match gives 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_ELEMENTO_INTRO_CONCL ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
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
	 * _function and _columnName are pasted into the query, so MAX or MIN can apply to any column.
	 * A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other types
	 * are returned as the driver gives them. With no matching rows, the aggregate is NULL and null
	 * is returned.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_ELEMENTO_INTRO_CONCL ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else
			if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Same conversion rules as functionByCriteria, so numeric columns come back as Double and date
	 * columns as java.sql.Date.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_RP_ELEMENTO_INTRO_C from the default generator,
	 * passing this class name. The id goes through the setter, so it is flagged Modified and
	 * included by insert.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdElemIntroConcl(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_ELEMENTO_INTRO_C",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from Pool only for the sequence call and returns it in finally, even
	 * when the call fails.
	 */
	public void newId()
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
			if(conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead. The constructor moves to the first row, and ne records whether the
	 * cursor sits on a row that next has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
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

		public Object next()
			throws SQLException
		{
			if(hasNext())
			{
				CenmanRpElementoIntroConcl myCenmanRpElementoIntroConcl = new CenmanRpElementoIntroConcl();
				// The current row is loaded before the cursor moves, so each row becomes exactly
				// one object, in result order.
				myCenmanRpElementoIntroConcl.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpElementoIntroConcl;
			}
			else
			{
				// Past the last row, next throws NoSuchElementException.
				throw new NoSuchElementException();
			}
		}

		public void close()
			throws SQLException
		{
			// The statement is closed first; by JDBC rules that also closes its result set, and
			// closing an already closed result set has no further effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
