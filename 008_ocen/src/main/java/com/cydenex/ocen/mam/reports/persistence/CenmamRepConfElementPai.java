/*
 * Maps one row of the CENMAM_REP_CONF_ELEMENT_PAI table to a Java object and runs its JDBC reads
 * and writes. Setters store a value and raise a per-column modified flag. insert and update build
 * their SQL from those flags, so only touched columns are written, and loadResultSet and each
 * successful write clear the flags again. An OPTIMIST_LOCK counter is set to 1 on insert, advanced
 * on each update, and matched in the WHERE clause of update and delete, so a row changed elsewhere
 * makes them throw. Static helpers search, count, sum and take MIN or MAX over the table using
 * caller-supplied WHERE text, and newId takes the key from a named sequence generator.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Instances hold no connection of their own. Each database method takes one from the caller and
 * never commits, so transaction control stays outside, except the no-argument newId, which borrows
 * a connection from Pool.
 */
public class CenmamRepConfElementPai  {

	/**
	 * Each column is held as three fields: the value, a flag saying the column is SQL NULL, and a
	 * flag saying it was set since the last load or successful write. While a primitive column is
	 * null its value field holds 0 or false, and only the null flag tells it apart from a real
	 * zero.
	 */
	private long    idElementPai;
	private boolean idElementPaiNull;
	private boolean idElementPaiModified;

	private long    idRepElement;
	private boolean idRepElementNull;
	private boolean idRepElementModified;

	private String  descriptionFocus;
	private boolean descriptionFocusNull;
	private boolean descriptionFocusModified;

	private String  idSecElemGroup;
	private boolean idSecElemGroupNull;
	private boolean idSecElemGroupModified;

	private Date    createDate;
	private boolean createDateNull;
	private boolean createDateModified;

	private Date    updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;

	private String  updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;

	private String  updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified;

	/**
	 * Version counter compared in the WHERE clause of update and delete. insert writes 1, and
	 * update moves it through 1 to 99 and then back to 1.
	 */
	private long    optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;

	private boolean isCycle;
	private boolean isCycleNull;
	private boolean isCycleModified;

	private boolean draft;
	private boolean draftNull;
	private boolean draftModified;

	private boolean autCons;
	private boolean autConsNull;
	private boolean autConsModified;

	private boolean jointConf;
	private boolean jointConfNull;
	private boolean jointConfModified;

	private long    codInformePlantilla;
	private boolean codInformePlantillaNull;
	private boolean codInformePlantillaModified;

	private boolean rd815;
	private boolean rd815Null;
	private boolean rd815Modified;

	private String  commentary;
	private boolean commentaryNull;
	private boolean commentaryModified;

	private boolean consBatch;
	private boolean consBatchNull;
	private boolean consBatchModified;

	private Date    lastDateConsBatch;
	private boolean lastDateConsBatchNull;
	private boolean lastDateConsBatchModified;

	private boolean exencion;
	private boolean exencionNull;
	private boolean exencionModified;


	/**
	 * Lists all 19 columns with OPTIMIST_LOCK last. insertAll binds its parameters in exactly this
	 * order, so adding or moving a column here means changing the binding sequence there too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_ELEMENT_PAI(ID_ELEMENT_PAI,ID_REP_ELEMENT,DESCRIPTION_FOCUS,ID_SEC_ELEM_GROUP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IS_CYCLE,DRAFT,AUT_CONS,JOINT_CONF,COD_INFORME_PLANTILLA,RD815,COMMENTARY,CONS_BATCH,LAST_DATE_CONS_BATCH,EXENCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the key and the lock version match, so deleting from a
	 * stale object affects zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_ELEMENT_PAI WHERE ID_ELEMENT_PAI=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column. loadResultSet reads them by name, so the table's physical column order
	 * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_PAI WHERE ID_ELEMENT_PAI=?";

	/**
	 * Every column starts null and unmodified. Inserting a fresh object with no setters called
	 * writes only CREATE_DATE, which insert fills with a default, and OPTIMIST_LOCK.
	 */
	public CenmamRepConfElementPai() {
		idElementPaiNull=true;
		idElementPaiModified=false;

		idRepElementNull=true;
		idRepElementModified=false;

		descriptionFocusNull=true;
		descriptionFocusModified=false;

		idSecElemGroupNull=true;
		idSecElemGroupModified=false;

		createDateNull=true;
		createDateModified=false;

		updateDateNull=true;
		updateDateModified=false;

		updateUserNull=true;
		updateUserModified=false;

		updateProgramNull=true;
		updateProgramModified=false;

		optimistLockNull=true;
		optimistLockModified=false;

		isCycleNull=true;
		isCycleModified=false;

		draftNull=true;
		draftModified=false;

		autConsNull=true;
		autConsModified=false;

		jointConfNull=true;
		jointConfModified=false;

		codInformePlantillaNull=true;
		codInformePlantillaModified=false;

		rd815Null=true;
		rd815Modified=false;

		commentaryNull=true;
		commentaryModified=false;

		consBatchNull=true;
		consBatchModified=false;

		lastDateConsBatchNull=true;
		lastDateConsBatchModified=false;

		exencionNull=true;
		exencionModified=false;

	}

	public long getIdElementPai() {
		return idElementPai;
	}

	/**
	 * Raising the modified flag is what makes insert and update include this column; assigning the
	 * field directly would leave it out of the SQL.
	 */
	public void setIdElementPai (long _idElementPai) {
		idElementPai = _idElementPai;
		idElementPaiModified = true;
		idElementPaiNull=false;
	}

	/**
	 * The value is zeroed but the null flag stays true, so insert and update bind SQL NULL rather
	 * than 0.
	 */
	public void setNullIdElementPai () {
		idElementPai = 0;
		idElementPaiModified = true;
		idElementPaiNull=true;
	}

	/**
	 * Delegates to sumByCriteria. When no rows match, SQL SUM yields NULL and getDouble turns that
	 * into 0, so an empty match and a true total of zero both return 0.0.
	 */
	public static double sumIdElementPai ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ELEMENT_PAI");
	}

	public boolean isNullIdElementPai () {
		return idElementPaiNull;
	}

	public long getIdRepElement() {
		return idRepElement;
	}

	public void setIdRepElement (long _idRepElement) {
		idRepElement = _idRepElement;
		idRepElementModified = true;
		idRepElementNull=false;
	}

	public void setNullIdRepElement () {
		idRepElement = 0;
		idRepElementModified = true;
		idRepElementNull=true;
	}

	public static double sumIdRepElement ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
	}

	public boolean isNullIdRepElement () {
		return idRepElementNull;
	}

	/**
	 * Returns an empty string both for a Java null and for the literal text "null", so the getter
	 * cannot tell a null column from an empty one; use isNullDescriptionFocus for that. The other
	 * String getters follow the same rule.
	 */
	public String getDescriptionFocus() {
		if ( descriptionFocus == null )
			return "";
		else
			if ( descriptionFocus.equals("null"))
				return "";
		return descriptionFocus;
	}

	/**
	 * Passing null has the same effect as setNullDescriptionFocus: the null flag is taken from the
	 * argument and the column is still marked modified.
	 */
	public void setDescriptionFocus (String _descriptionFocus) {
		descriptionFocus = _descriptionFocus;
		descriptionFocusModified = true;
		descriptionFocusNull= ( descriptionFocus == null );
	}

	public void setNullDescriptionFocus () {
		descriptionFocus = null;
		descriptionFocusModified = true;
		descriptionFocusNull=true;
	}

	public boolean isNullDescriptionFocus () {
		return descriptionFocusNull;
	}

	public String getIdSecElemGroup() {
		if ( idSecElemGroup == null )
			return "";
		else
			if ( idSecElemGroup.equals("null"))
				return "";
		return idSecElemGroup;
	}

	public void setIdSecElemGroup (String _idSecElemGroup) {
		idSecElemGroup = _idSecElemGroup;
		idSecElemGroupModified = true;
		idSecElemGroupNull= ( idSecElemGroup == null );
	}

	public void setNullIdSecElemGroup () {
		idSecElemGroup = null;
		idSecElemGroupModified = true;
		idSecElemGroupNull=true;
	}

	public boolean isNullIdSecElemGroup () {
		return idSecElemGroupNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * setCreateDate and setCreateDateExtended both store the date exactly as given, unlike the
	 * update-date and batch-date setters, where only the Extended form does so.
	 */
	public void setCreateDate ( Date _createDate ) {
		createDate =  _createDate;
		createDateModified = true;
		createDateNull= ( createDate == null );
	}

	public void setCreateDateExtended ( Date _createDate ) {
		createDate =  _createDate;
		createDateModified = true;
		createDateNull= ( createDate == null );
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull=true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * The plain setter stores the result of SQLLanguageHelper.simpleDateWithoutTime, while
	 * setUpdateDateExtended stores the argument unchanged. In both cases the null flag follows the
	 * value actually stored.
	 */
	public void setUpdateDate ( Date _updateDate ) {
		updateDate =  SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull= ( updateDate == null );
	}

	public void setUpdateDateExtended ( Date _updateDate ) {
		updateDate =  _updateDate;
		updateDateModified = true;
		updateDateNull= ( updateDate == null );
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	public String getUpdateUser() {
		if ( updateUser == null )
			return "";
		else
			if ( updateUser.equals("null"))
				return "";
		return updateUser;
	}

	public void setUpdateUser (String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull= ( updateUser == null );
	}

	public void setNullUpdateUser () {
		updateUser = null;
		updateUserModified = true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser () {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if ( updateProgram == null )
			return "";
		else
			if ( updateProgram.equals("null"))
				return "";
		return updateProgram;
	}

	public void setUpdateProgram (String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull= ( updateProgram == null );
	}

	public void setNullUpdateProgram () {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram () {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert and update call this after a successful write to keep the object's version in step
	 * with the row. Setting it by hand changes which version a later update or delete expects to
	 * find.
	 */
	public void setOptimistLock (long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock () {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock () {
		return optimistLockNull;
	}

	public boolean getIsCycle() {
		return isCycle;
	}

	public void setIsCycle (boolean _isCycle) {
		isCycle = _isCycle;
		isCycleModified = true;
		isCycleNull=false;
	}

	public void setNullIsCycle () {
		isCycle = false;
		isCycleModified = true;
		isCycleNull=true;
	}

	/**
	 * insert and update store booleans as 1 or 0, so this sum counts the matching rows that hold
	 * true. For example, three matching rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumIsCycle ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "IS_CYCLE");
	}

	public boolean isNullIsCycle () {
		return isCycleNull;
	}

	public boolean getDraft() {
		return draft;
	}

	public void setDraft (boolean _draft) {
		draft = _draft;
		draftModified = true;
		draftNull=false;
	}

	public void setNullDraft () {
		draft = false;
		draftModified = true;
		draftNull=true;
	}

	public static double sumDraft ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "DRAFT");
	}

	public boolean isNullDraft () {
		return draftNull;
	}

	public boolean getAutCons() {
		return autCons;
	}

	public void setAutCons (boolean _autCons) {
		autCons = _autCons;
		autConsModified = true;
		autConsNull=false;
	}

	public void setNullAutCons () {
		autCons = false;
		autConsModified = true;
		autConsNull=true;
	}

	public static double sumAutCons ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "AUT_CONS");
	}

	public boolean isNullAutCons () {
		return autConsNull;
	}

	public boolean getJointConf() {
		return jointConf;
	}

	public void setJointConf (boolean _jointConf) {
		jointConf = _jointConf;
		jointConfModified = true;
		jointConfNull=false;
	}

	public void setNullJointConf () {
		jointConf = false;
		jointConfModified = true;
		jointConfNull=true;
	}

	public static double sumJointConf ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "JOINT_CONF");
	}

	public boolean isNullJointConf () {
		return jointConfNull;
	}

	public long getCodInformePlantilla() {
		return codInformePlantilla;
	}

	public void setCodInformePlantilla (long _codInformePlantilla) {
		codInformePlantilla = _codInformePlantilla;
		codInformePlantillaModified = true;
		codInformePlantillaNull=false;
	}

	public void setNullCodInformePlantilla () {
		codInformePlantilla = 0;
		codInformePlantillaModified = true;
		codInformePlantillaNull=true;
	}

	public static double sumCodInformePlantilla ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
	}

	public boolean isNullCodInformePlantilla () {
		return codInformePlantillaNull;
	}

	public boolean getRd815() {
		return rd815;
	}

	public void setRd815 (boolean _rd815) {
		rd815 = _rd815;
		rd815Modified = true;
		rd815Null=false;
	}

	public void setNullRd815 () {
		rd815 = false;
		rd815Modified = true;
		rd815Null=true;
	}

	public static double sumRd815 ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "RD815");
	}

	public boolean isNullRd815 () {
		return rd815Null;
	}

	public String getCommentary() {
		if ( commentary == null )
			return "";
		else
			if ( commentary.equals("null"))
				return "";
		return commentary;
	}

	public void setCommentary (String _commentary) {
		commentary = _commentary;
		commentaryModified = true;
		commentaryNull= ( commentary == null );
	}

	public void setNullCommentary () {
		commentary = null;
		commentaryModified = true;
		commentaryNull=true;
	}

	public boolean isNullCommentary () {
		return commentaryNull;
	}

	public boolean getConsBatch() {
		return consBatch;
	}

	public void setConsBatch (boolean _consBatch) {
		consBatch = _consBatch;
		consBatchModified = true;
		consBatchNull=false;
	}

	public void setNullConsBatch () {
		consBatch = false;
		consBatchModified = true;
		consBatchNull=true;
	}

	public static double sumConsBatch ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "CONS_BATCH");
	}

	public boolean isNullConsBatch () {
		return consBatchNull;
	}

	public Date getLastDateConsBatch() {
		return lastDateConsBatch;
	}

	/**
	 * Same pattern as setUpdateDate: the value goes through
	 * SQLLanguageHelper.simpleDateWithoutTime here, while the Extended variant stores it
	 * unchanged.
	 */
	public void setLastDateConsBatch ( Date _lastDateConsBatch ) {
		lastDateConsBatch =  SQLLanguageHelper.simpleDateWithoutTime(_lastDateConsBatch);
		lastDateConsBatchModified = true;
		lastDateConsBatchNull= ( lastDateConsBatch == null );
	}

	public void setLastDateConsBatchExtended ( Date _lastDateConsBatch ) {
		lastDateConsBatch =  _lastDateConsBatch;
		lastDateConsBatchModified = true;
		lastDateConsBatchNull= ( lastDateConsBatch == null );
	}

	public void setNullLastDateConsBatch() {
		lastDateConsBatch = null;
		lastDateConsBatchModified = true;
		lastDateConsBatchNull=true;
	}

	public boolean isNullLastDateConsBatch() {
		return lastDateConsBatchNull;
	}

	public boolean getExencion() {
		return exencion;
	}

	public void setExencion (boolean _exencion) {
		exencion = _exencion;
		exencionModified = true;
		exencionNull=false;
	}

	public void setNullExencion () {
		exencion = false;
		exencionModified = true;
		exencionNull=true;
	}

	public static double sumExencion ( java.sql.Connection _connection , String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "EXENCION");
	}

	public boolean isNullExencion () {
		return exencionNull;
	}

	/**
	 * Builds an in-memory copy without touching the database. Every column is passed through the
	 * public setters, so each one in the copy is marked modified, and inserting the copy writes
	 * all of its columns.
	 */
	public  CenmamRepConfElementPai copy () {
		CenmamRepConfElementPai newObj = new CenmamRepConfElementPai();
		if ( idElementPaiNull ){
			newObj.setNullIdElementPai();
		} else {
			newObj.setIdElementPai( getIdElementPai() );
		}
		if ( idRepElementNull ){
			newObj.setNullIdRepElement();
		} else {
			newObj.setIdRepElement( getIdRepElement() );
		}
		if ( descriptionFocusNull ){
			newObj.setNullDescriptionFocus();
		} else {
			newObj.setDescriptionFocus( getDescriptionFocus() );
		}
		if ( idSecElemGroupNull ){
			newObj.setNullIdSecElemGroup();
		} else {
			newObj.setIdSecElemGroup( getIdSecElemGroup() );
		}
		if ( createDateNull ){
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate( getCreateDate() );
		}
		if ( updateDateNull ){
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate( getUpdateDate() );
		}
		if ( updateUserNull ){
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser( getUpdateUser() );
		}
		if ( updateProgramNull ){
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram( getUpdateProgram() );
		}
		if ( optimistLockNull ){
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( getOptimistLock() );
		}
		if ( isCycleNull ){
			newObj.setNullIsCycle();
		} else {
			newObj.setIsCycle( getIsCycle() );
		}
		if ( draftNull ){
			newObj.setNullDraft();
		} else {
			newObj.setDraft( getDraft() );
		}
		if ( autConsNull ){
			newObj.setNullAutCons();
		} else {
			newObj.setAutCons( getAutCons() );
		}
		if ( jointConfNull ){
			newObj.setNullJointConf();
		} else {
			newObj.setJointConf( getJointConf() );
		}
		if ( codInformePlantillaNull ){
			newObj.setNullCodInformePlantilla();
		} else {
			newObj.setCodInformePlantilla( getCodInformePlantilla() );
		}
		if ( rd815Null ){
			newObj.setNullRd815();
		} else {
			newObj.setRd815( getRd815() );
		}
		if ( commentaryNull ){
			newObj.setNullCommentary();
		} else {
			newObj.setCommentary( getCommentary() );
		}
		if ( consBatchNull ){
			newObj.setNullConsBatch();
		} else {
			newObj.setConsBatch( getConsBatch() );
		}
		if ( lastDateConsBatchNull ){
			newObj.setNullLastDateConsBatch();
		} else {
			newObj.setLastDateConsBatch( getLastDateConsBatch() );
		}
		if ( exencionNull ){
			newObj.setNullExencion();
		} else {
			newObj.setExencion( getExencion() );
		}
		return newObj;
	}

	/**
	 * Called after loadResultSet and after each successful insert, insertAll or update. Once it
	 * runs, an update with no setter call in between issues no SQL.
	 */
	protected void resetModifiedFlags(){
		idElementPaiModified=false;
		idRepElementModified=false;
		descriptionFocusModified=false;
		idSecElemGroupModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		isCycleModified=false;
		draftModified=false;
		autConsModified=false;
		jointConfModified=false;
		codInformePlantillaModified=false;
		rd815Modified=false;
		commentaryModified=false;
		consBatchModified=false;
		lastDateConsBatchModified=false;
		exencionModified=false;
	}

   	/**
   	 * Called after a successful delete. With every flag raised, inserting the same object again
   	 * writes every column rather than only those set since the last load.
   	 */
   	protected void setModifiedFlags(){
		idElementPaiModified=true;
		idRepElementModified=true;
		descriptionFocusModified=true;
		idSecElemGroupModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		isCycleModified=true;
		draftModified=true;
		autConsModified=true;
		jointConfModified=true;
		codInformePlantillaModified=true;
		rd815Modified=true;
		commentaryModified=true;
		consBatchModified=true;
		lastDateConsBatchModified=true;
		exencionModified=true;
	}

	/**
	 * Builds the column list and the placeholder list in one fixed column order, then binds the
	 * values in that same order. The two passes must stay in step, or values land in the wrong
	 * columns. Returns true on success; failures surface only as SQLException.
	 */
	public boolean insert ( java.sql.Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(284);
		StringBuffer strValues = new StringBuffer(57);

		// Separator written before each entry: a space before the first and a comma after that, so
		// the lists need no trailing-comma trimming.
		char cFirstTime	= ' ';

	// Runs before the column lists are built. Because it goes through setCreateDate, the modified
	// flag becomes true and CREATE_DATE is included below. A createDate explicitly set to null
	// already counts as modified, so NULL is written instead of the default.
	if ( ! createDateModified ) {
		// Apply default value
		setCreateDate(new Date(System.currentTimeMillis()));
	}


		// Example: with only idElementPai and draft set, the columns become `
		// "ID_ELEMENT_PAI","CREATE_DATE","DRAFT","OPTIMIST_LOCK"` and the values become `
		// ?,?,?,?`, with CREATE_DATE coming from the default above.
		if ( idElementPaiModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ELEMENT_PAI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( idRepElementModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_ELEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( descriptionFocusModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION_FOCUS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( idSecElemGroupModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SEC_ELEM_GROUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( isCycleModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IS_CYCLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( draftModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DRAFT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( autConsModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("AUT_CONS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( jointConfModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("JOINT_CONF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( codInformePlantillaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( rd815Modified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RD815");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( commentaryModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMMENTARY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( consBatchModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONS_BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( lastDateConsBatchModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LAST_DATE_CONS_BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}
		if ( exencionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXENCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime		= ',';
		}


		// The optimist lock is always set to "1" for register insertion
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is appended regardless of optimistLockModified, so neither list is ever
		// empty and the statement is valid even when nothing else was set.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime		= ',';

		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REP_CONF_ELEMENT_PAI(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (" );
		strSentence.append(strValues);
		strSentence.append(")" );

		PreparedStatement ps = null;
		// Placeholder position. It advances only for columns included in the lists above, so on
		// reaching the lock it points at the final placeholder.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if ( idElementPaiModified ) {
				if( idElementPaiNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idElementPai);
				iIndex++;
			}
			if ( idRepElementModified ) {
				if( idRepElementNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idRepElement);
				iIndex++;
			}
			if ( descriptionFocusModified ) {
				if( descriptionFocusNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, descriptionFocus);
				iIndex++;
			}
			if ( idSecElemGroupModified ) {
				if( idSecElemGroupNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idSecElemGroup);
				iIndex++;
			}
			if ( createDateModified ) {
				// Dates are bound as Timestamp built from their milliseconds, so any time-of-day
				// held in the object is sent to the database.
				if( createDateNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ( updateDateModified ) {
				if( updateDateNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ( updateUserModified ) {
				if( updateUserNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ( updateProgramModified ) {
				if( updateProgramNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ( isCycleModified ) {
				if( isCycleNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					// Booleans are written as the integers 1 or 0; a null flag binds a NUMERIC
					// NULL instead.
					if( isCycle )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( draftModified ) {
				if( draftNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( draft )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( autConsModified ) {
				if( autConsNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( autCons )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( jointConfModified ) {
				if( jointConfNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( jointConf )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( codInformePlantillaModified ) {
				if( codInformePlantillaNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codInformePlantilla);
				iIndex++;
			}
			if ( rd815Modified ) {
				if( rd815Null )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( rd815 )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( commentaryModified ) {
				if( commentaryNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, commentary);
				iIndex++;
			}
			if ( consBatchModified ) {
				if( consBatchNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( consBatch )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if ( lastDateConsBatchModified ) {
				if( lastDateConsBatchNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(lastDateConsBatch.getTime()));
				iIndex++;
			}
			if ( exencionModified ) {
				if( exencionNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if( exencion )
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// Binds the value 1 to the final placeholder and mirrors it into the object, so that
			// an update straight after this insert matches the row's lock in its WHERE clause.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			// If execution throws, the finally block still closes the statement and the modified
			// flags stay as they were, so a retry writes the same columns.
			ps.executeUpdate();
		} // end of try block
		finally
		{
			if (ps != null) ps.close();
		}

		// Flags are cleared only after a successful write, so later setters mark just the columns
		// that differ from what was inserted.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 19 columns whatever the modified flags say, binding SQL NULL wherever a null flag
	 * is set. Unlike insert, it supplies no default CREATE_DATE.
	 */
	public boolean insertAll ( java.sql.Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( idElementPaiNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idElementPai);
			iIndex++;
			if( idRepElementNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idRepElement);
			iIndex++;
			if( descriptionFocusNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, descriptionFocus);
			iIndex++;
			if( idSecElemGroupNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idSecElemGroup);
			iIndex++;
			if( createDateNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if( updateDateNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if( updateUserNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if( updateProgramNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if( isCycleNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, isCycle ? 1 : 0);
			iIndex++;
			if( draftNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, draft ? 1 : 0);
			iIndex++;
			if( autConsNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, autCons ? 1 : 0);
			iIndex++;
			if( jointConfNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, jointConf ? 1 : 0);
			iIndex++;
			if( codInformePlantillaNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codInformePlantilla);
			iIndex++;
			if( rd815Null )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, rd815 ? 1 : 0);
			iIndex++;
			if( commentaryNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, commentary);
			iIndex++;
			if( consBatchNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, consBatch ? 1 : 0);
			iIndex++;
			if( lastDateConsBatchNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(lastDateConsBatch.getTime()));
			iIndex++;
			if( exencionNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, exencion ? 1 : 0);
			iIndex++;
			// The 19th placeholder is OPTIMIST_LOCK, and it is always 1 for a new row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the modified columns plus a new lock value, and only to the row whose key and
	 * lock equal this object's. Returns true both when a row was updated and when nothing was
	 * modified; a lost version match is reported by exception.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(322);

		char cFirstTime	= ' ';
		boolean hasColumnToUpdate = false;
		// Next version to store. It is computed only after the SET parameters are bound and is
		// kept in the object only after execution succeeds.
		long lNextOptimistLock = 1;

		if ( idElementPaiModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_ELEMENT_PAI");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( idRepElementModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ELEMENT");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( descriptionFocusModified ) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION_FOCUS");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( idSecElemGroupModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_SEC_ELEM_GROUP");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( isCycleModified ) {
			strSet.append(cFirstTime);
			strSet.append("IS_CYCLE");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( draftModified ) {
			strSet.append(cFirstTime);
			strSet.append("DRAFT");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( autConsModified ) {
			strSet.append(cFirstTime);
			strSet.append("AUT_CONS");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( jointConfModified ) {
			strSet.append(cFirstTime);
			strSet.append("JOINT_CONF");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( codInformePlantillaModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME_PLANTILLA");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( rd815Modified ) {
			strSet.append(cFirstTime);
			strSet.append("RD815");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( commentaryModified ) {
			strSet.append(cFirstTime);
			strSet.append("COMMENTARY");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( consBatchModified ) {
			strSet.append(cFirstTime);
			strSet.append("CONS_BATCH");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( lastDateConsBatchModified ) {
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_CONS_BATCH");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}
		if ( exencionModified ) {
			strSet.append(cFirstTime);
			strSet.append("EXENCION");
			strSet.append("=?");
			cFirstTime		= ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list, but it does not set hasColumnToUpdate, so a
		// change to the lock alone never runs a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column, no SQL is sent, the lock stays the same and the flags are left
		// as they are.
		if ( hasColumnToUpdate ){
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENMAM_REP_CONF_ELEMENT_PAI SET ");
			strSentence.append(strSet);
			// The key and lock placeholders come after every SET placeholder, so they are bound
			// last, in that order.
			strSentence.append(" WHERE ID_ELEMENT_PAI=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate =  null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ( idElementPaiModified ) {
					if( idElementPaiNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idElementPai);
					iIndex++;
				}
				if ( idRepElementModified ) {
					if( idRepElementNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRepElement);
					iIndex++;
				}
				if ( descriptionFocusModified ) {
					if( descriptionFocusNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, descriptionFocus);
					iIndex++;
				}
				if ( idSecElemGroupModified ) {
					if( idSecElemGroupNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idSecElemGroup);
					iIndex++;
				}
				if ( createDateModified ) {
					if( createDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ( updateDateModified ) {
					if( updateDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ( updateUserModified ) {
					if( updateUserNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ( updateProgramModified ) {
					if( updateProgramNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ( isCycleModified ) {
					if( isCycleNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( isCycle ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( draftModified ) {
					if( draftNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( draft ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( autConsModified ) {
					if( autConsNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( autCons ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( jointConfModified ) {
					if( jointConfNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( jointConf ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( codInformePlantillaModified ) {
					if( codInformePlantillaNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codInformePlantilla);
					iIndex++;
				}
				if ( rd815Modified ) {
					if( rd815Null )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( rd815 ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( commentaryModified ) {
					if( commentaryNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, commentary);
					iIndex++;
				}
				if ( consBatchModified ) {
					if( consBatchNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( consBatch ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if ( lastDateConsBatchModified ) {
					if( lastDateConsBatchNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(lastDateConsBatch.getTime()));
					iIndex++;
				}
				if ( exencionModified ) {
					if( exencionNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else {
						if( exencion ){
							psUpdate.setInt(iIndex, 1);
						}else{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				// The version cycles rather than grows. For example, 5 becomes 6, 98 becomes 99,
				// and 99 wraps to 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the current idElementPai field. If this column was modified,
				// that is the same value just bound in the SET list.
				psUpdate.setLong(iIndex, idElementPai);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock. The exception leaves the
				// object's lock and modified flags unchanged.
				if ( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELEMENT_PAI");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The new version is kept only after the row has accepted it, so the object's lock
			// still matches the stored row for the next update or delete.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Ignores the modified flags and uses only the key and lock fields. Zero affected rows,
	 * whether from a missing row or a different lock, raises GcgcCorruptedRegisterException.
	 */
	public boolean delete( java.sql.Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idElementPai);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELEMENT_PAI");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Every column is flagged as modified, so inserting this object again writes all of its
		// values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. A found row is loaded with all modified flags cleared,
	 * ready for update or delete against its current lock.
	 */
	public static CenmamRepConfElementPai read(java.sql.Connection _connection , long _idElementPai ) throws SQLException {
		CenmamRepConfElementPai refCenmamRepConfElementPai = new CenmamRepConfElementPai();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idElementPai);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if( rs.next() ){
			refCenmamRepConfElementPai.loadResultSet(rs);
		}else{
			refCenmamRepConfElementPai =  null;
		}

		ps.close();
		return refCenmamRepConfElementPai;
	}

	/**
	 * Reads the row the cursor is on, by column name, without moving the cursor, which lets search
	 * and SQLIterator drive it row by row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idElementPai = _rs.getLong("ID_ELEMENT_PAI");
		// wasNull reports on the most recent get call, so each null flag has to be read
		// immediately after its own column.
		idElementPaiNull = _rs.wasNull();
		idRepElement = _rs.getLong("ID_REP_ELEMENT");
		idRepElementNull = _rs.wasNull();
		descriptionFocus = _rs.getString("DESCRIPTION_FOCUS");
		descriptionFocusNull = _rs.wasNull();
		idSecElemGroup = _rs.getString("ID_SEC_ELEM_GROUP");
		idSecElemGroupNull = _rs.wasNull();
		// getDate is called twice. The second call is the one whose null state wasNull reports
		// below, and the value is copied into a new Date built from its milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// getBoolean converts the stored number to a boolean. A NULL column gives false with the
		// null flag set.
		isCycle = _rs.getBoolean("IS_CYCLE");
		isCycleNull = _rs.wasNull();
		draft = _rs.getBoolean("DRAFT");
		draftNull = _rs.wasNull();
		autCons = _rs.getBoolean("AUT_CONS");
		autConsNull = _rs.wasNull();
		jointConf = _rs.getBoolean("JOINT_CONF");
		jointConfNull = _rs.wasNull();
		codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
		codInformePlantillaNull = _rs.wasNull();
		rd815 = _rs.getBoolean("RD815");
		rd815Null = _rs.wasNull();
		commentary = _rs.getString("COMMENTARY");
		commentaryNull = _rs.wasNull();
		consBatch = _rs.getBoolean("CONS_BATCH");
		consBatchNull = _rs.wasNull();
		if(_rs.getDate("LAST_DATE_CONS_BATCH")!=null) {
			lastDateConsBatch = new Date(_rs.getDate("LAST_DATE_CONS_BATCH").getTime());
		}else{
			lastDateConsBatch = null;
		}
		lastDateConsBatchNull = _rs.wasNull();
		exencion = _rs.getBoolean("EXENCION");
		exencionNull = _rs.wasNull();

		// Clears the flags set by nothing in this method but possibly left over from earlier
		// setter calls, so a loaded object starts with no pending changes.
		resetModifiedFlags();
	}

	/**
	 * Returns every matching row as a loaded object in a Vector, in the order the query yields
	 * them. The where and sort texts are placed into the SQL as written, so they must be valid SQL
	 * fragments for this table.
	 */
	public static java.util.Vector search(java.sql.Connection _connection , String _where , String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_PAI ";
		// A null, empty or whitespace-only condition adds no WHERE clause, so all rows are
		// returned; the sort text is handled the same way.
		if (_where != null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0 )
			query +=" ORDER BY " + _sort + " ";
		// All rows are read into memory and the statement is closed before returning, so the
		// Vector stays usable afterwards.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmamRepConfElementPaies = new java.util.Vector();
		while (ls_rs.next()) {
			CenmamRepConfElementPai myCenmamRepConfElementPai = new CenmamRepConfElementPai();
			myCenmamRepConfElementPai.loadResultSet( ls_rs );
			myCenmamRepConfElementPaies.addElement(myCenmamRepConfElementPai);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamRepConfElementPaies;
	}

	/**
	 * Same query as search, but rows are loaded lazily. The statement and result set stay open
	 * until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection , String _where , String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_PAI ";
		if (_where != null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0 )
			query +=" ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamRepConfElementPaies = new SQLIterator ( ls_rs );
		return itCenmamRepConfElementPaies;
	}

	/**
	 * Without GROUP BY, COUNT(*) always yields exactly one row, so the unchecked next call always
	 * has a row to read. Blank criteria count the whole table.
	 */
	public static long countByCriteria(Connection _connection , String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_ELEMENT_PAI ";
		if (_where != null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by every sum method. The column name comes from the public wrappers and is placed
	 * into the SQL as text.
	 */
	private static double sumByCriteria(Connection _connection , String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_ELEMENT_PAI ";
		if (_where != null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate given by name over one column. A BigDecimal result is returned as a Double
	 * and a Timestamp as a java.sql.Date; other types are returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection , String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_ELEMENT_PAI ";
		if (_where != null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate such as MAX over no matching rows still returns one row holding NULL, so
		// the result is null in that case too.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Returns an Object whose type depends on the column: for example, a Double for a numeric
	 * column or a Date for a timestamp column, through functionByCriteria's conversions.
	 */
	public static Object maxByCriteria(Connection _connection , String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where,  _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection , String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where,  _columnName, "MIN");
	}

	/**
	* Invoca un generador de secuencias interno para asegurar un id unico.
	*/
	public void newId ( java.sql.Connection _connection ) throws SQLException {

		// Sets the key through setIdElementPai, so the new id is marked modified and insert will
		// write it. The sequence name and this class's name are passed to the default generator.
		setIdElementPai (
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_CONF_ELEMENT_PA", this.getClass().getName(), _connection)
			);
	}

	/**
	 * Borrows a connection from Pool and returns it in the finally block, even when obtaining the
	 * sequence value throws.
	 */
	public void newId () throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
        }
		finally
		{
			if ( conn != null) refPool.freeConnection(conn);
        }
	}

	/**
	 * Iterator with one row of lookahead: ne records whether the cursor is on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator ( ResultSet _rs ) throws SQLException {
			rs = _rs;
			// Advances to the first row at construction, so hasNext is a plain field read and
			// never touches the database.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then moves the cursor ahead to set up the next hasNext answer.
		 * After the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if ( hasNext() ) {
				CenmamRepConfElementPai myCenmamRepConfElementPai = new CenmamRepConfElementPai();
				myCenmamRepConfElementPai.loadResultSet( rs );
				ne = rs.next();
				return myCenmamRepConfElementPai;
			} else
				throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself. Without
		 * this call, the statement opened by searchIterator remains open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}
}
