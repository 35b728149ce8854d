package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Graph scale settings bean, built like the measure bean. Each field has a flag telling whether it
 * holds a value, and all flags start true. Setters clear the flags, and init methods restore both
 * value and flag.
 */
public class CenBdmDownloadMeaGraphScaleData {
    
    
    
    /* _lIdEscala */    
    private long    _lIdEscala       = 0L;
    /**
     * Stays true until setIdEscala is called; getIdEscala returns 0 until then.
     */
    private boolean _bIdEscalaNull    = true;
    
    /**
     * Escribe en el campo _lIdEscala con el valor dado.
     */
    public void setIdEscala(long lData)        { 
        _lIdEscala    = lData;   
        _bIdEscalaNull     = false; 
    }

    /**
     * Devuelve el valor del campo _lIdEscala.
     */
    public long getIdEscala() { return _lIdEscala; }
    /**
     * Devuelve el valor del campo _bIdEscalaNull. Si es igual a true, 
     * el campo _lIdEscala tiene valor nulo.
     */
    public boolean getIdEscalaIsNull() { return _bIdEscalaNull; }


    
    
    /* _sEtiqueta */
    private String  _sEtiqueta     = null;
    private boolean _bEtiquetaNull  = true;
    
    /**
     * Escribe en el campo _sEtiqueta con el valor dado.
     */
    public void setEtiqueta(String sData)        { 
        // A null argument is ignored: the old value and flag stay. The same holds for every String
        // setter in this class, so clear a field with its init method.
        if (sData != null){
            _sEtiqueta  = sData;   
            _bEtiquetaNull   = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sEtiqueta.
     */
    public String getEtiqueta() { return _sEtiqueta; }
    /**
     * Devuelve el valor del campo _bEtiquetaNull. Si es igual a true, el campo _sEtiqueta 
     * tiene valor nulo.
     */
    public boolean getEtiquetaIsNull() { return _bEtiquetaNull; }


    
    
    
    
    /* _sTipoEscala */    
    private String  _sTipoEscala        = null;
    private boolean _bTipoEscalaNull    = true;
    
    /**
     * Escribe en el campo _sTipoEscala con el valor dado.
     */
    public void setTipoEscala(String sData)        { 
        // The scale type text is stored as given; no values are checked here.
        if (sData != null){
            _sTipoEscala    = sData;   
            _bTipoEscalaNull     = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sTipoEscala.
     */
    public String getTipoEscala() { return _sTipoEscala; }
    /**
     * Devuelve el valor del campo _bTipoEscalaNull. Si es igual a true, el campo _sTipoEscala 
     * tiene valor nulo.
     */
    public boolean getTipoEscalaIsNull() { return _bTipoEscalaNull; }
    
    
    
    
    
    
    /* _sColor */    
    private String    _sColor       = null;
    private boolean _bColorNull    = true;
    
    /**
     * Escribe en el campo _sColor con el valor dado.
     */
    public void setColor(String sData)        { 
        // The color is kept as given text, and its format is not checked.
        if (sData != null){
            _sColor    = sData;   
            _bColorNull     = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sColor.
     */
    public String getColor() { return _sColor; }
    /**
     * Devuelve el valor del campo _bColorNull. Si es igual a true, el campo _sColor
     * tiene valor nulo.
     */
    public boolean getColorIsNull() { return _bColorNull; }

    
    
    
    
    
    
    /* _sOrientacion */    
    private String    _sOrientacion       = null;
    private boolean _bOrientacionNull    = true;
    
    /**
     * Escribe en el campo _sOrientacion con el valor dado.
     */
    public void setOrientacion(String sData)        { 
        if (sData != null){
            _sOrientacion    = sData;   
            _bOrientacionNull     = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sOrientacion.
     */
    public String getOrientacion() { return _sOrientacion; }
    /**
     * Devuelve el valor del campo _bOrientacionNull. Si es igual a true, el campo _sOrientacion
     * tiene valor nulo.
     */
    public boolean getOrientacionIsNull() { return _bOrientacionNull; }
    
    
    
    
    
    

    
    /* _dUnidad */    
    private double    _dUnidad       = 0d;
    private boolean _bUnidadNull    = true;
    
    /**
     * Escribe en el campo _dUnidad con el valor dado.
     */
    public void setUnidad(double dData)        { 
        // Any double is accepted, 0 and negatives included. Read getUnidadIsNull first, because an
        // unset unit also reads as 0.
        _dUnidad    = dData;   
        _bUnidadNull     = false; 
    }

    /**
     * Devuelve el valor del campo _dUnidad.
     */
    public double getUnidad() { return _dUnidad; }
    /**
     * Devuelve el valor del campo _bUnidadNull. Si es igual a true, el campo _dUnidad
     * tiene valor nulo.
     */
    public boolean getUnidadIsNull() { return _bUnidadNull; }
    
    
    
    
    
    
    /* _sTipoLimite */    
    private String    _sTipoLimite       = null;
    private boolean _bTipoLimiteNull    = true;
    
    /**
     * Escribe en el campo _sTipoLimite con el valor dado.
     */
    public void setTipoLimite(String sData)        { 
        // The limit type is stored as given and is not checked against the two limits.
        if (sData != null){
            _sTipoLimite    = sData;   
            _bTipoLimiteNull     = false; 
        }
    }

    /**
     * Devuelve el valor del campo _sTipoLimite.
     */
    public String getTipoLimite() { return _sTipoLimite; }
    /**
     * Devuelve el valor del campo _bTipoLimiteNull. Si es igual a true, el campo _sTipoLimite
     * tiene valor nulo.
     */
    public boolean getTipoLimiteIsNull() { return _bTipoLimiteNull; }
    
    
    
    

    
    
    
	/* _dLimiteInferior */    
	private double    _dLimiteInferior       = 0d;
	private boolean _bLimiteInferiorNull    = true;
	
	/**
	 * Escribe en el campo _dLimiteInferior con el valor dado.
	 */
	public void setLimiteInferior(double dData)        { 
		// The lower and upper limits are set independently. Nothing checks that the lower one is
		// not above the upper one, and one may be set while the other is unset.
		_dLimiteInferior    = dData;   
		_bLimiteInferiorNull     = false; 
	}

	/**
	 * Devuelve el valor del campo _dLimiteInferior.
	 */
	public double getLimiteInferior() { return _dLimiteInferior; }
	/**
	 * Devuelve el valor del campo _bLimiteInferiorNull. Si es igual a true, el campo _dLimiteInferior
	 * tiene valor nulo.
	 */
	public boolean getLimiteInferiorIsNull() { return _bLimiteInferiorNull; }
    
    
    
    
	
	
	/* _dLimiteSuperior */    
	private double    _dLimiteSuperior       = 0d;
	private boolean _bLimiteSuperiorNull    = true;
	
	/**
	 * Escribe en el campo _dLimiteSuperior con el valor dado.
	 */
	public void setLimiteSuperior(double dData)        { 
		// Read getLimiteSuperiorIsNull first, because an unset limit reads as 0.
		_dLimiteSuperior    = dData;   
		_bLimiteSuperiorNull     = false; 
	}

	/**
	 * Devuelve el valor del campo _dLimiteSuperior.
	 */
	public double getLimiteSuperior() { return _dLimiteSuperior; }
	/**
	 * Devuelve el valor del campo _bLimiteSuperiorNull. Si es igual a true, el campo _dLimiteSuperior
	 * tiene valor nulo.
	 */
	public boolean getLimiteSuperiorIsNull() { return _bLimiteSuperiorNull; }
    
    
    
    

    
    
    /**
     * Da de alta el _lIdEscala al valor inicial
     */
    public void initIdEscala      ( )      {_lIdEscala            = 0L;  _bIdEscalaNull= true;}
    /**
     * Da de alta el _sEtiqueta al valor inicial
     */
    public void initEtiqueta     ( )      {_sEtiqueta          = null;  _bEtiquetaNull = true;}
    /**
     * Da de alta el _sTipoEscala al valor inicial
     */
    public void initTipoEscala          ( )      {_sTipoEscala               = null;  _bTipoEscalaNull = true;}

    /**
     * Da de alta el _sColor al valor inicial
     */
    public void initColor         ( )      {_sColor              = null;  _bColorNull = true;}
    /**
     * Da de alta el _sOrientacion al valor inicial
     */
    public void initOrientacion         ( )      {_sOrientacion              = null;  _bOrientacionNull = true;}
    
    /**
     * Da de alta el _dUnidad al valor inicial
     */
    public void initUnidad         ( )      {_dUnidad              = 0d;  _bUnidadNull = true;}
    /**
     * Da de alta el _sTipoLimite al valor inicial
     */
    public void initTipoLimite         ( )      {_sTipoLimite              = null;  _bTipoLimiteNull = true;}
	/**
	 * Da de alta el _dLimiteInferior al valor inicial
	 */
	public void initLimiteInferior         ( )      {_dLimiteInferior              = 0d;  _bLimiteInferiorNull = true;}
    /**
     * Da de alta el _dLimiteSuperior al valor inicial
     */
    public void initLimiteSuperior         ( )      {_dLimiteSuperior              = 0d;  _bLimiteSuperiorNull = true;}

   
    


    
    
    
    
    
    
    
    /**
     * Da de alta todos los campos con el valor inicial
     */
    public void initAll(){
        // Resets all nine fields and their flags. A new field must be added here as well.
        initIdEscala       ();
        initEtiqueta     ();
        initTipoEscala          ();
        initColor          ();
        initOrientacion          ();
        
        initUnidad         ();
        initTipoLimite         ();
        initLimiteInferior         ();
        initLimiteSuperior               ();
    }
    
}
