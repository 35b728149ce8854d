package com.cydenex.ocen.bdi.comunef.helper;

import java.sql.Date;

/**
 * Es una clase que se utiliza para almacenar los datos de consumo,
 * existencias y precios de reposicion de combustible de un grupo.
 */
public class CenBdiInterfazCmbOpeCEPCData {
    /**
     * These fields have package access, so classes in this helper package can read and write them
     * directly without the setters. No setter does more than assign, so both paths leave the same
     * state.
     */
    long codGrupo = 0;          //codigo de grupo generador
    Date dateConsult = null;    //fecha de consulta
    String complexCodes = null; //codigos complejos
    double dailyConsume = 0;    //consumo diario
    double monthConsume = 0;    //consumo mensual
    double yearConsume = 0;     //consumo anual
    double bootConsume = 0;     //consumo de arranque
    /**
     * Consumption, stock and fuel each carry their own unit reference, and prices carry a currency
     * reference. Values are stored as delivered; this class does no unit or currency conversion.
     */
    long codReferenceUnitConsume = 0; //referencia de unidad de consumo
    long magnitude = 0;         //magnitud
    /**
     * The fields from here down have no initializer. The constructor gives them the same 0 or null
     * Java would assign anyway, and it leaves codCentral and central at 0 and null.
     */
    double valueDailyInput;     //valor de ingreso diario
    double valueReserve;        //valor de existencia libre
    long codReferenceUnitExistence;//referencia de unidad de existencia
    double replacementPriceDay; //costo reposicion del dia
    double replacementPriceMonth;//costo reposicion del mes
    double replacementPriceYear; //costo reposicion del anio
    long codReferenceCoinPrice; //referencia de tipo de moneda de precio
    long codReferenceUnitFuel;  //referencia de unidad de combustible
    Date dateCalculatePrice;    //fecha de calculo de costo de reposicion
    long codMeasure;            //Codigo de medida
    String flag_provisionales = null; //flag provisional
    long codCentral;
    String central;
    
    /**
     * Constructor.
     */
    public CenBdiInterfazCmbOpeCEPCData()
    {
        // After construction every number is 0 and every reference is null. A 0 read back
        // therefore cannot tell a value never loaded from a real zero consumption, stock or price.
        codReferenceUnitConsume = 0; 
        valueDailyInput = 0; 
        valueReserve = 0; 
        codReferenceUnitExistence = 0; 
        replacementPriceDay = 0; 
        replacementPriceMonth = 0; 
        replacementPriceYear = 0; 
        codReferenceCoinPrice = 0;
        codReferenceUnitFuel = 0;
        codMeasure = 0;
        flag_provisionales = null;
    }

    /**
     * Metodo que permite setear el codigo de unidad de combustible
     * @param _code : Codigo de unidad de combustible.
     */
    public void setCodReferenceUnitFuel(long _code)
    {
        codReferenceUnitFuel = _code;
    }

    /**
     * Metodo que permite obtener el consumo de arranque.
     * @return Consumo de arranque como un valor de tipo double.
     */
    public double getBootConsume()
    {
        return bootConsume;
    }
    
    /**
     * Metodo que permite setear el consumo de arranque.
     * @param bootConsume : Valor del consumo de arranque.
     */
    public void setBootConsume(double bootConsume)
    {
        this.bootConsume = bootConsume;
    }
    
    /**
     * Metodo que permite obtener el codigo de la central. 
     * @return Codigo de la central como un valor de tipo long.
     */
    public long getCodCentral()
    {
        return codCentral;
    }
    
    /**
     * Metodo que permite setear el codigo de central.
     * @param codCentral : Codigo de la central.
     */
    public void setCodCentral(long codCentral)
    {
        this.codCentral = codCentral;
    }
    
    /**
     * Metodo que permite setear el codigo del grupo.
     * @param _code : Codigo de grupo.
     */
    public void setCodGrupo(long _code)
    {
        codGrupo = _code;
    }
    
    /**
     * Metodo que permite obtener el nombre de la central.
     * @return Nombre de la central.
     */
    public String getCentral()
    {
        return central;
    }
    
    /**
     * Metodo que permite setear el nombre de la central.
     * @param central : Nombre de la central.
     */
    public void setCentral(String central)
    {
        this.central = central;
    }
    
    /**
     * Metodo que permite setear la fecha de consulta.
     * @param _code : fecha de consulta como un valor de tipo Date.
     */
    public void setDateConsult(Date _code)
    {
        // This keeps the caller's Date object itself, not a copy. java.sql.Date is mutable, so
        // later changes to that object show through getDateConsult.
        dateConsult = _code;
    }
    
    /**
     * Metodo que permite setear la fecha de calculo del precio.
     * @param _code : fecha de calculo del precio como valor de tipo Date.
     */
    public void setDateCalculatePrice(Date _code)
    {
        // As in setDateConsult, the stored Date is the caller's own instance.
        dateCalculatePrice = _code; 
    }
    
    /**
     * Metodo que permite setear el precio de reposicion del dia.
     * @param _code : Precio de reposicion del dia como un valor de tipo double. 
     */
    public void setReplacementPriceDay(double _code)
    {
        // The day, month and year prices are stored independently. Nothing here derives one from
        // another or checks that they agree, so the caller must set each one.
        replacementPriceDay = _code;
    }
    
    /**
     * Metodo que permite setear el precio de reposicion del mes.
     * @param _code : Precio de reposicion del mes como un valor de tipo double. 
     */
    public void setReplacementPriceMonth(double _code)
    {
        replacementPriceMonth = _code;
    }
    
    /**
     * Metodo que permite setear el precio de reposicion del anio.
     * @param _code : Precio de reposicion del anio como un valor de tipo double. 
     */
    public void setReplacementPriceYear(double _code)
    {
        replacementPriceYear = _code;
    }
    
    /**
     * Metodo que permite setear el codigo de referencia de moneda de precio.
     * @param _code : Codigo de referencia de moneda de precio.
     */
    public void setCodReferenceCoinPrice(long _code)
    {
        codReferenceCoinPrice = _code;
    }

    /**
     * Metodo que permite setear la referencia de unidad de existencia.
     * @param _code : referencia de unidad de existencia.
     */
    public void setCodReferenceUnitExistence(long _code)
    {
        codReferenceUnitExistence = _code;
    }
    
    /**
     * Metodo que permite setear el valor de existencia libre.
     * @param _code : valor de existencia libre.
     */
    public void setValueReserve(double _code)
    {
        valueReserve = _code;
    }
    
    /**
     * Metodo que permite setear el valor de ingreso diario.
     * @param _code : valor de ingreso diario.
     */
    public void setValueDailyInput(double _code)
    {
        valueDailyInput = _code;
    }
    
    /**
     * Metodo que permite setear la magnitud.
     * @param _code : valor de magnitud.
     */
    public void setMagnitude(long _code)
    {
        magnitude = _code;
    }
    
    /**
     * Metodo que permite setear la cadena de codigos complejos.
     * @param _code : cadena de codigos complejos.
     */
    public void setComplexCodes(String _code)
    {
        // The code string is kept verbatim, null included. It is not split or checked here.
        complexCodes = _code;
    }
    
    /**
     * Metodo que permite setear el consumo diario.
     * @param _consume : consumo diario.
     */
    public void setDailyConsume(double _consume)
    {
        // Daily, monthly and yearly consumption are separate values. Setting one leaves the others
        // unchanged, and no sum or ratio is computed here.
        dailyConsume = _consume;
    }
    
    /**
     * Metodo que permite setear el consumo mensual.
     * @param _consume : consumo mensual.
     */
    public void setMonthConsume(double _consume)
    {
        monthConsume = _consume;
    }
    
    /**
     * Metodo que permite setear el consumo anual
     * @param _consume : consumo anual.
     */
    public void setYearConsume(double _consume)
    {
        yearConsume = _consume; 
    }

    /**
     * Metodo que permite setear la referencia de unidad de consumo.
     * @param _code : referencia de unidad de consumo.
     */
    public void setCodReferenceUnitConsume(long _code)
    {
        codReferenceUnitConsume = _code;
    }
    
    /**
     * Permite setear el codigo de medida
     * @param _code : Codigo de medida.
     */
    public void setCodMeasure(long _code)
    {
    	this.codMeasure = _code;
    }
    
    /**
     * Permite setear el flag de provisionales.
     * @param _code : Flag de provisionales.
     */

    public void setFlagProvisionales(String _code) {
		// The flag is stored as given, null included. The getter returns null until this is
		// called, because the constructor sets the flag to null.
		this.flag_provisionales = _code;
	}
    
    
    /**
     * Permite obtener el codigo de grupo
     * @return _code : Codigo de grupo como un valor de tipo long.
     */
    public long getCodGrupo()
    {
        return codGrupo;
    }
    
    /**
     * Permite obtener la fecha de consulta
     * @return _code : Fecha de consulta como un valor de tipo Date.
     */
    public Date getDateConsult()
    {
        // This returns the stored reference, so a caller that changes the returned Date also
        // changes this object.
        return dateConsult;
    }
    
    /**
     * Permite obtener el valor de magnitud.
     * @return _code : Codigo de magnitud.
     */
    public long getMagnitude()
    {
        return magnitude;
    }
    
    /**
     * Permite obtener la cadena de codigos complejos.
     * @return _code : Cadena de codigos complejos.
     */
    public String getComplexCodes()
    {
        return complexCodes;
    }
    
    /**
     * Permite obtener el consumo diario.
     * @return _code : Consumo diario.
     */
    public double getDailyConsume()
    {
        return dailyConsume;
    }
    
    /**
     * Permite obtener el consumo mensual.
     * @return _code : Consumo mensual.
     */

    public double getMonthConsume()
    {
        return monthConsume;
    }
    
    /**
     * Permite obtener el consumo anual.
     * @return _code : Consumo anual.
     */

    public double getYearConsume()
    {
        return yearConsume;
    }
    
    /**
     * Permite obtener el codigo de unidad de consumo
     * @return _code : Codigo de unidad de consumo.
     */
    public long getCodReferenceUnitConsume()
    {
        return codReferenceUnitConsume;
    }
      
    /**
     * Permite obtener el valor de ingreso diario.
     * @return _code : valor de ingreso diario.
     */
    public double getValueDailyInput()
    {
        return valueDailyInput;    
    }
    
    /**
     * Metodo que permite obtener el valor de existencia libre.
     * @return _code : Valor de existencia libre.
     */
    public double getValueReserve()
    {
        return valueReserve; 
    }
    
    /**
     * Metodo que permite obtener la referencia de la unidad de existencia.
     * @return _code : Referencia de la unidad de existencia.
     */
    public long getCodReferenceUnitExistence()
    {
        return codReferenceUnitExistence;
    }
    
    /**
     * Metodo que permite obtener el precio de reposicion del dia.
     * @return _code : Precio de reposicion del dia.
     */
    public double getReplacementPriceDay()
    {
        return replacementPriceDay;
    }
    
    /**
     * Metodo que permite obtener el precio de reposicion del mes.
     * @return _code : Precio de reposicion del mes.
     */
    public double getReplacementPriceMonth()
    {
        return replacementPriceMonth;
    }
    
    /**
     * Metodo que permite obtener el precio de reposicion del anio.
     * @return _code : Precio de reposicion del anio.
     */
    public double getReplacementPriceYear()
    {
        return replacementPriceYear;
    }
    
    /**
     * Metodo que permite obtener la referencia de moneda del precio.
     * @return _code : referencia de moneda del precio.
     */
    public long getCodReferenceCoinPrice()
    {
        return codReferenceCoinPrice;
    }
    
    /**
     * Metodo que permite obtener la fecha de calculo de precio
     * @return _code : Fecha de calculo de precio. 
     */
    public Date getDateCalculatePrice()
    {
        return dateCalculatePrice;
    }
 
    /**
     * Metodo que permite obtener el codigo de la unidad de combustible.
     * @return _code : Codigo de la unidad de combustible.
     */
    public long getCodReferenceUnitFuel()
    {
        return codReferenceUnitFuel;
    }
    
    /**
     * Permite obtener el codigo de medida.
     * @return _code : Codigo de medida
     */
    public long getCodMeasure()
    {
    	return this.codMeasure;
    }
    
    /**
     * Permite obtener el flag de proevisionales.
     * @return _code : flag provisionales.
     */
    public String getFlagProvisionales() {
		return flag_provisionales;
	}


}
