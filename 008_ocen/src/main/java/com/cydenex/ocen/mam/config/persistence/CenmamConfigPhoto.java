/*
 * Maps one row of the CENMAM_CONFIG_PHOTO table to a mutable bean and runs the JDBC statements
 * that read, insert, update and delete that row, plus static search, count, sum, max and min
 * queries over the table. Each column is held as a value with a Null flag and a Modified flag.
 * Setters raise these flags; insert and update build their SQL from the Modified columns only;
 * loadResultSet and every successful insert or update clear the Modified flags again.
 * OPTIMIST_LOCK works as a row version: inserts start it at 1, update moves it through a 1 to 99
 * cycle, and update and delete match the version the object last saw. Static criteria methods take
 * caller-supplied SQL fragments and place them into the query text as given.
 */
package com.cydenex.ocen.mam.config.persistence;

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

/** Persistence class of database table CENMAM_CONFIG_PHOTO
 */
public class CenmamConfigPhoto {
    /**
     * The column order here is the binding order in insertAll, ending with OPTIMIST_LOCK as the
     * ninth placeholder; reordering either side assigns values to the wrong columns.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_CONFIG_PHOTO(ID_PHOTO,ID_ENTIDADES_DOCUM,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLAG_DEFAULT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both the key and the lock means a row whose lock has moved on since this object
     * loaded it is left alone, and delete then sees zero rows.
     */
    private static final String SQL_DELETE="DELETE FROM CENMAM_CONFIG_PHOTO WHERE ID_PHOTO=? AND OPTIMIST_LOCK=?";
    /**
     * Binds only the key; read loads just the first row returned.
     */
    private static final String SQL_READ="SELECT * FROM CENMAM_CONFIG_PHOTO WHERE ID_PHOTO=?";

    /**
     * Each column is kept in three fields. The first holds the Java value. A Null flag starts true
     * and says whether the column is SQL NULL. A Modified flag starts false and decides whether
     * insert and update include the column. For a NULL primitive the value stays 0 or false, so
     * callers must use isNull to tell NULL from zero.
     */
    private long idPhoto;
    private boolean idPhotoNull=true;
    private boolean idPhotoModified=false;
    private long idEntidadesDocum;
    private boolean idEntidadesDocumNull=true;
    private boolean idEntidadesDocumModified=false;
    private boolean active;
    private boolean activeNull=true;
    private boolean activeModified=false;
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    /**
     * Row version matched by update and delete. insert and insertAll always write 1 whatever this
     * holds, and a successful update moves it to the next value in the 1 to 99 cycle.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private boolean flagDefault;
    private boolean flagDefaultNull=true;
    private boolean flagDefaultModified=false;

    /* ID */
    public long getIdPhoto() {
        return idPhoto;
    }
    /**
     * Update binds this field in its WHERE clause as well as in SET. Changing it before update
     * therefore looks the row up by the new key.
     */
    public void setIdPhoto(long _idPhoto) {
        idPhoto=_idPhoto;
        idPhotoModified=true;
        idPhotoNull=false;
    }
    public void setNullIdPhoto() {
        // The value becomes 0. insert, insertAll and update then bind SQL NULL, but delete and the
        // WHERE clause of update bind the field itself and so use 0.
        idPhoto=0;
        idPhotoModified=true;
        idPhotoNull=true;
    }
    public static double sumIdPhoto(Connection _connection,String _where)throws SQLException {
        return sumByCriteria(_connection,_where,"ID_PHOTO");
    }
    public boolean isNullIdPhoto() {
        return idPhotoNull;
    }

    /* ID ENTIDADES DOCUM */
    public long getIdEntidadesDocum() {
        return idEntidadesDocum;
    }
    public void setIdEntidadesDocum(long _idEntidadesDocum) {
        idEntidadesDocum=_idEntidadesDocum;
        idEntidadesDocumModified=true;
        idEntidadesDocumNull=false;
    }
    public void setNullIdEntidadesDocum() {
        idEntidadesDocum=0;
        idEntidadesDocumModified=true;
        idEntidadesDocumNull=true;
    }
    public static double sumIdEntidadesDocum(Connection _connection,String _where)throws SQLException {
        return sumByCriteria(_connection,_where,"ID_ENTIDADES_DOCUM");
    }
    public boolean isNullIdEntidadesDocum() {
        return idEntidadesDocumNull;
    }

    /* ACTIVE */
    public boolean getActive() {
        // Returns false for a NULL column too, because both setNullActive and getBoolean on a NULL
        // value leave false; isNullActive tells the two apart.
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
     * Rows written by this class hold ACTIVE as 1 or 0, so over those rows the sum is the count of
     * true values; rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumActive(Connection _connection,String _where)throws SQLException {
        return sumByCriteria(_connection,_where,"ACTIVE");
    }
    public boolean isNullActive() {
        return activeNull;
    }

    /* CREATE DATE */
    public Date getCreateDate() {
        return createDate;
    }
    public void setCreateDate(Date _createDate) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the Null flag follows the stored result, not the argument.
        createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        createDateNull=(createDate==null);
    }
    public void setCreateDateExtended(Date _createDate ) {
        /* Use for special purposes only */
        createDate=_createDate;
        // Unlike setCreateDate, this keeps the argument as given. insert and update write it as a
        // Timestamp built from getTime, so any time of day reaches the database.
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

    /* UPDATE DATE */
    public Date getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(Date _updateDate) {
        // Goes through the same helper as setCreateDate; the Null flag follows the stored result.
        updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=(updateDate==null);
    }
    public void setUpdateDateExtended(Date _updateDate ) {
        /* Use for special purposes only */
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

    /* UPDATE PROGRAM */
    public String getUpdateProgram() {
        // Both a Java null and the literal text "null" come back as an empty string, while
        // isNullUpdateProgram reports only the Null flag. insert and update write the raw field,
        // not this getter's result.
        if (updateProgram==null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram) {
        // Passing null has the same effect as setNullUpdateProgram, since the Null flag is derived
        // from the argument.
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

    /* UPDATE USER */
    public String getUpdateUser() {
        // Same mapping as getUpdateProgram: null and the text "null" both give an empty string.
        if (updateUser==null) {
            return "";
        } else if (updateUser.equals("null")) {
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

    /* OPTIMIST LOCK */
    public long getOptimistLock() {
        return optimistLock;
    }
    public void setOptimistLock(long _optimistLock) {
        // Setting this does not change what insert writes, which is always 1. It does change the
        // version that update and delete match in their WHERE clauses.
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }
    public void setNullOptimistLock() {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }
    public static double sumOptimistLock(Connection _connection,String _where)throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /* FLAG DEFAULT */
    public boolean getFlagDefault() {
        return flagDefault;
    }
    public void setFlagDefault(boolean _flagDefault) {
        flagDefault=_flagDefault;
        flagDefaultModified=true;
        flagDefaultNull=false;
    }
    public void setNullFlagDefault() {
        flagDefault=false;
        flagDefaultModified=true;
        flagDefaultNull=true;
    }
    public static double sumFlagDefault(Connection _connection,String _where)throws SQLException {
        return sumByCriteria(_connection,_where,"FLAG_DEFAULT");
    }
    public boolean isNullFlagDefault() {
        return flagDefaultNull;
    }

    /* Copy bean */
    public CenmamConfigPhoto copy() {
        // The copy is built through the public setters, so every column of the copy is marked
        // modified, and inserting the copy sends all nine columns. Dates go through setCreateDate
        // and setUpdateDate and so through the date helper again. The string columns go through
        // their getters, so a stored text "null" arrives in the copy as an empty string.
        CenmamConfigPhoto newObj=new CenmamConfigPhoto();
        /* ID PHOTO */
        if (idPhotoNull) {
            newObj.setNullIdPhoto();
        } else {
            newObj.setIdPhoto(getIdPhoto());
        }
        /* ID ENTIDADES DOCUM */
        if (idEntidadesDocumNull) {
            newObj.setNullIdEntidadesDocum();
        } else {
            newObj.setIdEntidadesDocum(getIdEntidadesDocum());
        }
        /* ACTIVE */
        if (activeNull) {
            newObj.setNullActive();
        } else {
            newObj.setActive(getActive());
        }
        /* CREATE DATE */
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        /* UPDATE DATE */
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        /* UPDATE PROGRAM */
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        /* UPDATE USER */
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        /* OPTIMIST LOCK */
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        /* FLAG DEFAULT */
        if (flagDefaultNull) {
            newObj.setNullFlagDefault();
        } else {
            newObj.setFlagDefault(getFlagDefault());
        }
        return newObj;
    }

    /**
     * Runs after a successful insert, insertAll, update or loadResultSet. The next update then
     * sends only columns set after that point, so a bean just returned by read with no setter
     * calls makes update do nothing.
     */
    protected void resetModifiedFlags() {
        /* ID PHOTO */
        idPhotoModified=false;
        /* ID ENTIDADES DOCUM */
        idEntidadesDocumModified=false;
        /* ACTIVE */
        activeModified=false;
        /* CREATE DATE */
        createDateModified=false;
        /* UPDATE DATE */
        updateDateModified=false;
        /* UPDATE PROGRAM */
        updateProgramModified=false;
        /* UPDATE USER */
        updateUserModified=false;
        /* OPTIMIST LOCK */
        optimistLockModified=false;
        /* FLAG DEFAULT */
        flagDefaultModified=false;
    }
    /**
     * Runs after delete, so that every column counts as modified; a later insert on the same
     * object writes all columns, NULLs included, not only those set since the load.
     */
    protected void setModifiedFlags() {
        /* ID PHOTO */
        idPhotoModified=true;
        /* ID ENTIDADES DOCUM */
        idEntidadesDocumModified=true;
        /* ACTIVE */
        activeModified=true;
        /* CREATE DATE */
        createDateModified=true;
        /* UPDATE DATE */
        updateDateModified=true;
        /* UPDATE PROGRAM */
        updateProgramModified=true;
        /* UPDATE USER */
        updateUserModified=true;
        /* OPTIMIST LOCK */
        optimistLockModified=true;
        /* FLAG DEFAULT */
        flagDefaultModified=true;
    }

    /**
     * Writes a new row that holds only the Modified columns plus OPTIMIST_LOCK; the table supplies
     * whatever it gives to the columns left out. The column list here and the binding block below
     * walk the columns in the same order and test the same flags, so the n-th placeholder always
     * receives the n-th column. Any change to one block must be mirrored in the other.
     */
    public boolean insert(Connection _connection)throws SQLException{
        StringBuffer strColumns,strValues,strSentence;
        // Sized for all nine quoted names: 104 name characters, 18 quote marks and 9 separators
        // make 131.
        strColumns=new StringBuffer(131);
        strValues=new StringBuffer(27);
        // Starts as a space and becomes a comma after the first column, so no trailing separator
        // has to be removed. With only ID_PHOTO and ACTIVE modified, the lists become '
        // "ID_PHOTO","ACTIVE","OPTIMIST_LOCK"' and ' ?,?,?'.
        char c=' ';
        /* ID PHOTO */
        if (idPhotoModified) {
        	// The names are double-quoted, so the database matches them as exact identifiers, case
        	// included.
        	strColumns.append(c).append('"').append("ID_PHOTO").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* ID ENTIDADES DOCUM */
        if (idEntidadesDocumModified) {
        	strColumns.append(c).append('"').append("ID_ENTIDADES_DOCUM").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* ACTIVE */
        if (activeModified) {
        	strColumns.append(c).append('"').append("ACTIVE").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* CREATE DATE */
        if (createDateModified) {
        	strColumns.append(c).append('"').append("CREATE_DATE").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* UPDATE DATE */
        if (updateDateModified) {
        	strColumns.append(c).append('"').append("UPDATE_DATE").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* UPDATE PROGRAM */
        if (updateProgramModified) {
        	strColumns.append(c).append('"').append("UPDATE_PROGRAM").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* UPDATE USER */
        if (updateUserModified) {
        	strColumns.append(c).append('"').append("UPDATE_USER").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* FLAG DEFAULT */
        if (flagDefaultModified) {
        	strColumns.append(c).append('"').append("FLAG_DEFAULT").append('"');
        	strValues.append(c).append('?');
            c=',';
        }
        /* OPTIMIST LOCK */
        strColumns.append(c).append('"').append("OPTIMIST_LOCK").append('"');
        // OPTIMIST_LOCK is added last and without a flag test, matching its unconditional binding
        // after the flagged columns.
        strValues.append(c).append('?');
        c=',';
        // 43 is the length of the fixed text around the two lists: 32 for the INSERT prefix with
        // its opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        strSentence=new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAM_CONFIG_PHOTO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
            /* ID PHOTO */
            if (idPhotoModified) {
                if (idPhotoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idPhoto);
                }
                iIndex++;
            }
            /* ID ENTIDADES DOCUM */
            if (idEntidadesDocumModified) {
                if (idEntidadesDocumNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idEntidadesDocum);
                }
                iIndex++;
            }
            /* ACTIVE */
            if (activeModified) {
                if (activeNull) {
                    // Booleans are stored as the numbers 1 and 0, with NUMERIC as the type for
                    // NULL.
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    if (active) {
                        ps.setInt(iIndex,1);
                    } else {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            /* CREATE DATE */
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    // The full millisecond value is written as a Timestamp, so a time of day kept
                    // by the Extended setter is stored too.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            /* UPDATE DATE */
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            /* UPDATE PROGRAM */
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            /* UPDATE USER */
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            /* FLAG DEFAULT */
            if (flagDefaultModified) {
                if (flagDefaultNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    if (flagDefault) {
                        ps.setInt(iIndex,1);
                    } else {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            /* OPTIMIST LOCK */
            ps.setLong(iIndex,1);
            // The new row always starts at version 1, and the object is set to match before the
            // statement runs. If executeUpdate throws, the object still holds 1 and its Modified
            // flags stay set, because resetModifiedFlags is reached only after success.
            setOptimistLock(1);
            /* Indicamos que empezamos el bloqueo optimista */
            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes all nine columns whatever the Modified flags say, binding SQL NULL wherever a Null
     * flag is set, so a column never set goes in as NULL instead of being left out. The lock is
     * written as 1, as in insert.
     */
    public boolean insertAll(Connection _connection)throws SQLException{
        /* Inserta todas las columnas, incluidas las que son nulas */
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            /* ID PHOTO */
            if (idPhotoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idPhoto);
            }
            iIndex++;
            /* ID ENTIDADES DOCUM */
            if (idEntidadesDocumNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idEntidadesDocum);
            }
            iIndex++;
            /* ACTIVE */
            if (activeNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(active?1:0));
            }
            iIndex++;
            /* CREATE DATE */
            if (createDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;
            /* UPDATE DATE */
            if (updateDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            /* UPDATE PROGRAM */
            if (updateProgramNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            /* UPDATE USER */
            if (updateUserNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            /* FLAG DEFAULT */
            if (flagDefaultNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex,(flagDefault?1:0));
            }
            iIndex++;
            /* OPTIMIST LOCK */
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            /* Indicamos que empezamos el bloqueo optimista */
            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the Modified columns to the row that matches ID_PHOTO and the lock the object last
     * saw, and moves the lock to its next value. When no column other than the lock is modified,
     * it returns true without touching the database.
     */
    public boolean update(Connection _connection)throws SQLException,GcgcCorruptedRegisterException{
        StringBuffer strSet,strSentence;
        strSet=new StringBuffer(149);
        char c=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        /* ID PHOTO */
        if (idPhotoModified) {
        	strSet.append(c).append("ID_PHOTO").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* ID ENTIDADES DOCUM */
        if (idEntidadesDocumModified) {
        	strSet.append(c).append("ID_ENTIDADES_DOCUM").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* ACTIVE */
        if (activeModified) {
        	strSet.append(c).append("ACTIVE").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* CREATE DATE */
        if (createDateModified) {
        	strSet.append(c).append("CREATE_DATE").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* UPDATE DATE */
        if (updateDateModified) {
        	strSet.append(c).append("UPDATE_DATE").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* UPDATE PROGRAM */
        if (updateProgramModified) {
        	strSet.append(c).append("UPDATE_PROGRAM").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* UPDATE USER */
        if (updateUserModified) {
        	strSet.append(c).append("UPDATE_USER").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* FLAG DEFAULT */
        if (flagDefaultModified) {
        	strSet.append(c).append("FLAG_DEFAULT").append("=?");
            c=',';
            hasColumnToUpdate=true;
        }
        /* OPTIMIST LOCK */
        strSet.append(c).append("OPTIMIST_LOCK").append("=?");
        // Only the eight other Modified flags feed hasColumnToUpdate, so a change made only with
        // setOptimistLock writes nothing.
        if (hasColumnToUpdate) {
        	/* Sólo se ejecuta si hay algún campo a actualizar */
        	strSentence=new StringBuffer(68+strSet.length()); /* longitud total de la frase sql */
            // 68 is the length of the fixed text: 31 for the UPDATE prefix up to SET and 37 for
            // the WHERE clause.
            strSentence.append("UPDATE CENMAM_CONFIG_PHOTO SET ").append(strSet).append(" WHERE ID_PHOTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                /* ID PHOTO */
                if (idPhotoModified) {
                    if (idPhotoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idPhoto);
                    }
                    iIndex++;
                }
                /* ID ENTIDADES DOCUM */
                if (idEntidadesDocumModified) {
                    if (idEntidadesDocumNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idEntidadesDocum);
                    }
                    iIndex++;
                }
                /* ACTIVE */
                if (activeModified) {
                    if (activeNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        if (active) {
                            psUpdate.setInt(iIndex,1);
                        } else {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                /* CREATE DATE */
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                /* UPDATE DATE */
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                /* UPDATE PROGRAM */
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                /* UPDATE USER */
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                /* FLAG DEFAULT */
                if (flagDefaultModified) {
                    if (flagDefaultNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        if (flagDefault) {
                            psUpdate.setInt(iIndex,1);
                        } else {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                /* OPTIMIST LOCK */
                if (optimistLock<99) {
                    // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps
                    // to 1. A 0 left by a NULL column becomes 1.
                    lNextOptimistLock=optimistLock+1;
                } else {
                    lNextOptimistLock=1;
                }
                // The new version goes into SET, while the old optimistLock is bound in WHERE
                // below. The statement matches only while the row still carries the version this
                // object holds.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                /* WHERE */
                /* ID PHOTO */
                psUpdate.setLong(iIndex,idPhoto);
                // The WHERE binds the current idPhoto field, which is the new value whenever
                // ID_PHOTO is also being set.
                iIndex++;
                /* OPTIMIST LOCK */
                psUpdate.setLong(iIndex,optimistLock);
                // A count of 0 means no row has this key with this lock value. The exception skips
                // the lines after the try, so optimistLock and the Modified flags stay as they
                // were.
                if (psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_PHOTO");
                }
            } finally {
                if (psUpdate!=null) {
                    psUpdate.close();
                }
            }
            /* Indicamos que se ha actualizado el registro con éxito en el Objeto */
            setOptimistLock(lNextOptimistLock);
            // The object takes the new version and drops its Modified flags only after the row
            // count check passes, which keeps it in step with the stored row for the next update
            // or delete.
            resetModifiedFlags();
    	}
        return true;
    }

    /**
     * Removes the row by ID_PHOTO and the current lock value. If the row is gone or carries a
     * different lock, nothing is deleted and GcgcCorruptedRegisterException is thrown. On success
     * the bean keeps its values.
     */
    public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException{
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(SQL_DELETE);
            /* ID PHOTO */
            ps.setLong(iIndex,idPhoto);
            iIndex++;
            /* OPTIMIST LOCK */
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_PHOTO");
            }
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a bean loaded from the row with the given ID_PHOTO and with no Modified flags set,
     * or null when no such row exists.
     */
    public static CenmamConfigPhoto read(Connection _connection,long _idPhoto)throws SQLException {
        CenmamConfigPhoto refCenmamConfigPhoto=new CenmamConfigPhoto();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        /* ID PHOTO */
        ps.setLong(iIndex,_idPhoto);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        if (rs.next()) {
            refCenmamConfigPhoto.loadResultSet(rs);
        } else {
            refCenmamConfigPhoto=null;
        }
        // Under JDBC rules, closing the statement also closes the result set it produced.
        ps.close();
        return refCenmamConfigPhoto;
    }

    /**
     * Copies every column of the current row into the bean and clears the Modified flags. The
     * cursor is not moved, so callers position it with next() first. Each wasNull call refers to
     * the getter just before it, which is why each read is followed directly by its wasNull.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        /* ID PHOTO */
        idPhoto=_rs.getLong("ID_PHOTO");
        // getLong gives 0 for SQL NULL; only wasNull sets the Null flag.
        idPhotoNull=_rs.wasNull();
        /* ID ENTIDADES DOCUM */
        idEntidadesDocum=_rs.getLong("ID_ENTIDADES_DOCUM");
        idEntidadesDocumNull=_rs.wasNull();
        /* ACTIVE */
        active=_rs.getBoolean("ACTIVE");
        activeNull=_rs.wasNull();
        /* CREATE DATE */
        if (_rs.getDate("CREATE_DATE")!=null) {
            // The date is fetched again and wrapped in a new java.sql.Date, so the bean does not
            // share the driver's object.
            createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate=null;
        }
        // Both getDate calls read the same column, so wasNull gives its nullness whichever call
        // came last.
        createDateNull=_rs.wasNull();
        /* UPDATE DATE */
        if (_rs.getDate("UPDATE_DATE")!=null) {
            updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        /* UPDATE PROGRAM */
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        /* UPDATE USER */
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        /* OPTIMIST LOCK */
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        /* FLAG DEFAULT */
        flagDefault=_rs.getBoolean("FLAG_DEFAULT");
        flagDefaultNull=_rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Returns each matching row as a loaded bean in a Vector, which is empty when nothing matches.
     * _where and _sort go into the SQL after WHERE and ORDER BY exactly as given and are skipped
     * when null or blank. For example, "ACTIVE=1" with "ID_PHOTO" lists the active rows in key
     * order.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
    {
        String query="SELECT * FROM CENMAM_CONFIG_PHOTO ";
        if ((_where!=null)&&(_where.trim().length()>0)) {
            query=query+"WHERE "+_where+" ";
        }
        if ((_sort!=null)&&(_sort.trim().length()>0)) {
            query=query+" ORDER BY "+_sort+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        CenmamConfigPhoto myCenmamConfigPhoto;
        Vector myCenmamConfigPhotoes=new Vector();
        while (ls_rs.next()) {
            myCenmamConfigPhoto=new CenmamConfigPhoto();
            myCenmamConfigPhoto.loadResultSet(ls_rs);
            myCenmamConfigPhotoes.addElement(myCenmamConfigPhoto);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamConfigPhotoes;
    }

    /**
     * Runs the same query as search, but builds one bean per call to next() on the iterator. The
     * statement and result set stay open after this returns, and the caller must call close() on
     * the iterator to release both.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
    {
        String query="SELECT * FROM CENMAM_CONFIG_PHOTO ";
        if ((_where!=null)&&(_where.trim().length()>0)) {
            query=query+"WHERE "+_where+" ";
        }
        if ((_sort!=null)&&(_sort.trim().length()>0)) {
            query=query+" ORDER BY "+_sort+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenmamConfigPhotoes=new SQLIterator(ls_rs);
        return itCenmamConfigPhotoes;
    }

    /**
     * COUNT(*) always yields exactly one row, so next() is called without a check; no matches
     * gives 0.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException
    {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CONFIG_PHOTO ";
        if ((_where!=null)&&(_where.trim().length()>0)){
            query=query+"WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        long ll_recordCount;
        ls_rs.next();
        ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match and a real
     * total of zero look the same.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName)
        throws SQLException
    {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_CONFIG_PHOTO ";
        if ((_where!=null)&&(_where.trim().length()>0)) {
            query=query+"WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        double ld_sumatory;
        ls_rs.next();
        ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the aggregate named by _function (MAX or MIN from the public wrappers) to
     * _columnName; both go into the SQL as given. A BigDecimal result becomes a Double. A
     * Timestamp result becomes a java.sql.Date with the same milliseconds. Other types pass
     * through as the driver returns them, and a NULL aggregate, as over no rows, gives null.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
        throws SQLException
    {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_CONFIG_PHOTO ";
        if ((_where!=null)&&(_where.trim().length()>0)) {
            query=query+"WHERE "+_where+" ";
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()) {
            obj_result=ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result=new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection,String _where,String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Reads one row ahead: the constructor moves to the first row, and each next() loads the
     * current row into a new bean before advancing. ne keeps the result of the last rs.next(),
     * which hasNext returns.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs=_rs;
            ne=rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Once the rows run out, next() throws NoSuchElementException rather than returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamConfigPhoto myCenmamConfigPhoto;
                myCenmamConfigPhoto=new CenmamConfigPhoto();
                myCenmamConfigPhoto.loadResultSet(rs);
                ne=rs.next();
                return myCenmamConfigPhoto;
            }
            throw new NoSuchElementException();
        }
        /**
         * Closes the statement that produced the result set, then the result set itself; iterators
         * from searchIterator need this call.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /* Método genérico para generar entero */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENMAM_SEQ_CONFIG_PHOTO sequence from the default generator,
        // passing this class's name and the caller's connection, and stores it with setIdPhoto so
        // the next insert includes ID_PHOTO.
        setIdPhoto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_CONFIG_PHOTO",getClass().getName(),_connection));
    }

    /**
     * funcion para poder generar Id al crear objeto sin un Connection
     * @throws SQLException
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally, also when newId(Connection) throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null){
                refPool.freeConnection(conn);
            }
        }
    }
}
