/*
 * Declares the request contract for a tree of exchange structures: a root `__CenTibExt15PVNE__`
 * holding one `Ext15PVNE`, which carries a `FecHorAct` date and a repeatable `ListaElementos` list
 * whose items hold `CodElem`, `Fecha` and `DesExito`. Each structure's constructor appends its
 * field definitions and keeps the starting index, and each getter reads its field at that index
 * plus a fixed offset. The date getters read the per-thread `Session` from the root, so
 * `writeSession` must run on the same thread before them. Each exists method calls its getter and
 * turns `InvalidRequest` into false.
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

import java.util.Date;

/**
 * Implementers expose only the single top `Ext15PVNE` structure through the two methods declared
 * at the end.
 */
public interface ICenTibExt15PVNERequest extends Request,IValidable
{
   /**
    * Read-side value object for the main block: one simple date field followed by one complex
    * child.
    */
   class Ext15PVNE extends ExchangeStructure3
   {
      protected Ext15PVNE( String name, boolean repeat, boolean mandatory )
      {
         super(name,repeat,mandatory);
         // The order of this array fixes the getter offsets: `FecHorAct` is offset 0. Inserting a
         // field before it would shift every offset used below.
         ExchangeVariable[] tmp =
         {
            new ExchangeVariable_DateTime("FecHorAct","Data-Ora Caricamento",true),
         };
         // `appendSimpleDefinitions` returns the index where these definitions begin in
         // `simpleDefinitions`. Getters add their offset to it instead of using absolute
         // positions.
         this.nInitialSimpleDefinition = appendSimpleDefinitions(tmp);
         ExchangeStructure [] tmpc =
         {
            new ListaElementos()
         };
         // Same scheme for complex children: `ListaElementos` sits at `nInitialComplexDefinition +
         // 0`.
         this.nInitialComplexDefinition = appendComplexDefinitions(tmpc);
      }
      /** Constructs a new instance of this value object to be read using it.*/
      public Ext15PVNE()
      {
         // Not repeatable and not mandatory. The nude arranger is attached afterwards so a freshly
         // built instance can be read.
         this("Ext15PVNE", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      ///////////////////////////////////////////////////////////////////////////////////////
      //                                         P U B L I C   M E T H O D S
      ///////////////////////////////////////////////////////////////////////////////////////
      public static class ListaElementos  extends ExchangeStructure3
      {
         /**
          * `ListaElementos` has its own `nInitialSimpleDefinition`, separate from the one in the
          * enclosing class.
          */
         protected ListaElementos( String sName, boolean bRepeatable, boolean bMandatories )
         {
            super(sName,bRepeatable,bMandatories);
            ExchangeVariable[] tmp =
            {
               new ExchangeVariable_String("CodElem","Elemento Impianto",true),
               new ExchangeVariable_DateTime("Fecha","",true),
               new ExchangeVariable_String("DesExito","Stringa con descrizione esito OK/KO",true),

            };
            // Offsets used by the getters below: `CodElem` 0, `Fecha` 1, `DesExito` 2.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(tmp);
         }
         public ListaElementos()
         {
            // Built as repeatable and mandatory, unlike its parent.
            this("ListaElementos",true,true);
            writeArranger(new StructureArrangerNudeImpl2(this));
         }

         /* getters */
         public String getCodElem()throws InvalidRequest
         {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
         }
         public boolean existsCodElem()
         {
            try
            {
               return getCodElem() != null;
            }
            catch( InvalidRequest ex )
            {
               return false;
            }
         }

         public Date getFecha() throws InvalidRequest
         {
            // Converted to server time for the user of the session written on this thread, which must
            // be written before this getter runs.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false),ICenTibExt15PVNERequest.__CenTibExt15PVNE__.SESSION.get().getUser().getId() );

         }
         public boolean existsFecha()
         {
            try
            {
               // Only `InvalidRequest` is turned into false. Any other exception raised by the
               // time-zone conversion in `getFecha` still propagates out of `existsFecha`.
               return getFecha() != null;
            }
            catch( InvalidRequest ex )
            {
               return false;
            }
         }
         public String getDesExito()throws InvalidRequest
         {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
         }
         public boolean existsDesExito()
         {
            try
            {
               return getDesExito() != null;
            }
            catch( InvalidRequest ex )
            {
               return false;
            }
         }

         private int nInitialSimpleDefinition;
      }
      /**
       * Reads the instance at position `nInstanceToRead` of the list. Bound the index with
       * `getListaElementosCount`.
       */
      public ListaElementos getListaElementos(int nInstanceToRead)throws InvalidRequest
      {
         return (ListaElementos)((ListaElementos)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nInstanceToRead));
      }
      public int getListaElementosCount()throws InvalidRequest
      {
         return readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
      }
      public boolean existsListaElementos()
      {
         try
         {
            // Presence means at least one instance, so an empty list gives false even though the
            // definition exists.
            return getListaElementosCount()  > 0;
         }
         catch( InvalidRequest ex )
         {
            return false;
         }
      }
      public Date getFecHorAct() throws InvalidRequest
      {
         // Uses the same server-time conversion as Fecha, keyed by the session user's id.
         return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false),ICenTibExt15PVNERequest.__CenTibExt15PVNE__.SESSION.get().getUser().getId() );
      }
      public boolean existsFecHorAct()
      {
         try
         {
            return getFecHorAct() != null;
         }
         catch( InvalidRequest ex )
         {
            return false;
         }
      }
      ///////////////////////////////////////////////////////////////////////////////////////
      //                                         A T T R I B U T E S
      ///////////////////////////////////////////////////////////////////////////////////////
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
   }

   /**
    * Root structure named `CenTibExt15PVNE` that wraps exactly one `Ext15PVNE` definition. It also
    * owns the thread-local `Session` used by every date getter in the tree.
    */
   class __CenTibExt15PVNE__ extends ExchangeStructure3
   {
      protected __CenTibExt15PVNE__( String strName,boolean bRepeat,boolean bMandatory )
      {
         super(strName,bRepeat,bMandatory);
         ExchangeStructure []  tmp=
         {
            new Ext15PVNE()
         };
         // The only complex definition here is `Ext15PVNE`, at `nInitialComplexDefinition + 0`.
         nInitialComplexDefinition = appendComplexDefinitions(tmp);
      };
      public __CenTibExt15PVNE__()
      {
         this("CenTibExt15PVNE",false,false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      ///////////////////////////////////////////////////////////////////////////////////////
      //                                         P U B L I C   M E T H O D S
      ///////////////////////////////////////////////////////////////////////////////////////
      /**
       * Asigna el objeto de identificación
       * @exclude
       */
      void writeSession( Session s )
      {
         // Sets the value for the calling thread only. Another thread that never called this sees
         // the default `new Session()` from `initialValue` instead.
         SESSION.set(s);
      }
      /**
       * Devuelve el objeto de identificación
       * @exclude
       */
      Session readSession()
      {
         // Returns the current thread's `Session`. If none was written, this is the default
         // instance created by `initialValue`.
         return SESSION.get();
      }

      /* getters */
      public Ext15PVNE getExt15PVNE() throws InvalidRequest
      {
         // Always reads instance 0, because `Ext15PVNE` is defined as non-repeatable.
         return (Ext15PVNE)((Ext15PVNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
      }
      public boolean existsExt15PVNE()
      {
         try
         {
            return getExt15PVNE() != null;
         }
         catch( InvalidRequest ex )
         {
            return false;
         }
      }
      ///////////////////////////////////////////////////////////////////////////////////////
      //                                         A T T R I B U T E S
      ///////////////////////////////////////////////////////////////////////////////////////
      private int nInitialComplexDefinition;
      /**
       * Per-thread Session: writeSession sets the one that the date getters read on the same
       * thread.
       */
      static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){ protected Session initialValue(){ return new Session(); } };
   }

   /* getters */
   public Ext15PVNE getExt15PVNE() throws InvalidRequest;
   /**
    * Returns false when the getter throws `InvalidRequest` or yields null.
    */
   public boolean existsExt15PVNE();
}
