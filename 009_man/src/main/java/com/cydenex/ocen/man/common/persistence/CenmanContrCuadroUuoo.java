/*
 * Maps one row of the CENMAN_CONTR_CUADRO_UUOO table to an object and runs the JDBC statements
 * that insert, update, delete, read and query those rows. Each column has a field plus one bit in
 * a null mask and one in a modified mask, which the setters keep in step. insert and update build
 * their column lists from the modified mask and bind SQL NULL where the null mask says so.
 * OPTIMIST_LOCK works as a version counter: inserts store 1, update writes the next value while
 * matching the old one, and delete also matches it, so both throw when the stored row has moved
 * on. Static search and aggregate helpers append caller-supplied WHERE and ORDER BY text to fixed
 * SELECT prefixes.
 */
package com.cydenex.ocen.man.common.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanContrCuadroUuoo {

	/**
	 * The column order here must match the binding order in insertAll, which fills all nine
	 * placeholders in this sequence and ends with OPTIMIST_LOCK.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENMAN_CONTR_CUADRO_UUOO(ID_CONTR_CUADRO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_UNIDAD_OBRA,ID_PEDIDO,IMP_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching OPTIMIST_LOCK as well as the key makes the delete affect zero rows when the stored
	 * version differs from the one this object holds.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENMAN_CONTR_CUADRO_UUOO WHERE ID_CONTR_CUADRO=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = 
		"SELECT * FROM CENMAN_CONTR_CUADRO_UUOO WHERE ID_CONTR_CUADRO=?";

	/**
	 * Primitive fields hold 0 when their column is null; the null state itself lives only in the
	 * bit of __flagsNul.
	 */
	private long idContrCuadro;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private String codUnidadObra;
	private long idPedido;
	private double impUnidad;

	/**
	 * Bits by column: 1 ID_CONTR_CUADRO, 2 CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 16
	 * UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 COD_UNIDAD_OBRA, 128 ID_PEDIDO, 256 IMP_UNIDAD.
	 * __flagsNul starts at -1, so every column counts as null until it is set or loaded, and
	 * __flagsMod starts at 0, so nothing is pending.
	 */
	private short __flagsNul = -1, __flagsMod = 0;

	public long getIdContrCuadro() {
		return idContrCuadro;
	}

	/**
	 * Numeric setters store the value, mark the column modified and clear its null bit, so the
	 * next insert or update binds this value.
	 */
	public void setIdContrCuadro(long _idContrCuadro) {
		idContrCuadro = _idContrCuadro;
		__flagsMod |= 1;
		__flagsNul &= ~1;
	}

	/**
	 * Stores 0 but sets both the modified and null bits, so insert and update bind SQL NULL rather
	 * than the 0 left in the field.
	 */
	public void setNullIdContrCuadro() {
		idContrCuadro = 0;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}

	/**
	 * Sums the column over rows matching _where through sumByCriteria; a blank or null _where sums
	 * the whole table.
	 */
	public static double sumIdContrCuadro(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONTR_CUADRO");
	}

	public boolean isNullIdContrCuadro() {
		return (__flagsNul & 1) != 0;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before storing, and the null
	 * bit follows the stored result rather than the argument.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2;
		__flagsNul = (short) (createDate == null ? __flagsNul | 2 : __flagsNul & ~2);
	}

	/**
	 * Stores the date exactly as given, skipping the conversion that setCreateDate applies; the
	 * null bit is set only when the argument is null.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 2;
		__flagsNul = (short) (createDate == null ? __flagsNul | 2 : __flagsNul & ~2);
	}

	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}

	public boolean isNullCreateDate() {
		return (__flagsNul & 2) != 0;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same pattern as the create-date setters, using bit 4.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4;
		__flagsNul =
			(short) (updateDate == null ? __flagsNul | 4 : __flagsNul & ~4);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 4;
		__flagsNul =
			(short) (updateDate == null ? __flagsNul | 4 : __flagsNul & ~4);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}

	public boolean isNullUpdateDate() {
		return (__flagsNul & 4) != 0;
	}

	/**
	 * Returns "" both for a null field and for the literal text "null", while insert and update
	 * bind the raw field value.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}

		if (updateUser.equals("null")) {
			return "";
		}

		return updateUser;
	}

	/**
	 * String setters derive the null bit from the argument, so passing null is the same as calling
	 * setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 8;
		__flagsNul =
			(short) (updateUser == null ? __flagsNul | 8 : __flagsNul & ~8);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}

	public boolean isNullUpdateUser() {
		return (__flagsNul & 8) != 0;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}

		if (updateProgram.equals("null")) {
			return "";
		}

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 16;
		__flagsNul =
			(short) (updateProgram == null ? __flagsNul | 16
				: __flagsNul & ~16);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}

	public boolean isNullUpdateProgram() {
		return (__flagsNul & 16) != 0;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update also call this to mirror the version they wrote, which sets
	 * modified bit 32 until the flags are reset.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 32;
		__flagsNul &= ~32;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return (__flagsNul & 32) != 0;
	}

	/**
	 * Same "" mapping as getUpdateUser for null and the literal "null".
	 */
	public String getCodUnidadObra() {
		if (codUnidadObra == null) {
			return "";
		}

		if (codUnidadObra.equals("null")) {
			return "";
		}

		return codUnidadObra;
	}

	public void setCodUnidadObra(String _codUnidadObra) {
		codUnidadObra = _codUnidadObra;
		__flagsMod |= 64;
		__flagsNul =
			(short) (codUnidadObra == null ? __flagsNul | 64
				: __flagsNul & ~64);
	}

	public void setNullCodUnidadObra() {
		codUnidadObra = null;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}

	public boolean isNullCodUnidadObra() {
		return (__flagsNul & 64) != 0;
	}

	public long getIdPedido() {
		return idPedido;
	}

	/**
	 * Bit 128 in both masks.
	 */
	public void setIdPedido(long _idPedido) {
		idPedido = _idPedido;
		__flagsMod |= 128;
		__flagsNul &= ~128;
	}

	public void setNullIdPedido() {
		idPedido = 0;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}

	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}

	public boolean isNullIdPedido() {
		return (__flagsNul & 128) != 0;
	}

	public double getImpUnidad() {
		return impUnidad;
	}

	/**
	 * Bit 256 in both masks; a null IMP_UNIDAD is bound with type DOUBLE.
	 */
	public void setImpUnidad(double _impUnidad) {
		impUnidad = _impUnidad;
		__flagsMod |= 256;
		__flagsNul &= ~256;
	}

	public void setNullImpUnidad() {
		impUnidad = 0;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}

	public static double sumImpUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_UNIDAD");
	}

	public boolean isNullImpUnidad() {
		return (__flagsNul & 256) != 0;
	}

	/**
	 * Copies each column either through its setNull method or through its setter, so the copy ends
	 * with all nine modified bits set (mask 511) whatever the source's mask. Dates pass through
	 * setCreateDate and setUpdateDate, so the time stripping is applied to the copy. String values
	 * come from the getters, so a non-null "null" becomes "".
	 */
	public CenmanContrCuadroUuoo copy() {
		CenmanContrCuadroUuoo newObj = new CenmanContrCuadroUuoo();
		if ((__flagsNul & 1) != 0)
			newObj.setNullIdContrCuadro();
		 else
			newObj.setIdContrCuadro(getIdContrCuadro());

		if ((__flagsNul & 2) != 0)
			newObj.setNullCreateDate();
		 else
			newObj.setCreateDate(getCreateDate());

		if ((__flagsNul & 4) != 0)
			newObj.setNullUpdateDate();
		 else
			newObj.setUpdateDate(getUpdateDate());

		if ((__flagsNul & 8) != 0)
			newObj.setNullUpdateUser();
		 else
			newObj.setUpdateUser(getUpdateUser());

		if ((__flagsNul & 16) != 0)
			newObj.setNullUpdateProgram();
		 else
			newObj.setUpdateProgram(getUpdateProgram());

		if ((__flagsNul & 32) != 0)
			newObj.setNullOptimistLock();
		 else
			newObj.setOptimistLock(getOptimistLock());

		if ((__flagsNul & 64) != 0)
			newObj.setNullCodUnidadObra();
		 else
			newObj.setCodUnidadObra(getCodUnidadObra());

		if ((__flagsNul & 128) != 0)
			newObj.setNullIdPedido();
		 else
			newObj.setIdPedido(getIdPedido());

		if ((__flagsNul & 256) != 0)
			newObj.setNullImpUnidad();
		 else
			newObj.setImpUnidad(getImpUnidad());

		return newObj;
	}

	/**
	 * Clears bits 1 to 256 one at a time, which leaves nothing pending for insert or update.
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= ~1;
		__flagsMod &= ~2;
		__flagsMod &= ~4;
		__flagsMod &= ~8;
		__flagsMod &= ~16;
		__flagsMod &= ~32;
		__flagsMod &= ~64;
		__flagsMod &= ~128;
		__flagsMod &= ~256;
	}

	/**
	 * Sets all nine modified bits, so the next insert or update writes every column.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
	}

	/**
	 * Builds the column and placeholder lists from the modified mask, skipping bit 32 and always
	 * appending OPTIMIST_LOCK last. For example, with only ID_CONTR_CUADRO and IMP_UNIDAD
	 * modified, the statement becomes INSERT INTO CENMAN_CONTR_CUADRO_UUOO(
	 * "ID_CONTR_CUADRO","IMP_UNIDAD","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out get
	 * whatever the database supplies.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(136);
		StringBuffer strValues = new StringBuffer(27);

		// cFirstTime is a space before the first item and a comma after it, so commas fall only
		// between items.
		char cFirstTime = ' ';
		if ((__flagsMod & 1) != 0) {
			strColumns.append(cFirstTime).append('\"').append(
				"ID_CONTR_CUADRO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 2) != 0) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 4) != 0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 8) != 0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 16) != 0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 64) != 0) {
			strColumns.append(cFirstTime).append('\"').append(
				"COD_UNIDAD_OBRA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 128) != 0) {
			strColumns.append(cFirstTime).append('\"').append("ID_PEDIDO")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if ((__flagsMod & 256) != 0) {
			strColumns.append(cFirstTime).append('\"').append("IMP_UNIDAD")
				.append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added without checking bit 32, so a value set through setOptimistLock
		// never reaches this statement; 1 is always bound.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK")
			.append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence =
			new StringBuffer(
				"INSERT INTO CENMAN_CONTR_CUADRO_UUOO(").append(strColumns)
				.append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;

		// Parameters are bound in the same order the if blocks appended columns above, and iIndex
		// advances only for included columns; reordering one side without the other misbinds
		// values.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if ((__flagsMod & 1) != 0) {
				if ((__flagsNul & 1) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				 else
					ps.setLong(iIndex, idContrCuadro);
				iIndex++;
			}

			if ((__flagsMod & 2) != 0) {
				// A non-null date is bound as a Timestamp built from its milliseconds, so any time
				// part left by setCreateDateExtended is written; null is typed as DATE.
				if ((__flagsNul & 2) != 0)
					ps.setNull(iIndex, Types.DATE);
				 else
					ps.setTimestamp(
						iIndex,
						new Timestamp(createDate.getTime()));
				iIndex++;
			}

			if ((__flagsMod & 4) != 0) {
				if ((__flagsNul & 4) != 0)
					ps.setNull(iIndex, Types.DATE);
				 else
					ps.setTimestamp(
						iIndex,
						new Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if ((__flagsMod & 8) != 0) {
				if ((__flagsNul & 8) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				 else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}

			if ((__flagsMod & 16) != 0) {
				if ((__flagsNul & 16) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				 else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}

			if ((__flagsMod & 64) != 0) {
				if ((__flagsNul & 64) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				 else
					ps.setString(iIndex, codUnidadObra);
				iIndex++;
			}

			if ((__flagsMod & 128) != 0) {
				if ((__flagsNul & 128) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				 else
					ps.setLong(iIndex, idPedido);
				iIndex++;
			}

			if ((__flagsMod & 256) != 0) {
				if ((__flagsNul & 256) != 0)
					ps.setNull(iIndex, Types.DOUBLE);
				 else
					ps.setDouble(iIndex, impUnidad);
				iIndex++;
			}

			// The version stored for a new row is always 1, and the object mirrors it so a
			// following update or delete matches the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();

		}
		 finally {
			if (ps != null)
				ps.close();
		}

		// Reset flags
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all nine columns regardless of the modified mask, using only the null mask. A column
	 * never set still has its null bit from the -1 start value and is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul & 1) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			 else
				ps.setLong(iIndex, idContrCuadro);
			iIndex++;

			if ((__flagsNul & 2) != 0)
				ps.setNull(iIndex, Types.DATE);
			 else
				ps.setTimestamp(
					iIndex,
					new Timestamp(createDate.getTime()));
			iIndex++;

			if ((__flagsNul & 4) != 0)
				ps.setNull(iIndex, Types.DATE);
			 else
				ps.setTimestamp(
					iIndex,
					new Timestamp(updateDate.getTime()));
			iIndex++;

			if ((__flagsNul & 8) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			 else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if ((__flagsNul & 16) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			 else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if ((__flagsNul & 64) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			 else
				ps.setString(iIndex, codUnidadObra);
			iIndex++;

			if ((__flagsNul & 128) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			 else
				ps.setLong(iIndex, idPedido);
			iIndex++;

			if ((__flagsNul & 256) != 0)
				ps.setNull(iIndex, Types.DOUBLE);
			 else
				ps.setDouble(iIndex, impUnidad);
			iIndex++;

			// As in insert, the version is fixed at 1 and mirrored into the object.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();

		}
		 finally {
			if (ps != null)
				ps.close();
		}

		// Reset flags
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns, always adds OPTIMIST_LOCK, and restricts the
	 * update to the row whose key and version match this object.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(154);
		char cFirstTime = ' ';
		// Only the eight data columns raise this flag, so when nothing but the version is pending,
		// no statement runs, the flags stay as they are and the method still returns true.
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if ((__flagsMod & 1) != 0) {
			strSet.append(cFirstTime).append("ID_CONTR_CUADRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 2) != 0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 4) != 0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 8) != 0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 16) != 0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 64) != 0) {
			strSet.append(cFirstTime).append("COD_UNIDAD_OBRA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 128) != 0) {
			strSet.append(cFirstTime).append("ID_PEDIDO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ((__flagsMod & 256) != 0) {
			strSet.append(cFirstTime).append("IMP_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The version column is appended after the last data column even if bit 32 is clear, which
		// is why its parameter is bound after the loop below.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence =
				new StringBuffer(
					"UPDATE CENMAN_CONTR_CUADRO_UUOO SET ").append(
					strSet).append(" WHERE ID_CONTR_CUADRO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 1) != 0) {
					if ((__flagsNul & 1) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					 else
						psUpdate.setLong(iIndex, idContrCuadro);
					iIndex++;
				}

				if ((__flagsMod & 2) != 0) {
					if ((__flagsNul & 2) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					 else
						psUpdate.setTimestamp(
							iIndex,
							new Timestamp(createDate.getTime()));
					iIndex++;
				}

				if ((__flagsMod & 4) != 0) {
					if ((__flagsNul & 4) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					 else
						psUpdate.setTimestamp(
							iIndex,
							new Timestamp(updateDate.getTime()));
					iIndex++;
				}

				if ((__flagsMod & 8) != 0) {
					if ((__flagsNul & 8) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					 else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}

				if ((__flagsMod & 16) != 0) {
					if ((__flagsNul & 16) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					 else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}

				if ((__flagsMod & 64) != 0) {
					if ((__flagsNul & 64) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					 else
						psUpdate.setString(iIndex, codUnidadObra);
					iIndex++;
				}

				if ((__flagsMod & 128) != 0) {
					if ((__flagsNul & 128) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					 else
						psUpdate.setLong(iIndex, idPedido);
					iIndex++;
				}

				if ((__flagsMod & 256) != 0) {
					if ((__flagsNul & 256) != 0)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					 else
						psUpdate.setDouble(iIndex, impUnidad);
					iIndex++;
				}

				// The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 (or
				// anything above) wraps to 1. A 0 left by setNullOptimistLock becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				 else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters take the in-memory key and the version held before this
				// update, in that order, after the SET values.
				psUpdate.setLong(iIndex, idContrCuadro);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means no row has this key with this version, typically because another
				// writer bumped the version first; the exception leaves this object's version and
				// flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_CONTR_CUADRO_UUOO");

			}
			 finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object's version advances only after a successful update, keeping it equal to
			// the stored value for the next update or delete.
			setOptimistLock(lNextOptimistLock);

			// Reset flags
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes the row matching key and version and throws when none matched. After success, every
	 * column is marked modified, so a following insert writes all of them; the in-memory version
	 * is left as it was.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idContrCuadro);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENMAN_CONTR_CUADRO_UUOO");

		}
		 finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise the object is filled by loadResultSet with
	 * nothing pending.
	 */
	public static CenmanContrCuadroUuoo read(Connection _connection,
		long _idContrCuadro) throws SQLException {
		CenmanContrCuadroUuoo refCenmanContrCuadroUuoo =
			new CenmanContrCuadroUuoo();
		PreparedStatement ps = null;

		int iIndex = 1;

		ResultSet rs = null;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idContrCuadro);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
			refCenmanContrCuadroUuoo.loadResultSet(rs);
		 else
			refCenmanContrCuadroUuoo = null;
		ps.close();

		return refCenmanContrCuadroUuoo;
	}

	/**
	 * Fills the fields from the current row by column name and sets each null bit from wasNull
	 * right after its getter. For the dates, getDate is called a second time only when the first
	 * result was not null, so wasNull still describes that column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idContrCuadro = _rs.getLong("ID_CONTR_CUADRO");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 1 : __flagsNul & ~1);
		// The stored java.sql.Date is built from the driver value's milliseconds, without going
		// through simpleDateWithoutTime.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		 else
			createDate = null;
		__flagsNul =
			(short) (_rs.wasNull() ? __flagsNul | 2 : __flagsNul & ~2);
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		 else
			updateDate = null;
		__flagsNul =
			(short) (_rs.wasNull() ? __flagsNul | 4 : __flagsNul & ~4);
		updateUser = _rs.getString("UPDATE_USER");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 8 : __flagsNul & ~8);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 16 : __flagsNul & ~16);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 32 : __flagsNul & ~32);
		codUnidadObra = _rs.getString("COD_UNIDAD_OBRA");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 64 : __flagsNul & ~64);
		idPedido = _rs.getLong("ID_PEDIDO");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 128 : __flagsNul & ~128);
		impUnidad = _rs.getDouble("IMP_UNIDAD");
			__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 256 : __flagsNul & ~256);
		// Reset flags
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted verbatim after WHERE and ORDER BY, and each is dropped when
	 * null or blank. For example, search(c, "ID_PEDIDO=7", "IMP_UNIDAD") runs SELECT * FROM
	 * CENMAN_CONTR_CUADRO_UUOO WHERE ID_PEDIDO=7  ORDER BY IMP_UNIDAD. With no matches it returns
	 * an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_CONTR_CUADRO_UUOO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanContrCuadroUuooes = new Vector();
		while (ls_rs.next()) {
			CenmanContrCuadroUuoo myCenmanContrCuadroUuoo =
				new CenmanContrCuadroUuoo();
			myCenmanContrCuadroUuoo.loadResultSet(ls_rs);
			myCenmanContrCuadroUuooes.addElement(
				myCenmanContrCuadroUuoo);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanContrCuadroUuooes;
	}

	/**
	 * Builds the same query as search but returns a lazy iterator; the statement and result set
	 * remain open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort) throws SQLException {
		String query =
			"SELECT * FROM CENMAN_CONTR_CUADRO_UUOO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanContrCuadroUuooes =
			new SQLIterator(ls_rs);
		return itCenmanContrCuadroUuooes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next call reads the total, 0 when
	 * nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query =
			"SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONTR_CUADRO_UUOO ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * _columnName is pasted into SUM(...). getDouble returns 0 when SUM is NULL, so no matching
	 * rows and all-null values both give 0.
	 */
	private static double sumByCriteria(Connection _connection,
		String _where, String _columnName) throws SQLException {
		String query =
			"SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CONTR_CUADRO_UUOO ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * _function and _columnName are pasted into the SELECT. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date; other types are returned as the driver gives them,
	 * and null comes back when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {
		String query =
			"SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CONTR_CUADRO_UUOO ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result =
					new Double(((BigDecimal) obj_result).doubleValue());
			 else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());

		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * MAX over _columnName for rows matching _where, with the conversions done in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,
		String _where, String _columnName) throws SQLException {
		return functionByCriteria(
			_connection,
			_where,
			_columnName,
			"MAX");
	}

	public static Object minByCriteria(Connection _connection,
		String _where, String _columnName) throws SQLException {
		return functionByCriteria(
			_connection,
			_where,
			_columnName,
			"MIN");
	}

	/**
	 * Takes the next value of the CENMAN_SEQ_CONTR_CUADRO_UUOO sequence from the default
	 * generator, passing the class name, and stores it as the key. This marks the key modified, so
	 * the next insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdContrCuadro(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_CONTR_CUADRO_UUOO",
				this.getClass().getName(),
				_connection));
	}

	/**
	 * Borrows a connection from the pool and always returns it in finally, even when obtaining the
	 * sequence value throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		 finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row not yet
	 * returned.
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here lets hasNext answer correctly before the first next call; an empty
			// result gives false immediately.
			ne = rs.next();
		}// constructor

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances, so hasNext reflects the
		 * following row. Calling past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanContrCuadroUuoo myCenmanContrCuadroUuoo =
					new CenmanContrCuadroUuoo();
				myCenmanContrCuadroUuoo.loadResultSet(rs);
				ne = rs.next();
				return myCenmanContrCuadroUuoo;
			}// if
			 else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement obtained from the result set, which under JDBC also closes the
		 * result set, before closing the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
