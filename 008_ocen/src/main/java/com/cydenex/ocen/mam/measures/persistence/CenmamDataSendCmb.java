package com.cydenex.ocen.mam.measures.persistence;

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

/**
  * <p>Description: Java Business Object of CENMAM_DATA_SEND_CMB Table.</p>
  *
*/

public class CenmamDataSendCmb {
	private final static String SQL_INSERT_ALL = 
		"INSERT INTO CENMAM_DATA_SEND_CMB(ID_DATA_CMB,ID_MEASURE," + 
			"VALUE,DATE_BEGIN,DATE_END,LIST_GROUPS,ID_PARAMETER," + 
			"PERIODICITY,ELEMENTS,CALL_INTERFACE_CMB," + 
			"CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK)" + 
			" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private final static String SQL_DELETE = 
		"DELETE FROM CENMAM_DATA_SEND_CMB WHERE ID_DATA_CMB=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ = 
		"SELECT * FROM CENMAM_DATA_SEND_CMB WHERE ID_DATA_CMB=?";

	///Properties
	
	
	
	private long idDataCmb;
	private boolean idDataCmbNull = true;
	private boolean idDataCmbModified = false;
	
		
	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;
	
		
	private double value;
	private boolean valueNull = true;
	private boolean valueModified = false;
	
		
	private Date dateBegin;
	private boolean dateBeginNull = true;
	private boolean dateBeginModified = false;
	
		
	private Date dateEnd;
	private boolean dateEndNull = true;
	private boolean dateEndModified = false;
	
		
	private String listGroups;
	private boolean listGroupsNull = true;
	private boolean listGroupsModified = false;
	
		
	private String idParameter;
	private boolean idParameterNull = true;
	private boolean idParameterModified = false;
	
		
	private String periodicity;
	private boolean periodicityNull = true;
	private boolean periodicityModified = false;
	
		
	private String elements;
	private boolean elementsNull = true;
	private boolean elementsModified = false;
	
		
	private boolean callInterfaceCmb;
	private boolean callInterfaceCmbNull = true;
	private boolean callInterfaceCmbModified = false;
	
		
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
		
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
		
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
		
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
		
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
			
		
	public long getIdDataCmb(){
		return idDataCmb;
	}
	public void setIdDataCmb( long _idDataCmb ){
		this.idDataCmb = _idDataCmb;
		this.idDataCmbModified = true;
		this.idDataCmbNull = false;
	}
	public void setNullIdDataCmb( ){
		this.idDataCmb = 0;
		this.idDataCmbModified = true;
		this.idDataCmbNull = true;
	}

	/**
	 * Sums all the idDataCmb properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static double sumIdDataCmb( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_DATA_CMB" );
	}
	public boolean isNullIdDataCmb( ){
		return idDataCmbNull;
	}
	
		
		
	public long getIdMeasure(){
		return idMeasure;
	}
	public void setIdMeasure( long _idMeasure ){
		this.idMeasure = _idMeasure;
		this.idMeasureModified = true;
		this.idMeasureNull = false;
	}
	public void setNullIdMeasure( ){
		this.idMeasure = 0;
		this.idMeasureModified = true;
		this.idMeasureNull = true;
	}

	/**
	 * Sums all the idMeasure properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static double sumIdMeasure( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_MEASURE" );
	}
	public boolean isNullIdMeasure( ){
		return idMeasureNull;
	}
	
		
		
	public double getValue(){
		return value;
	}
	public void setValue( double _value ){
		this.value = _value;
		this.valueModified = true;
		this.valueNull = false;
	}
	public void setNullValue( ){
		this.value = 0;
		this.valueModified = true;
		this.valueNull = true;
	}

	/**
	 * Sums all the value properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static double sumValue( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "VALUE" );
	}
	public boolean isNullValue( ){
		return valueNull;
	}
	
		
		
	public Date getDateBegin(){
		return dateBegin;
	}
	public void setDateBegin( Date _dateBegin ){
		this.dateBegin = SQLLanguageHelper.simpleDateWithoutTime( _dateBegin );
		this.dateBeginModified = true;
		this.dateBeginNull = (this.dateBegin == null);
	}
	public void setDateBeginExtended( Date _dateBegin ){
		this.dateBegin = _dateBegin;
		this.dateBeginModified = true;
		this.dateBeginNull = (this.dateBegin == null);
	}
	public void setNullDateBegin( ){
		this.dateBegin = null;
		this.dateBeginModified = true;
		this.dateBeginNull = true;
	}
	public boolean isNullDateBegin( ){
		return dateBeginNull;
	}
	
		
		
	public Date getDateEnd(){
		return dateEnd;
	}
	public void setDateEnd( Date _dateEnd ){
		this.dateEnd = SQLLanguageHelper.simpleDateWithoutTime( _dateEnd );
		this.dateEndModified = true;
		this.dateEndNull = (this.dateEnd == null);
	}
	public void setDateEndExtended( Date _dateEnd ){
		this.dateEnd = _dateEnd;
		this.dateEndModified = true;
		this.dateEndNull = (this.dateEnd == null);
	}
	public void setNullDateEnd( ){
		this.dateEnd = null;
		this.dateEndModified = true;
		this.dateEndNull = true;
	}
	public boolean isNullDateEnd( ){
		return dateEndNull;
	}
	
		
		
	public String getListGroups(){
		if( listGroups == null )
			return "";
		if( listGroups.equals( "null" ) )
			return "";
		return listGroups;
	}
	public void setListGroups( String _listGroups ){
		this.listGroups = _listGroups;
		this.listGroupsModified = true;
		this.listGroupsNull = ( listGroups == null );
	}
	public void setNullListGroups( ){
		this.listGroups = null;
		this.listGroupsModified = true;
		this.listGroupsNull = true;
	}
	public boolean isNullListGroups( ){
		return listGroupsNull;
	}
	
		
		
	public String getIdParameter(){
		if( idParameter == null )
			return "";
		if( idParameter.equals( "null" ) )
			return "";
		return idParameter;
	}
	public void setIdParameter( String _idParameter ){
		this.idParameter = _idParameter;
		this.idParameterModified = true;
		this.idParameterNull = ( idParameter == null );
	}
	public void setNullIdParameter( ){
		this.idParameter = null;
		this.idParameterModified = true;
		this.idParameterNull = true;
	}
	public boolean isNullIdParameter( ){
		return idParameterNull;
	}
	
		
		
	public String getPeriodicity(){
		if( periodicity == null )
			return "";
		if( periodicity.equals( "null" ) )
			return "";
		return periodicity;
	}
	public void setPeriodicity( String _periodicity ){
		this.periodicity = _periodicity;
		this.periodicityModified = true;
		this.periodicityNull = ( periodicity == null );
	}
	public void setNullPeriodicity( ){
		this.periodicity = null;
		this.periodicityModified = true;
		this.periodicityNull = true;
	}
	public boolean isNullPeriodicity( ){
		return periodicityNull;
	}
	
		
		
	public String getElements(){
		if( elements == null )
			return "";
		if( elements.equals( "null" ) )
			return "";
		return elements;
	}
	public void setElements( String _elements ){
		this.elements = _elements;
		this.elementsModified = true;
		this.elementsNull = ( elements == null );
	}
	public void setNullElements( ){
		this.elements = null;
		this.elementsModified = true;
		this.elementsNull = true;
	}
	public boolean isNullElements( ){
		return elementsNull;
	}
	
		
		
	public boolean getCallInterfaceCmb(){
		return callInterfaceCmb;
	}
	public void setCallInterfaceCmb( boolean _callInterfaceCmb ){
		this.callInterfaceCmb = _callInterfaceCmb;
		this.callInterfaceCmbModified = true;
		this.callInterfaceCmbNull = false;
	}
	public void setNullCallInterfaceCmb( ){
		this.callInterfaceCmb = false;
		this.callInterfaceCmbModified = true;
		this.callInterfaceCmbNull = true;
	}

	/**
	 * Sums all the callInterfaceCmb properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static double sumCallInterfaceCmb( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "CALL_INTERFACE_CMB" );
	}
	public boolean isNullCallInterfaceCmb( ){
		return callInterfaceCmbNull;
	}
	
		
		
	public Date getCreateDate(){
		return createDate;
	}
	public void setCreateDate( Date _createDate ){
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setCreateDateExtended( Date _createDate ){
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate( ){
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate( ){
		return createDateNull;
	}
	
		
		
	public Date getUpdateDate(){
		return updateDate;
	}
	public void setUpdateDate( Date _updateDate ){
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setUpdateDateExtended( Date _updateDate ){
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate( ){
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate( ){
		return updateDateNull;
	}
	
		
		
	public String getUpdateUser(){
		if( updateUser == null )
			return "";
		if( updateUser.equals( "null" ) )
			return "";
		return updateUser;
	}
	public void setUpdateUser( String _updateUser ){
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( updateUser == null );
	}
	public void setNullUpdateUser( ){
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser( ){
		return updateUserNull;
	}
	
		
		
	public String getUpdateProgram(){
		if( updateProgram == null )
			return "";
		if( updateProgram.equals( "null" ) )
			return "";
		return updateProgram;
	}
	public void setUpdateProgram( String _updateProgram ){
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( updateProgram == null );
	}
	public void setNullUpdateProgram( ){
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram( ){
		return updateProgramNull;
	}
	
		
		
	public long getOptimistLock(){
		return optimistLock;
	}
	public void setOptimistLock( long _optimistLock ){
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock( ){
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sums all the optimistLock properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}
	public boolean isNullOptimistLock( ){
		return optimistLockNull;
	}
	
	
	/**
	 * Returns a new CenmamDataSendCmb object whose properties are equal to the same properties
	 * of the original object.
	 * @return a new CenmamDataSendCmb object whose properties are equal to the same original object properties
	 */

	public CenmamDataSendCmb copy(){
		CenmamDataSendCmb newObj = new CenmamDataSendCmb();
		if( this.idDataCmbNull )
			newObj.setNullIdDataCmb();
		else
			newObj.setIdDataCmb( this.getIdDataCmb() );
		if( this.idMeasureNull )
			newObj.setNullIdMeasure();
		else
			newObj.setIdMeasure( this.getIdMeasure() );
		if( this.valueNull )
			newObj.setNullValue();
		else
			newObj.setValue( this.getValue() );
		if( this.dateBeginNull )
			newObj.setNullDateBegin();
		else
			newObj.setDateBegin( this.getDateBegin() );
		if( this.dateEndNull )
			newObj.setNullDateEnd();
		else
			newObj.setDateEnd( this.getDateEnd() );
		if( this.listGroupsNull )
			newObj.setNullListGroups();
		else
			newObj.setListGroups( this.getListGroups() );
		if( this.idParameterNull )
			newObj.setNullIdParameter();
		else
			newObj.setIdParameter( this.getIdParameter() );
		if( this.periodicityNull )
			newObj.setNullPeriodicity();
		else
			newObj.setPeriodicity( this.getPeriodicity() );
		if( this.elementsNull )
			newObj.setNullElements();
		else
			newObj.setElements( this.getElements() );
		if( this.callInterfaceCmbNull )
			newObj.setNullCallInterfaceCmb();
		else
			newObj.setCallInterfaceCmb( this.getCallInterfaceCmb() );
		if( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );
		if( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );
		if( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );
		if( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );
		if( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );
		return newObj;
	}

	/**
	 * Reset all modified properties flags of this object.
	 */
	protected void resetModifiedFlags(){
		this.idDataCmbModified = false;
		this.idMeasureModified = false;
		this.valueModified = false;
		this.dateBeginModified = false;
		this.dateEndModified = false;
		this.listGroupsModified = false;
		this.idParameterModified = false;
		this.periodicityModified = false;
		this.elementsModified = false;
		this.callInterfaceCmbModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Sets all modified properties flags on this object. Used by delete method.
	 */
	protected void setModifiedFlags(){
		this.idDataCmbModified = true;
		this.idMeasureModified = true;
		this.valueModified = true;
		this.dateBeginModified = true;
		this.dateEndModified = true;
		this.listGroupsModified = true;
		this.idParameterModified = true;
		this.periodicityModified = true;
		this.elementsModified = true;
		this.callInterfaceCmbModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Saves a new CenmamDataSendCmb object to the database and resets the
	 * modified properties flags of the object.
	 *
	 * @param _connection a java.sql.Connection object
	 * @return         true if the insertion was ok
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public boolean insert( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer( 209 );
		StringBuffer strValues = new StringBuffer( 45 );
		String strSentence;
		char cFirstTime = ' ';

		// Setting the CREATE_DATE property to the current time if the property
		// has not been set by an explicit call
		if (!this.createDateModified)
			this.setCreateDate(new Date(System.currentTimeMillis()));
		
		if (this.idDataCmbModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_DATA_CMB" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.idMeasureModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_MEASURE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.valueModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "VALUE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.dateBeginModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DATE_BEGIN" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.dateEndModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DATE_END" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.listGroupsModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "LIST_GROUPS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.idParameterModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_PARAMETER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.periodicityModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "PERIODICITY" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.elementsModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ELEMENTS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.callInterfaceCmbModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CALL_INTERFACE_CMB" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';

		strSentence = new StringBuffer( 44 + strColumns.length( ) + strValues.length( ) ).append( "INSERT INTO CENMAM_DATA_SEND_CMB(" ).append( strColumns ).append( ") VALUES (" ).append( strValues ).append( ")" ).toString( );

		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement( strSentence );
			if( this.idDataCmbModified ){
				if( this.idDataCmbNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.idDataCmb );
				iIndex++;
			}
			if( this.idMeasureModified ){
				if( this.idMeasureNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.idMeasure );
				iIndex++;
			}
			if( this.valueModified ){
				if( this.valueNull )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, this.value );
				iIndex++;
			}
			if( this.dateBeginModified ){
				if( this.dateBeginNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp( this.dateBegin.getTime( ) ) );
				iIndex++;
			}
			if( this.dateEndModified ){
				if( this.dateEndNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp( this.dateEnd.getTime( ) ) );
				iIndex++;
			}
			if( this.listGroupsModified ){
				if( this.listGroupsNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.listGroups );
				iIndex++;
			}
			if( this.idParameterModified ){
				if( this.idParameterNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.idParameter );
				iIndex++;
			}
			if( this.periodicityModified ){
				if( this.periodicityNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.periodicity );
				iIndex++;
			}
			if( this.elementsModified ){
				if( this.elementsNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.elements );
				iIndex++;
			}
			if( this.callInterfaceCmbModified ){
				if( this.callInterfaceCmbNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else ps.setInt( iIndex, this.callInterfaceCmb?1:0 );
				iIndex++;
			}
			
			// Setting the timestamp in the CREATE_DATE column taking the java
			// representation of this hour to establish the equivalence with the
			// relational representation
			if( this.createDateModified ){
				if( this.createDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime( ) ) );
				iIndex++;
			}
			if( this.updateDateModified ){
				if( this.updateDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime( ) ) );
				iIndex++;
			}
			if( this.updateUserModified ){
				if( this.updateUserNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.updateUser );
				iIndex++;
			}
			if( this.updateProgramModified ){
				if( this.updateProgramNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.updateProgram );
				iIndex++;
			}
			// Set automaticaly the first value of the optimist lock
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate( );
		}finally{
			if( ps != null )
				ps.close( );
		}
		this.resetModifiedFlags( );
		return true;
	}

	/**
	 * Saves all the fields to a new CenmamDataSendCmb row to the database and resets the
	 * modified properties flags of the object.
	 *
	 * @param _connection a java.sql.Connection object

	 * @return         true if the insertion was ok
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public boolean insertAll( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( this.idDataCmbNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.idDataCmb );
			iIndex++;
			if( this.idMeasureNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.idMeasure );
			iIndex++;
			if( this.valueNull )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, this.value );
			iIndex++;
			if( this.dateBeginNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp( this.dateBegin.getTime( ) ) );
			iIndex++;
			if( this.dateEndNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp( this.dateEnd.getTime( ) ) );
			iIndex++;
			if( this.listGroupsNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.listGroups );
			iIndex++;
			if( this.idParameterNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.idParameter );
			iIndex++;
			if( this.periodicityNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.periodicity );
			iIndex++;
			if( this.elementsNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.elements );
			iIndex++;
			if( this.callInterfaceCmbNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setInt( iIndex, this.callInterfaceCmb?1:0 );
			iIndex++;
		
			// Setting the timestamp in the CREATE_DATE column taking the java
			// representation of this hour to establish the equivalence with the
			// relational representation
			if( this.createDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime( ) ) );
			iIndex++;
			if( this.updateDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime( ) ) );
			iIndex++;
			if( this.updateUserNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.updateUser );
			iIndex++;
			if( this.updateProgramNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.updateProgram );
			iIndex++;
			// Set automaticaly the first value of the optimist lock
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate( );
		}finally{
			if( ps != null )
				ps.close( );
		}
		this.resetModifiedFlags( );
		return true;
	}


	/**
	 * Updates the database with the new properties of this object and resets again its
	 * modified properties flags.
	 * @param _connection a java.sql.Connection object

	 * @return true if the update was ok
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 * @throws GcgcCorruptedRegisterException This exception is produced when the register has been modified in database from last SELECT of object
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer( 239 );
		String strSentence;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( this.idDataCmbModified ){
			strSet.append( cFirstTime );
			strSet.append( "ID_DATA_CMB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.idMeasureModified ){
			strSet.append( cFirstTime );
			strSet.append( "ID_MEASURE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.valueModified ){
			strSet.append( cFirstTime );
			strSet.append( "VALUE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.dateBeginModified ){
			strSet.append( cFirstTime );
			strSet.append( "DATE_BEGIN" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.dateEndModified ){
			strSet.append( cFirstTime );
			strSet.append( "DATE_END" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.listGroupsModified ){
			strSet.append( cFirstTime );
			strSet.append( "LIST_GROUPS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.idParameterModified ){
			strSet.append( cFirstTime );
			strSet.append( "ID_PARAMETER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.periodicityModified ){
			strSet.append( cFirstTime );
			strSet.append( "PERIODICITY" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.elementsModified ){
			strSet.append( cFirstTime );
			strSet.append( "ELEMENTS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.callInterfaceCmbModified ){
			strSet.append( cFirstTime );
			strSet.append( "CALL_INTERFACE_CMB" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.createDateModified ){
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateDateModified ){
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateUserModified ){
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateProgramModified ){
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		if (!hasColumnToUpdate)
			return true;

		strSentence = new StringBuffer( 72 + strSet.length( ) ).append( "UPDATE CENMAM_DATA_SEND_CMB SET " ).append( strSet ).append( " WHERE ID_DATA_CMB=? AND OPTIMIST_LOCK=?" ).toString( );

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try{
			psUpdate = _connection.prepareStatement( strSentence );

			if( this.idDataCmbModified ){
				if( this.idDataCmbNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, this.idDataCmb );
				iIndex++;
			}
			if( this.idMeasureModified ){
				if( this.idMeasureNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else
					psUpdate.setLong( iIndex, this.idMeasure );
				iIndex++;
			}
			if( this.valueModified ){
				if( this.valueNull )
					psUpdate.setNull( iIndex, Types.DOUBLE );
				else
					psUpdate.setDouble( iIndex, this.value );
				iIndex++;
			}
			if( this.dateBeginModified ){
				if( this.dateBeginNull )
					psUpdate.setNull( iIndex, Types.DATE );
				else
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.dateBegin.getTime( ) ) );
				iIndex++;
			}
			if( this.dateEndModified ){
				if( this.dateEndNull )
					psUpdate.setNull( iIndex, Types.DATE );
				else
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.dateEnd.getTime( ) ) );
				iIndex++;
			}
			if( this.listGroupsModified ){
				if( this.listGroupsNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.listGroups );
				iIndex++;
			}
			if( this.idParameterModified ){
				if( this.idParameterNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.idParameter );
				iIndex++;
			}
			if( this.periodicityModified ){
				if( this.periodicityNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.periodicity );
				iIndex++;
			}
			if( this.elementsModified ){
				if( this.elementsNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.elements );
				iIndex++;
			}
			if( this.callInterfaceCmbModified ){
				if( this.callInterfaceCmbNull )
					psUpdate.setNull( iIndex, Types.NUMERIC );
				else 
					psUpdate.setInt( iIndex, this.callInterfaceCmb?1:0 );
				iIndex++;
			}
			if( this.createDateModified ){
				if( this.createDateNull )
					psUpdate.setNull( iIndex, Types.DATE );
				else
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime( ) ) );
				iIndex++;
			}
			if( this.updateDateModified ){
				if( this.updateDateNull )
					psUpdate.setNull( iIndex, Types.DATE );
				else
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime( ) ) );
				iIndex++;
			}
			if( this.updateUserModified ){
				if( this.updateUserNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.updateUser );
				iIndex++;
			}
			if( this.updateProgramModified ){
				if( this.updateProgramNull )
					psUpdate.setNull( iIndex, Types.VARCHAR );
				else
					psUpdate.setString( iIndex, this.updateProgram );
				iIndex++;
			}

			if( this.optimistLock < 99 )
				lNextOptimistLock = this.optimistLock + 1;
			else
				lNextOptimistLock = 1;

			psUpdate.setLong( iIndex, lNextOptimistLock );
			iIndex++;
			psUpdate.setLong( iIndex, this.idDataCmb );
			iIndex++;
			psUpdate.setLong( iIndex, this.optimistLock );
			if( psUpdate.executeUpdate( ) == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_DATA_SEND_CMB" );
		}finally{
			if (psUpdate != null)
				psUpdate.close( );
		}
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags( );
		return true;
	}

	/**
	 * Deletes the database row corresponding to this object.
	 * @param _connection a java.sql.Connection object

	 * @return         true if the deletion was ok
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 * @throws GcgcCorruptedRegisterException This exception is produced when the register has been modified in database from last SELECT of object
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, this.idDataCmb );
			iIndex++;
			ps.setLong( iIndex, this.optimistLock );
			if( ps.executeUpdate( ) == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_DATA_SEND_CMB" );
		}finally{
			if( ps != null )
				ps.close( );
		}
		this.setModifiedFlags( );
		return true;
	}


	/**
	 * Select one row from the database by its primary key. Used to load new objects from database
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _idDataCmb a long to identify the object
	 * @return         a valid CenmamDataSendCmb object if the selection was ok and null if the
	 *					row selected dont exist in database
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static CenmamDataSendCmb read( Connection _connection, long _idDataCmb ) throws SQLException {
		CenmamDataSendCmb refCenmamDataSendCmb = new CenmamDataSendCmb( );
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idDataCmb );
		iIndex++;
		rs = ps.executeQuery( );
		if (rs.next()){
			refCenmamDataSendCmb.loadResultSet( rs );
		}else{
			refCenmamDataSendCmb =  null;
		}
		ps.close( );
		return refCenmamDataSendCmb;
	}

	/**
	 * Loads this object with values from the ResultSet <b>_rs</b>
	 * @param _rs ResultSet previously positioned in some row with data of DB
	  * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException {
		this.idDataCmb = _rs.getLong("ID_DATA_CMB");
		this.idDataCmbNull = _rs.wasNull( );
		this.idMeasure = _rs.getLong("ID_MEASURE");
		this.idMeasureNull = _rs.wasNull( );
		this.value = _rs.getDouble("VALUE");
		this.valueNull = _rs.wasNull( );
		if (_rs.getDate( "DATE_BEGIN" ) != null)
			this.dateBegin = new java.sql.Date(_rs.getDate( "DATE_BEGIN" ).getTime( ));
		else
			this.dateBegin = null;
		this.dateBeginNull = _rs.wasNull( );
		if (_rs.getDate( "DATE_END" ) != null)
			this.dateEnd = new java.sql.Date(_rs.getDate( "DATE_END" ).getTime( ));
		else
			this.dateEnd = null;
		this.dateEndNull = _rs.wasNull( );
		this.listGroups = _rs.getString("LIST_GROUPS");
		this.listGroupsNull = _rs.wasNull( );
		this.idParameter = _rs.getString("ID_PARAMETER");
		this.idParameterNull = _rs.wasNull( );
		this.periodicity = _rs.getString("PERIODICITY");
		this.periodicityNull = _rs.wasNull( );
		this.elements = _rs.getString("ELEMENTS");
		this.elementsNull = _rs.wasNull( );
		this.callInterfaceCmb = _rs.getBoolean("CALL_INTERFACE_CMB");
		this.callInterfaceCmbNull = _rs.wasNull( );
		if (_rs.getDate( "CREATE_DATE" ) != null)
			this.createDate = new java.sql.Date(_rs.getDate( "CREATE_DATE" ).getTime( ));
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull( );
		if (_rs.getDate( "UPDATE_DATE" ) != null)
			this.updateDate = new java.sql.Date(_rs.getDate( "UPDATE_DATE" ).getTime( ));
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull( );
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull( );
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull( );
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull( );

		this.resetModifiedFlags( );
	}

	/**
	* This method returns a Vector with the result of a query of the CENMAM_DATA_SEND_CMB table by the <b>_where</b> string filter
	* and sorted by <b>_sort</b>
	*
	* @param _connection a java.sql.Connection object
	* @param _where 	a String containing the filter of what columns
	* @param _sort 		a String containing sort columns
	* @return  			a Vector containing the search result
	* @throws SQLException This exception is produced when there is an error connecting to the database
	*/
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_DATA_SEND_CMB ";

		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " " ;
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmamDataSendCmbes = new Vector();
		while( ls_rs.next() ){
			CenmamDataSendCmb myCenmamDataSendCmb = new CenmamDataSendCmb();
			myCenmamDataSendCmb.loadResultSet( ls_rs );
			myCenmamDataSendCmbes.addElement( myCenmamDataSendCmb );
		}
		ls_rs.close( );
		myStatement.close( );

		return myCenmamDataSendCmbes;
	}

	/**
	* This method returns an iterator to a query of the CENMAM_DATA_SEND_CMB table by the <b>_where</b> string filter
	* and sorted by <b>_sort</b>
	*
	* @param _connection a java.sql.Connection object
	* @param _where 	a String containing the filter of what columns
	* @param _sort 		a String containing sort columns
	* @return  			a ISQLIterator containing the search result
	* @throws SQLException This exception is produced when there is an error connecting to the database
	*/
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_DATA_SEND_CMB ";

		if( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " " ;
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamDataSendCmbes = new SQLIterator(ls_rs);

		return itCenmamDataSendCmbes;
	}


	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if(hasNext()){
				CenmamDataSendCmb myCenmamDataSendCmb = new CenmamDataSendCmb();
				myCenmamDataSendCmb.loadResultSet( rs );
				ne = rs.next();
				return myCenmamDataSendCmb;
			}else{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Returns the number of rows of the table by the <b>_where</b> string filter
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @return         a long containing the number of rows of the table calculated by the <b>_where</b> string filter
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_DATA_SEND_CMB ";

		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement( );
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next( );

		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close( );
		myStatement.close( );

		return ll_recordCount;
	}

	/**
	 * Sums all the properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @param _columnName a String containing the column name
	 * @return         a double containing the sumatory
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_DATA_SEND_CMB ";

		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement( );
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next( );

		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close( );
		myStatement.close( );

		return ld_sumatory;
	}


	/**
	 * Executes an <b>_function</b> of all the properties of the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @param _columnName a String containing the column name
	 * @param _function  a String with the SQL function name (Max, Min, Sum)
	 * @return         an Object containing the calculation result
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_DATA_SEND_CMB ";

		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement( );
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next( )) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			else if( obj_result instanceof Timestamp )
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
		}
		ls_rs.close( );
		myStatement.close( );

		return obj_result;
	}


	/**
	 * Gets the maximum value of a property of all the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @param _columnName a String containing the column name
	 * @return         an Object containing the maximum value of the property, or null if no values
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}


	/**
	 * Gets the minimum value of a property of all the table calculated by the <b>_where</b> string filter.
	 *
	 * @param _connection a java.sql.Connection object
	 * @param _where 	a String containing the filter of what columns
	 * @param _columnName a String containing the column name
	 * @return         an Object containing the minimum value of the property, or null if no values
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}


	/**
	 * Assign new id to the current object by a sequence from database. This method ask
	 * the sequence for a new value every time. The new id is assigned automatically to the
	 * id properties by the corresponding setter method.
	 *
	 * @param  _connection a valid java.sql.connection object
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public void newId( Connection _connection ) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			String sql = "SELECT CENMAM_SEQ_DATA_SEND_CMB.NEXTVAL FROM DUAL";
			rs = st.executeQuery( sql);
			if ( rs.next() ) {
			  this.setIdDataCmb(rs.getLong( 1 ));
			}
			rs.close( );
		}finally{
			if( st != null )
				st.close( );
		}
	}


	/**
	 * Assign new id to the current object by a sequence from database. This method ask
	 * the sequence for a new value every time. The new id is assigned automatically to the
	 * id properties by the corresponding setter method.
	 *
	 * This method needs not parameters at all, it obtains a connection from the Pool Connection Object
	 *
	 * @throws SQLException This exception is produced when there is an error connecting to the database
	 */
	public void newId( ) throws SQLException {
	
	 	Pool refPool = Pool.getInstance( );
		Connection conn = null;
		try{
			conn = refPool.getConnection( );
			newId( conn );
		}finally{
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}


}
