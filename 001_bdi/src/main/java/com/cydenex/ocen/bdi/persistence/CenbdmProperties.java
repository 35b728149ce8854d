/*
 * Maps one row of the CENBDM_PROPERTIES table to an object and carries the JDBC code that reads,
 * inserts, updates, deletes, counts and aggregates those rows. Each column has a value field plus
 * a null flag and a modified flag: setters raise both flags, loadResultSet fills them from a row
 * and clears the modified flags, and insert and update build their column lists from the modified
 * flags. OPTIMIST_LOCK is handled by the persistence methods themselves: insert writes 1, update
 * writes the next value while matching the old one, and delete matches it too. So update and
 * delete find the row only while the in-memory lock equals the stored one, as it does right after
 * read or insert. Static search methods either load every matching row at once or return a
 * SQLIterator that reads rows one at a time and must be closed.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so inserting it without calling setters
 * writes only the defaulted CREATE_DATE and OPTIMIST_LOCK.
 */
public class CenbdmProperties {

    /* Conjunto de Constantes para Generar las diferentes Sentencias SQL */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_PROPERTIES(ID_PROPERTY,DESCRIPTION,OBSERVATIONS,ALLOW_MULTIPLE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_MODULO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both key and lock makes the delete affect zero rows when the row's lock has
     * moved on since this object last read or wrote it.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?";
    /**
     * loadResultSet reads columns by name, so the column order that SELECT * returns does not
     * matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDM_PROPERTIES WHERE ID_PROPERTY=?";

    /* Declaración de los atributos de la columnas correspondientes a la tabla */
    
    private long idProperty;
    /**
     * Every column repeats this trio: the value, a null flag that stays true until a value is set
     * or loaded, and a modified flag that decides whether insert and update include the column.
     * For primitive columns the value is 0 or false while the null flag is set.
     */
    private boolean idPropertyNull = true;
    private boolean idPropertyModified = false;

       
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

       
    private String observations;
    private boolean observationsNull = true;
    private boolean observationsModified = false;

       
    private boolean allowMultiple;
    private boolean allowMultipleNull = true;
    private boolean allowMultipleModified = false;

       
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

       
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

       
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

       
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

       
    /**
     * Holds the row version last read, inserted or written by update; update moves it through
     * 2..99 and back to 1, so after insert it stays within 1..99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

       
    private String codModulo;
    private boolean codModuloNull = true;
    private boolean codModuloModified = false;

    
    /* Implementación de los Métodos para Obtener y Actualizar el Valor de cada Columnas correspondiente a la Tabla */
    
    public long getIdProperty() {
        // Returns 0 when the column is null, which cannot be told apart from a real 0 without
        // isNullIdProperty.
        return idProperty;
    }
    
    public void setIdProperty(long _idProperty) {
        idProperty = _idProperty;
        idPropertyModified = true;
        idPropertyNull = false;
    }
    
    public void setNullIdProperty() {
        // The value becomes 0 but the modified flag is raised with the null flag, so insert and
        // update bind SQL NULL rather than 0.
        idProperty = 0;
        idPropertyModified = true;
        idPropertyNull = true;
    }
    
    public static double sumIdProperty(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria, which sums the column over rows matching the raw _where text
        // and gives 0.0 when no row matches.
        return sumByCriteria(_connection, _where, "ID_PROPERTY");
    }
    
    public boolean isNullIdProperty() {
        return idPropertyNull;
    }

    public String getDescription() {
        // Both a Java null and the literal text "null" come back as "", so an empty result cannot
        // tell absent from empty; for a loaded value "null" this returns "" while
        // isNullDescription is false.
        if (description == null) {
            return "";
        } else {
            if (description.equals("null")) {
                return "";
            } else {
                return description;
            }
        }
    }
    
    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        // A null argument is recorded as a null column but still counts as modified, so insert and
        // update bind SQL NULL for it.
        descriptionNull = (description == null);
    }
    
    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }
    
    public boolean isNullDescription() {
        return descriptionNull;
    }

    public String getObservations() {
        // Same mapping as getDescription: null and the text "null" both give "".
        if (observations == null) {
            return "";
        } else {
            if (observations.equals("null")) {
                return "";
            } else {
                return observations;
            }
        }
    }
    
    public void setObservations(String _observations) {
        observations = _observations;
        observationsModified = true;
        observationsNull = (observations == null);
    }
    
    public void setNullObservations() {
        observations = null;
        observationsModified = true;
        observationsNull = true;
    }
    
    public boolean isNullObservations() {
        return observationsNull;
    }

    public boolean getAllowMultiple() {
        // Returns false while the column is null; isNullAllowMultiple tells that case apart from a
        // stored 0.
        return allowMultiple;
    }
    
    public void setAllowMultiple(boolean _allowMultiple) {
        allowMultiple = _allowMultiple;
        allowMultipleModified = true;
        allowMultipleNull = false;
    }
    
    public void setNullAllowMultiple() {
        allowMultiple = false;
        allowMultipleModified = true;
        allowMultipleNull = true;
    }
    
    public static double sumAllowMultiple(Connection _connection, String _where) throws SQLException {
        // The column is written as 1 or 0, so the sum counts rows with the flag set; rows holding
        // 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "ALLOW_MULTIPLE");
    }
    
    public boolean isNullAllowMultiple() {
        return allowMultipleNull;
    }

    public java.sql.Date getCreateDate() {
        // Unlike the string getters, this returns the field itself, which is null when the column
        // is null.
        return createDate;
    }
    
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Stores the date exactly as setCreateDate does, with no conversion.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }
    
    public void setUpdateDate(java.sql.Date _updateDate) {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag follows that helper's result; setUpdateDateExtended below stores the
        // argument unchanged.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        // Keeps the date as given, skipping the helper that setUpdateDate applies.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateProgram() {
        // Null and the text "null" both read as ""; use isNullUpdateProgram to detect a null
        // column.
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.equals("null")) {
                return "";
            } else {
                return updateProgram;
            }
        }
    }
    
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public String getUpdateUser() {
        // Null and the text "null" both read as ""; use isNullUpdateUser to detect a null column.
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.equals("null")) {
                return "";
            } else {
                return updateUser;
            }
        }
    }
    
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }
    
    public void setOptimistLock(long _optimistLock) {
        // The modified flag raised here is never consulted: insert and update always write the
        // lock column. Changing this value before update or delete changes the lock matched in
        // their WHERE clause.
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public String getCodModulo() {
        // Null and the text "null" both read as ""; use isNullCodModulo to detect a null column.
        if (codModulo == null) {
            return "";
        } else {
            if (codModulo.equals("null")) {
                return "";
            } else {
                return codModulo;
            }
        }
    }
    
    public void setCodModulo(String _codModulo) {
        codModulo = _codModulo;
        codModuloModified = true;
        codModuloNull = (codModulo == null);
    }
    
    public void setNullCodModulo() {
        codModulo = null;
        codModuloModified = true;
        codModuloNull = true;
    }
    
    public boolean isNullCodModulo() {
        return codModuloNull;
    }

        
    /* Crea y Carga una Nueva Instancia de la Clase con los Mismo Valores Correspondientes a la Tabla */
    
    public CenbdmProperties copy() {
        // Every field of the copy is set through a setter or setNull method, so all of its
        // modified flags end up true and an insert of the copy writes all ten columns.
        CenbdmProperties newObj = new CenbdmProperties();
      
        if(idPropertyNull) {
            newObj.setNullIdProperty();
        } else {
            newObj.setIdProperty(getIdProperty());
        }
        if(descriptionNull) {
            newObj.setNullDescription();
        } else {
            // Values pass through the getters, so a non-null string holding the text "null" is
            // copied as "" and stays non-null.
            newObj.setDescription(getDescription());
        }
        if(observationsNull) {
            newObj.setNullObservations();
        } else {
            newObj.setObservations(getObservations());
        }
        if(allowMultipleNull) {
            newObj.setNullAllowMultiple();
        } else {
            newObj.setAllowMultiple(getAllowMultiple());
        }
        if(createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if(updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            // setUpdateDate runs the helper again, so the copied date is the helper's result
            // rather than the raw field when setUpdateDateExtended stored it.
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
        if(codModuloNull) {
            newObj.setNullCodModulo();
        } else {
            newObj.setCodModulo(getCodModulo());
        }

        return newObj;
    }

    /* Establecer la Bandera de Modificado de Todas las Columnas de la Tabla a Valor False */
    
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the flags then mark the object as matching its row.
        idPropertyModified = false;
        descriptionModified = false;
        observationsModified = false;
        allowMultipleModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        codModuloModified = false;
    }
    
    /* Establecer la Bandera de Modificado de Todas las Columnas de la Tabla a Valor True */
    
    protected void setModifiedFlags() {
        // Called after delete, so a later insert of the same object writes every modified column
        // again.
        idPropertyModified = true;
        descriptionModified = true;
        observationsModified = true;
        allowMultipleModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        codModuloModified = true;
    }

    
    /* Inserta la Instancia de la Clase Modificada en la Base de Datos */
    
    public boolean insert(Connection _connection) throws SQLException {
        // These sizes are only starting capacities; the buffers grow as columns are appended.
        StringBuffer strColumns = new StringBuffer(148);
        StringBuffer strValues = new StringBuffer(30);
        // Separator written before each column: a space before the first, a comma after that. With
        // only DESCRIPTION modified the columns become `
        // "DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';
        // CREATE_DATE defaults to the current time only when the caller never touched it;
        // setNullCreateDate marks it modified and so keeps it NULL instead of taking this default.
        if(!createDateModified) {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }
        if(idPropertyModified) {
            strColumns.append(cFirstTime);
            // Column names are written as quoted identifiers here, while update writes them
            // unquoted.
            strColumns.append('"');
            strColumns.append("ID_PROPERTY");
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
        if(allowMultipleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALLOW_MULTIPLE");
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
        if(codModuloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MODULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag, so the statement always has at
        // least this column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 41 is the length of the fixed text: 30 for "INSERT INTO CENBDM_PROPERTIES(", 10 for ")
        // VALUES (" and 1 for ")".
        StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_PROPERTIES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Placeholders are bound by running the same flag checks in the same order as the column
        // list, so each column addition or reorder must be made in both places.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idPropertyModified) {
                if(idPropertyNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idProperty);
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
            if(allowMultipleModified) {
                if(allowMultipleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if(allowMultiple) {
                        // Booleans are stored as the numbers 1 and 0, which loadResultSet reads
                        // back through getBoolean.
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
                    // The value is sent as a Timestamp built from getTime, so any time of day held
                    // in the date reaches the database.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex ++;
            }
            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if(codModuloModified) {
                if(codModuloNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codModulo);
                }
                iIndex ++;
            }
            // A new row always starts at lock 1, and setOptimistLock(1) keeps the object in step
            // so a following update or delete matches the stored row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // The statement is closed even when executeUpdate throws; in that case the modified
            // flags below are not reset.
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    
    public boolean insertAll(Connection _connection) throws SQLException {
        // Writes all ten columns through the fixed statement, whatever the modified flags say;
        // null flags become SQL NULL, and CREATE_DATE gets no default here.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idPropertyNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idProperty);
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
            if(allowMultipleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                // Same 1/0 encoding as insert, in compact form.
                ps.setInt(iIndex, (allowMultiple ? 1 : 0));
            }
            iIndex ++;
            if(createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex ++;
            if(updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if(codModuloNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codModulo);
            }
            iIndex ++;
            ps.setLong(iIndex, 1);  // si es primera insert, optimist lock = 1  
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Flags are reset only after executeUpdate returns; an exception leaves them as they were.
        resetModifiedFlags();
        return true;
    }

    
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        
        // Starting capacity only; the buffer grows with the SET list.
        StringBuffer strSet = new StringBuffer(168);
        char cFirstTime = ' ';
        // Stays false unless some column other than the lock was modified; in that case no
        // statement runs.
        boolean hasColumnToUpdate = false;
        // Value the lock will take after this update, computed once the statement is bound.
        long lNextOptimistLock = 1;
        
        if(idPropertyModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PROPERTY");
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
        if(allowMultipleModified) {
            strSet.append(cFirstTime);
            strSet.append("ALLOW_MULTIPLE");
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
        if(codModuloModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is always appended, but it is used only if hasColumnToUpdate is
        // true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 69 is the fixed text: 29 for "UPDATE CENBDM_PROPERTIES SET " and 40 for the WHERE
            // clause.
            StringBuffer strSentence = new StringBuffer(69 + strSet.length());
            strSentence.append("UPDATE CENBDM_PROPERTIES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idPropertyModified) {
                    if(idPropertyNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idProperty);
                    }
                    iIndex ++;
                }
                if(descriptionModified) {
                    if(descriptionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex ++;
                }
                if(observationsModified) {
                    if(observationsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, observations);
                    }
                    iIndex ++;
                }
                if(allowMultipleModified) {
                    if(allowMultipleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if(allowMultiple) {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex ++;
                }
                if(createDateModified) {
                    if(createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex ++;
                }
                if(updateDateModified) {
                    if(updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex ++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex ++;
                }
                if(updateUserModified) {
                    if(updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex ++;
                }
                if(codModuloModified) {
                    if(codModuloNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codModulo);
                    }
                    iIndex ++;
                }                
                // The lock wraps below 100: 5 becomes 6, 98 becomes 99, and 99 or any larger value
                // becomes 1.
                if (optimistLock < 99) {
                   lNextOptimistLock = optimistLock + 1;
                } else {
                   lNextOptimistLock = 1;    
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);  //optimist_lock siguiente
                iIndex ++;
                // The WHERE clause binds the in-memory key and the lock as last read or written,
                // so the update hits the row only if nobody changed its lock in between.
                psUpdate.setLong(iIndex, idProperty);
                iIndex ++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row with that key still carries that lock; the exception
                // skips the two lines after the finally block, so the object keeps its old lock
                // and modified flags.
                if (psUpdate.executeUpdate() == 0) {
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PROPERTIES");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object now holds the lock the row was given, so a second update or delete
            // through this object matches it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();           
        }
        // Also returns true when nothing was modified and no statement ran.
        return true;
    }

    
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Matches the in-memory key and lock; on success the values stay in the object and all
        // modified flags are raised for a possible re-insert.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idProperty);
            iIndex ++;
            ps.setLong(iIndex, optimistLock);
            // No deleted row means the key is absent or its lock differs from this object's, which
            // is reported as an exception rather than a false result.
            if (ps.executeUpdate() == 0) {
              throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PROPERTIES");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }
    
    public static CenbdmProperties read(Connection _connection, 
        long _idProperty) throws SQLException {
        // Returns a fully loaded instance for an existing key, or null when no row has that key.
        CenbdmProperties refCenbdmProperties = new CenbdmProperties();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idProperty);
        iIndex ++;
        ResultSet rs = ps.executeQuery();
        // ID_PROPERTY is expected to match at most one row; only the first row returned is loaded.
        if (rs.next()) {
            refCenbdmProperties.loadResultSet(rs);
        } else {
            refCenbdmProperties = null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();
        return refCenbdmProperties;
    }
    
    public void loadResultSet(ResultSet _rs) 
        throws SQLException {
        // Each get is followed at once by wasNull, which reports on the most recent read, so the
        // get and wasNull calls must stay paired in this order.
        idProperty = _rs.getLong("ID_PROPERTY");
        idPropertyNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        observations = _rs.getString("OBSERVATIONS");
        observationsNull = _rs.wasNull();
        // Reads the 1/0 numeric written by insert and update as a boolean.
        allowMultiple = _rs.getBoolean("ALLOW_MULTIPLE");
        allowMultipleNull = _rs.wasNull();
        // The date column is read twice when non-null; wasNull after the branch reports on the
        // last of those reads, giving true only when the value was NULL.
        if(_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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
        codModulo = _rs.getString("COD_MODULO");
        codModuloNull = _rs.wasNull();
        // A freshly loaded object has no modified columns, so a following update writes only what
        // the caller then changes.
        resetModifiedFlags();
    }

    /* Search & Count & Sum Methods Section */

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are inserted into the query text as given; null or whitespace-only
        // values add no WHERE or ORDER BY clause.
        String query = "SELECT * FROM CENBDM_PROPERTIES ";
        
        if(_where != null) {
            if(_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        if(_sort != null) {
            if(_sort.trim().length() > 0) {
                query += (" ORDER BY " + _sort + " ");
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before return; no match gives an empty Vector,
        // not null.
        Vector myCenbdmPropertieses = new Vector();
        while( ls_rs.next() ) {
            CenbdmProperties myCenbdmProperties = new CenbdmProperties();
            myCenbdmProperties.loadResultSet(ls_rs);
            myCenbdmPropertieses.addElement(myCenbdmProperties);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmPropertieses;
    }

    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
        // Builds the same query as search but leaves the rows unread.
        String query = "SELECT * FROM CENBDM_PROPERTIES ";
        
        if(_where != null) {
            if(_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        if(_sort != null) {
            if(_sort.trim().length() > 0) {
                query += (" ORDER BY " + _sort + " ");
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement and result set stay open inside the iterator; the caller must call its
        // close method to release them.
        ISQLIterator itCenbdmPropertieses = new  SQLIterator(ls_rs);
        return itCenbdmPropertieses;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        // Same WHERE handling as search; no ORDER BY is added.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_PROPERTIES ";
        
        if(_where != null) {
            if(_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the single next call suffices.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // _columnName is placed in the SQL text as given; the public sum methods pass fixed column
        // names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_PROPERTIES ";
        
        if(_where != null) {
            if(_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty
        // match sums to 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        // Both the aggregate name and the column name are spliced into the SQL text; the public
        // callers pass MAX or MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_PROPERTIES ";
        
        if(_where != null) {
            if(_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Returns null when no row comes back or when the aggregate over no matching rows is SQL
        // NULL.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arrive as BigDecimal and become Double; timestamps become
            // java.sql.Date; any other type is returned as the driver gave it.
            if(obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // Returns the column's maximum over matching rows, converted as in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        // Returns the column's minimum over matching rows, converted as in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    public void newId(Connection _connection) throws SQLException {
       // Takes the next value of the CENBDM_SEQ_PROPERTIES sequence from the default generator,
       // keyed also by this class's name, and sets it as the key, marking the column modified for
       // the next insert.
       setIdProperty(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_PROPERTIES", getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
       // Borrows a connection from the shared pool only for the duration of the sequence call.
       Pool refPool = Pool.getInstance();
       Connection conn = null;
       try {
         conn = refPool.getConnection();
         newId(conn);
       } finally {
         // The connection goes back to the pool even when the sequence call throws.
         if (conn != null)
           refPool.freeConnection(conn);
       }
    }
    
    /* Iterator Inner Class Section */

    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set positioned on the next unread row while ne is true.
         */
        ResultSet   rs;
        /**
         * True while rs holds a row that next has not yet returned.
         */
        boolean     ne;

        public SQLIterator (ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing once here lets hasNext answer without moving the cursor.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            // With two rows: the constructor sets ne true; the first next returns row one and ne
            // stays true; the second returns row two and sets ne false; a third throws
            // NoSuchElementException.
            if(hasNext()) {
                CenbdmProperties myCenbdmProperties = new CenbdmProperties();
                myCenbdmProperties.loadResultSet(rs);
                ne = rs.next();
                return myCenbdmProperties;
            } else {
            	throw new NoSuchElementException();
            }
           
        }
        
        public void close() throws SQLException {
            // The statement comes from rs itself, since searchIterator keeps no other reference to
            // it; it is closed first, then the result set.
            rs.getStatement().close();
            rs.close(); 
        }
    }
}
