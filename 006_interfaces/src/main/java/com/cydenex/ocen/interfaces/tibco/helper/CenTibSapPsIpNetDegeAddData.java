/*
 * Holds eight optional values, six strings and two dates, each with a boolean flag that stays true
 * until a non-null value is set. Setters ignore null, and getters return the value or the flag.
 * Per-field init methods plus initAll restore null and true. Since nothing else writes the private
 * fields, each flag always matches whether its value is null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization works because every field is a String, a Date or a boolean.
 */
public class CenTibSapPsIpNetDegeAddData implements Serializable
{
   private String _szCodNetwork = null;
   private boolean _bCodNetworkNull = true;
   private String _szNetworkOperation = null;
   private boolean _bNetworkOperationNull = true;
   private String _szCodRdl = null;
   private boolean _bCodRdlNull = true;
   /**
    * The two Date fields hold whatever objects the setters received, shared with the caller rather
    * than copied.
    */
   private Date _udFecHorIniIndisp = null;
   private boolean _bFecHorIniIndispNull = true;
   private Date _udFecHorFinIndisp = null;
   private boolean _bFecHorFinIndispNull = true;
   private String _szCodIndisp = null;
   private boolean _bCodIndispNull = true;
   private String _szEstadoIndisp = null;
   private boolean _bEstadoIndispNull = true;
   private String _szIdMsg = null;



   private boolean _bIdMsgNull = true;

   /**
    * Empty constructor; all eight flags start true and all values null.
    */
   public CenTibSapPsIpNetDegeAddData()
   {
   }

   /**
    * Null input is a no-op: setCodNetwork("N1") followed by setCodNetwork(null) leaves "N1" and a
    * false flag.
    */
   public void setCodNetwork(String szData)
   {
      if (szData != null)
      {
         _szCodNetwork = szData;
         _bCodNetworkNull = false;
      }
   }

   public void setNetworkOperation(String szData)
   {
      if (szData != null)
      {
         _szNetworkOperation = szData;
         _bNetworkOperationNull = false;
      }
   }

   public void setCodRdl(String szData)
   {
      if (szData != null)
      {
         _szCodRdl = szData;
         _bCodRdlNull = false;
      }
   }

   /**
    * Stores the caller's Date reference. Null leaves the earlier date and its flag in place.
    */
   public void setFecHorIniIndisp(Date udData)
   {
      if (udData != null)
      {
         _udFecHorIniIndisp = udData;
         _bFecHorIniIndispNull = false;
      }
   }

   public void setFecHorFinIndisp(Date udData)
   {
      if (udData != null)
      {
         _udFecHorFinIndisp = udData;
         _bFecHorFinIndispNull = false;
      }
   }

   public void setCodIndisp(String szData)
   {
      if (szData != null)
      {
         _szCodIndisp = szData;
         _bCodIndispNull = false;
      }
   }

   public void setEstadoIndisp(String szData)
   {
      if (szData != null)
      {
         _szEstadoIndisp = szData;
         _bEstadoIndispNull = false;
      }
   }

   public void setIdMsg(String szData)
   {
      if (szData != null)
      {
         _szIdMsg = szData;
         _bIdMsgNull = false;
      }
   }

   /**
    * Null until a non-null setCodNetwork call, and null again after initCodNetwork or initAll.
    */
   public String getCodNetwork()
   {
      return _szCodNetwork;
   }

   public String getNetworkOperation()
   {
      return _szNetworkOperation;
   }

   public String getCodRdl()
   {
      return _szCodRdl;
   }

   public Date getFecHorIniIndisp()
   {
      return _udFecHorIniIndisp;
   }

   public Date getFecHorFinIndisp()
   {
      return _udFecHorFinIndisp;
   }

   public String getCodIndisp()
   {
      return _szCodIndisp;
   }

   public String getEstadoIndisp()
   {
      return _szEstadoIndisp;
   }

   public String getIdMsg()
   {
      return _szIdMsg;
   }

   /**
    * Equals getCodNetwork() == null at every point, as setter and init methods update value and
    * flag together.
    */
   public boolean getCodNetworkIsNull()
   {
      return _bCodNetworkNull;
   }

   public boolean getNetworkOperationIsNull()
   {
      return _bNetworkOperationNull;
   }

   public boolean getCodRdlIsNull()
   {
      return _bCodRdlNull;
   }

   public boolean getFecHorIniIndispIsNull()
   {
      return _bFecHorIniIndispNull;
   }

   public boolean getFecHorFinIndispIsNull()
   {
      return _bFecHorFinIndispNull;
   }

   public boolean getCodIndispIsNull()
   {
      return _bCodIndispNull;
   }

   public boolean getEstadoIndispIsNull()
   {
      return _bEstadoIndispNull;
   }

   public boolean getIdMsgIsNull()
   {
      return _bIdMsgNull;
   }

   /**
    * Clearing must go through this method, because the setter will not store null.
    */
   public void initCodNetwork()
   {
      _szCodNetwork = null;
      _bCodNetworkNull = true;
   }

   public void initNetworkOperation()
   {
      _szNetworkOperation = null;
      _bNetworkOperationNull = true;
   }

   public void initCodRdl()
   {
      _szCodRdl = null;
      _bCodRdlNull = true;
   }

   public void initFecHorIniIndisp()
   {
      _udFecHorIniIndisp = null;
      _bFecHorIniIndispNull = true;
   }

   public void initFecHorFinIndisp()
   {
      _udFecHorFinIndisp = null;
      _bFecHorFinIndispNull = true;
   }

   public void initCodIndisp()
   {
      _szCodIndisp = null;
      _bCodIndispNull = true;
   }

   public void initEstadoIndisp()
   {
      _szEstadoIndisp = null;
      _bEstadoIndispNull = true;
   }

   public void initIdMsg()
   {
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

   /**
    * Restores all eight pairs at once to the same state a new instance starts in, so the object
    * can be reused.
    */
   public void initAll()
   {
      _szCodNetwork = null;
      _bCodNetworkNull = true;
      _szNetworkOperation = null;
      _bNetworkOperationNull = true;
      _szCodRdl = null;
      _bCodRdlNull = true;
      _udFecHorIniIndisp = null;
      _bFecHorIniIndispNull = true;
      _udFecHorFinIndisp = null;
      _bFecHorFinIndispNull = true;
      _szCodIndisp = null;
      _bCodIndispNull = true;
      _szEstadoIndisp = null;
      _bEstadoIndispNull = true;
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

}
