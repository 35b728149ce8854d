/*
 * Exposes a request that carries one SapPsIpNetUpdateNE record of nine fields, seven strings and
 * two date-times, through typed getters. The root structure builds one SapPsIpNetUpdateNE
 * definition and keeps a Session per thread. The record's getters read each field by its position
 * among the definitions appended in its constructor. The two date getters also pass the value and
 * the calling thread's user id to CenBdiTimeZoneHelper, so writeSession has to run on the same
 * thread first for the conversion to use that request's user. Every exists method maps a null
 * value or an InvalidRequest to false.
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
 * Callers read the record with getSapPsIpNetUpdateNE, which may throw InvalidRequest, or probe it
 * first with existsSapPsIpNetUpdateNE, which declares no exception.
 */
public interface ICenTibSapPsIpNetUpdateNERequest extends Request, IValidable
  {public SapPsIpNetUpdateNE getSapPsIpNetUpdateNE()
    throws InvalidRequest;
    public boolean existsSapPsIpNetUpdateNE();

    /**
     * Root structure. It wraps a single SapPsIpNetUpdateNE definition and holds the per-thread session
     * that the date getters of this file use for time zone conversion.
     */
    static class __CenTibSapPsIpNetUpdateNE__ extends ExchangeStructure3
      {protected __CenTibSapPsIpNetUpdateNE__(String strName,
                                              boolean bRepeatable,
                                              boolean bMandatory)
        {
          // The public constructor passes false for both flags, so the root is neither repeatable
          // nor mandatory.
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] complexDefinitions;
          {
            complexDefinitions = new ExchangeStructure[] {new SapPsIpNetUpdateNE()};
            // The getter reads position 0 plus the returned start, so SapPsIpNetUpdateNE must stay
            // the first entry of this array.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
          }
        }

      public __CenTibSapPsIpNetUpdateNE__()
        {this("CenTibSapPsIpNetUpdateNE", false, false);
          // Only the public constructor installs the arranger; code using the protected
          // constructor gets none from it.
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

      void writeSession(Session session)
        {
          // SESSION is per thread, so this sets the session of the calling thread, used there by
          // the date getters in SapPsIpNetUpdateNE.
          SESSION.set(session);
        }

      /**
       * Gives the calling thread's session; on a thread where writeSession never ran, the
       * ThreadLocal makes a new Session on the first read and keeps it.
       */
      Session readSession()
        { return SESSION.get();
        }

      /**
       * The record is built non-repeatable, so only instance 0 is read.
       */
      public SapPsIpNetUpdateNE getSapPsIpNetUpdateNE()
        throws InvalidRequest
        {return ((SapPsIpNetUpdateNE) (readFinalStructureForRead(0 + nInitialComplexDefinition)).readInstance(0));
        }

      /**
       * An absent record and an invalid request both yield false, so a caller that needs to tell
       * them apart must call the getter.
       */
      public boolean existsSapPsIpNetUpdateNE()
        { try
            {return (getSapPsIpNetUpdateNE() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      private int nInitialComplexDefinition;
      /**
       * Static, so all root instances share one value per thread, and that value stays on the
       * thread until writeSession replaces it.
       */
      static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
        {protected Session initialValue()
          { return new Session();
          }
        };
      }

    static class SapPsIpNetUpdateNE extends ExchangeStructure3
      {protected SapPsIpNetUpdateNE(String strName,
                                    boolean bRepeatable,
                                    boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // This local shadows the simpleDefinitions array the getters read; it only hands the
          // definitions to appendSimpleDefinitions.
          ExchangeVariable[] simpleDefinitions;
          {
            // Order here fixes each getter's index: CodNetwork is 0, FecActualizacion 4,
            // HorActualizacion 5 and IdMsg 8. Inserting a field before IdMsg would shift it to 9
            // while getIdMsg still reads 8.
            simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("CodNetwork", "", true),
                                                        new ExchangeVariable_String("NetworkOperation", "", true),
                                                        new ExchangeVariable_String("CodRdl", "", true),
                                                        new ExchangeVariable_String("TipoActividad", "", true),
                                                        new ExchangeVariable_DateTime("FecActualizacion", "", true),
                                                        new ExchangeVariable_DateTime("HorActualizacion", "", true),
                                                        new ExchangeVariable_String("CodExito", "", true),
                                                        new ExchangeVariable_String("DesExito", "", true),
                                                        new ExchangeVariable_String("IdMsg", "", true)};
            // Each getter adds its fixed index to this start; for example, with a start of 0,
            // getCodRdl reads entry 2.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        }

      public SapPsIpNetUpdateNE()
        {this("SapPsIpNetUpdateNE", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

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

      public String getNetworkOperation()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false));
        }

      public boolean existsNetworkOperation()
        { try
            {return (getNetworkOperation() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getCodRdl()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodRdl()
        { try
            {return (getCodRdl() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getTipoActividad()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false));
        }

      public boolean existsTipoActividad()
        { try
            {return (getTipoActividad() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * The stored Date is converted with the user id from this thread's session, so the same
       * request can give different results on threads holding different sessions.
       */
      public java.util.Date getFecActualizacion()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[4 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdateNE__.SESSION.get().getUser().getId());
        }

      /**
       * Runs the full getter, conversion included; only InvalidRequest is caught, so any other
       * exception from the session lookup or the conversion still propagates.
       */
      public boolean existsFecActualizacion()
        { try
            {return (getFecActualizacion() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Converted on its own from entry 5, exactly like FecActualizacion; the two values are not
       * combined here.
       */
      public java.util.Date getHorActualizacion()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[5 + nInitialSimpleDefinition], false), __CenTibSapPsIpNetUpdateNE__.SESSION.get().getUser().getId());
        }

      public boolean existsHorActualizacion()
        { try
            {return (getHorActualizacion() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getCodExito()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[6 + nInitialSimpleDefinition], false));
        }

      public boolean existsCodExito()
        { try
            {return (getCodExito() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getDesExito()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[7 + nInitialSimpleDefinition], false));
        }

      public boolean existsDesExito()
        { try
            {return (getDesExito() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public String getIdMsg()
        throws InvalidRequest
        {return ((String) readFieldValue(simpleDefinitions[8 + nInitialSimpleDefinition], false));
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
       * Start of this record's simple definitions, set once by the constructor.
       */
      private int nInitialSimpleDefinition;
      }
  }
