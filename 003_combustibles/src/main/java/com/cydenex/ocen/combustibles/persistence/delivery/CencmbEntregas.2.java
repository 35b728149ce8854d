package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Holds the column values of one record. Each column is kept as three fields: the value, a Null
 * flag and a Modified flag. A fresh instance reports every column as null and unmodified. Every
 * setter, including the setNull... ones, marks its column modified, so an explicit write of null
 * can be told apart from a column that was never touched.
 */
public class CencmbEntregas {

    private long codEmpresa;
    /**
     * This starts true, so a column that was never set reads as null rather than as the primitive
     * default 0.
     */
    private boolean codEmpresaNull = true;
    /**
     * This starts false, and nothing in this class sets it back to false. Once any setter for this
     * column runs, it stays true.
     */
    private boolean codEmpresaModified = false;

    private String codMedioEnt;
    private boolean codMedioEntNull = true;
    private boolean codMedioEntModified = false;

    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;

    private long nMarcosEntrega;
    private boolean nMarcosEntregaNull = true;
    private boolean nMarcosEntregaModified = false;

    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;

    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;

    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;

    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;

    private String puntoEntrega;
    private boolean puntoEntregaNull = true;
    private boolean puntoEntregaModified = false;

    private double cantidadEntrega;
    private boolean cantidadEntregaNull = true;
    private boolean cantidadEntregaModified = false;

    private long codUnidadEnt;
    private boolean codUnidadEntNull = true;
    private boolean codUnidadEntModified = false;

    private double factorConvEnt;
    private boolean factorConvEntNull = true;
    private boolean factorConvEntModified = false;

    private double cantidadEntPago;
    private boolean cantidadEntPagoNull = true;
    private boolean cantidadEntPagoModified = false;

    private double factorConvExist;
    private boolean factorConvExistNull = true;
    private boolean factorConvExistModified = false;

    private double cantidadExist;
    private boolean cantidadExistNull = true;
    private boolean cantidadExistModified = false;

    private long codUnidadExist;
    private boolean codUnidadExistNull = true;
    private boolean codUnidadExistModified = false;

    private double cantidadRefer;
    private boolean cantidadReferNull = true;
    private boolean cantidadReferModified = false;

    private long nEntregasLote;
    private boolean nEntregasLoteNull = true;
    private boolean nEntregasLoteModified = false;

    private long nPeticionesComb;
    private boolean nPeticionesCombNull = true;
    private boolean nPeticionesCombModified = false;

    private long nComprPago;
    private boolean nComprPagoNull = true;
    private boolean nComprPagoModified = false;

    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private boolean nPrefacturasModified = false;

    private long nContServicios;
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;

    private long nPrefacturasDesb;
    private boolean nPrefacturasDesbNull = true;
    private boolean nPrefacturasDesbModified = false;

    private long nComprDesb;
    private boolean nComprDesbNull = true;
    private boolean nComprDesbModified = false;

	/**
	 * Primitive setters always clear the null flag. A long cannot carry null, so
	 * setNullCodEmpresa() is the only way to make this column null.
	 */
	public void setCodEmpresa(long _codEmpresa) {
		this.codEmpresa = _codEmpresa;
		this.codEmpresaModified = true;
		this.codEmpresaNull = false;
	}

	/**
	 * The field goes back to 0 while the flag records null, so a 0 in the field is ambiguous.
	 * isNullCodEmpresa() is the only reliable test.
	 */
	public void setNullCodEmpresa() {
		this.codEmpresa = 0;
		this.codEmpresaModified = true;
		this.codEmpresaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_EMPRESA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_EMPRESA de la consulta realizada.
     */
    public static double sumCodEmpresa(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        // The column name is a fixed string literal that the compiler does not check, so it must
        // be changed together with the column. The result is a double even for integer columns.
        // Integer sums above 2^53 (9,007,199,254,740,992) therefore lose exactness; for example,
        // 2^53 + 1 comes back as 2^53.
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }

    /**
     * Use this flag, not the numeric value, to decide whether the column holds data, because a
     * null column and a stored 0 hold the same number.
     */
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }

    /**
     * This never returns null, so callers can use the result without a null check.
     */
    public String getCodMedioEnt() {
        if (codMedioEnt == null)
            return "";
        // The literal text "null" also comes back as "", so this getter cannot tell a null column
        // from a stored "" or "null". Only isNullCodMedioEnt() makes that distinction.
        if (codMedioEnt.equals("null"))
            return "";
        return codMedioEnt;
    }

	public void setCodMedioEnt(String _codMedioEnt) {
		this.codMedioEnt = _codMedioEnt;
		this.codMedioEntModified = true;
		// The null flag follows the argument alone. setCodMedioEnt("null") or setCodMedioEnt("")
		// leaves the flag false, even though getCodMedioEnt() then returns "".
		this.codMedioEntNull = (codMedioEnt==null);
	}

    /**
     * This has the same effect as setCodMedioEnt(null).
     */
    public void setNullCodMedioEnt() {
        codMedioEnt = null;
        codMedioEntModified = true;
        codMedioEntNull = true;
    }

    public boolean isNullCodMedioEnt() {
        return codMedioEntNull;
    }

    /**
     * This returns 0 both for a stored 0 and for a null column, so check isNullNUnidadSumin()
     * first.
     */
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin = _nUnidadSumin;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = false;
	}

	/**
	 * Like every numeric setNull... method, this zeroes the value and marks the column both
	 * modified and null.
	 */
	public void setNullNUnidadSumin() {
		this.nUnidadSumin = 0;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_UNIDAD_SUMIN de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_UNIDAD_SUMIN de la consulta realizada.
     */
    public static double sumNUnidadSumin(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        // This follows the same rules as sumCodEmpresa: a literal column name and a double result.
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin() {
        return nUnidadSuminNull;
    }

    public long getNMarcosEntrega() {
        return nMarcosEntrega;
    }

	public void setNMarcosEntrega(long _nMarcosEntrega) {
		this.nMarcosEntrega = _nMarcosEntrega;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = false;
	}

	public void setNullNMarcosEntrega() {
		this.nMarcosEntrega = 0;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_MARCOS_ENTREGA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_MARCOS_ENTREGA de la consulta realizada.
     */
    public static double sumNMarcosEntrega(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
    }

    public boolean isNullNMarcosEntrega() {
        return nMarcosEntregaNull;
    }

    /**
     * This returns 0 for a null column as well as for a stored code 0, so
     * isNullCodTipoCombustible() is the test for a missing value.
     */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

	public void setCodTipoCombustible(long _codTipoCombustible) {
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible() {
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_TIPO_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_TIPO_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumCodTipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }

    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible() {
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_SUBTIPO_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_SUBTIPO_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumCodSubtipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }

    public long getNCombustible() {
        return nCombustible;
    }

	public void setNCombustible(long _nCombustible) {
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}

	public void setNullNCombustible() {
		this.nCombustible = 0;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumNCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    public Date getFecAlta() {
        // This returns the stored reference itself. A caller that mutates it changes this object's
        // value, and fecAltaModified stays as it was.
        return fecAlta;
    }

	/**
	 * setFecAlta and setFecAltaExtended share the same value and flags, so whichever runs last
	 * decides whether the stored date keeps its time.
	 */
	public void setFecAlta(Date _fecAlta) {

		/*
		 * De forma predeterminada se elimina la hora de la fecha. Si desea conservar la hora
		 * debe utilizar el método setFecAltaExtended().
		 */
		this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		// The column is marked modified even when the new date equals the old one. The flag
		// records that a write happened, not that the value changed.
		this.fecAltaModified = true;
		// The flag is read after the conversion, so it is true exactly when the stored value is
		// null, whatever the argument was.
		this.fecAltaNull = (fecAlta==null);
	}

    /**
     * Almacena el valor de la fecha completa, incluyendo la fecha y la hora, a diferencia del
     * método predeterminado que sólo almacena la fecha.
     */
	public void setFecAltaExtended(Date _fecAlta) {
		// The given Date is stored as is, without a copy. java.sql.Date is mutable, so a later
		// setTime by the caller also changes fecAlta without marking it modified.
		this.fecAlta = _fecAlta;
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta==null);
	}

    /**
     * This stores null directly, whereas setFecAlta() passes its argument through the date helper
     * first.
     */
    public void setNullFecAlta() {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }

    public boolean isNullFecAlta() {
        return fecAltaNull;
    }

    public String getPuntoEntrega() {
        if (puntoEntrega == null)
            return "";
        // This follows the same rule as getCodMedioEnt(): null and the text "null" both read as
        // "". Only isNullPuntoEntrega() separates a null column from a stored string.
        if (puntoEntrega.equals("null"))
            return "";
        return puntoEntrega;
    }

	public void setPuntoEntrega(String _puntoEntrega) {
		this.puntoEntrega = _puntoEntrega;
		this.puntoEntregaModified = true;
		// Only a Java null marks the column null. The strings "" and "null" are kept as values
		// with the flag left false.
		this.puntoEntregaNull = (puntoEntrega==null);
	}

    public void setNullPuntoEntrega() {
        puntoEntrega = null;
        puntoEntregaModified = true;
        puntoEntregaNull = true;
    }

    public boolean isNullPuntoEntrega() {
        return puntoEntregaNull;
    }

    /**
     * A null column reads as 0.0 here, the same as a real zero quantity.
     */
    public double getCantidadEntrega() {
        return cantidadEntrega;
    }

	/**
	 * Any double is accepted, including NaN and the infinities. The null flag is cleared in every
	 * case.
	 */
	public void setCantidadEntrega(double _cantidadEntrega) {
		this.cantidadEntrega = _cantidadEntrega;
		this.cantidadEntregaModified = true;
		this.cantidadEntregaNull = false;
	}

	public void setNullCantidadEntrega() {
		this.cantidadEntrega = 0;
		this.cantidadEntregaModified = true;
		this.cantidadEntregaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_ENTREGA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_ENTREGA de la consulta realizada.
     */
    public static double sumCantidadEntrega(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENTREGA");
    }

    public boolean isNullCantidadEntrega() {
        return cantidadEntregaNull;
    }

    public long getCodUnidadEnt() {
        return codUnidadEnt;
    }

	public void setCodUnidadEnt(long _codUnidadEnt) {
		this.codUnidadEnt = _codUnidadEnt;
		this.codUnidadEntModified = true;
		this.codUnidadEntNull = false;
	}

	public void setNullCodUnidadEnt() {
		this.codUnidadEnt = 0;
		this.codUnidadEntModified = true;
		this.codUnidadEntNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_UNIDAD_ENT de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_UNIDAD_ENT de la consulta realizada.
     */
    public static double sumCodUnidadEnt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_ENT");
    }

    public boolean isNullCodUnidadEnt() {
        return codUnidadEntNull;
    }

    /**
     * A null factor reads as 0.0. Used as a divisor, it gives Infinity (10 / 0.0 in Java), and
     * used as a multiplier it zeroes the product. Check isNullFactorConvEnt() before using the
     * value in a conversion.
     */
    public double getFactorConvEnt() {
        return factorConvEnt;
    }

	public void setFactorConvEnt(double _factorConvEnt) {
		this.factorConvEnt = _factorConvEnt;
		this.factorConvEntModified = true;
		this.factorConvEntNull = false;
	}

	public void setNullFactorConvEnt() {
		this.factorConvEnt = 0;
		this.factorConvEntModified = true;
		this.factorConvEntNull = true;
	}

    /**
     * <p>Obtiene la suma del campo FACTOR_CONV_ENT de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo FACTOR_CONV_ENT de la consulta realizada.
     */
    public static double sumFactorConvEnt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_CONV_ENT");
    }

    public boolean isNullFactorConvEnt() {
        return factorConvEntNull;
    }

    public double getCantidadEntPago() {
        return cantidadEntPago;
    }

	public void setCantidadEntPago(double _cantidadEntPago) {
		this.cantidadEntPago = _cantidadEntPago;
		this.cantidadEntPagoModified = true;
		this.cantidadEntPagoNull = false;
	}

	public void setNullCantidadEntPago() {
		this.cantidadEntPago = 0;
		this.cantidadEntPagoModified = true;
		this.cantidadEntPagoNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_ENT_PAGO de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_ENT_PAGO de la consulta realizada.
     */
    public static double sumCantidadEntPago(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENT_PAGO");
    }

    public boolean isNullCantidadEntPago() {
        return cantidadEntPagoNull;
    }

    /**
     * This has the same 0.0 behaviour for a null column as getFactorConvEnt(). Check
     * isNullFactorConvExist() before dividing or multiplying by the result.
     */
    public double getFactorConvExist() {
        return factorConvExist;
    }

	public void setFactorConvExist(double _factorConvExist) {
		this.factorConvExist = _factorConvExist;
		this.factorConvExistModified = true;
		this.factorConvExistNull = false;
	}

	public void setNullFactorConvExist() {
		this.factorConvExist = 0;
		this.factorConvExistModified = true;
		this.factorConvExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo FACTOR_CONV_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo FACTOR_CONV_EXIST de la consulta realizada.
     */
    public static double sumFactorConvExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_CONV_EXIST");
    }

    public boolean isNullFactorConvExist() {
        return factorConvExistNull;
    }

    public double getCantidadExist() {
        return cantidadExist;
    }

	public void setCantidadExist(double _cantidadExist) {
		this.cantidadExist = _cantidadExist;
		this.cantidadExistModified = true;
		this.cantidadExistNull = false;
	}

	public void setNullCantidadExist() {
		this.cantidadExist = 0;
		this.cantidadExistModified = true;
		this.cantidadExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_EXIST de la consulta realizada.
     */
    public static double sumCantidadExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_EXIST");
    }

    public boolean isNullCantidadExist() {
        return cantidadExistNull;
    }

    public long getCodUnidadExist() {
        return codUnidadExist;
    }

	public void setCodUnidadExist(long _codUnidadExist) {
		this.codUnidadExist = _codUnidadExist;
		this.codUnidadExistModified = true;
		this.codUnidadExistNull = false;
	}

	public void setNullCodUnidadExist() {
		this.codUnidadExist = 0;
		this.codUnidadExistModified = true;
		this.codUnidadExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_UNIDAD_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_UNIDAD_EXIST de la consulta realizada.
     */
    public static double sumCodUnidadExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_EXIST");
    }

    public boolean isNullCodUnidadExist() {
        return codUnidadExistNull;
    }

    public double getCantidadRefer() {
        return cantidadRefer;
    }

	public void setCantidadRefer(double _cantidadRefer) {
		this.cantidadRefer = _cantidadRefer;
		this.cantidadReferModified = true;
		this.cantidadReferNull = false;
	}

	public void setNullCantidadRefer() {
		this.cantidadRefer = 0;
		this.cantidadReferModified = true;
		this.cantidadReferNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_REFER de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_REFER de la consulta realizada.
     */
    public static double sumCantidadRefer(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_REFER");
    }

    public boolean isNullCantidadRefer() {
        return cantidadReferNull;
    }

    /**
     * As with the other long columns, 0 is returned both when the column is null and when it
     * stores 0.
     */
    public long getNEntregasLote() {
        return nEntregasLote;
    }

	public void setNEntregasLote(long _nEntregasLote) {
		this.nEntregasLote = _nEntregasLote;
		this.nEntregasLoteModified = true;
		this.nEntregasLoteNull = false;
	}

	public void setNullNEntregasLote() {
		this.nEntregasLote = 0;
		this.nEntregasLoteModified = true;
		this.nEntregasLoteNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_ENTREGAS_LOTE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_ENTREGAS_LOTE de la consulta realizada.
     */
    public static double sumNEntregasLote(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS_LOTE");
    }

    public boolean isNullNEntregasLote() {
        return nEntregasLoteNull;
    }

    public long getNPeticionesComb() {
        return nPeticionesComb;
    }

	public void setNPeticionesComb(long _nPeticionesComb) {
		this.nPeticionesComb = _nPeticionesComb;
		this.nPeticionesCombModified = true;
		this.nPeticionesCombNull = false;
	}

	public void setNullNPeticionesComb() {
		this.nPeticionesComb = 0;
		this.nPeticionesCombModified = true;
		this.nPeticionesCombNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PETICIONES_COMB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PETICIONES_COMB de la consulta realizada.
     */
    public static double sumNPeticionesComb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
    }

    public boolean isNullNPeticionesComb() {
        return nPeticionesCombNull;
    }

    public long getNComprPago() {
        return nComprPago;
    }

	public void setNComprPago(long _nComprPago) {
		this.nComprPago = _nComprPago;
		this.nComprPagoModified = true;
		this.nComprPagoNull = false;
	}

	public void setNullNComprPago() {
		this.nComprPago = 0;
		this.nComprPagoModified = true;
		this.nComprPagoNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMPR_PAGO de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMPR_PAGO de la consulta realizada.
     */
    public static double sumNComprPago(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
    }

    public boolean isNullNComprPago() {
        return nComprPagoNull;
    }

    public long getNPrefacturas() {
        return nPrefacturas;
    }

	public void setNPrefacturas(long _nPrefacturas) {
		this.nPrefacturas = _nPrefacturas;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = false;
	}

	public void setNullNPrefacturas() {
		this.nPrefacturas = 0;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PREFACTURAS de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PREFACTURAS de la consulta realizada.
     */
    public static double sumNPrefacturas(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS");
    }

    public boolean isNullNPrefacturas() {
        return nPrefacturasNull;
    }

    public long getNContServicios() {
        return nContServicios;
    }

	public void setNContServicios(long _nContServicios) {
		this.nContServicios = _nContServicios;
		this.nContServiciosModified = true;
		this.nContServiciosNull = false;
	}

	public void setNullNContServicios() {
		this.nContServicios = 0;
		this.nContServiciosModified = true;
		this.nContServiciosNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_CONT_SERVICIOS de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_CONT_SERVICIOS de la consulta realizada.
     */
    public static double sumNContServicios(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }

    public boolean isNullNContServicios() {
        return nContServiciosNull;
    }

    public long getNPrefacturasDesb() {
        return nPrefacturasDesb;
    }

	public void setNPrefacturasDesb(long _nPrefacturasDesb) {
		this.nPrefacturasDesb = _nPrefacturasDesb;
		this.nPrefacturasDesbModified = true;
		this.nPrefacturasDesbNull = false;
	}

	public void setNullNPrefacturasDesb() {
		this.nPrefacturasDesb = 0;
		this.nPrefacturasDesbModified = true;
		this.nPrefacturasDesbNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PREFACTURAS_DESB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PREFACTURAS_DESB de la consulta realizada.
     */
    public static double sumNPrefacturasDesb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS_DESB");
    }

    public boolean isNullNPrefacturasDesb() {
        return nPrefacturasDesbNull;
    }

    public long getNComprDesb() {
        return nComprDesb;
    }

	public void setNComprDesb(long _nComprDesb) {
		this.nComprDesb = _nComprDesb;
		this.nComprDesbModified = true;
		this.nComprDesbNull = false;
	}

	public void setNullNComprDesb() {
		this.nComprDesb = 0;
		this.nComprDesbModified = true;
		this.nComprDesbNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMPR_DESB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMPR_DESB de la consulta realizada.
     */
    public static double sumNComprDesb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_DESB");
    }

    public boolean isNullNComprDesb() {
        return nComprDesbNull;
    }
}
