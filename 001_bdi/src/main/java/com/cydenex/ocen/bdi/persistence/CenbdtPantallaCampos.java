/*
 * Maps one row of table CENBDT_PANTALLA_CAMPOS to an object whose eight columns each have a value,
 * a null flag and a modified flag. Setters and loadResultSet keep those three in step. insert and
 * update build their SQL from only the modified columns, while insertAll writes every column.
 * OPTIMIST_LOCK acts as a row version: insert writes 1, update moves it forward within 1..99 and
 * matches the old value in its WHERE clause, and delete also matches it. Static finders paste
 * caller-supplied WHERE and ORDER BY fragments into SELECTs and return a Vector, a read-ahead
 * iterator, a count, a sum, or a MIN/MAX value. newId fills ID_CAMPO from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each column is held as a value field plus a Null flag and a Modified flag; setters, copy,
 * loadResultSet and the write methods all update these together, so code that changes one of them
 * must keep the other two consistent.
 */
public class CenbdtPantallaCampos
{
	/**
	 * Campo asociado a la columna ID_CAMPO.
	 */
	private long idCampo;
	/**
	 * Null flags start true, so a freshly built object reports every column as null until a setter
	 * or loadResultSet sets it; for long columns the value field meanwhile reads 0.
	 */
	private boolean idCampoNull = true;
	/**
	 * Modified flags start false; insert and update write only flagged columns, so a new object
	 * with no setter called inserts just OPTIMIST_LOCK.
	 */
	private boolean idCampoModified = false;

	/**
	 * Campo asociado a la columna CREATE_USER.
	 */
	private String createUser;
	private boolean createUserNull = true;
	private boolean createUserModified = false;

	/**
	 * Campo asociado a la columna UPDATE_USER.
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Campo asociado a la columna CREATE_DATE_TS.
	 */
	private java.sql.Timestamp createDateTs;
	private boolean createDateTsNull = true;
	private boolean createDateTsModified = false;

	/**
	 * Campo asociado a la columna UPDATE_DATE_TS.
	 */
	private java.sql.Timestamp updateDateTs;
	private boolean updateDateTsNull = true;
	private boolean updateDateTsModified = false;

	/**
	 * Campo asociado a la columna OPTIMIST_LOCK.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Campo asociado a la columna DES_CAMPO.
	 */
	private long desCampo;
	private boolean desCampoNull = true;
	private boolean desCampoModified = false;

	/**
	 * Campo asociado a la columna ID_PANTALLA.
	 */
	private long idPantalla;
	private boolean idPantallaNull = true;
	private boolean idPantallaModified = false;

	/**
	 * Obtiene el valor de la columna ID_CAMPO.
	 * @return Valor obtenido
	 */
	public long getIdCampo(){
		return this.idCampo;
	}

	/**
	 * Cambia el valor de la columna ID_CAMPO.
	 * @param _idCampo  Valor al que se quiere modificar
	 */
	public void setIdCampo( long _idCampo ){
		// Any call, even with the current value, marks the column modified so the next insert or
		// update writes it; a long setter always clears the null flag.
		this.idCampo = _idCampo;
		this.idCampoModified = true;
		this.idCampoNull = false;
	}

 	/**
	 * Establece a nulo el valor de la columna ID_CAMPO.
	 */
	public void setNullIdCampo(){
		// The value is zeroed, so getIdCampo returns 0; only the null flag tells callers the
		// column is SQL NULL.
		this.idCampo = 0L;
		this.idCampoModified = true;
		this.idCampoNull = true;
	}

   	/**
   	 * Delegates to sumByCriteria with the column name fixed; see that method for how an empty
   	 * match is reported.
   	 */
   	public static double sumIdCampo( Connection _connection, String _where ) throws SQLException  {
		return sumByCriteria( _connection, _where, "ID_CAMPO" );
	}

	/**
	 * Indica si la columna ID_CAMPO tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullIdCampo(){
		return this.idCampoNull;
	}

	/**
	 * Obtiene el valor de la columna CREATE_USER.
	 * @return Valor obtenido
	 */
	public String getCreateUser(){
		// Both a Java null and the literal text "null" come back as an empty string, so this
		// getter cannot tell them apart; isNullCreateUser reads the flag instead.
		if (this.createUser == null) {
			return "";
		}
		if (this.createUser.equals("null")) {
			return "";
		}
		return this.createUser;
	}

	/**
	 * Cambia el valor de la columna CREATE_USER.
	 * @param _createUser  Valor al que se quiere modificar
	 */
	public void setCreateUser( String _createUser ){
		this.createUser = _createUser;
		this.createUserModified = true;
		// Unlike the long setters, passing null here has the same effect as setNullCreateUser.
		this.createUserNull = (this.createUser == null);
	}

 	/**
	 * Establece a nulo el valor de la columna CREATE_USER.
	 */
	public void setNullCreateUser(){
		this.createUser = null;
		this.createUserModified = true;
		this.createUserNull = true;
	}

	/**
	 * Indica si la columna CREATE_USER tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullCreateUser(){
		return this.createUserNull;
	}

	/**
	 * Obtiene el valor de la columna UPDATE_USER.
	 * @return Valor obtenido
	 */
	public String getUpdateUser(){
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}

	/**
	 * Cambia el valor de la columna UPDATE_USER.
	 * @param _updateUser  Valor al que se quiere modificar
	 */
	public void setUpdateUser( String _updateUser ){
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

 	/**
	 * Establece a nulo el valor de la columna UPDATE_USER.
	 */
	public void setNullUpdateUser(){
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Indica si la columna UPDATE_USER tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	/**
	 * Obtiene el valor de la columna CREATE_DATE_TS.
	 * @return Valor obtenido
	 */
	public java.sql.Timestamp getCreateDateTs(){
		// Returns the stored Timestamp object itself, or null when the column is null.
		return this.createDateTs;
	}

	/**
	 * Cambia el valor de la columna CREATE_DATE_TS.
	 * @param _createDateTs  Valor al que se quiere modificar
	 */
	public void setCreateDateTs( java.sql.Timestamp _createDateTs ){
		this.createDateTs = _createDateTs;
		this.createDateTsModified = true;
		this.createDateTsNull = (this.createDateTs == null);
	}

 	/**
	 * Establece a nulo el valor de la columna CREATE_DATE_TS.
	 */
	public void setNullCreateDateTs(){
		this.createDateTs = null;
		this.createDateTsModified = true;
		this.createDateTsNull = true;
	}

	/**
	 * Indica si la columna CREATE_DATE_TS tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullCreateDateTs(){
		return this.createDateTsNull;
	}

	/**
	 * Obtiene el valor de la columna UPDATE_DATE_TS.
	 * @return Valor obtenido
	 */
	public java.sql.Timestamp getUpdateDateTs(){
		return this.updateDateTs;
	}

	/**
	 * Cambia el valor de la columna UPDATE_DATE_TS.
	 * @param _updateDateTs  Valor al que se quiere modificar
	 */
	public void setUpdateDateTs( java.sql.Timestamp _updateDateTs ){
		this.updateDateTs = _updateDateTs;
		this.updateDateTsModified = true;
		this.updateDateTsNull = (this.updateDateTs == null);
	}

 	/**
	 * Establece a nulo el valor de la columna UPDATE_DATE_TS.
	 */
	public void setNullUpdateDateTs(){
		this.updateDateTs = null;
		this.updateDateTsModified = true;
		this.updateDateTsNull = true;
	}

	/**
	 * Indica si la columna UPDATE_DATE_TS tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullUpdateDateTs(){
		return this.updateDateTsNull;
	}

	/**
	 * Obtiene el valor de la columna OPTIMIST_LOCK.
	 * @return Valor obtenido
	 */
	public long getOptimistLock(){
		return this.optimistLock;
	}

	/**
	 * Cambia el valor de la columna OPTIMIST_LOCK.
	 * @param _optimistLock  Valor al que se quiere modificar
	 */
	public void setOptimistLock( long _optimistLock ){
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		// insert, insertAll and update also call this to record the version they wrote, so callers
		// normally leave the value to those methods.
		this.optimistLockNull = false;
	}

 	/**
	 * Establece a nulo el valor de la columna OPTIMIST_LOCK.
	 */
	public void setNullOptimistLock(){
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

   	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException  {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Indica si la columna OPTIMIST_LOCK tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	/**
	 * Obtiene el valor de la columna DES_CAMPO.
	 * @return Valor obtenido
	 */
	public long getDesCampo(){
		return this.desCampo;
	}

	/**
	 * Cambia el valor de la columna DES_CAMPO.
	 * @param _desCampo  Valor al que se quiere modificar
	 */
	public void setDesCampo( long _desCampo ){
		this.desCampo = _desCampo;
		this.desCampoModified = true;
		this.desCampoNull = false;
	}

 	/**
	 * Establece a nulo el valor de la columna DES_CAMPO.
	 */
	public void setNullDesCampo(){
		this.desCampo = 0L;
		this.desCampoModified = true;
		this.desCampoNull = true;
	}

   	public static double sumDesCampo( Connection _connection, String _where ) throws SQLException  {
		return sumByCriteria( _connection, _where, "DES_CAMPO" );
	}

	/**
	 * Indica si la columna DES_CAMPO tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullDesCampo(){
		return this.desCampoNull;
	}

	/**
	 * Obtiene el valor de la columna ID_PANTALLA.
	 * @return Valor obtenido
	 */
	public long getIdPantalla(){
		return this.idPantalla;
	}

	/**
	 * Cambia el valor de la columna ID_PANTALLA.
	 * @param _idPantalla  Valor al que se quiere modificar
	 */
	public void setIdPantalla( long _idPantalla ){
		this.idPantalla = _idPantalla;
		this.idPantallaModified = true;
		this.idPantallaNull = false;
	}

 	/**
	 * Establece a nulo el valor de la columna ID_PANTALLA.
	 */
	public void setNullIdPantalla(){
		this.idPantalla = 0L;
		this.idPantallaModified = true;
		this.idPantallaNull = true;
	}

   	public static double sumIdPantalla( Connection _connection, String _where ) throws SQLException  {
		return sumByCriteria( _connection, _where, "ID_PANTALLA" );
	}

	/**
	 * Indica si la columna ID_PANTALLA tiene valor nulo.
	 * @return Indicador de si es nulo o no
	 */
	public boolean isNullIdPantalla(){
		return this.idPantallaNull;
	}

	/**
	 * Makes a copy of the object.
	 * @return Returns a copy of the object. If it contains any dependant object (foreign key), the copy will return the same references.
	*/
	public CenbdtPantallaCampos copy()
	{
		CenbdtPantallaCampos newObj;

		newObj = new CenbdtPantallaCampos();
		// Each column is read through the source's null flag and written through the target's
		// setters, so every column of the copy is marked modified and inserting the copy writes
		// them all.
		if( this.idCampoNull ) {
			newObj.setNullIdCampo();
		}
		else{
			newObj.setIdCampo(this.getIdCampo());
		}
		if( this.createUserNull ) {
			newObj.setNullCreateUser();
		}
		else{
			// getCreateUser maps a stored text "null" to "", so such a value reaches the copy as
			// an empty, non-null string.
			newObj.setCreateUser(this.getCreateUser());
		}
		if( this.updateUserNull ) {
			newObj.setNullUpdateUser();
		}
		else{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if( this.createDateTsNull ) {
			newObj.setNullCreateDateTs();
		}
		else{
			// The copy receives the same Timestamp object, so changing it through one object shows
			// in the other.
			newObj.setCreateDateTs(this.getCreateDateTs());
		}
		if( this.updateDateTsNull ) {
			newObj.setNullUpdateDateTs();
		}
		else{
			newObj.setUpdateDateTs(this.getUpdateDateTs());
		}
		if( this.optimistLockNull ) {
			newObj.setNullOptimistLock();
		}
		else{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if( this.desCampoNull ) {
			newObj.setNullDesCampo();
		}
		else{
			newObj.setDesCampo(this.getDesCampo());
		}
		if( this.idPantallaNull ) {
			newObj.setNullIdPantalla();
		}
		else{
			newObj.setIdPantalla(this.getIdPantalla());
		}

		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the object counts as matching its row; later
	 * setters then flag only the columns they touch.
	 */
	protected void resetModifiedFlags()
	{
		this.idCampoModified = false;
		this.createUserModified = false;
		this.updateUserModified = false;
		this.createDateTsModified = false;
		this.updateDateTsModified = false;
		this.optimistLockModified = false;
		this.desCampoModified = false;
		this.idPantallaModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idCampoModified = true;
		this.createUserModified = true;
		this.updateUserModified = true;
		this.createDateTsModified = true;
		this.updateDateTsModified = true;
		this.optimistLockModified = true;
		this.desCampoModified = true;
		this.idPantallaModified = true;
	}

	/**
	 * The column order here fixes the binding order in insertAll, with OPTIMIST_LOCK last, after
	 * ID_PANTALLA.
	 */
	private final static String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_PANTALLA_CAMPOS(ID_CAMPO,CREATE_USER,UPDATE_USER,CREATE_DATE_TS,UPDATE_DATE_TS,DES_CAMPO,ID_PANTALLA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Builds a column list and a placeholder list from the modified columns, binds the values in
	 * the same order, and always adds OPTIMIST_LOCK = 1.
	 */
	public boolean insert( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(115),strValues = new StringBuffer(24);
		// The separator starts as a space and becomes a comma after the first column; e.g. with
		// only ID_CAMPO and ID_PANTALLA modified the lists become '
		// "ID_CAMPO","ID_PANTALLA","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';
		PreparedStatement ps;
		StringBuffer strSentence;
		int iIndex = 1;

		if (this.idCampoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("ID_CAMPO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("CREATE_USER");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("CREATE_DATE_TS");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("UPDATE_DATE_TS");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.desCampoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("DES_CAMPO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idPantallaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("ID_PANTALLA");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its flag, so the column list is never empty and the
		// statement always has at least one placeholder.
		strColumns.append(cFirstTime);strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';

		// 46 is the length of the fixed text: 35 for the INSERT prefix with its parenthesis, 10
		// for ") VALUES (" and 1 for the closing parenthesis.
		strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_PANTALLA_CAMPOS(");
		strSentence.append(strColumns);strSentence.append(") VALUES (");
		strSentence.append(strValues);strSentence.append(")");

		ps = null;
		iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding follows the same flags and order as the column list above; iIndex advances
			// only for bound columns, so each value lands on its own placeholder.
			if (this.idCampoModified) {

				if (this.idCampoNull) {
					ps.setNull( iIndex++, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex++, this.idCampo );
				}
			}
			if (this.createUserModified) {

				if (this.createUserNull) {
					ps.setNull( iIndex++, java.sql.Types.VARCHAR );
				} else {
					ps.setString( iIndex++, this.createUser );
				}
			}
			if (this.updateUserModified) {

				if (this.updateUserNull) {
					ps.setNull( iIndex++, java.sql.Types.VARCHAR );
				} else {
					ps.setString( iIndex++, this.updateUser );
				}
			}
			if (this.createDateTsModified) {

				if (this.createDateTsNull) {
					ps.setNull( iIndex++, java.sql.Types.TIMESTAMP );
				} else {
					ps.setTimestamp( iIndex++, this.createDateTs );
				}
			}
			if (this.updateDateTsModified) {

				if (this.updateDateTsNull) {
					ps.setNull( iIndex++, java.sql.Types.TIMESTAMP );
				} else {
					ps.setTimestamp( iIndex++, this.updateDateTs );
				}
			}
			if (this.desCampoModified) {

				if (this.desCampoNull) {
					ps.setNull( iIndex++, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex++, this.desCampo );
				}
			}
			if (this.idPantallaModified) {

				if (this.idPantallaNull) {
					ps.setNull( iIndex++, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex++, this.idPantalla );
				}
			}

			// The last placeholder is OPTIMIST_LOCK; a new row always starts at version 1, and the
			// object records this so a later update or delete matches it.
			ps.setLong( iIndex++, 1L );
			this.setOptimistLock( 1L );

			ps.executeUpdate();
		} finally {
			if (ps != null ) {
				ps.close();
			}
		}
		// Reached only when executeUpdate does not throw; on failure the flags stay set, so a
		// retry writes the same columns.
		resetModifiedFlags();
		return true;
    }

	/**
	 * Writes all eight columns in SQL_INSERT_ALL order whatever the modified flags, binding NULL
	 * wherever a null flag is set.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if (this.idCampoNull) {
				ps.setNull( iIndex++, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex++, this.idCampo );
			}
			if (this.createUserNull) {
				ps.setNull( iIndex++, java.sql.Types.VARCHAR );
			} else {
				ps.setString( iIndex++, this.createUser );
			}
			if (this.updateUserNull) {
				ps.setNull( iIndex++, java.sql.Types.VARCHAR );
			} else {
				ps.setString( iIndex++, this.updateUser );
			}
			if (this.createDateTsNull) {
				ps.setNull( iIndex++, java.sql.Types.TIMESTAMP );
			} else {
				// The null flag is checked first, so createDateTs is non-null here as long as the
				// flag was kept by the setters or loadResultSet; a new Timestamp is built from its
				// millisecond value.
				ps.setTimestamp( iIndex++, new java.sql.Timestamp( this.createDateTs.getTime() ) );
			}
			if (this.updateDateTsNull) {
				ps.setNull( iIndex++, java.sql.Types.TIMESTAMP );
			} else {
				ps.setTimestamp( iIndex++, new java.sql.Timestamp( this.updateDateTs.getTime() ) );
			}
			if (this.desCampoNull) {
				ps.setNull( iIndex++, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex++, this.desCampo );
			}
			if (this.idPantallaNull) {
				ps.setNull( iIndex++, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex++, this.idPantalla );
			}

			ps.setLong( iIndex++, 1L );
			this.setOptimistLock( 1L );

			ps.executeUpdate();
		} finally {
			if (ps != null ) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
    }

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK and updates the row matching
	 * both ID_CAMPO and the current version.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(131);
		char cFirstTime = ' ';
		// Stays false when only OPTIMIST_LOCK would be set; then no statement runs, the version is
		// not advanced and the method still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (this.idCampoModified) {
			strSet.append(cFirstTime);strSet.append("ID_CAMPO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createUserModified) {
			strSet.append(cFirstTime);strSet.append("CREATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateTsModified) {
			strSet.append(cFirstTime);strSet.append("CREATE_DATE_TS");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateTsModified) {
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE_TS");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.desCampoModified) {
			strSet.append(cFirstTime);strSet.append("DES_CAMPO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idPantallaModified) {
			strSet.append(cFirstTime);strSet.append("ID_PANTALLA");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is always in the SET list; it receives the next version while the
		// WHERE clause matches the current one.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		if( hasColumnToUpdate ) {
			// 71 is the length of the fixed text: 34 for "UPDATE CENBDT_PANTALLA_CAMPOS SET " and
			// 37 for the WHERE clause.
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENBDT_PANTALLA_CAMPOS SET ");strSentence.append(strSet);strSentence.append(" WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idCampoModified) {
					if (this.idCampoNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex++, this.idCampo );
					}
				}
				if (this.createUserModified) {
					if (this.createUserNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString( iIndex++, this.createUser );
					}
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString( iIndex++, this.updateUser );
					}
				}
				if (this.createDateTsModified) {
					if (this.createDateTsNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.TIMESTAMP );
					} else {
						psUpdate.setTimestamp( iIndex++, this.createDateTs );
					}
				}
				if (this.updateDateTsModified) {
					if (this.updateDateTsNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.TIMESTAMP );
					} else {
						psUpdate.setTimestamp( iIndex++, this.updateDateTs );
					}
				}
				if (this.desCampoModified) {
					if (this.desCampoNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex++, this.desCampo );
					}
				}
				if (this.idPantallaModified) {
					if (this.idPantallaNull) {
						psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex++, this.idPantalla );
					}
				}
				// Values below 99 are incremented and 99 or more wrap to 1; e.g. 5 becomes 6 and
				// 99 becomes 1.
				if( this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong( iIndex++, lNextOptimistLock );

				// The WHERE clause binds the object's current idCampo, which is the newly set
				// value when ID_CAMPO was modified, together with the version last read or
				// written.
				psUpdate.setLong( iIndex++, this.idCampo );
				psUpdate.setLong( iIndex++, this.optimistLock );

				// Zero rows means no row has this id with this version, e.g. another writer
				// advanced OPTIMIST_LOCK after this object was loaded; the object's version and
				// flags then stay unchanged.
				if (psUpdate.executeUpdate()== 0) {
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PANTALLA_CAMPOS" );
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Recorded only after success, so the object carries the row's new version into the
			// next update or delete.
			this.setOptimistLock( lNextOptimistLock );				
			resetModifiedFlags();
		}
        return true;
	}

	private final static String SQL_DELETE = 
		"DELETE FROM CENBDT_PANTALLA_CAMPOS WHERE ID_CAMPO=? AND OPTIMIST_LOCK=?";

	/**
	 * Removes the row only if both id and version still match; otherwise it throws the same
	 * exception as update.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex++, this.idCampo );
			ps.setLong( iIndex++, this.optimistLock );

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PANTALLA_CAMPOS" );
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Field values are kept after the row is gone; with every column flagged, a later insert
		// recreates the row from them, with the version reset to 1.
		setModifiedFlags();
		return true;
	}

	
	private final static String SQL_READ =
		"SELECT * FROM CENBDT_PANTALLA_CAMPOS WHERE ID_CAMPO=?";
	/**
	 * Returns null when no row has the id, otherwise the matching row loaded with cleared flags;
	 * closing the statement also closes its result set under JDBC.
	 */
	public static CenbdtPantallaCampos read( Connection _connection, long _idCampo ) throws SQLException {
		CenbdtPantallaCampos refCenbdtPantallaCampos = null;
		ResultSet rs;
		PreparedStatement ps = null;
		int iIndex = 1;

		refCenbdtPantallaCampos = new CenbdtPantallaCampos();
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex++, _idCampo );
		rs = ps.executeQuery();
		if( rs.next() ) {
			refCenbdtPantallaCampos.loadResultSet(rs);
		}
        else {
			refCenbdtPantallaCampos = null;
		}
		ps.close();
		return refCenbdtPantallaCampos;
	}

	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		// Each wasNull must come right after the getter it checks, because it reports on the last
		// column read; a NULL numeric column reads as 0 with its flag set.
		this.idCampo = _rs.getLong( "ID_CAMPO" );
		this.idCampoNull = _rs.wasNull();
		this.createUser = _rs.getString( "CREATE_USER" );
		this.createUserNull = _rs.wasNull();
		this.updateUser = _rs.getString( "UPDATE_USER" );
		this.updateUserNull = _rs.wasNull();
		// getTimestamp is called twice when a value is present; the wasNull that follows reports
		// on the last of those calls, which reads the same column.
		if( _rs.getTimestamp( "CREATE_DATE_TS" ) != null ) {
			this.createDateTs = (java.sql.Timestamp) _rs.getTimestamp( "CREATE_DATE_TS" );
		} else {
			this.createDateTs = null;
		}
		this.createDateTsNull = _rs.wasNull();
		if( _rs.getTimestamp( "UPDATE_DATE_TS" ) != null ) {
			this.updateDateTs = (java.sql.Timestamp) _rs.getTimestamp( "UPDATE_DATE_TS" );
		} else {
			this.updateDateTs = null;
		}
		this.updateDateTsNull = _rs.wasNull();
		this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		this.optimistLockNull = _rs.wasNull();
		this.desCampo = _rs.getLong( "DES_CAMPO" );
		this.desCampoNull = _rs.wasNull();
		this.idPantalla = _rs.getLong( "ID_PANTALLA" );
		this.idPantallaNull = _rs.wasNull();

		// With flags cleared, a freshly loaded object inserts only OPTIMIST_LOCK and skips update
		// entirely until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * Null or all-blank fragments are dropped, e.g. _where "  " gives an unfiltered query; every
	 * matching row is loaded into the Vector before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PANTALLA_CAMPOS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPantallaCamposes = new Vector ();
		CenbdtPantallaCampos myCenbdtPantallaCampos;
		while (ls_rs.next()) {
			myCenbdtPantallaCampos = new CenbdtPantallaCampos();
			myCenbdtPantallaCampos.loadResultSet(ls_rs);
			myCenbdtPantallaCamposes.addElement(myCenbdtPantallaCampos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtPantallaCamposes;
	}

	/**
	 * Returns with the statement and result set still open; the caller must call close on the
	 * iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PANTALLA_CAMPOS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtPantallaCamposes = new SQLIterator(ls_rs);
		return itCenbdtPantallaCamposes;
	}

	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so next() is not checked and an
	 * empty match returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANTALLA_CAMPOS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows, or over only NULL values, is SQL NULL, which getDouble reports as 0.0, so
	 * an empty match and a true zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PANTALLA_CAMPOS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, 
	String _columnName, String _function) throws SQLException 
	{
		// _function and _columnName are pasted into the SQL text, so they must form a valid
		// aggregate call on a column of this table.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PANTALLA_CAMPOS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
		}

		Object obj_result;

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");

			// A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date with the same
			// milliseconds; any other type is returned as the driver gives it, and a NULL
			// aggregate stays null.
			if ( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			} else if ( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
			}			
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, 
	String _columnName) throws SQLException 
    {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria(Connection _connection, String _where, 
	String _columnName) throws SQLException 
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Reads one row ahead: ne records whether the result set currently sits on a row that next has
	 * not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs ) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so hasNext answers without touching the
			// database and an empty result gives false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if ( hasNext() ) {
				CenbdtPantallaCampos myCenbdtPantallaCampos = new CenbdtPantallaCampos();
				myCenbdtPantallaCampos.loadResultSet( rs );
				// The result set advances only after the current row is loaded, so ne then
				// describes the following row.
				ne = rs.next();
				return myCenbdtPantallaCampos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			// Closing the statement first also closes this result set under JDBC, and closing an
			// already closed result set has no effect.
			rs.getStatement().close();
			rs.close();
		}
	}
						    /**
						     * Takes the next value of sequence CENBDT_SEQ_PANTALLA_CAMPOS, passing
						     * this class's name, and stores it through setIdCampo, so ID_CAMPO is
						     * flagged for the next insert.
						     */
						    public void newId( Connection _connection ) throws SQLException {
			this.setIdCampo( isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PANTALLA_CAMPOS", this.getClass().getName(), _connection) );
		}

		/**
		 * Borrows a connection from the pool for the sequence call and hands it back in finally,
		 * even if the call throws.
		 */
		public void newId() throws SQLException {
			isf.db.Pool refPool = isf.db.Pool.getInstance();
			java.sql.Connection conn = null;
			try {
				conn = refPool.getConnection();
				newId( conn );
			} finally {
				if (conn != null) {
					refPool.freeConnection( conn );
				}
			}
		}

				}
