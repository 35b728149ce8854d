/*
 * Maps rows of table CENBDE_FILTRO_CARAC_TIPO to objects and moves them between memory and the
 * database over JDBC. Each column has a value, a null flag and a modified flag. Setters mark a
 * column as modified, and insert and update build their SQL from the modified columns only, then
 * clear the flags, so values must be set before the object is persisted. OPTIMIST_LOCK is a
 * version counter: insert writes 1, update and delete only touch a row whose stored lock equals
 * the in-memory one, and update moves the lock forward within 1..99. The static search, count,
 * sum, min and max methods add caller-supplied where and sort text to the SQL unchanged.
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
 * Data Object for table CENBDE_FILTRO_CARAC_TIPO.
 */
public class CenbdeFiltroCaracTipo {

    /**
     * Lists all twelve columns in the same order that insertAll binds them, with OPTIMIST_LOCK
     * last even though its field is declared earlier; the placeholder count must stay at twelve.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_FILTRO_CARAC_TIPO(ID_FILTRO_CARACT_TIPO,ID_TIPO_RESTO,ID_DECOD_CT_DEF,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR_CARACTERISTICA,CEN_NUM_CARACTERISTICA,FEC_HOR_CREACION,PROGRAMA_ACT,B_OBLIGATORY,ID_TIPO_RESTO_ASOC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches only when both the id and the lock equal the in-memory values, so a row changed
     * elsewhere since it was loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_FILTRO_CARAC_TIPO WHERE ID_FILTRO_CARACT_TIPO=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column; loadResultSet reads columns by name, so their order in the table does
     * not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_FILTRO_CARAC_TIPO WHERE ID_FILTRO_CARACT_TIPO=?";

    /**
     * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. For long columns a value of 0 does not mean SQL NULL; only the Null
     * flag does.
     */
    private long idFiltroCaractTipo;

    /**
     * Tested by insert, insertAll and update to decide between setNull and binding the value.
     */
    private boolean idFiltroCaractTipoNull = true;

    /**
     * Tested by insert and update to decide whether the column appears in the generated SQL at
     * all.
     */
    private boolean idFiltroCaractTipoModified = false;

    private long idTipoResto;

    private boolean idTipoRestoNull = true;

    private boolean idTipoRestoModified = false;

    private long idDecodCtDef;

    private boolean idDecodCtDefNull = true;

    private boolean idDecodCtDefModified = false;

    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;

    /**
     * Version counter compared in the WHERE clauses of update and delete, and set by insert,
     * insertAll and update after they succeed.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private String valorCaracteristica;

    private boolean valorCaracteristicaNull = true;

    private boolean valorCaracteristicaModified = false;

    private long cenNumCaracteristica;

    private boolean cenNumCaracteristicaNull = true;

    private boolean cenNumCaracteristicaModified = false;

    private Date fecHorCreacion;

    private boolean fecHorCreacionNull = true;

    private boolean fecHorCreacionModified = false;

    private String programaAct;

    private boolean programaActNull = true;

    private boolean programaActModified = false;

    private String bObligatory;

    private boolean bObligatoryNull = true;

    private boolean bObligatoryModified = false;

    private long idTipoRestoAsoc;

    private boolean idTipoRestoAsocNull = true;

    private boolean idTipoRestoAsocModified = false;


    /**
     * Returns idFiltroCaractTipo
     */
    public long getIdFiltroCaractTipo() {
	return idFiltroCaractTipo;
    }

    /**
     * Sets l_idFiltroCaractTipo to idFiltroCaractTipo
     */
    public void setIdFiltroCaractTipo(long _idFiltroCaractTipo) {
	// Marking the column modified is what makes insert and update include it.
	this.idFiltroCaractTipo = _idFiltroCaractTipo;
	idFiltroCaractTipoModified = true;
	idFiltroCaractTipoNull = false;
    }

    /**
     * Sets idFiltroCaractTipo to null.
     */
    public void setNullIdFiltroCaractTipo() {
	// The value is zeroed, but the Null flag is what makes insert and update bind SQL NULL rather
	// than 0.
	this.idFiltroCaractTipo = 0;
	idFiltroCaractTipoModified = true;
	idFiltroCaractTipoNull = true;
    }

    /**
     * Sums idFiltroCaractTipo
     */
    public static double sumIdFiltroCaractTipo(Connection _connection, String _where) throws SQLException {
	// Delegates to sumByCriteria, so _where is appended to the SQL as raw text and a match of no
	// rows yields 0.0.
	return sumByCriteria(_connection, _where, "ID_FILTRO_CARACT_TIPO");
    }

    /**
     * Checks if idFiltroCaractTipo is null.
     */
    public boolean isNullIdFiltroCaractTipo() {
	return idFiltroCaractTipoNull;
    }

    /**
     * Returns idTipoResto
     */
    public long getIdTipoResto() {
	return idTipoResto;
    }

    /**
     * Sets l_idTipoResto to idTipoResto
     */
    public void setIdTipoResto(long _idTipoResto) {
	this.idTipoResto = _idTipoResto;
	idTipoRestoModified = true;
	idTipoRestoNull = false;
    }

    /**
     * Sets idTipoResto to null.
     */
    public void setNullIdTipoResto() {
	this.idTipoResto = 0;
	idTipoRestoModified = true;
	idTipoRestoNull = true;
    }

    /**
     * Sums idTipoResto
     */
    public static double sumIdTipoResto(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_TIPO_RESTO");
    }

    /**
     * Checks if idTipoResto is null.
     */
    public boolean isNullIdTipoResto() {
	return idTipoRestoNull;
    }

    /**
     * Returns idDecodCtDef
     */
    public long getIdDecodCtDef() {
	return idDecodCtDef;
    }

    /**
     * Sets l_idDecodCtDef to idDecodCtDef
     */
    public void setIdDecodCtDef(long _idDecodCtDef) {
	this.idDecodCtDef = _idDecodCtDef;
	idDecodCtDefModified = true;
	idDecodCtDefNull = false;
    }

    /**
     * Sets idDecodCtDef to null.
     */
    public void setNullIdDecodCtDef() {
	this.idDecodCtDef = 0;
	idDecodCtDefModified = true;
	idDecodCtDefNull = true;
    }

    /**
     * Sums idDecodCtDef
     */
    public static double sumIdDecodCtDef(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_DECOD_CT_DEF");
    }

    /**
     * Checks if idDecodCtDef is null.
     */
    public boolean isNullIdDecodCtDef() {
	return idDecodCtDefNull;
    }

    /**
     * Returns fecHorAct
     */
    public Date getFecHorAct() {
	return fecHorAct;
    }

    /**
     * Sets d_fecHorAct to fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
	this.fecHorAct = _fecHorAct;
	fecHorActModified = true;
	// The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	// Unlike setFecHorCreacion, this setter stores the date unchanged, so it and
	// setFecHorActExtended behave the same. The caller's Date object itself is kept, not a copy.
	fecHorActNull = fecHorAct == null;
    }

    /**
     * Sets d_fecHorAct to fecHorAct keeping the time component.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
	this.fecHorAct = _fecHorAct;
	fecHorActModified = true;
	fecHorActNull = fecHorAct == null;
    }

    /**
     * Sets fecHorAct to null.
     */
    public void setNullFecHorAct() {
	this.fecHorAct = null;
	fecHorActModified = true;
	fecHorActNull = true;
    }

    /**
     * Checks if fecHorAct is null.
     */
    public boolean isNullFecHorAct() {
	return fecHorActNull;
    }

    /**
     * Returns codUsuarioAct
     */
    public String getCodUsuarioAct() {
	// Both a null field and the literal text "null" come back as "". isNullCodUsuarioAct reads
	// only the flag, so it can be false while this getter returns "".
	if (codUsuarioAct == null)
	    return ("");
	if (codUsuarioAct.equals("null"))
	    return ("");
	else
	    return codUsuarioAct;
    }

    /**
     * Sets s_codUsuarioAct to codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
	this.codUsuarioAct = _codUsuarioAct;
	codUsuarioActModified = true;
	// Passing null is the same as setNullCodUsuarioAct.
	codUsuarioActNull = codUsuarioAct == null;
    }

    /**
     * Sets codUsuarioAct to null.
     */
    public void setNullCodUsuarioAct() {
	this.codUsuarioAct = null;
	codUsuarioActModified = true;
	codUsuarioActNull = true;
    }

    /**
     * Checks if codUsuarioAct is null.
     */
    public boolean isNullCodUsuarioAct() {
	return codUsuarioActNull;
    }

    /**
     * Returns optimistLock
     */
    public long getOptimistLock() {
	return optimistLock;
    }

    /**
     * Sets l_optimistLock to optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
	// Also used by insert, insertAll and update to record the lock they wrote, so that the next
	// update or delete matches the row.
	this.optimistLock = _optimistLock;
	optimistLockModified = true;
	optimistLockNull = false;
    }

    /**
     * Sets optimistLock to null.
     */
    public void setNullOptimistLock() {
	this.optimistLock = 0;
	optimistLockModified = true;
	optimistLockNull = true;
    }

    /**
     * Sums optimistLock
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if optimistLock is null.
     */
    public boolean isNullOptimistLock() {
	return optimistLockNull;
    }

    /**
     * Returns valorCaracteristica
     */
    public String getValorCaracteristica() {
	if (valorCaracteristica == null)
	    return ("");
	// As with the other String getters, the text "null" is treated like a missing value and
	// returned as "".
	if (valorCaracteristica.equals("null"))
	    return ("");
	else
	    return valorCaracteristica;
    }

    /**
     * Sets s_valorCaracteristica to valorCaracteristica
     */
    public void setValorCaracteristica(String _valorCaracteristica) {
	this.valorCaracteristica = _valorCaracteristica;
	valorCaracteristicaModified = true;
	valorCaracteristicaNull = valorCaracteristica == null;
    }

    /**
     * Sets valorCaracteristica to null.
     */
    public void setNullValorCaracteristica() {
	this.valorCaracteristica = null;
	valorCaracteristicaModified = true;
	valorCaracteristicaNull = true;
    }

    /**
     * Checks if valorCaracteristica is null.
     */
    public boolean isNullValorCaracteristica() {
	return valorCaracteristicaNull;
    }

    /**
     * Returns cenNumCaracteristica
     */
    public long getCenNumCaracteristica() {
	return cenNumCaracteristica;
    }

    /**
     * Sets l_cenNumCaracteristica to cenNumCaracteristica
     */
    public void setCenNumCaracteristica(long _cenNumCaracteristica) {
	this.cenNumCaracteristica = _cenNumCaracteristica;
	cenNumCaracteristicaModified = true;
	cenNumCaracteristicaNull = false;
    }

    /**
     * Sets cenNumCaracteristica to null.
     */
    public void setNullCenNumCaracteristica() {
	this.cenNumCaracteristica = 0;
	cenNumCaracteristicaModified = true;
	cenNumCaracteristicaNull = true;
    }

    /**
     * Sums cenNumCaracteristica
     */
    public static double sumCenNumCaracteristica(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "CEN_NUM_CARACTERISTICA");
    }

    /**
     * Checks if cenNumCaracteristica is null.
     */
    public boolean isNullCenNumCaracteristica() {
	return cenNumCaracteristicaNull;
    }

    /**
     * Returns fecHorCreacion
     */
    public Date getFecHorCreacion() {
	return fecHorCreacion;
    }

    /**
     * Sets d_fecHorCreacion to fecHorCreacion
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
	// Passes the argument through SQLLanguageHelper.simpleDateWithoutTime, whereas
	// setFecHorCreacionExtended stores it as given; the null flag is taken from the result after
	// conversion.
	this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
	fecHorCreacionModified = true;
	fecHorCreacionNull = fecHorCreacion == null;
    }

    /**
     * Sets d_fecHorCreacion to fecHorCreacion keeping the time component.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
	this.fecHorCreacion = _fecHorCreacion;
	fecHorCreacionModified = true;
	fecHorCreacionNull = fecHorCreacion == null;
    }

    /**
     * Sets fecHorCreacion to null.
     */
    public void setNullFecHorCreacion() {
	this.fecHorCreacion = null;
	fecHorCreacionModified = true;
	fecHorCreacionNull = true;
    }

    /**
     * Checks if fecHorCreacion is null.
     */
    public boolean isNullFecHorCreacion() {
	return fecHorCreacionNull;
    }

    /**
     * Returns programaAct
     */
    public String getProgramaAct() {
	// Returns "" for a null field or the text "null", so callers never get null from this getter.
	if (programaAct == null)
	    return ("");
	if (programaAct.equals("null"))
	    return ("");
	else
	    return programaAct;
    }

    /**
     * Sets s_programaAct to programaAct
     */
    public void setProgramaAct(String _programaAct) {
	this.programaAct = _programaAct;
	programaActModified = true;
	programaActNull = programaAct == null;
    }

    /**
     * Sets programaAct to null.
     */
    public void setNullProgramaAct() {
	this.programaAct = null;
	programaActModified = true;
	programaActNull = true;
    }

    /**
     * Checks if programaAct is null.
     */
    public boolean isNullProgramaAct() {
	return programaActNull;
    }

    /**
     * Returns bObligatory
     */
    public String getBObligatory() {
	// The flag is held as a String column, and the same null and "null" to "" mapping applies.
	if (bObligatory == null)
	    return ("");
	if (bObligatory.equals("null"))
	    return ("");
	else
	    return bObligatory;
    }

    /**
     * Sets s_bObligatory to bObligatory
     */
    public void setBObligatory(String _bObligatory) {
	this.bObligatory = _bObligatory;
	bObligatoryModified = true;
	bObligatoryNull = bObligatory == null;
    }

    /**
     * Sets bObligatory to null.
     */
    public void setNullBObligatory() {
	this.bObligatory = null;
	bObligatoryModified = true;
	bObligatoryNull = true;
    }

    /**
     * Checks if bObligatory is null.
     */
    public boolean isNullBObligatory() {
	return bObligatoryNull;
    }

    /**
     * Returns idTipoRestoAsoc
     */
    public long getIdTipoRestoAsoc() {
	return idTipoRestoAsoc;
    }

    /**
     * Sets l_idTipoRestoAsoc to idTipoRestoAsoc
     */
    public void setIdTipoRestoAsoc(long _idTipoRestoAsoc) {
	this.idTipoRestoAsoc = _idTipoRestoAsoc;
	idTipoRestoAsocModified = true;
	idTipoRestoAsocNull = false;
    }

    /**
     * Sets idTipoRestoAsoc to null.
     */
    public void setNullIdTipoRestoAsoc() {
	this.idTipoRestoAsoc = 0;
	idTipoRestoAsocModified = true;
	idTipoRestoAsocNull = true;
    }

    /**
     * Sums idTipoRestoAsoc
     */
    public static double sumIdTipoRestoAsoc(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_TIPO_RESTO_ASOC");
    }

    /**
     * Checks if idTipoRestoAsoc is null.
     */
    public boolean isNullIdTipoRestoAsoc() {
	return idTipoRestoAsocNull;
    }


    /**
     * Returns a copy of this object.
     */
    public CenbdeFiltroCaracTipo copy() {

	// Every column of the copy goes through a setter or setNull, so all of its Modified flags end
	// up true, and an insert of the copy writes every column. String values pass through the
	// getters, so a stored "null" becomes "" in the copy. FEC_HOR_CREACION goes through
	// setFecHorCreacion and so through simpleDateWithoutTime. fecHorAct ends up as the same Date
	// instance in both objects.
	CenbdeFiltroCaracTipo newObj = new CenbdeFiltroCaracTipo();
	if (idFiltroCaractTipoNull)
	    newObj.setNullIdFiltroCaractTipo();
	else
	    newObj.setIdFiltroCaractTipo(getIdFiltroCaractTipo());
	if (idTipoRestoNull)
	    newObj.setNullIdTipoResto();
	else
	    newObj.setIdTipoResto(getIdTipoResto());
	if (idDecodCtDefNull)
	    newObj.setNullIdDecodCtDef();
	else
	    newObj.setIdDecodCtDef(getIdDecodCtDef());
	if (fecHorActNull)
	    newObj.setNullFecHorAct();
	else
	    newObj.setFecHorAct(getFecHorAct());
	if (codUsuarioActNull)
	    newObj.setNullCodUsuarioAct();
	else
	    newObj.setCodUsuarioAct(getCodUsuarioAct());
	if (optimistLockNull)
	    newObj.setNullOptimistLock();
	else
	    newObj.setOptimistLock(getOptimistLock());
	if (valorCaracteristicaNull)
	    newObj.setNullValorCaracteristica();
	else
	    newObj.setValorCaracteristica(getValorCaracteristica());
	if (cenNumCaracteristicaNull)
	    newObj.setNullCenNumCaracteristica();
	else
	    newObj.setCenNumCaracteristica(getCenNumCaracteristica());
	if (fecHorCreacionNull)
	    newObj.setNullFecHorCreacion();
	else
	    newObj.setFecHorCreacion(getFecHorCreacion());
	if (programaActNull)
	    newObj.setNullProgramaAct();
	else
	    newObj.setProgramaAct(getProgramaAct());
	if (bObligatoryNull)
	    newObj.setNullBObligatory();
	else
	    newObj.setBObligatory(getBObligatory());
	if (idTipoRestoAsocNull)
	    newObj.setNullIdTipoRestoAsoc();
	else
	    newObj.setIdTipoRestoAsoc(getIdTipoRestoAsoc());

	return (newObj);

    }

    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so
     * that nothing is pending afterwards. Values and null flags are left as they are.
     */
    protected void resetModifiedFlags() {
	idFiltroCaractTipoModified = false;
	idTipoRestoModified = false;
	idDecodCtDefModified = false;
	fecHorActModified = false;
	codUsuarioActModified = false;
	optimistLockModified = false;
	valorCaracteristicaModified = false;
	cenNumCaracteristicaModified = false;
	fecHorCreacionModified = false;
	programaActModified = false;
	bObligatoryModified = false;
	idTipoRestoAsocModified = false;
    }

    /**
     * Called after delete, so that a later insert writes every column from the current values.
     */
    protected void setModifiedFlags() {
	idFiltroCaractTipoModified = true;
	idTipoRestoModified = true;
	idDecodCtDefModified = true;
	fecHorActModified = true;
	codUsuarioActModified = true;
	optimistLockModified = true;
	valorCaracteristicaModified = true;
	cenNumCaracteristicaModified = true;
	fecHorCreacionModified = true;
	programaActModified = true;
	bObligatoryModified = true;
	idTipoRestoAsocModified = true;
    }
        
    /**
     * Insert this object into the database using  _connection without
    * optimist lock.
    *
     * @param _connection   The  java.sql.Connection   to use.
    */
    public boolean insert (Connection _connection) throws SQLException {

	// The column list and the placeholder list are built in step. cFirstTime starts as a space and
	// becomes a comma after the first entry. Example: with only idTipoResto set, FEC_HOR_ACT
	// stamped, and OPTIMIST_LOCK always added, the columns read '
	// "ID_TIPO_RESTO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
	StringBuffer strColumns = new StringBuffer(7 * 32);
	StringBuffer strValues = new StringBuffer(3 * 12);

	char cFirstTime = ' ';
	// If the caller did not set FEC_HOR_ACT, it is stamped with the current time, and the setter
	// marks it as modified, so this column is always inserted. FEC_HOR_CREACION gets no such
	// default.
	if (!fecHorActModified)
	    setFecHorAct(new Date(System.currentTimeMillis()));
	if (idFiltroCaractTipoModified) {
	    strColumns.append(cFirstTime).append('\"').append("ID_FILTRO_CARACT_TIPO").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (idTipoRestoModified) {
	    strColumns.append(cFirstTime).append('\"').append("ID_TIPO_RESTO").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (idDecodCtDefModified) {
	    strColumns.append(cFirstTime).append('\"').append("ID_DECOD_CT_DEF").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (fecHorActModified) {
	    strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (codUsuarioActModified) {
	    strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (valorCaracteristicaModified) {
	    strColumns.append(cFirstTime).append('\"').append("VALOR_CARACTERISTICA").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (cenNumCaracteristicaModified) {
	    strColumns.append(cFirstTime).append('\"').append("CEN_NUM_CARACTERISTICA").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (fecHorCreacionModified) {
	    strColumns.append(cFirstTime).append('\"').append("FEC_HOR_CREACION").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (programaActModified) {
	    strColumns.append(cFirstTime).append('\"').append("PROGRAMA_ACT").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (bObligatoryModified) {
	    strColumns.append(cFirstTime).append('\"').append("B_OBLIGATORY").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if (idTipoRestoAsocModified) {
	    strColumns.append(cFirstTime).append('\"').append("ID_TIPO_RESTO_ASOC").append('\"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	// OPTIMIST_LOCK is added last regardless of its flag, and it is bound to 1 after all other
	// parameters.
	strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
	strValues.append(cFirstTime).append('?');
	cFirstTime = ',';

	// The capacity is only a sizing hint for the buffer.
	StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDE_FILTRO_CARAC_TIPO(").append(strColumns).append(") VALUES (").append(strValues).append(")");

	PreparedStatement ps = null;
	int iIndex = 1;

	try {
	    // The bindings below must test the same flags in the same order as the column list above;
	    // otherwise the values shift to the wrong columns.
	    ps = _connection.prepareStatement(strSentence.toString());
	    if (idFiltroCaractTipoModified) {
		if (idFiltroCaractTipoNull)
		    ps.setNull(iIndex, Types.NUMERIC);
		else
		    ps.setLong(iIndex, idFiltroCaractTipo);
		iIndex++;
	    }
	    if (idTipoRestoModified) {
		if (idTipoRestoNull)
		    ps.setNull(iIndex, Types.NUMERIC);
		else
		    ps.setLong(iIndex, idTipoResto);
		iIndex++;
	    }
	    if (idDecodCtDefModified) {
		if (idDecodCtDefNull)
		    ps.setNull(iIndex, Types.NUMERIC);
		else
		    ps.setLong(iIndex, idDecodCtDef);
		iIndex++;
	    }
	    if (fecHorActModified) {
		if (fecHorActNull)
		    ps.setNull(iIndex, Types.DATE);
		else
		    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
		iIndex++;
	    }
	    if (codUsuarioActModified) {
		if (codUsuarioActNull)
		    ps.setNull(iIndex, Types.VARCHAR);
		else
		    ps.setString(iIndex, codUsuarioAct);
		iIndex++;
	    }
	    if (valorCaracteristicaModified) {
		if (valorCaracteristicaNull)
		    ps.setNull(iIndex, Types.VARCHAR);
		else
		    ps.setString(iIndex, valorCaracteristica);
		iIndex++;
	    }
	    if (cenNumCaracteristicaModified) {
		if (cenNumCaracteristicaNull)
		    ps.setNull(iIndex, Types.NUMERIC);
		else
		    ps.setLong(iIndex, cenNumCaracteristica);
		iIndex++;
	    }
	    if (fecHorCreacionModified) {
		if (fecHorCreacionNull)
		    ps.setNull(iIndex, Types.DATE);
		else
		    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
		iIndex++;
	    }
	    if (programaActModified) {
		if (programaActNull)
		    ps.setNull(iIndex, Types.VARCHAR);
		else
		    ps.setString(iIndex, programaAct);
		iIndex++;
	    }
	    if (bObligatoryModified) {
		if (bObligatoryNull)
		    ps.setNull(iIndex, Types.VARCHAR);
		else
		    ps.setString(iIndex, bObligatory);
		iIndex++;
	    }
	    if (idTipoRestoAsocModified) {
		if (idTipoRestoAsocNull)
		    ps.setNull(iIndex, Types.NUMERIC);
		else
		    ps.setLong(iIndex, idTipoRestoAsoc);
		iIndex++;
	    }
	    // Binds lock 1 to the last placeholder. The field is set to 1 as well, so a following
	    // update or delete matches the new row.
	    ps.setLong(iIndex, 1);
	    setOptimistLock(1);
	    ps.executeUpdate();

	} finally {
	    if (ps != null)
		ps.close();
	}
	// Reached only if executeUpdate did not throw. On an exception the flags stay set, so a retry
	// sends the same columns. The method returns true whenever it returns; failure is signalled
	// only by an exception.
	resetModifiedFlags();
	return true;
    }

    /**
     * Insert all columns in the actual values of the object without optimist lock.
     *
     * @param _connection   The  java.sql.Connection   to use.
    */
    public boolean insertAll (Connection _connection) throws SQLException {


	// Binds all twelve columns whatever their Modified flags say, so columns never set are written
	// as NULL. Unlike insert, FEC_HOR_ACT is not stamped here.
	PreparedStatement ps = null;
	int iIndex = 1;

	try {
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);
	    if (idFiltroCaractTipoNull)
		ps.setNull(iIndex, Types.NUMERIC);
	    else
		ps.setLong(iIndex, idFiltroCaractTipo);
	    iIndex++;
	    if (idTipoRestoNull)
		ps.setNull(iIndex, Types.NUMERIC);
	    else
		ps.setLong(iIndex, idTipoResto);
	    iIndex++;
	    if (idDecodCtDefNull)
		ps.setNull(iIndex, Types.NUMERIC);
	    else
		ps.setLong(iIndex, idDecodCtDef);
	    iIndex++;
	    if (fecHorActNull)
		ps.setNull(iIndex, Types.DATE);
	    else
		ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
	    iIndex++;
	    if (codUsuarioActNull)
		ps.setNull(iIndex, Types.VARCHAR);
	    else
		ps.setString(iIndex, codUsuarioAct);
	    iIndex++;
	    if (valorCaracteristicaNull)
		ps.setNull(iIndex, Types.VARCHAR);
	    else
		ps.setString(iIndex, valorCaracteristica);
	    iIndex++;
	    if (cenNumCaracteristicaNull)
		ps.setNull(iIndex, Types.NUMERIC);
	    else
		ps.setLong(iIndex, cenNumCaracteristica);
	    iIndex++;
	    if (fecHorCreacionNull)
		ps.setNull(iIndex, Types.DATE);
	    else
		ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
	    iIndex++;
	    if (programaActNull)
		ps.setNull(iIndex, Types.VARCHAR);
	    else
		ps.setString(iIndex, programaAct);
	    iIndex++;
	    if (bObligatoryNull)
		ps.setNull(iIndex, Types.VARCHAR);
	    else
		ps.setString(iIndex, bObligatory);
	    iIndex++;
	    if (idTipoRestoAsocNull)
		ps.setNull(iIndex, Types.NUMERIC);
	    else
		ps.setLong(iIndex, idTipoRestoAsoc);
	    iIndex++;
	    // OPTIMIST_LOCK is the twelfth placeholder and is always written as 1.
	    ps.setLong(iIndex, 1);
	    setOptimistLock(1);
	    ps.executeUpdate();

	} finally {
	    if (ps != null)
		ps.close();
	}
	resetModifiedFlags();
	return true;
    }
        
    /**
     * Updates this object into the database using   a _connection (with optimist lock).
     *
     * @param _connection   The  java.sql.Connection   to use.
    */
    public boolean update (Connection _connection) throws SQLException , GcgcCorruptedRegisterException {

	// The SET list is built from the modified columns, using the same leading space and then comma
	// scheme as insert. Column names are not quoted here, unlike in insert.
	StringBuffer strSet = new StringBuffer(248);

	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	// Stays at 1 if the statement is never executed; otherwise it is recomputed from the current
	// lock before binding.
	long lNextOptimistLock = 1;
	// Because FEC_HOR_ACT is stamped whenever it was not set, fecHorActModified is always true
	// below, and so is hasColumnToUpdate when it is tested. Example: an update straight after read
	// or loadResultSet sends "SET FEC_HOR_ACT=?,OPTIMIST_LOCK=?".
	if (!fecHorActModified)
	    setFecHorAct(new Date(System.currentTimeMillis()));
    // The id can itself be in the SET list, but the WHERE clause binds the current field value.
    // After setIdFiltroCaractTipo, the update therefore looks for the row with the new id.
    if (idFiltroCaractTipoModified) {
	    strSet.append(cFirstTime).append("ID_FILTRO_CARACT_TIPO").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (idTipoRestoModified) {
	    strSet.append(cFirstTime).append("ID_TIPO_RESTO").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (idDecodCtDefModified) {
	    strSet.append(cFirstTime).append("ID_DECOD_CT_DEF").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
	    strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
	    strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (valorCaracteristicaModified) {
	    strSet.append(cFirstTime).append("VALOR_CARACTERISTICA").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (cenNumCaracteristicaModified) {
	    strSet.append(cFirstTime).append("CEN_NUM_CARACTERISTICA").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (fecHorCreacionModified) {
	    strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (programaActModified) {
	    strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (bObligatoryModified) {
	    strSet.append(cFirstTime).append("B_OBLIGATORY").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    if (idTipoRestoAsocModified) {
	    strSet.append(cFirstTime).append("ID_TIPO_RESTO_ASOC").append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always the last SET entry, followed by the two WHERE parameters.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

	if (hasColumnToUpdate) {
	    StringBuffer strSentence = new StringBuffer(86 + strSet.length());
	    // The row is chosen by id and by the lock value read or last written by this object.
	    strSentence.append("UPDATE CENBDE_FILTRO_CARAC_TIPO SET ").append(strSet).append(" WHERE ID_FILTRO_CARACT_TIPO=? AND OPTIMIST_LOCK=?");
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;

	    try {
		psUpdate = _connection.prepareStatement(strSentence.toString());
		    if (idFiltroCaractTipoModified) {
			if (idFiltroCaractTipoNull)
			    psUpdate.setNull(iIndex, Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex, idFiltroCaractTipo);
			    iIndex++;
		    }
		    if (idTipoRestoModified) {
			if (idTipoRestoNull)
			    psUpdate.setNull(iIndex, Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex, idTipoResto);
			    iIndex++;
		    }
		    if (idDecodCtDefModified) {
			if (idDecodCtDefNull)
			    psUpdate.setNull(iIndex, Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex, idDecodCtDef);
			    iIndex++;
		    }
		    if (fecHorActModified) {
			if (fecHorActNull)
			    psUpdate.setNull(iIndex, Types.DATE);
			else
			    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			    iIndex++;
		    }
		    if (codUsuarioActModified) {
			if (codUsuarioActNull)
			    psUpdate.setNull(iIndex, Types.VARCHAR);
			else
			    psUpdate.setString(iIndex, codUsuarioAct);
			    iIndex++;
		    }
		    if (valorCaracteristicaModified) {
			if (valorCaracteristicaNull)
			    psUpdate.setNull(iIndex, Types.VARCHAR);
			else
			    psUpdate.setString(iIndex, valorCaracteristica);
			    iIndex++;
		    }
		    if (cenNumCaracteristicaModified) {
			if (cenNumCaracteristicaNull)
			    psUpdate.setNull(iIndex, Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex, cenNumCaracteristica);
			    iIndex++;
		    }
		    if (fecHorCreacionModified) {
			if (fecHorCreacionNull)
			    psUpdate.setNull(iIndex, Types.DATE);
			else
			    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			    iIndex++;
		    }
		    if (programaActModified) {
			if (programaActNull)
			    psUpdate.setNull(iIndex, Types.VARCHAR);
			else
			    psUpdate.setString(iIndex, programaAct);
			    iIndex++;
		    }
		    if (bObligatoryModified) {
			if (bObligatoryNull)
			    psUpdate.setNull(iIndex, Types.VARCHAR);
			else
			    psUpdate.setString(iIndex, bObligatory);
			    iIndex++;
		    }
		    if (idTipoRestoAsocModified) {
			if (idTipoRestoAsocNull)
			    psUpdate.setNull(iIndex, Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex, idTipoRestoAsoc);
			    iIndex++;
		    }
		    // The lock advances by one below 99 and wraps to 1 otherwise. Example: 5 becomes 6,
		    // and 99 becomes 1.
		    if (optimistLock < 99)
			lNextOptimistLock = optimistLock + 1;
		    else
			lNextOptimistLock = 1;
		    // Parameter order after the SET values is: new lock, then id, then old lock. This
		    // order must match the sentence built above.
		    psUpdate.setLong(iIndex, lNextOptimistLock);
		    iIndex++;
		    psUpdate.setLong(iIndex, idFiltroCaractTipo);
		    iIndex++;
		    psUpdate.setLong(iIndex, optimistLock);
	
		// Zero rows means no row has this id with this lock, for example because another writer
		// advanced the lock after this object was read. The exception leaves the in-memory lock
		// and flags unchanged, and the finally block still closes the statement.
		if (psUpdate.executeUpdate() == 0)
		    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_FILTRO_CARAC_TIPO");
	
	    } finally {
		if (psUpdate != null)
		    psUpdate.close();
	    }
	
	// The in-memory lock advances only after a successful update, so the next update or delete
	// matches the row.
	setOptimistLock(lNextOptimistLock);
	resetModifiedFlags();
	}
	return true;
    }
        
    /**
     * Deletes this object from the database using   a _connection (with optimist lock).
     *
     * @param   _connection   The  java.sql.Connection   to use.
    */
    public boolean delete (Connection _connection) throws SQLException , GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
	
        try {
            // Binds the id, then the lock, to the two placeholders of SQL_DELETE.
            ps = _connection.prepareStatement(SQL_DELETE);
	    ps.setLong(iIndex, idFiltroCaractTipo);
	    iIndex++;
	    ps.setLong(iIndex, optimistLock);

            // Zero rows deleted, whether from a missing row or a changed lock, raises the same
            // exception type that update uses.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_FILTRO_CARAC_TIPO");
        } finally {
            if (ps != null)
	        ps.close();
        }

    	// The object keeps its values after the row is gone. With every flag set, a later insert
    	// recreates the whole row, with the lock reset to 1.
    	setModifiedFlags();
    	return true;
    }
        
    /**
     * Static search of a CenbdeFiltroCaracTipo row from the database.
     *
     * @param   _connection   The <code>java.sql.Connection</code> to use.
     * @param   _idFiltroCaractTipo     Unique id to use as search key.
    */
    public static CenbdeFiltroCaracTipo read(Connection _connection, long _idFiltroCaractTipo) throws SQLException {

        // Returns null when no row has the given id; otherwise only the first row returned is
        // loaded.
        CenbdeFiltroCaracTipo refCenbdeFiltroCaracTipo = new CenbdeFiltroCaracTipo();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex, _idFiltroCaractTipo);
	iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenbdeFiltroCaracTipo.loadResultSet(rs);
        else
            refCenbdeFiltroCaracTipo = null;
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenbdeFiltroCaracTipo;
    }
        
    /**
     * Loads a row from a <code>java.sql.ResultSet</code>.
     *
     * @param   _rs      The result set whose current row will be loaded.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
    
	// getLong returns 0 for SQL NULL, so wasNull must be called right after each get to set the
	// matching null flag. Putting another read in between would corrupt the flags.
	idFiltroCaractTipo = _rs.getLong("ID_FILTRO_CARACT_TIPO");
	idFiltroCaractTipoNull = _rs.wasNull();
	idTipoResto = _rs.getLong("ID_TIPO_RESTO");
	idTipoRestoNull = _rs.wasNull();
	idDecodCtDef = _rs.getLong("ID_DECOD_CT_DEF");
	idDecodCtDefNull = _rs.wasNull();
	// getDate is called twice. The wasNull below reflects the second call on the non-null path and
	// the first call otherwise, so the null flag agrees with the field. A non-null value is copied
	// into a new Date.
	if (_rs.getDate("FEC_HOR_ACT") != null)
	    fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	else
	    fecHorAct = null;
	fecHorActNull = _rs.wasNull();
	codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	codUsuarioActNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
	valorCaracteristicaNull = _rs.wasNull();
	cenNumCaracteristica = _rs.getLong("CEN_NUM_CARACTERISTICA");
	cenNumCaracteristicaNull = _rs.wasNull();
	if (_rs.getDate("FEC_HOR_CREACION") != null)
	    fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
	else
	    fecHorCreacion = null;
	fecHorCreacionNull = _rs.wasNull();
	programaAct = _rs.getString("PROGRAMA_ACT");
	programaActNull = _rs.wasNull();
	bObligatory = _rs.getString("B_OBLIGATORY");
	bObligatoryNull = _rs.wasNull();
	idTipoRestoAsoc = _rs.getLong("ID_TIPO_RESTO_ASOC");
	idTipoRestoAsocNull = _rs.wasNull();
	// A freshly loaded object has no pending changes, so an update right after loading sends only
	// the FEC_HOR_ACT stamp and the lock.
	resetModifiedFlags();
    }
        
    /**
     * Static search of vector of CenbdeFiltroCaracTipo's from the database.
     *
     * @param _connection       The<code>java.sql.Connection</code> to use.
     * @param _where            Criteria to search By.
     * @param _sort             Order criteria.
     * @return Vector containing CenbdeFiltroCaracTipo object find.
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        // _where and _sort are pasted into the SQL as raw text, and null or blank values skip
        // their clause. Example: "ID_TIPO_RESTO=3" with "FEC_HOR_CREACION DESC" gives "SELECT *
        // FROM CENBDE_FILTRO_CARAC_TIPO WHERE ID_TIPO_RESTO=3  ORDER BY FEC_HOR_CREACION DESC ".
        String query = "SELECT * FROM CENBDE_FILTRO_CARAC_TIPO ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement  =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdeFiltroCaracTipoes = new Vector();

        // Every matching row is loaded into memory before returning, and each object comes back
        // with no pending changes.
        while (ls_rs.next()) {
            CenbdeFiltroCaracTipo myCenbdeFiltroCaracTipo = new CenbdeFiltroCaracTipo();
            myCenbdeFiltroCaracTipo.loadResultSet(ls_rs);
            myCenbdeFiltroCaracTipoes.addElement(myCenbdeFiltroCaracTipo);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdeFiltroCaracTipoes;

      }
        
    /**
     * Static search of CenbdeFiltroCaracTipo iterators from the database.
     *
     * @param _connection       The<code>java.sql.Connection</code> to use.
     * @param _where            Criteria to search By.
     * @param _sort             Order criteria.
     * @return Iterator cursor containing CenbdeFiltroCaracTipo objects find.
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDE_FILTRO_CARAC_TIPO ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        // The statement stays open after return. SQLIterator.close closes it through
        // rs.getStatement(), so callers must call close on the iterator.
        Statement myStatement  =  _connection.createStatement();
        
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdeFiltroCaracTipoes = new SQLIterator(ls_rs);

        return itCenbdeFiltroCaracTipoes;

      }

    /**
      * Find number of CenbdeFiltroCaracTipo's's meeting the criteria in parameters.
      *
      * @param _connection    The   <code>java.sql.Connection</code> to use.   
      * @param _where   Criteria to search By.
      * @return Number of CenbdeFiltroCaracTipo's found.
      */
      public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_FILTRO_CARAC_TIPO ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement  =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

	// COUNT(*) always returns exactly one row, so the result of next() is not checked.
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;

      }
        
    /**
      * Find sum for one cenbdeFiltroCaracTipos column for CenbdeFiltroCaracTipo's meeting the criteria in parameters.
      *
      * @param _connection    The   <code>java.sql.Connection</code> to use.   
      * @param _where   Criteria to search By.
      * @param _columnName Column name to sum on it.
      * @return Sum obtained.
      */
      private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    
        // The column name is spliced into the SQL unchanged, and only the sum accessors defined
        // above call this method.
        String query = "SELECT SUM("
		     + _columnName
		     + ") AS SUMATORY FROM CENBDE_FILTRO_CARAC_TIPO "
		     ;

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement  =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

	ls_rs.next();
	// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match and
	// a true zero sum look the same.
	double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;

      }

    /**
      * Internal private method for executing aggregate query.
      *
      * @param _connection    The   <code>java.sql.Connection</code> to use.   
      * @param _where   Criteria to search By.
      * @param _columnName Column name to apply the function on.
      * @param _function  Name of SQL Function for executing it.
      * @return Result obtained.
      */
      private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    
        // The function and column names are pasted into the SQL unchanged, in the same way as
        // _where.
        String query = "SELECT "
		     + _function
		     + "("
		     + _columnName
		     + ") AS CALCULATION FROM CENBDE_FILTRO_CARAC_TIPO "
		     ;

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement  =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

	Object obj_result = null;

	// The result stays null if no row comes back; MIN or MAX over an empty match returns one row
	// whose value is NULL, which getObject also returns as null.
	if (ls_rs.next()) {
	    obj_result = ls_rs.getObject("CALCULATION");
	    // A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; any other
	    // type is returned as the driver gave it.
	    if (obj_result instanceof BigDecimal)
		obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	    else if (obj_result instanceof Timestamp)
		obj_result = new Date(((Timestamp)obj_result).getTime());
	} 	

        ls_rs.close();
        myStatement.close();

        return obj_result;

      }

    /**
      * Find maximum value for one cenbdeFiltroCaracTipos column for CenbdeFiltroCaracTipo's meeting the criteria in parameters.
      *
      * @param _connection    The   <code>java.sql.Connection</code> to use.   
      * @param _where   Criteria to search By.
      * @param _columnName Column name to apply the function on.
      * @return Maximum value obtained.
      */
      public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      
          // The result type depends on the column; see the conversions in functionByCriteria.
          return functionByCriteria(_connection, _where, _columnName, "MAX");
      
      }
    
    /**
      * Find minimum value for one cenbdeFiltroCaracTipos column for CenbdeFiltroCaracTipo's meeting the criteria in parameters.
      *
      * @param _connection    The   <code>java.sql.Connection</code> to use.   
      * @param _where   Criteria to search By.
      * @param _columnName Column name to apply the function on.
      * @return Minimum value obtained.
      */
      public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
   
          return functionByCriteria(_connection, _where, _columnName, "MIN");
      
      }
    
    /**
     * Automatic ID generation method using a specific connection.
     *
     * @param _connection    The   <code>java.sql.Connection</code> to use.   
     */
    public void newId(Connection _connection) throws SQLException {
    	// Takes the next value of sequence CENBDE_SEQ_FILTRO_CARAC_TIPO and stores it through the
    	// setter, which marks the id as modified, so a following insert includes it. Call this
    	// before insert when the id comes from the sequence.
    	setIdFiltroCaractTipo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_FILTRO_CARAC_TIPO", getClass().getName(), _connection));
    	}
    
    /**
     * Automatic ID generation method using a pooled connection.
     *
     */
    public void newId() throws SQLException {
        // Borrows a connection from the pool and returns it in finally, even if generating the id
        // fails.
        Pool refPool = Pool.getInstance();
        Connection conn=null;
        try {
             conn = refPool.getConnection();
             newId(conn);
        } finally {
             if (conn != null)
                refPool.freeConnection(conn);
        }
    }
    
	/**
	 * Implementation of a <code>ISQLIterator</code>.
	 */
	protected static class SQLIterator implements ISQLIterator {
	
		/**
		 * rs is the open cursor, and ne records whether a row is waiting to be returned.
		 */
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException {
	
			rs = _rs;
			// The constructor moves the cursor to the first row, so hasNext can answer without
			// moving it.
			ne = rs.next();
	
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		/**
		 * Loads the current row and then moves the cursor forward, so ne always describes the row
		 * the next call will return.
		 */
		public Object next() throws SQLException {
	
			if (hasNext()) {
	
				CenbdeFiltroCaracTipo myCenbdeFiltroCaracTipo = new CenbdeFiltroCaracTipo();
				myCenbdeFiltroCaracTipo.loadResultSet(rs);
				ne = rs.next();
	
				return myCenbdeFiltroCaracTipo;
			} else {
	
				// Calling next past the last row raises NoSuchElementException instead of
				// returning null.
				throw new NoSuchElementException();
	
			}
	
		}
	
		public void close() throws SQLException {
			// Closes the statement left open by searchIterator, then the ResultSet.
			rs.getStatement().close();
			rs.close();
		}
	
	}
    

}
