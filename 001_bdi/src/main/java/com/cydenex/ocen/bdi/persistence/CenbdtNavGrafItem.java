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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtNavGrafItem
{

	// This class represents a simple table mapping class.

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_NAV_GRAF_ITEM(ID_NAV_GRAF_ITEM," +
			"ID_NAV_GRAF_IMG,TIPO_ITEM,ID_ITEM,DESC_ITEM,POS_X,POS_Y," +
			"CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) " +
			"VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	
	private static final String SQL_DELETE = "DELETE FROM CENBDT_NAV_GRAF_ITEM WHERE ID_NAV_GRAF_ITEM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_NAV_GRAF_ITEM WHERE ID_NAV_GRAF_ITEM=?";
	
	private long idNavGrafItem;		// primary key, jdbcType=NUMERIC javaType=long
	private boolean idNavGrafItemNull = true;
	private boolean idNavGrafItemModified = false;
	
	
	private long idNavGrafImg;		// jdbcType=NUMERIC javaType=long
	private boolean idNavGrafImgNull = true;
	private boolean idNavGrafImgModified = false;
	
	
	private long tipoItem;		// jdbcType=NUMERIC javaType=long
	private boolean tipoItemNull = true;
	private boolean tipoItemModified = false;
	
	private long idItem;		// jdbcType=NUMERIC javaType=long
	private boolean idItemNull = true;
	private boolean idItemModified = false;
	
	private String descItem;	// jdbcType=VARCHAR javaType=String
	private boolean descItemNull = true;
	private boolean descItemModified = false;
	
	
	
	private long posX;		// jdbcType=NUMERIC javaType=long
	private boolean posXNull = true;
	private boolean posXModified = false;
	
	private long posY;		// jdbcType=NUMERIC javaType=long
	private boolean posYNull = true;
	private boolean posYModified = false;
	
	private java.sql.Date createDate;		// jdbcType=DATE javaType=Date
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	

	private java.sql.Date updateDate;		// jdbcType=DATE javaType=Date
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	private String updateProgram;	// jdbcType=VARCHAR javaType=String
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	private String updateUser;	// jdbcType=VARCHAR javaType=String
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	private long optimistLock;		// jdbcType=NUMERIC javaType=long
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	


	
	/**
	 * Get the ID_NAV_GRAF_ITEM field value.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_ITEM</code>
	 * @return java.long field value.
	 * @see #setIdNavGrafItem(long)
	 * @see #setNullIdNavGrafItem
	 * @see #isNullIdNavGrafItem
	 */
	public long getIdNavGrafItem() {
		return (idNavGrafItem);
	}

	/**
	 * Set the ID_NAV_GRAF_ITEM field value.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_ITEM</code>
	 * @param _idNavGrafItem java.long field value.
	 * @see #getIdNavGrafItem
	 * @see #setNullIdNavGrafItem
	 * @see #isNullIdNavGrafItem
	 */
	public void setIdNavGrafItem(long _idNavGrafItem) {
		this.idNavGrafItem = _idNavGrafItem;
		this.idNavGrafItemModified = true;
		this.idNavGrafItemNull = false;		
	}
	
	/**
	 * Set a null value for the field ID_NAV_GRAF_ITEM.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_ITEM</code>
	 * @see #getIdNavGrafItem
	 * @see #setIdNavGrafItem
	 * @see #isNullIdNavGrafItem
	 */
	public void setNullIdNavGrafItem() {
		this.idNavGrafItem = 0;
		this.idNavGrafItemModified = true;
		this.idNavGrafItemNull = true;
	}
	
	
	/**
	 * Calculate the sum of field ID_NAV_GRAF_ITEM following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumIdNavGrafItem (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NAV_GRAF_ITEM");
	}
	

	
	/**
	 * Checks if the idNavGrafItem field is null.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_ITEM</code>
	 * @return True if the field is null.
	 * @see #getIdNavGrafItem
	 * @see #setIdNavGrafItem
	 * @see #setNullIdNavGrafItem
	 */
	public boolean isNullIdNavGrafItem() {
		return (this.idNavGrafItemNull);
	}
	
	
	/**
	 * Get the ID_NAV_GRAF_IMG field value.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_IMG</code>
	 * @return java.long field value.
	 * @see #setIdNavGrafImg(long)
	 * @see #setNullIdNavGrafImg
	 * @see #isNullIdNavGrafImg
	 */
	public long getIdNavGrafImg() {
		return (idNavGrafImg);
	}

	/**
	 * Set the ID_NAV_GRAF_IMG field value.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_IMG</code>
	 * @param _idNavGrafImg java.long field value.
	 * @see #getIdNavGrafImg
	 * @see #setNullIdNavGrafImg
	 * @see #isNullIdNavGrafImg
	 */
	public void setIdNavGrafImg(long _idNavGrafImg) {
		this.idNavGrafImg = _idNavGrafImg;
		this.idNavGrafImgModified = true;
		this.idNavGrafImgNull = false;		
	}
	
	/**
	 * Set a null value for the field ID_NAV_GRAF_IMG.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_IMG</code>
	 * @see #getIdNavGrafImg
	 * @see #setIdNavGrafImg
	 * @see #isNullIdNavGrafImg
	 */
	public void setNullIdNavGrafImg() {
		this.idNavGrafImg = 0;
		this.idNavGrafImgModified = true;
		this.idNavGrafImgNull = true;
	}
	
	
	/**
	 * Calculate the sum of field ID_NAV_GRAF_IMG following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumIdNavGrafImg (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NAV_GRAF_IMG");
	}
	
	

	
	/**
	 * Checks if the idNavGrafImg field is null.
	 * 
	 * The corresponding column is:		<code>ID_NAV_GRAF_IMG</code>
	 * @return True if the field is null.
	 * @see #getIdNavGrafImg
	 * @see #setIdNavGrafImg
	 * @see #setNullIdNavGrafImg
	 */
	public boolean isNullIdNavGrafImg() {
		return (this.idNavGrafImgNull);
	}
	
	
	/**
	 * Get the TIPO_ITEM field value.
	 * 
	 * The corresponding column is:		<code>TIPO_ITEM</code>
	 * @return java.long field value.
	 * @see #setTipoItem(long)
	 * @see #setNullTipoItem
	 * @see #isNullTipoItem
	 */
	public long getTipoItem() {
		return (tipoItem);
	}

	/**
	 * Set the TIPO_ITEM field value.
	 * 
	 * The corresponding column is:		<code>TIPO_ITEM</code>
	 * @param _tipoItem java.long field value.
	 * @see #getTipoItem
	 * @see #setNullTipoItem
	 * @see #isNullTipoItem
	 */
	public void setTipoItem(long _tipoItem) {
		this.tipoItem = _tipoItem;
		this.tipoItemModified = true;
		this.tipoItemNull = false;		
	}
	
	/**
	 * Set a null value for the field TIPO_ITEM.
	 * 
	 * The corresponding column is:		<code>TIPO_ITEM</code>
	 * @see #getTipoItem
	 * @see #setTipoItem
	 * @see #isNullTipoItem
	 */
	public void setNullTipoItem() {
		this.tipoItem = 0;
		this.tipoItemModified = true;
		this.tipoItemNull = true;
	}
	
	
	/**
	 * Calculate the sum of field TIPO_ITEM following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumTipoItem (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TIPO_ITEM");
	}
	
	

	
	/**
	 * Checks if the TIPO_ITEM field is null.
	 * 
	 * The corresponding column is:		<code>TIPO_ITEM</code>
	 * @return True if the field is null.
	 * @see #getTipoItem
	 * @see #setTipoItem
	 * @see #setNullTipoItem
	 */
	public boolean isNullTipoItem() {
		return (this.tipoItemNull);
	}
	
	
	
	/**
	 * Get the ID_ITEM field value.
	 * 
	 * The corresponding column is:		<code>ID_ITEM</code>
	 * @return java.long field value.
	 * @see #setIdItem(long)
	 * @see #setNullIdItem
	 * @see #isNullIdItem
	 */
	public long getIdItem() {
		return (idItem);
	}

	/**
	 * Set the ID_ITEM field value.
	 * 
	 * The corresponding column is:		<code>ID_ITEM</code>
	 * @param _idItem java.long field value.
	 * @see #getIdItem
	 * @see #setNullIdItem
	 * @see #isNullIdItem
	 */
	public void setIdItem(long _idItem) {
		this.idItem = _idItem;
		this.idItemModified = true;
		this.idItemNull = false;		
	}
	
	/**
	 * Set a null value for the field ID_ITEM.
	 * 
	 * The corresponding column is:		<code>ID_ITEM</code>
	 * @see #getIdItem
	 * @see #setIdItem
	 * @see #isNullIdItem
	 */
	public void setNullIdItem() {
		this.idItem = 0;
		this.idItemModified = true;
		this.idItemNull = true;
	}
	
	
	/**
	 * Calculate the sum of field ID_ITEM following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumIdItem (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ITEM");
	}
	
	

	
	/**
	 * Checks if the ID_ITEM field is null.
	 * 
	 * The corresponding column is:		<code>ID_ITEM</code>
	 * @return True if the field is null.
	 * @see #getIdItem
	 * @see #setIdItem
	 * @see #setNullIdItem
	 */
	public boolean isNullIdItem() {
		return (this.idItemNull);
	}
	
	
	/**
	 * Get the DESC_ITEM field value.
	 * 
	 * The corresponding column is:		<code>DESC_ITEM</code>
	 * @return String field value, empty if the field is null or holds the text "null".
	 * @see #setDescItem(String)
	 * @see #setNullDescItem
	 * @see #isNullDescItem
	 */
	public String getDescItem() {
		if (descItem==null){
			return "";
		} else {
			if (descItem.equals("null")) 
				return "";
			else
				return (descItem);
		}
	}

	/**
	 * Set the DESC_ITEM field value.
	 * 
	 * The corresponding column is:		<code>DESC_ITEM</code>
	 * @param _descItem String field value.
	 * @see #getDescItem
	 * @see #setNullDescItem
	 * @see #isNullDescItem
	 */
	public void setDescItem(String _descItem) {
		this.descItem = _descItem;
		this.descItemModified = true;
		this.descItemNull = (descItem==null);
		
	}
	
	/**
	 * Set a null value for the field DESC_ITEM.
	 * 
	 * The corresponding column is:		<code>DESC_ITEM</code>
	 * @see #getDescItem
	 * @see #setDescItem
	 * @see #isNullDescItem
	 */
	public void setNullDescItem() {
		this.descItem = null;
		this.descItemModified = true;
		this.descItemNull = true;
	}
	
	
	
	
	/**
	 * Checks if the desc_item field is null.
	 * 
	 * The corresponding column is:		<code>DESC_ITEM</code>
	 * @return True if the field is null.
	 * @see #getDescItem
	 * @see #setDescItem
	 * @see #setNullDescItem
	 */
	public boolean isNullDescItem() {
		return (this.descItemNull);
	}
	
	
	
	/**
	 * Get the POS_X field value.
	 * 
	 * The corresponding column is:		<code>POS_X</code>
	 * @return java.long field value.
	 * @see #setPosX(long)
	 * @see #setNullPosX
	 * @see #isNullPosX
	 */
	public long getPosX() {
		return (posX);
	}

	/**
	 * Set the POS_X field value.
	 * 
	 * The corresponding column is:		<code>POS_X</code>
	 * @param _posX java.long field value.
	 * @see #getPosX
	 * @see #setNullPosX
	 * @see #isNullPosX
	 */
	public void setPosX(long _posX) {
		this.posX = _posX;
		this.posXModified = true;
		this.posXNull = false;		
	}
	
	/**
	 * Set a null value for the field POS_X.
	 * 
	 * The corresponding column is:		<code>POS_X</code>
	 * @see #getPosX
	 * @see #setPosX
	 * @see #isNullPosX
	 */
	public void setNullPosX() {
		this.posX = 0;
		this.posXModified = true;
		this.posXNull = true;
	}
	
	
	/**
	 * Calculate the sum of field POS_X following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumPosX (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "POS_X");
	}
	
	

	
	/**
	 * Checks if the posX field is null.
	 * 
	 * The corresponding column is:		<code>POS_X</code>
	 * @return True if the field is null.
	 * @see #getPosX
	 * @see #setPosX
	 * @see #setNullPosX
	 */
	public boolean isNullPosX() {
		return (this.posXNull);
	}
	

	/**
	 * Get the POS_Y field value.
	 * 
	 * The corresponding column is:		<code>POS_Y</code>
	 * @return java.long field value.
	 * @see #setPosY(long)
	 * @see #setNullPosY
	 * @see #isNullPosY
	 */
	public long getPosY() {
		return (posY);
	}

	/**
	 * Set the POS_Y field value.
	 * 
	 * The corresponding column is:		<code>POS_Y</code>
	 * @param _posY java.long field value.
	 * @see #getPosY
	 * @see #setNullPosY
	 * @see #isNullPosY
	 */
	public void setPosY(long _posY) {
		this.posY = _posY;
		this.posYModified = true;
		this.posYNull = false;		
	}
	
	/**
	 * Set a null value for the field POS_Y.
	 * 
	 * The corresponding column is:		<code>POS_Y</code>
	 * @see #getPosY
	 * @see #setPosY
	 * @see #isNullPosY
	 */
	public void setNullPosY() {
		this.posY = 0;
		this.posYModified = true;
		this.posYNull = true;
	}
	
	

	/**
	 * Calculate the sum of field POS_Y following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumPosY (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "POS_Y");
	}
	
	
	

	
	/**
	 * Checks if the posY field is null.
	 * 
	 * The corresponding column is:		<code>POS_Y</code>
	 * @return True if the field is null.
	 * @see #getPosY
	 * @see #setPosY
	 * @see #setNullPosY
	 */
	public boolean isNullPosY() {
		return (this.posYNull);
	}
	
	
	/**
	 * Get the CREATE_DATE field value.
	 * 
	 * The corresponding column is:		<code>CREATE_DATE</code>
	 * @return java.sql.Date field value.
	 * @see #setCreateDate(java.sql.Date)
	 * @see #setNullCreateDate
	 * @see #isNullCreateDate
	 */
	public java.sql.Date getCreateDate() {
		return (createDate);
	}

	/**
	 * Set the CREATE_DATE field value.
	 * 
	 * The corresponding column is:		<code>CREATE_DATE</code>
	 * @param _createDate java.sql.Date field value.
	 * @see #getCreateDate
	 * @see #setNullCreateDate
	 * @see #isNullCreateDate
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate==null);
		
	}
	
	/**
	 * Set a date value for the field CREATE_DATE respecting the hours, minuts and secons.
	 * 
	 * The corresponding column is:		<code>CREATE_DATE</code>
	 * @param _createDate java.sql.Date field value.
	 * @see #setCreateDate
	 * @see #getCreateDate
	 * @see #setNullCreateDate
	 * @see #isNullCreateDate
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate==null);
		
	}
	
	/**
	 * Set a null value for the field CREATE_DATE.
	 * 
	 * The corresponding column is:		<code>CREATE_DATE</code>
	 * @see #getCreateDate
	 * @see #setCreateDate
	 * @see #isNullCreateDate
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	
	
	
	
	/**
	 * Checks if the createDate field is null.
	 * 
	 * The corresponding column is:		<code>CREATE_DATE</code>
	 * @return True if the field is null.
	 * @see #getCreateDate
	 * @see #setCreateDate
	 * @see #setNullCreateDate
	 */
	public boolean isNullCreateDate() {
		return (this.createDateNull);
	}
	
	
	/**
	 * Get the UPDATE_DATE field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_DATE</code>
	 * @return java.sql.Date field value.
	 * @see #setUpdateDate(java.sql.Date)
	 * @see #setNullUpdateDate
	 * @see #isNullUpdateDate
	 */
	public java.sql.Date getUpdateDate() {
		return (updateDate);
	}

	/**
	 * Set the UPDATE_DATE field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_DATE</code>
	 * @param _updateDate java.sql.Date field value.
	 * @see #getUpdateDate
	 * @see #setNullUpdateDate
	 * @see #isNullUpdateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate==null);
		
	}
	
	/**
	 * Set a Date value for the field UPDATE_DATE respecting hours, minutes and seconds.
	 * 
	 * The corresponding column is:		<code>UPDATE_DATE</code>
	 * @param _updateDate java.sql.Date field value.
	 * @see #setUpdateDate
	 * @see #getUpdateDate
	 * @see #setNullUpdateDate
	 * @see #isNullUpdateDate
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate==null);
		
	}
	
	/**
	 * Set a null value for the field UPDATE_DATE.
	 * 
	 * The corresponding column is:		<code>UPDATE_DATE</code>
	 * @see #getUpdateDate
	 * @see #setUpdateDate
	 * @see #isNullUpdateDate
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	
	
	
	
	/**
	 * Checks if the updateDate field is null.
	 * 
	 * The corresponding column is:		<code>UPDATE_DATE</code>
	 * @return True if the field is null.
	 * @see #getUpdateDate
	 * @see #setUpdateDate
	 * @see #setNullUpdateDate
	 */
	public boolean isNullUpdateDate() {
		return (this.updateDateNull);
	}
	
	
	
	
	/**
	 * Get the UPDATE_PROGRAM field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_PROGRAM</code>
	 * @return String field value, empty if the field is null or holds the text "null".
	 * @see #setUpdateProgram(String)
	 * @see #setNullUpdateProgram
	 * @see #isNullUpdateProgram
	 */
	public String getUpdateProgram() {
		if (updateProgram==null){
			return "";
		} else {
			if (updateProgram.equals("null")) 
				return "";
			else
				return (updateProgram);
		
		}	
	}

	/**
	 * Set the UPDATE_PROGRAM field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_PROGRAM</code>
	 * @param _updateProgram String field value.
	 * @see #getUpdateProgram
	 * @see #setNullUpdateProgram
	 * @see #isNullUpdateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram==null);
		
	}
	
	/**
	 * Set a null value for the field UPDATE_PROGRAM.
	 * 
	 * The corresponding column is:		<code>UPDATE_PROGRAM</code>
	 * @see #getUpdateProgram
	 * @see #setUpdateProgram
	 * @see #isNullUpdateProgram
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	
	
	
	
	/**
	 * Checks if the updateProgram field is null.
	 * 
	 * The corresponding column is:		<code>UPDATE_PROGRAM</code>
	 * @return True if the field is null.
	 * @see #getUpdateProgram
	 * @see #setUpdateProgram
	 * @see #setNullUpdateProgram
	 */
	public boolean isNullUpdateProgram() {
		return (this.updateProgramNull);
	}
	
	
	
	/**
	 * Get the UPDATE_USER field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_USER</code>
	 * @return String field value, empty if the field is null or holds the text "null".
	 * @see #setUpdateUser(String)
	 * @see #setNullUpdateUser
	 * @see #isNullUpdateUser
	 */
	public String getUpdateUser() {
		if (updateUser==null){
			return "";
		} else {
			if (updateUser.equals("null")) 
				return "";
			else
				return (updateUser);	
		}
	}

	/**
	 * Set the UPDATE_USER field value.
	 * 
	 * The corresponding column is:		<code>UPDATE_USER</code>
	 * @param _updateUser String field value.
	 * @see #getUpdateUser
	 * @see #setNullUpdateUser
	 * @see #isNullUpdateUser
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser==null);
		
	}
	
	/**
	 * Set a null value for the field UPDATE_USER.
	 * 
	 * The corresponding column is:		<code>UPDATE_USER</code>
	 * @see #getUpdateUser
	 * @see #setUpdateUser
	 * @see #isNullUpdateUser
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	
	
	
	
	/**
	 * Checks if the updateUser field is null.
	 * 
	 * The corresponding column is:		<code>UPDATE_USER</code>
	 * @return True if the field is null.
	 * @see #getUpdateUser
	 * @see #setUpdateUser
	 * @see #setNullUpdateUser
	 */
	public boolean isNullUpdateUser() {
		return (this.updateUserNull);
	}
	
	

	
	
	/**
	 * Get the OPTIMIST_LOCK field value.
	 * 
	 * The corresponding column is:		<code>OPTIMIST_LOCK</code>
	 * @return java.long field value.
	 * @see #setOptimistLock(long)
	 * @see #setNullOptimistLock
	 * @see #isNullOptimistLock
	 */
	public long getOptimistLock() {
		return (optimistLock);
	}

	/**
	 * Set the OPTIMIST_LOCK field value.
	 * 
	 * The corresponding column is:		<code>OPTIMIST_LOCK</code>
	 * @param _optimistLock java.long field value.
	 * @see #getOptimistLock
	 * @see #setNullOptimistLock
	 * @see #isNullOptimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;		
	}
	
	/**
	 * Set a null value for the field OPTIMIST_LOCK.
	 * 
	 * The corresponding column is:		<code>OPTIMIST_LOCK</code>
	 * @see #getOptimistLock
	 * @see #setOptimistLock
	 * @see #isNullOptimistLock
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	
	/**
	 * Calculate the sum of field OPTIMIST_LOCK following a criteria applied to table data.
	 * @param _where Conditional field ("WHERE" sql clause).
	 * @param _connection Other connexions to be reused.
	 * @return The sum value.
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	

	
	
	/**
	 * Checks if the optimistLock field is null.
	 * 
	 * The corresponding column is:		<code>OPTIMIST_LOCK</code>
	 * @return True if the field is null.
	 * @see #getOptimistLock
	 * @see #setOptimistLock
	 * @see #setNullOptimistLock
	 */
	public boolean isNullOptimistLock() {
		return (this.optimistLockNull);
	}
	
	

	// copy method.
	
	/**
	 * Returns a cloned object of this class. All the fields are copied.
	 * @return The cloned object.
	 */
	public CenbdtNavGrafItem copy() {
		CenbdtNavGrafItem newObj = new CenbdtNavGrafItem();
		if (this.idNavGrafItemNull) newObj.setNullIdNavGrafItem();
		else newObj.setIdNavGrafItem(getIdNavGrafItem());
		if (this.idNavGrafImgNull) newObj.setNullIdNavGrafImg();
		else newObj.setIdNavGrafImg(getIdNavGrafImg());
		if (this.tipoItemNull) newObj.setNullTipoItem();
		else newObj.setTipoItem(getTipoItem());
		if (this.idItemNull) newObj.setNullIdItem();
		else newObj.setIdItem(getIdItem());
		if (this.descItemNull) newObj.setNullDescItem();
		else newObj.setDescItem(getDescItem());
		if (this.posXNull) newObj.setNullPosX();
		else newObj.setPosX(getPosX());
		if (this.posYNull) newObj.setNullPosY();
		else newObj.setPosY(getPosY());
		if (this.createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if (this.updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if (this.updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if (this.updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		return (newObj);
	}

	
	/**
	 * After performing an INSERT or an UPDATE against database the modification
	 * flags has to be reset in order to avoid redundant updates when the update() or 
	 * insert() methods are reentered to save the same object.
	 */
	protected void resetModifiedFlags() {
		this.idNavGrafItemModified = false;
		this.idNavGrafImgModified = false;
		this.tipoItemModified = false;
		this.idItemModified = false;
		this.descItemModified = false;
		this.posXModified = false;
		this.posYModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}
	
	/**
	 * Does the contrary to the resetModifiedFlags method: marks every field as modified.
	 * Called after a DELETE, so a later insert() writes all the fields again.
	 */
	protected void setModifiedFlags() {
		this.idNavGrafItemModified = true;
		this.idNavGrafImgModified = true;
		this.tipoItemModified = true;
		this.idItemModified = true;
		this.descItemModified = true;
		this.posXModified = true;
		this.posYModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}
	
	
	// insert/update/delete methods.

	/**
	 * Inserts a new entry in the CENBDT_NAV_GRAF_ITEM table. The only fields inserted are those which
	 * has been modified (being read from the database or by using the set method).
	 * OPTIMIST_LOCK is always inserted with the value 1.
	 * @param _connection Connection to be used to access database.
	 * @return Always true; database errors are thrown as SQLException.
	 * @see #insertAll(Connection)
	 */
	public boolean insert(Connection _connection) throws SQLException {
	
		StringBuffer strColumns = new StringBuffer(13*12);
		StringBuffer strValues = new StringBuffer(13*3);
		char cFirstTime = ' ';

		// Stamp the update date unless it was set explicitly.
		if (!updateDateModified) setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		
		if (idNavGrafItemModified) {
			strColumns.append(cFirstTime).append('"').append("ID_NAV_GRAF_ITEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		

		if (idNavGrafImgModified) {
			strColumns.append(cFirstTime).append('"').append("ID_NAV_GRAF_IMG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		
		if (tipoItemModified) {
			strColumns.append(cFirstTime).append('"').append("TIPO_ITEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (idItemModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ITEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		
		if (descItemModified) {
			strColumns.append(cFirstTime).append('"').append("DESC_ITEM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (posXModified) {
			strColumns.append(cFirstTime).append('"').append("POS_X").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		
		if (posYModified) {
			strColumns.append(cFirstTime).append('"').append("POS_Y").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (createDateModified) {			
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';					
		}
		
		
		if (updateDateModified) {			
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';					
		}
		
		
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_NAV_GRAF_ITEM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idNavGrafItemModified) {
				if (this.idNavGrafItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idNavGrafItem);
				iIndex++;
			}
			
			if (idNavGrafImgModified) {
				if (this.idNavGrafImgNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idNavGrafImg);
				iIndex++;
			}
			
			if (tipoItemModified) {
				if (this.tipoItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.tipoItem);
				iIndex++;
			}
			
			if (idItemModified) {
				if (this.idItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idItem);
				iIndex++;
			}
			
			if (descItemModified) {
				if (this.descItemNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.descItem);
				iIndex++;
			}
			
			if (posXModified) {
				if (this.posXNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.posX);
				iIndex++;
			}
			
			if (posYModified) {
				if (this.posYNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.posY);
				iIndex++;
			}
			
			if (createDateModified) {				
				if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			
			
			if (updateDateModified) {				
				if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			
			if (updateProgramModified) {
				if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			
			if (updateUserModified) {
				if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			
			ps.executeUpdate();
		} finally {
			if (null != ps) ps.close();
		}

		resetModifiedFlags();

		return (true);
	}
	
	
	/**
	 * Inserts a new entry in the CENBDT_NAV_GRAF_ITEM table. All the fields are inserted.
	 * OPTIMIST_LOCK is always inserted with the value 1.
	 * @param _connection Connection to be used to access database.
	 * @return Always true; database errors are thrown as SQLException.
	 * @see #insert(Connection)
	 */
	public boolean insertAll(Connection _connection) throws SQLException {		

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

				if (this.idNavGrafItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idNavGrafItem);
				iIndex++;
			

				if (this.idNavGrafImgNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idNavGrafImg);
				iIndex++;
			

				if (this.tipoItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.tipoItem);
				iIndex++;
			
			
				if (this.idItemNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idItem);
				iIndex++;
			
			
				if (this.descItemNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.descItem);
				iIndex++;
			
			
				if (this.posXNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.posX);
				iIndex++;
			
			
				if (this.posYNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.posY);
				iIndex++;
			
			
				if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			
				if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			
				if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateProgram);
				iIndex++;
			
				if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateUser);
				iIndex++;			

			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			
			ps.executeUpdate();
		} finally {
			if (null != ps) ps.close();
		}

		resetModifiedFlags();

		return (true);
	}


	/**
	 * Updates the CENBDT_NAV_GRAF_ITEM table entry. The only fields updated are those which
	 * has been modified (being read from the database or by using the set method).
	 * The row is matched by ID_NAV_GRAF_ITEM and the current OPTIMIST_LOCK value.
	 * @param _connection Connection to be used to access database.
	 * @return Always true; if no row is updated a GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		boolean hasColumnToUpdate = false; // This boolean will be used to know if there is some field to modify		
		StringBuffer strSet = new StringBuffer(31*6);
		char cFirstTime = ' ';
		long lNextOptimistLock = 1L;

		// Stamp the update date unless it was set explicitly.
		if (!updateDateModified) setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		

		if (idNavGrafItemModified) {
			strSet.append(cFirstTime).append("ID_NAV_GRAF_ITEM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		

		if (idNavGrafImgModified) {
			strSet.append(cFirstTime).append("ID_NAV_GRAF_IMG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		

		if (tipoItemModified) {
			strSet.append(cFirstTime).append("TIPO_ITEM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idItemModified) {
			strSet.append(cFirstTime).append("ID_ITEM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (descItemModified) {
			strSet.append(cFirstTime).append("DESC_ITEM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (posXModified) {
			strSet.append(cFirstTime).append("POS_X").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (posYModified) {
			strSet.append(cFirstTime).append("POS_Y").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		
		
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		


		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENBDT_NAV_GRAF_ITEM SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_NAV_GRAF_ITEM=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1; 			

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				

				if (idNavGrafItemModified) {
					if (this.idNavGrafItemNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idNavGrafItem);
					iIndex++;
				}
				
				if (idNavGrafImgModified) {
					if (this.idNavGrafImgNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idNavGrafImg);
					iIndex++;
				}
				
				
				if (tipoItemModified) {
					if (this.tipoItemNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.tipoItem);
					iIndex++;
				}
				
				if (idItemModified) {
					if (this.idItemNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idItem);
					iIndex++;
				}
				
				if (descItemModified) {
					if (this.descItemNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.descItem);
					iIndex++;
				}
				
				
				if (posXModified) {
					if (this.posXNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.posX);
					iIndex++;
				}
				
				if (posYModified) {
					if (this.posYNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.posY);
					iIndex++;
				}
				
				
				
				
				if (createDateModified) {				
					if (this.createDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				
				if (updateDateModified) {				
					if (this.updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				
				if (updateProgramModified) {
					if (this.updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				
				if (updateUserModified) {
					if (this.updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				
				// actualizo el campo OPTIMIST_LOCK
				if (this.optimistLock < 99L) lNextOptimistLock = this.optimistLock + 1L;
				else lNextOptimistLock = 1L;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// ahora vienen las claves primarias del WHERE:
				psUpdate.setLong(iIndex, this.idNavGrafItem);
				iIndex++;

				
				// ahora el valor anterior de OPTIMISLOCK:
				psUpdate.setLong(iIndex, this.optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_NAV_GRAF_ITEM");

			} finally {
				if (null != psUpdate) psUpdate.close();
			}

			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return (true);
	}
	
	



	/**
	 * Deletes the CENBDT_NAV_GRAF_ITEM table entry, matched by ID_NAV_GRAF_ITEM and OPTIMIST_LOCK.
	 * @param _connection Connection to be used to access database.
	 * @return Always true; if no row is deleted a GcgcCorruptedRegisterException is thrown.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{		

		PreparedStatement ps = null;
		int iIndex = 1;

		try {

			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idNavGrafItem);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_NAV_GRAF_ITEM");

		} finally {
			if (null != ps) ps.close();
		}

		setModifiedFlags();
		
		return (true);
	}
	
	
	// read method.
	/**
	 * Reads a CENBDT_NAV_GRAF_ITEM table entry and returns a CenbdtNavGrafItem object with the class fields
	 * set with the properly values. If the record does not exist (it is possible if the key fields
	 * has not been correctly stated) the method returns null.
	 * 
	 * @param _connection Connection to be used to access database.
	 * @param _idNavGrafItem Primary key of the entry.
	 * @return CenbdtNavGrafItem object with all its fields initialited or null if the entry does not exists.
	 */
	public static CenbdtNavGrafItem read(Connection _connection, long _idNavGrafItem) throws SQLException {

		CenbdtNavGrafItem refCenbdtNavGrafItem = new CenbdtNavGrafItem();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		
			ps = _connection.prepareStatement(SQL_READ);

				ps.setLong(iIndex, _idNavGrafItem);
				iIndex++;


			rs = ps.executeQuery();

			
			// we may know if exists or not the entry, we'll have to invoque rs.next
			if (rs.next()) {
				refCenbdtNavGrafItem.loadResultSet(rs);
			} else {
				refCenbdtNavGrafItem = null; // We must return null if there is not an entry.
			}

			ps.close();
		

		return (refCenbdtNavGrafItem);
	}

	
	
	/**
	 * Load data fields from a result set using the names of the columns.
	 * 
	 * @param _rs Results from which set the fields, remember that it is assumed that you'd had invoked the
	 * 			first rs.next().
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
				
			this.idNavGrafItem = _rs.getLong("ID_NAV_GRAF_ITEM");
			this.idNavGrafItemNull = _rs.wasNull();
			
			

			this.idNavGrafImg = _rs.getLong("ID_NAV_GRAF_IMG");
			this.idNavGrafImgNull = _rs.wasNull();
			
			
			
			this.tipoItem = _rs.getLong("TIPO_ITEM");
			this.tipoItemNull = _rs.wasNull();
			
			
			this.idItem = _rs.getLong("ID_ITEM");
			this.idItemNull = _rs.wasNull();
			
			this.descItem = _rs.getString("DESC_ITEM");
			this.descItemNull = _rs.wasNull();

			
			this.posX = _rs.getLong("POS_X");
			this.posXNull = _rs.wasNull();

			
			this.posY = _rs.getLong("POS_Y");
			this.posYNull = _rs.wasNull();

			
			if (_rs.getDate("CREATE_DATE")!=null){
				this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
			} else {
				this.createDate = null; 
			}
			this.createDateNull = _rs.wasNull();

			
			
			
			
			if (_rs.getDate("UPDATE_DATE")!=null){
				this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
			} else {
				this.updateDate = null; 
			}
			this.updateDateNull = _rs.wasNull();

			
			
			this.updateProgram = _rs.getString("UPDATE_PROGRAM");
			this.updateProgramNull = _rs.wasNull();

			
			this.updateUser= _rs.getString("UPDATE_USER");
			this.updateUserNull = _rs.wasNull();

			
			this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
			this.optimistLockNull = _rs.wasNull();

			
			resetModifiedFlags();
	}
	
	/**
	 * Get a vector of CenbdtNavGrafItem objects resulting from a query against the CENBDT_NAV_GRAF_ITEM table. 
	 * In case there's no data meeting the where criteria the vector will be empty.
	 * 
	 * @param _connection Connection (from a Pool) to be used.
	 * @param _where String with a where SQL clause (to be inserted at the 'WHERE' statement).
	 * @param _sort String with a sort SQL clause (to be inserted at the 'ORDER BY' statement).
	 * @return A vector with all the CenbdtNavGrafItem objects resulting from the query or an empty vector if the query is empty.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_NAV_GRAF_ITEM ";
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtNavGrafItemes = new Vector();
		while (ls_rs.next()) {
			CenbdtNavGrafItem myCenbdtNavGrafItem = new CenbdtNavGrafItem();
			myCenbdtNavGrafItem.loadResultSet(ls_rs);
			myCenbdtNavGrafItemes.addElement(myCenbdtNavGrafItem);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenbdtNavGrafItemes);
	}


	/**
	 * Get an iterator of CenbdtNavGrafItem objects resulting from a query against the CENBDT_NAV_GRAF_ITEM table. 
	 * In case there's no data meeting the where criteria the iterator will be empty.
	 * 
	 * @param _connection Connection (from a Pool) to be used, don't free the connection because may be used while you iterate the results.
	 * @param _where String with a where SQL clause (to be inserted at the 'WHERE' statement).
	 * @param _sort String with a sort SQL clause (to be inserted at the 'ORDER BY' statement).
	 * @return An iterator with all the CenbdtNavGrafItem objects resulting from the query or an empty iterator if the query is empty.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_NAV_GRAF_ITEM ";
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtNavGrafItemes = new SQLIterator(ls_rs);
		return (itCenbdtNavGrafItemes);
	}
	
	/**
	 * Gets the number of records meeting the where criteria.
	 * @param _where SQL where clause.
	 * @return Number of records meeting the criteria.
	 * @param _connection Other connexions to be reused.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_NAV_GRAF_ITEM ";
    	if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery (query);
    	long ll_recordCount;
    	ls_rs.next(); // we need to posite in the first row.
    	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    	ls_rs.close();
    	myStatement.close();
    	return(ll_recordCount);
    }
	
	/**
	 * Gets the sum of a field after an operation against de database.
	 * @return sum of the field values meeting the criteria.
	 * @param _connection Other connexions to be reused.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_NAV_GRAF_ITEM ";
    	if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery (query);
    	double ld_sumatory;
    	ls_rs.next(); // we need to posite in the first row.
    	ld_sumatory = ls_rs.getDouble("SUMATORY");
    	ls_rs.close();
    	myStatement.close();
    	return(ld_sumatory);
    }
	
	/**
	 * Perform a criteria against the database.
	 * @return Result of the operation.
	 * @param _connection Other connexions to be reused.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    	String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_NAV_GRAF_ITEM ";
    	if(_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery (query);
    	Object obj_result = null;
    	if (ls_rs.next()) { // we need to posite in the first row.
    		obj_result = ls_rs.getObject("CALCULATION");
    	
    		if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    		else if (obj_result instanceof Timestamp) obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
    	}
    	
    	ls_rs.close();
    	myStatement.close();
    	return(obj_result);
    }
	
	/**
	 * Detemrine the maximum value of the field after an operation against de database.
	 * @param _connection Connection to be reused.
	 * @return Maximum value of the field meeting the criteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return( functionByCriteria(_connection, _where, _columnName, "MAX"));
    }
	
	/**
	 * Detemrine the mnimun value of the field after an operation against de database.
	 * @param _connection Connection to be reused.
	 * @return minimun value of the field meeting the criteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return( functionByCriteria(_connection, _where, _columnName, "MIN"));
    }
	
		
	/**
	 * This class returns all the entries of a result set, one by one, as a CenbdtNavGrafItem object.
	 * We don't have to load anything more than the data because we've the rs already (the connection and statement too.
	 * So, the constructor will read the first row, hasNext will return if rs.next();
	 * and next will make the conversion and will read the next row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		
		ResultSet rs;
		boolean ne;
		
		/**
		 * We have to load the rs and read the first row (to get if it canget a value of next);
		 * @param _rs Data source.
		 * @throws SQLException
		 */
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtNavGrafItem myCenbdtNavGrafItem = new CenbdtNavGrafItem ();
				myCenbdtNavGrafItem.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtNavGrafItem;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}				
	}	
	

	/**
	 * Sets the primary key of the entry taking the next value of the CENBDT_SEQ_NAV_GRAF_ITEM sequence.
	 * 
	 * @param _connection Connection to be used to access database.
	 */
	public void newId (Connection _connection) throws SQLException {
		setIdNavGrafItem(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_NAV_GRAF_ITEM", this.getClass().getName(), _connection));
	}
	
	/**
	 * Sets the primary key of the entry taking the next value of the CENBDT_SEQ_NAV_GRAF_ITEM sequence.
	 * The connection will be taken from the pool.
	 */
	public void newId () throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}	

}
