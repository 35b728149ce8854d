package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Informations de description d’un élément d graphique utilisé lors de chargement d'une configuration.
 */
public class CenBdmDownloadMeasurementGraphData {
    /**
     * Every setting has a flag that is true until its setter runs, and true again after its init
     * method. While the flag is true the getter returns null or 0, so a caller must read the
     * IsNull method to tell "not configured" from an explicit 0.
     */
    private String _sTipoGrafico=null;
    private boolean _bTipoGraficoNull=true;
    private String _sColorGrafico=null;
    private boolean _bColorGraficoNull=true;
    private String _sColorPlot=null;
    private boolean _bColorPlotNull=true;
    private long _lAntialising=0;
    private boolean _bAntialisingNull=true;
    private long _lCuadricula=0;
    private boolean _bCuadriculaNull=true;
    private String _sTextoTitulo=null;
    private boolean _bTextoTituloNull=true;
    private String _sOrientacionTitulo=null;
    private boolean _bOrientacionTituloNull=true;
    private String _sEtiquetaDominio=null;
    private boolean _bEtiquetaDominioNull=true;
    private String _sColorDominio=null;
    private boolean _bColorDominioNull=true;
    private String _sUnidadCuadricula=null;
    private boolean _bUnidadCuadriculaNull=true;
    private long _lUnidadIntervalo=0;
    private boolean _bUnidadIntervaloNull=true;
    private String _sFormato=null;
    private boolean _bFormatoNull=true;
    
    /**
     * Initialise le type de graphisme
     */
    public void setTipoGrafico(String sData)
    {
        // A null argument is ignored, and the stored type and its flag stay as they were. The same
        // holds for every String setter in this class.
        if (sData!=null)
        {
            _sTipoGrafico=sData;
            _bTipoGraficoNull=false;
        }
    }
    /**
     * Initialise la couleur de fond du graphique
     */
    public void setColorGrafico(String sData)
    {
        // The chart and plot background colours are separate settings, and null for either keeps
        // its earlier value.
        if (sData!=null)
        {
            _sColorGrafico=sData;
            _bColorGraficoNull=false;
        }
    }
    /**
     * Initialise la couleur de fond du dessin
     */
    public void setColorPlot(String sData)
    {
        if (sData!=null)
        {
            _sColorPlot=sData;
            _bColorPlotNull=false;
        }
    }
    /**
     * Initialise l’anti crénelage du dessin
     */
    public void setAntialising(long lData)
    {
        // Numeric settings have no "absent" input: any long, 0 included, marks the value as
        // present.
        _lAntialising=lData;
        _bAntialisingNull=false;
    }
    /**
     * Initialise le type de grillage qui se trouve sur le dessin
     */
    public void setCuadricula(long lData)
    {
        // Here too 0 counts as a configured grid type, because the flag is cleared.
        _lCuadricula=lData;
        _bCuadriculaNull=false;
    }
    /**
     * Initialise le texte du titre
     */
    public void setTextoTitulo(String sData)
    {
        // A null argument keeps the earlier title; reset it with initTextoTitulo.
        if (sData!=null)
        {
            _sTextoTitulo=sData;
            _bTextoTituloNull=false;
        }
    }/**
     * Initialise l’orientationr du titre
     */
    public void setOrientacionTitulo(String sData)
    {
        // Title text and orientation are independent, so either may be set without the other, and
        // null leaves this one unchanged.
        if (sData!=null)
        {
            _sOrientacionTitulo=sData;
            _bOrientacionTituloNull=false;
        }
    }
    /**
     * Initialise l’étiquette de l’axe de dominé
     */
    public void setEtiquetaDominio(String sData)
    {
        // The domain-axis label and colour each keep their earlier value when given null.
        if (sData!=null)
        {
            _sEtiquetaDominio=sData;
            _bEtiquetaDominioNull=false;
        }
    }
    /**
     * Initialise la couleur de l’axe de dominé
     */
    public void setColorDominio(String sData)
    {
        if (sData!=null)
        {
            _sColorDominio=sData;
            _bColorDominioNull=false;
        }
    }
    /**
     * Initialise l’unité de la grillage.
     */
    public void setUnidadCuadricula(String sData)
    {
        // The grid unit and the interval are stored separately. Setting one leaves the other's
        // flag untouched, so a caller may find a unit without an interval or the reverse.
        if (sData!=null)
        {
            _sUnidadCuadricula=sData;
            _bUnidadCuadriculaNull=false;
        }
    }
    /**
     * Initialise l’intervale de grillage
     */
    public void setUnidadIntervalo(long lData)
    {
        // 0 is accepted and marks the interval as set; no range is checked here.
        _lUnidadIntervalo=lData;
        _bUnidadIntervaloNull=false;
    }
    /**
     * Initialise le format de l’axe.
     */
    public void setFormato(String sData)
    {
        // A null format keeps whatever format was set before.
        if (sData!=null)
        {
            _sFormato=sData;
            _bFormatoNull=false;
        }
    }
    
    /**
     * Retourne  le type de graphisme.
     */
    public String getTipoGrafico()
    {
        return(_sTipoGrafico);
    }
    /**
     * Retourne  la couleur de fond du graphique.
     */
    public String getColorGrafico()
    {
        return(_sColorGrafico);
    }
    /**
     * Retourne  la couleur de fond du dessin.
     */
    public String getColorPlot()
    {
        return(_sColorPlot);
    }
    /**
     * Retourne  l’anti-crenelage.
     */
    public long getAntialising()
    {
        return(_lAntialising);
    }
    /**
     * Retourne  le type de grillage.
     */
    public long getCuadricula()
    {
        return(_lCuadricula);
    }
    /**
     * Retourne  le texte du titre.
     */
    public String getTextoTitulo()
    {
        return(_sTextoTitulo);
    }
    /**
     * Retourne  l’orientation du titre.
     */
    public String getOrientacionTitulo()
    {
        return(_sOrientacionTitulo);
    }
    /**
     * Retourne  l’étiquette de l’axe du dominé.
     */
    public String getEtiquetaDominio()
    {
        return(_sEtiquetaDominio);
    }
    /**
     * Retourne  la couleur de l’axe du dominé.
     */
    public String getColorDominio()
    {
        return(_sColorDominio);
    }
    /**
     * Retourne  l’unité de la grillage.
     */
    public String getUnidadCuadricula()
    {
        return(_sUnidadCuadricula);
    }
    /**
     * Retourne  l’intervale de grillage.
     */
    public long getUnidadIntervalo()
    {
        return(_lUnidadIntervalo);
    }
    /**
     * Retourne  format de l’axe.
     */
    public String getFormato()
    {
        return(_sFormato);
    }
    
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getTipoGraficoIsNull()
    {
        return(_bTipoGraficoNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getColorGraficoIsNull()
    {
        return(_bColorGraficoNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getColorPlotIsNull()
    {
        return(_bColorPlotNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getAntialisingIsNull()
    {
        return(_bAntialisingNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getCuadriculaIsNull()
    {
        return(_bCuadriculaNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getTextoTituloIsNull()
    {
        return(_bTextoTituloNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getOrientacionTituloIsNull()
    {
        return(_bOrientacionTituloNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getEtiquetaDominioIsNull()
    {
        return(_bEtiquetaDominioNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getColorDominioIsNull()
    {
        return(_bColorDominioNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getUnidadCuadriculaIsNull()
    {
        return(_bUnidadCuadriculaNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getUnidadIntervaloIsNull()
    {
        return(_bUnidadIntervaloNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getFormatoIsNull()
    {
        return(_bFormatoNull);
    }
    
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initTipoGrafico()
    {
        // Returns the value to its starting state, null with the flag true, as for a new object.
        _sTipoGrafico=null;
        _bTipoGraficoNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initColorGrafico()
    {
        _sColorGrafico=null;
        _bColorGraficoNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initColorPlot()
    {
        _sColorPlot=null;
        _bColorPlotNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initAntialising()
    {
        // For numeric settings the reset value is 0, the same as a stored 0, so only the flag
        // shows the difference.
        _lAntialising=0;
        _bAntialisingNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initCuadricula()
    {
        _lCuadricula=0;
        _bCuadriculaNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initTextoTitulo()
    {
        _sTextoTitulo=null;
        _bTextoTituloNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initOrientacionTitulo()
    {
        _sOrientacionTitulo=null;
        _bOrientacionTituloNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initEtiquetaDominio()
    {
        _sEtiquetaDominio=null;
        _bEtiquetaDominioNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initColorDominio()
    {
        _sColorDominio=null;
        _bColorDominioNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initUnidadCuadricula()
    {
        _sUnidadCuadricula=null;
        _bUnidadCuadriculaNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initUnidadIntervalo()
    {
        _lUnidadIntervalo=0;
        _bUnidadIntervaloNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initFormato()
    {
        _sFormato=null;
        _bFormatoNull=true;
    }
    /**
     * Initialise les objets avec des valeurs nulles.
     */
    public void initAll()
    {
        // Resets all twelve settings, so the object can be reused as if newly created.
        _sTipoGrafico=null;
        _bTipoGraficoNull=true;
        _sColorGrafico=null;
        _bColorGraficoNull=true;
        _sColorPlot=null;
        _bColorPlotNull=true;
        _lAntialising=0;
        _bAntialisingNull=true;
        _lCuadricula=0;
        _bCuadriculaNull=true;
        _sTextoTitulo=null;
        _bTextoTituloNull=true;
        _sOrientacionTitulo=null;
        _bOrientacionTituloNull=true;
        _sEtiquetaDominio=null;
        _bEtiquetaDominioNull=true;
        _sColorDominio=null;
        _bColorDominioNull=true;
        _sUnidadCuadricula=null;
        _bUnidadCuadriculaNull=true;
        _lUnidadIntervalo=0;
        _bUnidadIntervaloNull=true;
        _sFormato=null;
        _bFormatoNull=true;
    }
}
