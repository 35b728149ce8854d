/*
 * Maps one row of table CENCMB_PPT_CALC_CONSUMOS onto an object whose thirteen columns are each
 * kept as a value, a null flag and a modified flag. Setters set the flags. insert and update then
 * build SQL from only the modified columns and clear the flags when the statement succeeds.
 * loadResultSet fills the object from a row and also clears the flags. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, update moves it through 1..99 and matches the old value in its
 * WHERE, and delete matches it too. Static helpers run search, count, sum, min and max queries by
 * appending caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class for table CENCMB_PPT_CALC_CONSUMOS
 */
public class CencmbPptCalcConsumos {
	/**
	 * insertAll binds these thirteen placeholders strictly in this column order, and ID_UNIDAD_UE
	 * comes before OPTIMIST_LOCK here. If this list is edited, the binding sequence in insertAll
	 * must be edited to match.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CALC_CONSUMOS("
			+ "ID_CALC_CONSUMOS,ID_PRESUPUESTO,ID_TIPO,ID_SUBTIPO,ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP,ID_CENTRAL,"
			+ "ID_GRUPO,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,ID_UNIDAD_UE,"
			+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Both the key and the lock value must match, so a row changed by another writer since it was
	 * read is not deleted; delete turns that zero-row result into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CALC_CONSUMOS WHERE ID_CALC_CONSUMOS=? AND OPTIMIST_LOCK=?";

	/**
	 * SELECT * works here because loadResultSet reads each column by name, not by position.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS WHERE ID_CALC_CONSUMOS=?";

	/**
	 * Each column is held as three fields: the value, a null flag that starts true, and a modified
	 * flag that starts false. A freshly built object therefore reads as all-null and unchanged.
	 */
	private long idCalcConsumos;
	/**
	 * A primitive long cannot hold SQL NULL, so when this flag is true the binders in insert,
	 * insertAll and update send NULL and ignore the stored value.
	 */
	private boolean idCalcConsumosNull = true;
	/**
	 * Only columns whose modified flag is true are named in the statements that insert and update
	 * build.
	 */
	private boolean idCalcConsumosModified = false;
	private long idPresupuesto;
	private boolean idPresupuestoNull = true;
	private boolean idPresupuestoModified = false;
	private long idTipo;
	private boolean idTipoNull = true;
	private boolean idTipoModified = false;
	private long idSubtipo;
	private boolean idSubtipoNull = true;
	private boolean idSubtipoModified = false;
	private long idCombustible;
	private boolean idCombustibleNull = true;
	private boolean idCombustibleModified = false;
	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;
	private long idCentral;
	private boolean idCentralNull = true;
	private boolean idCentralModified = false;
	private long idGrupo;
	private boolean idGrupoNull = true;
	private boolean idGrupoModified = false;
	private long idUnidad;
	private boolean idUnidadNull = true;
	private boolean idUnidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Because this field is a reference, its setters derive the null flag from the value itself,
	 * whereas the long columns use an explicit setNull method.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * The in-memory copy of the row's version number. insert, insertAll and update keep it in step
	 * with what they write, and update and delete compare it with the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idUnidadUe;
	private boolean idUnidadUeNull = true;
	private boolean idUnidadUeModified = false;
        
	/**
	 * Get idCalcConsumos
	 */
	public long getIdCalcConsumos() {
		// A null column also returns 0 here, so check isNullIdCalcConsumos to tell a stored 0 from
		// NULL.
		return idCalcConsumos;
	}

	/**
	 * Set idCalcConsumos
	 */
	public void setIdCalcConsumos(long _idCalcConsumos) {
		// Marking the column modified is what puts it into the next insert or update statement.
		idCalcConsumos = _idCalcConsumos;
		idCalcConsumosModified = true;
		idCalcConsumosNull = false;
	}

	/**
	 * Set idCalcConsumos to null
	 */
	public void setNullIdCalcConsumos() {
		// The value is zeroed, but the column still counts as modified, so the next insert or
		// update explicitly writes NULL.
		idCalcConsumos = 0;
		idCalcConsumosModified = true;
		idCalcConsumosNull = true;
	}

	/**
	 * Sum for db column ID_CALC_CONSUMOS
	 */
	public static double sumIdCalcConsumos(Connection _connection, String _where) throws SQLException {
		// _where is pasted after WHERE unchanged; null or blank means the whole table is summed.
		return sumByCriteria(_connection, _where, "ID_CALC_CONSUMOS");
	}

	/**
	 * Tells if idCalcConsumos is null or not for current instance
	 */
	public boolean isNullIdCalcConsumos() {
		// This flag, not the value, is what the binders consult when deciding between NULL and the
		// stored number.
		return idCalcConsumosNull;
	}

	/**
	 * Get idPresupuesto
	 */
	public long getIdPresupuesto() {
		return idPresupuesto;
	}

	/**
	 * Set idPresupuesto
	 */
	public void setIdPresupuesto(long _idPresupuesto) {
		idPresupuesto = _idPresupuesto;
		idPresupuestoModified = true;
		idPresupuestoNull = false;
	}

	/**
	 * Set idPresupuesto to null
	 */
	public void setNullIdPresupuesto() {
		idPresupuesto = 0;
		idPresupuestoModified = true;
		idPresupuestoNull = true;
	}

	/**
	 * Sum for db column ID_PRESUPUESTO
	 */
	public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
		// For example, _where "ID_TIPO=3" runs SELECT SUM(ID_PRESUPUESTO) AS SUMATORY FROM
		// CENCMB_PPT_CALC_CONSUMOS WHERE ID_TIPO=3.
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}

	/**
	 * Tells if idPresupuesto is null or not for current instance
	 */
	public boolean isNullIdPresupuesto() {
		return idPresupuestoNull;
	}

	/**
	 * Get idTipo
	 */
	public long getIdTipo() {
		return idTipo;
	}

	/**
	 * Set idTipo
	 */
	public void setIdTipo(long _idTipo) {
		idTipo = _idTipo;
		idTipoModified = true;
		idTipoNull = false;
	}

	/**
	 * Set idTipo to null
	 */
	public void setNullIdTipo() {
		idTipo = 0;
		idTipoModified = true;
		idTipoNull = true;
	}

	/**
	 * Sum for db column ID_TIPO
	 */
	public static double sumIdTipo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO");
	}

	/**
	 * Tells if idTipo is null or not for current instance
	 */
	public boolean isNullIdTipo() {
		return idTipoNull;
	}

	/**
	 * Get idSubtipo
	 */
	public long getIdSubtipo() {
		return idSubtipo;
	}

	/**
	 * Set idSubtipo
	 */
	public void setIdSubtipo(long _idSubtipo) {
		idSubtipo = _idSubtipo;
		idSubtipoModified = true;
		idSubtipoNull = false;
	}

	/**
	 * Set idSubtipo to null
	 */
	public void setNullIdSubtipo() {
		idSubtipo = 0;
		idSubtipoModified = true;
		idSubtipoNull = true;
	}

	/**
	 * Sum for db column ID_SUBTIPO
	 */
	public static double sumIdSubtipo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SUBTIPO");
	}

	/**
	 * Tells if idSubtipo is null or not for current instance
	 */
	public boolean isNullIdSubtipo() {
		return idSubtipoNull;
	}

	/**
	 * Get idCombustible
	 */
	public long getIdCombustible() {
		return idCombustible;
	}

	/**
	 * Set idCombustible
	 */
	public void setIdCombustible(long _idCombustible) {
		idCombustible = _idCombustible;
		idCombustibleModified = true;
		idCombustibleNull = false;
	}

	/**
	 * Set idCombustible to null
	 */
	public void setNullIdCombustible() {
		idCombustible = 0;
		idCombustibleModified = true;
		idCombustibleNull = true;
	}

	/**
	 * Sum for db column ID_COMBUSTIBLE
	 */
	public static double sumIdCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_COMBUSTIBLE");
	}

	/**
	 * Tells if idCombustible is null or not for current instance
	 */
	public boolean isNullIdCombustible() {
		return idCombustibleNull;
	}

	/**
	 * Get idCfgUnidPresup
	 */
	public long getIdCfgUnidPresup() {
		return idCfgUnidPresup;
	}

	/**
	 * Set idCfgUnidPresup
	 */
	public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
		idCfgUnidPresup = _idCfgUnidPresup;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = false;
	}

	/**
	 * Set idCfgUnidPresup to null
	 */
	public void setNullIdCfgUnidPresup() {
		idCfgUnidPresup = 0;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = true;
	}

	/**
	 * Sum for db column ID_CFG_UNID_PRESUP
	 */
	public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
	}

	/**
	 * Tells if idCfgUnidPresup is null or not for current instance
	 */
	public boolean isNullIdCfgUnidPresup() {
		return idCfgUnidPresupNull;
	}

	/**
	 * Get idCentral
	 */
	public long getIdCentral() {
		return idCentral;
	}

	/**
	 * Set idCentral
	 */
	public void setIdCentral(long _idCentral) {
		idCentral = _idCentral;
		idCentralModified = true;
		idCentralNull = false;
	}

	/**
	 * Set idCentral to null
	 */
	public void setNullIdCentral() {
		idCentral = 0;
		idCentralModified = true;
		idCentralNull = true;
	}

	/**
	 * Sum for db column ID_CENTRAL
	 */
	public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CENTRAL");
	}

	/**
	 * Tells if idCentral is null or not for current instance
	 */
	public boolean isNullIdCentral() {
		return idCentralNull;
	}

	/**
	 * Get idGrupo
	 */
	public long getIdGrupo() {
		return idGrupo;
	}

	/**
	 * Set idGrupo
	 */
	public void setIdGrupo(long _idGrupo) {
		idGrupo = _idGrupo;
		idGrupoModified = true;
		idGrupoNull = false;
	}

	/**
	 * Set idGrupo to null
	 */
	public void setNullIdGrupo() {
		idGrupo = 0;
		idGrupoModified = true;
		idGrupoNull = true;
	}

	/**
	 * Sum for db column ID_GRUPO
	 */
	public static double sumIdGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GRUPO");
	}

	/**
	 * Tells if idGrupo is null or not for current instance
	 */
	public boolean isNullIdGrupo() {
		return idGrupoNull;
	}

	/**
	 * Get idUnidad
	 */
	public long getIdUnidad() {
		return idUnidad;
	}

	/**
	 * Set idUnidad
	 */
	public void setIdUnidad(long _idUnidad) {
		idUnidad = _idUnidad;
		idUnidadModified = true;
		idUnidadNull = false;
	}

	/**
	 * Set idUnidad to null
	 */
	public void setNullIdUnidad() {
		idUnidad = 0;
		idUnidadModified = true;
		idUnidadNull = true;
	}

	/**
	 * Sum for db column ID_UNIDAD
	 */
	public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD");
	}

	/**
	 * Tells if idUnidad is null or not for current instance
	 */
	public boolean isNullIdUnidad() {
		return idUnidadNull;
	}

	/**
	 * Get nUsuario
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Set nUsuario
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Set nUsuario to null
	 */
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Sum for db column N_USUARIO
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Tells if nUsuario is null or not for current instance
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * Get fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Set fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null marks the column null but still modified. insert and update then keep that
		// explicit NULL instead of stamping the current time.
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Set fecHorAct, same behaviour as setFecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Has the same body as setFecHorAct: it stores the reference and derives the null flag.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Set fecHorAct to null
	 */
	public void setNullFecHorAct() {
		// This leaves the column modified, so insert and update write NULL and do not fill in the
		// current time.
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Tells if fecHorAct is null or not for current instance
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Get optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		// Calling this does not change what insert or update send for OPTIMIST_LOCK. Those methods
		// always bind their own lock value and ignore this column's modified flag.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set optimistLock to null
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum for db column OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Tells if optimistLock is null or not for current instance
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Get idUnidadUe
	 */
	public long getIdUnidadUe() {
		return idUnidadUe;
	}

	/**
	 * Set idUnidadUe
	 */
	public void setIdUnidadUe(long _idUnidadUe) {
		idUnidadUe = _idUnidadUe;
		idUnidadUeModified = true;
		idUnidadUeNull = false;
	}

	/**
	 * Set idUnidadUe to null
	 */
	public void setNullIdUnidadUe() {
		idUnidadUe = 0;
		idUnidadUeModified = true;
		idUnidadUeNull = true;
	}

	/**
	 * Sum for db column ID_UNIDAD_UE
	 */
	public static double sumIdUnidadUe(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD_UE");
	}

	/**
	 * Tells if idUnidadUe is null or not for current instance
	 */
	public boolean isNullIdUnidadUe() {
		return idUnidadUeNull;
	}

        
	/**
	 * Do a deep copy of all instance fields
	 */
	public CencmbPptCalcConsumos copy() {
		// Every column is copied through its setter or setNull method, so every column of the
		// result is marked modified whatever the source's flags were. An insert on the copy
		// therefore writes all columns.
		CencmbPptCalcConsumos newObj = new CencmbPptCalcConsumos();
		if (idCalcConsumosNull) {
			newObj.setNullIdCalcConsumos();
		} else {
			newObj.setIdCalcConsumos(getIdCalcConsumos());
		}
		if (idPresupuestoNull) {
			newObj.setNullIdPresupuesto();
		} else {
			newObj.setIdPresupuesto(getIdPresupuesto());
		}
		if (idTipoNull) {
			newObj.setNullIdTipo();
		} else {
			newObj.setIdTipo(getIdTipo());
		}
		if (idSubtipoNull) {
			newObj.setNullIdSubtipo();
		} else {
			newObj.setIdSubtipo(getIdSubtipo());
		}
		if (idCombustibleNull) {
			newObj.setNullIdCombustible();
		} else {
			newObj.setIdCombustible(getIdCombustible());
		}
		if (idCfgUnidPresupNull) {
			newObj.setNullIdCfgUnidPresup();
		} else {
			newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
		}
		if (idCentralNull) {
			newObj.setNullIdCentral();
		} else {
			newObj.setIdCentral(getIdCentral());
		}
		if (idGrupoNull) {
			newObj.setNullIdGrupo();
		} else {
			newObj.setIdGrupo(getIdGrupo());
		}
		if (idUnidadNull) {
			newObj.setNullIdUnidad();
		} else {
			newObj.setIdUnidad(getIdUnidad());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// The same Date reference is handed to the copy, so both objects point at one Date
			// instance.
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idUnidadUeNull) {
			newObj.setNullIdUnidadUe();
		} else {
			newObj.setIdUnidadUe(getIdUnidadUe());
		}
		return newObj;
	}

	/**
	 * Resets all modified flags
	 */
	protected void resetModifiedFlags() {
		// Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
		// the object then counts as matching the row.
		idCalcConsumosModified = false;
		idPresupuestoModified = false;
		idTipoModified = false;
		idSubtipoModified = false;
		idCombustibleModified = false;
		idCfgUnidPresupModified = false;
		idCentralModified = false;
		idGrupoModified = false;
		idUnidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		idUnidadUeModified = false;
	}

	/**
	 * Sets all modified flags
	 */
	protected void setModifiedFlags() {
		// delete calls this, so inserting the object again afterwards would write every column
		// with its current in-memory values.
		idCalcConsumosModified = true;	
		idPresupuestoModified = true;	
		idTipoModified = true;	
		idSubtipoModified = true;	
		idCombustibleModified = true;	
		idCfgUnidPresupModified = true;	
		idCentralModified = true;	
		idGrupoModified = true;	
		idUnidadModified = true;	
		nUsuarioModified = true;	
		fecHorActModified = true;	
		optimistLockModified = true;	
		idUnidadUeModified = true;
	}

	/**
	 * Insert all columns of the object in the database, with the optimistic lock
	 * set to 1
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		// Unlike insert, this binds all thirteen placeholders whatever the modified flags say.
		// iIndex walks from 1 to 13 in the column order of SQL_INSERT_ALL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCalcConsumosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCalcConsumos);
			}
			iIndex++;
			if (idPresupuestoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPresupuesto);
			}
			iIndex++;
			if (idTipoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idTipo);
			}
			iIndex++;
			if (idSubtipoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSubtipo);
			}
			iIndex++;
			if (idCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCombustible);
			}
			iIndex++;
			if (idCfgUnidPresupNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCfgUnidPresup);
			}
			iIndex++;
			if (idCentralNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCentral);
			}
			iIndex++;
			if (idGrupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGrupo);
			}
			iIndex++;
			if (idUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUnidad);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			// NULL goes out as a DATE type, while a value is bound as a Timestamp built from its
			// milliseconds, so the time-of-day part is sent as well.
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (idUnidadUeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUnidadUe);
			}
			iIndex++;
			// Placeholder 13 is always 1. The in-memory lock is set before the statement runs, so
			// it already reads 1 even if executeUpdate throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
			 
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// This is reached only if the statement succeeded. On an exception the flags stay as they
		// were, so a retry sends the same columns.
		resetModifiedFlags();
		// The result is always true; any failure arrives as an SQLException instead.
		return true;
	}

	
	/**
	 * Insert the modified columns of the object in the database, with the
	 * optimistic lock set to 1
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The column list and the placeholder list are built side by side, one entry per modified
		// column, and must stay in the same order as the binding below.
		StringBuffer strColumns = new StringBuffer(190);
		StringBuffer strValues = new StringBuffer(39);
		// Holds the separator for the next entry: a space before the first one and a comma after
		// that. For example, if only idTipo was set, the columns become
		// "ID_TIPO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values become  ?,?,?
		char cFirstTime = ' ';
		// If the caller never touched the timestamp, it is stamped with the current time. The
		// setter marks it modified, so it is included below.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idCalcConsumosModified) {
			strColumns.append(cFirstTime);
			// Here the column names are written as double-quoted identifiers, which in standard
			// SQL are matched exactly as written, uppercase included.
			strColumns.append('"');
			strColumns.append("ID_CALC_CONSUMOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPresupuestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRESUPUESTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSubtipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUBTIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCfgUnidPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CFG_UNID_PRESUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD");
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
		if (idUnidadUeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD_UE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, so the statement has at least one column even
		// when nothing else was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 48 covers the fixed INSERT text; the figure is only an initial capacity hint for the
		// buffer.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_CALC_CONSUMOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound under the same conditions and in the same order as the column
			// list was built. A mismatch would shift every later parameter onto the wrong column.
			if (idCalcConsumosModified) {
				if (idCalcConsumosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCalcConsumos);
				}
				iIndex++;
			}
			if (idPresupuestoModified) {
				if (idPresupuestoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPresupuesto);
				}
				iIndex++;
			}
			if (idTipoModified) {
				if (idTipoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTipo);
				}
				iIndex++;
			}
			if (idSubtipoModified) {
				if (idSubtipoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSubtipo);
				}
				iIndex++;
			}
			if (idCombustibleModified) {
				if (idCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCombustible);
				}
				iIndex++;
			}
			if (idCfgUnidPresupModified) {
				if (idCfgUnidPresupNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCfgUnidPresup);
				}
				iIndex++;
			}
			if (idCentralModified) {
				if (idCentralNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCentral);
				}
				iIndex++;
			}
			if (idGrupoModified) {
				if (idGrupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGrupo);
				}
				iIndex++;
			}
			if (idUnidadModified) {
				if (idUnidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUnidad);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (idUnidadUeModified) {
				if (idUnidadUeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUnidadUe);
				}
				iIndex++;
			}
			// The lock is always the last placeholder, matching the OPTIMIST_LOCK column appended
			// last.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
			 
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Only a completed statement clears the flags; an exception leaves them set for a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update the modified columns of the object in the DDBB, checking the
	 * optimistic lock. Throws GcgcCorruptedRegisterException if no row is updated
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(216);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the new lock value written in SET; the old value stays in optimistLock for the
		// WHERE clause.
		long lNextOptimistLock = 1;
		// This stamping marks FEC_HOR_ACT as modified when the caller did not, which makes
		// hasColumnToUpdate true below. So every call issues an UPDATE and advances the lock.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idCalcConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CALC_CONSUMOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPresupuestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PRESUPUESTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSubtipoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUBTIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCfgUnidPresupModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CFG_UNID_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD");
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
		if (idUnidadUeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD_UE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, but on its own it does not set hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_CALC_CONSUMOS SET ");
			strSentence.append(strSet);
			// The WHERE clause is bound with the current in-memory idCalcConsumos. If
			// setIdCalcConsumos was called since the read, the statement targets the row with the
			// new key.
			strSentence.append(" WHERE ID_CALC_CONSUMOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idCalcConsumosModified) {
					if (idCalcConsumosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCalcConsumos);
					}
					iIndex++;
				}
				if (idPresupuestoModified) {
					if (idPresupuestoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPresupuesto);
					}
					iIndex++;
				}
				if (idTipoModified) {
					if (idTipoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idTipo);
					}
					iIndex++;
				}
				if (idSubtipoModified) {
					if (idSubtipoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSubtipo);
					}
					iIndex++;
				}
				if (idCombustibleModified) {
					if (idCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCombustible);
					}
					iIndex++;
				}
				if (idCfgUnidPresupModified) {
					if (idCfgUnidPresupNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCfgUnidPresup);
					}
					iIndex++;
				}
				if (idCentralModified) {
					if (idCentralNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCentral);
					}
					iIndex++;
				}
				if (idGrupoModified) {
					if (idGrupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idGrupo);
					}
					iIndex++;
				}
				if (idUnidadModified) {
					if (idUnidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUnidad);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (idUnidadUeModified) {
					if (idUnidadUeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUnidadUe);
					}
					iIndex++;
				}
				// The lock counts up and wraps around. For example, 5 becomes 6 and 98 becomes 99,
				// while 99 or anything above it becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// Parameter order is the modified column values, then the new lock, then the key,
				// then the old lock for the WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idCalcConsumos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock value, for example because
				// another writer changed or removed it. The in-memory lock and flags are left
				// untouched in that case.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_CONSUMOS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new lock is recorded and the flags cleared only after the row really changed, so
			// the next update compares against the value now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the object in the DDBB, checking the optimistic lock. Throws
	 * GcgcCorruptedRegisterException if no row is deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// The key and the lock are bound from their raw fields even when their null flags are set,
		// in which case 0 is sent.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCalcConsumos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// The exception text says "updated" even though this is a delete; it is raised when
			// the key and lock matched no row.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_CONSUMOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The in-memory values are kept and all columns are marked modified, so a following insert
		// writes the whole object back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Read row and return a CencmbPptCalcConsumos, or null if not found
	 */
	public static CencmbPptCalcConsumos read(Connection _connection, long _idCalcConsumos) throws SQLException {
		// Returns null when the key matches no row. Only the first row is loaded; the key is
		// assumed to identify a single row.
		CencmbPptCalcConsumos refCencmbPptCalcConsumos = new CencmbPptCalcConsumos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalcConsumos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPptCalcConsumos.loadResultSet(rs);
		} else {
			refCencmbPptCalcConsumos = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCencmbPptCalcConsumos;
	}

	/**
	 * Load field values from the ResultSet. You have to write ResultSet.next().
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong returns 0 for SQL NULL, so wasNull must be called right after each read.
		// Reordering these pairs would record the wrong null flag.
		idCalcConsumos = _rs.getLong("ID_CALC_CONSUMOS");
		idCalcConsumosNull = _rs.wasNull();
		idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
		idPresupuestoNull = _rs.wasNull();
		idTipo = _rs.getLong("ID_TIPO");
		idTipoNull = _rs.wasNull();
		idSubtipo = _rs.getLong("ID_SUBTIPO");
		idSubtipoNull = _rs.wasNull();
		idCombustible = _rs.getLong("ID_COMBUSTIBLE");
		idCombustibleNull = _rs.wasNull();
		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
		idCfgUnidPresupNull = _rs.wasNull();
		idCentral = _rs.getLong("ID_CENTRAL");
		idCentralNull = _rs.wasNull();
		idGrupo = _rs.getLong("ID_GRUPO");
		idGrupoNull = _rs.wasNull();
		idUnidad = _rs.getLong("ID_UNIDAD");
		idUnidadNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// A new Date is built from the driver's value, so the object does not keep the driver's
		// instance. The null flag is taken from wasNull after the last getDate call.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idUnidadUe = _rs.getLong("ID_UNIDAD_UE");
		idUnidadUeNull = _rs.wasNull();
		// A loaded object counts as unmodified. A following update therefore writes only the
		// auto-stamped FEC_HOR_ACT and the lock, unless setters have been called.
		resetModifiedFlags();
	}

	/**
	 * Searches from the criteria. Set the criteria as where or null. And set the
	 * sort as order by or null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are inserted as text, and null or blank values are skipped. For
		// example, "ID_PRESUPUESTO=5" and "ID_TIPO" give SELECT * FROM CENCMB_PPT_CALC_CONSUMOS
		// WHERE ID_PRESUPUESTO=5  ORDER BY ID_TIPO
		String query = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// A raw Vector holding one loaded object per row; it is empty when no row matches.
		Vector myCencmbPptCalcConsumoses = new Vector();
		while (ls_rs.next()) {
			CencmbPptCalcConsumos myCencmbPptCalcConsumos = new CencmbPptCalcConsumos();
			myCencmbPptCalcConsumos.loadResultSet(ls_rs);
			myCencmbPptCalcConsumoses.addElement(myCencmbPptCalcConsumos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptCalcConsumoses;
	}



	/**
	 * Searches from the criteria. Set the criteria as where or null. And set the
	 * sort as order by or null.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query as search but reads rows lazily. The statement stays open until
		// the returned iterator's close is called.
		String query = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptCalcConsumoses = new SQLIterator(ls_rs);
		return itCencmbPptCalcConsumoses;
	}



	/**
	 * Count rows from the criteria. Set the criteria as where or null.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Sums rows from the criteria. Set the criteria as where or null.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is concatenated into the SQL; the public sum methods pass only fixed
		// column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// With no matching rows, SUM gives SQL NULL and getDouble turns that into 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}



	/**
	 * Aggregate function of column. Set the criteria as where or null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, 
        String _function)
		throws SQLException {
		// _function and _columnName are concatenated into the SQL; the public wrappers pass MAX or
		// MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CALC_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A numeric BigDecimal result is returned as a Double and a Timestamp as a
			// java.sql.Date. Any other type is returned as the driver gave it, and SQL NULL gives
			// null.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}



	/**
	 * Maximum of column. Set the criteria as where or null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		// The result is null when no row matches, because MAX over no rows is NULL.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}



	/**
	 * Minimum of column. Set the criteria as where or null.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}



	/**
	 * New unique id from DB's sequence generator using the given connection
	 */
	public void newId(Connection _connection) throws SQLException {
		// The key is taken from the CENCMB_SEQ_PPT_CALC_CONSUM sequence through the given
		// connection. The setter marks the key modified, so the next insert includes it.
		setIdCalcConsumos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_PPT_CALC_CONSUM", this.getClass().getName(), _connection));
	}


	/**
	 * New unique id from DB's sequence generator using Pool to provide a connection
	 */
	public void newId() throws SQLException {
		// Borrows a pooled connection and hands it back in finally, even when fetching the
		// sequence value fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * Iterator of the database cursor for CencmbPptCalcConsumos
	 * 
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The cursor this iterator reads. searchIterator hands over ownership of it, and close
		 * releases it.
		 */
		ResultSet rs;

		/**
		 * A look-ahead flag holding the result of the last rs.next(), so hasNext can answer
		 * without moving the cursor.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves the cursor onto the first row at construction, so an empty result gives
			// hasNext false straight away.
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}

		@Override
		public Object next() throws SQLException {
			// Loads the current row and then advances. After the last row, any further call throws
			// NoSuchElementException.
			if (hasNext()) {
				CencmbPptCalcConsumos myCencmbPptCalcConsumos = new CencmbPptCalcConsumos();
				myCencmbPptCalcConsumos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptCalcConsumos;
			}
			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException {
			// Closes the statement that searchIterator created, which JDBC also uses to close its
			// result set, and then closes the result set itself.
			rs.getStatement().close();
			rs.close();
		}

	}

}
