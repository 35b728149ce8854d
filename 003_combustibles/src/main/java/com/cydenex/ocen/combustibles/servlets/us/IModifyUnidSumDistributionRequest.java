/*
 * Describes the request payload for modifying unit supply distributions as a tree of exchange
 * structures, and reads typed values back out of it. The root structure holds two lists: one of
 * full distribution records and one of records to delete, each list holding repeated entries of
 * its record type. Every structure registers its child definitions in its protected constructor
 * and keeps the offset returned by the append call. Each getter then reads by that offset plus the
 * child's position in the registration array. The public no-argument constructors attach a nude
 * arranger over the finished structure, so only instances built through them get one.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/* interface for IModifyUnidSumDistributionRequest */
 public interface IModifyUnidSumDistributionRequest extends Request, IValidable{

 
  /**
   * Abstract accessors an implementation must supply; the nested root structure defines getters
   * with the same names but is not declared as implementing this interface.
   */
  public UnidSumDistributionList getUnidSumDistributionList() throws InvalidRequest;
  public UnidSumDistributionDeletedList getUnidSumDistributionDeletedList() throws InvalidRequest;

  public class __ModifyUnidSumDistribution__ extends ExchangeStructure {
          /**
           * Offset of the first child structure this object registered; it is set once in the
           * constructor and anchors both list getters.
           */
          private int nInitialComplexDefinition;

          protected __ModifyUnidSumDistribution__(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              // Callers pass the flags as repeatable then mandatory, but the superclass receives
              // them as mandatory then repeatable, so a change to either signature has to keep
              // this swap consistent.
              super(strName, bMandatory, bRepeatable);
              // Registration order fixes the indices: the updated list lands at offset+0 and the
              // deleted list at offset+1, so reordering this array breaks the casts in both
              // getters.
              ExchangeStructure[] exchangeStructures = {new IModifyUnidSumDistributionRequest.UnidSumDistributionList(),new IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public __ModifyUnidSumDistribution__() {
              // The arranger is attached only after this call returns, so it wraps a structure
              // whose child definitions already exist.
              this("modifyUnidSumDistribution", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

          public UnidSumDistributionList getUnidSumDistributionList() throws InvalidRequest {
              // Reads instance 0 of the first registered child, because each list appears as a
              // single instance that holds its own repeated entries.
              return (IModifyUnidSumDistributionRequest.UnidSumDistributionList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
          }
          public UnidSumDistributionDeletedList getUnidSumDistributionDeletedList() throws InvalidRequest {
              // Same lookup one slot further on, matching the second entry of the registration
              // array.
              return (IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
          }

  }  


  public class UnidSumDistributionList extends ExchangeStructure {
          private int nInitialComplexDefinition;

          protected UnidSumDistributionList(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              // Only one child type is registered, so both the count and the indexed getter use
              // offset+0.
              ExchangeStructure[] exchangeStructures = {new IModifyUnidSumDistributionRequest.UnidSumDistributionList.UnidSumDistribution()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public UnidSumDistributionList() {
              this("unidSumDistributionList", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

           /**
            * Number of distribution entries received; valid indices for getUnidSumDistribution run
            * from 0 to this count minus one.
            */
           public int getUnidSumDistributionCount() throws InvalidRequest {
              return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
           }

           public UnidSumDistribution getUnidSumDistribution(int nIndex) throws InvalidRequest {
              // The cast holds because the record type is the only structure registered at this
              // slot.
              return (IModifyUnidSumDistributionRequest.UnidSumDistributionList.UnidSumDistribution) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
           }

          /**
           * One full distribution record with fifteen simple fields, each read by position.
           */
          public static class UnidSumDistribution extends ExchangeStructure {
                 private int nInitialSimpleDefinition;

                 protected UnidSumDistribution(String strName,
                         boolean bRepeatable, boolean bMandatory) {
                     super(strName, bMandatory, bRepeatable);
                     // The array length must equal the number of slots assigned below. Adding a
                     // field means growing it and giving the new variable the next index, which
                     // its getter then reads as offset plus that index; for example, optimist_lock
                     // sits at slot 14, so getOptimistLock reads simpleDefinitions[offset+14].
                     ExchangeVariable[] exchangeVariables = new ExchangeVariable[15];
                     exchangeVariables[0]=new ExchangeVariable_Long("n_unid_sum_distribution","");
                     // Some variables get a third constructor argument of true while others use
                     // the two-argument form; this distinction is set per field here, and all
                     // getters read the same way regardless.
                     exchangeVariables[1]=new ExchangeVariable_Long("cod_area","",true);
                     exchangeVariables[2]=new ExchangeVariable_Long("cod_central","",true);
                     exchangeVariables[3]=new ExchangeVariable_Long("cod_tipo_combustible","",true);
                     exchangeVariables[4]=new ExchangeVariable_Long("cod_subtipo_combustible","");
                     exchangeVariables[5]=new ExchangeVariable_Long("cod_combustible","");
                     exchangeVariables[6]=new ExchangeVariable_Date("fec_desde","",true);
                     exchangeVariables[7]=new ExchangeVariable_Date("fec_hasta","",true);
                     exchangeVariables[8]=new ExchangeVariable_Long("cod_suministrador","",true);
                     exchangeVariables[9]=new ExchangeVariable_Long("cantidad","");
                     exchangeVariables[10]=new ExchangeVariable_Long("reparto","",true);
                     exchangeVariables[11]=new ExchangeVariable_Long("unidad","",true);
                     exchangeVariables[12]=new ExchangeVariable_Long("cod_agrupacion_sumin","");
                     exchangeVariables[13]=new ExchangeVariable_Long("cod_unidad_suministro","",true);
                     exchangeVariables[14]=new ExchangeVariable_Long("optimist_lock","");
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
                }

                public UnidSumDistribution() {
                    // Passes repeatable false and mandatory true; after the swap in the protected
                    // constructor, the superclass receives true then false.
                    this("unidSumDistribution", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Each getter returns the boxed Long as read, passing false, so no unboxing
                 * happens here and any null the read yields reaches the caller.
                 */
                public Long getNUnidSumDistribution() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }
                public Long getCodArea() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }
                public Long getCodCentral() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }
                public Long getCodTipoCombustible() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }
                public Long getCodSubtipoCombustible() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                }
                public Long getCodCombustible() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                }
                /**
                 * The cast to java.util.Date relies on slots 6 and 7 being registered as
                 * ExchangeVariable_Date.
                 */
                public java.util.Date getFecDesde() throws InvalidRequest {
                    return (java.util.Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                }
                public java.util.Date getFecHasta() throws InvalidRequest {
                    return (java.util.Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                }
                public Long getCodSuministrador() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                }
                public Long getCantidad() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                }
                public Long getReparto() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
                }
                public Long getUnidad() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
                }
                public Long getCodAgrupacionSumin() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
                }
                public Long getCodUnidadSuministro() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
                }
                /**
                 * Last slot of the fifteen, index 14.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
                }


           }

  }  

  public class UnidSumDistributionDeletedList extends ExchangeStructure {
          private int nInitialComplexDefinition;

          protected UnidSumDistributionDeletedList(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              // Same single-child layout as the update list, so the count and indexed getter below
              // both use offset+0.
              ExchangeStructure[] exchangeStructures = {new IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList.UnidSumDistributionDeleted()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public UnidSumDistributionDeletedList() {
              this("unidSumDistributionDeletedList", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

           public int getUnidSumDistributionDeletedCount() throws InvalidRequest {
              return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
           }

           public UnidSumDistributionDeleted getUnidSumDistributionDeleted(int nIndex) throws InvalidRequest {
              return (IModifyUnidSumDistributionRequest.UnidSumDistributionDeletedList.UnidSumDistributionDeleted) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
           }

          public static class UnidSumDistributionDeleted extends ExchangeStructure {
                 private int nInitialSimpleDefinition;

                 protected UnidSumDistributionDeleted(String strName,
                         boolean bRepeatable, boolean bMandatory) {
                     super(strName, bMandatory, bRepeatable);
                     // Deletion entries carry only two fields, reusing the names of slots 0 and 14
                     // of the full record.
                     ExchangeVariable[] exchangeVariables = new ExchangeVariable[2];
                     exchangeVariables[0]=new ExchangeVariable_Long("n_unid_sum_distribution","");
                     exchangeVariables[1]=new ExchangeVariable_Long("optimist_lock","");
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
                }

                public UnidSumDistributionDeleted() {
                    // Same flags as the full record, so the superclass again receives true then
                    // false.
                    this("unidSumDistributionDeleted", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getNUnidSumDistribution() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }
                /**
                 * In this shorter record optimist_lock is slot 1, not 14 as in the full record.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }


           }

  }  

}
