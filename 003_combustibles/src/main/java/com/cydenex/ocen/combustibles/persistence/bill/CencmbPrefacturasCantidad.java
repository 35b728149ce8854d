/*
 * Maps rows of table CENCMB_PREFACTURAS_CANTIDAD to objects holding eight columns, each as a value
 * plus a null flag and a modified flag. Setters mark a column modified; insert and update then
 * build SQL that lists only the modified columns, bind them in the same order, and clear the flags
 * once the statement succeeds. The OPTIMIST_LOCK column acts as a row version: insert writes 1,
 * update advances it, and both update and delete match on key and version, throwing
 * GcgcCorruptedRegisterException when no row matches. Static methods read, search, count and
 * aggregate rows using caller-supplied WHERE text, and newId draws the key from a database
 * sequence, either on a given connection or on one borrowed from Pool.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified; loadResultSet fills all columns from a row
 * and clears the modified flags, so a later update sends only what the caller changed after
 * loading.
 */
public class CencmbPrefacturasCantidad
{

	public long getNPrefacturasCantidad()
	{
		return this.nPrefacturasCantidad;
	}

	/**
	 * Each setX stores the value, marks the column modified so the next insert or update includes
	 * it, and clears its null flag; the matching setNullX stores zero and raises the null flag, so
	 * the column is written as SQL NULL.
	 */
	public void setNPrefacturasCantidad(final long _nPrefacturasCantidad)
	{
		this.nPrefacturasCantidad = _nPrefacturasCantidad;
		this.nPrefacturasCantidadModified = true;
		this.nPrefacturasCantidadNull = false;
	}

	public void setNullNPrefacturasCantidad()
	{
		this.nPrefacturasCantidad = 0L;
		this.nPrefacturasCantidadModified = true;
		this.nPrefacturasCantidadNull = true;
	}

	/**
	 * Each sumX delegates to sumByCriteria with its column name, so it returns 0.0 both when no
	 * row matches and when every matched value is NULL.
	 */
	public static double sumNPrefacturasCantidad(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PREFACTURAS_CANTIDAD");
	}

	public boolean isNullNPrefacturasCantidad()
	{
		return this.nPrefacturasCantidadNull;
	}

	public long getNUsuario()
	{
		return this.nUsuario;
	}

	public void setNUsuario(final long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * The null flag is derived from the argument, so passing null has the same effect as
	 * setNullFecHorAct. The Date reference is stored as given, not copied.
	 */
	public void setFecHorAct(final Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Same three assignments as setFecHorAct, so both setters leave the object in the same state.
	 */
	public void setFecHorActExtended(final Date _fecHorAct)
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

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * insert and insertAll overwrite this with 1, and update replaces it with the next version
	 * after a successful write. The value held here is what update and delete put in their WHERE
	 * clause, so changing it changes which row version they expect to find.
	 */
	public void setOptimistLock(final long _optimistLock)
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

	public static double sumOptimistLock(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getNPrefacturas()
	{
		return this.nPrefacturas;
	}

	public void setNPrefacturas(final long _nPrefacturas)
	{
		this.nPrefacturas = _nPrefacturas;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = false;
	}

	public void setNullNPrefacturas()
	{
		this.nPrefacturas = 0L;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = true;
	}

	public static double sumNPrefacturas(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PREFACTURAS");
	}

	public boolean isNullNPrefacturas()
	{
		return this.nPrefacturasNull;
	}

	public long getNContcantLimites()
	{
		return this.nContcantLimites;
	}

	public void setNContcantLimites(final long _nContcantLimites)
	{
		this.nContcantLimites = _nContcantLimites;
		this.nContcantLimitesModified = true;
		this.nContcantLimitesNull = false;
	}

	public void setNullNContcantLimites()
	{
		this.nContcantLimites = 0L;
		this.nContcantLimitesModified = true;
		this.nContcantLimitesNull = true;
	}

	public static double sumNContcantLimites(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTCANT_LIMITES");
	}

	public boolean isNullNContcantLimites()
	{
		return this.nContcantLimitesNull;
	}

	public long getCodUnidad()
	{
		return this.codUnidad;
	}

	public void setCodUnidad(final long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad()
	{
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}

	public double getPenalizacion()
	{
		return this.penalizacion;
	}

	public void setPenalizacion(final double _penalizacion)
	{
		this.penalizacion = _penalizacion;
		this.penalizacionModified = true;
		this.penalizacionNull = false;
	}

	public void setNullPenalizacion()
	{
		this.penalizacion = 0.0D;
		this.penalizacionModified = true;
		this.penalizacionNull = true;
	}

	public static double sumPenalizacion(final Connection _connection, final String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "PENALIZACION");
	}

	public boolean isNullPenalizacion()
	{
		return this.penalizacionNull;
	}

	/**
	 * Every column is copied through a setter, including the null ones, so every column in the
	 * copy ends up marked modified and an insert of the copy writes all eight. FEC_HOR_ACT shares
	 * the same Date object with the original.
	 */
	public CencmbPrefacturasCantidad copy()
	{
		final CencmbPrefacturasCantidad newObj = new CencmbPrefacturasCantidad();

		if (this.nPrefacturasCantidadNull)
		{
			newObj.setNullNPrefacturasCantidad();
		}
		else
		{
			newObj.setNPrefacturasCantidad(getNPrefacturasCantidad());
		}

		if (this.nUsuarioNull)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(getNUsuario());
		}

		if (this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}

		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}

		if (this.nPrefacturasNull)
		{
			newObj.setNullNPrefacturas();
		}
		else
		{
			newObj.setNPrefacturas(getNPrefacturas());
		}

		if (this.nContcantLimitesNull)
		{
			newObj.setNullNContcantLimites();
		}
		else
		{
			newObj.setNContcantLimites(getNContcantLimites());
		}

		if (this.codUnidadNull)
		{
			newObj.setNullCodUnidad();
		}
		else
		{
			newObj.setCodUnidad(getCodUnidad());
		}

		if (this.penalizacionNull)
		{
			newObj.setNullPenalizacion();
		}
		else
		{
			newObj.setPenalizacion(getPenalizacion());
		}

		return newObj;
	}
	
	/**
	 * Runs after a successful insert, insertAll or update, and at the end of loadResultSet, so the
	 * flags only track changes made since the object last matched the stored row.
	 */
	protected void resetModifiedFlags()
	{
		this.nPrefacturasCantidadModified = false;

		this.nUsuarioModified = false;

		this.fecHorActModified = false;

		this.optimistLockModified = false;

		this.nPrefacturasModified = false;

		this.nContcantLimitesModified = false;

		this.codUnidadModified = false;

		this.penalizacionModified = false;

	}


	/**
	 * Used after delete, so inserting the same object again writes every column, null ones
	 * included, and not only those changed earlier.
	 */
	protected void setModifiedFlags()
	{
		this.nPrefacturasCantidadModified = true;

		this.nUsuarioModified = true;

		this.fecHorActModified = true;

		this.optimistLockModified = true;

		this.nPrefacturasModified = true;

		this.nContcantLimitesModified = true;

		this.codUnidadModified = true;

		this.penalizacionModified = true;

	}

	/**
	 * Writes only the modified columns, then always appends OPTIMIST_LOCK with the value 1.
	 * Returns true on success; any database error propagates as SQLException.
	 */
	public boolean insert(final Connection _connection)
		throws SQLException
	{
		// The sizes are only initial capacities; the buffers grow as needed.
		final StringBuffer strColumns = new StringBuffer(11 * 12);

		final StringBuffer strValues = new StringBuffer(12 * 2);

		// Starts as a space so the first entry has no leading comma, then becomes a comma. For
		// example, with only N_USUARIO and COD_UNIDAD set, the columns become
		// "N_USUARIO","FEC_HOR_ACT","COD_UNIDAD","OPTIMIST_LOCK" and the values ?,?,?,?.
		char cFirstTime = ' ';

		// Stamps the current time unless the caller already set or nulled FEC_HOR_ACT. Because
		// setFecHorAct marks it modified, this column is always part of the insert.
		if (!this.fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.nPrefacturasCantidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PREFACTURAS_CANTIDAD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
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

		if (this.nPrefacturasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_PREFACTURAS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nContcantLimitesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTCANT_LIMITES");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.penalizacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PENALIZACION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		// The lock column is added whatever its modified flag says, and it is not listed in the
		// conditional blocks above, so it appears exactly once.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		final StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREFACTURAS_CANTIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Bind order must follow the column order built above. iIndex only advances for
			// modified columns, so each placeholder lines up with its column.
			if (this.nPrefacturasCantidadModified)
			{
				if (this.nPrefacturasCantidadNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.nPrefacturasCantidad);
				}

				iIndex++;
			}

			if (this.nUsuarioModified)
			{
				if (this.nUsuarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.nUsuario);
				}

				iIndex++;
			}

			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// Bound as a Timestamp built from the same milliseconds, so the time of day is
					// sent along with the date.
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}

				iIndex++;
			}

			if (this.nPrefacturasModified)
			{
				if (this.nPrefacturasNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.nPrefacturas);
				}

				iIndex++;
			}

			if (this.nContcantLimitesModified)
			{
				if (this.nContcantLimitesNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.nContcantLimites);
				}

				iIndex++;
			}

			if (this.codUnidadModified)
			{
				if (this.codUnidadNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.codUnidad);
				}

				iIndex++;
			}

			if (this.penalizacionModified)
			{
				if (this.penalizacionNull)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, this.penalizacion);
				}

				iIndex++;
			}
			// A new row always starts at version 1 in both the table and the field.
			// setOptimistLock marks the column modified, but resetModifiedFlags clears it
			// afterwards on success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed even on failure. In that case resetModifiedFlags is not
			// reached, so the flags stay set for a retry, while the lock field already holds 1.
			if (ps != null)
			{
				ps.close();
			}

		}

		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all eight columns whatever the modified flags say, using each null flag to choose SQL
	 * NULL. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
	 */
	public boolean insertAll(final Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENCMB_PREFACTURAS_CANTIDAD(N_PREFACTURAS_CANTIDAD,N_USUARIO,FEC_HOR_ACT,N_PREFACTURAS,N_CONTCANT_LIMITES,COD_UNIDAD,PENALIZACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");

			if (this.nPrefacturasCantidadNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.nPrefacturasCantidad);
			}
			iIndex++;

			if (this.nUsuarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.nUsuario);
			}
			iIndex++;

			if (this.fecHorActNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.nPrefacturasNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.nPrefacturas);
			}
			iIndex++;

			if (this.nContcantLimitesNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.nContcantLimites);
			}
			iIndex++;

			if (this.codUnidadNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.codUnidad);
			}
			iIndex++;

			if (this.penalizacionNull)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, this.penalizacion);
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
	 * Sends a SET clause with only the modified columns plus the next lock value, matching the row
	 * by key and the lock value currently held. Throws GcgcCorruptedRegisterException when no row
	 * matches.
	 */
	public boolean update(final Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		final StringBuffer strSet = new StringBuffer(148);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Refreshes the timestamp on each update unless the caller set FEC_HOR_ACT explicitly.
		if (!this.fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		// The WHERE clause later binds the current nPrefacturasCantidad field. After
		// setNPrefacturasCantidad, the update therefore looks for a row with the new key value,
		// not the one originally loaded.
		if (this.nPrefacturasCantidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS_CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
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

		if (this.nPrefacturasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.nContcantLimitesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTCANT_LIMITES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.penalizacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PENALIZACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// cFirstTime is not reset here, so the lock column gets a comma after any earlier entry
		// and a space if it is alone.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			final StringBuffer strSentence = new StringBuffer(90 + strSet.length());

			strSentence.append("UPDATE CENCMB_PREFACTURAS_CANTIDAD SET ");
			strSentence.append(strSet);
			// Matching on OPTIMIST_LOCK as well as the key means that a row already rewritten by
			// another writer, which now carries a different version, matches nothing.
			strSentence.append(" WHERE N_PREFACTURAS_CANTIDAD=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.nPrefacturasCantidadModified)
				{
					if (this.nPrefacturasCantidadNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nPrefacturasCantidad);
					}

					iIndex++;
				}

				if (this.nUsuarioModified)
				{
					if (this.nUsuarioNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nUsuario);
					}

					iIndex++;
				}

				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					}

					iIndex++;
				}

				if (this.nPrefacturasModified)
				{
					if (this.nPrefacturasNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nPrefacturas);
					}

					iIndex++;
				}

				if (this.nContcantLimitesModified)
				{
					if (this.nContcantLimitesNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.nContcantLimites);
					}

					iIndex++;
				}

				if (this.codUnidadModified)
				{
					if (this.codUnidadNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.codUnidad);
					}

					iIndex++;
				}

				if (this.penalizacionModified)
				{
					if (this.penalizacionNull)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, this.penalizacion);
					}

					iIndex++;
				}
				// Versions cycle from 1 to 99. For example, 5 becomes 6, 99 wraps to 1, and 0 (a
				// lock loaded as NULL) becomes 1.
				if (this.optimistLock < 99L)
				{
					lNextOptimistLock = this.optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}

				// Placeholders after the SET values are, in order: the new lock, the key, then the
				// old lock for the WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.nPrefacturasCantidad);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				final int iUpdatedRows = psUpdate.executeUpdate();

				// Zero rows means the key is absent or the stored version differs. The exception
				// skips the state changes below, so the field keeps the old lock and the flags
				// stay set.
				if (iUpdatedRows == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS_CANTIDAD");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}

			}

			// Keeps the field in step with the stored version so the next update or delete matches
			// this row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row only if both key and version match the fields; zero deleted rows raises
	 * GcgcCorruptedRegisterException. The field values stay in the object.
	 */
	public boolean delete(final Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENCMB_PREFACTURAS_CANTIDAD WHERE N_PREFACTURAS_CANTIDAD=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, this.nPrefacturasCantidad);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			final int iUpdatedRows = ps.executeUpdate();

			if (iUpdatedRows == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS_CANTIDAD");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}

		}

		// Marks every column modified so the object can be inserted again as a complete row.
		setModifiedFlags();
		return true;
	}

  

	/**
	 * Returns a loaded object for the first matching row, or null when no row has that key. The
	 * query result is read by column name through loadResultSet.
	 */
	public static CencmbPrefacturasCantidad read(final Connection _connection, final long _nPrefacturasCantidad)
		throws SQLException
	{
		CencmbPrefacturasCantidad refCencmbPrefacturasCantidad = new CencmbPrefacturasCantidad();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENCMB_PREFACTURAS_CANTIDAD WHERE N_PREFACTURAS_CANTIDAD=?");
		ps.setLong(iIndex, _nPrefacturasCantidad);
		iIndex++;

		rs = ps.executeQuery();
		if (rs.next())
		{
			refCencmbPrefacturasCantidad.loadResultSet(rs);
		}
		else
		{
			refCencmbPrefacturasCantidad = null;
		}

		ps.close();
		return refCencmbPrefacturasCantidad;
	}

	/**
	 * Reads the current row of _rs without advancing it. After each getter, wasNull sets the
	 * column's null flag; a NULL numeric is held as 0 with the flag raised.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		this.nPrefacturasCantidad = _rs.getLong("N_PREFACTURAS_CANTIDAD");
		this.nPrefacturasCantidadNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		// getDate is called a second time to build the copy. Either way, the last read before
		// wasNull at the assignment below is FEC_HOR_ACT, so its null flag is correct.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;

		}
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.nPrefacturas = _rs.getLong("N_PREFACTURAS");
		this.nPrefacturasNull = _rs.wasNull();

		this.nContcantLimites = _rs.getLong("N_CONTCANT_LIMITES");
		this.nContcantLimitesNull = _rs.wasNull();

		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();

		this.penalizacion = _rs.getDouble("PENALIZACION");
		this.penalizacionNull = _rs.wasNull();

		// Clears the flags so that a following update writes only the columns changed after
		// loading.
		resetModifiedFlags();
	}


	/**
	 * _where and _sort are pasted into the SQL text as given, and blank or null values are left
	 * out. For example, "COD_UNIDAD = 3" and "N_PREFACTURAS" give SELECT * FROM
	 * CENCMB_PREFACTURAS_CANTIDAD WHERE COD_UNIDAD = 3 ORDER BY N_PREFACTURAS. Returns every match
	 * in a Vector of CencmbPrefacturasCantidad, which is empty when nothing matches.
	 */
	public static Vector search(final Connection _connection, final String _where, final String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PREFACTURAS_CANTIDAD ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		final Vector myCencmbPrefacturasCantidades = new Vector();

		while (ls_rs.next())
		{
			final CencmbPrefacturasCantidad myCencmbPrefacturasCantidad = new CencmbPrefacturasCantidad();
			myCencmbPrefacturasCantidad.loadResultSet(ls_rs);
			myCencmbPrefacturasCantidades.addElement(myCencmbPrefacturasCantidad);
		}

		ls_rs.close();
		myStatement.close();
		return myCencmbPrefacturasCantidades;
	}

	/**
	 * Builds the same query as search but loads rows one at a time. The statement and result set
	 * stay open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PREFACTURAS_CANTIDAD ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		final ISQLIterator itCencmbPrefacturasCantidades = new SQLIterator(ls_rs);

		return itCencmbPrefacturasCantidades;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(final Connection _connection, final String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREFACTURAS_CANTIDAD ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName and _where are pasted into the SQL. SUM over no rows or only NULLs gives SQL
	 * NULL, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREFACTURAS_CANTIDAD ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		final double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function, _columnName and _where form the SQL text. A BigDecimal result becomes a Double
	 * and a Timestamp becomes a java.sql.Date with the same milliseconds; other types are returned
	 * unchanged. The result is null when the aggregate is NULL.
	 */
	private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION " + "FROM CENCMB_PREFACTURAS_CANTIDAD ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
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

	/**
	 * Returns MAX of the given column over matching rows, with the type conversions of
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns MIN of the given column over matching rows, with the type conversions of
	 * functionByCriteria.
	 */
	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PREFACTURAS_CANTIDA and stores it through the
	 * setter, so the key is marked modified and included by insert. If the query returns no row,
	 * the key is left unchanged.
	 */
	public void newId(final Connection _connection)
		throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;

		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_PREFACTURAS_CANTIDA.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setNPrefacturasCantidad(rs.getLong(1));
			}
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
	 * Borrows a connection from the Pool singleton for the sequence query and always returns it
	 * with freeConnection, even when the query fails.
	 */
	public void newId()
		throws SQLException
	{
		final Pool refPool = Pool.getInstance();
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
	 * Reads one row ahead: ne records whether the result set is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(final ResultSet _rs)
			throws SQLException
		{
			this.rs = _rs;
			// Moves to the first row at once, so hasNext is true only when the query found at
			// least one row.
			this.ne = this.rs.next();
		}

		public boolean hasNext()
			throws SQLException
		{
			return this.ne;
		}

		/**
		 * Loads the current row, then advances. With two rows, the first and second calls return
		 * them and leave ne true then false; a third call throws NoSuchElementException.
		 */
		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				final CencmbPrefacturasCantidad myCencmbPrefacturasCantidad = new CencmbPrefacturasCantidad();
				myCencmbPrefacturasCantidad.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCencmbPrefacturasCantidad;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, which ends the query started by
		 * searchIterator.
		 */
		public void close()
			throws SQLException
		{
			this.rs.getStatement().close();
			this.rs.close();
		}

	}
		

	/**
	 * Each column has a value, a null flag that starts true and a modified flag that starts false.
	 * A fresh object inserted without setters therefore writes only FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	private long nPrefacturasCantidad;
	private boolean nPrefacturasCantidadNull = true;
	private boolean nPrefacturasCantidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nPrefacturas;
	private boolean nPrefacturasNull = true;
	private boolean nPrefacturasModified = false;
	private long nContcantLimites;
	private boolean nContcantLimitesNull = true;
	private boolean nContcantLimitesModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private double penalizacion;
	private boolean penalizacionNull = true;
	private boolean penalizacionModified = false;

	/**
	 * Full-row insert text listing all eight columns in the same order that insertAll binds them.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREFACTURAS_CANTIDAD(N_PREFACTURAS_CANTIDAD,N_USUARIO,FEC_HOR_ACT,N_PREFACTURAS,N_CONTCANT_LIMITES,COD_UNIDAD,PENALIZACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Delete text that matches on both key and lock version.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PREFACTURAS_CANTIDAD WHERE N_PREFACTURAS_CANTIDAD=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by key.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PREFACTURAS_CANTIDAD WHERE N_PREFACTURAS_CANTIDAD=?";
	

}
