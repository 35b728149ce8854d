/*
 * Describes the admin assetto request as a tree of exchange structures. The top-level structure
 * holds three children: one with the assetto data fields, and two that each hold a list of
 * destinatary entries read by count and index. The second list's entries carry only id_notif and
 * optimist_lock. Each constructor registers its children or variables with
 * appendComplexDefinitions or appendSimpleDefinitions and keeps the returned base index. Each
 * getter reads at that base index plus a fixed offset, so the definition arrays and the getter
 * offsets must stay in the same order.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * __CenBdiAdminUPAssetto__ below has methods with these same signatures, and each one returns
 * instance 0 of one child structure.
 */
public interface ICenBdiAdminUPAssettoRequest extends Request, IValidable {
  /** Specialized (Structure variable) tag methods 

   * com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto DatosAssetto

   */
  public DatosAssetto getDatosAssetto() throws InvalidRequest;
  /** Specialized (Structure variable) tag methods 

   * com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail DestinataryMail

   */
  public DestinataryMail getDestinataryMail() throws InvalidRequest;
  /** Specialized (Structure variable) tag methods 

   * com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes DestinataryMailDeletes

   */
  public DestinataryMailDeletes getDestinataryMailDeletes() throws InvalidRequest;
  /**
   * __CenBdiAdminUPAssetto__
   */
  static public class __CenBdiAdminUPAssetto__ extends ExchangeStructure {
    /**
     * Base index returned by appendComplexDefinitions: the getters add 0 for DatosAssetto, 1 for
     * DestinataryMail and 2 for DestinataryMailDeletes. Because they read only instance 0, any
     * further occurrence of a child cannot be reached through them.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiAdminUPAssetto__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Array order fixes the offsets the getters use. Inserting or reordering an entry moves
      // every later getter onto the wrong child and makes its cast fail.
      ExchangeStructure pcomplexDefinitions[] = {
        new DatosAssetto(),
        new DestinataryMail(),
        new DestinataryMailDeletes()
      };
      nInitialComplexDefinition = appendComplexDefinitions(pcomplexDefinitions);
    }
    public __CenBdiAdminUPAssetto__() {
      // The public constructor names the structure CenBdiAdminUPAssetto, passes false for both
      // flags and then attaches the arranger. A caller that uses the protected constructor gets no
      // arranger by that path.
      this("CenBdiAdminUPAssetto", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

      /** Get com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto Structure */
      public DatosAssetto getDatosAssetto() throws InvalidRequest { return (DatosAssetto) ((DatosAssetto)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0)); }
      /** Get com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail Structure */
      public DestinataryMail getDestinataryMail() throws InvalidRequest { return (DestinataryMail) ((DestinataryMail)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0)); }
      /** Get com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes Structure */
      public DestinataryMailDeletes getDestinataryMailDeletes() throws InvalidRequest { return (DestinataryMailDeletes) ((DestinataryMailDeletes)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0)); }
  }

  /**
   * DatosAssetto
   */
   static public class DatosAssetto extends ExchangeStructure {
      /**
       * Base index of the five simple variables: cod_up is at +0, cod_assetto +1, num_grupos +2,
       * cod_tipo_funcion +3 and optimist_lock +4.
       */
      private int nInitialSimpleDefinition;

      protected DatosAssetto(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         // Getters cast the result of readFieldValue to String or Long to match these variable
         // classes. If a variable's class changes here, the matching getter's cast and return type
         // must change with it.
         ExchangeVariable psimpleDefinitions[] = {
            new ExchangeVariable_String("cod_up", "Codigo Unidad Produccion", true),
            new ExchangeVariable_String("cod_assetto", "Codigo de Assetto", true),
            new ExchangeVariable_Long("num_grupos", "Numero de grupos"),
            new ExchangeVariable_String("cod_tipo_funcion", ""),
            new ExchangeVariable_Long("optimist_lock", "")
         };
         // If an entry is added, it must go at the end of the array, or the getter offsets must be
         // renumbered.
         nInitialSimpleDefinition = appendSimpleDefinitions(psimpleDefinitions);
       }

      public DatosAssetto() {
         this("datosAssetto", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

         /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto.cod_up Variable */
         public String getCodUp() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
         /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto.cod_assetto Variable */
         public String getCodAssetto() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
         /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto.num_grupos Variable */
         public Long getNumGrupos() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
         /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto.cod_tipo_funcion Variable */
         public String getCodTipoFuncion() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
         /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DatosAssetto.optimist_lock Variable */
         public Long getOptimistLock() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
   }
  /**
   * DestinataryMail
   */
   static public class DestinataryMail extends ExchangeStructure {
      /**
       * Base index of the single Destinatary child; both getDestinatryCount and getDestinatary use
       * offset 0.
       */
      private int nInitialComplexDefinition;

      protected DestinataryMail(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure pcomplexDefinitions[] = {
            new Destinatary()
         };
         nInitialComplexDefinition = appendComplexDefinitions(pcomplexDefinitions);
       }

      public DestinataryMail() {
         this("destinatary_mail", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

         /**
          * Use this count with getDestinatary to walk the entries, passing indices below it.
          */
         public int getDestinataryCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
         /** Get com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary Structure */
         public Destinatary getDestinatary(int nInstance) throws InvalidRequest { return (Destinatary) ((Destinatary)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance)); }
      /**
       * Holds the six fields of one recipient entry. DestinataryMailDeletes has its own
       * Destinatary class with the same element name, destinatary, but only two fields, so
       * instances of the two classes cannot be swapped.
       */
      static public class Destinatary extends ExchangeStructure {
         private int nInitialSimpleDefinition;

         protected Destinatary(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The getters read these offsets: id_notif 0, id_up_sec 1, id_correo_electronico 2,
            // id_correo_grupo 3, email 4 and optimist_lock 5. Only id_up_sec is built with a third
            // argument of true.
            ExchangeVariable psimpleDefinitions[] = {
               new ExchangeVariable_Long("id_notif", "si es un registro de la bd ira relleno este campo"),
               new ExchangeVariable_Long("id_up_sec", "id_up_sec de la up", true),
               new ExchangeVariable_Long("id_correo_electronico", "Si es un usuario, ira relleno este campo"),
               new ExchangeVariable_Long("id_correo_grupo", "Si es un grupo, ira relleno este campo"),
               new ExchangeVariable_String("email", "Si es un usuario externo, ira relleno este campo"),
               new ExchangeVariable_Long("optimist_lock", "")
            };
            // The returned base index must be stored before any getter runs, because every getter
            // adds its offset to it.
            nInitialSimpleDefinition = appendSimpleDefinitions(psimpleDefinitions);
          }

         public Destinatary() {
            // Each instance is named destinatary and passes false then true. The parent structures
            // pass false twice.
            this("destinatary", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
         }

            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.id_notif Variable */
            public Long getIdNotif() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.id_up_sec Variable */
            public Long getIdUpSec() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.id_correo_electronico Variable */
            public Long getIdCorreoElectronico() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.id_correo_grupo Variable */
            public Long getIdCorreoGrupo() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.email Variable */
            public String getEmail() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary.optimist_lock Variable */
            public Long getOptimistLock() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
      }
   }
  /**
   * DestinataryMailDeletes
   */
   static public class DestinataryMailDeletes extends ExchangeStructure {
      /**
       * Same layout as DestinataryMail: one Destinatary child at offset 0, read by count and by
       * index.
       */
      private int nInitialComplexDefinition;

      protected DestinataryMailDeletes(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure pcomplexDefinitions[] = {
            new Destinatary()
         };
         nInitialComplexDefinition = appendComplexDefinitions(pcomplexDefinitions);
       }

      public DestinataryMailDeletes() {
         this("destinatary_mail_deletes", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

         /**
          * Use this count with getDestinatary to walk the entries, passing indices below it.
          */
         public int getDestinataryCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
         /** Get com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes.Destinatary Structure */
         public Destinatary getDestinatary(int nInstance) throws InvalidRequest { return (Destinatary) ((Destinatary)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance)); }
      /**
       * A reduced entry holding only id_notif at offset 0 and optimist_lock at offset 1. Its
       * getters read the same names as the larger entry, but at different offsets.
       */
      static public class Destinatary extends ExchangeStructure {
         private int nInitialSimpleDefinition;

         protected Destinatary(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable psimpleDefinitions[] = {
               new ExchangeVariable_Long("id_notif", "si es un registro de la bd ira relleno este campo"),
               new ExchangeVariable_Long("optimist_lock", "")
            };
            // The base index is kept so getIdNotif can read at +0 and getOptimistLock at +1.
            nInitialSimpleDefinition = appendSimpleDefinitions(psimpleDefinitions);
          }

         public Destinatary() {
            // Same element name and flags as the six-field Destinatary, so only the enclosing
            // structure decides which field set applies.
            this("destinatary", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
         }

            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes.Destinatary.id_notif Variable */
            public Long getIdNotif() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
            /** Get  com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes.Destinatary.optimist_lock Variable */
            public Long getOptimistLock() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
      }
   }
}
