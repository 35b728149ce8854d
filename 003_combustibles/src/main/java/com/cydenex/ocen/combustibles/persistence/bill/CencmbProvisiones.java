/*
 * Maps one row of the CENCMB_PROVISIONES table to an object with one field per column, and offers
 * insert, update, delete, single-row read, filtered search and aggregate queries over that table
 * through plain JDBC. Each column field has a null flag and a modified flag. Setters raise both as
 * needed, insert and update build their column lists only from modified fields, and loading a row
 * or a successful write clears the modified flags again. Rows are keyed by N_PROVISIONES and
 * guarded by an OPTIMIST_LOCK counter that insert sets to 1, update advances and checks, and
 * delete checks. Callers pass in the Connection for each database call; only the no-argument newId
 * borrows one from the shared pool.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified. A row is usually produced either by
 * setters plus newId before insert, or by read, search or searchIterator, which fill it through
 * loadResultSet. No field holds a Connection, so the same object can be written through whichever
 * connection the caller passes to each method.
 */
public class CencmbProvisiones {

    // Fields
    private static final String SQL_INSERT_ALL   = "INSERT INTO CENCMB_PROVISIONES(N_PROVISIONES,N_USUARIO,FEC_HOR_ACT,CODIGO,FEC_ALTA,COD_ESTADO,N_UNIDAD_SUMIN,FEC_DESDE,FEC_HASTA,N_MONEDA,CANTIDAD,COD_UNIDAD,IMP_DIVISA,IMP_SISTEMA_IVA,IMP_SISTEMA,COD_TIPO_CAMBIO,N_CONCEPTOS_MARCO,COD_TERM_EN,PRECIO_MEDIO,PORC_IVA,COD_TIPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes a row only when both the key and the lock value held by this object match, so a row
     * changed since it was loaded is left in place and delete sees zero affected rows.
     */
    private static final String SQL_DELETE       = "DELETE FROM CENCMB_PROVISIONES WHERE N_PROVISIONES=? AND OPTIMIST_LOCK=?";
    /**
     * Fetches every column of one row by key; loadResultSet reads the columns back by name, so the
     * column order of the table does not matter here.
     */
    private static final String SQL_READ         = "SELECT * FROM CENCMB_PROVISIONES WHERE N_PROVISIONES=?";

    /**
     * Key value; update and delete bind it in their WHERE clauses, and newId fills it from a
     * sequence.
     */
    private long nProvisiones;
	/**
	 * True while the column should be written as SQL NULL; it starts true, so a fresh object holds
	 * no key until a setter or newId supplies one.
	 */
	private boolean nProvisionesNull = true;
	/**
	 * Marks that the column must appear in the next insert or update; resetModifiedFlags clears it
	 * after a load or a successful write.
	 */
	private boolean nProvisionesModified = false;

    public long getNProvisiones(){
        return nProvisiones;
    }

    /**
     * Clears the null flag and marks the column for writing, so the value is bound by the next
     * insert or update even when it equals the stored one.
     */
    public void setNProvisiones(long _nProvisiones){
        nProvisiones = _nProvisiones;
		nProvisionesModified = true;
		nProvisionesNull = false;
    }

    /**
     * Zeroes the primitive and still marks the column for writing, so insert and update bind SQL
     * NULL rather than 0.
     */
    public void setNullNProvisiones(){
		nProvisiones = 0L;
		nProvisionesModified = true;
		nProvisionesNull = true;
    }

	/**
	 * Sums N_PROVISIONES over rows matching the optional where text through sumByCriteria; the
	 * long column comes back as a double.
	 */
	public static double sumNProvisiones(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_PROVISIONES");
	}


    public boolean isNullNProvisiones(){
        return nProvisionesNull;
    }

    private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

    public long getNUsuario(){
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario){
        nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
    }

    public void setNullNUsuario(){
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
    }

	public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}


    public boolean isNullNUsuario(){
        return nUsuarioNull;
    }

    /**
     * Row timestamp. Insert and update stamp it with the current time unless a caller set it, or
     * set it null, beforehand. It is bound as a Timestamp, so the time of day is written.
     */
    private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

    public Date getFecHorAct(){
        return fecHorAct;
    }

    /**
     * Stores the Date as given; the null flag follows the argument, so passing null has the same
     * effect as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull =  null == fecHorAct;
    }

    /**
     * Behaves exactly like setFecHorAct; unlike the other date columns, neither setter of this
     * column calls the time-stripping helper.
     */
    public void setFecHorActExtended(Date _fecHorAct){
        fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull =  null == fecHorAct;
    }

    /**
     * Setting it null also counts as a modification, so insert and update then write NULL instead
     * of stamping the current time.
     */
    public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
    }

    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }

    /**
     * Lock counter read from the row; update requires the stored value to equal it and then moves
     * it forward, and delete requires the same match.
     */
    private long optimistLock;
	private boolean optimistLockNull = true;
	/**
	 * Insert and update add OPTIMIST_LOCK to their statements on their own, whatever this flag
	 * says.
	 */
	private boolean optimistLockModified = false;

    public long getOptimistLock(){
        return optimistLock;
    }

    /**
     * insert and insertAll call this with 1 and update with the next counter value, so after a
     * successful write the object holds the lock value now stored in the row.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
    }

    public void setNullOptimistLock(){
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
    }

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

    /**
     * Text column CODIGO; the field may hold null, which the null flag mirrors, while the getter
     * hides it.
     */
    private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;

    /**
     * Returns an empty string both for null and for the literal text "null". For example, a field
     * holding "null" gives "" here while isNullCodigo stays false, so use isNullCodigo to detect a
     * real SQL NULL.
     */
    public String getCodigo(){
        if ( null == codigo )
            return "";
        if ( codigo.equals("null") )
            return "";
        else
            return codigo;
    }

    /**
     * The null flag follows the argument, so setCodigo(null) is equivalent to setNullCodigo; an
     * empty string is stored as a non-null value.
     */
    public void setCodigo(String _codigo){
        codigo = _codigo;
		codigoModified = true;
		codigoNull =  null == codigo;
    }

    public void setNullCodigo(){
		codigo = null;
		codigoModified = true;
		codigoNull = true;
    }

    public boolean isNullCodigo(){
        return codigoNull;
    }

    /**
     * Date column FEC_ALTA; it is written as a Timestamp built from its millisecond value, so
     * whatever time part the stored Date carries reaches the database.
     */
    private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;

    public Date getFecAlta(){
        return fecAlta;
    }

    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it; the
     * null flag is taken from the result of that call, not from the argument.
     */
    public void setFecAlta(Date _fecAlta){
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime( _fecAlta );
		fecAltaModified = true;
		fecAltaNull =  null == fecAlta;
    }

    /**
     * Stores the Date exactly as given and skips the helper call made by setFecAlta; copy uses
     * setFecAlta, not this method.
     */
    public void setFecAltaExtended(Date _fecAlta){
        fecAlta = _fecAlta;
		fecAltaModified = true;
		fecAltaNull =  null == fecAlta;
    }

    public void setNullFecAlta(){
		fecAlta = null;
		fecAltaModified = true;
		fecAltaNull = true;
    }

    public boolean isNullFecAlta(){
        return fecAltaNull;
    }

    /**
     * Text column COD_ESTADO, with the same null handling as CODIGO.
     */
    private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

    /**
     * Empty string for null or for the text "null"; isNullCodEstado reports the real state.
     */
    public String getCodEstado(){
        if ( null == codEstado )
            return "";
        if ( codEstado.equals("null") )
            return "";
        else
            return codEstado;
    }

    public void setCodEstado(String _codEstado){
        codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull =  null == codEstado;
    }

    public void setNullCodEstado(){
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
    }

    public boolean isNullCodEstado(){
        return codEstadoNull;
    }

    /**
     * Long column N_UNIDAD_SUMIN; setNullNUnidadSumin leaves 0 in the field, so check
     * isNullNUnidadSumin before trusting a 0 from the getter.
     */
    private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;

    public long getNUnidadSumin(){
        return nUnidadSumin;
    }

    public void setNUnidadSumin(long _nUnidadSumin){
        nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
    }

    public void setNullNUnidadSumin(){
		nUnidadSumin = 0L;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
    }

	public static double sumNUnidadSumin(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN");
	}


    public boolean isNullNUnidadSumin(){
        return nUnidadSuminNull;
    }

    /**
     * Date column FEC_DESDE, paired with FEC_HASTA; each has a helper-filtered setter and an
     * Extended setter that stores the value unchanged.
     */
    private Date fecDesde;
	private boolean fecDesdeNull = true;
	private boolean fecDesdeModified = false;

    public Date getFecDesde(){
        return fecDesde;
    }

    /**
     * As with setFecAlta, the null flag comes from the helper's result rather than from the
     * argument.
     */
    public void setFecDesde(Date _fecDesde){
        fecDesde = SQLLanguageHelper.simpleDateWithoutTime( _fecDesde );
		fecDesdeModified = true;
		fecDesdeNull =  null == fecDesde;
    }

    public void setFecDesdeExtended(Date _fecDesde){
        fecDesde = _fecDesde;
		fecDesdeModified = true;
		fecDesdeNull =  null == fecDesde;
    }

    public void setNullFecDesde(){
		fecDesde = null;
		fecDesdeModified = true;
		fecDesdeNull = true;
    }

    public boolean isNullFecDesde(){
        return fecDesdeNull;
    }

    private Date fecHasta;
	private boolean fecHastaNull = true;
	private boolean fecHastaModified = false;

    public Date getFecHasta(){
        return fecHasta;
    }

    public void setFecHasta(Date _fecHasta){
        fecHasta = SQLLanguageHelper.simpleDateWithoutTime( _fecHasta );
		fecHastaModified = true;
		fecHastaNull =  null == fecHasta;
    }

    public void setFecHastaExtended(Date _fecHasta){
        fecHasta = _fecHasta;
		fecHastaModified = true;
		fecHastaNull =  null == fecHasta;
    }

    public void setNullFecHasta(){
		fecHasta = null;
		fecHastaModified = true;
		fecHastaNull = true;
    }

    public boolean isNullFecHasta(){
        return fecHastaNull;
    }

    /**
     * Long column N_MONEDA, bound with setLong or as a NUMERIC-typed NULL.
     */
    private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;

    public long getNMoneda(){
        return nMoneda;
    }

    public void setNMoneda(long _nMoneda){
        nMoneda = _nMoneda;
		nMonedaModified = true;
		nMonedaNull = false;
    }

    public void setNullNMoneda(){
		nMoneda = 0L;
		nMonedaModified = true;
		nMonedaNull = true;
    }

	public static double sumNMoneda(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_MONEDA");
	}


    public boolean isNullNMoneda(){
        return nMonedaNull;
    }

    /**
     * Double column CANTIDAD, bound with setDouble, or as a DOUBLE-typed NULL when the null flag
     * is set.
     */
    private double cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;

    public double getCantidad(){
        return cantidad;
    }

    public void setCantidad(double _cantidad){
        cantidad = _cantidad;
		cantidadModified = true;
		cantidadNull = false;
    }

    /**
     * Leaves 0 in the field; the getter alone cannot tell this apart from a real zero quantity.
     */
    public void setNullCantidad(){
		cantidad = 0;
		cantidadModified = true;
		cantidadNull = true;
    }

	public static double sumCantidad(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CANTIDAD");
	}


    public boolean isNullCantidad(){
        return cantidadNull;
    }

    /**
     * Long column COD_UNIDAD; sumCodUnidad totals it as a double like the amount columns.
     */
    private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

    public long getCodUnidad(){
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad){
        codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
    }

    public void setNullCodUnidad(){
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
    }

	public static double sumCodUnidad(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}


    public boolean isNullCodUnidad(){
        return codUnidadNull;
    }

    /**
     * Double amount column IMP_DIVISA; binding and reading go through setDouble and getDouble, so
     * values carry binary floating-point rounding.
     */
    private double impDivisa;
	private boolean impDivisaNull = true;
	private boolean impDivisaModified = false;

    public double getImpDivisa(){
        return impDivisa;
    }

    public void setImpDivisa(double _impDivisa){
        impDivisa = _impDivisa;
		impDivisaModified = true;
		impDivisaNull = false;
    }

    public void setNullImpDivisa(){
		impDivisa = 0;
		impDivisaModified = true;
		impDivisaNull = true;
    }

	public static double sumImpDivisa(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"IMP_DIVISA");
	}


    public boolean isNullImpDivisa(){
        return impDivisaNull;
    }

    /**
     * Double column IMP_SISTEMA_IVA, written and read in the same way as IMP_SISTEMA below.
     */
    private double impSistemaIva;
	private boolean impSistemaIvaNull = true;
	private boolean impSistemaIvaModified = false;

    public double getImpSistemaIva(){
        return impSistemaIva;
    }

    public void setImpSistemaIva(double _impSistemaIva){
        impSistemaIva = _impSistemaIva;
		impSistemaIvaModified = true;
		impSistemaIvaNull = false;
    }

    public void setNullImpSistemaIva(){
		impSistemaIva = 0;
		impSistemaIvaModified = true;
		impSistemaIvaNull = true;
    }

	public static double sumImpSistemaIva(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"IMP_SISTEMA_IVA");
	}


    public boolean isNullImpSistemaIva(){
        return impSistemaIvaNull;
    }

    private double impSistema;
	private boolean impSistemaNull = true;
	private boolean impSistemaModified = false;

    public double getImpSistema(){
        return impSistema;
    }

    public void setImpSistema(double _impSistema){
        impSistema = _impSistema;
		impSistemaModified = true;
		impSistemaNull = false;
    }

    public void setNullImpSistema(){
		impSistema = 0;
		impSistemaModified = true;
		impSistemaNull = true;
    }

	public static double sumImpSistema(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"IMP_SISTEMA");
	}


    public boolean isNullImpSistema(){
        return impSistemaNull;
    }

    /**
     * COD_TIPO_CAMBIO is held, bound and read as a double, unlike the other COD_ columns, which
     * are long or text.
     */
    private double codTipoCambio;
	private boolean codTipoCambioNull = true;
	private boolean codTipoCambioModified = false;

    public double getCodTipoCambio(){
        return codTipoCambio;
    }

    public void setCodTipoCambio(double _codTipoCambio){
        codTipoCambio = _codTipoCambio;
		codTipoCambioModified = true;
		codTipoCambioNull = false;
    }

    public void setNullCodTipoCambio(){
		codTipoCambio = 0;
		codTipoCambioModified = true;
		codTipoCambioNull = true;
    }

	public static double sumCodTipoCambio(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_TIPO_CAMBIO");
	}


    public boolean isNullCodTipoCambio(){
        return codTipoCambioNull;
    }

    /**
     * Long column N_CONCEPTOS_MARCO, bound as NUMERIC like the other N_ columns.
     */
    private long nConceptosMarco;
	private boolean nConceptosMarcoNull = true;
	private boolean nConceptosMarcoModified = false;

    public long getNConceptosMarco(){
        return nConceptosMarco;
    }

    public void setNConceptosMarco(long _nConceptosMarco){
        nConceptosMarco = _nConceptosMarco;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = false;
    }

    public void setNullNConceptosMarco(){
		nConceptosMarco = 0L;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = true;
    }

	public static double sumNConceptosMarco(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_CONCEPTOS_MARCO");
	}


    public boolean isNullNConceptosMarco(){
        return nConceptosMarcoNull;
    }

    /**
     * Text column COD_TERM_EN; getCodTermEn maps null and the text "null" to an empty string.
     */
    private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

    public String getCodTermEn(){
        if ( null == codTermEn )
            return "";
        if ( codTermEn.equals("null") )
            return "";
        else
            return codTermEn;
    }

    public void setCodTermEn(String _codTermEn){
        codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull =  null == codTermEn;
    }

    public void setNullCodTermEn(){
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
    }

    public boolean isNullCodTermEn(){
        return codTermEnNull;
    }

    /**
     * Double column PRECIO_MEDIO; it is stored as given and is never computed from other fields in
     * this class.
     */
    private double precioMedio;
	private boolean precioMedioNull = true;
	private boolean precioMedioModified = false;

    public double getPrecioMedio(){
        return precioMedio;
    }

    public void setPrecioMedio(double _precioMedio){
        precioMedio = _precioMedio;
		precioMedioModified = true;
		precioMedioNull = false;
    }

    public void setNullPrecioMedio(){
		precioMedio = 0;
		precioMedioModified = true;
		precioMedioNull = true;
    }

	public static double sumPrecioMedio(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRECIO_MEDIO");
	}


    public boolean isNullPrecioMedio(){
        return precioMedioNull;
    }

    /**
     * Double column PORC_IVA; no range is enforced here, so any double is written.
     */
    private double porcIva;
	private boolean porcIvaNull = true;
	private boolean porcIvaModified = false;

    public double getPorcIva(){
        return porcIva;
    }

    public void setPorcIva(double _porcIva){
        porcIva = _porcIva;
		porcIvaModified = true;
		porcIvaNull = false;
    }

    public void setNullPorcIva(){
		porcIva = 0;
		porcIvaModified = true;
		porcIvaNull = true;
    }

	public static double sumPorcIva(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PORC_IVA");
	}


    public boolean isNullPorcIva(){
        return porcIvaNull;
    }

    /**
     * Text column COD_TIPO, the last data column in the insert, insertAll and update column lists,
     * just before OPTIMIST_LOCK.
     */
    private String codTipo;
	private boolean codTipoNull = true;
	private boolean codTipoModified = false;

    public String getCodTipo(){
        if ( null == codTipo )
            return "";
        if ( codTipo.equals("null") )
            return "";
        else
            return codTipo;
    }

    public void setCodTipo(String _codTipo){
        codTipo = _codTipo;
		codTipoModified = true;
		codTipoNull =  null == codTipo;
    }

    public void setNullCodTipo(){
		codTipo = null;
		codTipoModified = true;
		codTipoNull = true;
    }

    public boolean isNullCodTipo(){
        return codTipoNull;
    }

	/**
	 * Builds a detached copy through the public setters. Every column on the new object therefore
	 * ends up marked modified, so an insert of the copy writes all columns. The key and lock are
	 * copied too, so inserting a copy without calling newId reuses the same key.
	 */
	public CencmbProvisiones copy(){
		CencmbProvisiones newObj = new CencmbProvisiones();
		if ( this.nProvisionesNull )
			newObj.setNullNProvisiones();
		else
			newObj.setNProvisiones(this.getNProvisiones());
		if ( this.nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if ( this.fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if ( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		// Copies through getCodigo, so a stored text "null" arrives in the copy as an empty,
		// non-null string; COD_ESTADO, COD_TERM_EN and COD_TIPO take the same path.
		if ( this.codigoNull )
			newObj.setNullCodigo();
		else
			newObj.setCodigo(this.getCodigo());
		// Copies through setFecAlta, so the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime again. FEC_DESDE and FEC_HASTA go the same way,
		// while FEC_HOR_ACT is stored unchanged.
		if ( this.fecAltaNull )
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(this.getFecAlta());
		if ( this.codEstadoNull )
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(this.getCodEstado());
		if ( this.nUnidadSuminNull )
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(this.getNUnidadSumin());
		if ( this.fecDesdeNull )
			newObj.setNullFecDesde();
		else
			newObj.setFecDesde(this.getFecDesde());
		if ( this.fecHastaNull )
			newObj.setNullFecHasta();
		else
			newObj.setFecHasta(this.getFecHasta());
		if ( this.nMonedaNull )
			newObj.setNullNMoneda();
		else
			newObj.setNMoneda(this.getNMoneda());
		if ( this.cantidadNull )
			newObj.setNullCantidad();
		else
			newObj.setCantidad(this.getCantidad());
		if ( this.codUnidadNull )
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(this.getCodUnidad());
		if ( this.impDivisaNull )
			newObj.setNullImpDivisa();
		else
			newObj.setImpDivisa(this.getImpDivisa());
		if ( this.impSistemaIvaNull )
			newObj.setNullImpSistemaIva();
		else
			newObj.setImpSistemaIva(this.getImpSistemaIva());
		if ( this.impSistemaNull )
			newObj.setNullImpSistema();
		else
			newObj.setImpSistema(this.getImpSistema());
		if ( this.codTipoCambioNull )
			newObj.setNullCodTipoCambio();
		else
			newObj.setCodTipoCambio(this.getCodTipoCambio());
		if ( this.nConceptosMarcoNull )
			newObj.setNullNConceptosMarco();
		else
			newObj.setNConceptosMarco(this.getNConceptosMarco());
		if ( this.codTermEnNull )
			newObj.setNullCodTermEn();
		else
			newObj.setCodTermEn(this.getCodTermEn());
		if ( this.precioMedioNull )
			newObj.setNullPrecioMedio();
		else
			newObj.setPrecioMedio(this.getPrecioMedio());
		if ( this.porcIvaNull )
			newObj.setNullPorcIva();
		else
			newObj.setPorcIva(this.getPorcIva());
		if ( this.codTipoNull )
			newObj.setNullCodTipo();
		else
			newObj.setCodTipo(this.getCodTipo());
		return newObj;
	}

	/**
	 * Called after loading a row and after each successful insert, insertAll and update, so the
	 * next update sends only the columns changed since then.
	 */
	protected void resetModifiedFlags(){
		nProvisionesModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codigoModified = false;
		fecAltaModified = false;
		codEstadoModified = false;
		nUnidadSuminModified = false;
		fecDesdeModified = false;
		fecHastaModified = false;
		nMonedaModified = false;
		cantidadModified = false;
		codUnidadModified = false;
		impDivisaModified = false;
		impSistemaIvaModified = false;
		impSistemaModified = false;
		codTipoCambioModified = false;
		nConceptosMarcoModified = false;
		codTermEnModified = false;
		precioMedioModified = false;
		porcIvaModified = false;
		codTipoModified = false;
	}

	/**
	 * Marks every column for writing; delete calls it so that a later insert of the same object
	 * sends every column again, nulls included.
	 */
	protected void setModifiedFlags(){
		nProvisionesModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codigoModified = true;
		fecAltaModified = true;
		codEstadoModified = true;
		nUnidadSuminModified = true;
		fecDesdeModified = true;
		fecHastaModified = true;
		nMonedaModified = true;
		cantidadModified = true;
		codUnidadModified = true;
		impDivisaModified = true;
		impSistemaIvaModified = true;
		impSistemaModified = true;
		codTipoCambioModified = true;
		nConceptosMarcoModified = true;
		codTermEnModified = true;
		precioMedioModified = true;
		porcIvaModified = true;
		codTipoModified = true;
	}

	/**
	 * Inserts the reference in the Persistent Storage
	 */
	public boolean insert(Connection _connection) throws SQLException{
		// Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, then binds
		// values in the same order; columns left out take whatever default the table defines.
		StringBuffer strColumns,strValues;
		StringBuffer strSentence;
		char cFirstTime;
		// Separator placed before each column: a space for the first and a comma after that, so no
		// trailing comma ever needs trimming.
		cFirstTime = ' ';
		strColumns = new StringBuffer(301);
		strValues = new StringBuffer(66);
		// Stamps the current time when the caller has not touched FEC_HOR_ACT; because
		// setFecHorAct raises the modified flag, the column is then listed below.
		if ( !fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		// Example: with only the key and CODIGO set, the lists become '
		// "N_PROVISIONES","FEC_HOR_ACT","CODIGO","OPTIMIST_LOCK"' and ' ?,?,?,?'.
		if ( nProvisionesModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_PROVISIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codigoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CODIGO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecAltaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ALTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codEstadoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nUnidadSuminModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecDesdeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_DESDE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecHastaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HASTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nMonedaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MONEDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cantidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codUnidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( impDivisaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_DIVISA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( impSistemaIvaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_SISTEMA_IVA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( impSistemaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_SISTEMA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codTipoCambioModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_CAMBIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nConceptosMarcoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONCEPTOS_MARCO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codTermEnModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( precioMedioModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PRECIO_MEDIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( porcIvaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PORC_IVA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codTipoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, so it always takes the final
		// placeholder index.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 42 is the length of the fixed text: 31 characters for "INSERT INTO CENCMB_PROVISIONES(",
		// 10 for ") VALUES (" and 1 for the closing parenthesis.
		strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PROVISIONES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
    	PreparedStatement ps = null;
		// Placeholder index, incremented for each bound column. The blocks below must test the
		// modified flags in exactly the order the column list was built, or values land in the
		// wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ( nProvisionesModified ){
				if ( nProvisionesNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nProvisiones);
				iIndex++;
			}
			if ( nUsuarioModified ){
				if ( nUsuarioNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			// Dates are bound as Timestamps built from the millisecond value, so the time of day
			// is sent; a null date is bound as a DATE-typed NULL.
			if ( fecHorActModified ){
				if ( fecHorActNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if ( codigoModified ){
				if ( codigoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codigo);
				iIndex++;
			}
			if ( fecAltaModified ){
				if ( fecAltaNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
				iIndex++;
			}
			if ( codEstadoModified ){
				if ( codEstadoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				iIndex++;
			}
			if ( nUnidadSuminModified ){
				if ( nUnidadSuminNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUnidadSumin);
				iIndex++;
			}
			if ( fecDesdeModified ){
				if ( fecDesdeNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
				iIndex++;
			}
			if ( fecHastaModified ){
				if ( fecHastaNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
				iIndex++;
			}
			if ( nMonedaModified ){
				if ( nMonedaNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nMoneda);
				iIndex++;
			}
			if ( cantidadModified ){
				if ( cantidadNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, cantidad);
				iIndex++;
			}
			if ( codUnidadModified ){
				if ( codUnidadNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			if ( impDivisaModified ){
				if ( impDivisaNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impDivisa);
				iIndex++;
			}
			if ( impSistemaIvaModified ){
				if ( impSistemaIvaNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impSistemaIva);
				iIndex++;
			}
			if ( impSistemaModified ){
				if ( impSistemaNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impSistema);
				iIndex++;
			}
			if ( codTipoCambioModified ){
				if ( codTipoCambioNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, codTipoCambio);
				iIndex++;
			}
			if ( nConceptosMarcoModified ){
				if ( nConceptosMarcoNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nConceptosMarco);
				iIndex++;
			}
			if ( codTermEnModified ){
				if ( codTermEnNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTermEn);
				iIndex++;
			}
			if ( precioMedioModified ){
				if ( precioMedioNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, precioMedio);
				iIndex++;
			}
			if ( porcIvaModified ){
				if ( porcIvaNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, porcIva);
				iIndex++;
			}
			if ( codTipoModified ){
				if ( codTipoNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codTipo);
				iIndex++;
			}
			// In the example above the lock takes index 4; a newly inserted row always starts with
			// lock 1.
			ps.setLong(iIndex, 1L);
			// The object's lock is set to match the value just bound, ready for a later update or
			// delete of this row.
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if ( null != ps )
				ps.close();
		}
		// Reached only when executeUpdate did not throw; errors surface as SQLException, so any
		// call that gets this far returns true.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts the reference in the Persistent Storage
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
    	// Writes every column through the fixed SQL_INSERT_ALL and ignores the modified flags.
    	// Unlike insert, it does not stamp FEC_HOR_ACT, so an unset timestamp is written as NULL.
    	PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Do the insert
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Placeholders follow the column order of SQL_INSERT_ALL, one per field: indexes 1 to
			// 21 hold the data columns and index 22 the lock.
			if ( nProvisionesNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nProvisiones);
			iIndex++;
			if ( nUsuarioNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if ( fecHorActNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if ( codigoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codigo);
			iIndex++;
			if ( fecAltaNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
			iIndex++;
			if ( codEstadoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);
			iIndex++;
			if ( nUnidadSuminNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUnidadSumin);
			iIndex++;
			if ( fecDesdeNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
			iIndex++;
			if ( fecHastaNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
			iIndex++;
			if ( nMonedaNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nMoneda);
			iIndex++;
			if ( cantidadNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, cantidad);
			iIndex++;
			if ( codUnidadNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codUnidad);
			iIndex++;
			if ( impDivisaNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impDivisa);
			iIndex++;
			if ( impSistemaIvaNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impSistemaIva);
			iIndex++;
			if ( impSistemaNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impSistema);
			iIndex++;
			if ( codTipoCambioNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, codTipoCambio);
			iIndex++;
			if ( nConceptosMarcoNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nConceptosMarco);
			iIndex++;
			if ( codTermEnNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTermEn);
			iIndex++;
			if ( precioMedioNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, precioMedio);
			iIndex++;
			if ( porcIvaNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, porcIva);
			iIndex++;
			if ( codTipoNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipo);
			iIndex++;
			// Index 22, the OPTIMIST_LOCK placeholder; a new row starts at lock 1 here, as in
			// insert.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if ( null != ps )
				ps.close();
		}
		// Clears the flags so that a following update sends only later changes.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the reference in the Persistent Storage
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet;
		StringBuffer strSentence;
		char cFirstTime;
		boolean hasColumnToUpdate = false;
		// Lock value written by this update; it replaces the object's own lock only after the
		// row-count check passes.
		long lNextOptimistLock = 1L;
		cFirstTime = ' ';
		strSet = new StringBuffer(345);
		// As in insert, an untouched FEC_HOR_ACT is refreshed to the current time on every update
		// call.
		if ( !fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		// Builds the SET list from modified columns in the same order as insert. For example, if
		// only CANTIDAD changed, the list is ' FEC_HOR_ACT=?,CANTIDAD=?,OPTIMIST_LOCK=?'.
		if ( nProvisionesModified ){
			strSet.append(cFirstTime);
			strSet.append("N_PROVISIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUsuarioModified ){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codigoModified ){
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecAltaModified ){
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codEstadoModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUnidadSuminModified ){
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecDesdeModified ){
			strSet.append(cFirstTime);
			strSet.append("FEC_DESDE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHastaModified ){
			strSet.append(cFirstTime);
			strSet.append("FEC_HASTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nMonedaModified ){
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantidadModified ){
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUnidadModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( impDivisaModified ){
			strSet.append(cFirstTime);
			strSet.append("IMP_DIVISA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( impSistemaIvaModified ){
			strSet.append(cFirstTime);
			strSet.append("IMP_SISTEMA_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( impSistemaModified ){
			strSet.append(cFirstTime);
			strSet.append("IMP_SISTEMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoCambioModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nConceptosMarcoModified ){
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTermEnModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( precioMedioModified ){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_MEDIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( porcIvaModified ){
			strSet.append(cFirstTime);
			strSet.append("PORC_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always the last SET item, so its placeholder follows every data column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if ( hasColumnToUpdate ){
			// 72 covers the fixed text: 30 characters for "UPDATE CENCMB_PROVISIONES SET " and 42
			// for the WHERE clause.
			strSentence = new StringBuffer(72+strSet.length());
			strSentence.append("UPDATE CENCMB_PROVISIONES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_PROVISIONES=? AND OPTIMIST_LOCK=?");
    		PreparedStatement psUpdate = null;
			// Bind order is the data columns in SET order, then the new lock, then the key and the
			// old lock for the WHERE clause; in the CANTIDAD example these are indexes 1 to 5.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( nProvisionesModified ){
					if ( nProvisionesNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nProvisiones);
					iIndex++;
				}
				if ( nUsuarioModified ){
					if ( nUsuarioNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if ( fecHorActModified ){
					if ( fecHorActNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if ( codigoModified ){
					if ( codigoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codigo);
					iIndex++;
				}
				if ( fecAltaModified ){
					if ( fecAltaNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
					iIndex++;
				}
				if ( codEstadoModified ){
					if ( codEstadoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if ( nUnidadSuminModified ){
					if ( nUnidadSuminNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUnidadSumin);
					iIndex++;
				}
				if ( fecDesdeModified ){
					if ( fecDesdeNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
					iIndex++;
				}
				if ( fecHastaModified ){
					if ( fecHastaNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
					iIndex++;
				}
				if ( nMonedaModified ){
					if ( nMonedaNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nMoneda);
					iIndex++;
				}
				if ( cantidadModified ){
					if ( cantidadNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, cantidad);
					iIndex++;
				}
				if ( codUnidadModified ){
					if ( codUnidadNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				if ( impDivisaModified ){
					if ( impDivisaNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impDivisa);
					iIndex++;
				}
				if ( impSistemaIvaModified ){
					if ( impSistemaIvaNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impSistemaIva);
					iIndex++;
				}
				if ( impSistemaModified ){
					if ( impSistemaNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impSistema);
					iIndex++;
				}
				if ( codTipoCambioModified ){
					if ( codTipoCambioNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, codTipoCambio);
					iIndex++;
				}
				if ( nConceptosMarcoModified ){
					if ( nConceptosMarcoNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nConceptosMarco);
					iIndex++;
				}
				if ( codTermEnModified ){
					if ( codTermEnNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTermEn);
					iIndex++;
				}
				if ( precioMedioModified ){
					if ( precioMedioNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, precioMedio);
					iIndex++;
				}
				if ( porcIvaModified ){
					if ( porcIvaNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, porcIva);
					iIndex++;
				}
				if ( codTipoModified ){
					if ( codTipoNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipo);
					iIndex++;
				}
				// The counter wraps: a lock of 5 becomes 6, while 99 becomes 1, so a counter that
				// starts at 1 cycles through 1 to 99.
				if (optimistLock < 99L )
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Finally, the primary key
				psUpdate.setLong(iIndex, nProvisiones);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is gone or its lock differs. The exception skips the
				// lines below, leaving this object's lock and modified flags as they were so the
				// caller can reload and retry.
				if ( 0 == psUpdate.executeUpdate() )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROVISIONES");
			} finally {
				if ( null != psUpdate )
					psUpdate.close();
			}
			// Only after a matching row was updated does the object adopt the new lock and clear
			// its flags.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the reference in the Persistent Storage
	 */
 	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    	// Deletes by key and lock only, whatever the modified flags say.
    	PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Do the delete
			ps = _connection.prepareStatement(SQL_DELETE);
			// The keys
			ps.setLong(iIndex, nProvisiones);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows means the key is absent or the lock has moved on since this object was
			// loaded; that case is raised as GcgcCorruptedRegisterException.
			if ( 0 == ps.executeUpdate() )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROVISIONES");
		} finally {
			if ( null != ps )
				ps.close();
		}
		// After deleting, every column is marked modified, so calling insert on the same object
		// writes all current values back, with the lock restarted at 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the reference from the Persistent Storage, and returns a new
	 * 	CencmbProvisiones, or null if it does not exist.
	 */
	public static CencmbProvisiones read (Connection _connection, long _nProvisiones) throws SQLException {
		// Returns a new object rather than filling an existing one; the caller receives null when
		// no row has the given key.
		CencmbProvisiones refCencmbProvisiones = new CencmbProvisiones();
    	PreparedStatement ps = null;
		int iIndex = 1;
       	ps = _connection.prepareStatement(SQL_READ);
		// Key
		ps.setLong(iIndex, _nProvisiones);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded; any further rows are ignored.
		if (rs.next()) {
			// One found: fill it
			refCencmbProvisiones.loadResultSet(rs);
		} else {
			// None found: set to null
			refCencmbProvisiones = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCencmbProvisiones;
	}

	/**
	 * Retrieves the attributes from a <code> ResultSet</code>
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	   	// Reads each column by name and takes its null flag from wasNull right after the read, so
	   	// each read must stay directly followed by its own wasNull check.
	   	nProvisiones = _rs.getLong("N_PROVISIONES");
	   	nProvisionesNull = _rs.wasNull();
	   	nUsuario = _rs.getLong("N_USUARIO");
	   	nUsuarioNull = _rs.wasNull();
		// getDate is called a second time when the first result is non-null; wasNull then reflects
		// that second read of the same column, so the null flag still matches it.
		if (null != _rs.getDate("FEC_HOR_ACT"))
		   	fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		   	fecHorAct = null;
	   	fecHorActNull = _rs.wasNull();
	   	// The lock is read like any other column, so a later update or delete compares against the
	   	// value stored when the row was loaded.
	   	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	   	optimistLockNull = _rs.wasNull();
	   	codigo = _rs.getString("CODIGO");
	   	codigoNull = _rs.wasNull();
		if (null != _rs.getDate("FEC_ALTA"))
		   	fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
		else
		   	fecAlta = null;
	   	fecAltaNull = _rs.wasNull();
	   	codEstado = _rs.getString("COD_ESTADO");
	   	codEstadoNull = _rs.wasNull();
	   	nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
	   	nUnidadSuminNull = _rs.wasNull();
		if (null != _rs.getDate("FEC_DESDE"))
		   	fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
		else
		   	fecDesde = null;
	   	fecDesdeNull = _rs.wasNull();
		if (null != _rs.getDate("FEC_HASTA"))
		   	fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
		else
		   	fecHasta = null;
	   	fecHastaNull = _rs.wasNull();
	   	nMoneda = _rs.getLong("N_MONEDA");
	   	nMonedaNull = _rs.wasNull();
	   	// For a NULL numeric column, getDouble and getLong return 0; only the null flag taken from
	   	// wasNull records the difference.
	   	cantidad = _rs.getDouble("CANTIDAD");
	   	cantidadNull = _rs.wasNull();
	   	codUnidad = _rs.getLong("COD_UNIDAD");
	   	codUnidadNull = _rs.wasNull();
	   	impDivisa = _rs.getDouble("IMP_DIVISA");
	   	impDivisaNull = _rs.wasNull();
	   	impSistemaIva = _rs.getDouble("IMP_SISTEMA_IVA");
	   	impSistemaIvaNull = _rs.wasNull();
	   	impSistema = _rs.getDouble("IMP_SISTEMA");
	   	impSistemaNull = _rs.wasNull();
	   	codTipoCambio = _rs.getDouble("COD_TIPO_CAMBIO");
	   	codTipoCambioNull = _rs.wasNull();
	   	nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
	   	nConceptosMarcoNull = _rs.wasNull();
	   	codTermEn = _rs.getString("COD_TERM_EN");
	   	codTermEnNull = _rs.wasNull();
	   	precioMedio = _rs.getDouble("PRECIO_MEDIO");
	   	precioMedioNull = _rs.wasNull();
	   	porcIva = _rs.getDouble("PORC_IVA");
	   	porcIvaNull = _rs.wasNull();
	   	codTipo = _rs.getString("COD_TIPO");
	   	codTipoNull = _rs.wasNull();
		// Clearing the flags here means that, until a setter is called, an update of a freshly
		// loaded object sends only FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}


	/**
	 * Retrieves a <code>java.util.Vector</code> of CencmbProvisiones objects based
	 * on parameters: WHERE clause and ORDER BY clause.
	 * Both parameters are optionals and can be entered as null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds a plain Statement query and appends the where and sort text as given, so both
		// must be SQL fragments that are valid against this table's columns.
		String query = "SELECT * FROM CENCMB_PROVISIONES ";
		// Null, empty or blank text is skipped. For example, where "COD_ESTADO='A'" and sort
		// "FEC_ALTA" give SELECT * FROM CENCMB_PROVISIONES WHERE COD_ESTADO='A'  ORDER BY
		// FEC_ALTA.
		if (_where != null && _where.trim().length() > 0 )
			query = query + "WHERE " +  _where + " ";
		if (_sort != null && _sort.trim().length() > 0 )
			query = query + " ORDER BY " +  _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbProvisioneses = new Vector();
		// Each row is turned into its own object before the method returns, so the whole result
		// stays in memory; an empty result yields an empty Vector, not null.
		while (ls_rs.next()) {
			CencmbProvisiones myCencmbProvisiones = new CencmbProvisiones();
			myCencmbProvisiones.loadResultSet(ls_rs);
			myCencmbProvisioneses.addElement(myCencmbProvisiones);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbProvisioneses;
	}

	/**
	 * Retrieves a <code>SQLIterator</code> of CencmbProvisiones objects based
	 * on parameters: WHERE clause and ORDER BY clause.
	 * Both parameters in are optional and can be entered as null.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		// Same query text as search, but rows become objects one at a time as the caller iterates.
		String query = "SELECT * FROM CENCMB_PROVISIONES ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement and result set stay open after this method returns; the caller must call
		// close on the iterator, which closes both.
		ISQLIterator itCencmbProvisioneses = new SQLIterator(ls_rs);
		return itCencmbProvisioneses;
	}

	/**
	 * Retrieves the number of records in a table, based on a where clause
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		long ll_recordCount;
		// COUNT returns one row even when nothing matches, so a single next call is enough and the
		// result is 0 for no matches.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PROVISIONES ";
		if (_where != null && _where.trim().length() > 0 )
			query = query + "WHERE " +  _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Retrieves the sum of a column over the records matching a where clause
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		double ld_sumatory;
		// The column name is spliced into the SQL text, so it must name a real column; each public
		// sum method passes a fixed name.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PROVISIONES ";
		if (_where != null && _where.trim().length() > 0 )
			query = query + "WHERE " +  _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match
		// and a true total of zero look the same.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate function to a column over the records matching a where clause
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		Object obj_result;
		// Builds SELECT f(column), taking both the function and the column name as given;
		// maxByCriteria and minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function +"(" + _columnName + ") AS CALCULATION FROM CENCMB_PROVISIONES ";
		if (_where != null && _where.trim().length() > 0 )
			query = query + "WHERE " +  _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		// An aggregate without GROUP BY yields one row, so the result is null only when the
		// aggregate itself is NULL, as for MAX over no rows.
		if (ls_rs.next()){
			// Disguise returned object as either a date or a double
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; other
			// types are returned as the driver gives them.
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Retrieves the highest number for a field depending on a criteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		// The result is a Double when the driver returns a BigDecimal, a java.sql.Date when it
		// returns a Timestamp, or null when nothing matches.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Retrieves the lowest number for a field depending on a criteria.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		// Same conversions and null result as maxByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * New OID for the table
	 */
	public void newId(Connection _connection) throws SQLException {
		// Asks the default sequence generator for the next value of CENCMB_SEQ_PROVISIONES,
		// passing this class name and the caller's connection. It stores the value as the key,
		// which marks it for the next insert.
		setNProvisiones(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence("CENCMB_SEQ_PROVISIONES",
						this.getClass().getName(), _connection));
	}

	/**
	 * New OID for the table
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for the sequence call and hands it back in the
		// finally block, whether or not the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (null != conn)
				refPool.freeConnection(conn);
		}
	}



	/**
	 * Convenience Class for accessing the database
	 */
	protected static class SQLIterator implements ISQLIterator {
		// java.sql objects
		ResultSet rs;

		/**
		 * True while rs sits on a row not yet returned; it holds the result of the most recent
		 * rs.next call.
		 */
		boolean ne;

		/**
		 * Advances to the first row at once, so hasNext is correct before any call to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances the cursor before returning, so each row is read
		 * exactly once; with no pending row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbProvisiones myCencmbProvisiones = new CencmbProvisiones();
				myCencmbProvisiones.loadResultSet(rs);
				// Iterate
				ne = rs.next();
				// And return the object
				return myCencmbProvisiones;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement obtained from the result set, then the result set itself;
		 * searchIterator leaves both open, so this method is the one place they get closed.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	} // Iterator
} // Class
