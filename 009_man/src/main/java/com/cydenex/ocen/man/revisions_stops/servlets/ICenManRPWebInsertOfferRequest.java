/*
 * Describes the layout of an offer-insert request and reads its values back through the
 * isf.servlets exchange base class. The top level declares two Long fields and three repeatable
 * child kinds: OrdenTrabajoUUOO, OrdenTrabajoAdmin and OrdenTrabajoTantoAlzado. The first two of
 * these each nest one further child kind. Every constructor builds a schema array, appends it and
 * keeps the returned offset, and every getter reads at that offset plus the entry's position in
 * the array. Schema order and getter indexes are therefore tied together, and read failures
 * surface as InvalidRequest.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

/**
 * Read-side contract: each repeated child is reached through a count method plus an indexed
 * getter, and the two ids through plain getters.
 */
public interface ICenManRPWebInsertOfferRequest extends isf.servlets.Request, isf.servlets.IValidable {
  int getOrdenTrabajoUUOOCount() throws isf.servlets.InvalidRequest;
  com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO getOrdenTrabajoUUOO(int i) throws isf.servlets.InvalidRequest;
  int getOrdenTrabajoAdminCount() throws isf.servlets.InvalidRequest;
  com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin getOrdenTrabajoAdmin(int i) throws isf.servlets.InvalidRequest;
  int getOrdenTrabajoTantoAlzadoCount() throws isf.servlets.InvalidRequest;
  com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado getOrdenTrabajoTantoAlzado(int i) throws isf.servlets.InvalidRequest;
  java.lang.Long getIdOferta() throws isf.servlets.InvalidRequest;
  java.lang.Long getIdOferContrat() throws isf.servlets.InvalidRequest;

  /**
   * Request structure whose public methods match this interface's signatures. A class declared
   * inside an interface is implicitly public and static, so it can be created without an enclosing
   * instance.
   */
  class __CenManRPWebInsertOffer__ extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;
    /**
     * Offset returned by appendComplexDefinitions; nInitialSimpleDefinition above holds the
     * matching offset for simple fields. Getters add fixed positions to these, so both must be set
     * before any getter runs.
     */
    private int nInitialComplexDefinition;

    /**
     * Takes repeatable before mandatory but passes them to super as mandatory then repeatable, so
     * callers must follow this constructor's order, not the base class's. It installs no arranger;
     * only the public constructor does.
     */
    protected __CenManRPWebInsertOffer__(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      // The order here fixes the positions the getters use: id_oferta at +0 and id_ofer_contrat at
      // +1. Inserting an entry ahead of another moves every later getter onto the wrong field.
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_oferta", "", true),
	  new isf.servlets.ExchangeVariable_Long("id_ofer_contrat", "Código del contratista para esta oferta", true)
      };
      // The getters treat the returned value as the index of the first entry just appended. For
      // example, if it were 3, getIdOferta would read slot 3 and getIdOferContrat slot 4.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Each child kind gets its slot from its array position: UUOO at +0, Admin at +1,
      // TantoAlzado at +2. The count and item getters below hard-code these same positions.
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
          new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO(),
          new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin(),
          new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado()
      };
      // Runs before the public constructor's writeArranger call, because this(...) completes
      // first, so both offsets exist by the time the arranger is attached.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManRPWebInsertOffer__(){
      // Top-level wire name; this(name, false, false) reaches super with mandatory and repeatable
      // both false.
      this("CenMan_RP_Web_insertOffer",false,false);
      // Attaches a StructureArrangerNudeImpl to the fully built structure; only the no-arg path
      // does this.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public int getOrdenTrabajoUUOOCount() throws isf.servlets.InvalidRequest{
      // Number of OrdenTrabajoUUOO instances in complex slot +0; use it as the bound for the index
      // passed to getOrdenTrabajoUUOO.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO getOrdenTrabajoUUOO(int i) throws isf.servlets.InvalidRequest{
      // Reads instance i from slot +0 and casts it to OrdenTrabajoUUOO; the cast holds only while
      // that slot is the UUOO definition.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
    }

    public int getOrdenTrabajoAdminCount() throws isf.servlets.InvalidRequest{
      // Number of OrdenTrabajoAdmin instances, from complex slot +1.
      return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin getOrdenTrabajoAdmin(int i) throws isf.servlets.InvalidRequest{
      // Instance i of slot +1, cast to OrdenTrabajoAdmin to match the second complex definition.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(i);
    }

    public int getOrdenTrabajoTantoAlzadoCount() throws isf.servlets.InvalidRequest{
      // Number of OrdenTrabajoTantoAlzado instances, from complex slot +2.
      return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado getOrdenTrabajoTantoAlzado(int i) throws isf.servlets.InvalidRequest{
      // Instance i of slot +2, cast to OrdenTrabajoTantoAlzado to match the third complex
      // definition.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(i);
    }

    public java.lang.Long getIdOferta() throws isf.servlets.InvalidRequest{
      // Reads simple slot +0 (id_oferta) and casts it to Long; every getter in this document
      // passes false as the second argument.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public java.lang.Long getIdOferContrat() throws isf.servlets.InvalidRequest{
      // Reads simple slot +1 (id_ofer_contrat) as Long.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }
  }

  /**
   * Repeatable child, one per OrdenTrabajoUUOO entry, with four simple fields and its own nested
   * OferUnidadesObra children.
   */
  class OrdenTrabajoUUOO extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected OrdenTrabajoUUOO(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      // Same swapped parameter order into super as the top-level structure.
      super(strName,bMandatory,bRepeatable);
      // Positions: id_uuoo_contr +0, optimist_lock +1, id_ofer_uuoo +2, imp_unidad +3. imp_unidad
      // is the only Double and its getter casts to Double, so a type change here must also be made
      // in the getter.
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_uuoo_contr", ""),
	  new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
	  new isf.servlets.ExchangeVariable_Long("id_ofer_uuoo", ""),
	  new isf.servlets.ExchangeVariable_Double("imp_unidad", "")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // The single nested kind sits at complex offset +0, which the OferUnidadesObra count and
      // item getters use.
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
	  new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO.OferUnidadesObra()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public OrdenTrabajoUUOO(){
      // this("ordenTrabajoUUOO", false, true) reaches super as (name, true, false): mandatory
      // true, repeatable false.
      this("ordenTrabajoUUOO",false,true);
      // Same arranger setup as the top level, done only on the no-arg path.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public int getOferUnidadesObraCount() throws isf.servlets.InvalidRequest{
      // Number of OferUnidadesObra instances under this one UUOO entry, from complex slot +0.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO.OferUnidadesObra getOferUnidadesObra(int i) throws isf.servlets.InvalidRequest{
      // Instance i of the nested OferUnidadesObra list, read from this entry's own slot +0.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO.OferUnidadesObra) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
    }

    public java.lang.Long getIdUuooContr() throws isf.servlets.InvalidRequest{
      // Simple slot +0, id_uuoo_contr, as Long.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
      // Simple slot +1, optimist_lock, as Long.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }

    public java.lang.Long getIdOferUuoo() throws isf.servlets.InvalidRequest{
      // Simple slot +2, id_ofer_uuoo, as Long.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
    }

    public java.lang.Double getImpUnidad() throws isf.servlets.InvalidRequest{
      // The Double cast matches the ExchangeVariable_Double declared at position +3.
      return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
    }

    /**
     * Innermost level under OrdenTrabajoUUOO; it has only simple fields, so it keeps no complex
     * offset.
     */
    public static class OferUnidadesObra extends isf.servlets.ExchangeStructure {
      /* data attributes */
      private int nInitialSimpleDefinition;

      protected OferUnidadesObra(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
        super(strName,bMandatory,bRepeatable);
        // id_ofer_elem is the only entry here built with the extra true argument. getNumHoras
        // casts to Double and getNumPersonas to Long, following the variable types at +3 and +4.
        isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("id_ofer_uo", ""),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
          new isf.servlets.ExchangeVariable_Long("id_ofer_elem", "", true),
          new isf.servlets.ExchangeVariable_Double("num_horas", ""),
          new isf.servlets.ExchangeVariable_Long("num_personas", "")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public OferUnidadesObra(){
        // Built as mandatory true, repeatable false once the flags are swapped into super.
        this("oferUnidadesObra",false,true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /* readData Functions */
      public java.lang.Long getIdOferUo() throws isf.servlets.InvalidRequest{
        // Simple slot +0, id_ofer_uo.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
      }

      public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
      }

      public java.lang.Long getIdOferElem() throws isf.servlets.InvalidRequest{
        // Simple slot +2, id_ofer_elem; position +1 is this level's own optimist_lock.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
      }

      public java.lang.Double getNumHoras() throws isf.servlets.InvalidRequest{
        return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
      }

      public java.lang.Long getNumPersonas() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
      }
    }
  }

  /**
   * Repeatable child for OrdenTrabajoAdmin entries, with five simple fields and nested
   * ListaImportesCuadros children.
   */
  class OrdenTrabajoAdmin extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected OrdenTrabajoAdmin(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      // Order: id_ofer_elem +0, id_ofer_ad +1, optimist_lock +2, imp_material +3, imp_otros +4.
      // The last two are Double and the rest Long, matching the getters' casts.
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_ofer_elem", ""),
	  new isf.servlets.ExchangeVariable_Long("id_ofer_ad", ""),
	  new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
	  new isf.servlets.ExchangeVariable_Double("imp_material", ""),
	  new isf.servlets.ExchangeVariable_Double("imp_otros", "")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // One nested kind at complex offset +0, used by the ListaImportesCuadros count and item
      // getters.
      isf.servlets.ExchangeStructure complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
	  new com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin.ListaImportesCuadros()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public OrdenTrabajoAdmin(){
      // this("ordenTrabajoAdmin", false, true) reaches super as mandatory true, repeatable false.
      this("ordenTrabajoAdmin",false,true);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public int getListaImportesCuadrosCount() throws isf.servlets.InvalidRequest{
      // Number of ListaImportesCuadros instances under this Admin entry.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin.ListaImportesCuadros getListaImportesCuadros(int i) throws isf.servlets.InvalidRequest{
      // Instance i of the nested list, cast to ListaImportesCuadros.
      return (com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin.ListaImportesCuadros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
    }

    public java.lang.Long getIdOferElem() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public java.lang.Long getIdOferAd() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }

    public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
    }

    public java.lang.Double getImpMaterial() throws isf.servlets.InvalidRequest{
      // Simple slot +3, imp_material, as Double.
      return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
    }

    public java.lang.Double getImpOtros() throws isf.servlets.InvalidRequest{
      // Simple slot +4, imp_otros, as Double.
      return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
    }

    /**
     * Innermost child under OrdenTrabajoAdmin with four simple fields and no complex offset.
     */
    public static class ListaImportesCuadros extends isf.servlets.ExchangeStructure {
      /* data attributes */
      private int nInitialSimpleDefinition;

      protected ListaImportesCuadros(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
        super(strName,bMandatory,bRepeatable);
        // Positions: id_cuadro_contr +0, optimist_lock +1, idOferCuadro +2, imp_hora +3 (Double).
        // getImpHora's cast depends on imp_hora staying last.
        isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("id_cuadro_contr", ""),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
          new isf.servlets.ExchangeVariable_Long("idOferCuadro", "idOferCuadro"),
          new isf.servlets.ExchangeVariable_Double("imp_hora", "idOferCuadro")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ListaImportesCuadros(){
        this("listaImportesCuadros",false,true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /* readData Functions */
      public java.lang.Long getIdCuadroContr() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
      }

      public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
      }

      public java.lang.Long getIdOferCuadro() throws isf.servlets.InvalidRequest{
        // Simple slot +2, read under the wire name idOferCuadro as it stands in the schema.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
      }

      public java.lang.Double getImpHora() throws isf.servlets.InvalidRequest{
        return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
      }
    }
  }

  /**
   * Repeatable child for OrdenTrabajoTantoAlzado entries. Unlike the other two order kinds it
   * declares no nested structures, so it keeps only a simple offset.
   */
  class OrdenTrabajoTantoAlzado extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;

    protected OrdenTrabajoTantoAlzado(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      // Seven fields read at +0 to +6. num_horas (+5) and imp_mano_obra (+6) are Double and the
      // rest Long; id_ofer_elem alone carries the extra true argument.
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_ofer_elem", "", true),
	  new isf.servlets.ExchangeVariable_Long("id_ofer_ta", ""),
	  new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
	  new isf.servlets.ExchangeVariable_Long("num_unidades", ""),
	  new isf.servlets.ExchangeVariable_Long("num_personas", ""),
	  new isf.servlets.ExchangeVariable_Double("num_horas", ""),
	  new isf.servlets.ExchangeVariable_Double("imp_mano_obra", "")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public OrdenTrabajoTantoAlzado(){
      // Same flags as the other order kinds: mandatory true, repeatable false after the swap.
      this("ordenTrabajoTantoAlzado",false,true);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* readData Functions */
    public java.lang.Long getIdOferElem() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
    }

    public java.lang.Long getIdOferTa() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
    }

    public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
    }

    public java.lang.Long getNumUnidades() throws isf.servlets.InvalidRequest{
      // Simple slot +3, num_unidades, as Long.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
    }

    public java.lang.Long getNumPersonas() throws isf.servlets.InvalidRequest{
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
    }

    public java.lang.Double getNumHoras() throws isf.servlets.InvalidRequest{
      // Simple slot +5 as Double; num_horas sits after num_personas here, the reverse of
      // OferUnidadesObra.
      return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
    }

    public java.lang.Double getImpManoObra() throws isf.servlets.InvalidRequest{
      // Simple slot +6, the last entry, imp_mano_obra.
      return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
    }
  }
}
