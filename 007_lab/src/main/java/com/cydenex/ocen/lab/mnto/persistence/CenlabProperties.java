/*
 * Maps one row of the CENLAB_PROPERTIES table to an object and runs its inserts, updates, deletes,
 * reads and aggregate queries over JDBC. Each column is held as a value plus a Null flag and a
 * Modified flag. Setters raise Modified, while loadResultSet and successful writes clear it.
 * insert and update build their column lists only from modified columns. OPTIMIST_LOCK is written
 * on every insert and update and matched in the WHERE of update and delete, so an object must hold
 * the lock from its last read or write. The static search, count, sum, max and min methods append
 * caller-supplied WHERE and ORDER BY text, and searchIterator returns a lazy SQLIterator that the
 * caller must close.
 */
package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified. A column reaches the database through
 * insert or update only after one of its setters, setNull methods or loadResultSet has touched it.
 */
public class CenlabProperties{
    /**
     * Lists all fifteen columns in a fixed order; insertAll binds its placeholders in exactly this
     * sequence, so a column added or moved here must be moved there too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_PROPERTIES(ID_PROPERTY,DESCRIPTION,ID_SECUENCIAL_ELEMENTS,COMMENT_PROPERTY,REFERENCE,SECUENCIAL,VISIBLE,SHOW_MAIN_PANEL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,GRUPO,FUEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both id and lock, so a row whose lock has moved on since this object last read or
     * wrote it is not deleted, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read, which binds the single placeholder to the requested id.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_PROPERTIES WHERE ID_PROPERTY=?";

    
    /**
     * Each column uses the same three fields: the value, a Null flag that stays true until a
     * setter or loadResultSet clears it, and a Modified flag that controls whether insert and
     * update write the column.
     */
    private long idProperty;
    private boolean idPropertyNull = true;
    private boolean idPropertyModified = false;

    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

    private long idSecuencialElements;
    private boolean idSecuencialElementsNull = true;
    private boolean idSecuencialElementsModified = false;

    private String commentProperty;
    private boolean commentPropertyNull = true;
    private boolean commentPropertyModified = false;

    private boolean reference;
    private boolean referenceNull = true;
    private boolean referenceModified = false;

    private boolean secuencial;
    private boolean secuencialNull = true;
    private boolean secuencialModified = false;

    private boolean visible;
    private boolean visibleNull = true;
    private boolean visibleModified = false;

    private boolean showMainPanel;
    private boolean showMainPanelNull = true;
    private boolean showMainPanelModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     * Row version counter. insert stores 1, update advances it from 1 up to 99 and then wraps back
     * to 1, and update and delete match on it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private boolean grupo;
    private boolean grupoNull = true;
    private boolean grupoModified = false;

    private boolean fuel;
    private boolean fuelNull = true;
    private boolean fuelModified = false;


    /**
     * Returns 0 while the column is null, so callers tell a stored 0 from SQL NULL only through
     * isNullIdProperty.
     */
    public long getIdProperty(){
        return idProperty;
    }


    /**
     * Marks the column both non-null and modified, so the next insert or update writes this value.
     */
    public void setIdProperty(long _idProperty){
        idProperty = _idProperty;
        idPropertyModified = true;
        idPropertyNull = false;
    }


    /**
     * Zeroes the value and still marks it modified, which makes insert and update bind SQL NULL
     * for the column instead of leaving it out.
     */
    public void setNullIdProperty(){
        idProperty = 0;
        idPropertyModified = true;
        idPropertyNull = true;
    }


    /**
     * Sums the column over the rows matching the raw WHERE text through sumByCriteria; blank or
     * null text sums the whole table.
     */
    public static double sumIdProperty(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"ID_PROPERTY");
    }


    public boolean isNullIdProperty(){
        return idPropertyNull;
    }


    /**
     * A null value and the literal text "null" both come back as an empty string;
     * isNullDescription is the only way to see real SQL NULL.
     */
    public String getDescription(){
        if(description==null)return "";
        if(description.equals("null"))return "";
        return description;
    }


    /**
     * Passing null has the same effect as setNullDescription: the Null flag follows the argument.
     */
    public void setDescription(String _description){
        description = _description;
        descriptionModified = true;
        descriptionNull = description==null;
    }


    public void setNullDescription(){
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }


    public boolean isNullDescription(){
        return descriptionNull;
    }


    public long getIdSecuencialElements(){
        return idSecuencialElements;
    }


    public void setIdSecuencialElements(long _idSecuencialElements){
        idSecuencialElements = _idSecuencialElements;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = false;
    }


    public void setNullIdSecuencialElements(){
        idSecuencialElements = 0;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = true;
    }


    /**
     * Delegates to sumByCriteria with this column's name.
     */
    public static double sumIdSecuencialElements(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTS");
    }


    public boolean isNullIdSecuencialElements(){
        return idSecuencialElementsNull;
    }


    /**
     * Normalizes null and the literal text "null" to an empty string, like the other string
     * getters.
     */
    public String getCommentProperty(){
        if(commentProperty==null)return "";
        if(commentProperty.equals("null"))return "";
        return commentProperty;
    }


    /**
     * The Null flag is derived from the argument, so setCommentProperty(null) writes SQL NULL.
     */
    public void setCommentProperty(String _commentProperty){
        commentProperty = _commentProperty;
        commentPropertyModified = true;
        commentPropertyNull = commentProperty==null;
    }


    public void setNullCommentProperty(){
        commentProperty = null;
        commentPropertyModified = true;
        commentPropertyNull = true;
    }


    public boolean isNullCommentProperty(){
        return commentPropertyNull;
    }


    /**
     * Returns false while the column is null; isNullReference tells false apart from NULL.
     */
    public boolean getReference(){
        return reference;
    }


    public void setReference(boolean _reference){
        reference = _reference;
        referenceModified = true;
        referenceNull = false;
    }


    public void setNullReference(){
        reference = false;
        referenceModified = true;
        referenceNull = true;
    }


    /**
     * Booleans are written as 1 or 0, so this sum counts rows stored as true. For example, rows
     * holding 1, 0 and 1 give 2.0.
     */
    public static double sumReference(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"REFERENCE");
    }


    public boolean isNullReference(){
        return referenceNull;
    }


    public boolean getSecuencial(){
        return secuencial;
    }


    public void setSecuencial(boolean _secuencial){
        secuencial = _secuencial;
        secuencialModified = true;
        secuencialNull = false;
    }


    public void setNullSecuencial(){
        secuencial = false;
        secuencialModified = true;
        secuencialNull = true;
    }


    /**
     * Counts rows stored as 1 in SECUENCIAL, through sumByCriteria.
     */
    public static double sumSecuencial(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"SECUENCIAL");
    }


    public boolean isNullSecuencial(){
        return secuencialNull;
    }


    public boolean getVisible(){
        return visible;
    }


    public void setVisible(boolean _visible){
        visible = _visible;
        visibleModified = true;
        visibleNull = false;
    }


    public void setNullVisible(){
        visible = false;
        visibleModified = true;
        visibleNull = true;
    }


    /**
     * Counts rows stored as 1 in VISIBLE, through sumByCriteria.
     */
    public static double sumVisible(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"VISIBLE");
    }


    public boolean isNullVisible(){
        return visibleNull;
    }


    public boolean getShowMainPanel(){
        return showMainPanel;
    }


    public void setShowMainPanel(boolean _showMainPanel){
        showMainPanel = _showMainPanel;
        showMainPanelModified = true;
        showMainPanelNull = false;
    }


    public void setNullShowMainPanel(){
        showMainPanel = false;
        showMainPanelModified = true;
        showMainPanelNull = true;
    }


    /**
     * Counts rows stored as 1 in SHOW_MAIN_PANEL, through sumByCriteria.
     */
    public static double sumShowMainPanel(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"SHOW_MAIN_PANEL");
    }


    public boolean isNullShowMainPanel(){
        return showMainPanelNull;
    }


    /**
     * Returns the held Date instance itself, so changes made to it by a caller also change this
     * object's value.
     */
    public Date getCreateDate(){
        return createDate;
    }


    /**
     * Stores the reference as given. insert calls this with the current time when the create date
     * was never touched.
     */
    public void setCreateDate(Date _createDate){
        createDate=_createDate;
        createDateModified = true;
        createDateNull = createDate==null;
    }


    /**
     * Behaves the same as setCreateDate: it stores the argument unchanged.
     */
    public void setCreateDateExtended(Date _createDate){
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate==null;
    }


    public void setNullCreateDate(){
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    public boolean isNullCreateDate(){
        return createDateNull;
    }


    public Date getUpdateDate(){
        return updateDate;
    }


    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
     * derives the Null flag from the helper's result rather than from the argument.
     * setUpdateDateExtended stores the value untouched.
     */
    public void setUpdateDate(Date _updateDate){
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate==null;
    }


    /**
     * Stores the date exactly as given, with no pass through the helper that setUpdateDate uses.
     */
    public void setUpdateDateExtended(Date _updateDate){
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate==null;
    }


    public void setNullUpdateDate(){
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }


    public boolean isNullUpdateDate(){
        return updateDateNull;
    }


    /**
     * Null and the literal text "null" both read back as an empty string.
     */
    public String getUpdateProgram(){
        if(updateProgram==null)return "";
        if(updateProgram.equals("null"))return "";
        return updateProgram;
    }


    public void setUpdateProgram(String _updateProgram){
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram==null;
    }


    public void setNullUpdateProgram(){
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }


    public boolean isNullUpdateProgram(){
        return updateProgramNull;
    }


    /**
     * Null and the literal text "null" both read back as an empty string.
     */
    public String getUpdateUser(){
        if(updateUser==null)return "";
        if(updateUser.equals("null"))return "";
        return updateUser;
    }


    public void setUpdateUser(String _updateUser){
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser==null;
    }


    public void setNullUpdateUser(){
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }


    public boolean isNullUpdateUser(){
        return updateUserNull;
    }


    /**
     * Holds the version that update and delete put in their WHERE clause.
     */
    public long getOptimistLock(){
        return optimistLock;
    }


    /**
     * Changing this by hand changes which row version update and delete will match. insert,
     * insertAll and update call it themselves after binding the new lock.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    public void setNullOptimistLock(){
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Delegates to sumByCriteria on OPTIMIST_LOCK.
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }


    public boolean getGrupo(){
        return grupo;
    }


    public void setGrupo(boolean _grupo){
        grupo = _grupo;
        grupoModified = true;
        grupoNull = false;
    }


    public void setNullGrupo(){
        grupo = false;
        grupoModified = true;
        grupoNull = true;
    }


    /**
     * Counts rows stored as 1 in GRUPO, through sumByCriteria.
     */
    public static double sumGrupo(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"GRUPO");
    }


    public boolean isNullGrupo(){
        return grupoNull;
    }


    public boolean getFuel(){
        return fuel;
    }


    public void setFuel(boolean _fuel){
        fuel = _fuel;
        fuelModified = true;
        fuelNull = false;
    }


    public void setNullFuel(){
        fuel = false;
        fuelModified = true;
        fuelNull = true;
    }


    /**
     * Counts rows stored as 1 in FUEL, through sumByCriteria.
     */
    public static double sumFuel(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        return sumByCriteria(_connection,_where,"FUEL");
    }


    public boolean isNullFuel(){
        return fuelNull;
    }


    /**
     * Builds a new object by calling the matching setter or setNull method for every column. As a
     * result, every Modified flag in the copy ends up true, and an insert of the copy writes all
     * columns.
     */
    public CenlabProperties copy(){
        CenlabProperties newObj = new CenlabProperties();

    	if(this.idPropertyNull){
    	    newObj.setNullIdProperty();
    	} else {
    	    newObj.setIdProperty(this.getIdProperty());
    	}
    	if(this.descriptionNull){
    	    newObj.setNullDescription();
    	} else {
    	    // Copies through the getter, so a stored literal "null" arrives in the copy as an
    	    // empty string rather than the text "null".
    	    newObj.setDescription(this.getDescription());
    	}
    	if(this.idSecuencialElementsNull){
    	    newObj.setNullIdSecuencialElements();
    	} else {
    	    newObj.setIdSecuencialElements(this.getIdSecuencialElements());
    	}
    	if(this.commentPropertyNull){
    	    newObj.setNullCommentProperty();
    	} else {
    	    newObj.setCommentProperty(this.getCommentProperty());
    	}
    	if(this.referenceNull){
    	    newObj.setNullReference();
    	} else {
    	    newObj.setReference(this.getReference());
    	}
    	if(this.secuencialNull){
    	    newObj.setNullSecuencial();
    	} else {
    	    newObj.setSecuencial(this.getSecuencial());
    	}
    	if(this.visibleNull){
    	    newObj.setNullVisible();
    	} else {
    	    newObj.setVisible(this.getVisible());
    	}
    	if(this.showMainPanelNull){
    	    newObj.setNullShowMainPanel();
    	} else {
    	    newObj.setShowMainPanel(this.getShowMainPanel());
    	}
    	if(this.createDateNull){
    	    newObj.setNullCreateDate();
    	} else {
    	    // setCreateDate keeps the reference, so the copy and the original share one Date
    	    // instance.
    	    newObj.setCreateDate(this.getCreateDate());
    	}
    	if(this.updateDateNull){
    	    newObj.setNullUpdateDate();
    	} else {
    	    // Goes through setUpdateDate, so the copied value is passed through
    	    // SQLLanguageHelper.simpleDateWithoutTime on the way in.
    	    newObj.setUpdateDate(this.getUpdateDate());
    	}
    	if(this.updateProgramNull){
    	    newObj.setNullUpdateProgram();
    	} else {
    	    newObj.setUpdateProgram(this.getUpdateProgram());
    	}
    	if(this.updateUserNull){
    	    newObj.setNullUpdateUser();
    	} else {
    	    newObj.setUpdateUser(this.getUpdateUser());
    	}
    	if(this.optimistLockNull){
    	    newObj.setNullOptimistLock();
    	} else {
    	    newObj.setOptimistLock(this.getOptimistLock());
    	}
    	if(this.grupoNull){
    	    newObj.setNullGrupo();
    	} else {
    	    newObj.setGrupo(this.getGrupo());
    	}
    	if(this.fuelNull){
    	    newObj.setNullFuel();
    	} else {
    	    newObj.setFuel(this.getFuel());
    	}

        return newObj;
    }


    /**
     * Clears only the Modified flags; values and Null flags stay as they are. It is called after
     * every successful write and after loadResultSet.
     */
    protected void resetModifiedFlags(){
        this.idPropertyModified = false;
        this.descriptionModified = false;
        this.idSecuencialElementsModified = false;
        this.commentPropertyModified = false;
        this.referenceModified = false;
        this.secuencialModified = false;
        this.visibleModified = false;
        this.showMainPanelModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.grupoModified = false;
        this.fuelModified = false;
    }


    /**
     * Marks every column as modified. delete calls this so that a later insert of the same object
     * writes every column.
     */
    protected void setModifiedFlags(){
        this.idPropertyModified = true;
        this.descriptionModified = true;
        this.idSecuencialElementsModified = true;
        this.commentPropertyModified = true;
        this.referenceModified = true;
        this.secuencialModified = true;
        this.visibleModified = true;
        this.showMainPanelModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.grupoModified = true;
        this.fuelModified = true;
    }


    /**
     * Writes only the modified columns plus OPTIMIST_LOCK, filling in CREATE_DATE with the current
     * time if it was never set. The placeholders are bound in the same order the columns were
     * appended. It returns true or throws.
     */
    public boolean insert(java.sql.Connection _connection)throws java.sql.SQLException{
        // These initial sizes are only capacity hints; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(215);
        StringBuffer strValues = new StringBuffer(45);
        // Starts as a space and becomes a comma after the first column, so separators fall only
        // between items. For example, with two columns modified, the text reads '
        // "ID_PROPERTY","DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK"'.
        char cFirstTime = ' ';

        // Runs before the column list is built, so the default date is counted as modified and
        // included below.
        if(!this.createDateModified){
            this.setCreateDate(new Date(System.currentTimeMillis()));
        }
        
        if(this.idPropertyModified){
            // Column names are double-quoted, so they are treated as exact-case identifiers.
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_PROPERTY");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.descriptionModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DESCRIPTION");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.idSecuencialElementsModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_SECUENCIAL_ELEMENTS");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.commentPropertyModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COMMENT_PROPERTY");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.referenceModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("REFERENCE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.secuencialModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("SECUENCIAL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.visibleModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VISIBLE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.showMainPanelModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("SHOW_MAIN_PANEL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.createDateModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.updateDateModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.updateProgramModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.updateUserModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.grupoModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("GRUPO");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        if(this.fuelModified){
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FUEL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime=',';
        }

        // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified columns
        // produces a valid INSERT with one placeholder.
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime=',';

        // The 41 covers the fixed INSERT text around the two lists. For example, with four columns
        // the result is 'INSERT INTO CENLAB_PROPERTIES( "ID_PROPERTY",... ) VALUES ( ?,?,?,?)'.
        StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENLAB_PROPERTIES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // The placeholder index advances only for columns that were included. The checks below
        // must follow the same order and conditions as the list above, or values land in the wrong
        // columns.
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());

            if(this.idPropertyModified){
                if(this.idPropertyNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idProperty);
                }
                iIndex++;
            }

            if(this.descriptionModified){
                if(this.descriptionNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.description);
                }
                iIndex++;
            }

            if(this.idSecuencialElementsModified){
                if(this.idSecuencialElementsNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idSecuencialElements);
                }
                iIndex++;
            }

            if(this.commentPropertyModified){
                if(this.commentPropertyNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.commentProperty);
                }
                iIndex++;
            }

            // Booleans are bound as the integers 1 and 0, and a null boolean is bound as a NUMERIC
            // null.
            if(this.referenceModified){
                if(this.referenceNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.reference){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            if(this.secuencialModified){
                if(this.secuencialNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.secuencial){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            if(this.visibleModified){
                if(this.visibleNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.visible){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            if(this.showMainPanelModified){
                if(this.showMainPanelNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.showMainPanel){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            // Dates are bound as timestamps from the Date's milliseconds; a null date is bound
            // with type DATE.
            if(this.createDateModified){
                if(this.createDateNull){
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                	ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateDateModified){
                if(this.updateDateNull){
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                	ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateProgramModified){
                if(this.updateProgramNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }

            if(this.updateUserModified){
                if(this.updateUserNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }

            if(this.grupoModified){
                if(this.grupoNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.grupo){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            if(this.fuelModified){
                if(this.fuelNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else if (this.fuel){
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                iIndex++;
            }

            // New rows always start at version 1. The field is set to match before the statement
            // runs, so it already reads 1 even if executeUpdate then throws.
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }finally {
            // The statement is closed whether or not the insert succeeds.
            if(ps!=null)ps.close();
        }
        // Reached only when executeUpdate did not throw. After a failure the flags stay set, and a
        // retry writes the same columns again.
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes all fifteen columns through SQL_INSERT_ALL whatever the Modified flags say, binding
     * SQL NULL for null columns. Unlike insert, it leaves CREATE_DATE null if it was never set.
     */
    public boolean insertAll(java.sql.Connection _connection)throws java.sql.SQLException{
        PreparedStatement ps = null;
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Binding order must follow the column list in SQL_INSERT_ALL one-for-one.
            if(this.idPropertyNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idProperty);
            }
            iIndex++;

            if(this.descriptionNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.description);
            }
            iIndex++;

            if(this.idSecuencialElementsNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idSecuencialElements);
            }
            iIndex++;

            if(this.commentPropertyNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.commentProperty);
            }
            iIndex++;

            // Booleans become 1 or 0 here, the same encoding that insert and update use.
            if(this.referenceNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.reference)?1:0);
            }
            iIndex++;

            if(this.secuencialNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.secuencial)?1:0);
            }
            iIndex++;

            if(this.visibleNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.visible)?1:0);
            }
            iIndex++;

            if(this.showMainPanelNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.showMainPanel)?1:0);
            }
            iIndex++;

            // A set date is bound as a timestamp built from its milliseconds.
            if(this.createDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
            	ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;

            if(this.updateDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
            	ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;

            if(this.updateProgramNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateProgram);
            }
            iIndex++;

            if(this.updateUserNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateUser);
            }
            iIndex++;

            if(this.grupoNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.grupo)?1:0);
            }
            iIndex++;

            if(this.fuelNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(this.fuel)?1:0);
            }
            iIndex++;

            // The fifteenth placeholder is OPTIMIST_LOCK, which always starts at 1 for a new row.
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }finally {
            if(ps!=null)ps.close();
        }
        // Flags are cleared only after a successful execute.
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes the modified columns to the row whose id and lock match this object, advances the
     * lock, and throws GcgcCorruptedRegisterException if no row matched. When nothing is modified
     * it returns true without touching the database.
     */
    public boolean update(java.sql.Connection _connection)throws java.sql.SQLException,GcgcCorruptedRegisterException{
        StringBuffer strSet = new StringBuffer(245);
    	char cFirstTime = ' ';
    	// Tracks whether any data column was added. OPTIMIST_LOCK alone never counts as a reason
    	// to run the update.
    	boolean hasColumnToUpdate = false;
    	// The new lock value; it is computed inside the try, just before it is bound.
    	long lNextOptimistLock = 1;

        if(this.idPropertyModified){
            strSet.append(cFirstTime);strSet.append("ID_PROPERTY");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.descriptionModified){
            strSet.append(cFirstTime);strSet.append("DESCRIPTION");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.idSecuencialElementsModified){
            strSet.append(cFirstTime);strSet.append("ID_SECUENCIAL_ELEMENTS");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.commentPropertyModified){
            strSet.append(cFirstTime);strSet.append("COMMENT_PROPERTY");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.referenceModified){
            strSet.append(cFirstTime);strSet.append("REFERENCE");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.secuencialModified){
            strSet.append(cFirstTime);strSet.append("SECUENCIAL");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.visibleModified){
            strSet.append(cFirstTime);strSet.append("VISIBLE");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.showMainPanelModified){
            strSet.append(cFirstTime);strSet.append("SHOW_MAIN_PANEL");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.createDateModified){
            strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.updateDateModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.updateProgramModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.updateUserModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.grupoModified){
            strSet.append(cFirstTime);strSet.append("GRUPO");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(this.fuelModified){
            strSet.append(cFirstTime);strSet.append("FUEL");strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        // Always added, so every update that runs also rewrites the version.
        strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

        // False when no Modified flag was set. In that case the method skips the statement and
        // leaves the lock and flags unchanged.
        if(hasColumnToUpdate){
            StringBuffer strSentence = new StringBuffer(69+strSet.length());
            strSentence.append("UPDATE CENLAB_PROPERTIES SET ");
            strSentence.append(strSet);
        	// The WHERE clause binds the current in-memory id and the lock from the last read or
        	// write. A concurrent writer that advanced the lock makes this match zero rows.
        	strSentence.append( " WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?" );

            PreparedStatement psUpdate = null;
            int iIndex=1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // The SET values are bound in the same order and under the same conditions as the
                // column list built above.
                if(this.idPropertyModified){
                    if(this.idPropertyNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.idProperty);
                    }
                    iIndex++;
                }

                if(this.descriptionModified){
                    if(this.descriptionNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.description);
                    }
                    iIndex++;
                }

                if(this.idSecuencialElementsModified){
                    if(this.idSecuencialElementsNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.idSecuencialElements);
                    }
                    iIndex++;
                }

                if(this.commentPropertyModified){
                    if(this.commentPropertyNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.commentProperty);
                    }
                    iIndex++;
                }

                if(this.referenceModified){
                    if(this.referenceNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.reference){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                if(this.secuencialModified){
                    if(this.secuencialNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.secuencial){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                if(this.visibleModified){
                    if(this.visibleNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.visible){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                if(this.showMainPanelModified){
                    if(this.showMainPanelNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.showMainPanel){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                if(this.createDateModified){
                    if(this.createDateNull){
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                    	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }

                if(this.updateDateModified){
                    if(this.updateDateNull){
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                    	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }

                if(this.updateProgramModified){
                    if(this.updateProgramNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.updateProgram);
                    }
                    iIndex++;
                }

                if(this.updateUserModified){
                    if(this.updateUserNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.updateUser);
                    }
                    iIndex++;
                }

                if(this.grupoModified){
                    if(this.grupoNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.grupo){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                if(this.fuelModified){
                    if(this.fuelNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else if(this.fuel){
                        psUpdate.setInt(iIndex,1);
                    } else {
                        psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }

                // Advances the version and wraps after 99. For example, 5 becomes 6 and 99 becomes
                // 1; a null lock, which reads as 0, becomes 1.
                if(this.optimistLock < 99){
                    lNextOptimistLock = this.optimistLock + 1;
                }else{
                    lNextOptimistLock= 1;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                // The last three placeholders are the new lock for SET, then the id and the old
                // lock for WHERE.
                psUpdate.setLong(iIndex++, idProperty);
                psUpdate.setLong(iIndex++, optimistLock);

                // Zero affected rows means the id or the lock did not match. The exception leaves
                // the object's lock and Modified flags as they were.
                if(psUpdate.executeUpdate() == 0){
                	throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PROPERTIES");
                }
            }finally {
                if(psUpdate!=null)psUpdate.close();
            }
            // Set only after a successful update, so the object now carries the version stored in
            // the row, and the next update or delete matches it.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }


    /**
     * Deletes the row matching both this object's id and its lock. It throws
     * GcgcCorruptedRegisterException when nothing matched, for example after another update
     * advanced the lock.
     */
    public boolean delete(java.sql.Connection _connection)throws java.sql.SQLException,GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex=1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++, idProperty);
            ps.setLong(iIndex++, optimistLock);

            // Zero deleted rows is reported with the same message that update uses.
            if(ps.executeUpdate() == 0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PROPERTIES");
            }
        }finally {
            if(ps!=null)ps.close();
        }
        // Marks every column modified after a successful delete, so inserting the object again
        // writes every column.
        this.setModifiedFlags();
        return true;
    }


    /**
     * Loads the row with the given id into a new object, or returns null when no row matches.
     */
    public static CenlabProperties read(java.sql.Connection _connection, long _idProperty)throws java.sql.SQLException{
        CenlabProperties refCenlabProperties = new CenlabProperties();

        PreparedStatement ps = null;
        int iIndex=1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++,_idProperty);
        java.sql.ResultSet rs = ps.executeQuery();

        // Only the first row is read; ID_PROPERTY is used as a unique key here.
        if(rs.next()){
            refCenlabProperties.loadResultSet(rs);
        }else {
            // No matching row: the caller gets null rather than an empty object.
            refCenlabProperties = null;
        }
        ps.close();
        return refCenlabProperties;
    }


    /**
     * Fills every field from the current row of the result set by column name, then clears all
     * Modified flags, so a freshly loaded object counts as unchanged and update writes nothing
     * until a setter is called.
     */
    public void loadResultSet(java.sql.ResultSet _rs)throws java.sql.SQLException{

        this.idProperty = _rs.getLong("ID_PROPERTY");
        // wasNull refers to the column read just before it, so each get must be followed directly
        // by its own wasNull.
        this.idPropertyNull = _rs.wasNull();
    
        this.description = _rs.getString("DESCRIPTION");
        this.descriptionNull = _rs.wasNull();
    
        this.idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
        this.idSecuencialElementsNull = _rs.wasNull();
    
        this.commentProperty = _rs.getString("COMMENT_PROPERTY");
        this.commentPropertyNull = _rs.wasNull();
    
        // Reads the stored 1 or 0 as a boolean; a NULL reads as false, with the Null flag set.
        this.reference = _rs.getBoolean("REFERENCE");
        this.referenceNull = _rs.wasNull();
    
        this.secuencial = _rs.getBoolean("SECUENCIAL");
        this.secuencialNull = _rs.wasNull();
    
        this.visible = _rs.getBoolean("VISIBLE");
        this.visibleNull = _rs.wasNull();
    
        this.showMainPanel = _rs.getBoolean("SHOW_MAIN_PANEL");
        this.showMainPanelNull = _rs.wasNull();
    
        // getDate runs twice for a non-null value. Only the date part the driver returns through
        // getDate is kept, wrapped in a new Date.
        if(_rs.getDate("CREATE_DATE")!=null){
        	this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
        	this.createDate = null;
        }
        // Follows the last getDate call made for this column, which in both branches is the read
        // of CREATE_DATE.
        this.createDateNull = _rs.wasNull();
    
        if(_rs.getDate("UPDATE_DATE")!=null){
        	this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
        	this.updateDate = null;
        }
        // Follows the last getDate call made for UPDATE_DATE, so it is true exactly when the
        // column is NULL.
        this.updateDateNull = _rs.wasNull();
    
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
    
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
    
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
    
        this.grupo = _rs.getBoolean("GRUPO");
        this.grupoNull = _rs.wasNull();
    
        this.fuel = _rs.getBoolean("FUEL");
        this.fuelNull = _rs.wasNull();
    

        // Needed because the assignments above bypass the setters but the object may have carried
        // Modified flags from earlier use.
        resetModifiedFlags();
    }


    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY text and loads every row into a new
     * object. It returns an empty Vector when nothing matches.
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort)throws java.sql.SQLException{
        String query="SELECT * FROM CENLAB_PROPERTIES ";
        // The WHERE text is appended verbatim, without placeholders; null or blank text selects
        // the whole table.
        if(_where !=null && _where.trim().length()>0)query+="WHERE " + _where + " ";
        // The sort text is appended verbatim; null or blank means no ORDER BY.
        if(_sort !=null && _sort.trim().length()>0)query+=" ORDER BY " + _sort + " ";
        Statement myStatement =_connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenlabPropertieses = new java.util.Vector();
        // Each row becomes a separate object with its Modified flags cleared by loadResultSet.
        while(ls_rs.next()){
            CenlabProperties myCenlabProperties=new CenlabProperties();
            myCenlabProperties.loadResultSet(ls_rs);
            myCenlabPropertieses.addElement(myCenlabProperties);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabPropertieses;
    }


    /**
     * Same query as search, but rows are loaded one at a time through SQLIterator. The statement
     * stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)throws java.sql.SQLException{
        String query="SELECT * FROM CENLAB_PROPERTIES ";
        if(_where !=null && _where.trim().length()>0)query+="WHERE " + _where + " ";
        if(_sort !=null && _sort.trim().length()>0)query+=" ORDER BY " + _sort + " ";
        Statement myStatement =_connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row.
        ISQLIterator itCenlabPropertieses = new SQLIterator(ls_rs);
        return itCenlabPropertieses;
    }


    /**
     * Returns the number of rows matching the raw WHERE text; null or blank text counts the whole
     * table.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where)throws java.sql.SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_PROPERTIES ";
        if(_where !=null && _where.trim().length()>0)query+="WHERE " + _where + " ";
        Statement myStatement =_connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT without GROUP BY always yields one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }


    /**
     * Shared by every public sum method. The column name and WHERE text are concatenated into the
     * query, and the single aggregate row is read.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)throws java.sql.SQLException{
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_PROPERTIES ";
        if(_where !=null && _where.trim().length()>0)query+="WHERE " + _where + " ";
        Statement myStatement =_connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, and getDouble returns 0 for it, so an empty match
        // gives 0.0.
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }


    /**
     * Applies the named SQL function (MAX or MIN from the callers below) to a column and
     * normalizes the driver's result type. It returns null when the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)throws java.sql.SQLException{
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_PROPERTIES ";
        if(_where !=null && _where.trim().length()>0)query+="WHERE " + _where + " ";
        Statement myStatement =_connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row; over no matching rows its value is NULL,
        // and getObject then gives null.
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results are converted from BigDecimal to Double, so callers see a plain
            // double value.
            if(obj_result instanceof java.math.BigDecimal){
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp){
                // Timestamp results become the java.sql.Date imported at the top, which keeps
                // their milliseconds.
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * Returns a Double, a Date, some other driver object, or null when nothing matches.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)throws java.sql.SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }


    /**
     * Returns a Double, a Date, some other driver object, or null when nothing matches.
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)throws java.sql.SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }


    /**
     * Takes the next value of the CENLAB_SEQ_PROPERTIES sequence from the default generator on the
     * given connection and stores it through setIdProperty, which marks the id modified for the
     * next insert.
     */
    public void newId(Connection _connection) throws SQLException {
	this.setIdProperty(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_PROPERTIES", this.getClass().getName(), _connection));
    }
    
    /**
     * Borrows a connection from the shared Pool only for the sequence call and hands it back in
     * finally, even if the call throws.
     */
    public void newId() throws SQLException {
       Connection conn = null;
       Pool refPool = Pool.getInstance();
	try {
           conn = refPool.getConnection();
	   this.newId(conn);
	} finally {
	    if (conn != null)
            refPool.freeConnection(conn);
	}
    }


    /**
     * Wraps an open result set and loads one object per row on demand. close releases both the
     * statement and the result set.
     */
    static protected class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        /**
         * Whether the result set is currently positioned on a row that has not yet been returned.
         */
        boolean ne;
        public SQLIterator (java.sql.ResultSet _rs)throws java.sql.SQLException{
            rs = _rs;
            // Advancing once here makes hasNext correct before next is first called; an empty
            // result gives false straight away.
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException{
            return ne;
        }
        /**
         * Loads the current row and then advances, so hasNext always describes the row that the
         * following call will return.
         */
        public Object next()throws java.sql.SQLException{
            if(hasNext()){
                CenlabProperties myCenlabProperties=new CenlabProperties();
                myCenlabProperties.loadResultSet(rs);
                ne = rs.next();
                return myCenlabProperties;
            }else{
                // Reached once the rows are exhausted; callers check hasNext before calling next.
                throw new java.util.NoSuchElementException();
            }
        }
        /**
         * Closes the statement that produced the rows and then the result set, ending the
         * connection work begun by searchIterator.
         */
        public void close() throws java.sql.SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }

}
