/*
 * Maps one row of table CENBDT_INFORME_CORREO to a Java object and moves it to and from the
 * database over JDBC connections that callers pass in. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, and insert and update write only the
 * modified columns plus the lock column, while insertAll writes every column. An OPTIMIST_LOCK
 * counter guards update and delete: both match the row on the id and the lock held in memory, and
 * raise GcgcCorruptedRegisterException when no row matches. Static methods read one row by id,
 * search into a Vector or a row-by-row iterator, compute count, sum, max and min, and newId draws
 * a new id from a database sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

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
 * An instance holds no connection of its own. Every database method takes one from the caller and
 * never commits or closes it, so transaction control stays with the caller.
 */
public class CenbdtInformeCorreo {
    /**
     * The twelve column names here are bound by position in insertAll. Adding, removing or
     * reordering a column means changing the matching bind block there in the same order.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INFORME_CORREO(ID_INFORME_CORREO,ASUNTO,CUERPO_CORREO,CORREO,ID_GRUPO_CORREO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_INFORME_PLANTILLA,ID_CORREO_ELECTRONICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the id makes the delete fail with no rows when another
     * writer has changed the lock since this object was loaded.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDT_INFORME_CORREO WHERE ID_INFORME_CORREO=? AND OPTIMIST_LOCK=?";
    /**
     * Used only by read. The id is the sole filter, so at most the first matching row is loaded.
     */
    private static final String SQL_READ="SELECT * FROM CENBDT_INFORME_CORREO WHERE ID_INFORME_CORREO=?";

        /**
         * Every column uses the same three fields: the value, a Null flag and a Modified flag.
         * Null flags start true and Modified flags start false, so a new object counts as all-null
         * with nothing to write. For long columns a null is stored as 0, so isNull must be checked
         * to tell 0 from null.
         */
        private long idInformeCorreo;
    private boolean idInformeCorreoNull=true;
    private boolean idInformeCorreoModified=false;
    private String asunto;
    private boolean asuntoNull=true;
    private boolean asuntoModified=false;
    private String cuerpoCorreo;
    private boolean cuerpoCorreoNull=true;
    private boolean cuerpoCorreoModified=false;
    private String correo;
    private boolean correoNull=true;
    private boolean correoModified=false;
    private long idGrupoCorreo;
    private boolean idGrupoCorreoNull=true;
    private boolean idGrupoCorreoModified=false;
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    /**
     * insert and insertAll set this to 1 and update advances it. Its value is what update and
     * delete put in their WHERE clause, so it must hold the row's current lock value.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long codInformePlantilla;
    private boolean codInformePlantillaNull=true;
    private boolean codInformePlantillaModified=false;
    private long idCorreoElectronico;
    private boolean idCorreoElectronicoNull=true;
    private boolean idCorreoElectronicoModified=false;
    

    public long getIdInformeCorreo () {
        return idInformeCorreo;
    }
    /**
     * Any value, 0 included, clears the null flag. The modified flag makes insert and update
     * include this column.
     */
    public void setIdInformeCorreo(final long _idInformeCorreo) {
        this.idInformeCorreo=_idInformeCorreo;
        this.idInformeCorreoModified=true;
        this.idInformeCorreoNull=false;
    }
    /**
     * The modified flag is still raised, so a later update writes SQL NULL to the column rather
     * than skipping it.
     */
    public void setNullIdInformeCorreo() {
        this.idInformeCorreo=0;
        this.idInformeCorreoModified=true;
        this.idInformeCorreoNull=true;
    }
    /**
     * Delegates to sumByCriteria over this column. A NULL sum, for example when no row matches,
     * comes back as 0.0.
     */
    public static double sumIdInformeCorreo(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INFORME_CORREO");
    }
    public boolean isNullIdInformeCorreo() {
        return idInformeCorreoNull;
    }

    /**
     * Returns "" both for a null field and for the literal text "null". Only isNullAsunto tells a
     * real null apart from an empty value.
     */
    public String getAsunto () {
if ( asunto == null ) 
    return "";
else if ( asunto.equals("null") ) 
    return "";
        else
        return asunto;
    }
    /**
     * Passing null sets the null flag, so setAsunto(null) has the same effect as setNullAsunto.
     */
    public void setAsunto(final String _asunto) {
        this.asunto=_asunto;
        this.asuntoModified=true;
        this.asuntoNull= ( asunto == null );
    }
    public void setNullAsunto() {
        this.asunto=null;
        this.asuntoModified=true;
        this.asuntoNull=true;
    }
    public boolean isNullAsunto() {
        return asuntoNull;
    }

    /**
     * Maps null and the text "null" to "" in the same way as getAsunto.
     */
    public String getCuerpoCorreo () {
if ( cuerpoCorreo == null ) 
    return "";
else if ( cuerpoCorreo.equals("null") ) 
    return "";
        else
        return cuerpoCorreo;
    }
    public void setCuerpoCorreo(final String _cuerpoCorreo) {
        this.cuerpoCorreo=_cuerpoCorreo;
        this.cuerpoCorreoModified=true;
        this.cuerpoCorreoNull= ( cuerpoCorreo == null );
    }
    public void setNullCuerpoCorreo() {
        this.cuerpoCorreo=null;
        this.cuerpoCorreoModified=true;
        this.cuerpoCorreoNull=true;
    }
    public boolean isNullCuerpoCorreo() {
        return cuerpoCorreoNull;
    }

    /**
     * Maps null and the text "null" to "" in the same way as getAsunto.
     */
    public String getCorreo () {
if ( correo == null ) 
    return "";
else if ( correo.equals("null") ) 
    return "";
        else
        return correo;
    }
    public void setCorreo(final String _correo) {
        this.correo=_correo;
        this.correoModified=true;
        this.correoNull= ( correo == null );
    }
    public void setNullCorreo() {
        this.correo=null;
        this.correoModified=true;
        this.correoNull=true;
    }
    public boolean isNullCorreo() {
        return correoNull;
    }

    public long getIdGrupoCorreo () {
        return idGrupoCorreo;
    }
    public void setIdGrupoCorreo(final long _idGrupoCorreo) {
        this.idGrupoCorreo=_idGrupoCorreo;
        this.idGrupoCorreoModified=true;
        this.idGrupoCorreoNull=false;
    }
    public void setNullIdGrupoCorreo() {
        this.idGrupoCorreo=0;
        this.idGrupoCorreoModified=true;
        this.idGrupoCorreoNull=true;
    }
    public static double sumIdGrupoCorreo(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_GRUPO_CORREO");
    }
    public boolean isNullIdGrupoCorreo() {
        return idGrupoCorreoNull;
    }

    /**
     * Returns the stored reference, which is null when the column is null.
     */
    public Date getCreateDate () {
        return createDate;
    }
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows that
     * result. setCreateDateExtended stores the argument unchanged.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified=true;
        this.createDateNull=( createDate == null );
    }
    /**
     * Stores the Date exactly as passed. Insert and update bind it through getTime, so whatever
     * time it holds reaches the database.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate=_createDate;
        this.createDateModified=true;
        this.createDateNull=( createDate == null );
    }
    public void setNullCreateDate() {
        this.createDate=null;
        this.createDateModified=true;
        this.createDateNull=true;
    }
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate () {
        return updateDate;
    }
    /**
     * Same handling as setCreateDate: the value goes through
     * SQLLanguageHelper.simpleDateWithoutTime, and setUpdateDateExtended bypasses that helper.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified=true;
        this.updateDateNull=( updateDate == null );
    }
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate=_updateDate;
        this.updateDateModified=true;
        this.updateDateNull=( updateDate == null );
    }
    public void setNullUpdateDate() {
        this.updateDate=null;
        this.updateDateModified=true;
        this.updateDateNull=true;
    }
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Maps null and the text "null" to "" in the same way as getAsunto.
     */
    public String getUpdateUser () {
if ( updateUser == null ) 
    return "";
else if ( updateUser.equals("null") ) 
    return "";
        else
        return updateUser;
    }
    public void setUpdateUser(final String _updateUser) {
        this.updateUser=_updateUser;
        this.updateUserModified=true;
        this.updateUserNull= ( updateUser == null );
    }
    public void setNullUpdateUser() {
        this.updateUser=null;
        this.updateUserModified=true;
        this.updateUserNull=true;
    }
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram () {
if ( updateProgram == null ) 
    return "";
else if ( updateProgram.equals("null") ) 
    return "";
        else
        return updateProgram;
    }
    public void setUpdateProgram(final String _updateProgram) {
        this.updateProgram=_updateProgram;
        this.updateProgramModified=true;
        this.updateProgramNull= ( updateProgram == null );
    }
    public void setNullUpdateProgram() {
        this.updateProgram=null;
        this.updateProgramModified=true;
        this.updateProgramNull=true;
    }
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public long getOptimistLock () {
        return optimistLock;
    }
    /**
     * Changing this by hand changes which row version update and delete match. A value that
     * differs from the stored lock makes them throw GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock=_optimistLock;
        this.optimistLockModified=true;
        this.optimistLockNull=false;
    }
    public void setNullOptimistLock() {
        this.optimistLock=0;
        this.optimistLockModified=true;
        this.optimistLockNull=true;
    }
    /**
     * Delegates to sumByCriteria over OPTIMIST_LOCK, with 0.0 when the sum is NULL.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getCodInformePlantilla () {
        return codInformePlantilla;
    }
    public void setCodInformePlantilla(final long _codInformePlantilla) {
        this.codInformePlantilla=_codInformePlantilla;
        this.codInformePlantillaModified=true;
        this.codInformePlantillaNull=false;
    }
    public void setNullCodInformePlantilla() {
        this.codInformePlantilla=0;
        this.codInformePlantillaModified=true;
        this.codInformePlantillaNull=true;
    }
    public static double sumCodInformePlantilla(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }
    public boolean isNullCodInformePlantilla() {
        return codInformePlantillaNull;
    }

    public long getIdCorreoElectronico () {
        return idCorreoElectronico;
    }
    public void setIdCorreoElectronico(final long _idCorreoElectronico) {
        this.idCorreoElectronico=_idCorreoElectronico;
        this.idCorreoElectronicoModified=true;
        this.idCorreoElectronicoNull=false;
    }
    public void setNullIdCorreoElectronico() {
        this.idCorreoElectronico=0;
        this.idCorreoElectronicoModified=true;
        this.idCorreoElectronicoNull=true;
    }
    public static double sumIdCorreoElectronico(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
    }
    public boolean isNullIdCorreoElectronico() {
        return idCorreoElectronicoNull;
    }
    
    /**
     * Builds a new object column by column through its public setters. Every copied column
     * therefore ends up marked modified, including null ones, so insert on the copy lists all
     * columns.
     */
    public CenbdtInformeCorreo copy() {
        final CenbdtInformeCorreo newObj=new CenbdtInformeCorreo();
        if (this.idInformeCorreoNull) {
            newObj.setNullIdInformeCorreo();
        }
        else {
            newObj.setIdInformeCorreo(this.getIdInformeCorreo());
        }
        if (this.asuntoNull) {
            newObj.setNullAsunto();
        }
        else {
            // Goes through getAsunto, so a stored text of "null" is copied as "". The same holds
            // for the other string columns below.
            newObj.setAsunto(this.getAsunto());
        }
        if (this.cuerpoCorreoNull) {
            newObj.setNullCuerpoCorreo();
        }
        else {
            newObj.setCuerpoCorreo(this.getCuerpoCorreo());
        }
        if (this.correoNull) {
            newObj.setNullCorreo();
        }
        else {
            newObj.setCorreo(this.getCorreo());
        }
        if (this.idGrupoCorreoNull) {
            newObj.setNullIdGrupoCorreo();
        }
        else {
            newObj.setIdGrupoCorreo(this.getIdGrupoCorreo());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        }
        else {
            // Uses setCreateDate, not the Extended variant, so the copied date passes through
            // SQLLanguageHelper.simpleDateWithoutTime.
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        }
        else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        }
        else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        }
        else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.codInformePlantillaNull) {
            newObj.setNullCodInformePlantilla();
        }
        else {
            newObj.setCodInformePlantilla(this.getCodInformePlantilla());
        }
        if (this.idCorreoElectronicoNull) {
            newObj.setNullIdCorreoElectronico();
        }
        else {
            newObj.setIdCorreoElectronico(this.getIdCorreoElectronico());
        }
        return newObj;
    }
    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet. From
     * then on the object matches the row and has nothing pending to write.
     */
    protected void resetModifiedFlags() {
        this.idInformeCorreoModified=false;
        this.asuntoModified=false;
        this.cuerpoCorreoModified=false;
        this.correoModified=false;
        this.idGrupoCorreoModified=false;
        this.createDateModified=false;
        this.updateDateModified=false;
        this.updateUserModified=false;
        this.updateProgramModified=false;
        this.optimistLockModified=false;
        this.codInformePlantillaModified=false;
        this.idCorreoElectronicoModified=false;
    }
    /**
     * Called after delete, so that a later insert of the same object lists every column again.
     */
    protected void setModifiedFlags() {
        this.idInformeCorreoModified=true;
        this.asuntoModified=true;
        this.cuerpoCorreoModified=true;
        this.correoModified=true;
        this.idGrupoCorreoModified=true;
        this.createDateModified=true;
        this.updateDateModified=true;
        this.updateUserModified=true;
        this.updateProgramModified=true;
        this.optimistLockModified=true;
        this.codInformePlantillaModified=true;
        this.idCorreoElectronicoModified=true;
    }
    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, then binds values
     * in the same order. For example, with only ASUNTO and CORREO modified it runs INSERT INTO
     * CENBDT_INFORME_CORREO( "ASUNTO","CORREO","OPTIMIST_LOCK") VALUES ( ?,?,?). It returns true
     * on success, and failures surface as SQLException.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        final StringBuffer strColumns = new StringBuffer(195);
        final StringBuffer strValues = new StringBuffer(36);
        // Holds a space before the first column and a comma after it. This lets the same append
        // code separate items without a trailing comma.
        char cFirstTime = ' ';
        if (this.idInformeCorreoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_INFORME_CORREO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.asuntoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ASUNTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.cuerpoCorreoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CUERPO_CORREO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.correoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CORREO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idGrupoCorreoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_GRUPO_CORREO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codInformePlantillaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_INFORME_PLANTILLA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idCorreoElectronicoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CORREO_ELECTRONICO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, so its placeholder is the final one and is bound
        // after every modified column.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 45 is room for the fixed SQL text around the two lists. StringBuffer grows if the
        // estimate is short.
        final StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFORME_CORREO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex = 1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
            // Each block below must test the same flag and keep the same column order as the list
            // built above. Otherwise the placeholders are bound to the wrong columns.
            if (this.idInformeCorreoModified) {
                if (this.idInformeCorreoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idInformeCorreo);
                }
                iIndex++;
            }
            if (this.asuntoModified) {
                if (this.asuntoNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.asunto);
                }
                iIndex++;
            }
            if (this.cuerpoCorreoModified) {
                if (this.cuerpoCorreoNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.cuerpoCorreo);
                }
                iIndex++;
            }
            if (this.correoModified) {
                if (this.correoNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.correo);
                }
                iIndex++;
            }
            if (this.idGrupoCorreoModified) {
                if (this.idGrupoCorreoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idGrupoCorreo);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    // Dates are bound as Timestamp from the stored milliseconds, so a time part in
                    // the Date is sent as is.
                    ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }
            if (this.codInformePlantillaModified) {
                if (this.codInformePlantillaNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.codInformePlantilla);
                }
                iIndex++;
            }
            if (this.idCorreoElectronicoModified) {
                if (this.idCorreoElectronicoNull) {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idCorreoElectronico);
                }
                iIndex++;
            }
            // A newly inserted row always starts with lock value 1, whatever the object held
            // before.
            ps.setLong(iIndex,1L);
            // This is set before executeUpdate. If the insert then fails, the object already holds
            // 1 while its modified flags stay raised.
            this.setOptimistLock (1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null)             ps.close();
        }
        // This is reached only when executeUpdate returns normally, because exceptions leave
        // through the finally block first.
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes all twelve columns regardless of the modified flags, using the null flags to choose
     * between setNull and a value. Columns never set are therefore written as SQL NULL.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps=null;
        int iIndex = 1;
        try {
            ps =_connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idInformeCorreoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idInformeCorreo);
            }
            iIndex++;
            if (this.asuntoNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.asunto);
            }
            iIndex++;
            if (this.cuerpoCorreoNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.cuerpoCorreo);
            }
            iIndex++;
            if (this.correoNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.correo);
            }
            iIndex++;
            if (this.idGrupoCorreoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idGrupoCorreo);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateProgram);
            }
            iIndex++;
            if (this.codInformePlantillaNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.codInformePlantilla);
            }
            iIndex++;
            if (this.idCorreoElectronicoNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idCorreoElectronico);
            }
            iIndex++;
            // The twelfth placeholder is OPTIMIST_LOCK, which is always 1 for a new row.
            ps.setLong(iIndex,1l);
            this.setOptimistLock (1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null)             ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Builds an UPDATE whose SET list holds only the modified columns plus OPTIMIST_LOCK. It
     * matches the row on id and the lock held in memory, then stores the next lock value. When no
     * data column is modified, nothing is sent and it still returns true.
     */
    public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        final StringBuffer strSet = new StringBuffer(219);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // The value 1 here is replaced before it is bound, and it is never used when the update is
        // skipped.
        long lNextOptimistLock = 1;
        if (this.idInformeCorreoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFORME_CORREO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.asuntoModified) {
            strSet.append(cFirstTime);
            strSet.append("ASUNTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.cuerpoCorreoModified) {
            strSet.append(cFirstTime);
            strSet.append("CUERPO_CORREO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.correoModified) {
            strSet.append(cFirstTime);
            strSet.append("CORREO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.idGrupoCorreoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GRUPO_CORREO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.codInformePlantillaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME_PLANTILLA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (this.idCorreoElectronicoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_ELECTRONICO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // The lock column is always in the SET list but does not set hasColumnToUpdate. A change
        // to the lock alone therefore never sends an UPDATE.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_CORREO SET ");
            strSentence.append(strSet);
            // The id and the current lock come last, after all SET values, so they take the final
            // two placeholder positions.
            strSentence.append(" WHERE ID_INFORME_CORREO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex = 1;
            try {
                psUpdate =_connection.prepareStatement(strSentence.toString());
                if (this.idInformeCorreoModified) {
                    if (this.idInformeCorreoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.idInformeCorreo);
                    }
                    iIndex++;
                }
                if (this.asuntoModified) {
                    if (this.asuntoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.asunto);
                    }
                    iIndex++;
                }
                if (this.cuerpoCorreoModified) {
                    if (this.cuerpoCorreoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.cuerpoCorreo);
                    }
                    iIndex++;
                }
                if (this.correoModified) {
                    if (this.correoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.correo);
                    }
                    iIndex++;
                }
                if (this.idGrupoCorreoModified) {
                    if (this.idGrupoCorreoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.idGrupoCorreo);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.updateUser);
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.codInformePlantillaModified) {
                    if (this.codInformePlantillaNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.codInformePlantilla);
                    }
                    iIndex++;
                }
                if (this.idCorreoElectronicoModified) {
                    if (this.idCorreoElectronicoNull) {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,this.idCorreoElectronico);
                    }
                    iIndex++;
                }
                // the lock counter cycles back to 1 once it reaches 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                // For example, with optimistLock 42 the SET binds 43 and the WHERE binds 42, while
                // 99 or any larger value binds 1.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // This binds the id field as it stands now. If setIdInformeCorreo was called since
                // loading, this is the new value.
                psUpdate.setLong(iIndex,this.idInformeCorreo);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row has this id with this lock value, for example because
                // another writer advanced the lock or deleted the row.
                if ( psUpdate.executeUpdate() == 0 ) 
                    throw (new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_INFORME_CORREO"));
            }
            finally {
                if (psUpdate!=null)                 psUpdate.close();
            }
            // The new lock and the cleared flags are stored only after the row was updated. After
            // an exception the object keeps its old lock and pending changes.
            this.setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }
    /**
     * Deletes the row with this id and lock value, and throws GcgcCorruptedRegisterException when
     * none matches. The object's fields are kept afterwards.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idInformeCorreo);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if ( ps.executeUpdate() == 0 ) 
                throw (new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_INFORME_CORREO"));
        }
        finally {
            if (ps!=null)             ps.close();
        }
        // Marking every column as modified lets an insert on this object write the full row back.
        setModifiedFlags();
        return true;
    }
    
    /**
     * Returns the row with this id as a new object, or null when no row has it.
     */
    public static CenbdtInformeCorreo read (final Connection _connection,     final long _idInformeCorreo
) throws SQLException {
        CenbdtInformeCorreo refCenbdtInformeCorreo=new CenbdtInformeCorreo();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idInformeCorreo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInformeCorreo.loadResultSet(rs);
        } else {
            refCenbdtInformeCorreo=null;
        }
        // Per JDBC, closing the statement also closes the result set opened from it.
        ps.close();
        return refCenbdtInformeCorreo;
    }
    /**
     * Reads every column by name from the current row of the caller's result set. The cursor is
     * not moved, so the caller must position it first.
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
    	idInformeCorreo=_rs.getLong("ID_INFORME_CORREO");
        // wasNull refers to the last getter call, so each null flag must be read right after its
        // own getter and before the next one.
        idInformeCorreoNull=_rs.wasNull();
        asunto=_rs.getString("ASUNTO");
        asuntoNull=_rs.wasNull();
        cuerpoCorreo=_rs.getString("CUERPO_CORREO");
        cuerpoCorreoNull=_rs.wasNull();
        correo=_rs.getString("CORREO");
        correoNull=_rs.wasNull();
        idGrupoCorreo=_rs.getLong("ID_GRUPO_CORREO");
        idGrupoCorreoNull=_rs.wasNull();
        // getDate is called twice. wasNull after the if/else still reflects the right call: the
        // second call in the non-null branch, the first call otherwise.
        if (_rs.getDate("CREATE_DATE")!=null) {
            createDate=new Date (_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate=null;
        }
        createDateNull=_rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null) {
            updateDate=new Date (_rs.getDate("UPDATE_DATE").getTime());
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
        codInformePlantilla=_rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull=_rs.wasNull();
        idCorreoElectronico=_rs.getLong("ID_CORREO_ELECTRONICO");
        idCorreoElectronicoNull=_rs.wasNull();
        // The loaded object counts as unchanged, so a following update writes only what is set
        // after loading.
        resetModifiedFlags();
    }
        /**
         * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, without the
         * keywords. It loads every row into the returned Vector, which is empty when nothing
         * matches.
         */
        public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_CORREO ";
        // A null or blank filter is left out, so the query returns the whole table.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        } 
        if (_sort != null && _sort.trim().length() > 0) {
             query += " ORDER BY " + _sort + " ";
        } 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =   myStatement.executeQuery(query);
        Vector myCenbdtInformeCorreoes = new Vector();
        while (ls_rs.next()) {
            CenbdtInformeCorreo myCenbdtInformeCorreo =new CenbdtInformeCorreo();
            myCenbdtInformeCorreo.loadResultSet(ls_rs);
            myCenbdtInformeCorreoes.addElement(myCenbdtInformeCorreo);
        }
        ls_rs.close();
        myStatement.close();
        return (myCenbdtInformeCorreoes);
    }
    /**
     * Builds the same query as search but returns an iterator that loads rows one at a time. The
     * Statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_CORREO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        } 
        if (_sort != null && _sort.trim().length() > 0) {
             query += " ORDER BY " + _sort + " ";
        } 
                Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =   myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeCorreoes = new CenbdtInformeCorreo.SQLIterator(ls_rs);
         return(itCenbdtInformeCorreoes);
         }
    /**
     * COUNT(*) yields exactly one row even when nothing matches, so next is called without
     * checking its result.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CORREO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        } 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =   myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }
    /**
     * Builds SUM(column) over the rows matching the WHERE text. getDouble turns a NULL sum into
     * 0.0, so "no rows" and "sum is zero" look alike.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CORREO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        } 
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs =   myStatement.executeQuery(query);
        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }
    /**
     * Applies an SQL aggregate such as MAX or MIN to a column. BigDecimal results become Double
     * and Timestamp results become java.sql.Date. It returns null when the aggregate is NULL, for
     * example over no rows.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CORREO ";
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
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result= new Date(
                        ((java.sql.Timestamp) obj_result)
                        .getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }
    /**
     * The column name is placed into the SQL text as given, so it must be a real column of
     * CENBDT_INFORME_CORREO.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    /**
     * Takes the next value of sequence CENBDT_SEQ_INFORME_CORREO and stores it through
     * setIdInformeCorreo, which marks the id as modified so that insert includes it. The id is
     * left unchanged if the query returns no row.
     */
    public void newId(final Connection _connection) throws SQLException {
        ResultSet rs=null;
        Statement st=null;
        try {
            st=_connection.createStatement();
            rs=st.executeQuery("SELECT CENBDT_SEQ_INFORME_CORREO.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdInformeCorreo (rs.getLong(1));
            }
            rs.close();
        } 
        finally {
            if (st!=null) {
                st.close();
            }
        }
    }
    /**
     * Borrows a connection from the Pool singleton only for the sequence query, and hands it back
     * in finally even when the query throws.
     */
    public void newId() throws SQLException {
        final Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn =refPool.getConnection();
            newId(conn);
        } 
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    /**
     * Walks a live result set and turns each row into a new CenbdtInformeCorreo through
     * loadResultSet. It holds the cursor one row ahead so that hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        /**
         * True when the cursor sits on a row that next has not returned yet.
         */
        boolean ne;
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs=_rs;
            // Moves to the first row during construction, so hasNext is already correct for an
            // empty result.
            ne =rs.next();
        }
        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }
        @Override
        public Object next() throws SQLException {
            // Loads the current row before advancing, because advancing first would skip it. After
            // the last row, hasNext is false and the next call throws NoSuchElementException.
            if (hasNext()) {
                final CenbdtInformeCorreo myCenbdtInformeCorreo =new CenbdtInformeCorreo();
                myCenbdtInformeCorreo.loadResultSet(rs);
                ne =rs.next();
                return myCenbdtInformeCorreo;
            }
            throw (new NoSuchElementException());
        }
        @Override
        public void close() throws SQLException {
            // The Statement created in searchIterator can be reached only through the result set.
            // It is closed here via getStatement, so callers must call close to release both.
            rs.getStatement().close();
            rs.close();
        }
    }


}
