/*
 * Declares a typed read-only view of an incoming request and builds the exchange definitions
 * behind it. The root class registers fifteen simple variables and three nested groups
 * (Instalaciones, Centros, Almacenes) in its constructor. For each kind it keeps the start offset
 * returned by appendSimpleDefinitions or appendComplexDefinitions, and every getter reads the
 * entry at that offset plus a fixed position. Exists methods call the matching getter and turn a
 * null value or an InvalidRequest into false. Each group holds one variable whose values are read
 * by index after asking for their count.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

/**
 * Every getter may throw InvalidRequest, and each pairs with an exists method of the same suffix
 * that reports presence as a plain boolean instead of throwing.
 */
public interface ICenmanEmSparePartsSearchEngineRequest extends isf.servlets.Request, isf.servlets.IValidable {
   Instalaciones getInstalaciones() throws InvalidRequest;
   boolean existsInstalaciones();
   Centros getCentros() throws InvalidRequest;
   boolean existsCentros();
   Almacenes getAlmacenes() throws InvalidRequest;
   boolean existsAlmacenes();
   Long getDirectly() throws InvalidRequest;
   boolean existsDirectly();
   Long getDirecto() throws InvalidRequest;
   boolean existsDirecto();
   Long getDespiece() throws InvalidRequest;
   boolean existsDespiece();
   Long getGrupoRepuestos() throws InvalidRequest;
   boolean existsGrupoRepuestos();
   Long getIdNodoFuncional() throws InvalidRequest;
   boolean existsIdNodoFuncional();
   String getCodFuncional() throws InvalidRequest;
   boolean existsCodFuncional();
   Long getDependientes() throws InvalidRequest;
   boolean existsDependientes();
   String getCodEstado() throws InvalidRequest;
   boolean existsCodEstado();
   String getCodRpto() throws InvalidRequest;
   boolean existsCodRpto();
   String getDesRpto() throws InvalidRequest;
   boolean existsDesRpto();
   Long getHuerfano() throws InvalidRequest;
   boolean existsHuerfano();
   String getCodGrupoAlmacen() throws InvalidRequest;
   boolean existsCodGrupoAlmacen();
   String getGrupoRpto() throws InvalidRequest;
   boolean existsGrupoRpto();
   String getAccionMto() throws InvalidRequest;
   boolean existsAccionMto();
   Long getNumOt() throws InvalidRequest;
   boolean existsNumOt();
   /**
    * Root structure of the request, with getter and exists methods that match the interface's by
    * name and type. It holds the fifteen simple variables followed by the three group structures.
    */
   static class __CenmanEmSparePartsSearchEngine__ extends isf.servlets.ExchangeStructure3 {
      /**
       * Offset of the first simple variable this class appended; the getters add 0 to 14 to it, in
       * the order of the definition array.
       */
      private int nInitialSimpleDefinition;
      /**
       * Offset of the first group appended: Instalaciones is at +0, Centros at +1, Almacenes at
       * +2.
       */
      private int nInitialComplexDefinition;
      /**
       * Static, so one Session value is shared by every instance of this class; the anonymous
       * subclass overrides initialValue to return a new Session.
       */
      static isf.servlets.Session SESSION = new isf.servlets.Session(){
         protected isf.servlets.Session initialValue() {
            return new isf.servlets.Session();
         }
      };

      /**
       * Builds the definitions only; the arranger is attached by the public constructor, so a
       * caller of this one gets none from here.
       */
      protected __CenmanEmSparePartsSearchEngine__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS VARIABLES SIMPLES */
         isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_Long("directly","query directamente",true)
            ,new isf.servlets.ExchangeVariable_Long("directo","query directo",true)
            ,new isf.servlets.ExchangeVariable_Long("despiece","query despiece",true)
            ,new isf.servlets.ExchangeVariable_Long("grupo_repuestos","query grupo_repuestos",true)
            ,new isf.servlets.ExchangeVariable_Long("id_nodo_funcional","id secuencial elementos codigo funcional")
            ,new isf.servlets.ExchangeVariable_String("cod_funcional","cod_funcional")
            ,new isf.servlets.ExchangeVariable_Long("dependientes","dependientes",true)
            ,new isf.servlets.ExchangeVariable_String("cod_estado","cod_estado")
            ,new isf.servlets.ExchangeVariable_String("cod_rpto","cod_rpto")
            ,new isf.servlets.ExchangeVariable_String("des_rpto","des_rpto")
            ,new isf.servlets.ExchangeVariable_Long("huerfano","filtrar por huerfano",true)
            ,new isf.servlets.ExchangeVariable_String("cod_grupo_almacen","cod_grupo_almacen")
            ,new isf.servlets.ExchangeVariable_String("grupo_rpto","cod_grupo_rpto")
            ,new isf.servlets.ExchangeVariable_String("accion_mto","accion_mto")
            ,new isf.servlets.ExchangeVariable_Long("num_ot","num_ot")
         };
         // Order matters: a getter reads position nInitialSimpleDefinition + k, so inserting or
         // moving an entry above shifts every later getter. For example, cod_funcional is the
         // sixth entry and getCodFuncional reads + 5.
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

         /* DEFINICION DE LAS ESTRUCTURAS COMPLEJAS */
         isf.servlets.ExchangeStructure[] complexDefinitions = {
            new Instalaciones()
            ,new Centros()
            ,new Almacenes()
            
         };
         // Same rule for groups: the getters below read + 0, + 1 and + 2, so this array must keep
         // Instalaciones, Centros, Almacenes in that order.
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Registers the root as not repeatable and not mandatory, then attaches the arranger, which
       * must come after the definitions exist.
       */
      public __CenmanEmSparePartsSearchEngine__() {
         this("cenman_em_spare_parts_search_engine", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * Assigns the static field, so the new session is seen by all instances of this class, not
       * just this one.
       */
      void writeSession(isf.servlets.Session session) {SESSION = session;}
      isf.servlets.Session readSession() {return SESSION;}

      public Instalaciones getInstalaciones() throws InvalidRequest {
         // Reads only instance 0 of the slot at offset + 0, since Instalaciones is registered as
         // not repeatable.
         return (Instalaciones)((Instalaciones)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
      }
      public boolean existsInstalaciones() {
         // A missing group and an InvalidRequest both give false, so a caller cannot tell them
         // apart from this result.
         try {return getInstalaciones() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Centros getCentros() throws InvalidRequest {
         return (Centros)((Centros)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
      }
      public boolean existsCentros() {
         try {return getCentros() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Almacenes getAlmacenes() throws InvalidRequest {
         return (Almacenes)((Almacenes)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
      }
      public boolean existsAlmacenes() {
         try {return getAlmacenes() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getDirectly() throws InvalidRequest {
         // The cast to Long matches the ExchangeVariable_Long at position 0; if a definition's
         // type and its getter's cast drift apart, the cast fails at run time with
         // ClassCastException.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
      }
      public boolean existsDirectly() {
         // True only for a non-null value; an InvalidRequest is swallowed and reported as false
         // rather than propagated.
         try {return getDirectly() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getDirecto() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
      }
      public boolean existsDirecto() {
         try {return getDirecto() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getDespiece() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
      }
      public boolean existsDespiece() {
         try {return getDespiece() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getGrupoRepuestos() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
      }
      public boolean existsGrupoRepuestos() {
         try {return getGrupoRepuestos() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getIdNodoFuncional() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
      }
      public boolean existsIdNodoFuncional() {
         try {return getIdNodoFuncional() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      /**
       * Position 5 is cod_funcional, the first String entry, so this cast must stay String.
       */
      public String getCodFuncional() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
      }
      public boolean existsCodFuncional() {
         try {return getCodFuncional() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getDependientes() throws InvalidRequest {
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
      }
      public boolean existsDependientes() {
         try {return getDependientes() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getCodEstado() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
      }
      public boolean existsCodEstado() {
         try {return getCodEstado() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getCodRpto() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
      }
      public boolean existsCodRpto() {
         try {return getCodRpto() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getDesRpto() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
      }
      public boolean existsDesRpto() {
         try {return getDesRpto() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getHuerfano() throws InvalidRequest {
         // Position 10 is huerfano, declared with ExchangeVariable_Long, hence the Long cast.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false);
      }
      public boolean existsHuerfano() {
         try {return getHuerfano() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getCodGrupoAlmacen() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false);
      }
      public boolean existsCodGrupoAlmacen() {
         try {return getCodGrupoAlmacen() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getGrupoRpto() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
      }
      public boolean existsGrupoRpto() {
         try {return getGrupoRpto() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public String getAccionMto() throws InvalidRequest {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false);
      }
      public boolean existsAccionMto() {
         try {return getAccionMto() != null;}
         catch (InvalidRequest ex) {return false;}
      }


      public Long getNumOt() throws InvalidRequest {
         // Position 14 is the last of the fifteen entries; a variable appended to the array would
         // be read at + 15.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false);
      }
      public boolean existsNumOt() {
         try {return getNumOt() != null;}
         catch (InvalidRequest ex) {return false;}
      }


   }

   /**
    * Group with a single Long variable id_nodo, whose values are reached by index rather than as
    * one value.
    */
   static class Instalaciones extends isf.servlets.ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Instalaciones(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS VARIABLES SIMPLES */
         isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_Long("id_nodo","id_secuencial_elementos",true)
         };
         // Offset for id_nodo; the accessors below only ever add 0.
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Instalaciones() {
         // Named instalaciones, not repeatable and not mandatory, then given its arranger as the
         // root is.
         this("instalaciones", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public int getIdNodoCount() throws InvalidRequest {
         // Number of values held by id_nodo; valid indexes for getIdNodo run from 0 to this count
         // minus 1.
         return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
      }
      public Long getIdNodo(int n) throws InvalidRequest {
         // n goes straight to getValueObj, so the caller must keep it below getIdNodoCount().
         return (Long)((Long) this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(n));
      }
      public boolean existsIdNodo() {
         // True when at least one value is present; zero values or an InvalidRequest give false.
         try {return getIdNodoCount() > 0;}
         catch (InvalidRequest ex) {return false;}
      }


   }

   /**
    * Group with a single String variable cod_centro, read by index like Instalaciones.
    */
   static class Centros extends isf.servlets.ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Centros(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS VARIABLES SIMPLES */
         isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_String("cod_centro","cod_centro")
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Centros() {
         this("centros", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public int getCodCentroCount() throws InvalidRequest {
         // Valid indexes for getCodCentro run from 0 to this count minus 1.
         return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
      }
      public String getCodCentro(int n) throws InvalidRequest {
         return (String)((String) this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(n));
      }
      public boolean existsCodCentro() {
         // Zero values or an InvalidRequest both give false.
         try {return getCodCentroCount() > 0;}
         catch (InvalidRequest ex) {return false;}
      }


   }

   /**
    * Group with a single Long variable id_almacen, read by index like the other two groups.
    */
   static class Almacenes extends isf.servlets.ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Almacenes(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS VARIABLES SIMPLES */
         isf.servlets.ExchangeVariable[] simpleDefinitions = {
            new isf.servlets.ExchangeVariable_Long("id_almacen","id_almacen")
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Almacenes() {
         this("almacenes", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public int getIdAlmacenCount() throws InvalidRequest {
         // Valid indexes for getIdAlmacen run from 0 to this count minus 1.
         return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
      }
      public Long getIdAlmacen(int n) throws InvalidRequest {
         return (Long)((Long) this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(n));
      }
      public boolean existsIdAlmacen() {
         // Zero values or an InvalidRequest both give false.
         try {return getIdAlmacenCount() > 0;}
         catch (InvalidRequest ex) {return false;}
      }


   }

}
