/*
 * Maps one row of the CENCMB_PREVPAGO_CONC_MON table to an object and reads and writes that row
 * over a JDBC Connection with SQL built as strings. Each column has a value field, a flag saying
 * it is SQL NULL, and a flag saying a setter touched it; insert and update send only the touched
 * columns. OPTIMIST_LOCK is a version number: insert writes 1, update raises it, and update and
 * delete first count rows matching the key and the lock held in memory. A row is usually loaded
 * with read or search through loadResultSet, then changed through setters and saved; new rows get
 * their key from newId before insert.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CencmbPrevpagoConcMon {

	/**
	 * Key column; read, update and delete find the row by this value, and newId fills it from a
	 * sequence.
	 */
	private long nPrevpagoConcMon;

	/**
	 * Null flags start true, so a new object reports every column as null until a setter or
	 * loadResultSet changes that.
	 */
	private boolean nPrevpagoConcMonNull = true;

	/**
	 * Modified flags start false and are set only by the setters; loadResultSet never changes
	 * them, and insert and update never clear them, so a saved object sends the same columns again
	 * on its next save.
	 */
	private boolean nPrevpagoConcMonModified = false;

	private long nUsuario;

	private boolean nUsuarioNull = true;

	private boolean nUsuarioModified = false;

	private long optimistLock;

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private Date fecHorAct;

	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;

	private long nPrevpagoConc;

	private boolean nPrevpagoConcNull = true;

	private boolean nPrevpagoConcModified = false;

	private long nMoneda;

	private boolean nMonedaNull = true;

	private boolean nMonedaModified = false;

	private long nContservConceptos;

	private boolean nContservConceptosNull = true;

	private boolean nContservConceptosModified = false;

	public long getNPrevpagoConcMon() {
		return this.nPrevpagoConcMon;
	}

	/**
	 * Each value setter stores the value, clears the null flag and marks the column modified, so
	 * the next insert or update writes it.
	 */
	public void setNPrevpagoConcMon(long _nPrevpagoConcMon) {
		this.nPrevpagoConcMon = _nPrevpagoConcMon;
		this.nPrevpagoConcMonModified = true;
		this.nPrevpagoConcMonNull = false;
	}

	/**
	 * Each null setter zeroes the value and marks the column modified, so insert and update write
	 * the literal null instead of 0.
	 */
	public void setNullNPrevpagoConcMon() {
		this.nPrevpagoConcMon = 0;
		this.nPrevpagoConcMonModified = true;
		this.nPrevpagoConcMonNull = true;
	}

	/**
	 * Each sumX method is a thin wrapper that fixes the column name passed to sumByCriteria;
	 * _where is a raw SQL condition, and null or blank sums the whole table.
	 */
	public static double sumNPrevpagoConcMon(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVPAGO_CONC_MON");
	}

	public boolean isNullNPrevpagoConcMon() {
		return this.nPrevpagoConcMonNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, while
	 * setFecHorActExtended below stores the Date object as given.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = false;
	}
        
        public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = false;
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getNPrevpagoConc() {
		return this.nPrevpagoConc;
	}

	public void setNPrevpagoConc(long _nPrevpagoConc) {
		this.nPrevpagoConc = _nPrevpagoConc;
		this.nPrevpagoConcModified = true;
		this.nPrevpagoConcNull = false;
	}

	public void setNullNPrevpagoConc() {
		this.nPrevpagoConc = 0;
		this.nPrevpagoConcModified = true;
		this.nPrevpagoConcNull = true;
	}

	public static double sumNPrevpagoConc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_PREVPAGO_CONC");
	}

	public boolean isNullNPrevpagoConc() {
		return this.nPrevpagoConcNull;
	}

	public long getNMoneda() {
		return this.nMoneda;
	}

	public void setNMoneda(long _nMoneda) {
		this.nMoneda = _nMoneda;
		this.nMonedaModified = true;
		this.nMonedaNull = false;
	}

	public void setNullNMoneda() {
		this.nMoneda = 0;
		this.nMonedaModified = true;
		this.nMonedaNull = true;
	}

	public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_MONEDA");
	}

	public boolean isNullNMoneda() {
		return this.nMonedaNull;
	}

	public long getNContservConceptos() {
		return this.nContservConceptos;
	}

	public void setNContservConceptos(long _nContservConceptos) {
		this.nContservConceptos = _nContservConceptos;
		this.nContservConceptosModified = true;
		this.nContservConceptosNull = false;
	}

	public void setNullNContservConceptos() {
		this.nContservConceptos = 0;
		this.nContservConceptosModified = true;
		this.nContservConceptosNull = true;
	}

	public static double sumNContservConceptos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
	}

	public boolean isNullNContservConceptos() {
		return this.nContservConceptosNull;
	}

	/**
	 * Rebuilds a new object through the public setters. Every column of the copy ends up marked
	 * modified, whether it was null or not, so inserting the copy writes all seven columns.
	 */
	public CencmbPrevpagoConcMon copy() {
		CencmbPrevpagoConcMon newObj = new CencmbPrevpagoConcMon();
		if (this.nPrevpagoConcMonNull) {
			newObj.setNullNPrevpagoConcMon();
		} else {
			newObj.setNPrevpagoConcMon(this.getNPrevpagoConcMon());
		}

		if (this.nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(this.getNUsuario());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		// Because copy calls setFecHorAct, the copied date also passes through
		// simpleDateWithoutTime.
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.nPrevpagoConcNull) {
			newObj.setNullNPrevpagoConc();
		} else {
			newObj.setNPrevpagoConc(this.getNPrevpagoConc());
		}

		if (this.nMonedaNull) {
			newObj.setNullNMoneda();
		} else {
			newObj.setNMoneda(this.getNMoneda());
		}

		if (this.nContservConceptosNull) {
			newObj.setNullNContservConceptos();
		} else {
			newObj.setNContservConceptos(this.getNContservConceptos());
		}

		return newObj;
	}

	/**
	 * Builds a column list and a matching value list from the modified fields in field order, with
	 * lb_FirstTime deciding whether a comma goes first. Example: a new object given
	 * setNPrevpagoConcMon(5) and setNMoneda(2) runs INSERT INTO CENCMB_PREVPAGO_CONC_MON
	 * (N_PREVPAGO_CONC_MON,OPTIMIST_LOCK,N_MONEDA) VALUES (5,1,2). Returns true once executeUpdate
	 * runs and rethrows any SQLException after closing the statement.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		String ls_columns = new String();
		String ls_values = new String();
		boolean lb_FirstTime = true;
		// Numbers are joined into the SQL text as decimal literals; a column with its null flag
		// set is written as null.
		if (this.nPrevpagoConcMonModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "N_PREVPAGO_CONC_MON";
				if (this.nPrevpagoConcMonNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + this.nPrevpagoConcMon;
				}

			} else {
				ls_columns = ls_columns + ",N_PREVPAGO_CONC_MON";
				if (this.nPrevpagoConcMonNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + "," + this.nPrevpagoConcMon;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nUsuarioModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "N_USUARIO";
				if (this.nUsuarioNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + this.nUsuario;
				}

			} else {
				ls_columns = ls_columns + ",N_USUARIO";
				if (this.nUsuarioNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + "," + this.nUsuario;
				}
			}
			lb_FirstTime = false;
		}
		// OPTIMIST_LOCK is written on every insert, modified or not, and is forced to 1 here. The
		// in-memory lock therefore matches the new row, and a later update or delete on the same
		// object passes its check.
		this.setOptimistLock(1);
		if (lb_FirstTime) {
			lb_FirstTime = false;
			ls_columns = ls_columns + "OPTIMIST_LOCK";
			if (this.optimistLockNull) {
				ls_values = ls_values + "null";
			} else {
				ls_values = ls_values + this.optimistLock;
			}

		} else {
			ls_columns = ls_columns + ",OPTIMIST_LOCK";
			if (this.optimistLockNull) {
				ls_values = ls_values + ",null";
			} else {
				ls_values = ls_values + "," + this.optimistLock;
			}
		}
		// The date is sent as TO_DATE over the text from SQLLanguageHelper.simpleDateToFullString,
		// so that text has to match the 'YYYY-MM-DD HH24:MI:SS' pattern given beside it.
		if (this.fecHorActModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "FEC_HOR_ACT";
				if (this.fecHorActNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(this.fecHorAct)
							+ "' ,'YYYY-MM-DD HH24:MI:SS')";
				}

			} else {
				ls_columns = ls_columns + ",FEC_HOR_ACT";
				if (this.fecHorActNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + ",TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(this.fecHorAct)
							+ "' ,'YYYY-MM-DD HH24:MI:SS')";
				}
			}
			lb_FirstTime = false;
		}
		if (this.nPrevpagoConcModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "N_PREVPAGO_CONC";
				if (this.nPrevpagoConcNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + this.nPrevpagoConc;
				}

			} else {
				ls_columns = ls_columns + ",N_PREVPAGO_CONC";
				if (this.nPrevpagoConcNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + "," + this.nPrevpagoConc;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nMonedaModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "N_MONEDA";
				if (this.nMonedaNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + this.nMoneda;
				}

			} else {
				ls_columns = ls_columns + ",N_MONEDA";
				if (this.nMonedaNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + "," + this.nMoneda;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nContservConceptosModified) {
			if (lb_FirstTime) {
				ls_columns = ls_columns + "N_CONTSERV_CONCEPTOS";
				if (this.nContservConceptosNull) {
					ls_values = ls_values + "null";
				} else {
					ls_values = ls_values + this.nContservConceptos;
				}

			} else {
				ls_columns = ls_columns + ",N_CONTSERV_CONCEPTOS";
				if (this.nContservConceptosNull) {
					ls_values = ls_values + ",null";
				} else {
					ls_values = ls_values + "," + this.nContservConceptos;
				}
			}
			lb_FirstTime = false;
		}
		if (lb_FirstTime) {
			return false;
		}
		// The statement is closed on both paths, so an SQL error leaves no open statement behind
		// before it is rethrown.
		Statement myStatement = null;
		try {
			myStatement = _connection.createStatement();
			myStatement.executeUpdate(
					"INSERT INTO CENCMB_PREVPAGO_CONC_MON (" + ls_columns + ") VALUES (" + ls_values + ")");
			myStatement.close();
			return true;
		} catch (SQLException e) {
			if (myStatement != null) {
				myStatement.close();
			}
			throw e;
		}
	}

	/**
	 * Runs in two steps. First a COUNT query checks that a row with this key still has the lock
	 * value held in memory. Then it builds a SET list from the modified columns plus a raised
	 * OPTIMIST_LOCK and runs an UPDATE guarded by the old lock. Either step finding no row raises
	 * GcgcCorruptedRegisterException, telling the caller to read the record again.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		String ls_setValues = new String();
		// The lock is saved before the SET list raises this.optimistLock, so the final WHERE still
		// compares against the value that was read.
		long ll_lockRead = this.optimistLock;
		String ls_where = new String();
		boolean lb_FirstTime = true;
		ResultSet ls_rs = null;
		Statement myStatement = null;
		long ll_recordCount = 0;
		try {
			myStatement = _connection.createStatement();
			// If the object's key or lock was changed through a setter after loading, these
			// current values are used, not the loaded ones.
			ls_where = "N_PREVPAGO_CONC_MON = " + this.nPrevpagoConcMon + " AND " + "OPTIMIST_LOCK = "
					+ this.optimistLock;
			ls_rs = myStatement
					.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_CONC_MON WHERE " + ls_where);
			ls_rs.next();
			ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
		} catch (SQLException e) {
			if (ls_rs != null) {
				ls_rs.close();
			}
			if (myStatement != null) {
				myStatement.close();
			}
		}
		ls_where = "";
		if (ll_recordCount == 0) {
			throw new GcgcCorruptedRegisterException(
					"Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
		}
		// Only modified columns go into the SET list. An object straight from read has no modified
		// flags, so its update writes only OPTIMIST_LOCK.
		if (this.nPrevpagoConcMonModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "N_PREVPAGO_CONC_MON";
				if (this.nPrevpagoConcMonNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nPrevpagoConcMon;
				}

			} else {
				ls_setValues = ls_setValues + ",N_PREVPAGO_CONC_MON";
				if (this.nPrevpagoConcMonNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nPrevpagoConcMon;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nUsuarioModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "N_USUARIO";
				if (this.nUsuarioNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nUsuario;
				}

			} else {
				ls_setValues = ls_setValues + ",N_USUARIO";
				if (this.nUsuarioNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nUsuario;
				}
			}
			lb_FirstTime = false;
		}
		// OPTIMIST_LOCK is always in the SET list, so any update that passes the check changes the
		// row's version.
		if (lb_FirstTime) {
			lb_FirstTime = false;
			ls_setValues = ls_setValues + "OPTIMIST_LOCK";
			if (this.optimistLockNull) {
				ls_setValues = ls_setValues + "=null";
			} else {
				// The lock counts from 0 to 99 and then wraps. Example: a stored 41 becomes 42,
				// and a stored 99 becomes 0, while the WHERE still matches 99. The in-memory value
				// is raised before the UPDATE runs, so after a failed update the object no longer
				// holds the stored lock.
				if (this.optimistLock == 99) {
					this.setOptimistLock(0);
				} else {
					this.setOptimistLock(this.optimistLock + 1);
				}
				ls_setValues = ls_setValues + "=" + this.optimistLock;
			}

		} else {
			ls_setValues = ls_setValues + ",OPTIMIST_LOCK";
			if (this.optimistLockNull) {
				ls_setValues = ls_setValues + "=null";
			} else {
				if (this.optimistLock == 99) {
					this.setOptimistLock(0);
				} else {
					this.setOptimistLock(this.optimistLock + 1);
				}
				ls_setValues = ls_setValues + "=" + this.optimistLock;
			}
		}
		if (this.fecHorActModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "FEC_HOR_ACT";
				if (this.fecHorActNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=TO_DATE('"
							+ SQLLanguageHelper.simpleDateToFullString(this.fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
				}

			} else {
				ls_setValues = ls_setValues + ",FEC_HOR_ACT";
				if (this.fecHorActNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=TO_DATE('"
							+ SQLLanguageHelper.simpleDateToFullString(this.fecHorAct) + "' ,'YYYY-MM-DD HH24:MI:SS')";
				}
			}
			lb_FirstTime = false;
		}
		if (this.nPrevpagoConcModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "N_PREVPAGO_CONC";
				if (this.nPrevpagoConcNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nPrevpagoConc;
				}

			} else {
				ls_setValues = ls_setValues + ",N_PREVPAGO_CONC";
				if (this.nPrevpagoConcNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nPrevpagoConc;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nMonedaModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "N_MONEDA";
				if (this.nMonedaNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nMoneda;
				}

			} else {
				ls_setValues = ls_setValues + ",N_MONEDA";
				if (this.nMonedaNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nMoneda;
				}
			}
			lb_FirstTime = false;
		}
		if (this.nContservConceptosModified) {
			if (lb_FirstTime) {
				ls_setValues = ls_setValues + "N_CONTSERV_CONCEPTOS";
				if (this.nContservConceptosNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nContservConceptos;
				}

			} else {
				ls_setValues = ls_setValues + ",N_CONTSERV_CONCEPTOS";
				if (this.nContservConceptosNull) {
					ls_setValues = ls_setValues + "=null";
				} else {
					ls_setValues = ls_setValues + "=" + this.nContservConceptos;
				}
			}
			lb_FirstTime = false;
		}
		if (lb_FirstTime) {
			return false;
		}
		// The WHERE clause is rebuilt from the key alone here; the lock condition is added to the
		// statement text below.
		lb_FirstTime = true;
		if (lb_FirstTime) {
			ls_where = ls_where + "N_PREVPAGO_CONC_MON";
			ls_where = ls_where + "=" + this.nPrevpagoConcMon;
		} else {
			ls_where = ls_where + " AND N_PREVPAGO_CONC_MON";
			ls_where = ls_where + "=" + this.nPrevpagoConcMon;
		}
		lb_FirstTime = false;
		try {
			myStatement = _connection.createStatement();
			int li_updated = myStatement.executeUpdate("UPDATE CENCMB_PREVPAGO_CONC_MON SET " + ls_setValues + " WHERE "
					+ ls_where + " AND OPTIMIST_LOCK = " + ll_lockRead);
			myStatement.close();
			// Zero updated rows means another writer changed the lock, or removed the row, between
			// the count and the update. The same exception as the count check is raised.
			if (li_updated == 0) {
				throw new GcgcCorruptedRegisterException(
						"Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
			}
			return true;
		} catch (SQLException e) {
			if (myStatement != null) {
				myStatement.close();
			}
			throw e;
		}
	}

	/**
	 * Checks the key and the in-memory lock with a COUNT query exactly as update does, including
	 * treating a failed count as a missing row. It then deletes by key and returns true, or
	 * rethrows any SQLException from the delete.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		String ls_where = new String();
		boolean lb_FirstTime = true;
		ResultSet ls_rs = null;
		Statement myStatement = null;
		long ll_recordCount = 0;
		try {
			myStatement = _connection.createStatement();
			ls_where = "N_PREVPAGO_CONC_MON = " + this.nPrevpagoConcMon + " AND " + "OPTIMIST_LOCK = "
					+ this.optimistLock;
			ls_rs = myStatement
					.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_CONC_MON WHERE " + ls_where);
			ls_rs.next();
			ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
		} catch (SQLException e) {
			if (ls_rs != null) {
				ls_rs.close();
			}
			if (myStatement != null) {
				myStatement.close();
			}
		}
		ls_where = "";
		if (ll_recordCount == 0) {
			throw new GcgcCorruptedRegisterException(
					"Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
		}
		// lb_FirstTime is still true here, so only the first branch runs and the condition is
		// N_PREVPAGO_CONC_MON=<key>.
		if (lb_FirstTime) {
			ls_where = ls_where + "N_PREVPAGO_CONC_MON";
			ls_where = ls_where + "=" + this.nPrevpagoConcMon;
		} else {
			ls_where = ls_where + " AND N_PREVPAGO_CONC_MON";
			ls_where = ls_where + "=" + this.nPrevpagoConcMon;
		}
		lb_FirstTime = false;
		try {
			myStatement = _connection.createStatement();
			// The DELETE itself filters on the key only. The lock is compared only by the count
			// query above, and the number of deleted rows is not checked.
			myStatement.executeUpdate("DELETE CENCMB_PREVPAGO_CONC_MON WHERE " + ls_where);
			myStatement.close();
			return true;
		} catch (SQLException e) {
			if (myStatement != null) {
				myStatement.close();
			}
			throw e;
		}
	}

	/**
	 * Loads one row by key with SELECT * and fills a new object through loadResultSet. It returns
	 * null when no row matches; if several match, only the first one read is used.
	 */
	public static CencmbPrevpagoConcMon read(Connection _connection, long _nPrevpagoConcMon) throws SQLException {
		String ls_where = new String();
		CencmbPrevpagoConcMon ls_CencmbPrevpagoConcMon = new CencmbPrevpagoConcMon();
		ls_where = "N_PREVPAGO_CONC_MON = " + _nPrevpagoConcMon;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement
				.executeQuery("SELECT * FROM CENCMB_PREVPAGO_CONC_MON WHERE " + ls_where);
		if (ls_rs.next()) {
			ls_CencmbPrevpagoConcMon.loadResultSet(ls_rs);
		} else {
			ls_CencmbPrevpagoConcMon = null;
		}
		ls_rs.close();
		myStatement.close();
		return ls_CencmbPrevpagoConcMon;
	}

	/**
	 * Copies every column from the current row of _rs and sets each null flag from wasNull right
	 * after that column's getter. It does not move the cursor and leaves all modified flags as
	 * they were.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nPrevpagoConcMon = _rs.getLong("N_PREVPAGO_CONC_MON");
		this.nPrevpagoConcMonNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// getDate is called twice when the column is not null. wasNull below reports on the last
		// getDate call, which read the same column, so the null flag stays correct.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.nPrevpagoConc = _rs.getLong("N_PREVPAGO_CONC");
		this.nPrevpagoConcNull = _rs.wasNull();
		this.nMoneda = _rs.getLong("N_MONEDA");
		this.nMonedaNull = _rs.wasNull();
		this.nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
		this.nContservConceptosNull = _rs.wasNull();
	}

	/**
	 * Runs SELECT * with _where and _sort added as raw SQL after WHERE and ORDER BY. It returns an
	 * untyped Vector of new objects in result order, or an empty Vector when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_PREVPAGO_CONC_MON ";
		// A null or blank argument drops its clause entirely, so search(conn, null, null) returns
		// every row of the table.
		if (_where != null && _where.trim().compareTo("") != 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().compareTo("") != 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPrevpagoConcMones = new Vector();
		while (ls_rs.next()) {
			CencmbPrevpagoConcMon myCencmbPrevpagoConcMon = new CencmbPrevpagoConcMon();
			myCencmbPrevpagoConcMon.loadResultSet(ls_rs);
			myCencmbPrevpagoConcMones.addElement(myCencmbPrevpagoConcMon);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrevpagoConcMones;
	}

	/**
	 * Returns COUNT(*) for the raw _where condition, or for the whole table when _where is null or
	 * blank; COUNT always yields exactly one row, so next() is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_CONC_MON ";
		if (_where != null && _where.trim().compareTo("") != 0) {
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
	 * Shared by the sumX wrappers. It builds SELECT SUM(column) with the optional raw condition
	 * and reads the single aggregate row.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVPAGO_CONC_MON ";
		if (_where != null && _where.trim().compareTo("") != 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows gives SQL NULL, and getDouble turns that into 0.0, so a sum of
		// 0 and an empty match look the same to callers.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given SQL function (MAX or MIN from the public wrappers) to any column name the
	 * caller passes. It returns the raw JDBC object with two conversions: BigDecimal becomes
	 * Double, and Timestamp becomes java.sql.Date with the same millisecond value. An empty match
	 * gives a null result from the aggregate, which this method returns as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVPAGO_CONC_MON ";
		if (_where != null && _where.trim().compareTo("") != 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Example: a MAX over N_MONEDA that the driver returns as BigDecimal 7 comes back as
			// Double 7.0, so callers cast to Double, not BigDecimal.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assigns the key before insert by asking the shared Pool instance for a sequence value. It
	 * goes through setNPrevpagoConcMon, so the key is marked modified and insert includes it.
	 */
	public void newId() throws SQLException {
		Pool myPool;
		myPool = Pool.getInstance();
		// The sequence is requested by the fully qualified class name, so moving or renaming this
		// class changes which sequence is used.
		this.setNPrevpagoConcMon(myPool.getSequence(this.getClass().getName()));
	}
}
