/*
 * Maps one row of table CENMAN_INV_ALARM_GARANTIA to an object whose ten column fields are tracked
 * by two bit masks: one records which columns hold SQL NULL, the other which were set since the
 * last load or write. Setters update both masks. insert and update read the modified mask to build
 * SQL naming only the touched columns, while insertAll writes every column from the null mask
 * alone. read, search, SQLIterator and loadResultSet fill objects from result sets and clear the
 * modified mask, so a later update sends only columns changed afterwards. OPTIMIST_LOCK is managed
 * by the write methods: inserts store 1, while update and delete match the in-memory value in
 * their WHERE clause and throw when no row matches.
 */
package com.cydenex.ocen.man.inventory.persistence;

import isf.persistence.ISQLIterator;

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
 * An instance holds mutable row state that the write methods change only after their statement
 * succeeds; a new row is normally given its key by newId before insert, while rows from read or
 * search are edited through setters and then passed to update or delete.
 */
public class CenmanInvAlarmGarantia {

	//*****************************
   // SQL 
   //*****************************
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_ALARM_GARANTIA(ID_ALARM_GARAN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GARANTIA,ID_SECUENCIAL_INVENTARIO,NUM_DIAS_AMA,NUM_DIAS_ROJ,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
   /**
    * delete binds both placeholders from the in-memory key and lock, so a row whose lock changed
    * since it was read is left in place.
    */
   private static final String SQL_DELETE     = "DELETE FROM CENMAN_INV_ALARM_GARANTIA WHERE ID_ALARM_GARAN=? AND OPTIMIST_LOCK=?";
   /**
    * Only the key is bound; SELECT * works because loadResultSet fetches every column by name, so
    * the column order in the table does not matter.
    */
   private static final String SQL_READ       = "SELECT * FROM CENMAN_INV_ALARM_GARANTIA WHERE ID_ALARM_GARAN=?";

   //*****************************
   // COLUMNS
   //*****************************
 	private long idAlarmGaran;
	/**
	 * Held as java.sql.Date. setCreateDate routes the value through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended and loadResultSet store
	 * the value they are given.
	 */
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter for optimistic locking: insert and insertAll store 1, update advances it,
	 * and both update and delete require the stored column to equal this value.
	 */
	private long optimistLock;
	private long idGarantia;
	private long idSecuencialInventario;
	private long numDiasAma;
	private long numDiasRoj;

	//*****************************
	// FLAGS
	//*****************************
	private short __flagsNul     = -1;
	/**
	 * One bit per column in both masks: 1 ID_ALARM_GARAN, 2 CREATE_DATE, 4 UPDATE_DATE, 8
	 * UPDATE_USER, 0x10 UPDATE_PROGRAM, 0x20 OPTIMIST_LOCK, 0x40 ID_GARANTIA, 0x80
	 * ID_SECUENCIAL_INVENTARIO, 0x100 NUM_DIAS_AMA, 0x200 NUM_DIAS_ROJ. __flagsNul starts at -1,
	 * with every bit set, so a fresh object reports all columns NULL until they are set.
	 * __flagsMod starts at 0, so nothing is written until a setter runs. The highest bit, 0x200,
	 * fits in a short.
	 */
	private short __flagsMod     =  0;


	public long getIdAlarmGaran() {
		return this.idAlarmGaran;
	}

	public void setIdAlarmGaran(long _idAlarmGaran) {
		this.idAlarmGaran = _idAlarmGaran;
		// Setting the modified bit puts the column into the next insert or update; clearing the
		// null bit makes writes bind the primitive value instead of NULL.
		__flagsMod |= 1L;
		__flagsNul &= ~1L;
	}

	public void setNullIdAlarmGaran() {
		// A primitive cannot hold null, so the value is zeroed and the null bit is what makes
		// writes bind NULL; getIdAlarmGaran then returns 0.
		this.idAlarmGaran = 0;
		__flagsMod |= 1L;
		__flagsNul |= 1L;
	}

  /**
   * Returns the sum of ID_ALARM_GARAN column
   */
	public static double sumIdAlarmGaran(Connection _connection,
		String _where) throws SQLException {

		// Passes a fixed column name to sumByCriteria; _where is added to the query verbatim, and
		// the result is 0 when no rows match.
		return sumByCriteria(_connection, _where, "ID_ALARM_GARAN");
 	}

	public boolean isNullIdAlarmGaran() {
		// True for a fresh object, after setNullIdAlarmGaran, or when the loaded column was SQL
		// NULL.
		return ( (__flagsNul & 1L) != 0 );
	}


	public Date getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(Date _createDate) {
		// Only this setter and setUpdateDate pass through the helper. The null bit follows the
		// stored result rather than the argument, so a null result marks the column NULL.
		this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2L;
		__flagsNul = (short) ((createDate==null)?(__flagsNul|2L):__flagsNul&~2L);
	}

  public void setCreateDateExtended(Date _createDate) {
    // Stores the given Date unchanged and bypasses the helper, with the same flag handling as
    // setCreateDate.
    this.createDate = _createDate;
    __flagsMod |= 2L;
    __flagsNul = (short) ((createDate==null)?(__flagsNul|2L):__flagsNul&~2L);
  }

	public void setNullCreateDate() {
		this.createDate = null;
		__flagsMod |= 2L;
		__flagsNul |= 2L;
	}

	public boolean isNullCreateDate() {
		return ( (__flagsNul & 2L) != 0 );
	}


	public Date getUpdateDate() {
		return this.updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		// Same conversion and null handling as setCreateDate, on bit 4.
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4L;
		__flagsNul = (short) ((updateDate==null)?(__flagsNul|4L):__flagsNul&~4L);
	}

  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    __flagsMod |= 4L;
    __flagsNul = (short) ((updateDate==null)?(__flagsNul|4L):__flagsNul&~4L);
  }

	public void setNullUpdateDate() {
		this.updateDate = null;
		__flagsMod |= 4L;
		__flagsNul |= 4L;
	}

	public boolean isNullUpdateDate() {
		return ( (__flagsNul & 4L) != 0 );
	}


	public String getUpdateUser() {
	 	// Callers never get null here: both a null field and the literal text "null" come back as
	 	// an empty string, while isNullUpdateUser still reports the real null state. copy reads
	 	// through this getter, so a field holding "null" is copied as "".
	 	if (this.updateUser==null) return "";
 		if (this.updateUser.equals("null")) return "";
 		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		__flagsMod |= 8L;
		__flagsNul = (short) ((updateUser==null)?(__flagsNul|8L):__flagsNul&~8L);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		__flagsMod |= 8L;
		__flagsNul |= 8L;
	}

	public boolean isNullUpdateUser() {
		return ( (__flagsNul & 8L) != 0 );
	}


	public String getUpdateProgram() {
	 	// Same empty-string rule as getUpdateUser.
	 	if (this.updateProgram==null) return "";
 		if (this.updateProgram.equals("null")) return "";
 		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		__flagsMod |= 0x10L;
		__flagsNul = (short) ((updateProgram==null)?(__flagsNul|0x10L):__flagsNul&~0x10L);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		__flagsMod |= 0x10L;
		__flagsNul |= 0x10L;
	}

	public boolean isNullUpdateProgram() {
		return ( (__flagsNul & 0x10L) != 0 );
	}


	public long getOptimistLock() {
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and update also call this to record the lock value they wrote. That
		// sets bit 0x20, which those methods never use to choose columns and which is cleared
		// again on success.
		this.optimistLock = _optimistLock;
		__flagsMod |= 0x20L;
		__flagsNul &= ~0x20L;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		__flagsMod |= 0x20L;
		__flagsNul |= 0x20L;
	}

  /**
   * Returns the sum of OPTIMIST_LOCK column
   */
	public static double sumOptimistLock(Connection _connection,
		String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
 	}

	public boolean isNullOptimistLock() {
		return ( (__flagsNul & 0x20L) != 0 );
	}


	public long getIdGarantia() {
		return this.idGarantia;
	}

	public void setIdGarantia(long _idGarantia) {
		this.idGarantia = _idGarantia;
		__flagsMod |= 0x40L;
		__flagsNul &= ~0x40L;
	}

	public void setNullIdGarantia() {
		this.idGarantia = 0;
		__flagsMod |= 0x40L;
		__flagsNul |= 0x40L;
	}

  /**
   * Returns the sum of ID_GARANTIA column
   */
	public static double sumIdGarantia(Connection _connection,
		String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "ID_GARANTIA");
 	}

	public boolean isNullIdGarantia() {
		return ( (__flagsNul & 0x40L) != 0 );
	}


	public long getIdSecuencialInventario() {
		return this.idSecuencialInventario;
	}

	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		__flagsMod |= 0x80L;
		__flagsNul &= ~0x80L;
	}

	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0;
		__flagsMod |= 0x80L;
		__flagsNul |= 0x80L;
	}

  /**
   * Returns the sum of ID_SECUENCIAL_INVENTARIO column
   */
	public static double sumIdSecuencialInventario(Connection _connection,
		String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
 	}

	public boolean isNullIdSecuencialInventario() {
		return ( (__flagsNul & 0x80L) != 0 );
	}


	public long getNumDiasAma() {
		return this.numDiasAma;
	}

	public void setNumDiasAma(long _numDiasAma) {
		this.numDiasAma = _numDiasAma;
		__flagsMod |= 0x100L;
		__flagsNul &= ~0x100L;
	}

	public void setNullNumDiasAma() {
		this.numDiasAma = 0;
		__flagsMod |= 0x100L;
		__flagsNul |= 0x100L;
	}

  /**
   * Returns the sum of NUM_DIAS_AMA column
   */
	public static double sumNumDiasAma(Connection _connection,
		String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "NUM_DIAS_AMA");
 	}

	public boolean isNullNumDiasAma() {
		return ( (__flagsNul & 0x100L) != 0 );
	}


	public long getNumDiasRoj() {
		return this.numDiasRoj;
	}

	public void setNumDiasRoj(long _numDiasRoj) {
		this.numDiasRoj = _numDiasRoj;
		__flagsMod |= 0x200L;
		__flagsNul &= ~0x200L;
	}

	public void setNullNumDiasRoj() {
		this.numDiasRoj = 0;
		__flagsMod |= 0x200L;
		__flagsNul |= 0x200L;
	}

  /**
   * Returns the sum of NUM_DIAS_ROJ column
   */
	public static double sumNumDiasRoj(Connection _connection,
		String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "NUM_DIAS_ROJ");
 	}

	public boolean isNullNumDiasRoj() {
		return ( (__flagsNul & 0x200L) != 0 );
	}


	public CenmanInvAlarmGarantia copy() {
		// Builds the new object through the setters, so the copy has the same null state but every
		// modified bit set, and inserting it writes every column. Dates pass through setCreateDate
		// and setUpdateDate, so the copy holds the helper's result rather than the stored Date
		// itself.
		CenmanInvAlarmGarantia newObj = new CenmanInvAlarmGarantia();
  		if ( (__flagsNul & 1L ) != 0 ) {
			newObj.setNullIdAlarmGaran();
		} else {
			newObj.setIdAlarmGaran(getIdAlarmGaran());
		}
  		if ( (__flagsNul & 2L ) != 0 ) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
  		if ( (__flagsNul & 4L ) != 0 ) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
  		if ( (__flagsNul & 8L ) != 0 ) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
  		if ( (__flagsNul & 0x10L ) != 0 ) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
  		if ( (__flagsNul & 0x20L ) != 0 ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
  		if ( (__flagsNul & 0x40L ) != 0 ) {
			newObj.setNullIdGarantia();
		} else {
			newObj.setIdGarantia(getIdGarantia());
		}
  		if ( (__flagsNul & 0x80L ) != 0 ) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}
  		if ( (__flagsNul & 0x100L ) != 0 ) {
			newObj.setNullNumDiasAma();
		} else {
			newObj.setNumDiasAma(getNumDiasAma());
		}
  		if ( (__flagsNul & 0x200L ) != 0 ) {
			newObj.setNullNumDiasRoj();
		} else {
			newObj.setNumDiasRoj(getNumDiasRoj());
		}
		return newObj;
	}

	protected void resetModifiedFlags () {
		// Called after a successful load or write so the next insert or update sends only the
		// columns changed afterwards; the null mask is left untouched.
		__flagsMod &= ~1L;
		__flagsMod &= ~2L;
		__flagsMod &= ~4L;
		__flagsMod &= ~8L;
		__flagsMod &= ~0x10L;
		__flagsMod &= ~0x20L;
		__flagsMod &= ~0x40L;
		__flagsMod &= ~0x80L;
		__flagsMod &= ~0x100L;
		__flagsMod &= ~0x200L;
	}

	protected void setModifiedFlags () {
		// Marks all ten columns modified; delete calls it so that a deleted object can be inserted
		// again with every column.
		__flagsMod |= 1L;
		__flagsMod |= 2L;
		__flagsMod |= 4L;
		__flagsMod |= 8L;
		__flagsMod |= 0x10L;
		__flagsMod |= 0x20L;
		__flagsMod |= 0x40L;
		__flagsMod |= 0x80L;
		__flagsMod |= 0x100L;
		__flagsMod |= 0x200L;
	}

  /**
   * Sentencia INSERT
   */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues  = new StringBuffer(30);
		// cFirstTime starts as a space and becomes a comma after the first column, so the lists
		// need no trimming. Example: with only bits 1 and 0x40 set, the columns become '
		// "ID_ALARM_GARAN","ID_GARANTIA","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';
		if ((__flagsMod & 1L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALARM_GARAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GARANTIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x100L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_DIAS_AMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x200L) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_DIAS_ROJ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, so even with nothing modified a row
		// is inserted holding only the lock. Omitted columns get whatever the table supplies for
		// them.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 49 is the length of the fixed text around the two lists: 38 for the INSERT INTO prefix
		// with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(49 +
			strColumns.length()	+ strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_ALARM_GARANTIA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
  		// Binding walks the same bits in the same order as the column list and advances iIndex
  		// only for included columns, so the placeholders line up; any reordering must be made in
  		// both places.
  		if ((__flagsMod & 1L) != 0 ) {
	  		if ((__flagsNul & 1L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarmGaran);
			}
			iIndex++;
		}
  		if ((__flagsMod & 2L) != 0 ) {
	  		if ((__flagsNul & 2L) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				// Reached only when the null bit is clear, which the setters tie to a non-null
				// createDate; the value is bound as a Timestamp built from its milliseconds.
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
		}
  		if ((__flagsMod & 4L) != 0 ) {
	  		if ((__flagsNul & 4L) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
		}
  		if ((__flagsMod & 8L) != 0 ) {
	  		if ((__flagsNul & 8L) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
		}
  		if ((__flagsMod & 0x10L) != 0 ) {
	  		if ((__flagsNul & 0x10L) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
		}
  		if ((__flagsMod & 0x40L) != 0 ) {
	  		if ((__flagsNul & 0x40L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGarantia);
			}
			iIndex++;
		}
  		if ((__flagsMod & 0x80L) != 0 ) {
	  		if ((__flagsNul & 0x80L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}
			iIndex++;
		}
  		if ((__flagsMod & 0x100L) != 0 ) {
	  		if ((__flagsNul & 0x100L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numDiasAma);
			}
			iIndex++;
		}
  		if ((__flagsMod & 0x200L) != 0) {
	  		if ((__flagsNul & 0x200L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numDiasRoj);
			}
			iIndex++;
		}
		// After the loop, iIndex points at the last placeholder, the lock, which always receives
		// 1; setOptimistLock mirrors that value in memory.
		ps.setLong(iIndex, 1);
		setOptimistLock(1);
		// If executeUpdate throws, the finally block still closes the statement but the modified
		// flags are not reset, so a retry sends the same columns.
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
   * Sentencia INSERT always all columns
   */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all ten placeholders of SQL_INSERT_ALL in its column order, choosing NULL or the
		// value from the null mask only. The modified mask is ignored, so a fresh object with
		// nothing set inserts NULL in every column except the lock, which gets 1.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
 			if ( (__flagsNul & 1L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarmGaran);
			}
			iIndex++;
 			if ( (__flagsNul & 2L) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
 			if ( (__flagsNul & 4L) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
 			if ( (__flagsNul & 8L) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
 			if ( (__flagsNul & 0x10L) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
 			if ( (__flagsNul & 0x40L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGarantia);
			}
			iIndex++;
 			if ( (__flagsNul & 0x80L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}
			iIndex++;
 			if ( (__flagsNul & 0x100L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numDiasAma);
			}
			iIndex++;
 			if ( (__flagsNul & 0x200L) != 0) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numDiasRoj);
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
   * Sentencia UPDATE
   */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		// The SET list comes from the modified bits, excluding 0x20, using the same separator
		// technique as insert; OPTIMIST_LOCK=? always closes the list.
		StringBuffer strSet = new StringBuffer(183);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 1L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM_GARAN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_GARANTIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x100L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_DIAS_AMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x200L) != 0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_DIAS_ROJ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// hasColumnToUpdate becomes true only for data columns, so with nothing modified the
		// method returns true without touching the database and keeps its lock value.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_ALARM_GARANTIA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM_GARAN=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 1L) != 0) {
	 	 			if ( (__flagsNul & 1L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	 				} else {
	 					psUpdate.setLong(iIndex, idAlarmGaran);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 2L) != 0) {
	 	 			if ( (__flagsNul & 2L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.DATE);
	 				} else {
	 					psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 4L) != 0) {
	 	 			if ( (__flagsNul & 4L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.DATE);
	 				} else {
	 					psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 8L) != 0) {
	 	 			if ( (__flagsNul & 8L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	 				} else {
	 					psUpdate.setString(iIndex, updateUser);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 0x10L) != 0) {
	 	 			if ( (__flagsNul & 0x10L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	 				} else {
	 					psUpdate.setString(iIndex, updateProgram);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 0x40L) != 0) {
	 	 			if ( (__flagsNul & 0x40L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	 				} else {
	 					psUpdate.setLong(iIndex, idGarantia);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 0x80L) != 0) {
	 	 			if ( (__flagsNul & 0x80L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	 				} else {
	 					psUpdate.setLong(iIndex, idSecuencialInventario);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 0x100L) != 0) {
	 	 			if ( (__flagsNul & 0x100L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	 				} else {
	 					psUpdate.setLong(iIndex, numDiasAma);
	 				}
	 				iIndex++;
				}
				if ((__flagsMod & 0x200L) != 0) {
	 	 			if ( (__flagsNul & 0x200L) != 0) {
	 					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	 				} else {
	 					psUpdate.setLong(iIndex, numDiasRoj);
	 				}
	 				iIndex++;
				}
				// The lock advances by one and wraps: 5 becomes 6, 98 becomes 99, and 99 or
				// anything above becomes 1, so a value already in 1 to 99 stays in that range.
				if (optimistLock < 99) {	 			lNextOptimistLock = optimistLock + 1 ;} else {lNextOptimistLock = 1 ;				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
	 		   // The WHERE clause gets the key and the lock as held before this update; if another
	 		   // writer changed the row since it was loaded, its lock differs and no row matches.
	 		   psUpdate.setLong(iIndex, idAlarmGaran);
	 		   iIndex++;
	 		   psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is absent or the lock no longer matches; the exception
				// leaves the in-memory lock and modified flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_GARANTIA" );
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Memory is brought in line with the row only after success, so the next update
			// matches the lock just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

  /**
   * Borra el registro por su clave primaria, comprobando el bloqueo optimista.
   */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Only the key and the lock are bound, so the modified and null masks play no part in
			// a delete.
			ps.setLong(iIndex, idAlarmGaran);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows means the key is absent or the lock changed since load; the exception is
			// thrown before setModifiedFlags runs.
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_GARANTIA" );
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The fields keep their values, so the same object can be inserted again; insert would
		// then store lock 1.
		setModifiedFlags();
		return true;
	}

  /**
   * Sentencia SELECT
   */
	public static CenmanInvAlarmGarantia read(Connection _connection,
		long _idAlarmGaran) throws SQLException {
		// Returns null when no row has the key; otherwise loadResultSet fills the object and
		// leaves its modified flags clear.
		CenmanInvAlarmGarantia refCenmanInvAlarmGarantia = new CenmanInvAlarmGarantia();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAlarmGaran);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanInvAlarmGarantia.loadResultSet(rs);
		} else {
			refCenmanInvAlarmGarantia = null;
		}
		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();
		return refCenmanInvAlarmGarantia;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {

		// Each get is followed by wasNull, which reports on the most recent read, so each null bit
		// follows the value just read; a stored 0 with its bit set means SQL NULL.
		idAlarmGaran = _rs.getLong("ID_ALARM_GARAN");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 1L :__flagsNul & ~1L);
		// getDate is called twice here, so the wasNull below refers to the second call. The field
		// gets a new Date built from the column's milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 2L :__flagsNul & ~2L);
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 4L :__flagsNul & ~4L);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 8L :__flagsNul & ~8L);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x10L :__flagsNul & ~0x10L);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x20L :__flagsNul & ~0x20L);
		idGarantia = _rs.getLong("ID_GARANTIA");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x40L :__flagsNul & ~0x40L);
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x80L :__flagsNul & ~0x80L);
		numDiasAma = _rs.getLong("NUM_DIAS_AMA");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x100L :__flagsNul & ~0x100L);
		numDiasRoj = _rs.getLong("NUM_DIAS_ROJ");
		__flagsNul = (short) ((_rs.wasNull()) ? __flagsNul | 0x200L :__flagsNul & ~0x200L);
		// Clears the modified flags so a freshly loaded object updates nothing until a setter
		// runs; the null mask has been rewritten above, one bit per column.
		resetModifiedFlags();
	}

  /**
   * Sentencia SELECT
   */
	public static Vector search(Connection _connection, String _where, String _sort) 
			throws SQLException {
		// _where and _sort are appended as raw SQL text, so they must be valid clauses for this
		// table; null or blank strings are skipped. Example: where "ID_GARANTIA = 7" with sort
		// "ID_ALARM_GARAN" gives "SELECT * FROM CENMAN_INV_ALARM_GARANTIA WHERE ID_GARANTIA = 7
		// ORDER BY ID_ALARM_GARAN ".
		String query = "SELECT * FROM CENMAN_INV_ALARM_GARANTIA ";

		if ((_where != null) && (_where.trim().length() > 0)) {
		  query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
		  query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		CenmanInvAlarmGarantia myCenmanInvAlarmGarantia;
		Vector myCenmanInvAlarmGarantiaes = new Vector();
		// Every row is loaded into its own object before returning, so the Vector holds all
		// matches and is empty when none match.
		while ( ls_rs.next() ) {
			myCenmanInvAlarmGarantia = new CenmanInvAlarmGarantia();
			myCenmanInvAlarmGarantia.loadResultSet(ls_rs);
			myCenmanInvAlarmGarantiaes.addElement(myCenmanInvAlarmGarantia);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanInvAlarmGarantiaes;
	}

  /**
   * Sentencia SELECT (return ISQLIterator)
   */
	public static ISQLIterator searchIterator(Connection _connection, String _where,
			String _sort) throws SQLException {
		// Builds the same query as search, but passes the open result set to SQLIterator instead
		// of reading it here.
		String query = "SELECT * FROM CENMAN_INV_ALARM_GARANTIA ";

		if ((_where != null) && (_where.trim().length() > 0)) {
		  query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
		  query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery (query);
		// The Statement stays open and is reached later through rs.getStatement(), so the caller
		// must call close on the iterator to release it.
		ISQLIterator itCenmanInvAlarmGarantiaes = new SQLIterator(ls_rs);
		return itCenmanInvAlarmGarantiaes;
	}

  /**
   * count - devuelve el numero de rows que representa ese criterio
   */
  public static long countByCriteria(Connection _connection, String _where) 
  		throws SQLException {
    // COUNT(*) always yields exactly one row, which is why next() is not checked below.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_ALARM_GARANTIA ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * sum - devuelve el sumatorio de un campo numerico para ese criterio
   */
  private static double sumByCriteria(Connection _connection, String _where, 
  		String _columnName) throws SQLException {
    // _columnName is concatenated into the SQL; the public sum methods, the only callers, pass
    // fixed column names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_ALARM_GARANTIA ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    // SUM over no rows is SQL NULL, which getDouble returns as 0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

 /**
   * applyFunction - devuelve el valor de una funcion sobre un campo para ese criterio
   */
  private static Object functionByCriteria(Connection _connection, 
  		String _where, String _columnName, String _function) throws SQLException {
    // _function and _columnName are inserted verbatim. maxByCriteria and minByCriteria supply MAX
    // and MIN, but the column name comes from their own callers.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_ALARM_GARANTIA ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery (query);
    Object obj_result = null;
    // Returns null when there is no row or when the function's result is SQL NULL.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Driver types are normalised: BigDecimal becomes Double and Timestamp becomes java.sql.Date
      // with the same milliseconds; any other type is returned as the driver produced it.
      if (obj_result instanceof java.math.BigDecimal) 
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp) 
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
 /**
   * maxByCriteria - devuelve el maximo de un campo para ese criterio
   */
  public static Object maxByCriteria(Connection _connection, String _where, 
  		String _columnName) throws SQLException {
    // The returned Object's type depends on the column, after the conversions in
    // functionByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * minByCriteria - devuelve el minimo de un campo para ese criterio
   */
  public static Object minByCriteria(Connection _connection, String _where, 
  		String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * newId - genera y setea el id para un objeto nuevo. Usar despues de instanciar.
   */
  public void newId(Connection _connection) throws SQLException {
    // Takes the next value of sequence CENMAN_SEQ_INV_ALARM_GARANTIA from the default generator
    // and stores it through setIdAlarmGaran. The key is thereby marked modified and included by
    // the next insert.
    this.setIdAlarmGaran(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_ALARM_GARANTIA", getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection), but gets a connection automatically from the Pool.
   */
  public void newId() throws SQLException {
    // The pooled connection is returned in finally, whether or not the sequence call throws.
    isf.db.Pool    refPool = isf.db.Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
         refPool.freeConnection(conn);
      }
    }
  }

  /**
   * SQLIterator - Implements ISQLIterator in order to operate with a ResultSet in
   * a more easy way.
   */
  protected static class SQLIterator implements ISQLIterator {
  	ResultSet rs;
  	/**
  	 * ne records whether rs is on an unread row; it is computed one step ahead so that hasNext
  	 * never has to move the cursor.
  	 */
  	boolean ne;

  	public SQLIterator(ResultSet _rs) throws SQLException {
  		rs = _rs;
  		// Advancing here puts the cursor on the first row, or sets ne to false for an empty
  		// result.
  		ne = rs.next();
  	}

  	public boolean hasNext() throws SQLException {
  		return ne;
  	}

  	public Object next() throws SQLException {
  		if (hasNext()) {
  			CenmanInvAlarmGarantia myCenmanInvAlarmGarantia = new CenmanInvAlarmGarantia();
  			// The current row is loaded before advancing, because loadResultSet reads the row
  			// under the cursor; once past the last row, next throws NoSuchElementException.
  			myCenmanInvAlarmGarantia.loadResultSet(rs);
  			ne = rs.next();
  			return myCenmanInvAlarmGarantia;
  		} else {
  			throw new NoSuchElementException();
  		}
  	}

  	public void close() throws SQLException {
  		// The Statement is taken from the result set and closed before the result set itself; this
  		// is what releases the Statement that searchIterator left open.
  		rs.getStatement().close();
  		rs.close();
  	}
  }

}
