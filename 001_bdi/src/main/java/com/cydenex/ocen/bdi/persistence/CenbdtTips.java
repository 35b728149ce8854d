/*
 * Maps rows of the CENBDT_TIPS table to Java objects and back through plain JDBC. Each column is
 * held as a value field plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from only the modified columns, binding parameters in the same
 * fixed column order they used to build the text. OPTIMIST_LOCK works as a row version: inserts
 * set it to 1, and update and delete match on the in-memory value and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers read, search, count and
 * aggregate rows, and newId draws the key from a sequence generator.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so it only gains columns for insert or
 * update through its setters, loadResultSet or setModifiedFlags.
 */
public class CenbdtTips
{
	/**
	 * Names all ten columns in the same order that insertAll binds its parameters, so both must
	 * change together.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_TIPS(ID_TIPS,ID_SECUENCIAL_ELEMENTOS,CODIGO,CONCEPTO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key makes the delete hit zero rows when the stored
	 * version differs from the one this object holds.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_TIPS WHERE ID_TIPS=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the key as its only parameter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_TIPS WHERE ID_TIPS=?";

	/**
	 * Each column uses three fields: the value, a null flag that starts true and a modified flag
	 * that starts false. For numeric columns a NULL is held as 0 with the null flag set, so isNull
	 * is the only way to tell NULL from zero.
	 */
	private long idTips;
	private boolean idTipsNull = true;
	private boolean idTipsModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private String  codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private String  concepto;
	private boolean conceptoNull = true;
	private boolean conceptoModified = false;
	private String  descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String  updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String  updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Row version: insert and insertAll write 1, and update moves it through 1 to 99 and back to
	 * 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdTips()
	{
		return this.idTips;
	}

	/**
	 * Raising the modified flag is what makes insert and update include ID_TIPS in their SQL.
	 */
	public void setIdTips(long _idTips)
	{
		this.idTips = _idTips;
		this.idTipsModified = true;
		this.idTipsNull = false;
	}

	/**
	 * Stores 0 and flags the column as NULL, and still marks it modified so a NULL is written on
	 * the next insert or update.
	 */
	public void setNullIdTips()
	{
		this.idTips = 0;
		this.idTipsModified = true;
		this.idTipsNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the column name, so the same _where rules and the
	 * 0-on-no-rows result apply.
	 */
	public static double sumIdTips(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_TIPS");
	}

	public boolean isNullIdTips()
	{
		return this.idTipsNull;
	}

	public long getIdSecuencialElementos()
	{
		return this.idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos()
	{
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	public static double sumIdSecuencialElementos(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return this.idSecuencialElementosNull;
	}

	/**
	 * Returns "" both for NULL and for the literal text "null", so isNullCodigo is needed to tell
	 * a NULL column from an empty one.
	 */
	public String getCodigo()
	{
		if (this.codigo==null)
			return "";
		if (this.codigo.equals("null"))
			return "";

		return this.codigo;
	}

	/**
	 * The null flag is derived from the argument, so setCodigo(null) has the same effect as
	 * setNullCodigo.
	 */
	public void setCodigo(String _codigo)
	{
		this.codigo = _codigo;
		this.codigoModified = true;
		this.codigoNull = (this.codigo==null);
	}

	public void setNullCodigo()
	{
		this.codigo = null;
		this.codigoModified = true;
		this.codigoNull = true;
	}

	public boolean isNullCodigo()
	{
		return this.codigoNull;
	}

	public String getConcepto()
	{
		if (this.concepto==null)
			return "";
		if (this.concepto.equals("null"))
			return "";

		return this.concepto;
	}

	public void setConcepto(String _concepto)
	{
		this.concepto = _concepto;
		this.conceptoModified = true;
		this.conceptoNull = (this.concepto==null);
	}

	public void setNullConcepto()
	{
		this.concepto = null;
		this.conceptoModified = true;
		this.conceptoNull = true;
	}

	public boolean isNullConcepto()
	{
		return this.conceptoNull;
	}

	public String getDescripcion()
	{
		if (this.descripcion==null)
			return "";
		if (this.descripcion.equals("null"))
			return "";

		return this.descripcion;
	}

	public void setDescripcion(String _descripcion)
	{
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (this.descripcion==null);
	}

	public void setNullDescripcion()
	{
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return this.descripcionNull;
	}

	/**
	 * Unlike the String getters, this returns null for a NULL column instead of a placeholder
	 * value.
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * takes the null flag from that result.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}

	/**
	 * Stores the given Date unchanged, without passing it through simpleDateWithoutTime as
	 * setCreateDate does.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * Same as setCreateDate: the stored value is the simpleDateWithoutTime result, and
	 * setUpdateDateExtended keeps the Date as given.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	public String getUpdateUser()
	{
		if (this.updateUser==null)
			return "";
		if (this.updateUser.equals("null"))
			return "";

		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser==null);
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	public String getUpdateProgram()
	{
		if (this.updateProgram==null)
			return "";
		if (this.updateProgram.equals("null"))
			return "";

		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram==null);
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * The value held here is the version that update and delete put in their WHERE clause, so it
	 * must match the stored row for them to succeed.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Every field goes through a public setter or setNull method, each of which raises the
	 * modified flag, so an insert of the copy writes every column. String values are copied
	 * through their getters, so a stored "null" text reaches the copy as "".
	 */
	public CenbdtTips copy()
	{
		CenbdtTips newObj = new CenbdtTips();

		if (this.idTipsNull)
			newObj.setNullIdTips();
		else
			newObj.setIdTips(this.getIdTips());

		if (this.idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());

		if (this.codigoNull)
			newObj.setNullCodigo();
		else
			newObj.setCodigo(this.getCodigo());

		if (this.conceptoNull)
			newObj.setNullConcepto();
		else
			newObj.setConcepto(this.getConcepto());

		if (this.descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(this.getDescripcion());

		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so the flags
	 * then list only changes made since the object last matched its row.
	 */
	protected void resetModifiedFlags()
	{
		idTipsModified = false;
		idSecuencialElementosModified = false;
		codigoModified = false;
		conceptoModified = false;
		descripcionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete so that a later insert on the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		idTipsModified = true;
		idSecuencialElementosModified = true;
		codigoModified = true;
		conceptoModified = true;
		descripcionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts only the modified columns plus OPTIMIST_LOCK. For example, with only CODIGO and
	 * DESCRIPCION modified, the SQL becomes INSERT INTO CENBDT_TIPS(
	 * "CODIGO","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?). Returns true whenever no
	 * SQLException is thrown.
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException
	{
		// Initial capacities are only sizing hints; the buffers grow if needed.
		StringBuffer strColumns = new StringBuffer(145);
		StringBuffer strValues = new StringBuffer(30);
		// Starts as a space and turns into a comma after the first column, so every later entry
		// gets a leading separator and the first one does not.
		char cFirstTime = ' ';

		if (this.idTipsModified)
		{
			// Names are double-quoted here, which makes them exact-case identifiers in standard
			// SQL, so they must stay in upper case to match the table.
			strColumns.append(cFirstTime).append('\"').append("ID_TIPS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime).append('\"').append("ID_SECUENCIAL_ELEMENTOS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.codigoModified)
		{
			strColumns.append(cFirstTime).append('\"').append("CODIGO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.conceptoModified)
		{
			strColumns.append(cFirstTime).append('\"').append("CONCEPTO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.descripcionModified)
		{
			strColumns.append(cFirstTime).append('\"').append("DESCRIPCION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.createDateModified)
		{
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.updateDateModified)
		{
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.updateUserModified)
		{
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (this.updateProgramModified)
		{
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added with no modified check, so the column list is never empty even
		// when nothing else was set.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// 35 is the length of the fixed text appended below: 24 for the table prefix, 10 for ")
		// VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(35+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_TIPS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding follows the same column order and modified checks used to build the text, so
			// each parameter index lands on its own placeholder; reordering one block without the
			// other would shift every later value.
			if (this.idTipsModified)
			{
				if (this.idTipsNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idTips);

				iIndex++;
			}

			if (this.idSecuencialElementosModified)
			{
				if (this.idSecuencialElementosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idSecuencialElementos);

				iIndex++;
			}

			if (this.codigoModified)
			{
				if (this.codigoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.codigo);

				iIndex++;
			}

			if (this.conceptoModified)
			{
				if (this.conceptoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.concepto);

				iIndex++;
			}

			if (this.descripcionModified)
			{
				if (this.descripcionNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.descripcion);

				iIndex++;
			}

			if (this.createDateModified)
			{
				if (this.createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));

				iIndex++;
			}

			if (this.updateDateModified)
			{
				if (this.updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));

				iIndex++;
			}

			if (this.updateUserModified)
			{
				if (this.updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateUser);

				iIndex++;
			}

			if (this.updateProgramModified)
			{
				if (this.updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateProgram);

				iIndex++;
			}

			// Every new row starts at version 1, whatever value setOptimistLock was given before.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}

		// Reached only when executeUpdate did not throw, so a failed insert keeps its modified
		// flags for a retry.
		resetModifiedFlags();
		return true;
	}

    /**
     * Writes all ten columns through SQL_INSERT_ALL whatever the modified flags say, so unset
     * columns are written as NULL.
     */
    public boolean insertAll(java.sql.Connection _connection) throws SQLException
  	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
    		ps = _connection.prepareStatement(CenbdtTips.SQL_INSERT_ALL);

			// A column whose null flag is set is bound as NULL with a type matching its Java
			// field: NUMERIC for long, VARCHAR for String, DATE for Date.
			if (this.idTipsNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idTips);

			iIndex++;

			if (this.idSecuencialElementosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idSecuencialElementos);

			iIndex++;

			if (this.codigoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.codigo);

			iIndex++;

			if (this.conceptoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.concepto);

			iIndex++;

			if (this.descripcionNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.descripcion);

			iIndex++;

			if (this.createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));

			iIndex++;

			if (this.updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));

			iIndex++;

			if (this.updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateUser);

			iIndex++;

			if (this.updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateProgram);

			iIndex++;

			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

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
	 * Updates only the modified columns, bumps OPTIMIST_LOCK and requires the stored version to
	 * match. For example, with only CONCEPTO modified and a lock of 4, it runs UPDATE CENBDT_TIPS
	 * SET  CONCEPTO=?,OPTIMIST_LOCK=? WHERE ID_TIPS=? AND OPTIMIST_LOCK=? with concepto, 5, idTips
	 * and 4.
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(165);
		char cFirstTime = ' ';
		// Tracks data columns only; a change to OPTIMIST_LOCK alone does not make the update run.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.idTipsModified)
		{
			strSet.append(cFirstTime).append("ID_TIPS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.idSecuencialElementosModified)
		{
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codigoModified)
		{
			strSet.append(cFirstTime).append("CODIGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.conceptoModified)
		{
			strSet.append(cFirstTime).append("CONCEPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.descripcionModified)
		{
			strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock is always in the SET list, so any update that runs also moves the version.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// When no column is modified, no statement runs, the flags and lock stay as they are, and
		// the method still returns true.
		if (hasColumnToUpdate)
		{
			// 59 is the length of the fixed text: 23 for the UPDATE prefix, 16 for the key
			// condition and 20 for the lock condition.
			StringBuffer strSentence = new StringBuffer(59+strSet.length());
			strSentence.append("UPDATE CENBDT_TIPS SET ").append(strSet).append(" WHERE ID_TIPS=?").append(" AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idTipsModified)
				{
					if (this.idTipsNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idTips);

					iIndex++;
				}

				if (this.idSecuencialElementosModified)
				{
					if (this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idSecuencialElementos);

					iIndex++;
				}

				if (this.codigoModified)
				{
					if (this.codigoNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.codigo);

					iIndex++;
				}

				if (this.conceptoModified)
				{
					if (this.conceptoNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.concepto);

					iIndex++;
				}

				if (this.descripcionModified)
				{
					if (this.descripcionNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.descripcion);

					iIndex++;
				}

				if (this.createDateModified)
				{
					if (this.createDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));

					iIndex++;
				}

				if (this.updateDateModified)
				{
					if (this.updateDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));

					iIndex++;
				}

				if (this.updateUserModified)
				{
					if (this.updateUserNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateUser);

					iIndex++;
				}

				if (this.updateProgramModified)
				{
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateProgram);

					iIndex++;
				}

				// Wraps the version within 1 to 99: 4 becomes 5, 98 becomes 99, and 99 goes back
				// to 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex,lNextOptimistLock);

				iIndex++;
				// The WHERE parameters come after all SET parameters, in the order key then
				// current version, matching the text built above.
				psUpdate.setLong(iIndex,this.idTips);

				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);

				// Zero rows means no row holds this key with this version, whether it was changed
				// or deleted elsewhere; the exception leaves the in-memory lock and flags
				// unchanged.
				if (psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPS");
				}
			} finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}

			// The new version is stored only after a successful update, so the next update or
			// delete matches the row just written.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes the row matching both the key and the held version, and throws
	 * GcgcCorruptedRegisterException when none matches.
	 */
	public boolean delete(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

	   	try
		{
    		ps = _connection.prepareStatement(CenbdtTips.SQL_DELETE);

			// Both values come from the object's fields, so a NULL key or lock is sent as 0.
			ps.setLong(iIndex,this.idTips);

			iIndex++;
			ps.setLong(iIndex,this.optimistLock);

			if (ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPS");
			}
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}

		// The object's values stay as they were, and with every flag raised a later insert would
		// write them all.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object with all flags cleared, or null when no row has the given key.
	 */
	public static CenbdtTips read(java.sql.Connection _connection,long _idTips) throws SQLException
	{
		CenbdtTips refCenbdtTips = new CenbdtTips();
		java.sql.PreparedStatement ps = null;
		java.sql.ResultSet rs;
		int iIndex = 1;


		ps = _connection.prepareStatement(CenbdtTips.SQL_READ);
   	ps.setLong(iIndex,_idTips);

		iIndex++;
		rs = ps.executeQuery();

      	// Only the first row is read; the key lookup is expected to return at most one.
      	if (rs.next())
				refCenbdtTips.loadResultSet(rs);
		else
			refCenbdtTips = null;

		ps.close();
		return refCenbdtTips;
	}

	/**
	 * Copies the current row of the result set without moving the cursor, so callers position it
	 * first; each null flag comes from wasNull right after the matching getter.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException
	{
		this.idTips = _rs.getLong("ID_TIPS");
		this.idTipsNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.codigo = _rs.getString("CODIGO");
		this.codigoNull = _rs.wasNull();
		this.concepto = _rs.getString("CONCEPTO");
		this.conceptoNull = _rs.wasNull();
		this.descripcion = _rs.getString("DESCRIPCION");
		this.descripcionNull = _rs.wasNull();
		// getDate is called twice; the stored value is a new java.sql.Date built from the second
		// result's millisecond time.
		if (_rs.getDate("CREATE_DATE")!=null) 
		this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else this.createDate = null;
		// wasNull reports on the last getDate call above, which is the NULL check itself when the
		// column is NULL.
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) 
		this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an update right after it only writes
		// columns set later.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CenbdtTips and returns an empty Vector when none
	 * match. _where and _sort are placed into the SQL text as given, so they must be valid SQL
	 * over this table's columns; null or blank values leave their clause out.
	 */
	public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_TIPS ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";

		if (_sort!=null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTipses = new Vector();

		while (ls_rs.next())
		{
			CenbdtTips myCenbdtTips;

			myCenbdtTips = new CenbdtTips();
			myCenbdtTips.loadResultSet(ls_rs);
			myCenbdtTipses.addElement(myCenbdtTips);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtTipses;
	}

        /**
         * Same query as search, but rows are loaded one at a time as the iterator is read; the
         * statement stays open until the iterator's close is called.
         */
        public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws SQLException
        {
            String query = "SELECT * FROM CENBDT_TIPS ";

            if (_where!=null && _where.trim().length()>0)
                query = query+"WHERE "+_where+" ";

            if (_sort!=null && _sort.trim().length()>0)
                query = query+" ORDER BY "+_sort+" ";

            java.sql.Statement myStatement = _connection.createStatement();
            java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
            ISQLIterator itCenbdtTipses = new SQLIterator(ls_rs);
            return itCenbdtTipses;
        }

	/**
	 * Reads one row ahead: ne says whether the cursor currently sits on a row that next has not
	 * yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
        {
            ResultSet rs;
            boolean ne;
            public SQLIterator(ResultSet _rs) throws SQLException
            {
                this.rs = _rs;
                // Moving to the first row here lets hasNext answer without touching the result
                // set.
                ne = rs.next();
            }

            public boolean hasNext() throws SQLException
            {
                return this.ne;
            }

            /**
             * Loads the current row, then advances, so ne already describes the following row when
             * this returns; after the last row it throws NoSuchElementException.
             */
            public Object next() throws SQLException
            {
                if ( this.hasNext() )
                {
                    CenbdtTips myCenbdtTips = new CenbdtTips();
                    myCenbdtTips.loadResultSet(this.rs);
                    this.ne = rs.next();
                    return myCenbdtTips;
                } else
                    throw new NoSuchElementException();
            }

            /**
             * Closes the statement that produced the result set as well, which searchIterator
             * leaves open.
             */
            public void close() throws SQLException
            {
                this.rs.getStatement().close();
                this.rs.close();
            }
        }

	/**
	 * COUNT(*) always yields one row, even when nothing matches, so the single next call lands on
	 * it and the result is 0 for no match.
	 */
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPS ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

/**
 * Sums one column over the matching rows; the column name is put into the SQL text, so it must be
 * a real column of this table.
 */
private static double sumByCriteria(java.sql.Connection _connection,String _where,String  _columnName) throws java.sql.SQLException
{
	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TIPS ";

	if (_where!=null && _where.trim().length()>0)
		query = query+"WHERE "+_where+" ";

	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	// SUM over no rows gives SQL NULL, which getDouble returns as 0, so an empty match reads the
	// same as a true total of zero.
	ls_rs.next();

	double ld_sumatory = ls_rs.getDouble("SUMATORY");

	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * Applies an SQL aggregate such as MAX or MIN to one column and returns null when no row comes
 * back or the aggregate is NULL.
 */
private static Object functionByCriteria(java.sql.Connection _connection,String _where,String  _columnName,String _function) throws java.sql.SQLException
{
	String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TIPS ";

	if (_where!=null && _where.trim().length()>0)
		query = query+"WHERE "+_where+" ";

	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	Object obj_result = null;
	if (ls_rs.next()) 
	{
		obj_result = ls_rs.getObject("CALCULATION");
		// Numeric results that arrive as BigDecimal become Double, and Timestamp results become
		// java.sql.Date, so callers see the same types as the fields.
		if (obj_result instanceof BigDecimal) 
		{
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());	
		}
	
		if (obj_result instanceof java.sql.Timestamp) 
		{
			obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());	
		}	
	}
	

	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * Result type depends on the column: Double for numbers, Date for dates and the driver's own type
 * otherwise.
 */
public static Object maxByCriteria(java.sql.Connection _connection,String _where,String  _columnName) throws java.sql.SQLException
{
	return functionByCriteria(_connection,_where,_columnName,"MAX");	
}

public static Object minByCriteria(java.sql.Connection _connection,String _where,String  _columnName) throws java.sql.SQLException
{
	return functionByCriteria(_connection,_where,_columnName,"MIN");	
}

  /**
   * Takes the next value of the cenbdt_seq_tips sequence, passing this class's name to the
   * generator, and stores it through setIdTips so the key is marked modified for the next insert.
   */
  public void newId(java.sql.Connection _connection) throws SQLException
  {
    this.setIdTips(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("cenbdt_seq_tips",this.getClass().getName(),_connection));
  }
  
  /**
   * Borrows a connection from the shared Pool for the sequence call and gives it back in finally,
   * even when the call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
	    conn = refPool.getConnection();
      this.newId(conn);
    } finally
    {
	    if (conn!=null)	refPool.freeConnection(conn);    
    }
  }
  
}
