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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A JDBC persistent class that performs SQL operations against the table "CENMAM_REP_CONF_ELE_CONS" in the database.<br>
 * The parameterless constructor creates an empty object, in this case the fields of the class are initialized with their default values.<br>
 * The class provides methods to insert, update and delete of the two different types of operations.<br>
 * To insert a new row  in the database it is necessary to invoke the insert method with the object to be inserted.<br>
 * If a register in the database is to be updated the function update must be invoked with the object to be updated.<br>
 * In this case a concurrent update check will be made: "The data were modified or deleted from the database after they were loaded into memory".<br>
 * The primary key and the OptimistLock field are used in the where clause to perform the update.<br>
 * If a register in the database is to be deleted the function delete must be invoked with the object to be deleted.<br>
 * In this case a concurrent update check will be made: "The data were modified or deleted from the database after they were loaded into memory".<br>
 * The primary key and the OptimistLock field are used in the where clause to perform the delete.<br>
 * The read method search in the database a register with the given primary key.<br>
 * If the register is found a new persistent object is created with the same values in it.<br>
 * Null is returned if there is no register with the same primary key.<br>.
 * The search method returns a list of objects whose fields are initialized with the values of the registers of the table that matches the searh criteria.<br>
 * The searchIterator mehod returns an ISQLIterator  object that can be used to retrieve the objects that match the search criteria.<br>
 */
public class CenmamRepConfEleCons {

   /**
    * SQL sentence to insert a row with all the columns.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_ELE_CONS(ID_REP_CONF_ELE_CONS,ID_MEASURE,ID_REP_ELEMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

   /**
    * SQL sentence to delete a row.
    */
   private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_ELE_CONS WHERE ID_REP_CONF_ELE_CONS=? AND OPTIMIST_LOCK=?";

   /**
    * SQL sentence to read a row by its primary key.
    */
   private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_ELE_CONS WHERE ID_REP_CONF_ELE_CONS=?";


   /**
    * The constructor sets the Object to a default state.
    * It must be used every time a new object is needed.
    */
   public CenmamRepConfEleCons() {
   }
   
   /**
    * Field IdRepConfEleCons<br>
    * Database column ID_REP_CONF_ELE_CONS<br>
    * Primary key on table CENMAM_REP_CONF_ELE_CONS
    */
   private long idRepConfEleCons;
   private boolean idRepConfEleConsNull = true;
   private boolean idRepConfEleConsModified = false;
   /**
    * Gets the value of the field IdRepConfEleCons.
    * @return The value of the field IdRepConfEleCons.
    */
   public long getIdRepConfEleCons() {
      return idRepConfEleCons;
   }
   /**
    * Sets the value of the field IdRepConfEleCons.
    * @param _idRepConfEleCons The value for the field IdRepConfEleCons.
    */
   public void setIdRepConfEleCons(long _idRepConfEleCons) {
      idRepConfEleCons = _idRepConfEleCons;
      idRepConfEleConsModified = true;
      idRepConfEleConsNull = false;
   }
   /**
    * Puts the field IdRepConfEleCons (database column ID_REP_CONF_ELE_CONS ) in a null state.
    */
   public void setNullIdRepConfEleCons() {
      idRepConfEleCons = 0;
      idRepConfEleConsModified = true;
      idRepConfEleConsNull = true;
   }
   /**
    * Gets the sumatory of the IdRepConfEleCons field in the database using the criteria as a WHERE constraint.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @return The sumatory of IdRepConfEleCons field in the database.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static double sumIdRepConfEleCons(Connection _connection, String _where) throws SQLException {
      String lsa_field = "ID_REP_CONF_ELE_CONS";
      return sumByCriteria(_connection,_where,lsa_field);
   }
   /**
    * Discovers if the field IdRepConfEleCons is in a null state or not.
    * @return True if the field IdRepConfEleCons is in a null state, false in other case.
    */
   public boolean isNullIdRepConfEleCons() {
      return idRepConfEleConsNull;
   } 

   /**
    * Field IdMeasure<br>
    * Database column ID_MEASURE
    */
   private long idMeasure;
   private boolean idMeasureNull = true;
   private boolean idMeasureModified = false;
   /**
    * Gets the value of the field IdMeasure.
    * @return The value of the field IdMeasure.
    */
   public long getIdMeasure() {
      return idMeasure;
   }
   /**
    * Sets the value of the field IdMeasure.
    * @param _idMeasure The value for the field IdMeasure.
    */
   public void setIdMeasure(long _idMeasure) {
      idMeasure = _idMeasure;
      idMeasureModified = true;
      idMeasureNull = false;
   }
   /**
    * Puts the field IdMeasure (database column ID_MEASURE ) in a null state.
    */
   public void setNullIdMeasure() {
      idMeasure = 0;
      idMeasureModified = true;
      idMeasureNull = true;
   }
   /**
    * Gets the sumatory of the IdMeasure field in the database using the criteria as a WHERE constraint.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @return The sumatory of IdMeasure field in the database.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
      String lsa_field = "ID_MEASURE";
      return sumByCriteria(_connection,_where,lsa_field);
   }
   /**
    * Discovers if the field IdMeasure is in a null state or not.
    * @return True if the field IdMeasure is in a null state, false in other case.
    */
   public boolean isNullIdMeasure() {
      return idMeasureNull;
   } 

   /**
    * Field IdRepElement<br>
    * Database column ID_REP_ELEMENT
    */
   private long idRepElement;
   private boolean idRepElementNull = true;
   private boolean idRepElementModified = false;
   /**
    * Gets the value of the field IdRepElement.
    * @return The value of the field IdRepElement.
    */
   public long getIdRepElement() {
      return idRepElement;
   }
   /**
    * Sets the value of the field IdRepElement.
    * @param _idRepElement The value for the field IdRepElement.
    */
   public void setIdRepElement(long _idRepElement) {
      idRepElement = _idRepElement;
      idRepElementModified = true;
      idRepElementNull = false;
   }
   /**
    * Puts the field IdRepElement (database column ID_REP_ELEMENT ) in a null state.
    */
   public void setNullIdRepElement() {
      idRepElement = 0;
      idRepElementModified = true;
      idRepElementNull = true;
   }
   /**
    * Gets the sumatory of the IdRepElement field in the database using the criteria as a WHERE constraint.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @return The sumatory of IdRepElement field in the database.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static double sumIdRepElement(Connection _connection, String _where) throws SQLException {
      String lsa_field = "ID_REP_ELEMENT";
      return sumByCriteria(_connection,_where,lsa_field);
   }
   /**
    * Discovers if the field IdRepElement is in a null state or not.
    * @return True if the field IdRepElement is in a null state, false in other case.
    */
   public boolean isNullIdRepElement() {
      return idRepElementNull;
   } 

   /**
    * Field CreateDate<br>
    * Database column CREATE_DATE<br>
    * Create date of the record
    */
   private Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   /**
    * Gets the value of the field CreateDate.
    * @return The value of the field CreateDate.
    */
   public Date getCreateDate() {
      return createDate;
   }
   /**
    * Sets the value of the field CreateDate.
    * The vale passed to this method is stripped from its time component.
    * @param _createDate The value for the field CreateDate.
    */
   public void setCreateDate(Date _createDate) {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
   }
   /**
    * Sets the value of the field CreateDate.
    * The vale passed to this method is not stripped from its time component.
    * @param _createDate The value for the field CreateDate.
    */
   public void setCreateDateExtended(Date _createDate) {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }
   /**
    * Puts the field CreateDate (database column CREATE_DATE ) in a null state.
    */
   public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }
   /**
    * Discovers if the field CreateDate is in a null state or not.
    * @return True if the field CreateDate is in a null state, false in other case.
    */
   public boolean isNullCreateDate() {
      return createDateNull;
   } 

   /**
    * Field UpdateDate<br>
    * Database column UPDATE_DATE<br>
    * Update date of the record
    */
   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   /**
    * Gets the value of the field UpdateDate.
    * @return The value of the field UpdateDate.
    */
   public Date getUpdateDate() {
      return updateDate;
   }
   /**
    * Sets the value of the field UpdateDate.
    * The vale passed to this method is stripped from its time component.
    * @param _updateDate The value for the field UpdateDate.
    */
   public void setUpdateDate(Date _updateDate) {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }
   /**
    * Sets the value of the field UpdateDate.
    * The vale passed to this method is not stripped from its time component.
    * @param _updateDate The value for the field UpdateDate.
    */
   public void setUpdateDateExtended(Date _updateDate) {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }
   /**
    * Puts the field UpdateDate (database column UPDATE_DATE ) in a null state.
    */
   public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }
   /**
    * Discovers if the field UpdateDate is in a null state or not.
    * @return True if the field UpdateDate is in a null state, false in other case.
    */
   public boolean isNullUpdateDate() {
      return updateDateNull;
   } 
   
   /**
    * Field UpdateProgram<br>
    * Database column UPDATE_PROGRAM<br>
    * Update program from where update the record
    */
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   /**
    * Gets the value of the field UpdateProgram.
    * @return The value of the field UpdateProgram.
    */
   public String getUpdateProgram() {
      if (updateProgram == null) return "";
      if (updateProgram.equals("null")) return "";
      return updateProgram;
   }
   /**
    * Sets the value of the field UpdateProgram.
    * @param _updateProgram The value for the field UpdateProgram.
    */
   public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }
   /**
    * Puts the field UpdateProgram (database column UPDATE_PROGRAM ) in a null state.
    */
   public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }
   /**
    * Discovers if the field UpdateProgram is in a null state or not.
    * @return True if the field UpdateProgram is in a null state, false in other case.
    */
   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   } 
   
   /**
    * Field UpdateUser<br>
    * Database column UPDATE_USER<br>
    * User that updates the record
    */
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   /**
    * Gets the value of the field UpdateUser.
    * @return The value of the field UpdateUser.
    */
   public String getUpdateUser() {
      if (updateUser == null) return "";
      if (updateUser.equals("null")) return "";
      return updateUser;
   }
   /**
    * Sets the value of the field UpdateUser.
    * @param _updateUser The value for the field UpdateUser.
    */
   public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
   }
   /**
    * Puts the field UpdateUser (database column UPDATE_USER ) in a null state.
    */
   public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }
   /**
    * Discovers if the field UpdateUser is in a null state or not.
    * @return True if the field UpdateUser is in a null state, false in other case.
    */
   public boolean isNullUpdateUser() {
      return updateUserNull;
   } 

   /**
    * Field OptimistLock<br>
    * Database column OPTIMIST_LOCK<br>
    * Optimistic lock counter
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   /**
    * Gets the value of the field OptimistLock.
    * @return The value of the field OptimistLock.
    */
   public long getOptimistLock() {
      return optimistLock;
   }
   /**
    * Sets the value of the field OptimistLock.
    * @param _optimistLock The value for the field OptimistLock.
    */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }
   /**
    * Puts the field OptimistLock (database column OPTIMIST_LOCK ) in a null state.
    */
   public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   /**
    * Gets the sumatory of the OptimistLock field in the database using the criteria as a WHERE constraint.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @return The sumatory of OptimistLock field in the database.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      String lsa_field = "OPTIMIST_LOCK";
      return sumByCriteria(_connection,_where,lsa_field);
   }
   /**
    * Discovers if the field OptimistLock is in a null state or not.
    * @return True if the field OptimistLock is in a null state, false in other case.
    */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   } 



   /**
    * Creates a copy of this object.
    * @return A copy of this object.
    */	
   public CenmamRepConfEleCons copy() {
      CenmamRepConfEleCons newObj = new CenmamRepConfEleCons();
      if (idRepConfEleConsNull)
         newObj.setNullIdRepConfEleCons();
      else
         newObj.setIdRepConfEleCons(getIdRepConfEleCons());
      if (idMeasureNull)
         newObj.setNullIdMeasure();
      else
         newObj.setIdMeasure(getIdMeasure());
      if (idRepElementNull)
         newObj.setNullIdRepElement();
      else
         newObj.setIdRepElement(getIdRepElement());
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());
      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());
      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      return newObj;
   }

   /**
    * Establish to false the modified flag on all the columns of the object.
	 */
   protected void resetModifiedFlags() {
     idRepConfEleConsModified = false;
     idMeasureModified = false;
     idRepElementModified = false;
     createDateModified = false;
     updateDateModified = false;
     updateProgramModified = false;
     updateUserModified = false;
     optimistLockModified = false;
   }
   /**
    * Establish to true the modified flag on all the columns of the object.
	 */
   protected void setModifiedFlags() {
     idRepConfEleConsModified = true;
     idMeasureModified = true;
     idRepElementModified = true;
     createDateModified = true;
     updateDateModified = true;
     updateProgramModified = true;
     updateUserModified = true;
     optimistLockModified = true;
   }


   /**
    * Insert the object into the database.
    * The field OptimistLock will be set to the value ONE.
    * @param _connection The database connection (opened previously).
    * @return True if the row was inserted.
    * @throws SQLException Exception thrown by the database operations.
    * @see #insertAll
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(16*8);
      StringBuffer strValues = new StringBuffer(3*8);
      char cFirstTime = ' ';
      if (idRepConfEleConsModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_REP_CONF_ELE_CONS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idMeasureModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_MEASURE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idRepElementModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_REP_ELEMENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (createDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateUserModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('"');
   	strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
   	strValues.append('?');
      cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(6*8+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENMAM_REP_CONF_ELE_CONS(");
      strSentence.append(strColumns);
		strSentence.append(") VALUES (");
      strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
   	   ps = _connection.prepareStatement(strSentence.toString());
         if (idRepConfEleConsModified) {
            if (idRepConfEleConsNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex,idRepConfEleCons);
            }
            iIndex++;
         }
         if (idMeasureModified) {
            if (idMeasureNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex,idMeasure);
            }
            iIndex++;
         }
         if (idRepElementModified) {
            if (idRepElementNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex,idRepElement);
            }
            iIndex++;
         }
         if (createDateModified) {
            if (createDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;
         }
         if (updateDateModified) {
            if (updateDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;
         }
         if (updateProgramModified) {
            if (updateProgramNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex,updateProgram);
            }
            iIndex++;
         }
         if (updateUserModified) {
            if (updateUserNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex,updateUser);
            }
            iIndex++;
         }
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
      	ps.executeUpdate();
		} finally {
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Insert the object into the database indicating all the attributes of the object.
    * The field OptimistLock will be set to the value ONE.
    * @param _connection The database connection (opened previously).
    * @return True if the row was inserted.
    * @throws SQLException Exception thrown by the database operations.
    * @see #insert
    */
   public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
      	ps = _connection.prepareStatement(SQL_INSERT_ALL);
 if (idRepConfEleConsNull) {
         ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
         ps.setLong(iIndex,idRepConfEleCons );
      }
      iIndex++;
 if (idMeasureNull) {
         ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
         ps.setLong(iIndex,idMeasure );
      }
      iIndex++;
 if (idRepElementNull) {
         ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
         ps.setLong(iIndex,idRepElement );
      }
      iIndex++;
 if (createDateNull) {
         ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
         ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()) );
      }
      iIndex++;
 if (updateDateNull) {
         ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
         ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()) );
      }
      iIndex++;
 if (updateProgramNull) {
         ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
         ps.setString(iIndex,updateProgram );
      }
      iIndex++;
 if (updateUserNull) {
         ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
         ps.setString(iIndex,updateUser );
      }
      iIndex++;
      	ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
      	ps.executeUpdate();
		} finally {
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Update the database row with the content of the object.
    * The field OptimistLock will be increased by ONE.
    * If the new value of OptimistLock is greater than the maximum value for this field (ninetynine) this field will be set to ONE.
    * @param _connection The database connection (opened previously).
    * @throws SQLException Exception thrown by the database operations.
    * @throws GcgcCorruptedRegisterException Exception thrown when the row wasn't found or OptimistLock field in database is different than OptimistLock field in the object.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(18*8);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      if (idRepConfEleConsModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_REP_CONF_ELE_CONS");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idMeasureModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_MEASURE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idRepElementModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_REP_ELEMENT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified) {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
      if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(85+strSet.length());
			strSentence.append("UPDATE CENMAM_REP_CONF_ELE_CONS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REP_CONF_ELE_CONS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
   	      psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idRepConfEleConsModified) {
               if (idRepConfEleConsNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex,idRepConfEleCons);
               }
               iIndex++;
            }
            if (idMeasureModified) {
               if (idMeasureNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex,idMeasure);
               }
               iIndex++;
            }
            if (idRepElementModified) {
               if (idRepElementNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex,idRepElement);
               }
               iIndex++;
            }
            if (createDateModified) {
               if (createDateNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
               }
               iIndex++;
            }
            if (updateDateModified) {
               if (updateDateNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
               }
               iIndex++;
            }
            if (updateProgramModified) {
               if (updateProgramNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex,updateProgram);
               }
               iIndex++;
            }
            if (updateUserModified) {
               if (updateUserNull) {
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex,updateUser);
               }
               iIndex++;
            }
				if (optimistLock < 99L) 
					lNextOptimistLock = optimistLock + 1L;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRepConfEleCons);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int iCountUpdated = psUpdate.executeUpdate();
				if (iCountUpdated == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELE_CONS");
			} finally {
            if (psUpdate != null) psUpdate.close();
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
   	return true;
   }

   /**
    * Delete the database row with the content of the object.
    * @param _connection The database connection (opened previously).
    * @throws SQLException Exception thrown by the database operations.
    * @throws GcgcCorruptedRegisterException Exception thrown when the row wasn't found or OptimistLock field in database is different than OptimistLock field in the object.
    */
   public boolean delete( Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idRepConfEleCons);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int iCountDeleted = ps.executeUpdate();
			if (iCountDeleted == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELE_CONS");
		} finally {
         if (ps != null) ps.close();
      }
      setModifiedFlags();
      return true;
   }

   /**
    * Gets a new object based on the values of one register found in the database.
    * @param _connection The database connection (opened previously).
    * @param _idRepConfEleCons Primary Key.
    * @return A new object or null if the register wasn't found in the database.
    * @throws SQLException Exception thrown by the database operations.
    */
	public static CenmamRepConfEleCons read(Connection _connection, long _idRepConfEleCons) throws SQLException {
		CenmamRepConfEleCons refCenmamRepConfEleCons = new CenmamRepConfEleCons();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRepConfEleCons);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmamRepConfEleCons.loadResultSet(rs);
		else
			refCenmamRepConfEleCons = null;
		ps.close();
		return refCenmamRepConfEleCons;
	}
   /**
    * Retrieves the values for the object from the current register of the result set.
    * It is necessary to call ResultSet next method before in order to retrieve the fields.<br>
    * If this method is used with the result set obtained directly by calling statement.executeQuery method the first call to this method fails.
    * @param _rs A result set to be used.
    * @throws SQLException Exception thrown by the database operations.
   */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      idRepConfEleCons = _rs.getLong("ID_REP_CONF_ELE_CONS");
      idRepConfEleConsNull = _rs.wasNull();
      idMeasure = _rs.getLong("ID_MEASURE");
      idMeasureNull = _rs.wasNull();
      idRepElement = _rs.getLong("ID_REP_ELEMENT");
      idRepElementNull = _rs.wasNull();
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate = null;
      updateDateNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      resetModifiedFlags();
   }

   /**
    * Search for a list of objects in the database filtered by the criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _sort String containing the ORDER BY sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not order the data.
    * @return A vector containing newly created objects (if data was found in the database that meet the criteria).
    * @throws SQLException Exception thrown by the database operations.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = new String("SELECT * FROM CENMAM_REP_CONF_ELE_CONS ");
      if (_where != null && _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmamRepConfEleConses = new Vector();
      while (ls_rs.next()) {
         CenmamRepConfEleCons myCenmamRepConfEleCons = new CenmamRepConfEleCons();
         myCenmamRepConfEleCons.loadResultSet(ls_rs);
         myCenmamRepConfEleConses.addElement(myCenmamRepConfEleCons);
      }
      ls_rs.close();
      myStatement.close();
      return  myCenmamRepConfEleConses;
   }

   /**
    * Retrieves an ISQLIterator object that can be used to obtain the objects from the database that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _sort String containing the ORDER BY sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not order the data.
    * @return An ISQLIterator object that can be used to obtain the objects from the database that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = new String("SELECT * FROM CENMAM_REP_CONF_ELE_CONS ");
      if (_where != null && _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmamRepConfEleConses = new SQLIterator(ls_rs);
      return  itCenmamRepConfEleConses;
   }

   /**
    * Returns the number of objects that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @return The number of objects that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = new String("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_ELE_CONS ");
      if (_where != null && _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return  ll_recordCount;
   }

   /**
    * Returns the sumatory of a field of all the objects that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _columnName is the name of the column where the function should be performed.
    * @return The sumatory of a field of all the objects that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = new String("SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_ELE_CONS ");
      if (_where != null && _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return  ld_sumatory;
   }

   /**
    * Returns the result of calling a database function for a given column and for all the objects that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL database sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _columnName is the name of the column where the function should be performed.
    * @param _function is the name of the function to be called using the _columnName input parameter (MAX, or MIN).
    * @return The result of calling a database function for a given column and for all the objects that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = new String("SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_ELE_CONS ");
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
         } else if (obj_result instanceof Timestamp) {
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return  obj_result;
   }

   /**
    * Returns the result of calling a database MAX function for a given column and for all the objects that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _columnName is the name of the column where the function should be performed.
    * @return The result of calling a database MAX function for a given column and for all the objects that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }
   /**
    * Returns the result of calling a database MIN function for a given column and for all the objects that match the search criteria.
    * @param _connection The database connection (opened previously).
    * @param _where String containing the partial WHERE sentence as a native SQL sentence (not a JDBC parametrized sentence).<br>
    * This parameter can be null or empty if the method should not filter the data.
    * @param _columnName is the name of the column where the function should be performed.
    * @return The result of calling a database MIN function for a given column and for all the objects that match the search criteria.
    * @throws SQLException Exception thrown by the database operations.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }


   /**
    * Obtains a new id in a database, updating the ID related field.
    * @param _connection The database connection (opened previously).
    * @throws SQLException Exception thrown by the database operations.
    */
	public void newId(final Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;
      try {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENMAM_SEQ_CONF_ELE_CONS.NEXTVAL FROM DUAL");
         if (rs.next()) {
            setIdRepConfEleCons(rs.getLong(1));
         }
         rs.close();
      } finally {
         if (st != null) st.close();
      }
   }
  
  /**
    * Obtains a new id in a database, updating the ID related field.<br>
    * Two database operations will be performed internally: the connection will be obtained and released from the pool.
    * @throws SQLException Exception thrown by the database operations.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn=refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null) refPool.freeConnection(conn);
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
         if (hasNext()) {
            CenmamRepConfEleCons myCenmamRepConfEleCons = new CenmamRepConfEleCons();
            myCenmamRepConfEleCons.loadResultSet(rs);
            ne = rs.next();
            return  myCenmamRepConfEleCons;
         } else
            throw new NoSuchElementException();
      }
      public void close() throws SQLException{
         rs.getStatement().close();
         rs.close();
      }
   }

}
