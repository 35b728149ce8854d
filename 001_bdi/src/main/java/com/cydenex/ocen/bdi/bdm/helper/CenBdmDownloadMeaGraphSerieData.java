package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Informations de description d'une série utilisé lors du chargement d'une configuration.
 */
public class CenBdmDownloadMeaGraphSerieData {
		/**
		 * Each value is paired with a flag that stays true until its setter runs. A getter's 0 or
		 * null therefore cannot tell an unset value from a stored zero, so check the matching
		 * IsNull method first.
		 */
		private long _lIdSerie=0;
		    private boolean _bIdSerieNull=true;
		    private String _sEtiqueta=null;
		    private boolean _bEtiquetaNull=true;
		    private String _sColor=null;
		    private boolean _bColorNull=true;
		    private long _lIdEscala=0;
		    private boolean _bIdEscalaNull=true;
		    private long _lOrden=0;
		    private boolean _bOrdenNull=true;
		    
		    /**
		     * Initialise la série
		     */
		    public void setIdSerie(long lData)
		    {
		        // A long setter always clears the flag, so passing 0 marks the series id as
		        // present.
		        _lIdSerie=lData;
		        _bIdSerieNull=false;
		    }
		    /**
		     * Initialise l’étiquette décrivant la série
		     */
		    public void setEtiqueta(String sData)
		    {
		        // A null argument is ignored. The earlier label and its flag are kept, so only
		        // initEtiqueta or initAll clear a label once it is set.
		        if (sData!=null)
		        {
		            _sEtiqueta=sData;
		            _bEtiquetaNull=false;
		        }
		    }
		    /**
		     * Initialise la couleur associée à la série
		     */
		    public void setColor(String sData)
		    {
		        // As for the label, null leaves any earlier colour and its flag in place.
		        if (sData!=null)
		        {
		            _sColor=sData;
		            _bColorNull=false;
		        }
		    }
		    /**
		     * Calendrier Associé à la série
		     */
		    public void setIdEscala(long lData)
		    {
		        // Any long, 0 included, marks the scale as set; no range is checked here.
		        _lIdEscala=lData;
		        _bIdEscalaNull=false;
		    }
		    /**
		     * Indique où est positionné sur le dessin par rapport aux autres séries
		     */
		    public void setOrden(long lData)
		    {
		        _lOrden=lData;
		        _bOrdenNull=false;
		    }
		    
		    /**
		     * Retourne  la série.
		     */
		    public long getIdSerie()
		    {
		        return(_lIdSerie);
		    }
		    /**
		     * Retourne  l’étiquette décrivant la série.
		     */
		    public String getEtiqueta()
		    {
		        return(_sEtiqueta);
		    }
		    /**
		     * Retourne  la couleur associée à la série.
		     */
		    public String getColor()
		    {
		        return(_sColor);
		    }
		    /**
		     * Retourne  le calendrier Associé à la série.
		     */
		    public long getIdEscala()
		    {
		        return(_lIdEscala);
		    }
		    /**
		     * Retourne  où est positionné sur le dessin par rapport aux autres séries.
		     */
		    public long getOrden()
		    {
		        return(_lOrden);
		    }
		    
		    /**
		     * Retourne indique si la variable est nulle.
		     */
		    public boolean getIdSerieIsNull()
		    {
		        return(_bIdSerieNull);
		    }
		    /**
		     * Retourne indique si la variable est nulle.
		     */
		    public boolean getEtiquetaIsNull()
		    {
		        return(_bEtiquetaNull);
		    }
		    /**
		     * Retourne indique si la variable est nulle.
		     */
		    public boolean getColorIsNull()
		    {
		        return(_bColorNull);
		    }
		    /**
		     * Retourne indique si la variable est nulle.
		     */
		    public boolean getIdEscalaIsNull()
		    {
		        return(_bIdEscalaNull);
		    }
		    /**
		     * Retourne indique si la variable est nulle.
		     */
		    public boolean getOrdenIsNull()
		    {
		        return(_bOrdenNull);
		    }
		    
		    /**
		     * Initialise la variable avec une valeur nulle.
		     */
		    public void initIdSerie()
		    {
		        // Returns to the starting state, 0 with the flag true, the same as a fresh object.
		        _lIdSerie=0;
		        _bIdSerieNull=true;
		    }
		    /**
		     * Initialise la variable avec une valeur nulle.
		     */
		    public void initEtiqueta()
		    {
		        _sEtiqueta=null;
		        _bEtiquetaNull=true;
		    }
		    /**
		     * Initialise la variable avec une valeur nulle.
		     */
		    public void initColor()
		    {
		        _sColor=null;
		        _bColorNull=true;
		    }
		    /**
		     * Initialise la variable avec une valeur nulle.
		     */
		    public void initIdEscala()
		    {
		        _lIdEscala=0;
		        _bIdEscalaNull=true;
		    }
		    /**
		     * Initialise la variable avec une valeur nulle.
		     */
		    public void initOrden()
		    {
		        _lOrden=0;
		        _bOrdenNull=true;
		    }
		    /**
		     * Initialise l'objet avec des valeurs nulles.
		     */
		    public void initAll()
		    {
		        // Resets all five values together, the same as calling each init method in turn.
		        _lIdSerie=0;
		        _bIdSerieNull=true;
		        _sEtiqueta=null;
		        _bEtiquetaNull=true;
		        _sColor=null;
		        _bColorNull=true;
		        _lIdEscala=0;
		        _bIdEscalaNull=true;
		        _lOrden=0;
		        _bOrdenNull=true;
		    }
}
