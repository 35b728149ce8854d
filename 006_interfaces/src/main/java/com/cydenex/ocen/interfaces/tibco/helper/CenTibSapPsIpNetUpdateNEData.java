/*
 * Holds one record of nine optional values: CodNetwork, NetworkOperation, CodRdl, TipoActividad,
 * two Date values for FecActualizacion and HorActualizacion, then DesExito, CodExito and IdMsg. It
 * uses the same value-plus-flag scheme as the record type above it. Setters ignore null and clear
 * the flag only for a real value. Getters and IsNull getters read the pair, and the init methods
 * reset one field or, through initAll, every field.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so the null flags are kept along with the values when the object is serialized.
 */
public class CenTibSapPsIpNetUpdateNEData
  implements Serializable
{
  /**
   * Each flag starts true and is false only while its value field holds a non-null reference.
   */
  private String _szCodNetwork = null;
  private boolean _bCodNetworkNull = true;
  private String _szNetworkOperation = null;
  private boolean _bNetworkOperationNull = true;
  private String _szCodRdl = null;
  private boolean _bCodRdlNull = true;
  private String _szTipoActividad = null;
  private boolean _bTipoActividadNull = true;
  /**
   * The date and the time are kept as two separate Date fields, each with its own flag, so either
   * one can be set without the other.
   */
  private Date _udFecActualizacion = null;
  private boolean _bFecActualizacionNull = true;
  private Date _udHorActualizacion = null;
  private boolean _bHorActualizacionNull = true;
  private String _szDesExito = null;
  private boolean _bDesExitoNull = true;
  private String _szCodExito = null;
  private boolean _bCodExitoNull = true;
  private String _szIdMsg = null;
  private boolean _bIdMsgNull = true;
  
  /**
   * A null argument is ignored, so it cannot clear a value that was already set. Use
   * initCodNetwork for that.
   */
  public void setCodNetwork(String szData)
  {
    if (szData != null)
    {
      this._szCodNetwork = szData;
      this._bCodNetworkNull = false;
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
  
  public void setTipoActividad(String szData)
  {
    if (szData != null)
    {
      this._szTipoActividad = szData;
      this._bTipoActividadNull = false;
    }
  }
  
  public void setFecActualizacion(Date udData)
  {
    if (udData != null)
    {
      this._udFecActualizacion = udData;
      this._bFecActualizacionNull = false;
    }
  }
  
  /**
   * Keeps the caller's Date reference without copying it. Null leaves the current value and its
   * flag as they were.
   */
  public void setHorActualizacion(Date udData)
  {
    if (udData != null)
    {
      this._udHorActualizacion = udData;
      this._bHorActualizacionNull = false;
    }
  }
  
  public void setDesExito(String szData)
  {
    if (szData != null)
    {
      this._szDesExito = szData;
      this._bDesExitoNull = false;
    }
  }
  
  public void setCodExito(String szData)
  {
    if (szData != null)
    {
      this._szCodExito = szData;
      this._bCodExitoNull = false;
    }
  }
  
  /**
   * Same null-skipping rule as the other setters here.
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
   * Returns null exactly when getCodNetworkIsNull() returns true.
   */
  public String getCodNetwork()
  {
    return this._szCodNetwork;
  }
  
  public String getNetworkOperation()
  {
    return this._szNetworkOperation;
  }
  
  public String getCodRdl()
  {
    return this._szCodRdl;
  }
  
  public String getTipoActividad()
  {
    return this._szTipoActividad;
  }
  
  public Date getFecActualizacion()
  {
    return this._udFecActualizacion;
  }
  
  public Date getHorActualizacion()
  {
    return this._udHorActualizacion;
  }
  
  public String getDesExito()
  {
    return this._szDesExito;
  }
  
  public String getCodExito()
  {
    return this._szCodExito;
  }
  
  public String getIdMsg()
  {
    return this._szIdMsg;
  }
  
  /**
   * Reports the flag. True means no non-null value has been set since construction or the last
   * reset.
   */
  public boolean getCodNetworkIsNull()
  {
    return this._bCodNetworkNull;
  }
  
  public boolean getNetworkOperationIsNull()
  {
    return this._bNetworkOperationNull;
  }
  
  public boolean getCodRdlIsNull()
  {
    return this._bCodRdlNull;
  }
  
  public boolean getTipoActividadIsNull()
  {
    return this._bTipoActividadNull;
  }
  
  public boolean getFecActualizacionIsNull()
  {
    return this._bFecActualizacionNull;
  }
  
  public boolean getHorActualizacionIsNull()
  {
    return this._bHorActualizacionNull;
  }
  
  public boolean getDesExitoIsNull()
  {
    return this._bDesExitoNull;
  }
  
  public boolean getCodExitoIsNull()
  {
    return this._bCodExitoNull;
  }
  
  public boolean getIdMsgIsNull()
  {
    return this._bIdMsgNull;
  }
  
  /**
   * Puts both the value and the flag back to their starting state. This is the only way to unset a
   * single field.
   */
  public void initCodNetwork()
  {
    this._szCodNetwork = null;
    this._bCodNetworkNull = true;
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
  
  public void initTipoActividad()
  {
    this._szTipoActividad = null;
    this._bTipoActividadNull = true;
  }
  
  public void initFecActualizacion()
  {
    this._udFecActualizacion = null;
    this._bFecActualizacionNull = true;
  }
  
  public void initHorActualizacion()
  {
    this._udHorActualizacion = null;
    this._bHorActualizacionNull = true;
  }
  
  public void initDesExito()
  {
    this._szDesExito = null;
    this._bDesExitoNull = true;
  }
  
  public void initCodExito()
  {
    this._szCodExito = null;
    this._bCodExitoNull = true;
  }
  
  public void initIdMsg()
  {
    this._szIdMsg = null;
    this._bIdMsgNull = true;
  }
  
  /**
   * Resets all nine pairs, which leaves the object the same as a new instance. A field added to
   * the class must also be added here.
   */
  public void initAll()
  {
    this._szCodNetwork = null;
    this._bCodNetworkNull = true;
    this._szNetworkOperation = null;
    this._bNetworkOperationNull = true;
    this._szCodRdl = null;
    this._bCodRdlNull = true;
    this._szTipoActividad = null;
    this._bTipoActividadNull = true;
    this._udFecActualizacion = null;
    this._bFecActualizacionNull = true;
    this._udHorActualizacion = null;
    this._bHorActualizacionNull = true;
    this._szDesExito = null;
    this._bDesExitoNull = true;
    this._szCodExito = null;
    this._bCodExitoNull = true;
    this._szIdMsg = null;
    this._bIdMsgNull = true;
  }
}
