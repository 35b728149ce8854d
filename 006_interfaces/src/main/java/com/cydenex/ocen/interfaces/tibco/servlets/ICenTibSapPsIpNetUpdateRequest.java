/*
 * Exposes a request that carries one SapPsIpNetUpdate record of nineteen fields, thirteen strings
 * and six date-times, through typed getters. The root structure builds one SapPsIpNetUpdate
 * definition and keeps a Session per thread. Each record getter reads its field by position among
 * the definitions appended in the record's constructor. The six date getters convert the stored
 * value with CenBdiTimeZoneHelper and the user id of the calling thread's session, so writeSession
 * must run on that thread first for the request's user to apply. Each exists method reports false
 * for a null value or an InvalidRequest.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * getSapPsIpNetUpdate may throw InvalidRequest, while existsSapPsIpNetUpdate declares no exception
 * and returns false instead, so check it before reading when an absent record is possible.
 */
public interface ICenTibSapPsIpNetUpdateRequest extends Request, IValidable
  {public SapPsIpNetUpdate getSapPsIpNetUpdate()
    throws InvalidRequest;
    public boolean existsSapPsIpNetUpdate();

    /**
     * Root structure. It wraps a single SapPsIpNetUpdate definition and holds the per-thread session
     * that the six date getters of SapPsIpNetUpdate use.
     */
    static class __CenTibSapPsIpNetUpdate__ extends ExchangeStructure3
      {protected __CenTibSapPsIpNetUpdate__(String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
        {
          // Both flags come from the public constructor as false: the root is neither repeatable
          // nor mandatory.
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] complexDefinitions;
          {
            complexDefinitions = new ExchangeStructure[] {new SapPsIpNetUpdate()};
            // getSapPsIpNetUpdate looks at the returned start plus 0, so the record must remain
            // the first complex definition in this array.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
          }
        }

      public __CenTibSapPsIpNetUpdate__()
        {this("CenTibSapPsIpNetUpdate", false, false);
          // The protected constructor installs no arranger; only this path does.
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

      void writeSession(Session session)
        {
          // SESSION is per thread, so one call changes the user seen by the date conversions in
          // SapPsIpNetUpdate on the calling thread.
          SESSION.set(session);
        }

      /**
       * Reads this thread's session; if none was written, the ThreadLocal supplies and keeps a
       * fresh Session.
       */
      Session readSession()
        { return SESSION.get();
        }

      /**
       * Reads instance 0 only, matching the non-repeatable record.
       */
      public SapPsIpNetUpdate getSapPsIpNetUpdate()
        throws InvalidRequest
        {return ((SapPsIpNetUpdate) (readFinalStructureForRead(0 + nInitialComplexDefinition)).readInstance(0));
        }

      /**
       * Returns false both when the record is missing and when reading it fails.
       */
      public boolean existsSapPsIpNetUpdate()
        { try
            {return (getSapPsIpNetUpdate() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      private int nInitialComplexDefinition;
      /**
       * One static slot per thread, shared by all root instances; a value set by writeSession
       * remains on that thread until set again.
       */
      static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
        {protected Session initialValue()
          { return new Session();
          }
        };
      }

    static class SapPsIpNetUpdate extends ExchangeStructure3
      {protected SapPsIpNetUpdate(String strName,
                                  boolean bRepeatable,
                                  boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // Shadows the simpleDefinitions array read by the getters; this local only passes the
          // definitions to appendSimpleDefinitions.
          ExchangeVariable[] simpleDefinitions;
          {
            // Array positions are the getters' indices: strings at 0 to 9, the six date-times at
            // 10 to 15, then CodIndisp 16, EstadoUsuario 17 and IdMsg 18. Adding or moving an
            // entry shifts every later index, so the constant in each affected getter must move
            // with it.
            simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("CodNetwork", "", true),
                                                        new ExchangeVariable_String("CodNetworkExt", "", true),
                                                        new ExchangeVariable_String("NetworkOperationExt", "", true),
                                                        new ExchangeVariable_String("NetworkOperation", "", true),
                                                        new ExchangeVariable_String("SedeTecnicaIndispExt", "", true),
                                                        new ExchangeVariable_String("SedeTecnicaIndisp", "", true),
                                                        new ExchangeVariable_String("TipoFuncion", "", true),
                                                        new ExchangeVariable_String("CodSedeTecnicaIntervExt", "", true),
                                                        new ExchangeVariable_String("CodSedeTecnicaInterv", "", true),
                                                        new ExchangeVariable_String("CodRdl", "", true),
                                                        new ExchangeVariable_DateTime("FecHorIniActivInterv", "", true),
                                                        new ExchangeVariable_DateTime("FecHorFinActivInterv", "", true),
                                                        new ExchangeVariable_DateTime("FecHorNonPrima", "", true),
                                                        new ExchangeVariable_DateTime("FecHorNonDopo", "", true),
                                                        new ExchangeVariable_DateTime("FecHorIniIndisp", "", true),
                                                        new ExchangeVariable_DateTime("FecHorFinIndisp", "", true),
                                                        new ExchangeVariable_String("CodIndisp", "", true),
                                                        new ExchangeVariable_String("EstadoUsuario", "", true),
                                                        new ExchangeVariable_String("IdMsg", "", true)};
            // Getters add their index to this start; with a start of 0, getFecHorIniActivInterv
            // reads entry 10 and getIdMsg reads entry 18.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        }

      public SapPsIpNetUpdate()
        {this("SapPsIpNetUpdate", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

      /**
       * Entry 0. CodNetworkExt, entry 1, is read independently, and neither getter falls back to
       * the other when its own value is null.
       */
      public String getCodNetwork()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodNetwork()
        { try
            {return (getCodNetwork() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getCodNetworkExt()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodNetworkExt()
        { try
            {return (getCodNetworkExt() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Here the Ext field comes before its plain counterpart (2 then 3), unlike CodNetwork and
       * CodNetworkExt (0 then 1), so the pairs do not share one index rule.
       */
      public String getNetworkOperationExt()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false));
        }

      public boolean existsNetworkOperationExt()
        { try
            {return (getNetworkOperationExt() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getNetworkOperation()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false));
        }

      public boolean existsNetworkOperation()
        { try
            {return (getNetworkOperation() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entries 4 and 5 hold SedeTecnicaIndispExt and SedeTecnicaIndisp, again with the Ext field
       * first.
       */
      public String getSedeTecnicaIndispExt()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[4 + nInitialSimpleDefinition], false));
        }

      public boolean existsSedeTecnicaIndispExt()
        { try
            {return (getSedeTecnicaIndispExt() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getSedeTecnicaIndisp()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[5 + nInitialSimpleDefinition], false));
        }

      public boolean existsSedeTecnicaIndisp()
        { try
            {return (getSedeTecnicaIndisp() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 6, the only string between the SedeTecnicaIndisp pair and the CodSedeTecnicaInterv
       * pair.
       */
      public String getTipoFuncion()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[6 + nInitialSimpleDefinition], false));
        }

      public boolean existsTipoFuncion()
        { try
            {return (getTipoFuncion() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entries 7 and 8 hold the CodSedeTecnicaInterv pair, with the Ext field first.
       */
      public String getCodSedeTecnicaIntervExt()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[7 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodSedeTecnicaIntervExt()
        { try
            {return (getCodSedeTecnicaIntervExt() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getCodSedeTecnicaInterv()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[8 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodSedeTecnicaInterv()
        { try
            {return (getCodSedeTecnicaInterv() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 9, the last string before the date-time block.
       */
      public String getCodRdl()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[9 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodRdl()
        { try
            {return (getCodRdl() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Converts entry 10 with the user id of this thread's session; the result depends on which
       * session writeSession last stored on the calling thread.
       */
      public java.util.Date getFecHorIniActivInterv()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[10 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      /**
       * Calls the converting getter, so it needs the same thread session; only InvalidRequest is
       * caught, and other exceptions from the session or the conversion propagate.
       */
      public boolean existsFecHorIniActivInterv()
        { try
            {return (getFecHorIniActivInterv() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 11 is converted the same way as the start value at entry 10, and no ordering between
       * the two is checked here.
       */
      public java.util.Date getFecHorFinActivInterv()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[11 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorFinActivInterv()
        { try
            {return (getFecHorFinActivInterv() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entries 12 and 13 are converted independently, and nothing here compares them.
       */
      public java.util.Date getFecHorNonPrima()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[12 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorNonPrima()
        { try
            {return (getFecHorNonPrima() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public java.util.Date getFecHorNonDopo()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[13 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorNonDopo()
        { try
            {return (getFecHorNonDopo() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 14, converted with the same thread user.
       */
      public java.util.Date getFecHorIniIndisp()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[14 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorIniIndisp()
        { try
            {return (getFecHorIniIndisp() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 15, the last date-time; CodIndisp follows at 16.
       */
      public java.util.Date getFecHorFinIndisp()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[15 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdate__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorFinIndisp()
        { try
            {return (getFecHorFinIndisp() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 16, read as a plain string with no conversion.
       */
      public String getCodIndisp()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[16 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodIndisp()
        { try
            {return (getCodIndisp() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getEstadoUsuario()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[17 + nInitialSimpleDefinition], false));
        }

      public boolean existsEstadoUsuario()
        { try
            {return (getEstadoUsuario() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Entry 18, the last definition; its index depends on all eighteen entries before it.
       */
      public String getIdMsg()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[18 + nInitialSimpleDefinition], false));
        }

      public boolean existsIdMsg()
        { try
            {return (getIdMsg() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Start of the record's simple definitions, fixed by the constructor.
       */
      private int nInitialSimpleDefinition;
      }
  }
