/*
 * Maps one row of the CENMAN_EM_SOL_INCIDENCIA_DIS table to an object and moves it to and from the
 * database over JDBC. Each column has a value field, a Null flag and a Modified flag. Setters
 * raise the Modified flag, and insert and update build their SQL only from modified columns,
 * binding parameters in one fixed column order. OPTIMIST_LOCK acts as a row version: inserts write
 * 1, update writes the next value and matches the old one in its WHERE clause, delete also matches
 * it, and a zero row count raises GcgcCorruptedRegisterException. Static read, search, count and
 * aggregate methods fill new objects through loadResultSet, which clears the Modified flags, and
 * newId draws the key from a sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Data Base Persistence for table  CENMAN_EM_SOL_INCIDENCIA_DIS
 **/
public class CenmanEmSolIncidenciaDis {

    //Start of instance variables
    /**
     * SQL for inserts all columns
     **/

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_SOL_INCIDENCIA_DIS(ID_SOL_INCIDENCIA,ID_SOLICITUD,NUM_INCIDENCIA,ASUNTO,ESTADO,CAUSA,BRIGADA,COMENTARIOS,FLG_CERR_CANC,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * SQL for deletes register
     **/

    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_SOL_INCIDENCIA_DIS WHERE ID_SOL_INCIDENCIA=? AND OPTIMIST_LOCK=?";
    /**
     * SQL for reads register
     **/

    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_SOL_INCIDENCIA_DIS WHERE ID_SOL_INCIDENCIA=?";
    /**
     * Primary key field
     **/
    private long idSolIncidencia;
    /**
     * Every column below uses the same three fields: the value, a Null flag that starts true and
     * records SQL NULL, and a Modified flag that starts false and decides whether insert and
     * update include the column. The Null flag is needed because long fields cannot hold null. A
     * new object therefore reports every column as null and none as modified.
     */
    private boolean idSolIncidenciaNull=true;
    private boolean idSolIncidenciaModified=false;
    private long idSolicitud;
    private boolean idSolicitudNull=true;
    private boolean idSolicitudModified=false;
    private long numIncidencia;
    private boolean numIncidenciaNull=true;
    private boolean numIncidenciaModified=false;
    private String asunto;
    private boolean asuntoNull=true;
    private boolean asuntoModified=false;
    private String estado;
    private boolean estadoNull=true;
    private boolean estadoModified=false;
    private String causa;
    private boolean causaNull=true;
    private boolean causaModified=false;
    private String brigada;
    private boolean brigadaNull=true;
    private boolean brigadaModified=false;
    private String comentarios;
    private boolean comentariosNull=true;
    private boolean comentariosModified=false;
    private long flgCerrCanc;
    private boolean flgCerrCancNull=true;
    private boolean flgCerrCancModified=false;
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
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    //End of instance variables

     /**
     * Getter for primary key: ID_SOL_INCIDENCIA.
     **/
    public long getIdSolIncidencia() {
        return idSolIncidencia;
    }


    /**
     * Setter for primary key: ID_SOL_INCIDENCIA.
     * Sets the modified flag.
     **/
    public void setIdSolIncidencia(long _idSolIncidencia) {
        // Setting the key marks it modified, so insert writes it and update also puts
        // ID_SOL_INCIDENCIA in its SET list. Update's WHERE clause binds this same current value,
        // so after a key change the row is looked up by the new key.
        idSolIncidencia = _idSolIncidencia;
        idSolIncidenciaModified = true;
        idSolIncidenciaNull = false;
    }
    public void setNullIdSolIncidencia() {
        // The 0 is only a placeholder; insert writes NULL because of the flag. Update and delete
        // ignore the flag and bind this 0 in their WHERE clause.
        idSolIncidencia = 0L;
        idSolIncidenciaModified = true;
        idSolIncidenciaNull = true;
    }


    /**
     * Calculate sum of primary key: ID_SOL_INCIDENCIA.
     **/
    public static double sumIdSolIncidencia(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      // Delegates to sumByCriteria. A null or blank filter sums over every row, and the where text
      // is otherwise placed after WHERE exactly as given.
      return (double) sumByCriteria (_connection, _where, "ID_SOL_INCIDENCIA");
    }

    /**
     * Method to know if field ID_SOL_INCIDENCIA is Null.
     */
    public boolean isNullIdSolIncidencia() {
      return idSolIncidenciaNull;
    }

     /**
     * Getter for : ID_SOLICITUD.
     **/
    public long getIdSolicitud() {
        return idSolicitud;
    }


    /**
     * Setter for : ID_SOLICITUD.
     * Sets the modified flag.
     **/
    public void setIdSolicitud(long _idSolicitud) {
        // Same pattern as the key setter: the value is stored, the column is marked for the next
        // insert or update, and it stops counting as NULL.
        idSolicitud = _idSolicitud;
        idSolicitudModified = true;
        idSolicitudNull = false;
    }
    public void setNullIdSolicitud() {
        idSolicitud = 0L;
        idSolicitudModified = true;
        idSolicitudNull = true;
    }


    /**
     * Calculate sum of : ID_SOLICITUD.
     **/
    public static double sumIdSolicitud(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      // Sums ID_SOLICITUD over the rows that match _where. When no row matches, sumByCriteria
      // returns 0.
      return (double) sumByCriteria (_connection, _where, "ID_SOLICITUD");
    }

    /**
     * Method to know if field ID_SOLICITUD is Null.
     */
    public boolean isNullIdSolicitud() {
      return idSolicitudNull;
    }

     /**
     * Getter for : NUM_INCIDENCIA.
     **/
    public long getNumIncidencia() {
        return numIncidencia;
    }


    /**
     * Setter for : NUM_INCIDENCIA.
     * Sets the modified flag.
     **/
    public void setNumIncidencia(long _numIncidencia) {
        numIncidencia = _numIncidencia;
        numIncidenciaModified = true;
        numIncidenciaNull = false;
    }
    public void setNullNumIncidencia() {
        numIncidencia = 0L;
        numIncidenciaModified = true;
        numIncidenciaNull = true;
    }


    /**
     * Calculate sum of : NUM_INCIDENCIA.
     **/
    public static double sumNumIncidencia(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      // Sums NUM_INCIDENCIA through sumByCriteria using the same where handling.
      return (double) sumByCriteria (_connection, _where, "NUM_INCIDENCIA");
    }

    /**
     * Method to know if field NUM_INCIDENCIA is Null.
     */
    public boolean isNullNumIncidencia() {
      return numIncidenciaNull;
    }

     /**
     * Getter for : ASUNTO.
     **/
    public String getAsunto() {
        // A Java null and the literal text "null" both come back as an empty string, so this
        // getter cannot tell them apart from an empty value; use isNullAsunto to detect SQL NULL.
        // Because setAsunto("null") leaves asuntoNull false, insert would send the four-letter
        // text even though this getter shows "".
        if (asunto == null) return "";
        return asunto.equals("null") ? "" : asunto;
    }


    /**
     * Setter for : ASUNTO.
     * Sets the modified flag.
     **/
    public void setAsunto(String _asunto) {
        asunto = _asunto;
        asuntoModified = true;
        // The Null flag follows the argument, so setAsunto(null) acts like setNullAsunto. An empty
        // string counts as a value, not as NULL.
        asuntoNull = (asunto == null);
    }
    public void setNullAsunto() {
        asunto = null;
        asuntoModified = true;
        asuntoNull = true;
    }


    /**
     * Method to know if field ASUNTO is Null.
     */
    public boolean isNullAsunto() {
      return asuntoNull;
    }

     /**
     * Getter for : ESTADO.
     **/
    public String getEstado() {
        // Uses the same null and "null" handling as the other string getters, so callers never
        // receive null from it.
        if (estado == null) return "";
        return estado.equals("null") ? "" : estado;
    }


    /**
     * Setter for : ESTADO.
     * Sets the modified flag.
     **/
    public void setEstado(String _estado) {
        estado = _estado;
        estadoModified = true;
        estadoNull = (estado == null);
    }
    public void setNullEstado() {
        estado = null;
        estadoModified = true;
        estadoNull = true;
    }


    /**
     * Method to know if field ESTADO is Null.
     */
    public boolean isNullEstado() {
      return estadoNull;
    }

     /**
     * Getter for : CAUSA.
     **/
    public String getCausa() {
        if (causa == null) return "";
        return causa.equals("null") ? "" : causa;
    }


    /**
     * Setter for : CAUSA.
     * Sets the modified flag.
     **/
    public void setCausa(String _causa) {
        causa = _causa;
        causaModified = true;
        // As with the other string setters, a null argument both clears the value and marks CAUSA
        // as NULL for the next write.
        causaNull = (causa == null);
    }
    public void setNullCausa() {
        causa = null;
        causaModified = true;
        causaNull = true;
    }


    /**
     * Method to know if field CAUSA is Null.
     */
    public boolean isNullCausa() {
      return causaNull;
    }

     /**
     * Getter for : BRIGADA.
     **/
    public String getBrigada() {
        if (brigada == null) return "";
        return brigada.equals("null") ? "" : brigada;
    }


    /**
     * Setter for : BRIGADA.
     * Sets the modified flag.
     **/
    public void setBrigada(String _brigada) {
        brigada = _brigada;
        brigadaModified = true;
        brigadaNull = (brigada == null);
    }
    public void setNullBrigada() {
        brigada = null;
        brigadaModified = true;
        brigadaNull = true;
    }


    /**
     * Method to know if field BRIGADA is Null.
     */
    public boolean isNullBrigada() {
      return brigadaNull;
    }

     /**
     * Getter for : COMENTARIOS.
     **/
    public String getComentarios() {
        if (comentarios == null) return "";
        return comentarios.equals("null") ? "" : comentarios;
    }


    /**
     * Setter for : COMENTARIOS.
     * Sets the modified flag.
     **/
    public void setComentarios(String _comentarios) {
        comentarios = _comentarios;
        comentariosModified = true;
        // Passing null here makes insert and update bind a VARCHAR NULL for COMENTARIOS, because
        // they test the flag set on this line.
        comentariosNull = (comentarios == null);
    }
    public void setNullComentarios() {
        comentarios = null;
        comentariosModified = true;
        comentariosNull = true;
    }


    /**
     * Method to know if field COMENTARIOS is Null.
     */
    public boolean isNullComentarios() {
      return comentariosNull;
    }

     /**
     * Getter for : FLG_CERR_CANC.
     **/
    public long getFlgCerrCanc() {
        return flgCerrCanc;
    }


    /**
     * Setter for : FLG_CERR_CANC.
     * Sets the modified flag.
     **/
    public void setFlgCerrCanc(long _flgCerrCanc) {
        flgCerrCanc = _flgCerrCanc;
        flgCerrCancModified = true;
        flgCerrCancNull = false;
    }
    /**
     * The value 0 is stored for NULL, so getFlgCerrCanc returns 0 both for a stored 0 and for
     * NULL; check isNullFlgCerrCanc to tell them apart.
     */
    public void setNullFlgCerrCanc() {
        flgCerrCanc = 0L;
        flgCerrCancModified = true;
        flgCerrCancNull = true;
    }


    /**
     * Calculate sum of : FLG_CERR_CANC.
     **/
    public static double sumFlgCerrCanc(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      // Sums FLG_CERR_CANC over the matching rows; NULL values are left out of the SQL SUM.
      return (double) sumByCriteria (_connection, _where, "FLG_CERR_CANC");
    }

    /**
     * Method to know if field FLG_CERR_CANC is Null.
     */
    public boolean isNullFlgCerrCanc() {
      return flgCerrCancNull;
    }

     /**
     * Getter for : CREATE_DATE.
     **/
    public Date getCreateDate() {
        return createDate;
    }


    /**
     * Setter for : CREATE_DATE.
     * Sets the modified flag.
     **/
    public void setCreateDate(Date _createDate) {
        // The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
        // The Null flag is computed from the helper's result, not from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * This variant stores the date as given and skips the helper. Insert and update bind it as a
     * Timestamp built from getTime(), so any time part it carries is sent to the column.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    /**
     * Method to know if field CREATE_DATE is Null.
     */
    public boolean isNullCreateDate() {
      return createDateNull;
    }

     /**
     * Getter for : UPDATE_DATE.
     **/
    public Date getUpdateDate() {
        return updateDate;
    }


    /**
     * Setter for : UPDATE_DATE.
     * Sets the modified flag.
     **/
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Use this variant instead of setUpdateDate when the full millisecond value must reach
     * UPDATE_DATE unchanged by the helper.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }


    /**
     * Method to know if field UPDATE_DATE is Null.
     */
    public boolean isNullUpdateDate() {
      return updateDateNull;
    }

     /**
     * Getter for : UPDATE_PROGRAM.
     **/
    public String getUpdateProgram() {
        // Returns "" for null or the text "null", like the other string getters;
        // isNullUpdateProgram reports the real NULL state.
        if (updateProgram == null) return "";
        return updateProgram.equals("null") ? "" : updateProgram;
    }


    /**
     * Setter for : UPDATE_PROGRAM.
     * Sets the modified flag.
     **/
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


    /**
     * Method to know if field UPDATE_PROGRAM is Null.
     */
    public boolean isNullUpdateProgram() {
      return updateProgramNull;
    }

     /**
     * Getter for : UPDATE_USER.
     **/
    public String getUpdateUser() {
        if (updateUser == null) return "";
        return updateUser.equals("null") ? "" : updateUser;
    }


    /**
     * Setter for : UPDATE_USER.
     * Sets the modified flag.
     **/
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


    /**
     * Method to know if field UPDATE_USER is Null.
     */
    public boolean isNullUpdateUser() {
      return updateUserNull;
    }

     /**
     * Getter for : OPTIMIST_LOCK.
     **/
    public long getOptimistLock() {
        return optimistLock;
    }


    /**
     * Setter for : OPTIMIST_LOCK.
     * Sets the modified flag.
     **/
    public void setOptimistLock(long _optimistLock) {
        // This value is what update and delete put in their WHERE clause. Setting it to anything
        // other than the stored row's version makes both of them find no row and throw
        // GcgcCorruptedRegisterException.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Calculate sum of : OPTIMIST_LOCK.
     **/
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      // Sums the version column, which holds values from 1 to 99 once rows are written by insert
      // and update.
      return (double) sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Method to know if field OPTIMIST_LOCK is Null.
     */
    public boolean isNullOptimistLock() {
      return optimistLockNull;
    }

    /**
     * Returns a new object with the same values of the current object.
     */
    public CenmanEmSolIncidenciaDis copy() {
        // Each field of the copy goes through a public setter, so all of its Modified flags end up
        // true whatever this object's flags were, and insert on the copy lists every column.
        // String fields are read through their getters, so a stored "null" text becomes "" in the
        // copy. Dates go through setCreateDate and setUpdateDate, which apply
        // simpleDateWithoutTime, and not through the Extended setters.
        CenmanEmSolIncidenciaDis newObj = new CenmanEmSolIncidenciaDis();
        // Null flags are tested directly because the numeric getters return 0 for NULL and the
        // string getters return "", which would lose the NULL state.
        if (idSolIncidenciaNull)
            newObj.setNullIdSolIncidencia();
        else
            newObj.setIdSolIncidencia(getIdSolIncidencia());
        if (idSolicitudNull)
            newObj.setNullIdSolicitud();
        else
            newObj.setIdSolicitud(getIdSolicitud());
        if (numIncidenciaNull)
            newObj.setNullNumIncidencia();
        else
            newObj.setNumIncidencia(getNumIncidencia());
        if (asuntoNull)
            newObj.setNullAsunto();
        else
            newObj.setAsunto(getAsunto());
        if (estadoNull)
            newObj.setNullEstado();
        else
            newObj.setEstado(getEstado());
        if (causaNull)
            newObj.setNullCausa();
        else
            newObj.setCausa(getCausa());
        if (brigadaNull)
            newObj.setNullBrigada();
        else
            newObj.setBrigada(getBrigada());
        if (comentariosNull)
            newObj.setNullComentarios();
        else
            newObj.setComentarios(getComentarios());
        if (flgCerrCancNull)
            newObj.setNullFlgCerrCanc();
        else
            newObj.setFlgCerrCanc(getFlgCerrCanc());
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
     * Marks all fields as Not Modified. This only call occurs when
     * the register has been readed or writed in the DB.
     */
    protected void resetModifiedFlags() {
        // Called after insert, insertAll, update and loadResultSet so that the next update sends
        // only the columns changed since the object last matched the database.
        idSolIncidenciaModified = false;
        idSolicitudModified = false;
        numIncidenciaModified = false;
        asuntoModified = false;
        estadoModified = false;
        causaModified = false;
        brigadaModified = false;
        comentariosModified = false;
        flgCerrCancModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks all fields as Modified.
     */
    protected void setModifiedFlags() {
        // Used by delete so that inserting the same object again writes every column instead of
        // only those changed after the delete.
        idSolIncidenciaModified = true;
        idSolicitudModified = true;
        numIncidenciaModified = true;
        asuntoModified = true;
        estadoModified = true;
        causaModified = true;
        brigadaModified = true;
        comentariosModified = true;
        flgCerrCancModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert register.
     * Make a SQL insert with the modified fields of the table and OPTIMIST_LOCK.<br>
     * Mark all Fields as Not Modified.
     **/
    public boolean insert(Connection _connection) throws SQLException {
        // Builds the column list and the matching list of ? placeholders in one pass over the
        // Modified flags, then binds values in a second pass that uses the same order and the same
        // flags. The two passes must stay in step, or values land in the wrong columns.
        PreparedStatement ps = null;
        int iIndex = 1;

        // The sizes are only initial capacities; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(193);
        StringBuffer strValues = new StringBuffer(42);
        // cFirstTime starts as a space and becomes a comma after the first column, so the first
        // entry is preceded by a space and every later one by a comma. Example: with only
        // ID_SOL_INCIDENCIA and ASUNTO modified, the lists become
        // "ID_SOL_INCIDENCIA","ASUNTO","OPTIMIST_LOCK" and ?,?,? after a leading space.
        char cFirstTime = ' ';

        if (idSolIncidenciaModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes here, unlike in update and the fixed SQL
            // strings.
            strColumns.append('"');
            strColumns.append("ID_SOL_INCIDENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSolicitudModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SOLICITUD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numIncidenciaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_INCIDENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (asuntoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASUNTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (estadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (causaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAUSA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (brigadaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("BRIGADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (comentariosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgCerrCancModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_CERR_CANC");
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
        // OPTIMIST_LOCK is appended without a flag check, so an object with no modified fields
        // still produces a valid statement that inserts only the version column and leaves the
        // other columns to their table defaults.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 52 is the length of the fixed INSERT text placed around the two lists.
        StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_SOL_INCIDENCIA_DIS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());
                // iIndex advances only for columns that were listed, so it always matches the next
                // placeholder position. After the last block it points at the OPTIMIST_LOCK
                // placeholder.
                if (idSolIncidenciaModified) {
                    // NULL numeric columns are sent with setNull and the NUMERIC type rather than
                    // as 0, which keeps the database value NULL.
                    if (idSolIncidenciaNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idSolIncidencia);
                iIndex++;
                }
                if (idSolicitudModified) {
                    if (idSolicitudNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idSolicitud);
                iIndex++;
                }
                if (numIncidenciaModified) {
                    if (numIncidenciaNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, numIncidencia);
                iIndex++;
                }
                if (asuntoModified) {
                    if (asuntoNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, asunto);
                iIndex++;
                }
                if (estadoModified) {
                    if (estadoNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, estado);
                iIndex++;
                }
                if (causaModified) {
                    if (causaNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, causa);
                iIndex++;
                }
                if (brigadaModified) {
                    if (brigadaNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, brigada);
                iIndex++;
                }
                if (comentariosModified) {
                    if (comentariosNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, comentarios);
                iIndex++;
                }
                if (flgCerrCancModified) {
                    if (flgCerrCancNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, flgCerrCanc);
                iIndex++;
                }
                if (createDateModified) {
                    // Dates are bound as Timestamp from getTime(), and NULL dates as a DATE-typed
                    // NULL.
                    if (createDateNull)
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateProgram);
                iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateUser);
                iIndex++;
                }
                // A new row always starts at version 1. The object is set to match, so a following
                // update or delete finds the row. setOptimistLock raises its Modified flag, and
                // resetModifiedFlags below clears it.
                ps.setLong(iIndex, 1L);
                setOptimistLock(1L);
                // If executeUpdate throws, the finally block closes the statement but
                // resetModifiedFlags is skipped. The flags stay set and the object already holds
                // version 1.
                ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        // Returns true on every path that completes; failures surface only as SQLException.
        return true;
    }

    /**
     * Insert all fields of register.<br>
     * Make a SQL insert with all fields of the table.<br>
     * Mark all Fields as Not Modified.
     **/
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds every column in the order of SQL_INSERT_ALL whatever the Modified flags say,
        // writing NULL for each column whose Null flag is set. Unlike insert, a column never set
        // is written as NULL rather than left to its table default.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idSolIncidenciaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idSolIncidencia);
            iIndex++;
            if (idSolicitudNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idSolicitud);
            iIndex++;
            if (numIncidenciaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, numIncidencia);
            iIndex++;
            if (asuntoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, asunto);
            iIndex++;
            if (estadoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, estado);
            iIndex++;
            if (causaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, causa);
            iIndex++;
            if (brigadaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, brigada);
            iIndex++;
            if (comentariosNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, comentarios);
            iIndex++;
            if (flgCerrCancNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, flgCerrCanc);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            // The last placeholder is OPTIMIST_LOCK, which starts at 1 as in insert.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Clears the flags only after a successful execute, so the next update sends only later
        // changes.
        resetModifiedFlags();
        return true;
    }

    /**
     * Update register.<br>
     * Make a SQL update with the modified fields of the table.<br>
     * Advances the optimistLock field (back to 1 after 99).<br>
     * Mark all Fields as Not Modified.
     **/
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        // Binds parameters in three groups in this order: the SET values of the modified columns,
        // the next version, and then the key and the current version for the WHERE clause.
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        StringBuffer strSet = new StringBuffer(221);
        char cFirstTime=' ';
        // Only data columns raise hasColumnToUpdate; OPTIMIST_LOCK does not. An object with
        // nothing modified therefore skips the database, keeps its version and flags, and still
        // returns true.
        boolean hasColumnToUpdate=false;
        // This holds the version written to the row; it replaces optimistLock on the object only
        // after the statement succeeds.
        long lNextOptimistLock=1;

                if (idSolIncidenciaModified) {
                    strSet.append(cFirstTime);
                    strSet.append("ID_SOL_INCIDENCIA");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (idSolicitudModified) {
                    strSet.append(cFirstTime);
                    strSet.append("ID_SOLICITUD");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (numIncidenciaModified) {
                    strSet.append(cFirstTime);
                    strSet.append("NUM_INCIDENCIA");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (asuntoModified) {
                    strSet.append(cFirstTime);
                    strSet.append("ASUNTO");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (estadoModified) {
                    strSet.append(cFirstTime);
                    strSet.append("ESTADO");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (causaModified) {
                    strSet.append(cFirstTime);
                    strSet.append("CAUSA");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (brigadaModified) {
                    strSet.append(cFirstTime);
                    strSet.append("BRIGADA");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (comentariosModified) {
                    strSet.append(cFirstTime);
                    strSet.append("COMENTARIOS");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (flgCerrCancModified) {
                    strSet.append(cFirstTime);
                    strSet.append("FLG_CERR_CANC");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (createDateModified) {
                    strSet.append(cFirstTime);
                    strSet.append("CREATE_DATE");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (updateDateModified) {
                    strSet.append(cFirstTime);
                    strSet.append("UPDATE_DATE");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (updateProgramModified) {
                    strSet.append(cFirstTime);
                    strSet.append("UPDATE_PROGRAM");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                if (updateUserModified) {
                    strSet.append(cFirstTime);
                    strSet.append("UPDATE_USER");
                    strSet.append("=?");
                    cFirstTime=',';
                    hasColumnToUpdate=true;
                }
                // The version column always comes last in SET. cFirstTime is a comma whenever
                // hasColumnToUpdate is true, which is the only case in which this text is used.
                strSet.append(cFirstTime);
                strSet.append("OPTIMIST_LOCK");
                strSet.append("=?");

        if (hasColumnToUpdate) {
            // 86 is the length of the fixed UPDATE prefix and WHERE suffix placed around the SET
            // list.
            StringBuffer strSentence=new StringBuffer(86+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_SOL_INCIDENCIA_DIS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_SOL_INCIDENCIA=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idSolIncidenciaModified) {
                    if (idSolIncidenciaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSolIncidencia);
                    iIndex++;
                }
                if (idSolicitudModified) {
                    if (idSolicitudNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSolicitud);
                    iIndex++;
                }
                if (numIncidenciaModified) {
                    if (numIncidenciaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, numIncidencia);
                    iIndex++;
                }
                if (asuntoModified) {
                    if (asuntoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, asunto);
                    iIndex++;
                }
                if (estadoModified) {
                    if (estadoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, estado);
                    iIndex++;
                }
                if (causaModified) {
                    if (causaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, causa);
                    iIndex++;
                }
                if (brigadaModified) {
                    if (brigadaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, brigada);
                    iIndex++;
                }
                if (comentariosModified) {
                    if (comentariosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, comentarios);
                    iIndex++;
                }
                if (flgCerrCancModified) {
                    if (flgCerrCancNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, flgCerrCanc);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                // Versions cycle from 1 to 99. For example 5 becomes 6, 98 becomes 99, and 99
                // wraps to 1. A 0 read from a NULL column becomes 1, and any value above 99 also
                // becomes 1.
                if (optimistLock<99)
                  lNextOptimistLock=optimistLock+1L;
                else
                  lNextOptimistLock=1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key is bound with setLong even when its Null flag is set, so a null key is
                // looked up as 0.
                psUpdate.setLong(iIndex, idSolIncidencia);
                iIndex++;
                // Matching the version the object holds means that if the row was rewritten since
                // it was read, its version differs and no row is updated.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is absent or the version moved on. The exception leaves
                // the object's version and flags unchanged, so the caller can read the row again
                // before retrying.
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_INCIDENCIA_DIS");
                }
            } finally {
                if (psUpdate != null) {
                  psUpdate.close();
                }
            }
            // The new version is adopted only after success. Adopting it earlier would make a
            // retry send a version the row does not have.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete register.<br>
     * Make a SQL delete by primary key and OPTIMIST_LOCK.<br>
     * Mark all Fields as Modified to allow later insertion.
     **/
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException{
        // Deletes by key and current version with no flag checks, so it always runs against the
        // database.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Like update, the key and version are bound as plain longs, so null fields are sent
            // as 0.
            ps.setLong(iIndex, idSolIncidencia);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // A stale version or a missing key deletes nothing and throws, and the object's flags
            // stay as they were.
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOL_INCIDENCIA_DIS");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only after one or more rows were deleted. All fields become modified, so a later
        // insert writes the complete row back.
        setModifiedFlags();
        return true;
    }

    /**
     * Read Static Method<br>
     * Make a SQL select with all fields of the table<br>
     * Mark all Fields as Not Modified.<br>
     * @return a Persistent register or NULL if thereis no CENMAN_EM_SOL_INCIDENCIA_DIS with the primary keys suplied.
     **/
     public static CenmanEmSolIncidenciaDis read(
                Connection _connection,
                long _idSolIncidencia)
                throws SQLException {
        // The object is created up front and discarded when no row matches, so callers get null
        // rather than an empty object.
        CenmanEmSolIncidenciaDis refCenmanEmSolIncidenciaDis = new CenmanEmSolIncidenciaDis();
        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idSolIncidencia);
        iIndex++;
        rs = ps.executeQuery();
        // Only the first row returned is loaded into the object.
        if(rs.next()){
            refCenmanEmSolIncidenciaDis.loadResultSet(rs);
        } else {
            refCenmanEmSolIncidenciaDis = null;
        }
        ps.close();

        return refCenmanEmSolIncidenciaDis;
    }

    /**
     * Fill all fields , reading the corresponding Columns in the CenmanEmSolIncidenciaDis
     * JDBC SQL sentence. <br>
     * Make assignations from data read to each field.<br>
     * Mark all Fields as Not Modified.
     **/
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getLong or getString is followed at once by wasNull, which reports on the last
        // value read, so each pair must stay adjacent. getLong returns 0 for NULL, which is why
        // the flag is needed.
        idSolIncidencia = _rs.getLong("ID_SOL_INCIDENCIA");
        idSolIncidenciaNull = _rs.wasNull();
        idSolicitud = _rs.getLong("ID_SOLICITUD");
        idSolicitudNull = _rs.wasNull();
        numIncidencia = _rs.getLong("NUM_INCIDENCIA");
        numIncidenciaNull = _rs.wasNull();
        asunto = _rs.getString("ASUNTO");
        asuntoNull = _rs.wasNull();
        estado = _rs.getString("ESTADO");
        estadoNull = _rs.wasNull();
        causa = _rs.getString("CAUSA");
        causaNull = _rs.wasNull();
        brigada = _rs.getString("BRIGADA");
        brigadaNull = _rs.wasNull();
        comentarios = _rs.getString("COMENTARIOS");
        comentariosNull = _rs.wasNull();
        flgCerrCanc = _rs.getLong("FLG_CERR_CANC");
        flgCerrCancNull = _rs.wasNull();
        // getDate is called twice in the non-null branch and once otherwise; in both cases the
        // last read is this column, so wasNull below still reports on it. A new java.sql.Date is
        // built from the millisecond value.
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // The loaded object counts as unchanged, so an update right after loading, with no setter
        // calls, does nothing.
        resetModifiedFlags();
    }

    /**
     * Search Register in the DB according to search criteria.
     * @return A Vector with register of CenmanEmSolIncidenciaDis
    **/
     public static Vector search(Connection _connection,
                   String _where,
                   String _sort)
                   throws SQLException{
        // _where and _sort are pasted into the SQL text as given, so each must be a valid SQL
        // fragment written in the table's column names; a null or blank value leaves its clause
        // out. For example, a where of ESTADO='A' and a sort of NUM_INCIDENCIA produce a select
        // over this table filtered on ESTADO and ordered by NUM_INCIDENCIA.
        String query = "SELECT * FROM CENMAN_EM_SOL_INCIDENCIA_DIS ";
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
          query += " ORDER BY " + _sort +" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every row becomes a new object filled through loadResultSet. All rows are read into
        // memory before returning, and the Vector is empty, not null, when nothing matches.
        Vector myCenmanEmSolIncidenciaDises = new Vector();
        while(ls_rs.next()){
            CenmanEmSolIncidenciaDis myCenmanEmSolIncidenciaDis = new CenmanEmSolIncidenciaDis();
            myCenmanEmSolIncidenciaDis.loadResultSet(ls_rs);
            myCenmanEmSolIncidenciaDises.addElement(myCenmanEmSolIncidenciaDis);
        }
        ls_rs.close();
        myStatement.close();

        return(myCenmanEmSolIncidenciaDises);
     }

    /**
     * Search Register in the DB according to search criteria.
     * @return An iterator over the registers of CenmanEmSolIncidenciaDis
    **/
     public static ISQLIterator searchIterator(Connection _connection,
                   String _where,
                   String _sort)
                   throws SQLException{
        String query = "SELECT * FROM CENMAN_EM_SOL_INCIDENCIA_DIS ";
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
          query += " ORDER BY " + _sort +" ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Unlike search, this leaves the statement and result set open. The caller must call close
        // on the iterator, which closes both. The iterator moves to the first row as soon as it is
        // created.
        ISQLIterator itCenmanEmSolIncidenciaDises = new SQLIterator(ls_rs);

        return(itCenmanEmSolIncidenciaDises);
     }

    /**
     * Count Register in the DB according to selection criteria.
     * @return The quantity of the register selected.
    **/
      public static long countByCriteria(Connection _connection,
                    String _where)
                    throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_SOL_INCIDENCIA_DIS ";
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields one row, so next() is called without checking its result.
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return(ll_recordCount);
      }

    /**
     * Sum Register in the DB of a Column according to selection criteria.
     * @param String _columnName Column to be sum.
     * @return The sum of the column over the registers selected.
    **/
      private static double sumByCriteria(Connection _connection,
                    String _where,
                    String _columnName)
                    throws java.sql.SQLException {
        // _columnName becomes part of the SQL text; the public sum methods pass fixed column
        // names. SUM over no matching rows yields NULL, which getDouble reads as 0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_SOL_INCIDENCIA_DIS ";
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return(ld_sumatory);
      }

    /**
     * Calculate value using a function in the DB of a Column according to selection criteria.
     * @param String _columnName Column to be calculated.
     * @return The calculated value, or null if no row was returned.
    **/
      private static Object functionByCriteria(Connection _connection,
                    String _where,
                    String _columnName,
                    String _function)
                    throws java.sql.SQLException {
        // _function and _columnName both become SQL text. Only maxByCriteria and minByCriteria
        // call this, passing MAX or MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_SOL_INCIDENCIA_DIS ";
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal, the usual JDBC type for NUMERIC, becomes a Double, and a Timestamp
            // becomes a java.sql.Date. Other types such as String are returned unchanged, and an
            // SQL NULL result comes back as null.
            if (obj_result instanceof java.math.BigDecimal) {
              obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return(obj_result);
      }

    /**
     * Return the max value in the DB of a Column according to selection criteria.
     * @param String _columnName Column to be calculated.
     * @return The max value of the column over the registers selected.
    **/
    public static Object maxByCriteria(Connection _connection,
                   String _where,
                   String _columnName)
                   throws SQLException {
        // The result type depends on the column: a Double for numeric columns returned as
        // BigDecimal, a Date for date columns returned as Timestamp. Callers must cast to match.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Return the min value in the DB of a Column according to selection criteria.
     * @param String _columnName Column to be calculated.
     * @return The min value of the column over the registers selected.
    **/
    public static Object minByCriteria(Connection _connection,
                   String _where,
                   String _columnName)
                   throws SQLException {
        // Works like maxByCriteria with MIN; over no matching rows the aggregate is NULL and null
        // is returned.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assign new values for key fields using the sequence generator.
     * @param Connection _connection
     **/
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
        // The key is set through setIdSolIncidencia, so it is marked modified and the next insert
        // includes it. The sequence name is fixed, and the class name is passed to the generator
        // along with the connection.
        setIdSolIncidencia(
          SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_SOL_INC_DIS", getClass().getName(), _connection));
    }

    /**
     * Assign new values for key fields using the sequence generator.
     * Get the connection from the common Pool (isf.db.Pool) and free it.
     **/
    public void newId() throws java.sql.SQLException {
       // Borrows a pooled connection for the sequence call and returns it in finally even when the
       // call throws. If getConnection itself throws, conn is still null and nothing is freed.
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

    /**
     * Protected nested class that allows iterating over a SQL cursor.
     **/
    protected static class SQLIterator implements ISQLIterator {

        /**
         * The cursor shared between hasNext and next; each call to next consumes one row from it.
         */
        ResultSet rs;
        /**
         * True while rs sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at once, so hasNext can answer without touching the cursor.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row and only then moves ahead, so hasNext becomes false after the last
         * row and a further call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmSolIncidenciaDis myCenmanEmSolIncidenciaDis = new CenmanEmSolIncidenciaDis();
                myCenmanEmSolIncidenciaDis.loadResultSet(rs);
                ne = rs.next();
                return (myCenmanEmSolIncidenciaDis);
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // The statement is reached through the result set because searchIterator keeps no
            // other reference to it; closing it here is what releases the statement opened by
            // searchIterator.
            rs.getStatement().close();
            rs.close();
        }
    }

}
