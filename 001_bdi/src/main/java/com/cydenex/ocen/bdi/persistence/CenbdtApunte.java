package com.cydenex.ocen.bdi.persistence;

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
 * Base data represent class for table "CENBDT_APUNTE".
 * This class represents a data structure. It is a unidimensional representation of entity
 * attributes of a "CENBDT_APUNTE".
 */
public class CenbdtApunte {
	/* Structural SQL */
	/**
	 * All columns insert sentence.
	 * Constant with the SQL insert sentence for this class including all columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_APUNTE(ID_APUNTE,FEC_HOR_ACT,COD_USUARIO_ACT,COD_APUNTE,ID_USUARIO,FECHA,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Delete with optimist_lock column sentence.
	 * Constant with the delete sentence using the optimist lock column for this class.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_APUNTE WHERE ID_APUNTE=? AND OPTIMIST_LOCK=?";

	/**
	 * Read by key sentence.
	 * Constant with the read by key sentence for this class.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_APUNTE WHERE ID_APUNTE=?";

	/* Attributes */

	/**
	 * ID_APUNTE
	 */
		private long idApunte;
		/** Value is NULL flag. */
		private boolean idApunteNull = true;
		/** Value is modified flag. */
		private boolean idApunteModified = false;			

	

	/**
	 * FEC_HOR_ACT
	 */
		private Date fecHorAct;
		/** Value is NULL flag. */
		private boolean fecHorActNull = true;
		/** Value is modified flag. */
		private boolean fecHorActModified = false;			

	

	/**
	 * COD_USUARIO_ACT
	 */
		private String codUsuarioAct;
		/** Value is NULL flag. */
		private boolean codUsuarioActNull = true;
		/** Value is modified flag. */
		private boolean codUsuarioActModified = false;			

	

	/**
	 * OPTIMIST_LOCK
	 */
		private long optimistLock;
		/** Value is NULL flag. */
		private boolean optimistLockNull = true;
		/** Value is modified flag. */
		private boolean optimistLockModified = false;			

	

	/**
	 * COD_APUNTE
	 */
		private String codApunte;
		/** Value is NULL flag. */
		private boolean codApunteNull = true;
		/** Value is modified flag. */
		private boolean codApunteModified = false;			

	

	/**
	 * ID_USUARIO
	 */
		private long idUsuario;
		/** Value is NULL flag. */
		private boolean idUsuarioNull = true;
		/** Value is modified flag. */
		private boolean idUsuarioModified = false;			

	

	/**
	 * FECHA
	 */
		private Date fecha;
		/** Value is NULL flag. */
		private boolean fechaNull = true;
		/** Value is modified flag. */
		private boolean fechaModified = false;			

	

	/**
	 * VALOR
	 */
		private String valor;
		/** Value is NULL flag. */
		private boolean valorNull = true;
		/** Value is modified flag. */
		private boolean valorModified = false;			

	

	/* Setters/getters */
	
	///////////////////////
	// idApunte Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the idApunte.
	 * @return the value of idApunte.
	 */
	public long getIdApunte() {
		return idApunte;
	}
	
	/**
	 * Set the value of idApunte.
	 * @param _idApunte value to be assigned.
	 */
	public void setIdApunte(long _idApunte) {
		idApunte = _idApunte;
		idApunteModified = true;
		idApunteNull = false;
	}
	
	/**
	 * Set as NULL the value of idApunte.
	 */
	public void setNullIdApunte() {
		idApunte = 0;
		idApunteModified = true;
		idApunteNull = true;
	}
	
	/**
	 * Sum of idApunte column.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @return the sum of values of the idApunte column.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static double sumIdApunte(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "ID_APUNTE");
	}

	/**
	 * Get the flag to know if the value of idApunte is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullIdApunte() {
		return idApunteNull;
	}

   	///////////////////////
	// fecHorAct Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the fecHorAct.
	 * @return the value of fecHorAct.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * Set the value of fecHorAct.
	 * @param _fecHorAct value to be assigned.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Set the value of fecHorAct.<br>
	 * <b>Note:</b> The time will not be set to 0.
	 * @param _fecHorAct value to be assigned.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Set as NULL the value of fecHorAct.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	
	/**
	 * Get the flag to know if the value of fecHorAct is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

   	///////////////////////
	// codUsuarioAct Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the codUsuarioAct.
	 * @return the value of codUsuarioAct.
	 */
	public String getCodUsuarioAct() {
		if ( codUsuarioAct == null )
			return "";
		else if ( codUsuarioAct.equals("null") )
			return "";
		else
			return codUsuarioAct;
	}
	
	/**
	 * Set the value of codUsuarioAct.
	 * @param _codUsuarioAct value to be assigned.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	
	/**
	 * Set as NULL the value of codUsuarioAct.
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	
	/**
	 * Get the flag to know if the value of codUsuarioAct is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

   	///////////////////////
	// optimistLock Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the optimistLock.
	 * @return the value of optimistLock.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Set the value of optimistLock.
	 * @param _optimistLock value to be assigned.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Set as NULL the value of optimistLock.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Sum of optimistLock column.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @return the sum of values of the optimistLock column.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Get the flag to know if the value of optimistLock is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

   	///////////////////////
	// codApunte Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the codApunte.
	 * @return the value of codApunte.
	 */
	public String getCodApunte() {
		if ( codApunte == null )
			return "";
		else if ( codApunte.equals("null") )
			return "";
		else
			return codApunte;
	}
	
	/**
	 * Set the value of codApunte.
	 * @param _codApunte value to be assigned.
	 */
	public void setCodApunte(String _codApunte) {
		codApunte = _codApunte;
		codApunteModified = true;
		codApunteNull = (codApunte == null);
	}
	
	/**
	 * Set as NULL the value of codApunte.
	 */
	public void setNullCodApunte() {
		codApunte = null;
		codApunteModified = true;
		codApunteNull = true;
	}
	
	/**
	 * Get the flag to know if the value of codApunte is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullCodApunte() {
		return codApunteNull;
	}

   	///////////////////////
	// idUsuario Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the idUsuario.
	 * @return the value of idUsuario.
	 */
	public long getIdUsuario() {
		return idUsuario;
	}
	
	/**
	 * Set the value of idUsuario.
	 * @param _idUsuario value to be assigned.
	 */
	public void setIdUsuario(long _idUsuario) {
		idUsuario = _idUsuario;
		idUsuarioModified = true;
		idUsuarioNull = false;
	}
	
	/**
	 * Set as NULL the value of idUsuario.
	 */
	public void setNullIdUsuario() {
		idUsuario = 0;
		idUsuarioModified = true;
		idUsuarioNull = true;
	}
	
	/**
	 * Sum of idUsuario column.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @return the sum of values of the idUsuario column.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static double sumIdUsuario(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection, _where, "ID_USUARIO");
	}

	/**
	 * Get the flag to know if the value of idUsuario is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullIdUsuario() {
		return idUsuarioNull;
	}

   	///////////////////////
	// fecha Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the fecha.
	 * @return the value of fecha.
	 */
	public Date getFecha() {
		return fecha;
	}
	
	/**
	 * Set the value of fecha.
	 * @param _fecha value to be assigned.
	 * @remark The time value will be set to 0, 0 milliseconds.
	 */
	public void setFecha(Date _fecha) {
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	/**
	 * Set the value of fecha.<br>
	 * <b>Note:</b> The time will not be set to 0.
	 * @param _fecha value to be assigned.
	 */
	public void setFechaExtended(Date _fecha) {
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	/**
	 * Set as NULL the value of fecha.
	 */
	public void setNullFecha() {
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}
	
	/**
	 * Get the flag to know if the value of fecha is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullFecha() {
		return fechaNull;
	}

   	///////////////////////
	// valor Accessors and Mutators
	///////////////////////
	
	/**
	 * Get the value of the valor.
	 * @return the value of valor.
	 */
	public String getValor() {
		if ( valor == null )
			return "";
		else if ( valor.equals("null") )
			return "";
		else
			return valor;
	}
	
	/**
	 * Set the value of valor.
	 * @param _valor value to be assigned.
	 */
	public void setValor(String _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = (valor == null);
	}
	
	/**
	 * Set as NULL the value of valor.
	 */
	public void setNullValor() {
		valor = null;
		valorModified = true;
		valorNull = true;
	}
	
	/**
	 * Get the flag to know if the value of valor is null.
	 * @return true if is null or false if not.
	 */
	public boolean isNullValor() {
		return valorNull;
	}

   	/* Methods */
	
	/**
	 * Copy this fields values.
   	 * @return the new object with the values copied.
	 */
	public CenbdtApunte copy() {
		CenbdtApunte newObj = new CenbdtApunte();
		
		if ( idApunteNull )
			newObj.setNullIdApunte();
		else
			newObj.setIdApunte(getIdApunte());
		
		if ( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		
		if ( codUsuarioActNull )
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		
		if ( codApunteNull )
			newObj.setNullCodApunte();
		else
			newObj.setCodApunte(getCodApunte());
		
		if ( idUsuarioNull )
			newObj.setNullIdUsuario();
		else
			newObj.setIdUsuario(getIdUsuario());
		
		if ( fechaNull )
			newObj.setNullFecha();
		else
			newObj.setFecha(getFecha());
		
		if ( valorNull )
			newObj.setNullValor();
		else
			newObj.setValor(getValor());
		
		return newObj;
	}
	
	/**
	 * Reset the modify flags of all columns.
	 */
	protected void resetModifiedFlags() {
		idApunteModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codApunteModified = false;
		idUsuarioModified = false;
		fechaModified = false;
		valorModified = false;
		
	}

	/**
	 * Set to true the modify flags of all columns.
	 */
	protected void setModifiedFlags() {
		idApunteModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codApunteModified = true;
		idUsuarioModified = true;
		fechaModified = true;
		valorModified = true;
		
	}

	/**
	 * Persist the structure in a database.<br>
	 * The readed object will be updated with the new optimist lock value.
	 * @param _connection SQL Connection to be used.
	 * @return true if the insert was complete or false if not.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(102);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if ( idApunteModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("ID_APUNTE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecHorActModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("FEC_HOR_ACT");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( codUsuarioActModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("COD_USUARIO_ACT");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( codApunteModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("COD_APUNTE");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( idUsuarioModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("ID_USUARIO");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( fechaModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("FECHA");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ( valorModified ) {
			strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("VALOR");strColumns.append('\"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_APUNTE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idApunteModified ) {
				if ( idApunteNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idApunte);
				iIndex++;
			}
			if ( fecHorActModified ) {
				if ( fecHorActNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if ( codUsuarioActModified ) {
				if ( codUsuarioActNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if ( codApunteModified ) {
				if ( codApunteNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codApunte);
				iIndex++;
			}
			if ( idUsuarioModified ) {
				if ( idUsuarioNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idUsuario);
				iIndex++;
			}
			if ( fechaModified ) {
				if ( fechaNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
				iIndex++;
			}
			if ( valorModified ) {
				if ( valorNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, valor);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if ( ps != null )
				ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Persist the structure in a database.<br>
	 * The object must not have original counterpart in the database.<br>
	 * This method should be used carefully, due to it is not using the make robust code technique.<br>
	 * The readed object will be updated with the new optimist lock value.<br>
	 * All of the columns will be updated.
	 * @param _connection SQL Connection to be used.
	 * @return true if the insert was complete or false if not.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idApunteNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idApunte);
			iIndex++;
			if ( fecHorActNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if ( codUsuarioActNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if ( codApunteNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codApunte);
			iIndex++;
			if ( idUsuarioNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idUsuario);
			iIndex++;
			if ( fechaNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
			iIndex++;
			if ( valorNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, valor);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if ( ps != null )
				ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}

	/**
	 * Update the register in the database using the read register as based.<br>
	 * This is an optimist lock filter implemented. If the position have been changed, then this method
	 * will not have any effect and will throw a GcgcCorruptedRegisterException exception.<br>
	 * The readed object will be updated with the new optimist lock value.
	 * @param _connection SQL Connection to be used.
	 * @return true if the update was complete or false if not.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 * @throws isf.persistence.GcgcCorruptedRegisterException if the register was modified.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Creating the SQL update sentence
		StringBuffer strSet = new StringBuffer(118);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if ( idApunteModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_APUNTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUsuarioActModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codApunteModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_APUNTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idUsuarioModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fechaModified ) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( valorModified ) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if ( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(63 + strSet.length());
			strSentence.append("UPDATE CENBDT_APUNTE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_APUNTE=? AND OPTIMIST_LOCK=?");
			
			// Creating, preparing and executing the sentence
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( idApunteModified ) {
					if ( idApunteNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idApunte);
					iIndex++;
				}
				if ( fecHorActModified ) {
					if ( fecHorActNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if ( codUsuarioActModified ) {
					if ( codUsuarioActNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if ( codApunteModified ) {
					if ( codApunteNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codApunte);
					iIndex++;
				}
				if ( idUsuarioModified ) {
					if ( idUsuarioNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idUsuario);
					iIndex++;
				}
				if ( fechaModified ) {
					if ( fechaNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
					iIndex++;
				}
				if ( valorModified ) {
					if ( valorNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, valor);
					iIndex++;
				}
				if ( optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idApunte);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				
				if ( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_APUNTE");
			} finally {
				if ( psUpdate != null )
					psUpdate.close();
			}
			
			// Updating the optimist lock value with the new value
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		
		return true;
	}
	
	/**
	 * Delete the register in the database using the read register as based.<br>
	 * This is an optimist lock filter implemented. If the position have been changed, then this method
	 * will not have any effect and will throw a GcgcCorruptedRegisterException exception.<br>
	 * @param _connection SQL Connection to be used.
	 * @return true if the delete was complete or false if not.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 * @throws isf.persistence.GcgcCorruptedRegisterException if the register was modified.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Setting the primary key
			ps.setLong(iIndex, idApunte);
			iIndex++;
			// Setting optimist lock value
			ps.setLong(iIndex, optimistLock);
			
			// Execute the delete sentence
			if ( ps.executeUpdate() == 0 )
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_APUNTE");
		} finally {
			if ( ps != null )
				ps.close();
		}
		
		// Setting all modified flags to true
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Read the database and get the register values.
	 * @param _connection SQL Connection to be used.
	 * @param _idApunte value of the primary key.
	 * @return the new object representing the register or null if not found.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static CenbdtApunte read(Connection _connection, long _idApunte) throws java.sql.SQLException {
		CenbdtApunte refCenbdtApunte = new CenbdtApunte();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		
		// Preparing the SQL sentence
		ps = _connection.prepareStatement(SQL_READ);
		// Setting the primary key
		ps.setLong(iIndex, _idApunte);
		iIndex++;
		
		// Executing the SQL query
		rs = ps.executeQuery();
		
		// Filling the structure
		if ( rs.next() )
			refCenbdtApunte.loadResultSet(rs);
		else
			refCenbdtApunte = null;
		
		// Closing
		ps.close();
		
		return refCenbdtApunte;
	}
	
	/**
	 * Method for use with ResultSet objects.<br>
	 * The values are going to be obtained from the current database row.
	 * @param _rs object already positioned in a row with the value of an <i>CenbdtApunte</i>.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idApunte = _rs.getLong("ID_APUNTE");
		idApunteNull = _rs.wasNull();
		if ( _rs.getTimestamp("FEC_HOR_ACT") != null )
			fecHorAct = new Date(((java.util.Date) _rs.getTimestamp("FEC_HOR_ACT")).getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codApunte = _rs.getString("COD_APUNTE");
		codApunteNull = _rs.wasNull();
		idUsuario = _rs.getLong("ID_USUARIO");
		idUsuarioNull = _rs.wasNull();
		if ( _rs.getDate("FECHA") != null )
			fecha = new Date(((java.util.Date) _rs.getDate("FECHA")).getTime());
		else
			fecha = null;
		fechaNull = _rs.wasNull();
		valor = _rs.getString("VALOR");
		valorNull = _rs.wasNull();
		
		resetModifiedFlags();
	}

	/**
	 * Find the registers on a Vector.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _sort ORDER BY SQL sentence part, should start after the "ORDER BY" keyword.
	 * @return <i>Vector</i> with <i>CenbdtApunte</i> objects.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) 
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_APUNTE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		
		// Execute query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// Create vector
		Vector myCenbdtApuntees = new Vector();
		CenbdtApunte myCenbdtApunte;
		while ( ls_rs.next() ) {
			myCenbdtApunte = new CenbdtApunte();
			myCenbdtApunte.loadResultSet(ls_rs);
			myCenbdtApuntees.addElement(myCenbdtApunte);
		}
		ls_rs.close();
		myStatement.close();
		
		return myCenbdtApuntees;
	}
	
	/**
	 * Find the registers and get an iterator.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _sort ORDER BY SQL sentence part, should start after the "ORDER BY" keyword.
	 * @return <i>Iterator</i> with <i>CenbdtApunte</i> objects.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_APUNTE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		
		// Execute query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ISQLIterator itCenbdtApuntees = new SQLIterator(ls_rs);
		
		return itCenbdtApuntees;
	}
	
	/**
	 * Count the ocurrences of the table rows that matches the WHERE criteria.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @return long value representing the count result.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) 
			throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_APUNTE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		// Execute query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// Get the query result
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}

	/**
	 * Sum table rows column.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _columnName column name to be summed.
	 * @return the sum value of the rows selected.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_APUNTE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		// Execute query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// Get the query result
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}

	/**
	 * Execute a function over a table rows column.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _columnName column name to be executed the function.
	 * @param _function function name.
	 * @return the result value of the SQL function over the rows selected.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
			throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_APUNTE ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		// Execute query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// Get the query result
		Object obj_result = null;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Get the maximum value of one column of table rows.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _columnName column name to be executed the function.
	 * @return the maximum value of the rows selected.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Get the minimum value of one column of table rows.
	 * @param _connection SQL connection to be used.
	 * @param _where WHERE SQL sentence part, should start after the "WHERE" keyword.
	 * @param _columnName column name to be executed the function.
	 * @return the minimum value of the rows selected.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Get A new sequence id using the connection.
	 * @param _connection Connection to be used.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdApunte(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_APUNTE", getClass().getName(), _connection));
	}

	/**
	 * Get A new sequence id, generating its own connection.<br>
	 * <b>Warning:</b> Use this method carefully, it is supposed to generate a connection each time that
	 * it is called, which is costly.
	 * @throws java.sql.SQLException if any SQL error occurs.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if ( conn != null )
				refPool.freeConnection(conn);
		}
	}


	/* Structural classes */

	/**
	 * Iterator class implementation.
	 */
	protected static class SQLIterator implements ISQLIterator {
		/** Result set to be iterated. */
		ResultSet rs;
		/** Next exists flag. */
		boolean ne;
		
		/**
		 * Constructor.
		 * @param _rs <i>ResultSet</i> to be iterated. It should be returned
		 * by the executeQuery method; the constructor moves it to the first row.
		 * @throws java.sql.SQLException if any SQL error occurs.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Get if the iterator has more elements.
		 * @return true if exists more elements.
		 * @throws java.sql.SQLException if any SQL error occurs.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		/**
		 * Get the element pointed by the iterator and move to the next one.
		 * @return <i>Object</i> representing the pointed element. Returned as the CenbdtApunte type.
		 * @throws java.sql.SQLException if any SQL error occurs.
		 */
		public Object next() throws SQLException {
			CenbdtApunte myCenbdtApunte;
			
			if ( hasNext() ) {
				myCenbdtApunte = new CenbdtApunte();
				myCenbdtApunte.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtApunte;
			} else
				throw new NoSuchElementException();
		}
		
		/**
		 * Close the iterator.
		 * @throws java.sql.SQLException if any SQL error occurs.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}	
}
