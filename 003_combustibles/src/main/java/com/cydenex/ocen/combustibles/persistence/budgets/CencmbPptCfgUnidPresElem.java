/*
 * Maps one row of CENCMB_PPT_CFG_UNID_PRES_ELEM to an object with seven columns, each held as a
 * value, a null flag and a modified flag. Setters mark a column modified. insert and update build
 * their SQL from the modified columns only, then clear the flags; loadResultSet fills every field
 * from a result row and also clears them. OPTIMIST_LOCK acts as a row version: inserts write 1,
 * and update and delete match on the id plus the lock value held in memory, with update moving the
 * lock on. Static helpers run SELECT, COUNT, SUM, MAX and MIN with caller-supplied WHERE text, and
 * newId draws the id from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A new instance reads as all columns null and none modified, so calling insert on a fresh object
 * writes only FEC_HOR_ACT (defaulted to now) and OPTIMIST_LOCK.
 */
public class CencmbPptCfgUnidPresElem
{
	/**
	 * The column order here fixes the bind order in insertAll: the six data columns first, and
	 * OPTIMIST_LOCK seventh.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CFG_UNID_PRES_ELEM(ID_UNID_PRES_ELEM,ID_CFG_UNID_PRESUP,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	/**
	 * Each column uses three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. insert and update read the modified flag to decide whether the column
	 * appears in the statement, and the null flag to choose setNull over a typed bind.
	 */
	private long idUnidPresElem;
	private boolean idUnidPresElemNull = true;
	private boolean idUnidPresElemModified = false;

	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;

	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;

	public long getIdUnidPresElem()
	{
		return idUnidPresElem;
	}

	/**
	 * Clears the null flag and marks the column dirty; every long setter below follows the same
	 * pattern.
	 */
	public void setIdUnidPresElem(long _idUnidPresElem)
	{
		idUnidPresElem = _idUnidPresElem;
		idUnidPresElemModified = true;
		idUnidPresElemNull = false;
	}

	/**
	 * Stores 0 but keeps the column marked modified, so the next insert or update binds SQL NULL
	 * rather than 0.
	 */
	public void setNullIdUnidPresElem()
	{
		idUnidPresElem = 0L;
		idUnidPresElemModified = true;
		idUnidPresElemNull = true;
	}

	/**
	 * Sums the column over the rows that match the raw WHERE text; see sumByCriteria for the case
	 * where nothing matches.
	 */
	public static double sumIdUnidPresElem(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"ID_UNID_PRES_ELEM");
	}

	public boolean isNullIdUnidPresElem()
	{
		return idUnidPresElemNull;
	}

	public long getIdCfgUnidPresup()
	{
		return idCfgUnidPresup;
	}

	public void setIdCfgUnidPresup(long _idCfgUnidPresup)
	{
		idCfgUnidPresup = _idCfgUnidPresup;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = false;
	}

	public void setNullIdCfgUnidPresup()
	{
		idCfgUnidPresup = 0L;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = true;
	}

	public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"ID_CFG_UNID_PRESUP");
	}

	public boolean isNullIdCfgUnidPresup()
	{
		return idCfgUnidPresupNull;
	}

	public long getNUsuario()
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Identical in effect to setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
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

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert, insertAll and a successful update overwrite this value. A value set here only
	 * matters for the WHERE clause and next-lock calculation of update, and for the WHERE clause
	 * of delete.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getCodCentral()
	{
		return codCentral;
	}

	public void setCodCentral(long _codCentral)
	{
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	public void setNullCodCentral()
	{
		codCentral = 0L;
		codCentralModified = true;
		codCentralNull = true;
	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"COD_CENTRAL");
	}

	public boolean isNullCodCentral()
	{
		return codCentralNull;
	}

	public long getCodGrupo()
	{
		return codGrupo;
	}

	public void setCodGrupo(long _codGrupo)
	{
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	public void setNullCodGrupo()
	{
		codGrupo = 0L;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.sumByCriteria(_connection,_where,"COD_GRUPO");
	}

	public boolean isNullCodGrupo()
	{
		return codGrupoNull;
	}

	/**
	 * Every column goes through a setter, so the copy has all modified flags set, and inserting it
	 * writes all seven columns. insert still resets OPTIMIST_LOCK to 1. The same Date object is
	 * handed to the copy, not a clone.
	 */
	public CencmbPptCfgUnidPresElem copy()
	{
		CencmbPptCfgUnidPresElem newObj = new CencmbPptCfgUnidPresElem();
		if(isNullIdUnidPresElem())
			newObj.setNullIdUnidPresElem();
		else
			newObj.setIdUnidPresElem(getIdUnidPresElem());

		if(isNullIdCfgUnidPresup())
			newObj.setNullIdCfgUnidPresup();
		else
			newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());

		if(isNullNUsuario())
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		if(isNullFecHorAct())
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if(isNullOptimistLock())
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(isNullCodCentral())
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());

		if(isNullCodGrupo())
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());

		return newObj;
	}

	/**
	 * Called after a successful write or a load, so a later update sends only the columns changed
	 * since then.
	 */
	protected void resetModifiedFlags()
	{
		idUnidPresElemModified = false;
		idCfgUnidPresupModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		codGrupoModified = false;
	}

	/**
	 * Used after delete so that the object, if inserted again, writes every column.
	 */
	protected void setModifiedFlags()
	{
		idUnidPresElemModified = true;
		idCfgUnidPresupModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		codGrupoModified = true;
	}

	/**
	 * Binds the modified columns in the same order they were appended to the column list, and
	 * always writes OPTIMIST_LOCK as 1.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(109);
		StringBuffer strValues = new StringBuffer(21);
		// Starts as a space and becomes a comma after the first column, so the lists need no
		// trailing-comma trimming. For example, with only N_USUARIO modified the columns read '
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
		char cFirstTime = ' ';

		// The date defaults to the current time only when the caller has not touched it. After
		// setNullFecHorAct the column is already modified, so it is inserted as NULL.
		if(!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if(idUnidPresElemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNID_PRES_ELEM");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCfgUnidPresupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CFG_UNID_PRESUP");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codCentralModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codGrupoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
			// OPTIMIST_LOCK is appended unconditionally, so the lists are never empty and the
			// statement always has at least one placeholder.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		//INSERT INTO CENCMB_PPT_CFG_UNID_PRES_ELEM STRCOLUMNS VALUES(STRVALUES)
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENCMB_PPT_CFG_UNID_PRES_ELEM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding must follow exactly the order the columns were appended above; iIndex
			// advances only for columns that were included.
			if(idUnidPresElemModified)
			{

				if(idUnidPresElemNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idUnidPresElem);
				iIndex++;
			}
			if(idCfgUnidPresupModified)
			{

				if(idCfgUnidPresupNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idCfgUnidPresup);
				iIndex++;
			}
			if(nUsuarioModified)
			{

				if(nUsuarioNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			// The value is stored as a Timestamp built from the Date's milliseconds; a null date
			// binds as a DATE NULL.
			if(fecHorActModified)
			{			if(fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;

			}
			if(codCentralModified)
			{

				if(codCentralNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codCentral);
				iIndex++;
			}
			if(codGrupoModified)
			{

				if(codGrupoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codGrupo);
				iIndex++;
			}
				// Binds the last placeholder, OPTIMIST_LOCK, to 1 and sets the same value on the
				// object, so a following update matches the stored row.
				ps.setLong(iIndex,1L);
				setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns. On an SQLException they stay set,
		// and the finally block still closes the statement.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all seven columns whatever the modified flags say, using NULL for null fields. Unlike
	 * insert, it does not default FEC_HOR_ACT, so an unset date is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(CencmbPptCfgUnidPresElem.SQL_INSERT_ALL);

			if(isNullIdUnidPresElem())
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,getIdUnidPresElem());

			iIndex++;

			if(isNullIdCfgUnidPresup())
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,getIdCfgUnidPresup());

			iIndex++;

			if(isNullNUsuario())
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,getNUsuario());

			iIndex++;

			if(isNullFecHorAct())
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(getFecHorAct().getTime()));

			iIndex++;

			if(isNullCodCentral())
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,getCodCentral());

			iIndex++;

			if(isNullCodGrupo())
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,getCodGrupo());

			iIndex++;

			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * SETs the modified columns plus the next OPTIMIST_LOCK, matching the row by ID_UNID_PRES_ELEM
	 * and the lock value this object holds. If no row is affected, it throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(123);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;


			// This step marks FEC_HOR_ACT modified whenever it was not already, so
			// hasColumnToUpdate ends up true on every call and the statement always runs.
			if(!fecHorActModified)
				setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if(idUnidPresElemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_UNID_PRES_ELEM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCfgUnidPresupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CFG_UNID_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codCentralModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codGrupoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			// OPTIMIST_LOCK is always in the SET list, placed after any modified columns.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
			if(hasColumnToUpdate)
		{

			//UPDATE CENCMB_PPT_CFG_UNID_PRES_ELEM SET STRSET WHERE ID_UNID_PRES_ELEM=? AND OPTIMIST_LOCK=?
			StringBuffer strSentence = new StringBuffer(87 + strSet.length());

			strSentence.append("UPDATE CENCMB_PPT_CFG_UNID_PRES_ELEM SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_UNID_PRES_ELEM");
			strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

			// The bind order matches the SET order built above, followed by the new lock, then the
			// id and the old lock for the WHERE clause.
			if(idUnidPresElemModified)
			{

				if(idUnidPresElemNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idUnidPresElem);
				iIndex++;
			}
			if(idCfgUnidPresupModified)
			{

				if(idCfgUnidPresupNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idCfgUnidPresup);
				iIndex++;
			}
			if(nUsuarioModified)
			{

				if(nUsuarioNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if(fecHorActModified)
			{			if(fecHorActNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;

			}
			if(codCentralModified)
			{

				if(codCentralNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,codCentral);
				iIndex++;
			}
			if(codGrupoModified)
			{

				if(codGrupoNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,codGrupo);
				iIndex++;
			}

				// The lock cycles through 1 to 99: a row at 5 is written as 6, and a row at 99
				// wraps to 1. Any value below 99, including 0, simply increments.
				if(optimistLock < 99L)
					lNextOptimistLock = optimistLock +1L;
				else
					lNextOptimistLock = 1L;

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex,idUnidPresElem);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// No matching row means the id is absent or the stored lock no longer equals this
				// object's lock. In that case the object's lock and modified flags are left as
				// they were.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_UNID_PRES_ELEM");

			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
			// Runs only after a successful update, so the in-memory lock equals the stored one for
			// the next update or delete.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if both the id and the current lock match; if no row is deleted, it
	 * throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		//DELETE FROM CENCMB_PPT_CFG_UNID_PRES_ELEM WHERE ID_UNID_PRES_ELEM=? AND OPTIMIST_LOCK=?
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENCMB_PPT_CFG_UNID_PRES_ELEM WHERE ID_UNID_PRES_ELEM=? AND OPTIMIST_LOCK=?");
				ps.setLong(iIndex,idUnidPresElem);
				iIndex++;

				ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_UNID_PRES_ELEM");
		}
		finally
		{
			if(ps != null)
			ps.close();
		}
		// Marks every column modified so that inserting the same object again writes all columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id; otherwise returns a fully loaded object whose
	 * modified flags are clear.
	 */
	public static CencmbPptCfgUnidPresElem read(Connection _connection
		, long _idUnidPresElem) throws SQLException
	{
		CencmbPptCfgUnidPresElem refCencmbPptCfgUnidPresElem = new CencmbPptCfgUnidPresElem();
		PreparedStatement ps = null;
		ResultSet rs = null;
		//SELECT * FROM CENCMB_PPT_CFG_UNID_PRES_ELEM WHERE ID_UNID_PRES_ELEM=?
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENCMB_PPT_CFG_UNID_PRES_ELEM WHERE ID_UNID_PRES_ELEM=?");
		ps.setLong(iIndex,_idUnidPresElem);
		iIndex++;

		rs = ps.executeQuery();
		if(rs.next())
			refCencmbPptCfgUnidPresElem.loadResultSet(rs);
		else
			refCencmbPptCfgUnidPresElem = null;
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCencmbPptCfgUnidPresElem;
	}

	/**
	 * Reads every column by name from the current row and sets each null flag from wasNull, then
	 * clears the modified flags. The cursor must already be positioned on a row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		idUnidPresElem = _rs.getLong("ID_UNID_PRES_ELEM");
		idUnidPresElemNull = _rs.wasNull();

		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
		idCfgUnidPresupNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// The date is read twice. wasNull below reflects the second getDate call, so the flag is
		// true exactly when the column is NULL.
		if(_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;

		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();

		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Builds SELECT * with the WHERE and ORDER BY texts inserted verbatim when they are not blank.
	 * Each row is loaded into a new object, and the objects are returned in result order; an empty
	 * Vector means nothing matched.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += ("WHERE " + _where + " ");
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPptCfgUnidPresElemes = new Vector();
		while (ls_rs.next())
		{

			CencmbPptCfgUnidPresElem myCencmbPptCfgUnidPresElem = new CencmbPptCfgUnidPresElem();
			myCencmbPptCfgUnidPresElem.loadResultSet(ls_rs);
			myCencmbPptCfgUnidPresElemes.addElement(myCencmbPptCfgUnidPresElem);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptCfgUnidPresElemes;
	}

	/**
	 * Runs the same query as search but returns a lazy iterator over the open result set. The
	 * statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += ("WHERE " + _where + " ");
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptCfgUnidPresElemes = new SQLIterator(ls_rs);
		return itCencmbPptCfgUnidPresElemes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next is called without a check; the result is 0
	 * when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += ("WHERE " + _where + " ");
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
	 * SUM over no rows, or over only NULLs, yields NULL, which getDouble returns as 0. An empty
	 * match and a true zero sum therefore look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += ("WHERE " + _where + " ");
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
	 * Applies the named aggregate to the column. BigDecimal results become Double, Timestamp
	 * results become java.sql.Date, and other types pass through unchanged; a NULL aggregate
	 * returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_UNID_PRES_ELEM ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += ("WHERE " + _where + " ");
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns null when no row matches, because MAX over an empty set yields NULL; minByCriteria
	 * behaves the same way.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return CencmbPptCfgUnidPresElem.functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Draws the next value of the CENCMB_SEQ_PPT_UNID_PRES_ELEM sequence from the default
	 * generator and stores it through setIdUnidPresElem, which marks the id modified for the next
	 * insert.
	 */
	public void newId(java.sql.Connection _connection) throws SQLException
	{
		setIdUnidPresElem(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_UNID_PRES_ELEM", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection just for the sequence call, and returns it to the pool even when
	 * that call fails.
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
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// The constructor advances to the first row, so hasNext is correct before any call to
			// next and is false for an empty result.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances the cursor; past the end it
		 * throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CencmbPptCfgUnidPresElem myCencmbPptCfgUnidPresElem = new CencmbPptCfgUnidPresElem();
				myCencmbPptCfgUnidPresElem.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptCfgUnidPresElem;
			}
			throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set first, then the result set itself.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}
}
