/*
 * Declares the request contract for saving a detailed element revision, along with the exchange
 * structures that describe how the request's data is laid out and read. The root structure,
 * `__CenManRPSaveDetailedElementRevision__`, has getters with the same names and signatures as the
 * interface. Its constructor registers 25 scalar fields and four list structures, and it reads
 * them back by adding fixed positions to the offsets that those registrations return. Each list
 * class wraps one child structure (element or ot) and exposes a count and per-index access. Every
 * getter can throw InvalidRequest.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * The scalar getters return wrapper types (String, Long, Date, Double), except getTieneHijos,
 * which returns a primitive long.
 */
public interface ICenManRPSaveDetailedElementRevisionRequest extends Request, IValidable {

    /**
     * The four list getters return container structures, not the entries themselves; callers then
     * walk each container through its own count and index methods.
     */
    public ListElementRecalculateState getListElementRecalculateState() throws InvalidRequest;

    public ListOTModifiedWeightOldAssociated getListOTModifiedWeightOldAssociated() throws InvalidRequest;

    public ListOTNewAssociated getListOTNewAssociated() throws InvalidRequest;

    public ListDeleteOT getListDeleteOT() throws InvalidRequest;

    public String getModo() throws InvalidRequest;

    public Long getIdElemento() throws InvalidRequest;

    public Long getOptimistLock() throws InvalidRequest;

    public Long getIdRevision() throws InvalidRequest;

    public Long getTipoElemento() throws InvalidRequest;

    public String getCodElemento() throws InvalidRequest;

    public String getDesElemento() throws InvalidRequest;

    public String getDesElementoX() throws InvalidRequest;

    public Long getIdPadreRev() throws InvalidRequest;

    public String getSEjecutor() throws InvalidRequest;

    public Long getResponsable() throws InvalidRequest;

    public String getEstado() throws InvalidRequest;

    public Long getNuevo() throws InvalidRequest;

    public Long getCritico() throws InvalidRequest;

    public Long getSinCoste() throws InvalidRequest;

    public Date getFecPrevInic() throws InvalidRequest;

    public Date getFecPrevFin() throws InvalidRequest;

    public Date getFecRealInic() throws InvalidRequest;

    public Date getFecRealFin() throws InvalidRequest;

    public Date getFecAlta() throws InvalidRequest;

    public Double getAvanceReal() throws InvalidRequest;

    /**
     * Because the return type is primitive, an implementation cannot signal a missing value with
     * null here.
     */
    public long getTieneHijos() throws InvalidRequest;

    public Double getPeso() throws InvalidRequest;

    public Long getIdSecuencialElementos() throws InvalidRequest;

    public Long getRevisionRecalculateState() throws InvalidRequest;

	/**
	 * Root structure named CenMan_RP_SaveDetailedElementRevision. Its getters read values purely
	 * by position, so each hard-coded index below is tied to the order of the definition arrays in
	 * the constructor.
	 */
	public class __CenManRPSaveDetailedElementRevision__ extends ExchangeStructure {
         /**
          * Base offset returned by appendSimpleDefinitions. Getters add a fixed position to it;
          * for example, peso is the 23rd entry, so getPeso reads simpleDefinitions[base + 22].
          */
         private int nInitialSimpleDefinition;

         /**
          * Base offset of the four list structures; positions +0 to +3 follow the order of
          * complexDefinitions.
          */
         private int nInitialComplexDefinition;

         protected __CenManRPSaveDetailedElementRevision__(String strName, boolean bRepeatable, boolean bMandatory) {
              // The flags reach super as (mandatory, repeatable), the reverse of this
              // constructor's own parameter order, so callers pass them in the order (repeatable,
              // mandatory).
              super(strName, bMandatory, bRepeatable);

              // Order matters: positions 0 to 24 here are the offsets hard-coded in the getters.
              // Inserting or moving an entry shifts every later getter onto a different field, and
              // its cast can then fail with ClassCastException.
              ExchangeVariable[] simpleDefinitions = {
                   new ExchangeVariable_String("modo","Way in which the panel opens itself", true),
                   new ExchangeVariable_Long("id_elemento","You go of the element revision that is going away to save"),
                   new ExchangeVariable_Long("optimist_lock","You go of the optimist_lock of the element revision"),
                   new ExchangeVariable_Long("id_revision","You go of the revision that is going away to save", true),
                   new ExchangeVariable_Long("tipo_elemento","Type of revision", true),
                   new ExchangeVariable_String("cod_elemento","Code of element revision", true),
                   new ExchangeVariable_String("des_elemento","Short descrition of element revision"),
                   new ExchangeVariable_String("des_elemento_x","Large descrition of element revision"),
                   new ExchangeVariable_Long("id_padre_rev","father element revision"),
                   new ExchangeVariable_String("s_ejecutor","Service executor"),
                   new ExchangeVariable_Long("responsable","id of person in charge"),
                   new ExchangeVariable_String("estado","state of element revision", true),
                   new ExchangeVariable_Long("nuevo","new flag"),
                   new ExchangeVariable_Long("critico","critical flag"),
                   new ExchangeVariable_Long("sin_coste","without cost flag"),
                   new ExchangeVariable_Date("fec_prev_inic","prev inic date"),
                   new ExchangeVariable_Date("fec_prev_fin","prev fin date"),
                   new ExchangeVariable_Date("fec_real_inic","real inic date"),
                   new ExchangeVariable_Date("fec_real_fin","real fin date"),
                   new ExchangeVariable_Date("fec_alta","new date"),
                   new ExchangeVariable_Double("avance_real","real advance"),
                   new ExchangeVariable_Long("tiene_hijos","1 if element has soon, 0 if element has not", true),
                   new ExchangeVariable_Double("peso","peso"),
                   new ExchangeVariable_Long("id_secuencial_elementos","id_secuencial_elementos"),
                   new ExchangeVariable_Long("RevisionRecalculateState","id_revision to recalculate state")
              };
              // This local array goes out of scope after the constructor; the getters index the
              // inherited simpleDefinitions field, starting at the offset returned here.
              nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

              // Registered in the order the list getters expect: recalculate-state elements at +0,
              // modified-weight ots at +1, new ots at +2 and deleted ots at +3.
              ExchangeStructure[] complexDefinitions = {
                   new ListElementRecalculateState(),
                   new ListOTModifiedWeightOldAssociated(),
                   new ListOTNewAssociated(),
                   new ListDeleteOT()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public __CenManRPSaveDetailedElementRevision__() {
              this("CenMan_RP_SaveDetailedElementRevision", false, false);
              // Installed only after this(...) has registered every field and list, so the
              // arranger is built over the complete structure.
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         /**
          * Each list getter returns instance 0 of its registered structure; the entries inside are
          * reached through that list's count and index methods.
          */
         public ListElementRecalculateState getListElementRecalculateState() throws InvalidRequest {
              return (ListElementRecalculateState) ((ListElementRecalculateState) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
         }

         public ListOTModifiedWeightOldAssociated getListOTModifiedWeightOldAssociated() throws InvalidRequest {
              return (ListOTModifiedWeightOldAssociated) ((ListOTModifiedWeightOldAssociated) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
         }

         public ListOTNewAssociated getListOTNewAssociated() throws InvalidRequest {
              return (ListOTNewAssociated) ((ListOTNewAssociated) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
         }

         public ListDeleteOT getListDeleteOT() throws InvalidRequest {
              return (ListDeleteOT) ((ListDeleteOT) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
         }

         /**
          * Scalar getters pass false to readFieldValue and cast the result to the type of the
          * variable registered at that slot: String for ExchangeVariable_String, and likewise
          * Long, Date and Double.
          */
         public String getModo() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }

         public Long getIdElemento() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }

         public Long getOptimistLock() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
         }

         public Long getIdRevision() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
         }

         public Long getTipoElemento() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
         }

         public String getCodElemento() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
         }

         public String getDesElemento() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
         }

         public String getDesElementoX() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
         }

         public Long getIdPadreRev() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
         }

         public String getSEjecutor() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
         }

         public Long getResponsable() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
         }

         public String getEstado() throws InvalidRequest {
              return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
         }

         public Long getNuevo() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
         }

         public Long getCritico() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
         }

         public Long getSinCoste() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
         }

         public Date getFecPrevInic() throws InvalidRequest {
              return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
         }

         public Date getFecPrevFin() throws InvalidRequest {
              return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
         }

         public Date getFecRealInic() throws InvalidRequest {
              return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
         }

         public Date getFecRealFin() throws InvalidRequest {
              return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
         }

         public Date getFecAlta() throws InvalidRequest {
              return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
         }

         public Double getAvanceReal() throws InvalidRequest {
              return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
         }

         /**
          * Unlike the other getters, this one passes true to readFieldValue and unboxes with
          * longValue(). A null result would therefore throw NullPointerException instead of
          * reaching the caller.
          */
         public long getTieneHijos() throws InvalidRequest {
              return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], true)).longValue();
         }

         public Double getPeso() throws InvalidRequest {
              return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
         }

         public Long getIdSecuencialElementos() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
         }

         /**
          * Last slot, +24, reads the entry named RevisionRecalculateState; a field appended after
          * it would take +25.
          */
         public Long getRevisionRecalculateState() throws InvalidRequest {
              return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
         }
    }

	/**
	 * Wraps the element child structure and exposes how many instances it holds, plus access to
	 * each one by index.
	 */
	public class ListElementRecalculateState extends ExchangeStructure {
         /**
          * Offset of the single element structure; only +0 is ever used.
          */
         private int nInitialComplexDefinition;

         protected ListElementRecalculateState(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] complexDefinitions = {
                   new Element()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public ListElementRecalculateState() {
              this("ListElementRecalculateState", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         /**
          * Valid indexes for getElement run from 0 to this count minus 1; a count of 0 leaves
          * nothing to loop over.
          */
         public int getElementCount() throws InvalidRequest {
              return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
         }

         /**
          * Reads instance nInstance of the one element structure, so index 0 is the first element
          * id to recalculate.
          */
         public Element getElement(int nInstance) throws InvalidRequest {
              return (Element) ((Element) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
         }

         /**
          * Each instance carries a single id_elemento value, read at offset +0.
          */
         public static class Element extends ExchangeStructure {
              private int nInitialSimpleDefinition;

              protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
                   super(strName, bMandatory, bRepeatable);

                   ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_elemento","element revision that is going away to recalculate data", true)
                   };
                   nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
              }

              public Element() {
                   // Passes repeatable=false and mandatory=true by this constructor's parameter
                   // names, which super then receives swapped.
                   this("element", false, true);
                   writeArranger(new StructureArrangerNudeImpl(this));
              }

              /**
               * Offset +0 is the only entry: the id_elemento declared in the constructor above.
               */
              public Long getIdElemento() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
         }
    }

	/**
	 * List of ots whose weight is modified; each ot carries id, optimist lock and weight, read at
	 * +0, +1 and +2.
	 */
	public class ListOTModifiedWeightOldAssociated extends ExchangeStructure {
         private int nInitialComplexDefinition;

         protected ListOTModifiedWeightOldAssociated(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] complexDefinitions = {
                   new Ot()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public ListOTModifiedWeightOldAssociated() {
              this("ListOTModifiedWeightOldAssociated", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         public int getOtCount() throws InvalidRequest {
              return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
         }

         /**
          * Pair with getOtCount, looping nInstance from 0 up to the count, exclusive.
          */
         public Ot getOt(int nInstance) throws InvalidRequest {
              return (Ot) ((Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
         }

         /**
          * This Ot has three fields. It is a different class from the Ot types in
          * ListOTNewAssociated and ListDeleteOT, even though all three register under the name ot,
          * so each list's getOt returns only its own variant.
          */
         public static class Ot extends ExchangeStructure {
              private int nInitialSimpleDefinition;

              protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
                   super(strName, bMandatory, bRepeatable);

                   ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_ot","ot to associate", true),
                        new ExchangeVariable_Long("optimist_lock","optimist_lock of the ot", true),
                        new ExchangeVariable_Double("peso","weight of the ot", true)
                   };
                   nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
              }

              public Ot() {
                   this("ot", false, true);
                   writeArranger(new StructureArrangerNudeImpl(this));
              }

              public Long getIdOt() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }

              public Long getOptimistLock() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }

              public Double getPeso() throws InvalidRequest {
                   return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }
         }
    }

	/**
	 * Same shape as ListOTModifiedWeightOldAssociated, except that its ot child adds flg_nuevo at
	 * offset +3.
	 */
	public class ListOTNewAssociated extends ExchangeStructure {
         private int nInitialComplexDefinition;

         protected ListOTNewAssociated(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] complexDefinitions = {
                   new Ot()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public ListOTNewAssociated() {
              this("ListOTNewAssociated", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         public int getOtCount() throws InvalidRequest {
              return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
         }

         /**
          * Returns this list's own Ot variant, the only one of the three that exposes getFlgNuevo.
          */
         public Ot getOt(int nInstance) throws InvalidRequest {
              return (Ot) ((Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
         }

         public static class Ot extends ExchangeStructure {
              private int nInitialSimpleDefinition;

              protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
                   super(strName, bMandatory, bRepeatable);

                   // The first three entries match the modified-weight ot layout; the fourth,
                   // flg_nuevo, is the slot getFlgNuevo reads at +3.
                   ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_ot","ot to associate", true),
                        new ExchangeVariable_Long("optimist_lock","optimist_lock of the ot", true),
                        new ExchangeVariable_Double("peso","weight of the ot", true),
						new ExchangeVariable_Long("flg_nuevo","flag new of ot", true)
                   };
                   nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
              }

              public Ot() {
                   this("ot", false, true);
                   writeArranger(new StructureArrangerNudeImpl(this));
              }

              public Long getIdOt() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }

              public Long getOptimistLock() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }

              public Double getPeso() throws InvalidRequest {
                   return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }

              /**
               * Reads flg_nuevo at +3; the Ot variants of the other two lists have no such slot.
               */
              public Long getFlgNuevo() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
              }
         }
    }

	/**
	 * List of ots to delete. Its ot child holds only id_ot and optimist_lock, so this list has no
	 * weight getter.
	 */
	public class ListDeleteOT extends ExchangeStructure {
         private int nInitialComplexDefinition;

         protected ListDeleteOT(String strName, boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] complexDefinitions = {
                   new Ot()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public ListDeleteOT() {
              this("ListDeleteOT", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
         }

         public int getOtCount() throws InvalidRequest {
              return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
         }

         /**
          * Index from 0 to getOtCount() minus 1, as in the other two lists.
          */
         public Ot getOt(int nInstance) throws InvalidRequest {
              return (Ot) ((Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
         }

         public static class Ot extends ExchangeStructure {
              private int nInitialSimpleDefinition;

              protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
                   super(strName, bMandatory, bRepeatable);

                   ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_ot","ot to associate", true),
                        new ExchangeVariable_Long("optimist_lock","optimist_lock of the ot", true)
                   };
                   nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
              }

              public Ot() {
                   this("ot", false, true);
                   writeArranger(new StructureArrangerNudeImpl(this));
              }

              public Long getIdOt() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }

              public Long getOptimistLock() throws InvalidRequest {
                   return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
         }
    }
}
