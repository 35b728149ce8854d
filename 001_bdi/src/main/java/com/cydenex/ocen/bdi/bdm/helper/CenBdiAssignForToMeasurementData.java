/*
 * Holds the link between a measurement code and a formula over a from/to date range, plus a
 * sequence string, each value paired with a set/unset flag. Setters clear a flag, the init methods
 * restore it, and the IsNull getters expose it. clone, equals and hashCode all read the flags
 * rather than the raw values, so an unset field and a field set to 0 or null behave differently.
 * equals ignores the sequence, and hashCode uses only the measure code.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public class CenBdiAssignForToMeasurementData implements Cloneable
{
  private long   _lMeasureCode = 0;
  private boolean _bMeasureCodeNull = true;

  private long _lFormulaCode = 0;
  private boolean _bFormulaCodeNull = true;

  private Timestamp _tsFechaDesde = null;
  private boolean   _bFechaDesdeNull = true;

  private Timestamp _tsFechaHasta = null;
  private boolean   _bFechaHastaNull = true;

  /**
   * Stored and cloned like the other fields, but equals never compares it, so two objects that
   * differ only here count as equal.
   */
  private String  _szSequencePte = null;
  private boolean _bSequencePteNull = true;




  public void setMeasureCode (long lData)
  {
    _lMeasureCode = lData;
    _bMeasureCodeNull = false;
  }

  public void setFormulaCode (long lData)
  {
    _lFormulaCode = lData;
    _bFormulaCodeNull = false;
  }

  /**
   * A null timestamp is ignored, so the field keeps its prior value and flag; use initFechaDesde
   * to clear it.
   */
  public void setFechaDesde (Timestamp tsData)
  {
    if (tsData != null)
    {
      _tsFechaDesde = tsData;
      _bFechaDesdeNull = false;
    }
  }

  public void setFechaHasta (Timestamp tsData)
  {
    if (tsData != null)
    {
      _tsFechaHasta = tsData;
      _bFechaHastaNull = false;
    }
  }

  /**
   * A null string is ignored, just as for the dates; initSequencePte is the only way to unset it.
   */
  public void setSequencePte (String szSequencePte)
  {
    if (szSequencePte != null)
    {
      _szSequencePte = szSequencePte;
      _bSequencePteNull = false;
    }
  }

  public long getMeasureCode ()
  {
    return _lMeasureCode;
  }

  public long getFormulaCode ()
  {
    return _lFormulaCode ;
  }

  public Timestamp getFechaDesde ()
  {
    return _tsFechaDesde;
  }

  public Timestamp getFechaHasta ()
  {
    return _tsFechaHasta;
  }

  public String getSequencePte ()
  {
    return _szSequencePte;
  }


  public boolean getMeasureCodeIsNull()
  {
    return _bMeasureCodeNull;
  }

  public boolean getFormulaCodeIsNull()
  {
    return _bFormulaCodeNull;
  }

  public boolean getFechaDesdeIsNull()
  {
    return _bFechaDesdeNull;
  }

  public boolean getFechaHastaIsNull()
  {
    return _bFechaHastaNull;
  }

  public boolean getSequencePteIsNull()
  {
    return _bSequencePteNull;
  }


  public void initMeasureCode()
  {
    _lMeasureCode = 0;
    _bMeasureCodeNull = true;
  }

  public void initFormulaCode()
  {
    _lFormulaCode = 0;
    _bFormulaCodeNull = true;
  }

  public void initFechaDesde()
  {
    _tsFechaDesde = null;
    _bFechaDesdeNull = true;
  }

  public void initFechaHasta()
  {
    _tsFechaHasta = null;
    _bFechaHastaNull = true;
  }

  public void initSequencePte()
  {
    _szSequencePte = null;
    _bSequencePteNull = true;
  }


  public void initAll()
  {
    _lMeasureCode = 0;
    _bMeasureCodeNull = true;

    _lFormulaCode = 0;
    _bFormulaCodeNull = true;

    _tsFechaDesde = null;
    _bFechaDesdeNull = true;

    _tsFechaHasta = null;
    _bFechaHastaNull = true;

    _szSequencePte = null;
    _bSequencePteNull = true;
  }


  /**
   * Copies through the setters so each flag carries over: the code fields are set only when
   * flagged, and the date and string setters already skip null. The copy holds the same Timestamp
   * objects, not new ones, so changing a date in one changes it in the other.
   */
  public Object clone()
  {
    CenBdiAssignForToMeasurementData o = new CenBdiAssignForToMeasurementData();
        if (getMeasureCodeIsNull() == false) o.setMeasureCode(getMeasureCode());
        if (getFormulaCodeIsNull() == false) o.setFormulaCode(getFormulaCode());
        o.setFechaDesde(getFechaDesde());
        o.setFechaHasta(getFechaHasta());
        o.setSequencePte(getSequencePte());
        return o;
  }

  /**
   * Each of the four compared fields matches only when both sides are unset, or both are set with
   * the same value. For example, unset against a stored 0 does not match.
   */
  public boolean equals(Object o)
  {
    boolean bMeasure = false;
    boolean bFormula = false;
    boolean bFechaDesde = false;
    boolean bFechaHasta = false;

    // When o is not this type, all four results stay false, so the method returns false.
    if (o instanceof CenBdiAssignForToMeasurementData)
    {
      CenBdiAssignForToMeasurementData objAux = (CenBdiAssignForToMeasurementData) o;
      if (getMeasureCodeIsNull() && objAux.getMeasureCodeIsNull())bMeasure = true;
      else
      {
        if ((getMeasureCodeIsNull() == false) && (objAux.getMeasureCodeIsNull() == false))
        {
          if (getMeasureCode() == objAux.getMeasureCode())
            bMeasure = true;
        }
      }

      if (getFormulaCodeIsNull() && objAux.getFormulaCodeIsNull())
        bFormula = true;
      else
      {
        if ((getFormulaCodeIsNull() == false) && (objAux.getFormulaCodeIsNull() == false))
        {
          if (getFormulaCode()== objAux.getFormulaCode())
            bFormula = true;
        }
      }
      if (getFechaDesdeIsNull() && objAux.getFechaDesdeIsNull())
        bFechaDesde = true;
      else
      {
        if ((getFechaDesdeIsNull() == false) && (objAux.getFechaDesdeIsNull() == false))
        {
          // getTime() compares whole milliseconds, so timestamps that differ only below the
          // millisecond still match.
          if (getFechaDesde().getTime() == objAux.getFechaDesde().getTime())
            bFechaDesde = true;
        }
      }
      if (getFechaHastaIsNull() && objAux.getFechaHastaIsNull())
        bFechaHasta = true;
      else
      {
        if ((getFechaHastaIsNull() == false) && (objAux.getFechaHastaIsNull() == false))
        {
          if (getFechaHasta().getTime() == objAux.getFechaHasta().getTime())
            bFechaHasta = true;
        }
      }

    }


   return bMeasure && bFormula && bFechaDesde && bFechaHasta;
  }

  /**
   * Uses only the measure code, which keeps it consistent with equals: objects that are equal
   * share the measure code state, so they get the same hash. Unset hashes to 0.
   */
  public int hashCode()
  {
    int hCode = 0;

    if (getMeasureCodeIsNull() == false)
      hCode = (Long.valueOf(getMeasureCode())).hashCode();
    return hCode;
  }

  /**
   * Prints the raw values in field order, so an unset code shows as 0 and an unset date or string
   * shows as null.
   */
  public String toString()
  {
    StringBuffer sbString = new  StringBuffer();

    sbString.append("[");
    sbString.append(_lMeasureCode);
    sbString.append("][");
    sbString.append(_lFormulaCode);
    sbString.append("][");
    sbString.append(_tsFechaDesde);
    sbString.append("][");
    sbString.append(_tsFechaHasta);
    sbString.append("][");
    sbString.append(_szSequencePte);
    sbString.append("]");

    return sbString.toString();
  }


}
