/*
 * Maps one row of the CENCMB_PPT_ENERGIA_PROD table to an object with ten columns, each kept as a
 * value plus a null flag and a modified flag. Setters mark a column modified. insert and update
 * build their SQL from only the modified columns, bind parameters in that same order, and then
 * clear the flags. loadResultSet fills the object from a row and also clears them. OPTIMIST_LOCK
 * works as a row version: inserts write 1, update and delete must match the stored value, and
 * update advances it. Static helpers run searches, counts, sums and min/max using WHERE and ORDER
 * BY text from the caller, and newId takes the key from a named sequence.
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

public class CencmbPptEnergiaProd {
	/**
	 * Column order here must match the bind order in insertAll; OPTIMIST_LOCK is the tenth
	 * placeholder and comes after COD_TERM_EN.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_ENERGIA_PROD(ID_ENERGIA_PROD,ID_PRESUPUESTO,ID_CFG_UNID_PRESUP,CENTRAL,GRUPO,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,COD_TERM_EN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the lock value match what this object holds.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_ENERGIA_PROD WHERE ID_ENERGIA_PROD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_ENERGIA_PROD WHERE ID_ENERGIA_PROD=?";
	/**
	 * Each column has a value, a Null flag and a Modified flag. Null flags start true, so a new
	 * object reads as all-null. Modified flags start false and decide whether insert and update
	 * include the column.
	 */
	private long idEnergiaProd;
	private boolean idEnergiaProdNull = true;
	private boolean idEnergiaProdModified = false;
	private long idPresupuesto;
	private boolean idPresupuestoNull = true;
	private boolean idPresupuestoModified = false;
	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;
	private long central;
	private boolean centralNull = true;
	private boolean centralModified = false;
	private long grupo;
	private boolean grupoNull = true;
	private boolean grupoModified = false;
	private long idUnidad;
	private boolean idUnidadNull = true;
	private boolean idUnidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	public CencmbPptEnergiaProd() {
	}

	public long getIdEnergiaProd() {
		return idEnergiaProd;
	}

	/**
	 * Stores the value, marks it for the next insert or update, and clears the null flag.
	 */
	public void setIdEnergiaProd(long _idEnergiaProd) {
		idEnergiaProd = _idEnergiaProd;
		idEnergiaProdModified = true;
		idEnergiaProdNull = false;
	}

	/**
	 * A primitive long cannot hold null, so 0L is stored only as a placeholder; the null flag is
	 * what makes insert and update bind SQL NULL.
	 */
	public void setNullIdEnergiaProd() {
		idEnergiaProd = 0L;
		idEnergiaProdModified = true;
		idEnergiaProdNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column name; for example, two matching rows holding 3
	 * and 4 return 7.0.
	 */
	public static double sumIdEnergiaProd(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ENERGIA_PROD");
	}

	public boolean isNullIdEnergiaProd() {
		return idEnergiaProdNull;
	}

	public long getIdPresupuesto() {
		return idPresupuesto;
	}

	public void setIdPresupuesto(long _idPresupuesto) {
		idPresupuesto = _idPresupuesto;
		idPresupuestoModified = true;
		idPresupuestoNull = false;
	}

	public void setNullIdPresupuesto() {
		idPresupuesto = 0L;
		idPresupuestoModified = true;
		idPresupuestoNull = true;
	}

	public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}

	public boolean isNullIdPresupuesto() {
		return idPresupuestoNull;
	}

	public long getIdCfgUnidPresup() {
		return idCfgUnidPresup;
	}

	public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
		idCfgUnidPresup = _idCfgUnidPresup;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = false;
	}

	public void setNullIdCfgUnidPresup() {
		idCfgUnidPresup = 0L;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = true;
	}

	public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
	}

	public boolean isNullIdCfgUnidPresup() {
		return idCfgUnidPresupNull;
	}

	public long getCentral() {
		return central;
	}

	public void setCentral(long _central) {
		central = _central;
		centralModified = true;
		centralNull = false;
	}

	public void setNullCentral() {
		central = 0L;
		centralModified = true;
		centralNull = true;
	}

	public static double sumCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CENTRAL");
	}

	public boolean isNullCentral() {
		return centralNull;
	}

	public long getGrupo() {
		return grupo;
	}

	public void setGrupo(long _grupo) {
		grupo = _grupo;
		grupoModified = true;
		grupoNull = false;
	}

	public void setNullGrupo() {
		grupo = 0L;
		grupoModified = true;
		grupoNull = true;
	}

	public static double sumGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "GRUPO");
	}

	public boolean isNullGrupo() {
		return grupoNull;
	}

	public long getIdUnidad() {
		return idUnidad;
	}

	public void setIdUnidad(long _idUnidad) {
		idUnidad = _idUnidad;
		idUnidadModified = true;
		idUnidadNull = false;
	}

	public void setNullIdUnidad() {
		idUnidad = 0L;
		idUnidadModified = true;
		idUnidadNull = true;
	}

	public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD");
	}

	public boolean isNullIdUnidad() {
		return idUnidadNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Same body as setFecHorAct: stores the date, marks it modified and sets the null flag from
	 * the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert and update call this to keep the field equal to the stored lock. Changing it by hand
	 * changes which row version a later update or delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Returns "" both for a null value and for the literal text "null", so callers never get null
	 * here; use isNullCodTermEn to tell those cases apart.
	 */
	public String getCodTermEn() {
		if (codTermEn == null)
			return "";
		else if (codTermEn.equals("null"))
			return "";
		else
			return codTermEn;
	}

	/**
	 * The null flag follows the argument, so passing null marks the column as SQL NULL.
	 */
	public void setCodTermEn(String _codTermEn) {
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = codTermEn == null;
	}

	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}

	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}

	/**
	 * Every value is copied through a setter, so every column of the copy is marked modified
	 * whatever the source flags were. The copy shares the same Date instance for FEC_HOR_ACT.
	 * COD_TERM_EN is read through getCodTermEn, so a stored "null" text becomes "" in the copy.
	 */
	public CencmbPptEnergiaProd copy() {
		CencmbPptEnergiaProd newObj = new CencmbPptEnergiaProd();
		if (idEnergiaProdNull)
			newObj.setNullIdEnergiaProd();
		else
			newObj.setIdEnergiaProd(getIdEnergiaProd());
		if (idPresupuestoNull)
			newObj.setNullIdPresupuesto();
		else
			newObj.setIdPresupuesto(getIdPresupuesto());
		if (idCfgUnidPresupNull)
			newObj.setNullIdCfgUnidPresup();
		else
			newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
		if (centralNull)
			newObj.setNullCentral();
		else
			newObj.setCentral(getCentral());
		if (grupoNull)
			newObj.setNullGrupo();
		else
			newObj.setGrupo(getGrupo());
		if (idUnidadNull)
			newObj.setNullIdUnidad();
		else
			newObj.setIdUnidad(getIdUnidad());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codTermEnNull)
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(getCodTermEn());
		return newObj;
	}

	/**
	 * Called after a successful insert or update and by loadResultSet, so the next update sends
	 * only columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idEnergiaProdModified = false;
		idPresupuestoModified = false;
		idCfgUnidPresupModified = false;
		centralModified = false;
		grupoModified = false;
		idUnidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codTermEnModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idEnergiaProdModified = true;
		idPresupuestoModified = true;
		idCfgUnidPresupModified = true;
		centralModified = true;
		grupoModified = true;
		idUnidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codTermEnModified = true;
	}

	/**
	 * Only modified columns go into the statement. For example, with the key and ID_PRESUPUESTO
	 * set and the date stamped automatically, the SQL becomes INSERT INTO CENCMB_PPT_ENERGIA_PROD(
	 * "ID_ENERGIA_PROD","ID_PRESUPUESTO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?). Columns
	 * never set are left out of the statement.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(142);
		StringBuffer strValues = new StringBuffer(30);

		// Starts as a space and becomes a comma after the first column, so every column but the
		// first gets a comma before it.
		char cFirstTime = ' ';

		// A date the caller never set is stamped with the current time through the setter, which
		// marks it modified so it is included below.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// The order of these blocks defines the placeholder order; the binding blocks below must
		// test the same flags in the same order.
		if (idEnergiaProdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENERGIA_PROD");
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

		if (idCfgUnidPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CFG_UNID_PRESUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (centralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (grupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GRUPO");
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

		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// the optimistic lock column is always written
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity is only a size hint for the buffer; the content is the fixed text plus the
		// two built lists.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_ENERGIA_PROD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Counts placeholders in the same order in which the columns were appended above.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idEnergiaProdModified) {
				if (idEnergiaProdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idEnergiaProd);
				iIndex++;
			}

			if (idPresupuestoModified) {
				if (idPresupuestoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idPresupuesto);
				iIndex++;
			}

			if (idCfgUnidPresupModified) {
				if (idCfgUnidPresupNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCfgUnidPresup);
				iIndex++;
			}

			if (centralModified) {
				if (centralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, central);
				iIndex++;
			}

			if (grupoModified) {
				if (grupoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, grupo);
				iIndex++;
			}

			if (idUnidadModified) {
				if (idUnidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idUnidad);
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}

			// The value is bound as a Timestamp built from the Date's milliseconds, so time of day
			// is passed to the driver; a null is typed as DATE.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codTermEnModified) {
				if (codTermEnNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTermEn);
				iIndex++;
			}

			// The lock is always the last placeholder and is set to 1 on every insert. The field
			// is set to 1 before executeUpdate, so on failure it already reads 1 while the
			// modified flags remain set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		// Runs only when executeUpdate returned without an exception.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all ten columns in SQL_INSERT_ALL order from the null flags alone, ignoring modified
	 * flags. Unlike insert it does not stamp FEC_HOR_ACT, so a date that was never set is written
	 * as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idEnergiaProdNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idEnergiaProd);
			iIndex++;

			if (idPresupuestoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPresupuesto);
			iIndex++;

			if (idCfgUnidPresupNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCfgUnidPresup);
			iIndex++;

			if (centralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, central);
			iIndex++;

			if (grupoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, grupo);
			iIndex++;

			if (idUnidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idUnidad);
			iIndex++;

			if (nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codTermEnNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTermEn);
			iIndex++;

			// As in insert, the lock goes in as 1 and the field is set to match.
			ps.setLong(iIndex, 1);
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
	 * Sets only the modified columns plus OPTIMIST_LOCK. The row is found by key and current lock,
	 * and the stored lock is advanced so a competing writer holding the old value fails.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(162);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Holds the lock value this update will write; it is computed from the current field just
		// before binding.
		long lNextOptimistLock = 1;
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (idEnergiaProdModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ENERGIA_PROD");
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

		if (idCfgUnidPresupModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CFG_UNID_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (centralModified) {
			strSet.append(cFirstTime);
			strSet.append("CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (grupoModified) {
			strSet.append(cFirstTime);
			strSet.append("GRUPO");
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

		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// For example, with only CENTRAL changed the SQL is UPDATE CENCMB_PPT_ENERGIA_PROD SET
			// CENTRAL=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=? WHERE ID_ENERGIA_PROD=? AND OPTIMIST_LOCK=?,
			// because the date is stamped when unset.
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_ENERGIA_PROD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ENERGIA_PROD=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idEnergiaProdModified) {
					if (idEnergiaProdNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idEnergiaProd);
					iIndex++;
				}

				if (idPresupuestoModified) {
					if (idPresupuestoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPresupuesto);
					iIndex++;
				}

				if (idCfgUnidPresupModified) {
					if (idCfgUnidPresupNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCfgUnidPresup);
					iIndex++;
				}

				if (centralModified) {
					if (centralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, central);
					iIndex++;
				}

				if (grupoModified) {
					if (grupoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, grupo);
					iIndex++;
				}

				if (idUnidadModified) {
					if (idUnidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idUnidad);
					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codTermEnModified) {
					if (codTermEnNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTermEn);
					iIndex++;
				}

				// the lock value cycles from 1 to 99
				if (optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// With a stored lock of 42, SET writes 43 while WHERE still matches 42; a stored
				// 99 makes SET write 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE key comes from the in-memory field, so after setIdEnergiaProd the
				// statement targets the row holding the new key value.
				psUpdate.setLong(iIndex, idEnergiaProd);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock, for example because another
				// update already advanced it. Before throwing, the field and the modified flags
				// are left unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_PROD");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// Only after a successful update does the object take the new lock, so its next update
			// or delete matches the row.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Matches on key and current lock; zero affected rows throws, just as a stale update does.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEnergiaProd);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_PROD");
		} finally {
			if (ps != null)
				ps.close();
		}

		// Marks every column modified so a later insert of this object writes all of them again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. Closing the statement also closes its ResultSet under
	 * JDBC rules.
	 */
	public static CencmbPptEnergiaProd read(Connection _connection, long _idEnergiaProd) throws SQLException {

		CencmbPptEnergiaProd refCencmbPptEnergiaProd = new CencmbPptEnergiaProd();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEnergiaProd);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbPptEnergiaProd.loadResultSet(rs);
		else
			refCencmbPptEnergiaProd = null;
		ps.close();
		return refCencmbPptEnergiaProd;
	}

	/**
	 * Reads each column by name and calls wasNull right after each read to set the matching null
	 * flag. The modified flags are cleared so the loaded state counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idEnergiaProd = _rs.getLong("ID_ENERGIA_PROD");
		idEnergiaProdNull = _rs.wasNull();
		idEnergiaProdModified = false;

		idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
		idPresupuestoNull = _rs.wasNull();
		idPresupuestoModified = false;

		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
		idCfgUnidPresupNull = _rs.wasNull();
		idCfgUnidPresupModified = false;

		central = _rs.getLong("CENTRAL");
		centralNull = _rs.wasNull();
		centralModified = false;

		grupo = _rs.getLong("GRUPO");
		grupoNull = _rs.wasNull();
		grupoModified = false;

		idUnidad = _rs.getLong("ID_UNIDAD");
		idUnidadNull = _rs.wasNull();
		idUnidadModified = false;

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		nUsuarioModified = false;

		// getDate is called twice; when the value is non-null the second result is copied into a
		// new Date, and wasNull below reflects that last read.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		fecHorActModified = false;

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		optimistLockModified = false;

		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		codTermEnModified = false;

		resetModifiedFlags();
	}

	/**
	 * WHERE and ORDER BY are added only when the text is non-blank and are placed into the SQL as
	 * given. For example, "CENTRAL=3" and "GRUPO" give SELECT * FROM CENCMB_PPT_ENERGIA_PROD WHERE
	 * CENTRAL=3  ORDER BY GRUPO. Returns an empty Vector when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_ENERGIA_PROD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPptEnergiaProdes = new Vector();

		while (ls_rs.next()) {
			CencmbPptEnergiaProd myCencmbPptEnergiaProd = new CencmbPptEnergiaProd();
			myCencmbPptEnergiaProd.loadResultSet(ls_rs);
			myCencmbPptEnergiaProdes.addElement(myCencmbPptEnergiaProd);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptEnergiaProdes;
	}

	/**
	 * Builds the same query as search, but leaves the statement and result set open; the caller
	 * must call close on the returned iterator to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_PPT_ENERGIA_PROD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptEnergiaProdes = new SQLIterator(ls_rs);
		return itCencmbPptEnergiaProdes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*)" + " AS RECORD_COUNT FROM CENCMB_PPT_ENERGIA_PROD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows is SQL NULL, and getDouble returns 0.0 for NULL, so an empty match
	 * gives 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ")" + " AS SUMATORY FROM CENCMB_PPT_ENERGIA_PROD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given aggregate name to the given column, both placed into the SQL as given. A
	 * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other types come
	 * back as the driver returns them, and null when there is no row or the value is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION FROM CENCMB_PPT_ENERGIA_PROD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * For example, passing "ID_PRESUPUESTO=7" and "GRUPO" runs SELECT MAX(GRUPO) AS CALCULATION
	 * FROM CENCMB_PPT_ENERGIA_PROD WHERE ID_PRESUPUESTO=7.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the named sequence from the default generator, also passing this
	 * class's name. The value goes through the setter, so the key is marked modified and the next
	 * insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdEnergiaProd(
				SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_ENERGIA_PROD", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool for the sequence call and returns it in finally, even
	 * when the call fails.
	 */
	public void newId() throws SQLException {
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
	 * Reads one row ahead: ne records whether the result set is positioned on a row not yet handed
	 * out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so hasNext is correct before the first call
			// to next.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row, then advances so ne describes the following row.
		 * Calling it again after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbPptEnergiaProd myCencmbPptEnergiaProd = new CencmbPptEnergiaProd();
				myCencmbPptEnergiaProd.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptEnergiaProd;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set and then the result set itself;
		 * searchIterator relies on this call to release both.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
