package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Measure settings bean. Each field has a boolean flag telling whether it holds a value, since 0
 * or null cannot signal SQL NULL on their own. All flags start true. A setter clears its flag, and
 * the matching init method restores both the value and the flag.
 */
public class CenBdmDownloadMeaData {
    
    
    
    
    
    /* _lCodeMeasure */    
    private long    _lCodeMeasure       = 0L;
    private boolean _bCodeMeasureNull    = true;
    
    /**
     * Escribe en el campo _lCodeMeasure con el valor dado.
     */
    public void setCodeMeasure(long lData)        { 
        // Any value is accepted, 0 and negatives included. The flag, not the value, tells whether
        // it was set.
        _lCodeMeasure    = lData;   
        _bCodeMeasureNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lCodeMeasure.
     */
    public long getCodeMeasure() { return _lCodeMeasure; }
    /**
     * Devuelve el valor del campo _bCodeMeasureNull. Si es igual a true, 
     * el campo _lCodeMeasure tiene valor nulo.
     */
    public boolean getCodeMeasureIsNull() { return _bCodeMeasureNull; }


    
    
    /* _sCodTagMeasure */
    private String  _sCodTagMeasure     = null;
    private boolean _bCodTagMeasureNull  = true;
    
    /**
     * Escribe en el campo _sCodTagMeasure con el valor dado.
     */
    public void setCodTagMeasure(String sData)        { 
        // A null argument is ignored: the old value and flag remain, so this setter cannot clear
        // the field. Use initCodTagMeasure for that.
        if (sData != null){
            _sCodTagMeasure  = sData;   
            _bCodTagMeasureNull   = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sCodTagMeasure.
     */
    public String getCodTagMeasure() { return _sCodTagMeasure; }
    /**
     * Devuelve el valor del campo _bCodTagMeasureNull. Si es igual a true, el campo _sCodTagMeasure 
     * tiene valor nulo.
     */
    public boolean getCodTagMeasureIsNull() { return _bCodTagMeasureNull; }


    
    
    
    /* _dFactorConv */    
    private double  _dFactorConv        = 0d;
    private boolean _bFactorConvNull    = true;
    
    /**
     * Escribe en el campo _dFactorConv con el valor dado.
     */
    public void setFactorConv(double dData)        { 
        // The getter returns 0 while the field is unset, so read getFactorConvIsNull first.
        // Otherwise a stored 0 and an unset factor look the same.
        _dFactorConv    = dData;   
        _bFactorConvNull     = false; 
    }

    /**
     * Devuelve el valor del campo _dFactorConv.
     */
    public double getFactorConv() { return _dFactorConv; }
    /**
     * Devuelve el valor del campo _bFactorConvNull. Si es igual a true, el campo _dFactorConv 
     * tiene valor nulo.
     */
    public boolean getFactorConvIsNull() { return _bFactorConvNull; }
    
    
    
    
    
    /* _lOffsetAnios */    
    private long    _lOffsetAnios       = 0L;
    private boolean _bOffsetAniosNull    = true;
    
    /**
     * Escribe en el campo _lOffsetAnios con el valor dado.
     */
    public void setOffsetAnios(long lData)        { 
        // The four offsets are stored independently and without checks. Any of them may be set
        // while others stay unset, and negative values are kept as given.
        _lOffsetAnios    = lData;   
        _bOffsetAniosNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lOffsetAnios.
     */
    public long getOffsetAnios() { return _lOffsetAnios; }
    /**
     * Devuelve el valor del campo _bOffsetAniosNull. Si es igual a true, el campo _lOffsetAnios 
     * tiene valor nulo.
     */
    public boolean getOffsetAniosIsNull() { return _bOffsetAniosNull; }
    
  
    
    
    
    
    /* _lOffsetMeses */    
    private long    _lOffsetMeses       = 0L;
    private boolean _bOffsetMesesNull    = true;
    
    /**
     * Escribe en el campo _lOffsetMeses con el valor dado.
     */
    public void setOffsetMeses(long lData)        { 
        _lOffsetMeses    = lData;   
        _bOffsetMesesNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lOffsetMeses.
     */
    public long getOffsetMeses() { return _lOffsetMeses; }
    /**
     * Devuelve el valor del campo _bOffsetMesesNull. Si es igual a true, el campo _lOffsetMeses
     * tiene valor nulo.
     */
    public boolean getOffsetMesesIsNull() { return _bOffsetMesesNull; }

    
    
    
    
    
    
    /* _lOffsetDias */    
    private long    _lOffsetDias       = 0L;
    private boolean _bOffsetDiasNull    = true;
    
    /**
     * Escribe en el campo _lOffsetDias con el valor dado.
     */
    public void setOffsetDias(long lData)        { 
        _lOffsetDias    = lData;   
        _bOffsetDiasNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lOffsetDias.
     */
    public long getOffsetDias() { return _lOffsetDias; }
    /**
     * Devuelve el valor del campo _bOffsetDiasNull. Si es igual a true, el campo _lOffsetDias
     * tiene valor nulo.
     */
    public boolean getOffsetDiasIsNull() { return _bOffsetDiasNull; }
    
    
    
    
    
    

    
    /* _lOffsetHoras */    
    private long    _lOffsetHoras       = 0L;
    private boolean _bOffsetHorasNull    = true;
    
    /**
     * Escribe en el campo _lOffsetHoras con el valor dado.
     */
    public void setOffsetHoras(long lData)        { 
        _lOffsetHoras    = lData;   
        _bOffsetHorasNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lOffsetHoras.
     */
    public long getOffsetHoras() { return _lOffsetHoras; }
    /**
     * Devuelve el valor del campo _bOffsetHorasNull. Si es igual a true, el campo _lOffsetHoras
     * tiene valor nulo.
     */
    public boolean getOffsetHorasIsNull() { return _bOffsetHorasNull; }
    
    
    
    
    
    
    /* _lOrden */    
    private long    _lOrden          = 0L;
    private boolean _bOrdenNull      = true;
    
    /**
     * Escribe en el campo _lOrden con el valor dado.
     */
    public void setOrden(long lData)  { 
        // No uniqueness or range check is made on the order value.
        _lOrden         = lData;   
        _bOrdenNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lOrden.
     */
    public long getOrden() { return _lOrden; }
    /**
     * Devuelve el valor del campo _bOrdenNull. Si es igual a true, el campo _lOrden
     * tiene valor nulo.
     */
    public boolean getOrdenIsNull() { return _bOrdenNull; }
    
    
    
  
    
    
    
    /**
     * Da de alta el _lCodeMeasure al valor inicial
     */
    public void initCodeMeasure      ( )      {_lCodeMeasure            = 0L;  _bCodeMeasureNull= true;}
    /**
     * Da de alta el _sCodTagMeasure al valor inicial
     */
    public void initCodTagMeasure     ( )      {_sCodTagMeasure          = null;  _bCodTagMeasureNull = true;}
    /**
     * Da de alta el _dFactorConv al valor inicial
     */
    public void initFactorConv          ( )      {_dFactorConv               = 0d;  _bFactorConvNull = true;}

    /**
     * Da de alta el _lOffsetAnios al valor inicial
     */
    public void initOffsetAnios         ( )      {_lOffsetAnios              = 0L;  _bOffsetAniosNull = true;}
    /**
     * Da de alta el _lOffsetMeses al valor inicial
     */
    public void initOffsetMeses         ( )      {_lOffsetMeses              = 0L;  _bOffsetMesesNull = true;}
	/**
	 * Da de alta el _lOffsetDias al valor inicial
	 */
	public void initOffsetDias         ( )      {_lOffsetDias              = 0L;  _bOffsetDiasNull = true;}
	/**
	 * Da de alta el _lOffsetHoras al valor inicial
	 */
	public void initOffsetHoras         ( )      {_lOffsetHoras              = 0L;  _bOffsetHorasNull = true;}

    /**
     * Da de alta el _lOrden al valor inicial
     */
    public void initOrden                ( )      {_lOrden                   = 0L;  _bOrdenNull = true;}

    


    
    
    
    
    
    
    
    /**
     * Da de alta todos los campos con el valor inicial
     */
    public void initAll(){
        // Resets every field and flag. A new field needs its init method called here too, or it
        // survives a reset.
        initCodeMeasure       ();
        initCodTagMeasure     ();
        initFactorConv          ();
        
        initOffsetAnios         ();
        initOffsetMeses         ();
        initOffsetDias          ();
        initOffsetHoras         ();
        initOrden               ();
    }
    
}
