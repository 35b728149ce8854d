/*
 * Maps rows of the CENCMB_PPT_CONSUMOS_DATOS table to a record object and back, and runs
 * table-wide queries on it. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their SQL from the modified columns
 * only, then clear the flags. OPTIMIST_LOCK gives optimistic concurrency: insert writes 1, update
 * writes the next value only where the stored lock still matches, and delete needs the same match.
 * The static read, search, count, sum, min and max methods build queries from caller text and fill
 * objects through loadResultSet.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class controlling access to the 'CENCMB_PPT_CONSUMOS_DATOS' table
 */
public class CencmbPptConsumosDatos
{

	/**
	 * Lists all seven columns in the order insertAll binds its seven parameters, so the two must
	 * change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CONSUMOS_DATOS" +
			"(ID_CONSUMOS_DATOS,ID_CONSUMOS,FECHA,VALOR,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES" +
			"(?,?,?,?,?,?,?)";




	/**
	 * Matching on the lock as well as the key means a row changed by someone else since it was
	 * loaded is not deleted, and delete then sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CONSUMOS_DATOS" +
			" WHERE ID_CONSUMOS_DATOS=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CONSUMOS_DATOS" +
			" WHERE ID_CONSUMOS_DATOS=?";

	/**
	 * Each column uses three fields: the value, a null flag that stays true until a setter or
	 * loadResultSet gives a value, and a modified flag that decides whether insert and update
	 * write the column.
	 */
	private long idConsumosDatos;
	private boolean idConsumosDatosNull = true;
	private boolean idConsumosDatosModified = false;

	private long idConsumos;
	private boolean idConsumosNull = true;
	private boolean idConsumosModified = false;

	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdConsumosDatos()
	{
		return idConsumosDatos;
	}

	public void setIdConsumosDatos(long _idConsumosDatos)
	{
		idConsumosDatos = _idConsumosDatos;
		idConsumosDatosModified = true;
		idConsumosDatosNull = false;
	}

	/**
	 * Stores 0 but marks the column modified and null, so the next insert or update writes SQL
	 * NULL rather than 0.
	 */
	public void setNullIdConsumosDatos()
	{
		idConsumosDatos = 0;
		idConsumosDatosModified = true;
		idConsumosDatosNull = true;
	}

	/**
	 * Sums the column over the rows chosen by _where, with a null or blank _where meaning the
	 * whole table.
	 */
	public static double sumIdConsumosDatos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CONSUMOS_DATOS");
	}

	public boolean isNullIdConsumosDatos()
	{
		return idConsumosDatosNull;
	}

	public long getIdConsumos()
	{
		return idConsumos;
	}

	public void setIdConsumos(long _idConsumos)
	{
		idConsumos = _idConsumos;
		idConsumosModified = true;
		idConsumosNull = false;
	}

	public void setNullIdConsumos()
	{
		idConsumos = 0;
		idConsumosModified = true;
		idConsumosNull = true;
	}

	public static double sumIdConsumos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CONSUMOS");
	}

	public boolean isNullIdConsumos()
	{
		return idConsumosNull;
	}

	public Date getFecha()
	{
		return fecha;
	}

	public void setFecha(Date _fecha)
	{
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime, unlike
		// setFechaExtended, which stores it as given; the null flag follows the stored result.
		fecha = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	public void setFechaExtended(Date _fecha)
	{
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}	

	public void setNullFecha()
	{
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	public boolean isNullFecha()
	{
		return fechaNull;
	}

	public double getValor()
	{
		return valor;
	}

	public void setValor(double _valor)
	{
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}

	public void setNullValor()
	{
		valor = 0;
		valorModified = true;
		valorNull = true;
	}

	public static double sumValor(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor()
	{
		return valorNull;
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
		return sumByCriteria(_connection, _where, "N_USUARIO");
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
	 * Has the same body as setFecHorActExtended; both store the value unchanged and derive the
	 * null flag from it.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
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
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Copies each column through its setter or setNull method, so the copy has every modified flag
	 * raised and FECHA passes through setFecha's conversion again.
	 */
	public CencmbPptConsumosDatos copy()
	{
		CencmbPptConsumosDatos newObj = new CencmbPptConsumosDatos();
		if (idConsumosDatosNull) {
			newObj.setNullIdConsumosDatos();
		} else {
			newObj.setIdConsumosDatos(getIdConsumosDatos());
		}
		if (idConsumosNull) {
			newObj.setNullIdConsumos();
		} else {
			newObj.setIdConsumos(getIdConsumos());
		}
		if (fechaNull) {
			newObj.setNullFecha();
		} else {
			newObj.setFecha(getFecha());
		}
		if (valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(getValor());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so a later update writes only columns set
	 * after that point.
	 */
	protected void resetModifiedFlags()
	{
		idConsumosDatosModified = false;
		idConsumosModified = false;
		fechaModified = false;
		valorModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
	}

	/**
	 * Raised after delete so that a later insert of the same object writes every column.
	 */
	protected void setModifiedFlags()
	{
		idConsumosDatosModified = true;
		idConsumosModified = true;
		fechaModified = true;
		valorModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
	}

	/**
	 * Only modified columns go into the statement, so unset columns take their database defaults
	 * instead of being written as NULL.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(92);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first column and a comma after it. For example, with only
		// ID_CONSUMOS set and FEC_HOR_ACT stamped, the lists become
		// "ID_CONSUMOS","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,?.
		char cFirstTime = ' ';

		// Stamps the current time when the caller set no FEC_HOR_ACT; the setter marks it
		// modified, so the column is part of the insert.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idConsumosDatosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONSUMOS_DATOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idConsumosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flags say, because the insert always writes 1 for
		// it.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The figure 49 only sizes the buffer; it grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_CONSUMOS_DATOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding must follow the same column order and conditions as the list built above,
			// because iIndex moves on only for the columns that were included.
			if (idConsumosDatosModified) {
				if (idConsumosDatosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
						ps.setLong(iIndex, idConsumosDatos);
				}
				iIndex++;
			}
			if (idConsumosModified) {
				if (idConsumosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
						ps.setLong(iIndex, idConsumos);
				}
				iIndex++;
			}
			if (fechaModified) {
				if (fechaNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Binds as a Timestamp, so any time of day held in the Date reaches the
					// database.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				}
				iIndex++;
			}
			if (valorModified) {
				if (valorNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valor);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
						ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			// Setting the field to 1 along with the parameter lets a later update or delete of
			// this object match the new row. The field is set before executeUpdate, so it is
			// already 1 if the insert throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returns without throwing; on an exception the modified
		// flags stay raised.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all seven columns whatever the modified flags say, using the null flags to choose SQL
	 * NULL. Unlike insert, it does not stamp FEC_HOR_ACT.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idConsumosDatosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
					ps.setLong(iIndex, idConsumosDatos);
			}
			iIndex++;
			if (idConsumosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
					ps.setLong(iIndex, idConsumos);
			}
			iIndex++;
			if (fechaNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
			}
			iIndex++;
			if (valorNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valor);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
					ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns plus a new lock value, only if the stored row still has the lock
	 * this object holds.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(106);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		// Stamps the current time when the caller set none, which also puts FEC_HOR_ACT in the SET
		// list.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idConsumosDatosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONSUMOS_DATOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list and is bound after every modified column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_CONSUMOS_DATOS SET ");
			strSentence.append(strSet);
			// The WHERE parameters come after all SET parameters in the bind order.
			strSentence.append(" WHERE ID_CONSUMOS_DATOS=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idConsumosDatosModified) {
					if (idConsumosDatosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConsumosDatos);
					}
					iIndex++;
				}
				if (idConsumosModified) {
					if (idConsumosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConsumos);
					}
					iIndex++;
				}
				if (fechaModified) {
					if (fechaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				    }
					iIndex++;
				}
				if (valorModified) {
					if (valorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valor);
				 	}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
				 	}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				    }
					iIndex++;
				}
	

				// The lock runs from 1 to 99 and then wraps: a stored 5 becomes 6, 99 becomes 1,
				// and a loaded 0 becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
	
				psUpdate.setLong(iIndex, idConsumosDatos);
				iIndex++;
				// The old lock goes in the WHERE clause; the new one was bound in the SET list
				// above.
				psUpdate.setLong(iIndex, optimistLock);
	
				// Zero rows means no row has this key with this lock, for example because another
				// update raised the lock first. Throwing leaves the object's lock and flags as
				// they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CONSUMOS_DATOS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row was written, so it can be updated
			// or deleted again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and lock the object holds now, in the order of SQL_DELETE's
			// placeholders.
			ps.setLong(iIndex, idConsumosDatos);
 			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CONSUMOS_DATOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Raises every flag, so calling insert afterwards writes all columns of the deleted record
		// again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the key, or null when no row matches. The key is the table's
	 * key, so at most one row is read.
	 */
	public static CencmbPptConsumosDatos read(Connection _connection, long _idConsumosDatos) throws SQLException
	{
		CencmbPptConsumosDatos refCencmbPptConsumosDatos = new CencmbPptConsumosDatos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConsumosDatos);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPptConsumosDatos.loadResultSet(rs);
		} else {
			refCencmbPptConsumosDatos = null;
		}
		ps.close();
		return refCencmbPptConsumosDatos;
	}

	/**
	 * Fills every field from the current row of the cursor without moving it, so callers position
	 * the cursor first.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idConsumosDatos = _rs.getLong("ID_CONSUMOS_DATOS");
		idConsumosDatosNull = _rs.wasNull();
		idConsumos = _rs.getLong("ID_CONSUMOS");
		idConsumosNull = _rs.wasNull();
		// The date is read twice; wasNull below reports on the second getDate call, which read the
		// same column.
		if (_rs.getDate("FECHA") != null) {
			fecha = new Date(_rs.getDate("FECHA").getTime());
		} else {
			fecha = null;
		}
		fechaNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Clears the flags so that a fresh load counts as unchanged; update then writes only later
		// changes plus the FEC_HOR_ACT stamp and lock.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted as SQL text, and a null or blank one is left out. Returns
	 * objects in result order, or an empty Vector when no row matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_DATOS ";
		if ((_where != null)  && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPptConsumosDatoses = new Vector();
		while (ls_rs.next()) {
			CencmbPptConsumosDatos myCencmbPptConsumosDatos = new CencmbPptConsumosDatos();
			myCencmbPptConsumosDatos.loadResultSet(ls_rs);
			myCencmbPptConsumosDatoses.addElement(myCencmbPptConsumosDatos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptConsumosDatoses;
	}

	/**
	 * Leaves the statement and result set open for the returned iterator; its close method
	 * releases both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_DATOS ";
		if ((_where != null)  && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptConsumosDatoses = new SQLIterator(ls_rs);
		return itCencmbPptConsumosDatoses;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CONSUMOS_DATOS ";
		if ((_where != null)  && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) with no GROUP BY returns exactly one row, so the single next call is enough.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows, or over only NULL values, yields SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CONSUMOS_DATOS ";
		if ((_where != null)  && (_where.trim().length() > 0)) {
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
	 * Runs the named aggregate on a column. A BigDecimal result becomes a Double and a Timestamp
	 * becomes a java.sql.Date; any other type is returned as the driver gives it. The result is
	 * null when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CONSUMOS_DATOS ";
		if ((_where != null)  && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is placed into the SQL unchanged, so it must be a column or expression the
	 * database accepts.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PPT_CONSUM_DATOS from the default generator,
	 * passing this class name. The setter marks the key modified, so a following insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdConsumosDatos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CONSUM_DATOS", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pool connection just for the sequence call and gives it back in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn =  refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
}

	/**
	 * Reads one row ahead: ne records whether the cursor stands on a row that next has not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving to the first row here is what lets hasNext answer without touching the
			// cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row, then moves the cursor, so ne holds for the row after it. Once the
		 * rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext()) {
				CencmbPptConsumosDatos myCencmbPptConsumosDatos = new CencmbPptConsumosDatos();
				myCencmbPptConsumosDatos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptConsumosDatos;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement searchIterator opened as well as the result set, so callers need
		 * only this call.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
