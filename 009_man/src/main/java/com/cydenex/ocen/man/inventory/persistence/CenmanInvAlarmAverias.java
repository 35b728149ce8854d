package com.cydenex.ocen.man.inventory.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>Title: CenmanInvAlarmAverias</p>
 * <p>Description: CenmanInvAlarmAverias class definition for PERSISTENT STORAGE management.</p>
 */
public class CenmanInvAlarmAverias { // PERSISTENT

	//SQL STATEMENTS DEFINITION
	/**
	 * SQL query to insert one record.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_ALARM_AVERIAS("
		+ "ID_ALARM_AVERIA,"
		+ "CREATE_DATE,"
		+ "UPDATE_DATE,"
		+ "UPDATE_USER,"
		+ "UPDATE_PROGRAM,"
		+ "ID_AVERIA,"
		+ "ID_SECUENCIAL_INVENTARIO,"
		+ "FEC_REFERENCIA_TS,"
		+ "NUM_AVERIAS_AMA,"
		+ "NUM_AVERIAS_ROJ,"
		+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * SQL query to delete one record.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_ALARM_AVERIAS "
		+ "WHERE "
		+ "ID_ALARM_AVERIA=?"
		+ " AND OPTIMIST_LOCK=?";

	/**
	 * SQL query to read one record.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_ALARM_AVERIAS "
		+ "WHERE "
		+ "ID_ALARM_AVERIA=?";


	// ATTRIBUTES DEFINITION //
	/**
	 * Attribute IdAlarmAveria:long.
	 */
	private long idAlarmAveria;
	/**
	 * Attribute CreateDate:Date.
	 */
	private Date createDate;
	/**
	 * Attribute UpdateDate:Date.
	 */
	private Date updateDate;
	/**
	 * Attribute UpdateUser:String.
	 */
	private String updateUser;
	/**
	 * Attribute UpdateProgram:String.
	 */
	private String updateProgram;
	/**
	 * Attribute OptimistLock:long.
	 */
	private long optimistLock;
	/**
	 * Attribute IdAveria:long.
	 */
	private long idAveria;

	/**
	 * Attribute IdSecuencialInventario:long.
	 */
	private long idSecuencialInventario;

	/**
	 * Attribute FecReferenciaTs:Timestamp.
	 */
	private Timestamp fecReferenciaTs;

	/**
	 * Attribute NumAveriasAma:long.
	 */
	private long numAveriasAma;

	/**
	 * Attribute NumAveriasRoj:long.
	 */
	private long numAveriasRoj;


	//FLAGS
	/**
	 * Flag to indicate if an attribute is null or not.
	 */
	private short __flagsNul = (short) (0xffff); // All the fields are null.

	/**
	 * Flag to indicate if an attribute has been modified or not.
	 */
	private short __flagsMod = 0x0000; // No field is modified.

	// METHODS//
	/**
	 * Returns the attribute IdAlarmAveria.
	 * @return long - Property IdAlarmAveria
	 */
	public long getIdAlarmAveria() {
			return idAlarmAveria;
	}

	/**
	 * Sets the attribute IdAlarmAveria.
	 * @param _idAlarmAveria long - Property IdAlarmAveria
	 */
	public void setIdAlarmAveria(long _idAlarmAveria) {
			idAlarmAveria = _idAlarmAveria;
		__flagsMod |= (1);
		__flagsNul &= (~1);
	}

	public void setNullIdAlarmAveria() {
		idAlarmAveria = 0;
		__flagsMod |= (1);
		__flagsNul |= (1);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumIdAlarmAveria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM_AVERIA");
	} // sumIdAlarmAveria

	public boolean isNullIdAlarmAveria() {
			return ((__flagsNul & 1)!=0);
	}

	/**
	 * Returns the attribute CreateDate.
	 * @return Date - Property CreateDate
	 */
	public Date getCreateDate() {
			return createDate;
	}

	/**
	 * Sets the attribute CreateDate.
	 * @param _createDate Date - Property CreateDate
	 */
	public void setCreateDate(Date _createDate) {
			createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= (2);
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | (2)) : (__flagsNul & (~2)));
	}

	public void setCreateDateExtended(Date _createDate) {
			createDate = _createDate;
		__flagsMod |= (2);
		__flagsNul = (short) ((createDate == null) ? (__flagsNul | (2)) : (__flagsNul & (~2)));
	}

	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= (2);
		__flagsNul |= (2);
	}

	/**
	 * <p>It indicates if the field is NULL in the database.</p>
	 * @return boolean it returns true if the value of the field is NULL, false otherwise.
	 */
	public boolean isNullCreateDate() {
			return ((__flagsNul & 2)!=0);
	}

	/**
	 * Returns the attribute UpdateDate.
	 * @return Date - Property UpdateDate
	 */
	public Date getUpdateDate() {
			return updateDate;
	}

	/**
	 * Sets the attribute UpdateDate.
	 * @param _updateDate Date - Property UpdateDate
	 */
	public void setUpdateDate(Date _updateDate) {
			updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= (4);
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | (4)) : (__flagsNul & (~4)));
	}

	public void setUpdateDateExtended(Date _updateDate) {
			updateDate = _updateDate;
		__flagsMod |= (4);
		__flagsNul = (short) ((updateDate == null) ? (__flagsNul | (4)) : (__flagsNul & (~4)));
	}

	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= (4);
		__flagsNul |= (4);
	}

	/**
	 * <p>It indicates if the field is NULL in the database.</p>
	 * @return boolean it returns true if the value of the field is NULL, false otherwise.
	 */
	public boolean isNullUpdateDate() {
			return ((__flagsNul & 4)!=0);
	}

	/**
	 * Returns the attribute UpdateUser.
	 * @return String - Property UpdateUser
	 */
	public String getUpdateUser() {
			if(updateUser == null) return "";
			if(updateUser.equals("null")) return "";
			return updateUser;
	}

	/**
	 * Sets the attribute UpdateUser.
	 * @param _updateUser String - Property UpdateUser
	 */
	public void setUpdateUser(String _updateUser) {
			updateUser = _updateUser;
		__flagsMod |= (8);
		__flagsNul = (short) ((updateUser == null) ? (__flagsNul | (8)) : (__flagsNul & (~8)));
	}

	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= (8);
		__flagsNul |= (8);
	}

	/**
	 * <p>It indicates if the field is NULL in the database.</p>
	 * @return boolean it returns true if the value of the field is NULL, false otherwise.
	 */
	public boolean isNullUpdateUser() {
			return ((__flagsNul & 8)!=0);
	}

	/**
	 * Returns the attribute UpdateProgram.
	 * @return String - Property UpdateProgram
	 */
	public String getUpdateProgram() {
			if(updateProgram == null) return "";
			if(updateProgram.equals("null")) return "";
			return updateProgram;
	}

	/**
	 * Sets the attribute UpdateProgram.
	 * @param _updateProgram String - Property UpdateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
			updateProgram = _updateProgram;
		__flagsMod |= (16);
		__flagsNul = (short) ((updateProgram == null) ? (__flagsNul | (16)) : (__flagsNul & (~16)));
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= (16);
		__flagsNul |= (16);
	}

	/**
	 * <p>It indicates if the field is NULL in the database.</p>
	 * @return boolean it returns true if the value of the field is NULL, false otherwise.
	 */
	public boolean isNullUpdateProgram() {
			return ((__flagsNul & 16)!=0);
	}

	/**
	 * Returns the attribute OptimistLock.
	 * @return long - Property OptimistLock
	 */
	public long getOptimistLock() {
			return optimistLock;
	}

	/**
	 * Sets the attribute OptimistLock.
	 * @param _optimistLock long - Property OptimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
			optimistLock = _optimistLock;
		__flagsMod |= (32);
		__flagsNul &= (~32);
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= (32);
		__flagsNul |= (32);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	} // sumOptimistLock

	public boolean isNullOptimistLock() {
			return ((__flagsNul & 32)!=0);
	}

	/**
	 * Returns the attribute IdAveria.
	 * @return long - Property IdAveria
	 */
	public long getIdAveria() {
			return idAveria;
	}

	/**
	 * Sets the attribute IdAveria.
	 * @param _idAveria long - Property IdAveria
	 */
	public void setIdAveria(long _idAveria) {
			idAveria = _idAveria;
		__flagsMod |= (64);
		__flagsNul &= (~64);
	}

	public void setNullIdAveria() {
		idAveria = 0;
		__flagsMod |= (64);
		__flagsNul |= (64);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumIdAveria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_AVERIA");
	} // sumIdAveria

	public boolean isNullIdAveria() {
			return ((__flagsNul & 64)!=0);
	}

	/**
	 * Returns the attribute IdSecuencialInventario.
	 * @return long - Property IdSecuencialInventario
	 */
	public long getIdSecuencialInventario() {
			return idSecuencialInventario;
	}

	/**
	 * Sets the attribute IdSecuencialInventario.
	 * @param _idSecuencialInventario long - Property IdSecuencialInventario
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
			idSecuencialInventario = _idSecuencialInventario;
		__flagsMod |= (128);
		__flagsNul &= (~128);
	}

	public void setNullIdSecuencialInventario() {
		idSecuencialInventario = 0;
		__flagsMod |= (128);
		__flagsNul |= (128);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	} // sumIdSecuencialInventario

	public boolean isNullIdSecuencialInventario() {
			return ((__flagsNul & 128)!=0);
	}

	/**
	 * Returns the attribute FecReferenciaTs.
	 * @return Timestamp - Property FecReferenciaTs
	 */
	public Timestamp getFecReferenciaTs() {
			return fecReferenciaTs;
	}

	/**
	 * Sets the attribute FecReferenciaTs.
	 * @param _fecReferenciaTs Timestamp - Property FecReferenciaTs
	 */
	public void setFecReferenciaTs(Timestamp _fecReferenciaTs) {
			fecReferenciaTs = _fecReferenciaTs;
		__flagsMod |= (256);
		__flagsNul = (short) ((fecReferenciaTs == null) ? (__flagsNul | (256)) : (__flagsNul & (~256)));
	}

	public void setNullFecReferenciaTs() {
		fecReferenciaTs = null;
		__flagsMod |= (256);
		__flagsNul |= (256);
	}

	/**
	 * <p>It indicates if the field is NULL in the database.</p>
	 * @return boolean it returns true if the value of the field is NULL, false otherwise.
	 */
	public boolean isNullFecReferenciaTs() {
			return ((__flagsNul & 256)!=0);
	}

	/**
	 * Returns the attribute NumAveriasAma.
	 * @return long - Property NumAveriasAma
	 */
	public long getNumAveriasAma() {
			return numAveriasAma;
	}

	/**
	 * Sets the attribute NumAveriasAma.
	 * @param _numAveriasAma long - Property NumAveriasAma
	 */
	public void setNumAveriasAma(long _numAveriasAma) {
			numAveriasAma = _numAveriasAma;
		__flagsMod |= (512);
		__flagsNul &= (~512);
	}

	public void setNullNumAveriasAma() {
		numAveriasAma = 0;
		__flagsMod |= (512);
		__flagsNul |= (512);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumNumAveriasAma(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_AVERIAS_AMA");
	} // sumNumAveriasAma

	public boolean isNullNumAveriasAma() {
			return ((__flagsNul & 512)!=0);
	}

	/**
	 * Returns the attribute NumAveriasRoj.
	 * @return long - Property NumAveriasRoj
	 */
	public long getNumAveriasRoj() {
			return numAveriasRoj;
	}

	/**
	 * Sets the attribute NumAveriasRoj.
	 * @param _numAveriasRoj long - Property NumAveriasRoj
	 */
	public void setNumAveriasRoj(long _numAveriasRoj) {
			numAveriasRoj = _numAveriasRoj;
		__flagsMod |= (1024);
		__flagsNul &= (~1024);
	}

	public void setNullNumAveriasRoj() {
		numAveriasRoj = 0;
		__flagsMod |= (1024);
		__flagsNul |= (1024);
	}
	/**
	 * Executes the aggregate operation call.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @return double - The result of the operation
	 * @throws SQLException
	 */
	public static double sumNumAveriasRoj(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_AVERIAS_ROJ");
	} // sumNumAveriasRoj

	public boolean isNullNumAveriasRoj() {
			return ((__flagsNul & 1024)!=0);
	}

	/**
	 * Returns a new CenmanInvAlarmAverias instance with the same data as the current instance.
	 * The snapshot does not save any information about its origin, so it always has the state of considered as new.
	 *
	 * @return CenmanInvAlarmAverias with the same data as the current instance
	 */
	public CenmanInvAlarmAverias copy() {
			CenmanInvAlarmAverias newObj = new CenmanInvAlarmAverias();

		if((__flagsNul & 1) != 0) {
			newObj.setNullIdAlarmAveria();
		} else {
			newObj.setIdAlarmAveria(getIdAlarmAveria());
		} // if

		if((__flagsNul & 2) != 0) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		} // if 

		if((__flagsNul & 4) != 0) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		} // if 

		if((__flagsNul & 8) != 0) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		} // if 

		if((__flagsNul & 16) != 0) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		} // if

		if((__flagsNul & 32) != 0) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		} // if

		if((__flagsNul & 64) != 0) {
			newObj.setNullIdAveria();
		} else {
			newObj.setIdAveria(getIdAveria());
		} // if

		if((__flagsNul & 128) != 0) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		} // if

		if((__flagsNul & 256) != 0) {
			newObj.setNullFecReferenciaTs();
		} else {
			newObj.setFecReferenciaTs(getFecReferenciaTs());
		} // if 

		if((__flagsNul & 512) != 0) {
			newObj.setNullNumAveriasAma();
		} else {
			newObj.setNumAveriasAma(getNumAveriasAma());
		} // if

		if((__flagsNul & 1024) != 0) {
			newObj.setNullNumAveriasRoj();
		} else {
			newObj.setNumAveriasRoj(getNumAveriasRoj());
		} // if

			return newObj;
	}

	/**
	 * Reset all the flags that indicates an attribute has been modified
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= (~1);
		__flagsMod &= (~2);
		__flagsMod &= (~4);
		__flagsMod &= (~8);
		__flagsMod &= (~16);
		__flagsMod &= (~32);
		__flagsMod &= (~64);
		__flagsMod &= (~128);
		__flagsMod &= (~256);
		__flagsMod &= (~512);
		__flagsMod &= (~1024);
	}

	/**
	 * Set all the flags that indicates an attribute has been modified
	 */
	protected void setModifiedFlags() {
		__flagsMod |= (1);
		__flagsMod |= (2);
		__flagsMod |= (4);
		__flagsMod |= (8);
		__flagsMod |= (16);
		__flagsMod |= (32);
		__flagsMod |= (64);
		__flagsMod |= (128);
		__flagsMod |= (256);
		__flagsMod |= (512);
		__flagsMod |= (1024);
	}

	/**
	 * Insert a new CenmanInvAlarmAverias object in the PERSISTENT STORAGE.
	 *
	 * @param _connection Valid Connection.
	 * @return boolean It returns always true.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(188);
		StringBuffer strValues = new StringBuffer(33);

		char cFirstTime = 0x20; // space

		if((__flagsMod & 1) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_ALARM_AVERIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 2) != 0) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 4) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 8) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 16) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 64) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_AVERIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 128) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 256) != 0) {
			strColumns.append(cFirstTime).append('"').append("FEC_REFERENCIA_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 512) != 0) {
			strColumns.append(cFirstTime).append('"').append("NUM_AVERIAS_AMA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if

		if((__flagsMod & 1024) != 0) {
			strColumns.append(cFirstTime).append('"').append("NUM_AVERIAS_ROJ").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		} // if


		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');

		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + 
			strValues.length());
		
		strSentence.append("INSERT INTO CENMAN_INV_ALARM_AVERIAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if((__flagsMod & 1) != 0) {
				if((__flagsNul & 1) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex,idAlarmAveria);
				} // if

				iIndex++;
			} // if

			if((__flagsMod & 2) != 0) {
				if ((__flagsNul & 2) != 0) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				} // if
				iIndex++;
			} // if

			if((__flagsMod & 4) != 0) {
				if ((__flagsNul & 4) != 0) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				} // if
				iIndex++;
			} // if

			if((__flagsMod & 8) != 0) {
				if ((__flagsNul & 8) != 0) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				} // if
				iIndex++;
			} // if

			if((__flagsMod & 16) != 0) {
				if ((__flagsNul & 16) != 0) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				} // if
				iIndex++;
			} // if

			if((__flagsMod & 64) != 0) {
				if((__flagsNul & 64) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex,idAveria);
				} // if

				iIndex++;
			} // if

			if((__flagsMod & 128) != 0) {
				if((__flagsNul & 128) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex,idSecuencialInventario);
				} // if

				iIndex++;
			} // if

			if ((__flagsMod & 256) != 0) {
				if ((__flagsNul & 256) != 0) {
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex, fecReferenciaTs);
				} // if

				iIndex++;
			} // if

			if((__flagsMod & 512) != 0) {
				if((__flagsNul & 512) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex,numAveriasAma);
				} // if

				iIndex++;
			} // if

			if((__flagsMod & 1024) != 0) {
				if((__flagsNul & 1024) != 0) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
					ps.setLong(iIndex,numAveriasRoj);
				} // if

				iIndex++;
			} // if

			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally
		{
		    if(ps != null) ps.close();
		}

		resetModifiedFlags();

			return true; // The true value does not have any meaning.
	}


	/**
	 * Insert all the fields of a CenmanInvAlarmAverias object in the PERSISTENT STORAGE.
	 * The setted fields of the object are not checked before the insertion.
	 *
	 * @param _connection Valid Connection.
	 * @return boolean It returns always true.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		// inicializamos el indice de la setencia
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if((__flagsNul & 1) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idAlarmAveria);
			}

			iIndex++;

			if ((__flagsNul & 2) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			} // if
			iIndex++;

			if ((__flagsNul & 4) != 0) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			} // if
			iIndex++;

			if ((__flagsNul & 8) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			} // if
			iIndex++;

			if ((__flagsNul & 16) != 0) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			} // if
			iIndex++;

			if((__flagsNul & 64) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idAveria);
			}

			iIndex++;

			if((__flagsNul & 128) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idSecuencialInventario);
			}

			iIndex++;

			if ((__flagsNul & 256) != 0) {
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecReferenciaTs.getTime()));
			} // if
			iIndex++;

			if((__flagsNul & 512) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,numAveriasAma);
			}

			iIndex++;

			if((__flagsNul & 1024) != 0) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,numAveriasRoj);
			}

			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
		    if (ps != null) ps.close();
		} // finally

		resetModifiedFlags();

			return true; // The true value does not have any meaning.
	}

	/**
	 * Modifies the data of the CenmanInvAlarmAverias object in the PERSISTENT STORAGE.
	 *
	 * @param _connection Valid Connection.
	 * @return boolean It returns always true.
	 * @throws GcgcCorruptedRegisterException if the object has been modified by another person.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(210);
		char cFirstTime = 0x20; // space
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if((__flagsMod & 1) != 0) {
			strSet.append(cFirstTime).append("ID_ALARM_AVERIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 2) != 0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 4) != 0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 8) != 0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 16) != 0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 64) != 0) {
			strSet.append(cFirstTime).append("ID_AVERIA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 128) != 0) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 256) != 0) {
			strSet.append(cFirstTime).append("FEC_REFERENCIA_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 512) != 0) {
			strSet.append(cFirstTime).append("NUM_AVERIAS_AMA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if((__flagsMod & 1024) != 0) {
			strSet.append(cFirstTime).append("NUM_AVERIAS_ROJ").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_ALARM_AVERIAS SET ").append(strSet).append(" WHERE ID_ALARM_AVERIA=?"+
					" AND OPTIMIST_LOCK=?");


			PreparedStatement psUpdate = null;
			// inicializamos el contador
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if((__flagsMod & 1) != 0) {

					if((__flagsNul & 1) != 0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idAlarmAveria);
					}

					iIndex++;
				} // if

				if ((__flagsMod & 2) != 0) {
					if ((__flagsNul & 2) != 0) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					} // if
					iIndex++;
				} // if

				if ((__flagsMod & 4) != 0) {
					if ((__flagsNul & 4) != 0) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					} // if
					iIndex++;
				} // if

				if ((__flagsMod & 8) != 0) {
					if ((__flagsNul & 8) != 0) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					} // if
					iIndex++;
				} // if

				if ((__flagsMod & 16) != 0) {
					if ((__flagsNul & 16) != 0) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					} // if
					iIndex++;
				} // if

				if((__flagsMod & 64) != 0) {

					if((__flagsNul & 64) != 0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idAveria);
					}

					iIndex++;
				} // if

				if((__flagsMod & 128) != 0) {

					if((__flagsNul & 128) != 0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idSecuencialInventario);
					}

					iIndex++;
				} // if

				if ((__flagsMod & 256) != 0) {
					if ((__flagsNul & 256) != 0) {
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, fecReferenciaTs);
					} // if

					iIndex++;
				} // if

				if((__flagsMod & 512) != 0) {

					if((__flagsNul & 512) != 0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,numAveriasAma);
					}

					iIndex++;
				} // if

				if((__flagsMod & 1024) != 0) {

					if((__flagsNul & 1024) != 0) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,numAveriasRoj);
					}

					iIndex++;
				} // if


				if(this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				} // if (optimistLock < 99)

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idAlarmAveria);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);

				if(psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_AVERIAS");
				} // if (psUpdate.executeUpdate() == 0)
			} finally
			{
			    if(psUpdate != null) psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}   // if (something to update)

			return true; // The true value does not have any meaning.
	}


	/**
	 * Deletes the data of the CenmanInvAlarmAverias object from the PERSISTENT STORAGE.
	 *
	 * @param _connection Valid Connection.
	 * @return boolean It returns always true.
	 * @throws GcgcCorruptedRegisterException if the object has been modified by another person.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idAlarmAveria);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);

			if(ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ALARM_AVERIAS");
			} // if
		} finally
		{
		    if(ps != null) ps.close();
		}

		setModifiedFlags();

			return true; // The true value does not have any meaning.
	}

	/**
	 * Loads a populated CenmanInvAlarmAverias object from the PERSISTENT STORAGE.
	 *
	 * @param _connection Valid Connection.
	 * @param _idAlarmAveria
	 * @return CenmanInvAlarmAverias Populated CenmanInvAlarmAverias
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static CenmanInvAlarmAverias read(Connection _connection, long _idAlarmAveria) throws SQLException {
		CenmanInvAlarmAverias refCenmanInvAlarmAverias = new CenmanInvAlarmAverias();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idAlarmAveria);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()){
			refCenmanInvAlarmAverias.loadResultSet(rs);
		} else {
			refCenmanInvAlarmAverias = null;
		} // if

		ps.close();

			return refCenmanInvAlarmAverias;
	}

	/**
	 * Populate the object with the data from a query from a previously opened ResultSet.
	 * TheResultSet is not closed by this method.
	 *
	 * @param _rs ResultSet in a valid state for getting record data.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idAlarmAveria = _rs.getLong("ID_ALARM_AVERIA");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (1)) : (__flagsNul & (~1)));

		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		} // if
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (2)) : (__flagsNul & (~2)));

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		} // if
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (4)) : (__flagsNul & (~4)));

		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (8)) : (__flagsNul & (~8)));

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (16)) : (__flagsNul & (~16)));

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (32)) : (__flagsNul & (~32)));

		idAveria = _rs.getLong("ID_AVERIA");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (64)) : (__flagsNul & (~64)));

		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (128)) : (__flagsNul & (~128)));

		if (_rs.getTimestamp("FEC_REFERENCIA_TS") != null) {
			fecReferenciaTs = _rs.getTimestamp("FEC_REFERENCIA_TS");
		} else {
			fecReferenciaTs = null;
		} // if
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (256)) : (__flagsNul & (~256)));

		numAveriasAma = _rs.getLong("NUM_AVERIAS_AMA");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (512)) : (__flagsNul & (~512)));

		numAveriasRoj = _rs.getLong("NUM_AVERIAS_ROJ");
		__flagsNul = (short) ((_rs.wasNull()) ? (__flagsNul | (1024)) : (__flagsNul & (~1024)));

		// The data loaded are not modified.
		resetModifiedFlags();
	}

	/**
	 * Creates and populates a vector of CenmanInvAlarmAverias with specific filter and order conditions.
	 *
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @param _sort It is a String containing the SQL ORDER BY condition to be used for the search.
	 * If it is null, it is not used.
	 * @return Vector Populated CenmanInvAlarmAverias
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_INV_ALARM_AVERIAS ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // if
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		} // if
		
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanInvAlarmAveriases = new Vector();

		while (ls_rs.next()) {
			CenmanInvAlarmAverias myCenmanInvAlarmAverias = new CenmanInvAlarmAverias();
			myCenmanInvAlarmAverias.loadResultSet(ls_rs);
			myCenmanInvAlarmAveriases.addElement(myCenmanInvAlarmAverias);
		} // while

		ls_rs.close();
		myStatement.close();

			return (myCenmanInvAlarmAveriases);
	}

	/**
	 * Creates a SQLIterator to traverse the objects according to specific filter and order conditions.
	 *
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @param _sort It is a String containing the SQL ORDER BY condition to be used for the search.
	 * If it is null, it is not used.
	 * @return SQLIterator that traverses over the objects that meet the condition.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_INV_ALARM_AVERIAS ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // if
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		} // if
		
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanInvAlarmAveriases = new CenmanInvAlarmAverias.SQLIterator(ls_rs);

			return (itCenmanInvAlarmAveriases);
	}

	/**
	 * Returns the number of records resulting from applying the criteria of the search.
	 *
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @return long The number of records resulting from applying the criteria of the search.
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_ALARM_AVERIAS ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // if
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

			return (ll_recordCount);
	}
	/**
	 * Executes the aggregate operation.
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @param _columnName String - Attribute involved in the operation
	 * @return double - The result of the operation
	 *
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_ALARM_AVERIAS ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // if

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

			return (ld_sumatory);
	}
	/**
	 * Executes the aggregate operation with specific filter.
	 * @param _connection Connection
	 * @param _where String - Filter for the call
	 * @param _columnName String - Attribute involved in the operation
	 * @param _function String - Function involved in the operation
	 * @return Object - The result of the operation
	 *
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_ALARM_AVERIAS ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // if

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			} // if
		} // if

		ls_rs.close();
		myStatement.close();

			return (obj_result);
	}
	/**
	 * Find the highest value of a column of the table with specific filter.
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @param _columnName String - Attribute involved in the operation
	 * @return Object - The result
	 *
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Find the lowest value of a column of the table with specific filter.
	 * @param _connection Valid Connection
	 * @param _where It is a String containing the SQL WHERE condition to be used for the search.
	 * If it is null, it is not used.
	 * @param _columnName String - Attribute involved in the operation
	 * @return Object - The result
	 *
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Get a new ID to persist a new CenmanInvAlarmAverias.
	 *
	 * @param _connection Valid Connection
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdAlarmAveria(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENMAN_SEQ_INV_ALARM_AVERIAS",this.getClass().getName(),_connection));
	}

	/**
	 * Get a new ID to persist a new CenmanInvAlarmAverias.
	 *
	 * @throws SQLException if exists a programing error or a connection problem.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();

			newId(conn);

		} finally { // Make sure the connection is not held open
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Optimized ISQLIterator object that Use the ResultSet to obtain the
	 * contents of the SQL object, one by one, without having to
	 * create a Vector to be returned.
	 */
	static protected class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Creates an optimized ISQLIterator object that loads the first
		 * element in advance.
		 *
		 * @param _rs The ResultSet that contains the objects to traverse.
		 * @throws SQLException if there is a programing error or a connection problem.
		 *
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		} // SQLIterator(ResultSet)

		/**
		 * Returns true if the iterator has more elements. (In other words,
		 * returns true if next() would return an element rather than
		 * throwing an exception.)
		 *
		 * @return true if the ISQLIterator has more elements.
		 * @throws SQLException if there is a programing error or a connection problem.
		 *
		 */
		 public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Returns the next element in the interation. Calling this method
		 * repeatedly until the hasNext() method returns false will return each
		 * element in the underlying collection exactly once.
		 *
		 * @return The next object in the iteration.
		 * @throws NoSuchElementException iteration has no more elements.
		 * @throws SQLException if there is a programing error or a connection problem.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {

				CenmanInvAlarmAverias myCenmanInvAlarmAverias = new CenmanInvAlarmAverias();
				myCenmanInvAlarmAverias.loadResultSet(rs);
				ne = rs.next();
							
				return myCenmanInvAlarmAverias;
			} else {
				throw new NoSuchElementException();
			} // if // else
		} // next
		
		/**
		 * Ends the iteration.
		 *
		 * @throws SQLException if there is a programing error or a connection problem.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	} // class SQLIterator
}
