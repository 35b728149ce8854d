/*
 * Maps one row of table CENMAN_RP_OFER_UUOO_CONTR to a mutable object and runs its JDBC
 * statements: insert, update, delete, read by key, criteria searches and aggregates. Each of the
 * nine columns owns one bit in two short masks. __flagsNul marks columns whose value is SQL NULL,
 * and __flagsMod marks columns changed since the last load or write. Setters raise the modified
 * bit and set or clear the null bit; insert and update then build SQL from the modified columns
 * alone and bind values in that same bit order. Row versions are checked through OPTIMIST_LOCK,
 * which update and delete put in their WHERE clause.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

/**
 * A new instance starts with every null bit set ((short)0xffffffff is -1) and no modified bits, so
 * all columns read as NULL and insert would write only OPTIMIST_LOCK until setters are called.
 */
public class CenmanRpOferUuooContr {

	//	Managed SQL statements
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_UUOO_CONTR(ID_UUOO_CONTR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFER_UUOO,ID_OFER_CONTRAT,IMP_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and lock version, so a row whose version differs from this instance's
	 * optimistLock is not deleted and delete turns the zero count into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_UUOO_CONTR WHERE ID_UUOO_CONTR=? AND OPTIMIST_LOCK=?";
	/**
	 * The selected columns are read by name in loadResultSet, so the select-star column order does
	 * not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_UUOO_CONTR WHERE ID_UUOO_CONTR=?";

	//	Fields in table
	private long idUuooContr;
	/**
	 * Dates are java.sql.Date; on write they are bound as Timestamps built from getTime(), so any
	 * time part kept by the Extended setters reaches the database.
	 */
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter kept in step with the OPTIMIST_LOCK column: insert sets it to 1, update
	 * advances it, and both update and delete require the stored value to equal it.
	 */
	private long optimistLock;
	private long idOferUuoo;
	private long idOferContrat;
	private double impUnidad;

	//	Comparison mask for NULL
	private short __flagsNul = (short)0xffffffff;
	//	Comparison mask for MOD
	private short __flagsMod = (short)0x00000000;


	///////////////////////////////////////////////////////////////////////////
	//	GETTERS and SETTERS
	///////////////////////////////////////////////////////////////////////////


	/**
	 * Método Getter
	 */
	public long getIdUuooContr(){
		return this.idUuooContr;
	}

	/**
	 * @param _idUuooContr	New value of the ID_UUOO_CONTR field.
	 */
	public void setIdUuooContr(long _idUuooContr) {
		this.idUuooContr = _idUuooContr;
		// Bit 0x001 belongs to ID_UUOO_CONTR; the others are 0x002 CREATE_DATE, 0x004 UPDATE_DATE,
		// 0x008 UPDATE_USER, 0x010 UPDATE_PROGRAM, 0x020 OPTIMIST_LOCK, 0x040 ID_OFER_UUOO, 0x080
		// ID_OFER_CONTRAT and 0x100 IMP_UNIDAD, and every method tests these same masks.
		__flagsMod |= 0x00000001;
		// Clearing the null bit marks the column as holding a real value, since a primitive long
		// cannot itself carry NULL.
		__flagsNul &= 0xfffffffe;
	}

	/**
	 * Puts ID_UUOO_CONTR field with NULL value.
	 */
	public void setNullIdUuooContr() {
		// The field is zeroed only as a placeholder; writes look at the null bit and bind SQL
		// NULL, not 0.
		this.idUuooContr = 0;
		this.__flagsMod |= 0x00000001;
		this.__flagsNul |= 0x00000001;
	}

    /**
	 * Sums all ID_UUOO_CONTR values of the table which satisfies _where expression.
	 */
	public static double sumIdUuooContr(Connection _connection, String _where) throws SQLException {
		// Static: it aggregates matching rows of the table, not this instance, and _where is raw
		// SQL text placed after WHERE.
		return sumByCriteria(_connection,_where,"ID_UUOO_CONTR");
	}

	/**
	 * Returns if ID_UUOO_CONTR is null.
	 */
	public boolean isNullIdUuooContr() {
		return (__flagsNul&0x00000001)!=0;
	}

	/**
	 * Método Getter
	 */
	public Date getCreateDate(){
		return this.createDate;
	}

	/**
	 * @param _createDate	New value of the CREATE_DATE field.
	 */
	public void setCreateDate(Date _createDate) {
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
		// argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x00000002;
		// The null bit follows the stored value, so passing null marks the column NULL instead of
		// failing.
		__flagsNul = (short)((createDate==null)?__flagsNul|0x00000002:__flagsNul&0xfffffffd);
	}

	/**
	 * @param _createDate	New value of the CREATE_DATE field.
	 */
	public void setCreateDateExtended(Date _createDate) {
		// Stores the Date as given, without the helper conversion used by setCreateDate.
		this.createDate = _createDate;
		__flagsMod |= 0x00000002;
		__flagsNul = (short)((createDate==null)?__flagsNul|0x00000002:__flagsNul&0xfffffffd);
	}

	/**
	 * Puts CREATE_DATE field with NULL value.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.__flagsMod |= 0x00000002;
		this.__flagsNul |= 0x00000002;
	}

	/**
	 * Returns if CREATE_DATE is null.
	 */
	public boolean isNullCreateDate() {
		return (__flagsNul&0x00000002)!=0;
	}

	/**
	 * Método Getter
	 */
	public Date getUpdateDate(){
		return this.updateDate;
	}

	/**
	 * @param _updateDate	New value of the UPDATE_DATE field.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x00000004;
		__flagsNul = (short)((updateDate==null)?__flagsNul|0x00000004:__flagsNul&0xfffffffb);
	}

	/**
	 * @param _updateDate	New value of the UPDATE_DATE field.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		__flagsMod |= 0x00000004;
		__flagsNul = (short)((updateDate==null)?__flagsNul|0x00000004:__flagsNul&0xfffffffb);
	}

	/**
	 * Puts UPDATE_DATE field with NULL value.
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.__flagsMod |= 0x00000004;
		this.__flagsNul |= 0x00000004;
	}

	/**
	 * Returns if UPDATE_DATE is null.
	 */
	public boolean isNullUpdateDate() {
		return (__flagsNul&0x00000004)!=0;
	}

	/**
	 * Método Getter
	 */
	public String getUpdateUser(){
		// Both a Java null and the literal text "null" read back as an empty string, while
		// isNullUpdateUser reports only the null bit, so the text "null" reads as empty here but
		// not as NULL there.
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return this.updateUser;
	}

	/**
	 * @param _updateUser	New value of the UPDATE_USER field.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		__flagsMod |= 0x00000008;
		// Unlike the primitive setters, a null argument here sets the null bit instead of clearing
		// it.
		__flagsNul = (short)((updateUser==null)?__flagsNul|0x00000008:__flagsNul&0xfffffff7);
	}

	/**
	 * Puts UPDATE_USER field with NULL value.
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.__flagsMod |= 0x00000008;
		this.__flagsNul |= 0x00000008;
	}

	/**
	 * Returns if UPDATE_USER is null.
	 */
	public boolean isNullUpdateUser() {
		return (__flagsNul&0x00000008)!=0;
	}

	/**
	 * Método Getter
	 */
	public String getUpdateProgram(){
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	/**
	 * @param _updateProgram	New value of the UPDATE_PROGRAM field.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		__flagsMod |= 0x00000010;
		__flagsNul = (short)((updateProgram==null)?__flagsNul|0x00000010:__flagsNul&0xffffffef);
	}

	/**
	 * Puts UPDATE_PROGRAM field with NULL value.
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.__flagsMod |= 0x00000010;
		this.__flagsNul |= 0x00000010;
	}

	/**
	 * Returns if UPDATE_PROGRAM is null.
	 */
	public boolean isNullUpdateProgram() {
		return (__flagsNul&0x00000010)!=0;
	}

	/**
	 * Método Getter
	 */
	public long getOptimistLock(){
		return this.optimistLock;
	}

	/**
	 * @param _optimistLock	New value of the OPTIMIST_LOCK field.
	 */
	public void setOptimistLock(long _optimistLock) {
		// Called by insert, insertAll and update after they choose the new version; the modified
		// bit it raises is cleared again by their resetModifiedFlags call.
		this.optimistLock = _optimistLock;
		__flagsMod |= 0x00000020;
		__flagsNul &= 0xffffffdf;
	}

	/**
	 * Puts OPTIMIST_LOCK field with NULL value.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.__flagsMod |= 0x00000020;
		this.__flagsNul |= 0x00000020;
	}

    /**
	 * Sums all OPTIMIST_LOCK values of the table which satisfies _where expression.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns if OPTIMIST_LOCK is null.
	 */
	public boolean isNullOptimistLock() {
		return (__flagsNul&0x00000020)!=0;
	}

	/**
	 * Método Getter
	 */
	public long getIdOferUuoo(){
		return this.idOferUuoo;
	}

	/**
	 * @param _idOferUuoo	New value of the ID_OFER_UUOO field.
	 */
	public void setIdOferUuoo(long _idOferUuoo) {
		this.idOferUuoo = _idOferUuoo;
		__flagsMod |= 0x00000040;
		__flagsNul &= 0xffffffbf;
	}

	/**
	 * Puts ID_OFER_UUOO field with NULL value.
	 */
	public void setNullIdOferUuoo() {
		this.idOferUuoo = 0;
		this.__flagsMod |= 0x00000040;
		this.__flagsNul |= 0x00000040;
	}

    /**
	 * Sums all ID_OFER_UUOO values of the table which satisfies _where expression.
	 */
	public static double sumIdOferUuoo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_OFER_UUOO");
	}

	/**
	 * Returns if ID_OFER_UUOO is null.
	 */
	public boolean isNullIdOferUuoo() {
		return (__flagsNul&0x00000040)!=0;
	}

	/**
	 * Método Getter
	 */
	public long getIdOferContrat(){
		return this.idOferContrat;
	}

	/**
	 * @param _idOferContrat	New value of the ID_OFER_CONTRAT field.
	 */
	public void setIdOferContrat(long _idOferContrat) {
		this.idOferContrat = _idOferContrat;
		__flagsMod |= 0x00000080;
		__flagsNul &= 0xffffff7f;
	}

	/**
	 * Puts ID_OFER_CONTRAT field with NULL value.
	 */
	public void setNullIdOferContrat() {
		this.idOferContrat = 0;
		this.__flagsMod |= 0x00000080;
		this.__flagsNul |= 0x00000080;
	}

    /**
	 * Sums all ID_OFER_CONTRAT values of the table which satisfies _where expression.
	 */
	public static double sumIdOferContrat(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_OFER_CONTRAT");
	}

	/**
	 * Returns if ID_OFER_CONTRAT is null.
	 */
	public boolean isNullIdOferContrat() {
		return (__flagsNul&0x00000080)!=0;
	}

	/**
	 * Método Getter
	 */
	public double getImpUnidad(){
		return this.impUnidad;
	}

	/**
	 * @param _impUnidad	New value of the IMP_UNIDAD field.
	 */
	public void setImpUnidad(double _impUnidad) {
		this.impUnidad = _impUnidad;
		__flagsMod |= 0x00000100;
		__flagsNul &= 0xfffffeff;
	}

	/**
	 * Puts IMP_UNIDAD field with NULL value.
	 */
	public void setNullImpUnidad() {
		this.impUnidad = 0;
		this.__flagsMod |= 0x00000100;
		this.__flagsNul |= 0x00000100;
	}

    /**
	 * Sums all IMP_UNIDAD values of the table which satisfies _where expression.
	 */
	public static double sumImpUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"IMP_UNIDAD");
	}

	/**
	 * Returns if IMP_UNIDAD is null.
	 */
	public boolean isNullImpUnidad() {
		return (__flagsNul&0x00000100)!=0;
	}

	/**
	* Returns an exact copy of this object.
	*/
	public CenmanRpOferUuooContr copy() {
		// The copy goes through the public setters, so it ends with all nine modified bits set and
		// would write every column; dates pass through the setCreateDate and setUpdateDate
		// conversion again, and a stored "null" string becomes "" through the getters.
		CenmanRpOferUuooContr newObj = new CenmanRpOferUuooContr();

		if ((__flagsNul&0x00000001)!=0) newObj.setNullIdUuooContr();
		else newObj.setIdUuooContr(getIdUuooContr());
		if ((__flagsNul&0x00000002)!=0) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if ((__flagsNul&0x00000004)!=0) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul&0x00000008)!=0) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul&0x00000010)!=0) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul&0x00000020)!=0) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul&0x00000040)!=0) newObj.setNullIdOferUuoo();
		else newObj.setIdOferUuoo(getIdOferUuoo());
		if ((__flagsNul&0x00000080)!=0) newObj.setNullIdOferContrat();
		else newObj.setIdOferContrat(getIdOferContrat());
		if ((__flagsNul&0x00000100)!=0) newObj.setNullImpUnidad();
		else newObj.setImpUnidad(getImpUnidad());

		return newObj;
	}

	/**
	* Clears all modified bit flags.
	*/
	protected void resetModifiedFlags() {
		// Each line clears one column's modified bit and leaves the null bits untouched; called
		// after a successful write or a load so later updates send only newer changes.
		__flagsMod &= 0xfffffffe;
		__flagsMod &= 0xfffffffd;
		__flagsMod &= 0xfffffffb;
		__flagsMod &= 0xfffffff7;
		__flagsMod &= 0xffffffef;
		__flagsMod &= 0xffffffdf;
		__flagsMod &= 0xffffffbf;
		__flagsMod &= 0xffffff7f;
		__flagsMod &= 0xfffffeff;
	}

	/**
	* Sets all modified bit flags.
	*/
	protected void setModifiedFlags() {
		// Used after delete so that a following insert sends every column again.
		__flagsMod |= 0x00000001;
		__flagsMod |= 0x00000002;
		__flagsMod |= 0x00000004;
		__flagsMod |= 0x00000008;
		__flagsMod |= 0x00000010;
		__flagsMod |= 0x00000020;
		__flagsMod |= 0x00000040;
		__flagsMod |= 0x00000080;
		__flagsMod |= 0x00000100;
	}

	/**
	* Inserts instance in database.
	*/
	public boolean insert(Connection _connection) throws SQLException {
		// The sizes are only initial capacities; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer (137);
		StringBuffer strValues = new StringBuffer(27);
		// Separator written before each column: a space for the first, then a comma, so no
		// trailing comma has to be removed.
		char cFirstTime = ' ';

		if ((__flagsMod&0x00000001)!=0) {
			strColumns.append(cFirstTime).append('\"').append("ID_UUOO_CONTR").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000002)!=0) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000004)!=0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000008)!=0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000010)!=0) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK (0x020) is not tested among these; it is always appended last with value 1
		// regardless of its bits.
		if ((__flagsMod&0x00000040)!=0) {
			strColumns.append(cFirstTime).append('\"').append("ID_OFER_UUOO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000080)!=0) {
			strColumns.append(cFirstTime).append('\"').append("ID_OFER_CONTRAT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod&0x00000100)!=0) {
			strColumns.append(cFirstTime).append('\"').append("IMP_UNIDAD").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		// Example: with only ID_UUOO_CONTR and IMP_UNIDAD modified the text is INSERT INTO
		// CENMAN_RP_OFER_UUOO_CONTR( "ID_UUOO_CONTR","IMP_UNIDAD","OPTIMIST_LOCK") VALUES (
		// ?,?,?).
		strSentence.append("INSERT INTO CENMAN_RP_OFER_UUOO_CONTR(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding repeats the column tests in the same order, so parameter indexes line up
			// with the placeholders; reordering either block alone would shift every later value.
			if ((__flagsMod&0x00000001)!=0) {
				if ((__flagsNul&0x00000001)!=0) ps.setNull(iIndex++, Types.NUMERIC);
				else ps.setLong(iIndex++, idUuooContr);
			}
			if ((__flagsMod&0x00000002)!=0) {
				if ((__flagsNul&0x00000002)!=0) ps.setNull(iIndex++, Types.DATE);
				else ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
			}
			if ((__flagsMod&0x00000004)!=0) {
				if ((__flagsNul&0x00000004)!=0) ps.setNull(iIndex++, Types.DATE);
				else ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
			}
			if ((__flagsMod&0x00000008)!=0) {
				if ((__flagsNul&0x00000008)!=0) ps.setNull(iIndex++, Types.VARCHAR);
				else ps.setString(iIndex++, updateUser);
			}
			if ((__flagsMod&0x00000010)!=0) {
				if ((__flagsNul&0x00000010)!=0) ps.setNull(iIndex++, Types.VARCHAR);
				else ps.setString(iIndex++, updateProgram);
			}
			if ((__flagsMod&0x00000040)!=0) {
				if ((__flagsNul&0x00000040)!=0) ps.setNull(iIndex++, Types.NUMERIC);
				else ps.setLong(iIndex++, idOferUuoo);
			}
			if ((__flagsMod&0x00000080)!=0) {
				if ((__flagsNul&0x00000080)!=0) ps.setNull(iIndex++, Types.NUMERIC);
				else ps.setLong(iIndex++, idOferContrat);
			}
			if ((__flagsMod&0x00000100)!=0) {
				if ((__flagsNul&0x00000100)!=0) ps.setNull(iIndex++, Types.DOUBLE);
				else ps.setDouble(iIndex++, impUnidad);
			}
			// The last placeholder is always OPTIMIST_LOCK, and a new row starts at version 1.
			ps.setLong(iIndex++, 1);
			// The field is set before executeUpdate, so it reads 1 even if the statement then
			// fails.
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		// Reached only when executeUpdate did not throw; on failure the modified bits remain and a
		// retry sends the same columns.
		resetModifiedFlags();

		return true;
	}

	/**
	* Inserts instance in database.
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Writes all nine columns in the fixed order of SQL_INSERT_ALL whatever the modified
			// bits say; columns never set are sent as NULL because the null mask starts full.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul&0x00000001)!=0) ps.setNull(iIndex++, Types.NUMERIC);
			else ps.setLong(iIndex++, idUuooContr);
			if ((__flagsNul&0x00000002)!=0) ps.setNull(iIndex++, Types.DATE);
			else ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
			if ((__flagsNul&0x00000004)!=0) ps.setNull(iIndex++, Types.DATE);
			else ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
			if ((__flagsNul&0x00000008)!=0) ps.setNull(iIndex++, Types.VARCHAR);
			else ps.setString(iIndex++, updateUser);
			if ((__flagsNul&0x00000010)!=0) ps.setNull(iIndex++, Types.VARCHAR);
			else ps.setString(iIndex++, updateProgram);
			if ((__flagsNul&0x00000040)!=0) ps.setNull(iIndex++, Types.NUMERIC);
			else ps.setLong(iIndex++, idOferUuoo);
			if ((__flagsNul&0x00000080)!=0) ps.setNull(iIndex++, Types.NUMERIC);
			else ps.setLong(iIndex++, idOferContrat);
			if ((__flagsNul&0x00000100)!=0) ps.setNull(iIndex++, Types.DOUBLE);
			else ps.setDouble(iIndex++, impUnidad);
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();

		return true;
	}

	/**
	* Updates in Database the current instance.
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(155);
		char cFirstTime = ' ';
		// Tracks whether any data column changed; OPTIMIST_LOCK alone never triggers a write.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ((__flagsMod&0x00000001)!=0) {
			strSet.append(cFirstTime).append("ID_UUOO_CONTR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000002)!=0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000004)!=0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000008)!=0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000010)!=0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000040)!=0) {
			strSet.append(cFirstTime).append("ID_OFER_UUOO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000080)!=0) {
			strSet.append(cFirstTime).append("ID_OFER_CONTRAT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod&0x00000100)!=0) {
			strSet.append(cFirstTime).append("IMP_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is always last in the SET list and is bound after the data columns.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// With nothing modified no statement is sent, the version stays as it is and true is still
		// returned.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			// The key and the current version guard the row; the WHERE binds the in-memory
			// idUuooContr, which is the new value when ID_UUOO_CONTR itself was modified.
			strSentence.append("UPDATE CENMAN_RP_OFER_UUOO_CONTR SET ").append(strSet).append(" WHERE ID_UUOO_CONTR=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod&0x00000001)!=0) {
					if ((__flagsNul&0x00000001)!=0) psUpdate.setNull(iIndex++, Types.NUMERIC);
					else psUpdate.setLong(iIndex++, idUuooContr);
				}
				if ((__flagsMod&0x00000002)!=0) {
					if ((__flagsNul&0x00000002)!=0) psUpdate.setNull(iIndex++, Types.DATE);
					else psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
				}
				if ((__flagsMod&0x00000004)!=0) {
					if ((__flagsNul&0x00000004)!=0) psUpdate.setNull(iIndex++, Types.DATE);
					else psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
				}
				if ((__flagsMod&0x00000008)!=0) {
					if ((__flagsNul&0x00000008)!=0) psUpdate.setNull(iIndex++, Types.VARCHAR);
					else psUpdate.setString(iIndex++, updateUser);
				}
				if ((__flagsMod&0x00000010)!=0) {
					if ((__flagsNul&0x00000010)!=0) psUpdate.setNull(iIndex++, Types.VARCHAR);
					else psUpdate.setString(iIndex++, updateProgram);
				}
				if ((__flagsMod&0x00000040)!=0) {
					if ((__flagsNul&0x00000040)!=0) psUpdate.setNull(iIndex++, Types.NUMERIC);
					else psUpdate.setLong(iIndex++, idOferUuoo);
				}
				if ((__flagsMod&0x00000080)!=0) {
					if ((__flagsNul&0x00000080)!=0) psUpdate.setNull(iIndex++, Types.NUMERIC);
					else psUpdate.setLong(iIndex++, idOferContrat);
				}
				if ((__flagsMod&0x00000100)!=0) {
					if ((__flagsNul&0x00000100)!=0) psUpdate.setNull(iIndex++, Types.DOUBLE);
					else psUpdate.setDouble(iIndex++, impUnidad);
				}
				// The lock counter cycles through 1..99
				lNextOptimistLock = (optimistLock < 99) ? optimistLock + 1 : 1;
				// After the data columns come the new version for SET, then the key and old
				// version for WHERE. Example: a loaded version of 98 writes 99 where
				// OPTIMIST_LOCK=98, and a version of 99 writes 1.
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, idUuooContr);
				psUpdate.setLong(iIndex++, optimistLock);
				// Zero rows means the key is absent or the stored version differs from
				// optimistLock, for instance after another update advanced it; the instance's
				// version and modified bits are then left unchanged.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UUOO_CONTR");
			} finally {
				if (psUpdate!=null) psUpdate.close();
			}
			// Runs only after a successful execute so memory matches the stored version;
			// resetModifiedFlags after it also clears the lock bit that setOptimistLock just
			// raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes from database the current instance.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idUuooContr);
			ps.setLong(iIndex++, optimistLock);
			// Zero rows raises the same exception type as update, meaning the key was missing or
			// the version did not match.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UUOO_CONTR");
		} finally {
			if (ps!=null) ps.close();
		}
		// Marks every column modified while keeping values and null bits, so the deleted instance
		// can be inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads an instance from a row of the database identified with the primary key and returns the loaded instance.
	 */
	public static CenmanRpOferUuooContr read(Connection _connection, long _idUuooContr) throws SQLException {
		ResultSet rs;
		CenmanRpOferUuooContr refCenmanRpOferUuooContr = new CenmanRpOferUuooContr();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idUuooContr);
		rs = ps.executeQuery();
		// Returns null, not an empty instance, when no row has that key; otherwise only the first
		// row is loaded.
		if (rs.next()) refCenmanRpOferUuooContr.loadResultSet(rs);
		else refCenmanRpOferUuooContr = null;
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();

		return refCenmanRpOferUuooContr;
	}

	/**
	 * Load and initialize an instance of this object with the current row of a given ResultSet.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each get is followed by wasNull, which reports on the most recent read, so each column's
		// null bit is set right after its value is read.
		idUuooContr = _rs.getLong("ID_UUOO_CONTR"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000001:__flagsNul&0xfffffffe);
		// When the date is present getDate runs a second time and its millis are wrapped in a new
		// Date; wasNull on the next line refers to that last call.
		if (_rs.getDate("CREATE_DATE")!=null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		__flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000002:__flagsNul&0xfffffffd);
		if (_rs.getDate("UPDATE_DATE")!=null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		__flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000004:__flagsNul&0xfffffffb);
		updateUser = _rs.getString("UPDATE_USER"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000008:__flagsNul&0xfffffff7);
		updateProgram = _rs.getString("UPDATE_PROGRAM"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000010:__flagsNul&0xffffffef);
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000020:__flagsNul&0xffffffdf);
		idOferUuoo = _rs.getLong("ID_OFER_UUOO"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000040:__flagsNul&0xffffffbf);
		idOferContrat = _rs.getLong("ID_OFER_CONTRAT"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000080:__flagsNul&0xffffff7f);
		impUnidad = _rs.getDouble("IMP_UNIDAD"); __flagsNul = (short)((_rs.wasNull())?__flagsNul|0x00000100:__flagsNul&0xfffffeff);
		// A freshly loaded instance has no pending changes, so update right after load sends
		// nothing.
		resetModifiedFlags();
	}

	/**
	 * Search an instance collection in a sorted order.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String ls_sql = "SELECT * FROM CENMAN_RP_OFER_UUOO_CONTR ";
		CenmanRpOferUuooContr myCenmanRpOferUuooContr;
		// _where and _sort are raw SQL fragments appended as text; null or blank values leave
		// their clause out.
		if (_where != null && _where.trim().length() > 0) ls_sql += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) ls_sql += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		// Empty when nothing matches; each element is a separate instance loaded by loadResultSet.
		Vector myCenmanRpOferUuooContres = new Vector();
		while (ls_rs.next()) {
			myCenmanRpOferUuooContr = new CenmanRpOferUuooContr();
			myCenmanRpOferUuooContr.loadResultSet(ls_rs);
			myCenmanRpOferUuooContres.addElement(myCenmanRpOferUuooContr);
		}
		ls_rs.close(); myStatement.close();
		return myCenmanRpOferUuooContres;
	}

	/**
	 * Search an instance iterator in a sorted order.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String ls_sql = "SELECT * FROM CENMAN_RP_OFER_UUOO_CONTR ";
		if (_where != null && _where.trim().length() > 0) ls_sql += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) ls_sql += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		// The statement and result set stay open after return; the caller must call close on the
		// iterator, which closes both.
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		ISQLIterator itCenmanRpOferUuooContres = new SQLIterator(ls_rs);
		return itCenmanRpOferUuooContres;
	}

	/**
	 * Returns the number of rows matching _where, or of the whole table when _where is null or
	 * blank; COUNT(*) always yields one row, so next() needs no check.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String ls_sql = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_UUOO_CONTR ";
		if (_where != null && _where.trim().length() > 0) ls_sql += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close(); myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Backs the typed sum methods with a fixed column name; SUM over no matching rows gives SQL
	 * NULL, which getDouble reads as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String ls_sql = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_UUOO_CONTR ";
		if (_where != null && _where.trim().length() > 0) ls_sql += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close(); myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs the named SQL aggregate over _columnName; a BigDecimal result becomes Double and a
	 * Timestamp becomes java.sql.Date, other types pass through unchanged, and SQL NULL yields
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String ls_sql = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_UUOO_CONTR ";
		if (_where != null && _where.trim().length() > 0) ls_sql += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(ls_sql);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close(); myStatement.close();

		return obj_result;
	}

	/**
	 * _columnName goes into the SQL text as given, so it must name a column of this table.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Same contract as maxByCriteria with MIN; for example a BigDecimal minimum of IMP_UNIDAD
	 * comes back as a Double.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Obtain new primary key id.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Goes through setIdUuooContr, so the new key is marked modified and non-null and the next
		// insert includes it.
		this.setIdUuooContr(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_UUOO_CONTR",getClass().getName(),_connection));
	}

	/**
	 * Obtain new primary key id.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and returns it in finally, even when the
		// sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator query implementation.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * Positioned on the row that the next call to next() will return.
		 */
		ResultSet rs;
		/**
		 * Read-ahead result: true while rs sits on an unread row.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advances to the first row at construction so hasNext needs no database call. Example
			// with two rows: ne starts true, the first next() returns row 1, the second returns
			// row 2 and sets ne to false, and a third throws NoSuchElementException.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanRpOferUuooContr myCenmanRpOferUuooContr = new CenmanRpOferUuooContr();
				// Loads before advancing, because loadResultSet reads from rs's current row.
				myCenmanRpOferUuooContr.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpOferUuooContr;
			} else throw new NoSuchElementException();
		}
		public void close() throws SQLException {
			// Closing the statement first also closes rs under JDBC rules, so the rs.close() that
			// follows has no further effect.
			rs.getStatement().close();
			rs.close();
		}
	}

}
