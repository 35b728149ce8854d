/*
 * Maps rows of the CENMAM_TYPE_GROUP_MEASURE table onto objects that hold each column as a value
 * plus a null flag and a modified flag. Setters raise the modified flag. insert and update build
 * their SQL from the flagged columns plus the lock column, and clear the flags on success;
 * loadResultSet fills every field from a row and clears them too. Versioning rides on
 * OPTIMIST_LOCK: inserts start it at 1, while update and delete match the stored row by id and
 * lock and throw GcgcCorruptedRegisterException when nothing matches. Static helpers run SELECT,
 * COUNT, SUM, MIN and MAX queries from caller-supplied WHERE text, and newId draws the key from a
 * database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own; each persistence call takes the Connection to use,
 * and no method here commits or rolls back, so transaction control stays with whoever supplies it.
 */
public class CenmamTypeGroupMeasure{
	/**
	 * Lists all 18 columns in the fixed order in which insertAll binds its parameters;
	 * OPTIMIST_LOCK is last and always receives 1, so a reorder here must be mirrored in
	 * insertAll's binding sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_TYPE_GROUP_MEASURE(ID_TYPE_GROUP_MEA,DESCRIPTION,ID_TYPE_SOURCE_PROPERTY,ID_TYPE_SOURCE_TYPE,ID_NODE_VIRTUAL,ID_CLASS_GROUP,DESCRIPTION_PROP,DESCRIPTION_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_COMMENT,ID_SOURCE_PROPERTY,ID_SOURCE_TYPE,CONV_FUEL_OFFICIAL,CONV_FUEL_LAB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only while both the id and the lock still equal this object's values, so a
	 * row whose lock has advanced since it was read is left alone and zero rows are reported.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_TYPE_GROUP_MEASURE WHERE ID_TYPE_GROUP_MEA=? AND OPTIMIST_LOCK=?";
	/**
	 * Key lookup used by read; SELECT * works because loadResultSet fetches columns by name, so
	 * the table's column order does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_TYPE_GROUP_MEASURE WHERE ID_TYPE_GROUP_MEA=?";

	/**
	 * Each column is held as three fields: the value, a Null flag that starts true so an untouched
	 * object reads as all-null, and a Modified flag that starts false and decides whether insert
	 * and update include the column. Primitive columns keep 0 or false while null, so only the
	 * Null flag tells null apart from a stored zero.
	 */
	private long idTypeGroupMea;
	private boolean idTypeGroupMeaNull = true;
	private boolean idTypeGroupMeaModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private long idTypeSourceProperty;
	private boolean idTypeSourcePropertyNull = true;
	private boolean idTypeSourcePropertyModified = false;

	private long idTypeSourceType;
	private boolean idTypeSourceTypeNull = true;
	private boolean idTypeSourceTypeModified = false;

	private String idNodeVirtual;
	private boolean idNodeVirtualNull = true;
	private boolean idNodeVirtualModified = false;

	private String idClassGroup;
	private boolean idClassGroupNull = true;
	private boolean idClassGroupModified = false;

	private String descriptionProp;
	private boolean descriptionPropNull = true;
	private boolean descriptionPropModified = false;

	private String descriptionType;
	private boolean descriptionTypeNull = true;
	private boolean descriptionTypeModified = false;

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Version counter matched in the WHERE clause of update and delete; it is 0 on a fresh object
	 * until insert, insertAll or loadResultSet sets it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String desComment;
	private boolean desCommentNull = true;
	private boolean desCommentModified = false;

	private String idSourceProperty;
	private boolean idSourcePropertyNull = true;
	private boolean idSourcePropertyModified = false;

	private String idSourceType;
	private boolean idSourceTypeNull = true;
	private boolean idSourceTypeModified = false;

	private long convFuelOfficial;
	private boolean convFuelOfficialNull = true;
	private boolean convFuelOfficialModified = false;

	private boolean convFuelLab;
	private boolean convFuelLabNull = true;
	private boolean convFuelLabModified = false;

	public long getIdTypeGroupMea(){
		return idTypeGroupMea;
	}
	/**
	 * Setting a primitive column always clears its null flag; the matching setNull method is the
	 * only way to mark it null, and it stores 0 as the value while still flagging the column
	 * modified.
	 */
	public void setIdTypeGroupMea(long _idTypeGroupMea){
		this.idTypeGroupMea=_idTypeGroupMea;
		this.idTypeGroupMeaModified=true;
		this.idTypeGroupMeaNull=false;
	}
	public void setNullIdTypeGroupMea(){
		this.idTypeGroupMea=0;
		this.idTypeGroupMeaModified=true;
		this.idTypeGroupMeaNull=true;
	}
	/**
	 * Sums ID_TYPE_GROUP_MEA over the rows picked by _where through sumByCriteria; _where is raw
	 * SQL without the WHERE keyword.
	 */
	public static double sumIdTypeGroupMea(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"ID_TYPE_GROUP_MEA");
	}
	public boolean isNullIdTypeGroupMea(){
		return this.idTypeGroupMeaNull;
	}

	/**
	 * Returns an empty string both for a null value and for the literal text "null", so callers
	 * cannot tell those apart from a stored empty string; isNullDescription reports the real null
	 * state. Every String getter below follows the same rule.
	 */
	public String getDescription(){
		if(this.description==null){
			return "";
		}else if(this.description.equals("null")){
			return "";
		}else{
			return this.description;
		}
	}
	/**
	 * Passing null acts like setNullDescription: the null flag follows the argument, and the
	 * column is still marked modified so the next insert or update writes SQL NULL.
	 */
	public void setDescription(String _description){
		this.description=_description;
		this.descriptionModified=true;
		this.descriptionNull=(this.description==null);
	}
	public void setNullDescription(){
		this.description=null;
		this.descriptionModified=true;
		this.descriptionNull=true;
	}
	public boolean isNullDescription(){
		return this.descriptionNull;
	}

	public long getIdTypeSourceProperty(){
		return idTypeSourceProperty;
	}
	public void setIdTypeSourceProperty(long _idTypeSourceProperty){
		this.idTypeSourceProperty=_idTypeSourceProperty;
		this.idTypeSourcePropertyModified=true;
		this.idTypeSourcePropertyNull=false;
	}
	public void setNullIdTypeSourceProperty(){
		this.idTypeSourceProperty=0;
		this.idTypeSourcePropertyModified=true;
		this.idTypeSourcePropertyNull=true;
	}
	public static double sumIdTypeSourceProperty(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"ID_TYPE_SOURCE_PROPERTY");
	}
	public boolean isNullIdTypeSourceProperty(){
		return this.idTypeSourcePropertyNull;
	}

	public long getIdTypeSourceType(){
		return idTypeSourceType;
	}
	public void setIdTypeSourceType(long _idTypeSourceType){
		this.idTypeSourceType=_idTypeSourceType;
		this.idTypeSourceTypeModified=true;
		this.idTypeSourceTypeNull=false;
	}
	public void setNullIdTypeSourceType(){
		this.idTypeSourceType=0;
		this.idTypeSourceTypeModified=true;
		this.idTypeSourceTypeNull=true;
	}
	public static double sumIdTypeSourceType(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"ID_TYPE_SOURCE_TYPE");
	}
	public boolean isNullIdTypeSourceType(){
		return this.idTypeSourceTypeNull;
	}

	public String getIdNodeVirtual(){
		if(this.idNodeVirtual==null){
			return "";
		}else if(this.idNodeVirtual.equals("null")){
			return "";
		}else{
			return this.idNodeVirtual;
		}
	}
	public void setIdNodeVirtual(String _idNodeVirtual){
		this.idNodeVirtual=_idNodeVirtual;
		this.idNodeVirtualModified=true;
		this.idNodeVirtualNull=(this.idNodeVirtual==null);
	}
	public void setNullIdNodeVirtual(){
		this.idNodeVirtual=null;
		this.idNodeVirtualModified=true;
		this.idNodeVirtualNull=true;
	}
	public boolean isNullIdNodeVirtual(){
		return this.idNodeVirtualNull;
	}

	public String getIdClassGroup(){
		if(this.idClassGroup==null){
			return "";
		}else if(this.idClassGroup.equals("null")){
			return "";
		}else{
			return this.idClassGroup;
		}
	}
	public void setIdClassGroup(String _idClassGroup){
		this.idClassGroup=_idClassGroup;
		this.idClassGroupModified=true;
		this.idClassGroupNull=(this.idClassGroup==null);
	}
	public void setNullIdClassGroup(){
		this.idClassGroup=null;
		this.idClassGroupModified=true;
		this.idClassGroupNull=true;
	}
	public boolean isNullIdClassGroup(){
		return this.idClassGroupNull;
	}

	public String getDescriptionProp(){
		if(this.descriptionProp==null){
			return "";
		}else if(this.descriptionProp.equals("null")){
			return "";
		}else{
			return this.descriptionProp;
		}
	}
	public void setDescriptionProp(String _descriptionProp){
		this.descriptionProp=_descriptionProp;
		this.descriptionPropModified=true;
		this.descriptionPropNull=(this.descriptionProp==null);
	}
	public void setNullDescriptionProp(){
		this.descriptionProp=null;
		this.descriptionPropModified=true;
		this.descriptionPropNull=true;
	}
	public boolean isNullDescriptionProp(){
		return this.descriptionPropNull;
	}

	public String getDescriptionType(){
		if(this.descriptionType==null){
			return "";
		}else if(this.descriptionType.equals("null")){
			return "";
		}else{
			return this.descriptionType;
		}
	}
	public void setDescriptionType(String _descriptionType){
		this.descriptionType=_descriptionType;
		this.descriptionTypeModified=true;
		this.descriptionTypeNull=(this.descriptionType==null);
	}
	public void setNullDescriptionType(){
		this.descriptionType=null;
		this.descriptionTypeModified=true;
		this.descriptionTypeNull=true;
	}
	public boolean isNullDescriptionType(){
		return this.descriptionTypeNull;
	}

	public java.sql.Date getCreateDate(){
		return createDate;
	}
	/**
	 * Stores the date after SQLLanguageHelper.simpleDateWithoutTime and takes the null flag from
	 * the helper's result rather than the argument; setCreateDateExtended stores the value exactly
	 * as passed instead.
	 */
	public void setCreateDate(java.sql.Date _createDate){
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);

	}
	/**
	 * Keeps the date unchanged, including any time of day, which insert and update later send in
	 * full through setTimestamp.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate){
		this.createDate=_createDate;
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}
	public void setNullCreateDate(){
		this.createDate=null;
		this.createDateModified=true;
		this.createDateNull=true;
	}
	public boolean isNullCreateDate(){
		return this.createDateNull;
	}

	public java.sql.Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Same handling as setCreateDate, applied to UPDATE_DATE; the Extended variant below skips the
	 * helper.
	 */
	public void setUpdateDate(java.sql.Date _updateDate){
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);

	}
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		this.updateDate=_updateDate;
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}
	public void setNullUpdateDate(){
		this.updateDate=null;
		this.updateDateModified=true;
		this.updateDateNull=true;
	}
	public boolean isNullUpdateDate(){
		return this.updateDateNull;
	}

	public String getUpdateUser(){
		if(this.updateUser==null){
			return "";
		}else if(this.updateUser.equals("null")){
			return "";
		}else{
			return this.updateUser;
		}
	}
	public void setUpdateUser(String _updateUser){
		this.updateUser=_updateUser;
		this.updateUserModified=true;
		this.updateUserNull=(this.updateUser==null);
	}
	public void setNullUpdateUser(){
		this.updateUser=null;
		this.updateUserModified=true;
		this.updateUserNull=true;
	}
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	public String getUpdateProgram(){
		if(this.updateProgram==null){
			return "";
		}else if(this.updateProgram.equals("null")){
			return "";
		}else{
			return this.updateProgram;
		}
	}
	public void setUpdateProgram(String _updateProgram){
		this.updateProgram=_updateProgram;
		this.updateProgramModified=true;
		this.updateProgramNull=(this.updateProgram==null);
	}
	public void setNullUpdateProgram(){
		this.updateProgram=null;
		this.updateProgramModified=true;
		this.updateProgramNull=true;
	}
	public boolean isNullUpdateProgram(){
		return this.updateProgramNull;
	}
	/** 1 to 99 circular */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Changing the lock by hand changes which stored version update and delete will match; insert,
	 * insertAll and a successful update overwrite it themselves.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		this.optimistLock=0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	public String getDesComment(){
		if(this.desComment==null){
			return "";
		}else if(this.desComment.equals("null")){
			return "";
		}else{
			return this.desComment;
		}
	}
	public void setDesComment(String _desComment){
		this.desComment=_desComment;
		this.desCommentModified=true;
		this.desCommentNull=(this.desComment==null);
	}
	public void setNullDesComment(){
		this.desComment=null;
		this.desCommentModified=true;
		this.desCommentNull=true;
	}
	public boolean isNullDesComment(){
		return this.desCommentNull;
	}

	public String getIdSourceProperty(){
		if(this.idSourceProperty==null){
			return "";
		}else if(this.idSourceProperty.equals("null")){
			return "";
		}else{
			return this.idSourceProperty;
		}
	}
	public void setIdSourceProperty(String _idSourceProperty){
		this.idSourceProperty=_idSourceProperty;
		this.idSourcePropertyModified=true;
		this.idSourcePropertyNull=(this.idSourceProperty==null);
	}
	public void setNullIdSourceProperty(){
		this.idSourceProperty=null;
		this.idSourcePropertyModified=true;
		this.idSourcePropertyNull=true;
	}
	public boolean isNullIdSourceProperty(){
		return this.idSourcePropertyNull;
	}

	public String getIdSourceType(){
		if(this.idSourceType==null){
			return "";
		}else if(this.idSourceType.equals("null")){
			return "";
		}else{
			return this.idSourceType;
		}
	}
	public void setIdSourceType(String _idSourceType){
		this.idSourceType=_idSourceType;
		this.idSourceTypeModified=true;
		this.idSourceTypeNull=(this.idSourceType==null);
	}
	public void setNullIdSourceType(){
		this.idSourceType=null;
		this.idSourceTypeModified=true;
		this.idSourceTypeNull=true;
	}
	public boolean isNullIdSourceType(){
		return this.idSourceTypeNull;
	}

	public long getConvFuelOfficial(){
		return convFuelOfficial;
	}
	public void setConvFuelOfficial(long _convFuelOfficial){
		this.convFuelOfficial=_convFuelOfficial;
		this.convFuelOfficialModified=true;
		this.convFuelOfficialNull=false;
	}
	public void setNullConvFuelOfficial(){
		this.convFuelOfficial=0;
		this.convFuelOfficialModified=true;
		this.convFuelOfficialNull=true;
	}
	public static double sumConvFuelOfficial(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"CONV_FUEL_OFFICIAL");
	}
	public boolean isNullConvFuelOfficial(){
		return this.convFuelOfficialNull;
	}

	/**
	 * Returns false both when the column is null and when it holds false; isNullConvFuelLab tells
	 * the two apart.
	 */
	public boolean getConvFuelLab(){
		return convFuelLab;
	}
	public void setConvFuelLab(boolean _convFuelLab){
		this.convFuelLab=_convFuelLab;
		this.convFuelLabModified=true;
		this.convFuelLabNull=false;
	}
	public void setNullConvFuelLab(){
		this.convFuelLab=false;
		this.convFuelLabModified=true;
		this.convFuelLabNull=true;
	}
	/**
	 * Because insert, insertAll and update write this flag as 1 or 0, the sum over rows written by
	 * this class equals the number of rows where it is true.
	 */
	public static double sumConvFuelLab(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection,_where,"CONV_FUEL_LAB");
	}
	public boolean isNullConvFuelLab(){
		return this.convFuelLabNull;
	}

	/**
	 * Builds an unsaved duplicate through the public setters, so every column on the copy is
	 * marked modified and a following insert on it writes all columns. String values pass through
	 * their getters, so a field holding the text "null" arrives as an empty string. Dates pass
	 * through setCreateDate and setUpdateDate, so the time helper is applied again.
	 */
	public CenmamTypeGroupMeasure copy(){
		CenmamTypeGroupMeasure newObj = new CenmamTypeGroupMeasure();
		if(this.idTypeGroupMeaNull){
			newObj.setNullIdTypeGroupMea();
		}else{
			newObj.setIdTypeGroupMea(getIdTypeGroupMea());
		}
		if(this.descriptionNull){
			newObj.setNullDescription();
		}else{
			newObj.setDescription(getDescription());
		}
		if(this.idTypeSourcePropertyNull){
			newObj.setNullIdTypeSourceProperty();
		}else{
			newObj.setIdTypeSourceProperty(getIdTypeSourceProperty());
		}
		if(this.idTypeSourceTypeNull){
			newObj.setNullIdTypeSourceType();
		}else{
			newObj.setIdTypeSourceType(getIdTypeSourceType());
		}
		if(this.idNodeVirtualNull){
			newObj.setNullIdNodeVirtual();
		}else{
			newObj.setIdNodeVirtual(getIdNodeVirtual());
		}
		if(this.idClassGroupNull){
			newObj.setNullIdClassGroup();
		}else{
			newObj.setIdClassGroup(getIdClassGroup());
		}
		if(this.descriptionPropNull){
			newObj.setNullDescriptionProp();
		}else{
			newObj.setDescriptionProp(getDescriptionProp());
		}
		if(this.descriptionTypeNull){
			newObj.setNullDescriptionType();
		}else{
			newObj.setDescriptionType(getDescriptionType());
		}
		if(this.createDateNull){
			newObj.setNullCreateDate();
		}else{
			newObj.setCreateDate(getCreateDate());
		}
		if(this.updateDateNull){
			newObj.setNullUpdateDate();
		}else{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(this.updateUserNull){
			newObj.setNullUpdateUser();
		}else{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(this.updateProgramNull){
			newObj.setNullUpdateProgram();
		}else{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(this.optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(this.desCommentNull){
			newObj.setNullDesComment();
		}else{
			newObj.setDesComment(getDesComment());
		}
		if(this.idSourcePropertyNull){
			newObj.setNullIdSourceProperty();
		}else{
			newObj.setIdSourceProperty(getIdSourceProperty());
		}
		if(this.idSourceTypeNull){
			newObj.setNullIdSourceType();
		}else{
			newObj.setIdSourceType(getIdSourceType());
		}
		if(this.convFuelOfficialNull){
			newObj.setNullConvFuelOfficial();
		}else{
			newObj.setConvFuelOfficial(getConvFuelOfficial());
		}
		if(this.convFuelLabNull){
			newObj.setNullConvFuelLab();
		}else{
			newObj.setConvFuelLab(getConvFuelLab());
		}
		return newObj;
	}
	/**
	 * Declares the object in step with the database row; called after a successful insert,
	 * insertAll, update or loadResultSet, so the next update sends only columns changed since.
	 */
	protected void resetModifiedFlags(){
		this.idTypeGroupMeaModified=false;
		this.descriptionModified=false;
		this.idTypeSourcePropertyModified=false;
		this.idTypeSourceTypeModified=false;
		this.idNodeVirtualModified=false;
		this.idClassGroupModified=false;
		this.descriptionPropModified=false;
		this.descriptionTypeModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateUserModified=false;
		this.updateProgramModified=false;
		this.optimistLockModified=false;
		this.desCommentModified=false;
		this.idSourcePropertyModified=false;
		this.idSourceTypeModified=false;
		this.convFuelOfficialModified=false;
		this.convFuelLabModified=false;

	}
	/**
	 * Flags every column dirty; delete calls it so that inserting the same object again writes
	 * every column, nulls included, instead of leaving unset columns to table defaults.
	 */
	protected void setModifiedFlags(){
		this.idTypeGroupMeaModified=true;
		this.descriptionModified=true;
		this.idTypeSourcePropertyModified=true;
		this.idTypeSourceTypeModified=true;
		this.idNodeVirtualModified=true;
		this.idClassGroupModified=true;
		this.descriptionPropModified=true;
		this.descriptionTypeModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateUserModified=true;
		this.updateProgramModified=true;
		this.optimistLockModified=true;
		this.desCommentModified=true;
		this.idSourcePropertyModified=true;
		this.idSourceTypeModified=true;
		this.convFuelOfficialModified=true;
		this.convFuelLabModified=true;
	}
	/**
	 * Inserts a row holding only the modified columns plus OPTIMIST_LOCK, which is forced to 1 in
	 * both the row and this object; columns never set are left out of the statement, so the
	 * table's defaults apply to them. The key is whatever idTypeGroupMea holds, which newId can
	 * fill beforehand. If executeUpdate throws, the flags stay set but the in-memory lock has
	 * already become 1.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException{
		StringBuffer strColumns = new StringBuffer(319);
		StringBuffer strValues = new StringBuffer(54);
		// Separator that is a space before the first column and a comma after it, so the list
		// never starts with a comma; strColumns and strValues share it, keeping one placeholder
		// per column name. The double-quoted names are case-sensitive identifiers in standard SQL.
		char cFirstTime=' ';
		if(idTypeGroupMeaModified){
			strColumns.append(cFirstTime).append('\"').append("ID_TYPE_GROUP_MEA").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(descriptionModified){
			strColumns.append(cFirstTime).append('\"').append("DESCRIPTION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idTypeSourcePropertyModified){
			strColumns.append(cFirstTime).append('\"').append("ID_TYPE_SOURCE_PROPERTY").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idTypeSourceTypeModified){
			strColumns.append(cFirstTime).append('\"').append("ID_TYPE_SOURCE_TYPE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idNodeVirtualModified){
			strColumns.append(cFirstTime).append('\"').append("ID_NODE_VIRTUAL").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idClassGroupModified){
			strColumns.append(cFirstTime).append('\"').append("ID_CLASS_GROUP").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(descriptionPropModified){
			strColumns.append(cFirstTime).append('\"').append("DESCRIPTION_PROP").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(descriptionTypeModified){
			strColumns.append(cFirstTime).append('\"').append("DESCRIPTION_TYPE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(desCommentModified){
			strColumns.append(cFirstTime).append('\"').append("DES_COMMENT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idSourcePropertyModified){
			strColumns.append(cFirstTime).append('\"').append("ID_SOURCE_PROPERTY").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idSourceTypeModified){
			strColumns.append(cFirstTime).append('\"').append("ID_SOURCE_TYPE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(convFuelOfficialModified){
			strColumns.append(cFirstTime).append('\"').append("CONV_FUEL_OFFICIAL").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(convFuelLabModified){
			strColumns.append(cFirstTime).append('\"').append("CONV_FUEL_LAB").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

			// OPTIMIST_LOCK is appended unconditionally. With no modified column the separator is
			// still a space, giving INSERT INTO CENMAM_TYPE_GROUP_MEASURE( "OPTIMIST_LOCK") VALUES
			// ( ?), which inserts the lock alone.
			strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';

		// The 49 reserves room for the fixed text around the two lists: 38 characters of the
		// INSERT prefix, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_TYPE_GROUP_MEASURE(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps=null;
		// JDBC parameter positions start at 1. iIndex advances only for columns appended above, so
		// the binding blocks must keep the same order and conditions as the column list, or values
		// land in the wrong columns.
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(idTypeGroupMeaModified){
				if (idTypeGroupMeaNull) 
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, idTypeGroupMea); 
				iIndex++;
			}
			if(descriptionModified){
				if (descriptionNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, description); 
				iIndex++;
			}
			if(idTypeSourcePropertyModified){
				if (idTypeSourcePropertyNull) 
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, idTypeSourceProperty); 
				iIndex++;
			}
			if(idTypeSourceTypeModified){
				if (idTypeSourceTypeNull) 
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, idTypeSourceType); 
				iIndex++;
			}
			if(idNodeVirtualModified){
				if (idNodeVirtualNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, idNodeVirtual); 
				iIndex++;
			}
			if(idClassGroupModified){
				if (idClassGroupNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, idClassGroup); 
				iIndex++;
			}
			if(descriptionPropModified){
				if (descriptionPropNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, descriptionProp); 
				iIndex++;
			}
			if(descriptionTypeModified){
				if (descriptionTypeNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, descriptionType); 
				iIndex++;
			}
			// Dates are bound as Timestamps built from the millisecond value, so the whole
			// instant, time of day included, is sent; a null date is bound with Types.DATE.
			if(createDateModified){
				if (createDateNull) 
					ps.setNull(iIndex, Types.DATE); 
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); 
				iIndex++;
			}
			if(updateDateModified){
				if (updateDateNull) 
					ps.setNull(iIndex, Types.DATE); 
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); 
				iIndex++;
			}
			if(updateUserModified){
				if (updateUserNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, updateUser); 
				iIndex++;
			}
			if(updateProgramModified){
				if (updateProgramNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, updateProgram); 
				iIndex++;
			}
			if(desCommentModified){
				if (desCommentNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, desComment); 
				iIndex++;
			}
			if(idSourcePropertyModified){
				if (idSourcePropertyNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, idSourceProperty); 
				iIndex++;
			}
			if(idSourceTypeModified){
				if (idSourceTypeNull) 
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, idSourceType); 
				iIndex++;
			}
			if(convFuelOfficialModified){
				if (convFuelOfficialNull) 
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, convFuelOfficial); 
				iIndex++;
			}
			// The boolean is written as NUMERIC 1 or 0, which loadResultSet reads back with
			// getBoolean.
			if(convFuelLabModified){
				if (convFuelLabNull) 
					ps.setNull(iIndex, Types.NUMERIC); 
				else if(convFuelLab)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}

				// The final placeholder is always the lock, set to 1 in the row and mirrored into
				// this object so a later update matches it; the modified flag that setOptimistLock
				// raises is cleared by resetModifiedFlags after the insert.
				ps.setLong(iIndex, 1); 
				setOptimistLock(1); 
			ps.executeUpdate();
		}finally{
			if(ps!=null){
				ps.close();
			}
		}
		// Reached only when executeUpdate returned normally; the statement was closed in finally
		// either way.
		resetModifiedFlags();
		return true;
	}
		/**
		 * Inserts every column in the fixed order of SQL_INSERT_ALL regardless of the modified
		 * flags, sending SQL NULL wherever a null flag is set, so table defaults never apply; the
		 * lock is written as 1, as in insert.
		 */
		public boolean insertAll(Connection _connection) throws java.sql.SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(CenmamTypeGroupMeasure.SQL_INSERT_ALL);
			if(this.idTypeGroupMeaNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idTypeGroupMea);
			}
			iIndex++;
			if(this.descriptionNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.description);
			}
			iIndex++;
			if(this.idTypeSourcePropertyNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idTypeSourceProperty);
			}
			iIndex++;
			if(this.idTypeSourceTypeNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idTypeSourceType);
			}
			iIndex++;
			if(this.idNodeVirtualNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.idNodeVirtual);
			}
			iIndex++;
			if(this.idClassGroupNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.idClassGroup);
			}
			iIndex++;
			if(this.descriptionPropNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.descriptionProp);
			}
			iIndex++;
			if(this.descriptionTypeNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.descriptionType);
			}
			iIndex++;
			if(this.createDateNull){
				ps.setNull(iIndex, Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if(this.updateDateNull){
				ps.setNull(iIndex, Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if(this.updateUserNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if(this.updateProgramNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if(this.desCommentNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.desComment);
			}
			iIndex++;
			if(this.idSourcePropertyNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.idSourceProperty);
			}
			iIndex++;
			if(this.idSourceTypeNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.idSourceType);
			}
			iIndex++;
			if(this.convFuelOfficialNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.convFuelOfficial);
			}
			iIndex++;
			if(this.convFuelLabNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.convFuelLab ? 1 : 0);
			}
			iIndex++;
			// Parameter 18 is OPTIMIST_LOCK; the current lock field is ignored and replaced by 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps!=null){
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
		/**
		 * Writes the modified columns and advances the lock, matching the row by the id and lock
		 * currently held in this object, which therefore must equal the stored row's values. An
		 * object whose lock is still 0 matches only a row that holds 0. When no column is modified
		 * nothing is sent, the lock stays as it is, and true is returned.
		 */
		public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(355);
		StringBuffer strSentence;
		char cFirstTime=' ';
		// Records whether any data column was appended; the lock column alone does not count, so
		// an unmodified object skips the database round trip.
		boolean hasColumnToUpdate = false;
		// Next lock used when the current one is 99 or more, which is how the counter wraps back
		// to the start.
		long lNextOptimistLock=1;
		if(idTypeGroupMeaModified){
			strSet.append(cFirstTime).append("ID_TYPE_GROUP_MEA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionModified){
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idTypeSourcePropertyModified){
			strSet.append(cFirstTime).append("ID_TYPE_SOURCE_PROPERTY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idTypeSourceTypeModified){
			strSet.append(cFirstTime).append("ID_TYPE_SOURCE_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idNodeVirtualModified){
			strSet.append(cFirstTime).append("ID_NODE_VIRTUAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idClassGroupModified){
			strSet.append(cFirstTime).append("ID_CLASS_GROUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionPropModified){
			strSet.append(cFirstTime).append("DESCRIPTION_PROP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionTypeModified){
			strSet.append(cFirstTime).append("DESCRIPTION_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified){
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(desCommentModified){
			strSet.append(cFirstTime).append("DES_COMMENT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idSourcePropertyModified){
			strSet.append(cFirstTime).append("ID_SOURCE_PROPERTY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idSourceTypeModified){
			strSet.append(cFirstTime).append("ID_SOURCE_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(convFuelOfficialModified){
			strSet.append(cFirstTime).append("CONV_FUEL_OFFICIAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(convFuelLabModified){
			strSet.append(cFirstTime).append("CONV_FUEL_LAB").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			// Appended even when nothing else was; the separator is then a space, but
			// hasColumnToUpdate is false in that case and the text is discarded.
			strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if(hasColumnToUpdate){
			// The 83 reserves room for the fixed text: 37 characters for the UPDATE prefix, 26 for
			// the id condition and 20 for the lock condition.
			strSentence=new StringBuffer(83+strSet.length()).append("UPDATE CENMAM_TYPE_GROUP_MEASURE SET ").append(strSet).append(" WHERE ID_TYPE_GROUP_MEA=?").append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(idTypeGroupMeaModified){
					if (idTypeGroupMeaNull) 
						psUpdate.setNull(iIndex, Types.NUMERIC); 
					else
						psUpdate.setLong(iIndex, idTypeGroupMea); 
					iIndex++;
				}
				if(descriptionModified){
					if (descriptionNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, description); 
					iIndex++;
				}
				if(idTypeSourcePropertyModified){
					if (idTypeSourcePropertyNull) 
						psUpdate.setNull(iIndex, Types.NUMERIC); 
					else
						psUpdate.setLong(iIndex, idTypeSourceProperty); 
					iIndex++;
				}
				if(idTypeSourceTypeModified){
					if (idTypeSourceTypeNull) 
						psUpdate.setNull(iIndex, Types.NUMERIC); 
					else
						psUpdate.setLong(iIndex, idTypeSourceType); 
					iIndex++;
				}
				if(idNodeVirtualModified){
					if (idNodeVirtualNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, idNodeVirtual); 
					iIndex++;
				}
				if(idClassGroupModified){
					if (idClassGroupNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, idClassGroup); 
					iIndex++;
				}
				if(descriptionPropModified){
					if (descriptionPropNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, descriptionProp); 
					iIndex++;
				}
				if(descriptionTypeModified){
					if (descriptionTypeNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, descriptionType); 
					iIndex++;
				}
				if(createDateModified){
					if (createDateNull) 
						psUpdate.setNull(iIndex, Types.DATE); 
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); 
					iIndex++;
				}
				if(updateDateModified){
					if (updateDateNull) 
						psUpdate.setNull(iIndex, Types.DATE); 
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); 
					iIndex++;
				}
				if(updateUserModified){
					if (updateUserNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, updateUser); 
					iIndex++;
				}
				if(updateProgramModified){
					if (updateProgramNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, updateProgram); 
					iIndex++;
				}
				if(desCommentModified){
					if (desCommentNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, desComment); 
					iIndex++;
				}
				if(idSourcePropertyModified){
					if (idSourcePropertyNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, idSourceProperty); 
					iIndex++;
				}
				if(idSourceTypeModified){
					if (idSourceTypeNull) 
						psUpdate.setNull(iIndex, Types.VARCHAR); 
					else
						psUpdate.setString(iIndex, idSourceType); 
					iIndex++;
				}
				if(convFuelOfficialModified){
					if (convFuelOfficialNull) 
						psUpdate.setNull(iIndex, Types.NUMERIC); 
					else
						psUpdate.setLong(iIndex, convFuelOfficial); 
					iIndex++;
				}
				if(convFuelLabModified){
					if (convFuelLabNull) 
						psUpdate.setNull(iIndex, Types.NUMERIC); 
					else if(convFuelLab)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}

				// Advances the counter with wrap-around: a stored lock of 5 becomes 6, while 99 or
				// more falls back to 1 from the default above. The new value goes into the SET
				// list and the old one into the WHERE clause.
				if(optimistLock<99) lNextOptimistLock=optimistLock+1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause takes the id from the same field the SET list may have changed,
				// so the row is looked up by the id value held now.
				psUpdate.setLong(iIndex,idTypeGroupMea);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id or its stored lock differs from this
				// object's; the exception leaves the in-memory lock and modified flags as they
				// were before the call.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_TYPE_GROUP_MEASURE");
				}
			}finally{
				if(psUpdate!=null) {
					psUpdate.close();
				}
			}
		// The in-memory lock follows the stored one only after a successful update; resetting the
		// flags afterwards also clears the modified flag that setOptimistLock just raised.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		return true;
	}
		/**
		 * Removes the row only if its id and lock match this object, throwing
		 * GcgcCorruptedRegisterException when none matched; the field values remain in memory
		 * afterwards.
		 */
		public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(CenmamTypeGroupMeasure.SQL_DELETE);
			ps.setLong(iIndex,idTypeGroupMea);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_TYPE_GROUP_MEASURE");
			}
		}finally{
			if(ps!=null){
				ps.close();
			}
		}
		// After deletion every column is flagged modified, so inserting this same object again
		// writes all of its values.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object for the given id, or null when no row has that id.
	 */
	public static CenmamTypeGroupMeasure read(Connection _connection, long _idTypeGroupMea) throws java.sql.SQLException{
		CenmamTypeGroupMeasure refCenmamTypeGroupMeasure = new CenmamTypeGroupMeasure();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ  );
		ps.setLong(iIndex, _idTypeGroupMea); 
		iIndex++;
		ResultSet rs=ps.executeQuery();
		// Only the first row is read; a lookup on the id returns at most that one row for this
		// method's purpose.
		if(rs.next()){
			refCenmamTypeGroupMeasure.loadResultSet(rs);
		}else{
			refCenmamTypeGroupMeasure=null;
		}
		ps.close();
		return refCenmamTypeGroupMeasure;
	}
	/**
	 * Copies the current row of _rs into every field, taking each null flag from wasNull right
	 * after the read, because getLong and getBoolean return 0 or false for SQL NULL. The cursor is
	 * not moved. It ends by clearing the modified flags, so the loaded object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
		this.idTypeGroupMea=_rs.getLong("ID_TYPE_GROUP_MEA");
		this.idTypeGroupMeaNull=_rs.wasNull();

		this.description=_rs.getString("DESCRIPTION");
		this.descriptionNull=_rs.wasNull();

		this.idTypeSourceProperty=_rs.getLong("ID_TYPE_SOURCE_PROPERTY");
		this.idTypeSourcePropertyNull=_rs.wasNull();

		this.idTypeSourceType=_rs.getLong("ID_TYPE_SOURCE_TYPE");
		this.idTypeSourceTypeNull=_rs.wasNull();

		this.idNodeVirtual=_rs.getString("ID_NODE_VIRTUAL");
		this.idNodeVirtualNull=_rs.wasNull();

		this.idClassGroup=_rs.getString("ID_CLASS_GROUP");
		this.idClassGroupNull=_rs.wasNull();

		this.descriptionProp=_rs.getString("DESCRIPTION_PROP");
		this.descriptionPropNull=_rs.wasNull();

		this.descriptionType=_rs.getString("DESCRIPTION_TYPE");
		this.descriptionTypeNull=_rs.wasNull();

		// When the column is not null it is read twice, and wasNull below reflects the second
		// getDate; the value is rebuilt as a new java.sql.Date from its milliseconds. A NULL
		// column gives null from getDate and leaves the field null.
		if(_rs.getDate("CREATE_DATE")!=null){
			this.createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			this.createDate=null;
		}
		this.createDateNull=_rs.wasNull();

		if(_rs.getDate("UPDATE_DATE")!=null){
			this.updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			this.updateDate=null;
		}
		this.updateDateNull=_rs.wasNull();

		this.updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();

		this.updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();

		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();

		this.desComment=_rs.getString("DES_COMMENT");
		this.desCommentNull=_rs.wasNull();

		this.idSourceProperty=_rs.getString("ID_SOURCE_PROPERTY");
		this.idSourcePropertyNull=_rs.wasNull();

		this.idSourceType=_rs.getString("ID_SOURCE_TYPE");
		this.idSourceTypeNull=_rs.wasNull();

		this.convFuelOfficial=_rs.getLong("CONV_FUEL_OFFICIAL");
		this.convFuelOfficialNull=_rs.wasNull();

		// Read with getBoolean to match the 1 or 0 written by insert and update; a NULL column
		// reads as false with the null flag set.
		this.convFuelLab=_rs.getBoolean("CONV_FUEL_LAB");
		this.convFuelLabNull=_rs.wasNull();

		this.resetModifiedFlags();
	}

	/**
	 * Loads every row matching _where, ordered by _sort, into a Vector of CenmamTypeGroupMeasure
	 * objects. Both strings are placed into the SQL text unchanged, so they must be valid SQL for
	 * this table; null or blank strings drop their clause. The whole result is read before the
	 * statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query="SELECT * FROM CENMAM_TYPE_GROUP_MEASURE ";
		// trim only decides whether the clause is added; the untrimmed text is what goes into the
		// query.
		if(_where!=null&&_where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		if(_sort!=null&&_sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmamTypeGroupMeasurees=new Vector();
		while(ls_rs.next()){
			CenmamTypeGroupMeasure myCenmamTypeGroupMeasure=new CenmamTypeGroupMeasure();
			myCenmamTypeGroupMeasure.loadResultSet(ls_rs);
			myCenmamTypeGroupMeasurees.addElement(myCenmamTypeGroupMeasure);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamTypeGroupMeasurees;
	}

	/**
	 * Runs the same query as search but returns a lazy SQLIterator over the open result. The
	 * statement stays open until the iterator's close is called, so callers must close it when
	 * done.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query="SELECT * FROM CENMAM_TYPE_GROUP_MEASURE ";
		if(_where!=null&&_where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		if(_sort!=null&&_sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenmamTypeGroupMeasurees=new SQLIterator(ls_rs);
		return itCenmamTypeGroupMeasurees;
	}
	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so a single next() is enough and
	 * the result is 0 for no matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_TYPE_GROUP_MEASURE ";
		if(_where!=null&&_where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Backs the public sum methods, with _columnName placed into the query text. SUM over no
	 * matching rows yields SQL NULL, which getDouble turns into 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_TYPE_GROUP_MEASURE ";
		if(_where!=null&&_where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the aggregate named by _function to _columnName. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver gives
	 * them. Returns null when there is no row or the aggregate is NULL, as MAX and MIN are over no
	 * rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_TYPE_GROUP_MEASURE ";
		if(_where!=null&&_where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp){
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * The result type depends on the column, following the conversions in functionByCriteria, so
	 * callers must cast accordingly.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of the CENMAM_SEQ_TYPE_GROUP_MEASURE sequence and stores it as the
	 * id, which also marks the id modified so insert includes it. If the query returns no row, the
	 * id is left unchanged.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException{
		java.sql.ResultSet rs=null;
		java.sql.Statement st=null;
		try{
			st=_connection.createStatement();
			// NEXTVAL selected FROM DUAL is Oracle sequence syntax, so this method works only
			// against a database that accepts it.
			rs=st.executeQuery("SELECT CENMAM_SEQ_TYPE_GROUP_MEASURE.NEXTVAL FROM DUAL");
			if(rs.next()){
				setIdTypeGroupMea(rs.getLong(1));
			}
			rs.close();
		}finally{
			if(st!=null){
				st.close();
			}	
		}
	}
	/**
	 * Same as newId(Connection) but borrows a connection from isf.db.Pool and returns it in
	 * finally. The sequence call therefore runs on a different connection from any the caller
	 * already holds.
	 */
	public void newId() throws java.sql.SQLException{
		isf.db.Pool refPool=isf.db.Pool.getInstance();
		java.sql.Connection conn=null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if(conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}

 	/**
 	 * Iterator over a live ResultSet that reads one row ahead: the constructor fetches the first
 	 * row, and each next() loads the current row and then advances, so hasNext never touches the
 	 * database.
 	 */
 	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * True while rs sits on a row that has not yet been returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs=_rs;
			ne=rs.next();	
		}
		public boolean hasNext() throws SQLException{
			return ne;	
		}
		/**
		 * Throws NoSuchElementException once the rows are used up, instead of returning null.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmamTypeGroupMeasure myCenmamTypeGroupMeasure=new CenmamTypeGroupMeasure();
				myCenmamTypeGroupMeasure.loadResultSet(rs);
				ne=rs.next();
				return myCenmamTypeGroupMeasure;
			}else{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closing the owning Statement first also closes this ResultSet under JDBC rules, so the
		 * following rs.close() acts on an already closed set, which JDBC treats as a no-op.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
