/*
 * Maps one row of table CENCMB_CONSUMOS_PREVISTOS onto an object with seven columns. Each column
 * is held as a value, a null flag and a modified flag. Setters and loadResultSet change these
 * flags, and insert and update read them to decide which columns reach the SQL. insert and
 * insertAll start the OPTIMIST_LOCK column at 1. update moves it forward and checks the old value
 * in its WHERE clause, and delete checks it as well. Static helpers run SELECT, COUNT, SUM, MAX
 * and MIN queries that take where and sort fragments from the caller, and searchIterator hands
 * back an open cursor that the caller must close.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

/**
 * Persistent Class CencmbConsumosPrevistos
 */

public class CencmbConsumosPrevistos
{


	/**
	 * Binds all seven columns in a fixed order, and insertAll binds its parameters in that same
	 * order, so any change to this column list must be matched in insertAll.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_PREVISTOS(N_CONSUMOS_PREVISTOS,N_COMBUSTIBLE,N_USUARIO,FEC_HOR_ACT,COD_MEDIDA,COD_CENTRAL,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?)"
	;

	/**
	 * Matching the lock value as well as the key means a row whose lock has moved since it was
	 * read is left untouched; delete turns the resulting zero-row count into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_PREVISTOS " +
		"WHERE N_CONSUMOS_PREVISTOS=? " +
		"AND OPTIMIST_LOCK=?"
	;

	/**
	 * SELECT * is used because loadResultSet picks the columns by name, so the column order in the
	 * table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_PREVISTOS " +
		"WHERE N_CONSUMOS_PREVISTOS=?"
	;

	/**
	 * Every column uses a value, a null flag that starts true and a modified flag that starts
	 * false. A fresh object is therefore all-null with nothing marked to write, apart from the
	 * columns that insert and update add on their own.
	 */
	private long nConsumosPrevistos;
	private boolean nConsumosPrevistosNull = true;
	private boolean nConsumosPrevistosModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	/**
	 * Version counter for optimistic locking; inserts set it to 1 and each successful update moves
	 * it forward within 1..99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Holds a java.sql.Date, but insert and update bind it as a Timestamp built from its
	 * milliseconds; either write stamps the current time here when it has not been set.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;




	public long getNConsumosPrevistos()
	{
		return nConsumosPrevistos;
	}


	/**
	 * Marks the column modified even when the new value equals the old one, so the column is then
	 * written by the next insert or update.
	 */
	public void setNConsumosPrevistos(long _nConsumosPrevistos)
	{

		nConsumosPrevistos = _nConsumosPrevistos;
		nConsumosPrevistosModified = true;
		nConsumosPrevistosNull = false;
	}

	/**
	 * Stores 0 but flags the column null, so writes bind SQL NULL; the getter returns 0 for a null
	 * column, and only isNullNConsumosPrevistos tells the two apart.
	 */
	public void setNullNConsumosPrevistos()
	{
		nConsumosPrevistos = 0;
		nConsumosPrevistosModified = true;
		nConsumosPrevistosNull = true;
	}


	/**
	 * When no row matches, SUM gives SQL NULL, which sumByCriteria returns as 0.0, so a zero
	 * result can also mean an empty match.
	 */
	public static double sumNConsumosPrevistos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CONSUMOS_PREVISTOS");
	}

	public boolean isNullNConsumosPrevistos()
	{
		return nConsumosPrevistosNull;
	}

	public long getNCombustible()
	{
		return nCombustible;
	}


	public void setNCombustible(long _nCombustible)
	{

		nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}

	public void setNullNCombustible()
	{
		nCombustible = 0;
		nCombustibleModified = true;
		nCombustibleNull = true;
	}


	public static double sumNCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible()
	{
		return nCombustibleNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}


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


	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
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
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}


	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}


	/**
	 * Unlike the long setters, this takes its null flag from the argument, so passing null has the
	 * same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{



		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	 * Has exactly the same body as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{

		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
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

	public long getCodMedida()
	{
		return codMedida;
	}


	public void setCodMedida(long _codMedida)
	{

		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}

	public void setNullCodMedida()
	{
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}


	public static double sumCodMedida(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_MEDIDA");
	}

	public boolean isNullCodMedida()
	{
		return codMedidaNull;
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
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}


	public static double sumCodCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_CENTRAL");
	}

	public boolean isNullCodCentral()
	{
		return codCentralNull;
	}



	/**
	 * Fills the new object through the public setters, so every column in the copy is flagged
	 * modified even if this object was freshly loaded; inserting the copy sends all of its columns
	 * except OPTIMIST_LOCK, which insert always adds. The copy holds the same Date instance as
	 * this object.
	 */
	public CencmbConsumosPrevistos copy() {
		CencmbConsumosPrevistos newObj = new CencmbConsumosPrevistos();
		if (this.nConsumosPrevistosNull)
			newObj.setNullNConsumosPrevistos();
		else
			newObj.setNConsumosPrevistos(getNConsumosPrevistos());
		if (this.nCombustibleNull)
			newObj.setNullNCombustible();
		else
			newObj.setNCombustible(getNCombustible());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (this.codMedidaNull)
			newObj.setNullCodMedida();
		else
			newObj.setCodMedida(getCodMedida());
		if (this.codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so a later update sends only the columns changed
	 * after that point.
	 */
	protected void resetModifiedFlags()
	{
		nConsumosPrevistosModified = false;
		nCombustibleModified = false;
		optimistLockModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		codMedidaModified = false;
		codCentralModified = false;

	}

	/**
	 * Called after delete, so inserting the same object again sends every column instead of only
	 * those changed since the last load.
	 */
	protected void setModifiedFlags()
	{
		nConsumosPrevistosModified = true;
		nCombustibleModified = true;
		optimistLockModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		codMedidaModified = true;
		codCentralModified = true;

	}

	/**
	 * Builds the column and placeholder lists from the modified flags; cFirstTime is a space
	 * before the first entry and a comma after it. For example, if only nCombustible and
	 * codCentral were set, the columns become
	 * "N_COMBUSTIBLE","FEC_HOR_ACT","COD_CENTRAL","OPTIMIST_LOCK" with four placeholders. Columns
	 * left unmodified are omitted, so the table's defaults apply to them.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(108);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		// Stamps the current time only when the caller has neither set nor nulled the column;
		// setNullFecHorAct counts as a change, so an explicit null is kept.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (nConsumosPrevistosModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_CONSUMOS_PREVISTOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (nCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (codMedidaModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_MEDIDA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (codCentralModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, whatever its flag says, and is bound to 1 after
		// the other values.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The capacity is only a size hint; the buffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_PREVISTOS(")
			.append(strColumns)
			.append(") VALUES (")
			.append(strValues)
			.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The binding order below must mirror the order in which columns were appended,
			// because iIndex moves forward only for the columns that were included.
			ps = _connection.prepareStatement(strSentence.toString());

			if (nConsumosPrevistosModified)
			{
				if (nConsumosPrevistosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nConsumosPrevistos);
				iIndex++;
			}

			if (nCombustibleModified)
			{
				if (nCombustibleNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nCombustible);
				iIndex++;
			}

			if (nUsuarioModified)
			{
				if (nUsuarioNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}

			if (fecHorActModified)
			{
				// A Timestamp keeps the time of day from the stored milliseconds; a null value is
				// bound with type DATE.
				if (fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codMedidaModified)
			{
				if (codMedidaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codMedida);
				iIndex++;
			}

			if (codCentralModified)
			{
				if (codCentralNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codCentral);
				iIndex++;
			}

			// The new row always starts at lock 1, and the object is set to 1 as well so that a
			// following update or delete matches the WHERE clause.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only if executeUpdate returns normally; if it throws, the flags stay set and a
		// retry sends the same columns again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all seven columns whatever the modified flags say, binding NULL where a null flag is
	 * set; unlike insert, it does not stamp fecHorAct with the current time.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nConsumosPrevistosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nConsumosPrevistos);
			iIndex++;
			if (nCombustibleNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nCombustible);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codMedidaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codMedida);
			iIndex++;
			if (codCentralNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codCentral);
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK, then targets the row by key
	 * and by the lock value held before the call.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{

		StringBuffer strSet = new StringBuffer(122);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Because this marks fecHorAct as modified whenever it was not, the FEC_HOR_ACT branch
		// below always runs, so hasColumnToUpdate ends up true and the statement is executed on
		// every call.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if (nConsumosPrevistosModified)
		{
			strSet.append(cFirstTime).append("N_CONSUMOS_PREVISTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nCombustibleModified)
		{
			strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codMedidaModified)
		{
			strSet.append(cFirstTime).append("COD_MEDIDA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codCentralModified)
		{
			strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock is always in the SET list; its placeholder comes after all the column values
		// and before the two WHERE values.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONSUMOS_PREVISTOS SET ")
				.append(strSet)
				.append(" WHERE N_CONSUMOS_PREVISTOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nConsumosPrevistosModified)
				{
					if (nConsumosPrevistosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nConsumosPrevistos);
					iIndex++;
				}
				if (nCombustibleModified)
				{
					if (nCombustibleNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nCombustible);
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codMedidaModified)
				{
					if (codMedidaNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codMedida);
					iIndex++;
				}
				if (codCentralModified)
				{
					if (codCentralNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codCentral);
					iIndex++;
				}
				// The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 (or any larger
				// loaded value) wraps to 1.
				if (optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The row is found by the current in-memory nConsumosPrevistos together with the
				// lock value read before this update, not the one just computed.
				psUpdate.setLong(iIndex,nConsumosPrevistos);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key and lock, for example because its lock moved
				// since it was read; the exception leaves the object's lock and flags unchanged.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PREVISTOS");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object is advanced only after the database accepted the change, so its lock
			// matches the stored row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches on key and current lock and throws when nothing was deleted; afterwards all columns
	 * are flagged modified, so a following insert sends the whole object again.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nConsumosPrevistos);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PREVISTOS");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; the key is unique in the WHERE clause, so at most the
	 * first row is loaded.
	 */
	public static CencmbConsumosPrevistos read(Connection _connection, long _nConsumosPrevistos) throws SQLException
	{
		CencmbConsumosPrevistos refCencmbConsumosPrevistos = new CencmbConsumosPrevistos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nConsumosPrevistos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbConsumosPrevistos.loadResultSet(rs);
		else
			refCencmbConsumosPrevistos = null;
		ps.close();
		return refCencmbConsumosPrevistos;
	}

	/**
	 * Reads each column by name and calls wasNull right after it, which separates SQL NULL from a
	 * stored 0. It clears the modified flags at the end, so a loaded object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nConsumosPrevistos = _rs.getLong("N_CONSUMOS_PREVISTOS");
		nConsumosPrevistosNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The column is fetched a second time to copy its milliseconds into a new Date; wasNull
		// below refers to the last getDate call, which is the null check itself when the value is
		// NULL.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * The where and sort fragments are pasted into the SQL text as given, and null or blank ones
	 * are skipped. Every matching row is read into a new object before the result set and
	 * statement are closed, so the whole result sits in memory.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONSUMOS_PREVISTOS ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " " ;
		Statement myStatement;
		ResultSet ls_rs;

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConsumosPrevistoses = new Vector();
		CencmbConsumosPrevistos myCencmbConsumosPrevistos;
		while (ls_rs.next())
		{
			myCencmbConsumosPrevistos = new CencmbConsumosPrevistos();
			myCencmbConsumosPrevistos.loadResultSet(ls_rs);
			myCencmbConsumosPrevistoses.addElement(myCencmbConsumosPrevistos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConsumosPrevistoses;
	}

	/**
	 * Unlike search, this leaves the statement and result set open and loads rows one at a time as
	 * next is called; the caller must call close on the returned iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONSUMOS_PREVISTOS ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " " ;
		Statement myStatement;
		ResultSet ls_rs;

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConsumosPrevistoses = new SQLIterator(ls_rs);
		return itCencmbConsumosPrevistoses;
	}

	/**
	 * COUNT(*) always returns exactly one row, which is why the result of next() is not checked
	 * before reading RECORD_COUNT.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_PREVISTOS ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is concatenated into the SQL, so it must be a real column; SUM over no rows
	 * yields NULL, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_PREVISTOS ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Wraps the column in the given SQL function. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date, while other types are returned as the driver gives them;
	 * the result is null when no row comes back or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_PREVISTOS ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement;
		ResultSet ls_rs;

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Takes any column name, unlike the per-column sum helpers, and returns whatever
	 * functionByCriteria converts the MAX value into.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_CONSUMOS_PREVISTOS from the default generator on
	 * the given connection and stores it as the key. This marks the key modified, so it is
	 * included in the next insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNConsumosPrevistos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_PREVISTOS",getClass().getName(), _connection));
	}


	/**
	 * Borrows a pooled connection for the sequence call and hands it back in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row that has not
	 * yet been returned, and the constructor moves onto the first row.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object and only then advances, so hasNext reflects the
		 * following row; once rows are used up it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CencmbConsumosPrevistos myCencmbConsumosPrevistos = new CencmbConsumosPrevistos();
				myCencmbConsumosPrevistos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConsumosPrevistos;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set and then the result set itself;
		 * without this call both stay open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


}
