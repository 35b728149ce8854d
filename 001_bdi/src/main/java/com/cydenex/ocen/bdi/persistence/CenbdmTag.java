/*
 * Maps one row of table CENBDM_TAG to an object and moves it to and from the database through
 * JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists and bind their parameters from
 * just the modified columns, in one fixed column order. OPTIMIST_LOCK acts as a version counter:
 * inserts write 1, update moves it on within the row matched by key and current version, and
 * update and delete throw GcgcCorruptedRegisterException when no row is affected. Static methods
 * read, search, count and aggregate rows, appending caller-given WHERE and ORDER BY text to the
 * query.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Instances start with every column flagged null and unmodified, so an insert right after
 * construction writes only OPTIMIST_LOCK.
 */
public class CenbdmTag
{	
	/**
	 * Fixed seven-placeholder insert used by insertAll; its column order must match the bind order
	 * there, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_TAG(ID_TAG,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TAG_MEDIDA,COD_TIPO_TAG,DES_TAG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matches on both key and version, so a row whose version no longer matches is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_TAG WHERE ID_TAG=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column; loadResultSet reads them by name, so the column order in the table
	 * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_TAG WHERE ID_TAG=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that stays true until a value is
	 * set or loaded, and a Modified flag that decides whether insert and update include the
	 * column. Primitive columns hold 0 while null.
	 */
	private long idTag;
	private boolean idTagNull = true;
	private boolean idTagModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codTagMedida;
	private boolean codTagMedidaNull = true;
	private boolean codTagMedidaModified = false;

	private String codTipoTag;
	private boolean codTipoTagNull = true;
	private boolean codTipoTagModified = false;

	private String desTag;
	private boolean desTagNull = true;
	private boolean desTagModified = false;

	public long getIdTag()
	{
		return this.idTag;
	}

	/**
	 * Marks the key as set and modified; newId also stores its sequence value through here.
	 */
	public void setIdTag(long _idTag)
	{
		this.idTag = _idTag;
		this.idTagModified = true;
		this.idTagNull = false;
	}

	/**
	 * Stores 0 but keeps the null flag raised, so insert and update bind SQL NULL rather than 0.
	 */
	public void setNullIdTag()
	{
		this.idTag = 0;
		this.idTagModified = true;
		this.idTagNull = true;
	}

	/**
	 * Sums ID_TAG over the rows matching the raw WHERE text; see sumByCriteria for the empty case.
	 */
	public static double sumIdTag(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TAG");
	}

	public boolean isNullIdTag()
	{
		return this.idTagNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime and derives the null flag
	 * from what that call returns, not from the argument.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Unlike setFecHorAct, keeps the time part of the given date.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	 * Returns an empty string both for a Java null and for the literal text "null"; use
	 * isNullCodUsuarioAct to tell a real null apart.
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
		{
			return ("");
		}
		if (this.codUsuarioAct.equals("null"))
		{
			return ("");
		}
		else
		{
			return (this.codUsuarioAct);
		}
	}


	/**
	 * Unlike the getter, stores the argument as given, so the text "null" is written to the
	 * database unchanged; a null argument raises the null flag.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Also called by insert, insertAll and update to track the version the row now holds.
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

	/**
	 * Sums OPTIMIST_LOCK through sumByCriteria.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Same empty-string mapping as getCodUsuarioAct.
	 */
	public String getCodTagMedida()
	{
		if (this.codTagMedida == null)
		{
			return ("");
		}
		if (this.codTagMedida.equals("null"))
		{
			return ("");
		}
		else
		{
			return (this.codTagMedida);
		}
	}


	public void setCodTagMedida(String _codTagMedida)
	{
		this.codTagMedida = _codTagMedida;
		this.codTagMedidaModified = true;
		this.codTagMedidaNull = (this.codTagMedida == null);
	}

	public void setNullCodTagMedida()
	{
		this.codTagMedida = null;
		this.codTagMedidaModified = true;
		this.codTagMedidaNull = true;
	}

	public boolean isNullCodTagMedida()
	{
		return this.codTagMedidaNull;
	}

	/**
	 * Same empty-string mapping as getCodUsuarioAct.
	 */
	public String getCodTipoTag()
	{
		if (this.codTipoTag == null)
		{
			return ("");
		}
		if (this.codTipoTag.equals("null"))
		{
			return ("");
		}
		else
		{
			return (this.codTipoTag);
		}
	}


	public void setCodTipoTag(String _codTipoTag)
	{
		this.codTipoTag = _codTipoTag;
		this.codTipoTagModified = true;
		this.codTipoTagNull = (this.codTipoTag == null);
	}

	public void setNullCodTipoTag()
	{
		this.codTipoTag = null;
		this.codTipoTagModified = true;
		this.codTipoTagNull = true;
	}

	public boolean isNullCodTipoTag()
	{
		return this.codTipoTagNull;
	}

	/**
	 * Same empty-string mapping as getCodUsuarioAct.
	 */
	public String getDesTag()
	{
		if (this.desTag == null)
		{
			return ("");
		}
		if (this.desTag.equals("null"))
		{
			return ("");
		}
		else
		{
			return (this.desTag);
		}
	}


	public void setDesTag(String _desTag)
	{
		this.desTag = _desTag;
		this.desTagModified = true;
		this.desTagNull = (this.desTag == null);
	}

	public void setNullDesTag()
	{
		this.desTag = null;
		this.desTagModified = true;
		this.desTagNull = true;
	}

	public boolean isNullDesTag()
	{
		return this.desTagNull;
	}




	/**
	 * Builds a new object through the public setters, so every column of the copy is flagged
	 * modified and a later insert on it writes all columns. Non-null values travel through the
	 * getters: strings equal to "null" arrive as empty text, and the date goes through
	 * setFecHorAct rather than setFecHorActExtended.
	 */
	public CenbdmTag copy()
	{
		CenbdmTag newObj = new CenbdmTag();

		if (this.idTagNull)
		{
			newObj.setNullIdTag();
		}
		else
		{
			newObj.setIdTag(this.getIdTag());
		}

		if (this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}

		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.codTagMedidaNull)
		{
			newObj.setNullCodTagMedida();
		}
		else
		{
			newObj.setCodTagMedida(this.getCodTagMedida());
		}

		if (this.codTipoTagNull)
		{
			newObj.setNullCodTipoTag();
		}
		else
		{
			newObj.setCodTipoTag(this.getCodTipoTag());
		}

		if (this.desTagNull)
		{
			newObj.setNullDesTag();
		}
		else
		{
			newObj.setDesTag(this.getDesTag());
		}


		return newObj;
	}

	/**
	 * Called after a successful write or load so the object counts as in step with its row.
	 */
	protected void resetModifiedFlags()
	{
		this.idTagModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codTagMedidaModified = false;
		this.codTipoTagModified = false;
		this.desTagModified = false;
	}

	/**
	 * Used after delete so that inserting the object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idTagModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codTagMedidaModified = true;
		this.codTipoTagModified = true;
		this.desTagModified = true;
	}

	/**
	 * Builds an INSERT naming just the modified columns, each double-quoted, plus OPTIMIST_LOCK,
	 * which is always written. Example: with idTag and desTag set, the columns are ID_TAG, DES_TAG
	 * and OPTIMIST_LOCK, and the three placeholders are bound as idTag, desTag and 1.
	 */
	public boolean insert(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(99);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first column and a comma after it, so neither list starts with
		// a comma.
		char cFirstTime = ' ';

		if (this.idTagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTagMedidaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TAG_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codTipoTagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_TAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.desTagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 34 covers the fixed SQL text around the two lists, sizing the buffer up front.
		StringBuffer strSentence = new StringBuffer(34 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_TAG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// The bind order must repeat the column order used above; iIndex only advances for
			// columns that were included.
			if (this.idTagModified)
			{
				if (this.idTagNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idTag);
				}
				iIndex++;
			}

			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp, so any time part it holds is sent.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (this.codUsuarioActModified)
			{
				if (this.codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}

			if (this.codTagMedidaModified)
			{
				if (this.codTagMedidaNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codTagMedida);
				}
				iIndex++;
			}

			if (this.codTipoTagModified)
			{
				if (this.codTipoTagNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codTipoTag);
				}
				iIndex++;
			}

			if (this.desTagModified)
			{
				if (this.desTagNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.desTag);
				}
				iIndex++;
			}

			// A new row starts at version 1, and the object's own lock field is set to 1 as well.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Closing in finally releases the statement even when binding or execution throws; the
			// modified flags are then left as they were.
			if (ps != null)
			{
				ps.close();
			}
		}

		// Only reached when executeUpdate returned without an exception.
		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all seven columns whatever the modified flags say, binding SQL NULL for any column
	 * whose null flag is raised; OPTIMIST_LOCK is still forced to 1.
	 */
	public boolean insertAll(java.sql.Connection _connection)
		throws java.sql.SQLException
	{

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idTagNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idTag);
			}
			iIndex++;

			if (this.fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;

			if (this.codTagMedidaNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codTagMedida);
			}
			iIndex++;

			if (this.codTipoTagNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codTipoTag);
			}
			iIndex++;

			if (this.desTagNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.desTag);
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

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Builds an UPDATE setting just the modified columns plus the next version, matched on key and
	 * current version. Example: with optimistLock 5 and only desTag changed, the SQL is SET
	 * DES_TAG=?,OPTIMIST_LOCK=? WHERE ID_TAG=? AND OPTIMIST_LOCK=?, bound as desTag, 6, idTag and
	 * 5.
	 */
	public boolean update(java.sql.Connection _connection)
		throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(113);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.idTagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTagMedidaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TAG_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codTipoTagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_TAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.desTagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_TAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column nothing is executed, the lock keeps its value and true is still
		// returned.
		if (hasColumnToUpdate)
		{
			// 57 sizes the buffer for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(57 + strSet.length());
			strSentence.append("UPDATE CENBDM_TAG SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TAG=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idTagModified)
				{
					if (this.idTagNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idTag);
					}
					iIndex++;
				}
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified)
				{
					if (this.codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}
				if (this.codTagMedidaModified)
				{
					if (this.codTagMedidaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codTagMedida);
					}
					iIndex++;
				}
				if (this.codTipoTagModified)
				{
					if (this.codTipoTagNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codTipoTag);
					}
					iIndex++;
				}
				if (this.desTagModified)
				{
					if (this.desTagNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.desTag);
					}
					iIndex++;
				}
				// The version wraps within 1 to 99: 5 becomes 6, and 99 becomes 1.
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = this.optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idTag);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);



				// Zero rows means no row holds this key together with the version the object
				// carries.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_TAG");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after a successful update does the object take the new version and clear its
			// flags.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and version; when no row matches it raises GcgcCorruptedRegisterException and
	 * leaves the flags untouched.
	 */
	public boolean delete(java.sql.Connection _connection)
		throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idTag);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);


			if (ps.executeUpdate() == 0)
			{
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_TAG");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		this.setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise returns the loaded object with all
	 * modified flags cleared.
	 */
	public static CenbdmTag read(java.sql.Connection _connection, long _idTag)
		throws java.sql.SQLException
	{
		CenbdmTag refCenbdmTag = new CenbdmTag();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;


		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idTag);
		iIndex++;

		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdmTag.loadResultSet(rs);
		}
		else
		{
			refCenbdmTag = null;
		}
		ps.close();

		return refCenbdmTag;
	}

	/**
	 * Reads the current row by column name, taking each null flag from wasNull right after that
	 * column's getter, then clears the modified flags.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
		throws java.sql.SQLException
	{
		this.idTag = _rs.getLong("ID_TAG");
		this.idTagNull = _rs.wasNull();
		// The column is read twice; the wasNull check below reports on the second read, and the
		// Timestamp becomes a java.sql.Date carrying the same milliseconds.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codTagMedida = _rs.getString("COD_TAG_MEDIDA");
		this.codTagMedidaNull = _rs.wasNull();
		this.codTipoTag = _rs.getString("COD_TIPO_TAG");
		this.codTipoTagNull = _rs.wasNull();
		this.desTag = _rs.getString("DES_TAG");
		this.desTagNull = _rs.wasNull();

		this.resetModifiedFlags();
	}


	/**
	 * Appends _where and _sort verbatim to the query, each only when it holds more than
	 * whitespace. Loads every row into memory and returns an empty Vector when nothing matches.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
		throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDM_TAG ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		java.util.Vector myCenbdmTages = new java.util.Vector();

		while (ls_rs.next())
		{
			CenbdmTag myCenbdmTag = new CenbdmTag();
			myCenbdmTag.loadResultSet(ls_rs);
			myCenbdmTages.addElement(myCenbdmTag);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdmTages;
	}

	/**
	 * Builds the query the same way as search, but leaves the statement and result set open inside
	 * the returned SQLIterator; the caller must call its close method.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
		throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDM_TAG ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		isf.persistence.ISQLIterator itCenbdmTages = new SQLIterator(ls_rs);

		return itCenbdmTages;
	}


	/**
	 * COUNT(*) yields one row even for an empty table, so the result of next is not checked.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_TAG ";

		if ((_where != null) && (_where.trim().length() > 0))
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
	 * _columnName is placed into the SQL as given. When no rows match, SUM is SQL NULL and
	 * getDouble reports it as 0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_TAG ";

		if ((_where != null) && (_where.trim().length() > 0))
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
	 * Runs any one-argument SQL function over a column. BigDecimal results come back as Double and
	 * Timestamp results as java.sql.Date; other types are returned as the driver gives them, and
	 * null is returned when no row comes back.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)
		throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_TAG ";

		if ((_where != null) && (_where.trim().length() > 0))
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
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDM_SEQ_TAG, passing the class name, and stores it
	 * through setIdTag so the key is marked set and modified.
	 */
	public void newId(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
		this.setIdTag(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_TAG", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared pool for the sequence call and hands it back in
	 * finally, even when the call throws.
	 */
	public void newId()
		throws SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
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
	 * Read-ahead iterator: ne records whether the result set sits on a row not yet returned.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{

		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs)
			throws SQLException
		{
			this.rs = _rs;
			// Advances onto the first row at once, so hasNext is a plain field read.
			ne = rs.next();
		}

		public boolean hasNext()
			throws SQLException
		{
			return this.ne;
		}

		/**
		 * Loads the current row, then advances so ne reflects the following row; past the end it
		 * throws NoSuchElementException.
		 */
		public Object next()
			throws SQLException
		{
			if (this.hasNext())
			{
				CenbdmTag myCenbdmTag = new CenbdmTag();
				myCenbdmTag.loadResultSet(this.rs);
				this.ne = rs.next();
				return (myCenbdmTag);
			}
			else
			{

				throw new java.util.NoSuchElementException();
			}
		}

		public void close()
			throws SQLException
		{
			// Closes the owning statement first and then the result set.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
