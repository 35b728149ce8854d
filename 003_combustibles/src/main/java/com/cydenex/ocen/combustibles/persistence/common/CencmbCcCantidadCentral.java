/*
 * Maps one row of table CENCMB_CC_CANTIDAD_CENTRAL to a Java object and moves it to and from the
 * database over JDBC. Each column is kept as a value, a null flag and a modified flag. Setters
 * raise the modified flag, insert and update write only modified columns, and loadResultSet or a
 * successful write clears the flags again. OPTIMIST_LOCK holds a row version: inserts write 1, and
 * update and delete match it in their WHERE clause, so a row changed by someone else makes them
 * throw. Static helpers run SELECT, COUNT, SUM, MAX and MIN with WHERE and ORDER BY text supplied
 * by the caller, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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

public class CencmbCcCantidadCentral {

	/**
	 * Constant with the sentence for INSERT.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CC_CANTIDAD_CENTRAL(N_CC_CANTIDAD_CENTRAL,N_USUARIO,FEC_HOR_ACT,N_CC_PRECIOS_UNITARIOS,COD_CENTRAL,COD_ALMACEN,CANTIDAD_ESTIMADA,CANTIDAD_REAL,COD_TIPO_MARCO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Constant with the sentence for DELETE.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_CC_CANTIDAD_CENTRAL WHERE N_CC_CANTIDAD_CENTRAL=? AND OPTIMIST_LOCK=?";

	/**
	 * Constant with the sentence for SELECT.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_CC_CANTIDAD_CENTRAL WHERE N_CC_CANTIDAD_CENTRAL=?";

	/**
	 * Each column uses three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. A new object therefore reads as all-null, and insert would write only the
	 * stamped FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	private long nCcCantidadCentral;
	private boolean nCcCantidadCentralNull = true;
	private boolean nCcCantidadCentralModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version matched by update and delete. insert and insertAll set it to 1, and update moves
	 * it through 1..99, wrapping to 1 after 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nCcPreciosUnitarios;
	private boolean nCcPreciosUnitariosNull = true;
	private boolean nCcPreciosUnitariosModified = false;

	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;

	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;

	private double cantidadEstimada;
	private boolean cantidadEstimadaNull = true;
	private boolean cantidadEstimadaModified = false;

	private double cantidadReal;
	private boolean cantidadRealNull = true;
	private boolean cantidadRealModified = false;

	/**
	 * Kept exactly as set or read. Only getCodTipoMarco maps null and the text "null" to an empty
	 * string, so use isNullCodTipoMarco to tell a real SQL NULL apart.
	 */
	private String codTipoMarco;
	private boolean codTipoMarcoNull = true;
	private boolean codTipoMarcoModified = false;

	public long getNCcCantidadCentral() {

		return nCcCantidadCentral;

	}

	/**
	 * Raising the modified flag puts the column into the next insert or update. Clearing the null
	 * flag makes that write bind the value instead of SQL NULL.
	 */
	public void setNCcCantidadCentral(long _nCcCantidadCentral) {

		nCcCantidadCentral = _nCcCantidadCentral;
		nCcCantidadCentralModified = true;
		nCcCantidadCentralNull = false;

	}

	/**
	 * Zeroes the value but keeps the column modified, so the next insert or update explicitly
	 * writes SQL NULL rather than leaving the column out.
	 */
	public void setNullNCcCantidadCentral() {

		nCcCantidadCentral = 0;
		nCcCantidadCentralModified = true;
		nCcCantidadCentralNull = true;

	}

	/**
	 * Sums the column over rows matching _where through sumByCriteria and returns a double even
	 * though the field is a long. The other sum methods below work the same way for their own
	 * columns.
	 */
	public static double sumNCcCantidadCentral(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_CC_CANTIDAD_CENTRAL");

	}

	public boolean isNullNCcCantidadCentral() {

		return nCcCantidadCentralNull;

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

		nUsuario = 0;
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

	public void setFecHorAct(Date _fecHorAct) {

		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null here is the same as setNullFecHorAct: the column is still marked modified,
		// and a NULL is written.
		fecHorActNull = (fecHorAct == null);

	}

	/**
	 * Has exactly the same effect as setFecHorAct: stores the date, marks it modified and derives
	 * the null flag from the reference.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {

		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);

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

	public void setOptimistLock(long _optimistLock) {

		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;

	}

	public void setNullOptimistLock() {

		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;

	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

	}

	public boolean isNullOptimistLock() {

		return optimistLockNull;

	}

	public long getNCcPreciosUnitarios() {

		return nCcPreciosUnitarios;

	}

	public void setNCcPreciosUnitarios(long _nCcPreciosUnitarios) {

		nCcPreciosUnitarios = _nCcPreciosUnitarios;
		nCcPreciosUnitariosModified = true;
		nCcPreciosUnitariosNull = false;

	}

	public void setNullNCcPreciosUnitarios() {

		nCcPreciosUnitarios = 0;
		nCcPreciosUnitariosModified = true;
		nCcPreciosUnitariosNull = true;

	}

	public static double sumNCcPreciosUnitarios(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_CC_PRECIOS_UNITARIOS");

	}

	public boolean isNullNCcPreciosUnitarios() {

		return nCcPreciosUnitariosNull;

	}

	public long getCodCentral() {

		return codCentral;

	}

	public void setCodCentral(long _codCentral) {

		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;

	}

	public void setNullCodCentral() {

		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;

	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_CENTRAL");

	}

	public boolean isNullCodCentral() {

		return codCentralNull;

	}

	public long getCodAlmacen() {

		return codAlmacen;

	}

	public void setCodAlmacen(long _codAlmacen) {

		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;

	}

	public void setNullCodAlmacen() {

		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;

	}

	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_ALMACEN");

	}

	public boolean isNullCodAlmacen() {

		return codAlmacenNull;

	}

	public double getCantidadEstimada() {

		return cantidadEstimada;

	}

	public void setCantidadEstimada(double _cantidadEstimada) {

		cantidadEstimada = _cantidadEstimada;
		cantidadEstimadaModified = true;
		cantidadEstimadaNull = false;

	}

	public void setNullCantidadEstimada() {

		cantidadEstimada = 0;
		cantidadEstimadaModified = true;
		cantidadEstimadaNull = true;

	}

	public static double sumCantidadEstimada(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "CANTIDAD_ESTIMADA");

	}

	public boolean isNullCantidadEstimada() {

		return cantidadEstimadaNull;

	}

	public double getCantidadReal() {

		return cantidadReal;

	}

	public void setCantidadReal(double _cantidadReal) {

		cantidadReal = _cantidadReal;
		cantidadRealModified = true;
		cantidadRealNull = false;

	}

	public void setNullCantidadReal() {

		cantidadReal = 0;
		cantidadRealModified = true;
		cantidadRealNull = true;

	}

	public static double sumCantidadReal(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "CANTIDAD_REAL");

	}

	public boolean isNullCantidadReal() {

		return cantidadRealNull;

	}

	public String getCodTipoMarco() {
		
        // Both a Java null and the four-letter text "null" come back as "", so callers never get
        // null from this getter.
        if (codTipoMarco == null) 
            return "";
        
        if (codTipoMarco.equals("null")) 
            return "";
		
		return codTipoMarco;
		
	}

	public void setCodTipoMarco(String _codTipoMarco) {

		codTipoMarco = _codTipoMarco;
		codTipoMarcoModified = true;
		// The null flag follows the reference. An empty string counts as not null and is written
		// as an empty VARCHAR.
		codTipoMarcoNull = (codTipoMarco == null);

	}

	public void setNullCodTipoMarco() {

		codTipoMarco = null;
		codTipoMarcoModified = true;
		codTipoMarcoNull = true;

	}

	public boolean isNullCodTipoMarco() {

		return codTipoMarcoNull;

	}

	/**
	 * Returns a copy of this CencmbCcCantidadCentral.
	 * @return a new CencmbCcCantidadCentral object with all data intituted on this CencmbCcCantidadCentral.
	 */

	public CencmbCcCantidadCentral copy() {

		// Fields are copied through the public setters, so every field of the copy is marked
		// modified. A following insert on the copy therefore lists all columns, with NULL for the
		// null ones.
		CencmbCcCantidadCentral newObj = new CencmbCcCantidadCentral();

		if (nCcCantidadCentralNull)
			newObj.setNullNCcCantidadCentral();
		else
			newObj.setNCcCantidadCentral(this.getNCcCantidadCentral());

		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (nCcPreciosUnitariosNull)
			newObj.setNullNCcPreciosUnitarios();
		else
			newObj.setNCcPreciosUnitarios(this.getNCcPreciosUnitarios());

		if (codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());

		if (codAlmacenNull)
			newObj.setNullCodAlmacen();
		else
			newObj.setCodAlmacen(this.getCodAlmacen());

		if (cantidadEstimadaNull)
			newObj.setNullCantidadEstimada();
		else
			newObj.setCantidadEstimada(this.getCantidadEstimada());

		if (cantidadRealNull)
			newObj.setNullCantidadReal();
		else
			newObj.setCantidadReal(this.getCantidadReal());

		// This goes through getCodTipoMarco, so a stored text "null" arrives in the copy as "" and
		// is no longer the same string.
		if (codTipoMarcoNull)
			newObj.setNullCodTipoMarco();
		else
			newObj.setCodTipoMarco(this.getCodTipoMarco());

		return newObj;

	}

	/**
	 * Called after a successful write or a load, so the next update only sends columns that are
	 * changed after that point.
	 */
	protected void resetModifiedFlags() {

		nCcCantidadCentralModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nCcPreciosUnitariosModified = false;
		codCentralModified = false;
		codAlmacenModified = false;
		cantidadEstimadaModified = false;
		cantidadRealModified = false;
		codTipoMarcoModified = false;

	}

	/**
	 * Used after delete, so that inserting the same object again writes every column, including
	 * the null ones, instead of only the ones changed since the last load.
	 */
	protected void setModifiedFlags() {

		nCcCantidadCentralModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nCcPreciosUnitariosModified = true;
		codCentralModified = true;
		codAlmacenModified = true;
		cantidadEstimadaModified = true;
		cantidadRealModified = true;
		codTipoMarcoModified = true;

	}

	/**
	 * Builds an INSERT with only the modified columns plus OPTIMIST_LOCK, then binds values in
	 * exactly the same column order. The two chains of if blocks below must stay in the same order
	 * and under the same conditions, or the placeholders and the values drift apart.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(172);
		StringBuffer strValues = new StringBuffer(30);
		// Separator placed before each column: a space before the first one, then a comma, so the
		// list never starts or ends with a stray comma.
		char cFirstTime = ' ';

		// Stamps the current time when the caller did not set FEC_HOR_ACT. After this the column
		// is always modified and always in the statement.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// N_CC_CANTIDAD_CENTRAL is left out unless set, for example by newId. The row then depends
		// on how the database fills that column.
		if (nCcCantidadCentralModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CC_CANTIDAD_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (nUsuarioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (fecHorActModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (nCcPreciosUnitariosModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CC_PRECIOS_UNITARIOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codCentralModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codAlmacenModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (cantidadEstimadaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_ESTIMADA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (cantidadRealModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_REAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codTipoMarcoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_MARCO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		// OPTIMIST_LOCK is appended last and without condition, so it always takes the final
		// placeholder, whatever its modified flag says.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// With only N_USUARIO set, the sentence becomes INSERT INTO CENCMB_CC_CANTIDAD_CENTRAL(
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?). The 50 only sizes the buffer
		// up front.
		StringBuffer strSentence = new StringBuffer(50 +
				strColumns.length() +
				strValues.length());

		strSentence.append("INSERT INTO CENCMB_CC_CANTIDAD_CENTRAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// JDBC parameter positions start at 1 and increase only for columns that were placed in
		// the statement.
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(strSentence.toString());

			if (nCcCantidadCentralModified) {

				if (nCcCantidadCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nCcCantidadCentral);

				iIndex++;

			}

			if (nUsuarioModified) {

				if (nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);

				iIndex++;

			}

			// A null date is bound as Types.DATE. Otherwise the Date is widened to a Timestamp, so
			// its time of day is sent as well.
			if (fecHorActModified) {

				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

				iIndex++;

			}

			if (nCcPreciosUnitariosModified) {

				if (nCcPreciosUnitariosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nCcPreciosUnitarios);

				iIndex++;

			}

			if (codCentralModified) {

				if (codCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codCentral);

				iIndex++;

			}

			if (codAlmacenModified) {

				if (codAlmacenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codAlmacen);

				iIndex++;

			}

			if (cantidadEstimadaModified) {

				if (cantidadEstimadaNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidadEstimada);

				iIndex++;

			}

			if (cantidadRealModified) {

				if (cantidadRealNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidadReal);

				iIndex++;

			}

			if (codTipoMarcoModified) {

				if (codTipoMarcoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoMarco);

				iIndex++;

			}

			// The stored version is always 1 on insert, whatever optimistLock held, and the object
			// is made to match so that a following update finds the row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();

		} finally {

			if (ps != null)
				ps.close();

		}

		// Reached only when executeUpdate did not throw. On failure the modified flags stay set,
		// and the same columns can be retried.
		resetModifiedFlags();
		return true;

	}

	/**
	 * Writes all ten columns with the fixed SQL_INSERT_ALL, so the bind order below must follow
	 * that constant's column list. It does not stamp FEC_HOR_ACT, so an unset date is inserted as
	 * NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nCcCantidadCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCcCantidadCentral);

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
			if (nCcPreciosUnitariosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nCcPreciosUnitarios);

			iIndex++;
			if (codCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codCentral);

			iIndex++;
			if (codAlmacenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codAlmacen);

			iIndex++;
			if (cantidadEstimadaNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantidadEstimada);

			iIndex++;
			if (cantidadRealNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantidadReal);

			iIndex++;
			if (codTipoMarcoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoMarco);

			iIndex++;
			// The tenth placeholder is OPTIMIST_LOCK, set to 1 just as in insert.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);

			ps.executeUpdate();

		} finally {

			if (ps != null)
				ps.close();

		}

		resetModifiedFlags();
		return true;

	}

	/**
	 * Builds an UPDATE with the modified columns plus the next version, and locates the row by the
	 * current key and the version read earlier. Returns true even when nothing was changed, and
	 * throws GcgcCorruptedRegisterException when no row matches.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(192);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The version to write. It is computed only once the statement is prepared, from the
		// optimistLock that was loaded or set.
		long lNextOptimistLock = 1L;

		// As in insert, every update stamps FEC_HOR_ACT with the current time unless the caller
		// set it.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (nCcCantidadCentralModified) {

			strSet.append(cFirstTime);
			strSet.append("N_CC_CANTIDAD_CENTRAL");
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

		if (nCcPreciosUnitariosModified) {

			strSet.append(cFirstTime);
			strSet.append("N_CC_PRECIOS_UNITARIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codCentralModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codAlmacenModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (cantidadEstimadaModified) {

			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ESTIMADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (cantidadRealModified) {

			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_REAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codTipoMarcoModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MARCO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		/* Modify operation on the OPTIMIST_LOCK field */
		strSet.append(cFirstTime);
		// OPTIMIST_LOCK is always the last SET item, so it is bound right after the modified
		// columns and before the two WHERE values.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer(88 +
					strSet.length());

			strSentence.append("UPDATE CENCMB_CC_CANTIDAD_CENTRAL SET ");
			strSentence.append(strSet);
			// The row is located by the current nCcCantidadCentral field. If the key was changed
			// through its setter, the WHERE looks for the new key and not for the one that was
			// loaded.
			strSentence.append(" WHERE N_CC_CANTIDAD_CENTRAL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (nCcCantidadCentralModified) {

					if (nCcCantidadCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCcCantidadCentral);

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

				if (nCcPreciosUnitariosModified) {

					if (nCcPreciosUnitariosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nCcPreciosUnitarios);

					iIndex++;

				}

				if (codCentralModified) {

					if (codCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codCentral);

					iIndex++;

				}

				if (codAlmacenModified) {

					if (codAlmacenNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAlmacen);

					iIndex++;

				}

				if (cantidadEstimadaModified) {

					if (cantidadEstimadaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantidadEstimada);

					iIndex++;

				}

				if (cantidadRealModified) {

					if (cantidadRealNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantidadReal);

					iIndex++;

				}

				if (codTipoMarcoModified) {

					if (codTipoMarcoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoMarco);

					iIndex++;

				}

				// Worked example: a loaded version of 5 writes 6 while the WHERE requires 5. A
				// version of 99 wraps to 1. A null version reads as 0, so it writes 1 and matches
				// only a stored 0.
				if (optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nCcCantidadCentral);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means the key is gone or another writer has moved the version on. The
				// exception skips the lines after finally, so the object keeps its old version and
				// its modified flags.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_CC_CANTIDAD_CENTRAL");

			} finally {

				if (psUpdate != null)
					psUpdate.close();

			}

			// The object now carries the version just written, so a second update in a row matches
			// the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}

		return true;

	}

	/**
	 * Deletes by key and version, with the same conflict rule as update. It uses the in-memory
	 * values, so a null key or version is sent as 0.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nCcCantidadCentral);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENCMB_CC_CANTIDAD_CENTRAL");

		} finally {

			if (ps != null)
				ps.close();

		}

		// Marks every column modified, so a later insert of this object writes the full row again.
		setModifiedFlags();
		return true;

	}

	/**
	 * Returns null when no row has the given key. The statement is closed on the normal path, and
	 * closing it also closes its ResultSet under JDBC rules.
	 */
	public static CencmbCcCantidadCentral read(Connection _connection, long _nCcCantidadCentral) throws SQLException {

		CencmbCcCantidadCentral refCencmbCcCantidadCentral = new CencmbCcCantidadCentral();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nCcCantidadCentral);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCencmbCcCantidadCentral.loadResultSet(rs);
		else
			refCencmbCcCantidadCentral = null;

		ps.close();
		return refCencmbCcCantidadCentral;

	}

	/**
	 * Reads the current row of the given ResultSet by column name, and does not move the cursor.
	 * Each wasNull call must come straight after the getter it checks.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		nCcCantidadCentral = _rs.getLong("N_CC_CANTIDAD_CENTRAL");
		nCcCantidadCentralNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// getDate is called a second time to build the copy, so the following wasNull reflects
		// that last read. Both calls read the same column, so the result is the same.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;

		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nCcPreciosUnitarios = _rs.getLong("N_CC_PRECIOS_UNITARIOS");
		nCcPreciosUnitariosNull = _rs.wasNull();

		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();

		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();

		cantidadEstimada = _rs.getDouble("CANTIDAD_ESTIMADA");
		cantidadEstimadaNull = _rs.wasNull();

		cantidadReal = _rs.getDouble("CANTIDAD_REAL");
		cantidadRealNull = _rs.wasNull();

		codTipoMarco = _rs.getString("COD_TIPO_MARCO");
		codTipoMarcoNull = _rs.wasNull();

		// A loaded object counts as unchanged, so an immediate update writes only FEC_HOR_ACT and
		// the next version.
		resetModifiedFlags();

	}

	/**
	 * Loads every matching row into a Vector of objects, or an empty Vector when none match.
	 * _where and _sort are inserted into the SQL text as given, without the WHERE or ORDER BY
	 * keywords.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_CC_CANTIDAD_CENTRAL ";

		// Blank or null criteria drop the clause, so search(conn, "", null) reads the whole table.
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCcCantidadCentrales = new Vector();

		while (ls_rs.next()) {

			CencmbCcCantidadCentral myCencmbCcCantidadCentral = new CencmbCcCantidadCentral();
			myCencmbCcCantidadCentral.loadResultSet(ls_rs);
			myCencmbCcCantidadCentrales.addElement(myCencmbCcCantidadCentral);

		}

		ls_rs.close();
		myStatement.close();
		return myCencmbCcCantidadCentrales;

	}

	/**
	 * Same query as search, but the rows are loaded one at a time through SQLIterator. The
	 * Statement stays open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENCMB_CC_CANTIDAD_CENTRAL ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCcCantidadCentrales = new SQLIterator(ls_rs);
		return itCencmbCcCantidadCentrales;

	}

	/**
	 * Counts the rows matching _where, with the same handling of a blank or null criterion as
	 * search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CC_CANTIDAD_CENTRAL ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always yields exactly one row, so the cursor is moved without checking.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;

	}

	/**
	 * Runs SUM over the named column with the optional criterion. The column name is placed into
	 * the SQL as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CC_CANTIDAD_CENTRAL ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		// SUM over no rows, or over only NULL values, is SQL NULL, and getDouble returns 0 for it.
		// So an empty match gives 0.0, the same as a true sum of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;

	}

	/**
	 * Runs the given aggregate over one column. It returns null when there is no row or when the
	 * aggregate is NULL, and otherwise a value whose Java type depends on the driver.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CC_CANTIDAD_CENTRAL ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {

			obj_result = ls_rs.getObject("CALCULATION");

			// Numeric results that the driver gives as BigDecimal become Double, and Timestamp
			// results become java.sql.Date. Any other type is returned as the driver gave it.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());

		}

		ls_rs.close();
		myStatement.close();
		return obj_result;

	}

	/**
	 * Largest value of the column among the matching rows, with the type rules of
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");

	}

	/**
	 * Smallest value of the column among the matching rows, with the type rules of
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");

	}

	/**
	 * Takes the next value of the CENCMB_SEQ_CC_CANTIDAD_CENTRAL sequence through the default
	 * generator and stores it as the key. The key is marked modified, so the next insert includes
	 * it.
	 */
	public void newId(Connection _connection) throws SQLException {

		setNCcCantidadCentral(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CC_CANTIDAD_CENTRAL", getClass()
					.getName(), _connection));

	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call. The finally block returns
	 * it to the pool even if the call throws.
	 */
	public void newId() throws SQLException {

		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {

			conn = refPool.getConnection();
			newId(conn);

		} finally {

			if (conn != null)
				refPool.freeConnection(conn);

		}

	}

	/**
	 * Walks a live ResultSet and turns each row into a new object only when it is asked for. It
	 * reads one row ahead, so hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {

			rs = _rs;
			// The first row is fetched here, so an empty result makes hasNext false from the
			// start. A failure here is thrown by searchIterator itself.
			ne = rs.next();

		}

		public boolean hasNext() throws SQLException {

			return ne;

		}

		/**
		 * Loads the current row, then moves ahead one row before returning. Past the end it throws
		 * NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {

			if (hasNext()) {

				CencmbCcCantidadCentral myCencmbCcCantidadCentral = new CencmbCcCantidadCentral();
				myCencmbCcCantidadCentral.loadResultSet(rs);
				ne = rs.next();
				return myCencmbCcCantidadCentral;

			} else
				throw new NoSuchElementException();

		}

		/**
		 * Closes the Statement that created the rows, then the ResultSet. This releases what
		 * searchIterator opened, so callers must call it even if they stop early.
		 */
		public void close() throws SQLException {

			rs.getStatement().close();
			rs.close();

		}

	}

}
