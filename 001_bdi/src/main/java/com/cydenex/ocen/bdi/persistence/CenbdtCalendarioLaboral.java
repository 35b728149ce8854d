/*
 * Maps one row of the CENBDT_CALENDARIO_LABORAL table to an object and writes it back through
 * JDBC. Each column has a value, a null flag and a modified flag. Setters mark a column modified,
 * and insert and update build their SQL from the modified columns only; a successful write clears
 * the flags, and so does loadResultSet after it fills every field. Update and delete match on
 * ID_CALENDARIO plus OPTIMIST_LOCK, and update advances that counter, so a row changed by someone
 * else in between is not found and GcgcCorruptedRegisterException is raised. Static helpers run
 * searches, counts and aggregates over a caller-supplied WHERE fragment, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
 * Instances are mutable and hold no connection of their own; every database method takes a
 * Connection from the caller, except newId() without arguments, which borrows one from the Pool.
 */
public class CenbdtCalendarioLaboral
{
	/**
	 * Each column has three fields: the value, a Null flag and a Modified flag. The Null flag
	 * starts true, so an untouched object reads as all-null. The Modified flag starts false and
	 * decides whether insert and update include the column at all.
	 */
	private long idCalendario;
	private boolean idCalendarioNull=true;
	private boolean idCalendarioModified=false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull=true;
	private boolean idSecuencialElementosModified=false;

	private Date dia;
	private boolean diaNull=true;
	private boolean diaModified=false;

	private String festivo;
	private boolean festivoNull=true;
	private boolean festivoModified=false;

	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	/**
	 * Version counter for optimistic locking; insert always writes 1 and update moves it forward,
	 * whatever optimistLockModified says.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull=true;
	private boolean idSecuencialInventarioModified=false;




	public long getIdCalendario()
	{
		return idCalendario;
	}

	public void setIdCalendario(long _idCalendario)
	{
		this.idCalendario = _idCalendario;
		idCalendarioModified=true;
		idCalendarioNull=false;
	}

	/**
	 * Stores 0 as the value, so getIdCalendario returns 0 for a null column; callers can tell 0
	 * from null only through isNullIdCalendario.
	 */
	public void setNullIdCalendario()
	{
		this.idCalendario = (long)0;
		idCalendarioModified=true;
		idCalendarioNull=true;
	}

	public static double sumIdCalendario(Connection _connection,String _where) throws SQLException
	{
		return CenbdtCalendarioLaboral.sumByCriteria(_connection,_where,"ID_CALENDARIO");
	}

	public boolean isNullIdCalendario()
	{
		return idCalendarioNull;
	}


	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		this.idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=false;
	}

	public void setNullIdSecuencialElementos()
	{
		this.idSecuencialElementos = (long)0;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=true;
	}

	public static double sumIdSecuencialElementos(Connection _connection,String _where) throws SQLException
	{
		return CenbdtCalendarioLaboral.sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}


	public Date getDia()
	{
		return dia;
	}

	/**
	 * The stored date goes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
	 * follows what that call returns, so a null argument leaves the column null but still
	 * modified.
	 */
	public void setDia(Date _dia)
	{
		this.dia = SQLLanguageHelper.simpleDateWithoutTime(_dia);
		diaModified=true;
		diaNull=(this.dia == null);
	}

    /**
     * Stores the date exactly as given, unlike setDia, and takes the null flag from the argument
     * itself.
     */
    public void setDiaExtended(Date _dia)
    {
        this.dia = _dia ;
        diaModified=true;
        diaNull=(this.dia == null);
    }

	public void setNullDia()
	{
		dia = null;
		diaModified=true;
		diaNull=true;
	}

	public boolean isNullDia()
	{
		return diaNull;
	}


	/**
	 * Returns an empty string both when the value is null and when it is the literal text "null",
	 * so this getter alone cannot separate those cases from a real empty value; use isNullFestivo
	 * for the null state.
	 */
	public String getFestivo()
	{
		if (festivo!=null)
		{
			if (festivo.equals("null"))
				return "";
			else
				return festivo;			
		}
		else
			return ""; 

	}

	public void setFestivo(String _festivo)
	{
		this.festivo = _festivo;
		festivoModified=true;
		festivoNull=(this.festivo == null);
	}

	public void setNullFestivo()
	{
		festivo = null;
		festivoModified=true;
		festivoNull=true;
	}

	public boolean isNullFestivo()
	{
		return festivoNull;
	}


	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Same normalisation as setDia; setCreateDateExtended keeps the value untouched instead.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(this.createDate == null);
	}

    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        createDateModified=true;
        createDateNull=(this.createDate == null);
    }

	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified=true;
		createDateNull=true;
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
	 * Same normalisation as setDia; setUpdateDateExtended stores the date as given.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(this.updateDate == null);
	}

    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        updateDateModified=true;
        updateDateNull=(this.updateDate == null);
    }

	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}


	/**
	 * Same mapping as getFestivo: a null value or the text "null" comes back as "".
	 */
	public String getUpdateUser()
	{
		if (updateUser!=null)
		{
			if (updateUser.equals("null"))
				return "";
			else
				return updateUser;			
		}
		else
			return ""; 

	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified=true;
		updateUserNull=(this.updateUser == null);
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified=true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}


	/**
	 * Same mapping as getFestivo: a null value or the text "null" comes back as "".
	 */
	public String getUpdateProgram()
	{
		if (updateProgram!=null)
		{
			if (updateProgram.equals("null"))
				return "";
			else
				return updateProgram;			
		}
		else
			return ""; 

	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified=true;
		updateProgramNull=(this.updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified=true;
		updateProgramNull=true;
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
	 * Insert and update call this with the lock value they wrote; setting it by hand changes which
	 * version a later update or delete expects to find in the row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = (long)0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return CenbdtCalendarioLaboral.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario;
	}

	public void setIdSecuencialInventario(long _idSecuencialInventario)
	{
		this.idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=false;
	}

	public void setNullIdSecuencialInventario()
	{
		this.idSecuencialInventario = (long)0;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=true;
	}

	public static double sumIdSecuencialInventario(Connection _connection,String _where) throws SQLException
	{
		return CenbdtCalendarioLaboral.sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
	}

	public boolean isNullIdSecuencialInventario()
	{
		return idSecuencialInventarioNull;
	}

	/**
	 * Every column goes through a setter, so the copy has all Modified flags set and an insert of
	 * it writes every column. Values pass through the getters, so dates run through
	 * simpleDateWithoutTime again, and a stored "null" text in the three string columns arrives in
	 * the copy as a non-null "".
	 */
	public CenbdtCalendarioLaboral copy()
	{
		CenbdtCalendarioLaboral newObj = new CenbdtCalendarioLaboral();
		if (this.idCalendarioNull)
		 newObj.setNullIdCalendario();
		else
			newObj.setIdCalendario(this.getIdCalendario());
		if (this.idSecuencialElementosNull)
		 newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		if (this.diaNull)
		 newObj.setNullDia();
		else
			newObj.setDia(this.getDia());
		if (this.festivoNull)
		 newObj.setNullFestivo();
		else
			newObj.setFestivo(this.getFestivo());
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
		if (this.idSecuencialInventarioNull)
		 newObj.setNullIdSecuencialInventario();
		else
			newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the object then counts as matching the row;
	 * later setters mark only the columns they touch.
	 */
	protected void resetModifiedFlags()
	{
		idCalendarioModified=false;
		idSecuencialElementosModified=false;
		diaModified=false;
		festivoModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		idSecuencialInventarioModified=false;
	}

	/**
	 * Marks every column dirty; delete calls it so the same object, if inserted again, writes all
	 * its values.
	 */
	protected void setModifiedFlags()
	{
		idCalendarioModified=true;
		idSecuencialElementosModified=true;
		diaModified=true;
		festivoModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		idSecuencialInventarioModified=true;
	}

	/**
	 * Builds the column list and the placeholder list in one pass over the Modified flags, then
	 * binds the values in a second pass, so both passes must keep the same column order. With only
	 * dia and festivo modified, the statement is INSERT INTO CENBDT_CALENDARIO_LABORAL(
	 * "DIA","FESTIVO","OPTIMIST_LOCK") VALUES ( ?,?,?). Unmodified columns are left out of the
	 * SQL.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(16 * 10);
		StringBuffer strValues = new StringBuffer(3 * 10);
		// Holds the separator for the next item: a space before the first column and a comma after
		// it, so the list never starts or ends with a comma.
		char cFirstTime = ' ';

		if (idCalendarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CALENDARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (festivoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FESTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whether or not it was modified, so the statement
		// has at least one column even when nothing else changed.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CALENDARIO_LABORAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		// The parameter index advances only for columns that were added to the SQL, which keeps
		// each value on its own placeholder.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idCalendarioModified)
			{
				if (idCalendarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
					ps.setLong(iIndex, idCalendario);
				iIndex++;
			}
			if (idSecuencialElementosModified)
			{
				if (idSecuencialElementosNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
					ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			// Dates are bound as a Timestamp built from their millisecond value, so any time part
			// held in the field reaches the column.
			if (diaModified)
			{
				if (diaNull)
				{
					ps.setNull(iIndex, Types.DATE); 
				}
				else
					ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
				iIndex++;
			}
			if (festivoModified)
			{
				if (festivoNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
					ps.setString(iIndex, festivo);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, Types.DATE); 
				}
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE); 
				}
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (idSecuencialInventarioModified)
			{
				if (idSecuencialInventarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
					ps.setLong(iIndex, idSecuencialInventario);
				iIndex++;
			}
			// A new row starts at lock 1, and the object takes the same value so that a following
			// update or delete matches it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns; if it throws, the object stays dirty
		// and the same columns are sent on a retry.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all ten columns whatever the Modified flags say, using each Null flag to choose
	 * between setNull and the value. The bind order must follow the fixed column list in the SQL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{

		PreparedStatement ps=null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_CALENDARIO_LABORAL(ID_CALENDARIO,ID_SECUENCIAL_ELEMENTOS,DIA,FESTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");

			if (idCalendarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
				ps.setLong(iIndex, idCalendario);
			iIndex++;
			if (idSecuencialElementosNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if (diaNull)
			{
				ps.setNull(iIndex, Types.DATE); 
			}
			else
				ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
			iIndex++;
			if (festivoNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
				ps.setString(iIndex, festivo);
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE); 
			}
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE); 
			}
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (idSecuencialInventarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
				ps.setLong(iIndex, idSecuencialInventario);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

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
	 * Returns true without touching the database when no column other than the lock was modified.
	 * Otherwise the SET list holds the modified columns followed by OPTIMIST_LOCK, and the WHERE
	 * clause binds the current idCalendario and the lock value the object last held.
	 */
	public boolean update(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(18 * 10);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if (idCalendarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CALENDARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (diaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (festivoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FESTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';

		// A SET holding only the lock would just bump the version, so that case is skipped
		// entirely and the lock stays as it is.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENBDT_CALENDARIO_LABORAL SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CALENDARIO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idCalendarioModified)
				{
					if (idCalendarioNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
						psUpdate.setLong(iIndex, idCalendario);
					iIndex++;
				}
				if (idSecuencialElementosModified)
				{
					if (idSecuencialElementosNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
						psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if (diaModified)
				{
					if (diaNull)
					{
						psUpdate.setNull(iIndex,Types.DATE); 
					}
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(dia.getTime()));
					iIndex++;
				}
				if (festivoModified)
				{
					if (festivoNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
						psUpdate.setString(iIndex, festivo);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex,Types.DATE); 
					}
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex,Types.DATE); 
					}
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (idSecuencialInventarioModified)
				{
					if (idSecuencialInventarioNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
						psUpdate.setLong(iIndex, idSecuencialInventario);
					iIndex++;
				}
				// The lock cycles from 1 up to 99: a held value of 5 writes 6, and a value of 99
				// or more writes 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE parameters follow all SET parameters. Matching the old lock value
				// means a row already advanced by another writer is not found.
				psUpdate.setLong(iIndex,this.idCalendario);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);

				// Zero rows means the key is absent or the lock no longer matches. The exception
				// is thrown before the object's lock and flags change, so the object keeps its
				// pending edits.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_LABORAL");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object adopts the new lock value only after the statement succeeds, which keeps
			// it in step with the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches on key and lock like update, so a stale object fails with
	 * GcgcCorruptedRegisterException instead of removing a newer version of the row.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{

		PreparedStatement ps=null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_CALENDARIO_LABORAL WHERE ID_CALENDARIO=? AND OPTIMIST_LOCK=?");

			ps.setLong(iIndex, idCalendario);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_LABORAL");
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
	 * Returns null when no row has the key; otherwise it returns an object loaded from the first
	 * row, with no Modified flags set.
	 */
	public static CenbdtCalendarioLaboral read(Connection _connection,long _idCalendario)
			throws SQLException
	{
		CenbdtCalendarioLaboral refCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral();
		PreparedStatement ps;
		int iIndex=1;

		ps = _connection.prepareStatement(CenbdtCalendarioLaboral.SQL_READ);

		ps.setLong(iIndex, _idCalendario);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCenbdtCalendarioLaboral.loadResultSet(rs);
		}
		else
			refCenbdtCalendarioLaboral = null;
		ps.close();

		return refCenbdtCalendarioLaboral ;
	}

	/**
	 * Reads the current row by column name without moving the cursor, so callers position it
	 * first. Every field is overwritten, and the flags are cleared at the end so the loaded object
	 * is not dirty.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		this.idCalendario = _rs.getLong("ID_CALENDARIO");
		this.idCalendarioNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		if (_rs.getDate("DIA") != null)
			this.dia = new Date(_rs.getDate("DIA").getTime());
		else
			this.dia = null;
		// wasNull refers to the read just before it: in the non-null branch that is the second
		// getDate, in the null branch the only one, so the flag still reflects the DIA column. The
		// same holds for the other two date columns.
		this.diaNull = _rs.wasNull();
		this.festivo = _rs.getString("FESTIVO");
		this.festivoNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * _where and _sort are placed into the SQL text as written, and each is left out when it is
	 * null or blank. With no matches the returned Vector is empty. Statement and result set are
	 * closed before returning, so the objects no longer depend on the cursor.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CALENDARIO_LABORAL ";

		if (_where!=null)
		{
			// A whitespace-only filter counts as absent, so an empty string selects the whole
			// table.
			if (_where.trim().length()>0)
				query = query + "WHERE " + _where + " ";
		}

		if (_sort!=null)
		{
			if (_sort.trim().length()>0)
				query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtCalendarioLaborales = new Vector();

		while (ls_rs.next())
		{
			CenbdtCalendarioLaboral myCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral();
			myCenbdtCalendarioLaboral.loadResultSet(ls_rs);
			myCenbdtCalendarioLaborales.addElement(myCenbdtCalendarioLaboral);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtCalendarioLaborales;
	}

	/**
	 * Unlike search, the statement stays open behind the returned iterator; the caller must call
	 * the iterator's close, which closes both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CALENDARIO_LABORAL ";

		if (_where!=null)
		{
			if (_where.trim().length()>0)
				query = query + "WHERE " + _where + " ";
		}

		if (_sort!=null)
		{
			if (_sort.trim().length()>0)
				query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtCalendarioLaborales = new SQLIterator(ls_rs);

		return itCenbdtCalendarioLaborales;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next call is enough; _where is
	 * appended the same way as in search.
	 */
	public static long countByCriteria(Connection _connection,String _where)
			throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CALENDARIO_LABORAL ";

		if (_where!=null)
		{
			if (_where.trim().length()>0)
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
	 * _columnName is placed into the SQL text as given. getDouble returns 0 for the SQL NULL that
	 * SUM produces over no rows, so an empty match and a true zero give the same result.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CALENDARIO_LABORAL ";

		if (_where!=null)
		{
			if (_where.trim().length()>0)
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
	 * Applies the SQL aggregate named in _function to _columnName. Numeric results arrive as
	 * BigDecimal and become Double, and timestamps become java.sql.Date; other types are returned
	 * as the driver gives them. The result is null when there is no row or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
			throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CALENDARIO_LABORAL ";

		if (_where!=null)
		{
			if (_where.trim().length()>0)
				query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());

		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * The result type depends on the column: Double for numeric columns, Date for date columns,
	 * and the driver's own type, such as String, otherwise.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Fetches the next value of the CENBDT_SEQ_CALENDARIO_LABORAL sequence from the DUAL table and
	 * sets it as the key, marking it modified. If no row comes back, the key is left as it was.
	 * Call it before insert when the caller does not supply the key.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;

		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_CALENDARIO_LABORAL.NEXTVAL FROM DUAL");
			if ( rs.next() )
				this.setIdCalendario(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
	 * finally, even when the query throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn=null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn !=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * Reads one row ahead: ne records whether the cursor sits on a row not yet handed out, so
	 * hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// Moving to the first row here means an empty result makes hasNext return false
			// straight away.
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Builds the object from the current row before advancing, because loadResultSet reads the
		 * row the cursor is on; past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtCalendarioLaboral myCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral();
				myCenbdtCalendarioLaboral.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtCalendarioLaboral ;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the owning statement, reached through the result set, since searchIterator leaves
		 * it open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CALENDARIO_LABORAL(ID_CALENDARIO,ID_SECUENCIAL_ELEMENTOS,DIA,FESTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CALENDARIO_LABORAL WHERE ID_CALENDARIO=? AND OPTIMIST_LOCK=?";
	/**
	 * Key lookup used by read; SELECT * lets loadResultSet pick each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_CALENDARIO_LABORAL WHERE ID_CALENDARIO=?";
}
