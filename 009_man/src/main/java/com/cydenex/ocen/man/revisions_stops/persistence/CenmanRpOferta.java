/*
 * Maps one row of table CENMAN_RP_OFERTA to an object and writes it back through JDBC. Each column
 * is held as a value plus a null flag and a modified flag; the setters raise these flags,
 * loadResultSet clears them, and insert and update use them to decide which columns appear in the
 * generated SQL. Writes use an OPTIMIST_LOCK counter: insert starts it at 1, update and delete
 * match the row on both ID_OFERTA and the held lock, and update advances it. Static helpers read,
 * search, count and aggregate rows from caller-supplied WHERE and ORDER BY text. A nested iterator
 * streams rows lazily.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * Instances are plain mutable holders with no synchronization. A new instance reports every column
 * as null and unmodified until a setter, loadResultSet or read fills it.
 */
public class CenmanRpOferta {

    /**
     * Fixed 22-column insert used by insertAll. OPTIMIST_LOCK comes last here, not in its
     * field-declaration position, and insertAll binds the parameters in exactly this column order,
     * so the two must be changed together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFERTA(ID_OFERTA,CREATE_DATE,"
            + "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION,COD_OFERTA,NUM_VERSION,DES_OFERTA,"
            + "DES_OFERTA_X,COD_SERV_EJEC,EXPEDIENTE,FEC_CREACION,FEC_EMISION,E_MAIL,ID_SECUENCIAL_ELEMENTOS,"
            + "FEC_LIMITE,COD_CUADRO,DESCRIPCION,FLG_DUPLICADO,FLG_GENERICO,OPTIMIST_LOCK) VALUES" + "(?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock still match, so a row changed by another writer
     * since it was read is left alone and no row is reported.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFERTA WHERE ID_OFERTA=?"
            + " AND OPTIMIST_LOCK=?";
    /**
     * Lookup by primary key used by read; SELECT * lets loadResultSet pick columns by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFERTA WHERE ID_OFERTA=?";

    /** <p>
     * ID_OFERTA
     */
    private long idOferta;
    /**
     * Starts true, so a fresh object writes SQL NULL for this column unless a setter runs first.
     * The same value/Null/Modified triple is repeated for every column below.
     */
    private boolean idOfertaNull = true;
    /**
     * Controls whether insert and update include ID_OFERTA in their column list; it is cleared by
     * loadResultSet and after a successful write.
     */
    private boolean idOfertaModified = false;

    /** <p>
     * CREATE_DATE
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /** <p>
     * UPDATE_DATE
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /** <p>
     * UPDATE_USER
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /** <p>
     * UPDATE_PROGRAM
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /** <p>
     * OPTIMIST_LOCK
     */
    private long optimistLock;
    /**
     * Tracks whether the held lock value is real; loadResultSet sets it from the fetched row.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /** <p>
     * ID_REVISION
     */
    private long idRevision;
    private boolean idRevisionNull = true;
    private boolean idRevisionModified = false;

    /** <p>
     * COD_OFERTA
     */
    private String codOferta;
    private boolean codOfertaNull = true;
    private boolean codOfertaModified = false;

    /** <p>
     * NUM_VERSION
     */
    private long numVersion;
    private boolean numVersionNull = true;
    private boolean numVersionModified = false;

    /** <p>
     * DES_OFERTA
     */
    private String desOferta;
    private boolean desOfertaNull = true;
    private boolean desOfertaModified = false;

    /** <p>
     * DES_OFERTA_X
     */
    private String desOfertaX;
    private boolean desOfertaXNull = true;
    private boolean desOfertaXModified = false;

    /** <p>
     * COD_SERV_EJEC
     */
    private String codServEjec;
    private boolean codServEjecNull = true;
    private boolean codServEjecModified = false;

    /** <p>
     * EXPEDIENTE
     */
    private String expediente;
    private boolean expedienteNull = true;
    private boolean expedienteModified = false;

    /** <p>
     * FEC_CREACION
     */
    private Date fecCreacion;
    private boolean fecCreacionNull = true;
    private boolean fecCreacionModified = false;

    /** <p>
     * FEC_EMISION
     */
    private Date fecEmision;
    private boolean fecEmisionNull = true;
    private boolean fecEmisionModified = false;

    /** <p>
     * E_MAIL
     */
    private String eMail;
    private boolean eMailNull = true;
    private boolean eMailModified = false;

    /** <p>
     * ID_SECUENCIAL_ELEMENTOS
     */
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;

    /** <p>
     * FEC_LIMITE
     */
    private Date fecLimite;
    private boolean fecLimiteNull = true;
    private boolean fecLimiteModified = false;

    /** <p>
     * COD_CUADRO
     */
    private String codCuadro;
    private boolean codCuadroNull = true;
    private boolean codCuadroModified = false;

    /** <p>
     * DESCRIPCION
     */
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    /** <p>
     * FLG_DUPLICADO
     */
    private boolean flgDuplicado;
    /**
     * A primitive boolean cannot hold null, so this flag is the only record that FLG_DUPLICADO is
     * SQL NULL rather than false.
     */
    private boolean flgDuplicadoNull = true;
    private boolean flgDuplicadoModified = false;

    /** <p>
     * FLG_GENERICO
     */
    private boolean flgGenerico;
    private boolean flgGenericoNull = true;
    private boolean flgGenericoModified = false;

    public long getIdOferta() {
        return this.idOferta;
    }

    /**
     * Marks the key as set even when the value is 0, which is how a stored 0 differs from the 0
     * left by setNullIdOferta.
     */
    public void setIdOferta(long _idOferta) {
        this.idOferta = _idOferta;
        this.idOfertaModified = true;
        this.idOfertaNull = false;
    }

    /**
     * Stores 0 in the primitive but flags it as null, so insert and update bind SQL NULL rather
     * than 0.
     */
    public void setNullIdOferta() {
        this.idOferta = 0;
        this.idOfertaModified = true;
        this.idOfertaNull = true;
    }

    /**
     * Delegates to sumByCriteria with the fixed column ID_OFERTA; _where is appended to the SQL as
     * given.
     */
    public static double sumIdOferta(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OFERTA");
    }

    public boolean isNullIdOferta() {
        return this.idOfertaNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and
        // derives the null flag from that result rather than from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the Date exactly as passed, without the helper. Insert and update bind the held value
     * as a Timestamp, so any time of day kept here reaches the database.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Clears both the value and the flag; the getter then returns null, since date getters do no
     * substitution.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Returns "" both for a missing value and for the literal text "null", so callers cannot tell
     * these apart from the getter; isNullUpdateUser reports only the real null case. Example:
     * after setUpdateUser("null") this returns "" while isNullUpdateUser is false.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        } else if (this.updateUser.equals("null")) {
            return "";
        } else {
            return this.updateUser;
        }
    }

    /**
     * A null argument marks the column null. The text "null" is stored and written as ordinary
     * text; only the getter hides it.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        } else if (this.updateProgram.equals("null")) {
            return "";
        } else {
            return this.updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Besides callers, insert, insertAll and update call this to record the lock value the row
     * holds after a write.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Marks the lock null in memory, but update and delete still bind the primitive (0) when
     * locating the row.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * The sum is over raw lock counters, which cycle between 1 and 99 as rows are updated.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getIdRevision() {
        return this.idRevision;
    }

    /**
     * Sets ID_REVISION and marks it for the next insert or update; 0 counts as a real value.
     */
    public void setIdRevision(long _idRevision) {
        this.idRevision = _idRevision;
        this.idRevisionModified = true;
        this.idRevisionNull = false;
    }

    public void setNullIdRevision() {
        this.idRevision = 0;
        this.idRevisionModified = true;
        this.idRevisionNull = true;
    }

    /**
     * Delegates to sumByCriteria with ID_REVISION; the optional _where is appended as given.
     */
    public static double sumIdRevision(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REVISION");
    }

    public boolean isNullIdRevision() {
        return this.idRevisionNull;
    }

    /**
     * Same substitution as the other string getters: null and the text "null" both come back as
     * "".
     */
    public String getCodOferta() {
        if (this.codOferta == null) {
            return "";
        } else if (this.codOferta.equals("null")) {
            return "";
        } else {
            return this.codOferta;
        }
    }

    public void setCodOferta(String _codOferta) {
        this.codOferta = _codOferta;
        this.codOfertaModified = true;
        this.codOfertaNull = (this.codOferta == null);
    }

    public void setNullCodOferta() {
        this.codOferta = null;
        this.codOfertaModified = true;
        this.codOfertaNull = true;
    }

    public boolean isNullCodOferta() {
        return this.codOfertaNull;
    }

    public long getNumVersion() {
        return this.numVersion;
    }

    /**
     * NUM_VERSION is a plain column written as given; it is separate from OPTIMIST_LOCK, which the
     * write methods manage themselves.
     */
    public void setNumVersion(long _numVersion) {
        this.numVersion = _numVersion;
        this.numVersionModified = true;
        this.numVersionNull = false;
    }

    public void setNullNumVersion() {
        this.numVersion = 0;
        this.numVersionModified = true;
        this.numVersionNull = true;
    }

    /**
     * Delegates to sumByCriteria with NUM_VERSION.
     */
    public static double sumNumVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_VERSION");
    }

    public boolean isNullNumVersion() {
        return this.numVersionNull;
    }

    public String getDesOferta() {
        if (this.desOferta == null) {
            return "";
        } else if (this.desOferta.equals("null")) {
            return "";
        } else {
            return this.desOferta;
        }
    }

    public void setDesOferta(String _desOferta) {
        this.desOferta = _desOferta;
        this.desOfertaModified = true;
        this.desOfertaNull = (this.desOferta == null);
    }

    public void setNullDesOferta() {
        this.desOferta = null;
        this.desOfertaModified = true;
        this.desOfertaNull = true;
    }

    public boolean isNullDesOferta() {
        return this.desOfertaNull;
    }

    public String getDesOfertaX() {
        if (this.desOfertaX == null) {
            return "";
        } else if (this.desOfertaX.equals("null")) {
            return "";
        } else {
            return this.desOfertaX;
        }
    }

    public void setDesOfertaX(String _desOfertaX) {
        this.desOfertaX = _desOfertaX;
        this.desOfertaXModified = true;
        this.desOfertaXNull = (this.desOfertaX == null);
    }

    public void setNullDesOfertaX() {
        this.desOfertaX = null;
        this.desOfertaXModified = true;
        this.desOfertaXNull = true;
    }

    public boolean isNullDesOfertaX() {
        return this.desOfertaXNull;
    }

    public String getCodServEjec() {
        if (this.codServEjec == null) {
            return "";
        } else if (this.codServEjec.equals("null")) {
            return "";
        } else {
            return this.codServEjec;
        }
    }

    public void setCodServEjec(String _codServEjec) {
        this.codServEjec = _codServEjec;
        this.codServEjecModified = true;
        this.codServEjecNull = (this.codServEjec == null);
    }

    public void setNullCodServEjec() {
        this.codServEjec = null;
        this.codServEjecModified = true;
        this.codServEjecNull = true;
    }

    public boolean isNullCodServEjec() {
        return this.codServEjecNull;
    }

    public String getExpediente() {
        if (this.expediente == null) {
            return "";
        } else if (this.expediente.equals("null")) {
            return "";
        } else {
            return this.expediente;
        }
    }

    public void setExpediente(String _expediente) {
        this.expediente = _expediente;
        this.expedienteModified = true;
        this.expedienteNull = (this.expediente == null);
    }

    public void setNullExpediente() {
        this.expediente = null;
        this.expedienteModified = true;
        this.expedienteNull = true;
    }

    public boolean isNullExpediente() {
        return this.expedienteNull;
    }

    public Date getFecCreacion() {
        return this.fecCreacion;
    }

    /**
     * Goes through SQLLanguageHelper.simpleDateWithoutTime, as copy() does when it duplicates this
     * date.
     */
    public void setFecCreacion(Date _fecCreacion) {
        this.fecCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecCreacion);
        this.fecCreacionModified = true;
        this.fecCreacionNull = (this.fecCreacion == null);
    }

    /**
     * Keeps the Date untouched, including any time part, for binding as a Timestamp.
     */
    public void setFecCreacionExtended(Date _fecCreacion) {
        this.fecCreacion = _fecCreacion;
        this.fecCreacionModified = true;
        this.fecCreacionNull = (this.fecCreacion == null);
    }

    public void setNullFecCreacion() {
        this.fecCreacion = null;
        this.fecCreacionModified = true;
        this.fecCreacionNull = true;
    }

    public boolean isNullFecCreacion() {
        return this.fecCreacionNull;
    }

    public Date getFecEmision() {
        return this.fecEmision;
    }

    public void setFecEmision(Date _fecEmision) {
        this.fecEmision = SQLLanguageHelper.simpleDateWithoutTime(_fecEmision);
        this.fecEmisionModified = true;
        this.fecEmisionNull = (this.fecEmision == null);
    }

    public void setFecEmisionExtended(Date _fecEmision) {
        this.fecEmision = _fecEmision;
        this.fecEmisionModified = true;
        this.fecEmisionNull = (this.fecEmision == null);
    }

    public void setNullFecEmision() {
        this.fecEmision = null;
        this.fecEmisionModified = true;
        this.fecEmisionNull = true;
    }

    public boolean isNullFecEmision() {
        return this.fecEmisionNull;
    }

    /**
     * Empty string stands in for both SQL NULL and the stored text "null"; use isNullEMail to tell
     * them apart.
     */
    public String getEMail() {
        if (this.eMail == null) {
            return "";
        } else if (this.eMail.equals("null")) {
            return "";
        } else {
            return this.eMail;
        }
    }

    public void setEMail(String _eMail) {
        this.eMail = _eMail;
        this.eMailModified = true;
        this.eMailNull = (this.eMail == null);
    }

    public void setNullEMail() {
        this.eMail = null;
        this.eMailModified = true;
        this.eMailNull = true;
    }

    public boolean isNullEMail() {
        return this.eMailNull;
    }

    public long getIdSecuencialElementos() {
        return this.idSecuencialElementos;
    }

    /**
     * Marks ID_SECUENCIAL_ELEMENTOS set and modified; the value is written through setLong as a
     * NUMERIC.
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos() {
        this.idSecuencialElementos = 0;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = true;
    }

    public static double sumIdSecuencialElementos(Connection _connection, String _where)
            throws SQLException {
        // Delegates to sumByCriteria with ID_SECUENCIAL_ELEMENTOS.
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }

    public boolean isNullIdSecuencialElementos() {
        return this.idSecuencialElementosNull;
    }

    public Date getFecLimite() {
        return this.fecLimite;
    }

    /**
     * The null flag follows the helper's result, so the column is null whenever the helper returns
     * null.
     */
    public void setFecLimite(Date _fecLimite) {
        this.fecLimite = SQLLanguageHelper.simpleDateWithoutTime(_fecLimite);
        this.fecLimiteModified = true;
        this.fecLimiteNull = (this.fecLimite == null);
    }

    public void setFecLimiteExtended(Date _fecLimite) {
        this.fecLimite = _fecLimite;
        this.fecLimiteModified = true;
        this.fecLimiteNull = (this.fecLimite == null);
    }

    public void setNullFecLimite() {
        this.fecLimite = null;
        this.fecLimiteModified = true;
        this.fecLimiteNull = true;
    }

    public boolean isNullFecLimite() {
        return this.fecLimiteNull;
    }

    public String getCodCuadro() {
        if (this.codCuadro == null) {
            return "";
        } else if (this.codCuadro.equals("null")) {
            return "";
        } else {
            return this.codCuadro;
        }
    }

    public void setCodCuadro(String _codCuadro) {
        this.codCuadro = _codCuadro;
        this.codCuadroModified = true;
        this.codCuadroNull = (this.codCuadro == null);
    }

    public void setNullCodCuadro() {
        this.codCuadro = null;
        this.codCuadroModified = true;
        this.codCuadroNull = true;
    }

    public boolean isNullCodCuadro() {
        return this.codCuadroNull;
    }

    public String getDescripcion() {
        if (this.descripcion == null) {
            return "";
        } else if (this.descripcion.equals("null")) {
            return "";
        } else {
            return this.descripcion;
        }
    }

    public void setDescripcion(String _descripcion) {
        this.descripcion = _descripcion;
        this.descripcionModified = true;
        this.descripcionNull = (this.descripcion == null);
    }

    public void setNullDescripcion() {
        this.descripcion = null;
        this.descripcionModified = true;
        this.descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return this.descripcionNull;
    }

    public boolean getFlgDuplicado() {
        return this.flgDuplicado;
    }

    /**
     * Written as the number 1 for true and 0 for false by insert, insertAll and update.
     */
    public void setFlgDuplicado(boolean _flgDuplicado) {
        this.flgDuplicado = _flgDuplicado;
        this.flgDuplicadoModified = true;
        this.flgDuplicadoNull = false;
    }

    /**
     * Leaves the primitive false but flags SQL NULL, so getFlgDuplicado alone cannot distinguish
     * null from false.
     */
    public void setNullFlgDuplicado() {
        this.flgDuplicado = false;
        this.flgDuplicadoModified = true;
        this.flgDuplicadoNull = true;
    }

    /**
     * Because this class writes the flag as 1 or 0, the sum counts the rows whose flag is true
     * among those matched; for example, three matching rows holding 1, 0, 1 give 2.0.
     */
    public static double sumFlgDuplicado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_DUPLICADO");
    }

    public boolean isNullFlgDuplicado() {
        return this.flgDuplicadoNull;
    }

    public boolean getFlgGenerico() {
        return this.flgGenerico;
    }

    /**
     * Stored as 1 or 0 in FLG_GENERICO on the next write; clears the null flag.
     */
    public void setFlgGenerico(boolean _flgGenerico) {
        this.flgGenerico = _flgGenerico;
        this.flgGenericoModified = true;
        this.flgGenericoNull = false;
    }

    public void setNullFlgGenerico() {
        this.flgGenerico = false;
        this.flgGenericoModified = true;
        this.flgGenericoNull = true;
    }

    /**
     * Like sumFlgDuplicado, the sum counts the rows stored with 1 in FLG_GENERICO.
     */
    public static double sumFlgGenerico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_GENERICO");
    }

    public boolean isNullFlgGenerico() {
        return this.flgGenericoNull;
    }

    /**
     * Builds a new object column by column through the public setters, so every column of the copy
     * ends up marked modified and an insert of the copy writes all of them.
     */
    public CenmanRpOferta copy() {
        CenmanRpOferta newObj = new CenmanRpOferta();
        if (this.idOfertaNull) {
            newObj.setNullIdOferta();
        } else {
            newObj.setIdOferta(this.getIdOferta());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Uses the truncating setter, not setCreateDateExtended, so the copy holds the
            // helper's result for this date rather than the original instance.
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
            // Goes through getUpdateUser, so a stored text "null" becomes "" in the copy; the same
            // applies to every string column below.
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
            // The lock value is copied too, so update or delete on the copy matches the same row
            // version as the source.
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.idRevisionNull) {
            newObj.setNullIdRevision();
        } else {
            newObj.setIdRevision(this.getIdRevision());
        }
        if (this.codOfertaNull) {
            newObj.setNullCodOferta();
        } else {
            newObj.setCodOferta(this.getCodOferta());
        }
        if (this.numVersionNull) {
            newObj.setNullNumVersion();
        } else {
            newObj.setNumVersion(this.getNumVersion());
        }
        if (this.desOfertaNull) {
            newObj.setNullDesOferta();
        } else {
            newObj.setDesOferta(this.getDesOferta());
        }
        if (this.desOfertaXNull) {
            newObj.setNullDesOfertaX();
        } else {
            newObj.setDesOfertaX(this.getDesOfertaX());
        }
        if (this.codServEjecNull) {
            newObj.setNullCodServEjec();
        } else {
            newObj.setCodServEjec(this.getCodServEjec());
        }
        if (this.expedienteNull) {
            newObj.setNullExpediente();
        } else {
            newObj.setExpediente(this.getExpediente());
        }
        if (this.fecCreacionNull) {
            newObj.setNullFecCreacion();
        } else {
            newObj.setFecCreacion(this.getFecCreacion());
        }
        if (this.fecEmisionNull) {
            newObj.setNullFecEmision();
        } else {
            newObj.setFecEmision(this.getFecEmision());
        }
        if (this.eMailNull) {
            newObj.setNullEMail();
        } else {
            newObj.setEMail(this.getEMail());
        }
        if (this.idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        }
        if (this.fecLimiteNull) {
            newObj.setNullFecLimite();
        } else {
            newObj.setFecLimite(this.getFecLimite());
        }
        if (this.codCuadroNull) {
            newObj.setNullCodCuadro();
        } else {
            newObj.setCodCuadro(this.getCodCuadro());
        }
        if (this.descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(this.getDescripcion());
        }
        if (this.flgDuplicadoNull) {
            newObj.setNullFlgDuplicado();
        } else {
            newObj.setFlgDuplicado(this.getFlgDuplicado());
        }
        if (this.flgGenericoNull) {
            newObj.setNullFlgGenerico();
        } else {
            newObj.setFlgGenerico(this.getFlgGenerico());
        }
        // The copy shares no flags with the source; later changes to either object do not affect
        // the other, apart from the Date instances passed through the setters.
        return newObj;
    }

    /**
     * Marks every column as unchanged, so a following update sends only columns set after this
     * call. It is called after a successful write and at the end of loadResultSet.
     */
    protected void resetModifiedFlags() {
        this.idOfertaModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.idRevisionModified = false;
        this.codOfertaModified = false;
        this.numVersionModified = false;
        this.desOfertaModified = false;
        this.desOfertaXModified = false;
        this.codServEjecModified = false;
        this.expedienteModified = false;
        this.fecCreacionModified = false;
        this.fecEmisionModified = false;
        this.eMailModified = false;
        this.idSecuencialElementosModified = false;
        this.fecLimiteModified = false;
        this.codCuadroModified = false;
        this.descripcionModified = false;
        this.flgDuplicadoModified = false;
        this.flgGenericoModified = false;
    }

    /**
     * Marks every column as changed; delete calls this so a later insert of the same object writes
     * all columns.
     */
    protected void setModifiedFlags() {
        this.idOfertaModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.idRevisionModified = true;
        this.codOfertaModified = true;
        this.numVersionModified = true;
        this.desOfertaModified = true;
        this.desOfertaXModified = true;
        this.codServEjecModified = true;
        this.expedienteModified = true;
        this.fecCreacionModified = true;
        this.fecEmisionModified = true;
        this.eMailModified = true;
        this.idSecuencialElementosModified = true;
        this.fecLimiteModified = true;
        this.codCuadroModified = true;
        this.descripcionModified = true;
        this.flgDuplicadoModified = true;
        this.flgGenericoModified = true;
    }

    /**
     * Inserts only the columns whose modified flag is set, so unset columns take the table's
     * defaults. OPTIMIST_LOCK is always added and written as 1. Throws SQLException on failure and
     * otherwise returns true.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The numbers are only initial buffer capacities; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(320);
        StringBuffer strValues = new StringBuffer(66);
        // Holds a space before the first column and a comma afterwards, so the lists never start
        // with a comma. Column names are double-quoted here, which makes them case-sensitive in
        // standard SQL.
        char cFirstTime = ' ';
        // Example: with only ID_OFERTA and COD_OFERTA modified, the columns become '
        // "ID_OFERTA","COD_OFERTA","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        if (this.idOfertaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OFERTA");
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
        if (this.idRevisionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REVISION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codOfertaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_OFERTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.numVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desOfertaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_OFERTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desOfertaXModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_OFERTA_X");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codServEjecModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SERV_EJEC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.expedienteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXPEDIENTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecEmisionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_EMISION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.eMailModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("E_MAIL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecLimiteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_LIMITE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codCuadroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CUADRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgDuplicadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_DUPLICADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgGenericoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_GENERICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // The lock column is appended whatever the flags say, so even an object with no modified
        // column produces a valid one-column insert.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_OFERTA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter indexes must advance in the same order, and under the same conditions, as the
        // column list above; otherwise values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idOfertaModified) {
                if (this.idOfertaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idOferta);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Dates are bound as Timestamps built from the held milliseconds, while nulls
                    // use Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.idRevisionModified) {
                if (this.idRevisionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idRevision);
                }
                iIndex++;
            }
            if (this.codOfertaModified) {
                if (this.codOfertaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codOferta);
                }
                iIndex++;
            }
            if (this.numVersionModified) {
                if (this.numVersionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.numVersion);
                }
                iIndex++;
            }
            if (this.desOfertaModified) {
                if (this.desOfertaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desOferta);
                }
                iIndex++;
            }
            if (this.desOfertaXModified) {
                if (this.desOfertaXNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.desOfertaX);
                }
                iIndex++;
            }
            if (this.codServEjecModified) {
                if (this.codServEjecNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codServEjec);
                }
                iIndex++;
            }
            if (this.expedienteModified) {
                if (this.expedienteNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.expediente);
                }
                iIndex++;
            }
            if (this.fecCreacionModified) {
                if (this.fecCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecCreacion.getTime()));
                }
                iIndex++;
            }
            if (this.fecEmisionModified) {
                if (this.fecEmisionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));
                }
                iIndex++;
            }
            if (this.eMailModified) {
                if (this.eMailNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.eMail);
                }
                iIndex++;
            }
            if (this.idSecuencialElementosModified) {
                if (this.idSecuencialElementosNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSecuencialElementos);
                }
                iIndex++;
            }
            if (this.fecLimiteModified) {
                if (this.fecLimiteNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecLimite.getTime()));
                }
                iIndex++;
            }
            if (this.codCuadroModified) {
                if (this.codCuadroNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codCuadro);
                }
                iIndex++;
            }
            if (this.descripcionModified) {
                if (this.descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.descripcion);
                }
                iIndex++;
            }
            if (this.flgDuplicadoModified) {
                if (this.flgDuplicadoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    // Booleans are written as the number 1 or 0 to match the NUMERIC null type
                    // used for this column.
                    if (this.flgDuplicado) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgGenericoModified) {
                if (this.flgGenericoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (this.flgGenerico) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // After all modified columns, iIndex points at the placeholder for OPTIMIST_LOCK,
            // which every new row starts at 1.
            ps.setLong(iIndex, 1);
            // Updates the in-memory lock before the statement runs, so it reads 1 even when
            // executeUpdate throws.
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate succeeds. If it throws, the modified flags stay set and
        // the same insert can be retried.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column through SQL_INSERT_ALL whatever the modified flags say; columns still
     * flagged null go in as SQL NULL. The lock again starts at 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binding order follows SQL_INSERT_ALL; each column advances iIndex once whether it is
            // bound as a value or as null.
            if (this.idOfertaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idOferta);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.idRevisionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idRevision);
            }
            iIndex++;
            if (this.codOfertaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codOferta);
            }
            iIndex++;
            if (this.numVersionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.numVersion);
            }
            iIndex++;
            if (this.desOfertaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desOferta);
            }
            iIndex++;
            if (this.desOfertaXNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desOfertaX);
            }
            iIndex++;
            if (this.codServEjecNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codServEjec);
            }
            iIndex++;
            if (this.expedienteNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.expediente);
            }
            iIndex++;
            if (this.fecCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecCreacion.getTime()));
            }
            iIndex++;
            if (this.fecEmisionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));
            }
            iIndex++;
            if (this.eMailNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.eMail);
            }
            iIndex++;
            if (this.idSecuencialElementosNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSecuencialElementos);
            }
            iIndex++;
            if (this.fecLimiteNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecLimite.getTime()));
            }
            iIndex++;
            if (this.codCuadroNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codCuadro);
            }
            iIndex++;
            if (this.descripcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.descripcion);
            }
            iIndex++;
            if (this.flgDuplicadoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.flgDuplicado ? 1 : 0);
            }
            iIndex++;
            if (this.flgGenericoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.flgGenerico ? 1 : 0);
            }
            iIndex++;
            // iIndex is 22 here, the final OPTIMIST_LOCK placeholder, after 21 data columns.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates only modified columns of the row matched by ID_OFERTA and the held OPTIMIST_LOCK,
     * and advances the lock. Throws GcgcCorruptedRegisterException if no row matches. Returns true
     * without touching the database when no column is modified.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(364);
        char cFirstTime = ' ';
        // Records whether any data column was modified; the always-added lock column does not set
        // it.
        boolean hasColumnToUpdate = false;
        // Replaced below by the advanced lock value; it is used after the statement only when the
        // update runs.
        long lNextOptimistLock = 1;
        if (this.idOfertaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OFERTA");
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
        if (this.idRevisionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REVISION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codOfertaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_OFERTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.numVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desOfertaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_OFERTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desOfertaXModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_OFERTA_X");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codServEjecModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SERV_EJEC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.expedienteModified) {
            strSet.append(cFirstTime);
            strSet.append("EXPEDIENTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecEmisionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_EMISION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.eMailModified) {
            strSet.append(cFirstTime);
            strSet.append("E_MAIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecLimiteModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_LIMITE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codCuadroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CUADRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.descripcionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flgDuplicadoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_DUPLICADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flgGenericoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_GENERICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The SET list always ends with the lock column. With nothing else modified this would be
        // the only assignment, but such a statement is never run.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // Example: with only DES_OFERTA modified and lock 7, the statement is 'UPDATE
        // CENMAN_RP_OFERTA SET  DES_OFERTA=?,OPTIMIST_LOCK=? WHERE ID_OFERTA=? AND
        // OPTIMIST_LOCK=?' bound as desOferta, 8, idOferta, 7.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(66 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_OFERTA");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // The row is located by the in-memory idOferta, the same field that is written to
            // ID_OFERTA when that column is modified.
            strSentence.append(" WHERE ID_OFERTA=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idOfertaModified) {
                    if (this.idOfertaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idOferta);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.idRevisionModified) {
                    if (this.idRevisionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idRevision);
                    }
                    iIndex++;
                }
                if (this.codOfertaModified) {
                    if (this.codOfertaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codOferta);
                    }
                    iIndex++;
                }
                if (this.numVersionModified) {
                    if (this.numVersionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.numVersion);
                    }
                    iIndex++;
                }
                if (this.desOfertaModified) {
                    if (this.desOfertaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.desOferta);
                    }
                    iIndex++;
                }
                if (this.desOfertaXModified) {
                    if (this.desOfertaXNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.desOfertaX);
                    }
                    iIndex++;
                }
                if (this.codServEjecModified) {
                    if (this.codServEjecNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codServEjec);
                    }
                    iIndex++;
                }
                if (this.expedienteModified) {
                    if (this.expedienteNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.expediente);
                    }
                    iIndex++;
                }
                if (this.fecCreacionModified) {
                    if (this.fecCreacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecCreacion.getTime()));
                    }
                    iIndex++;
                }
                if (this.fecEmisionModified) {
                    if (this.fecEmisionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));
                    }
                    iIndex++;
                }
                if (this.eMailModified) {
                    if (this.eMailNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.eMail);
                    }
                    iIndex++;
                }
                if (this.idSecuencialElementosModified) {
                    if (this.idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSecuencialElementos);
                    }
                    iIndex++;
                }
                if (this.fecLimiteModified) {
                    if (this.fecLimiteNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecLimite.getTime()));
                    }
                    iIndex++;
                }
                if (this.codCuadroModified) {
                    if (this.codCuadroNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codCuadro);
                    }
                    iIndex++;
                }
                if (this.descripcionModified) {
                    if (this.descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.descripcion);
                    }
                    iIndex++;
                }
                if (this.flgDuplicadoModified) {
                    if (this.flgDuplicadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (this.flgDuplicado) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.flgGenericoModified) {
                    if (this.flgGenericoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (this.flgGenerico) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                // The counter cycles from 1 to 99 and then wraps to 1: a lock of 5 becomes 6, and
                // a lock of 99 becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The two WHERE parameters come after all SET parameters, including the new lock
                // value.
                psUpdate.setLong(iIndex, this.idOferta);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means the key is missing or the row's lock differs from the held one,
                // typically because another write came first. The in-memory lock and flags are
                // left as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFERTA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Runs only after the statement succeeds, so the object now carries the lock value
            // stored in the row and has no pending changes.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        // Also returned when nothing was modified, so true does not mean a statement ran.
        return true;
    }

    /**
     * Deletes the row only if ID_OFERTA and OPTIMIST_LOCK still match the held values; throws
     * GcgcCorruptedRegisterException when no row is removed.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idOferta);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // Zero rows removed means either no row with this key exists or its lock has moved on
            // since this object last read or wrote it.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFERTA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // After deletion the object keeps its values with every column flagged modified, ready to
        // be written again in full by insert.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key as a new object, or null if none exists. Any SQLException
     * propagates to the caller.
     */
    public static CenmanRpOferta read(Connection _connection, long _idOferta) throws SQLException {
        CenmanRpOferta refCenmanRpOferta = new CenmanRpOferta();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOferta);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // ID_OFERTA is the key, so at most the first row is read.
        if (rs.next()) {
            refCenmanRpOferta.loadResultSet(rs);
        } else {
            refCenmanRpOferta = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCenmanRpOferta;
    }

    /**
     * Copies every column from the current row of _rs, by column name, into this object and marks
     * all columns unmodified. The caller positions the cursor and keeps ownership of the
     * ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idOferta = _rs.getLong("ID_OFERTA");
        // wasNull refers to the last getter call, so it must follow getLong directly; a NULL key
        // is read as 0 with the null flag set.
        this.idOfertaNull = _rs.wasNull();

        // getDate is called twice; the second call's result is copied into a new Date, and wasNull
        // below reflects that second call.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        // True exactly when the column was SQL NULL, matching the null branch just taken.
        this.createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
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

        this.idRevision = _rs.getLong("ID_REVISION");
        this.idRevisionNull = _rs.wasNull();

        this.codOferta = _rs.getString("COD_OFERTA");
        this.codOfertaNull = _rs.wasNull();

        this.numVersion = _rs.getLong("NUM_VERSION");
        this.numVersionNull = _rs.wasNull();

        this.desOferta = _rs.getString("DES_OFERTA");
        this.desOfertaNull = _rs.wasNull();

        this.desOfertaX = _rs.getString("DES_OFERTA_X");
        this.desOfertaXNull = _rs.wasNull();

        this.codServEjec = _rs.getString("COD_SERV_EJEC");
        this.codServEjecNull = _rs.wasNull();

        this.expediente = _rs.getString("EXPEDIENTE");
        this.expedienteNull = _rs.wasNull();

        if (_rs.getDate("FEC_CREACION") != null) {
            this.fecCreacion = new Date(_rs.getDate("FEC_CREACION").getTime());
        } else {
            this.fecCreacion = null;
        }
        this.fecCreacionNull = _rs.wasNull();

        if (_rs.getDate("FEC_EMISION") != null) {
            this.fecEmision = new Date(_rs.getDate("FEC_EMISION").getTime());
        } else {
            this.fecEmision = null;
        }
        this.fecEmisionNull = _rs.wasNull();

        this.eMail = _rs.getString("E_MAIL");
        this.eMailNull = _rs.wasNull();

        this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull = _rs.wasNull();

        if (_rs.getDate("FEC_LIMITE") != null) {
            this.fecLimite = new Date(_rs.getDate("FEC_LIMITE").getTime());
        } else {
            this.fecLimite = null;
        }
        this.fecLimiteNull = _rs.wasNull();

        this.codCuadro = _rs.getString("COD_CUADRO");
        this.codCuadroNull = _rs.wasNull();

        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();

        // getBoolean turns the stored 1 or 0 back into true or false; SQL NULL gives false with
        // the null flag set.
        this.flgDuplicado = _rs.getBoolean("FLG_DUPLICADO");
        this.flgDuplicadoNull = _rs.wasNull();

        this.flgGenerico = _rs.getBoolean("FLG_GENERICO");
        this.flgGenericoNull = _rs.wasNull();

        // Loaded values count as clean, so a following update writes only columns changed after
        // loading.
        this.resetModifiedFlags();
    }

    /**
     * Returns a Vector of new objects, one per matching row in result order. _where and _sort are
     * pasted into the SQL as given; null or blank values leave out the WHERE or ORDER BY clause.
     * An empty result gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT " + "* FROM " + "CENMAN_RP_OFERTA ";
        // Example: search(conn, "ID_REVISION = 4", "COD_OFERTA") runs 'SELECT * FROM
        // CENMAN_RP_OFERTA WHERE ID_REVISION = 4  ORDER BY COD_OFERTA '.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // A plain Statement is used because the clauses are literal text with no placeholders.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanRpOfertaes = new Vector();
        while (ls_rs.next()) {
            CenmanRpOferta myCenmanRpOferta = new CenmanRpOferta();
            myCenmanRpOferta.loadResultSet(ls_rs);
            myCenmanRpOfertaes.addElement(myCenmanRpOferta);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpOfertaes;
    }

    /**
     * Builds the same query as search but returns rows lazily through SQLIterator. The Statement
     * and ResultSet stay open until the caller calls close() on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT " + "* FROM " + "CENMAN_RP_OFERTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor moves to the first row at once, so hasNext is answered before
        // next is ever called.
        ISQLIterator itCenmanRpOfertaes = new SQLIterator(ls_rs);
        return itCenmanRpOfertaes;
    }

    /**
     * Counts rows matching the optional _where, which is appended as given; null or blank counts
     * the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT" + " FROM " + "CENMAN_RP_OFERTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY always yields exactly one row, so the result of next is
        // not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the named column over rows matching the optional _where. When SUM yields SQL NULL, for
     * example when no row matches, getDouble returns 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY" + " FROM " + "CENMAN_RP_OFERTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // The value is read as a double whatever the column type, so large integer sums may lose
        // precision.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate function such as MAX or MIN to the named column. Column and function
     * names are pasted into the SQL, so they must be valid SQL identifiers.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION" + " FROM " + "CENMAN_RP_OFERTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Null is returned if there is no row, and also when the aggregate itself is SQL NULL, for
        // example over no matching rows.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types: BigDecimal becomes Double and Timestamp becomes
            // java.sql.Date; any other type is returned as the driver produced it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, null, "NUM_VERSION") returns the largest NUM_VERSION in the
     * table, typically as a Double when the driver reports BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN; null means no value was found.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_RP_OFERTA from the default generator on the
     * given connection and stores it as the key, marking ID_OFERTA modified for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdOferta(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFERTA", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in the
     * finally block, even if obtaining the id throws.
     */
    public void newId() throws SQLException {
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

    /**
     * Iterator over a live ResultSet that yields one new CenmanRpOferta per row. It reads one row
     * ahead so that hasNext can answer without moving the cursor.
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Open cursor handed over by searchIterator; the iterator owns it and closes it together
         * with its Statement.
         */
        ResultSet rs;

        // true while the result set has a row not yet returned
        boolean ne;

        /**
         * Advances to the first row immediately, so an empty result gives hasNext false from the
         * start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }

        /**
         * Reports the look-ahead result without moving the cursor, so it can be called any number
         * of times.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor for the next call. Once the rows are
         * used up it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmanRpOferta myCenmanRpOferta = new CenmanRpOferta();
                myCenmanRpOferta.loadResultSet(rs);
                // The object is fully loaded before the cursor moves, so the returned instance
                // does not depend on later rows.
                ne = rs.next();
                return myCenmanRpOferta;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning Statement first, reached through the ResultSet, then the ResultSet
         * itself; it must be called to release both.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
