/*
 * Maps rows of table CENMAM_MEA_CONSUMPTION_QUALITY to objects and back over JDBC. Each column is
 * held as a value plus two flags: a Null flag that stands for SQL NULL and a Modified flag that
 * setters raise. insert and update write only the columns whose Modified flag is up, then clear
 * all flags. read, search and searchIterator fill objects through loadResultSet, which also clears
 * the flags, so a loaded object matches its row. The static count, sum, min and max helpers splice
 * the caller's WHERE text into the SQL unchanged, and newId draws the key from a database sequence
 * before an insert.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * One instance is one row. The key column ID_MEA_CONSUMPTION_QUALITY is what update, delete and
 * read match on, so it must be set, by a setter, newId or loadResultSet, before those calls can
 * reach a row.
 */
public class  CenmamMeaConsumptionQuality {
	//Atributos entidad
		
	private long idMeaConsumptionQuality;
	/**
	 * Each column has a Null flag that starts true, so a fresh object reads as all-null. Its
	 * Modified flag starts false, so insert and update leave that column out until a setter is
	 * called.
	 */
	private boolean idMeaConsumptionQualityNull = true;
	private boolean idMeaConsumptionQualityModified = false;	

	/**
	 * java.sql.Date fields are bound as Timestamps built from getTime, so the time of day they
	 * hold is written too.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;	

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;	

	/**
	 * For String columns the Null flag follows the stored reference. Getters still turn both null
	 * and the text "null" into an empty string.
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;	

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;	

	/**
	 * For long columns SQL NULL is stored as 0 with the Null flag up. The getter cannot tell NULL
	 * from a real 0, so callers must check isNullCodCentral.
	 */
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;	

	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;	

	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;	

	private String descriptionColumn;
	private boolean descriptionColumnNull = true;
	private boolean descriptionColumnModified = false;	

	private long orderColumn;
	private boolean orderColumnNull = true;
	private boolean orderColumnModified = false;	

	private long measureType;
	private boolean measureTypeNull = true;
	private boolean measureTypeModified = false;	

	private long measureClass;
	private boolean measureClassNull = true;
	private boolean measureClassModified = false;	

	//Metodos de entidad
	public long getIdMeaConsumptionQuality() {
		// Returns 0 when the column is NULL; use isNullIdMeaConsumptionQuality to tell the two
		// apart.
		return this.idMeaConsumptionQuality;
	}
	
   /**
	 Set a value to property IdMeaConsumptionQuality
	 
	 @param _idMeaConsumptionQuality IdMeaConsumptionQuality 
	 */
	public void setIdMeaConsumptionQuality(long _idMeaConsumptionQuality) {
		this.idMeaConsumptionQuality=_idMeaConsumptionQuality;
		// Raising Modified puts the key into the next insert's column list and into the next
		// update's SET list.
		idMeaConsumptionQualityModified = true;
		idMeaConsumptionQualityNull = false;
	}

   /**
	 Set a null value to property IdMeaConsumptionQuality 
	 */
	public void setNullIdMeaConsumptionQuality() {
		// Zeroing the value and keeping Modified up makes insert and update bind SQL NULL for this
		// column, rather than leaving it out.
		this.idMeaConsumptionQuality = 0;
		idMeaConsumptionQualityModified = true;
		idMeaConsumptionQualityNull = true;
	}
	
   /**
	Aggregated sum of IdMeaConsumptionQuality by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of IdMeaConsumptionQuality.
	*/	
    public static double sumIdMeaConsumptionQuality(Connection _connection, String _where) throws SQLException {
		// Adds up the key column over the rows picked by _where, through sumByCriteria. Null or
		// blank _where sums the whole table, and no matching rows gives 0.0.
		return sumByCriteria( _connection, _where, "ID_MEA_CONSUMPTION_QUALITY");
	}
	
   /**
	Retrieves idMeaConsumptionQualityNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullIdMeaConsumptionQuality() {	
		return idMeaConsumptionQualityNull;
	}
	


	public java.sql.Date getCreateDate() {
		return this.createDate;
	}
   /**
	 Set a value to property CreateDate
	 
	 @param _createDate CreateDate 
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate=_createDate;
		createDateModified = true;
		// Passing null here has the same effect as setNullCreateDate: Modified goes up and the
		// Null flag goes up.
		createDateNull = createDate==null;
	}

	/**
	 * Same body as setCreateDate: the value is stored as given and the Null flag follows it.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate=_createDate;
		createDateModified = true;
		createDateNull = createDate==null;
	}
	
   /**
	 Set a null value to property CreateDate 
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}


   /**
	Retrieves createDateNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullCreateDate() {	
		return createDateNull;
	}
	


	public java.sql.Date getUpdateDate() {
		return this.updateDate;
	}
   /**
	 Set a value to property UpdateDate
	 
	 @param _updateDate UpdateDate 
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate=_updateDate;
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate=_updateDate;
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}
	
   /**
	 Set a null value to property UpdateDate 
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}


   /**
	Retrieves updateDateNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullUpdateDate() {	
		return updateDateNull;
	}
	


	public String getUpdateUser() {
		
		// Gives "" for both a null field and the literal text "null", so callers cannot tell them
		// apart here; isNullUpdateUser reports the flag instead.
		if ( this.updateUser == null )
			return "";
		if ( this.updateUser.equals("null") )
			return "";	
		
		return this.updateUser;
	}
   /**
	 Set a value to property UpdateUser
	 
	 @param _updateUser UpdateUser 
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser=_updateUser;
		updateUserModified = true;
		// The Null flag follows the argument, so setUpdateUser(null) acts like setNullUpdateUser.
		// The text "null" counts as non-null and is written as that text.
		updateUserNull = updateUser==null;
	}

   /**
	 Set a null value to property UpdateUser 
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}


   /**
	Retrieves updateUserNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullUpdateUser() {	
		return updateUserNull;
	}
	

	public String getUpdateProgram() {
		
		if ( this.updateProgram == null )
			return "";
		if ( this.updateProgram.equals("null") )
			return "";	
		
		return this.updateProgram;
	}
   /**
	 Set a value to property UpdateProgram
	 
	 @param _updateProgram UpdateProgram 
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram=_updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram==null;
	}

   /**
	 Set a null value to property UpdateProgram 
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}


   /**
	Retrieves updateProgramNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullUpdateProgram() {	
		return updateProgramNull;
	}
	


	public long getCodCentral() {
		return this.codCentral;
	}
	


   /**
	 Set a value to property CodCentral
	 
	 @param _codCentral CodCentral 
	 */
	public void setCodCentral(long _codCentral) {
		this.codCentral=_codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

   /**
	 Set a null value to property CodCentral 
	 */
	public void setNullCodCentral() {
		this.codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}
	
   /**
	Aggregated sum of CodCentral by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of CodCentral.
	*/	
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_CENTRAL");
	}
	
   /**
	Retrieves codCentralNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullCodCentral() {	
		return codCentralNull;
	}
	


	public long getCodGrupo() {
		return this.codGrupo;
	}
	


   /**
	 Set a value to property CodGrupo
	 
	 @param _codGrupo CodGrupo 
	 */
	public void setCodGrupo(long _codGrupo) {
		this.codGrupo=_codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

   /**
	 Set a null value to property CodGrupo 
	 */
	public void setNullCodGrupo() {
		this.codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}
	
   /**
	Aggregated sum of CodGrupo by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of CodGrupo.
	*/	
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_GRUPO");
	}
	
   /**
	Retrieves codGrupoNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullCodGrupo() {	
		return codGrupoNull;
	}
	


	public long getIdMeasure() {
		return this.idMeasure;
	}
	


   /**
	 Set a value to property IdMeasure
	 
	 @param _idMeasure IdMeasure 
	 */
	public void setIdMeasure(long _idMeasure) {
		this.idMeasure=_idMeasure;
		idMeasureModified = true;
		idMeasureNull = false;
	}

   /**
	 Set a null value to property IdMeasure 
	 */
	public void setNullIdMeasure() {
		this.idMeasure = 0;
		idMeasureModified = true;
		idMeasureNull = true;
	}
	
   /**
	Aggregated sum of IdMeasure by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of IdMeasure.
	*/	
    public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_MEASURE");
	}
	
   /**
	Retrieves idMeasureNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullIdMeasure() {	
		return idMeasureNull;
	}
	

	/**
	 * As with the other String getters, null and "null" both come back as "".
	 */
	public String getDescriptionColumn() {
		
		if ( this.descriptionColumn == null )
			return "";
		if ( this.descriptionColumn.equals("null") )
			return "";	
		
		return this.descriptionColumn;
	}
   /**
	 Set a value to property DescriptionColumn
	 
	 @param _descriptionColumn DescriptionColumn 
	 */
	public void setDescriptionColumn(String _descriptionColumn) {
		this.descriptionColumn=_descriptionColumn;
		descriptionColumnModified = true;
		// A null argument raises the Null flag, and insert or update then binds a VARCHAR NULL.
		descriptionColumnNull = descriptionColumn==null;
	}

   /**
	 Set a null value to property DescriptionColumn 
	 */
	public void setNullDescriptionColumn() {
		this.descriptionColumn = null;
		descriptionColumnModified = true;
		descriptionColumnNull = true;
	}


   /**
	Retrieves descriptionColumnNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullDescriptionColumn() {	
		return descriptionColumnNull;
	}
	


	public long getOrderColumn() {
		return this.orderColumn;
	}
	


   /**
	 Set a value to property OrderColumn
	 
	 @param _orderColumn OrderColumn 
	 */
	public void setOrderColumn(long _orderColumn) {
		this.orderColumn=_orderColumn;
		orderColumnModified = true;
		orderColumnNull = false;
	}

   /**
	 Set a null value to property OrderColumn 
	 */
	public void setNullOrderColumn() {
		this.orderColumn = 0;
		orderColumnModified = true;
		orderColumnNull = true;
	}
	
   /**
	Aggregated sum of OrderColumn by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of OrderColumn.
	*/	
    public static double sumOrderColumn(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ORDER_COLUMN");
	}
	
   /**
	Retrieves orderColumnNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullOrderColumn() {	
		return orderColumnNull;
	}
	


	public long getMeasureType() {
		return this.measureType;
	}
	


   /**
	 Set a value to property MeasureType
	 
	 @param _measureType MeasureType 
	 */
	public void setMeasureType(long _measureType) {
		this.measureType=_measureType;
		measureTypeModified = true;
		measureTypeNull = false;
	}

   /**
	 Set a null value to property MeasureType 
	 */
	public void setNullMeasureType() {
		this.measureType = 0;
		measureTypeModified = true;
		measureTypeNull = true;
	}
	
   /**
	Aggregated sum of MeasureType by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of MeasureType.
	*/	
    public static double sumMeasureType(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "MEASURE_TYPE");
	}
	
   /**
	Retrieves measureTypeNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullMeasureType() {	
		return measureTypeNull;
	}
	


	public long getMeasureClass() {
		return this.measureClass;
	}
	


   /**
	 Set a value to property MeasureClass
	 
	 @param _measureClass MeasureClass 
	 */
	public void setMeasureClass(long _measureClass) {
		this.measureClass=_measureClass;
		measureClassModified = true;
		measureClassNull = false;
	}

   /**
	 Set a null value to property MeasureClass 
	 */
	public void setNullMeasureClass() {
		this.measureClass = 0;
		measureClassModified = true;
		measureClassNull = true;
	}
	
   /**
	Aggregated sum of MeasureClass by criteria
	
    @param _connection Database Connection
    @param _where string with sql sintax between the "WHERE" word and the "ORDER BY" word.
    @return Aggregated sum of MeasureClass.
	*/	
    public static double sumMeasureClass(Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "MEASURE_CLASS");
	}
	
   /**
	Retrieves measureClassNull attribute.
	@return <code>true</code> if the attribute value is <code>null</code>; <code>false</code> otherwise.
	*/
	public boolean isNullMeasureClass() {	
		return measureClassNull;
	}
	

	/**
	 * Builds the copy through the public setters, so all twelve columns of the copy end up
	 * Modified and an insert of the copy writes every column, the key included. Strings pass
	 * through their getters, so a stored "null" text becomes "" in the copy. Date fields are
	 * passed by reference, so the copy and the original share the same Date instances.
	 */
	public CenmamMeaConsumptionQuality copy() {
		CenmamMeaConsumptionQuality newObj = new CenmamMeaConsumptionQuality();

		

		if ( this.idMeaConsumptionQualityNull )
			newObj.setNullIdMeaConsumptionQuality();
		else
			newObj.setIdMeaConsumptionQuality(this.getIdMeaConsumptionQuality());

		

		if ( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		

		if ( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		

		if ( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		

		if ( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		

		if ( this.codCentralNull )
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());

		

		if ( this.codGrupoNull )
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(this.getCodGrupo());

		

		if ( this.idMeasureNull )
			newObj.setNullIdMeasure();
		else
			newObj.setIdMeasure(this.getIdMeasure());

		

		if ( this.descriptionColumnNull )
			newObj.setNullDescriptionColumn();
		else
			newObj.setDescriptionColumn(this.getDescriptionColumn());

		

		if ( this.orderColumnNull )
			newObj.setNullOrderColumn();
		else
			newObj.setOrderColumn(this.getOrderColumn());

		

		if ( this.measureTypeNull )
			newObj.setNullMeasureType();
		else
			newObj.setMeasureType(this.getMeasureType());

		

		if ( this.measureClassNull )
			newObj.setNullMeasureClass();
		else
			newObj.setMeasureClass(this.getMeasureClass());

		return newObj;
	}
	
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then counts as matching its row and a later update sends only what changes
	 * afterwards.
	 */
	protected void resetModifiedFlags(){
		
		this.idMeaConsumptionQualityModified = false;

		
		this.createDateModified = false;

		
		this.updateDateModified = false;

		
		this.updateUserModified = false;

		
		this.updateProgramModified = false;

		
		this.codCentralModified = false;

		
		this.codGrupoModified = false;

		
		this.idMeasureModified = false;

		
		this.descriptionColumnModified = false;

		
		this.orderColumnModified = false;

		
		this.measureTypeModified = false;

		
		this.measureClassModified = false;

		}//resetModifiedFlags()
	
	
	/**
	 * Called after a successful delete, so a following insert writes every column back, as if the
	 * object were new.
	 */
	protected void setModifiedFlags(){
		
		this.idMeaConsumptionQualityModified = true;

		
		this.createDateModified = true;

		
		this.updateDateModified = true;

		
		this.updateUserModified = true;

		
		this.updateProgramModified = true;

		
		this.codCentralModified = true;

		
		this.codGrupoModified = true;

		
		this.idMeasureModified = true;

		
		this.descriptionColumnModified = true;

		
		this.orderColumnModified = true;

		
		this.measureTypeModified = true;

		
		this.measureClassModified = true;

		}//setModifiedFlags()
	

	//Metodos de persistencia
    public boolean insert(Connection _connection)
      throws SQLException {
    	
      // strBuff collects the quoted column names and strBuffValues the matching "?" markers. They
      // are filled in the same order so the markers line up with the columns.
      StringBuffer strBuff = new StringBuffer();
      StringBuffer strBuffValues = new StringBuffer();
      // The first column is preceded by a space and every later one by a comma. With only
      // CREATE_DATE and UPDATE_DATE modified, this gives ' "CREATE_DATE","UPDATE_DATE"' and '
      // ?,?'.
      char cComma = ' ';
      
      
		// Fills in the current time only if the caller never touched the field. After
		// setNullCreateDate, Modified is already up, so the column stays NULL. Because both dates
		// are Modified from here on, the column list is never empty.
		if ( ! createDateModified)
			setCreateDate(new java.sql.Date( System.currentTimeMillis() ));
		
		
		
		// Same default for UPDATE_DATE, taken from the system clock at insert time.
		if ( ! updateDateModified)
			setUpdateDate(new java.sql.Date( System.currentTimeMillis() ));
		
		

    	// Column names are written in double quotes, which makes them case-sensitive identifiers
    	// in standard SQL.
    	if ( this.idMeaConsumptionQualityModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("ID_MEA_CONSUMPTION_QUALITY");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.createDateModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("CREATE_DATE");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.updateDateModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("UPDATE_DATE");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.updateUserModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("UPDATE_USER");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.updateProgramModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("UPDATE_PROGRAM");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.codCentralModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("COD_CENTRAL");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.codGrupoModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("COD_GRUPO");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.idMeasureModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("ID_MEASURE");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.descriptionColumnModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("DESCRIPTION_COLUMN");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.orderColumnModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("ORDER_COLUMN");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.measureTypeModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("MEASURE_TYPE");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

    	if ( this.measureClassModified ) {
   		strBuff.append(cComma);
   		strBuff.append('"');
   	 
   		strBuff.append("MEASURE_CLASS");
   	 
   		strBuff.append('"');
   	 
   		strBuffValues.append(cComma);
   		strBuffValues.append('?');  
	
	cComma = ',';
    	}

      // The 50 extra characters are only a capacity hint covering the fixed INSERT text; the
      // buffer grows if needed.
      StringBuffer strSentence = new StringBuffer(50+strBuff.length()+strBuffValues.length());
      strSentence.append("INSERT INTO CENMAM_MEA_CONSUMPTION_QUALITY(");
      strSentence.append(strBuff);
      strSentence.append(") VALUES (");
      strSentence.append(strBuffValues);
      strSentence.append(")");
      
      // Parameters are bound in the same column order used to build the SQL above. A column added
      // to one sequence must be added at the same place in the other, or values land in the wrong
      // columns.
      int iIndex = 1;
      PreparedStatement ps = null;
      
      try {
      
	      ps = _connection.prepareStatement(strSentence.toString());
	      
	
	      
    	if ( idMeaConsumptionQualityModified )
    		if (this.idMeaConsumptionQualityNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.idMeaConsumptionQuality);
		 
 	   // A NULL date is bound as Types.DATE, while a set date goes in as a Timestamp from its
 	   // milliseconds, keeping any time part.
 	   if ( createDateModified )
 		  if (this.createDateNull ) {
 	    	  ps.setNull(iIndex++, Types.DATE);
 		  
 		  } else 
 	      ps.setTimestamp(iIndex++,new java.sql.Timestamp(this.createDate.getTime()));
 	      

 	 
 	   if ( updateDateModified )
 		  if (this.updateDateNull ) {
 	    	  ps.setNull(iIndex++, Types.DATE);
 	 	      
 		  } else 
 		  
 		  ps.setTimestamp(iIndex++,new java.sql.Timestamp(this.updateDate.getTime()));

 	 
    	if ( updateUserModified )
    		if (this.updateUserNull )
    			ps.setNull(iIndex++, Types.VARCHAR);
    		else
				ps.setString(iIndex++, this.updateUser);
		 
    	if ( updateProgramModified )
    		if (this.updateProgramNull )
    			ps.setNull(iIndex++, Types.VARCHAR);
    		else
				ps.setString(iIndex++, this.updateProgram);
		 
    	if ( codCentralModified )
    		if (this.codCentralNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.codCentral);
		 
    	if ( codGrupoModified )
    		if (this.codGrupoNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.codGrupo);
		 
    	if ( idMeasureModified )
    		if (this.idMeasureNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.idMeasure);
		 
    	if ( descriptionColumnModified )
    		if (this.descriptionColumnNull )
    			ps.setNull(iIndex++, Types.VARCHAR);
    		else
				ps.setString(iIndex++, this.descriptionColumn);
		 
    	if ( orderColumnModified )
    		if (this.orderColumnNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.orderColumn);
		 
    	if ( measureTypeModified )
    		if (this.measureTypeNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.measureType);
		 
    	if ( measureClassModified )
    		if (this.measureClassNull )
    			ps.setNull(iIndex++, Types.NUMERIC);
    		else
				ps.setLong(iIndex++, this.measureClass);
		 
         // The affected row count is not checked here; a failing insert surfaces as an
         // SQLException.
         ps.executeUpdate();
         
      } finally {
    	  
    	  // The finally block closes the statement whether or not the insert threw.
    	  if ( ps != null )
    		  ps.close();

    	  

      }

		// Reached only when executeUpdate did not throw, so the Modified flags survive a failed
		// insert and a retry sends the same columns.
		resetModifiedFlags();
		
       return true;

	}
	
    /**
     * Writes all twelve columns whatever their Modified flags, and, unlike insert, does not
     * default the dates. A new object with only the key set is stored with NULL in CREATE_DATE and
     * UPDATE_DATE.
     */
    public boolean insertAll(Connection _connection)
                      throws SQLException {
         
	      int iIndex = 1;
	      PreparedStatement ps = null;
	
      try {

    	  ps = _connection.prepareStatement(
	         		"INSERT INTO CENMAM_MEA_CONSUMPTION_QUALITY"+
	         		"(ID_MEA_CONSUMPTION_QUALITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,"+
	         		"UPDATE_PROGRAM,COD_CENTRAL,COD_GRUPO,ID_MEASURE,"+
	         		"DESCRIPTION_COLUMN,ORDER_COLUMN,MEASURE_TYPE,MEASURE_CLASS)"+
	         		" VALUES"+
	         		"(?,?,?,?,"+
	         		"?,?,?,?,"+
	         		"?,?,?,?)"
	         );
        
   		 
	      
	
	      
    	  // The binding order must follow the fixed column list in the INSERT text: key, the two
    	  // dates, the two String audit columns, then the remaining columns in declared order.
    	  if (this.idMeaConsumptionQualityNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.idMeaConsumptionQuality);
		 
 	      if (this.createDateNull ) {
 	    	  ps.setNull(iIndex++, Types.DATE);
 		  
 		  } else 
 	      ps.setTimestamp(iIndex++,new java.sql.Timestamp(this.createDate.getTime()));
 	      

 		  if (this.updateDateNull ) {
 	    	  ps.setNull(iIndex++, Types.DATE);
 	 	      
 		  } else 
 		  
 		  ps.setTimestamp(iIndex++,new java.sql.Timestamp(this.updateDate.getTime()));

    	  if (this.updateUserNull )
    		  ps.setNull(iIndex++, Types.VARCHAR);
    	  else
    		  ps.setString(iIndex++, this.updateUser);
		 
    	  if (this.updateProgramNull )
    		  ps.setNull(iIndex++, Types.VARCHAR);
    	  else
    		  ps.setString(iIndex++, this.updateProgram);
		 
    	  if (this.codCentralNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.codCentral);
		 
    	  if (this.codGrupoNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.codGrupo);
		 
    	  if (this.idMeasureNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.idMeasure);
		 
    	  if (this.descriptionColumnNull )
    		  ps.setNull(iIndex++, Types.VARCHAR);
    	  else
    		  ps.setString(iIndex++, this.descriptionColumn);
		 
    	  if (this.orderColumnNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.orderColumn);
		 
    	  if (this.measureTypeNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.measureType);
		 
    	  if (this.measureClassNull )
    		  ps.setNull(iIndex++, Types.NUMERIC);
    	  else
    		  ps.setLong(iIndex++, this.measureClass);
		 
         ps.executeUpdate();
         
         
      } finally {
    	  
    	  if ( ps != null )
    		  ps.close();

    	  

      }

		resetModifiedFlags();
		
       return true;

	}

  	/**
  	 * Writes only the modified columns of the row whose key equals the current
  	 * idMeaConsumptionQuality value. It stamps UPDATE_DATE first unless the caller set it, and
  	 * throws GcgcCorruptedRegisterException when no row matches.
  	 */
  	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    
  	int liResult = 0;
  	
   StringBuffer strBuff = new StringBuffer();
   char cComma = ' ';
	// lbUpdate records whether at least one SET item was added.
	boolean lbUpdate = false;
	
		
		// The default is applied before the SET list is built, so UPDATE_DATE always joins that
		// list unless the caller already set it.
		if ( ! updateDateModified)
			setUpdateDate(new java.sql.Date( System.currentTimeMillis() ));
		
		
		

    	// If the key was changed with a setter, the SET list assigns the new value and the WHERE
    	// clause below also binds the new value. The statement therefore looks for a row that
    	// already has the new key.
    	if ( this.idMeaConsumptionQualityModified ) {
	       strBuff.append(cComma );
	       strBuff.append("ID_MEA_CONSUMPTION_QUALITY");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.createDateModified ) {
	       strBuff.append(cComma );
	       strBuff.append("CREATE_DATE");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.updateDateModified ) {
	       strBuff.append(cComma );
	       strBuff.append("UPDATE_DATE");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.updateUserModified ) {
	       strBuff.append(cComma );
	       strBuff.append("UPDATE_USER");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.updateProgramModified ) {
	       strBuff.append(cComma );
	       strBuff.append("UPDATE_PROGRAM");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.codCentralModified ) {
	       strBuff.append(cComma );
	       strBuff.append("COD_CENTRAL");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.codGrupoModified ) {
	       strBuff.append(cComma );
	       strBuff.append("COD_GRUPO");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.idMeasureModified ) {
	       strBuff.append(cComma );
	       strBuff.append("ID_MEASURE");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.descriptionColumnModified ) {
	       strBuff.append(cComma );
	       strBuff.append("DESCRIPTION_COLUMN");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.orderColumnModified ) {
	       strBuff.append(cComma );
	       strBuff.append("ORDER_COLUMN");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.measureTypeModified ) {
	       strBuff.append(cComma );
	       strBuff.append("MEASURE_TYPE");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }

    	if ( this.measureClassModified ) {
	       strBuff.append(cComma );
	       strBuff.append("MEASURE_CLASS");
	       strBuff.append("=?");
	 cComma = ',';
      	lbUpdate = true;
     }


    // Se actualiza solo los campos que han sido modificados.
     // Aquellos que no, se dejan con sus valores originales en la BD.
    if ( lbUpdate ) {       
	     // The 60 extra characters are a capacity hint for the fixed UPDATE and WHERE text.
	     StringBuffer strSentence = new StringBuffer(60+strBuff.length());
	     strSentence.append("UPDATE CENMAM_MEA_CONSUMPTION_QUALITY SET ");
	     strSentence.append(strBuff);
	     strSentence.append(" WHERE ID_MEA_CONSUMPTION_QUALITY=?");
      
      	int iIndex = 1;
      	PreparedStatement psUpdate=null;

      	try {
      
			 psUpdate = _connection.prepareStatement(strSentence.toString());
	      
    	// SET parameters are bound in the same order the SET items were appended above.
    	if ( idMeaConsumptionQualityModified )
    		if (this.idMeaConsumptionQualityNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.idMeaConsumptionQuality);
		 
 	 
 	   if ( createDateModified )
 		  if (this.createDateNull ) {
 	    	  psUpdate.setNull(iIndex++, Types.DATE);
 		  
 		  } else 
 		  
 		  psUpdate.setTimestamp(iIndex++,new java.sql.Timestamp(this.createDate.getTime()));
 	      

 	 
 	   if ( updateDateModified )
 		  if (this.updateDateNull ) {
 	    	  psUpdate.setNull(iIndex++, Types.DATE);
 	 	      
 		  } else 
 		  
 		  psUpdate.setTimestamp(iIndex++,new java.sql.Timestamp(this.updateDate.getTime()));

 	 
    	if ( updateUserModified )
    		if (this.updateUserNull )
    			psUpdate.setNull(iIndex++, Types.VARCHAR);
    		else
				psUpdate.setString(iIndex++, this.updateUser);
		 
    	if ( updateProgramModified )
    		if (this.updateProgramNull )
    			psUpdate.setNull(iIndex++, Types.VARCHAR);
    		else
				psUpdate.setString(iIndex++, this.updateProgram);
		 
    	if ( codCentralModified )
    		if (this.codCentralNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.codCentral);
		 
    	if ( codGrupoModified )
    		if (this.codGrupoNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.codGrupo);
		 
    	if ( idMeasureModified )
    		if (this.idMeasureNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.idMeasure);
		 
    	if ( descriptionColumnModified )
    		if (this.descriptionColumnNull )
    			psUpdate.setNull(iIndex++, Types.VARCHAR);
    		else
				psUpdate.setString(iIndex++, this.descriptionColumn);
		 
    	if ( orderColumnModified )
    		if (this.orderColumnNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.orderColumn);
		 
    	if ( measureTypeModified )
    		if (this.measureTypeNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.measureType);
		 
    	if ( measureClassModified )
    		if (this.measureClassNull )
    			psUpdate.setNull(iIndex++, Types.NUMERIC);
    		else
				psUpdate.setLong(iIndex++, this.measureClass);
		 
      
      // The key is bound last, after every SET marker. For example, with only UPDATE_DATE and
      // COD_GRUPO modified, they take parameters 1 and 2 and the key takes 3. A NULL key is bound
      // as 0.
      psUpdate.setLong(iIndex++, this.idMeaConsumptionQuality);
		 
      
         liResult = psUpdate.executeUpdate();
      	} finally {
	      	if ( psUpdate != null )
	      		psUpdate.close();

      	}

   } else {
   	// With nothing to write, the call counts as one row updated, so the zero-row check below
   	// passes without touching the database.
   	liResult =1;	
   }
   

      // Zero rows means no row has this key. The exception skips resetModifiedFlags, so the
      // pending changes stay marked.
      if(liResult==0)
         throw new 
            GcgcCorruptedRegisterException(
               "No rows updated in table CENMAM_MEA_CONSUMPTION_QUALITY"
            );

		resetModifiedFlags();
      return true;

	}

  	/**
  	 * Deletes the row by key. A NULL key is bound as 0. No matching row throws
  	 * GcgcCorruptedRegisterException; on success every flag is raised so the object can be
  	 * inserted again as a whole.
  	 */
  	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    
  	int liResult = 0;
  	
      
  	int iIndex = 1;
  	PreparedStatement psDelete=null;
  	
	  	
  	try {
  		
  		psDelete = _connection.prepareStatement("DELETE FROM CENMAM_MEA_CONSUMPTION_QUALITY WHERE ID_MEA_CONSUMPTION_QUALITY=?");

		psDelete.setLong(iIndex++, this.idMeaConsumptionQuality);
		 
      
         liResult = psDelete.executeUpdate();
  	} finally {
      	if ( psDelete != null )
      		psDelete.close();

  	}
	      
      if(liResult==0)
         throw new 
            GcgcCorruptedRegisterException(
               "No rows updated in table CENMAM_MEA_CONSUMPTION_QUALITY"
            );


      setModifiedFlags();
      
      return true;

	}
    

  	/**
  	 * Loads one row by key and returns a new object, or null when no row matches.
  	 */
  	public static CenmamMeaConsumptionQuality read(Connection _connection, long  _idMeaConsumptionQuality )
                      throws SQLException {
      
            
      CenmamMeaConsumptionQuality refCenmamMeaConsumptionQuality = new CenmamMeaConsumptionQuality();
      int iIndex;
      PreparedStatement ps = null;
      iIndex = 1;
      ps = _connection.prepareStatement("SELECT * FROM CENMAM_MEA_CONSUMPTION_QUALITY WHERE ID_MEA_CONSUMPTION_QUALITY=?");
      ps.setLong(iIndex++, _idMeaConsumptionQuality);
		 
		 
		 ResultSet rs = ps.executeQuery();
		 
		 // Only the first row is read; with the key as the match, at most one row is expected.
		 if ( rs.next() ) {
			 
			 refCenmamMeaConsumptionQuality.loadResultSet(rs);
		 	
		 } else {
			
			 refCenmamMeaConsumptionQuality = null;

		 }
		 
		 // Closing the statement also closes its ResultSet under JDBC rules.
		 ps.close();

       return refCenmamMeaConsumptionQuality;

	}

    
    /**
     * Reads the current row of a ResultSet that is already on a row, fetching columns by name. The
     * SELECT must therefore include every column of the table, as SELECT * does.
     */
    public void loadResultSet(java.sql.ResultSet _rs)
                      throws SQLException {
   	 
    	
    				
    this.idMeaConsumptionQuality = _rs.getLong("ID_MEA_CONSUMPTION_QUALITY");
    // wasNull reports on the most recent get call, so each Null flag must be read right after its
    // own getter.
    this.idMeaConsumptionQualityNull = _rs.wasNull();

    	
    				 
   // getDate is called a second time for a non-null date, and wasNull then reflects that second
   // call. The value is copied into a new java.sql.Date so the object keeps its own instance.
   if ( _rs.getDate("CREATE_DATE") != null) 
   	this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
   else
   	this.createDate = null;
   this.createDateNull = _rs.wasNull();
		 
    	
    				 
   if ( _rs.getDate("UPDATE_DATE") != null) 
   	this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
   else
   	this.updateDate = null;
   this.updateDateNull = _rs.wasNull();
		 
    	
    				
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
	 
    	
    				
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
	 
    	
    				
    this.codCentral = _rs.getLong("COD_CENTRAL");
    this.codCentralNull = _rs.wasNull();

    	
    				
    this.codGrupo = _rs.getLong("COD_GRUPO");
    this.codGrupoNull = _rs.wasNull();

    	
    				
    this.idMeasure = _rs.getLong("ID_MEASURE");
    this.idMeasureNull = _rs.wasNull();

    	
    				
    this.descriptionColumn = _rs.getString("DESCRIPTION_COLUMN");
    this.descriptionColumnNull = _rs.wasNull();
	 
    	
    				
    this.orderColumn = _rs.getLong("ORDER_COLUMN");
    this.orderColumnNull = _rs.wasNull();

    	
    				
    this.measureType = _rs.getLong("MEASURE_TYPE");
    this.measureTypeNull = _rs.wasNull();

    	
    				
    this.measureClass = _rs.getLong("MEASURE_CLASS");
    this.measureClassNull = _rs.wasNull();

    // A freshly loaded object has nothing pending, so a later update sends only what the caller
    // changes, plus the UPDATE_DATE stamp.
    resetModifiedFlags();

	}
 

  	/**
  	 * Loads every matching row into a Vector. _where and _sort are pasted into the SQL as given,
  	 * and null or blank values are skipped. For example, "COD_GRUPO=3" with "ORDER_COLUMN" gives
  	 * "SELECT * FROM CENMAM_MEA_CONSUMPTION_QUALITY WHERE COD_GRUPO=3  ORDER BY ORDER_COLUMN ".
  	 */
  	public static Vector search(Connection _connection, String _where, String _sort)
                      throws SQLException {

       String query = "SELECT * FROM CENMAM_MEA_CONSUMPTION_QUALITY ";
       if ( _where != null && _where.trim().length() > 0 )
         query += "WHERE "+_where+" ";
         
       if ( _sort != null && _sort.trim().length() > 0 )
         query += " ORDER BY "+_sort+" ";
       
		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);

		 Vector myCenmamMeaConsumptionQualityes = new Vector();

		 while ( ls_rs.next() ) {
		 	CenmamMeaConsumptionQuality myCenmamMeaConsumptionQuality = new CenmamMeaConsumptionQuality();
		 	myCenmamMeaConsumptionQuality.loadResultSet(ls_rs);

    	myCenmamMeaConsumptionQualityes.addElement((Object) myCenmamMeaConsumptionQuality);

		 }
       
       // All rows are already in memory, so the result set and statement are closed before
       // returning.
       ls_rs.close();
		 myStatement.close();

       return myCenmamMeaConsumptionQualityes;

	}
  	
  	/**
  	 * Builds the same query as search but returns a lazy iterator. The statement and result set
  	 * stay open until the caller calls close on the iterator.
  	 */
  	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException {

     String query = "SELECT * FROM CENMAM_MEA_CONSUMPTION_QUALITY ";
     if ( _where != null && _where.trim().length() > 0 )
       query += "WHERE "+_where+" ";
       
     if ( _sort != null && _sort.trim().length() > 0 )
       query += " ORDER BY "+_sort+" ";
     
		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);
		 
	     ISQLIterator itCenmamMeaConsumptionQualityes = new SQLIterator(ls_rs);

    return itCenmamMeaConsumptionQualityes;

}

  	/**
  	 * A look-ahead iterator: ne is true while rs sits on a row that next has not yet returned.
  	 */
  	protected static class SQLIterator implements ISQLIterator {
  		ResultSet rs;
  		boolean ne;
  		
  		public SQLIterator(ResultSet _rs) throws SQLException {
  			rs = _rs;
  			
  			// Moves to the first row up front, so hasNext is correct before the first next call
  			// and an empty result gives false at once.
  			ne = rs.next();
  		}
  		
	  	public boolean hasNext() throws java.sql.SQLException {
	  		return ne;
	  	}
	  	
	  	/**
	  	 * Builds the object from the current row, then advances, so ne always describes the row
	  	 * the following call will return.
	  	 */
	  	public Object next() throws java.sql.SQLException {
	  		if ( hasNext() ) {
			 	CenmamMeaConsumptionQuality myCenmamMeaConsumptionQuality = new CenmamMeaConsumptionQuality();
			 	myCenmamMeaConsumptionQuality.loadResultSet(rs);
			    ne = rs.next();
			    return myCenmamMeaConsumptionQuality;
	  		} else {
	  			// Calling next after the last row throws NoSuchElementException.
	  			throw new NoSuchElementException();
	  		}
	  	}
	  	/**
	  	 * Closes the owning statement first; under JDBC rules that also closes rs, and closing an
	  	 * already closed ResultSet does nothing.
	  	 */
	  	public void close() throws java.sql.SQLException {
	  		rs.getStatement().close();
	  		rs.close();
	  	}
  	}

//FIND BY CRITERIA
	
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
     
   // COUNT(*) always yields exactly one row, so the result set is advanced without checking. Null
   // or blank _where counts the whole table.
   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEA_CONSUMPTION_QUALITY ";
   
   if ( _where != null && _where.trim().length() > 0 )
     query += "WHERE "+_where+" ";
     
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

   ls_rs.close();
   myStatement.close();

	return ll_recordCount;
	}

    /**
     * Sums _columnName over the rows matching _where. SUM over no rows is SQL NULL, which
     * getDouble returns as 0, so an empty match yields 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
     
   String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_MEA_CONSUMPTION_QUALITY ";
   
   if ( _where != null && _where.trim().length() > 0 )
     query += "WHERE "+_where+" ";
     
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   double ld_sumatory = ls_rs.getDouble("SUMATORY");

   ls_rs.close();
   myStatement.close();

	return ld_sumatory;
	}
	
    /**
     * Runs _function over _columnName for the rows matching _where, with both names spliced into
     * the SQL text. BigDecimal results become Double and Timestamps become java.sql.Date; other
     * types pass through as the driver returns them. Null is returned when there is no row or the
     * aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
     
   String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_MEA_CONSUMPTION_QUALITY ";
   
   if ( _where != null && _where.trim().length() > 0 )
     query += "WHERE "+_where+" ";
     
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   Object obj_result = null; //Se define un objeto para aplicar el casting segun el tipo de datos
   if ( ls_rs.next() ) {
		 obj_result = ls_rs.getObject("CALCULATION");
		
		 // For example, MAX(ORDER_COLUMN) returned as BigDecimal 7 comes back as Double 7.0.
		 if ( obj_result instanceof BigDecimal )
		 	obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );	 	
		 if ( obj_result instanceof Timestamp )
		 	obj_result = new java.sql.Date( ((Timestamp) obj_result).getTime() );	 	
   }
   ls_rs.close();
   myStatement.close();

	return obj_result;
	}
	    
    /**
     * Returns the largest value of _columnName over the matching rows, typed as functionByCriteria
     * converts it.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
     return functionByCriteria( _connection, _where, _columnName, "MAX");
	}   
    
    /**
     * Returns the smallest value of _columnName over the matching rows, typed as
     * functionByCriteria converts it.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
     return functionByCriteria( _connection, _where, _columnName, "MIN");
	}   
	
    /**
     * Takes the next value of sequence CENMAM_SEQ_MEA_CONSU_QUAL from the default generator,
     * passing this class's name. The value is set through the setter, so the key is marked
     * Modified and the next insert writes it.
     */
    public void newId(Connection _connection)
              throws SQLException {

		setIdMeaConsumptionQuality( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_MEA_CONSU_QUAL",this.getClass().getName(),_connection) );
		
	}
	
    /**
     * Borrows a connection from the shared Pool for the sequence call. The finally block returns
     * it to the pool even if the call throws.
     */
    public void newId()
				throws SQLException {
    
    	Pool refPool = Pool.getInstance();
    	Connection conn = null;

    	try {
    		conn = refPool.getConnection();
    		newId(conn);
    	} finally {
    		if ( conn != null )
    			refPool.freeConnection(conn);
    	}
    	
   	}
}
