package com.cydenex.ocen.mam.reports.persistence;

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
 * Class representing the physical entity of database CENMAM_REP_CONF_ELEMENT_XUNTA
 */
@SuppressWarnings("unchecked")
public
class CenmamRepConfElementXunta  
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_ELEMENT_XUNTA"
			+ "(ID_ELEMENT_XUNTA,ID_REP_ELEMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"
			+ "UPDATE_USER,LATITUDE,LENGTH,ALTITUDE,CARDINAL_POINT_1,CARDINAL_POINT_2,"
			+ "ID_MEA_POWER,OPTIMIST_LOCK) VALUES"
			+ "(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_ELEMENT_XUNTA WHERE ID_ELEMENT_XUNTA=? AND OPTIMIST_LOCK=?";
	
	private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_XUNTA WHERE ID_ELEMENT_XUNTA=?";
	
	// ATRIBUTOS

	/**
	 * Attribute ID_ELEMENT_XUNTA
	 */
	private long idElementXunta;
	private boolean idElementXuntaNull = true;
	private boolean idElementXuntaModified = false;
	
	/**
	 * Attribute ID_REP_ELEMENT
	 */
	private long idRepElement;
	private boolean idRepElementNull = true;
	private boolean idRepElementModified = false;
	
	/**
	 * Attribute CREATE_DATE
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	/**
	 * Attribute UPDATE_DATE
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	/**
	 * Attribute UPDATE_PROGRAM
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	/**
	 * Attribute UPDATE_USER
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	/**
	 * Attribute OPTIMIST_LOCK
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**
	 * Attribute LATITUDE
	 */
	private long latitude;
	private boolean latitudeNull = true;
	private boolean latitudeModified = false;
	
	/**
	 * Attribute LENGTH
	 */
	private long length;
	private boolean lengthNull = true;
	private boolean lengthModified = false;
	
	/**
	 * Attribute ALTITUDE
	 */
	private long altitude;
	private boolean altitudeNull = true;
	private boolean altitudeModified = false;
	
	/**
	 * Attribute CARDINAL_POINT_1
	 */
	private String cardinalPoint1;
	private boolean cardinalPoint1Null = true;
	private boolean cardinalPoint1Modified = false;
	
	/**
	 * Attribute CARDINAL_POINT_2
	 */
	private String cardinalPoint2;
	private boolean cardinalPoint2Null = true;
	private boolean cardinalPoint2Modified = false;
	
	/**
	 * Attribute ID_MEA_POWER
	 */
	private long idMeaPower;
	private boolean idMeaPowerNull = true;
	private boolean idMeaPowerModified = false;
	
	
	// MÉTODOS ESCRITOR/LECTOR
	
	/**
	 * Getter for ID_ELEMENT_XUNTA
	 * @return
		A long
	 */
	public long getIdElementXunta() {
		return idElementXunta;
	}
	
	/**
	 * Setter for ID_ELEMENT_XUNTA
	 * @param _idElementXunta 
	 * 		A long
	 */
	public void setIdElementXunta(long _idElementXunta) {
		idElementXunta = _idElementXunta;
		idElementXuntaModified = true;
		idElementXuntaNull = false;
	}
	
	/**
	 * Setter by operation for ID_ELEMENT_XUNTA
	 */
	public void setNullIdElementXunta() {
		idElementXunta = 0;
		idElementXuntaModified = true;
		idElementXuntaNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute ID_ELEMENT_XUNTA
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumIdElementXunta ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "ID_ELEMENT_XUNTA" );
	}
	
	/**
	 * Checks if the attribute ID_ELEMENT_XUNTA is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullIdElementXunta() {
		return idElementXuntaNull;
	}
	
	
	/**
	 * Getter for ID_REP_ELEMENT
	 * @return
		A long
	 */
	public long getIdRepElement() {
		return idRepElement;
	}
	
	/**
	 * Setter for ID_REP_ELEMENT
	 * @param _idRepElement 
	 * 		A long
	 */
	public void setIdRepElement(long _idRepElement) {
		idRepElement = _idRepElement;
		idRepElementModified = true;
		idRepElementNull = false;
	}
	
	/**
	 * Setter by operation for ID_REP_ELEMENT
	 */
	public void setNullIdRepElement() {
		idRepElement = 0;
		idRepElementModified = true;
		idRepElementNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute ID_REP_ELEMENT
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumIdRepElement ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "ID_REP_ELEMENT" );
	}
	
	/**
	 * Checks if the attribute ID_REP_ELEMENT is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullIdRepElement() {
		return idRepElementNull;
	}
	
	
	/**
	 * Getter for CREATE_DATE
	 * @return
		A Date
	 */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Setter for CREATE_DATE.The time is set to 0
	 * @param _createDate 
	 * 		A Date
	 */
	public void setCreateDate(Date _createDate) {
		createDate =  SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Setter for CREATE_DATE keeping the original time
	 * @param _createDate 
	 * 		A Date
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Setter by operation for CREATE_DATE
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/**
	 * Checks if the attribute CREATE_DATE is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	
	/**
	 * Getter for UPDATE_DATE
	 * @return
		A Date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	 * Setter for UPDATE_DATE.The time is set to 0
	 * @param _updateDate 
	 * 		A Date
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate =  SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Setter for UPDATE_DATE keeping the original time
	 * @param _updateDate 
	 * 		A Date
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Setter by operation for UPDATE_DATE
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/**
	 * Checks if the attribute UPDATE_DATE is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	
	/**
	 * Getter for UPDATE_PROGRAM
	 * @return
		A String
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}
	
	/**
	 * Setter for UPDATE_PROGRAM
	 * @param _updateProgram 
	 * 		A String
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	/**
	 * Setter by operation for UPDATE_PROGRAM
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/**
	 * Checks if the attribute UPDATE_PROGRAM is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	
	/**
	 * Getter for UPDATE_USER
	 * @return
		A String
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}
	
	/**
	 * Setter for UPDATE_USER
	 * @param _updateUser 
	 * 		A String
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	/**
	 * Setter by operation for UPDATE_USER
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/**
	 * Checks if the attribute UPDATE_USER is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	
	/**
	 * Getter for OPTIMIST_LOCK
	 * @return
		A long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Setter for OPTIMIST_LOCK
	 * @param _optimistLock 
	 * 		A long
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Setter by operation for OPTIMIST_LOCK
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute OPTIMIST_LOCK
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumOptimistLock ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
	}
	
	/**
	 * Checks if the attribute OPTIMIST_LOCK is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	
	/**
	 * Getter for LATITUDE
	 * @return
		A long
	 */
	public long getLatitude() {
		return latitude;
	}
	
	/**
	 * Setter for LATITUDE
	 * @param _latitude 
	 * 		A long
	 */
	public void setLatitude(long _latitude) {
		latitude = _latitude;
		latitudeModified = true;
		latitudeNull = false;
	}
	
	/**
	 * Setter by operation for LATITUDE
	 */
	public void setNullLatitude() {
		latitude = 0;
		latitudeModified = true;
		latitudeNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute LATITUDE
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumLatitude ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "LATITUDE" );
	}
	
	/**
	 * Checks if the attribute LATITUDE is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullLatitude() {
		return latitudeNull;
	}
	
	
	/**
	 * Getter for LENGTH
	 * @return
		A long
	 */
	public long getLength() {
		return length;
	}
	
	/**
	 * Setter for LENGTH
	 * @param _length 
	 * 		A long
	 */
	public void setLength(long _length) {
		length = _length;
		lengthModified = true;
		lengthNull = false;
	}
	
	/**
	 * Setter by operation for LENGTH
	 */
	public void setNullLength() {
		length = 0;
		lengthModified = true;
		lengthNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute LENGTH
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumLength ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "LENGTH" );
	}
	
	/**
	 * Checks if the attribute LENGTH is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullLength() {
		return lengthNull;
	}
	
	
	/**
	 * Getter for ALTITUDE
	 * @return
		A long
	 */
	public long getAltitude() {
		return altitude;
	}
	
	/**
	 * Setter for ALTITUDE
	 * @param _altitude 
	 * 		A long
	 */
	public void setAltitude(long _altitude) {
		altitude = _altitude;
		altitudeModified = true;
		altitudeNull = false;
	}
	
	/**
	 * Setter by operation for ALTITUDE
	 */
	public void setNullAltitude() {
		altitude = 0;
		altitudeModified = true;
		altitudeNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute ALTITUDE
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumAltitude ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "ALTITUDE" );
	}
	
	/**
	 * Checks if the attribute ALTITUDE is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullAltitude() {
		return altitudeNull;
	}
	
	
	/**
	 * Getter for CARDINAL_POINT_1
	 * @return
		A String
	 */
	public String getCardinalPoint1() {
		if (cardinalPoint1 == null) {
			return "";
		}
		if (cardinalPoint1.equals("null")) {
			return "";
		}
		return cardinalPoint1;
	}
	
	/**
	 * Setter for CARDINAL_POINT_1
	 * @param _cardinalPoint1 
	 * 		A String
	 */
	public void setCardinalPoint1(String _cardinalPoint1) {
		cardinalPoint1 = _cardinalPoint1;
		cardinalPoint1Modified = true;
		cardinalPoint1Null = (cardinalPoint1 == null);
	}
	
	/**
	 * Setter by operation for CARDINAL_POINT_1
	 */
	public void setNullCardinalPoint1() {
		cardinalPoint1 = null;
		cardinalPoint1Modified = true;
		cardinalPoint1Null = true;
	}
	
	/**
	 * Checks if the attribute CARDINAL_POINT_1 is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullCardinalPoint1() {
		return cardinalPoint1Null;
	}
	
	
	/**
	 * Getter for CARDINAL_POINT_2
	 * @return
		A String
	 */
	public String getCardinalPoint2() {
		if (cardinalPoint2 == null) {
			return "";
		}
		if (cardinalPoint2.equals("null")) {
			return "";
		}
		return cardinalPoint2;
	}
	
	/**
	 * Setter for CARDINAL_POINT_2
	 * @param _cardinalPoint2 
	 * 		A String
	 */
	public void setCardinalPoint2(String _cardinalPoint2) {
		cardinalPoint2 = _cardinalPoint2;
		cardinalPoint2Modified = true;
		cardinalPoint2Null = (cardinalPoint2 == null);
	}
	
	/**
	 * Setter by operation for CARDINAL_POINT_2
	 */
	public void setNullCardinalPoint2() {
		cardinalPoint2 = null;
		cardinalPoint2Modified = true;
		cardinalPoint2Null = true;
	}
	
	/**
	 * Checks if the attribute CARDINAL_POINT_2 is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullCardinalPoint2() {
		return cardinalPoint2Null;
	}
	
	
	/**
	 * Getter for ID_MEA_POWER
	 * @return
		A long
	 */
	public long getIdMeaPower() {
		return idMeaPower;
	}
	
	/**
	 * Setter for ID_MEA_POWER
	 * @param _idMeaPower 
	 * 		A long
	 */
	public void setIdMeaPower(long _idMeaPower) {
		idMeaPower = _idMeaPower;
		idMeaPowerModified = true;
		idMeaPowerNull = false;
	}
	
	/**
	 * Setter by operation for ID_MEA_POWER
	 */
	public void setNullIdMeaPower() {
		idMeaPower = 0;
		idMeaPowerModified = true;
		idMeaPowerNull = true;
	}
	
	/**
	 * Computes the sumatory of attribute ID_MEA_POWER
	 * @param _connection 
	 * 		An object used as input parameter 
	 * @param _where 
	 * 		A dynamic criteria
	 * @return A double
	 * @throws SQLException
	 */
	public static double sumIdMeaPower ( Connection _connection, String _where ) 
														throws SQLException {
		// Procedural implementation
		return sumByCriteria(_connection, _where, "ID_MEA_POWER" );
	}
	
	/**
	 * Checks if the attribute ID_MEA_POWER is null or not
	 * @return 
	 * 	A boolean
	 */
	public boolean isNullIdMeaPower() {
		return idMeaPowerNull;
	}
	
	
	/**
	 * Copy all the attributes to a new CenmamRepConfElementXunta object
	 * @return A CenmamRepConfElementXunta object with the same attributes values
	 */
	public CenmamRepConfElementXunta copy() {
		CenmamRepConfElementXunta newObj = new CenmamRepConfElementXunta();

		if (idElementXuntaNull) {
			newObj.setNullIdElementXunta();
		} else {
			newObj.setIdElementXunta( getIdElementXunta() );
		}
		if (idRepElementNull) {
			newObj.setNullIdRepElement();
		} else {
			newObj.setIdRepElement( getIdRepElement() );
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate( getCreateDate() );
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate( getUpdateDate() );
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram( getUpdateProgram() );
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser( getUpdateUser() );
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( getOptimistLock() );
		}
		if (latitudeNull) {
			newObj.setNullLatitude();
		} else {
			newObj.setLatitude( getLatitude() );
		}
		if (lengthNull) {
			newObj.setNullLength();
		} else {
			newObj.setLength( getLength() );
		}
		if (altitudeNull) {
			newObj.setNullAltitude();
		} else {
			newObj.setAltitude( getAltitude() );
		}
		if (cardinalPoint1Null) {
			newObj.setNullCardinalPoint1();
		} else {
			newObj.setCardinalPoint1( getCardinalPoint1() );
		}
		if (cardinalPoint2Null) {
			newObj.setNullCardinalPoint2();
		} else {
			newObj.setCardinalPoint2( getCardinalPoint2() );
		}
		if (idMeaPowerNull) {
			newObj.setNullIdMeaPower();
		} else {
			newObj.setIdMeaPower( getIdMeaPower() );
		}
		
		return newObj;
	}
	
	// ********* OPERACIONES

	protected void resetModifiedFlags() {
		idElementXuntaModified = false;
		idRepElementModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		latitudeModified = false;
		lengthModified = false;
		altitudeModified = false;
		cardinalPoint1Modified = false;
		cardinalPoint2Modified = false;
		idMeaPowerModified = false;
	}
	
	protected void setModifiedFlags() {
		idElementXuntaModified = true;
		idRepElementModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		latitudeModified = true;
		lengthModified = true;
		altitudeModified = true;
		cardinalPoint1Modified = true;
		cardinalPoint2Modified = true;
		idMeaPowerModified = true;
	}
	
	/**
	 * Inserta el objeto en la Base de Datos
	 * @throws SQLException
	 * @return True if the insert has been done
	 */
	public boolean insert (Connection _connection ) 
			throws SQLException {		
		
		StringBuffer strColumns = new StringBuffer( 195 );
		StringBuffer strValues = new StringBuffer( 39 );
		char cFirstTime = ' ';
		if (idElementXuntaModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ELEMENT_XUNTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idRepElementModified) {
			strColumns.append(cFirstTime).append('"').append("ID_REP_ELEMENT").append('"');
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
		if (latitudeModified) {
			strColumns.append(cFirstTime).append('"').append("LATITUDE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (lengthModified) {
			strColumns.append(cFirstTime).append('"').append("LENGTH").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (altitudeModified) {
			strColumns.append(cFirstTime).append('"').append("ALTITUDE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cardinalPoint1Modified) {
			strColumns.append(cFirstTime).append('"').append("CARDINAL_POINT_1").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cardinalPoint2Modified) {
			strColumns.append(cFirstTime).append('"').append("CARDINAL_POINT_2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idMeaPowerModified) {
			strColumns.append(cFirstTime).append('"').append("ID_MEA_POWER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer( 53 + strColumns.length() + strValues.length() );
		strSentence
				.append("INSERT INTO CENMAM_REP_CONF_ELEMENT_XUNTA(")
				.append(strColumns)
				.append(") VALUES (")
				.append(strValues)
				.append(")");
				
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idElementXuntaModified) {
				if (idElementXuntaNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, idElementXunta);
				}
				iIndex++;
			}
			if (idRepElementModified) {
				if (idRepElementNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, idRepElement);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull( iIndex, Types.DATE);
				} else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull( iIndex, Types.DATE);
				} else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull( iIndex, Types.VARCHAR);
				} else {
					ps.setString( iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull( iIndex, Types.VARCHAR);
				} else {
					ps.setString( iIndex, updateUser);
				}
				iIndex++;
			}
			if (latitudeModified) {
				if (latitudeNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, latitude);
				}
				iIndex++;
			}
			if (lengthModified) {
				if (lengthNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, length);
				}
				iIndex++;
			}
			if (altitudeModified) {
				if (altitudeNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, altitude);
				}
				iIndex++;
			}
			if (cardinalPoint1Modified) {
				if (cardinalPoint1Null) {
					ps.setNull( iIndex, Types.VARCHAR);
				} else {
					ps.setString( iIndex, cardinalPoint1);
				}
				iIndex++;
			}
			if (cardinalPoint2Modified) {
				if (cardinalPoint2Null) {
					ps.setNull( iIndex, Types.VARCHAR);
				} else {
					ps.setString( iIndex, cardinalPoint2);
				}
				iIndex++;
			}
			if (idMeaPowerModified) {
				if (idMeaPowerNull) {
					ps.setNull( iIndex, Types.NUMERIC);
				} else {
					ps.setLong( iIndex, idMeaPower);
				}
				iIndex++;
			}
			ps.setLong( iIndex, 1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		return true;
	} // insert()
	
	/**
	 * Inserta el objeto en la Base de Datos con todos sus campos
	 * @throws SQLException
	 * @return True if the insert has been done
	 */
	public boolean insertAll (Connection _connection ) 
			throws SQLException {		
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idElementXuntaNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, idElementXunta);
			}
			iIndex++;
			if (idRepElementNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, idRepElement);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull( iIndex, Types.DATE);
			} else {
				ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull( iIndex, Types.DATE);
			} else {
				ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull( iIndex, Types.VARCHAR);
			} else {
				ps.setString( iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull( iIndex, Types.VARCHAR);
			} else {
				ps.setString( iIndex, updateUser);
			}
			iIndex++;
			if (latitudeNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, latitude);
			}
			iIndex++;
			if (lengthNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, length);
			}
			iIndex++;
			if (altitudeNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, altitude);
			}
			iIndex++;
			if (cardinalPoint1Null) {
				ps.setNull( iIndex, Types.VARCHAR);
			} else {
				ps.setString( iIndex, cardinalPoint1);
			}
			iIndex++;
			if (cardinalPoint2Null) {
				ps.setNull( iIndex, Types.VARCHAR);
			} else {
				ps.setString( iIndex, cardinalPoint2);
			}
			iIndex++;
			if (idMeaPowerNull) {
				ps.setNull( iIndex, Types.NUMERIC);
			} else {
				ps.setLong( iIndex, idMeaPower);
			}
			iIndex++;
			ps.setLong( iIndex, 1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		return true;
	} // insertAll()
	
	/**
	 * Actualiza el objeto en la Base de Datos
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException (only update, delete)
	 * @throws GcgcCorruptedRegisterException
	 * @return True if the update has been done
	 */
	public boolean update(Connection _connection ) 
			throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(221);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idElementXuntaModified) {
			strSet.append(cFirstTime)
				.append("ID_ELEMENT_XUNTA")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRepElementModified) {
			strSet.append(cFirstTime)
				.append("ID_REP_ELEMENT")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime)
				.append("CREATE_DATE")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime)
				.append("UPDATE_DATE")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime)
				.append("UPDATE_PROGRAM")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime)
				.append("UPDATE_USER")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (latitudeModified) {
			strSet.append(cFirstTime)
				.append("LATITUDE")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (lengthModified) {
			strSet.append(cFirstTime)
				.append("LENGTH")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (altitudeModified) {
			strSet.append(cFirstTime)
				.append("ALTITUDE")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cardinalPoint1Modified) {
			strSet.append(cFirstTime)
				.append("CARDINAL_POINT_1")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cardinalPoint2Modified) {
			strSet.append(cFirstTime)
				.append("CARDINAL_POINT_2")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idMeaPowerModified) {
			strSet.append(cFirstTime)
				.append("ID_MEA_POWER")
				.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime)
			.append("OPTIMIST_LOCK")
			.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence
				.append("UPDATE CENMAM_REP_CONF_ELEMENT_XUNTA SET ")
				.append(strSet)
				.append(" WHERE ID_ELEMENT_XUNTA=? AND OPTIMIST_LOCK=?");	
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (idElementXuntaModified) {
					if (idElementXuntaNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, idElementXunta);
					}
					iIndex++;
				}
				if (idRepElementModified) {
					if (idRepElementNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, idRepElement);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull( iIndex, Types.DATE);
					} else {
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull( iIndex, Types.DATE);
					} else {
					psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull( iIndex, Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull( iIndex, Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, updateUser);
					}
					iIndex++;
				}
				if (latitudeModified) {
					if (latitudeNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, latitude);
					}
					iIndex++;
				}
				if (lengthModified) {
					if (lengthNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, length);
					}
					iIndex++;
				}
				if (altitudeModified) {
					if (altitudeNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, altitude);
					}
					iIndex++;
				}
				if (cardinalPoint1Modified) {
					if (cardinalPoint1Null) {
						psUpdate.setNull( iIndex, Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, cardinalPoint1);
					}
					iIndex++;
				}
				if (cardinalPoint2Modified) {
					if (cardinalPoint2Null) {
						psUpdate.setNull( iIndex, Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, cardinalPoint2);
					}
					iIndex++;
				}
				if (idMeaPowerModified) {
					if (idMeaPowerNull) {
						psUpdate.setNull( iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, idMeaPower);
					}
					iIndex++;
				}
				// The lock counter wraps back to 1 after 99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong( iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong( iIndex, idElementXunta);
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock);
				int iUpdated = psUpdate.executeUpdate();
				if (iUpdated == 0) {
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_REP_CONF_ELEMENT_XUNTA");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}

		return true;
	} // update()
	
	/**
	 * Borra el objeto de la Base de Datos
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException (only update, delete)
	 * @throws GcgcCorruptedRegisterException
	 * @return True if the delete has been done
	 */
	public boolean delete(Connection _connection ) 
			throws SQLException, GcgcCorruptedRegisterException {
			
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong( iIndex, idElementXunta);
			iIndex++;
			ps.setLong( iIndex, optimistLock);
			int iUpdated = ps.executeUpdate();
			if (iUpdated == 0) {
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_REP_CONF_ELEMENT_XUNTA");
			}
		} finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();

		return true;
	} // delete()
	
	/**
	 * Reads a new object from the database.
	 * @param _connection 
	 *		A connector to use in order to create the new object
	 * @param _idElementXunta
	 * 		Primary key
	 * @return 
	 *		An initialized CenmamRepConfElementXunta, or null if not found
	 * @throws SQLException 
	 */
	 
	public static CenmamRepConfElementXunta read( Connection _connection 
													,long _idElementXunta)
													throws SQLException {
		// Procedural implementation
		CenmamRepConfElementXunta refCenmamRepConfElementXunta = new CenmamRepConfElementXunta();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idElementXunta);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamRepConfElementXunta.loadResultSet(rs);
		} else {
			refCenmamRepConfElementXunta = null;
		}
		ps.close();

		return refCenmamRepConfElementXunta;
	}
	
	/**
	 * Loads all the attributes with values from a resultset
	 * @param _rs 
	 * 		An object used as input parameter
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) 
			throws SQLException {
		idElementXunta = _rs.getLong("ID_ELEMENT_XUNTA");
		idElementXuntaNull = _rs.wasNull();
		idRepElement = _rs.getLong("ID_REP_ELEMENT");
		idRepElementNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		latitude = _rs.getLong("LATITUDE");
		latitudeNull = _rs.wasNull();
		length = _rs.getLong("LENGTH");
		lengthNull = _rs.wasNull();
		altitude = _rs.getLong("ALTITUDE");
		altitudeNull = _rs.wasNull();
		cardinalPoint1 = _rs.getString("CARDINAL_POINT_1");
		cardinalPoint1Null = _rs.wasNull();
		cardinalPoint2 = _rs.getString("CARDINAL_POINT_2");
		cardinalPoint2Null = _rs.wasNull();
		idMeaPower = _rs.getLong("ID_MEA_POWER");
		idMeaPowerNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	/**
	 * Reads a new collection of objects from the database ordered by _sort.
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _sort 
	 *		The sort criteria
	 * @return 
	 *		A Vector with objects
	 * @throws SQLException 
	 */
	public static Vector search( Connection _connection, String _where, String _sort) throws SQLException {
		// Procedural implementation
		String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_XUNTA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
				
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmamRepConfElementXuntaes = new Vector();
		while (ls_rs.next()) {
			CenmamRepConfElementXunta myCenmamRepConfElementXunta = new CenmamRepConfElementXunta();
			myCenmamRepConfElementXunta.loadResultSet(ls_rs);
			myCenmamRepConfElementXuntaes.addElement(myCenmamRepConfElementXunta);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmamRepConfElementXuntaes;
	} // search()
	
	/**
	 * Reads a new collection of objects from the database ordered by _sort.
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _sort 
	 *		The sort criteria
	 * @return 
	 *		A ISQLIterator with objects
	 * @throws SQLException 
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort) throws SQLException {
		// Procedural implementation
		String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_XUNTA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamRepConfElementXuntaes = new SQLIterator(ls_rs);
		return itCenmamRepConfElementXuntaes;
	} // searchIterator()
	
	/**
	 * Computa el número de registros seleccionados por el criterio
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @return 
	 * 		long El número de registros
	 * @throws SQLException 
	 */
	public static long countByCriteria ( Connection _connection, String _where) 
														throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_ELEMENT_XUNTA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
				
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	} // countByCriteria()
	
	/**
	 * Computes the sumatory of a colum of a table
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _columnName 
	 * 		The name of the column
	 * @return A double
	 * @throws SQLException 
	 */
	private static double sumByCriteria ( Connection _connection, String _where, String _columnName) 
															throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_ELEMENT_XUNTA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	} // sumByCriteria()
	
	/**
	 * Computes the value of an SQL function
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _columnName 
	 * 		The name of the column
	 * @param _function
	 * 		The function name
	 * @return a Db type object
	 * @throws SQLException 
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) 
																		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_ELEMENT_XUNTA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
				
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if(obj_result instanceof Timestamp ) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	} // functionByCriteria()
	
	/**
	 * Computes the value of the max function for a column given some criteria
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _columnName 
	 * 		The name of the column
	 * @return a Db type object
	 * @throws SQLException 
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName) 
																	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	} // maxByCriteria()

	/**
	 * Computes the value of the min function for a column given some criteria
	 * @param _connection
	 *		A connector to use in order to create the new object
	 * @param _where 
	 *		A dynamic criteria
	 * @param _columnName 
	 * 		The name of the column
	 * @return a Db type object
	 * @throws SQLException 
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName) 
																	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	} // minByCriteria()

	/**
	 * Obtiene un nuevo id. Habitualmente para cargues masivos
	 * @throws SQLException
	 */
	public void newId(Connection _connection)
			throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_REP_CONF_ELE_X.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdElementXunta(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Obtiene un nuevo id. Habitualmente para cargues masivos
	 * @throws SQLException
	 */
	public void newId()
			throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()){
				CenmamRepConfElementXunta myCenmamRepConfElementXunta = new CenmamRepConfElementXunta();
				myCenmamRepConfElementXunta.loadResultSet(rs);
				ne = rs.next();
				return myCenmamRepConfElementXunta;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	} // class SQLIterator
}
