/*
 * Reads the input for the automatic renewal of a fuel request. The interface lists twelve getters,
 * and the nested structure defines the twelve matching fields: keys, supply unit and grouping,
 * optimistic lock, renewal dates, advance and periodicity counts with their type codes, and the
 * renewal check. The public constructor appends the definitions and then installs a
 * StructureArrangerNudeImpl. Every getter reads simpleDefinitions at the base index plus a fixed
 * offset and casts the value to the field's Java type, so the order of the definition array is the
 * contract between the definitions and the getters.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request de la autorenovacion de una peticion de combustible
 */
public interface IAutoRenovationRequestFuelRequest extends Request, IValidable {
	
	/**
     * Clave principal de la peticion de combustible
     */
    Long getNPeticionesComb() throws InvalidRequest;
    
    /**
     * Numero de peticion de contrato
     */
    Long getNPeticContrato() throws InvalidRequest;
    /**
     * Unidad de suministro
     */
    Long getNUnidadSumin() throws InvalidRequest;
    /**
     * Agrupacion unidad de suministro
     */
    Long getNUnidadSuminAgrup() throws InvalidRequest;
    /**
     * Optimist lock
     */
    Long getOptimistLock() throws InvalidRequest;
    /** 
     * Fecha de inicio para periodo de renovacion
     */
    Date getFecDesdeRenov() throws InvalidRequest;
    /**
     * Fecha fin para periodo de renovacion
     */
    Date getFecHastaRenov() throws InvalidRequest;
    /**
     * Numero de periodos de la anticipacion de renovacion
     */
    Long getNumPerAntGen() throws InvalidRequest;
    /** 
     * Codigo del tipo de periodo de la anticipacion de renovacion
     */
    String getCodTipoPerAntGen() throws InvalidRequest;
    /** 
     * Numero de periodos de la periodicidad de renovacion
     */
    Long getNumPerRenov() throws InvalidRequest;
    /**
     * Codigo del tipo de periodo de la periodicidad de renovacion
     */
    String getCodPerRenov() throws InvalidRequest;
    /**
     * Check de Renovacion automatica
     */
    Long getRenovacion() throws InvalidRequest;
    
    
    /**
     * Definicion de estructura para la codificacion de datos relacionado con la
     * variable de entrada IAutoRenovationRequestFuelRequest.
     */
    class __AutoRenovationRequestFuel__ extends ExchangeStructure {
         /**
          * Base index from appendSimpleDefinitions. The getters add offsets 0 to 11, one for each
          * entry in the array built in the constructor.
          */
         private int nInitialSimpleDefinition;
         
         protected __AutoRenovationRequestFuel__(String strName, boolean bRepeatable, boolean bMandatory) {
             super(strName, bMandatory, bRepeatable);
             // Twelve definitions, where an entry's position is its getter's offset. For example,
             // fec_desde_renov is sixth, so getFecDesdeRenov reads offset 5. The third constructor
             // argument true is given only to n_peticiones_comb, n_petic_contrato, optimist_lock
             // and renovacion.
             ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[] {
                     new ExchangeVariable_Long("n_peticiones_comb","Clave principal de la tabla CENCMB_PETICIONES_COMB",true),
                     new ExchangeVariable_Long("n_petic_contrato","n_cont_solicitudes de la tabla CENCMB_CONT_SOLICITUDES  Numero de peticion de contrato",true),
                     new ExchangeVariable_Long("n_unidad_sumin","Unidad de suministro"),
                     new ExchangeVariable_Long("n_unidad_sumin_agrup","Agrupaci\u00f3n de Unidad de Suministro"),
                     new ExchangeVariable_Long("optimist_lock","Optimist lock",true),
                     new ExchangeVariable_Date("fec_desde_renov","Fecha desde de renovacion"),
                     new ExchangeVariable_Date("fec_hasta_renov","Fecha hasta de renovacion"),
                     new ExchangeVariable_Long("num_per_ant_gen","Numero de periodos de la anticipacion de renovacion"),
                     new ExchangeVariable_String("cod_tipo_per_ant_gen","Codigo del tipo de periodo de la anticipacion de renovacion"),
                     new ExchangeVariable_Long("num_per_renov","Numero de periodos de la periodicidad de renovacion"),
                     new ExchangeVariable_String("cod_per_renov","Codigo del tipo de periodo de la periodicidad de renovacion"),
                     new ExchangeVariable_Long("renovacion","Check de Renovacion automatica",true),
             };
             // Runs after the array is complete. The returned index is kept so the getters address
             // these entries relative to where they were appended, not from position zero of
             // simpleDefinitions.
             nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
         }
         
         public __AutoRenovationRequestFuel__() {
             this("autoRenovationRequestFuel",false,false);
             // The arranger is built only after this(...) has appended the definitions, so it is
             // handed a structure whose fields are already defined.
             writeArranger(new StructureArrangerNudeImpl(this));
         }
         
         public Long getNPeticionesComb() throws InvalidRequest {
             // Every getter in this class passes false as the second argument of readFieldValue
             // and returns the boxed value through a cast. A null passes through as null, while a
             // value of another runtime type would raise ClassCastException here.
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
         }
         public Long getNPeticContrato() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
         }
         public Long getNUnidadSumin() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
         }
         public Long getNUnidadSuminAgrup() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
         }
         public Long getOptimistLock() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
         }
         public Date getFecDesdeRenov() throws InvalidRequest {
             // Casts to java.util.Date to match the ExchangeVariable_Date at offset 5. The getter
             // below reads offset 6, fec_hasta_renov, the other date.
             return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
         }
         public Date getFecHastaRenov() throws InvalidRequest {
             return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
         }
         public Long getNumPerAntGen() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
         }
         public String getCodTipoPerAntGen() throws InvalidRequest {
             // Offsets 8 and 10 are the two ExchangeVariable_String codes, so their getters cast
             // to String. The Long period counts they qualify sit at offsets 7 and 9.
             return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
         }
         public Long getNumPerRenov() throws InvalidRequest {
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
         }
         public String getCodPerRenov() throws InvalidRequest {
             return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
         }
         public Long getRenovacion() throws InvalidRequest {
             // Offset 11 is renovacion, the last entry in the array. A field appended after it
             // would need offset 12 and a new getter.
             return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
         }
         
    }

}
