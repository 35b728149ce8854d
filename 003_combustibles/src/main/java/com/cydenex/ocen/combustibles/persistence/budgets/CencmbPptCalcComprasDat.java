/*
 * Maps one row of table CENCMB_PPT_CALC_COMPRAS_DAT to an object and runs the JDBC statements that
 * insert, update, delete, read and query such rows. Each column is kept as a value with a null
 * flag and a modified flag. Setters raise the modified flag, while loadResultSet and successful
 * writes clear it, and insert and update build their SQL from the flagged columns only.
 * OPTIMIST_LOCK works as a row version: inserts store 1, update and delete match on key plus held
 * version and throw GcgcCorruptedRegisterException when no row matches, and update moves the
 * version up to 99 and then back to 1. Static helpers run SELECT, COUNT, SUM, MAX and MIN with
 * caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
 * Instances come from read, search, SQLIterator and copy, or from new for a row still to be
 * inserted; every database method except the no-argument newId works on a Connection supplied by
 * the caller.
 */
public class CencmbPptCalcComprasDat {

    /**
     * Lists the fourteen data columns plus OPTIMIST_LOCK with fifteen placeholders; insertAll
     * binds them in exactly this order, so adding or moving a column means changing both places
     * together.
     */
    private static final String SQL_INSERT_ALL =
    "INSERT INTO CENCMB_PPT_CALC_COMPRAS_DAT(ID_COMPRAS_DAT,ID_CALC_COMPRAS,FECHA,CANTIDAD,VALOR,VALOR_DOLAR,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,N_SUMIN,COD_ALMACEN,TIPO_COMPRA,CANTIDAD_UE,PCI_MEDIO_COMPRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both key and version; if another writer has changed OPTIMIST_LOCK since this
     * object was loaded, no row matches and delete throws.
     */
    private static final String SQL_DELETE =
    "DELETE FROM CENCMB_PPT_CALC_COMPRAS_DAT WHERE ID_COMPRAS_DAT=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read; the key is bound as a parameter and the columns are then picked by name in
     * loadResultSet.
     */
    private static final String SQL_READ =
    "SELECT * FROM CENCMB_PPT_CALC_COMPRAS_DAT WHERE ID_COMPRAS_DAT=?";

    /**
     * Each column is held as three fields: the value, a Null flag and a Modified flag. Null flags
     * start true and Modified flags start false, so a new object reads as all NULL and insert
     * writes only FEC_HOR_ACT and OPTIMIST_LOCK until setters are called.
     */
    private long idComprasDat;
    private boolean idComprasDatNull = true;
    private boolean idComprasDatModified = false;
    private long idCalcCompras;
    private boolean idCalcComprasNull = true;
    private boolean idCalcComprasModified = false;
    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    private double valorDolar;
    private boolean valorDolarNull = true;
    private boolean valorDolarModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Row version checked by update and delete in their WHERE clauses; insert and insertAll set it
     * to 1, and update moves it on after each successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nContratosComb;
    private boolean nContratosCombNull = true;
    private boolean nContratosCombModified = false;
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private boolean codAlmacenModified = false;
    /**
     * Stored exactly as given or as read from the database; the getter, not this field, turns null
     * and the text "null" into an empty string.
     */
    private String tipoCompra;
    private boolean tipoCompraNull = true;
    private boolean tipoCompraModified = false;
    private double cantidadUe;
    private boolean cantidadUeNull = true;
    private boolean cantidadUeModified = false;
    private double pciMedioCompra;
    private boolean pciMedioCompraNull = true;
    private boolean pciMedioCompraModified = false;

//IDCOMPRASDAT methods

    public long getIdComprasDat() {
        return idComprasDat;
    }

    /**
     * Every value setter marks its column modified and not null, so the next insert or update
     * includes it even when the value equals what the row already holds.
     */
    public void setIdComprasDat(long _idComprasDat) {

        idComprasDat = _idComprasDat;
        idComprasDatModified = true;
        idComprasDatNull = false;
    }

    /**
     * Zeroes the value so the getter returns 0 rather than a stale number; the column stays marked
     * modified, so the next insert or update writes SQL NULL for it.
     */
    public void setNullIdComprasDat() {
        idComprasDat = 0;
        idComprasDatModified = true;
        idComprasDatNull = true;
    }

    /**
     * Each sumX wrapper passes its column name to sumByCriteria; totals of long and double columns
     * both come back as a double, and as 0 when no row matches because SUM then yields NULL.
     */
    public static double sumIdComprasDat(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_COMPRAS_DAT");
    }

    /**
     * Getters of primitive columns return 0 when the column is NULL, so this flag is the only way
     * to tell a stored zero from a missing value.
     */
    public boolean isNullIdComprasDat() {
        return idComprasDatNull;
    }

//IDCALCCOMPRAS methods

    public long getIdCalcCompras() {
        return idCalcCompras;
    }

    public void setIdCalcCompras(long _idCalcCompras) {

        idCalcCompras = _idCalcCompras;
        idCalcComprasModified = true;
        idCalcComprasNull = false;
    }

    public void setNullIdCalcCompras() {
        idCalcCompras = 0;
        idCalcComprasModified = true;
        idCalcComprasNull = true;
    }

    public static double sumIdCalcCompras(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CALC_COMPRAS");
    }

    public boolean isNullIdCalcCompras() {
        return idCalcComprasNull;
    }

//FECHA methods

    public Date getFecha() {
        return fecha;
    }

    /**
     * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * fechaNull is derived from that result rather than from the argument.
     */
    public void setFecha(Date _fecha) {

        fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (fecha==null);
    }

    /**
     * Keeps the argument as given, time of day included, with no helper applied; a null argument
     * marks the column null.
     */
    public void setFechaExtended(Date _fecha) {

        fecha = _fecha;
        fechaModified = true;
        fechaNull = (fecha==null);
    }

    public void setNullFecha() {
        fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha() {
        return fechaNull;
    }

//CANTIDAD methods

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double _cantidad) {

        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    public void setNullCantidad() {
        cantidad = 0.0;
        cantidadModified = true;
        cantidadNull = true;
    }

    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad() {
        return cantidadNull;
    }

//VALOR methods

    public double getValor() {
        return valor;
    }

    public void setValor(double _valor) {

        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    public void setNullValor() {
        valor = 0.0;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    public boolean isNullValor() {
        return valorNull;
    }

//VALORDOLAR methods

    public double getValorDolar() {
        return valorDolar;
    }

    public void setValorDolar(double _valorDolar) {

        valorDolar = _valorDolar;
        valorDolarModified = true;
        valorDolarNull = false;
    }

    public void setNullValorDolar() {
        valorDolar = 0.0;
        valorDolarModified = true;
        valorDolarNull = true;
    }

    public static double sumValorDolar(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_DOLAR");
    }

    public boolean isNullValorDolar() {
        return valorDolarNull;
    }

//NUSUARIO methods

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {

        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

//FECHORACT methods

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * No helper is applied here, so this setter and setFecHorActExtended behave the same; the Date
     * reference is stored as passed.
     */
    public void setFecHorAct(Date _fecHorAct) {

        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {

        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

//OPTIMISTLOCK methods

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {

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

//NCONTRATOSCOMB methods

    public long getNContratosComb() {
        return nContratosComb;
    }

    public void setNContratosComb(long _nContratosComb) {

        nContratosComb = _nContratosComb;
        nContratosCombModified = true;
        nContratosCombNull = false;
    }

    public void setNullNContratosComb() {
        nContratosComb = 0;
        nContratosCombModified = true;
        nContratosCombNull = true;
    }

    public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
    }

    public boolean isNullNContratosComb() {
        return nContratosCombNull;
    }

//NSUMIN methods

    public long getNSumin() {
        return nSumin;
    }

    public void setNSumin(long _nSumin) {

        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }

    public void setNullNSumin() {
        nSumin = 0;
        nSuminModified = true;
        nSuminNull = true;
    }

    public static double sumNSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    public boolean isNullNSumin() {
        return nSuminNull;
    }

//CODALMACEN methods

    public long getCodAlmacen() {
        return codAlmacen;
    }

    public void setCodAlmacen(long _codAlmacen) {

        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = false;
    }

    public void setNullCodAlmacen() {
        codAlmacen = 0;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }

    public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ALMACEN");
    }

    public boolean isNullCodAlmacen() {
        return codAlmacenNull;
    }

//TIPOCOMPRA methods

    public String getTipoCompra() {

        // A null value and the literal text "null" both come back as an empty string;
        // isNullTipoCompra reports only a real null.
        if(tipoCompra==null) return "";
        if(tipoCompra.equals("null")) return "";

        return tipoCompra;
    }

    public void setTipoCompra(String _tipoCompra) {

        tipoCompra = _tipoCompra;
        tipoCompraModified = true;
        // Null is tracked by reference only, so an empty string or the text "null" is stored and
        // written as that text.
        tipoCompraNull = (tipoCompra==null);
    }

    public void setNullTipoCompra() {
        tipoCompra = null;
        tipoCompraModified = true;
        tipoCompraNull = true;
    }

    public boolean isNullTipoCompra() {
        return tipoCompraNull;
    }

//CANTIDADUE methods

    public double getCantidadUe() {
        return cantidadUe;
    }

    public void setCantidadUe(double _cantidadUe) {

        cantidadUe = _cantidadUe;
        cantidadUeModified = true;
        cantidadUeNull = false;
    }

    public void setNullCantidadUe() {
        cantidadUe = 0.0;
        cantidadUeModified = true;
        cantidadUeNull = true;
    }

    public static double sumCantidadUe(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_UE");
    }

    public boolean isNullCantidadUe() {
        return cantidadUeNull;
    }

//PCIMEDIOCOMPRA methods

    public double getPciMedioCompra() {
        return pciMedioCompra;
    }

    public void setPciMedioCompra(double _pciMedioCompra) {

        pciMedioCompra = _pciMedioCompra;
        pciMedioCompraModified = true;
        pciMedioCompraNull = false;
    }

    public void setNullPciMedioCompra() {
        pciMedioCompra = 0.0;
        pciMedioCompraModified = true;
        pciMedioCompraNull = true;
    }

    public static double sumPciMedioCompra(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PCI_MEDIO_COMPRA");
    }

    public boolean isNullPciMedioCompra() {
        return pciMedioCompraNull;
    }

    /**
     * Every column of the new object is set through its setter or setNull method, so the copy has
     * all Modified flags raised and inserting it writes every column, whatever the flags of this
     * object were.
     */
    public CencmbPptCalcComprasDat copy() {

        CencmbPptCalcComprasDat newObj = new CencmbPptCalcComprasDat();

    if(idComprasDatNull)
        newObj.setNullIdComprasDat();
    else
        newObj.setIdComprasDat(getIdComprasDat());

    if(idCalcComprasNull)
        newObj.setNullIdCalcCompras();
    else
        newObj.setIdCalcCompras(getIdCalcCompras());

    // Passing through setFecha again hands the date to simpleDateWithoutTime, so a time kept by
    // setFechaExtended goes through that helper once more in the copy.
    if(fechaNull)
        newObj.setNullFecha();
    else
        newObj.setFecha(getFecha());

    if(cantidadNull)
        newObj.setNullCantidad();
    else
        newObj.setCantidad(getCantidad());

    if(valorNull)
        newObj.setNullValor();
    else
        newObj.setValor(getValor());

    if(valorDolarNull)
        newObj.setNullValorDolar();
    else
        newObj.setValorDolar(getValorDolar());

    if(nUsuarioNull)
        newObj.setNullNUsuario();
    else
        newObj.setNUsuario(getNUsuario());

    // setFecHorAct stores the reference it gets, so the copy and this object share the same
    // mutable Date instance for this column.
    if(fecHorActNull)
        newObj.setNullFecHorAct();
    else
        newObj.setFecHorAct(getFecHorAct());

    if(optimistLockNull)
        newObj.setNullOptimistLock();
    else
        newObj.setOptimistLock(getOptimistLock());

    if(nContratosCombNull)
        newObj.setNullNContratosComb();
    else
        newObj.setNContratosComb(getNContratosComb());

    if(nSuminNull)
        newObj.setNullNSumin();
    else
        newObj.setNSumin(getNSumin());

    if(codAlmacenNull)
        newObj.setNullCodAlmacen();
    else
        newObj.setCodAlmacen(getCodAlmacen());

    // getTipoCompra maps the text "null" to an empty string, so such a value is copied as "" and
    // not as "null".
    if(tipoCompraNull)
        newObj.setNullTipoCompra();
    else
        newObj.setTipoCompra(getTipoCompra());

    if(cantidadUeNull)
        newObj.setNullCantidadUe();
    else
        newObj.setCantidadUe(getCantidadUe());

    if(pciMedioCompraNull)
        newObj.setNullPciMedioCompra();
    else
        newObj.setPciMedioCompra(getPciMedioCompra());

        return newObj;
    }

    /**
     * Called after each successful write and from loadResultSet, so the next update sends only the
     * columns changed since the object last matched the database.
     */
    protected void resetModifiedFlags() {
        idComprasDatModified = false;
        idCalcComprasModified = false;
        fechaModified = false;
        cantidadModified = false;
        valorModified = false;
        valorDolarModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContratosCombModified = false;
        nSuminModified = false;
        codAlmacenModified = false;
        tipoCompraModified = false;
        cantidadUeModified = false;
        pciMedioCompraModified = false;
    }

    /**
     * Used after delete: with every flag raised, a later insert of the same object writes all
     * columns instead of only the ones touched since the last load.
     */
    protected void setModifiedFlags() {
        idComprasDatModified = true;
        idCalcComprasModified = true;
        fechaModified = true;
        cantidadModified = true;
        valorModified = true;
        valorDolarModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContratosCombModified = true;
        nSuminModified = true;
        codAlmacenModified = true;
        tipoCompraModified = true;
        cantidadUeModified = true;
        pciMedioCompraModified = true;
    }


    /**
     * Inserts a row listing only the modified columns plus OPTIMIST_LOCK; columns left out of the
     * list get whatever the table gives them on insert.
     */
    public boolean insert(Connection _connection) throws SQLException {

        // The capacities are sizing hints only; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(208);
        StringBuffer strValues = new StringBuffer(45);
        // Starts as a space so the first entry gets a leading blank and every later entry a comma;
        // both lists share the separator, keeping columns and placeholders aligned.
        char cFirstTime = ' ';

        // When no update time was set, the current time is used; setFecHorAct raises its Modified
        // flag, so FEC_HOR_ACT always ends up in the statement.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Columns and placeholders are appended in a fixed order, and the binding block below must
        // follow the same order under the same flags, or values land in the wrong columns.
        // Example: with only ID_COMPRAS_DAT and the defaulted FEC_HOR_ACT modified, the lists
        // become "ID_COMPRAS_DAT","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,? with a leading blank.
        if (idComprasDatModified) {
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, which SQL treats as exact identifiers, so the
            // upper-case spelling here has to match the table.
            strColumns.append('"');
            strColumns.append("ID_COMPRAS_DAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idCalcComprasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CALC_COMPRAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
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

        if (valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorDolarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_DOLAR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nContratosCombModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTRATOS_COMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_SUMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codAlmacenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoCompraModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_COMPRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadUeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD_UE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pciMedioCompraModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PCI_MEDIO_COMPRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended whatever its flag says, so every inserted row starts with a
        // version.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 51 is the length of the fixed text around the two lists: 40 characters for the table
        // prefix with its opening parenthesis, 10 for the VALUES separator and 1 for the closing
        // parenthesis.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CALC_COMPRAS_DAT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex is the next placeholder number; it advances only for columns whose flag put a
        // placeholder in the statement.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idComprasDatModified) {
                if(idComprasDatNull) {
                    // Each column kind passes its own SQL type to setNull: NUMERIC for longs, DATE
                    // for dates, DOUBLE for doubles and VARCHAR for the string.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idComprasDat);
                }
                iIndex++;
            }
            if(idCalcComprasModified) {
                if(idCalcComprasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCalcCompras);
                }
                iIndex++;
            }
            if(fechaModified) {
                if(fechaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its milliseconds, so any time of
                    // day held in the Date is sent too; the Null flag is tested first because
                    // fecha is null whenever that flag is set.
                    ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if(cantidadModified) {
                if(cantidadNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
            }
            if(valorModified) {
                if(valorNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valor);
                }
                iIndex++;
            }
            if(valorDolarModified) {
                if(valorDolarNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valorDolar);
                }
                iIndex++;
            }
            if(nUsuarioModified) {
                if(nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if(fecHorActModified) {
                if(fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The update time is bound the same way as FECHA, keeping its full time of
                    // day.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(nContratosCombModified) {
                if(nContratosCombNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContratosComb);
                }
                iIndex++;
            }
            if(nSuminModified) {
                if(nSuminNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nSumin);
                }
                iIndex++;
            }
            if(codAlmacenModified) {
                if(codAlmacenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codAlmacen);
                }
                iIndex++;
            }
            if(tipoCompraModified) {
                if(tipoCompraNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    // The string is sent as held, so an empty string or the text "null" is written
                    // as that text and not as NULL.
                    ps.setString(iIndex, tipoCompra);
                }
                iIndex++;
            }
            if(cantidadUeModified) {
                if(cantidadUeNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadUe);
                }
                iIndex++;
            }
            if(pciMedioCompraModified) {
                if(pciMedioCompraNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, pciMedioCompra);
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK, always written as 1; the in-memory version is
            // set to 1 before execution, so it already reads 1 if executeUpdate throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement on both success and failure.
            if(ps!=null) {
                ps.close();
            }
        }

        // Flags are cleared only after the insert succeeded; after an exception they stay set, so
        // a repeated call builds the same statement.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts a row through the fixed SQL_INSERT_ALL statement, writing every column and sending
     * SQL NULL for each one whose Null flag is set, whatever the Modified flags say. Unlike
     * insert, it does not fill FEC_HOR_ACT with the current time.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

                PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Bindings follow the column order of SQL_INSERT_ALL one for one, so iIndex reaches 15
            // for OPTIMIST_LOCK.
            if(idComprasDatNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idComprasDat);
            }
            iIndex++;
            if(idCalcComprasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCalcCompras);
            }
            iIndex++;
            if(fechaNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
            }
            iIndex++;
            if(cantidadNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidad);
            }
            iIndex++;
            if(valorNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valor);
            }
            iIndex++;
            if(valorDolarNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valorDolar);
            }
            iIndex++;
            if(nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if(fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(nContratosCombNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContratosComb);
            }
            iIndex++;
            if(nSuminNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nSumin);
            }
            iIndex++;
            if(codAlmacenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codAlmacen);
            }
            iIndex++;
            if(tipoCompraNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipoCompra);
            }
            iIndex++;
            if(cantidadUeNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadUe);
            }
            iIndex++;
            if(pciMedioCompraNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, pciMedioCompra);
            }
            iIndex++;
            // OPTIMIST_LOCK is stored as 1 and mirrored in memory, as in insert.
            ps.setLong(iIndex, 1);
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
     * Writes the modified columns to the row with the held key and version, then advances the
     * version. It throws GcgcCorruptedRegisterException when no such row exists, which is the case
     * when the row was deleted or its version moved on after this object was loaded.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(238);
        char cFirstTime = ' ';
        // Set once any data column enters the SET list; the statement is built and run only in
        // that case.
        boolean hasColumnToUpdate = false;
        // Holds the version the row will carry after this update; computed below from the current
        // optimistLock.
        long lNextOptimistLock = 1;

        // As in insert, an unset update time is replaced by the current time, which also puts
        // FEC_HOR_ACT into the SET list.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Builds the SET list as COL=? entries separated by commas, in the order the binding block
        // below follows.
        if (idComprasDatModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_COMPRAS_DAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCalcComprasModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CALC_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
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

        if (valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorDolarModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_DOLAR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nContratosCombModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTRATOS_COMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codAlmacenModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoCompraModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_COMPRA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadUeModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_UE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pciMedioCompraModified) {
            strSet.append(cFirstTime);
            strSet.append("PCI_MEDIO_COMPRA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always in the SET list, so the version changes with every update that
        // runs.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if(hasColumnToUpdate) {
            // 82 covers the fixed text: 39 characters for the UPDATE ... SET prefix and 43 for the
            // WHERE clause.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CALC_COMPRAS_DAT SET ");
            strSentence.append(strSet);
            // Both key and old version must match. The key placeholder is bound from the current
            // idComprasDat field, so if the key was changed on this object the WHERE looks for the
            // new value.
            strSentence.append(" WHERE ID_COMPRAS_DAT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds the SET values in the same order and under the same flags as the list
                // above, so iIndex ends one past the last SET column.
                if(idComprasDatModified) {
                    if(idComprasDatNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idComprasDat);
                    }
                    iIndex++;
                }
                if(idCalcComprasModified) {
                    if(idCalcComprasNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCalcCompras);
                    }
                    iIndex++;
                }
                if(fechaModified) {
                    if(fechaNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }
                if(cantidadModified) {
                    if(cantidadNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }
                if(valorModified) {
                    if(valorNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valor);
                    }
                    iIndex++;
                }
                if(valorDolarModified) {
                    if(valorDolarNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valorDolar);
                    }
                    iIndex++;
                }
                if(nUsuarioModified) {
                    if(nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if(fecHorActModified) {
                    if(fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(nContratosCombModified) {
                    if(nContratosCombNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nContratosComb);
                    }
                    iIndex++;
                }
                if(nSuminModified) {
                    if(nSuminNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nSumin);
                    }
                    iIndex++;
                }
                if(codAlmacenModified) {
                    if(codAlmacenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codAlmacen);
                    }
                    iIndex++;
                }
                if(tipoCompraModified) {
                    if(tipoCompraNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipoCompra);
                    }
                    iIndex++;
                }
                if(cantidadUeModified) {
                    if(cantidadUeNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadUe);
                    }
                    iIndex++;
                }
                if(pciMedioCompraModified) {
                    if(pciMedioCompraNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, pciMedioCompra);
                    }
                    iIndex++;
                }
                // The version counts up to 99 and then wraps to 1: 98 becomes 99, 99 becomes 1,
                // and 0, as held when OPTIMIST_LOCK was NULL, becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock=optimistLock + 1;
                } else {
                    lNextOptimistLock=1;
                }
                // After the SET values come three more placeholders: the new version, then the key
                // and the old version for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idComprasDat);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row with this key still had the held version; the exception
                // leaves the in-memory version and flags as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COMPRAS_DAT");
                }
            } finally {
                if(psUpdate!=null) {
                    psUpdate.close();
                }
            }

            // Only after success does the object take the new version, so a following update or
            // delete matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row only if its key and version still match the held values, and throws
     * GcgcCorruptedRegisterException otherwise.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The key comes from the field, so the object must have been read or had its key set;
            // a fresh object holds key 0 and version 0.
            ps.setLong(iIndex, idComprasDat);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0 ) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COMPRAS_DAT");
            }
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }

        // Raises all flags so the object can be inserted again with all its values.
        setModifiedFlags();
        return true;
    }

    /**
     * Loads one row by key and returns null when none matches; closing the statement afterwards
     * also closes its result set, as JDBC requires.
     */
    public static CencmbPptCalcComprasDat read(Connection _connection,
            long _idComprasDat ) throws SQLException {

        CencmbPptCalcComprasDat refCencmbPptCalcComprasDat = new CencmbPptCalcComprasDat();
        PreparedStatement ps = null;
        int iIndex = 1;

            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idComprasDat);
            iIndex++;
            ResultSet rs = ps.executeQuery();
            // Only the first row is loaded; ID_COMPRAS_DAT is used as the key, so at most one row
            // is expected.
            if ( rs.next() ) {
                refCencmbPptCalcComprasDat.loadResultSet(rs);
            } else {
                refCencmbPptCalcComprasDat = null;
            }
            ps.close();

        return refCencmbPptCalcComprasDat;
    }

    /**
     * Fills every field from the current row of _rs by column name and clears all Modified flags,
     * so the object then mirrors the row; the caller must already have positioned _rs on a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idComprasDat = _rs.getLong("ID_COMPRAS_DAT");
        // wasNull refers to the last value read, so each check must follow its own getter
        // directly; putting another read between them would attach the wrong null state.
        idComprasDatNull = _rs.wasNull();
        idCalcCompras = _rs.getLong("ID_CALC_COMPRAS");
        idCalcComprasNull = _rs.wasNull();
        // getDate is called twice and the second call is the last read, so wasNull below reflects
        // it; the value is copied into a new java.sql.Date through its millisecond time.
        if(_rs.getDate("FECHA") != null)
            fecha = new Date(_rs.getDate("FECHA").getTime());
        else
            fecha = null;
        fechaNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        valorDolar = _rs.getDouble("VALOR_DOLAR");
        valorDolarNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if(_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        // The version read here is what the next update or delete will match against, so a stale
        // object fails those calls instead of overwriting newer data.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
        nContratosCombNull = _rs.wasNull();
        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();
        codAlmacen = _rs.getLong("COD_ALMACEN");
        codAlmacenNull = _rs.wasNull();
        // The string is kept as returned, null included; getTipoCompra decides what callers see
        // for a null.
        tipoCompra = _rs.getString("TIPO_COMPRA");
        tipoCompraNull = _rs.wasNull();
        cantidadUe = _rs.getDouble("CANTIDAD_UE");
        cantidadUeNull = _rs.wasNull();
        pciMedioCompra = _rs.getDouble("PCI_MEDIO_COMPRA");
        pciMedioCompraNull = _rs.wasNull();

        // Assigning fields directly raised no flags, but this reset also clears flags left by
        // earlier setter calls on the same object.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the given WHERE and ORDER BY text and loads every row into a Vector at
     * once. Both arguments are SQL fragments placed into the query as written, and null or blank
     * ones are left out. Example: _where COD_ALMACEN=3 and _sort FECHA give SELECT * FROM
     * CENCMB_PPT_CALC_COMPRAS_DAT WHERE COD_ALMACEN=3 ORDER BY FECHA.
     */
    public static Vector search(Connection _connection, String _where, String _sort ) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CALC_COMPRAS_DAT ";

        if ( (_where != null) && (_where.trim().length() > 0) ) {
            query = query + "WHERE " + _where + " ";
        }

        if ( (_sort != null) && (_sort.trim().length() > 0) ) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CencmbPptCalcComprasDat myCencmbPptCalcComprasDat;
        Vector myCencmbPptCalcComprasDates = new Vector();
        // Each row gets its own object, loaded with cleared flags, in the order the database
        // returns the rows.
        while ( ls_rs.next() ) {
            myCencmbPptCalcComprasDat = new CencmbPptCalcComprasDat();
            myCencmbPptCalcComprasDat.loadResultSet(ls_rs);
            myCencmbPptCalcComprasDates.addElement(myCencmbPptCalcComprasDat);
        }
        // Result set and statement are closed only after all rows have been read, so the whole
        // result is in memory on return.
        ls_rs.close();
        myStatement.close();
        return myCencmbPptCalcComprasDates;
    }

    /**
     * Runs the same query as search, but SQLIterator turns rows into objects one at a time. The
     * Statement stays open after return, and the caller must call close on the iterator to release
     * it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort ) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CALC_COMPRAS_DAT ";

        if ( (_where != null) && (_where.trim().length() > 0) ) {
            query = query + "WHERE " + _where + " ";
        }

        if ( (_sort != null) && (_sort.trim().length() > 0) ) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator takes the result set over and moves it to the first row at once.
        ISQLIterator itCencmbPptCalcComprasDates = new SQLIterator(ls_rs);
        return itCencmbPptCalcComprasDates;
    }

    /**
     * Counts matching rows with the same WHERE handling as search.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_COMPRAS_DAT ";

        if ( (_where != null) && (_where.trim().length() > 0) ) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) returns exactly one row even when nothing matches, so the row is read without
        // checking the result of next.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Backs the public sumX methods; the column name goes into the SQL text as given. SUM returns
     * one row, holding NULL when nothing matches, which getDouble reports as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_COMPRAS_DAT ";

        if ( (_where != null) && (_where.trim().length() > 0) ) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;

    }

    /**
     * Runs the aggregate named by _function over _columnName, both placed into the SQL text as
     * given. The result is converted: BigDecimal becomes Double and Timestamp becomes
     * java.sql.Date, while other types pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CALC_COMPRAS_DAT ";

        if ( (_where != null) && (_where.trim().length() > 0) ) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // With no row, or a NULL aggregate that getObject reports as null, the method returns
        // null.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;

    }

    /**
     * Public MAX over any column name; the returned types are those produced by
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Public MIN over any column name, with the same result conversion as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_PPT_CALC_COMP_DAT sequence through the default
     * generator, passing this class name, and stores it as the key with its Modified flag raised,
     * ready for insert.
     */
    public void newId(Connection _connection) throws SQLException {

        setIdComprasDat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CALC_COMP_DAT", getClass().getName(), _connection));

    }

    /**
     * Same as newId(Connection), but borrows a connection from Pool and hands it back in finally,
     * even when the sequence call throws.
     */
    public void newId() throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn!=null) {
                refPool.freeConnection(conn);
            }
        }

   }

   /**
    * Iterator over a result set that keeps one row of lookahead, so hasNext needs no database
    * call.
    */
   protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * True while rs sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Advances to the first row at construction, so an empty result gives hasNext false
            // straight away.
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object and then advances rs for the following call;
         * calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {

            CencmbPptCalcComprasDat myCencmbPptCalcComprasDat;

            if (hasNext()) {
                myCencmbPptCalcComprasDat = new CencmbPptCalcComprasDat();
                myCencmbPptCalcComprasDat.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptCalcComprasDat;
            }
            throw new NoSuchElementException();
         }

        /**
         * Closes the statement that produced rs and then rs itself; for searchIterator this is the
         * only place that statement is released.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
