/*
 * Builds the output of the CenManEmSavePetMaterialSap servlet: a root structure holding one
 * Respuesta, whose setters fill the work-order id, a reservation number and a reservation type. A
 * caller fills a Respuesta through its setters and then hands it to the root's setRespuesta. Each
 * setter writes its value and then calls an update on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interface de información de salida del servlet 'CenManEmSavePetMaterialSap'.
*/
 public interface ICenManEmSavePetMaterialSapResult extends Result , IValidable {



     /**
      * Añade al 'Result' la definición compleja (STRUCTURE) cuyo prefijo es 'respuesta'.
      */
     public   void
       setRespuesta
       (Respuesta myRespuesta
       )
       throws
         InvalidResult;
     /**
     * Estructura para acceso a <i>datos de salida</i>.
     */
    public static class __CenManEmSavePetMaterialSap__ extends ExchangeStructure3 {

        /**
         * Base offset returned by appendComplexDefinitions. Respuesta is the only entry, so it
         * sits at +0.
         */
        private int nInitialComplexDefinition;
        /**
         * Held by each instance. writeSession replaces it for this instance only.
         */
        Session SESSION = new Session() {
                protected Session initialValue() {
                     return new Session();
            }
            };

          protected __CenManEmSavePetMaterialSap__(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bRepeatable,bMandatory);
                ExchangeStructure [] tmpComplex= {
new Respuesta()
                };
                this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
            }
            public __CenManEmSavePetMaterialSap__() {
                // The root uses the same name and flags as the request-side root for this servlet.
                this("CenManEmSavePetMaterialSap",false,false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

        void writeSession(Session s) {
            SESSION = s;
        }
        Session readSession() {
            return SESSION;
        }

         /**
          * writeOnlyInstance stores the given object as the sole instance of the definition at +0.
          * updateComplexStructure is then called on that same definition, following the same
          * write-then-update order as the Respuesta setters.
          */
         public   void setRespuesta(Respuesta  myRespuesta) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myRespuesta);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


     }

        /**
         * Response block with three definitions in this order: id_ot at +0, num_reserva at +1 and
         * tipo_reserva at +2. The setter offsets must follow this order.
         */
        public static class Respuesta extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;
                 protected Respuesta(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                        new ExchangeVariable_Long( "id_ot" , "Id de la ot" ,  true ),
                        new ExchangeVariable_String( "num_reserva" , "Número de reserva provisional" ), 
                        new ExchangeVariable_String( "tipo_reserva" , "Tipo Reserva" ,  true )
                   };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);
                }
                public Respuesta() {
                    this("respuesta" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
         /**
          * Passes the boxed Long on as it is, so a null id reaches writeFieldValueObj unchanged.
          */
         public void setIdOt( Long myIdOt )
                    throws
                        InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
         }
         public void setNumReserva( String myNumReserva )
                    throws
                        InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumReserva);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
         }
         
         /**
          * Writes offset 2, the last definition. Reordering the tmpSimple array would make this
          * setter write a different field.
          */
         public void setTipoReserva( String myTipoReserva )
                    throws
                        InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myTipoReserva);
                        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
         }
            }
     }
