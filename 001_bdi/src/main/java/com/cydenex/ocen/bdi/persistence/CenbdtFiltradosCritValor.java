/*
 * Maps one row of table CENBDT_FILTRADOS_CRIT_VALOR to an object and moves it between memory and
 * the database over a caller-supplied JDBC Connection. Each column is kept as a value, a null flag
 * and a modified flag. Setters raise the flags, and loadResultSet and successful writes clear the
 * modified flags. insert and update send only modified columns. OPTIMIST_LOCK serves as a row
 * version: inserts write 1, update and delete match the row by key and current version, and update
 * advances it. Static helpers run filtered searches, counts and aggregates, and newId draws the
 * key from a named sequence.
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtFiltradosCritValor
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FILTRADOS_CRIT_VALOR(ID_FILTR_CRIT_VAL,CREATE_USER,UPDATE_USER,CREATE_DATE,UPDATE_DATE,ID_FILTRADO_CRIT,VALOR,VALOR_NUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_FILTRADOS_CRIT_VALOR WHERE ID_FILTR_CRIT_VAL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_FILTRADOS_CRIT_VALOR WHERE ID_FILTR_CRIT_VAL=?";












	/**
	 * Each column is held as three fields: the value, a Null flag that starts true and means SQL
	 * NULL, and a Modified flag that starts false and decides whether insert and update send the
	 * column. A freshly constructed object therefore has nothing marked for writing until a setter
	 * runs.
	 */
	private long idFiltrCritVal;

	private boolean idFiltrCritValNull = true;

	private boolean idFiltrCritValModified = false;

	private String createUser;

	private boolean createUserNull = true;

	private boolean createUserModified = false;

	private String updateUser;

	private boolean updateUserNull = true;

	private boolean updateUserModified = false;

	private Date createDate;

	private boolean createDateNull = true;

	private boolean createDateModified = false;

	private Date updateDate;

	private boolean updateDateNull = true;

	private boolean updateDateModified = false;

	/**
	 * Row version read from OPTIMIST_LOCK. update and delete match on it, and insert and update
	 * overwrite it. Its Modified flag is never consulted when statements are built.
	 */
	private long optimistLock;

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private long idFiltradoCrit;

	private boolean idFiltradoCritNull = true;

	private boolean idFiltradoCritModified = false;

	private String valor;

	private boolean valorNull = true;

	private boolean valorModified = false;

	private double valorNum;

	private boolean valorNumNull = true;

	private boolean valorNumModified = false;


	public long getIdFiltrCritVal()
	{
		return this.idFiltrCritVal;
	}

	/**
	 * Marks the key present and modified, so insert and update include it. The WHERE clause of
	 * update and delete reads this same field.
	 */
	public void setIdFiltrCritVal(long _idFiltrCritVal)
	{
		this.idFiltrCritVal = _idFiltrCritVal;
		this.idFiltrCritValModified = true;
		this.idFiltrCritValNull = false;
	}

	/**
	 * Stores 0 with the Null flag raised, so insert and update bind SQL NULL for the key rather
	 * than the 0.
	 */
	public void setNullIdFiltrCritVal()
	{
		this.idFiltrCritVal = 0L;
		this.idFiltrCritValModified = true;
		this.idFiltrCritValNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name; the total comes back as a double even
	 * though the column is read as a long.
	 */
	public static double sumIdFiltrCritVal (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "ID_FILTR_CRIT_VAL");
	}

	public boolean isNullIdFiltrCritVal()
	{
		return this.idFiltrCritValNull;
	}

	/**
	 * Returns an empty string both when the field is null and when it holds the literal text null,
	 * so callers cannot tell either case from a stored empty string. Use isNullCreateUser to test
	 * for SQL NULL.
	 */
	public String getCreateUser()
	{
		if(this.createUser==null)
		{
			return "";
		}
		if(this.createUser.equals("null"))
		{
			return "";
		}
		return this.createUser;
	}

	public void setCreateUser(String _createUser)
	{
		this.createUser = _createUser;
		this.createUserModified = true;
		
		// Passing null acts like setNullCreateUser: the column stays marked modified and is
		// written as NULL.
		this.createUserNull = (this.createUser == null);
	}

	public void setNullCreateUser()
	{
		this.createUser = null;
		this.createUserModified = true;
		this.createUserNull = true;
	}

	public boolean isNullCreateUser()
	{
		return this.createUserNull;
	}

	public String getUpdateUser()
	{
		if(this.updateUser==null)
		{
			return "";
		}
		if(this.updateUser.equals("null"))
		{
			return "";
		}
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		
		this.updateUserNull = (this.updateUser == null);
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

	/**
	 * Hands back the stored Date instance itself, so changing it through setTime alters this
	 * object without raising the modified flag.
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and
		// the Null flag is computed from that result, not from the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime (_createDate);
		this.createDateModified = true;
		
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the Date as given with no helper applied. insert and update later bind it as a
	 * Timestamp built from its milliseconds.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		
		this.createDateNull = (this.createDate == null);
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

	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
		this.updateDateModified = true;
		
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		
		this.updateDateNull = (this.updateDate == null);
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

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * Normally assigned by insert, update or loadResultSet. Setting it by hand changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getIdFiltradoCrit()
	{
		return this.idFiltradoCrit;
	}

	public void setIdFiltradoCrit(long _idFiltradoCrit)
	{
		this.idFiltradoCrit = _idFiltradoCrit;
		this.idFiltradoCritModified = true;
		this.idFiltradoCritNull = false;
	}

	public void setNullIdFiltradoCrit()
	{
		this.idFiltradoCrit = 0L;
		this.idFiltradoCritModified = true;
		this.idFiltradoCritNull = true;
	}

	public static double sumIdFiltradoCrit (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "ID_FILTRADO_CRIT");
	}

	public boolean isNullIdFiltradoCrit()
	{
		return this.idFiltradoCritNull;
	}

	/**
	 * Same empty-string mapping as getCreateUser: both null and the text null come back as an
	 * empty string.
	 */
	public String getValor()
	{
		if(this.valor==null)
		{
			return "";
		}
		if(this.valor.equals("null"))
		{
			return "";
		}
		return this.valor;
	}

	public void setValor(String _valor)
	{
		this.valor = _valor;
		this.valorModified = true;
		
		this.valorNull = (this.valor == null);
	}

	public void setNullValor()
	{
		this.valor = null;
		this.valorModified = true;
		this.valorNull = true;
	}

	public boolean isNullValor()
	{
		return this.valorNull;
	}

	public double getValorNum()
	{
		return this.valorNum;
	}

	public void setValorNum(double _valorNum)
	{
		this.valorNum = _valorNum;
		this.valorNumModified = true;
		this.valorNumNull = false;
	}

	public void setNullValorNum()
	{
		this.valorNum = 0.0D;
		this.valorNumModified = true;
		this.valorNumNull = true;
	}

	public static double sumValorNum (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria (_connection, _where, "VALOR_NUM");
	}

	public boolean isNullValorNum()
	{
		return this.valorNumNull;
	}


	/**
	 * Builds a new object one column at a time through the public setters, so every Modified flag
	 * of the copy ends up true and inserting the copy writes all columns. Strings pass through the
	 * getters, so a field holding the text null is copied as a non-NULL empty string. Dates go
	 * through setCreateDate and setUpdateDate, so the copy holds what simpleDateWithoutTime
	 * returns rather than the source's instance.
	 */
	public CenbdtFiltradosCritValor copy ()
	{
		CenbdtFiltradosCritValor newObj = new CenbdtFiltradosCritValor();

		if (this.idFiltrCritValNull)
		{
			newObj.setNullIdFiltrCritVal ();
		}
		else
		{
			newObj.setIdFiltrCritVal (getIdFiltrCritVal ());
		}

		if (this.createUserNull)
		{
			newObj.setNullCreateUser ();
		}
		else
		{
			newObj.setCreateUser (getCreateUser ());
		}

		if (this.updateUserNull)
		{
			newObj.setNullUpdateUser ();
		}
		else
		{
			newObj.setUpdateUser (getUpdateUser ());
		}

		if (this.createDateNull)
		{
			newObj.setNullCreateDate ();
		}
		else
		{
			newObj.setCreateDate (getCreateDate ());
		}

		if (this.updateDateNull)
		{
			newObj.setNullUpdateDate ();
		}
		else
		{
			newObj.setUpdateDate (getUpdateDate ());
		}

		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock ();
		}
		else
		{
			newObj.setOptimistLock (getOptimistLock ());
		}

		if (this.idFiltradoCritNull)
		{
			newObj.setNullIdFiltradoCrit ();
		}
		else
		{
			newObj.setIdFiltradoCrit (getIdFiltradoCrit ());
		}

		if (this.valorNull)
		{
			newObj.setNullValor ();
		}
		else
		{
			newObj.setValor (getValor ());
		}

		if (this.valorNumNull)
		{
			newObj.setNullValorNum ();
		}
		else
		{
			newObj.setValorNum (getValorNum ());
		}

		return newObj;
	}
	/** It delete all modification flags. This operation is called after inserting
	 * or updating a record in the database to indicate in the Object that all changes
	 * has been stored and no modification has been done. This operation is also called internally.
	 */
	protected void resetModifiedFlags()
	{
		this.idFiltrCritValModified = false;
		this.createUserModified = false;
		this.updateUserModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.optimistLockModified = false;
		this.idFiltradoCritModified = false;
		this.valorModified = false;
		this.valorNumModified = false;
	}
	/** It activates all modification flags. This operation is called after deleting
	 * a record, so that the Object is totally written if it is inserted again.
	 */
	protected void setModifiedFlags()
	{
		this.idFiltrCritValModified = true;
		this.createUserModified = true;
		this.updateUserModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.optimistLockModified = true;
		this.idFiltradoCritModified = true;
		this.valorModified = true;
		this.valorNumModified = true;
	}
	/** It insert a record in the database with the values of the current Object.
	 * As side effects:
	 * <UL>
	 * <LI>The optimistic lock value of the Objecert is set to 1. In fact to the value wich it will have in the database</LI>
	 * <LI>All the modification flags are reset. This is only usefull when the Object is not deleted after inserting the record</LI>
	 * </UL>
	 * @param _connection it contains the SQL connection used to data persistence.
	 * @return it is always true if no exception is thrown.
	 */
	public boolean insert (Connection _connection) throws SQLException
	{
		// The column and placeholder lists grow in step. cFirstTime is a space before the first
		// entry and a comma after it, so neither list starts with a comma.
		StringBuffer strColumns = new StringBuffer(131);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime=' ';
		// Example: if only idFiltradoCrit and valor were set, the text becomes INSERT INTO
		// CENBDT_FILTRADOS_CRIT_VALOR( "ID_FILTRADO_CRIT","VALOR","OPTIMIST_LOCK") VALUES (
		// ?,?,?), and unmodified columns are left out of the statement.
		if(this.idFiltrCritValModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("ID_FILTR_CRIT_VAL");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.createUserModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("CREATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.updateUserModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.createDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.updateDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.idFiltradoCritModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("ID_FILTRADO_CRIT");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.valorModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if(this.valorNumModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"');
			strColumns.append("VALOR_NUM");
			strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so even an object with no modified column
		// produces a one-column insert.
		strColumns.append(cFirstTime); strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_FILTRADOS_CRIT_VALOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex =1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound by testing the same flags in the same order used to build the
			// column list, and iIndex advances only for included columns. Both passes must change
			// together or values land in the wrong columns.
			if(this.idFiltrCritValModified)
			{
				if (this.idFiltrCritValNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, this.idFiltrCritVal);
				}
				iIndex++;
			}
			if(this.createUserModified)
			{
				if (this.createUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, this.createUser);
				}
				iIndex++;
			}
			if(this.updateUserModified)
			{
				if (this.updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, this.updateUser);
				}
				iIndex++;
			}
			if(this.createDateModified)
			{
				if (this.createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The Timestamp is built from the stored milliseconds, so any time part the
					// Date carries reaches the database. A NULL is bound with type DATE.
					ps.setTimestamp( iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if(this.updateDateModified)
			{
				if (this.updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if(this.idFiltradoCritModified)
			{
				if (this.idFiltradoCritNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, this.idFiltradoCrit);
				}
				iIndex++;
			}
			if(this.valorModified)
			{
				if (this.valorNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, this.valor);
				}
				iIndex++;
			}
			if(this.valorNumModified)
			{
				if (this.valorNumNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, this.valorNum);
				}
				iIndex++;
			}
			// A new row always starts at version 1, and the object takes that value before the
			// statement runs. If executeUpdate throws, the object keeps version 1 and its Modified
			// flags, because resetModifiedFlags is skipped.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
	}
	/**
	 * Writes every column regardless of Modified flags, binding NULL wherever a Null flag is set.
	 * Binding follows the fixed column order of the statement text, and OPTIMIST_LOCK is again
	 * forced to 1 in both row and object.
	 */
	public boolean insertAll (Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex =1;
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_FILTRADOS_CRIT_VALOR(ID_FILTR_CRIT_VAL,CREATE_USER,UPDATE_USER,CREATE_DATE,UPDATE_DATE,ID_FILTRADO_CRIT,VALOR,VALOR_NUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
			if (this.idFiltrCritValNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, this.idFiltrCritVal);
			}
			iIndex++;
			if (this.createUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, this.createUser);
			}
			iIndex++;
			if (this.updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, this.updateUser);
			}
			iIndex++;
			if (this.createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.idFiltradoCritNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, this.idFiltradoCrit);
			}
			iIndex++;
			if (this.valorNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, this.valor);
			}
			iIndex++;
			if (this.valorNumNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble( iIndex, this.valorNum);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
	}


	/**
	 * The SET list holds only modified columns plus OPTIMIST_LOCK=?. The WHERE matches the current
	 * key and version, so the write fails if the row was changed or removed after this object's
	 * version was obtained.
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(149);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1L;
		if(this.idFiltrCritValModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FILTR_CRIT_VAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.createUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.idFiltradoCritModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FILTRADO_CRIT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.valorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.valorNumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR_NUM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// hasColumnToUpdate ignores the OPTIMIST_LOCK entry, so an object with no modified columns
		// returns true without touching the database or changing its version.
		if(!hasColumnToUpdate)
		{
			return true;
		}
		StringBuffer strSentence = new StringBuffer(41+44+strSet.length());
		strSentence.append("UPDATE CENBDT_FILTRADOS_CRIT_VALOR SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_FILTR_CRIT_VAL=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if(this.idFiltrCritValModified)
			{
				if (this.idFiltrCritValNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong( iIndex, this.idFiltrCritVal);
				}
				iIndex++;
			}
			if(this.createUserModified)
			{
				if (this.createUserNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString( iIndex, this.createUser);
				}
				iIndex++;
			}
			if(this.updateUserModified)
			{
				if (this.updateUserNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString( iIndex, this.updateUser);
				}
				iIndex++;
			}
			if(this.createDateModified)
			{
				if (this.createDateNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp( iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if(this.updateDateModified)
			{
				if (this.updateDateNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp( iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if(this.idFiltradoCritModified)
			{
				if (this.idFiltradoCritNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong( iIndex, this.idFiltradoCrit);
				}
				iIndex++;
			}
			if(this.valorModified)
			{
				if (this.valorNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString( iIndex, this.valor);
				}
				iIndex++;
			}
			if(this.valorNumModified)
			{
				if (this.valorNumNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble( iIndex, this.valorNum);
				}
				iIndex++;
			}
			// The next version is computed here and bound after the SET values, followed by the
			// key and then the old version. Values below 99 step up by one, for example 5 becomes
			// 6 and 98 becomes 99; 99 or higher wraps to 1.
			if(this.optimistLock<99L)
			{
				lNextOptimistLock=this.optimistLock+1L;
			}
			else
			{
				lNextOptimistLock=1L;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// The key comes from idFiltrCritVal as it is now. If it was changed through
			// setIdFiltrCritVal, the statement looks for a row under the new key.
			psUpdate.setLong(iIndex, this.idFiltrCritVal);
			iIndex++;
			psUpdate.setLong(iIndex, this.optimistLock);
			// Zero affected rows means no row has this key with this version. That case throws
			// GcgcCorruptedRegisterException, leaving the object's version and flags as they were.
			if(psUpdate.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTRADOS_CRIT_VALOR");
			}
		}
		finally
		{
			if(psUpdate!=null)
			{
				psUpdate.close();
			}
		}
		// Only after a successful write does the object take the new version, keeping it equal to
		// the stored value for the next update or delete.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}


	/**
	 * Deletes by key and current version. The Null flags are not consulted, so a key or version
	 * marked NULL binds as the 0 stored in the field.
	 */
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex =1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_FILTRADOS_CRIT_VALOR WHERE ID_FILTR_CRIT_VAL=? AND OPTIMIST_LOCK=?");
			ps.setLong( iIndex, this.idFiltrCritVal);
			iIndex++;
			ps.setLong( iIndex, this.optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTRADOS_CRIT_VALOR");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		// Flags are raised only after a row was actually removed; every field keeps its value.
		setModifiedFlags();
		return true;
	}


	/**
	 * Looks up one row by key and returns null when none matches. Otherwise it returns an object
	 * with all Modified flags clear, so calling update on it right away does nothing.
	 */
	public static CenbdtFiltradosCritValor read (Connection _connection, long _idFiltrCritVal) throws SQLException
	{
		CenbdtFiltradosCritValor refCenbdtFiltradosCritValor = new CenbdtFiltradosCritValor();
		PreparedStatement ps = null;
		int iIndex =1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_FILTRADOS_CRIT_VALOR WHERE ID_FILTR_CRIT_VAL=?");
		ps.setLong( iIndex, _idFiltrCritVal);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenbdtFiltradosCritValor.loadResultSet (rs);
		}
		else
		{
			refCenbdtFiltradosCritValor = null;
		}
		ps.close();
		return refCenbdtFiltradosCritValor;
	}
	/**
	 * Copies the row the cursor currently points at, reading columns by name. Each Null flag comes
	 * from wasNull right after its read, and all Modified flags are cleared at the end. The caller
	 * must position the cursor before calling.
	 */
	public  void loadResultSet (ResultSet _rs) throws SQLException
	{
		this.idFiltrCritVal = _rs.getLong("ID_FILTR_CRIT_VAL");
		this.idFiltrCritValNull = _rs.wasNull();
		this.createUser = _rs.getString("CREATE_USER");
		this.createUserNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		// getDate is called twice. wasNull reflects the last call: for a value that is the second
		// read, for NULL it is the test itself, so the Null flag matches the column either way.
		// The Date is rebuilt from milliseconds into a new instance.
		if(_rs.getDate("CREATE_DATE")!=null)
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idFiltradoCrit = _rs.getLong("ID_FILTRADO_CRIT");
		this.idFiltradoCritNull = _rs.wasNull();
		this.valor = _rs.getString("VALOR");
		this.valorNull = _rs.wasNull();
		this.valorNum = _rs.getDouble("VALOR_NUM");
		this.valorNumNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	/**
	 * The caller's where and sort text is placed into the SQL as given, without the WHERE and
	 * ORDER BY keywords, and null or blank text drops the clause. Every matching row is loaded
	 * eagerly into the Vector, which is empty when nothing matches.
	 */
	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILTRADOS_CRIT_VALOR ";
		if((_where!=null)&&(_where.trim().length()>0))
		{
			query=query+"WHERE " + _where + " ";
		}
		if((_sort!=null)&&(_sort.trim().length()>0))
		{
			query=query+" ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtFiltradosCritValores = new Vector();
		while (ls_rs.next())
		{
			CenbdtFiltradosCritValor myCenbdtFiltradosCritValor = new CenbdtFiltradosCritValor();
			myCenbdtFiltradosCritValor.loadResultSet (ls_rs);
			myCenbdtFiltradosCritValores.addElement(myCenbdtFiltradosCritValor);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtFiltradosCritValores;
	}
	
	/**
	 * Builds the same query as search but returns an iterator over the still-open result set. The
	 * Statement stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_FILTRADOS_CRIT_VALOR ";
		if((_where!=null)&&(_where.trim().length()>0))
		{
			query=query+"WHERE " + _where + " ";
		}
		if((_sort!=null)&&(_sort.trim().length()>0))
		{
			query=query+" ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtFiltradosCritValores = new SQLIterator(ls_rs);
		return itCenbdtFiltradosCritValores;
	}

	/** It obtains the whole number of records that fulfills the condition essed as _where parameter.
	 * @param _connection it contains the SQL connection used to data persistence.
	 * @param _where it contains the SQL where clause used to filter the table. It can
	 * be null or empty to select all records. The reserved word WHERE must not be included in this string.
	 * @return the number of records that verifies the condition or 0 if no one records found.
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTRADOS_CRIT_VALOR ";
		if((_where!=null)&&(_where.trim().length()>0))
		{
			query=query+"WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The result of next is not checked because COUNT(*) without GROUP BY yields exactly one
		// row.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** It obtains the sum of the given column over the records that fulfill the condition passed as _where parameter.
	 * @param _connection it contains the SQL connection used to data persistence.
	 * @param _where it contains the SQL where clause used to filter the table. It can
	 * be null or empty to select all records. The reserved word WHERE must not be included in this string.
	 * @param _columnName the column to be summed.
	 * @return the sum of the column, or 0 if there is nothing to sum.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException
	{
		// SUM over no matching rows yields SQL NULL, which getDouble reads as 0. The column name
		// is pasted into the SQL text as given.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FILTRADOS_CRIT_VALOR ";
		if((_where!=null)&&(_where.trim().length()>0))
		{
			query=query+"WHERE " + _where + " ";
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
	 * Wraps _columnName in the SQL function named by _function. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types pass through unchanged. The
	 * result is null when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FILTRADOS_CRIT_VALOR ";
		if((_where!=null)&&(_where.trim().length()>0))
		{
			query=query+"WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, "ID_FILTRADO_CRIT=7", "VALOR_NUM") runs SELECT MAX(VALOR_NUM)
	 * AS CALCULATION FROM CENBDT_FILTRADOS_CRIT_VALOR WHERE ID_FILTRADO_CRIT=7; if the driver
	 * returns a BigDecimal, the caller receives a Double.
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria (_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_FILTR_CRIT_VALOR from the default generator,
	 * passing this class's name. The value goes through setIdFiltrCritVal, which marks the key
	 * modified so a following insert includes it.
	 */
	public void newId (Connection _connection) throws SQLException
	{
		setIdFiltrCritVal (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FILTR_CRIT_VALOR", getClass().getName (), _connection));
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
	 * finally, even when the sequence call throws.
	 */
	public void newId () throws SQLException
	{
		Pool refPool = Pool.getInstance ();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection ();
			newId (conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection (conn);
			}
		}
	}

	/**
	 * Reads one row ahead: the constructor advances to the first row and ne records whether a row
	 * is waiting, so hasNext makes no database call.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext () throws SQLException
		{
			return this.ne;
		}
		/**
		 * Loads the waiting row before advancing, since loadResultSet reads the cursor's current
		 * row. Calling next past the end throws NoSuchElementException.
		 */
		public Object next () throws SQLException
		{
			if (hasNext ())
			{
				CenbdtFiltradosCritValor myCenbdtFiltradosCritValor = new CenbdtFiltradosCritValor();
				myCenbdtFiltradosCritValor.loadResultSet (this.rs);
				this.ne = rs.next();
				return myCenbdtFiltradosCritValor;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the Statement that produced the result set, then the result set itself. The
		 * iterator cannot be used afterwards.
		 */
		public void close () throws SQLException
		{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
