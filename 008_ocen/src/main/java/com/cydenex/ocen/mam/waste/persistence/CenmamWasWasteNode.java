/*
 * Maps one row of table CENMAM_WAS_WASTE_NODE to an object and reads and writes that row over
 * plain JDBC. Each column has a value, a null flag and a modified flag. Setters mark a column as
 * modified. insert and update build their SQL from only the modified columns, while insertAll
 * writes every column. Loading a row or a successful write clears the flags again. OPTIMIST_LOCK
 * works as a version counter: inserts store 1, each update checks the old value in its WHERE
 * clause and stores the next one, and delete also requires a match. Static helpers run filtered
 * searches, counts, sums, MAX and MIN over the table, and newId draws the key from a database
 * sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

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
 * Callers pass the Connection into every database method except newId(). None of the shown methods
 * commits or rolls back, so transaction control stays with the caller.
 */
public class CenmamWasWasteNode {

    //Insert SQL
    private static final String SQL_INSERT_ALL=
        "INSERT INTO CENMAM_WAS_WASTE_NODE(ID_W_WASTE_NODE,ID_W_WASTE,ID_NODE,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,CONTAINER_CODE,DATE_RENOVATION,PREAVISO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";


    //Delete SQL
    private static final String SQL_DELETE=
        "DELETE FROM CENMAM_WAS_WASTE_NODE WHERE ID_W_WASTE_NODE=? AND OPTIMIST_LOCK=?";


    //Select SQL
    private static final String SQL_READ=
        "SELECT * FROM CENMAM_WAS_WASTE_NODE WHERE ID_W_WASTE_NODE=?";

    //CENMAM_WAS_WASTE_NODE.ID_W_WASTE_NODE
    private long idWWasteNode;
    /**
     * Null flags start true and modified flags start false. A new object therefore reads as
     * all-null, and an insert of it names only OPTIMIST_LOCK.
     */
    private boolean idWWasteNodeNull=true;
    /**
     * Modified flags decide which columns insert and update name. Setters and setNull methods set
     * them. resetModifiedFlags clears them after a load or a successful write.
     */
    private boolean idWWasteNodeModified=false;
    //CENMAM_WAS_WASTE_NODE.ID_W_WASTE
    private long idWWaste;
    private boolean idWWasteNull=true;
    private boolean idWWasteModified=false;
    //CENMAM_WAS_WASTE_NODE.ID_NODE
    private String idNode;
    private boolean idNodeNull=true;
    private boolean idNodeModified=false;
    //CENMAM_WAS_WASTE_NODE.ACTIVE
    private boolean active;
    /**
     * ACTIVE is written as the integer 1 or 0 and read back with getBoolean. activeNull is the
     * only way to tell a null column from false.
     */
    private boolean activeNull=true;
    private boolean activeModified=false;
    //CENMAM_WAS_WASTE_NODE.CREATE_DATE
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    //CENMAM_WAS_WASTE_NODE.UPDATE_DATE
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    //CENMAM_WAS_WASTE_NODE.UPDATE_USER
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    //CENMAM_WAS_WASTE_NODE.UPDATE_PROGRAM
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    //CENMAM_WAS_WASTE_NODE.OPTIMIST_LOCK
    private long optimistLock;
    /**
     * This flag is set by the setters like any other. However, insert and update always write
     * OPTIMIST_LOCK themselves, so the flag has no effect on the SQL they build.
     */
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    //CENMAM_WAS_WASTE_NODE.CONTAINER_CODE
    private String containerCode;
    private boolean containerCodeNull=true;
    private boolean containerCodeModified=false;
    //CENMAM_WAS_WASTE_NODE.DATE_RENOVATION
    private Date dateRenovation;
    private boolean dateRenovationNull=true;
    private boolean dateRenovationModified=false;
    //CENMAM_WAS_WASTE_NODE.PREAVISO
    private long preaviso;
    private boolean preavisoNull=true;
    private boolean preavisoModified=false;


    //Getters y Setters de idWWasteNode
    public long getIdWWasteNode() {
        return idWWasteNode;
    }

    /**
     * Marking the key modified makes insert include ID_W_WASTE_NODE and makes update rewrite that
     * column. update's WHERE clause also binds this same field.
     */
    public void setIdWWasteNode(long _idWWasteNode) {
        idWWasteNode=_idWWasteNode;
        idWWasteNodeModified=true;
        idWWasteNodeNull=false;
    }

    /**
     * Zeroes the value, so getIdWWasteNode returns 0. Only isNullIdWWasteNode tells a null apart
     * from a stored 0, and insert and update then bind SQL NULL.
     */
    public void setNullIdWWasteNode() {
        idWWasteNode=0;
        idWWasteNodeModified=true;
        idWWasteNodeNull=true;
    }

    /**
     * Delegates to sumByCriteria. _where is the bare condition without the WHERE keyword, and no
     * matching rows gives 0.
     */
    public static double sumIdWWasteNode(Connection _connection,String _where)
    throws SQLException {
        return CenmamWasWasteNode.sumByCriteria(_connection,_where,"ID_W_WASTE_NODE");
    }

    public boolean isNullIdWWasteNode() {
        return idWWasteNodeNull;
    }
    //Getters y Setters de idWWaste
    public long getIdWWaste() {
        return idWWaste;
    }

    public void setIdWWaste(long _idWWaste) {
        idWWaste=_idWWaste;
        idWWasteModified=true;
        idWWasteNull=false;
    }

    public void setNullIdWWaste() {
        idWWaste=0;
        idWWasteModified=true;
        idWWasteNull=true;
    }

    public static double sumIdWWaste(Connection _connection,String _where)
    throws SQLException {
        return CenmamWasWasteNode.sumByCriteria(_connection,_where,"ID_W_WASTE");
    }

    public boolean isNullIdWWaste() {
        return idWWasteNull;
    }
    //Getters y Setters de idNode
    public String getIdNode() {
        // Returns "" both for a real null and for the four-character text "null". isNullIdNode
        // reports only the real null, so a stored "null" string reads as "" but is not flagged
        // null.
        if(idNode==null) {
            return "";
        }
        if(idNode.equals("null")) {
            return "";
        }
        return idNode;
    }

    /**
     * Passing null acts like setNullIdNode, since the null flag follows the argument. An empty
     * string is kept as a non-null value and is bound as such.
     */
    public void setIdNode(String _idNode) {
        idNode=_idNode;
        idNodeModified=true;
        idNodeNull=(idNode==null);
    }

    public void setNullIdNode() {
        idNode=null;
        idNodeModified=true;
        idNodeNull=true;
    }

    public boolean isNullIdNode() {
        return idNodeNull;
    }
    //Getters y Setters de active
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean _active) {
        active=_active;
        activeModified=true;
        activeNull=false;
    }

    public void setNullActive() {
        active=false;
        activeModified=true;
        activeNull=true;
    }

    /**
     * ACTIVE is written as 1 or 0, so for rows written by this class the sum counts the active
     * ones among those matching _where. For example, three matching rows with two active give 2.0.
     */
    public static double sumActive(Connection _connection,String _where)
    throws SQLException {
        return CenmamWasWasteNode.sumByCriteria(_connection,_where,"ACTIVE");
    }

    public boolean isNullActive() {
        return activeNull;
    }
    //Getters y Setters de createDate
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and takes the null flag from that stored result. setCreateDateExtended stores the
     * argument unchanged instead.
     */
    public void setCreateDate(Date _createDate) {
        createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        createDateNull=(createDate==null);
    }

    /**
     * Keeps the Date as given. insert and update then send its full millisecond value as a
     * Timestamp.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate=_createDate;
        createDateModified=true;
        createDateNull=(createDate==null);
    }

    public void setNullCreateDate() {
        createDate=null;
        createDateModified=true;
        createDateNull=true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }
    //Getters y Setters de updateDate
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Same pattern as setCreateDate: the value passes through simpleDateWithoutTime, while
     * setUpdateDateExtended keeps it unchanged.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=(updateDate==null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate=_updateDate;
        updateDateModified=true;
        updateDateNull=(updateDate==null);
    }

    public void setNullUpdateDate() {
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }
    //Getters y Setters de updateUser
    public String getUpdateUser() {
        // Like getIdNode, both a null and the literal text "null" come back as "".
        if(updateUser==null) {
            return "";
        }
        if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull=(updateUser==null);
    }

    public void setNullUpdateUser() {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    //Getters y Setters de updateProgram
    public String getUpdateProgram() {
        if(updateProgram==null) {
            return "";
        }
        if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram=_updateProgram;
        updateProgramModified=true;
        updateProgramNull=(updateProgram==null);
    }

    public void setNullUpdateProgram() {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }
    //Getters y Setters de optimistLock
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Update and delete put this value in their WHERE clause, so it must hold the version last
     * read or written. insert, insertAll and a successful update overwrite it.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    public void setNullOptimistLock() {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    public static double sumOptimistLock(Connection _connection,String _where)
    throws SQLException {
        return CenmamWasWasteNode.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    //Getters y Setters de containerCode
    public String getContainerCode() {
        if(containerCode==null) {
            return "";
        }
        if(containerCode.equals("null")) {
            return "";
        }
        return containerCode;
    }

    public void setContainerCode(String _containerCode) {
        containerCode=_containerCode;
        containerCodeModified=true;
        containerCodeNull=(containerCode==null);
    }

    public void setNullContainerCode() {
        containerCode=null;
        containerCodeModified=true;
        containerCodeNull=true;
    }

    public boolean isNullContainerCode() {
        return containerCodeNull;
    }
    //Getters y Setters de dateRenovation
    public Date getDateRenovation() {
        return dateRenovation;
    }

    /**
     * Same pattern as setCreateDate: the stored value comes from simpleDateWithoutTime, and the
     * null flag follows that stored value.
     */
    public void setDateRenovation(Date _dateRenovation) {
        dateRenovation=SQLLanguageHelper.simpleDateWithoutTime(_dateRenovation);
        dateRenovationModified=true;
        dateRenovationNull=(dateRenovation==null);
    }

    public void setDateRenovationExtended(Date _dateRenovation) {
        dateRenovation=_dateRenovation;
        dateRenovationModified=true;
        dateRenovationNull=(dateRenovation==null);
    }

    public void setNullDateRenovation() {
        dateRenovation=null;
        dateRenovationModified=true;
        dateRenovationNull=true;
    }

    public boolean isNullDateRenovation() {
        return dateRenovationNull;
    }
    //Getters y Setters de preaviso
    public long getPreaviso() {
        return preaviso;
    }

    public void setPreaviso(long _preaviso) {
        preaviso=_preaviso;
        preavisoModified=true;
        preavisoNull=false;
    }

    public void setNullPreaviso() {
        preaviso=0;
        preavisoModified=true;
        preavisoNull=true;
    }

    public static double sumPreaviso(Connection _connection,String _where)
    throws SQLException {
        return CenmamWasWasteNode.sumByCriteria(_connection,_where,"PREAVISO");
    }

    public boolean isNullPreaviso() {
        return preavisoNull;
    }

    /**
     * Builds the copy through the public setters and setNull methods. Both kinds set the modified
     * flag, so every field of the copy ends up marked modified and an insert of the copy names
     * every column. String fields pass through their getters, so a stored "null" text becomes ""
     * in the copy. Dates go through the non-Extended setters, so they pass through
     * simpleDateWithoutTime again.
     */
    public CenmamWasWasteNode copy() {
        CenmamWasWasteNode newObj=new CenmamWasWasteNode();
        if(idWWasteNodeNull) {
            newObj.setNullIdWWasteNode();
        } else {
            newObj.setIdWWasteNode(getIdWWasteNode());
        }
        if(idWWasteNull) {
            newObj.setNullIdWWaste();
        } else {
            newObj.setIdWWaste(getIdWWaste());
        }
        if(idNodeNull) {
            newObj.setNullIdNode();
        } else {
            newObj.setIdNode(getIdNode());
        }
        if(activeNull) {
            newObj.setNullActive();
        } else {
            newObj.setActive(getActive());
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
        if(updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if(updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if(optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if(containerCodeNull) {
            newObj.setNullContainerCode();
        } else {
            newObj.setContainerCode(getContainerCode());
        }
        if(dateRenovationNull) {
            newObj.setNullDateRenovation();
        } else {
            newObj.setDateRenovation(getDateRenovation());
        }
        if(preavisoNull) {
            newObj.setNullPreaviso();
        } else {
            newObj.setPreaviso(getPreaviso());
        }
        return newObj;
    }

    /**
     * Called by loadResultSet and after each successful insert, insertAll or update. The next
     * update then sends only the columns changed since that point.
     */
    protected void resetModifiedFlags() {
        idWWasteNodeModified=false;
        idWWasteModified=false;
        idNodeModified=false;
        activeModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateUserModified=false;
        updateProgramModified=false;
        optimistLockModified=false;
        containerCodeModified=false;
        dateRenovationModified=false;
        preavisoModified=false;
    }

    /**
     * Used by delete, so after a row is removed every column counts as changed. A following insert
     * of the same object then names all of them, with the field values still in place.
     */
    protected void setModifiedFlags() {
        idWWasteNodeModified=true;
        idWWasteModified=true;
        idNodeModified=true;
        activeModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateUserModified=true;
        updateProgramModified=true;
        optimistLockModified=true;
        containerCodeModified=true;
        dateRenovationModified=true;
        preavisoModified=true;
    }

    /**
     * Inserts a row naming only the modified columns plus OPTIMIST_LOCK; any omitted column gets
     * whatever the table supplies for it. The method always returns true, and database failures
     * surface as SQLException.
     */
    public boolean insert(Connection _connection)
    throws SQLException {
        StringBuffer strColumns=new StringBuffer(171);
        StringBuffer strValues=new StringBuffer(36);
        // Separator written before each entry: a space before the first and a comma before every
        // later one. With only idWWaste and active modified, the columns read '
        // "ID_W_WASTE","ACTIVE","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
        char cFirstTime=' ';
        // Column names are wrapped in double quotes, which makes them quoted identifiers in SQL
        // and so matched by exact case.
        if(idWWasteNodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_WASTE_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(idWWasteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_WASTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(idNodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(containerCodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONTAINER_CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(dateRenovationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_RENOVATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(preavisoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PREAVISO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is added after the modified columns whatever its flag says. Even an object
        // with nothing modified still inserts this one column, preceded by the leading space.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        StringBuffer strSentence=new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAM_WAS_WASTE_NODE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        // Placeholder index. The binding blocks below must test the same flags in the same order
        // as the column list above, or values would land in the wrong columns.
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
            if(idWWasteNodeModified) {
                // A modified field whose null flag is set is bound as SQL NULL, typed per column:
                // NUMERIC for numbers and ACTIVE, VARCHAR for text, DATE for dates.
                if(idWWasteNodeNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idWWasteNode);
                }
                iIndex++;
            }
            if(idWWasteModified) {
                if(idWWasteNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idWWaste);
                }
                iIndex++;
            }
            if(idNodeModified) {
                if(idNodeNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,idNode);
                }
                iIndex++;
            }
            if(activeModified) {
                if(activeNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    // ACTIVE is sent as the integer 1 or 0 rather than as a JDBC boolean, matching
                    // the NUMERIC null type above.
                    if(active) {
                        ps.setInt(iIndex,1);
                    } else {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    // Dates are sent as Timestamps built from the Date's milliseconds, so any time
                    // of day kept in the field reaches the column.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if(containerCodeModified) {
                if(containerCodeNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,containerCode);
                }
                iIndex++;
            }
            if(dateRenovationModified) {
                if(dateRenovationNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(dateRenovation.getTime()));
                }
                iIndex++;
            }
            if(preavisoModified) {
                if(preavisoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,preaviso);
                }
                iIndex++;
            }
            // The new row's version starts at 1. The field is set to 1 before executeUpdate, so if
            // the statement throws, the object already holds 1 while its modified flags stay as
            // they were.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column with the fixed SQL_INSERT_ALL statement, ignoring the modified flags.
     * Each field whose null flag is set is bound as SQL NULL, so an untouched field is stored as
     * NULL.
     */
    public boolean insertAll(Connection _connection)
    throws SQLException {
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            // Bind order follows the column order of SQL_INSERT_ALL exactly: the key, ID_W_WASTE,
            // ID_NODE, ACTIVE, the dates and users, CONTAINER_CODE, DATE_RENOVATION, PREAVISO,
            // then OPTIMIST_LOCK.
            if(idWWasteNodeNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWWasteNode);
            }
            iIndex++;
            if(idWWasteNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWWaste);
            }
            iIndex++;
            if(idNodeNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,idNode);
            }
            iIndex++;
            if(activeNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                // Same 1 or 0 encoding of ACTIVE as in insert.
                ps.setInt(iIndex,(active?1:0));
            }
            iIndex++;
            if(createDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if(updateDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if(updateUserNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            if(updateProgramNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if(containerCodeNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,containerCode);
            }
            iIndex++;
            if(dateRenovationNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(dateRenovation.getTime()));
            }
            iIndex++;
            if(preavisoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,preaviso);
            }
            iIndex++;
            // This is the twelfth and last placeholder, OPTIMIST_LOCK. The inserted row starts at
            // version 1, and the field is set to match before execution.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified columns, always followed by OPTIMIST_LOCK=?, and a WHERE
     * clause that matches both the key and the version held in the object. For example, with
     * idWWaste and preaviso modified and version 4, the SET list is '
     * ID_W_WASTE=?,PREAVISO=?,OPTIMIST_LOCK=?'. It binds the two values, then 5, then the key,
     * then 4.
     */
    public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet=new StringBuffer(195);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Default for the next version. It is replaced below before use whenever a statement
        // actually runs.
        long lNextOptimistLock=1;
        if(idWWasteNodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_WASTE_NODE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(idWWasteModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_WASTE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(idNodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_NODE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(containerCodeModified) {
            strSet.append(cFirstTime);
            strSet.append("CONTAINER_CODE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(dateRenovationModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_RENOVATION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(preavisoModified) {
            strSet.append(cFirstTime);
            strSet.append("PREAVISO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK=? is appended unconditionally but does not set hasColumnToUpdate. An
        // object with no modified columns therefore sends no statement and returns true with its
        // version and flags unchanged.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate) {
            StringBuffer strSentence=new StringBuffer(77+strSet.length());
            strSentence.append("UPDATE CENMAM_WAS_WASTE_NODE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_W_WASTE_NODE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                if(idWWasteNodeModified) {
                    if(idWWasteNodeNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idWWasteNode);
                    }
                    iIndex++;
                }
                if(idWWasteModified) {
                    if(idWWasteNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idWWaste);
                    }
                    iIndex++;
                }
                if(idNodeModified) {
                    if(idNodeNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,idNode);
                    }
                    iIndex++;
                }
                if(activeModified) {
                    if(activeNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        if(active) {
                            psUpdate.setInt(iIndex,1);
                        } else {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(createDateModified) {
                    if(createDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateDateModified) {
                    if(updateDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateUserModified) {
                    if(updateUserNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if(containerCodeModified) {
                    if(containerCodeNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,containerCode);
                    }
                    iIndex++;
                }
                if(dateRenovationModified) {
                    if(dateRenovationNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(dateRenovation.getTime()));
                    }
                    iIndex++;
                }
                if(preavisoModified) {
                    if(preavisoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,preaviso);
                    }
                    iIndex++;
                }
                // The next version wraps within 1 to 99. A row at version 5 moves to 6, and a row
                // at 99 moves back to 1, not 100.
                if(optimistLock<99) {
                    lNextOptimistLock=optimistLock+1;
                } else {
                    lNextOptimistLock=1;
                }
                // After the SET values, the bind order is: the new version for OPTIMIST_LOCK, then
                // the key field and the old version for the WHERE clause.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,idWWasteNode);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row had both this key and this version, for example because
                // another writer already advanced the version or the row is gone. The exception
                // leaves the object's version and modified flags untouched.
                if(psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WASTE_NODE");
                }
            } finally {
                if(psUpdate!=null) {
                    psUpdate.close();
                }
            }
            // Only after the row has changed does the object take the new version. A further
            // update on the same object then matches the stored row without a fresh read.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
    * This method deletes an element of the table CENMAM_WAS_WASTE_NODE.
    */
    public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
        // Both the key and the version held by the object must match the row. After a read or a
        // successful write they do; with an outdated version no row matches and
        // GcgcCorruptedRegisterException is thrown.
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idWWasteNode);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WASTE_NODE");
            }
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        // All flags are set so the object can be inserted again with every column; the field
        // values themselves are kept.
        setModifiedFlags();
        return true;
    }
    /**
    * This method reads an element of the table CENMAM_WAS_WASTE_NODE.
    * It uses the next key to select the only element:
    * IdWWasteNode:long - WHERE: =
    */
    public static CenmamWasWasteNode read(Connection _connection,long _idWWasteNode)
    throws SQLException {
        // Only the first row returned is loaded. When no row has the key, the method returns null,
        // so callers must test for null before using the result.
        CenmamWasWasteNode refCenmamWasWasteNode=new CenmamWasWasteNode();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idWWasteNode);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        if(rs.next()) {
            refCenmamWasWasteNode.loadResultSet(rs);
        } else {
            refCenmamWasWasteNode=null;
        }
        // Closing the PreparedStatement also closes the ResultSet it produced, as JDBC defines.
        ps.close();
        return refCenmamWasWasteNode;
    }

    /**
     * Reads the row under the cursor by column name, so the caller must already have positioned
     * the cursor on a row. Each wasNull call refers to the read just before it and sets the
     * matching null flag.
     */
    public void loadResultSet(ResultSet _rs)
    throws SQLException {
        idWWasteNode=_rs.getLong("ID_W_WASTE_NODE");
        idWWasteNodeNull=_rs.wasNull();
        idWWaste=_rs.getLong("ID_W_WASTE");
        idWWasteNull=_rs.wasNull();
        idNode=_rs.getString("ID_NODE");
        idNodeNull=_rs.wasNull();
        // getBoolean maps the 1 or 0 written by insert and update to true or false.
        active=_rs.getBoolean("ACTIVE");
        activeNull=_rs.wasNull();
        // The column is read twice. The second getDate is the last read before wasNull, so the
        // null flag still reflects CREATE_DATE. The value is copied into a new java.sql.Date
        // through its milliseconds.
        if(_rs.getDate("CREATE_DATE")!=null) {
            createDate= new Date((_rs.getDate("CREATE_DATE")).getTime());
        } else {
            createDate=null;
        }
        createDateNull=_rs.wasNull();
        if(_rs.getDate("UPDATE_DATE")!=null) {
            updateDate= new Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else {
            updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        containerCode=_rs.getString("CONTAINER_CODE");
        containerCodeNull=_rs.wasNull();
        if(_rs.getDate("DATE_RENOVATION")!=null) {
            dateRenovation= new Date((_rs.getDate("DATE_RENOVATION")).getTime());
        } else {
            dateRenovation=null;
        }
        dateRenovationNull=_rs.wasNull();
        preaviso=_rs.getLong("PREAVISO");
        preavisoNull=_rs.wasNull();
        // A freshly loaded object has no pending changes, so a following update sends only the
        // columns set after this load.
        resetModifiedFlags();
    }

    /**
     * The _where and _sort texts are placed into the SQL as given, after WHERE and ORDER BY, and a
     * null or blank value drops that clause. The result holds one loaded object per row in query
     * order and is empty when nothing matches.
     */
    public static Vector search(Connection _connection,String _where,String _sort)
    throws SQLException {
        String query="SELECT * FROM CENMAM_WAS_WASTE_NODE ";
        if(_where!=null&&_where.trim().length()>0) {
            query+="WHERE " + _where+" ";
        }
        if(_sort!=null&&_sort.trim().length()>0) {
            // The extra leading space leaves two spaces before ORDER BY, which SQL ignores.
            query+=" ORDER BY "+_sort+" ";
        }
        Statement  myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenmamWasWasteNodees=new Vector();
        CenmamWasWasteNode myCenmamWasWasteNode;
        while(ls_rs.next()) {
            myCenmamWasWasteNode=new CenmamWasWasteNode();
            myCenmamWasWasteNode.loadResultSet(ls_rs);
            myCenmamWasWasteNodees.addElement(myCenmamWasWasteNode);
        }
        // Each row has already been copied into its own object, so the cursor and Statement can be
        // closed before returning.
        ls_rs.close();
        myStatement.close();
        return myCenmamWasWasteNodees;
    }

    /**
     * Builds the same query as search but leaves the Statement and ResultSet open for the returned
     * SQLIterator. The caller must call the iterator's close method after reading, since that is
     * what closes the Statement.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
    throws SQLException {
        String query="SELECT * FROM CENMAM_WAS_WASTE_NODE ";
        if(_where!=null&&_where.trim().length()>0) {
            query+="WHERE " + _where+" ";
        }
        if(_sort!=null&&_sort.trim().length()>0) {
            query+=" ORDER BY "+_sort+" ";
        }
        Statement  myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenmamWasWasteNodees=
            new CenmamWasWasteNode.SQLIterator(ls_rs);
        return itCenmamWasWasteNodees;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call lands on it. With no
     * matching rows the result is 0.
     */
    public static long countByCriteria(Connection _connection,String _where)
    throws SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_WASTE_NODE ";
        if(_where!=null&&_where.trim().length()>0) {
            query+="WHERE " + _where+" ";
        }
        Statement  myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is inserted into the SQL as written. Over no matching rows SUM gives SQL NULL,
     * which getDouble turns into 0.0, so an empty match and a real zero sum look the same.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_WASTE_NODE ";
        if(_where!=null&&_where.trim().length()>0) {
            query+="WHERE " + _where+" ";
        }
        Statement  myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * _function and _columnName are pasted into the SELECT, so maxByCriteria builds, for example,
     * SELECT MAX(PREAVISO) AS CALCULATION FROM CENMAM_WAS_WASTE_NODE with an optional WHERE
     * clause.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
    throws SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_WAS_WASTE_NODE ";
        if(_where!=null&&_where.trim().length()>0) {
            query+="WHERE " + _where+" ";
        }
        Statement  myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        // An aggregate without GROUP BY returns one row. If the value is SQL NULL, as for MAX over
        // no rows, getObject gives null and that is returned.
        if(ls_rs.next()) {
            obj_result=ls_rs.getObject("CALCULATION");
            // A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date with the same
            // milliseconds; any other type is returned as the driver gave it.
            if(obj_result instanceof BigDecimal) {
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof Timestamp) {
                obj_result=new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of _columnName among rows matching _where, in the converted form produced by
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException{
        return CenmamWasWasteNode.functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Smallest value of _columnName among rows matching _where, converted the same way as in
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException{
        return CenmamWasWasteNode.functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Sets the key from the next value of sequence CENMAM_SEQ_WAS_WASTE_NODE, read through a
     * SELECT from DUAL. This marks the key as modified, so insert includes it. If the query
     * returns no row, the key stays as it was.
     */
    public void newId(Connection _connection)
    throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st=_connection.createStatement();
            rs=st.executeQuery("SELECT CENMAM_SEQ_WAS_WASTE_NODE.NEXTVAL FROM DUAL");
            if(rs.next()) {
                setIdWWasteNode(rs.getLong(1));
            }
            // On the success path the ResultSet is closed here. On an exception, the finally block
            // closes the Statement, which in JDBC also closes its ResultSet.
            rs.close();
        } finally {
            if(st!=null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from Pool for a single sequence read and gives it back with
     * freeConnection in the finally block, also when the query throws.
     */
    public void newId()
    throws SQLException {
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try {
            conn=refPool.getConnection();
            newId(conn);
        } finally {
            if(conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor sits on a row not yet returned. The
     * constructor's first next() sets it.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException{
            rs=_rs;
            // With an empty result ne is false at once, so hasNext returns false and next throws
            // NoSuchElementException.
            ne=rs.next();
        }

        public boolean hasNext()
        throws SQLException {
            return ne;
        }

        public Object next()
        throws SQLException{
            // Loads the row under the cursor before moving it, so the object returned is the row
            // that hasNext reported. ne is then refreshed for the following call.
            if(hasNext()) {
                CenmamWasWasteNode myCenmamWasWasteNode=new CenmamWasWasteNode();
                myCenmamWasWasteNode.loadResultSet(rs);
                ne=rs.next();
                return myCenmamWasWasteNode;
            }
            throw new NoSuchElementException();
        }

        public void close()
        throws SQLException{
            // Closing the Statement taken from the ResultSet also closes the ResultSet in JDBC.
            // The rs.close() that follows acts on an already closed set, which JDBC treats as a
            // no-op.
            rs.getStatement().close();
            rs.close();
        }
    }
}
