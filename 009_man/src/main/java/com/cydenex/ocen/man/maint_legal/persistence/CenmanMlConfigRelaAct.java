package com.cydenex.ocen.man.maint_legal.persistence;

import isf.db.Pool;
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

public class CenmanMlConfigRelaAct 
{
	/** The ID_REGLAMENTO attribute. It is declared with private visibility and its access methods are <I>setIdReglamento, getIdReglamento, setNullIdReglamento and isNullIdReglamento</I>. */
	private long idReglamento;
	/** It indicates if the attribute idReglamento has some value. */
	private boolean idReglamentoNull					= true;
	/** It indicates if the attribute idReglamento has been set or not, in order to update or not this field in database. */
	private boolean idReglamentoModified				= false;
	/** The COD_ACTUACION_PADRE attribute. It is declared with private visibility and its access methods are <I>setCodActuacionPadre, getCodActuacionPadre, setNullCodActuacionPadre and isNullCodActuacionPadre</I>. */
	private long codActuacionPadre;
	/** It indicates if the attribute codActuacionPadre has some value. */
	private boolean codActuacionPadreNull				= true;
	/** It indicates if the attribute codActuacionPadre has been set or not, in order to update or not this field in database. */
	private boolean codActuacionPadreModified			= false;
	/** The ID_ML_TIPO_ACTUACION_PADRE attribute. It is declared with private visibility and its access methods are <I>setIdMlTipoActuacionPadre, getIdMlTipoActuacionPadre, setNullIdMlTipoActuacionPadre and isNullIdMlTipoActuacionPadre</I>. */
	private long idMlTipoActuacionPadre;
	/** It indicates if the attribute idMlTipoActuacionPadre has some value. */
	private boolean idMlTipoActuacionPadreNull			= true;
	/** It indicates if the attribute idMlTipoActuacionPadre has been set or not, in order to update or not this field in database. */
	private boolean idMlTipoActuacionPadreModified		= false;
	/** The COD_ACTUACION attribute. It is declared with private visibility and its access methods are <I>setCodActuacion, getCodActuacion, setNullCodActuacion and isNullCodActuacion</I>. */
	private long codActuacion;
	/** It indicates if the attribute codActuacion has some value. */
	private boolean codActuacionNull					= true;
	/** It indicates if the attribute codActuacion has been set or not, in order to update or not this field in database. */
	private boolean codActuacionModified				= false;
	/** The ID_ML_TIPO_ACTUACION attribute. It is declared with private visibility and its access methods are <I>setIdMlTipoActuacion, getIdMlTipoActuacion, setNullIdMlTipoActuacion and isNullIdMlTipoActuacion</I>. */
	private long idMlTipoActuacion;
	/** It indicates if the attribute idMlTipoActuacion has some value. */
	private boolean idMlTipoActuacionNull				= true;
	/** It indicates if the attribute idMlTipoActuacion has been set or not, in order to update or not this field in database. */
	private boolean idMlTipoActuacionModified			= false;
	/** The RANGO_DIAS attribute. It is declared with private visibility and its access methods are <I>setRangoDias, getRangoDias, setNullRangoDias and isNullRangoDias</I>. */
	private long rangoDias;
	/** It indicates if the attribute rangoDias has some value. */
	private boolean rangoDiasNull						= true;
	/** It indicates if the attribute rangoDias has been set or not, in order to update or not this field in database. */
	private boolean rangoDiasModified					= false;
	/** The CREATE_DATE attribute. It is declared with private visibility and its access methods are <I>setCreateDate, getCreateDate, setNullCreateDate and isNullCreateDate</I>. */
	private Date createDate;
	/** It indicates if the attribute createDate has some value. */
	private boolean createDateNull						= true;
	/** It indicates if the attribute createDate has been set or not, in order to update or not this field in database. */
	private boolean createDateModified					= false;
	/** The UPDATE_DATE attribute. It is declared with private visibility and its access methods are <I>setUpdateDate, getUpdateDate, setNullUpdateDate and isNullUpdateDate</I>. */
	private Date updateDate;
	/** It indicates if the attribute updateDate has some value. */
	private boolean updateDateNull						= true;
	/** It indicates if the attribute updateDate has been set or not, in order to update or not this field in database. */
	private boolean updateDateModified					= false;
	/** The UPDATE_PROGRAM attribute. It is declared with private visibility and its access methods are <I>setUpdateProgram, getUpdateProgram, setNullUpdateProgram and isNullUpdateProgram</I>. */
	private String updateProgram;
	/** It indicates if the attribute updateProgram has some value. */
	private boolean updateProgramNull					= true;
	/** It indicates if the attribute updateProgram has been set or not, in order to update or not this field in database. */
	private boolean updateProgramModified				= false;
	/** The UPDATE_USER attribute. It is declared with private visibility and its access methods are <I>setUpdateUser, getUpdateUser, setNullUpdateUser and isNullUpdateUser</I>. */
	private String updateUser;
	/** It indicates if the attribute updateUser has some value. */
	private boolean updateUserNull						= true;
	/** It indicates if the attribute updateUser has been set or not, in order to update or not this field in database. */
	private boolean updateUserModified					= false;
	/** The OPTIMIST_LOCK attribute. It is used to control concurrent access to database. It is declared with private visibility and its access methods are <I>setOptimistLock, getOptimistLock, setNullOptimistLock and isNullOptimistLock</I>. */
	private long optimistLock;
	/** It indicates if the attribute optimistLock has some value. */
	private boolean optimistLockNull					= true;
	/** It indicates if the attribute optimistLock has been set or not, in order to update or not this field in database. */
	private boolean optimistLockModified				= false;

	/** The INSERT sentence with the fields names is created statically. */
	private static final String SQL_INSERT_ALL			= "INSERT INTO CENMAN_ML_CONFIG_RELA_ACT(" + 
													"ID_REGLAMENTO" + "," + 
													"COD_ACTUACION_PADRE" + "," + 
													"ID_ML_TIPO_ACTUACION_PADRE" + "," + 
													"COD_ACTUACION" + "," + 
													"ID_ML_TIPO_ACTUACION" + "," + 
													"RANGO_DIAS" + "," + 
													"CREATE_DATE" + "," + 
													"UPDATE_DATE" + "," + 
													"UPDATE_PROGRAM" + "," + 
													"UPDATE_USER" + "," + 
													"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/** The DELETE sentence with the fields names is created statically. It works with both the PK and the optimistic lock.*/
	private static final String SQL_DELETE				= "DELETE FROM CENMAN_ML_CONFIG_RELA_ACT WHERE " +  
															"ID_REGLAMENTO=? AND " +
															"ID_ML_TIPO_ACTUACION_PADRE=? AND " +
															"ID_ML_TIPO_ACTUACION=? AND " +
															"OPTIMIST_LOCK=?";

	/** The SELECT sentence with the fields names is created statically. It works with the PK*/
	private static final String SQL_READ				= "SELECT * FROM CENMAN_ML_CONFIG_RELA_ACT WHERE " +  
															"ID_REGLAMENTO=? AND " +
															"ID_ML_TIPO_ACTUACION_PADRE=? AND " +
															"ID_ML_TIPO_ACTUACION=?";

	/** Empty constructor */
	public CenmanMlConfigRelaAct()			{}
	
	/* Accessors of idReglamento */

	/**
	 * Return the value associated with the column: ID_REGLAMENTO (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getIdReglamento()								{
		return this.idReglamento;
	}

	/**
	 * Set the value related to the column: ID_REGLAMENTO.
	 * @param _idReglamento The value used to update the database.
	 */
	public void setIdReglamento(long _idReglamento)			{
		this.idReglamento						= _idReglamento;
		this.idReglamentoModified				= true;
		this.idReglamentoNull					= false;
	}

	/** Set to null the field idReglamento */
	public void setNullIdReglamento(){
		this.idReglamento						= 0;
		this.idReglamentoModified				= true;
		this.idReglamentoNull					= true;
	}

	/** Sum the field idReglamento in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumIdReglamento(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REGLAMENTO");
	}

	/** Return if the field idReglamento has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullIdReglamento(){
		return this.idReglamentoNull;
	}

	/* Accessors of codActuacionPadre */

	/**
	 * Return the value associated with the column: COD_ACTUACION_PADRE (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getCodActuacionPadre()								{
		return this.codActuacionPadre;
	}

	/**
	 * Set the value related to the column: COD_ACTUACION_PADRE.
	 * @param _codActuacionPadre The value used to update the database.
	 */
	public void setCodActuacionPadre(long _codActuacionPadre)			{
		this.codActuacionPadre						= _codActuacionPadre;
		this.codActuacionPadreModified				= true;
		this.codActuacionPadreNull					= false;
	}

	/** Set to null the field codActuacionPadre */
	public void setNullCodActuacionPadre(){
		this.codActuacionPadre						= 0;
		this.codActuacionPadreModified				= true;
		this.codActuacionPadreNull					= true;
	}

	/** Sum the field codActuacionPadre in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumCodActuacionPadre(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ACTUACION_PADRE");
	}

	/** Return if the field codActuacionPadre has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullCodActuacionPadre(){
		return this.codActuacionPadreNull;
	}

	/* Accessors of idMlTipoActuacionPadre */

	/**
	 * Return the value associated with the column: ID_ML_TIPO_ACTUACION_PADRE (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getIdMlTipoActuacionPadre()								{
		return this.idMlTipoActuacionPadre;
	}

	/**
	 * Set the value related to the column: ID_ML_TIPO_ACTUACION_PADRE.
	 * @param _idMlTipoActuacionPadre The value used to update the database.
	 */
	public void setIdMlTipoActuacionPadre(long _idMlTipoActuacionPadre)			{
		this.idMlTipoActuacionPadre						= _idMlTipoActuacionPadre;
		this.idMlTipoActuacionPadreModified				= true;
		this.idMlTipoActuacionPadreNull					= false;
	}

	/** Set to null the field idMlTipoActuacionPadre */
	public void setNullIdMlTipoActuacionPadre(){
		this.idMlTipoActuacionPadre						= 0;
		this.idMlTipoActuacionPadreModified				= true;
		this.idMlTipoActuacionPadreNull					= true;
	}

	/** Sum the field idMlTipoActuacionPadre in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumIdMlTipoActuacionPadre(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ML_TIPO_ACTUACION_PADRE");
	}

	/** Return if the field idMlTipoActuacionPadre has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullIdMlTipoActuacionPadre(){
		return this.idMlTipoActuacionPadreNull;
	}

	/* Accessors of codActuacion */

	/**
	 * Return the value associated with the column: COD_ACTUACION (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getCodActuacion()								{
		return this.codActuacion;
	}

	/**
	 * Set the value related to the column: COD_ACTUACION.
	 * @param _codActuacion The value used to update the database.
	 */
	public void setCodActuacion(long _codActuacion)			{
		this.codActuacion						= _codActuacion;
		this.codActuacionModified				= true;
		this.codActuacionNull					= false;
	}

	/** Set to null the field codActuacion */
	public void setNullCodActuacion(){
		this.codActuacion						= 0;
		this.codActuacionModified				= true;
		this.codActuacionNull					= true;
	}

	/** Sum the field codActuacion in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumCodActuacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ACTUACION");
	}

	/** Return if the field codActuacion has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullCodActuacion(){
		return this.codActuacionNull;
	}

	/* Accessors of idMlTipoActuacion */

	/**
	 * Return the value associated with the column: ID_ML_TIPO_ACTUACION (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getIdMlTipoActuacion()								{
		return this.idMlTipoActuacion;
	}

	/**
	 * Set the value related to the column: ID_ML_TIPO_ACTUACION.
	 * @param _idMlTipoActuacion The value used to update the database.
	 */
	public void setIdMlTipoActuacion(long _idMlTipoActuacion)			{
		this.idMlTipoActuacion						= _idMlTipoActuacion;
		this.idMlTipoActuacionModified				= true;
		this.idMlTipoActuacionNull					= false;
	}

	/** Set to null the field idMlTipoActuacion */
	public void setNullIdMlTipoActuacion(){
		this.idMlTipoActuacion						= 0;
		this.idMlTipoActuacionModified				= true;
		this.idMlTipoActuacionNull					= true;
	}

	/** Sum the field idMlTipoActuacion in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumIdMlTipoActuacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ML_TIPO_ACTUACION");
	}

	/** Return if the field idMlTipoActuacion has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullIdMlTipoActuacion(){
		return this.idMlTipoActuacionNull;
	}

	/* Accessors of rangoDias */

	/**
	 * Return the value associated with the column: RANGO_DIAS (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getRangoDias()								{
		return this.rangoDias;
	}

	/**
	 * Set the value related to the column: RANGO_DIAS.
	 * @param _rangoDias The value used to update the database.
	 */
	public void setRangoDias(long _rangoDias)			{
		this.rangoDias						= _rangoDias;
		this.rangoDiasModified				= true;
		this.rangoDiasNull					= false;
	}

	/** Set to null the field rangoDias */
	public void setNullRangoDias(){
		this.rangoDias						= 0;
		this.rangoDiasModified				= true;
		this.rangoDiasNull					= true;
	}

	/** Sum the field rangoDias in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumRangoDias(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "RANGO_DIAS");
	}

	/** Return if the field rangoDias has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullRangoDias(){
		return this.rangoDiasNull;
	}

	/* Accessors of createDate */

	/**
	 * Return the value associated with the column: CREATE_DATE (If the field is not null.)
	 * @return A Date with the value.
	 */
	public Date getCreateDate()								{
		return this.createDate;
	}

	/**
	 * Set the value related to the column: CREATE_DATE. 
	 * The time part of the value is removed.
	 * @param _createDate The value used to update the database.
	 */
	public void setCreateDate(Date _createDate)			{
		this.createDate						= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified				= true;
		this.createDateNull 				= this.createDate == null;
	}

	/** 
	 * Set the value related to the column: CREATE_DATE. 
	 * The time part of the value isn't removed. 
	 * @param _createDate The value used to update the database. 
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate						= _createDate;
		this.createDateModified				= true;
		this.createDateNull 				= this.createDate == null;
	}
	
	
	/** Set to null the field createDate */
	public void setNullCreateDate(){
		this.createDate						= null;
		this.createDateModified				= true;
		this.createDateNull					= true;
	}

	/** Return if the field createDate has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullCreateDate(){
		return this.createDateNull;
	}

	/* Accessors of updateDate */

	/**
	 * Return the value associated with the column: UPDATE_DATE (If the field is not null.)
	 * @return A Date with the value.
	 */
	public Date getUpdateDate()								{
		return this.updateDate;
	}

	/**
	 * Set the value related to the column: UPDATE_DATE. 
	 * The time part of the value is removed.
	 * @param _updateDate The value used to update the database.
	 */
	public void setUpdateDate(Date _updateDate)			{
		this.updateDate						= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified				= true;
		this.updateDateNull 				= this.updateDate == null;
	}
	
	/** 
	 * Set the value related to the column: UPDATE_DATE. 
	 * The time part of the value isn't removed. 
	 * @param _updateDate The value used to update the database. 
	 */ 
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate						= _updateDate;
		this.updateDateModified				= true;
		this.updateDateNull 				= this.updateDate == null;
	}

	/** Set to null the field updateDate */
	public void setNullUpdateDate(){
		this.updateDate						= null;
		this.updateDateModified				= true;
		this.updateDateNull					= true;
	}

	/** Return if the field updateDate has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullUpdateDate(){
		return this.updateDateNull;
	}

	/* Accessors of updateProgram */

	/**
	 * Return the value associated with the column: UPDATE_PROGRAM. The String "null" and the null value are returned as an empty String.
	 * @return A String with the value.
	 */
	public String getUpdateProgram()								{	
		if (updateProgram == null){
			return "";
		} else if ( updateProgram.equals("null")){
			return "";
		} else 
			return this.updateProgram;
	}

	/**
	 * Set the value related to the column: UPDATE_PROGRAM.
	 * @param _updateProgram The value used to update the database.
	 */
	public void setUpdateProgram(String _updateProgram){
		this.updateProgram						= _updateProgram;
		this.updateProgramModified				= true;
		this.updateProgramNull					= this.updateProgram == null;
	}

	/** Set to null the field updateProgram */
	public void setNullUpdateProgram(){
		this.updateProgram						= null;
		this.updateProgramModified				= true;
		this.updateProgramNull					= true;
	}

	/** Return if the field updateProgram has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullUpdateProgram(){
		return this.updateProgramNull;
	}

	/* Accessors of updateUser */

	/**
	 * Return the value associated with the column: UPDATE_USER. The String "null" and the null value are returned as an empty String.
	 * @return A String with the value.
	 */
	public String getUpdateUser()												{
		if (updateUser == null){
			return "";
		} else if ( updateUser.equals("null")){
			return "";
		} else 
			return this.updateUser;
	}

	/**
	 * Set the value related to the column: UPDATE_USER.
	 * @param _updateUser The value used to update the database.
	 */
	public void setUpdateUser(String _updateUser){
		this.updateUser						= _updateUser;
		this.updateUserModified				= true;
		this.updateUserNull					= this.updateUser == null;
	}

	/** Set to null the field updateUser */
	public void setNullUpdateUser(){
		this.updateUser						= null;
		this.updateUserModified				= true;
		this.updateUserNull					= true;
	}

	/** Return if the field updateUser has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	/* Accessors of optimistLock */

	/**
	 * Return the value associated with the column: OPTIMIST_LOCK (If the field is not null.)
	 * @return A long with the value.
	 */
	public long getOptimistLock()								{
		return this.optimistLock;
	}

	/**
	 * Set the value related to the column: OPTIMIST_LOCK.
	 * @param _optimistLock The value used to update the database.
	 */
	public void setOptimistLock(long _optimistLock)			{
		this.optimistLock						= _optimistLock;
		this.optimistLockModified				= true;
		this.optimistLockNull					= false;
	}

	/** Set to null the field optimistLock */
	public void setNullOptimistLock(){
		this.optimistLock						= 0;
		this.optimistLockModified				= true;
		this.optimistLockNull					= true;
	}

	/** Sum the field optimistLock in the table
	 * @return Returns the sum.
	 * @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 * @param _connection The connection with the database
	 * @param _where SQL Where clause.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Return if the field optimistLock has null value. 
	 * @return <I>true</I> if this field has null value. <I>false</I> if this field has some value.
	 */
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	public CenmanMlConfigRelaAct copy() {
		CenmanMlConfigRelaAct newObj = new CenmanMlConfigRelaAct();
		if (idReglamentoNull) {
			newObj.setNullIdReglamento();
		} else {
			newObj.setIdReglamento(getIdReglamento());
		}
		if (codActuacionPadreNull) {
			newObj.setNullCodActuacionPadre();
		} else {
			newObj.setCodActuacionPadre(getCodActuacionPadre());
		}
		if (idMlTipoActuacionPadreNull) {
			newObj.setNullIdMlTipoActuacionPadre();
		} else {
			newObj.setIdMlTipoActuacionPadre(getIdMlTipoActuacionPadre());
		}
		if (codActuacionNull) {
			newObj.setNullCodActuacion();
		} else {
			newObj.setCodActuacion(getCodActuacion());
		}
		if (idMlTipoActuacionNull) {
			newObj.setNullIdMlTipoActuacion();
		} else {
			newObj.setIdMlTipoActuacion(getIdMlTipoActuacion());
		}
		if (rangoDiasNull) {
			newObj.setNullRangoDias();
		} else {
			newObj.setRangoDias(getRangoDias());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/** Put all the <I>ModifiedFlag<I>'s to <I>false<I> value. */
	protected void resetModifiedFlags(){
		idReglamentoModified 					= false;	//It indicates if the attribute idReglamento has been set or not, in order to update or not this field in database.
		codActuacionPadreModified 				= false;	//It indicates if the attribute codActuacionPadre has been set or not, in order to update or not this field in database.
		idMlTipoActuacionPadreModified 			= false;	//It indicates if the attribute idMlTipoActuacionPadre has been set or not, in order to update or not this field in database.
		codActuacionModified 					= false;	//It indicates if the attribute codActuacion has been set or not, in order to update or not this field in database.
		idMlTipoActuacionModified 				= false;	//It indicates if the attribute idMlTipoActuacion has been set or not, in order to update or not this field in database.
		rangoDiasModified 						= false;	//It indicates if the attribute rangoDias has been set or not, in order to update or not this field in database.
		createDateModified 						= false;	//It indicates if the attribute createDate has been set or not, in order to update or not this field in database.
		updateDateModified 						= false;	//It indicates if the attribute updateDate has been set or not, in order to update or not this field in database.
		updateProgramModified 					= false;	//It indicates if the attribute updateProgram has been set or not, in order to update or not this field in database.
		updateUserModified 						= false;	//It indicates if the attribute updateUser has been set or not, in order to update or not this field in database.
		optimistLockModified 					= false;	//It indicates if the attribute optimistLock has been set or not, in order to update or not this field in database.
	}

	/** Put all the <I>ModifiedFlag<I>'s to <I>true<I> value. */
	protected void setModifiedFlags() {
		idReglamentoModified 					= true;		//It indicates if the attribute idReglamento has been set or not, in order to update or not this field in database.
		codActuacionPadreModified 				= true;		//It indicates if the attribute codActuacionPadre has been set or not, in order to update or not this field in database.
		idMlTipoActuacionPadreModified 			= true;		//It indicates if the attribute idMlTipoActuacionPadre has been set or not, in order to update or not this field in database.
		codActuacionModified 					= true;		//It indicates if the attribute codActuacion has been set or not, in order to update or not this field in database.
		idMlTipoActuacionModified 				= true;		//It indicates if the attribute idMlTipoActuacion has been set or not, in order to update or not this field in database.
		rangoDiasModified 						= true;		//It indicates if the attribute rangoDias has been set or not, in order to update or not this field in database.
		createDateModified 						= true;		//It indicates if the attribute createDate has been set or not, in order to update or not this field in database.
		updateDateModified 						= true;		//It indicates if the attribute updateDate has been set or not, in order to update or not this field in database.
		updateProgramModified 					= true;		//It indicates if the attribute updateProgram has been set or not, in order to update or not this field in database.
		updateUserModified 						= true;		//It indicates if the attribute updateUser has been set or not, in order to update or not this field in database.
		optimistLockModified 					= true;		//It indicates if the attribute optimistLock has been set or not, in order to update or not this field in database.
	}

	/** The INSERT sentence is created. The SQL INSERT sentence must incorporate the fields where the user has specified values. 
		The execution of the SQL sentence is handled by the class <code> PreparedStatement</code><br> */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns, strValues;

		strColumns							= new StringBuffer(194);
		strValues							= new StringBuffer(33);

		char cFirstTime						= ' ';

		if (idReglamentoModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_REGLAMENTO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (codActuacionPadreModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ACTUACION_PADRE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (idMlTipoActuacionPadreModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_ML_TIPO_ACTUACION_PADRE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (codActuacionModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ACTUACION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (idMlTipoActuacionModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_ML_TIPO_ACTUACION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (rangoDiasModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("RANGO_DIAS");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (createDateModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (updateDateModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (updateProgramModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		if (updateUserModified) {						//The INSERT sentence contains the field only if it have to be updated.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime						= ',';
		}	
		// Always insert OPTIMIST_LOCK, even if it hasn't been modified
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime							= ',';

		StringBuffer strSentence 			= new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_ML_CONFIG_RELA_ACT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps 				= null;
		int iIndex							= 1;

		try {
			// Create the sentence
			ps								= _connection.prepareStatement(strSentence.toString());

			if (idReglamentoModified){		//The field is set only if it has been modified.
				if ( idReglamentoNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, idReglamento );
				}
				++iIndex;
			}
			if (codActuacionPadreModified){		//The field is set only if it has been modified.
				if ( codActuacionPadreNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, codActuacionPadre );
				}
				++iIndex;
			}
			if (idMlTipoActuacionPadreModified){		//The field is set only if it has been modified.
				if ( idMlTipoActuacionPadreNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, idMlTipoActuacionPadre );
				}
				++iIndex;
			}
			if (codActuacionModified){		//The field is set only if it has been modified.
				if ( codActuacionNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, codActuacion );
				}
				++iIndex;
			}
			if (idMlTipoActuacionModified){		//The field is set only if it has been modified.
				if ( idMlTipoActuacionNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, idMlTipoActuacion );
				}
				++iIndex;
			}
			if (rangoDiasModified){		//The field is set only if it has been modified.
				if ( rangoDiasNull){
					ps.setNull(iIndex, Types.NUMERIC );
				} else {
					ps.setLong(iIndex, rangoDias );
				}
				++iIndex;
			}
			if (createDateModified){		//The field is set only if it has been modified.
				if ( createDateNull){
					ps.setNull(iIndex, Types.DATE );
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				++iIndex;
			}
			if (updateDateModified){		//The field is set only if it has been modified.
				if ( updateDateNull){
					ps.setNull(iIndex, Types.DATE );
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				++iIndex;
			}
			if (updateProgramModified){		//The field is set only if it has been modified.
				if ( updateProgramNull){
					ps.setNull(iIndex, Types.VARCHAR );
				} else {
					ps.setString(iIndex, updateProgram );
				}
				++iIndex;
			}
			if (updateUserModified){		//The field is set only if it has been modified.
				if ( updateUserNull){
					ps.setNull(iIndex, Types.VARCHAR );
				} else {
					ps.setString(iIndex, updateUser );
				}
				++iIndex;
			}
			// Always set the OPTIMIST_LOCK when inserting:
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// And execute
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();	//Every modified flag is reset in false value.
		return true;
	}

	/** The INSERT sentence is created. The SQL INSERT sentence insert all the fields in the table
		<br> */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps 				= null;
		int iIndex							= 1;

		try {
			// Create the sentence
			ps								= _connection.prepareStatement(SQL_INSERT_ALL);

			if (idReglamentoNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, idReglamento );
			}
			++iIndex;
			if (codActuacionPadreNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, codActuacionPadre );
			}
			++iIndex;
			if (idMlTipoActuacionPadreNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, idMlTipoActuacionPadre );
			}
			++iIndex;
			if (codActuacionNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, codActuacion );
			}
			++iIndex;
			if (idMlTipoActuacionNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, idMlTipoActuacion );
			}
			++iIndex;
			if (rangoDiasNull){
				ps.setNull(iIndex, Types.NUMERIC );
			} else {
				ps.setLong(iIndex, rangoDias );
			}
			++iIndex;
			if (createDateNull){
				ps.setNull(iIndex, Types.DATE );
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			++iIndex;
			if (updateDateNull){
				ps.setNull(iIndex, Types.DATE );
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			++iIndex;
			if (updateProgramNull){
				ps.setNull(iIndex, Types.VARCHAR );
			} else {
				ps.setString(iIndex, updateProgram );
			}
			++iIndex;
			if (updateUserNull){
				ps.setNull(iIndex, Types.VARCHAR );
			} else {
				ps.setString(iIndex, updateUser );
			}
			++iIndex;
			// Always set the OPTIMIST_LOCK:
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// And execute
			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();	//Every modified flag is reset in false value.
		return true;
	}

	/** The UPDATE sentence is created. The SQL UPDATE sentence must incorporate the fields where the user specifies this, and a WHERE clause with the PK and the OL values.
		The execution of the SQL sentence is handled by the class <code> PreparedStatement</code><br> */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		// Build the sentence:
		StringBuffer strSet;
		long lNextOptimistLock;

		strSet								= new StringBuffer(216);

		char cFirstTime						= ' ';
		boolean hasColumnToUpdate			= false;

		lNextOptimistLock					= 1;

		if (idReglamentoModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("ID_REGLAMENTO");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (codActuacionPadreModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("COD_ACTUACION_PADRE");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (idMlTipoActuacionPadreModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("ID_ML_TIPO_ACTUACION_PADRE");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (codActuacionModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("COD_ACTUACION");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (idMlTipoActuacionModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("ID_ML_TIPO_ACTUACION");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (rangoDiasModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("RANGO_DIAS");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (createDateModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (updateDateModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (updateProgramModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		if (updateUserModified) {	//Only the modified fields are included in the UPDATE sentence
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime						= ',';
			hasColumnToUpdate				= true;
		}
		// Always update OPTIMIST_LOCK
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if ( hasColumnToUpdate) {	//If hasColumnToUpdate it's false, no modified fields so there's no UPDATE

			StringBuffer strSentence 			= new StringBuffer(139 + strSet.length());
			strSentence.append("UPDATE CENMAN_ML_CONFIG_RELA_ACT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE " + "ID_REGLAMENTO" + "=? AND " + "ID_ML_TIPO_ACTUACION_PADRE" + "=? AND " + "ID_ML_TIPO_ACTUACION" + "=? AND " + "OPTIMIST_LOCK" + "=?");

			PreparedStatement psUpdate 			= null;
			int iIndex							= 1;

			try {
				// Create the sentence
				psUpdate						= _connection.prepareStatement(strSentence.toString());

				// First, set the values for the modified fields:
				if (idReglamentoModified){		//The field is set only if it has been modified.
					if ( idReglamentoNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idReglamento);
					}
					++iIndex;
				}
				if (codActuacionPadreModified){		//The field is set only if it has been modified.
					if ( codActuacionPadreNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codActuacionPadre);
					}
					++iIndex;
				}
				if (idMlTipoActuacionPadreModified){		//The field is set only if it has been modified.
					if ( idMlTipoActuacionPadreNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMlTipoActuacionPadre);
					}
					++iIndex;
				}
				if (codActuacionModified){		//The field is set only if it has been modified.
					if ( codActuacionNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codActuacion);
					}
					++iIndex;
				}
				if (idMlTipoActuacionModified){		//The field is set only if it has been modified.
					if ( idMlTipoActuacionNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMlTipoActuacion);
					}
					++iIndex;
				}
				if (rangoDiasModified){		//The field is set only if it has been modified.
					if ( rangoDiasNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, rangoDias);
					}
					++iIndex;
				}
				if (createDateModified){		//The field is set only if it has been modified.
					if ( createDateNull){
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					++iIndex;
				}
				if (updateDateModified){		//The field is set only if it has been modified.
					if ( updateDateNull){
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					++iIndex;
				}
				if (updateProgramModified){		//The field is set only if it has been modified.
					if ( updateProgramNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					++iIndex;
				}
				if (updateUserModified){		//The field is set only if it has been modified.
					if ( updateUserNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					++iIndex;
				}
				// There are ALWAYS fields to modify: OPTIMIST_LOCK.
				if( optimistLock >= 99 ) {
					lNextOptimistLock 		= 1;
				} else {
					lNextOptimistLock 		= optimistLock + 1 ;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;

				// Now we set the parameters for the WHERE clause:
				psUpdate.setLong(iIndex, idReglamento);
				++iIndex;
				psUpdate.setLong(iIndex, idMlTipoActuacionPadre);
				++iIndex;
				psUpdate.setLong(iIndex, idMlTipoActuacion);
				++iIndex;
				// use the current optimistLock
				psUpdate.setLong(iIndex, optimistLock);

				// Now we execute
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CONFIG_RELA_ACT");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();	//Every modified flag is reset in false value.
		}

		return true;
	}

	/** The delete operation uses the Optimistic Lock field for the record-lock operation.
		The execution of the SQL sentence is handled by the class <code>PreparedStatement</code><br> */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps 				= null;
		int iIndex							= 1;

		try {
			// Create the sentence
			ps								= _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idReglamento);
			++iIndex;
			ps.setLong(iIndex, idMlTipoActuacionPadre);
			++iIndex;
			ps.setLong(iIndex, idMlTipoActuacion);
			++iIndex;
			ps.setLong(iIndex, optimistLock);

			// Now we execute
			if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CONFIG_RELA_ACT");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/** The read operation is performed using the PK (idReglamento,idMlTipoActuacionPadre,idMlTipoActuacion) 
	SQL sentence to return the register. The method returns the register in a new instance of the class; if there isn't the register, the method return null.
	@return Returns the register.
	@exception java.sql.SQLException Indicates that an exception has occurred while database access.
	@param _connection The connection with the database
	@param _idReglamento The idReglamento value (PK)
	@param _idMlTipoActuacionPadre The idMlTipoActuacionPadre value (PK)
	@param _idMlTipoActuacion The idMlTipoActuacion value (PK)*/
	public static CenmanMlConfigRelaAct read(Connection _connection, long _idReglamento, long _idMlTipoActuacionPadre, long _idMlTipoActuacion) throws SQLException{
		CenmanMlConfigRelaAct refCenmanMlConfigRelaAct	= new CenmanMlConfigRelaAct();
		PreparedStatement ps				= null;
		int iIndex							= 1;
		ResultSet rs						= null;

		ps									= _connection.prepareStatement(CenmanMlConfigRelaAct.SQL_READ);

		ps.setLong(iIndex, _idReglamento);
		++iIndex;
		ps.setLong(iIndex, _idMlTipoActuacionPadre);
		++iIndex;
		ps.setLong(iIndex, _idMlTipoActuacion);
		++iIndex;
		rs									= ps.executeQuery();
		if ( rs.next() ) {
			refCenmanMlConfigRelaAct.loadResultSet(rs);
		} else {
			refCenmanMlConfigRelaAct		= null;
		}
		
		ps.close();
		return refCenmanMlConfigRelaAct;
	}

	/** 
	 * Load all the variables of the class taken from information recovered from a ResultSet. 
	 * @exception java.sql.SQLException It's generated whenever there's a database error.
	 * @param _rs The ResultSet of a previous query.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idReglamento						= _rs.getLong("ID_REGLAMENTO");
		idReglamentoNull					= _rs.wasNull();

		codActuacionPadre					= _rs.getLong("COD_ACTUACION_PADRE");
		codActuacionPadreNull				= _rs.wasNull();

		idMlTipoActuacionPadre				= _rs.getLong("ID_ML_TIPO_ACTUACION_PADRE");
		idMlTipoActuacionPadreNull			= _rs.wasNull();

		codActuacion						= _rs.getLong("COD_ACTUACION");
		codActuacionNull					= _rs.wasNull();

		idMlTipoActuacion					= _rs.getLong("ID_ML_TIPO_ACTUACION");
		idMlTipoActuacionNull				= _rs.wasNull();

		rangoDias							= _rs.getLong("RANGO_DIAS");
		rangoDiasNull						= _rs.wasNull();

		if ( _rs.getDate("CREATE_DATE") != null){
			createDate						= new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate						= null;
		}
		createDateNull						= _rs.wasNull();

		if ( _rs.getDate("UPDATE_DATE") != null){
			updateDate						= new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate						= null;
		}
		updateDateNull						= _rs.wasNull();

		updateProgram						= _rs.getString("UPDATE_PROGRAM");
		updateProgramNull					= _rs.wasNull();

		updateUser							= _rs.getString("UPDATE_USER");
		updateUserNull						= _rs.wasNull();

		optimistLock						= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull					= _rs.wasNull();

		resetModifiedFlags();
	}

	/** It fills a Vector of CenmanMlConfigRelaAct from a SQL construction using the WHERE and ORDER clauses.  Can also be used to retrieve all the register in the table. 
	* @return Return a Vector with all the results after doing the query
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause
	* @param _sort SQL Order clause */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query						= "SELECT * FROM CENMAN_ML_CONFIG_RELA_ACT ";

		if ( _where != null && _where.trim().length() > 0){
			query							= query + "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0){
			query							= query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement				= _connection.createStatement();
		ResultSet ls_rs						= myStatement.executeQuery(query);
		Vector myCenmanMlConfigRelaActes		= new Vector();

		while( ls_rs.next() ) {
			CenmanMlConfigRelaAct myCenmanMlConfigRelaAct			= new CenmanMlConfigRelaAct();
			myCenmanMlConfigRelaAct.loadResultSet(ls_rs);
			myCenmanMlConfigRelaActes.addElement(myCenmanMlConfigRelaAct);
		}

		/* Close the result set and the statement: */
		ls_rs.close();
		myStatement.close();

		return myCenmanMlConfigRelaActes;
	}

	/** It returns a SQLIterator of CenmanMlConfigRelaAct from a SQL construction using the WHERE and ORDER clauses.  Can also be used to retrieve all the register in the table. 
	* @return Return a SQLIterator with all the results after doing the query
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause
	* @param _sort SQL Order clause */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query						= "SELECT * FROM CENMAN_ML_CONFIG_RELA_ACT ";

		if ( _where != null && _where.trim().length() > 0){
			query							= query + "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0){
			query							= query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement				= _connection.createStatement();
		ResultSet ls_rs						= myStatement.executeQuery(query);
		ISQLIterator itCenmanMlConfigRelaActes= new SQLIterator(ls_rs);

		return itCenmanMlConfigRelaActes;
	}

	/** It counts the number of elements that meet the search criteria. 
	* @return Return the number of elements that meet the search criteria 
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query 						= "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_CONFIG_RELA_ACT ";

		if ( _where != null && _where.trim().length() > 0){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		/* Close the result set and the statement: */
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/** Sum the field <I>_columnName</I> in the table
	* @return Returns the sum.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause.
	* @param _columnName The name of the column to do the action */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_CONFIG_RELA_ACT ";

		if ( _where != null && _where.trim().length() > 0){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		/* Close the result set and the statement: */
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/** Execute the funtion <I>_function</I> over the field <I>_columnName</I> in the table
	* @return Returns the result.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause.
	* @param _columnName The name of the column to do the action
	* @param _function The name of the SQL function to be executed */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_CONFIG_RELA_ACT ";

		if ( _where != null && _where.trim().length() > 0){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if ( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		/* Close the result set and the statement: */
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** Execute the function MAX over the field <I>_columnName</I>
	* @return Returns the result.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with The database
	* @param _where SQL Where clause.
	* @param _columnName The name of the column to do the action */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Execute the function MIN over the field <I>_columnName</I> in the table
	* @return Returns the result.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database
	* @param _where SQL Where clause.
	* @param _columnName The name of the column to do the action */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Hook for assigning a new identifier; this table generates none, so it does nothing.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	* @param _connection The connection with the database */
	public void newId(Connection _connection) throws SQLException{
	}

	/** Takes a connection from the pool and calls <I>newId(Connection)</I> with it.
	* @exception java.sql.SQLException Indicates that an exception has occurred while database access.
	 */
	public void newId() throws SQLException{
		Pool refPool	= Pool.getInstance();
		Connection conn	= null;
		try {
			conn		= refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * This class is used as an implementation of the ISQLIterator interface. 
	 * It uses an internal ResultSet which acts as the one that has fetched the data.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs  					= null;
		boolean ne						= true;

		/** 
		* Standard constructor
		* @param _rs ResultSet from which the next method will recover the records.
		* @exception java.sql.SQLException  Database error exception
		*/
		public SQLIterator(ResultSet _rs)throws SQLException{
			rs  						= _rs;
			ne 							= rs.next();
		}

		/** 
		* Returns true if the next element exists
		* @return boolean true if the next element exists false otherwise
		* @exception java.sql.SQLException  Database error exception
		*/
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/** 
		* Returns the next element in the iteration. 
		* @return next element 
		* @exception java.sql.SQLException  Database error exception
		* @exception java.util.NoSuchElementException  No more elements exception
		*/
		public Object next() throws SQLException{
			if (hasNext()){

				CenmanMlConfigRelaAct myCenmanMlConfigRelaAct			= new CenmanMlConfigRelaAct();

				myCenmanMlConfigRelaAct.loadResultSet(rs);
				ne=rs.next();

				return myCenmanMlConfigRelaAct;
			} else {
				throw new NoSuchElementException();
			}
		}

		/** 
		* Closes the iterator result set and its statement 
		* @exception java.sql.SQLException  Database error exception
		*/
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
