/*
 * Exposes a request holding one SirapMeeteringNE record: a FecHorAct date-time plus a
 * ListaElementos list whose entries each carry CodElem, Fecha and DesExito. The root structure
 * builds the record and keeps a Session per thread. The record appends its simple and its complex
 * definitions separately and keeps one start position for each. Both date getters, FecHorAct and
 * each entry's Fecha, convert through CenBdiTimeZoneHelper with the user id of the calling
 * thread's session, so writeSession must run on that thread first. Callers walk the list with
 * getListaElementosCount and getListaElementos.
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
 * getSirapMeeteringNE may throw InvalidRequest; existsSirapMeeteringNE declares no exception and
 * returns false instead.
 */
public interface ICenTibSirapMeeteringNERequest extends Request, IValidable
  {public SirapMeeteringNE getSirapMeeteringNE()
    throws InvalidRequest;
    public boolean existsSirapMeeteringNE();

    /**
     * Root structure. Its per-thread session supplies the user id for the date conversions in
     * SirapMeeteringNE and in ListaElementos.
     */
    static class __CenTibSirapMeeteringNE__ extends ExchangeStructure3
      {protected __CenTibSirapMeeteringNE__(String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] complexDefinitions;
          {
            complexDefinitions = new ExchangeStructure[] {new SirapMeeteringNE()};
            // getSirapMeeteringNE reads the returned start plus 0, so the record must stay first
            // in this array.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
          }
        }

      public __CenTibSirapMeeteringNE__()
        {this("CenTibSirapMeeteringNE", false, false);
          // The protected constructor leaves the arranger unset; only this one installs it.
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

      void writeSession(Session session)
        {
          // SESSION is per thread, so this sets the session used on the calling thread, including
          // by the list entries' Fecha conversion.
          SESSION.set(session);
        }

      /**
       * Returns this thread's session, or a new Session that the ThreadLocal makes and keeps when
       * none was written.
       */
      Session readSession()
        { return SESSION.get();
        }

      /**
       * Instance 0 only, as the record is built non-repeatable.
       */
      public SirapMeeteringNE getSirapMeeteringNE()
        throws InvalidRequest
        {return ((SirapMeeteringNE) (readFinalStructureForRead(0 + nInitialComplexDefinition)).readInstance(0));
        }

      public boolean existsSirapMeeteringNE()
        { try
            {return (getSirapMeeteringNE() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      private int nInitialComplexDefinition;
      /**
       * Shared by all root instances but separate per thread; a value stays until writeSession
       * replaces it.
       */
      static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
        {protected Session initialValue()
          { return new Session();
          }
        };
      }

    static class SirapMeeteringNE extends ExchangeStructure3
      {protected SirapMeeteringNE(String strName,
                                  boolean bRepeatable,
                                  boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // Shadows the simpleDefinitions array the getters read; it only feeds
          // appendSimpleDefinitions, as the complexDefinitions local below feeds
          // appendComplexDefinitions.
          ExchangeVariable[] simpleDefinitions;
          {
            simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_DateTime("FecHorAct", "Data-Ora Caricamento", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }

          ExchangeStructure[] complexDefinitions;
          {
            complexDefinitions = new ExchangeStructure[] {new ListaElementos()};
            // Kept in its own field because the list getters index complex definitions from this
            // start, while getFecHorAct indexes simple definitions from the other start.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
          }
        }

      public SirapMeeteringNE()
        {this("SirapMeeteringNE", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

      /**
       * Number of list entries read; ListaElementos is built repeatable and mandatory, so the list
       * may hold many entries.
       */
      public int getListaElementosCount()
        throws InvalidRequest
        {return (readFinalStructureForRead(0 + nInitialComplexDefinition)).readInstanceCount();
        }

      /**
       * Returns one list entry without converting anything; its Fecha is converted on each later
       * call to getFecha.
       */
      public ListaElementos getListaElementos(int nindex)
        throws InvalidRequest
        {return ((ListaElementos) (readFinalStructureForRead(0 + nInitialComplexDefinition)).readInstance(nindex));
        }

      /**
       * Tests the count, not a value, so an empty list gives false even when the record itself
       * exists.
       */
      public boolean existsListaElementos()
        { try
            {return (getListaElementosCount() > 0);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      /**
       * Converts simple entry 0 with the user id of this thread's session.
       */
      public java.util.Date getFecHorAct()
        throws InvalidRequest
        {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false), __CenTibSirapMeeteringNE__.SESSION.get().getUser().getId());
        }

      public boolean existsFecHorAct()
        { try
            {return (getFecHorAct() != null);
            }
          catch (InvalidRequest ex)
            {return false;
            }
        }

      public static class ListaElementos extends ExchangeStructure3
        {protected ListaElementos(String strName,
                                  boolean bRepeatable,
                                  boolean bMandatory)
          {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions;
            {
              simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("CodElem", "Elemento Impianto", true),
                                                          new ExchangeVariable_DateTime("Fecha", "", true),
                                                          new ExchangeVariable_String("DesExito", "Stringa con descrizione esito OK/KO", true)};
              nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
          }

        /**
         * Passes true for both flags, unlike the record and the root: entries are repeatable and
         * mandatory.
         */
        public ListaElementos()
          {this("ListaElementos", true, true);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }

        public String getCodElem()
          throws InvalidRequest
          {return ((String) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false));
          }

        public boolean existsCodElem()
          { try
              {return (getCodElem() != null);
              }
            catch (InvalidRequest ex)
              {return false;
              }
          }

        /**
         * Fecha at entry 1 uses the same root SESSION as FecHorAct, so every entry converts with
         * the same thread's user.
         */
        public java.util.Date getFecha()
          throws InvalidRequest
          {return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false), __CenTibSirapMeeteringNE__.SESSION.get().getUser().getId());
          }

        public boolean existsFecha()
          { try
              {return (getFecha() != null);
              }
            catch (InvalidRequest ex)
              {return false;
              }
          }

        public String getDesExito()
          throws InvalidRequest
          {return ((String) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false));
          }

        public boolean existsDesExito()
          { try
              {return (getDesExito() != null);
              }
            catch (InvalidRequest ex)
              {return false;
              }
          }

        /**
         * Start of each entry's own simple definitions, independent of the record's start below.
         */
        private int nInitialSimpleDefinition;
        }

      /**
       * Start positions of the record's simple and complex definitions, each set once by the
       * constructor.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      }
  }
