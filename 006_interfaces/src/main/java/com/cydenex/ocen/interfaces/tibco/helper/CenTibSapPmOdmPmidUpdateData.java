/*
 * Holds nineteen optional values, thirteen strings and six dates, each paired with a boolean that
 * records whether the value is absent, so a caller can tell a value never given from one that was.
 * Each setter stores only a non-null argument and then clears its flag. Each init method puts one
 * pair back to null and true, and initAll does that for every pair at once. Plain getters return
 * the stored value and the IsNull getters return the flag. Because only these methods touch the
 * private fields, a flag is true exactly when its value is null, and reading before setting simply
 * yields null and true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Instances can pass through Java serialization, since the class implements Serializable and every
 * field is a String, a Date or a boolean.
 */
public class CenTibSapPmOdmPmidUpdateData implements Serializable
{
   /**
    * Fields come in pairs: a value that starts as null and a flag that starts as true, meaning
    * absent. Every method below updates both halves of a pair together, so they never disagree.
    */
   private String _szCodOdm = null;
   private boolean _bCodOdmNull = true;
   private String _szCodOdmExt = null;
   private boolean _bCodOdmExtNull = true;
   private String _szOperacionOdm = null;
   private boolean _bOperacionOdmNull = true;
   private String _szOperacionOdmExt = null;
   private boolean _bOperacionOdmExtNull = true;
   private String _szCodRdl = null;
   private boolean _bCodRdlNull = true;
   private String _szCodSedeTecnicaIndisp = null;
   private boolean _bCodSedeTecnicaIndispNull = true;
   private String _szCodSedeTecnicaIndispExt = null;
   private boolean _bCodSedeTecnicaIndispExtNull = true;
   private String _szTipoFuncion = null;
   private boolean _bTipoFuncionNull = true;
   private String _szCodSedeTecnicaInterv = null;
   private boolean _bCodSedeTecnicaIntervNull = true;
   private String _szCodSedeTecnicaIntervExt = null;
   private boolean _bCodSedeTecnicaIntervExtNull = true;
   /**
    * The Date fields keep the very object the caller passed in, not a copy, so changing that Date
    * afterwards also changes what this holder returns.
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
   private String _szEstadoUsuarioOdm = null;
   private boolean _bEstadoUsuarioOdmNull = true;
   private String _szIdMsg = null;



   /**
    * The IdMsg flag sits apart from its value behind blank lines but follows the same pairing rule
    * as every other field.
    */
   private boolean _bIdMsgNull = true;

   /**
    * Does nothing, so a fresh instance reports every value as null and every IsNull getter as true
    * until a setter is called.
    */
   public CenTibSapPmOdmPmidUpdateData()
   {
   }

   /**
    * A null argument is ignored rather than stored. After setCodOdm("A") and then setCodOdm(null),
    * getCodOdm still returns "A" and getCodOdmIsNull returns false, so use initCodOdm to clear the
    * value instead.
    */
   public void setCodOdm(String szData)
   {
      if (szData != null)
      {
         _szCodOdm = szData;
         _bCodOdmNull = false;
      }
   }

   /**
    * Same rule as setCodOdm: only a non-null argument replaces the value, and each such call
    * overwrites whatever was there before.
    */
   public void setCodOdmExt(String szData)
   {
      if (szData != null)
      {
         _szCodOdmExt = szData;
         _bCodOdmExtNull = false;
      }
   }

   public void setOperacionOdm(String szData)
   {
      if (szData != null)
      {
         _szOperacionOdm = szData;
         _bOperacionOdmNull = false;
      }
   }

   public void setOperacionOdmExt(String szData)
   {
      if (szData != null)
      {
         _szOperacionOdmExt = szData;
         _bOperacionOdmExtNull = false;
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

   public void setCodSedeTecnicaIndisp(String szData)
   {
      if (szData != null)
      {
         _szCodSedeTecnicaIndisp = szData;
         _bCodSedeTecnicaIndispNull = false;
      }
   }

   public void setCodSedeTecnicaIndispExt(String szData)
   {
      if (szData != null)
      {
         _szCodSedeTecnicaIndispExt = szData;
         _bCodSedeTecnicaIndispExtNull = false;
      }
   }

   public void setTipoFuncion(String szData)
   {
      if (szData != null)
      {
         _szTipoFuncion = szData;
         _bTipoFuncionNull = false;
      }
   }

   public void setCodSedeTecnicaInterv(String szData)
   {
      if (szData != null)
      {
         _szCodSedeTecnicaInterv = szData;
         _bCodSedeTecnicaIntervNull = false;
      }
   }

   public void setCodSedeTecnicaIntervExt(String szData)
   {
      if (szData != null)
      {
         _szCodSedeTecnicaIntervExt = szData;
         _bCodSedeTecnicaIntervExtNull = false;
      }
   }

   /**
    * Stores the given Date reference itself. A null argument leaves both the previous date and its
    * flag unchanged.
    */
   public void setFecHorIniActivInterv(Date udData)
   {
      if (udData != null)
      {
         _udFecHorIniActivInterv = udData;
         _bFecHorIniActivIntervNull = false;
      }
   }

   public void setFecHorFinActivInterv(Date udData)
   {
      if (udData != null)
      {
         _udFecHorFinActivInterv = udData;
         _bFecHorFinActivIntervNull = false;
      }
   }

   public void setFecHorNonPrima(Date udData)
   {
      if (udData != null)
      {
         _udFecHorNonPrima = udData;
         _bFecHorNonPrimaNull = false;
      }
   }

   public void setFecHorNonDopo(Date udData)
   {
      if (udData != null)
      {
         _udFecHorNonDopo = udData;
         _bFecHorNonDopoNull = false;
      }
   }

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

   public void setEstadoUsuarioOdm(String szData)
   {
      if (szData != null)
      {
         _szEstadoUsuarioOdm = szData;
         _bEstadoUsuarioOdmNull = false;
      }
   }

   /**
    * As with the other setters, a later non-null call overwrites an earlier IdMsg, while a null
    * one keeps it.
    */
   public void setIdMsg(String szData)
   {
      if (szData != null)
      {
         _szIdMsg = szData;
         _bIdMsgNull = false;
      }
   }

   /**
    * Returns null whenever the value was never set or was reset by an init method, so callers can
    * test for absence with either this or getCodOdmIsNull.
    */
   public String getCodOdm()
   {
      return _szCodOdm;
   }

   public String getCodOdmExt()
   {
      return _szCodOdmExt;
   }

   public String getOperacionOdm()
   {
      return _szOperacionOdm;
   }

   public String getOperacionOdmExt()
   {
      return _szOperacionOdmExt;
   }

   public String getCodRdl()
   {
      return _szCodRdl;
   }

   public String getCodSedeTecnicaIndisp()
   {
      return _szCodSedeTecnicaIndisp;
   }

   public String getCodSedeTecnicaIndispExt()
   {
      return _szCodSedeTecnicaIndispExt;
   }

   public String getTipoFuncion()
   {
      return _szTipoFuncion;
   }

   public String getCodSedeTecnicaInterv()
   {
      return _szCodSedeTecnicaInterv;
   }

   public String getCodSedeTecnicaIntervExt()
   {
      return _szCodSedeTecnicaIntervExt;
   }

   /**
    * Gives back the same Date object that was stored, so a caller that modifies it alters the held
    * value too.
    */
   public Date getFecHorIniActivInterv()
   {
      return _udFecHorIniActivInterv;
   }

   public Date getFecHorFinActivInterv()
   {
      return _udFecHorFinActivInterv;
   }

   public Date getFecHorNonPrima()
   {
      return _udFecHorNonPrima;
   }

   public Date getFecHorNonDopo()
   {
      return _udFecHorNonDopo;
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

   public String getEstadoUsuarioOdm()
   {
      return _szEstadoUsuarioOdm;
   }

   public String getIdMsg()
   {
      return _szIdMsg;
   }

   /**
    * Returns true until setCodOdm receives a non-null string, and again after initCodOdm or
    * initAll. It always equals getCodOdm() == null.
    */
   public boolean getCodOdmIsNull()
   {
      return _bCodOdmNull;
   }

   public boolean getCodOdmExtIsNull()
   {
      return _bCodOdmExtNull;
   }

   public boolean getOperacionOdmIsNull()
   {
      return _bOperacionOdmNull;
   }

   public boolean getOperacionOdmExtIsNull()
   {
      return _bOperacionOdmExtNull;
   }

   public boolean getCodRdlIsNull()
   {
      return _bCodRdlNull;
   }

   public boolean getCodSedeTecnicaIndispIsNull()
   {
      return _bCodSedeTecnicaIndispNull;
   }

   public boolean getCodSedeTecnicaIndispExtIsNull()
   {
      return _bCodSedeTecnicaIndispExtNull;
   }

   public boolean getTipoFuncionIsNull()
   {
      return _bTipoFuncionNull;
   }

   public boolean getCodSedeTecnicaIntervIsNull()
   {
      return _bCodSedeTecnicaIntervNull;
   }

   public boolean getCodSedeTecnicaIntervExtIsNull()
   {
      return _bCodSedeTecnicaIntervExtNull;
   }

   public boolean getFecHorIniActivIntervIsNull()
   {
      return _bFecHorIniActivIntervNull;
   }

   public boolean getFecHorFinActivIntervIsNull()
   {
      return _bFecHorFinActivIntervNull;
   }

   public boolean getFecHorNonPrimaIsNull()
   {
      return _bFecHorNonPrimaNull;
   }

   public boolean getFecHorNonDopoIsNull()
   {
      return _bFecHorNonDopoNull;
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

   public boolean getEstadoUsuarioOdmIsNull()
   {
      return _bEstadoUsuarioOdmNull;
   }

   public boolean getIdMsgIsNull()
   {
      return _bIdMsgNull;
   }

   /**
    * Puts the pair back to its initial state. This is the only way to clear a value, because the
    * setter ignores null.
    */
   public void initCodOdm()
   {
      _szCodOdm = null;
      _bCodOdmNull = true;
   }

   public void initCodOdmExt()
   {
      _szCodOdmExt = null;
      _bCodOdmExtNull = true;
   }

   public void initOperacionOdm()
   {
      _szOperacionOdm = null;
      _bOperacionOdmNull = true;
   }

   public void initOperacionOdmExt()
   {
      _szOperacionOdmExt = null;
      _bOperacionOdmExtNull = true;
   }

   public void initCodRdl()
   {
      _szCodRdl = null;
      _bCodRdlNull = true;
   }

   public void initCodSedeTecnicaIndisp()
   {
      _szCodSedeTecnicaIndisp = null;
      _bCodSedeTecnicaIndispNull = true;
   }

   public void initCodSedeTecnicaIndispExt()
   {
      _szCodSedeTecnicaIndispExt = null;
      _bCodSedeTecnicaIndispExtNull = true;
   }

   public void initTipoFuncion()
   {
      _szTipoFuncion = null;
      _bTipoFuncionNull = true;
   }

   public void initCodSedeTecnicaInterv()
   {
      _szCodSedeTecnicaInterv = null;
      _bCodSedeTecnicaIntervNull = true;
   }

   public void initCodSedeTecnicaIntervExt()
   {
      _szCodSedeTecnicaIntervExt = null;
      _bCodSedeTecnicaIntervExtNull = true;
   }

   /**
    * Drops the reference to the stored Date and marks the value absent; the Date object itself is
    * not altered.
    */
   public void initFecHorIniActivInterv()
   {
      _udFecHorIniActivInterv = null;
      _bFecHorIniActivIntervNull = true;
   }

   public void initFecHorFinActivInterv()
   {
      _udFecHorFinActivInterv = null;
      _bFecHorFinActivIntervNull = true;
   }

   public void initFecHorNonPrima()
   {
      _udFecHorNonPrima = null;
      _bFecHorNonPrimaNull = true;
   }

   public void initFecHorNonDopo()
   {
      _udFecHorNonDopo = null;
      _bFecHorNonDopoNull = true;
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

   public void initEstadoUsuarioOdm()
   {
      _szEstadoUsuarioOdm = null;
      _bEstadoUsuarioOdmNull = true;
   }

   public void initIdMsg()
   {
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

   /**
    * Resets all nineteen pairs to null and true, leaving the instance in the same state as a newly
    * constructed one so it can be reused for another set of values.
    */
   public void initAll()
   {
      _szCodOdm = null;
      _bCodOdmNull = true;
      _szCodOdmExt = null;
      _bCodOdmExtNull = true;
      _szOperacionOdm = null;
      _bOperacionOdmNull = true;
      _szOperacionOdmExt = null;
      _bOperacionOdmExtNull = true;
      _szCodRdl = null;
      _bCodRdlNull = true;
      _szCodSedeTecnicaIndisp = null;
      _bCodSedeTecnicaIndispNull = true;
      _szCodSedeTecnicaIndispExt = null;
      _bCodSedeTecnicaIndispExtNull = true;
      _szTipoFuncion = null;
      _bTipoFuncionNull = true;
      _szCodSedeTecnicaInterv = null;
      _bCodSedeTecnicaIntervNull = true;
      _szCodSedeTecnicaIntervExt = null;
      _bCodSedeTecnicaIntervExtNull = true;
      _udFecHorIniActivInterv = null;
      _bFecHorIniActivIntervNull = true;
      _udFecHorFinActivInterv = null;
      _bFecHorFinActivIntervNull = true;
      _udFecHorNonPrima = null;
      _bFecHorNonPrimaNull = true;
      _udFecHorNonDopo = null;
      _bFecHorNonDopoNull = true;
      _udFecHorIniIndisp = null;
      _bFecHorIniIndispNull = true;
      _udFecHorFinIndisp = null;
      _bFecHorFinIndispNull = true;
      _szCodIndisp = null;
      _bCodIndispNull = true;
      _szEstadoUsuarioOdm = null;
      _bEstadoUsuarioOdmNull = true;
      // IdMsg is reset here like the rest. A pair added to the class needs its own reset lines in
      // this method, or initAll would leave that pair set.
      _szIdMsg = null;
      _bIdMsgNull = true;
   }

}
