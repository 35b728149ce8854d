package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
 * Información de una fórmula.
 */
public class CenMamInfoForm
{
    /**
     * Constructor vacío.
     */
    public CenMamInfoForm()
    {
        // All fields start neutral: ids and counters at 0, dates and units at null, and flags
        // false except _flg_depend_fc.
        _id_measure = (long)0 ;
        _flg_average = false ;
        _id_m_formula = (long)0 ;
        _const_add_value = (double)0 ;
        // The multiplier starts at 0, not 1, so a form that never calls setConstMulValue carries a
        // zero multiplier.
        _const_mul_value = (double)0 ;
        // With _id_fc at 0 and _flg_depend_fc true, a fresh form reports a dependence on a
        // conversion factor whose id is 0.
        _id_fc = (long)0 ;
        // Timestamps stay null until set, and their getters then return null rather than a default
        // date.
        _last_date_measure_ts = null ;
        _last_date_mea_corr_ts = null;
        // Both limits start at 0, and no setter checks that the lower limit stays below the upper
        // one.
        _limit_up = (double)0 ;
        _limit_down = (double)0 ;
        // _periodicity and _period_units already get 0 and null at their declaration; the
        // constructor repeats those values.
        _periodicity = (long)0 ;
        _period_units = null;
        _flg_depend_fc = true;
        _last_date_end_ts = null;
        // This field is written by setLastDateMeaCorrEndTs and read by getLastDateMeaEndCorrTs;
        // the two names differ in word order.
        _last_date_end_corr_ts = null;
        // _id_validation and _flg_depend_fv are the only fields whose accessors are not final, so
        // subclasses may override them.
        _id_validation = 0;
        // Unlike _flg_depend_fc, the validation-factor flag starts false.
        _flg_depend_fv = false;
    }

    /**
     * Método <B><I>toString</I></B>.
     * Método para pasar de objeto a String todo su contenido.
     * @return <B><I>String</I></B> Cadena con los datos del objeto.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString (this, false, true) ;
    }

    /**
     * Establecer identificador medida origen.
     * @param ld_value Identificador medida origen.
     */
        public final void setIdMeasure (long ld_value)
    { _id_measure = ld_value ; }

    /**
     * Establecer identificador fórmula.
     * @param ld_value Identificador fórmula.
     */
        public final void setIdMFormula (long ld_value)
    { _id_m_formula = ld_value ; }

    /**
     * Establecer si se aplica re-muestreo de las magnitudes.
     * @param lb_value True = Re-Muestreo.
     */
        public final void setFlgAverage (boolean lb_value)
    { _flg_average = lb_value ; }

    /**
     * Establecer el valor de la sumatoria.
     * @param ld_value Valor sumatoria.
     */
        public final void setConstAddValue (double ld_value)
    { _const_add_value = ld_value ; }

    /**
     * Establecer el valor de la multiplicación.
     * @param ld_value Valor multiplicación.
     */
        public final void setConstMulValue (double ld_value)
    { _const_mul_value = ld_value ; }

    /**
     * Establecer identificador factor de conversión.
     * @param ld_value Identificador factor de conversión.
     */
        public final void setIdFc (long ld_value)
    { _id_fc = ld_value ; }

    /**
     * Establecer identificador factor de validación.
     * @param _id_validation Identificador factor de validación.
     */
        public void setIdValidation (long _id_validation)
    { this._id_validation = _id_validation ; }

    /**
     * Establecer límite superior.
     * @param ld_value Límite superior.
     */
        public final void setLimitUp (double ld_value)
    { _limit_up = ld_value ; }

    /**
     * Establecer límite inferior.
     * @param ld_value Límite inferior.
     */
        public final void setLimitDown (double ld_value)
    { _limit_down = ld_value ; }

    /**
     * Establecer fecha última de modificación.
     * @param lts_date Fecha última de modificación.
     */
        public final void setLastDateMeasureTs (java.sql.Timestamp lts_date)
    { _last_date_measure_ts = lts_date ; }

    /**
     * Establecer fecha última de modificación correctora.
     * @param lts_date Fecha última de modificación correctora.
     */
        public final void setLastDateMeaCorrTs (java.sql.Timestamp lts_date)
    { _last_date_mea_corr_ts = lts_date ; }

    /**
     * Establecer periodicidad.
     * @param lo_value _periodicity.
     */
        public final void setPeriodicity (long lo_value)
    { _periodicity = lo_value ; }

    /**
     * Establecer unidades de periodicidad.
     * @param str_value _period_units.
     */
        public final void setPeriodicityUnits (String str_value)
    { _period_units = str_value ; }


    /**
     * Establecer fecha última final (no corregida ni sustituida).
     * @param lts_date Fecha final (no corregida ni sustituida).
     */
        public final void setLastDateMeaEndTs (java.sql.Timestamp lts_date)
    { _last_date_end_ts = lts_date ; }

    /**
     * Establecer fecha última final corregida.
     * @param lts_date Fecha final corregida.
     */
        public final void setLastDateMeaCorrEndTs (java.sql.Timestamp lts_date)
    { _last_date_end_corr_ts = lts_date ; }

    /**
     * Establecer indicador de dependencia con un factor de conversión.
     * @param boo_value Indicador de dependencia con un factor de conversión.
     */
        public final void setFlgDependFc (boolean boo_value)
    { _flg_depend_fc = boo_value ; }
    
    /**
     * Recupera el Id_measure.
     * @return long Identificador.
     */
    public final long getIdMeasure ()
    { return _id_measure ; }

    /**
     * Indica si aplica el re-muestreo para las magnitudes.
     * @return <B>true</B> => Si aplica el re-muestreo (promedio) para las magnitudes de entrada.
     */
    public final boolean isAverage ()
    { return _flg_average ; }

    /**
     * Recupera el Id_m_formula.
     * @return long Identificador.
     */
    public final long getIdMFormula ()
    { return _id_m_formula ; }

    /**
     * Recupera el Const_add_value.
     * @return double valor de la sumatoria.
     */
    public final double getConstAddValue ()
    { return _const_add_value ; }

    /**
     * Recupera el Const_mul_value.
     * @return double valor de la multiplicación.
     */
    public final double getConstMulValue ()
    { return _const_mul_value ; }

    /**
     * Recupera el identificador FC.
     * @return <B>long</B> identificador del factor de conversión.
     */
    public final long getIdFc ()
    { return _id_fc ; }

    /**
     * Recupera el identificador FV.
     * @return <B>long</B> identificador del factor de validación.
     */
    public long getIdValidation ()
    { return _id_validation ; }

    /**
     * Recupera el Limit_down.
     * @return double límite inferior
     */
    public final double getLimitDown ()
    { return _limit_down ; }

    /**
     * Recupera el Limit_up.
     * @return double límite superior
     */
    public final double getLimitUp ()
    { return _limit_up ; }

    /**
     * Recupera el Last_date_measure_ts.
     * @return java.sql.Timestamp fecha última de modificación
     */
    public final java.sql.Timestamp getLastDateMeasureTs ()
    { return _last_date_measure_ts ; }

    /**
     * Recupera el Last_date_mea_corr_ts.
     * @return java.sql.Timestamp fecha última de modificación correctora
     */
    public final java.sql.Timestamp getLastDateMeaCorrTs ()
    { return _last_date_mea_corr_ts ; }

    /**
     * Recupera el Periodicity.
     * @return long periodicidad
     */
    public final long getPeriodicity ()
    { return _periodicity ; }

    /**
     * Recupera el PeriodicityUnits.
     * @return String unidades de periodicidad
     */
    public final String getPeriodicityUnits ()
    { return _period_units ; }


    /**
     * Recupera la fecha final (última medida sin corregir).
     * @return java.sql.Timestamp con fecha final
     */
    public final java.sql.Timestamp getLastDateMeaEndTs ()
    { return _last_date_end_ts ; }

    /**
     * Recupera la fecha final corregida.
     * @return java.sql.Timestamp con fecha final corregida
     */
    public final java.sql.Timestamp getLastDateMeaEndCorrTs ()
    { return _last_date_end_corr_ts ; }

    /**
     * Recupera el indicador de dependencia con factor de conversión.
     * @return boolean Indicador de dependencia con factor de conversión.
     */
    public final boolean getFlgDependFc ()
    { return _flg_depend_fc ; }

    /** Identificador de la medida origen para la fórmula. */
    private long _id_measure ;

    /** Indica si se aplica re-muestreo (promedio) a la medida origen. */
    private boolean _flg_average ;

    /** Identificador de la fórmula. */
    private long _id_m_formula ;

    /** Valor constante para suma en formula. */
    private double _const_add_value ;

    /** Valor constante para multiplicación en formula. */
    private double _const_mul_value ;

    /** Identificador del factor de conversión. */
    private long _id_fc ;

    /** Identificador del factor de validación */
    private long _id_validation;

    /** Fecha de última modificación. */
    private java.sql.Timestamp _last_date_measure_ts ;

    /** Fecha de última modificación correctora. */
    private java.sql.Timestamp _last_date_mea_corr_ts ;

    /** Límite superior. */
    private double _limit_up ;

    /** Límite inferior. */
    private double _limit_down ;

    /** Periodicidad para agrupación de mediciones.*/
    private long _periodicity = 0 ;

    /** Unidades de periodicidad. */
    private String _period_units = null ;

    /** Fecha final de última medida procesada. */
    private java.sql.Timestamp _last_date_end_ts ;

    /** Fecha final de última medida corregida procesada. */
    private java.sql.Timestamp _last_date_end_corr_ts ;

    /** Indica si el resultado de la fórmula se multiplica por el factor de conv asociado al DP. */
    private boolean _flg_depend_fc ;

    /** Indica si el resultado de la fórmula se pasa por el factor de validación asociado al DP. */
    private boolean _flg_depend_fv;

	/**
	 * @return Devuelve el _flg_depend_fv.
	 */
	public boolean getFlgDependFv() {
		// Named get rather than is, matching getFlgDependFc.
		return _flg_depend_fv;
	}
	/**
	 * @param boValue El _flg_depend_fv a establecer.
	 */
	public void setFlgDependFv(boolean boValue) {
		this._flg_depend_fv = boValue;
	}
}
