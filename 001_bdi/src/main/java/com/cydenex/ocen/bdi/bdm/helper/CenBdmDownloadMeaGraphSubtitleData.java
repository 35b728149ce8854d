package com.cydenex.ocen.bdi.bdm.helper;

/**
* Informations de description d'un sous-titre utilisé lors du chargement d'une configuration.
*/
public class CenBdmDownloadMeaGraphSubtitleData {
	/**
	 * As in the series data, a true flag means the value was never set, and the getters then
	 * return null or 0.
	 */
	private String _sTexto=null;
    private boolean _bTextoNull=true;
    private String _sOrientacion=null;
    private boolean _bOrientacionNull=true;
    private long _lOrden=0;
    private boolean _bOrdenNull=true;
    
    /**
     * Initialise le texte du sous-titre
     */
    public void setTexto(String sData)
    {
        // A null text is ignored rather than clearing the stored one; use initTexto to reset it.
        if (sData!=null)
        {
            _sTexto=sData;
            _bTextoNull=false;
        }
    }
    /**
     * Initialise l’orientation du sous-titre
     */
    public void setOrientacion(String sData)
    {
        // Null leaves the earlier orientation and its flag unchanged.
        if (sData!=null)
        {
            _sOrientacion=sData;
            _bOrientacionNull=false;
        }
    }
    /**
     * Initialise la position du sous-titre par rapport aux autres sous-titre
     */
    public void setOrden(long lData)
    {
        // Any long, including 0 or a negative number, marks the order as set.
        _lOrden=lData;
        _bOrdenNull=false;
    }
    
    /**
     * Retourne  le texte du sous-titre.
     */
    public String getTexto()
    {
        return(_sTexto);
    }
    /**
     * Retourne  l’orientation du sous-titre.
     */
    public String getOrientacion()
    {
        return(_sOrientacion);
    }
    /**
     * Retourne  la position du sous-titre par rapport aux autres sous-titre.
     */
    public long getOrden()
    {
        return(_lOrden);
    }
    
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getTextoIsNull()
    {
        return(_bTextoNull);
    }
    /**
     * Retourne indique si la variable est nulle.
     */
    public boolean getOrientacionIsNull()
    {
        return(_bOrientacionNull);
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
    public void initTexto()
    {
        _sTexto=null;
        _bTextoNull=true;
    }
    /**
     * Initialise la variable avec une valeur nulle.
     */
    public void initOrientacion()
    {
        _sOrientacion=null;
        _bOrientacionNull=true;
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
        // Puts all three values back to null or 0 with their flags true.
        _sTexto=null;
        _bTextoNull=true;
        _sOrientacion=null;
        _bOrientacionNull=true;
        _lOrden=0;
        _bOrdenNull=true;
    }
}
