/*
 * Describes the input of the CenManEmSavePetMaterialSap servlet as a tree of exchange structures
 * and reads it back through typed getters. The root __CenManEmSavePetMaterialSap__ registers one
 * Cabecera and one Repuestos, and Repuestos in turn holds a repeatable ListaRep list whose items
 * carry the per-line fields. Each getter finds its definition by adding its position in the array
 * built in the constructor to the base index returned when that array was appended. The getters
 * and the arrays must therefore keep the same order. Each exists method calls its getter and turns
 * a null result or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interface de petición de datos del servlet 'CenManEmSavePetMaterialSap'.
*/
 public interface ICenManEmSavePetMaterialSapRequest extends Request , IValidable {


     /**
      * Lee del 'Request' la definición compleja (STRUCTURE) cuyo prefijo es 'cabecera'.
      */
     public   Cabecera
       getCabecera
       (
       )
       throws
         InvalidRequest;
     /**
      * Verifica la existencia de la definición compleja (STRUCTURE) cuyo prefijo es 'cabecera'.
      */
     public   boolean
       existsCabecera
       ();
         /**
      * Lee del 'Request' la definición compleja (STRUCTURE) cuyo prefijo es 'repuestos'.
      */
     public   Repuestos
       getRepuestos
       (
       )
       throws
         InvalidRequest;
     /**
      * Verifica la existencia de la definición compleja (STRUCTURE) cuyo prefijo es 'repuestos'.
      */
     public   boolean
       existsRepuestos
       ();
     /**
     * Estructura para acceso a <i>datos de entrada recibidos desde el exterior</i>.
     */
    public static class __CenManEmSavePetMaterialSap__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendComplexDefinitions. Cabecera sits at this value plus 0 and
         * Repuestos at plus 1, matching their order in the constructor's array.
         */
        private int nInitialComplexDefinition;
        /**
         * Held by each instance of this class. writeSession replaces it for the current object
         * only.
         */
        Session SESSION = new Session() {
                protected Session initialValue() {
                     return new Session();
            }
            };

          /**
           * The order of tmpComplex fixes the offsets used by getCabecera and getRepuestos.
           * Inserting a structure before Repuestos would shift its index from +1 to +2, and
           * getRepuestos would then read the wrong definition.
           */
          protected __CenManEmSavePetMaterialSap__(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bRepeatable,bMandatory);
                ExchangeStructure [] tmpComplex= {
new Cabecera()
, new Repuestos()
                };
                this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
            }
            /**
             * Names the root after the servlet and marks it neither repeatable nor mandatory. The
             * arranger is installed only after the delegated constructor has appended both complex
             * definitions, so it is built over the full set.
             */
            public __CenManEmSavePetMaterialSap__() {
                this("CenManEmSavePetMaterialSap",false,false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

        /**
         * Package-private, like readSession, so only code in this package can replace or read the
         * session.
         */
        void writeSession(Session s) {
            SESSION = s;
        }
        Session readSession() {
            return SESSION;
        }

 /**
  * Reads instance 0 of the definition at offset 0. Cabecera is declared non-repeatable, so that
  * first instance is the only one read.
  */
 public  Cabecera getCabecera()  throws InvalidRequest {
           return (Cabecera) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * True only when getCabecera returns a non-null header without throwing. Any
         * InvalidRequest is swallowed and reported as false, so a malformed header and an absent
         * one look the same here.
         */
        public boolean existsCabecera(){
            try {
                return (getCabecera() != null);
            } catch (InvalidRequest ex) {
                return false;
            }
        }
         /**
          * Same lookup as getCabecera, applied to the definition at offset 1.
          */
         public  Repuestos getRepuestos()  throws InvalidRequest {
           return (Repuestos) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        public boolean existsRepuestos(){
            try {
                return (getRepuestos() != null);
            } catch (InvalidRequest ex) {
                return false;
            }
        }

     }

        /**
         * Header block of the request, holding the work-order id, the cod_ot_sap code and the
         * operacion value as simple definitions in that order.
         */
        public static class Cabecera extends ExchangeStructure3 {
                /**
                 * Base index of the three simple definitions: id_ot is at +0, cod_ot_sap at +1 and
                 * operacion at +2.
                 */
                private int nInitialSimpleDefinition;
                 protected Cabecera(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                    new ExchangeVariable_Long( "id_ot" , "Id de la ot" ,  true ),
                    new ExchangeVariable_String( "cod_ot_sap" , "Código de la unidad presupuestaria" ),
                    new ExchangeVariable_String( "operacion" , "A/B/M" )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);
                }
                public Cabecera() {
                    this("cabecera" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
         /**
          * Casts the stored value to Long, so the definition at +0 must stay an
          * ExchangeVariable_Long. Any other type there would make this cast throw
          * ClassCastException.
          */
         public Long getIdOt() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdOt() {
                try {
                    return (getIdOt() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         public String getCodOtSap() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsCodOtSap() {
                try {
                    return (getCodOtSap() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         /**
          * Returns the operacion text exactly as read; nothing here checks it against the listed
          * values.
          */
         public String getOperacion() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsOperacion() {
                try {
                    return (getOperacion() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }

            }
 /**
  * Container for the spare-part lines. It has no fields of its own, only the repeatable ListaRep
  * definition at offset 0.
  */
 public static class Repuestos extends ExchangeStructure3 {
                private int nInitialComplexDefinition;
                 protected Repuestos(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                     ExchangeStructure [] tmpComplex = {
                        new ListaRep()
                    };
                    this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
                }
                public Repuestos() {
                    this("repuestos" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
               /**
                * Number of ListaRep instances received. Callers index getListaRep from 0 up to
                * this count minus 1; for example, a count of 3 gives the indexes 0, 1 and 2.
                */
               public  int getListaRepCount() throws InvalidRequest {
                 return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
               }
               /**
                * Reads instance n of the repeatable definition at offset 0, unlike the
                * single-structure getters, which always read instance 0.
                */
               public  ListaRep getListaRep(int n) throws InvalidRequest {
                 return  (ListaRep) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
               }
   /**
    * Tests the count rather than a null result, so an empty list yields false, the same as an
    * InvalidRequest does.
    */
   public  boolean existsListaRep() {
                try {
               return (getListaRepCount() > 0);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            /**
             * One requested material line. It is built with bRepeatable true, unlike Cabecera and
             * Repuestos, which is why Repuestos exposes a count and indexed access instead of a
             * single getter.
             */
            public static class ListaRep extends ExchangeStructure3 {
                /**
                 * Base index of the eight simple definitions. Offsets 0 to 7 follow the array
                 * order: id_repuesto, id_rpto, cod_rpto, centro, cod_almacen, cant_pedida,
                 * fecha_req, observaciones.
                 */
                private int nInitialSimpleDefinition;
                 protected ListaRep(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                    new ExchangeVariable_Long( "id_repuesto" , "id de la tabla cenman_em_ot_pr_repuestos" ,  true),
                    new ExchangeVariable_Long( "id_rpto" , "Id del repuesto" ,  true ),
                    new ExchangeVariable_String( "cod_rpto" , "Código del repuesto"),
                    new ExchangeVariable_String( "centro" , "Centro al que pertenece") ,
                    new ExchangeVariable_String( "cod_almacen" , "Almacen al que pertenece") ,
                    new ExchangeVariable_Double( "cant_pedida" , "Cantidad a pedir" ),
                    new ExchangeVariable_Date("fecha_req" , ""),
                    new ExchangeVariable_String("observaciones", "")
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);
                }
                public ListaRep() {
                     this("lista_rep" , true , false);                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
         /**
          * Reads offset 0. This is id_repuesto, which is distinct from id_rpto at offset 1.
          */
         public Long getIdRepuesto() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdRepuesto() {
                try {
                    return (getIdRepuesto() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            public Long getIdRpto() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsIdRpto() {
                try {
                    return (getIdRpto() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            public String getCodRpto() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsCodRpto() {
                try {
                    return (getCodRpto() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            public String getCentro() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public boolean existsCentro() {
                try {
                    return (getCentro() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            public String getCodAlmacen() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }            
            public boolean existsCodAlmacen() {
                try {
                    return (getCodAlmacen() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            /**
             * Returns a boxed Double, so existsCantPedida can tell a missing quantity (null,
             * giving false) from a zero one (0.0, giving true).
             */
            public Double getCantPedida() throws InvalidRequest {
               return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public boolean existsCantPedida() {
                try {
                    return (getCantPedida() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            /**
             * Returns the date as read, with none of the time-zone conversion that the OtPpal date
             * getters in the ICenManEmSaveRyPWorkOrderRequest structures apply.
             */
            public Date getFechaReq() throws InvalidRequest {
               return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public boolean existsFechaReq() {
                try {
                    return (getFechaReq() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }            
            /**
             * Last definition, at offset 7. A new field appended after it would take offset 8
             * without moving the existing getters.
             */
            public String getObservaciones() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }            
            public boolean existsObservaciones() {
                try {
                    return (getObservaciones() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            }


            }
}
