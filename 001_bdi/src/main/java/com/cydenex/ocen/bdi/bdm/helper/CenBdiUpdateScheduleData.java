/*
 * Holds the fields of one schedule record, each paired with a boolean flag telling whether it has
 * been set. Every flag starts true, meaning unset. Each setter stores its value and clears the
 * flag; each init method puts back null or 0 and sets the flag again. String and Timestamp setters
 * ignore a null argument and leave both the value and the flag as they were. The long setters
 * always store their value, so for a long field only the flag tells an explicit 0 from an unset
 * one. initAll resets all eleven fields at once.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public class CenBdiUpdateScheduleData
{

    /**
     * Each value field sits next to its flag; the two must change together, which every setter and
     * init method does.
     */
    private    String          _szIdBatch                = null;
    private    boolean         _bIdBatchNull             = true;
    private    String          _szCodMedida              = null;
    private    boolean         _bCodMedidaNull           = true;
    private    String          _szFActivo                = null;
    private    boolean         _bFActivoNull             = true;
    private    Timestamp         _dtDesplFechaIni        = null;
    private    boolean         _bDesplFechaIniNull       = true;
    private    Timestamp         _dtDesplFechaFin        = null;
    private    boolean         _bDesplFechaFinNull       = true;
    private    long            _lNumPeriodos             = 0;
    private    boolean         _bNumPeriodosNull         = true;
    private    long            _lPerioricidad            = 0;
    private    boolean         _bPerioricidadNull         = true;
    private    long            _lOptimistLock            = 0;
    private    boolean         _bOptimistLockNull        = true;
    private    long            _lIdZonaHoraria           = 0;
    private    boolean         _bIdZonaHorariaNull       = true;
    private    long            _lHoraBaseEjec            = 0;
    private    boolean         _bHoraBaseEjecNull        = true;
    private    long            _lMinutoBaseEjec          = 0;
    private    boolean         _bMinutoBaseEjecNull      = true;


    /**
     * A null argument is ignored. For example, setIdBatch("A") followed by setIdBatch(null) still
     * leaves "A" with the flag false; call initIdBatch to clear it.
     */
    public void setIdBatch (String szData)
    {
        if (szData != null) { _szIdBatch = szData;
							   _bIdBatchNull    = false;     }

    }

    public void setCodMedida (String szData)
    {
        if (szData != null) { _szCodMedida = szData;
							   _bCodMedidaNull    = false;     }

    }

    public void setFActivo (String szData)
    {
        if (szData != null) { _szFActivo = szData;
							   _bFActivoNull    = false;     }

    }

    /**
     * A null Timestamp is ignored like a null String, so an earlier date stays in place.
     */
    public void setDesplFechaIni (Timestamp dtData)
    {
        if (dtData != null) { _dtDesplFechaIni = dtData;
						       _bDesplFechaIniNull = false;     }

    }

    public void setDesplFechaFin (Timestamp dtData)
    {
        if (dtData != null) { _dtDesplFechaFin = dtData;
						       _bDesplFechaFinNull = false;     }

    }

    /**
     * The extra braces form a plain block with no condition, so every call, even with 0, marks the
     * field as set.
     */
    public void setNumPeriodos (long lData)
    {
        { _lNumPeriodos  = lData;
        							   _bNumPeriodosNull = false;  }

    }

    public void setPerioricidad (long lData)
    {
        { _lPerioricidad = lData;
        							   _bPerioricidadNull = false; }

    }

    public void setOptimistLock (long lData)
    {
        { _lOptimistLock  = lData;
        							   _bOptimistLockNull = false;  }

    }

    /**
     * Same always-store rule as the other long setters: the flag is cleared whatever value is
     * passed.
     */
    public void setIdZonaHoraria (long lIdZonaHoraria) {
        _lIdZonaHoraria  = lIdZonaHoraria;
        _bIdZonaHorariaNull = false;
    }

	public void setHoraBaseEjec(long lHoraBaseEjec) {
		_lHoraBaseEjec = lHoraBaseEjec;
		_bHoraBaseEjecNull = false;
	}

    public void setMinutoBaseEjec(long lMinutoBaseEjec) {
		_lMinutoBaseEjec = lMinutoBaseEjec;
		_bMinutoBaseEjecNull = false;
	}
    
    /**
     * Getters return the stored value whether or not it was set; an unset String or Timestamp
     * reads as null and an unset long as 0. Check the matching flag to tell the cases apart.
     */
    public String getIdBatch ()
    {
        return _szIdBatch;

    }

    public String getCodMedida ()
    {
        return _szCodMedida;

    }

    public String getFActivo ()
    {
        return _szFActivo;

    }

    public Timestamp getDesplFechaIni ()
    {
        return _dtDesplFechaIni;

    }

    public Timestamp getDesplFechaFin ()
    {
        return _dtDesplFechaFin;

    }

    public long getNumPeriodos ()
    {
        return _lNumPeriodos;

    }

    public long getPerioricidad ()
    {
        return _lPerioricidad;

    }

    public long getOptimistLock ()
    {
        return _lOptimistLock;

    }

    public long getIdZonaHoraria () {
		return _lIdZonaHoraria;
    }

	public long getHoraBaseEjec() {
		return _lHoraBaseEjec;
	}

	public long getMinutoBaseEjec() {
		return _lMinutoBaseEjec;
	}

    /**
     * Flag getters return true until the matching setter has stored a value, and true again after
     * the matching init method.
     */
    public boolean getIdBatchIsNull ()
    {
        return _bIdBatchNull;
    }

    public boolean getCodMedidaIsNull ()
    {
        return _bCodMedidaNull;

    }

    public boolean getFActivoIsNull ()
    {
        return _bFActivoNull;

    }

    public boolean getDesplFechaIniIsNull ()
    {
        return _bDesplFechaIniNull;

    }

    public boolean getDesplFechaFinIsNull ()
    {
        return _bDesplFechaFinNull;

    }

    public boolean getNumPeriodosIsNull ()
    {
        return _bNumPeriodosNull;

    }

    public boolean getPerioricidadIsNull ()
    {
        return _bPerioricidadNull;

    }

    public boolean getOptimistLockIsNull ()
    {
        return _bOptimistLockNull;

    }

    /**
     * The last three flag getters are named without "Is", unlike the ones above; callers must use
     * these exact names.
     */
    public boolean getIdZonaHorariaNull ()
    {
        return _bIdZonaHorariaNull;

    }
	public boolean getHoraBaseEjecNull() {
		return _bHoraBaseEjecNull;
	}
    
    public boolean getMinutoBaseEjecNull() {
		return _bMinutoBaseEjecNull;
	}

    //INITIALIZERS

    public void initIdBatch ()
    {
        _szIdBatch    = null;
        _bIdBatchNull = true;

    }

    public void initCodMedida ()
    {
        _szCodMedida    = null;
        _bCodMedidaNull = true;

    }

    public void initFActivo ()
    {
        _szFActivo    = null;
        _bFActivoNull = true;

    }

    public void initDesplFechaIni ()
    {
        _dtDesplFechaIni = null;
        _bDesplFechaIniNull = true;

    }

    public void initDesplFechaFin ()
    {
        _dtDesplFechaFin = null;
        _bDesplFechaFinNull = true;

    }

    public void initNumPeriodos ()
    {
        _lNumPeriodos    = 0;
        _bNumPeriodosNull = true;

    }

    public void initPerioricidad ()
    {
        _lPerioricidad    = 0;
        _bPerioricidadNull = true;

    }

    public void initOptimistLock ()
    {
        _lOptimistLock    = 0;
        _bOptimistLockNull = true;

    }

    public void initIdZonaHoraria () {
        _lIdZonaHoraria    = 0;
        _bIdZonaHorariaNull = true;
    }

	public void initHoraBaseEjec() {
		_lHoraBaseEjec = 0;
		_bHoraBaseEjecNull = true;
	}

    public void initMinutoBaseEjec() {
		_lMinutoBaseEjec = 0;
		_bMinutoBaseEjecNull = true;
	}

    /**
     * Gives the same result as calling every init method one after another.
     */
    public void initAll ()
    {
		_szIdBatch    = null;
		_bIdBatchNull = true;
		_szCodMedida    = null;
		_bCodMedidaNull = true;
		_szFActivo    = null;
		_bFActivoNull = true;
		_dtDesplFechaIni = null;
		_bDesplFechaIniNull = true;
		_dtDesplFechaFin = null;
		_bDesplFechaFinNull = true;
		_lNumPeriodos    = 0;
		_bNumPeriodosNull = true;
		_lPerioricidad    = 0;
		_bPerioricidadNull = true;
		_lOptimistLock    = 0;
		_bOptimistLockNull = true;
		_lIdZonaHoraria    = 0;
		_bIdZonaHorariaNull = true;
		_lHoraBaseEjec = 0;
		_bHoraBaseEjecNull = true;
		_lMinutoBaseEjec = 0;
		_bMinutoBaseEjecNull = true;
	}

}
