/*
 * Holds one record of nineteen optional values: ten text codes, six Date values, and three more
 * text values, with CodIndisp, EstadoUsuario and IdMsg last. Each value is paired with a boolean
 * flag that says whether it has been set. Callers fill the record through the setters, then read
 * each value with its getter and check the matching IsNull getter to tell a value that was given
 * from one that never was. The init methods undo setters one field at a time, and initAll clears
 * the whole object so it can be filled again.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable, so every field travels with the object, including the null flags, and a
 * reader on the other side sees the same set or unset state.
 */
public class CenTibSapPsIpNetUpdateData
  implements Serializable
{
  /**
   * Each value field has the boolean declared just after it. The pair keeps a fixed rule: the flag
   * is true exactly when the value is null, because only the setters (with a non-null argument)
   * and the init methods write them.
   */
  private String _szCodNetworkExt = null;
  /**
   * Starts true so a freshly built object reports every field as unset until a setter gives it a
   * value.
   */
  private boolean _bCodNetworkExtNull = true;
  private String _szCodNetwork = null;
  private boolean _bCodNetworkNull = true;
  private String _szNetworkOperationExt = null;
  private boolean _bNetworkOperationExtNull = true;
  private String _szNetworkOperation = null;
  private boolean _bNetworkOperationNull = true;
  private String _szCodRdl = null;
  private boolean _bCodRdlNull = true;
  private String _szCodSedeTecnicaIndispExt = null;
  private boolean _bCodSedeTecnicaIndispExtNull = true;
  private String _szCodSedeTecnicaIndisp = null;
  private boolean _bCodSedeTecnicaIndispNull = true;
  private String _szTipoFuncion = null;
  private boolean _bTipoFuncionNull = true;
  private String _szSedeTecnicaInterv = null;
  private boolean _bSedeTecnicaIntervNull = true;
  private String _szSedeTecnicaIntervExt = null;
  private boolean _bSedeTecnicaIntervExtNull = true;
  /**
   * The Date fields work like the String ones: a reference plus a flag, with nothing done to the
   * date itself.
   */
  private Date _udFecHorIniActivInterv = null;
  private boolean _bFecHorIniActivIntervNull = true;
  private Date _udFecHorFinActivInterv = null;
  private boolean _bFecHorFinActivIntervNull = true;
  private Date _udFecHorNonPrima = null;
  private boolean _bFecHorNonPrimaNull = true;
  private Date _udFecHorNonDopo = null;
  private boolean _bFecHorNonDopoNull = true;
  private Date _udFecHorIniIndisp = null;
  private boolean _bFecHorIniIndispNull = true;
  private Date _udFecHorFinIndisp = null;
  private boolean _bFecHorFinIndispNull = true;
  private String _szCodIndisp = null;
  private boolean _bCodIndispNull = true;
  private String _szEstadoUsuario = null;
  private boolean _bEstadoUsuarioNull = true;
  private String _szIdMsg = null;
  private boolean _bIdMsgNull = true;
  
  /**
   * A null argument is skipped, not stored, so it leaves both the old value and the flag as they
   * were. For example, setCodNetworkExt("A") and then setCodNetworkExt(null) still returns "A",
   * and getCodNetworkExtIsNull() gives false. Every setter in this class follows the same rule.
   */
  public void setCodNetworkExt(String szData)
  {
    if (szData != null)
    {
      this._szCodNetworkExt = szData;
      this._bCodNetworkExtNull = false;
    }
  }
  
  /**
   * Writes the value and clears the flag together, so the pair never disagrees. Calling it again
   * with another non-null string simply replaces the value.
   */
  public void setCodNetwork(String szData)
  {
    if (szData != null)
    {
      this._szCodNetwork = szData;
      this._bCodNetworkNull = false;
    }
  }
  
  public void setNetworkOperationExt(String szData)
  {
    if (szData != null)
    {
      this._szNetworkOperationExt = szData;
      this._bNetworkOperationExtNull = false;
    }
  }
  
  public void setNetworkOperation(String szData)
  {
    if (szData != null)
    {
      this._szNetworkOperation = szData;
      this._bNetworkOperationNull = false;
    }
  }
  
  public void setCodRdl(String szData)
  {
    if (szData != null)
    {
      this._szCodRdl = szData;
      this._bCodRdlNull = false;
    }
  }
  
  public void setCodSedeTecnicaIndispExt(String szData)
  {
    if (szData != null)
    {
      this._szCodSedeTecnicaIndispExt = szData;
      this._bCodSedeTecnicaIndispExtNull = false;
    }
  }
  
  public void setCodSedeTecnicaIndisp(String szData)
  {
    if (szData != null)
    {
      this._szCodSedeTecnicaIndisp = szData;
      this._bCodSedeTecnicaIndispNull = false;
    }
  }
  
  public void setTipoFuncion(String szData)
  {
    if (szData != null)
    {
      this._szTipoFuncion = szData;
      this._bTipoFuncionNull = false;
    }
  }
  
  public void setSedeTecnicaInterv(String szData)
  {
    if (szData != null)
    {
      this._szSedeTecnicaInterv = szData;
      this._bSedeTecnicaIntervNull = false;
    }
  }
  
  public void setSedeTecnicaIntervExt(String szData)
  {
    if (szData != null)
    {
      this._szSedeTecnicaIntervExt = szData;
      this._bSedeTecnicaIntervExtNull = false;
    }
  }
  
  /**
   * Stores the caller's Date object as it is, without a copy, so later changes made to that object
   * show through getFecHorIniActivInterv().
   */
  public void setFecHorIniActivInterv(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorIniActivInterv = udData;
      this._bFecHorIniActivIntervNull = false;
    }
  }
  
  /**
   * Like the other Date setters, it ignores null and checks nothing about the order of dates, so
   * an end time earlier than a start time is accepted.
   */
  public void setFecHorFinActivInterv(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorFinActivInterv = udData;
      this._bFecHorFinActivIntervNull = false;
    }
  }
  
  public void setFecHorNonPrima(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorNonPrima = udData;
      this._bFecHorNonPrimaNull = false;
    }
  }
  
  public void setFecHorNonDopo(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorNonDopo = udData;
      this._bFecHorNonDopoNull = false;
    }
  }
  
  public void setFecHorIniIndisp(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorIniIndisp = udData;
      this._bFecHorIniIndispNull = false;
    }
  }
  
  public void setFecHorFinIndisp(Date udData)
  {
    if (udData != null)
    {
      this._udFecHorFinIndisp = udData;
      this._bFecHorFinIndispNull = false;
    }
  }
  
  public void setCodIndisp(String szData)
  {
    if (szData != null)
    {
      this._szCodIndisp = szData;
      this._bCodIndispNull = false;
    }
  }
  
  public void setEstadoUsuario(String szData)
  {
    if (szData != null)
    {
      this._szEstadoUsuario = szData;
      this._bEstadoUsuarioNull = false;
    }
  }
  
  /**
   * Same null-skipping rule as the other setters. Once set, IdMsg can only go back to unset
   * through initIdMsg or initAll.
   */
  public void setIdMsg(String szData)
  {
    if (szData != null)
    {
      this._szIdMsg = szData;
      this._bIdMsgNull = false;
    }
  }
  
  /**
   * Returns null while the field is unset. Given the flag rule, a null here always matches
   * getCodNetworkExtIsNull() returning true.
   */
  public String getCodNetworkExt()
  {
    return this._szCodNetworkExt;
  }
  
  public String getCodNetwork()
  {
    return this._szCodNetwork;
  }
  
  public String getNetworkOperationExt()
  {
    return this._szNetworkOperationExt;
  }
  
  public String getNetworkOperation()
  {
    return this._szNetworkOperation;
  }
  
  public String getCodRdl()
  {
    return this._szCodRdl;
  }
  
  public String getCodSedeTecnicaIndispExt()
  {
    return this._szCodSedeTecnicaIndispExt;
  }
  
  public String getCodSedeTecnicaIndisp()
  {
    return this._szCodSedeTecnicaIndisp;
  }
  
  public String getTipoFuncion()
  {
    return this._szTipoFuncion;
  }
  
  public String getSedeTecnicaInterv()
  {
    return this._szSedeTecnicaInterv;
  }
  
  public String getSedeTecnicaIntervExt()
  {
    return this._szSedeTecnicaIntervExt;
  }
  
  /**
   * Returns the same Date reference that was stored, so a caller that changes it also changes what
   * this object holds.
   */
  public Date getFecHorIniActivInterv()
  {
    return this._udFecHorIniActivInterv;
  }
  
  public Date getFecHorFinActivInterv()
  {
    return this._udFecHorFinActivInterv;
  }
  
  public Date getFecHorNonPrima()
  {
    return this._udFecHorNonPrima;
  }
  
  public Date getFecHorNonDopo()
  {
    return this._udFecHorNonDopo;
  }
  
  public Date getFecHorIniIndisp()
  {
    return this._udFecHorIniIndisp;
  }
  
  public Date getFecHorFinIndisp()
  {
    return this._udFecHorFinIndisp;
  }
  
  public String getCodIndisp()
  {
    return this._szCodIndisp;
  }
  
  public String getEstadoUsuario()
  {
    return this._szEstadoUsuario;
  }
  
  public String getIdMsg()
  {
    return this._szIdMsg;
  }
  
  /**
   * Reads the flag, not the value. Because setters never store null, true means no non-null value
   * has been set since construction or the last init call.
   */
  public boolean getCodNetworkExtIsNull()
  {
    return this._bCodNetworkExtNull;
  }
  
  public boolean getCodNetworkIsNull()
  {
    return this._bCodNetworkNull;
  }
  
  public boolean getNetworkOperationExtIsNull()
  {
    return this._bNetworkOperationExtNull;
  }
  
  public boolean getNetworkOperationIsNull()
  {
    return this._bNetworkOperationNull;
  }
  
  public boolean getCodRdlIsNull()
  {
    return this._bCodRdlNull;
  }
  
  public boolean getCodSedeTecnicaIndispExtIsNull()
  {
    return this._bCodSedeTecnicaIndispExtNull;
  }
  
  public boolean getCodSedeTecnicaIndispIsNull()
  {
    return this._bCodSedeTecnicaIndispNull;
  }
  
  public boolean getTipoFuncionIsNull()
  {
    return this._bTipoFuncionNull;
  }
  
  public boolean getSedeTecnicaIntervIsNull()
  {
    return this._bSedeTecnicaIntervNull;
  }
  
  public boolean getSedeTecnicaIntervExtIsNull()
  {
    return this._bSedeTecnicaIntervExtNull;
  }
  
  /**
   * Flag for the first Date field. It tracks the reference the same way the String flags do.
   */
  public boolean getFecHorIniActivIntervIsNull()
  {
    return this._bFecHorIniActivIntervNull;
  }
  
  public boolean getFecHorFinActivIntervIsNull()
  {
    return this._bFecHorFinActivIntervNull;
  }
  
  public boolean getFecHorNonPrimaIsNull()
  {
    return this._bFecHorNonPrimaNull;
  }
  
  public boolean getFecHorNonDopoIsNull()
  {
    return this._bFecHorNonDopoNull;
  }
  
  public boolean getFecHorIniIndispIsNull()
  {
    return this._bFecHorIniIndispNull;
  }
  
  public boolean getFecHorFinIndispIsNull()
  {
    return this._bFecHorFinIndispNull;
  }
  
  public boolean getCodIndispIsNull()
  {
    return this._bCodIndispNull;
  }
  
  public boolean getEstadoUsuarioIsNull()
  {
    return this._bEstadoUsuarioNull;
  }
  
  /**
   * Last of the nineteen IsNull getters. Each one has the same name as its value getter, with
   * IsNull added.
   */
  public boolean getIdMsgIsNull()
  {
    return this._bIdMsgNull;
  }
  
  /**
   * Clearing one field must go through an init method, since passing null to the setter does
   * nothing. It resets both halves of the pair, so the getter returns null and the IsNull getter
   * returns true.
   */
  public void initCodNetworkExt()
  {
    this._szCodNetworkExt = null;
    this._bCodNetworkExtNull = true;
  }
  
  public void initCodNetwork()
  {
    this._szCodNetwork = null;
    this._bCodNetworkNull = true;
  }
  
  public void initNetworkOperationExt()
  {
    this._szNetworkOperationExt = null;
    this._bNetworkOperationExtNull = true;
  }
  
  public void initNetworkOperation()
  {
    this._szNetworkOperation = null;
    this._bNetworkOperationNull = true;
  }
  
  public void initCodRdl()
  {
    this._szCodRdl = null;
    this._bCodRdlNull = true;
  }
  
  public void initCodSedeTecnicaIndispExt()
  {
    this._szCodSedeTecnicaIndispExt = null;
    this._bCodSedeTecnicaIndispExtNull = true;
  }
  
  public void initCodSedeTecnicaIndisp()
  {
    this._szCodSedeTecnicaIndisp = null;
    this._bCodSedeTecnicaIndispNull = true;
  }
  
  public void initTipoFuncion()
  {
    this._szTipoFuncion = null;
    this._bTipoFuncionNull = true;
  }
  
  public void initSedeTecnicaInterv()
  {
    this._szSedeTecnicaInterv = null;
    this._bSedeTecnicaIntervNull = true;
  }
  
  public void initSedeTecnicaIntervExt()
  {
    this._szSedeTecnicaIntervExt = null;
    this._bSedeTecnicaIntervExtNull = true;
  }
  
  /**
   * Resets a Date field the same way. The Date object it held is not changed, only released.
   */
  public void initFecHorIniActivInterv()
  {
    this._udFecHorIniActivInterv = null;
    this._bFecHorIniActivIntervNull = true;
  }
  
  public void initFecHorFinActivInterv()
  {
    this._udFecHorFinActivInterv = null;
    this._bFecHorFinActivIntervNull = true;
  }
  
  public void initFecHorNonPrima()
  {
    this._udFecHorNonPrima = null;
    this._bFecHorNonPrimaNull = true;
  }
  
  public void initFecHorNonDopo()
  {
    this._udFecHorNonDopo = null;
    this._bFecHorNonDopoNull = true;
  }
  
  public void initFecHorIniIndisp()
  {
    this._udFecHorIniIndisp = null;
    this._bFecHorIniIndispNull = true;
  }
  
  public void initFecHorFinIndisp()
  {
    this._udFecHorFinIndisp = null;
    this._bFecHorFinIndispNull = true;
  }
  
  public void initCodIndisp()
  {
    this._szCodIndisp = null;
    this._bCodIndispNull = true;
  }
  
  public void initEstadoUsuario()
  {
    this._szEstadoUsuario = null;
    this._bEstadoUsuarioNull = true;
  }
  
  /**
   * Returns IdMsg to its starting state, matching the field declarations.
   */
  public void initIdMsg()
  {
    this._szIdMsg = null;
    this._bIdMsgNull = true;
  }
  
  /**
   * Sets all nineteen value and flag pairs back to their starting state, field by field, in
   * declaration order. This makes the object the same as a new one. Any field added to the class
   * also has to be added here, or it will survive a reset.
   */
  public void initAll()
  {
    this._szCodNetworkExt = null;
    this._bCodNetworkExtNull = true;
    this._szCodNetwork = null;
    this._bCodNetworkNull = true;
    this._szNetworkOperationExt = null;
    this._bNetworkOperationExtNull = true;
    this._szNetworkOperation = null;
    this._bNetworkOperationNull = true;
    this._szCodRdl = null;
    this._bCodRdlNull = true;
    this._szCodSedeTecnicaIndispExt = null;
    this._bCodSedeTecnicaIndispExtNull = true;
    this._szCodSedeTecnicaIndisp = null;
    this._bCodSedeTecnicaIndispNull = true;
    this._szTipoFuncion = null;
    this._bTipoFuncionNull = true;
    this._szSedeTecnicaInterv = null;
    this._bSedeTecnicaIntervNull = true;
    this._szSedeTecnicaIntervExt = null;
    this._bSedeTecnicaIntervExtNull = true;
    this._udFecHorIniActivInterv = null;
    this._bFecHorIniActivIntervNull = true;
    this._udFecHorFinActivInterv = null;
    this._bFecHorFinActivIntervNull = true;
    this._udFecHorNonPrima = null;
    this._bFecHorNonPrimaNull = true;
    this._udFecHorNonDopo = null;
    this._bFecHorNonDopoNull = true;
    this._udFecHorIniIndisp = null;
    this._bFecHorIniIndispNull = true;
    this._udFecHorFinIndisp = null;
    this._bFecHorFinIndispNull = true;
    this._szCodIndisp = null;
    this._bCodIndispNull = true;
    this._szEstadoUsuario = null;
    this._bEstadoUsuarioNull = true;
    this._szIdMsg = null;
    // Last pair. After this line every IsNull getter returns true.
    this._bIdMsgNull = true;
  }
}
