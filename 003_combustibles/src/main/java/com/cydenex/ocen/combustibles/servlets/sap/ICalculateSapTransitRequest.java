/*
 * Defines the request for the transit calculation: a required date_month and a repeating list of
 * supply units, each carrying a required long n_unidad_sumin. __CalculateSapTransit__ and
 * ListSupplyUnit register their field definitions in their constructors. Each keeps the index
 * where its definitions begin, and every accessor reads at an offset from that index. The session
 * lives in a static field of __CalculateSapTransit__, so the last session written is shared by all
 * instances.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICalculateSapTransitRequest
    extends Request,IValidable {

    // Methods to get Complex Types children

    public int getListSupplyUnitCount() throws InvalidRequest;
    public ListSupplyUnit getListSupplyUnit(int index) throws InvalidRequest;
    public boolean existsListSupplyUnit();

    // Methods to get Simple Types

    public Date getDateMonth() throws InvalidRequest;
    public boolean existsDateMonth();

    public static class __CalculateSapTransit__ extends ExchangeStructure3 {
        /**
         * The start index returned when this structure appended its simple and complex
         * definitions. The accessors add their position to it; for example, date_month is start +
         * 0.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        // session           //

        static Session SESSION = new Session() {

          protected Session initialValue() {
            return new Session();                    
          }            
        };

        /**
         * Definitions are registered in array order, and the accessor offsets depend on that
         * order. A new field should be appended to the array and read at the next offset.
         */
        protected  __CalculateSapTransit__(String strName, boolean bMultiple, boolean bOptional) {
            super(strName, bMultiple, bOptional );

            // Simple structures

            ExchangeVariable[ ] vr = new ExchangeVariable [ ] {
                new ExchangeVariable_Date( "date_month", "Date for which transit is calculated - Format yyyy-mm-dd", true )

            };
            nInitialSimpleDefinition = appendSimpleDefinitions( vr );

            // Complex structures

            ExchangeStructure[ ] compl = new ExchangeStructure[ ] {
                new ListSupplyUnit( )
            };
            nInitialComplexDefinition = appendComplexDefinitions(compl);

        }

        // Default constructor
        public __CalculateSapTransit__() {
            // The root is named CalculateSapTransit and flagged neither multiple nor optional. The
            // nude arranger is attached only after the definitions exist.
            this("CalculateSapTransit",false,false);
            writeArranger( new StructureArrangerNudeImpl2(this) );
        }

        // session  //----

        void writeSession(Session session) {
            // Assigns the static field, so the session is not held per instance or per request.
            SESSION = session;
        }
        Session readSession() {
            return SESSION;
        }

       // Complex structures
       // listSupplyUnit

       public int getListSupplyUnitCount() throws InvalidRequest {
           // Counts the listSupplyUnit instances in complex slot start + 0. The index passed to
           // getListSupplyUnit should stay below this count.
           return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
       }
       public ListSupplyUnit getListSupplyUnit(int n) throws InvalidRequest {
           return (ListSupplyUnit) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance( n );
       }
       public boolean existsListSupplyUnit() {
           try{
               // Existence means at least one instance. A read failure counts as none.
               return (getListSupplyUnitCount() > 0);
           }catch(InvalidRequest exc) {
               return false;
           }
       }

        // simple structures
       // date_month

       public java.util.Date getDateMonth() throws InvalidRequest {
           // Casts to java.util.Date, matching the ExchangeVariable_Date defined for date_month.
           return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+ 0], false);
       }
       public boolean existsDateMonth() {
           try{
               return (getDateMonth() != null);
           }catch(InvalidRequest exc) {
               return false;
           }
       }

    }

  //____________________________________________________________________

    public static class ListSupplyUnit  extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected  ListSupplyUnit( String strName, boolean bMultiple, boolean bOptional ) {
            super( strName, bMultiple, bOptional );

            // Simple structures

            ExchangeVariable[ ] vr = new ExchangeVariable[ ] {
                new ExchangeVariable_Long( "n_unidad_sumin", "n_unidad_sumin FIELD from CENCMB_UNIDAD_SUMIN table", true )

            };
            nInitialSimpleDefinition = appendSimpleDefinitions( vr );

        }

        public ListSupplyUnit( ) {
            // Named listSupplyUnit and flagged multiple (second argument true). This is the
            // structure whose instances getListSupplyUnitCount counts.
            this("listSupplyUnit", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));;
        }

        // n_unidad_sumin

        public long getNUnidadSumin() throws InvalidRequest {
            // The value is unboxed with longValue(), so the getter returns a primitive long.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+ 0], true)).longValue();
        }
        public boolean existsNUnidadSumin() {
            try{
                // This exists method does not compare with null, unlike the others. Any call that
                // returns without InvalidRequest counts as present.
                getNUnidadSumin();
                return true;
            }catch(InvalidRequest exc) {
                return false;
            }
        }
    }
}
