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

public class CenbdtWfActionCom {	
	// Query templates
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_COM(ID_ACTION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACTION,ID_DOCUMENT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
   private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_COM WHERE ID_ACTION=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_COM WHERE ID_ACTION=?";
   
   // Variables for each column of the table
   private long idAction;
   private boolean idActionNull = true;
   private boolean idActionModified = false;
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
   private String codAction;
   private boolean codActionNull = true;
   private boolean codActionModified = false;
   private long idDocument;
   private boolean idDocumentNull = true;
   private boolean idDocumentModified = false;

   // ----------------------------------------------------------
   // COLUMN GETS AND SETS
   // ----------------------------------------------------------
   /**
    * Get column ID_ACTION
    *
    * @return   Value of column
    */
   public long getIdAction() {
      return this.idAction;
   }
   
   /**
    * Set column ID_ACTION
    *
    * @param _idAction   Value of column
    */
   public void setIdAction(long _idAction) {
      this.idAction = _idAction;
      this.idActionModified = true;
      this.idActionNull = false;
   }
   
   /**
    * Set  to null column ID_ACTION
    */
   public void setNullIdAction() {
      this.idAction = 0;
      this.idActionModified = true;
      this.idActionNull = true;
   }
   
   /**
    * Calculate the sumatory of column ID_ACTION
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   Sumatory of column
    */
   public static double sumIdAction(Connection _connection, String _where) 
          throws SQLException {
      return sumByCriteria(_connection, _where, "ID_ACTION");
   }
   
   /**
    * Check if the column ID_ACTION is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullIdAction() {
      return this.idActionNull;
   }
   
   /**
    * Get column CREATE_DATE
    *
    * @return   Value of column
    */
   public Date getCreateDate() {
      return this.createDate;
   }
   
   /**
    * Set column CREATE_DATE
    *
    * @param _createDate   Value of column
    */
   public void setCreateDate(Date _createDate) {
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified = true;
      this.createDateNull = (this.createDate == null);
   }
   
   /**
    * Set column CREATE_DATE (saving time value)
    *
    * @param _createDate   Value of column
    */
   public void setCreateDateExtended(Date _createDate) {
      this.createDate = _createDate;
      this.createDateModified = true;
      this.createDateNull = (this.createDate == null);
   }
   
   /**
    * Set  to null column CREATE_DATE
    */
   public void setNullCreateDate() {
      this.createDate = null;
      this.createDateModified = true;
      this.createDateNull = true;
   }
   
   /**
    * Check if the column CREATE_DATE is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullCreateDate() {
      return this.createDateNull;
   }
   
   
   /**
    * Get column UPDATE_DATE
    *
    * @return   Value of column
    */
   public Date getUpdateDate() {
      return this.updateDate;
   }
   
   /**
    * Set column UPDATE_DATE
    *
    * @param _updateDate   Value of column
    */
   public void setUpdateDate(Date _updateDate) {
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified = true;
      this.updateDateNull = (this.updateDate == null);
   }
   
   /**
    * Set column UPDATE_DATE (saving time value)
    *
    * @param _updateDate   Value of column
    */
   public void setUpdateDateExtended(Date _updateDate) {
      this.updateDate = _updateDate;
      this.updateDateModified = true;
      this.updateDateNull = (this.updateDate == null);
   }
   
   /**
    * Set  to null column UPDATE_DATE
    */
   public void setNullUpdateDate() {
      this.updateDate = null;
      this.updateDateModified = true;
      this.updateDateNull = true;
   }
   
   /**
    * Check if the column UPDATE_DATE is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullUpdateDate() {
      return this.updateDateNull;
   }
   
   
   /**
    * Get column UPDATE_USER
    *
    * @return   Value of column
    */
   public String getUpdateUser() {
      if (this.updateUser == null) return "";
      if (this.updateUser.equals("null")) return "";
      return this.updateUser;
   }
   
   /**
    * Set column UPDATE_USER
    *
    * @param _updateUser   Value of column
    */
   public void setUpdateUser(String _updateUser) {
      this.updateUser = _updateUser;
      this.updateUserModified = true;
      this.updateUserNull = (this.updateUser == null);
   }
   
   /**
    * Set  to null column UPDATE_USER
    */
   public void setNullUpdateUser() {
      this.updateUser = null;
      this.updateUserModified = true;
      this.updateUserNull = true;
   }
   
   /**
    * Check if the column UPDATE_USER is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullUpdateUser() {
      return this.updateUserNull;
   }
   
   
   /**
    * Get column UPDATE_PROGRAM
    *
    * @return   Value of column
    */
   public String getUpdateProgram() {
      if (this.updateProgram == null) return "";
      if (this.updateProgram.equals("null")) return "";
      return this.updateProgram;
   }
   
   /**
    * Set column UPDATE_PROGRAM
    *
    * @param _updateProgram   Value of column
    */
   public void setUpdateProgram(String _updateProgram) {
      this.updateProgram = _updateProgram;
      this.updateProgramModified = true;
      this.updateProgramNull = (this.updateProgram == null);
   }
   
   /**
    * Set  to null column UPDATE_PROGRAM
    */
   public void setNullUpdateProgram() {
      this.updateProgram = null;
      this.updateProgramModified = true;
      this.updateProgramNull = true;
   }
   
   /**
    * Check if the column UPDATE_PROGRAM is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullUpdateProgram() {
      return this.updateProgramNull;
   }
   
   
   /**
    * Get column OPTIMIST_LOCK
    *
    * @return   Value of column
    */
   public long getOptimistLock() {
      return this.optimistLock;
   }
   
   /**
    * Set column OPTIMIST_LOCK
    *
    * @param _optimistLock   Value of column
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }
   
   /**
    * Set  to null column OPTIMIST_LOCK
    */
   public void setNullOptimistLock() {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }
   
   /**
    * Calculate the sumatory of column OPTIMIST_LOCK
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   Sumatory of column
    */
   public static double sumOptimistLock(Connection _connection, String _where) 
          throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }
   
   /**
    * Check if the column OPTIMIST_LOCK is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullOptimistLock() {
      return this.optimistLockNull;
   }
   
   /**
    * Get column COD_ACTION
    *
    * @return   Value of column
    */
   public String getCodAction() {
      if (this.codAction == null) return "";
      if (this.codAction.equals("null")) return "";
      return this.codAction;
   }
   
   /**
    * Set column COD_ACTION
    *
    * @param _codAction   Value of column
    */
   public void setCodAction(String _codAction) {
      this.codAction = _codAction;
      this.codActionModified = true;
      this.codActionNull = (this.codAction == null);
   }
   
   /**
    * Set  to null column COD_ACTION
    */
   public void setNullCodAction() {
      this.codAction = null;
      this.codActionModified = true;
      this.codActionNull = true;
   }
   
   /**
    * Check if the column COD_ACTION is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullCodAction() {
      return this.codActionNull;
   }
   
   
   /**
    * Get column ID_DOCUMENT
    *
    * @return   Value of column
    */
   public long getIdDocument() {
      return this.idDocument;
   }
   
   /**
    * Set column ID_DOCUMENT
    *
    * @param _idDocument   Value of column
    */
   public void setIdDocument(long _idDocument) {
      this.idDocument = _idDocument;
      this.idDocumentModified = true;
      this.idDocumentNull = false;
   }
   
   /**
    * Set  to null column ID_DOCUMENT
    */
   public void setNullIdDocument() {
      this.idDocument = 0;
      this.idDocumentModified = true;
      this.idDocumentNull = true;
   }
   
   /**
    * Calculate the sumatory of column ID_DOCUMENT
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   Sumatory of column
    */
   public static double sumIdDocument(Connection _connection, String _where) 
          throws SQLException {
      return sumByCriteria(_connection, _where, "ID_DOCUMENT");
   }
   
   /**
    * Check if the column ID_DOCUMENT is null
    *
    * @return   true if column is null, otherwise return false
    */
   public boolean isNullIdDocument() {
      return this.idDocumentNull;
   }
   
   
   /**
    * Make a complete copy of this object
    *
    * @return   The current element copied
    */
   public CenbdtWfActionCom copy() {
      CenbdtWfActionCom newObj = new CenbdtWfActionCom();
      if (this.idActionNull) {
         newObj.setNullIdAction();
      } else {
         newObj.setIdAction(this.getIdAction());
      }

      if (this.createDateNull) {
         newObj.setNullCreateDate();
      } else {
         newObj.setCreateDate(this.getCreateDate());
      }

      if (this.updateDateNull) {
         newObj.setNullUpdateDate();
      } else {
         newObj.setUpdateDate(this.getUpdateDate());
      }

      if (this.updateUserNull) {
         newObj.setNullUpdateUser();
      } else {
         newObj.setUpdateUser(this.getUpdateUser());
      }

      if (this.updateProgramNull) {
         newObj.setNullUpdateProgram();
      } else {
         newObj.setUpdateProgram(this.getUpdateProgram());
      }

      if (this.optimistLockNull) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if (this.codActionNull) {
         newObj.setNullCodAction();
      } else {
         newObj.setCodAction(this.getCodAction());
      }

      if (this.idDocumentNull) {
         newObj.setNullIdDocument();
      } else {
         newObj.setIdDocument(this.getIdDocument());
      }

      return newObj;
   }

   /**
    * Reset all the modified flags in the objects
    */
   protected void resetModifiedFlags() {
      this.idActionModified = false;
      this.createDateModified = false;
      this.updateDateModified = false;
      this.updateUserModified = false;
      this.updateProgramModified = false;
      this.optimistLockModified = false;
      this.codActionModified = false;
      this.idDocumentModified = false;
   }
   
   
   /**
    * Set all the modified flags in the objects
    */
   protected void setModifiedFlags() {
      this.idActionModified = true;
      this.createDateModified = true;
      this.updateDateModified = true;
      this.updateUserModified = true;
      this.updateProgramModified = true;
      this.optimistLockModified = true;
      this.codActionModified = true;
      this.idDocumentModified = true;
   }
   
   
   /**
    * Insert the current object to the data base specified
    *
    * @param _connection   Connection with the data base
    * @return   true if the operation success
    */
   public boolean insert(Connection _connection) 
          throws SQLException {
      // Generating the insert sentence
      StringBuffer strColumns = new StringBuffer(114);
      StringBuffer strValues = new StringBuffer(24);
      char cFirstTime = ' ';
      if (this.idActionModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ACTION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.createDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateUserModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateProgramModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.codActionModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ACTION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idDocumentModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_DOCUMENT");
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
      StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_WF_ACTION_COM(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      
      // Assigning the PreparedStatement
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         if (this.idActionModified) {
            if (this.idActionNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idAction);
            }
            iIndex ++;
         }
         if (this.createDateModified) {
            if (this.createDateNull) {
               ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex ++;
         }
         if (this.updateDateModified) {
            if (this.updateDateNull) {
               ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex ++;
         }
         if (this.updateUserModified) {
            if (this.updateUserNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.updateUser);
            }
            iIndex ++;
         }
         if (this.updateProgramModified) {
            if (this.updateProgramNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.updateProgram);
            }
            iIndex ++;
         }
         if (this.codActionModified) {
            if (this.codActionNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.codAction);
            }
            iIndex ++;
         }
         if (this.idDocumentModified) {
            if (this.idDocumentNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idDocument);
            }
            iIndex ++;
         }
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      resetModifiedFlags();
      return true;
      
   }
   
   
   /**
    * Insert the current object to the data base specified with all its
    * columns, regardless of the modified flags
    *
    * @param _connection   Connection with the data base
    * @return   true if the operation success
    */
   public boolean insertAll(Connection _connection) 
          throws SQLException {

      // Assigning the PreparedStatement
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (this.idActionNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idAction);
         }
         iIndex ++;
         if (this.createDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
         }
         iIndex ++;
         if (this.updateDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
         }
         iIndex ++;
         if (this.updateUserNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.updateUser);
         }
         iIndex ++;
         if (this.updateProgramNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.updateProgram);
         }
         iIndex ++;
         if (this.codActionNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.codAction);
         }
         iIndex ++;
         if (this.idDocumentNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idDocument);
         }
         iIndex ++;
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      resetModifiedFlags();
      return true;
      
   }
   
   
   /**
    * Update in the data base the modified columns of the current object,
    * checking the optimistic lock
    *
    * @param _connection   Connection with the data base
    * @return   true if the operation success
    */
   public boolean update(Connection _connection) 
          throws SQLException, GcgcCorruptedRegisterException {
      // Generating the UPDATE Statement
      StringBuffer strSet = new StringBuffer(130);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      if (this.idActionModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_ACTION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.createDateModified) {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateDateModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateUserModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateProgramModified) {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.codActionModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_ACTION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idDocumentModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_DOCUMENT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(70 + strSet.length());
         strSentence.append("UPDATE CENBDT_WF_ACTION_COM SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_ACTION=? AND OPTIMIST_LOCK=?");
         // Assigning the PreparedStatement
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (this.idActionModified) {
               if (this.idActionNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idAction);
               }
               iIndex ++;
            }
            if (this.createDateModified) {
               if (this.createDateNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
               }
               iIndex ++;
            }
            if (this.updateDateModified) {
               if (this.updateDateNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
               }
               iIndex ++;
            }
            if (this.updateUserModified) {
               if (this.updateUserNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.updateUser);
               }
               iIndex ++;
            }
            if (this.updateProgramModified) {
               if (this.updateProgramNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.updateProgram);
               }
               iIndex ++;
            }
            if (this.codActionModified) {
               if (this.codActionNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.codAction);
               }
               iIndex ++;
            }
            if (this.idDocumentModified) {
               if (this.idDocumentNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idDocument);
               }
               iIndex ++;
            }
            // Adding OptimistLock
            if (this.optimistLock < 99) {
               lNextOptimistLock = this.optimistLock + 1; 
            } else {
               lNextOptimistLock = 1; 
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex ++;

            // Adding Primary Key
            psUpdate.setLong(iIndex, this.idAction);
            iIndex ++;
            psUpdate.setLong(iIndex, this.optimistLock);
            if (psUpdate.executeUpdate() == 0) 
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_COM");
         } finally {
            if (psUpdate != null) {
               psUpdate.close();
            }
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
         
         
      }
      return true;
   }
   
   /**
    * Delete in the data base the current object
    *
    * @param _connection   Connection with the data base
    * @return   true if the operation success
    */
   public boolean delete(Connection _connection) 
          throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         // Assigning Primary Key
         ps.setLong(iIndex, this.idAction);
         iIndex ++;
         ps.setLong(iIndex, this.optimistLock);
         if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_COM");
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      setModifiedFlags();
      return true;
   }
   
   
   /**
    * Reads a register from the data base an returns it in an object
    *
    * @param _connection   Connection with the data base
    * @param  _idAction   Value of column ID_ACTION
    *
    * @return   The object loaded with the register or null if key not found
    */
   public static CenbdtWfActionCom read(Connection _connection, long _idAction) 
          throws SQLException {
      CenbdtWfActionCom refCenbdtWfActionCom = new CenbdtWfActionCom();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idAction);
      iIndex ++;
      ResultSet rs = ps.executeQuery();
      if (rs.next()) {
         refCenbdtWfActionCom.loadResultSet(rs);
      } else {
         refCenbdtWfActionCom = null;
      }
      ps.close();
      return refCenbdtWfActionCom;
   }
   
   public void loadResultSet(ResultSet _rs)
          throws SQLException {
      this.idAction = _rs.getLong("ID_ACTION");
      this.idActionNull = _rs.wasNull();
      if(_rs.getDate("CREATE_DATE") != null) {
         this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
         this.createDate = null;
      }
      this.createDateNull = _rs.wasNull();
      if(_rs.getDate("UPDATE_DATE") != null) {
         this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
         this.updateDate = null;
      }
      this.updateDateNull = _rs.wasNull();
      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull();
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.codAction = _rs.getString("COD_ACTION");
      this.codActionNull = _rs.wasNull();
      this.idDocument = _rs.getLong("ID_DOCUMENT");
      this.idDocumentNull = _rs.wasNull();
      this.resetModifiedFlags();
   }
   // Static Methods
   
   /**
    * Search in data base the rows that match the criteria specified
    * and load a vector of results
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @param _sort   Sort criteria(example: name, age desc, ...)
    * @return   a vector of CenbdtWfActionCom objects
    */
   public static Vector search(Connection _connection, String _where, String _sort)
          throws SQLException {
      String query = "SELECT * FROM CENBDT_WF_ACTION_COM ";
      if (_where != null && _where.trim().length()>0) {
         query = query + "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length()>0) {
         query = query + " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Vector myCenbdtWfActionComes = new Vector();
      while (ls_rs.next()) {
         CenbdtWfActionCom myCenbdtWfActionCom = new CenbdtWfActionCom();
         myCenbdtWfActionCom.loadResultSet(ls_rs);
         myCenbdtWfActionComes.addElement(myCenbdtWfActionCom);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtWfActionComes;
   }
   
   /**
    * Search in data base the rows that match the criteria specified
    * and load a iterator of results
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @param _sort   Sort criteria(example: name, age desc, ...)
    * @return   a iterator of CenbdtWfActionCom objects
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
          throws SQLException {
      String query = "SELECT * FROM CENBDT_WF_ACTION_COM ";
      if (_where != null && _where.trim().length()>0) {
         query = query + "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length()>0) {
         query = query + " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ISQLIterator itCenbdtWfActionComes = new SQLIterator(ls_rs);
      return itCenbdtWfActionComes;
   }
   
   /**
    * count rows in data base that matches with the criteria specified
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   number of rows found as a long
    */
   public static long countByCriteria(Connection _connection, String _where) 
         throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_COM ";
      if (_where != null && _where.trim().length()>0) {
         query = query + "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }
   
   /**
    * calculate the sumatory of the selected column and the criteria specified
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   sumatory of columns found as a double
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
         throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_COM ";
      if (_where != null && _where.trim().length()>0) {
         query = query + "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }
   
   /**
    * apply a function to the selected column and the criteria specified
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @param _function   Function, usually SUM, MAX, MIN, ...
    * @return   result of the function, decimals as Double and timestamps as Date
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, 
                 String _function) 
         throws SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_COM ";
      if (_where != null && _where.trim().length()>0) {
         query = query + "WHERE " + _where + " ";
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
      return obj_result;
   }
   
   /**
    * calculate the maximum of the selected column and the criteria specified
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   maximum of columns found
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
          throws SQLException {
	   return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Calculate the minimum of the selected column and the criteria specified
    *
    * @param _connection   Connection with the data base
    * @param _where   Filter condition for retrieving rows
    * @return   minimum of columns found
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
          throws SQLException {
	   return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   // End static methods
   
   /**
    * Assign a New Id to the current object
    *
    * @param _connection   Connection with the data base
    */
   public void newId(Connection _connection)
          throws SQLException {
      this.setIdAction(
            SequenceGeneratorManager
               .getInstance()
               .getDefaultGenerator()
               .getSequence("CENBDT_SEQ_WF_ACTION_COM", getClass().getName(), _connection));
   }
   
   /**
    * Assign a New Id to the current object
    */
   public void newId()
          throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();

         newId(conn);
      } finally {
         if (conn != null) {
            refPool.freeConnection(conn);
         }
      }
   }

   // Iterator over the rows of a result set, loading CenbdtWfActionCom objects
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;
      public SQLIterator(ResultSet _rs)
            throws SQLException {
         rs = _rs;
         ne = rs.next();
      }
      public boolean hasNext() throws SQLException {
         return ne;
      }
      public Object next() throws SQLException {
         if (hasNext()) {
            CenbdtWfActionCom myCenbdtWfActionCom = new CenbdtWfActionCom();
            myCenbdtWfActionCom.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtWfActionCom;
         } else {
            throw new NoSuchElementException();
         }
      }
      public void close() throws SQLException { 
         rs.getStatement().close();
         rs.close();
      }
   }
}
