/*
 * Holds one calculated attribute value for a measure over a date range, keyed by a sequence
 * string, with each value paired with a set/unset flag. The setters ignore null objects, the init
 * methods restore the unset state, and toString lists the values. The static generateSequencePte
 * draws the next value from a database sequence through the request's connection and returns it
 * zero-padded. A caller would typically generate that string first and pass it to the constructor.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class CenBdiBeDoneCalculationData
{
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private long   _lMeasureCode = 0;
  private boolean _bMeasureCodeNull = true;

  private long _lAtributeCode = 0;
  private boolean _bAtributeCodeNull = true;

  private String  _szSequencePte = null;
  private boolean _bSequencePteNull = true;

  private Timestamp _tsFechaDesde = null;
  private boolean   _bFechaDesdeNull = true;

  private Timestamp _tsFechaHasta = null;
  private boolean   _bFechaHastaNull = true;

  private String _szValor = null;
  private boolean _bValorNull = true;

  /**
   * Routes through setSequencePte, so a null argument leaves the sequence unset and its flag true.
   */
  public CenBdiBeDoneCalculationData(String szSequencePte)
  {
    setSequencePte(szSequencePte);

  }

  public void setMeasureCode (long lData)
  {
    _lMeasureCode = lData;
    _bMeasureCodeNull = false;
  }

  public void setAtributeCode (long lData)
  {
    _lAtributeCode = lData;
    _bAtributeCodeNull = false;
  }

  public void setSequencePte (String szData)
  {
    if (szData != null)
    {
      _szSequencePte = szData;
      _bSequencePteNull = false;
    }
  }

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
   * Null is ignored, keeping any earlier value; initValor clears it.
   */
  public void setValor (String szData)
  {
    if (szData != null)
    {
      _szValor = szData;
      _bValorNull = false;
    }
  }

  public long getMeasureCode ()
  {
    return _lMeasureCode;
  }

  public long getAtributeCode ()
  {
    return _lAtributeCode ;
  }

  public String getSequencePte ()
  {
    return _szSequencePte;
  }

  public Timestamp getFechaDesde ()
  {
    return _tsFechaDesde;
  }

  public Timestamp getFechaHasta ()
  {
    return _tsFechaHasta;
  }

  public String getValor ()
  {
    return _szValor;
  }

  public boolean getMeasureCodeIsNull()
  {
    return _bMeasureCodeNull;
  }

  public boolean getAtributeCodeIsNull()
  {
    return _bAtributeCodeNull;
  }

  public boolean getSequencePteIsNull()
  {
    return _bSequencePteNull;
  }

  public boolean getFechaDesdeIsNull()
  {
    return _bFechaDesdeNull;
  }

  public boolean getFechaHastaIsNull()
  {
    return _bFechaHastaNull;
  }

  public boolean getValorIsNull()
  {
    return _bValorNull;
  }


  public void initMeasureCode()
  {
    _lMeasureCode = 0;
    _bMeasureCodeNull = true;
  }

  public void initAtributeCode()
  {
    _lAtributeCode = 0;
    _bAtributeCodeNull = true;
  }

  public void initSequencePte()
  {
    _szSequencePte = null;
    _bSequencePteNull = true;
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

  public void initValor()
  {
    _szValor = null;
    _bValorNull = true;
  }


  public void initAll()
  {
    _lMeasureCode = 0;
    _bMeasureCodeNull = true;

    _lAtributeCode = 0;
    _bAtributeCodeNull = true;

    _szSequencePte = null;
    _bSequencePteNull = true;

    _tsFechaDesde = null;
    _bFechaDesdeNull = true;

    _tsFechaHasta = null;
    _bFechaHastaNull = true;

    _szValor = null;
    _bValorNull = true;
  }


  /**
   * Prints the attribute code before the measure code, which is not the order the fields are
   * declared in, and shows unset codes as 0.
   */
  public String toString()
  {
  	StringBuffer sbResult = new StringBuffer();

  	sbResult.append("[");
  	sbResult.append(_lAtributeCode);
  	sbResult.append(",");
  	sbResult.append(_lMeasureCode);
  	sbResult.append(",");
  	sbResult.append(_tsFechaDesde);
  	sbResult.append(",");
  	sbResult.append(_tsFechaHasta);
  	sbResult.append(",");
  	sbResult.append(_szSequencePte);
  	sbResult.append(",");
  	sbResult.append(_szValor);
  	sbResult.append("]");

  	return sbResult.toString();
  }
  
  
  /**
   * Generates a sequence PTE from the database sequence, formatted with five digits.
   * @param header request header giving the connection and the error bundle
   * @return the formatted sequence
   * @throws BusinessRuleException if the database operation fails
   */
  public static String generateSequencePte(
    CenRqHeaderData header) throws BusinessRuleException
  {
    String szSequence = null;
    // At least five integer digits: a sequence value of 42 becomes "00042", and values of six or
    // more digits keep all their digits.
    NumberFormat nFormat = new DecimalFormat("00000");
    List lstRegOutBD = null;
    RegOutBD regOutBD = null;

    try
    {
      // Runs a one-row query that advances the database sequence, so every call uses up a sequence
      // number, even one whose result is then discarded.
      lstRegOutBD = DynamicQueryObject.executeTempSentence(header.getConn(),
        "SELECT CENBDM_SEQ_ATTR_MED_VALOR.NEXTVAL FROM DUAL");
      // Takes the first row as the sequence value, with the number read back as a string and
      // parsed into a long before formatting.
      regOutBD = (RegOutBD)lstRegOutBD.get(0);
      szSequence = nFormat.format(Long.parseLong(regOutBD.getString()));
      Log.getInstance().detail("SEQUENCE PTE[" + szSequence + "]");
      
      return szSequence;
    }
    catch (SQLException e)
    {
      Object errArg[] = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
          CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)
          header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));

    }
  }





}
