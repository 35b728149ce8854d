package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request carrying one ForSubElement block with fifteen simple fields.
 */
public interface ICenBdiForUpdateSubElementRequest extends Request,  IValidable  {
    ForSubElement getForSubElement() throws InvalidRequest;
    
    static class __CenBdiForUpdateSubElement__ extends ExchangeStructure  {
        private int nInitialComplexDefinition;
    
        protected __CenBdiForUpdateSubElement__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Superclass receives (mandatory, repeatable), swapped relative to this constructor's
            // parameters.
            super(strName, bMandatory, bRepeatable);
    
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ForSubElement() // pos: 0
            };
            // Offset of the ForSubElement definition, combined with its "pos" index in the getter.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public __CenBdiForUpdateSubElement__() {
           this("CenBdiForUpdateSubElement", false, false);
    
           // Only the no-argument constructor installs the arranger.
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ForSubElement getForSubElement() throws InvalidRequest {
            // Reads instance 0 only; additional ForSubElement instances are ignored.
            return (ForSubElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    static class ForSubElement extends ExchangeStructure   {	
       private int nInitialSimpleDefinition;
    
       protected ForSubElement(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
    
          // The "pos" comments must match the indexes used by the getters below; positions run 0
          // to 14.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
             new isf.servlets.ExchangeVariable_Long("Cod_Sub_Element", "Contiene el C\u00f3digo de Subelemento del sistema de Formulacion.", true),             // pos: 0
             new isf.servlets.ExchangeVariable_Long("Cod_Element", "Contiene el C\u00f3digo de Elemento del sistema de Formulacion.", true),                    // pos: 1
             new isf.servlets.ExchangeVariable_String("Des_Sub_Element", "Contiene la descripcion del Subelemento del sistema de Formulacion.", true),        // pos: 2
             new isf.servlets.ExchangeVariable_Long("Orden", "Contiene la Descripcion de Elemento de Formulacion.", true),                                    // pos: 3
             new isf.servlets.ExchangeVariable_Long("Nivel", "Contiene el nivel del subelemento.", true),                                                     // pos: 4
             new isf.servlets.ExchangeVariable_Long("Cod_Sub_Elem_Ini", "Contiene el orden del subelemento."),                                                // pos: 5
             new isf.servlets.ExchangeVariable_String("Per_Eliminar", "Flag que indica si el elemento se permite eliminar.", true),                           // pos: 6
             new isf.servlets.ExchangeVariable_String("Se_Anade", "Flag que indica si el elemento se a\u00f1ade.", true),                                     // pos: 7
             new isf.servlets.ExchangeVariable_String("Se_Inserta", "Flag que indica si el elemento se inserta.", true),                                      // pos: 8
             new isf.servlets.ExchangeVariable_String("Se_Sustituye", "Flag que indica si el elemento se sustituye.", true),                                  // pos: 9
             new isf.servlets.ExchangeVariable_String("Se_Sust_Ext", "Flag que indica si el elemento se sustituye por un elemento externo.", true),          // pos: 10
             new isf.servlets.ExchangeVariable_String("Se_Elimina", "Flag que indica si el elemento se elimina.", true),                                      // pos: 11
             new isf.servlets.ExchangeVariable_String("Des_Idi_Sql", "Contiene la descripcion SQL del subelemento.", true),                                   // pos: 12
             new isf.servlets.ExchangeVariable_String("Des_Idi_Str", "Contiene la descricpcion que aparece en el formulador para este sublemento.", true),   // pos: 13
             new isf.servlets.ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de acturalizacion.")                                      // pos: 14
          };
          // Offset of Cod_Sub_Element. Each getter reads offset + pos: with an offset of 0,
          // Des_Idi_Sql is index 12 and Optimist_Lock index 14. Inserting an entry shifts every
          // later getter.
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
    
       public ForSubElement() {
          // This call passes repeatable = true and mandatory = false.
          this("ForSubElement", true, false);
    
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
       }
    
       /**
        * Retorna el valor del campo "Cod_Sub_Element" (Contiene el C\u00f3digo de Subelemento del sistema de Formulacion.)
        */
       public long getCodSubElement() throws InvalidRequest {
          // Unboxed with longValue(), so a null value throws NullPointerException; the same holds
          // for the other primitive long getters.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Cod_Element" (Contiene el C\u00f3digo de Elemento del sistema de Formulacion.)
        */
       public long getCodElement() throws InvalidRequest {
          // Same index arithmetic: offset + 1.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Des_Sub_Element" (Contiene la descripcion del Subelemento del sistema de Formulacion.)
        */
       public String getDesSubElement() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
       }
    
       /**
        * Retorna el valor del campo "Orden" (Contiene la Descripcion de Elemento de Formulacion.)
        */
       public long getOrden() throws InvalidRequest {
          // Returned as a primitive long, unlike Cod_Sub_Elem_Ini and Optimist_Lock, so a null
          // read cannot be represented and fails on unboxing.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Nivel" (Contiene el nivel del subelemento.)
        */
       public long getNivel() throws InvalidRequest {
          // Offset + 4; unboxed like the getters above.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Cod_Sub_Elem_Ini" (Contiene el orden del subelemento.)
        */
       public Long getCodSubElemIni() throws InvalidRequest {
          // Returned boxed, so a null read reaches the caller as null.
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
       }
    
       /**
        * Retorna el valor del campo "Per_Eliminar" (Flag que indica si el elemento se permite eliminar.)
        */
       public String getPerEliminar() throws InvalidRequest {
          // The flag is returned as a raw String; no conversion to boolean is done here.
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
       }
    
       /**
        * Retorna el valor del campo "Se_Anade" (Flag que indica si el elemento se a\u00f1ade.)
        */
       public String getSeAnade() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
       }
    
       /**
        * Retorna el valor del campo "Se_Inserta" (Flag que indica si el elemento se inserta.)
        */
       public String getSeInserta() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
       }
    
       /**
        * Retorna el valor del campo "Se_Sustituye" (Flag que indica si el elemento se sustituye.)
        */
       public String getSeSustituye() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
       }
    
       /**
        * Retorna el valor del campo "Se_Sust_Ext" (Flag que indica si el elemento se sustituye por un elemento externo.)
        */
       public String getSeSustExt() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
       }
    
       /**
        * Retorna el valor del campo "Se_Elimina" (Flag que indica si el elemento se elimina.)
        */
       public String getSeElimina() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
       }
    
       /**
        * Retorna el valor del campo "Des_Idi_Sql" (Contiene la descripcion SQL del subelemento.)
        */
       public String getDesIdiSql() throws InvalidRequest {
          // Offset + 12; returned as read, null included.
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
       }
    
       /**
        * Retorna el valor del campo "Des_Idi_Str" (Contiene la descricpcion que aparece en el formulador para este sublemento.)
        */
       public String getDesIdiStr() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
       }
    
       /**
        * Retorna el valor del campo "Optimist_Lock" (Contiene un numero de control de acturalizacion.)
        */
       public Long getOptimistLock() throws InvalidRequest {
          // Last entry, offset + 14; returned boxed, so a null read comes back as null.
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
       }
    
    }
    
}
