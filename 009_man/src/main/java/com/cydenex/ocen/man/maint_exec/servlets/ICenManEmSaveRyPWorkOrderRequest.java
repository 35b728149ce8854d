/*
 * Describes the input of the CenManEmSaveRyPWorkOrder servlet and reads it through typed getters.
 * The root holds one Global, which carries a revision id, a parent revision id, a desasociar flag
 * and two containers. OtPpalSec holds a repeatable list of OtPpal items and OtSec a repeatable
 * list of Ot items. Both item types share id_ot, peso and optimist_lock, and OtPpal adds two
 * planned dates. Those dates are converted with the user id of a Session kept in static per-thread
 * state, which is shared by every instance on that thread.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interface de petición de datos del servlet 'CenManEmSaveRyPWorkOrder'.
*/
 public interface ICenManEmSaveRyPWorkOrderRequest extends Request , IValidable {


     /**
      * Lee del 'Request' la definición compleja (STRUCTURE) cuyo prefijo es 'Global'.
      */
     public   Global
       getGlobal
       (
       )
       throws
         InvalidRequest;
     /**
      * Verifica la existencia de la definición compleja (STRUCTURE) cuyo prefijo es 'Global'.
      */
     public   boolean
       existsGlobal
       ();
     /**
     * Estructura para acceso a <i>datos de entrada recibidos desde el exterior</i>.
     */
    public static class __CenManEmSaveRyPWorkOrder__ extends ExchangeStructure3 {

        /**
         * Base offset of the complex definitions; Global, the only entry, is at +0.
         */
        private int nInitialComplexDefinition;
        /**
         * Held per thread. The OtPpal date getters read the user id of the session held for the
         * current thread at call time, so writeSession must be called with the current request's
         * session before getFecIniPrev or getFecFinPrev is called.
         */
        private static final ThreadLocal<Session> SESSION_PER_THREAD = new ThreadLocal<Session>() {
            // Per ThreadLocal rules, any thread that calls get before set receives a new Session
            // from here instead of null.
            protected Session initialValue() {
                return new Session();
            }
        };

          protected __CenManEmSaveRyPWorkOrder__(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bRepeatable,bMandatory);
                ExchangeStructure [] tmpComplex= {
new Global()
                };
                this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
            }
            public __CenManEmSaveRyPWorkOrder__() {
                // The root is named cenMan_em_saveRyP_WorkOrder, which is not the same string as
                // the servlet name in the class name.
                this("cenMan_em_saveRyP_WorkOrder",false,false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

        /**
         * SESSION_PER_THREAD is static, so this sets the session for every instance used on the
         * calling thread, not only this one. The value stays on the thread until a later call
         * replaces it.
         */
        void writeSession(Session s) {
            SESSION_PER_THREAD.set(s);
        }
        /**
         * Returns the calling thread's session, which may have been set through a different
         * instance.
         */
        Session readSession() {
            return SESSION_PER_THREAD.get();
        }

 public  Global getGlobal()  throws InvalidRequest {
           return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * False both when getGlobal returns null and when it throws InvalidRequest.
         */
        public boolean existsGlobal(){
            try {
                return (getGlobal() != null);
            } catch (InvalidRequest ex) {
                return false;
            }
        }

     }

        /**
         * Holds three simple definitions (id_revision +0, id_padre_revision +1, desasociar +2) and
         * two complex ones (OtPpalSec +0, OtSec +1).
         */
        public static class Global extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;
                /**
                 * Simple and complex definitions are numbered from separate base offsets, so
                 * offset 0 exists in both lists and refers to different definitions.
                 */
                private int nInitialComplexDefinition;
                 protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                    new ExchangeVariable_Long( "id_revision" ,  "ID_REVISION" ) ,
                    new ExchangeVariable_Long( "id_padre_revision" ,  "ID_PADRE_REVISION" ) ,
                    new ExchangeVariable_Boolean( "desasociar" , "" ,  true )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);

                     ExchangeStructure [] tmpComplex = {
                     new OtPpalSec()
                    ,new OtSec()
                    };
                    this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
                }
                public Global() {
                    this("Global" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
 /**
  * Reads instance 0 of complex offset 0; OtPpalSec is declared non-repeatable.
  */
 public  OtPpalSec getOtPpalSec()  throws InvalidRequest {
           return (OtPpalSec) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        public boolean existsOtPpalSec(){
            try {
                return (getOtPpalSec() != null);
            } catch (InvalidRequest ex) {
                return false;
            }
        }
 /**
  * Same lookup as getOtPpalSec, applied to complex offset 1.
  */
 public  OtSec getOtSec()  throws InvalidRequest {
           return (OtSec) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        public boolean existsOtSec(){
            try {
                return (getOtSec() != null);
            } catch (InvalidRequest ex) {
                return false;
            }
        }
         public Long getIdRevision() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdRevision() {
                try {
                    return (getIdRevision() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         public Long getIdPadreRevision() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsIdPadreRevision() {
                try {
                    return (getIdPadreRevision() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         /**
          * Passes true as the second readFieldValue argument, unlike every other getter in these
          * structures. It returns a primitive boolean by unboxing the Boolean that was read.
          */
         public boolean getDesasociar() throws InvalidRequest {
               return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2] , true);
            }
            /**
             * Reports true whenever the read does not throw InvalidRequest. Whether the flag
             * itself is true or false does not affect the result.
             */
            public boolean existsDesasociar() {
                try {
                    getDesasociar();
                    return true;
                } catch (InvalidRequest nve) {
                    return false;
                }
            }

        /**
         * Container with no fields of its own. It exposes the repeatable OtPpal list at offset 0
         * through a count and indexed access.
         */
        public static class OtPpalSec extends ExchangeStructure3 {
                private int nInitialComplexDefinition;
                 protected OtPpalSec(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                     ExchangeStructure [] tmpComplex = {
                        new OtPpal()
                    };
                    this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
                }
                public OtPpalSec() {
                    this("ot_ppal_sec" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
               public  int getOtPpalCount() throws InvalidRequest {
                 return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
               }
               public  OtPpal getOtPpal(int n) throws InvalidRequest {
                 return  (OtPpal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
               }
   /**
    * False for an empty list as well as on InvalidRequest.
    */
   public  boolean existsOtPpal() {
                try {
               return (getOtPpalCount() > 0);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            /**
             * One main work-order item, declared repeatable. Its fields sit at offsets 0 to 4 in
             * the order id_ot, peso, optimist_lock, fec_ini_prev, fec_fin_prev.
             */
            public static class OtPpal extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;
                 protected OtPpal(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                    new ExchangeVariable_Long( "id_ot" , "ID_OT" ,  true ),
                    new ExchangeVariable_Double( "peso" , "PESO" ,  true ),
                    new ExchangeVariable_Long( "optimist_lock" , "OPTIMIST_LOCK" ,  true ),
                    new ExchangeVariable_DateTime( "fec_ini_prev" , "Fecha de incio prevista" ) ,
                    new ExchangeVariable_DateTime( "fec_fin_prev" , "Fecha de incio prevista" )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);
                }
                public OtPpal() {
                     this("ot_ppal" , true , false);                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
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
         public Double getPeso() throws InvalidRequest {
               return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsPeso() {
                try {
                    return (getPeso() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         public Long getOptimistLock() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return (getOptimistLock() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         /**
          * The raw value is cast to Date before conversion, so the definition at +3 must stay an
          * ExchangeVariable_DateTime.
          */
         public Date getFecIniPrev() throws InvalidRequest {
               // The raw value is passed through CenBdiTimeZoneHelper with the user id from the
               // session held for the current thread. The result depends on the session
               // writeSession last set on this thread, not on this object.
               return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenManEmSaveRyPWorkOrder__.SESSION_PER_THREAD.get().getUser().getId());
            }
            /**
             * Calls getFecIniPrev, so it needs the thread's session as well and tests the
             * converted value, not the raw one, against null.
             */
            public boolean existsFecIniPrev() {
                try {
                    return (getFecIniPrev() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         /**
          * Same conversion as getFecIniPrev, applied to the value at offset 4.
          */
         public Date getFecFinPrev() throws InvalidRequest {
               return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenManEmSaveRyPWorkOrder__.SESSION_PER_THREAD.get().getUser().getId());
            }
            /**
             * Like existsFecIniPrev, this goes through the session lookup and the conversion
             * before the null test.
             */
            public boolean existsFecFinPrev() {
                try {
                    return (getFecFinPrev() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }

            }


            }

        /**
         * Counterpart to OtPpalSec for the secondary list, holding one repeatable Ot definition at
         * offset 0.
         */
        public static class OtSec extends ExchangeStructure3 {
                private int nInitialComplexDefinition;
                 protected OtSec(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                     ExchangeStructure [] tmpComplex = {
                        new Ot()
                    };
                    this.nInitialComplexDefinition= appendComplexDefinitions(tmpComplex);
                }
                public OtSec() {
                    this("ot_sec" , false , false);
                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
               /**
                * Number of Ot instances received. getOt accepts indexes from 0 up to this count
                * minus 1.
                */
               public  int getOtCount() throws InvalidRequest {
                 return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
               }
               public  Ot getOt(int n) throws InvalidRequest {
                 return  (Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
               }
   /**
    * As with existsOtPpal, an empty list gives false.
    */
   public  boolean existsOt() {
                try {
               return (getOtCount() > 0);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
            /**
             * Secondary work-order item. It has the same first three fields as OtPpal, in the same
             * order, but no dates, so reading it never touches the per-thread session.
             */
            public static class Ot extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;
                 protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable tmpSimple[] = {
                    new ExchangeVariable_Long( "id_ot" , "ID_OT" ,  true ),
                    new ExchangeVariable_Double( "peso" , "PESO" ,  true ),
                    new ExchangeVariable_Long( "optimist_lock" , "OPTIMIST_LOCK" ,  true )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(tmpSimple);
                }
                public Ot() {
                     this("ot" , true , false);                    writeArranger( new StructureArrangerNudeImpl2(this ));
                }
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
         public Double getPeso() throws InvalidRequest {
               return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public boolean existsPeso() {
                try {
                    return (getPeso() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }
         /**
          * Offset 2, the last of the three definitions, read as a Long like id_ot.
          */
         public Long getOptimistLock() throws InvalidRequest {
               return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return (getOptimistLock() != null);
                } catch (InvalidRequest nve) {
                    return false;
                }
            }

            }


            }

            }
}
