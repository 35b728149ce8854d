/*
 * Maps one row of CENBDM_MEA_EQUIVALENCE_CODES to an object and runs insert, update, delete and
 * key lookup for it over JDBC, plus static search, count and aggregate queries on the table. Each
 * column is held as a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from the flagged columns plus OPTIMIST_LOCK, then clear the
 * flags. loadResultSet fills an object from the current row and clears the flags, so objects from
 * read, search and the iterator write back only what is changed afterwards. OPTIMIST_LOCK is the
 * version that update and delete check: insert sets it to 1, each successful update advances it,
 * and newId draws the primary key from a named sequence before an insert.
 */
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

/**
 *
 *  This class maps to the next table: CENBDM_MEA_EQUIVALENCE_CODES
 *
 *  Primary keys:
 *  ID_MEA_EQUIVALENCE_CODES
 *  Optimistic locking:
 *  OPTIMIST_LOCK
 */
public class CenbdmMeaEquivalenceCodes {
    // CONSTANT Statements...
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_EQUIVALENCE_CODES" +
    	"(" +
    	 "ID_MEA_EQUIVALENCE_CODES" +
    	"," + 
    	 "COD_EQUIVALENCE" +
    	"," + 
    	 "COD_MEDIDA" +
    	"," + 
    	 "UPDATE_PROGRAM" +
    	"," + 
    	 "UPDATE_USER" +
    	"," + 
    	 "CREATE_DATE" +
    	"," + 
    	 "UPDATE_DATE" +
    	"," + 
    	 "OPTIMIST_LOCK" +
    	")" +
    	" VALUES(" +
         "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + ")";
    /**
     * Delete matches both the key and the version the object last saw, so a row changed by another
     * writer since then is not removed and zero rows are reported.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_EQUIVALENCE_CODES" +
    " WHERE ID_MEA_EQUIVALENCE_CODES=? AND OPTIMIST_LOCK=?";
    /**
     * Bound to a single key value; read takes the first row returned, or null when there is none.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_EQUIVALENCE_CODES" +
     " WHERE ID_MEA_EQUIVALENCE_CODES=?";

    // COLUMN Statements...
    private long idMeaEquivalenceCodes;
    /**
     * Each column keeps three fields. The value. A null flag that starts true, so an untouched
     * column counts as SQL NULL. A modified flag that starts false and decides whether insert and
     * update include the column.
     */
    private boolean idMeaEquivalenceCodesNull = true;
    private boolean idMeaEquivalenceCodesModified = false;
    private String codEquivalence;
    private boolean codEquivalenceNull = true;
    private boolean codEquivalenceModified = false;
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;
    /**
     * Version counter for optimistic locking: insert stores 1 here, and a successful update moves
     * it to the next value, which update and delete then compare against the stored row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    // GETTER an SETTERS...
    // ID_MEA_EQUIVALENCE_CODES
    public long getIdMeaEquivalenceCodes() {
        return idMeaEquivalenceCodes;
    }

    public void setIdMeaEquivalenceCodes(long _idMeaEquivalenceCodes) {
        idMeaEquivalenceCodes = _idMeaEquivalenceCodes;
        idMeaEquivalenceCodesModified = true;
        idMeaEquivalenceCodesNull = false;
    }

    /**
     * Leaves the value at 0, so getIdMeaEquivalenceCodes cannot tell NULL from a stored 0; only
     * isNullIdMeaEquivalenceCodes can.
     */
    public void setNullIdMeaEquivalenceCodes() {
        idMeaEquivalenceCodes = 0;
        idMeaEquivalenceCodesModified = true;
        idMeaEquivalenceCodesNull = true;
    }

    /**
     * Sums the key column over the rows matching _where, a raw SQL condition; when no row matches,
     * the result is 0.
     */
    public static double sumIdMeaEquivalenceCodes(Connection _connection, String _where)
                                           throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_EQUIVALENCE_CODES");
    }

    public boolean isNullIdMeaEquivalenceCodes() {
        return idMeaEquivalenceCodesNull;
    }


    // COD_EQUIVALENCE
    public String getCodEquivalence() {
        // Both a Java null and the four-letter text "null" come back as an empty string, so
        // callers never receive null here; use isNullCodEquivalence to tell a NULL column from an
        // empty one.
        if(codEquivalence == null) {
            return "";
        } else if (codEquivalence.equals("null")) {
            return "";
        } else {
            return codEquivalence;
        }
    }

    public void setCodEquivalence(String _codEquivalence) {
        codEquivalence = _codEquivalence;
        codEquivalenceModified = true;
        // Passing null has the same effect as setNullCodEquivalence: the column is marked modified
        // and is written as NULL.
        codEquivalenceNull = ( codEquivalence == null );
    }

    public void setNullCodEquivalence() {
        codEquivalence = null;
        codEquivalenceModified = true;
        codEquivalenceNull = true;
    }

    public boolean isNullCodEquivalence() {
        return codEquivalenceNull;
    }


    // COD_MEDIDA
    public long getCodMedida() {
        return codMedida;
    }

    public void setCodMedida(long _codMedida) {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }

    public void setNullCodMedida() {
        codMedida = 0;
        codMedidaModified = true;
        codMedidaNull = true;
    }

    /**
     * Sums COD_MEDIDA over the rows matching _where; 0 when nothing matches.
     */
    public static double sumCodMedida(Connection _connection, String _where)
                                           throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }

    public boolean isNullCodMedida() {
        return codMedidaNull;
    }


    // OPTIMIST_LOCK
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting the version by hand changes which stored version update and delete will require the
     * row to have.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Leaves the value 0, which update and delete then bind as the expected version, since they
     * read the field without checking its null flag.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
                                           throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    // UPDATE_PROGRAM
    public String getUpdateProgram() {
        // Same rule as getCodEquivalence: null or the text "null" returns an empty string.
        if(updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = ( updateProgram == null );
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }


    // UPDATE_USER
    public String getUpdateUser() {
        // Same rule as getCodEquivalence: null or the text "null" returns an empty string.
        if(updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = ( updateUser == null );
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }


    // CREATE_DATE
    public Date getCreateDate() {
        // Returns the stored Date instance itself, not a copy.
        return createDate;
    }

     /**
      * Stores the date as given, including any time of day; setCreateDateExtended below does
      * exactly the same.
      */
     public void setCreateDate(Date _createDate) {
 	   	createDate = _createDate;
  		createDateModified = true;
  	    createDateNull = ( createDate == null );
    }

    public void setCreateDateExtended(Date _createDate) {
    	createDate = _createDate;
    	createDateModified = true;
    	createDateNull = ( createDate == null );
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }


    // UPDATE_DATE
    public Date getUpdateDate() {
        return updateDate;
    }

     public void setUpdateDate(Date _updateDate) {
		// Unlike setUpdateDateExtended, this passes the date through
		// SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null flag follows
		// that helper's result.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
  		updateDateModified = true;
  	    updateDateNull = ( updateDate == null );
    }

 	/**
 	 * Stores the date exactly as passed, without the helper call that setUpdateDate makes.
 	 */
 	public void setUpdateDateExtended(Date _updateDate) {
 		updateDate = _updateDate;
  		updateDateModified = true;
  	    updateDateNull = ( updateDate == null );
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }


    // UTILITY Statements...
    // A copy of this object
    public CenbdmMeaEquivalenceCodes copy() {
        // The copy is built through the public setters, so every column of the new object is
        // marked modified and a later insert writes all of them. String columns pass through their
        // getters, so a stored "null" text becomes an empty string. The update date goes through
        // setUpdateDate and its helper call.
        CenbdmMeaEquivalenceCodes newObj = new CenbdmMeaEquivalenceCodes();

        if(this.idMeaEquivalenceCodesNull) {
            newObj.setNullIdMeaEquivalenceCodes();
        } else {
            newObj.setIdMeaEquivalenceCodes(this.getIdMeaEquivalenceCodes());
        }

        if(this.codEquivalenceNull) {
            newObj.setNullCodEquivalence();
        } else {
            newObj.setCodEquivalence(this.getCodEquivalence());
        }

        if(this.codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida(this.getCodMedida());
        }

        if(this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if(this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if(this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if(this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if(this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        return newObj;
    }

    // Clears the MODIFIED flags...
    protected void resetModifiedFlags() {
       // Called after a successful write or a load, so the next update sends only the columns
       // changed after that point.
       idMeaEquivalenceCodesModified = false;
       codEquivalenceModified = false;
       codMedidaModified = false;
       optimistLockModified = false;
       updateProgramModified = false;
       updateUserModified = false;
       createDateModified = false;
       updateDateModified = false;
    }

    // Marks every column as modified...
    protected void setModifiedFlags() {
       // Used after delete so that a later insert of the same object writes every column again.
       idMeaEquivalenceCodesModified = true;
       codEquivalenceModified = true;
       codMedidaModified = true;
       optimistLockModified = true;
       updateProgramModified = true;
       updateUserModified = true;
       createDateModified = true;
       updateDateModified = true;
    }

    // DATABASE Statements...

    // Inserts a new record with the modified columns...
    public boolean insert(Connection _connection)
                   throws SQLException {
        // Initial capacities only; StringBuffer grows if the names need more room.
        StringBuffer strColumns = new StringBuffer(133);
        StringBuffer strValues = new StringBuffer(24);
        // Separator for the next entry: a space before the first one, then a comma, so neither
        // list starts with a comma.
        char cFirstTime = ' ';

        // A creation date the caller did not set is filled with the current time, which also marks
        // the column modified so it joins the column list below.
        if (! createDateModified) {
            setCreateDate(new Date(System.currentTimeMillis()));
        }


        if(idMeaEquivalenceCodesModified) {
            // Column names are wrapped in double quotes, which makes them quoted identifiers that
            // must match the table's names exactly as written.
            strColumns.append(cFirstTime).append('"')
                      .append("ID_MEA_EQUIVALENCE_CODES")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(codEquivalenceModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("COD_EQUIVALENCE")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(codMedidaModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("COD_MEDIDA")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("UPDATE_PROGRAM")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("UPDATE_USER")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(createDateModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("CREATE_DATE")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime).append('"')
                      .append("UPDATE_DATE")
                      .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always the last column whatever its flag, so a new row starts at
        // version 1. Example: with only COD_MEDIDA set and the date defaulted, the text becomes
        // INSERT INTO CENBDM_MEA_EQUIVALENCE_CODES( "COD_MEDIDA","CREATE_DATE","OPTIMIST_LOCK")
        // VALUES ( ?,?,?).
        strColumns.append(cFirstTime).append('"')
                  .append("OPTIMIST_LOCK")
                  .append('"');
        strValues.append(cFirstTime).append('?');
                  cFirstTime  = ',';


        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_EQUIVALENCE_CODES(")
                   .append(strColumns).append(") VALUES (")
                   .append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameters are bound in the same order and under the same flags as the columns were
            // appended above. A change to one list must be mirrored in the other, or values land
            // in the wrong columns.
            if (idMeaEquivalenceCodesModified) {
                if (idMeaEquivalenceCodesNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idMeaEquivalenceCodes);
                }
                iIndex++;
            }

            if (codEquivalenceModified) {
                if (codEquivalenceNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEquivalence);
                }
                iIndex++;
            }

            if (codMedidaModified) {
                if (codMedidaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codMedida);
                }
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

             if (createDateModified) {
                 if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                 } else {
                    // The date is sent as a Timestamp built from its milliseconds, so any time of
                    // day it carries reaches the database, while a NULL is typed as DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                 }
                 iIndex++;
            }

            if (updateDateModified) {
                 if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                 } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                 }
                 iIndex++;
            }

            // The version goes into the last placeholder. The object's own lock is set to 1 before
            // executeUpdate, so it already reads 1 even if the statement then fails.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();

        } finally {
           // Let's close the statement...
           if (ps != null)  ps.close();
        }

        // Reached only when executeUpdate did not throw; on failure the flags stay set, and a
        // retry builds the same column list.
        this.resetModifiedFlags();
        return true;
    }

    // Inserts all columns, null values included...
    public boolean insertAll(Connection _connection)
                   throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds all eight placeholders of SQL_INSERT_ALL in its column order, writing NULL for
            // each column whose null flag is set; unlike insert, no creation date is filled in.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idMeaEquivalenceCodesNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idMeaEquivalenceCodes);
            }
            iIndex++;

            if (codEquivalenceNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEquivalence);
            }
            iIndex++;

            if (codMedidaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            // As in insert, the new row always starts at version 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();

        } finally {
           // Let's close the statement...
           if (ps != null)  ps.close();
        }

        this.resetModifiedFlags();
        return true;
    }

    // Updates the modified columns...
    public boolean update(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        // Initial capacity only; the buffer grows as columns are added.
        StringBuffer strSet = new StringBuffer(149);
        char cFirstTime = ' ';
        long lNextOptimistLock = 1;
        // Tracks whether any data column is flagged; OPTIMIST_LOCK alone does not count.
        boolean hasColumnToUpdate = false;

        if(idMeaEquivalenceCodesModified) {
            strSet.append(cFirstTime)
                  .append("ID_MEA_EQUIVALENCE_CODES")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codEquivalenceModified) {
            strSet.append(cFirstTime)
                  .append("COD_EQUIVALENCE")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codMedidaModified) {
            strSet.append(cFirstTime)
                  .append("COD_MEDIDA")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateProgramModified) {
            strSet.append(cFirstTime)
                  .append("UPDATE_PROGRAM")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateUserModified) {
            strSet.append(cFirstTime)
                  .append("UPDATE_USER")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(createDateModified) {
            strSet.append(cFirstTime)
                  .append("CREATE_DATE")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateDateModified) {
            strSet.append(cFirstTime)
                  .append("UPDATE_DATE")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The version column is always in the SET list and is bound after the flagged columns,
        // followed by the key and the old version for the WHERE clause.
        strSet.append(cFirstTime)
              .append("OPTIMIST_LOCK")
              .append("=?");

        // With no data column flagged, no statement runs, the flags and the lock stay as they are,
        // and the method still returns true.
        if (hasColumnToUpdate ) {
            StringBuffer strSentence = new StringBuffer(93 + strSet.length());
            // Example: with only UPDATE_USER flagged, the text is UPDATE
            // CENBDM_MEA_EQUIVALENCE_CODES SET  UPDATE_USER=?,OPTIMIST_LOCK=? WHERE
            // ID_MEA_EQUIVALENCE_CODES=? AND OPTIMIST_LOCK=?.
            strSentence.append("UPDATE CENBDM_MEA_EQUIVALENCE_CODES SET ")
                       .append(strSet)
                       .append(" WHERE ID_MEA_EQUIVALENCE_CODES=?")
                       .append(" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idMeaEquivalenceCodesModified) {
                    if (idMeaEquivalenceCodesNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idMeaEquivalenceCodes);
                    }
                    iIndex++;
                }

                if (codEquivalenceModified) {
                    if (codEquivalenceNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEquivalence);
                    }
                    iIndex++;
                }

                if (codMedidaModified) {
                    if (codMedidaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codMedida);
                    }
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                 if (createDateModified) {
                     if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                     } else {
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(createDate.getTime()));
                     }
                     iIndex++;
                }

                if (updateDateModified) {
                     if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                     } else {
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(updateDate.getTime()));
                     }
                     iIndex++;
                }

                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99 ) {
                    // Example: a lock of 5 is written as 6 and a lock of 99 as 1; a lock of 0, as
                    // on an object never loaded or inserted, gives 1.
                    lNextOptimistLock = optimistLock + 1;
                } else{
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock );
                iIndex++;
                // The WHERE clause binds the key held in the field now and the version the object
                // last read or wrote; if another writer has advanced the stored version, no row
                // matches.
                psUpdate.setLong(iIndex, idMeaEquivalenceCodes);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                int affectedRows = psUpdate.executeUpdate();
                // Zero matched rows, whether from a version mismatch or a missing row, is reported
                // as GcgcCorruptedRegisterException, and the finally block still closes the
                // statement.
                if (affectedRows == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_EQUIVALENCE_CODES");
                }
            } finally {
                // Let's close the statement...
                if (psUpdate != null) psUpdate.close();
            }
            // The new version and cleared flags are stored only after the row has changed, so a
            // failed update leaves the object with its old version and flags for a retry or a
            // reload.
            setOptimistLock(lNextOptimistLock );
            this.resetModifiedFlags();
       }
       return true;
    }

    // Deletes the record...
    public boolean delete(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Only the key and version are bound; the other fields have no effect on which row is
            // deleted.
            ps.setLong(iIndex, idMeaEquivalenceCodes);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int affectedRows = ps.executeUpdate();
            // As in update, zero rows means the row is gone or its version has moved on; the
            // message text is shared with update.
            if (affectedRows == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_EQUIVALENCE_CODES");
            }
        } finally {
            // Let's close the statement...
            if (ps != null)  ps.close();
        }

        // The field values stay in the object after the delete.
        this.setModifiedFlags();
        return true;
    }

    // Reads the object by its primary key..
    public static CenbdmMeaEquivalenceCodes read(Connection _connection,long _idMeaEquivalenceCodes  )
                   throws SQLException {
        CenbdmMeaEquivalenceCodes refCenbdmMeaEquivalenceCodes = new CenbdmMeaEquivalenceCodes();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idMeaEquivalenceCodes);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; when the key is absent the method returns null, not an
        // empty object.
        if (rs.next()) {
            refCenbdmMeaEquivalenceCodes.loadResultSet(rs);
        } else  {
            // NO DATA FOUND
            refCenbdmMeaEquivalenceCodes = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCenbdmMeaEquivalenceCodes;
    }

    // Loads the current recordset object...
    public void loadResultSet(ResultSet _rs)
                throws SQLException {
        // Columns are read by name. wasNull must follow each getter directly, since it reports on
        // the most recent read. getLong returns 0 for SQL NULL, so only the null flags tell NULL
        // apart from zero.
        idMeaEquivalenceCodes = _rs.getLong("ID_MEA_EQUIVALENCE_CODES");
        idMeaEquivalenceCodesNull = _rs.wasNull();

        codEquivalence = _rs.getString("COD_EQUIVALENCE");
        codEquivalenceNull = _rs.wasNull();

        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        // getDate is called twice, and wasNull below reports on the second call; the value is
        // copied into a new Date built from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        // Cleared last, because the fields above are assigned directly and the object now matches
        // the stored row.
        this.resetModifiedFlags();
    }

    // Finds all the records from the database that matches the criteria..
    // A null or empty criteria returns all the records..
    public static Vector search(Connection _connection,
                                      String _where, String _sort)
                  throws SQLException {

	    // _where and _sort are appended as raw SQL text after WHERE and ORDER BY, and null or
	    // blank values leave the clause out. Example: search(c, "COD_MEDIDA=3", "COD_EQUIVALENCE")
	    // runs SELECT * FROM CENBDM_MEA_EQUIVALENCE_CODES WHERE COD_MEDIDA=3  ORDER BY
	    // COD_EQUIVALENCE.
	    String query= "SELECT * FROM CENBDM_MEA_EQUIVALENCE_CODES ";
	    if((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
	    if((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every matching row is loaded into memory before the method returns; an empty result
        // gives an empty Vector, not null.
        Vector myCenbdmMeaEquivalenceCodeses = new Vector();

        while(ls_rs.next()) {
            CenbdmMeaEquivalenceCodes myCenbdmMeaEquivalenceCodes =
                       new CenbdmMeaEquivalenceCodes();
            myCenbdmMeaEquivalenceCodes.loadResultSet(ls_rs);
            myCenbdmMeaEquivalenceCodeses.addElement(myCenbdmMeaEquivalenceCodes);
        }

        // Let's close the statement...
        ls_rs.close();
        myStatement.close();

        return myCenbdmMeaEquivalenceCodeses;
    }

    // Finds all the records from the database that matches the criteria..
    // A null or empty criteria returns all the records..
    public static ISQLIterator searchIterator(Connection _connection,
                                                   String _where, String _sort)
                  throws SQLException {

	    // Same query construction as search, but rows are turned into objects one at a time as the
	    // caller iterates.
	    String query = "SELECT * FROM CENBDM_MEA_EQUIVALENCE_CODES ";
	    if((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
	    if((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement is left open and belongs to the returned iterator; the caller must call
        // its close method to release it.
        ISQLIterator itCenbdmMeaEquivalenceCodeses = new SQLIterator(ls_rs);

        return itCenbdmMeaEquivalenceCodeses;
    }

    // Counts the number of rows that meet a criteria
    public static long countByCriteria(Connection _connection, String _where)
                      throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_EQUIVALENCE_CODES ";
	    if((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields exactly one row even when nothing matches, so next is not checked and
        // the count can be 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    // Counts the sum of a column for the rows that meet a criteria
    private static double sumByCriteria(Connection _connection,
                                            String _where, String _columnName)
                      throws SQLException {
        // _columnName is placed into the SQL text as written, so it must be a valid column name or
        // expression for SUM.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_EQUIVALENCE_CODES ";
	    if((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, which getDouble turns into 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    // Applies an aggregate function to a column for the rows that meet a criteria
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName, String _function)
                      throws SQLException {
        // _function is inserted as SQL text; maxByCriteria and minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName
                                                  + ") AS CALCULATION FROM CENBDM_MEA_EQUIVALENCE_CODES ";
	    if((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results are converted to Double and Timestamps to java.sql.Date; other
            // types are returned as the driver gives them. When there is no row, the method
            // returns null, and getObject gives null for a NULL aggregate.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(
                    ((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(
                    ((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }


    // Returns the max for the rows that meet a criteria
    public static Object maxByCriteria(Connection _connection,
                                           String _where, String _columnName)
                      throws SQLException {

        // Example: maxByCriteria(c, null, "COD_MEDIDA") runs SELECT MAX(COD_MEDIDA) AS CALCULATION
        // over the whole table and turns a BigDecimal result into a Double.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    // Returns the min for the rows that meet a criteria
    public static Object minByCriteria(Connection _connection,
                                           String _where, String _columnName)
                      throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // Return a new identifier for this ...
    public void newId(Connection _connection) throws SQLException {
        // Fetches the next value of the CENBDM_SEQ_MEA_EQUIVALENCE sequence through the default
        // generator, passing this class's name and the caller's connection. It stores that value
        // as the key and marks it modified, so the next insert includes it.
        setIdMeaEquivalenceCodes(SequenceGeneratorManager.getInstance()
                                         .getDefaultGenerator()
                                         .getSequence("CENBDM_SEQ_MEA_EQUIVALENCE",
                                                      this.getClass()
                                                          .getName(),
                                                      _connection));
    }

    public void newId() throws SQLException {
       // Borrows a connection from the shared Pool for the sequence call and hands it back in the
       // finally block even if the call throws.
       Pool refPool = Pool.getInstance();
       Connection conn = null;
       try {
             conn = refPool.getConnection();
             this.newId(conn);
       } finally {
           if (conn != null) refPool.freeConnection(conn);
       }
    }

    // INNER CLASS to encapsulate the resultset...
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne; // Next Element Flag...

        /**
         * Reads one row ahead at construction, so ne tells whether a row is waiting; an empty
         * result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Builds an object from the waiting row before moving the cursor, then looks ahead again;
         * calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdmMeaEquivalenceCodes myCenbdmMeaEquivalenceCodes =
                              new CenbdmMeaEquivalenceCodes();
                myCenbdmMeaEquivalenceCodes.loadResultSet(rs);
                ne = rs.next();

                return myCenbdmMeaEquivalenceCodes;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that produced the ResultSet, which searchIterator leaves open,
         * before closing the ResultSet itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
