/*
 * Maps one row of table CENMAM_VALIDATION_CODES to an object and moves it to and from the database
 * over JDBC. Each column has a value, a null flag and a modified flag; the setters raise the
 * modified flag, and insert and update build their SQL from only the modified columns, plus
 * OPTIMIST_LOCK every time. The row version in OPTIMIST_LOCK is set to 1 on insert, raised by
 * update and matched in the WHERE of update and delete, which throw GcgcCorruptedRegisterException
 * when no row matches. Static methods read one row by ID_CODE or run search, count, sum, max and
 * min with where and sort fragments that callers pass as raw SQL. An object should be loaded
 * through read, search or loadResultSet before update or delete, so that its idCode and
 * optimistLock match the stored row.
 */
package com.cydenex.ocen.mam.validationcodes.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

// Class Containing the persistence logic for CENMAM_VALIDATION_CODES
public class CenmamValidationCodes {
    /**
     * Fixed statement for insertAll. Its column order, ending with PRIORITY and then
     * OPTIMIST_LOCK, is the order in which insertAll binds its eleven parameters, so the two must
     * change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_VALIDATION_CODES(ID_CODE,CODE,DESCRIPTION,OBSERVATIONS,ALLOW_MODIFY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PRIORITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    // Define SQL String Constants
    private static final String SQL_DELETE = "DELETE FROM CENMAM_VALIDATION_CODES WHERE ID_CODE=? AND OPTIMIST_LOCK=?";

    // Define SQL String Constants
    private static final String SQL_READ = "SELECT * FROM CENMAM_VALIDATION_CODES WHERE ID_CODE=?";

// CENMAM_VALIDATION_CODES Properties declaration


    // Property ID_CODE Long
  
    private long idCode;
    /**
     * Every column has three fields: the value, a null flag and a modified flag. A new object
     * starts with every null flag true and every modified flag false. loadResultSet sets values
     * and null flags but never modified flags, so a row that was just read writes only the columns
     * changed after the read.
     */
    private boolean idCodeNull = true;     
    private boolean idCodeModified = false;
    
    
    

    public long getIdCode() {
        return idCode;
    }

    /**
     * Marks the column as written and non-null. Any long, including 0, counts as a real value
     * here.
     */
    public void setIdCode(long _idCode) {
        idCode = _idCode;
        idCodeModified = true;
        idCodeNull = false;
    }

    /**
     * The 0 is only a placeholder. The null flag is what insert, insertAll and update check, and
     * they bind SQL NULL when it is set.
     */
    public void setNullIdCode() {
        idCode = 0;
        idCodeModified = true;
        idCodeNull = true;
    }
    
    
    

    /**
     * Delegates to sumByCriteria with the column name. The where text is placed into the SQL
     * exactly as given.
     */
    public static double sumIdCode(Connection _connection, String _where) throws SQLException {
        return CenmamValidationCodes.sumByCriteria(_connection, _where, "ID_CODE");
    }


    public boolean isNullIdCode() {
        return idCodeNull;
    }    

    // Property CODE String
  
    private String code;
    private boolean codeNull = true;     
    private boolean codeModified = false;
    
    
    

    /**
     * Both a Java null and the four-letter text "null" come back as an empty string, so this
     * getter cannot tell them apart. isNullCode reports only the null flag.
     */
    public String getCode() {
        if(code == null)
            return ("");
        else {
        	if(code.equals("null"))
        		return("");
        	else
        		return(code);
    		}
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as setNullCode.
     */
    public void setCode(String _code) {
        code = _code;
        codeModified = true;
        codeNull = (code==null)?true:false;
    }

    public void setNullCode() {
        code = null;
        codeModified = true;
        codeNull = true;
    }
    
    
    

    public boolean isNullCode() {
        return codeNull;
    }    

    // Property DESCRIPTION String
  
    private String description;
    private boolean descriptionNull = true;     
    private boolean descriptionModified = false;
    
    
    

    /**
     * Same mapping as getCode: null or the text "null" returns an empty string.
     */
    public String getDescription() {
        if(description == null)
            return ("");
        else {
        	if(description.equals("null"))
        		return("");
        	else
        		return(description);
    		}
    }

    /**
     * Passing null has the same effect as setNullDescription.
     */
    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description==null)?true:false;
    }

    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }
    
    
    

    public boolean isNullDescription() {
        return descriptionNull;
    }    

    // Property OBSERVATIONS String
  
    private String observations;
    private boolean observationsNull = true;     
    private boolean observationsModified = false;
    
    
    

    /**
     * Same empty-string mapping as getCode applies to this column.
     */
    public String getObservations() {
        if(observations == null)
            return ("");
        else {
        	if(observations.equals("null"))
        		return("");
        	else
        		return(observations);
    		}
    }

    public void setObservations(String _observations) {
        observations = _observations;
        observationsModified = true;
        observationsNull = (observations==null)?true:false;
    }

    public void setNullObservations() {
        observations = null;
        observationsModified = true;
        observationsNull = true;
    }
    
    
    

    public boolean isNullObservations() {
        return observationsNull;
    }    

    // Property ALLOW_MODIFY boolean
  
    private boolean allowModify;
    private boolean allowModifyNull = true;     
    private boolean allowModifyModified = false;
    
    
    

    /**
     * When the null flag is set this returns false, the same as a stored 0. Use isNullAllowModify
     * to tell the two apart.
     */
    public boolean getAllowModify() {
        return allowModify;
    }

    public void setAllowModify(boolean _allowModify) {
        allowModify = _allowModify;
        allowModifyModified = true;
        allowModifyNull = false;
    }

    public void setNullAllowModify() {
        allowModify = false;
        allowModifyModified = true;
        allowModifyNull = true;
    }
    
    
    

    /**
     * ALLOW_MODIFY is written as 1 or 0, so this sum counts the matching rows whose flag is true.
     * For example, three such rows give 3.0.
     */
    public static double sumAllowModify(Connection _connection, String _where) throws SQLException {
        return CenmamValidationCodes.sumByCriteria(_connection, _where, "ALLOW_MODIFY");
    }


    public boolean isNullAllowModify() {
        return allowModifyNull;
    }    

    // Property CREATE_DATE Date
  
    private Date createDate;
    private boolean createDateNull = true;     
    private boolean createDateModified = false;
    
    

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the reference that is passed in, not a copy. Changing that Date object afterwards
     * changes what insert or update will write.
     */
    public void setCreateDate(Date _createDate) {

        createDate = _createDate;
        createDateModified = true;
		createDateNull = (createDate==null)?true:false;
    }

    /**
     * Has the same effect as setCreateDate, including the shared reference and the null flag.
     */
    public void setCreateDateExtended(Date _createDate) {

        createDate = _createDate;
        createDateModified = true;
		createDateNull = (createDate==null)?true:false;
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    



    public boolean isNullCreateDate() {
        return createDateNull;
    }    

    // Property UPDATE_DATE Date
  
    private Date updateDate;
    private boolean updateDateNull = true;     
    private boolean updateDateModified = false;
    
    

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * If this column was never set, insert and update fill it with the current time before
     * building their SQL.
     */
    public void setUpdateDate(Date _updateDate) {

        updateDate = _updateDate;
        updateDateModified = true;
		updateDateNull = (updateDate==null)?true:false;
    }

    public void setUpdateDateExtended(Date _updateDate) {

        updateDate = _updateDate;
        updateDateModified = true;
		updateDateNull = (updateDate==null)?true:false;
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    



    public boolean isNullUpdateDate() {
        return updateDateNull;
    }    

    // Property UPDATE_PROGRAM String
  
    private String updateProgram;
    private boolean updateProgramNull = true;     
    private boolean updateProgramModified = false;
    
    
    

    /**
     * Returns an empty string for null or the text "null", as the other string getters do.
     */
    public String getUpdateProgram() {
        if(updateProgram == null)
            return ("");
        else {
        	if(updateProgram.equals("null"))
        		return("");
        	else
        		return(updateProgram);
    		}
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null)?true:false;
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    
    
    

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }    

    // Property UPDATE_USER String
  
    private String updateUser;
    private boolean updateUserNull = true;     
    private boolean updateUserModified = false;
    
    
    

    /**
     * Same empty-string mapping as getCode.
     */
    public String getUpdateUser() {
        if(updateUser == null)
            return ("");
        else {
        	if(updateUser.equals("null"))
        		return("");
        	else
        		return(updateUser);
    		}
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null)?true:false;
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    
    
    

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }    

    // Property OPTIMIST_LOCK Long
  
    private long optimistLock;
    /**
     * Row version used by update and delete in their WHERE clause. insert always writes 1 and
     * update always writes the next value, whatever optimistLockModified holds.
     */
    private boolean optimistLockNull = true;     
    private boolean optimistLockModified = false;
    
    
    

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * A value set here by hand becomes the version that the next update or delete expects to find
     * in the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    
    

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenmamValidationCodes.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }    

    // Property PRIORITY Long
  
    private long priority;
    private boolean priorityNull = true;     
    private boolean priorityModified = false;
    
    
    

    public long getPriority() {
        return priority;
    }

    public void setPriority(long _priority) {
        priority = _priority;
        priorityModified = true;
        priorityNull = false;
    }

    public void setNullPriority() {
        priority = 0;
        priorityModified = true;
        priorityNull = true;
    }
    
    
    

    /**
     * Sums PRIORITY over the rows matched by the raw where text. A match of no rows gives 0.0, as
     * explained in sumByCriteria.
     */
    public static double sumPriority(Connection _connection, String _where) throws SQLException {
        return CenmamValidationCodes.sumByCriteria(_connection, _where, "PRIORITY");
    }


    public boolean isNullPriority() {
        return priorityNull;
    }    

    

    /**
     * Copies each column through its setter or setNull method, so the copy has every modified flag
     * true. An update or insert on the copy therefore writes every column, ID_CODE included.
     * String columns pass through the getters, so a stored text "null" becomes an empty string in
     * the copy. The Date fields share the same objects with the original.
     */
    public CenmamValidationCodes copy() {
            CenmamValidationCodes newObj = new CenmamValidationCodes();
            
            if(idCodeNull) {
                newObj.setNullIdCode();
            } else {
                newObj.setIdCode(getIdCode());
            }
            
            if(codeNull) {
                newObj.setNullCode();
            } else {
                newObj.setCode(getCode());
            }
            
            if(descriptionNull) {
                newObj.setNullDescription();
            } else {
                newObj.setDescription(getDescription());
            }
            
            if(observationsNull) {
                newObj.setNullObservations();
            } else {
                newObj.setObservations(getObservations());
            }
            
            if(allowModifyNull) {
                newObj.setNullAllowModify();
            } else {
                newObj.setAllowModify(getAllowModify());
            }
            
            if(createDateNull) {
                newObj.setNullCreateDate();
            } else {
                newObj.setCreateDate(getCreateDate());
            }
            
            if(updateDateNull) {
                newObj.setNullUpdateDate();
            } else {
                newObj.setUpdateDate(getUpdateDate());
            }
            
            if(updateProgramNull) {
                newObj.setNullUpdateProgram();
            } else {
                newObj.setUpdateProgram(getUpdateProgram());
            }
            
            if(updateUserNull) {
                newObj.setNullUpdateUser();
            } else {
                newObj.setUpdateUser(getUpdateUser());
            }
            
            if(optimistLockNull) {
                newObj.setNullOptimistLock();
            } else {
                newObj.setOptimistLock(getOptimistLock());
          }
            
            
            if(priorityNull) {
                newObj.setNullPriority();
            } else {
                newObj.setPriority(getPriority());
            }
            
            
            
            return(newObj);
        }



    // Persistence Methods

    public boolean insert(Connection _connection) throws SQLException {







        StringBuffer strColumns = new StringBuffer(147); // CENMAM_VALIDATION_CODES
        StringBuffer strValues = new StringBuffer(33);  // CENMAM_VALIDATION_CODES
        char cFirstTime = ' '; // Used for insert values comma
        // Dates the caller has not set get the current time. These calls raise the modified flags,
        // so both date columns are always part of the INSERT below.
        if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
        if (!updateDateModified) setUpdateDate(new Date(System.currentTimeMillis()));
        // Each modified column adds a quoted column name and a "?". cFirstTime starts as a space
        // and becomes a comma after the first entry, so the list never begins with a comma. For
        // example, if only code and description were set, the columns are CODE, DESCRIPTION,
        // CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK, with five placeholders.
        if(idCodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(codeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(observationsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVATIONS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(allowModifyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALLOW_MODIFY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(priorityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRIORITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always the last column, whether or not it was modified, because every
        // new row starts at version 1.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The numbers passed to the StringBuffer constructors only set the starting capacity. The
        // buffers grow as needed, so a longer statement still builds correctly.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_VALIDATION_CODES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Parameters are bound in the same flag order used to build the column list, with
            // iIndex counting up from 1. Adding a column means adding it in the same position in
            // both sequences, or values will land in the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());

            if(idCodeModified) {
                if(idCodeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCode);
                }
                iIndex ++;
            } 

            if(codeModified) {
                if(codeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, code);
                }
                iIndex ++;
            } 

            if(descriptionModified) {
                if(descriptionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex ++;
            } 

            if(observationsModified) {
                if(observationsNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observations);
                }
                iIndex ++;
            } 

            // The boolean is stored as the number 1 or 0. loadResultSet reads it back with
            // getBoolean.
            if(allowModifyModified) {
                if(allowModifyNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if(allowModify) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex ++;
            } 

            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     // The java.sql.Date value is bound as a Timestamp built from its millisecond
                     // value, so a time of day set by the current-time defaults is sent along with
                     // the date.
                     ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex ++;
            } 

            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex ++;
            } 

            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex ++;
            } 

            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex ++;
            } 

            if(priorityModified) {
                if(priorityNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, priority);
                }
                iIndex ++;
            } 

            // The new row is stored with version 1, and the object is set to match so that a later
            // update or delete finds the row.
            ps.setLong(iIndex, 1l); // Optimist Lock
            setOptimistLock(1l);

            // Returns true whenever executeUpdate does not throw. Modified flags are not cleared
            // afterwards, so a following update rewrites the same columns.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return(true);
    }

    
    
    
     


    /**
     * Inserts all eleven columns with the fixed SQL_INSERT_ALL, whatever the modified flags are.
     * Unlike insert, it does not fill in the dates, so unset dates are stored as NULL. On a new
     * object every untouched column is written as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamValidationCodes.SQL_INSERT_ALL);
            // The binding order here must follow the column order of SQL_INSERT_ALL, from ID_CODE
            // to PRIORITY, with OPTIMIST_LOCK last.
            if(idCodeNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                  ps.setLong(iIndex, idCode);
              }
              iIndex ++;

            if(codeNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                  ps.setString(iIndex, code);
              }
              iIndex ++;

            if(descriptionNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                  ps.setString(iIndex, description);
              }
              iIndex ++;

            if(observationsNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                  ps.setString(iIndex, observations);
              }
              iIndex ++;

            if(allowModifyNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                  ps.setInt(iIndex, allowModify?1:0);
              }
              iIndex ++;

            if(createDateNull) {
                  ps.setNull(iIndex, java.sql.Types.DATE);
              } else {
                   ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
              }
              iIndex ++;

            if(updateDateNull) {
                  ps.setNull(iIndex, java.sql.Types.DATE);
              } else {
                   ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
              }
              iIndex ++;

            if(updateProgramNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                  ps.setString(iIndex, updateProgram);
              }
              iIndex ++;

            if(updateUserNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              } else {
                  ps.setString(iIndex, updateUser);
              }
              iIndex ++;

            if(priorityNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
              } else {
                  ps.setLong(iIndex, priority);
              }
              iIndex ++;

      // As in insert, the row and the object both start at version 1.
      ps.setLong(iIndex, 1l); // Optimist Lock
      setOptimistLock(1l);
      ps.executeUpdate();
        } finally { 
          if (ps != null) ps.close();
        }
        return(true);
  }

   /**
    * Writes only the modified columns to the row whose ID_CODE and OPTIMIST_LOCK match the
    * object's current idCode and optimistLock. The stored version is raised in the same statement.
    * If no row matches, for example because another update has already changed the version,
    * GcgcCorruptedRegisterException is thrown and the object's lock is left unchanged.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(169); // CENMAM_VALIDATION_CODES
        char cFirstTime = ' '; // Used for set values comma
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1l;
        // Filling an untouched updateDate with the current time raises updateDateModified. Because
        // of that, UPDATE_DATE is always in the SET list.
        if (!updateDateModified) setUpdateDate(new Date(System.currentTimeMillis()));

        // Builds "col=?" pairs in a fixed column order. This order must match the binding sequence
        // further down.
        if(idCodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codeModified) {
            strSet.append(cFirstTime);
            strSet.append("CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(observationsModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVATIONS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(allowModifyModified) {
            strSet.append(cFirstTime);
            strSet.append("ALLOW_MODIFY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(priorityModified) {
            strSet.append(cFirstTime);
            strSet.append("PRIORITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always set, and it takes the next version value bound below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // updateDateModified is always true by this point, so hasColumnToUpdate is true on every
        // call and the statement always runs.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(71 + strSet.length());
            strSentence.append("UPDATE CENMAM_VALIDATION_CODES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CODE=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());

            if(idCodeModified) {
                if(idCodeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCode);
                }
                iIndex ++;
            } 

            if(codeModified) {
                if(codeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, code);
                }
                iIndex ++;
            } 

            if(descriptionModified) {
                if(descriptionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex ++;
            } 

            if(observationsModified) {
                if(observationsNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observations);
                }
                iIndex ++;
            } 

            if(allowModifyModified) {
                if(allowModifyNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if(allowModify) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex ++;
            } 

            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex ++;
            } 

            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex ++;
            } 

            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex ++;
            } 

            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex ++;
            } 

            if(priorityModified) {
                if(priorityNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, priority);
                }
                iIndex ++;
            } 

                // The version counts from 1 to 99 and then wraps back to 1. For example, 5 becomes
                // 6 and 99 becomes 1. An object never loaded or inserted has 0, which becomes 1,
                // and the WHERE then looks for version 0.
                if (optimistLock < 99l) {
                    lNextOptimistLock = optimistLock + 1l;
                } else {
                    lNextOptimistLock = 1l;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex ++;

                // The WHERE binds the current idCode field. When ID_CODE is also being changed,
                // this is the same new value that the SET clause writes.
                ps.setLong(iIndex, idCode);
                iIndex ++;
                ps.setLong(iIndex, optimistLock);
                // Zero affected rows means that no row had this id with this version. This is
                // reported as an exception, not as a false return.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALIDATION_CODES");
                }
            } finally { 
              if (ps != null) ps.close();
            }
            // The object takes the new version only after the statement has succeeded. If the
            // statement throws, the old version is kept.
            setOptimistLock(lNextOptimistLock);
        }
        return(true);
   }


    /**
     * Deletes the row only if both ID_CODE and OPTIMIST_LOCK still match the object. A version
     * changed by another update, or a row already deleted, leads to the exception.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamValidationCodes.SQL_DELETE);
            ps.setLong(iIndex, idCode);
            iIndex ++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALIDATION_CODES");
            }
        } finally { 
          if (ps != null) ps.close();
        }
        return(true);
    

    }


    /**
     * Returns a loaded object for the given ID_CODE, or null when no row has that id. The modified
     * flags of the result are all false, so a following update writes only UPDATE_DATE and
     * OPTIMIST_LOCK unless setters are called.
     */
    public static CenmamValidationCodes read(Connection _connection, long _idCode) throws SQLException {
        CenmamValidationCodes refCenmamValidationCodes = new CenmamValidationCodes();  
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
            ps = _connection.prepareStatement(CenmamValidationCodes.SQL_READ);
            ps.setLong(iIndex, _idCode);
            iIndex ++;
            rs = ps.executeQuery();
            if (rs.next()) {
                refCenmamValidationCodes.loadResultSet(rs);
            } else {
                refCenmamValidationCodes = null;
            }
        // Closing the PreparedStatement also closes the ResultSet it produced, as JDBC requires.
        ps.close();
        return (refCenmamValidationCodes);
    

    }


    /**
     * Loads the current row of the ResultSet by column name. Each wasNull call directly follows
     * the read it checks, since wasNull reports only the last column read. Modified flags are not
     * touched. The caller positions the cursor, as read and search do with next.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCode = _rs.getLong("ID_CODE");
    
        idCodeNull = _rs.wasNull();

        code = _rs.getString("CODE");
    
        codeNull = _rs.wasNull();

        description = _rs.getString("DESCRIPTION");
    
        descriptionNull = _rs.wasNull();

        observations = _rs.getString("OBSERVATIONS");
    
        observationsNull = _rs.wasNull();

        allowModify = _rs.getBoolean("ALLOW_MODIFY");
    
        allowModifyNull = _rs.wasNull();

       // getDate is called a second time to copy the value into a new Date object. wasNull below
       // then reflects that second read.
       if (_rs.getDate("CREATE_DATE") != null){
           createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
       } else {
           createDate = null;
       }

        createDateNull = _rs.wasNull();

       if (_rs.getDate("UPDATE_DATE") != null){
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

        priority = _rs.getLong("PRIORITY");
    
        priorityNull = _rs.wasNull();
    }


    /**
     * Returns a Vector of loaded objects, one per row, in the order the query returns them. An
     * empty result gives an empty Vector, not null.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        CenmamValidationCodes myCenmamValidationCodes;
        Vector myCenmamValidationCodeses;
        query = "SELECT * FROM CENMAM_VALIDATION_CODES ";
        // The where and sort texts are SQL fragments placed into the query exactly as given. Null
        // or blank values are skipped. For example, where "PRIORITY > 1" with sort "PRIORITY"
        // gives SELECT * FROM CENMAM_VALIDATION_CODES WHERE PRIORITY > 1 ORDER BY PRIORITY.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        myCenmamValidationCodeses = new Vector();
        while (ls_rs.next()) {
            myCenmamValidationCodes = new CenmamValidationCodes();
            myCenmamValidationCodes.loadResultSet(ls_rs);
            myCenmamValidationCodeses.addElement(myCenmamValidationCodes);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenmamValidationCodeses);
    }


    /**
     * COUNT(*) always returns exactly one row, so the single next call is enough. A match of no
     * rows gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        long ll_recordCount;
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_VALIDATION_CODES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
     * The column name and where text are placed directly into the SQL. SUM over no rows, or over
     * only NULL values, returns SQL NULL, and getDouble turns that into 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        double ld_sumatory;
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_VALIDATION_CODES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // An aggregate query without GROUP BY returns a single row, so next is called once without
        // checking its result.
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }


    /**
     * Runs a single aggregate function, such as MAX or MIN, over one column and returns the value
     * as an object. The result is null when the aggregate is SQL NULL or when no row is returned.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String  _columnName, String _function) throws SQLException {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        Object obj_result;
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_VALIDATION_CODES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results delivered as BigDecimal become Double, and Timestamp results become
            // java.sql.Date. Any other type is returned as the driver delivers it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Sets idCode from the next value of sequence CENMAM_SEQ_VALIDATION_CODES, read from DUAL.
     * This marks ID_CODE as modified, so a later insert includes it. It must be called before
     * insert when the table needs an id from this sequence.
     */
    public void newId(Connection _connection) throws SQLException {
        Connection conn = null; // DB connection
        ResultSet rs = null; // Result Set Object
        Statement st = null; // SQL Statement Object
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_VALIDATION_CODES.NEXTVAL FROM DUAL");
            // If the query returns no row, idCode keeps its previous value and flags.
            if (rs.next()) {
				setIdCode(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from Pool, gets the id through newId(Connection), and gives the
     * connection back in finally, even if the query throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null) refPool.freeConnection(conn);
        }
    }

}
