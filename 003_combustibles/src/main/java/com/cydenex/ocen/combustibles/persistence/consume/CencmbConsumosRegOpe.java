/*
 * Maps one row of table CENCMB_CONSUMOS_REG_OPE to a Java object and runs the JDBC statements for
 * that row. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their SQL from the flagged columns only, then clear
 * the flags. Rows come in through read, search, searchIterator or loadResultSet, which leave every
 * flag clear, so a later update writes only what changed after loading. Update and delete match on
 * ID_CONSUMO_REGUL plus OPTIMIST_LOCK and throw when no row matches, and static helpers run count,
 * sum, max and min queries over caller-supplied WHERE text.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Created with the implicit no-argument constructor, so a new object starts with every column null
 * and no column flagged as modified.
 */
public class CencmbConsumosRegOpe {

    /**
     * Fixed 13-column statement used only by insertAll. Its placeholder order is the order
     * insertAll binds in, so a column added here needs a matching bind step there.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_REG_OPE(ID_CONSUMO_REGUL,N_COMBUSTIBLE,ID_SECUENCIAL_ELEMENTOS,CANTIDAD,FEC_INS,FEC_REF,FEC_INI,FEC_FIN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock, so a row whose lock another writer has already advanced
     * is not deleted, and delete then throws.
     */
    private final static String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_REG_OPE WHERE ID_CONSUMO_REGUL=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read, which loads only the first row this returns.
     */
    private final static String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_REG_OPE WHERE ID_CONSUMO_REGUL=?";


    /**
     * Each column is kept as three fields: the value, a null flag that starts true, and a modified
     * flag that starts false. Apart from CREATE_DATE and OPTIMIST_LOCK, insert writes no column
     * until a setter has flagged it.
     */
    private long idConsumoRegul;
    private boolean idConsumoRegulNull = true;
    private boolean idConsumoRegulModified = false;


    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;


    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;


    /**
     * This is the only non-integer numeric column. It is bound with setDouble, or as Types.DOUBLE
     * when null, where the integer columns use Types.NUMERIC.
     */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;


    /**
     * Date columns keep a java.sql.Date but are written as a Timestamp built from getTime, so any
     * time of day the value carries reaches the database.
     */
    private Date fecIns;
    private boolean fecInsNull = true;
    private boolean fecInsModified = false;


    private Date fecRef;
    private boolean fecRefNull = true;
    private boolean fecRefModified = false;


    private Date fecIni;
    private boolean fecIniNull = true;
    private boolean fecIniModified = false;


    private Date fecFin;
    private boolean fecFinNull = true;
    private boolean fecFinModified = false;


    /**
     * When no setter has touched this field, insert fills it with the current time.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;


    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;


    /**
     * The getter hides null and the literal text "null" as an empty string, so isNullUpdateUser is
     * the way to test for SQL NULL.
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;


    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;


    /**
     * Version counter for optimistic locking. Insert writes 1, each successful update advances it
     * up to 99 and then wraps to 1, and update and delete require the stored row to still hold the
     * value kept here.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    //Lee el campo ID_CONSUMO_REGUL.

    public long getIdConsumoRegul() {

        return idConsumoRegul;
    }


    //Establece el campo ID_CONSUMO_REGUL con el valor dado.

    public void setIdConsumoRegul(long _idConsumoRegul) {

        // Marking the field modified and not null is what makes insert and update include
        // ID_CONSUMO_REGUL. Update and delete also locate the row by the value held here.
        this.idConsumoRegul = _idConsumoRegul;
        idConsumoRegulModified = true;
        idConsumoRegulNull = false;

    }

    //Establece, si es posible, el campo ID_CONSUMO_REGUL a NULL.

    public void setNullIdConsumoRegul() {

        // The value is zeroed and the null flag is set, so insert and update bind SQL NULL rather
        // than 0.
        this.idConsumoRegul = 0;
        idConsumoRegulModified = true;
        idConsumoRegulNull = true;

    }

    //Devuelve la suma del campo ID_CONSUMO_REGUL de los registros que cumplen el criterio dado.

    public static double sumIdConsumoRegul(Connection _connection, String _where) throws SQLException {

        // Delegates with the column name fixed. _where is appended as raw SQL condition text,
        // without the WHERE keyword; null or blank means all rows.
        return sumByCriteria(_connection, _where, "ID_CONSUMO_REGUL");

    }

    //Comprueba si el campo ID_CONSUMO_REGUL es NULL.

    public boolean isNullIdConsumoRegul() {

        // Reflects the flag rather than the value; a null id still reads as 0 from
        // getIdConsumoRegul.
        return idConsumoRegulNull;
    }


    //Lee el campo N_COMBUSTIBLE.

    public long getNCombustible() {

        return nCombustible;
    }


    //Establece el campo N_COMBUSTIBLE con el valor dado.

    public void setNCombustible(long _nCombustible) {

        this.nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;

    }

    //Establece, si es posible, el campo N_COMBUSTIBLE a NULL.

    public void setNullNCombustible() {

        this.nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;

    }

    //Devuelve la suma del campo N_COMBUSTIBLE de los registros que cumplen el criterio dado.

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");

    }

    //Comprueba si el campo N_COMBUSTIBLE es NULL.

    public boolean isNullNCombustible() {

        return nCombustibleNull;
    }


    //Lee el campo ID_SECUENCIAL_ELEMENTOS.

    public long getIdSecuencialElementos() {

        return idSecuencialElementos;
    }


    //Establece el campo ID_SECUENCIAL_ELEMENTOS con el valor dado.

    public void setIdSecuencialElementos(long _idSecuencialElementos) {

        this.idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;

    }

    //Establece, si es posible, el campo ID_SECUENCIAL_ELEMENTOS a NULL.

    public void setNullIdSecuencialElementos() {

        this.idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;

    }

    //Devuelve la suma del campo ID_SECUENCIAL_ELEMENTOS de los registros que cumplen el criterio dado.

    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");

    }

    //Comprueba si el campo ID_SECUENCIAL_ELEMENTOS es NULL.

    public boolean isNullIdSecuencialElementos() {

        return idSecuencialElementosNull;
    }


    //Lee el campo CANTIDAD.

    public double getCantidad() {

        return cantidad;
    }


    //Establece el campo CANTIDAD con el valor dado.

    public void setCantidad(double _cantidad) {

        this.cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;

    }

    //Establece, si es posible, el campo CANTIDAD a NULL.

    public void setNullCantidad() {

        // Cleared to 0, so getCantidad returns 0.0 while isNullCantidad reports true.
        this.cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;

    }

    //Devuelve la suma del campo CANTIDAD de los registros que cumplen el criterio dado.

    public static double sumCantidad(Connection _connection, String _where) throws SQLException {

        // Sum of CANTIDAD over the matching rows. See sumByCriteria for what an empty match
        // returns.
        return sumByCriteria(_connection, _where, "CANTIDAD");

    }

    //Comprueba si el campo CANTIDAD es NULL.

    public boolean isNullCantidad() {

        return cantidadNull;
    }


    //Lee el campo FEC_INS.

    public Date getFecIns() {

        return fecIns;
    }


    //Establece el campo FEC_INS con el valor dado.

    public void setFecIns(Date _fecIns) {

        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag follows that result rather than the argument.
        this.fecIns = SQLLanguageHelper.simpleDateWithoutTime(_fecIns);
        fecInsModified = true;
        fecInsNull = fecIns == null;

    }

    //Establece el campo FEC_INS con el valor dado, con optional extended precision (milisegundos).

    public void setFecInsExtended(Date _fecIns) {

        // Stores the argument unchanged, milliseconds included, with no helper call.
        this.fecIns = _fecIns;
        fecInsModified = true;
        fecInsNull = fecIns == null;

    }

    //Establece, si es posible, el campo FEC_INS a NULL.

    public void setNullFecIns() {

        this.fecIns = null;
        fecInsModified = true;
        fecInsNull = true;

    }

    //Comprueba si el campo FEC_INS es NULL.

    public boolean isNullFecIns() {

        return fecInsNull;
    }


    //Lee el campo FEC_REF.

    public Date getFecRef() {

        return fecRef;
    }


    //Establece el campo FEC_REF con el valor dado.

    public void setFecRef(Date _fecRef) {

        // Same helper step as setFecIns. Because copy goes through this setter, a copied FEC_REF
        // also passes through the helper.
        this.fecRef = SQLLanguageHelper.simpleDateWithoutTime(_fecRef);
        fecRefModified = true;
        fecRefNull = fecRef == null;

    }

    //Establece el campo FEC_REF con el valor dado, con optional extended precision (milisegundos).

    public void setFecRefExtended(Date _fecRef) {

        this.fecRef = _fecRef;
        fecRefModified = true;
        fecRefNull = fecRef == null;

    }

    //Establece, si es posible, el campo FEC_REF a NULL.

    public void setNullFecRef() {

        this.fecRef = null;
        fecRefModified = true;
        fecRefNull = true;

    }

    //Comprueba si el campo FEC_REF es NULL.

    public boolean isNullFecRef() {

        return fecRefNull;
    }


    //Lee el campo FEC_INI.

    public Date getFecIni() {

        return fecIni;
    }


    //Establece el campo FEC_INI con el valor dado.

    public void setFecIni(Date _fecIni) {

        // Same helper step as the other FEC_* setters; use setFecIniExtended to keep the value
        // exactly as given.
        this.fecIni = SQLLanguageHelper.simpleDateWithoutTime(_fecIni);
        fecIniModified = true;
        fecIniNull = fecIni == null;

    }

    //Establece el campo FEC_INI con el valor dado, con optional extended precision (milisegundos).

    public void setFecIniExtended(Date _fecIni) {

        this.fecIni = _fecIni;
        fecIniModified = true;
        fecIniNull = fecIni == null;

    }

    //Establece, si es posible, el campo FEC_INI a NULL.

    public void setNullFecIni() {

        this.fecIni = null;
        fecIniModified = true;
        fecIniNull = true;

    }

    //Comprueba si el campo FEC_INI es NULL.

    public boolean isNullFecIni() {

        return fecIniNull;
    }


    //Lee el campo FEC_FIN.

    public Date getFecFin() {

        return fecFin;
    }


    //Establece el campo FEC_FIN con el valor dado.

    public void setFecFin(Date _fecFin) {

        this.fecFin = SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
        fecFinModified = true;
        fecFinNull = fecFin == null;

    }

    //Establece el campo FEC_FIN con el valor dado, con optional extended precision (milisegundos).

    public void setFecFinExtended(Date _fecFin) {

        this.fecFin = _fecFin;
        fecFinModified = true;
        fecFinNull = fecFin == null;

    }

    //Establece, si es posible, el campo FEC_FIN a NULL.

    public void setNullFecFin() {

        this.fecFin = null;
        fecFinModified = true;
        fecFinNull = true;

    }

    //Comprueba si el campo FEC_FIN es NULL.

    public boolean isNullFecFin() {

        return fecFinNull;
    }


    //Lee el campo CREATE_DATE.

    public Date getCreateDate() {

        return createDate;
    }


    //Establece el campo CREATE_DATE con el valor dado.

    public void setCreateDate(Date _createDate) {

        // Unlike the other date setters, this one stores the value as given, so it behaves the
        // same as setCreateDateExtended.
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;

    }

    //Establece el campo CREATE_DATE con el valor dado, con optional extended precision (milisegundos).

    public void setCreateDateExtended(Date _createDate) {

        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;

    }

    //Establece, si es posible, el campo CREATE_DATE a NULL.

    public void setNullCreateDate() {

        this.createDate = null;
        createDateModified = true;
        createDateNull = true;

    }

    //Comprueba si el campo CREATE_DATE es NULL.

    public boolean isNullCreateDate() {

        return createDateNull;
    }


    //Lee el campo UPDATE_DATE.

    public Date getUpdateDate() {

        return updateDate;
    }


    //Establece el campo UPDATE_DATE con el valor dado.

    public void setUpdateDate(Date _updateDate) {

        // Passes through the helper like the FEC_* setters; insert and update bind whatever
        // remains here as a Timestamp.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;

    }

    //Establece el campo UPDATE_DATE con el valor dado, con optional extended precision (milisegundos).

    public void setUpdateDateExtended(Date _updateDate) {

        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;

    }

    //Establece, si es posible, el campo UPDATE_DATE a NULL.

    public void setNullUpdateDate() {

        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;

    }

    //Comprueba si el campo UPDATE_DATE es NULL.

    public boolean isNullUpdateDate() {

        return updateDateNull;
    }


    //Lee el campo UPDATE_USER.

    public String getUpdateUser() {

        // Java null and the stored text "null" both read as an empty string, so callers never get
        // null from this getter.
        if (this.updateUser == null)
            return "";

        // The comparison is case-sensitive, so "NULL" is returned as is.
        if (this.updateUser.equals("null"))
            return "";

        return this.updateUser;
    }


    //Establece el campo UPDATE_USER con el valor dado.

    public void setUpdateUser(String _updateUser) {

        this.updateUser = _updateUser;
        updateUserModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullUpdateUser.
        updateUserNull = updateUser == null;

    }

    //Establece, si es posible, el campo UPDATE_USER a NULL.

    public void setNullUpdateUser() {

        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;

    }

    //Comprueba si el campo UPDATE_USER es NULL.

    public boolean isNullUpdateUser() {

        return updateUserNull;
    }


    //Lee el campo UPDATE_PROGRAM.

    public String getUpdateProgram() {

        // Same mapping as getUpdateUser: null and the text "null" both become an empty string.
        if (this.updateProgram == null)
            return "";

        if (this.updateProgram.equals("null"))
            return "";

        return this.updateProgram;
    }


    //Establece el campo UPDATE_PROGRAM con el valor dado.

    public void setUpdateProgram(String _updateProgram) {

        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;

    }

    //Establece, si es posible, el campo UPDATE_PROGRAM a NULL.

    public void setNullUpdateProgram() {

        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;

    }

    //Comprueba si el campo UPDATE_PROGRAM es NULL.

    public boolean isNullUpdateProgram() {

        return updateProgramNull;
    }


    //Lee el campo OPTIMIST_LOCK.

    public long getOptimistLock() {

        return optimistLock;
    }


    //Establece el campo OPTIMIST_LOCK con el valor dado.

    public void setOptimistLock(long _optimistLock) {

        // Raises the modified flag, but insert and update choose the OPTIMIST_LOCK value
        // themselves and never read that flag. The value set here is what update and delete
        // compare against.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;

    }

    //Establece, si es posible, el campo OPTIMIST_LOCK a NULL.

    public void setNullOptimistLock() {

        // After this the stored value is 0, so a later update or delete matches on
        // OPTIMIST_LOCK=0.
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;

    }

    //Devuelve la suma del campo OPTIMIST_LOCK de los registros que cumplen el criterio dado.

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

    }

    //Comprueba si el campo OPTIMIST_LOCK es NULL.

    public boolean isNullOptimistLock() {

        return optimistLockNull;
    }

    //Copia el contenido de este objeto en un nuevo objeto independiente.

    public CencmbConsumosRegOpe copy() {

        // Every field of the copy is set through its setter or its setNull method, so all of the
        // copy's modified flags are raised and an insert of the copy writes every column.
        CencmbConsumosRegOpe newObj = new CencmbConsumosRegOpe();


        if (this.idConsumoRegulNull)
            newObj.setNullIdConsumoRegul();
        else newObj.setIdConsumoRegul(getIdConsumoRegul());


        if (this.nCombustibleNull)
            newObj.setNullNCombustible();
        else newObj.setNCombustible(getNCombustible());


        if (this.idSecuencialElementosNull)
            newObj.setNullIdSecuencialElementos();
        else newObj.setIdSecuencialElementos(getIdSecuencialElementos());


        if (this.cantidadNull)
            newObj.setNullCantidad();
        else newObj.setCantidad(getCantidad());


        // Dates go through the plain setters, so FEC_INS, FEC_REF, FEC_INI, FEC_FIN and
        // UPDATE_DATE in the copy pass through simpleDateWithoutTime, while CREATE_DATE is copied
        // as is.
        if (this.fecInsNull)
            newObj.setNullFecIns();
        else newObj.setFecIns(getFecIns());


        if (this.fecRefNull)
            newObj.setNullFecRef();
        else newObj.setFecRef(getFecRef());


        if (this.fecIniNull)
            newObj.setNullFecIni();
        else newObj.setFecIni(getFecIni());


        if (this.fecFinNull)
            newObj.setNullFecFin();
        else newObj.setFecFin(getFecFin());


        if (this.createDateNull)
            newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());


        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());


        // Read through the getter, so a stored text "null" arrives in the copy as an empty string.
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());


        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());


        // The lock value is copied too, so the copy can update or delete the same row version as
        // the original.
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }

    protected void resetModifiedFlags() {

        // Called after a successful insert, insertAll or update and at the end of loadResultSet.
        // The object then counts as matching the row, and the next update writes only later
        // changes.
        idConsumoRegulModified = false;


        nCombustibleModified = false;


        idSecuencialElementosModified = false;


        cantidadModified = false;


        fecInsModified = false;


        fecRefModified = false;


        fecIniModified = false;


        fecFinModified = false;


        createDateModified = false;


        updateDateModified = false;


        updateUserModified = false;


        updateProgramModified = false;


        optimistLockModified = false;

    }

    protected void setModifiedFlags() {

        // Used only after delete. With every flag raised, a following insert writes every column
        // and puts the removed row back from the values still held.
        idConsumoRegulModified = true;
        nCombustibleModified = true;
        idSecuencialElementosModified = true;
        cantidadModified = true;
        fecInsModified = true;
        fecRefModified = true;
        fecIniModified = true;
        fecFinModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    //Guarda un nuevo objeto en un objeto CencmbConsumosRegOpe y le aplica un bloqueo, devuelve verdadero si no hubo fallos de dependencia o duplicidad.

    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer SQLSentence;
        // The initial capacities only size the buffers, which grow if the text runs longer.
        StringBuffer strColumns = new StringBuffer(187);
        StringBuffer strValues = new StringBuffer(39);
        // The first appended entry is preceded by a space and every later one by a comma, so no
        // list starts with a comma.
        char cFirstTime = ' ';
        int iIndex;
        PreparedStatement ps = null;
        // Defaults CREATE_DATE to the current time. Going through setCreateDate also raises its
        // flag, so insert always writes CREATE_DATE.
        if (createDateModified == false)
            setCreateDate(new Date(System.currentTimeMillis()));

        // Columns and placeholders are appended in a fixed order that the binding block repeats;
        // both must list the same columns in the same order. Example: with only N_COMBUSTIBLE and
        // CANTIDAD set, the columns are N_COMBUSTIBLE, CANTIDAD, CREATE_DATE and OPTIMIST_LOCK,
        // bound at positions 1 to 4.
        if (idConsumoRegulModified) {
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, which makes them quoted identifiers whose case
            // must match the table definition exactly.
            strColumns.append('"');
            strColumns.append("ID_CONSUMO_REGUL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecInsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_INS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecRefModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_INI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFinModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_FIN");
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
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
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
        // OPTIMIST_LOCK is appended without checking its flag, so every insert writes it.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 47 approximates the fixed text around the two lists and only sets the starting
        // capacity.
        SQLSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        SQLSentence.append("INSERT INTO CENCMB_CONSUMOS_REG_OPE(");
        SQLSentence.append(strColumns);
        SQLSentence.append(") VALUES (");
        SQLSentence.append(strValues);
        SQLSentence.append(")");
        // Parameter positions start at 1, as JDBC requires, and advance only for columns that were
        // appended above.
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQLSentence.toString());

            if (idConsumoRegulModified) {
                if (idConsumoRegulNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idConsumoRegul);
                iIndex++;
            }

            if (nCombustibleModified) {
                if (nCombustibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nCombustible);
                iIndex++;
            }

            if (idSecuencialElementosModified) {
                if (idSecuencialElementosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idSecuencialElementos);
                iIndex++;
            }

            // CANTIDAD uses Types.DOUBLE for NULL to match its setDouble binding.
            if (cantidadModified) {
                if (cantidadNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else ps.setDouble(iIndex, cantidad);
                iIndex++;
            }

            // A non-null date is widened to a Timestamp, keeping any hours, minutes, seconds and
            // milliseconds the value holds.
            if (fecInsModified) {
                if (fecInsNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecIns.getTime()));
                iIndex++;
            }

            if (fecRefModified) {
                if (fecRefNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecRef.getTime()));
                iIndex++;
            }

            if (fecIniModified) {
                if (fecIniNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecIni.getTime()));
                iIndex++;
            }

            if (fecFinModified) {
                if (fecFinNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            }

            // A new row always starts with lock 1, whatever value the object held.
            ps.setLong(iIndex, 1);
            // The in-memory lock is set to 1 before the statement runs, so it is already 1 if
            // executeUpdate throws.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // Closed in finally so the statement is released even when the insert fails.
            if (ps != null) ps.close();
        }
        // Reached only if executeUpdate did not throw. The method never returns false; failures
        // surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    //Guarda un nuevo objeto en un objeto CencmbConsumosRegOpe y le aplica un bloqueo, devuelve verdadero si no hubo fallos de dependencia o duplicidad. (SE GUARDAN TODOS LOS CAMPOS AUNQUE ESTEN MODIFICADOS FALSE)

    public boolean insertAll(Connection _connection) throws SQLException {

        int iIndex;
        PreparedStatement ps = null;
        iIndex = 1;
        try {
            // Every column is bound from its null flag, whatever its modified flag, in the order
            // of SQL_INSERT_ALL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idConsumoRegulNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idConsumoRegul);
            iIndex++;


            if (nCombustibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nCombustible);
            iIndex++;


            if (idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idSecuencialElementos);
            iIndex++;


            if (cantidadNull)
                ps.setNull(iIndex, Types.DOUBLE);
            else ps.setDouble(iIndex, cantidad);
            iIndex++;


            if (fecInsNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecIns.getTime()));
            iIndex++;


            if (fecRefNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecRef.getTime()));
            iIndex++;


            if (fecIniNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecIni.getTime()));
            iIndex++;


            if (fecFinNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
            iIndex++;


            // No CREATE_DATE default is applied here, so an unset CREATE_DATE is inserted as NULL.
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;


            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;


            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;


            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;


            // This is the thirteenth placeholder; the lock starts at 1, as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Flags are cleared so a following update sends only the columns changed after this call.
        resetModifiedFlags();
        return true;
    }

    //Actualiza con el contenido de los atributos el objeto CencmbConsumosRegOpe asociado, devuelve verdadero si no hubo fallos de dependencia o duplicidad o cambios en el mismo objeto por parte de otros usuarios.

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(213);
        char cFirstTime = ' ';
        long lNextOptimistLock;
        // Records whether any data column was flagged; OPTIMIST_LOCK alone never counts.
        boolean hasColumnToUpdate = false;
        int iIndex;
        PreparedStatement psUpdate = null;
        // Placeholder value only; the real next lock is computed just before binding.
        lNextOptimistLock = 1;
        // SET entries follow the same column order as the bind block below. Unlike in insert, the
        // names are not quoted.
        if (idConsumoRegulModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSUMO_REGUL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecInsModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecRefModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_REF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFinModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET entry. The key and the old lock follow it in the
        // WHERE clause.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no flagged column nothing is sent to the database and the lock stays as is, yet the
        // method still returns true.
        if (hasColumnToUpdate) {
            StringBuffer SQLSentence = new StringBuffer(80 + strSet.length());
            SQLSentence.append("UPDATE CENCMB_CONSUMOS_REG_OPE SET ");
            SQLSentence.append(strSet);
            SQLSentence.append(" WHERE ID_CONSUMO_REGUL=? AND OPTIMIST_LOCK=?");
            iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(SQLSentence.toString());

                if (idConsumoRegulModified) {
                    if (idConsumoRegulNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idConsumoRegul);
                    iIndex++;
                }

                if (nCombustibleModified) {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nCombustible);
                    iIndex++;
                }

                if (idSecuencialElementosModified) {
                    if (idSecuencialElementosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idSecuencialElementos);
                    iIndex++;
                }

                if (cantidadModified) {
                    if (cantidadNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, cantidad);
                    iIndex++;
                }

                if (fecInsModified) {
                    if (fecInsNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecIns.getTime()));
                    iIndex++;
                }

                if (fecRefModified) {
                    if (fecRefNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecRef.getTime()));
                    iIndex++;
                }

                if (fecIniModified) {
                    if (fecIniNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecIni.getTime()));
                    iIndex++;
                }

                if (fecFinModified) {
                    if (fecFinNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecFin.getTime()));
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }

                // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // larger becomes 1. Any value below 99, including the 0 of a null lock, just gains
                // one.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;

                // Binding order is new lock, then key, then old lock, matching OPTIMIST_LOCK=? in
                // SET followed by ID_CONSUMO_REGUL=? AND OPTIMIST_LOCK=? in WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idConsumoRegul);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means the key is gone or the stored lock no longer equals the one held
                // here. The exception leaves the in-memory lock and the modified flags untouched,
                // so the caller can reload and retry.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_REG_OPE");

                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The object adopts the new lock only after the row was written, so its next update or
            // delete matches the row again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    //Suprime un objeto CencmbConsumosRegOpe y le aplica un bloqueo, devuelve verdadero si no hubo fallos de dependencia o duplicidad o cambios en el mismo objeto por parte de otros usuarios.

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        int iIndex;
        PreparedStatement ps = null;
        iIndex = 1;
        try {
            // Both parameters come from the in-memory key and lock, so the match fails if another
            // update has changed the lock since this object was loaded.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConsumoRegul);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // When no row is deleted because the key or lock did not match, this throws
            // GcgcCorruptedRegisterException instead of returning false.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_REG_OPE");

            }
        } finally {
            if (ps != null) ps.close();
        }
        // The field values are kept, and with every flag raised the object no longer counts as
        // matching any stored row.
        setModifiedFlags();
        return true;
    }

    //Lee el objeto CencmbConsumosRegOpe con el id dado; devuelve null si no existe.

    public static CencmbConsumosRegOpe read(Connection _connection, long _idConsumoRegul) throws SQLException {
        // The object is created up front and replaced by null when no row matches.
        CencmbConsumosRegOpe refCencmbConsumosRegOpe = new CencmbConsumosRegOpe();
        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idConsumoRegul);
        iIndex++;
        // Only the first row is loaded; any further rows for the same id are ignored.
        rs = ps.executeQuery();
        if (rs.next()) refCencmbConsumosRegOpe.loadResultSet(rs);
        else refCencmbConsumosRegOpe = null;
        // Closing the statement also closes its result set, as JDBC specifies for Statement.close.
        ps.close();
        return refCencmbConsumosRegOpe;
    }

    //Carga un objeto CencmbConsumosRegOpe con los datos del cursor actual.

    public void loadResultSet(ResultSet _rs) throws SQLException {
        // The cursor must already sit on a row, and columns are read by name, so the query must
        // return every column of the table. Each wasNull call must follow the getter of its own
        // column, since it reports on the last column read.
        idConsumoRegul = _rs.getLong("ID_CONSUMO_REGUL");
        idConsumoRegulNull = _rs.wasNull();

        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();

        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();

        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();

        // When the value is not null, getDate is called twice and the second call is the one
        // wasNull reports on. The value is copied into a new Date built from its milliseconds.
        if (_rs.getDate("FEC_INS") != null)
            fecIns = new Date(_rs.getDate("FEC_INS").getTime());
        else fecIns = null;
        fecInsNull = _rs.wasNull();

        if (_rs.getDate("FEC_REF") != null)
            fecRef = new Date(_rs.getDate("FEC_REF").getTime());
        else fecRef = null;
        fecRefNull = _rs.wasNull();

        if (_rs.getDate("FEC_INI") != null)
            fecIni = new Date(_rs.getDate("FEC_INI").getTime());
        else fecIni = null;
        fecIniNull = _rs.wasNull();

        if (_rs.getDate("FEC_FIN") != null)
            fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
        else fecFin = null;
        fecFinNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        updateDateNull = _rs.wasNull();

        // Strings are kept exactly as read, including the text "null"; only the getter maps that
        // text to empty.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // The loaded object matches the row, so no column is flagged as changed.
        resetModifiedFlags();
    }

    //Devuelve los objetos CencmbConsumosRegOpe resultantes
    //de una busqueda. Se cargan todos los resultados en
    //memoria (usar searchIterator para cargar los
    //elementos de uno en uno).

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        ResultSet ls_rs;
        CencmbConsumosRegOpe myCencmbConsumosRegOpe;
        Vector myCencmbConsumosRegOpees;
        Statement myStatement = null;
        String query = "SELECT * FROM CENCMB_CONSUMOS_REG_OPE ";
        // _where and _sort are appended verbatim, without the WHERE or ORDER BY keywords, and null
        // or blank values drop that clause. Example: "N_COMBUSTIBLE = 3" and "FEC_REF" give SELECT
        // * FROM CENCMB_CONSUMOS_REG_OPE WHERE N_COMBUSTIBLE = 3  ORDER BY FEC_REF.
        query =(_where != null && _where.trim().length() > 0) ? query + "WHERE " + _where + " " : query;
        query = (_sort != null && _sort.trim().length() > 0) ? query + " ORDER BY " + _sort + " " : query;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before returning; an empty result gives an
        // empty Vector, never null.
        myCencmbConsumosRegOpees = new Vector();
        while (ls_rs.next()) {
            myCencmbConsumosRegOpe = new CencmbConsumosRegOpe();
            myCencmbConsumosRegOpe.loadResultSet(ls_rs);
            myCencmbConsumosRegOpees.addElement(myCencmbConsumosRegOpe);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbConsumosRegOpees;
    }

    //Devuelve el iterador de una busqueda de CencmbConsumosRegOpe.

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        ResultSet ls_rs;
        ISQLIterator itCencmbConsumosRegOpees;
        Statement myStatement = null;
        String query = "SELECT * FROM CENCMB_CONSUMOS_REG_OPE ";
        query = (_where != null && _where.trim().length() > 0) ? query + "WHERE " + _where + " " : query;
        query = (_sort != null && _sort.trim().length() > 0) ? query + " ORDER BY " + _sort + " " : query;
        // The statement stays open so the iterator can keep reading rows. The caller releases it
        // by calling close on the returned iterator.
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator reads the first row at once, so hasNext is already accurate before the
        // first call to next.
        itCencmbConsumosRegOpees = new SQLIterator(ls_rs);
        return itCencmbConsumosRegOpees;
    }

    //Devuelve el recuento de una busqueda de CencmbConsumosRegOpe.

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        ResultSet ls_rs;
        long ll_recordCount;
        Statement myStatement = null;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_REG_OPE ";
        query = (_where != null && _where.trim().length() > 0) ? query + "WHERE " + _where + " " : query;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next is called without a check, and no match
        // gives 0.
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    //Suma los valores especificados de CencmbConsumosRegOpe.

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        ResultSet ls_rs;
        double ld_sumatory;
        Statement myStatement = null;
        // _columnName is placed inside SUM as raw text. The public sum methods pass only numeric
        // columns.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_REG_OPE ";
        query = (_where != null && _where.trim().length() > 0) ? query + "WHERE " + _where + " " : query;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // When no row matches, SUM returns SQL NULL, which getDouble reads as 0.0, so an empty
        // match and a real zero total look the same.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    //Calcula la funcion especificada de CencmbConsumosRegOpe.

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        ResultSet ls_rs;
        Object obj_result;
        Statement myStatement = null;
        // _function and _columnName are inserted as SQL text, so any aggregate the database
        // accepts works here, not only MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_REG_OPE ";
        query = (_where != null && _where.trim().length() > 0) ? query + "WHERE " + _where + " " : query;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamps become java.sql.Date, the types the
            // getters use. Other types pass through unchanged, and an aggregate over no rows
            // returns null.
            if (obj_result instanceof java.math.BigDecimal) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    //Devuelve el valor maximo de CencmbConsumosRegOpe.

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is passed through as SQL text, and the result type depends on that
        // column after the conversion in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    //Devuelve el valor minimo de CencmbConsumosRegOpe.

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    //Asigna al objeto CencmbConsumosRegOpe un nuevo id obtenido de la secuencia CENCMB_SEQ_CONSUMOS_REG_OPE.

    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // NEXTVAL FROM DUAL is Oracle syntax, so this needs a database that provides this
            // sequence and the DUAL table.
            rs = st.executeQuery("SELECT CENCMB_SEQ_CONSUMOS_REG_OPE.NEXTVAL FROM DUAL");
            // The id goes through setIdConsumoRegul, so it is flagged and insert writes it. If no
            // row comes back, the id stays unchanged.
            if (rs.next()) setIdConsumoRegul(rs.getLong(1));
            rs.close();
        } finally {
            // Closing the statement in finally also covers the case where executeQuery throws
            // before rs is closed.
            if (st != null) st.close();
        }
    }

    //Asigna al objeto CencmbConsumosRegOpe un nuevo id obtenido de la secuencia.(SE ESTABLECE LA CONEXION INTERNAMENTE)

    public void newId() throws SQLException {
        // Borrows a connection from Pool.getInstance and hands it back through freeConnection in
        // finally, even when the query fails.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    //Encapsula el resultado de una busqueda de CencmbConsumosRegOpe.

    protected static class SQLIterator implements ISQLIterator {

        /**
         * Shared cursor. Each call to next loads the current row and then advances, so the
         * iterator always holds one row read ahead.
         */
        ResultSet rs;
        /**
         * True while rs sits on a row that has not been handed out yet. The constructor sets it,
         * and each advance in next updates it.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Reading the first row here lets hasNext answer without moving the cursor, so hasNext
            // can be called any number of times.
            ne = rs.next();
        }

        //Checks if there is another object in the result of an objects select.

        public boolean hasNext() throws SQLException {
            return ne;
        }

        //Devuelve el siguiente elemento de objeto devuelto por la busqueda de todos los objetos.

        public Object next() throws SQLException {
            // With no rows left this throws NoSuchElementException rather than returning null.
            if (hasNext()) {
                CencmbConsumosRegOpe myCencmbConsumosRegOpe = new CencmbConsumosRegOpe();
                myCencmbConsumosRegOpe.loadResultSet(rs);
                ne = rs.next();
                return myCencmbConsumosRegOpe;
            } else throw new NoSuchElementException();
        }

        //Liberar los recursos utilizados por el iterator.

        public void close() throws SQLException {
            // The statement is taken from the result set and closed first; this is the only place
            // the statement created by searchIterator is closed.
            rs.getStatement().close();
            // JDBC treats close on an already closed result set as a no-op, so this call cannot
            // fail merely because the statement close above already closed it.
            rs.close();
        }
    }
}
